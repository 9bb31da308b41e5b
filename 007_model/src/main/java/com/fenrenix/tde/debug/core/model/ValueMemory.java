package com.fenrenix.tde.debug.core.model;

import java.util.HashSet;

/**
 * The values the user had fetched in a frame (names in %%name%% values), kept for the frames of later stops at
 * the same place: the same task, procedure and element.
 */
public class ValueMemory {
	private final String place;
	/**
	 * A set, so a name added twice is kept once.
	 */
	private final HashSet<String> names = new HashSet<String>();

	public ValueMemory(OS2200StackFrame frame) {
		place = place(frame);
	}

	/**
	 * The frame's thread must be an OS2200Thread. Task id, stop element and object module element
	 * are joined with '|'; equal keys mean the same place.
	 */
	private static String place(OS2200StackFrame frame) {
		return ((OS2200Thread) frame.getThread()).getTaskID() + "|" + frame.getStopPoint().getStopElement() + "|"
				+ frame.getStopPoint().getOmElt();
	}

	public boolean sameFrame(OS2200StackFrame frame) {
		return place.equals(place(frame));
	}

	public void add(String name) {
		names.add(name);
	}

	public boolean contains(String name) {
		return names.contains(name);
	}
}

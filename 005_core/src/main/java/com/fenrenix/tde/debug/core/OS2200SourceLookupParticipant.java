package com.fenrenix.tde.debug.core;

import com.fenrenix.tde.debug.core.model.OS2200DebugTarget;
import com.fenrenix.tde.debug.core.model.OS2200StackFrame;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;

/**
 * Finds the source of a stack frame: the object module of its stop point names the source element (the map the
 * target made from DumpOMSDD and SRCNAM), and the target finds the project file linked to that element.
 */
public class OS2200SourceLookupParticipant extends AbstractSourceLookupParticipant {

	public String getSourceName(Object object) throws CoreException {
		// Only frames of this debugger have a stop point, so other objects get no source name.
		if (!(object instanceof OS2200StackFrame))
			return null;
		OS2200StackFrame frame = (OS2200StackFrame) object;
		Hashtable<String, String> sources = ((OS2200DebugTarget) frame.getDebugTarget()).getOMSourceTable();
		// The table is keyed by the object module part of the stop point. It is null until the
		// target has built it, and a missing key means no source.
		return sources == null ? null : sources.get(frame.getStopPoint().getOmPart());
	}

	public Object[] findSourceElements(Object object) throws CoreException {
		String source = getSourceName(object);
		IFile file = source == null ? null
				: ((OS2200DebugTarget) ((OS2200StackFrame) object).getDebugTarget()).findIFileName(source);
		// An empty array tells the lookup director that this participant found nothing.
		return file == null ? new Object[0] : new Object[] { file };
	}
}

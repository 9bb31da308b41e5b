package com.fenrenix.tde.debug.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;

/**
 * Our Debug Source Lookup Director
 * Array list of participants is defined in here 
 */
public class OS2200SourceLookupDirector extends AbstractSourceLookupDirector {

	/**
	 * Registers the single OS2200 source lookup participant, which this director uses to map debug
	 * elements to source.
	 */
	public void initializeParticipants() {
		OS2200CorePlugin.logger.debug("");
			addParticipants(new ISourceLookupParticipant[] {
				new OS2200SourceLookupParticipant()});
	}
}

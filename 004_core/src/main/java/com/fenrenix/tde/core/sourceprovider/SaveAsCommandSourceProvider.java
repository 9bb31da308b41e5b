package com.fenrenix.tde.core.sourceprovider;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;

/**
 * This source provider will provide status as to whether the Save As.. command
 * is enabled or not
 */
public class SaveAsCommandSourceProvider extends AbstractSourceProvider {

	public final static String COMMAND_STATE = "com.fenrenix.tde.core.sourceprovider.consoleSaveAsStatus"; //$NON-NLS-1$

	public final static String ENABLED = "ENABLED"; //$NON-NLS-1$
	public final static String DISABLED = "DISABLED"; //$NON-NLS-1$

	/**
	 * Starts enabled, so a new provider reports ENABLED until updateCommandStatus(false) is
	 * called.
	 */
	private boolean enabled = true;

	/**
	 * Default constructor
	 */
	public SaveAsCommandSourceProvider() {
		super();
	}

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, String> getCurrentState() {
		// The map holds exactly one entry, keyed by COMMAND_STATE, with either ENABLED or DISABLED
		// as its value.
		Map<String, String> currentState = new HashMap<String, String>(1);
		String value = enabled ? ENABLED : DISABLED;
		currentState.put(COMMAND_STATE, value);
		return currentState;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { COMMAND_STATE };
	}

	/**
	 * Updates the status of the Save As.. command
	 * 
	 * @param nowEnabled
	 *            if <code>true</code>, the command is enabled
	 */
	public void updateCommandStatus(boolean nowEnabled) {
		// Firing only on a real change keeps listeners from re-evaluating enablement when the
		// status is set to the value it already has.
		if (enabled == nowEnabled) {
			return;
		}
		enabled = nowEnabled;
		String currentState = enabled ? ENABLED : DISABLED;
		fireSourceChanged(ISources.WORKBENCH, COMMAND_STATE, currentState);
	}
}

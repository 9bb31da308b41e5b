package org.eclipse.cobol.core.ui.wizards;

import org.eclipse.core.runtime.IStatus;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): a project field with a browse button.
 */
public interface IProjectBrowserControl {

	void setControlsDisabled();

	String getSelectedProject();

	IStatus validateText();
}

package org.eclipse.cobol.core.ui.wizards;

import org.eclipse.core.runtime.IStatus;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): the page that a project browser reports
 * the state of its project field to.
 */
public interface IProjectBrowserValidator {

	void updatePageStatus(IStatus status);
}

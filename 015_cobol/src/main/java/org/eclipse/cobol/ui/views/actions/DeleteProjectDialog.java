/*
 * Builds a yes/no question whose message depends on the count, and adds two radio buttons beneath
 * it for the contents choice. The caller opens the dialog, checks which button closed it, and then
 * reads getDeleteContent, which keeps the last state of the delete radio button.
 */
package org.eclipse.cobol.ui.views.actions;

import org.eclipse.cobol.ui.views.common.ViewsProperties;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks whether to delete one project (at absPath) or count projects, and whether their contents on
 * disk go too (default: they stay). Yes is button 0.
 */
public class DeleteProjectDialog extends MessageDialog {

	private final String fProjectPath;

	private final int fCount;

	private boolean fDeleteContent = false;

	public DeleteProjectDialog(Shell shell, String absPath, int count) {
		// With a count of 1 the message names the last segment of absPath (for example
		// "/ws/Payroll" gives "Payroll"); otherwise the count itself is bound into the plural
		// message. The final 0 makes Yes the default button.
		super(shell, ViewsProperties.getString("DeleteProject.title"), null, //$NON-NLS-1$
				count == 1 ? NLS.bind(ViewsProperties.getString("DeleteProject.msg"), new Path(absPath).lastSegment()) //$NON-NLS-1$
						: NLS.bind(ViewsProperties.getString("DeleteProjects.msg"), Integer.valueOf(count)), //$NON-NLS-1$
				QUESTION, new String[] { ViewsProperties.getString("Yes"), ViewsProperties.getString("No") }, 0); //$NON-NLS-1$ //$NON-NLS-2$
		fProjectPath = absPath;
		fCount = count;
	}

	protected Control createCustomArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout());
		// Final so that the listener below can read the button's selection.
		final Button deleteButton = new Button(area, SWT.RADIO);
		deleteButton.setText(fCount == 1 ? NLS.bind(ViewsProperties.getString("DeleteProject.contents"), fProjectPath) //$NON-NLS-1$
				: ViewsProperties.getString("DeleteProjects.contents")); //$NON-NLS-1$
		Button keepButton = new Button(area, SWT.RADIO);
		keepButton.setText(ViewsProperties.getString("DeleteProject.noContents")); //$NON-NLS-1$
		// Keep starts selected, which matches the initial false of fDeleteContent.
		keepButton.setSelection(true);
		// Only the delete button has a listener. SWT sends a selection event to a radio button
		// when it loses the selection as well as when it gains it, so the flag is true only while
		// delete is chosen.
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fDeleteContent = deleteButton.getSelection();
			}
		});
		return area;
	}

	/**
	 * Meaningful once the dialog has closed; it stays false if the user never touched the radio
	 * buttons.
	 */
	public boolean getDeleteContent() {
		return fDeleteContent;
	}
}

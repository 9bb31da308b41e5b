/*
 * Works as a toggle. Each selection change sets the checked state from whether the single selected
 * source is already the main program, and run flips that mark and then refreshes the other views.
 */
package org.eclipse.cobol.ui.views.actions;

import org.eclipse.cobol.ui.build.BuildUtil;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsProperties;
import org.eclipse.cobol.ui.views.common.ViewsUtil;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Marks the selected COBOL source as its project's main program, or takes the mark off it (a
 * library project has no main program).
 */
public class MainProgramAction extends SelectionAction {

	public MainProgramAction(IWorkbenchSite workbenchSite) {
		super(workbenchSite, ViewsProperties.getString("MainProgram")); //$NON-NLS-1$
	}

	protected void selectionChanged(ISelection selection) {
		// Because && short-circuits, element [0] is read only after isValid has confirmed exactly
		// one element.
		setChecked(isValid() && checkMainFileName(getSelectedElements()[0]));
	}

	public boolean isValid() {
		TreeElement[] element = getSelectedElements();
		// Requires exactly one element that is a source file, has a COBOL extension, and lies in a
		// project whose target is not a DLL.
		return element != null && element.length == 1 && isSourceFile(element[0])
				&& BuildUtil.isCobolFileExtn(element[0].getName()) && !BuildUtil.isDLLTargetApplicationType(element[0].getIProject());
	}

	protected void run(TreeElement[] element) {
		// The selection may have changed since the checked state was last set, so it is checked
		// again before anything is changed.
		if (!isValid())
			return;
		// A source that is already main loses its mark; any other valid source becomes main.
		if (checkMainFileName(element[0]))
			resetMainProgram(element[0]);
		else
			ViewsActionUtil.setAsMainProgram(element[0]);
		ViewsUtil.updateOtherViews();
	}

	/**
	 * Text selections and other selections do nothing for this action.
	 */
	protected void run(ISelection selection) {
	}

	protected void run(ITextSelection selection) {
	}

	public boolean checkMainFileName(TreeElement element) {
		return new COBOLTreeLabelProvider().checkMainFileName(element);
	}

	public void resetMainProgram(TreeElement element) {
		ViewsActionUtil.resetMainProgram(element);
	}
}

package org.eclipse.cobol.ui.views.actions;

import java.io.File;

import org.eclipse.cobol.core.build.BuildMessages;
import org.eclipse.cobol.core.build.util.CommonBuildUtil;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsProperties;
import org.eclipse.cobol.ui.views.common.ViewsUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchSite;

/**
 * The FileCompileAction class is supposed to display it self in the Popup Menu in 
 * cases where the user want to compile the file. This is supposed to display only in 
 * the contextual menu.
 */
public class FileCompileAction extends SelectionAction {

	/**
	 * Compiles each selected source file from the tree's context menu.
	 */
	public FileCompileAction (IWorkbenchSite workbenchSite) {
		super(workbenchSite, ViewsProperties.getString("CompileFile")); //$NON-NLS-1$

	}

	/* (non-Javadoc)
	 * @see org.eclipse.cobol.ui.views.actions.SelectionAction#isEnabled()
	 */
	public boolean isEnabled() {
		// Enablement is computed on demand here, so selectionChanged has nothing to do.
		return isValidCompileFile();
	}
	/*
	 * @see SelectionAction#selectionChanged(ISelection)
	 */
	protected void selectionChanged(ISelection selection) {
	}
	
	/*
	 * @see SelectionAction#run(ISelection)
	 */
	protected void run(TreeElement[] element) {
		if (element!=null && element.length > 0) {
			int size = element.length;
			for (int i=0; i< size; i++) {
				// Each file is compiled on its own; an error or a missing file for one element
				// does not stop the others.
				compileFile(element[i]);	
			}
		}
	}
	
	/*
	 * @see SelectionAction#run(ISelection)
	 */
	protected void run(ISelection selection) {
	}

	/*
	 * @see SelectionAction#run(ITextSelection)
	 */
	protected void run(ITextSelection selection) {
	}
	
	private void compileFile(TreeElement treeElement) {
		Object fileObject = treeElement.getAdapter(IResource.class);
		IFile file = null;
		if (fileObject != null && fileObject instanceof IFile) {
			file = (IFile) fileObject;
			// If the file has been deleted, show a message and refresh
			File f = new File(file.getLocation().toOSString());
			// The workspace may still list a file that is gone from disk. In that case an error is
			// shown and the project is refreshed so the views catch up, and nothing is compiled.
			// Refresh failures are ignored.
			if( !f.exists() ){ 
				MessageDialog.openError( Display.getCurrent().getActiveShell(), BuildMessages.getString( "BuildController.fileDoesNotExistLabel" ), BuildMessages.getString( "BuildController.fileDoesNotExistMsg" ) );
				try {
					treeElement.getIProject().refreshLocal(
						IResource.DEPTH_INFINITE,
						null);
				} 
				catch (CoreException e) {
				}
					// Refresh the other Views in OnBoard Editor perspective
					ViewsUtil.updateOtherViews();
				return;
			}
		}
		// A node that is not a workspace file has nothing to compile.
		if (file == null)
			return;
			IProject project = file.getProject();
		
		// Support is checked again at compile time; an unsupported name only produces a message.
		if (CommonBuildUtil.isSourceFileSupported(project,treeElement.getName()))
			ViewsUtil.compileSourceFile(getShell(),file);
		else
			ViewsUtil.displayUnsupportedSourceMessage(treeElement.getName());
	}
	/**
	 * Method isValid.
	 * @return boolean
	 */
	public boolean isValid() {
		return isValidCompileFile();
	}
	/**
	 * True only if every selected element is a supported source file directly inside a
	 * SOURCE_FOLDER. The first element that fails disables the action, and an empty selection
	 * gives false.
	 */
	private boolean isValidCompileFile() {
		TreeElement[] element = getSelectedElements();
		String type = null;
		boolean result = false;
		if (element != null && element.length > 0) {
			int size = element.length;
			for (int i=0; i< size; i++) {
				String filename = element[i].getName().toLowerCase();
				IProject project = element[i].getProject().getIProject();
				if (!CommonBuildUtil.isSourceFileSupported(project,filename)){
					result = false;
					break;
				}
				type = element[i].getParent().getAttribute("TYPE");//$NON-NLS-1$
				if (type.equals("SOURCE_FOLDER"))//$NON-NLS-1$
					result = true;
				else
				{
					result = false;
					break;
				}
			}
		}
		return result;
	}
}

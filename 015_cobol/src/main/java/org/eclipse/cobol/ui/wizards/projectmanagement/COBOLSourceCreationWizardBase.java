package org.eclipse.cobol.ui.wizards.projectmanagement;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.views.actions.ViewsActionUtil;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.TreeElementMapper;
import org.eclipse.cobol.ui.views.common.ViewsTreeModel;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Base of the wizards that write a new COBOL source from a template: reads the template lines,
 * lets the subclass fill in its placeholders (replaceString) and writes the file into the project,
 * marking it as the project's main program when asked.
 */
public abstract class COBOLSourceCreationWizardBase extends Wizard implements INewWizard {

	private IWizardPage fLastPage;

	public COBOLSourceCreationWizardBase() {
		// This runs from the constructor, so a subclass override runs before the subclass's own
		// fields are initialised.
		initializeDefaultPageImageDescriptor();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	protected abstract void initializeDefaultPageImageDescriptor();

	/** Fills the placeholders of the template text. */
	public abstract String replaceString(StringBuffer inputStringBuffer);

	protected void setLastPage(IWizardPage page) {
		fLastPage = page;
	}

	public boolean canFinish() {
		// With a last page set, Finish depends only on that page.
		return fLastPage == null ? super.canFinish() : fLastPage.isPageComplete();
	}

	/** The lines of the template file, or null when it cannot be read. */
	public ArrayList createFileBuffer(String path) {
		ArrayList lines = new ArrayList();
		// Read as UTF-8. Line ends are dropped here and written back as '\n'.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				lines.add(line);
			return lines;
		} catch (IOException e) {
			CBDTUiPlugin.logError(e);
			// Null rather than empty, so callers can tell an unreadable template from an empty
			// one.
			return null;
		}
	}

	/**
	 * True when the file can be written: it does not exist yet, or the user agrees to replace it.
	 */
	public boolean checkForFileExist(String projectName, String fileName) {
		// fileName is taken relative to the project.
		IFile file = CBDTUiPlugin.getWorkspace().getRoot().getProject(projectName).getFile(fileName);
		if (!file.exists())
			return true;
		return MessageDialog.openQuestion(getShell(), getWindowTitle(),
				NLS.bind(ProjectManagementProperties.getString("FileExists.question.msg"), file.getFullPath())); //$NON-NLS-1$
	}

	/**
	 * Writes the first lineCount lines of fileBuffer, filled in by replaceString, as the file
	 * folderPath/fileName of the project (the folder must exist). With mainProgram the file becomes the project's main
	 * program. False when the file could not be written.
	 */
	public boolean writeIntoBuffer(String projectName, String fileName, String folderPath, int lineCount,
			ArrayList fileBuffer, boolean mainProgram) {
		StringBuffer text = new StringBuffer();
		// lineCount must not exceed the buffer size. Every line gets '\n', the last too: ["A","B"]
		// becomes "A\nB\n".
		for (int i = 0; i < lineCount; i++)
			text.append(fileBuffer.get(i)).append('\n');
		String contents = replaceString(text);
		IProject project = CBDTUiPlugin.getWorkspace().getRoot().getProject(projectName);
		IFile file = project.getFile(new Path(folderPath).append(fileName));
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(contents.getBytes(StandardCharsets.UTF_8));
			// An existing file is replaced, and its old contents are kept in local history.
			if (file.exists())
				file.setContents(in, true, true, null);
			else
				file.create(in, true, null);
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
			// The user sees the error as well as the log.
			MessageDialog.openError(getShell(), getWindowTitle(), e.getMessage());
			return false;
		}
		if (mainProgram) {
			// This syncs the project first, so the new file has a tree element in the mapper.
			ViewsTreeModel.getInstance().getProjectNode(projectName);
			// The key has the form syncMembers maps: "Project/dir/name".
			TreeElement source = TreeElementMapper.getInstance().getTreeElement(file.getFullPath().makeRelative().toString());
			// No element (e.g. the project is closed or not COBOL) means no main program is set,
			// and writing still counts as success.
			if (source != null)
				ViewsActionUtil.setAsMainProgram(source, false);
		}
		return true;
	}
}

/*
 * Integration test on a fresh workspace project. It marks one of two sources as the main program
 * and checks the label provider, isMainProgramSet and the removal of that source's object file. It
 * then checks that a reset clears both marks.
 */
package org.eclipse.cobol.ui.views.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.cobol.ui.COBOLTestUtil;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.cobol.ui.views.common.TreeElement;
import org.eclipse.cobol.ui.views.common.ViewsTreeModel;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/** The main-program mark and the output cleanup of ViewsActionUtil. */
public class ViewsActionUtilIT {

	@Test
	public void markingTheMainProgramCleansItsOutputsAndResetUnmarks() throws Exception {
		// createProject first deletes any leftover project of this name, so reruns start from a
		// clean state.
		IProject project = COBOLTestUtil.createProject("MainProject");
		COBOLTestUtil.createFile(project, "MAIN.cob", "       IDENTIFICATION DIVISION.\n");
		COBOLTestUtil.createFile(project, "OTHER.cob", "       IDENTIFICATION DIVISION.\n");
		IFile object = COBOLTestUtil.createFile(project, "MAIN.o", "object");
		TreeElement sources = ViewsTreeModel.getInstance().getProjectNode("MainProject").getChildFromType("SOURCE_FOLDER");
		TreeElement main = sources.getChildFromLocation("MainProject/MAIN.cob");
		TreeElement other = sources.getChildFromLocation("MainProject/OTHER.cob");
		COBOLTreeLabelProvider labels = new COBOLTreeLabelProvider();

		ViewsActionUtil.setAsMainProgram(main);
		assertTrue(labels.checkMainFileName(main));
		assertFalse(labels.checkMainFileName(other));
		// isMainProgramSet answers for the whole project, so it is true even when asked through
		// the unmarked source.
		assertTrue(ViewsActionUtil.isMainProgramSet(other));
		// MAIN.o, named after MAIN.cob, is expected to be gone once MAIN.cob is marked.
		assertFalse(object.exists());

		ViewsActionUtil.resetMainProgram(main);
		assertFalse(labels.checkMainFileName(main));
		assertFalse(ViewsActionUtil.isMainProgramSet(other));
	}
}

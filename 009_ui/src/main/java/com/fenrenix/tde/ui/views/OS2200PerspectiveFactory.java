package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * This class creates the initial layout of the OS2200 Perspective.
 */

public class OS2200PerspectiveFactory implements IPerspectiveFactory {

	/**
	 * Creates the initial layout for a page.
	 *
	 * @param layout IPageLayout.
	 */
     public void createInitialLayout(IPageLayout layout) {
    	 
    	 OS2200CorePlugin.logger.debug("Entering createInitialLayout");
    	 
		// Any Throwable is logged and reported in a dialog. Layout steps after the failing one are
		// skipped.
		try {

			// Editors are placed for free.
			String editorArea = layout.getEditorArea();

			// OS2200 Distributed Editing view.
			layout.addView("com.fenrenix.tde.ui.views.OS2200View", IPageLayout.LEFT, (float) 0.25, editorArea);

			layout.addActionSet("org.eclipse.debug.ui.launchActionSet");
			layout.addShowViewShortcut("com.fenrenix.tde.core.views.OS2200ConsoleView");
			layout.addShowViewShortcut("com.fenrenix.telnet.client.ui.TelnetView");		
			// Turns off auto-build for the whole workspace, not just this perspective.
			// setDescription applies the change.
			IWorkspace workspace = OS2200CorePlugin.getWorkspace();
			IWorkspaceDescription description = workspace.getDescription();
			description.setAutoBuilding(false);
			workspace.setDescription(description);



			//Add the OS2200 action set to the toolbar
			layout.addActionSet("com.fenrenix.tde.ui.OS2200Actions");
			/*Add the Host Manager view, Task List view and
			 * Problem View into the bottom section of the Perspective.*/
			IFolderLayout bottom ;

			// The editor area keeps the top 66% of its space, and the folder takes the bottom 34%.
			bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, (float) 0.66, editorArea); //$NON-NLS-1$
			bottom.addView("com.fenrenix.tde.core.views.HostManagerView");
			bottom.addView(IPageLayout.ID_TASK_LIST);
			bottom.addView(IPageLayout.ID_PROBLEM_VIEW);

			addCWizardShortcuts(layout);

		} catch (Throwable t) {
			OS2200CorePlugin.logger.error("*** Error loading OS 2200 Persepctive.***"+" "+t);
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "Error loading . . . " , " Error loading OS 2200 Persepctive. Views may not have been initialized.");
		}
     }

     /**
      * Adds the c wizard shortcuts.
      *
      * @param layout IPageLayout.
      */
     private void addCWizardShortcuts(IPageLayout layout){
    	 // These ids must match wizards registered in plugin.xml, or the shortcuts are ignored.
    	 layout.addNewWizardShortcut("com.fenrenix.tde.ui.NewOS2200ProjectWizard");
    	 layout.addNewWizardShortcut("com.fenrenix.tde.ui.NewOS2200FileWizard");
		 layout.addNewWizardShortcut("com.fenrenix.tde.ui.UpdateOS2200ProjectContents");
     }
     

}

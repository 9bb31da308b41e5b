package com.fenrenix.tde.core;

import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Gives every workbench window opened after the core plug-in started the plug-in's page listener, and the
 * edit listener to the pages it already has.
 */
public class OS2200WindowListener implements IWindowListener {

	public void windowOpened(IWorkbenchWindow window) {
		window.addPageListener(OS2200CorePlugin.pageListen);
		// Pages the window already has raise no pageOpened for a listener added now, so they get
		// the edit listener directly.
		IWorkbenchPage[] pages = window.getPages();
		for (int pgInd = 0; pgInd < pages.length; pgInd++)
			pages[pgInd].addPartListener(OS2200CorePlugin.editListen);
	}

	public void windowClosed(IWorkbenchWindow window) {
		// Only the page listener is removed; the window's pages are closed with it.
		window.removePageListener(OS2200CorePlugin.pageListen);
	}

	public void windowActivated(IWorkbenchWindow window) {
	}

	public void windowDeactivated(IWorkbenchWindow window) {
	}
}

package com.fenrenix.tde.core;

import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Gives every workbench page opened after the core plug-in started the plug-in's edit listener.
 */
public class OS2200PageListener implements IPageListener {

	public void pageOpened(IWorkbenchPage page) {
		// Pages open at startup get the listener elsewhere; this covers only later pages.
		page.addPartListener(OS2200CorePlugin.editListen);
	}

	public void pageClosed(IWorkbenchPage page) {
		// Removed on close so the listener is not left on a closed page.
		page.removePartListener(OS2200CorePlugin.editListen);
	}

	public void pageActivated(IWorkbenchPage page) {
	}
}

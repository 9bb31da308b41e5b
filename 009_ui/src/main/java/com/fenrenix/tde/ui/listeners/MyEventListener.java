/*
 * Reacts to telnet event callbacks by updating the host manager view. Each handleEvent overload
 * wraps one view update in a Runnable and hands it to the SWT display with syncExec, so the update
 * runs on the UI thread while the calling thread waits for it to finish. getViewObject finds the
 * view and opens it when it is not yet shown.
 */
package com.fenrenix.tde.ui.listeners;

import com.fenrenix.tde.ui.views.HostManagerView;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.listeners.TestEventListener;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class MyEventListener implements TestEventListener  {

	public void handleEvent() {
		Runnable runnable1 = new Runnable() {
			public void run() {
				HostManagerView view = getViewObject();
				view.updateHostManagerView();
			}
		};

		// syncExec blocks the calling thread until the runnable has run on the UI thread, the only
		// thread allowed to touch the view's widgets.
		Display.getDefault().syncExec(runnable1);
	}

	public void handleEvent(final String connectionName) {
		Runnable runnable = new Runnable() {
			public void run() {
				HostManagerView view = getViewObject();
				view.deleteFromHostManagerView(connectionName);
			}
		};

		Display.getDefault().syncExec(runnable);
	}

	public void handleEvent(final HostAccount hostAcc) {
		Runnable runnable1 = new Runnable() {
			public void run() {
				HostManagerView view = getViewObject();
				// The list is refilled first, and only then is the given account applied with
				// false.
				view.fillList();
				view.updateHstMgrView(hostAcc, false);
			}
		};

		Display.getDefault().syncExec(runnable1);
	}
 
	private HostManagerView getViewObject() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow[] wrkbs = workbench.getWorkbenchWindows();
		// Only the first workbench window and its active page are searched.
		IWorkbenchPage page = wrkbs[0].getActivePage();

		IViewReference viewRef = page
				.findViewReference("com.fenrenix.tde.core.views.HostManagerView");
		HostManagerView hView = null;
		if (viewRef != null) {
			// getView(true) restores the part when a reference exists but the part was not yet
			// created.
			hView = (HostManagerView) viewRef.getView(true);
		}
		if (hView == null) {
			try {
				// When no view was found or restored, showView opens it on the same page; on
				// PartInitException the stack trace is printed and null is returned.
				hView = (HostManagerView) page
						.showView("com.fenrenix.tde.core.views.HostManagerView");

			} catch (PartInitException e) {
				// @todo consider adding error dialog
				e.printStackTrace();
			}
		}
		return hView;
	}

}

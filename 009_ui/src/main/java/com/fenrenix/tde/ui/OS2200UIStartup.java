package com.fenrenix.tde.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.license.LicensePlugin;
import com.fenrenix.tde.ui.utils.UtilsViews;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Startup code for the tde UI
 */
public class OS2200UIStartup implements IStartup {
	/**
	 * running at startup: check the license, repair the OS2200 perspective
	 * where needed and update the active view
	 */
	public void earlyStartup() {
		// Without a valid license nothing below runs: no perspective repair and no view update.
		if (!LicensePlugin.checkLicense())
			return;

		// Any Throwable from startup is logged at info level and swallowed, so a failure here
		// never stops the workbench from starting.
		try {
			checkForGoodPerspective();
			UtilsViews utilView = new UtilsViews();
			// earlyStartup runs off the UI thread, so the view update is handed to the display
			// thread and this call waits for it to finish.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					utilView.updateActiveView();
				}
			});
		} catch (Throwable thr) {
			OS2200CorePlugin.logger.info("Throwable doing startup ", thr);
		}
	}
	/**
	 * check the perspective of every page in every workbench window
	 */
	public void checkForGoodPerspective() {

		// Walks every page of every open window; a workbench with no windows or pages does
		// nothing.
		IWorkbenchWindow[] windows = OS2200CorePlugin.myWorkbench.getWorkbenchWindows();
		for (int winInd = 0; winInd < windows.length; winInd++) {
			IWorkbenchPage[] pages = windows[winInd].getPages();
			for (int pgInd = 0; pgInd < pages.length; pgInd++) {
				checkOldPerspective(pages[pgInd]);
			}
		}
	}
	/**
	 * look and see if there is a problem with this perspective;
	 * an OS2200 perspective without the OS2200 view is closed and reopened
	 * @param page
	 */
	public void checkOldPerspective(IWorkbenchPage page) {
		OS2200CorePlugin.logger.debug("");
		final IWorkbenchPage pg = page;
		final IPerspectiveDescriptor ipd = page.getPerspective();
		// Only the OS2200 perspective is checked; every other perspective is left as is.
		if (!ipd.getId().equals("com.fenrenix.tde.OS2200Perspective")) {
			return;
		}
		IViewPart ivp = page.findView("com.fenrenix.tde.ui.views.OS2200View");
		// The perspective is sound when the OS2200 view is present, so it is not touched.
		if (ivp != null) {
			return;
		}
		// don't make the call into the display if we don't need to
		OS2200CorePlugin.logger.debug("no 2200 view");
		try {
			Display dd = Display.getDefault();
			final IPerspectiveDescriptor fipd = ipd;
			Runnable rn = new Runnable() {
				public void run() {
					try {
						OS2200CorePlugin.logger.debug("closing and openning perspective");
						// Closing without saving and then setting the same descriptor again
						// rebuilds the page layout, which brings back the missing view.
						pg.closePerspective(fipd, false, false);
						pg.setPerspective(fipd);
					} catch (Exception ee) {
						OS2200CorePlugin.logger.info("exception trying to change perspective", ee);
					} catch (Throwable t) {
						OS2200CorePlugin.logger.info("exception trying to change perspective", t);
					}
				}
			};
			// Page changes must run on the display thread; syncExec blocks until the close and
			// reopen are done.
			dd.syncExec(rn);
		} catch (Exception e) {
			OS2200CorePlugin.logger.info("evil exception trying to run change perspective", e);
		}
	}
}

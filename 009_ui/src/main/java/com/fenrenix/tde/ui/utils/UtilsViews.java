package com.fenrenix.tde.ui.utils;

import com.fenrenix.tde.ui.views.HostManagerView;

import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to update the Host Manager view of the active page.
 */
public class UtilsViews  {

	/**
	 * Update Host Manager View.
	 */
	public void updateActiveView()
	{
		 // The lookup below runs only when an active page exists; with no active page nothing is
		 // refreshed.
		 IWorkbench wb = PlatformUI.getWorkbench();
		 IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
		 IWorkbenchPage pg = window.getActivePage();
		 if(pg != null)
		 {
			 IViewReference[] views = pg.getViewReferences();
			 for(int i=0; i < views.length; i++)
			 {

				 // Only views registered under this id are refreshed. Every matching reference is
				 // visited, so each open instance is updated.
				 if(views[i].getId().equals("com.fenrenix.tde.core.views.HostManagerView"))
				 {
					 refreshHostmanagerView(views,i);
				 }
			 }

		 }
	}
		/**
		 * Update Host Manager View.
		 *
		 * @param views IViewReference[].
		 * @param index int.
		 */
		private void refreshHostmanagerView(IViewReference views[],int index)	{

		// getView(false) does not create a view that has not been instantiated yet. Null then
		// means there is nothing to refresh.
		HostManagerView hostMgrView = (HostManagerView)views[index].getView(false);

		if(hostMgrView != null) {
			hostMgrView.updateHostManagerView();
			hostMgrView.resetStatus();
		}

	}

}

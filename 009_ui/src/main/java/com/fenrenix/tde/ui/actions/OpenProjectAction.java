/*
 * Opens the selected projects by passing them to an Eclipse OpenResourceAction, then refreshes the
 * HostManagerView on the next resource change event this object receives. run arms the openProject
 * flag after the delegate runs. resourceChanged does nothing while the flag is clear; when it is
 * set, it updates the view on the UI thread and clears the flag, so each run triggers at most one
 * refresh.
 */
package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.ui.views.HostManagerView;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenResourceAction;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * <p> Opens the selected closed projects and, on the following resource change,
 * refreshes the TDE HostManagerView. </p>
 *
 */
public class OpenProjectAction extends SelectionListenerAction implements
		IResourceChangeListener {
	
	/**
	 * Action ID for the action which opens projects and refreshes the HostManagerView.
	 */
	public static final String ID = PlatformUI.PLUGIN_ID + ".OpenProjectAction"; //$NON-NLS-1$
	
	/**
	 * Wrapped action that does the actual opening; its selection is replaced from this action's
	 * selection on every run.
	 */
	OpenResourceAction openProjAction = null;
	boolean openProject = false;
	
	public OpenProjectAction(IWorkbenchSite site) {
		super("Open Project");
		openProjAction = new OpenResourceAction (site) ;
	}
	
	public void run() {
		// The delegate keeps its own selection, so this action's selected resources are copied
		// into it before it runs.
		openProjAction.selectionChanged(new StructuredSelection(getSelectedResources()));
		openProjAction.run();
		openProject = true;
	}
	
	public void resourceChanged(IResourceChangeEvent event){
		if (openProject) {
			// syncExec runs the view update on the UI thread and blocks this listener until it
			// finishes, whichever thread delivered the event.
			Display.getDefault().syncExec(new Runnable () {
				public void run() {
					HostManagerView view= getViewObject();
			        view.updateHostManagerView();
				}
			});
			// Cleared after the refresh so later, unrelated resource changes do not refresh the
			// view again.
			openProject = false ;
		}

	}
	
	/**
	 * Searches the active page of the first workbench window, restoring the view if it is
	 * referenced there and otherwise opening it with showView; returns null if showView fails.
	 */
	private HostManagerView getViewObject(){
		IWorkbench iW= PlatformUI.getWorkbench();          
		IWorkbenchWindow[] windows= iW.getWorkbenchWindows();     
		IWorkbenchPage pg= windows[0].getActivePage();
		IViewReference vr = pg.findViewReference("com.fenrenix.tde.core.views.HostManagerView");
		HostManagerView hView=null;
		if (vr != null) {
			hView=(HostManagerView)vr.getView(true);
		}
		if(hView==null){
			try {
				hView=(HostManagerView)pg.showView("com.fenrenix.tde.core.views.HostManagerView");
			} catch (PartInitException e) {
				e.printStackTrace();	
			}
		}
		return hView;
	}
}

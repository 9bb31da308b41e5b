/*
 * Builds a drop-down menu of actions taken from one action set in the workbench extension registry
 * and enables or disables its items according to the current selection. The menu is built in two
 * forms: fMenu for a toolbar pulldown (getMenu(Control)) and mMenu for a cascading menu
 * (getMenu(Menu)). Both are filled by getActions, and each item is tagged with its action id so
 * checkEnabled can find it later. selectionChanged works out from the first selected element
 * whether an open Java project is involved, stores the result in javaProjEnable, and pushes it to
 * whichever menus exist. A menu built later applies the stored flag when it is created.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.core.PackageFragmentRoot;
import org.eclipse.jdt.internal.ui.packageview.ClassPathContainer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

/**
 * @see IWorkbenchWindowPulldownDelegate 
 */
public class RAGroup extends Action implements IWorkbenchWindowPulldownDelegate2,IMenuCreator {

	/**
	 * Both menus are created lazily and rebuilt only after they have been disposed; fMenu serves
	 * the toolbar pulldown and mMenu the cascading menu.
	 */
	private Menu fMenu = null;
    private Menu mMenu = null;
	/**
	 * Data key under which each menu item stores its action id; checkEnabled reads it back to
	 * single out the item that is always enabled.
	 */
	public static final String ACT_ID = "ActionID";
	
	/**
	 * Project resolved from the first selected element; selectionChanged resets it to null on
	 * every call.
	 */
	IProject tProj = null;
	/**
	 * True when the last selection resolved to an open Java project; applied to both menus by
	 * checkEnabled.
	 */
	boolean javaProjEnable = false;
	/**
	 * Simple name of the extension point under the org.eclipse.ui namespace that getActions scans.
	 */
	public static final String actSet = "actionSets";
	
	
	public RAGroup() {
		super();
		// Registers this object as its own menu creator, so JFace asks the getMenu methods for the
		// drop-down contents.
		setMenuCreator(this);
	}


	//Initialize the context menu
	public Menu getMenu(Menu parent) {
        // Repeated calls return the same menu until it is disposed, so items are not added twice.
        if (mMenu == null || mMenu.isDisposed()) {
           
            mMenu = new Menu(parent);
           
                      
			ArrayList<RAAction> actions = getActions();
			
			for (RAAction curr : actions) {
				ActionContributionItem item = new ActionContributionItem(curr);
				// Index -1 appends the item at the end, so the last item of the menu is the one
				// just added, which is why the next line reads getItemCount() - 1.
				item.fill(mMenu, -1);
               
				MenuItem mu = mMenu.getItem(mMenu.getItemCount() -1);
				mu.setData(ACT_ID,item.getId());
			}
			// Applies the flag from the most recent selectionChanged, so a menu built after a
			// selection change starts with the right items enabled.
			checkEnabled(javaProjEnable);
		}
		return mMenu;
		
	}
	
	/**
	 * Sets every item in both menus to enable, except the AddDMSClass item, which is always
	 * enabled. For example, enable=false leaves AddDMSClass enabled and disables the AddDMSRA,
	 * AddBISRA and AddTIP items.
	 */
	void checkEnabled(boolean enable){
		
		//Some OS 2200 specific actions are only valid in the OS2200perspective.
		String perspectiveName = PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage().getPerspective().getId(); 
		
		// The perspective id is read from the active page of the first workbench window and
		// compared ignoring case; outside that perspective the method returns early and items keep
		// their current state.
		if (!perspectiveName.equalsIgnoreCase("com.fenrenix.tde.OS2200Perspective")) {
			OS2200CorePlugin.logger.debug("Not in OS 2200 perspective");
			return;
		}

		// A menu that was never built or has been disposed is skipped.
		if( fMenu != null && !fMenu.isDisposed()){	
			int itCnt = fMenu.getItemCount();
			for(int mInd = 0; mInd < itCnt; mInd++ ){
				MenuItem it = fMenu.getItem(mInd);
				String id = (String)it.getData(ACT_ID);
				if(id.equals("com.fenrenix.jai.core.AddDMSClass")){
					it.setEnabled(true);
				}else
					it.setEnabled(enable);			
			}	
		}
       
        // Same pass as above for the cascading menu.
        if( mMenu != null && !mMenu.isDisposed()){	
            OS2200CorePlugin.logger.debug("mMenu is not null.");
			int itCnt = mMenu.getItemCount();
			for(int mInd = 0; mInd < itCnt; mInd++ ){
				MenuItem it = mMenu.getItem(mInd);
				String id = (String)it.getData(ACT_ID);
				if(id.equals("com.fenrenix.jai.core.AddDMSClass")){
					it.setEnabled(true);
				}else
					it.setEnabled(enable);			
			}	
		}
	}
	

	//Initialize the action menu
	public Menu getMenu(Control parent) {
	    OS2200CorePlugin.logger.debug("");
		// Built at most once per disposal, the same way as the cascading menu.
		if (fMenu == null || fMenu.isDisposed() ) {
			fMenu= new Menu(parent);
		
			ArrayList<RAAction> actions = getActions();	
			for (RAAction curr : actions) {
				ActionContributionItem item = new ActionContributionItem(curr);
				item.fill(fMenu, -1);
				MenuItem mu = fMenu.getItem(fMenu.getItemCount() -1);
				mu.setData(ACT_ID,item.getId());
			}
			
			checkEnabled(javaProjEnable);
		}
		return fMenu;
	}
	

	

	/**
	 * Collects the children of the action set whose id is com.fenrenix.jai.core.RAActionSet, keeps
	 * those accepted by isOkay, and wraps each in an RAAction. The list keeps registry order, and
	 * that order becomes the menu order. If the extension point is absent, the list is empty.
	 */
	public ArrayList<RAAction> getActions() {
		ArrayList<RAAction> containers = new ArrayList<RAAction>();
	
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.ui", actSet);
		if (extensionPoint == null)
			return containers;
		
		IConfigurationElement[] elements = extensionPoint.getConfigurationElements();

		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			String IDR = element.getAttribute("id");
			if(IDR.equals("com.fenrenix.jai.core.RAActionSet")){
				IConfigurationElement acts[] = element.getChildren();
				for(int ff = 0; ff < acts.length;ff++){
					IConfigurationElement act = acts[ff];
					if(isOkay(act)){
						RAAction ro = new RAAction(act);
						containers.add(ro);
					}
				}
			}
		}
		return containers;
	}

	/**
	 * Determines if this action should be included.
	 */
	public boolean isOkay(IConfigurationElement element){
		// Matches by id suffix only, so any prefix is accepted. For example, "a.b.AddTIP" passes,
		// while "a.b.AddTIPHelp" fails and is left out of the menu.
		String nm = element.getAttribute("id");
		
		if(nm.endsWith("AddDMSRA")) return true;
		if(nm.endsWith("AddBISRA")) return true;
		if(nm.endsWith("AddTIP"))   return true;
		if(nm.endsWith("AddDMSClass")) return true;
				
		return false;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#dispose()
	 */
	public void dispose() {
		// Each menu is disposed and its field nulled, so a later getMenu call builds a fresh one.
		if (fMenu != null) {
			fMenu.dispose();
			fMenu= null;
		}
        if (mMenu != null) {
            mMenu.dispose();
            mMenu= null;
        }
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	   
		// The pulldown action itself stays enabled; only the items inside it are toggled.
		action.setEnabled(true);
		// Reset first, so a selection in which no element matches leaves the items disabled, apart
		// from AddDMSClass.
		javaProjEnable = false;
		tProj = null;

		try {
			IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
			IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
			HashSet<String> enabledActivityIdentifiers = new HashSet<String>(activityManager.getEnabledActivityIds());

		    // Only the first element of a non-empty structured selection is examined; an empty or
		    // other kind of selection leaves the flag false.
		    if (selection != null && !selection.isEmpty()  ) {
	   		
		    	if( selection instanceof StructuredSelection){
		            
		    		StructuredSelection is = (org.eclipse.jface.viewers.StructuredSelection)selection;
		    		Object os = is.getFirstElement();
		    	
		    		// The type checks below are not exclusive; an element such as a package
		    		// fragment also matches IJavaElement. Each match sets the same project, so
		    		// later matches simply overwrite it.
		    		if( os instanceof IPackageFragment ){
		    			IPackageFragment pf = (IPackageFragment)os;
		    			IJavaProject jProj = pf.getJavaProject();
		    			if(jProj.getProject().isOpen()){
		    				tProj = jProj.getProject();
		    				javaProjEnable = true;
		    			}
		    		}
	    		
		    		if( os instanceof IJavaProject){
	    			
		    			IJavaProject jp = (IJavaProject)os; 
		    			if(jp.getProject().isOpen()){
		    				tProj = jp.getProject();
		    				javaProjEnable = true;
		    			}
		    		}
		    		
		    		// A plain project also needs the Java nature. isOpen is checked before
		    		// getNature because getNature throws CoreException for a closed project.
		    		if ( os instanceof IProject) {
		    			IProject pj = (IProject) os;
		    			if (pj != null && pj.isOpen()) {
		    				if (pj.getNature("org.eclipse.jdt.core.javanature") != null) {
		    					tProj = pj;
		    					javaProjEnable = true;
		    				}
		    			}
		    		}
	    		
		    		// Any workspace resource counts through its owning project, but only if that
		    		// project is open and has the Java nature.
		    		if(os instanceof IResource){
		    			IResource pf = (IResource)os;
		    			IProject pj = pf.getProject();
		    			if (pj != null && pj.isOpen()) {
                            if (pj.getNature("org.eclipse.jdt.core.javanature") != null) {
                                tProj = pj;
                                javaProjEnable = true;
                            }
		    			}
		    		}
		    		
		    		if( os instanceof IJavaElement){
		    			IJavaElement pf = (IJavaElement)os;
		    			IJavaProject jProj = pf.getJavaProject();
		    			if(jProj.getProject().isOpen()){
		    				tProj = jProj.getProject();
		    				javaProjEnable = true;
		    			}
		    		}
	    			
		    		if( os instanceof PackageFragmentRoot){
		    			PackageFragmentRoot pf = (PackageFragmentRoot)os;
		    			IJavaProject jProj = pf.getJavaProject();
		    			if(jProj.getProject().isOpen()){
		    				tProj = jProj.getProject();
		    				javaProjEnable = true;
		    			}
		    		}
	    			
		    		if( os instanceof ClassPathContainer){
		    			ClassPathContainer pf = (ClassPathContainer)os;
		    			IJavaProject jProj = pf.getJavaProject();
		    			if(jProj.getProject().isOpen()){
		    				tProj = jProj.getProject();
		    				javaProjEnable = true;
		    			}
		    		}
	    		
		    	}
		    }
		    
		   
		    // Reached only when no exception was thrown.
		    checkEnabled(javaProjEnable);
         
		}catch (CoreException CE) {
                OS2200CorePlugin.logger.error(Messages.FenrenixInternal,CE);
        }catch (Throwable thr) {
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal,thr);
           }
		
	}



}

/*
 * Supplies a workbench drop-down button whose menu lists the actions declared in the RAActionSet
 * action set. getActions reads the actionSets extension point, keeps children whose id ends in one
 * of four suffixes and wraps each as an RAAction. The two getMenu variants build a menu from these
 * once and tag each item with its action id. selectionChanged records whether the first selected
 * element belongs to an open Java project, and checkEnabled applies that flag to both menus,
 * always keeping the AddDMSClass item enabled.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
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

public class RAGroup extends Action implements IWorkbenchWindowPulldownDelegate2, IMenuCreator {
    /**
     * Menu built for a Control parent, as used by a toolbar drop-down.
     */
    private Menu fMenu;
    /**
     * Menu built for a Menu parent, as used by a cascading submenu.
     */
    private Menu mMenu;
    /**
     * Key under which each menu item stores its action id, read back by checkEnabled.
     */
    public static final String ACT_ID = "ActionID";
    /**
     * Project derived from the latest selection; reset to null on each selectionChanged call.
     */
    IProject tProj = null;
    /**
     * Constructor for RAGroup
     */
    public RAGroup() {

        fMenu = null;
        // Registering itself as menu creator turns this Action into a drop-down whose menu comes
        // from the getMenu methods.
        setMenuCreator(this);
    }

    /**
     * Built only on the first call; later calls return the same menu until dispose clears it.
     */
    public Menu getMenu(Menu parent) {
        if (mMenu == null) {
            mMenu = new Menu(parent);
            ArrayList<RAAction> actions = getActions();
            for (RAAction curr : actions) {
                ActionContributionItem item = new ActionContributionItem(curr);
                // An index of -1 appends, so the last item of the menu is the one just created,
                // and it receives its action id as data.
                item.fill(mMenu, -1);
                MenuItem mu = mMenu.getItem(mMenu.getItemCount() - 1);
                mu.setData(ACT_ID, item.getId());
            }
            // A new menu takes its enablement from the most recent selection at once, without
            // waiting for the next selectionChanged.
            checkEnabled(javaProjEnable);
        }
        return mMenu;
    }

    /**
     * Both menus get the same treatment, and one that has not been built yet is skipped. The item
     * whose id is exactly com.fenrenix.jai.core.AddDMSClass is always enabled, so it stays usable
     * without a Java project selected; every other item follows the flag.
     */
    void checkEnabled(boolean enable) {
        if (fMenu != null) {
            int itCnt = fMenu.getItemCount();
            for (int mInd = 0; mInd < itCnt; mInd++) {
                MenuItem it = fMenu.getItem(mInd);
                String id = (String) it.getData(ACT_ID);
                if (id.equals("com.fenrenix.jai.core.AddDMSClass")) {
                    it.setEnabled(true);
                } else {
                    it.setEnabled(enable);
                }
            }
        }
        if (mMenu != null) {
            int itCnt = mMenu.getItemCount();
            for (int mInd = 0; mInd < itCnt; mInd++) {
                MenuItem it = mMenu.getItem(mInd);
                String id = (String) it.getData(ACT_ID);
                if (id.equals("com.fenrenix.jai.core.AddDMSClass")) {
                    it.setEnabled(true);
                } else {
                    it.setEnabled(enable);
                }
            }
        }
    }

    /**
     * Same lazy construction as the Menu variant, kept in its own field so the toolbar and the
     * submenu each own a separate menu.
     */
    public Menu getMenu(Control parent) {
        if (fMenu == null) {
            fMenu = new Menu(parent);
            ArrayList<RAAction> actions = getActions();

            for (RAAction curr : actions) {
                ActionContributionItem item = new ActionContributionItem(curr);
                item.fill(fMenu, -1);
                MenuItem mu = fMenu.getItem(fMenu.getItemCount() - 1);
                mu.setData(ACT_ID, item.getId());

            }
            checkEnabled(javaProjEnable);
        }
        return fMenu;
    }

    /**
     * Returns fresh RAAction objects on every call, in the order the extension registry reports
     * them; when the extension point is absent the list is empty.
     */
    public ArrayList<RAAction> getActions() {
        ArrayList<RAAction> containers = new ArrayList<RAAction>();
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.ui", "actionSets");
        if (extensionPoint != null) {
            IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                IConfigurationElement element = elements[i];
                String IDR = element.getAttribute("id");
                // Only the action set with exactly this id is read, and each of its child elements
                // is offered to isOkay.
                if (IDR.equals("com.fenrenix.jai.core.RAActionSet")) {
                    IConfigurationElement[] acts = element.getChildren();
                    for (int ff = 0; ff < acts.length; ff++) {
                        IConfigurationElement act = acts[ff];
                        if (isOkay(act)) {
                            RAAction ro = new RAAction(act);
                            containers.add(ro);
                        }
                    }
                }
            }
            return containers;
        } else {
            return containers;
        }
    }

    /**
     * Accepts an element by the ending of its id, so "com.fenrenix.jai.core.AddTIP" passes while
     * an id ending in anything other than the four suffixes does not.
     */
    public boolean isOkay(IConfigurationElement element) {
        String nm = element.getAttribute("id");
        if (nm.endsWith("AddDMSRA")) {
            return true;
        }
        if (nm.endsWith("AddBISRA")) {
            return true;
        }
        if (nm.endsWith("AddTIP")) {
            return true;
        }
        if (nm.endsWith("AddDMSClass")) {
            return true;
        }
        return false;
    }

    /**
     * Nulling the fields after disposal lets the getMenu methods build new menus on the next
     * request.
     */
    public void dispose() {
        if (fMenu != null) {
            fMenu.dispose();
            fMenu = null;
        }
        if (mMenu != null) {
            mMenu.dispose();
            mMenu = null;
        }
    }

    public void init(IWorkbenchWindow window) {

    }

    /**
     * The button part of the drop-down does nothing itself; work happens only through the menu
     * items' own actions.
     */
    public void run(IAction action) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */

    boolean javaProjEnable = false;

    public static final String actSet = "actionSets";

    /**
     * The delegate's own action is always enabled so the menu stays reachable. The checks below
     * are independent ifs on the first element, so when an element matches several types the last
     * passing check sets tProj; a package fragment, for instance, is both an IPackageFragment and
     * an IJavaElement.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        action.setEnabled(true);
        javaProjEnable = false;
        tProj = null;
        try {
            // An empty selection, or one that is not a StructuredSelection instance, leaves the
            // flag false, which disables every item except AddDMSClass.
            if (selection != null && !selection.isEmpty() && selection instanceof StructuredSelection) {
                StructuredSelection is = (StructuredSelection) selection;
                Object os = is.getFirstElement();

                if (os instanceof IPackageFragment) {

                    IPackageFragment pf = (IPackageFragment) os;
                    IJavaProject jProj = pf.getJavaProject();
                    if (jProj.getProject().isOpen()) {
                        tProj = jProj.getProject();
                        javaProjEnable = true;
                    }
                }

                if (os instanceof IJavaProject) {
                    IJavaProject jp = (IJavaProject) os;
                    if (jp.getProject().isOpen()) {
                        tProj = jp.getProject();
                        javaProjEnable = true;
                    }
                }
                if (os instanceof org.eclipse.core.resources.IProject) {
                    IProject pj = (IProject) os;
                    if (pj != null) {
                        if (pj.isOpen() && pj.getNature(JavaCore.NATURE_ID) != null) {
                            tProj = pj;
                            javaProjEnable = true;
                        }
                    }
                }
                // Any workspace resource counts when its project is open and has the Java nature,
                // so selecting a single file also enables the items.
                if (os instanceof org.eclipse.core.resources.IResource) {
                    IResource pf = (IResource) os;
                    IProject pj = pf.getProject();
                    if (pj != null) {
                        if (pj.isOpen() && pj.getNature(JavaCore.NATURE_ID) != null) {
                            tProj = pj;
                            javaProjEnable = true;
                        }
                    }
                }

                // This check also covers elements handled above, since package fragments, Java
                // projects and package fragment roots are Java elements too.
                if (os instanceof org.eclipse.jdt.core.IJavaElement) {

                    IJavaElement pf = (IJavaElement) os;
                    IJavaProject jProj = pf.getJavaProject();
                    if (jProj.getProject().isOpen()) {
                        tProj = jProj.getProject();
                        javaProjEnable = true;
                    }
                }
                if (os instanceof org.eclipse.jdt.internal.core.PackageFragmentRoot) {

                    PackageFragmentRoot pf = (PackageFragmentRoot) os;
                    IJavaProject jProj = pf.getJavaProject();
                    if (jProj.getProject().isOpen()) {
                        tProj = jProj.getProject();
                        javaProjEnable = true;
                    }
                }
                if (os instanceof org.eclipse.jdt.internal.ui.packageview.ClassPathContainer) {

                    ClassPathContainer pf = (ClassPathContainer) os;
                    IJavaProject jProj = pf.getJavaProject();
                    if (jProj.getProject().isOpen()) {
                        tProj = jProj.getProject();
                        javaProjEnable = true;
                    }

                }

            }

            // Reached only when no exception was thrown; after a failure the flag has already been
            // reset, but the menus keep their previous enablement.
            checkEnabled(javaProjEnable);
        } catch (CoreException CE) {
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
        } catch (Throwable thr) {
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
        }
    }

}

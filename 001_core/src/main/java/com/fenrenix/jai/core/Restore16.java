/*
 * Workbench action that converts the selected Java projects back: for each project it runs
 * FacetConvert.to16 and then JAIAction.backTo16. selectionChanged rebuilds the project list and
 * enables the action only when the list is not empty; run then works through that list. This means
 * run depends on a preceding selectionChanged.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class Restore16 implements IWorkbenchWindowActionDelegate {

    /**
     * Raw list of IProject objects, refilled by each selectionChanged and read by run.
     */
    private ArrayList selectedProjects = null;

    public Restore16() {
        super();
        selectedProjects = new ArrayList();
    }

    public void dispose() {

    }

    public void init(IWorkbenchWindow window) {

    }

    @Override
    public void run(IAction action) {
        OS2200CorePlugin.logger.debug("");
        // A facet conversion failure, including NoClassDefFoundError when the facet classes cannot
        // be loaded, is logged at debug level and does not stop the loop.
        for (int i = 0; i < selectedProjects.size(); i++) {
            IProject tProj = (IProject) selectedProjects.get(i);
            try {
                FacetConvert fc = new FacetConvert();
                fc.to16(tProj);
            } catch (NoClassDefFoundError e) {
                OS2200CorePlugin.logger.debug("NoClassDefFound");
            } catch (Exception ex) {
                OS2200CorePlugin.logger.debug("Exception", ex);
            }

            // Runs even when the facet conversion above failed.
            JAIAction ja = new JAIAction();
            ja.backTo16(tProj);
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // Cleared before validation so projects from an earlier selection are not carried over.
        selectedProjects.clear();
        action.setEnabled(isSelectionValid(selection));
    }

    private boolean isSelectionValid(ISelection selection) {

        if (!(selection instanceof IStructuredSelection)) {
            return false;
        } else {
            Object[] selectedItems = ((IStructuredSelection) selection).toArray();

            try {
                for (int i = 0; i < selectedItems.length; i++) {
                    // A Java project element is added without further checks. A plain project must
                    // be open and have the Java nature, and any other element is ignored. For
                    // example, a closed project plus a file yields an empty list and disables the
                    // action.
                    if (selectedItems[i] instanceof IJavaProject) {

                        IJavaProject jp = (IJavaProject) selectedItems[i];
                        selectedProjects.add(jp.getProject());
                    } else if (selectedItems[i] instanceof IProject) {

                        IProject pj = (IProject) selectedItems[i];

                        if (pj != null && pj.isOpen()) {

                            //Select only if there is an underlying classpath.
                            if (pj.getNature("org.eclipse.jdt.core.javanature") != null) {
                                selectedProjects.add(pj);
                            }
                        }
                    }
                }
                
                if (selectedProjects.size() == 0) {
                    return false;
                }
                return true;

            } catch (CoreException CE) {
                OS2200CorePlugin.logger.error(Messages.FenrenixInternal, CE);
            } catch (Throwable thr) {
                OS2200CorePlugin.logger.error(Messages.FenrenixInternal, thr);
            }
            
            return false;
        }
    }

}

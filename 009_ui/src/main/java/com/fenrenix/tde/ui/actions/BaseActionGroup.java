package com.fenrenix.tde.ui.actions;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.UiPlugin;
import com.fenrenix.tde.ui.views.OS2200View;
import com.fenrenix.tde.ui.views.OS2200WorkFile;
import com.fenrenix.tde.ui.views.Pseudo2200Proj;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.ActionGroup;

abstract public class BaseActionGroup extends ActionGroup {

	/**
	 * Static, so every group shares it and the most recently built group's view wins;
	 * getOS2200View returns that view.
	 */
	static OS2200View myView;

	IWorkbenchSite fSite;

	/**
	 * @param part
	 */
	public BaseActionGroup(OS2200View part) {
		super();
		myView = part;
		fSite = part.getSite();
		// makeActions runs inside the base constructor, before subclass field initializers, so
		// subclasses must not rely on their own fields there.
		makeActions(fSite);
	}

	/**
	 * this method should add actions to the group
	 * 
	 * @param site
	 */
	abstract void makeActions(IWorkbenchSite site);
	
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
	}

	/**
	 * Returns the selection; may return null if there is no site or the
	 * selection is not structured
	 */
	public IStructuredSelection getStructuredSelection() {
		IStructuredSelection ret = null;
		if (fSite != null) {
			// Returns null when the selection is not structured, so callers must check for null.
			ISelection selection = fSite.getSelectionProvider().getSelection();
			if (selection instanceof IStructuredSelection) {
				ret = (IStructuredSelection) selection;
			}
		}
		return ret;
	}

	public static boolean allResourcesAreOfType(
			IStructuredSelection selection, int resourceMask) {
		// Elements that are not IAdaptable are skipped, so an empty selection or one with no
		// adaptables gives true.
		Iterator resources = selection.iterator();
		
		while (resources.hasNext()) {
			Object next = resources.next();
			
			if (next instanceof IAdaptable) {
				IAdaptable element = (IAdaptable) next;
				
				IResource resource = (IResource) element
						.getAdapter(IResource.class);
				
				// An adaptable that yields no resource counts as a mismatch.
				if (resource == null)
					return false; // resource type cannot be determined
				else if (!resourceIsType(resource, resourceMask))
					return false;
			}
		}
		return true;
	}

	public static boolean isOS2200WorkFile(IStructuredSelection selection) {
		Iterator resources = selection.iterator();		
		while (resources.hasNext()) {
			Object next = resources.next();
			// True as soon as any one element is a work file, not only when all of them are.
			if (next instanceof OS2200WorkFile) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * check to see if all the selected files are in the same project
	 * @param selection to be checked
	 * @return true if they are all in the same project
	 */
	public static boolean sameProject(IStructuredSelection selection) {
		boolean ret = true;
		Iterator resources = selection.iterator();
		IResource proj = null;
		while (resources.hasNext()) {
			Object next = resources.next();
			if (next instanceof IAdaptable) {
				IAdaptable element = (IAdaptable) next;
				IResource resource = (IResource) element.getAdapter(IResource.class);
				// The first adaptable element fixes the project; a later element from a different
				// project stops the loop. Projects are compared by reference.
				if (proj == null) {
					proj = resource.getProject();
				}
				if (proj != resource.getProject()) {
					ret = false;
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * check to see if this resource is an OS2200 project
	 * @param resource to be checked
	 * @return true if this is an OS2200 project
	 */
	public static boolean is2200Project(IResource resource) {
		boolean ret = false;
		IProject proj = resource.getProject();
		try {
			// A project without the OS2200 nature, or any exception while reading the nature,
			// gives false.
			if (proj != null && proj.getNature("com.fenrenix.tde.core.OS2200") != null)
				ret = true;
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * check to see if all the selected resources are from 2200 projects
	 * @param resources the list of files to be checked
	 * @return true if they are all in 2200 projects
	 */
	public static boolean is2200Project(IResource[] resources) {
		// An empty array gives false, because the loop never sets ret.
		boolean ret = false;
		for (int x = 0; x < resources.length; x++) {
			ret = is2200Project(resources[x]);
			if (!ret)
				break;
		}
		return ret;
	}
	
	/**
	 * check to see if the source and the destination are on the same host and work file
	 * @param srcRes the source resource
	 * @param srcDest the destination resource to compare to the source
	 * @return true if they are different
	 */
	public static boolean differentWorkFiles(IResource srcRes, IResource srcDest) {
		try {
			Properties srcProps = OS2200ProjectUpdate.getProperties(srcRes.getProject());
			Properties destProps = OS2200ProjectUpdate.getProperties(srcDest.getProject());
			String srcLogin = srcProps.getProperty("hostID");
			String srcHost = LoginAccount.getLoginAccount(srcLogin).getHostAccount().getHostId();
			String destLogin = destProps.getProperty("hostID");
			String destHost = LoginAccount.getLoginAccount(destLogin).getHostAccount().getHostId();
			// Hosts are compared without regard to case, and so are work files below; only when
			// both match are the resources on the same work file.
			if (!srcHost.equalsIgnoreCase(destHost))
				return true;
			String srcWK = srcProps.getProperty("workFile");
			String destWK = destProps.getProperty("workFile");
			if (!srcWK.equalsIgnoreCase(destWK)) {
				return true;
			}
			return false;
		} catch (CoreException e){ 
			OS2200CorePlugin.logger.info("exception checking for different work files");
		}
		// When the properties cannot be read, the resources are treated as on the same work file.
		return false;
	}
	
	public static IContainer sanitizeDestination(IContainer destination) {
		Object o = destination;
		// A destination in an OS2200 project that is not already a work file is replaced by that
		// project's work file.
		if (is2200Project((IContainer)o) && !(o instanceof OS2200WorkFile)) {
			IProject proj = ((IContainer) o).getProject();
			Pseudo2200Proj pseudoProj = Pseudo2200Proj.getPseudo2200Proj(proj);
			o = pseudoProj.getOS2200WorkFile(); 
		}
		return (IContainer)o;
	}
	
	public static boolean resourceIsType(IResource resource, int resourceMask) {
		// The mask is tested bitwise, so several IResource type constants can be combined with OR;
		// for example FILE|FOLDER accepts files and folders.
		if ((resource.getType() & resourceMask) != 0) {
			return true;
		}
		return false;
	}
	
	public static OS2200View getOS2200View() {
		return myView;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path.
	 * 
	 * @param relativePath
	 *            the path
	 * @return the image descriptor
	 */
	protected ImageDescriptor getImageDescriptor(String relativePath) {
		String iconPath = "icons/";
		try {
			URL installURL = UiPlugin.getDefault().getBundle().getEntry("/");
			// The path is resolved against the bundle root, so "x.gif" becomes "/icons/x.gif"; a
			// malformed URL gives the missing-image descriptor.
			URL url = new URL(installURL, iconPath + relativePath);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}

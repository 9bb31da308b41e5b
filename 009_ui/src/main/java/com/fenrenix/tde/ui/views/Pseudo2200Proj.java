/*
 * Builds and caches, per project, a tree node that holds one OS2200WorkFile, which collects the
 * project's linked files. getPseudo2200Proj reads the instance from a project session property and
 * rebuilds it when it is absent or not ready. It takes the workfile name and CIFS directory from
 * the project properties, then calls populateChildren. populateChildren clears and refills the
 * children. refresh repopulates a cached instance or builds a new one, and getIFileparent maps a
 * file's folder to a matching workfile.
 */
package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.PlatformUI;

/**
 * This class maintains reference to OS2200 project handle and contains
 * reference to child WorkFile that will be attached to this project.
 * 
 * @see OS2200WorkFile
 * 
 */
public class Pseudo2200Proj {
	private Object project;
	private OS2200WorkFile os22WorkFile;

	private ArrayList<Object> children;

	/**
	 * Stays true until a build finishes, so an instance left half-built by a failure is replaced
	 * on the next lookup.
	 */
	private boolean notReady;

	/**
	 * Constructor for creating an instance of this class
	 */
	public Pseudo2200Proj() {
		children = new ArrayList<Object>();
		notReady = true;
	}

	/**
	 * return this projects parent, the project itself
	 */
	public Object getParent() {
		return project;
	}

	/**
	 * return this objects children, the workfile
	 */
	public Object[] members() {
		return children.toArray();
	}

	/**
	 * return the Pseudo2200Proj object associated with this project
	 * 
	 * @param proj
	 *            the project
	 * @return the pseudo project stored on the given project
	 */
	public static Pseudo2200Proj getPseudo2200Proj(IProject proj) {

		Pseudo2200Proj pseudoProj = null;
		try {
			pseudoProj = (Pseudo2200Proj) proj
					.getSessionProperty(new QualifiedName(
							"com.fenrenix.tde.core", "Pseudo2200Proj"));
		} catch (Exception e) {
			pseudoProj = null;
		}

		if (pseudoProj == null || pseudoProj.notReady) {
			try {
				pseudoProj = new Pseudo2200Proj();
				pseudoProj.project = proj;

				// The instance is registered before it is filled, so even when a later step
				// throws, the session property holds it with notReady still true.
				proj.setSessionProperty(new QualifiedName(
						"com.fenrenix.tde.core", "Pseudo2200Proj"),
						pseudoProj);

				Properties props;

				props = OS2200ProjectUpdate.getProperties(proj);
				String workfile = props.getProperty("workFile");
				String cifsDir = OS2200FileInterface.getCIFSDir(props);
				// Passing the directory through Path normalizes it into the same form as the
				// location strings that the child matching compares against.
				cifsDir = new Path(cifsDir).toString();
				pseudoProj.os22WorkFile = new OS2200WorkFile();
				pseudoProj.os22WorkFile.setName(workfile);
				pseudoProj.os22WorkFile.setWorkfilePath(cifsDir);
				pseudoProj.os22WorkFile.setProject(proj);

				populateChildren(proj, pseudoProj);
				pseudoProj.notReady = false;
			} catch (Exception e) {
				OS2200CorePlugin.logger.error(Messages
						.getString("InternalError"), e);
				OS2200CorePlugin.logger.info(
						"error build pseudo proj the first time", e);
			}
		}

		return pseudoProj;
	}

	/**
	 * Populate workfile with IFiles of a given WorkFile.
	 * 
	 * @param iproj
	 *            the project whose linked files are collected
	 * @param pproj
	 *            the pseudo project to fill
	 */
	private static void populateChildren(IProject iproj, Pseudo2200Proj pproj) {
		try {
			pproj.project = iproj;
			pproj.children.clear();
			if (pproj.getOS2200WorkFile() != null)
				pproj.os22WorkFile.children.clear();

			IProject prj = pproj.os22WorkFile.getProject();
			// Only names are compared. When they differ, the workfile is moved to iproj, and the
			// host account is saved in preferences under the project name as
			// "cifsHost#cifsUser#connection".
			if (!prj.getName().equals(iproj.getName())) {

				Properties props = OS2200ProjectUpdate.getProperties(iproj);
				String loginName = props.getProperty("hostID");
				LoginAccount ll = LoginAccount.getLoginAccount(loginName);
				HostAccount hh = ll.getHostAccount();

				pproj.os22WorkFile.setProject(iproj);

				IPreferenceStore ips = PlatformUI.getPreferenceStore();
				ips.setValue(iproj.getName(),
						hh.getCifsHostId() + "#" + hh.getCifsUserId() + "#"
								+ hh.getConnectionName());
				// The store is written and saved only when setValue left it dirty; a failed save
				// is printed, and populating continues.
				if (ips.needsSaving()) {
					try {
						ips.putValue(iproj.getName(), hh.getCifsHostId() + "#"
								+ hh.getCifsUserId() + "#"
								+ hh.getConnectionName());
						((IPersistentPreferenceStore) ips).save();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
			// Only the workfile goes into this list, so members() returns just that one node;
			// matched files become the workfile's own children.
			pproj.children.add(pproj.os22WorkFile);
			Object[] o = (Object[]) iproj.members();
			for (int x = 0; x < o.length; x++) {

				try {
					IResource r = (IResource) o[x];

					if (r instanceof IFile) {
						if (r.isLinked()) {
							IFile f = (IFile) o[x];
							String fName = f.getName();
							String spath = f.getLocation()
									.removeLastSegments(1).toString();
							if (pproj.getOS2200WorkFile() != null) {
								// For a linked file at "C:/share/dir/A.txt", removeLastSegments
								// gives "C:/share/dir", which is matched to the workfile path
								// ignoring case.
								if (spath.compareToIgnoreCase(pproj.os22WorkFile
										.getWorkfilePath()) == 0) {
									pproj.os22WorkFile.addchild(r);
								} else {
									// A linked file outside the workfile directory is still
									// attached when its name begins with a space.
									if (fName.startsWith(" ")) {
										pproj.os22WorkFile.addchild(r);
									}
								}
							}
						}
					}

				} catch (Exception e) {

				}
			}

		} catch (Exception e) {
			OS2200CorePlugin.logger.error(Messages.getString("InternalError"),
					e);
		}

	}

	public static Object getIFileparent(IFile file, IProject proj) {
		Object parent = proj;

		Pseudo2200Proj pProj = getPseudo2200Proj(proj);

		String spath = file.getLocation().removeLastSegments(1).toString();

		for (int x = 0; x < pProj.children.size(); x++) {
			Object child = pProj.children.get(x);

			if (child instanceof OS2200WorkFile) {
				OS2200WorkFile f = (OS2200WorkFile) child;

				// Unlike populateChildren, this comparison is case-sensitive; if no workfile
				// matches, the project itself is returned as the parent.
				if (spath.compareTo(f.getWorkfilePath()) == 0) {
					parent = child;
					break;
				}

			}
		}
		return parent;
	}

	public static void refresh(IProject proj) {
		try {
			// Any exception, including one from getNature, ends refresh silently.
			if (proj.getNature("com.fenrenix.tde.core.OS2200") != null) {
				Pseudo2200Proj pseudoProj = null;
				try {
					pseudoProj = (Pseudo2200Proj) proj
							.getSessionProperty(new QualifiedName(
									"com.fenrenix.tde.core",
									"Pseudo2200Proj"));
				} catch (Exception e) {
					pseudoProj = null;
				}

				if (pseudoProj != null) {
					// A cached instance is refilled in place even if notReady is still set; a
					// missing one is built from scratch.
					populateChildren(proj, pseudoProj);
				} else {
					getPseudo2200Proj(proj);
				}
			}
		} // is this a 2200 project
		catch (Exception ex) {

		}
	}

	/**
	 * It returns the related WorkFile to the project.
	 * 
	 * @return the workfile of this project
	 */
	public OS2200WorkFile getOS2200WorkFile() {
		return os22WorkFile;
	}
}

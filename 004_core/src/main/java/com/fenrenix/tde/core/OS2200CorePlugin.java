/*
 * Acts as the Eclipse activator for the OS2200 core plug-in. The constructor stores the single
 * instance in a static field and loads an optional resource bundle. start() registers a workspace
 * change listener, configures log4j, passes the shared logger to the telnet and character-set
 * classes, and hooks the existing workbench windows and pages. The static helpers reach bundle
 * files, resource strings and the Eclipse log through the stored instance, so they work only after
 * construction. The nested listener walks each post-change delta. When an OS2200 project is
 * opened, it clears that project's problem markers and tries to connect it, closing it again if
 * the connection fails. For each project in the delta, it converts a changed linked file that
 * carries translation properties.
 */
package com.fenrenix.tde.core;

import com.fenrenix.logging.core.PluginLogManager;
import com.fenrenix.tde.core.characterset.CharacterConversion;
import com.fenrenix.tde.core.characterset.OS2200CharSetPlugin;
import com.fenrenix.tde.license.LicensePlugin;
import com.fenrenix.telnet.lib.TelnetLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;

public class OS2200CorePlugin extends Plugin {

	//The shared instance.
	private static OS2200CorePlugin plugin;

	//Resource bundle.
	private static ResourceBundle resourceBundle;

	//The Plugin ID
	public final static String PLUGIN_ID = "com.fenrenix.tde.core";
	/**
	 * This is the nature id that the delta visitor tests for, although the visitor repeats the
	 * string literally instead of reading this constant.
	 */
	public final static String NATURE_ID = "com.fenrenix.tde.core.OS2200";

	private ProjectListener projectListener;


	/**
	 * This names the logging configuration that start() passes to PluginLogManager.configure.
	 */
	private static final String LOG_PROPERTIES_FILE = "logger.properties";
	private PluginLogManager logManager;
	/**
	 * This is the shared log4j logger, null until start() has configured logging; the edit
	 * listener imports it statically, and TelnetLogger and OS2200CharSetPlugin receive the same
	 * object.
	 */
	public static Logger logger;
	private ILog log;

	/**
	 * These workbench hooks are created in addListeners() and stay null if start() returns early
	 * or fails before reaching that call.
	 */
	public static IWindowListener windowListen;
	public static IPageListener pageListen;
	public static IPartListener2 editListen;
	public static IWorkbench myWorkbench;
	
	/**
	 * The constructor.
	 */
	public OS2200CorePlugin() {
		super();
		// Every static helper reaches the bundle through this field, so none of them work before
		// the constructor has run.
		plugin = this;
		try {
			// Any failure here leaves resourceBundle null, which getResourceString turns into
			// '#key#' text instead of an exception.
			resourceBundle = ResourceBundle.getBundle("com.fenrenix.tde.core.OS2200CorePluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		} catch (Exception e) {
			String mess = e.getMessage();
			resourceBundle = null;
		} catch (Throwable t) {
			String mess = t.getMessage();
			resourceBundle = null;
		}
	}

	public void start(BundleContext context) throws Exception {
		// Without a valid license the method returns before super.start, so no listener, logger or
		// workbench hook is installed.
		if (! LicensePlugin.checkLicense()) return;

		try { 
			super.start(context);
			// The listener is registered for POST_CHANGE only, which is the single event type its
			// switch handles.
			projectListener = new ProjectListener();

			ResourcesPlugin.getWorkspace().addResourceChangeListener(projectListener,IResourceChangeEvent.POST_CHANGE);
			log = getLog();
			logManager = new PluginLogManager(this);
			logManager.configure(LOG_PROPERTIES_FILE);

			logger = logManager.getLogger("com.fenrenix.os2200");
			logger.info("started OS2200CorePlugin");
			TelnetLogger.logger = logger;
			OS2200CharSetPlugin.logger = logger;
			
			// This runs last, after the logger has been set.
			addListeners();
		} catch (Throwable t) {
			// Any failure, including one in super.start, is only logged and start() returns
			// normally with whatever steps had completed.
			logger.error("startup code",t);
		}
	}

	/*
	 * Opens a file contained in this plug-in's bundle.
	 */
	public static InputStream opnStream(String flName) throws IOException {
		// The name is relative to the bundle root, and false means it is used as given, without
		// $nl$-style path substitution.
		InputStream opstr = FileLocator.openStream(plugin.getBundle(),new Path(flName),false);
		return opstr;
	}
	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static OS2200CorePlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or '!key!' if not found and '#key#' if there is no bundle.
	 */
	public static String getResourceString(String key) {
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return "!" + key + "!";
		} catch (NullPointerException n) {
			return "#" + key + "#";
		}
	}


	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	public static URL pluginURLPath(String fileToFind) {
		URL ourPath;
		try {
			// find gives a bundle-internal URL and resolve turns it into a platform-independent
			// one; any exception from either step is printed to standard output and yields null.
			URL platpath = FileLocator.find( plugin.getBundle(), new Path(fileToFind), null);
			URL rsPlatPath = FileLocator.resolve(platpath);
			ourPath = rsPlatPath;
		} catch (Exception io) {
			System.out.println("error resolving "+io.getMessage());
			ourPath = null;
		}
		return ourPath;
	}

	/*
	 * Resolves a file inside the plug-in to a local File,
	 * or null if it cannot be resolved.
	 */
	public static File getFilePath(String fileToFind) {
		File ddx=null;
		URL fPath = pluginURLPath(fileToFind) ;
		if (fPath != null) 
			ddx  = new File(fPath.getPath());		
		 return ddx;
	}

	public static String getFormattedString(String key, String arg) {
		// The resource text is a MessageFormat pattern, so with the pattern 'Open {0}' and the
		// argument 'A.B' the result is 'Open A.B'; a missing key gives '!key!', which has no
		// placeholder, so the argument is dropped.
		return MessageFormat.format(getResourceString(key), new String [] {arg});
		}

	public static String getFormattedString(String key, String[] args) {
		return MessageFormat.format(getResourceString(key), args);
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public PluginLogManager getPluginLogManager() {
		return logManager;
	}
	public static OS2200CorePlugin getPlugin() {
		return plugin;
	}

	/**
	 * A CoreException already carries its own status and is logged as is; any other throwable is
	 * wrapped in an ERROR status under this plug-in's id.
	 */
	public static void log(Throwable e) {
		if (e instanceof CoreException)
			log(((CoreException)e).getStatus());
		else
			log(new Status(IStatus.ERROR, "com.fenrenix.tde.core", IStatus.ERROR, "Error", e));
	}
	public static void log(IStatus status) {
		((Plugin) getDefault()).getLog().log(status);
	}



	/**
	 * It receives workspace changes after they are applied and hands the delta tree to
	 * deltaWalker; exceptions from the walk are swallowed, so they never reach the notifying
	 * workspace.
	 */
	private class ProjectListener implements IResourceChangeListener {

		public void resourceChanged(IResourceChangeEvent event) {
			IResource res = event.getResource();
			try {
				switch (event.getType()) {
				case IResourceChangeEvent.POST_CHANGE :
					event.getDelta().accept(new deltaWalker());
					break;
				}
			} catch (Exception e) {
				;
			}
		}

		/**
		 * The visitor is called once per resource in the delta, and returning true makes the walk
		 * descend into that resource's children.
		 */
		private class deltaWalker implements IResourceDeltaVisitor {

			public boolean visit(IResourceDelta delta) {
				IResource res = delta.getResource();
				// This runs before the nature check, so translated links are converted in any
				// project, not only OS2200 ones.
				checkForTransUpdate(res,delta);
				try {
					if (res != null && res instanceof IProject) { 
						IProject pp = (IProject) res;
						// Closed or non-OS2200 projects are skipped, but their children are still
						// visited.
						if (! pp.isOpen()  || ! pp.hasNature("com.fenrenix.tde.core.OS2200"))  {
							return true;
						}
						
						switch (delta.getKind()) {
						case IResourceDelta.ADDED :
							
							break;
						case IResourceDelta.REMOVED :
							
							break;
						case IResourceDelta.CHANGED :
							if (pp.isOpen() ) {
								int flags = delta.getFlags();
								// On a CHANGED project delta the OPEN flag means the project was
								// opened or closed, and since isOpen() is true here, it was
								// opened.
								if ((flags & IResourceDelta.OPEN) != 0 ) {
									// Marker removal and closing run on their own threads through
									// workspace.run, because the resource tree is locked against
									// changes while change listeners are being notified.
									DoClear dclear = new DoClear(res);
									Thread t = new Thread(dclear, "foo");
									t.start();

									// A non-zero status from connectOS2200 is treated as failure,
									// while the marker-clearing thread may still be running.
									long stat = OS2200ProjectUpdate.connectOS2200((IProject)res);
									if (stat != 0) {
										OS2200ProjectUpdate.displayOpenError(stat,(IProject)res);
										DoClose dclose = new DoClose(res);
										Thread t2 = new Thread(dclose, "bla");
										t2.start();
										// the project is being closed, so its children are not visited
										return false;
									} 
								} 
							}
							break;

						} 
					}
				} catch (Exception ex) {
					logger.warn(ex);
				}
				return true;
			}
		}
	}
		
		/*
		 * A changed linked file that carries translation properties
		 * is converted back to Fenrenix format.
		 */
		private  void checkForTransUpdate(IResource res, IResourceDelta delta) {
			try {
				if (res instanceof IProject) {
					// Only the first changed child of the project is examined, and segment 1 of
					// its full path is its name under the project, so /P/src.asm gives src.asm.
					IResourceDelta [] chld = delta.getAffectedChildren(IResourceDelta.CHANGED);
					if (chld.length > 0) {
						IPath pth = chld[0].getFullPath();
						String segments[]  =  pth.segments();
						if (segments.length > 1){
							String fle = segments[1];
						
							if (res instanceof IProject) {
								IProject resp = (IProject)res;
								IResource resf = resp.findMember(fle);
								if (resf != null ) {
									boolean isLinked = resf.isLinked();
									if (! isLinked) return;
									// only links created with the translation properties are converted
									String tProp = "";
									String tRawFile = "";
									try {
										tProp = resf.getPersistentProperty(new QualifiedName(OS2200CorePlugin.PLUGIN_ID,"TranslationWritten"));
										tRawFile = resf.getPersistentProperty(new QualifiedName(OS2200CorePlugin.PLUGIN_ID,"OriginalRaw"));
										}catch (CoreException ce) { 
											logger.error("Eclipse not configured right ",ce);
										}
									if (tProp == null) return;
									if (tProp.equals("<NONE>")) return;
									if (tRawFile == null) return;
									// For a linked file, getRawLocation is the link target as
									// stored, which may be relative to a path variable.
									IPath fPath = resf.getRawLocation();
									CharacterConversion.ConvertToFenrenix(fPath.toPortableString(),tRawFile,tProp);
								}
							}
						}
					}	
				} 
			} catch (Throwable t) {
				logger.error("OS2200Startup.9", t);
			}
		}

		/**
		 * It removes every problem marker in the project, at any depth, inside a workspace
		 * operation that runs on its own thread.
		 */
		private class DoClear implements Runnable {
			private IProject proj;
			
			DoClear(IResource r) { proj = (IProject)r; }
			
			private IWorkspaceRunnable clear = new IWorkspaceRunnable() {
				public void run(IProgressMonitor m) {
					try {
						proj.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
					} catch (CoreException ce) {
						logger.warn("Exception from deleteMarkers", ce);
					}
				}
			};
			
			@SuppressWarnings("unused")
			public void run() {
				try {
					IProgressMonitor mon = null;
					getWorkspace().run(clear, mon);
				} catch (CoreException ce) {
					logger.warn("Exception from DoClear", ce);
				}
			}
		}
		
		/**
		 * It closes the project inside a workspace operation on its own thread, and is used when
		 * connecting a newly opened project fails.
		 */
		private class DoClose implements Runnable {
			private IProject proj;
			
			DoClose(IResource r) { proj = (IProject)r; }
			
			private IWorkspaceRunnable close = new IWorkspaceRunnable() {
				public void run(IProgressMonitor m) {
					try {
						proj.close(null);
					} catch (CoreException ce) {
						logger.warn("Exception from IProject.close", ce);
					}
				}
			};
			
			@SuppressWarnings("unused")
			public void run() {
				try {
					IProgressMonitor mon = null;
					getWorkspace().run(close, mon);
				} catch (CoreException ce) {
					logger.warn("Exception from DoClose", ce);
				}
			}
		}

		/**
		 * Only windows and pages that exist at this moment get listeners directly; windowListen is
		 * registered on the workbench for window events that come after this call.
		 */
		private void addListeners() {
			windowListen = new OS2200WindowListener();
			pageListen = new OS2200PageListener();
			editListen = new OS2200GeneralEditListener();
			
			myWorkbench = PlatformUI.getWorkbench();
			
			myWorkbench.addWindowListener(windowListen);
			
			IWorkbenchWindow [] windows = myWorkbench.getWorkbenchWindows();
			for (int winInd=0; winInd < windows.length; winInd++) {
				windows[winInd].addPageListener(pageListen); 
				IWorkbenchPage [] pages = windows[winInd].getPages();
				for (int pgInd=0;pgInd < pages.length; pgInd++) {
					pages[pgInd].addPartListener(editListen);
				}
			}
		}
}

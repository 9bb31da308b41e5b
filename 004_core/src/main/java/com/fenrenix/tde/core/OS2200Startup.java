package com.fenrenix.tde.core;

import com.fenrenix.tde.core.characterset.OS2200CharSetPlugin;
import com.fenrenix.tde.license.LicensePlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Priority;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.osgi.framework.Bundle;

/**
 * This class is called every time that eclipse is started
 */
public class OS2200Startup implements IStartup {

		private static final String PLUGIN_ID = "com.fenrenix.tde.core.characterset"; //$NON-NLS-1$
    static AbstractTextEditor ate = null;
    /**
	 * early startup for a plugin.
	 * <p>This class is part of an implementation of the extension point org.eclipse.ui.startup...</p>
	 * 
	 */
	public void earlyStartup() {
		final Display dd = Display.getDefault(); //org.eclipse.swt.widgets.Display
        
		printSystemMetadata();		
			// The work is deferred to the UI thread. The license check gates only loadCharSetLib
			// and checkOpenProjects, while editor conversion and console removal always run.
			dd.asyncExec(new Runnable() {
				   public void run() {
						BusyIndicator.showWhile(
							 PlatformUI.getWorkbench().getDisplay(),
								   new Runnable() {
								public void run() {
									if (!LicensePlugin.checkLicense()) {
										return;
									}
									
									
									OS2200CorePlugin.logger.debug("Entering EarlyStartup");
									loadCharSetLib();
									checkOpenProjects();
									
								}
				        });
						checkForConvertedEditors();
						removeForOS2200Consoles();
				   }
				});	
	}
		public static void  loadCharSetLib() {
			try {
			      // Since Java 9 the system class loader takes no more jars once started, and
			      // Charset.forName finds charset providers only there: the character-set bundle's
			      // jar, which holds the LETSJ provider, is on the launcher's class path
			      // (workbench/start.sh), so here it is only checked that LETSJ is found.
			     if(Charset.isSupported("LETSJ")) {
			         OS2200CharSetPlugin.logger.log(Priority.INFO, "Fenrenix CharacterSet loaded.");
			     } else {
			    	  OS2200CharSetPlugin.logger.log(Priority.ERROR, "Failed to Fenrenix CharacterSet. LETSJ is not on the class path.");
			     }
			    } catch (Exception e) {
			       e.printStackTrace();
			    }
		}
		 public static String getPluginDirectoryPath(){
		        IPath pluginDirectoryPath = null;

		        try{
		        Bundle bundle = Platform.getBundle(PLUGIN_ID);
		        System.out.println(new StringBuilder("Get Bundle").append(bundle).toString());
		        // A missing bundle gives a NullPointerException here, which is not an IOException
		        // and so propagates to the caller.
		        URL baseURL = Platform.resolve(bundle.getEntry("/"));
		        pluginDirectoryPath = new Path(baseURL.getFile());
		      }catch(IOException e){
		            e.printStackTrace();
		        return null;
		      }
		        return pluginDirectoryPath.toOSString();
		    }
	/*
	 * See if any projects are available on the open of eclipse to be converted.
	 */
	public static void checkOpenProjects() {
		Messages.getString("OS2200Startup.1"); //$NON-NLS-1$
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		for (int i = 0; i < projects.length; i++) {
			try {
				if (!projects[i].isOpen()) {
					continue;
				}
				if (!projects[i].hasNature("com.fenrenix.tde.core.OS2200")) {
					continue;
				}
				// clear problem markers ('org.eclipse.core.resources.problemmarker')
				// on the project and all its members.
				projects[i].deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
				projects[i].refreshLocal(IResource.DEPTH_INFINITE, null);
				checkForAlteredLinks(projects[i]);
				long stat = OS2200ProjectUpdate.connectOS2200(projects[i]);
				// Any nonzero status from connectOS2200 is reported and the project is closed. The
				// second refresh then runs on the closed project.
				if (stat != 0) {
					OS2200ProjectUpdate.displayOpenError(stat, projects[i]);
					// close the project that failed to connect.
					projects[i].close(null);
				}
				projects[i].refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (Exception ex) {
				OS2200CorePlugin.logger.error(Messages.getString("OS2200Startup.9"), ex); //$NON-NLS-1$
			}
		}
	}
	
	
	private static void removeForOS2200Consoles()
  {
	OS2200CorePlugin.logger.debug("");
    Display dd = OS2200CorePlugin.myWorkbench.getDisplay();
    dd.syncExec(new Runnable()
    {
      public void run()
      {
        try
        {
          IWorkbench iW = PlatformUI.getWorkbench();
          IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
          IWorkbenchPage pg = windows[0].getActivePage();
          IViewReference[] vrs = pg.getViewReferences();
          for (IViewReference ivff : vrs){
           String vid = ivff.getId();
           if((vid.equals("com.fenrenix.tde.core.views.OS2200ConsoleView")) ||
               (vid.equals("com.fenrenix.tde.core.views.OS2200BreakpointConsoleView"))){
           IViewPart vw = ivff.getView(true);
           if(vw != null) {
	           pg.hideView(vw );
           }
           }
          }
         }
         catch (Throwable t)
         {
        	 String msg = t.getMessage();
        	 OS2200CorePlugin.logger.info("Exception deleting console views"+msg);
         }
       }
     });
   }

	
	/**
	 * Undoes substituteLink: each converted link is deleted and the original link is recreated
	 * from the OriginalRaw and OriginalLink properties. Files without both properties are skipped.
	 */
	private static void checkForAlteredLinks(IProject tProj) { // for projects with " fffff" what needs to be done is release them.
		try {
			IResource[] membs = tProj.members();
			for (int mInd = 0; mInd < membs.length; mInd++) {
				if (!(membs[mInd] instanceof IFile))
					continue;
				IFile memFile = (IFile) membs[mInd];
				if (!memFile.isLinked())
					continue;
				if (OS2200ProjectUpdate.isConverted(memFile)) {
					QualifiedName name = new QualifiedName("com.fenrenix.tde.core", "OriginalRaw");
					String orgRaw = memFile.getPersistentProperty(name);
					QualifiedName name1 = new QualifiedName("com.fenrenix.tde.core", "OriginalLink");
					String orgLink = memFile.getPersistentProperty(name1);
					QualifiedName name2 = new QualifiedName("com.fenrenix.tde.core", "CharacterSet");
					String charSet = memFile.getPersistentProperty(name2);
					if((orgRaw == null) || (orgLink == null))
						continue;
					memFile.delete(true, new NullProgressMonitor());
					IFile nf = tProj.getWorkspace().getRoot().getFile(new Path(orgLink)); // get file
					// object representing new
					// to be created file
					nf.createLink(new Path(orgRaw), IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
					// A missing CharacterSet property becomes "", which setCharset is given in
					// place of null.
					if(charSet == null)
						charSet = "";
					nf.setCharset(charSet,new NullProgressMonitor());
				}
			}

		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error("OS2200Startup.9", ce);
		}
	}

	public static void checkForConvertedEditors() {
		try {
			Display dd = OS2200CorePlugin.myWorkbench.getDisplay();
			IWorkbench iW = OS2200CorePlugin.myWorkbench;
			IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
			// Only the last workbench window's pages are scanned. An empty window array throws
			// ArrayIndexOutOfBoundsException, which neither catch handles.
			IWorkbenchWindow window = windows[windows.length - 1]; // take the
			// last one

			// Let us now check if there are files open that are related to a
			// converted editor link, and substitute the project bound link.
			IWorkbenchPage[] pgs = window.getPages();
			for (int pgInd = 0; pgInd < pgs.length; pgInd++) {
				IWorkbenchPage pg = pgs[pgInd];
				IEditorReference[] edRefs = pg.getEditorReferences();
				for (int edInd = 0; edInd < edRefs.length; edInd++) {
					IEditorInput ieAbs = edRefs[edInd].getEditorInput();
					if (!(ieAbs instanceof FileEditorInput)) { // ignore wrong
						// kind of
						// editors
						continue;
					}
					FileEditorInput iep = (FileEditorInput) ieAbs;
					IFile pFle = iep.getFile();
					if (pFle == null)
						continue;
					IProject tProj = pFle.getProject();
					if (tProj == null)
						continue;
					if (!tProj.hasNature("com.fenrenix.tde.core.OS2200"))
							continue;
					String ss = iep.getName();
					// A leading blank marks a converted link, following the " " + name rule used
					// in substituteLink.
					if (!ss.startsWith(" ")) // only converted links start
						// with a blank
						continue;
					String oName = ss.substring(1); // get name for file sans
													// " "
					IFile ff = (IFile) tProj.findMember(oName);
					String editorID = edRefs[edInd].getId();
					final IEditorReference eRef = edRefs[edInd];
					dd.syncExec(new Runnable() {
					public void run() {

							// The static field ate carries the editor out of the UI-thread
							// runnable, since locals captured by it must be final.
							ate = (AbstractTextEditor) eRef.getEditor(true);

						}});
					final org.eclipse.core.resources.IFile nff = OS2200GeneralEditListener.substituteLink(ff, tProj,ate,true);
					// A failed substitution (null) leaves the editor as it is.
					if (nff != null)
						OS2200GeneralEditListener.openNewEditor(nff,editorID);
										
				}
			}
		} catch (PartInitException pe) {
			OS2200CorePlugin.logger.error("OS2200Startup.1", pe);
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error("OS2200Startup.1", ce);
		}
	}
	
	private void printSystemMetadata() {
		Properties p = System.getProperties();
		Enumeration<Object> keys = p.keys();
		OS2200CorePlugin.logger.debug(" **** System Details Start **** ");
        while (keys.hasMoreElements()) {
          String key = (String)keys.nextElement();
          String value = (String)p.get(key);
          OS2200CorePlugin.logger.debug(key + "\t\t :\t " + value);
         }
        OS2200CorePlugin.logger.debug(" **** System Details End **** ");
	}
	
}

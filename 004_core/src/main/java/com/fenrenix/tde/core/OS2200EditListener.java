/*
 * Watches for one workbench editor to close and, if that editor showed a translated linked file,
 * puts the original link back. partClosed acts only for the part captured at construction. It
 * saves the file's markers first. If the file sits directly under an open OS2200 project and is a
 * link carrying the TranslationWritten, OriginalRaw and OriginalLink properties, it deletes that
 * link and creates a new link at OriginalLink pointing to OriginalRaw. It then reapplies any
 * stored character set, copies the saved markers onto the new link, refreshes the project, and
 * removes itself as a listener; all other part events do nothing.
 */
package com.fenrenix.tde.core;

import static com.fenrenix.tde.core.OS2200CorePlugin.logger;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class OS2200EditListener implements IPartListener2 {

	/**
	 * This is the editor this listener belongs to, and each closing part is compared with it by
	 * equals.
	 */
	IWorkbenchPart translatedEditor;

	public OS2200EditListener(IWorkbenchPartReference iEP) {
		// false means the part is not restored if it is not loaded yet, so this can be null and
		// partClosed then ignores every event.
		translatedEditor = iEP.getPart(false);
	}

	public OS2200EditListener(IWorkbenchPart iEP) {
		translatedEditor = iEP;
	}


	public void partActivated(IWorkbenchPartReference partRef) {
	}

	public void partBroughtToTop(IWorkbenchPartReference partRef) {

	}

	public void partClosed(IWorkbenchPartReference partRef) {
		logger.debug("");
		// getPart(false) does not restore a part, so a closing part that was never loaded returns
		// null and never matches.
		if (translatedEditor != null && translatedEditor.equals(partRef.getPart(false)) && partRef instanceof IEditorReference) {
			IEditorReference  iER = (IEditorReference)partRef;
			IEditorInput ieAbs = null;
			try {
				ieAbs = iER.getEditorInput();
			} catch (PartInitException pie) {
				logger.error("OS2200Startup.9",pie);
			}
			if (ieAbs instanceof FileEditorInput) {
				FileEditorInput iep = (FileEditorInput) ieAbs;
				IFile pf = iep.getFile();
				// The markers are saved before the file is deleted and copied onto the recreated
				// link afterwards.
				ArrayList<Map> atts = OS2200ProjectUpdate.saveMarkers(pf);

				IPath ePath = pf.getFullPath();
				// Only files directly inside a project qualify, because a full path such as
				// /Proj/file.asm has exactly two segments with the project name first.
				if (ePath.getDevice() == null  && ePath.segmentCount() == 2) {
					String pName = ePath.segment(0);
					IProject tProj = OS2200CorePlugin.getWorkspace().getRoot().getProject(pName);
					if (tProj != null && tProj.isOpen()) {
						try {
							if (tProj.getNature("com.fenrenix.tde.core.OS2200") != null) {
								logger.debug("is OS2200");
								IResource pRes = tProj.findMember(ePath.segment(1));
								if (pRes instanceof IFile && pRes.isLinked()) {
									String transFlag = pRes.getPersistentProperty(new QualifiedName(OS2200CorePlugin.PLUGIN_ID,"TranslationWritten"));
									String orgRaw = pRes.getPersistentProperty(new QualifiedName(OS2200CorePlugin.PLUGIN_ID,"OriginalRaw"));
									String orgLink = pRes.getPersistentProperty(new QualifiedName(OS2200CorePlugin.PLUGIN_ID,"OriginalLink"));
									String charSet = pRes.getPersistentProperty(new QualifiedName(OS2200CorePlugin.PLUGIN_ID,"CharacterSet"));

									// CharacterSet is optional, but the other three properties
									// must all be present for the link to be restored.
									if ( transFlag != null && orgRaw != null && orgLink != null) {
										logger.debug("got the parts "+transFlag+" "+orgRaw+" "+orgLink);
										// Deleting a linked file removes only the link, not the
										// file it points to.
										pRes.delete(true, new NullProgressMonitor());
										logger.debug("did delete");
										// OriginalLink is used as a workspace full path and
										// OriginalRaw as a file-system location, and
										// ALLOW_MISSING_LOCAL lets the link be made even when that
										// location does not exist.
										IFile nf = tProj.getWorkspace().getRoot().getFile(new Path(orgLink));
										nf.createLink(new Path(orgRaw),IResource.ALLOW_MISSING_LOCAL,new NullProgressMonitor());
										if (charSet != null) {
											nf.setCharset(charSet,new NullProgressMonitor());
											// The charset is set once on the current thread and
											// again through syncExec on the display thread.
											Display dd = Display.getDefault();
											final String chrSet = charSet;
											final IFile fnf = nf;
											dd.syncExec(new Runnable() { public void run() {
												try {
													fnf.setCharset(chrSet,new NullProgressMonitor());
												} catch (CoreException e) {
													logger.error("error changing charset", e);
												} 
											}});			
										}
										OS2200ProjectUpdate.copyMarks(atts,nf);
										// refreshMe uses Display.getCurrent(), so this path
										// expects to run on the UI thread, where that call returns
										// a display.
										refreshMe(nf);
										IWorkbench iW = PlatformUI.getWorkbench();

										IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
										if (windows.length > 0) {
											// The listener is removed only from the last page of
											// the last workbench window.
											IWorkbenchPage []pgs = windows[windows.length-1].getPages();
											if (pgs.length > 0) {
												IWorkbenchPage pg = pgs[pgs.length-1];
												pg.removePartListener(this);
												logger.debug("close all done");
											}
										}
									}
								}
							}
						} catch (CoreException ce) {
							logger.error("Configuration Error", ce);
						}
					}
				}
			}
		}
	}

	/**
	 * It refreshes the whole project tree from disk, inside syncExec on the current display, so
	 * the recreated link's state is picked up.
	 */
	private void refreshMe(IResource resy) {
		final IProject prj = resy.getProject();
		Display dd = Display.getCurrent();
		dd.syncExec(new Runnable() { public void run() {
			try {
				prj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			} catch (CoreException e) {
				logger.info("error refreshing the project",e);
			}
		}});			
	}
	public void partDeactivated(IWorkbenchPartReference partRef) {

	}

	public void partOpened(IWorkbenchPartReference partRef) {
	}

	public void partHidden(IWorkbenchPartReference partRef) {
	}

	public void partVisible(IWorkbenchPartReference partRef) {

	}

	public void partInputChanged(IWorkbenchPartReference partRef) {

	}


}

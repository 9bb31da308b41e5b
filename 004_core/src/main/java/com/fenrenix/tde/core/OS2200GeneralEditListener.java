package com.fenrenix.tde.core;

import com.fenrenix.tde.core.characterset.CharacterConversion;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.internal.resources.ResourceException;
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
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;

public class OS2200GeneralEditListener implements IPartListener2 {

	public void partClosed(IWorkbenchPartReference partRef) {
	}

	/**
	 *
	 * This is called when an editor is opened by the user
	 *
	 */
	public void partOpened(IWorkbenchPartReference partRef) {
		try {
			OS2200CorePlugin.logger.debug("part opened trace 1"); //$NON-NLS-1$
			String pName = partRef.getPartName();
			if (!(partRef instanceof IEditorReference))
				return;
			OS2200CorePlugin.logger.debug("part opened trace 1"); //$NON-NLS-1$
			IEditorReference ieditRef = (IEditorReference) partRef;
			String editorID = ieditRef.getId();
			IEditorPart iepx = ieditRef.getEditor(false);
			if (!(iepx instanceof AbstractTextEditor))
				return;
			AbstractTextEditor ep = (AbstractTextEditor) iepx;
			IEditorInput ieAbs = ep.getEditorInput();
			OS2200CorePlugin.logger.debug("part opened trace 1"); //$NON-NLS-1$
			if (!(ieAbs instanceof FileEditorInput)) {
				return;
			}
			FileEditorInput iep = (FileEditorInput) ieAbs;
			// if it is not an OS2200 project, this class is not interested in
			// it. Note that this assumes that the source
			// for the link is within the project. Else the point would require
			// the link to be followed and may not be
			// possible.
			IFile pFle = iep.getFile(); // get link source
			IPath ePath = pFle.getFullPath(); // gets path to link
			OS2200CorePlugin.logger.debug("part opened trace 1"); //$NON-NLS-1$
			// Only a file sitting directly under a project root passes: the full path must be
			// exactly "/project/file", two segments with no device. Files in subfolders are left
			// in their original editor.
			if ((ePath.getDevice() != null) || (ePath.segmentCount() != 2))
				return;
			// referencing the base directory of the project
			pName = ePath.segment(0);
			IProject tProj = OS2200CorePlugin.getWorkspace().getRoot().getProject(pName);
			if ((tProj == null) || (!tProj.isOpen()))
				return;
			try {
				OS2200CorePlugin.logger.debug("part opened trace 1"); //$NON-NLS-1$
				// Files are swapped only when the project has the OS2200 nature and the file has a
				// character conversion set. Every other text file keeps the editor the user
				// opened.
				if ((tProj.getNature("com.fenrenix.tde.core.OS2200") == null) //$NON-NLS-1$
						|| (!OS2200ProjectUpdate.hasCharConversion(pFle)))
					return;
				// The original editor is closed inside substituteLink, then a new editor with the
				// same editor id opens on the converted link. A null result means the swap failed
				// and nothing is reopened.
				IFile nf = substituteLink(pFle, tProj, ep, true);
				if (nf != null)
					openNewEditor(nf,editorID);
			} catch (Throwable t) {
				OS2200CorePlugin.logger.error("OS2200Startup.9", t);//$NON-NLS-1$
			}
		} catch (Throwable t) {
			OS2200CorePlugin.logger.error("OS2200Startup.9", t);//$NON-NLS-1$
		}
	}

	/**
	 * Replaces a linked file with a link named " " plus the original name, pointing at a temp copy
	 * converted to Unicode. Markers move across, and the original location and link path are kept
	 * as persistent properties. Returns null if the file has no raw location or any step throws.
	 */
	public static IFile substituteLink(IFile pFle, IProject tProj, AbstractTextEditor ep, boolean closeEd) {
		IFile nf = null;
		try {
			OS2200CorePlugin.logger.debug("substituteList 1");
			// overall management of edit save, saving markers and substituting
			// a WFA created link for a non-local link through a project one.
			IPath ptt = pFle.getRawLocation();
			// A null raw location means there is no underlying file to convert, so nothing is
			// substituted and null is returned.
			if (ptt != null) {
				IPath iLnk = pFle.getFullPath();
				IPath iProj = pFle.getProject().getFullPath();
				String iEnd = pFle.getName();
				// create a WFA link in the project of the same name with
				// " vvvvvv" where vvvvvv is name of the file with prefix ' '
				IPath nwPath = iProj.append(" " + iEnd); //$NON-NLS-1$
				// create a temp file.
				String tmpFile2 = File.createTempFile("tpsv", "2").getAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
				IPath tmpPath = new Path(tmpFile2);
				// convert char file to Unicode one.
				String charConvType = OS2200ProjectUpdate.getCharConversion(pFle);
				// A failed conversion is logged and the original link is left untouched.
				if(!CharacterConversion.ConvertToUnicode(ptt.toPortableString(), tmpPath.toPortableString(),charConvType)) {
					OS2200CorePlugin.logger.error("CharacterConvert.1");
					return null;
				}
				// Markers are read before the delete below, because deleting the resource also
				// removes its markers.
				ArrayList<Map> myMarks = OS2200ProjectUpdate.saveMarkers(pFle);
				// The editor must be closed before the file is deleted. close(false) discards
				// unsaved edits.
				if (closeEd) {
					Display dd = OS2200CorePlugin.myWorkbench.getDisplay();
					final AbstractTextEditor fep = ep;
					dd.syncExec(new java.lang.Runnable() {

						public void run() {

								fep.close(false); // do not save document.
							}
						});
				}
				pFle.delete(true, new NullProgressMonitor()); // delete the
				// original file
				// get file object representing new to be created file
				nf = tProj.getWorkspace().getRoot().getFile(nwPath);
				nf.createLink(tmpPath, IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
				String chSet = nf.getCharset();
				// Japanese conversions get "LETSJ" and all others get "UTF-16". A
				// ResourceException here is logged and the properties are still written.
				if(!chSet.equals("UTF-16")) {
					try {
						if(charConvType.equalsIgnoreCase(CharacterConversion.JAPANESE)) {
							nf.setCharset("LETSJ", new NullProgressMonitor());
						} else
							nf.setCharset("UTF-16",new NullProgressMonitor());
					} catch (ResourceException re) {
						OS2200CorePlugin.logger.info("Resource Exception setting charset",re);
					}
				}
				// these properties can be used to restore the original link
				// later on.
				nf.setPersistentProperty(new QualifiedName("com.fenrenix.tde.core", "TranslationWritten"), charConvType);
				// OriginalRaw and OriginalLink are read back by
				// OS2200Startup.checkForAlteredLinks, which deletes this link and recreates the
				// original one at startup.
				nf.setPersistentProperty(new QualifiedName("com.fenrenix.tde.core", "OriginalRaw"), ptt.toPortableString());
				nf.setPersistentProperty(new QualifiedName("com.fenrenix.tde.core", "OriginalLink"), iLnk.toPortableString());
				OS2200CorePlugin.logger.debug("part opened trace 1");
				// The charset seen right after link creation is kept, to be given back to the
				// original link when it is restored.
				nf.setPersistentProperty(new QualifiedName("com.fenrenix.tde.core", "CharacterSet"), chSet);
				OS2200ProjectUpdate.copyMarks(myMarks, nf);
			}
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error("OS2200Startup.9", ce);
		} catch (IOException ioe) {
			OS2200CorePlugin.logger.error("OS2200Startup.9", ioe);
		} catch (Throwable t) {
			OS2200CorePlugin.logger.error("OS2200Startup.9", t);
		}
		return nf;
	}

	public void partActivated(IWorkbenchPartReference partRef) {
	}

	public void partBroughtToTop(IWorkbenchPart partRef) {
	}

	public void partBroughtToTop(IWorkbenchPartReference partRef) {
	}

	public void partDeactivated(IWorkbenchPartReference partRef) {
	}

	public void partHidden(IWorkbenchPartReference partRef) {
	}

	public void partVisible(IWorkbenchPartReference partRef) {
	}
	public void partInputChanged(IWorkbenchPartReference partRef) { }

    // Method to open a new editor based on the new File
    public static void openNewEditor(IFile ffe, String editorID) {
	final IFile ffx = ffe;
	FileEditorInput fo = new FileEditorInput(ffx);
	final FileEditorInput ffo = fo;
	//We retain the same editor.
	final String edId = editorID;
	Display dd = Display.getDefault();
	dd.syncExec(new Runnable() { 
		public void run() {     
			try{ 
				IWorkbench iW = PlatformUI.getWorkbench();
				IWorkbenchWindow window = iW.getActiveWorkbenchWindow();
				// With no active window, as when called off the UI focus, the last workbench
				// window is used. This throws if no windows exist, and the catch below logs it.
				if (window == null) {
					// take last one
					window = iW.getWorkbenchWindows()[iW.getWorkbenchWindows().length-1];
				}
				IWorkbenchPage pg = window.getActivePage();
				IEditorPart pp = pg.openEditor(ffo, edId); 
				IEditorSite ii = pp.getEditorSite();
				pp.init(ii, ffo);
				pg.addPartListener(new OS2200EditListener(pp)); 
				}catch(PartInitException pie ){
					OS2200CorePlugin.logger.error("OS2200Startup.9", pie);
				} catch (Throwable t) {
					OS2200CorePlugin.logger.error("OS2200Startup.9", t);
				}
					         
			}   
	}); 
	} 
}

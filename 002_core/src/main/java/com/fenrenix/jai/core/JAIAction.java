package com.fenrenix.jai.core;

import com.fenrenix.tde.core.JREEntry;
import com.fenrenix.tde.core.JavaLevels;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * This class is the main action to get things
 *   set up in the project.
 * 
 *   annoteFolder is name of folder created to hold 
 *    annotations used in JAI.
 *  annotePackage is the package name for the folder holding
 *    annotation classes.
 * 
 *  genCodeFolder is the name of folder for code created
 *    during compile.
 *  genCodePackage is the name of the package created for      
 *    generated code.
 *    
 *  annoteClassNameBase is a string containing the base name 
 *     of the class used in a template for an annotation 
 *     specific for a project.
 *  annoteTemplate is an override for the class file for the 
 *     template to be used for  an annotation specific for  
 *     a project.
 *  setTitle the text string for the title of the dialog 
 *     presented to the user.
 *  gendCodePackage is the annotation used to place in class
 *       to identify the package holding generated class
 *       declarations and hence the list of classes.
 */
public class JAIAction {

    public static final String annoteFolder = "os2200annotations";
    public static final String annotePackage = "os2200annotepkg";
    public static final String genCodeFolder = "os2200newcode";
    public static final String genCodePackage = "os2200gencode";
    public String annoteClassNameBase = null;
    static final String classNameVar = "%className";
    static final String os2200Var = "%os2200Path";
    public String annoteTemplate = null;
    public String setTitle = "";
    public String set16Title = "Set16Title";

    public static final String genCodeMoveDecoration = "_genedCode";

    public static final String gendCodePackage = "gencodepackage";
    
    static AbstractTextEditor ate = null;

    public void addMe(IProject projIn) {
    	
        // Add annotations folder - create.
        // add annotation java template.
        // modify template.
        // add classpath entries.
        // add generation output file.
        // build.
        // refresh.

        try {
            IPath projPath = projIn.getFullPath();
            IPath anPath = projPath.append(annoteFolder);
            
            IPath anPkgPath = anPath.append(annotePackage);
            
            IFolder iAnFld = projIn.getWorkspace().getRoot()
                    .getFolder(anPath);
            
            
            IFolder anPkg = projIn.getWorkspace().getRoot()
                    .getFolder(anPkgPath);

            int flLast = 0;
            IJavaProject jProj = JavaCore.create(projIn);
            
            // Put in the Facet and change to 1.5.
            try {
            	FacetConvert fc = new FacetConvert();
            	fc.to15(projIn);
            } catch (NoClassDefFoundError e) {
            	OS2200CorePlugin.logger.debug("NoClassDefFound");
            } catch (Exception ex) {
            	OS2200CorePlugin.logger.debug("Exception", ex);
            }
            
            boolean rootless = JavaClasspathHandler.hasRootlessSrc(jProj);
            
            // See if annotations folder exists.
            if (iAnFld.exists()) {
                // Check for old annotation files and find the highest
                // number following the class name base.
                IResource[] res = anPkg.members();
                for (int rsInd = 0; rsInd < res.length; rsInd++) {
                    if (res[rsInd] instanceof IFile) {
                        String resName = res[rsInd].getName();
                        // Only files whose names start with annoteClassNameBase count; a null base
                        // makes indexOf throw before any number is read.
                        if (resName.indexOf(annoteClassNameBase) == 0) {
                            // The digits between the base and the first dot give the file's index,
                            // e.g. base "Anno" and file "Anno3.java" give "3".
                            String thisInd = resName.substring(
                                    annoteClassNameBase.length(), resName
                                            .indexOf("."));
                            // A non-numeric suffix such as "AnnoX.java" is printed and skipped, so
                            // flLast keeps the highest index parsed so far.
                            try {
                                int thisInt = Integer.parseInt(thisInd);
                                if (thisInt > flLast) {
                                    flLast = thisInt;
                                }
                            } catch (Throwable tt) {
                                System.out.println(tt.getMessage());
                            }
                        }
                    }
                }
            } else {
                // Add the folder to tree and java class path.  
                iAnFld.create(true, true, new NullProgressMonitor());
                anPkg.create(true, true, new NullProgressMonitor());
                JavaClasspathHandler.addSrcDirToClassPath(jProj, 
                	 JAIAction.annoteFolder, rootless);
            }           
            
            
            // Create the annotation class.  
            AptConfig.setGenSrcDir(jProj, JAIAction.genCodeFolder);

            // The new class takes the next index after the highest one found, e.g. existing Anno1
            // and Anno3 give Anno4; with no folder or no matches flLast stays 0 and the name is
            // base + 1.
            String newFileName = annoteClassNameBase + (flLast + 1);

            IPath anAPath = anPkgPath.append(newFileName + ".java");
            IFile wSProj = projIn.getWorkspace().getRoot().getFile(
                    anAPath);
            if (!wSProj.exists()) {
               InputStream ff = getClass().getResourceAsStream(
                        annoteTemplate);
                
                if (ff != null) {
                    // The template is read in chunks until the end of the stream.
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = ff.read(buf)) != -1) {
                        bo.write(buf, 0, n);
                    }
                    byte[] ba = bo.toByteArray();
                    // Bytes are decoded and later re-encoded with the platform default charset.
                    String bas = new String(ba);

                    // Incorporate the annotation name, where applicable.
                    String outBas = doSubs(bas, newFileName, jProj);
                    // The stream holds doSubs output, so the created file's content is whatever
                    // the subclass returns from doSubs.
                    ByteArrayInputStream bs = new ByteArrayInputStream(
                            outBas.getBytes());
                    wSProj.create(bs, true, new NullProgressMonitor());
                } else {
                    OS2200CorePlugin.logger
                            .error(Messages.FenrenixInternal);
                    OS2200CorePlugin.logger.info("Cannot load annotation "
                            + "template:  " + annoteTemplate);
                }
            } else {
                OS2200CorePlugin.logger.error(NLS.bind(Messages.FileNotInProject, 
                		wSProj.getName(), 
                        anPath.toString()));
            }
            
            // Copy ra.xml file into the project.
            if (!projIn.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature")) {
            	// Only projects without the module core nature get ra.xml copied in.
            	JavaClasspathHandler.addFileToProject(projIn, "ra.xml");
            }
            
          
            // Add plugin path in classpath.
            JavaClasspathHandler.addPluginToClasspath(jProj);
            
            // Set source and target compilance to 1.5.
            ProjectFileHandler.setProjectFiveO(jProj);
            
            // Refresh and save.
           projIn.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
           // The classpath and options are saved before annotation processing is enabled below.
           jProj.save(new NullProgressMonitor(), true);
 	      if (projIn.hasNature(
            "org.eclipse.wst.common.modulecore.ModuleCoreNature")) {
           	// Set the generated code output.
            JavaClasspathHandler.setGenCodeOutput(jProj);
        }
            // enable annotation processing - save and build.
            AptConfig.setEnabled(jProj, true);
      
            // Add annotation path to classpath - save and build.
            JavaClasspathHandler.addSrcDirToClassPath(jProj, 
            		JAIAction.genCodeFolder, rootless);
            
            jProj.save(new NullProgressMonitor(), true);
            
            // A clean build followed by a full build runs the annotation processor over all
            // sources with the new settings.
            projIn.build(IncrementalProjectBuilder.CLEAN_BUILD,
            		 new NullProgressMonitor());
            projIn.build(IncrementalProjectBuilder.FULL_BUILD,
            		 new NullProgressMonitor());

            // The generated code output is set again after the builds for module core projects.
            if (projIn.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature")) {
            	// Set the generated code output.
                JavaClasspathHandler.setGenCodeOutput(jProj);
            }

        } catch (CoreException ce) {
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ce);
        } catch (IOException ioe) {
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ioe);
        }
    }
    
   
    /**
     * Function to take the class name base and substitute it in
     * the remaining string, in place of the variable.
     * 
     * This function is to be overridden.
     * 
     * @param rawSource
     * @param className
     * @param projIn
     */
    public String doSubs(String rawSource, String className,
    		IJavaProject projIn) {
    	// Returns an empty string unless overridden, so the created annotation file is empty.
    	return "";
    }

    /**
     * Reverses what addMe set up: disables processing, renames the generated source folder with
     * genCodeMoveDecoration, and sets the compile level to 1.6.
     */
    public void to14(IProject tProj) {
        switchOff(tProj, JavaClasspathHandler.lvl16);
    }

    /**
     * As to14, with the compile level and JRE 1.7.
     */
    public void to17(IProject tProj) {
        switchOff(tProj, "1.7");
    }

    /**
     * Disable processing, move the generated source folder and set the compile level and the JRE
     * of the given Java level.
     */
    void switchOff(IProject tProj, String level) {
        // Disable annotation processing.
    	// Remove the annotations folder from the build path.
    	// Move the generated code folder.
    	// Set the compile level to 1.6.
    	// rebuild and refresh.

    	
        try {
            IProgressMonitor np = new NullProgressMonitor();
            IJavaProject jProj = JavaCore.create(tProj);
            
            IFolder nFpr = null;
            
            boolean rootless = JavaClasspathHandler.hasRootlessSrc(jProj);
            
            String annoteKey = JavaClasspathHandler
            		.findLibInClasspath(jProj, annoteFolder);
            // findLibInClasspath returns "" when the folder is not on the classpath.
            if (!annoteKey.isEmpty()) {
            
            String gensrcDir = AptConfig.getGenSrcDir(jProj);
            // Moved folder name, e.g. "os2200newcode" becomes "os2200newcode_genedCode".
            String newGensrcDir = gensrcDir + JAIAction.genCodeMoveDecoration;
            // Close any open editors in folder being moved.
            closeOpenEditors(tProj, gensrcDir);
            
            IPath projPath = tProj.getFullPath();
 
            IPath nfgPath = projPath.append(newGensrcDir);

            IResource pr = tProj.findMember(gensrcDir);
            
            // Check to see if the target name exists.
            IResource nPr = tProj.findMember(newGensrcDir);
 
            // If the target file exists, ask if it should be removed.
            // if not, go no further.
            boolean goOn = true;
            if (nPr != null) {
                // If a folder with the moved name already exists, the user is asked before it is
                // deleted; answering no leaves the folder and the classpath unchanged.
                goOn = MessageDialog.openQuestion(null, Messages.Set16Title,
                		NLS.bind(
            		 Messages.DeleteCodeQuestion, 
            		 newGensrcDir));
            }
            if (goOn == true) {
                // Delete old files, if present.
                if (nPr != null) {
                    nPr.delete(true, np);
                }
    	      
            jProj.save(np, true);

                // rename the folder.  Both to real world and classpath,
                //  if pr is not null.
                IFolder fpr = null;
                if ((pr != null) && (pr instanceof IFolder)) {
                    fpr = (IFolder) pr;
                    // The move runs only when the generated source member is a folder; otherwise
                    // fpr stays null.
                    fpr.move(nfgPath, true, np);
                }
                
                // Null when nothing was moved and no folder by that name exists; the cast accepts
                // null.
                nFpr = (IFolder) tProj.findMember(newGensrcDir);
                
                // Disable the annotation processing.
                AptConfig.setEnabled(jProj, false);

                // Remove from the classpath.
                // Remove the annoteKey from classpath.  
                Hashtable<String, IClasspathEntry> iCEs = JavaClasspathHandler
						.getClassPathAsHash(jProj);
                // The hash is keyed by classpath path, so removing a key drops that entry when the
                // classpath is written back.
                iCEs.remove(annoteKey);

                // Remove the generated code folder from the classpath and put
                //  the new key on the classpath.  Need the output info from
                //  the generated code key.
                // If not found, no action is required.
                String genSrcKey = JavaClasspathHandler
                		.findLibInClasspath(jProj, gensrcDir);

                if (!genSrcKey.isEmpty()) {
                	// The old entry is read before removal so its output location carries over to
                	// the new entry.
                	IClasspathEntry genICE = iCEs.get(genSrcKey);

                    iCEs.remove(genSrcKey);
                    IPath genOut = genICE.getOutputLocation();

                    if (genOut != null) {
                        // Empty inclusion and exclusion patterns mean no filtering of the moved
                        // folder.
                        IPath[] pths = new IPath[0];
                        IClasspathEntry nce = JavaCore.newSourceEntry(nfgPath,
                        		pths, pths, genOut);
                        iCEs.put(nfgPath.toPortableString(), nce);                 
                    } else {
                        IClasspathEntry nce = JavaCore.newSourceEntry(nfgPath);
                        iCEs.put(nfgPath.toPortableString(), nce);                  }
                } 
              
                // Exclude the moved folder for rootless source.
                if (rootless) {
                	// With rootless source the project root is itself a source folder, so the
                	// moved folder must be excluded from it.
                	iCEs = JavaClasspathHandler.excludePath(iCEs, newGensrcDir,
                    	 projPath); 
                }
                    
                // Put the modified classpath back with the project.
                JavaClasspathHandler.putClasspathBack(iCEs, jProj);
 
                if (fpr != null) {
                    fpr.delete(true, np);
                }
              
            }
            }

            // Set target and source compilance to the level.

            Map<String, String> opts = jProj.getOptions(false);
            // Compliance is set to the level whether or not the classpath step above ran.
            ProjectFileHandler.setCompilanceOptions(opts, level);
            jProj.setOptions(opts);

            // See about setting the target JRE.
            Hashtable<String, JREEntry> jrs = JavaLevels.getJRELevels();
            // The JRE switch needs an entry registered under the level's key with a location;
            // otherwise the user is only warned.
            JREEntry jre = jrs.get(level);

            String jLoc = null;
            if (jre != null) {
                jLoc = jre.getJavaPath();
            }

            if ((jLoc != null) && !jLoc.isEmpty()) {
            	String jName = JavaClasspathHandler.uJRE16.replace(JavaClasspathHandler.lvl16, level);
            	if (!JavaClasspathHandler.findJRE(jName)) {
            		JavaClasspathHandler.makeUJRE(level, jName);
            	}
            	// reset the JRE to the level's JRE for this project.
            	JavaClasspathHandler.setJREClasspath(jProj, jName);
            } else {
                MessageDialog.openWarning(null, Messages.JAIAction_actionDialogTitle,
                        NLS.bind(
                        Messages.JAIAction_missingJRE, level));
            }

            jProj.save(np, true);
            tProj.refreshLocal(IResource.DEPTH_INFINITE, np);

            tProj.build(IncrementalProjectBuilder.CLEAN_BUILD, np);
            tProj.build(IncrementalProjectBuilder.FULL_BUILD, np);
            
            // If nFpr is not null, do a local refresh.
            if (nFpr != null) {
            	// Runs after the builds so the moved folder's local state is refreshed.
            	nFpr.setLocal(true, IResource.DEPTH_INFINITE, new NullProgressMonitor());
            }


        } catch (CoreException ce) {

            OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ce);
        }

    }

    /**
     * Take the target project, and move the generated source back to
     *  a 1.5 version.  
     * 
     *   Check for the moved generated source folder.  If found delete.
     *   Check for annotations folder.  Add to path.
     *   Put the generated source folder back on the path.
     *   Set option for 1.5.
     *   Enable processing.
     *   Build and refresh.
     *   
     * @param tProj
     */
    public void backTo15(IProject tProj) {
    	switchOn(tProj, JavaClasspathHandler.lvl15);
    }

    /**
     * As backTo15, at Java level 1.6.
     */
    public void backTo16(IProject tProj) {
    	switchOn(tProj, JavaClasspathHandler.lvl16);
    }

    /**
     * Put the generated source back and enable processing at the given Java level.
     */
    void switchOn(IProject tProj, String level) {

    	// Restores the layout that to14 changed and turns annotation processing back on.
    	try {
    		IProgressMonitor np = new NullProgressMonitor();
    		IJavaProject jProj = JavaCore.create(tProj);

    		String gensrcDir = AptConfig.getGenSrcDir(jProj);
    		String newGensrcDir = gensrcDir + JAIAction.genCodeMoveDecoration;

    		IPath projPath = tProj.getFullPath();

    		IPath fgPath = projPath.append(gensrcDir);

    		IPath annPath = projPath.append(JAIAction.annoteFolder);

        	// See if the annotations folder exists.
    		IResource anFld = tProj.findMember(JAIAction.annoteFolder);
    		// With no annotations folder, only the level's options are set and the classpath is left
    		// untouched.
    		if (!(anFld instanceof IFolder)) {
    			// The Facet has not been set.
              ProjectFileHandler.setProjectLevel(jProj, level);
    			return;
    		}

    		// Delete the moved generated code folder, if present.
    		IResource pr = tProj.findMember(newGensrcDir);
    		IFolder fpr = null;
    		if ((pr != null) && (pr instanceof IFolder)) {
    			fpr = (IFolder) pr;
    			// The moved copy is deleted; generated code returns when the build below
    			// regenerates it.
    			fpr.delete(true, np);
    		}

    		// Now create the source entry in classpath
    		Hashtable<String, IClasspathEntry> iCEs = JavaClasspathHandler
    		.getClassPathAsHash(jProj);

    		// Remove the annoteKey from classpath.  
    		String annoteKey = JavaClasspathHandler
    		.findLibInClasspath(jProj, JAIAction.annoteFolder);
    		// The existing entry is removed and replaced so that exactly one annotations entry
    		// remains.
    		if (!annoteKey.isEmpty()) {
    			iCEs.remove(annoteKey);
    		}

    		// Add annoteKey to classpath.  

    		IClasspathEntry nCe = JavaCore.newSourceEntry(annPath);
    		// Keys are portable path strings to match how the hash is keyed.
    		iCEs.put(annPath.toPortableString(), nCe);                 

    		// Remove this from the class path as source (if present).
    		String NewgenSrcKey = JavaClasspathHandler
    		.findLibInClasspath(jProj, newGensrcDir);
    		if (!NewgenSrcKey.isEmpty()) {
    			iCEs.remove(NewgenSrcKey);
    		}

    		// Remove this from the class path as source (if present).
    		String genSrcKey = JavaClasspathHandler
    		.findLibInClasspath(jProj, gensrcDir);
    		if (!genSrcKey.isEmpty()) {
    			iCEs.remove(genSrcKey);
    		}

    		// And, put the generated source folder back on class path.
    		IClasspathEntry gCe = JavaCore.newSourceEntry(fgPath);
    		// The generated folder goes back as a plain source entry with no output location of
    		// its own.
    		iCEs.put(fgPath.toPortableString(), gCe);   

    		// Put the modified classpath back with the project.
    		JavaClasspathHandler.putClasspathBack(iCEs, jProj);              

    		// Enable annotations processing.
    		AptConfig.setEnabled(jProj, true);

    		// Set some options
    		ProjectFileHandler.setProjectLevel(jProj, level);

    		jProj.save(np, true);
    		tProj.refreshLocal(IResource.DEPTH_INFINITE, np);

    		tProj.build(IncrementalProjectBuilder.CLEAN_BUILD, np);
    		tProj.build(IncrementalProjectBuilder.FULL_BUILD, np);

    		// The module core output is set after the first build and is followed by a second save
    		// and build.
    		if (tProj.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature")) {
    	      	// Set the generated code output.
                JavaClasspathHandler.setGenCodeOutput(jProj);
    	    }
    		
    		// Save, refresh and build again.
    		jProj.save(new NullProgressMonitor(), true);
    		tProj.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());

    		tProj.build(IncrementalProjectBuilder.CLEAN_BUILD, new NullProgressMonitor());
    		tProj.build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
    		// The cast accepts null, but a file at that path would throw ClassCastException.
    		IFolder gFld = (IFolder) tProj.findMember(gensrcDir);
    		if (gFld != null) {
    			gFld.setLocal(true, IResource.DEPTH_INFINITE, new NullProgressMonitor());
    		}

    	} catch (CoreException ce) {

    		OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ce);
    	}

    }

    /**
     * Closes open editors on files of the project whose
     * path contains genSrc, asking whether to save
     * dirty ones first.
     * @param pProj
     * @param genSrc
     */
    public void closeOpenEditors(IProject pProj, final String genSrc) {

    	try {
    		// The display is needed because editor calls must run on the UI thread.
    		Display dd = OS2200CorePlugin.myWorkbench.getDisplay();

    		IWorkbench iW = OS2200CorePlugin.myWorkbench;
    		IWorkbenchWindow[] windows = iW.getWorkbenchWindows();
    		for (int wnInd = 0; wnInd < windows.length; wnInd++) {
    			IWorkbenchWindow window = windows[wnInd];
    			IWorkbenchPage[] pgs = window.getPages();
    			for (int pgInd = 0; pgInd < pgs.length; pgInd++) {
    				final IWorkbenchPage pg = pgs[pgInd];
    				IEditorReference[] edRefs = pg.getEditorReferences();
    				for (int edInd = 0; edInd < edRefs.length; edInd++) {
    					IEditorInput ieAbs = edRefs[edInd].getEditorInput();
    					if (ieAbs instanceof FileEditorInput) {
    						FileEditorInput iep = (FileEditorInput) ieAbs;
    						IFile pFle = iep.getFile();
    						if (pFle != null) {
    							IProject tProj = pFle.getProject();
    							if ((tProj != null) && (tProj.equals(pProj ))) {
    								IPath fPath = pFle.getFullPath();
    								// Matches by substring, so any path containing genSrc,
    								// including the moved "_genedCode" name, has its editor
    								// closed.
    								if (fPath.toString().indexOf(genSrc) >= 0) {
    									final IEditorReference eRef = edRefs[edInd]; 
    									 // syncExec blocks until the editor is closed, so the
    									 // folder is not moved while an editor is still open.
    									 dd.syncExec(new Runnable() {
    								         public void run() {
    								        	 // Restores the editor if needed; the cast fails on
    								        	 // editors that are not text editors, and the
    								        	 // Exception catch ends the whole scan.
    								        	 ate = (AbstractTextEditor) eRef.getEditor(true);
    								        	 boolean saveit = false;
    								        	 if (ate.isDirty()) {
    								        		 saveit = MessageDialog.openQuestion(null, 
    								        			 Messages.CloseEditorTitle, 
    								        			 NLS.bind(Messages.CloseEditorQuestion, 
    								        			 ate.getEditorInput().getName()));
    								        		 }
    								        	 
    								        	 if (saveit) {
    								        		 ate.doSave(new NullProgressMonitor());
    								        	 }
    								        	 // Closed without a further prompt, because any save
    								        	 // was already decided above.
    								        	 ate.close(false);
    								        }
    								     });
    								} 
    							}
    						}
    					}
    				}
    			}
    		}
    	} catch (PartInitException pe) {
    		OS2200CorePlugin.logger.error("OS2200Startup.1", pe);  
    	} catch (Exception ce) {
    		OS2200CorePlugin.logger.error("OS2200Startup.1", ce);  
    	}

    }
}

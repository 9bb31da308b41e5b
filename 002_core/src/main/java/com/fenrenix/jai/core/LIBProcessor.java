/*
 * Handles the LIB annotation: it describes three path elements for extraction, checks that only
 * one LIB spec exists, and adds the named jar paths to the annotated class's Eclipse Java project
 * classpath. The inherited extractAnnotes fills myRoots through makeRoot, then checkForErrorsLoop
 * runs, then doTheWork uses only the first spec. The checkTheLib helpers also read myRoots.get(0),
 * so they rely on extraction having run first. The project is refreshed after any classpath
 * change.
 */
package com.fenrenix.jai.core;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.Messager;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.util.SourcePosition;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;

public class LIBProcessor extends JAIAnnotationProcessor {
    //  
    // Keywords for each of the entries for the LIB annotation; if you change these, make sure
    // the one you change corresponds to the correct @LIB element name
    //    
    static final String OS2200Path="OS2200Path";
    static final String J2EEPath = "J2EEPath";
    static final String los2200 = "os2200.jar";
    static final String lj2ee = "j2ee.jar";
    static final String BogusPath = "BogPath";
    static final String lboguspath = "bogpath.jar";

    public LIBProcessor(AnnotationProcessorEnvironment env) {
        super(env);
        rootClass=LIB.class;
    }
    
    //
    //  Check if an existing library in os2200.jar or in j2ee.jar is correct
    //  error checks are: (1) is it set, (2) is it of the right form and (3) does the path
    //  point to a file that exists
    //
    public boolean checkTheLib (String libName, String libEnd, SourcePosition callSP) {
        
        boolean goodtogo = true;
        // With no LIB spec, the error is reported at the caller's position; this also guards the
        // get(0) calls in the three checks below.
        if(myRoots.size() < 1) {
            _msgr.printError(callSP, Messages.NoLibSpec);
            return false;
        }
        
        // The && chain stops at the first failure, and the order matters: checkIsCorrect
        // lowercases the path and checkExists builds a File from it, so both need checkIsSet to
        // have proved the path non-null and non-empty.
        goodtogo = goodtogo && checkIsSet(libName,libEnd);
        goodtogo = goodtogo && checkIsCorrect(libName,libEnd);
        goodtogo = goodtogo && checkExists(libName,libEnd);
        return goodtogo;
    }   
    
    public boolean checkIsSet(String libName, String libEnd) {
        
        OS2200CorePlugin.logger.debug("checkIsSet: " + libName +"," + libEnd);
        
        // Only the first spec is read, since checkForErrorsLoop allows at most one LIB per build.
        AnnotationSpec thisSpec = myRoots.get(0);
        String thePath = myRoots.get(0).getStringValue(libName);
        if(thePath==null || thePath.equals("")) {
            String msga = NLS.bind(Messages.NoPath,libEnd);
            _msgr.printError(thisSpec.getSourcePosition(libName), msga);
            return false;
        }
        
        return true;
    }

    public boolean checkIsCorrect(String libName, String libEnd) {

        OS2200CorePlugin.logger.debug("checkIsCorrect: " + libName +"," + libEnd);
        
        AnnotationSpec thisSpec = myRoots.get(0);
        String thePath = thisSpec.getStringValue(libName);
        // Both sides are lowercased, so a path such as C:\LIBS\OS2200.JAR passes for the ending
        // os2200.jar.
        String lowerPath = thePath.toLowerCase();
        if(!lowerPath.endsWith(libEnd.toLowerCase())) {
            String msga = NLS.bind(Messages.PathNotRight,libName,libEnd);
            _msgr.printError(thisSpec.getSourcePosition(libName), msga);
            return false;
        }
        return true;
    }

    public boolean checkExists(String libName, String libEnd) {

        OS2200CorePlugin.logger.debug("checkExists: " + libName +"," + libEnd);
        
        AnnotationSpec thisSpec = myRoots.get(0);
        String thePath = myRoots.get(0).getStringValue(libName);
        // A relative path resolves against the process working directory, not the project.
        File theFile = new File(thePath);
        if(!theFile.exists()){
            String msga = NLS.bind(Messages.PathNotThere,libEnd);
            _msgr.printError(thisSpec.getSourcePosition(libName), msga);
            return false;
        }
        return true;
    }

    //
    //  Check that the top level spec is correctly specified correctly
    //  in this case, only 1 LIB spec per class
    //
    @Override
    public boolean checkForErrorsLoop(ArrayList<JAIAnnotationProcessor> anProcLoop) {
        Messager messager = _env.getMessager();
        boolean goodtogo = true;
        // With two or more specs, every one of them gets the error, not only the extras; zero or
        // one spec passes. This override does not call checkForErrors per spec.
        if(myRoots.size()>1) {
            Iterator<AnnotationSpec> itAN = myRoots.iterator();
            while(itAN.hasNext()){
                AnnotationSpec onAN = itAN.next();
                String msga = Messages.MoreThanOneLib;
                messager.printError(onAN.specSrcPos,msga);
                goodtogo = false;
            }
        }
        return goodtogo;
    }
    
    //
    //  Create the root Annotation Spec
    //
    @Override
    public AnnotationSpec makeRoot() {
        // Each entry is typed String.class so handleAnnotation's class equality test accepts the
        // String values; the empty last argument becomes the template token, and buildTempList
        // skips entries whose token is empty.
        AnnotationSpec mannoteSpec = 
            new AnnotationSpec("LIB", true, "LIB", LIB.class);
        mannoteSpec.addSpecEntry(OS2200Path, String.class.getSimpleName(), String.class, "");
        mannoteSpec.addSpecEntry(J2EEPath, String.class.getSimpleName(), String.class, "");
        mannoteSpec.addSpecEntry(BogusPath, String.class.getSimpleName(), String.class, "");
        return mannoteSpec;
    }

    //
    //  Pick up authority from the top level to make it happen
    //
    @Override
    public void doTheWork() {
        OS2200CorePlugin.logger.debug( "LIBProcessor doTheWork");
        // With no LIB annotation in the build, nothing is changed.
        if(myRoots.size()>0){

            AnnotationSpec anSP =  myRoots.get(0);
            String osPath = anSP.getStringValue(OS2200Path);
            String j2Path = anSP.getStringValue(J2EEPath);
            String bgPath = anSP.getStringValue(BogusPath);
            Declaration decl = anSP.classDecl;
            // Used only in the error message when no project is found; specSrcPos was set by
            // handleAnnotation.
            String annoteFile = anSP.specSrcPos.file().getAbsolutePath();
            
            // If no project is found, the classpath is left alone and an error is logged.
            IProject projon = JavaClasspathHandler.findProject(decl);
            if(projon != null) {
                IJavaProject jProj = JavaCore.create(projon);
                IPath oPath = JavaClasspathHandler.findLibPathInClasspath(jProj,los2200);
                if(osPath != null && !osPath.equals("")) {
                    // The jar is added only when it is missing or its path differs ignoring case;
                    // for example, an existing c:\x\os2200.jar and an annotated C:\X\OS2200.JAR
                    // count as equal, so nothing is added.
                    if (oPath == null || !oPath.toOSString().toLowerCase().equals(osPath.toLowerCase())) {
                        JavaClasspathHandler.addLibToClasspath(osPath,jProj,los2200);
                    }
                }

                IPath jPath = JavaClasspathHandler.findLibPathInClasspath(jProj,lj2ee);
                if(j2Path != null && !j2Path.equals("")) {
                    if (jPath == null || !jPath.toOSString().toLowerCase().equals(j2Path.toLowerCase())) {
                        JavaClasspathHandler.addLibToClasspath(j2Path,jProj,lj2ee);
                    }
                }

                // the bogus path is added without checking the existing classpath
                //
                if(bgPath != null && !bgPath.equals("")) {
                    // Unlike the two entries above, this one is added each time it is set, with no
                    // lookup of an existing entry.
                    JavaClasspathHandler.addLibToClasspath(bgPath,jProj,lboguspath);
                }

                OS2200CorePlugin.logger.debug( "Lib:do the work; about to refresh");
                try {
                    // Refreshes the whole project tree so the workspace sees the changed
                    // classpath; a CoreException is only logged.
                    projon.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
                } catch (CoreException ce) {
                    OS2200CorePlugin.logger.error(Messages.FenrenixInternal,ce);                
                }
                OS2200CorePlugin.logger.debug( "Lib:do the work; about to leave");
            } else {
                OS2200CorePlugin.logger.error(NLS.bind(Messages.NoProjectLib,annoteFile));
            }
           
        }
    }
}

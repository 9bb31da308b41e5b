/*
 * Sets up a new workspace Java project that generates DMS classes through annotation processing.
 * createDMSClassProject drives the steps. makeJavaProject creates and opens the project with the
 * Java nature, empties its raw classpath and hands it to setJREClasspath. A source folder, the
 * plugin classpath and an annotation source folder are then added. A template is filled with the
 * schema path, the source folder and two plugin jar paths, written as DMSClassAnnote.java, and the
 * project is built with annotation processing on. The progress monitor field np is shared by these
 * steps and is only assigned in createDMSClassProject.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

public class DMSClassProject {

	public static final String DMSCTemplate = "DMSClassAnnotationTemplate.txt"; //$NON-NLS-1$
	/**
	 * This is the base name of the generated class; ".java" is appended for the compilation unit.
	 */
	public static String DMSClassName = "DMSClassAnnote"; //$NON-NLS-1$
	String newClassName;
	String DMSAnnoteIn; // template read in
	/**
	 * Set to a NullProgressMonitor in createDMSClassProject; if makeJavaProject is called on its
	 * own first, the Eclipse calls receive null here.
	 */
	IProgressMonitor np;

	static final String classBuilderJar = "classbuilder.jar"; //$NON-NLS-1$

	public IJavaProject makeJavaProject(String projName, String srcFolder) {

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(projName);
			// create throws a CoreException if a project of that name already exists, and this
			// method then logs it and returns null.
			project.create(np);
			project.open(np);
			addJavaNature(project, np);
			IJavaProject javaProj = JavaCore.create(project);

			// start from an empty classpath
			IClasspathEntry[] oCPs = new IClasspathEntry[0];
			// Replacing the raw classpath with an empty array drops any existing entries, so
			// setJREClasspath starts from nothing.
			javaProj.setRawClasspath(oCPs, np);

			JavaClasspathHandler.setJREClasspath(javaProj, ""); //$NON-NLS-1$

			return javaProj;
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Core error creating java project " //$NON-NLS-1$
					+ ce.getMessage());
			// A null return makes getProject throw in createDMSClassProject, and the general catch
			// there logs it and abandons the run.
			return null;
		}
	}

	public void createDMSClassProject(String projName, String srcFolder,
			String schemaPath) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		try {
			np = new NullProgressMonitor();

			IJavaProject javaProj = makeJavaProject(projName, srcFolder);

			IProject project = javaProj.getProject();

			// The folder is created before addSrcDirToClassPath, so the new classpath entry refers
			// to an existing folder.
			ProjectFileHandler.AddNewFolder(project, srcFolder);

			JavaClasspathHandler.addSrcDirToClassPath(javaProj, srcFolder, false);

			JavaClasspathHandler.addPluginToClasspath(javaProj);

			IPackageFragment ipf = addAnnotationFolder(project);

			String dmsClassBuildJar = JAICorePlugin.pluginPath(classBuilderJar);

			IPath dmcPath = JavaClasspathHandler.getEclipseBasedPath(new Path(
					dmsClassBuildJar));

			// If no Eclipse-based path is found, the raw plugin path is kept; otherwise the
			// portable form, which uses forward slashes, goes into the template.
			if (dmcPath != null) {
				dmsClassBuildJar = dmcPath.toPortableString();
			}

			String dmsJar = JAICorePlugin.pluginPath("dmsra.jar"); //$NON-NLS-1$

			IPath dmsPath = JavaClasspathHandler.getEclipseBasedPath(new Path(
					dmsJar));

			if (dmsPath != null) {
				dmsJar = dmsPath.toPortableString();
			}

			// read in the template and fill in the schema, the source folder
			// and the jar paths to create the annotation class
			
			String schemPath;
			
			DMSAnnoteIn = readInTemplate(DMSCTemplate);
			
			// convert backslashes to forward slashes
			
			schemPath = schemaPath.replace("\\", "/");
			
			// Backslashes in the schema path have already been turned into forward slashes, so
			// C:\schemas\db.sch is inserted as C:/schemas/db.sch.
			DMSAnnoteIn = DMSAnnoteIn.replace("%schema", schemPath);

			DMSAnnoteIn = DMSAnnoteIn.replace("%source", srcFolder);

			DMSAnnoteIn = DMSAnnoteIn.replace("%dmsclassjar", dmsClassBuildJar);

			DMSAnnoteIn = DMSAnnoteIn.replace("%dmsjar", dmsJar);

			newClassName = DMSClassName + ".java"; //$NON-NLS-1$
			// force true overwrites an existing DMSClassAnnote.java in the annotation package. A
			// null ipf from addAnnotationFolder fails here and is caught below.
			ipf.createCompilationUnit(newClassName, DMSAnnoteIn, true,
					new NullProgressMonitor());

			// enable annotation processing for the project

			AptConfig.setEnabled(javaProj, true);
			// Annotation processing is switched on before the builds, so the clean build followed
			// by the full build runs the processor over the new class.
			javaProj.save(np, true);
			project.refreshLocal(IResource.DEPTH_INFINITE, np);
			project.build(IncrementalProjectBuilder.CLEAN_BUILD, np);
			project.build(IncrementalProjectBuilder.FULL_BUILD, np);
		
		}
		catch(Exception ce) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("error build project",ce);
			}

	}

	/**
	 * Creates os2200annotations/os2200annotepkg under the project, makes os2200annotations a
	 * source folder, and returns os2200annotepkg as a package fragment; after a CoreException it
	 * logs and returns null.
	 */
	IPackageFragment addAnnotationFolder(IProject project) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

		try {

			IJavaProject javaProj = JavaCore.create(project);

			// annotations folder may be one per project try to create it

			IPath projPath = project.getFullPath();
			IPath anPath = projPath.append("os2200annotations"); //$NON-NLS-1$
			IPath anPkgPath = anPath.append("os2200annotepkg"); //$NON-NLS-1$

			IFolder iAnFld = project.getWorkspace().getRoot().getFolder(anPath);

			IFolder anPkg = project.getWorkspace().getRoot().getFolder(
					anPkgPath);

			// IFolder.create throws if the folder already exists, so a second call on the same
			// project logs and returns null.
			iAnFld.create(true, true, new NullProgressMonitor());

			anPkg.create(true, true, new NullProgressMonitor());

			JavaClasspathHandler.addSrcDirToClassPath(javaProj,
					"os2200annotations", false); //$NON-NLS-1$

			// JavaCore.create yields a package fragment only for a folder inside a source root on
			// the classpath, which is why the classpath entry is added first.
			IPackageFragment ipf = (IPackageFragment) JavaCore.create(anPkg);

			return ipf;
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info(
					"error adding annotation folder", ce);  //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Reads a resource found relative to this class's package and decodes its bytes with the
	 * platform default charset, returning null on an IOException. A missing resource gives a null
	 * stream, and the resulting NullPointerException is not caught here, so it reaches the caller.
	 */
	public String readInTemplate(String fileTempName) {
		OS2200CorePlugin.logger.debug(fileTempName);

		try {

			InputStream ff = this.getClass().getResourceAsStream(fileTempName);

			// available() is only an estimate of the size. The buffer gets 100 extra bytes and is
			// grown when it is full.
			int count = ff.available();
			byte[] buffin = new byte[count + 100];

			OS2200CorePlugin.logger.debug("count "+count+" "+buffin.length); //$NON-NLS-1$ //$NON-NLS-2$
			
			int cntIn = 0;
			int strt = 0;
			int countin = 0;	
			
			// Reading stops only at end of stream (-1).
			while(cntIn != -1){
				// The buffer is grown before reading once it is full, so read is never asked for
				// zero bytes, which would return 0 and loop forever; for example, a 600-byte
				// buffer grows to 1201.
				if (strt == buffin.length) {
					buffin = Arrays.copyOf(buffin, buffin.length * 2 + 1);
				}
				cntIn = ff.read(buffin, strt, buffin.length - strt);
				OS2200CorePlugin.logger.debug(
						"cntIn "+cntIn); //$NON-NLS-1$
				if (cntIn != -1) {
					// strt and countin advance together, so countin is always the number of valid
					// bytes at the front of the buffer.
					countin = countin + cntIn;
					strt = strt + cntIn;
				}				
			}
			
			ff.close();
			OS2200CorePlugin.logger.debug(
					"countin "+countin); //$NON-NLS-1$
			// Decoding only the first countin bytes drops the unused extra capacity.
			String strBuff = new String(buffin,0,countin);
			return strBuff;
		} catch (IOException ioe) {
			OS2200CorePlugin.logger.error(
					Messages.FenrenixInternal, ioe);
		}

		return null;
	}
	
	/**
	 * Adds the Java nature to a project.
	 * 
	 * @exception CoreException
	 *                if this method fails.
	 */
	void addJavaNature(IProject project, IProgressMonitor monitor)
			throws CoreException {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// A cancelled monitor aborts before the project description is touched.
		if (monitor != null && monitor.isCanceled())
			throw new OperationCanceledException();

		// Appends the Java nature to the existing natures rather than replacing them; when it is
		// already present, only one unit of work is reported.
		if (!project.hasNature(JavaCore.NATURE_ID)) {
			IProjectDescription description = project.getDescription();
			String[] prevNatures = description.getNatureIds();
			String[] newNatures = new String[prevNatures.length + 1];
			System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
			newNatures[prevNatures.length] = JavaCore.NATURE_ID;
			description.setNatureIds(newNatures);
			project.setDescription(description, monitor);

		} else {

			if (monitor != null)
				monitor.worked(1);
		}
	}

}

package com.fenrenix.jai.core;

import com.sun.mirror.declaration.Declaration;
import com.fenrenix.tde.core.JREEntry;
import com.fenrenix.tde.core.JavaLevels;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.debug.ui.jres.JREsUpdater;
import org.eclipse.jdt.internal.launching.StandardVMType;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.VMStandin;

/**
 * Java Classpath manipulations used by the tools plugins
 */
public class JavaClasspathHandler {

	/**
	 * String ID of the standard VM install type
	 */
	public static final String standardType = "org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType"; //$NON-NLS-1$
	/**
	 * String ID of JRE CLASSPATH container ID
	 */
	public static final String containerId = "org.eclipse.jdt.launching.JRE_CONTAINER"; //$NON-NLS-1$
	/**
	 * name of the JRE 1.6 install
	 */
	public static final String uJRE16 = "UNISYSJRE1.6"; //$NON-NLS-1$
	/**
	 * name of the JRE 1.5 install
	 */
	public static final String uJRE15 = "UNISYSJRE1.5"; //$NON-NLS-1$
	/**
	 * JRE 1.6 Level ID
	 */
	public static final String lvl16 = "1.6"; //$NON-NLS-1$
	/**
	 * JRE 1.5 Level ID
	 */
	public static final String lvl15 = "1.5"; //$NON-NLS-1$

	static final String deployable = ".deployables"; //$NON-NLS-1$

	/**
	 * add a source directory to the project's classpath if it is not there yet
	 * @param jProj Java project
	 * @param dirIn directory relative to the project
	 * @param rootless true to exclude the directory from the project root source entry
	 */
	public static void addSrcDirToClassPath(IJavaProject jProj,String dirIn, boolean rootless)
	{
		OS2200CorePlugin.logger.debug("add src dir to class"+dirIn); //$NON-NLS-1$
		
		IProject mProj = jProj.getProject();
		IPath projPath = mProj.getFullPath();		
		IPath newPath = projPath.append(dirIn);
		// Keys are portable path strings, so a source entry already at this path is found by exact
		// key and never added twice.
		Hashtable<String, IClasspathEntry> pCPs = JavaClasspathHandler.getClassPathAsHash(jProj);
		IClasspathEntry tDir = pCPs.get(newPath.toPortableString());
		if (tDir == null) {				// nothing found, so add it
			IClasspathEntry tNew = JavaCore.newSourceEntry(newPath);
			pCPs.put(newPath.toPortableString(),tNew);
			// Excluding the new folder from the project-root source entry keeps its files from
			// being compiled twice, once under each entry.
			if (rootless) {
				pCPs = JavaClasspathHandler.excludePath(pCPs,dirIn,projPath);
			}
			JavaClasspathHandler.putClasspathBack(pCPs,jProj);			
		}
	}

	/**
	 * add a directory to the exclusion patterns of the source entry at pPath
	 * @param pCPs classpath Hashtable
	 * @param dirIn directory to exclude
	 * @param pPath path of the source entry to update
	 * @return the updated classpath Hashtable
	 */
	public static Hashtable<String,IClasspathEntry> excludePath(Hashtable<String, IClasspathEntry> pCPs, String dirIn, IPath pPath) {
		
		Collection<IClasspathEntry> cps = pCPs.values();
		IClasspathEntry cpFnd = null;
		for(IClasspathEntry cp : cps ) {
			if (cp.getPath().equals(pPath) && cp.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				cpFnd = cp;
			}
		}
		if (cpFnd != null) {
			// got the one to update
			if (!dirIn.endsWith("/")) { //$NON-NLS-1$
				dirIn += "/"; //$NON-NLS-1$
			}
			IPath pth[] = cpFnd.getExclusionPatterns();
			if (pth.length > 0) {
				for(int ind=0;ind<pth.length;ind++) {
					// If an existing pattern already ends with this folder, the table is returned
					// unchanged, so repeated calls add no duplicates.
					if (pth[ind].toString().endsWith(dirIn)) {
						return pCPs;
					}
				}
			}
			// Classpath entries cannot be changed in place, so a new source entry is built with
			// one more exclusion pattern and the same inclusions and output folder.
			IPath nPth[] = new IPath[pth.length+1];
			if (pth.length > 0) {
				for(int ind=0;ind<pth.length;ind++) {
					nPth[ind] = pth[ind];
				}
			}
			nPth[pth.length] = new Path(dirIn);
			IPath ip[] = cpFnd.getInclusionPatterns();
			IPath nPths;
			IPath op = cpFnd.getOutputLocation();
			nPths = cpFnd.getPath();
			IClasspathEntry nSrc = JavaCore.newSourceEntry(nPths,ip,nPth,op);
			// The replaced entry keeps the same key, so the table stays keyed by path.
			pCPs.remove(nPths.toPortableString());
			pCPs.put(nPths.toPortableString(),nSrc);			
		}
		return pCPs;
	}

	/**
	 * checkfor root src, with no specification
	 * @param jProj Java project
	 * @return true if there is root dir source, false otherwise
	 */
	public static boolean hasRootlessSrc(IJavaProject jProj)
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		IPath jPath = jProj.getPath();
		Hashtable<String, IClasspathEntry> cPes =  getClassPathAsHash(jProj);
		Collection<IClasspathEntry> vals = cPes.values();
		for(IClasspathEntry cp: vals) {
			// A source entry whose path equals the project path means the project root itself is a
			// source folder.
			if (cp.getPath().equals(jPath) && cp.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				return true;
			}
		}
		return false;		
	}

	/**
	 * return the folder of the first source entry found
	 * @param jProj Java project
	 * @return IFolder of the source entry, or null if there is none
	 */
	public static IFolder findSourceFolder(IJavaProject jProj)
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		IClasspathEntry[] vals = jProj.readRawClasspath();
		IResource res = null;
		for(IClasspathEntry cp: vals) {
			if (cp.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				IPath pth = cp.getPath();				
				IProject iProj = jProj.getProject();
				// IPath is immutable and the result is dropped, so pth stays as it was; removing
				// the first segment still turns "/proj/src" into "src" relative to the project.
				pth.makeRelative();
				IPath nRel = pth.removeFirstSegments(1);
				iProj.getFolder(nRel);
				res = iProj.findMember(nRel);
				// Only the first source entry of the classpath is looked at; a root source entry
				// leaves an empty relative path, which does not give a folder, so the result
				// may be null.
				IFolder feld = (res instanceof IFolder) ? (IFolder) res : null;
				return feld;
			}
		}
		return null;
	}

	/**
	 * set the place for generated code
	 * @param jProj jprject to set this on
	 * @param outFolderID Folder value in search for
	 */
	public static void setGenCodeOutput(IJavaProject jProj, String outFolderID) {
		OS2200CorePlugin.logger.debug("setGenCodeOutput "+outFolderID); //$NON-NLS-1$
		String genCodeDir = AptConfig.getGenSrcDir(jProj);
		IPath gCodePath = jProj.getProject().getFullPath().append(genCodeDir);

		Hashtable<String, IClasspathEntry> cPes =  getClassPathAsHash(jProj);
		Collection<IClasspathEntry> CPs = cPes.values();
		IPath ipth;
		IPath ipthDep = null;
		for (IClasspathEntry iCE : CPs) {
			ipth = iCE.getOutputLocation(); 
			if ( ipth != null) {
				// A substring match: the first entry whose output folder path contains
				// outFolderID, for example ".deployables", supplies the output folder for
				// generated code.
				if (ipth.toString().indexOf(outFolderID)>=0){
					ipthDep = ipth;
					break;
				}

			}
		}
		if  (ipthDep != null) {
			IPath[] pths = new IPath[0];
			// Empty inclusion and exclusion arrays make the generated-source folder include
			// everything.
			IClasspathEntry nce = JavaCore.newSourceEntry(gCodePath,pths,pths,ipthDep); 
			String keyer = findLibInClasspath(jProj, genCodeDir);
			// findLibInClasspath returns an empty string when nothing matches.
			if (!keyer.isEmpty()) {
				cPes.remove(keyer);					
			}
			cPes.put(gCodePath.toPortableString(), nce );
			putClasspathBack(cPes,jProj);
		}
	}

	/**
	 * set the place for generated code
	 * @param jProj jprject to set this on
	 */
	public static void setGenCodeOutput(IJavaProject jProj) {
		OS2200CorePlugin.logger.debug("setGenCodeOutput "); //$NON-NLS-1$
		setGenCodeOutput(jProj, deployable);
	}

	/**
	 * add a jar to project's classpath
	 * @param pathIn IPath of jar
	 * @param proj Java project
	 * @param ender end of the classpath entry to replace
	 */
	public static void addJarToClasspath(IPath pathIn, IJavaProject proj, String ender) {
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

		// Absolute paths become library entries; relative ones are taken to start with a classpath
		// variable name and become variable entries.
		if (pathIn.isAbsolute()) {
			addLibToClasspath(pathIn.toPortableString(), proj, ender);
		} else {
			addVarToClasspath(pathIn.toPortableString(), proj, ender);			
		}
	}


	/**
	 * convert a classpath variable path to absolute
	 * @param cvPath ClassPathVariable
	 * @return absolute path
	 */
	public static IPath cvToAbs(IPath cvPath)
	{
		// The first segment is the variable name and the rest is appended to its value, so
		// "ECLIPSE_HOME/plugins/a.jar" becomes "<home>/plugins/a.jar"; an undefined variable gives
		// null.
		IPath endSet = cvPath.removeFirstSegments(1);
		String cpv = cvPath.segment(0);		
		IPath cpvPth = JavaCore.getClasspathVariable(cpv);
		if (cpvPth == null) {
			return null;
		}
		IPath flabs = cpvPth.append(endSet);
		return flabs;	
	}

	/**
	 * get Eclipse ID based path if possible
	 * @param pthIn IPath
	 * @return IPath of based path ID
	 */
	public static IPath getEclipseBasedPath(IPath pthIn)
	{
		OS2200CorePlugin.logger.debug(pthIn.toPortableString());
		IPath homePath = JavaCore.getClasspathVariable("ECLIPSE_HOME"); //$NON-NLS-1$
		OS2200CorePlugin.logger.debug("***** home Path" + homePath.toPortableString()); //$NON-NLS-1$
		// The path is under the home only if all home segments match; for home "/opt/eclipse" and
		// "/opt/eclipse/plugins/x.jar", 2 of 2 match and "ECLIPSE_HOME/plugins/x.jar" is returned,
		// otherwise null.
		int mSegs = homePath.matchingFirstSegments(pthIn);
		OS2200CorePlugin.logger.debug("***** matching segs " + mSegs); //$NON-NLS-1$
		int hSegs = homePath.segmentCount();
		OS2200CorePlugin.logger.debug("***** home segs " + hSegs); //$NON-NLS-1$
		if (mSegs == hSegs) {
			IPath subPath = pthIn.removeFirstSegments(hSegs);
			OS2200CorePlugin.logger.debug("***** trailing path " + subPath.toPortableString()); //$NON-NLS-1$
			IPath hPath = new Path("ECLIPSE_HOME"); //$NON-NLS-1$
			hPath = hPath.append(subPath);
			OS2200CorePlugin.logger.debug("***** new home based path " + hPath.toPortableString()); //$NON-NLS-1$
			return hPath;				
		} 
		return null;
	}

	/**
	 * add plugin to Java project's classpath
	 * @param jProj Java Project to add to
	 */
	public static void addPluginToClasspath(IJavaProject jProj) {
		OS2200CorePlugin.logger.debug("addPlugintoClasspath "); //$NON-NLS-1$
		
		String myPath = JAICorePlugin.pluginPath("JAICore.jar"); //$NON-NLS-1$
		JavaClasspathHandler.addPluginsJarToClasspath(jProj, myPath, "JAICore.jar".toLowerCase()); //$NON-NLS-1$
	}

	/**
	 * add a jar in the plugins directory to classpath
	 * @param jProj Java project to add to
	 * @param jarPath path of jar
	 * @param jarName name of jar
	 */
	public static void addPluginsJarToClasspath(IJavaProject jProj, String jarPath, String jarName) {
		OS2200CorePlugin.logger.debug("addPlugintoClasspath "); //$NON-NLS-1$

		IPath jrPath = new Path(jarPath);

		// now convert to var name if possible
		IPath homePath = JavaCore.getClasspathVariable("ECLIPSE_HOME"); //$NON-NLS-1$
		OS2200CorePlugin.logger.debug("***** home Path" + homePath.toPortableString()); //$NON-NLS-1$
		int mSegs = homePath.matchingFirstSegments(jrPath);
		OS2200CorePlugin.logger.debug("***** matching segs " + mSegs); //$NON-NLS-1$
		int hSegs = homePath.segmentCount();
		OS2200CorePlugin.logger.debug("***** home segs " + hSegs); //$NON-NLS-1$
		// Using the ECLIPSE_HOME variable keeps the entry valid when the workspace is opened from
		// another install location.
		if (mSegs == hSegs) {
			IPath subPath = jrPath.removeFirstSegments(hSegs);
			OS2200CorePlugin.logger.debug("***** trailing path " + subPath.toPortableString()); //$NON-NLS-1$
			IPath hPath = new Path("ECLIPSE_HOME"); //$NON-NLS-1$
			hPath = hPath.append(subPath);
			OS2200CorePlugin.logger.debug("***** new home based path " + hPath.toPortableString()); //$NON-NLS-1$
			JavaClasspathHandler.addVarToClasspath(hPath.toPortableString(), jProj, jarName);			
		} else {
			JavaClasspathHandler.addLibToClasspath(jarPath, jProj, jarName.toLowerCase());
		}		
	}

	/**
	 * add a File to a Project
	 * @param projIn IProject
	 * @param flName name of file
	 */
	public static void addFileToProject(IProject projIn, String flName) {
		try {
			OS2200CorePlugin.logger.debug("addFiletoProject " + flName); //$NON-NLS-1$
			IPath projPath = projIn.getLocation();
			IPath ftgpath = projPath.append(flName);
			File fout = new File(ftgpath.toOSString());
			// The file is created if absent; an existing file is overwritten by the stream opened
			// next.
			fout.createNewFile();
			FileOutputStream ffr = new FileOutputStream(fout);
			// open a local file stream
			InputStream res = JAICorePlugin.getDefault().openStream(new Path(flName));
			if  (res != null) {
				// available() only sizes the buffer; reads repeat until end of stream, so the
				// whole resource is copied.
				int howLong = res.available();
				byte[] cpyBuf = new byte[Math.max(howLong, 1)];
				int lnger;
				while ((lnger = res.read(cpyBuf)) != -1) {
					ffr.write(cpyBuf,0,lnger);
				}
				res.close();
				ffr.flush();
				ffr.close();				
			} else {
				OS2200CorePlugin.logger.info(flName + " could not be made as stream"); //$NON-NLS-1$
				OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			}
		} catch (FileNotFoundException fnf) {
			OS2200CorePlugin.logger.info("error creating ra.xml \n"+fnf.getMessage()); //$NON-NLS-1$
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
		} catch (IOException fnf) {
			OS2200CorePlugin.logger.info("error creating ra.xml \n"+fnf.getMessage()); //$NON-NLS-1$
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
		}
	}

	/**
	 * get a projects classpath as a Hashtable
	 * @param jProj Java Project
	 * @return classpath Hashtable
	 */
	public static Hashtable<String, IClasspathEntry> getClassPathAsHash(IJavaProject jProj)
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		if (jProj!= null) {
			OS2200CorePlugin.logger.debug(jProj.getProject().getName());
			// Entries are keyed by portable path, so two raw entries with the same path keep only
			// the later one; putClasspathBack puts them back in the original order.
			IClasspathEntry[] ces = jProj.readRawClasspath();
			// A null array is only logged; the next line still reads its length.
			if (ces == null) {
				OS2200CorePlugin.logger.debug("ces is null"); //$NON-NLS-1$
			}
			int lnCes = ces.length;
			OS2200CorePlugin.logger.debug("ces is " + ces.length); //$NON-NLS-1$
			Hashtable<String,IClasspathEntry> hCes = new Hashtable<String, IClasspathEntry>();
			for (int ff = 0;ff<lnCes;ff++) {
				IClasspathEntry ro = ces[ff];
				String ky = ro.getPath().toPortableString();
				hCes.put(ky,ro);
			}
			return hCes;
		} else {
			OS2200CorePlugin.logger.debug("jProj is null"); //$NON-NLS-1$
			return new  Hashtable<String, IClasspathEntry>();		// return an empty one
		}
	}


	/**
	 * find all files of Suffix in project
	 * @param projon Project
	 * @param flEnd String File Suffix search for
	 * @return ArrayList of IFiles found
	 */
	public static ArrayList<IFile> findFilesEndingInProject(IProject projon, String flEnd)
	{
		try {
			String flEndName = flEnd.toLowerCase();			
			ArrayList<IFile> fls = new ArrayList<IFile>();
			IFolder ifld;
			String prPath = projon.getLocation().toOSString().toLowerCase();
			OS2200CorePlugin.logger.debug("findProject: prPath,resPath  "+prPath+","+flEndName); //$NON-NLS-1$
			// Only folders below the project are searched; files directly in the project root are
			// never returned.
			IResource[] mems = projon.members();
			for (int mId = 0;mId<mems.length;mId++) {
				if (mems[mId] instanceof IFolder) {
					ifld = (IFolder) mems[mId];
					fls = JavaClasspathHandler.SearchFolderforFiles(flEndName, ifld, fls);
				} 
			}
			return fls;				
		} catch (CoreException ioe) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ioe);
			OS2200CorePlugin.logger.info("Exception looking for project ",ioe);//$NON-NLS-1$ 
		}
		return null;		
	}


	/**
	 * search one folder for files the File Suffix
	 * @param fileName String File Suffix
	 * @param iFld IFolder folder to search
	 * @param flList ArrayList of IFiles found
	 * @return ArrayList of IFiles found
	 */
	public static ArrayList<IFile> SearchFolderforFiles(String fileName, IFolder iFld, ArrayList<IFile> flList)
	{
		try {
			OS2200CorePlugin.logger.debug(iFld.toString());
			IResource[] mems = iFld.members();
			IFile imem;
			IFolder ifld;
			String flNam;
			for (int mInd = 0; mInd < mems.length; mInd++) {
				if (mems[mInd] instanceof IFile) {
					imem = (IFile) mems[mInd];
					flNam = imem.getName();
					// Matching is case-insensitive because the suffix is lowercased by the caller
					// and the name here.
					if (flNam.toLowerCase().endsWith(fileName)) {
						flList.add(imem);							
					}
				}
				if (mems[mInd] instanceof IFolder) {
					ifld = (IFolder) mems[mInd];
					flList = JavaClasspathHandler.SearchFolderforFiles(fileName, ifld, flList);
				}					
			}
			OS2200CorePlugin.logger.debug("not found for "+iFld.toString());//$NON-NLS-1$ 
			return flList;
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.info("Exception searching folders ",ce);//$NON-NLS-1$ 
		}
		return null;
	}


	/**
	 * find the project that this IDeclaration is in 
	 * @param classDec IDeclaration class to find
	 * @return IProject with this IDeclaration in it
	 */
	public static IProject findProject(Declaration classDec)
	{				
		try {
			OS2200CorePlugin.logger.debug("doing find project with "+classDec.getSimpleName()); //$NON-NLS-1$
			File fll = classDec.getPosition().file();
			// The canonical lowercased path is compared against folder locations ignoring case, so
			// paths differing only in case count as the same file.
			String resPath = fll.getCanonicalPath().toLowerCase();
			OS2200CorePlugin.logger.debug("findProject: resPath  "+resPath); //$NON-NLS-1$
			IWorkspace ww = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot wr = ww.getRoot();									
			IResource[] projs = wr.members();
			IFile srcRes;
			IFolder ifld;
			for (int iRes = 0; iRes < projs.length; iRes++) {
				// Workspace root members are taken to be projects; closed projects are skipped
				// because their members cannot be read.
				IProject projon = (IProject) projs[iRes];
				String prPath = projon.getLocation().toOSString().toLowerCase();
				OS2200CorePlugin.logger.debug("findProject: prPath,resPath  "+prPath+","+resPath); //$NON-NLS-1$
				if (projon.isOpen()) {
					IResource[] mems = projon.members();
					for (int mId = 0;mId<mems.length;mId++) {
						if (mems[mId] instanceof IFolder) {
							ifld = (IFolder) mems[mId];
							srcRes = JavaClasspathHandler.SearchFolder(resPath, ifld);
							if (srcRes != null) {
								return srcRes.getProject();
							}
						} 
					}					
				}				
			}
		} catch (IOException ioe) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ioe);
			OS2200CorePlugin.logger.info("Exception looking for project ",ioe);//$NON-NLS-1$ 
		} catch (CoreException ioe) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ioe);
			OS2200CorePlugin.logger.info("Exception looking for project ",ioe);//$NON-NLS-1$ 
		}
		
		return null;		
	}

	// recursive search into sub-folders
	/**
	 * search through folder for an IDeclaration
	 * @param resPath the path of the file for the Declaration
	 * @param iFld an IFolder
	 * @return matching IFile if found
	 */
	public static IFile SearchFolder(String resPath, IFolder iFld)
	{
		try {
			OS2200CorePlugin.logger.debug(iFld.toString());
			String ifpath = iFld.getFullPath().toOSString().toLowerCase();
			OS2200CorePlugin.logger.debug("find "+ifpath+" in "+resPath);//$NON-NLS-1$
			// A folder whose workspace path is not part of the file path cannot contain the file,
			// so its subtree is skipped.
			int ipind = resPath.indexOf(ifpath);
			if (ipind < 0) {
				OS2200CorePlugin.logger.debug("path not found"); //$NON-NLS-1$
				return null;
			}
			IResource[] mems = iFld.members();
			IFile imem,srcRes;
			IFolder ifld;
			String aPath;
			for (int mInd = 0; mInd < mems.length; mInd++) {
				if (mems[mInd] instanceof IFile) {
					imem = (IFile) mems[mInd];
					aPath = imem.getLocation().toOSString();
					if (aPath.equalsIgnoreCase(resPath)) {
						return imem;
					}
				}
				if (mems[mInd] instanceof IFolder) {
					ifld = (IFolder) mems[mInd];
					srcRes = SearchFolder(resPath, ifld);
					if (srcRes != null) {
						return srcRes;	
					}
				}					
			}
			OS2200CorePlugin.logger.debug("not found for "+iFld.toString());//$NON-NLS-1$ 
		} catch (CoreException ce) {
			OS2200CorePlugin.logger.info("Exception searching folders ",ce);//$NON-NLS-1$ 
		}
		return null;
	}


	/**
	 * add jar to Java Project's ClassPath 
	 * @param libPath to jar
	 * @param jProj java project to add to
	 * @param libEnd End of Jar
	 */
	public static void addLibToClasspath(String libPath, IJavaProject jProj, String libEnd)
	{
		OS2200CorePlugin.logger.debug("addLibToClasspath:  "+ libPath + "," + libEnd);			 //$NON-NLS-1$
		IPath myPath = new Path(libPath);
		Hashtable<String,IClasspathEntry> pCPs = JavaClasspathHandler.getClassPathAsHash(jProj);
		IClasspathEntry tNew;
		Set<String> keys = pCPs.keySet();
		String keyfound = null;
		for (String st:keys) {
			// The first key ending with libEnd, ignoring case, is removed so an older copy of the
			// same jar is replaced rather than kept alongside.
			if (st.toLowerCase().endsWith(libEnd.toLowerCase())) {
				keyfound = st;
				break;
			}
		}
		if (keyfound != null) {
			pCPs.remove(keyfound);
		}
		tNew = JavaCore.newLibraryEntry(myPath,null,null);
		pCPs.put(myPath.toPortableString(), tNew);
		JavaClasspathHandler.putClasspathBack(pCPs,jProj);
	}


	/**
	 * add jar to Java Project's ClassPath 
	 * @param varPath to jar
	 * @param jProj java project to add to
	 * @param libEnd End of Jar
	 */
	public static void addVarToClasspath(String varPath, IJavaProject jProj, String libEnd)
	{
		OS2200CorePlugin.logger.debug("addLibToClasspath:  "+ varPath + "," + libEnd);			 //$NON-NLS-1$
		IPath myPath = new Path(varPath);
		Hashtable<String, IClasspathEntry> pCPs = JavaClasspathHandler.getClassPathAsHash(jProj);
		IClasspathEntry tNew;
		Set<String> keys = pCPs.keySet();
		String keyfound = null;
		for (String st:keys) {
			if (st.toLowerCase().endsWith(libEnd.toLowerCase())) {
				keyfound = st;
				break;
			}
		}
		if (keyfound != null) {
			pCPs.remove(keyfound);
		}
		tNew = JavaCore.newVariableEntry(myPath,null,null);		
		pCPs.put(myPath.toPortableString(), tNew);
		JavaClasspathHandler.putClasspathBack(pCPs,jProj);
	}


	/**
	 * find if a source classpath entry ends with 'folder' 
	 * @param jProj Java Project to search in
	 * @param folder to find
	 * @return entry if found, <code>null</code> otherwise
	 */
	public static IClasspathEntry findSrcInClasspath(IJavaProject jProj, String folder)
	{
		OS2200CorePlugin.logger.debug("source dir "+folder);
		Hashtable<String, IClasspathEntry> pCPs = JavaClasspathHandler.getClassPathAsHash(jProj);
		Set<String> keys = pCPs.keySet();
		String keyfound = ""; //$NON-NLS-1$
		for (String st:keys) {
			// Only the first key in hash order that ends with folder is checked; if it is not a
			// source entry, null is returned even when another matching key is one.
			if (st.toLowerCase().endsWith(folder.toLowerCase())) {
				keyfound = st;
				break;
			}
		}
		if (keyfound.equals("")) { //$NON-NLS-1$
			return null;
		}
		IClasspathEntry fnc = pCPs.get(keyfound);
		int kind = fnc.getEntryKind();
		if (kind == IClasspathEntry.CPE_SOURCE) {
			return fnc;
		}
		return null;
	}
	/**
	 * find if a classpath entry ends with 'jar' 
	 * @param jProj Java Project to search in
	 * @param libEnd End of Jar to find
	 * @return Key of the entry if found, empty String otherwise
	 */
	public static String findLibInClasspath(IJavaProject jProj, String libEnd)
	{
		OS2200CorePlugin.logger.debug("findLibInClasspath: "+libEnd); //$NON-NLS-1$
		Hashtable<String, IClasspathEntry> pCPs = JavaClasspathHandler.getClassPathAsHash(jProj);
		Set<String> keys = pCPs.keySet();
		String keyfound = ""; //$NON-NLS-1$
		for (String st:keys) {
			if (st.toLowerCase().endsWith(libEnd.toLowerCase())) {
				keyfound = st;
				break;
			}
		}
		return keyfound;
	}
	/**
	 * find if a classpath entry ends with 'libEnd' 
	 * @param jProj Java Project to search in
	 * @param libEnd to find
	 * @return path of the entry if found, <code>null</code> otherwise
	 */
	public static IPath findLibPathInClasspath(IJavaProject jProj, String libEnd)
	{
		OS2200CorePlugin.logger.debug("findLibInClasspath: "+libEnd); //$NON-NLS-1$
		Hashtable<String, IClasspathEntry> pCPs = JavaClasspathHandler.getClassPathAsHash(jProj);
		Set<String> keys = pCPs.keySet();
		String keyfound = ""; //$NON-NLS-1$
		IPath oPath = null;
		for (String st:keys) {
			if (st.toLowerCase().endsWith(libEnd.toLowerCase())) {
				keyfound = st;
				break;
			}
		}
		if (!keyfound.equals("")) { //$NON-NLS-1$
			IClasspathEntry fnc = pCPs.get(keyfound);
			oPath = fnc.getPath();
		}
		return oPath;
	}

	/**
	 * print out complete classpath to System.out
	 * @param jProj Java Project to use
	 */
	public static void dumpCP(IJavaProject jProj)
	{
		dumpCP(jProj," "); //$NON-NLS-1$
	}

	/**
	 * print out complete classpath to System.out
	 * @param jProj Java Project to use
	 * @param firstLine to print before dumping the classpath
	 */
	public static void dumpCP(IJavaProject jProj, String firstLine)
	{
		try {
			System.out.println("\n"+firstLine); //$NON-NLS-1$
			IClasspathEntry[] ces = jProj.getRawClasspath();
			String oup;
			for (int cInd = 0; cInd < ces.length; cInd++) {
				oup = ces[cInd].getPath().toPortableString() + " ";//$NON-NLS-1$
				if (ces[cInd].getOutputLocation() != null) {
				     oup += ces[cInd].getOutputLocation().toPortableString();
				}
				System.out.println(oup);
			}
		} catch (JavaModelException jme) {
			// do nothing
		}
	}

	/**
	 * put classpath back in Java Project
	 * @param jCPs Hashtable containing replacement classpath info
	 * @param jProj to replace the Classpath
	 */
	public static void putClasspathBack(Hashtable<String,IClasspathEntry> jCPs, IJavaProject jProj)
	{
		OS2200CorePlugin.logger.debug("putClasspathBack"); //$NON-NLS-1$
		try {
			// Entries keep their place in the former classpath; new ones are put after them.
			List<IClasspathEntry> ordered = new ArrayList<IClasspathEntry>();
			for (IClasspathEntry old : jProj.readRawClasspath()) {
				IClasspathEntry now = jCPs.get(old.getPath().toPortableString());
				if (now != null && !ordered.contains(now)) {
					ordered.add(now);
				}
			}
			for (IClasspathEntry now : jCPs.values()) {
				if (!ordered.contains(now)) {
					ordered.add(now);
				}
			}
			IClasspathEntry[] oCPs = ordered.toArray(new IClasspathEntry[ordered.size()]);
			jProj.setRawClasspath(oCPs, new NullProgressMonitor());
			OS2200CorePlugin.logger.debug("Exit putClasspathBack"); //$NON-NLS-1$
		} catch (Throwable jme) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("error putting classpath back",jme);//$NON-NLS-1$ 
		}
	}

	/**
	 * make sure that the java version 1.5 and 1.6 JREs are available
	 */
	public static void setJREs() { 
		OS2200CorePlugin.logger.debug("setJREs");
		if (!findJRE(JavaClasspathHandler.uJRE16)) {
			makeUJRE(JavaClasspathHandler.lvl16,JavaClasspathHandler.uJRE16);
		}
		if (!findJRE(JavaClasspathHandler.uJRE15)) {
			makeUJRE(JavaClasspathHandler.lvl15,JavaClasspathHandler.uJRE15);
		}
	}

	/**
	 * replace the JRE container entry of the project's classpath
	 * @param joPro Java project
	 * @param myLibName name of the JRE, or blank for the default JRE
	 */
	public static void setJREClasspath(IJavaProject joPro, String myLibName) {
		OS2200CorePlugin.logger.debug("setJREClasspath "+myLibName);				 //$NON-NLS-1$
		Hashtable<String, IClasspathEntry> cPs = JavaClasspathHandler.getClassPathAsHash(joPro);
		Set<String> keys = cPs.keySet();
		String goodKey = null;
		for (String kb : keys) {
			// The first key containing the JRE container ID is replaced, so a project ends up with
			// a single JRE container entry.
			if (kb.indexOf(JavaClasspathHandler.containerId)>=0) {
				goodKey = kb;
				break;
			}
		}
		IPath newPath = new Path(JavaClasspathHandler.containerId);
		// A blank name leaves the bare container path, which selects the workspace default JRE.
		if (myLibName.trim().length()>0) {
			newPath= newPath.append(JavaClasspathHandler.standardType);
			newPath = newPath.append(myLibName);
		}
		IClasspathEntry newConPathEntry = JavaCore.newContainerEntry(newPath);
		if ( goodKey != null) {
			cPs.remove(goodKey);
		}
		cPs.put(newPath.toPortableString(), newConPathEntry);
		JavaClasspathHandler.putClasspathBack(cPs, joPro);
	}

	/**
	 * find a JRE of this name
	 * @param myName of the JRE
	 * @return true if internal JRE found, otherwise false
	 */
	public static boolean findJRE(String myName) {
		IVMInstallType[] types= JavaRuntime.getVMInstallTypes();
		for (int i = 0; i < types.length; i++) {
			IVMInstallType type= types[i];
			String typ = type.getId();
			if (typ.equals(JavaClasspathHandler.standardType) ) {
				IVMInstall vm = type.findVMInstallByName(myName);
				if (vm != null) {
					return true;
				}
				// Only the first install type with the standard ID is searched.
				break;
			}			
		}
		return false;
	}

	/**
	 * register a JRE of the given level under the given name, keeping the current default JRE
	 * @param uLvl Java level of the JRE
	 * @param uName name of the JRE
	 */
	public static void makeUJRE(String uLvl,String uName) {
		IVMInstall  org;  
		IVMInstallType o = new StandardVMType ();
		List<IVMInstall> standins = new ArrayList<IVMInstall>();
		IVMInstallType[] types= JavaRuntime.getVMInstallTypes();

		for (int i = 0; i < types.length; i++) {
			IVMInstallType type= types[i];
			String typ = type.getId();
			if (typ.equals(JavaClasspathHandler.standardType) ) {
				o = type;
				IVMInstall[] installs = type.getVMInstalls();
				for (int j = 0;j < installs.length; j++) {
					IVMInstall install = installs[j];
					// All existing standard installs are passed to the updater as well, so they
					// stay registered beside the new one.
					standins.add(new VMStandin(install));
				}				
			}			
		}
		
		org = JavaRuntime.getDefaultVMInstall();			
		// With no default JRE the first existing install is used, which needs at least one
		// standard install to be present.
		if (org == null) {
			org = standins.get(0);
		}

		Hashtable<String, JREEntry> jrs = JavaLevels.getJRELevels();
		if (jrs == null) {
			return;
		}

		JREEntry jre = jrs.get(uLvl);
		String jLoc = null;
		if (jre != null) {
			jLoc = jre.getJavaPath();
		}
		// A JRE is only registered when a location for that level is configured and not empty;
		// otherwise nothing changes.
		if ((jLoc != null) && !jLoc.isEmpty()) {
			IVMInstall vma = ((IVMInstallType) o).createVMInstall(uName);
			vma.setInstallLocation(new File(jLoc));
			vma.setName(uName);
			standins.add(vma);
			JREsUpdater updater = new JREsUpdater();
			IVMInstall[] vms = new IVMInstall[standins.size()];
			vms = standins.toArray(vms);
			// The current default is passed back so adding this JRE keeps the same default.
			updater.updateJRESettings(vms,org);
		}				
	}
	
	/**
	 * return so many spaces in a String
	 * @param many Number of spaces
	 * @return String of many spaces;
	 */
	static public String spaces(int many) {
		// A negative count throws NegativeArraySizeException; zero gives an empty string.
		char spcs[] = new char[many];
		Arrays.fill(spcs, ' ');
		return new String(spcs);
	}

}

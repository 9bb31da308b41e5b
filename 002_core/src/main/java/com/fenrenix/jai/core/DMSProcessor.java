/*
 * Handles DMS annotations. It checks the annotation's path values, adds the runtime jar to the
 * project's classpath, and uses file timestamps to decide whether the generated classes must be
 * rebuilt. When a rebuild is due, DoWork opens a progress dialog. Its operation loads a class
 * builder from the class-build jar by reflection, generates classes into the output folder,
 * refreshes the project, then runs Ant on that folder's build.xml. The static building and
 * lastErrorBuild fields are shared by every instance: one stops a second build from starting, the
 * other stops retries after a failure until a source file changes.
 */
package com.fenrenix.jai.core;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.Declaration;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.IDynamicVariable;
import org.eclipse.core.variables.IValueVariable;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.Bundle;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DMSProcessor extends JAIAnnotationProcessor
{	
	/**
	 * Annotation member names. makeRoot registers each one as a String entry defaulting to empty,
	 * and the rest of the class reads the values back with getStringValue under these keys.
	 */
	static final String schema="schemaxml";
	static final String opPath="dmsfolder";
	static final String dmsClassBuildJarPath="dmsclassbuildjar";
	static final String dmsJarPath="dmsjar";
	/**
	 * Name of an Eclipse string variable whose value doTheWork parses as an int and adds to
	 * millisecond timestamps, so it acts as a delay in milliseconds.
	 */
	static final String delayVariable="com.fenrenix.jai.core.delayTimeDMS";
	/**
	 * Both file names start with the separator so they can be appended straight onto the output
	 * folder's OS path.
	 */
	final static String antBuildFile=File.separator+"build.xml";
	final static String antListenerFile=File.separator+"msgBuild.txt";
	/**
	 * Listener class name handed to AntRunner.addBuildListener by setMessageFile.
	 */
	final static String antListnerName="com.fenrenix.log.AntBuildListen";
	/**
	 * Wall-clock milliseconds of the most recent failed class build or Ant run, 0 if none.
	 * doTheWork only rebuilds when its trigger time is later than this, so a failure is not
	 * retried until a file changes.
	 */
	static long lastErrorBuild=0;	
	/**
	 * Set while the build operation runs. doTheWork skips starting a new DoWork while it is true.
	 */
	static boolean building=false;
	String bigMsg;
	final static String dmsHeader="dmsSchemaSubschema";
	final static String idDiv="identificationDivision";
	/**
	 * Element name whose text getSSName returns as the subschema name.
	 */
	final static String ssNameTag="subschemaName";
	
	//Ant jars looked up in the lib folder of the org.apache.ant bundle
	static String[] antJarList={"ant.jar",  "ant-nodeps.jar", "ant-apache-oro.jar", "ant-jai.jar",
								 "ant-junit.jar", "ant-jsch.jar", "ant-weblogic.jar", "ant-antlr.jar",								
								"ant-launcher.jar", "ant-netrexx.jar", "ant-trax.jar", "ant-apache-bsf.jar",
								"ant-jmf.jar", "ant-jdepend.jar", "ant-swing.jar",
								 "ant-starteam.jar", "ant-commons-net.jar", "ant-stylebook.jar"
								};
	
	//Source classpath entry found by checkIsSource
	IClasspathEntry DMSClassSrcEntry=null;
	

	/**
	 * rootClass, inherited from the superclass, is set to DMS.class, the same annotation type that
	 * makeRoot describes.
	 */
	public DMSProcessor(AnnotationProcessorEnvironment env) {
		super(env);
		rootClass=DMS.class;
	}

	/**
	 * The && chain stops at the first failure, so checkExists only sees a value checkIsSet found
	 * non-null and non-empty, and at most one error is printed per member.
	 */
	public boolean checkThePath(String libName, AnnotationSpec thisSpec)
	{
		boolean goodtogo=true;
		goodtogo= goodtogo && checkIsSet(libName,thisSpec );
		goodtogo= goodtogo && checkExists(libName,thisSpec );
		return goodtogo;
	}
	
	/**
	 * Same short-circuit as checkThePath: checkIsSource runs only when the member has a value.
	 */
	public boolean checkSourceFolder(String srcPath,AnnotationSpec thisSpec)
	{
		boolean goodtogo=true;
		goodtogo= goodtogo &&checkIsSet(srcPath,thisSpec );
		goodtogo= goodtogo &&checkIsSource(srcPath,thisSpec );
		return goodtogo;
	}
	
	/**
	 * Gives 0 when the folders or file handles are null. A project that was never built therefore
	 * yields 0, and the lastBuild clause in doTheWork cannot fire.
	 */
	long lastAnnoteFileBuild(IProject projon)
	//Return the last modified time of the os2200annotepkg.DMSClass.class file
	{
		IFolder folder=projon.getFolder("bin");
		if (folder!=null)
		{
			IFolder packageFolder=folder.getFolder("os2200annotepkg");
			if (packageFolder!=null)
			{
				IFile classFile=packageFolder.getFile(DMSClassProject.DMSClassName+".class");
				if (classFile!=null)
				{
					File classFileIo=classFile.getRawLocation().toFile();
					long time= classFileIo.lastModified();
					return time;
				}
			}
		}	
		return 0L;
	}
	
	/**
	 * Returns null in four cases: two or more tags (error printed), no tag, a tag with no child
	 * text, or a parse failure (error printed at the schema member's position).
	 */
	String getSSName(IPath ssPath, AnnotationSpec onSpec)
	//Locate the subschemaName tag and read its value
	{
		OS2200CorePlugin.logger.debug("");
		
		try {
			File schemaFile=ssPath.toFile();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    Document doc = db.parse(schemaFile);
		    // Normalizing merges adjacent text nodes, so the element's first child carries the
		    // whole name rather than a fragment.
		    doc.getDocumentElement().normalize();
		    NodeList nl=doc.getElementsByTagName(ssNameTag);
		    if(nl.getLength()>1)
		    {
		    	OS2200CorePlugin.logger.debug("returning nul ss Name");
		    	_msgr.printError(onSpec.getSourcePosition(schema), "More than one sub schema name tag found");
		    	return null;
		    }
		    // With zero matching tags, item(0) is null and fails the instanceof test, so the
		    // method returns null without printing an error.
		    Node item=nl.item(0);
		   
		    if(item instanceof Element)
		    {
		    	Element element = (Element)item;
			    Node firstChild=element.getFirstChild();
			    // Surrounding whitespace is removed, e.g. "  SS1\n" becomes "SS1".
			    String name=firstChild==null?null:firstChild.getNodeValue();
			    if(name!=null)
			    	return name.trim();			    	
		    }
			
		} catch (DOMException e) {
		    OS2200CorePlugin.logger.error("error Getting ssName",e);
			_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
		} catch (ParserConfigurationException e1) {
		    OS2200CorePlugin.logger.error("error Getting ssName",e1);
			_msgr.printError(onSpec.getSourcePosition(schema), e1.getLocalizedMessage());
		} catch (SAXException e2) {
		    OS2200CorePlugin.logger.error("error Getting ssName",e2);
			_msgr.printError(onSpec.getSourcePosition(schema), e2.getLocalizedMessage());
		} catch (IOException e3) {
		    OS2200CorePlugin.logger.error("error Getting ssName",e3);
			_msgr.printError(onSpec.getSourcePosition(schema), e3.getLocalizedMessage());
		}
		OS2200CorePlugin.logger.debug("returning nul ss Name");
		return null;
		
	  }	    
	
	/**
	 * Looks the member's value up as a source folder on the project's classpath. As a side effect
	 * it stores the match in DMSClassSrcEntry, which stays null when the folder is not found.
	 */
	public boolean checkIsSource(String srcPath,AnnotationSpec thisSpec)
	{
		OS2200CorePlugin.logger.debug("");
		Declaration decl=thisSpec.classDecl;
		String srcPVal=thisSpec.getStringValue(srcPath);			
		//locate the project
		IProject iProj=JavaClasspathHandler.findProject(decl);
		IJavaProject jProj=JavaCore.create(iProj);
		//find the source in the classpath
		DMSClassSrcEntry =JavaClasspathHandler.findSrcInClasspath(jProj, srcPVal);
		if (DMSClassSrcEntry==null) 
		{
			String message=NLS.bind(Messages.DMSProcessor_5,srcPVal);
			//source not found...error
			_msgr.printError(thisSpec.getSourcePosition(srcPath), message);
			return false;
		}
		return true;
	}

	/**
	 * Checks the schema file, the class-build jar and the runtime jar in that order, stopping at
	 * the first failure. The output folder member is not checked here.
	 */
	@Override
	public boolean checkForErrors(AnnotationSpec thisSpec,ArrayList<JAIAnnotationProcessor> anProcLoop ) {
		OS2200CorePlugin.logger.debug("");
		boolean goodtogo=true;
		
		goodtogo= goodtogo && checkThePath(schema,thisSpec );	//check to see if we have the file
		goodtogo= goodtogo && checkThePath(dmsClassBuildJarPath,thisSpec );
		goodtogo= goodtogo && checkThePath(dmsJarPath,thisSpec );

		return goodtogo;
	}

	/**
	 * A null or empty value counts as unset and is reported at that member's source position.
	 */
	public boolean checkIsSet(String libName,AnnotationSpec thisSpec)
	{
		OS2200CorePlugin.logger.debug("checkIsSet: "+libName);
		String thePath=thisSpec.getStringValue(libName);
		if( thePath==null || thePath.equals("") ) {
			String message=NLS.bind(Messages.NoPath,libName);
			_msgr.printError(thisSpec.getSourcePosition(libName), message);
			return false;
		}
		return true;
	}
	
	/**
	 * An absolute path is checked on disk directly. A relative one must start with a classpath
	 * variable, e.g. "DMSLIB/dmsra.jar" needs DMSLIB defined. It is then resolved by cvToAbs and
	 * checked on disk. Both failure kinds print the same PathNotThere message.
	 */
	public boolean checkExists(String libName, AnnotationSpec thisSpec)	
	{
		OS2200CorePlugin.logger.debug("checkExists: "+libName);
		String thePath=thisSpec.getStringValue(libName);			
		IPath path=new Path(thePath);
		boolean absolute=path.isAbsolute();
		File file;
		if(absolute)
			{
			file= new File(thePath);
			if (!file.exists())
			{
				String message=NLS.bind(Messages.PathNotThere,thePath);
				_msgr.printError(thisSpec.getSourcePosition(libName), message);
				return false;
			}
			}
		else
		{
			String cpVar=path.segment(0);
			IPath cpAbs=JavaCore.getClasspathVariable(cpVar);
			if(cpAbs==null)
			{
				String message=NLS.bind(Messages.PathNotThere,thePath);
				_msgr.printError(thisSpec.getSourcePosition(libName), message);
				return false;				
			}
			IPath resolvedPath=JavaClasspathHandler.cvToAbs(path);
			file= new File(resolvedPath.toPortableString());
			if(!file.exists())
			{
				String message=NLS.bind(Messages.PathNotThere,thePath);
				_msgr.printError(thisSpec.getSourcePosition(libName), message);
				return false;
				
			}
		}
		return true;
	}

	@Override
	public AnnotationSpec makeRoot() {
		AnnotationSpec spec=new AnnotationSpec(
			"DMS",true,"DMS",DMS.class
			);
		
		spec.addSpecEntry(schema, String.class.getSimpleName(), String.class, "");
		spec.addSpecEntry(opPath, String.class.getSimpleName(), String.class, "");
		spec.addSpecEntry(dmsClassBuildJarPath, String.class.getSimpleName(), String.class,"");
		spec.addSpecEntry(dmsJarPath, String.class.getSimpleName(), String.class,"");

		return spec;
	}
	
	/**
	 * Looks for a folder named exactly "com" directly under the output folder, then for the first
	 * file under a subfolder named like the subschema. It returns that file's local timestamp as
	 * the time of the last generation.
	 */
	long getMostRecentMod(IFolder oFld, String ssName)
	//Going to get the most recent time of some file
	//This is NOT the MOST CORRECT but it will work for now.
	{	
		try {
			//Get the folder we care about
			//start with com
			IFolder subFolder=null;
			IResource[] members = oFld.members();
			for(IResource resource:members)
			{
				if(resource instanceof IFolder && 
						((IFolder)resource).getName().equals("com") ) 
					subFolder=(IFolder) resource;
			}
			// Returns 0 when nothing was generated yet, so any annotation file with a positive
			// modification time triggers a build.
			if(subFolder==null)
				return 0L;
			IFile file=findFirstFile(subFolder, ssName);
			if(file==null)
				return 0L;
			long time = file.getLocalTimeStamp();
			return time;
			
		} catch (CoreException e1) {
			
		}
		// Reached only when a member listing throws. Long.MAX_VALUE keeps the lastMod clause in
		// doTheWork from firing.
		return Long.MAX_VALUE;
	}
	
	/**
	 * Depth-first search. In a folder whose name equals ssName (ignoring case), the first direct
	 * file in member order is returned. Otherwise, and also when that folder holds only
	 * subfolders, each subfolder is searched in turn and the first hit wins. Returns null if
	 * nothing is found or a listing fails.
	 */
	IFile findFirstFile(IFolder oFld,String ssName)
	{
		try {
			IFile found =null;
		IResource[] members = oFld.members();
		if(oFld.getName().equalsIgnoreCase(ssName))
			{
			for(int index=0;index<members.length;index++)
			{
				if(members[index] instanceof IFile)
				{
					return (IFile) members[index];
				}
			}
			}
		for(int index=0;index<members.length;index++)
		{
			if(members[index] instanceof IFolder)
			{
				found=findFirstFile((IFolder)members[index], ssName);
				if(found!=null)
					return found;
			}
		}
		return found;
		}
		catch(CoreException ce)
		{
			OS2200CorePlugin.logger.info("error looking for first generated file",ce);
			return null;
		}
	}
	
	/**
	 * For each DMS root, adds dmsra.jar to the project classpath (as a library if the path is
	 * absolute, as a variable entry if not). It then compares timestamps to decide whether to run
	 * DoWork.
	 */
	@Override
	public void doTheWork() {
		OS2200CorePlugin.logger.debug("DMSProcessor doTheWork");
		try
		{
		
		for (Iterator<AnnotationSpec> it=myRoots.iterator();it.hasNext();)
		{
			AnnotationSpec onSpec=it.next();
			Declaration decl=onSpec.classDecl;
			File annoteFile=onSpec.specSrcPos.file();
			IProject projon=JavaClasspathHandler.findProject(decl);
			//First add the dmsra.jar to the project
			String fldrName=onSpec.getStringValue(opPath);
			String dmsJar=onSpec.getStringValue(dmsJarPath);
			IJavaProject jProjon=JavaCore.create(projon);
			
			IPath jrPath = new Path(dmsJar);
			if(jrPath.isAbsolute())
				JavaClasspathHandler.addLibToClasspath(dmsJar,jProjon, "dmsra.jar");
			else
				JavaClasspathHandler.addVarToClasspath(dmsJar, jProjon, "dmsra.jar");
			
			IFolder opFld=projon.getFolder(fldrName);
			
			// A missing variable or a non-numeric value throws here. The outer catch then ends
			// processing of all remaining roots, not just this one.
			IValueVariable delayVal=VariablesPlugin.getDefault().getStringVariableManager()
			.getValueVariable(delayVariable );
			
			String dVal=delayVal.getValue();
			int delayTime=Integer.parseInt(dVal);
			
			long lastBuild=lastAnnoteFileBuild(projon);
			
			//See if we have to do a build	
			long lastMod=annoteFile.lastModified();
			String schemaName=onSpec.getStringValue(schema);
			
			IPath ssPath=new Path(schemaName);
			
			String ssName=getSSName(ssPath,onSpec);
			if(ssName != null)
			{
			long lastTime=getMostRecentMod(opFld,ssName);
			
			OS2200CorePlugin.logger.debug("DMS build checking to see if we will run."+
					"lastMod: "+lastMod+", lastTime: "+lastTime+
					", lastErrorBuild: "+lastErrorBuild+", lastBuild: "+lastBuild+
					", delayTime: "+delayTime);
			// Two triggers. The first fires when the source is newer than the generated output,
			// e.g. lastMod 5000 > lastTime 3000. The second fires when the DMSClass.class file is
			// newer than the output by more than the delay, e.g. lastBuild 10000 > 3000+2000. Each
			// trigger also needs its time to be later than lastErrorBuild.
			if((lastMod>lastTime && lastErrorBuild<lastMod) || 
							
					(lastBuild>lastTime+delayTime && lastErrorBuild<lastBuild) )
			{
				if(projon!=null)			
					if(!building)
					{
						OS2200CorePlugin.logger.debug("DMSBuild: going to do the build");
						DoWork doit=new DoWork(projon,onSpec,annoteFile);						
						// run is called directly on the current thread. It reaches the UI thread
						// through syncExec and waits there until the dialog's operation completes.
						doit.run();
					}
				//if project is null we probably got deleted or something...
			}
			}
			// Cleared after every root, whether or not a build ran, so the next root is not
			// blocked.
			building=false;
		}
		
		}
		catch(Exception e)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal,e);
			OS2200CorePlugin.logger.info("Error doing DMS",e);
			building=false;
		}
	}
	
	/**
	 * Carries one build's project, spec and annotation file. buildDone is 0 before the class
	 * builder runs, 1 on success and -1 on failure. Only success moves on to the refresh and Ant
	 * steps.
	 */
	private class DoWork implements Runnable
	{
		private IProject projon;
		AnnotationSpec onSpec;
		File annoteFile;
		private int buildDone=0;
		
		 
		DoWork(IProject prij,AnnotationSpec inSpec,File annoteFileIn)
		{
			projon=prij;
			onSpec=inSpec;
			annoteFile=annoteFileIn;
		}
		
		 /**
		  * Run by the progress dialog with fork set to true, so it works off the UI thread. The
		  * class builder and both refreshes are therefore pushed onto the UI thread with syncExec.
		  */
		 private IRunnableWithProgress operation  = new IRunnableWithProgress()
	        {

				public void run(IProgressMonitor m) 
				{
					OS2200CorePlugin.logger.debug("");
					try
					{
					building=true;
					Display display=Display.getDefault(); 
					
					String schemaName=onSpec.getStringValue(schema);
					String fldrName=onSpec.getStringValue(opPath);
					String classBuildJarRaw=onSpec.getStringValue(dmsClassBuildJarPath);
					String dmsJar=onSpec.getStringValue(dmsJarPath);
					
					String classBuildJar=classBuildJarRaw;
					IPath jrPath = new Path(classBuildJar);
					// A relative jar path begins with a classpath variable, which is replaced by
					// its value: "DMSLIB/cb.jar" with DMSLIB=/opt/dms gives /opt/dms/cb.jar.
					if(!jrPath.isAbsolute())
					{
						IPath endSet=jrPath.removeFirstSegments(1);
						String cpv=jrPath.segment(0);
						IPath cpvPth=JavaCore.getClasspathVariable(cpv);
						IPath flabs=cpvPth.append(endSet);
						classBuildJar=flabs.toPortableString();
					}
					
					URI cbUri=URIUtil.toURI(classBuildJar);
					URL cbUrl=cbUri.toURL();
					IFolder opFld=projon.getFolder(fldrName);
					IPath rLoc=opFld.getRawLocation();
					String opFolder=rLoc.toOSString();
					
					// Final copies so the anonymous Runnable below can read them.
					final String schemaF=schemaName;
					final String opFolderF=opFolder;
					final IProgressMonitor mF=m;
					final URL cbUrlF=cbUrl;
					m.setTaskName(Messages.DMSProcessor_20);
						display.syncExec(  new Runnable()
							{
								public void run()
								{
									Calendar cal = Calendar.getInstance();
									try 
									{
										// A fresh loader is created for each build, so the class
										// builder is always loaded from the jar named in this
										// spec.
										URLClassLoader cl=new URLClassLoader(new URL[] {cbUrlF});
										Class<?> cBuilder=cl.loadClass("com.fenrenix.os2200.dms.classBuilder.ClassBuilder");
										Method sfo=cBuilder.getMethod("setFileOverwriteAbility", boolean.class);
										Method gcc=cBuilder.getMethod("generateCustomClasses");
										Constructor<?> cBC=cBuilder.getConstructor(java.lang.String.class,java.lang.String.class);
										// The builder is constructed from the schema path and the
										// output folder's OS path.
										Object cBO=cBC.newInstance(schemaF, opFolderF);
										
										// Overwrite is switched on so a rebuild replaces files
										// from the previous generation.
										sfo.invoke(cBO, true);
										mF.subTask(Messages.DMSProcessor_25);
										OS2200CorePlugin.logger.debug("starting class builder");
										gcc.invoke(cBO);
										OS2200CorePlugin.logger.debug("finished with Class building");
										mF.subTask("Finished Class builder");
										buildDone=1;
									} 
									
									catch (SecurityException e) {
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",e);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
									} catch (IllegalArgumentException e) {
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",e);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
									} catch (ClassNotFoundException e) {
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",e);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
									} catch (NoSuchMethodException e) {
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",e);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
									} catch (InstantiationException e) {
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",e);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
									} catch (IllegalAccessException e) {
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",e);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());
									} catch (InvocationTargetException e) {
										// The builder's own exception is wrapped, so its cause is
										// logged and shown instead of the wrapper.
										Throwable targ=e.getCause();
										buildDone=-1;					
									    OS2200CorePlugin.logger.error("error running class build",targ);
										lastErrorBuild=cal.getTimeInMillis();
										_msgr.printError(onSpec.getSourcePosition(schema), targ.getLocalizedMessage());
									}
								}
					   });
					//At this point the class builder has ended and we got here, but we may not have been able to find all the files
				
					if(buildDone>0)
					{
						
						// The workspace is refreshed first so the generated files are known to
						// Eclipse before the project is saved and Ant runs.
						m.subTask("Refreshing project.");
						OS2200CorePlugin.logger.debug("Class builder done -- finished sleeping");
						
						//We have a JavaProject so now we can refresh
						IJavaProject jProj= JavaCore.create(projon);
						
						final IProject projF=projon;
						display.syncExec(  new Runnable()
						{
							public void run()
							{
								OS2200CorePlugin.logger.debug("about to refresh");
								try 
								{
									projF.refreshLocal(IResource.DEPTH_INFINITE, mF);
								} catch (CoreException e) 
								{
									OS2200CorePlugin.logger.error("error doing refresh of project",e);
								}
							}
						});
						
						jProj.save(m, true);
						m.subTask("Project refreshed.");
						String buildFile=opFolder+ antBuildFile;
						
						// Ant runs only when the class builder left a build.xml in the output
						// folder. Without one this step is skipped and no error is reported.
						if (checkFileExists(buildFile))
						{
							new File(buildFile); 
							//now we will run ant on the files of interest looking for build.xml 			
							String dmsJarUsed=dmsJar;
							IPath dmjrPath=new Path(dmsJar);
							// Same classpath-variable resolution as for the class-build jar above.
							if(!dmjrPath.isAbsolute())
							{
								IPath endSet=dmjrPath.removeFirstSegments(1);
								String cpv=dmjrPath.segment(0);
								IPath cpvPth=JavaCore.getClasspathVariable(cpv);
								IPath flabs=cpvPth.append(endSet);
								dmsJarUsed=flabs.toPortableString();
							}
							URI dmsUri=URIUtil.toURI(dmsJarUsed);
							URL dmsUrl=dmsUri.toURL();
							URL toolsU=getToolsJarEntry();
							
				            // Ant's classpath starts with the tools jar and the runtime jar,
				            // followed by whichever Ant bundle jars are present.
				            URL[] mU=addAntJars(toolsU,dmsUrl);
							
							if(toolsU !=null)
							{
								AntRunner ar=new AntRunner();
								ar.setBuildFileLocation(buildFile);	
								ar.setCustomClasspath(mU);
								setMessageFile(ar,opFolder);							
								String opPth=opFld.getFullPath().toString();
								m.subTask(Messages.DMSProcessor_26+"\n"+	NLS.bind(Messages.DMSProcessor_28,opPth));
								try 
								{
									OS2200CorePlugin.logger.debug("starting ANT build");
									// A failing Ant run is reported at the schema position and
									// timestamped in lastErrorBuild, which holds off retries in
									// doTheWork.
									ar.run(m);
								} 
								catch (final Exception e) {
									_msgr.printError(onSpec.getSourcePosition(schema), e.getLocalizedMessage());								
									Calendar cal = Calendar.getInstance();
									lastErrorBuild=cal.getTimeInMillis();
								}

							}									
							else
							{
								_msgr.printError(onSpec.getSourcePosition(schema), "tools.jar cannot be found in the lib of the path indicated by 'Java_Home'.");	
								Calendar cal = Calendar.getInstance();
								lastErrorBuild=cal.getTimeInMillis();
							}
						}
						
						// A second refresh picks up whatever the Ant build wrote.
						display.syncExec(  new Runnable()
						{
							public void run()
							{
								OS2200CorePlugin.logger.debug("about to refresh");
								try 
								{
									projF.refreshLocal(IResource.DEPTH_INFINITE, mF);
								} catch (CoreException e) 
								{
									OS2200CorePlugin.logger.error("error doing refresh of project",e);
								}
							}
						});
						
						
						lastAnnoteFileBuild(projon);
						building=false;
					}					
					}
					catch(Exception ee)
					{
						OS2200CorePlugin.logger.error(Messages.DMSProcessor_ClassGenError,ee);
						building=false;
					}
					}
	        };

        
		/**
		 * Gets the active workbench window's shell as the dialog parent. The dialog runs the
		 * operation forked and not cancelable, and any exception is only logged as a warning.
		 */
		public void run() {
			try {
				IWorkbenchWindow ww = OS2200FileInterface.UIActiveWindow();
				Shell runner=ww.getShell();
				Display display=Display.getDefault();
				
				final IRunnableContext context = new ProgressMonitorDialog(runner);
				display.syncExec( 
						new Runnable(){
							public void run()
							{
								try
								{
									context.run(true, false, operation);
								} 
								catch (InvocationTargetException e) 
								{
									OS2200CorePlugin.logger.warn( "Exception from DoClear", e);
								} catch (InterruptedException e)
								{
									OS2200CorePlugin.logger.warn( "Exception from DoClear", e);
								}
							}
						});
			} catch (Exception ce) {
				OS2200CorePlugin.logger.warn( "Exception from DoClear", ce);
			}
			
		}
	}

	/**
	 * The result holds 2 entries plus only those Ant jars the bundle actually contains. For
	 * example, if 15 of the 18 names are found, the array length is 17.
	 */
	URL[] addAntJars(URL ant, URL dms)
	{
		List urlList=new ArrayList(antJarList.length+2);
		URL[] urls=new URL[antJarList.length+2];
		urlList.add(ant);
		urlList.add(dms);
		URL jarUrl;
		Bundle antBundle=Platform.getBundle("org.apache.ant");
		//get all the jars needed...
		for(int index=2;index<urls.length;index++)
		{
			// Index offset by 2 because the first two slots hold the tools and runtime jars.
			jarUrl=FileLocator.find(antBundle,new Path("lib/"+antJarList[index-2]), null);
			if(jarUrl!=null)
				urlList.add(jarUrl);
		}
		
		URL[] result=new URL[urlList.size()];
		
		for(int index=0;index<urlList.size();index++)
		{
			result[index]=(URL) urlList.get(index);
		}
		return result;
	}
	
	/**
	 * Overwrites the message file with a start line, then passes its path to Ant as the OPLOC
	 * property and registers the listener. If the file cannot be written, neither the property nor
	 * the listener is added, and Ant still runs.
	 */
	void setMessageFile(AntRunner runner,String opFolder)
	//Create a message file for the ant build to report to, and give to ant listener
	{
		try {
			String opMsgFile=opFolder+antListenerFile;
			FileWriter writer=new FileWriter(opMsgFile);			
	    	Calendar calendar = Calendar.getInstance();
	    	Date date = calendar.getTime();
			String dateText=date.toString();			
			String startMsg=NLS.bind(Messages.DMSProcessor_AntStartBuild,dateText);
			
		    //write start of build to the file
			writer.write(startMsg);
			writer.close();
			
			Map<String,String> properties=new Hashtable<String,String>();
			
			//Set the ant to write out to the above directory
			properties.put("OPLOC", opMsgFile);
			runner.addUserProperties(properties);
			runner.addBuildListener(antListnerName);
		} catch (IOException ioe) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal,ioe);
		    OS2200CorePlugin.logger.info("Error setting up Ant Listener\n"+ioe);
		
	    }	
	}
	

	/**
	 * Searches under java.home first, then under the JAVA_HOME environment variable read through
	 * the env_var dynamic variable. Returns null if neither location holds a candidate or the
	 * lookup throws.
	 */
	public   URL getToolsJarEntry() {
		OS2200CorePlugin.logger.debug("");
	IPath path = new Path(System.getProperty("java.home")); //$NON-NLS-1$
		
	URL entry = getToolsJarEntry(path);
	if (entry == null) {
		// try using JAVA_HOME
		IDynamicVariable variable = VariablesPlugin.getDefault().getStringVariableManager().getDynamicVariable("env_var"); //$NON-NLS-1$
		String javaHome = null;
		try {
			if (variable != null) {
				javaHome = variable.getValue("JAVA_HOME"); //$NON-NLS-1$
			}			
			if (javaHome != null) {
				path = new Path(javaHome);
				entry = getToolsJarEntry(path);
			}
		} catch (CoreException e) {
		}
	}
	
	return entry;
}
	
	public   URL getToolsJarEntry(IPath javaHomePath) {
	OS2200CorePlugin.logger.debug(javaHomePath.toOSString());
	// A home ending in jre is moved up one level, e.g. /usr/jdk/jre becomes /usr/jdk, so the JDK's
	// lib folder is searched.
	if ("jre".equalsIgnoreCase(javaHomePath.lastSegment())) { //$NON-NLS-1$
		javaHomePath = javaHomePath.removeLastSegments(1);
	}
	
	//Look for lib/tools.jar, falling back to lib/classes.zip, then to lib/jrt-fs.jar: from Java 9 on
	//the compiler is part of the runtime image and there is no tools.jar
	javaHomePath = javaHomePath.append("lib").append("tools.jar"); //$NON-NLS-1$ //$NON-NLS-2$
	File tools = javaHomePath.toFile();
	if (!tools.exists()) {
		javaHomePath = javaHomePath.removeLastSegments(1); // removes tools.jar
		javaHomePath = javaHomePath.append("classes.zip");
		tools = javaHomePath.toFile();
		if (!tools.exists()) {
			tools = javaHomePath.removeLastSegments(1).append("jrt-fs.jar").toFile(); //$NON-NLS-1$
			if (!tools.exists()) {
				return null;
			}
		}
	}

	try {
		// The URL is built from the absolute path of whichever of the three candidate files was
		// found.
		return new URL("file:///"+tools.getAbsolutePath()); //$NON-NLS-1$
	} catch (MalformedURLException e) {
		// should not happen
		return null;
	}
}

/**
 * Converting through an Eclipse Path first lets portable separators in the string name the file on
 * this OS.
 */
boolean checkFileExists(String filePath)
{
	OS2200CorePlugin.logger.debug(filePath);
	IPath fPath=new Path(filePath);
	File fFile=fPath.toFile();
	return fFile.exists();	
}
	
}

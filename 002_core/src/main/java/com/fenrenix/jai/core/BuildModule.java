package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

/*
 * Add a new Module class to our project
 * This is typically a Entity Bus Module bean
 * Add the appropriate jar to the build paths
 * Load temp string with an altered module skeleton
 * Create the java file entity with our code
 * Subclasses are expected to set jMod, packFrag, newClassName and jarLocation,
 * and to load strClassContent in readInTemplates.
 */
public class BuildModule
{ 
	int typeName;
	IJavaProject jMod;
	IProject pMod;
	IPackageFragment packFrag;
	String newClassName;
	protected final static String j2eeDefaultJar="connector-api-j2ee.jar";
	String strClassContent;
	String jarLocation;
	
	public BuildModule()
	{
	}
		
	/*
	 * Begin our creation process
	 */
	public void AddModule()
	{
		OS2200CorePlugin.logger.debug("");
		try
		{
			// The jar is added first, then the template is read and substituted, and only then is
			// the unit created.
			addJar();
			readInTemplates();
			modifyMods();
			// ".java" is appended after modifyMods, so %classname gets the bare class name.
			newClassName=newClassName+".java";
			// true forces an existing compilation unit of the same name to be replaced.
			packFrag.createCompilationUnit(newClassName, strClassContent, true, new NullProgressMonitor());
		}
		catch (JavaModelException jme)
		{
			jme.getMessage();
			jme.printStackTrace();
		}
		catch (Exception ee)
		{
			ee.getMessage();
			ee.printStackTrace();
		}
		catch (Throwable th)
		{
			th.getMessage();
			th.printStackTrace();
		}
	}
	
	/*
	 * Add the module creation jar that has been requested.
	 */
	void addJar()
	{
		OS2200CorePlugin.logger.debug("");
		IPath pth=new Path(jarLocation);
		JavaClasspathHandler.addJarToClasspath(pth, jMod, pth.lastSegment());
	}
	/*
	 * Perform used internal text replacements
	 */
	 void modifyMods()
	{
		OS2200CorePlugin.logger.debug("");
		// packFrag, newClassName and jarLocation must be set before AddModule; nothing in this
		// class assigns them.
		strClassContent=strClassContent.replace("%packagename", packFrag.getElementName());
		strClassContent=strClassContent.replace("%classname", newClassName);
	}
	/*
	 * Read in template for module class skeleton.
	 */
	void readInTemplates()
	{
	}
	/*
	 * Read our template from the given resource.
	 * @param fileTempName resource path
	 * @return the read in java source
	 */
	public String readInTemplate(String fileTempName)
	{
		OS2200CorePlugin.logger.debug(fileTempName);
		try
		{
			InputStream ff=getClass().getResourceAsStream(fileTempName);
			int count=ff.available();
			byte[] buffin=new byte[count+100];
			OS2200CorePlugin.logger.debug("count "+count+" "+buffin.length);
			int cntIn=0;
			int strt=0;
			int countin=0;
			while(cntIn!=-1)
			{
				if(strt==buffin.length)
				{
					// available() is only an estimate: the buffer is grown once it is full
					buffin=Arrays.copyOf(buffin, buffin.length*2+1);
				}
				cntIn=ff.read(buffin, strt, buffin.length-strt);
				OS2200CorePlugin.logger.debug("cntIn "+cntIn);
				if(cntIn!=-1)
				{
					countin=countin+cntIn;
					strt=strt+cntIn;
				}
			}
			OS2200CorePlugin.logger.debug("countin "+countin);
			String strBuff=new String(buffin,0,countin);
			return strBuff;
		}
		catch(IOException ioe)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal,ioe);
			return null;
		}
	}
	
}

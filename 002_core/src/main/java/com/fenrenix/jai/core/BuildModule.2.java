package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Creates a new compilation unit from a template in packFrag. Subclasses are expected to set jMod,
 * packFrag, newClassName and jarLocation, and to load strClassContent in readInTemplates.
 */
public class BuildModule 
{
	int typeName;
	IJavaProject jMod;
	IProject pMod;
	IPackageFragment packFrag;
	String newClassName;
	protected final static String j2eeDefaultJar = "connector-api-j2ee.jar";
	String strClassContent;
	String jarLocation;

	public BuildModule()
	{
	}
	
	public void AddModule()
	{	
		OS2200CorePlugin.logger.debug("");
		
		try {
			addJar();
			readInTemplates();
			modifyMods();
			// Appended after modifyMods, so %classname gets the name without ".java".
			newClassName += ".java";
			packFrag.createCompilationUnit(newClassName, strClassContent, true, new NullProgressMonitor());
		}
		catch (JavaModelException jme) {
			jme.getMessage();
			jme.printStackTrace(); 
		}
		catch (Exception ee) {
			ee.getMessage();
			ee.printStackTrace(); 
		}
		catch (Throwable th) {
			th.getMessage();
			th.printStackTrace(); 
		}					
	}

	
	void addJar()
	{
		OS2200CorePlugin.logger.debug("");
		IPath pth = new Path(jarLocation);
		JavaClasspathHandler.addJarToClasspath(pth, jMod, pth.lastSegment());
	}

	void modifyMods()
	{
		OS2200CorePlugin.logger.debug("");
		strClassContent = strClassContent.replace("%packagename", packFrag.getElementName());
		strClassContent = strClassContent.replace("%classname",newClassName);
	}
	
	/**
	 * Left empty here; without a subclass override strClassContent stays null and modifyMods
	 * fails, which is caught and printed in AddModule.
	 */
	void readInTemplates() {
		
	}
	
	public String readInTemplate(String fileTempName)
	{
		
		OS2200CorePlugin.logger.debug(fileTempName);

		try {
		
			InputStream ff = this.getClass().getResourceAsStream(fileTempName);
	
			int count = ff.available();
			byte []buffin = new byte[count+100];
			OS2200CorePlugin.logger.debug("count "+count+" "+buffin.length);
			int cntIn = 0;
			int strt = 0;
			int countin = 0;
			while (cntIn != -1) {
				// Same fixed-size read as in BeanMod: a stream longer than available() plus 100
				// bytes makes this loop spin on zero-length reads.
				cntIn = ff.read(buffin, strt, buffin.length-strt);
				OS2200CorePlugin.logger.debug("cntIn "+cntIn);
				if (cntIn != -1) {
					countin += cntIn;
					strt += cntIn;
				}
			}
			OS2200CorePlugin.logger.debug("countin "+countin);
			String strBuff = new String(buffin,0,countin);
			
			return strBuff;
		}
		catch (IOException ioe) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ioe);
		}
		return null;
	}
	
	

}

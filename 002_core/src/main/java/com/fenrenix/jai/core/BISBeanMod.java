package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaModelException;

/**
 * 
 * Summary:
 * This class inherits from BeanMod and alters
 * the java source to accomidate BIS access
 * 
 * Description:
 * Performs add annotation for BIS
 * locals, uses BIS versions of templates for add create and the earlier methods
 *
 */
public class BISBeanMod extends BeanMod
{
	
	
	String ncConnectionLine="     connection = connectionFactory.getConnection();";
	/**
	 * The %userid, %password and %department tokens are filled from the credentials in
	 * replaceForAcquireDB.
	 */
	String credConnectionLine="     connection = connectionFactory.getConnection(\"%userid\",\"%password\",\"%department\");";
	String strAcquireDB;
	String strAccessSet;
	String strReleaseDBConnection;
	private static final String AcquireDB="BISAcquireDBConnection.txt";
	private static final String AccessDS="BISAccessDataset.txt";
	private static final String ReleaseDB="BISReleaseDBConnection.txt";
		
	
	/*
	 * Construct a BIS specific bean mod
	 * @param IProject theProj
	 * @param IPath of source directory
	 * @param theBeanName
	 * @param theBeanFile
	 * @param jndiIn
	 * @param setCreds
	 * @param userIDIn
	 * @param passwordIn
	 * @param deptIn
	 * @param jarLoc of BIS RA to add
	 */
	public BISBeanMod(IProject theProj,IPath theSrcPath,String theBeanName,IFile theBeanFile,String jndiIn,boolean setCreds,String userIDIn,String passwordIn,String deptIn,String jarLoc)
	{
		// The superclass stores every value except the department, which only the BIS credential
		// line uses.
		super(theProj,theSrcPath,theBeanName,theBeanFile,jndiIn,setCreds,userIDIn,passwordIn,jarLoc);
		dept=deptIn;
		
		// These names must be set before ModBean calls readInTemplates, which loads the resources
		// by these names.
		annoteTemplate="BisAnnoteTemplate.txt";
		createTemplate="BISCreateTemplate.txt";
		closeTemplate="CloseTemplate.txt";
		setContextTemplate="SetContextTemplate.txt";
		unsetContextTemplate="UnsetContextTemplate.txt";
		localDataItems="BISLocalDataItems.txt";
		
		// Added after the default imports; addImports creates them in list order.
		theImports.add("com.fenrenix.bis.*");
		theImports.add("com.fenrenix.bis.impl.*");
	}
	
	
	/*
	 * Add the methods for this connector
	 * @see com.fenrenix.jai.core.BeanMod#addNewMethods()
	 */
	protected void addNewMethods()
	{
		OS2200CorePlugin.logger.debug("");
		// The base close and context methods are created first. The three BIS methods follow and
		// go at the end of the type, since no sibling is given.
		super.addNewMethods();
		try
		{
			compType.createMethod(strAccessSet, null, true, pm);
			compType.createMethod(strAcquireDB, null, true,pm);
			compType.createMethod(strReleaseDBConnection, null, true, pm);			
		}
		catch(JavaModelException je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}
	}
	
	/*
	 * Connector uses an id, password and dept or none of these
	 * Put in appropriate push method line.
	 */
	void replaceForAcquireDB()
	{
		// Example: user "u", password "p" and department "d" produce getConnection("u","p","d").
		// Without credentials the no-argument call is used instead.
		if(credsToSet)
		{
			String connector=credConnectionLine.replace("%userid",userId);
			connector=connector.replace("%password", password);
			connector=connector.replace("%department",dept);			
			strAcquireDB=strAcquireDB.replace("%connectionline", connector);
		}
		else
		{
			strAcquireDB=strAcquireDB.replace("%connectionline", ncConnectionLine);
		}
	}
	
	/*
	 * @see com.fenrenix.jai.core.BeanMod#alterTemplates()
	 * Must run after readInTemplates has loaded strAcquireDB, or the replace is called on null.
	 */
	@Override
	protected void alterTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		// The base class first replaces %1 with the JNDI name, then the connection line
		// placeholder is filled.
		super.alterTemplates();
		replaceForAcquireDB();
	}

	/*
	 * @see com.fenrenix.jai.core.BeanMod#readInTemplates()
	 */
	@Override
	protected void readInTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		// strAcquireDB must be read here, before alterTemplates replaces its placeholder.
		super.readInTemplates();
		strAcquireDB=readInTemplate(AcquireDB);
		strAccessSet=readInTemplate(AccessDS);
		strReleaseDBConnection=readInTemplate(ReleaseDB);
	}
	
	

}

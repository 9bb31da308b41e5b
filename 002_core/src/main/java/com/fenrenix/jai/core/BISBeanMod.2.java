package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaModelException;

/**
 * BIS variant of the bean modifier: swaps in BIS templates, adds BIS imports, and adds acquire,
 * access and release methods to the bean.
 */
public class BISBeanMod extends BeanMod 
{
	String ncConnectionLine = "     connection = connectionFactory.getConnection();";
	/**
	 * The %userid, %password and %department tokens are filled from the credentials in
	 * replaceForAcquireDB.
	 */
	String credConnectionLine = "     connection = connectionFactory.getConnection(\"%userid\",\"%password\",\"%department\");";
	String strAcquireDB; 
	String strAccessSet; 
	String strReleaseDBConnection;
	private final static String AcquireDB = "BISAcquireDBConnection.txt";
	private final static String AccessDS = "BISAccessDataset.txt";
	private final static String ReleaseDB = "BISReleaseDBConnection.txt";

	public BISBeanMod(IProject theProj, IPath thePath, String theBeanName, IFile theBeanFile, String jndiIn,boolean setCreds,
			          String userIDIn, String passwordIn,String deptIn, String jarLoc)
	{
		super(theProj,thePath,theBeanName,theBeanFile,jndiIn,setCreds,userIDIn,passwordIn,jarLoc);
		this.dept = deptIn;
		annoteTemplate = "BisAnnoteTemplate.txt";
		createTemplate = "BISCreateTemplate.txt";
		closeTemplate = "CloseTemplate.txt";
		setContextTemplate = "SetContextTemplate.txt";
		unsetContextTemplate = "UnsetContextTemplate.txt";
		localDataItems = "BISLocalDataItems.txt";
		theImports.add("com.fenrenix.bis.*");
		theImports.add("com.fenrenix.bis.impl.*");
	}
	
	/**
	 * Runs after the base class has replaced ejbRemove and setSessionContext; the three BIS
	 * methods are appended at the end of the type.
	 */
	protected void addNewMethods()
	{
		OS2200CorePlugin.logger.debug("");
		super.addNewMethods();
		try {
			compType.createMethod(strAccessSet,null,true,pm);
			compType.createMethod(strAcquireDB,null,true,pm);
			compType.createMethod(strReleaseDBConnection,null,true,pm);			
		}
		catch (JavaModelException je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}		
	}
	/*
	 * indirectly modify the acquire DB string.
	 */
	void replaceForAcquireDB()
	{
		// With credentials the connection line carries user, password and department; otherwise
		// the no-argument getConnection line is used.
		if (credsToSet) {
			String connector = credConnectionLine.replace("%userid", userId);
			connector = connector.replace("%password", password);
			connector = connector.replace("%department", dept);
			strAcquireDB = strAcquireDB.replace("%connectionline", connector);
		}
		else {
			strAcquireDB = strAcquireDB.replace("%connectionline", ncConnectionLine);
		}
	}

	@Override
	protected void alterTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		super.alterTemplates();
		// Must run after readInTemplates has loaded strAcquireDB, or the replace is called on
		// null.
		replaceForAcquireDB();
	}


	@Override
	protected void readInTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		super.readInTemplates();
		strAcquireDB = readInTemplate(AcquireDB);
		strAccessSet = readInTemplate(AccessDS);		
		strReleaseDBConnection = readInTemplate(ReleaseDB);
	}


	
}

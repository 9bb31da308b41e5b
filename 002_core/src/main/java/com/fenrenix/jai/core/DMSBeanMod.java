/*
 * Specializes the generic bean modification for DMS databases. It names DMS template resources,
 * reads them after the base templates, fills their placeholders from the session values, and
 * appends the resulting methods to the bean type. Each override calls the superclass first, so the
 * base work runs before the DMS work. alterTemplates relies on readInTemplates having already
 * filled strGetDBManager, strAccessDB and strAcquireDB, because the replacements run on those
 * strings.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaModelException;

@SuppressWarnings("unused")
public class DMSBeanMod extends BeanMod {

	/**
	 * Goes into the DB manager template bare, but into the access template wrapped in double
	 * quotes, so the two templates take the name in different forms.
	 */
	String databaseName;

	String fetchLock;

	String queue;

	String invokeKey;

	String impartKey;

	// lines that need replacing in the access template

	String invokeLine =
			"        config.put(new Integer(DMSConnection.DMS_INVOKE_KEY), \"%invokekey\"); "; 

	/**
	 * Like the invoke line above, the key placeholder is replaced in the field itself, so after
	 * replaceForAccessDB this field holds the finished generated line with the key as a string
	 * literal.
	 */
	String impartLine =
			"        config.put(new Integer(DMSConnection.DMS_IMPART_KEY), \"%impartkey\"); ";
	
	String fetchLockLine = "\t\tconfig.put(new Integer(DMSConnection.DMS_FETCH_WITH_LOCK),\n"+
							"        new Integer(DMSConnection.%flock));";

	// queuing lines

	String queuingLine = "\t\tconfig.put(new Integer(DMSConnection.DMS_QUEUING),\n "+
							"        new Integer(DMSConnection.%queue)); ";

	/**
	 * These are the constant names written into the generated code, chosen by comparing the
	 * session's queue and fetch-lock values with the matching *Val strings; for example, queue
	 * "ENABLED" yields QUEUING_ENABLED.
	 */
	String queEnabledPut = "QUEUING_ENABLED";

	String queDisabledPut = "QUEUING_DISABLED";

	String enabledVal = "ENABLED";

	String disabledVal = "DISABLED";

	String fLockDynamicPut = "DYNAMIC_FETCH_WITH_LOCK";

	String fLockStaticPut = "STATIC_FETCH_WITH_LOCK";

	String fLockDisabledPut = "NO_FETCH_WITH_LOCK";

	String fLockDynamicVal = "DYNAMIC";

	String fLockStaticVal = "STATIC";

	String fLockDisabledVal = "DISABLED";

	String ncConnectionLine = "     connection = connectionFactory.getConnection();";

	/**
	 * When credentials are set, the %userid and %password placeholders become string literals in
	 * the generated getConnection call.
	 */
	String credConnectionLine = "     connection = connectionFactory.getConnection(\"%userid\",\"%password\");";

	/**
	 * These are the resource names of the DMS-only templates, set in the constructor and read by
	 * readInTemplates into the str* fields below.
	 */
	String accessDBMod;

	String acquireDBMod;

	String releaseDBMod;

	// template strings

	String strAccessDB;

	String strAcquireDB;

	String strReleaseDBMan;
	
	public DMSBeanMod(IProject theProj, IPath thePath, String theBeanName,
			IFile theBeanFile, String jndiIn, boolean setCreds, String userIDIn,
			String passwordIn, String dbName, String invkKey, String imprtKey,
			String ftLock, String que, String jarLoc) {
		
		// The base BeanMod handles the common bean modifications; this class
		// adds the DMS specific environment properties, like the database.
		
		super(theProj, thePath, theBeanName,
				theBeanFile, jndiIn, setCreds, userIDIn, passwordIn, jarLoc);
			
		OS2200CorePlugin.logger.debug("");
		
		// Additional members used from the Environment Session
		databaseName = dbName;
		invokeKey = invkKey;  // DMS specific holds the actual value
		impartKey = imprtKey; // DMS specific
		fetchLock = ftLock;
		queue = que;	
		
		// These file names are resolved later by readInTemplate. The annotation, create, local
		// data and DB manager templates get DMS variants, while the close and context templates
		// use plain names.
		annoteTemplate = "DMSAnnoteTemplate.txt";
		
		createTemplate = "DMSCreateTemplate.txt";
		
		closeTemplate = "CloseTemplate.txt";

		setContextTemplate = "SetContextTemplate.txt";
		
		unsetContextTemplate = "UnsetContextTemplate.txt";
		
		localDataItems = "DMSLocalDataItems.txt";
		
		getDBManager = "DMSGetDBManager.txt";
		
		accessDBMod = "DMSAccessDB.txt";
		
		acquireDBMod = "DMSAcquireDBConnection.txt";
		
		releaseDBMod = "DMSReleaseDBManager.txt";
		      
		// Makes the generated bean import the DMS package, so the DMSConnection constants in the
		// filled templates resolve.
		theImports.add("com.fenrenix.os2200.dms.*");

	}

	// adds the DMS specific methods to the bean type
	@Override
	protected void addNewMethods() {
		super.addNewMethods();

		OS2200CorePlugin.logger.debug("");

		try {

			// With a null sibling, createMethod appends each method at the end of the type, and
			// force true replaces a method with the same signature. The four are added in this
			// order, and a failure skips the rest.
			compType.createMethod(strGetDBManager, null, true, pm);

			compType.createMethod(strAccessDB, null, true, pm);

			compType.createMethod(strAcquireDB, null, true, pm);

			compType.createMethod(strReleaseDBMan, null, true, pm);
			

		} catch (JavaModelException je) {
			OS2200CorePlugin.logger
					.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}
	}
	
	@Override
	protected void alterTemplates(){
		
		OS2200CorePlugin.logger.debug("");
		super.alterTemplates();
		
		replaceForDBMgr();
		
		replaceForAccessDB();
		
		replaceForAcquireDB();
	}

	// from environment session and what was read in will replace 
	// elements in the template
	void replaceForDBMgr() {
		OS2200CorePlugin.logger.debug("");
		// The name is inserted bare, so a database named MYDB appears as MYDB.
		strGetDBManager = strGetDBManager.replace("%dbname",
				databaseName);

	}

	// optional keys that are not set leave a commented-out line
	void replaceForAccessDB() {

		if(invokeKey != null) {
			invokeLine = invokeLine.replace("%invokekey", invokeKey);
			strAccessDB = strAccessDB.replace("%invokeline", invokeLine);
		}
		else
			strAccessDB = strAccessDB.replace("%invokeline", "//");
		
		if(impartKey != null) {
			impartLine = impartLine.replace("%impartkey", impartKey);
			strAccessDB = strAccessDB.replace("%impartline", impartLine);
		}
		else
			strAccessDB = strAccessDB.replace("%impartline", "//");
		
		// Dynamic is the default: any fetchLock other than "STATIC" or "DISABLED", including
		// "DYNAMIC", yields DYNAMIC_FETCH_WITH_LOCK. fetchLock and queue must be non-null because
		// equals is called on them.
		String fetcher = fLockDynamicPut;
		
		if(fetchLock.equals(fLockStaticVal))
			fetcher = fLockStaticPut;
		else if(fetchLock.equals(fLockDisabledVal))
			fetcher = fLockDisabledPut;
		
		strAccessDB = strAccessDB.replace("%fetchlockval", fetcher);
		
		// Only the exact value "ENABLED" turns queuing on; anything else, such as "enabled", gives
		// QUEUING_DISABLED.
		String queuer = queDisabledPut;
		
		if(queue.equals(enabledVal))
			queuer = queEnabledPut;
				
		strAccessDB = strAccessDB.replace("%queueval", queuer);
		
		// The name is quoted so it lands as a Java string literal; MYDB becomes "MYDB" in the
		// access method.
		String databaseInsert = "\"" + databaseName + "\"";
		
		strAccessDB = strAccessDB.replace("%dbname",
				databaseInsert);
	}

	void replaceForAcquireDB() {
		
		// credsToSet, userId and password are base-class fields. With credentials, the user id and
		// password are written into the generated source as literals; otherwise the no-argument
		// getConnection line is used.
		if (credsToSet) {
			String connector = credConnectionLine.replace("%userid", userId);
			connector = connector.replace("%password", password);
			strAcquireDB = strAcquireDB.replace("%connectionline", connector);
		} else {
			strAcquireDB = strAcquireDB.replace("%connectionline",
					ncConnectionLine);
		}
	}
	

	@Override
	protected void readInTemplates() {
		super.readInTemplates();
		OS2200CorePlugin.logger.debug("");
		// Each template resource is read into the string that alterTemplates later edits and
		// addNewMethods adds, so this must run before both.
		strGetDBManager = readInTemplate(getDBManager);
		strAccessDB = readInTemplate(accessDBMod);
		strAcquireDB = readInTemplate(acquireDBMod);
		strReleaseDBMan = readInTemplate(releaseDBMod);
	}
}

/*
 * Holds the plug-in's localized strings in two ways at once. Class initialization first loads the
 * messages bundle into a ResourceBundle. Eclipse NLS then copies each key's text into the public
 * static String field of the same name, so most callers simply read a field. The getString
 * overloads look up a key at call time instead and substitute up to three positional arguments. On
 * a lookup failure they log the error through the core plug-in logger and return the key wrapped
 * in exclamation marks rather than throwing.
 */
package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name resolved on the class path; both ResourceBundle and NLS use it, so the fields and
	 * the getString methods read the same properties file.
	 */
	private static final String BUNDLE_NAME = "com.fenrenix.jai.core.messages"; //$NON-NLS-1$

	/**
	 * Static initializers run in textual order, so this bundle is loaded before the NLS block
	 * below; if the bundle cannot be found, getBundle throws and initialization of the Messages
	 * class fails.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Private so the class serves only as a holder of static strings.
	 */
	private Messages() {
	}


	/**
	 * NLS.initializeMessages fills each field below by matching its name to a key in the bundle,
	 * so renaming a field requires renaming the key. A key added to the file needs a field here to
	 * be reachable this way, although getString can still read any key.
	 */
	public static String BISBeanWizard;
	public static String BISConnDepartment;
	public static String BISConnectionPageTitle;
	public static String ChangeFile;
	public static String ClassNameLabel;
	public static String ConnectionInfoPage_DeptNumberError;
	public static String ConnectionInfoPage_EnterDatabase;
	public static String DataBaseName;
	public static String DeptNumber;
	public static String DMInfo;
	public static String DMSAccessMsg;
	public static String DMSChangeFileMsg;
	public static String DMSConnMsg;
	public static String BISConnPageDesc;
	public static String BISConnPassword;
	public static String BISConnUserID;
	public static String DMSCredMsg;
	public static String BISCredTitle;
	public static String BISDrecDesc;
	public static String defaultBlockSize;
	public static String defaultCharSet;
	public static String defaultLocale;
	public static String DMSBeanWizard;
	public static String DMSBlockSize;
	public static String DMSCharSet;
	public static String DMSConnectionPageTitle;
	public static String DMSConnPageDesc;
	public static String DMSConnPassword;
	public static String DMSConnUserID;
	public static String DMSCredDesc;
	public static String DMSCredTitle;
	public static String DMSDBImpartMsg;
	public static String DMSDBInvokeMsg;
	public static String DMSDBMsg;
	public static String DMSDBQueueMsg;
	public static String DMSLocale;
	public static String DMSModeMsg;
	public static String DMSProcessor_20;
	public static String DMSProcessor_25;
	public static String DMSProcessor_26;
	public static String DMSProcessor_28;
	public static String DMSProcessor_5;
	public static String DMSProcessor_AntStartBuild;
	public static String DMSProcessor_ClassGenError;
	public static String DMSRecoveryMsg;
	public static String ErrorCharClassname;
	public static String ErrorLowerStartClassname;
	public static String ErrorNumStartClassname;
	public static String ErrorPackageName;
	public static String FetchWithLock;
	public static String ImpartKey;
	public static String InfoGenDB;
	public static String InvokeKey;
	public static String LowerCasePackagename;
	public static String Mode;
	public static String MsgConfig;
	public static String DMSConfig;
	public static String MsgConnect;
	public static String MsgCred;
	public static String MsgIntro;
	public static String NumberSegmentPackageName;
	public static String PackageCreateError;
	public static String PackageLabel;
	public static String PackageListPage_1;
	public static String PackageListPage_10;
	public static String PackageListPage_11;
	public static String PackageListPage_12;
	public static String PackageListPage_5;
	public static String PackageListPage_6;
	public static String PackageListPage_7;
	public static String PackageListPage_8;
	public static String PackageListPage_9;
	public static String PackagePageDescription;
	public static String PackagePageTitle;
	public static String PlainSummaryTitle;
	public static String QualStrFError;
	public static String QueuingEnabled;
	public static String RecovAction;
	public static String RestoreDefaults;
	public static String SummaryPageTitle;
	public static String TIPProcessor_1;
	public static String TIPProcessor_2;
	public static String TIPProcessor_3;
	public static String TIPProcessor_4;
	public static String TIPProcessor_5;
	public static String TIPProcessor_6;
	public static String TIPProcessor_7;
	public static String TIPProcessor_8;
	public static String NoOS2200Path;
	public static String NoJ2EEPath;
	public static String J2EEPathNotThere;
	public static String OS2200PathNotThere;
	public static String OS2200PathNotRight;
	public static String J2EEPathNotRight;
	public static String MoreThanOneLib;
	public static String NoLibSpec;
	public static String NoPath;
	public static String PathNotThere;
	public static String PathNotRight;
	public static String FileNotInProject;
	public static String FenrenixInternal;
	public static String CloseEditorTitle;
	public static String CloseEditorQuestion;
	public static String CodeGenIO;
	public static String DeleteCodeQuestion;
	public static String Set16Title;
	public static String NoProjectLib;
	public static String JAIAction_actionDialogTitle;
	public static String JAIAction_missingJRE;
	public static String SummaryPage_2;
	public static String SummaryPage_3;
	public static String SummaryPage_4;
	public static String SummaryPage_5;
	public static String SummaryPage_6;
	public static String SummaryDMSCred;
	public static String BISRABeanDescription;
	public static String DMSRABeanDescription;
	public static String BISRABeanTitle;
	public static String DMSRABeanTitle;
	public static String EJBListLabel;
	public static String EJBNewButton;
	public static String EJBNewWaitMessage;
	public static String BISRAConnectionDescription;
	public static String DMSRAConnectionDescription;
	public static String BISRAConnectionTitle;
	public static String DMSRAConnectionTitle;
	public static String ConfigLogin;
	public static String GiveLogin;
	public static String UpdateAccess;
	public static String UserID;
	public static String Password;
	public static String Department;
	public static String DMSJNDI;
	public static String BISJNDI;
	public static String SummaryTitle;
	public static String SummaryDescription;
	public static String BISWizard;
	public static String DMSWizard;
	public static String BISPlainConnTitle;
	public static String BISPlainConnDesc;
	public static String DMSPlainConnTitle;
	public static String DMSPlainConnDesc;
	public static String PlainIP;
	public static String PlainPort;
	public static String PlainSite;
	public static String BISLocale;
	public static String BISCharSet;
	public static String BISBlockSize;
	public static String DMSClassWizardTitle;
	public static String DMSClassProject;
	public static String DMSClassSchemaPath;
	public static String DMSClassBrowseButton;
	public static String DMSClassPageTitle;
	public static String DMSClassPageDescription;
	public static String FutureSourceFolder;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks up the key directly in the bundle. A missing key is logged and yields the key between
	 * exclamation marks, so "Foo" gives "!Foo!". Only MissingResourceException is caught here, so
	 * other failures such as a null key propagate to the caller.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			return '!' + key + '!';
		}
	}

	/**
	 * Replaces every occurrence of the literal "%1" with value; a text "Open %1" with value
	 * "a.txt" becomes "Open a.txt". Any exception is caught and yields "!key!", including the
	 * NullPointerException that String.replace throws for a null value.
	 */
	public static String getString(String key, String value) {
		try {
			return RESOURCE_BUNDLE.getString(key).replace("%1", value);
		} catch (Exception e) {
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			return '!' + key + '!';
		}
	}
	/**
	 * Replacements run in sequence, %1 first, so text inserted for %1 that itself contains "%2" is
	 * also replaced in the second step. For "Copy %1 to %2" with "x" and "y" the result is "Copy x
	 * to y"; a null argument yields "!key!".
	 */
	public static String getString(String key, String value1, String value2) {
		try {
			return RESOURCE_BUNDLE.getString(key)
									.replace("%1", value1)
									.replace("%2", value2);
		} catch (Exception e) {
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			return '!' + key + '!';
		}
	}
	
	/**
	 * Same scheme with a third placeholder; "%3" is replaced last, after the texts for %1 and %2
	 * are already in place.
	 */
	public static String getString(String key, String value1, String value2, String value3) {
		try {
			return RESOURCE_BUNDLE.getString(key)
									.replace("%1", value1)
									.replace("%2", value2)
									.replace("%3", value3);
		} catch (Exception e) {
			OS2200CorePlugin.logger.error("Fenrenix Internal Error", e);
			return '!' + key + '!';
		}
	}

}

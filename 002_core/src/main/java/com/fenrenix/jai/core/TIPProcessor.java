/*
 * Checks TIP annotation specs and generates source from text templates. makeRoot and
 * annoteSpecMaker define the root and Transaction spec entries, each tied to a %-placeholder
 * token. checkForErrors reports every bad host, class name, port, transaction and library setting
 * it finds, using the first LIBProcessor in the processor loop for the library checks. doTheWork
 * then fills in default class names for each root spec and its transactions, and passes each to
 * buildCode with a chosen template file.
 */
package com.fenrenix.jai.core;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.Messager;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TIPProcessor extends JAIAnnotationProcessor {
	/**
	 * Keys for the spec entries; the same key names both the root values and the Transaction
	 * values.
	 */
	final static String host = "host";
	final static String port = "port";
	final static String classname = "classname";
	final static String transactions = "transactions";
	final static String factory = "factory";
	final static String connClassName = "connClassName"; //used to set the trans with class
	// for a transaction
	final static String transName = "name";
	final static String transView = "view";

	// the os2200.jar and j2ee.jar check
	final static String OS2200Path = "OS2200Path";
	final static String J2EEPath = "J2EEPath";

	final static String los2200 = "os2200.jar";
	final static String lj2ee = "j2ee.jar";

	/**
	 * Placeholder tokens registered with each spec entry, presumably replaced in the template
	 * text.
	 */
	final static String hostTemp = "%ipAdd";
	final static String portTemp = "%port";
	final static String connClassTemp = "%connClassName";
	final static String factoryTemp = "%factory";

	// transaction temps
	final static String transTemp = "%transName";
	final static String transClassTemp = "%transClassName";
	final static String viewTemp = "%viewName";

	/**
	 * Template files; the connection template depends on whether a factory is given.
	 */
	final static String connectionTempFileFactory = "ConnBaseFactory.txt";
	final static String connectionTempFileNoFactory = "ConnBaseNoFactory.txt";
	final static String transTempFile = "TransBase.txt";
	/**
	 * Prefixes for class names that are derived when none is given.
	 */
	final static String connectionTypePrefix = "Conn";
	final static String transTypePrefix = "Trans";



	public TIPProcessor(AnnotationProcessorEnvironment env) {
		super(env);
		rootClass  = TIP.class;

	}

	

	/**
	 * Keeps checking after an error so every problem is reported; only a missing library spec
	 * returns early.
	 */
	@Override
	public boolean checkForErrors(AnnotationSpec thisSpec, ArrayList<JAIAnnotationProcessor> anProcLoop) {
		boolean goodtogo = true; //innocent till proven guilty
		Messager rr = _env.getMessager();

	
		//check the host
		String hst = thisSpec.getStringValue(host);
		if ((hst == null)||(hst.equals(""))){
			String msga = Messages.TIPProcessor_1;
			rr.printError(thisSpec.getSourcePosition(host), msga);
			goodtogo = false;
		}else{
			// Host may hold only letters, digits, '-' and '.', so "host-1.example" passes and
			// "a_b" fails.
			if ( !checkConnBadChars(hst)){
				String msga = Messages.TIPProcessor_5;
				rr.printError(thisSpec.getSourcePosition(host), msga);
				goodtogo = false;
			}
		}
		
		//check classname bad chars
		String cnClassName = thisSpec.getStringValue(classname);
		// A null class name passes, because checkClassBadChars accepts null.
		if (!( checkClassBadChars(cnClassName)) ){
			String msga = Messages.TIPProcessor_7;
			rr.printError(thisSpec.getSourcePosition(classname), msga);
			goodtogo = false;
		}
		
		//check the port
		int prt = thisSpec.getIntValue(port);
		// Only a negative port is rejected; zero passes.
		if (prt < 0){
			rr.printError(thisSpec.getSourcePosition(port), Messages.TIPProcessor_2 );
			goodtogo = false;
		}
			
		
	//	check the transactions
		ArrayList ar = thisSpec.getArrayListValue(transactions);
		if ((ar == null)||(ar.size() <= 0)){
			String msga = Messages.TIPProcessor_3;
			rr.printError(thisSpec.specSrcPos, msga);
			goodtogo = false;
		}else{
			// The transactions are checked even when earlier checks failed, so their errors are
			// reported too.
			boolean goodTrans = checkTheTransactions(thisSpec);
			goodtogo = goodtogo && goodTrans;
		}
		
	//check the lib
//		first get the library from the processor list
		Iterator<JAIAnnotationProcessor>  anIt = anProcLoop.iterator();
		LIBProcessor myLib = null;
		
		while (anIt.hasNext()){
			JAIAnnotationProcessor jaProc =   anIt.next();
			if (jaProc instanceof LIBProcessor){
					myLib = (LIBProcessor)jaProc;
					break;
			}
		}
		// With no library roots the two jar checks are skipped.
		if (myLib.myRoots.size() == 0) {
			String msga = Messages.NoLibSpec;
			rr.printError(thisSpec.specSrcPos, msga);
			return false;
		}
	

	
		// Both jar checks run, so both can report errors.
		boolean goodlib = myLib.checkTheLib(OS2200Path,los2200,thisSpec.specSrcPos );
		goodtogo = goodtogo && goodlib;
	
		goodlib = myLib.checkTheLib(J2EEPath, lj2ee,thisSpec.specSrcPos);
		goodtogo = goodtogo && goodlib;

		
		return goodtogo ;
	}


	/**
	 * The caller must ensure the transactions list is not null. A name made only of blanks counts
	 * as missing; the character check then runs on the untrimmed name.
	 */
	public boolean checkTheTransactions(AnnotationSpec thisSpec) {
	
		OS2200CorePlugin.logger.debug("Entering checkTheTransactions");
		boolean goodtogo = true;
		ArrayList transList = thisSpec.getArrayListValue(transactions);
		Iterator trnsIt = transList.iterator();
		while (trnsIt.hasNext()){
			AnnotationSpec mSp = (AnnotationSpec)trnsIt.next();
			String trnsNm = mSp.getStringValue(transName);
			if ((trnsNm == null) || (trnsNm.trim().equals(""))){
				String msga = Messages.TIPProcessor_4; 
				_msgr.printError(mSp.getSourcePosition(transName), msga);
				goodtogo = false;
			}else{
				if ( ! checkTransBadChars(trnsNm)) {
					String msga = Messages.TIPProcessor_6;
					_msgr.printError(mSp.getSourcePosition(transName), msga);
					goodtogo = false;
				}
			}
			
			//view
			String trnsVw = mSp.getStringValue(transView);
			// Writes an empty string back into the spec so that later steps see a non-null view.
			if (trnsVw == null){
				//if null, put the empty string in
				mSp.setValue(transView, "");
			}
			else{//make sure no bad chars
				if (! checkClassBadChars(trnsVw)) {
					String msga = Messages.TIPProcessor_8;
					_msgr.printError(mSp.getSourcePosition(transView), msga);
					goodtogo = false;
				}
			}
			
			//classname
			String trnsCls = mSp.getStringValue(classname);
			if (! checkClassBadChars(trnsCls)){
				String msga = Messages.TIPProcessor_7;
				_msgr.printError(mSp.getSourcePosition(classname), msga);
				goodtogo = false;
			}
		
		}
		return goodtogo;
	}

	/**
	 * Returns null for any name other than "Transaction". Its connClassName entry is filled in
	 * later by doTheWork.
	 */
	public AnnotationSpec annoteSpecMaker(String asNm) { //only if inhierarchy
		AnnotationSpec nm = null;
		if (asNm.equals("Transaction")){
			nm = new  AnnotationSpec( "Transaction", false, "TIP",Transaction.class);
			nm.addSpecEntry(transName,String.class.getSimpleName() , String.class, transTemp );
			nm.addSpecEntry(transView,String.class.getSimpleName() , String.class, viewTemp  );
			nm.addSpecEntry(classname,String.class.getSimpleName() , String.class, transClassTemp );
			nm.addSpecEntry(connClassName,String.class.getSimpleName() , String.class, connClassTemp );
		}
		return nm;
	}
	
	//
	// Method: checkConnBadChars
	//
	//

	public static boolean checkConnBadChars(String iner) {
		//README: there must be a better was!
		char[] ca = iner.toCharArray();
		boolean OK = true;
		for (int caInd =0; caInd < ca.length; caInd++){
			// Allows letters, digits, '-' and '.'. An empty string passes, and a null string
			// throws at toCharArray.
			if ( ( ! Character.isLetterOrDigit(ca[caInd]) )
					&& (ca[caInd] != '-' ) 
						&& (ca[caInd] != '.' ) ){
				OK = false;
				break;
			}
		}
		return OK;
	}
	
	//
	// Method: checkTransBadChars
	//
	//

	public static boolean checkTransBadChars(String iner) {
		//README: there must be a better was!
		char[] ca = iner.toCharArray();
		boolean OK = true;
		for (int caInd =0; caInd < ca.length; caInd++){
			// Unlike the host check, '.' is not allowed: "PAY-01" passes and "PAY.01" fails.
			if ( ( ! Character.isLetterOrDigit(ca[caInd]) )
					&& (ca[caInd] != '-' )  ){
				OK = false;
				break;
			}
		}
		return OK;
	}

	//
	// Method: checkClassBadChars
	//
	//

	public static boolean checkClassBadChars(String iner) {
		// Null is valid; otherwise only letters, digits and '_' are allowed.
		if (iner == null ) return true;
		
		//README: there must be a better was!
		char[] ca = iner.toCharArray();
		boolean OK = true;
		for (int caInd =0; caInd < ca.length; caInd++){
			if ( ( ! Character.isLetterOrDigit(ca[caInd]) )   && (ca[caInd] != '_' ) ){
				OK = false;
				break;
			}
		}
		return OK;
	}
	
	//
	// Method: makeRoot
	//
	//
	public AnnotationSpec makeRoot() {
		
		OS2200CorePlugin.logger.debug("entering make Root");
		AnnotationSpec mannoteSpec;

		// Entries are added in the index order noted at the end of each line. The classname entry
		// shares the %connClassName token with the Transaction's connClassName entry.
		mannoteSpec = new AnnotationSpec("TIP", true, "TIP",TIP.class);
		mannoteSpec.addSpecEntry(host,String.class.getSimpleName() , String.class, hostTemp );//0
		mannoteSpec.addSpecEntry(port,Integer.class.getSimpleName() , Integer.class , portTemp );//1
		mannoteSpec.addSpecEntry(classname,String.class.getSimpleName() , String.class, connClassTemp );//2
		mannoteSpec.addSpecEntry(factory,String.class.getSimpleName() , String.class, factoryTemp );//3
		mannoteSpec.addSpecEntry(transactions,ArrayList.class.getSimpleName() , ArrayList.class, "" );//4
		mannoteSpec.addSpecEntry("stuffer",ArrayList.class.getSimpleName() , ArrayList.class, "" );//5
		return mannoteSpec; 
	}


	@Override
	public void doTheWork() {
		
		OS2200CorePlugin.logger.debug("Entering doTheWork");
		Iterator<AnnotationSpec> conIt = this.myRoots.iterator();
		while (conIt.hasNext()){
			AnnotationSpec onSpec = conIt.next();
			
			//class name
			String conClsName = onSpec.getStringValue(classname);
			if (conClsName != null)
				OS2200CorePlugin.logger.debug("classname " + conClsName);
			else
				OS2200CorePlugin.logger.debug("classname is null");
			if (conClsName == null){
				//do it on the fly
				conClsName = new StringBuilder().append(connectionTypePrefix)
				.append (onSpec.getStringValue(host)).append(onSpec.getIntValue(port)).toString();
				conClsName = conClsName.replace(".", "_");
				conClsName = conClsName.replace("-", "_");
			}
			
			// Same derivation for an empty name; a name derived above is never empty, so it does
			// not run twice.
			if (conClsName.equals("")){
				//do it on the fly
				conClsName = new StringBuilder().append(connectionTypePrefix)
				.append (onSpec.getStringValue(host)).append(onSpec.getIntValue(port)).toString();
				conClsName = conClsName.replace(".", "_");
				conClsName = conClsName.replace("-", "_");
			}
			OS2200CorePlugin.logger.debug("final class name " + conClsName);
			// Written back before buildTempList so the template list holds the final name.
			onSpec.setValue(classname, conClsName);
			
			//build the txt file list
			Map <String ,String> tList = buildTempList(onSpec);
			String tempConnName = connectionTempFileFactory;
			// Only a null factory selects the no-factory template; an empty string still uses the
			// factory one.
			if ( onSpec.getStringValue(factory) == null){
				tempConnName = connectionTempFileNoFactory ;
			}
			String allstuff = new StringBuilder().append("doing build \n")
				.append(conClsName).append("\n").append(tList).toString();
			OS2200CorePlugin.logger.debug(allstuff);
			buildCode(tempConnName, conClsName, tList);
			
			
			//transactions
			ArrayList transList = onSpec.getArrayListValue(transactions);
			Iterator trnsIt = transList.iterator();
			while (trnsIt.hasNext()){
				AnnotationSpec mSp = (AnnotationSpec)trnsIt.next();
				// Must be set before buildTempList so each transaction's template gets its
				// connection's class name.
				mSp.setValue(connClassName, conClsName); //this is the conn class name, not trans
				String trnsClassName = mSp.getStringValue(classname);
				// Defaults to "Trans" plus the name with '-' turned into '_', so "PAY-01" gives
				// "TransPAY_01".
				if ( (trnsClassName == null) || ( trnsClassName.equals(""))){
					trnsClassName = new StringBuilder().append(transTypePrefix).append(mSp.getStringValue(transName)).toString();
					trnsClassName = trnsClassName.replace("-","_");
				}
				mSp.setValue(classname, trnsClassName);
				
				Map <String ,String> trnsTmpList = buildTempList(mSp);
				buildCode(transTempFile,trnsClassName, trnsTmpList);
				}

		}
	
	}
	
	
}

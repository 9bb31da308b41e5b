package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class actually modifies the session bean class
 */
public class BeanMod 
{
	protected IProject tProj;
	protected String beanName;
	protected IPath beanPath;
	protected IFile beanFile;
	protected String jndi;
	String userId;
	String password;
	String dept;
	NullProgressMonitor pm;
	protected boolean credsToSet;
	protected IJavaProject jProj;
	ICompilationUnit compUnit;
	IType compType;
	protected String annoteTemplate;
	protected String createTemplate;
	protected String closeTemplate;
	protected String setContextTemplate;
	protected String unsetContextTemplate;
	protected String localDataItems;
	protected String openConnection;
	protected String getDBManager;
	protected String jarLocation;
	protected final static String javaContext = "java:/comp/env/eis";
	protected final static String eisStart = "eis/";
	protected final static String xDocInsert = "* <!-- end-xdoclet-definition -->";
	String fullEis;

	protected final static String bisRaJar = "bisra.jar";
	protected final static String dmsRaJar = "dmsra.jar";

	String strAnnote;
	String strCreate;
	String strOpenConnection;
	String strClose; 
	String strSetContext;
	String strUnsetContext;
	String strLocalDataItems; 
	String strGetDBManager;
	public ArrayList<String> theImports;
	String[] strImports = { 
			 "java.util.*",
			 "javax.ejb.*",
			 "javax.naming.*"};
	
	/**
	 * The fixed imports (java.util, javax.ejb, javax.naming) are copied into theImports so
	 * subclasses can append more in their constructors.
	 */
	public BeanMod(IProject theProj, IPath thePath, String theBeanName, IFile theBeanFile, String jndiIn,boolean setCreds,
			          String userIDIn, String passwordIn,String jarLoc)
	{
		OS2200CorePlugin.logger.debug("");
		this.tProj = theProj;
		this.beanPath = thePath;
		this.beanName = theBeanName;
		this.beanFile = theBeanFile;
		this.jndi = jndiIn;
		this.credsToSet = setCreds;
		this.userId = userIDIn;
		this.password = passwordIn;
		this.jarLocation = jarLoc;
		jProj = JavaCore.create(tProj);
		theImports = new ArrayList<String>();
		for (int stInd = 0; stInd < strImports.length; stInd++) {
			theImports.add(strImports[stInd]);
		}
	}
	
	/**
	 * Order matters: templates are read and altered before any method is rewritten, and the text
	 * inserts run on the working copy buffer after all model edits. Any CoreException stops the
	 * rest of the steps and is only logged.
	 */
	public void ModBean()
	{
		try {
			OS2200CorePlugin.logger.debug("");
			pm = new NullProgressMonitor();		
			addRAJar();
			compUnit = JavaCore.createCompilationUnitFrom(beanFile);
			// Strips the package from a qualified name, e.g. "a.b.MyBean" gives "MyBean"; with no
			// dot lastIndexOf is -1 and the whole name is kept.
			int lastper = beanName.lastIndexOf(".");
			String simpleBean = beanName.substring(lastper+1);
			compType = compUnit.getType(simpleBean);
			readInTemplates();
			alterTemplates();
			modifyCreate();	
			addNewMethods();
			compUnit.becomeWorkingCopy(null,pm);
			addImports();
			IBuffer bb = compUnit.getBuffer();
			String bbs = bb.getContents();
			String nbbs = insertAnnotation(bbs);
			String rbbs = insertLocals(nbbs);
			bb.setContents(rbbs);
			bb.save(pm, true);
			compUnit.commitWorkingCopy(true, pm);			
		}
		catch (CoreException e) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);			
			OS2200CorePlugin.logger.info("Exception in Mod Bead."+e.getMessage());

		}
	}
	
	/**
	 * The last path segment, e.g. "bisra.jar", is passed as the name of the classpath entry.
	 */
	protected void addRAJar()
	{
		OS2200CorePlugin.logger.debug("");
		IPath pth = new Path(jarLocation);		
		JavaClasspathHandler.addJarToClasspath(pth, jProj, pth.lastSegment());		
	}
	
	protected void alterTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		strAnnote = strAnnote.replace("%1", jndi);
		strCreate = strCreate.replace("%1", jndi);	
	}
	
	
	private String insertAnnotation(String bbs)
	{
		try {
			OS2200CorePlugin.logger.debug(bbs);
			int genind = bbs.indexOf(xDocInsert);
			// A match at index 0 is treated as not found; the annotation text goes directly before
			// the marker line.
			if (genind > 0) {
				String nbbs = bbs.substring(0,genind);
				nbbs += strAnnote;
				nbbs += bbs.substring(genind);
				return nbbs;
			}
			OS2200CorePlugin.logger.info("could not find place to insert Annotations.");

		}

		catch (Exception je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error inserting annotation"+je.getMessage());
		}
		return bbs;
	}
	
	/**
	 * Deletes the whole line holding position fndIt. If no newline comes before it, everything
	 * before it is dropped; if none comes after it, everything after it is dropped.
	 */
	private String removeLine(String inBuf, int fndIt)
	{
		OS2200CorePlugin.logger.debug("");
		String fStr = inBuf;
		int ip;
		int bol = 0;
		for (ip = fndIt; ip >= 0; ip--) {
			char bob = fStr.charAt(ip);
			if (bob == '\n') {
				bol = ip + 1;
				break;
			}
		}
		int eol = fStr.indexOf('\n', fndIt);
		String outStr = "";
		if (bol > 0) {
			outStr = fStr.substring(0,bol);
		}
		if (eol >= 0) {
			outStr += fStr.substring(eol+1);
		}
		return outStr;
	}

	
	/**
	 * Inserts the local data items two characters after the first "{" in the file, which assumes
	 * that brace is followed by one character such as a newline. This may not be the class brace
	 * when an earlier brace appears.
	 */
	private String insertLocals(String bbs)
	{
		OS2200CorePlugin.logger.debug("");
		int sClass = bbs.indexOf("{");
		if (sClass > 0) {
			String rbbs = bbs.substring(0,sClass+2);
			rbbs += strLocalDataItems;
			rbbs += bbs.substring(sClass+2);
			return rbbs;
		}
		OS2200CorePlugin.logger.info("could not find place to insert locals");
		
		return bbs;
	}
	
	private void addImports()
	{
		try {
			OS2200CorePlugin.logger.debug("");

	         for (String impy : theImports) {
				compUnit.createImport(impy,null,pm);
	         }			
		}
		catch (JavaModelException je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding imports"+je.getMessage());
		}
	}
	
	private void modifyCreate()
	{
		try {
			OS2200CorePlugin.logger.debug("");
			String[] prms = {};
			IMethod md = compType.getMethod("ejbCreate", prms);
			String rd = md.getSource();
			int toInd = rd.indexOf("* //TODO: ");
			if (toInd >= 0) {
				rd = removeLine(rd,toInd);
			}
			
			int lb = rd.lastIndexOf("}");
			String nl = rd.substring(0, lb);
			nl += strCreate;
			nl += "}";
			nl = addThrows(nl);					
			// The following method is looked up before the delete so the new ejbCreate can be
			// inserted before it; null puts it at the end of the type.
			IJavaElement ijam = findMethodAfterCreate();
			md.delete(true, new NullProgressMonitor());
			compType.createMethod(nl,ijam,true, new NullProgressMonitor());
		}
		catch (JavaModelException je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error altering createEJB"+je.getMessage());
		}
	}
	
	private String addThrows(String strOrg)
	{
		OS2200CorePlugin.logger.debug("");
		String strMod = strOrg;

		int whereDec = strMod.indexOf("public void ejbCreate()");
		if (whereDec < 0) {
			return strMod;
		}
		
		int whereBrack = strMod.indexOf("{",whereDec);
		String dec = strMod.substring(whereDec, whereBrack+1);
		int whereThrow = dec.indexOf("throws");
		// When a throws clause exists, ",CreateException" goes just before the "{", so "throws
		// Exception {" becomes "throws Exception ,CreateException{".
		if (whereThrow > 0) {
			strMod = strMod.substring(0,whereBrack) + ",CreateException" + strMod.substring(whereBrack);
		}
		else {
			strMod = strMod.substring(0,whereBrack) + " throws CreateException" + strMod.substring(whereBrack);
		}
			
		return strMod;
	}
	

	
	private IJavaElement findMethodAfterCreate()
	{
		try {
			OS2200CorePlugin.logger.debug("");
			IMethod[] meds = compType.getMethods();

			for (int am = 0; am < meds.length; am++) {
				String mName = meds[am].getElementName();
				if (mName.equals("ejbCreate")) {
					// Only the first method named ejbCreate counts; if it is the last method, the
					// search continues and null is returned.
					if (am < (meds.length - 1)) {
						IJavaElement nMed = (IJavaElement) meds[am+1];
						return nMed;
					}					
				}
			}
		}
		catch (JavaModelException je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error finding methods"+je.getMessage());
		}
		return null;
	}
	
	protected void addNewMethods()
	{
		try {
			OS2200CorePlugin.logger.debug("");
			IMethod mdc;
			String[] prms = {};
			IMethod md = compType.getMethod("ejbRemove", prms);
			md.delete(true, pm);
			compType.createMethod(strClose,null,true,pm);
			
			prms = new String[1];
			// Unresolved type signature for one SessionContext parameter, as JDT writes
			// source-level types.
			prms[0] = "QSessionContext;";
			mdc = compType.getMethod("setSessionContext", prms);
			mdc.delete(true, pm);
			compType.createMethod(strSetContext,null,true,pm);
			compType.createMethod(strUnsetContext,null,true,pm);
		}
		catch (JavaModelException je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}
		catch (Exception je) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}
		
	}
	

	protected void readInTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		strAnnote = readInTemplate(annoteTemplate);
		strCreate = readInTemplate(createTemplate);
		strClose = readInTemplate(closeTemplate); 
		strSetContext = readInTemplate(setContextTemplate);
		strUnsetContext = readInTemplate(unsetContextTemplate);
		strLocalDataItems = readInTemplate(localDataItems);			
	}
	
	public String readInTemplate(String fileTempName)
	{
		
		OS2200CorePlugin.logger.debug(fileTempName);

		try {
		
			// Loads the template relative to the runtime class package, so subclasses must sit
			// where their templates are. A missing resource gives a null stream, and the
			// NullPointerException is not caught here.
			InputStream ff = this.getClass().getResourceAsStream(fileTempName);
	
			int count = ff.available();
			// available() is only an estimate, so 100 spare bytes are added. If the stream is
			// longer than the buffer, read gets a zero length and returns 0, so the loop never
			// ends.
			byte []buffin = new byte[count+100];
			OS2200CorePlugin.logger.debug("count "+count+" "+buffin.length);
			int cntIn = 0;
			int strt = 0;
			int countin = 0;
			while (cntIn != -1) {
				cntIn = ff.read(buffin, strt, buffin.length-strt);
				OS2200CorePlugin.logger.debug("cntIn "+cntIn);
				if (cntIn != -1) {
					countin += cntIn;
					strt += cntIn;
				}
			}
			OS2200CorePlugin.logger.debug("countin "+countin);
			// Decoded with the platform default charset, so non-ASCII template text depends on the
			// host.
			String strBuff = new String(buffin,0,countin);
			
			return strBuff;
		}
		catch (IOException ioe) {
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal, ioe);
		}
		return null;
	}
	
}

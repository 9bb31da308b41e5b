package com.fenrenix.jai.core;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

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
 * 
 * Summary:
 * This class acts to modify a java source file
 * to allow use with J2EE connectors
 * 
 * Description:
 * Modifies a java source bean file so that
 * it may be used with the BIS connector under J2ee specifications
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
	protected final static String javaContext="java:/comp/env/eis";
	protected final static String eisStart="eis/";
	protected final static String xDocInsert="* <!-- end-xdoclet-definition -->";
	String fullEis;
	protected final static String bisRaJar="bisra.jar";
	protected final static String dmsRaJar="dmsra.jar";
	
	String strAnnote;
	String strCreate;
	String strOpenConnection;
	String strClose;
	String strSetContext;
	String strUnsetContext;
	String strLocalDataItems;
	String strGetDBManager;
	
	public ArrayList<String> theImports;
	
	String[] strImports={"java.util.*","javax.ejb.*","javax.naming.*"};
	/*
	 * Construct the BeanMod with given parameters
	 * @param theProj of the project
	 * @param thePath our source directory
	 * @param theBeanName
	 * @param theBeanFile
	 * @param jndiIn
	 * @param setCreds
	 * @param userIDIn
	 * @param passwordIn
	 * @param jarLoc of RA
	 */
	public BeanMod(IProject theProj,IPath thePath,String theBeanName,IFile theBeanFile,
			String jndiIn,boolean setCreds,String userIDIn,String passwordIn,
			String jarLoc)
	{
		OS2200CorePlugin.logger.debug("");
		tProj=theProj;
		beanPath=thePath;
		beanName=theBeanName;
		beanFile=theBeanFile;
		jndi=jndiIn;
		credsToSet=setCreds;
		userId=userIDIn;
		password=passwordIn;
		jarLocation=jarLoc;
		jProj=JavaCore.create(tProj);
		theImports=new ArrayList<String>();
		for(int stInd=0;stInd<strImports.length;stInd++)
		{
			theImports.add(strImports[stInd]);
		}
	}
	
	/**
	 * The order matters. Templates are read before they are altered. ejbCreate and the methods are
	 * rewritten through the Java model before the unit becomes a working copy. Only then are
	 * imports and the plain-text insertions applied to the buffer, which is saved and committed.
	 */
	public void ModBean()
	{
		try
		{
			OS2200CorePlugin.logger.debug("");
			pm=new NullProgressMonitor();
			addRAJar();
			compUnit=JavaCore.createCompilationUnitFrom(beanFile);
			// Strips the package, so "a.b.MyBean" gives "MyBean"; a name without a dot gives
			// lastIndexOf -1, so the whole name is kept.
			int lastper=beanName.lastIndexOf(".");
			String simpleBean=beanName.substring(lastper+1);
			compType=compUnit.getType(simpleBean);
			readInTemplates();
			alterTemplates();
			modifyCreate();
			addNewMethods();
			compUnit.becomeWorkingCopy(null, pm);
			addImports();
			IBuffer bb=compUnit.getBuffer();
			String bbs=bb.getContents();
			// The annotation goes in before the locals; both are plain string edits on the buffer
			// contents.
			String nbbs=insertAnnotation(bbs);
			String rbbs=insertLocals(nbbs);
			bb.setContents(rbbs);
			bb.save(pm, true);
			compUnit.commitWorkingCopy(true, pm);
		}
		catch (CoreException e)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Exception in Mod Bead."+e.getMessage());
		}
	}

	protected void addRAJar()
	{
		OS2200CorePlugin.logger.debug("");
		IPath pth=new Path(jarLocation);
		JavaClasspathHandler.addJarToClasspath(pth, jProj, pth.lastSegment());
	}

	protected void alterTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		strAnnote=strAnnote.replace("%1", jndi);
		strCreate=strCreate.replace("%1", jndi);
		
	}
	
	/*
	 * Insert the annotation template for
	 * the given connector
	 * @param bbs java source in temp string
	 * @return java source with inserted annotation
	 */
	private String insertAnnotation(String bbs)
	{
		try
		{
			OS2200CorePlugin.logger.debug(bbs);
			// The annotation text is placed immediately before the xdoclet end marker. A marker at
			// index 0 is not used, because the test is greater than 0.
			int genind=bbs.indexOf(xDocInsert);
			if(genind>0)
			{
				String nbbs=bbs.substring(0, genind);				
				nbbs=nbbs+strAnnote;
				nbbs=nbbs+bbs.substring(genind);
				return nbbs;
			}
			else
			{
				OS2200CorePlugin.logger.info("could not find place to insert Annotations.");
			}
		}
		catch(Exception je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error inserting annotation"+je.getMessage());
		}
		return bbs;
	}
	
	/*
	 * Remove a line from the give java source
	 * @param inBuf the java source
	 * @param fndIt index into string of java source
	 * @return inBuf with line containing fndIt index removed.
	 */
	private String removeLine(String inBuf,int fndIt)
	{
		OS2200CorePlugin.logger.debug("");
		String fStr=inBuf;
		int bol=0;
		// Scan back to the previous newline, so the line starts just after it; if there is none,
		// the line starts at 0.
		for(int lip=fndIt;lip>=0;lip--)
		{
			char bob=fStr.charAt(lip);
			if(bob=='\n')
			{
				bol=lip+1;
				break;
			}
		}
		int eol=fStr.indexOf('\n', fndIt);
		String outStr="";
		if(bol>0)
		{
			outStr=fStr.substring(0,bol);
		}
		if(eol>=0)
		{
			outStr=outStr+fStr.substring(eol+1);
		}
		return outStr;
	}
	
	/*
	 * Insert the template for our local data declarations
	 * @param bbs org java source file
	 * @return java source with our local declarations added
	 */
	private String insertLocals(String bbs)
	{
		OS2200CorePlugin.logger.debug("");
		// The first "{" in the source is taken as the class body opening. The +2 skips the brace
		// plus one character, assumed to be a one-character newline, so "class X {\n" gets the
		// locals after "{\n".
		int sClass=bbs.indexOf("{");
		if(sClass>0)
		{
			String rbbs=bbs.substring(0,sClass+2);
			rbbs=rbbs+strLocalDataItems;
			rbbs=rbbs+bbs.substring(sClass+2);
			return rbbs;
		}
		else
		{
			OS2200CorePlugin.logger.info("could not find place to insert locals");
		}
		return bbs;
	}
	
	/*
	 * Add given import lines to our compilation unit
	 */
	private void addImports()
	{
		try
		{
			OS2200CorePlugin.logger.debug("");
			for(String impy:theImports)
			{
				compUnit.createImport(impy, null, pm);		
			}
		}
		catch(JavaModelException je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding imports"+je.getMessage());
		}
	}
	
	
	/*
	 * Modify our create up to but not including the right brace
	 * Append on the BIS creation statement
	 * Append on a right brace.
	 * Replace as modified.
	 */
	private void modifyCreate()
	{
		try
		{
			OS2200CorePlugin.logger.debug("");
	    	String [] prms=new String[0];
	    	IMethod md=compType.getMethod("ejbCreate", prms);
	    	String rd=md.getSource();
	    	int toInd=rd.indexOf("* //TODO: ");
	    	if(toInd>=0)
	    	{
	    		rd=removeLine(rd,toInd);
	    	}
	    	// Text up to the method's last closing brace is kept, the create template is appended,
	    	// and the brace is restored.
	    	int lb=rd.lastIndexOf("}");
	    	String nl=rd.substring(0,lb);
	    	nl=nl+strCreate+"}";
	    	nl=addThrows(nl);
	    	
	    	// The following method is found before the deletion so the rebuilt ejbCreate returns
	    	// to the same place; null means ejbCreate was last, and the method goes at the end.
	    	IJavaElement ijam=findMethodAfterCreate();
	    	md.delete(true,  new NullProgressMonitor());
	    	compType.createMethod(nl, ijam, true,  new NullProgressMonitor());
		}
		catch(JavaModelException je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error altering createEJB"+je.getMessage());
		}
		
		
		
	}
	/*
	 * Add necessary throw to this method,
	 * append on a javax.ejb.Create mark.
	 * @param strOrg copy of create
	 */
	private String addThrows(String strOrg)
	{
		OS2200CorePlugin.logger.debug("");
		String strMod=strOrg;
		int whereDec=strMod.indexOf("public void ejbCreate()");
    	// If the signature text does not match exactly, the method text is returned unchanged.
    	if(whereDec<0)
    	{
    		return strMod;
    	}
    	int whereBrack=strMod.indexOf("{",whereDec);
    	String dec=strMod.substring(whereDec,whereBrack+1);
    	int whereThrow=dec.indexOf("throws");
    	// Example: "ejbCreate() throws X {" becomes "ejbCreate() throws X ,CreateException{".
    	if(whereThrow>0)
    	{
    		strMod=strMod.substring(0, whereBrack)+",CreateException"+strMod.substring(whereBrack);
    	}
    	else
    	{
    		strMod=strMod.substring(0, whereBrack)+" throws CreateException"+strMod.substring(whereBrack);
    	}
		return strMod;
	}
	/*
	 * Locate the 'next method' after our create
	 * @return our insert position
	 */
	private IJavaElement findMethodAfterCreate()
	{
		try
		{
			OS2200CorePlugin.logger.debug("");
			IMethod[] meds=compType.getMethods();
			for(int am=0;am<meds.length;am++)
			{
				String mName=meds[am].getElementName();
				// The last method has no successor, so the loop falls through to null.
				if(mName.equals("ejbCreate")&& (am<(meds.length-1)))
				{
					IJavaElement nMed=meds[am+1];
					return nMed;
				}
								
				
			}
		}
		catch(JavaModelException je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error finding methods"+je.getMessage());
		}
		return null;
	}
	/*
	 * Add any new methods that are necessary.
	 * Modify the given setContext
	 */
	protected void addNewMethods()
	{
		try
		{
			OS2200CorePlugin.logger.debug("");
	    	String [] prms=new String[0];
	    	IMethod md=compType.getMethod("ejbRemove",prms);
	    	md.delete(true,this.pm);
			compType.createMethod(strClose,null,true,this.pm);
			prms=new String[1];
			// "QSessionContext;" is the JDT unresolved type signature for a SessionContext
			// parameter.
			prms[0]="QSessionContext;";
			IMethod mdc=compType.getMethod("setSessionContext",prms);
			mdc.delete(true,this.pm);
			compType.createMethod(strSetContext,null,true,this.pm);
			compType.createMethod(strUnsetContext,null,true,this.pm);
		}
		catch(JavaModelException je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}
		catch(Exception je)
		{
			OS2200CorePlugin.logger.error(Messages.FenrenixInternal);
			OS2200CorePlugin.logger.info("Error adding new mods"+je.getMessage());
		}
	}
	/*
	 * Read in our templates for java source
	 */
	protected void readInTemplates()
	{
		OS2200CorePlugin.logger.debug("");
		strAnnote=readInTemplate(annoteTemplate);
		strCreate=readInTemplate(createTemplate);
		strClose=readInTemplate(closeTemplate);
		strSetContext=readInTemplate(setContextTemplate);
		strUnsetContext=readInTemplate(unsetContextTemplate);
		strLocalDataItems=readInTemplate(localDataItems);
	}
	
	/*
	 * Read the given resource
	 * @param fileTempName resource path
	 * @return java source
	 */
	public String readInTemplate(String fileTempName)
	{
		OS2200CorePlugin.logger.debug(fileTempName);
		try
		{
			// The template is loaded relative to the runtime class package, so subclasses must
			// sit where their templates are; a missing resource gives a null stream, and the
			// NullPointerException is not caught here.
			InputStream ff=getClass().getResourceAsStream(fileTempName);
			int count=ff.available();
			// The buffer is sized from available() plus 100 bytes of slack and grows when full, and
			// the loop reads until end of stream. Decoding uses the platform default charset.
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

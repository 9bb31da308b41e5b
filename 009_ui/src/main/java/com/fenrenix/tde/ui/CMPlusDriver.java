/*
 * Reads a project info file from a given directory and turns it into three results: a host build
 * script, a list of backup-file/name pairs and an element-to-type map. checkForCMPlus builds a
 * driver only when that file exists. The constructor does all parsing in one pass, and the getters
 * return what it produced. newCMPLUSProject separately opens the new-project wizard, seeded with a
 * workfile and a host id.
 */
package com.fenrenix.tde.ui;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.wizards.NewOS2200ProjectWizard;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class CMPlusDriver {
	public static final String cmPlsHeader = "<CMPlusProjInfo*";
	public static final String cmStartBScript = "<BuildScript>";
	public static final String cmEndBScript = "</BuildScript>";
	public static final String cmStartElts = "<Elements>";
	public static final String	cmEndElts = "</Elements>";
	public static final String infoEltName = "cmplsprjinf.cmpls";
	private String buildScript;
	private Hashtable<String,String> eltList;
	private ArrayList<String> bkList;
	
	/**
	 * Shows the wizard in a modal dialog on the active workbench window, so open returns only
	 * after the dialog closes.
	 */
	public static void newCMPLUSProject(String workfile,String hostId)
	{
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		NewOS2200ProjectWizard wizard = new NewOS2200ProjectWizard();
		wizard.initCM(workfile,hostId);
		wizard.init(PlatformUI.getWorkbench(),null);

		WizardDialog wd = new WizardDialog(shell,wizard);
		
		wd.create();
		wd.open();

		
	}
	public static CMPlusDriver checkForCMPlus(String cifsname,String workfile)
	{
		// The info file must sit directly inside cifsname; otherwise null is returned and nothing
		// is parsed.
		String cmInfFile = cifsname+File.separator+infoEltName;
		File fo = new File(cmInfFile);
		if(fo.exists())
		{
			CMPlusDriver cmPd = new CMPlusDriver(fo,workfile);
			return cmPd;
		}
		return null;
	}
	/**
	 * Any failure while reading or parsing is logged and not rethrown, so the object still exists
	 * with whatever fields were set before the failure.
	 */
	public CMPlusDriver(File fo,String workfile) {
		OS2200CorePlugin.logger.debug("");
		try
		{
			eltList = new Hashtable<String,String>();
			FileInputStream fs = new FileInputStream(fo);
			int lF=(int)fo.length();
			byte [] byts = new byte[lF];
			fs.read(byts);
			fs.close();
			String inp = new String(byts);
			String[] lns = inp.split("\n");
			boolean eltson = false;
			boolean scripton = false;
			buildScript = "";
			bkList = new ArrayList<String>();
			int bkFileIndex = 0;
			for(int lni=0; lni<lns.length; lni++)
			{
				// A marker counts only when it is the whole line; other lines are used only while
				// their section flag is on.
				if(lns[lni].equals(cmStartBScript)) scripton= true;
				else if(lns[lni].equals(cmEndBScript)) scripton = false;
				else if(scripton){
					// Each script line yields three commands: add the workfile element, catalogue
					// a new backup file, then copy bk$ into it.
					buildScript = buildScript + "@add,p "+ workfile + lns[lni].trim() +"\n";
					String bkFile = genBKFileName(bkFileIndex++);
					buildScript = buildScript + "@cat " + bkFile+",f///262143 . \n";
					buildScript = buildScript +"@copy bk$, "+bkFile + " . \n";
					String vnm = lns[lni];
					int sl = vnm.indexOf("/");
					// Keeps the text before the first slash, unless the slash is the first
					// character.
					if(sl>0) vnm = vnm.substring(0,sl);
					bkList.add(bkFile+","+vnm);
				}
				else if(lns[lni].equals(cmStartElts)) eltson = true;
				else if(lns[lni].equals(cmEndElts)) eltson = false;
				else if(eltson){
					// Splits at the first comma, so "A,B,C" maps A to "B,C"; a repeated key
					// replaces the earlier entry.
					int cm = lns[lni].indexOf(",");
					String lt = lns[lni].substring(0,cm);
					String tp = lns[lni].substring(cm+1);
					eltList.put(lt,tp);
				}
				
			}
		}
		
		
		catch (Throwable t)
		{
			String msg = t.getMessage();
			OS2200CorePlugin.logger.error("Badly formed CMPLus Information File.");
			OS2200CorePlugin.logger.info("error reading the CMplus file " + msg);
		}
	}
	
	String genBKFileName(int nmon)
	{
		Calendar cl = Calendar.getInstance();
		cl.getTime();
		String mday = "CMP$"+Integer.toString(cl.get(Calendar.YEAR))+Integer.toString(cl.get(Calendar.DAY_OF_YEAR));
		long mtime = cl.get(Calendar.HOUR_OF_DAY)*60*60*1000 + cl.get(Calendar.MINUTE)*60*1000 + cl.get(Calendar.SECOND)*1000+cl.get(Calendar.MILLISECOND);
		String sTime = "BK"+Long.toString(mtime)+Integer.toString(nmon);
		// Milliseconds since midnight plus the index, cut to the last 12 characters: at 23:00 with
		// index 123, "BK82800000123" becomes "K82800000123".
		if(sTime.length()>12) sTime = sTime.substring(sTime.length()-12);
		sTime = mday + "*"+sTime+".";
		return sTime;
	}
	public ArrayList getBrkptList()
	{
		return bkList;
	}
	
	public String getBuildScript()
	{
		return buildScript;
	}
	public Hashtable getEltList()
	{
		return eltList;
	}
}

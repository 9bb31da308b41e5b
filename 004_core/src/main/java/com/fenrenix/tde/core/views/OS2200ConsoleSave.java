/*
 * Saves the console view's file into a host file that the user names, proposing a name built from
 * the view's prefix. After OK, it ensures the name ends with a period and logs in with the view's
 * account. It catalogues the target with @cat, asking whether to overwrite if it already exists,
 * and copies the file there with @copy. It judges the result from the "blocks copied" text in the
 * output, reports it, then sends @fin and logs out.
 */
package com.fenrenix.tde.core.views;

import com.fenrenix.tde.core.Messages;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;
import com.fenrenix.telnet.lib.session.ISession;
import com.fenrenix.telnet.lib.session.Session;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class OS2200ConsoleSave implements IViewActionDelegate {

	private OS2200ConsoleView osView;

	private static final String cat = "@cat %sName,f///262143  \n";
	private static final String cpy = "@copy  %fName,%sName \n";
	private static final String oBlock = "BLOCK  COPIED.";
	private static final String tBlock = "BLOCKS COPIED";

	public void init(IViewPart view) {
		osView = (OS2200ConsoleView) view;
	}

	public void run(IAction action) {
		Shell prnt = Display.getCurrent().getActiveShell();

		String svFile = makeSaveFile();
		ModalTextDialog mtd = new ModalTextDialog(prnt, Messages.getString("OS2200ConsoleSave.2"), Messages
				.getString("OS2200ConsoleSave.3"), svFile, ModalTextDialog.QualFile);
		int backer = mtd.open();
		if (backer == Window.OK) {
			String saveName = mtd.getText1();
			// Adds a trailing period so that "QUAL*FILE" becomes "QUAL*FILE.", the form used in
			// both commands and compared with flName below.
			if (!saveName.endsWith(".")) {
				saveName = saveName + ".";
			}
			LoginAccount lgIn = osView.getLogin();
			String flName = osView.getFileName();
			ISession ss = Session.New(lgIn);

			String errormsg = ss.Login();
			if (errormsg.length() == 0) {
				String doCat = cat.replace("%sName", saveName);
				String doCpy = cpy.replace("%fName", flName);
				doCpy = doCpy.replace("%sName", saveName);

				ss.SendCommand(doCat);
				String outp = ss.getOutput();
				// Output containing "E:" is treated as a catalogue error; only the
				// already-catalogued case can go on, and only if the user confirms the overwrite.
				if (outp.contains("E:")) {
					if (outp.toLowerCase().contains("file is already catalogued")) {
						if (MessageDialog.openQuestion(Display.getDefault().getActiveShell(), "File already Exists",
								"Overwrite existing file: " + saveName)) {
							// pass...
						} else {
							return;
						}
					} else {
						MessageDialog.openError(Display.getDefault().getActiveShell(), "Error while cataloguing "
								+ saveName, outp);
						return;
					}
				}

				// check whether the output is saved to a new generation ( qual.alpha(+1) )
				int idxOpen = saveName.indexOf("(");
				// Only a "(+1)" cycle rewrites the names, and @cat has already run with the name
				// as typed. For "Q*F(+1)." with flName "Q*F.", the copy becomes from "Q*F(-1)." to
				// "Q*F(0).". For another source, the target becomes "Q*F.".
				if (idxOpen >= 0) {
					int idxClose = saveName.indexOf(")");
					if (idxClose > idxOpen) {
						String genNum = saveName.substring(idxOpen + 1, idxClose).trim();
						if (genNum.equals("+1")) {
							if ((saveName.substring(0, idxOpen) + ".").equalsIgnoreCase(flName)) {
								saveName = saveName.substring(0, idxOpen) + "(0).";
								flName = flName.substring(0, flName.indexOf(".")) + "(-1).";
							} else {
								saveName = saveName.substring(0, idxOpen) + ".";
							}
							doCpy = cpy.replace("%fName", flName);
							doCpy = doCpy.replace("%sName", saveName);
						}
					}
				}
				ss.SendCommand(doCpy);
				outp = ss.getOutput();
				String uOut = outp.toUpperCase();
				int oInd = uOut.indexOf(oBlock);
				// Either the single-block or the multi-block message counts as success; the output
				// is upper-cased first so the match ignores case.
				if ((oInd >= 0) || (uOut.indexOf(tBlock) >= 0)) {
					MessageDialog.openInformation(prnt, Messages.getString("OS2200ConsoleSave.9"), Messages.getString(
							"OS2200ConsoleSave.1", flName, saveName));
				} else {
					MessageDialog.openError(prnt, Messages.getString("OS2200ConsoleSave.8"), outp);
				}
				ss.SendCommand("@fin \n");
				outp = ss.getOutput();
				OS2200CorePlugin.logger.debug(outp);
				ss.Logout();
			} else {
				MessageDialog.openError(prnt, Messages.getString("OS2200ConsoleSave.7"), errormsg);
			}
		}
	}

	/**
	 * Expects a prefix of the form "qualifier/file" and uses only the first two parts, cutting
	 * each to 12 characters. For example, "ABCDEFGHIJKLMN/OUT" gives "ABCDEFGHIJKL*OUT.".
	 */
	String makeSaveFile() {
		String pref = osView.getPrefix();
		String[] pts = pref.split("/");
		String qual = pts[0];
		if (qual.length() > 12)
			qual = qual.substring(0, 12);
		String fil = pts[1];
		if (fil.length() > 12)
			fil = fil.substring(0, 12);
		return qual + "*" + fil + ".";
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

}

/*
 * Prints the console view's file to a print queue that the user names in a dialog, which proposes
 * "pr". After OK, it opens a new session with the view's login. It sends an @use that names the
 * file pf., then an @sym that sends pf. to the chosen queue. It reports success or the host output
 * in a message box, then sends @fin and logs out. A login failure is shown as an error, and
 * nothing is sent.
 */
package com.fenrenix.tde.core.views;

import com.fenrenix.tde.core.Messages;
import com.fenrenix.tde.core.OS2200FileInterface;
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

public class OS2200ConsolePrint implements IViewActionDelegate {

	OS2200ConsoleView osView;

	private static final String defaultQ = "pr";
	private static final String useECL = "@use pf.,%fName  \n";
	private static final String symECL = "@sym,u  pf.,,%qName\n";
	private static final String symBad = "DEVICE NAME SPECIFIED IS NOT CONFIGURED";

	public void init(IViewPart view) {

		// The action is only meant for OS2200ConsoleView parts; the cast fails on any other view.
		osView = (OS2200ConsoleView) view;
	}

	public void run(IAction action) {
		Shell prnt = Display.getCurrent().getActiveShell();

		ModalTextDialog mtd = new ModalTextDialog(prnt, Messages.getString("OS2200ConsolePrint.1"), Messages
				.getString("OS2200ConsolePrint.2"), defaultQ, ModalTextDialog.PrintQueue);

		int backer = mtd.open();
		// Cancel or closing the dialog does nothing; no session is opened.
		if (backer == Window.OK) {
			String queueName = mtd.getText1();
			LoginAccount lgIn = osView.getLogin();
			String flName = osView.getFileName();
			ISession ss = Session.New(lgIn);

			String errormsg = ss.Login();
			// An empty string from Login means the login succeeded; any other text is the error
			// that is shown.
			if (errormsg.length() == 0) {
				String doUse = useECL.replace("%fName", flName);
				String doSym = symECL.replace("%qName", queueName);

				ss.SendCommand(doUse);

				// A failed @use is reported in place of the print, which is then not sent.
				String outp = ss.getOutput();
				if (outp.indexOf(OS2200FileInterface.ERRMSG) < 0) {
					ss.SendCommand(doSym);

					outp = ss.getOutput();
				}
				// Upper-casing the output lets the case-sensitive indexOf calls match the message
				// however the host cases it.
				String uOut = outp.toUpperCase();
				// Success is assumed unless the case-folded output contains the
				// unconfigured-device message or an error.
				int oInd = uOut.indexOf(symBad);
				if (oInd >= 0 || uOut.indexOf(OS2200FileInterface.ERRMSG) >= 0) {
					MessageDialog.openError(prnt, Messages.getString("OS2200ConsolePrint.3"), outp);
				} else {
					MessageDialog.openInformation(prnt, Messages.getString("OS2200ConsolePrint.4"), Messages.getString(
							"OS2200ConsolePrint.5", flName, queueName));
				}
				// The session is ended the same way whether the print succeeded or not.
				ss.SendCommand("@fin \n");
				outp = ss.getOutput();
				ss.Logout();
			} else {
				MessageDialog.openError(prnt, Messages.getString("OS2200ConsoleSave.7"), errormsg);
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {

	}

}

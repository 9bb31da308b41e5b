/*
 * A JFace message dialog with OK and Cancel buttons that adds one text field, pre-filled with a
 * proposed value, and checks the text on every edit according to checkType. QualFile accepts the
 * text only if it is a legal OS 2200 file name as typed or with a trailing period. LegalElement
 * splits the text into an element name and an optional version, and it keeps link, which is shown
 * in an extra label, as the element name with a type. With PrintQueue, no check is made. A failed
 * check disables OK and puts a message in the label above the field. The text is copied into Text1
 * on each edit, so getText1 still has the value after the dialog's widgets are gone.
 */
package com.fenrenix.tde.core.views;

import com.fenrenix.tde.core.Messages;
import com.fenrenix.tde.core.OS2200FileInterface;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.services.IDisposable;

public class ModalTextDialog extends MessageDialog implements IDisposable {
	private Shell shell;
	private String Text1 = "";
	private Text txt1;
	private Button ok;
	private Button cancel;
	private String propText1;
	private Label lb1;
	private Label lnkLabel;
	private int checkType;
	private String link;
	private String orgType;

	/**
	 * Values for checkType; only QualFile and LegalElement cause validation, and any other value,
	 * PrintQueue included, leaves OK as it is.
	 */
	public static final int QualFile = 1;
	public static final int PrintQueue = 2;
	public static final int LegalElement = 3;

	public ModalTextDialog(Shell parent, String title, String lbl1, String propText, int checkTyp) {
		super(parent, title, null, lbl1, MessageDialog.NONE, new String[] { IDialogConstants.OK_LABEL,
				IDialogConstants.CANCEL_LABEL }, IDialogConstants.OK_ID);
		propText1 = propText;
		Text1 = propText;
		checkType = checkTyp;
	}

	/**
	 * The type is the text after the last period of linkName: "SRC.ASM" gives "ASM", while "SRC"
	 * or ".ASM", where the period is at index 0, gives "ELT".
	 */
	public ModalTextDialog(Shell parent, String title, String lbl1, String propText, String linkName, int checkTyp) {
		super(parent, title, null, lbl1, MessageDialog.NONE, new String[] { IDialogConstants.OK_LABEL,
				IDialogConstants.CANCEL_LABEL }, IDialogConstants.OK_ID);
		propText1 = propText;
		Text1 = propText;
		link = linkName;
		int pr = link.lastIndexOf(".");
		if (pr > 0)
			orgType = link.substring(pr + 1);
		else
			orgType = "ELT";
		checkType = checkTyp;

	}

	/**
	 * The same GridData object is used for the message label, the text field and the link label.
	 * The link label exists only for LegalElement, which is the only check type that reaches
	 * makeLink.
	 */
	public Control createDialogArea(Composite parent) {
		Control ct = super.createDialogArea(parent);
		Composite cp = (Composite) ct;
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = convertHorizontalDLUsToPixels(300);
		data.heightHint = convertHorizontalDLUsToPixels(20);
		lb1 = new Label(cp, SWT.NONE);
		lb1.setLayoutData(data);
		txt1 = new Text(cp, SWT.BORDER);

		txt1.setText(propText1);
		txt1.setLayoutData(data);
		txt1.addModifyListener(txt1Change);
		if (checkType == LegalElement) {
			lnkLabel = new Label(cp, SWT.NONE);
			lnkLabel.setLayoutData(data);
			lnkLabel.setText(link);
		}

		return ct;
	}

	/**
	 * Runs on every edit, including the setText call in createDialogArea once this listener is
	 * added, so Text1 always matches the field.
	 */
	ModifyListener txt1Change = new ModifyListener() {

		public void modifyText(ModifyEvent ev) {
			Text1 = txt1.getText();
			switch (checkType) {
			case QualFile:
				checkQualFile(Text1);
				break;
			case LegalElement:
				checkEltName(Text1);
				break;

			}
		}

	};

	public String getText1() {
		return Text1;
	}

	public String getLink() {
		return link;
	}

	/**
	 * Either form passes: "QUAL*FILE" is tried both as typed and as "QUAL*FILE.".
	 */
	private void checkQualFile(String texty) {
		Button okBut = getButton(IDialogConstants.OK_ID);

		if (OS2200FileInterface.legalOS2200FileName(texty) || OS2200FileInterface.legalOS2200FileName(texty + ".")) {
			lb1.setText("  ");
			okBut.setEnabled(true);
		} else {
			okBut.setEnabled(false);
			lb1.setText(Messages.getString("ModalTextDialog.2"));
		}
	}

	private void checkEltName(String texty) {
		Button okBut = getButton(IDialogConstants.OK_ID);
		String verName = "";
		String eltName = texty;

		// Only a slash after the first character splits the text; "/X" stays whole and is checked
		// as an element name.
		int verSep = texty.indexOf("/");

		if (verSep > 0) {
			eltName = texty.substring(0, verSep);
			verName = texty.substring(verSep + 1);
		}
		// An empty version is allowed; a non-empty one must meet the same rule as the element
		// name.
		if (OS2200FileInterface.legalOS2200EltName(eltName)
				&& (verName.equals("") || OS2200FileInterface.legalOS2200EltName(verName))) {
			lb1.setText("");
			okBut.setEnabled(true);
			makeLink(eltName, verName);
		} else {
			okBut.setEnabled(false);
			lb1.setText(Messages.getString("The element name can be no longer than 12 alphanumeric characters."));
		}
	}

	/**
	 * The version is used as the type when checkForTypeMatch on "name.version" returns the same
	 * text, ignoring case. Otherwise the type taken from the original link is kept and the version
	 * is joined with a hyphen. With orgType "ELT", "PROG/C" gives "PROG.C" when the match returns
	 * "C", and "PROG-C.ELT" when it does not.
	 */
	void makeLink(String eltName, String verName) {
		String eName = eltName + "." + verName;
		String type = OS2200FileInterface.checkForTypeMatch(eName);
		if (type.equalsIgnoreCase(verName)) {
			link = eName;
			lnkLabel.setText(eName);
		} else {
			link = eltName + "." + orgType;
			if (!verName.equals(""))
				link = eltName + "-" + verName + "." + orgType;
			lnkLabel.setText(link);
		}
	}

	public void dispose() {
		// Some of these fields are never assigned in this class, so each is checked for null.
		if (ok != null)
			ok.dispose();
		if (cancel != null)
			cancel.dispose();
		if (txt1 != null)
			txt1.dispose();
		if (shell != null)
			shell.dispose();
	}
}

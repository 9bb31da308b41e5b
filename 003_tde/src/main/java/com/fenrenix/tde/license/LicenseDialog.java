package com.fenrenix.tde.license;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is a dialog window displaying a license.
 * 
 * The regular message area of the superclass is replaced by a scrollable
 * text widget holding the license text.
 * 
 */
public class LicenseDialog extends MessageDialog
{
	private Text messageText;

    // requires accept/decline license agreeements
	public LicenseDialog(String title, String text)
	{
		// Button 0 accepts and button 1 declines, and the default is 1 (decline), so checkLicense
		// treats only a return of 0 as acceptance.
		super(null, title, null, text, MessageDialog.QUESTION, new String[] { Messages.getString("LicenseDialog.0"), Messages.getString("LicenseDialog.notAccept") }, 1); //$NON-NLS-1$

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.MessageDialog#getMessageLabelStyle()
	 */
	protected int getMessageLabelStyle()
	{
		// The style is used for the Text widget that replaces the label, which lets long license
		// text wrap and scroll vertically.
		return SWT.WRAP | SWT.V_SCROLL;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.MessageDialog#createMessageArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createMessageArea(Composite composite)
	{
		// create image
		Image image = getImage();
		if (image != null)
		{
			imageLabel = new Label(composite, SWT.NULL);
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			imageLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
		}

		if (message != null) {
			messageText = new Text(composite, getMessageLabelStyle());
			messageText.setText(message);
			GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.FILL_HORIZONTAL
					| GridData.FILL_VERTICAL);
			// The fixed hints, converted from dialog units, give the license box a stable size
			// whatever the text length.
			data.heightHint = convertVerticalDLUsToPixels(150);
			data.widthHint = convertHorizontalDLUsToPixels(300);
			messageText.setLayoutData(data);
		}
		// The composite itself is returned because no single message control always exists.
		return composite;
	}

}

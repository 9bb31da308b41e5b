package org.eclipse.cobol.core.ui.guiutility;

import java.util.ResourceBundle;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in for the COBOL core plug-in (served nowhere): creates the SWT controls of the wizard
 * pages, their texts taken from a resource bundle by key.
 */
public class GUIComponentCreationUtility {

	public static Composite createComposite(Composite parent, int style, GridData gridData) {
		Composite composite = new Composite(parent, style);
		if (gridData != null)
			composite.setLayoutData(gridData);
		return composite;
	}

	public static GridLayout createGridLayout(Composite composite, int numColumns) {
		GridLayout layout = new GridLayout(numColumns, false);
		composite.setLayout(layout);
		return layout;
	}

	public static Label createLabel(Composite parent, int style, GridData gridData, String key, ResourceBundle bundle) {
		Label label = new Label(parent, style);
		label.setText(bundle.getString(key));
		if (gridData != null)
			label.setLayoutData(gridData);
		return label;
	}

	public static Text createText(Composite parent, int style, GridData gridData, String text) {
		Text field = new Text(parent, style);
		if (gridData != null)
			field.setLayoutData(gridData);
		if (text != null)
			field.setText(text);
		return field;
	}

	public static void setToolTipText(Text text, String key, ResourceBundle bundle) {
		text.setToolTipText(bundle.getString(key));
	}

	public static Button createButton(Composite parent, int style, GridData gridData, String key, ResourceBundle bundle) {
		Button button = new Button(parent, style);
		button.setText(bundle.getString(key));
		if (gridData != null)
			button.setLayoutData(gridData);
		return button;
	}
}

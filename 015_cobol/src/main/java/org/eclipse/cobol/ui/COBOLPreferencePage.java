package org.eclipse.cobol.ui;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page "COBOL": the reference format of the COBOL sources, which the editor's column
 * ruler shows and the compiler is told.
 */
public class COBOLPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public COBOLPreferencePage() {
		super(GRID);
		setPreferenceStore(CBDTUiPlugin.getDefault().getPreferenceStore());
	}

	protected void createFieldEditors() {
		// Each pair is a label and the stored value. BuildUtil and COBOLDocumentProvider compare
		// the stored value with "FREE" and "VARIABLE", so these values must stay as they are.
		addField(new RadioGroupFieldEditor(CBDTUiPlugin.REFERENCE_FORMAT, "Reference format of the COBOL sources", 1, //$NON-NLS-1$
				new String[][] { { "Fixed (columns 8-72)", "FIXED" }, { "Variable (columns 8-251)", "VARIABLE" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						{ "Free", "FREE" } }, getFieldEditorParent(), true)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void init(IWorkbench workbench) {
	}
}

/*
 * Builds an Eclipse preference page for PLUS editor settings, with every value kept in the
 * PlusPlugin preference store. The constructor picks the grid layout and binds that store; the
 * framework then calls createFieldEditors, which adds one editor per key constant, labelled with
 * PlusPlugin resource strings. Three case-conversion checkboxes are shown but disabled. Property
 * changes go to the superclass first, then checkState re-validates the page, and createControl
 * attaches a context help id after the superclass builds the controls.
 */
package com.fenrenix.tde.plus.preferences;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.plus.PlusPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The main PLUS preferences class.
 * 
 *
 */
public class PlusPreferences extends FieldEditorPreferencePage implements
    IWorkbenchPreferencePage {

  /**
   * Each key constant is the store name its field editor reads and writes, so code that reads
   * these settings must use the same strings.
   */
  public static final String P_PATH = "pathPreference"; //$NON-NLS-1$

  public static final String P_INDENT_BEGIN_END = "indent_between_begin_end"; //$NON-NLS-1$

  public static final String P_LOWERCASE_NONRESERVED =
      "lower_case_nonreserved_words"; //$NON-NLS-1$

  public static final String P_UPPERCASE_DATAATTRIBUTES =
      "upper_case_data_attributes"; //$NON-NLS-1$

  public static final String P_UPPERCASE_RESERVEDWORDS =
      "upper_case_reserved_words"; //$NON-NLS-1$

  /**
   * The constant name differs from its stored key, which is "tabWidth".
   */
  public static final String P_INDENT_WIDTH =
      "tabWidth"; //$NON-NLS-1$

	public static final String P_LINENUMBERS = "lineNumberRuler"; //$NON-NLS-1$

  public PlusPreferences() {
    super(FieldEditorPreferencePage.GRID);
    OS2200CorePlugin.logger.debug("constructor"); //$NON-NLS-1$
    // Setting the store in the constructor puts it in place before the framework builds the page
    // and loads each editor's value.
    setPreferenceStore(PlusPlugin.getDefault().getPreferenceStore());
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors
   * ()
   */
  @Override
  public void createFieldEditors() {
    OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
    // Reused for the three checkboxes that need setEnabled called before they are added.
    BooleanFieldEditor bfe = null;

    addField(new IntegerFieldEditor(P_INDENT_WIDTH, PlusPlugin
        .getResourceString("Plus.editor.indentwidth"), getFieldEditorParent())); //$NON-NLS-1$

		addField(new BooleanFieldEditor(P_LINENUMBERS, PlusPlugin
        .getResourceString("Plus.editor.showlinenumbers"), getFieldEditorParent())); //$NON-NLS-1$

	    addField(new BooleanFieldEditor(P_INDENT_BEGIN_END, PlusPlugin
        .getResourceString("Plus.editor.indentbeginend"), getFieldEditorParent())); //$NON-NLS-1$

    bfe = new BooleanFieldEditor(P_LOWERCASE_NONRESERVED, PlusPlugin
        .getResourceString("Plus.editor.lowercasenonreserved"), getFieldEditorParent()); //$NON-NLS-1$
    // The disabled checkbox still loads and saves its stored value, but the user cannot toggle it
    // on this page.
    bfe.setEnabled(false, getFieldEditorParent());
    addField(bfe);

    bfe = new BooleanFieldEditor(P_UPPERCASE_RESERVEDWORDS, PlusPlugin
        .getResourceString("Plus.editor.uppercaseresrved"), getFieldEditorParent()); //$NON-NLS-1$
    bfe.setEnabled(false, getFieldEditorParent());
    addField(bfe);

    bfe = new BooleanFieldEditor(P_UPPERCASE_DATAATTRIBUTES, PlusPlugin
        .getResourceString("Plus.editor.uppercasedataattributes"), getFieldEditorParent()); //$NON-NLS-1$
    bfe.setEnabled(false, getFieldEditorParent());
    addField(bfe);

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
   */
  public void init(IWorkbench workbench) {
    OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.preference.FieldEditorPreferencePage#propertyChange(
   * org .eclipse.jface.util.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
    // The superclass records whether the changed editor is valid.
    super.propertyChange(event);
    // Rechecks every editor so the page's valid flag covers all fields, for example non-integer
    // text left in the indent width field.
    checkState();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.preference.FieldEditorPreferencePage#createControl
   * (org.eclipse.swt.widgets.Composite)
   */
  @Override
  public void createControl(Composite parent) {
    super.createControl(parent);
    // getControl only returns the page's control once super.createControl has built it, so the
    // help id must be set afterwards.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(
        getControl(),
        "com.fenrenix.tde.ui.new_os2200_project_wizard_firstpage_context"); //$NON-NLS-1$
  }

}

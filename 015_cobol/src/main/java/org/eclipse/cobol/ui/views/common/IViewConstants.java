package org.eclipse.cobol.ui.views.common;

/**
 * Constants of the COBOL project tree: the TYPE values of its elements (the other types are
 * written as literals: "ROOT", "SOURCE_FOLDER", "SOURCE_FILE", "TARGET_FILES", "TARGET_OBJECT_FILES",
 * "TARGET_OBJECT_FOLDER", "TARGET_REPOSITORY_FOLDER"), the labels of the folders the tree adds, and
 * the names of the properties it shows.
 */
public interface IViewConstants {

	// element types
	String PROJECT_NAME = "PROJECT"; //$NON-NLS-1$
	/**
	 * ViewsTreeModel tells element types apart by these exact, case-sensitive strings. A changed
	 * value must change every comparison with it.
	 */
	String OTHER_FILES_NAME = "OTHER_FILES"; //$NON-NLS-1$
	String OTHER_FILES_FOLDER_NAME = "OTHER_FILES_FOLDER"; //$NON-NLS-1$
	String OTHER_FILES_SUBFOLDER_NAME = "OTHER_FILES_SUBFOLDER"; //$NON-NLS-1$
	String DEPENDENT_FILES_NAME = "DEPENDENT_FILES"; //$NON-NLS-1$
	String DEPENDENT_FILES_FOLDER_NAME = "DEPENDENT_FILES_FOLDER"; //$NON-NLS-1$
	String LINKING_FILES_NAME = "LINKING_FILES"; //$NON-NLS-1$
	String LINKING_FILES_FOLDER_NAME = "LINKING_FILES_FOLDER"; //$NON-NLS-1$
	String REPOSITORY_FOLDER_NAME = "REPOSITORY_FOLDER"; //$NON-NLS-1$
	String REPOSITORY_CLASS_NAME = "REPOSITORY_CLASS"; //$NON-NLS-1$
	String CLASS_ID_NAME = "CLASS_ID"; //$NON-NLS-1$
	String PROGRAM_ID_NAME = "PROGRAM_ID"; //$NON-NLS-1$
	String METHOD_ID_NAME = "METHOD_ID"; //$NON-NLS-1$
	String FACTORY_ID_NAME = "FACTORY_ID"; //$NON-NLS-1$
	String OBJECT_ID_NAME = "OBJECT_ID"; //$NON-NLS-1$
	String OBJECT_METHOD_NAME = "OBJECT_METHOD"; //$NON-NLS-1$
	String OBJECT_PROPERTY_NAME = "OBJECT_PROPERTY"; //$NON-NLS-1$
	String FACTORY_METHOD_NAME = "FACTORY_METHOD"; //$NON-NLS-1$
	String FACTORY_PROPERTY_NAME = "FACTORY_PROPERTY"; //$NON-NLS-1$
	/**
	 * The division types end in _DIVISION, although their constants end in _ID_NAME.
	 */
	String ENVIRONMENT_ID_NAME = "ENVIRONMENT_DIVISION"; //$NON-NLS-1$
	String DATA_ID_NAME = "DATA_DIVISION"; //$NON-NLS-1$
	String PROCEDURE_ID_NAME = "PROCEDURE_DIVISION"; //$NON-NLS-1$
	String DECLARATIVES_ID_NAME = "DECLARATIVES"; //$NON-NLS-1$
	String SECTION_ID_NAME = "SECTION"; //$NON-NLS-1$
	String STATEMENT_ID_NAME = "STATEMENT"; //$NON-NLS-1$

	// labels (location and name) of the folders the tree adds
	String DEPENDENT_FILES_FOLDER_VALUE = "Dependent Files"; //$NON-NLS-1$
	/**
	 * The value serves as both the location and the label of the added folder.
	 */
	String TARGET_REPOSITORY_FOLDER_VALUE = "Target Repository"; //$NON-NLS-1$

	// property names
	String EDITABLE_VALUE = "Editable"; //$NON-NLS-1$
	/**
	 * These property names are shown as they stand, so they are not translated.
	 */
	String LAST_MODIFIED_VALUE = "Last Modified"; //$NON-NLS-1$
	String NAME_VALUE = "Name"; //$NON-NLS-1$
	String PATH_VALUE = "Path"; //$NON-NLS-1$
	String SIZE_VALUE = "Size"; //$NON-NLS-1$
	String DESCRIPTION_VALUE = "Description"; //$NON-NLS-1$
}

package org.eclipse.cobol.ui.build;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cobol.core.build.util.CommonBuildUtil;
import org.eclipse.cobol.core.build.util.IBuildConstants;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.views.common.COBOLTreeLabelProvider;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Build settings of COBOL sources and projects, and the GnuCOBOL command that compiles a source.
 */
public class BuildUtil {

	/** The compiler: GnuCOBOL. */
	public static final String COMPILER = "cobc"; //$NON-NLS-1$

	/** File property: "true" when the user named the target of the source. */
	private static final QualifiedName NAME_OPTION = new QualifiedName(CBDTUiPlugin.PLUGIN_ID, "NAME_OPTION"); //$NON-NLS-1$

	/**
	 * The property is absent until it is set. Absent, or any value but "true", reads as false, and
	 * a failing read is logged and also reads as false.
	 */
	public static boolean getNameOptionFromResourcePersistance(IFile file) {
		try {
			return "true".equals(file.getPersistentProperty(NAME_OPTION)); //$NON-NLS-1$
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
			return false;
		}
	}

	public static void setNameOptionInFilePersistance(IFile file, boolean nameOption) {
		try {
			file.setPersistentProperty(NAME_OPTION, Boolean.toString(nameOption));
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	/** True when the project builds a library (EXE_LIB_MODE), which has no main program. */
	public static boolean isDLLTargetApplicationType(IProject project) {
		// A null project, a missing property or a failing read counts as an application, not a
		// library. The value is compared ignoring case.
		try {
			return project != null && "true".equalsIgnoreCase(project.getPersistentProperty(IBuildConstants.EXE_LIB_MODE)); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	public static boolean isCobolFileExtn(String fileName) {
		return CommonBuildUtil.isSourceFileSupported(null, fileName);
	}

	/** True when the file is its project's main program. */
	public static boolean isMainProgram(IFile file) {
		try {
			String mainFile = file.getProject().getPersistentProperty(COBOLTreeLabelProvider.MAIN_FILE);
			// The property holds the workspace path without the leading slash, for example
			// "proj/src/MAIN.cbl", compared ignoring case.
			return mainFile != null && mainFile.equalsIgnoreCase(file.getFullPath().makeRelative().toString());
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * The command that compiles the source, run in its folder, into the object file beside it:
	 * cobc -c, with -x for the main program, and the reference format of the preferences.
	 */
	public static List<String> getCompileCommand(IFile source) {
		List<String> command = new ArrayList<>();
		command.add(COMPILER);
		command.add("-c"); //$NON-NLS-1$
		if (isMainProgram(source))
			command.add("-x"); //$NON-NLS-1$
		// An empty or unknown preference compiles in the fixed format, just like "FIXED".
		String format = CBDTUiPlugin.getDefault().getPreferenceStore().getString(CBDTUiPlugin.REFERENCE_FORMAT);
		if ("FREE".equals(format)) { //$NON-NLS-1$
			command.add("-free"); //$NON-NLS-1$
		} else {
			command.add("-fixed"); //$NON-NLS-1$
			// For example, a main program in VARIABLE format gives: cobc -c -x -fixed
			// -ftext-column=251 PROG.cbl.
			if ("VARIABLE".equals(format)) //$NON-NLS-1$
				command.add("-ftext-column=251"); //$NON-NLS-1$
		}
		// Only the bare file name is passed, so the command works only when run in the source's
		// folder.
		command.add(source.getName());
		return command;
	}
}

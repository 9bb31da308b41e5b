package org.eclipse.cobol.ui.views.common;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cobol.core.build.util.BuildConstants;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.build.BuildUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Work of the COBOL views: compiling a source with GnuCOBOL (its messages become problem markers),
 * opening files, removing the outputs of deleted sources and refreshing the views.
 */
public class ViewsUtil {

	/** A message of cobc: "file:line: error: text" (also warning and note). */
	private static final Pattern MESSAGE = Pattern.compile("^(.+?):(\\d+): (error|warning|note): (.*)$"); //$NON-NLS-1$

	/**
	 * Removes what the build made of a deleted source (location "Project/dir/name"): its object file.
	 */
	public static void deleteFile(String projectName, String location, String type) {
		IPath path = new Path(location);
		// Only sources have outputs. A location needs at least the project and the name.
		if (!"SOURCE_FILE".equals(type) || path.segmentCount() < 2) //$NON-NLS-1$
			return;
		// Null when the file has no local location; then nothing is deleted.
		IPath sourceLocation = CBDTUiPlugin.getWorkspace().getRoot().getFile(path).getLocation();
		if (sourceLocation != null)
			sourceLocation.removeFileExtension().addFileExtension(BuildConstants.OBJ_EXTENSION.substring(1)).toFile().delete();
	}

	/** Refreshes every view of the COBOL project tree. */
	public static void updateOtherViews() {
		ViewsTreeModel.getInstance().fireChanged(null);
	}

	/** Refreshes the element in the views of the COBOL project tree. */
	public static void refreshViews(TreeElement element) {
		ViewsTreeModel.getInstance().fireChanged(element);
	}

	/**
	 * Compiles the source with GnuCOBOL (BuildUtil.getCompileCommand) in its folder. The messages of
	 * the compiler replace the problem markers of the source; the result is shown in a dialog.
	 */
	public static void compileSourceFile(Shell shell, IFile file) {
		String title = ViewsProperties.getString("CompileFile"); //$NON-NLS-1$
		List<String> command = BuildUtil.getCompileCommand(file);
		String output;
		int exitCode;
		try {
			// Old markers go first, so they are gone even when the compiler cannot start.
			file.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			// The compiler runs in the source's folder, and createMarkers resolves reported names
			// against that same folder. Merging stderr lets the messages be read from one stream.
			Process process = new ProcessBuilder(command).directory(file.getLocation().toFile().getParentFile())
					.redirectErrorStream(true).start();
			// Reading to the end before waitFor keeps the process from blocking on a full pipe.
			output = new String(process.getInputStream().readAllBytes(), Charset.defaultCharset());
			exitCode = process.waitFor();
		} catch (IOException e) {
			MessageDialog.openError(shell, title, NLS.bind(ViewsProperties.getString("CompilerNotStarted"), //$NON-NLS-1$
					String.join(" ", command), e.getMessage())); //$NON-NLS-1$
			return;
		} catch (CoreException | InterruptedException e) {
			CBDTUiPlugin.logError(e);
			return;
		}
		// Markers are made whatever the exit code, so warnings show after a successful compile
		// too.
		createMarkers(file, output);
		try {
			// Depth one is enough for the object file written beside the source to appear.
			file.getParent().refreshLocal(IResource.DEPTH_ONE, null);
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
		// The name shown is derived from the source name, e.g. "a.cbl" becomes "a" with the object
		// extension.
		if (exitCode == 0)
			MessageDialog.openInformation(shell, title, NLS.bind(ViewsProperties.getString("CompileSucceeded"), //$NON-NLS-1$
					file.getName(), file.getFullPath().removeFileExtension().addFileExtension(BuildConstants.OBJ_EXTENSION.substring(1)).lastSegment()));
		else
			MessageDialog.openError(shell, title, NLS.bind(ViewsProperties.getString("CompileFailed"), file.getName(), output.trim())); //$NON-NLS-1$
	}

	/** One problem marker per compiler message about a file of the source's folder. */
	private static void createMarkers(IFile file, String output) {
		// \R matches any line break, so CRLF output splits too.
		for (String line : output.split("\\R")) { //$NON-NLS-1$
			Matcher matcher = MESSAGE.matcher(line);
			if (!matcher.matches())
				continue;
			// Names are resolved against the source's folder. Messages naming no existing file
			// there are dropped.
			IFile reported = file.getParent().getFile(new Path(matcher.group(1)));
			if (!reported.exists())
				continue;
			String kind = matcher.group(3);
			try {
				IMarker marker = reported.createMarker(IMarker.PROBLEM);
				// Group 2 holds digits only.
				marker.setAttribute(IMarker.LINE_NUMBER, Integer.parseInt(matcher.group(2)));
				marker.setAttribute(IMarker.MESSAGE, matcher.group(4));
				// "note" becomes an info marker.
				marker.setAttribute(IMarker.SEVERITY, kind.equals("error") ? IMarker.SEVERITY_ERROR //$NON-NLS-1$
						: kind.equals("warning") ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO); //$NON-NLS-1$
			} catch (CoreException e) {
				CBDTUiPlugin.logError(e);
			}
		}
	}

	public static void displayUnsupportedSourceMessage(String fileName) {
		// Display.getCurrent() is set only in the UI thread, so this must be called there.
		MessageDialog.openInformation(Display.getCurrent().getActiveShell(), ViewsProperties.getString("UnsupportedSource.title"), //$NON-NLS-1$
				NLS.bind(ViewsProperties.getString("UnsupportedSource.msg"), fileName)); //$NON-NLS-1$
	}

	public static void openFileInEditor(IWorkbenchPage page, IFile file) {
		try {
			IDE.openEditor(page, file, true);
		} catch (PartInitException e) {
			CBDTUiPlugin.logError(e);
		}
	}

	/** The target (repository) files of a source. */
	public static TreeElement[] getTargetRepositoryElements(TreeElement source) {
		return childrenOfType(source.getChildFromType("TARGET_REPOSITORY_FOLDER"), "TARGET_FILES"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The target object files of a source. */
	public static TreeElement[] getTargetObjectElements(TreeElement source) {
		return childrenOfType(source.getChildFromType("TARGET_OBJECT_FOLDER"), "TARGET_OBJECT_FILES"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static TreeElement[] childrenOfType(TreeElement folder, String type) {
		// A missing folder or child list gives an empty array, never null.
		ArrayList children = folder == null ? null : folder.getAllChildrenOfType(type);
		return children == null ? new TreeElement[0] : (TreeElement[]) children.toArray(new TreeElement[children.size()]);
	}
}

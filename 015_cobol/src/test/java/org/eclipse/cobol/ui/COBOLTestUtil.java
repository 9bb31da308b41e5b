package org.eclipse.cobol.ui;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.cobol.core.COBOLNature;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/** Test helper: COBOL projects and files in the workspace, and answers to the dialogs the jobs open. */
public class COBOLTestUtil {

	/** A new COBOL project (an existing one of the name is deleted first). */
	public static IProject createProject(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project.exists())
			project.delete(true, true, null);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { COBOLNature.NATURE_ID });
		project.setDescription(description, null);
		return project;
	}

	public static IFile createFile(IProject project, String path, String contents) throws CoreException {
		IFile file = project.getFile(path);
		file.create(new ByteArrayInputStream(contents.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	public static String read(IFile file) throws Exception {
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		return new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Once a shell with a button of the label (mnemonics aside) is open, a dialog, lets fill work on
	 * it, then presses the button as soon as it is enabled. The label is added to answered. It gives
	 * up after a minute.
	 */
	public static void answer(final String label, final Consumer<Shell> fill, final List<String> answered) {
		final Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			boolean filled;

			int tries;

			public void run() {
				for (Shell shell : display.getShells()) {
					Button button = findButton(shell, label);
					if (button == null || !shell.isVisible())
						continue;
					if (fill != null && !filled)
						fill.accept(shell);
					filled = true;
					if (button.isEnabled()) {
						answered.add(label);
						button.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				if (++tries < 300)
					display.timerExec(200, this);
			}
		});
	}

	public static Button findButton(Composite parent, String label) {
		for (Button button : find(parent, Button.class)) {
			if (label.equals(button.getText().replace("&", ""))) //$NON-NLS-1$ //$NON-NLS-2$
				return button;
		}
		return null;
	}

	/** The controls of the class inside parent, in widget order. */
	public static <T extends Control> List<T> find(Composite parent, Class<T> type, List<T> found) {
		for (Control control : parent.getChildren()) {
			if (type.isInstance(control))
				found.add(type.cast(control));
			if (control instanceof Composite)
				find((Composite) control, type, found);
		}
		return found;
	}

	public static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		return find(parent, type, new ArrayList<T>());
	}

	/** Runs the event loop for half a second (pending refreshes and paints). */
	public static void flush() throws InterruptedException {
		Display display = Display.getCurrent();
		for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch())
				Thread.sleep(20);
		}
	}

	/** Runs the event loop until the condition holds, for at most ten seconds (a slow machine). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end;)
			flush();
	}

	/** Selects the elements once the tree shows them: it takes in new files in the UI thread. */
	public static void select(StructuredViewer viewer, Object... elements) throws InterruptedException {
		waitFor(() -> {
			viewer.setSelection(new StructuredSelection(elements));
			return ((IStructuredSelection) viewer.getSelection()).size() == elements.length;
		});
	}
}

/*
 * Shows a list of output lines in a separate, resizable, read-only text window titled with a given
 * name. The call does not return until that window is closed. createEndLineDialog builds the shell
 * inside Display.syncExec, so the widgets are created on the UI thread, and then runs its own
 * event loop there until the shell is disposed. The Done button, which is also the shell's default
 * button, ends that loop by closing the shell through clickAcceptButton. insertLines joins the
 * lines into the text, and the inner TabLayout makes each child of its composite fill the
 * composite's whole client area.
 */
package com.fenrenix.tde.core.views;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EndLineDialogUI {

	/**
	 * Dialog font looked up in the JFace font registry; if the lookup throws, it stays null and
	 * the shell keeps its default font.
	 */
	private Font font;
	Button acceptButton;
	Button denyButton;
	/**
	 * Static, so it holds the lines passed to the most recent createEndLineDialog call across all
	 * instances.
	 */
	private static String[] displayLines;
	Shell shell;

	/**
	 * Constructs a new instance, picking up the JFace dialog font.
	 */
	public EndLineDialogUI() {
		try {
			font = JFaceResources.getFont("org.eclipse.jface.dialogfont");

		} catch (Exception e) {
		}

	}

	/**
	 * Disposes of the accept button.
	 */
	public void dispose() {
		acceptButton.dispose();
	}

	/**
	 * Shared by the Done button's selection event, so clicking it, or pressing Enter since it is
	 * the default button, closes the shell.
	 */
	private Listener acceptbuttonClicked = new Listener() {
		public void handleEvent(Event e) {
			clickAcceptButton();
		}
	};

	public void clickAcceptButton() {
		shell.close();
	}

	/**
	 * Synchronized on this instance, so a second call on the same object waits until the first
	 * window has been closed, because the call only returns once the event loop inside syncExec
	 * ends.
	 */
	public synchronized void createEndLineDialog(String[] dispLines, String dispName) {
		displayLines = dispLines;
		final String[] fDisplayLines = displayLines;
		Display display = Display.getDefault();
		final String fDispName = dispName;
		display.syncExec(new Runnable() {
			private Composite folder;

			public void run() {
				// Kept in the shell field so that clickAcceptButton, which runs later from the
				// button listener, can close this window.
				shell = new Shell(display, SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);
				shell.setFont(font);
				shell.setText("Build output " + fDispName);
				GridLayout gridLayout = new GridLayout();
				gridLayout.numColumns = 1;
				shell.setLayout(gridLayout);
				GridLayout lnGL = new GridLayout();
				lnGL.numColumns = 1;
				GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
				gData.widthHint = 500;
				gData.grabExcessHorizontalSpace = true;
				gData.grabExcessVerticalSpace = true;
				Group pt = new Group(shell, 0);
				pt.setLayout(lnGL);
				pt.setLayoutData(gData);
				// The TabLayout set below makes each child of this composite, here the single
				// certTabComp, take the composite's full client area.
				folder = new Composite(pt, SWT.BORDER | SWT.RESIZE);
				GridData fgd = new GridData(GridData.FILL_BOTH);
				fgd.widthHint = 500;
				folder.setLayoutData(fgd);
				folder.setLayout(new TabLayout());

				GridLayout layout = new GridLayout();
				layout.numColumns = 1;
				GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
				gd.widthHint = 500;
				Composite certTabComp = new Composite(folder, SWT.BORDER);
				certTabComp.setLayout(layout);
				certTabComp.setLayoutData(fgd);
				Text certText = new Text(certTabComp, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
				GridData ctgd = new GridData(SWT.FILL, SWT.FILL, true, true);
				ctgd.widthHint = 500;
				ctgd.heightHint = 300;
				certText.setLayoutData(ctgd);
				// The text is filled once from the lines copied into fDisplayLines, and the
				// setEditable(false) call that follows keeps the user from changing it.
				certText.setText(insertLines(fDisplayLines));
				certText.setEditable(false);
				Font ctOFont = certText.getFont();
				Font ctFont = new Font(ctOFont.getDevice(), "Courier New", 8, SWT.NORMAL);
				certText.setFont(ctFont);

				acceptButton = new Button(pt, SWT.PUSH);
				acceptButton.setText("Done");
				acceptButton.addListener(SWT.Selection, acceptbuttonClicked);
				shell.setDefaultButton(acceptButton);

				shell.pack();
				shell.open();
				// Runs a local event loop inside the syncExec runnable, so both the UI work and
				// the caller stay blocked here until the shell is disposed.
				while (!shell.isDisposed()) {
					if (!display.readAndDispatch())
						display.sleep();
				}
			}
		});
	}

	/**
	 * Appends a newline after each line, including the last one: {"a","b"} gives "a\nb\n", and an
	 * empty array gives "".
	 */
	String insertLines(String[] lnsComma) {
		StringBuffer outer = new StringBuffer();
		for (int i = 0; i < lnsComma.length; i++)
			outer.append(lnsComma[i] + "\n");
		return outer.toString();
	}

	private class TabLayout extends Layout {

		/**
		 * When both hints are given, they are returned unchanged. Otherwise the size is the
		 * largest preferred width and height among the children, any single hint overrides its
		 * axis, and the width is raised to at least the height. For example, children of 200x300
		 * and 150x100 give 300x300.
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);

			Control[] children = composite.getChildren();
			int count = children.length;
			int maxWidth = 0, maxHeight = 0;
			for (int i = 0; i < count; i++) {
				Control child = children[i];
				Point pt = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				maxWidth = Math.max(maxWidth, pt.x);
				maxHeight = Math.max(maxHeight, pt.y);
			}
			if (wHint != SWT.DEFAULT)
				maxWidth = wHint;
			if (hHint != SWT.DEFAULT)
				maxHeight = hHint;
			if (maxWidth < maxHeight)
				maxWidth = maxHeight;
			return new Point(maxWidth, maxHeight);
		}

		/**
		 * Each child is given the same bounds, the whole client area, so the children overlap and
		 * each fills the composite.
		 */
		protected void layout(Composite composite, boolean flushCache) {
			Rectangle rect = composite.getClientArea();
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].setBounds(rect);
			}
		}
	}
}

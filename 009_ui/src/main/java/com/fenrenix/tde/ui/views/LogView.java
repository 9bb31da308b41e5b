/*
 * Shows the text of one log file in a read-only text viewer. When the view is built, the file path
 * is the workspace root location plus a relative path taken from the message bundle. The whole
 * file is read once into the document, line by line, and is not reloaded later. A missing file is
 * logged and leaves the document empty.
 */
package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.Messages;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class LogView extends ViewPart {

	/** The viewer. */
	private TextViewer viewer;

	/** The document. */
	private Document document = new Document();

	@Override
	public void createPartControl(Composite parent) {
		OS2200CorePlugin.logger.debug("Inside createPartControl Method");
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace()
				.getRoot();

		// The relative path comes from the message bundle, so the file is always resolved under
		// the workspace root directory.
		IPath path = myWorkspaceRoot.getLocation().append(
				new Path(Messages.getString("MailLogInfoHandler.logfile.sourcepath")));

		viewer = new TextViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		GridData viewerData = new GridData(GridData.FILL_BOTH);
		viewer.getControl().setLayoutData(viewerData);
		viewer.setEditable(false);
		// The document is attached before it is filled, so the text shows as soon as set runs.
		viewer.setDocument(document);

		try {
			setDocumentData(path);

		} catch (CoreException e) {
			OS2200CorePlugin.logger.error("Error while setting the data to the document:" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Sets the document data.
	 *
	 * @param path the new document data
	 * @throws CoreException the core exception
	 */
	private void setDocumentData(IPath path) throws CoreException {
		OS2200CorePlugin.logger.debug("Inside set document data Method");
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(path.toString());
		} catch (FileNotFoundException e) {
			OS2200CorePlugin.logger.error("Error while creating the input Stream:" + e.getMessage());
			e.printStackTrace();
		}
		// The stream is null only when opening failed, and then the document stays empty.
		if (stream != null) {
			document.set(convertStreamToString(stream));
		}
	}

	/**
	 * Convert stream to string.
	 *
	 * @param is the is
	 * @return the string
	 */
	public static String convertStreamToString(InputStream is) {
		OS2200CorePlugin.logger.debug("Inside convert stream to string Method");
		// No charset is given, so the platform default encoding is used.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line gets a trailing newline, including the last, and CRLF endings become
				// LF; a\r\nb is read back as a\nb\n.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// On a read error the text read so far is still returned.
			OS2200CorePlugin.logger.error("Error while reading the file:" + e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed here in every case, so the caller must not use it
				// afterwards.
				is.close();
			} catch (IOException e) {
				OS2200CorePlugin.logger.error("Error while closing the file:" + e.getMessage());
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	@Override
	public void setFocus() {
		OS2200CorePlugin.logger.debug("Inside setfocus method");
	}

}

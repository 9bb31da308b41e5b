package org.eclipse.cobol.ui.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * Documents of COBOL sources. In the FIXED and VARIABLE reference formats the sequence area
 * (columns 1-6) is kept out of the document, so the text starts with the indicator column (7); the
 * sequence area of each line is kept beside it (getSequenceArea) and put back when the file is
 * saved, six blanks for a new line that has text.
 */
public class COBOLDocumentProvider extends FileDocumentProvider {

	public static final int SEQUENCE_AREA_LENGTH = 6;

	private final HashMap<IDocument, SequenceArea> fSequenceAreas = new HashMap<>();

	/** True when the reference format of the preferences has a sequence area. */
	public static boolean hasSequenceArea() {
		return !"FREE".equals(CBDTUiPlugin.getDefault().getPreferenceStore().getString(CBDTUiPlugin.REFERENCE_FORMAT)); //$NON-NLS-1$
	}

	protected IDocument createDocument(Object element) throws CoreException {
		IDocument document = super.createDocument(element);
		if (document != null && hasSequenceArea()) {
			SequenceArea area = new SequenceArea();
			StringBuilder text = new StringBuilder();
			try {
				for (int line = 0; line < document.getNumberOfLines(); line++) {
					String content = document.get(document.getLineOffset(line), document.getLineLength(line));
					String delimiter = document.getLineDelimiter(line);
					content = content.substring(0, content.length() - (delimiter == null ? 0 : delimiter.length()));
					int split = Math.min(SEQUENCE_AREA_LENGTH, content.length());
					area.fLines.add(content.substring(0, split));
					text.append(content.substring(split)).append(delimiter == null ? "" : delimiter); //$NON-NLS-1$
				}
			} catch (BadLocationException e) {
				CBDTUiPlugin.logError(e);
			}
			document.set(text.toString());
			ElementInfo open = getElementInfo(element);
			SequenceArea openArea = open == null ? null : getSequenceArea(open.fDocument);
			// read again for an open document (Revert, or the file changed on disk): its sequence
			// areas are these once it takes this text
			if (openArea != null) {
				openArea.fReloaded = area.fLines;
			} else {
				document.addDocumentListener(area);
				fSequenceAreas.put(document, area);
			}
		}
		return document;
	}

	/** A file changed on disk is read again as Revert reads it, its sequence areas with its text. */
	protected void handleElementContentChanged(IFileEditorInput fileEditorInput) {
		FileInfo info = (FileInfo) getElementInfo(fileEditorInput);
		if (info == null || getSequenceArea(info.fDocument) == null) {
			super.handleElementContentChanged(fileEditorInput);
			return;
		}
		try {
			doResetDocument(fileEditorInput, getProgressMonitor());
		} catch (CoreException e) {
			CBDTUiPlugin.logError(e);
		}
		info.fModificationStamp = computeModificationStamp(fileEditorInput.getFile());
	}

	protected void disposeElementInfo(Object element, ElementInfo info) {
		fSequenceAreas.remove(info.fDocument);
		super.disposeElementInfo(element, info);
	}

	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException {
		SequenceArea area = fSequenceAreas.get(document);
		if (area == null) {
			super.doSaveDocument(monitor, element, document, overwrite);
			return;
		}
		StringBuilder text = new StringBuilder();
		try {
			for (int line = 0; line < document.getNumberOfLines(); line++) {
				String content = document.get(document.getLineOffset(line), document.getLineLength(line));
				String delimiter = document.getLineDelimiter(line);
				String sequence = area.getLine(line);
				if (content.length() > (delimiter == null ? 0 : delimiter.length()))
					sequence = (sequence + "      ").substring(0, SEQUENCE_AREA_LENGTH); //$NON-NLS-1$
				text.append(sequence).append(content);
			}
		} catch (BadLocationException e) {
			CBDTUiPlugin.logError(e);
		}
		super.doSaveDocument(monitor, element, new Document(text.toString()), overwrite);
	}

	/** The sequence areas of the document's lines, or null when the document has none. */
	public SequenceArea getSequenceArea(IDocument document) {
		return fSequenceAreas.get(document);
	}

	/**
	 * The sequence area of each line of a document, following the document's changes: a line keeps
	 * its sequence area, lines taken out take theirs along, new lines have none. A change that starts
	 * at the beginning of a line counts that line among those it takes out or puts new lines before.
	 */
	public static class SequenceArea implements IDocumentListener {

		private final List<String> fLines = new ArrayList<>();

		private int fFirstLine;

		private int fRemovedLines;

		private boolean fAtLineStart;

		private List<String> fReloaded;

		public String getLine(int line) {
			return line < fLines.size() ? fLines.get(line) : ""; //$NON-NLS-1$
		}

		public void documentAboutToBeChanged(DocumentEvent event) {
			IDocument document = event.getDocument();
			try {
				fFirstLine = document.getLineOfOffset(event.getOffset());
				fRemovedLines = document.getLineOfOffset(event.getOffset() + event.getLength()) - fFirstLine;
				fAtLineStart = document.getLineOffset(fFirstLine) == event.getOffset();
			} catch (BadLocationException e) {
				fRemovedLines = 0;
			}
		}

		public void documentChanged(DocumentEvent event) {
			if (fReloaded != null) {
				fLines.clear();
				fLines.addAll(fReloaded);
				fReloaded = null;
				return;
			}
			int index = fAtLineStart ? fFirstLine : fFirstLine + 1;
			int insertedLines = event.getDocument().computeNumberOfLines(event.getText() == null ? "" : event.getText()); //$NON-NLS-1$
			for (int i = 0; i < fRemovedLines && index < fLines.size(); i++)
				fLines.remove(index);
			for (int i = 0; i < insertedLines; i++)
				fLines.add(Math.min(index, fLines.size()), ""); //$NON-NLS-1$
		}
	}
}

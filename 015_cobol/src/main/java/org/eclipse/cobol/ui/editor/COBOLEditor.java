package org.eclipse.cobol.ui.editor;

import java.util.Iterator;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.rulers.COBOLHorizontalRuler;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * Text editor for COBOL sources with the column ruler above the text, in the reference format of
 * the preferences. In the FIXED and VARIABLE formats the text starts at the indicator column (7)
 * and the sequence area (columns 1-6) stands in a column of its own left of the text, under the
 * ruler's first six columns (see COBOLDocumentProvider).
 */
public class COBOLEditor extends TextEditor {

	public static final String ID = "org.eclipse.cobol.ui.editor.COBOLEditor"; //$NON-NLS-1$

	private COBOLHorizontalRuler fRuler;

	private IPropertyChangeListener fFormatListener;

	/**
	 * Reuses the line number column to draw each line's sequence area instead of a number.
	 */
	private final LineNumberRulerColumn fSequenceColumn = new LineNumberRulerColumn() {
		protected String createDisplayString(int line) {
			COBOLDocumentProvider.SequenceArea area = getSequenceArea();
			return area == null ? "" : area.getLine(line); //$NON-NLS-1$
		}

		// Six digits wide, matching the six columns of the sequence area.
		protected int computeNumberOfDigits() {
			return COBOLDocumentProvider.SEQUENCE_AREA_LENGTH;
		}
	};

	private boolean fSequenceColumnShown;

	public COBOLEditor() {
		setDocumentProvider(new COBOLDocumentProvider());
	}

	public void createPartControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		fRuler = new COBOLHorizontalRuler(composite, this);
		GridData rulerData = new GridData(SWT.FILL, SWT.TOP, true, false);
		fRuler.setLayoutData(rulerData);
		Composite editorArea = new Composite(composite, SWT.NONE);
		editorArea.setLayout(new FillLayout());
		editorArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// The text editor takes the second grid row, below the ruler, with all the remaining
		// height.
		super.createPartControl(editorArea);

		StyledText text = getSourceViewer().getTextWidget();
		fRuler.setFont(text.getFont());
		fSequenceColumn.setFont(text.getFont());
		GC gc = new GC(fRuler);
		// The ruler is one text line high plus 4 pixels.
		rulerData.heightHint = gc.getFontMetrics().getHeight() + 4;
		gc.dispose();
		fRuler.setSourceViewer(getSourceViewer());
		final IPreferenceStore store = CBDTUiPlugin.getDefault().getPreferenceStore();
		fRuler.setMode(store.getString(CBDTUiPlugin.REFERENCE_FORMAT));
		updateSequenceColumn();
		fFormatListener = event -> {
			// Ignores other preferences, and any event that arrives after the ruler is gone.
			if (!CBDTUiPlugin.REFERENCE_FORMAT.equals(event.getProperty()) || fRuler.isDisposed())
				return;
			// A change to or from the free format changes what the document holds: it is read again.
			if (COBOLDocumentProvider.hasSequenceArea() != (getSequenceArea() != null) && !isDirty()) {
				// A dirty editor is never reloaded, so unsaved text is kept. Its document and
				// sequence column then keep the old split while the ruler changes mode.
				setInput(getEditorInput());
				updateSequenceColumn();
			}
			fRuler.setMode(store.getString(CBDTUiPlugin.REFERENCE_FORMAT));
			alignRuler();
			fRuler.redraw();
		};
		store.addPropertyChangeListener(fFormatListener);
		// The ruler marks the caret's column, wherever the caret moves.
		text.addCaretListener(event -> fRuler.redraw());
		// Moving or resizing the text shifts its first column, for example when the columns left
		// of it change width, so the ruler is realigned.
		text.addControlListener(new ControlAdapter() {
			public void controlMoved(ControlEvent e) {
				alignRuler();
			}

			public void controlResized(ControlEvent e) {
				alignRuler();
			}
		});
	}

	private COBOLDocumentProvider.SequenceArea getSequenceArea() {
		return getSourceViewer() == null ? null
				: ((COBOLDocumentProvider) getDocumentProvider()).getSequenceArea(getSourceViewer().getDocument());
	}

	/** Shows the sequence area column, the last one left of the text, when the document has one. */
	private void updateSequenceColumn() {
		CompositeRuler ruler = (CompositeRuler) getVerticalRuler();
		boolean show = getSequenceArea() != null;
		if (show && !fSequenceColumnShown) {
			// Adding after all existing decorators places the sequence column last, right next to
			// the text.
			int count = 0;
			for (Iterator<?> i = ruler.getDecoratorIterator(); i.hasNext(); i.next())
				count++;
			ruler.addDecorator(count, fSequenceColumn);
		} else if (!show && fSequenceColumnShown) {
			ruler.removeDecorator(fSequenceColumn);
		}
		// The flag ensures the column is added or removed only once.
		fSequenceColumnShown = show;
	}

	/**
	 * Places the ruler's first column over the text's first column, or, with a sequence area, six
	 * columns left of it.
	 */
	private void alignRuler() {
		StyledText text = getSourceViewer().getTextWidget();
		GridData data = (GridData) fRuler.getLayoutData();
		// The x position of the text's first column, relative to the ruler's parent.
		int indent = text.getDisplay().map(text, fRuler.getParent(), 0, 0).x + text.getLeftMargin();
		if (getSequenceArea() != null) {
			GC gc = new GC(text);
			// The average character width stands for one column. For example, 7-pixel characters
			// move the ruler 42 pixels left.
			indent -= COBOLDocumentProvider.SEQUENCE_AREA_LENGTH * gc.getFontMetrics().getAverageCharWidth();
			gc.dispose();
		}
		if (data.horizontalIndent != indent) {
			// A negative indent is clamped to 0. Layout runs only when the indent changes.
			data.horizontalIndent = Math.max(0, indent);
			fRuler.getParent().layout();
		}
	}

	public boolean isOverviewRulerVisible() {
		return super.isOverviewRulerVisible();
	}

	public IOverviewRuler getOverviewRuler() {
		return super.getOverviewRuler();
	}

	public void dispose() {
		// Removes the listener so the preference store no longer calls into this disposed editor.
		if (fFormatListener != null)
			CBDTUiPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(fFormatListener);
		if (fRuler != null)
			fRuler.handleDispose();
		super.dispose();
	}
}

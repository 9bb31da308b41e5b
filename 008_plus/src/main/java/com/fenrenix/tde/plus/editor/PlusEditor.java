package com.fenrenix.tde.plus.editor;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.plus.Messages;
import com.fenrenix.tde.plus.PlusPlugin;
import com.fenrenix.tde.plus.utils.PlusColorManager;
import com.fenrenix.tde.plus.utils.PlusHelpContextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.help.IContextProvider;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ChainedPreferenceStore;
import org.eclipse.ui.texteditor.ContentAssistAction;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.ui.texteditor.MarkerUtilities;

/**
 * The Plus Editor for the Fenrenix Plus IDE does not manage the file I/O directly;
 * a document provider is used for that.
 */

public class PlusEditor extends TextEditor
{
	/**
	 * One provider instance serves every input this editor is given.
	 */
	private PlusEditorDocumentProvider		ueDocProvider		= null;
	private PlusColorManager				colorManager;
	private PlusBreakpointRulerAction		plusBreakpointRulerAction;

	/**
	 * Constructor for PlusEditor
	 */
	public PlusEditor()
	{
		super();
		ueDocProvider = new PlusEditorDocumentProvider();
		OS2200CorePlugin.logger.debug("constructor"); //$NON-NLS-1$
		colorManager = new PlusColorManager();
		setSourceViewerConfiguration(new PlusSourceViewerConfiguration(colorManager));

	}

	public void dispose()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		// The color manager belongs to this editor and is disposed before the superclass tears
		// down the widgets.
		colorManager.dispose();
		super.dispose();
	}

	protected AbstractMarkerAnnotationModel getAnnotationModel()
	{
		// get the annotation model directly from the document provider
		IDocumentProvider provider = getDocumentProvider();
		IAnnotationModel model = provider.getAnnotationModel(getEditorInput());
		
		if (model instanceof AbstractMarkerAnnotationModel)
			return (AbstractMarkerAnnotationModel) model;

		return null;
	}

	protected void doSetInput(IEditorInput input) throws CoreException
	{
		if (input == null)
			super.doSetInput(input);
		else
		{
			// Every non-null input is assumed to be a file input; any other kind throws
			// ClassCastException here.
			IProject proj = ((IFileEditorInput) input).getFile().getProject();
			OS2200FileInterface.checkAndConnectCIFS(proj);
			setDocumentProvider(ueDocProvider);
			super.doSetInput(input);
		}

	}

	/**
	 * Holds a marker's data from before the save, because its marker may not survive the document
	 * being replaced with doc.set.
	 */
	class MarkerCopy
	{
		String	type;
		Integer	lineNumber;
		Integer	charStart;
		Integer	charEnd;
		Map		attributes;

		MarkerCopy(Map attributes, Integer charEnd, Integer charStart, Integer lineNumber, String type)
		{
			this.attributes = attributes;
			this.charEnd = charEnd;
			this.charStart = charStart;
			this.lineNumber = lineNumber;
			this.type = type;
		}
	}

	public void doSave(IProgressMonitor monitor)
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		try
		{

			IDocumentProvider dp = getDocumentProvider();
			IEditorInput ei = getEditorInput();
			IFileEditorInput fei = (IFileEditorInput) ei;
			IFile fle = fei.getFile();

			AbstractMarkerAnnotationModel markerModel = getAnnotationModel();
			IDocument doc = dp.getDocument(ei);

			IMarker[] mk = fle.findMarkers(null, true, IResource.DEPTH_INFINITE);
			// make a copy of the markers

			ArrayList<MarkerCopy> mkcs = new ArrayList<MarkerCopy>();

			for (IMarker marker : mk)
			{
				// The start is taken from the annotation model's live position instead of the
				// marker's charStart attribute, so unsaved edits are kept; a marker with no
				// position in the model keeps its own charStart and lineNumber attributes.
				Position ps = (markerModel == null) ? null : markerModel.getMarkerPosition(marker);
				Integer cs = (ps == null) ? (Integer) marker.getAttribute(IMarker.CHAR_START) : Integer.valueOf(ps.getOffset());
				// The line is that of the live position too, taken before the tabs are expanded.
				Integer ln = (ps == null) ? (Integer) marker.getAttribute(IMarker.LINE_NUMBER) : Integer.valueOf(doc.getLineOfOffset(cs) + 1);
				Integer ce = (Integer) marker.getAttribute(IMarker.CHAR_END);
				if (ps != null && ce != null)
					ce = Integer.valueOf(ps.getOffset() + ps.getLength());
				MarkerCopy mkc = new MarkerCopy(marker.getAttributes(), expandedOffset(doc, ce), expandedOffset(doc, cs), ln, marker.getType());
				mkcs.add(mkc);
			}

			// save the file with the tabs converted to spaces
			StringBuffer sb = expandDoc(doc);
			// Replacing the whole content expands tabs to spaces before writing, so every saved
			// file holds no tab characters.
			doc.set(sb.toString());

			super.doSave(monitor);

			// now process the marker copy
			for (MarkerCopy mkcp : mkcs)
			{
				String mt = mkcp.type;
				// Breakpoints are rebuilt as PlusLineBreakpoint objects with their line taken from
				// the offset, so that the debug model registers them again and not just a bare
				// marker.
				if (mt.equals("com.fenrenix.tde.plus.plusLineBreakpointMarker")) // this is a breakpoint //$NON-NLS-1$
				{
					// use the same method as the breakpointruleraction
					try
					{
					// The breakpoint stays on its line; its offsets are taken again in the saved
					// text, where expanded tabs have moved them.
					Integer lnno = mkcp.lineNumber;
					Integer cStart = doc.getLineOffset(lnno - 1);
					
					Integer cEnd = cStart + doc.getLineLength(lnno - 1);
					Map atts = new HashMap(10);
					new PlusLineBreakpoint(fle, lnno, cStart, cEnd, true, atts);
					} catch(BadLocationException be)
					{
						// A breakpoint whose line lies past the end of the new document is
						// dropped silently.
						continue;
					}
					
				}
				else
				{
					// Other markers are recreated from their copied attributes; none is deleted
					// first, so any that survived the save can appear twice.
					// Offsets are written only for a marker that has both, so a line-only marker
					// stays on its line.
					if (mkcp.charStart != null && mkcp.charEnd != null)
					{
						mkcp.attributes.put(IMarker.CHAR_START, mkcp.charStart);
						mkcp.attributes.put(IMarker.CHAR_END, mkcp.charEnd);
					}
					MarkerUtilities.createMarker(fle, mkcp.attributes, mkcp.type);
				}
			}

		}
		catch (CoreException | BadLocationException e)
		{
			e.printStackTrace();
		}

	}

	protected void performSave(boolean overwrite, IProgressMonitor progressMonitor)
	{
		IDocumentProvider provider = getDocumentProvider();
		if (provider == null)
		{
			// editor has been programmatically closed while saving is in
			// progress
			return;
		}

		try
		{
			provider.aboutToChange(getEditorInput());

			IEditorInput input = getEditorInput();
			IFileEditorInput fei = (IFileEditorInput)input;

			fei.getFile();

			// aboutToChange and changed bracket the save, and the finally block always runs
			// changed, even when saving fails or is cancelled.
			provider.saveDocument(progressMonitor, input, getDocumentProvider().getDocument(input), overwrite);
			editorSaved();
		}
		catch (CoreException x)
		{
			// inform user
			IStatus status = x.getStatus();
			// A cancelled save is not reported to the user.
			if ((status == null) || (status.getSeverity() != IStatus.CANCEL))
				handleExceptionOnSave(x, progressMonitor);
		}
		finally
		{
			provider.changed(getEditorInput());
		}
	}

	protected void validateState(IEditorInput input)
	{
		
		IMarker[] mk;
		try
		{
		IFileEditorInput fei = (IFileEditorInput) input;

		IFile fle = fei.getFile();
		 mk = fle.findMarkers(null, true, IResource.DEPTH_INFINITE);

		super.validateState(input);

		 mk = fle.findMarkers(null, true, IResource.DEPTH_INFINITE);
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
	
		
		
	}
	
	/**
	 * Call back method to start the editor
	 */
	protected void initializeEditor()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		setPreferenceStore(createCombinedPreferenceStore());
		setHelpContextId("com.fenrenix.tde.plus.core.help"); //$NON-NLS-1$
		setEditorContextMenuId("#PlusEditorContext"); //$NON-NLS-1$
		setCompatibilityMode(false);
	}

	private IPreferenceStore createCombinedPreferenceStore()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		IPreferenceStore plusStore = PlusPlugin.getDefault().getPreferenceStore();
		IPreferenceStore generalTextStore = EditorsUI.getPreferenceStore();
		// The plug-in store comes first, so its keys such as "tabWidth" take precedence over the
		// general text editor settings.
		return new ChainedPreferenceStore(new IPreferenceStore[] { plusStore, generalTextStore });

	}

	private int getTabSize()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		IPreferenceStore preferences = getPreferenceStore();
		return preferences.getInt("tabWidth"); //$NON-NLS-1$
	}
	class PlusSourceViewer extends SourceViewer
	{

		public PlusSourceViewer(Composite composite, IVerticalRuler verticalRuler, IOverviewRuler overviewRuler, int styles)
		{
			super(composite, verticalRuler, overviewRuler, PlusEditor.this.isOverviewRulerVisible(), styles);
			OS2200CorePlugin.logger.debug("constructor"); //$NON-NLS-1$

		}

		public void doOperation(int operation)
		{
			{
				OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

				// Does nothing while the widget is missing or redraw is switched off.
				if (getTextWidget() == null || !redraws())
					return;

				switch (operation)
				{

					case (CONTENTASSIST_PROPOSALS):
					{
						// intercept this operation
						// at this point just call the assistant directly
						fContentAssistant.showPossibleCompletions();
						return;
					}

					default:
						super.doOperation(operation);
				}
			}
		}

		protected void print()
		{
			PrintDialog dialog = new PrintDialog(this.getControl().getShell(), SWT.PRIMARY_MODAL);
			
			Point p = getSelectedRange();
			// A non-empty selection preselects printing just the selection.
			if (p.y > 0)
				dialog.setScope(PrinterData.SELECTION);
			PrinterData data = dialog.open();
			if (data != null)
			{
				final Printer printer = new Printer(data);
				final Runnable styledTextPrinter = getTextWidget().print(printer);
				// Printing runs on its own thread, so the dialog does not block the UI; the
				// printer is disposed once the print has finished.
				Thread printingThread = new Thread("Printing") { //$NON-NLS-1$

						public void run()
						{
							styledTextPrinter.run();
							printer.dispose();
						}
					};
				printingThread.start();
			}
		}
	}

	// This creates the viewer and is called in the beginning
	protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles)
	{

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$

		fOverviewRuler = createOverviewRuler(getSharedColors());
		ISourceViewer viewer = new PlusSourceViewer(parent, ruler, getOverviewRuler(), styles);
		getSourceViewerDecorationSupport(viewer);
		return viewer;
	}

	public void createPartControl(Composite parent)
	{

		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		super.createPartControl(parent);
	}

	public IDocument getDocument()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		IDocumentProvider documentProvider = getDocumentProvider();
		IDocument document = documentProvider.getDocument(getEditorInput());

		return document;
	}

	

	protected void initializeKeyBindingScopes()
	{
		OS2200CorePlugin.logger.debug(""); //$NON-NLS-1$
		setKeyBindingScopes(new String[] { "com.fenrenix.plus.editor.PlusEditorScope" }); //$NON-NLS-1$
	}

	public Object getAdapter(Class required)
	{

		OS2200CorePlugin.logger.debug("PlusEditor Adapter " + required.getName()); //$NON-NLS-1$

		if (required == IContextProvider.class)
			return new PlusHelpContextProvider();

		return super.getAdapter(required);
	}

	/**
	 * Inserts tabs string inside the buffer.
	 * 
	 * @param buffer the buffer
	 * @param offsetInLine the offset of the tab inside the current line
	 * @return the number of inserted spaces
	 */
	private int insertTabString(StringBuffer buffer, int offsetInLine)
	{
		int tabsize = getTabSize();
		// Pads out to the next tab stop: with width 4, a tab at column 6 adds 2 spaces and one at
		// column 8 adds 4.
		int remainder = offsetInLine % tabsize;
		remainder = tabsize - remainder;
		for (int i = 0; i < remainder; i++)
		{
			buffer.append(' ');
		}
		return remainder;
	}

	private String expandTabs(String inline)
	{
		StringBuffer sb = new StringBuffer();
		int position = 0;
		int length = inline.length();
		for (int j = 0; j < length; j++)
		{
			char c = inline.charAt(j);
			if (c == '\t')
			{
				// Column counting is per line, starting at 0, and each inserted space counts as a
				// column.
				position += insertTabString(sb, position);
			}
			else
			{
				sb.append(c);
				position++;
			}
		}

		return sb.toString();
	}

	private Integer expandedOffset(IDocument idoc, Integer offset) throws BadLocationException
	{
		if (offset == null || offset.intValue() < 0 || offset.intValue() > idoc.getLength())
			return offset;
		int line = idoc.getLineOfOffset(offset.intValue());
		int newOffset = 0;
		for (int i = 0; i < line; i++)
			newOffset += expandTabs(idoc.get(idoc.getLineOffset(i), idoc.getLineLength(i))).length();
		int lineOffset = idoc.getLineOffset(line);
		return Integer.valueOf(newOffset + expandTabs(idoc.get(lineOffset, offset.intValue() - lineOffset)).length());
	}

	private StringBuffer expandDoc(IDocument idoc)
	{

		int lines = idoc.getNumberOfLines();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lines; i++)
		{
			try
			{
				int offset = idoc.getLineOffset(i);
				int linelen = idoc.getLineLength(i);
				// Each line's length includes its own delimiter, so joining the lines keeps the
				// original line breaks.
				String aline = idoc.get(offset, linelen);

				aline = expandTabs(aline);
				sb.append(aline);
			}
			catch (BadLocationException e)
			{
				// A line that cannot be read is left out of the rebuilt text.
				OS2200CorePlugin.logger.debug(e);
			}

		}

		return sb;

	}

	protected void createActions()
	{
		super.createActions();

		// Add a action to set/clear breakpoint
		plusBreakpointRulerAction = new PlusBreakpointRulerAction(this, getVerticalRuler());
		setAction("ManagePlusBreakpoints", plusBreakpointRulerAction); //$NON-NLS-1$

		// Double-clicking the ruler toggles a breakpoint through the same action.
		setAction("RulerDoubleClick", getAction("ManagePlusBreakpoints")); //$NON-NLS-1$ //$NON-NLS-2$

		// Content assist (Ctrl+Space) asks the viewer for CONTENTASSIST_PROPOSALS.
		IAction contentAssist = new ContentAssistAction(Messages.getBundle(), "ContentAssistProposal.", this); //$NON-NLS-1$
		contentAssist.setActionDefinitionId(ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS);
		setAction("ContentAssistProposal", contentAssist); //$NON-NLS-1$

	}

}

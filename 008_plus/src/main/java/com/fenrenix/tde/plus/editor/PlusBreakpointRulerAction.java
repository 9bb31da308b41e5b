package com.fenrenix.tde.plus.editor;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.plus.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerRulerAction;

public class PlusBreakpointRulerAction extends MarkerRulerAction
{
	/**
	 * Marker type shared with PlusEditor.doSave, which matches this exact string to recreate
	 * breakpoints after a save.
	 */
	public static final String	PlusLineMarker		= "com.fenrenix.tde.plus.plusLineBreakpointMarker"; //$NON-NLS-1$
	public static final String	PlusBrkptRulerAction	= "PlusBrkptRulerAction"; //$NON-NLS-1$
	private int					fLine;
	private int					fStartChar;
	private int					fEndChar;
	private boolean				fStoredLineMoved;
	private IResource			fResource;
	private IProject			fProjectResource;
	String						fFileName				= ""; //$NON-NLS-1$
	ITextEditor					plusEditor;

	/**
	 * Constructor for PlusBreakpointRulerAction
	 */
	public PlusBreakpointRulerAction(ITextEditor editor, IVerticalRulerInfo ruler)
	{
		// pass the key for the Action in the like class MessagesBundle
		// pass the editor
		// pass the ruler
		// pass chardata for the marker
		super(Messages.getBundle(), "ManagePluslBreakpoints.", editor, ruler, PlusLineMarker, false); //$NON-NLS-1$
		plusEditor = editor;
		this.fFileName = plusEditor.getEditorInput().getName();
		IFile fileon = (IFile) plusEditor.getEditorInput().getAdapter(IFile.class);
		this.fResource = fileon;
		// The editor input may not adapt to an IFile; then fResource and the project stay null
		// until addMarker sets them.
		this.fProjectResource = (fResource != null) ? fResource.getProject() : null;
		
		this.fLine = 0;
		this.fStartChar = -1;
		this.fEndChar = -1;
	}

	/**
	 * Always true, so every registered Plus breakpoint marker found is kept, and only its ruler
	 * line decides if it is returned.
	 */
	protected boolean breakpointElementInEditor(IBreakpointManager manager, IMarker marker)
	{
		return true;
	}
	
	protected List getMarkers()
	{
		List breakpoints = new ArrayList();
		IResource resource = this.getResource();
		IDocument document = this.getDocument();
		AbstractMarkerAnnotationModel model = this.getAnnotationModel();
		if (model != null)
		{
			try
			{

				IMarker[] markers = null;
				// A file resource is searched on its own; anything else falls back to the whole
				// workspace root.
				if (resource instanceof IFile)
				{
					fFileName = resource.getFullPath().toOSString();
					markers = resource.findMarkers(PlusLineMarker, true, IResource.DEPTH_INFINITE);
				}
				else
				{
					IWorkspaceRoot root = OS2200CorePlugin.getWorkspace().getRoot();
					markers = root.findMarkers(PlusLineMarker, true, IResource.DEPTH_INFINITE);
				}

				if (markers != null)
				{

					IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();

					for (int i = 0; i < markers.length; i++)
					{
						IBreakpoint breakpoint = breakpointManager.getBreakpoint(markers[i]);

						if ((breakpoint != null) && breakpointManager.isRegistered(breakpoint))
						{
							if (this.breakpointElementInEditor(breakpointManager, markers[i]))
							{
								Position p = model.getMarkerPosition(markers[i]);
								// Only markers on the ruler line last clicked are returned; an
								// empty list tells MarkerRulerAction to add a marker rather than
								// remove one.
								if (this.includesRulerLine(p, document))
									breakpoints.add(markers[i]);
							}
						}
					}
					return breakpoints;
				}
			}
			catch (CoreException x)
			{
			}
		}

		return breakpoints;
	}

	/*
	 * @see MarkerRulerAction#addMarker()
	 */
	protected void addMarker()
	{
		IEditorInput input = getTextEditor().getEditorInput();
		if (getDocument() == null)
			return;
		Document doc = (Document) getDocument();
		int lines = doc.getNumberOfLines();
		// get and store linenumber for debugger
		fLine = getVerticalRulerInfo().getLineOfLastMouseButtonActivity();
		// The ruler line is 0-based, so a value equal to the line count passes this check and is
		// caught by the BadLocationException handler below.
		if (fLine > lines)
			return;
		
		try
		{
			// get the char data for the linenumber
			fStartChar = getDocument().getLineOffset(fLine);
			int aLen = 0;
			aLen = getDocument().getLineLength(fLine);
			fEndChar = fStartChar + aLen;
			// make char end correct for marker
			if (getDocument().getNumberOfLines() != lines)
			{
				if ((aLen != 1) && (aLen != 0))
					fEndChar = fEndChar - 2;
			}
			// get the line number for the marker  (1 based)
			fLine = fLine + 1;
		}
		catch (BadLocationException be)
		{
			OS2200CorePlugin.logger.error("Bad Location", be); //$NON-NLS-1$
			OS2200CorePlugin.logger.info("Bad Location", be); //$NON-NLS-1$
			return;

		}
		
		// check for markers
		fStoredLineMoved = false;
		if (input instanceof IFileEditorInput)
		{
			// In an unsaved editor the marker's stored line can lag behind edits: a marker stored
			// under the clicked line whose live position is on another line does not keep the
			// clicked line from getting its own breakpoint.
			if (getTextEditor().isDirty())
			{
				try
				{
					AbstractMarkerAnnotationModel annotationModel = getAnnotationModel();
					IMarker oldmarker = PlusLineBreakpoint.lineBreakpointMarkerExists(fFileName, fLine);
					// compare the clicked line with the existing marker's current position
					if (annotationModel != null && oldmarker != null )  
					{
						if (annotationModel instanceof AbstractMarkerAnnotationModel)
						{
							AbstractMarkerAnnotationModel amodel = (AbstractMarkerAnnotationModel) annotationModel;
							Position pos = amodel.getMarkerPosition(oldmarker);
							if (pos != null && !pos.isDeleted())
							{
								int start = pos.getOffset();
								try
								{
									fStoredLineMoved = getDocument().getLineOfOffset(start) + 1 != fLine;
								}
								catch (BadLocationException e)
								{
									// the marker is taken to be on the clicked line
								}
							}
						}
					}
				}
				catch (CoreException e)
				{
					OS2200CorePlugin.logger.error("Bad Location", e); //$NON-NLS-1$
					OS2200CorePlugin.logger.info("Bad Location", e); //$NON-NLS-1$

				}
			}
			IFile file = ((IFileEditorInput) input).getFile();
			fFileName = file.getFullPath().toOSString();
			if (file != null)
			{
				fResource = file;
				fProjectResource = fResource.getProject();
				
				// Create a line breakpoint
				IWorkspaceRunnable r = new IWorkspaceRunnable()
				{
					public void run(IProgressMonitor pm) throws CoreException
					{
						try
						{
							// The existence check keeps a second click on the same line from
							// making a duplicate breakpoint.
							if (fStoredLineMoved || !PlusLineBreakpoint.lineBreakpointExists(fFileName, fLine))
							{
								Map attributes = new HashMap(10);
								new PlusLineBreakpoint(fResource, fLine, fStartChar, fEndChar, true,
										attributes);
							}
						}
						catch (CoreException ce)
						{
							OS2200CorePlugin.logger.error("FenrenixInternalError", ce); //$NON-NLS-1$
							OS2200CorePlugin.logger.info("Error Creating Plus Breakpoint", ce); //$NON-NLS-1$
						}
					}
				};
				try
				{
					ResourcesPlugin.getWorkspace().run(r, null);
				}
				catch (CoreException ce)
				{
					OS2200CorePlugin.logger.error("FenrenixInternalError", ce); //$NON-NLS-1$
					OS2200CorePlugin.logger.info("Error Creating Plus Breakpoint", ce); //$NON-NLS-1$
				}
			}	
		}
	}



}

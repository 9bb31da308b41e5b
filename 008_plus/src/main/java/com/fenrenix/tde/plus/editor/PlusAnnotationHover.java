package com.fenrenix.tde.plus.editor;

import java.util.Iterator;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;

/**
 * Hover of the PLUS editor's ruler: the texts of the annotations (breakpoints, problems, tasks, bookmarks) on the
 * line, one a line, or null when the line has none.
 */
public class PlusAnnotationHover implements IAnnotationHover
{
	public String getHoverInfo(ISourceViewer sourceViewer, int lineNumber)
	{
		IAnnotationModel model = sourceViewer.getAnnotationModel();
		IDocument document = sourceViewer.getDocument();
		// With no model or no document there is no hover.
		if (model == null || document == null)
			return null;
		StringBuilder info = new StringBuilder();
		for (Iterator<Annotation> it = model.getAnnotationIterator(); it.hasNext();)
		{
			Annotation annotation = it.next();
			Position position = model.getPosition(annotation);
			try
			{
				// lineNumber is 0-based, like getLineOfOffset. An annotation belongs to the line
				// where it starts. Texts are joined with <br> in iterator order.
				if (position != null && annotation.getText() != null
						&& document.getLineOfOffset(position.getOffset()) == lineNumber)
					info.append(info.length() == 0 ? "" : "<br>").append(annotation.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (BadLocationException e)
			{
				// an annotation outside the document is on no line
			}
		}
		// null rather than "", so the ruler shows no hover for a line without texts.
		return info.length() == 0 ? null : info.toString();
	}
}

/*
 * Acts as the drag source for the OS 2200 explorer tree. It flags the view as dragging between
 * dragStart and dragFinished, a flag the drop listener reads, and in dragSetData turns the current
 * tree selection into the payload that the requested transfer type expects.
 */
package com.fenrenix.tde.ui.listeners;

import com.fenrenix.tde.ui.views.OS2200View;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.ui.part.ResourceTransfer;

public class OS2200ExplorerDragListener implements DragSourceListener
{
	/**
	 * Null only when the no-arg constructor was used; getSelectedFiles then returns null.
	 */
	private final OS2200View viewer;
	public OS2200ExplorerDragListener()
	{
		viewer = null;
	}
	public OS2200ExplorerDragListener(OS2200View view)
	{
		viewer = view;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragFinished(DragSourceEvent event) 
	{
		// Clears the flag set in dragStart once the drag ends, with or without a drop.
		viewer.setDragged(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragSetData(DragSourceEvent event) 
	{
		List<? extends IResource> files = getSelectedFiles();
		String[] paths = new String[files.size()];
		for (int i = 0; i < paths.length; i++)
			paths[i] = files.get(i).getLocation().toOSString();
		// Paths go as an array for FileTransfer and resources as IResource objects for
		// ResourceTransfer; otherwise one string with a path per line, so paths a and b become
		// "a\nb".
		if (FileTransfer.getInstance().isSupportedType(event.dataType))
			event.data = paths;
		else if (ResourceTransfer.getInstance().isSupportedType(event.dataType))
			event.data = files.toArray(new IResource[paths.length]);
		else
			event.data = String.join("\n", paths);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
	 */
	public void dragStart(DragSourceEvent event) 
	{
		// Lets the drop listener recognise a drag that began in this tree.
		viewer.setDragged(true);
		event.data = true;
	}

	public List<IFile> getSelectedFiles()
	{
		if (viewer != null)
		{
			IStructuredSelection selection = (IStructuredSelection)
               viewer.getViewer().getSelection();
            // The selected elements come back as they are; their type is not checked here.
            return selection.toList();
		}
		else
		{
			return null;
		}
		
    }
	

}

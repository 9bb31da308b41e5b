package com.fenrenix.tde.plus.editor;

import com.fenrenix.tde.plus.Messages;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.LineBreakpoint;

/**
 * A line breakpoint in a PLUS source: marker com.fenrenix.tde.plus.plusLineBreakpointMarker on the file, with the
 * debug model id of the OS2200 debugger, whose breakpoint listener sets it on the host.
 */
public class PlusLineBreakpoint extends LineBreakpoint
{
	/** the debug model of the OS2200 debugger (com.fenrenix.tde.debug.core) */
	public static final String	MODEL_ID	= "com.fenrenix.tde.debug.os2200"; //$NON-NLS-1$

	/**
	 * For the breakpoint manager, which restores the breakpoints of the workspace from their markers.
	 */
	public PlusLineBreakpoint()
	{
	}

	/**
	 * Creates the marker of a breakpoint on line lineNumber (1-based) of resource, enabled, and registers the
	 * breakpoint with the breakpoint manager when add is true.
	 */
	public PlusLineBreakpoint(final IResource resource, final int lineNumber, final int charStart, final int charEnd,
			boolean add, final Map attributes) throws CoreException
	{
		// Creating the marker and setting its attributes run as one workspace operation under the
		// marker rule, so listeners see the marker only with all its attributes set.
		IWorkspaceRunnable runnable = new IWorkspaceRunnable()
		{
			public void run(IProgressMonitor monitor) throws CoreException
			{
				IMarker marker = resource.createMarker(PlusBreakpointRulerAction.PlusLineMarker);
				setMarker(marker);
				// attributes is filled in place, so it must be non-null and mutable. The caller's
				// own entries are kept, but the id, enabled state, line, character range and
				// message overwrite any the caller gave.
				attributes.put(IBreakpoint.ID, getModelIdentifier());
				attributes.put(IBreakpoint.ENABLED, Boolean.TRUE);
				attributes.put(IMarker.LINE_NUMBER, lineNumber);
				attributes.put(IMarker.CHAR_START, charStart);
				attributes.put(IMarker.CHAR_END, charEnd);
				attributes.put(IMarker.MESSAGE, Messages.getString("PlusLineBreakpoint.0") + lineNumber); //$NON-NLS-1$
				marker.setAttributes(attributes);
			}
		};
		run(getMarkerRule(resource), runnable);
		// With add false, the caller must register the breakpoint, or the manager never knows it.
		if (add)
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
	}

	public String getModelIdentifier()
	{
		return MODEL_ID;
	}

	/**
	 * The marker of the PLUS breakpoint on line (1-based) of the file whose workspace path, in OS form, is osFullPath;
	 * null when there is none.
	 */
	public static IMarker lineBreakpointMarkerExists(String osFullPath, int line) throws CoreException
	{
		// Only breakpoints of this debug model are searched.
		for (IBreakpoint breakpoint : DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(MODEL_ID))
		{
			IMarker marker = breakpoint.getMarker();
			// A breakpoint whose marker was deleted may still be listed for a while; exists skips
			// it. The path must match toOSString exactly, including case and separators.
			if (breakpoint instanceof PlusLineBreakpoint && marker != null && marker.exists()
					&& marker.getResource().getFullPath().toOSString().equals(osFullPath)
					&& ((PlusLineBreakpoint) breakpoint).getLineNumber() == line)
				return marker;
		}
		return null;
	}

	public static boolean lineBreakpointExists(String osFullPath, int line) throws CoreException
	{
		return lineBreakpointMarkerExists(osFullPath, line) != null;
	}
}

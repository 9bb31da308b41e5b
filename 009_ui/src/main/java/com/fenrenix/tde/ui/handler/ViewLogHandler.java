package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.OS2200CorePlugin;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * ViewLogHandler is handling the menu item which will show the log files in the view.
 */
public class ViewLogHandler extends AbstractHandler 
{
	/**
	 * This is called when the command is invoked from the user.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		// Opens or brings forward the log view in the active page; a failure to create the view is
		// logged and turned into an ExecutionException.
		OS2200CorePlugin.logger.debug("Inside execute method");
		try 
		{
			HandlerUtil.getActiveWorkbenchWindow(event).getActivePage().showView("com.fenrenix.tde.ui.viewLog");
		}
		catch (PartInitException e) 
		{
			OS2200CorePlugin.logger.error(("Error while opening view:" + e.getMessage()));
			throw new ExecutionException("Error while opening view", e);
		}
		
		return null;

	}
}

package com.fenrenix.tde.ui.handler;

import com.fenrenix.logging.core.PluginLogManager;
import com.fenrenix.tde.core.OS2200CorePlugin;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * SetLogLevelHandler - the class that handles the set log level command. 
 * 
 * @todo change this class and method names so that they are more descriptive/relevant 
 * to this task.
 */
public class SetLogLevelHandler extends AbstractHandler
{
	/**
	 * Creates a parent shell and opens the log level dialog, primed with the current threshold of
	 * appender A1.
	 */
	private Shell shell;
	private String recentLogLevel;
	
	/**
	 * This is called when the command is invoked from the user.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		OS2200CorePlugin.logger.debug("Inside execute method");
		OS2200CorePlugin plugin = OS2200CorePlugin.getPlugin();
		
		PluginLogManager  logManager = plugin.getPluginLogManager();
		
		Logger logger = logManager.getLogger("com.fenrenix.os2200");
		AppenderSkeleton A1 = (AppenderSkeleton)logger.getAppender("A1");
		
		// A1 must have an explicit threshold; getThreshold returning null would fail here.
		recentLogLevel = A1.getThreshold().toString();
		
		Display display = Display.getDefault();
		shell = new Shell(display, SWT.NONE);
		
		SetLogLevelDialog dialog = new SetLogLevelDialog(shell);
		
		dialog.setRecentLogLevel(recentLogLevel);
		int returnCode = dialog.open();
		shell.dispose();
		if (returnCode != Window.OK)
		{
			// Cancel returns false and OK returns null; the caller of the command does not act on
			// either value.
			return false;
		}
		return null;
	}
}

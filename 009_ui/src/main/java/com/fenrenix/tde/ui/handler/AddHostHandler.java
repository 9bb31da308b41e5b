/*
 * Command handler that opens the add-connection flow from the host manager view, doing nothing
 * when the active part is null. The work runs on the UI thread, and the view shows a waiting
 * cursor while AddOS2200Connection runs.
 */
package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.actions.AddOS2200Connection;
import com.fenrenix.tde.ui.views.HostManagerView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class AddHostHandler extends AbstractHandler {
	private Shell shell;
	private Display display;
	private HostManagerView hostMgrView = null;
	
	public AddHostHandler() {
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		OS2200CorePlugin.logger.debug("Inside AddHostHandler method");
		hostMgrView = (HostManagerView) HandlerUtil.getActivePart(event);
		if (hostMgrView == null)
			return null;

		display = Display.getDefault();
		// syncExec blocks until the runnable finishes, so execute returns only after the add flow
		// has completed.
		display.syncExec(new Runnable() {
			public void run() {				
				shell = display.getActiveShell();
				addHost();
			}
		});
		return null;
	}
	
	/**
	 * The finally block clears the waiting cursor even when addConnection throws.
	 */
	private void addHost() {	
		try{
			hostMgrView.createWaitingCursor();
			AddOS2200Connection newConnection = new AddOS2200Connection();
			newConnection.addConnection();
		}
		finally{
			hostMgrView.disposeWaitingCursor();
		}
	}
}

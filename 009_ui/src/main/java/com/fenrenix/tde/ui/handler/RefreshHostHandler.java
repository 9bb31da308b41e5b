/*
 * Command handler that asks the active host manager view to rebuild its contents through
 * updateHostManagerView.
 */
package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.views.HostManagerView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.handlers.HandlerUtil;

public class RefreshHostHandler extends AbstractHandler {
	private HostManagerView hostMgrView = null;
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		OS2200CorePlugin.logger.debug("Inside AddHostHandler method");
		hostMgrView = (HostManagerView) HandlerUtil.getActivePart(event);
		// The active part is cast to HostManagerView and used with no null check.
		hostMgrView.updateHostManagerView();		
		return null;
	}
}

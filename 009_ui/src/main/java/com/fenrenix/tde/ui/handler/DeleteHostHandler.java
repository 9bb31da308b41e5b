/*
 * Command handler that deletes the first selected host connection in the host manager view.
 * DeleteOS2200Connection decides whether the delete goes ahead; if it does, the view saves state
 * for the host, the item disconnects, and its entry is removed from the view.
 */
package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.actions.DeleteOS2200Connection;
import com.fenrenix.tde.ui.views.HostManagerView;
import com.fenrenix.tde.ui.views.HostManagerViewModel;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class DeleteHostHandler extends AbstractHandler {
	private HostManagerView hostMgrView = null;
	public DeleteHostHandler() {
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		OS2200CorePlugin.logger.debug("Inside DeleteHostHandler method");
		hostMgrView = (HostManagerView) HandlerUtil.getActivePart(event);
		if (hostMgrView == null)
			return null;
		
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);
		// Only the first element is used, so a multi-selection deletes a single host.
		HostManagerViewModel selectedItem = (HostManagerViewModel) selection.getFirstElement();
		deleteHost(selectedItem);
		return null;
	}
	
	/**
	 * Order matters: nothing else happens unless deleteConnection returns true;
	 * saveBeforeOperation runs with the host id before the disconnect, and the view entry is
	 * removed by connection name only after the disconnect.
	 */
	public void deleteHost(HostManagerViewModel selectedItem) {
		DeleteOS2200Connection delConnection = new DeleteOS2200Connection();
		if(!delConnection.deleteConnection(selectedItem.getHostAccount())){
			return;
		}				
		hostMgrView.saveBeforeOperation(selectedItem.getHostAccount().getCifsHostId());
		// The waiting cursor covers the disconnect and the view update only, not the delete
		// decision or the save.
		hostMgrView.createWaitingCursor();
		selectedItem.doDisconnect();
		hostMgrView.deleteFromHostManagerView(selectedItem.getConnName());
		hostMgrView.disposeWaitingCursor();
	}
	
	private void deleteFromXML(HostAccount haItem) {
		HostAccount.Remove(haItem.getCifsHostId(), haItem.getCifsUserId(), haItem.getConnectionName());		
	}
}

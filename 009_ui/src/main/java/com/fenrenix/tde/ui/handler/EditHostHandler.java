/*
 * Command handler that opens the connection editor for the first selected host in the host manager
 * view, doing nothing when the active part is null. The selection lookup, login-account lookup and
 * edit all run synchronously on the UI thread under the view's waiting cursor.
 */
package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.actions.AddOS2200Connection;
import com.fenrenix.tde.ui.views.HostManagerView;
import com.fenrenix.tde.ui.views.HostManagerViewModel;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.handlers.HandlerUtil;

public class EditHostHandler extends AbstractHandler {
	private Display display;
	private HostManagerView hostMgrView = null;
	
	public EditHostHandler() {
	}
	
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		OS2200CorePlugin.logger.debug("Inside EditHostHandler method");
		hostMgrView = (HostManagerView) HandlerUtil.getActivePart(event);
		if (hostMgrView == null)
			return null;
		
		display = Display.getDefault();
		// The event is final so the runnable can read the current selection inside syncExec, and
		// execute returns only after the edit flow ends.
		display.syncExec(new Runnable() {
			public void run() {								
				IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);
				HostManagerViewModel selectedItem = (HostManagerViewModel) selection.getFirstElement();						
				HostAccount hAcc = selectedItem.getHostAccount(); 			
				// The login account is looked up by the host account's connection name and passed
				// to the editor together with the host account.
				editHost(hAcc, LoginAccount.getLoginAccount(hAcc.getConnectionName()));							
			}			
		});
		return null;
	}
	
	/**
	 * Reuses AddOS2200Connection in edit mode; the finally block clears the cursor even if
	 * editConnection throws.
	 */
	private void editHost(HostAccount hostAccount, LoginAccount loginAcc) {
		try{
			hostMgrView.createWaitingCursor();
			AddOS2200Connection editCon = new AddOS2200Connection();
			editCon.editConnection(hostAccount, loginAcc);
		}
		finally{
			hostMgrView.disposeWaitingCursor();
		}
	}
}

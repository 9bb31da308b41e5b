/*
 * Command handler that shows, in an information dialog, the projects tied to the first selected
 * host in the host manager view. The selection is read on the calling thread, and the project list
 * is fetched and the dialog shown inside a synchronous UI-thread runnable using the active shell.
 */
package com.fenrenix.tde.ui.handler;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.tde.ui.views.HostManagerView;
import com.fenrenix.tde.ui.views.HostManagerViewModel;

import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class HostPropertiesHandler extends AbstractHandler {
	private Shell shell;
	private Display display;
	private HostManagerView hostMgrView = null;
	
	public HostPropertiesHandler() {
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		OS2200CorePlugin.logger.debug("Inside AddHostHandler method");
		hostMgrView = (HostManagerView) HandlerUtil.getActivePart(event);
		if (hostMgrView == null)
			return null;
		
		// Both values are final so the syncExec runnable can capture them; only the first selected
		// element is shown.
		final IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);
		final HostManagerViewModel selectedItem = (HostManagerViewModel) selection.getFirstElement();
		
		display = Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {				
				// The active shell is stored in the field before showProperties runs, because both
				// dialogs use it as parent.
				shell = display.getActiveShell();
				showProperties(selectedItem);
			}
		});
		
		return null;
	}
	
	private void showProperties(HostManagerViewModel selectedItem){				
		List<String> list = OS2200ProjectUpdate.getProjListFromAssociatedHost(selectedItem.getHostAccount()); 
		// A null or empty list leads to the HManager.6 message, filled with the host name, instead
		// of a listing.
		if((list==null)||list.size()==0){
			MessageDialog.openInformation(shell, Messages.getString("HManager.4"), Messages.getString("HManager.6", selectedItem.getHostName()));			
		}else{
			// Builds one project per line; for the list [A, B] the text becomes the HManager.5
			// message for the host, a blank line, then "A\nB\n".
			String listString="";
		  	for (String s : list){
		  		listString += s+ "\n";
		  	}
		  	listString = Messages.getString("HManager.5", selectedItem.getHostName())+ "\n" +"\n" +listString;
		  	MessageDialog.openInformation(shell, Messages.getString("HManager.4"), listString);
		}
	}
}

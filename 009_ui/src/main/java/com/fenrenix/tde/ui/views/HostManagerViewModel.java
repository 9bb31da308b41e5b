package com.fenrenix.tde.ui.views;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.HostAccount;

/**
 * Model of a host account row in the Host Manager For the OS 2200.
 */
public class HostManagerViewModel  {

	/**
	 * Can be replaced through setHostAccount. All getters read whichever account is current.
	 */
	private HostAccount hostAccount;


     //Flag to indicate if the Connection status for the current host.
     private boolean isConnected;     

	/**
	 * Standard Constructor.
	 *
	 * @param hostAccount HostAccount.
	 */
	public HostManagerViewModel(HostAccount hostAccount){
		this.hostAccount = hostAccount;
	}

	/**
	 * Gets the host name.
	 *
	 * @return String.
	 */
	public String getHostName(){
		return hostAccount.getHostId();
	}

	/**
	 * Gets the connection status.
	 *
	 * @return String.
	 */
	public String getConnectionStatus(){
		// Check if it is connected, return appropriate status.
			boolean cstat = OS2200FileInterface.isCifsConnected(hostAccount);
			 // The status text comes from a live CIFS check, not from the isConnected flag.
			 if(cstat){
				return Messages.getString("HManager.1");
			 }
			return Messages.getString("HManager.2");
	}

	/**
	 * Do a CIFS connection.
	 *
	 * @return long.
	 */
	public long doConnect(){
		// Elapsed time in milliseconds is logged at debug level. For example, 1000 to 1450 logs
		// 450.
		long sTime = System.currentTimeMillis();
		// The status from connectCifs is returned unchanged.
		long status = OS2200FileInterface.connectCifs(hostAccount,"os2200");
        long fTime = System.currentTimeMillis();
        OS2200CorePlugin.logger.debug(" **** Time taken to connect CIFS **** is := "+(fTime - sTime));
		return status;
	}

	/**
	 * Do a Disconnection of CIFS connection.
	 */
	public void doDisconnect(){
		// Any exception during disconnect is logged and swallowed. Callers cannot tell whether it
		// succeeded.
		try {
			long sTime = System.currentTimeMillis();
			OS2200FileInterface.disconnectCifs(hostAccount.getCifsHostId(),"os2200");
			long fTime = System.currentTimeMillis();
			OS2200CorePlugin.logger.debug(" **** Time taken to disconnect CIFS **** is := "+(fTime - sTime));
		} catch (Exception ex) {
			OS2200CorePlugin.logger.error(Messages.getString("OS2200Startup.9"),ex);
		}
	}

	/**
	 * Get the User ID.
	 *
	 * @return String.
	 */
	public String getUserID() {
		return hostAccount.getUserId();
	}

	/**
	 * Gets the host account.
	 *
	 * @return HostAccount.
	 */
	public HostAccount getHostAccount()
	{
		return hostAccount;
	}

	/**
	 * Sets the host account.
	 *
	 * @param hostAcc HostAccount.
	 */
	public void setHostAccount(HostAccount hostAcc)
	{
		this.hostAccount = hostAcc;
	}

	/**
	 * Gets the os.
	 *
	 * @return String.
	 */
	public String getOS(){
		// Any account not flagged as OS 2200 is reported as Unix.
		if(hostAccount.getOS2200())
			return "OS 2200";
		return "Unix";
	}

	/**
	 * Gets the conn name.
	 *
	 * @return String.
	 */
	public String getConnName(){
		return hostAccount.getConnectionName();
	}

	/**
	 * Checks if is connected.
	 *
	 * @return boolean.
	 */
	public boolean isConnected() {
		// Starts false and changes only through setConnected. It is not kept in sync with the CIFS
		// state.
		return isConnected;
	}
	
	
	
	/**
	 * Sets the connected.
	 *
	 * @param isConnected boolean.
	 */
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
}

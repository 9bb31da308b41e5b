package com.fenrenix.telnet.lib.hostaccount;

import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Vector;

/**
 * A LoginAccount instance combines a {@link HostAccount} with multiple {@link Protocol}s.
 *
 */
public class LoginAccount
{

	/**
	 * Where we persist the LoginAccounts. Our parent (HostAccount) has no knowledge of this file.
	 */
	private static final String SAVEFILE = "LoginAccount.xml";

	/**
	 * Static registry shared by every caller, filled lazily by Restore() the first time a static
	 * accessor runs; all writers go through synchronized static methods.
	 */
	public static Vector _loginaccounts = new Vector();
	public static boolean doRestore = true; // Flag used so that we 'restore' the

	// first time only.
	private static boolean reSave = false; // Flag notifying our parent that a

	// Save() is needed.

	// LoginAccount members
	private String _Name;
	private HostAccount _HostAccount;

	// Collection of Protocols
	private Vector _protocols = new Vector();

	public LoginAccount() {
		_Name = "";
		_HostAccount = null;
	}

	/**
	 * Call to permanently save the LoginAccounts collection.
	 */
	public static synchronized void Save() {

		TelnetLogger.log(1, "LoginAccount Save");
		FileOutputStream fout = null;
		XMLEncoder out = null;
		try {
			// Encoder for writing the LoginAccount file
			fout = new FileOutputStream(HostAccount.PrivateUserPath() + SAVEFILE);
			out = new XMLEncoder(new BufferedOutputStream(fout));

			// set up persistent delegates
			LoginAccountDelegate delegate = new LoginAccountDelegate();
			out.setPersistenceDelegate(LoginAccount.class, delegate);
			ProtocolDelegate protodelegate = new ProtocolDelegate();
			out.setPersistenceDelegate(Protocol.class, protodelegate);

			// persist the collection...
			for (int l = 0; l < _loginaccounts.size(); l++) {
				// Each account is written through LoginAccountDelegate, which stores credentials
				// encrypted rather than as bean properties.
				out.writeObject(_loginaccounts.get(l));
			}

			out.flush();
			out.close();
			fout.close();
		} catch (Exception e) {
			// Failure leaves the previous file possibly truncated; out or fout can still be null
			// here, so each close is guarded separately.
			TelnetLogger.log(4, Messages.getString("LoginAccount.1"), e);
			// Otherwise ignore
			try {
				out.close();
			} catch (Exception e1) {
			}
			try {
				fout.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Call to restore the LoginAccounts collection.
	 */
	private static synchronized void Restore() {

		// Cleared before reading so that a missing or unreadable file is not retried on every
		// later accessor call.
		doRestore = false;
		TelnetLogger.log(1, "LoginAccount Restore");
		FileInputStream fin = null;
		XMLDecoder in = null;
		try {
			// Decoder for reading the LoginAccount file
			fin = new FileInputStream(HostAccount.PrivateUserPath() + SAVEFILE);
			in = new XMLDecoder(fin);
			// Un-persist the collection...
			boolean eof = false;
			// The decoder throws ArrayIndexOutOfBoundsException once the stored objects run out;
			// a malformed entry is skipped.
			while (!eof) {
				try {
					LoginAccount l = (LoginAccount) in.readObject();
					// attach the HostAccount registered under this LoginAccount's name
					HostAccount ha = HostAccount.getHostAccount(l.getName());
					l.setHostAccount(ha);
					_loginaccounts.add(l);
				} catch (ArrayIndexOutOfBoundsException e) {
					eof = true;
				} catch (Exception e) {
					// this record could not be restored; skip it and continue
					TelnetLogger.log(4, Messages.getString("LoginAccount.2"), e);
				}
			}
			in.close();
			fin.close();

			// handle migration of the OS2200 setting to the HostAccounts...
			if (reSave) {
				// reSave is set by the OS2200 migration during decoding, so HostAccounts are saved
				// first and then this file, which persists the migrated values once.
				TelnetLogger.log(1, "LoginAccount Resave");
				reSave = false;
				// must make sure the individual HostAccounts file is also resaved
				// to pick up any updates...
				HostAccount.Save();

				// now go ahead and resave...
				Save();
			}
		} catch (FileNotFoundException e) {
			// Otherwise ignore
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("LoginAccount.2"), e);
			try {
				in.close();
			} catch (Exception e1) {
			}
			try {
				fin.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Get the collection of <strong>all</strong> LoginAccounts for restore of <strong>all</strong> sessions
	 *
	 * @return an array of all the LoginAccounts
	 */
	public static synchronized LoginAccount[] getLoginAccounts() {
		TelnetLogger.log(1, "getLoginAccounts");
		// Stays null only if an exception escapes; callers otherwise get an array, empty when no
		// accounts exist.
		LoginAccount[] returnlogins = (LoginAccount[]) null;
		try {
			if (doRestore) {
				Restore();
			}
			returnlogins = new LoginAccount[_loginaccounts.size()];
			for (int x = 0; x < _loginaccounts.size(); x++) {
				returnlogins[x] = (LoginAccount) _loginaccounts.get(x);
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}
		return returnlogins;
	}

	/**
	 * Get an individual LoginAccount identified by its name.
	 *
	 * @param username
	 *                The name of the connection to be retrieved
	 *
	 * @return The identified LoginAccount or null if one is not found
	 */
	public static synchronized LoginAccount getLoginAccount(String username) {
		TelnetLogger.log(1, "getLoginAccount with Connection Name");
		LoginAccount returnlogin = null;
		// Throws NullPointerException on a null name, before the try block; matching is
		// case-insensitive after trimming.
		username = username.trim();
		try {
			if (doRestore) {
				Restore();
			}
			for (int x = 0; x < _loginaccounts.size(); x++) {
				LoginAccount l = (LoginAccount) _loginaccounts.get(x);
				if (l.getName().equalsIgnoreCase(username)) {
					returnlogin = l;
					break;
				}
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}
		return returnlogin;
	}

	/**
	 * Get a LoginAccount based on HostAccount properties.
	 *
	 * Returns either an individual LoginAccount or null if no matching LoginAccounts are found.
	 */
	public static synchronized LoginAccount getLoginAccount(HostAccount hostAcct) {
		TelnetLogger.log(1, "getLoginAccount from HostAccount");
		try {
			if (doRestore) {
				Restore();
			}
			for (int x = 0; x < _loginaccounts.size(); x++) {
				LoginAccount l = (LoginAccount) _loginaccounts.get(x);
				// Throws NullPointerException when a stored account has no HostAccount; the catch
				// logs it and the method returns null.
				if (l.getHostAccount().equals(hostAcct)) {
					return l;
				}
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}
		return null;
	}

	/**
	 * Checks whether a LoginAccount with the same name already exists in the collection.
	 *
	 * @param instance
	 *            LoginAccount instance to be checked.
	 * @return an error message if a duplicate exists, otherwise an empty string
	 */
	public static synchronized String Add(LoginAccount instance) {
		TelnetLogger.log(1, "add LoginAccount " + instance);
		String retmsg = "";
		try {
			if (doRestore) {
				Restore();
			}
			// Only reports a duplicate; this method never adds the instance to the collection.
			LoginAccount dup = getLoginAccount(instance.getName());
			if (dup != null) {
				// duplicate
				TelnetLogger.log(1, "duplicate LoginAccount" + instance);
				retmsg = Messages.getString("LoginAccount.7");
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
			retmsg = Messages.getString("InternalError");
		}
		return retmsg;
	}

	public static synchronized void update(LoginAccount instance) {
		// replace any LoginAccount with the same name and save if one was found
		if (doRestore) {
			Restore();
		}
		boolean saveReq = false;
		LoginAccount temp = null;
		Iterator it = _loginaccounts.iterator();
		int index = 0;
		while (it.hasNext()) {
			temp = (LoginAccount) it.next();
			// No break, so every case-insensitive match is replaced; Save only runs when at least
			// one name matched.
			if (temp.getName().equalsIgnoreCase(instance.getName())) {
				_loginaccounts.set(index, instance);
				saveReq = true;
			}
			index++;
		}

		if (saveReq) {
			Save();
		}
	}

	/**
	 * Remove the LoginAccount from the collection. If the LoginAccount doesn't exist, no action is taken.
	 *
	 * @param name
	 *            name of the LoginAccount to be removed.
	 */
	public static synchronized boolean Remove(String name) {
		TelnetLogger.log(1, "Remove LoginAccount " + name);
		boolean ret = false;
		try {
			if (doRestore) {
				Restore();
			}
			// Unlike the lookups, this compares names case-sensitively.
			for (int x = 0; x < _loginaccounts.size(); x++) {
				LoginAccount l = (LoginAccount) _loginaccounts.get(x);
				if (l.getName().equals(name)) {
					// in addition to removing the LoginAccount, also
					// remove the HostAccount
					HostAccount tempHA = HostAccount.getHostAccount(l.getName());
					HostAccount.Remove(tempHA);
					HostAccount.Save();
					_loginaccounts.remove(l);
					ret = true;
					break;
				}
			}
			if (!ret) {
				TelnetLogger.log(4, Messages.getString("InternalError"));
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}
		// Saves even when nothing was removed or an exception occurred.
		Save();
		return ret;
	}

	/**
	 * Adds the Protocol instance to the collection. If a protocol of a matching connection type already exists, no
	 * action is taken.
	 *
	 * @param instance
	 *            Protocol instance to be added.
	 * @return true if the Protocol was added
	 */
	public synchronized boolean addProtocol(Protocol instance) {
		TelnetLogger.log(1, "addProtocol " + instance);
		boolean found = false;
		boolean ret = false;
		try {

			// Match connection type
			for (int x = 0; x < _protocols.size(); x++) {
				Protocol p = (Protocol) _protocols.get(x);
				// Only an existing type that compares equal to the new one counts as a duplicate.
				if (p.getConnectionType().compareTo(instance.getConnectionType()) == 0) {
					// this is a "duplicate"
					// not worth throwing an exception
					found = true;
					TelnetLogger.log(1, "duplicate Protocol" + instance);
					break;
				}
			}
			if (!found) {
				_protocols.add(instance);
				ret = true;
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}

		// Runs on every call, even a rejected add, so the first protocol's OS2200 value can be
		// migrated.
		OS2200fromProtocoltoHostAccount();
		return ret;
	}

	/**
	 * Removes the Protocol instance from the collection.
	 *
	 * @param instance
	 *            Protocol instance to be removed.
	 * @return true if successful
	 */
	public synchronized boolean removeProtocol(Protocol instance) {
		TelnetLogger.log(1, "removeProtocol " + instance);
		boolean ret = false;
		try {
			for (int x = 0; x < _protocols.size(); x++) {
				Protocol p = (Protocol) _protocols.get(x);
				// just compare object addresses
				if (p == instance) {
					_protocols.remove(x);
					ret = true;
					break;
				}
			}
			if (!ret) {
				// not found?
				TelnetLogger.log(2, "Internal error. Unable to remove: " + instance);
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}
		return ret;
	}

	/**
	 * Get the collection of Protocols associated with this LoginAccount, in the order they were added.
	 *
	 * @return Returns an array of Protocol objects
	 */
	public synchronized Protocol[] getProtocols() {
		TelnetLogger.log(1, "getProtocols");
		Protocol[] p = (Protocol[]) null;
		try {
			p = new Protocol[_protocols.size()];
			for (int x = 0; x < _protocols.size(); x++) {
				p[x] = (Protocol) _protocols.get(x);
			}
		} catch (Exception e) {
			TelnetLogger.log(4, Messages.getString("InternalError"), e);
		}
		return p;
	}

	// get/set methods
	public String getName() {
		return _Name;
	}

	/**
	 * Check for duplicate Loginaccount (by name)
	 */
	public String setName(String newname) {
		newname = newname.trim();

		String retmsg = "";

		int ourIndex = -1;
		LoginAccount dup = null;
		TelnetLogger.log(1, "SetName " + getName() + "/" + newname);
		// Uses the static collection without Restore, so before the first restore, or for an
		// unregistered account, the rename always succeeds.
		for (int x = 0; x < _loginaccounts.size(); x++) {
			LoginAccount l = (LoginAccount) _loginaccounts.get(x);
			if (l == this) {
				ourIndex = x;
			} else if (l.getName().equalsIgnoreCase(newname)) {
				dup = l;
			}
		}
		// A duplicate counts only when this instance is itself in the collection.
		if (ourIndex >= 0 && dup != null) {
			TelnetLogger.log(1, "duplicate loginaccount: " + dup.getName());
			retmsg = Messages.getString("LoginAccount.7");
		} else {
			_Name = newname;
			retmsg = ""; // rename to same name is allowed, only other accounts count as duplicates
		}

		return retmsg;
	}

	/**
	 * Performs some level of validation against the LoginAccount to ensure that it is suitable for connection. Errors
	 * are reported via the TelnetLogger utility.
	 *
	 * @return boolean Returns true if the LoginAccount is valid, else false
	 */
	public boolean ValidateHostAccount() {
		boolean ret = false;
		HostAccount h = getHostAccount();
		if (h != null) {
			// have a hostaccount, now make sure it is valid
			String host = h.getHostId();
			// Throws NullPointerException if the HostAccount has a null host id.
			if (!host.equals("")) {
				ret = true;
			} else {
				TelnetLogger.log(5, Messages.getString("LoginAccount.3"));
			}
		} else {
			TelnetLogger.log(5, Messages.getString("LoginAccount.4"));
		}
		return ret;
	}

	public HostAccount getHostAccount() {
		return _HostAccount;
	}

	// used for LoginAccount duplication
	public void setHostAccount(HostAccount hostaccount) {
		_HostAccount = hostaccount;
		OS2200fromProtocoltoHostAccount();
	}

	// used for LoginAccount restore
	public void setHostAccount(String cifsHostid, String cifsUserid, String cifsPassword, boolean cifsSavePW,
			String hostid, String userid, String password, boolean savePW, String conName) {
		// reconstitute HA to see if it is a valid & saveable; the user id arrives encrypted
		HostAccount h = null;
		try {
			h = HostAccount.getMatchingHostAccount(hostid, CryptoUtils.decrypt(userid), conName);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		_HostAccount = h;
		// No registered account matched, so one is rebuilt from the stored fields, registered and
		// saved immediately.
		if (_HostAccount == null) {
			// no matching HostAccount, so build and register a new one
			TelnetLogger.log(1, "host account lost: " + hostid + " " + userid);
			h = new HostAccount();

			h.setCifsHostId(cifsHostid);

			// Any decrypt failure leaves that field and the ones after it unset; the account is
			// still added.
			try {
				h.setCifsUserId(CryptoUtils.decrypt(cifsUserid));
				h.setCifsPassword(CryptoUtils.decrypt(cifsPassword));
				h.setUserId(CryptoUtils.decrypt(userid));
				h.setPassword(CryptoUtils.decrypt(password));
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			h.setCifsSavePw(cifsSavePW);
			h.setHostId(hostid);
			h.setSavePw(savePW);
			h.setConnectionName(conName);

			HostAccount.Add(h);
			HostAccount.Save();
		}

		OS2200fromProtocoltoHostAccount();
	}

	/**
	 * This is the migration of OS2200 from the per Protocol to the more appropriate per HostAccount. When
	 * _HostAccount.getOS2200explicit() == false, this function copies the deprecated OS2200 setting of the first
	 * Protocol into the HostAccount and flags that a resave is needed.
	 *
	 * This function should be called whenever a Protocol or HostAccount is added to the LoginAccount. In addition to
	 * the config file migration, this will also make sure that the in-memory values are correct.
	 *
	 * If this is called when the settings are already migrated, there is no impact.
	 */
	private void OS2200fromProtocoltoHostAccount() {
		// only want to do this when we have a host account and the
		// explicit setting is not set
		if (_HostAccount != null && _HostAccount.getOS2200explicit() == false && _protocols.size() > 0) {
			TelnetLogger.log(1,
					"Migrate OS2200 to " + _HostAccount.getHostId() + " " + _HostAccount.getUserId());
			Protocol p = (Protocol) _protocols.get(0);
			_HostAccount.setOS2200(p.getOS2200deprecated());
			reSave = true;
		}
	}
}

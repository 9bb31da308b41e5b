/*
 * Keeps an in-memory registry of host accounts and persists it as XML in a per-user directory.
 * Each account holds host and CIFS user ids, passwords, save flags and a connection name. The
 * static list is filled lazily: getHostAccounts, the three-argument and HostAccount lookups,
 * getMatchingHostAccount, Add and update first run Restore while doRestore is true. Restore
 * decodes the file, passes stored secrets through CryptoUtils.decrypt, then hands control to
 * LoginAccount. Add, update, Remove and savePassword change the list and rewrite the whole set
 * with Save; login accounts refer to host accounts by object identity, so update and Remove also
 * adjust or delete the matching LoginAccount.
 */
package com.fenrenix.telnet.lib.hostaccount;

import com.fenrenix.telnet.lib.Messages;
import com.fenrenix.telnet.lib.TelnetLogger;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;
import java.util.Vector;

/**
 *HostAccount stores userid/password and any options for a single host
 *
 */
public final class HostAccount {

  /**
   * Process-wide list of every loaded or added account; the lookups below scan it in insertion
   * order and return the first match, and Save writes it in that same order.
   */
  public static Vector _hostaccounts = new Vector(); // Vector of HostAccounts
                                                     // on this system
  private static final String SaveFile = "HostAccount.xml";
  /**
   * Appended to the user.home property, so it must start and end with a separator; with user.home
   * /home/u the save file becomes /home/u/Local Settings/Application
   * Data/Fenrenix/os2200/ide/HostAccount.xml.
   */
  public static String _savedir = "/Local Settings/Application Data/Fenrenix/os2200/ide/";

  /**
   * True until Restore first runs; Restore clears it on entry, so the file is read at most once
   * unless this public flag is set back to true.
   */
  public static boolean doRestore = true;

  private boolean _OS2200 = true; // Use 2200 customization functionality
  private String _hostid; // host name or ip addr
  private String _userid; // host userid
  private String _password; // host password
  private boolean _savepw; // Save password if true
  private String _cifshostid; // CIFS host name or ip addr
  private String _cifsuserid; // CIFS host userid
  private String _cifspassword; // CIFS host password
  private boolean _cifssavepw; // Save password if true
  private String _ConnectionName; // Name of the connection associated with the
                                  // HostAccount
  public static Protocol protocol;

  private boolean _OS2200explicit = false; // Explicitly set 2200 customization
                                          // flag
                                          // (otherwise can be a default based
                                          // on session)

  public HostAccount() {
    // Empty strings instead of null let trim, length and equalsIgnoreCase be called on every field
    // without null checks, which Restore and the lookups rely on.
    _hostid = ""; // we do not want null entries
    _userid = ""; // we do not want null entries
    _password = ""; // we do not want null entries
    _savepw = false;
    _cifshostid = ""; // we do not want null entries
    _cifsuserid = ""; // we do not want null entries
    _cifspassword = ""; // we do not want null entries
    _cifssavepw = false;
    _ConnectionName = ""; // we do not want null entries
  }

  /**
   * Build the current user's save directory path, creating it if needed.
   */
  public static String PrivateUserPath() {
    // The result of mkdirs is not checked; any exception is logged and the path built so far is
    // returned, which stays empty if reading user.home failed.
    String path = "";

    try {
      String root = System.getProperty("user.home");

      path = root + _savedir;

      File userDir = new File(path);

      userDir.mkdirs();
    } catch (Exception e) {
      TelnetLogger.log(4,
          Messages.getString("InternalError"), e);
    }

    return path;
  }

  /**
   * Save host accounts to disk (private for current user)
   */
  public synchronized static void Save() {
    TelnetLogger.log(1, "HostAccount.Save");

    // Serialize as XML
    FileOutputStream fout = null;
    XMLEncoder out = null;

    try {
      // The file is rewritten from the current list on each call, so entries no longer in
      // _hostaccounts are gone after a successful save.
      fout = new FileOutputStream(PrivateUserPath() + SaveFile);
      out = new XMLEncoder(new BufferedOutputStream(fout));

      HostAccountDelegate delegate = new HostAccountDelegate();
      // Registering the delegate makes XMLEncoder use it instead of default bean persistence for
      // every HostAccount written below.
      out.setPersistenceDelegate(HostAccount.class, delegate);

      // Each entry is a separate top-level object, which is why Restore reads objects in a loop
      // until the decoder runs out.
      for (int x = 0; x < _hostaccounts.size(); x++) {
        out.writeObject(_hostaccounts.get(x));
      }

      out.flush();
      out.close();
      fout.close();

    } catch (Exception e) {
      // Each stream is closed in its own try block so a null or failing one does not stop the
      // other from closing; a partly written file may remain.
      TelnetLogger.log(4, Messages.getString("HostAccount.1"), e);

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
   * Restore the current user's previous HostAccount set.
   */
  private synchronized static void Restore() {
    // Cleared first so the methods that call Restore do not trigger it again, even when reading
    // fails.
    doRestore = false;

    TelnetLogger.log(1, "HostAccount Restore ... Enter");

    FileInputStream fin = null;
    XMLDecoder in = null;

    try {
      fin = new FileInputStream(PrivateUserPath() + SaveFile);
      in = new XMLDecoder(fin);

      boolean eof = false;

      // XMLDecoder.readObject throws ArrayIndexOutOfBoundsException once no objects are left, so
      // that exception is this loop's end-of-file signal.
      while (!eof) {
        Object o;
        try {
          o = in.readObject();
        } catch (ArrayIndexOutOfBoundsException e) {
          // end of file
          eof = true;
          continue;
        }
        try {
          // A record that is not a HostAccount, or whose decryption throws, is logged and skipped
          // without stopping the remaining records.
          HostAccount h = (HostAccount) o;

          // Entries without a CIFS host id take it from the host id
          if (h._cifshostid.length() < 1) {
            // For example, a record with host id h1 and an empty CIFS host id is restored with
            // CIFS host id h1.
            h._cifshostid = h._hostid;
            h._cifssavepw = h._cifssavepw;
            h._ConnectionName = h._ConnectionName;
          }
          
          // each secret is decrypted once; setUserId already decrypted the user id while decoding
          h.setCifsPassword(CryptoUtils.decrypt(h.getCifsPassword()));
          h.setPassword(CryptoUtils.decrypt(h.getPassword()));
          // setCifsUserId also trims the decrypted value.
          h.setCifsUserId(CryptoUtils.decrypt(h.getCifsUserId()));

          _hostaccounts.add(h);

        } catch (Exception e) {
          // this record could not be restored; skip it and continue
          TelnetLogger.log(4, Messages.getString("HostAccount.5"), e);
        }
      }

      in.close();
      fin.close();

    } catch (FileNotFoundException e) {
      // no host accounts yet!
    } catch (Exception e) {
      // Any other failure while opening or decoding ends the restore; entries already added stay
      // in the list.
      TelnetLogger.log(4, Messages.getString("HostAccount.5"), e);

      try {
        in.close();
      } catch (Exception e1) {

      }

      try {
        fin.close();
      } catch (Exception e1) {

      }
    }

    TelnetLogger.log(1, "HostAccount Restore ... Exit");

    // load login accounts after host accounts
    LoginAccount.getLoginAccount("");
  }

  /**
   * Returns a new array holding the same HostAccount objects, so changes to them affect the
   * registry; returns null only if something throws before the array is created.
   */
  public synchronized static HostAccount[] getHostAccounts() {
    TelnetLogger.log(1, "getHostAccounts");

    HostAccount[] h = null;

    try {

      if (doRestore) {
        Restore();
      }

      h = new HostAccount[_hostaccounts.size()];

      for (int x = 0; x < _hostaccounts.size(); x++) {
        h[x] = (HostAccount) _hostaccounts.get(x);
      }
    } catch (Exception e) {
      TelnetLogger.log(4, Messages.getString("InternalError"), e);
    }

    return h;
  }

  /**
   * Host and user id are trimmed and compared ignoring case; the connection name is compared
   * ignoring case but not trimmed. A null hostid or userid throws at trim, outside the try.
   */
  public synchronized static HostAccount getHostAccount(String hostid,
      String userid, String conName) {
    TelnetLogger.log(1, "getHostAccount");

    HostAccount returnhost = null;

    hostid = hostid.trim();
    userid = userid.trim();

    try {
      if (doRestore) {
        Restore();
      }

      for (int x = 0; x < _hostaccounts.size(); x++) {
        HostAccount h = (HostAccount) _hostaccounts.get(x);
        if (h.getHostId().equalsIgnoreCase(hostid)
            && h.getUserId().equalsIgnoreCase(userid)
            && h.getConnectionName().equalsIgnoreCase(conName)) {
          returnhost = h;
          break;
        }
      }
    } catch (Exception e) {
      TelnetLogger.log(4, Messages.getString("InternalError"), e);
    }

    return returnhost;
  }

  /**
   * Matches on host and user id only, so with entries for host h1, user bob under two connections
   * it returns whichever was added first.
   */
  public synchronized static HostAccount getHostAccount(HostAccount ha) {
    TelnetLogger.log(1, "getHostAccount");

    HostAccount returnhost = null;
    String hostid = ha.getHostId().trim();
    String userid = ha.getUserId().trim();

    try {
      if (doRestore) {
        Restore();
      }

      for (int x = 0; x < _hostaccounts.size(); x++) {
        HostAccount h = (HostAccount) _hostaccounts.get(x);
        if (h.getHostId().equalsIgnoreCase(hostid)
            && h.getUserId().equalsIgnoreCase(userid)) {
          returnhost = h;
          break;
        }
      }
    } catch (Exception e) {
      TelnetLogger.log(4, Messages.getString("InternalError"), e);
    }

    return returnhost;
  }

  /**
   * Same as the three-argument getHostAccount except that conName is also trimmed, so " conn1 "
   * matches a stored conn1.
   */
  public synchronized static HostAccount getMatchingHostAccount(String hostid,
      String userid, String conName) {
    TelnetLogger.log(1, "getMatchingHostAccount");

    HostAccount returnhost = null;

    hostid = hostid.trim();
    userid = userid.trim();
    conName = conName.trim();

    try {
      if (doRestore) {
        Restore();
      }

      for (int x = 0; x < _hostaccounts.size(); x++) {
        HostAccount h = (HostAccount) _hostaccounts.get(x);

        if (h.getHostId().equalsIgnoreCase(hostid)
            && h.getUserId().equalsIgnoreCase(userid)
            && h.getConnectionName().equalsIgnoreCase(conName)) { 
          return h;

        }
      }
    } catch (Exception e) {
      TelnetLogger.log(4, Messages.getString("InternalError"), e);
    }

    return returnhost;
  }

  /**
   * Compares the static protocol's first four property values, which the code reads as port, SOE,
   * character set and secure SSL by index, with the first protocol of each login account, ignoring
   * case. Returns the first matching login's name, or an empty string when protocol is null or
   * nothing matches.
   */
  public static String loginForHostExists(HostAccount instance)
  {
    String strPort = null;
    String strSOE = null;
    String strCharSet = null;
    String strSecureSSL = null;

    LoginAccount la[] = LoginAccount.getLoginAccounts();

    for(int i = 0; i < la.length; i++)
    {
        if(la != null && protocol !=  null)
        {
          Property []property = la[i].getProtocols()[0].getProperties();
          strPort = property[0].getValue();
          strSOE = property[1].getValue();
          strCharSet = property[2].getValue();
          strSecureSSL = property[3].getValue();

          Property []proprty = protocol.getProperties();

          String Port = proprty[0].getValue();
          String soe = proprty[1].getValue();
          String charSet = proprty[2].getValue();
          String secureSSL = proprty[3].getValue();


          if(strPort.equalsIgnoreCase(Port) &&
              strCharSet.equalsIgnoreCase(charSet) &&
              strSecureSSL.equalsIgnoreCase(secureSSL) &&
              strSOE.equalsIgnoreCase(soe))
          {
            return la[i].getName();
          }
        }

    }
    return "";
  }

  /**
   * An empty return means the account was added and the file rewritten; a duplicate returns a
   * Messages text and saves nothing.
   */
  public synchronized static String Add(HostAccount instance) {

    if (doRestore) {
      Restore();
    }

    String retmsg = _add(instance);

    if (retmsg.length() == 0) {
      Save();
    }

    return retmsg;
  }

  /**
   * oldInstance must be in the list and have a login account; the new object takes the same
   * position, the login is repointed to it and passed to LoginAccount.update, then the host set is
   * saved.
   */
  public synchronized static void update(HostAccount oldInstance,
      HostAccount updtInstance) {

    if (doRestore) {
      Restore();
    }
    
    int index = _hostaccounts.indexOf(oldInstance);
    _hostaccounts.set(index, updtInstance);
    LoginAccount la = LoginAccount.getLoginAccount(oldInstance);
    la.setHostAccount(updtInstance);
    LoginAccount.update(la);

    Save();
  }

  /**
   * The duplicate check goes through the three-argument getHostAccount, so it ignores case and
   * trims host and user id. This only changes the list in memory; Add does the save.
   */
  private synchronized static String _add(HostAccount instance) {
    TelnetLogger.log(1, "add hostaccount:"
        + instance.getHostId() + "|" + instance.getUserId() + "|");

    String ret = "";

    try {

      HostAccount dup = getHostAccount(instance.getHostId(),
          instance.getUserId(), instance.getConnectionName());

      if (dup == null) {
        TelnetLogger.log(1, "add hostaccount "
            + instance.getHostId() + " " + instance.getUserId());

        _hostaccounts.add(instance);
      } else {
        TelnetLogger.log(1, "duplicate hostaccount "
            + instance.getHostId() + " " + instance.getUserId());

        ret = Messages.getString("HostAccount.7");
      }
    } catch (Exception e) {
      TelnetLogger.log(4, Messages.getString("InternalError"), e);
    }

    return ret;
  }

  /**
   * Host, user and connection name are matched exactly and case-sensitively, unlike the lookups.
   * If no login account has this connection name it returns false at once, so neither list nor
   * file changes.
   */
  public synchronized static boolean Remove(String host, String user, String conName) {
    TelnetLogger.log(1, "Remove hostaccount: " + host
        + " " + user);

    boolean ret = false;

    try {

      for (int x = 0; x < _hostaccounts.size(); x++) {
        HostAccount h = (HostAccount) _hostaccounts.get(x);

        if (h.getHostId().equals(host) && h.getUserId().equals(user) && 
             h.getConnectionName().equals(conName)) {
          TelnetLogger.log(1, "remove host: "
              + h.getHostId() + "-" + h.getUserId());

          LoginAccount l = LoginAccount.getLoginAccount(conName);

          if( l == null )
          {
            TelnetLogger.log(4, "Deleting/Removing login with connection name : "+ conName+" failed.");
            return false;
          }

          TelnetLogger.log(1, "remove login: "
              + l.getName());

          LoginAccount.Remove(l.getName());

          // The loop breaks right after this, so index x is not reused once the list shrinks.
          Remove(h);

          LoginAccount.Save();

          ret = true;
          break;
        } 
      }

      if (!ret) {
        TelnetLogger.log(4, Messages.getString(
            "HostAccount.4", host, user));
      }

    } catch (Exception e) {
      TelnetLogger.log(4, Messages.getString("InternalError"), e);
    }

    // Reached on a match, on no match and after a caught exception, so the file is rewritten in
    // each of those cases.
    Save();

    return ret;
  }

  /**
   * Searches by reference, then calls Vector.remove, which with the inherited Object.equals also
   * matches by reference; an account not in the list leaves it unchanged.
   */
  public static void Remove(HostAccount h) {
    for (int x = 0; x < _hostaccounts.size(); x++) {
      HostAccount ha = (HostAccount) _hostaccounts.get(x);

      if (h == ha) {
        _hostaccounts.remove(h);
        break;
      }
    }
  }

  public String getHostId() {
    return _hostid;
  }

  /**
   * Trimmed so the trimmed lookups and duplicate checks compare like with like; a null argument
   * throws.
   */
  public void setHostId(String hostid) {
    _hostid = hostid.trim();
  }

  public String getUserId() {
    return _userid;
  }

  /**
   * The argument first goes through CryptoUtils.decrypt and is kept as given if that throws, then
   * trimmed and compared with other entries of the same host ignoring case. A duplicate counts
   * only when this object is already listed: with entries (h1, bob) and this (h1, alice),
   * setUserId("BOB") returns the duplicate message and keeps alice. An empty return means the id
   * was stored.
   */
  public String setUserId(String newuserid) {
      try {
          newuserid = CryptoUtils.decrypt(newuserid);
      } catch (GeneralSecurityException e) {
          e.printStackTrace();
      } 
      catch (Exception e) {
      }

      newuserid = newuserid.trim();
      
    String retmsg = "";
    int ourIndex = -1;
    HostAccount dup = null;

    TelnetLogger.log(1, "SetUserId "+getHostId()+
      " "+getUserId()+"/"+newuserid);

    for (int x = 0; x < _hostaccounts.size(); x++) {
      HostAccount h = (HostAccount) _hostaccounts.get(x);

      if (h == this) {
        ourIndex = x;
      } else {
        if (h.getHostId().equalsIgnoreCase(getHostId()) &&
            h.getUserId().equalsIgnoreCase(newuserid)) {
          dup = h;
        }
      }
    }

    if (ourIndex >= 0 && dup != null) {
      TelnetLogger.log(1, "duplicate hostaccount: " +
        dup.getHostId() + " " + dup.getUserId());
      retmsg = Messages.getString("HostAccount.7");
    } else {
      _userid = newuserid.trim();
      retmsg = "";
    }

    return retmsg;
  }

  public boolean getSavePw() {
    return _savepw;
  }

  public void setSavePw(boolean savepw) {
    _savepw = savepw;
  }

  /**
   * The password accessors are synchronized on the instance, so reads and writes of one account's
   * password fields are serialized.
   */
  public synchronized String getPassword() {
    return _password;
  }

  public synchronized void setPassword(String password) {
    _password = password;
  }

  public String getCifsHostId() {
    return _cifshostid;
  }

  public void setCifsHostId(String hostid) {
    _cifshostid = hostid.trim();
  }

  public String getCifsUserId() {
    return _cifsuserid;
  }

  /**
   * Unlike setUserId, the value is neither decrypted nor checked for duplicates here; Restore
   * decrypts it before calling this.
   */
  public void setCifsUserId(String newuserid) {
    _cifsuserid = newuserid.trim();
  }

  public boolean getCifsSavePw() {
    return _cifssavepw;
  }

  public void setCifsSavePw(boolean savepw) {
    _cifssavepw = savepw;
  }

  public synchronized String getCifsPassword() {
    return _cifspassword;
  }

  public synchronized void setCifsPassword(String password) {
    _cifspassword = password;
  }

  public boolean getOS2200explicit() {
    return _OS2200explicit;
  }

  public boolean getOS2200() {
    return _OS2200;
  }

  /**
   * Stored untrimmed; the three-argument getHostAccount compares it as is, and
   * getMatchingHostAccount trims only the search value.
   */
  public void setConnectionName(String _ConnectionName) {
    this._ConnectionName = _ConnectionName;
  }

  public String getConnectionName() {
    return _ConnectionName;
  }

  /**
   * Setting either value marks it explicit, which is how getOS2200explicit tells a deliberate
   * choice from the default true.
   */
  public void setOS2200(boolean value) {
    _OS2200 = value;
    _OS2200explicit = true;
  }

  /**
   * get all of our loginaccounts
   */
  public LoginAccount[] getLoginAccounts() {

    // Two passes over the login set: the first counts logins whose host account is this exact
    // object, the second fills an array of that size, so 2 of 5 logins give a 2-element array in
    // their original order.
    int count = 0;

    LoginAccount l[] = LoginAccount.getLoginAccounts();

    for (int x = 0; x < l.length; x++) {
      if (l[x].getHostAccount() == this) {
        count++;
      }
    }

    LoginAccount[] ret = new LoginAccount[count];

    count = 0;

    for (int x = 0; x < l.length; x++) {
      if (l[x].getHostAccount() == this) {
        ret[count] = l[x];
        count++;
      }
    }

    return ret;
  }

  /**
   * Returns the first account whose connection name equals the argument ignoring case, scanning
   * only what is already in _hostaccounts without calling Restore.
   */
  public synchronized static HostAccount
      getHostAccount(String connectionName) {

    HostAccount hstAcc = null;

    for (int i = 0; i < _hostaccounts.size(); i++) {
      hstAcc = (HostAccount) _hostaccounts.get(i);
      if (hstAcc.getConnectionName().equalsIgnoreCase(connectionName)) {
        return hstAcc;
      }
    }

    return null;
  }

  public synchronized static boolean savePassword(HostAccount ha,
      String password) {
    boolean result = false;
    // indexOf matches by reference here, so ha must be the registered object; the password goes
    // into the CIFS password field and the set is saved. Returns false and saves nothing when ha
    // is not registered.
    int index = _hostaccounts.indexOf(ha);

    if (index > -1) {
      ha.setCifsPassword(password);
      Save();
      result = true;
    }

    return result;
  }
}

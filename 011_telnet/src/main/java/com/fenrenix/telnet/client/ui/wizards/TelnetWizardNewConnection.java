package com.fenrenix.telnet.client.ui.wizards;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.telnet.accounts.preferencepages.ClientConnectionUI;
import com.fenrenix.telnet.client.ui.Messages;
import com.fenrenix.telnet.lib.hostaccount.LoginAccount;

/**
 * Login-account setup dialog that, once closed, tells the parent wizard page which account was
 * just added so that page can select it.
 */
public class TelnetWizardNewConnection extends ClientConnectionUI
{

    String[] oldList;

    TelnetWizardPage1 parentwiz = null;

    String newloginaccount = "";

    public TelnetWizardNewConnection(int operation)
    {
        super(operation);
        // Pick up the existing list of login accounts.

        LoginAccount l[] = LoginAccount.getLoginAccounts();

        // Snapshot of account names taken at construction; clickDone compares against it to detect
        // the newly created account.
        this.oldList = new String[l.length];

        for (int x = 0; x < l.length; x++)
        {
            oldList[x] = l[x].getName();
        }

        OS2200CorePlugin.logger.debug("");
    }

    public void setParent(TelnetWizardPage1 p)
    {
        // if the outer wiz called the master setup, it MUST do
        // setparent!!!

        parentwiz = p;

    }

    @Override
    public void clickDone()
    {
        OS2200CorePlugin.logger.debug("");

        // capture the new login account.
        // we just want to select it after this is done.

        LoginAccount l[] = LoginAccount.getLoginAccounts();

        // Only the first name absent from the snapshot is taken; if none is new, newloginaccount
        // stays "".
        boolean found;

        // walk the new list looking for stuff not in the old list...
        for (int newx = 0; newx < l.length; newx++)

        {
            // assume not found...
            found = false;

            for (int oldx = 0; oldx < oldList.length; oldx++)

            {
                if (l[newx].getName().equals(oldList[oldx]))
                {
                    // we found this in the old list!
                    found = true;
                    break;
                    // break out of oldx
                }
            }
            if (!found)
            {
                this.newloginaccount = l[newx].getName();
                break;
                // break out of newx
            }
            // if we didn't find this in the old list (i.e. a new item
            // in the newlist) then we have the new thing and we can
            // break out
        }

        try
        {
            // The list is repopulated only when the account count changed, so an edit that keeps
            // the count, such as a rename, does not refresh the page.
            if (l.length != this.oldList.length)
            {
                // We've added an account, repopulate.

                parentwiz.populateLoginAccountList(newloginaccount);
            }

        } catch (Exception e)
        {
            // Reaching here usually means parentwiz is null because setParent was not called; the
            // dialog still closes.
            OS2200CorePlugin.logger.error(Messages.getString("FenrenixInternal"));
            OS2200CorePlugin.logger.debug("caller didn't do setparent!");
            // call didn't do setparent!

        }

        if (shell != null)
        {
            shell.close();
            shell.dispose();
        }
    }

    /**
     * Returns "" when no new account was detected.
     */
    public String getNewloginaccount()
    {
        return newloginaccount;

    }

}

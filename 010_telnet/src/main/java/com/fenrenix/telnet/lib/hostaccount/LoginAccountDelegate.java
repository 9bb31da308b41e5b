package com.fenrenix.telnet.lib.hostaccount;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.Statement;

public class LoginAccountDelegate extends PersistenceDelegate
{

	@Override
	public Expression instantiate(Object oldInstance, Encoder encoder)
	{
		LoginAccount l = (LoginAccount) oldInstance;
		// Rebuilt through the no-argument constructor; the state is then replayed by initialize.
		return new Expression(l, l.getClass(), "new", null); //$NON-NLS-1$
	}

	@Override
	public void initialize(Class type, Object oldInstance, Object newInstance, Encoder out)
	{
		// write the internal referenced data objects...
		LoginAccount l = (LoginAccount) oldInstance;

		// Order matters on decode: setName runs first, so Restore can look up the HostAccount by
		// name.
		out.writeStatement(new Statement(oldInstance, "setName", new Object[] //$NON-NLS-1$
				{ l.getName() }));

		HostAccount h = l.getHostAccount();
		if (h != null)
		{
			try
			{
				// The nine arguments must match the order of
				// LoginAccount.setHostAccount(String...); on an encryption failure the whole
				// statement is skipped and the failure goes to the encoder's exception listener.
				out.writeStatement(new Statement(oldInstance, "setHostAccount", new Object[] //$NON-NLS-1$
						{ h.getCifsHostId(), CryptoUtils.encrypt(h.getCifsUserId()),
								CryptoUtils.encrypt(h.getCifsPassword()), h.getCifsSavePw(), h.getHostId(),
								CryptoUtils.encrypt(h.getUserId()), CryptoUtils.encrypt(h.getPassword()), h.getSavePw(),
								h.getConnectionName() }));
			}
			catch (Exception ex)
			{
				out.getExceptionListener().exceptionThrown(ex);
			}
		}
		Protocol proto[] = l.getProtocols();
		for (int x = 0; x < proto.length; x++)
			out.writeStatement(new Statement(oldInstance, "addProtocol", new Object[] //$NON-NLS-1$
					{ proto[x] }));
	}
}

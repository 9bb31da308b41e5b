/*
 * Tells XMLEncoder how to write a Protocol: a no-argument construction followed by
 * setConnectionType, one setProperty per property and one addScript per script, which decoding
 * replays in that order.
 */
package com.fenrenix.telnet.lib.hostaccount;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.Statement;

public class ProtocolDelegate extends PersistenceDelegate
{

	@Override
	public Expression instantiate(Object oldInstance, Encoder encoder)
	{
		Protocol p = (Protocol) oldInstance;
		return new Expression(p, p.getClass(), "new", null); //$NON-NLS-1$
	}

	@Override
	public void initialize(Class type, Object oldInstance, Object newInstance, Encoder out)
	{
		// write the internal data objects...
		Protocol proto = (Protocol) oldInstance;
		// The decoded Protocol's constructor already holds default properties; setProperty
		// overwrites those by name instead of adding duplicates.
		out.writeStatement(new Statement(proto, "setConnectionType", //$NON-NLS-1$
				new Object[] { proto.getConnectionType() }));
		Property[] prop = proto.getProperties();
		for (int p = 0; p < prop.length; p++)
			out.writeStatement(new Statement(proto, "setProperty", //$NON-NLS-1$
					new Object[] { prop[p].getName(), prop[p].getValue() }));
		// getScripts returns the scripts ordered by sequence number.
		Scriptlet[] scr = proto.getScripts();
		for (int s = 0; s < scr.length; s++)
			out.writeStatement(new Statement(proto, "addScript", //$NON-NLS-1$
					new Object[] { scr[s] }));
	}
}

package com.fenrenix.tde.plus.utils;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;

/**
 * Gives the PLUS editor's help context (contexts.xml of this plug-in) to the help system.
 */
public class PlusHelpContextProvider implements IContextProvider
{
	public int getContextChangeMask()
	{
		// NONE: the context does not change with selection, so it can be asked once.
		return NONE;
	}

	public IContext getContext(Object target)
	{
		// Every target gets the same context id.
		return HelpSystem.getContext("com.fenrenix.tde.plus.core.help"); //$NON-NLS-1$
	}

	public String getSearchExpression(Object target)
	{
		return null;
	}
}

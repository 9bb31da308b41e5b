package com.fenrenix.tde.plus.utils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The colours of one PLUS editor, made once per RGB and disposed with the editor.
 */
public class PlusColorManager
{
	private Map<RGB, Color>	colorTable	= new HashMap<RGB, Color>(10);

	public void dispose()
	{
		for (Color color : colorTable.values())
			color.dispose();
		// After dispose, getColor makes fresh colours again.
		colorTable.clear();
	}

	public Color getColor(RGB rgb)
	{
		Color color = colorTable.get(rgb);
		if (color == null)
		{
			// Display.getCurrent() is null off the UI thread, so this must be called on it.
			color = new Color(Display.getCurrent(), rgb);
			colorTable.put(rgb, color);
		}
		return color;
	}
}

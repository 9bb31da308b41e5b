/*
 * Fixed AWT colors, referenced by name: black edgeColor, white stressColor, and red, blue and
 * green arcColor1 to arcColor3.
 */
package isv.view;

import java.awt.Color;

public class Colors {
	final public static Color edgeColor = Color.black;
	final public static Color stressColor = Color.white;
	
	final public static Color arcColor1 = Color.red;
	final public static Color arcColor2 = Color.blue;
	final public static Color arcColor3 = Color.green;

}

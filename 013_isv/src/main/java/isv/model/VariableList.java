/*
 * Keeps variable names as distinct strings in ascending order: addVariable inserts each new name
 * at its sorted position, and getVariableList joins them with single spaces.
 */
package isv.model;

import isv.util.FastVector;

/** representation of Variable list **/

public class VariableList
{
	private FastVector variables = null;

	public VariableList() {
		variables = new FastVector();
	}
	
	public String getVariableList()
	{
		String str = "";
		for (int i = 0; i < variables.size(); i++)
		{
			if (i > 0) str = str + " ";
			str = str + (String)variables.elementAt(i);
		}
		return str;
	}
	
	public void addVariable(String var)
	{
		String str = "";
		int i;
		for (i = 0; i < variables.size(); i++)
		{
			str = (String)variables.elementAt(i);
			if (str.compareTo(var) >= 0) break;
		}
		// The loop stops at the first entry not less than var, so an equal entry means var is
		// already listed.
		if (str.compareTo(var) == 0) return;

		variables.insertElementAt(var, i);
	}
}

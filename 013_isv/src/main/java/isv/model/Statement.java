package isv.model;

import isv.util.FastVector;

/** representation of Statement **/

public class Statement
{
	public FastVector idx = new FastVector(); // index values
	public String code; 
	public int lineno;
	
	/** make empty statement object **/
	public Statement() 
	{
		code = null;
	}
	
	/**
	 * Constructor with an iteration
	 */
	public Statement(Iteration iter)
	{
		// Collection stops at the first null entry, so entries after a gap are ignored.
		for (int i = 0; i < iter.si.length; i++)
		{
			if (iter.si[i] == null) break;
			else idx.addElement(new Integer(iter.si[i].sno));
		}
	}
	
	/**
	 * Clone a Statement.
	 */
	public Statement(Statement s)
	{
		// The copy holds only the index values. code and lineno are not copied.
		for (int i = 0; i < s.idx.size(); i++)
			idx.addElement(new Integer(((Integer)s.idx.elementAt(i)).intValue()));
	}
	
	/** string representation of the statement **/ 
	public String toString()
	{
		// The format is "line N: i j k", followed by the code on its own line when one is set.
		String str = "line "+lineno+":";
		for (int i = 0; i < idx.size(); i++)
			str = str + " "+ ((Integer)idx.elementAt(i)).intValue();
	
		if (code != null) str = str + "\n" + code + "\n";

		return str;
	}
	
	/** Return true iff two statements are equal  **/ 
	public boolean equals(Statement s)
	{
		// Equality compares only the index lists, not lineno or code.
		if (s.idx.size() != idx.size()) return false;
		
		for (int i = 0; i < idx.size(); i++)
			if (((Integer)s.idx.elementAt(i)).intValue() != ((Integer)idx.elementAt(i)).intValue())
				return false;
				
		return true;
	}
	
}

/*
 * Builds the distinct memory elements from tokenized reference records. Each reference is appended
 * to the element with the same variable and subscripts, and a new element is created when none
 * matches. Variable names are also recorded in v_list, a_list and s_list.
 */
package isv.model;

import java.util.StringTokenizer;

public class MemoryElements 
{
  public int cnt;
  public int maxcnt;
  public MemoryElement[] set;
  public boolean filterScalar = true;

  public isv.model.VariableList v_list = new VariableList();
  public isv.model.VariableList a_list = new VariableList();
  public isv.model.VariableList s_list = new VariableList();

  MemoryElements()
  {
	  
  }
  /**
   * The variable lists start empty and filterScalar returns to true instead of being copied. A
   * null src leaves every field at its default.
   */
  public MemoryElements(MemoryElements src) {
    if (src == null) return;
    cnt = src.cnt;
    maxcnt = src.maxcnt;
    set = new MemoryElement[maxcnt];
    for (int i = 0; i < cnt; i++) 
	{
      set[i] = new MemoryElement(src.set[i]);
    }
  }

  /**
   * t supplies the type, the variable and, optionally, a subscript count followed by that many
   * integers. A non-empty varFilter is a whitespace-separated list of names to keep. A null
   * varFilter keeps every name and records it in v_list; an empty varFilter keeps every name
   * without recording it.
   */
  public void add(int k, StringTokenizer t, String varFilter)
  {
	int key = k;
	String type = t.nextToken();
	String var = t.nextToken();

	if (varFilter != null && !varFilter.equals(""))
	{
	  StringTokenizer tt = new StringTokenizer(varFilter);
	  String v = null;
	  while (tt.hasMoreTokens())
	  {
		v = tt.nextToken();
		if (v.equals(var)) break;
	  }
	  if (v == null || !v.equals(var)) return;
	}
	else if (varFilter == null)
	  v_list.addVariable(var);

	int ns;
	int[] ss = null;
	if (t.hasMoreTokens())
	{
	  ns = Integer.parseInt(t.nextToken());
	  if (ns > 0)
	  {
		ss = new int[ns];
		for (int n = 0; n < ns; n++)
		  ss[n] = Integer.parseInt(t.nextToken());
		a_list.addVariable(var);
	  }
	  else
	  {
		s_list.addVariable(var);
		if (filterScalar) 
		return; // filter scalar variable
	  }
	}
	else
	{
	  s_list.addVariable(var);
	  if (filterScalar) 
	  return; // filter scalar variable
	  if (varFilter == null)
	  v_list.addVariable(var);
	  ns = 0; // considered to be a 0-dimension element of array variable
	  ss = (int[]) null;
	}

	int i, n = 0;
	// For ns 0, n stays 0, so the first element with the same name and no subscripts matches.
	for (i = 0; i < cnt; i++)
	{
	  if (set[i].var.equals(var) && set[i].ns == ns)
	  {
		if (ns > 0)
		  for (n = 0; n < ns; n++)
		  {
			if (ss[n] != set[i].ss[n]) break;
		  }
		if (n == ns) // For accessing variable without index, ns is 0
		  break;
	  }
	}

	if (i == cnt || n != ns)
	{	  
	  if (cnt >= maxcnt) 
	  {
		if (set == null) 
		{
		  maxcnt = 128;
		  set = new MemoryElement[maxcnt];
		}
		else 
		{
		  maxcnt *= 2;
		  MemoryElement[] nv = new MemoryElement[maxcnt];
		  System.arraycopy(set, 0, nv, 0, set.length);
		  set = nv;
		}
	  }

	  MemoryElement elem = new MemoryElement(var, ns, ss);
	  i = cnt;
	  set[cnt++] = elem;
	}

	set[i].addRef(key, type);
  }

}

/*
 * One iteration point: a key, its loop index values in idx and the matching StatementIteration
 * entries in si. The number of indices comes from the static cnt, which Iterations keeps in step.
 */
package isv.model;

public class Iteration 
{
  public static int cnt = 6;
  public int key;
  public int[] idx;
  public StatementIteration[] si;

  public Iteration() 
  {
    // Both arrays are sized by cnt at construction time, so a later change to cnt does not resize
    // existing objects.
    idx = new int[cnt];
    si = new StatementIteration[cnt];
  }

  public Iteration(Iteration src) 
  {
    key = src.key;
    idx = new int[src.idx.length];
    si = new StatementIteration[src.idx.length];
    for (int i = 0; i < src.idx.length; i++) 
	{
      idx[i] = src.idx[i];
      si[i] = src.si[i];
    }
  }

  public String toString() {
	String str = "" + key;
	// Prints the current static cnt indices, which may differ from idx.length.
	for(int i= 0; i<cnt; i++) 
	  str +=  " " +  idx[i];
	return str;
  }
      
  public String toXMLString() {
    String str = "<Node>\n<id>"+key+"</id>\n";
	for(int i= 0; i<cnt; i++) 
	  str +=  " <index>" +  idx[i] + "</index>\n";
	str += "</Node>\n";
	return str;
  }

  public int[] getLoopIndex() 
  {
     int[] x = new int[si.length];   
     for(int i=0; i<si.length; i++) 
     {
     	// Entries after the first null in si stay 0.
     	if (si[i] == null) break;
		x[i] = si[i].ino;
	 }
     return x;
  }
  public int[] getStatementIndex()
  {
     int[] x = new int[si.length-1];   
     for(int i=0; i<si.length; i++) 
     {
     	if (si[i] == null) break;
		x[i] = si[i].sno;
	 }
     return x;
  }
}

/*
 * A growable array of Edge objects, with cnt slots in use out of maxcnt. The filter flags are only
 * stored and copied here.
 */
package isv.model;

public class Edges 
{
  public int cnt = 0;
  public int maxcnt = 0;
  public Edge[] set; 
  public boolean filterFlow = false;
  public boolean filterAnti = false;
  public boolean filterOutput = false;
  public boolean filterPlane = false;
  public boolean filterInterPlane = false;
  public Edges() {}

  public Edges(Edges src) {
    cnt = src.cnt;
    maxcnt = src.maxcnt;
    // Each Edge is copied, so the copy shares no Edge objects with src.
    set = new Edge[maxcnt];
    for (int i = 0; i < cnt; i++) {
      set[i] = new Edge(src.set[i]);
    }
    filterFlow = src.filterFlow;
    filterAnti = src.filterAnti;
    filterOutput = src.filterOutput;
    filterPlane = src.filterPlane;
    filterInterPlane = src.filterInterPlane;
  }

  public Edge add(int from, int to, int type)
  {
	if (cnt >= maxcnt) 
	{
	  if (set == null) 
	  {
		maxcnt = 100;
		set = new Edge[maxcnt];
	  }
	  else 
	  {
		// A copy of an empty Edges has a zero-length set, so maxcnt is 0 here and doubling would
		// leave it at 0. Starting at 100 avoids that.
		maxcnt = (maxcnt == 0) ? 100 : maxcnt * 2;
		Edge[] nv = new Edge[maxcnt];
		System.arraycopy(set, 0, nv, 0, set.length);
		set = nv;
	  }
	}

	Edge edge = new Edge();
	edge.from = from;
	edge.to = to;
	edge.var = "";
	edge.type = type;
	edge.blink = false;

	set[cnt++] = edge;
	return edge;
  }
}

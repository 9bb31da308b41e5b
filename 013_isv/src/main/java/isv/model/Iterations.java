/*
 * Collects parsed Iteration objects in a growable array. numloops and the static Iteration.cnt are
 * kept equal, so new and printed Iterations use the same index count. Lookups go by key.
 */
package isv.model;

import java.util.StringTokenizer;

public class Iterations 
{
  public int cnt = 0;
  public int maxcnt = 0;
  public Iteration[] set; 
  public int numloops; 
  public void setNumLoops(int lscnt) 
  {
  numloops = lscnt;
  Iteration.cnt = numloops;
  }

  public Statements stmts = new Statements();

  public Iterations() 
  {
   old = null;
  }
  public Iterations(Iterations src) {
     cnt = src.cnt;
     maxcnt = src.maxcnt;
     set = new Iteration[maxcnt];
     for (int i = 0; i < cnt; i++) {
       set[i] = new Iteration(src.set[i]);
     }
     numloops = src.numloops;
     // maintain consistency with class Iteration
     Iteration.cnt = numloops;
  }

  static Iteration old;
  public Iteration add(int key, int firstIdx, StringTokenizer t) 
  {
	if (cnt >= maxcnt) 
	{
	  // A copy of an empty Iterations has a zero-length set with maxcnt 0, so it is treated as
	  // unallocated.
	  if (set == null || set.length == 0) 
	  {
		maxcnt = 100;
		set = new Iteration[maxcnt];
	  }
	  else 
	  {
		maxcnt *= 2;
		Iteration[] nv = new Iteration[maxcnt];
		System.arraycopy(set, 0, nv, 0, set.length);
		set = nv;
	  }
	}

	Iteration iter = new Iteration();
	iter.key = key;
	iter.si[0] = new StatementIteration(key);
	iter.idx[0] = firstIdx;
	int n =1;
	// Every token left in t becomes a further index. t must hold at most Iteration.cnt - 1 tokens,
	// because idx was sized from Iteration.cnt.
	while (t.hasMoreTokens())
	{
	  iter.idx[n] = Integer.parseInt(t.nextToken());
	  n++;
		}
	// Pads the indices to three with 1s. When only firstIdx was read (n = 1), idx[2] and idx[1]
	// both become 1.
	if (n < 3)
	{
	  for (int i = 0; i < 3-n; i++) iter.idx[2-i] = 1;
	}
	numloops = Math.max(n, 3);
	// maintain consistency with class Iteration
	Iteration.cnt = numloops;

	set[cnt++] = iter;
	return iter;
  }

  public boolean findKey(int key) 
  {
	// Checks only the last added key, so this means "not above the largest key" only when keys
	// were added in ascending order.
	if (cnt > 0 && key <= set[cnt-1].key) 
	return true;
	else 
	return false;
  }

  public Iteration findIter(int key) {
    for (int i = 0; i < cnt; i++) {
      if (set[i].key == key) return set[i];
    }
    return null;
  }

  public boolean is_smaller(int k1, int k2) {
    Iteration I1, J;

    I1 = findIter(k1);
    J = findIter(k2);

    if ((I1 == null)||(J == null)) return false;

    // Compares the idx values lexicographically; equal vectors give false.
    for (int i = 0; i < I1.idx.length; i++) {
      if (I1.idx[i] < J.idx[i]) return true;
      else if (I1.idx[i] == J.idx[i]) continue;
      else break;
    }
    return false;
  }
}

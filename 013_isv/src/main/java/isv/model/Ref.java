/*
 * One memory reference with its key, variable and type, plus fields that a cache simulation fills
 * in. sortRef orders references by key.
 */
package isv.model;

import isv.util.FastVector;

public class Ref {
  public String var;
  public String type;
  public int key;
  public int node;
  public boolean tag;
  // for cache simulation
  public long address;
  public int lineno;
  public boolean compulsory;
  public boolean conflict;
  public boolean capacity;
  public boolean hit;
  public boolean miss() {
    // Any of the three miss causes makes this a miss; hit is not consulted.
    if(compulsory || conflict || capacity) return true;
    return false;
  }

  public Ref() {}

  /**
   * The cache result flags are not copied and start out false.
   */
  public Ref(Ref src) 
  {
    var = src.var;
    type = src.type;
    key = src.key;
    tag = src.tag;
    node = src.node;
    address = src.address;
    lineno = src.lineno;
  }

 /**
  * A recursive quicksort by key over a[lo0..hi0], pivoting on the key of the middle element. When
  * lo and hi stop on out-of-place elements, it exchanges the whole run of equal keys that starts
  * at lo with the run that ends at hi. It does this with block copies through the temporary array
  * T and shifts the elements between the two runs, instead of swapping single elements.
  */
 static void sortRef(Object[] a, int lo0, int hi0)
  {
    int lo = lo0;
    int hi = hi0;

    if ( lo >= hi ) 
    {
	  return;
    }

    Ref mid = (Ref)a[ (lo + hi) / 2 ];

    while( lo < hi ) 
	{
      while( lo<hi && ((Ref)a[lo]).key < mid.key ) 
      {
		lo++;
      }		

      while( lo<hi && ((Ref)a[hi]).key > mid.key )
      {
      	hi--;
      }

      if( lo < hi ) 
      {
		int l;
		for(l = lo+1; ((Ref)a[l]).key == ((Ref)a[lo]).key; l++);
		int l0 = l - lo;
		int h;
		for(h = hi-1; ((Ref)a[h]).key == ((Ref)a[hi]).key; h--);
		int h0 = hi - h;
		if (l0 <= h0)
		{					
		  Ref[] T = new Ref[h0];
		  System.arraycopy(a, h+1, T, 0, h0);

		  System.arraycopy(a, lo, a, hi-l0+1, l0);

		  if (l0 < h0)
		  {
			System.arraycopy(a, l, a, lo+h0, h-lo+1);
		  }

		  System.arraycopy(T, 0, a, lo, h0);
		}
		else
		{
		  Ref[] T = new Ref[l0];
		  System.arraycopy(a, lo, T, 0, l0);

		  System.arraycopy(a, h+1, a, lo, h0);

		  System.arraycopy(a, l, a, lo+h0, h-lo+1);

		  System.arraycopy(T, 0, a, hi-l0+1, l0);
		}
		
		hi = h+1;
		lo = l-1;
      }
    }
    if (hi < lo)
    {
      int l;
      int h;
      for(l = hi+1; ((Ref)a[l]).key == ((Ref)a[hi]).key; l++);
      int l0 = l - hi;

      for(h = lo-1; ((Ref)a[h]).key == ((Ref)a[lo]).key; h--);
      int h0 = lo - h;

      if (l0 <= h0)
      {
		Ref[] T = new Ref[h0];
		System.arraycopy(a, h+1, T, 0, h0);
	
		System.arraycopy(a, hi, a, lo-l0+1, l0);

		if (l0 < h0)
		  System.arraycopy(a, l, a, hi+h0, h-hi+1);

		System.arraycopy(T, 0, a, hi, h0);
      }
      else
      {
		Ref[] T = new Ref[l0];
		System.arraycopy(a, hi, T, 0, l0);

		System.arraycopy(a, h+1, a, hi, h0);

		System.arraycopy(a, l, a, hi+h0, h-hi+1);

		System.arraycopy(T, 0, a, lo-l0+1, l0);
      }
	  
      hi = l-1;
      lo = hi+1;
    }
    sortRef( a, lo0, lo );
    sortRef( a, lo == lo0 ? lo + 1 : lo, hi0 );
  }

  public static void sortRef(FastVector refs)
  {
    // Sorts the array that refs.toArray() returns, from index 0 to size()-1. For an empty vector
    // hi0 is -1, so the call returns at once.
    sortRef(refs.toArray(), 0, refs.size()-1);
  }

}

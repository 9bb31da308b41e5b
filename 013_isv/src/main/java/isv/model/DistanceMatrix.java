/*
 * Holds a list of three-component integer distance vectors and answers rank questions about them
 * through Computing.rank, applied to the size()-by-3 matrix that toMatrix builds. Vectors are
 * loaded from text by matrix and tested with verify. addDistanceVector appends a vector that
 * raises the rank, and otherwise may put it in place of a lexicographically larger one.
 */
package isv.model;

import isv.util.Computing;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class DistanceMatrix extends Vector {
  private static final long serialVersionUID = 1L;

/**
 * addElement receives the same int[] objects, so the rows are shared with src, not copied.
 */
public DistanceMatrix(DistanceMatrix src) 
  {
    Enumeration e = src.elements();
    while(e.hasMoreElements())
      this.addElement(e.nextElement());
  }

  public DistanceMatrix()
  {
	  
  }
  public int[][] toMatrix()
  {
    // An empty matrix yields null rather than a 0-by-3 array.
    if (size() == 0) return null;
			int[][] matrix = new int[size()][3];
			int j = 0;
			for(Enumeration   e = elements();	e.hasMoreElements();	j++)
    {
			int[] dv = (int[]) e.nextElement();
			for (int i = 0; i < 3; i++)
				matrix[j][i] = dv[i];
    }
			return(matrix);
  }

  public boolean isFullRank()
  {
	if (rank() == 3) return true;
	else return false;
  }

  public int rank()
  {
	int[][] mat = toMatrix();
	return(Computing.rank(size(), 3, mat));
  }

  /**
   * Reads whitespace-separated integers three at a time and pads a short final group with zeros;
   * for example "1 2 3 4" gives the rows {1,2,3} and {4,0,0}. A token that is not an integer
   * throws NumberFormatException.
   */
  public void matrix(String str)
  {
			removeAllElements(); 
			StringTokenizer t = new StringTokenizer(str);
			while (t.hasMoreTokens()) {
				String s = t.nextToken();
				int[] dv = new int[3];
				dv[0] = Integer.parseInt(s);
				if (!t.hasMoreTokens())
					dv[1] = 0;
				else
				{
					s = t.nextToken();
					dv[1] = Integer.parseInt(s);
				}
				if (!t.hasMoreTokens())
					dv[2] = 0;
				else
				{
					s = t.nextToken();
					dv[2] = Integer.parseInt(s);
				}
				addElement(dv);
			}
   }

  public boolean isZero()
  {
    // An empty matrix returns true, because the loop never reads the null that toMatrix returns.
    int[][] mat = toMatrix();
    for (int i = 0; i < size(); i++)
      for (int j = 0; j < 3; j++)
        if (mat[i][j] !=0) return false;
    return true;
  }

  public String print()
  {
            int[][] mat = toMatrix();
            String str = "";
            for (int i = 0; i < size(); i++)
            {
		for (int j = 0; j < 2; j++)
	            str +=  mat[i][j]+"\t";
		str +=  mat[i][2]+"\n";
            }
            return str;
  }

  /**
   * Returns true when appending the vector leaves the rank unchanged; the vector is added to a
   * copy, so this matrix is not modified.
   */
  public boolean verify(int dx, int dy, int dz)
  {
	DistanceMatrix m = new DistanceMatrix(this);
	int[] dv = new int[3];
	dv[0] = dx;
	dv[1] = dy;
	dv[2] = dz;
	m.addElement(dv);
	if (m.rank() == rank())
		return true;
	else  return false;
  }

  public void addDistanceVector(int dx, int dy, int dz)
  {	
	DistanceMatrix m = new DistanceMatrix(this);
	int[] dv = new int[3];
	dv[0] = dx;
	dv[1] = dy;
	dv[2] = dz;
	m.addElement(dv);
	int r = rank();
	if (m.rank() == rank())
	{
	  // dv depends on the existing vectors: replace a vector that is
	  // lexicographically greater than dv, as long as the rank stays the same
	  int j = 0;
	  for(Enumeration   e = elements(); e.hasMoreElements(); j++)
	  {
		int[] dv0 = (int[]) e.nextElement();
		int k ;
		// Finds the first component where dv0 and dv differ; k stays 3 when the two vectors are
		// equal.
		for(k = 0; k < 3; k++)
		{
		  if (dv0[k]>dv[k]) break;
		  if (dv0[k]<dv[k]) break;
		}
		if (k != 3)
		  if (dv0[k] > dv[k])
		  {
			// The replacement is tried on a copy, so this matrix changes only when the rank is
			// kept.
			DistanceMatrix mm = new DistanceMatrix(this);
		        mm.setElementAt(dv, j);
			if (mm.rank() == r)
			{
			   setElementAt(dv, j); // replace dv0 with dv
			   return;
			}
		  }
	  }
	  return;
	}
	// dv is independent of the others, so add it
	addElement(dv);
  }
}

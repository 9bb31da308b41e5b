package isv.model;

import java.util.StringTokenizer;

public class LoopNests 
{
    /**
     * Static, and fixes the size of every set array, so more names than this overflow it.
     */
    public static int maxCnt = 9; // the most deeply nested loop
    public int cnt = 0;
    public int outer = 0;
    public int middle = 1;
    public int inner = 2;
    public LoopNest[] set;       

    public LoopNests() 
    {
      set = new LoopNest[maxCnt];
      for (int i = 0; i < maxCnt; i++) set[i] = new LoopNest(i);
    }

    /**
     * Takes one name per token. Fewer than three are padded, so cnt is always at least 3; the
     * slots from cnt up to maxCnt hold unnamed loops, as in LoopNests().
     */
    public LoopNests(String str) 
	{

      set = new LoopNest[maxCnt];
      StringTokenizer t = new StringTokenizer(str);
      int i = 0;
      while (t.hasMoreTokens()) 
	  {      
		set[i] = new LoopNest(i, t.nextToken());
		i++;
      }
      cnt = i<3? 3 : i;
      while (i<cnt) 
	  {
        set[i] = new LoopNest(i, "i"+i);
        i++;
      }
      for (; i < maxCnt; i++) set[i] = new LoopNest(i);
    }
    /**
     * Copies all maxCnt slots.
     */
    public LoopNests(LoopNests src) {
      cnt = src.cnt;
      outer = src.outer;
      middle = src.middle;
      inner = src.inner;
      set = new LoopNest[maxCnt];
      for (int i = 0; i < maxCnt; i++) {
        set[i] = new LoopNest(src.set[i]);
      }
    }

    public String toString() 
	{
		String str = "I";
		for(int i= 0; i<cnt; i++) 
			str +=  " " + set[i].name;
		return str;
    }
    
    public String toXMLString() 
	{
		String str = "<LoopNest>\n";
		for(int i= 0; i<cnt; i++) 
			str +=  "<IndexVariable>" + set[i].name + "</IndexVariable>\n";
		str += "</LoopNest>\n";
		return str;
    }
    
	public void setNumLoop(int n)
	{
		this.cnt = n;
	}
	public int getNumLoop()
	{
		return this.cnt;
	}
}

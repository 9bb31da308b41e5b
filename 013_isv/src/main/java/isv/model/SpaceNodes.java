package isv.model;

/** A data structure for set of SpaceNodes **/

public class SpaceNodes
{
    public SpaceNode[] set;		/** SpaceNode set **/
	public int cnt = 0;			/** number of nodes **/
	public int maxcnt = 0;		/** capacity of set **/

    /** Rough partition of SpaceNodes for scheduling diagram **/
	public int curLev = 0;		/** current level **/
	public int maxlev;		/** max level **/
	public int curTask = 0;		/** current task **/
	public int maxTask;	    /** max task **/
	
	/** number of partitions **/
	public int maxPart = 1;
	
	/**
	 * Constructor with nothing. All the data members are 0, null, 
	 * false for their default values;
	 */
	SpaceNodes() {}
	
	/**
	 * Clone a SpaceNodes.
	 */
	public SpaceNodes(SpaceNodes pnset)
	{
		cnt = pnset.cnt;	maxcnt = pnset.maxcnt;
		// The copy keeps the source capacity, so later add calls grow it at the same point as the
		// source.
		if (maxcnt > 0) set = new SpaceNode[maxcnt];
		for (int i=0; i < cnt; i++)
			set[i] = new SpaceNode(pnset.set[i]);
		
		curLev = pnset.curLev;	maxlev = pnset.maxlev;
		curTask = pnset.curTask;	maxTask = pnset.maxTask;
	}
	
	/**
	 * Add a SpaceNode at the end of set.
	 * No check of duplicate SpaceNode. 
	 * Reserve vertIdx field for later. 
	 * Only add node to set. No nbrs.
	 * @return the count of the new set
	 */
	public int add(int x, int y, int z)
	{
		// The array grows only when full. It starts at 128 entries and doubles after that.
		if (cnt >= maxcnt)
		{
			if (set == null) 
			{
				maxcnt = 128;
				set = new SpaceNode[maxcnt];
			}
			else
			{
				maxcnt *= 2;
				SpaceNode[] tmpset = new SpaceNode[maxcnt];
				// The old array is full here, so copying set.length entries copies exactly cnt
				// nodes.
				System.arraycopy(set, 0, tmpset, 0, set.length);
				set = tmpset;
			}
		}
		
		SpaceNode node = new SpaceNode();
		
		// vertIdx equals the position in set only until nodes are reordered or inserted.
		node.vertIdx = cnt;		// set properly later

		// set the coordinate: (x,y,z)
		node.x = x;	node.y = y; 	node.z = z;

		set[cnt] = node;
		cnt++;

		return cnt;
	}
	
	/**
	 * Insert a node in the set in increasing order of x, y and z.
	 * Only add node to set. No check and setup of nbrs.
	 * No duplicate node is considered.
	 * @return the count of the new set
	 */
	int insert(int x, int y, int z)
	{
		if (cnt >= maxcnt)
		{
			if (set == null) 
			{
				// insert starts at 100 entries, where add starts at 128. Either way, later growth
				// doubles.
				maxcnt = 100;
				set = new SpaceNode[maxcnt];
			}
			else
			{
				maxcnt *= 2;
				SpaceNode[] tmpset = new SpaceNode[maxcnt];
				System.arraycopy(set, 0, tmpset, 0, set.length);
				set = tmpset;
			}
		}
		
		SpaceNode node = new SpaceNode();

		int k;
		// The scan walks back from the end to the last node lexicographically less than (x,y,z).
		// An equal node stops nothing, so a duplicate lands before the existing equal ones.
		for (k = cnt - 1; k >= 0; k--)
		{
			if (x > set[k].x) break;
			else if ((x == set[k].x)&&(y > set[k].y)) break;
			else if ((x == set[k].x)&&(y == set[k].y)&&(z > set[k].z)) break;
		}
		// Nodes from k+1 onward shift one place right. The array already has room because of the
		// growth step above.
		if (k != cnt - 1)  // not last node
			System.arraycopy(set, k+1, set, k+2, cnt-k-1);
		
		// Shifted nodes keep their old vertIdx, so vertIdx no longer matches the position for
		// them.
		node.vertIdx = k+1; // set properly later
			
		// set the coordinate: (x,y,z)
		node.x = x;	node.y = y; 	node.z = z;

		set[k+1] = node;
		cnt++;
		return cnt;
	}

	/**
	 * This is a linear search on exact (x,y,z). It returns the first match, or -1 when nothing
	 * matches.
	 */
	public int findKey(int x,int y,int z)
	{
		int k = 0;
		while (k < cnt)
		{
			if ((set[k].x == x)&&(set[k].y == y)&&(set[k].z == z))
				break;
			else
				k++;
		}
		if (k < cnt) return k;
		else return -1;
	}
}

package isv.model;

/** representation of Stack **/

class Stack
{
	private SpaceNode[] nodes;	// array of nodes
	private int _top = 0;	// number of nodes on the stack
	private int size; 	// max capacity

	/**
	 * Constructor.
	 */
	public Stack() {}
	
	/**
	 * Pop off node.
	 * @return SpaceNode on top
	 */
	public SpaceNode pop()
	{
		// Popping an empty stack returns null rather than throwing.
		if (_top <= 0) return null;
		else return nodes[--_top];
	}
	
	/**
	 * Check the top node
	 * @return SpaceNode on top
	 */
	public SpaceNode top()
	{
		if (_top <= 0) return null;
		else return nodes[_top-1];
	}
	
	/**
	 * Push the node.
	 */
	public void push(SpaceNode n)
	{
		// Storage is allocated on the first push at 100 entries and doubles when full.
		if (_top >= size)
		{
			if (nodes == null)
			{
				size = 100;
				nodes = new SpaceNode[size];
			}
			else
			{
				size *= 2;
				SpaceNode[] tmpnodes = new SpaceNode[size];
				System.arraycopy(nodes, 0, tmpnodes, 0, nodes.length);
				nodes = tmpnodes;
			}
		}
		nodes[_top++] = n;
	}
	
	/**
	 * Return true iff stack is empty.
	 */
	public boolean isEmpty()
	{
		if (_top <= 0) return true;
		else return false;
	}
}

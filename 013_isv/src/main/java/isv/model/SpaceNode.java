package isv.model;

import isv.util.PostScript;

import java.awt.Graphics;

/** representation of SpaceNode **/

public class SpaceNode
{
    /** index of SpaceNode in set of SpaceNode **/
	public int vertIdx;		// index of SpaceNode in set of SpaceNode
	
	/** x,y,z coordinate of SpaceNode + level number **/
	public int x, y, z;		// x,y,z coordinate of SpaceNode
	public int lev;	// level in scheduling diagram
	
	public int dfn;		// DFN of SpaceNode
	public int low;
	public boolean tag;		// local use for called functions
	public boolean visited;

	public int task;		// task number for coloring the SpaceNode
	
	public int part;		// partition index for coloring

	public int north;		// weight of the north label side
	public int south;		// weight of the south label side
	public int west;		// weight of the west label side
	public int east;		// weight of the east label side

    /**
	 * Constructor with nothing. All the data members are 0, null, 
	 * false for their default values;
	 */
	public SpaceNode() {}
	
	/**
	 * Clone a SpaceNode.
	 */
	public SpaceNode(SpaceNode sn)
	{
		vertIdx = sn.vertIdx;
		x = sn.x;	y = sn.y;	z = sn.z;	lev = sn.lev;
		dfn = sn.dfn;	low = sn.low;
		tag = sn.tag;   visited = sn.visited; task = sn.task;
	}
	
	/**
	 * The side with the smallest value among north, south, west and east
	 * of this SpaceNode.
	 * @return 1: north, 2: south, 3: west, 4:east.
	 */
	public int labelSide()
	{
		// Ties go to south, since north is picked only when strictly smaller.
		int nsSide = (north < south)? 1:2;
		// Ties go to east, since west is picked only when strictly smaller.
		int ewSide = (west < east)? 3:4;
		
		int side = (nsSide==1)? north:south;
		// The vertical side wins only when strictly lighter than the horizontal one. With north=2,
		// south=5, west=2, east=7 the result is 3 (west).
		side = (side < ((ewSide==3)?west:east))? nsSide:ewSide;
		return side;
	}

	/**
	 * Draw a SpaceNode label at x,y. The label is foot aligned with the 
	 * foot centered at the point (x,y) which is the coordinate of this 
	 * SpaceNode.
	 * @param g graphics context
	 * @param label string to draw
	 * @param size size of node box in the scheduling diagram
	 * @param x x coordinate of point
	 * @param y y coordinate of point
	 */
	public void drawLabel(Graphics g, String label, 
						   int size, int x, int y) 
	{
		// These are the assumed font height and width in pixels, used to keep the label clear of
		// the node box.
		final int fh = 16, fw = 8;
		
		switch (labelSide())
		{
		    // North: the baseline sits a font height above the box top. With size=10 and y=100 it
		    // is 100-5-16=79.
		    case 1 : g.drawString(label, x-fw/2, y-size/2-fh); break;
		    case 2 : g.drawString(label, x-fw/2, y+size/2); break;
		    case 3 : g.drawString(label, x-size/2-fw, y-fh/2); break;
		    // East: x is used unchanged, so the label starts at the node centre rather than at the
		    // box edge.
		    case 4 : g.drawString(label, x, y-fh/2); break;
		}
	}

	/**
	 * Draw a SpaceNode label at x,y in PostScript. 
	 * The label is foot aligned with the foot centered at the point (x,y) 
	 * which is the coordinate of the SpaceNode.
	 * @param g graphics context
	 * @param label string to draw
	 * @param size size of node box in the scheduling diagram
	 * @param x x coordinate of point
	 * @param y y coordinate of point
	 */
	public void drawLabel(PostScript g, String label, 
						   int size, int x, int y) 
	{
		// These are kept equal to the Graphics version, so screen and PostScript labels sit at the
		// same offsets.
		final int fh = 16, fw = 8;
		
		switch (labelSide())
		{
		    case 1 : g.drawString(label, x-fw/2, y-size/2-fh); break;
		    case 2 : g.drawString(label, x-fw/2, y+size/2); break;
		    case 3 : g.drawString(label, x-size/2-fw, y-fh/2); break;
		    case 4 : g.drawString(label, x, y-fh/2); break;
		}
	}
}

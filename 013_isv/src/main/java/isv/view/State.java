/*
 * Captures display settings of a CanvasIter3D and its md object in plain fields, so they can be
 * copied, applied back or streamed. The canvas constructor reads the settings, the copy
 * constructor duplicates another snapshot, and restoreState assigns them back onto a canvas. md
 * and md.e_s are touched only when md is non-null. writeObject and readObject stream a subset of
 * the fields as boxed objects in one fixed order.
 */
package isv.view;

import java.awt.Label;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class State implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Taken from md; these stay 0 when md was null at capture.
	 */
	protected int xOrig, yOrig, xSpace, ySpace;
	protected String my_varFilter;
	protected boolean my_animate, my_blinking;
	protected float my_scale;
	
	/**
	 * Lower and upper bounds of md.outer, md.middle and md.inner, numbered 1, 2, 3 in that order.
	 */
	protected int i1l, i1u, i2l, i2u, i3l, i3u;
	/**
	 * References to md's status labels, not copies, so text set on a label later shows through
	 * every snapshot holding it.
	 */
	protected Label l1, l2, l3, l4;
	protected int sphereSize, plane_A, plane_B, plane_C, plane_D;
	protected boolean paintNode, paintLabel, backWhite, drawBounds, drawGrid, blink, projecting, curve, filterPlane, filterInterPlane;

	/**
	 * Canvas fields are read first, then md fields only if md is non-null. A null canvas or null
	 * md.e_s throws inside the try; the trace is printed and fields not yet reached keep their
	 * defaults (0, false, null).
	 */
	public State(CanvasIter3D canvas) {
		try {
			my_varFilter = canvas.varFilter;
			my_animate = canvas.animate;
			my_blinking = canvas.blinking;
			my_scale = canvas.scale;
			
			if(canvas.md != null) {
				xSpace = canvas.md.xSpace;
				ySpace = canvas.md.ySpace;
				xOrig = canvas.md.xOrig;
				yOrig = canvas.md.yOrig;
				i1u = canvas.md.outer.up;
				i1l = canvas.md.outer.low;
				i2u = canvas.md.middle.up;
				i2l = canvas.md.middle.low;
				i3u = canvas.md.inner.up;
				i3l = canvas.md.inner.low;
				
				l1 = canvas.md.statusAngle;
				l2 = canvas.md.statusRange;
				l3 = canvas.md.statusPlane;
				l4 = canvas.md.statusExecution;
				
				sphereSize = canvas.md.sphereSize;
				plane_A = canvas.md.plane_A;
				plane_B = canvas.md.plane_B;
				plane_C = canvas.md.plane_C;
				plane_D = canvas.md.plane_D;
				paintNode = canvas.md.paintNode;
				paintLabel =canvas.md.paintLabel;
				backWhite = canvas.md.backWhite;
				drawBounds = canvas.md.drawBounds;
				drawGrid = canvas.md.drawGrid;
				blink = canvas.md.blink;
				projecting =canvas.md.projecting;
				curve =canvas.md.curve;

				// Read last, so a null e_s leaves every md field above captured and only these two
				// flags false.
				filterPlane = canvas.md.e_s.filterPlane;
				filterInterPlane = canvas.md.e_s.filterInterPlane;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * A null argument fails on the first read, is printed, and leaves an all-default snapshot.
	 */
	public State(State state) {
		try{
			this.xSpace = state.xSpace;
			this.ySpace = state.ySpace;
			this.xOrig = state.xOrig;
			this.yOrig = state.yOrig;
			this.my_varFilter = state.my_varFilter;
			this.my_animate = state.my_animate;
			this.my_blinking = state.my_blinking;
			this.my_scale = state.my_scale;
			this.i1u = state.i1u;
			this.i1l = state.i1l;
			this.i2u = state.i2u;
			this.i2l = state.i2l;
			this.i3u = state.i3u;
			this.i3l = state.i3l;
			
			this.l1 = state.l1;
			this.l2 = state.l2;
			this.l3 = state.l3;
			this.l4 = state.l4;
			this.sphereSize = state.sphereSize;
			this.plane_A = state.plane_A;
			this.plane_B = state.plane_B;
			this.plane_C = state.plane_C;
			this.plane_D = state.plane_D;
			this.paintNode = state.paintNode;
			this.paintLabel = state.paintLabel;
			this.backWhite = state.backWhite;
			this.drawBounds = state.drawBounds;
			this.drawGrid = state.drawGrid;
			this.blink = state.blink;
			this.projecting = state.projecting;
			this.curve = state.curve;
			this.filterPlane = state.filterPlane;
			this.filterInterPlane = state.filterInterPlane;
			 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Unlike the constructors, this has no catch, so a null canvas or null md.e_s throws to the
	 * caller.
	 */
	public void restoreState(CanvasIter3D canvas) {
		canvas.varFilter = my_varFilter;
		canvas.animate = my_animate;
		canvas.blinking = my_blinking;
		canvas.scale = my_scale;
		
		if(canvas.md != null) {
			canvas.md.outer.up = i1u;
			canvas.md.outer.low = i1l;
			canvas.md.middle.up = i2u; 
			canvas.md.middle.low = i2l;
			canvas.md.inner.up = i3u;
			canvas.md.inner.low = i3l;
			
			// Puts the captured label objects back, replacing whatever labels md holds now.
			canvas.md.statusAngle = l1;
			canvas.md.statusRange = l2;
			canvas.md.statusPlane = l3;
			canvas.md.statusExecution = l4;
		
			canvas.md.sphereSize = sphereSize;
			canvas.md.plane_A = plane_A; 
			canvas.md.plane_B = plane_B; 
			canvas.md.plane_C = plane_C; 
			canvas.md.plane_D = plane_D;
			canvas.md.paintNode = paintNode;
			canvas.md.paintLabel = paintLabel;
			canvas.md.backWhite = backWhite;
			canvas.md.drawBounds = drawBounds;
			canvas.md.drawGrid = drawGrid;
			canvas.md.blink = blink;
			canvas.md.projecting = projecting;
			canvas.md.curve = curve;

			canvas.md.e_s.filterPlane = filterPlane;
			canvas.md.e_s.filterInterPlane = filterInterPlane;
		}
	}
	
	/**
	 * Each value is written boxed, in the order readObject reads it; origin, spacing, range bounds
	 * and labels are not written.
	 */
	protected void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(my_varFilter);
		out.writeObject(new Boolean(my_animate));
		out.writeObject(new Boolean(my_blinking));
		out.writeObject(new Float(my_scale));
		
		// Values carry no names, so reordering or adding one here needs the same change in
		// readObject.
		out.writeObject(new Integer(sphereSize));
		out.writeObject(new Integer(plane_A));
		out.writeObject(new Integer(plane_B));
		out.writeObject(new Integer(plane_C));
		out.writeObject(new Integer(plane_D));
		out.writeObject(new Boolean(paintNode));
		out.writeObject(new Boolean(paintLabel));
		out.writeObject(new Boolean(backWhite));
		out.writeObject(new Boolean(drawBounds));
		out.writeObject(new Boolean(drawGrid));
		out.writeObject(new Boolean(blink));
		out.writeObject(new Boolean(projecting));
		out.writeObject(new Boolean(curve));
		out.writeObject(new Boolean(filterPlane));
		out.writeObject(new Boolean(filterInterPlane));
	}
	
	/**
	 * A wrong type, null value or early end of stream is caught and printed, leaving fields read
	 * so far set and the rest unchanged.
	 */
	protected void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			my_varFilter = (String) in.readObject();
			my_animate = (Boolean) in.readObject();
			my_blinking = (Boolean) in.readObject();
			my_scale = (Float) in.readObject();
			
			sphereSize = (Integer) in.readObject();
			plane_A = (Integer) in.readObject(); 
			plane_B = (Integer) in.readObject(); 
			plane_C = (Integer) in.readObject(); 
			plane_D = (Integer) in.readObject();
			paintNode = (Boolean) in.readObject();
			paintLabel = (Boolean) in.readObject();
			backWhite = (Boolean) in.readObject();
			drawBounds = (Boolean) in.readObject();
			drawGrid = (Boolean) in.readObject();
			blink = (Boolean) in.readObject();
			projecting =(Boolean) in.readObject();
			curve = (Boolean) in.readObject();
			filterPlane = (Boolean) in.readObject();
			filterInterPlane = (Boolean) in.readObject();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}

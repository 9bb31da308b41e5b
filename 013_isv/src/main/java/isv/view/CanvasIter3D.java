/*
 * Displays an IterationSpace model in a Swing panel and turns mouse and Shift-key input into view
 * changes and recorded undo edits. Painting goes through setMD, which rebuilds md.mat from the
 * bounding box, the rotation amat and the scale factors from adjustBB; md.paint then draws into an
 * off-screen back buffer that is copied to the screen. Mouse presses, drags and releases share the
 * flags toggle, axisMoving and spaceMoving to decide whether a gesture rotates the view, drags the
 * axis origin, drags the space, picks clipping points or steps the execution. Each change is
 * preceded by an edit from the inner undo classes, which swap stored and current values so one
 * method serves both undo and redo. Optional background threads replay the undo history back and
 * forth or blink edges, using the painted flag with setPainted and waitPainted to wait for each
 * paint.
 */
package isv.view;

import isv.controller.ISV;
import isv.model.Iteration;
import isv.model.IterationSpace;
import isv.model.Statement;
import isv.undo.AbstractUndoableEdit;
import isv.undo.CannotRedoException;
import isv.undo.CannotUndoException;
import isv.undo.Undoable;
import isv.undo.UndoableEdit;
import isv.util.Computing;
import isv.util.PostScript;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Both the animation thread and the blink thread run this object's run method, and run tells them
 * apart by comparing the current thread with animateThread and blinkThread.
 */
public class CanvasIter3D extends JPanel implements Runnable
{
   private static final long serialVersionUID = 1L;
   /**
    * Model being shown; it is null until init loads a graph, and most handlers assume it is set.
    */
   public IterationSpace	md=null;
   /**
    * Handshake flag: paintComponent sets it through setPainted, and waitPainted consumes it by
    * resetting it to false, so the blink loop advances one frame per finished paint; dragMouse
    * also checks it before asking for another repaint.
    */
   public boolean			painted = true;
   /**
    * Screen scale factors computed by adjustBB; setMD uses only zfac, for x and y as well, so the
    * drawing keeps its aspect ratio.
    */
   public float		xfac, yfac, zfac;
   /**
    * Pointer position of the previous rotation drag step, set by pressLeftMouse on empty space and
    * after each drag step.
    */
   public int				prevx, prevy;
   public float		xtheta, ytheta, ztheta;
   /**
    * amat holds the accumulated view rotation that setMD applies and RotateUndo swaps out; the
    * copy constructor clones both matrices.
    */
   public matrix3d			amat=new matrix3d(),
                                tmat=new matrix3d();
   public String				graph=null;
   public String				varFilter=null;
   public boolean			perfect=false;
   public static String	message="";
   public Image	backBuffer=null;
   public Graphics		backGC=null;
   /**
    * True while a left press may still turn out to be a plain click; any drag clears it, and
    * releaseLeftMouse handles clicks only while it is still set.
    */
   public boolean			toggle=false;
   /**
    * Cleared while Shift is held and set again when Shift is released.
    */
   public boolean			forward=true;
   /**
    * run sleeps seconds*100 milliseconds between steps, so the default 2 gives 200 ms.
    */
   public float		seconds=2f;
   public String			postscript="temp.ps";
   public boolean			animate=false;
   /**
    * Setting either thread field to null, as stop does, ends that thread's loop at its next check.
    */
   public	Thread			animateThread;
   public	String			matrix=null;
   public	boolean			blinking=false;
   public	Thread			blinkThread;
   public	ISV				frame=null;
   public	Applet 			applet;
   /**
    * Gesture flags set by pressLeftMouse and cleared by releaseLeftMouse; while one is set,
    * dragMouse moves the axis origin or the space instead of rotating.
    */
   public boolean			axisMoving = false;
   public boolean			spaceMoving = false;
   /**
    * Screen position of the node grabbed for a space drag, the reference that drag offsets are
    * measured from.
    */
   int							xOld,
                yOld;
   /**
    * Passed on to each model that init builds for an .isg file.
    */
   public String			cfg = null;

  /**
   * Call when object is not needed any more for finalization
   */
   public void finalize()
   {
      if(md != null) {
         md.finalize();
      }
      frame	= null;
      md		= null;
      amat		= null;
      tmat		= null;

      System.gc();
   }

	/**
	 * Forwards every drag to dragMouse with the pointer position.
	 */
	static class CanvasMouseMotion extends MouseMotionAdapter
	{
		final CanvasIter3D canvas;

		CanvasMouseMotion(CanvasIter3D owner)
		{
			canvas = owner;
		}

		public void mouseDragged(MouseEvent mouseevent) {
			canvas.dragMouse(mouseevent.getX(), mouseevent.getY());
		}
	}
   
   /**
    * Popup menu chosen by the last right press; while it is non-null, dragMouse ignores drags. It
    * is reset to null only at the start of the next right press.
    */
   public JPopupMenu pm = null;

	/**
	 * Routes button events by modifier mask: 0x10 is the AWT left-button mask and 0x4 the
	 * right-button (BUTTON3) mask.
	 */
	static class CanvasMouse extends MouseAdapter
	{
		final CanvasIter3D canvas;

		CanvasMouse(CanvasIter3D owner)
		{
			canvas = owner;
		}

		public void mouseEntered(MouseEvent mouseevent)
		{
			// Taking focus on entry lets the canvas receive the Shift key events that CanvasKey
			// watches.
			canvas.requestFocus();
		}

		public void mousePressed(MouseEvent mouseevent)
		{
			if ((mouseevent.getModifiers() & 0x10) != 0) {
				canvas.pressLeftMouse(mouseevent.getX(), mouseevent.getY());
			}
			else if ((mouseevent.getModifiers() & 0x4) != 0) {
				int x = mouseevent.getX();
				int y = mouseevent.getY();

            // Hit tests run in priority order node, then edge, then empty space, and the first hit
            // decides which popup menu the frame supplies.
            canvas.pm = null;
            
            canvas.md.clickNode(x, y);
            if( canvas.md.currentNode != -1 ) {
               canvas.pm = canvas.frame.getPopupMenu("node");
            }
            else {
               canvas.md.clickEdge(x, y);
               if( canvas.md.currentEdge != -1 ) {
                  canvas.pm = canvas.frame.getPopupMenu("edge");
               }
               else {
                  canvas.pm = canvas.frame.getPopupMenu("space");
               }
            }            

				if( canvas.pm == null ) {
					System.out.println("No such menu!");
				}
            else {
					System.out.println("x="+ canvas.frame.port.getLocationOnScreen().x +",y="+ canvas.frame.port.getLocationOnScreen().y );
               // Popup coordinates are screen coordinates, so the click offset is added to the
               // on-screen position of the frame's port component.
               canvas.pm.setLocation( canvas.frame.port.getLocationOnScreen().x + x, canvas.frame.port.getLocationOnScreen().y + y);
               canvas.pm.setVisible(true);
            }
			}
		}

		public void mouseReleased(MouseEvent mouseevent)
		{
			if ((mouseevent.getModifiers() & 0x10) != 0) {
				canvas.releaseLeftMouse(mouseevent.getX(), mouseevent.getY());
			}
		}
	}

	/**
	 * Only Shift is watched: holding it enters clipping-point selection, and releasing it tries to
	 * build the plane.
	 */
	static class CanvasKey extends KeyAdapter
	{
		final CanvasIter3D canvas;

		CanvasKey(CanvasIter3D owner)
		{
			canvas = owner;
		}

		public void keyPressed(KeyEvent keyevent)
		{
			if (keyevent.getKeyCode() == KeyEvent.VK_SHIFT)
			{
				canvas.shiftKeyDown();
			}
		}

		public void keyReleased(KeyEvent keyevent)
		{
			if (keyevent.getKeyCode() == KeyEvent.VK_SHIFT) {
				canvas.shiftKeyUp();
			}
		}
	}

   /**
    * Registers the input listeners; the model stays null until init loads a graph.
    */
   public CanvasIter3D( ISV frame )
   {
      this.frame = frame;
      addMouseMotionListener		( new CanvasMouseMotion(this));
      addMouseListener(new CanvasMouse(this));
      addKeyListener				( new CanvasKey(this));
   }

   /**
    * Copies view state from src, with a new model built from src.md and fresh matrices. With a
    * null src only frame is set, and no listeners are added.
    */
   public CanvasIter3D( CanvasIter3D src, ISV frame )
   {
      this.frame = frame;
      if(src == null) {
         return;
      }
      addMouseMotionListener		( new CanvasMouseMotion(this));
      addMouseListener				( new CanvasMouse(this));
      addKeyListener					( new CanvasKey(this));

      md				= new IterationSpace(src.md,frame);
      painted		= src.painted;
      xfac			= src.xfac;
      yfac			= src.yfac;
      zfac			= src.zfac;
      prevx			= src.prevx;
      prevy			= src.prevy;
      xtheta		= src.xtheta;
      ytheta		= src.ytheta;
      ztheta		= src.ztheta;
      amat			= new matrix3d(src.amat);
      tmat			= new matrix3d(src.tmat);
      graph			= src.graph;
      varFilter= src.varFilter;
      // The back buffer is not shared; paintComponent creates a new one at this canvas's size.
      backBuffer	= null;
      backGC		= null;
      toggle		= src.toggle;
      seconds		= src.seconds;
      // A running animation or blink moves to the copy: nulling the source's thread field ends its
      // loop, and a new thread on this canvas continues it.
      if(src.animate) {
         src.animateThread	= null;
         animateThread		= new Thread(this);
         animateThread.setPriority(Thread.MIN_PRIORITY);
         animateThread.start();
      }
      if(src.blinking) {
         src.blinkThread		= null;
         blinkThread				= new Thread(this);
         blinkThread.setPriority(Thread.MIN_PRIORITY);
         blinkThread.start();
      }
      animate			= src.animate;
      blinking			= src.blinking;
      axisMoving		= src.axisMoving;
      spaceMoving		= src.spaceMoving;
      perfect			= src.perfect;
      forward			= src.forward;
   }

   /**
    * Fraction of the panel that the bounding box is scaled to fill.
    */
   public float scale = 0.7f;
  
   /**
    * Fits the model's bounding box into a w by h panel. When the z extent is larger, it replaces
    * the x and y extents, so rotating the depth into view still fits. Example: w=400, h=300 and
    * extents x=10, y=5, z=20 give xw=yw=20, f1=20 and f2=15, so xfac=14, yfac=10.5 and
    * zfac=0.7*15=10.5.
    */
   public void adjustBB(int w,int h)
   {
      float xw, yw,zw;
      md.findBB();
      xw = md.xmax - md.xmin;
      yw = md.ymax - md.ymin;
      zw = md.zmax - md.zmin;
      if( zw > xw )
      {
         xw = zw;
      }
      if( zw > yw)
      {
         yw = zw;
      }
      float f1 = w / xw;
      float f2 = h / yw;

      xfac = scale * f1;
      yfac = scale * f2;
      zfac = scale * ( f1<f2?f1:f2 );
   }

   /**
    * Writes the current drawing as PostScript to the named file, using the model's stored width
    * and height.
    */
   public void PS_paint( String file ) {
   	PostScript g = new PostScript(file, md.width, md.height);
   	md.paint(g);
   	g.dispose();
   }
   
   /**
    * Produces the same drawing as the file variant, but returns it as a string.
    */
   public String PS_paint() {
      PostScript g = new PostScript(md.width, md.height);
      md.paint(g);
      g.dispose();
      return g.getPostScript();
   }

   /**
    * Loads the model named by graph, choosing the reader by the extension found in the name. The
    * match needs the extension after the first character, since indexOf must return more than 0.
    * Any exception, including one from a null graph, is printed and leaves md as it was at that
    * point.
    */
   public void init()
   {
      // Raises each side to at least 200 pixels; the overridden setSize applies the same minimum.
      setSize(
            ((getSize().width < 200) ? 200 : getSize().width),
            ((getSize().height < 200) ? 200 : getSize().height));

      InputStream is		=null;
      // assume we will have a reasonable size
      int w = getSize().width;
      int h = getSize().height;
      if(w < 20 || h < 20)
      {
         w = (w<20)?400:w;
         h = (h<20)?400:h;
      }

      try
      {
         if(graph.indexOf(".isg") > 0)
         {
            is = new FileInputStream(graph);

            // The scalar-filter setting of the previous model carries over to the freshly read
            // one. It defaults to true on the first load and after a graph.
            boolean fs;
            if( md != null && md.m_s != null ) {
               fs = md.m_s.filterScalar;
            }
            else {
               fs = true;
            }
            // The old model is dropped and a collection requested before the new one is built and
            // read.
            md = null;
            System.gc();
            frame.graph = graph;
            md = new IterationSpace( frame );
            md.cfg = cfg;

            // A name that also contains .gz, such as a.isg.gz, is read through a gzip stream.
            if( graph.indexOf(".gz") > 0) {
                md.readFile(new GZIPInputStream(is), matrix, varFilter, perfect, fs );
            }
            else {
            	md.readFile( is, matrix, varFilter, perfect, fs);
            }
            // Only the .isg path recomputes the scale factors here.
            adjustBB(w,h);

            if (is != null) {
               is.close();
            }
         }
         else if(graph.indexOf(".grf") > 0)
         {
            File f = new File(graph);
            // For .grf and .xml names, the model is built from the file without the matrix, filter
            // and scalar settings.
            md = new IterationSpace( frame );
            md.readGraph( f );
         }
         else if(graph.indexOf(".xml") > 0)
         {
            File f = new File(graph);
            md = new IterationSpace( frame );
            md.readXMLGraph( f );
         }
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
  }
	
  /**
   * Enforces a 200 by 200 minimum. With a model loaded, the scale factors are refitted and the
   * back buffer is dropped, so the next paint recreates it at the new size.
   */
  public void setSize(int w, int h)
  {
      w = (w < 200) ? 200 : w;
      h = (h < 200) ? 200 : h;
      if(md != null)
      {
         adjustBB( w, h);
         backBuffer		= null;
         backGC			= null;
      }
      super.setSize(w, h);
  }

  /**
   * Any bounds change drops the back buffer, since it was created for the old size.
   */
  public void setBounds(int x, int y, int w, int h)
  {
      backBuffer	= null;
      backGC		= null;
      super.setBounds( x,y, w,h);
  }

  /**
   * Reports the current size as the minimum, so layouts cannot shrink the canvas below it.
   */
  public Dimension getMinimumSize() {
      return getSize();
  }

  /**
   * Resets the view rotation. When both the inner and middle loop ranges are empty or
   * single-valued (low >= up), one fixed orientation is used; otherwise another is used. The
   * angles are passed to matrix3d as given.
   */
  public void resetAngle()
  {
      amat.unit();
      if( md.inner.low >= md.inner.up && md.middle.low >= md.middle.up) {
         amat.xrot( 315 );
         amat.yrot( 180 );
         amat.zrot( 180 );
      }
      else {
         amat.xrot( 180 );
         amat.yrot( 0 );
         amat.zrot( 90 );
      }
  }

  /**
   * Requests a full redraw: it clears the back buffer to the background colour and keeps
   * md.repaintall true only while repaint is requested. When projecting, the plane handed to
   * md.resetPlane is the fixed plane of a loop whose range is collapsed (up <= low); the previous
   * plane and projecting flag are restored afterwards.
   */
  public void repaintall()
  {

      md.repaintall = true;
      if(backGC != null) {
         if(md.backWhite) {
            backGC.setColor(Color.white);
         }
         else {
            backGC.setColor(Color.black);
         }
         backGC.fillRect(0, 0, getSize().width, getSize().height);
      }
      
      boolean oldvalue = md.projecting;
      int oldA	= md.plane_A;
      int oldB	= md.plane_B;
      int oldC	= md.plane_C;
      int oldD	= md.plane_D;

      // The checks run outer, middle, inner, so when several loops are collapsed the innermost one
      // wins. Example: with only outer collapsed and outer.up=5, the plane becomes 1*x + 0*y + 0*z
      // = 5.
      if( md.outer.up <= md.outer.low ) {
         md.plane_A = 1;
         md.plane_B = 0;
         md.plane_C = 0;
         md.plane_D = md.outer.up;
      }
      if( md.middle.up <= md.middle.low ) {
         md.plane_A = 0;
         md.plane_B = 1;
         md.plane_C = 0;
         md.plane_D = md.middle.up;
      }
      if( md.inner.up <= md.inner.low) {
         md.plane_A = 0;
         md.plane_B = 0;
         md.plane_C = 1;
         md.plane_D = md.inner.up;
      }

      if( md.projecting ) {
         md.resetPlane();
      }
      md.projecting   = oldvalue;
      md.plane_A      = oldA;
      md.plane_B      = oldB;
      md.plane_C      = oldC;
      md.plane_D      = oldD;
      repaint();
      md.repaintall = false;
  }
    
  boolean wave_forward = true;
	public void run()
	{
		// Animation undoes edits until none is left, then redoes until none is left, and repeats,
		// so the recorded history plays back and forth. A CannotUndoException or
		// CannotRedoException also reverses the direction.
		if( animate && Thread.currentThread() == animateThread ) {
			while(animateThread != null) {
				if( wave_forward ) {
					try {
						boolean canUndo = undoable.UndoEdit();
						frame.update_undo_info();
						if(! canUndo ) {
							wave_forward = false;
						}
					}
               catch(CannotUndoException u) {
						wave_forward = false;
					}
				}
            else {
					try {
						boolean canRedo = undoable.RedoEdit();
						frame.update_undo_info();
						if(! canRedo) {
							wave_forward = true;
						}
					}
               catch(CannotRedoException u) {
						wave_forward = true;
					}
				}

				try {
					// With seconds=2 the pause is 200 ms.
					Thread.sleep((int)(seconds * 100f));
				}
            catch (InterruptedException e) {
               // ignore
				}
			}
			animateThread = null;
		}
		if( blinking && Thread.currentThread() == blinkThread ) {
			while(blinkThread != null) {
				// Each blink flips md.blink, repaints edges only, and waits for paintComponent to
				// report the paint finished before sleeping.
				md.blink	= !md.blink;
				painted	= false;
				repaintEdge();
				waitPainted();

				try {
					Thread.sleep((int)(seconds * 100f));
				}
            catch (InterruptedException e) {
               // ignore
				}
			}
			blinkThread = null;
		}
		// Before the thread ends, one last repaint is requested and awaited.
		repaint();
		waitPainted();
	}

	/**
	 * Requests a repaint with md.paintNode set to false, then sets it back to true right after the
	 * request.
	 */
	public void repaintEdge()
	{
		md.paintNode = false;
		repaint();
		md.paintNode = true;
	}

	/**
	 * Sets the background to match the model and starts the animation and blink threads whose
	 * flags are set; nothing starts without a model.
	 */
	public void start()
	{
		if( md != null && md.backWhite ) {
			setBackground(Color.white);
		}
		else {
			setBackground(Color.black);
		}

		if( md != null) {
			if(animate) {
				animateThread = new Thread(this);
				animateThread.setPriority(Thread.MIN_PRIORITY);
				animateThread.start();
			}
			if(blinking) {
				blinkThread = new Thread(this);
				blinkThread.setPriority(Thread.MIN_PRIORITY);
				blinkThread.start();
			}
		}
	}

	/**
	 * Nulling the thread fields makes each running loop exit at its next check. The threads are
	 * not interrupted, so a thread may first finish its current sleep or paint wait.
	 */
	public void stop()
	{
      animateThread	= null;
      blinkThread		= null;
	}

	/**
	 * Paints straight over the component without the usual clear, and prints any exception instead
	 * of passing it on.
	 */
	public void update(Graphics g)
	{
		try
		{
			paintComponent(g);
		}
		catch(Exception e)
		{
         e.printStackTrace();
		}
	}

	/**
	 * Builds md.mat in this order: move the bounding-box centre to the origin, apply the view
	 * rotation, scale, then move to the panel centre. x uses zfac and y uses -zfac, so both axes
	 * share one factor and y grows upward on screen. Depth is scaled by 16*zfac/width and offset
	 * by 8. Example: width 400 and zfac 10.5 give a depth scale of 0.42.
	 */
	public void setMD()
	{
		md.mat.unit();
		md.mat.translate( -(md.xmin + md.xmax)/2f, -(md.ymin + md.ymax)/2f, -(md.zmin + md.zmax)/2f );
		md.mat.mult(amat);
		// need this in order get the xfac,yfac,zfac for the right aspect ratio
		adjustBB(getSize().width, getSize().height);
		md.mat.scale( zfac, -zfac, 16*zfac/getSize().width );
		md.mat.translate( getSize().width/2, getSize().height/2, 8);
		// Marks the model's transformed vertices as stale so they are recomputed from the new
		// matrix.
		md.transformed		= false;
	}
	
	/**
	 * Skips painting while there is no model or the panel has zero area. The back buffer is
	 * created lazily and filled with the background, then kept across paints, so the model draws
	 * over what is already there until something drops or clears the buffer.
	 */
	public void paintComponent(Graphics g)
	{
      if(md == null || getSize().width == 0 || getSize().height == 0) return;

		md.width = getSize().width;
		md.height = getSize().height;
		
		setMD();
		
		if( backBuffer == null )
		{
			backBuffer = null;
			backGC = null;
			backBuffer = createImage(md.width, md.height);
			backGC = backBuffer.getGraphics();
			if(md.backWhite) {
				backGC.setColor(Color.white);
			}
			else {
				backGC.setColor(Color.black);
			}
				
			backGC.fillRect(0, 0, md.width, md.height);
		}
		md.paint(backGC);
		
		g.drawImage(backBuffer, 0, 0, this);
		// Wakes any thread blocked in waitPainted.
		setPainted();
	}
	
	private synchronized void setPainted() {
		painted = true;
		notifyAll();
	}
	
	/**
	 * Blocks until a paint has finished, then resets the flag so the next wait needs a new paint.
	 * Interrupts and other exceptions from wait are ignored, and the loop keeps waiting.
	 */
	private synchronized void waitPainted() {
		while( !painted) {
			try {
				wait();
			} catch(Exception exception) {
			}
		}
		painted = false;
	}
	
	/**
	 * Holding Shift switches clicks to picking the points that define a clipping plane.
	 */
	public void shiftKeyDown()
	{
		md.clipping = true;
		forward = false;
	}

	/**
	 * On Shift release, builds an integer plane A*x + B*y + C*z = D through the picked points once
	 * at least as many points are picked as the space has dimensions (up to 3); otherwise the
	 * picks are kept for the next release. The constant is the determinant of the point matrix,
	 * and the coefficients are row sums of the matrix from Computing.int_inverse. The result is
	 * reduced by the gcd and given a non-negative coefficient sum.
	 */
	public void shiftKeyUp()
	{
		forward = true;
		if( md.clipping ) {
			// The method returns when fewer points have been picked than the space has
			// dimensions.
			if(md.nclip < 1) {
				return;
			}
			if( md.getSpaceDimension() > 1 )
			{
				if(md.nclip < 2) {
					return;
				}
				if(md.getSpaceDimension() > 2 && md.nclip < 3) {
					return;
				}
			}

			// Row i holds the coordinates of picked point i; the cases fall through, so rows 0 to
			// nclip-1 are filled.
			int M[][] =new int[3][3];
			switch( md.nclip ) {
			case 3:
				M[2][0] = md.s_s.set[md.clippingNodes[2]].x;
				M[2][1] = md.s_s.set[md.clippingNodes[2]].y;
				M[2][2] = md.s_s.set[md.clippingNodes[2]].z;
			case 2:
				M[1][0] = md.s_s.set[md.clippingNodes[1]].x;
				M[1][1] = md.s_s.set[md.clippingNodes[1]].y;
				M[1][2] = md.s_s.set[md.clippingNodes[1]].z;
			case 1:
				M[0][0] = md.s_s.set[md.clippingNodes[0]].x;
				M[0][1] = md.s_s.set[md.clippingNodes[0]].y;
				M[0][2] = md.s_s.set[md.clippingNodes[0]].z;
				break; // case statement
			}
			int d = Computing.det( md.nclip, M);
			// A zero determinant, for example from points (1,1) and (2,2) in a 2-D space, yields
			// no plane: the picks are discarded with a message, but clipping mode stays on.
			if( d != 0 ) {
				md.plane_D = d;
				int MM[][] = Computing.int_inverse( md.nclip, M);

				switch( md.nclip ) {
				case 1:
					md.plane_A = MM[0][0];
					md.plane_B = 0;
					md.plane_C = 0;
					break;
				case 2:
					md.plane_A = MM[0][0] + MM[0][1];
					md.plane_B = MM[1][0] + MM[1][1];
					md.plane_C = 0;
					break;
				case 3:
					md.plane_A = MM[0][0] + MM[0][1] + MM[0][2];
					md.plane_B = MM[1][0] + MM[1][1] + MM[1][2];
					md.plane_C = MM[2][0] + MM[2][1] + MM[2][2];
					break; // case statement
				}
				int p[] = new int[md.nclip + 1];

				switch( md.nclip ) {
				case 3:
					p[2] = md.plane_C;
				case 2:
					p[1] = md.plane_B;
				case 1:
					p[0] = md.plane_A;
					break; // case statement
				}
				p[md.nclip] = md.plane_D;

				// Example: A=2, B=2, D=6 from two points give gcd 2 and the plane x + y = 3. The
				// check below negates all four values when A+B+C is negative, so -1,-1,0,-3
				// becomes 1,1,0,3.
				int g = Computing.gcd(p);
				if( Math.abs(g) > 1 ) {
					md.plane_A /= g;
					if (md.nclip > 1) {
						md.plane_B /= g;
					}
					if (md.nclip > 2) {
						md.plane_C /= g;
					}
					md.plane_D /= g;
				}
				if( md.plane_A + md.plane_B + md.plane_C < 0 ) {
					md.plane_A = -md.plane_A;
					md.plane_B = -md.plane_B;
					md.plane_C = -md.plane_C;
					md.plane_D = -md.plane_D;
				}
				// On success the picks are cleared, and clipping mode ends until Shift is pressed
				// again.
				repaintall();
				md.nclip = 0;
				md.currentNode	= -1;
				md.clipping		= false;
			}
			else {
				System.out.println("Select Again");
				md.nclip			= 0;
				md.currentNode	= -1;
			}
		}
	}

	/**
	 * Dispatches a left press. Within 5 pixels of the axis origin (when bounds are drawn) it
	 * starts an axis drag; in clipping mode it picks a plane point; on a node it starts a space
	 * drag and shows that iteration; on empty space it prepares a rotation drag or a click. Axis
	 * and space drags record their undo edit before anything moves, so the edit holds the starting
	 * position.
	 */
	public void pressLeftMouse(int x, int y)
	{
      if( md.drawBounds && Math.abs(x - md.xOrig) < 5 && Math.abs(y - md.yOrig) < 5 )
      {
         undoable.addEdit(MoveAxis(md.xOrig, md.yOrig));
         if(frame != null) {
            frame.update_undo_info();
         }

         toggle     = false;
         axisMoving = true;
      }
      else if(md.clipping)
      {
         md.clickNode(x, y);
         if(md.currentNode == -1) {
            return;
         }

         String lbl = "";
         switch( md.getSpaceDimension() ) {
         case 1:
            lbl = "" + md.s_s.set[md.currentNode].x;
            break;
         case 2:
            lbl = "("+md.s_s.set[md.currentNode].x+","+ md.s_s.set[md.currentNode].y +")";
            break;
         case 3:
            lbl = "("+ md.s_s.set[md.currentNode].x +","+ md.s_s.set[md.currentNode].y +","+ md.s_s.set[md.currentNode].z +")";
            break;
         }
         // At most three distinct nodes are kept; a node that is already picked is ignored.
         if(md.nclip == 0) {
            md.clippingNodes[md.nclip++] = md.currentNode;
            if(md.statusRange != null) {
               md.statusRange.setText("Plane defining by: " + lbl);
            }
         }
         else if(md.nclip < 3) {
            int i;
            for(i = 0;i < md.nclip; i++)
            {
               if(md.currentNode == md.clippingNodes[i]) // duplicated
               {
                  break;
               }
            }
            if(i == md.nclip) {
               md.clippingNodes[md.nclip++] = md.currentNode;
               md.statusRange.setText( md.statusRange.getText() +lbl);
            }
         }

         repaintall();
      }
      else
      {
         md.clickNode(x, y);
         if(md.currentNode != -1) {
            int i;
            // Finds the iteration whose transformed outer, middle and inner indices map to the
            // clicked node; the first match wins.
            for( i = 0; i < md.i_s.cnt; i++ )
            {
               int node = md.findTransformedNode(
                     md.i_s.set[i].idx[md.l_s.outer],
                     md.i_s.set[i].idx[md.l_s.middle],
                     md.i_s.set[i].idx[md.l_s.inner]);
               if (node == md.currentNode ) {
                  break;
               }
            }
            // If no iteration matches, i equals cnt here and no statement is shown.
            if( i == md.i_s.cnt ) {
               System.out.println( "Warning: non-existing index" );
            }

            // it is null when nothing matched, and then the statement text is left unchanged.
            Iteration it = i < md.i_s.cnt ? md.i_s.set[i] : null;
            Statement st = null;
            if( md.i_s.stmts != null && it != null ) {
               st = md.i_s.stmts.findStatement( it.getStatementIndex() );
            }
            int i1 = md.s_s.set[md.currentNode].x;
            int i2 = md.s_s.set[md.currentNode].y;
            int i3 = md.s_s.set[md.currentNode].z;
            String lbl = "";
            switch( md.getSpaceDimension() ) {
            case 1:
               lbl = "" + i1;
               break;
            case 2:
               lbl ="(" + i1 +","+ i2 +")";
               break;
            case 3:
               lbl ="(" + i1 +","+ i2 +","+ i3 +")";
               break;
            }
            lbl = "Iteration selected: " + lbl;
            if( st != null ) {
               md.statusExecution.setText( st.code );
            }
            md.statusRange.setForeground( Color.black );
            md.statusRange.setText( lbl );

            toggle = false;
            spaceMoving = true;

            // The node's screen position from tvert (three entries per node) becomes the reference
            // that dragMouse subtracts from the pointer.
            xOld = md.tvert[ 3*md.currentNode + 0];
            yOld = md.tvert[ 3*md.currentNode + 1];
            undoable.addEdit(MoveSpace(md.xSpace, md.ySpace));
            if(frame != null) {
               frame.update_undo_info();
            }
         }
         else {
            // No node was hit, so the point is remembered for rotation and the press is marked as
            // a possible click.
            prevx = x;
            prevy = y;
            toggle = true;
         }
      }
      repaintall();
	}

	public void releaseLeftMouse(int x, int y)
	{
		// In 3-D clipping mode a release over a node also adds a pick, so pressing on one node and
		// releasing on another picks two. Otherwise, a release that followed no drag (toggle still
		// set) handles a click on empty space, an edge or a node, and a release after an axis or
		// space drag ends that drag.
		if(md.clipping && md.getSpaceDimension() == 3 ) {
			md.clickNode(x, y);
			if(md.currentNode == -1) {
				return;
			}

			String lbl ="("+ md.s_s.set[md.currentNode].x +","+ md.s_s.set[md.currentNode].y +","+ md.s_s.set[md.currentNode].z +")";
			if(md.nclip == 0) {
				md.clippingNodes[md.nclip++] = md.currentNode;
				md.statusRange.setText("Plane defining by: " + lbl);
			}
			else if(md.nclip < 3) {
				int i;
				for(i = 0; i < md.nclip; i++) {
					if(md.currentNode == md.clippingNodes[i]) { // duplicated
						break;
					}
				}
				if(i == md.nclip) {
					md.clippingNodes[md.nclip++] = md.currentNode;
					md.statusRange.setText( md.statusRange.getText() + lbl );
				}
			}
			repaintall();
			return;
		}
		if( toggle ) {
			md.clickNode(x,y);
			painted = false;
			if( md.currentNode == -1) {
				md.clickEdge(x,y);
				if( md.currentEdge == -1 ) {
					// The execution edit is recorded before the step, so undo returns to the
					// current time step.
					undoable.addEdit(Execution());
					if(frame != null) {
						frame.update_undo_info();
					}
					// Each mode advances its own counter and wraps through -1. Example for mode 0
					// with maxlev 4: curLev goes 0, 1, 2, 3, -1, 0.
					switch(md.ExecutionMode) {
					case 0:
						if( md.s_s.curLev == md.s_s.maxlev-1 ) {
							md.s_s.curLev = -1;
						}
                  else {
							md.s_s.curLev++;
						}
						if( md.s_s.curLev == 0 ) {
							repaintall();
						}
                  else {
							repaint();
						}
						break;
					case 1:
						// Mode 1 moves to the next node for which md.inSpace holds, or to -1 past
						// the end.
						md.currentSeqNode = md.currentSeqNode+1;
						while( md.currentSeqNode < md.s_s.cnt ) {
							if( md.inSpace(md.currentSeqNode) ) {
								break;
							}
							md.currentSeqNode = md.currentSeqNode+1;
						}
						if( md. currentSeqNode >= md.s_s.cnt ) {
							md.currentSeqNode = -1;
						}
						repaint();
						break;
					case 2:
						if( md.s_s.curTask >= md.s_s.maxTask-1 ) {
							md.s_s.curTask = -1;
						}
                  else {
							md.s_s.curTask++;
						}
						if( md.s_s.curTask == 0 ) {
							repaintall();
						}
                  else {
							repaint();
						}
						break;						
					case 3:
						// Mode 3 sweeps the plane constant D over the values A*i+B*j+C*k takes in
						// the loop box, wrapping to the minimum after the maximum. Example: A=1,
						// B=-1, C=0, outer 0..3 and middle 0..2 give minPlane -2 and maxPlane 3;
						// at D=3 the clamped D+1 stays 3, so D wraps to -2.
						if( md.planeDefined() ) {
							int maxPlane =	Math.max(0,md.plane_A) * md.outer.up
                                 + Math.min(0,md.plane_A) * md.outer.low
                                 + Math.max(0,md.plane_B) * md.middle.up
                                 + Math.min(0,md.plane_B) * md.middle.low
                                 + Math.max(0,md.plane_C) * md.inner.up
                                 + Math.min(0,md.plane_C) * md.inner.low;
							int minPlane=	 Math.max(0,md.plane_A) * md.outer.low
                                 + Math.min(0,md.plane_A) * md.outer.up
                                 + Math.max(0,md.plane_B) * md.middle.low
                                 + Math.min(0,md.plane_B) * md.middle.up
                                 + Math.max(0,md.plane_C) * md.inner.low
                                 + Math.min(0,md.plane_C) * md.inner.up;

							int oldD = md.plane_D;
							md.plane_D = Math.max( minPlane, Math.min( md.plane_D+1, maxPlane ) );
							if( oldD == md.plane_D ) {
								md.plane_D = minPlane;
							}
						}
						break;
					case 4:
						if( md.currentPartition >= md.s_s.maxPart-1 ) {
							md.currentPartition = -1;
						}
                  else {
							md.currentPartition++;
						}
						if( md.currentPartition == 0 ) {
							repaintall();
						}
                  else {
							repaint();
						}
						break;
					default:
					}
					md.reportExecution();
				}
            else {
					// A click on an edge shows its kind (type 0 flow, 1 anti, anything else
					// output) and its endpoints, coloured by type.
					int from, to, type;

					from = md.e_s.set[md.currentEdge].from;
					to = md.e_s.set[md.currentEdge].to;
					type = md.e_s.set[md.currentEdge].type;
					String lbl = type == 0 ? "flow" : type == 1 ? "anti" : "output";
					switch( md.getSpaceDimension() ) {
					case 1:
						lbl += md.s_s.set[from].x;
						break;
					case 2:
						lbl += "("+ md.s_s.set[from].x +","+ md.s_s.set[from].y +")";
						break;
					case 3:
						lbl += "("+ md.s_s.set[from].x +","+ md.s_s.set[from].y +","+ md.s_s.set[from].z +")";
						break;
					}
					lbl += "->";
					switch( md.getSpaceDimension() ) {
					case 1:
						lbl += md.s_s.set[to].x;
						break;
					case 2:
						lbl += "("+ md.s_s.set[to].x +","+ md.s_s.set[to].y +")";
						break;
					case 3:
						lbl += "("+ md.s_s.set[to].x +","+ md.s_s.set[to].y +","+ md.s_s.set[to].z +")";
						break;
					}
					md.statusRange.setText( lbl );

					Color arcColor;
					switch( type ) {
					case 0:
						arcColor = Colors.arcColor1;
						break;
					case 1:
						arcColor = Colors.arcColor2;
						break;
					case 2:
						arcColor = Colors.arcColor3;
						break;
					default:
						if( md.backWhite ) {
							arcColor = Color.black;
						}
                  else {
							arcColor = Color.white;
						}
					}
					md.statusRange.setForeground( arcColor );
					repaint();
				}
			}
         else {
				String lbl="";
				switch( md.getSpaceDimension() ) {
				case 1:
					lbl = ""+ md.s_s.set[md.currentNode].x ;
					break;
				case 2:
					lbl ="("+ md.s_s.set[md.currentNode].x +","+ md.s_s.set[md.currentNode].y +")";
					break;
				case 3:
					lbl ="("+ md.s_s.set[md.currentNode].x +","+ md.s_s.set[md.currentNode].y +","+ md.s_s.set[md.currentNode].z +")";
					break;
				}
				md.statusRange.setText( lbl );
				repaintall();
			}
		}
		else if( md.drawBounds && axisMoving )
		{
			toggle			= true;
			axisMoving	= false;
		}
		else if( spaceMoving )
		{
			toggle			= true;
			// The drag offset is folded into the stored space position and then reset, so the next
			// drag starts from the new place.
			md.xSpace		= md.xSpace + md.xIncSpace;
			md.ySpace		= md.ySpace + md.yIncSpace;
			md.xIncSpace	= 0;
			md.yIncSpace	= 0;
			spaceMoving = false;
		}
		repaintall();
	}

   /**
    * Handles a drag according to the gesture: it moves the axis origin to the pointer, offsets the
    * space from the grabbed node's starting position, or otherwise rotates the view. Any drag
    * clears toggle, so the release is not taken as a click. Nothing happens while a popup menu
    * reference is held.
    */
   public void dragMouse(int x, int y)
   {
      if(pm != null) return;
      
      if(md.drawBounds && axisMoving)
      {
         md.xOrig    = x;
         md.yOrig    = y;
         toggle      = false;
         repaintall();
      }
      else if(spaceMoving)
      {
         md.xIncSpace	= x - xOld;
         md.yIncSpace	= y - yOld;
         toggle			= false;
         repaintall();
      }
      else
      {
         float   xtheta, ytheta;

         // Vertical movement across a full panel width is 360 degrees about x, and horizontal
         // movement across a full height is 360 degrees about y. Example: on a 400-pixel-wide
         // panel, moving up 10 pixels gives xtheta = 10*0.9 = 9.
         xtheta = (float)( prevy - y)*(360f/getSize().width);
         ytheta = (float)( x - prevx)*(360f/getSize().height);

         // Each drag step records its own rotation edit, so undo steps back one drag increment at
         // a time.
         undoable.addEdit( MouseRotateAngle( xtheta, ytheta, 0));
         if(frame != null) {
            frame.update_undo_info();
         }

         // mouse_rotate has already asked for a repaint; this extra full repaint runs only when
         // the last paint has finished, and it marks a paint as pending.
         if(painted) {
            painted = false;
            repaintall();
         }
         prevx = x;
         prevy = y;
         toggle = false;
      }
   }

   /**
    * Undo history shared by every gesture and by the animation thread.
    */
   public Undoable undoable = new Undoable(this);
   
   /**
    * Rebuilds one edit from a stream. A leading tag string, matching the className each edit class
    * sets, selects the class whose stream constructor reads the rest; unknown tags fall back to
    * the base edit class.
    */
   public UndoableEdit readUndo( ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      String  className = (String)in.readObject();
      UndoableEdit edit = null;

      if( className.equals("Rotate") ) {
         edit = new RotateUndo( in );
      }
      else if( className.equals("Execution") ) {
         edit = new ExecutionUndo( in );
      }
      else if( className.equals("ChangeState") ) {
         edit = new ChangeStateUndo( in );
      }
      else if( className.equals("MoveAxis") ) {
         edit = new MoveAxisUndo( in );
      }
      else if( className.equals("MoveSpace") ) {
         edit = new MoveSpaceUndo( in );
      }
      else {
         edit = new AbstractUndoableEdit(in);
      }
      return edit;
   }


   /**
    * Snapshots the whole canvas state under the given action name before the caller changes it.
    */
   public UndoableEdit ChangeState( String action ) {
      return new ChangeStateUndo( action );
   }

   /** Undo Property class for state change.
    * 
    *  This class is used to save and restore the canvas state information.
    *
    */
   class ChangeStateUndo extends AbstractUndoableEdit
   {
      private static final long serialVersionUID = 1L;
      /**
       * state holds the snapshot taken when the edit was made. Undo and redo each swap it with a
       * fresh snapshot of the canvas, so the same code moves in either direction.
       */
      State    state;
      State    t_state;

      public String getPresentationName() {
         return action;
      }

      /**
       * action is set in the constructor body, which runs after the field initializer's default
       * has been applied.
       */
      protected ChangeStateUndo( String action )
      {
         this.action = action;
         className   = "ChangeState";
         state       = new State( CanvasIter3D.this );
      }

      /**
       * The snapshot object is built first so readObject can fill it from the stream; read errors
       * are printed and leave the freshly taken snapshot in place.
       */
      public ChangeStateUndo( ObjectInputStream in )
      {
         className = "ChangeState";
         state     = new State( CanvasIter3D.this );
         try {
            readObject( in );
         }
         catch(Exception exp) {
            exp.printStackTrace();
         }
      }
      
      public void undo() throws CannotUndoException
      {
         super.undo();
         try {
            synchronized(CanvasIter3D.this) {
               State g = new State(CanvasIter3D.this);
               state.restoreState(CanvasIter3D.this);
               state = g;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotUndoException();
         }
      }

      public void redo() throws CannotRedoException
      {
         super.redo();
         try {
            synchronized(CanvasIter3D.this) {
               State g = new State(CanvasIter3D.this);
               state.restoreState(CanvasIter3D.this);
               state = g;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotRedoException();
         }
      }
      
      protected String  action = "State Change";

      /**
       * Writes the action after the base data and before the state, the order readObject expects.
       */
      protected void writeObject( ObjectOutputStream out ) throws IOException  {
         super.writeObject(out);
         out.writeObject( action );
         state.writeObject( out );
      }
      
      protected void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException  {
         try {
            action = (String)in.readObject();
            state.readObject( in );
         }
         catch(Exception e) {
            e.printStackTrace();
         }
      }
   }

   public UndoableEdit Execution() {
      return new ExecutionUndo();
   }

   int getExecutionMode() {
      return md.ExecutionMode;
   }
   
   /**
    * Maps the current position in the active execution mode to one integer. Mode 3 measures D from
    * the smallest value the plane reaches over the loop box, so with minPlane -2 and D=1 the time
    * step is 3. Unknown modes give -1.
    */
   int getCurrentExecutionTime() {
      int timeStep = -1;

      switch(getExecutionMode()) {
      case 0:
         timeStep = md.s_s.curLev;
         break;
      case 1:
         timeStep = md.currentSeqNode;
         break;
      case 2:
         timeStep = md.s_s.curTask;
         break;
      case 3:
         {
            int minPlane =	 Math.max(0,md.plane_A) * md.outer.low
                             + Math.min(0,md.plane_A) * md.outer.up
                             + Math.max(0,md.plane_B) * md.middle.low
                             + Math.min(0,md.plane_B) * md.middle.up
                             + Math.max(0,md.plane_C) * md.inner.low
                             + Math.min(0,md.plane_C) * md.inner.up;
            timeStep = md.plane_D - minPlane;
         }
         break;
      case 4:
         timeStep = md.currentPartition;
         break;
      default:
      }
      return timeStep;
   }

   /**
    * Inverse of getCurrentExecutionTime for the active mode: a time of -1 is stored as 0, and in
    * mode 3 D becomes minPlane + t.
    */
   void setExecutionTime( int t ) {
      if(t == -1) t = 0;
      switch( getExecutionMode() ) {
      case 0:
         md.s_s.curLev = t;
         break;
      case 1:
         md.currentSeqNode = t;
         break;
      case 2:
         md.s_s.curTask = t;
         break;
      case 3:
         {
            int minPlane =	 Math.max(0,md.plane_A) * md.outer.low
                             + Math.min(0,md.plane_A) * md.outer.up
                             + Math.max(0,md.plane_B) * md.middle.low
                             + Math.min(0,md.plane_B) * md.middle.up
                             + Math.max(0,md.plane_C) * md.inner.low
                             + Math.min(0,md.plane_C) * md.inner.up;
            md.plane_D = minPlane + t;
         }
         break;
      case 4:
         md.currentPartition = t;
         break;
      default:
      }
   }

   /**
    * Records the execution time step. Undo and redo both swap it with the current step through
    * restoreState, then refresh the drawing and the execution report.
    */
   class ExecutionUndo extends AbstractUndoableEdit
   {
      private static final long serialVersionUID = 1L;
      protected int timeStep;
      protected int t_timeStep;

      public String getPresentationName() {
         return "Execution";
      }

      protected ExecutionUndo()
      {
         className      = "Execution";
         copyState();
      }

      public ExecutionUndo( ObjectInputStream in )
      {
         className = "Execution";
         try {
            readObject( in );
         }
         catch(Exception exp) {
            exp.printStackTrace();
         }
      }

      public void undo() throws CannotUndoException
      {
         super.undo();
         try {
            synchronized(CanvasIter3D.this) {
               restoreState();
               CanvasIter3D.this.repaintall();
               CanvasIter3D.this.md.reportExecution();
            }
         }
         catch(Exception ex) {
            throw new CannotUndoException();
         }
      }

      public void redo() throws CannotRedoException
      {
         super.redo();
         try {
            synchronized(CanvasIter3D.this) {
               restoreState();
               CanvasIter3D.this.repaintall();
               CanvasIter3D.this.md.reportExecution();
            }
         }
         catch(Exception ex) {
            throw new CannotRedoException();
         }
     }

     void copyState() {
        timeStep = CanvasIter3D.this.getCurrentExecutionTime();
     }

     /**
      * Swaps the values: the current step is saved before the stored one is applied, then becomes
      * the stored value for the opposite direction.
      */
     void restoreState() {
        t_timeStep = CanvasIter3D.this.getCurrentExecutionTime();
        CanvasIter3D.this.setExecutionTime(timeStep);
        timeStep = t_timeStep;
     }

     protected void writeObject( ObjectOutputStream out ) throws IOException
     {
         super.writeObject(out);
         // Stored as a boxed Integer, which readObject casts back.
         out.writeObject(new Integer( timeStep ));
     }

     protected void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
     {
        try {
           timeStep       = ((Integer)in.readObject()).intValue();
        }
        catch(Exception e) {
           e.printStackTrace();
        }
     }
   }

   public UndoableEdit MoveAxis( int x, int y ) {
      return new MoveAxisUndo( x,y );
   }

   /**
    * Holds an axis-origin position; undo and redo swap it with the model's current xOrig and
    * yOrig.
    */
   class MoveAxisUndo extends AbstractUndoableEdit
   {
      private static final long  serialVersionUID = 1L;
      protected int x;
      protected int y;

      public String getPresentationName() {
         return "Axis Movement";
      }

      protected MoveAxisUndo(int x, int y)
      {
         className   = "MoveAxis";
         this.x      = x;
         this.y      = y;
      }

      public MoveAxisUndo( ObjectInputStream in )
      {
         className = "MoveAxis";
         try {
            readObject( in );
         }
         catch(Exception exp) {
            exp.printStackTrace();
         }
      }

      public void undo() throws CannotUndoException
      {
         super.undo();
         try {
            synchronized(CanvasIter3D.this) {
               int tx = CanvasIter3D.this.md.xOrig;
               int ty = CanvasIter3D.this.md.yOrig;
               CanvasIter3D.this.md.xOrig = x;
               CanvasIter3D.this.md.yOrig = y;
               x = tx;
               y = ty;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotUndoException();
         }
      }

      public void redo() throws CannotRedoException
      {
         super.redo();
         try {
            synchronized(CanvasIter3D.this) {
               int tx = CanvasIter3D.this.md.xOrig;
               int ty = CanvasIter3D.this.md.yOrig;
               CanvasIter3D.this.md.xOrig = x;
               CanvasIter3D.this.md.yOrig = y;
               x = tx;
               y = ty;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotRedoException();
         }
      }

      protected void writeObject( ObjectOutputStream out ) throws IOException
      {
         super.writeObject(out);
         out.writeObject(new Integer(x));
         out.writeObject(new Integer(y));
      }

      protected void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
      {
         try {
            x = ((Integer)in.readObject()).intValue();
            y = ((Integer)in.readObject()).intValue();
         }
         catch(Exception e) {
            e.printStackTrace();
         }
      }
   }

   public UndoableEdit MoveSpace( int x, int y ) {
      return new MoveSpaceUndo( x,y );
   }
   
   /**
    * Performs the same swap as MoveAxisUndo, applied to the model's xSpace and ySpace.
    */
   class MoveSpaceUndo extends AbstractUndoableEdit
   {
      private static final long serialVersionUID = 1L;
      protected int  x;
      protected int  y;

      public String getPresentationName() {
         return "Iteration Space Movement";
      }

      protected MoveSpaceUndo(int x, int y )
      {
         className = "MoveSpace";
         this.x = x;
         this.y = y;
      }

      public MoveSpaceUndo( ObjectInputStream in )
      {
         className = "MoveSpace";
         try {
            readObject( in );
         }
         catch(Exception exp) {
            exp.printStackTrace();
         }
      }

      public void undo() throws CannotUndoException
      {
         super.undo();
         try {
            synchronized(CanvasIter3D.this) {
               int tx = CanvasIter3D.this.md.xSpace;
               int ty = CanvasIter3D.this.md.ySpace;
               CanvasIter3D.this.md.xSpace = x;
               CanvasIter3D.this.md.ySpace = y;
               x = tx;
               y = ty;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotUndoException();
         }
      }

      public void redo() throws CannotRedoException
      {
         super.redo();
         try {
            synchronized(CanvasIter3D.this) {
               int tx = CanvasIter3D.this.md.xSpace;
               int ty = CanvasIter3D.this.md.ySpace;
               CanvasIter3D.this.md.xSpace = x;
               CanvasIter3D.this.md.ySpace = y;
               x = tx;
               y = ty;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotRedoException();
         }
      }

      protected void writeObject( ObjectOutputStream out ) throws IOException
      {
         super.writeObject(out);
         out.writeObject(new Integer(x));
         out.writeObject(new Integer(y));
      }

      protected void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException  {
         try {
            x = ((Integer)in.readObject()).intValue();
            y = ((Integer)in.readObject()).intValue();
         }
         catch(Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Applies the nonzero angle deltas to amat about x, then y, then z, and redraws.
    */
   public void mouse_rotate(float dx, float dy, float dz)
   {
      if( dx != 0 ) {
         amat.xrot( dx );
      }
      if( dy != 0 ) {
         amat.yrot( dy );
      }
      if( dz != 0 ) {
         amat.zrot( dz );
      }
      repaintall();
   }

   /**
    * Builds the delta rotation from the identity, then multiplies it by the saved previous matrix,
    * so the composition order is the reverse of mouse_rotate's in-place rotations.
    */
   public void space_rotate(float dx, float dy, float dz)
   {
      matrix3d m = new matrix3d(amat);
      amat.unit();
      if(dx != 0) {
         amat.xrot(dx);
      }
      if(dy != 0) {
         amat.yrot(dy);
      }
      if(dz != 0) {
         amat.zrot(dz);
      }
      amat.mult(m);
      repaintall();
   }

   public UndoableEdit MouseRotateAngle(float dx, float dy, float dz)
   {
      // The edit is created before rotating, so it holds the pre-rotation matrix for undo.
      UndoableEdit e = new RotateUndo();
      mouse_rotate( dx, dy, dz );
      return e;
   }

   public UndoableEdit SpaceRotateAngle(float dx, float dy, float dz)
   {
      UndoableEdit e = new RotateUndo();
      space_rotate( dx, dy, dz );
      return e;
   }

   /**
    * Holds a view rotation matrix; undo and redo replace amat with the stored matrix and keep a
    * copy of the old amat for the opposite direction.
    */
   class RotateUndo extends AbstractUndoableEdit
   {
      private static final long serialVersionUID = 1L;
      protected matrix3d mat;
      protected matrix3d t_mat;

      public String getPresentationName() {
         return "Rotation";
      }

      protected RotateUndo()
      {
         className = "Rotate";
         mat = new matrix3d( amat );
      }

      public RotateUndo( ObjectInputStream in )
      {
         className = "Rotate";
         try {
            readObject( in );
         }
         catch(Exception exp) {
            exp.printStackTrace();
         }
      }
      
      public void undo() throws CannotUndoException
      {
         super.undo();
         try {
            synchronized(CanvasIter3D.this) {
               t_mat     = new matrix3d( amat );
               amat		 = mat;
               mat		 = t_mat;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotUndoException();
         }
      }

      public void redo() throws CannotRedoException
      {
         super.redo();
         try {
            synchronized(CanvasIter3D.this) {
               t_mat     = new matrix3d( amat );
               amat		 = mat;
               mat		 = t_mat;
               CanvasIter3D.this.repaintall();
            }
         }
         catch(Exception ex) {
            throw new CannotRedoException();
         }
      }
            
      
      protected void writeObject( ObjectOutputStream out ) throws IOException
      {
         super.writeObject(out);
         mat.writeObject(out);
      }
      
      /**
       * Reads the matrix as one serialized object; a failure is printed and leaves mat null.
       */
      protected void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException  {
         try {
            mat = (matrix3d)in.readObject( );
         }
         catch(Exception e) {
            System.out.println( "RotateUndo:readObject" );
            e.printStackTrace();
         }
      }
   }
}

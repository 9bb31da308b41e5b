/*
 * Holds the iteration space of a loop nest whose outer, middle and inner loops give the three
 * coordinates of each node: loop bounds in l_s, iterations with their index vectors in i_s, memory
 * references in m_s, one space node per iteration in s_s and dependence edges between nodes in
 * e_s. readFile, readGraph and readXMLGraph (through the SAX callbacks this class implements) fill
 * these collections, after which bounds, normalised vertices in vert, edges, and then dataflow
 * levels, DOALL tasks and partitions are derived in that order. A transform held in trans can
 * remap the nodes, and UT keeps it only when every dependence still maps onto an edge. Painting to
 * AWT Graphics or PostScript projects vert through mat into tvert and draws the plane, edges,
 * axes, grid and depth-sorted nodes according to ExecutionMode. The fields outer, middle and inner
 * alias entries of l_s and must be re-bound whenever l_s is replaced.
 */
package isv.model;

import isv.controller.FPTStyle;
import isv.controller.ISV;
import isv.util.PostScript;
import isv.view.Colors;
import isv.view.XYZNode;
import isv.view.matrix3d;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Point;
import java.awt.Polygon;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Implements the SAX1 DocumentHandler so readXMLGraph can hand this object to the parser; all
 * state sits in public fields shared by the reading, execution and painting methods.
 */
public class IterationSpace implements DocumentHandler {
    public FPTStyle fpt_style = null;
    public String cfg = null;
    public LoopNests l_s = null; /* loop nests */
    public MemoryElements m_s = null; /* memory elements */
    public Edges e_s = null; /* edges */
    public SpaceNodes s_s = null; /* nodes */

    /**
     * Iterations as read, each with a key and an idx array indexed by loop number; s_s is built
     * from them in order.
     */
    public Iterations i_s = null;

    /**
     * Used only by paint, to clear the background when repaintall is set.
     */
    public int width; /* panel size */
    public int height;
    /**
     * outer, middle and inner alias the l_s entries chosen as outer, middle and inner; their low
     * and up are changed in place by setSpace, resetBoundaries and resetSpace, and they must be
     * re-bound whenever l_s is replaced.
     */
    public LoopNest outer = null; /* outer loop */
    public LoopNest inner = null; /* inner loop */
    public LoopNest middle = null; /* middle loop */
    /**
     * Any of the four labels may be null; readFile, UT, resetPlane and reportExecution skip their
     * writes when the label they check is null.
     */
    public Label statusAngle; /* label for angle status */
    public Label statusExecution; /* label for execution status */
    public Label statusPlane; /* label for plane equation */
    public Label statusRange; /* label for index ranges */
    /**
     * Base node size: paint uses radius sphereSize*(grey+1) >> 5 with grey in 0..30, so 15 gives
     * radii from 0 to 14, and edge ends are trimmed by at most sphereSize/2.
     */
    public int sphereSize = 15;
    /**
     * Plane A x + B y + C z = D over node coordinates; A, B and C all zero means no plane is
     * defined.
     */
    public int plane_A; /* plane coefficients */
    public int plane_B;
    public int plane_C;
    public int plane_D;

    public boolean repaintall = false; /* if true clear background for repaint */
    public boolean paintNode = true; /* paint node or not */
    public boolean paintColor = false; /* paint color or not */
    public boolean paintLabel = true; /* paint label or not */
    public boolean backWhite = true; /* white background if true */
    public int ExecutionMode = 0; /* execution mode */
    /*
   * 0: execution by dataflow
   * 1: sequential execution
   * 2: execution by parallelism
   * 3: execution by plane
   * 4: LPGS
   */
    public int currentSeqNode = -1; /* the iteration that has completed its
                                     * sequential execution */
    public int currentPartition = -1;
    /**
     * Node count used as the sequential time; speedups divide it by maxlev or maxTask.
     */
    public int maxSeqNode = 0;
    /**
     * One node style per dataflow level or per task, built by allocXYZNodes and indexed by a
     * node's lev or task.
     */
    public XYZNode[] executionXYZNodes;
    /**
     * vert holds three floats per node at index node*3, each in [-1, 1); tvert holds their
     * projection plus padding, in the same layout.
     */
    public float[] vert; /* coordinates of vertices */
    public int[] tvert; /* transformed coordinates of vertices */
    /**
     * How many coordinates findNode and findTransformedNode compare; selectSpace sets it.
     */
    public int numloops = 3; /* number of loops */
    /**
     * Four points: the axis origin at 0..2 and the ends of the outer, middle and inner axes at
     * 3..5, 6..8 and 9..11.
     */
    public float[] axisVert = new float[12]; /* axis coordinates */
    public int[] axisTVert = new int[12]; /* transformed axis coordinates */
    /**
     * Screen point the axis origin is moved to when no node is current.
     */
    public int xOrig = 50; /* x origin of coordinates */
    public int yOrig = 100; /* y origin of coordinates */
    public int xSpace = 0; /* padding of coordinates */
    public int ySpace = 0; /* padding of coordinates */
    public int xIncSpace = 0; /* padding of coordinates */
    public int yIncSpace = 0; /* padding of coordinates */
    /**
     * Node drawing order as vertex offsets (node*3), sorted by depth and kept between paints.
     */
    public int[] ZsortMap;
    /**
     * Vertices in use and capacity of vert, both counted in vertices rather than floats.
     */
    public int nvert;
    public int maxvert;
    public static final Color boundColor = Color.blue;
    /* color to paint axis and bounding box */
    public boolean drawBounds = false; /* bounding box of each local space */
    public boolean drawGrid = false; /* mesh lines for each local space */
    public boolean blink = true; /* blink illegal dependencies */
    /**
     * Set by verifyDOALL: true when no counted edge breaks the current DOALL pattern.
     */
    public boolean validParallelization = true;
    /**
     * While true, inSpace also requires a node to lie on the plane.
     */
    public boolean projecting = false; /* projecting or not */
    public boolean curve = true; /* curving arcs if true */
    public boolean clipping = false; /* clipping nodes if true */
    /**
     * Up to three nodes, of which only the first nclip are compared by isClippingNode.
     */
    public int[] clippingNodes = new int[3]; /* nodes for clipping */
    public int nclip = 0; /* number of clipping nodes */
    /**
     * Node styles built by setupXYZNode; they stay null until that runs with a frame.
     */
    public XYZNode defaultXYZNode; /* default XYZ node */
    public XYZNode currentDataflowTaskXYZNode; /* current task XYZ node */
    public XYZNode currentXYZNode; /* current XYZ node */
    public XYZNode currentLoopTaskXYZNode; /* current task XYZ node */
    public XYZNode differentLoopTaskXYZNode; /* different task XYZ node */
    public XYZNode currentPlaneXYZNode; /* current plane XYZNode */
    public XYZNode currentPartXYZNode; /* current partition XYZNode */
    /**
     * -1 means no node is selected; otherwise transform anchors the axis at this node.
     */
    public int currentNode = -1; /* current node index */
    public int currentEdge = -1; /* current edge index */
    /**
     * DOALL loops as bits, outer 4, middle 2, inner 1; 0 means none, and allocXYZNodes and
     * paintEdge then work from dataflow levels.
     */
    public int currentDoallPattern = 0; /* current doall pattern */
    public Applet applet;
    public ISV frame = null;
    /**
     * Transform applied to the space by UT; readFile sets it from the matrix argument and
     * selectSpace resets it to a new Transform.
     */
    public Transform trans = new Transform();
    public DistanceMatrix distance = new DistanceMatrix(); /* distance matrix */
    /**
     * Projection matrix used by transform to map vert into tvert.
     */
    public matrix3d mat = null;
    /**
     * Set once transform has run; transform returns early while it is set, and addCoordinates and
     * resetSpace clear it.
     */
    public boolean transformed;
    /**
     * Bounding box of vert, set by findBB.
     */
    public float xmin, xmax, ymin, ymax, zmin, zmax;

    public IterationSpace(Applet app) {
        l_s = null;
        i_s = null;
        s_s = null;
        m_s = null;
        e_s = null;
        applet = app;
        mat = new matrix3d();
        // frame has not been assigned at this point, so this check fails and the node styles stay
        // null until setupXYZNode is called with a frame set.
        if (frame != null) {
            setupXYZNode();
        }
    }

    /**
     * Builds a space tied to an ISV frame; the node styles come from the frame's resource strings,
     * so a null frame leaves them unset.
     */
    public IterationSpace(ISV f) {
        l_s = null;
        i_s = null;
        s_s = null;
        m_s = null;
        e_s = null;
        applet = null;
        frame = f;
        mat = new matrix3d();
        if (f != null) {
            setupXYZNode();
        }
    }

    /**
     * Copies src for another frame: loop nests, memory elements, edges, nodes, iterations, matrix,
     * transform and distance matrix go through their copy constructors, while executionXYZNodes
     * and ZsortMap are assigned by reference and stay shared with src. Status labels start null,
     * and fields not assigned here, such as paintColor, curve, projecting, clipping and
     * ExecutionMode, keep their initial values. setupXYZNode needs the frame argument to be
     * non-null.
     */
    public IterationSpace(IterationSpace src, ISV frame) {
        this.frame = frame;
        l_s = new LoopNests(src.l_s);
        m_s = new MemoryElements(src.m_s);
        e_s = new Edges(src.e_s);
        s_s = new SpaceNodes(src.s_s);
        i_s = new Iterations(src.i_s);
        numloops = src.numloops;
        width = src.width;
        height = src.height;
        // The loop aliases are taken from the new l_s rather than from src, so they point at the
        // copy's entries.
        outer = l_s.set[l_s.outer];
        middle = l_s.set[l_s.middle];
        inner = l_s.set[l_s.inner];
        statusAngle = null;
        statusPlane = null;
        statusExecution = null;
        statusRange = null;
        sphereSize = src.sphereSize;
        repaintall = src.repaintall;
        paintNode = src.paintNode;
        paintLabel = src.paintLabel;
        backWhite = src.backWhite;
        executionXYZNodes = src.executionXYZNodes;
        nvert = src.nvert;
        maxvert = src.maxvert;
        // The arrays keep src's capacity, and only the first nvert vertices (three numbers each)
        // are copied; the remainder stays zero.
        vert = new float[maxvert * 3];
        tvert = new int[maxvert * 3];
        System.arraycopy(src.vert, 0, vert, 0, nvert * 3);
        System.arraycopy(src.tvert, 0, tvert, 0, nvert * 3);
        System.arraycopy(src.axisVert, 0, axisVert, 0, 12);
        System.arraycopy(src.axisTVert, 0, axisTVert, 0, 12);
        mat = new matrix3d(src.mat);
        xOrig = src.xOrig;
        yOrig = src.yOrig;
        xSpace = src.xSpace;
        ySpace = src.ySpace;
        ZsortMap = src.ZsortMap;
        drawBounds = src.drawBounds;
        drawGrid = src.drawGrid;
        blink = src.blink;
        validParallelization = src.validParallelization;
        currentNode = src.currentNode;
        currentEdge = src.currentEdge;
        currentDoallPattern = src.currentDoallPattern;
        applet = src.applet;
        trans = new Transform(src.trans);
        distance = new DistanceMatrix(src.distance);
        setupXYZNode();
        plane_A = src.plane_A;
        plane_B = src.plane_B;
        plane_C = src.plane_C;
        plane_D = src.plane_D;
    }

    public String graph = "untitled.isg";

    public void readFile(InputStream is, String matrix, String varFilter, boolean perfect, boolean filterScalar)
            throws Exception {
        try {
            BufferedReader ds = new BufferedReader(new InputStreamReader(is));
            if (frame != null) graph = frame.graph;
            String str = ds.readLine();
            StringTokenizer t = new StringTokenizer(str);
            String next_token = t.nextToken();

            if ("iI".indexOf(next_token.charAt(0)) >= 0) {
                l_s = new LoopNests(str.substring(str.indexOf(next_token)
                        + next_token.length()));
                str = ds.readLine();
            } else {
                l_s = new LoopNests();
                // Without a header a default LoopNests is used with its count forced to 5.
                l_s.cnt = 5;
            }
            outer = l_s.set[l_s.outer];
            middle = l_s.set[l_s.middle];
            inner = l_s.set[l_s.inner];
            // Iteration.cnt is static, so this sets the index count for every Iteration, including
            // those of other spaces.
            Iteration.cnt = l_s.cnt;
            // Existing iterations and memory elements are kept, so reading into a space that
            // already holds data adds to it rather than replacing it.
            if (i_s == null) i_s = new Iterations();
            int lastKey = -1;
            if (m_s == null) m_s = new MemoryElements();

            m_s.filterScalar = filterScalar;

            while (str != null) {
                t = new StringTokenizer(str);
                int key = Integer.parseInt(t.nextToken());
                // A key not seen yet starts a new iteration, and the R and W lines for it that
                // come before its iteration line are gathered first; a key already present means
                // the line is a memory reference of an earlier iteration and is added at once.
                if (!i_s.findKey(key)) {
                    next_token = t.nextToken();
                    boolean mem = next_token.equals("R")
                            || next_token.equals("W");
                    Vector v_str = new Vector();
                    int oldkey = key;
                    // Consecutive R or W lines with the same key are buffered until a line that is
                    // not a memory reference, has another key, or input ends; for example 3 R ...,
                    // 3 W ..., 3 <n> ... buffers two lines and stops at the third.
                    while (str != null && mem && key == oldkey) {
                        if (!perfect) v_str.addElement(str);
                        str = ds.readLine();
                        if (str != null) {
                            t = new StringTokenizer(str);
                            key = Integer.parseInt(t.nextToken());
                            next_token = t.nextToken();
                            mem = next_token.equals("R")
                                    || next_token.equals("W");
                        }
                    }
                    // The line that ended the loop is added as an iteration with its own key, its
                    // second token as an integer and its remaining tokens; the buffered references
                    // are added afterwards under their own keys.
                    if (str != null) {
                        i_s.add(key, Integer.parseInt(next_token), t);
                        lastKey = key;
                        if (!perfect) {
                            for (Enumeration v = v_str.elements(); v
                                    .hasMoreElements();) {
                                str = (String) v.nextElement();
                                t = new StringTokenizer(str);
                                key = Integer.parseInt(t.nextToken());
                                m_s.add(key, t, varFilter);
                            }
                        }
                    } else {
                        // At end of input the buffered references have no iteration line of their
                        // own, so they are attached to the key of the last iteration added;
                        // lastKey is still -1 if none was.
                        if (!perfect) {
                            for (Enumeration v = v_str.elements(); v
                                    .hasMoreElements();) {
                                str = (String) v.nextElement();
                                t = new StringTokenizer(str);
                                key = Integer.parseInt(t.nextToken());
                                m_s.add(lastKey, t, varFilter);
                            }
                        }
                    }
                    // After an iteration line the next line is read; when input ended inside the
                    // loop str stays null and the outer loop stops.
                    if (str != null) str = ds.readLine();
                } else {
                    // Known key: the rest of the line is taken as a memory reference of that
                    // iteration.
                    m_s.add(key, t, varFilter);
                    str = ds.readLine();
                }
            }
            // Statements are read from a file named after graph with .stm appended, resolved like
            // any relative File path, and only when that file exists.
            if (graph != null) {
                File stmt_file = new File(graph + ".stm");
                if (stmt_file.exists()) {
                    System.out.println("stmt file:" + stmt_file.getName());
                    i_s.stmts.parseStatements(stmt_file);
                    System.out.println(i_s.stmts.toString());
                }
            }

            if (is != null) is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This part runs even after a caught exception, using whatever iterations were read.
        l_s.setNumLoop(i_s.numloops);
        setSpace();
        if (s_s == null) s_s = new SpaceNodes();
        // Each iteration's outer, middle and inner indices are passed to s_s.add in iteration
        // order.
        for (int i = 0; i < i_s.cnt; i++)
            s_s.add(i_s.set[i].idx[l_s.outer], i_s.set[i].idx[l_s.middle],
                    i_s.set[i].idx[l_s.inner]);

        maxSeqNode = s_s.cnt;
        if (e_s == null) e_s = new Edges();
        // The order matters: addCoordinates scales by the bounds setSpace just set,
        // recalcDependence needs s_s and i_s to map reference keys to nodes, and prepareExecution
        // needs the edges.
        addCoordinates();
        recalcDependence();
        prepareExecution();
        // A matrix argument then applies that transform to the space and its dependences.
        if (matrix != null) {
            trans.matrix(matrix);
            // UT() is always evaluated; the range label is updated only when the transform is
            // accepted and the label exists.
            if (UT() && statusRange != null) displayBoundaries();
        }
    }

    /* Check that the distance matrix can be used to represent dependence vectors. */
    public boolean DistanceMatrixReplace() {
        // Each edge's dependence vector is the to node's coordinates minus the from node's; the
        // first vector distance.verify rejects gives false, and a space with no edges gives true.
        for (int i = 0; i < e_s.cnt; i++) {
            if (!distance.verify(
                    s_s.set[e_s.set[i].to].x - s_s.set[e_s.set[i].from].x,
                    s_s.set[e_s.set[i].to].y - s_s.set[e_s.set[i].from].y,
                    s_s.set[e_s.set[i].to].z - s_s.set[e_s.set[i].from].z))
                return false;
        }
        return true;
    }

    /* Guess the distance matrix from dependence vectors. */
    public void guessDistanceMatrix() {
        // The matrix is rebuilt from scratch with one addDistanceVector call per edge; an edge
        // from (1,2,3) to (2,2,4) contributes (1,0,1).
        distance.removeAllElements();
        for (int i = 0; i < e_s.cnt; i++) {
            distance
                    .addDistanceVector(s_s.set[e_s.set[i].to].x
                                    - s_s.set[e_s.set[i].from].x,
                            s_s.set[e_s.set[i].to].y
                                    - s_s.set[e_s.set[i].from].y,
                            s_s.set[e_s.set[i].to].z
                                    - s_s.set[e_s.set[i].from].z);
        }
    }

    /* get dimension of iteration space */
    public int getSpaceDimension() {
        int dimension = 0;
        // Inner is tested first: a single inner value with several middle values gives 2, and any
        // spread in inner gives 3 whatever the other loops hold.
        if (inner.up <= inner.low) {
            if (middle.up <= middle.low)
                dimension = 1;
            else
                dimension = 2;
        } else
            dimension = 3;
        return dimension;
    }

    /**
     * Requires frame to be non-null; each style is built from a colour resource name looked up on
     * frame plus three integer components.
     */
    public void setupXYZNode() {
        defaultXYZNode = new XYZNode(frame.getResourceString("defaultNodeColor"), 0,
                0, 0, this);
        currentXYZNode = new XYZNode(frame.getResourceString("currentNodeColor"), 255,
                255, 0, this);
        currentDataflowTaskXYZNode = new XYZNode(frame.getResourceString("dataflowNodeColor"), 0,
                255, 255, this);
        currentLoopTaskXYZNode = new XYZNode(frame.getResourceString("loopNodeColor"), 0,
                0, 255, this);
        differentLoopTaskXYZNode = new XYZNode(frame.getResourceString("differentLoopNodeColor"),
                255, 0, 255, this);
        currentPlaneXYZNode = new XYZNode(frame.getResourceString("wavefrontNodeColor"), 255, 0,
                0, this);
        currentPartXYZNode = new XYZNode(frame.getResourceString("partitionNodeColor"), 0, 255,
                0, this);
    }

    /* Return true if A,B,C is different from zero */
    public boolean planeDefined() {
        // D alone does not count, so 0x+0y+0z=5 is treated as no plane.
        if (plane_A == 0 && plane_B == 0 && plane_C == 0) return false;
        return true;
    }

    /* Return true if node i is in the plane */
    public boolean inPlane(int i) {
        // With no plane every node tests false, which also leaves the second edge pass in paint
        // with nothing to draw.
        if (!planeDefined()) return false;
        return inPlane(i, plane_A, plane_B, plane_C, plane_D);
    }

    /* Check if node i is on or not on a plane */
    public boolean inPlane(int i, int a, int b, int c, int d) {
        // Exact integer equality on node coordinates; with A=1, B=1, C=0 and D=3, node (1,2,7)
        // lies on the plane.
        if (a * s_s.set[i].x + b * s_s.set[i].y + c * s_s.set[i].z == d)
            return true;
        return false;
    }

    /**
     * True when (x,y) is inside p, equal to a vertex, or on a straight segment between any two
     * vertices; an empty polygon contains nothing.
     */
    public boolean inPolygon(Polygon p, int x, int y) {
        if (p.npoints == 0) return false;
        // Polygon.contains leaves out some boundary points under the AWT insideness rule, so
        // vertices and segments are tested separately below.
        if (p.contains(x, y)) return true;
        int n = p.npoints;
        if (n == 1) {
            if (x == p.xpoints[0] && y == p.ypoints[0])
                return true;
            else
                return false;
        } else {
            /* also accept points on a vertex or on a segment between two vertices */
            for (int i = 0; i < p.npoints - 1; i++) {
                // Every pair of vertices is tried, not only neighbours; a point counts as on the
                // segment when its distances to both ends add up exactly to the pair's distance,
                // e.g. (2,0) between (0,0) and (4,0): 2 + 2 == 4.
                int x1 = p.xpoints[i];
                int y1 = p.ypoints[i];
                for (int j = i + 1; j < p.npoints; j++) {
                    int x2 = p.xpoints[j];
                    int y2 = p.ypoints[j];
                    double a = Math.sqrt((x - x1) * (x - x1) + (y - y1)
                            * (y - y1));
                    double b = Math.sqrt((x - x2) * (x - x2) + (y - y2)
                            * (y - y2));
                    double c = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1)
                            * (y2 - y1));
                    if (a == 0 || b == 0) return true;
                    if (c == a + b) return true;
                }
            }
            return false;
        }
    }

    /**
     * For each loop, finds the first pair of iterations in stored order that agree on every
     * earlier loop index but differ on this one, and sets the step to +1 or -1 from the sign of
     * their difference; with no such pair the step stays 1. normalizeLoops then rewrites the
     * indices.
     */
    public void checkLoopSteps() {
        for (int lp = 0; lp < l_s.cnt; lp++) {
            l_s.set[lp].step = 1;
            int i1 = 0, i2 = 1;
            for (i1 = 0; i1 < i_s.cnt - 1; i1++) {
                for (i2 = i1 + 1; i2 < i_s.cnt; i2++) {
                    int j;
                    for (j = 0; j < lp; j++) {
                        if (i_s.set[i1].idx[j] != i_s.set[i2].idx[j]) break;
                    }
                    if (j == lp && i_s.set[i1].idx[lp] != i_s.set[i2].idx[lp])
                        break;
                }
                if (i2 != i_s.cnt) break;
            }
            // The search ran to its end only when i1 is cnt-1 and i2 is cnt; any other state means
            // a pair was found and i1, i2 still point at it.
            if (i1 != i_s.cnt - 1 || i2 != i_s.cnt) {
                if (l_s.set[lp] != null)
                    l_s.set[lp].step = i_s.set[i2].idx[lp] - i_s.set[i1].idx[lp] > 0 ? 1
                            : -1;
            }
        }
        // Every step leaves this loop as 1 or -1 before normalizeLoops runs.
        normalizeLoops();
    }

    /**
     * Rewrites every iteration's index of each loop whose step is not 1 so it runs upward with
     * step 1, using the low and up held after setNormalize, then sets the step to 1.
     */
    public void normalizeLoops() {
        for (int lp = 0; lp < l_s.cnt; lp++) {
            l_s.set[lp].setNormalize();
            for (int i = 0; i < i_s.cnt; i++) {
                // Step above 1: low + (idx - low) / step, so with low 0 and step 2 index 6 becomes
                // 3. Negative step: -up + (idx - up) / step, so with up 10 and step -1 index 7
                // becomes -7 and the loop 10..0 becomes -10..0.
                if (l_s.set[lp].step != 1) {
                    if (l_s.set[lp].step > 1) {
                        i_s.set[i].idx[lp] = l_s.set[lp].low
                                + (i_s.set[i].idx[lp] - l_s.set[lp].low)
                                / l_s.set[lp].step;
                    } else if (l_s.set[lp].step < 0) {
                        i_s.set[i].idx[lp] = -l_s.set[lp].up
                                + (i_s.set[i].idx[lp] - l_s.set[lp].up)
                                / l_s.set[lp].step;
                    } else {
                        // A zero step only prints an error; the indices stay as they are and the
                        // step is still set to 1 below.
                        System.out.println("Normalize loop i1 error: zero step");
                    }
                }
            }
            l_s.set[lp].step = 1;
        }
    }

    /* Recompute the loop bounds from the transformed nodes that are in the space */
    public void resetBoundaries() {
        // The old box is saved first because outer, middle and inner are overwritten below, and
        // only nodes inside the old box contribute to the new one.
        int olow = outer.low, oup = outer.up, mlow = middle.low, mup = middle.up;
        int ilow = inner.low, iup = inner.up;
        // Bounds are seeded from the transform of node 0 even when that node lies outside the old
        // box, so it always takes part in the result.
        SpaceNode first = trans.transform(s_s.set[0]);
        outer.up = outer.low = first.x;
        middle.up = middle.low = first.y;
        inner.up = inner.low = first.z;
        maxSeqNode = 0;
        // maxSeqNode ends as the number of nodes inside the old box.
        for (int i = 0; i < s_s.cnt; i++) {
            if (s_s.set[i].x >= olow && s_s.set[i].x <= oup && s_s.set[i].y >= mlow
                    && s_s.set[i].y <= mup && s_s.set[i].z >= ilow
                    && s_s.set[i].z <= iup) {
                SpaceNode sn = trans.transform(s_s.set[i]);
                outer.low = Math.min(outer.low, sn.x);
                outer.up = Math.max(outer.up, sn.x);
                middle.low = Math.min(middle.low, sn.y);
                middle.up = Math.max(middle.up, sn.y);
                inner.low = Math.min(inner.low, sn.z);
                inner.up = Math.max(inner.up, sn.z);
                maxSeqNode++;
            }
        }
    }

    /**
     * Middle and inner ranges are left out when their low is not below their up, so a flat inner
     * loop gives text such as Range: i= 0 , 3 ; j= 1 , 2 ; .
     */
    public void displayBoundaries() {
        statusRange.setText("Range: "
                + l_s.set[l_s.outer].name
                + "= "
                + outer.low
                + " , "
                + outer.up
                + " ; "
                + (middle.low >= middle.up ? "" : (l_s.set[l_s.middle].name
                + "= " + middle.low + " , " + middle.up + " ; "))
                + (inner.low >= inner.up ? "" : (l_s.set[l_s.inner].name + "= "
                + inner.low + " , " + inner.up)));
    }

    /**
     * Appends one vertex and returns its index; vert starts at 100 vertices when null and doubles
     * when full, copying the old contents. tvert is not grown here; transform reallocates it when
     * it is too short.
     */
    public int addVert(float x, float y, float z) {
        int i = nvert;
        if (i >= maxvert) {
            if (vert == null) {
                maxvert = 100;
                vert = new float[maxvert * 3];
            } else {
                maxvert *= 2;
                float[] nv = new float[maxvert * 3];
                System.arraycopy(vert, 0, nv, 0, vert.length);
                vert = nv;
            }
        }
        i *= 3;
        vert[i] = x;
        vert[i + 1] = y;
        vert[i + 2] = z;
        return nvert++;
    }

    /**
     * Rebuilds vert from s_s: each coordinate is mapped as 2*(v - low)/(up - low + 1) - 1, so a
     * loop 0..3 maps 0, 1, 2, 3 to -1, -0.5, 0, 0.5 and every value falls in [-1, 1).
     */
    public void addCoordinates() {
        nvert = 0;
        for (int i = 0; i < s_s.cnt; i++) {
            SpaceNode n = s_s.set[i];
            addVert(
                    2 * (n.x - outer.low) / (outer.up - outer.low + 1f) - 1,
                    2 * (n.y - middle.low) / (middle.up - middle.low + 1f) - 1,
                    2 * (n.z - inner.low) / (inner.up - inner.low + 1f) - 1);
        }
        // The axis origin sits at the corner (-1,-1,-1); transform fills in the three axis ends.
        // Clearing transformed makes the next paint reproject.
        axisVert[0] = -1;
        axisVert[1] = -1;
        axisVert[2] = -1;
        transformed = false;
    }

    /* set the whole iteration space for loop nests and index points */
    public void setSpace() {
        // Each loop's low and up start from the first iteration and widen over all iterations; a
        // loop whose indices are all 4 gets low = up = 4.
        maxSeqNode = 0;
        for (int i = 0; i < l_s.cnt; i++) {
            if (i_s.set != null) /* reset lower, upper bounds */
                l_s.set[i].up = l_s.set[i].low = i_s.set[0].idx[i];
            for (int j = 0; j < i_s.cnt; j++) {
                l_s.set[i].low = Math.min(l_s.set[i].low, i_s.set[j].idx[i]);
                l_s.set[i].up = Math.max(l_s.set[i].up, i_s.set[j].idx[i]);
                // maxSeqNode counts once per loop per iteration, ending at l_s.cnt * i_s.cnt;
                // readFile, readIterations and endElement overwrite it with s_s.cnt afterwards.
                maxSeqNode++;
            }
        }
    }

    /**
     * Builds dependence edges per memory element from the order of its references: a read gets a
     * type 0 edge from the latest write, and a write gets type 1 edges from every read since the
     * previous write plus a type 2 edge from that write. The XML reader names 0, 1 and 2 flow,
     * anti and output.
     */
    public void calcDependence() {
        e_s = null;
        e_s = new Edges();
        // Example: references W at n1, R at n2, R at n3, W at n4 give flow n1->n2 and n1->n3, anti
        // n3->n4 and n2->n4 as the stack empties, and output n1->n4.
        for (int m = 0; m < m_s.cnt; m++) {
            MemoryElement me = m_s.set[m];
            // recentWrite is reset on every run, so a previous calculation leaves no trace.
            me.recentWrite = -1;
            RefStack stk = new RefStack();
            for (int ir = 0; ir < me.nr; ir++) {
                Ref r = me.rs[ir];
                // Any type other than R is handled as a write.
                if (!r.type.equals("R")) {
                    while (!stk.isEmpty()) {
                        Ref rr = (Ref) stk.pop();
                        addEdge(rr.node, r.node, 1);
                    }
                    // A write following a write on the same node adds no output edge; addEdge
                    // would drop such a self edge anyway.
                    if (me.recentWrite != -1 && me.recentWrite != r.node)
                        addEdge(me.recentWrite, r.node, 2);
                    me.recentWrite = r.node;
                } else {
                    // The same-node test keeps a read from depending on a write in its own
                    // iteration; the read is still pushed and can later feed an anti edge.
                    if (me.recentWrite != -1 && me.recentWrite != r.node)
                        /* avoid to emanate from write-read on the same node */
                        addEdge(me.recentWrite, r.node, 0);
                    stk.push(r);
                }
            }
        }
    }

    /**
     * With a non-identity transform, each reference key is mapped to the node its iteration lands
     * on after trans, and each element's references are reordered by ascending node index, the
     * order of nodes in s_s, so calcDependence walks them in node order. With the identity,
     * findNode is used and the stored order is kept.
     */
    public void recalcDependence() {
        if (!trans.isIdentity()) {
            for (int m = 0; m < m_s.cnt; m++) {
                for (int i0 = 0; i0 < m_s.set[m].nr; i0++) {
                    // A key whose iteration has no node yields -1; addEdge ignores edges touching
                    // such references, and the sort below puts them first.
                    m_s.set[m].rs[i0].node = findTransformedNode(m_s.set[m].rs[i0].key);
                }
                // Pairwise swap sort: after the pass for i1 the smallest remaining node index sits
                // at i1.
                if (m_s.set[m].nr >= 2) {
                    for (int i1 = 0; i1 < m_s.set[m].nr - 1; i1++) {
                        for (int i2 = i1 + 1; i2 < m_s.set[m].nr; i2++) {
                            if (m_s.set[m].rs[i1].node > m_s.set[m].rs[i2].node) {
                                Ref tmp = m_s.set[m].rs[i1];
                                m_s.set[m].rs[i1] = m_s.set[m].rs[i2];
                                m_s.set[m].rs[i2] = tmp;
                            }
                        }
                    }
                }
            }
        } else {
            for (int m = 0; m < m_s.cnt; m++) {
                for (int i0 = 0; i0 < m_s.set[m].nr; i0++) {
                    m_s.set[m].rs[i0].node = findNode(m_s.set[m].rs[i0].key);
                }
            }
        }
        calcDependence();
    }

    /**
     * Order matters: levelNodes sets levels and partitions, setBlinkEdges runs verifyDOALL and
     * fills tasks, and allocXYZNodes sizes its colours from maxlev or maxTask. curLev and curTask
     * go back to -1, meaning no step is being shown.
     */
    public void prepareExecution() {
        levelNodes();
        s_s.curLev = -1;
        setBlinkEdges();
        s_s.curTask = -1;
        if (paintColor) allocXYZNodes();
    }

    /**
     * One colour per dataflow level when no DOALL pattern is selected, otherwise one per task.
     */
    public void allocXYZNodes() {
        if (currentDoallPattern == 0) {
            executionXYZNodes = null;
            executionXYZNodes = new XYZNode[s_s.maxlev];
            // m is one more than the truncated cube root of the count, so m*m*m exceeds the count
            // and all three base-m digits of i stay below m. With 10 levels m is 3, and level 5
            // has digits 2, 1, 0, giving hue 2.5/3, saturation 0.5 and brightness 0.5/3.
            int m = (int) (1 + Math.exp(Math.log(s_s.maxlev) / 3));
            int i1, i2, i3;
            for (int i = 0; i < s_s.maxlev; i++) {
                i1 = i % m;
                i2 = i / m % m;
                i3 = i / m / m;
                Color c = Color.getHSBColor((float) (i1 + 0.5d) / m,
                        (float) (i2 + 0.5d) / m, (float) (i3 + 0.5d) / m);
                executionXYZNodes[i] = new XYZNode(c.getRed(), c.getGreen(),
                        c.getBlue(), this);
            }
        } else {
            executionXYZNodes = null;
            executionXYZNodes = new XYZNode[s_s.maxTask];
            int m = (int) (1 + Math.exp(Math.log(s_s.maxTask) / 3));
            int i1, i2, i3;
            for (int i = 0; i < s_s.maxTask; i++) {
                i1 = i % m;
                i2 = i / m % m;
                i3 = i / m / m;
                Color c = Color.getHSBColor((float) (i1 + 0.5d) / m,
                        (float) (i2 + 0.5d) / m, (float) (i3 + 0.5d) / m);
                executionXYZNodes[i] = new XYZNode(c.getRed(), c.getGreen(),
                        c.getBlue(), this);
            }
        }
    }

    /**
     * Writes the plane equation to statusAngle using the outer, middle and inner loop names; a
     * coefficient 1 is written as the bare name, a plus sign goes only before a positive term that
     * follows a nonzero one, and negatives carry their own sign. With names i, j, k and A=2, B=1,
     * C=-1, D=3 the text is Plane: 2i+j-1k=3.
     */
    public void resetPlane() {
        if (planeDefined() && statusAngle != null)
            statusAngle.setText("Plane: "
                    + (plane_A != 0 ? (((plane_A != 1 ? ("" + plane_A) : "") + l_s.set[l_s.outer].name)) : "")
                    + (plane_B != 0 ? (((plane_A != 0 && plane_B > 0) ? "+" : "")
                    + (plane_B != 1 ? ("" + plane_B) : "") + l_s.set[l_s.middle].name)
                    : "")
                    + (plane_C != 0 ? ((((plane_A != 0 || plane_B != 0) && plane_C > 0) ? "+"
                    : "")
                    + (plane_C != 1 ? ("" + plane_C) : "")
                    + l_s.set[l_s.inner].name)
                    : "")
                    + "=" + plane_D);
    }

    /**
     * Nothing is reported unless both statusExecution and statusAngle exist. Speedups divide
     * maxSeqNode by the steps of the mode, e.g. 12 nodes over 4 dataflow levels shows 3.0.
     */
    public void reportExecution() {
        if (statusExecution == null) return;
        if (statusAngle == null) return;
        switch (ExecutionMode) {
            case 0:
                if (s_s.curLev == -1)
                    statusAngle.setText("Dataflow time:" + s_s.maxlev
                            + ". Speedup:" + (float) maxSeqNode / s_s.maxlev);
                else
                    statusAngle.setText("Dataflow step:" + (1 + s_s.curLev)
                            + " of " + s_s.maxlev + ". Speedup:"
                            + (float) maxSeqNode / s_s.maxlev);
                break;
            case 1:
                int i1, i2, i3;
                // currentSeqNode -1 means the sequential run has not started, so only the total
                // time is shown.
                if (currentSeqNode == -1) {
                    statusAngle.setText("Sequential time:" + maxSeqNode
                            + " Speedup: 1.0");
                } else {
                    int i;
                    for (i = 0; i < i_s.cnt; i++) {
                        // Finds the iteration whose indices, passed through the transform, land on
                        // currentSeqNode; this costs one node search per iteration.
                        int node = findTransformedNode(i_s.set[i].idx[l_s.outer],
                                i_s.set[i].idx[l_s.middle],
                                i_s.set[i].idx[l_s.inner]);
                        if (node == currentSeqNode) break;
                    }
                    i1 = s_s.set[currentSeqNode].x;
                    i2 = s_s.set[currentSeqNode].y;
                    i3 = s_s.set[currentSeqNode].z;
                    // When no iteration maps to the node a warning is printed and the labels are
                    // left as they were.
                    if (i == i_s.cnt) {
                        System.out.println("" + i1 + " " + i2 + " " + i3);
                        System.out.println("Warning: non-existing index");
                        break;
                    }
                    Iteration it = i_s.set[i];
                    Statement st = i_s.stmts.findStatement(it
                            .getStatementIndex());
                    String lbl = "";
                    // The label shows as many coordinates as getSpaceDimension reports, e.g. (2,5)
                    // for a flat inner loop.
                    switch (getSpaceDimension()) {
                        case 1:
                            lbl = "" + i1;
                            break;
                        case 2:
                            lbl = "(" + i1 + "," + i2 + ")";
                            break;
                        case 3:
                            lbl = "(" + i1 + "," + i2 + "," + i3 + ")";
                            break;
                    }
                    if (st != null) statusPlane.setText(st.code);
                    statusAngle.setText("Seq. step:" + (currentSeqNode + 1)
                            + ". of " + maxSeqNode + " is:" + lbl);
                }
                break;
            case 2:
                // Pattern 0 means no DOALL loop is selected and nothing is written; otherwise the
                // text names the loops marked doall, and a valid pattern adds the loop time
                // maxTask and its speedup.
                if (currentDoallPattern != 0) {
                    if (validParallelization) {
                        if (s_s.curTask == -1)
                            statusExecution
                                    .setText("Verify: DOALL "
                                            + (outer.doall ? (l_s.set[l_s.outer].name + " ")
                                            : "")
                                            + (middle.doall ? (l_s.set[l_s.middle].name + " ")
                                            : "")
                                            + (inner.doall ? l_s.set[l_s.inner].name
                                            : "") + " is valid;" + "Loop time:"
                                            + s_s.maxTask + ". Speedup:"
                                            + (float) maxSeqNode / s_s.maxTask);
                        else
                            statusExecution
                                    .setText("DOALL "
                                            + (outer.doall ? (l_s.set[l_s.outer].name + " ")
                                            : "")
                                            + (middle.doall ? (l_s.set[l_s.middle].name + " ")
                                            : "")
                                            + (inner.doall ? l_s.set[l_s.inner].name
                                            : "") + " is valid;"
                                            + "Loop step:"
                                            + (1 + s_s.curTask)
                                            + " of "
                                            + s_s.maxTask
                                            + ". Speedup:"
                                            + (float) maxSeqNode / s_s.maxTask);
                    } else
                        statusExecution
                                .setText("DOALL "
                                        + (outer.doall ? (l_s.set[l_s.outer].name + " ")
                                        : "")
                                        + (middle.doall ? (l_s.set[l_s.middle].name + " ")
                                        : "")
                                        + (inner.doall ? l_s.set[l_s.inner].name
                                        : "") + " is invalid");
                }
                break;
            case 3:
                resetPlane();
                break;
            // Before a partition is selected maxPart is shown as the speedup, afterwards the
            // selected number over maxPart.
            case 4:
                if (currentPartition == -1)
                    statusAngle.setText("Partition speedup:" + s_s.maxPart);
                else
                    statusAngle.setText("Partition number:" + currentPartition
                            + "/" + s_s.maxPart);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the nodes from only the first cnt of outer, middle and inner, fixing the others at
     * 1. Iterations whose kept coordinates match an existing node are merged into it because
     * findNode compares only numloops coordinates: with cnt 2, iterations (1,1,1) and (1,1,2) give
     * the single node (1,1,1). The loop bounds are not recomputed here.
     */
    public void selectSpace(int cnt) {
        s_s = null;
        ZsortMap = null;
        s_s = new SpaceNodes();
        numloops = cnt;
        maxSeqNode = 0;
        for (int i = 0; i < i_s.cnt; i++) {
            if (findNode(i_s.set[i].idx[l_s.outer], i_s.set[i].idx[l_s.middle],
                    i_s.set[i].idx[l_s.inner]) == -1) {
                s_s
                        .add(cnt > 0 ? i_s.set[i].idx[l_s.outer] : 1,
                                cnt > 1 ? i_s.set[i].idx[l_s.middle] : 1,
                                cnt > 2 ? i_s.set[i].idx[l_s.inner] : 1);
                maxSeqNode++;
            }
        }
        // The transform goes back to a new Transform, and ZsortMap was cleared so the depth order
        // is rebuilt for the new node count.
        trans = new Transform();
        addCoordinates();
        recalcDependence();
        prepareExecution();
    }

    /**
     * s_sp and e_sp are the space and edges before the latest matrix, while s_s and e_s are the
     * rebuilt ones. Every earlier edge must map onto an existing edge between the transformed
     * endpoints, where the edge type is ignored. Differing counts fail at once.
     */
    boolean checkCorrectness(SpaceNodes s_sp, SpaceNodes s_s, Edges e_sp,
                             Edges e_s) {
        if (e_s.cnt != e_sp.cnt)
            return false;
        if (s_s.cnt != s_sp.cnt)
            return false;
        int i, j, from, to;
        for (i = 0; i < e_sp.cnt; i++) {
            // The endpoints are moved by the latest matrix and looked up in the current s_s, so
            // the class fields must already hold the transformed space.
            SpaceNode f = trans.transform(s_sp.set[e_sp.set[i].from]);
            SpaceNode t = trans.transform(s_sp.set[e_sp.set[i].to]);
            // Both endpoints must land on nodes of the new space; an endpoint that matches no node
            // rejects the transform.
            from = findNode(f.x, f.y, f.z);
            to = findNode(t.x, t.y, t.z);
            if (from == -1 || to == -1)
                return false;
            // Linear search for any edge with the same endpoints; the type is not compared, so a
            // flow edge can be matched by an anti edge.
            for (j = 0; j < e_s.cnt; j++) {
                if (e_s.set[j].from == from && e_s.set[j].to == to)
                    break;
            }
            if (j == e_s.cnt)
                return false;
        }
        return true;
    }

    /**
     * Applies the transform to every node and rebuilds the dependences in the new space. It keeps
     * the transform only if every earlier edge reappears between the transformed endpoints and
     * the node and edge counts match. Otherwise it restores the old nodes, edges, transformation
     * and bounds and returns false.
     */
    public boolean UT() {
        // s_sp first collects the transformed position of every current node through insert.
        SpaceNodes s_sp = new SpaceNodes();
        for (int i = 0; i < s_s.cnt; i++) {
            SpaceNode sn = trans.transform(s_s.set[i]);
            s_sp.insert(sn.x, sn.y, sn.z);
            sn = null;
        }
        // l_sp is a copy of the loops taken before resetBoundaries changes outer, middle and inner
        // in place; a rejection restores it.
        LoopNests l_sp = new LoopNests(l_s);
        // New bounds come from the transformed positions of the nodes inside the current bounds.
        resetBoundaries();
        // From here s_sp holds a copy of the earlier nodes and s_s holds the transformed ones.
        // The lookups in checkCorrectness rely on that arrangement.
        SpaceNodes tmp = s_sp;
        s_sp = new SpaceNodes(s_s);
        s_s = tmp;
        // Keeps a copy of the earlier edges, both for comparison and for restoring on failure.
        Edges e_sp = new Edges(e_s);
        // With a non-identity trans, references are mapped through findTransformedNode and
        // reordered by node index before the edges are rebuilt.
        recalcDependence();
        if (!checkCorrectness(s_sp, s_s, e_sp, e_s)) {
            if (statusRange != null)
                statusRange.setText("The transformation is invalid, I ignore it!");
            s_s = s_sp;
            e_s = e_sp;
            // The old nodes, edges and loops are put back and outer, middle and inner re-bound to
            // them; vert was not changed, so it still matches the restored nodes.
            trans.refuse();
            l_s = l_sp;
            outer = l_s.set[l_s.outer];
            middle = l_s.set[l_s.middle];
            inner = l_s.set[l_s.inner];
            return false;
        }
        // On success vert is rebuilt from the new nodes and bounds, and levels, tasks and
        // partitions are recomputed.
        addCoordinates();
        prepareExecution();
        return true;
    }

    /**
     * Projects vert into tvert with mat and places the axis; it does nothing while transformed is
     * set or when there are no vertices.
     */
    public void transform() {
        if (transformed || nvert <= 0)
            return;
        // tvert is reallocated only when too short, since addVert does not grow it.
        if (tvert == null || tvert.length < nvert * 3)
            tvert = new int[nvert * 3];
        // Each axis end lies 1.8/(up - low + 1) past the origin, which is 0.9 of the spacing 2/(up
        // - low + 1) between neighbouring node values; for outer 0..3 that is 0.45 against a
        // spacing of 0.5.
        axisVert[3] = axisVert[0] + 1.8f / (outer.up - outer.low + 1f);
        axisVert[4] = axisVert[1];
        axisVert[5] = axisVert[2];
        axisVert[6] = axisVert[0];
        axisVert[7] = axisVert[1] + 1.8f / (middle.up - middle.low + 1f);
        axisVert[8] = axisVert[2];
        axisVert[9] = axisVert[0];
        axisVert[10] = axisVert[1];
        axisVert[11] = axisVert[2] + 1.8f / (inner.up - inner.low + 1f);
        mat.transform(vert, tvert, nvert);
        // The padding shifts node x and y only; the axis points are placed separately below.
        for (int i = 0; i < nvert; i++) {
            tvert[i * 3] += xSpace + xIncSpace;
            tvert[i * 3 + 1] += ySpace + yIncSpace;
        }
        mat.transform(axisVert, axisTVert, 4);
        int xoffset;
        int yoffset;
        int zoffset;
        // With no current node the axis origin is moved to (xOrig, yOrig) at depth 0; otherwise
        // onto the current node's projected position, padding included, and all four axis points
        // shift by the same offset.
        if (currentNode == -1) {
            xoffset = axisTVert[0] - xOrig;
            yoffset = axisTVert[1] - yOrig;
            zoffset = axisTVert[2];
        } else {
            xoffset = axisTVert[0] - tvert[3 * currentNode];
            yoffset = axisTVert[1] - tvert[3 * currentNode + 1];
            zoffset = axisTVert[2] - tvert[3 * currentNode + 2];
        }
        axisTVert[0] -= xoffset;
        axisTVert[3] -= xoffset;
        axisTVert[6] -= xoffset;
        axisTVert[9] -= xoffset;
        axisTVert[1] -= yoffset;
        axisTVert[4] -= yoffset;
        axisTVert[7] -= yoffset;
        axisTVert[10] -= yoffset;
        axisTVert[2] -= zoffset;
        axisTVert[5] -= zoffset;
        axisTVert[8] -= zoffset;
        axisTVert[11] -= zoffset;
        transformed = true;
    }

    /* Reset space after plane projection */
    public void resetSpace() {
        // Seeding each low with the old up and each up with the old low lets any node inside the
        // current bounds set them; if no node is inside, the bounds end up swapped.
        int olow = outer.up;
        int oup = outer.low;
        int mlow = middle.up;
        int mup = middle.low;
        int ilow = inner.up;
        int iup = inner.low;
        maxSeqNode = 0;
        for (int i = 0; i < s_s.cnt; i++) {
            // inSpace tests against the old bounds here, since outer, middle and inner change only
            // after the loop; while projecting it also requires the plane.
            if (inSpace(i)) {
                olow = Math.min(olow, s_s.set[i].x);
                oup = Math.max(oup, s_s.set[i].x);
                mlow = Math.min(mlow, s_s.set[i].y);
                mup = Math.max(mup, s_s.set[i].y);
                ilow = Math.min(ilow, s_s.set[i].z);
                iup = Math.max(iup, s_s.set[i].z);
                maxSeqNode++;
            }
        }
        outer.low = olow;
        outer.up = oup;
        middle.low = mlow;
        middle.up = mup;
        inner.low = ilow;
        inner.up = iup;

        // Levels, tasks and partitions are rebuilt for the narrowed space before the status text
        // is refreshed.
        prepareExecution();
        reportExecution();

        // Only nodes inside the new bounds get new coordinates, with the same mapping as
        // addCoordinates; the others keep their old values and paint skips them through inSpace.
        for (int i = 0; i < s_s.cnt; i++) {
            if (inSpace(i)) {
                int j = i + i + i;
                vert[j] = 2 * (s_s.set[i].x - outer.low) / (outer.up - outer.low + 1f) - 1;
                vert[j + 1] = 2 * (s_s.set[i].y - middle.low)
                        / (middle.up - middle.low + 1f) - 1;
                vert[j + 2] = 2 * (s_s.set[i].z - inner.low)
                        / (inner.up - inner.low + 1f) - 1;
            }
        }
        transformed = false;
    }

    /* Return true if node i is in space */
    public boolean inSpace(int i) {
        // A node is inside when each coordinate lies within its loop's low..up, both ends
        // included, and, while projecting, on the plane; with outer 0..3 a node with x 4 is
        // outside. A NullPointerException is printed and counts as outside.
        try {
            if (projecting && !inPlane(i))
                return false;
            if (s_s.set[i].x < outer.low || s_s.set[i].x > outer.up
                    || s_s.set[i].y < middle.low || s_s.set[i].y > middle.up
                    || s_s.set[i].z < inner.low || s_s.set[i].z > inner.up)
                return false;
            return true;
        } catch (NullPointerException e) {
            System.out.println("outer.up=" + outer.up);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * gcd of three values through the gcd of the last two; gcd3(2,0,2) is 2 and gcd3(1,0,2) is 1.
     */
    public static int gcd3(int a, int b, int c) {
        return gcd(a, gcd(b, c));
    }

    /**
     * Euclid's algorithm on the larger and smaller value: gcd(12,18) goes 18,12 then 12,6 then 6,0
     * and returns 6, and gcd(0,b) returns b. paintEdge and isOnEdge pass absolute differences, so
     * inputs are non-negative there.
     */
    public static int gcd(int a, int b) {
        int c = Math.min(a, b);
        a = Math.max(a, b);
        for (b = c; b != 0; b = c) {
            c = a % b;
            a = b;
        }
        return a;
    }

    /**
     * Fills the outline of the nodes on the current plane; nothing is drawn without a plane.
     */
    public void drawPlane(Graphics g) {
        if (!planeDefined()) return;
        drawOnePolygon(g, plane_A, plane_B, plane_C, plane_D, true);
    }

    /**
     * Same as the Graphics drawPlane, drawn to the PostScript target.
     */
    public void drawPlane(PostScript g) {
        if (!planeDefined()) return;
        drawOnePolygon(g, plane_A, plane_B, plane_C, plane_D, true);
    }

    /**
     * Draws one unfilled outline per integer value of each coordinate within the bounds, through
     * the nodes on that coordinate plane; outer 0..2, middle 0..1 and inner 0..0 give 3 + 2 + 1
     * outlines.
     */
    public void drawMeshGrid(Graphics g) {
        /* Draw outer grid plane */
        for (int i = outer.low; i <= outer.up; i++) {
            drawOnePolygon(g, 1, 0, 0, i, false);
        }

        /* Draw middle grid plane */
        for (int i = middle.low; i <= middle.up; i++) {
            drawOnePolygon(g, 0, 1, 0, i, false);
        }

        /* Draw inner grid plane */
        for (int i = inner.low; i <= inner.up; i++) {
            drawOnePolygon(g, 0, 0, 1, i, false);
        }
    }

    /**
     * Same grid as the Graphics drawMeshGrid, for PostScript output.
     */
    public void drawMeshGrid(PostScript g) {
        /* Draw outer grid plane */
        for (int i = outer.low; i <= outer.up; i++) {
            drawOnePolygon(g, 1, 0, 0, i, false);
        }

        /* Draw middle grid plane */
        for (int i = middle.low; i <= middle.up; i++) {
            drawOnePolygon(g, 0, 1, 0, i, false);
        }

        /* Draw inner grid plane */
        for (int i = inner.low; i <= inner.up; i++) {
            drawOnePolygon(g, 0, 0, 1, i, false);
        }
    }

    /**
     * Builds an outline around the projected nodes on plane A x + B y + C z = D, growing it one
     * node at a time in s_s order, then fills it green or draws it pink. It reads tvert, so
     * transform must have run.
     */
    public void drawOnePolygon(Graphics g, int A, int B, int C, int D,
                               boolean fill) {
        Polygon outline = new Polygon();
        int j, k, n1, n2;
        int x, y, x1, x2, y1, y2;
        double maxAngle, a, b, c, angle, ab;
        for (int i = 0; i < s_s.cnt; i++) {
            if (inPlane(i, A, B, C, D)) {
                x = tvert[i * 3];
                y = tvert[i * 3 + 1];
                // Nodes already inside or on the outline leave it unchanged.
                if (!inPolygon(outline, x, y)) {
                    // The first two points are appended as they come; from then on the new point
                    // replaces part of the outline.
                    if (outline.npoints >= 2) {
                        n1 = 0;
                        n2 = 1;
                        // Picks the pair of outline vertices n1 < n2 that the new point sees under
                        // the widest angle, ties going to the pair with the larger total distance;
                        // a and b are never 0 because inPolygon already accepted points equal to a
                        // vertex.
                        for (j = 0, maxAngle = 0, ab = 0; j < outline.npoints - 1; j++) {
                            x1 = outline.xpoints[j];
                            y1 = outline.ypoints[j];
                            for (k = j + 1; k < outline.npoints; k++) {
                                x2 = outline.xpoints[k];
                                y2 = outline.ypoints[k];
                                a = Math.sqrt((x - x1) * (x - x1) + (y - y1)
                                        * (y - y1));
                                b = Math.sqrt((x - x2) * (x - x2) + (y - y2)
                                        * (y - y2));
                                c = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1)
                                        * (y2 - y1));
                                // Law of cosines gives the angle at the new point between the two
                                // vertices; for (5,5) against (0,0) and (10,0), a = b = sqrt 50
                                // and c = 10, so the cosine is 0 and the angle is 90 degrees.
                                angle = Math.acos((-c * c + a * a + b * b) / 2
                                        / a / b);
                                if ((angle > maxAngle) || (angle == maxAngle)
                                        && (a + b > ab)) {
                                    n1 = j;
                                    n2 = k;
                                    ab = a + b;
                                    maxAngle = angle;
                                }
                            }
                        }
                        Polygon triangle = new Polygon();
                        triangle.addPoint(x, y);
                        triangle.addPoint(outline.xpoints[n1],
                                outline.ypoints[n1]);
                        triangle.addPoint(outline.xpoints[n2],
                                outline.ypoints[n2]);
                        Polygon out = new Polygon();
                        // The test probes vertex 0 or the last vertex when it lies outside n1..n2,
                        // or vertex n1+1 when n1..n2 spans the whole list. If the outer probe is
                        // outside the triangle or the inner probe is inside it, the vertices
                        // strictly between n1 and n2 are replaced by the new point; otherwise only
                        // n1..n2 are kept and the new point closes them.
                        if (n1 > 0
                                && !inPolygon(triangle, outline.xpoints[0],
                                outline.ypoints[0])
                                || n1 == 0
                                && n2 < outline.npoints - 1
                                && !inPolygon(triangle,
                                outline.xpoints[outline.npoints - 1],
                                outline.ypoints[outline.npoints - 1])
                                || n1 == 0
                                && n2 == outline.npoints - 1
                                && n1 + 1 < n2
                                && inPolygon(triangle, outline.xpoints[n1 + 1],
                                outline.ypoints[n1 + 1])) {
                            for (k = 0; k <= n1; k++) {
                                out.addPoint(outline.xpoints[k],
                                        outline.ypoints[k]);
                            }
                            out.addPoint(x, y);
                            for (k = n2; k < outline.npoints; k++) {
                                out.addPoint(outline.xpoints[k],
                                        outline.ypoints[k]);
                            }
                        } else {
                            // Example: outline (0,0),(10,0) with new point (5,5) has n1 0 and n2 1
                            // spanning the list with no vertex between, so this branch keeps both
                            // and appends (5,5), giving a triangle.
                            for (k = n1; k <= n2; k++)
                                out.addPoint(outline.xpoints[k],
                                        outline.ypoints[k]);
                            out.addPoint(x, y);
                        }
                        // The outline is copied from out so its arrays hold exactly npoints
                        // entries.
                        outline = new Polygon(out.xpoints, out.ypoints,
                                out.npoints);
                    } else {
                        outline.addPoint(x, y);
                    }
                }
            }
        }
        // Grid outlines are drawn pink and the plane is filled green.
        if (!fill) {
            g.setColor(Color.pink);
            g.drawPolygon(outline.xpoints, outline.ypoints, outline.npoints);
        } else {
            g.setColor(Color.green);
            g.fillPolygon(outline.xpoints, outline.ypoints, outline.npoints);
        }
    }

    /**
     * PostScript twin of the Graphics drawOnePolygon, with the same outline construction.
     */
    public void drawOnePolygon(PostScript g, int A, int B, int C, int D,
                               boolean fill) {
        Polygon outline = new Polygon();
        int j, k, n1, n2;
        int x, y, x1, x2, y1, y2;
        double maxAngle, a, b, c, angle, ab;
        for (int i = 0; i < s_s.cnt; i++) {
            if (inPlane(i, A, B, C, D)) {
                x = tvert[i * 3];
                y = tvert[i * 3 + 1];
                if (!inPolygon(outline, x, y)) {
                    if (outline.npoints >= 2) {
                        n1 = 0;
                        n2 = 1;
                        for (j = 0, maxAngle = 0, ab = 0; j < outline.npoints - 1; j++) {
                            x1 = outline.xpoints[j];
                            y1 = outline.ypoints[j];
                            for (k = j + 1; k < outline.npoints; k++) {
                                x2 = outline.xpoints[k];
                                y2 = outline.ypoints[k];
                                a = Math.sqrt((x - x1) * (x - x1) + (y - y1)
                                        * (y - y1));
                                b = Math.sqrt((x - x2) * (x - x2) + (y - y2)
                                        * (y - y2));
                                c = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1)
                                        * (y2 - y1));
                                angle = Math.acos((-c * c + a * a + b * b) / 2
                                        / a / b);
                                if ((angle > maxAngle) || (angle == maxAngle)
                                        && (a + b > ab)) {
                                    n1 = j;
                                    n2 = k;
                                    ab = a + b;
                                    maxAngle = angle;
                                }
                            }
                        }
                        Polygon triangle = new Polygon();
                        triangle.addPoint(x, y);
                        triangle.addPoint(outline.xpoints[n1],
                                outline.ypoints[n1]);
                        triangle.addPoint(outline.xpoints[n2],
                                outline.ypoints[n2]);
                        Polygon out = new Polygon();
                        if (n1 > 0
                                && !inPolygon(triangle, outline.xpoints[0],
                                outline.ypoints[0])
                                || n1 == 0
                                && n2 < outline.npoints - 1
                                && !inPolygon(triangle,
                                outline.xpoints[outline.npoints - 1],
                                outline.ypoints[outline.npoints - 1])
                                || n1 == 0
                                && n2 == outline.npoints - 1
                                && n1 + 1 < n2
                                && inPolygon(triangle, outline.xpoints[n1 + 1],
                                outline.ypoints[n1 + 1])) {
                            for (k = 0; k <= n1; k++) {
                                out.addPoint(outline.xpoints[k],
                                        outline.ypoints[k]);
                            }
                            out.addPoint(x, y);
                            for (k = n2; k < outline.npoints; k++) {
                                out.addPoint(outline.xpoints[k],
                                        outline.ypoints[k]);
                            }
                        } else {
                            for (k = n1; k <= n2; k++)
                                out.addPoint(outline.xpoints[k],
                                        outline.ypoints[k]);
                            out.addPoint(x, y);
                        }
                        outline = new Polygon(out.xpoints, out.ypoints,
                                out.npoints);
                    } else {
                        outline.addPoint(x, y);
                    }
                }
            }
        }
        if (!fill) {
            g.setColor(Color.pink);
            g.drawPolygon(outline.xpoints, outline.ypoints, outline.npoints);
        } else {
            g.setColor(Color.green);
            g.fillPolygon(outline.xpoints, outline.ypoints, outline.npoints);
        }
    }

    /**
     * Draws an axis from (x0,y0) to (x1,y1) with a two-stroke arrowhead at the end and the label 4
     * pixels right of and below it.
     */
    public void paintAx(Graphics g, String lbl, int x0, int y0, int x1, int y1) {
        g.drawLine(x0, y0, x1, y1);
        int x, y, offsx, offsy, len;
        len = (int) Math.abs(Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0)
                * (y1 - y0)));
        // The arrowhead base lies about 4 pixels back along the axis with integer truncation:
        // (0,0) to (100,0) gives base (96,0) and strokes to (96,-2) and (96,2).
        x = (x1 != x0 && len != 0) ? (x1 - 4 * (x1 - x0) / len) : x0;
        y = (y1 != y0 && len != 0) ? (y1 - 4 * (y1 - y0) / len) : y0;
        // Vertical and horizontal axes get a fixed sideways offset of 2; a zero-length axis gets
        // none.
        if (x1 == x0) {
            offsx = 2;
            offsy = 0;
        } else if (y1 == y0) {
            offsx = 0;
            offsy = 2;
        } else if (len != 0) {
            offsx = 4 * (y1 - y0) / len;
            offsy = 4 * (x1 - x0) / len;
        } else {
            offsx = 0;
            offsy = 0;
        }
        g.drawLine(x1, y1, x + offsx, y - offsy);
        g.drawLine(x1, y1, x - offsx, y + offsy);
        if (!lbl.equals("")) g.drawString(lbl, x1 + 4, y1 + 4);
    }

    /**
     * PostScript version of paintAx.
     */
    public void paintAx(PostScript g, String lbl, int x0, int y0, int x1, int y1) {
        g.drawLine(x0, y0, x1, y1);
        int x, y, offsx, offsy, len;
        len = (int) Math.abs(Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0)
                * (y1 - y0)));
        x = (x1 != x0 && len != 0) ? (x1 - 4 * (x1 - x0) / len) : x0;
        y = (y1 != y0 && len != 0) ? (y1 - 4 * (y1 - y0) / len) : y0;
        if (x1 == x0) {
            offsx = 2;
            offsy = 0;
        } else if (y1 == y0) {
            offsx = 0;
            offsy = 2;
        } else if (len != 0) {
            offsx = 4 * (y1 - y0) / len;
            offsy = 4 * (x1 - x0) / len;
        } else {
            offsx = 0;
            offsy = 0;
        }
        g.drawLine(x1, y1, x + offsx, y - offsy);
        g.drawLine(x1, y1, x - offsx, y + offsy);
        if (!lbl.equals("")) g.drawString(lbl, x1 + 4, y1 + 4);
    }

    /* Paint axis */
    public void paintAxis(Graphics g) {
        // Axes are drawn only when drawBounds is set, from the origin to the three ends prepared
        // by transform.
        if (drawBounds) {
            g.setColor(boundColor);
            // Without a current node an axis appears only for a loop with more than one value;
            // with one, it appears when the loop's upper bound exceeds that node's coordinate.
            if (currentNode == -1) {
                if (outer.up > outer.low) paintAx(g, l_s.set[l_s.outer].name,
                        axisTVert[0], axisTVert[1], axisTVert[3], axisTVert[4]);
                if (middle.up > middle.low) paintAx(g, l_s.set[l_s.middle].name,
                        axisTVert[0], axisTVert[1], axisTVert[6], axisTVert[7]);
                if (inner.up > inner.low) paintAx(g, l_s.set[l_s.inner].name,
                        axisTVert[0], axisTVert[1], axisTVert[9], axisTVert[10]);
            } else {
                if (outer.up > s_s.set[currentNode].x)
                    paintAx(g, l_s.set[l_s.outer].name, axisTVert[0],
                            axisTVert[1], axisTVert[3], axisTVert[4]);
                if (middle.up > s_s.set[currentNode].y)
                    paintAx(g, l_s.set[l_s.middle].name, axisTVert[0],
                            axisTVert[1], axisTVert[6], axisTVert[7]);
                if (inner.up > s_s.set[currentNode].z)
                    paintAx(g, l_s.set[l_s.inner].name, axisTVert[0],
                            axisTVert[1], axisTVert[9], axisTVert[10]);
            }
        }
    }

    /**
     * PostScript version of paintAxis.
     */
    public void paintAxis(PostScript g) {
        if (drawBounds) {
            g.setColor(boundColor);
            if (currentNode == -1) {
                if (outer.up > outer.low) paintAx(g, l_s.set[l_s.outer].name,
                        axisTVert[0], axisTVert[1], axisTVert[3], axisTVert[4]);
                if (middle.up > middle.low) paintAx(g, l_s.set[l_s.middle].name,
                        axisTVert[0], axisTVert[1], axisTVert[6], axisTVert[7]);
                if (inner.up > inner.low) paintAx(g, l_s.set[l_s.inner].name,
                        axisTVert[0], axisTVert[1], axisTVert[9], axisTVert[10]);
            } else {
                if (outer.up > s_s.set[currentNode].x)
                    paintAx(g, l_s.set[l_s.outer].name, axisTVert[0],
                            axisTVert[1], axisTVert[3], axisTVert[4]);
                if (middle.up > s_s.set[currentNode].y)
                    paintAx(g, l_s.set[l_s.middle].name, axisTVert[0],
                            axisTVert[1], axisTVert[6], axisTVert[7]);
                if (inner.up > s_s.set[currentNode].z)
                    paintAx(g, l_s.set[l_s.inner].name, axisTVert[0],
                            axisTVert[1], axisTVert[9], axisTVert[10]);
            }
        }
    }

    /* Paint grid lines for each local space */
    public void paintGrid(Graphics g) {
        if (drawGrid) drawMeshGrid(g);
    }

    /**
     * PostScript version of paintGrid.
     */
    public void paintGrid(PostScript g) {
        if (drawGrid) drawMeshGrid(g);
    }

    /**
     * Returns A x + B y + C z for node n without D, so nodes on the same member of the plane
     * family share a value; with A=1, B=1, C=0, nodes (1,2,0) and (2,1,5) both give 3.
     */
    public int planeNumber(int n) {
        int x = s_s.set[n].x;
        int y = s_s.set[n].y;
        int z = s_s.set[n].z;
        int d = plane_A * x + plane_B * y + plane_C * z;
        return d;
    }

    /**
     * Draws edge edge_idx into PostScript output, straight with an arrowhead or as a circular arc;
     * the Graphics paintEdge below does the same drawing. It reads tvert, so transform must have
     * run, and it updates the direction counters that paint clears first.
     */
    public void paintEdge(PostScript g, int edge_idx) {
        Edge edge = e_s.set[edge_idx];
        int type = edge.type;
        // Edge types hidden by the filters are skipped; 0, 1 and 2 are flow, anti and output.
        if (e_s.filterFlow && type == 0) return;
        if (e_s.filterAnti && type == 1) return;
        if (e_s.filterOutput && type == 2) return;
        int from = edge.from;
        int to = edge.to;
        if (!inSpace(from) || !inSpace(to)) return;
        // Plane filters apply only when a plane is defined: filterPlane hides edges whose ends
        // share a planeNumber, filterInterPlane hides those whose ends differ.
        if (planeDefined())
            if (e_s.filterPlane && planeNumber(from) == planeNumber(to)
                    || e_s.filterInterPlane && planeNumber(from) != planeNumber(to))
                return;
        int r1;
        int x1 = tvert[from * 3];
        int y1 = tvert[from * 3 + 1];
        int z1 = tvert[from * 3 + 2];
        // r1 is half the from node's depth clamped to 0..sphereSize; with sphereSize 15 and depth
        // 9 it is 4. Both ends are pulled in by this one value.
        r1 = Math.min(sphereSize, Math.max(0, z1)) >> 1;
        int x2 = tvert[to * 3];
        int y2 = tvert[to * 3 + 1];
        // len is the squared screen distance here; ends projected onto the same pixel draw
        // nothing.
        int len = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (len == 0) return;
        // The ends move r1 pixels toward each other along the edge, plus a one-pixel nudge.
        int xx1 = x1 + (int) (r1 * (x2 - x1) / Math.sqrt(len)) - 1;
        int yy1 = y1 + (int) (r1 * (y2 - y1) / Math.sqrt(len)) - 1;
        int xx2 = x2 - (int) (r1 * (x2 - x1) / Math.sqrt(len)) + 1;
        int yy2 = y2 - (int) (r1 * (y2 - y1) / Math.sqrt(len)) + 1;
        x1 = xx1;
        y1 = yy1;
        x2 = xx2;
        y2 = yy2;
        Color arcColor;
        // While the global and the edge's blink flags are both set, the edge is drawn in the
        // background colour; verifyDOALL sets edge.blink on edges that break the DOALL pattern.
        if (blink && edge.blink) {
            if (backWhite)
                arcColor = Color.white;
            else
                arcColor = Color.black;
        } else {
            switch (type) {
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
                    if (backWhite) {
                        arcColor = Color.black;
                    } else {
                        arcColor = Color.white;
                    }
                    break;
            }
            // The selected edge is yellow; with no DOALL pattern, edges into nodes of the current
            // dataflow level take the foreground colour.
            if (edge_idx == currentEdge) {
                arcColor = Color.yellow;
            } else {
                if (currentDoallPattern == 0 && s_s.set[to].lev == s_s.curLev) {
                    if (backWhite) {
                        arcColor = Color.black;
                    } else {
                        arcColor = Color.white;
                    }
                }
            }
        }
        g.setColor(arcColor);
        // Counters: east is counted on the source when the target lies to the right, otherwise
        // west on the target; north or south is always counted on the source.
        if (x1 < x2) {
            s_s.set[from].east++;
        } else {
            s_s.set[to].west++;
        }
        if (y1 < y2) {
            s_s.set[from].north++;
        } else {
            s_s.set[from].south++;
        }
        // len becomes the real pixel length between the trimmed ends.
        len = (int) Math.abs(Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                * (y1 - y2)));
        // Straight when curves are off, or for a flow edge whose coordinate differences have gcd
        // 1, meaning no other integer point lies strictly between its ends; differences (2,0,2)
        // have gcd 2 and pass (1,0,1), so that edge is curved.
        if (!curve
                || (gcd3(Math.abs(s_s.set[from].x - s_s.set[to].x),
                Math.abs(s_s.set[from].y - s_s.set[to].y),
                Math.abs(s_s.set[from].z - s_s.set[to].z)) == 1 && type == 0)) {
            g.drawLine(x1, y1, x2, y2);

            int x, y, offsx, offsy;
            // Arrowhead base: up to 10 pixels back along the edge, capped by half the sphere size;
            // the strokes are offset 3 pixels to the sides.
            x = (x2 != x1 && len != 0) ? (x2 - Math.min(10 * (x2 - x1) / len,
                    sphereSize >> 1)) : x1;
            y = (y2 != y1 && len != 0) ? (y2 - Math.min(10 * (y2 - y1) / len,
                    sphereSize >> 1)) : y1;
            if (x2 == x1) {
                offsx = 3;
                offsy = 0;
            } else if (y2 == y1) {
                offsx = 0;
                offsy = 3;
            } else if (len != 0) {
                offsx = 3 * (y2 - y1) / len;
                offsy = 3 * (x2 - x1) / len;
            } else {
                offsx = 0;
                offsy = 0;
            }
            g.drawLine(x2, y2, x + offsx, y - offsy);
            g.drawLine(x2, y2, x - offsx, y + offsy);

        } else {
            double curve_ang = 0;
            /* flow arcs bend most, output arcs least */
            switch (type) {
                case 0:
                    curve_ang += 15. / 180. * Math.PI;
                case 1:
                    curve_ang += 15. / 180. * Math.PI;
                case 2:
                    curve_ang += 15. / 180. * Math.PI;
                    break;
                default:
                    break;
            }
            int rx, ry, ar, ax, ay;
            // The fall-through adds 15 degrees per case, so flow arcs bend 45, anti 30 and output
            // 15 degrees. R is the radius at which the chord len subtends twice that angle: len
            // 100 at 45 degrees gives R = 70.
            int R = (int) (len / 2 / Math.sin(curve_ang));
            double a, b, c, d, e, ag;
            // The centre lies on the perpendicular bisector y = d x + e of the ends at distance R
            // from (x1,y1); that is a quadratic in x, and the root with larger x is taken.
            if (y1 != y2) {
                d = (double) (x2 - x1) / (y1 - y2);
                e = (double) (x1 * x1 - x2 * x2 + y1 * y1 - y2 * y2)
                        / (2 * (y1 - y2));
                a = 1 + d * d;
                b = 2 * x1 - 2 * d * e + 2 * y1 * d;
                c = x1 * x1 + e * e - 2 * e * y1 + y1 * y1 - R * R;
                a = (b + Math.sqrt((double) (b * b - 4 * a * c))) / 2 / a; //a-rx
                ry = (int) (d * a + e);
                rx = (int) a;
            } else {
                // For a horizontal chord the centre sits below the midpoint on screen, len/2 /
                // tan(curve_ang) away; len 100 at 45 degrees puts it 50 pixels down.
                rx = (x1 + x2) / 2;
                ry = (int) (len / 2.0 / Math.tan(curve_ang)) + y1;
            }
            int ang1, ang2;
            // Angles of both ends seen from the centre, in degrees counter-clockwise with y
            // pointing up, then mapped into 0..360 for drawArc.
            if (rx == x1)
                ang1 = 90;
            else
                ang1 = (int) (180 * Math.atan((double) (-ry + y1) / (rx - x1))
                        / Math.PI);
            if (rx == x2)
                ang2 = 90;
            else
                ang2 = (int) (180 * Math.atan((double) (-ry + y2) / (rx - x2))
                        / Math.PI);
            if (x1 <= rx) {
                ang1 += 180;
            } else if (ang1 < 0) {
                ang1 += 360;
            }
            if (x2 <= rx) {
                ang2 += 180;
            } else if (ang2 < 0) {
                ang2 += 360;
            }
            // A difference in [0,180) or [-360,-180) is drawn counter-clockwise from ang1, adding
            // 360 when negative; any other difference is drawn from ang2 with its sign reversed.
            ag = ang2 - ang1;
            if (ag < 180 && ag >= 0 || ag < -180 && ag >= -360) {
                g.drawArc(rx - R, ry - R, R * 2, R * 2, ang1, (int) (ag < 0 ? ag + 360 : ag));
            } else {
                g.drawArc(rx - R, ry - R, R * 2, R * 2, ang2, -(int) ag);
            }
            // Arrowhead length is the smaller of half the sphere size and an eighth of len; (ax,
            // ay) points from the head back toward the tail.
            ar = Math.min(sphereSize >> 1, len >> 3);
            if (len != 0) {
                ax = ar * (x1 - x2) / len;
                ay = ar * (y1 - y2) / len;
            } else {
                ax = 0;
                ay = 0;
            }
            // The two strokes use that vector rotated by curve_ang plus and minus pi/10 (18
            // degrees), e.g. 63 and 27 degrees for a flow arc.
            ag = curve_ang + Math.PI / 10;
            g.drawLine(x2, y2, x2 + (int) (ax * Math.cos(ag) - ay
                            * Math.sin(ag)),
                    y2 + (int) (-ax * Math.sin(ag) + ay * Math.cos(ag)));
            ag = curve_ang - Math.PI / 10;
            g.drawLine(x2, y2, x2 + (int) (ax * Math.cos(ag) - ay
                            * Math.sin(ag)),
                    y2 + (int) (-ax * Math.sin(ag) + ay * Math.cos(ag)));
        }
    }

    /* Paint an arc associated with an edge. */
    public void paintEdge(Graphics g, int edge_idx) {
        // Same steps as the PostScript paintEdge above: filters, trimming by the source depth,
        // colour choice, direction counters, then a straight edge or a circular arc with
        // arrowhead.
        Edge edge = e_s.set[edge_idx];
        int type = edge.type;
        if (e_s.filterFlow && type == 0) return;
        if (e_s.filterAnti && type == 1) return;
        if (e_s.filterOutput && type == 2) return;
        int from = edge.from;
        int to = edge.to;
        if (!inSpace(from) || !inSpace(to)) return;
        if (planeDefined())
            if (e_s.filterPlane && planeNumber(from) == planeNumber(to)
                    || e_s.filterInterPlane && planeNumber(from) != planeNumber(to))
                return;
        int r1;
        int x1 = tvert[from * 3];
        int y1 = tvert[from * 3 + 1];
        int z1 = tvert[from * 3 + 2];
        r1 = Math.min(sphereSize, Math.max(0, z1)) >> 1;
        int x2 = tvert[to * 3];
        int y2 = tvert[to * 3 + 1];
        int len = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (len == 0) return;
        int xx1 = x1 + (int) (r1 * (x2 - x1) / Math.sqrt(len)) - 1;
        int yy1 = y1 + (int) (r1 * (y2 - y1) / Math.sqrt(len)) - 1;
        int xx2 = x2 - (int) (r1 * (x2 - x1) / Math.sqrt(len)) + 1;
        int yy2 = y2 - (int) (r1 * (y2 - y1) / Math.sqrt(len)) + 1;
        x1 = xx1;
        y1 = yy1;
        x2 = xx2;
        y2 = yy2;
        Color arcColor;
        if (blink && edge.blink) {
            if (backWhite)
                arcColor = Color.white;
            else
                arcColor = Color.black;
        } else {
            switch (type) {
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
                    if (backWhite)
                        arcColor = Color.black;
                    else
                        arcColor = Color.white;
                    break;
            }
            if (edge_idx == currentEdge) {
                arcColor = Color.yellow;
            } else {
                if (currentDoallPattern == 0 && s_s.set[to].lev == s_s.curLev) {
                    if (backWhite) {
                        arcColor = Color.black;
                    } else {
                        arcColor = Color.white;
                    }
                }
            }
        }
        g.setColor(arcColor);
        if (x1 < x2) {
            s_s.set[from].east++;
        } else {
            s_s.set[to].west++;
        }
        if (y1 < y2) {
            s_s.set[from].north++;
        } else {
            s_s.set[from].south++;
        }
        len = (int) Math.abs(Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                * (y1 - y2)));
        if (!curve
                || (gcd3(Math.abs(s_s.set[from].x - s_s.set[to].x),
                Math.abs(s_s.set[from].y - s_s.set[to].y),
                Math.abs(s_s.set[from].z - s_s.set[to].z)) == 1 && type == 0)) {
            g.drawLine(x1, y1, x2, y2);

            int x, y, offsx, offsy;
            x = (x2 != x1 && len != 0) ? (x2 - Math.min(10 * (x2 - x1) / len,
                    sphereSize >> 1)) : x1;
            y = (y2 != y1 && len != 0) ? (y2 - Math.min(10 * (y2 - y1) / len,
                    sphereSize >> 1)) : y1;
            if (x2 == x1) {
                offsx = 3;
                offsy = 0;
            } else if (y2 == y1) {
                offsx = 0;
                offsy = 3;
            } else if (len != 0) {
                offsx = 3 * (y2 - y1) / len;
                offsy = 3 * (x2 - x1) / len;
            } else {
                offsx = 0;
                offsy = 0;
            }
            g.drawLine(x2, y2, x + offsx, y - offsy);
            g.drawLine(x2, y2, x - offsx, y + offsy);

        } else {
            double curve_ang = 0;
            /* flow arcs bend most, output arcs least */
            switch (type) {
                case 0:
                    curve_ang += 15. / 180. * Math.PI;
                case 1:
                    curve_ang += 15. / 180. * Math.PI;
                case 2:
                    curve_ang += 15. / 180. * Math.PI;
                    break;
                default:
                    break;
            }
            int rx, ry, ar, ax, ay;
            int R = (int) (len / 2 / Math.sin(curve_ang));
            double a, b, c, d, e, ag;
            if (y1 != y2) {
                d = (double) (x2 - x1) / (y1 - y2);
                e = (double) (x1 * x1 - x2 * x2 + y1 * y1 - y2 * y2)
                        / (2 * (y1 - y2));
                a = 1 + d * d;
                b = 2 * x1 - 2 * d * e + 2 * y1 * d;
                c = x1 * x1 + e * e - 2 * e * y1 + y1 * y1 - R * R;
                a = (b + Math.sqrt((double) (b * b - 4 * a * c))) / 2 / a; //a-rx
                ry = (int) (d * a + e);
                rx = (int) a;
            } else {
                rx = (x1 + x2) / 2;
                ry = (int) (len / 2.0 / Math.tan(curve_ang)) + y1;
            }
            int ang1, ang2;
            if (rx == x1)
                ang1 = 90;
            else
                ang1 = (int) (180 * Math.atan((double) (-ry + y1) / (rx - x1))
                        / Math.PI);
            if (rx == x2)
                ang2 = 90;
            else
                ang2 = (int) (180 * Math.atan((double) (-ry + y2) / (rx - x2))
                        / Math.PI);
            if (x1 <= rx) {
                ang1 += 180;
            } else if (ang1 < 0) {
                ang1 += 360;
            }
            if (x2 <= rx) {
                ang2 += 180;
            } else if (ang2 < 0) {
                ang2 += 360;
            }
            ag = ang2 - ang1;
            if (ag < 180 && ag >= 0 || ag < -180 && ag >= -360) {
                g.drawArc(rx - R, ry - R, R * 2, R * 2, ang1, (int) (ag < 0 ? ag + 360 : ag));
            } else {
                g.drawArc(rx - R, ry - R, R * 2, R * 2, ang2, -(int) ag);
            }
            ar = Math.min(sphereSize >> 1, len >> 3);
            if (len != 0) {
                ax = ar * (x1 - x2) / len;
                ay = ar * (y1 - y2) / len;
            } else {
                ax = 0;
                ay = 0;
            }
            ag = curve_ang + Math.PI / 10;
            g.drawLine(x2, y2, x2 + (int) (ax * Math.cos(ag) - ay
                            * Math.sin(ag)),
                    y2 + (int) (-ax * Math.sin(ag) + ay * Math.cos(ag)));
            ag = curve_ang - Math.PI / 10;
            g.drawLine(x2, y2, x2 + (int) (ax * Math.cos(ag) - ay
                            * Math.sin(ag)),
                    y2 + (int) (-ax * Math.sin(ag) + ay * Math.cos(ag)));
        }
    }

    /* Return true if x,y is on the edge n. */
    public boolean isOnEdge(int n, int x, int y) {
        // Hit test for edge n that rebuilds paintEdge's geometry: the same type and space filters
        // (but not the plane filters), the same trimmed ends and the same choice between straight
        // and curved.
        int from = e_s.set[n].from;
        int to = e_s.set[n].to;
        int type = e_s.set[n].type;
        if (e_s.filterFlow && type == 0) return false;
        if (e_s.filterAnti && type == 1) return false;
        if (e_s.filterOutput && type == 2) return false;
        if (!inSpace(from) || !inSpace(to)) return false;
        Point ps = new Point(0, 0);
        Point pd = new Point(0, 0); //from, to arc endpoints at nodes
        int x1 = tvert[from * 3];
        int y1 = tvert[from * 3 + 1];
        int z1 = tvert[from * 3 + 2];
        int r1 = Math.min(sphereSize, Math.max(0, z1)) >> 1;
        int x2 = tvert[to * 3];
        int y2 = tvert[to * 3 + 1];
        int len = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (len == 0) return false;
        ps.x = x1 + (int) (r1 * (x2 - x1) / Math.sqrt(len)) - 1;
        ps.y = y1 + (int) (r1 * (y2 - y1) / Math.sqrt(len)) - 1;
        pd.x = x2 - (int) (r1 * (x2 - x1) / Math.sqrt(len)) + 1;
        pd.y = y2 - (int) (r1 * (y2 - y1) / Math.sqrt(len)) + 1;
        if (!curve
                || (gcd3(Math.abs(s_s.set[from].x - s_s.set[to].x),
                Math.abs(s_s.set[from].y - s_s.set[to].y),
                Math.abs(s_s.set[from].z - s_s.set[to].z)) == 1 && type == 0)) {
            int[] xpoints;
            int[] ypoints;
            // Straight edges are hit inside a four-point band made by shifting each end 3 pixels
            // on both axes; the corner pairing depends on which end is lower on screen.
            int l = 3; //arc thickness
            xpoints = new int[4];
            ypoints = new int[4];
            if (ps.y > pd.y) {
                ypoints[0] = ps.y - l;
                ypoints[1] = ps.y + l;
                ypoints[2] = pd.y + l;
                ypoints[3] = pd.y - l;
            } else {
                ypoints[0] = ps.y + l;
                ypoints[1] = ps.y - l;
                ypoints[2] = pd.y - l;
                ypoints[3] = pd.y + l;
            }
            xpoints[0] = ps.x - l;
            xpoints[1] = ps.x + l;
            xpoints[2] = pd.x + l;
            xpoints[3] = pd.x - l;
            Polygon p = new Polygon(xpoints, ypoints, xpoints.length);
            return p.contains(x, y);
        } else {
            x1 = ps.x;
            x2 = pd.x;
            y1 = ps.y;
            y2 = pd.y;
            double curve_ang = 0;
            len = (int) Math.abs(Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                    * (y1 - y2)));
            switch (type) {
                case 0:
                    // Assigns instead of adding, but curve_ang starts at 0, so the angles match
                    // paintEdge: 45, 30 and 15 degrees.
                    curve_ang = 15. / 180. * Math.PI;
                case 1:
                    curve_ang += 15. / 180. * Math.PI;
                case 2:
                    curve_ang += 15. / 180. * Math.PI;
                    break;
                default:
                    break;
            }
            int rx, ry;
            // The circle centre and end angles are computed exactly as in paintEdge.
            int R = (int) (len / 2 / Math.sin(curve_ang));
            double a, b, c, d, e, ag;
            if (y1 != y2) {
                d = (double) (x2 - x1) / (y1 - y2);
                e = (double) (x1 * x1 - x2 * x2 + y1 * y1 - y2 * y2)
                        / (2 * (y1 - y2));
                a = 1 + d * d;
                b = 2 * x1 - 2 * d * e + 2 * y1 * d;
                c = x1 * x1 + e * e - 2 * e * y1 + y1 * y1 - R * R;
                a = (b + Math.sqrt((double) (b * b - 4 * a * c))) / 2 / a;
                ry = (int) (d * a + e);
                rx = (int) a;
            } else {
                rx = (x1 + x2) / 2;
                ry = (int) (len / 2.0 / Math.tan(curve_ang)) + y1;
            }
            int ang1, ang2, ang3;
            if (rx == x1)
                ang1 = 90;
            else
                ang1 = (int) (180 * Math.atan((double) (-ry + y1) / (rx - x1))
                        / Math.PI);
            if (rx == x2)
                ang2 = 90;
            else
                ang2 = (int) (180 * Math.atan((double) (-ry + y2) / (rx - x2))
                        / Math.PI);
            if (x1 <= rx) {
                ang1 += 180;
            } else if (ang1 < 0) {
                ang1 += 360;
            }
            if (x2 <= rx) {
                ang2 += 180;
            } else if (ang2 < 0) {
                ang2 += 360;
            }
            ag = ang2 - ang1;
            // ang3 is the angle of the click seen from the centre, mapped the same way as the
            // ends.
            if (x == rx)
                ang3 = 90;
            else
                ang3 = (int) (180 * Math.atan((double) (-ry + y) / (rx - x))
                        / Math.PI);
            if (x <= rx) {
                ang3 += 180;
            } else if (ang3 < 0) {
                ang3 += 360;
            }
            // Hit when the click's angle is within |ag| degrees of both ends, measured around the
            // circle, and its distance from the centre is within 4 pixels of R.
            if (Math.min(Math.abs(ang3 - ang1),
                    Math.min(Math.abs(ang3 - ang1 - 360), Math.abs(ang3 - ang1
                            + 360))) <= Math.abs(ag)
                    && Math
                    .min(Math.abs(ang3 - ang2), Math.min(
                            Math.abs(ang3 - ang2 - 360),
                            Math.abs(ang3 - ang2 + 360))) <= Math.abs(ag)
                    && Math.abs((int) Math
                    .sqrt(((double) (x - rx)) * (x - rx)
                            + ((double) (y - ry)) * (y - ry))
                    - R) < 4) {
                return true;
            } else {
                return false;
            }
        }
    }

    /* Set the edge n as current if (x,y) is on a edge. */
    public void clickEdge(int X, int Y) {
        // Repeated clicks on one spot step through overlapping edges, since a current edge still
        // under the point makes the search start after it; with edges 2 and 5 under the point,
        // clicks give 2, 5, -1, then 2 again.
        if (currentEdge != -1 && !isOnEdge(currentEdge, X, Y))
            currentEdge = -1;
        int i;
        for (i = currentEdge + 1; i < e_s.cnt && !isOnEdge(i, X, Y); i++)
            ;
        if (i != e_s.cnt)
            currentEdge = i;
        else
            currentEdge = -1;
    }

    /* Set node n as current if (x,y) is on a node. */
    public void clickNode(int X, int Y) {
        // Picks the node under (X,Y), trying the last entries of the depth order first, which
        // paint draws last and so on top; tvert must come from the latest transform.
        if (nvert > 0 && vert != null) {
            int i = 0, radius, grey;
            int[] v = tvert;
            int[] zs = sortingNodes();
            int j;
            for (j = nvert - 1; j >= 0; j--) {
                i = zs[j];
                if (inSpace(i / 3)) {
                    grey = Math.min(30, Math.max(0, v[i + 2]));
                    // Same radius as paint, sphereSize*(grey+1) >> 5: with sphereSize 15 depth 30
                    // gives 14 and depth 0 gives 0, and a node of radius 0 cannot be picked. The
                    // hit area is a square of that half-width.
                    radius = sphereSize * (grey + 1) >> 5;
                    if (radius > 0 && (v[i] - X > 0 ? v[i] - X : X - v[i]) < radius
                            && (v[i + 1] - Y > 0 ? v[i + 1] - Y : Y - v[i + 1]) < radius) {
                        break;
                    }
                }
            }
            // zs holds vertex offsets, so the node index is the offset divided by 3.
            if (j >= 0)
                currentNode = i / 3;
            else
                currentNode = -1;
        } else
            currentNode = -1; //no nodes.
    }

    /* Find node index with loop indices x, y, z */
    public int findNode(int x, int y, int z) {
        // First match in s_s order; numloops limits the compared coordinates, so with numloops 2
        // node (1,2,9) matches a query for (1,2,0).
        for (int i = 0; i < s_s.cnt; i++) {
            if (s_s.set[i].x == x && (numloops <= 1 || s_s.set[i].y == y)
                    && (numloops <= 2 || s_s.set[i].z == z))
                return i;
        }
        return -1;
    }

    /* Find node index of the iteration with the given key */
    public int findNode(int key) {
        // The first iteration with the key supplies its outer, middle and inner indices; -1 when
        // the key or the node is missing.
        for (int i = 0; i < i_s.cnt; i++) {
            if (i_s.set[i].key == key) {
                int x = i_s.set[i].idx[l_s.outer];
                int y = i_s.set[i].idx[l_s.middle];
                int z = i_s.set[i].idx[l_s.inner];
                return findNode(x, y, z);
            }
        }
        return -1;
    }

    /* Find a node index with transformed loop indexes. */
    public int findTransformedNode(int x, int y, int z) {
        // The indices pass through trans.oldtransform before the search, unlike findNode.
        SpaceNode n = trans.oldtransform(x, y, z);
        x = n.x;
        y = n.y;
        z = n.z;
        for (int i = 0; i < s_s.cnt; i++) {
            if (s_s.set[i].x == x && (numloops <= 1 || s_s.set[i].y == y)
                    && (numloops <= 2 || s_s.set[i].z == z))
                return i;
        }
        return -1;
    }

    /*
   * Find the transformed node index of the iteration with the given key.
   */
    public int findTransformedNode(int key) {
        // Like findNode(key) but with the indices passed through trans.oldtransform; when no node
        // matches, later iterations with the same key are tried.
        for (int i = 0; i < i_s.cnt; i++) {
            if (i_s.set[i].key == key) {
                int x = i_s.set[i].idx[l_s.outer];
                int y = i_s.set[i].idx[l_s.middle];
                int z = i_s.set[i].idx[l_s.inner];
                SpaceNode n = trans.oldtransform(x, y, z);
                x = n.x;
                y = n.y;
                z = n.z;
                // numloops 0 also skips the x comparison here.
                for (int k = 0; k < s_s.cnt; k++) {
                    if ((numloops <= 0 || s_s.set[k].x == x)
                            && (numloops <= 1 || s_s.set[k].y == y)
                            && (numloops <= 2 || s_s.set[k].z == z))
                        return k;
                }
            }
        }
        return -1;
    }

    /* Add an edge to the iteration space */
    public void addEdge(int from, int to, int type) {
        // Edges with an unresolved end (-1) and self edges are dropped; an exact repeat of from,
        // to and type is dropped, but a different type between the same nodes is kept. The repeat
        // test scans every edge.
        if (from == -1 || to == -1) return;
        if (from == to) return; /* No self edge */
        for (int i = 0; i < e_s.cnt; i++) {
            if (e_s.set[i].from == from && e_s.set[i].to == to
                    && e_s.set[i].type == type) return;
        }
        e_s.add(from, to, type);
    }

    /*
  * Assign a hierarchical level to each node. Level 0 is assigned to nodes which
  * have no predecesser; level 1 is assigned to nodes which have predecesser(s)
  * at level 0, etc.
  */
    public void levelNodes() {
        // Edge tags mark edges already followed by the search below, and node dfn, tag and low
        // hold its numbering state; all are cleared first.
        for (int t = 0; t < e_s.cnt; t++)
            e_s.set[t].tag = false;
        Stack stk = new Stack(), stkc = new Stack();
        for (int b = 0; b < s_s.cnt; b++) {
            s_s.set[b].dfn = 0;
            s_s.set[b].tag = false;
            s_s.set[b].low = 0;
        }
        int v, num = 1;
        SpaceNode top, z, w_node, x;
        int t, b;
        boolean moreNode = false;
        // The search starts at the first node inside the space; with none, levels and partitions
        // are left as they were.
        for (v = 0; v < s_s.cnt && !inSpace(v); v++)
            ;
        if (v == s_s.cnt) return;
        top = s_s.set[v];
        moreNode = true;
        /* depth-first search marking strongly connected components */
        while (moreNode) {
            // Iterative search that numbers nodes in visit order (dfn) and carries back the
            // smallest number reached (low); nodes closed together are given the low of the node
            // that closes them, and the level pass treats equal low values as one group.
            top.dfn = num++;
            top.low = top.dfn;
            stk.push(top);
            while (!stk.isEmpty()) {
                top = (SpaceNode) stk.top();
                // Takes the first edge not yet followed that leaves the top node and ends inside
                // the space; a new target is numbered and pushed, an already numbered target not
                // yet closed lowers the top's low, and the edge is tagged either way.
                for (t = 0; t < e_s.cnt
                        && (!(s_s.set[e_s.set[t].from] == top
                        && inSpace(e_s.set[t].to) && !e_s.set[t].tag)); t++)
                    ;
                if (t != e_s.cnt) {
                    w_node = s_s.set[e_s.set[t].to];
                    if (w_node.dfn == 0) {
                        w_node.dfn = num++;
                        w_node.low = w_node.dfn;
                        stk.push(w_node);
                    } else if (!w_node.tag)
                        top.low = Math.min(top.low, w_node.dfn);
                    e_s.set[t].tag = true;
                } else if (top.low == top.dfn) {
                    // A node whose low equals its own number closes: it and the nodes on stkc
                    // numbered after it are tagged and given its low.
                    top.tag = true;
                    for (x = (SpaceNode) stkc.top(); !stkc.isEmpty()
                            && x.dfn > top.dfn; x = (SpaceNode) stkc.pop()) {
                        x.tag = true;
                        x.low = top.low;
                    }
                    stk.pop();
                    top = (SpaceNode) stk.top();
                } else {
                    // Otherwise the node waits on stkc and passes its low to the node below it on
                    // stk.
                    stkc.push(top);
                    stk.pop();
                    z = (SpaceNode) stk.top();
                    if (!stk.isEmpty()) {
                        z.low = Math.min(z.low, top.low);
                    }
                }
            }
            // The next root is the first node still unnumbered; this scan does not test inSpace.
            for (b = 0; b < s_s.cnt && s_s.set[b].dfn != 0; b++)
                ;
            if (b == s_s.cnt)
                moreNode = false;
            else {
                top = s_s.set[b];
                moreNode = true;
            }
        }
        for (b = 0; b < s_s.cnt; b++) {
            s_s.set[b].visited = false;
            s_s.set[b].lev = -1;
        }
        boolean allSet = false;
        int level = 0;
        int c;
        // Each round gives the current level to every unvisited node with no counted incoming edge
        // from an unvisited node of another group (different low). Flow edges always count, anti
        // and output edges unless filtered, and both ends must be in space. A chain a->b->c of
        // flow edges gives levels 0, 1, 2 and maxlev 3.
        while (!allSet) {
            for (b = 0; b < s_s.cnt; b++) {
                if (!s_s.set[b].visited) {
                    for (c = 0, t = 0; t < e_s.cnt; t++) {
                        if ((e_s.set[t].type == 0
                                || (!e_s.filterAnti && e_s.set[t].type == 1) || (!e_s.filterOutput && e_s.set[t].type == 2))
                                && inSpace(e_s.set[t].from)
                                && inSpace(e_s.set[t].to)
                                && (s_s.set[e_s.set[t].to].low == s_s.set[b].low)
                                && (s_s.set[e_s.set[t].from].low != s_s.set[b].low)
                                && !s_s.set[e_s.set[t].from].visited)
                            c++;
                    }
                    // Nodes are marked visited only after the whole round, so a node levelled in
                    // this round frees its successors only in the next one.
                    if (c == 0) {
                        s_s.set[b].lev = level;
                    }
                }
            }
            for (b = 0; b < s_s.cnt; b++) {
                if (s_s.set[b].lev == level) {
                    s_s.set[b].visited = true;
                }
            }
            allSet = true;
            for (b = 0; b < s_s.cnt; b++) {
                if (!s_s.set[b].visited) {
                    allSet = false;
                    break;
                }
            }
            level++;
        }
        // maxlev is the number of rounds, the dataflow time shown by reportExecution.
        s_s.maxlev = level;
        s_s.maxPart = partitioning();
    }

    /**
     * Returns the smallest partition number from 0 upward that no node uses, stopping early at p;
     * with parts {0,1,3} and p 5 it returns 2.
     */
    int first_free_partition(int p) {
        int P = 0;
        int i = 0;
        while ((i != s_s.cnt) && (P < p)) {
            for (i = 0; i < s_s.cnt; i++) {
                if (P == s_s.set[i].part) {
                    P++;
                    break;
                }
            }
            if (i == s_s.cnt)
                return P;
        }
        return (P);
    }

    /**
     * Folds the higher-numbered partition into the lower and moves every number above it down by
     * one, keeping numbers contiguous; merging 3 into 1 among parts 0..4 gives 0, 1, 2, 1, 3.
     * partitioning passes only two different numbers, since equal ones would still shift the
     * higher partitions.
     */
    void merge_partitions(int p1, int p2) {
        int i;
        if (p1 < p2) {
            for (i = 0; i < s_s.cnt; i++)
                if (s_s.set[i].part == p2) {
                    s_s.set[i].part = p1;
                } else if (s_s.set[i].part > p2)
                    s_s.set[i].part--;
        } else {
            for (i = 0; i < s_s.cnt; i++)
                if (s_s.set[i].part == p1)
                    s_s.set[i].part = p2;
                else if (s_s.set[i].part > p1)
                    s_s.set[i].part--;
        }
    }

    /**
     * Starts with one partition per node and repeats passes over the counted in-space edges (flow
     * always, anti and output unless filtered), merging the partitions of each edge's ends until a
     * pass merges nothing. The result counts the groups joined by such edges regardless of
     * direction: 5 nodes with edges 0->1 and 1->2 give 3.
     */
    int partitioning() {
        int F = 0, i, j;
        int from, to;
        int maxF, new_maxF;

        for (i = 0; i < s_s.cnt; i++)
            s_s.set[i].part = F++;
        maxF = F - 1;

        do {
            new_maxF = maxF;
            for (j = 0; j < e_s.cnt; j++) {
                if ((e_s.set[j].type == 0
                        || (!e_s.filterAnti && e_s.set[j].type == 1) || (!e_s.filterOutput && e_s.set[j].type == 2))
                        && inSpace(e_s.set[j].from) && inSpace(e_s.set[j].to)) {
                    from = e_s.set[j].from;
                    to = e_s.set[j].to;
                    if (s_s.set[from].part != s_s.set[to].part) {
                        merge_partitions(s_s.set[from].part, s_s.set[to].part);
                        new_maxF--;
                    }
                }
            }
            // Each merge lowered new_maxF by one, so the loop ends after the first pass in which
            // maxF did not drop; maxF + 1 is then the partition count.
            F = maxF;
            maxF = new_maxF;
        } while (maxF < F);
        return (maxF + 1);
    }

    /* Blink the edges that violate the current DOALL pattern. */
    public void verifyDOALL() {
        // An edge breaks the pattern when the outermost loop in which its ends differ is marked
        // doall: with outer doall, (0,1,1)->(1,1,1) breaks it, while (0,1,1)->(0,2,1) breaks only
        // a middle doall.
        int lcd = 0;
        int from, to;
        for (int i = 0; i < e_s.cnt; i++) {
            from = e_s.set[i].from;
            to = e_s.set[i].to;
            // Edges with an end outside the space keep their previous blink flag; edges of
            // filtered types are cleared and never counted.
            if (inSpace(from) && inSpace(to)) {
                e_s.set[i].blink = false;
                if ((e_s.set[i].type == 0 && e_s.filterFlow)
                        || (e_s.set[i].type == 1 && e_s.filterAnti)
                        || (e_s.set[i].type == 2 && e_s.filterOutput))
                    continue;
                if (outer.doall && s_s.set[from].x != s_s.set[to].x
                        || middle.doall && s_s.set[from].x == s_s.set[to].x
                        && s_s.set[from].y != s_s.set[to].y
                        || inner.doall && s_s.set[from].x == s_s.set[to].x
                        && s_s.set[from].y == s_s.set[to].y
                        && s_s.set[from].z != s_s.set[to].z) {
                    e_s.set[i].blink = true;
                    lcd++;
                }
            }
        }
        // Valid only when no counted edge broke the pattern.
        validParallelization = lcd == 0;
    }

    /* Auto-parallelize the execution of this graph. */
    public void autoParallelize() {
        // Tries the patterns from 7 (all three loops doall) down to 1, with outer as bit 4, middle
        // as bit 2 and inner as bit 1, and keeps the first one verifyDOALL accepts. When none
        // passes the loop ends at 0, so currentDoallPattern is 0 while the doall flags still hold
        // pattern 1.
        int doallPattern = 7;
        for (; doallPattern > 0; doallPattern--) {
            outer.doall = (doallPattern & 4) > 0;
            middle.doall = (doallPattern & 2) > 0;
            inner.doall = (doallPattern & 1) > 0;
            verifyDOALL();
            if (validParallelization) break;
        }
        currentDoallPattern = doallPattern;
        prepareExecution();
    }

    /* Blink illegal edges and assign a task number to each node for the DOALL pattern. */
    public void setBlinkEdges() {
        // After marking broken edges, gives every in-space node a task number; nodes with one task
        // run together and maxTask is the loop time. Groups are runs of neighbouring nodes in s_s
        // order compared with the first node of the run (nextNode), so equal coordinates share a
        // task only when adjacent in s_s.
        verifyDOALL();
        int currentTask = 0, nextNode = 0, nextTask;
        int i = 0;
        for (nextNode = 0; nextNode < s_s.cnt && !inSpace(nextNode); nextNode++)
            ;
        nextTask = 0;
        s_s.maxTask = 0;
        for (; i < s_s.cnt; i++)
            s_s.set[i].task = -1;
        boolean xeq, yeq;
        int lastTask = 0;
        currentTask = 0;
        for (i = 0; i < s_s.cnt; i++) {
            if (!inSpace(i))
                continue;
            xeq = s_s.set[i].x == s_s.set[nextNode].x;
            yeq = s_s.set[i].y == s_s.set[nextNode].y;
            if (s_s.set[i].task == -1) {
                // All loops doall: every node is task 0. No loop doall: each node gets its own
                // task in order.
                if (outer.doall && middle.doall && inner.doall) {
                    s_s.set[i].task = 0;
                    s_s.maxTask = 1;
                } else if (!outer.doall && !middle.doall && !inner.doall) {
                    s_s.set[i].task = currentTask++;
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask);
                } else if (outer.doall && middle.doall && !inner.doall) {
                    // Outer and middle doall: tasks count 0, 1, 2 along each run of equal x and y
                    // and restart at 0 for the next run, so (0,0,0),(0,0,1),(0,1,0) get 0, 1, 0
                    // and maxTask is the longest run.
                    if (xeq && yeq)
                        s_s.set[i].task = (i == nextNode) ? currentTask
                                : ++currentTask;
                    else {
                        currentTask = 0;
                        s_s.set[i].task = currentTask;
                        nextNode = i;
                    }
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask + 1);
                } else if (!outer.doall && !middle.doall && inner.doall) {
                    // Inner doall only: a run of equal x and y shares one task, and each new run
                    // takes the next task.
                    if (xeq && yeq) {
                        s_s.set[i].task = currentTask;
                    } else {
                        s_s.set[i].task = ++currentTask;
                        nextNode = i;
                    }
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask + 1);
                } else if (!outer.doall && middle.doall && inner.doall) {
                    // Middle and inner doall: a run of equal x shares one task.
                    if (xeq)
                        s_s.set[i].task = currentTask;
                    else {
                        s_s.set[i].task = ++currentTask;
                        nextNode = i;
                    }
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask + 1);
                } else if (outer.doall && !middle.doall && !inner.doall) {
                    // Outer doall only: tasks count up along each run of equal x and restart at 0
                    // for the next x.
                    if (xeq)
                        s_s.set[i].task = (i == nextNode) ? currentTask
                                : ++currentTask;
                    else {
                        s_s.set[i].task = currentTask = 0;
                        nextNode = i;
                    }
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask + 1);
                } else if (!outer.doall && middle.doall && !inner.doall) {
                    // Middle doall only: tasks count up from lastTask along a run of equal x and
                    // y, restart at lastTask for a new y within the same x, and a new x moves
                    // lastTask to one past the previous node's task. Nodes
                    // (0,0,0),(0,0,1),(0,1,0),(0,1,1),(1,0,0) get tasks 0, 1, 0, 1, 2.
                    nextTask = lastTask;
                    if (xeq) {
                        if (yeq) {
                            s_s.set[i].task = (i == nextNode) ? currentTask
                                    : ++currentTask;
                        } else {
                            nextTask = Math.max(nextTask, currentTask + 1);
                            currentTask = lastTask;
                            s_s.set[i].task = currentTask;
                            nextNode = i;
                        }
                    } else {
                        nextTask = Math.max(nextTask, currentTask + 1);
                        lastTask = nextTask;
                        currentTask = lastTask;
                        s_s.set[i].task = currentTask;
                        nextNode = i;
                    }
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask + 1);
                } else if (outer.doall && !middle.doall && inner.doall) {
                    // Outer and inner doall: within a run of equal x, equal y shares a task and
                    // each new y takes the next; a new x restarts at 0.
                    if (xeq) {
                        if (yeq) {
                            s_s.set[i].task = currentTask;
                        } else {
                            s_s.set[i].task = ++currentTask;
                            nextNode = i;
                        }
                    } else {
                        s_s.set[i].task = currentTask = 0;
                        nextNode = i;
                    }
                    s_s.maxTask = Math.max(s_s.maxTask, currentTask + 1);
                }
            }
        }
    }

    /* Check if node i is a clipping node */
    public boolean isClippingNode(int i) {
        // Only the first nclip of the three slots are compared, and no node counts while clipping
        // is off.
        if (!clipping) return false;
        if ((nclip > 0 && i == clippingNodes[0])
                || (nclip > 1 && i == clippingNodes[1])
                || (nclip > 2 && i == clippingNodes[2])) return true;
        return false;
    }

    /* Re-order nodes for hidden surface removal. */
    public int[] sortingNodes() {
        int[] v = tvert;
        int[] zs = ZsortMap;
        // ZsortMap is created once with vertex offsets (node*3) and kept, so each call starts from
        // the previous order; selectSpace clears it so a new node count gets a new map.
        if (zs == null) {
            ZsortMap = zs = new int[nvert];
            for (int i = nvert; --i >= 0; zs[i] = i * 3)
                ;
        }
        /* bubble sort by depth */
        for (int n = nvert - 1; --n >= 0; ) {
            // Bubble sort by ascending depth that stops after a pass with no swap; paint draws in
            // this order and clickNode searches it from the end.
            boolean flipped = false;
            for (int bot = 0; bot <= n; bot++) {
                int i = zs[bot], j = zs[bot + 1];
                if (v[i + 2] > v[j + 2]) {
                    zs[bot] = j;
                    zs[bot + 1] = i;
                    flipped = true;
                }
            }
            if (!flipped)
                break;
        }
        return zs;
    }

    /* Paint this iteration space */
    public void paint(Graphics g) {
        // Drawing order: background, projection, plane fill, edges, edges on the plane again, then
        // axes, grid and depth-sorted nodes, so later items cover earlier ones.
        if (vert == null || nvert <= 0) return;
        // The background fill uses whatever colour g currently holds.
        if (repaintall) g.fillRect(0, 0, width, height);
        transform();
        if (!projecting) drawPlane(g);
        // Edge direction counters are cleared before paintEdge increments them.
        for (int i = 0; i < s_s.cnt; i++)
            s_s.set[i].north = s_s.set[i].south = s_s.set[i].east = s_s.set[i].west = 0;
        // Output edges first and flow edges last, so flow edges lie on top.
        for (int typeEdge = 2; typeEdge >= 0; typeEdge--) {
            for (int i = 0; i < e_s.cnt; i++) {
                if (e_s.set[i].type == typeEdge) paintEdge(g, i);
            }
        }
        // Edges with both ends on the plane are drawn a second time over the rest; with no plane
        // inPlane is false and this pass draws nothing.
        for (int typeEdge = 2; typeEdge >= 0; typeEdge--) {
            for (int i = 0; i < e_s.cnt; i++) {
                if (inPlane(e_s.set[i].from) && inSpace(e_s.set[i].from)
                        && inPlane(e_s.set[i].to) && inSpace(e_s.set[i].to)
                        && e_s.set[i].type == typeEdge) paintEdge(g, i);
            }
        }
        if (!paintNode) return;
        paintAxis(g);
        paintGrid(g);
        // Colours are allocated here when paintColor was switched on after prepareExecution ran.
        if (paintColor && executionXYZNodes == null) allocXYZNodes();
        if (nvert <= 0) return;
        int i, j, radius;
        int grey;
        String lbl;
        int[] v = tvert;
        int[] zs = sortingNodes();
        for (i = 0; i < nvert; i++) {
            j = zs[i];
            // grey is the projected depth clamped to 0..30; it scales the node as
            // sphereSize*(grey+1) >> 5.
            grey = Math.min(30, Math.max(0, v[j + 2]));
            if (inSpace(j / 3)) {
                if (paintLabel) {
                    // Labels show one, two or three coordinates by the same rule as
                    // getSpaceDimension.
                    if (inner.up <= inner.low) {
                        if (middle.up <= middle.low) {
                            lbl = "" + s_s.set[j / 3].x;
                        } else {
                            lbl = "(" + s_s.set[j / 3].x + "," + s_s.set[j / 3].y + ")";
                        }
                    } else {
                        lbl = "(" + s_s.set[j / 3].x + "," + s_s.set[j / 3].y
                                + "," + s_s.set[j / 3].z + ")";
                    }
                    g.setColor(boundColor);
                    s_s.set[j / 3].drawLabel(g, lbl, grey, v[j], v[j + 1]);
                }
                switch (ExecutionMode) {
                    case 0: /* DATAFLOW */
                        // Dataflow: the current and clipping nodes use currentXYZNode and the
                        // current level its own style; without colours, nodes at or before the
                        // current level are drawn normally and later ones as outline circles, and
                        // with colours each node takes its level's colour.
                        if (j / 3 == currentNode || isClippingNode(j / 3)) {
                            currentXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        } else if (s_s.set[j / 3].lev == s_s.curLev)
                            currentDataflowTaskXYZNode.paint(g, v[j], v[j + 1],
                                    grey, this);
                        else if (!paintColor) {
                            if (s_s.curLev == -1
                                    || s_s.set[j / 3].lev <= s_s.curLev)
                                defaultXYZNode.paint(g, v[j], v[j + 1], grey,
                                        this);
                            else {
                                if (backWhite)
                                    g.setColor(Color.black);
                                else
                                    g.setColor(Color.white);
                                radius = sphereSize * (grey + 1) >> 5;
                                g.drawArc(v[j] - radius, v[j + 1] - radius,
                                        radius << 1, radius << 1, 0, 360);
                            }
                        } else {
                            if (s_s.set[j / 3].lev != -1) {
                                executionXYZNodes[s_s.set[j / 3].lev].paint(g,
                                        v[j], v[j + 1], grey, this);
                            } else
                                defaultXYZNode.paint(g, v[j], v[j + 1], grey,
                                        this);
                        }
                        break;
                    case 1: /* Sequential*/
                        if (j / 3 == currentNode || isClippingNode(j / 3)) {
                            currentXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        } else if (j / 3 == currentSeqNode)
                            currentDataflowTaskXYZNode.paint(g, v[j], v[j + 1],
                                    grey, this);
                        else
                            defaultXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        break;
                    case 2: /* Parallel */
                        // Parallel mode draws nodes only when a DOALL pattern is set, and leaves
                        // out every node touching a blinking edge.
                        if (currentDoallPattern != 0) {
                            if (j / 3 == currentNode || isClippingNode(j / 3)) {
                                currentXYZNode.paint(g, v[j], v[j + 1], grey,
                                        this);
                            } else {
                                int ie = 0;
                                for (; ie < e_s.cnt; ie++) {
                                    if (!e_s.set[ie].blink) continue;
                                    if (e_s.set[ie].from == j / 3
                                            || e_s.set[ie].to == j / 3) break;
                                }
                                // Outside the current task the dataflow rule applies with tasks in
                                // place of levels.
                                if (ie >= e_s.cnt) {
                                    if (s_s.set[j / 3].task == s_s.curTask)
                                        currentLoopTaskXYZNode.paint(g, v[j],
                                                v[j + 1], grey, this);
                                    else if (!paintColor) {
                                        if (s_s.curTask == -1
                                                || s_s.set[j / 3].task <= s_s.curTask)
                                            defaultXYZNode.paint(g, v[j],
                                                    v[j + 1], grey, this);
                                        else {
                                            if (backWhite)
                                                g.setColor(Color.black);
                                            else
                                                g.setColor(Color.white);
                                            radius = sphereSize * (grey + 1) >> 5;
                                            g.drawArc(v[j] - radius, v[j + 1]
                                                    - radius, radius << 1,
                                                    radius << 1, 0, 360);
                                        }
                                    } else {
                                        if (s_s.set[j / 3].task != -1) {
                                            executionXYZNodes[s_s.set[j / 3].task]
                                                    .paint(g, v[j], v[j + 1],
                                                            grey, this);
                                        } else
                                            defaultXYZNode.paint(g, v[j],
                                                    v[j + 1], grey, this);
                                    }
                                }
                            }
                        }
                        break;
                    case 3: /* Plane */
                        // Plane mode highlights the nodes on the plane; partition mode below
                        // highlights those in currentPartition.
                        if (inPlane(j / 3))
                            currentPlaneXYZNode.paint(g, v[j], v[j + 1], grey,
                                    this);
                        else
                            defaultXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        break;
                    case 4: /* Parallel partition */
                        if (s_s.set[j / 3].part == currentPartition)
                            currentPartXYZNode.paint(g, v[j], v[j + 1], grey,
                                    this);
                        else
                            defaultXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        break;
                }
            }
        }
    }

    /**
     * PostScript version of paint, with the same drawing order and node styles.
     */
    public void paint(PostScript g) {
        if (vert == null || nvert <= 0) return;
        if (repaintall) g.fillRect(0, 0, width, height);
        transform();
        if (!projecting) drawPlane(g);
        for (int i = 0; i < s_s.cnt; i++)
            s_s.set[i].north = s_s.set[i].south = s_s.set[i].east = s_s.set[i].west = 0;
        for (int typeEdge = 2; typeEdge >= 0; typeEdge--) {
            for (int i = 0; i < e_s.cnt; i++) {
                if (e_s.set[i].type == typeEdge) paintEdge(g, i);
            }
        }
        for (int typeEdge = 2; typeEdge >= 0; typeEdge--) {
            for (int i = 0; i < e_s.cnt; i++) {
                if (inPlane(e_s.set[i].from) && inSpace(e_s.set[i].from)
                        && inPlane(e_s.set[i].to) && inSpace(e_s.set[i].to)
                        && e_s.set[i].type == typeEdge) paintEdge(g, i);
            }
        }
        if (!paintNode) return;
        paintAxis(g);
        paintGrid(g);
        if (paintColor && executionXYZNodes == null) allocXYZNodes();
        if (nvert <= 0) return;
        int i, j, radius;
        int grey;
        String lbl;
        int[] v = tvert;
        int[] zs = sortingNodes();
        for (i = 0; i < nvert; i++) {
            j = zs[i];
            grey = Math.min(30, Math.max(0, v[j + 2]));
            if (inSpace(j / 3)) {
                if (paintLabel) {
                    if (inner.up <= inner.low) {
                        if (middle.up <= middle.low) {
                            lbl = "" + s_s.set[j / 3].x;
                        } else {
                            lbl = "(" + s_s.set[j / 3].x + "," + s_s.set[j / 3].y + ")";
                        }
                    } else {
                        lbl = "(" + s_s.set[j / 3].x + "," + s_s.set[j / 3].y
                                + "," + s_s.set[j / 3].z + ")";
                    }
                    g.setColor(boundColor);
                    s_s.set[j / 3].drawLabel(g, lbl, grey, v[j], v[j + 1]);
                }
                switch (ExecutionMode) {
                    case 0: /* DATAFLOW */
                        if (j / 3 == currentNode || isClippingNode(j / 3)) {
                            currentXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        } else if (s_s.set[j / 3].lev == s_s.curLev)
                            currentDataflowTaskXYZNode.paint(g, v[j], v[j + 1],
                                    grey, this);
                        else if (!paintColor) {
                            if (s_s.curLev == -1
                                    || s_s.set[j / 3].lev <= s_s.curLev)
                                defaultXYZNode.paint(g, v[j], v[j + 1], grey,
                                        this);
                            else {
                                if (backWhite)
                                    g.setColor(Color.black);
                                else
                                    g.setColor(Color.white);
                                radius = sphereSize * (grey + 1) >> 5;
                                g.drawArc(v[j] - radius, v[j + 1] - radius,
                                        radius << 1, radius << 1, 0, 360);
                            }
                        } else {
                            if (s_s.set[j / 3].lev != -1) {
                                executionXYZNodes[s_s.set[j / 3].lev].paint(g,
                                        v[j], v[j + 1], grey, this);
                            } else
                                defaultXYZNode.paint(g, v[j], v[j + 1], grey,
                                        this);
                        }
                        break;
                    case 1: /* Sequential*/
                        if (j / 3 == currentNode || isClippingNode(j / 3)) {
                            currentXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        } else if (j / 3 == currentSeqNode)
                            currentDataflowTaskXYZNode.paint(g, v[j], v[j + 1],
                                    grey, this);
                        else
                            defaultXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        break;
                    case 2: /* Parallel */
                        if (currentDoallPattern != 0) {
                            if (j / 3 == currentNode || isClippingNode(j / 3)) {
                                currentXYZNode.paint(g, v[j], v[j + 1], grey,
                                        this);
                            } else {
                                int ie = 0;
                                for (; ie < e_s.cnt; ie++) {
                                    if (!e_s.set[ie].blink) continue;
                                    if (e_s.set[ie].from == j / 3
                                            || e_s.set[ie].to == j / 3) break;
                                }
                                if (ie >= e_s.cnt) {
                                    if (s_s.set[j / 3].task == s_s.curTask)
                                        currentLoopTaskXYZNode.paint(g, v[j],
                                                v[j + 1], grey, this);
                                    else if (!paintColor) {
                                        if (s_s.curTask == -1
                                                || s_s.set[j / 3].task <= s_s.curTask)
                                            defaultXYZNode.paint(g, v[j],
                                                    v[j + 1], grey, this);
                                        else {
                                            if (backWhite)
                                                g.setColor(Color.black);
                                            else
                                                g.setColor(Color.white);
                                            radius = sphereSize * (grey + 1) >> 5;
                                            g.drawArc(v[j] - radius, v[j + 1]
                                                    - radius, radius << 1,
                                                    radius << 1, 0, 360);
                                        }
                                    } else {
                                        if (s_s.set[j / 3].task != -1) {
                                            executionXYZNodes[s_s.set[j / 3].task]
                                                    .paint(g, v[j], v[j + 1],
                                                            grey, this);
                                        } else
                                            defaultXYZNode.paint(g, v[j],
                                                    v[j + 1], grey, this);
                                    }
                                }
                            }
                        }
                        break;
                    case 3: /* Plane */
                        if (inPlane(j / 3))
                            currentPlaneXYZNode.paint(g, v[j], v[j + 1], grey,
                                    this);
                        else
                            defaultXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        break;
                    case 4: /* Parallel partition */
                        if (s_s.set[j / 3].part == currentPartition)
                            currentPartXYZNode.paint(g, v[j], v[j + 1], grey,
                                    this);
                        else
                            defaultXYZNode.paint(g, v[j], v[j + 1], grey, this);
                        break;
                }
            }
        }
    }

    /**
     * Bounds are fixed to [-1,1] on each axis, which holds every vert value; with no vertices they
     * are left unchanged.
     */
    public void findBB() {
        if (nvert <= 0) return;
        xmax = 1f;
        xmin = -1f;
        ymax = 1f;
        ymin = -1f;
        zmax = 1f;
        zmin = -1f;
    }

    /**
     * Drops the frame reference and requests a collection when the object is finalised.
     */
    public void finalize() {
        frame = null;
        System.gc();
    }

    /**
     * Reads the iteration part of a text graph: an optional header line, then lines of key, an
     * integer and index values; lines starting with e or E are edges left for readEdges. Errors
     * are printed and nodes are built from what was read. vert and edges are not touched here,
     * which is why readGraph calls readEdges next.
     */
    public void readIterations(File f) {
        try {
            BufferedReader br = new BufferedReader(new FileReader(f));
            String str = br.readLine();
            StringTokenizer t = new StringTokenizer(str);
            String next_token = t.nextToken();

            if ("iI".indexOf(next_token.charAt(0)) >= 0) {
                l_s = new LoopNests(str.substring(str.indexOf(next_token)
                        + next_token.length()));
                str = br.readLine();
            } else {
                l_s = new LoopNests();
                // Without a header 3 loops are used, unlike the 5 in readFile.
                l_s.cnt = 3;
            }
            outer = l_s.set[l_s.outer];
            middle = l_s.set[l_s.middle];
            inner = l_s.set[l_s.inner];
            Iteration.cnt = l_s.cnt;

            // i_s is replaced, but an existing s_s is kept and the nodes below are appended to it.
            i_s = new Iterations();

            String buffer = null;
            boolean read_buffer = false;
            while (str != null) {
                t = new StringTokenizer(str);
                next_token = t.nextToken();
                boolean edge = "eE".indexOf(next_token.charAt(0)) >= 0;
                if (!edge) {
                    // The second token must be an integer for the line to be an iteration line,
                    // and lines failing that are buffered.
                    int it = 0;
                    boolean is_integer = true;
                    try {
                        it = Integer.parseInt(t.nextToken());
                    } catch (NumberFormatException e) {
                        is_integer = false;
                    }
                    if (is_integer) {
                        i_s.add(Integer.parseInt(next_token), it, t);
                        read_buffer = true;
                    } else {
                        // A line whose second token is not an integer is appended to buffer
                        // without a separator and skipped for now.
                        buffer = (buffer == null) ? str : (buffer + str);
                        read_buffer = false;
                    }
                }
                // After the next iteration line the buffer is parsed as the next line instead of
                // reading the file; readLine strips newlines, so buffered lines come back joined
                // as one line.
                if (read_buffer && buffer != null) {
                    if (buffer.indexOf("\n") >= 0) {
                        str = buffer.substring(0, buffer.indexOf("\n"));
                        buffer = buffer.substring(buffer.indexOf("\n") + 1);
                    } else {
                        str = buffer;
                        buffer = null;
                    }
                } else {
                    str = br.readLine();
                }
            }
            if (br != null) br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bounds come from setSpace, then each iteration's outer, middle and inner indices go to
        // s_s in iteration order.
        setSpace();
        if (s_s == null) s_s = new SpaceNodes();
        for (int i = 0; i < i_s.cnt; i++)
            s_s.add(i_s.set[i].idx[l_s.outer], i_s.set[i].idx[l_s.middle],
                    i_s.set[i].idx[l_s.inner]);
        maxSeqNode = s_s.cnt;
    }

    /**
     * Reads the edge lines of a text graph from the same file, replacing e_s; each edge line holds
     * e, from, to and type, where from and to are 1-based node positions, so from 1 means s_s
     * entry 0.
     */
    public void readEdges(File f) {
        try {
            BufferedReader br = new BufferedReader(new FileReader(f));
            String str = br.readLine();
            StringTokenizer t = new StringTokenizer(str);
            String next_token = t.nextToken();

            if ("iI".indexOf(next_token.charAt(0)) >= 0) {
                str = br.readLine();
            }
            e_s = new Edges();
            while (str != null) {
                t = new StringTokenizer(str);
                next_token = t.nextToken();
                boolean edge = "eE".indexOf(next_token.charAt(0)) >= 0;
                if (edge) {
                    int fromKey, toKey, type;
                    fromKey = Integer.parseInt(t.nextToken()) - 1;
                    toKey = Integer.parseInt(t.nextToken()) - 1;
                    type = Integer.parseInt(t.nextToken());

                    // addEdge drops self edges, exact repeats and ends of -1.
                    addEdge(fromKey, toKey, type);
                }
                str = br.readLine();
            }
            if (br != null) br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nodes and edges present, coordinates and execution data are built.
        addCoordinates();
        prepareExecution();
    }

    /**
     * Order matters: readEdges uses the nodes readIterations built and is the step that computes
     * coordinates.
     */
    public void readGraph(File f) {
        readIterations(f);
        readEdges(f);
    }

    /**
     * SAX error handler that stops on validation errors by rethrowing them and prints warnings
     * with their line and system id.
     */
    static class MyErrorHandler extends HandlerBase {
        // Treat validation errors as fatal

        public void error(SAXParseException e)
                throws SAXParseException {
            throw e;
        }

        // Report warnings and continue

        public void warning(SAXParseException err)
                throws SAXParseException {
            System.out.println("** Warning" + ", line " + err.getLineNumber()
                    + ", uri " + err.getSystemId());
            System.out.println("   " + err.getMessage());
        }
    }

    public void setDocumentLocator(Locator l) {
    }

    /**
     * Start and end of a parse are only reported on standard output.
     */
    public void startDocument() throws SAXException {
        System.out.println("begin of document");
    }

    public void endDocument() throws SAXException {
        System.out.println("end of document");
    }

    /**
     * Parse state for the SAX callbacks: the next loop, node and edge slots, the next index within
     * the current node, and the text of the latest characters call.
     */
    private int cLoop = 0;
    private int cNode = 0;
    private int cEdge = 0;
    private int cIndex = 0;
    private String cValue = null;

    public void startElement(String tag, AttributeList attrs)
            throws SAXException {
        // cValue is cleared at each start tag, so a text-only element's value is whatever
        // characters delivers after it.
        cValue = "";
        // LoopNest, Nodes and Edges each replace their collection and reset their counter.
        if (tag.equalsIgnoreCase("LoopNest")) {
            l_s = new LoopNests();
            cLoop = 0;
        } else if (tag.equalsIgnoreCase("Nodes")) {
            i_s = new Iterations();
            cNode = 0;
        } else if (tag.equalsIgnoreCase("Node")) {
            // Node and Edge slots grow by doubling from 100; the new entry is created at the
            // current counter, which endElement advances when the element closes.
            if (cNode >= i_s.maxcnt) {
                if (i_s.set == null) {
                    i_s.maxcnt = 100;
                    i_s.set = new Iteration[i_s.maxcnt];
                } else {
                    i_s.maxcnt *= 2;
                    Iteration[] nv = new Iteration[i_s.maxcnt];
                    System.arraycopy(i_s.set, 0, nv, 0, i_s.set.length);
                    i_s.set = nv;
                }
            }
            i_s.set[cNode] = new Iteration();
            cIndex = 0;
        } else if (tag.equalsIgnoreCase("Edges")) {
            e_s = new Edges();
            cEdge = 0;
        } else if (tag.equalsIgnoreCase("Edge")) {
            if (cEdge >= e_s.maxcnt) {
                if (e_s.set == null) {
                    e_s.maxcnt = 100;
                    e_s.set = new Edge[e_s.maxcnt];
                } else {
                    e_s.maxcnt *= 2;
                    Edge[] nv = new Edge[e_s.maxcnt];
                    System.arraycopy(e_s.set, 0, nv, 0, e_s.set.length);
                    e_s.set = nv;
                }
            }
            e_s.set[cEdge] = new Edge();
            // The type attribute maps flow to 0, anti to 1, output to 2 and anything else to 3; an
            // edge without it keeps Edge's initial type.
            if (attrs != null) {
                for (int i = 0; i < attrs.getLength(); i++) {
                    if (attrs.getName(i).equalsIgnoreCase("type")) {
                        String strType = attrs.getValue(i);
                        if (strType.equalsIgnoreCase("flow")) {
                            e_s.set[cEdge].type = 0;
                        } else if (strType.equalsIgnoreCase("anti")) {
                            e_s.set[cEdge].type = 1;
                        } else if (strType.equalsIgnoreCase("output")) {
                            e_s.set[cEdge].type = 2;
                        } else {
                            e_s.set[cEdge].type = 3;
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("property")) {
            // Every property element decides paintLabel: a paintLabel attribute, or a name/value
            // pair named paintLabel, must say true in any case to keep labels on, so a property
            // for another name turns them off.
            String str = attrs.getValue("paintLabel");
            /* the configuration is written as name/value attributes */
            if (str == null && "paintLabel".equals(attrs.getValue("name")))
                str = attrs.getValue("value");
            if (str != null && str.equalsIgnoreCase("true"))
                paintLabel = true;
            else
                paintLabel = false;
        }
    }

    /**
     * Exceptions such as a number that does not parse are printed and parsing goes on.
     */
    public void endElement(String name) throws SAXException {
        try {
            // Closing Nodes fixes the count, sets bounds and builds a new s_s, so LoopNest must
            // come earlier; closing Edges builds coordinates and execution data, so Nodes must
            // come earlier.
            if (name.equalsIgnoreCase("Nodes")) {
                i_s.cnt = cNode;
                setSpace();
                s_s = new SpaceNodes();
                for (int i = 0; i < i_s.cnt; i++)
                    s_s.add(i_s.set[i].idx[l_s.outer],
                            i_s.set[i].idx[l_s.middle], i_s.set[i].idx[l_s.inner]);
                maxSeqNode = s_s.cnt;
            } else if (name.equalsIgnoreCase("Edges")) {
                e_s.cnt = cEdge;
                addCoordinates();
                prepareExecution();
            } else if (name.equalsIgnoreCase("IndexVariable")) {
                // Each IndexVariable adds a loop named by its text.
                l_s.set[cLoop] = new LoopNest(cLoop, cValue);
                cLoop++;
            } else if (name.equalsIgnoreCase("LoopNest")) {
                // At least three loops are kept, padding with the name i plus the slot number: two
                // index variables give a third loop named i2.
                l_s.cnt = cLoop < 3 ? 3 : cLoop;
                while (cLoop < l_s.cnt) {
                    l_s.set[cLoop] = new LoopNest(cLoop, "i" + cLoop);
                    cLoop++;
                }
                outer = l_s.set[l_s.outer];
                middle = l_s.set[l_s.middle];
                inner = l_s.set[l_s.inner];
            } else if (name.equalsIgnoreCase("from")) {
                // from and to are 1-based node positions stored 0-based on the edge being read.
                e_s.set[cEdge].from = Integer.parseInt(cValue) - 1;
            } else if (name.equalsIgnoreCase("to")) {
                e_s.set[cEdge].to = Integer.parseInt(cValue) - 1;
            } else if (name.equalsIgnoreCase("Edge")) {
                cEdge++;
            } else if (name.equalsIgnoreCase("Node")) {
                cNode++;
            } else if (name.equalsIgnoreCase("id")) {
                // id and Index fill the node being read; each Index takes the next slot of idx.
                i_s.set[cNode].key = Integer.parseInt(cValue);
            } else if (name.equalsIgnoreCase("Index")) {
                i_s.set[cNode].idx[cIndex++] = Integer.parseInt(cValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SAX may deliver one element's text in several calls; each call replaces cValue, so
     * endElement sees only the last chunk.
     */
    public void characters(char[] buf, int offset, int len)
            throws SAXException {
        try {
            char[] ch = new char[len];
            System.arraycopy(buf, offset, ch, 0, len);
            cValue = new String(ch);
            ch = (char[]) null;
        } catch (Exception e) {
            System.out.println("offset=" + offset);
            e.printStackTrace();
        }
    }

    public void ignorableWhitespace(char[] buf, int offset, int len)
            throws SAXException {
    }

    public void processingInstruction(String target, String data)
            throws SAXException {
    }

    public void readXMLGraph(File f) {
        try {
            // Process the XML document

            String uri = "file:" + f.getAbsolutePath();
            // External general entities are disabled; validation follows the system property
            // javax.xml.parsers.validation, default false, and without it external parameter
            // entities and external DTD loading are disabled as well.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);

            // Activate validation via system property

            String validation = System.getProperty(
                    "javax.xml.parsers.validation", "false");
            if (validation.equalsIgnoreCase("true")) {
                spf.setValidating(true);
            } else {
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }

            SAXParser sp = spf.newSAXParser();

            // The SAX1 Parser obtained from the SAXParser receives this object as its
            // DocumentHandler, so parsing fills l_s, i_s and e_s through startElement and
            // endElement.
            Parser parser = sp.getParser();

            parser.setDocumentHandler(this);

            // Parse errors print their line and system id, other failures a stack trace, and the
            // space keeps whatever the callbacks built.
            parser.parse(uri);
        } catch (SAXParseException err) {
            System.out.println("** Parsing error" + ", line "
                    + err.getLineNumber() + ", uri " + err.getSystemId());
            System.out.println("   " + err.getMessage());

        } catch (SAXException e) {
            Exception x = e;
            if (e.getException() != null)
                x = e.getException();
            x.printStackTrace();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void writeGraph(File f) {
        try {
            FileWriter bw = new FileWriter(f);
            // Text format: the loop nest line, one line per iteration and one per edge, leaving
            // out edge types hidden by the filters, each as produced by toString.
            String str = l_s.toString() + "\n";
            bw.write(str);
            for (int i = 0; i < i_s.cnt; i++) {
                str = i_s.set[i].toString() + "\n";
                bw.write(str);
            }
            for (int i = 0; i < e_s.cnt; i++) {
                if ((e_s.filterFlow && (e_s.set[i].type == 0))
                        || (e_s.filterAnti && (e_s.set[i].type == 1))
                        || (e_s.filterOutput && (e_s.set[i].type == 2)))
                    continue;
                str = e_s.set[i].toString() + "\n";
                bw.write(str);
            }
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String addProperty(String name, String value) {
        // addProperty("paintLabel", "true") gives <property name="paintLabel" value="true"/> and a
        // newline, the name/value form startElement reads.
        return "<property name=\"" + name + "\" value=\"" + value + "\"/>\n";
    }

    public String writeXMLConfig() {
        // Only paintLabel is written.
        String str = new String("<Configuration>\n");
        str = str + addProperty("paintLabel", paintLabel ? "true" : "false");
        str = str + "</Configuration>\n";
        return str;
    }

    public void writeXMLGraph(File f) {
        try {
            // Writes LoopNest, Nodes, Edges and Configuration in the order endElement needs when
            // the file is read back; filtered edge types are left out.
            FileWriter bw = new FileWriter(f);
            String str;

            str = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n";
            bw.write(str);
            // The DOCTYPE names an external DTD, which readXMLGraph loads only when validation is
            // switched on.
            bw.write("<!DOCTYPE IterationSpaceGraph SYSTEM "
                    + "\"http://dtd.example/isv/isg.dtd\">\n");
            bw.write("<IterationSpaceGraph>\n");
            str = l_s.toXMLString();
            bw.write(str);
            bw.write("<Nodes>\n");
            for (int i = 0; i < i_s.cnt; i++) {
                str = i_s.set[i].toXMLString();
                bw.write(str);
            }
            bw.write("</Nodes>\n");
            bw.write("<Edges>\n");
            for (int i = 0; i < e_s.cnt; i++) {
                if ((e_s.filterFlow && (e_s.set[i].type == 0))
                        || (e_s.filterAnti && (e_s.set[i].type == 1))
                        || (e_s.filterOutput && (e_s.set[i].type == 2)))
                    continue;
                str = e_s.set[i].toXMLString();
                bw.write(str);
            }
            bw.write("</Edges>\n");
            bw.write(writeXMLConfig());

            bw.write("</IterationSpaceGraph>\n");
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Writes an EPS document of drawing commands, either to a file or to an in-memory string that
 * getPostScript returns. Each constructor writes a prologue of drawing procedures, then the line
 * width, font, page scale and a title. After that, each drawing method appends PostScript
 * statements through draw or the shared PrintWriter. Unless upside_down is set, every y passed to
 * a drawing method is flipped against PAGE_HEIGHT, so callers can use a top-left origin. dispose
 * must be the last call: it appends showpage and closes the writer.
 */
package isv.util;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class PostScript {

    private PrintWriter pw = null;
    /**
     * Page size in PostScript points, used for the BoundingBox, by setScale and as the height
     * against which y values are flipped.
     */
    int PAGE_WIDTH = 612;
    int PAGE_HEIGHT = 712;

    /**
     * When false, drawing methods replace each y with PAGE_HEIGHT - y, so y=0 lands on the top
     * edge of the scaled page.
     */
    boolean upside_down = false;
    private StringWriter sw;
    boolean strbuffered = false;

    /**
     * sw is assigned only by the (width,height) constructor, so call this only on such an
     * instance; after dispose the text also ends with showpage.
     */
    public String getPostScript(){
        return sw.toString();
    }

    /**
     * The prologue must come first so that later statements can use its procedures. setScale is
     * written before the title, so the title and every later coordinate are scaled. Any failure,
     * such as a file that cannot be opened, is printed rather than thrown.
     */
    public PostScript(String file ,int width,int height) {
        OutputStream os = null;
        try {
        os = new FileOutputStream(file);
        pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(os)));
        PS_dictionary();
        setLineWidth(0.4f);
        setFont("Times-Roman",12);
        setScale(width,height);
        setTitle("Iteration Space Data Dependence Graph");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PostScript(int width,int height){
        strbuffered  = true;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            PS_dictionary();
            setLineWidth(0.4f);
            setFont("Times-Roman",12);
            setScale(width,height);
            setTitle("Iteration Space Data Dependence Graph");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Call this once, after all drawing: showpage ends the page, and closing flushes the buffered
     * file writer.
     */
    public void dispose() {
        try {
            pw.println("showpage");
            pw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each procedure pops its operands into names with {names} {exch def} forall, listing the
     * names in reverse push order. For "10 20 30 40 line", the top value 40 becomes y1, then
     * x1=30, y0=20 and x0=10.
     */
    public void PS_dictionary() throws Exception{
       pw.println("%!PS-Adobe-3.0 EPSF-3.0");
       pw.println("%%BoundingBox: 0 0 "+PAGE_WIDTH +" "+PAGE_HEIGHT);
       pw.println("%%Generator: ISV-2.0 by Jane Doe");
       pw.println(" /point ");
       pw.println("    { x0 y0 translate} def");
       pw.println(" /line ");
       pw.println("   { {y1 x1 y0 x0} {exch def} forall");
       pw.println("     x0 y0 moveto x1 y1 lineto");
       pw.println("     stroke} def");
       pw.println(" ");
       pw.println(" /rect ");
       pw.println("   { {h w y0 x0} {exch def} forall");
       pw.println("     x0 y0 moveto w 0 rlineto 0 h rlineto w neg 0 rlineto");
       pw.println("     closepath stroke } def");
       pw.println(" ");
       pw.println(" /circle");
       pw.println("   { {r y0 x0} {exch def} forall");
       pw.println("     newpath x0 y0 r 0 360 arc");
       pw.println("     stroke } def");
       pw.println(" /curve");
       pw.println("   { {a2 a1 r y0 x0} {exch def} forall");
       pw.println("     newpath x0 y0 r a1 a2  arc");
       pw.println("     stroke } def");
       pw.println(" ");
       pw.println(" /fcircle");
       pw.println("   { {r y0 x0} {exch def} forall");
       pw.println("     newpath x0 y0 r 0 360 arc");
       pw.println("     fill } def");
       pw.println(" ");
       pw.println(" /frect");
       pw.println("   { {h w y0 x0} {exch def} forall");
       pw.println("     gsave");
       pw.println("     newpath");
       pw.println("     x0 y0 moveto w 0 rlineto 0 h rlineto w neg 0 rlineto");
       pw.println("     closepath fill ");
       pw.println("     grestore} def ");
       // This fallback lets the "false 3 colorimage" written by drawImageSource run on
       // interpreters without that operator, by converting the RGB data to gray.
       pw.println("% define 'colorimage' if it isn't defined");
       pw.println("%   ('colortogray' and 'mergeprocs' come from xwd2ps");
       pw.println("%     via xgrab)");
       pw.println("/colorimage where   % do we know about 'colorimage'?");
       pw.println("  { pop }           % yes: pop off the 'dict' returned");
       pw.println("  {                 % no:  define one");
       pw.println("    /colortogray {  % define an RGB->I function");
       pw.println("      /rgbdata exch store    % call input 'rgbdata'");
       pw.println("      rgbdata length 3 idiv");
       pw.println("      /npixls exch store");
       pw.println("      /rgbindx 0 store");
       pw.println("      /grays npixls string store  % str to hold the result");
       pw.println("      0 1 npixls 1 sub {");
       pw.println("        grays exch");
       pw.println("        rgbdata rgbindx       get 20 mul    % Red");
       pw.println("        rgbdata rgbindx 1 add get 32 mul    % Green");
       pw.println("        rgbdata rgbindx 2 add get 12 mul    % Blue");
       pw.println("        add add 64 idiv      % I = .5G + .31R + .18B");
       pw.println("        put");
       pw.println("        /rgbindx rgbindx 3 add store");
       pw.println("      } for");
       pw.println("      grays");
       pw.println("    } bind def");
       pw.println("");
       pw.println("    % Utility procedure for colorimage operator.");
       pw.println("    % This procedure takes two procedures off the");
       pw.println("    % stack and merges them into a single procedure.");
       pw.println("");
       pw.println("    /mergeprocs { % def");
       pw.println("      dup length");
       pw.println("      3 -1 roll");
       pw.println("      dup");
       pw.println("      length");
       pw.println("      dup");
       pw.println("      5 1 roll");
       pw.println("      3 -1 roll");
       pw.println("      add");
       pw.println("      array cvx");
       pw.println("      dup");
       pw.println("      3 -1 roll");
       pw.println("      0 exch");
       pw.println("      putinterval");
       pw.println("      dup");
       pw.println("      4 2 roll");
       pw.println("      putinterval");
       pw.println("    } bind def");
       pw.println("");
       pw.println("    /colorimage { % def");
       pw.println("      pop pop     % remove 'false 3' operands");
       pw.println("      {colortogray} mergeprocs");
       pw.println("      image");
       pw.println("    } bind def");
       pw.println("  } ifelse          % end of 'false' case");
       pw.println(" ");
    }

    public void draw(String statement) {
        pw.println(statement);
    }

    public void setScale(int width, int height) {
        // Fits the caller's width by height into the page while keeping the aspect ratio:
        // width=1224 and height=712 give min(0.5, 1.0) = 0.5. Coordinates, including the
        // PAGE_HEIGHT flip, stay in these scaled user units.
        float s = Math.min((0f+PAGE_WIDTH)/width,(0f+PAGE_HEIGHT)/height);
        draw(s+" "+s+" scale");
    }

    public void setTitle(String text) {
       // (1,1) flips to y=711, just below the top edge, and uses the font set just before.
       drawString(text,1,1);
    }

    public void setLineWidth(float width) {
        draw(width+" setlinewidth");
    }

    public void setFont(String name, int size) {
        draw("/"+name+" findfont [" + size +" 0 0 "+
          size + " 0 0 ] makefont setfont");
    }

    public void drawString(String text,int x,int y) {
       if(!upside_down)
            y = PAGE_HEIGHT - y;
        draw(x + " " + y + " "+" moveto ("+
                text+") show");
    }

    public void drawLine(int x1,int y1,int x2,int y2) {
        if(!upside_down) {
            y1 = PAGE_HEIGHT - y1;
            y2 = PAGE_HEIGHT - y2;
        }
        draw(x1+" "+y1+" "+x2+" "+y2+" line");
    }

    public void fillRect(int x,int y,int w,int h) {
        if(!upside_down) {
            y=PAGE_HEIGHT-y;
            // Negating h makes frect fill downward from the flipped top edge: y=100 and h=20 give
            // y0=612 and h=-20, covering 592 to 612. frect wraps its path in gsave/grestore, so
            // the current path is left unchanged.
            h = -h;
         }
        draw(x+" "+y+" "+w+" "+h+" frect");
    }

    public void drawArc(int x,int y,int w,int h,int a1,int a2){
        // r is computed before h is negated and is a quarter of w+h, the mean of the half-sizes:
        // w=40 and h=20 give 15.
        int r = (w + h) >> 2;
        if(!upside_down) {
            y=PAGE_HEIGHT-y;
            h = -h;
        }
        // The centre uses the flipped y and negated h. For example, y=100, h=20 gives 612 + (-10)
        // = 602. a2 is the extent; arc runs counter-clockwise from its first angle to its second.
        draw(x+w/2+" "+(y+h/2)+" "+r+" "+Math.min(a1,a1+a2)+" "+Math.max(a1,a1+a2)+" curve");
    }

    public void drawCircle(int x,int y,int r){
        if(!upside_down)
            y=PAGE_HEIGHT-y;
        // Unlike the rectangle methods, (x,y) is the centre and r is a diameter: r=10 gives radius
        // 5.
        draw(x+" "+y+" "+(r>>1)+" circle");
    }

    public void fillCircle(int x,int y,int r){
        if(!upside_down)
             y=PAGE_HEIGHT-y;
        // The centre and diameter rules of drawCircle apply here, but the fcircle procedure fills
        // instead of stroking.
        draw(x+" "+y+" "+(r>>1)+" fcircle");
    }

    public void setColor(Color c){
        setColor(c.getRed(), c.getGreen(), c.getBlue());
    }

    /** The channels are 0..255; setrgbcolor takes them as 0..1. */
    public void setColor(int r,int g,int b) {
        // For example, 255 0 128 emits 1.0 0.0 0.5019608.
        draw(r/255f+" "+g/255f+" "+b/255f+" setrgbcolor");
    }

    /**
     * Flipped y values are written back into yPoints, so the caller's array changes, and passing
     * it again flips it back. nPoints must be at least 1 and no larger than either array.
     */
    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        draw("newpath");
        if(!upside_down)
            yPoints[0] = PAGE_HEIGHT - yPoints[0];
        draw(xPoints[0]+" "+yPoints[0]+" moveto ");
        for(int i=1; i<nPoints; i++){
            if(!upside_down)
                yPoints[i] = PAGE_HEIGHT - yPoints[i];
            draw(xPoints[i]+" "+yPoints[i]+" lineto ");
        }
        draw("closepath");
        draw("stroke");
    }

    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        draw("newpath");
        if(!upside_down)
            yPoints[0] = PAGE_HEIGHT - yPoints[0];
        draw(xPoints[0]+" "+yPoints[0]+" moveto ");
        for(int i=1; i<nPoints; i++){
            if(!upside_down)
                yPoints[i] = PAGE_HEIGHT - yPoints[i];
            draw(xPoints[i]+" "+yPoints[i]+" lineto ");
        }
        // This returns explicitly to the first vertex before closepath, although fill would close
        // the path anyway.
        draw(xPoints[0]+" "+yPoints[0]+" lineto ");
        draw("closepath");
        draw("fill");
    }

    /**
     * Writes an inline colorimage whose hex data follows in the output. pix holds one scanline of
     * w RGB triples. The matrix [w 0 0 -h 0 h] maps row 0 of the data to the top of the unit
     * square, which translate and scale place as a w by h box.
     */
    public void drawImageSource(byte[] red, byte[] green ,byte[] blue, int stride,
            byte[] data, int x, int y, int w, int h) {
        if(!upside_down)
            y = PAGE_HEIGHT - y;
        pw.println("% define string to hold a scanline's worth of data");
        pw.println("/pix " + w*3 + " string def");
        pw.println("gsave");
        pw.println(x + " "+y +" translate");
        pw.println(w + " " + h +" scale");
        pw.println(w + " " +h + " 8 % dimensions of data");
        pw.println("[" +w + " 0 0 -" + h + " 0 "+ h + "]\t\t% mapping matrix");
        pw.println("{currentfile pix readhexstring pop}");
        pw.println("false 3 colorimage");
        draw("");

        // The sampling steps are stride/h and stride/w, each at least 1: stride=100 and w=50 step
        // by 2 and emit 50 pixels per row. Each sample is a palette index that is looked up in
        // red, green and blue.
        for(int j=0;j<stride;j+= Math.max(1, stride/h)){
            for(int k=0;k<stride;k+= Math.max(1, stride/w)){
                // two hex digits per colour channel
                String s = "";
                String hex ;
                int index = data[j+k*stride] & 0xff;
                // toHexString sign-extends negative bytes, so byte -128 gives ffffff80 and the
                // last two digits, 80, are kept. Values 0 to 15 give one digit and are padded, so
                // 5 becomes 05.
                hex = Integer.toHexString(red[index]);
                if(hex.length()>=2)
                   s+= hex.substring(hex.length()-2);
                else
                   s+="0"+hex.substring(hex.length()-1);
                hex = Integer.toHexString(green[index]);
                if(hex.length()>=2)
                    s+=hex.substring(hex.length()-2);
                else
                    s+="0"+hex.substring(hex.length()-1);
                hex = Integer.toHexString(blue[index]);
                 if(hex.length()>=2)
                    s+=hex.substring(hex.length()-2);
                else
                    s+="0"+hex.substring(hex.length()-1);

                pw.print(s);
            }
            // readhexstring skips newlines, so these line breaks do not change the data read.
            pw.println("");
        pw.println("");
        }
        // Restores the graphics state saved before translate and scale, so later drawing uses the
        // earlier coordinates.
        pw.println("grestore");
    }
}

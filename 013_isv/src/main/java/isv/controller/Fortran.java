/*
 * Reads a Fortran source file line by line, splits each line into named runs of text, and appends
 * them with matching styles to a FortranStyledDocument. loadDocument first calls createStyles,
 * which builds one style per name in the "fortranStyles" resource and stores it in runAttr under
 * that name. loadData then turns the file into Paragraph objects, each holding a logical style
 * name and an ordered array of Run (style name, text). addParagraph looks each run's name up in
 * runAttr and inserts the text at the end of the document. Image comment lines add more styles to
 * runAttr during loading, named gif0, gif1 and so on.
 */
package isv.controller;

import isv.text.FortranStyledDocument;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class Fortran {

    /**
     * Loaded once per class in the static block below; every style and word-list lookup reads from
     * it through getResourceString.
     */
    private static ResourceBundle resources;

    FortranStyledDocument doc;
    /**
     * Static, so each constructor call replaces the context that every instance reads from.
     */
    static StyleContext styles;
    /**
     * Maps a run's attr name to the Style used for its text; a name with no entry yields a null
     * style in addParagraph.
     */
    Hashtable runAttr;

    static {
        try {
            // If the bundle cannot be found, the error is printed and the whole process exits with
            // status 1, before any instance can exist.
            resources = ResourceBundle.getBundle("resources.Fortran", Locale.getDefault());
        } catch (MissingResourceException mre) {
            System.err.println("resources/Fortran.properties not found");
            System.exit(1);
        }
    }

    Fortran(FortranStyledDocument doc, StyleContext styles) {
        this.doc = doc;
        this.styles = styles;
        runAttr = new Hashtable();
    }

    public void loadDocument(String program) {
        // Styles are registered before any paragraph is inserted, so every name in "fortranStyles"
        // already has an entry when addParagraph looks it up.
        createStyles();
        Paragraph[] data = loadData(program);
        // loadData returns null after any exception, for example an unreadable file; the styles
        // stay created but no text is inserted.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            Paragraph p = data[i];
            addParagraph(p);
        }
    }

    /**
     * Appends the paragraph's runs in order at the current end of the document, then sets the
     * logical style and ends the paragraph with a newline that has no attributes.
     */
    void addParagraph(Paragraph p) {
        try {
            Style s = null;
            for (int i = 0; i < p.data.length; i++) {
                Run run = p.data[i];
                s = (Style) runAttr.get(run.attr);
                doc.initInsertString(doc.getLength(), run.content, s);
            }
            // p.logical ("normal" or "image" from loadData) is resolved in the shared style
            // context, not in runAttr.
            Style ls = styles.getStyle(p.logical);
            // Length minus one points at the last character just inserted, so the logical style
            // lands in this paragraph before the newline is added.
            doc.setLogicalStyle(doc.getLength() - 1, ls);
            doc.initInsertString(doc.getLength(), "\n", null);
        } catch (BadLocationException e) {
            // A bad offset stops only this paragraph; loadDocument carries on with the next one.
            System.err.println(new StringBuffer("Internal error: ").append(e).toString());
        }
    }

    /**
     * Tokenize the string passed in.
     */
    protected String[] tokenize(String input) {
        Vector v = new Vector();
        // The default delimiters are space, tab, newline, carriage return and form feed, so "a
        // b\tc" gives three tokens and a blank string gives an empty array.
        StringTokenizer t = new StringTokenizer(input);
        while (t.hasMoreTokens()) {
            v.addElement(t.nextToken());
        }
        String[] cmd = new String[v.size()];
        for (int i = 0; i < cmd.length; i++) {
            cmd[i] = (String) v.elementAt(i);
        }
        return cmd;
    }

    /**
     * Builds one style of that name for each name in "fortranStyles", reading optional <name>Color,
     * Bold, Underline, Italic, FontFamily, FontSize and Alignment keys. An unrecognised boolean or
     * alignment value falls back to false or left.
     */
    void createStyles() {
        String str = getResourceString("fortranStyles");
        String[] tokens = tokenize(str);
        for (int i = 0; i < tokens.length; i++) {
            Style s = styles.addStyle(tokens[i], null);
            // The colour value is three whitespace-separated integers, e.g. "0 0 255" becomes new
            // Color(0, 0, 255); with no key the style is black.
            str = getResourceString(new StringBuffer(tokens[i]).append("Color").toString());
            if (str != null) {
                StringTokenizer tt = new StringTokenizer(str);
                int r = Integer.parseInt(tt.nextToken());
                int g = Integer.parseInt(tt.nextToken());
                int b = Integer.parseInt(tt.nextToken());
                StyleConstants.setForeground(s, new Color(r, g, b));
            } else {
                StyleConstants.setForeground(s, new Color(0, 0, 0));
            }
            str = getResourceString(new StringBuffer(tokens[i]).append("Bold").toString());
            if (str != null) {
                if (str.equalsIgnoreCase("true")) {
                    StyleConstants.setBold(s, true);
                } else if (str.equalsIgnoreCase("false")) {
                    StyleConstants.setBold(s, false);
                } else {
                    StyleConstants.setBold(s, false);
                }
            }
            str = getResourceString(new StringBuffer(tokens[i]).append("Underline").toString());
            if (str != null) {
                if (str.equalsIgnoreCase("true")) {
                    StyleConstants.setUnderline(s, true);
                } else if (str.equalsIgnoreCase("false")) {
                    StyleConstants.setUnderline(s, false);
                } else {
                    StyleConstants.setUnderline(s, false);
                }
            }
            str = getResourceString(new StringBuffer(tokens[i]).append("Italic").toString());
            if (str != null) {
                if (str.equalsIgnoreCase("true")) {
                    StyleConstants.setItalic(s, true);
                } else if (str.equalsIgnoreCase("false")) {
                    StyleConstants.setItalic(s, false);
                } else {
                    StyleConstants.setItalic(s, false);
                }
            }
            str = getResourceString(new StringBuffer(tokens[i]).append("FontFamily").toString());
            if (str != null) {
                StyleConstants.setFontFamily(s, str);
            }
            str = getResourceString(new StringBuffer(tokens[i]).append("FontSize").toString());
            if (str != null) {
                // The value must parse as an integer, or NumberFormatException leaves createStyles
                // early.
                StyleConstants.setFontSize(s, Integer.parseInt(str));
            }
            str = getResourceString(new StringBuffer(tokens[i]).append("Alignment").toString());
            if (str != null) {
                if (str.equalsIgnoreCase("center")) {
                    StyleConstants.setAlignment(s, StyleConstants.ALIGN_CENTER);
                } else if (str.equalsIgnoreCase("left")) {
                    StyleConstants.setAlignment(s, StyleConstants.ALIGN_LEFT);
                } else if (str.equalsIgnoreCase("right")) {
                    StyleConstants.setAlignment(s, StyleConstants.ALIGN_RIGHT);
                } else {
                    StyleConstants.setAlignment(s, StyleConstants.ALIGN_LEFT);
                }
            }
            // Registered under the same name that loadData puts in Run.attr, e.g. "comment" or
            // "keyword".
            runAttr.put(tokens[i], s);
        }
        Style s = styles.getStyle(StyleContext.DEFAULT_STYLE);
    }

    /**
     * One output line: logical names a style in the style context, and data holds its runs in
     * left-to-right order.
     */
    static class Paragraph {

        String logical;
        Run[] data;

        Paragraph(String logical, Run[] data) {
            this.logical = logical;
            this.data = data;
        }
    }

    /**
     * attr is a key into runAttr and content is the exact text inserted for it.
     */
    static class Run {

        String attr;
        String content;

        Run(String attr, String content) {
            this.attr = attr;
            this.content = content;
        }
    }

    Paragraph[] loadData(String program) {
        try {
            // Counts image lines so that each gets its own style key in runAttr.
            int gif_i = 0;
            // Each list is padded with spaces so that a lookup of " word " matches whole entries
            // only; with a list "if then", " if " is found but " i " is not.
            String operatorList = new StringBuffer(" ").append(getResourceString("operatorList")).append(" ").toString();
            String structureList = new StringBuffer(" ").append(getResourceString("structureList")).append(" ").toString();
            String statementList = new StringBuffer(" ").append(getResourceString("statementList")).append(" ").toString();
            String keywordList = new StringBuffer(" ").append(getResourceString("keywordList")).append(" ").toString();
            String intrinsicList = new StringBuffer(" ").append(getResourceString("intrinsicList")).append(" ").toString();
            Vector paragraphs = new Vector();
            File f;
            int i, j, k;
            f = new File(program);
            Reader in = new FileReader(f);
            BufferedReader br = new BufferedReader(in);
            String str = br.readLine();
            while (str != null) {
                // An empty line becomes an empty paragraph, so saving keeps it.
                if (str.equals("")) {
                    paragraphs.addElement(new Paragraph("normal", new Run[0]));
                    str = br.readLine();
                    continue;
                }
                if (str.indexOf("C") == 0 || str.indexOf("c") == 0) {
                    if (str.indexOf("$") == 1) {
                        paragraphs.addElement(new Paragraph("normal",
                                new Run[]{new Run("pragma", str)}));
                    } else if (str.indexOf(".gif") >= 0 || str.indexOf(".png") >= 0) {
                        try {
                            // The file name is the rest of the line after the first character,
                            // trimmed, so "C pic.gif" gives "pic.gif".
                            String fn = str.substring(1).trim();
                            f = new File(fn);
                            // An unnamed style is used, so it is reachable only through the gif
                            // key stored in runAttr.
                            Style s = styles.addStyle(null, null);
                            StyleConstants.setIcon(s, new ImageIcon(fn));
                            String sn = new StringBuffer("gif").append(gif_i++).toString();
                            runAttr.put(sn, s);
                            paragraphs.addElement(new Paragraph("image",
                                    new Run[]{new Run(sn, str.trim())}));
                        } catch (Exception ex) {
                            // If building the image style throws, the line is kept as an ordinary
                            // comment.
                            paragraphs.addElement(new Paragraph("normal",
                                    new Run[]{new Run("comment", str)}));
                        }
                    } else {
                        paragraphs.addElement(new Paragraph("normal",
                                new Run[]{new Run("comment", str)}));
                    }
                } else {
                    Vector runs = new Vector();
                    i = 0;
                    j = 0;
                    k = 0;
                    String s = null;
                    // Any of these characters ends a word; a stretch of them becomes one "code"
                    // run.
                    String sep = " .\t\r\n,;()+-*/:!@#$%^&~<>=?|/\\`";
                    String digits = "0123456789";
                    // j marks the start of the current piece and k scans ahead. Trace for "x = 1":
                    // k reaches the space at 1, so "x" is an identifier; the separators " = " give
                    // a code run and j becomes 4; k is then the last index and '1' is not a
                    // separator, so "1" is a constant.
                    for (j = 0; j < str.length(); j++) {
                        for (k = j; k <= str.length(); k++) {
                            if (sep.indexOf(str.charAt(j)) >= 0) {
                                // Everything from the '!' to the end of the line is one comment
                                // run, and setting j and k to the length ends both loops.
                                if (str.charAt(j) == '!') {  //comment
                                    s = str.substring(j);
                                    runs.addElement(new Run("comment", s));
                                    j = k = str.length();
                                    continue;
                                } else while (k < str.length() && sep.indexOf(str.charAt(k)) >= 0) {
                                        k++;
                                    }
                                s = str.substring(j, k);
                                runs.addElement(new Run("code", s));
                                j = k;
                            }
                            // A word ends just before a separator, or at the last character of the
                            // line, which is then included if it is not itself a separator.
                            if ((k < str.length() && sep.indexOf(str.charAt(k)) >= 0)
                                    || (k == str.length() - 1)) {
                                if ((k == str.length() - 1) && (sep.indexOf(str.charAt(k)) < 0)) {
                                    s = str.substring(j, k + 1);
                                } else {
                                    s = str.substring(j, k);
                                }
                                // The slice is empty when j equals k, for example straight after a
                                // separator run.
                                if (s == null || s.length() == 0) {
                                    continue;
                                }
                                // Any word that starts with a digit is a constant, so "1e5" is one
                                // as well.
                                if (digits.indexOf(s.charAt(0)) >= 0) {
                                    runs.addElement(new Run("constant", s));
                                    j = k;
                                } else if (operatorList.indexOf(new StringBuffer(" ").append(s.toLowerCase()).append(" ").toString()) >= 0 && k < str.length() && j > 0 && str.charAt(j - 1) == '.' && str.charAt(k) == '.') {
                                    runs.addElement(new Run("operator", s));
                                    j = k;
                                } else if (structureList.indexOf(new StringBuffer(" ").append(s.toLowerCase()).append(" ").toString()) >= 0) {
                                    runs.addElement(new Run("structure", s));
                                    j = k;
                                } else if (statementList.indexOf(new StringBuffer(" ").append(s.toLowerCase()).append(" ").toString()) >= 0) {
                                    runs.addElement(new Run("statement", s));
                                    j = k;
                                } else if (keywordList.indexOf(new StringBuffer(" ").append(s.toLowerCase()).append(" ").toString()) >= 0) {
                                    runs.addElement(new Run("keyword", s));
                                    j = k;
                                } else if (intrinsicList.indexOf(new StringBuffer(" ").append(s.toLowerCase()).append(" ").toString()) >= 0) {
                                    runs.addElement(new Run("intrinsic", s));
                                    j = k;
                                } else {
                                    runs.addElement(new Run("identifier", s));
                                    j = k;
                                }
                            }
                        }
                    }
                    Run[] rs = new Run[runs.size()];
                    for (i = 0; i < rs.length; i++) {
                        rs[i] = (Run) runs.elementAt(i);
                    }
                    paragraphs.addElement(new Paragraph("normal", rs));
                }
                str = br.readLine();
            }
            br.close();
            Paragraph[] ps = new Paragraph[paragraphs.size()];
            for (i = 0; i < ps.length; i++) {
                ps[i] = (Paragraph) paragraphs.elementAt(i);
            }
            return ps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetch a resource string associated with the nm key.
     */
    protected String getResourceString(String nm) {
        // A missing key returns null rather than throwing, which callers use to mean "keep the
        // default".
        String str = null;
        try {
            str = resources.getString(nm);
        } catch (MissingResourceException mre) {
            return null;
        }
        return str;
    }
}

/*
 * Extends the FPT editor with a JTextPane backed by a FortranStyledDocument, a color menu, and its
 * own new, open, save and visualize actions. Opening and saving go through loadFile, which builds
 * a fresh StyleContext and document, installs it in the editor, records the path in program, fills
 * it via initDocument, and moves the undo handler onto it. Shared state includes program, f, doc,
 * sc, currentStatement and the static resources bundle, which the static initializer loads before
 * any instance exists. highlightStatement relies on start_offset and line_len, which find line
 * boundaries by scanning the document's text for newlines.
 */
package isv.controller;

import isv.text.FortranStyledDocument;
import isv.util.Execute;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;

/**
 * FPTStyle class of ISV project.
 * It adds a styled Fortran editor and a color menu.
 * 
 * @see FPT
 * 
 *
 */
public class FPTStyle extends FPT {

	// constants
	
	/**
	 * The class serial version ID.
	 */
	private static final long serialVersionUID = 1L;
	
	// static variables
	private static ResourceBundle resources;
    
	// constructors
	/**
	 * Uses the passed in parameters to create this object.
	 * 
	 * @param args arguments for main method.
	 * @param fr   the main application window.
	 * 
	 * @see FPT
	 */
	public FPTStyle(String[] args, Component fr) {
		super(args, fr);
	}
	
	// static methods
	public static void main(String[] args) {
		try {
			String vers = System.getProperty("java.version");
			// The comparison is lexicographic on the version string, so it works only as long as
			// both strings have matching digit layouts.
			if (vers.compareTo("1.1.2") < 0) {
				System.out.println("!!!WARNING: Swing must be run with a "
						+ "1.1.2 or higher version VM!!!");
			}
			// The new instance goes into the inherited static applet field; any exception during
			// construction is printed and main returns normally.
			applet = new FPTStyle(args, null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    // super class overridden members
	public Action[] getActions() {
        Action[] defaultActions = {
	        new NewAction(this),
	        new OpenAction(this),
	        new SaveAction(this),
	        new VisualizeAction(this),
            new StyledEditorKit.FontFamilyAction("font-family-LucidaSans",
                                                 "Lucida Sans"),
            new StyledEditorKit.FontFamilyAction("font-family-LucidaBright",
                                                 "Lucida Bright"),
			new StyledEditorKit.FontFamilyAction("font-family-LucidaTypewriter",
											"Lucida Typewriter")	
        };
        // augmentList lets an action in defaultActions replace any inherited action with the same
        // name, so these open, save and new actions take over from the superclass ones.
        Action[] a = TextAction.augmentList(super.getActions(), defaultActions);
		return a;
	}
	
	// instance methods
	protected String getResourceString(String nm) {
		String str;
		try { 
			str = resources.getString(nm);
		}
		catch (MissingResourceException mre) {
			// A key missing from this class's bundle falls back to the superclass lookup.
			str = super.getResourceString(nm);
		}
		return str;
	}
	
	/**
	 * Both fields are set by createEditor and rebuilt by loadFile, which nulls them again once the
	 * document is wired up.
	 */
	FortranStyledDocument doc = null;
	StyleContext sc = null;
	
	protected JTextComponent createEditor() {
		sc = new StyleContext();
		doc = new FortranStyledDocument(sc);
		JTextPane p = new JTextPane(doc);
		return p;		
	}
	
	protected JMenu createMenu(String key) {
		// Only the "color" key is handled here; every other key builds the inherited menu.
		if (key.equals("color")) {
			return createColorMenu();
		}
		return super.createMenu(key);
	}
	
	JMenu createColorMenu() {
		JMenu menu = new JMenu(getResourceString("colorLabel"));
		menu.setFont(new Font("Serif", Font.BOLD, 12));
		menu.setMnemonic('C');
		// These item labels read the bundle directly, without the getResourceString fallback, so a
		// missing "Red", "Green" or "Blue" key throws MissingResourceException.
		JMenuItem mi = new JMenuItem(resources.getString("Red"));
		mi.setFont(new Font("Serif", Font.BOLD, 12));
		mi.setHorizontalTextPosition(JButton.RIGHT);
		mi.setIcon(new ColoredSquare(Color.red));
		mi.setMnemonic('R');
		// ForegroundAction applies the color to the selected text of the styled editor that fires
		// it.
		ActionListener a = new StyledEditorKit.ForegroundAction(
				"set-foreground-red", Color.red);
		mi.addActionListener(a);
		menu.add(mi);
		mi = new JMenuItem(resources.getString("Green"));
		mi.setFont(new Font("Serif", Font.BOLD, 12));
		mi.setMnemonic('G');
		mi.setHorizontalTextPosition(JButton.RIGHT);
		mi.setIcon(new ColoredSquare(Color.green));
		a = new StyledEditorKit.ForegroundAction(
				"set-foreground-green", Color.green);
		mi.addActionListener(a);
		menu.add(mi);
		mi = new JMenuItem(resources.getString("Blue"));
		mi.setFont(new Font("Serif", Font.BOLD, 12));
		mi.setHorizontalTextPosition(JButton.RIGHT);
		mi.setIcon(new ColoredSquare(Color.blue));
		a = new StyledEditorKit.ForegroundAction(
				"set-foreground-blue", Color.blue);
		mi.addActionListener(a);
		menu.add(mi);
		mi.setMnemonic('B');
		return menu;
	}

	void initDocument(FortranStyledDocument doc, StyleContext sc) {
		Fortran w = new Fortran(doc, sc);

		// Reads the file named by program into doc through a Fortran object built on the same
		// document and style context.
		w.loadDocument(program);
	}
	
	/**
	 * Lists the name of every font the local graphics environment reports, in the order returned.
	 */
	JComboBox createFamilyChoices() {
		JComboBox b = new JComboBox();
		Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().
							getAllFonts();
		for (int i = 0; i < fonts.length; i++) {
			b.addItem(fonts[i].getName());
		}
		return b;
	}
	
	/**
	 * Drop current doc and load a new one.
	 */
	protected void loadFile(File f) {
		// A path that does not exist leaves the editor, program and title unchanged.
		if (f.exists()) {
	    	
			sc = null;
			doc = null;
	    	System.gc();
	    	
	    	sc = new StyleContext();
			doc = new FortranStyledDocument(sc);
	    	((JTextPane) getEditor()).setStyledDocument(doc);
	    	
			// program must hold the new path before initDocument, which loads from it.
			program = null;
			program = f.getAbsolutePath();
			
			if (frame != null) {
				frame.setTitle(new StringBuffer("FPTStyle:")
				.append(program).toString());
			}

			initDocument(doc, sc);
			
			// By now the editor's document is the new one, so removing and then adding the handler
			// leaves exactly one registration on it.
			if (getEditor().getDocument() != null) {
				getEditor().getDocument().removeUndoableEditListener(undoHandler);
			}
			doc.addUndoableEditListener(undoHandler);
			getEditor().requestFocus();
			// Clearing the undo history keeps earlier documents' edits from being undone into this
			// one.
			resetUndoManager();
			
			sc = null;
			doc = null;
			
			validate();
		}
	}
	
	/**
	 * Action to open a program file.
	 */
	static class OpenAction extends AbstractAction {

		// constants
		/**
		 * The class serial version ID.
		 */
		private static final long serialVersionUID = 1L;
		
		// instance variables
		
		/**
		 * Outer class <code>FPTStyle</code> object.
		 */
		final FPTStyle style;
		
	    // constructors
	    
	    /**
	     * Build this object with specified FPTStyle class object.
	     * 
	     * @param style the FPTStyle object.
	     */
	    OpenAction(FPTStyle style) {
	    	super("open");
	    	this.style = style;
	    }
	    
	    /* (non-Javadoc)
	     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	     */
	    public void actionPerformed(ActionEvent e) {
	    	// openProgram returns null when no file is chosen, in which case nothing is loaded.
	    	style.f = null;
			
	    	style.f = style.openProgram(null);
	    	if (style.f == null) {
	    		return;
	    	}
			
	    	style.loadFile(style.f);
	    	// f is cleared after loading so a later save does not treat this file as a newly
	    	// chosen target.
	    	style.f = null;
	        
	    	style.getEditor().requestFocus();
	    	
	    }
	    
	}
	
	/**
	 * Action to save the program.
	 */
	static class SaveAction extends AbstractAction {

		// constants
		
		/**
		 * The class serial version ID.
		 */
		private static final long serialVersionUID = 1L;
		
		// instance variables
		
		/**
		 * Outer class - <code>FPTStyle</code> instance.
		 */
		final FPTStyle style;
		
		// constructors
		
	    /**
	     * Build this object with specified FPTStyle class object.
	     * 
	     * @param style the FPTStyle object.
	     */
	    SaveAction(FPTStyle style) {
	    	super("save");
	    	this.style = style;
	    }
	    
	    /* (non-Javadoc)
	     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	     */
	    public void actionPerformed(ActionEvent e) {
	    	// "untitled.f" is the name NewAction assigns, so an unsaved new program prompts for a
	    	// file first.
	    	if (style.program.equals("untitled.f")) {
				style.f = style.openProgram(null);
				if (style.f == null) {
					return;
				}
	    	}
	    	
			// keep the current program path when no file was chosen
			if (style.f != null) {
				style.program = null;
				style.program = style.f.getAbsolutePath();
			}
	    	// The caret offset is kept because loadFile replaces the document, which would
	    	// otherwise reset the caret.
	    	int pos = style.getEditor().getCaretPosition();
			
	    	style.save_program(style.program);
	    	// On a failed save the editor keeps its current text instead of reloading from disk.
	    	if (style.saveFailed) {
	    		return;
	    	}
	    	File f = new File(style.program);
	    	style.loadFile(f);
	    	style.getEditor().setCaretPosition(pos);
	    	style.getEditor().requestFocus();
	    	
	    }
	    
	}
	
	
	/**
	 * Action to create a new program.
	 */
	static class NewAction extends AbstractAction {

		// constant
		/**
		 * The class serial version ID.
		 */
		private static final long serialVersionUID = 1L;
		
		// instance variable
		/**
		 * Outer class <code>FPTStyle</code> object.
		 */
		final FPTStyle style;
		
		// constructors
		
		/**
		 * Build this object with the specified FPTStyle reference.
		 * 
		 * @param style the FPTStyle object.
		 */
		NewAction(FPTStyle style) {
			super("new");
			this.style = style;
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			if (style.getEditor().getDocument() != null) {
				style.getEditor().getDocument().removeUndoableEditListener(style.undoHandler);
			}
			// A plain DefaultStyledDocument is installed here, not a FortranStyledDocument, and
			// the undo handler is moved onto it.
			style.getEditor().setDocument(new DefaultStyledDocument());
			style.getEditor().getDocument().addUndoableEditListener(style.undoHandler);
			style.resetUndoManager();
			style.validate();
			
			// Setting this name makes the next save ask for a file.
			style.program = "untitled.f";
			style.frame.setTitle(new StringBuffer("FPTStyle:")
						.append(style.program).toString());
		}
	}
	
	// colored square icon for the color menu
    class ColoredSquare implements Icon {
    	
    	Color color;
    	
    	public ColoredSquare(Color c) {
    		color = c;
    	}
    	
    	/**
    	 * Fills a raised 12 by 12 square in the icon's color and restores the graphics color so
    	 * later painting is unaffected.
    	 */
    	public void paintIcon(Component c, Graphics g, int x, int y) {
    		Color oldColor = g.getColor();
    		g.setColor(color);
    		g.fill3DRect(x, y, getIconWidth(), getIconHeight(), true);
    		g.setColor(oldColor);
    	}
    	
    	public int getIconWidth() {
    		return 12;
    	}
    	
    	public int getIconHeight() {
    		return 12;
    	}
    }
    
    static class InsertMeAction extends TextAction {

		// constants
    	/**
    	 * The class serial version ID.
    	 */
		private static final long serialVersionUID = 1L;
		
		// instance variables
		
    	/**
    	 * String that replaces the selection.
    	 */
    	private String s;
    	
    	public InsertMeAction(String s) {
    		// The action name carries the inserted text, so each distinct string gives a distinct
    		// action name.
    		super(new StringBuffer("insert-me ").append(s).toString());
    		this.s = s;
    	}
    	
    	public void actionPerformed(ActionEvent e) {
            // getTextComponent uses the event source if it is a text component, otherwise the
            // focused one; with neither, nothing is inserted.
            JTextComponent target = getTextComponent(e);
            if (target != null) {
            	target.replaceSelection(s);
            }
    	}
    	
    }
	
	/**
	 * -1 means no line is highlighted yet.
	 */
	int currentStatement = -1;
	
	// initializer block
	static {
		try {
			// Runs once when the class is initialized; without the bundle the program prints a
			// message and exits with status 0.
			resources = ResourceBundle.getBundle("resources.FPTStyle",
												Locale.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println("FPTStyle.properties not found");
			System.exit(0);
			}
	}

	protected int line_len(int lineno) {
		return start_offset(lineno + 1) - start_offset(lineno);
	}
    
    // document offset of the given line (0-based), scanning the text in 80-character chunks
    protected int start_offset(int line_no) {
    	int beg = 0;
    	int len = 80;
    	String str;
    	int lno = 0;
    	Document d = getEditor().getDocument();
    	
    	try {
    		// Text is read at most 80 characters at a time; a chunk with no newline just advances
    		// beg by its length.
    		str = d.getText(beg, Math.min(len, d.getLength() - beg));
    		// For line_no 0 the loop never runs and 0 is returned; past the last line it stops
    		// when the remaining text is empty, returning the document length.
    		while (str.length() > 0 && lno < line_no) {
    			if (str.indexOf("\n") >= 0) {
    				beg += str.indexOf("\n") + 1;
    				lno++;
    			} else {
    				beg+= str.length();
    			}
    			str = d.getText(beg, Math.min(len, d.getLength() - beg));
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return beg;
    }
    
	public void highlightStatement(int lineno) {
		JTextPane tp = ((JTextPane) getEditor());
		
		AttributeSet s, h;
		s = tp.getStyledDocument().getStyle("normal");
		h =	tp.getStyledDocument().getStyle("highlight");
		
		// The previously highlighted line is reset to the "normal" style before anything else;
		// setCharacterAttributes with false merges rather than replaces attributes.
		if (currentStatement > -1 ) {
			tp.getStyledDocument().setCharacterAttributes(
					start_offset(currentStatement), line_len(currentStatement),
					s, false);
		}
		// Asking for the line already stored leaves it reset to normal, so a second call with the
		// same number turns its highlight off.
		if (currentStatement == lineno) {
			return;
		};
		currentStatement = lineno;
		tp.getStyledDocument().setCharacterAttributes(
				start_offset(currentStatement), line_len(currentStatement),
				h, false);
	}
	
	protected void insertPragma() {
		JTextPane tp = ((JTextPane) getEditor());
		
		// Upper-casing makes the check case-insensitive, and a directive anywhere in the text
		// stops a second one being added.
		if (tp.getText().toUpperCase().lastIndexOf("C$DOISV") >= 0 ||
				tp.getText().toUpperCase().lastIndexOf("C$DOSSV") >= 0) {
			System.out.println("Directive C$DOISV or C$DOSSV used.");
			return;
		}
		try {
			int st = tp.getSelectionStart();
			int ed = tp.getSelectionEnd();
			
			int si = 0;
			int ei = 0;
			
			int soff = 0;
			int eoff = 0;
			
			for (int i = 0; tp.getStyledDocument().getParagraphElement(i)
					!= null; i++) {
				Element e = tp.getStyledDocument().getParagraphElement(i);
				if (st != -1 && st < e.getStartOffset()) {
					st = -1;
					si = i - 1;
					if (i > 0)
						soff = tp.getStyledDocument().getParagraphElement(
							i - 1).getStartOffset();
				}
				if (ed < e.getEndOffset()) {
					ei = i + 1;
					eoff = e.getEndOffset();
					break;
				}
			}
			
			AttributeSet s = tp.getStyledDocument().getStyle("pragma");
			if (s != null)
				System.out.println(s.toString());
			
			int pos = tp.getCaretPosition();
			// oldoff trails off by one iteration, so it holds the end offset found before the one
			// that reaches the caret, or 0 if the first already does.
			int off = pos, oldoff = 0;
			for (int i = 0; tp.getStyledDocument().getParagraphElement(i)
					!= null; i++, oldoff = off)	{
				Element e = tp.getStyledDocument().getParagraphElement(i);
			
				off = e.getEndOffset();			
				if (pos <= off) break;
			}
			
		    // The directive is written as its own line at that offset.
		    tp.getStyledDocument().insertString(oldoff, "C$DOISV\n", s);
		} catch (BadLocationException exp) {
			exp.printStackTrace();
		}
	
	}

    
    // open the generated outputs that exist
    protected void post_compilation( String dirb3) {
    		    		
    		String[] args = new String[2];
    		
    		// Each output name is dirb3 plus a suffix, and args[1] stays cfg for every call to
    		// main.
    		args[0] = dirb3 + "-is.f";
    		args[1] = cfg;
    		
    		File file = null;
    		boolean exists = false;

    		file = new File(args[0]);
    		exists = file.exists();
			// Calling main opens the generated file in a new FPTStyle instance.
			if (exists)
				main(args);			
			
			args[0] = dirb3 + "-dg.ps";
    		file = new File(args[0]);
    		exists = file.exists();
			if (exists)
			try {
			    // Only the file name is passed to the start command, not its directory.
			    Execute.command(FPT.comspec + " /c start " + file.getName());
			} catch (Exception exp) {
				// These lines tell the user to check the command interpreter configured for
				// launching the PostScript output.
				System.out.println("Please echo you %COMSPEC%");
				System.out.println("Then edit fpt_cygwin.cfg:");
				System.out.println("replaced cmd.exe with suitable %COMSPEC%");
			}
			
    		args[0] = dirb3 + "-par.f";
    		file = new File(args[0]);
    		exists = file.exists();
			if (exists)
				main(args);			
			
    		args[0] = dirb3 + "-fmp.f";
    		file = new File(args[0]);
    		exists = file.exists();
			if (exists)
				main(args);			
			
	}
    
    /**
	 * Instrument the active document (including adding a pragma). 
	 */
	static class VisualizeAction extends AbstractAction {

		// constants
		/**
		 * The class serial version ID.
		 */
		private static final long serialVersionUID = 1L;
		
		// instance variables
		
		/**
		 * Associated text component of this object.
		 */
		JTextComponent editor;
		
		/**
		 * Reference to Outer class <code>FPTStyle</code> object.
		 */
		final FPTStyle style;
		
		// constructors
		/**
		 * Uses VisualizeAction with "visualize" as the keyword.
		 */
		VisualizeAction(FPTStyle style) {
		    super("visualize");
			this.style = style;
		}
		
		/**
		 * Uses VisualizeAction with the given name as the keyword.
		 */
		VisualizeAction(FPTStyle style, String nm) {
			super(nm);
			this.style = style;
		}
		
		/**
		 * Saves program into a file.
		 */
		void save_program(String program) {
			// Writes the text of the editor field to the given path, overwriting any existing
			// file.
			System.out.println(new StringBuffer("Saving ")
			.append(program).append("...").toString());
			FileWriter ds = null;
			try {
				ds = new FileWriter(program);
				ds.write(editor.getText());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Closing sits in its own try block so the writer is closed even when writing failed.
			try {
				if (ds != null)
					ds.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Instrument the active document (including adding a pragma). 
		 */
		public void actionPerformed(ActionEvent e) {
			System.out.println("Instrumenting the program ...");
			 
			// The directive is inserted before instrumentation so the instrumented text includes
			// it.
			style.insertPragma();
			style.instrumentation();
		}
		
	}

}

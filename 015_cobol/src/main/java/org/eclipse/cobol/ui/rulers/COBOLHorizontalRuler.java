package org.eclipse.cobol.ui.rulers;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.editor.COBOLEditor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * This class implements abbreviated Horizontal Ruler for the Editor.
 */
public class COBOLHorizontalRuler extends Composite {

	public COBOLHorizontalRuler(Composite parent, COBOLEditor editor) {
		super(parent, SWT.NO_BACKGROUND);
		fFontColor = new Color(Display.getCurrent(), 0, 0, 0);
		fEditor = editor;
	
	}

	public void setSourceViewer(ISourceViewer sourceViewer) {
		fSourceViewer = sourceViewer;
		fStyledText = fSourceViewer.getTextWidget();
		addListeners();
	}

	private void paintComponent(GC gc) {
		if (isDisposed())
			 return; 
		int sequenceAreaCount = 6;
		Point size = getSize();
		
		if (fWidth != size.x) {
			
			fWidth = size.x;
		}

		avgCharWidth = gc.getFontMetrics().getAverageCharWidth();
		int maxChars = fWidth / avgCharWidth; 
		int height = size.y ;
		gc.fillRectangle(0, 0, fWidth, height );
		gc.setBackground(getBackground());
		height -= 2;
		int overviewWidth = 0;
		if (fEditor.isOverviewRulerVisible()) {			
			 overviewWidth = fEditor.getOverviewRuler().getWidth();
			overviewWidth+=2;
		}
		gc.fillRectangle(0, 0, fWidth - fStyledText.getVerticalBar().getSize().x - overviewWidth, height);
		if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE")){
		gc.setClipping(avgCharWidth * sequenceAreaCount, 0, fWidth -avgCharWidth * sequenceAreaCount - fStyledText.getVerticalBar().getSize().x - +overviewWidth, height);
		}

		else{
		gc.setClipping(0, 0, fWidth - fStyledText.getVerticalBar().getSize().x - overviewWidth, height);
		}
		if (fFontColor != null)
			if(!fFontColor.isDisposed())
				gc.setForeground(fFontColor);
		
		fDisplayText = ruler(maxChars, fStyledText.getHorizontalPixel());
		
		int column = getCurrentColumn();

		if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE")){
			column = column + 6;
		}
		int scroll = fStyledText.getHorizontalPixel();

		int rem = scroll % avgCharWidth;

		scroll = scroll / avgCharWidth;
		column-=scroll;

		int x = (column - 1) * gc.getFontMetrics().getAverageCharWidth() - rem;
		if (fFontColor != null)
			if(!fFontColor.isDisposed())
				gc.setBackground(fFontColor);
		
		if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE")){

		gc.drawString(fDisplayText, avgCharWidth * sequenceAreaCount - rem, 0, true);

		}
		else { 
			gc.drawString(fDisplayText, 0 - rem, 0, true);
		}

		if (fFontColor != null)
			if(!fFontColor.isDisposed())
				gc.setBackground(fFontColor);
		
		gc.fillRectangle(x, 0, gc.getFontMetrics().getAverageCharWidth(), height );

		gc.setForeground(getBackground());
		char displayChar = '\u0000';
		int index = 0;
		if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE")) {
			index = column - sequenceAreaCount - 1;
			}
		else {
			index = column - 1; 
		}

		if(index >= 0 && index < fDisplayText.length())
			displayChar = fDisplayText.charAt(index);
		else
			displayChar = ' ';
		gc.drawString(String.valueOf(displayChar), x, 0, true);
	}

	private String ruler(int maxCol, int start) {
		start = start / avgCharWidth;
		StringBuffer horizontalString = new StringBuffer("");
		int begin = 0;
		
		if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE")) {
			begin = 6;
		}
		
		for (int i = begin + start; i <= maxCol + start; i++) {
			if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE")) {
				if (i == 6) {
					horizontalString.append('*');
					continue;
				}
				if (i == 7) {
					horizontalString.append('A');
					continue;
				}
				if (i == 11) {
					horizontalString.append('B');
					continue;
				}
				if (fRefFormat.equals("FIXED")) {
					if (i == 72) {
						horizontalString.append('I');
						continue;
					}
					if (i >  79) 
						continue;
				}
				else {
					if (i > 251) 
						continue;
				}
			}
			if ((i + 1) % 10 == 0) {
				horizontalString.append((i + 1) / 10 % 10);
			} else if ((i + 1) % 5 == 0) {

				horizontalString.append('+');
			} else {
				horizontalString.append('-');
			}

		}
		return horizontalString.toString();
	}

	public final void setMode(String refFormat) {
		this.fRefFormat = refFormat;
	}

	private int getCurrentColumn() {
		int column = 0;
		int line = -1;
		try {
			int offset = fSourceViewer.getVisibleRegion().getOffset() + fStyledText.getCaretOffset();
			IDocument document = fSourceViewer.getDocument();
			line = document.getLineOfOffset(offset);
			int lineOffset = document.getLineOffset(line);
			int tabWidth = fStyledText.getTabs();
			int increment = 1;
			int adjust = 0;
			if (fRefFormat.equals("FIXED") || fRefFormat.equals("VARIABLE"))
				adjust = 6; 
			for (int i = lineOffset; i < offset; i++) {
				if (TAB == document.getChar(i))
				{
					while ((column + increment + adjust) % tabWidth != 0)
						increment++;
					column += increment;
					increment = 1;
				}
				else 
				{	
					char ch[]= new char[1];
					ch[0]=document.getChar(i);
					
					byte by[]=new String(ch).getBytes();//get bytes for multi byte characters
					column+=by.length;
					
				}
			}

		} catch (BadLocationException x) {
			CBDTUiPlugin.logError(x);
			column = 0;
		} catch (NullPointerException e) {
			CBDTUiPlugin.logError(e);
			column = 0;
		}
		column = column + 1;
		return column;
	}

	private void addListeners() 
	{
		if (fSourceViewer != null) 
		{
			fSelectionChangeListener = new ISelectionChangedListener() 
			{
				public void selectionChanged(SelectionChangedEvent event) 
				{
					if (fSourceViewer.getTextWidget().getSelectionCount() > 0) 
					{
							redraw();
					}
				}
			};
			fSourceViewer.getSelectionProvider().addSelectionChangedListener(fSelectionChangeListener);
			
			PaintListener fPaintListener = new PaintListener()
	 		{
					public void paintControl(PaintEvent e) { paintComponent(e.gc); }
			}	;
			this.addPaintListener(fPaintListener);
			fFocusListener = new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					if (!fStyledText.isDisposed())
					redraw();
				}

			};
			fStyledText.addFocusListener(fFocusListener);
			fVerifyListener = new VerifyListener() {
				public void verifyText(VerifyEvent e) {
					if (!fStyledText.isDisposed())
						redraw();
					
				}

			};
			fStyledText.addVerifyListener(fVerifyListener);

			fVerifyKeyListener = new VerifyKeyListener() {
				public void verifyKey(VerifyEvent e) {

					if (!fStyledText.isDisposed())
						redraw();
				}

			};
			fStyledText.addVerifyKeyListener(fVerifyKeyListener);
			fSelectionAdapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (!fStyledText.isDisposed())
						redraw();
				}
		
					};
			fStyledText.getHorizontalBar().addSelectionListener(fSelectionAdapter);
			fMouseAdapter = new MouseAdapter() {
				public void mouseDoubleClick(MouseEvent e) {
					if (!fStyledText.isDisposed())
					redraw();
				}
				
				public void mouseDown(MouseEvent e) {
					if (!fStyledText.isDisposed())
					redraw();
				}
				
			};
			fStyledText.addMouseListener(fMouseAdapter);
		}
	}
	
	public void handleDispose() {
		try 
		{
		removeListeners();
		fStyledText = null;
		fSourceViewer = null;
		fDisplayText = null;
		
		if (fFontColor != null) 
		{
			fFontColor.dispose();
			fFontColor = null;
		}
		}
		catch(NullPointerException e)
		{
			CBDTUiPlugin.logError(e);
		}
	}
	private void removeListeners() {
		if (fSelectionChangeListener != null) {
			fSourceViewer.getSelectionProvider().removeSelectionChangedListener(fSelectionChangeListener);
			fSelectionChangeListener = null;
		}
		if (fFocusListener != null) {
			if (!fStyledText.isDisposed())
				fStyledText.removeFocusListener(fFocusListener);
			
			fFocusListener = null;
		}
		if (fVerifyListener != null) {
			if (!fStyledText.isDisposed())
				fStyledText.removeVerifyListener(fVerifyListener);
			
			fVerifyListener = null;
		}
		if (fVerifyKeyListener != null) {
			if (!fStyledText.isDisposed())
				fStyledText.removeVerifyKeyListener(fVerifyKeyListener);
			
			fVerifyKeyListener = null;
		}
		if (fSelectionAdapter != null) {
			if (!fStyledText.isDisposed())
				fStyledText.getHorizontalBar().removeSelectionListener(fSelectionAdapter);
			
			fSelectionAdapter = null;
		}
		if (fMouseAdapter != null) {
			if (!fStyledText.isDisposed())
				fStyledText.removeMouseListener(fMouseAdapter);
			
			fMouseAdapter = null;
		}
	}
	
	public Color getBackground() {
		checkWidget();
		return getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
	}
	private StyledText fStyledText;

	private COBOLEditor fEditor;

	private ISourceViewer fSourceViewer;

	private ISelectionChangedListener fSelectionChangeListener = null;
	
	private FocusAdapter fFocusListener = null;

	private VerifyListener fVerifyListener = null;

	private VerifyKeyListener fVerifyKeyListener = null;

	private SelectionAdapter fSelectionAdapter = null;

	private MouseAdapter fMouseAdapter = null;

	private String fDisplayText;

	private int fWidth;

	private static final char TAB = '\t';

	private static final String BLANK = "";

	private static final char PLUS = '+';

	private static final char MINUS = '-';

	private static final char STAR = '*';

	private static final char AREA_A = 'A';

	private static final char AREA_B = 'B';

	private static final char PID_AREA = 'I';

	private static final int START_AREA_B = 12;

	private static final int VARIABLE_FORMAT_END_AREA_B = 251;

	private static final int START_PID_AREA = 73;

	private static final int END_OF_PID_AREA = 80;

	private String fRefFormat = "FIXED";
	
	private Color fFontColor = null; 
	
	private int avgCharWidth; 
}

package com.fenrenix.tde.plus.editor.plus;

import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.plus.PlusPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DefaultIndentLineAutoEditStrategy;
import org.eclipse.jface.text.DocumentCommand;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.TextUtilities;

/**
 * Eclipse auto-edit strategy for PLUS source. When a line delimiter is typed, the new line copies
 * the current line's indent; with the indent preference on it is also shaped by BEGIN/END, CASE,
 * CASEENTRY and ENDCASE lines.
 */
public class PlusAutoIndentStrategy extends DefaultIndentLineAutoEditStrategy {

	
	private int ifcount = 0;		// number of IF lines seen
	private int thencount = 0;	// number of THEN lines seen
	
	private String indentPref = "indent_between_begin_end";
	private boolean doIndent = false;

	public PlusAutoIndentStrategy() {
		OS2200CorePlugin.logger.debug("constructor");
	}

	public void customizeDocumentCommand(IDocument document, DocumentCommand command) {
		try{
			IPreferenceStore pstore = PlusPlugin.getDefault().getPreferenceStore();
			// The preference is read on every command, so a change in the preference store takes
			// effect at the next keystroke without recreating the strategy.
			doIndent = pstore.getBoolean(indentPref);
			
			//check for automatic indent after a new line.
			if (command.length==0 && command.text != null && endsWithDelimiter(document, command.text)) {
				if (doIndent)
					stupidIndentAfterNewLine(document, command);
				else
					simpleIndentAfterNewLine(document, command);
			}
		}catch(BadLocationException ex){
			OS2200CorePlugin.logger.error(ex.getMessage(), ex);
		}
	}
		
	private void stupidIndentAfterNewLine(IDocument document, DocumentCommand command) throws BadLocationException{
		//don't do anything when at offset -1 or if doc is empty
		int docLength = document.getLength();
		if (command.offset == -1 || docLength == 0)
			return;

		StringBuffer buf = new StringBuffer(command.text);

		// At the very end of the document the offset is one past the last character, so step back
		// one to stay inside the last line when looking up line information.
		int position = (command.offset == document.getLength()  ?  command.offset  -  1 : command.offset);
		int line = document.getLineOfOffset(position);
		
		//an END statement at the start of the line?
		if (isBlockEnd(document, position))
			processEndLine(document, position, command);
		else
			if (isEndCaseStatement(document, position))
				processEndCase(document, position, command);
			else
				//CASE statement at start of the line?
				if (isCaseStatement(document, position))
					processCaseStatement(document, position, command);
				else {
					//regular line - indent appropriately

					// insert white space indenting based on previous line
					int start = document.getLineOffset(line);
					// Whitespace is measured only up to the caret, so pressing Enter in the middle
					// of the indent copies just the part before the caret.
					int whiteend = findEndOfWhiteSpace(document, start, command.offset);
					buf.append(document.get(start, whiteend - start));
					
					// if current line is start of block, then indent one more level
					if (isBlockStart(document, start))
						buf.append("\t");
		
					// Other strategies only run when the condition tests pass; if none applies,
					// command.text is left as the plain delimiter.
					command.text = buf.toString();
				}
	}

	/**
	 * Returns the leading whitespace of the given line of the <code>IDocument</code>.
	 *
	 * @param document the document to read from
	 * @param line the line number, or -1
	 * @return the indentation of the line, or an empty string for a negative line
	 * @throws BadLocationException
	 */
	private String getIndentOfLine(IDocument document, int line) throws BadLocationException {
		if (line > -1) {
			int start= document.getLineOffset(line);
			// The end offset is taken as the last character of the line, including the delimiter
			// when there is one.
			int end= start + document.getLineLength(line) - 1;
			
			int whiteend = findEndOfWhiteSpace(document, start, end);
			
			String vals = document.get(start, whiteend - start);
			return vals;
		} else {
			return "";
		}
	}

	private boolean isBlockStart(IDocument document, int position) {		
		//test for empty document.
		if(document.getLength() <=0) {
			return false;
		}
		
		//a negative position cannot be a valid location.
		if(position < 0)
			return false;
		
		try {
			//find start and end of the Line.
			IRegion info = document.getLineInformationOfOffset(position);
			int start = info.getOffset();
			
			//get string for analysis.
			String s = document.get(start, info.getLength());
			
			//strip off trailing comment
			s = stripComment(s);
					
			//test whether it starts with the selected word
			if (isBegin(s))
				return true;
			// BEGIN, CASEENTRY, IF, FOR and THEN each open one indent level. Short-circuiting
			// means isThen, and so thencount, is not reached when an earlier test matches.
			if (isCaseentry(s))
				return true;
			if (isIf(s))
				return true;
			if (isFor(s))
				return true;
			if (isThen(s))
				return true;
			return false;
		} catch (BadLocationException e) {
			return false;
		}
	}

	private boolean isBegin(String s) {
		s = s.toUpperCase();
		
		// A keyword matches only as the whole trimmed text or followed by a space, so "BEGINX" or
		// "BEGIN(" does not count. The same rule applies to the other keyword tests.
		if (!s.startsWith("BEGIN ") && s.compareTo("BEGIN") != 0)
			return false;
		
		return true;
	}	
	
	private boolean isCase(String s) {
		s = s.toUpperCase();
		
		if (!s.startsWith("CASE ") && s.compareTo("CASE") != 0)
			return false;
		
		return true;
	}	

	private boolean isProc(String s) {
		s = s.toUpperCase();
		
		if (!s.startsWith("PROCEDURE ") && s.compareTo("PROCEDURE") != 0)
			return false;
		
		return true;
	}	

	private boolean isCaseentry(String s) {
		s = s.toUpperCase();
		
		if (!s.startsWith("CASEENTRY ") && s.compareTo("CASEENTRY") != 0)
			return false;
		
		return true;
	}	

	private boolean isFor(String s) {
		s = s.toUpperCase();
		
		if (!s.startsWith("FOR ") && s.compareTo("FOR") != 0)
			return false;
		
		return true;
	}	
	private boolean isThen(String s) {
		s = s.toUpperCase();
		
		if (!s.startsWith("THEN ") && s.compareTo("THEN") != 0)
			return false;
		
		// The counter goes up on every successful call, including calls made during upward
		// searches, so it counts calls rather than distinct lines.
		thencount++;
		return true;
	}	
	
	private boolean isIf(String s) {
		s = s.toUpperCase();
		
		if (!s.startsWith("IF ") && s.compareTo("IF") != 0)
			return false;
		
		ifcount++;
		return true;
	}

	private boolean isEnd(String s) {
		s = s.toUpperCase();
		
		// END is also accepted with a trailing semicolon. That form normally reaches here only
		// when stripComment returned early, because the text had no quote marks and its semicolon
		// was never cut.
		if (s.compareTo("END") != 0 && s.compareTo("END;") != 0 && !s.startsWith("END "))
			return false;
		
		return true;
	}

	private boolean isEndCase(String s) {
		s = s.toUpperCase();
		
		if (s.compareTo("ENDCASE") != 0 && s.compareTo("ENDCASE;") != 0 && !s.startsWith("ENDCASE "))
			return false;
		
		return true;
	}

	/**
	 * Drops every "..." quoted section and then everything after the first semicolon. For example,
	 * `IF X "a;b" ; note` becomes `IF X`. An unclosed quote drops the rest of the line. With no
	 * quote at all the text is returned trimmed but with its semicolon kept.
	 */
	private String stripComment(String sIn) {
		String sOut = "";
		int start = 0;
		int end;
		int semicolon;
				
		sIn = sIn.trim();
		
		//no quote marks, nothing to strip
		if (sIn.indexOf('"') < 0)
			return sIn;

		while ((start = sIn.indexOf('"')) >= 0) {
			//first part of string up to quote mark
			sOut += sIn.substring(0, start);
			
			//rest of string after first quote mark
			sIn = sIn.substring(start + 1);

			//find the second quote mark
			end = sIn.indexOf('"');
			if (end < 0) {
				sIn = "";
				break;
			}
			// Skip past the closing quote so the quoted text is never copied to sOut.
			sIn = sIn.substring(end + 1);
		}
		sOut += sIn;

		//cut off everything after a semicolon outside quotation marks
		if ((semicolon = sOut.indexOf(';')) >= 0)
			sOut = sOut.substring(0, semicolon);
		
		sOut = sOut.trim();
		return sOut;
	}

	private boolean isBlockEnd(IDocument document, int position) {
		//trap for empty document.
		if(document.getLength() <=0) {
			return false;
		}

		//a negative position cannot be a valid location.
		if(position < 0)
			return false;
		try {
			//find start and end of the Line.
			IRegion info = document.getLineInformationOfOffset(position);
			int start = info.getOffset();

			//get string for analysis.
			String s = document.get(start, info.getLength());
			
			s = stripComment(s);
			
			//test whether it starts with the selected word.
			if (isEnd(s))
				return true;
			else
				return false;
		} catch (BadLocationException e) {
			return false;
		}
	}
	
	private boolean isEndCaseStatement(IDocument document, int position) {
		//trap for empty document.
		if(document.getLength() <=0) {
			return false;
		}

		//a negative position cannot be a valid location.
		if(position < 0)
			return false;
		
		try {
			//find start and end of the Line.
			IRegion info = document.getLineInformationOfOffset(position);
			int start = info.getOffset();

			//get string for analysis.
			String s = document.get(start, info.getLength());
			
			s = stripComment(s);
			
			//test whether it starts with the selected word.
			if (isEndCase(s))
				return true;
			else
				return false;
		} catch (BadLocationException e) {
			return false;
		}
	}

	// beginning on the previous line, count the number of BEGIN ... END blocks and determine
	// where this line should fall in the block to properly set indentation
	private void processEndLine(IDocument document, int position, DocumentCommand command) throws BadLocationException{
		int line = document.getLineOfOffset(position);
		int start = document.getLineOffset(line);
		int whiteend = findEndOfWhiteSpace(document, start, command.offset);

		// Line of the BEGIN that balances this END. The new line then takes the indent of the
		// nearest IF/FOR/PROCEDURE/CASE line above that BEGIN.
		int indLine = findMatchingBegin(document, line, command.offset, 0);

		if (indLine != -1 && indLine != line) {
			int begLine = findMatchingBstart(document, indLine, start, 0);
			
			String indent = getIndentOfLine(document, indLine);
			String indbeg = getIndentOfLine(document, begLine);
			
			StringBuffer replaceText = new StringBuffer(indent);
			// The current line is rewritten from its start: the matching indent, then the text
			// typed after the old whitespace, then the delimiter, then the indent for the next
			// line.
			replaceText.append(document.get(whiteend, command.offset - whiteend));
			replaceText.append(command.text);
			replaceText.append(indbeg);
			// Length must be computed before offset is moved to start, because it uses the old
			// caret offset.
			command.length = command.offset - start;
			command.offset = start;
			command.text = replaceText.toString();
		}
	}

	
	// search upward for the nearest CASEENTRY line and use its indentation
	// for this line and the new line
	private void processEndCase(IDocument document, int position, DocumentCommand command) throws BadLocationException{
		int line = document.getLineOfOffset(position);
		int start = document.getLineOffset(line);
		int whiteend = findEndOfWhiteSpace(document, start, command.offset);

		int indLine = findMatchingCaseEntry(document, line, command.offset, 0);

		if (indLine != -1 && indLine != line) {
			
			 String indent = getIndentOfLine(document, indLine);
			
			StringBuffer replaceText = new StringBuffer(indent);
			replaceText.append(document.get(whiteend, command.offset - whiteend));
			replaceText.append(command.text);
			replaceText.append(indent);
			command.length = command.offset - start;
			command.offset = start;
			command.text = replaceText.toString();
		}
	}

	private void processCaseStatement(IDocument document, int position, DocumentCommand command) throws BadLocationException{
		int line = document.getLineOfOffset(position);
		int start = document.getLineOffset(line);
		int whiteend = findEndOfWhiteSpace(document, start, command.offset);

		int indLine = findMatchingCaseEntry(document, line, command.offset, 0);

		if (indLine != -1 && indLine != line) {
			
			 // A CASE line sits one tab deeper than the enclosing CASEENTRY, and the line after it
			 // sits one tab deeper again.
			 String indent = "\t" + getIndentOfLine(document, indLine);
			
			StringBuffer replaceText = new StringBuffer(indent);
			replaceText.append(document.get(whiteend, command.offset - whiteend));
			replaceText.append(command.text);
			replaceText.append(indent + "\t");
			command.length = command.offset - start;
			command.offset = start;
			command.text = replaceText.toString();
		}
	}

	/**
	 * @param document
	 * @param line
	 * @param end
	 * @param block_offset
	 * @return the line of the matching BEGIN, or -1 if none is found
	 * @throws BadLocationException
	 */
	private int findMatchingBegin(IDocument document, int line, int end, int block_offset) throws BadLocationException {
		// get line information
		int start = document.getLineOffset(line);

		// include new line that triggered the auto-edit strategy
		int blockcount = getBeginCount(document, start, end, false) - block_offset;
		
		// Walks upward, adding each line's BEGIN minus END balance, until the running count is no
		// longer negative. It returns -1 if line 0 is passed without balancing.
		while (blockcount < 0) {
			line--;
			
			if (line < 0)
				return -1;
			
			start = document.getLineOffset(line);
			end = start + document.getLineLength(line) - 1;
			
			blockcount += getBeginCount(document, start, end, false);
		}
		
		return line;
	}

	private int findMatchingBstart(IDocument document, int line, int end, int block_offset) throws BadLocationException {
		
		// The loop stops at line 0 without testing it, so 0 is returned either as a match or as
		// the fallback. The end and block_offset values are never used.
		while (line > 0) {
			// decrement first to get line above this BEGIN
			line--;
			
			// get line information
			int start = document.getLineOffset(line);
			end = start + document.getLineLength(line)-1;

			int len = document.getLineLength(line);
			
			// get the line text without comments
			String s = document.get(start, len);
			s = stripComment(s);
					
			if (isIf(s) || isFor(s) || isProc(s) || isCase(s))
				break;
		}
		
		return line;
	}

	private int findMatchingCaseEntry(IDocument document, int line, int end, int block_offset) throws BadLocationException {
		
		// Like findMatchingBstart: it returns line 0 when no CASEENTRY is found above, which
		// callers cannot tell apart from a real match.
		while (line > 0) {
			// decrement first to get line above this one
			line--;
			
			// get line information
			int start = document.getLineOffset(line);
			end = start + document.getLineLength(line)-1;

			int len = document.getLineLength(line);
			
			// get the line text without comments
			String s = document.get(start, len);
			s = stripComment(s);
					
			if (isCaseentry(s))
				break;
		}
		
		return line;
	}

	private int getBeginCount(IDocument document, int start, int end, boolean ignoreCloseBlocks) {
		int blockcount = 0;
		
		try {
			int startline = document.getLineOfOffset(start);
			int endline = document.getLineOfOffset(end);
		
			for (; startline <= endline; startline++) {
				int lineoff = document.getLineOffset(startline);
				
				if (isTrueBegin(document, lineoff)) {
					blockcount++;
					// A BEGIN clears ignoreCloseBlocks, so only END lines seen before any BEGIN in
					// the range can be ignored.
					ignoreCloseBlocks = false;
				}

				if (isBlockEnd(document, lineoff)) {
					if (ignoreCloseBlocks == false)
						blockcount--;
				}
			}
			
			return blockcount;
		} catch (BadLocationException e) {
			// An offset outside the document counts as a zero balance instead of an error.
			return 0;
		}
	}

	private boolean isTrueBegin(IDocument document, int position) {
		//trap for empty document.
		if(document.getLength() <=0) {
			return false;
		}

		//a negative position cannot be a valid location.
		if(position < 0)
			return false;
		try {
			//find start and end of the Line.
			IRegion info = document.getLineInformationOfOffset(position);
			int start = info.getOffset();

			//get string for analysis.
			String s = document.get(start, info.getLength());
			
			s = stripComment(s);
			//test whether it starts with the selected word.
			if (isBegin(s))
				return true;
			else
				return false;
		} catch (BadLocationException e) {
			return false;
		}
	}
	
	private boolean isCaseStatement(IDocument document, int position) {
		//trap for empty document.
		if(document.getLength() <=0) {
			return false;
		}

		//a negative position cannot be a valid location.
		if(position < 0)
			return false;
		try {
			//find start and end of the Line.
			IRegion info = document.getLineInformationOfOffset(position);
			int start = info.getOffset();

			//get string for analysis.
			String s = document.get(start, info.getLength());
			
			s = stripComment(s);
			//test whether it starts with the selected word.
			if (isCase(s))
				return true;
			else
				return false;
		} catch (BadLocationException e) {
			return false;
		}
	}
	
	private boolean endsWithDelimiter(IDocument document, String txt) {
		// TextUtilities.endsWith returns the index of the matching delimiter, or -1 when the text
		// ends with none of them.
		String[] delimiters= document.getLegalLineDelimiters();
		if (delimiters != null)
			if (TextUtilities.endsWith(delimiters, txt) > -1)
				return true;
			else
				return false;
		else
			return false;
	}

	private void simpleIndentAfterNewLine(IDocument document, DocumentCommand command) {
		//don't do anything when at offset -1 or if doc is empty
		if (command.offset == -1 || document.getLength() == 0)
			return;
			
		try {
			int position = (command.offset == document.getLength()  ?  command.offset  -  1 : command.offset);
			//find start and end of the Line.
			IRegion info = document.getLineInformationOfOffset(position);
			int start = info.getOffset();
			int end = findEndOfWhiteSpace(document, start, command.offset);
			StringBuffer buf = new StringBuffer(command.text);
			// When the line has no leading whitespace, only the delimiter is inserted.
			if (end > start){
				buf.append(document.get(start, end-start));
			}
			command.text = buf.toString();
		} catch (BadLocationException e) {
		}
		return;
	}
}

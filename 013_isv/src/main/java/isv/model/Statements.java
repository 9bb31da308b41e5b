package isv.model;

import isv.util.FastVector;

import java.io.File;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** representation of a set of Statements **/

public class Statements implements DocumentHandler
{
	public FastVector set;

	public Statements() {
		set = new FastVector();
	}
	
	/** cloning a node **/
	public Statements(Statements s)
	{
		set = new FastVector();

		for (int i = 0; i < s.set.size(); i++)
		{
			Statement stmt = new Statement((Statement)(s.set.elementAt(i)));
			set.addElement(stmt);
		}
	}
	
	public String toString()
	{
		String str = "";
		for (int i = 0; i < set.size(); i++)
			str = str + ((Statement)set.elementAt(i)).toString() + "\n";
		return str;
	}

	public Statement findStatement(int[] idx)
	{
		int i;
		for (i = 0; i < set.size(); i++)
		{
			Statement s = (Statement)set.elementAt(i);
			int l = s.idx.size();
			int j;
			for (j=0; j < l; j++)
			{
				int x = ((Integer)s.idx.elementAt(j)).intValue();
				// Positions past the end of the query are skipped. A stored statement therefore
				// matches any query that its index list begins with or that is a prefix of it.
				if (j >= idx.length) continue;
				if (x != idx[j]) break;
			}
			// j reaches l only when no compared position differed. The first such statement in set
			// order is returned.
			if (j == l) break;
		}
		
		if (i < set.size()) 
			return (Statement)set.elementAt(i);
		else return null;
	}
	
	public Statement findStatement(Statement stmt)
	{
		int i;
		for (i = 0; i < set.size(); i++)
		{
			Statement s = (Statement)set.elementAt(i);
			int l = s.idx.size();
			int j;
			for (j=0; j < l; j++)
			{
				int x = ((Integer)s.idx.elementAt(j)).intValue();
				// This uses the same prefix rule as the int[] version. A query with fewer indices
				// matches the first stored statement whose leading indices agree.
				if (j >= stmt.idx.size()) continue;
				if (x != ((Integer)stmt.idx.elementAt(j)).intValue()) break;
			}
			if (j == l) break;
		}
		
		if (i < set.size()) 
			return (Statement)set.elementAt(i);
		else return null;
	}
	
        // Provide a hook for overriding errors.
        static class MyErrorHandler extends  HandlerBase {
                // Treat validation errors as fatal
                public void error(SAXParseException e)
                throws SAXParseException
                {
                        // Rethrowing turns a validation error into a parse failure instead of a
                        // silent continue.
                        throw e;
                }

                // Dump warnings too
                public void warning(SAXParseException err)
                throws SAXParseException
                {
                        System.out.println("** Warning"
                        + ", line " + err.getLineNumber()
                        + ", uri " + err.getSystemId());
                        System.out.println("   " + err.getMessage());
                }
        }


	public void setDocumentLocator(Locator l) {
	}
	
	public void startDocument() throws SAXException {
	   System.out.println("begin of document");
	}

	public void endDocument() throws SAXException {
	    System.out.println("end of document");
	}

	private Statement stmt = null;

	private String cValue = null;

	/*
	 	<!ELEMENT Statements (Statement+)>
		<!ELEMENT Statement (lineno, index+, code?)>
		<!ELEMENT lineno    (#PCDATA)>
		<!ELEMENT index     (#PCDATA)>
		<!ELEMENT code      (#PCDATA)>
	 */
	
	/** start of element !**/
	public void startElement(String tag, AttributeList attrs) throws  SAXException
	{
		// Text is reset at every start tag, so cValue holds only the text gathered since the
		// latest opening tag.
		cValue = "";
		if (tag.equalsIgnoreCase("Statements"))
		{
		}
		else if (tag.equalsIgnoreCase("Statement"))
		{
			// A new Statement is created per element; it is added to set when code or Statement ends
			// unless an entry with its key is there already.
			stmt = new Statement();
		}
		else if (tag.equalsIgnoreCase("code"))
		{
		}
		else if (tag.equalsIgnoreCase("index"))
		{
		}
		else if (tag.equalsIgnoreCase("lineno"))
		{
		}
	}

	/** end of element !**/
	public void endElement(String name) throws SAXException {
	     try 
	     {
		if (name.equalsIgnoreCase("Statements"))
		{
		}
		else if (name.equalsIgnoreCase("Statement"))
		{
			// A statement without code is stored here; one with code was already stored at its end.
			Statement s = findStatement(stmt);
			if (s != null)
				s.lineno = stmt.lineno;
			else
				set.addElement(stmt);
		}
		else if (name.equalsIgnoreCase("index"))
		{
			// Malformed numbers throw here. The catch below prints the trace and drops this value.
			stmt.idx.addElement(new Integer(Integer.parseInt(cValue)));
		}
		else if (name.equalsIgnoreCase("lineno"))
		{
			stmt.lineno = Integer.parseInt(cValue);
			System.out.println("Line "+stmt.lineno);
		}
		else if (name.equalsIgnoreCase("code"))
		{
			// code must follow lineno and the index elements, because the lookup uses the indices
			// collected so far.
			Statement s = findStatement(stmt);
			if (s != null)
			{
				// Only the matching stored statement is updated. The parsed one is discarded.
				s.lineno = stmt.lineno;
				s.code = new String(cValue);
			}
			else
			{
				stmt.code = new String(cValue);
				set.addElement(stmt);
			}
		}
	     } 
		catch (Exception e)
			{ e.printStackTrace(); }
	}

	/** character data !**/
	public void characters(char[] buf, int offset, int len) throws SAXException 
	{
		try {
	     		char[] ch = new char[len];
	     		System.arraycopy(buf, offset, ch , 0, len);
	     		// the parser may deliver the text of one element in several chunks
	     		cValue = (cValue == null) ? new String(ch) : cValue + new String(ch);
			ch = null;
		}
	     	catch (Exception e)
			{ 
				System.out.println("offset="+offset);
				e.printStackTrace(); 
			}
	}

	/** Ignorable whitespace  !**/
	public void ignorableWhitespace(char[] buf, int offset, int len)
	    throws SAXException {
	}

	/** processing instruction  !**/
	public void processingInstruction(String target, String data)
	    throws SAXException {
	}
	
	/** 
	 * Parse statement definition from xml file
	 */
	public void parseStatements(File f)
	{
		try {
		String uri = new String("file:"+f.getAbsolutePath());       
		SAXParserFactory spf = SAXParserFactory.newInstance();

	    // Set parser features based on System properties
		String s = System.getProperty(
				"javax.xml.parsers.validation", "false");
		// Validation is on only when the system property is set to "true". Otherwise the DTD is
		// not enforced.
		if (s.equalsIgnoreCase("true"))
			spf.setValidating(true);

		// Do not resolve external entities
		try {
			// Parsers that reject these features fall through to the empty catch, and parsing
			// continues with their defaults.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// feature not supported by this parser
		}

        SAXParser sp = spf.newSAXParser();
		// The legacy SAX1 Parser is used because this class implements DocumentHandler.
		Parser p = sp.getParser();
 		p.setDocumentHandler(this);

		p.parse(uri);

		} catch (SAXParseException err) {
		    System.out.println(
				"** Parsing error"
				+ ", line " + err.getLineNumber()
				+ ", uri " + err.getSystemId());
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
    
}

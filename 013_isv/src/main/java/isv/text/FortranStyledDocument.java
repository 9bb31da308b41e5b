/*
 * Gives two ways to fill a Swing styled document. initInsertString inserts text at once, under the
 * write lock, and fires the insert event straight away. The initStartString, initEndString and
 * initContentString methods only queue ElementSpecs in e_list. create then passes the whole queue,
 * in the order it was queued, to DefaultStyledDocument.create as one batch. The calls go in this
 * order: init, then the queuing calls, then create.
 */
package isv.text;

import isv.util.FastVector;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;

public class FortranStyledDocument extends DefaultStyledDocument  {
  private static final long serialVersionUID = 1L;

  public FortranStyledDocument(StyleContext styles) {
    super(styles);
  }

  /* element specs collected for a bulk create() */
  FastVector e_list = new FastVector();
  /**
   * Null or empty text does nothing. Otherwise the content change comes first, then insertUpdate
   * builds the element structure for it, and only then are the listeners told.
   */
  public void initInsertString(int offs, String text, AttributeSet attributes) throws BadLocationException {
    if (text == null || text.length() == 0) {
      return;
    }

    writeLock();
    try {
      getContent().insertString(offs, text);
      DefaultDocumentEvent e = new DefaultDocumentEvent(offs, text.length(), DocumentEvent.EventType.INSERT);

      insertUpdate(e, attributes);

      // Notify the listeners about the inserted text
      fireInsertUpdate(e);
    } finally {
      // This is in finally so that the lock is released even when insertString throws
      // BadLocationException.
      writeUnlock();
    }
  }

  public void initStartString(int offs, String text, AttributeSet attributes) throws BadLocationException {
    if (text == null || text.length() == 0) {
      return;
    }

    // Nothing reaches the document here; the spec waits in e_list until create is called.
    e_list.addElement(new ElementSpec(attributes, ElementSpec.StartTagType,
				      text.toCharArray(), offs, text.length()));
  }

  public void initEndString(int offs, String text, AttributeSet attributes) throws BadLocationException {
    if (text == null || text.length() == 0) {
      return;
    }

    e_list.addElement(new ElementSpec(attributes, ElementSpec.EndTagType,
				      text.toCharArray(), offs, text.length()));
  }

  public void initContentString(int offs, String text, AttributeSet attributes) throws BadLocationException {
    if (text == null || text.length() == 0) {
      return;
    }

    e_list.addElement(new ElementSpec(attributes, ElementSpec.ContentType,
				      text.toCharArray(), offs, text.length()));
  }

  public void init() {
    // create never clears the queue, so without this call the specs of an earlier batch would be
    // sent again.
    e_list.removeAllElements();
  }

  public void create() {
    ElementSpec[] es = new ElementSpec[e_list.size()];
    for(int i=0;i<es.length;i++){
      es[i] = (ElementSpec)e_list.elementAt(i);
    }
    create(es);
  }
    
}

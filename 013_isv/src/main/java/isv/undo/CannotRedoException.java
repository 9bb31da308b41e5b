package isv.undo;

/**
 * An exception thrown when <code>redo</code> is attempted on
 * an <code>UndoableEdit</code> object which can't be redone.
 *
 * @see UndoableEdit#redo
 *
 */
public class CannotRedoException extends RuntimeException {
    /**
     * Unchecked, so callers of redo need not declare it.
     */
    private static final long serialVersionUID = 1L;
}

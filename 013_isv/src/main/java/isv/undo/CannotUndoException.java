package isv.undo;

/**
 * An exception thrown when <code>undo</code> is attempted on
 * an <code>UndoableEdit</code> object which can't be undone.
 *
 * @see UndoableEdit#undo
 *
 */
public class CannotUndoException extends RuntimeException {
    /**
     * Unchecked, so callers of undo need not declare it.
     */
    private static final long serialVersionUID = 1L;
}

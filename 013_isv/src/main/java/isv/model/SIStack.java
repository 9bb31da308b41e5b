/*
 * A last-in, first-out stack of StatementIteration objects held in an array that starts at 100
 * slots and doubles when full. pop and top return null when the stack is empty, and pop leaves the
 * popped reference in the array.
 */
package isv.model;

public class SIStack 
{
  private StatementIteration[] set;
  private int _top = 0;
  private int size;

  public StatementIteration pop() {
    if(_top <= 0) return null;
    return set[--_top];
  }

  public StatementIteration top() {
    if(_top <= 0) return null;
    return set[_top-1];
  }

  public void push(StatementIteration n) {
    if (_top >= size) {
      if (set == null) {
        size = 100;
        set = new StatementIteration[size];
      } else {
        size *= 2;
        StatementIteration[] nv = new StatementIteration[size];
        System.arraycopy(set, 0, nv, 0, set.length);
        set = nv;
      }
    }
    set[_top++] = n;
  }

  public boolean isEmpty() {
    if(_top <= 0) return true;
    return false;
  }

}

/*
 * A last-in, first-out stack of Ref objects held in an array that starts at 100 slots and doubles
 * when full. pop and top return null on an empty stack instead of throwing.
 */
package isv.model;

public class RefStack {
  private Ref[] set;
  private int _top = 0;
  private int size;

  public Ref pop() {
    if(_top <= 0) return null;
    return set[--_top];
  }

  public Ref top() {
    if(_top <= 0) return null;
    return set[_top-1];
  }

  public void push(Ref n) {
    if (_top >= size) {
      if (set == null) {
        size = 100;
        set = new Ref[size];
      } else {
        size *= 2;
        Ref[] nv = new Ref[size];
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

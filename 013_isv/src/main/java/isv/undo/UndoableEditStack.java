package isv.undo;

import isv.view.CanvasIter3D;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An implementation of a stack of <code>UndoableEdit</code> objects.
 *
 */
public class UndoableEditStack implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Needed when reading, because edits are rebuilt through canvas.readUndo.
     */
    CanvasIter3D canvas;
    public UndoableEditStack(CanvasIter3D c) {
		canvas = c;
	}

	/** An array to store the edits. */
    private  UndoableEdit[] set;
    /**
     * Number of edits on the stack; set[0.._top-1] holds them, with the top at _top-1.
     */
    private int _top = 0;
    private int size;

    /**
     * Returns the object on the top of the stack and decrements
     * the size by one.
     */
    public  UndoableEdit pop() {
      // Returns null, rather than throwing, when the stack is empty. The popped slot keeps its
      // reference.
      if (_top <= 0)
            return null;
        else
            return set[--_top];
    }

    /**
     * Returns the object on the top of the stack without disturbing it.
     */
    public  UndoableEdit top() {
	if (_top <= 0)
	    return null;
	else
	        return set[_top-1];
    }

    /**
     * Adds the <code>UndoableEdit</code> <code>n</code> to the top of the stack,
     * growing the storage when it is full.
     */
    public void push(UndoableEdit n) {
        // Storage is created lazily with 100 slots and then doubles, so pushes take amortized
        // constant time.
        if (_top >= size) {
      
             if (set == null) {
                 size = 100;
                 set = new UndoableEdit[size];
             } else {
                 size *= 2;
                 UndoableEdit[] nv = new UndoableEdit[size];
                 System.arraycopy(set, 0, nv, 0, set.length);
                 set = nv;
             }
        }

        set[_top++] = n;
    }

    /**
     * Returns <code>true</code> if the stack is currently empty;
     * <code>false</code>, otherwise.
     */
    public boolean isEmpty() {
      if (_top <= 0)
            return true;
        else
            return false;
    }

// Input/Output serialization

void writeObject(ObjectOutputStream out)throws IOException{
	  try {
          // Format: the edit count as an Integer, then each edit written in stack order. A failing
          // edit is printed and ends the write with an IOException.
          out.writeObject(new Integer(_top));
          for(int i=0;i<_top;i++){
        	  try{
				((AbstractUndoableEdit)set[i]).writeObject(out);
        	  }catch(Exception e){
        		  System.out.println(i+"");
        		  e.printStackTrace();
        		  throw new IOException("edit " + i + " could not be written", e);
        	  }
          }
      }catch(IOException e){
      	throw e;
      }catch(Exception e){
      	e.printStackTrace();
      }
}

void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException{
	  try {
	      Object obj = in.readObject();
	       if ( obj==null )
	       	return;
	       // Capacity is set to the count plus 10 so a few pushes fit before the stack grows.
	       _top = ((Integer)obj).intValue();
	       size = _top+10;
	       set = new UndoableEdit[size];
	       
	       for(int i=0;i<_top;i++){
	       	try{
				// Edits are read back in the order they were written, so the bottom of the stack
				// comes first; a failure leaves that slot null.
				set[i] = canvas.readUndo(in);
			}catch(Exception ex){
				System.out.println(i);
				ex.printStackTrace();
			}
          }

      }catch(Exception ex){
      	ex.printStackTrace();
      }
  }
}

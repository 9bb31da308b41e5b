/*
 * Handles closing one frame by decrementing the shared ISV instance counter, then either exiting
 * or tearing down this instance.
 */
package isv.controller;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ISVFrameWindowCloser extends WindowAdapter {
  final ISV isv;
  ISVFrameWindowCloser(ISV isv) {
    this.isv = isv;
  }
  // Closing the last remaining instance exits the VM.
  public void windowClosing(WindowEvent e) {
    ISV.isv_count--;
    // Disposes the frame, locates this instance in ISV.applets by identity, finalizes it, removes
    // it and requests garbage collection.
    if(ISV.getCount() > 0) {
      isv.frame.dispose();
      int i;
      for(i = 0; i < ISV.applets.size(); i++)
        if(ISV.applets.elementAt(i) == isv)
          break;
      // Finalize runs before the list removal, so the instance is still registered while it cleans
      // up.
      isv.finalize();
      ISV.applets.removeElementAt(i);
      System.gc();
    } else
      System.exit(0);
  }
}

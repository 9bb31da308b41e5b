/*
 * Closes one ISV window by decrementing the shared counter, exiting when getCount reports none
 * left, otherwise unregistering this instance.
 */
package isv.controller;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ISVWindowCloser extends WindowAdapter {
  final ISV isv;
  ISVWindowCloser(ISV isv) {
    this.isv = isv;
  }
  // Closing the last remaining instance exits the VM.
  public void windowClosing(WindowEvent e) {
    ISV.isv_count--;
    if(ISV.getCount() > 0) {
      // Searches by reference identity, and finalizes before removing, but does not dispose the
      // frame or request garbage collection.
      int i;
      for(i = 0; i < ISV.applets.size(); i++)
        if(ISV.applets.elementAt(i) == isv)
          break;
      isv.finalize();
      ISV.applets.removeElementAt(i);
    } else
      System.exit(0);
  }
}

/*
 * Reacts to the window-closing event by calling the canvas dialog's finalize method directly,
 * instead of relying on garbage collection.
 */
package isv.controller;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CanvasDialogWindowListener extends WindowAdapter {
  final ISV.CanvasDialog dialog;
  CanvasDialogWindowListener(ISV.CanvasDialog dialog) {
    this.dialog = dialog;
  }
  public void windowClosing(WindowEvent e) {
    dialog.finalize();
  }
}

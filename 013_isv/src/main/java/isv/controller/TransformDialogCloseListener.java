/*
 * Routes action events from the transform dialog's close control to that dialog's close handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TransformDialogCloseListener implements ActionListener {
  final ISV.TransformAction.TransformDialog dialog;
  TransformDialogCloseListener(ISV.TransformAction.TransformDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

/*
 * Routes action events from the distance matrix dialog's close control to that dialog's close
 * handler, passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistanceMatrixDialogCloseListener implements ActionListener {
  final ISV.PDMAction.DistanceMatrixDialog dialog;
  DistanceMatrixDialogCloseListener(ISV.PDMAction.DistanceMatrixDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

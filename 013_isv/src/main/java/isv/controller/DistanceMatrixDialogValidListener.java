/*
 * Routes action events from the distance matrix dialog's valid control to that dialog's valid
 * handler, passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistanceMatrixDialogValidListener implements ActionListener {
  final ISV.PDMAction.DistanceMatrixDialog dialog;
  DistanceMatrixDialogValidListener(ISV.PDMAction.DistanceMatrixDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.valid_actionPerformed(e);
  }
}

/*
 * Routes action events from the distance matrix dialog's guess control to that dialog's guess
 * handler, passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistanceMatrixDialogGuessListener implements ActionListener {
  final ISV.PDMAction.DistanceMatrixDialog dialog;
  DistanceMatrixDialogGuessListener(ISV.PDMAction.DistanceMatrixDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.guess_actionPerformed(e);
  }
}

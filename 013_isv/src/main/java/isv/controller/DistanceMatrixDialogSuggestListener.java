/*
 * Routes action events from the distance matrix dialog's suggest control to that dialog's suggest
 * handler, passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistanceMatrixDialogSuggestListener implements ActionListener {
  final ISV.PDMAction.DistanceMatrixDialog dialog;
  DistanceMatrixDialogSuggestListener(ISV.PDMAction.DistanceMatrixDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.suggest_actionPerformed(e);
  }
}

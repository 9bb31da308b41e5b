/*
 * Routes action events from the distance matrix dialog's transform control to that dialog's
 * transform handler, passing each event through unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DistanceMatrixDialogTransformListener implements ActionListener {
  final ISV.PDMAction.DistanceMatrixDialog dialog;
  DistanceMatrixDialogTransformListener(ISV.PDMAction.DistanceMatrixDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.transform_actionPerformed(e);
  }
}

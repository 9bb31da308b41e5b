/*
 * Routes action events from the verify dialog's ok control to that dialog's ok handler, passing
 * the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VerifyDialogOkListener implements ActionListener {
  final ISV.ParallelAction.VerifyDialog dialog;
  VerifyDialogOkListener(ISV.ParallelAction.VerifyDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.ok_actionPerformed(e);
  }
}

/*
 * Routes action events from the verify dialog's auto control to that dialog's auto handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VerifyDialogAutoListener implements ActionListener {
  final ISV.ParallelAction.VerifyDialog dialog;
  VerifyDialogAutoListener(ISV.ParallelAction.VerifyDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.auto_actionPerformed(e);
  }
}

/*
 * Routes action events from the loop selection dialog's apply control to that dialog's apply
 * handler, passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectLoopDialogApplyListener implements ActionListener {
  final ISV.LoopsAction.SelectLoopDialog dialog;
  SelectLoopDialogApplyListener(ISV.LoopsAction.SelectLoopDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.apply_actionPerformed(e);
  }
}

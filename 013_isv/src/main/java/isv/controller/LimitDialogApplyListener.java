/*
 * Routes action events from the limit dialog's apply control to that dialog's apply handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LimitDialogApplyListener implements ActionListener {
  final ISV.LimitsAction.LimitDialog dialog;
  LimitDialogApplyListener(ISV.LimitsAction.LimitDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.apply_actionPerformed(e);
  }
}

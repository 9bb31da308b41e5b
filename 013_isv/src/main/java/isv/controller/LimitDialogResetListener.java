/*
 * Routes action events from the limit dialog's reset control to that dialog's reset handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LimitDialogResetListener implements ActionListener {
  final ISV.LimitsAction.LimitDialog dialog;
  LimitDialogResetListener(ISV.LimitsAction.LimitDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.reset_actionPerformed(e);
  }
}

/*
 * Routes action events from the limit dialog's close control to that dialog's close handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LimitDialogCloseListener implements ActionListener {
  final ISV.LimitsAction.LimitDialog dialog;
  LimitDialogCloseListener(ISV.LimitsAction.LimitDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

/*
 * Routes action events from the dependence dialog's apply control to that dialog's apply handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DependenceDialogApplyListener implements ActionListener {
  final ISV.DependenceAction.DependenceDialog dialog;
  DependenceDialogApplyListener(ISV.DependenceAction.DependenceDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.apply_actionPerformed(e);
  }
}

/*
 * Routes action events from the dependence dialog's close control to that dialog's close handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DependenceDialogCloseListener implements ActionListener {
  final ISV.DependenceAction.DependenceDialog dialog;
  DependenceDialogCloseListener(ISV.DependenceAction.DependenceDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

/*
 * Routes action events from the execution dialog's reset control to that dialog's reset handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecutionDialogResetListener implements ActionListener {
  final ISV.RunAction.ExecutionDialog dialog;
  ExecutionDialogResetListener(ISV.RunAction.ExecutionDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.reset_actionPerformed(e);
  }
}

/*
 * Routes action events from the execution dialog's close control to that dialog's close handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecutionDialogCloseListener implements ActionListener {
  final ISV.RunAction.ExecutionDialog dialog;
  ExecutionDialogCloseListener(ISV.RunAction.ExecutionDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

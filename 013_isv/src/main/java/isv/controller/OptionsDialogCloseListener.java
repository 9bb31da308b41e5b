/*
 * Routes action events from the options dialog's close control to that dialog's close handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsDialogCloseListener implements ActionListener {
  final ISV.OptionsAction.OptionsDialog dialog;
  OptionsDialogCloseListener(ISV.OptionsAction.OptionsDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

/*
 * Routes action events from the options dialog's reset control to that dialog's reset handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsDialogResetListener implements ActionListener {
  final ISV.OptionsAction.OptionsDialog dialog;
  OptionsDialogResetListener(ISV.OptionsAction.OptionsDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.reset_actionPerformed(e);
  }
}

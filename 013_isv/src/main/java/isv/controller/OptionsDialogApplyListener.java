/*
 * Routes action events from the options dialog's apply control to that dialog's apply handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsDialogApplyListener implements ActionListener {
  final ISV.OptionsAction.OptionsDialog dialog;
  OptionsDialogApplyListener(ISV.OptionsAction.OptionsDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.apply_actionPerformed(e);
  }
}

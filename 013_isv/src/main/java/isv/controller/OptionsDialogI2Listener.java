/*
 * Routes action events from the options dialog's i2 control to that dialog's i2 handler, passing
 * the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsDialogI2Listener implements ActionListener {
  final ISV.OptionsAction.OptionsDialog dialog;
  OptionsDialogI2Listener(ISV.OptionsAction.OptionsDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.i2_actionPerformed(e);
  }
}

/*
 * Routes action events from the options dialog's i3 control to that dialog's i3 handler, passing
 * the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsDialogI3Listener implements ActionListener {
  final ISV.OptionsAction.OptionsDialog dialog;
  OptionsDialogI3Listener(ISV.OptionsAction.OptionsDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.i3_actionPerformed(e);
  }
}

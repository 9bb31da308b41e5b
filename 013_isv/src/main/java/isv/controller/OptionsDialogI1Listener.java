/*
 * Routes action events from the options dialog's i1 control to that dialog's i1 handler, passing
 * the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsDialogI1Listener implements ActionListener {
  final ISV.OptionsAction.OptionsDialog dialog;
  OptionsDialogI1Listener(ISV.OptionsAction.OptionsDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.i1_actionPerformed(e);
  }
}

/*
 * Routes action events from the space dialog's reset control to that dialog's reset handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpaceDialogResetListener implements ActionListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogResetListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.reset_actionPerformed(e);
  }
}

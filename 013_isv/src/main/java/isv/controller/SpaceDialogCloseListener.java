/*
 * Routes action events from the space dialog's close control to that dialog's close handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpaceDialogCloseListener implements ActionListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogCloseListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.close_actionPerformed(e);
  }
}

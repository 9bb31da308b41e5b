/*
 * Routes action events from the space dialog's refresh control to that dialog's refresh handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpaceDialogRefreshListener implements ActionListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogRefreshListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.refresh_actionPerformed(e);
  }
}

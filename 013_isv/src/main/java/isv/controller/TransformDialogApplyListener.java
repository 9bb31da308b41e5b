/*
 * Routes action events from the transform dialog's apply control to that dialog's apply handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TransformDialogApplyListener implements ActionListener {
  final ISV.TransformAction.TransformDialog dialog;
  TransformDialogApplyListener(ISV.TransformAction.TransformDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent e) {
    dialog.apply_actionPerformed(e);
  }
}

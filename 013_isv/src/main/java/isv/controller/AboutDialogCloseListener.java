/*
 * Forwards each button action event unchanged to the enclosing About dialog's close handler, so
 * the dialog decides what closing does.
 */
package isv.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutDialogCloseListener implements ActionListener {
  final ISV.AboutAction.AboutDialog dialog;
  AboutDialogCloseListener(ISV.AboutAction.AboutDialog dialog) {
    this.dialog = dialog;
  }
  public void actionPerformed(ActionEvent evt) {
    dialog.close_actionPerformed(evt);
  }
}

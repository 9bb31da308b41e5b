/*
 * Routes item selection and deselection events to the dependence dialog's filter handler, which
 * receives the unchanged event.
 */
package isv.controller;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DependenceDialogFilterListener implements ItemListener {
  final ISV.DependenceAction.DependenceDialog dialog;
  DependenceDialogFilterListener(ISV.DependenceAction.DependenceDialog dialog) {
    this.dialog = dialog;
  }
  public void itemStateChanged(ItemEvent e) {
    dialog.filter_itemStateChanged(e);
  }
}

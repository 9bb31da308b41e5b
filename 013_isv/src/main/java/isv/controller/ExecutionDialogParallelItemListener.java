/*
 * Routes item state changes from the execution dialog's parallel option to its matching handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExecutionDialogParallelItemListener implements ItemListener {
  final ISV.RunAction.ExecutionDialog dialog;
  ExecutionDialogParallelItemListener(ISV.RunAction.ExecutionDialog dialog) {
    this.dialog = dialog;
  }
  public void itemStateChanged(ItemEvent e) {
    dialog.x_parallel_itemStateChanged(e);
  }
}

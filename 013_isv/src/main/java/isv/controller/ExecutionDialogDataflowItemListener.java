/*
 * Routes item state changes from the execution dialog's dataflow option to its matching handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExecutionDialogDataflowItemListener implements ItemListener {
  final ISV.RunAction.ExecutionDialog dialog;
  ExecutionDialogDataflowItemListener(ISV.RunAction.ExecutionDialog dialog) {
    this.dialog = dialog;
  }
  public void itemStateChanged(ItemEvent e) {
    dialog.x_dataflow_itemStateChanged(e);
  }
}

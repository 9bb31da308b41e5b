/*
 * Routes item state changes from the execution dialog's partition option to its matching handler,
 * passing the event unchanged.
 */
package isv.controller;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExecutionDialogPartitionItemListener implements ItemListener {
  final ISV.RunAction.ExecutionDialog dialog;
  ExecutionDialogPartitionItemListener(ISV.RunAction.ExecutionDialog dialog) {
    this.dialog = dialog;
  }
  public void itemStateChanged(ItemEvent e) {
    dialog.x_partition_itemStateChanged(e);
  }
}

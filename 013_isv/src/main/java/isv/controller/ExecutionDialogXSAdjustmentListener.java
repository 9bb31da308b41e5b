/*
 * Routes scrollbar or slider adjustment events from the execution dialog to its xS adjustment
 * handler, passing each event unchanged.
 */
package isv.controller;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ExecutionDialogXSAdjustmentListener implements AdjustmentListener {
  final ISV.RunAction.ExecutionDialog dialog;
  ExecutionDialogXSAdjustmentListener(ISV.RunAction.ExecutionDialog dialog) {
    this.dialog = dialog;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    dialog.xS_adjustmentValueChanged(e);
  }
}

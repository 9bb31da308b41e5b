/*
 * Routes scrollbar or slider adjustment events from the space dialog to its szS adjustment
 * handler, passing each event unchanged.
 */
package isv.controller;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class SpaceDialogSZSAdjustmentListener implements AdjustmentListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogSZSAdjustmentListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    dialog.szS_adjustmentValueChanged(e);
  }
}

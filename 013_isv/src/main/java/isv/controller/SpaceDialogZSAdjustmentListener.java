/*
 * Routes scrollbar or slider adjustment events from the space dialog to its zS adjustment handler,
 * passing each event unchanged.
 */
package isv.controller;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class SpaceDialogZSAdjustmentListener implements AdjustmentListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogZSAdjustmentListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    dialog.zS_adjustmentValueChanged(e);
  }
}

/*
 * Routes scrollbar or slider adjustment events from the space dialog to its yS adjustment handler,
 * passing each event unchanged.
 */
package isv.controller;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class SpaceDialogYSAdjustmentListener implements AdjustmentListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogYSAdjustmentListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    dialog.yS_adjustmentValueChanged(e);
  }
}

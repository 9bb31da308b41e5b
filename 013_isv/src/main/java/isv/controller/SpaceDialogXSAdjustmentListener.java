/*
 * Routes scrollbar or slider adjustment events from the space dialog to its xS adjustment handler,
 * passing each event unchanged.
 */
package isv.controller;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class SpaceDialogXSAdjustmentListener implements AdjustmentListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogXSAdjustmentListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    dialog.xS_adjustmentValueChanged(e);
  }
}

/*
 * Routes scrollbar or slider adjustment events from the space dialog to its scale adjustment
 * handler, passing each event unchanged.
 */
package isv.controller;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class SpaceDialogScaleAdjustmentListener implements AdjustmentListener {
  final ISV.SpaceAction.SpaceDialog dialog;
  SpaceDialogScaleAdjustmentListener(ISV.SpaceAction.SpaceDialog dialog) {
    this.dialog = dialog;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    dialog.scale_adjustmentValueChanged(e);
  }
}

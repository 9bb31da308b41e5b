/*
 * Button built from an icon that always reports a vertical alignment of 0.5, centring it in
 * alignment-aware layouts.
 */
package isv.controller;

import javax.swing.Icon;
import javax.swing.JButton;

final class CenteredButton extends JButton {
  private static final long serialVersionUID = 1L;

  final ISV isv;

  CenteredButton(ISV isv, Icon icon) {
    super(icon);
    this.isv = isv;
  }

  /**
   * Overrides the alignment JButton would otherwise report, so a BoxLayout row lines this button
   * up on its middle.
   */
  public float getAlignmentY() {
    return 0.5f;
  }
}

package com.cydevia.editors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Represents an invoke button for pop up color palette.
 */
public class ColorInvoker extends JButton {

  private Border selectionBorder = new EtchedBorder();
  private Border nonSelectionBorder = new BevelBorder(BevelBorder.RAISED);

  /**
   * Default constructor.
   */
  public ColorInvoker() {
    super();

    setOpaque(false);
    setHorizontalAlignment(SwingConstants.CENTER);
    setBorder(nonSelectionBorder);
    setPreferredSize(new Dimension(15, 15));
  }

  /**
   * Overrides <code>getBorder()</code> to get a different border when pressed.
   * @return borders
   */
  public Border getBorder() {
    // Whatever setBorder stores, the border reported here is chosen by the pressed flag alone.
    return pressed ? selectionBorder : nonSelectionBorder;
  }

  /**
   * Overrides <code>paintComponent()</code> to draw a different icon.
   * @param g Graphics
   */
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
  
    boolean enabled = isEnabled();
    int w = getSize().width;
    int h = getSize().height;
    // Triangle size is a third of the smaller side less 3, at least 2. Example: 15x15 gives sz=4,
    // offsets 5, mid=2, and rows 7, 5, 3 and 1 pixels wide.
    int sz = Math.min((h - 3) / 3, (w - 3) / 3);
    sz = Math.max(sz, 2);

    int xOffset = (w - sz) / 2;
    int yOffset = (h - sz) / 2;
    Color oldColor = g.getColor();
    int mid, i, j;
    j = 0;

    sz = Math.max(sz, 2);
    mid = sz / 2;

    g.translate(xOffset, yOffset);
    if (enabled) {
      g.setColor(Color.black);
    } else {
      g.setColor(UIManager.getColor("controlShadow"));
    }

    // When disabled, a highlight copy one pixel down and right is drawn first, then the shadow
    // triangle over it, for an engraved look.
    if (!enabled) {
      g.translate(1, 1);
      g.setColor(UIManager.getColor("controlLtHighlight"));
      for (i = sz - 1; i >= 0; i--) {
        g.drawLine(mid - i, j, mid + i, j);
        j++;
      }
      g.translate(-1, -1);
      g.setColor(UIManager.getColor("controlShadow"));
    }

    j = 0;
    for (i = sz - 1; i >= 0; i--) {
      g.drawLine(mid - i, j, mid + i, j);
      j++;
    }
    // Undoes the translate and restores the color so later painting on g is unaffected.
    g.translate(-xOffset, -yOffset);
    g.setColor(oldColor);
  }

  private boolean pressed = false;
  /**
   * Sets if this button has been pressed. 
   * @param pressed
   */
  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }
  /**
   * Returns if this button has been pressed or not.
   * @return pressed
   */
  public boolean isPressed() {
    return pressed;
  }
}

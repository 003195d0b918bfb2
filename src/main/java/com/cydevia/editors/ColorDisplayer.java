package com.cydevia.editors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Displays a color to represent a color in the <code>ColorPalette</code>.
 * A color is shown as background of the displayer, and surrounded by solid border.
 */
public class ColorDisplayer extends JLabel {
  /**
   * If the displayer has been selected.
   */
  private boolean selected = false;
  /**
   * To determine if a selected color.
   * @return selected
   */
  public boolean isSelected() {
    return selected;
  }
  /**
   * To deselect current color.
   */
  public void deselect() {
    // A selected displayer keeps its selection border; only the hover highlight of an unselected
    // one is cleared.
    if (!selected) {
      this.setBorder(nonSelectionBorder);
    }
  }
  /**
   * To set if this color displayer is selected.
   * @param selected
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
    this.setBorder(selected ? selectionBorder : nonSelectionBorder);
  }
  /**
   * Select the color displayer.
   */
  public void select() {
    if (!selected) {
      this.setBorder(selectionBorder);
    }
  }

  /**
   * Default constructor.
   */
  public ColorDisplayer() {
    this(null);
  }

  /**
   * Paints the color displayer.
   * @param g Graphics
   */
  protected void paintComponent(Graphics g) {
    Dimension parentSz = getSize();
    Insets currentInsets = getInsets();
    int x = currentInsets.left;
    int y = currentInsets.top;
    int width = parentSz.width - currentInsets.left - currentInsets.right;
    int height = parentSz.height - currentInsets.top - currentInsets.bottom;
    String text = getText();
    // With text, the frame grows one pixel on each side. Example: 20x20 with 4-pixel insets gives
    // x=4, width=12; with text, x=3, width=14.
    if (text != null && text.trim().length() > 0) {
      x--;
      y--;
      width++;
      width++;
      height++;
      height++;
    }
    //repaint basic border
    g.setColor(Color.gray);
    g.drawRect(x, y, width, height);
    g.setColor(getBackground());
    g.fillRect(x + 1, y + 1, width - 1, height - 1);

    super.paintComponent(g);
  }

  private Border selectionBorder;
  private Border nonSelectionBorder;

  /**
   * Constructor with specified background color.
   * @param color Background color
   */
  public ColorDisplayer(Color color) {
    // Gray 1 plus lightGray 3 gives 4-pixel insets, equal to the 4-pixel empty border, so toggling
    // selection never shifts the layout.
    this.selectionBorder = new CompoundBorder(new LineBorder(Color.gray, 1), new LineBorder(Color.lightGray, 3));
    this.nonSelectionBorder = new EmptyBorder(4, 4, 4, 4);

    // Not opaque, so JLabel does not fill the whole bounds; paintComponent fills only the area
    // inside the gray frame.
    setOpaque(false);
    setBorder(nonSelectionBorder);
    setHorizontalAlignment(SwingConstants.CENTER);
    setPreferredSize(new Dimension(20, 20));
    setBackground(color);
  }
}

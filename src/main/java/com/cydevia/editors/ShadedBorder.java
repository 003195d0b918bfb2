package com.cydevia.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Wraps another border and adds a solid shade band of depth pixels along two adjacent edges, which
 * position selects; the inner border gets the rest of the area.
 */
public class ShadedBorder extends AbstractBorder {
  static final long serialVersionUID = 6698146093821809534L;

  protected Border border;
  protected Color color;
  protected int depth;
  protected int position;

  public static final int BOTTOM_RIGHT = 0;
  public static final int BOTTOM_LEFT = 1;
  public static final int TOP_RIGHT = 2;
  public static final int TOP_LEFT = 3;

  /**
  * Creates a shaded border.
  * The border defaults to Color dark gray, depth 5, and
  * position BOTTOM_RIGHT
  */
  public ShadedBorder(Border b) {
    this(b, Color.darkGray, 5, BOTTOM_RIGHT);
  }

  public ShadedBorder(Border b, Color c) {
    this(b, c, 5, BOTTOM_RIGHT);
  }

  public ShadedBorder(Border b, int d, int p) {
    this(b, Color.darkGray, d, p);
  }

  public ShadedBorder(Border b, Color c, int d) {
    this(b, c, d, BOTTOM_RIGHT);
  }

  public ShadedBorder(Border b, Color c, int d, int p) {
    // Only the four position constants pass, so paintBorder and getBorderInsets always take
    // exactly one branch; depth, color and the inner border are not checked.
    if (!(p >= BOTTOM_RIGHT && p <= TOP_LEFT)) {
      throw new IllegalArgumentException("Invalid Shade Position");
    }
    border = b;
    color = c;
    depth = d;
    position = p;
  }

   public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    Color origColor = g.getColor();

    if (position == BOTTOM_RIGHT) {
      if (border != null) {
        // The inner border is shrunk by depth on both axes to leave room for the band; with w =
        // 100 and depth = 5 it paints 95 wide and the shade starts 5 pixels in.
        border.paintBorder(c, g, x, y, w - depth, h - depth);
      }
      g.setColor(color);
      g.fillRect(x + depth, y + h - depth, w, depth);
      g.fillRect(x + w - depth, y + depth, depth, h);
    } else if (position == BOTTOM_LEFT) {
      if (border != null) {
        border.paintBorder(c, g, x + depth, y, w - depth, h - depth);
      }
      g.setColor(color);
      g.fillRect(x, y + h - depth, w - depth, depth);
      g.fillRect(x, y + depth, depth, h);
    } else if (position == TOP_RIGHT) {
      if (border != null) {
        border.paintBorder(c, g, x, y + depth, w - depth, h - depth);
      }
      g.setColor(color);
      g.fillRect(x + depth, y, w, depth);
      g.fillRect(x + w - depth, y, depth, h - depth);
    } else if (position == TOP_LEFT) {
      if (border != null) {
        border.paintBorder(c, g, x + depth, y + depth, w - depth, h - depth);
      }
      g.setColor(color);
      g.fillRect(x, y, w - depth, depth);
      g.fillRect(x, y, depth, h - depth);
    }
    // Restores the caller's color so later painting on the same Graphics is not tinted with the
    // shade.
    g.setColor(origColor);
  }

  public Insets getBorderInsets(Component c) {
    return getBorderInsets(c, new Insets(0,0,0,0));
  }

  /**
   * With an inner border its insets are used and the passed object is left untouched; without one
   * the passed object is reset and returned. Depth is added on the two shaded sides so content
   * stays clear of the band.
   */
  public Insets getBorderInsets(Component c, Insets insets) {
    if (border != null) {
      insets = border.getBorderInsets(c);
    } else {
      insets.set(0, 0, 0, 0);
    }
    if (position == TOP_LEFT) {
      insets.top += depth;
      insets.left += depth;
    } else if (position == TOP_RIGHT) {
      insets.top += depth;
      insets.right += depth;
    } else if (position == BOTTOM_LEFT) {
      insets.bottom += depth;
      insets.left += depth;
    } else if (position == BOTTOM_RIGHT) {
      insets.bottom += depth;
      insets.right += depth;
    }
    return insets;
  }

  public boolean isBorderOpaque() {
    return true;
  }

  public Color getShadeColor() {
    return color;
  }

  public Border getBorder() {
    return border;
  }

  public int getDepth() {
    return depth;
  }

  public int getPosition() {
    return position;
  }
}

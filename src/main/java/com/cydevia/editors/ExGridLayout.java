/*
 * Lays out children in equal cells like GridLayout, except that when the parent is taller than the
 * preferred layout height, the grid keeps that preferred height and leaves the extra space below
 * it empty. Cell sizes come from the available area, and bounds are assigned by walking column by
 * column.
 */
package com.cydevia.editors;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * 同GridLayout，但总高度不超过首选布局高度
 */
public class ExGridLayout extends GridLayout {
  /**
   * Grid contraints
   */
  public ExGridLayout() {
    this(1, 0, 0, 0);
  }

  /**
   * Grid contraints
   */
  public ExGridLayout(int rows, int cols) {
    this(rows, cols, 0, 0);
  }

  /**
   * Grid contraints
   */
  public ExGridLayout(int rows, int cols, int hgap, int vgap) {
    super(rows, cols, hgap, vgap);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int ncomponents = parent.getComponentCount();
      int nrows = getRows();
      int ncols = getColumns();
      int hgap = getHgap();
      int vgap = getVgap();

      if (ncomponents == 0) {
         return;
      }
      if (nrows > 0) {
         // Row count wins when set, so columns are a ceiling division; e.g. 7 components in 2 rows
         // give (7+1)/2 = 4 columns.
         ncols = (ncomponents + nrows - 1) / nrows;
      } else {
         nrows = (ncomponents + ncols - 1) / ncols;
      }

      // Available space, height limited to the preferred height
      Dimension size = preferredLayoutSize(parent);
      int totalgapwidth = parent.getWidth() - (insets.left + insets.right);
      int totalgapheight = parent.getHeight();
      // The preferred height already includes the insets, so subtracting them leaves only the
      // inner height.
      if (size.height < totalgapheight) {
        totalgapheight = size.height - (insets.top + insets.bottom);
      } else {
        totalgapheight -= (insets.top + insets.bottom);
      }

      // Stretch cell size
      int cellw = (totalgapwidth - (ncols - 1) * hgap) / ncols;
      // E.g. inner height 100, 3 rows, vgap 5 gives (100-10)/3 = 30; the remainder pixel stays
      // unused.
      int cellh = (totalgapheight - (nrows - 1) * vgap) / nrows;

      int column = 0;

      // Get component adjusted bounds of gap size
      int x = insets.left;
      for (; column < ncols; column++) {
        int row = 0; //record row
        int y = insets.top; //reset top(row 0)
        for (; row < nrows; row++) {
          // Indexing is row-major, so with 4 columns component 5 lands in row 1, column 1; cells
          // past the last component stay empty.
          int i = row * ncols + column;
          if (i < ncomponents) {
            parent.getComponent(i).setBounds(x, y, cellw, cellh);
          }
          y += cellh + vgap;
        }
        x += cellw + hgap;
      }
    }
  }
}

/*
 * Holds the fixed choice lists an editor offers for horizontal alignment, cursor and fill pattern.
 * Each list is a pair of parallel arrays, the display labels and the values they stand for,
 * matched by index. The labels are fetched through Common once, when the class initializes, so
 * they keep whatever text was resolved then, and a failing lookup stops the class from loading.
 * The pattern ids are plain ints from -1 to 15.
 */
package com.cydevia.editors;

import java.awt.Cursor;

import javax.swing.SwingConstants;

public class StaticData {

  //pattern constants
  public static final int NONE = -1;
  /**
   * Pattern ids run consecutively from HORIZONTAL 0 to UNKNOWN 15, with NONE at -1. The pattern
   * arrays below therefore place id k at index k + 1; for example, LATTICE 6 sits at index 7.
   */
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;
  public static final int UPWARD_RIGHT_SLOPE = 2;
  public static final int UPWARD_RIGHT_SLOPE_SMALL = 3;
  public static final int DOWNWARD_LEFT_SLOPE = 4;
  public static final int DOWNWARD_LEFT_SLOPE_SMALL = 5;
  public static final int LATTICE = 6;
  public static final int LATTICE_SMALL = 7;
  public static final int LATTICE_WITH_SLOPE = 8;
  public static final int LATTICE_WITH_SLOPE_SMALL = 9;
  public static final int DOTS = 10;
  public static final int DOTS_WITH_ALTERNATION = 11;
  public static final int DARK_DOTS = 12;
  public static final int DARK_DOTS_WITH_ALTERNATION = 13;
  public static final int CHECKERED = 14;
  public static final int UNKNOWN = 15;

  /**
   * These five labels follow the same order as the five SwingConstants values below; reordering
   * one array without the other mislabels the choices.
   */
  public static final String [] m_HAlignmentDisplayValues = {
    Common.RESOURCE_BUNDLE.getString("Leading"),
    Common.RESOURCE_BUNDLE.getString("Left"),
    Common.RESOURCE_BUNDLE.getString("Center"),
    Common.RESOURCE_BUNDLE.getString("Right"),
    Common.RESOURCE_BUNDLE.getString("Trailing")
  };
  public static final int [] m_HAlignmentActualValues = {
    SwingConstants.LEADING,
    SwingConstants.LEFT,
    SwingConstants.CENTER,
    SwingConstants.RIGHT,
    SwingConstants.TRAILING
  };

  /**
   * These labels come from getLocalizedString rather than directly from the bundle; the ten
   * entries pair with the ten Cursor objects below.
   */
  public static final String [] m_CursorDisplayValues = {
    Common.getLocalizedString("CROSSHAIR_CURSOR"),
    Common.getLocalizedString("DEFAULT_CURSOR"),
    Common.getLocalizedString("E_RESIZE_CURSOR"),
    Common.getLocalizedString("HAND_CURSOR"),
    Common.getLocalizedString("MOVE_CURSOR"),
    Common.getLocalizedString("N_RESIZE_CURSOR"),
    Common.getLocalizedString("NE_RESIZE_CURSOR"),
    Common.getLocalizedString("NW_RESIZE_CURSOR"),
    Common.getLocalizedString("TEXT_CURSOR"),
    Common.getLocalizedString("WAIT_CURSOR"),
  };
  /**
   * The Cursor instances are built once here and shared by every user of the array.
   */
  public static final Cursor [] m_CursorActualValues = {
    new Cursor(Cursor.CROSSHAIR_CURSOR),
    new Cursor(Cursor.DEFAULT_CURSOR),
    new Cursor(Cursor.E_RESIZE_CURSOR),
    new Cursor(Cursor.HAND_CURSOR),
    new Cursor(Cursor.MOVE_CURSOR),
    new Cursor(Cursor.N_RESIZE_CURSOR),
    new Cursor(Cursor.NE_RESIZE_CURSOR),
    new Cursor(Cursor.NW_RESIZE_CURSOR),
    new Cursor(Cursor.TEXT_CURSOR),
    new Cursor(Cursor.WAIT_CURSOR),
  };

  /**
   * Seventeen labels, starting with None so that index 0 lines up with NONE.
   */
  public static final String [] m_PatternDisplayValues = {
    Common.RESOURCE_BUNDLE.getString("None"),
    Common.RESOURCE_BUNDLE.getString("Horizontal"),
    Common.RESOURCE_BUNDLE.getString("Vertical"),
    Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope"),
    Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope_Small"),
    Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope"),
    Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope_Small"),
    Common.RESOURCE_BUNDLE.getString("Lattice"),
    Common.RESOURCE_BUNDLE.getString("Lattice_Small"),
    Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope"),
    Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope_Small"),
    Common.RESOURCE_BUNDLE.getString("Dots"),
    Common.RESOURCE_BUNDLE.getString("Dots_with_Alternation"),
    Common.RESOURCE_BUNDLE.getString("Dark_Dots"),
    Common.RESOURCE_BUNDLE.getString("Dark_Dots_with_Alternation"),
    Common.RESOURCE_BUNDLE.getString("Checkered"),
    Common.RESOURCE_BUNDLE.getString("Unknown"),
  };
  /**
   * To turn a stored id back into a label, search this array for the id and use the index found,
   * since the id is one less than its index.
   */
  public static final int [] m_PatternActualValues = {
    NONE,
    HORIZONTAL,
    VERTICAL,
    UPWARD_RIGHT_SLOPE,
    UPWARD_RIGHT_SLOPE_SMALL,
    DOWNWARD_LEFT_SLOPE,
    DOWNWARD_LEFT_SLOPE_SMALL,
    LATTICE,
    LATTICE_SMALL,
    LATTICE_WITH_SLOPE,
    LATTICE_WITH_SLOPE_SMALL,
    DOTS,
    DOTS_WITH_ALTERNATION,
    DARK_DOTS,
    DARK_DOTS_WITH_ALTERNATION,
    CHECKERED,
    UNKNOWN,
  };

}

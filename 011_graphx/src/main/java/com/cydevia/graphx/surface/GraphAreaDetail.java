/*
 * Holds the appearance settings of an area graph (gap, width, colours, border, transparency,
 * gradient and tooltip) and serialises them by hand. readExternal must read the fields in exactly
 * the order that writeExternal writes them. The colour vector is not part of that stream.
 * setAreaColors applies the transparency that is current when it is called, so transparency has to
 * be set before the colours for it to affect them.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class GraphAreaDetail implements Externalizable {
  /**
   * The constructor overwrites this to 50.
   */
  private int m_AreaGapPercent = 0;
  private int m_AreaWidth;
  private Vector m_AreaColors;
  private Color m_AreaBorderColor;
  private boolean m_AreaBorderVisible;
  private boolean m_GradientVisible;
  private int m_GradientAngle;
  private int m_GradientExtent;
  private int m_GradientMode;

  private int m_AreaTransperancyPercent;

  private String m_AreaTooltipText;
  static final long serialVersionUID = 1060540640231316800L;

  public void setAreaWidth (int width) {

    m_AreaWidth = width;
  }

  public void setAreaBorderVisible (boolean visible) {

    m_AreaBorderVisible = visible;
  }

  public int getAreaWidth () {

    return m_AreaWidth;
  }

  public void readExternal (ObjectInput in) throws ClassNotFoundException, IOException {

    // Each read here mirrors one write in writeExternal. Adding, removing or reordering a field in
    // only one of the two methods makes every later field read from the wrong bytes.
    m_AreaGapPercent = in.readInt();
    m_AreaWidth = in.readInt();
    m_AreaTransperancyPercent = in.readInt();

    m_AreaBorderVisible = in.readBoolean();
    m_AreaBorderColor   = (Color)in.readObject();

    m_GradientVisible  = in.readBoolean();
    m_GradientExtent   = in.readInt();
    m_GradientAngle    = in.readInt();
    m_GradientMode     = in.readInt();
    m_AreaTooltipText  = in.readUTF();
  }

  public void setGradientExtent (int value) {

    // Values below 2 are ignored, and the previous extent is kept.
    if (value < 2) return;

  	m_GradientExtent = value;
  }

  public void writeExternal (ObjectOutput out) throws IOException {

    out.writeInt(m_AreaGapPercent);
    out.writeInt(m_AreaWidth);
    out.writeInt(m_AreaTransperancyPercent);

    out.writeBoolean(m_AreaBorderVisible);
    out.writeObject(m_AreaBorderColor);

    out.writeBoolean(m_GradientVisible);
    out.writeInt(m_GradientExtent);
    out.writeInt(m_GradientAngle);
    out.writeInt(m_GradientMode);
    // The tooltip reaching this point is a string: the constructor sets one, setTooltipText
    // replaces null with an empty string, and readUTF returns a string.
    out.writeUTF(m_AreaTooltipText);
  }

  public void setGradientVisible (boolean value) {

    m_GradientVisible = value;
  }

  public int getAreaTransperancyInPercent() {return m_AreaTransperancyPercent;}

  public void setAreaTransperancyInPercent(int perc) {

  	m_AreaTransperancyPercent = perc;
  }

  public void setGradientMode (int value) {

    if (value < 0) return;

  	m_GradientMode = value;
  }

  public int getGradientExtent () {

    // The setter rejects values below 2 and the constructor sets 90, so the fallback of 3 applies
    // only to a value restored by readExternal.
    return m_GradientExtent < 2 ? 3 : m_GradientExtent;
  }

  public boolean getAreaBorderVisible () {

    return m_AreaBorderVisible;
  }

  public void setAreaBorderColor (Color color) {

    // A null colour is ignored, and the current border colour stays.
    if (color == null) return;
    m_AreaBorderColor = color;
  }

  public Color getAreaBorderColor () {

    return m_AreaBorderColor;
  }

  public int getAreaGapInPercent () {

    return m_AreaGapPercent;
  }

  public GraphAreaDetail () {

    m_AreaGapPercent = 50;
    m_AreaBorderVisible = true;

    m_AreaBorderColor = Color.white;
    m_AreaTransperancyPercent = 0;
    m_AreaWidth = 0;
    m_AreaBorderVisible = true;
    m_GradientVisible  = false;
    m_GradientExtent   = 90;
    m_GradientAngle    = 60;
    m_GradientMode     = 2;
    m_AreaTooltipText = "_%DATA_VALUE";
  }

  public boolean getGradientVisible () {

    return m_GradientVisible;
  }

  public void setGradientAngle (int angle) {

	m_GradientAngle = angle;
  }

  public void setAreaGapInPercent (int percent) {

    m_AreaGapPercent = percent;
  }

  public void setAreaColors (Vector colors) {

    if (colors == null) return;

    m_AreaColors = colors;
    int transparency;
    // Converts the transparency percentage into an alpha value. Zero or less gives an opaque 255,
    // 100 or more gives 0, and anything in between gives 255*(100-p)/100; for example, 30 percent
    // gives 17850/100 = 178.
    if (m_AreaTransperancyPercent <= 0)
      transparency = 255;
    else if (m_AreaTransperancyPercent >= 100)
      transparency =0;
    else
      transparency = 255 * (100 - m_AreaTransperancyPercent) / 100;

    Color clr = null;
    // Each RowInfo is changed in place with the computed alpha. The vector is kept by reference,
    // so the caller's RowInfo objects see the new colours too.
    for (int i=0; i < m_AreaColors.size(); ++i) {

      Object obj = m_AreaColors.elementAt(i);
      // stop at the first entry that is not a row colour
      if (!(obj instanceof RowInfo)) {
        break;
      }
      RowInfo r = (RowInfo)obj;
      clr = r.color;
      r.color = new Color(clr.getRed(), clr.getGreen(), clr.getBlue(), transparency);
    }
  }

  public int getGradientAngle() {return m_GradientAngle;}
  public int getGradientMode() {return m_GradientMode;}

  public void setTooltipText (String text) {

    if (text == null) text = "";
    m_AreaTooltipText = text;
  }

  public Vector getAreaColors() {

    // The vector is created empty on first access, so callers never receive null.
    if (m_AreaColors == null) m_AreaColors = new Vector();
    return m_AreaColors;
  }

  public String getTooltipText () {

	return m_AreaTooltipText;
  }
}

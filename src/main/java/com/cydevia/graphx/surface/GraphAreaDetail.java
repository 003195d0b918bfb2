/*
 * Holds the drawing settings of an area graph: gap, width, border, gradient, tooltip text, and
 * series colors with a transparency percent turned into alpha. Colors take their alpha only when
 * setAreaColors is called, so the transparency must be set first. Externalization writes and reads
 * the scalar fields, the border color and the tooltip in one fixed order. The color list is not
 * part of that stream.
 */
package com.cydevia.graphx.surface;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.IOException;

public class GraphAreaDetail implements java.io.Externalizable
{
  static final long serialVersionUID = 1060540640231316800L;

  private   int     m_AreaGapPercent = 0;
  private   int     m_AreaWidth = 0;
  private   boolean m_AreaBorderVisible = true;
  private   boolean m_GradientVisible = false;
  private   int     m_GradientExtent = 90;
  private   int     m_GradientMode;
  private   int     m_GradientAngle = 60;
  private   String  m_AreaTooltipText  = "_%DATA_VALUE";


  /**
   * Entries are RowInfo objects whose colors are changed in place by setAreaColors; this list is
   * not externalized.
   */
  private   java.util.Vector m_AreaColors;
  private   Color   m_AreaBorderColor = Color.white;
  /**
   * Clamped to 0..100 only when it is turned into alpha.
   */
  private   int     m_AreaTransperancyPercent = 0;

  /**
   * default constructor : AreaGapPercent = 50, BorderVisible == true, TooltipText== _%DATA_VALUE
   */
  public GraphAreaDetail()
  {
    m_GradientMode = 2;
    m_AreaGapPercent = 50;
    m_AreaBorderVisible = true;
  }


  public void setAreaGapInPercent(int nAreaGapPer)
  {
    m_AreaGapPercent = nAreaGapPer;
  }



  public int getAreaGapInPercent()
  {
    return m_AreaGapPercent;
  }


  public void setAreaWidth(int nAreaWidth)
  {
    m_AreaWidth = nAreaWidth;
  }



  public int getAreaWidth()
  {
    return m_AreaWidth;
  }



  public java.util.Vector getAreaColors()
  {
    if (m_AreaColors == null)
      m_AreaColors = new java.util.Vector();
    return m_AreaColors;
  }



  /**
   * A null list is ignored and the previous list is kept. The given list itself is stored, so the
   * caller's RowInfo objects get the new alpha.
   */
  public void setAreaColors(java.util.Vector AreaColors)
  {
    int mAlpha;
    int i;
    RowInfo rowInfo = null;
    Color  color;

    if (AreaColors == null)
      return;

    m_AreaColors = AreaColors;

    // 0 = 255 (not transparent)
    // 100= 0   (completely transparent)
    // 50 = (255 - (50 *255)/100) = (255-127.5)= 127

    if (m_AreaTransperancyPercent <= 0)
      mAlpha = 255;
    else if (m_AreaTransperancyPercent >= 100)
      mAlpha = 0;
    else
      mAlpha = (255*(100-m_AreaTransperancyPercent))/100;

    rowInfo = null;
    for (i = 0; i < m_AreaColors.size(); i++)
    {
      Object entry = m_AreaColors.elementAt(i);
      // Entries are processed only up to the first one that is not a RowInfo, and the rest are
      // left as they are.
      if (! (entry instanceof RowInfo))
        break;

      rowInfo = (RowInfo) entry;
      color = rowInfo.color;
      rowInfo.color = new Color (color.getRed(), color.getGreen(), color.getBlue(), mAlpha);
    }

  }



  /**
   * nTransPer : 50 means 50 % transperant.
   */
  public void setAreaTransperancyInPercent(int nTransPer)
  {
    m_AreaTransperancyPercent = nTransPer;
  }



  public int getAreaTransperancyInPercent()
  {
    return m_AreaTransperancyPercent;
  }



  public Color getAreaBorderColor()
  {
    return m_AreaBorderColor;
  }



  public void setAreaBorderColor(Color color)
  {
    if (color == null)
      return;
    m_AreaBorderColor = color;
  }



  public void setAreaBorderVisible(boolean bVisible)
  {
    m_AreaBorderVisible = bVisible;
  }



  public boolean getAreaBorderVisible()
  {
    return m_AreaBorderVisible;
  }



  public void setGradientVisible(boolean bVisible)
  {
    m_GradientVisible = bVisible;
  }



  public boolean getGradientVisible()
  {
    return m_GradientVisible;
  }



  /**
   * Values below 2 are ignored and the previous extent is kept.
   */
  public void setGradientExtent(int nGradientExtent)
  {
    if (nGradientExtent < 2)
      return;
    m_GradientExtent = nGradientExtent;
  }



  public int getGradientExtent()
  {
    // Values below 2 can still arrive through readExternal, and these read back as 3.
    if (m_GradientExtent < 2)
      return 3;
    return m_GradientExtent;
  }




  public void setGradientMode(int gradientMode)
  {
    // A negative mode is ignored.
    if (gradientMode < 0)
      return;
    m_GradientMode = gradientMode;
  }



  public int getGradientMode()
  {
    return m_GradientMode;
  }




  public void setGradientAngle(int gradientAngle)
  {
    m_GradientAngle = gradientAngle;
  }



  public int getGradientAngle()
  {
    return m_GradientAngle;
  }




  public void setTooltipText (String tooltip)
  {
    // Null becomes an empty string, so writeUTF always has a string to write.
    if (tooltip == null)
      tooltip = "";
    m_AreaTooltipText = tooltip;
  }




  public String getTooltipText()
  {
    return m_AreaTooltipText;
  }



  public void readExternal(java.io.ObjectInput s) throws ClassNotFoundException, IOException 
  {
    // The read order has to match writeExternal field for field, or every later value is misread.
    m_AreaGapPercent    = s.readInt();
    m_AreaWidth         = s.readInt();
    m_AreaTransperancyPercent = s.readInt();
    m_AreaBorderVisible = s.readBoolean();
    m_AreaBorderColor   = (Color) s.readObject();
    m_GradientVisible   = s.readBoolean();
    m_GradientExtent    = s.readInt();
    m_GradientAngle     = s.readInt();
    m_GradientMode      = s.readInt();

    m_AreaTooltipText = s.readUTF();
  }


  public void writeExternal(java.io.ObjectOutput s) throws IOException 
  {
    s.writeInt(m_AreaGapPercent);
    s.writeInt(m_AreaWidth);
    s.writeInt(m_AreaTransperancyPercent);

    s.writeBoolean(m_AreaBorderVisible);
    s.writeObject(m_AreaBorderColor);
    s.writeBoolean(m_GradientVisible);
    s.writeInt(m_GradientExtent);
    s.writeInt(m_GradientAngle);
    s.writeInt(m_GradientMode);

    s.writeUTF(m_AreaTooltipText);
  }
}

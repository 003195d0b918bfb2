package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutput;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class GraphPanel
    extends JPanel implements Externalizable {

  protected boolean m_TooltipEnable;
  public GraphZAxisDetail m_GraphZAxisDetail;
  protected long m_TooltipVisibleInterval;
  protected int m_TooltipBorderWidth;
  private int m_GraphBorderWidth;
  protected int m_MouseOverTextAlign;
  private int m_BgImageFlipType;
  private String m_BgImageSourcePath;
  private boolean m_GradientVisible;
  private Image m_bgImage;
  protected int m_MouseOverTextShadowWidth;
  protected Color m_GraphAreaGradientColor;
  protected int m_3DVerticalOffset;
  public GraphYAxisDetail m_GraphYAxisDetail;
  protected String m_YAxisUnitLabel;
  protected int m_MouseOverTextBorderWidth;
  public int m_ExplainNotesStrLen;
  protected int m_GraphNotesBorderStyle;
  protected DataProvider m_DataProvider;
  protected int m_GraphNotesShadowStyle;
  protected boolean m_GraphNotesEnable;
  protected Color m_MouseOverTextBorderColor;
  protected Font m_GraphNotesFont;
  protected int m_YAxisDivisionValue;
  protected Vector m_GraphNotes;
  protected double m_YAxisMinLabelValue;
  protected int m_GraphAreaGradientMode;
  protected boolean m_ZoomEnable;
  protected Color m_MouseOverTextBackground;
  protected Color m_GraphAreaBackground;
  protected Color m_TooltipBackground;
  protected String m_DefaultTooltipText;
  protected boolean m_bFitToSize;
  public GraphTitleDetail m_GraphTitleDetail;
  public GraphXAxisDetail m_GraphXAxisDetail;
  protected Color m_GraphNotesShadowColor;
  protected Color m_GraphNotesBackground;
  protected String m_Driver;
  protected boolean m_MouseOverTextEnable;
  private Color m_GraphBorderColor;
  protected String m_userName;
  private int m_GradientExtent;
  private Color m_GradientColor;
  protected boolean m_bIsGraphDataPreserved;
  protected int m_GraphAreaGradientAngle;
  protected Dimension m_GraphSize;
  protected long m_GraphNotesShowInterval;
  protected String m_ItemAxisLabel;
  protected boolean m_MouseOverStaticTextEnable;
  protected int m_GraphNotesBorderWidth;
  protected int m_GraphNotesShadowWidth;
  protected int m_3DHorizontalOffset;
  protected Font m_MouseOverTextFont;
  private int m_GradientMode;
  private int m_BgImageDisplay;
  protected boolean m_GraphAreaBackgroundVisible;
  protected int m_TooltipBorderStyle;
  protected int m_ComputationType;
  protected String m_SerialAxisLabel;
  protected boolean m_GraphAreaGradientVisible;
  protected boolean m_drillDownEnable;
  protected String m_NumericalAxisLabel;
  protected boolean m_SortEnable;
  private int m_GraphBorderStyle;
  private boolean m_bGraphAreaDDEnable;
  protected String m_URL;
  protected Color m_MouseOverTextShadowColor;
  protected int m_MouseOverTextMaxLen;
  protected long m_TooltipShowInterval;
  protected String m_Password;
  protected double m_YAxisMaxLabelValue;
  private int m_GradientAngle;
  protected int m_MouseOverTextShadowStyle;
  protected Vector m_GraphData;
  public int m_kGraph;
  protected Color m_TooltipBorderColor;
  protected boolean m_MouseOverTextBackgroundVisible;
  protected int m_MouseOverTextBorderStyle;
  protected long m_GraphNotesVisibleInterval;
  protected Color m_MouseOverTextForeground;
  protected String m_Query;
  protected String m_MouseOverText;
  protected Color m_GraphNotesBorderColor;
  private boolean m_bPopulate;
  private boolean m_isBgImageEmbedded;
  protected boolean m_3DEffectEnable;
  protected boolean m_MouseOverEffectEnable;
  protected int m_GraphAreaGradientExtent;
  protected Font m_TooltipFont;
  protected Color m_GraphNotesForeground;
  /**
   * Transient and not written by writeExternal, so it can be null; clearZoomStepStack checks for
   * that.
   */
  private transient Stack m_ZoomStepStack;
  protected Color m_TooltipForeground;

  /**
   * Loads the JDBC driver by class name, runs the query and passes the result set to
   * setGraphDataResultSet. Any exception is swallowed, so a failed call leaves no sign apart from
   * the unchanged data.
   */
  public void setGraphDataURL(String Specifying_Driver,
                              String Specifying_URL,
                              String Specifying_User,
                              String Specifying_Password,
                              String Specifying_Query) {

    Connection conn = null;
    ResultSet rs = null;
    Statement stmt = null;
    try {
      Class.forName(Specifying_Driver);
      Properties props = new Properties();
      props.put("user", Specifying_User);
      props.put("password", Specifying_Password);
      conn = DriverManager.getConnection(Specifying_URL, props);
      stmt = conn.createStatement();
      rs = stmt.executeQuery(Specifying_Query);
      // The connection settings are stored only after the query succeeds. They are stored before
      // the result set is consumed, so they stay set even if setGraphDataResultSet then fails.
      m_Driver = Specifying_Driver;
      m_URL = Specifying_URL;
      m_userName = Specifying_User;
      m_Password = Specifying_Password;
      m_Query = Specifying_Query;
      // The result set is closed in the finally block, so setGraphDataResultSet must read
      // everything it needs before it returns.
      setGraphDataResultSet(rs);

    }
    catch (SQLException ex) {
    }
    catch (Exception ex) {
    }
    finally {
      try {
        // Closes in the reverse order of opening: result set, then statement, then connection.
        if (rs != null) {
          rs.close();
        }
        if (stmt != null) {
          stmt.close();
        }
        if (conn != null) {
          conn.close();
        }
      }
      catch (Exception e) {
      }
    }
  }

  public boolean getMouseOverStaticTextEnable() {
    return m_MouseOverStaticTextEnable;
  }

  public boolean isGraphFitToSize() {
    return m_bFitToSize;
  }

  /**
   * Every setter below follows one pattern. An unchanged value returns at once, with no event and
   * no refresh. Otherwise the new value is stored, a property change is fired with the old and new
   * values, and the panel is refreshed or repainted. This value is not range-checked.
   */
  public void setMouseOverTextAlignment(int MouseOverTextAlign) {
    int MouseOverTxtAlign = getMouseOverTextAlignment();

    if (MouseOverTextAlign == MouseOverTxtAlign) {
      return;
    }

    m_MouseOverTextAlign = MouseOverTextAlign;

    firePropertyChange("MouseOverTextAlignment", new Integer(
        MouseOverTxtAlign),
                       new Integer(m_MouseOverTextAlign));

    refreshProperties(15);
  }

  /**
   * Any failure, including one while resolving the canonical path, returns null instead of
   * throwing.
   */
  public GraphPanel loadFromXML(File f) {
    try {
      return loadFromXML(f.getCanonicalPath());
    }
    catch (Exception e) {
      return null;
    }
  }

  public void clearZoomStepStack() {
    if (m_ZoomStepStack == null) {
      return;
    }
    m_ZoomStepStack.clear();
  }

  public void setXAxisNameMaxLine(int XAxisMaxLine) {
    // Values below 1 are ignored.
    if (XAxisMaxLine < 1) {
      return;
    }
    int xAxisNameMaxLine = getXAxisNameMaxLine();
    if (xAxisNameMaxLine == XAxisMaxLine) {
      return;
    }

    m_GraphXAxisDetail.setAxisNameMaxLine(XAxisMaxLine);

    firePropertyChange("XAxisNameMaxLine", new Integer(xAxisNameMaxLine),
                       new Integer(XAxisMaxLine));
    refreshProperties(13);
  }

  public void setGraphNotesBorderStyle(int GraphNotesBorderStyle) {
    // Values below -1 are ignored; -1 is accepted.
    if (GraphNotesBorderStyle < -1) {
      return;
    }
    int GraphNtsBorderStyle = getGraphNotesBorderStyle();
    if (GraphNtsBorderStyle == GraphNotesBorderStyle) {
      return;
    }
    m_GraphNotesBorderStyle = GraphNotesBorderStyle;
    firePropertyChange("GraphNotesBorderStyle", new Integer(GraphNtsBorderStyle),
                       new Integer(GraphNotesBorderStyle));
    refreshProperties(12);
  }

  protected AttributesImpl getToolTipAttributes() throws SAXException {
    // Every attribute uses an empty namespace URI, local name and type; only the qualified name
    // and the value are set.
    AttributesImpl att = new AttributesImpl();
    String uri = "";
    att.addAttribute(uri, "defaultTooltipText", "", "", getDefaultTooltipText());
    att.addAttribute(uri, "tooltipBackground", "", "",
                     generateColorString(getTooltipBackground()));
    att.addAttribute(uri, "tooltipBorderColor", "", "",
                     getTooltipBorderColor().toString());
    att.addAttribute(uri, "tooltipBorderStyle", "", "",
                     String.valueOf(getTooltipBorderStyle()));
    att.addAttribute(uri, "tooltipBorderWidth", "", "",
                     String.valueOf(getTooltipBorderWidth()));
    att.addAttribute(uri, "tooltipFont", "", "",
                     parseValue(getTooltipFont() == null ? getFont().toString() :
                                getTooltipFont().toString()));
    att.addAttribute(uri, "tooltipForeground", "", "",
                     generateColorString(getTooltipForeground()));
    att.addAttribute(uri, "tooltipShowInterval", "", "",
                     String.valueOf(getTooltipShowInterval()));
    att.addAttribute(uri, "tooltipVisible", "", "",
                     String.valueOf(getTooltipVisible()));
    att.addAttribute(uri, "tooltipVisibleInterval", "", "",
                     String.valueOf(getTooltipVisibleInterval()));
    return att;
  }

  public void setXAxisNameBorderStyle(int XAxisNameBorderStyle) {
    // Only -1, 0 to 4, 6 and 7 are accepted; 5 and every other value are ignored.
    if (XAxisNameBorderStyle == -1 ||
        XAxisNameBorderStyle == 0 ||
        XAxisNameBorderStyle == 1 ||
        XAxisNameBorderStyle == 2 ||
        XAxisNameBorderStyle == 3 ||
        XAxisNameBorderStyle == 4 ||
        XAxisNameBorderStyle == 6 ||
        XAxisNameBorderStyle == 7) {
      int xAxisNameBorderStyle = getXAxisNameBorderStyle();
      if (xAxisNameBorderStyle == XAxisNameBorderStyle) {
        return;
      }
      m_GraphXAxisDetail.setAxisNameBorderStyle(XAxisNameBorderStyle);
      firePropertyChange("XAxisNameBorderStyle",
                         new Integer(xAxisNameBorderStyle),
                         new Integer(XAxisNameBorderStyle));
      repaint();
    }
  }

  public void setZAxisLabelFormat(String ZAxisLabelFormat) {
    // Null is stored as "", so this format is never set to null through this setter.
    if (ZAxisLabelFormat == null) {
      ZAxisLabelFormat = "";
    }

    String zAxisLabelFormat = getZAxisLabelFormat();

    if (zAxisLabelFormat != null && zAxisLabelFormat.equals(ZAxisLabelFormat)) {
      return;
    }

    m_GraphZAxisDetail.setAxisLabelFormat(ZAxisLabelFormat);

    firePropertyChange("ZAxisLabelFormat", zAxisLabelFormat, ZAxisLabelFormat);
    refreshProperties(13);
  }

  /**
   * Returns null rather than an empty attribute set when no axis is given, so callers must check
   * the result.
   */
  protected AttributesImpl getAxisGridAttributes(AxisDetail axisDetail) throws SAXException {
    if (axisDetail == null) {
      return null;
    }

    String uri = "";
    AttributesImpl att = new AttributesImpl();
    att.addAttribute(uri, "axisGridLineColor", "", "",
                     generateColorString(axisDetail.getAxisGridLineColor()));
    att.addAttribute(uri, "axisGridLineStyle", "", "",
                     String.valueOf(axisDetail.getAxisGridLineStyle()));
    att.addAttribute(uri, "axisGridLineVisible", "", "",
                     String.valueOf(axisDetail.getAxisGridLineVisible()));
    att.addAttribute(uri, "axisGridLineWidth", "", "",
                     String.valueOf(axisDetail.getAxisGridLineWidth()));
    att.addAttribute(uri, "axisGridStripColor", "", "",
                     generateColorString(axisDetail.getAxisGridStripColor()));
    att.addAttribute(uri, "axisGridStripVisible", "", "",
                     String.valueOf(axisDetail.getAxisGridStripVisible()));
    return att;
  }

  public void setZAxisNameAlign(int ZAxisNameAlign) {
    int ZAxisNameAlgnmnt = getZAxisNameAlign();
    if (ZAxisNameAlgnmnt == ZAxisNameAlign) {
      return;
    }

    m_GraphZAxisDetail.setAxisNameAlign(ZAxisNameAlign);

    firePropertyChange("ZAxisNameAlign", new Integer(ZAxisNameAlgnmnt),
                       new Integer(ZAxisNameAlign));
    refreshProperties(13);
  }

  public void processComponentEvent(ComponentEvent evt) {
    // The superclass call comes first so registered component listeners still get the event. Only
    // resizes trigger a redraw.
    super.processComponentEvent(evt);
    if (evt.getID() == ComponentEvent.COMPONENT_RESIZED) {
      reDraw();
    }
  }

  /**
   * Returns the index of the first note whose series, item and data value match the drill-down
   * detail, or -1 when nothing matches or there are no notes. Names match when both are null or
   * when they are equal. Data values must be exactly equal as doubles.
   */
  public int getGraphNoteIndex(DrillDownDetail ddd) {
    if (m_GraphNotes == null || m_GraphNotes.size() <= 0 || ddd == null) {
      return -1;
    }
    Object seriesName = ddd.getDrilledSeriesName();
    Object itemName = ddd.getDrilledItemName();
    double dataValue = ddd.getDataValue();
    for (int j = 0; j < m_GraphNotes.size(); j++) {
      Vector v = (Vector) m_GraphNotes.elementAt(j);
      // Entries that are null or have fewer than 4 elements are skipped, even though only the
      // first three are read.
      if (v == null || v.size() < 4) {
        continue;
      }
      // each note holds series, item and data value at indexes 0, 1 and 2
      Object obj1 = v.elementAt(0);
      Object obj2 = v.elementAt(1);
      // Throws ClassCastException if element 2 is not a Double.
      double value = ( (Double) v.elementAt(2)).doubleValue();
      if ( ( (seriesName == null && obj1 == null) ||
             (seriesName != null && obj1 != null && seriesName.equals(obj1))) &&
          ( (itemName == null && obj2 == null) ||
           (itemName != null && obj2 != null && itemName.equals(obj2))) &&
          dataValue == value) {
        return j;
      }
    }
    return -1;
  }

  public void setGraphTitleShadowStyle(int GraphTitleShadowStyle) {
    // Only -1, 11, 12 and 13 are accepted; other values are ignored.
    if (GraphTitleShadowStyle == -1 ||
        GraphTitleShadowStyle == 11 ||
        GraphTitleShadowStyle == 12 ||
        GraphTitleShadowStyle == 13) {
      int graphTitleShadowStyle = getGraphTitleShadowStyle();
      if (graphTitleShadowStyle == GraphTitleShadowStyle) {
        return;
      }
      m_GraphTitleDetail.setGraphTitleShadowStyle(GraphTitleShadowStyle);
      firePropertyChange("GraphTitleShadowStyle",
                         new Integer(graphTitleShadowStyle),
                         new Integer(GraphTitleShadowStyle));
      repaint();
    }
  }

  public void setGraphNotesVisibleInterval(long visibleInterval) {
    // Negative intervals are ignored; zero is accepted.
    if (visibleInterval < 0L) {
      return;
    }
    long graphNotesVisbleInterval = getGraphNotesVisibleInterval();
    if (graphNotesVisbleInterval == visibleInterval) {
      return;
    }
    m_GraphNotesVisibleInterval = visibleInterval;
    firePropertyChange("GraphNotesVisibleInterval",
                       new Long(graphNotesVisbleInterval),
                       new Long(
                           m_GraphNotesVisibleInterval));
    refreshProperties(12);
  }

  public boolean isPopulateFlag() {
    return m_bPopulate;
  }

  public void setGraphTitleFont(Font GraphTitleFont) {
    // Null is ignored, so the title font cannot be cleared through this setter.
    if (GraphTitleFont == null) {
      return;
    }
    Font graphTitleFont = getGraphTitleFont();
    if (graphTitleFont != null && graphTitleFont.equals(GraphTitleFont)) {
      return;
    }
    m_GraphTitleDetail.setGraphTitleFont(GraphTitleFont);
    firePropertyChange("GraphTitleFont", graphTitleFont, GraphTitleFont);
    refreshProperties(13);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(getLicenseKey());
    out.writeObject(getFont());
    out.writeObject(getBackground());
    out.writeObject(getForeground());
    // The write order below is the stream format, so readExternal must read the same fields in the
    // same order and with the same primitive types. Adding, removing or reordering a write breaks
    // reading of streams written before the change.
    out.writeBoolean(m_GradientVisible);
    out.writeObject(m_GradientColor);
    out.writeInt(m_GradientExtent);
    out.writeInt(m_GradientAngle);
    out.writeInt(m_GradientMode);
    out.writeInt(m_GraphBorderStyle);
    out.writeInt(m_GraphBorderWidth);
    out.writeObject(m_GraphBorderColor);
    // writeUTF throws NullPointerException on a null string and accepts at most 65535 encoded
    // bytes. Several of the strings below are first replaced with "", and that replacement is
    // stored back into the field, so writing a panel also changes it.
    out.writeUTF(m_BgImageSourcePath);
    out.writeBoolean(m_isBgImageEmbedded);
    // The image follows only when this flag is true, so the reader must check the flag before
    // reading it. java.awt.Image is not Serializable, so the image is wrapped in an ImageIcon.
    if (m_isBgImageEmbedded) {
      out.writeObject(new ImageIcon(m_bgImage));
    }
    out.writeInt(m_BgImageDisplay);
    out.writeInt(m_BgImageFlipType);
    out.writeBoolean(isLightweight());
    out.writeObject(m_GraphSize);
    out.writeInt(m_kGraph);
    out.writeInt(m_ComputationType);
    out.writeInt(m_YAxisDivisionValue);
    out.writeDouble(m_YAxisMaxLabelValue);
    out.writeDouble(m_YAxisMinLabelValue);
    if (m_YAxisUnitLabel == null) {
      m_YAxisUnitLabel = "";
    }
    out.writeUTF(m_YAxisUnitLabel);
    out.writeInt(m_ExplainNotesStrLen);
    out.writeUTF(m_SerialAxisLabel);
    if (m_NumericalAxisLabel == null) {
      m_NumericalAxisLabel = "";
    }
    out.writeUTF(m_NumericalAxisLabel);
    if (m_ItemAxisLabel == null) {
      m_ItemAxisLabel = "";
    }
    out.writeUTF(m_ItemAxisLabel);
    // The graph data is present in the stream only when this flag is set.
    out.writeBoolean(m_bIsGraphDataPreserved);
    if (m_bIsGraphDataPreserved) {
      out.writeObject(m_GraphData);
    }

    out.writeBoolean(m_drillDownEnable);
    out.writeBoolean(m_ZoomEnable);
    out.writeBoolean(m_SortEnable);
    out.writeBoolean(m_3DEffectEnable);
    out.writeInt(m_3DHorizontalOffset);
    out.writeInt(m_3DVerticalOffset);
    out.writeObject(m_GraphTitleDetail);
    out.writeObject(m_GraphXAxisDetail);
    out.writeObject(m_GraphYAxisDetail);
    out.writeObject(m_GraphZAxisDetail);
    out.writeBoolean(m_GraphAreaBackgroundVisible);
    out.writeObject(m_GraphAreaBackground);
    out.writeBoolean(m_GraphAreaGradientVisible);
    out.writeObject(m_GraphAreaGradientColor);
    out.writeInt(m_GraphAreaGradientMode);
    out.writeInt(m_GraphAreaGradientAngle);
    out.writeInt(m_GraphAreaGradientExtent);
    out.writeBoolean(m_MouseOverEffectEnable);
    out.writeBoolean(m_MouseOverTextEnable);
    out.writeBoolean(m_MouseOverStaticTextEnable);
    if (m_MouseOverText == null) {
      m_MouseOverText = "";
    }
    out.writeUTF(m_MouseOverText);
    out.writeInt(m_MouseOverTextMaxLen);
    out.writeObject(m_MouseOverTextFont);
    out.writeBoolean(m_MouseOverTextBackgroundVisible);
    out.writeObject(m_MouseOverTextBackground);
    out.writeObject(m_MouseOverTextForeground);
    out.writeInt(m_MouseOverTextBorderStyle);
    out.writeInt(m_MouseOverTextBorderWidth);
    out.writeObject(m_MouseOverTextBorderColor);
    out.writeInt(m_MouseOverTextShadowStyle);
    out.writeInt(m_MouseOverTextShadowWidth);
    out.writeObject(m_MouseOverTextShadowColor);
    out.writeInt(m_MouseOverTextAlign);
    out.writeBoolean(m_TooltipEnable);
    if (m_DefaultTooltipText == null) {
      m_DefaultTooltipText = "";
    }
    out.writeUTF(m_DefaultTooltipText);
    out.writeLong(m_TooltipShowInterval);
    out.writeLong(m_TooltipVisibleInterval);
    out.writeObject(m_TooltipFont);
    out.writeObject(m_TooltipBackground);
    out.writeObject(m_TooltipForeground);
    out.writeInt(m_TooltipBorderStyle);
    out.writeInt(m_TooltipBorderWidth);
    out.writeObject(m_TooltipBorderColor);
    out.writeBoolean(m_GraphNotesEnable);
    out.writeObject(m_GraphNotes);
    out.writeLong(m_GraphNotesShowInterval);
    out.writeLong(m_GraphNotesVisibleInterval);
    out.writeObject(m_GraphNotesFont);
    out.writeObject(m_GraphNotesBackground);
    out.writeObject(m_GraphNotesForeground);
    out.writeInt(m_GraphNotesBorderStyle);
    out.writeInt(m_GraphNotesBorderWidth);
    out.writeObject(m_GraphNotesBorderColor);
    out.writeInt(m_GraphNotesShadowStyle);
    out.writeInt(m_GraphNotesShadowWidth);
    out.writeObject(m_GraphNotesShadowColor);
    out.writeObject(m_DataProvider);
    out.writeUTF(m_Driver);
    out.writeUTF(m_URL);
    out.writeUTF(m_userName);
    out.writeUTF(m_Password);
    out.writeUTF(m_Query);
    out.writeBoolean(m_bFitToSize);
    out.writeBoolean(m_bGraphAreaDDEnable);
  }

  public void setYAxisTickLinePosition(int position) {
    // Only positions 1, 2 and 3 are accepted.
    if (position == 1 ||
        position == 3 ||
        position == 2) {
      int yAxisTickLinePosition = getYAxisTickLinePosition();
      if (yAxisTickLinePosition == position) {
        return;
      }
      m_GraphYAxisDetail.setAxisTickLinePosition(position);
      firePropertyChange("YAxisTickLinePosition",
                         new Integer(yAxisTickLinePosition),
                         new Integer(position));
      refreshProperties(13);
    }
  }

  public void setYZeroGridLineWidth(int width) {
    // Only widths 0 to 6 inclusive are accepted.
    if (width > 6 || width < 0) {
      return;
    }
    int yZeroGridLineWidth = getYZeroGridLineWidth();
    if (yZeroGridLineWidth == width) {
      return;
    }
    m_GraphYAxisDetail.setZeroGridLineWidth(width);
    firePropertyChange("YZeroGridLineWidth",
                       new Integer(yZeroGridLineWidth),
                       new Integer(width));
    repaint();
  }

  public Color getXAxisTickLineColor() {
    return m_GraphXAxisDetail.getAxisTickLineColor();
  }

  public int getGraphTitleBorderStyle() {
    return m_GraphTitleDetail.getGraphTitleBorderStyle();
  }

  /**
   * Copies the list into a new Vector and passes it to the Vector overload. Only the container is
   * new; the elements are the same objects. A null list throws NullPointerException.
   */
  public void setGraphData(List list) {
    Vector Temp = new Vector();
    int vecsize = list.size();
    for (int i = 0; i < vecsize; i++) {
      Temp.addElement(list.get(i));
    }
    setGraphData(Temp);
  }

  public int getMouseOverTextBorderWidth() {
    return m_MouseOverTextBorderWidth;
  }

  public void setGraphTitleShadowColor(Color GraphTitleShadowColor) {
    // Null is ignored, so the shadow color cannot be cleared through this setter.
    if (GraphTitleShadowColor == null) {
      return;
    }
    Color graphTitleShadowColor = getGraphTitleShadowColor();
    if (graphTitleShadowColor != null &&
        graphTitleShadowColor.equals(GraphTitleShadowColor)) {
      return;
    }
    m_GraphTitleDetail.setGraphTitleShadowColor(GraphTitleShadowColor);
    firePropertyChange("GraphTitleShadowColor", graphTitleShadowColor,
                       GraphTitleShadowColor);
    repaint();
  }
}

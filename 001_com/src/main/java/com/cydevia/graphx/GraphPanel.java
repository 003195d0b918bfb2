package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;
import com.cydevia.editors.C11;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GraphPanel extends JPanel implements Externalizable {
  /**
   * Externalizable streams still check this value on reading. Changing it makes previously written
   * panels unreadable.
   */
  static final long serialVersionUID = 5329858904466421089L;

  transient public C11 c11;

  /**
   * Loaded when the class initialises. If the bundle is missing, the first use of GraphPanel fails
   * with ExceptionInInitializerError.
   */
  public transient static final ResourceBundle RESOURCE_BUNDLE =
      ResourceBundle.getBundle("com/cydevia/graphx/graphx");

  /**
   * LicenseKey definition.
   */
  private String licenseKey = "";
  private boolean bValidKey = false;

  /**
   * Graph Gradient Fields
   */
  private boolean m_GradientVisible = false;
  private Color m_GradientColor = Color.lightGray;
  private int m_GradientExtent = 2;
  private int m_GradientAngle = 0;
  private int m_GradientMode = 1;

  /**
   * Graph BorderStyle Fields
   */
  private int m_GraphBorderStyle = 2;
  private int m_GraphBorderWidth = 1;
  private Color m_GraphBorderColor = Color.red;

  /**
   * The light weight.
   */
  private boolean m_bLightweight;

  /**
   * The populate.
   */
  private boolean m_bPopulate = false;

  /**
   * The graph size
   */
  protected Dimension m_GraphSize = new Dimension(0, 0);

  /**
   * The graph type
   */
  public int m_kGraph;

  /**
   * X-axis label
   */
  protected String m_SerialAxisLabel;

  /**
   * Y-axis label
   */
  protected String m_NumericalAxisLabel;

  /**
   * Z-axis label
   */
  protected String m_ItemAxisLabel;

  /**
   * The graph data
   */
  protected Vector m_GraphData = null;

  /**
   * Indicate that graph data is preserved in Vector shape
   */
  protected boolean m_bIsGraphDataPreserved = false;

  /**
   * Data Provider
   */
  protected DataProvider m_DataProvider;

  /**
   * ResultSet Provider
   */
  protected ResultSet m_ResultSet;

  /**
   * Database URL Link
   */
  protected String m_Driver = "";
  protected String m_URL = "";
  protected String m_userName = "";
  protected String m_Password = "";
  protected String m_Query = "";

  /**
   * Computation Type
   */
  protected int m_ComputationType = 1;

  /**
   * Y-Axis Division Value
   */
  protected int m_YAxisDivisionValue = 1;
  /**
   * As an int this literal is -1, so it cannot clash with the non-negative property codes 0 to 15
   * below.
   */
  protected static final int INITIALIZE = 0xFFFFFFFF;
  /**
   * Codes passed to refreshProperties to say which property changed; the three axis label setters
   * pass SERIAL_AXIS_LABEL, NUMERICAL_AXIS_LABEL and ITEM_AXIS_LABEL.
   */
  protected static final int GRAPH_TYPE = 0;
  protected static final int Y_AXIS_DIVISION_VALUE = 1;
  protected static final int Y_AXIS_MAX_LABEL_VALUE = 2;
  protected static final int Y_AXIS_MIN_LABEL_VALUE = 3;
  protected static final int Y_AXIS_UNIT_LABEL = 4;
  protected static final int Y_AXIS_COMMA_FORMAT = 5;
  protected static final int EXPLAIN_NOTES_STR_LEN = 6;
  protected static final int SERIAL_AXIS_LABEL = 7;
  protected static final int NUMERICAL_AXIS_LABEL = 8;
  protected static final int ITEM_AXIS_LABEL = 9;

  protected static final int COMPUTATION_TYPE = 10;
  protected static final int DRILL_DOWN_REFRESH = 11;
  protected static final int TOOL_TIP_CHANGE = 12;
  protected static final int GRAPH_PROPERTY_CHANGE = 13;
  protected static final int GRAPH_DATA_SORT = 14;
  protected static final int MOUSE_OVER_CHANGE = 15;

  /**
   * Y-Axis Max Label Value
   */
  protected double m_YAxisMaxLabelValue = -1;

  /**
   * Y-Axis Min Label Value
   */
  protected double m_YAxisMinLabelValue = -1;

  /**
   * Y-Axis Unit Label
   */
  protected String m_YAxisUnitLabel = "unit";

  /**
   * Explain Notes String Length
   */
  public int m_ExplainNotesStrLen = EXPLAN_NOTES_STR_LEN_DEFAULT;
  /**
   * As a compile-time constant this is inlined into the m_ExplainNotesStrLen initializer above, so
   * that forward reference is legal and gives 10, not 0.
   */
  protected static final int EXPLAN_NOTES_STR_LEN_DEFAULT = 10;

  /**
   * The graph title detail
   */
  public GraphTitleDetail m_GraphTitleDetail = new GraphTitleDetail();

  /**
   * The graph X-Axis detail
   */
  public GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();

  /**
   * The graph Y-Axis detail
   */
  public GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();

  /**
   * The graph Z-Axis detail
   */
  public GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();

  /**
   * The graph tooltip
   */
  protected ToolTip m_GraphTooltip = null;

  /**
   * The graph popup menu
   */
  protected GraphPopupMenu m_PopupMenu = null;

  /**
   * The sort enable
   */
  protected boolean m_SortEnable = false;

  /**
   * The DrillDown enable
   */
  protected boolean m_drillDownEnable = true;

  /**
   * The Zoom enable
   */
  protected boolean m_ZoomEnable = true;

  /**
   * The 3D effect enable
   */
  protected boolean m_3DEffectEnable = true;

  /**
   * The 3D horizontal and vertical offset
   */
  protected int m_3DHorizontalOffset = 0;
  protected int m_3DVerticalOffset = 0;

  /**
   * The graph Area DrillDown
   */
  private boolean m_bGraphAreaDDEnable = true;

  /**
   * The graph Area background
   */
  protected boolean m_GraphAreaBackgroundVisible = true;
  protected Color m_GraphAreaBackground = Color.white;
  protected boolean m_GraphAreaGradientVisible = false;
  protected Color m_GraphAreaGradientColor = Color.white;
  protected int m_GraphAreaGradientMode = 2;
  protected int m_GraphAreaGradientAngle = 0;
  protected int m_GraphAreaGradientExtent = 2;

  /**
   * The graph tool tip
   */
  protected boolean m_TooltipEnable = false;
  protected String m_DefaultTooltipText = "";
  protected long m_TooltipShowInterval = -1;
  protected long m_TooltipVisibleInterval = -1;
  protected Font m_TooltipFont = null;
  protected Color m_TooltipBackground = Color.white;
  protected Color m_TooltipForeground = Color.black;
  protected int m_TooltipBorderStyle = 4;
  protected int m_TooltipBorderWidth = 1;
  protected Color m_TooltipBorderColor = Color.black;

  /**
   * The Mouseover text
   */
  protected boolean m_MouseOverEffectEnable = true;
  protected boolean m_MouseOverTextEnable = false;
  protected boolean m_MouseOverStaticTextEnable = false;
  protected String m_MouseOverText = "";
  protected int m_MouseOverTextMaxLen = 20;
  protected Font m_MouseOverTextFont = null;
  protected boolean m_MouseOverTextBackgroundVisible = true;
  protected Color m_MouseOverTextBackground = Color.white;
  protected Color m_MouseOverTextForeground = Color.black;
  protected int m_MouseOverTextBorderStyle = -1;
  protected int m_MouseOverTextBorderWidth = 2;
  protected Color m_MouseOverTextBorderColor = Color.black;
  protected int m_MouseOverTextShadowStyle = -1;
  protected int m_MouseOverTextShadowWidth = 2;
  protected Color m_MouseOverTextShadowColor = null;
  protected int m_MouseOverTextAlign = 8;

  /**
   * The graph notes
   */
  protected boolean m_GraphNotesEnable = true;
  protected Vector m_GraphNotes = null;
  protected long m_GraphNotesShowInterval = 0;
  protected long m_GraphNotesVisibleInterval = 10000;
  /**
   * Runs during construction, after the JPanel superconstructor, so it takes the panel's font at
   * that moment; setFont below does not update it.
   */
  protected Font m_GraphNotesFont = getFont();
  protected Color m_GraphNotesBackground = Color.white;
  protected Color m_GraphNotesForeground = Color.black;
  protected int m_GraphNotesBorderStyle = 4;
  protected int m_GraphNotesBorderWidth = 2;
  protected Color m_GraphNotesBorderColor = Color.gray;
  protected int m_GraphNotesShadowStyle = 12;
  protected int m_GraphNotesShadowWidth = 3;
  protected Color m_GraphNotesShadowColor = Color.black;

  private transient boolean m_bIsPrinting = false;

  /**
   * The Zoom stacks
   */
  private transient Stack m_ZoomStepStack = null;
  private transient ZoomFactor m_MaxZoomFactor = new ZoomFactor(8.0F, 8.0F);
  private transient ZoomFactor m_OldZoomFactor = null;
  private transient ZoomFactor m_CurZoomFactor = null;

  protected transient ZoomListener m_ZoomListener = null;

  public transient JScrollPane m_Parent = null;
  protected transient int m_iTopOffset = 1;
  protected transient int m_iLeftOffset = 1;
  protected transient int m_iBottomOffset = 1;
  protected transient int m_iRightOffset = 1;
  /**
   * The property change listner supports add/remove listner method
   */
  private transient PropertyChangeSupport m_PropertyChange;
  /**
   * if m_reDraw equal true, then reDraw graph
   */
  protected transient boolean m_reDraw = false;

  /**
   * The graphicsEx.
   */
  public transient GraphicsEx m_GraphicsEx;

  public transient Graphics m_Graphics = null;

  protected boolean m_bFitToSize = false;

  protected transient boolean m_ZoomSelectionEnabled = false;

  /**
   * BackGround Image Fields
   */
  private Image m_bgImage;
  private int m_BgImageDisplay = 0;
  private int m_BgImageFlipType = -1;
  private String m_BgImageSourcePath = "";
  private boolean m_isBgImageEmbedded = false;

  private boolean m_isBgImageVisible = true;

  protected DrillDownListener m_DrillDownListener = null;

  protected boolean m_IsHandCursor = false;

  protected boolean m_IsMouseOver = false;
  protected int m_oldPointSeriesIndex = -1;
  protected int m_oldPointItemIndex = -1;
  protected Object m_GraphObj;
  protected String m_TooltipText = "";
  protected int click_x = 0;
  protected int click_y = 0;
  private boolean m_bMousePressed = false;
  private Rectangle m_SelectedRect;
  private Image m_PaintedImage = null;
  private Rectangle m_ZoomInRect = null;
  private Rectangle m_RepaintSelectedZoomRect = null;
  private GraphColor m_GraphColors = null;
  protected Vector m_sum = new Vector();

  /**
   * Constructor for GraphPanel.
   */
  public GraphPanel() {
    c11 = new C11("CydeViaCharts");
    // Delivers component events such as resizes to processComponentEvent even when no
    // ComponentListener is registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    // The override of isLightweight below returns this field, so the starting value has to come
    // from super; calling isLightweight() here would just return the field's default of false.
    m_bLightweight = super.isLightweight();
    m_GraphColors = new GraphColor();
  }

  /**
   * A null key or the current key is ignored. A failed check leaves bValidKey as it was, but the
   * key is still stored and the event still fires.
   */
  public final void setLicenseKey(String key) {
    String currentKey = getLicenseKey();
    if (key != null && !key.equals(currentKey)) {
      licenseKey = key;
      c11.z(key);
      if (c11.d()) {
        bValidKey = true;
      }
      firePropertyChange("LicenseKey", currentKey, key);
      repaint();
    }
  }

  public final String getLicenseKey() {
    return licenseKey;
  }

  /**
   * Uses a separate instance, so c11 and licenseKey are untouched. No property event fires, and
   * there is no repaint unless the check passes.
   */
  public final void setInternalLicenseKey(String key) {
    if (key == null) {
      return;
    }

    C11 tmpC11 = new C11("ChartInternal");
    tmpC11.z(key);
    if (tmpC11.d()) {
      bValidKey = true;
    } else {
      return;
    }
    repaint();
  }

  public boolean isLicenseKeyValid() {
    return bValidKey;
  }

  /**
   * Sets the Zoom Selection Enabled
   * @param isEnabled boolean
   */
  public void setZoomSelectionEnabled(boolean isEnabled) {
    this.m_ZoomSelectionEnabled = isEnabled;
  }

  /**
   * Returns the status of Zoom Selection Enabled
   * @return boolean
   */
  public boolean isZoomSelectionEnabled() {
    return this.m_ZoomSelectionEnabled;
  }

  /**
   * Sets whether the panel reports itself as lightweight.
   * @param newBoolean the new lightweight state
   */
  public void setLightweight(boolean newBoolean) {
    boolean oldBoolean = m_bLightweight;
    m_bLightweight = newBoolean;
    // Component.firePropertyChange skips the event when both values are equal, but the repaint
    // still runs.
    firePropertyChange("Lightweight",
                       new Boolean(oldBoolean), new Boolean(newBoolean));
    repaint();
  }

  /**
   * @see java.awt.Component#isLightweight()
   */
  public boolean isLightweight() {
    return m_bLightweight;
  }

  /* (non-Javadoc)
   * @see java.awt.Component#setFont(java.awt.Font)
   */
  public void setFont(Font newFont) {
    if (newFont == null) {
      return;
    }
    Font oldFont = getFont();
    // Identity check only: an equal but distinct Font still goes through super.setFont and
    // repaints. This "Font" event is separate from the "font" event that Component.setFont fires.
    if (oldFont == newFont) {
      return;
    }
    super.setFont(newFont);

    firePropertyChange("Font", oldFont, newFont);
    repaint();
  }

  /* (non-Javadoc)
   * @see java.awt.Component#setBackground(java.awt.Color)
   */
  public void setBackground(Color c) {
    // Null is refused, so this cannot reset the background to inherit the parent's colour.
    if (c == null) {
      return;
    }
    Color oldC = getBackground();
    if ( (oldC != null) && oldC.equals(c)) {
      return;
    }

    super.setBackground(c);

    firePropertyChange("Background", oldC, c);
    repaint();
  }

  /* (non-Javadoc)
   * @see java.awt.Component#setForeground(java.awt.Color)
   */
  public void setForeground(Color c) {
    if (c == null) {
      return;
    }
    Color oldC = getForeground();
    if ( (oldC != null) && oldC.equals(c)) {
      return;
    }

    super.setForeground(c);

    firePropertyChange("Foreground", oldC, c);
    repaint();
  }

  /**
   * Sets the visibility of Gradient Color.
   * @param visible if true then visible will be true
   */
  public void setGradientVisible(boolean visible) {
    boolean old = getGradientVisible();
    if (old == visible) {
      return;
    }
    m_GradientVisible = visible;
    firePropertyChange("GradientVisible", new Boolean(old),
                       new Boolean(m_GradientVisible));
    repaint();
  }

  /**
   * Returns the visibility of Gradient Color.
   * @return if true then visible is true
   */
  public boolean getGradientVisible() {
    return m_GradientVisible;
  }

  /**
   * Sets the Gradient Color.
   * @param aColor value the Gradient Color.
   */
  public void setGradientColor(Color aColor) {
    if (aColor == null) {
      return;
    }
    Color old = getGradientColor();

    if ( (old != null) && old.equals(aColor)) {
      return;
    }
    m_GradientColor = aColor;
    firePropertyChange("GradientColor", old, m_GradientColor);
    repaint();
  }

  /**
   * Returns the Gradient Color.
   * @return Color
   */
  public Color getGradientColor() {
    return m_GradientColor;
  }

  /**
   * Sets the Gradient Extent.
   * @param gradientExtent value the Gradient Extent.
   */
  public void setGradientExtent(int gradientExtent) {
    // Values below 2 are ignored silently.
    if (gradientExtent < 2) {
      return;
    }
    int old = getGradientExtent();
    if (old == gradientExtent) {
      return;
    }
    m_GradientExtent = gradientExtent;
    firePropertyChange("GradientExtent", new Integer(old),
                       new Integer(m_GradientExtent));
    repaint();
  }

  /**
   * Returns the Gradient Extent.
   * @return int
   */
  public int getGradientExtent() {
    // The setter rejects values under 2. This fallback of 3 covers a field value that did not pass
    // through setGradientExtent.
    if (m_GradientExtent < 2) {
      return 3;
    }
    return m_GradientExtent;
  }

  /**
   * Sets the Gradient Angle.
   * @param gradientAngle value the Gradient Angle.
   */
  public void setGradientAngle(int gradientAngle) {
    int old = getGradientAngle();
    if (old == gradientAngle) {
      return;
    }
    m_GradientAngle = gradientAngle;
    firePropertyChange("GradientAngle", new Integer(old),
                       new Integer(m_GradientAngle));
    repaint();
  }

  /**
   * Returns the Gradient Angle.
   * @return int
   */
  public int getGradientAngle() {
    return m_GradientAngle;
  }

  /**
   * Sets the Gradient Mode.
   * @param anInt value the Gradient Mode.
   */
  public void setGradientMode(int anInt) {
    // Negative modes are ignored silently.
    if (anInt < 0) {
      return;
    }
    int old = getGradientMode();
    if (old == anInt) {
      return;
    }
    m_GradientMode = anInt;
    firePropertyChange("GradientMode", new Integer(old),
                       new Integer(m_GradientMode));
    repaint();
  }

  /**
   * Returns the Gradient Mode.
   * @return int
   */
  public int getGradientMode() {
    return m_GradientMode;
  }

  /**
   * Sets the BorderStyle of Graph.
   * @param borderStyle value the BorderStyle of Graph.
   */
  public void setGraphBorderStyle(int borderStyle) {
    int old = getGraphBorderStyle();
    if (borderStyle == old) {
      return;
    }
    m_GraphBorderStyle = borderStyle;
    firePropertyChange("GraphBorderStyle", new Integer(old),
                       new Integer(m_GraphBorderStyle));
    repaint();
  }

  /**
   * Returns the BorderStyle of Graph.
   * @return int
   */
  public int getGraphBorderStyle() {
    return m_GraphBorderStyle;
  }

  /**
   * Sets the BorderWidth of Graph.
   * @param borderWidth value the BorderWidth of Graph.
   */
  public void setGraphBorderWidth(int borderWidth) {
    // Only widths 0 to 5 inclusive are kept; others are ignored silently.
    if (borderWidth < 0 || borderWidth > 5) {
      return;
    }
    int old = getGraphBorderWidth();
    if (borderWidth == old) {
      return;
    }
    m_GraphBorderWidth = borderWidth;
    firePropertyChange("GraphBorderWidth", new Integer(old),
                       new Integer(m_GraphBorderWidth));
    repaint();
  }

  /**
   * Returns the BorderWidth of Graph.
   * @return int
   */
  public int getGraphBorderWidth() {
    return m_GraphBorderWidth;
  }

  /**
   * Sets the BorderColor of Graph.
   * @param aColor value the BorderColor of Graph.
   */
  public void setGraphBorderColor(Color aColor) {
    if (aColor == null) {
      return;
    }
    Color old = getGraphBorderColor();

    if ( (old != null) && old.equals(aColor)) {
      return;
    }
    m_GraphBorderColor = aColor;
    firePropertyChange("GraphBorderColor", old, m_GraphBorderColor);
    repaint();
  }

  /**
   * Returns the BorderColor of Graph.
   * @return Color
   */
  public Color getGraphBorderColor() {
    return m_GraphBorderColor;
  }

  /**
   * Sets the graph size.
   * @param size The size to set
   */
  public void setGraphSize(Dimension size) {
    // The Dimension is kept by reference, not copied. Mutating the caller's object later changes
    // m_GraphSize without an event.
    if (size == null) {
      return;
    }
    Dimension old = getGraphSize();
    if (old != null && old.equals(size)) {
      return;
    }
    m_GraphSize = size;
    firePropertyChange("GraphSize", old, m_GraphSize);
    // A size change calls validate for relayout rather than repaint.
    validate();
  }

  /**
   * Returns the graph size.
   * @return Dimension
   */
  public Dimension getGraphSize() {
    return m_GraphSize;
  }

  /**
   * Sets the graph type.
   * @param aGraphType The graph type to set
   */
  public void setGraphType(int aGraphType) {
    int old = getGraphType();
    if (old == aGraphType) {
      return;
    }
    m_kGraph = aGraphType;
    // Raised before the event and before populateGraph, so both see the flag set.
    m_bPopulate = true;
    firePropertyChange("GraphType", new Integer(old),
                       new Integer(m_kGraph));
    populateGraph();
  }

  /**
   * Returns the graph type.
   * @return int
   */
  public int getGraphType() {
    return m_kGraph;
  }

  /**
   * Sets the X-axis label.
   * @param aString The X-axis label to set
   */
  public void setSerialAxisLabel(String aString) {
    // Null becomes "", so labels are never null after a setter call. The initial null means a
    // first call with "" still fires an event.
    if (aString == null) {
      aString = "";
    }
    String old = getSerialAxisLabel();
    if (old != null && old.equals(aString)) {
      return;
    }
    m_SerialAxisLabel = aString;
    firePropertyChange("SerialAxisLabel", old, m_SerialAxisLabel);
    refreshProperties(SERIAL_AXIS_LABEL);
  }

  /**
   * Returns the X-axis label.
   * @return String
   */
  public String getSerialAxisLabel() {
    return m_SerialAxisLabel;
  }

  /**
   * Sets the Y-axis label.
   * @param aString The Y-axis label to set
   */
  public void setNumericalAxisLabel(String aString) {
    if (aString == null) {
      aString = "";
    }
    String old = getNumericalAxisLabel();
    if (old != null && old.equals(aString)) {
      return;
    }
    m_NumericalAxisLabel = aString;
    firePropertyChange("NumericalAxisLabel", old, m_NumericalAxisLabel);
    refreshProperties(NUMERICAL_AXIS_LABEL);
  }

  /**
   * Returns the Y-axis label.
   * @return String
   */
  public String getNumericalAxisLabel() {
    return m_NumericalAxisLabel;
  }

  /**
   * Sets the Z-axis label.
   * @param aString The Z-axis label to set
   */
  public void setItemAxisLabel(String aString) {
    if (aString == null) {
      aString = "";
    }
    String old = getItemAxisLabel();
    if (old != null && old.equals(aString)) {
      return;
    }
    m_ItemAxisLabel = aString;
    firePropertyChange("ItemAxisLabel", old, m_ItemAxisLabel);
    refreshProperties(ITEM_AXIS_LABEL);
  }

  /**
   * Returns the Z-axis label.
   * @return String
   */
  public String getItemAxisLabel() {
    return m_ItemAxisLabel;
  }

  /**
   * Sets the graph data
   * @param someGraphData The graph data to set
   */
  public void setGraphData(Vector someGraphData) {
    // Kept by reference with no event, repaint or populateGraph call. Null is accepted.
    m_GraphData = someGraphData;
  }

  /**
   * Returns the graph data.
   * @return The graph data
   */
  public Vector getGraphData() {
    return m_GraphData;
  }

  /**
   * Shallow copy by index, so the elements are shared, not cloned. A null list throws
   * NullPointerException.
   */
  public void setGraphData(List graphData) {
    Vector vector = new Vector();
    int count = graphData.size();

    for (int j = 0; j < count; j++) {
      vector.addElement(graphData.get(j));
    }

    // The argument's static type is Vector, so this calls the Vector overload and does not
    // recurse.
    setGraphData(vector);
  }

  public void setGraphDataEmbeded(boolean isEnabled) {
    m_bIsGraphDataPreserved = isEnabled;
  }

  public boolean isGraphDataEmbeded() {
    return m_bIsGraphDataPreserved;
  }

  /**
   * Both vectors are shallow clones. Inserting the header row at index 0 therefore leaves the
   * provider's own data vector unchanged, while the row objects stay shared.
   */
  public void setGraphDataProvider(DataProvider dataProvider) {
    if (dataProvider == null) {
      return;
    }
    m_DataProvider = dataProvider;
    Vector vector = null;
    Vector columnsName = null;
    vector = (Vector) dataProvider.getData().clone();
    columnsName = (Vector) dataProvider.getColumnNames().clone();
    vector.insertElementAt(columnsName, 0);
    setGraphData(vector);
  }

  public DataProvider getGraphDataProvider() {
    return m_DataProvider;
  }

  /**
   * Reads the cursor to its end and does not close it. Row 0 of the resulting data holds the
   * column names and each later row holds one record.
   */
  public void setGraphDataResultSet(ResultSet resultSet) {
    if (resultSet == null) {
      return;
    }
    try {
      // Stored before reading, so when an exception drops the data, m_ResultSet is already
      // replaced while m_GraphData keeps its previous value.
      this.m_ResultSet = resultSet;
      ResultSetMetaData data = resultSet.getMetaData();
      Vector vector = new Vector();
      Vector vector1 = new Vector();
      int columnCount = data.getColumnCount();
      // JDBC columns are 1-based, hence i + 1. For 3 columns, names 1 to 3 are read.
      for (int i = 0; i < columnCount; i++) {
        vector.addElement(data.getColumnName(i + 1));
      }
      while (resultSet.next()) {
        Vector vector2 = new Vector();
        for (int i = 1; i <= columnCount; i++) {
          vector2.addElement( (resultSet.getObject(i)));
        }
        vector1.addElement(vector2);
      }
      vector1.insertElementAt(vector, 0);
      setGraphData(vector1);
    }
    catch (Exception exception) {
      return;
    }
  }

  public ResultSet getGraphDataResultSet() {
    return m_ResultSet;
  }

  /**
   * The connection details are stored only after the query has run. Any failure returns quietly
   * and leaves the data and the stored details unchanged.
   */
  public void setGraphDataURL(String driver,
                                String uRL,
                                String userName, String password, String query) {
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      Class.forName(driver);
      // Properties is a Hashtable, so a null user name or password throws NullPointerException
      // here; the generic catch below swallows it.
      Properties SystemProperties = new Properties();
      SystemProperties.put("user", userName);
      SystemProperties.put("password", password);
      connection = DriverManager.getConnection(uRL, SystemProperties);
      statement = connection.createStatement();
      resultSet = statement.executeQuery(query);
      // Stored only after executeQuery succeeds, so a failed query keeps the previous connection
      // details.
      this.m_Driver = driver;
      this.m_URL = uRL;
      this.m_userName = userName;
      this.m_Password = password;
      this.m_Query = query;
      // All rows are copied before the finally block closes the result set. After that,
      // getGraphDataResultSet returns a ResultSet that is already closed.
      setGraphDataResultSet(resultSet);
    }
    catch (SQLException e) {
      return;
    }
    catch (Exception exception) {}
    finally {
      // close whatever was opened, even when a later step failed
      try {
        // Closed in the reverse order of opening, and each close only if its open step was
        // reached.
        if (resultSet != null) {
          resultSet.close();
        }
        if (statement != null) {
          statement.close();
        }
        if (connection != null) {
          connection.close();
        }
      }
      catch (Exception e2) {}
    }
  }

  public void setComputationType(int value) {
    int old = getComputationType();
    if (old == value) {
      return;
    }
    m_ComputationType = value;
    // Same ordering as setGraphType: the flag is set before the event and before the repopulation.
    m_bPopulate = true;
    firePropertyChange("ComputationType", new Integer(old),
                       new Integer(m_ComputationType));
    populateGraph();
  }

  public int getComputationType() {
    return m_ComputationType;
  }

  /**
   * No range check is made, so zero or a negative value is stored and triggers a repopulation.
   */
  public void setYAxisDivisionValue(int value) {
    int old = getYAxisDivisionValue();
    if (old == value) {
      return;
    }
    m_YAxisDivisionValue = value;
    m_bPopulate = true;
    firePropertyChange("YAxisDivisionValue", new Integer(old),
                       new Integer(m_YAxisDivisionValue));
    populateGraph();
  }

  public int getYAxisDivisionValue() {
    return m_YAxisDivisionValue;
  }

}

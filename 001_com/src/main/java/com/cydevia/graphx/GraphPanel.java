package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;
import com.cydevia.editors.LicenseValidator;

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
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import javax.swing.JViewport;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import com.cydevia.common.BmpEncoder;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import javax.swing.ImageIcon;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Externalizable replaces default serialization, so the transient keyword on fields has no effect
 * here: only what writeExternal writes survives, in that order. readExternal runs after the public
 * no-argument constructor, so every field it does not read keeps its constructor or initializer
 * value, for example m_GraphColors, the zoom stack, the zoom limits and the listeners.
 */
public class GraphPanel extends JPanel implements Externalizable {
  static final long serialVersionUID = 5329858904466421089L;

  transient public LicenseValidator c11;

  /**
   * Loaded once when the class is initialised; ResourceBundle.getBundle throws
   * MissingResourceException if no bundle of this base name is on the class path, and the class
   * then fails to initialise. Nothing in this class reads it.
   */
  public transient static final ResourceBundle RESOURCE_BUNDLE =
      ResourceBundle.getBundle("com/cydevia/graphx/graphx");

  /**
   * LicenseKey definition.
   */
  private String licenseKey = "";
  /**
   * Becomes true once a key validates through setLicenseKey or setInternalLicenseKey; nothing in
   * this class sets it back to false. While it is false, paintComponent draws the watermark text
   * over the graph, and drawBackgroundImage and the background-image setters (image, path loading,
   * display mode, flip type) return without effect.
   */
  private boolean bValidKey = false;

  /**
   * Graph Gradient Fields
   */
  private boolean m_GradientVisible = false;
  private Color m_GradientColor = Color.lightGray;
  /**
   * getGradientExtent reports 3 for any stored value below 2. setGradientExtent refuses values
   * below 2, but readExternal assigns the field directly, so a smaller value can only arrive from
   * a stream.
   */
  private int m_GradientExtent = 2;
  private int m_GradientAngle = 0;
  private int m_GradientMode = 1;

  /**
   * Graph BorderStyle Fields
   */
  private int m_GraphBorderStyle = 2;
  /**
   * setGraphBorderWidth keeps this within 0..5 and drawGraphBorder passes it unchanged to
   * GraphicsEx.draw3DRectWithShadow. A border style of -1 makes drawGraphBorder skip the border;
   * the default 2 draws one.
   */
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
  /**
   * These are copied from the arguments only after setGraphDataURL has executed its query without
   * an exception, so a failed attempt leaves the previous values in place. writeExternal writes an
   * empty string instead of m_Password, so after a round trip through readExternal the password is
   * empty while driver, URL, user name and query remain.
   */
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
   * The codes below are the argument of refreshProperties. Several setters pass the literal number
   * rather than the name (2, 3, 4, 6, 11, 12, 13, 14, 15), so renumbering a constant stops it
   * matching those calls. INITIALIZE is the int -1, because 0xFFFFFFFF sets all 32 bits.
   */
  protected static final int INITIALIZE = 0xFFFFFFFF;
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

  /**
   * setComputationType, setYAxisDivisionValue and setGraphType rebuild through populateGraph
   * instead of sending a code to refreshProperties.
   */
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
   * A compile-time constant, so the initializer of m_ExplainNotesStrLen may use it above its
   * declaration and gets 10. setExplainNotesStrLen has no range check, so any int, negative ones
   * included, can replace it.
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
  /**
   * Both offsets start at 0; setDefaultProperties sets them to 10 and 7. Their setters accept any
   * int and report a change with code 13 (GRAPH_PROPERTY_CHANGE).
   */
  protected int m_3DVerticalOffset = 0;

  /**
   * The graph Area DrillDown
   */
  private boolean m_bGraphAreaDDEnable = true;

  /**
   * The graph Area background
   */
  protected boolean m_GraphAreaBackgroundVisible = true;
  /**
   * The graph area colours and gradient are only stored, fired and serialized here; their setters
   * send code 13 so an overriding refreshProperties can redraw the plot area. The extent must be
   * at least 2 and the mode non-negative through the setters.
   */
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
  /**
   * -1 marks an interval never set: setTooltipShowInterval and setTooltipVisibleInterval refuse
   * negative values, so -1 can only come from this initializer or readExternal. The mouse-motion
   * handler hands these values unchanged to ToolTip.setShowInterval and setVisibleInterval.
   */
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
  /**
   * The default 20 becomes 25 through setDefaultProperties; setMouseOverTextMaxLen refuses
   * negative lengths, and 0 is accepted.
   */
  protected int m_MouseOverTextMaxLen = 20;
  protected Font m_MouseOverTextFont = null;
  protected boolean m_MouseOverTextBackgroundVisible = true;
  protected Color m_MouseOverTextBackground = Color.white;
  protected Color m_MouseOverTextForeground = Color.black;
  /**
   * The mouse-over border and shadow style setters have no range check, unlike
   * setTooltipBorderStyle and the graph note style setters, which refuse values below -1.
   */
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
  /**
   * Each entry is a Vector of four elements: series name, item name, data value as a Double and
   * the note text, as built by addGraphNote. It stays null until the first note is added or
   * getGraphNotes is called, so code that reads the field directly checks for null.
   */
  protected Vector m_GraphNotes = null;
  protected long m_GraphNotesShowInterval = 0;
  protected long m_GraphNotesVisibleInterval = 10000;
  /**
   * Evaluated during construction, after the JPanel constructor has run, so it holds whatever
   * getFont returns at that moment; getGraphNotesFont fills it again from getFont if it is null.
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

  /**
   * Raised by saveAsImageBMP and saveAsImageJPEG around their call to paint and read through
   * isPrinting; no method in this class changes its drawing on it.
   */
  private transient boolean m_bIsPrinting = false;

  /**
   * The Zoom stacks
   */
  private transient Stack m_ZoomStepStack = null;
  /**
   * The zoom limit starts at 8 for width and height. The current factor stays null until
   * getCurZoomFactor creates a 1:1 factor. None of these transient fields is written by
   * writeExternal.
   */
  private transient ZoomFactor m_MaxZoomFactor = new ZoomFactor(8.0F, 8.0F);
  private transient ZoomFactor m_OldZoomFactor = null;
  private transient ZoomFactor m_CurZoomFactor = null;

  /**
   * Only one zoom listener is held; addZoomListener replaces it and fireZoomEvent does nothing
   * while it is null.
   */
  protected transient ZoomListener m_ZoomListener = null;

  /**
   * Filled by the first successful getScrollPane lookup and then returned as it stands; setZoom
   * reads it after validateGraph has looked it up.
   */
  public transient JScrollPane m_Parent = null;
  /**
   * Margins between the panel edge and the graph area polygon, recomputed by setZoom from polygon
   * points 0 and 2 and subtracted, scaled by (zoom - 1), in getZoomAffectedSize so the margins
   * keep their size while the plot grows.
   */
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

  /**
   * While non-null, getGraphics returns this instead of a fresh component Graphics, and the
   * mouse-motion handler does not dispose it; saveAsImageJPEG sets it for the duration of its
   * paint call.
   */
  public transient Graphics m_Graphics = null;

  /**
   * Only stored, read back by isGraphFitToSize and carried by writeExternal and readExternal.
   */
  protected boolean m_bFitToSize = false;

  /**
   * When true, a finished drag stores the selection in m_ZoomInRect and calls the zoom listener's
   * prepareZoom; when false, the drag only draws no outline and leaves no zoom rectangle.
   */
  protected transient boolean m_ZoomSelectionEnabled = false;

  /**
   * BackGround Image Fields
   */
  private Image m_bgImage;
  /**
   * Background image layout as drawBackgroundImage reads it: 0 stretches over the panel, 1 tiles
   * from the top-left, 2 centres; any other value draws nothing.
   */
  private int m_BgImageDisplay = 0;
  /**
   * -1 draws the image as loaded; 0, 1 and 2 pick the mirror that getFlipedImage applies.
   */
  private int m_BgImageFlipType = -1;
  /**
   * Shared by setBgImageSourcePath, which only records the path, and setBgImageFromPath, which
   * also loads the image from it.
   */
  private String m_BgImageSourcePath = "";
  /**
   * When true, writeExternal stores the image pixels by wrapping m_bgImage in an ImageIcon and
   * readExternal restores the image from that icon; otherwise only the path is kept.
   */
  private boolean m_isBgImageEmbedded = false;

  private boolean m_isBgImageVisible = true;

  /**
   * One listener only: addDrillDownListener overwrites it and removeDrillDownListener clears it
   * whatever listener is passed. A left click drills down only while it is set.
   */
  protected DrillDownListener m_DrillDownListener = null;

  /**
   * Tracks whether the hand cursor is currently set, so the mouse-motion handler changes the
   * cursor only when hovering starts or ends rather than on every move.
   */
  protected boolean m_IsHandCursor = false;

  /**
   * Set true by the mouse-motion handler when the hovered series or item index changes, leaving a
   * hovered item included, and false when nothing is hovered and no hand cursor is showing; this
   * class never reads it.
   */
  protected boolean m_IsMouseOver = false;
  /**
   * Series and item index of the last hovered item, -1 when none; compared against each new drill
   * detail to detect a change of hovered item.
   */
  protected int m_oldPointSeriesIndex = -1;
  protected int m_oldPointItemIndex = -1;
  /**
   * zoomRect returns at once while this is null; no method in this class assigns it.
   */
  protected Object m_GraphObj;
  protected String m_TooltipText = "";
  /**
   * Anchor of a zoom drag, set on mouse press; -1 marks "no drag in progress" after a release or
   * cancel.
   */
  protected int click_x = 0;
  protected int click_y = 0;
  /**
   * True between a press with zoom enabled and the next release or other mouse event; drag
   * painting runs only while it is true.
   */
  private boolean m_bMousePressed = false;
  /**
   * Current drag rectangle in panel coordinates, created empty on press and resized on each drag
   * event.
   */
  private Rectangle m_SelectedRect;
  /**
   * Snapshot of the visible area painted once per drag, used to erase the previous outline by
   * copying back the pixels it covered.
   */
  private Image m_PaintedImage = null;
  /**
   * Zoom rectangle kept after a drag ends with selection enabled; getSelectedRect returns it and
   * zoomRect scales to it.
   */
  private Rectangle m_ZoomInRect = null;
  /**
   * Area of the last finished drag, repainted and cleared by resetSelectedZoomRect so the outline
   * disappears.
   */
  private Rectangle m_RepaintSelectedZoomRect = null;
  /**
   * Created in the constructor; setGraphColors ignores null, so it is never null, and it is not
   * serialized.
   */
  private GraphColor m_GraphColors = null;
  /**
   * Per-series totals read by the _%PERCENT_VALUE macro, index 0 when the series index is -1.
   * Nothing in this class adds to it, so the percent macro needs it filled beforehand or elementAt
   * throws.
   */
  protected Vector m_sum = new Vector();

  /**
   * Constructor for GraphPanel.
   */
  public GraphPanel() {
    // The validator is created first because setLicenseKey, which readExternal also calls, passes
    // the key to it.
    c11 = new LicenseValidator("CydeViaCharts");
    // Enabling component events lets processComponentEvent see resizes even when no
    // ComponentListener is registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    // Starts from the Component answer, so isLightweight behaves as usual until setLightweight
    // overrides it.
    m_bLightweight = super.isLightweight();
    // Gives getGraphColors a non-null value from the start, since readExternal does not restore
    // it.
    m_GraphColors = new GraphColor();
  }

  public final void setLicenseKey(String key) {
    String currentKey = getLicenseKey();
    // A null key or one equal to the current key changes nothing and fires nothing. Otherwise the
    // key is stored even if it does not validate.
    if (key != null && !key.equals(currentKey)) {
      licenseKey = key;
      c11.setLicenseKey(key);
      // The flag is only ever raised: an invalid key after a valid one leaves bValidKey true.
      if (c11.isKeyValid()) {
        bValidKey = true;
      }
      // Fired after the flag is updated, so a listener that reads isLicenseKeyValid sees the
      // outcome of this key.
      firePropertyChange("LicenseKey", currentKey, key);
      repaint();
    }
  }

  public final String getLicenseKey() {
    return licenseKey;
  }

  /**
   * Validates with a separate validator and a different product string, and does not store the key
   * in licenseKey, so it is not written by writeExternal. A null or invalid key returns without a
   * repaint.
   */
  public final void setInternalLicenseKey(String key) {
    if (key == null) {
      return;
    }

    LicenseValidator tmpC11 = new LicenseValidator("ChartInternal");
    tmpC11.setLicenseKey(key);
    if (tmpC11.isKeyValid()) {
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
    // Only stores the flag; no property change is fired and nothing is repainted.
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
    // Fires even when the value is unchanged; PropertyChangeSupport drops events whose old and new
    // values are equal, so listeners see only real changes, but the repaint still runs.
    boolean oldBoolean = m_bLightweight;
    m_bLightweight = newBoolean;
    firePropertyChange("Lightweight",
                       new Boolean(oldBoolean), new Boolean(newBoolean));
    repaint();
  }

  /**
   * @see java.awt.Component#isLightweight()
   */
  public boolean isLightweight() {
    // Reports the stored flag instead of the AWT answer; readExternal restores it through
    // setLightweight.
    return m_bLightweight;
  }

  /* (non-Javadoc)
   * @see java.awt.Component#setFont(java.awt.Font)
   */
  public void setFont(Font newFont) {
    // Null is ignored. The comparison is by identity, so an equal but distinct Font still fires
    // and repaints. super.setFont also fires its own "font" event, which passes through the
    // overridden firePropertyChange, so listeners get both "font" and "Font".
    if (newFont == null) {
      return;
    }
    Font oldFont = getFont();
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
    if (c == null) {
      return;
    }
    Color oldC = getBackground();
    // Colours are compared with equals, so setting an equal colour is a no-op; super.setBackground
    // sends "background" as well as the "Background" event fired below.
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
    // Same pattern as setBackground: null and equal colours are ignored, and both "foreground" and
    // "Foreground" events reach listeners.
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
    // drawGradient reads this on every paint: true paints a gradient from the background to the
    // gradient colour, false fills with the background colour.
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
    // getGradientColor is used as the second colour of the GradientPainter, the first being the
    // panel background.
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
    // Extents below 2 are dropped without an event, so the stored value stays at 2 or more through
    // this setter.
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
    // The fallback applies only to a value below 2 stored by readExternal; the default 2 is
    // returned as is.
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
    // The angle is stored as given, with no range or wrap-around; drawGradient passes it unchanged
    // to GradientPainter.paintPolygon.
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
    // Negative modes are dropped; 0 and up are stored and passed to GradientPainter.paintPolygon.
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
    // No check of the style code; drawGraphBorder treats -1 as no border and passes any other
    // value to GraphicsEx.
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
    // Widths outside 0..5 are dropped silently, so 0 is accepted while 6 is not.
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
    // Stores the caller's Dimension object itself and calls validate rather than repaint; null and
    // equal sizes are ignored. setDefaultProperties stores -1 by -1, which this setter accepts.
    if (size == null) {
      return;
    }
    Dimension old = getGraphSize();
    if (old != null && old.equals(size)) {
      return;
    }
    m_GraphSize = size;
    firePropertyChange("GraphSize", old, m_GraphSize);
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
    // m_bPopulate is raised before populateGraph so an overriding populateGraph can tell a rebuild
    // was asked for; here populateGraph returns false and the flag stays raised until
    // setPopulateFlag clears it.
    int old = getGraphType();
    if (old == aGraphType) {
      return;
    }
    m_kGraph = aGraphType;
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
    // Null becomes "", so the field can be null only before the first call; the first call always
    // fires because the old value is then null.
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
    // Stores the caller's Vector as it is: no copy, no event and no populateGraph, so the graph is
    // rebuilt only when something else triggers it.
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
   * Copies the elements into a new Vector in list order; the rows themselves are shared with the
   * list. A null list throws NullPointerException at size().
   */
  public void setGraphData(List graphData) {
    Vector vector = new Vector();
    int count = graphData.size();

    for (int j = 0; j < count; j++) {
      vector.addElement(graphData.get(j));
    }

    setGraphData(vector);
  }

  /**
   * When true, writeExternal and writeToXML include m_GraphData; when false, the data is left out
   * and readExternal leaves m_GraphData as it was.
   */
  public void setGraphDataEmbeded(boolean isEnabled) {
    m_bIsGraphDataPreserved = isEnabled;
  }

  public boolean isGraphDataEmbeded() {
    return m_bIsGraphDataPreserved;
  }

  /**
   * Example: provider data [[A, 1], [B, 2]] with names [x, y] gives [[x, y], [A, 1], [B, 2]]. Null
   * is ignored and the provider is kept for writeExternal.
   */
  public void setGraphDataProvider(DataProvider dataProvider) {
    if (dataProvider == null) {
      return;
    }
    m_DataProvider = dataProvider;
    Vector vector = null;
    Vector columnsName = null;
    // Vector.clone is shallow, so inserting the header row changes only the copy, while the row
    // Vectors inside are still the provider's objects.
    vector = (Vector) dataProvider.getData().clone();
    columnsName = (Vector) dataProvider.getColumnNames().clone();
    vector.insertElementAt(columnsName, 0);
    setGraphData(vector);
  }

  public DataProvider getGraphDataProvider() {
    return m_DataProvider;
  }

  /**
   * Null is ignored. m_ResultSet is assigned before reading, so even if reading fails the getter
   * returns this set.
   */
  public void setGraphDataResultSet(ResultSet resultSet) {
    if (resultSet == null) {
      return;
    }
    try {
      this.m_ResultSet = resultSet;
      ResultSetMetaData data = resultSet.getMetaData();
      Vector vector = new Vector();
      Vector vector1 = new Vector();
      // JDBC columns are numbered from 1, hence i + 1 for the names and 1..columnCount for the
      // values.
      int columnCount = data.getColumnCount();
      for (int i = 0; i < columnCount; i++) {
        vector.addElement(data.getColumnName(i + 1));
      }
      // Reads every remaining row, leaving the cursor after the last row; each row becomes a
      // Vector of the column objects as getObject returns them.
      while (resultSet.next()) {
        Vector vector2 = new Vector();
        for (int i = 1; i <= columnCount; i++) {
          vector2.addElement( (resultSet.getObject(i)));
        }
        vector1.addElement(vector2);
      }
      // The names go in front so row 0 is the header, the same layout setGraphDataProvider and
      // getTestData produce.
      vector1.insertElementAt(vector, 0);
      setGraphData(vector1);
    }
    catch (Exception exception) {
      // Any exception while reading leaves m_GraphData unchanged and is not reported to the
      // caller.
      return;
    }
  }

  public ResultSet getGraphDataResultSet() {
    return m_ResultSet;
  }

  /**
   * Opens a connection, runs the query, copies all rows through setGraphDataResultSet, and closes
   * everything in the finally block; exceptions are dropped and the graph data stays as it was.
   */
  public void setGraphDataURL(String driver,
                                String uRL,
                                String userName, String password, String query) {
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      // Loading the driver class lets its static initializer register with DriverManager before
      // getConnection is called.
      Class.forName(driver);
      Properties SystemProperties = new Properties();
      SystemProperties.put("user", userName);
      SystemProperties.put("password", password);
      // The user name and password go in a Properties object; Properties.put throws
      // NullPointerException for a null value, which the general catch swallows.
      connection = DriverManager.getConnection(uRL, SystemProperties);
      statement = connection.createStatement();
      resultSet = statement.executeQuery(query);
      this.m_Driver = driver;
      this.m_URL = uRL;
      this.m_userName = userName;
      this.m_Password = password;
      this.m_Query = query;
      // Rows are copied into Vectors here, before the finally block closes the ResultSet,
      // statement and connection, so the graph data does not depend on the closed objects.
      setGraphDataResultSet(resultSet);
    }
    catch (SQLException e) {
      return;
    }
    catch (Exception exception) {}
    finally {
      // close whatever was opened, even when a later step failed
      try {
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

  /**
   * Stored then applied through populateGraph; addValues reads it to choose between first value,
   * sum, count, average, maximum and minimum.
   */
  public void setComputationType(int value) {
    int old = getComputationType();
    if (old == value) {
      return;
    }
    m_ComputationType = value;
    m_bPopulate = true;
    firePropertyChange("ComputationType", new Integer(old),
                       new Integer(m_ComputationType));
    populateGraph();
  }

  public int getComputationType() {
    return m_ComputationType;
  }

  /**
   * addValues divides every value by this before combining, so 1 leaves values unchanged and 1000
   * turns 2500 into 2.5. It is an int with no range check.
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


	
	
	/**
	 * Negative values are dropped, so the default -1 can come back only from readExternal; 2 is
	 * the Y_AXIS_MAX_LABEL_VALUE code.
	 */
	public void setYAxisMaxLabelValue( double newYAxisMaxLabelValue )
	{
	    if ( newYAxisMaxLabelValue < 0 )
	        return;

		double oldValue = getYAxisMaxLabelValue();
		if( oldValue == newYAxisMaxLabelValue )
			return;
		m_YAxisMaxLabelValue = newYAxisMaxLabelValue ;
		firePropertyChange( "YAxisMaxLabelValue", 
				new Double( oldValue), new Double( m_YAxisMaxLabelValue ) );	
		refreshProperties( 2 );
	}

	public double getYAxisMaxLabelValue()
	{
		return m_YAxisMaxLabelValue;
	}

	/**
	 * Positive values are dropped, so this only accepts zero or negative values; 3 is the
	 * Y_AXIS_MIN_LABEL_VALUE code.
	 */
	public void setYAxisMinLabelValue( double newYAxisMinLabelValue )
	{
	    if ( newYAxisMinLabelValue > 0 )
	        return;

        double oldValue = getYAxisMinLabelValue();
        if( oldValue == newYAxisMinLabelValue )
        	return;
		m_YAxisMinLabelValue = newYAxisMinLabelValue ;
		firePropertyChange( "YAxisMinLabelValue", 
				new Double( oldValue), new Double( m_YAxisMinLabelValue ) );	
		refreshProperties( 3 );
	}

	public double getYAxisMinLabelValue()
	{
		return m_YAxisMinLabelValue;
	}

	
	/**
	 * Null is refused rather than turned into "", unlike the axis label setters; 4 is the
	 * Y_AXIS_UNIT_LABEL code.
	 */
	public void setYAxisUnitLabel( String newYAxisUnitLabel)
	{
	    if ( newYAxisUnitLabel == null )
	        return ;
		String oldValue = getYAxisUnitLabel();
		if( oldValue != null && oldValue.equals( newYAxisUnitLabel ) )
			return;
		m_YAxisUnitLabel = newYAxisUnitLabel ;
		firePropertyChange( "YAxisUnitLabel", 
				oldValue, m_YAxisUnitLabel );	
		refreshProperties( 4 );
	}

	public String getYAxisUnitLabel()
	{
		return m_YAxisUnitLabel;
	}

	
	/** 设置解释说明字符串截取长度。 */
	public void setExplainNotesStrLen( int newLen )
	{
		// No range check; 6 is the EXPLAIN_NOTES_STR_LEN code sent to refreshProperties.
		int oldLen = getExplainNotesStrLen();
		if ( oldLen == newLen )
			return;
		m_ExplainNotesStrLen = newLen ;
		firePropertyChange( "ExplainNotesStrLen", new Integer( oldLen ), new Integer( m_ExplainNotesStrLen ) );	
		refreshProperties( 6 );
	}

	
	/** 获取解释说明字符串截取长度。 */
	public int getExplainNotesStrLen( )
	{
		return m_ExplainNotesStrLen;
	}

	
	/** 设置图形是否支持下钻功能。 */
	public void setDrillDownEnable( boolean drillDownEnable )
	{
		// processMouseEvent reads m_drillDownEnable on a left click; 11 is the DRILL_DOWN_REFRESH
		// code.
		boolean oldDrillDownEnable = getDrillDownEnable();
		if ( oldDrillDownEnable == drillDownEnable )
			return;
		m_drillDownEnable = drillDownEnable;
		firePropertyChange( "DrillDownEnable", new Boolean( oldDrillDownEnable ), new Boolean( m_drillDownEnable ) );
		refreshProperties( 11 );
	}

	
	/** 获取图形是否支持下钻功能布尔值。 */
	public boolean getDrillDownEnable( )
	{
		return m_drillDownEnable;
	}

	
	/** 设置图形是否支持缩放功能。 */
	public void setZoomEnable( boolean onOff )
	{
		// processMouseEvent and processMouseMotionEvent read m_ZoomEnable to allow drag selection;
		// it sends the same code 11 as drill-down.
		boolean oldZoomEnable = getZoomEnable();
		if ( oldZoomEnable == onOff )
			return;
		m_ZoomEnable = onOff;
		firePropertyChange( "ZoomEnable", new Boolean( oldZoomEnable ), new Boolean( m_ZoomEnable ) );
		refreshProperties( 11 );
	}

	
	/** 获取图形是否支持缩放功能布尔值。 */
	public boolean getZoomEnable( )
	{
		return m_ZoomEnable;
	}

	
	/** 设置图形是否对数据排序。 */
	public void setSortDataEnable( boolean onOff )
	{
		// 14 is the GRAPH_DATA_SORT code; the flag is also written to the XML common attributes as
		// SortDataEnable.
		boolean oldSortEnable = getSortDataEnable();
		if ( oldSortEnable == onOff )
			return;
		m_SortEnable = onOff ;
		firePropertyChange( "SortDataEnable", new Boolean( oldSortEnable ), new Boolean( m_SortEnable ) );
		refreshProperties( 14 );
	}

	
	/** 获取图形排序布尔值。 */
	public boolean getSortDataEnable( )
	{
		return m_SortEnable;
	}

	/** 设置图形是否采取三维效果。 */
	public void setGraph3DEffect( boolean graph3DEffect )
	{
		// Stored and fired with code 13 (GRAPH_PROPERTY_CHANGE); no drawing in this class reads
		// it.
		boolean oldValue = getGraph3DEffect();
		if ( oldValue == graph3DEffect )
			return;
		m_3DEffectEnable = graph3DEffect;
		firePropertyChange( "Graph3DEffect", new Boolean( oldValue ), new Boolean( m_3DEffectEnable ) );
		
		refreshProperties( 13 );
	}

	
	/** 获取图形是否采取三维效果布尔值。 */
	public boolean getGraph3DEffect( )
	{
		return m_3DEffectEnable;
	}

	/** 设置三维效果水平偏移量。 */
	public void setGraph3DHorizontalOffset( int offset )
	{
		// Any int is accepted; the property name starts in lower case, unlike most others, so
		// listeners must match "graph3DHorizontalOffset" exactly.
		int oldValue = getGraph3DHorizontalOffset();
		if ( oldValue == offset )
			return;
		m_3DHorizontalOffset = offset;
		firePropertyChange( "graph3DHorizontalOffset", new Integer( oldValue ), new Integer( m_3DHorizontalOffset ) );
		refreshProperties( 13 );
	}

	
	/** 获取三维效果水平偏移量。 */
	public int getGraph3DHorizontalOffset( )
	{
		return m_3DHorizontalOffset;
	}

	/** 设置三维效果垂直偏移量。 */
	public void setGraph3DVerticalOffset( int offset )
	{
		// Same as the horizontal offset, with the lower-case name "graph3DVerticalOffset".
		int oldValue = getGraph3DVerticalOffset();
		if ( oldValue == offset )
			return;
		m_3DVerticalOffset = offset;
		firePropertyChange( "graph3DVerticalOffset", new Integer( oldValue ), new Integer( m_3DVerticalOffset ) );
		refreshProperties( 13 );
	}

	
	/** 获取三维效果垂直偏移量。 */
	public int getGraph3DVerticalOffset( )
	{
		return m_3DVerticalOffset;
	}

	
	public void setTitleProperties( GraphTitleDetail graphBorderDetail )
	{
	    if ( graphBorderDetail == null )
	        return;

		// There is no equality check, but PropertyChangeSupport drops events whose old and new
		// values are equal, so passing back the object from getTitleProperties, as
		// setDefaultProperties does, fires nothing while refreshProperties still runs.
		GraphTitleDetail oldValue = getTitleProperties();
		m_GraphTitleDetail = graphBorderDetail;
		firePropertyChange( "TitleProperties", 
                            oldValue, m_GraphTitleDetail );
		refreshProperties( 13 );
		
	}

	
	public GraphTitleDetail getTitleProperties()
	{
		return m_GraphTitleDetail;
	}

	
	public void setXAxisProperties( GraphXAxisDetail newXAxisDetail )
	{
	    if ( newXAxisDetail == null )
	        return;

		// Replaces the whole X axis detail object; every X axis delegate setter below then works
		// on the new object, and the same-object case behaves as in setTitleProperties.
		GraphXAxisDetail oldValue = getXAxisProperties();
		m_GraphXAxisDetail = newXAxisDetail;
		firePropertyChange( "XAxisProperties", oldValue, m_GraphXAxisDetail );
		refreshProperties( 13 );
		
	}

	
	public GraphXAxisDetail getXAxisProperties()
	{
		return m_GraphXAxisDetail;
	}

	
	public void setYAxisProperties( GraphYAxisDetail newYAxisDetail )
	{
	    if ( newYAxisDetail == null )
	        return;

		// Replaces the Y axis detail object; getStringFromMacro formats _%DATA_VALUE and
		// _%PERCENT_VALUE through it.
		GraphYAxisDetail oldValue = getYAxisProperties();
		m_GraphYAxisDetail = newYAxisDetail;
		firePropertyChange( "YAxisProperties", oldValue, m_GraphYAxisDetail );
		refreshProperties( 13 );
	}

	
	public GraphYAxisDetail getYAxisProperties()
	{
		return m_GraphYAxisDetail;
	}

	
	public void setZAxisProperties( GraphZAxisDetail newZAxisDetail )
	{
	    if ( newZAxisDetail == null )
	        return;

		GraphZAxisDetail oldValue = getZAxisProperties();
		// Replaces the Z axis detail object, which formats _%ITEM_NAME in getStringFromMacro and
		// supplies item label tooltips.
		m_GraphZAxisDetail = newZAxisDetail;
		firePropertyChange( "ZAxisProperties", oldValue, 
                				m_GraphZAxisDetail );
		refreshProperties( 13 );
		
	}

	
	public GraphZAxisDetail getZAxisProperties()
	{
		return m_GraphZAxisDetail;
	}

	
	public void setGraphAreaBackgroundVisible( boolean visible )
	{
		// This and the other graph area setters below only store, fire and send code 13; their
		// values are also written by getGraphAreaAttributes and writeExternal.
		boolean oldValue = getGraphAreaBackgroundVisible();
		if ( oldValue == visible )
			return;
		m_GraphAreaBackgroundVisible = visible;
		firePropertyChange( "GraphAreaBackgroundVisible", 
				new Boolean( oldValue ), new Boolean( m_GraphAreaBackgroundVisible ) );
		refreshProperties( 13 );
		
	}

	
	public boolean getGraphAreaBackgroundVisible()
	{
		return m_GraphAreaBackgroundVisible;
	}

	public void setGraphAreaBackground( Color newColor )
	{
	    if ( newColor == null )
	        return;

		// Null is ignored and colours compare with equals, so an equal colour fires nothing.
		Color oldColor = getGraphAreaBackground();
		if ( oldColor != null && oldColor.equals( newColor ) )
			return;
		m_GraphAreaBackground = newColor;
		firePropertyChange( "GraphAreaBackground", oldColor, m_GraphAreaBackground );
		refreshProperties( 13 );
	}

	
	public Color getGraphAreaBackground()
	{
		return m_GraphAreaBackground;
	}

	
    public void setGraphAreaGradientVisible( boolean newSate )
    {
        boolean lastSate = getGraphAreaGradientVisible();
        if ( lastSate == newSate )
            return;
        m_GraphAreaGradientVisible = newSate ;
        firePropertyChange( "GraphAreaGradientVisible", new Boolean( lastSate ), new Boolean( m_GraphAreaGradientVisible ) );
        refreshProperties( 13 );
    }

    public boolean getGraphAreaGradientVisible()
    {
        return m_GraphAreaGradientVisible;

    }

    
    public void setGraphAreaGradientColor( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphAreaGradientColor();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphAreaGradientColor = newColor ;
        firePropertyChange( "GraphAreaGradientColor", oldColor, m_GraphAreaGradientColor );
        refreshProperties( 13 );
    }

    public Color getGraphAreaGradientColor()
    {
        return m_GraphAreaGradientColor;
    }

    public void setGraphAreaGradientAngle( int newAngle )
    {
        // Any angle is accepted, with no wrap-around.
        int oldAngle = getGraphAreaGradientAngle();
        if ( oldAngle == newAngle )
            return;
        m_GraphAreaGradientAngle = newAngle ;
        firePropertyChange( "GraphAreaGradientAngle", new Integer( oldAngle ), new Integer( m_GraphAreaGradientAngle ) );
        refreshProperties( 13 );
    }

    public int getGraphAreaGradientAngle()
    {
        return m_GraphAreaGradientAngle;
    }

    public void setGraphAreaGradientExtent( int newExtent )
    {
        // Extents below 2 are dropped; setDefaultProperties stores 200.
        if ( newExtent < 2 )
            return;
        int oldExtent = getGraphAreaGradientExtent();
        if ( oldExtent == newExtent )
            return;
        m_GraphAreaGradientExtent = newExtent ;
        firePropertyChange( "GraphAreaGradientExtent", new Integer( oldExtent ), new Integer( m_GraphAreaGradientExtent ) );
        refreshProperties( 13 );
    }

    public int getGraphAreaGradientExtent()
    {
        return m_GraphAreaGradientExtent;
    }

    public void setGraphAreaGradientMode( int newMode )
    {
        // Negative modes are dropped; 0 and up are accepted.
        if ( newMode < 0 )
            return;
        int oldMode = getGraphAreaGradientMode();
        if ( oldMode == newMode )
            return;
        m_GraphAreaGradientMode = newMode ;
        firePropertyChange( "GraphAreaGradientMode", new Integer( oldMode ), new Integer( m_GraphAreaGradientMode ) );
        refreshProperties( 13 );
    }

    public int getGraphAreaGradientMode()
    {
        return m_GraphAreaGradientMode;
    }

    public void setGraphNotesVisible( boolean newSate )
    {
        // Code 12 (TOOL_TIP_CHANGE). When off, showPopupMenu returns at once and the tooltip
        // handler ignores notes; notes already added are kept.
        boolean lastSate = getGraphNotesVisible();
        if ( lastSate == newSate )
            return;
        m_GraphNotesEnable = newSate ;
        firePropertyChange( "GraphNotesVisible", new Boolean( lastSate ), new Boolean( m_GraphNotesEnable ) );
        refreshProperties( 12 );
    }

    public boolean getGraphNotesVisible()
    {
        return m_GraphNotesEnable;

    }

    public void setGraphNotes( Vector newNotes )
    {
        // Compared by identity, so passing the current Vector after changing it in place fires
        // nothing and does not refresh. A null argument is stored, after which getGraphNotes makes
        // a new empty Vector.
        Vector oldNotes = getGraphNotes();
        if ( oldNotes == newNotes )
            return;
        m_GraphNotes = newNotes;
        firePropertyChange( "GraphNotes", oldNotes, m_GraphNotes );
        refreshProperties( 12 );
    }

    public Vector getGraphNotes()
    {
        // Never returns null: the first call creates and keeps an empty Vector, so callers may add
        // to it directly.
        if ( m_GraphNotes == null )
            m_GraphNotes = new Vector();
        return m_GraphNotes;
    }

    public void setGraphNotesShowInterval( long newInterval )
    {
        // Negative intervals are dropped; the default 0 and this value go to the tooltip when a
        // note replaces the normal tooltip text.
        if ( newInterval < 0 )
            return;
        long oldInterval = getGraphNotesShowInterval();
        if ( oldInterval == newInterval )
            return;
        m_GraphNotesShowInterval = newInterval ;
        firePropertyChange( "GraphNotesShowInterval", new Long( oldInterval ), new Long( m_GraphNotesShowInterval ) );
        refreshProperties( 12 );
    }

    public long getGraphNotesShowInterval()
    {
        return m_GraphNotesShowInterval;
    }

    public void setGraphNotesVisibleInterval( long newInterval )
    {
        if ( newInterval < 0 )
            return;
        // Default 10000; applied to the tooltip only when a note is shown.
        long oldInterval = getGraphNotesVisibleInterval();
        if ( oldInterval == newInterval )
            return;
        m_GraphNotesVisibleInterval = newInterval ;
        firePropertyChange( "GraphNotesVisibleInterval", new Long( oldInterval ), new Long( m_GraphNotesVisibleInterval ) );
        refreshProperties( 12 );
    }

    public long getGraphNotesVisibleInterval()
    {
        return m_GraphNotesVisibleInterval;
    }

    public void setGraphNotesFont( Font newFont )
    {
        if ( newFont == null )
            return;

        // Fonts compare by identity here, as in setFont, while the mouse-over and axis font
        // setters use equals.
        Font oldFont = getGraphNotesFont();
        if ( oldFont == newFont )
            return;
        m_GraphNotesFont = newFont;
        firePropertyChange( "GraphNotesFont", oldFont, m_GraphNotesFont );
        refreshProperties( 12 );
    }

    public Font getGraphNotesFont()
    {
        // Falls back to the component font the first time it finds null, and keeps that font
        // afterwards.
        if ( m_GraphNotesFont == null )
            m_GraphNotesFont = getFont();
        return m_GraphNotesFont;
    }

    public void setGraphNotesBackground( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphNotesBackground();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphNotesBackground = newColor ;
        firePropertyChange( "GraphNotesBackground", oldColor, m_GraphNotesBackground );
        refreshProperties( 12 );
    }

    public Color getGraphNotesBackground()
    {
        return m_GraphNotesBackground;
    }

    public void setGraphNotesForeground( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphNotesForeground();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphNotesForeground = newColor ;
        firePropertyChange( "GraphNotesForeground", oldColor, m_GraphNotesForeground );
        refreshProperties( 12 );
    }

    public Color getGraphNotesForeground()
    {
        return m_GraphNotesForeground;
    }

    public void setGraphNotesBorderStyle( int newStyle )
    {
        // Style codes below -1 are dropped; larger codes pass unchecked and go to
        // ToolTip.setTooltipBorderStyle when a note is shown.
        if ( newStyle < - 1 )
            return;
        int oldStyle = getGraphNotesBorderStyle();
        if ( oldStyle == newStyle )
            return;
        m_GraphNotesBorderStyle = newStyle ;
        firePropertyChange( "GraphNotesBorderStyle", new Integer( oldStyle ), new Integer( m_GraphNotesBorderStyle ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesBorderStyle()
    {
        return m_GraphNotesBorderStyle;
    }

    public void setGraphNotesBorderWidth( int newWidth )
    {
        // Widths outside 0..5 are dropped.
        if ( newWidth < 0 || newWidth > 5 )
            return;
        int oldWidth = getGraphNotesBorderWidth();
        if ( oldWidth == newWidth )
            return;
        m_GraphNotesBorderWidth = newWidth ;
        firePropertyChange( "GraphNotesBorderWidth", new Integer( oldWidth ), new Integer( m_GraphNotesBorderWidth ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesBorderWidth()
    {
        return m_GraphNotesBorderWidth;
    }

    public void setGraphNotesBorderColor( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphNotesBorderColor();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphNotesBorderColor = newColor ;
        firePropertyChange( "GraphNotesBorderColor", oldColor, m_GraphNotesBorderColor );
        refreshProperties( 12 );
    }

    public Color getGraphNotesBorderColor()
    {
        return m_GraphNotesBorderColor;
    }

    public void setGraphNotesShadowStyle( int newStyle )
    {
        // Same bound as the border style: only codes below -1 are refused.
        if ( newStyle < - 1 )
            return;
        int oldStyle = getGraphNotesShadowStyle();
        if ( oldStyle == newStyle )
            return;
        m_GraphNotesShadowStyle = newStyle ;
        firePropertyChange( "GraphNotesShadowStyle", new Integer( oldStyle ), new Integer( m_GraphNotesShadowStyle ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesShadowStyle()
    {
        return m_GraphNotesShadowStyle;
    }

    public void setGraphNotesShadowWidth( int newWidth )
    {
        // Widths outside 0..5 are dropped; the shadow settings reach the tooltip only while a note
        // is displayed.
        if ( newWidth < 0 || newWidth > 5 )
            return;
        int oldWidth = getGraphNotesShadowWidth();
        if ( oldWidth == newWidth )
            return;
        m_GraphNotesShadowWidth = newWidth ;
        firePropertyChange( "GraphNotesShadowWidth", new Integer( oldWidth ), new Integer( m_GraphNotesShadowWidth ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesShadowWidth()
    {
        return m_GraphNotesShadowWidth;
    }

  public void setGraphNotesShadowColor(Color color){
    // Null is refused, so once set the shadow colour cannot be cleared through this setter.
    if(color == null)
      return;
    Color old = getGraphNotesShadowColor();
    if(old != null && old.equals(color))
      return;
    m_GraphNotesShadowColor = color;
    firePropertyChange("GraphNotesShadowColor",old,m_GraphNotesShadowColor);
    refreshProperties(12);
  }

  public Color getGraphNotesShadowColor(){
    return m_GraphNotesShadowColor;
  }

  public void setMouseOverEffectEnable(boolean enable){
    // Code 15 (MOUSE_OVER_CHANGE). With this on, or mouse-over text on and static text off, every
    // mouse move runs a drill-down lookup for hover feedback.
    boolean old = getMouseOverEffectEnable();
    if(old == enable)
      return;
    m_MouseOverEffectEnable = enable;
    firePropertyChange("MouseOverEffectEnable",new Boolean(old),new Boolean(m_MouseOverEffectEnable));
    refreshProperties(15);
  }

  public boolean getMouseOverEffectEnable(){
    return m_MouseOverEffectEnable;
  }

  public void setMouseOverTextEnable(boolean enable){
    // Together with setMouseOverStaticTextEnable it decides whether mouse moves run the hover
    // lookup; the text itself is drawn only by an overriding class.
    boolean old = getMouseOverTextEnable();
    if(old == enable)
      return;
    m_MouseOverTextEnable = enable;
    firePropertyChange("MouseOverTextEnable",new Boolean(old),new Boolean(m_MouseOverTextEnable));
    refreshProperties(15);
  }

  public boolean getMouseOverTextEnable(){
    return m_MouseOverTextEnable;
  }

  public void setMouseOverTextFont(Font font){
    // Null is ignored and fonts compare with equals.
    if(font == null)
      return;
    Font old = getMouseOverTextFont();
    if(old != null && old.equals(font))
      return;
    m_MouseOverTextFont = font;
    firePropertyChange("MouseOverTextFont",old,m_MouseOverTextFont);
    refreshProperties(15);
  }

  public Font getMouseOverTextFont(){
    // Lazily takes the component font when none was set and keeps it.
    if(m_MouseOverTextFont == null)
      m_MouseOverTextFont = getFont();
    return m_MouseOverTextFont;
  }

  public void setMouseOverTextBackgroundVisible(boolean visible){
    boolean old = getMouseOverTextBackgroundVisible();
    if(old == visible)
      return;
    m_MouseOverTextBackgroundVisible = visible;
    firePropertyChange("MouseOverTextBackgroundVisible",new Boolean(old),new Boolean(m_MouseOverTextBackgroundVisible));
    refreshProperties(15);
  }

  public boolean getMouseOverTextBackgroundVisible(){
    return m_MouseOverTextBackgroundVisible;
  }

  public void setMouseOverTextBackground(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextBackground();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextBackground = color;
    firePropertyChange("MouseOverTextBackground",old,m_MouseOverTextBackground);
    refreshProperties(15);
  }

  public Color getMouseOverTextBackground(){
    return m_MouseOverTextBackground;
  }

  public void setMouseOverTextForeground(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextForeground();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextForeground = color;
    firePropertyChange("MouseOverTextForeground",old,m_MouseOverTextForeground);
    refreshProperties(15);
  }

  public Color getMouseOverTextForeground(){
    return m_MouseOverTextForeground;
  }

  public void setMouseOverTextBorderStyle(int style){
    // No range check on the style code, unlike the tooltip border style.
    int old = getMouseOverTextBorderStyle();
    if(old == style)
      return;
    m_MouseOverTextBorderStyle = style;
    firePropertyChange("MouseOverTextBorderStyle",new Integer(old),new Integer(m_MouseOverTextBorderStyle));
    refreshProperties(15);
  }

  public int getMouseOverTextBorderStyle(){
    return m_MouseOverTextBorderStyle;
  }

  public void setMouseOverTextBorderWidth(int borderWidth){
    // Widths outside 0..5 are dropped.
    if (borderWidth < 0 || borderWidth > 5)
         return;
    int old = getMouseOverTextBorderWidth();
    if(borderWidth == old)
      return;
    m_MouseOverTextBorderWidth = borderWidth;
    firePropertyChange("MouseOverTextBorderWidth",new Integer(old),new Integer(m_MouseOverTextBorderWidth));
    refreshProperties(15);
  }

  public int getMouseOverTextBorderWidth(){
    return m_MouseOverTextBorderWidth;
  }

  public void setMouseOverTextBorderColor(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextBorderColor();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextBorderColor = color;
    firePropertyChange("MouseOverTextBorderColor",old,m_MouseOverTextBorderColor);
    refreshProperties(15);
  }

  public Color getMouseOverTextBorderColor(){
    return m_MouseOverTextBorderColor;
  }

  public void setMouseOverTextShadowStyle(int style){
    // No range check, unlike the axis name and title shadow setters, which accept only -1, 11, 12
    // and 13.
    int old = getMouseOverTextShadowStyle();
    if(old == style)
      return;
    m_MouseOverTextShadowStyle = style;
    firePropertyChange("MouseOverTextShadowStyle",new Integer(old),new Integer(m_MouseOverTextShadowStyle));
    refreshProperties(15);
  }

  public int getMouseOverTextShadowStyle(){
    return m_MouseOverTextShadowStyle;
  }

  public void setMouseOverTextShadowWidth(int shadowWidth){
    // Widths outside 0..5 are dropped.
    if (shadowWidth < 0 || shadowWidth > 5)
         return;
    int old = getMouseOverTextShadowWidth();
    if(old == shadowWidth)
      return;
    m_MouseOverTextShadowWidth = shadowWidth;
    firePropertyChange("MouseOverTextShadowWidth",new Integer(old),new Integer(m_MouseOverTextShadowWidth));
    refreshProperties(15);
  }

  public int getMouseOverTextShadowWidth(){
    return m_MouseOverTextShadowWidth;
  }

  public void setMouseOverTextShadowColor(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextShadowColor();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextShadowColor = color;
    firePropertyChange("MouseOverTextShadowColor",old,m_MouseOverTextShadowColor);
    refreshProperties(15);
  }

  public Color getMouseOverTextShadowColor(){
    return m_MouseOverTextShadowColor;
  }

  public void setMouseOverTextAlignment(int align){
    // Any int is stored; setDefaultProperties uses 1, the initializer 8.
    int old = getMouseOverTextAlignment();
    if(align == old)
      return;
    m_MouseOverTextAlign = align;
    firePropertyChange("MouseOverTextAlignment",new Integer(old),new Integer(m_MouseOverTextAlign));
    refreshProperties(15);

  }

  public int getMouseOverTextAlignment(){
    return m_MouseOverTextAlign;
  }

  public void setMouseOverStaticTextEnable(boolean enable){
    // When static text is on, mouse-over text alone no longer makes mouse moves run the hover
    // lookup; only the mouse-over effect flag does.
    boolean old = getMouseOverStaticTextEnable();
    if(old == enable)
      return;
    m_MouseOverStaticTextEnable = enable;
    firePropertyChange("MouseOverStaticTextEnable",new Boolean(old),new Boolean(m_MouseOverStaticTextEnable));
    refreshProperties(15);
  }

  public boolean getMouseOverStaticTextEnable(){
    return m_MouseOverStaticTextEnable;
  }

  public void setMouseOverText(String text){
    // Null is refused; the old value is never null here since the field starts as "" and readUTF
    // never returns null, so equals is safe.
    if(text == null)
      return;
    String old = getMouseOverText();
    if(old.equals(text))
      return;
    m_MouseOverText = text;
    firePropertyChange("MouseOverText",old,m_MouseOverText);
    refreshProperties(15);
  }

  public String getMouseOverText(){
    return m_MouseOverText;
  }

  public void setMouseOverTextMaxLen(int length){
    // Negative lengths are dropped; 0 is accepted.
    if(length < 0)
      return;
    int old = getMouseOverTextMaxLen();
    if(old == length)
      return;
    m_MouseOverTextMaxLen = length;
    firePropertyChange("MouseOverTextMaxLen",new Integer(old),new Integer(m_MouseOverTextMaxLen));
    refreshProperties(15);
  }

  public int getMouseOverTextMaxLen(){
    return m_MouseOverTextMaxLen;
  }

  public void setTooltipVisible(boolean visible){
    // Code 12. When on, moves over the graph set tooltip text and style; when off and no notes
    // exist, the mouse-motion handler leaves the tooltip alone.
    boolean old = getTooltipVisible();
    if(old == visible)
      return;
    m_TooltipEnable = visible;
    firePropertyChange("TooltipVisible",new Boolean(old),new Boolean(m_TooltipEnable));
    refreshProperties(12);
  }

  public boolean getTooltipVisible(){
    return m_TooltipEnable;
  }

  public void setDefaultTooltipText(String text){
    // Used when the pointer is over no drillable item and tooltips are on.
    if(text == null)
      return;
    String old = getDefaultTooltipText();
    if(old != null && old.equals(text))
      return;
    m_DefaultTooltipText = text;
    firePropertyChange("DefaultTooltipText",old,m_DefaultTooltipText);
    refreshProperties(12);
  }

  public String getDefaultTooltipText(){
    return m_DefaultTooltipText;
  }

  public void setTooltipShowInterval(long interval){
    // Negative values are dropped, so -1 stays until a real interval is set.
    if(interval < 0)
      return;
    long old = getTooltipShowInterval();
    if(old == interval)
      return;
    m_TooltipShowInterval = interval;
    firePropertyChange("TooltipShowInterval",new Long(old),new Long(m_TooltipShowInterval));
    refreshProperties(12);
  }

  public long getTooltipShowInterval(){
    return m_TooltipShowInterval;
  }

  public void setTooltipVisibleInterval(long interval){
    if(interval < 0)
      return;
    long old = getTooltipVisibleInterval();
    if(old == interval)
      return;
    m_TooltipVisibleInterval = interval;
    firePropertyChange("TooltipVisibleInterval",new Long(old),new Long(m_TooltipVisibleInterval));
    refreshProperties(12);
  }

  public long getTooltipVisibleInterval(){
    return m_TooltipVisibleInterval;
  }

  public void setTooltipFont(Font font){
    // Fonts compare by identity, so an equal but distinct Font still fires.
    if(font == null)
      return;
    Font old = getTooltipFont();
    if(old == font)
      return;
    m_TooltipFont = font;
    firePropertyChange("TooltipFont",old,m_TooltipFont);
    refreshProperties(12);
  }

  public Font getTooltipFont(){
    // Lazily takes the component font the first time, so the tooltip font follows the component
    // font only until then.
    if(m_TooltipFont == null)
      m_TooltipFont = getFont();
    return m_TooltipFont;
  }

  public void setTooltipBackground(Color color){
    if(color == null)
      return;
    Color old = getTooltipBackground();
    if(old != null && old.equals(color))
      return;
    m_TooltipBackground = color;
    firePropertyChange("TooltipBackground",old,m_TooltipBackground);
    refreshProperties(12);
  }

  public Color getTooltipBackground(){
    return m_TooltipBackground;
  }

  public void setTooltipForeground(Color color){
    if(color == null)
      return;
    Color old = getTooltipForeground();
    if(old != null && old.equals(color))
      return;
    m_TooltipForeground = color;
    firePropertyChange("TooltipForeground",old,m_TooltipForeground);
    refreshProperties(12);
  }

  public Color getTooltipForeground(){
    return m_TooltipForeground;
  }

  public void setTooltipBorderStyle(int style){
    // Codes below -1 are dropped; others are stored.
    if(style < -1)
      return;
    int old = getTooltipBorderStyle();
    if(old == style)
      return;
    m_TooltipBorderStyle = style;
    firePropertyChange("TooltipBorderStyle",new Integer(old),new Integer(m_TooltipBorderStyle));
    refreshProperties(12);
  }

  public int getTooltipBorderStyle(){
    return m_TooltipBorderStyle;
  }

  public void setTooltipBorderWidth(int borderWidth){
    // Widths outside 0..5 are dropped.
    if (borderWidth < 0 || borderWidth > 5)
         return;
    int old = getTooltipBorderWidth();
    if(borderWidth == old)
      return;
    m_TooltipBorderWidth = borderWidth;
    firePropertyChange("TooltipBorderWidth",new Integer(old),new Integer(m_TooltipBorderWidth));
    refreshProperties(12);
  }

  public int getTooltipBorderWidth(){
    return m_TooltipBorderWidth;
  }

  public void setTooltipBorderColor(Color color){
    if(color == null)
      return;
    Color old = getTooltipBorderColor();
    if(old != null && old.equals(color))
      return;
    m_TooltipBorderColor = color;
    firePropertyChange("TooltipBorderColor",old,m_TooltipBorderColor);
    refreshProperties(12);
  }

  public Color getTooltipBorderColor(){
    return m_TooltipBorderColor;
  }

  // Computation types: 0 first value, 1 sum, 2/3 count, 4/5 average, 6 max, 7 min
  protected void addValues(Vector values,Vector result){
    // Reduces one column of values to one Double appended to result, per m_ComputationType.
    // Example with division 1 and values ["10", 20, null, "x"]: sum is 10 + 20 + 0 + 0 = 30, count
    // is 3 (null is skipped but the unparsable "x" counts as 0), average 10, maximum 20, minimum 0
    // because the null slot contributes 0.
    double fv = 0.0;
    double ft = 0.0;
    double ftn = 0.0;
    double fmax = 0.0;
    double fmin = 0.0;
    if(values != null){
      Object o = null;
      for(int j = 0; j < values.size(); j++){
        // Reset for each element, so a null element takes part in sum, maximum and minimum as 0
        // but is not counted.
        fv = 0;
        o = values.elementAt(j);
        if(o != null){
          double temp = 0.0;
          // Numbers are used directly; anything else is parsed from its trimmed text, and text
          // that is not a number counts as 0.
          if(o instanceof Number)
            temp = ((Number)o).doubleValue();
          else{
            try{
              temp = Double.valueOf(o.toString().trim()).doubleValue();
            }catch(Exception ex){
              temp = 0.0;
            }
          }

          // Each value is scaled by the Y axis division value through divide, which also rounds,
          // so 7 divided by 3 becomes 2.3333333.
          fv = divide(temp,m_YAxisDivisionValue);

          ftn += 1;
        }
        ft = ft + fv;
        // The first element seeds both extremes, so for [-5, -2] the maximum is -2 rather than the
        // starting 0.0.
        fmax = (j == 0) ? fv : Math.max(fv,fmax);
        fmin = (j == 0) ? fv : Math.min(fv,fmin);
        // Type 0 stops after the first element, so only values[0] counts.
        if(m_ComputationType == 0)
          break;
      }
    }
    // Exactly one element is appended for types 0..7, because type 0 matches none of the else-if
    // branches below. Any other type appends nothing. An empty or null list gives 0 for sum and
    // count, and divide(0, 0) for the average, which is NaN, fails the size test, and
    // Math.round(NaN) gives 0.
    if(m_ComputationType == 0)
      result.addElement(new Double(fv));
    if(m_ComputationType == 1)
      result.addElement(new Double(ft));
    else if((m_ComputationType == 2)||(m_ComputationType == 3))
      result.addElement(new Double(ftn));
    else if((m_ComputationType == 4)||(m_ComputationType == 5))
      result.addElement(new Double(divide(ft,ftn)));
    else if(m_ComputationType == 6)
      result.addElement(new Double(fmax));
    else if(m_ComputationType == 7)
      result.addElement(new Double(fmin));
  }

  // Rounds to 7 decimals for small results, to a whole number otherwise
  public static double divide(double dividend,double divisor){
    // Divides, then rounds: results up to 10000 in magnitude keep 7 decimals, larger ones become
    // whole numbers. Example: 10/3 gives 3.3333333, while 50000/3 = 16666.67 gives 16667.
    // Math.round rounds halves up, so -2.5 becomes -2.
    double i = 1e7;
    double j = 1e4;
    double result = dividend/divisor;
    if(Math.abs(result) <= j)
      return Math.round(result * i)/i;
    else
      return Math.round(result);
  }

  /**
   * Returns false and builds nothing; the type, computation and division setters call it after
   * raising m_bPopulate.
   */
  public boolean populateGraph(){
    return false;
  }

  /**
   * Empty here, so the many setters that pass a change code only fire their property event unless
   * this is overridden.
   */
  protected void refreshProperties(int type){
  }

  /**
   * Empty here; processComponentEvent calls it on every resize.
   */
  public void reDraw(){
  }

  /**
   * Returning null makes setZoom return before doing anything and getFixedArea return the stored
   * offsets.
   */
  public Polygon getGraphAreaPolygon(){
    return null;
  }

  /**
   * Antialiasing is switched on for the whole paint, including paintComponent, the border and
   * children, then the previous hint is put back so the caller's Graphics is left as it was.
   * Non-2D Graphics are painted unchanged.
   */
  public void paint(Graphics g) {
    Object antialiasing = null;
    if(g instanceof Graphics2D){
      antialiasing = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    }
    super.paint(g);
    if(g instanceof Graphics2D)
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,antialiasing);
  }

	
	public void paintComponent(Graphics g) {
		
		try 
		{	
			// Null when the panel shows no area, in which case nothing is painted at all.
			Rectangle visibleRect = getVisibleGraphRect();

    		if (visibleRect == null) 
    			return;
    		
    		if (m_reDraw) {
    		
    		// setClip replaces the clip Swing passed in, and clipRect with the same rectangle
    		// keeps it, so after a reDraw request the whole visible graph area is repainted once;
    		// the flag is then cleared.
    		g.setClip(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);
    		g.clipRect(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);
    		
    		m_reDraw = false;
    		
    		}

    		// super.paintComponent is not called; this fill or gradient is what clears the
    		// background. Order matters: background, then image, then border, then the watermark
    		// on top.
    		drawGradient(g, visibleRect);
    		if (m_isBgImageVisible && (m_bgImage != null)) {
    			drawBackgroundImage(g);
    		}
    		// Drawn from 0,0 with the visible width and height, not from the inset position.
    		drawGraphBorder(g, 0, 0, visibleRect.width, visibleRect.height);

    		if (!this.bValidKey)
    		{
    			// The watermark is drawn on every paint while no valid key has been set.
    			print(g, visibleRect);
    		}
    		
		}
		catch (Exception ge )
		{
			// Any exception ends this paint pass without reaching Swing's paint loop.
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
    }

    
    /**
     * Draws three fixed lines of large bold outline text centred in the visible area inside a
     * 50-pixel margin. Example: a 600 by 400 area gives a 500 by 300 text box. Each line is
     * measured first to centre the block vertically, then drawn line by line.
     */
    private void print(Graphics g, Rectangle visibleRect) {
    
    	if (this.bValidKey) return;
    	
		int x = 50;
		int y = 50;
		int width = visibleRect.width;
		int height = visibleRect.height;		
		int imageWidth = width-visibleRect.x-0-x*2;
		int imageHeight = height-visibleRect.y-0-y*2;

		BufferedImage bufImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);		
		Graphics2D ig2 = bufImage.createGraphics(); // Create graphics context for image.
		// Draw directly when the target is a Graphics2D
		if (g instanceof Graphics2D) {
			// With a Graphics2D the outlines are drawn straight onto the panel and offset by the
			// 50-pixel margin in code; otherwise they go into the buffer image, which is then
			// drawn at 50,50.
			ig2 = (Graphics2D) g;
		}
		FontRenderContext frc = ig2.getFontRenderContext();
		Font font = new Font("sansserif", Font.BOLD, 48);
		String[] text = new String[3];
		text[0] = "SampleCo";
		text[1] = "Charts";
		text[2] = "Evaluation";
		double max_width = 0;
		double height1 = 0;
		double width1 = 0;
		double height2 = 0;
		double[] spacings = new double[text.length];
		Shape outline = null;
		AffineTransform rotate = new AffineTransform();
		
		for (int i = 0; i < text.length; i++) {
			TextLayout tl = new TextLayout(text[i], font, frc);
			outline = tl.getOutline(rotate);
			width1 = outline.getBounds().getWidth();
			height1 = outline.getBounds().getHeight();

			// Gap after each line is twice the font leading, at least 10 pixels.
			spacings[i] = tl.getLeading() * 2;
			if (spacings[i] < 10) {
				spacings[i] = 10;
			}
			max_width = Math.max(max_width, width1);
			
			// The last line adds no gap, so the block height is the sum of the line heights plus
			// the gaps between them.
			if (i == text.length -1) {
				height2 += height1;
			} else {
				height2 += height1 + spacings[i];
			}
		}

		// Vertical start of the block, e.g. a 300-pixel box and a 180-pixel block give 60, plus 50
		// when drawing directly.
		double textY = (imageHeight - height2) / 2;
		if (g instanceof Graphics2D) {
			textY += 50;
		}
		
		for (int i = 0; i < text.length; i++) {
			TextLayout tl = new TextLayout(text[i], font, frc);
			outline = tl.getOutline(rotate);
			width1 = outline.getBounds().getWidth();
			height1 = outline.getBounds().getHeight();

			double translateX = outline.getBounds().getX();
			double translateY = outline.getBounds().getY();

			double textX = (imageWidth - width1) / 2;
			if (g instanceof Graphics2D) {
				textX += 50;
			}
			// Moves the outline so its bounding box's top-left lands at textX,textY, whatever
			// offset the glyph outline had from the baseline.
			rotate = AffineTransform.getTranslateInstance(-translateX + textX, -translateY + textY);
			
			outline = rotate.createTransformedShape(outline);

			// Advances to the next line by its own height plus its gap.
			textY += height1 + spacings[i];
			
			int r = getBackground().getRed();
			int gr = getBackground().getGreen();
			int b = getBackground().getBlue();

			// XOR against white unless the background is a mid grey
			if (!(r > 100 && r < 150 && gr > 100 && gr < 150 && b > 100 && b < 150)) {
				g.setXORMode(Color.white);
			}

			g.setColor(Color.black);
			ig2.draw(outline);
		}
		
		if (!(g instanceof Graphics2D)) {
			ig2.dispose();
			g.drawImage(bufImage, x, y, null);
		}
		
		// Returns g to normal paint mode so later drawing on the same Graphics is not XORed.
		g.setPaintMode();
	}

    
    /**
     * Draws m_bgImage over the whole component size, not the visible rectangle, in the layout
     * chosen by m_BgImageDisplay, using the mirrored copy when a flip type is set; nothing is
     * drawn without an image or a valid key.
     */
    public void drawBackgroundImage(Graphics displayGraphics) {
        if (m_bgImage == null) {
            return;
        }
    	if (!this.bValidKey)
    	{
    		return;
    	}
        boolean flip = false;
        if (m_BgImageFlipType != -1) {
        	flip = true;
        }
        // The mirrored copy is built on every call, even when it is not used.
        Image i = getFlipedImage(m_bgImage);
        Graphics2D g = (Graphics2D) displayGraphics;
        // Saved and restored at the end so the caller's Graphics keeps its transform.
        AffineTransform defTransform = g.getTransform();
		Dimension d = getSize();

		int clipHeight = d.height;
		int clipWidth = d.width;
        
        int imgHeight = m_bgImage.getHeight(null);
        int imgWidth = m_bgImage.getWidth(null);
        int imgX = 0;
        int imgY = 0;
        
        switch (m_BgImageDisplay) {
        case 0: // stretch
        	// Stretch scales each axis separately, e.g. a 200 by 100 image on a 400 by 300 panel
        	// gets 2.0 and 3.0, so the aspect ratio is not kept.
        	double scaleX = (double)clipWidth / (double)imgWidth;
            double scaleY = (double)clipHeight / (double)imgHeight;
        	AffineTransform at = AffineTransform.getScaleInstance(scaleX, scaleY);
        	if (!flip) {
                g.drawImage(m_bgImage, at, this);
        	} else { 
        		g.drawImage(i, at, this);
        	}
            break;
        case 1: // tile
        	int tileWidth = imgWidth;
            int tileHeight = imgHeight;
            // Tiles start at 0,0 and continue while the tile origin is at most the panel size,
            // e.g. a 200 by 100 image on 400 by 300 draws columns at 0, 200, 400 and rows at 0,
            // 100, 200, 300, covering the edge.
            for (int tileY = 0; tileY <= clipHeight; tileY += tileHeight) {
                for (int tileX = 0; tileX <= clipWidth; tileX += tileWidth) {
                    AffineTransform at1 = new AffineTransform(1, 0, 0, 1, tileX, tileY);
                    if (!flip) {
                    	g.drawImage(m_bgImage, at1, this);
                    } else {
                    	g.drawImage(i, at1, this);
                    }
                }
            }
            break;
        case 2: // center
        	// Center clamps to 0 so an oversized image stays anchored at the top-left.
        	imgX = (int)((clipWidth - imgWidth) / 2);
            // Example: a 100 by 50 image on 400 by 300 goes to 150,125; a 500-wide image would
            // start at -50 and is clamped to 0.
            imgY = (int)((clipHeight - imgHeight) / 2);
            if (imgY < 0) {
                imgY = 0;
            }
            if (imgX < 0) {
                imgX = 0;
            }
            AffineTransform at1 = new AffineTransform(1, 0, 0, 1, imgX, imgY);
            g.drawImage(flip ? i : m_bgImage, at1, this);
            break;
        default:
            break;
        }

        g.setTransform(defTransform);
    }

    
    /**
     * Copies the image into an RGB buffer, which drops any transparency, then mirrors it with a
     * nearest-neighbour transform. For a flip, scale(-1, 1) after translate(-w, 0) maps x to w -
     * x, so column 0 lands at the right edge. Any other flip type returns the unmirrored copy.
     */
    public Image getFlipedImage(Image image) {
        int h = image.getHeight(null);
        int w = image.getWidth(null);
        BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = bufferedImage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        AffineTransformOp opr = null;
        AffineTransform at = null;
        switch (m_BgImageFlipType) {
        case 0: // mirror left to right
            at = AffineTransform.getScaleInstance(-1, 1);
            at.translate(-w, 0);
            opr = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            bufferedImage = opr.filter(bufferedImage, null);
            break;
        case 1: // mirror top to bottom
            at = AffineTransform.getScaleInstance(1, -1);
            at.translate(0, -h);
            opr = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            bufferedImage = opr.filter(bufferedImage, null);
            break;
        case 2: // mirror both ways
            at = AffineTransform.getScaleInstance(-1, -1);
            at.translate(-w, -h);
            opr = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            bufferedImage = opr.filter(bufferedImage, null);
            break;
        default:
            break;
        }
        return bufferedImage;
    }

	/**
	 * Only a visible popup menu is repainted; no other children are touched.
	 */
	public void repaintChildren() {

		if (m_PopupMenu != null && m_PopupMenu.isVisible())
			m_PopupMenu.repaint();
	}

    /*
     * 	Sets the Graphics to draw in; while it is not null,
     * getGraphics() returns it.
     */
    public void setGraphics(Graphics graphics2D) {
   		// Pass null to go back to the component's own Graphics; while set, the mouse-motion
   		// handler draws on this Graphics and does not dispose it.
   		m_Graphics = graphics2D;
   	}

    /*
     * 	Returns the Graphics set with setGraphics() if it is not null,
     * otherwise the default Graphics from super.getGraphics().
     */
    public Graphics getGraphics() {
    	// Callers that dispose the result should compare it with m_Graphics first, as
    	// processMouseMotionEvent does.
    	Graphics graphic;
    	
    	if (m_Graphics == null)
    		graphic = super.getGraphics();
    	else
    		graphic = m_Graphics;
    	
    	return graphic;
    	
    }

    
	/**
	 * Sets whether the graph is fitted to its size.
	 * 
	 * @param bFitToSize true to fit the graph to its size
	 * 
	 */
	public void setGraphFitToSize(boolean bFitToSize)
	{
		// No event is fired and nothing is repainted.
		m_bFitToSize = bFitToSize;
	}

	/**
	 * Returns whether the graph is fitted to its size.
	 * 
	 * @return boolean the fit to size flag
	 * 
	 */
	public boolean isGraphFitToSize()
	{
		return m_bFitToSize;
	}

	public void drawGradient(Graphics g, Rectangle visibleRect) {
		
		// The gradient runs from the panel background to the gradient colour over the visible
		// rectangle, with the extent, angle and mode passed to GradientPainter.
		if (getGradientVisible()) {
			GradientPainter gradientPainter = new GradientPainter(getBackground(), getGradientColor());
			gradientPainter.paintPolygon(g, visibleRect, null, getGradientExtent(), getGradientAngle(), getGradientMode());
		}
		else {
			// The plain fill starts at 0,0 with the rectangle's width and height, so with 5-pixel
			// insets on a 500 by 300 area it covers 0..490 by 0..290.
			g.setColor(getBackground());
			g.fillRect(0, 0, visibleRect.width, visibleRect.height);
		}
	}

	
	public void drawGraphBorder(Graphics g, int iXCoord, int iYCoord, int iWidth, int iHeight) {
		
		// -1 means no border
		if (m_GraphBorderStyle == -1) return;
		
		// A new GraphicsEx wraps the Graphics for each border drawn, and the field keeps the
		// latest one.
		m_GraphicsEx = new GraphicsEx(g);
		m_GraphicsEx.draw3DRectWithShadow(iXCoord, iYCoord, iWidth, iHeight, getGraphBorderStyle(), 
				getGraphBorderWidth(), getGraphBorderColor(), -1, 1, null);	
	}

	
	protected Rectangle getVisibleGraphRect()
	{
		// getVisibleRect gives the visible part in component coordinates; a zero or negative width
		// or height returns null.
		Rectangle visibleRectangle = getVisibleRect();
		if (visibleRectangle.width <= 0 || visibleRectangle.height <= 0)
			return null;

		// The origin is reset to 0,0 and then moved in by the insets, e.g. a visible (120, 80,
		// 500, 300) with insets of 5 gives (5, 5, 490, 290).
		visibleRectangle.y = visibleRectangle.x = 0;
		Insets insets = getInsets();
		visibleRectangle.x += insets.left;
		visibleRectangle.y += insets.top;
		visibleRectangle.width -=  insets.left + insets.right;
		visibleRectangle.height -= insets.top + insets.bottom;

		return visibleRectangle;
	}

	
	/**
	 * Add a note to a graph item.
	 * <p>
	 * If another note already exists for the graph item, the existing note will be replaced.  
	 * 
	 * @param detail The DrillDownDetail object for the graph item to annotate
	 * @param sNote User-defined note
	 *  
	*/
	public void addGraphNote(DrillDownDetail detail, String sNote) {
		// Null details, null notes and empty notes are ignored.
		if (detail == null || sNote == null || sNote.equals("")) return;
		int index = -1;
		boolean bHadNoNotes = false;
		// With no notes yet, a new list is made and the search is skipped, so the note is
		// appended.
		if (m_GraphNotes == null || m_GraphNotes.size() <= 0) {
			bHadNoNotes = true;
			m_GraphNotes = new Vector();
		} else {
			index = getGraphNoteIndex(detail);
		}
		// The four-element layout here must match what getGraphNoteIndex and getGraphNote read.
		Vector vNote = new Vector();
		vNote.add(detail.getDrilledSeriesName());
		vNote.add(detail.getDrilledItemName());
		vNote.add(new Double(detail.getDataValue()));
		vNote.add(sNote);
		// An existing note for the same series, item and value is replaced in place; otherwise the
		// note is appended.
		if (index > -1 && index < m_GraphNotes.size()) { 
			m_GraphNotes.setElementAt(vNote, index);
		} else {
			m_GraphNotes.add(vNote);
		}
		// The old value is null, so this event always reaches listeners, even when a note is
		// replaced.
		firePropertyChange("GraphNote", null, vNote);
		// refreshProperties runs only for the first note; later notes are announced only by the
		// event.
		if (bHadNoNotes) {
			refreshProperties(12);
		}
	}

	
	public int getGraphNoteIndex(DrillDownDetail detail) {
		// Returns the index of the first note whose series and item equal the detail's, with two
		// nulls counting as equal, and whose value is exactly equal. Example: a note for value
		// 12.5 is found only while the detail reports exactly 12.5. Entries shorter than four
		// elements are skipped; -1 means no match or no detail.
		if (m_GraphNotes != null && m_GraphNotes.size() > 0 && detail != null) {
			Object oSeries = detail.getDrilledSeriesName();
			Object oItem = detail.getDrilledItemName();
			double dValue = detail.getDataValue();
			for (int i = 0; i < m_GraphNotes.size(); i++) {
				Vector v = (Vector) m_GraphNotes.elementAt(i);
				if (v != null && v.size() >= 4) {
					Object oNoteSeries = v.elementAt(0);
					Object oNoteItem = v.elementAt(1);
					// The value slot must hold a Double, as addGraphNote stores; another type
					// there throws ClassCastException.
					double dNoteValue = ((Double) v.elementAt(2)).doubleValue();
					if (
							((oSeries == null && oNoteSeries == null) || ((oSeries != null && oNoteSeries != null) && oSeries.equals(oNoteSeries))) && 
							((oItem == null && oNoteItem == null) || ((oItem != null && oNoteItem != null) && oItem.equals(oNoteItem))) && 
							(dValue == dNoteValue)
					   )
					{
						return i;
					}
				}
			}
		}
		return -1;
	}

	
	/**
	 * Returns the note for the specified graph item.
	 * <p>
	 * Null is returned if no note exists for the specified data.
	 * 
	 * @param detail The DrillDownDetail object for the graph item
	 * @return Note.  A null String is returned if no note exists.
	 */
	public String getGraphNote(DrillDownDetail detail) {
		// Returns the note text as its toString, or null when getGraphNoteIndex finds no match.
		String result = null;
		int index = getGraphNoteIndex(detail);
		if (index != -1) {
			result = ((Vector) m_GraphNotes.elementAt(index)).elementAt(3).toString();
		}
		return result;
	}

	
	/**
	 * Removes a note for the specified graph item.
	 * <p>
	 * If no note currently exists for the specified item, this method executes 
	 * without any effect.
	 * 
	 * @param detail The DrillDownDetail object for the graph item
	 */
	public void removeGraphNote(DrillDownDetail detail) {
		// Removes the first matching note only and fires an event with the removed entry as the
		// old value; refreshProperties is not called.
		if (m_GraphNotes == null || m_GraphNotes.size() <= 0) return;
		int index = getGraphNoteIndex(detail);
		if (index != -1) {
			firePropertyChange("removeGraphNote", (Vector) m_GraphNotes.remove(index), null);
		}
	}	

	public void showPopupMenu(DrillDownDetail detail, int iX, int iY) {
		// With notes hidden no menu appears. The menu is created once and reused for later calls.
		if (!getGraphNotesVisible()) return;
		if (m_PopupMenu == null) {
			m_PopupMenu = new GraphPopupMenu(this);
		}
		m_PopupMenu.show(detail, iX, iY);
	}

	public ZoomFactor updateZoomStepStack(
			ZoomFactor curZoomLevel,
			ZoomFactor newZoomLevel,
			boolean zoomIn
	)
	{
		// On zoom in, pushes the current level, then, once the stack holds more than one entry,
		// removes from top to bottom every entry that isGreaterThen or isEquals reports as not
		// below the new level, the just-pushed one included; it returns the current level. On zoom
		// out it pops and returns the last kept level, or null when none remains.
		ZoomFactor result = null;
		int size;
		ZoomFactor factor;

		if (m_ZoomStepStack == null)
			m_ZoomStepStack = new Stack();

		if (zoomIn)
		{
			m_ZoomStepStack.push(curZoomLevel);
			size = m_ZoomStepStack.size();
			if (size > 1)
			{
				for (int iIdx = size-1;iIdx >= 0;iIdx--)
				{
					factor = (ZoomFactor) m_ZoomStepStack.elementAt(iIdx);
					if (
							factor.isGreaterThen(newZoomLevel) ||
							factor.isEquals(newZoomLevel)
					)
						m_ZoomStepStack.removeElementAt(iIdx);
				}
			}
			result = curZoomLevel;
		}
		else
		{
			if (m_ZoomStepStack.size() > 0)
				result = (ZoomFactor) m_ZoomStepStack.pop();
		}
		return result;
	}

	public void clearZoomStepStack()
	{
		// Safe to call before any zoom; the stack is created lazily.
		if (m_ZoomStepStack == null)
			return;
		
		m_ZoomStepStack.clear();
	}

	
	public int getZoomInCount()
	{
		// The number of zoom-out steps still available.
		if (m_ZoomStepStack == null)
			return 0;
		
		return m_ZoomStepStack.size();
	}

	/**
	 * Return the scroll pane that contains the graph.
	 * The result is cached after the first lookup.
	 * 
	 * @return JScrollPane the scrollpane that contain the graph, or null
	 *  if the graph is not inside a scroll pane.
	 * 
	 */
	public JScrollPane getScrollPane()
	{
		// Once found, the scroll pane is kept and returned without a new search. A null result is
		// not kept, so the walk up the parents repeats until a scroll pane ancestor exists.
		if (m_Parent != null)
			return m_Parent;

		Component ancestor = this;
		
		while ((ancestor = ancestor.getParent()) != null)
		{
			if (ancestor instanceof JScrollPane)
			{
				m_Parent = (JScrollPane) ancestor;
				break;
			}
		}
		
		return m_Parent;
	}

	/**
	 * Rebuild graph and it's scroll pane container
	 * 
	 */
	public void validateGraph()
	{
		// The scroll pane is invalidated before the panel validates and validated after, so it
		// lays out again around the panel's new preferred size.
		JScrollPane scrollpane = getScrollPane();
		if (scrollpane != null)
			scrollpane.invalidate();

		invalidate();
		validate();
		repaint();
		
		if (scrollpane != null)
			scrollpane.validate();
	}

	/**
	 * Zoom the graph to display the specified area.
	 * <p>
	 * The area is specified by a Rectangle object
	 * <p>
	 * To return to the previous zoom factor, pass false for bZoomIn.
	 * 
	 * @param nZoomFactor the zoom factor applied 
	 * @param objRectToZoom the rectangle to zoom to, or null to zoom at the center of the visible area
	 * @param bZoomIn true to zoom in, false to zoom out to the previous zoom factor
	 * 
	 */
	public void setZoom(
			ZoomFactor nZoomFactor,
			Rectangle objRectToZoom,
			boolean bZoomIn
	)
	{
		// Asking again for the current factor does nothing; these early returns happen before the
		// wait cursor is set.
		if (nZoomFactor != null && nZoomFactor.isEquals(getCurZoomFactor()))
			return;

		Polygon areaPolygon = getGraphAreaPolygon();

		// Graph area polygon null means no zoom at all, which is always the case in this class.
		if (areaPolygon == null) return; // No viewport / Grapharea, no zoom.
        
		try
		{
			// The wait cursor is put back to default in the finally block, including on the early
			// returns inside the try.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

    		Dimension graphSize = getSize();

			// Polygon point 0 is taken as the top-left and point 2 as the bottom-right of the
			// plot, e.g. on an 800 by 600 panel points (60, 40) and (760, 560) give left 60, top
			// 40, right 40, bottom 40.
			m_iTopOffset = areaPolygon.ypoints[0];
			m_iLeftOffset = areaPolygon.xpoints[0];
			m_iBottomOffset = graphSize.height - areaPolygon.ypoints[2];
			m_iRightOffset = graphSize.width - areaPolygon.xpoints[2];

			float zoomX=0f, zoomY=0f;
			
			Rectangle visibleRectangle = getVisibleRect();

			if (bZoomIn)
			{
				if (nZoomFactor != null)
				{
					// checkZoomFactor may lower the passed factor to the maximum in place before
					// it is used.
					if (checkZoomFactor(nZoomFactor)) // Zoom allowed
					{
						ZoomFactor realLastZoom = getCurZoomFactor();
						if (nZoomFactor.isEquals(realLastZoom))
							return; // No change
                            
						m_CurZoomFactor = nZoomFactor;

						// Ratio of new to old factor, e.g. going from 2.0 to 4.0 gives zoomX 2.0.
						zoomX = (m_CurZoomFactor.getWidthZoomFactor()/realLastZoom.getWidthZoomFactor());
						zoomY = (m_CurZoomFactor.getHeightZoomFactor()/realLastZoom.getHeightZoomFactor());

						if (objRectToZoom == null)
						{
							// Zooming at the center of the screen.
							objRectToZoom = new Rectangle(
								visibleRectangle.x, 
								visibleRectangle.y, 
								visibleRectangle.width, 
								visibleRectangle.height
							);
							// With no rectangle given, the zoom centres on the visible area: for a
							// 400-wide view at x 100 and zoomX 2, x becomes 100 + 200 - 100 = 200,
							// the left edge of the middle half.
							objRectToZoom.x = (int) (objRectToZoom.x + ((float) objRectToZoom.width/(float)2.0) - (objRectToZoom.width/(float)(2.0 * zoomX)));
							objRectToZoom.y = (int) (objRectToZoom.y + ((float) objRectToZoom.height/(float)2.0) - (objRectToZoom.height/(float)(2.0 * zoomY)));
						}
                        
						// New view origin: the rectangle origin scaled, minus the part of the
						// fixed margin that would otherwise grow, e.g. x 200, zoomX 2 and left 60
						// give 400 - 60 = 340.
						visibleRectangle.x = (int)((objRectToZoom.x * zoomX) - (m_iLeftOffset * (zoomX - 1.0)));
						visibleRectangle.y = (int)((objRectToZoom.y * zoomY) - (m_iTopOffset * (zoomY - 1.0)));

						// The view is then shifted left by a quarter of the visible width, e.g.
						// 340 - 400/4 = 240.
						visibleRectangle.x = (int)(visibleRectangle.x - visibleRectangle.width/(float)4.0);
						// Records the previous factor so a later zoom out can return to it.
						updateZoomStepStack(realLastZoom, m_CurZoomFactor, bZoomIn);

						// Report a zoom out when the new factor is smaller than the previous one
						bZoomIn = !(realLastZoom.isGreaterThen(m_CurZoomFactor));
					}
					else
					{
						return; // Can't do more zoom
					}
				}
				else return; // No zoom factor given
			}
			else // Zoom out
			{
				// Zoom out ignores nZoomFactor and returns to the factor popped from the history;
				// with an empty history nothing changes.
				ZoomFactor realLastZoom = getCurZoomFactor();
				ZoomFactor lastZoomtoUse = updateZoomStepStack(null, null, bZoomIn);
				if (lastZoomtoUse == null) return;
                    
				m_CurZoomFactor = lastZoomtoUse;
				zoomX = (m_CurZoomFactor.getWidthZoomFactor()/realLastZoom.getWidthZoomFactor());
				zoomY = (m_CurZoomFactor.getHeightZoomFactor()/realLastZoom.getHeightZoomFactor());

				if (objRectToZoom == null)
				{
					// Zooming at the center of the screen.
					objRectToZoom = new Rectangle(
						visibleRectangle.x, 
						visibleRectangle.y, 
						visibleRectangle.width, 
						visibleRectangle.height
					);
					objRectToZoom.x = (int) (objRectToZoom.x + ((float) objRectToZoom.width/(float)2.0) - (objRectToZoom.width/(float)(2.0 * zoomX)));
					objRectToZoom.y = (int) (objRectToZoom.y + ((float) objRectToZoom.height/(float)2.0) - (objRectToZoom.height/(float)(2.0 * zoomY)));
				}
	            
				// Same origin formula as zoom in, without the quarter-width shift.
				visibleRectangle.x = (int)((objRectToZoom.x * zoomX) - (m_iLeftOffset * (zoomX - 1.0)));
				visibleRectangle.y = (int)((objRectToZoom.y * zoomY) - (m_iTopOffset * (zoomY - 1.0)));
			}
    		
			// The graph is revalidated before the viewport is moved, so the view position applies
			// to the resized graph. This also fills m_Parent through getScrollPane(); without a
			// scroll pane the view is not moved and the event still fires.
			validateGraph();
            
			if (m_Parent != null) {
				JViewport viewPort = m_Parent.getViewport();
				viewPort.setViewPosition(viewPort.toViewCoordinates(
					new Point(visibleRectangle.x, visibleRectangle.y)));
			}

			fireZoomEvent(m_CurZoomFactor, bZoomIn);

		}
		catch (Exception e){
			// Errors during zooming are ignored
		}
		finally
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Returns whether the factor is within the limit. A factor beyond it is first lowered, width
	 * and height separately, to the limit's values, changing the caller's object; null returns
	 * false.
	 */
	public boolean checkZoomFactor(ZoomFactor newZoom)
	{

		if (newZoom == null) return false;
		// Within the maximum zoom factor
		if (m_MaxZoomFactor.isGreaterThen(newZoom) || m_MaxZoomFactor.isEquals(newZoom))
			return true;

		// Clamp to the maximum zoom factor
		if (m_MaxZoomFactor.getHeightZoomFactor() <= newZoom.getHeightZoomFactor())
			newZoom.setHeightZoomFactor(m_MaxZoomFactor.getHeightZoomFactor());

		if (m_MaxZoomFactor.getWidthZoomFactor() <= newZoom.getWidthZoomFactor())
			newZoom.setWidthZoomFactor(m_MaxZoomFactor.getWidthZoomFactor());

		if (m_MaxZoomFactor.isGreaterThen(newZoom) || m_MaxZoomFactor.isEquals(newZoom))
			return true;
		else
			return false;
	}

	/**
	 * Set maximum zooming factor used (the graph will not zoom any more than the limit)
	 * 
	 * @param nMaxZoomFactor the maximum zoom factor 
	 * 
	 */
	public void setMaxZoomFactor(ZoomFactor nMaxZoomFactor)
	{
		// Negative values are not allowed
		if (nMaxZoomFactor.getWidthZoomFactor() < 0 || nMaxZoomFactor.getHeightZoomFactor() < 0) return;
		// Keeps the caller's object itself; a null argument throws NullPointerException in the
		// check above.
		m_MaxZoomFactor = nMaxZoomFactor;
	}

	/**
	 * Get maximum zooming factor property
	 * 
	 * @return ZoomFactor the maximum zoom factor 
	 * 
	 */
	public ZoomFactor getMaxZoomFactor()
	{
		return m_MaxZoomFactor;
	}

	/**
	 * Return the current ZoomFactor applied to the graph
	 * 
	 * @return ZoomFactor the zoom factor currently applied 
	 * 
	 */
	public ZoomFactor getCurZoomFactor()
	{
		// Lazily starts at 1:1, so the getter never returns null.
		if (m_CurZoomFactor == null)
			m_CurZoomFactor = new ZoomFactor(1.0f, 1.0f);

		return m_CurZoomFactor;
	}

	public void setPrinting(boolean bValue)
	{
		// Only stored; isPrinting reports it while the save methods paint.
		m_bIsPrinting = bValue;
	}

	public boolean isPrinting()
	{
		return m_bIsPrinting;
	}

	public boolean isPopulateFlag() {
		// Raised by setGraphType, setComputationType and setYAxisDivisionValue; nothing in this
		// class clears it except setPopulateFlag.
		return m_bPopulate;
	}

	public void setPopulateFlag(boolean bPopulate) {
		m_bPopulate = bPopulate;
	}

	public void fireZoomEvent(ZoomFactor zoomFactor, boolean bZoomIn)
	{
		// Called by setZoom after the view has moved; does nothing while no listener is set.
		if (m_ZoomListener != null)
		{
			if (bZoomIn)
				m_ZoomListener.zoomIn(zoomFactor);
			else
				m_ZoomListener.zoomOut(zoomFactor);
		}
	}

	public void addZoomListener(ZoomListener zoomListener)
	{
		// Replaces any previous listener rather than adding to a list.
		m_ZoomListener = zoomListener;
	}

	public void removeZoomListener()
	{
		m_ZoomListener = null;
	}

    /* this method returns the string to display, for display of strings with macro values
     * Replace the macro field values to the actual values
     * input			- string with macro information and the deatils to replace the macros.
     * detail			- Drill down detail to extract details from.
     */
    public String getStringFromMacro( String input, DrillDownDetail detail )
    {
		// Replaces the macro tokens in a fixed order: series name, series index, item name, item
		// index, data value, percent value. Each name or value is formatted by the matching axis
		// detail and passed through its display map. A null detail gives "", and the input must
		// not be null.
		if( detail == null ) return new String( "" );

		String str = new String( input );

        int nIndex = -1;

		Object label = null;

		// Replace _%SERIES_NAME with the value
        if( ( nIndex = str.indexOf("_%SERIES_NAME") ) > -1 )
        {
			// Without a series name the token is replaced by "", so it disappears from the text.
			String seriesName = "";
			label = detail.getDrilledSeriesName();
			if( label != null )
			{
				// Series names use the X axis settings, including its label length limit; when no
				// format string is set, fraction digits, commas, unit text and position and
				// negative-value form are taken from the axis instead.
				ValueFormat vf = new ValueFormat( m_GraphXAxisDetail.getAxisLabelFormat(), 
					m_GraphXAxisDetail.getXAxisLabelStrLen() );
				if (m_GraphXAxisDetail.getAxisLabelFormat() == null || 
					m_GraphXAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphXAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphXAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphXAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphXAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphXAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(label);
				vf = null;
				seriesName = Common.getDisplayValue( m_GraphXAxisDetail.getAxisDisplayMap(), valString );
			}
			// Replacements run on the growing result, so a token that appears inside an earlier
			// replaced value is replaced as well.
			str = Common.replaceAll( str, "_%SERIES_NAME", seriesName );
            nIndex = -1;
        }

		// Replace _%SERIES_INDEX with the value
        if( ( nIndex = str.indexOf("_%SERIES_INDEX") ) > -1 )
        {
			// The index is inserted as a plain number, without formatting.
			str = Common.replaceAll( str, "_%SERIES_INDEX", detail.getDrilledSeriesIndex()+"" );
            nIndex = -1;
        }

		// Replace _%ITEM_NAME with the value
        if( ( nIndex = str.indexOf("_%ITEM_NAME") ) > -1 )
        {
			String xAxValue = "";
			label = detail.getDrilledItemName();
			if( label != null )
			{
				// Item names use the Z axis settings and display map, and no length limit.
				ValueFormat vf = new ValueFormat( m_GraphZAxisDetail.getAxisLabelFormat() );
				if (m_GraphZAxisDetail.getAxisLabelFormat() == null || 
					m_GraphZAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphZAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphZAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphZAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphZAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphZAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(label);
				vf = null;
				xAxValue = Common.getDisplayValue( m_GraphZAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%ITEM_NAME", xAxValue );
            nIndex = -1;
        }

		// Replace _%ITEM_INDEX with the value
        if( ( nIndex = str.indexOf("_%ITEM_INDEX") ) > -1 )
        {
			// Inserted as a plain number.
			str = Common.replaceAll( str, "_%ITEM_INDEX", detail.getDrilledItemIndex()+"" );
            nIndex = -1;
        }

		// Replace _%DATA_VALUE with the value
        if( ( nIndex = str.indexOf("_%DATA_VALUE") ) > -1 )
        {
			double dataVal = detail.getDataValue();
			String addDataVal = dataVal + "";
			// The value is always formatted through the Y axis settings, so the raw text in
			// addDataVal is always overwritten.
			Double dataDouble = new Double( (detail.getDataValue()) );
			if( dataDouble != null )
			{
				ValueFormat vf = new ValueFormat( m_GraphYAxisDetail.getAxisLabelFormat() );
				if (m_GraphYAxisDetail.getAxisLabelFormat() == null || 
					m_GraphYAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphYAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphYAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphYAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphYAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphYAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(dataDouble);
				vf = null;
				addDataVal = Common.getDisplayValue( m_GraphYAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%DATA_VALUE", addDataVal );
            nIndex = -1;
        }

		// Replace _%PERCENT_VALUE with the value
        if( ( nIndex = str.indexOf("_%PERCENT_VALUE") ) > -1 )
        {
			double dataVal = 0;
			double sumTot = 0;
			String addDataVal = detail.getDataValue() + "";
			// A series index of -1 reads the total at position 0; otherwise the total for that
			// series.
			if(detail.getDrilledSeriesIndex()==-1)
			{
				sumTot = ((Double)m_sum.elementAt(0)).doubleValue();
			}
			else
			{
				sumTot = ((Double)m_sum.elementAt(detail.getDrilledSeriesIndex())).doubleValue();
			}

			long percentVal = 0;
			// Percentage rounded to a whole number, e.g. 25 out of 200 gives 12.5, rounded to 13;
			// it is then formatted with the Y axis settings like a data value.
			percentVal =  Math.round((detail.getDataValue() * 100)/ sumTot) ;
			Double dataDouble = new Double( percentVal );

			if( dataDouble != null )
			{
				ValueFormat vf = new ValueFormat( m_GraphYAxisDetail.getAxisLabelFormat() );
				if (m_GraphYAxisDetail.getAxisLabelFormat() == null || 
					m_GraphYAxisDetail.getAxisLabelFormat().equals("")) 
				{
					vf.setMaximumFractionDigit( m_GraphYAxisDetail.getMaximumFractionDigit() );
					vf.setCommaFormat( m_GraphYAxisDetail.isCommaFormatted() );
					vf.setSuffixUnit( m_GraphYAxisDetail.getUnitPosition() );
					vf.setUnitText( m_GraphYAxisDetail.getUnitText() );
					vf.setNegativeValRep( m_GraphYAxisDetail.getNegativeValueRep() );
				}
				String valString = vf.getString(dataDouble);
				vf = null;
				addDataVal = Common.getDisplayValue( m_GraphYAxisDetail.getAxisDisplayMap(), valString );
			}
			str = Common.replaceAll( str, "_%PERCENT_VALUE", addDataVal );
            nIndex = -1;
        }

        return str;
    }

	
	/***************************************************************************
	 * Processes component events. The graph is redrawn when it is resized.
	 ***************************************************************************/
	public void processComponentEvent(ComponentEvent e)
	{
		// The superclass dispatches to listeners first; reDraw, empty here, then runs on every
		// resize.
		super.processComponentEvent(e);		
		if (e.getID() == ComponentEvent.COMPONENT_RESIZED )
		{
			reDraw();
		}
	}


	/***************************************************************************
	 * Processes mouse events: drill down, popup menu, tooltip and zoom selection.
	 ***************************************************************************/
	protected void processMouseEvent(MouseEvent e)
	{

			// Dispatches clicks, enter and exit, and zoom presses and releases, then hands the
			// event on to the superclass last.
			int x = e.getX();
			int y = e.getY();


			if( e.getID() == MouseEvent.MOUSE_CLICKED && 
				(e.getModifiers() & MouseEvent.BUTTON1_MASK)!= 0
				&& m_drillDownEnable
				&& m_DrillDownListener != null )
			{
					// A left click drills down only with drill-down on and a listener set, and
					// only when a drill detail exists at the point.
					DrillDownDetail drillDownDetail = getDrillDownDetail( null, x, y );
					if(drillDownDetail != null)
					{
						//m_DrillDownListener for passing the values while drill down.
						m_DrillDownListener.itemDrilledDown(new DrillDownEvent( this, drillDownDetail ));
					}
			}
		
			// a right button click opens a popup menu for the item under the cursor,
			// with axis label drill down temporarily enabled on all axes
			else if (e.getID() == MouseEvent.MOUSE_CLICKED && (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
			{
					// A right click temporarily enables label drill-down on all three axes so a
					// click on an axis label also yields a detail, then restores each axis flag
					// before the popup opens.
					DrillDownDetail ddDetail = null;
					boolean saveLblEna = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
					boolean saveYAxisEna = m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
					boolean saveZAxisEna = m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
					m_GraphXAxisDetail.setAxisLabelDrillDownEnable( true );
					m_GraphYAxisDetail.setAxisLabelDrillDownEnable( true );
					m_GraphZAxisDetail.setAxisLabelDrillDownEnable( true );
					ddDetail = getDrillDownDetail( null, x, y );
					m_GraphXAxisDetail.setAxisLabelDrillDownEnable( saveLblEna );
					m_GraphYAxisDetail.setAxisLabelDrillDownEnable( saveYAxisEna );
					m_GraphZAxisDetail.setAxisLabelDrillDownEnable( saveZAxisEna );
				
					if(ddDetail != null)
					{
						showPopupMenu(ddDetail,x,y);
					}
      }
		// Entering and leaving the panel resumes or suspends the tooltip, but only when tooltips
		// or notes are in use.
		if (e.getID() == MouseEvent.MOUSE_ENTERED && 
			m_GraphTooltip != null && 
			(m_TooltipEnable || 
			(m_GraphNotesEnable && 
			m_GraphNotes != null && 
			m_GraphNotes.size() > 0)))
		{
			m_GraphTooltip.resumeTooltip( -1, -1 );
		}
		else if (e.getID() == MouseEvent.MOUSE_EXITED && 
			m_GraphTooltip != null && 
			(m_TooltipEnable || 
			(m_GraphNotesEnable && 
			m_GraphNotes != null && 
			m_GraphNotes.size() > 0)))
		{
			m_GraphTooltip.suspendTooltip();
		}

		// zoom selection, only when the right button is not involved
		if( m_ZoomEnable && (e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0)
		{
			// A press without the right button starts a selection: it records the anchor, creates
			// an empty rectangle and erases any outline from the previous drag.
			if(e.getID() == MouseEvent.MOUSE_PRESSED )
			{
					m_bMousePressed = true;
					click_x = x;
					click_y = y;
					m_ZoomInRect = null;
					m_SelectedRect = new Rectangle( click_x, click_y, 0, 0 );
					resetSelectedZoomRect();
			}

			// This will happen when the mouse button is released.
			else if( e.getID() == MouseEvent.MOUSE_RELEASED &&
				m_bMousePressed &&
				(click_x != x || click_y != y) &&
				click_x != -1 && 
				click_y != -1)
			{

					// Example: pressed at (300, 200), released at (100, 250) gives the area (100,
					// 200, 200, 50) to repaint later.
					m_bMousePressed = false;
					int temp_x = ( click_x > x ) ? x: click_x;
					int temp_y = ( click_y > y ) ? y: click_y;

					int temp_width = Math.abs( click_x - x );
					int temp_height = Math.abs( click_y - y ) ;

					m_RepaintSelectedZoomRect = new Rectangle(temp_x, temp_y, temp_width, temp_height);
					// The anchor is set to -1 so a second release without a press is not treated
					// as a new selection.
					click_x = -1;
					click_y = -1;
					
					if(m_ZoomSelectionEnabled)
					{
						// Copies the rectangle as the last drag event left it. The zoom listener
						// is called without a null check, so enabling zoom selection requires one
						// from addZoomListener.
						m_ZoomInRect = new Rectangle( 	m_SelectedRect.x, m_SelectedRect.y,
										m_SelectedRect.width, m_SelectedRect.height );
						m_ZoomListener.prepareZoom();
					}
					else
						m_ZoomInRect = null;

					m_SelectedRect = null;
					m_PaintedImage = null;
			}

			// otherwise, clear the selection rectangle.
			else if(m_bMousePressed)
			{
					// Any other event while pressed, such as a release at the press point, cancels
					// the selection and repaints the area the outline covered.
					m_bMousePressed = false;			

					if (m_SelectedRect != null)
					{
							repaint(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
					}

					click_x = -1;
					click_y = -1;
					m_SelectedRect = null;
					m_PaintedImage = null;
			}
		}
		// Listeners get the event after the internal handling above.
		super.processMouseEvent(e);
	}

    // From JPanel
    protected void processMouseMotionEvent(MouseEvent e) {

        // The superclass dispatches to motion listeners before the drag, hover and tooltip
        // handling below.
        super.processMouseMotionEvent(e);

        DrillDownDetail dd = null;
        Graphics g = null;

        // While dragging with the mouse pressed, only the zoom selection
        // rectangle is processed.
        if (m_ZoomEnable && e.getID() == MouseEvent.MOUSE_DRAGGED && this.m_bMousePressed) {

            // During a drag with zoom enabled, only the selection outline is handled; the method
            // returns before hover and tooltip work.
            Rectangle tRect = this.getVisibleRect();

            if (m_PaintedImage == null) {
                // The snapshot is taken once per drag by painting the component into an offscreen
                // image the size of the visible area.
                m_PaintedImage = this.createImage(tRect.width, tRect.height);
                Graphics tgfx = m_PaintedImage.getGraphics();

                // The translation makes the visible area's origin land at image 0,0, e.g. a
                // visible rectangle at (100, 50) is painted into the image starting at 0,0.
                tgfx.translate(-tRect.x, -tRect.y);
                tgfx.setClip(tRect.x, tRect.y, tRect.width, tRect.height);

                this.paintComponent(tgfx);

                tgfx.translate(tRect.x, tRect.y);
                tgfx.dispose();
                tgfx = null;
            }

            g = this.getGraphics();

            if (g != null) {
                Rectangle oldRect = g.getClipBounds();

                if (m_SelectedRect != null && m_PaintedImage != null) {
                    // Restores the pixels under the previous outline by drawing the snapshot
                    // clipped to the old rectangle.
                    g.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    g.drawImage(m_PaintedImage, tRect.x, tRect.y, null);
                }

                if (m_SelectedRect == null) {
                    m_SelectedRect = new Rectangle(0, 0, 0, 0);
                }
                // The rectangle spans anchor and pointer in either direction, e.g. anchor (300,
                // 200) and pointer (120, 260) give (120, 200, 180, 60).
                m_SelectedRect.x = (click_x > e.getX() ? e.getX() : click_x);
                m_SelectedRect.y = (click_y > e.getY() ? e.getY() : click_y);
                m_SelectedRect.width = Math.abs(click_x - e.getX());
                m_SelectedRect.height = Math.abs(click_y - e.getY());

                if (m_ZoomSelectionEnabled) {
                    g.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    g.setXORMode(Color.white);
                    g.setColor(Color.black);
                    // The width and height are reduced by one because drawRect covers one pixel
                    // more than its size.
                    g.drawRect(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width - 1, m_SelectedRect.height - 1);
                }

                if (oldRect != null) {
                    g.setClip(oldRect.x, oldRect.y, oldRect.width, oldRect.height);
                }
                oldRect = null;
                // A Graphics obtained from the component is disposed; one set through setGraphics
                // is left for its owner.
                if (g != m_Graphics) {
                    g.dispose();
                }
            }
            g = null;
            return;
        }

        // Check for MouseOver
        if (e.getID() == MouseEvent.MOUSE_MOVED && (m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))) {
            // Hover runs only when the mouse-over effect is on, or mouse-over text is on and not
            // static.
            g = this.getGraphics();

            Object oldAntialiasingMode = null;
            if (g instanceof Graphics2D) {
                oldAntialiasingMode = ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }

            // If OLD point != current point clear, reshow new one
            GraphicsEx ge = new GraphicsEx(g);
            // The lookup gets a GraphicsEx wrapping the component Graphics with antialiasing on;
            // the result decides the cursor and the hovered-item tracking below.
            dd = getDrillDownDetail(ge, e.getX(), e.getY());
            ge = null;

            // Change cursor if mouse over manageable item in the graph
            if (dd != null && !m_IsHandCursor) {
                // Restore flag in case moved to different drillable area
                if (m_oldPointSeriesIndex != dd.getDrilledSeriesIndex() || m_oldPointItemIndex != dd.getDrilledItemIndex()) {
                    // The hovered item changed, so its indices are recorded and the change flag
                    // raised.
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = dd.getDrilledSeriesIndex();
                    m_oldPointItemIndex = dd.getDrilledItemIndex();
                }

                // The hand cursor is set only once per hover, since m_IsHandCursor then keeps this
                // branch from running again.
                setCursor(new Cursor(Cursor.HAND_CURSOR));
                m_IsHandCursor = true;

            } else {
                if ((null == dd) && m_IsHandCursor) {

                    // Leaving an item resets the recorded indices to -1 and raises the change flag
                    // once, then restores the default cursor.
                    if (m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1) {
                        m_IsMouseOver = true;
                        m_oldPointSeriesIndex = -1;
                        m_oldPointItemIndex = -1;
                    }

                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    m_IsHandCursor = false;
                } else {
                    if (null != dd) {
                        // Still over an item with the hand cursor already set: only a change of
                        // item updates the indices.
                        if (m_oldPointSeriesIndex != dd.getDrilledSeriesIndex() || m_oldPointItemIndex != dd.getDrilledItemIndex()) {
                            m_IsMouseOver = true;
                            m_oldPointSeriesIndex = dd.getDrilledSeriesIndex();
                            m_oldPointItemIndex = dd.getDrilledItemIndex();
                        }
                    } else {
                        // No item and no hand cursor: nothing is hovered.
                        m_IsMouseOver = false;
                    }
                }
            }

            if (g instanceof Graphics2D) {
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasingMode);
            }
            if (g != null && g != m_Graphics) {
                g.dispose();
            }
        }

        // Tooltip handling runs on moves when the tooltip exists and tooltips or notes are in use.
        if ((e.getID() == MouseEvent.MOUSE_MOVED) && (m_GraphTooltip != null) && (m_TooltipEnable || (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0))) {
            // A detail already found by the hover lookup is reused; otherwise the point is looked
            // up again with label drill-down on for all axes.
            if ((m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable)) && dd != null) {
                ;
            } else {
                // Look up the detail with axis label drill-down temporarily enabled

                boolean oldStatusX = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
                boolean oldStatusY = m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
                boolean oldStatusZ = m_GraphZAxisDetail.getAxisLabelDrillDownEnable();

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);

                dd = getDrillDownDetail(null, e.getX(), e.getY());

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(oldStatusX);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(oldStatusY);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(oldStatusZ);

            }

            if (dd != null) {
                String strTooltip = "";
                int serieIndex = dd.getDrilledSeriesIndex();
                int itemIndex = dd.getDrilledItemIndex();

                if (m_TooltipEnable) {
                    // Get axis detail
                    if (serieIndex != -1 && itemIndex != -1) {
                        // Both indices set means a data item; only a series index means an X axis
                        // label, only an item index a Z axis label, neither a Y axis label.
                        strTooltip = getTooltipText();
                    } else if (serieIndex != -1 && itemIndex == -1) {
                        strTooltip = m_GraphXAxisDetail.getAxisLabelTooltipText();
                    } else if (serieIndex == -1 && itemIndex != -1) {
                        strTooltip = m_GraphZAxisDetail.getAxisLabelTooltipText();
                    } else if (serieIndex == -1 && itemIndex == -1) {
                        strTooltip = m_GraphYAxisDetail.getAxisLabelTooltipText();
                    } else {
                        strTooltip = null;
                        m_TooltipText = m_DefaultTooltipText;
                    }
                }

                if (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0) {
                    String graphNote = getGraphNote(dd);
                    // If show graphNote instead
                    if (graphNote != null) {
                        // A note for the item replaces the tooltip text and switches the tooltip
                        // to the note timing, font, colours, border and shadow.
                        strTooltip = graphNote;
                        m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
                        m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);

                        // Need to restore the previous/default values when resume tooltip
                        m_GraphTooltip.setFont(getGraphNotesFont());
                        m_GraphTooltip.setBackground(m_GraphNotesBackground);
                        m_GraphTooltip.setForeground(m_GraphNotesForeground);

                        m_GraphTooltip.setTooltipBorderStyle(m_GraphNotesBorderStyle);
                        m_GraphTooltip.setTooltipBorderWidth(m_GraphNotesBorderWidth);
                        m_GraphTooltip.setTooltipBorderColor(m_GraphNotesBorderColor);

                        m_GraphTooltip.setTooltipShadowStyle(m_GraphNotesShadowStyle);
                        m_GraphTooltip.setTooltipShadowWidth(m_GraphNotesShadowWidth);
                        m_GraphTooltip.setTooltipShadowColor(m_GraphNotesShadowColor);

                    } else {
                        // Otherwise fall back to the regular tooltip, if enabled
                        if (m_TooltipEnable) {
                            // Without a note, the normal tooltip settings are put back, since a
                            // previous note may have changed them; the shadow is switched off.
                            m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                            m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);

                            // Need to restore the previous/default values when resume tooltip
                            m_GraphTooltip.setFont(getTooltipFont());
                            m_GraphTooltip.setBackground(m_TooltipBackground);
                            m_GraphTooltip.setForeground(m_TooltipForeground);

                            m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                            m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                            m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);

                            m_GraphTooltip.setTooltipShadowStyle(-1);
                            m_GraphTooltip.setTooltipShadowWidth(1);
                            m_GraphTooltip.setTooltipShadowColor(null);

                        } else {
                            // With tooltips off and no note, no text is shown.
                            strTooltip = null;
                            m_TooltipText = "";
                        }
                    }
                }

                if (strTooltip != null && !strTooltip.equals("")) {
                    // Macros are expanded only for non-empty text; otherwise the previous
                    // m_TooltipText is kept.
                    m_TooltipText = getStringFromMacro(strTooltip, dd);
                }

            } else { // default drilldown tooltip
                if (m_TooltipEnable) {
                    // Over no item, the default tooltip text and normal tooltip settings are used.
                    m_TooltipText = m_DefaultTooltipText;
                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);

                    // Need to restore the previous/default values when resume tooltip
                    m_GraphTooltip.setFont(getTooltipFont());
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);

                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);

                    m_GraphTooltip.setTooltipShadowStyle(-1);
                    m_GraphTooltip.setTooltipShadowWidth(1);
                    m_GraphTooltip.setTooltipShadowColor(null);

                } else {
                    m_TooltipText = "";
                }

            }

            int x = e.getX();
            int y = e.getY();

            // Empty text is sent with coordinates -1, -1 rather than the pointer position.
            if (m_TooltipText == null || m_TooltipText.trim().equals("")) {
                m_TooltipText = "";
                x = -1;
                y = -1;
            }

            // The tooltip receives the current visible area before its text and position.
            m_GraphTooltip.setTooltipViewRect(this.getVisibleRect());

            m_GraphTooltip.setTooltipText(m_TooltipText);
            m_GraphTooltip.resumeTooltip(x, y);

            dd = null;
        }
    }

    public void addDrillDownListener(DrillDownListener listener) {
        // A graph keeps a single drill-down listener
        m_DrillDownListener = listener;
    }

    public void removeDrillDownListener(DrillDownListener listener) {
        // Clears the listener whatever argument is passed.
        m_DrillDownListener = null;
    }

    public DrillDownDetail getDrillDownDetail(GraphicsEx g, int x, int y) {
        // Always returns null here, so drill-down, the popup, hover and item tooltips need an
        // overriding class.
        DrillDownDetail drillDownDetail = null;

        return drillDownDetail;
    }

    public String getTooltipText() {
        // Returns "" here; the item tooltip path then falls back to no text.
        String tooltipText = "";

        return tooltipText;
    }

    /**
     * Support for property change <code>firePropertyChange</code>
     * will inform other interested widgets that a property has changed.
     *
     * @param property String object that identifies a property.
     * @param oldValue old Object value of the property.
     * @param newValue new Object value of the property.
     */
    protected void firePropertyChange(String property, Object oldValue, Object newValue) {

        // Overrides the Component method, so Swing's own events such as "font" and "background"
        // also come through here. Without a listener added through addPropertyChangeListener,
        // nothing is fired; this includes events fired during construction, when the support does
        // not exist yet.
        if (m_PropertyChange == null)
            return;

        m_PropertyChange.firePropertyChange(property, oldValue, newValue);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Null listeners are ignored; the support is created by the first real listener. Listeners
        // go to this support only, not to the one kept by Component.
        if (listener == null)
            return;

        if (m_PropertyChange == null)
            m_PropertyChange = new PropertyChangeSupport(this);

        m_PropertyChange.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {

        // Creates the support if needed, so removing before adding is harmless.
        if (listener == null)
            return;

        if (m_PropertyChange == null)
            m_PropertyChange = new PropertyChangeSupport(this);

        m_PropertyChange.removePropertyChangeListener(listener);
    }

    /**
     * Get the selected rectangle bound
     *
     * @return the rectangle selected for zooming in
     */
    public Rectangle getSelectedRect() {
        // Null until a drag ends with zoom selection enabled, and reset to null by the next press.
        return this.m_ZoomInRect;
    }

    /**
     * Calculate the zoom in for the dragged rectangle area and apply it.
     */
    public void zoomRect() {
        // Requires m_GraphObj and a finished selection; otherwise nothing happens.
        if (m_GraphObj == null || m_ZoomInRect == null)
            return;

        Rectangle dragRect = getSelectedRect();

        Rectangle oldrect = getVisibleRect();

        Rectangle bounds = this.getBounds();

        // Generate the absolute rectangle
        Rectangle boundsRect = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);

        // The new size is the visible size scaled by the panel-to-selection ratio.
        float zWidth = (float) oldrect.width;
        float zHeight = (float) oldrect.height;

        // Example: visible 400 by 300, panel 800 by 600, selection 100 by 75 gives 400 x 800 / 100
        // = 3200 and 300 x 600 / 75 = 2400.
        zWidth = zWidth * bounds.width / dragRect.width;
        zHeight = zHeight * bounds.height / dragRect.height;

        boundsRect.width = (int) zWidth;
        boundsRect.height = (int) zHeight;

        // As a ratio of the panel size: 3200 / 800 = 4.0 and 2400 / 600 = 4.0, passed through a
        // percentage and back.
        float preSetWidthRatio = (100.0F * boundsRect.width / bounds.width);
        float preSetHeightRatio = (100.0F * boundsRect.height / bounds.height);

        float widthRatio = preSetWidthRatio / 100;
        float heightRatio = preSetHeightRatio / 100;

        ZoomFactor zf = getCurZoomFactor();
        ZoomFactor zfFactor = new ZoomFactor(1.0F, 1.0F);
        // The new ratio is relative to the current size, so a non-unit current zoom multiplies
        // it. For example, current 3.0 and new 2.0 give 6.0.
        if (!zf.isEquals(zfFactor)) {
            // The ratio is relative to the current size, so it is multiplied by the current
            // factor, e.g. 4.0 at a current 2.0 becomes 8.0, the default limit.
            widthRatio *= zf.getWidthZoomFactor();
            heightRatio *= zf.getHeightZoomFactor();
        }

        // Zooms in with the selection as the target rectangle; setZoom then applies the limit and
        // history.
        setZoom(new ZoomFactor(widthRatio, heightRatio), dragRect, true);

        zf = null;
        zfFactor = null;
        dragRect = null;
        oldrect = null;
        bounds = null;
        boundsRect = null;
    }

    public void doZoom() {
        // Erases the old outline before zooming so it is not carried into the new view.
        resetSelectedZoomRect();
        zoomRect();
    }

    /**
     * Repaint the area of the selected zoom rectangle and clear it.
     */
    public void resetSelectedZoomRect() {
        // Repaints only the area of the last finished drag, then forgets it, so a second call does
        // nothing.
        if (m_RepaintSelectedZoomRect != null) {
            repaint(m_RepaintSelectedZoomRect.x, m_RepaintSelectedZoomRect.y, m_RepaintSelectedZoomRect.width, m_RepaintSelectedZoomRect.height);
            m_RepaintSelectedZoomRect = null;
        }
    }

    /**
     * Set the <code>BgImageSourcePath</code> for the source of the background image.
     *
     * @param imgSrc a String for the source of the image
     */
    public void setBgImageSourcePath(String imgSrc) {

        // Null and empty paths are ignored. Only the path is recorded; the image is not loaded,
        // unlike setBgImageFromPath.
        if (imgSrc == null || imgSrc.equals(""))
            return;

        String oldValue = getBgImageSourcePath();
        if (oldValue.equals(imgSrc))
            return;

        m_BgImageSourcePath = imgSrc;
        firePropertyChange("BgImageSourcePath", oldValue, this.m_BgImageSourcePath);
        repaint();
    }

    /**
     * Returns <code>m_BgImageSourcePath</code> for the source of the image as String.
     *
     * @return the path of the source of image
     */
    public String getBgImageSourcePath() {
        return this.m_BgImageSourcePath;
    }

    /**
     * Set the <code>BgImageEmbedded</code> flag if it's embedded application.
     *
     * @param iflag boolean flag that indicates if it's embedded application or not
     */
    public void setBgImageEmbedded(boolean iflag) {

        // No repaint, because the flag only changes what writeExternal stores.
        boolean oldValue = getBgImageEmbedded();

        if (oldValue == iflag)
            return;

        m_isBgImageEmbedded = iflag;
        firePropertyChange("BgImageEmbedded", new Boolean(oldValue), new Boolean(this.m_isBgImageEmbedded));
    }

    /**
     * Returns <code>m_isBgImageEmbedded</code> if it's embbeded application or not.
     *
     * @return return boolean flag for embedded app be indicated
     */
    public boolean getBgImageEmbedded() {
        return this.m_isBgImageEmbedded;
    }

    /**
     * Sets if PlotArea background image should be visible or not.
     *
     * @param flag a boolean flag indicating whether the PlotArea background image should
     *             be visible or not.
     */
    public void setBgImageVisible(boolean flag) {
        // paintComponent draws the image only while this is true and an image is set.
        boolean oldValue = getBgImageVisible();

        if (oldValue == flag)
            return;

        this.m_isBgImageVisible = flag;

        firePropertyChange("BgImageVisible", new Boolean(oldValue), new Boolean(this.m_isBgImageVisible));

        repaint();
    }

    /**
     * Return a <code>boolean</code> flag indicating whether the PlotArea background
     * image is visible or not.
     *
     * @return <code>true</code> if background image is set visible; <code>false</code> otherwise.
     */
    public boolean getBgImageVisible() {
        return this.m_isBgImageVisible;
    }

    /**
     * Paints the whole component into an offscreen image with the printing flag raised, encodes it
     * as BMP into the stream, then flushes and closes the stream. Exceptions are caught and
     * dropped, so a failed save returns normally.
     */
    public void saveAsImageBMP(OutputStream stream) {
        try {
            Dimension size = this.getSize();
            Graphics g = null;
            Image newImage = null;
            try {
                newImage = this.createImage(size.width, size.height);
                g = newImage.getGraphics();
                g.setClip(0, 0, size.width, size.height);
                setPrinting(true);
                paint(g);
                setPrinting(false);
            } catch (Exception e) {
                throw e;
            } finally {
                if (g != null) {
                    g.dispose();
                }
                g = null;
            }
            setPrinting(false);

            BmpEncoder bmpEnc = new BmpEncoder(newImage, stream);
            bmpEnc.Encode();
            bmpEnc = null;
            newImage = null;

            stream.flush();
            stream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Same as the BMP save, but paints into a BufferedImage, which does not need the component to
     * be on screen, and sets it through setGraphics for the paint; the com.sun.image.codec.jpeg
     * encoder writes the image and the stream is closed.
     */
    public void saveAsImageJPEG(OutputStream stream) {
        try {
            Dimension size = this.getSize();
            Graphics g = null;
            BufferedImage bufferedImage = null;
            try {
                bufferedImage = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
                g = bufferedImage.getGraphics();
                g.setClip(0, 0, size.width, size.height);
                setGraphics(g);
                setPrinting(true);
                paint(g);
                setPrinting(false);
            } catch (Exception e) {
                throw e;
            } finally {
                // Cleared in finally so later getGraphics calls go back to the component's own
                // Graphics.
                setGraphics(null);

                if (g != null) {
                    g.dispose();
                }
                g = null;
            }
            setPrinting(false);

            JPEGImageEncoder jpegEnc = JPEGCodec.createJPEGEncoder(stream);
            jpegEnc.encode(bufferedImage);
            jpegEnc = null;
            bufferedImage = null;

            stream.flush();
            stream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Set background image according to the specified path.
     *
     * @param imagePath path of the background image file
     */
    public void setBgImageFromPath(String imagePath) {

        // Needs a valid key; null and the current path are ignored.
        if (!bValidKey)
            return;

        if (imagePath == null)
            return;

        Image backgroundImage = null;
        String oldPath = getBgImageFromPath();
        if (oldPath != null && oldPath.equals(imagePath))
            return;

        // The path is stored before loading, so it changes even if setBackgroundImage then returns
        // early.
        m_BgImageSourcePath = imagePath;
        // Toolkit.getImage loads lazily and returns a shared Image for the same file name, so the
        // pixels may not be ready at the first paint.
        backgroundImage = Toolkit.getDefaultToolkit().getImage(imagePath);
        setBackgroundImage(backgroundImage);
        firePropertyChange("BgImageFromPath", oldPath, imagePath);
        repaint();
    }

    /**
     * Return the String of the path of the image file.
     *
     * @return a path of the image file.
     */
    public String getBgImageFromPath() {
        return m_BgImageSourcePath;
    }

    /**
     * Set new background image for PlotArea
     *
     * @param backgroundImage the image
     */
    public void setBackgroundImage(Image backgroundImage) {

        // Needs a valid key; null and the current Image object are ignored, compared by identity.
        if (!bValidKey)
            return;

        if (backgroundImage == null)
            return;

        Image oldValue = getBackgroundImage();
        if (oldValue == backgroundImage)
            return;

        m_bgImage = backgroundImage;
        firePropertyChange("BackgroundImage", oldValue, m_bgImage);
        repaint();
    }

    /**
     * Get PlotArea background image.
     *
     * @return m_bgImage that will be drawn as PlotArea background image
     */
    public Image getBackgroundImage() {
        return m_bgImage;
    }

    /**
     * Set new background image display
     *
     * @param BgImageDisplay is new image display parameter
     */
    public void setBgImageDisplay(int BgImageDisplay) {

        // Needs a valid key; any int is stored, and drawBackgroundImage draws nothing for values
        // other than 0, 1 and 2.
        if (!bValidKey)
            return;
        int oldImageDisplay = getBgImageDisplay();
        if (BgImageDisplay == oldImageDisplay)
            return;

        m_BgImageDisplay = BgImageDisplay;

        firePropertyChange("BgImageDisplay", new Integer(oldImageDisplay), new Integer(this.m_BgImageDisplay));
        repaint();
    }

    /**
     * Get current background image display parameter
     */
    public int getBgImageDisplay() {
        return m_BgImageDisplay;
    }

    /**
     * Set new background image vertically, horizontally or both types flipping
     *
     * @param BgImageFlipType is new image flip type
     */
    public void setBgImageFlipType(int BgImageFlipType) {

        // Needs a valid key; -1 draws unmirrored, 0, 1 and 2 pick the mirror, other values behave
        // like -1 through getFlipedImage.
        if (!bValidKey)
            return;

        int oldImageFlipType = getBgImageFlipType();

        if (BgImageFlipType == oldImageFlipType)
            return;

        m_BgImageFlipType = BgImageFlipType;
        firePropertyChange("BgImageFlipType", new Integer(oldImageFlipType), new Integer(this.m_BgImageFlipType));
        repaint();
    }

    /**
     * Get current background image flip type
     */
    public int getBgImageFlipType() {
        return m_BgImageFlipType;
    }


    /** Verify / Modify graph area drill down enable.
     * @param bDDEnable: TRUE -- yes, EVERYTHING IN THE GRAPH AREA CAN BE DRAW DOWN
     */
    public void setGraphAreaDrillDownEnable(boolean bDDEnable)
    {
        // Code 11 (DRILL_DOWN_REFRESH); the flag is only stored and serialized here.
        boolean bPrevState = getGraphAreaDrillDownEnable();
        if (bPrevState == bDDEnable)
            return;

        m_bGraphAreaDDEnable = bDDEnable;
        firePropertyChange("GraphAreaDrillDownEnable", new Boolean(bPrevState), new Boolean(m_bGraphAreaDDEnable));
        refreshProperties(11);
    }

    /** Verify / Modify graph area drill down enable.
     */
    public boolean getGraphAreaDrillDownEnable()
    {
        return m_bGraphAreaDDEnable;
    }



    /** Resize the dimension value according to current zoom factor.
     * @param dimension the dimension value
     * @return the resized value
     */
    protected java.awt.Dimension getZoomAffectedSize(java.awt.Dimension dimension)
    {
        // Scales the given Dimension in place and returns it, keeping the fixed margins unscaled.
        // Example: 800 by 600 at zoom 2 with margins left 60, right 40, top 40, bottom 40 gives
        // 1600 - 100 = 1500 by 1200 - 80 = 1120, i.e. 60 + 1400 + 40.
        ZoomFactor zo = getCurZoomFactor();
        if (zo == null || dimension == null)
            return dimension;

        float fZoomRateX = zo.getWidthZoomFactor();
        float fZoomRateY = zo.getHeightZoomFactor();

        dimension.width = (int) Math.ceil((float) dimension.width * fZoomRateX);
        dimension.height = (int) Math.ceil((float) dimension.height * fZoomRateY);
        dimension.width -= (int) Math.ceil(((float) m_iLeftOffset * (fZoomRateX - 1.0)) + ((float) m_iRightOffset * (fZoomRateX - 1.0)));
        dimension.height -= (int) Math.ceil(((float) m_iTopOffset * (fZoomRateY - 1.0)) + ((float) m_iBottomOffset * (fZoomRateY - 1.0)));

        return dimension;
    }

    /** Get the inset between the fixed area and actual position in which graph contents are updated.<br>
     * @return the actual offset
     */
    public java.awt.Insets getFixedArea()
    {
        // Computes the margins from the polygon as setZoom does, without storing them; with no
        // polygon it returns the stored offsets.
        java.awt.Insets insets = new java.awt.Insets(m_iTopOffset, m_iLeftOffset, m_iBottomOffset, m_iRightOffset);
        java.awt.Polygon drawArea = this.getGraphAreaPolygon();
        java.awt.Dimension size = this.getSize();

        if (drawArea == null || size == null)
            return insets;

        insets.top = drawArea.ypoints[0];
        insets.left = drawArea.xpoints[0];
        insets.bottom = size.height - (drawArea.ypoints[2]);
        insets.right = size.width - (drawArea.xpoints[2]);

        return insets;
    }

    /**
     * Reads fields in exactly the order writeExternal writes them, so any change to one must be
     * made to the other. Most fields are assigned directly, with no events, validation or
     * populateGraph; only the license key, font, colours and lightweight flag go through their
     * setters.
     */
    public void readExternal(java.io.ObjectInput in) throws java.lang.ClassNotFoundException, java.io.IOException {
        // Goes through setLicenseKey, so the stored key is validated again; an empty key equal to
        // the current one skips validation.
        setLicenseKey((String) in.readObject());

        setFont((java.awt.Font) in.readObject());

        setBackground((Color) in.readObject());
        setForeground((Color) in.readObject());

        m_GradientVisible = in.readBoolean();
        m_GradientColor = (Color) in.readObject();
        m_GradientExtent = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_GraphBorderStyle = in.readInt();
        m_GraphBorderWidth = in.readInt();
        m_GraphBorderColor = (Color) in.readObject();
	    // readUTF cannot return null, which is why writeExternal replaces null strings with "".
	    m_BgImageSourcePath = in.readUTF();
        m_isBgImageEmbedded = in.readBoolean();
        // The image object is present only if the writer's flag was true; reading the wrong way
        // here would shift every later field.
        if (m_isBgImageEmbedded)
        {
            ImageIcon ii = (ImageIcon) in.readObject();
            m_bgImage = ii.getImage();
        }
        m_BgImageDisplay = in.readInt();
        m_BgImageFlipType = in.readInt();
        // Through the setter, so the lightweight change fires and repaints.
        setLightweight(in.readBoolean());
        m_GraphSize = (java.awt.Dimension) in.readObject();
        m_kGraph = in.readInt();
        m_ComputationType = in.readInt();
        m_YAxisDivisionValue = in.readInt();
        m_YAxisMaxLabelValue = in.readDouble();
        m_YAxisMinLabelValue = in.readDouble();
        m_YAxisUnitLabel = in.readUTF();
        m_ExplainNotesStrLen = in.readInt();
        m_SerialAxisLabel = in.readUTF();
        m_NumericalAxisLabel = in.readUTF();
        m_ItemAxisLabel = in.readUTF();
        m_bIsGraphDataPreserved = in.readBoolean();
        // Same conditional layout as the image: the data object follows only when the flag is
        // true.
        if (m_bIsGraphDataPreserved)
            m_GraphData = (java.util.Vector) in.readObject();
        m_drillDownEnable = in.readBoolean();
        m_ZoomEnable = in.readBoolean();
        m_SortEnable = in.readBoolean();
        m_3DEffectEnable = in.readBoolean();
        m_3DHorizontalOffset = in.readInt();
        m_3DVerticalOffset = in.readInt();

        // The four detail objects are replaced by the deserialized ones; their delegate setters
        // now act on these.
        m_GraphTitleDetail = (GraphTitleDetail) in.readObject();
        m_GraphXAxisDetail = (GraphXAxisDetail) in.readObject();
        m_GraphYAxisDetail = (GraphYAxisDetail) in.readObject();
        m_GraphZAxisDetail = (GraphZAxisDetail) in.readObject();

        m_GraphAreaBackgroundVisible = in.readBoolean();
        m_GraphAreaBackground = (Color) in.readObject();
        m_GraphAreaGradientVisible = in.readBoolean();
        m_GraphAreaGradientColor = (Color) in.readObject();

        m_GraphAreaGradientMode = in.readInt();
        m_GraphAreaGradientAngle = in.readInt();
        m_GraphAreaGradientExtent = in.readInt();

        m_MouseOverEffectEnable = in.readBoolean();
        m_MouseOverTextEnable = in.readBoolean();
        m_MouseOverStaticTextEnable = in.readBoolean();
        m_MouseOverText = in.readUTF();
        m_MouseOverTextMaxLen = in.readInt();
        m_MouseOverTextFont = (java.awt.Font) in.readObject();
        m_MouseOverTextBackgroundVisible = in.readBoolean();
        m_MouseOverTextBackground = (Color) in.readObject();
        m_MouseOverTextForeground = (Color) in.readObject();
        m_MouseOverTextBorderStyle = in.readInt();
        m_MouseOverTextBorderWidth = in.readInt();
        m_MouseOverTextBorderColor = (Color) in.readObject();
        m_MouseOverTextShadowStyle = in.readInt();
        m_MouseOverTextShadowWidth = in.readInt();
        m_MouseOverTextShadowColor = (Color) in.readObject();
        m_MouseOverTextAlign = in.readInt();

        m_TooltipEnable = in.readBoolean();
        m_DefaultTooltipText = in.readUTF();
        m_TooltipShowInterval = in.readLong();
        m_TooltipVisibleInterval = in.readLong();
        m_TooltipFont = (java.awt.Font) in.readObject();
        m_TooltipBackground = (Color) in.readObject();
        m_TooltipForeground = (Color) in.readObject();
        m_TooltipBorderStyle = in.readInt();
        m_TooltipBorderWidth = in.readInt();
        m_TooltipBorderColor = (Color) in.readObject();

        m_GraphNotesEnable = in.readBoolean();
        // May restore null notes, which getGraphNotes then replaces with an empty list on first
        // use.
        m_GraphNotes = (java.util.Vector) in.readObject();
        m_GraphNotesShowInterval = in.readLong();
        m_GraphNotesVisibleInterval = in.readLong();
        m_GraphNotesFont = (java.awt.Font) in.readObject();
        m_GraphNotesBackground = (Color) in.readObject();
        m_GraphNotesForeground = (Color) in.readObject();
        m_GraphNotesBorderStyle = in.readInt();
        m_GraphNotesBorderWidth = in.readInt();
        m_GraphNotesBorderColor = (Color) in.readObject();
        m_GraphNotesShadowStyle = in.readInt();
        m_GraphNotesShadowWidth = in.readInt();
        m_GraphNotesShadowColor = (Color) in.readObject();


        // Must be a DataProvider or null, as written; the provider is restored but
        // setGraphDataProvider is not run, so m_GraphData comes only from the embedded data.
        m_DataProvider = (com.cydevia.data.dataprovider.DataProvider) in.readObject();
        m_Driver = in.readUTF();
        m_URL = in.readUTF();
        m_userName = in.readUTF();
        m_Password = in.readUTF();
        m_Query = in.readUTF();
        m_bFitToSize = in.readBoolean();

        m_bGraphAreaDDEnable = in.readBoolean();
    }

    /**
     * The field order here defines the stream layout read by readExternal. Every object written,
     * such as the detail objects, notes, graph data and data provider, must be Serializable or
     * null, or writeObject throws NotSerializableException.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        out.writeObject(getLicenseKey());
        out.writeObject(getFont());

        out.writeObject(getBackground());
        out.writeObject(getForeground());

        out.writeBoolean(m_GradientVisible);
        out.writeObject(m_GradientColor);
        out.writeInt(m_GradientExtent);
        out.writeInt(m_GradientAngle);
        out.writeInt(m_GradientMode);
        out.writeInt(m_GraphBorderStyle);
        out.writeInt(m_GraphBorderWidth);
        out.writeObject(m_GraphBorderColor);
        out.writeUTF(m_BgImageSourcePath);
        out.writeBoolean(m_isBgImageEmbedded);
        // ImageIcon is written instead of the Image, since java.awt.Image is not Serializable
        // while ImageIcon stores the pixels.
        if (m_isBgImageEmbedded)
            out.writeObject(new ImageIcon(m_bgImage));
        out.writeInt(m_BgImageDisplay);
		out.writeInt(m_BgImageFlipType);
        out.writeBoolean(isLightweight());
        out.writeObject(m_GraphSize);
        out.writeInt(m_kGraph);
        out.writeInt(m_ComputationType);
        out.writeInt(m_YAxisDivisionValue);
        out.writeDouble(m_YAxisMaxLabelValue);
        out.writeDouble(m_YAxisMinLabelValue);
        // writeUTF throws on null, so null strings are replaced by "" in the field itself before
        // writing. writeUTF also limits each string to 65535 encoded bytes.
        if (m_YAxisUnitLabel == null)
            m_YAxisUnitLabel = "";
        out.writeUTF(m_YAxisUnitLabel);
        out.writeInt(m_ExplainNotesStrLen);
        if (m_SerialAxisLabel == null)
        	m_SerialAxisLabel = "";
        out.writeUTF(m_SerialAxisLabel);
        if (m_NumericalAxisLabel == null)
        	m_NumericalAxisLabel = "";
        out.writeUTF(m_NumericalAxisLabel);
        if (m_ItemAxisLabel == null)
        	m_ItemAxisLabel = "";
        out.writeUTF(m_ItemAxisLabel);
        out.writeBoolean(m_bIsGraphDataPreserved);
        if (m_bIsGraphDataPreserved)
            out.writeObject(m_GraphData);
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
        if (m_MouseOverText == null)
        	m_MouseOverText = "";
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
        if (m_DefaultTooltipText == null )
        	m_DefaultTooltipText = "";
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
        // The password is not saved in clear text; an empty one keeps the layout readExternal reads.
        out.writeUTF("");
        out.writeUTF(m_Query);
        out.writeBoolean(m_bFitToSize);

        out.writeBoolean(m_bGraphAreaDDEnable);
    }

    /**
     * Fills the panel with the built-in sample data, uses the header row as axis labels, applies
     * the default properties and asks for a rebuild.
     */
    public void initGraphTest() {
        m_GraphData = getTestData();

        java.util.Vector Label = (java.util.Vector) m_GraphData.elementAt(0);
        setSerialAxisLabel(Label.elementAt(0).toString());
        setNumericalAxisLabel(Label.elementAt(1).toString());
        setItemAxisLabel(Label.elementAt(2).toString());

        setDefaultProperties();

        populateGraph();
    }

    /////////////////////////
    ///Others
    /////////////////////////
    public java.util.Vector getTestData() {
        // Row 0 holds the three column names; the ten rows after it give five X values for each of
        // two Z labels, with the numbers as strings that addValues parses.
        java.util.Vector v = new java.util.Vector();
        java.util.Vector n = new java.util.Vector();
        n.addElement("XAxis");
        n.addElement("YAxis");
        n.addElement("ZAxis");
        v.addElement(n);
        java.util.Vector m = new java.util.Vector();
        m.addElement("100");
        m.addElement("50");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("200");
        m.addElement("150");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("300");
        m.addElement("-50");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("400");
        m.addElement("0");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("500");
        m.addElement("200");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("100");
        m.addElement("200");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("200");
        m.addElement("-100");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("300");
        m.addElement("100");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("400");
        m.addElement("50");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("500");
        m.addElement("0");
        m.addElement("zLabel02");
        v.addElement(m);

        return v;
    }


    /**
     * Sets default values for properties of this class.
     */
    public void setDefaultProperties() {
        //Sets default values for  properties related to graph display.
        setBackground(Color.white);
        // Every property is set through its public setter, so each one is validated and may fire
        // an event; values a setter refuses are skipped silently.
        setForeground(Color.black);
        setGraphSize(new Dimension(-1, -1));
        setGraphBorderColor(new Color(153, 51, 153));
        setGraphBorderWidth(5);
        setGraphBorderStyle(4);
        setDrillDownEnable(true);
        setZoomEnable(true);
        setSortDataEnable(false);
        setGraph3DEffect(true);
        setGraph3DHorizontalOffset(10);
        setGraph3DVerticalOffset(7);
        //Sets default values for floating text properties.
        setMouseOverEffectEnable(true);
        // Mouse-over text on with static text off makes every mouse move run the hover lookup.
        setMouseOverTextEnable(true);
        setMouseOverStaticTextEnable(false);
        setMouseOverText("_%SERIES_NAME _%ITEM_NAME _%DATA_VALUE");
        setMouseOverTextMaxLen(25);
        setMouseOverTextAlignment(1);
        setMouseOverTextForeground(new Color(174, 4, 193));
        setMouseOverTextBackgroundVisible(true);
        setMouseOverTextBackground(new Color(247, 184, 254));
        setMouseOverTextBorderStyle(-1);
        setMouseOverTextBorderWidth(1);
        setMouseOverTextBorderColor(new Color(100, 10, 200));
        setMouseOverTextShadowStyle(11);
        setMouseOverTextShadowWidth(4);
        setMouseOverTextShadowColor(new Color(100, 10, 200));
        //tooltip 
        setTooltipVisible(false);
        // Tooltips start off, with 200 ms show and 1500 ms visible intervals ready for when they
        // are turned on.
        setDefaultTooltipText("");
        setTooltipShowInterval(200L);
        setTooltipVisibleInterval(1500L);
        setTooltipBackground(new Color(250, 250, 150));
        setTooltipForeground(new Color(10, 150, 10));
        setTooltipBorderStyle(2);
        setTooltipBorderWidth(1);
        setTooltipBorderColor(new Color(100, 10, 200));
        //Sets default values for properties related to the graph area.
        setGraphAreaBackgroundVisible(false);
        // The graph area gets a gradient while its plain background is hidden.
        setGraphAreaBackground(new Color(25, 215, 125));
        setGraphAreaGradientVisible(true);
        setGraphAreaGradientColor(new Color(120, 125, 155));
        setGraphAreaGradientMode(2);
        setGraphAreaGradientAngle(90);
        setGraphAreaGradientExtent(200);
        //Sets default values for Title properties.
        GraphTitleDetail gtp = getTitleProperties();
        // The detail objects are changed in place through their own setters, so none of these
        // changes fires an event from this panel. setTitleProperties at the end passes the same
        // object back, its event is dropped as unchanged, and only the refresh reaches an
        // overriding class.
        gtp.setGraphTitleVisible(true);
        gtp.setGraphTitle("Graph Title");
        gtp.setGraphTitleMaxLine(1);
        gtp.setGraphTitleAlign(9);
        gtp.setGraphTitleForeground(new Color(125, 10, 250));
        gtp.setGraphTitleBackgroundVisible(true);
        gtp.setGraphTitleBackground(new Color(240, 250, 200));
        gtp.setGraphTitleBorderStyle(1);
        gtp.setGraphTitleBorderWidth(2);
        gtp.setGraphTitleBorderColor(new Color(100, 10, 200));
        gtp.setGraphTitleShadowStyle(13);
        gtp.setGraphTitleShadowWidth(5);
        gtp.setGraphTitleShadowColor(new Color(10, 10, 20));
        setTitleProperties(gtp);
        //Sets default values for XAxis properties.
        GraphXAxisDetail gxp = getXAxisProperties();
        // Same in-place pattern as the title: the X axis detail is set directly and handed back
        // through setXAxisProperties.
        gxp.setAxisNameVisible(true);
        gxp.setAxisName("");
        gxp.setAxisNameMaxLine(1);
        gxp.setAxisNameAlign(1);
        gxp.setAxisNameForeground(new Color(0, 64, 128));
        gxp.setAxisNameBackgroundVisible(true);
        gxp.setAxisNameBackground(new Color(190, 190, 240));
        gxp.setAxisNameBorderStyle(2);
        gxp.setAxisNameBorderWidth(2);
        gxp.setAxisNameBorderColor(new Color(100, 10, 200));
        gxp.setAxisNameShadowStyle(11);
        gxp.setAxisNameShadowWidth(4);
        gxp.setAxisNameShadowColor(new Color(100, 10, 200));
        gxp.setAxisLabelDrillDownEnable(true);
        gxp.setAxisLabelTooltipText(" _%SERIES_NAME ");
        gxp.setAxisLabelVisible(true);
        gxp.setAxisLabelAlign(16);
        gxp.setAxisLabelGap(5);
        gxp.setAxisLabelForeground(Color.blue);
        gxp.setAxisLabelBackgroundVisible(false);
        gxp.setAxisLabelBackground(new Color(200, 200, 200));
        gxp.setAxisLineWidth(2);
        gxp.setAxisLineColor(Color.black);
        gxp.setAxisTickLineVisible(true);
        gxp.setAxisTickLineColor(new Color(0, 0, 0));
        gxp.setAxisTickLineWidth(1);
        gxp.setAxisTickLineHeight(10);
        gxp.setAxisTickLinePosition(3);
        gxp.setAxisGridLineVisible(true);
        gxp.setAxisGridLineColor(new Color(0, 120, 0));
        gxp.setAxisGridLineWidth(2);
        gxp.setAxisGridLineStyle(1);
        gxp.setZeroGridLineVisible(true);
        gxp.setZeroGridLineColor(new Color(20, 50, 250));
        gxp.setZeroGridLineWidth(3);
        gxp.setZeroGridLineStyle(0);
        gxp.setAxisGridStripVisible(false);
        gxp.setAxisGridStripColor(new Color(200, 200, 200));
        gxp.setAxisLabelAlignAngle(-20);
        setXAxisProperties(gxp);
        //Sets default values for YAxis properties.
        GraphYAxisDetail gyp = getYAxisProperties();
        // The Y axis detail is changed in place; its division value here is distinct from
        // m_YAxisDivisionValue used by addValues.
        gyp.setAxisNameVisible(true);
        gyp.setAxisName("");
        gyp.setAxisNameMaxLine(1);
        gyp.setAxisNameAlign(1);
        gyp.setAxisNameForeground(new Color(10, 80, 50));
        gyp.setAxisNameBackgroundVisible(true);
        gyp.setAxisNameBackground(new Color(240, 250, 200));
        gyp.setAxisNameBorderStyle(1);
        gyp.setAxisNameBorderWidth(2);
        gyp.setAxisNameBorderColor(new Color(200, 150, 50));
        gyp.setAxisNameShadowStyle(11);
        gyp.setAxisNameShadowWidth(4);
        gyp.setAxisNameShadowColor(new Color(10, 10, 20));
        gyp.setAxisLabelDrillDownEnable(false);
        gyp.setAxisLabelTooltipText("value :_%DATA_VALUE ");
        gyp.setAxisLabelVisible(true);
        gyp.setAxisLabelForeground(Color.blue);
        gyp.setAxisLabelBackgroundVisible(false);
        gyp.setAxisLabelBackground(new Color(200, 200, 200));
        gyp.setAxisLineWidth(2);
        gyp.setAxisLineColor(Color.black);
        gyp.setAxisTickLineVisible(true);
        gyp.setAxisTickLineColor(new Color(0, 0, 0));
        gyp.setAxisTickLineWidth(1);
        gyp.setAxisTickLineHeight(10);
        gyp.setAxisTickLinePosition(3);
        gyp.setAxisGridLineVisible(true);
        gyp.setAxisGridLineColor(new Color(0, 120, 0));
        gyp.setAxisGridLineWidth(2);
        gyp.setAxisGridLineStyle(1);
        gyp.setAxisGridStripVisible(false);
        gyp.setAxisGridStripColor(new Color(200, 200, 200));
        gyp.setZeroGridLineVisible(true);
        gyp.setZeroGridLineColor(new Color(20, 50, 250));
        gyp.setZeroGridLineWidth(3);
        gyp.setZeroGridLineStyle(0);
        // This division value lives in the Y axis detail as a double and is not the int divisor in
        // m_YAxisDivisionValue.
        gyp.setDivisionValue(0.0);
        setYAxisUnitLabel("unit");
        setYAxisProperties(gyp);
        // Sets default values for ZAxis properties.
        GraphZAxisDetail gzp = getZAxisProperties();
        // The Z axis detail also carries the legend settings, written to XML as LegendProperties.
        gzp.setZAxisVisible(true);
        gzp.setZAxisPosition(3);
        gzp.setZAxisAlignment(8);
        gzp.setZAxisBackgroundVisible(true);
        gzp.setZAxisBackground(new Color(255, 255, 255));
        gzp.setZAxisBorderStyle(4);
        gzp.setZAxisBorderWidth(2);
        gzp.setZAxisBorderColor(new Color(150, 120, 132));
        gzp.setZAxisShadowStyle(11);
        gzp.setZAxisShadowWidth(2);
        gzp.setZAxisShadowColor(new Color(0, 0, 255));
        gzp.setAxisNameVisible(true);
        gzp.setAxisName("");
        gzp.setAxisNameMaxLine(3);
        gzp.setAxisNameAlign(1);
        gzp.setAxisNameForeground(new Color(0, 64, 128));
        gzp.setAxisNameBackgroundVisible(true);
        gzp.setAxisNameBackground(new Color(200, 210, 240));
        gzp.setAxisNameBorderStyle(0);
        gzp.setAxisNameBorderWidth(2);
        gzp.setAxisNameBorderColor(new Color(100, 10, 200));
        gzp.setAxisNameShadowStyle(11);
        gzp.setAxisNameShadowWidth(4);
        gzp.setAxisNameShadowColor(new Color(100, 10, 200));
        gzp.setAxisLabelDrillDownEnable(true);
        gzp.setAxisLabelTooltipText(" _%ITEM_NAME ");
        gzp.setAxisLabelForeground(new Color(6, 66, 6));
        gzp.setAxisLabelBackgroundVisible(false);
        gzp.setAxisLabelBackground(new Color(255, 255, 255));
        setZAxisProperties(gzp);
    }

    /**
     * Keeps the text from the first '[', e.g. a Font's toString becomes "[family=...,size=12]" and
     * a Dimension's becomes "[width=-1,height=-1]"; text without '[' is returned whole. The
     * argument must not be null.
     */
    protected String parseValue(String str) {
        int i = str.indexOf('[');
        if (i == -1) {
            return str;
        } else {
            return str.substring(i);
        }
    }

    /**
     * Writes #RRGGBB in upper case and drops alpha, e.g. Color(153, 51, 153) gives "#993399"; null
     * gives "#FFFFFF".
     */
    protected static String generateColorString(Color c) {
        if (c == null) {
            c = Color.white;
        }
        StringBuffer sb = new StringBuffer("#");
        int ci = c.getRed();
        sb.append(toHexString(ci));
        ci = c.getGreen();
        sb.append(toHexString(ci));
        ci = c.getBlue();
        sb.append(toHexString(ci));
        return sb.toString();
    }

    /**
     * Pads to two hex digits and uppercases, e.g. 5 gives "05" and 255 gives "FF".
     */
    private static String toHexString(int i) {
        String str = Integer.toHexString(i);
        int l = str.length();
        while (l < 2) {
            str = "0" + str;
            l++;
        }
        str = str.toUpperCase();
        return str;
    }

    /**
     * Returns the lower-cased text after the last dot, e.g. "chart.EJXML" gives "ejxml". A file
     * with no dot, a leading dot only (".ejxml") or a trailing dot gives null.
     */
    protected static String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            if (i > 0 && i < filename.length() - 1) {
                return filename.substring(i + 1).toLowerCase();
            }
        }
        return null;
    }

    /**
     * Resolves the canonical path and delegates; any exception gives null.
     */
    public GraphPanel loadFromXML(File file) {
        try {
            return loadFromXML(file.getCanonicalPath());
        } catch (Exception exp) {
        }
        return null;
    }

    /**
     * Only files whose extension is ejxml, in any case, are parsed; a file without one makes
     * getExtension return null, which throws inside the try and gives null.
     */
    public GraphPanel loadFromXML(String file) {
        try {
            String ext = getExtension(new File(file));
            if (!ext.startsWith(".")) {
                ext = "." + ext;
            }
            if (!ext.equalsIgnoreCase(".ejxml")) {
                return null;
            }
        } catch (Exception exp) {
            return null;
        }
        XMLReader parser = null;
        try {
            // External entities and DTD loading are switched off; a parser that does not know one
            // of these features throws, which is caught, and the features set before it stay set.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            parser = spf.newSAXParser().getXMLReader();
            // Keep external entities and DTDs out of the parse.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException exp) {
        } catch (Exception exp) {
        }
        // The content handler is given this panel; the result of getGraph is returned, or null on
        // any parse or I/O failure.
        XMLGraphReader bgDrv = new XMLGraphReader(this);
        parser.setContentHandler(bgDrv);
        try {
            // The string is passed as a SAX system identifier.
            parser.parse(file);
            return bgDrv.getGraph();
        } catch (SAXException exp) {
        } catch (IOException exp) {
        } catch (Exception exp) {
        }
        return null;
    }

    /**
     * Wraps the name in a File; exceptions are dropped.
     */
    public void writeToXML(String filename) {
        try {
            writeToXML(new File(filename));
        } catch (Exception tmp) {
        }
    }

    /**
     * Writes only when the extension is ejxml; any other or missing extension leaves the file
     * untouched with no error. The stream is closed in finally.
     */
    public void writeToXML(File f) {
        FileOutputStream stream = null;
        try {
            String ext = getExtension(f);
            if (!ext.startsWith(".")) {
                ext = "." + ext;
            }
            if (ext.equalsIgnoreCase(".ejxml")) {
                stream = new FileOutputStream(f);
                DataWriter xmlDrv = new DataWriter();
                // OutputStreamWriter without a charset uses the platform default encoding.
                xmlDrv.setOutput(new OutputStreamWriter(stream));
                xmlDrv.setIndentStep(4);
                xmlDrv.startDocument();
                // Every section element is written inside the single CydeViaGraph root element.
                xmlDrv.startElement("CydeViaGraph");
                // Sections are written in a fixed order, and the graph data only when it is marked
                // as embedded.
                writeAttributes(xmlDrv);
                xmlDrv.endElement("CydeViaGraph");
                xmlDrv.endDocument();
            }
        } catch (SAXException vexp) {
        } catch (Exception exp) {
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                stream = null;
            } catch (Exception exp1) {
            }
        }
    }

    /**
     * Writes the property sections in a fixed order; a section whose attribute set is null or
     * empty is left out by writeElement.
     */
    protected void writeAttributes(XMLWriter xmlDrv) throws SAXException {
        AttributesImpl attrs = new AttributesImpl();

        writeElement("Graph", xmlDrv, getGraphTypeAttributes());

        writeElement("CommonProperties", xmlDrv, getCommonAttributes());

        writeElement("BackgroundProperties", xmlDrv, getBackgroundAttributes());

        writeElement("GraphAreaProperties", xmlDrv, getGraphAreaAttributes());

        writeElement("MouseOverProperties", xmlDrv, getMouseOverAttributes());

        writeElement("TooltipProperties", xmlDrv, getToolTipAttributes());

        writeElement("TitleProperties", xmlDrv, getTitleAttributes(getTitleProperties()));

        writeXAxisAttributes(xmlDrv, getXAxisProperties(), "XAxisProperties");

        writeYAxisAttributes(xmlDrv, getYAxisProperties(), "YAxisProperties");

        writeZAxisAttributes(xmlDrv, getZAxisProperties(), "ZAxisProperties");

        writeGraphAttributes(xmlDrv);

        if (isGraphDataEmbeded()) {
            writeGraphData(xmlDrv);
        }
    }

    /**
     * An element with no attributes is not written at all, so a null title detail leaves no
     * TitleProperties element.
     */
    protected void writeElement(String name, XMLWriter xmlDrv, AttributesImpl attrs) throws SAXException {
        if ((attrs == null) || (attrs.getLength() == 0)) {
            return;
        }
        xmlDrv.startElement("", name, "", attrs);
        xmlDrv.endElement(name);
    }

    /**
     * Empty here; writeAttributes calls it after the axis sections, before the data.
     */
    protected void writeGraphAttributes(XMLWriter xmlDrv) throws SAXException {
    }

    /**
     * A single attribute, the graph type number.
     */
    protected AttributesImpl getGraphTypeAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";

        attrs.addAttribute(uri, "graphType", type, type, String.valueOf(getGraphType()));

        return attrs;
    }

    /**
     * Mixed settings: 3D, drill-down, sorting, tooltip text, computation and both axis ranges,
     * plus the font and graph size in parseValue form and the foreground as a hex colour.
     */
    protected AttributesImpl getCommonAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "graph3DEffect", type, type, String.valueOf(getGraph3DEffect()));
        attrs.addAttribute(uri, "graph3DHorizontalOffset", type, type, String.valueOf(getGraph3DHorizontalOffset()));
        attrs.addAttribute(uri, "graph3DVerticalOffset", type, type, String.valueOf(getGraph3DVerticalOffset()));
        attrs.addAttribute(uri, "drillDownEnable", type, type, String.valueOf(getDrillDownEnable()));
        attrs.addAttribute(uri, "SortDataEnable", type, type, String.valueOf(getSortDataEnable()));
        attrs.addAttribute(uri, "defaultTooltipText", type, type, getDefaultTooltipText());
        attrs.addAttribute(uri, "explainNotesStrLen", type, type, String.valueOf(getExplainNotesStrLen()));
        attrs.addAttribute(uri, "computationType", type, type, String.valueOf(getComputationType()));
        //YAxis.
        attrs.addAttribute(uri, "YAxisDivisionValue", type, type, String.valueOf(getYAxisDivisionValue()));
        attrs.addAttribute(uri, "YAxisMaxLabelValue", type, type, String.valueOf(getYAxisMaxLabelValue()));
        attrs.addAttribute(uri, "YAxisMinLabelValue", type, type, String.valueOf(getYAxisMinLabelValue()));
        attrs.addAttribute(uri, "YAxisUnitLabel", type, type, getYAxisUnitLabel());
        //XAxis.
        attrs.addAttribute(uri, "XAxisMaxLabelValue", type, type, String.valueOf(getXAxisMaxLabelValue()));
        // The X axis range comes from the X axis detail, while the Y axis range above comes from
        // this panel's fields.
        attrs.addAttribute(uri, "XAxisMinLabelValue", type, type, String.valueOf(getXAxisMinLabelValue()));
        attrs.addAttribute(uri, "XDivisionValue", type, type, String.valueOf(getXDivisionValue()));
        // Font and graph size keep only the bracketed part of their toString text.
        attrs.addAttribute(uri, "font", type, type, parseValue((getFont() == null) ? "" : getFont().toString()));
        attrs.addAttribute(uri, "foreground", type, type, generateColorString(getForeground()));
        attrs.addAttribute(uri, "graphSize", type, type, parseValue((getGraphSize() == null) ? "" : getGraphSize().toString()));
        
        return attrs;
    }

    /**
     * Panel background, gradient and border settings, colours as #RRGGBB.
     */
    protected AttributesImpl getBackgroundAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "background", type, type, generateColorString(getBackground()));
        attrs.addAttribute(uri, "gradientAngle", type, type, String.valueOf(getGradientAngle()));
        attrs.addAttribute(uri, "gradientColor", type, type, generateColorString(getGradientColor()));
        attrs.addAttribute(uri, "gradientExtent", type, type, String.valueOf(getGradientExtent()));
        attrs.addAttribute(uri, "gradientMode", type, type, String.valueOf(getGradientMode()));
        attrs.addAttribute(uri, "gradientVisible", type, type, String.valueOf(getGradientVisible()));
        attrs.addAttribute(uri, "graphBorderColor", type, type, generateColorString(getGraphBorderColor()));
        attrs.addAttribute(uri, "graphBorderStyle", type, type, String.valueOf(getGraphBorderStyle()));
        attrs.addAttribute(uri, "graphBorderWidth", type, type, String.valueOf(getGraphBorderWidth()));
        
        return attrs;
    }

    /**
     * Graph area background and gradient settings.
     */
    protected AttributesImpl getGraphAreaAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "graphAreaBackground", type, type, generateColorString(getGraphAreaBackground()));
        attrs.addAttribute(uri, "graphAreaBackgroundVisible", type, type, String.valueOf(getGraphAreaBackgroundVisible()));
        attrs.addAttribute(uri, "graphAreaGradientAngle", type, type, String.valueOf(getGraphAreaGradientAngle()));
        attrs.addAttribute(uri, "graphAreaGradientColor", type, type, generateColorString(getGraphAreaGradientColor()));
        attrs.addAttribute(uri, "graphAreaGradientExtent", type, type, String.valueOf(getGraphAreaGradientExtent()));
        attrs.addAttribute(uri, "graphAreaGradientMode", type, type, String.valueOf(getGraphAreaGradientMode()));
        attrs.addAttribute(uri, "graphAreaGradientVisible", type, type, String.valueOf(getGraphAreaGradientVisible()));
        
        return attrs;
    }

    /**
     * Mouse-over settings; the text falls back to the font's bracket text when null, which the
     * setter itself never stores.
     */
    protected AttributesImpl getMouseOverAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "mouseOverEffectEnable", type, type, String.valueOf(getMouseOverEffectEnable()));
        attrs.addAttribute(uri, "mouseOverStaticTextEnable", type, type, String.valueOf(getMouseOverStaticTextEnable()));
        attrs.addAttribute(uri, "mouseOverText", type, type, (getMouseOverText() == null) ? parseValue(getFont().toString()) : getMouseOverText());
        attrs.addAttribute(uri, "mouseOverTextAlignment", type, type, String.valueOf(getMouseOverTextAlignment()));
        attrs.addAttribute(uri, "mouseOverTextBackground", type, type, generateColorString(getMouseOverTextBackground()));
        attrs.addAttribute(uri, "mouseOverTextBackgroundVisible", type, type, String.valueOf(getMouseOverTextBackgroundVisible()));
        attrs.addAttribute(uri, "mouseOverTextBorderColor", type, type, generateColorString(getMouseOverTextBorderColor()));
        attrs.addAttribute(uri, "mouseOverTextBorderStyle", type, type, String.valueOf(getMouseOverTextBorderStyle()));
        attrs.addAttribute(uri, "mouseOverTextBorderWidth", type, type, String.valueOf(getMouseOverTextBorderWidth()));
        attrs.addAttribute(uri, "mouseOverTextEnable", type, type, String.valueOf(getMouseOverTextEnable()));
        attrs.addAttribute(uri, "mouseOverTextFont", type, type, parseValue((getMouseOverTextFont() == null) ? "" : getMouseOverTextFont().toString()));
        attrs.addAttribute(uri, "mouseOverTextForeground", type, type, generateColorString(getMouseOverTextForeground()));
        attrs.addAttribute(uri, "mouseOverTextMaxLen", type, type, String.valueOf(getMouseOverTextMaxLen()));
        attrs.addAttribute(uri, "mouseOverTextShadowColor", type, type, generateColorString(getMouseOverTextShadowColor()));
        attrs.addAttribute(uri, "mouseOverTextShadowStyle", type, type, String.valueOf(getMouseOverTextShadowStyle()));
        attrs.addAttribute(uri, "mouseOverTextShadowWidth", type, type, String.valueOf(getMouseOverTextShadowWidth()));
        
        return attrs;
    }

	
	/**
	 * Tooltip settings; defaultTooltipText also appears in CommonProperties.
	 */
	protected AttributesImpl getToolTipAttributes() throws org.xml.sax.SAXException
	{
		AttributesImpl attr = new AttributesImpl();
		
		String strVal = "";
		
		attr.addAttribute(strVal, "defaultTooltipText","",strVal,this.getDefaultTooltipText());
		attr.addAttribute(strVal, "tooltipBackground","",strVal,generateColorString(this.getTooltipBackground()));
		// Unlike the other colours, the border colour is written with Color.toString, e.g.
		// "java.awt.Color[r=100,g=10,b=200]", not as #RRGGBB.
		attr.addAttribute(strVal, "tooltipBorderColor","",strVal,this.getTooltipBorderColor().toString());
		
		attr.addAttribute(strVal, "tooltipBorderStyle","",strVal,String.valueOf(this.getTooltipBorderStyle()));
		attr.addAttribute(strVal, "tooltipBorderWidth","",strVal,String.valueOf(this.getTooltipBorderWidth()));
		
		// The tooltip font is written, or the component font if none is set, in parseValue form.
		String fontVal = getTooltipFont()==null?this.getFont().toString():this.getTooltipFont().toString();
		attr.addAttribute(strVal, "tooltipFont","",strVal,parseValue(fontVal));
		
		attr.addAttribute(strVal, "tooltipForeground","",strVal,generateColorString(this.getTooltipForeground()));
		attr.addAttribute(strVal, "tooltipShowInterval","",strVal,String.valueOf(this.getTooltipShowInterval()));
		attr.addAttribute(strVal, "tooltipVisible","",strVal,String.valueOf(this.getTooltipVisible()));		
		attr.addAttribute(strVal, "tooltipVisibleInterval","",strVal,String.valueOf(this.getTooltipVisibleInterval()));		
		return attr;
	}

	/**
	 * Null detail gives null, so writeElement leaves the title out.
	 */
	protected AttributesImpl getTitleAttributes(GraphTitleDetail titleDetail) throws org.xml.sax.SAXException
	{
		if(titleDetail==null) return null;
		
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "graphTitle",strVal,strVal,titleDetail.getGraphTitle());
		attrib.addAttribute(strVal, "graphTitleAlign",strVal,strVal,String.valueOf(titleDetail.getGraphTitleAlign()));
		attrib.addAttribute(strVal, "graphTitleBackgroundVisible",strVal,strVal,String.valueOf(titleDetail.getGraphTitleBackgroundVisible()));
		attrib.addAttribute(strVal, "graphTitleBackground",strVal,strVal,generateColorString(titleDetail.getGraphTitleBackground()));
		attrib.addAttribute(strVal, "graphTitleBorderColor",strVal,strVal,generateColorString(titleDetail.getGraphTitleBorderColor()));
		attrib.addAttribute(strVal, "graphTitleBorderStyle",strVal,strVal,String.valueOf(titleDetail.getGraphTitleBorderStyle()));
		attrib.addAttribute(strVal, "graphTitleBorderWidth",strVal,strVal,String.valueOf(titleDetail.getGraphTitleBorderWidth()));
		
		String fontVal = titleDetail.getGraphTitleFont()==null?this.getFont().toString():titleDetail.getGraphTitleFont().toString();
		attrib.addAttribute(strVal, "graphTitleFont",strVal,strVal,parseValue(fontVal));
		
		attrib.addAttribute(strVal, "graphTitleForeground",strVal,strVal,generateColorString(titleDetail.getGraphTitleForeground()));
		attrib.addAttribute(strVal, "graphTitleMaxLine",strVal,strVal,String.valueOf(titleDetail.getGraphTitleMaxLine()));
		attrib.addAttribute(strVal, "graphTitleShadowColor",strVal,strVal,generateColorString(titleDetail.getGraphTitleShadowColor()));
		attrib.addAttribute(strVal, "graphTitleShadowStyle",strVal,strVal,String.valueOf(titleDetail.getGraphTitleShadowStyle()));
		attrib.addAttribute(strVal, "graphTitleShadowWidth",strVal,strVal,String.valueOf(titleDetail.getGraphTitleShadowWidth()));
		attrib.addAttribute(strVal, "graphTitleVisible",strVal,strVal,String.valueOf(titleDetail.getGraphTitleVisible()));
		
		return attrib;
	}

	/**
	 * Writes the X axis element with name, label, line and grid sub-elements; sub-elements without
	 * attributes are skipped.
	 */
	protected void writeXAxisAttributes(XMLWriter out,GraphXAxisDetail axisDetail,String elementName)throws  org.xml.sax.SAXException
	{
		
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
				
		out.startElement(elementName);
		
		writeElement("NameProperties",out,getAxisNameAttributes(axisDetail));
		writeElement("LabelProperties",out,getAxisLabelAttributes(axisDetail));
		writeElement("LineProperties",out,getAxisLineAttributes(axisDetail));
		writeElement("GridProperties",out,getAxisGridAttributes(axisDetail));	
		
		out.endElement(elementName);
		
	}

	/**
	 * Same layout as the X axis; a null detail writes nothing, not even the outer element.
	 */
	protected void writeYAxisAttributes(XMLWriter out,GraphYAxisDetail axisDetail,String elementName)throws  org.xml.sax.SAXException
	{
		if(axisDetail==null) return;
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		
		out.startElement(elementName);
		
		writeElement("NameProperties",out,getAxisNameAttributes(axisDetail));
		writeElement("LabelProperties",out,getAxisLabelAttributes(axisDetail));
		writeElement("LineProperties",out,getAxisLineAttributes(axisDetail));
		writeElement("GridProperties",out,getAxisGridAttributes(axisDetail));	
		
		out.endElement(elementName);
	}

	/**
	 * The Z axis element holds a LegendProperties element, always written, then name and label
	 * sub-elements; no line or grid elements.
	 */
	protected void writeZAxisAttributes(XMLWriter out,GraphZAxisDetail axisDetail,String elementName)throws  org.xml.sax.SAXException
	{
		if(axisDetail==null) return;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		
		attrib.addAttribute(strVal, "ZAxisAlignment",strVal,strVal,String.valueOf(axisDetail.getZAxisAlignment()));
		attrib.addAttribute(strVal, "ZAxisBackground",strVal,strVal,generateColorString(axisDetail.getZAxisBackground()));
		attrib.addAttribute(strVal, "ZAxisBackgroundVisible",strVal,strVal,String.valueOf(axisDetail.getZAxisBackgroundVisible()));
		attrib.addAttribute(strVal, "ZAxisBorderColor",strVal,strVal,generateColorString(axisDetail.getZAxisBorderColor()));
		attrib.addAttribute(strVal, "ZAxisBorderStyle",strVal,strVal,String.valueOf(axisDetail.getZAxisBorderStyle()));
		attrib.addAttribute(strVal, "ZAxisBorderWidth",strVal,strVal,String.valueOf(axisDetail.getZAxisBorderWidth()));
		attrib.addAttribute(strVal, "ZAxisLabelShowOrder",strVal,strVal,String.valueOf(axisDetail.getZAxisLabelShowOrder()));
		attrib.addAttribute(strVal, "ZAxisPosition",strVal,strVal,String.valueOf(axisDetail.getZAxisPosition()));
		attrib.addAttribute(strVal, "ZAxisShadowColor",strVal,strVal,generateColorString(axisDetail.getZAxisShadowColor()));
		attrib.addAttribute(strVal, "ZAxisShadowStyle",strVal,strVal,String.valueOf(axisDetail.getZAxisShadowStyle()));
		attrib.addAttribute(strVal, "ZAxisShadowWidth",strVal,strVal,String.valueOf(axisDetail.getZAxisShadowWidth()));
		attrib.addAttribute(strVal, "ZAxisVisible",strVal,strVal,String.valueOf(axisDetail.getZAxisVisible()));
		
		out.startElement(elementName);
		out.startElement(strVal,"LegendProperties",strVal,attrib);
		out.endElement("LegendProperties");
		
		writeElement("NameProperties",out,getAxisNameAttributes(axisDetail));
		writeElement("LabelProperties",out,getAxisLabelAttributes(axisDetail));
		
		out.endElement(elementName);
	}

	/**
	 * Shared by all three axes through their common AxisDetail type; the name font falls back to
	 * the component font.
	 */
	protected org.xml.sax.helpers.AttributesImpl getAxisNameAttributes(AxisDetail axisDetail) throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;
		
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "axisName",strVal,strVal,axisDetail.getAxisName());

		attrib.addAttribute(strVal, "axisNameAlign",strVal,strVal,String.valueOf(axisDetail.getAxisNameAlign()));
		attrib.addAttribute(strVal, "axisNameBackground",strVal,strVal,generateColorString(axisDetail.getAxisNameBackground()));
		attrib.addAttribute(strVal, "axisNameBackgroundVisible",strVal,strVal,String.valueOf(axisDetail.getAxisNameBackgroundVisible()));
		attrib.addAttribute(strVal, "axisNameBorderColor",strVal,strVal,generateColorString(axisDetail.getAxisNameBorderColor()));
		attrib.addAttribute(strVal, "axisNameBorderStyle",strVal,strVal,String.valueOf(axisDetail.getAxisNameBorderStyle()));
		attrib.addAttribute(strVal, "axisNameBorderWidth",strVal,strVal,String.valueOf(axisDetail.getAxisNameBorderWidth()));
		
		String fontVal = axisDetail.getAxisNameFont()==null?this.getFont().toString():axisDetail.getAxisNameFont().toString();
		attrib.addAttribute(strVal, "axisNameFont",strVal,strVal,parseValue(fontVal));
		
		attrib.addAttribute(strVal, "axisNameForeground",strVal,strVal,generateColorString(axisDetail.getAxisNameForeground()));
		attrib.addAttribute(strVal, "axisNameMaxLine",strVal,strVal,String.valueOf(axisDetail.getAxisNameMaxLine()));
		attrib.addAttribute(strVal, "axisNameShadowColor",strVal,strVal,generateColorString(axisDetail.getAxisNameShadowColor()));
		attrib.addAttribute(strVal, "axisNameShadowStyle",strVal,strVal,String.valueOf(axisDetail.getAxisNameShadowStyle()));
		attrib.addAttribute(strVal, "axisNameShadowWidth",strVal,strVal,String.valueOf(axisDetail.getAxisNameShadowWidth()));
		attrib.addAttribute(strVal, "axisNameVisible",strVal,strVal,String.valueOf(axisDetail.getAxisNameVisible()));
		
		return attrib;
	}	

	/**
	 * Label settings for any axis; the label font falls back to the component font.
	 */
	protected org.xml.sax.helpers.AttributesImpl getAxisLabelAttributes(AxisDetail axisDetail)throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		
		attrib.addAttribute(strVal, "axisLabelAlign",strVal,strVal,String.valueOf(axisDetail.getAxisLabelAlign()));
		attrib.addAttribute(strVal, "axisLabelAlignAngle",strVal,strVal,String.valueOf(axisDetail.getAxisLabelAlignAngle()));
		attrib.addAttribute(strVal, "axisLabelBackground",strVal,strVal,generateColorString(axisDetail.getAxisLabelBackground()));
		attrib.addAttribute(strVal, "axisLabelBackgroundVisible",strVal,strVal,String.valueOf(axisDetail.getAxisLabelBackgroundVisible()));
		attrib.addAttribute(strVal, "axisLabelDrillDownEnable",strVal,strVal,String.valueOf(axisDetail.getAxisLabelDrillDownEnable()));
		
		String fontVal = axisDetail.getAxisLabelFont()==null?this.getFont().toString():axisDetail.getAxisLabelFont().toString();
		attrib.addAttribute(strVal, "axisLabelFont",strVal,strVal,parseValue(fontVal));		
		
		attrib.addAttribute(strVal, "axisLabelForeground",strVal,strVal,generateColorString(axisDetail.getAxisLabelForeground()));
		// String.valueOf writes a null format as the text "null".
		attrib.addAttribute(strVal, "axisLabelFormat",strVal,strVal,String.valueOf(axisDetail.getAxisLabelFormat()));
		attrib.addAttribute(strVal, "axisLabelGap",strVal,strVal,String.valueOf(axisDetail.getAxisLabelGap()));
		attrib.addAttribute(strVal, "axisLabelTooltipText",strVal,strVal,axisDetail.getAxisLabelTooltipText());
		attrib.addAttribute(strVal, "axisLabelVisible",strVal,strVal,String.valueOf(axisDetail.getAxisLabelVisible()));
		attrib.addAttribute(strVal, "overLapAxisLabelEnable",strVal,strVal,String.valueOf(axisDetail.getOverLapAxisLabelEnable()));
		
		
		return attrib;
	}

	
	/**
	 * Axis line and tick settings, colours as #RRGGBB.
	 */
	protected org.xml.sax.helpers.AttributesImpl getAxisLineAttributes(AxisDetail axisDetail)throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "axisLineColor",strVal,strVal,generateColorString(axisDetail.getAxisLineColor()));		
		attrib.addAttribute(strVal, "axisLineWidth",strVal,strVal,String.valueOf(axisDetail.getAxisLineWidth()));
		attrib.addAttribute(strVal, "axisTickLineColor",strVal,strVal,generateColorString(axisDetail.getAxisTickLineColor()));
		attrib.addAttribute(strVal, "axisTickLineHeight",strVal,strVal,String.valueOf(axisDetail.getAxisTickLineHeight()));
		attrib.addAttribute(strVal, "axisTickLinePosition",strVal,strVal,String.valueOf(axisDetail.getAxisTickLinePosition()));
		attrib.addAttribute(strVal, "axisTickLineVisible",strVal,strVal,String.valueOf(axisDetail.getAxisTickLineVisible()));
		attrib.addAttribute(strVal, "axisTickLineWidth",strVal,strVal,String.valueOf(axisDetail.getAxisTickLineWidth()));
				
		return attrib;
	}

	/**
	 * Grid line and strip settings, colours as #RRGGBB.
	 */
	protected org.xml.sax.helpers.AttributesImpl getAxisGridAttributes(AxisDetail axisDetail)throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "axisGridLineColor",strVal,strVal,generateColorString(axisDetail.getAxisGridLineColor()));		
		attrib.addAttribute(strVal, "axisGridLineStyle",strVal,strVal,String.valueOf(axisDetail.getAxisGridLineStyle()));
		attrib.addAttribute(strVal, "axisGridLineVisible",strVal,strVal,String.valueOf(axisDetail.getAxisGridLineVisible()));
			
		attrib.addAttribute(strVal, "axisGridLineWidth",strVal,strVal,String.valueOf(axisDetail.getAxisGridLineWidth()));
		attrib.addAttribute(strVal, "axisGridStripColor",strVal,strVal,generateColorString(axisDetail.getAxisGridStripColor()));
		attrib.addAttribute(strVal, "axisGridStripVisible",strVal,strVal,String.valueOf(axisDetail.getAxisGridStripVisible()));

		return attrib;
	}

	
	/**
	 * Writes the three axis labels, then every data row.
	 */
	protected void writeGraphData(XMLWriter out)throws  org.xml.sax.SAXException
	{
		writeElement("GraphColomnLabels",out,getColomnLabelsAttributes());
		writeGraphDataAttributes(out,"GraphData",this);
	}

	/**
	 * Uses the axis label fields as they are; a null label is passed on unchanged to the attribute
	 * set.
	 */
	protected AttributesImpl getColomnLabelsAttributes()throws org.xml.sax.SAXException
	{
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute("", "serialAxisLabel","","",getSerialAxisLabel());
		attrib.addAttribute("", "numericalAxisLabel","","",getNumericalAxisLabel());
		attrib.addAttribute("", "itemAxisLabel","","",getItemAxisLabel());
		
		return attrib;
	}

	/**
	 * Each element of the data must be a Vector row, or the cast throws; an empty or missing data
	 * set writes nothing. Row 0 is the header row for data loaded through the setters, so it is
	 * written as a row too.
	 */
	protected void writeGraphDataAttributes(XMLWriter out,String elementName,GraphPanel graph) throws org.xml.sax.SAXException
	{
		Vector rowData = graph.getGraphData();
		if(rowData==null||rowData.size()==0) return;
		
		out.startElement(elementName);
		for(int i =0;i<rowData.size();i++)
		{
			Vector colData = (Vector)rowData.elementAt(i);
			
			out.startElement("row");
			for(int j = 0;j<colData.size();j++)
			{
				String colValue = "";
				// Null cells are written as empty text.
				if(colData.elementAt(j)!=null) colValue = colData.elementAt(j).toString();
				
				out.startElement("colomn");				
				out.characters(colValue);
				out.endElement("colomn");
			}
			out.endElement("row");
		}
		out.endElement(elementName);
		
	}

	
	/**
	 * The X axis wrappers below delegate to m_GraphXAxisDetail. Layout-related ones (name
	 * visibility, text, line count, font, alignment, label visibility, alignment, gap, font,
	 * angle, overlap, format, tick visibility, height and position, ranges) send code 13 to
	 * refreshProperties; colours, backgrounds, borders, shadows, widths, grid settings, drill flag
	 * and tooltip text only repaint.
	 */
	public void setXAxisNameVisible(boolean newXAxisNameVisible) {
		boolean oldXAxisNameVisible = getXAxisNameVisible(); 
		if(newXAxisNameVisible==oldXAxisNameVisible) return;
		
		m_GraphXAxisDetail.setAxisNameVisible(newXAxisNameVisible);
		firePropertyChange("XAxisNameVisible", new Boolean(oldXAxisNameVisible), new Boolean(newXAxisNameVisible));
		refreshProperties(13);
	}

	public boolean getXAxisNameVisible() {
		return m_GraphXAxisDetail.getAxisNameVisible();
	}	

	public void setXAxisName(String newXAxisName) {
		// Null names are passed to the detail as they are; while the stored name is null every
		// call fires.
		String oldXAxisName = getXAxisName();
		
		if(oldXAxisName!=null&&oldXAxisName.equals(newXAxisName)) return;
			
		m_GraphXAxisDetail.setAxisName(newXAxisName);
		firePropertyChange("XAxisName", oldXAxisName, newXAxisName);
		refreshProperties(13);
	}

	public String getXAxisName() {
		return m_GraphXAxisDetail.getAxisName();
	}

	public void setXAxisNameMaxLine(int newXAxisNameMaxLine) {
		// Values below 1 are dropped.
		if(newXAxisNameMaxLine<1) return;
		
		int oldXAxisNameMaxLine = getXAxisNameMaxLine(); 
		if(oldXAxisNameMaxLine==newXAxisNameMaxLine) return;
		
		m_GraphXAxisDetail.setAxisNameMaxLine(newXAxisNameMaxLine);
		firePropertyChange("XAxisNameMaxLine", new Integer(oldXAxisNameMaxLine), new Integer(newXAxisNameMaxLine));
		refreshProperties(13);
	}

	public int getXAxisNameMaxLine()
	{
		return m_GraphXAxisDetail.getAxisNameMaxLine();
	}

	public void setXAxisNameFont(java.awt.Font newXAxisNameFont) {
		// Null is ignored and fonts compare with equals.
		if(newXAxisNameFont==null) return;
		
		Font oldXAxisNameFont = getXAxisNameFont();
		if(oldXAxisNameFont!=null&&oldXAxisNameFont.equals(newXAxisNameFont)) return;
		
		m_GraphXAxisDetail.setAxisNameFont(newXAxisNameFont);
		firePropertyChange("XAxisNameFont", oldXAxisNameFont, newXAxisNameFont);
		refreshProperties(13);
	}

	public java.awt.Font getXAxisNameFont()
	{
		return m_GraphXAxisDetail.getAxisNameFont();
	}

	public void setXAxisNameForeground(java.awt.Color newXAxisNameForeground)
	{
		 if(newXAxisNameForeground==null) return;
		
		 Color oldXAxisNameForeground = getXAxisNameForeground();
		 if(oldXAxisNameForeground!=null&&oldXAxisNameForeground.equals(newXAxisNameForeground)) return;
		
		 m_GraphXAxisDetail.setAxisNameForeground(newXAxisNameForeground);
		 firePropertyChange("XAxisNameForeground", oldXAxisNameForeground, newXAxisNameForeground);
		 repaint();
	}	

	public java.awt.Color getXAxisNameForeground()
	{
		return m_GraphXAxisDetail.getAxisNameForeground();
	}	

	public void setXAxisNameBackgroundVisible(boolean newXAxisNameBackgroundVisible) 
	{
		boolean oldXAxisNameBackgroundVisible = getXAxisNameBackgroundVisible();
		if(oldXAxisNameBackgroundVisible==newXAxisNameBackgroundVisible) return;
		
		m_GraphXAxisDetail.setAxisNameBackgroundVisible(newXAxisNameBackgroundVisible);
		firePropertyChange("XAxisNameBackgroundVisible", new Boolean(oldXAxisNameBackgroundVisible), new Boolean(newXAxisNameBackgroundVisible));
		repaint();
	}

	public boolean getXAxisNameBackgroundVisible() 
	{
		return  m_GraphXAxisDetail.getAxisNameBackgroundVisible();
	}

	public void setXAxisNameBackground(java.awt.Color newXAxisNameBackground)
	{
		if(newXAxisNameBackground==null) return;
		
		Color oldXAxisNameBackground = getXAxisNameBackground();
		if(oldXAxisNameBackground!=null&&oldXAxisNameBackground.equals(newXAxisNameBackground)) return ;
		
		m_GraphXAxisDetail.setAxisNameBackground(newXAxisNameBackground);
		firePropertyChange("XAxisNameBackground", oldXAxisNameBackground, newXAxisNameBackground);
		repaint();
	}

	public java.awt.Color getXAxisNameBackground() 
	{
		return m_GraphXAxisDetail.getAxisNameBackground();
	}

	
	public void setXAxisNameBorderStyle(int newXAxisNameBorderStyle) 
	{
		// only the supported border style codes are accepted
		if(newXAxisNameBorderStyle!= -1&&
		   newXAxisNameBorderStyle!= 0&&
		   newXAxisNameBorderStyle!= 1&&
		   newXAxisNameBorderStyle!= 2&&
		   newXAxisNameBorderStyle!= 3&&
		   newXAxisNameBorderStyle!= 4&&
		   newXAxisNameBorderStyle!= 6&&
		   newXAxisNameBorderStyle!= 7 )
		   
		   return;
		 
		   // The accepted codes are -1, 0, 1, 2, 3, 4, 6 and 7; the same list applies to the Y and
		   // Z axis names, the Z axis legend and the title.
		   int oldXAxisNameBorderStyle = getXAxisNameBorderStyle();
		   if(oldXAxisNameBorderStyle==newXAxisNameBorderStyle) return;
		   
		   m_GraphXAxisDetail.setAxisNameBorderStyle(newXAxisNameBorderStyle);
		   firePropertyChange("XAxisNameBorderStyle", new Integer(oldXAxisNameBorderStyle), new Integer(newXAxisNameBorderStyle));
		   repaint();
	}

	public int getXAxisNameBorderStyle()
	{
		return m_GraphXAxisDetail.getAxisNameBorderStyle();
	}

	public void setXAxisNameBorderWidth(int newXAxisNameBorderWidth)
	{
		 if(newXAxisNameBorderWidth <0||newXAxisNameBorderWidth>5) return;
		 
		 int oldXAxisNameBorderWidth = getXAxisNameBorderWidth();
		 if(oldXAxisNameBorderWidth==newXAxisNameBorderWidth) return;
		 
		 m_GraphXAxisDetail.setAxisNameBorderWidth(newXAxisNameBorderWidth);
		 firePropertyChange("XAxisNameBorderWidth", new Integer(oldXAxisNameBorderWidth), new Integer(newXAxisNameBorderWidth));
		 repaint();
	}

	public int getXAxisNameBorderWidth()
	{
		return m_GraphXAxisDetail.getAxisNameBorderWidth();
	}

	public void setXAxisNameBorderColor(java.awt.Color newXAxisNameBorderColor)
	{
		if(newXAxisNameBorderColor==null) return;
		
		Color oldXAxisNameBorderColor = getXAxisNameBorderColor();
		if(oldXAxisNameBorderColor!=null&&oldXAxisNameBorderColor.equals(newXAxisNameBorderColor)) return;			
		m_GraphXAxisDetail.setAxisNameBorderColor(newXAxisNameBorderColor);
		firePropertyChange("XAxisNameBorderColor", oldXAxisNameBorderColor, newXAxisNameBorderColor);
		repaint();
	}

	public java.awt.Color getXAxisNameBorderColor()
	{
		return m_GraphXAxisDetail.getAxisNameBorderColor();
	}	

	
	public void setXAxisNameShadowStyle(int newXAxisNameShadowStyle)
	{
		// only the supported shadow style codes are accepted
		if(newXAxisNameShadowStyle!=-1&&
		   newXAxisNameShadowStyle!=11&&
		   newXAxisNameShadowStyle!=12&&
		   newXAxisNameShadowStyle!=13
		   ) return;
		
		// The accepted codes are -1, 11, 12 and 13, the same list as the Y and Z axis names, the Z
		// axis legend and the title.
		int oldXAxisNameShadowStyle = getXAxisNameShadowStyle();
		if(oldXAxisNameShadowStyle==newXAxisNameShadowStyle) return;
		
		m_GraphXAxisDetail.setAxisNameShadowStyle(newXAxisNameShadowStyle);
		firePropertyChange("XAxisNameShadowStyle", new Integer(oldXAxisNameShadowStyle), new Integer(newXAxisNameShadowStyle));
		repaint();
	}

	public int getXAxisNameShadowStyle()
	{
		return m_GraphXAxisDetail.getAxisNameShadowStyle();
	}

	public void setXAxisNameShadowWidth(int newXAxisNameShadowWidth)
	{
		 // Widths outside 0..5 are dropped.
		 if(newXAxisNameShadowWidth<0||newXAxisNameShadowWidth>5) return;
		 			
		 int oldXAxisNameShadowWidth = getXAxisNameShadowWidth();
		 if(oldXAxisNameShadowWidth==newXAxisNameShadowWidth) return;
		 
		 m_GraphXAxisDetail.setAxisNameShadowWidth(newXAxisNameShadowWidth);
		 firePropertyChange("XAxisNameShadowWidth", new Integer(oldXAxisNameShadowWidth), new Integer(newXAxisNameShadowWidth));
		 repaint();
	}

	public int getXAxisNameShadowWidth()
	{
		return m_GraphXAxisDetail.getAxisNameShadowWidth();
	}	

	
	public void setXAxisNameShadowColor(java.awt.Color newXAxisNameShadowColor)
	{
		if(newXAxisNameShadowColor==null) return;
		
		Color oldXAxisNameShadowColor = getXAxisNameShadowColor();
		if(oldXAxisNameShadowColor!=null&&oldXAxisNameShadowColor.equals(newXAxisNameShadowColor)) return;
		
		m_GraphXAxisDetail.setAxisNameShadowColor(newXAxisNameShadowColor);
		firePropertyChange("XAxisNameShadowColor", oldXAxisNameShadowColor, newXAxisNameShadowColor);
		repaint();
	}

	public java.awt.Color getXAxisNameShadowColor()
	{
		return m_GraphXAxisDetail.getAxisNameShadowColor();
	}

	public void setXAxisNameAlign(int newXAxisNameAlign)
	{
		 // Any alignment value is stored.
		 int oldXAxisNameAlign = getXAxisNameAlign();
		 if(oldXAxisNameAlign==newXAxisNameAlign) return;
		 
		 m_GraphXAxisDetail.setAxisNameAlign(newXAxisNameAlign);
		 firePropertyChange("XAxisNameAlign", new Integer(oldXAxisNameAlign), new Integer(newXAxisNameAlign));
		 refreshProperties(13);
	}

	
	public int getXAxisNameAlign() 
	{
		return m_GraphXAxisDetail.getAxisNameAlign();
	}

	
	public void setXAxisLabelVisible(boolean newXAxisLabelVisible)
	{
		boolean oldXAxisLabelVisible = getXAxisLabelVisible();
		if(oldXAxisLabelVisible==newXAxisLabelVisible) return;
		
		m_GraphXAxisDetail.setAxisLabelVisible(newXAxisLabelVisible);
		firePropertyChange("XAxisLabelVisible", new Boolean(oldXAxisLabelVisible), new Boolean(newXAxisLabelVisible));
		refreshProperties(13);
	}

	public boolean getXAxisLabelVisible()
	{
		return m_GraphXAxisDetail.getAxisLabelVisible();
	}	

	
	public void setXAxisLabelAlign(int newXAxisLabelAlign)
	{
		int oldXAxisLabelAlign = getXAxisLabelAlign();
		if (oldXAxisLabelAlign == newXAxisLabelAlign)	return;
	
		m_GraphXAxisDetail.setAxisLabelAlign(newXAxisLabelAlign);
		firePropertyChange("XAxisLabelAlign", new Integer(oldXAxisLabelAlign), new Integer(newXAxisLabelAlign));
		refreshProperties(13);
	}

	public int getXAxisLabelAlign() 
	{
		return m_GraphXAxisDetail.getAxisLabelAlign();
	}	

	public void setXAxisLabelGap(int labelGap) {
		// No range check on the gap.
		int oldXAxisLabelGap = this.getXAxisLabelGap();
		if(oldXAxisLabelGap == labelGap)
			return;
		m_GraphXAxisDetail.setAxisLabelGap(labelGap);
		firePropertyChange("XAxisLabelGap", new Integer(oldXAxisLabelGap), new Integer(labelGap));
		refreshProperties(13);
	}

	
	public int getXAxisLabelGap() {
		return m_GraphXAxisDetail.getAxisLabelGap();
	}

	public void setXAxisLabelFont(Font font) {
		if(font == null)
			return;
		Font oldXAxisLabelFont = this.getXAxisLabelFont();
		if(oldXAxisLabelFont != null && oldXAxisLabelFont.equals(font))
			return;
		m_GraphXAxisDetail.setAxisLabelFont(font);
		firePropertyChange("XAxisLabelFont", oldXAxisLabelFont, font);
		refreshProperties(13);
	}

	
	public Font getXAxisLabelFont() {
		return m_GraphXAxisDetail.getAxisLabelFont();
	}

	public void setXAxisLabelForeground(Color color) {
		if(color == null)
			return;
		Color oldXAxisLabelForeground = this.getXAxisLabelForeground();
		if(oldXAxisLabelForeground != null && oldXAxisLabelForeground.equals(color))
			return;
		m_GraphXAxisDetail.setAxisLabelForeground(color);
		firePropertyChange("XAxisLabelForeground", oldXAxisLabelForeground, color);
		repaint();
	}

	
	public Color getXAxisLabelForeground() {
		return m_GraphXAxisDetail.getAxisLabelForeground();
	}

	
	public void setXAxisLabelBackgroundVisible(boolean backgroundVisible) {
		boolean oldXAxisLabelBackgroundVisible = this.getXAxisLabelBackgroundVisible();
		if(oldXAxisLabelBackgroundVisible == backgroundVisible)
			return;
		m_GraphXAxisDetail.setAxisLabelBackgroundVisible(backgroundVisible);
		firePropertyChange("XAxisLabelBackgroundVisible", new Boolean(oldXAxisLabelBackgroundVisible), new Boolean(backgroundVisible));
		repaint();
	}

	
	public boolean getXAxisLabelBackgroundVisible() {
		return m_GraphXAxisDetail.getAxisLabelBackgroundVisible();
	}

	
	public void setXAxisLabelBackground(Color color) {
		if(color == null)
			return;
		Color oldXAxisLabelBackground = this.getXAxisLabelBackground();
		if(oldXAxisLabelBackground != null && oldXAxisLabelBackground.equals(color))
			return;
		m_GraphXAxisDetail.setAxisLabelBackground(color);
		firePropertyChange("XAxisLabelBackground", oldXAxisLabelBackground, color);
		repaint();
	}

	
	public Color getXAxisLabelBackground() {
		return m_GraphXAxisDetail.getAxisLabelBackground();
	}

	public void setXAxisLabelAlignAngle(int angle) {
		// Angles from -90 up to but not including 90 are accepted, so -90 is allowed and 90 is
		// not.
		if(angle < -90 ||
				angle >= 90)
			return;
		int oldXAxisLabelAlignAngle = this.getXAxisLabelAlignAngle();
		if(oldXAxisLabelAlignAngle == angle)
			return;
		m_GraphXAxisDetail.setAxisLabelAlignAngle(angle);
		firePropertyChange("XAxisLabelAlignAngle", new Integer(oldXAxisLabelAlignAngle), new Integer(angle));
		refreshProperties(13);
	}

	
	public int getXAxisLabelAlignAngle() {
		return m_GraphXAxisDetail.getAxisLabelAlignAngle();
	}

	
	public void setOverLapXAxisLabelEnable(boolean isOverLapLabelEnable) {
		boolean oldOverLapXAxisLabelEnable = this.getOverLapXAxisLabelEnable();
		if(oldOverLapXAxisLabelEnable == isOverLapLabelEnable)
			return;
		m_GraphXAxisDetail.setOverLapAxisLabelEnable(isOverLapLabelEnable);
		firePropertyChange("OverLapXAxisLabelEnable", new Boolean(oldOverLapXAxisLabelEnable), new Boolean(isOverLapLabelEnable));
		refreshProperties(13);
	}

	
	public boolean getOverLapXAxisLabelEnable() {
		return m_GraphXAxisDetail.getOverLapAxisLabelEnable();
	}

	public void setXAxisLabelFormat(String format) {
		// Null becomes "", which getStringFromMacro treats as "use the axis number settings".
		String newFormat = format;
		if(format == null)
			newFormat = "";
		String oldXAxisLabelFormat = this.getXAxisLabelFormat();
		if(oldXAxisLabelFormat != null && oldXAxisLabelFormat.equals(newFormat))
			return;
		m_GraphXAxisDetail.setAxisLabelFormat(newFormat);
		firePropertyChange("XAxisLabelFormat", oldXAxisLabelFormat, newFormat);
		refreshProperties(13);
	}

	
	public String getXAxisLabelFormat() {
		return m_GraphXAxisDetail.getAxisLabelFormat();
	}

	public void setXAxisLabelDrillDownEnable(boolean isDrillDownEnable) {
		// This flag is also switched on and back off temporarily by the right-click and tooltip
		// handlers.
		boolean oldXAxisLabelDrillDownEnable = this.getXAxisLabelDrillDownEnable();
		if(oldXAxisLabelDrillDownEnable == isDrillDownEnable)
			return;
		m_GraphXAxisDetail.setAxisLabelDrillDownEnable(isDrillDownEnable);
		firePropertyChange("XAxisLabelDrillDownEnable", new Boolean(oldXAxisLabelDrillDownEnable), new Boolean(isDrillDownEnable));
		repaint();
	}

	
	public boolean getXAxisLabelDrillDownEnable() {
		return m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
	}

	public void setXAxisLabelTooltipText(String tooltipText) {
		// Null becomes ""; the text may contain macros that getStringFromMacro expands when the
		// tooltip shows.
		String newTooltipText = tooltipText;
		if(tooltipText == null)
			newTooltipText = "";
		String oldXAxisLabelTooltipText = this.getXAxisLabelTooltipText();
		if(oldXAxisLabelTooltipText != null && oldXAxisLabelTooltipText.equals(newTooltipText))
			return;
		m_GraphXAxisDetail.setAxisLabelTooltipText(newTooltipText);
		firePropertyChange("XAxisLabelTooltipText", oldXAxisLabelTooltipText, newTooltipText);
		repaint();
	}

	
	public String getXAxisLabelTooltipText() {
		return m_GraphXAxisDetail.getAxisLabelTooltipText();
	}

	public void setXAxisLineColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisLineColor = this.getXAxisLineColor();
		if(oldXAxisLineColor != null && oldXAxisLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisLineColor(color);
		firePropertyChange("XAxisLineColor", oldXAxisLineColor, color);
		repaint();
	}

	
	public Color getXAxisLineColor() {
		return m_GraphXAxisDetail.getAxisLineColor();
	}

	public void setXAxisLineWidth(int lineWidth) {
		// Widths 0 to 6 are accepted.
		if(lineWidth > 6 ||
				lineWidth <= -1)
			return;
		int oldXAxisLineWidth = this.getXAxisLineWidth();
		if(oldXAxisLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setAxisLineWidth(lineWidth);
		firePropertyChange("XAxisLineWidth", new Integer(oldXAxisLineWidth), new Integer(lineWidth));
		repaint();
	}

	
	public int getXAxisLineWidth() {
		return m_GraphXAxisDetail.getAxisLineWidth();
	}

	public void setXAxisTickLineVisible(boolean isVisible) {
		boolean oldXAxisTickLineVisible = this.getXAxisTickLineVisible();
		if(oldXAxisTickLineVisible == isVisible)
			return;
		m_GraphXAxisDetail.setAxisTickLineVisible(isVisible);
		firePropertyChange("XAxisTickLineVisible", new Boolean(oldXAxisTickLineVisible), new Boolean(isVisible));
		refreshProperties(13);
	}

	
	public boolean getXAxisTickLineVisible() {
		return m_GraphXAxisDetail.getAxisTickLineVisible();
	}

	public void setXAxisTickLineColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisTickLineColor = this.getXAxisTickLineColor();
		if(oldXAxisTickLineColor != null && oldXAxisTickLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisTickLineColor(color);
		firePropertyChange("XAxisTickLineColor", oldXAxisTickLineColor, color);
		repaint();
	}

	
	public Color getXAxisTickLineColor() {
		return m_GraphXAxisDetail.getAxisTickLineColor();
	}

	public void setXAxisTickLineWidth(int lineWidth) {
		if(lineWidth > 6 ||
				lineWidth <= -1)
			return;
		int oldXAxisTickLineWidth = this.getXAxisTickLineWidth();
		if(oldXAxisTickLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setAxisTickLineWidth(lineWidth);
		firePropertyChange("XAxisTickLineWidth", new Integer(oldXAxisTickLineWidth), new Integer(lineWidth));
		repaint();
	}

	
	public int getXAxisTickLineWidth() {
		return m_GraphXAxisDetail.getAxisTickLineWidth();
	}

	public void setXAxisTickLineHeight(int lineHeight) {
		// Negative heights are dropped; 0 is accepted.
		if(lineHeight < 0)
			return;
		int oldXAxisTickLineHeight = this.getXAxisTickLineHeight();
		if(oldXAxisTickLineHeight == lineHeight)
			return;
		m_GraphXAxisDetail.setAxisTickLineHeight(lineHeight);
		firePropertyChange("XAxisTickLineHeight", new Integer(oldXAxisTickLineHeight), new Integer(lineHeight));
		refreshProperties(13);
	}

	
	public int getXAxisTickLineHeight() {
		return m_GraphXAxisDetail.getAxisTickLineHeight();
	}

	public void setXAxisTickLinePosition(int position) {
		// Only positions 1, 2 and 3 are accepted.
		if(!(position == 1 ||
				position == 3 ||
				position == 2))
			return;
		int oldXAxisTickLinePosition = this.getXAxisTickLinePosition();
		if(oldXAxisTickLinePosition == position)
			return;
		m_GraphXAxisDetail.setAxisTickLinePosition(position);
		firePropertyChange("XAxisTickLinePosition", new Integer(oldXAxisTickLinePosition), new Integer(position));
		refreshProperties(13);
	}

	
	public int getXAxisTickLinePosition() {
		return m_GraphXAxisDetail.getAxisTickLinePosition();
	}

	
	public void setXAxisGridLineVisible(boolean isVisible) {
		boolean isXAxisGridLineVisible = this.getXAxisGridLineVisible();
		if(isXAxisGridLineVisible == isVisible)
			return;
		m_GraphXAxisDetail.setAxisGridLineVisible(isVisible);
		firePropertyChange("XAxisGridLineVisible", new Boolean(isXAxisGridLineVisible), new Boolean(isVisible));
		repaint();
	}

	
	public boolean getXAxisGridLineVisible() {
		return m_GraphXAxisDetail.getAxisGridLineVisible();
	}

	
	public void setXAxisGridLineColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisGridLineColor = this.getXAxisGridLineColor();
		if(oldXAxisGridLineColor != null && oldXAxisGridLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisGridLineColor(color);
		firePropertyChange("XAxisGridLineColor", oldXAxisGridLineColor, color);
		repaint();
	}

	
	public Color getXAxisGridLineColor() {
		return m_GraphXAxisDetail.getAxisGridLineColor();
	}

	
	public void setXAxisGridLineWidth(int lineWidth) {
		// Grid widths 0 to 6 are accepted.
		if(lineWidth > 6 ||
				lineWidth < 0)
			return;
		int oldXAxisGridLineWidth = this.getXAxisGridLineWidth();
		if(oldXAxisGridLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setAxisGridLineWidth(lineWidth);
		firePropertyChange("XAxisGridLineWidth", new Integer(oldXAxisGridLineWidth), new Integer(lineWidth));
		repaint();
	}

	
	public int getXAxisGridLineWidth() {
		return m_GraphXAxisDetail.getAxisGridLineWidth();
	}

	public void setXAxisGridLineStyle(int gridLineStyle) {
		// Only styles -1 through 4 are accepted, the same set as the zero grid line.
		if(!(gridLineStyle == -1 ||
				gridLineStyle == 0 ||
				gridLineStyle == 1 ||
				gridLineStyle == 2 ||
				gridLineStyle == 3 ||
				gridLineStyle == 4))
			return;
		int oldXAxisGridLineStyle = this.getXAxisGridLineStyle();
		if(oldXAxisGridLineStyle == gridLineStyle)
			return;
		m_GraphXAxisDetail.setAxisGridLineStyle(gridLineStyle);
		firePropertyChange("XAxisGridLineStyle", new Integer(oldXAxisGridLineStyle), new Integer(gridLineStyle));
		repaint();
	}

	
	public int getXAxisGridLineStyle() {
		return m_GraphXAxisDetail.getAxisGridLineStyle();
	}

	public void setXAxisGridStripVisible(boolean visible) {
		boolean isXAxisGridStripVisible = this.getXAxisGridStripVisible();
		if(isXAxisGridStripVisible == visible)
			return;
		m_GraphXAxisDetail.setAxisGridStripVisible(visible);
		firePropertyChange("XAxisGridStripVisible", new Boolean(isXAxisGridStripVisible), new Boolean(visible));
		repaint();
	}

	
	public boolean getXAxisGridStripVisible() {
		return m_GraphXAxisDetail.getAxisGridStripVisible();
	}

	public void setXAxisGridStripColor(Color color) {
		if(color == null)
			return;
		Color oldXAxisGridStripColor = this.getXAxisGridStripColor();
		if(oldXAxisGridStripColor != null && oldXAxisGridStripColor.equals(color))
			return;
		m_GraphXAxisDetail.setAxisGridStripColor(color);
		firePropertyChange("XAxisGridStripColor", oldXAxisGridStripColor, color);
		repaint();
	}

	
	public Color getXAxisGridStripColor() {
		return m_GraphXAxisDetail.getAxisGridStripColor();
	}

	public void setXZeroGridLineColor(Color color) {
		if(color == null)
			return;
		Color oldXZeroGridLineColor = this.getXZeroGridLineColor();
		if(oldXZeroGridLineColor != null && oldXZeroGridLineColor.equals(color))
			return;
		m_GraphXAxisDetail.setZeroGridLineColor(color);
		firePropertyChange("XZeroGridLineColor", oldXZeroGridLineColor, color);
		repaint();
	}

	
	public Color getXZeroGridLineColor() {
		return m_GraphXAxisDetail.getZeroGridLineColor();
	}

	public void setXZeroGridLineWidth(int lineWidth) {
		// Widths 0 to 6 are accepted.
		if(lineWidth > 6 ||
				lineWidth < 0)
			return;
		int oldXZeroGridLineWidth = this.getXZeroGridLineWidth();
		if(oldXZeroGridLineWidth == lineWidth)
			return;
		m_GraphXAxisDetail.setZeroGridLineWidth(lineWidth);
		firePropertyChange("XZeroGridLineWidth", new Integer(oldXZeroGridLineWidth), new Integer(lineWidth));
		repaint();
	}

	
	public int getXZeroGridLineWidth() {
		return m_GraphXAxisDetail.getZeroGridLineWidth();
	}

	public void setXZeroGridLineStyle(int gridLineStyle) {
		if(!(gridLineStyle == -1 ||
				gridLineStyle == 0 ||
				gridLineStyle == 1 ||
				gridLineStyle == 2 ||
				gridLineStyle == 3 ||
				gridLineStyle == 4))
			return;
		int oldXZeroGridLineStyle = this.getXZeroGridLineStyle();
		if(oldXZeroGridLineStyle == gridLineStyle)
			return;
		m_GraphXAxisDetail.setZeroGridLineStyle(gridLineStyle);
		firePropertyChange("XZeroGridLineStyle", new Integer(oldXZeroGridLineStyle), new Integer(gridLineStyle));
		repaint();
	}

	
	public int getXZeroGridLineStyle() {
		return m_GraphXAxisDetail.getZeroGridLineStyle();
	}

	public void setXAxisMaxLabelValue(double dValue) {
		// No check that the maximum stays above the minimum.
		double oldXAxisMaxLabelValue = this.getXAxisMaxLabelValue();
		if(oldXAxisMaxLabelValue == dValue)
			return;
		m_GraphXAxisDetail.setXAxisMaxLabelValue(dValue);
		firePropertyChange("XAxisMaxLabelValue", new Double(oldXAxisMaxLabelValue), new Double(dValue));
		refreshProperties(13);
	}

	
	public double getXAxisMaxLabelValue() {
		return m_GraphXAxisDetail.getXAxisMaxLabelValue();
	}

	
	public void setXAxisMinLabelValue(double dValue) {
		double oldXAxisMinLabelValue = this.getXAxisMinLabelValue();
		if(oldXAxisMinLabelValue == dValue)
			return;
		m_GraphXAxisDetail.setXAxisMinLabelValue(dValue);
		firePropertyChange("XAxisMinLabelValue", new Double(oldXAxisMinLabelValue), new Double(dValue));
		refreshProperties(13);
	}

	
	public double getXAxisMinLabelValue() {
		return m_GraphXAxisDetail.getXAxisMinLabelValue();
	}

	public void setXDivisionValue(double dValue) {
		// Stored in the X axis detail and written to XML as XDivisionValue.
		double oldXDivisionValue = this.getXDivisionValue();
		if(oldXDivisionValue == dValue)
			return;
		m_GraphXAxisDetail.setDivisionValue(dValue);
		firePropertyChange("XDivisionValue", new Double(oldXDivisionValue), new Double(dValue));
		refreshProperties(13);
	}

	
	public double getXDivisionValue() {
		return m_GraphXAxisDetail.getDivisionValue();
	}

	public void setYDivisionValue(double dValue) {
		// Stored in the Y axis detail as a double and sent with code 13; it is separate from
		// setYAxisDivisionValue, which divides data values in addValues.
		double oldYDivisionValue = this.getYDivisionValue();
		if(oldYDivisionValue == dValue)
			return;
		m_GraphYAxisDetail.setDivisionValue(dValue);
		firePropertyChange("YDivisionValue", new Double(oldYDivisionValue), new Double(dValue));
		refreshProperties(13);
	}

	
	public double getYDivisionValue() {
		return m_GraphYAxisDetail.getDivisionValue();
	}

	public void setYAxisPosition(int position) {
		// Only positions 2 and 4 are accepted.
		if(!(position == 2 ||
				position == 4))
			return;
		int oldYAxisPosition = this.getYAxisPosition();
		if(oldYAxisPosition == position)
			return;
		m_GraphYAxisDetail.setYAxisPosition(position);
		firePropertyChange("YAxisPosition", new Integer(oldYAxisPosition), new Integer(position));
		refreshProperties(13);
	}

	
	public int getYAxisPosition() {
		return m_GraphYAxisDetail.getYAxisPosition();
	}

	public void setYAxisNameVisible(boolean isVisible) {
		boolean isYAxisNameVisible = this.getYAxisNameVisible();
		if(isVisible == isYAxisNameVisible)
			return;
		m_GraphYAxisDetail.setAxisNameVisible(isVisible);
		firePropertyChange("YAxisNameVisible", new Boolean(isYAxisNameVisible), new Boolean(isVisible));
		refreshProperties(13);
	}

	
	public boolean getYAxisNameVisible() {
		return m_GraphYAxisDetail.getAxisNameVisible();
	}

	public void setYAxisName(String name) {
		// Null names are stored as they are; while the stored name is null every call fires.
		String oldYAxisName = this.getYAxisName();
		if(oldYAxisName != null && oldYAxisName.equals(name))
			return;
		m_GraphYAxisDetail.setAxisName(name);
		firePropertyChange("YAxisName", oldYAxisName, name);
		refreshProperties(13);
	}

	
	public String getYAxisName() {
		return m_GraphYAxisDetail.getAxisName();
	}

	public void setYAxisNameMaxLine(int nameMaxLine) {
		// Values below 1 are dropped.
		if(nameMaxLine < 1)
			return;
		int oldYAxisNameMaxLine = this.getYAxisNameMaxLine();
		if(oldYAxisNameMaxLine == nameMaxLine)
			return;
		m_GraphYAxisDetail.setAxisNameMaxLine(nameMaxLine);
		firePropertyChange("YAxisNameMaxLine", new Integer(oldYAxisNameMaxLine), new Integer(nameMaxLine));
		refreshProperties(13);
	}

	
	public int getYAxisNameMaxLine() {
		return m_GraphYAxisDetail.getAxisNameMaxLine();
	}

	public void setYAxisNameFont(Font font) {
		if(font == null)
			return;
		Font oldYAxisNameFont = this.getYAxisNameFont();
		if(oldYAxisNameFont != null && oldYAxisNameFont.equals(font))
			return;
		m_GraphYAxisDetail.setAxisNameFont(font);
		firePropertyChange("YAxisNameFont", oldYAxisNameFont, font);
		refreshProperties(13);
	}

	
	public Font getYAxisNameFont() {
		return m_GraphYAxisDetail.getAxisNameFont();
	}

	public void setYAxisNameForeground(Color color) {
		if(color == null)
			return;
		Color oldYAxisNameForeground = this.getYAxisNameForeground();
		if(oldYAxisNameForeground != null && oldYAxisNameForeground.equals(color))
			return;
		m_GraphYAxisDetail.setAxisNameForeground(color);
		firePropertyChange("YAxisNameForeground", oldYAxisNameForeground, color);
		repaint();
	}

	
	public Color getYAxisNameForeground() {
		return m_GraphYAxisDetail.getAxisNameForeground();
	}

	
	public void setYAxisNameBackgroundVisible(boolean isVisible) {
		boolean isYAxisNameBackgroundVisible = this.getYAxisNameBackgroundVisible();
		if(isYAxisNameBackgroundVisible == isVisible)
			return;
		m_GraphYAxisDetail.setAxisNameBackgroundVisible(isVisible);
		firePropertyChange("YAxisNameBackgroundVisible", new Boolean(isYAxisNameBackgroundVisible), new Boolean(isVisible));
		repaint();
	}

	
	public boolean getYAxisNameBackgroundVisible() {
		return m_GraphYAxisDetail.getAxisNameBackgroundVisible();
	}

	public void setYAxisNameBackground(Color color) {
		if(color == null)
			return;
		Color oldYAxisNameBackground = this.getYAxisNameBackground();
		if(oldYAxisNameBackground != null && oldYAxisNameBackground.equals(color))
			return;
		m_GraphYAxisDetail.setAxisNameBackground(color);
		firePropertyChange("YAxisNameBackground", oldYAxisNameBackground, color);
		repaint();
	}

	
	public Color getYAxisNameBackground() {
		return m_GraphYAxisDetail.getAxisNameBackground();
	}

	public void setYAxisNameBorderStyle(int borderStyle) {
		// Same code list as the X axis name border: -1, 0, 1, 2, 3, 4, 6, 7.
		if(!(borderStyle == -1 ||
				borderStyle == 0 ||
				borderStyle == 1 ||
				borderStyle == 2 ||
				borderStyle == 3 ||
				borderStyle == 4 ||
				borderStyle == 6 ||
				borderStyle == 7))
			return;
		int oldYAxisNameBorderStyle = this.getYAxisNameBorderStyle();
		if(oldYAxisNameBorderStyle == borderStyle)
			return;
		m_GraphYAxisDetail.setAxisNameBorderStyle(borderStyle);
		firePropertyChange("YAxisNameBorderStyle", new Integer(oldYAxisNameBorderStyle), new Integer(borderStyle));
		repaint();
	}

	
	public int getYAxisNameBorderStyle() {
		return m_GraphYAxisDetail.getAxisNameBorderStyle();
	}

	public void setYAxisNameBorderWidth(int borderWidth) {
		// Widths outside 0..5 are dropped.
		if(borderWidth < 0 ||
				borderWidth > 5)
			return;
		int oldYAxisNameBorderWidth = this.getYAxisNameBorderWidth();
		if(oldYAxisNameBorderWidth == borderWidth)
			return;
		m_GraphYAxisDetail.setAxisNameBorderWidth(borderWidth);
		firePropertyChange("YAxisNameBorderWidth", new Integer(oldYAxisNameBorderWidth), new Integer(borderWidth));
		repaint();
	}

	
	public int getYAxisNameBorderWidth() {
		return m_GraphYAxisDetail.getAxisNameBorderWidth();
	}

	public void setYAxisNameBorderColor(Color color) {
		if(color == null)
			return;
		Color oldYAxisNameBorderColor = this.getYAxisNameBorderColor();
		if(oldYAxisNameBorderColor != null && oldYAxisNameBorderColor.equals(color))
			return;
		m_GraphYAxisDetail.setAxisNameBorderColor(color);
		firePropertyChange("YAxisNameBorderColor", oldYAxisNameBorderColor, color);
		repaint();
	}

/**
 * Getter for property YAxisNameBorderColor.
 * @return Value of property YAxisNameBorderColor.
 */
    public Color getYAxisNameBorderColor() {
        return m_GraphYAxisDetail.getAxisNameBorderColor();
    }

    /**
     * Setter for property YAxisNameShadowStyle.
     * @param newYAxisNameShadowStyle New value of property YAxisNameShadowStyle.
     */
    public void setYAxisNameShadowStyle(int newYAxisNameShadowStyle) {
        // Same code list as the X axis name shadow: -1, 11, 12, 13.
        if(   newYAxisNameShadowStyle != -1
            && newYAxisNameShadowStyle != 11
            && newYAxisNameShadowStyle != 12
            && newYAxisNameShadowStyle != 13 ) {
            return;
        }
        int oldYAxisNameShadowStyle = getYAxisNameShadowStyle();
        if ( oldYAxisNameShadowStyle == newYAxisNameShadowStyle ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameShadowStyle(newYAxisNameShadowStyle);
        firePropertyChange("YAxisNameShadowStyle", new Integer(oldYAxisNameShadowStyle), new Integer( newYAxisNameShadowStyle ));
        repaint();
    }

    /**
     * Getter for property YAxisNameShadowStyle.
     * @return Value of property YAxisNameShadowStyle.
     */
    public int getYAxisNameShadowStyle() {
        return m_GraphYAxisDetail.getAxisNameShadowStyle();
    }

    /**
     * Setter for property YAxisNameShadowWidth.
     * @param newYAxisNameShadowWidth New value of property YAxisNameShadowWidth.
     */
    public void setYAxisNameShadowWidth(int newYAxisNameShadowWidth) {
        // Widths outside 0..5 are dropped.
        if ( newYAxisNameShadowWidth < 0 || newYAxisNameShadowWidth > 5 ) {
            return;
        }
        int oldYAxisNameShadowWidth = getYAxisNameShadowWidth();
        if ( oldYAxisNameShadowWidth == newYAxisNameShadowWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameShadowWidth(newYAxisNameShadowWidth);
        firePropertyChange("YAxisNameShadowWidth", new Integer(oldYAxisNameShadowWidth), new Integer( newYAxisNameShadowWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisNameShadowWidth.
     * @return Value of property YAxisNameShadowWidth.
     */
    public int getYAxisNameShadowWidth() {
        return m_GraphYAxisDetail.getAxisNameShadowWidth();
    }

    /**
     * Setter for property YAxisNameShadowColor.
     * @param newYAxisNameShadowColor New value of property YAxisNameShadowColor.
     */
    public void setYAxisNameShadowColor(Color newYAxisNameShadowColor) {
        if ( newYAxisNameShadowColor == null ) {
            return;
        }
        Color oldYAxisNameShadowColor = getYAxisNameShadowColor();
        if ( oldYAxisNameShadowColor != null && oldYAxisNameShadowColor.equals( newYAxisNameShadowColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameShadowColor(newYAxisNameShadowColor);
        firePropertyChange("YAxisNameShadowColor", oldYAxisNameShadowColor, newYAxisNameShadowColor);
        repaint();
    }

    /**
     * Getter for property YAxisNameShadowColor.
     * @return Value of property YAxisNameShadowColor.
     */
    public Color getYAxisNameShadowColor() {
        return m_GraphYAxisDetail.getAxisNameShadowColor();
    }

    /**
     * Setter for property YAxisNameAlign.
     * @param newYAxisNameAlign New value of property YAxisNameAlign.
     */
    public void setYAxisNameAlign(int newYAxisNameAlign) {
        // Any alignment value is stored; code 13 lets an overriding class relayout.
        int oldYAxisNameAlign = getYAxisNameAlign();
        if ( oldYAxisNameAlign == newYAxisNameAlign ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameAlign(newYAxisNameAlign);
        firePropertyChange("YAxisNameAlign", new Integer(oldYAxisNameAlign), new Integer( newYAxisNameAlign ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisNameAlign.
     * @return Value of property YAxisNameAlign.
     */
    public int getYAxisNameAlign() {
        return m_GraphYAxisDetail.getAxisNameAlign();
    }

    /**
     * Setter for property YAxisLabelVisible.
     * @param newYAxisLabelVisible New value of property YAxisLabelVisible.
     */
    public void setYAxisLabelVisible(boolean newYAxisLabelVisible) {
        boolean oldYAxisLabelVisible = getYAxisLabelVisible();
        if ( oldYAxisLabelVisible == newYAxisLabelVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelVisible(newYAxisLabelVisible);
        firePropertyChange("YAxisLabelVisible", new Boolean(oldYAxisLabelVisible), new Boolean( newYAxisLabelVisible ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelVisible.
     * @return Value of property YAxisLabelVisible.
     */
    public boolean getYAxisLabelVisible() {
        return m_GraphYAxisDetail.getAxisLabelVisible();
    }

    /**
     * Setter for property YAxisLabelAlign.
     * @param newYAxisLabelAlign New value of property YAxisLabelAlign.
     */
    public void setYAxisLabelAlign(int newYAxisLabelAlign) {
        int oldYAxisLabelAlign = getYAxisLabelAlign();
        if ( oldYAxisLabelAlign == newYAxisLabelAlign ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelAlign(newYAxisLabelAlign);
        firePropertyChange("YAxisLabelAlign", new Integer(oldYAxisLabelAlign), new Integer( newYAxisLabelAlign ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelAlign.
     * @return Value of property YAxisLabelAlign.
     */
    public int getYAxisLabelAlign() {
        return m_GraphYAxisDetail.getAxisLabelAlign();
    }

    /**
     * Setter for property YAxisLabelFont.
     * @param newYAxisLabelFont New value of property YAxisLabelFont.
     */
    public void setYAxisLabelFont( Font newYAxisLabelFont ) {
        if ( newYAxisLabelFont == null ) {
            return;
        }
        Font oldYAxisLabelFont = getYAxisLabelFont();
        if (oldYAxisLabelFont != null && oldYAxisLabelFont.equals( newYAxisLabelFont ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelFont(newYAxisLabelFont);
        firePropertyChange("YAxisLabelFont", oldYAxisLabelFont, newYAxisLabelFont );
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelFont.
     * @return Value of property YAxisLabelFont.
     */
    public Font getYAxisLabelFont() {
        return m_GraphYAxisDetail.getAxisLabelFont();
    }

    /**
     * Setter for property YAxisLabelForeground.
     * @param newYAxisLabelForeground New value of property YAxisLabelForeground.
     */
    public void setYAxisLabelForeground(Color newYAxisLabelForeground) {
        if ( newYAxisLabelForeground == null ) {
            return;
        }
        Color oldYAxisLabelForeground = getYAxisLabelForeground();
        if ( oldYAxisLabelForeground != null && oldYAxisLabelForeground.equals( newYAxisLabelForeground ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelForeground(newYAxisLabelForeground);
        firePropertyChange("YAxisLabelForeground", oldYAxisLabelForeground, newYAxisLabelForeground );
        repaint();
    }

    /**
     * Getter for property YAxisLabelForeground.
     * @return Value of property YAxisLabelForeground.
     */
    public Color getYAxisLabelForeground() {
        return m_GraphYAxisDetail.getAxisLabelForeground();
    }

    /**
     * Setter for property YAxisLabelBackgroundVisible.
     * @param newYAxisLabelBackgroundVisible New value of property YAxisLabelBackgroundVisible.
     */
    public void setYAxisLabelBackgroundVisible(boolean newYAxisLabelBackgroundVisible) {
        boolean oldYAxisLabelBackgroundVisible = getYAxisLabelBackgroundVisible();
        if ( oldYAxisLabelBackgroundVisible == newYAxisLabelBackgroundVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelBackgroundVisible(newYAxisLabelBackgroundVisible);
        firePropertyChange("YAxisLabelBackgroundVisible", new Boolean(oldYAxisLabelBackgroundVisible), new Boolean(newYAxisLabelBackgroundVisible));
        repaint();
    }

    /**
     * Getter for property YAxisLabelBackgroundVisible.
     * @return Value of property YAxisLabelBackgroundVisible.
     */
    public boolean getYAxisLabelBackgroundVisible() {
        return m_GraphYAxisDetail.getAxisLabelBackgroundVisible();
    }

    /**
     * Setter for property YAxisLabelBackground.
     * @param newYAxisLabelBackground New value of property YAxisLabelBackground.
     */
    public void setYAxisLabelBackground(Color newYAxisLabelBackground) {
        if ( newYAxisLabelBackground == null ) {
            return;
        }
        Color oldYAxisLabelBackground = getYAxisLabelBackground();
        if ( oldYAxisLabelBackground != null && oldYAxisLabelBackground.equals( newYAxisLabelBackground ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelBackground(newYAxisLabelBackground);
        firePropertyChange("YAxisLabelBackground", oldYAxisLabelBackground, newYAxisLabelBackground );
        repaint();
    }

    /**
     * Getter for property YAxisLabelBackground.
     * @return Value of property YAxisLabelBackground.
     */
    public Color getYAxisLabelBackground() {
        return m_GraphYAxisDetail.getAxisLabelBackground();
    }

    /**
     * Setter for property YAxisLabelAlignAngle.
     * @param newYAxisLabelAlignAngle New value of property YAxisLabelAlignAngle.
     */
    public void setYAxisLabelAlignAngle(int newYAxisLabelAlignAngle) {
        // Angles from -90 up to but not including 90.
        if ( newYAxisLabelAlignAngle < -90 || newYAxisLabelAlignAngle >= 90 ) {
            return;
        }
        int oldYAxisLabelAlignAngle = getYAxisLabelAlignAngle();
        if ( oldYAxisLabelAlignAngle == newYAxisLabelAlignAngle ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelAlignAngle(newYAxisLabelAlignAngle);
        firePropertyChange("YAxisLabelAlignAngle", new Integer(oldYAxisLabelAlignAngle), new Integer( newYAxisLabelAlignAngle ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelAlignAngle.
     * @return Value of property YAxisLabelAlignAngle.
     */
    public int getYAxisLabelAlignAngle() {
        return m_GraphYAxisDetail.getAxisLabelAlignAngle();
    }

    /**
     * Setter for property OverLapYAxisLabelEnable.
     * @param newOverLapYAxisLabelEnable New value of property OverLapYAxisLabelEnable.
     */
    public void setOverLapYAxisLabelEnable(boolean newOverLapYAxisLabelEnable) {
        boolean oldOverLapYAxisLabelEnable = getOverLapYAxisLabelEnable();
        if ( oldOverLapYAxisLabelEnable == newOverLapYAxisLabelEnable ) {
            return;
        }
        m_GraphYAxisDetail.setOverLapAxisLabelEnable( newOverLapYAxisLabelEnable );
        firePropertyChange("OverLapYAxisLabelEnable", new Boolean(oldOverLapYAxisLabelEnable), new Boolean(newOverLapYAxisLabelEnable));
        refreshProperties(13);
    }

    /**
     * Getter for property OverLapYAxisLabelEnable.
     * @return Value of property OverLapYAxisLabelEnable.
     */
    public boolean getOverLapYAxisLabelEnable() {
        return m_GraphYAxisDetail.getOverLapAxisLabelEnable();
    }

    /**
     * Setter for property YAxisLabelFormat.
     * @param newYAxisLabelFormat New value of property YAxisLabelFormat.
     */
    public void setYAxisLabelFormat(String newYAxisLabelFormat) {
        // Null becomes "".
        if ( newYAxisLabelFormat == null ) {
            newYAxisLabelFormat = "";
        }
        String oldYAxisLabelFormat = getYAxisLabelFormat();
        if ( oldYAxisLabelFormat != null && oldYAxisLabelFormat.equals( newYAxisLabelFormat ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelFormat(newYAxisLabelFormat);
        firePropertyChange("YAxisLabelFormat", oldYAxisLabelFormat, newYAxisLabelFormat );
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelFormat.
     * @return Value of property YAxisLabelFormat.
     */
    public String getYAxisLabelFormat() {
        return m_GraphYAxisDetail.getAxisLabelFormat();
    }

    /**
     * Setter for property YAxisLabelDrillDownEnable.
     * @param newYAxisLabelDrillDownEnable New value of property YAxisLabelDrillDownEnable.
     */
    public void setYAxisLabelDrillDownEnable(boolean newYAxisLabelDrillDownEnable) {
        // Default false in setDefaultProperties, so Y axis labels drill only while the handlers
        // enable it temporarily.
        boolean oldYAxisLabelDrillDownEnable = getYAxisLabelDrillDownEnable();
        if ( oldYAxisLabelDrillDownEnable == newYAxisLabelDrillDownEnable ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelDrillDownEnable(newYAxisLabelDrillDownEnable);
        firePropertyChange("YAxisLabelDrillDownEnable", new Boolean(oldYAxisLabelDrillDownEnable), new Boolean(newYAxisLabelDrillDownEnable));
        repaint();
    }

    /**
     * Getter for property YAxisLabelDrillDownEnable.
     * @return Value of property YAxisLabelDrillDownEnable.
     */
    public boolean getYAxisLabelDrillDownEnable() {
        return m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
    }

    /**
     * Setter for property YAxisLabelTooltipText.
     * @param newYAxisLabelTooltipText New value of property YAxisLabelTooltipText.
     */
    public void setYAxisLabelTooltipText(String newYAxisLabelTooltipText) {
        // Null becomes ""; the default text uses the _%DATA_VALUE macro.
        if ( newYAxisLabelTooltipText == null ) {
            newYAxisLabelTooltipText = "";
        }
        String oldYAxisLabelTooltipText = getYAxisLabelTooltipText();
        if ( oldYAxisLabelTooltipText != null && oldYAxisLabelTooltipText.equals( newYAxisLabelTooltipText ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelTooltipText( newYAxisLabelTooltipText );
        firePropertyChange("YAxisLabelTooltipText", oldYAxisLabelTooltipText, newYAxisLabelTooltipText );
        repaint();
    }

    /**
     * Getter for property YAxisLabelTooltipText.
     * @return Value of property YAxisLabelTooltipText.
     */
    public String getYAxisLabelTooltipText() {
        return m_GraphYAxisDetail.getAxisLabelTooltipText();
    }

    /**
     * Setter for property YAxisLineColor.
     * @param newYAxisLineColor New value of property YAxisLineColor.
     */
    public void setYAxisLineColor(Color newYAxisLineColor) {
        if ( newYAxisLineColor == null ) {
            return;
        }
        Color oldYAxisLineColor = getYAxisLineColor();
        if ( oldYAxisLineColor != null && oldYAxisLineColor.equals( newYAxisLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLineColor(newYAxisLineColor);
        firePropertyChange("YAxisLineColor", oldYAxisLineColor, newYAxisLineColor );
        repaint();
    }

    /**
     * Getter for property YAxisLineColor.
     * @return Value of property YAxisLineColor.
     */
    public Color getYAxisLineColor() {
        return m_GraphYAxisDetail.getAxisLineColor();
    }

    /**
     * Setter for property YAxisLineWidth.
     * @param newYAxisLineWidth New value of property YAxisLineWidth.
     */
    public void setYAxisLineWidth(int newYAxisLineWidth) {
        // Widths 0 to 6 are accepted.
        if ( newYAxisLineWidth > 6 || newYAxisLineWidth <= -1 ) {
            return;
        }
        int oldYAxisLineWidth = getYAxisLineWidth();
        if ( oldYAxisLineWidth == newYAxisLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLineWidth(newYAxisLineWidth);
        firePropertyChange("YAxisLineWidth", new Integer(oldYAxisLineWidth), new Integer( newYAxisLineWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisLineWidth.
     * @return Value of property YAxisLineWidth.
     */
    public int getYAxisLineWidth() {
        return m_GraphYAxisDetail.getAxisLineWidth();
    }

    /**
     * Setter for property YAxisTickLineVisible.
     * @param newYAxisTickLineVisible New value of property YAxisTickLineVisible.
     */
    public void setYAxisTickLineVisible(boolean newYAxisTickLineVisible) {
        boolean oldYAxisTickLineVisible = getYAxisTickLineVisible();
        if ( oldYAxisTickLineVisible == newYAxisTickLineVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineVisible(newYAxisTickLineVisible);
        firePropertyChange("YAxisTickLineVisible", new Boolean(oldYAxisTickLineVisible), new Boolean( newYAxisTickLineVisible ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisTickLineVisible.
     * @return Value of property YAxisTickLineVisible.
     */
    public boolean getYAxisTickLineVisible() {
        return m_GraphYAxisDetail.getAxisTickLineVisible();
    }

    /**
     * Setter for property YAxisTickLineColor.
     * @param newYAxisTickLineColor New value of property YAxisTickLineColor.
     */
    public void setYAxisTickLineColor(Color newYAxisTickLineColor) {
        if ( newYAxisTickLineColor == null ) {
            return;
        }
        Color oldYAxisTickLineColor = getYAxisTickLineColor();
        if ( oldYAxisTickLineColor != null && oldYAxisTickLineColor.equals( newYAxisTickLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineColor(newYAxisTickLineColor);
        firePropertyChange("YAxisTickLineColor", oldYAxisTickLineColor, newYAxisTickLineColor );
        repaint();
    }

    /**
     * Getter for property YAxisTickLineColor.
     * @return Value of property YAxisTickLineColor.
     */
    public Color getYAxisTickLineColor() {
        return m_GraphYAxisDetail.getAxisTickLineColor();
    }

    /**
     * Setter for property YAxisTickLineWidth.
     * @param newYAxisTickLineWidth New value of property YAxisTickLineWidth.
     */
    public void setYAxisTickLineWidth(int newYAxisTickLineWidth) {
        if ( newYAxisTickLineWidth > 6 || newYAxisTickLineWidth <= -1 ) {
            return;
        }
        int oldYAxisTickLineWidth = getYAxisTickLineWidth();
        if ( oldYAxisTickLineWidth == newYAxisTickLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineWidth(newYAxisTickLineWidth);
        firePropertyChange("YAxisTickLineWidth", new Integer(oldYAxisTickLineWidth), new Integer( newYAxisTickLineWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisTickLineWidth.
     * @return Value of property YAxisTickLineWidth.
     */
    public int getYAxisTickLineWidth() {
        return m_GraphYAxisDetail.getAxisTickLineWidth();
    }

    /**
     * Setter for property YAxisTickLineHeight.
     * @param newYAxisTickLineHeight New value of property YAxisTickLineHeight.
     */
    public void setYAxisTickLineHeight(int newYAxisTickLineHeight) {
        // Negative heights are dropped.
        if ( newYAxisTickLineHeight < 0) {
            return;
        }
        int oldYAxisTickLineHeight = getYAxisTickLineHeight();
        if ( oldYAxisTickLineHeight == newYAxisTickLineHeight ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineHeight(newYAxisTickLineHeight);
        firePropertyChange("YAxisTickLineHeight", new Integer(oldYAxisTickLineHeight), new Integer( newYAxisTickLineHeight ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisTickLineHeight.
     * @return Value of property YAxisTickLineHeight.
     */
    public int getYAxisTickLineHeight() {
        return m_GraphYAxisDetail.getAxisTickLineHeight();
    }

    /**
     * Setter for property YAxisTickLinePosition.
     * @param newYAxisTickLinePosition New value of property YAxisTickLinePosition.
     */
    public void setYAxisTickLinePosition(int newYAxisTickLinePosition) {
        // Only positions 1, 2 and 3.
        if(  newYAxisTickLinePosition != 1
            && newYAxisTickLinePosition != 3
            && newYAxisTickLinePosition != 2 ) {
            return;
        }
        int oldYAxisTickLinePosition = getYAxisTickLinePosition();
        if ( oldYAxisTickLinePosition == newYAxisTickLinePosition ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLinePosition(newYAxisTickLinePosition);
        firePropertyChange("YAxisTickLinePosition", new Integer(oldYAxisTickLinePosition), new Integer( newYAxisTickLinePosition ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisTickLinePosition.
     * @return Value of property YAxisTickLinePosition.
     */
    public int getYAxisTickLinePosition() {
        return m_GraphYAxisDetail.getAxisTickLinePosition();
    }

    /**
     * Setter for property YAxisGridLineVisible.
     * @param newYAxisGridLineVisible New value of property YAxisGridLineVisible.
     */
    public void setYAxisGridLineVisible(boolean newYAxisGridLineVisible) {
        boolean oldYAxisGridLineVisible = getYAxisGridLineVisible();
        if ( oldYAxisGridLineVisible == newYAxisGridLineVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineVisible(newYAxisGridLineVisible);
        firePropertyChange("YAxisGridLineVisible", new Boolean(oldYAxisGridLineVisible), new Boolean(newYAxisGridLineVisible));
        repaint();
    }

    /**
     * Getter for property YAxisGridLineVisible.
     * @return Value of property YAxisGridLineVisible.
     */
    public boolean getYAxisGridLineVisible() {
        return m_GraphYAxisDetail.getAxisGridLineVisible();
    }

    /**
     * Setter for property YAxisGridLineColor.
     * @param newYAxisGridLineColor New value of property YAxisGridLineColor.
     */
    public void setYAxisGridLineColor(Color newYAxisGridLineColor) {
        if ( newYAxisGridLineColor == null ) {
            return;
        }
        Color oldYAxisGridLineColor = getYAxisGridLineColor();
        if ( oldYAxisGridLineColor != null && oldYAxisGridLineColor.equals( newYAxisGridLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineColor(newYAxisGridLineColor);
        firePropertyChange("YAxisGridLineColor", oldYAxisGridLineColor, newYAxisGridLineColor );
        repaint();
    }

    /**
     * Getter for property YAxisGridLineColor.
     * @return Value of property YAxisGridLineColor.
     */
    public Color getYAxisGridLineColor() {
        return m_GraphYAxisDetail.getAxisGridLineColor();
    }

    /**
     * Setter for property YAxisGridLineWidth.
     * @param newYAxisGridLineWidth New value of property YAxisGridLineWidth.
     */
    public void setYAxisGridLineWidth(int newYAxisGridLineWidth) {
        // Widths 0 to 6.
        if ( newYAxisGridLineWidth > 6 || newYAxisGridLineWidth < 0 ) {
            return;
        }
        int oldYAxisGridLineWidth = getYAxisGridLineWidth();
        if ( oldYAxisGridLineWidth == newYAxisGridLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineWidth(newYAxisGridLineWidth);
        firePropertyChange("YAxisGridLineWidth", new Integer(oldYAxisGridLineWidth), new Integer( newYAxisGridLineWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisGridLineWidth.
     * @return Value of property YAxisGridLineWidth.
     */
    public int getYAxisGridLineWidth() {
        return m_GraphYAxisDetail.getAxisGridLineWidth();
    }

    /**
     * Setter for property YAxisGridLineStyle.
     * @param newYAxisGridLineStyle New value of property YAxisGridLineStyle.
     */
    public void setYAxisGridLineStyle(int newYAxisGridLineStyle) {
        // Only styles -1 through 4.
        if(   newYAxisGridLineStyle != -1
            && newYAxisGridLineStyle != 0
            && newYAxisGridLineStyle != 1
            && newYAxisGridLineStyle != 2
            && newYAxisGridLineStyle != 3
            && newYAxisGridLineStyle != 4 ) {
            return;
        }
        int oldYAxisGridLineStyle = getYAxisGridLineStyle();
        if ( oldYAxisGridLineStyle == newYAxisGridLineStyle ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineStyle(newYAxisGridLineStyle);
        firePropertyChange("YAxisGridLineStyle", new Integer(oldYAxisGridLineStyle), new Integer( newYAxisGridLineStyle ));
        repaint();
    }

    /**
     * Getter for property YAxisGridLineStyle.
     * @return Value of property YAxisGridLineStyle.
     */
    public int getYAxisGridLineStyle() {
        return m_GraphYAxisDetail.getAxisGridLineStyle();
    }

    /**
     * Setter for property YAxisGridStripVisible.
     * @param newYAxisGridStripVisible New value of property YAxisGridStripVisible.
     */
    public void setYAxisGridStripVisible(boolean newYAxisGridStripVisible) {
        boolean oldYAxisGridStripVisible = getYAxisGridStripVisible();
        if ( oldYAxisGridStripVisible == newYAxisGridStripVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridStripVisible(newYAxisGridStripVisible);
        firePropertyChange("YAxisGridStripVisible", new Boolean(oldYAxisGridStripVisible), new Boolean(newYAxisGridStripVisible));
        repaint();
    }

    /**
     * Getter for property YAxisGridStripVisible.
     * @return Value of property YAxisGridStripVisible.
     */
    public boolean getYAxisGridStripVisible() {
        return m_GraphYAxisDetail.getAxisGridStripVisible();
    }

    /**
     * Setter for property YAxisGridStripColor.
     * @param newYAxisGridStripColor New value of property YAxisGridStripColor.
     */
    public void setYAxisGridStripColor(Color newYAxisGridStripColor) {
        if ( newYAxisGridStripColor == null ) {
            return;
        }
        Color oldYAxisGridStripColor = getYAxisGridStripColor();
        if ( oldYAxisGridStripColor != null && oldYAxisGridStripColor.equals( newYAxisGridStripColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridStripColor(newYAxisGridStripColor);
        firePropertyChange("YAxisGridStripColor", oldYAxisGridStripColor, newYAxisGridStripColor );
        repaint();
    }

    /**
     * Getter for property YAxisGridStripColor.
     * @return Value of property YAxisGridStripColor.
     */
    public Color getYAxisGridStripColor() {
        return m_GraphYAxisDetail.getAxisGridStripColor();
    }

    /**
     * Setter for property YZeroGridLineColor.
     * @param newYZeroGridLineColor New value of property YZeroGridLineColor.
     */
    public void setYZeroGridLineColor(Color newYZeroGridLineColor) {
        if ( newYZeroGridLineColor == null ) {
            return;
        }
        Color oldYZeroGridLineColor = getYZeroGridLineColor();
        if ( oldYZeroGridLineColor != null && oldYZeroGridLineColor.equals( newYZeroGridLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineColor(newYZeroGridLineColor);
        firePropertyChange("YZeroGridLineColor", oldYZeroGridLineColor, newYZeroGridLineColor );
        repaint();
    }

    /**
     * Getter for property YZeroGridLineColor.
     * @return Value of property YZeroGridLineColor.
     */
    public Color getYZeroGridLineColor() {
        return m_GraphYAxisDetail.getZeroGridLineColor();
    }

    /**
     * Setter for property YZeroGridLineWidth.
     * @param newYZeroGridLineWidth New value of property YZeroGridLineWidth.
     */
    public void setYZeroGridLineWidth(int newYZeroGridLineWidth) {
        // Widths 0 to 6.
        if ( newYZeroGridLineWidth > 6 || newYZeroGridLineWidth < 0 ) {
            return;
        }
        int oldYZeroGridLineWidth = getYZeroGridLineWidth();
        if ( oldYZeroGridLineWidth == newYZeroGridLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineWidth(newYZeroGridLineWidth);
        firePropertyChange("YZeroGridLineWidth", new Integer(oldYZeroGridLineWidth), new Integer( newYZeroGridLineWidth ));
        repaint();
    }

    /**
     * Getter for property YZeroGridLineWidth.
     * @return Value of property YZeroGridLineWidth.
     */
    public int getYZeroGridLineWidth() {
        return m_GraphYAxisDetail.getZeroGridLineWidth();
    }

    /**
     * Setter for property YZeroGridLineStyle.
     * @param newYZeroGridLineStyle New value of property YZeroGridLineStyle.
     */
    public void setYZeroGridLineStyle(int newYZeroGridLineStyle) {
        // Only styles -1 through 4.
        if(   newYZeroGridLineStyle != -1
            && newYZeroGridLineStyle != 0
            && newYZeroGridLineStyle != 1
            && newYZeroGridLineStyle != 2
            && newYZeroGridLineStyle != 3
            && newYZeroGridLineStyle != 4 ) {
            return;
        }
        int oldYZeroGridLineStyle = getYZeroGridLineStyle();
        if ( oldYZeroGridLineStyle == newYZeroGridLineStyle ) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineStyle( newYZeroGridLineStyle );
        firePropertyChange("YZeroGridLineStyle", new Integer(oldYZeroGridLineStyle), new Integer( newYZeroGridLineStyle ));
        repaint();
    }

    /**
     * Getter for property YZeroGridLineStyle.
     * @return Value of property YZeroGridLineStyle.
     */
    public int getYZeroGridLineStyle() {
        return m_GraphYAxisDetail.getZeroGridLineStyle();
    }

    /**
     * Setter for property ZAxisVisible.
     * @param newZAxisVisible New value of property ZAxisVisible.
     */
    public void setZAxisVisible(boolean newZAxisVisible) {
        // The Z axis wrappers delegate to m_GraphZAxisDetail, with the same split between refresh
        // and repaint as the X axis.
        boolean oldZAxisVisible = getZAxisVisible();
        if ( oldZAxisVisible == newZAxisVisible ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisVisible(newZAxisVisible);
        firePropertyChange("ZAxisVisible", new Boolean(oldZAxisVisible), new Boolean(newZAxisVisible));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisVisible.
     * @return Value of property ZAxisVisible.
     */
    public boolean getZAxisVisible() {
        return m_GraphZAxisDetail.getZAxisVisible();
    }

    /**
     * Setter for property ZAxisBackgroundVisible.
     * @param newZAxisBackgroundVisible New value of property ZAxisBackgroundVisible.
     */
    public void setZAxisBackgroundVisible(boolean newZAxisBackgroundVisible) {
        boolean oldZAxisBackgroundVisible = getZAxisBackgroundVisible();
        if ( oldZAxisBackgroundVisible == newZAxisBackgroundVisible ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBackgroundVisible(newZAxisBackgroundVisible);
        firePropertyChange("ZAxisBackgroundVisible", new Boolean(oldZAxisBackgroundVisible), new Boolean(newZAxisBackgroundVisible));
        repaint();
    }

    /**
     * Getter for property ZAxisBackgroundVisible.
     * @return Value of property ZAxisBackgroundVisible.
     */
    public boolean getZAxisBackgroundVisible() {
        return m_GraphZAxisDetail.getZAxisBackgroundVisible();
    }

    /**
     * Setter for property ZAxisBackground.
     * @param newZAxisBackground New value of property ZAxisBackground.
     */
    public void setZAxisBackground(Color newZAxisBackground) {
        if ( newZAxisBackground == null ) {
            return;
        }
        Color oldZAxisBackground = getZAxisBackground();
        if ( oldZAxisBackground != null && oldZAxisBackground.equals( newZAxisBackground ) ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBackground(newZAxisBackground);
        firePropertyChange("ZAxisBackground", oldZAxisBackground, newZAxisBackground );
        repaint();
    }

    /**
     * Getter for property ZAxisBackground.
     * @return Value of property ZAxisBackground.
     */
    public Color getZAxisBackground() {
        return m_GraphZAxisDetail.getZAxisBackground();
    }

    /**
     * Setter for property ZAxisPosition.
     * @param newZAxisPosition New value of property ZAxisPosition.
     */
    public void setZAxisPosition(int newZAxisPosition) {
        // Only positions 1, 3, 5 and 7 are accepted.
        if(   newZAxisPosition != 1
            && newZAxisPosition != 3
            && newZAxisPosition != 5
            && newZAxisPosition != 7 ) {
            return;
        }
        int oldZAxisPosition = getZAxisPosition();
        if ( oldZAxisPosition == newZAxisPosition ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisPosition(newZAxisPosition);
        firePropertyChange("ZAxisPosition", new Integer(oldZAxisPosition), new Integer( newZAxisPosition ));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisPosition.
     * @return Value of property ZAxisPosition.
     */
    public int getZAxisPosition() {
        return m_GraphZAxisDetail.getZAxisPosition();
    }

    /**
     * Setter for property ZAxisAlignment.
     * @param newZAxisAlignment New value of property ZAxisAlignment.
     */
    public void setZAxisAlignment(int newZAxisAlignment) {
        // Only alignments 1, 2, 4, 8 and 16 are accepted.
        if(   newZAxisAlignment != 2
            && newZAxisAlignment != 4
            && newZAxisAlignment != 8
            && newZAxisAlignment != 16
            && newZAxisAlignment != 1 ) {
            return;
        }
        int oldZAxisAlignment = getZAxisAlignment();
        if ( oldZAxisAlignment == newZAxisAlignment ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisAlignment(newZAxisAlignment);
        firePropertyChange("ZAxisAlignment", new Integer(oldZAxisAlignment), new Integer( newZAxisAlignment ));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisAlignment.
     * @return Value of property ZAxisAlignment.
     */
    public int getZAxisAlignment() {
        return m_GraphZAxisDetail.getZAxisAlignment();
    }

    /**
     * Setter for property ZAxisLabelShowOrder.
     * @param newZAxisLabelShowOrder New value of property ZAxisLabelShowOrder.
     */
    public void setZAxisLabelShowOrder(int newZAxisLabelShowOrder) {
        // No range check; the order is written to XML inside LegendProperties.
        int oldZAxisLabelShowOrder = getZAxisLabelShowOrder();
        if ( oldZAxisLabelShowOrder == newZAxisLabelShowOrder ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisLabelShowOrder(newZAxisLabelShowOrder);
        firePropertyChange("ZAxisLabelShowOrder", new Integer(oldZAxisLabelShowOrder), new Integer( newZAxisLabelShowOrder ));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisLabelShowOrder.
     * @return Value of property ZAxisLabelShowOrder.
     */
    public int getZAxisLabelShowOrder() {
        return m_GraphZAxisDetail.getZAxisLabelShowOrder();
    }

    /**
     * Setter for property ZAxisBorderStyle.
     * @param newZAxisBorderStyle New value of property ZAxisBorderStyle.
     */
    public void setZAxisBorderStyle(int newZAxisBorderStyle) {
        // Same code list as the axis name borders: -1, 0, 1, 2, 3, 4, 6, 7.
        if(   newZAxisBorderStyle != -1
            && newZAxisBorderStyle != 0
            && newZAxisBorderStyle != 1
            && newZAxisBorderStyle != 2
            && newZAxisBorderStyle != 3
            && newZAxisBorderStyle != 4
            && newZAxisBorderStyle != 6
            && newZAxisBorderStyle != 7 ) {
            return;
        }
        int oldZAxisBorderStyle = getZAxisBorderStyle();
        if ( oldZAxisBorderStyle == newZAxisBorderStyle ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBorderStyle(newZAxisBorderStyle);
        firePropertyChange("ZAxisBorderStyle", new Integer(oldZAxisBorderStyle), new Integer( newZAxisBorderStyle ));
        repaint();
    }

    /**
     * Getter for property ZAxisBorderStyle.
     * @return Value of property ZAxisBorderStyle.
     */
    public int getZAxisBorderStyle() {
        return m_GraphZAxisDetail.getZAxisBorderStyle();
    }

    /**
     * Setter for property ZAxisBorderWidth.
     * @param newZAxisBorderWidth New value of property ZAxisBorderWidth.
     */
    public void setZAxisBorderWidth(int newZAxisBorderWidth) {
        // Widths outside 0..5 are dropped.
        if ( newZAxisBorderWidth < 0 || newZAxisBorderWidth > 5 ) {
            return;
        }
        int oldZAxisBorderWidth = getZAxisBorderWidth();
        if ( oldZAxisBorderWidth == newZAxisBorderWidth ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBorderWidth( newZAxisBorderWidth );
        firePropertyChange("ZAxisBorderWidth", new Integer(oldZAxisBorderWidth), new Integer( newZAxisBorderWidth ));
        repaint();
    }

    /**
     * Getter for property ZAxisBorderWidth.
     * @return Value of property ZAxisBorderWidth.
     */
    public int getZAxisBorderWidth() {
        return m_GraphZAxisDetail.getZAxisBorderWidth();
    }

    /**
     * Setter for property ZAxisBorderColor.
     * @param newZAxisBorderColor New value of property ZAxisBorderColor.
     */
    public void setZAxisBorderColor(Color newZAxisBorderColor) {
        if ( newZAxisBorderColor == null ) {
            return;
        }
        Color oldZAxisBorderColor = getZAxisBorderColor();
        if ( oldZAxisBorderColor != null && oldZAxisBorderColor.equals( newZAxisBorderColor ) ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBorderColor(newZAxisBorderColor);
        firePropertyChange("ZAxisBorderColor", oldZAxisBorderColor, newZAxisBorderColor );
        repaint();
    }

    /**
     * Getter for property ZAxisBorderColor.
     * @return Value of property ZAxisBorderColor.
     */
    public Color getZAxisBorderColor() {
        return m_GraphZAxisDetail.getZAxisBorderColor();
    }


    public void setZAxisShadowStyle(int _ZAxisShadowStyle)
    {
        // Codes outside -1, 11, 12 and 13 skip the whole body, with the same effect as an early
        // return.
        if (_ZAxisShadowStyle == -1 ||
            _ZAxisShadowStyle == 11 ||
            _ZAxisShadowStyle == 12 ||
            _ZAxisShadowStyle == 13)
        {
            int oldZAxisShadowStyle = getZAxisShadowStyle();
            if (oldZAxisShadowStyle == _ZAxisShadowStyle)
            {
                return;
            }
            m_GraphZAxisDetail.setZAxisShadowStyle( _ZAxisShadowStyle );

            firePropertyChange("ZAxisShadowStyle",
                               new Integer(oldZAxisShadowStyle),
                               new Integer(_ZAxisShadowStyle));
            repaint();
        }
    }

    public int getZAxisShadowStyle()
    {
        return m_GraphZAxisDetail.getZAxisShadowStyle();
    }

    public void setZAxisShadowWidth(int _ZAxisShadowWidth)
    {
        // Widths outside 0..5 are dropped.
        if (_ZAxisShadowWidth < 0 || _ZAxisShadowWidth > 5)
        {
            return;
        }
        int oldZAxisShadowWidth = getZAxisShadowWidth();
        if (oldZAxisShadowWidth == _ZAxisShadowWidth)
        {
            return;
        }
        m_GraphZAxisDetail.setZAxisShadowWidth( _ZAxisShadowWidth );

        firePropertyChange("ZAxisShadowWidth",
                           new Integer(oldZAxisShadowWidth),
                           new Integer(_ZAxisShadowWidth));
        repaint();
    }

    public int getZAxisShadowWidth()
    {
        return m_GraphZAxisDetail.getZAxisShadowWidth();
    }

    public void setZAxisShadowColor(Color _ZAxisShadowColor)
    {
        if (_ZAxisShadowColor == null)
        {
            return;
        }
        Color oldZAxisShadowColor = getZAxisShadowColor();
        if (oldZAxisShadowColor != null && oldZAxisShadowColor.equals(_ZAxisShadowColor))
        {
            return;
        }
        m_GraphZAxisDetail.setZAxisShadowColor( _ZAxisShadowColor );

        firePropertyChange("ZAxisShadowColor",
                           oldZAxisShadowColor,
                           _ZAxisShadowColor);
        repaint();
    }

    public Color getZAxisShadowColor()
    {
        return m_GraphZAxisDetail.getZAxisShadowColor();
    }

    public void setZAxisNameVisible(boolean _ZAxisNameVisible)
    {
        boolean oldZAxisNameVisible = getZAxisNameVisible();

        if (_ZAxisNameVisible == oldZAxisNameVisible)
            return;

        m_GraphZAxisDetail.setAxisNameVisible( _ZAxisNameVisible );

        firePropertyChange("ZAxisNameVisible",
                           new Boolean(oldZAxisNameVisible),
                           new Boolean(_ZAxisNameVisible));
        refreshProperties(13);
    }

    public boolean getZAxisNameVisible()
    {
        return m_GraphZAxisDetail.getAxisNameVisible();
    }

    public void setZAxisName(String _ZAxisName)
    {
        // Null names are stored as they are.
        String oldZAxisName = getZAxisName();
        if (oldZAxisName != null && oldZAxisName.equals(_ZAxisName))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisName( _ZAxisName );

        firePropertyChange("ZAxisName",
                           oldZAxisName,
                           _ZAxisName);
        refreshProperties(13);
    }

    public String getZAxisName()
    {
        return m_GraphZAxisDetail.getAxisName();
    }

    public void setZAxisNameMaxLine(int _ZAxisNameMaxLine)
    {
        // Values below 1 are dropped.
        if (_ZAxisNameMaxLine < 1)
        {
            return;
        }

        int oldZAxisNameMaxLine = getZAxisNameMaxLine();
        if (oldZAxisNameMaxLine == _ZAxisNameMaxLine)
        {
            return;
        }

        m_GraphZAxisDetail.setAxisNameMaxLine( _ZAxisNameMaxLine );

        firePropertyChange("ZAxisNameMaxLine",
                           new Integer(oldZAxisNameMaxLine),
                           new Integer(_ZAxisNameMaxLine));
        refreshProperties(13);
    }

    public int getZAxisNameMaxLine()
    {
        return m_GraphZAxisDetail.getAxisNameMaxLine();
    }

    public void setZAxisNameFont(Font _ZAxisNameFont)
    {
        // Null is ignored and fonts compare with equals.
        if (_ZAxisNameFont == null)
        {
            return;
        }

        Font oldZAxisNameFont = getZAxisNameFont();
        if (oldZAxisNameFont != null && oldZAxisNameFont.equals(_ZAxisNameFont))
        {
            return;
        }

        m_GraphZAxisDetail.setAxisNameFont( _ZAxisNameFont );

        firePropertyChange("ZAxisNameFont",
                           oldZAxisNameFont,
                           _ZAxisNameFont);
        refreshProperties(13);
    }

    public Font getZAxisNameFont()
    {
        return m_GraphZAxisDetail.getAxisNameFont();
    }

    public void setZAxisNameForeground(Color _ZAxisNameForeground)
    {
        if (_ZAxisNameForeground == null)
        {
            return;
        }
        Color oldZAxisNameForeground = getZAxisNameForeground();
        if (oldZAxisNameForeground != null && oldZAxisNameForeground.equals(_ZAxisNameForeground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameForeground( _ZAxisNameForeground );

        firePropertyChange("ZAxisNameForeground",
                           oldZAxisNameForeground,
                           _ZAxisNameForeground);
        repaint();
    }

    public Color getZAxisNameForeground()
    {
        return m_GraphZAxisDetail.getAxisNameForeground();
    }

    public void setZAxisNameBackgroundVisible(boolean _ZAxisNameBackgroundVisible)
    {
        boolean oldZAxisNameBackgroundVisible = getZAxisNameBackgroundVisible();
        if (oldZAxisNameBackgroundVisible == _ZAxisNameBackgroundVisible)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBackgroundVisible( _ZAxisNameBackgroundVisible );

        firePropertyChange("ZAxisNameBackgroundVisible",
                           new Boolean(oldZAxisNameBackgroundVisible),
                           new Boolean(_ZAxisNameBackgroundVisible));
        repaint();
    }

    public boolean getZAxisNameBackgroundVisible()
    {
        return m_GraphZAxisDetail.getAxisNameBackgroundVisible();
    }

    public void setZAxisNameBackground(Color _ZAxisNameBackground)
    {
        if (_ZAxisNameBackground == null)
        {
            return;
        }
        Color oldZAxisNameBackground = getZAxisNameBackground();
        if (oldZAxisNameBackground != null && oldZAxisNameBackground.equals(_ZAxisNameBackground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBackground( _ZAxisNameBackground );

        firePropertyChange("ZAxisNameBackground",
                           oldZAxisNameBackground,
                           _ZAxisNameBackground);
        repaint();
    }

    public Color getZAxisNameBackground()
    {
        return m_GraphZAxisDetail.getAxisNameBackground();
    }

    public void setZAxisNameBorderStyle(int _ZAxisNameBorderStyle)
    {
        // Codes outside the accepted list skip the body without an event.
        if (_ZAxisNameBorderStyle == -1 ||
            _ZAxisNameBorderStyle == 0  ||
            _ZAxisNameBorderStyle == 1  ||
            _ZAxisNameBorderStyle == 2  ||
            _ZAxisNameBorderStyle == 3  ||
            _ZAxisNameBorderStyle == 4  ||
            _ZAxisNameBorderStyle == 6  ||
            _ZAxisNameBorderStyle == 7)
        {
            int oldZAxisNameBorderStyle = getZAxisNameBorderStyle();
            if (oldZAxisNameBorderStyle == _ZAxisNameBorderStyle)
            {
                return;
            }
            m_GraphZAxisDetail.setAxisNameBorderStyle( _ZAxisNameBorderStyle );

            firePropertyChange("ZAxisNameBorderStyle",
                               new Integer(oldZAxisNameBorderStyle),
                               new Integer(_ZAxisNameBorderStyle));
            repaint();
        }
    }

    public int getZAxisNameBorderStyle()
    {
        return m_GraphZAxisDetail.getAxisNameBorderStyle();
    }

    public void setZAxisNameBorderWidth(int _ZAxisNameBorderWidth)
    {
        // Widths outside 0..5 are dropped.
        if (_ZAxisNameBorderWidth < 0 || _ZAxisNameBorderWidth > 5)
        {
            return;
        }
        int oldZAxisNameBorderWidth = getZAxisNameBorderWidth();
        if (oldZAxisNameBorderWidth == _ZAxisNameBorderWidth)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBorderWidth( _ZAxisNameBorderWidth );

        firePropertyChange("ZAxisNameBorderWidth",
                           new Integer(oldZAxisNameBorderWidth),
                           new Integer(_ZAxisNameBorderWidth));
        repaint();
    }

    public int getZAxisNameBorderWidth()
    {
        return m_GraphZAxisDetail.getAxisNameBorderWidth();
    }

    public void setZAxisNameBorderColor(Color _ZAxisNameBorderColor)
    {
        if (_ZAxisNameBorderColor == null)
        {
            return;
        }
        Color oldZAxisNameBorderColor = getZAxisNameBorderColor();
        if (oldZAxisNameBorderColor != null && oldZAxisNameBorderColor.equals(_ZAxisNameBorderColor))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBorderColor( _ZAxisNameBorderColor );

        firePropertyChange("ZAxisNameBorderColor",
                           oldZAxisNameBorderColor,
                           _ZAxisNameBorderColor);
        repaint();
    }

    public Color getZAxisNameBorderColor()
    {
        return m_GraphZAxisDetail.getAxisNameBorderColor();
    }

    public void setZAxisNameShadowStyle(int _ZAxisNameShadowStyle)
    {
        // Only -1, 11, 12 and 13 are applied.
        if (_ZAxisNameShadowStyle == -1 ||
            _ZAxisNameShadowStyle == 11 ||
            _ZAxisNameShadowStyle == 12 ||
            _ZAxisNameShadowStyle == 13)
        {
            int oldZAxisNameShadowStyle = getZAxisNameShadowStyle();
            if (oldZAxisNameShadowStyle == _ZAxisNameShadowStyle)
            {
                return;
            }
            m_GraphZAxisDetail.setAxisNameShadowStyle( _ZAxisNameShadowStyle );

            firePropertyChange("ZAxisNameShadowStyle",
                               new Integer(oldZAxisNameShadowStyle),
                               new Integer(_ZAxisNameShadowStyle));
            repaint();
        }
    }

    public int getZAxisNameShadowStyle()
    {
        return m_GraphZAxisDetail.getAxisNameShadowStyle();
    }

    public void setZAxisNameShadowWidth(int _ZAxisNameShadowWidth)
    {
        // Widths outside 0..5 are dropped.
        if (_ZAxisNameShadowWidth < 0 || _ZAxisNameShadowWidth > 5)
        {
            return;
        }
        int oldZAxisNameShadowWidth = getZAxisNameShadowWidth();
        if (oldZAxisNameShadowWidth == _ZAxisNameShadowWidth)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameShadowWidth( _ZAxisNameShadowWidth );

        firePropertyChange("ZAxisNameShadowWidth",
                           new Integer(oldZAxisNameShadowWidth),
                           new Integer(_ZAxisNameShadowWidth));
        repaint();
    }

    public int getZAxisNameShadowWidth()
    {
        return m_GraphZAxisDetail.getAxisNameShadowWidth();
    }

    public void setZAxisNameShadowColor(Color _ZAxisNameShadowColor)
    {
        if (_ZAxisNameShadowColor == null)
        {
            return;
        }
        Color oldZAxisNameShadowColor = getZAxisNameShadowColor();
        if (oldZAxisNameShadowColor != null && oldZAxisNameShadowColor.equals(_ZAxisNameShadowColor))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameShadowColor( _ZAxisNameShadowColor );

        firePropertyChange("ZAxisNameShadowColor",
                           oldZAxisNameShadowColor,
                           _ZAxisNameShadowColor);
        repaint();
    }

    public Color getZAxisNameShadowColor()
    {
        return m_GraphZAxisDetail.getAxisNameShadowColor();
    }

    public void setZAxisNameAlign(int _ZAxisNameAlign)
    {
        int oldZAxisNameAlign = getZAxisNameAlign();
        if (oldZAxisNameAlign == _ZAxisNameAlign)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameAlign( _ZAxisNameAlign );

        firePropertyChange("ZAxisNameAlign",
                           new Integer(oldZAxisNameAlign),
                           new Integer(_ZAxisNameAlign));
        refreshProperties(13);
    }

    public int getZAxisNameAlign()
    {
        return m_GraphZAxisDetail.getAxisNameAlign();
    }

    public void setZAxisLabelVisible(boolean _ZAxisLabelVisible)
    {
        boolean oldZAxisLabelVisible = getZAxisLabelVisible();
        if (oldZAxisLabelVisible == _ZAxisLabelVisible)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelVisible( _ZAxisLabelVisible );

        firePropertyChange("ZAxisLabelVisible",
                           new Boolean(oldZAxisLabelVisible),
                           new Boolean(_ZAxisLabelVisible));
        refreshProperties(13);
    }

    public boolean getZAxisLabelVisible()
    {
        return m_GraphZAxisDetail.getAxisLabelVisible();
    }

    public void setZAxisLabelAlign(int _ZAxisLabelAlign)
    {
        int oldZAxisLabelAlign = getZAxisLabelAlign();
        if (oldZAxisLabelAlign == _ZAxisLabelAlign)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelAlign( _ZAxisLabelAlign );

        firePropertyChange("ZAxisLabelAlign",
                           new Integer(oldZAxisLabelAlign),
                           new Integer(_ZAxisLabelAlign));
        refreshProperties(13);
    }

    public int getZAxisLabelAlign()
    {
        return m_GraphZAxisDetail.getAxisLabelAlign();
    }

    public void setZAxisLabelFont(Font _ZAxisLabelFont)
    {
        if (_ZAxisLabelFont == null)
        {
            return;
        }

        Font oldZAxisLabelFont = getZAxisLabelFont();
        if (oldZAxisLabelFont != null && oldZAxisLabelFont.equals(_ZAxisLabelFont))
        {
            return;
        }

        m_GraphZAxisDetail.setAxisLabelFont( _ZAxisLabelFont );

        firePropertyChange("ZAxisLabelFont",
                           oldZAxisLabelFont,
                           _ZAxisLabelFont);
        refreshProperties(13);
    }

    public Font getZAxisLabelFont()
    {
        return m_GraphZAxisDetail.getAxisLabelFont();
    }

    public void setZAxisLabelForeground(Color _ZAxisLabelForeground)
    {
        if (_ZAxisLabelForeground == null)
        {
            return;
        }
        Color oldZAxisLabelForeground = getZAxisLabelForeground();
        if (oldZAxisLabelForeground != null && oldZAxisLabelForeground.equals(_ZAxisLabelForeground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelForeground( _ZAxisLabelForeground );

        firePropertyChange("ZAxisLabelForeground",
                           oldZAxisLabelForeground,
                           _ZAxisLabelForeground);
        repaint();
    }

    public Color getZAxisLabelForeground()
    {
        return m_GraphZAxisDetail.getAxisLabelForeground();
    }

    public void setZAxisLabelBackgroundVisible(boolean _ZAxisLabelBackgroundVisible)
    {
        boolean oldZAxisLabelBackgroundVisible = getZAxisLabelBackgroundVisible();
        if (oldZAxisLabelBackgroundVisible == _ZAxisLabelBackgroundVisible)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelBackgroundVisible( _ZAxisLabelBackgroundVisible );

        firePropertyChange("ZAxisLabelBackgroundVisible",
                           new Boolean(oldZAxisLabelBackgroundVisible),
                           new Boolean(_ZAxisLabelBackgroundVisible));
        repaint();
    }

    public boolean getZAxisLabelBackgroundVisible()
    {
        return m_GraphZAxisDetail.getAxisLabelBackgroundVisible();
    }

    public void setZAxisLabelBackground(Color _ZAxisLabelBackground)
    {
        if (_ZAxisLabelBackground == null)
        {
            return;
        }
        Color oldZAxisLabelBackground = getZAxisLabelBackground();
        if (oldZAxisLabelBackground != null && oldZAxisLabelBackground.equals(_ZAxisLabelBackground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelBackground( _ZAxisLabelBackground );

        firePropertyChange("ZAxisLabelBackground",
                           oldZAxisLabelBackground,
                           _ZAxisLabelBackground);
        repaint();
    }

    public Color getZAxisLabelBackground()
    {
        return m_GraphZAxisDetail.getAxisLabelBackground();
    }

    public void setZAxisLabelFormat(String _ZAxisLabelFormat)
    {
        // Null becomes "", which makes getStringFromMacro use the axis number settings for item
        // names.
        if (_ZAxisLabelFormat == null)
        {
            _ZAxisLabelFormat = "";
        }
        String oldZAxisLabelFormat = getZAxisLabelFormat();
        if (oldZAxisLabelFormat != null && oldZAxisLabelFormat.equals(_ZAxisLabelFormat))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelFormat( _ZAxisLabelFormat );

        firePropertyChange("ZAxisLabelFormat",
                           oldZAxisLabelFormat,
                           _ZAxisLabelFormat);
        refreshProperties(13);
    }

    public String getZAxisLabelFormat()
    {
        return m_GraphZAxisDetail.getAxisLabelFormat();
    }

    public void setZAxisLabelDrillDownEnable(boolean _ZAxisLabelDrillDownEnable)
    {
        boolean oldZAxisLabelDrillDownEnable = getZAxisLabelDrillDownEnable();
        if (oldZAxisLabelDrillDownEnable == _ZAxisLabelDrillDownEnable)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelDrillDownEnable( _ZAxisLabelDrillDownEnable );

        firePropertyChange("ZAxisLabelDrillDownEnable",
                           new Boolean(oldZAxisLabelDrillDownEnable),
                           new Boolean(_ZAxisLabelDrillDownEnable));
        repaint();
    }

    public boolean getZAxisLabelDrillDownEnable()
    {
        return m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
    }

    public void setZAxisLabelTooltipText(String _ZAxisLabelTooltipText)
    {
        // Null becomes ""; the default text uses the _%ITEM_NAME macro.
        if (_ZAxisLabelTooltipText == null)
        {
            _ZAxisLabelTooltipText = "";
        }
        String oldZAxisLabelTooltipText = getZAxisLabelTooltipText();
        if (oldZAxisLabelTooltipText != null && oldZAxisLabelTooltipText.equals(_ZAxisLabelTooltipText))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelTooltipText( _ZAxisLabelTooltipText );

        firePropertyChange("ZAxisLabelTooltipText",
                           oldZAxisLabelTooltipText,
                           _ZAxisLabelTooltipText);
        repaint();
    }

    public String getZAxisLabelTooltipText()
    {
        return m_GraphZAxisDetail.getAxisLabelTooltipText();
    }

    public void setGraphTitleVisible(boolean _GraphTitleVisible)
    {
        // The title wrappers delegate to m_GraphTitleDetail; visibility, text, line count, font
        // and alignment send code 13, the rest repaint.
        boolean oldGraphTitleVisible = getGraphTitleVisible();
        if (oldGraphTitleVisible == _GraphTitleVisible)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleVisible( _GraphTitleVisible );

        firePropertyChange("GraphTitleVisible",
                           new Boolean(oldGraphTitleVisible),
                           new Boolean(_GraphTitleVisible));
        refreshProperties(13);
    }

    public boolean getGraphTitleVisible()
    {
        return m_GraphTitleDetail.getGraphTitleVisible();
    }

    public void setGraphTitle(String _GraphTitle)
    {
        // Null becomes "", so the stored title is never null after a call.
        if (_GraphTitle == null)
        {
            _GraphTitle = "";
        }
        String oldGraphTitle = getGraphTitle();
        if (oldGraphTitle != null && oldGraphTitle.equals(_GraphTitle))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitle( _GraphTitle );

        firePropertyChange("GraphTitle",
                           oldGraphTitle,
                           _GraphTitle);
        refreshProperties(13);
    }

    public String getGraphTitle()
    {
        return m_GraphTitleDetail.getGraphTitle();
    }

    public void setGraphTitleMaxLine(int _GraphTitleMaxLine)
    {
        // Values below 1 are dropped.
        if (_GraphTitleMaxLine < 1)
        {
            return;
        }

        int oldGraphTitleMaxLine = getGraphTitleMaxLine();
        if (oldGraphTitleMaxLine == _GraphTitleMaxLine)
        {
            return;
        }

        m_GraphTitleDetail.setGraphTitleMaxLine( _GraphTitleMaxLine );

        firePropertyChange("GraphTitleMaxLine",
                           new Integer(oldGraphTitleMaxLine),
                           new Integer(_GraphTitleMaxLine));
        refreshProperties(13);
    }

    public int getGraphTitleMaxLine()
    {
        return m_GraphTitleDetail.getGraphTitleMaxLine();
    }

    public void setGraphTitleFont(Font _GraphTitleFont)
    {
        if (_GraphTitleFont == null)
        {
            return;
        }

        Font oldGraphTitleFont = getGraphTitleFont();
        if (oldGraphTitleFont != null && oldGraphTitleFont.equals(_GraphTitleFont))
        {
            return;
        }

        m_GraphTitleDetail.setGraphTitleFont( _GraphTitleFont );

        firePropertyChange("GraphTitleFont",
                           oldGraphTitleFont,
                           _GraphTitleFont);
        refreshProperties(13);
    }

    public Font getGraphTitleFont()
    {
        return m_GraphTitleDetail.getGraphTitleFont();
    }

    public void setGraphTitleForeground(Color _GraphTitleForeground)
    {
        if (_GraphTitleForeground == null)
        {
            return;
        }
        Color oldGraphTitleForeground = getGraphTitleForeground();
        if (oldGraphTitleForeground != null && oldGraphTitleForeground.equals(_GraphTitleForeground))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleForeground( _GraphTitleForeground );

        firePropertyChange("GraphTitleForeground",
                           oldGraphTitleForeground,
                           _GraphTitleForeground);
        repaint();
    }

    public Color getGraphTitleForeground()
    {
        return m_GraphTitleDetail.getGraphTitleForeground();
    }

    public void setGraphTitleBackgroundVisible(boolean _GraphTitleBackgroundVisible)
    {
        boolean oldGraphTitleBackgroundVisible = getGraphTitleBackgroundVisible();
        if (oldGraphTitleBackgroundVisible == _GraphTitleBackgroundVisible)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBackgroundVisible( _GraphTitleBackgroundVisible );

        firePropertyChange("GraphTitleBackgroundVisible",
                           new Boolean(oldGraphTitleBackgroundVisible),
                           new Boolean(_GraphTitleBackgroundVisible));
        repaint();
    }

    public boolean getGraphTitleBackgroundVisible()
    {
        return m_GraphTitleDetail.getGraphTitleBackgroundVisible();
    }

    public void setGraphTitleBackground(Color _GraphTitleBackground)
    {
        if (_GraphTitleBackground == null)
        {
            return;
        }
        Color oldGraphTitleBackground = getGraphTitleBackground();
        if (oldGraphTitleBackground != null && oldGraphTitleBackground.equals(_GraphTitleBackground))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBackground( _GraphTitleBackground );

        firePropertyChange("GraphTitleBackground",
                           oldGraphTitleBackground,
                           _GraphTitleBackground);
        repaint();
    }

    public Color getGraphTitleBackground()
    {
        return m_GraphTitleDetail.getGraphTitleBackground();
    }

    public void setGraphTitleBorderStyle(int _GraphTitleBorderStyle)
    {
        // Codes outside -1, 0, 1, 2, 3, 4, 6 and 7 skip the body without an event.
        if (_GraphTitleBorderStyle == -1 ||
            _GraphTitleBorderStyle == 0  ||
            _GraphTitleBorderStyle == 1  ||
            _GraphTitleBorderStyle == 2  ||
            _GraphTitleBorderStyle == 3  ||
            _GraphTitleBorderStyle == 4  ||
            _GraphTitleBorderStyle == 6  ||
            _GraphTitleBorderStyle == 7)
        {
            int oldGraphTitleBorderStyle = getGraphTitleBorderStyle();
            if (oldGraphTitleBorderStyle == _GraphTitleBorderStyle)
            {
                return;
            }
            m_GraphTitleDetail.setGraphTitleBorderStyle( _GraphTitleBorderStyle );

            firePropertyChange("GraphTitleBorderStyle",
                               new Integer(oldGraphTitleBorderStyle),
                               new Integer(_GraphTitleBorderStyle));
            repaint();
        }
    }

    public int getGraphTitleBorderStyle()
    {
        return m_GraphTitleDetail.getGraphTitleBorderStyle();
    }

    public void setGraphTitleBorderWidth(int _GraphTitleBorderWidth)
    {
        // Widths outside 0..5 are dropped.
        if (_GraphTitleBorderWidth < 0 || _GraphTitleBorderWidth > 5)
        {
            return;
        }
        int oldGraphTitleBorderWidth = getGraphTitleBorderWidth();
        if (oldGraphTitleBorderWidth == _GraphTitleBorderWidth)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBorderWidth( _GraphTitleBorderWidth );

        firePropertyChange("GraphTitleBorderWidth",
                           new Integer(oldGraphTitleBorderWidth),
                           new Integer(_GraphTitleBorderWidth));
        repaint();
    }

    public int getGraphTitleBorderWidth()
    {
        return m_GraphTitleDetail.getGraphTitleBorderWidth();
    }

    public void setGraphTitleBorderColor(Color _GraphTitleBorderColor)
    {
        if (_GraphTitleBorderColor == null)
        {
            return;
        }
        Color oldGraphTitleBorderColor = getGraphTitleBorderColor();
        if (oldGraphTitleBorderColor != null && oldGraphTitleBorderColor.equals(_GraphTitleBorderColor))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBorderColor( _GraphTitleBorderColor );

        firePropertyChange("GraphTitleBorderColor",
                           oldGraphTitleBorderColor,
                           _GraphTitleBorderColor);
        repaint();
    }

    public Color getGraphTitleBorderColor()
    {
        return m_GraphTitleDetail.getGraphTitleBorderColor();
    }

    public void setGraphTitleShadowStyle(int _GraphTitleShadowStyle)
    {
        // Only -1, 11, 12 and 13 are applied.
        if (_GraphTitleShadowStyle == -1 ||
            _GraphTitleShadowStyle == 11 ||
            _GraphTitleShadowStyle == 12 ||
            _GraphTitleShadowStyle == 13)
        {
            int oldGraphTitleShadowStyle = getGraphTitleShadowStyle();
            if (oldGraphTitleShadowStyle == _GraphTitleShadowStyle)
            {
                return;
            }
            m_GraphTitleDetail.setGraphTitleShadowStyle( _GraphTitleShadowStyle );

            firePropertyChange("GraphTitleShadowStyle",
                               new Integer(oldGraphTitleShadowStyle),
                               new Integer(_GraphTitleShadowStyle));
            repaint();
        }
    }

    public int getGraphTitleShadowStyle()
    {
        return m_GraphTitleDetail.getGraphTitleShadowStyle();
    }

    public void setGraphTitleShadowWidth(int _GraphTitleShadowWidth)
    {
        // Widths outside 0..5 are dropped.
        if (_GraphTitleShadowWidth < 0 || _GraphTitleShadowWidth > 5)
        {
            return;
        }
        int oldGraphTitleShadowWidth = getGraphTitleShadowWidth();
        if (oldGraphTitleShadowWidth == _GraphTitleShadowWidth)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleShadowWidth( _GraphTitleShadowWidth );

        firePropertyChange("GraphTitleShadowWidth",
                           new Integer(oldGraphTitleShadowWidth),
                           new Integer(_GraphTitleShadowWidth));
        repaint();
    }

    public int getGraphTitleShadowWidth()
    {
        return m_GraphTitleDetail.getGraphTitleShadowWidth();
    }

    public void setGraphTitleShadowColor(Color _GraphTitleShadowColor)
    {
        if (_GraphTitleShadowColor == null)
        {
            return;
        }
        Color oldGraphTitleShadowColor = getGraphTitleShadowColor();
        if (oldGraphTitleShadowColor != null && oldGraphTitleShadowColor.equals(_GraphTitleShadowColor))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleShadowColor( _GraphTitleShadowColor );

        firePropertyChange("GraphTitleShadowColor",
                           oldGraphTitleShadowColor,
                           _GraphTitleShadowColor);
        repaint();
    }

    public Color getGraphTitleShadowColor()
    {
        return m_GraphTitleDetail.getGraphTitleShadowColor();
    }

    public void setGraphTitleAlign(int _GraphTitleAlign)
    {
        // Any alignment value is stored; setDefaultProperties uses 9.
        int oldGraphTitleAlign = getGraphTitleAlign();
        if (oldGraphTitleAlign == _GraphTitleAlign)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleAlign( _GraphTitleAlign );

        firePropertyChange("GraphTitleAlign",
                           new Integer(oldGraphTitleAlign),
                           new Integer(_GraphTitleAlign));
        refreshProperties(13);
    }

    public int getGraphTitleAlign()
    {
        return m_GraphTitleDetail.getGraphTitleAlign();
    }

    /**
     * Returns -1 here.
     */
    public int getXLabelType() {return -1;}

    public GraphColor getGraphColors()
    {
        // Never null, since the constructor creates it and the setter refuses null; it is not part
        // of the serialized state.
        return m_GraphColors;
    }

    public void setGraphColors(GraphColor _GraphColors)
    {
        // Null is ignored; no event is fired and nothing is repainted.
        if (_GraphColors != null)
        {
            m_GraphColors = _GraphColors;
        }
    }
}

package com.cydevia.graphx;
import com.cydevia.editors.C11;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Provides a graph panel that needs to be extended for different types of
 * graph chart (e.g. bar graph, pie graph, line graph, area graph) to defined
 * their behaviour(how they are plotted).
 *
 * @serial include
 */
public class GraphPanel extends JPanel implements Externalizable {

   /**
    * Element in graph panel which specifies whether to use light-weight or
    * heavy-weight graph.
    */
   private boolean m_bLightweight;

   public transient JScrollPane m_Parent;
   protected int m_GraphNotesShadowWidth;
   private Rectangle m_ZoomInRect;
   private Rectangle m_RepaintSelectedZoomRect;
   protected String m_DefaultTooltipText;
   private int m_BgImageDisplay;
   private int m_BgImageFlipType;
   private String m_BgImageSourcePath;
   private boolean m_isBgImageVisible;
   private boolean bValidKey;
   public transient C11 c11;

   /**
    * Height of top part in graph area.
    */
   protected transient int m_iTopOffset;
   /**
    * Height of left hand side graph area.
    */
   protected transient int m_iLeftOffset;
   /**
    * Height of bottom part in graph area.
    */
   protected transient int m_iBottomOffset;
   /**
    * Height of right hand side graph area.
    */
   protected transient int m_iRightOffset;

   public transient Graphics m_Graphics;

   protected transient boolean m_ZoomSelectionEnabled;

   private boolean m_GradientVisible;

   /**
    * Color of line at the gradient area.
    */
   private Color m_GradientColor;

   /**
    * Extent of gradient on margin part of graph.
    */
   private int m_GradientExtent;

   /**
    * Angle of tilt of margin area, 0 - 180
    */
   private int m_GradientAngle;

   /**
    * The mode used to paint gradient color.
    */
   private int m_GradientMode;

   /**
    * The type of graph border to be drawn around the graph. The value are
    * NO BORDER, FLAT BORDER, ETC.
    */
   private int m_GraphBorderStyle;

   /**
    * The width of graph border.
    */
   private int m_GraphBorderWidth;

   /**
    * The color of graph border.
    */
   private Color m_GraphBorderColor;
   /**
    * The current size of the graph.
    */
   protected Dimension m_GraphSize;
   /**
    * The data used to draw graph.
    *
    * @serial
    */
   protected Vector m_GraphData;
   protected boolean m_bIsGraphDataPreserved;

   /**
    * The driver name of the database that is accessed to obtain data for
    * graph.
    *
    * @serial
    */
   protected String m_Driver;
   /**
    * The URL address of the database that is accessed to obtain data for
    * graph.
    *
    * @serial
    */
   protected String m_URL;
   /**
    * The user name used for authentication to access database that is
    * accessed to obtain data for graph.
    *
    * @serial
    */
   protected String m_userName;
   /**
    * The Password used for authentication to access database that is
    * accessed to obtain data for graph.
    *
    * @serial
    */
   protected String m_Password;
   /**
    * The query used to get database that is accessed to obtain data for
    * graph.
    *
    * @serial
    */
   protected String m_Query;
   /**
    * The type of computation to be carried on the data specified for graph.
    *
    * @serial
    */
   protected int m_ComputationType;
   /**
    * Used to tell for horizontal line of graph, how many data is represented
    * so that data in between the horizontal division is dropped.
    *
    * @serial
    */
   protected int m_YAxisDivisionValue;
   /**
    * The maximum label value of Y axis.
    *
    * @serial
    */
   protected double m_YAxisMaxLabelValue;
   /**
    * The minimum label value of Y axis.
    *
    * @serial
    */
   protected double m_YAxisMinLabelValue;
   /**
    * The units of the value of the Y axis.
    *
    * @serial
    */
   protected String m_YAxisUnitLabel;
   /**
    * Number of element in array used to draw bar border for m_SerialAxisLabel.
    *
    * @serial
    */
   public int m_ExplainNotesStrLen;
   /**
    * Object containing information concerning the title.
    *
    * @serial
    */
   public GraphTitleDetail m_GraphTitleDetail;
   /**
    * Object containing information concerning the X Axis.
    *
    * @serial
    */
   public GraphXAxisDetail m_GraphXAxisDetail;
   /**
    * Object containing information concerning the Y Axis.
    *
    * @serial
    */
   public GraphYAxisDetail m_GraphYAxisDetail;
   /**
    * Object containing information concerning the Z Axis(3D only).
    *
    * @serial
    */
   public GraphZAxisDetail m_GraphZAxisDetail;

   /**
    * Object containing information concerning the Tooltip.
    *
    * @serial
    */
   protected ToolTip m_GraphTooltip;
   /**
    * Reference to Popup menu to be displayed when mouse right button is
    * clicked.
    *
    * @serial
    */
   protected GraphPopupMenu m_PopupMenu;
   /**
    * The flag to indicate whether the record are sorted in ascending order
    * based on series value.
    *
    * @serial
    */
   protected boolean m_SortEnable;
   /**
    * The flag to indicate whether drill down is enabled.
    *
    * @serial
    */
   protected boolean m_drillDownEnable;
   /**
    * The flag to indicate whether zoom is enabled.
    *
    * @serial
    */
   protected boolean m_ZoomEnable;
   /**
    * Element in graph panel which specifies the horizontal offset of the
    * 3D peg.
    */
   protected int m_3DHorizontalOffset;
   /**
    * Element in graph panel which specifies the vertical offset of the
    * 3D peg.
    */
   protected int m_3DVerticalOffset;

   /**
    * The flag to indicate whether arrow cursor changes to hand cursor when
    * mouse is over drill down item in graph area.
    *
    */
   protected boolean m_IsHandCursor;

   private boolean m_bGraphAreaDDEnable;

   private transient boolean m_bIsPrinting;

   /**
    * The flag to indicate whether the background of the graph area should
    * be visible.
    *
    * @serial
    */
   protected boolean m_GraphAreaBackgroundVisible;
   /**
    * The background color of graph area.
    *
    * @serial
    */
   protected Color m_GraphAreaBackground;

   /**
    * The flag to indicate whether gradient color will be used to paint
    * the graph area background.
    *
    * @serial
    */
   protected boolean m_GraphAreaGradientVisible;

   /**
    * Color of line at the gradient area.
    *
    * @serial
    */
   protected Color m_GraphAreaGradientColor;
   /**
    * The mode used to paint gradient color.
    *
    * @serial
    */
   protected int m_GraphAreaGradientMode;

   /**
    * Angle of tilt of Fading area, 0 - 90
    */
   protected int m_GraphAreaGradientAngle;

   /**
    * Extent of Fading on  graph area.
    */
   protected int m_GraphAreaGradientExtent;

   /**
    * The flag to indicate whether the tooltip is enabled.
    *
    * @serial
    */
   protected boolean m_TooltipEnable;

   /**
    * The amount of time in milliseconds to elapse before the tooltip is
    * displayed after the mouse cursor enters the graph item.
    *
    * @serial
    */
   protected long m_TooltipShowInterval;

   /**
    * The amount of time in milliseconds the tool tip window
    * will remain visible once it appears.
    *
    * @serial
    */
   protected long m_TooltipVisibleInterval;

   /**
    * The color of the tooltip background.
    *
    * @serial
    */
   protected Color m_TooltipBackground;

   /**
    * The type of border drawn around the tool tip text.
    *
    * @serial
    */
   protected int m_TooltipBorderStyle;

   /**
    * The width of the border drawn around tool tip text.
    *
    * @serial
    */
   protected int m_TooltipBorderWidth;

   /**
    * The color of border of tooltip window.
    *
    * @serial
    */
   protected Color m_TooltipBorderColor;

   /**
    * The flag to indicate whether the mouse over text is enabled.
    *
    * @serial
    */
   protected boolean m_MouseOverTextEnable;

   /**
    * The flag to indicate whether static text indicate mouse over text will
    * be displayed at the bottom of graph area instead of at the mouse
    * cusor.
    *
    */
   protected boolean m_MouseOverStaticTextEnable;

   /**
    * The text that is displayed when mouse is over series item.
    *
    * @serial
    */
   protected String m_MouseOverText;
   /**
    * The maximum number of characters allowed to used as mouse over text.
    *
    * @serial
    */
   protected int m_MouseOverTextMaxLen;
   /**
    * The font of the mouse over text.
    *
    * @serial
    */
   protected Font m_MouseOverTextFont;
   /**
    * The flag to indicate whether to fill the background of the mouse
    * over text.
    *
    * @serial
    */
   protected boolean m_MouseOverTextBackgroundVisible;
   /**
    * The color of the mouse over text background.
    *
    * @serial
    */
   protected Color m_MouseOverTextBackground;
   /**
    * The color of the mouse over text.
    *
    * @serial
    */
   protected Color m_MouseOverTextForeground;
   /**
    * The type of border drawn around the mouse over text.
    *
    * @serial
    */
   protected int m_MouseOverTextBorderStyle;

   /**
    * The width of the border drawn around the mouse over text.
    *
    * @serial
    */
   protected int m_MouseOverTextBorderWidth;

   /**
    * The color of the mouse over text border.
    *
    * @serial
    */
   protected Color m_MouseOverTextBorderColor;

   /**
    * The type of shadow drawn around the mouse over text.
    *
    * @serial
    */
   protected int m_MouseOverTextShadowStyle;

   /**
    * The width of the shadow around the mouse over text.
    *
    * @serial
    */
   protected int m_MouseOverTextShadowWidth;

   /**
    * The color of the mouse over text shadow.
    *
    * @serial
    */
   protected Color m_MouseOverTextShadowColor;

   /**
    * Alignment of the static Mouse over text to boundary box of series value.
    *
    * @serial
    */
   protected int m_MouseOverTextAlign;

   /**
    * The flag to indicate whether the graph notes is enabled.
    *
    */
   protected boolean m_GraphNotesEnable;

   /**
    * The label text to be draw inside the graph notes or create more than one
    * graph notes containing different label text.
    *
    */
   protected Vector m_GraphNotes;

   /**
    * The amount of time in milliseconds to elapse before the graph notes is
    * displayed after the mouse cursor enters the graph item.
    *
    */
   protected long m_GraphNotesShowInterval;

   /**
    * The amount of time in milliseconds the graph notes label
    * will remain visible once it appears.
    *
    */
   protected long m_GraphNotesVisibleInterval;

   /**
    * The font of the graph notes label.
    *
    */
   protected Font m_GraphNotesFont;

   /**
    * The color of the graph notes background.
    *
    */
   protected Color m_GraphNotesBackground;

   /**
    * The type of border drawn around the graph notes label.
    *
    */
   protected int m_GraphNotesBorderStyle;

   /**
    * The width of the border drawn around the graph notes label.
    *
    */
   protected int m_GraphNotesBorderWidth;

   /**
    * The color of border of the graph notes label.
    *
    */
   protected Color m_GraphNotesBorderColor;

   protected int m_GraphNotesShadowStyle;

   /*
   *   GraphNotes Shadow Color
   */
   protected Color m_GraphNotesShadowColor;

   private transient ZoomFactor m_CurZoomFactor;
   private transient ZoomFactor m_OldZoomFactor;
   private transient ZoomFactor m_MaxZoomFactor;
   public transient GraphicsEx m_GraphicsEx;

   protected transient ZoomListener m_ZoomListener;

   protected DrillDownListener m_DrillDownListener;
   protected boolean m_IsMouseOver;
   /*
   	mouse over support
   */
   protected int m_oldPointSeriesIndex;

   protected int m_oldPointItemIndex;

   protected String m_TooltipText;
   protected int click_x, click_y;
   /**
    * The flag to indicate whether the mouse key is pressed.
    *
    */
   private boolean m_bMousePressed;

   private Image m_PaintedImage;

   protected boolean m_bFitToSize;
   private boolean m_bPopulate;

   private GraphColor m_GraphColors;

   /**
    * This variable need to be declared even it is being used in
    * AreaGraph only since graph have value to be summed up layer.
    *
    */
   protected Vector m_sum;

   public int getGraphAreaGradientExtent(){

        return m_GraphAreaGradientExtent;
   }

   /**
    * Returns null when no axis detail is given, so callers must skip the element in that case.
    * Every attribute is added with an empty namespace, qualified name and type; only the local
    * name and value are set.
    */
   protected AttributesImpl getAxisNameAttributes(AxisDetail axisdetail) throws SAXException{

        if(axisdetail == null) return null;
        String s = "";
        AttributesImpl attributesimpl = new AttributesImpl();
        attributesimpl.addAttribute(s, "axisName", "", "", axisdetail.getAxisName());
        attributesimpl.addAttribute(s, "axisNameAlign", "", "", String.valueOf(axisdetail.getAxisNameAlign()));
        attributesimpl.addAttribute(s, "axisNameBackground", "", "", generateColorString(axisdetail.getAxisNameBackground()));
        attributesimpl.addAttribute(s, "axisNameBackgroundVisible", "", "", String.valueOf(axisdetail.getAxisNameBackgroundVisible()));
        attributesimpl.addAttribute(s, "axisNameBorderColor", "", "", generateColorString(axisdetail.getAxisNameBorderColor()));
        attributesimpl.addAttribute(s, "axisNameBorderStyle", "", "", String.valueOf(axisdetail.getAxisNameBorderStyle()));
        attributesimpl.addAttribute(s, "axisNameBorderWidth", "", "", String.valueOf(axisdetail.getAxisNameBorderWidth()));
        // Falls back to the panel's font when the axis has none, so this attribute always carries
        // a font description.
        attributesimpl.addAttribute(s, "axisNameFont", "", "", parseValue(axisdetail.getAxisNameFont() != null ? axisdetail.getAxisNameFont().toString() : getFont().toString()));
        attributesimpl.addAttribute(s, "axisNameForeground", "", "", generateColorString(axisdetail.getAxisNameForeground()));
        attributesimpl.addAttribute(s, "axisNameMaxLine", "", "", String.valueOf(axisdetail.getAxisNameMaxLine()));
        attributesimpl.addAttribute(s, "axisNameShadowColor", "", "", generateColorString(axisdetail.getAxisNameShadowColor()));
        attributesimpl.addAttribute(s, "axisNameShadowStyle", "", "", String.valueOf(axisdetail.getAxisNameShadowStyle()));
        attributesimpl.addAttribute(s, "axisNameShadowWidth", "", "", String.valueOf(axisdetail.getAxisNameShadowWidth()));
        attributesimpl.addAttribute(s, "axisNameVisible", "", "", String.valueOf(axisdetail.getAxisNameVisible()));
        return attributesimpl;
   }

   /**
    * The comparison is by reference. Passing the same Vector again after editing its contents
    * returns early, with no GraphNotes event and no refresh. The caller's Vector itself is stored,
    * so later edits to it reach the panel without notification.
    */
   public void setGraphNotes(Vector vector){
        Vector vector1 = getGraphNotes();
        if(vector1 == vector) return; else{
            m_GraphNotes = vector;
            firePropertyChange("GraphNotes", vector1, m_GraphNotes);
            refreshProperties(12);
            return;
        }
   }

   public void drawGraphBorder(Graphics g, int iGraphX, int iGraphY, int iGraphWidth, int iGraphHeight){

        // Style -1 means no border. The method returns before m_GraphicsEx is touched.
        if(m_GraphBorderStyle == -1) return;
        // Replaces the shared m_GraphicsEx with a wrapper around this Graphics. Code that reads
        // the field afterwards draws into this same context.
        m_GraphicsEx = new GraphicsEx(g);
        m_GraphicsEx.draw3DRectWithShadow(iGraphX, iGraphY, iGraphWidth, iGraphHeight, getGraphBorderStyle(), getGraphBorderWidth(), getGraphBorderColor(), -1, 1, null);
   }

   public long getTooltipShowInterval(){

        return m_TooltipShowInterval;
   }

   public void setZAxisBackgroundVisible(boolean flag){

        // The event and repaint fire only when the visibility actually changes.
        boolean flag1 = getZAxisBackgroundVisible();
        if(flag1 == flag) return;
        m_GraphZAxisDetail.setZAxisBackgroundVisible(flag);
        firePropertyChange("ZAxisBackgroundVisible", new Boolean(flag1), new Boolean(flag));
        repaint();
   }

   /**
    * The constructor for the GraphPanel that allow construction of a
    * graph panel.
    */
   public GraphPanel (){

        bValidKey = false;
        m_GradientVisible = false;
        m_GradientColor = Color.lightGray;
        m_GradientExtent = 2;
        m_GradientAngle = 0;
        m_GradientMode = 1;
        m_GraphBorderStyle = 2;
        m_GraphBorderWidth = 1;
        m_GraphBorderColor = Color.red;
        m_bPopulate = false;

        /*
          Graph Properties
          */
        m_GraphSize = new Dimension(0, 0);
        m_GraphData = null;
        m_bIsGraphDataPreserved = false;
        m_Driver = "";
        m_URL = "";
        m_userName = "";
        m_Password = "";
        m_Query = "";
        m_ComputationType = 1;
        m_YAxisDivisionValue = 1;
        m_YAxisMaxLabelValue = -1d; //-1d = no assign
        m_YAxisMinLabelValue = -1d; //-1d = no assign
        m_YAxisUnitLabel = "unit";
        m_ExplainNotesStrLen = 10;
        m_GraphTitleDetail = new GraphTitleDetail();
        m_GraphXAxisDetail = new GraphXAxisDetail();
        m_GraphYAxisDetail = new GraphYAxisDetail();
        m_GraphZAxisDetail = new GraphZAxisDetail();
        m_GraphTooltip = null;
        m_PopupMenu = null;
        m_SortEnable = false;
        m_drillDownEnable = true;
        m_ZoomEnable = true;
        m_3DEffectEnable = true;
        m_3DHorizontalOffset = 0;
        m_3DVerticalOffset = 0;
        m_bGraphAreaDDEnable = true;

        //Background for Graph Area/Canvas
        m_GraphAreaBackgroundVisible = true;
        m_GraphAreaBackground = Color.white;
        m_GraphAreaGradientVisible = false;
        m_GraphAreaGradientColor = Color.white;
        m_GraphAreaGradientMode = 2;
        m_GraphAreaGradientAngle = 0;
        m_GraphAreaGradientExtent = 2;

        //TooltipDetail
        m_TooltipEnable = false;
        m_DefaultTooltipText = "";
        m_TooltipShowInterval = -1L;
        m_TooltipVisibleInterval = -1L;
        m_TooltipFont = null;
        m_TooltipBackground = Color.white;
        m_TooltipForeground = Color.black;
        m_TooltipBorderStyle = 4;
        m_TooltipBorderWidth = 1;
        m_TooltipBorderColor = Color.black;

        //Mouse Over Text Details
        m_MouseOverEffectEnable = true;
        m_MouseOverTextEnable = false;
        m_MouseOverStaticTextEnable = false;
        m_MouseOverText = "";
        m_MouseOverTextMaxLen = 20;
        m_MouseOverTextFont = null;
        m_MouseOverTextBackgroundVisible = true;
        m_MouseOverTextBackground = Color.white;
        m_MouseOverTextForeground = Color.black;
        m_MouseOverTextBorderStyle = -1;
        m_MouseOverTextBorderWidth = 2;
        m_MouseOverTextBorderColor = Color.black;
        m_MouseOverTextShadowStyle = -1;
        m_MouseOverTextShadowWidth = 2;
        m_MouseOverTextShadowColor = null;
        m_MouseOverTextAlign = 8;

        //Notes Details
        m_GraphNotesEnable = true;
        m_GraphNotes = null;
        m_GraphNotesShowInterval = 0L;
        // Notes stay visible for 10000 ms, that is 10 seconds. A show interval of 0 means no delay
        // before they appear.
        m_GraphNotesVisibleInterval = 10000;
        // Captures the panel font at construction. A later setFont on the panel does not change
        // the notes font.
        m_GraphNotesFont = getFont();
        m_GraphNotesBackground = Color.white;
        m_GraphNotesForeground = Color.black;
        m_GraphNotesBorderStyle = 4;
        m_GraphNotesBorderWidth = 2;
        m_GraphNotesBorderColor = Color.gray;
        m_GraphNotesShadowStyle = 12;
        m_GraphNotesShadowWidth = 3;
        m_GraphNotesShadowColor = Color.black;

        m_bIsPrinting = false;
        //Screen Parameters
        m_ZoomStepStack = null;
        // The maximum zoom factor is 8.0 in both width and height. The current and previous
        // factors stay null until a zoom is applied.
        m_MaxZoomFactor = new ZoomFactor(8.0f, 8.0f);
        m_OldZoomFactor = null;
        m_CurZoomFactor = null;

        m_ZoomListener = null;

        m_Parent = null;
        // Each of the four graph-area offsets starts at 1 pixel.
        m_iTopOffset = 1;
        m_iLeftOffset = 1;
        m_iBottomOffset = 1;
        m_iRightOffset = 1;
        m_reDraw = false;
        m_Graphics = null;

        m_bFitToSize = false;
        m_ZoomSelectionEnabled = false;

        m_BgImageDisplay = 0;
        m_BgImageFlipType = -1;
        m_BgImageSourcePath = "";
        m_isBgImageEmbedded = false;
        m_isBgImageVisible = true;

        m_DrillDownListener = null;
        m_IsHandCursor = false;

        m_IsMouseOver = false;
        // -1 marks that no series or item under the mouse has been recorded yet.
        m_oldPointSeriesIndex = -1;
        m_oldPointItemIndex = -1;
        m_TooltipText = "";
        click_x = click_y = 0;
        m_bMousePressed = false;

        m_PaintedImage = null;

        m_ZoomInRect = null;
        m_RepaintSelectedZoomRect = null;
        m_GraphColors = null;
        m_sum = new Vector<>();
        c11 = new C11("CydeViaCharts");

        // Component events are delivered to processComponentEvent even when no ComponentListener
        // is registered, so resize and move handling runs for this panel.
        enableEvents (AWTEvent.COMPONENT_EVENT_MASK);

        // Read once, after the JPanel constructor has run. The flag is not updated if the
        // component's lightweight state changes later.
        m_bLightweight = super.isLightweight ();

        // m_GraphColors is set to null earlier and replaced here, so the constructor always leaves
        // it non-null.
        m_GraphColors = new GraphColor ();
    }

    /**
     * Specifies the text to be displayed at the numerical axis. Normally
     * this is supplied by the graph object.
     */
    public void setNumericalAxisLabel (String numericalAxisLabel){
        // Null is turned into an empty string, so this setter never stores a null label. A null
        // previous value always counts as a change.
        if ( numericalAxisLabel == null )
            numericalAxisLabel = "";

        // If title already is initialized to the same value, simply return.
        String strOldTitle = getNumericalAxisLabel ();
        if ( (strOldTitle == null) || !strOldTitle.equals(numericalAxisLabel) ){
            m_NumericalAxisLabel = numericalAxisLabel;
            firePropertyChange ("NumericalAxisLabel",strOldTitle,numericalAxisLabel);
            refreshProperties(8);
        }
    }

    public Color getTooltipBackground (){

        return m_TooltipBackground;
    }

    public double getXAxisMinLabelValue (){

        return m_GraphXAxisDetail.getXAxisMinLabelValue();
    }

    public void setZAxisLabelBackgroundVisible (boolean visibleFlag){

        // Only a change in visibility updates the Z axis detail, fires the event and repaints.
        boolean flag = getZAxisLabelBackgroundVisible();
        if ( visibleFlag != flag ){
            m_GraphZAxisDetail.setAxisLabelBackgroundVisible(visibleFlag);
            firePropertyChange ("ZAxisLabelBackgroundVisible", new Boolean( flag ), new Boolean( visibleFlag ));
            repaint();
        }
    }

    public void setZAxisNameMaxLine (int iLineNumber){

        // Line counts below 1 are ignored without notice. At least one line is always kept.
        if ( iLineNumber < 1 )
            return;
        int iCurLineNumber = getZAxisNameMaxLine();
        if( iCurLineNumber != iLineNumber ){
            m_GraphZAxisDetail.setAxisNameMaxLine(iLineNumber);
            firePropertyChange ("ZAxisNameMaxLine", new Integer( iCurLineNumber ), new Integer( iLineNumber ));
            refreshProperties(13);

        }
    }

    // Must be override until really realize by each graph itself
    public Polygon getGraphAreaPolygon (){

        return null;
    }

    public void setMouseOverTextShadowStyle (int iShadowStyle){

        // Unlike the border style setter, any int is accepted here. Only an unchanged value is
        // skipped.
        int oldShadowStyle = getMouseOverTextShadowStyle();
        if ( oldShadowStyle == iShadowStyle )
            return;
        m_MouseOverTextShadowStyle = iShadowStyle;
        firePropertyChange ("MouseOverTextShadowStyle",new Integer( oldShadowStyle ),
                                                 new Integer( m_MouseOverTextShadowStyle ));
        refreshProperties(15);
    }

    public void setZAxisNameBorderColor (Color color){
        // Null is ignored, so this setter cannot clear the border colour.
        if ( color == null )
            return;
        Color oldColor = getZAxisNameBorderColor();
        // A null current colour counts as different, so the first real colour is always stored and
        // announced.
        if ( (oldColor == null) || !oldColor.equals(color) ){
            m_GraphZAxisDetail.setAxisNameBorderColor(color);
            firePropertyChange ("ZAxisNameBorderColor", oldColor, color);
            repaint();
        }
    }

    public Color getYAxisNameBorderColor (){

        return m_GraphYAxisDetail.getAxisNameBorderColor();
    }

    public void setYAxisNameBorderStyle (int iType){

        // Only -1, 0 to 4, 6 and 7 are accepted. Any other value, including 5, is ignored without
        // a property change event.
        if ((iType != -1) && (iType != 0) && (iType != 1)
             && (iType != 2) && (iType != 3)
             && (iType != 4) && (iType != 6)
             && (iType != 7))
            return;
        int TYAxisNameBorderStyle = getYAxisNameBorderStyle();
        // The event and repaint happen only when the accepted style differs from the current one.
        if (TYAxisNameBorderStyle != iType){
            m_GraphYAxisDetail.setAxisNameBorderStyle(iType);
            firePropertyChange ("YAxisNameBorderStyle", new Integer(TYAxisNameBorderStyle),
                new Integer(iType));
            repaint();
        }
    }

    public int getYAxisFractionDigits() {
        return m_GraphYAxisDetail.getMaximumFractionDigit();
    }

    public Color getGraphAreaBackground (){

        return m_GraphAreaBackground;
    }

    public int getXAxisTickLineWidth (){

        return m_GraphXAxisDetail.getAxisTickLineWidth();
    }

    public String getSerialAxisLabel (){

        return m_SerialAxisLabel;
    }

    public Color getYAxisGridLineColor (){

        return m_GraphYAxisDetail.getAxisGridLineColor();
    }

    /**
     * Zooms so that the rectangle the user selected fills the visible viewport. It does nothing
     * until both a graph object and a selected zoom rectangle exist.
     */
    public void zoomRect() {

       if (m_GraphObj == null || m_ZoomInRect == null) {
            return;
       }

       // The selection's width and height are used as divisors below, so the selection must be at
       // least one pixel in each direction.
       Rectangle rRctWorld = getSelectedRect();

       Rectangle rActual = getVisibleRect();
       Rectangle rectUpdate = getBounds();
       // This is a copy of the bounds; its width and height are replaced with the size the panel
       // needs for the selection to fill the view. Example: a viewport 400 wide, a panel 800 wide
       // and a selection 200 wide give 400 * 800 / 200 = 1600.
       Rectangle rectInit = new Rectangle(rectUpdate.x, rectUpdate.y,
                                                 rectUpdate.width, rectUpdate.height);

       //calc wanted size
       rectInit.width = (int) (((float)rActual.width * rectUpdate.width) / rRctWorld.width);
       rectInit.height = (int) (((float)rActual.height * rectUpdate.height) / rRctWorld.height);
       // This is the ratio of the wanted size to the current size. Multiplying by 100 and then
       // dividing by 100 leaves the value unchanged, so 1600 / 800 gives 2.0.
       float newCurXZoom = ((float)rectInit.width * 100/rectUpdate.width) / 100;
       float newCurYZoom = ((float)rectInit.height * 100/rectUpdate.height) / 100;
       ZoomFactor cur = getCurZoomFactor();
       ZoomFactor unity = new ZoomFactor(1.0f, 1.0f);
        // When the panel is already zoomed, the new ratio is added to the current factor rather
        // than multiplied by it. A current 2.0 plus a further 2.0 gives 4.0, not 8.0.
        if ( !(cur.isEquals(unity)) ) {
            newCurXZoom = newCurXZoom + cur.getWidthZoomFactor();
            newCurYZoom =  newCurYZoom + cur.getHeightZoomFactor();
       }
       ZoomFactor zoomFactor = new ZoomFactor(newCurXZoom, newCurYZoom);
       setZoom(zoomFactor, rRctWorld, true);

       rRctWorld = null;
       rectInit = null;
       rectUpdate = null;
       rActual = null;
       cur = null;
       zoomFactor = null;


    }

    public int getGraphNotesBorderStyle (){

        return m_GraphNotesBorderStyle;
    }

    public int getXZeroGridLineStyle (){

        return m_GraphXAxisDetail.getZeroGridLineStyle();
    }

    public String getZAxisName (){

        return m_GraphZAxisDetail.getAxisName();
    }

    /**
     * Specifies whether drill down operation on pop up menu will be enabled.
     */
    public void setDrillDownEnable (boolean drillDownEnabled){

        boolean curEnable = getDrillDownEnable();
        // The event fires before refreshProperties, so listeners see the new value before the
        // refresh runs.
        if ( curEnable != drillDownEnabled ) {
            m_drillDownEnable = drillDownEnabled;

            firePropertyChange ("DrillDownEnable",new Boolean( curEnable ), new Boolean( m_drillDownEnable ));
            refreshProperties(11);
        }
    }

    public void setGraphTitleBorderWidth (int iWidth){

        // Widths outside 0 to 5 inclusive are ignored without an event.
        if( (iWidth < 0) || (iWidth > 5) ) return;
        int oldWidth = getGraphTitleBorderWidth();
        if ( oldWidth != iWidth ){
            m_GraphTitleDetail.setGraphTitleBorderWidth(iWidth);
            firePropertyChange ("GraphTitleBorderWidth", new Integer (oldWidth),new Integer (iWidth));

            repaint();
        }

    }

    /**
     * The base class never finds a drill-down target and always returns null. Callers must check
     * for null before using the result.
     */
    public DrillDownDetail getDrillDownDetail (GraphicsEx g, int iMouseX, int iMouseY){
        return (DrillDownDetail) null;
    }

    public void setGradientColor (Color color){

        // Null is ignored, so the gradient colour cannot be cleared through this setter.
        if (color != null){
            Color OldGradientColor = getGradientColor();
            if ( (OldGradientColor == null) || !OldGradientColor.equals(color) ) {
                m_GradientColor = color;
                firePropertyChange ("GradientColor",OldGradientColor,m_GradientColor);
                repaint();
            }
        }
    }

    public int getGraphTitleAlign (){

        return m_GraphTitleDetail.getGraphTitleAlign();
    }

}

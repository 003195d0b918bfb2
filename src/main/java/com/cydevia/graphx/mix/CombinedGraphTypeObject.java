/*
 * Lays out, paints and hit-tests a chart that overlays a bar series set and a line series set on
 * one plot area, with either a shared Y axis or a second Y axis for the lines. init takes the
 * panels, detail objects and 3D settings from the owning CombinedGraph and sizes the legend areas.
 * initFields and calculateLabels then turn fonts, label ranges and panel size into the protected
 * offsets, gradation lengths and bar width that every draw and hit-test method reads. reDrawing
 * repaints whatever meets the clip: bars are drawn here and the line points from calcLinePoints go
 * to a LineGraphTypeObject. Mouse handling runs getDrillDownDetail, then setMouseOverPoint, then
 * getDrillDetail, and keeps the last highlighted item so it can be restored.
 */
package com.cydevia.graphx.mix;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphTypeObject;
import java.awt.Font;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import com.cydevia.graphx.DrawString;
import java.awt.Color;
import java.awt.FontMetrics;
import java.util.Vector;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.FixedDecimal;
import java.text.NumberFormat;
import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.AxisDetail;
import java.awt.Graphics;
import com.cydevia.graphx.GraphColor;
import java.awt.Dimension;

// Graph type object that combines a bar graph and a line graph.
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
	// debugging flag
	private static final boolean       m_fDebug           = false;

	// flag to indicate if a given data are point (not connected) on the
	// respective graphs (either bar or line)
	protected boolean                  m_IsPointSet_Graph1   = true;
	/**
	 * Set to true after drawMouseOverEffect reports that it drew a line-graph highlight, and
	 * cleared when setMouseOverPoint_LineGraph restores that highlight. It is always read together
	 * with m_OldMODetail_Graph2, and the bar-graph flag above works the same way with
	 * m_OldMODetail_Graph1.
	 */
	protected boolean                  m_IsPointSet_Graph2   = true;

	/**
	 * Pixel gap used around legend areas. Legends at position 7 add their width plus this gap to
	 * m_HOffset. Legends at positions 7 and 2 start at this x, and legends on the other side start
	 * this far beyond m_GraphAreaWidth.
	 */
	protected static final int EXPLAN_HOFFSET = 20;

	/**
	 * Subtracted from the CombinedGraph width in init, so m_Width and every width derived from it
	 * is 6 pixels narrower than the panel.
	 */
	protected static final int         H_SPACE = 6; // horizontal spacing

	// graph panels
	private BarGraph             m_BarGraph; 
	/**
	 * Both panels come from the owning CombinedGraph in init. They own the data matrices, the X
	 * and Z label lists, the form tables and the per-axis detail objects that the draw and
	 * hit-test methods read.
	 */
	private LineGraph            m_LineGraph;

	// panel width and height
	protected int                      m_Width;
	/**
	 * Full drawable height taken from the panel. calculateLabels subtracts the title, X axis area,
	 * legends at positions 1 and 5, unit-label headroom and the 3D offset from it to get the plot
	 * height.
	 */
	protected int                      m_Height;
	/**
	 * Set in calculateExpNotesArea to m_Width minus the widths of the side legends, the graph
	 * border and 40 pixels. calculateLabels removes the Y label columns from it and divides the
	 * rest among the X labels.
	 */
	protected int                      m_GraphAreaWidth;

	// explanatory note area dimensions 
	protected int                      m_ExplanArea1_Width;
	/**
	 * For legends at positions 1 or 5 the height holds notes plus note-name height and the width
	 * is fitted to that height. For other positions only the width is measured.
	 */
	protected int                      m_ExplanArea2_Width;
	protected int                      m_ExplanArea1_Height;
	/**
	 * For the line legend in a side position this height is 0 plus twice the border width when a
	 * border is set. For the bar legend in a side position it stays 0, and drawExplanNotes1
	 * recomputes the height while drawing.
	 */
	protected int                      m_ExplanArea2_Height;

	// graph rectangle area offsets (i.e. coordinates of the top left corner)
	protected int                      m_HOffset;
	/**
	 * Top edge of the plot rectangle. calculateLabels builds it from the title height (or one font
	 * height), a legend at position 1, the taller unit label of the two axes and the 3D vertical
	 * offset.
	 */
	protected int                      m_VOffset;

	// length of X axis (in pixels) & no. of X labels
	protected int                      m_XLength;
	/**
	 * Count of the bar graph's X labels. calculateLabels divides by it, so an empty X label list
	 * must be handled before init; the static getPreferredSize does this by returning the window
	 * size.
	 */
	protected int                      m_XLabels;

	// X graduation length & no. of labels (Y lables are calculated with
	// the given steps)
	protected int                      m_XGradLength;
	/**
	 * Number of rows the X labels are staggered over, never below 1. When label overlap is not
	 * enabled only every m_XLabelVSteps-th label is drawn. When it is enabled every label is drawn
	 * and the X axis area grows by that many label rows.
	 */
	protected int                      m_XLabelVSteps;		

	// length of Y axes
	//
	protected int                      m_YClipLength;
	/**
	 * Plot height in pixels: m_YGradLength times the total gradation count. The zero line lies
	 * m_PlusYClipLength below m_VOffset.
	 */
	protected int                      m_PlusYClipLength;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLength;      // measure of the negative side of the clip

	/**
	 * Second-axis counterparts. calculateLabels sets them only when the chart does not use a
	 * single Y axis, and they are then used for the line points, the right-hand labels and the
	 * right axis line.
	 */
	protected int                      m_YClipLength2;
	protected int                      m_PlusYClipLength2;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLength2;      // measure of the negative side of the clip

	// no. of gradiations on the Y axis
	// this includes the '0' gradiation or bottom most line (which is the
	// x axis) of the graph
	// on other gradiations the label (i.e. the number) will appear
	//
	// e.g. if there are two gradiations the graph will be clipped between
	// -1 unit and +1 units
	//
	// e.g. 1st Situation
	// if there are 3 gradiations, they will be
	// 0, +1 & +2
	// 
	// e.g. 2nd Situation
	// if there are 3 gradiations, they will be
	// -1, 0 & +1
	// 
	// e.g. 3rd Situation
	// if there are 5 gradiations, they will be
	// -2, -1, 0, +1 & +2,
	// ofcourse 3rd Sit. is the most hopeless, therefore should be BOTH
	// 1st Sit and 2nd Sit
	//
	protected int                      m_YGradLength;    // in pixel this length is divided to no. of gradiations on Y-axis
	/**
	 * Pixel height of one gradation on the second axis. It is computed from the same plot height
	 * as the first axis but with its own label count, so the two clip lengths can differ by a few
	 * pixels of rounding.
	 */
	protected int                      m_YGradLength2;
	/**
	 * Sum of the positive and negative gradation counts. calculateLabels divides the plot height
	 * by it, so it must not be 0.
	 */
	protected int                      m_YClipLabels;
	protected int                      m_PlusYClipLabels;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLabels;      // measure of the negative side of the clip
	/**
	 * Data units per gradation. m_YGradLength divided by this value gives pixels per data unit,
	 * and every bar, line point, mouse-over text and hit test uses that scale.
	 */
	protected double                   m_YAbsGradLabel;         // length of a gradiation linue/measure in terms of real data on Y-Axis
	/**
	 * Top label value. Multiplied by pixels per unit it gives the distance from m_VOffset down to
	 * the zero line. Data above it are clamped before plotting.
	 */
	protected double                   m_YMaxLabelValue;         // maximum value of real data on Y-axis
	/**
	 * Bottom label value. Data below it are clamped, and the Y label loops start counting from it.
	 */
	protected double                   m_YMinLabelValue;         // minimum value of real data on Y-axis

	protected int                      m_YClipLabels2;
	protected int                      m_PlusYClipLabels2;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLabels2;      // measure of the negative side of the clip
	protected double                   m_YAbsGradLabel2;         // length of a gradiation linue/measure in terms of real data on Y-Axis
	protected double                   m_YMaxLabelValue2;         // maximum value of real data on Y-axis
	protected double                   m_YMinLabelValue2;         // minimum value of real data on Y-axis

	// number of labels per point on XZ plane (a.k.a depth of the graph)
	protected int                      m_Z1Labels;
	/**
	 * Number of line series, or 1 when the line graph has no Z labels. Line data are read at index
	 * z + x * m_Z2Labels. For example, with 3 series the value for X label 2, series 1 is element
	 * 7.
	 */
	protected int                      m_Z2Labels;

	// Z-dimension (horizontal length) graduation length
	// this length is divided into m_ZLabels per graph (i.e. with Z-dimension)
	protected int                      m_ZGradLength;

	// height of the fonts
	// used to calculate position to print the labels
	protected int                      m_FontHeight;

	// line width used to draw graph (line or bar lines) ...
	protected int                      m_LineWidth;

	/**
	 * Label calculator for the left axis. In single-axis mode it is built from bar and line data
	 * together, so one value range covers both graphs.
	 */
	protected GraphLabel               m_GraphLabel;

/**
 * Built only in two-axis mode, from the line data alone. Code reaching it in single-axis mode must
 * check isSingleYAxis first.
 */
protected GraphLabel m_GraphLabel2;
/**
 * Both note objects are created in calculateExpNotesArea. Besides drawing the legends they supply
 * the series colours used for bars, line points, mouse-over texts and drill-down details.
 */
protected BarGraphExplanNotes m_BarGraphExplanNotes;
protected LineGraphExplanNotes m_LineGraphExplanNotes;
	/**
	 * Created once in initFields and reused by every label draw. Each caller sets its alignment
	 * type before drawing.
	 */
	protected TextAlign                m_TextAlign;

	// pointers to specific detail classes
	protected GraphTitleDetail         m_GraphTitleDetail;
	/**
	 * Title and X axis settings come from the CombinedGraph itself. The Y and Z axis settings come
	 * from the bar and line panels, one set per graph.
	 */
	protected GraphXAxisDetail         m_GraphXAxisDetail;
	protected GraphYAxisDetail         m_GraphYAxisDetail; 
	/**
	 * Settings of the right-hand axis, taken from the line graph. They are used only when the
	 * chart has two Y axes, except for the line width read by some line-position formulas.
	 */
	protected GraphYAxisDetail         m_Graph2_YAxisDetail; 
	protected GraphZAxisDetail         m_Graph1_ZAxisDetail; 
	protected GraphZAxisDetail         m_Graph2_ZAxisDetail; 
	protected GraphLineDetail          m_GraphLineDetail;
	protected GraphBarDetail           m_GraphBarDetail;

	// bar width for each bar in a graph ...
	protected int                      m_BarWidth;

	// Fonts for various labels ...
	protected Font                     m_TitleFont;
	/**
	 * Set by initTitle. drawTitle uses it to inset the title by half a font height on each side
	 * and to place it.
	 */
	protected int                      m_TitleFontHeight;

	/**
	 * A null font in any of these means the current font of m_GraphicsEx is used instead.
	 */
	protected Font                     m_XAxisLabelFont;
	protected Font                     m_YAxisLabelFont;
	protected Font                     m_YAxisLabelFont2;

	/**
	 * Height reserved at the top for the title: the fitted title text plus one font height. When
	 * there is no title, calculateLabels sets it to m_FontHeight.
	 */
	protected int                      m_TitleHeight;
	/**
	 * Space below the plot for the X axis line, the label rows, ticks and the axis name. Draw
	 * methods use it to find the region under the plot.
	 */
	protected int                      m_XAxisHeight;
	protected int                      m_XAxisWidth;
	protected int                      m_YAxisHeight;
	protected int                      m_YAxisWidth;
	/**
	 * Width of the left label column: rotated label width, tick length and unit label width,
	 * whichever rule gives the most. drawYAxisLabels uses it for the click rectangle of the Y
	 * labels.
	 */
	private int                        m_YMaxLabelWidth;
	private int                        m_YMaxLabelWidth2;
	/**
	 * Right-hand counterpart of m_YAxisWidth. It stays 0 in single-axis mode, and reDrawing uses
	 * it for the right edge of its repaint polygon in two-axis mode.
	 */
	protected int                      m_YAxisWidth2;

	// if this flag is true then we will draw 3-dimentional bar graph
	protected boolean                  m_Is3DGraph;

	// horizontal and vertical offset of the 3rd dimension from the
	// breadth of rectangular area, in pixel
	protected int                      m_3DHOffset;
	/**
	 * Every 3D face is the front shape shifted right by m_3DHOffset and up by m_3DVOffset.
	 * getPolygon builds faces from these two values.
	 */
	protected int                      m_3DVOffset;
  
	/**
	 * Owning panel. It supplies settings at init and is repainted through paint() when a
	 * mouse-over area has to be cleared.
	 */
	protected CombinedGraph m_CombinedGraph;

	/**
	 * Legend positions and alignments copied from the two Z axis details. The layout code compares
	 * them with 1, 5 and 7 for position, and with 2, 4, 8 and 16 for alignment.
	 */
	protected int m_ExplanAreaPosition;
	protected int m_ExplanAreaPosition2;
	protected int m_ExplanAreaAlign;
	protected int m_ExplanAreaAlign2;

/**
 * Plot outline built in initFields, with six points in 3D and four in 2D. reDrawing draws nothing
 * while it is null, and getDrillDownDetail tests clicks against it.
 */
protected Polygon m_GraphRectangle;
/**
 * Click rectangle of the X axis labels, replaced by each drawXAxisLabels call.
 */
protected Rectangle m_GraphXAxisRectangle;
/**
 * Click rectangles of the two Y label columns. Each is replaced by an empty rectangle when its
 * labels are hidden.
 */
protected Rectangle m_GraphYAxisRectangle;	
protected Rectangle m_GraphYAxis2Rectangle;	
/**
 * Bounds of the two legends, assigned by drawExplanNotes1 and drawExplanNotes2 (empty when
 * hidden). reDrawing and getDrillDownDetail read them.
 */
protected Rectangle m_Graph1_ZAxisRectangle;
protected Rectangle m_Graph2_ZAxisRectangle;
	/**
	 * Null until drawTitle has drawn a title. It then holds the bounds used for repaint decisions.
	 */
	protected Rectangle                m_TitleRectangle; 
	/**
	 * Last mouse-over text box drawn for each graph. When it is set, the restore paths repaint the
	 * panel inside it to erase the text.
	 */
	protected Rectangle                m_MouseOverTextRect_Graph1;
	protected Rectangle                m_MouseOverTextRect_Graph2;
	/**
	 * Item currently highlighted for each graph. The setMouseOverPoint methods compare a new hit
	 * with it to skip redundant redraws, and pass it back to drawMouseOverEffect to restore it.
	 */
	protected DrillDownDetail          m_OldMODetail_Graph1;
	protected DrillDownDetail          m_OldMODetail_Graph2;
	/**
	 * Area returned by the line renderer's zoom-in of a data point. Restoring repaints the panel
	 * inside it and sets it back to null, so only one zoom is active at a time.
	 */
	private Rectangle                  zoomedRect            = null;

	/**
	 * Refreshed from the line detail before use. In 3D, value 2 shifts line points by half of each
	 * 3D offset and value 3 by the full offset; other values keep them on the front plane.
	 */
	int                         m_LinePosition;

	// is point on any of the graphs (bar & line) ?
	private boolean                    m_IsPointOnBarGraph             = false;
	/**
	 * Set by getDrillDetail on each hit test, with at most one of the two true. setMouseOverPoint
	 * uses them to pick the graph whose highlight to update and the cursor state to report.
	 */
	private boolean                    m_IsPointOnLineGraph            = false;

	// value formatter ...
	protected ValueFormat              m_Formatter               = null;

  /**
   * Renderer that draws the actual lines. DrawLineGraph passes it the points from calcLinePoints,
   * and the mouse-over code asks it to zoom a data point.
   */
  LineGraphTypeObject m_LineGraphObj;

	// label outlines on the axes
	protected Polygon[]                m_PolXLabelList           = null;
	/**
	 * Outline polygon of every drawn Y label, indexed by gradation from the bottom. Labels skipped
	 * by the label step leave null entries. getClickedYAxisLabel and getClickedYAxis2Label scan
	 * these arrays.
	 */
	protected Polygon[]                m_PolYLabelList           = null;
	protected Polygon[]                m_PolY2LabelList          = null;
	/**
	 * Label step shared by both Y label methods. drawYAxisLabels2 overwrites the value left by
	 * drawYAxisLabels, which has already used it by then.
	 */
	protected int                      m_YLabelVSteps;

  // main constructor ...
  public CombinedGraphTypeObject( CombinedGraph graph ) throws GraphException
    {
      super( graph );
    }

    /***********************************
     * setup initial parameters
     ***********************************/
protected void init(GraphPanel graph) throws GraphException
{
	// setup up pointers to panel's objects ...
	m_CombinedGraph = (CombinedGraph)graph;
  // All drawing and measuring below goes through this shared graphics object, so each method that
  // changes its font or colour saves and restores them.
  m_GraphicsEx = m_CombinedGraph.m_GraphicsEx;
  // The line renderer is held by the CombinedGraph and reused here. It stays null if the panel did
  // not provide one, and DrawLineGraph then skips the lines.
  m_LineGraphObj = (LineGraphTypeObject)m_CombinedGraph.m_LineGraphObj;

	// calculate graph panel width
	// this is the full available width to draw graphs graphs ...
	m_Width = m_CombinedGraph.m_Width - H_SPACE;      

	// graph (matrix + explanatory areas) drawable height
	m_Height = m_CombinedGraph.m_Height;

	// setup pointers to initial bar graph values
	m_BarGraph = m_CombinedGraph.m_BarGraph;

	// setup pointers to initial line graph values
	m_LineGraph = m_CombinedGraph.m_LineGraph;

                    
	// initialize pointer to the detail classes from respective BarGraph class ...
		m_GraphLineDetail      = m_LineGraph.m_GraphLineDetail;
		// These detail objects are the live settings objects of the panels, so later changes to
		// them show up in the next draw without a new init.
		m_GraphBarDetail       = m_BarGraph.m_GraphBarDetail;
		m_GraphTitleDetail     = m_CombinedGraph.m_GraphTitleDetail;
		m_GraphXAxisDetail     = m_CombinedGraph.m_GraphXAxisDetail;
		m_Graph1_ZAxisDetail      = m_BarGraph.m_GraphZAxisDetail;
		m_Graph2_ZAxisDetail      = m_LineGraph.m_GraphZAxisDetail;
		m_GraphYAxisDetail     = m_BarGraph.m_GraphYAxisDetail;
		m_Graph2_YAxisDetail      = m_LineGraph.m_GraphYAxisDetail;

	// check to see if we have been asked to show the graph with 3D effect
	m_Is3DGraph                   = m_CombinedGraph.getGraph3DEffect();
	// The two 3D offsets are read once here. drawXAxisGridAndTick re-reads only the 3D flag.
	m_3DHOffset                   = m_CombinedGraph.getGraph3DHorizontalOffset();
	m_3DVOffset                   = m_CombinedGraph.getGraph3DVerticalOffset();

	// setup graph title related parameters
	if ( m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("") )
	{
		// The title is measured first because calculateExpNotesArea subtracts m_TitleHeight from
		// the available height when sizing the legends.
		initTitle();
	}

	// position of explanatory (labels) matrix
	m_ExplanAreaAlign        = m_Graph1_ZAxisDetail.getZAxisAlignment();
	// The alignments are stored here; calculateExpNotesArea stores the positions. The legend
	// drawing methods combine both.
	m_ExplanAreaAlign2        = m_Graph2_ZAxisDetail.getZAxisAlignment();

	// Must run before initFields: it sets m_GraphAreaWidth and the legend sizes that
	// calculateLabels uses for the horizontal offset and the plot height.
	calculateExpNotesArea();

	// number of bars (labels) to be shown on X axis
	m_XLabels                     = ( m_BarGraph.m_XLabelList.size() );

	// number of labels/bars drawn on a point on X axis (i.e. with Z dimention) ...
	m_Z1Labels                    = ( m_BarGraph.m_ZLabelList.size() == 0 ) ? 1 : m_BarGraph.m_ZLabelList.size(); 
	// An empty Z label list counts as one series, so the bar and line matrices are read as one
	// value per X label, and divisions by these counts never see 0.
	m_Z2Labels                    = ( m_LineGraph.m_ZLabelList.size() == 0 ) ? 1 : m_LineGraph.m_ZLabelList.size(); 

	// start setting up specific graph parameters now ...
	initFields();
}

/**
 * Second half of initialisation. It computes every axis and layout value through calculateLabels,
 * then the bar width and the plot outline polygon. It reads values that init has just set, so it
 * must not run before init.
 */
public void initFields() throws GraphException
{

	int gap;

	// create TextAlign object needed to to text allignments 
	m_TextAlign = new TextAlign();

						// Fills m_XGradLength, m_YClipLength, m_HOffset and m_VOffset, all of
						// which the bar width and polygon below depend on.
						calculateLabels();

	// calculate bar width for bar graph ...
	gap                           = m_GraphBarDetail.getBarGapInPercent();
	// A negative gap percentage is treated as a gap of 100 percent of the bar width.
	if ( gap < 0 )
	{
		gap                    = 100;
	}

	// calculate bar width (with no space between the bars within a group)
	m_BarWidth                    = (int)( m_XGradLength / ( m_Z1Labels + ( ( float )gap / 100 ) * m_Z1Labels ) );
	// The width above shares one X gradation among the bars of a group plus their gaps. With
	// m_XGradLength 60, three series and a 100 percent gap it is 60 / (3 + 3) = 10 pixels. A very
	// narrow gradation can truncate to 0, so the width is raised to 1.
	if ( m_BarWidth == 0 )
	{
		m_BarWidth             = 1;
	}

	// line width of graph ...
	if ( m_LineWidth == 0 )
	{
		// Any line width of 0 is raised to 1. calcLinePoints and the hit tests multiply it by the
		// series offset, so the minimum keeps series points apart.
		m_LineWidth            = 1;
	}

	// setup the 3D rectangular area
	if ( m_Is3DGraph )
	{
		// Points run from the front top-left down to the front bottom-left and across to the front
		// bottom-right, then to the shifted back bottom-right, back top-right and back top-left.
		// The outline therefore covers the front face and the 3D depth.
		m_GraphRectangle  = new Polygon();

		m_GraphRectangle.addPoint( m_HOffset, m_VOffset );
		m_GraphRectangle.addPoint( m_HOffset, m_VOffset + m_YClipLength );
		m_GraphRectangle.addPoint( m_HOffset + m_XLength, m_VOffset + m_YClipLength );

		//
		// we find out the amount of horizontal and vertical offset required to draw the 
		// 3rd dimension
		//
		m_GraphRectangle.addPoint( m_HOffset + m_XLength + m_3DHOffset, m_VOffset + m_YClipLength - m_3DVOffset );
		m_GraphRectangle.addPoint( m_HOffset + m_XLength + m_3DHOffset, m_VOffset - m_3DVOffset );
		m_GraphRectangle.addPoint( m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset );		

	}
	else
	{
		// In 2D the outline is the plot rectangle, widened by the left axis line width so the
		// right edge reaches the last gradation.
		int thickness = m_GraphYAxisDetail.getAxisLineWidth();
		m_GraphRectangle  = new Polygon();
		m_GraphRectangle.addPoint( m_HOffset, m_VOffset );
		m_GraphRectangle.addPoint( m_HOffset, m_VOffset + m_YClipLength );
		m_GraphRectangle.addPoint( m_HOffset + m_XLength + thickness, m_VOffset + m_YClipLength );
		m_GraphRectangle.addPoint( m_HOffset + m_XLength + thickness, m_VOffset );
	}
}


    /**
     * Calculate the axis label and grad attributes.
     */
    public void calculateLabels()
    throws GraphException
    {
        // Font and colour are saved and restored before returning, because almost every step below
        // switches to another label or name font to measure text.
        Font    font = m_GraphicsEx.getFont();
        Color   color = m_GraphicsEx.getColor();

        FontMetrics baseFm = m_GraphicsEx.getFontMetrics(); // Current font
        // Base font height. It is used for the default top offset and the title fallback height,
        // and later by label placement.
        m_FontHeight = baseFm.getHeight();                  // For calculate label(height)

        // Cloned so that appending line data for a shared axis does not change the bar graph's own
        // matrix. In single-axis mode the label range is taken over both graphs' values.
        Vector  vec = (Vector)m_BarGraph.m_DataMatrix.clone();

        int jCount = m_LineGraph.m_DataMatrix.size();

        if (m_CombinedGraph.isSingleYAxis())
        {
            for (int j = 0; j < jCount; j++)
            {
                vec.addElement(m_LineGraph.m_DataMatrix.elementAt(j));
            }
        }

        //	Create Y Axis's label object      
        m_GraphLabel = new GraphLabel(m_GraphicsEx,//  Output Graphic Instance
                                        m_BarGraph.getYAxisMaxLabelValue(),
                                           //  Max Value on Y Axis
                                        m_BarGraph.getYAxisMinLabelValue(),     
                                           //  Min Value on Y Axis
                                        m_GraphYAxisDetail.isCommaFormatted(),
                                           //  Separator between Thousand
                                        m_BarGraph.m_XLabelList,//  X Axis Label(s)
                                        m_BarGraph.m_ZLabelList,//  Z Axis Label(s)
                                        vec,             //  All of data
                                        m_CombinedGraph.m_GraphXAxisDetail);
        // The division value from the Y axis detail fixes how the range between max and min is
        // split. All the getters read below depend on this call having run.
        m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());    
           //  How many divide Y Axis between Max & Min.

        //	Parameters necessary to calculate are got from the above object
        m_YAbsGradLabel    = m_GraphLabel.getYAbsGradLabel();  
        m_PlusYClipLabels  = m_GraphLabel.getPlusYLabels();    
           //  How many are > 0 on Y Axis.
        m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();   
           //  How many are < 0 on Y Axis.
        m_YClipLabels      = m_PlusYClipLabels + m_MinusYClipLabels;
                                               
        // the value of the maximum Y-axis label
        m_YMaxLabelValue   = m_GraphLabel.getYMaxLabelValue();
        // the value of the minimum Y-axis label
        m_YMinLabelValue   = m_GraphLabel.getYMinLabelValue();

        // The longest X label is measured in the X label font to reserve the rotated height of the
        // label row.
        String labelName  = m_GraphLabel.getXMaxLabelWidthString();  
           //  String set from longest label name
        int xLabels       = 0;	
        int Z1Labels      = 0;	
        int alignAngle    = m_GraphXAxisDetail.getAxisLabelAlignAngle();  
           //  Align angle of X Axis label
        int XLabelWidth   = 0;                       
        m_XAxisLabelFont  = m_GraphXAxisDetail.getAxisLabelFont(); 	
                             //  X Axis label font
    
        if (m_XAxisLabelFont != null)
        {	
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        }

        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int XLabelHeight = fm.getHeight();     
           //  Font height of X Axis
        int XLabelWidth2 = fm.stringWidth(labelName);

        // Rotated footprint height: sin(angle) times the text width plus cos(angle) times the font
        // height. At 0 degrees it is just the font height; at 90 degrees it is the text width.
        XLabelWidth = (int)(Math.sin(Math.toRadians(Math.abs(alignAngle))) * 
                         XLabelWidth2) + 
                           (int)(Math.cos(Math.toRadians(Math.abs(alignAngle))) * 
                         XLabelHeight);

        m_GraphicsEx.setFont(font);

        // Hidden X labels reserve no height.
        if (!m_GraphXAxisDetail.getAxisLabelVisible())
        {
            XLabelHeight = 0;
            XLabelWidth  = 0;
        }

        // Pad the longest Y label for the negative value representation
        labelName = m_GraphLabel.getYMaxLabelWidthString();
        // For negative value representation 0 one leading space is added, and for 2 one space on
        // each side; other values leave the string as it is. The padded string is written back to
        // m_GraphLabel, so drawYAxisLabels later measures the same text.
        if (m_MinusYClipLabels != 0)
        {
            int negativeValueRep = m_GraphYAxisDetail.getNegativeValueRep();
            if (m_MinusYClipLabels != 0)
            {
                if (negativeValueRep == 0)
                {
                    labelName = " " + labelName;
                }
                else if (negativeValueRep == 2)
                {
                    labelName = " " + labelName + " ";
                }
                m_GraphLabel.setYMaxLabelWidthString(labelName);
            }
        }
        labelName = m_GraphLabel.getYMaxLabelWidthString();

        int YLabelWidth1  = 0;

        int YLabelWidth2  = 0;

        int YLabelHeight1 = 0;
            
        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont(); // Y Axis label font
        if (m_YAxisLabelFont != null) 
        {	
            m_GraphicsEx.setFont(m_YAxisLabelFont); 
        }

        fm = m_GraphicsEx.getFontMetrics();

        // The unit text width is added to the widest label width, since the formatter can attach
        // it to every label.
        String unitText = m_GraphYAxisDetail.getUnitText();

        YLabelWidth1 = 0;
        if (!unitText.equals(""))
        {
            YLabelWidth1 = fm.stringWidth(unitText);
        }

        int YLabelHeight2 = fm.getHeight();

        YLabelWidth2 = fm.stringWidth(labelName); // Label of Y Axis

        String yAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
        // The unit label is drawn above the axis, so its string width is kept here as a minimum
        // for the column width even though the variable name says height.
        YLabelHeight1 = 0;
        if (yAxisUnitLabel != null && !yAxisUnitLabel.equals(""))	
        {
            YLabelHeight1 = fm.stringWidth(yAxisUnitLabel);// Unit of Y Axis
        }

        m_GraphicsEx.setFont(font);

        YLabelWidth2 = YLabelWidth2 + YLabelWidth1;
    
        // Hidden Y labels contribute no text width, but the half line height, tick length and unit
        // label minimum below still apply.
        if (!m_GraphYAxisDetail.getAxisLabelVisible())
        {
            YLabelWidth2 = 0;
        }

        // Column width is half the label font height plus cos(angle) times the label width. With
        // height 14, width 40 and angle 0 this is 7 + 40 = 47; at 90 degrees it is 7.
        int YLabelWidth3  =
            (int)Math.round((YLabelHeight2 / 2.0)
            + (Math.cos(Math.toRadians(Math.abs
            (m_GraphYAxisDetail.getAxisLabelAlignAngle()))) * 
                                           YLabelWidth2));

        // The column is never narrower than one label line.
        if (YLabelWidth3 < YLabelHeight2)
        {
            YLabelWidth3 = YLabelHeight2;
        }

        if (m_GraphYAxisDetail.getAxisTickLineVisible())
        {
            YLabelWidth3 = YLabelWidth3 + getTickHeight(m_GraphYAxisDetail);
        }

        // The unit label width is the last lower bound applied to the column.
        if (YLabelWidth3 <= YLabelHeight1)
        {
            YLabelWidth3 = YLabelHeight1;	
        }

        // Stored for the click rectangle of the left labels and for the repaint logic.
        m_YMaxLabelWidth = YLabelWidth3;	

        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);

        //	Create Y2 Axis's label object when LineGraph occupies
        //	independent Y Axis            
        if (!m_CombinedGraph.isSingleYAxis())
        {
            // The right axis labels use only the line data, the line graph's max and min settings
            // and the second Y axis detail.
            m_GraphLabel2 =
                new GraphLabel(m_GraphicsEx,//  Output Graphic Instance
                                m_LineGraph.getYAxisMaxLabelValue(),
                                   //  Max Value on Y Axis
                                m_LineGraph.getYAxisMinLabelValue(),
                                   //  Min Value on Y Axis
                                m_Graph2_YAxisDetail.isCommaFormatted(),
                                   //  Separator between Thousand
                                m_BarGraph.m_XLabelList,//  X Axis Label(s)
                                m_LineGraph.m_ZLabelList,//  Z Axis Label(s)
                                m_LineGraph.m_DataMatrix,
                                m_CombinedGraph.m_GraphXAxisDetail);
            m_GraphLabel2.setYLabel(m_Graph2_YAxisDetail.getDivisionValue());
               //  How many divide Y Axis between Max & Min.

            //	for getting the parameter necessary to work
            //	from the above object
            m_YAbsGradLabel2 = m_GraphLabel2.getYAbsGradLabel();  
            // The same counts as for the left axis, now describing the right-hand axis.
            m_PlusYClipLabels2 = m_GraphLabel2.getPlusYLabels();    
               //  How many are > 0 on Y Axis.
            m_MinusYClipLabels2 = m_GraphLabel2.getMinusYLabels();   
               //  How many are < 0 on Y Axis.
            m_YClipLabels2 = m_PlusYClipLabels2 + m_MinusYClipLabels2;

            // the value of the maximum Y2-axis label
            m_YMaxLabelValue2 = m_GraphLabel2.getYMaxLabelValue();
            // the value of the minimum Y2-axis label
            m_YMinLabelValue2 = m_GraphLabel2.getYMinLabelValue();
        }

        //	Calculate the Y2 Axis Parameter.
        //	get longest label name on Y2 Axis
        if (!m_CombinedGraph.isSingleYAxis())
        {
            // The same negative-value padding as for the left axis, written back into
            // m_GraphLabel2 so drawYAxisLabels2 measures the padded string.
            labelName  = m_GraphLabel2.getYMaxLabelWidthString();
               //  String set from longest label name
            if (m_MinusYClipLabels2 != 0)
            {
                int negativeValueRep =
                    m_Graph2_YAxisDetail.getNegativeValueRep();
                if (m_MinusYClipLabels2 != 0)
                {
                    if (negativeValueRep == 0)
                    {
                        labelName = " " + labelName;
                    }
                    else if (negativeValueRep == 2)
                    {
                        labelName = " " + labelName + " ";
                    }
                    m_GraphLabel2.setYMaxLabelWidthString(labelName);
                }
            }
        }

        // Stays empty in single-axis mode, so the unit-label headroom below takes only the left
        // unit label into account.
        String Graph2_YAxisUnitLabel = new String();
        YLabelWidth1       = 0;
        YLabelWidth2       = 0;
        YLabelHeight1      = 0;
        int Y2LabelWidth3  = 0;
        // Right column width and font height stay 0 in single-axis mode, so they drop out of the
        // width sums that follow.
        int Y2LabelHeight  = 0;

        if (!m_CombinedGraph.isSingleYAxis())
        {
            Graph2_YAxisUnitLabel = m_LineGraph.getYAxisUnitLabel(); 
        }

        Object oo = null;
	 if (!m_CombinedGraph.isSingleYAxis())
        {
            labelName = m_GraphLabel2.getYMaxLabelWidthString();
			
            m_YAxisLabelFont2 =
                m_Graph2_YAxisDetail.getAxisLabelFont();
            if (m_YAxisLabelFont2 != null)
            {	
                m_GraphicsEx.setFont(m_YAxisLabelFont2);
            }

            fm = m_GraphicsEx.getFontMetrics();

            unitText = m_Graph2_YAxisDetail.getUnitText();
            YLabelWidth1 = 0;
            if (!unitText.equals(""))
            {
                YLabelWidth1 = fm.stringWidth(unitText);
            }

            Y2LabelHeight = fm.getHeight();
            YLabelWidth2  = fm.stringWidth(labelName);
            YLabelHeight1 = 0;
            if (Graph2_YAxisUnitLabel != null &&
               	!Graph2_YAxisUnitLabel.equals(""))
            {
                YLabelHeight1 = 
                    fm.stringWidth(Graph2_YAxisUnitLabel); 
                   // Unit of Y Axis
            }

            m_GraphicsEx.setFont(font);

            YLabelWidth2 = YLabelWidth2 + YLabelWidth1;

            if (!m_Graph2_YAxisDetail.getAxisLabelVisible())
            {
                YLabelWidth2 = 0;
            }

            // The same width rule as the left column: half the font height plus cos(angle) times
            // the text width, with at least one line height, plus the tick length, and no less
            // than the unit label width.
            Y2LabelWidth3 =
                (int)Math.round(
                    (Y2LabelHeight / 2.0)
                    + (Math.cos(Math.toRadians(Math.abs
                              (m_Graph2_YAxisDetail.getAxisLabelAlignAngle())
                                  )
                                ) * 
                       YLabelWidth2));

            if (Y2LabelWidth3 < Y2LabelHeight)
            {
                Y2LabelWidth3 = Y2LabelHeight;
            }
            if (m_Graph2_YAxisDetail.getAxisTickLineVisible())
            {
                Y2LabelWidth3 +=
                    getTickHeight(m_Graph2_YAxisDetail);
            }
            if (Y2LabelWidth3 <= YLabelHeight1)
            {
                Y2LabelWidth3 = YLabelHeight1;	
            }

            // Kept for the click rectangle of the right labels and for placing the right axis
            // name.
            m_YMaxLabelWidth2 = Y2LabelWidth3;	
        }
        // Provisional gradation length, used only to check whether the first X label overhangs the
        // left edge. For example, an area of 600 with columns of 50 and 40 and 10 labels gives 51.
        m_XGradLength =
            ((m_GraphAreaWidth - YLabelWidth3 - Y2LabelWidth3)
            / m_XLabels);

        // Reads element 0, so the X label list must not be empty here.
        Object firstXLabel = m_BarGraph.m_XLabelList.elementAt(0);
        String firstXLabelText = "";
        if (firstXLabel != null )
        {
            firstXLabelText = firstXLabel.toString();
        }

        int firstX;
        // If half of the first label's excess over one gradation is at least the left column
        // width, both columns are widened to that value. A 200-pixel label with a 51-pixel
        // gradation gives (200 - 51) / 2 = 74, replacing a 47-pixel column.
        if ((firstX = ((baseFm.stringWidth(firstXLabelText))-m_XGradLength)/2)
              >= YLabelWidth3)
        {
            YLabelWidth3  = firstX;
            Y2LabelWidth3 = firstX;
        }
        int yAxisNameWidth = 0;
        int yAxisNameHeight = 0;

        String yAxisName = m_GraphYAxisDetail.getAxisName();
        if (m_GraphYAxisDetail.getAxisNameVisible()
            && (!yAxisName.equals(""))
            && (m_GraphYAxisDetail.getAxisNameMaxLine() > 0))
        {
            Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
            if (yAxisNameFont != null)
            {
                m_GraphicsEx.setFont(yAxisNameFont);
            }

            fm = m_GraphicsEx.getFontMetrics();
            yAxisNameHeight = fm.getHeight();
            // The axis name is reserved as max lines times the widest character, plus one font
            // height. Twice the border width and twice the shadow width are added when those
            // styles are set (style -1 means none).
            yAxisNameWidth = 
               m_GraphYAxisDetail.getAxisNameMaxLine() * 
                   DrawString.getCharMaxWidth(fm) + 
                      yAxisNameHeight;
            if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1)
            {
                yAxisNameWidth += 
                     2 * (m_GraphYAxisDetail.getAxisNameBorderWidth());
            }
            if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1)
            {
                yAxisNameWidth += 
                    2 * (m_GraphYAxisDetail.getAxisNameShadowWidth());
            }
            m_GraphicsEx.setFont(font);
        }
	
        int yAxis2NameWidth = 0;
        int yAxis2NameHeight = 0;
        String yAxis2Name = "";
        if (!m_CombinedGraph.isSingleYAxis())
        {
            yAxis2Name = m_Graph2_YAxisDetail.getAxisName();
            if (m_Graph2_YAxisDetail.getAxisNameVisible()
                && (!yAxis2Name.equals(""))
                && (m_Graph2_YAxisDetail.getAxisNameMaxLine() > 0))
            {
                Font yAxis2NameFont = m_Graph2_YAxisDetail.getAxisNameFont();
                if (yAxis2NameFont != null)
                {
                    m_GraphicsEx.setFont(yAxis2NameFont);
                }

                fm = m_GraphicsEx.getFontMetrics();
                yAxis2NameHeight = fm.getHeight();
                yAxis2NameWidth = 
                    m_Graph2_YAxisDetail.getAxisNameMaxLine() * 
                        DrawString.getCharMaxWidth(fm) + 
                           yAxis2NameHeight;
                if (m_Graph2_YAxisDetail.getAxisNameBorderStyle() != -1)
                {
                    yAxis2NameWidth += 
                        2 * (m_Graph2_YAxisDetail.getAxisNameBorderWidth());
                }
                if (m_Graph2_YAxisDetail.getAxisNameShadowStyle() != -1)
                {
                    yAxis2NameWidth += 
                      2 * (m_Graph2_YAxisDetail.getAxisNameShadowWidth());
                }
                m_GraphicsEx.setFont(font);
            }
        }
        // Left edge of the plot: the left label column, a 6-pixel margin and the axis name
        // reservation (width plus height).
        m_HOffset = YLabelWidth3 + 6 + yAxisNameWidth + yAxisNameHeight;
        m_YAxisWidth = YLabelWidth3 + yAxisNameWidth + yAxisNameHeight;
        m_YAxisWidth2 = Y2LabelWidth3 + yAxis2NameWidth + yAxis2NameHeight;
        // Only legends at position 7 widen the left offset; each visible one adds its width plus
        // EXPLAN_HOFFSET.
        if ((m_Graph1_ZAxisDetail.getZAxisVisible()
            && m_BarGraph.m_ZLabelList.size() > 0)
                || (m_Graph2_ZAxisDetail.getZAxisVisible()
            && m_LineGraph.m_ZLabelList.size() > 0))
        {
            if (m_Graph1_ZAxisDetail.getZAxisVisible() 
            && m_BarGraph.m_ZLabelList.size() > 0
            && m_Graph1_ZAxisDetail.getZAxisPosition() == 7)
            {
                // A Z legend at position 7 widens the left offset by its width plus EXPLAN_HOFFSET.
                m_HOffset += m_ExplanArea1_Width + EXPLAN_HOFFSET;
            }
            if (m_Graph2_ZAxisDetail.getZAxisVisible() 
                && m_LineGraph.m_ZLabelList.size() > 0
                && m_Graph2_ZAxisDetail.getZAxisPosition() == 7)
            {
                m_HOffset += m_ExplanArea2_Width + EXPLAN_HOFFSET;
            }
        }

        // Final width available for the gradations: the area minus the left column, the left axis
        // line and the name reservation. In two-axis mode the right-hand column, line and name are
        // also removed, and in 3D the horizontal depth.
        int XGradWidth1 = 
            (m_GraphAreaWidth - YLabelWidth3 - 
             m_GraphYAxisDetail.getAxisLineWidth() 
             - yAxisNameWidth - yAxisNameHeight);

        if (!m_CombinedGraph.isSingleYAxis())
        {
            XGradWidth1 -= (Y2LabelWidth3 + 
                            m_Graph2_YAxisDetail.getAxisLineWidth() 
                             + yAxis2NameWidth + yAxis2NameHeight);
        }
        if (m_Is3DGraph)
        {
            XGradWidth1 = XGradWidth1 - m_3DHOffset;
        }
        // Integer division, so up to m_XLabels - 1 pixels stay unused at the right. An area of 500
        // with 7 labels gives a 71-pixel gradation and an X length of 497.
        m_XGradLength = (XGradWidth1 / m_XLabels);

        alignAngle  = m_GraphXAxisDetail.getAxisLabelAlignAngle();

        // Footprint of a rotated label along the axis: cos(angle) times the width, or sin(angle)
        // times the height, whichever is larger.
        int X_W  = 
            (int)(XLabelWidth2 * 
                Math.cos(Math.toRadians(Math.abs(alignAngle))));

        int X_Y = 
            (int)(XLabelHeight * 
                Math.sin(Math.toRadians(Math.abs(alignAngle))));

        int XLabelWidth4 = X_W;
        if (X_W < X_Y)
        {
            XLabelWidth4 = X_Y;
        }

        // Rows needed so that labels do not collide: footprint over gradation, rounded. A
        // 120-pixel footprint over 50-pixel gradations gives 2, so labels alternate between two
        // rows or only every second one is shown.
        m_XLabelVSteps = 
            (int)Math.round((double)XLabelWidth4 / (double)m_XGradLength);

        if (m_XLabelVSteps <= 0)
        {
            m_XLabelVSteps = 1;
        }
        m_XLength      = m_XGradLength * m_XLabels;

        // When bit 0x10 of the title alignment is set, drawTitle puts the title below the X axis
        // area. The top then keeps only one font height; otherwise the plot starts below the title
        // height.
        if ((m_GraphTitleDetail.getGraphTitleVisible())
                && (!m_GraphTitleDetail.getGraphTitle().equals("")))
        {

            if ((m_GraphTitleDetail.getGraphTitleAlign() 
                    & 0x10) != 0)
            {
                m_VOffset = m_FontHeight;
            }
            else
            {
                m_VOffset = m_TitleHeight;
            }
        }
        else
        {
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }
        // A visible legend at position 1 pushes the plot down by its height plus 6. Position 5
        // leaves the top alone and is taken from the plot height further down.
        int Z1AxisPosition = m_Graph1_ZAxisDetail.getZAxisPosition();
        if ((1 == Z1AxisPosition
                    || 5 == Z1AxisPosition)
            && m_Graph1_ZAxisDetail.getZAxisVisible() 
                && m_BarGraph.m_ZLabelList.size() > 0)
        {
            if (1 == Z1AxisPosition)
            {
                m_VOffset += m_ExplanArea1_Height + 6;
            }
        }
        int Z2AxisPosition = m_Graph2_ZAxisDetail.getZAxisPosition();
        if ((1 == Z2AxisPosition
                    || 5 == Z2AxisPosition)
            && m_Graph2_ZAxisDetail.getZAxisVisible() 
                && m_LineGraph.m_ZLabelList.size() > 0)
        {
            if (1 == Z2AxisPosition)
            {
                m_VOffset += m_ExplanArea2_Height + 6;
            }
        }
        // Headroom for the unit labels drawn above the axes: one line height of the unit label
        // font, using the taller of the two axes when both have a unit label.
        YLabelWidth1 = 0;
        YLabelWidth2 = 0;
        if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("") )
        {
            YLabelWidth1 = YLabelHeight2;
        }
        if (Graph2_YAxisUnitLabel != null && 
            !Graph2_YAxisUnitLabel.equals(""))
        {
            YLabelWidth2 = Y2LabelHeight;
        }
        if (YLabelWidth1 >= YLabelWidth2)
        {
            m_VOffset += YLabelWidth1;
        }
        else
        {
            m_VOffset += YLabelWidth2;
        }
        // In 3D the back face rises above m_VOffset by the vertical depth, so the plot starts that
        // much lower.
        if (m_Is3DGraph)
        {
            m_VOffset += m_3DVOffset;
        }

        // The X axis name height is fitted to the plot width with DrawString.getStringHeight, then
        // half a line is added as a gap. It stays 0 when the name is hidden, empty or has no
        // lines.
        int xAxisNameHeight = 0;
        String xAxisName = m_GraphXAxisDetail.getAxisName();
        if (m_GraphXAxisDetail.getAxisNameVisible()
                                && (!xAxisName.equals("")) 
                && (m_GraphXAxisDetail.getAxisNameMaxLine() > 0))
        {
            Font xAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
            if (xAxisNameFont != null)
            {
                m_GraphicsEx.setFont(xAxisNameFont);
            }
            fm = m_GraphicsEx.getFontMetrics();//	For a preparation to get length.
            int           xAxisNameHeight1                 = 
                fm.getHeight();         //For a preparation to get length.
            int           xAxisNameHeight2                 = 
                xAxisNameHeight1 * 
                    m_GraphXAxisDetail.getAxisNameMaxLine();
                                      //For a preparation to get length.
            int           xAxisNameBorderStyle            = 
                m_GraphXAxisDetail.getAxisNameBorderStyle();                 
            int           xAxisNameShadowStyle            = 
            	m_GraphXAxisDetail.getAxisNameShadowStyle();                

            // One sixth of the line height is added as padding, then twice the border and shadow
            // widths when those styles are set.
            xAxisNameHeight2 = xAxisNameHeight2 + 
                (xAxisNameHeight1 / 6);          

            if (xAxisNameBorderStyle != -1)
            {
                xAxisNameHeight2 = xAxisNameHeight2 + 
                   2 * (m_GraphXAxisDetail.getAxisNameBorderWidth());
            }

            if (xAxisNameShadowStyle != -1)
            {
                xAxisNameHeight2 = xAxisNameHeight2 + 
                    2 * (m_GraphXAxisDetail.getAxisNameShadowWidth());
            }

            xAxisNameHeight = 
                DrawString.getStringHeight
                (
                    m_GraphicsEx,                //  Graphic Instance
                    xAxisName,                   //  Axis Name
                    m_XLength,                   //  Width
                    xAxisNameHeight2,            //  Height
                    xAxisNameBorderStyle,        //  Border Style
                    m_GraphXAxisDetail.getAxisNameBorderWidth(),
                           //  Border Width
                    xAxisNameShadowStyle,        //  Shadow Style
                    m_GraphXAxisDetail.getAxisNameShadowWidth(),
                           //  Shadow Width
                    m_GraphXAxisDetail.getAxisNameAlign(),
                           //  Align Style
                    0                            //  Vertical Align
                ) 
                + (xAxisNameHeight1 / 2);
            m_GraphicsEx.setFont(font);
        }
	 int altStep = 0;
        // With overlap enabled, the axis area holds m_XLabelVSteps staggered rows; otherwise one
        // row.
        if (m_GraphXAxisDetail.getOverLapAxisLabelEnable() == true)
        {
            altStep = m_XLabelVSteps;
        }
        else
        {
            altStep = 1;
        }

        // X axis area: the axis line, the label rows and 5 pixels of padding. Ticks and the axis
        // name are added below.
        m_XAxisHeight = (m_GraphXAxisDetail.getAxisLineWidth() + 
                         (XLabelWidth * altStep) + 5);

        // Plot height starts as the panel height minus the title, the X axis area and a 6-pixel
        // margin.
        int graphHeight = 
            m_Height - (m_TitleHeight + m_XAxisHeight + 6);

        // For legends at position 1 or 5 the legend height and a 6-pixel gap are taken off. A
        // hidden legend has height 0 from calculateExpNotesArea, so only the gap is taken.
        if (1 == Z2AxisPosition
                    || 5 == Z2AxisPosition)
        {
            graphHeight = graphHeight - m_ExplanArea2_Height - 6;
        }
        if (1 == Z1AxisPosition
                    || 5 == Z1AxisPosition)
        {
            graphHeight = graphHeight - m_ExplanArea1_Height - 6;
        }
        // Ticks below the axis lengthen the X axis area and shorten the plot by the same amount.
        if (m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);
            graphHeight -= getTickHeight(m_GraphXAxisDetail);
        }

        // The same unit-label headroom that was added to m_VOffset is removed from the plot
        // height.
        YLabelWidth1 = 0;
        YLabelWidth2 = 0;

        if (yAxisUnitLabel != null && !yAxisUnitLabel.equals(""))
        {
            YLabelWidth1 = YLabelHeight2;
        }
        if (Graph2_YAxisUnitLabel != null 
            && !Graph2_YAxisUnitLabel.equals(""))
        {
            YLabelWidth2 = Y2LabelHeight;
        }
        if (YLabelWidth1 >= YLabelWidth2)
        {
            graphHeight -= YLabelWidth1; 
        }
        else
        {
            graphHeight -= YLabelWidth2; 
        }
        if (m_Is3DGraph)
        {
            graphHeight -= m_3DVOffset;
        }
        // The axis name moves from the plot height to the X axis area.
        if (xAxisNameHeight > 0)
        {
            graphHeight -= xAxisNameHeight;
            m_XAxisHeight += xAxisNameHeight;
        }
        // The plot height is split evenly into gradations. With 300 pixels, 4 positive and 2
        // negative gradations the step is 50, the positive side 200 and the negative side 100.
        // Pixels left over by the division are dropped.
        m_YGradLength      = graphHeight / m_YClipLabels;    
        m_PlusYClipLength  = m_YGradLength * m_PlusYClipLabels;    
        m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;    
        m_YClipLength      = m_PlusYClipLength + m_MinusYClipLength;
        // Horizontal share of one series within a gradation.
        m_ZGradLength      = m_XGradLength / m_Z1Labels;

        if (!m_CombinedGraph.isSingleYAxis()) 
        {
            // The second axis splits the same plot height by its own count. For example 300 / 7 =
            // 42 gives a clip length of 294, so the two axes can end a few pixels apart.
            m_YGradLength2      = graphHeight / m_YClipLabels2;    
            m_PlusYClipLength2  = m_YGradLength2 * m_PlusYClipLabels2;    
            m_MinusYClipLength2 = m_YGradLength2 * m_MinusYClipLabels2;    
            m_YClipLength2      = m_PlusYClipLength2 + m_MinusYClipLength2;
        }

        // Restores the font and colour saved at the start, whichever measuring fonts were set in
        // between.
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Repaints the parts of the graph that intersect the current clip.
     * @param ex graphics to draw on
     * @exception GraphException
     */
	public void reDrawing(GraphicsEx ex) throws GraphException{
        // The graphics passed in replaces the shared one for this repaint and for every later
        // call, so the draw methods below paint on it.
        m_GraphicsEx = ex;
        Rectangle r = m_GraphicsEx.getClipBounds();
        // Nothing is drawn without a clip or before initFields has built the plot outline.
        if (r == null  ||  m_GraphRectangle == null) return;

        m_GraphicsEx.setClip(r.x, r.y, r.width, r.height);

        // The unit label chosen below only enlarges the repaint polygon by one line height above
        // and below, so a damaged unit label area also triggers a redraw.
        String sYUnitLabel1 = "";
        String sYUnitLabel2 = "";
        String sYUnitLabel = "";
        int labelHeight = 0;
        sYUnitLabel1 = m_BarGraph.getYAxisUnitLabel();

        if (!(m_CombinedGraph.isSingleYAxis()))
            sYUnitLabel2 = m_LineGraph.getYAxisUnitLabel();

        Font font = m_GraphicsEx.getFont();

        // The left axis unit label is used when it is set, otherwise the right one; the matching
        // label font gives the height.
        if (sYUnitLabel1 == null  ||  sYUnitLabel1.trim().equals("")) {
            if (sYUnitLabel2 != null  &&  !(sYUnitLabel2.trim().equals(""))) {
                sYUnitLabel = sYUnitLabel2;
                if (m_YAxisLabelFont2 != null) {
                    m_GraphicsEx.setFont(m_YAxisLabelFont2);
                }
            }
        }
        else {
            sYUnitLabel = sYUnitLabel1;
            if (m_YAxisLabelFont != null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }
        }

        if (sYUnitLabel != null  &&  !(sYUnitLabel.trim().equals(""))) {
            FontMetrics fm = m_GraphicsEx.getFontMetrics();
            labelHeight = fm.getHeight();
            fm.stringWidth(sYUnitLabel);
            m_GraphicsEx.setFont(font);
        }

        // Repaint polygon covering the plot, both label columns, the X axis area and, in 3D, the
        // shifted top-right corner. In single-axis mode the left column width is mirrored on the
        // right.
        Polygon pol = new Polygon();

        if (m_Is3DGraph) {
            if (m_CombinedGraph.isSingleYAxis()) {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                    m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                    m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset,
                    m_VOffset + m_YClipLength + m_XAxisHeight - m_3DVOffset + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
            }
            else {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2 + m_3DHOffset,
                    m_VOffset + m_YClipLength + m_XAxisHeight - m_3DVOffset + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2 + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth + m_3DHOffset,
                    m_VOffset - m_3DVOffset - labelHeight);
            }
        }
        else {
            if (m_CombinedGraph.isSingleYAxis()) {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                    m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                             m_VOffset - labelHeight);
            }
            else {
                pol.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - labelHeight);
                pol.addPoint(m_HOffset - m_YAxisWidth,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2,
                             m_VOffset + m_YClipLength + m_XAxisHeight + labelHeight);
                pol.addPoint(m_HOffset + m_XLength + m_YAxisWidth2,
                             m_VOffset - labelHeight);
            }
        }

        // If the clip meets this region, all axes, labels, grids and data are redrawn together,
        // because they overlap each other. The background is filled only when the clip meets the
        // plot outline itself.
        if (Common.intersect(pol, r)  ||  Common.contains(pol, r)) {
            if (Common.intersect(m_GraphRectangle, r)) {
                drawGraphAreaBackground(m_GraphicsEx);
            }
            drawXAxisLine();
            drawYAxisLine();
            drawXAxisLabels();
            drawYAxisLabels();

            drawXAxisGridAndTick();
            drawYAxisGridAndTick();
            drawGraph();
        }

        // Each legend is redrawn only when the bounds stored by its last draw meet the clip.
        if (m_Graph1_ZAxisRectangle.intersects(r)) drawExplanNotes1();
        if (m_Graph2_ZAxisRectangle.intersects(r)) drawExplanNotes2();

        // The title rectangle is null until drawTitle has run.
        if (m_TitleRectangle != null) {
            if (m_TitleRectangle.intersects(r)) drawTitle();
        }
    }

	/**
	 * Initialize graph title and calculate the title height.
	 */
    public void initTitle() {
        // The current font is restored at the end; m_TitleHeight is rebuilt from scratch on each
        // call.
        Font font = m_GraphicsEx.getFont();
        m_TitleHeight = 0;

        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if (m_TitleFont != null) {
            m_GraphicsEx.setFont(m_TitleFont);
        }
        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();

        // Reserved height: font height times max lines plus one sixth of a line, plus twice the
        // border and shadow widths when set. A 12-pixel font with 2 lines gives 24 + 2 = 26 before
        // borders. DrawString then fits the title into the panel width minus one font height.
        int textHeight = m_TitleFontHeight * m_GraphTitleDetail.
            getGraphTitleMaxLine();

        int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        int textAreaHeight = textHeight + m_TitleFontHeight / 6;

        if (borderStyle != -1)
            textAreaHeight += (2 * m_GraphTitleDetail.getGraphTitleBorderWidth());

        if (shadowStyle != -1)
            textAreaHeight += (2 * m_GraphTitleDetail.getGraphTitleShadowWidth());

        m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx,
                                                   m_GraphTitleDetail.getGraphTitle(),
                                                   m_Width - m_TitleFontHeight,
                                                   textAreaHeight,
                                                   borderStyle,
                                                   m_GraphTitleDetail.getGraphTitleBorderWidth(),
                                                   shadowStyle,
                                                   m_GraphTitleDetail.getGraphTitleShadowWidth(),
                                                   m_GraphTitleDetail.getGraphTitleAlign(),
                                                   0
                                                   );

        // One more font height is added as a margin around the title.
        m_TitleHeight += m_TitleFontHeight;
        m_GraphicsEx.setFont(font);
    }

    /**
     * Paints the plot background, either flat or as a gradient. In 3D it also paints the back
     * wall, the left side face and the floor.
     */
    protected void drawGraphAreaBackground(GraphicsEx ex) {
        if (ex == null) return;

        Rectangle r = ex.getClipBounds();
        // The clip is set again from its own bounds before painting.
        ex.setClip(r.x, r.y, r.width, r.height);

        // When the background is switched off the method returns before any colour change.
        if (!m_CombinedGraph.getGraphAreaBackgroundVisible()) return;

        Color oldColor = ex.getColor();
        Color backColor = m_CombinedGraph.getGraphAreaBackground();
        if (backColor == null) backColor = oldColor;

        // Missing colours fall back to the current colour. Gradient painting goes through
        // GradientPainter on the underlying Graphics with the panel's mode, angle and extent.
        if (m_CombinedGraph.getGraphAreaGradientVisible()) {
            int gradientMode = m_CombinedGraph.getGraphAreaGradientMode();
            int gradientDirection = 0;
            gradientDirection = m_CombinedGraph.getGraphAreaGradientAngle();
            int speedPercent = 0;
            speedPercent = m_CombinedGraph.getGraphAreaGradientExtent();

            Color gradientColor = m_CombinedGraph.getGraphAreaGradientColor();
            if (gradientColor == null) gradientColor = oldColor;

            GradientPainter g = new GradientPainter(backColor, gradientColor);
            if (m_Is3DGraph) {
                // In 3D the back wall is the plot rectangle shifted by both 3D offsets.
                Rectangle rect = new Rectangle(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset,
                    m_VOffset - m_3DVOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth(),
                    m_YClipLength);

                // getPolygon with width 0 gives the left side face, a parallelogram along the left
                // edge. Height 0 gives the floor along the bottom edge. The extra pixel closes the
                // seam with the back wall.
                Polygon pol1 = getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset, 0, m_YClipLength + 1, m_3DHOffset,
                    m_3DVOffset + 1);

                Polygon pol2 = getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset,
                    m_3DVOffset);

                g.paintPolygon(ex.getGraphics(), rect, null, speedPercent, gradientDirection, gradientMode);
                g.paintPolygon(ex.getGraphics(), pol1, null, speedPercent, gradientDirection, gradientMode);
                g.paintPolygon(ex.getGraphics(), pol2, null, speedPercent, gradientDirection, gradientMode);
            }
            else {
                Rectangle rect = new Rectangle(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                    m_YClipLength);
                g.paintPolygon(ex.getGraphics(), rect, null, speedPercent, gradientDirection, gradientMode);
            }
        }
        else {
            ex.setColor(backColor);
            if (m_Is3DGraph) {
                ex.fillRect(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset,
                    m_VOffset - m_3DVOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() - 1,
                    m_YClipLength);
                ex.fillPolygon(
                    getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset, 0, m_YClipLength + 1, m_3DHOffset,
                    m_3DVOffset + 1));
                ex.fillPolygon(
                    getPolygon(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset,
                    m_3DVOffset)
                    );
            }
            else {
                ex.fillRect(
                    m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                    m_VOffset,
                    m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                    m_YClipLength);
            }
        }
        // The caller's colour is restored after either branch.
        ex.setColor(oldColor);
    }

    /**
     * Draws the X axis as a filled bar at the bottom of the plot. It is as thick as the X axis
     * line width and extends by the Y axis line width so the corner is covered.
     */
    protected void drawXAxisLine() {
        Color existColor = m_GraphicsEx.getColor();

        Color color = m_GraphXAxisDetail.getAxisLineColor();
        if (color != null) m_GraphicsEx.setColor(color);

		int xPos = m_HOffset;
        int width = m_XLength + m_GraphYAxisDetail.getAxisLineWidth();
        m_GraphicsEx.fillRect(xPos, m_VOffset + m_YClipLength, width,
                 m_GraphXAxisDetail.getAxisLineWidth());
        m_GraphicsEx.setColor(existColor);
    }

    protected void drawXAxisLabels() {
		Font fontBak = m_GraphicsEx.getFont();
		Color colorBak = m_GraphicsEx.getColor();

        // A new array on every draw. Entries stay null for labels that the step skips, so
        // getClickedXAxisLabel has to check them.
        m_PolXLabelList = new Polygon[m_XLabels];

		// Labels start below the X axis line.
		int vOffset = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

		if (m_XAxisLabelFont != null) m_GraphicsEx.setFont(m_XAxisLabelFont);
		FontMetrics fm = m_GraphicsEx.getFontMetrics();
        boolean bOverLap = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
        // When overlap is not enabled only every m_XLabelVSteps-th label is drawn.
        int xShowSteps = 1;
        if (!bOverLap) xShowSteps = m_XLabelVSteps;

        //widest label string, used to size the label rows
		String sXMaxLabel = m_GraphLabel.getXMaxLabelWidthString();
        int fontHeight = fm.getHeight();
        int fontWidth = fm.stringWidth(sXMaxLabel);

        //extents of the widest label when rotated by the label angle
		int lAxisXLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		// Rotated height of the widest label, split into its width and height parts. One row of
		// staggered labels is their sum.
		double fontWidth_extand = fontWidth * Math.sin (Math.toRadians(Math.abs
									  (lAxisXLabelAlignAngle)));

		double fontHeight_extand = fontHeight * Math.cos (Math.toRadians(Math.abs
								   (lAxisXLabelAlignAngle)));

        // Every x position is moved right by the Y axis line width so that strips and labels start
        // after the axis.
        int iExist = m_GraphYAxisDetail.getAxisLineWidth();
        Color axisLabel_Strip_Color = null;
        int lineWidth = 0;
        Color axisLabel_Fore_Color = null;
        Color axisLabel_Back_Color = null;
        ValueFormat labelFormat = null;

        // Strips use their own colour or the current one. In 3D the grid line width moves the
        // strip start so the grid line stays visible.
        if(m_GraphXAxisDetail.getAxisGridStripVisible()) {
            axisLabel_Strip_Color = m_GraphXAxisDetail.getAxisGridStripColor();
            if (axisLabel_Strip_Color == null) {
                axisLabel_Strip_Color = colorBak;
            }

            if(m_GraphXAxisDetail.getAxisGridLineVisible()) {
                lineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
            }
        }

        if (m_GraphXAxisDetail.getAxisLabelVisible()) {
            axisLabel_Fore_Color = m_GraphXAxisDetail.getAxisLabelForeground();
            axisLabel_Back_Color = m_GraphXAxisDetail.getAxisLabelBackground();
            // An explicit label format wins. Otherwise fraction digits, comma grouping, unit and
            // negative representation come from the X axis detail. Missing colours fall back to
            // the current colour.
            labelFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),
                                          m_GraphXAxisDetail.getXAxisLabelStrLen());
            if (m_GraphXAxisDetail.getAxisLabelFormat() == null
                || m_GraphXAxisDetail.getAxisLabelFormat().equals("")) {
                labelFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                labelFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                labelFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                labelFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
                labelFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
            }
            if (axisLabel_Fore_Color == null) {
                axisLabel_Fore_Color = colorBak;
            }
            if (axisLabel_Back_Color == null) {
                axisLabel_Back_Color = colorBak;
            }
        }

        if (m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible()) {
            for (int iLabel = 0; iLabel < m_XLabels; iLabel++) {
                // Strips fill even gradations except the last one. With 5 labels gradations 0 and
                // 2 get a strip.
                if (m_GraphXAxisDetail.getAxisGridStripVisible()
                    && iLabel % 2 == 0 && iLabel < m_XLabels - 1) {
                    m_GraphicsEx.setColor(axisLabel_Strip_Color);

                    // In 3D a strip is a floor parallelogram plus a rectangle on the back wall.
                    if (m_Is3DGraph) {
                        int gradXPos = m_HOffset + m_XGradLength * iLabel
                                       + iExist + lineWidth;
                        int gradYPos = m_VOffset + m_YClipLength;

                        int topXPos = gradXPos + m_3DHOffset;
                        int topYPos = gradYPos - m_3DVOffset + 1;
                        m_GraphicsEx.fillPolygon(getPolygon(gradXPos - 1, gradYPos, m_XGradLength, 0,
                            m_3DHOffset, m_3DVOffset));
                        m_GraphicsEx.fillRect(topXPos, topYPos - m_YClipLength,
                                  m_XGradLength,
                                  m_YClipLength);
                    }
                    else {
                        m_GraphicsEx.fillRect(
                            m_HOffset + m_XGradLength * iLabel + iExist,
                            m_VOffset, m_XGradLength,
                            m_YClipLength);
                    }
                    m_GraphicsEx.setColor(colorBak);
                }

                if (m_GraphXAxisDetail.getAxisLabelVisible()) {
                    Polygon pol = null;
                    // Labels not on the step are skipped but still store a null polygon.
                    if (iLabel % xShowSteps == 0) {
                        String displayXlabel = "";
                        Object xLabel = m_BarGraph.m_XLabelList.elementAt(iLabel);
                        if (xLabel != null) {
                            String sLabel;
                            if (labelFormat != null) {
                                sLabel = labelFormat.getString(xLabel);
                            }
                            else {
                                sLabel = xLabel.toString();
                            }
                            // The formatted label is looked up in the axis display map, which can
                            // replace the shown text.
                            displayXlabel = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), sLabel);
                        }

                        // Each label is centred on its gradation.
                        int xPos = m_HOffset + m_XGradLength * iLabel + m_XGradLength / 2 + iExist;
                        // Labels are staggered by iLabel % m_XLabelVSteps rows below the axis.
                        // With a 20-pixel row height, a 14-pixel font and a step of 2, label 0 is
                        // drawn 14 pixels down and label 1 34 pixels down.
                        int yPos = (int) (vOffset + m_YClipLength
                            + ((fontWidth_extand + fontHeight_extand) *
                            (iLabel % m_XLabelVSteps) + fontHeight));
                        if(m_GraphXAxisDetail.getAxisTickLineVisible()) {
                            yPos += getTickHeight(m_GraphXAxisDetail);
                        }
                        m_TextAlign.setAlignType(TextAlign.CENTER);
                        pol = m_TextAlign.drawString(m_GraphicsEx,
                                   displayXlabel,
                                   axisLabel_Fore_Color,
                                   m_GraphXAxisDetail.
                                   getAxisLabelBackgroundVisible(),
                                   axisLabel_Back_Color,
                                   xPos, yPos, lAxisXLabelAlignAngle, false);
                    }
                    // The outline returned by TextAlign is kept for clicks on X labels.
                    m_PolXLabelList[iLabel] = pol;
                }
                else {
                    // With labels hidden the font height is zeroed, so the quarter-line padding of
                    // the click rectangle below drops out.
                    fontHeight = 0;
                }
            }
            m_GraphicsEx.setColor(colorBak);
        }
		//reset font
		m_GraphicsEx.setFont(fontBak);

        // Height of one label row, 0 when labels are hidden. With overlap enabled it is multiplied
        // by the step count, matching calculateLabels.
        int iHeight = (int) (fontWidth_extand + fontHeight_extand);
        if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
            iHeight = 0;
        }
        int gridHeight = iHeight;
        if (bOverLap) {
            gridHeight *= m_XLabelVSteps;
        }
        else {
            gridHeight *= 1;
        }
        gridHeight += (fontHeight / 4);

        int iYAxisPos = m_HOffset;
        int iYAxisPos2 = m_VOffset + m_YClipLength + m_GraphXAxisDetail.
            getAxisLineWidth();

        if (m_GraphXAxisDetail.getAxisTickLineVisible()) {
            gridHeight += getTickHeight(m_GraphXAxisDetail);
            iYAxisPos2 += getTickHeight(m_GraphXAxisDetail);
        }

        // Click area for X labels: from the plot left edge across m_XLength, starting below the
        // axis line and any ticks.
        m_GraphXAxisRectangle = new Rectangle(iYAxisPos,
                                              iYAxisPos2,
                                              m_XLength,
                                              gridHeight);

        // The axis name is drawn below the label rows with DrawString, fitted to the plot width.
        // Missing colours fall back to the current colour.
        String sAxisName = m_GraphXAxisDetail.getAxisName();
        if (m_GraphXAxisDetail.getAxisNameVisible()) {
            if (!(sAxisName.equals("")) &&
                                      m_GraphXAxisDetail.getAxisNameMaxLine() > 0) {
                Font oldFont = m_GraphXAxisDetail.getAxisNameFont();

                if (oldFont != null) m_GraphicsEx.setFont(oldFont);
                fm = m_GraphicsEx.getFontMetrics();
                int iFontHeight1 = fm.getHeight();

                Color oldForeColor = m_GraphXAxisDetail.getAxisNameForeground();
                Color oldBackColor = m_GraphXAxisDetail.getAxisNameBackground();
                int overFlowChar = 0;
                int textHeight = iFontHeight1 * m_GraphXAxisDetail.
                    getAxisNameMaxLine();

                int borderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
                int shadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

                if (oldForeColor == null) {
                    oldForeColor = colorBak;
                }

                if (oldBackColor == null) {
                    oldBackColor = colorBak;
                }

                int textAreaHeight = textHeight + iFontHeight1 / 6;

                if (borderStyle != -1)
                    textAreaHeight += (2 * m_GraphXAxisDetail.getAxisNameBorderWidth());

				if (shadowStyle != -1)
                    textAreaHeight += (2 * m_GraphXAxisDetail.getAxisNameShadowWidth());

                // Top of the name: below the plot, the label area and one line, less one sixth of
                // a line.
                int yPos = vOffset + m_YClipLength + gridHeight + iFontHeight1 -
                    (iFontHeight1 / 6);

                int realStringHeight = DrawString.getStringHeight(m_GraphicsEx,
                        sAxisName,
                        m_XLength,
                        textAreaHeight,
                        borderStyle,
                        m_GraphXAxisDetail.getAxisNameBorderWidth(),
                        shadowStyle,
                        m_GraphXAxisDetail.getAxisNameShadowWidth(),
                        m_GraphXAxisDetail.getAxisNameAlign(),
                        overFlowChar
                        );

                m_GraphicsEx.setColor(oldForeColor);

                DrawString.drawString(m_GraphicsEx,
                                      sAxisName,
					                  m_HOffset,
					                  yPos,
					                  m_XLength,
                                      realStringHeight,
					                  m_GraphXAxisDetail.getAxisNameBackgroundVisible(),
					                  oldBackColor,
					                  borderStyle,
					                  m_GraphXAxisDetail.getAxisNameBorderWidth(),
					                  m_GraphXAxisDetail.getAxisNameBorderColor(),
					                  shadowStyle,
					                  m_GraphXAxisDetail.getAxisNameShadowWidth(),
					                  m_GraphXAxisDetail.getAxisNameShadowColor(),
                                      m_GraphXAxisDetail.getAxisNameAlign(),
                                      overFlowChar
                        );
            }
        }

		//reset font
		m_GraphicsEx.setFont(fontBak);
		// Font and colour are restored even when neither labels nor name were drawn.
		m_GraphicsEx.setColor(colorBak);
	}

	
	/**
	 * draw the tick lines and Grid lines
	 */
	protected void drawXAxisGridAndTick()
	{
		// Draws the vertical grid lines at the gradation boundaries, with their 3D versions, and
		// the tick marks below the X axis.
		Color oldFGColor = m_GraphicsEx.getColor();
		// The 3D flag is refreshed from the panel before drawing.
		m_Is3DGraph = m_CombinedGraph.getGraph3DEffect();
		if ( m_GraphXAxisDetail.getAxisGridLineVisible() ||  m_GraphXAxisDetail.getAxisTickLineVisible() )
		{
			int axis_line_width = m_GraphXAxisDetail.getAxisLineWidth();
			int y_axis_line_width = m_GraphYAxisDetail.getAxisLineWidth();
			int grid_line_width = m_GraphXAxisDetail.getAxisGridLineWidth();
			int grid_line_style = m_GraphXAxisDetail.getAxisGridLineStyle();
			Color grid_line_color = m_GraphXAxisDetail.getAxisGridLineColor();

			int tick_line_width = m_GraphXAxisDetail.getAxisTickLineWidth();
			int tick_line_height = m_GraphXAxisDetail.getAxisTickLineHeight();
			
			int tick_height = getTickHeight(m_GraphXAxisDetail);
			
			Color tick_line_color = m_GraphXAxisDetail.getAxisTickLineColor();
			if ( grid_line_color == null )
				grid_line_color = oldFGColor;
			if ( tick_line_color == null )
				tick_line_color = oldFGColor;
				
			// In 2D there are m_XLabels - 1 grid lines at the inner boundaries (h + 1). In 3D
			// there are m_XLabels lines starting at h = 0, each a floor diagonal plus a vertical
			// line on the back wall.
			int hsteps = m_XLabels;		//number of grid: hsteps
			if ( m_Is3DGraph == false )
				hsteps--;
			for ( int h = 0; h < hsteps; h++ )
			{
				if ( m_GraphXAxisDetail.getAxisGridLineVisible() == true )
				{
					Rectangle oldClip = m_GraphicsEx.getClipBounds();
					if(oldClip != null )
						m_GraphicsEx.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
					m_GraphicsEx.setColor(grid_line_color);
					// A wide grid line is drawn as grid_line_width adjacent one-pixel lines in the
					// configured style.
					for ( int grid = 0; grid < grid_line_width; grid++ )
					{
						int x1, x2, y1, y2;
						if ( m_Is3DGraph == true )
						{
							x1 = m_HOffset + m_XGradLength * h + y_axis_line_width + grid;
							y1 = m_VOffset + m_YClipLength-1;
							x2 = x1 + m_3DHOffset;
							y2 = y1 + 1 - m_3DVOffset;
							m_GraphicsEx.drawLineEx(x1, y1, x2, y2,	grid_line_style);
							m_GraphicsEx.drawLineEx( x2, y2, x2, y2 - m_YClipLength, grid_line_style );
							
						} else {
							// In 2D the bundle of lines is centred on the boundary by starting
							// half the width to the left.
							x1 = m_HOffset + m_XGradLength * (h + 1) + y_axis_line_width + grid - grid_line_width / 2;
							y1 = m_VOffset + m_YClipLength-1;
							x2 = x1;
							y2 = y1 + 1  - m_YClipLength;
							m_GraphicsEx.drawLineEx(x1, y1, x2, y2,	grid_line_style);
						} 
					}
					m_GraphicsEx.setColor(oldFGColor);
				}
			}
			int hsteps2 = m_XLabels;
			// Ticks are drawn at the boundaries 1 to m_XLabels. Boundary 0 is where the Y axis
			// line is.
			for ( int h = 0; h <= hsteps2; h++ )
			{
				if ( m_GraphXAxisDetail.getAxisTickLineVisible() == true )
				{
					if ( h != 0) {
						m_GraphicsEx.setColor(tick_line_color);
						// The tick starts tick_line_height - tick_height above the axis bottom and
						// is tick_line_height + axis line width long. With height 8 and position
						// 3, getTickHeight gives 4, so the tick starts 4 pixels inside the plot
						// and straddles the axis.
						m_GraphicsEx.fillRect(m_HOffset+m_XGradLength * h + y_axis_line_width - tick_line_width / 2, 
						  					 m_VOffset + m_YClipLength -(tick_line_height-tick_height), 
						  					 tick_line_width, tick_line_height + axis_line_width );						
						m_GraphicsEx.setColor(oldFGColor);						
					}
				}
			}
				
		}
	}

	/**
	 * Draw the Y axis line
	 */
	protected void drawYAxisLine()
	{
		// Draws the left axis as a filled bar the height of the plot, then the right axis in
		// two-axis mode.
		Color oldFGColor = m_GraphicsEx.getColor();
		
		Color y_axis_line_color = m_GraphYAxisDetail.getAxisLineColor();
		int y_axis_line_width = m_GraphYAxisDetail.getAxisLineWidth();
		m_GraphXAxisDetail.getAxisLineWidth();

		if( y_axis_line_color != null ) m_GraphicsEx.setColor(y_axis_line_color);

		int x = m_HOffset;
		int y = m_VOffset;
		m_GraphicsEx.fillRect(x, y, y_axis_line_width , m_YClipLength);
		
		m_GraphicsEx.setColor( oldFGColor );

		// The right axis has its own colour and width and uses the second clip length.
		if ( m_CombinedGraph.isSingleYAxis() == false )
			drawYAxisLine2();
	}

	/**
	 * Draw the second Y axis line
	 */
	protected void drawYAxisLine2()
	{
		Color oldFGColor = m_GraphicsEx.getColor();
		
		Color y_axis_line_color = m_Graph2_YAxisDetail.getAxisLineColor();
		int y_axis_line_width = m_Graph2_YAxisDetail.getAxisLineWidth();
		int x_axis_line_width = m_GraphXAxisDetail.getAxisLineWidth();

		if( y_axis_line_color != null ) m_GraphicsEx.setColor(y_axis_line_color);

		int x = m_HOffset;
		int y = m_VOffset;
			
		// The right axis starts just past the right end of the X axis.
		x = x + (y_axis_line_width + m_XLength);
		
		if ( !m_Is3DGraph ) {
			m_GraphicsEx.fillRect(x, y, y_axis_line_width, m_YClipLength2);		
		} else {
			// In 3D the right axis is moved to the back plane. When both depth offsets are
			// non-zero, a four-point cap joins its foot back to the front corner of the X axis.
			x += m_3DHOffset;
			y -= m_3DVOffset;
			m_GraphicsEx.fillRect(x, y, y_axis_line_width, m_YClipLength2);
			if ( m_3DHOffset != 0 && m_3DVOffset != 0 ) {
				y += m_YClipLength2 + m_3DVOffset;
				Polygon caps = new Polygon();
					
				caps.addPoint(x,					y - m_3DVOffset );
				caps.addPoint(x + y_axis_line_width,y - m_3DVOffset );				
				caps.addPoint(x - m_3DHOffset,		y + x_axis_line_width );
				caps.addPoint(x - m_3DHOffset,		y - x_axis_line_width / 2 );
				m_GraphicsEx.fillPolygon(caps);
			}
		}
		
		m_GraphicsEx.setColor( oldFGColor );			
	}

		
	
	
	/**
	 * Draw the Y axis labels, grid strips, unit label and axis name.
	 */
	protected void drawYAxisLabels()
	{
		// Draws the left axis labels from the minimum value upwards, the horizontal strips, the
		// unit label and the axis name, then the right-hand labels in two-axis mode. It records
		// label outlines and the click rectangle.
		Font oldFont = m_GraphicsEx.getFont();
		Color oldFGColor = m_GraphicsEx.getColor();
		double yvalue = 0.0;
		boolean addSingleValue = m_GraphYAxisDetail.getOverLapAxisLabelEnable();
		// The padded longest label string stored by calculateLabels, used here to estimate the
		// label height for the step.
		String maxYLabel = m_GraphLabel.getYMaxLabelWidthString();
		m_GraphXAxisDetail.getAxisLineWidth();
		int y_axis_line_width = m_GraphYAxisDetail.getAxisLineWidth();
		int line_height = 0;
		
		int pos = 0;
		double sin;
		double cos;
		int line_width = 0;
		double label_height = 0.0;
		
		int yLabels;

		int grid_line_vstep = 0;
	
		Color strip_color = null;
		Color label_color = null;
		Color label_bg_color = null;

		yLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		
		// One more slot than gradations, because both the bottom and the top gradation carry a
		// label.
		m_PolYLabelList = new Polygon[yLabels + 1];
		
		ValueFormat valueFormat = null;

		if ( m_YAxisLabelFont != null )
			m_GraphicsEx.setFont(m_YAxisLabelFont);
	
		FontMetrics FM = m_GraphicsEx.getFontMetrics();
		FM.getHeight();
		
		int x = m_HOffset;
		
		// Strips use their own colour or the current one; a visible grid line moves the strip
		// start down by its width.
		if ( m_GraphYAxisDetail.getAxisGridStripVisible() == true )
		{
			strip_color = m_GraphYAxisDetail.getAxisGridStripColor();
			if ( strip_color == null )
				strip_color = oldFGColor;
			if ( m_GraphYAxisDetail.getAxisGridLineVisible() == true )
				grid_line_vstep = m_GraphYAxisDetail.getAxisGridLineWidth();
		}
		
		if ( m_GraphYAxisDetail.getAxisLabelVisible() == true )
		{
			NumberFormat.getInstance();
			// Label values start at the bottom of the axis and are raised step by step as labels
			// are drawn.
			yvalue = m_YMinLabelValue;
			label_color = m_GraphYAxisDetail.getAxisLabelForeground();
			label_bg_color = m_GraphYAxisDetail.getAxisLabelBackground();
			x = m_HOffset;
			
			line_height = FM.getHeight();
			line_width = FM.stringWidth(maxYLabel);

			pos = m_GraphYAxisDetail.getAxisLabelAlignAngle();

			// calculate label height
			sin = Math.sin(Math.toRadians(Math.abs(pos)));
			cos = Math.cos(Math.toRadians(Math.abs(pos)));
			label_height = line_width * sin;
			double rotated_line_height = line_height * cos;
			if ( label_height < rotated_line_height )
				label_height = rotated_line_height;
			
			// calculate number of gradations between labels so that labels do not overlap
			m_YLabelVSteps = (int)Math.round(label_height / m_YGradLength);
			if ( m_YLabelVSteps <= 0 || addSingleValue == true )
				m_YLabelVSteps = 1;


			if ( label_color == null )
				label_color = oldFGColor;
			if ( label_bg_color == null )
				label_bg_color = oldFGColor;

			// An explicit format wins; otherwise the detail's digits, grouping, unit and negative
			// representation are applied.
			valueFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
			if ( m_GraphYAxisDetail.getAxisLabelFormat() == null ||	 m_GraphYAxisDetail.getAxisLabelFormat().equals("") ) {		
				valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
				valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
				valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
				valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
				valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
			}
			
			// Visible ticks push the right-aligned labels left by the tick length.
			if ( m_GraphYAxisDetail.getAxisTickLineVisible() == true )
				x -= getTickHeight(m_GraphYAxisDetail);
		}
	
		// The unit label is right-aligned at the plot's left edge, half a line above the top
		// gradation.
		String yAxisLabelText = m_BarGraph.getYAxisUnitLabel();
		if(yAxisLabelText != null && !yAxisLabelText.equals("")) {
			int hstep_height = FM.getHeight();
			Color fore_color = m_GraphYAxisDetail.getAxisLabelForeground();
			Color back_color = m_GraphYAxisDetail.getAxisLabelBackground();
			if ( fore_color == null )
				fore_color = oldFGColor;
			if ( back_color == null )
				back_color = oldFGColor;
			
			m_TextAlign.setAlignType(TextAlign.RIGHT);		
			m_TextAlign.drawString(m_GraphicsEx, yAxisLabelText, fore_color, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(),
								   back_color, m_HOffset, m_VOffset-hstep_height/2);
			
			m_GraphicsEx.setColor( oldFGColor );
		}

		if ( m_GraphYAxisDetail.getAxisLabelVisible() == true
			 || m_GraphYAxisDetail.getAxisGridStripVisible() == true )
		{
			if ( m_YAxisLabelFont != null )
				m_GraphicsEx.setFont(m_YAxisLabelFont);
		
			// display Y axis label
			
			for ( int h = 0; h <= yLabels; h++ )
			{
				// Strips fill every second gradation, counted from the top. The h < yLabels
				// bound keeps each strip inside the plot. Strips start below the grid line width
				// so the grid line stays visible.
				if ( m_GraphYAxisDetail.getAxisGridStripVisible() == true
					 && h % 2 == 0 && h < yLabels )
				{
					Polygon poly_caps;	
					
					m_GraphicsEx.setColor( strip_color );
					
					if ( m_Is3DGraph == true ) {
						int strip_x = m_HOffset + y_axis_line_width;
						int strip_y = m_VOffset + h * m_YGradLength + grid_line_vstep;
						int x2, y2;
						x2 = strip_x + m_3DHOffset;
						y2 = strip_y - m_3DVOffset;			
						poly_caps = getPolygon(strip_x, strip_y, 0, m_YGradLength + (1), m_3DHOffset, m_3DVOffset + (1));
						m_GraphicsEx.fillPolygon(poly_caps);
						m_GraphicsEx.fillRect(x2 - (1), y2, m_XLength + (1), m_YGradLength);
					} else {
						int strip_x = m_HOffset + y_axis_line_width;
						int strip_y = m_VOffset + h * m_YGradLength + grid_line_vstep;
						m_GraphicsEx.fillRect(strip_x, strip_y, m_XLength, m_YGradLength);
					}
				
					m_GraphicsEx.setColor( oldFGColor );
				}
		
				// Labels appear only on gradations that are multiples of the step.
				if ( m_GraphYAxisDetail.getAxisLabelVisible() == true && (h % m_YLabelVSteps) == 0 )
				{
					Polygon polygon = null;
					
					// Whole values print without a fraction when no formatter exists. Whole and
					// fractional values use different vertical nudges: a quarter and a half of the
					// base font height.
					if( yvalue == Math.ceil(yvalue) )
					{
						String yAxisValueText;
						String yAxisValueDisplayText;
						//--- display value
						if ( valueFormat != null ) {
							yAxisValueText = valueFormat.getString(new Double (yvalue));
						} else {
							yAxisValueText = String.valueOf((long) yvalue);
						}
						//--- display value
						yAxisValueDisplayText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), yAxisValueText);
						m_TextAlign.setAlignType(TextAlign.RIGHT);
						
						//--- display value
						polygon =  m_TextAlign.drawString(m_GraphicsEx, yAxisValueDisplayText, label_color, m_GraphYAxisDetail
										.getAxisLabelBackgroundVisible(), label_bg_color, x, m_VOffset + m_YClipLength - (h * m_YGradLength)
										+ (m_FontHeight / 4), pos, true);
					}
					else
					{	
						String yAxisValueText;
						String yAxisValueDisplayText = "";
						//--- display value
						if ( valueFormat != null ) {
							yAxisValueText = valueFormat.getString(new Double (yvalue));
						} else {
							yAxisValueText = String.valueOf(yvalue);
						}
						//--- display value
						yAxisValueDisplayText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), yAxisValueText);						
						m_TextAlign.setAlignType(TextAlign.RIGHT);
						//--- display value
						polygon =  m_TextAlign.drawString(m_GraphicsEx, yAxisValueDisplayText, label_color, m_GraphYAxisDetail
										  .getAxisLabelBackgroundVisible(), label_bg_color, x, m_VOffset + m_YClipLength - (h * m_YGradLength)
										  + (m_FontHeight / 2), pos, true);
							
					}
					
					// The outline is stored at the gradation index. The value grows by one
					// gradation times the step for each drawn label, so label h always shows min +
					// h gradations: with min -10, 5 per gradation and step 2, labels read -10, 0,
					// 10.
					m_PolYLabelList[h] = polygon;			
					yvalue = FixedDecimal.add(yvalue, m_YAbsGradLabel * m_YLabelVSteps);
					
					m_GraphicsEx.setColor( oldFGColor );
				}
			}
			
			m_GraphicsEx.setFont(oldFont);
		}	
		
		// Click area of the left labels: the column just left of x, spanning the plot height plus
		// one font height.
		if ( m_GraphYAxisDetail.getAxisLabelVisible() == true )
			m_GraphYAxisRectangle = new Rectangle(x - m_YMaxLabelWidth, m_VOffset-m_FontHeight/2,
			  					 m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
		else
			m_GraphYAxisRectangle = new Rectangle(0,0,0,0);
		
		// Y axis name
		String yAxisName = m_GraphYAxisDetail.getAxisName();
		if ( m_GraphYAxisDetail.getAxisNameVisible() && yAxisName.equals("") == false
			&&  m_GraphYAxisDetail.getAxisNameMaxLine() > 0 )
		{
			Font axisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if ( axisNameFont != null )
				m_GraphicsEx.setFont(axisNameFont);
			FontMetrics fm = m_GraphicsEx.getFontMetrics();
			int axisNameFontHeight = fm.getHeight();
			
			int hstep_width = DrawString.getCharMaxWidth(fm);
			// The axis name sits near the panel's left edge, moved right past any legend at
			// position 7 so both fit.
			x = (6) + (axisNameFontHeight/2);
			int y = m_VOffset;
			int textWidth = 0;
			
			Color axisNameForeground = m_GraphYAxisDetail.getAxisNameForeground();
			Color axisNameBackground = m_GraphYAxisDetail.getAxisNameBackground();
			
			// When the legend (Z axis labels) is placed before the Y axis name, shift the name by the legend width.
			if(m_Graph1_ZAxisDetail.getZAxisVisible() && (m_BarGraph.m_ZLabelList.size() > 0)) {
				// Each visible legend at position 7 pushes the name right by its width plus
				// EXPLAN_HOFFSET.
				if(7 == m_ExplanAreaPosition) {
					x += (m_ExplanArea1_Width + EXPLAN_HOFFSET);
				}
			}

			if(m_Graph2_ZAxisDetail.getZAxisVisible() && (m_LineGraph.m_ZLabelList.size() > 0 )) {
				if(7 == m_ExplanAreaPosition2) {
					x += (m_ExplanArea2_Width + EXPLAN_HOFFSET);
				}
			}
			
			if ( axisNameForeground == null )
				axisNameForeground = oldFGColor;
			if ( axisNameBackground == null )
				axisNameBackground = oldFGColor;
			
			// Minimum width: max lines times the widest character plus one line height, with
			// borders and shadows. DrawString then fits the vertical text (last argument 1) into
			// the plot height.
			textWidth = hstep_width * m_GraphYAxisDetail.getAxisNameMaxLine();
			int name_border_style = m_GraphYAxisDetail.getAxisNameBorderStyle();
			int name_shadow_style = m_GraphYAxisDetail.getAxisNameShadowStyle();
			int min_width = textWidth + axisNameFontHeight;
			if ( name_border_style != -1 )
				min_width += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			if ( name_shadow_style != -1 )
				min_width += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
			textWidth = DrawString.getStringWidth(m_GraphicsEx, yAxisName, min_width, m_YClipLength,
					name_border_style, m_GraphYAxisDetail.getAxisNameBorderWidth(), 
					name_shadow_style, m_GraphYAxisDetail.getAxisNameShadowWidth(),
					m_GraphYAxisDetail.getAxisNameAlign(), 1);
					
			m_GraphicsEx.setColor(axisNameForeground);
			
			DrawString.drawString(m_GraphicsEx, yAxisName, x, y, textWidth, 
						 m_YClipLength, m_GraphYAxisDetail.getAxisNameBackgroundVisible(), axisNameBackground, 
						 name_border_style, m_GraphYAxisDetail.getAxisNameBorderWidth(), 
						 m_GraphYAxisDetail.getAxisNameBorderColor(), name_shadow_style, m_GraphYAxisDetail.getAxisNameShadowWidth(), 
						 m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), 1);
			
		}
		
		m_GraphicsEx.setFont(oldFont);
		m_GraphicsEx.setColor(oldFGColor);
		
		// The right-hand axis is handled in its own method, after the left side has restored the
		// graphics state.
		if ( m_CombinedGraph.isSingleYAxis() == false )
			drawYAxisLabels2();		
	}

    
    
    /**
     * Draws the right-hand axis: labels to the right of the plot from its minimum value upwards,
     * the unit label, the click rectangle and the axis name. In 3D everything moves to the back
     * plane by both depth offsets.
     */
    protected void                  drawYAxisLabels2()
    {
        Font                        oSaveFont         = m_GraphicsEx.getFont();
        Color                       oSaveColor        = m_GraphicsEx.getColor();
        
        // X Axis Detail
        int                         nXAxisLineWidth       = m_GraphXAxisDetail.getAxisLineWidth();

        // Y Axis Detail
        int                         nYAxisLineWidth       = m_Graph2_YAxisDetail.getAxisLineWidth();
        boolean                     bOverLapAxisLabelEnable = m_Graph2_YAxisDetail.getOverLapAxisLabelEnable();
        
        int                         nTickHeight = 0;      // Horizontal Tick Line Height

        String                      strYMaxLabelWidth = m_GraphLabel2.getYMaxLabelWidthString();
        int                         nLabelStringWidth = 0;

        Color                       oGridStripColor   = null;

        int                         nGridLineWidth   = 0;

        Color                       oLabelForeground = null;
        Color                       oLabelBackground = null;

        double                      nYLabelValue = 0;

        int                         nStartLabel      = 0;
        int                         nEndLabel        = 0;
        String                      strLabel           = "";
        int                         nNewVOffset      = 0;

        int                         nLabelAlignAngle = 0;
        int                         nFontHeight       = 0;
        FontMetrics                 oFontMetrics      = null;

        double                      dbLabelSize      = 0.0;
        double                      dbLabelHeight     = 0.0;

        NumberFormat oNumberFormat;
        
        Polygon oPolygon = null;
        
        String                      strLabelValue     = null;        
        int                         nLabelCounter = 0;
        ValueFormat                 oValueFormat = null;

        // One slot per gradation plus one, indexed from the bottom like the left array.
        m_PolY2LabelList = new Polygon[ m_PlusYClipLabels2 + m_MinusYClipLabels2 + 1 ];
        
        if(m_YAxisLabelFont2 != null) m_GraphicsEx.setFont(m_YAxisLabelFont2);

        oFontMetrics = m_GraphicsEx.getFontMetrics();
        // Despite the name this is a horizontal start; visible ticks move it right by the tick
        // length.
        nNewVOffset = m_HOffset;
        nLabelCounter = 0;
        nLabelAlignAngle = 0;
        dbLabelSize = 0.0;
        dbLabelHeight = 0.0;

        nFontHeight = oFontMetrics.getHeight();
        
        // Strip colour falls back to the current colour; the strips themselves are not painted in
        // this method.
        if( m_Graph2_YAxisDetail.getAxisGridStripVisible() )  // m_YAxisGridStripVisible == on
        {
            oGridStripColor = m_Graph2_YAxisDetail.getAxisGridStripColor();
            if(oGridStripColor == null) {
                oGridStripColor = oSaveColor;
            }
            if( m_GraphYAxisDetail.getAxisGridLineVisible() ) 
            {
                nGridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        if( m_Graph2_YAxisDetail.getAxisLabelVisible() ) // m_YAxisLabelVisible == on
        {
            oNumberFormat    = NumberFormat.getInstance();
            // Values start at the second axis minimum and are raised by the second gradation size.
            nYLabelValue        = m_YMinLabelValue2;

            oLabelForeground = m_Graph2_YAxisDetail.getAxisLabelForeground();
            oLabelBackground = m_Graph2_YAxisDetail.getAxisLabelBackground();

            nNewVOffset = m_HOffset;

            nFontHeight = oFontMetrics.getHeight();
            nLabelStringWidth = oFontMetrics.stringWidth(strYMaxLabelWidth);

            nLabelAlignAngle = m_Graph2_YAxisDetail.getAxisLabelAlignAngle();

            // Getting the offset value of the text(Y Axis Label)
            dbLabelSize = nLabelStringWidth * Math.sin(Math.toRadians(Math.abs(nLabelAlignAngle)));
            dbLabelHeight = nFontHeight * Math.cos(Math.toRadians(Math.abs(nLabelAlignAngle)));
            if (dbLabelSize < dbLabelHeight)
            {
                dbLabelSize = dbLabelHeight;
            }

            // Only every n-th label is drawn so that the labels do not overlap
            m_YLabelVSteps = (int)Math.round(dbLabelSize/ m_YGradLength2);

            if (!(m_YLabelVSteps > 0) || bOverLapAxisLabelEnable)
            {
                m_YLabelVSteps = 1;
            }

            // If label color is null, use the current color
            if( oLabelForeground == null ) oLabelForeground = oSaveColor;
            if( oLabelBackground == null ) oLabelBackground = oSaveColor;

            // An explicit format wins; otherwise digits, grouping, unit and negative
            // representation come from the second Y axis detail.
            oValueFormat = new ValueFormat(m_Graph2_YAxisDetail.getAxisLabelFormat());
            if (m_Graph2_YAxisDetail.getAxisLabelFormat() == null || m_Graph2_YAxisDetail.getAxisLabelFormat().equals(""))
            {
                oValueFormat.setMaximumFractionDigit(m_Graph2_YAxisDetail.getMaximumFractionDigit());
                oValueFormat.setCommaFormat(m_Graph2_YAxisDetail.isCommaFormatted());
                oValueFormat.setSuffixUnit(m_Graph2_YAxisDetail.getUnitPosition());
                oValueFormat.setUnitText(m_Graph2_YAxisDetail.getUnitText());
                oValueFormat.setNegativeValRep(m_Graph2_YAxisDetail.getNegativeValueRep());
            }

            if( m_Graph2_YAxisDetail.getAxisTickLineVisible() ) // m_YAxisTickLineVisible == on
            {
                nTickHeight = getTickHeight(m_Graph2_YAxisDetail);

                nNewVOffset += nTickHeight;
            }
        }

        // The line graph's unit label is left-aligned just right of the right axis, half a line
        // above the top, and shifted with the 3D depth.
        String strUnitLabel = m_LineGraph.getYAxisUnitLabel();
        
        if (strUnitLabel == null || strUnitLabel.equals("") == true)
        {
            // skip
        }
        else
        {
            nFontHeight       = oFontMetrics.getHeight();
            oLabelForeground = m_Graph2_YAxisDetail.getAxisLabelForeground();
            oLabelBackground = m_Graph2_YAxisDetail.getAxisLabelBackground();

            if( oLabelForeground == null ) oLabelForeground = oSaveColor;
            if( oLabelBackground == null ) oLabelBackground = oSaveColor;

            m_TextAlign.setAlignType(TextAlign.LEFT);

            int nUnitX = m_HOffset + 6 + m_XLength + nYAxisLineWidth;
            int nUnitY = m_VOffset - nFontHeight/2;

            if( m_Is3DGraph )
            {
                nUnitY -= m_3DVOffset;
                nUnitX += m_3DHOffset;
            }
            
            m_TextAlign.drawString(m_GraphicsEx,
                                   strUnitLabel,
                                   oLabelForeground,
                                   m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(),
                                   oLabelBackground,
                                   nUnitX,
                                   nUnitY);
            
            m_GraphicsEx.setColor(oSaveColor);
        }
        
        // Y-AXIS Label Text Loop
        if(m_Graph2_YAxisDetail.getAxisLabelVisible() || m_Graph2_YAxisDetail.getAxisGridStripVisible())
        {
            if(m_YAxisLabelFont2 != null) m_GraphicsEx.setFont(m_YAxisLabelFont2);

            // The loop covers every gradation including the top one, drawing only on multiples of
            // the label step.
            for (nLabelCounter = 0; nLabelCounter <= m_PlusYClipLabels2 + m_MinusYClipLabels2; nLabelCounter++)
            {
                if( m_Graph2_YAxisDetail.getAxisLabelVisible() )
                {
                    if (nLabelCounter % m_YLabelVSteps == 0)
                    {
                        oPolygon = null;
                        
                        // Whole values are written without a fraction when no format is set
                        if( nYLabelValue == Math.ceil(nYLabelValue) )
                        {
                            if (oValueFormat != null)
                            {
                                strLabelValue = oValueFormat.getString(new Double(nYLabelValue));
                            }
                            else
                            {
                                strLabelValue = (long)nYLabelValue + "";
                            }
                            strLabel = Common.getDisplayValue(m_Graph2_YAxisDetail.getAxisDisplayMap(), strLabelValue);
                            
                            m_TextAlign.setAlignType(TextAlign.LEFT);
                            
                            // x is right of the plot past the axis line and a 6-pixel margin. y is
                            // nLabelCounter second-axis gradations above the plot bottom.
                            nStartLabel = nNewVOffset + 6 + m_XLength + nYAxisLineWidth;
                            nEndLabel   = m_VOffset + m_YClipLength2 - nLabelCounter * m_YGradLength2;
                            
                            // Axis Label for 3D
                            if( m_Is3DGraph )
                            {
                                nStartLabel += m_3DHOffset;
                                nEndLabel   -= m_3DVOffset;
                            }
                            
                            oPolygon = m_TextAlign.drawString(m_GraphicsEx,                                                          
                                                              strLabel,
                                                              oLabelForeground,
                                                              m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(),
                                                              oLabelBackground,
                                                              nStartLabel,
                                                              nEndLabel,
                                                              nLabelAlignAngle,
                                                              true);
                        }
                        else
                        {
                            if (oValueFormat != null)
                            {
                                strLabelValue = oValueFormat.getString(new Double(nYLabelValue));
                            }
                            else
                            {
                                strLabelValue = nYLabelValue + "";
                            }
                            strLabel = Common.getDisplayValue(m_Graph2_YAxisDetail.getAxisDisplayMap(), strLabelValue);
                            
                            m_TextAlign.setAlignType(TextAlign.LEFT);
                            
                            nStartLabel = nNewVOffset + 6 + m_XLength + nYAxisLineWidth;
                            nEndLabel   = m_VOffset + m_YClipLength2 - nLabelCounter * m_YGradLength2;

                            // Axis Label for 3D
                            if( m_Is3DGraph )
                            {
                                nStartLabel += m_3DHOffset;
                                nEndLabel   -= m_3DVOffset;
                            }
                            
                            oPolygon = m_TextAlign.drawString(m_GraphicsEx,                                                          
                                                              strLabel,
                                                              oLabelForeground,
                                                              m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(),
                                                              oLabelBackground,
                                                              nStartLabel,
                                                              nEndLabel,
                                                              nLabelAlignAngle,
                                                              true);
                        }
                        // Outline kept for clicks on the right labels; the value advances by one
                        // gradation times the step, as on the left side.
                        m_PolY2LabelList[ nLabelCounter ] = oPolygon;
                        nYLabelValue = FixedDecimal.add(nYLabelValue, m_YAbsGradLabel2 * m_YLabelVSteps);
                        m_GraphicsEx.setColor(oSaveColor);
                    }
                }
            }

            m_GraphicsEx.setFont(oSaveFont);
        }

        if( m_Graph2_YAxisDetail.getAxisLabelVisible() )
        {
            // Click area of the right labels: a column of width m_YMaxLabelWidth2 starting just
            // right of the axis, moved with the 3D depth.
            int nRectX = 6 + m_HOffset + m_XLength + nYAxisLineWidth;
            int nRectY = m_VOffset - m_FontHeight/2;

            if( m_Is3DGraph )
            {
                nRectX += m_3DHOffset;
                nRectY -= m_3DVOffset;
            }
            
            m_GraphYAxis2Rectangle = new Rectangle(nRectX,
                                                 nRectY,
                                                 m_YMaxLabelWidth2, m_YClipLength2 + m_FontHeight);
        }
        else
            m_GraphYAxis2Rectangle = new Rectangle(0, 0, 0, 0);

        int     nNameX = 0;
        int     nNameY = 0;
        int     nNameStringWidth = 0;

        String  strAxisName             = null;
        int     nAxisNameMaxLine        = 0;

        Font    oAxisNameFont           = null;
        int     nAxisNameRotateAngle    = 0;
        Color   oAxisNameForeground     = null;
        Color   oAxisNameBackground     = null;

        int     nStringWidthRatio = 1;
        int     nStringHeightRatio = 1;

        int                     nBorderStyle = 0;
        int                     nShadowStyle = 0;

        strAxisName = m_Graph2_YAxisDetail.getAxisName();

        // The name is drawn only when visible, non-empty and allowed at least one line.
        if( (m_Graph2_YAxisDetail.getAxisNameVisible()) &&
            (strAxisName.equals("") == false) &&
            ((nAxisNameMaxLine = m_Graph2_YAxisDetail.getAxisNameMaxLine()) > 0) 
           )
        {
            if((oAxisNameFont = m_Graph2_YAxisDetail.getAxisNameFont()) != null)
            {
                m_GraphicsEx.setFont(oAxisNameFont);
            }

            oFontMetrics = m_GraphicsEx.getFontMetrics();
            nFontHeight = oFontMetrics.getHeight();

            nAxisNameRotateAngle = nFontHeight * strAxisName.length() + nFontHeight/2;

            nStringWidthRatio = DrawString.getCharMaxWidth(oFontMetrics);
            nStringHeightRatio = nFontHeight;

            nNameX = 6 + nFontHeight/2;
            nNameY = m_VOffset;

            oAxisNameForeground = m_Graph2_YAxisDetail.getAxisNameForeground();
            oAxisNameBackground = m_Graph2_YAxisDetail.getAxisNameBackground();

            // The name goes to the right of the label column, past the plot and its left offset.
            nNameX += m_HOffset + m_XLength + m_YMaxLabelWidth2;

            if(m_Is3DGraph)
            {
                nNameX += m_3DHOffset;
                nNameY -= m_3DVOffset;
            }

            if( oAxisNameForeground == null ) oAxisNameForeground = oSaveColor;
            if( oAxisNameBackground == null ) oAxisNameBackground = oSaveColor;

            // Minimum width is max lines times the widest character plus one line, then borders
            // and shadows; DrawString fits the vertical text to the second clip length.
            nNameStringWidth = nStringWidthRatio * (m_Graph2_YAxisDetail.getAxisNameMaxLine());

            nBorderStyle = m_Graph2_YAxisDetail.getAxisNameBorderStyle();
            nShadowStyle = m_Graph2_YAxisDetail.getAxisNameShadowStyle();

            nNameStringWidth += nStringHeightRatio;
            if(nBorderStyle != -1)
            {
                nNameStringWidth += 2 * m_Graph2_YAxisDetail.getAxisNameBorderWidth();
            }
            if(nShadowStyle != -1)
            {
                nNameStringWidth += 2 * m_Graph2_YAxisDetail.getAxisNameShadowWidth();
            }

            nNameStringWidth = 
                DrawString.getStringWidth(m_GraphicsEx,
                                          strAxisName, 
                                          nNameStringWidth,
                                          m_YClipLength2,
                                          m_Graph2_YAxisDetail.getAxisNameBorderStyle(),
                                          m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                          m_Graph2_YAxisDetail.getAxisNameShadowStyle(),
                                          m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                          m_Graph2_YAxisDetail.getAxisNameAlign(),
                                          1);

            m_GraphicsEx.setColor(oAxisNameForeground);
            DrawString.drawString(m_GraphicsEx,
                                  strAxisName,
                                  nNameX,
                                  nNameY,
                                  nNameStringWidth,
                                  m_YClipLength2,
                                  m_Graph2_YAxisDetail.getAxisNameBackgroundVisible(),
                                  oAxisNameBackground,
                                  m_Graph2_YAxisDetail.getAxisNameBorderStyle(),
                                  m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameBorderColor(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowStyle(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowColor(),
                                  m_Graph2_YAxisDetail.getAxisNameAlign(),
                                  1);
        }
        m_GraphicsEx.setFont(oSaveFont);
        m_GraphicsEx.setColor(oSaveColor);
        
    }

    /**
     * Draws the tick marks of the right-hand axis, one per gradation counted from the top, moved
     * to the back plane in 3D.
     */
    protected void drawYAxis2GridAndTick()
    {
        Color                       oSaveColor = m_GraphicsEx.getColor();
        
        int                         nPointI         = 0;
        
        // X Axis Detail
        int                         nXAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        
        // Y Axis Detail
        int                         nYAxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
        
        // Grid Line
        int                         nGridLineWidth  = m_Graph2_YAxisDetail.getAxisGridLineWidth();
        int                         nGridLineStyle  = m_Graph2_YAxisDetail.getAxisGridLineStyle();
        Color                       oGridLineColor    = m_Graph2_YAxisDetail.getAxisGridLineColor();
        
        // Tick Line
        int                         nTickLineWidth  = m_Graph2_YAxisDetail.getAxisTickLineWidth();
        Color                       oTickLineColor  = m_Graph2_YAxisDetail.getAxisTickLineColor();
        
        int                         nTickHeight     = 0;
        int                         nTickAt         = 0;
        
        // Max Count of Y Label
        int                         nYLabelMaxCount = m_YClipLabels2;
        
        if( m_Graph2_YAxisDetail.getAxisTickLineVisible() || m_Graph2_YAxisDetail.getAxisGridLineVisible() )
        {
            nTickHeight = getTickHeight(m_Graph2_YAxisDetail);
            nTickAt = getTickAt(m_Graph2_YAxisDetail);
            
            if(oTickLineColor == null)
                oTickLineColor = oSaveColor;
            
            // In 3D one more gradation is visited so the bottom boundary also gets a tick.
            if (m_Is3DGraph)
                nYLabelMaxCount += 1;
            
            for( nPointI=0; nPointI<nYLabelMaxCount; nPointI++ )
            {
                if( m_Graph2_YAxisDetail.getAxisTickLineVisible() )
                {
                    int nTickLineStartX = m_HOffset;
                    int nTickLineStartY = 0;
                    
                    nTickLineStartX = m_HOffset;
                    // Ticks are centred on their gradation line by starting half the tick width
                    // higher.
                    nTickLineStartY = m_VOffset - nTickLineWidth/2;
                    
                    nTickLineStartX += (m_XLength + m_Graph2_YAxisDetail.getAxisLineWidth());
                    
                    if( m_Is3DGraph )
                    {
                        nTickLineStartX += m_3DHOffset;
                        nTickLineStartY -= m_3DVOffset;
                    }
                    
                    m_GraphicsEx.setColor(oTickLineColor);
                    if( nPointI <= m_YClipLabels2 )
                    {
                        // getTickAt gives the part of the tick that reaches back across the axis:
                        // the full height for position 2, half for 3 and none otherwise.
                        m_GraphicsEx.fillRect(nTickLineStartX - nTickAt,
                                              nTickLineStartY + nPointI * m_YGradLength2,
                                              m_Graph2_YAxisDetail.getAxisTickLineHeight() + nYAxisLineWidth,
                                              nTickLineWidth);
                        m_GraphicsEx.setColor(oSaveColor);
                    }
                }
            }
            m_GraphicsEx.setColor(oSaveColor);
        }
    }

    protected void drawYAxisGridAndTick()
    {
        // Draws the horizontal grid lines of the left axis, counted from the top, with an optional
        // special zero line and their 3D back-wall versions, then the left ticks. Finally the
        // right axis ticks in two-axis mode.
        Color oSaveColor = m_GraphicsEx.getColor();
        
        int                         nPointI         = 0;
        
        // X Axis Detail
        int                         nXAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        
        // Y Axis Detail
        int                         nYAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
        
        // Grid Line
        int                         nGridLineWidth  = m_GraphYAxisDetail.getAxisGridLineWidth();
        int                         nGridLineStyle  = m_GraphYAxisDetail.getAxisGridLineStyle();
        Color                       oGridLineColor    = m_GraphYAxisDetail.getAxisGridLineColor();
        
        // Tick Line
        int                         nTickLineWidth  = m_GraphYAxisDetail.getAxisTickLineWidth();
        Color                       oTickLineColor  = m_GraphYAxisDetail.getAxisTickLineColor();
        
        int                         nTickHeight     = 0;
        int                         nTickAt         = 0;
        
        // Max Count of Y Label
        int                         nYLabelMaxCount = m_YClipLabels;
        int                         nGridLineFadeOut = 0;
        
        if( m_GraphYAxisDetail.getAxisTickLineVisible() || m_GraphYAxisDetail.getAxisGridLineVisible() )
        {
            nTickHeight = getTickHeight(m_GraphYAxisDetail);
            nTickAt = getTickAt(m_GraphYAxisDetail);
            
            if(oTickLineColor == null)
                oTickLineColor = oSaveColor;
            
            // In 3D one more line is visited, so the bottom boundary gets its floor-to-wall grid
            // line.
            if (m_Is3DGraph == true)
                nYLabelMaxCount += 1;
            
            for( nPointI=0; nPointI<nYLabelMaxCount; nPointI++ )
            {
                if (m_GraphYAxisDetail.getAxisGridLineVisible() == true)
                {
                    int nLineStyleValue = nGridLineStyle;
                    int nLineWidthValue = nGridLineWidth;
                    Color oLineColorValue = oGridLineColor;

                    // The zero line may have its own look
                    if (m_GraphYAxisDetail.getZeroGridLineVisible()
                        && nPointI == m_PlusYClipLabels)
                    {
                        // nPointI counts gradations from the top, so index m_PlusYClipLabels is
                        // the zero line. With 4 positive and 2 negative gradations it is index 4,
                        // the fifth line from the top, which can have its own colour, width and
                        // style.
                        oLineColorValue = m_GraphYAxisDetail.getZeroGridLineColor();
                        nLineWidthValue = m_GraphYAxisDetail.getZeroGridLineWidth();
                        nLineStyleValue = m_GraphYAxisDetail.getZeroGridLineStyle();
                    }

                    if (oLineColorValue == null) oLineColorValue = oSaveColor;
                    m_GraphicsEx.setColor(oLineColorValue);
                    Rectangle _rectangle = m_GraphicsEx.getClipBounds();
                    if (_rectangle != null) m_GraphicsEx.setClip(_rectangle.x, _rectangle.y, _rectangle.width, _rectangle.height);

                    // A wide grid line is drawn as several one-pixel lines centred on the
                    // gradation.
                    for (nGridLineFadeOut = 0; nGridLineFadeOut < nLineWidthValue; nGridLineFadeOut++)
                    {
                        if (m_Is3DGraph == true)
                        {
                            // In 3D each grid line is a short diagonal up the left side face plus
                            // a horizontal line across the back wall.
                            m_GraphicsEx.drawLineEx(m_HOffset + nYAxisLineWidth,
                                                  m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2),
                                                  m_HOffset + nYAxisLineWidth + m_3DHOffset,
                                                  (m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2)) - m_3DVOffset,
                                                  nLineStyleValue);

                            m_GraphicsEx.drawLineEx(m_HOffset + nYAxisLineWidth + m_3DHOffset,
                                                  (m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2)) - m_3DVOffset,
                                                  (m_HOffset + nYAxisLineWidth + m_3DHOffset) + m_XLength,
                                                  (m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2)) - m_3DVOffset,
                                                  nLineStyleValue);
                        }
                        else
                        {
                            m_GraphicsEx.drawLineEx(m_HOffset + nYAxisLineWidth,
                                                  m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2),
                                                  m_HOffset + nYAxisLineWidth + m_XLength,
                                                  m_VOffset + nPointI * m_YGradLength + nGridLineFadeOut - (nLineWidthValue/2),
                                                  nLineStyleValue);
                        }
                    }
                    m_GraphicsEx.setColor(oSaveColor);
                }

                if( m_GraphYAxisDetail.getAxisTickLineVisible() )
                {
                    //Tick Line (H:Horizontal)
                    int nTickLineStartX = m_HOffset;
                    int nTickLineStartY = 0;
                    int nTickLineWidth2 = 0;

                    nTickLineStartX = m_HOffset;
                    nTickLineStartY = m_VOffset - nTickLineWidth/2;
                    nTickLineWidth2 = nTickLineWidth;

                    m_GraphicsEx.setColor(oTickLineColor);
                    // Ticks are skipped at the top and bottom gradations, where the plot edge and
                    // the X axis are.
                    if( nPointI < m_YClipLabels && nPointI != 0 )
                    {
                        // Ticks stick out left of the axis by the part that getTickHeight places
                        // outside.
                        m_GraphicsEx.fillRect(nTickLineStartX - nTickHeight,
                                              nTickLineStartY + nPointI * m_YGradLength,
                                              m_GraphYAxisDetail.getAxisTickLineHeight() + nYAxisLineWidth,
                                              nTickLineWidth2);
                        m_GraphicsEx.setColor(oSaveColor);
                    }
                }
            }
            m_GraphicsEx.setColor(oSaveColor);
        }
        
        if(m_CombinedGraph.isSingleYAxis() == false)
            drawYAxis2GridAndTick();
    }

    /**
     * Chooses the 3D or 2D path; both draw the bars first and the lines on top.
     */
    public void drawGraph()
    {
        if(m_Is3DGraph)
        {
            draw3DGraph();
        }
        else
            draw2DGraph();
    }

	// Returns one Vector per line, each holding the x and y point arrays (double[])
	public Vector calcLinePoints()
	{
		// Returns one Vector per line series, each holding an x array and a y array (double[])
		// with one point per X label. It uses the left axis scale in single-axis mode and the
		// right axis scale otherwise.
		Vector vAllLinePoints = new Vector();

		Color lineColor = m_GraphicsEx.getColor();
		
		int m_YGradLen;
		double m_YAbsGradLab, m_YMaxLabValue, m_YMinLabValue;
		int m_YAxisLineWidth;
		if (m_CombinedGraph.isSingleYAxis())
		{
			m_YGradLen = m_YGradLength;
			m_YAbsGradLab = m_YAbsGradLabel;
			m_YMaxLabValue = m_YMaxLabelValue;
			m_YMinLabValue = m_YMinLabelValue;
			m_YAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		}
		else
		{
			m_YGradLen = m_YGradLength2;
			m_YAbsGradLab = m_YAbsGradLabel2;
			m_YMaxLabValue = m_YMaxLabelValue2;
			m_YMinLabValue = m_YMinLabelValue2;
			m_YAxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
		}

		// Pixels per data unit and the depth of the zero line below the top. With 50-pixel
		// gradations of 5 units the scale is 10 and a maximum of 20 puts zero 200 pixels down.
		double dHeightScale = m_YGradLen / m_YAbsGradLab;

		double top = (dHeightScale * m_YMaxLabValue);

		int formTableSize = m_LineGraph.m_GraphFormTable.size();
		m_LinePosition = m_GraphLineDetail.getLinePosition();
		m_LineGraph.m_DataMatrix.size();

		// The outer loop builds one point set per series.
		for (int z = 0 ;z < m_Z2Labels ;z++)
		{
			Vector vLinePoints = new Vector();
			vAllLinePoints.addElement(vLinePoints);

			double x[] = new double[m_XLabels];
			double y[] = new double[m_XLabels];

			LineGraphRowInfo rowInfo = null;
			if (z < formTableSize)
			{
				rowInfo = (LineGraphRowInfo)m_LineGraph.m_GraphFormTable.elementAt(z);
			}
			else
			{
				rowInfo = new LineGraphRowInfo();
			}

			double px = 0;
			double py = 0;

			for (int i = 0 ;i < m_XLabels ;i++)
			{
				Object objLineData = null;
				// Values are stored per X label with the series inside: index z + i * m_Z2Labels.
				int dataIdx = z + i * m_Z2Labels;
				objLineData = m_LineGraph.m_DataMatrix.elementAt(dataIdx);

				double fYVal = (new Double(objLineData.toString())).doubleValue();

				// Values are clamped to the axis range so no point leaves the plot.
				if (fYVal > m_YMaxLabValue)
					fYVal = m_YMaxLabValue;
				if (fYVal < m_YMinLabValue)
					fYVal = m_YMinLabValue;

				int barHeight = (int)Math.abs(dHeightScale * fYVal);

				// Gradation centre plus a per-series offset of m_LineWidth. With HOffset 50, a
				// 60-pixel gradation, i = 1, z = 0, two series, line width 2 and axis width 1: 50
				// + 60 + 30 - 2 + 1 = 139.
				double cx = m_HOffset + m_XGradLength * i + m_XGradLength / 2 + m_LineWidth * (z - m_Z2Labels / 2.0) + m_YAxisLineWidth;
				double cy;
				// Positive values rise above the zero line and negative ones fall below it by the
				// scaled magnitude.
				if (fYVal >= 0)
				{
					cy = (int)(m_VOffset + top - barHeight);
				}
				else
				{
					cy = (int)(m_VOffset + top + barHeight);
				}

				Color zColor = null;

				// The colour follows the X label when there are no Z labels, otherwise the series;
				// the original colour is restored after the loop.
				if (m_LineGraph.m_ZLabelList.size() == 0)
				{
					zColor = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
				}
				else
				{
					zColor = m_LineGraphExplanNotes.getColor(z, m_LineGraph.m_GraphFormTable);
				}

				if (i == 0)
				{
					px = cx;
					py = cy;
				}

				m_GraphicsEx.setColor(zColor);
				// In 3D without strips, line position 2 moves points halfway into the depth and
				// position 3 to the back plane; other positions stay on the front plane.
				if (m_Is3DGraph && !m_LineGraph.getGraphStripEnable())
				{
					if (m_LinePosition == 2)
					{
						cx += m_3DHOffset / 2;
						cy -= m_3DVOffset / 2;
					}
					else if (m_LinePosition == 3)
					{
						cy -= m_3DVOffset;
						cx += m_3DHOffset;
					}

				}
				x[i] = cx;
				y[i] = cy;
				
				px = cx;
				py = cy;

			}

			// x array first, then y; the line renderer receives the list as it is.
			vLinePoints.addElement(x);
			vLinePoints.addElement(y);

		}

		m_GraphicsEx.setColor(lineColor);

		return vAllLinePoints;
	}

	
	/**
	 * Draws every bar as a front rectangle with a top face and a side face, in flat colour or
	 * gradient, with optional borders. Static mouse-over texts follow, then the lines on top.
	 */
	public void draw3DGraph()
	{
		// Same pixel scale and zero-line depth as the 2D bars.
		double dHeightScale = m_YGradLength / m_YAbsGradLabel;
		double top = (dHeightScale * m_YMaxLabelValue);
		
		Color barColor;
		Color gradientColor;
		Color defaultColor = m_GraphicsEx.getColor();
		AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
		Color borderColor = null;
		int borderWidth = 0;

		// Border width and colour apply only when the border is visible and set; otherwise the
		// current colour is used.
		if (m_GraphBarDetail.getBarBorderVisible())
		{
			if (barBorder != null)
			{
				borderWidth = barBorder.getBorderWidth();
				borderColor = barBorder.getBorderColor();
			}
		}

		if (borderColor == null)
		{
			borderColor = defaultColor;
		}

		int Z1Labels = m_Z1Labels;

		for (int x = 0; x < m_XLabels; x ++)
		{
			for (int z = 0; z < Z1Labels; z ++)
			{
				Object objBarData = null;
				int dataIdx = z + x * Z1Labels;
				objBarData = m_BarGraph.m_DataMatrix.elementAt(dataIdx);

				double fYVal = (new Double(objBarData.toString())).doubleValue();
				if (fYVal > m_YMaxLabelValue)
					fYVal = m_YMaxLabelValue;
				if (fYVal < m_YMinLabelValue)
					fYVal = m_YMinLabelValue;

				// Left edge of a bar: gradation centre minus half the group, plus its series slot.
				// With HOffset 50, a 60-pixel gradation, 10-pixel bars, three series and axis
				// width 1 the bars start at 66, 76 and 86, around the centre 81.
				int cx = (int)(m_HOffset + m_XGradLength * x + m_XGradLength / 2 + m_BarWidth * (z - Z1Labels / 2.0) + m_GraphYAxisDetail.getAxisLineWidth());
				int cy;

				int barHeight = (int)Math.abs(dHeightScale * fYVal);

				// Positive bars grow up from the zero line; negative bars start at it and grow
				// down.
				if (fYVal >= 0)
				{
					cy = (int)(m_VOffset + top - barHeight);
				}
				else
				{
					cy = (int)(m_VOffset + top);
				}

				// Colour per X label when there are no Z labels, otherwise per series, with a
				// matching gradient colour.
				if (m_BarGraph.m_ZLabelList.size() == 0)
				{
					barColor = m_BarGraphExplanNotes.getColor(x, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(x, m_BarGraph.m_GraphFormTable);
				}
				else
				{
					barColor = m_BarGraphExplanNotes.getColor(z, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(z, m_BarGraph.m_GraphFormTable);
				}

				if (!m_GraphBarDetail.getGradientVisible())
				{
					m_GraphicsEx.setColor(barColor);
					m_GraphicsEx.fillRect(cx, cy, m_BarWidth, barHeight);
					// getPolygon with height 0 gives the top face; with width 0 it gives the right
					// side face. The one-pixel shifts close the seams with the front rectangle.
					m_GraphicsEx.fillPolygon(getPolygon(cx - 1, cy, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset));
					m_GraphicsEx.fillPolygon(getPolygon(cx + m_BarWidth, cy - 1, 0 , barHeight, m_3DHOffset, m_3DVOffset));
				}
				else
				{
					GradientPainter painter = new GradientPainter(gradientColor, barColor);
					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														new Rectangle(cx, cy, m_BarWidth, barHeight),
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());

					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														getPolygon(cx - 1, cy, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset),
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());

					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														getPolygon(cx + m_BarWidth, cy - 1, 0 , barHeight, m_3DHOffset, m_3DVOffset),
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());
				}

				if (m_GraphBarDetail.getBarBorderVisible())
				{
					if (barBorder != null)
					{
						// The front border is painted by AWTBorder; the top and side faces get
						// stepped edge lines from drawPolygon.
						barBorder.paintBorder(null, m_GraphicsEx.getGraphics(), cx, cy, m_BarWidth, barHeight);

						drawPolygon(m_GraphicsEx,
												getPolygon(cx, cy - 1, m_BarWidth 	- 1, 0, m_3DHOffset - 1, m_3DVOffset - 1),
												barBorder.getBorderType(),
												borderWidth,
												barBorder.getBorderColor(), true);

						drawPolygon(m_GraphicsEx,
												getPolygon(cx + m_BarWidth, cy - 1, 0 , barHeight, m_3DHOffset - 1, m_3DVOffset - 1),
												barBorder.getBorderType(),
												borderWidth,
												barBorder.getBorderColor(), false);
					}
				}
			}
		}

		// Static texts go on after all bars so no later bar covers them; the lines are then drawn
		// on top.
		drawStaticMouseOverText(m_GraphicsEx);

		m_GraphicsEx.setColor(defaultColor);

		DrawLineGraph();

	}

	public void draw2DGraph()
	{
		draw2DBarGraph();

		DrawLineGraph();

	}

	
	/**
	 * Draws the lines through the line renderer, then any static mouse-over texts. The line
	 * graph's mouse-over flag is off while m_LineGraphObj draws and is restored afterwards, so
	 * that renderer sees it disabled.
	 */
	public void DrawLineGraph()
	{
		boolean mouseOverTextEnable = m_LineGraph.getMouseOverTextEnable();
		m_LineGraph.setMouseOverTextEnable(false);

		if (m_LineGraphObj != null)
		{
			// Points come from calcLinePoints, so they follow the same axis choice and 3D shifts
			// as the hit tests.
			m_LineGraphObj.drawGraph(calcLinePoints());
		}

		m_LineGraph.setMouseOverTextEnable(mouseOverTextEnable);

		Color defaultColor = m_GraphicsEx.getColor();

		if ((m_LineGraph.getMouseOverTextEnable()) && (m_LineGraph.getMouseOverStaticTextEnable()))
		{
			drawStaticMouseOverText(m_GraphicsEx);
		}

		m_GraphicsEx.setColor(defaultColor);

	}

	
	/**
	 * Same layout as the 3D bars without the depth faces.
	 */
	public void draw2DBarGraph()
	{
		Color defaultColor = m_GraphicsEx.getColor();
		double dHeightScale = m_YGradLength / m_YAbsGradLabel;
		double top = (dHeightScale * m_YMaxLabelValue);
		Color barColor;
		Color gradientColor;
		
		for (int x = 0; x < m_XLabels; x ++)
		{
			for (int z = 0; z < m_Z1Labels; z ++)
			{
				Object objBarData = null;
				int dataIdx = z + x * m_Z1Labels;
				objBarData = m_BarGraph.m_DataMatrix.elementAt(dataIdx);
				
				double fYVal = (new Double(objBarData.toString())).doubleValue();
				if (fYVal > m_YMaxLabelValue)
					fYVal = m_YMaxLabelValue;
				if (fYVal < m_YMinLabelValue)
					fYVal = m_YMinLabelValue;
				
				int cx = (int)(m_HOffset + m_XGradLength * x + m_XGradLength / 2 + m_BarWidth * (z - m_Z1Labels / 2.0) + m_GraphYAxisDetail.getAxisLineWidth());
				int cy;

				int barHeight = (int)Math.abs(dHeightScale * fYVal);

				if (fYVal >= 0)
				{
					cy = (int)(m_VOffset + top - barHeight);
				}
				else
				{
					cy = (int)(m_VOffset + top);
				}

				if (m_BarGraph.m_ZLabelList.size() == 0)
				{
					barColor = m_BarGraphExplanNotes.getColor(x, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(x, m_BarGraph.m_GraphFormTable);
				}
				else
				{
					barColor = m_BarGraphExplanNotes.getColor(z, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(z, m_BarGraph.m_GraphFormTable);
				}

				if (!m_GraphBarDetail.getGradientVisible())
				{
					m_GraphicsEx.setColor(barColor);
					m_GraphicsEx.fillRect(cx, cy, m_BarWidth, barHeight);
				}
				else
				{
					GradientPainter painter = new GradientPainter(gradientColor, barColor);
					// Gradient bars also set the painter's default angle and extent before
					// painting the bar rectangle.
					painter.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
					painter.setDefaultExtent(m_GraphBarDetail.getGradientExtent());

					Rectangle pathRect = new Rectangle(cx, cy, m_BarWidth, barHeight);

					painter.paintPolygon(m_GraphicsEx.getGraphics(),
														pathRect,
														null,
														m_GraphBarDetail.getGradientExtent(),
														m_GraphBarDetail.getGradientAngle(),
														m_GraphBarDetail.getGradientMode());
				}

				AWTBorder barBorder = m_GraphBarDetail.getBarBorder();
				if (m_GraphBarDetail.getBarBorderVisible())
				{
					if (barBorder != null)
					{
						barBorder.getBorderWidth();

						// Only the front rectangle gets a border in 2D.
						barBorder.paintBorder(null, m_GraphicsEx.getGraphics(), cx, cy, m_BarWidth, barHeight);
					}
				}
			}
		}

		drawStaticMouseOverText(m_GraphicsEx);
		m_GraphicsEx.setColor(defaultColor);

	}

	/**
	 * Draws both legends, bar legend first.
	 */
	protected void drawExplanNotes()
	{
		drawExplanNotes1();
		drawExplanNotes2();
	}

	/**
	 * Draws the bar legend and stores its bounds, or stores an empty rectangle when it is hidden
	 * or has no Z labels.
	 */
	protected void drawExplanNotes1()
	{
		if ((m_Graph1_ZAxisDetail.getZAxisVisible()) && (m_BarGraph.m_ZLabelList.size() > 0))
		{
			int x = 0;
			int y = 0;
			int height = m_ExplanArea1_Height;
			int maxHeight = m_Height - m_TitleHeight - 5;

			// Legends at positions other than 1 and 5 sit beside the plot, and their height is
			// recomputed for the available height. Position 7 places the legend at EXPLAN_HOFFSET.
			// Otherwise it goes right of the graph area, and further right past the line legend
			// when that one is also on a side at a different position.
			if ((1 != m_ExplanAreaPosition) && (5 != m_ExplanAreaPosition))
			{
				int noteNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanArea1_Width, maxHeight);
				height = m_BarGraphExplanNotes.getNoteHeight(m_ExplanArea1_Width, maxHeight - noteNameHeight, m_BarGraph.m_ZLabelList) + noteNameHeight;

				int zAxisBorderStyle = m_Graph1_ZAxisDetail.getZAxisBorderStyle();
				int zAxisShadowStyle = m_Graph1_ZAxisDetail.getZAxisShadowStyle();
				int zAxisBorderWidth = 0;
				int zAxisShadowWidth = 0;

				// a style of -1 means no border / no shadow
				if (-1 != zAxisBorderStyle)
				{
					zAxisBorderWidth = m_Graph1_ZAxisDetail.getZAxisBorderWidth();
				}

				if (-1 != zAxisShadowStyle)
				{
					zAxisShadowWidth = m_Graph1_ZAxisDetail.getZAxisShadowWidth();
				}

				if (7 == m_ExplanAreaPosition)
				{
					x = EXPLAN_HOFFSET;
				}
				else
				{
					x = m_GraphAreaWidth + EXPLAN_HOFFSET;
					if ((m_ExplanAreaPosition2 != m_ExplanAreaPosition) && (m_ExplanAreaPosition2 != 5) && (m_ExplanAreaPosition2 != 1))
					{
						x += (m_ExplanArea2_Width + EXPLAN_HOFFSET);
					}
				}

				// Vertical placement of a side legend: alignment 8 puts it at the title height (or
				// 10 when title bit 0x10 is set), and 16 at the bottom less border and shadow. Any
				// other value centres it: height 400, title 40 and legend 100 give 180 - 50 + 40 =
				// 170.
				if (8 == m_ExplanAreaAlign)
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = 10;
					}
					else
					{
						y = m_TitleHeight;
					}
				}
				else if (16 == m_ExplanAreaAlign)
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = m_Height - m_TitleHeight - height;
					}
					else
					{
						y = m_Height - height;
					}

					y -= (zAxisShadowWidth + zAxisBorderWidth);
				}
				else
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = (m_Height - m_TitleHeight) / 2 - height / 2 + 10;
					}
					else
					{
						y = (m_Height - m_TitleHeight) / 2 - height / 2 + m_TitleHeight;
					}
				}
			}
			else
			{
				// Position 1 puts the legend below the title (or at 10 when title bit 0x10 is
				// set). Otherwise it goes under the X axis area, or near the bottom and, when both
				// legends share the position, above the line legend.
				if (1 == m_ExplanAreaPosition)
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = 10;
					}
					else
					{
						y = m_TitleHeight;
					}

				}
				else
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x0010) != 0)
					{
						y = m_VOffset + m_YClipLength + m_XAxisHeight;
					}
					else
					{
						y = m_Height - height - 6;
						if (m_ExplanAreaPosition == m_ExplanAreaPosition2)
						{
							y -= (m_ExplanArea2_Height + 6);
						}
					}
				}

				// Horizontal placement of a top or bottom legend: alignment 2 at EXPLAN_HOFFSET, 4
				// at the right edge less 6, and otherwise centred.
				if (2 == m_ExplanAreaAlign)
				{
					x = EXPLAN_HOFFSET;
				}
				else if (4 == m_ExplanAreaAlign)
				{
					x = m_Width - m_ExplanArea1_Width - 6;
				}
				else
				{
					x = m_Width / 2 - (m_ExplanArea1_Width - EXPLAN_HOFFSET) / 2;
				}
			}

			// The stored bounds add the border and shadow to the height only.
			int width3 = m_ExplanArea1_Width;
			int height3 = height;

			if (-1 != m_Graph1_ZAxisDetail.getZAxisBorderStyle())
			{
				height3 += (m_Graph1_ZAxisDetail.getZAxisBorderWidth() * 2);
			}

			if (-1 != m_Graph1_ZAxisDetail.getZAxisShadowStyle())
			{
				height3 += (m_Graph1_ZAxisDetail.getZAxisShadowWidth() * 2);
			}

			m_Graph1_ZAxisRectangle = new Rectangle(x, y, width3, height3);

			m_BarGraphExplanNotes.draw(m_GraphicsEx,
																x,
																y,
																m_ExplanArea1_Width,
																height,
																m_BarGraph.m_ZLabelList,
																m_BarGraph.m_GraphFormTable);
		}
		else
		{
			m_Graph1_ZAxisRectangle = new Rectangle(0, 0, 0, 0);
		}
	}

    /**
     * Draws the line legend and stores its bounds, or an empty rectangle when it is hidden or has
     * no Z labels.
     */
    protected void drawExplanNotes2()
    {
        int dx          = 0;
        int dy          = 0;

        if (m_Graph2_ZAxisDetail.getZAxisVisible() &&
            m_LineGraph.m_ZLabelList.size() > 0 ) {

            int notesHeight = m_ExplanArea2_Height;

            int H=m_Height-m_TitleHeight -5;

            int graphTitleAlign = m_GraphTitleDetail.getGraphTitleAlign() ;

            // 
            // Z notes(1)
            //

            if (1 == m_ExplanAreaPosition2 ||
                5 == m_ExplanAreaPosition2) {
                // Position 1 puts this legend below the title, and below the bar legend when both
                // share the position. Position 5 puts it near the bottom.
                if (1 == m_ExplanAreaPosition2) {

                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = 6 ; 
                    }
                    else {
                        dy = m_TitleHeight ; 
                    }

                    if (m_ExplanAreaPosition2 == m_ExplanAreaPosition) {
                        dy = dy + m_ExplanArea1_Height + 6 ; 
                    }

                } else {
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = m_Height-m_TitleHeight-notesHeight ;
                    }
                    else {
                        dy = m_Height-6-notesHeight ; 
                    }
                }

                // 2 left align 
                // 3 center align (default);
                // 4 right align
                if (2 == m_ExplanAreaAlign2) {
                    dx=EXPLAN_HOFFSET ; 
                } else if (4 == m_ExplanAreaAlign2) {
                    dx= m_Width - m_ExplanArea2_Width ; 
                } else {
                    dx= m_Width/2 - (m_ExplanArea2_Width-EXPLAN_HOFFSET)/2 ; 
                }
            } else {

                // the notes height is recomputed for the available height
                int noteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width, H);
                // Side legends recompute their height from the height below the title, as for the
                // bar legend.
                notesHeight = m_LineGraphExplanNotes.getNoteHeight(m_ExplanArea2_Width,
                                                                   H - noteNameHeight,
                                                                   m_LineGraph.m_ZLabelList) + noteNameHeight;

                int borderStyle = m_Graph2_ZAxisDetail.getZAxisBorderStyle();
                int shadowStyle = m_Graph2_ZAxisDetail.getZAxisShadowStyle();
                int bWidth = 0;
                int sWidth = 0;
                if (borderStyle != -1) {
                    bWidth = m_Graph2_ZAxisDetail.getZAxisBorderWidth();
                }
                if (shadowStyle != -1) {
                    sWidth = m_Graph2_ZAxisDetail.getZAxisShadowWidth();
                }

                if (7== m_ExplanAreaPosition2) { // Left 
                    dx=EXPLAN_HOFFSET ; 
                } else {
                    dx = m_GraphAreaWidth+EXPLAN_HOFFSET ; 
                }

                // The side legend moves right past the bar legend plus 6 when both share the
                // position or the bar legend is at position 7.
                if (m_ExplanAreaPosition2 == m_ExplanAreaPosition ||
                    m_ExplanAreaPosition == 7) {
                    dx= dx + m_ExplanArea1_Width + 6 ; 
                }

                // Vertical placement follows the same alignment rules as the bar legend: 8 near
                // the top, 16 at the bottom less border and shadow, and centred otherwise.
                if (8 == m_ExplanAreaAlign2) {
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = 10;
                    }
                    else {
                        dy = m_TitleHeight;
                    }
                } else if (16 == m_ExplanAreaAlign2) {
                    if ((graphTitleAlign & 0x10) !=0) {
                        dy = m_Height - m_TitleHeight - notesHeight;
                    }
                    else {
                        dy = m_Height - notesHeight;
                    }
                    dy = dy - (sWidth + bWidth);
                } else if ((graphTitleAlign & 0x10) !=0) {
                    dy = (m_Height - m_TitleHeight)/2 - notesHeight/2 + 10 ;
                }
                else {
                    dy = (m_Height - m_TitleHeight)/2 - notesHeight/2 + m_TitleHeight ;
                }
            }

            int W = m_ExplanArea2_Width; 
            H = notesHeight ;

            if (m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1) {
                H = H + 2*m_Graph2_ZAxisDetail.getZAxisBorderWidth(); 
            }
            if (m_Graph2_ZAxisDetail.getZAxisShadowStyle()!=-1) {
                H = H + 2*m_Graph2_ZAxisDetail.getZAxisShadowWidth(); 
            }

            // Bounds include the border and shadow in the height; the notes area itself gets the
            // plain height.
            m_Graph2_ZAxisRectangle = new Rectangle(dx, dy, W, H) ; 

            // The line renderer is passed so the legend can draw line samples.
            m_LineGraphExplanNotes.draw(m_GraphicsEx, dx, dy, 
                                        m_ExplanArea2_Width,
                                        notesHeight, 
                                        m_LineGraph.m_ZLabelList,
                                        m_LineGraph.m_GraphFormTable,
                                        m_LineGraphObj
                                       ) ; 
        } else {
            m_Graph2_ZAxisRectangle = new Rectangle(0,0,0,0);
        }
    }


    /*****************************************************************
    ********************                             *****************
    **          draw other Graph objects           *******************
    ********************                             *****************
    *****************************************************************/
    protected void drawTitle()
    {
        // Draws the title fitted to the panel width less one font height and records its bounds.
        // Font and colour are restored only when a title was drawn.
        Font originfont     = m_GraphicsEx.getFont();
        Color origincolor   = m_GraphicsEx.getColor();

        // -- Graph Title
        String gTitle  =  m_GraphTitleDetail.getGraphTitle();
        int gTitleAlign =  m_GraphTitleDetail.getGraphTitleAlign();

        int H           = 0;

        int titleY      = 0;
        int titleMaxLine  = m_TitleFontHeight*m_GraphTitleDetail.getGraphTitleMaxLine();

        int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        Color borderColor   = null ;
        Color shadowColor   = null ;
        Color bkgColor      = null ;
        Color fgrColor      = null ;
        fgrColor    = m_GraphTitleDetail.getGraphTitleForeground();
        bkgColor    = m_GraphTitleDetail.getGraphTitleBackground();

        if (fgrColor==null) fgrColor = origincolor;
        if (bkgColor==null) bkgColor = origincolor;

        if (m_GraphTitleDetail.getGraphTitleVisible() &&
            !gTitle.equals("")) {
            if (m_TitleFont != null) {
                m_GraphicsEx.setFont(m_TitleFont);
            }
            m_GraphicsEx.getFontMetrics().stringWidth(gTitle);

            // Title bit 0x10 puts the title under the X axis area, and further down past any
            // visible legend at position 5. Otherwise it sits three quarters of a font height from
            // the top.
            if ((0x10 & gTitleAlign) != 0 ) {
                titleY= m_VOffset+m_YClipLength+m_XAxisHeight + m_TitleFontHeight/6 + 6;

                if ( m_Graph1_ZAxisDetail.getZAxisVisible() &&
                    m_BarGraph.m_ZLabelList.size() > 0 &&
                    5 == m_ExplanAreaPosition ) {
                    titleY+=m_ExplanArea1_Height + m_TitleFontHeight/4;
                }

                if ( m_Graph2_ZAxisDetail.getZAxisVisible() &&
                    m_LineGraph.m_ZLabelList.size() > 0 &&
                    5 == m_ExplanAreaPosition2 ) {
                    titleY+=m_ExplanArea2_Height + m_TitleFontHeight/4;
                }
            } else {
                titleY= m_TitleFontHeight/2+m_TitleFontHeight/4;
            }

            // Box height: the title lines plus one sixth of a line, plus twice the border and
            // shadow widths; DrawString then fits the text into it.
            H =  titleMaxLine + m_TitleFontHeight/6 ; 

            int bWidth =   m_GraphTitleDetail.getGraphTitleBorderWidth();
            int sWidth=   m_GraphTitleDetail.getGraphTitleShadowWidth();
            int alignB = 0;
            boolean bkgDraw =  m_GraphTitleDetail.getGraphTitleBackgroundVisible();

            borderColor   = m_GraphTitleDetail.getGraphTitleBorderColor() ;
            shadowColor   = m_GraphTitleDetail.getGraphTitleShadowColor() ;

            if (borderStyle != -1) {
                H = H + 2*bWidth; 
            }
            if (shadowStyle!=-1) {
                H = H + 2*sWidth; 
            }

            H = DrawString.getStringHeight(  m_GraphicsEx,gTitle,
                                             m_Width - m_TitleFontHeight,
                                             H,
                                             borderStyle, bWidth,
                                             shadowStyle, sWidth,
                                             gTitleAlign, alignB);


            // The clip is reset from its own bounds before drawing.
            Rectangle r = m_GraphicsEx.getClipBounds() ;
            m_GraphicsEx.setClip(r.x, r.y, r.width, r.height) ; 

            m_GraphicsEx.setColor(fgrColor);
            DrawString.drawString(  m_GraphicsEx, gTitle,
                                    m_TitleFontHeight/2 ,
                                    titleY, 
                                    m_Width - m_TitleFontHeight, 
                                    H,
                                    bkgDraw, bkgColor,
                                    borderStyle, bWidth, 
                                    borderColor,
                                    shadowStyle, sWidth,  
                                    shadowColor,
                                    gTitleAlign,
                                    alignB) ; // Drawing Title

            // Bounds used by reDrawing to decide whether the title needs repainting.
            m_TitleRectangle = new Rectangle(m_TitleFontHeight/2 , titleY, 
                                             m_Width - m_TitleFontHeight, 
                                             H); 

            m_GraphicsEx.setFont(originfont);
            m_GraphicsEx.setColor(origincolor);
        }
    } // end of drawTitle


    /** 
    Draw the static graph Mouse over text for BarGraph .
    <hr>
    * @param g  The GraphicsEx for draw to.
    */
    public Rectangle drawStaticMouseOverTextBar(GraphicsEx g) {

        // Draws the mouse-over text of every bar using the same position formulas as the bar
        // drawing, so the static texts sit on their bars. It always returns null.
        if (g== null) return (Rectangle)null; 

        double yGL = (double )m_YGradLength ;

        double yG  ;
        double yUpGrad;

        int i=0; 
        int j=0; 
        int k=0; 
        int Gx =0;

        int xGrad = 0; 
        int yGrad = 0; 
        int barHeight = 0;

        int XLabels = m_XLabels;

        Object doubleObj = null;

        double doubleValue = 0;

        // Same pixel scale and zero-line depth as draw2DBarGraph.
        yG = yGL / m_YAbsGradLabel ; 
        yUpGrad = m_YMaxLabelValue * yG ; 

        Color oldColor = g.getColor() ;
        Font oldFont   = g.getFont() ;

        Color   mouseOverTextBorderColor= null;
        Color   mouseOverTextShadowColor= null;

        Color   mouseOverTextBackground=null;
        Color   mouseOverTextForeground=null;

        Font    mouseOverTextFont       = null;
        int     mouseOverTextAlignment  = 0;

        // -- MouseOverText Relative Info/ Params 

        boolean mouseOverTextBackgroundVisible = m_BarGraph.getMouseOverTextBackgroundVisible();
        mouseOverTextBackground    = m_BarGraph.getMouseOverTextBackground();
        mouseOverTextForeground    = m_BarGraph.getMouseOverTextForeground();
        mouseOverTextFont          = m_BarGraph.getMouseOverTextFont();
        mouseOverTextAlignment     = m_BarGraph.getMouseOverTextAlignment();

        int mouseOverTextHeight    = 0;

        if (mouseOverTextFont != null) {
            g.setFont(mouseOverTextFont);
        }

        mouseOverTextHeight = g.getFontMetrics().getHeight(); 

        int mouseOverTextBorderStyle   = m_BarGraph.getMouseOverTextBorderStyle();
        int mouseOverTextShadowStyle   = m_BarGraph.getMouseOverTextShadowStyle();

        int mouseOverTextBorderWidth  = 0 ; 
        mouseOverTextBorderColor = null ;  

        int mouseOverTextShadowWidth   = 0;
        mouseOverTextShadowColor = null ; 

        if (mouseOverTextBorderStyle != -1) {

            mouseOverTextBorderWidth  = m_BarGraph.getMouseOverTextBorderWidth();
            mouseOverTextBorderColor  = m_BarGraph.getMouseOverTextBorderColor();
        }

        if (mouseOverTextShadowStyle != -1) {

            mouseOverTextShadowWidth = m_BarGraph.getMouseOverTextShadowWidth();
            mouseOverTextShadowColor = m_BarGraph.getMouseOverTextShadowColor();
        }

        if (mouseOverTextBorderColor == null)   {
            mouseOverTextBorderColor       = oldColor;
        }

        if (mouseOverTextShadowColor == null) {

            mouseOverTextShadowColor       = oldColor;
        }

        if (mouseOverTextBackground == null) {
            mouseOverTextBackground        = oldColor;
        }

        if (mouseOverTextForeground == null) {
            mouseOverTextForeground        = oldColor;
        }

        for (i=0;i<XLabels ;i++ ) {
            for (j=0;j<m_Z1Labels ;j++ )  {
                // Index i * m_Z1Labels + j is the same element the bar drawing reads for X label i
                // and series j.
                k=i*m_Z1Labels+j ; 

                doubleObj = m_BarGraph.m_DataMatrix.elementAt(k) ;

                doubleValue = new Double(doubleObj.toString()).doubleValue() ; 

                // Values are clamped to the axis range before computing the bar geometry.
                if (doubleValue > m_YMaxLabelValue) {
                    doubleValue = m_YMaxLabelValue ; 
                }
                if (doubleValue < m_YMinLabelValue) {
                    doubleValue = m_YMinLabelValue ;
                }

                Gx= m_XGradLength; 

                xGrad = (int)(m_HOffset + Gx * i + Gx/2
                              + m_BarWidth*(j-m_Z1Labels/2.0)
                              + m_GraphYAxisDetail.getAxisLineWidth());

                barHeight = (int)Math.abs(yG*doubleValue);

                // positive bars rise from the zero line, negative ones start at it
                if (doubleValue >= 0.0) {
                    yGrad = (int)(m_VOffset + yUpGrad - barHeight);
                } else {
                    yGrad = (int)(m_VOffset + yUpGrad);
                }

                // -- Draw the MouseOverText
                // without Z labels the colour follows the X label
                Color c; 
                if(m_BarGraph.m_ZLabelList.size() == 0)  {
                    c = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable); 
                } else {
                    c = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable); 
                }
                // 
                String CN = null;
                if(m_BarGraph.m_ZLabelList.size() > 0)  {
                    // The series name is cast to String here, so Z labels of other types would
                    // fail.
                    CN = (String )m_BarGraph.m_ZLabelList.elementAt(j);
                } 

                // The detail holds the series index and name, the X index and label, the clamped
                // value and the colour; the mouse-over macro text is built from it.
                DrillDownDetail nd = new DrillDownDetail(j, CN,
                                                         i, 
                                                         m_BarGraph.m_XLabelList.elementAt(i),
                                                         doubleValue,
                                                         c ); 
                // The bar flag makes drawMouseOverText use the bar panel's text settings and bar
                // alignment.
                drawMouseOverText(g,
                                  nd,
                                  xGrad, yGrad, 
                                  m_BarWidth, 
                                  barHeight, true);

            } // for j
        } // for i 

        g.setColor(oldColor);
        g.setFont(oldFont);

        return (Rectangle)null; 
    }

    // --> End of drawStaticMouseOverTextBar();


    /** 
    Draw the static graph Mouse over text for LineGraph .
    <hr>
    * @param g  The GraphicsEx for draw to.
    */
    public Rectangle drawStaticMouseOverTextLine(GraphicsEx g) {

        // Draws the mouse-over text of every line point, with the same point formulas as the line
        // hit test. It always returns null.
        if (g== null) return (Rectangle)null; 

        // The lines use the bar axis scale with a single Y axis, and the second axis otherwise.
        boolean singleYAxis = m_CombinedGraph.isSingleYAxis();
        double yGL = singleYAxis ? m_YGradLength : m_YGradLength2;
        double yMax = singleYAxis ? m_YMaxLabelValue : m_YMaxLabelValue2;
        double yMin = singleYAxis ? m_YMinLabelValue : m_YMinLabelValue2;

        double yG  ;
        double yUpGrad;

        int i=0; 
        int j=0; 
        int k=0; 
        int Gx =0;

        int xGrad = 0; 
        int yGrad = 0; 
        int pointHeight = 0;

        int XLabels = m_XLabels;

        Object doubleObj = null;

        double doubleValue = 0;

        yG = yGL / (singleYAxis ? m_YAbsGradLabel : m_YAbsGradLabel2) ; 
        yUpGrad = yMax * yG ; 

        Color oldColor = g.getColor() ;
        Font oldFont   = g.getFont() ;

        Color   mouseOverTextBorderColor= null;
        Color   mouseOverTextShadowColor= null;

        Color   mouseOverTextBackground=null;
        Color   mouseOverTextForeground=null;

        Font    mouseOverTextFont       = null;
        int     mouseOverTextAlignment  = 0;

        // -- MouseOverText Relative Info/ Params 

        boolean mouseOverTextBackgroundVisible = m_LineGraph.getMouseOverTextBackgroundVisible();
        mouseOverTextBackground    = m_LineGraph.getMouseOverTextBackground();
        mouseOverTextForeground    = m_LineGraph.getMouseOverTextForeground();
        mouseOverTextFont          = m_LineGraph.getMouseOverTextFont();
        mouseOverTextAlignment     = m_LineGraph.getMouseOverTextAlignment();

        int mouseOverTextHeight    = 0;

        if (mouseOverTextFont != null) {
            g.setFont(mouseOverTextFont);
        }

        mouseOverTextHeight = g.getFontMetrics().getHeight(); 

        int mouseOverTextBorderStyle   = m_LineGraph.getMouseOverTextBorderStyle();
        int mouseOverTextShadowStyle   = m_LineGraph.getMouseOverTextShadowStyle();

        int mouseOverTextBorderWidth  = 0 ; 
        mouseOverTextBorderColor = null ;  

        int mouseOverTextShadowWidth   = 0;
        mouseOverTextShadowColor = null ; 

        if (mouseOverTextBorderStyle != -1) {

            mouseOverTextBorderWidth  = m_LineGraph.getMouseOverTextBorderWidth();
            mouseOverTextBorderColor  = m_LineGraph.getMouseOverTextBorderColor();
        }

        if (mouseOverTextShadowStyle != -1) {

            mouseOverTextShadowWidth = m_LineGraph.getMouseOverTextShadowWidth();
            mouseOverTextShadowColor = m_LineGraph.getMouseOverTextShadowColor();
        }

        if (mouseOverTextBorderColor == null)   {
            mouseOverTextBorderColor       = oldColor;
        }

        if (mouseOverTextShadowColor == null) {

            mouseOverTextShadowColor       = oldColor;
        }

        if (mouseOverTextBackground == null) {
            mouseOverTextBackground        = oldColor;
        }

        if (mouseOverTextForeground == null) {
            mouseOverTextForeground        = oldColor;
        }

        for (i=0;i<XLabels ;i++ ) {
            for (j=0;j<m_Z2Labels ;j++ )  {
                k=i*m_Z2Labels+j ; 

                doubleObj = m_LineGraph.m_DataMatrix.elementAt(k) ;

                doubleValue = new Double(doubleObj.toString()).doubleValue() ; 

                if (doubleValue > yMax) {
                    doubleValue = yMax ; 
                }
                if (doubleValue < yMin) {
                    doubleValue = yMin ;
                }

                Gx= m_XGradLength; 

                // Point x uses the line width as the series offset and the line graph's own axis
                // line width in two-axis mode.
                xGrad = (int)(m_HOffset + Gx * i + Gx/2
                              + m_LineWidth*(j-m_Z2Labels/2.0)
                              + (singleYAxis ? m_GraphYAxisDetail : m_Graph2_YAxisDetail).getAxisLineWidth());

                pointHeight = (int)Math.abs(yG*doubleValue);

                if (doubleValue >= 0.0) {
                    yGrad = (int)(m_VOffset + yUpGrad - pointHeight);
                } else {
                    // Negative values are placed below the zero line.
                    yGrad = (int)(m_VOffset + yUpGrad + pointHeight);
                }

                // -- Draw the MouseOverText
                // without Z labels the colour follows the X label
                Color c;
                if(m_LineGraph.m_ZLabelList.size() == 0)  {
                    c = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable); 
                } else {
                    c = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable); 
                }

                // In 3D the text anchor moves by half of each depth offset.
                if (m_Is3DGraph) {
                    xGrad = xGrad + m_3DHOffset/2; 
                    yGrad = yGrad - m_3DVOffset/2; 
                }

                // 
                Object CN = null;

                if(m_LineGraph.m_ZLabelList.size() > 0)  {
                    CN = m_LineGraph.m_ZLabelList.elementAt(j);
                } 

                DrillDownDetail nd = new DrillDownDetail(j, CN,
                                                         i, 
                                                         m_BarGraph.m_XLabelList.elementAt(i),
                                                         doubleValue,
                                                         c); 

                // Line texts are placed relative to the point, not to a bar box.
                drawMouseOverText(g,
                                  nd,
                                  xGrad, yGrad, 
                                  m_LineWidth, 
                                  pointHeight,
                                  false);

            } // for j
        } // for i 

        g.setColor(oldColor);
        g.setFont(oldFont);

        return (Rectangle)null; 
    }

    // --> End of drawStaticMouseOverTextLine();


    /** 
    Draw the static graph Mouse over text for BarGraph and LineGraph .
    <hr>
    * @param g  The GraphicsEx for draw to.
    */
    public Rectangle drawStaticMouseOverText(GraphicsEx g) {
        // Draws the static texts of each graph whose mouse-over text and static text flags are
        // both on. It always returns null.
        if (g== null) return (Rectangle)null; 

        if (m_BarGraph.getMouseOverTextEnable() && 
            m_BarGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverTextBar(g) ;
        }

        if (m_LineGraph.getMouseOverTextEnable() && 
            m_LineGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverTextLine(g) ;
        }

        return (Rectangle)null; 
    }

	/*
		Draws the mouse over text of the bar graph or the line graph
		around the given bounds and returns the rectangle it used.
	*/
	public Rectangle drawMouseOverText(GraphicsEx g, DrillDownDetail ms,
		int bx, int by, int width, int height, boolean isBarGraph) {

		// Draws one mouse-over text box near the given bounds and returns the box. It returns null
		// when the graphics, the detail or the text is missing or empty.
		if (g == null) return null;
		if (ms == null) return null;

		int x = bx;
		int	y = by;
		int	pixWidth = width;
		int	pixHeight = height;

		Color oldColor = g.getColor();
		Font oldFont = g.getFont();

		// The text settings come from the bar panel or the line panel depending on the flag.
		GraphPanel	gtypo;
		if (isBarGraph) {
			gtypo = m_BarGraph;
		} else {
			gtypo = m_LineGraph;
		}

		// Get mouse over text properties
		Font font = gtypo.getMouseOverTextFont();
		Color backgroundColor = gtypo.getMouseOverTextBackground();
		Color foregroundColor = gtypo.getMouseOverTextForeground();
		int align = gtypo.getMouseOverTextAlignment();

		int	borderWidth = 0;
		Color borderColor = null;
		int	dropShadowWidth = 0;
		Color dropShadowColor = null;
		int	borderStyle = gtypo.getMouseOverTextBorderStyle();
		int	shadowStyle = gtypo.getMouseOverTextShadowStyle();

		if (font != null) {
			g.setFont(font);
		}
		FontMetrics fm = g.getFontMetrics();
		int fontHeight = fm.getHeight();

		if (borderStyle != -1) {
			borderWidth = gtypo.getMouseOverTextBorderWidth();
			borderColor = gtypo.getMouseOverTextBorderColor();
		}

		if (shadowStyle != -1) {
			dropShadowWidth = gtypo.getMouseOverTextShadowWidth();
			dropShadowColor = gtypo.getMouseOverTextShadowColor();
		}

		// Missing colours fall back to the current colour.
		if (borderColor == null) borderColor = oldColor;
		if (dropShadowColor == null) dropShadowColor = oldColor;
		if (backgroundColor == null) backgroundColor = oldColor;
		if (foregroundColor == null) foregroundColor = oldColor;

		int x1 = x;
		int y1 = y;
		int width1 = width;
		int	height1 = height;
		int	oldBoundHeight = height;
		int	oldBoundWidth = width;
		// The text comes from the panel's mouse-over macro expanded with the detail.
		String strText = gtypo.getStringFromMacro(gtypo.getMouseOverText(), ms);

		// Initial box: max length times the widest character, plus one line, plus twice the border
		// and shadow. Widest character 8, length 10, font 12, border 1 and shadow 2 give 98 wide
		// and 24 high.
		int	textWidth = DrawString.getCharMaxWidth(fm) * gtypo.getMouseOverTextMaxLen();
		int	textHeight = fontHeight + fontHeight / 2;

		width = textWidth + fontHeight + 2 * borderWidth +
			2 * dropShadowWidth;
		height = textHeight + 2 * borderWidth +
			2 * dropShadowWidth;

		// Empty text leaves nothing drawn; the font is restored and null returned before any
		// colour change.
		if (strText == null || strText.equals("")) {
			g.setFont(oldFont);
			return null;
		}

		// DrawString shrinks or grows the box to the actual text.
		width = DrawString.getStringWidth(g, strText, width, height, borderStyle, borderWidth,
			shadowStyle, dropShadowWidth, 1, 
			0);
		height = DrawString.getStringHeight(g, strText, width, height, borderStyle, borderWidth,
			shadowStyle, dropShadowWidth, 1, 
			0);

		/*
			get the best Position for draw mouse over text
		*/

		// adjust y here based on align property
		if (isBarGraph) {
			// Bar texts are centred on the bar. Alignment 8 places the box at the bar top, 1
			// centres it, 16 puts it at the bottom, and any other value leaves y at the bar top.
			x = x1 + oldBoundWidth / 2 - width / 2;
			if (align == 8)
				y = y1;
			else if (align == 1)
				y = y1 + oldBoundHeight / 2 - height / 2;
			else if (align == 16)
				y = y1 + oldBoundHeight - height;

		} else {
			// Line texts are centred on the point. Alignment 8 puts the box above it, 1 slightly
			// above it, 16 below it, and other values keep y at the point.
			x = x1 + oldBoundWidth / 2 - width / 2;
			if (align == 8)
				y = y1 - fontHeight / 2 - height / 2;
			else if (align == 1)
				y = y1 - fontHeight / 4;
			else if (align == 16)
				y = y1 + fontHeight / 2 + height / 2;
		}

		Rectangle ret = null;

		// get old clip rectangle
		Rectangle oldClip = g.getClipBounds();
		// Drawing is clipped to the box, and the old clip is set back afterwards when one existed.
		g.setClip(x, y, width, height);

		g.setColor(foregroundColor);

		DrawString.drawString(g, strText, x, y, width, height,
			gtypo.getMouseOverTextBackgroundVisible(),
			backgroundColor, borderStyle, borderWidth, borderColor,
			shadowStyle, dropShadowWidth, dropShadowColor,
			1, 0);

		if (oldClip != null)
			g.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);

		g.setColor(oldColor);
		g.setFont(oldFont);

		ret = new Rectangle(x, y, width, height);
		return ret;

	}

	
	/**
	 * Inverse of the bar x formula for the first series: returns the X gradation index. With
	 * HOffset 50, 60-pixel gradations, 10-pixel bars, three series and axis width 1, x = 100 gives
	 * floor(34 / 60) = 0. Positions left of the first bar give negative values.
	 */
	public int getSeriesIndex(int x){
		return (int)Math.floor((x-m_HOffset-
				(m_XGradLength/2)-
				m_BarWidth*((double) 0-(double) m_Z1Labels/(double) 2) -
				m_GraphYAxisDetail.getAxisLineWidth())/(double)m_XGradLength);
	}

	
	/**
	 * Four corners: (x, y), the same point shifted by the 3D offsets, the shifted far corner, and
	 * (x + width, y + height). Height 0 gives a top or floor face; width 0 gives a side face.
	 */
	protected Polygon getPolygon(int x, int y, int width, int height) {

		int	[] xPoints = new int[4];
		int	[] yPoints = new int[4];

		xPoints[0] = x; xPoints[1] = x + m_3DHOffset;
		xPoints[2] = (x + width) + m_3DHOffset; xPoints[3] = x + width;

		yPoints[0] = y; yPoints[1] = y - m_3DVOffset;
		yPoints[2] = (y + height) - m_3DVOffset; yPoints[3] = y + height;

		return new Polygon(xPoints, yPoints, 4);
	}

	
	/**
	 * The same shape with explicit depth offsets, used where a face must be a pixel smaller or
	 * larger.
	 */
	protected Polygon getPolygon(int x, int y, int width, int height,
		int offsetHoz, int offsetVer) {

		int	[] xPoints = new int[4];
		int	[] yPoints = new int[4];

		xPoints[0] = x; xPoints[1] = x + offsetHoz;
		xPoints[2] = (x + width) + offsetHoz; xPoints[3] = x + width;

		yPoints[0] = y; yPoints[1] = y - offsetVer;
		yPoints[2] = (y + height) - offsetVer; yPoints[3] = y + height;

		return new Polygon(xPoints, yPoints, 4);
	}

	/*
		Draws or restores the mouse over effect and text of the bar graph.
	*/
	public DrillDownDetail setMouseOverPoint_BarGraph(GraphicsEx g, int x, int y,
		DrillDownDetail mDetail) {
		// Updates the bar highlight for a new hit: it restores the previous bar, draws the new one
		// and remembers it. It returns the given detail unchanged in every case.
		DrillDownDetail md = mDetail;

		// Nothing is done unless the bar mouse-over text is on, or the mouse-over effect is on
		// together with a visible bar border.
		if ((!m_BarGraph.getMouseOverEffectEnable() || !m_GraphBarDetail.getBarBorderVisible())
			&& !m_BarGraph.getMouseOverTextEnable())
			return md;
		if (g == null)
			return md;

		// The same series and item as the current highlight means nothing needs redrawing.
		if (md != null && m_OldMODetail_Graph1 != null &&
			md.getDrilledSeriesIndex() == m_OldMODetail_Graph1.getDrilledSeriesIndex()
			&& md.getDrilledItemIndex() == m_OldMODetail_Graph1.getDrilledItemIndex())
			return md;

		boolean allowEffect = false;
		boolean allowText = false;

		if (m_BarGraph.getMouseOverEffectEnable() && m_GraphBarDetail.getBarBorderVisible()) {
			allowEffect = true;
		}

		if (m_BarGraph.getMouseOverTextEnable()) {
			allowText = true;
		}

		// The old highlight is restored (last argument true) before the new one is drawn. The new
		// detail is remembered only if drawMouseOverEffect reports that it drew something.
		if (md != null) {
			if (m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null) {
				AWTBorder border = m_GraphBarDetail.getBarBorder();
				this.drawMouseOverEffect(g, m_OldMODetail_Graph1, allowEffect, border, allowText, true);
				m_IsPointSet_Graph1 = false;
				m_OldMODetail_Graph1 = null;
			}

			if (drawMouseOverEffect(g, md, allowEffect, m_GraphBarDetail.getBarBorder(), allowText, false)) {
				m_IsPointSet_Graph1 = true;
				m_OldMODetail_Graph1 = md;
			}

			return md;

		} else if (m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null) {
			AWTBorder border = m_GraphBarDetail.getBarBorder();
			this.drawMouseOverEffect(g, m_OldMODetail_Graph1, allowEffect, border, allowText, true);
			m_IsPointSet_Graph1 = false;
			m_OldMODetail_Graph1 = null;
			m_MouseOverTextRect_Graph1 = null;
			return md;
		}

		return md;
	}

	/*
		Draws or restores the mouse over effect and text of the line graph.
	*/
	public DrillDownDetail setMouseOverPoint_LineGraph(GraphicsEx g, int x, int y,
		DrillDownDetail mDetail) {
		// Line counterpart of setMouseOverPoint_BarGraph. The five-argument drawMouseOverEffect
		// takes its two flags as the zoom effect and text choices.
		DrillDownDetail md=mDetail;

		m_LinePosition = m_GraphLineDetail.getLinePosition();

		if (!m_LineGraph.getMouseOverEffectEnable() &&
			!m_LineGraph.getMouseOverTextEnable())
			return md;
		if (g == null)
			return md;

		if (md != null && m_OldMODetail_Graph2 != null &&
			md.getDrilledSeriesIndex() == m_OldMODetail_Graph2.getDrilledSeriesIndex()
			&& md.getDrilledItemIndex() == m_OldMODetail_Graph2.getDrilledItemIndex())
			return md;

		boolean allowEffect = false;
		boolean allowText = false;
		// Both features, only the effect, or only the text, following the line panel's two flags.
		if (m_LineGraph.getMouseOverEffectEnable() &&
			m_LineGraph.getMouseOverTextEnable()) {
			allowEffect = true;
			allowText = true;

		} else if (m_LineGraph.getMouseOverEffectEnable()) {
			allowEffect = true;
			allowText = false;

		} else if (m_LineGraph.getMouseOverTextEnable()) {
			allowText = true;
			allowEffect = false;
		}

		// The old point is restored before the new one is drawn, and the new one is remembered
		// only if something was drawn.
		if (md != null) {
			if (m_IsPointSet_Graph2 && m_OldMODetail_Graph2 != null) {
				this.drawMouseOverEffect(g, m_OldMODetail_Graph2, allowEffect, allowText, true);
				m_IsPointSet_Graph2 = false;
				m_OldMODetail_Graph2 = null;
			}

			if (drawMouseOverEffect(g, md, allowEffect, allowText, false)) {
				m_IsPointSet_Graph2 = true;
				m_OldMODetail_Graph2 = md;
			}

			return md;

		} else if (m_IsPointSet_Graph2 && m_OldMODetail_Graph2 != null) {
			this.drawMouseOverEffect(g, m_OldMODetail_Graph2, allowEffect, allowText, true);
			m_IsPointSet_Graph2 = false;
			m_OldMODetail_Graph2 = null;
			m_MouseOverTextRect_Graph2 = null;
			return md;
		}

		return md;
	}

	/*
		m_XLabels, m_Z1Labels for Bar.
		m_XLabels, m_Z2Labels for Line.
	*/
	public DrillDownDetail setMouseOverPoint( GraphicsEx g, int x, int y) {
		// Hit-tests the position and, with graphics, updates the highlight of the graph that was
		// hit. Without graphics it only reports the cursor state: 0 for a bar, 1 for a line, -1
		// for neither.
		DrillDownDetail mDetail = this.getDrillDetail(x, y);

		if (g == null) { // handling cursor type
			if (m_IsPointOnBarGraph && !m_IsPointOnLineGraph) {
				m_CombinedGraph.setPointOnGraph(0);
			}
			else if (m_IsPointOnLineGraph && !m_IsPointOnBarGraph) {
				m_CombinedGraph.setPointOnGraph(1);
			}
			else {		
				m_CombinedGraph.setPointOnGraph(-1);
			}
			
			return mDetail;
		}

		// The bar path runs when only a bar was hit, or when bar text is on and an old bar text
		// box still needs clearing. Otherwise the line path runs, which also restores a line
		// highlight when nothing was hit.
		if (m_IsPointOnBarGraph && !m_IsPointOnLineGraph ||
				m_BarGraph.getMouseOverTextEnable() && 
				m_MouseOverTextRect_Graph1 != null
				) {
			// Point is set on Bar graph
			m_CombinedGraph.setPointOnGraph(0);
			mDetail = setMouseOverPoint_BarGraph(g, x, y, mDetail);
		}
		else {
			m_CombinedGraph.setPointOnGraph(1);
			mDetail = setMouseOverPoint_LineGraph(g, x, y, mDetail);
		}

		return mDetail;
	}

	
	/**
	 * Returns the first line point whose 6 x 6 box contains the position, searching series by
	 * series, or null.
	 */
	public DrillDownDetail getLineGraphDrillDetail( int X, int Y ) {
		DrillDownDetail md = null;
		int m_GraphsYAxis_LineWidth;
		int	m_YGradLength_Graph2;
		double m_YAbsGradLabel_Graph2;
		double m_YMaxLabelValue_Graph2;
		double m_YMinLabelValue_Graph2;

		// The line scale follows the axis the lines are drawn against: the left axis in
		// single-axis mode, the right axis otherwise.
		if ( m_CombinedGraph.isSingleYAxis() ) {
			m_YGradLength_Graph2 = m_YGradLength;
			m_YAbsGradLabel_Graph2 = m_YAbsGradLabel;
			m_YMaxLabelValue_Graph2 = m_YMaxLabelValue;
			m_YMinLabelValue_Graph2 = m_YMinLabelValue;
			m_GraphsYAxis_LineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		} else {
			m_YGradLength_Graph2 = m_YGradLength2;
			m_YAbsGradLabel_Graph2 = m_YAbsGradLabel2;
			m_YMaxLabelValue_Graph2 = m_YMaxLabelValue2;
			m_YMinLabelValue_Graph2 = m_YMinLabelValue2;
			m_GraphsYAxis_LineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
		}
		
		double	dh_yes = (double) m_YGradLength_Graph2 / m_YAbsGradLabel_Graph2;
		double dh = dh_yes * m_YMaxLabelValue_Graph2;
		int x;
		int y;

		for (int z_index=0; z_index < m_Z2Labels; z_index++) {
			for (int x_index=0; x_index < m_XLabels; x_index++) {
				int valueIndex = x_index * m_Z2Labels + z_index;
				Object oValue = m_LineGraph.m_DataMatrix.elementAt(valueIndex);
				double value = (new Double(oValue.toString())).doubleValue();
				if (value > m_YMaxLabelValue_Graph2) value = m_YMaxLabelValue_Graph2;
				if (value < m_YMinLabelValue_Graph2) value = m_YMinLabelValue_Graph2;

				// Same point formula as calcLinePoints, so hits match the drawn points.
				x=(int)(m_HOffset + m_XGradLength * x_index + m_XGradLength/2 +
						m_LineWidth * ((double) z_index - (double)m_Z2Labels/(double)2) +
						m_GraphsYAxis_LineWidth);
				int h = (int)Math.abs(dh_yes * value);

				y=0;
				if (value>=0) {
					y=(int)(m_VOffset+dh-h);
				} else {
					y=(int)(m_VOffset+dh+h);
				}
				Object oSerie = null;

				Color serieColor;
				if (m_LineGraph.m_ZLabelList.size() == 0) {
					serieColor = m_LineGraphExplanNotes.getColor(x_index, m_LineGraph.m_GraphFormTable);
				} else {
					serieColor = m_LineGraphExplanNotes.getColor(z_index, m_LineGraph.m_GraphFormTable);
				}

				// In 3D, strips or line position 2 move the point halfway into the depth and
				// position 3 to the back plane.
				if (m_Is3DGraph) {
					if (m_LineGraph.getGraphStripEnable()) {
						x = x + m_3DHOffset/2;
						y = y - m_3DVOffset/2;
					} else if (m_LinePosition == 2) {
						x = x + m_3DHOffset/2;
						y = y - m_3DVOffset/2;
					} else if (m_LinePosition == 3) {
						x = x + m_3DHOffset;
						y = y - m_3DVOffset;
					}
				}

				// hit area of 6 x 6 pixels around the line point
				Rectangle rect = new Rectangle( x - 3, y - 3, 6, 6 );

				if ( rect.contains( X, Y ) ) {
					oSerie=null;
					if (m_LineGraph.m_ZLabelList.size() > 0) {
						oSerie = m_LineGraph.m_ZLabelList.elementAt(z_index);
					}

					// The detail carries the series index and name, the X index and label, the
					// clamped value and the series colour.
					md = new DrillDownDetail(z_index,
						oSerie, x_index, m_BarGraph.m_XLabelList.elementAt(x_index),
						value,
						serieColor);
					return md;
				}
			}
		}

		return md;
	}

	/**
	 * Returns the bar under the position, or null. The scan starts at the X gradation from
	 * getSeriesIndex and goes right through the remaining gradations.
	 */
	public DrillDownDetail getBarGraphDrillDetail( int X, int Y ) {
		DrillDownDetail md = null;
		double dh_yes = (double)m_YGradLength/m_YAbsGradLabel;
		double dh = dh_yes * m_YMaxLabelValue;
		int x;
		int	y;

		int x_index = getSeriesIndex( X );

		// Positions left of the first group or right of the last one give no hit.
		if ( x_index < 0 || x_index >= m_XLabels ) return md;
			for (; x_index < m_XLabels; x_index++) {
				for (int z_index=0; z_index < m_Z1Labels; z_index++) {
					int valueIndex = x_index * m_Z1Labels + z_index;

					Object oValue = m_BarGraph.m_DataMatrix.elementAt(valueIndex);
					double value = (new Double(oValue.toString())).doubleValue();
					if (value > m_YMaxLabelValue) value = m_YMaxLabelValue;
					if (value < m_YMinLabelValue) value = m_YMinLabelValue;

					x=(int)(m_HOffset + m_XGradLength * x_index + m_XGradLength/2 +
								m_BarWidth * ((double) z_index - (double)m_Z1Labels/(double)2) +
								m_GraphYAxisDetail.getAxisLineWidth());
					int h = (int)Math.abs(dh_yes * value);

					y=0;
					// Bar rectangles match the drawing: positive bars above the zero line,
					// negative ones below it.
					if (value>=0) {
						y=(int)(m_VOffset+dh-h);
					} else {
						y=(int)(m_VOffset+dh);
					}
					Object oSerie = null;

					Color serieColor;

					if (m_BarGraph.m_ZLabelList.size() == 0) {
						serieColor = m_BarGraphExplanNotes.getColor(x_index, m_BarGraph.m_GraphFormTable);
					} else {
						serieColor = m_BarGraphExplanNotes.getColor(z_index, m_BarGraph.m_GraphFormTable);
					}

					// Rectangle.contains excludes the right and bottom edges, and a bar of height
					// 0 is never hit.
					Rectangle rect = new Rectangle( x, y, m_BarWidth, h );

					if ( rect.contains( X, Y ) ) {
						oSerie=null;
						if (m_BarGraph.m_ZLabelList.size() > 0) {
							oSerie = m_BarGraph.m_ZLabelList.elementAt(z_index);
						}
						md = new DrillDownDetail(z_index,
								oSerie, x_index, m_BarGraph.m_XLabelList.elementAt(x_index),
								value,
								serieColor);
						return md;
					}
				}
			}

		return md;
	}

	/**
	 * Line points are tested before bars, so where a point lies over a bar the line wins. The two
	 * flags are updated for setMouseOverPoint.
	 */
	public DrillDownDetail getDrillDetail(int x, int y) {
		DrillDownDetail md = null;

		md = getLineGraphDrillDetail(x, y);
		if (md != null) {
			m_IsPointOnLineGraph = true;
			m_IsPointOnBarGraph = false;
		}
		else {
			m_IsPointOnLineGraph = false;
			md = getBarGraphDrillDetail(x, y);
			if (md == null)
				m_IsPointOnBarGraph = false;
			else
				m_IsPointOnBarGraph = true;
		}
		return md;
	}

	
	/**
	 * Draws or restores the mouse-over effect of a line point: with the first flag a zoomed data
	 * point, with the second a text box, and with both flags both. The last argument selects
	 * restoring. It returns true when at least one flag was set.
	 */
	public boolean drawMouseOverEffect(GraphicsEx graphicsEx, DrillDownDetail mouseOverDetail
			, boolean bOnBarGraph, boolean bOnLineGraph, boolean bZoomingMode) {
		
		boolean distinctPtFound = false;
	
		int barGradLength;
		double YAbsGradLabel;
		double YMaxLabelValue;
		double YMinLabelValue;
		int yAxisLineWidth;
		
		int x=0;
		int y=0;
		int i = 0;
		
		m_LinePosition = m_GraphLineDetail.getLinePosition();
		
		if (m_CombinedGraph.isSingleYAxis())
		{
			barGradLength = m_YGradLength;
			YAbsGradLabel = m_YAbsGradLabel;
			YMaxLabelValue = m_YMaxLabelValue;
			YMinLabelValue = m_YMinLabelValue;
			yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		}else
		{
			barGradLength = m_YGradLength2;
			YAbsGradLabel = m_YAbsGradLabel2;
			YMaxLabelValue = m_YMaxLabelValue2;
			YMinLabelValue = m_YMinLabelValue2;
			yAxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
		}

		// The same scale and zero-line depth as getLineGraphDrillDetail, chosen by the single-axis
		// setting.
		double yScaleValue = barGradLength/YAbsGradLabel;
		double barOffset = yScaleValue * YMaxLabelValue;

		int selectedLabelIndex = mouseOverDetail.getDrilledItemIndex();
		int selectedSeriesIndex = mouseOverDetail.getDrilledSeriesIndex();
		double drillDataValue = mouseOverDetail.getDataValue();

		if (drillDataValue > YMaxLabelValue) {
			drillDataValue = YMaxLabelValue;
		}
		if (drillDataValue < YMinLabelValue){
			drillDataValue = YMinLabelValue;
		}

		// Mirrors the point formula of the line hit test, with the detail's series index
		// multiplying m_XGradLength and its item index giving the offset within the gradation.
		x = (int) (m_HOffset + m_XGradLength * selectedSeriesIndex + m_XGradLength/2
				+ m_LineWidth * (selectedLabelIndex - m_Z2Labels /2.0)
				+ yAxisLineWidth);
		
		int barHeight = (int) Math.abs(yScaleValue * drillDataValue);
		
		if (drillDataValue >= 0) {
			y = (int) (m_VOffset + barOffset - barHeight);
		} else {
			y = (int) (m_VOffset + barOffset + barHeight);
		}
		// The same 3D shifts as the line hit test, so the effect lands on the drawn point.
		if (m_Is3DGraph)
		{
			if (m_LineGraph.getGraphStripEnable())
			{
				x = x + m_3DHOffset/2;
				y = y - m_3DVOffset/2;
			}else
			{
				if (m_LinePosition == 2)
				{
					x = x + m_3DHOffset/2;
					y = y - m_3DVOffset/2;
				} else 
				{
					if (m_LinePosition == 3)
					{
						y = y - m_3DVOffset;
						x = x+ m_3DHOffset;
					}
				}
			}
		} //only for 3d


		if (!bOnBarGraph && !bOnLineGraph)
		{
			// Do nothing
		}
		else if (bOnBarGraph && bOnLineGraph)
		{
			distinctPtFound = true;
			if (bZoomingMode)
			{
				
				// Restoring repaints the panel inside the zoomed area and then the old text box,
				// with the clip reset to the whole panel afterwards, and records an empty text
				// box.
				if (zoomedRect != null)
				{
					Graphics gra = graphicsEx.getGraphics();
					Rectangle rect = zoomedRect;

					gra.setClip(rect.x, rect.y, rect.width, rect.height);
					m_CombinedGraph.paint(gra);
					if (rect != null) {
						gra.setClip(0, 0, m_Width, m_Height);
					}
					zoomedRect = null;
				}

				if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics gra = graphicsEx.getGraphics();

					gra.setClip(m_MouseOverTextRect_Graph2.x, m_MouseOverTextRect_Graph2.y, m_MouseOverTextRect_Graph2.width, m_MouseOverTextRect_Graph2.height);
					m_CombinedGraph.paint(gra);
					graphicsEx.setClip(0,0,m_Width, m_Height);
				}
				m_MouseOverTextRect_Graph2 = new Rectangle(0,0,0,0);

			}else
			{
				// A zoom is made only when none is active, so repeated calls do not stack zoomed
				// shapes.
				if (zoomedRect == null) {
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(graphicsEx, x, y, selectedLabelIndex);
				}
				if (m_LineGraph.getMouseOverStaticTextEnable())
				{
					m_MouseOverTextRect_Graph2 = drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
				}else
				{
					m_MouseOverTextRect_Graph2 = drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
				}
			}
		} else if (bOnBarGraph && !bOnLineGraph)
		{
			distinctPtFound = true;
			if (bZoomingMode)
			{
				// Effect only: restoring repaints the zoomed area; otherwise the point is zoomed
				// once.
				if (zoomedRect != null)
				{
					Graphics gra = graphicsEx.getGraphics();
					Rectangle rect = zoomedRect;

					gra.setClip(rect.x, rect.y, rect.width, rect.height);
					m_CombinedGraph.paint(gra);
					if (rect != null) {
						gra.setClip(0, 0, m_Width, m_Height);
					}
					zoomedRect = null;
				}
				
			}else
			{
				if (zoomedRect == null) {
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(graphicsEx, x, y, selectedLabelIndex);
				}
			}
		} else if (!bOnBarGraph && bOnLineGraph)
		{
			distinctPtFound = true;
			// Text only: restoring redraws the text when the bar graph's static text flag is on,
			// otherwise it repaints the panel inside the old text box.
			if (bZoomingMode)
			{
				if (m_BarGraph.getMouseOverStaticTextEnable())
				{
					drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
				}else if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics gra = graphicsEx.getGraphics();
					gra.setClip(m_MouseOverTextRect_Graph2.x, m_MouseOverTextRect_Graph2.y, m_MouseOverTextRect_Graph2.width, m_MouseOverTextRect_Graph2.height);
					m_CombinedGraph.paint(gra);
					graphicsEx.setClip(0,0,m_Width, m_Height);
				}
				m_MouseOverTextRect_Graph2 = null;
			}else
			{
				m_MouseOverTextRect_Graph2 = drawMouseOverText(graphicsEx,  mouseOverDetail, x, y, m_LineWidth, barHeight, false);
			}
		}else 
		{
			m_MouseOverTextRect_Graph2 = null;
		}
	
		return distinctPtFound;

	}


	protected DrillDownDetail getDrillDownDetail(int xClickPos, int yClickPos)
	{
		// Without graphics, setMouseOverPoint only updates the cursor state.
		return getDrillDownDetail(null, xClickPos, yClickPos);
	}

	// Check if a graph item has been selected. If so return the details
	// of this item to be used by the implementing program.
	protected DrillDownDetail getDrillDownDetail(GraphicsEx pGraphicsEx, int xClickPos, int yClickPos)
	{
		// Returns the drill-down detail of whatever the click hits. Areas are tried in order: the
		// plot, the X labels, the left Y labels, the right Y labels, the bar legend and the line
		// legend; the first match wins.
		DrillDownDetail drillDownDetail = null;

		try
		{

			// Plot clicks go through the mouse-over logic, which also returns the hit item.
			if (m_CombinedGraph.getGraphAreaDrillDownEnable() == true && m_GraphRectangle.contains(xClickPos, yClickPos))
			{
				drillDownDetail = setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
			}else if (m_GraphXAxisDetail.getAxisLabelDrillDownEnable() == true && m_GraphXAxisRectangle.contains(xClickPos, yClickPos))
			{
				// With graphics and a remaining bar highlight, setMouseOverPoint is called first
				// so the highlight is cleared before the label is handled.
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = getClickedXAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
				// Clicks on labels report that no graph is under the pointer.
				m_CombinedGraph.setPointOnGraph(-1);
			}else if (m_GraphYAxisDetail.getAxisLabelDrillDownEnable() == true && m_GraphYAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = getClickedYAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}else if (m_Graph2_YAxisDetail.getAxisLabelDrillDownEnable() == true && !m_CombinedGraph.isSingleYAxis() && m_GraphYAxis2Rectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = getClickedYAxis2Label(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}else if (m_Graph1_ZAxisDetail.getAxisLabelDrillDownEnable() == true && m_Graph1_ZAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph1 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				// Legend clicks are resolved by the notes object, and the cursor state names the
				// graph that owns the legend.
				drillDownDetail = m_BarGraphExplanNotes.getClickedZAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph1 = null;
				}
				m_CombinedGraph.setPointOnGraph(0);
			}else if (m_Graph2_ZAxisDetail.getAxisLabelDrillDownEnable() == true && m_Graph2_ZAxisRectangle.contains(xClickPos, yClickPos))
			{
				if (pGraphicsEx != null && m_OldMODetail_Graph2 != null) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
				drillDownDetail = m_LineGraphExplanNotes.getClickedZAxisLabel(xClickPos, yClickPos);
				if (drillDownDetail != null) {
					m_MouseOverTextRect_Graph2 = null;
				}
				m_CombinedGraph.setPointOnGraph(1);
			} else
			{
				// Clicks outside every area still clear any remaining highlight.
				if (pGraphicsEx != null && (m_OldMODetail_Graph2 != null || m_OldMODetail_Graph1 != null)) {
					setMouseOverPoint(pGraphicsEx, xClickPos, yClickPos);
				}
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

		return drillDownDetail;
	}

	// Check if X-axis label is selected.
	public DrillDownDetail getClickedXAxisLabel(int xClickPos, int yClickPos)
	{
		// Returns a detail for the X label whose drawn outline contains the click, or null. It
		// relies on the polygons stored by drawXAxisLabels.
		if (m_GraphXAxisDetail.getAxisLabelVisible() == false)
			return null;

		if (m_PolXLabelList == null)
			return null;

		String strLabel = "";
		String strEcArLabel;

		Font savedFont = m_GraphicsEx.getFont();
		FontMetrics fontMetrics;

		int yPos;
		int xAxisLineWidth = 0;


		xAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
		yPos = m_VOffset;
		yPos += xAxisLineWidth;

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);

		fontMetrics = m_GraphicsEx.getFontMetrics(  );
		int xLabelHeight = fontMetrics.getHeight();

		ValueFormat valueFormat = null;
		// The formatter is built as in drawXAxisLabels; only the polygons decide the hit.
		valueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());

		if (m_GraphXAxisDetail.getAxisLabelFormat() == null ||
				m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
		{
			valueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
			valueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
			valueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
			valueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
			valueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
		}

		for (int i = 0; i < m_XLabels; i++)
		{

			strLabel = "";
			Object objXLabel = m_BarGraph.m_XLabelList.elementAt(i);
			if (objXLabel != null)
			{
				if (valueFormat != null) {
					strEcArLabel = valueFormat.getString(objXLabel);
				} else {
					strEcArLabel=objXLabel.toString();
				}                    
			}

			if (m_PolXLabelList[i] != null)
			{

				if (m_PolXLabelList[i].contains(xClickPos, yClickPos) == true)
				{
					//drill down on xaxis label
					m_GraphicsEx.setFont(savedFont);
					// Series index and value are -1 and only the X index and label are filled in.
					return new DrillDownDetail(-1, null, i, m_BarGraph.m_XLabelList.elementAt(i), -1, null);
				}

			}

		}

		m_GraphicsEx.setFont(savedFont);

		return null;
	}

	/**
	 * Returns a detail for the left Y label whose outline contains the click, or null. The value
	 * is rebuilt from the minimum by adding one gradation per index: with minimum 0 and 10 per
	 * gradation, index 3 gives 30.
	 */
	public DrillDownDetail getClickedYAxisLabel(int xClickPos, int yClickPos)
	{
		Font savedFont = m_GraphicsEx.getFont();
		if (m_PolYLabelList == null)
			return null;

		if (m_YAxisLabelFont != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics(  );

		NumberFormat nfGraph = NumberFormat.getInstance();

		double labelValue = m_YMinLabelValue; // Minimum is at the bottom.
		int maxYGradNumber = m_PlusYClipLabels + m_MinusYClipLabels;
		int labelHeight = fontMetrics.getHeight();
		
		int labelXPos = m_HOffset;
		
		ValueFormat valueFormat = null;
		valueFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
		if (m_GraphYAxisDetail.getAxisLabelFormat() == null ||
				m_GraphYAxisDetail.getAxisLabelFormat().equals(""))
		{
			valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
			valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
			valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
			valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
			valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
		}
		// Define tick line between y-axis and labels
		int tickLineHeight = 0;
		if (m_GraphYAxisDetail.getAxisTickLineVisible() == true)
		{
			tickLineHeight = getTickHeight(m_GraphYAxisDetail);
			labelXPos -= tickLineHeight;
		}
		int yPos = m_VOffset;

		for (int i = 0; i <= maxYGradNumber; i++)
		{
			if (m_PolYLabelList[i] != null && m_PolYLabelList[i].contains(xClickPos, yClickPos))
			{
				m_GraphicsEx.setFont(savedFont);

				// Only the value is filled in; both indices are -1.
				return new DrillDownDetail(-1, null, -1, null, labelValue, null);
			}

			labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel);

		}
		m_GraphicsEx.setFont(savedFont);
		return null;
	}

	/**
	 * Right-axis counterpart of getClickedYAxisLabel, using the second axis minimum and gradation
	 * size.
	 */
	public DrillDownDetail getClickedYAxis2Label(int xClickPos, int yClickPos)
	{
		Font savedFont = m_GraphicsEx.getFont();

		if (m_PolY2LabelList == null)
			return null;
			
		if (m_YAxisLabelFont2 != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont2);

		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics(  );

		NumberFormat nfGraph = NumberFormat.getInstance();

		double labelValue = m_YMinLabelValue2; // Minimum is at the bottom.
		int maxYGradNumber = m_PlusYClipLabels2 + m_MinusYClipLabels2;
		int labelHeight = fontMetrics.getHeight();
		int labelXPos = m_HOffset;

		ValueFormat valueFormat = null;
		valueFormat = new ValueFormat(m_Graph2_YAxisDetail.getAxisLabelFormat());

		if (m_Graph2_YAxisDetail.getAxisLabelFormat() == null ||
				m_Graph2_YAxisDetail.getAxisLabelFormat().equals(""))
		{
			valueFormat.setMaximumFractionDigit(m_Graph2_YAxisDetail.getMaximumFractionDigit());
			valueFormat.setCommaFormat(m_Graph2_YAxisDetail.isCommaFormatted());
			valueFormat.setSuffixUnit(m_Graph2_YAxisDetail.getUnitPosition());
			valueFormat.setUnitText(m_Graph2_YAxisDetail.getUnitText());
			valueFormat.setNegativeValRep(m_Graph2_YAxisDetail.getNegativeValueRep());
		}


		// Define tick line between y-axis and labels
		int tickLineHeight = 0;
		if (m_Graph2_YAxisDetail.getAxisTickLineVisible() == true)
		{
			tickLineHeight = getTickHeight(m_GraphYAxisDetail);
			labelXPos -= tickLineHeight;
		}
		int yPos = m_VOffset;
		labelXPos += m_XLength;
		labelXPos += m_Graph2_YAxisDetail.getAxisLineWidth();
		
		// For 3D effect
		if (m_Is3DGraph)
		{
			labelXPos += m_3DHOffset;
			yPos -= m_3DVOffset;
		}

		for (int i = 0; i <= maxYGradNumber; i++)
		{
			if (m_PolY2LabelList[i] != null && m_PolY2LabelList[i].contains(xClickPos, yClickPos))
			{
				m_GraphicsEx.setFont(savedFont);

				return new DrillDownDetail(-1, null, -1, null, labelValue, null);

			}

			// Values advance one gradation per index to match the indices stored by
			// drawYAxisLabels2.
			labelValue = FixedDecimal.add(labelValue, m_YAbsGradLabel2);
		}

		m_GraphicsEx.setFont(savedFont);

		return null;
	}

	/**
	 * Part of a tick that lies outside the axis: half the tick height for position 3, none for 2,
	 * and the full height otherwise.
	 */
	public static int getTickHeight(AxisDetail axisDetail)
	{
		int tickHeight =0;

		switch (axisDetail.getAxisTickLinePosition())
		{
			case 3:
				tickHeight = axisDetail.getAxisTickLineHeight()/2;
				break;
			case 2:
				tickHeight = 0;
				break;
			default:
				tickHeight = axisDetail.getAxisTickLineHeight();
				break;
		}

		return tickHeight;

	}

	/**
	 * Complement of getTickHeight: full height for position 2, half for 3, none otherwise. The two
	 * always add up to the tick height; with height 8 they give 4 + 4, 0 + 8 or 8 + 0.
	 */
	public static int getTickAt(AxisDetail axisDetail)
	{
		int tickHeight =0;

		switch (axisDetail.getAxisTickLinePosition())
		{
			case 2:
				tickHeight = axisDetail.getAxisTickLineHeight();
				break;
			case 3:
				tickHeight = axisDetail.getAxisTickLineHeight()/2;
				break;
			default:
				tickHeight = 0;
				break;
				
		}

		return tickHeight;

	}


	/**
	 * Draws the sides of a four-point polygon using DepthSize steps. Points 0-1 and 2-3 are
	 * opposite edges. Border type SIMPLE uses one colour, RAISED a brighter first edge and darker
	 * second, LOWERED the reverse. The previous colour is restored at the end.
	 */
	protected void drawPolygon(GraphicsEx graphicsEx, Polygon polygon, int effect, int DepthSize
			, Color color , boolean xdir) {
		// Slope of the 3D depth, used to offset the extra diagonal lines.
		float topangle = ((float)m_3DVOffset)/((float)m_3DHOffset);
		int maxloop = 0;
		Color old_color = graphicsEx.getColor();

		Color colorin = null;
		Color colorin2 = null;

		// SIMPLE uses one colour for both edges; RAISED brightens the first and darkens the
		// second, and LOWERED does the reverse.
		switch (effect) {
			case AWTBorder.SIMPLE:
				colorin =color;
				colorin2 =color;
				break;
			case AWTBorder.RAISED:
				colorin =color.brighter();
				colorin2 =color.darker();
				break;
			case AWTBorder.LOWERED:
				colorin =color.darker();
				colorin2 =color.brighter();
				break;
			default:

				break;           
		}


		// With xdir, edges 0-1 and 2-3 are repeated DepthSize + 1 times, shifted sideways one
		// pixel per step and limited by the slope; without it they are shifted vertically.
		if (xdir)
		{
			for (int i=0;((int)(i*topangle)<=DepthSize || xdir == false)&& i<=DepthSize ;i++)
			{
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin);   
				graphicsEx.drawLine(polygon.xpoints[0] + i,polygon.ypoints[0],polygon.xpoints[1] + i,polygon.ypoints[1]);
				graphicsEx.setColor(colorin2);  
				graphicsEx.drawLine(polygon.xpoints[2] - i,polygon.ypoints[2],polygon.xpoints[3] - i,polygon.ypoints[3]);
			}
		}else 
		{
			for (int i=0;i<=DepthSize;i++)
			{
				graphicsEx.setColor(colorin); 
				//draws top polygon
				graphicsEx.drawLine(polygon.xpoints[0],polygon.ypoints[0] + i,polygon.xpoints[1],polygon.ypoints[1] + i);
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin2);  
				graphicsEx.drawLine(polygon.xpoints[2],polygon.ypoints[2] - i,polygon.xpoints[3],polygon.ypoints[3] - i);
				
			}

		}


		// Further lines are drawn inward from the other two edges, one per depth step, with an
		// offset that grows with the slope.
		for (int i=0;i<DepthSize;i++)
		{
			int n = (int)( i * topangle);

			if (xdir)
			{
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin);   
				graphicsEx.drawLine(polygon.xpoints[1] - i,polygon.ypoints[1] + i,polygon.xpoints[2] - i * 2 - n * 2 ,polygon.ypoints[2] + i);

				graphicsEx.setColor(colorin2);  
				graphicsEx.drawLine(polygon.xpoints[3] + i,polygon.ypoints[3] - i,polygon.xpoints[0] + i * 2 + n * 2 ,polygon.ypoints[0] - i);
			}else
			{
				// Draw line for shadow effect   
				graphicsEx.setColor(colorin2);
				graphicsEx.drawLine(polygon.xpoints[1] - i,polygon.ypoints[1] + i * 2 + n * 2,polygon.xpoints[2] - i ,polygon.ypoints[2] + i);

				graphicsEx.setColor(colorin);
				graphicsEx.drawLine(polygon.xpoints[3] + i,polygon.ypoints[3] - i * 2 - n * 2,polygon.xpoints[0] + i ,polygon.ypoints[0] - i);

			}
		}

		// The caller's colour is restored.
		graphicsEx.setColor(old_color);

	}

	
	/**
	 * Method to calculate the size needed for explanatory notes area
	 *
	 */
	public void calculateExpNotesArea()
	{	
		
		// Creates both notes objects and measures both legend areas, then sets m_GraphAreaWidth to
		// what remains after the side legends. Font and colour are restored after each legend.
		Font  g_backup_font  = m_GraphicsEx.getFont();
		Color g_backup_color = m_GraphicsEx.getColor();
		
		int explanAreaWidth;
		
        /*-----------------------------------------
		 * Initialise explanatory note (area1) object for Bar Graph we can use it to get actual expl ared settings
         *-----------------------------------------
         */
		explanAreaWidth = 0;
		m_ExplanAreaPosition = m_Graph1_ZAxisDetail.getZAxisPosition();
		m_ExplanAreaPosition2 = m_Graph2_ZAxisDetail.getZAxisPosition();
		// The notes objects are rebuilt on every call with the current positions and label length
		// limits.
		m_BarGraphExplanNotes = new BarGraphExplanNotes(m_GraphicsEx,m_CombinedGraph.m_OriginalClipRect,m_Graph1_ZAxisDetail,m_BarGraph.m_GraphBarDetail,m_ExplanAreaPosition,m_BarGraph.m_ExplainNotesStrLen);
									 
		// A provisional width, used only for measuring the legends below.
		m_GraphAreaWidth = m_Width - 6;
    
		
		m_ExplanArea1_Height = 0;
		m_ExplanArea1_Width = 0;
		
		if ( (m_Graph1_ZAxisDetail.getZAxisVisible())
			  && ( (m_BarGraph.m_ZLabelList.size()) > 0 ) )
		{
			// Positions 1 and 5 measure the notes height first, add the note-name height, then fit
			// the width to that height. The border adds twice its width to the width only.
			if ( (1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition) )
			{
				// Calculate explanatory note area position for top or bottom
				m_ExplanArea1_Height = m_BarGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);
				int Arg1_ExplanNamesHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea1_Height) );
				m_ExplanArea1_Height = m_ExplanArea1_Height + Arg1_ExplanNamesHeight;
				m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea1_Height-Arg1_ExplanNamesHeight), m_BarGraph.m_ZLabelList);
				if  ( (-1) != m_Graph1_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea1_Width  = m_ExplanArea1_Width  + (2 * m_Graph1_ZAxisDetail.getZAxisBorderWidth() );
				}
			}
			else
			{
				// Calculate explanatory note area position for left or right
				m_ExplanArea1_Height = 0;
				// Side positions measure the width, then the name height for that width, then the
				// width again for the height left after the name.
				m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);
				int Arg1_ExplanNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanArea1_Width,(m_Height-m_TitleHeight));
				m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight-Arg1_ExplanNameHeight), m_BarGraph.m_ZLabelList);
				if  ( (-1) != m_Graph1_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea1_Width  = m_ExplanArea1_Width  + (2 * m_Graph1_ZAxisDetail.getZAxisBorderWidth() );
				}
				// Only side legends reduce the graph width.
				explanAreaWidth = m_ExplanArea1_Width;
			}
		}

	    // Reset font and colour
	    m_GraphicsEx.setFont(g_backup_font);
	    m_GraphicsEx.setColor(g_backup_color);
	    
        /*-----------------------------------------
		 * Initialise explanatory note (area2) object for Line Graph we can use it to get actual expl ared settings
         *-----------------------------------------
         */
	    m_LineGraphExplanNotes = new LineGraphExplanNotes(m_GraphicsEx,
				          										m_CombinedGraph.m_OriginalClipRect,
				          										m_Graph2_ZAxisDetail,
				          										m_GraphLineDetail,
				          										m_ExplanAreaPosition2,
				          										m_LineGraph.m_ExplainNotesStrLen);		
						  
		m_ExplanArea2_Height = 0;
		m_ExplanArea2_Width = 0;
		
		if ( (m_Graph2_ZAxisDetail.getZAxisVisible())
			  && ( (m_LineGraph.m_ZLabelList.size()) > 0 ) )
		{
			if ( (1 != m_ExplanAreaPosition2) && (5 != m_ExplanAreaPosition2) )
			{
				// Calculate explanatory note area position for left or right
				m_ExplanArea2_Height = 0;
				// Same three-step measurement for a side line legend. Its border adds to both
				// width and height, so the height becomes twice the border width.
				m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_LineGraph.m_ZLabelList);
				int Arg2_ExplanNamesHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width,(m_Height-m_TitleHeight) );
				m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight-Arg2_ExplanNamesHeight), m_LineGraph.m_ZLabelList);
				if  ( (-1) != m_Graph2_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea2_Width  = m_ExplanArea2_Width  + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
					m_ExplanArea2_Height = m_ExplanArea2_Height + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
				}
				explanAreaWidth = explanAreaWidth + m_ExplanArea2_Width;
			}
			else
			{
				// Calculate explanatory note area position for top or bottom
				m_ExplanArea2_Height  = m_LineGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea1_Height-20),m_LineGraph.m_ZLabelList);
				int Arg2_ExplanNamesHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea2_Height) );
				m_ExplanArea2_Height = m_ExplanArea2_Height + Arg2_ExplanNamesHeight;
				m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea2_Height-Arg2_ExplanNamesHeight), m_LineGraph.m_ZLabelList);
				if  ( (-1) != m_Graph2_ZAxisDetail.getZAxisBorderStyle() )
				{
					m_ExplanArea2_Width  = m_ExplanArea2_Width  + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
					m_ExplanArea2_Height = m_ExplanArea2_Height + (2 * m_Graph2_ZAxisDetail.getZAxisBorderWidth() );
				}
			}
		}	
		
		
	    // Reset (again) font and colour
	    m_GraphicsEx.setFont(g_backup_font);
	    m_GraphicsEx.setColor(g_backup_color);

		// The graph border width counts as part of the legend space.
		explanAreaWidth = explanAreaWidth + m_CombinedGraph.getGraphBorderWidth();
		
		// Work out Graph Width
		m_GraphAreaWidth = m_Width - (explanAreaWidth + 40);

	}

	
	
	

	/**
	 * Draws the mouse-over effect for the bar described by drillDownDetail. drillthru draws a
	 * border box, and text draws the value text. default_effect uses the passed border as it is.
	 * The method returns false when any argument is null or both flags are false, and true
	 * otherwise.
	 */
	public boolean drawMouseOverEffect(GraphicsEx gfx,
			                           DrillDownDetail drillDownDetail,
                                       boolean drillthru,
									   AWTBorder mouse_over_border,
                                       boolean text,
                                       boolean default_effect)
	{

		Graphics G;
		AWTBorder mouse_over_border_1;
		Rectangle text_rect;
		boolean mouse_effect_done;

		mouse_effect_done = false;

		// The bar panel's text alignment decides where negative bars get their text.
		int         textAlignment       = m_BarGraph.getMouseOverTextAlignment();

        //Allow for GraphicsEx not intialised - do nothing
		if ((null == gfx) || (null == drillDownDetail) || (null == mouse_over_border) )
		{
			// Nothing can be done
			return(mouse_effect_done);
		}

		// Check if there is some point in drawing a mouse over border
		if ( (!drillthru) && (!text) )
		{
			// Nothing can be done
			return(mouse_effect_done);
		}

        // Calculate the number of pixels per unit on the y(z1)-axis
		double y_pixels_per_unit;
		double y_pixels_up_to_y_zero;

        // Same scale and zero-line depth as the bar drawing.
        y_pixels_per_unit    = m_YGradLength / m_YAbsGradLabel;
    	y_pixels_up_to_y_zero= m_YMaxLabelValue  * y_pixels_per_unit;


        // The item and series indices of the detail are used in the bar x formula below.
        int mouse_over_item_idx    = drillDownDetail.getDrilledItemIndex();
		int mouse_over_z1label_idx = drillDownDetail.getDrilledSeriesIndex();
		double mouse_over_y        = drillDownDetail.getDataValue();


		// Lets cap any out of range values (if need be)
		if (mouse_over_y > m_YMaxLabelValue)
		{
		  mouse_over_y = m_YMaxLabelValue;
		}
		if (mouse_over_y < m_YMinLabelValue)
		{
		  mouse_over_y = m_YMinLabelValue;
		}



		// muliply Z1 label index by number of graph x grad units and then add half this to put in the dead centre
		int z1_offset_x;

	    // Adjust by 1/2 length of graph in x units
	    // Adjust by number of bars in the group * Item label index i.e. Bar Width
	    // Middle of bar is half the width of the bar

		z1_offset_x = (int) (m_HOffset
							 + (m_XGradLength * mouse_over_z1label_idx)
							 + (m_XGradLength / 2)
							 + ((m_BarWidth) * (mouse_over_item_idx - (m_Z1Labels / (double) 2) ) )
							 + m_GraphYAxisDetail.getAxisLineWidth()
							 );

		int bar_graph_width  = m_BarWidth;
		int bar_graph_height =  (int) (Math.abs(y_pixels_per_unit * mouse_over_y) );

		int bar_graph_y_pos;


		// Positive bars start above the zero line; negative bars start at it.
		if (mouse_over_y >= 0)
		{
        	bar_graph_y_pos = (int) ((m_VOffset + y_pixels_up_to_y_zero) - bar_graph_height);
    	}
    	else // value is negative
		{
        	bar_graph_y_pos = (int) (m_VOffset + y_pixels_up_to_y_zero);
    	}


        // NOTE we have to draw the box before the text as behind it
     	if ( (drillthru)
     		  && (text)
             )
     	{
	        // Show mouse over box
	        if (default_effect)
	        {
	        	// Restoring with static text on repaints the border and draws the static text
	        	// again. Without static text the panel is repainted inside the old text box first,
	        	// then the original border is painted.
	        	if (m_BarGraph.getMouseOverStaticTextEnable())
	        	{
	            	// Use the original border that was passed in
			        mouse_over_border.paintBorder(null,gfx.getGraphics(),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);


			        // For negative bars the text box is placed by alignment: 16 puts it one bar
			        // height above the bar top, 1 at the bar top, and any other value one bar
			        // height below. drawMouseOverText then applies its own alignment inside that
			        // box.
			        if (mouse_over_y < 0)
			         {
		                 // Render the mouse over default text
			    	     if (16 == textAlignment) // top
			    	     {
			    		     // Render static text top aligned for negative values
	                        drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
			    	     }
	                     else if (1 == textAlignment) // center
			    	     {
	                        drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
			    	     }
			    	     else // bottom or any other alignment
			    	     {
	                        drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height, true);
			    	     }
			    	     
	                 }
					else
			    	 {	
				         // Render the mouse over default text
				         drawMouseOverText(gfx,drillDownDetail,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height,true);
			         }
	        	}
	        	else
	        	{
		        	if (null != m_MouseOverTextRect_Graph1)
		        	{
		    	    	// Repaint the graph within the previous text rectangle to clear it
		        		G = gfx.getGraphics();
		    	    	G.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
		    		    m_CombinedGraph.paint(G);
		    		    // Setting back to base clip bounds - i.e no limit
		    		    gfx.setClip(0, 0, m_Width, m_Height);
		        	}

	            	// Use the original border that was passed in
			        mouse_over_border.paintBorder(null,gfx.getGraphics(),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);
	        	}

	        	// After a restore the text box becomes an empty rectangle instead of null.
	        	m_MouseOverTextRect_Graph1 = new java.awt.Rectangle(0,0,0,0);
	        }
	        else
        	{

  	        	// For a non-default effect the passed border is not used. A copy is built with
  	        	// border types RAISED and LOWERED swapped (any other type becomes RAISED), the same
  	        	// width and a darker colour.
  	        	mouse_over_border_1 = new AWTBorder();

				switch (mouse_over_border.getBorderType())
		    	{

   		    	    case AWTBorder.RAISED:
                		{
                		    mouse_over_border_1.setBorderType(AWTBorder.LOWERED);
                		    break;
                		}

   		    	    case AWTBorder.LOWERED:
                		{
                		    mouse_over_border_1.setBorderType(AWTBorder.RAISED);
                		    break;
                		}



                    default:
               		{
               		    mouse_over_border_1.setBorderType(AWTBorder.RAISED);
               		}
                }
        	    mouse_over_border_1.setBorderWidth(mouse_over_border.getBorderWidth());
        	    // The highlight border is drawn two steps darker than the bar border.
        	    mouse_over_border_1.setBorderColor(new GraphColor().setDarker(mouse_over_border.getBorderColor(),2));

        	    mouse_over_border_1.paintBorder(null,gfx.getGraphics(),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);


    	        if (mouse_over_y < 0)
    	        {
                    // Render the mouse over default text
    		        if (16 == textAlignment) // top
    		        {
    		            // Render static text top aligned for negative values
					    text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
    		        }

    		        else if (1 == textAlignment) // center
    		        {
					    text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
    		        }
    		        else // bottom or any other alignment
    		        {
		                 // Render the mouse over default text
		                 text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height,true);
    		        }
                }
				else
				{
		            // Render the mouse over default text
		            text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height,true);
		        }
		        
		        // The new text box is kept so the next restore can clear it.
		        m_MouseOverTextRect_Graph1 = text_rect;
	        }
            
	        mouse_effect_done = true;
    	}
     	else if ( (drillthru)
     		       && (!text)
                )
        {
            // Draw the mouse over effect 
            if (default_effect)
            {
            	// Use the original border that was passed in
		        mouse_over_border.paintBorder(null,gfx.getGraphics(),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);
	        }
	        else
        	{

        	    // The same swapped, darker highlight border as above, without text.
        	    mouse_over_border_1 = new AWTBorder();

				switch (mouse_over_border.getBorderType())
		    	{

   		    	    case AWTBorder.RAISED:
                		{
                		    mouse_over_border_1.setBorderType(AWTBorder.LOWERED);
                		    break;
                		}

   		    	    case AWTBorder.LOWERED:
                		{
                		    mouse_over_border_1.setBorderType(AWTBorder.RAISED);
                		    break;
                		}



                    default:
               		{
               		    mouse_over_border_1.setBorderType(AWTBorder.RAISED);
               		}
                }
        	    mouse_over_border_1.setBorderWidth(mouse_over_border.getBorderWidth());
        	    mouse_over_border_1.setBorderColor(new GraphColor().setDarker(mouse_over_border.getBorderColor(),2));

        	    mouse_over_border_1.paintBorder(null,gfx.getGraphics(),z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height);


	        }
            
	        mouse_effect_done = true;
        }

     	else if ( (!drillthru)
     		       && (text)
                )
     	{
	        // Show only text
	        if (default_effect)
	        {
	        	// Restoring text only: the static text is drawn again, or the panel is repainted
	        	// inside the old box, and the box is forgotten.
	        	if (m_BarGraph.getMouseOverStaticTextEnable())
	        	{
			        if (mouse_over_y < 0)
		 		    {
				         // Render the mouse over default text
				         if (16 == textAlignment) // top
				         {
				             // Render static text top aligned for negative values
				        	drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
				         }

		    		     else if (1 == textAlignment) // center
				         {
		    		    	drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
				         }
		    		     else // bottom or any other alignment
				         {
		    		    	drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height, true);
				         }
				         
		             }
					 else
				     {	
					     // Render the mouse over default text
					     drawMouseOverText(gfx,drillDownDetail,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height, true);
				     }
	        	}
	        	else if (null != m_MouseOverTextRect_Graph1)
	        	{
	    	    	// Repaint the graph within the previous text rectangle to clear it
	        		G = gfx.getGraphics();
	    	    	G.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
	    		    m_CombinedGraph.paint(G);
	    		    // Setting back to base clip bounds - i.e no limit
	    		    gfx.setClip(0, 0, m_Width, m_Height);
	        	}

	        	m_MouseOverTextRect_Graph1 = null;
	        }
	        else
	        {
		        // The new text is placed by the same negative-value rules, and its box is kept for
		        // the next restore.
		        if (mouse_over_y < 0)
	 		    {
			         // Render the mouse over default text
			         if (16 == textAlignment) // top
			         {
			             // Render static text top aligned for negative values
			        	text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos-bar_graph_height),bar_graph_width,bar_graph_height, true);
			         }

	    		     else if (1 == textAlignment) // center
			         {
	    		    	text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos),bar_graph_width,bar_graph_height, true);
			         }
	    		     else // bottom or any other alignment
			         {
	    		    	text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,(bar_graph_y_pos+bar_graph_height),bar_graph_width,bar_graph_height, true);
			         }
			         
	             }
				 else
			     {	
				     // Render the mouse over default text
				     text_rect = drawMouseOverText(gfx,drillDownDetail,z1_offset_x,bar_graph_y_pos,bar_graph_width,bar_graph_height, true);
			     }

		        m_MouseOverTextRect_Graph1 = text_rect;
	        }
	            
	        mouse_effect_done = true;
        }

     	else // NOT drillthru and NOT text
        {
     		// With neither flag nothing is drawn, the box is forgotten and false is returned.
     		m_MouseOverTextRect_Graph1 = null;
	        mouse_effect_done = false;
        }
   
        return(mouse_effect_done);
    	
    }

	/**
	 * Estimates a preferred size for the chart from bar widths, axis label and name widths, the
	 * title and the legend sizes. It works on a fresh copy of the label calculations, so no
	 * instance is needed.
	 */
	public static Dimension getPreferredSize(
			CombinedGraph combinedGraph,
			GraphicsEx g,
			int windowWidth,
			int windowHeight)
			throws GraphException {
		// With no X labels the window size is returned unchanged.
		if (0 == combinedGraph.getBarGraph().m_XLabelList.size())
			return new Dimension(windowWidth, windowHeight);

		boolean singleYAxisMode = combinedGraph.isSingleYAxis();
		BarGraph barGraph = combinedGraph.getBarGraph();
		LineGraph lineGraph = combinedGraph.getLineGraph();

		//总Z轴数量
		int yAxisZNums1 = (0 == barGraph.m_ZLabelList.size())
				? 1 : barGraph.m_ZLabelList.size();
		int yAxisZNums2 = (0 == lineGraph.m_ZLabelList.size())
				? 1 : lineGraph.m_ZLabelList.size();
		// Both graphs' series counts are added, each counting 1 when it has no Z labels.
		int nTotalZAxis = yAxisZNums2 + yAxisZNums1;
		int nXMaxLabelCounts = barGraph.m_XLabelList.size();
		Font orginalFont = g.getFont();

		//柱形图和折线图的Offset
		int GraphOffsetH = combinedGraph.getGraph3DHorizontalOffset();
		int GraphOffsetV = combinedGraph.getGraph3DVerticalOffset();
		//是否允许3D效果
		boolean isPermitChartGraph3D = combinedGraph.getGraph3DEffect();
		int nBarGap = barGraph.m_GraphBarDetail.getBarGapInPercent();
		if (0 > nBarGap)
			nBarGap = 100;

		// Width per X label is the bar width times all series plus the gap share. Width 10, four
		// series and a 50 percent gap give 10 * (4 + 2) = 60.
		int nTotalBarWidth =
				barGraph.m_GraphBarDetail.getBarWidth() * (nTotalZAxis + (int) ((nBarGap / 100.0f) * nTotalZAxis));
		int barChartWidth = nTotalBarWidth * nXMaxLabelCounts;
		if (isPermitChartGraph3D)
			barChartWidth = barChartWidth + GraphOffsetH;

		//单一Y轴时，折线图的数据也计入柱形图的Y轴标签
		Vector vLineGraphData = (Vector) barGraph.m_DataMatrix.clone();
		// In single-axis mode the line data join the bar data for the label range, as in
		// calculateLabels.
		int nLineGraphCounts = lineGraph.m_DataMatrix.size();
		if (singleYAxisMode) {
			for (int i = 0; i < nLineGraphCounts; i++) {
				vLineGraphData.addElement(
						lineGraph.m_DataMatrix.elementAt(i));
			}
		}

		//取得两个图表的Y轴标签的数据
		GraphLabel line = null;
		GraphLabel bar = new GraphLabel(
				g,
				barGraph.getYAxisMaxLabelValue(),
				barGraph.getYAxisMinLabelValue(),
				barGraph.m_GraphYAxisDetail.isCommaFormatted(),
				barGraph.m_XLabelList,
				barGraph.m_ZLabelList,
				vLineGraphData,
				barGraph.m_GraphXAxisDetail);
		bar.setYLabel(barGraph.m_GraphYAxisDetail.getDivisionValue());
		// A separate label calculator for the line axis exists only in two-axis mode.
		if (false == singleYAxisMode) {
			line = new GraphLabel(
					g,
					lineGraph.getYAxisMaxLabelValue(),
					lineGraph.getYAxisMinLabelValue(),
					lineGraph.m_GraphYAxisDetail.isCommaFormatted(),
					barGraph.m_XLabelList,
					lineGraph.m_ZLabelList,
					lineGraph.m_DataMatrix,
					lineGraph.m_GraphXAxisDetail);
			line.setYLabel(lineGraph.m_GraphYAxisDetail.getDivisionValue());
		}
		int nTotalYAxisLabel = bar.getPlusYLabels() + bar.getMinusYLabels();
		String yAxisMaxWidthString = bar.getYMaxLabelWidthString();
		int yAxisUnitWidth = 0;
		int yAxisLabelLineHeight = 0;

		// 取得Y轴刻度字体的长度信息
		Font tFont = combinedGraph.m_GraphYAxisDetail.getAxisLabelFont();
		if (tFont != null)
			g.setFont(tFont);
		FontMetrics font = g.getFontMetrics();
		int yAxisMaxWidth1 = 0;
		if (null != combinedGraph.m_GraphYAxisDetail.getUnitText() &&
				false == combinedGraph.m_GraphYAxisDetail.getUnitText().equals(""))
			yAxisMaxWidth1 += font.stringWidth(combinedGraph.m_GraphYAxisDetail.getUnitText());
		// The left column width is the widest label plus the unit text, or the unit label width
		// when that is larger.
		yAxisMaxWidth1 += font.stringWidth(yAxisMaxWidthString);
		if (null != barGraph.getYAxisUnitLabel() &&
				false == barGraph.getYAxisUnitLabel().equals(""))
			yAxisUnitWidth = font.stringWidth(barGraph.getYAxisUnitLabel());

		g.setFont(orginalFont);
		//比较最大值最小值和单位的长度，并设置Y轴的宽度
		int yAxisWidth1 = (yAxisMaxWidth1 <= yAxisUnitWidth) ?
				yAxisUnitWidth : yAxisMaxWidth1;
		//又比较字符串长度和字符串长度的一半长度的大小，并设置Y轴的宽度
		Object firstXLabel = barGraph.m_XLabelList.elementAt(0);
		String firstXLabelText = "";
		if (null != firstXLabel)
			firstXLabelText = firstXLabel.toString();
		// Half the first label's overhang beyond one bar group is also a lower bound for the
		// column width.
		int HalfXLabelWidth = (font.stringWidth(firstXLabelText)
				- nTotalBarWidth) / 2;
		yAxisWidth1 = (yAxisWidth1 <= HalfXLabelWidth) ?
				HalfXLabelWidth : yAxisWidth1;

		//若Y轴上有名字，则计算Y轴名字的宽度
		int yAxisNameWidth1 = 0;
		int yAxisNameHeight1 = 0;
		String yAxisName = barGraph.m_GraphYAxisDetail.getAxisName();
		if (true == barGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
				false == yAxisName.equals("") &&
				0 < barGraph.m_GraphYAxisDetail.getAxisNameMaxLine()) {
			//取得Y轴名字字体的长度信息
			Font axisFont = barGraph.m_GraphYAxisDetail.getAxisNameFont();
			if (null != axisFont)
				g.setFont(axisFont);
			font = g.getFontMetrics();
			yAxisNameHeight1 = font.getHeight();
			int yAxisNameCharsWidth1 = barGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
					DrawString.getCharMaxWidth(font);

			int YAxisNameBorderStyle =
					barGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int YAxisNameShadowStyle =
					barGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
			// Name width is max lines times the widest character plus one line, plus borders and
			// shadows, as in calculateLabels.
			yAxisNameWidth1 = yAxisNameCharsWidth1 + yAxisNameHeight1;
			if (-1 != YAxisNameBorderStyle)
				yAxisNameWidth1 = yAxisNameWidth1 +
						2 * barGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
			if (-1 != YAxisNameShadowStyle)
				yAxisNameWidth1 = yAxisNameWidth1 +
						2 * barGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
			g.setFont(orginalFont);
		}

		int yAxisWidth2 = 0;
		int yAxisNameWidth2 = 0;
		int yAxisNameHeight2 = 0;
		//如果只有单一的Y轴，折线图的Y轴宽度为0
		if (false == singleYAxisMode) {
			// The right column and name are measured only in two-axis mode, with the line graph's
			// settings.
			yAxisMaxWidthString = line.getYMaxLabelWidthString();

			// 取得折线图Y轴刻度字体的长度信息
			tFont = lineGraph.m_GraphYAxisDetail.getAxisLabelFont();
			if (tFont != null)
				g.setFont(tFont);

			font = g.getFontMetrics();
			int yAxisMaxWidth2 = 0;
			if (null != lineGraph.m_GraphYAxisDetail.getUnitText() &&
					false == lineGraph.m_GraphYAxisDetail.getUnitText().equals(""))
				yAxisMaxWidth2 += font.stringWidth(lineGraph.m_GraphYAxisDetail.getUnitText());
			yAxisMaxWidth2 += font.stringWidth(yAxisMaxWidthString);

			if (null != lineGraph.getYAxisUnitLabel() &&
					false == lineGraph.getYAxisUnitLabel().equals(""))
				yAxisUnitWidth = font.stringWidth(lineGraph.getYAxisUnitLabel());
			g.setFont(orginalFont);

			//比较最大值最小值和单位的长度，并设置Y轴的宽度
			yAxisWidth2 = (yAxisMaxWidth2 <= yAxisUnitWidth) ?
					yAxisUnitWidth : yAxisMaxWidth2;
			//又比较字符串长度和字符串长度的一半长度的大小，并设置Y轴的宽度
			HalfXLabelWidth = (font.stringWidth(firstXLabelText)
					- nTotalBarWidth) / 2;
			yAxisWidth2 = (yAxisWidth2 <= HalfXLabelWidth) ?
					HalfXLabelWidth : yAxisWidth2;

			yAxisName = lineGraph.m_GraphYAxisDetail.getAxisName();
			if (true == lineGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
					false == yAxisName.equals("") &&
					0 < lineGraph.m_GraphYAxisDetail.getAxisNameMaxLine()) {
				Font axisFont = lineGraph.m_GraphYAxisDetail.getAxisNameFont();
				if (null != axisFont)
					g.setFont(axisFont);

				font = g.getFontMetrics();
				yAxisNameHeight2 = font.getHeight();
				int yAxisNameCharsWidth2 = lineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
						DrawString.getCharMaxWidth(font);

				int YAxisNameBorderStyle =
						lineGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
				int YAxisNameShadowStyle =
						lineGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
				yAxisNameWidth2 = yAxisNameCharsWidth2 + yAxisNameHeight2;
				if (-1 != YAxisNameBorderStyle)
					yAxisNameWidth2 = yAxisNameWidth2 +
							2 * lineGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
				if (-1 != YAxisNameShadowStyle)
					yAxisNameWidth2 = yAxisNameWidth2 +
							2 * lineGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
				g.setFont(orginalFont);
			}
		}

		//将两个Y轴的宽度加起来
		int nYAxisWidth =
				barChartWidth +
						yAxisWidth1 +
						barGraph.m_GraphYAxisDetail.getAxisLineWidth() +
						yAxisNameWidth1 +
						yAxisNameHeight1;
		// The second axis column, line and name widths are added only in two-axis mode.
		if (false == singleYAxisMode) {
			nYAxisWidth = nYAxisWidth +
					yAxisWidth2 +
					lineGraph.m_GraphYAxisDetail.getAxisLineWidth() +
					yAxisNameWidth2 +
					yAxisNameHeight2;
		}

		int nGeneralMaxLabelSize = nYAxisWidth;

		//取得图表标题所占用的高度
		tFont = combinedGraph.m_GraphTitleDetail.getGraphTitleFont();
		if (null != tFont) {
			g.setFont(tFont);
		}
		font = g.getFontMetrics();
		int nGraphTitleFontHeight = font.getHeight();
		// Title height follows initTitle: lines times font height plus one sixth of a line,
		// border, shadow, fitted width, plus one more line.
		int nGraphTitleHeight =
				nGraphTitleFontHeight *
						combinedGraph.m_GraphTitleDetail.getGraphTitleMaxLine();

		int titleBorderStyle =
				combinedGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
		int titleShadowStyle =
				combinedGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

		nGraphTitleHeight =
				nGraphTitleHeight +
						nGraphTitleFontHeight / 6;
		if (-1 != titleBorderStyle)
			nGraphTitleHeight =
					nGraphTitleHeight +
							2 * combinedGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();

		if (-1 != titleShadowStyle)
			nGraphTitleHeight =
					nGraphTitleHeight +
							2 * combinedGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
		int nTitleAreaHeight =
				DrawString.getStringHeight(g, combinedGraph.m_GraphTitleDetail.getGraphTitle(),
						windowWidth - nGraphTitleFontHeight, nGraphTitleHeight,
						titleBorderStyle,
						combinedGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
						titleShadowStyle,
						combinedGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
						combinedGraph.m_GraphTitleDetail.getGraphTitleAlign(),
						0);
		nTitleAreaHeight += nGraphTitleFontHeight;

		g.setFont(orginalFont);

		//计算两个图表的notes区域：位置为1或5时累计高度，否则累计宽度
		int zAxisNoteTotalWidth = 0;
		int zAxisNotesHeight1 = 0, zAxisNotesHeight2 = 0;
		// Legends at positions other than 1 and 5 add width; at 1 or 5 they add height.
		int zAxisDirection = barGraph.m_GraphZAxisDetail.getZAxisPosition();
		BarGraphExplanNotes zAxisNotes = new BarGraphExplanNotes(
				g,
				combinedGraph.m_OriginalClipRect,
				barGraph.m_GraphZAxisDetail,
				barGraph.m_GraphBarDetail,
				zAxisDirection,
				barGraph.m_ExplainNotesStrLen);
		if ((true == barGraph.m_GraphZAxisDetail.getZAxisVisible()) &&
				(0 < barGraph.m_ZLabelList.size())) {
			int nNoteWidth, nNoteNameHeight, nNoteHeight;
			if (1 != zAxisDirection && 5 != zAxisDirection) {
				int nNoteStrWidth = zAxisNotes.getWidth(barGraph.m_ExplainNotesStrLen);
				// nFactor is half the series count rounded down, or 2 when that half is 0: 7
				// series give 3, and a single series gives 2.
				int nFactor = (0 >= yAxisZNums1 / 2) ? 2 : yAxisZNums1 / 2;
				nNoteWidth = zAxisNotes.getNoteWidth(
						nNoteStrWidth * nFactor,
						windowHeight - nTitleAreaHeight,
						barGraph.m_ZLabelList);
				// The width is measured twice, the second time for the height left after the note
				// names.
				nNoteWidth = zAxisNotes.getNoteWidth(
						nNoteWidth * nFactor,
						windowHeight - nTitleAreaHeight - zAxisNotes.getNoteNameHeight(
								nNoteWidth,
								windowHeight - nTitleAreaHeight),
						barGraph.m_ZLabelList);
				if (-1 != combinedGraph.m_GraphZAxisDetail.getZAxisBorderStyle())
					nNoteWidth = nNoteWidth +
							2 * barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				zAxisNoteTotalWidth = nNoteWidth;
			} else {
				//首先得到notes带标题的宽度和高度
				nNoteHeight = zAxisNotes.getNoteHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight,
						barGraph.m_ZLabelList);
				nNoteNameHeight = zAxisNotes.getNoteNameHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight - nNoteHeight);
				// Top or bottom legends are measured against the combined axis width; the border
				// adds to both width and height.
				zAxisNotesHeight1 = nNoteHeight + nNoteNameHeight;
				nNoteWidth = zAxisNotes.getNoteWidth(
						nYAxisWidth,
						zAxisNotesHeight1 - nNoteNameHeight,
						barGraph.m_ZLabelList);
				if (-1 !=
						barGraph.m_GraphZAxisDetail.getZAxisBorderStyle()) {
					nNoteWidth =
							nNoteWidth + 2 *
									barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
					zAxisNotesHeight1 =
							zAxisNotesHeight1 + 2 *
									barGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
		}

		LineGraphExplanNotes line_zAxisNotes = new LineGraphExplanNotes(g,
				combinedGraph.m_OriginalClipRect,
				lineGraph.m_GraphZAxisDetail,
				lineGraph.m_GraphLineDetail,
				zAxisDirection,
				lineGraph.m_ExplainNotesStrLen);
		if ((true == lineGraph.m_GraphZAxisDetail.getZAxisVisible()) &&
				(0 < lineGraph.m_ZLabelList.size())) {
			int nNoteWidth, nNoteNameHeight, nNoteHeight;
			if (1 != zAxisDirection && 5 != zAxisDirection) {
				int nNoteStrWidth = line_zAxisNotes.getWidth(lineGraph.m_ExplainNotesStrLen);
				int nFactor = (0 >= yAxisZNums2 / 2) ? 2 : yAxisZNums2 / 2;
				nNoteWidth = line_zAxisNotes.getNoteWidth(
						nNoteStrWidth * nFactor,
						windowHeight - nTitleAreaHeight,
						lineGraph.m_ZLabelList);
				nNoteWidth = line_zAxisNotes.getNoteWidth(
						nNoteWidth * nFactor,
						windowHeight - nTitleAreaHeight - line_zAxisNotes.getNoteNameHeight(
								nNoteWidth,
								windowHeight - nTitleAreaHeight),
						lineGraph.m_ZLabelList);
				if (-1 != lineGraph.m_GraphZAxisDetail.getZAxisBorderStyle())
					nNoteWidth = nNoteWidth +
							2 * lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				zAxisNoteTotalWidth += nNoteWidth;
			} else {
				//首先得到notes带标题的宽度和高度
				nNoteHeight = line_zAxisNotes.getNoteHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight - 6,
						lineGraph.m_ZLabelList);
				nNoteNameHeight = line_zAxisNotes.getNoteNameHeight(
						nYAxisWidth,
						windowHeight - nTitleAreaHeight - nNoteHeight);
				zAxisNotesHeight2 = nNoteHeight + nNoteNameHeight;
				nNoteWidth = line_zAxisNotes.getNoteWidth(
						nYAxisWidth,
						zAxisNotesHeight2 - nNoteNameHeight,
						lineGraph.m_ZLabelList);
				if (-1 !=
						lineGraph.m_GraphZAxisDetail.getZAxisBorderStyle()) {
					nNoteWidth =
							nNoteWidth + 2 *
									lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
					zAxisNotesHeight2 =
							zAxisNotesHeight2 + 2 *
									lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
		}

		//修正主图表和坐标的宽度和高度
		int nWidthOfNotesShowArea = zAxisNoteTotalWidth + combinedGraph.getGraphBorderWidth();
		// The larger of the axis width and the legend width becomes the base width.
		if (nWidthOfNotesShowArea > nGeneralMaxLabelSize) {
			nGeneralMaxLabelSize =
					1 * nWidthOfNotesShowArea;
		}
		// Preferred width is the general size plus the notes width plus EXPLAN_HOFFSET.
		int preferredWidth =
				nGeneralMaxLabelSize +
						(nWidthOfNotesShowArea + EXPLAN_HOFFSET);
		// Heights of top or bottom legends add up.
		int notesHeight = zAxisNotesHeight1 + zAxisNotesHeight2;
		int graphPlotAreaWidth = windowWidth - nWidthOfNotesShowArea - yAxisWidth1 -
				combinedGraph.m_GraphYAxisDetail.getAxisLineWidth() - yAxisNameWidth1 - yAxisNameHeight1;
		if (isPermitChartGraph3D)
			graphPlotAreaWidth -= GraphOffsetV;
		int graphPlotAreaHeight = barChartWidth +
				(nTitleAreaHeight + notesHeight +
						yAxisLabelLineHeight * (int) Math.ceil((double) yAxisWidth1 / (graphPlotAreaWidth / nTotalYAxisLabel)) +
						5 + barGraph.m_GraphYAxisDetail.getAxisLineWidth());
		int preferredHeight;
		// With side legends the height is the notes plus the title; otherwise it is the plot
		// estimate above.
		if (1 != zAxisDirection && 5 != zAxisDirection) {
			preferredHeight = notesHeight + nTitleAreaHeight;
		} else {
			preferredHeight = graphPlotAreaHeight;
		}
		// In 3D the horizontal depth is added to the preferred width.
		if (combinedGraph.getGraph3DEffect())
			preferredWidth += combinedGraph.getGraph3DHorizontalOffset();
		return new Dimension(preferredWidth, preferredHeight);
	}
}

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

// Graph type object that combines a bar graph and a line graph.
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{
	// debugging flag
	private static final boolean       m_fDebug           = false;

	// flag to indicate if a given data are point (not connected) on the
	// respective graphs (either bar or line)
	protected boolean                  m_IsPointSet_Graph1   = true;
	protected boolean                  m_IsPointSet_Graph2   = true;

	protected static final int EXPLAN_HOFFSET = 20;

	protected static final int         H_SPACE = 6; // horizontal spacing

	// graph panels
	private BarGraph             m_BarGraph; 
	private LineGraph            m_LineGraph;

	// panel width and height
	protected int                      m_Width;
	protected int                      m_Height;
	protected int                      m_GraphAreaWidth;

	// explanatory note area dimensions 
	protected int                      m_ExplanArea1_Width;
	protected int                      m_ExplanArea2_Width;
	protected int                      m_ExplanArea1_Height;
	protected int                      m_ExplanArea2_Height;

	// graph rectangle area offsets (i.e. coordinates of the top left corner)
	protected int                      m_HOffset;
	protected int                      m_VOffset;

	// length of X axis (in pixels) & no. of X labels
	protected int                      m_XLength;
	protected int                      m_XLabels;

	// X graduation length & no. of labels (Y lables are calculated with
	// the given steps)
	protected int                      m_XGradLength;
	protected int                      m_XLabelVSteps;		

	// length of Y axes
	//
	protected int                      m_YClipLength;
	protected int                      m_PlusYClipLength;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLength;      // measure of the negative side of the clip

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
	protected int                      m_YGradLength2;
	protected int                      m_YClipLabels;
	protected int                      m_PlusYClipLabels;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLabels;      // measure of the negative side of the clip
	protected double                   m_YAbsGradLabel;         // length of a gradiation linue/measure in terms of real data on Y-Axis
	protected double                   m_YMaxLabelValue;         // maximum value of real data on Y-axis
	protected double                   m_YMinLabelValue;         // minimum value of real data on Y-axis

	protected int                      m_YClipLabels2;
	protected int                      m_PlusYClipLabels2;       // measure of the positive side of the clip
	protected int                      m_MinusYClipLabels2;      // measure of the negative side of the clip
	protected double                   m_YAbsGradLabel2;         // length of a gradiation linue/measure in terms of real data on Y-Axis
	protected double                   m_YMaxLabelValue2;         // maximum value of real data on Y-axis
	protected double                   m_YMinLabelValue2;         // minimum value of real data on Y-axis

	// number of labels per point on XZ plane (a.k.a depth of the graph)
	protected int                      m_Z1Labels;
	protected int                      m_Z2Labels;

	// Z-dimension (horizontal length) graduation length
	// this length is divided into m_ZLabels per graph (i.e. with Z-dimension)
	protected int                      m_ZGradLength;

	// height of the fonts
	// used to calculate position to print the labels
	protected int                      m_FontHeight;

	// line width used to draw graph (line or bar lines) ...
	protected int                      m_LineWidth;

	protected GraphLabel               m_GraphLabel;

protected GraphLabel m_GraphLabel2;
protected BarGraphExplanNotes m_BarGraphExplanNotes;
protected LineGraphExplanNotes m_LineGraphExplanNotes;
	protected TextAlign                m_TextAlign;

	// pointers to specific detail classes
	protected GraphTitleDetail         m_GraphTitleDetail;
	protected GraphXAxisDetail         m_GraphXAxisDetail;
	protected GraphYAxisDetail         m_GraphYAxisDetail; 
	protected GraphYAxisDetail         m_Graph2_YAxisDetail; 
	protected GraphZAxisDetail         m_Graph1_ZAxisDetail; 
	protected GraphZAxisDetail         m_Graph2_ZAxisDetail; 
	protected GraphLineDetail          m_GraphLineDetail;
	protected GraphBarDetail           m_GraphBarDetail;

	// bar width for each bar in a graph ...
	protected int                      m_BarWidth;

	// Fonts for various labels ...
	protected Font                     m_TitleFont;
	protected int                      m_TitleFontHeight;

	protected Font                     m_XAxisLabelFont;
	protected Font                     m_YAxisLabelFont;
	protected Font                     m_YAxisLabelFont2;

	protected int                      m_TitleHeight;
	protected int                      m_XAxisHeight;
	protected int                      m_XAxisWidth;
	protected int                      m_YAxisHeight;
	protected int                      m_YAxisWidth;
	private int                        m_YMaxLabelWidth;
	private int                        m_YMaxLabelWidth2;
	protected int                      m_YAxisWidth2;

	// if this flag is true then we will draw 3-dimentional bar graph
	protected boolean                  m_Is3DGraph;

	// horizontal and vertical offset of the 3rd dimension from the
	// breadth of rectangular area, in pixel
	protected int                      m_3DHOffset;
	protected int                      m_3DVOffset;
  
	protected CombinedGraph m_CombinedGraph;

	protected int m_ExplanAreaPosition;
	protected int m_ExplanAreaPosition2;
	protected int m_ExplanAreaAlign;
	protected int m_ExplanAreaAlign2;

protected Polygon m_GraphRectangle;
protected Rectangle m_GraphXAxisRectangle;
protected Rectangle m_GraphYAxisRectangle;	
protected Rectangle m_GraphYAxis2Rectangle;	
protected Rectangle m_Graph1_ZAxisRectangle;
protected Rectangle m_Graph2_ZAxisRectangle;
	protected Rectangle                m_TitleRectangle; 
	protected Rectangle                m_MouseOverTextRect_Graph1;
	protected Rectangle                m_MouseOverTextRect_Graph2;
	protected DrillDownDetail          m_OldMODetail_Graph1;
	protected DrillDownDetail          m_OldMODetail_Graph2;
	private Rectangle                  zoomedRect            = null;

	int                         m_LinePosition;

	// is point on any of the graphs (bar & line) ?
	private boolean                    m_IsPointOnBarGraph             = false;
	private boolean                    m_IsPointOnLineGraph            = false;

	// value formatter ...
	protected ValueFormat              m_Formatter               = null;

  LineGraphTypeObject m_LineGraphObj;

	// label outlines on the axes
	protected Polygon[]                m_PolXLabelList           = null;
	protected Polygon[]                m_PolYLabelList           = null;
	protected Polygon[]                m_PolY2LabelList          = null;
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
  m_GraphicsEx = m_CombinedGraph.m_GraphicsEx;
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
		m_GraphBarDetail       = m_BarGraph.m_GraphBarDetail;
		m_GraphTitleDetail     = m_CombinedGraph.m_GraphTitleDetail;
		m_GraphXAxisDetail     = m_CombinedGraph.m_GraphXAxisDetail;
		m_Graph1_ZAxisDetail      = m_BarGraph.m_GraphZAxisDetail;
		m_Graph2_ZAxisDetail      = m_LineGraph.m_GraphZAxisDetail;
		m_GraphYAxisDetail     = m_BarGraph.m_GraphYAxisDetail;
		m_Graph2_YAxisDetail      = m_LineGraph.m_GraphYAxisDetail;

	// check to see if we have been asked to show the graph with 3D effect
	m_Is3DGraph                   = m_CombinedGraph.getGraph3DEffect();
	m_3DHOffset                   = m_CombinedGraph.getGraph3DHorizontalOffset();
	m_3DVOffset                   = m_CombinedGraph.getGraph3DVerticalOffset();

	// setup graph title related parameters
	if ( m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("") )
	{
		initTitle();
	}

	// position of explanatory (labels) matrix
	m_ExplanAreaAlign        = m_Graph1_ZAxisDetail.getZAxisAlignment();
	m_ExplanAreaAlign2        = m_Graph2_ZAxisDetail.getZAxisAlignment();

	calculateExpNotesArea();

	// number of bars (labels) to be shown on X axis
	m_XLabels                     = ( m_BarGraph.m_XLabelList.size() );

	// number of labels/bars drawn on a point on X axis (i.e. with Z dimention) ...
	m_Z1Labels                    = ( m_BarGraph.m_ZLabelList.size() == 0 ) ? 1 : m_BarGraph.m_ZLabelList.size(); 
	m_Z2Labels                    = ( m_LineGraph.m_ZLabelList.size() == 0 ) ? 1 : m_LineGraph.m_ZLabelList.size(); 

	// start setting up specific graph parameters now ...
	initFields();
}

/**
 * Computes the bar width, line width and graph outline polygon. init must already have set
 * m_Is3DGraph, m_Z1Labels and the detail pointers.
 */
public void initFields() throws GraphException
{

	int gap;

	// create TextAlign object needed to to text allignments 
	m_TextAlign = new TextAlign();

						// Label layout runs first, because the bar width and graph rectangle below
						// read m_XGradLength, m_HOffset, m_VOffset, m_XLength and m_YClipLength.
						calculateLabels();

	// calculate bar width for bar graph ...
	gap                           = m_GraphBarDetail.getBarGapInPercent();
	if ( gap < 0 )
	{
		// A negative gap falls back to 100, so the spacing equals the bars' own total width. With
		// 60 px and 2 bars that gives 15 px bars.
		gap                    = 100;
	}

	// calculate bar width (with no space between the bars within a group)
	m_BarWidth                    = (int)( m_XGradLength / ( m_Z1Labels + ( ( float )gap / 100 ) * m_Z1Labels ) );
	// Truncation gives 0 whenever m_XGradLength is smaller than the divisor. For example, 3 px for
	// 2 bars at a 100 gap is 0.75. Keeping at least 1 px leaves every bar drawable.
	if ( m_BarWidth == 0 )
	{
		m_BarWidth             = 1;
	}

	// line width of graph ...
	if ( m_LineWidth == 0 )
	{
		m_LineWidth            = 1;
	}

	// setup the 3D rectangular area
	if ( m_Is3DGraph )
	{
		// This is a six-point outline. It has the front face's top-left, bottom-left and
		// bottom-right corners, then the right and top edges shifted right by m_3DHOffset and up
		// by m_3DVOffset, since screen y grows downward. For example, offsets 50/30, m_XLength
		// 300, m_YClipLength 200 and 3D offsets 10/8 give (50,30) (50,230) (350,230) (360,222)
		// (360,22) (60,22). Polygon closes back to the first point.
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
		int thickness = m_GraphYAxisDetail.getAxisLineWidth();
		// In 2D the rectangle's right edge is pushed out by the bar graph's Y axis line width. For
		// example, m_HOffset 50, m_XLength 300 and a width of 2 put the right edge at 352.
		m_GraphRectangle  = new Polygon();
		m_GraphRectangle.addPoint( m_HOffset, m_VOffset );
		m_GraphRectangle.addPoint( m_HOffset, m_VOffset + m_YClipLength );
		m_GraphRectangle.addPoint( m_HOffset + m_XLength + thickness, m_VOffset + m_YClipLength );
		m_GraphRectangle.addPoint( m_HOffset + m_XLength + thickness, m_VOffset );
	}
}

}

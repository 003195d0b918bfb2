/*
 * Lays out and paints a pie chart for a PieGraph panel, flat or with a 3D side wall, and answers
 * hit tests and mouse-over requests on its slices. init copies the panel's settings, sizes the
 * title and the legend, then calls initFields, which fixes the pie's bounding box in top (x), left
 * (y), width, height and depth. reDrawing repaints only the parts that meet the clip, and
 * draw3DGraph paints the wall layers, top faces and borders. Each drawing and hit-test method
 * first recomputes the slice angles into the shared arrays, so init must run before any of them.
 * Mouse moves go from setMouseOverPoint to getDrillDetail, then to drawMouseOverEffect, which
 * calls drawBorder and drawMouseOverText.
 */
package com.cydevia.graphx.pie;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * Holds all layout state in fields. The constructor only passes the panel to the superclass, so
 * init(GraphPanel) must run before reDrawing, hit tests or mouse-over calls read those fields.
 */
public class PieGraphTypeObject extends GraphTypeObject implements Serializable
{
	protected static final boolean m_fDebug = false;
	/**
	 * Horizontal padding in pixels. init takes it off the panel width twice, once for m_Width and
	 * again for m_GraphAreaWidth. initFields starts m_HOffset with it, and drawExplanNotes adds it
	 * back when placing a right-hand legend.
	 */
	protected static final int H_SPACE = 6;
	/**
	 * Vertical padding, subtracted from the pie area height in initFields and added to the
	 * preferred height in getPreferredHeight.
	 */
	protected static final int V_SPACE = 6;
	/** Explanatory area horizontal position offset */
	protected static final int EXPLAN_HOFFSET = 20;
	/** Graph title font */
	protected Font m_TitleFont = null;
	/** Graph title font height */
	protected int m_TitleFontHeight;
	/**
	 * Height reserved for the title. initTitle sets it to the wrapped title height plus one title
	 * font line. initFields sets it to one default font line when no title is shown. init reads it
	 * before initFields runs, so without a title the legend sizing there sees its earlier value,
	 * which is 0 on a fresh object.
	 */
	protected int m_TitleHeight;
	/** Graph area's 3D horizontal offset. */
	protected int m_3DHOffset;

	/** Graph area's 3D vertical offset. */
	protected int m_3DVOffset;
	/** 3D graphics flag. */
	protected boolean m_Is3DGraph;
	/**
	 * The panel passed to init, cast to PieGraph. The data matrix, label lists, colour table and
	 * every mouse-over setting are read from it on each call rather than being copied here.
	 */
	protected PieGraph m_PieGraph;

	/** Chart title detail */
	protected GraphTitleDetail m_GraphTitleDetail;
	/** X axis detail */
	protected GraphXAxisDetail m_GraphXAxisDetail;
	/** Y axis detail */
	protected GraphYAxisDetail m_GraphYAxisDetail;
	/** Z axis detail */
	protected GraphZAxisDetail m_GraphZAxisDetail;
	/** Pie detail */
	protected GraphPieDetail m_GraphPieDetail;
	/** Label calculation object */
	protected GraphLabel m_GraphLabel;
	/** This rectangle is the resulting rectangle after an early call to the method drawExplanNotes() */
	protected Rectangle m_GraphZAxisRectangle;
	protected Rectangle m_GraphXAxisRectangle;
	protected Rectangle m_GraphYAxisRectangle;
	/** This rectangle is the resulting rectangle after an early call to the method drawTitle() */
	protected Rectangle m_TitleRectangle;
	/** Graph area clipping region on Y axis */
	protected int m_YClipLength;
	/** Vertical offset of the graph area */
	protected int m_VOffset;
	/** Graph area clipping region on X axis */
	protected int m_XLength;
	/** Number of labels on Y axis */
	protected int m_YClipLabels;
	/** Length between Y axis gradiations */
	protected int m_YGradLength;
	/** Length between Z axis gradiations */
	protected int m_ZGradLength;
	/** Length between X axis gradiations */
	protected int m_XGradLength;
	/** Horizontal offset of the graph area */
	protected int m_HOffset;
	/**
	 * Raised to at least 1 by initFields. It is used as the per-slice spacing in the static text
	 * and mouse-over position arithmetic.
	 */
	protected int m_PieWidth;
	/** Number of pie slices */
	protected int m_ZLabels;
	/** Number of X axis labels in stair step of X axis label */
	protected int m_XLabelVSteps;
	/** Font height */
	protected int m_FontHeight;
	/** Actual value of upper limit of Y axis */
	protected double m_YMaxLabelValue;
	/** Actual value of lower limit Y axis */
	protected double m_YMinLabelValue;
	/** Fixed width of rectangle representing Y axis label */
	protected int m_YMaxLabelWidth;
	/** Y axis labels translated in positive direction */
	protected int m_PlusYClipLength;
	/** Y axis labels translated in negative direction */
	protected int m_MinusYClipLength;
	/** Width of Y axis */
	protected int m_YAxisWidth;
	/** Width of X axis */
	protected int m_XAxisWidth;
	/** Height of X axis */
	protected int m_XAxisHeight;
	/** Height of Y axis */
	protected int m_YAxisHeight;
	/** Number of Y axis labels in plus direction */
	protected int m_PlusYClipLabels;
	/** Number of Y axis labels in minus direction */
	protected int m_MinusYClipLabels;
	/** Font on Y axis */
	protected Font m_YAxisLabelFont;
	/** Absolute value of gap between Y labels */
	protected double m_YAbsGradLabel;
	/** Font on X axis */
	protected Font m_XAxisLabelFont;
	/** String alignment objects*/
	protected TextAlign m_TextAlign;
	/** Total number of Z labels */
	protected int m_XLabels;
	/** Whether a mouse over effect is currently drawn */
	protected boolean m_IsPointSet = true;
	/** Width of graph area */
	protected int m_GraphAreaWidth;
	/** Height of explanatory area */
	protected int m_ExplanAreaHeight;
	/** Width of explanatory area */
	protected int m_ExplanAreaWidth;
	/** Graphical representation of graph area */
	protected Polygon m_GraphRectangle;
	/** Total width of pie graph */
	protected int m_Width;
	/** Total height of pie graph */
	protected int m_Height;
	/** Explanatory notes of the pie graph */
	protected PieGraphExplanNotes m_PieGraphExplanNotes;
	/** Position of explanatory area */
	protected int m_ExplanAreaPosition;
	/** Alignment of explanatory area */
	protected int m_ExplanAreaAlign;
	/** Negative value representation */
	protected int m_NegValRep = 1;
	/** Previous drill down detail */
	protected DrillDownDetail m_OldMODetail;
	/** Area of the mouse over border currently drawn */
	protected Rectangle m_PieRect;

	/** For storing location of the mouse over text being displayed currently
	 */
	protected Rectangle m_MouseOverTextRect = null;
	/**
	 * Per-slice sweep in degrees, equal to the slice value times 360 divided by the total of all
	 * values. The array has 360 entries, so the data may hold at most 360 slices. Every method
	 * that recomputes angles overwrites it.
	 */
	double[] sweepAngles;
	/**
	 * Per-slice start angle in degrees, accumulated from startAngle. Values therefore lie between
	 * startAngle and startAngle + 360 and can reach 720, which is why the range tests in
	 * draw3DGraph and the text-anchor methods go up to 720.
	 */
	double[] startAngles;
	/**
	 * X coordinates on the ellipse. draw3DGraph, drawBorder and getDrillDetail store each slice's
	 * end point here. getMouseOverText and getStaticMouseOverTextInside store the text anchor
	 * instead. initFields sizes the array to one more than the slice count.
	 */
	double[] pX;
	/**
	 * Y coordinates matching pX. They are computed with the sine of the negated angle because
	 * screen y grows downward while Arc2D angles turn counter-clockwise.
	 */
	double[] pY;
	/**
	 * Set in initFields to startAngle plus 360. This happens before a -1 start angle is replaced
	 * by 0, so -1 gives 359.
	 */
	double endAngle;
	/**
	 * Start angle in degrees from the pie detail. initFields turns -1 into 0, so later passes that
	 * copy it into totalAngle before their own -1 check already see the normalised value.
	 */
	double startAngle;
	double prevAngle;
	double theta;
	double sum=0;
	/**
	 * In most passes this holds each slice's cumulative end angle. Only mode 1 of getMouseOverText
	 * and getStaticMouseOverTextInside overwrites an entry with the true middle angle, start plus
	 * half the sweep.
	 */
	double[] midAngles;
	int theStringWidth;
	int theStringHeight;
	double temp;
	double pX2,pY2;
	/**
	 * Slice colours in slice order. initFields creates it empty, and every pass that computes
	 * angles appends to it. Lookups by slice index therefore read the entries added by the first
	 * pass after initFields.
	 */
	Vector colorTrack;
	int i;
	/** Horizontal position of the pie */
	int top;
	/** Vertical position of the pie */
	int left;
	/**
	 * Pie bounding-box width in pixels. Together with top (x) and left (y) it defines the ellipse
	 * that every Arc2D here is built on. draw3DGraph raises negative values to 1.
	 */
	int width;
	/**
	 * Pie bounding-box height in pixels. For a flat pie initFields makes it equal to the width, so
	 * the pie is a circle.
	 */
	int height;
	/**
	 * Thickness of the 3D wall in pixels. It is 0 for a flat pie and whenever width equals height.
	 * draw3DGraph draws one shifted layer of each wall slice per pixel of depth.
	 */
	int depth;
	/**
	 * Index of the slice most recently processed in mode 1 of the text-anchor methods. It is used
	 * to read that slice's pX, pY and midAngles entries.
	 */
	int lastIndex;

	public PieGraphTypeObject(PieGraph pieGraph) throws GraphException
	{
		// Only forwards the panel to the superclass. No layout field of this class is set until
		// init runs.
		super(pieGraph);
	}

	/**
	 * Initialize the graph.
	 *
	 * @param p_GraphPanel	the graph canvas
	 */
	protected void init(GraphPanel p_GraphPanel) throws GraphException
	{
		/*	Create m_PieGraph in order to retrieve attributes	*/
		m_PieGraph = (PieGraph) p_GraphPanel;
		/*	Assign graphics */
		m_GraphicsEx = m_PieGraph.m_GraphicsEx;
		/*	Assign the clipping rectangle (image area) */
		m_Width = m_PieGraph.m_Width - H_SPACE;
		m_Height = m_PieGraph.m_Height;

		m_GraphTitleDetail = m_PieGraph.m_GraphTitleDetail;
		m_GraphXAxisDetail = m_PieGraph.m_GraphXAxisDetail;
		m_GraphYAxisDetail = m_PieGraph.m_GraphYAxisDetail;
		m_GraphZAxisDetail = m_PieGraph.m_GraphZAxisDetail;
		m_GraphPieDetail = m_PieGraph.m_GraphPieDetail;
		// The 3D flag and offsets are read once here. initFields and drawXAxisLabels use the
		// offsets to shrink the plot and shift the grid strips.
		m_Is3DGraph = m_PieGraph.getGraph3DEffect();
		m_3DHOffset = m_PieGraph.getGraph3DHorizontalOffset();
		m_3DVOffset = m_PieGraph.getGraph3DVerticalOffset();
		// initTitle must run before the legend sizing below because it sets m_TitleHeight, which
		// limits the height the legend may use. At this point m_Width excludes only H_SPACE, not
		// yet the unit label width, so the title is measured against that wider value.
		if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals(""))
			initTitle();
		m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
		m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
		// The legend helper receives the original clip rectangle and the configured note string
		// length. It measures the notes here and draws them later in drawExplanNotes.
		m_PieGraphExplanNotes = new PieGraphExplanNotes(m_GraphicsEx, m_PieGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphPieDetail, m_ExplanAreaPosition, m_PieGraph.m_ExplainNotesStrLen);
// Calc Y label width
		String unitLabel = m_PieGraph.getYAxisUnitLabel();
		int unitLabelWidth = 0;
		// The unit label is measured in the Y axis label font, and the previous font is restored
		// afterwards so later measurements start from the same font. A null or blank label leaves
		// the width at 0.
		if (unitLabel != null && !unitLabel.trim().equals(""))
		{
			Font oldFont = m_GraphicsEx.getFont();
			m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
			if (m_YAxisLabelFont!=null)
				m_GraphicsEx.setFont(m_YAxisLabelFont);
			FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
			int fontHeight = fontMetrics.getHeight();
			unitLabelWidth = fontMetrics.stringWidth(unitLabel);
			m_GraphicsEx.setFont(oldFont);
		}
		// m_Width shrinks by the unit label width, and m_GraphAreaWidth is one more H_SPACE
		// narrower. Example: panel width 500 and a 30 px unit label give m_Width 464 and
		// m_GraphAreaWidth 458.
		m_Width = m_Width - unitLabelWidth;
		m_GraphAreaWidth = m_Width - H_SPACE;
		m_ExplanAreaHeight = 0;
		m_ExplanAreaWidth = 0;
		// The legend is sized only when the Z axis is visible and there is at least one X label.
		// Otherwise both legend sizes stay 0.
		if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_XLabelList.size()>0)
		{
			/*	Get explanatory area height and width */
			if ((1==m_ExplanAreaPosition) || (5==m_ExplanAreaPosition))
			{
				// For positions 1 and 5 the legend height is found first, within the space left
				// under the title. The note name height is then added, and the width is measured
				// for the note height alone.
				m_ExplanAreaHeight = m_PieGraphExplanNotes.getNoteHeight(m_GraphAreaWidth, m_Height-m_TitleHeight, m_PieGraph.m_XLabelList);
				int maxNoteNameHeight = m_PieGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth, m_Height-m_TitleHeight-m_ExplanAreaHeight);
				m_ExplanAreaHeight += maxNoteNameHeight;
				m_ExplanAreaWidth = m_PieGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_ExplanAreaHeight - maxNoteNameHeight, m_PieGraph.m_XLabelList);
				// A border adds its width on both sides whenever its style is not -1.
				if (m_GraphZAxisDetail.getZAxisBorderStyle()!=-1)
					m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
			}
			else
			{
				// For other positions the width is estimated first, and the note name height is
				// measured for that width. The width is then measured again with that name height
				// taken off the available height, so long names narrow the space given to the
				// notes.
				m_ExplanAreaWidth = m_PieGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height-m_TitleHeight, m_PieGraph.m_XLabelList);
				int maxNoteNameHeight = m_PieGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, m_Height-m_TitleHeight);
				m_ExplanAreaWidth = m_PieGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height-m_TitleHeight - maxNoteNameHeight, m_PieGraph.m_XLabelList);
				if (m_GraphZAxisDetail.getZAxisBorderStyle()!=-1)
					m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				// Side legends take their width and EXPLAN_HOFFSET out of the graph area. Example:
				// m_Width 464 and a 120 px legend give 464 - 120 - 20 = 324.
				m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET;
			}
		}
		m_ZLabels = m_PieGraph.m_XLabelList.size();
		// There is one slice per X label. m_XLabels counts Z labels but is never below 1, so the
		// strip loop in drawXAxisLabels runs at least once.
		m_XLabels = (m_PieGraph.m_ZLabelList.size() == 0) ? 1 : m_PieGraph.m_ZLabelList.size();

		/*	Initialize other essential data */
		initFields();
	} //end of init

	/**
	 * Create the polygon which represents a 3D rectangle.
	 *
	 * @param p_StartX	starting X position
	 * @param p_StartY	starting Y position
	 * @param p_Width	width of the rectangle
	 * @param p_Height	height of the rectangle
	 * @param p_HOffset	X offset
	 * @param p_VOffset	Y offset
	 */
	protected Polygon getPolygon(int p_StartX, int p_StartY, int p_Width, int p_Height, int p_HOffset, int p_VOffset)
	{
		// Builds a four-point parallelogram: the base edge runs from the start point, and the
		// opposite edge is shifted right by p_HOffset and up by p_VOffset. Example: start (10,50),
		// width 30, height 0 and offsets 5 and 5 give (10,50), (15,45), (45,45), (40,50).
		int l_XPoints[] = new int[4];
		int l_YPoints[] = new int[4];

		l_XPoints[0] = p_StartX;
		l_YPoints[0] = p_StartY;
		l_XPoints[1] = l_XPoints[0] + p_HOffset;
		l_YPoints[1] = l_YPoints[0] - p_VOffset;
		l_XPoints[2] = l_XPoints[1] + p_Width;
		l_YPoints[2] = l_YPoints[1] + p_Height;
		l_XPoints[3] = l_XPoints[0] + p_Width;
		l_YPoints[3] = l_YPoints[0] + p_Height;
		return new Polygon(l_XPoints, l_YPoints, 4);
	} //end of getPolygon

	/**
	 * Initializes the variables which are used for laying out the chart.
	 *
	 * @exception	GraphException	the graph configuration or specification is not as expected
	 */
	protected void initFields() throws GraphException{
		// Runs at the end of init and depends on its m_Width, m_GraphAreaWidth, legend sizes and
		// m_TitleHeight. It fixes the Y label grid and the vertical offsets, then the pie bounding
		// box that every drawing and hit-test method uses.
		m_TextAlign = new TextAlign();

// Update various layout information
		Font oldFont = m_GraphicsEx.getFont();
		m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();
		// GraphLabel derives the Y axis scale from the configured maximum and minimum and the
		// data. The label counts it returns for the positive and negative sides are summed into
		// m_YClipLabels, which later divides the plot height.
		m_GraphLabel = new GraphLabel(m_GraphicsEx, m_PieGraph.getYAxisMaxLabelValue(),
			m_PieGraph.getYAxisMinLabelValue(), m_GraphYAxisDetail.isCommaFormatted(),
			m_PieGraph.m_XLabelList, m_PieGraph.m_ZLabelList, m_PieGraph.m_DataMatrix, m_PieGraph.m_GraphXAxisDetail);
		//Set the number of grad labels, labels between two ticks
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
		String labelIpString = m_GraphLabel.getXMaxLabelWidthString();

		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if (m_XAxisLabelFont!=null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		// The X label height is measured in the X axis label font. It drops to 0 when X labels are
		// hidden, so no rows are reserved for them.
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		int maxLabelHeight = fontMetrics.getHeight();
		int xMaxLabelWidth = fontMetrics.stringWidth(labelIpString);
		m_GraphicsEx.setFont(oldFont);
		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			maxLabelHeight = 0;

//Find out the Y axis label width
		labelIpString = m_GraphLabel.getYMaxLabelWidthString();
		int unitLabelWidth = 0;
		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont!=null)
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		fontMetrics = m_GraphicsEx.getFontMetrics();
		String unitText = m_GraphYAxisDetail.getUnitText();
		if (!unitText.equals(""))
			unitLabelWidth = fontMetrics.stringWidth(unitText);
		int fontHeight = fontMetrics.getHeight();
		int maxLabelWidth = fontMetrics.stringWidth(labelIpString);
		int unitWidth = fontMetrics.stringWidth(m_PieGraph.getYAxisUnitLabel());
		m_GraphicsEx.setFont(oldFont);
		// The Y label width is the widest label plus the unit text width, or 0 when labels are
		// hidden. It is never narrower than the unit label. Example: a 40 px label, 10 px unit
		// text and a 60 px unit label give 60.
		int yLabelWidth = maxLabelWidth + unitLabelWidth;
		if (!m_GraphYAxisDetail.getAxisLabelVisible())
			yLabelWidth = 0;
		if (yLabelWidth<=unitWidth)
			yLabelWidth = unitWidth;
		m_YMaxLabelWidth = yLabelWidth;
		int tmpWidth = (1 - m_XGradLength) / 2;
		if (yLabelWidth<=tmpWidth)
			yLabelWidth = tmpWidth;

// Find out y axis name space needed
		int yAxisNameSpace = 0;
		int yAxisNameHeight = 0;
		String yAxisName = m_GraphYAxisDetail.getAxisName();
		// Y axis name space is reserved only for a visible, non-empty name with at least one line.
		// It allows max lines times the widest character, plus one line height, plus border and
		// shadow on both sides. Example: 2 lines, widest char 9, height 14 and border 1 give 2*9 +
		// 14 + 2 = 34.
		if (m_GraphYAxisDetail.getAxisNameVisible() && !yAxisName.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine()>0)
		{
			Font oldYAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (oldYAxisNameFont!=null)
				m_GraphicsEx.setFont(oldYAxisNameFont);
			FontMetrics tmpFontMetrics = m_GraphicsEx.getFontMetrics();
			yAxisNameHeight = tmpFontMetrics.getHeight();
			int charWidth = DrawString.getCharMaxWidth(tmpFontMetrics);
			yAxisNameSpace = m_GraphYAxisDetail.getAxisNameMaxLine() * charWidth + yAxisNameHeight;
			if (m_GraphYAxisDetail.getAxisNameBorderStyle()!=-1)
				yAxisNameSpace = yAxisNameSpace + 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			if (m_GraphYAxisDetail.getAxisNameShadowStyle()!=-1)
				yAxisNameSpace = yAxisNameSpace + 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
			m_GraphicsEx.setFont(oldFont);
		}
		// The horizontal offset starts after H_SPACE and the Y axis name. With the Z axis visible,
		// Z labels present and the legend at position 7, it also skips the legend width and
		// EXPLAN_HOFFSET.
		m_HOffset = H_SPACE + yAxisNameSpace + yAxisNameHeight;
		m_YAxisWidth = yLabelWidth + yAxisNameSpace + yAxisNameHeight;
		if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_ZLabelList.size()>0 && 7==m_ExplanAreaPosition)
			m_HOffset = m_HOffset + m_ExplanAreaWidth + EXPLAN_HOFFSET;
		// xLength is the width left for the plot after the Y labels, axis line and Y axis name.
		// For 3D charts the 3D horizontal offset is also taken off.
		int xLength = m_GraphAreaWidth - yLabelWidth - m_GraphYAxisDetail.getAxisLineWidth()
		 - yAxisNameSpace - yAxisNameHeight;

		if (m_Is3DGraph)
		{
			xLength = xLength - m_3DHOffset;
		}
		// Number of label rows needed when the widest X label is wider than one grid step,
		// ceil(label width / step). Example: a 70 px label over a 30 px step gives 3. A step of 0
		// or less gives 0.
		m_XLabelVSteps = (m_XGradLength > 0) ? (int) Math.ceil((double)xMaxLabelWidth/m_XGradLength) : 0;

		m_XLength = 0;
		// m_VOffset is where the plot starts vertically. It is one font line when title bit 0x10
		// is set, the full title height otherwise, and one font line when there is no title. In
		// that last case m_TitleHeight is also set to one font line.
		if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals(""))
		{
			int titleAlign = m_GraphTitleDetail.getGraphTitleAlign();
			if ((titleAlign & 0x10)!=0)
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
		// With the Z axis visible and at least one Z label, legend position 1 pushes the plot down
		// by the legend height. Position 5 adds nothing here.
		if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_ZLabelList.size()>0 && ((1==m_ExplanAreaPosition) || (5==m_ExplanAreaPosition)))
		{
			if (1==m_ExplanAreaPosition)
			{
				m_VOffset += m_ExplanAreaHeight;
			}
			else if (5==m_ExplanAreaPosition)
			{
			}
		}
		// A non-empty unit label takes one more Y label font line above the plot.
		String unitLabel = m_PieGraph.getYAxisUnitLabel();
		if (unitLabel!=null && !unitLabel.equals(""))
			m_VOffset = m_VOffset + fontHeight;

// Find out x axis name space needed
		int xAxisNameSpace = 0;
		String xAxisName = m_GraphXAxisDetail.getAxisName();
		// The X axis name height is capped at max lines plus a sixth of a line, plus border and
		// shadow on both sides. DrawString then measures the actual height, and half a line is
		// added below it.
		if (m_GraphXAxisDetail.getAxisNameVisible() && !xAxisName.equals("") && m_GraphXAxisDetail.getAxisNameMaxLine()>0)
		{
			Font oldXAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if (oldXAxisNameFont!=null)
				m_GraphicsEx.setFont(oldXAxisNameFont);
			int xAxisNameHeight = m_GraphicsEx.getFontMetrics().getHeight();
			int maxHeight = xAxisNameHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
			int borderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
			maxHeight = maxHeight + xAxisNameHeight / 6;
			if (borderStyle!=-1)
				maxHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
			if (shadowStyle!=-1)
				maxHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
			xAxisNameSpace = DrawString.getStringHeight(m_GraphicsEx, xAxisName,
				top + width/2 + 20, maxHeight, borderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(),
				shadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(),
				m_GraphXAxisDetail.getAxisNameAlign(), 0) + xAxisNameHeight/2;
			m_GraphicsEx.setFont(oldFont);
		}
		/*	Note: The value of 5 is added because there is a possibility of the
		last X axis labels overshooting the +ve region of the Y axis */
//Here graph area height refers to the Y clip length
		int graphAreaHeight = m_Height - (m_TitleHeight + m_ExplanAreaHeight + maxLabelHeight * m_XLabelVSteps + 5 + m_GraphXAxisDetail.getAxisLineWidth());
		if (unitLabel!=null && !unitLabel.equals(""))
			graphAreaHeight = graphAreaHeight - fontHeight;
		if (m_Is3DGraph)
		{
			graphAreaHeight -= m_3DVOffset;
		}
		if (xAxisNameSpace>0)
		{
			graphAreaHeight = graphAreaHeight - xAxisNameSpace;
			m_XAxisHeight += xAxisNameSpace;
		}
		// The plot height is what remains after the title, legend, X label rows, a 5 px margin,
		// axis line, unit label, 3D offset and X axis name. It is split evenly among the Y labels
		// by integer division, so any remainder is dropped, and zero labels would throw
		// ArithmeticException. Example: 300 px over 6 labels gives 50 px steps; 4 positive and 2
		// negative labels then give 200 and 100.
		m_YGradLength = graphAreaHeight / (m_YClipLabels);

		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;
		// The Z step is the X step shared among the slices. It is 0 when there are no slices, so
		// nothing divides by zero.
		m_ZGradLength = (m_ZLabels > 0) ? m_XGradLength / (m_ZLabels) : 0;
		if (m_PieWidth==0)
			m_PieWidth = 1;

//Axis name space with the default axis settings
		GraphXAxisDetail tmpGraphXAxisDetail = new GraphXAxisDetail();
		GraphYAxisDetail tmpGraphYAxisDetail = new GraphYAxisDetail();
		Font tmpFont = tmpGraphXAxisDetail.getAxisNameFont();
		if (tmpFont!=null)
			m_GraphicsEx.setFont(tmpFont);
		m_GraphicsEx.getFontMetrics();

		tmpGraphYAxisDetail.getAxisNameForeground();
		tmpGraphYAxisDetail.getAxisNameBackground();

		int yAxisLabelSpaceVLength = 0;
		int tmpxAxisNameHeight = yAxisNameHeight * tmpGraphYAxisDetail.getAxisNameMaxLine();
		int tmpxAxisNameBorderStyle = tmpGraphYAxisDetail.getAxisNameBorderStyle();
		int tmpxAxisNameShadowStyle = tmpGraphYAxisDetail.getAxisNameShadowStyle();
		yAxisLabelSpaceVLength = tmpxAxisNameHeight + yAxisNameHeight/6;
		if (tmpxAxisNameBorderStyle != -1)
			yAxisLabelSpaceVLength = yAxisLabelSpaceVLength + 2 * tmpGraphYAxisDetail.getAxisNameBorderWidth();
		if (tmpxAxisNameShadowStyle != -1)
			yAxisLabelSpaceVLength = yAxisLabelSpaceVLength + 2 * tmpGraphYAxisDetail.getAxisNameShadowWidth();

		DrawString.getStringHeight(m_GraphicsEx, yAxisName, top + width/2 + 20,
			yAxisLabelSpaceVLength, tmpxAxisNameBorderStyle, tmpGraphYAxisDetail.getAxisNameBorderWidth(),
			tmpxAxisNameShadowStyle, tmpGraphYAxisDetail.getAxisNameShadowWidth(),
			tmpGraphYAxisDetail.getAxisNameAlign(), 0);
		Arc2D.Double tmpArc = new Arc2D.Double();

		// From here the pie geometry is set: a fresh colour list and the configured width, height
		// and depth. The width and height are replaced below from the available area.
		colorTrack = new Vector();
		width = m_GraphPieDetail.getPieWidth();
		height = m_GraphPieDetail.getPieHeight();
		depth = m_GraphPieDetail.getPieDepth();
		sum = 0.0;

		// endAngle and prevAngle take the raw start angle, so a -1 start angle gives endAngle 359,
		// while startAngle itself becomes 0.
		startAngle = m_GraphPieDetail.getPieStartAngle();
		endAngle = startAngle + 360;
		prevAngle = startAngle;

		if (startAngle==-1)
			startAngle = 0.0;

		// The angle arrays are fixed at 360 entries, and the point arrays at one more than the
		// slice count.
		sweepAngles = new double[360];
		startAngles = new double[360];
		pX = new double[m_ZLabels+1];
		pY = new double[m_ZLabels+1];
		midAngles = new double[360];

		// The mouse-over text box is measured the same way as in drawMouseOverText. Only its width
		// x is used below, to make room beside the pie when the text alignment is 16. Missing
		// colours fall back to the current colour.
		Color oldColor = m_GraphicsEx.getColor();
		Font mouseOverTextFont = m_PieGraph.getMouseOverTextFont();
		Color mouseOverForeColor, background;
		int shadowWidth = 0;
		Color shadowColor = null;
		int borderWidth = 0;
		Color borderColor = null;
		background = m_PieGraph.getMouseOverTextBackground();
		mouseOverForeColor = m_PieGraph.getMouseOverTextForeground();
		m_PieGraph.getMouseOverTextAlignment();
		int borderStyle = m_PieGraph.getMouseOverTextBorderStyle();
		int shadowStyle = m_PieGraph.getMouseOverTextShadowStyle();
		/*	Initialize the font and get the font metrics */
		if (mouseOverTextFont!=null)
			m_GraphicsEx.setFont(mouseOverTextFont);
		fontMetrics = m_GraphicsEx.getFontMetrics();
		int maxTextHeight = fontMetrics.getHeight();
		/*  Find out the border dimensions */
		if (borderStyle!=-1)
		{
			borderWidth = m_PieGraph.getMouseOverTextBorderWidth();
			borderColor = m_PieGraph.getMouseOverTextBorderColor();
		}
		/*  Find out the shadow dimensions */
		if (shadowStyle!=-1)
		{
			shadowWidth = m_PieGraph.getMouseOverTextShadowWidth();
			shadowColor = m_PieGraph.getMouseOverTextShadowColor();
		}
		if (borderColor==null)
			borderColor = oldColor;
		if (shadowColor==null)
			shadowColor = oldColor;
		if (background == null)
			background = oldColor;
		if (mouseOverForeColor == null)
			mouseOverForeColor = oldColor;

		// The box width is the max length times the widest character, plus one line height, plus
		// border and shadow on both sides. Example: 10 chars of 8 px, a 12 px line, border 1 and
		// shadow 2 give 80 + 12 + 2 + 4 = 98.
		int textWidth = DrawString.getCharMaxWidth(fontMetrics);
		textWidth = m_PieGraph.getMouseOverTextMaxLen()*textWidth;
		int textHeight = maxTextHeight;
		textHeight = textHeight+textHeight/2;
		int x = textWidth + (maxTextHeight + 2*borderWidth + 2*shadowWidth);
		textHeight += 2*borderWidth + 2*shadowWidth;

		// Flat charts have no depth. A -1 width, height or depth from the pie detail sets depth to
		// 20.
		if (!m_Is3DGraph)
			depth = 0;
		if (height==-1 || width==-1 || depth==-1)
			depth = 20;
		int alignment = m_PieGraph.getMouseOverTextAlignment();
		int zAxisLabelAlign = m_GraphZAxisDetail.getZAxisPosition();

		//Space available for the pie
		int pieAreaWidth;
		// Legend positions other than 1 and 5 take the legend width out of the pie area. In both
		// cases 20 px is added back.
		if (zAxisLabelAlign!=1 && zAxisLabelAlign!=5)
			pieAreaWidth = m_Width - m_ExplanAreaWidth + 20;
		else
			pieAreaWidth = m_Width + 20;
		int pieAreaHeight;
		// The pie area height takes off the title, the Y axis name height, three quarters of a
		// title font line, V_SPACE and the depth. Positions 1 and 5 also remove the legend height
		// and one Y label font line.
		if (zAxisLabelAlign!=1 && zAxisLabelAlign!=5)
			pieAreaHeight = m_Height - m_TitleHeight - yAxisNameHeight - (m_TitleFontHeight/2 + m_TitleFontHeight/4) - V_SPACE - depth;
		else
			pieAreaHeight = m_Height - m_TitleHeight - yAxisNameHeight - (m_TitleFontHeight/2 + m_TitleFontHeight/4) - V_SPACE
				- m_ExplanAreaHeight - fontHeight - depth;
		if (alignment==16)
			pieAreaWidth -= x;
		// The pie uses 60% of the area in each direction. Example: an area of 500 by 300 gives 300
		// by 180, and a flat pie is then squared to 180 by 180.
		width = (int) (pieAreaWidth * 0.6);
		height = (int) (pieAreaHeight * 0.6);
		if (m_Is3DGraph)
		{
			if (depth==-1)
				depth = (int) (pieAreaHeight * 0.15);
		}
		else
		{
			depth = 0;
			if (height<width)
				width = height;
			else
				height = width;
		}
		// Equal width and height always removes the wall, even for a 3D chart.
		if (width==height)
			depth = 0;
		// top is the pie's x coordinate. It is centred in the pie area for positions 3, 1 and 5,
		// and for position 7 it is shifted right past the legend and 20 px. For position 4 with
		// text alignment 16 it moves right by the text box width. Other positions leave top
		// unchanged.
		if (zAxisLabelAlign==3)
			top = pieAreaWidth/2-width/2;
		if (zAxisLabelAlign==7)
			top = pieAreaWidth/2-width/2+m_ExplanAreaWidth+20;
		if ((zAxisLabelAlign==1) || (zAxisLabelAlign==5))
			top = pieAreaWidth/2-width/2;
		if ((alignment==16) && (zAxisLabelAlign==4))
			top = top+x;
		m_GraphTitleDetail.getGraphTitleAlign();
		// left is the pie's y coordinate, centred vertically in the pie area. It starts below the
		// title height when title bit 8 is set, and below the legend for position 1. Example: a
		// 300 px pie area and 180 px height give 60 without the bit.
		if ((m_GraphTitleDetail.getGraphTitleAlign()&8)!=0)
		{
			left = m_TitleHeight + pieAreaHeight/2 - height/2;
			if (zAxisLabelAlign==1)
				left = left + m_ExplanAreaHeight;
		}
		else
		{
			left = pieAreaHeight/2 - height/2;
			if (zAxisLabelAlign==1)
				left = left + m_ExplanAreaHeight;
		}

		//Graph rectangle for the Pie Graph.
		m_GraphRectangle = new Polygon();
		// m_GraphRectangle covers the pie box plus the depth, the X axis height and 10 px below.
		// getDrillDownDetail hit-tests against it, and reDrawing compares it with the clip.
		m_GraphRectangle.addPoint(top, left);
		m_GraphRectangle.addPoint(top + width, left);
		m_GraphRectangle.addPoint(top + width, left + height + depth + m_XAxisHeight + 10);
		m_GraphRectangle.addPoint(top, left + height + depth + m_XAxisHeight + 10);

	}//end of initFields

	/**
	 * This method sets the pie component which is under the mouse pointer.
	 */

	public DrillDownDetail setMouseOverPoint(GraphicsEx ptrGraphicsEx,int p_X, int p_Y)
	{
		// The hit test runs first, so a null graphics still returns the slice under the point
		// without drawing anything. getDrillDownDetail(int,int) uses this to resolve clicks. When
		// neither the mouse-over effect nor the text is enabled, nothing is drawn either.
		int mode = 0;
		DrillDownDetail newMODetail = getDrillDetail(p_X, p_Y);
		Rectangle boundsRect = new Rectangle(p_X, p_Y, 0, 0);
		if (ptrGraphicsEx==null)
			return newMODetail;
		if ((m_PieGraph.getMouseOverEffectEnable() || m_PieGraph.getMouseOverTextEnable()) && ptrGraphicsEx!=null)
		{
			// Staying on the same slice returns at once, so the border and text are not redrawn on
			// every mouse move.
			if (newMODetail!=null && m_OldMODetail!=null && newMODetail.getDrilledSeriesIndex()==m_OldMODetail.getDrilledSeriesIndex() && newMODetail.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex())
				return newMODetail;
			else
			{
				boolean effectOn = false, textOn = false;
				// The border effect needs both the mouse-over effect setting and a visible pie
				// border.
				if (m_PieGraph.getMouseOverEffectEnable() && m_GraphPieDetail.getPieBorderVisible()) {
					effectOn = true;
				}
				if (m_PieGraph.getMouseOverTextEnable())
				{
					textOn = true;
				}
				if (newMODetail != null)
				{
					// The previous slice's effect is removed (restore true, mode 1) before the new
					// one is drawn, so a single slice carries the effect.
					if (m_IsPointSet && m_OldMODetail!=null)
					{
						m_GraphPieDetail.getPieBorder();
						drawMouseOverEffect(ptrGraphicsEx, m_OldMODetail, effectOn, textOn, true, boundsRect, 1);
						m_IsPointSet = false;
						m_OldMODetail=null;
					}
					m_GraphPieDetail.getPieBorder();
					// The new slice is remembered only if drawMouseOverEffect reports that it drew
					// something. Mode 0 selects the darkened border colour in drawBorder.
					if (drawMouseOverEffect(ptrGraphicsEx,newMODetail,effectOn,textOn, false, boundsRect, mode))
					{
						m_IsPointSet = true;
						m_OldMODetail = newMODetail;
					}
					return newMODetail;
				}
				else
				{
					// Leaving all slices removes the old effect and forgets the text rectangle.
					if (m_IsPointSet && m_OldMODetail!=null)
					{
						m_GraphPieDetail.getPieBorder();
						drawMouseOverEffect(ptrGraphicsEx, m_OldMODetail, effectOn, textOn, true, boundsRect, 1);
						m_IsPointSet = false;
						m_OldMODetail = null;
						m_MouseOverTextRect = null;
					}
					return newMODetail;
				}
			}
		}
		return newMODetail;
	}//end of setMouseOverPoint

	public Rectangle drawMouseOverText(GraphicsEx ptrGraphicsEx,DrillDownDetail drillDownDetail,int p_X,int p_Y,int p_Width,int p_Height,Rectangle textRect)
	{
		// Draws the formatted mouse-over text for one slice and returns its rectangle. It returns
		// null when the graphics or detail is null, the text is empty, or no anchor is found. The
		// position comes from getMouseOverText or getStaticMouseOverTextInside.
		Rectangle retVal = null;
		if (ptrGraphicsEx==null || drillDownDetail==null)
			return retVal;
		Color oldColor = ptrGraphicsEx.getColor();
		Font oldFont = ptrGraphicsEx.getFont();
		//Mouse over text related parameters.
		Font mouseOverTextFont = m_PieGraph.getMouseOverTextFont();
		String mouseOverText = null;
		FontMetrics fontMetrics = null;
		Color mouseOverForeColor, background;
		int alignment = 0;
		int shadowWidth = 0;
		Color shadowColor = null;
		int borderWidth = 0;
		Color borderColor = null;
		background = m_PieGraph.getMouseOverTextBackground();
		mouseOverForeColor = m_PieGraph.getMouseOverTextForeground();
		alignment = m_PieGraph.getMouseOverTextAlignment();
		int borderStyle = m_PieGraph.getMouseOverTextBorderStyle();
		int shadowStyle = m_PieGraph.getMouseOverTextShadowStyle();
		/*	Initialize the font and get the font metrics */
		if (mouseOverTextFont!=null)
			ptrGraphicsEx.setFont(mouseOverTextFont);
		fontMetrics = ptrGraphicsEx.getFontMetrics();
		int maxTextHeight = fontMetrics.getHeight();
		/*  Find out the border dimensions */
		if (borderStyle!=-1)
		{
			borderWidth = m_PieGraph.getMouseOverTextBorderWidth();
			borderColor = m_PieGraph.getMouseOverTextBorderColor();
		}
		/*  Find out the shadow dimensions */
		if (shadowStyle!=-1)
		{
			shadowWidth = m_PieGraph.getMouseOverTextShadowWidth();
			shadowColor = m_PieGraph.getMouseOverTextShadowColor();
		}
		if (borderColor==null)
			borderColor = oldColor;
		if (shadowColor==null)
			shadowColor = oldColor;
		if (background == null)
			background = oldColor;
		if (mouseOverForeColor == null)
			mouseOverForeColor = oldColor;
		mouseOverText = m_PieGraph.getMouseOverText();
		// getStringFromMacro expands the configured text for this slice's drill-down detail.
		mouseOverText = m_PieGraph.getStringFromMacro(mouseOverText, drillDownDetail);
		int textWidth = DrawString.getCharMaxWidth(fontMetrics);
		textWidth = m_PieGraph.getMouseOverTextMaxLen()*textWidth;
		int textHeight = maxTextHeight;
		textHeight = textHeight+textHeight/2;
		// The size limits match initFields: x is the width limit, and textHeight is one and a half
		// lines plus border and shadow on both sides. DrawString then returns the actual width and
		// wrapped height within those limits. Example: a 12 px line, border 1 and shadow 2 give 18
		// + 6 = 24.
		int x = textWidth + (maxTextHeight + 2*borderWidth + 2*shadowWidth);
		textHeight += 2*borderWidth + 2*shadowWidth;
		if (mouseOverText!=null && !mouseOverText.equals(""))
		{
			/*	Calculate the height needed to display the text */
			int w = DrawString.getStringWidth(ptrGraphicsEx, mouseOverText,
				x, textHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
			int stringHeight = DrawString.getStringHeight(ptrGraphicsEx, mouseOverText,
				w, textHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
			int mouseOverX;
			int mouseOverY;
			// Alignment 8 centres the text on an anchor halfway to the rim (mode 0). Any other
			// alignment places it from a rim anchor (mode 1) that is already offset by quadrant.
			if (alignment == 8)
			{
				// When neither mouse-over text nor static text is enabled, the slice is found from
				// the point in textRect. Otherwise it is taken from the detail's item index, so
				// textRect is read only in this branch.
				if (!m_PieGraph.getMouseOverTextEnable() && !m_PieGraph.getMouseOverStaticTextEnable())
				{
					Rectangle rectAlign = getMouseOverText((int)(textRect.getX()), (int)(textRect.getY()), 0, w, stringHeight);
					if (rectAlign==null)
					{
						ptrGraphicsEx.setFont(oldFont);
						return retVal;
					}
					// Centring subtracts half the width from the anchor x and half the height from
					// the anchor y.
					mouseOverX = rectAlign.x - w/2;
					mouseOverY = rectAlign.y - stringHeight/2;
				}
				else
				{
					Rectangle rectAlign = getStaticMouseOverTextInside(drillDownDetail.getDrilledItemIndex(), 0, w, stringHeight);
					if (rectAlign==null)
					{
						ptrGraphicsEx.setFont(oldFont);
						return retVal;
					}
					mouseOverX = rectAlign.x - w/2;
					mouseOverY = rectAlign.y - stringHeight/2;
				}
			}
			else
			{
				if (!m_PieGraph.getMouseOverTextEnable() && !m_PieGraph.getMouseOverStaticTextEnable())
				{
					Rectangle rectAlign = getMouseOverText((int)(textRect.getX()), (int)(textRect.getY()), 1, w, stringHeight);
					if (rectAlign==null)
					{
						ptrGraphicsEx.setFont(oldFont);
						return retVal;
					}
					mouseOverX = rectAlign.x;
					mouseOverY = rectAlign.y;
				}
				else
				{
					Rectangle rectAlign = getStaticMouseOverTextInside(drillDownDetail.getDrilledItemIndex(), 1, w, stringHeight);
					if (rectAlign==null)
					{
						ptrGraphicsEx.setFont(oldFont);
						return retVal;
					}
					mouseOverX = rectAlign.x;
					mouseOverY = rectAlign.y;
				}
			}
			// Clipping to the text box keeps the drawing inside it. The previous clip, if there
			// was one, is put back afterwards.
			Rectangle oldTextClipRect = ptrGraphicsEx.getClipBounds();
			ptrGraphicsEx.setClip(mouseOverX, mouseOverY, w, stringHeight);
			ptrGraphicsEx.setColor(mouseOverForeColor);
			DrawString.drawString(ptrGraphicsEx, mouseOverText, mouseOverX,
			mouseOverY, w, stringHeight, m_PieGraph.getMouseOverTextBackgroundVisible(), background,
			borderStyle, borderWidth, borderColor, shadowStyle, shadowWidth, shadowColor,
			1, 0);
			if (oldTextClipRect!=null)
				ptrGraphicsEx.setClip(oldTextClipRect.x, oldTextClipRect.y, oldTextClipRect.width, oldTextClipRect.height);
			ptrGraphicsEx.setColor(oldColor);
			ptrGraphicsEx.setFont(oldFont);
			retVal = new Rectangle(mouseOverX, mouseOverY, w, stringHeight);
		}
		ptrGraphicsEx.setFont(oldFont);
		return retVal;
	}//end of drawMouseOverText

	public static int getPreferredHeight(PieGraph p_Pie, GraphicsEx ptrGraphicsEx, int availWidth, int availHeight, int majorMode, int requestedHeight, int graphHeight, int extraHeight) throws GraphException
	{
		// Computes the height the chart needs without an instance, from the same settings init
		// uses. A graphHeight or extraHeight of -1 selects the defaults 133 and 20.
		if (graphHeight == -1)
		{
			graphHeight = 133;
		}
		if (extraHeight == -1)
		{
			extraHeight = 20;
		}
		int typeHeight = 0;
		int noteAreaWidth = 0;
		int xAxisLabelWidth = 0;
		// Never below 1, so the column estimate for the notes always has an element count to
		// halve.
		int numOfElements = (p_Pie.m_XLabelList.size()==0)?1:p_Pie.m_XLabelList.size();

		p_Pie.getGraph3DHorizontalOffset();
		p_Pie.getGraph3DVerticalOffset();
		p_Pie.getGraph3DEffect();

		Font oldFont = ptrGraphicsEx.getFont();

		//Find out the predominant max # for the Y axis title.
		GraphLabel graphLabel = new GraphLabel(ptrGraphicsEx, p_Pie.getYAxisMaxLabelValue(),p_Pie.getYAxisMinLabelValue(), p_Pie.m_GraphYAxisDetail.isCommaFormatted(),p_Pie.m_ZLabelList,p_Pie.m_XLabelList,p_Pie.m_DataMatrix,p_Pie.m_GraphXAxisDetail);

		String labelIpString = graphLabel.getYMaxLabelWidthString();
		Font tmpFont = p_Pie.m_GraphYAxisDetail.getAxisLabelFont();
		if (tmpFont!=null)
			ptrGraphicsEx.setFont(tmpFont);
		FontMetrics tmpFontMetrics = ptrGraphicsEx.getFontMetrics();
		String unitText = p_Pie.m_GraphYAxisDetail.getUnitText();
		int unitLabelWidth = 0;
		if (!unitText.equals(""))
			unitLabelWidth = tmpFontMetrics.stringWidth(unitText);
		int maxLabelWidth = tmpFontMetrics.stringWidth(labelIpString);
		int unitWidth = tmpFontMetrics.stringWidth(p_Pie.getYAxisUnitLabel());
		ptrGraphicsEx.setFont(oldFont);
		int yLabelWidth = maxLabelWidth + unitLabelWidth;
		if (yLabelWidth<=unitWidth)
			yLabelWidth = unitWidth;
		int maxWidth = (1-xAxisLabelWidth)/2;
		if (yLabelWidth <= maxWidth)
			yLabelWidth = maxWidth;

		String yAxisName = p_Pie.m_GraphYAxisDetail.getAxisName();
		if (p_Pie.m_GraphYAxisDetail.getAxisNameVisible() && !yAxisName.equals("") && p_Pie.m_GraphYAxisDetail.getAxisNameMaxLine()>0)
		{
			tmpFont = p_Pie.m_GraphYAxisDetail.getAxisNameFont();
			if (tmpFont!=null)
				ptrGraphicsEx.setFont(tmpFont);
			tmpFontMetrics = ptrGraphicsEx.getFontMetrics();
			int yAxisNameHeight = tmpFontMetrics.getHeight();
			int yAxisTitleWidth = p_Pie.m_GraphYAxisDetail.getAxisNameMaxLine()*DrawString.getCharMaxWidth(tmpFontMetrics);
			int borderStyle = p_Pie.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = p_Pie.m_GraphYAxisDetail.getAxisNameShadowStyle();
			yAxisTitleWidth = yAxisTitleWidth + yAxisNameHeight;
			if (borderStyle!=-1)
				yAxisTitleWidth = yAxisTitleWidth + 2*p_Pie.m_GraphYAxisDetail.getAxisNameBorderWidth();
			if (shadowStyle!=-1)
				yAxisTitleWidth = yAxisTitleWidth + 2*p_Pie.m_GraphYAxisDetail.getAxisNameShadowWidth();
			ptrGraphicsEx.setFont(oldFont);
		}

		//Axis name space with the default axis settings
		GraphXAxisDetail tmpGraphXAxisDetail = new GraphXAxisDetail();
		GraphYAxisDetail tmpGraphYAxisDetail = new GraphYAxisDetail();
		tmpFont = tmpGraphXAxisDetail.getAxisNameFont();
		if (tmpFont!=null)
			ptrGraphicsEx.setFont(tmpFont);
		tmpFontMetrics = ptrGraphicsEx.getFontMetrics();
		int axisNameHeight = tmpFontMetrics.getHeight();
		tmpFontMetrics.stringWidth(yAxisName);
		tmpGraphYAxisDetail.getAxisNameForeground();
		tmpGraphYAxisDetail.getAxisNameBackground();
		int axisNameSpace = axisNameHeight * tmpGraphYAxisDetail.getAxisNameMaxLine();
		int axisNameBorderStyle = tmpGraphYAxisDetail.getAxisNameBorderStyle();
		int axisNameShadowStyle = tmpGraphYAxisDetail.getAxisNameShadowStyle();
		axisNameSpace = axisNameSpace + axisNameHeight/6;
		if (axisNameBorderStyle!=-1)
			axisNameSpace = axisNameSpace + 2 * tmpGraphYAxisDetail.getAxisNameBorderWidth();
		if (axisNameShadowStyle!=-1)
			axisNameSpace = axisNameSpace + 2 * tmpGraphYAxisDetail.getAxisNameShadowWidth();
		DrawString.getStringHeight(ptrGraphicsEx, yAxisName, 0, axisNameSpace, axisNameBorderStyle,
			tmpGraphYAxisDetail.getAxisNameBorderWidth(), axisNameShadowStyle,
			tmpGraphYAxisDetail.getAxisNameShadowWidth(), tmpGraphYAxisDetail.getAxisNameAlign(), 0);

		int zAxisLabelAlign = p_Pie.m_GraphZAxisDetail.getZAxisPosition();
		// 0 & x is 0 for any x, so this block runs for every legend position.
		if ((0&zAxisLabelAlign)==0)
		{
			//Find out the height of chart title
			Font oldTitleFont = p_Pie.m_GraphTitleDetail.getGraphTitleFont();
			if (oldTitleFont!=null)
				ptrGraphicsEx.setFont(oldTitleFont);
			int fontHeight = ptrGraphicsEx.getFontMetrics().getHeight();
			// The title height is max lines of the title font plus a sixth of a line, with border
			// and shadow on both sides. It is measured with DrawString against availWidth less one
			// line, and then one line is added.
			int tmpTitleHeight = fontHeight*p_Pie.m_GraphTitleDetail.getGraphTitleMaxLine();
			int titleBorderStyle = p_Pie.m_GraphTitleDetail.getGraphTitleBorderStyle();
			int titleShadowStyle = p_Pie.m_GraphTitleDetail.getGraphTitleShadowStyle();
			tmpTitleHeight = tmpTitleHeight + fontHeight/6;
			if (titleBorderStyle!=-1)
				tmpTitleHeight += 2 * p_Pie.m_GraphTitleDetail.getGraphTitleBorderWidth();
			if (titleShadowStyle!=-1)
				tmpTitleHeight += 2 * p_Pie.m_GraphTitleDetail.getGraphTitleShadowWidth();
			tmpTitleHeight = DrawString.getStringHeight(ptrGraphicsEx, p_Pie.m_GraphTitleDetail.getGraphTitle(),
				availWidth - fontHeight, tmpTitleHeight, titleBorderStyle,
				p_Pie.m_GraphTitleDetail.getGraphTitleBorderWidth(), titleShadowStyle,
				p_Pie.m_GraphTitleDetail.getGraphTitleShadowWidth(),
				p_Pie.m_GraphTitleDetail.getGraphTitleAlign(), 0) + fontHeight;
			ptrGraphicsEx.setFont(oldFont);

			PieGraphExplanNotes pieGraphExplanNotes = new PieGraphExplanNotes(ptrGraphicsEx, p_Pie.m_OriginalClipRect, p_Pie.m_GraphZAxisDetail, p_Pie.m_GraphPieDetail, zAxisLabelAlign, p_Pie.m_ExplainNotesStrLen);
			int tmpTypeWidth = pieGraphExplanNotes.getWidth(p_Pie.m_ExplainNotesStrLen);
			// Notes are assumed to fit in columns of half the element count, or 2 when that is 0.
			// Example: 7 elements give 3, and 1 element gives 2.
			int resOfElements = numOfElements / 2;
			if (resOfElements<=0)
				resOfElements = 2;
			int noteWidth = pieGraphExplanNotes.getNoteWidth(tmpTypeWidth * resOfElements, availHeight - tmpTitleHeight, p_Pie.m_XLabelList);
			// The legend width is estimated in two steps as in init: a first width for the column
			// estimate, then the final width with the note name height taken off the available
			// height.
			int explanAreaWidth = pieGraphExplanNotes.getNoteWidth(noteWidth * resOfElements,
				availHeight - tmpTitleHeight - pieGraphExplanNotes.getNoteNameHeight(noteWidth, availHeight - tmpTitleHeight), p_Pie.m_XLabelList);
			if (p_Pie.m_GraphZAxisDetail.getZAxisBorderStyle()!=-1)
				explanAreaWidth = explanAreaWidth + 2 * p_Pie.m_GraphZAxisDetail.getZAxisBorderWidth();

			GraphTitleDetail tmpGraphTitleDetail = new GraphTitleDetail();
			GraphZAxisDetail tmpGraphZAxisDetail = new GraphZAxisDetail();
			tmpGraphTitleDetail.getGraphTitleAlign();
			int noteHeight = pieGraphExplanNotes.getNoteHeight(noteAreaWidth, typeHeight - tmpTitleHeight, p_Pie.m_XLabelList);
			if ((tmpGraphZAxisDetail.getZAxisPosition()!=1) && (tmpGraphZAxisDetail.getZAxisPosition()!=5))
			{
				// The fixed parts are graph height, extra height, title, three quarters of a title
				// line, V_SPACE and axis name height. Example: with a 16 px line, 133 + 20 + 30 +
				// 12 + 6 + 14 = 215. The other branch also adds the note height and 20.
				typeHeight += graphHeight + extraHeight + tmpTitleHeight + (fontHeight/2 + fontHeight/4) + V_SPACE + axisNameHeight;
			}
			else
			{
				typeHeight = typeHeight + (graphHeight + extraHeight + tmpTitleHeight + (fontHeight/2 + fontHeight/4) + V_SPACE + axisNameHeight) + (noteHeight + 20);
			}
		}
		// In mode 0 the request is raised to whatever is left of availHeight, and a request larger
		// than typeHeight is added on top. Example: availHeight 400, typeHeight 215 and a request
		// of 100 give 185 and return 215. A request of 300 returns 515.
		if (majorMode == 0)
		{
			int available = availHeight - typeHeight;
			if (requestedHeight < available)
			{
				requestedHeight = available;
			}
			if (typeHeight < requestedHeight)
			{
				typeHeight = requestedHeight + typeHeight;
			}
		}
		return typeHeight;
	} //end of getPreferredHeight

	public static int getPreferredWidth(PieGraph p_Pie, GraphicsEx ptrGraphicsEx, int availWidth, int requestedWidth, int majorMode, int availHeight, int graphWidth) throws GraphException
	{
		// Width counterpart of getPreferredHeight; a graphWidth of -1 means 400. The result starts
		// from the Y axis name width and then adds room for the legend, the pie and the text.
		if (graphWidth == -1)
		{
			graphWidth = 400;
		}
		int typeWidth = 0;

		/**Width of the widest X axis label*/
		int xAxisLabelWidth = 0;

		int yAxisTitleWidth = 0;
		int numOfElements = (p_Pie.m_XLabelList.size()==0)?1:p_Pie.m_XLabelList.size();

		p_Pie.getGraph3DHorizontalOffset();
		p_Pie.getGraph3DVerticalOffset();
		p_Pie.getGraph3DEffect();

		Font oldFont = ptrGraphicsEx.getFont();

		//Find out the predominant max # for the Y axis title.
		GraphLabel graphLabel = new GraphLabel(ptrGraphicsEx, p_Pie.getYAxisMaxLabelValue(),p_Pie.getYAxisMinLabelValue(), p_Pie.m_GraphYAxisDetail.isCommaFormatted(),p_Pie.m_ZLabelList,p_Pie.m_XLabelList,p_Pie.m_DataMatrix,p_Pie.m_GraphXAxisDetail);

		String labelIpString = graphLabel.getYMaxLabelWidthString();
		int maxLabelWidth  = 0;
		int yLabelWidth = 0;
		Font tmpFont = p_Pie.m_GraphYAxisDetail.getAxisLabelFont();
		if(tmpFont!=null)
		{
			ptrGraphicsEx.setFont(tmpFont);
		}

		FontMetrics tmpFontMetrics = ptrGraphicsEx.getFontMetrics();
		String unitText = p_Pie.m_GraphYAxisDetail.getUnitText();
		int unitLabelWidth = 0;
		if (!unitText.equals(""))
			unitLabelWidth = tmpFontMetrics.stringWidth(unitText);
		maxLabelWidth = tmpFontMetrics.stringWidth(labelIpString);
		int unitWidth = tmpFontMetrics.stringWidth(p_Pie.getYAxisUnitLabel());
		ptrGraphicsEx.setFont(oldFont);
		yLabelWidth = maxLabelWidth + unitLabelWidth;
		if (yLabelWidth<=unitWidth)
			yLabelWidth = unitWidth;

		int maxWidth = (1-xAxisLabelWidth)/2;
		if (yLabelWidth <= maxWidth)
			yLabelWidth = maxWidth;

		String yAxisName = p_Pie.m_GraphYAxisDetail.getAxisName();
		//On basis of the visibility of the title and name add to yLabelWidth.
		if (p_Pie.m_GraphYAxisDetail.getAxisNameVisible() && !yAxisName.equals("") && p_Pie.m_GraphYAxisDetail.getAxisNameMaxLine()>0)
		{
			tmpFont = p_Pie.m_GraphYAxisDetail.getAxisNameFont();
			if (tmpFont!=null)
				ptrGraphicsEx.setFont(tmpFont);
			tmpFontMetrics = ptrGraphicsEx.getFontMetrics();
			int yAxisNameHeight = tmpFontMetrics.getHeight();
//The idea is to reserve a maximum width for the axis name space.
			int maxWidthChar = DrawString.getCharMaxWidth(tmpFontMetrics);
			int borderStyle = p_Pie.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = p_Pie.m_GraphYAxisDetail.getAxisNameShadowStyle();
			// Same Y axis name budget as initFields: max lines times the widest character plus one
			// line, plus border and shadow on both sides.
			yAxisTitleWidth = p_Pie.m_GraphYAxisDetail.getAxisNameMaxLine()*maxWidthChar + yAxisNameHeight;
			if (borderStyle!=-1)
				yAxisTitleWidth = yAxisTitleWidth + 2*p_Pie.m_GraphYAxisDetail.getAxisNameBorderWidth();
			if (shadowStyle!=-1)
				yAxisTitleWidth = yAxisTitleWidth + 2*p_Pie.m_GraphYAxisDetail.getAxisNameShadowWidth();

			ptrGraphicsEx.setFont(oldFont);
		}

		typeWidth = yAxisTitleWidth;

		//Calculate the size of the explanatory notes.
		int zAxisLabelAlign = p_Pie.m_GraphZAxisDetail.getZAxisPosition();
		// With a visible Z axis and Z labels, only legend positions other than 1 and 5 add
		// anything here. For positions 1 and 5 the width stays at the Y axis name width until the
		// mode 0 adjustment.
		if (p_Pie.m_GraphZAxisDetail.getZAxisVisible() && p_Pie.m_ZLabelList.size()>0)
		{
			if (1!=zAxisLabelAlign && 5!=zAxisLabelAlign)
			{
				//Find out the height of chart title
				Font oldTitleFont = p_Pie.m_GraphTitleDetail.getGraphTitleFont();
				if (oldTitleFont!=null)
					ptrGraphicsEx.setFont(oldTitleFont);
				int fontHeight = ptrGraphicsEx.getFontMetrics().getHeight();
				int tmpTitleHeight = fontHeight*p_Pie.m_GraphTitleDetail.getGraphTitleMaxLine();
				int titleBorderStyle = p_Pie.m_GraphTitleDetail.getGraphTitleBorderStyle();
				int titleShadowStyle = p_Pie.m_GraphTitleDetail.getGraphTitleShadowStyle();
				tmpTitleHeight = tmpTitleHeight + fontHeight/6;
				if (titleBorderStyle!=-1)
					tmpTitleHeight += 2 * p_Pie.m_GraphTitleDetail.getGraphTitleBorderWidth();
				if (titleShadowStyle!=-1)
					tmpTitleHeight += 2 * p_Pie.m_GraphTitleDetail.getGraphTitleShadowWidth();
				tmpTitleHeight = DrawString.getStringHeight(ptrGraphicsEx, p_Pie.m_GraphTitleDetail.getGraphTitle(),
					availWidth - fontHeight, tmpTitleHeight, titleBorderStyle,
					p_Pie.m_GraphTitleDetail.getGraphTitleBorderWidth(), titleShadowStyle,
					p_Pie.m_GraphTitleDetail.getGraphTitleShadowWidth(),
					p_Pie.m_GraphTitleDetail.getGraphTitleAlign(), 0);
				tmpTitleHeight += fontHeight;
				ptrGraphicsEx.setFont(oldFont);

				PieGraphExplanNotes pieGraphExplanNotes = new PieGraphExplanNotes(ptrGraphicsEx, p_Pie.m_OriginalClipRect, p_Pie.m_GraphZAxisDetail, p_Pie.m_GraphPieDetail, zAxisLabelAlign, p_Pie.m_ExplainNotesStrLen);
				int tmpTypeWidth = pieGraphExplanNotes.getWidth(p_Pie.m_ExplainNotesStrLen);
				int resOfElements = numOfElements / 2;
				if (resOfElements<=0)
					resOfElements = 2;
				int noteWidth = pieGraphExplanNotes.getNoteWidth(tmpTypeWidth * resOfElements, availHeight - tmpTitleHeight, p_Pie.m_XLabelList);
				int explanAreaWidth = pieGraphExplanNotes.getNoteWidth(noteWidth * resOfElements,
					availHeight - tmpTitleHeight - pieGraphExplanNotes.getNoteNameHeight(noteWidth, availHeight - tmpTitleHeight), p_Pie.m_XLabelList);
				if (p_Pie.m_GraphZAxisDetail.getZAxisBorderStyle()!=-1)
					explanAreaWidth = explanAreaWidth + 2 * p_Pie.m_GraphZAxisDetail.getZAxisBorderWidth();

				GraphZAxisDetail tmpGraphZAxisDetail = new GraphZAxisDetail();

				Color oldColor = ptrGraphicsEx.getColor();
				Font mouseOverTextFont = p_Pie.getMouseOverTextFont();
				FontMetrics fontMetrics = null;
				Color mouseOverForeColor, background;
				Color shadowColor = null;
				Color borderColor = null;
				background = p_Pie.getMouseOverTextBackground();
				mouseOverForeColor = p_Pie.getMouseOverTextForeground();
				int alignment = p_Pie.getMouseOverTextAlignment();
				int borderStyle = p_Pie.getMouseOverTextBorderStyle();
				int shadowStyle = p_Pie.getMouseOverTextShadowStyle();
				/*  Initialize the font and get the font metrics */
				if (mouseOverTextFont!=null)
					ptrGraphicsEx.setFont(mouseOverTextFont);
				fontMetrics = ptrGraphicsEx.getFontMetrics();
				fontMetrics.getHeight();
				if (borderStyle!=-1)
				{
					p_Pie.getMouseOverTextBorderWidth();
					borderColor = p_Pie.getMouseOverTextBorderColor();
				}
				if (shadowStyle!=-1)
				{
					p_Pie.getMouseOverTextShadowWidth();
					shadowColor = p_Pie.getMouseOverTextShadowColor();
				}
				if (borderColor==null)
					borderColor = oldColor;
				if (shadowColor==null)
					shadowColor = oldColor;
				if (background == null)
					background = oldColor;
				if (mouseOverForeColor == null)
					mouseOverForeColor = oldColor;
				int textWidth = DrawString.getCharMaxWidth(fontMetrics) * p_Pie.getMouseOverTextMaxLen();

				int graphAreaWidth;
				// The branch is chosen from a default GraphZAxisDetail, not from the chart's own
				// position. Example for the first branch: name width 0, legend 120 and graph 400
				// give 540. Alignment 8 then adds 20 for 560; otherwise twice the text width is
				// added as well.
				if ((tmpGraphZAxisDetail.getZAxisPosition()!=1) && (tmpGraphZAxisDetail.getZAxisPosition()!=5))
				{
					graphAreaWidth = typeWidth + (explanAreaWidth + 20 + graphWidth);
				}
				else
				{
					graphAreaWidth = typeWidth + (20 + graphWidth);
				}
				if (alignment == 8)
					typeWidth = graphAreaWidth + 20;
				else
					typeWidth = graphAreaWidth + textWidth*2 + 20;
			}
		}
		else
		{
			Color oldColor = ptrGraphicsEx.getColor();
			Font mouseOverTextFont = p_Pie.getMouseOverTextFont();
			FontMetrics fontMetrics = null;
			Color mouseOverForeColor, background;
			Color shadowColor = null;
			Color borderColor = null;
			background = p_Pie.getMouseOverTextBackground();
			mouseOverForeColor = p_Pie.getMouseOverTextForeground();
			int alignment = p_Pie.getMouseOverTextAlignment();
			int borderStyle = p_Pie.getMouseOverTextBorderStyle();
			int shadowStyle = p_Pie.getMouseOverTextShadowStyle();
			/*  Initialize the font and get the font metrics */
			if (mouseOverTextFont!=null)
				ptrGraphicsEx.setFont(mouseOverTextFont);
			fontMetrics = ptrGraphicsEx.getFontMetrics();
			fontMetrics.getHeight();
			if (borderStyle!=-1)
			{
				p_Pie.getMouseOverTextBorderWidth();
				borderColor = p_Pie.getMouseOverTextBorderColor();
			}
			if (shadowStyle!=-1)
			{
				p_Pie.getMouseOverTextShadowWidth();
				shadowColor = p_Pie.getMouseOverTextShadowColor();
			}
			if (borderColor==null)
				borderColor = oldColor;
			if (shadowColor==null)
				shadowColor = oldColor;
			if (background == null)
				background = oldColor;
			if (mouseOverForeColor == null)
				mouseOverForeColor = oldColor;
			int textWidth = DrawString.getCharMaxWidth(fontMetrics);
			// Without a legend, alignment 16 reserves the text box twice, once per side. Example:
			// 10 chars of 8 px, border 1 and shadow 2 give (80 + 1 + 2) * 2 = 166, and graphWidth
			// 400 then makes 566.
			if (alignment == 16)
			{
				typeWidth += (p_Pie.getMouseOverTextMaxLen()*textWidth + p_Pie.getMouseOverTextBorderWidth() + p_Pie.getMouseOverTextShadowWidth())*2;
			}
			typeWidth = typeWidth + graphWidth;
		}
		// Mode 0 treats the request exactly as getPreferredHeight does.
		if (majorMode == 0)
		{
			int available = availWidth - typeWidth;
			if (requestedWidth < available)
			{
				requestedWidth = available;
			}
			if (typeWidth < requestedWidth)
			{
				typeWidth = requestedWidth + typeWidth;
			}
		}
		return typeWidth;
	} //end of getPreferredWidth

	public void reDrawing(GraphicsEx ptrGraphicsEx) throws GraphException{
		// Stores the graphics that every draw method uses, then redraws only the parts that meet
		// its clip. A null clip, or a missing m_GraphRectangle because init has not run, draws
		// nothing.
		this.m_GraphicsEx = ptrGraphicsEx;
		Rectangle boundingRect = m_GraphicsEx.getClipBounds();

		if (boundingRect==null || m_GraphRectangle==null)
			return;
		m_GraphicsEx.setClip(boundingRect.x, boundingRect.y, boundingRect.width, boundingRect.height);

		String unitLabel = m_PieGraph.getYAxisUnitLabel();
		if (unitLabel != null && !unitLabel.trim().equals(""))
		{
			Font oldFont = m_GraphicsEx.getFont();
			if (m_YAxisLabelFont!=null)
				m_GraphicsEx.setFont(m_YAxisLabelFont);
			FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
			int fontHeight = fontMetrics.getHeight();
			int unitLabelWidth = fontMetrics.stringWidth(unitLabel);
			m_GraphicsEx.setFont(oldFont);
		}

		// Rebuilds the pie area from the current top, left, width, height and depth. This is the
		// same box initFields stored in m_GraphRectangle.
		Polygon graphRectangle = new Polygon();
		int maxLabelHeight = m_GraphicsEx.getFontMetrics().getHeight();
		graphRectangle.addPoint(top, left);
		graphRectangle.addPoint(top + width, left);
		graphRectangle.addPoint(top + width, left + height + depth + m_XAxisHeight + 10);
		graphRectangle.addPoint(top, left + height + depth + m_XAxisHeight + 10);

		// The pie is drawn if its area meets or covers the clip. The axis name is drawn only if
		// m_GraphRectangle meets the clip.
		if (Common.intersect(graphRectangle, boundingRect) || Common.contains(graphRectangle, boundingRect)){

			/*	First check if a repaint is required for X axis labels	*/
			if (Common.intersect(m_GraphRectangle, boundingRect)){
				drawXAxisLabels();
			}
			/*	Draw the graph	*/
			drawGraph();
		}

		/*	Z labels	*/
		if(m_GraphZAxisRectangle.intersects(boundingRect)){
			// m_GraphZAxisRectangle must already exist, set by an earlier drawExplanNotes call. A
			// hidden legend leaves a zero-size rectangle, which intersects nothing.
			drawExplanNotes();
		}
		/*	Chart Title	*/
		if(m_TitleRectangle!=null && m_TitleRectangle.intersects(boundingRect)){
			// The title is redrawn only after drawTitle has run once and set m_TitleRectangle.
			drawTitle();
		}

	} //end of reDrawing

	/**
	 * Draw the pie.
	 *
	 */
	public void drawGraph()
	{
		draw3DGraph();
	} //end of drawGraph

	/**
	 * Draw the chart title.
	 *
	 */
	protected void drawTitle()
	{
		/* Save old color and old font */
		Font oldFont = m_GraphicsEx.getFont();
		Color oldForeColor = m_GraphicsEx.getColor();
		// Title colours fall back to the current colour. The method returns before drawing when
		// the title is hidden or empty.
		String title = m_GraphTitleDetail.getGraphTitle();
		int titleAlign = m_GraphTitleDetail.getGraphTitleAlign();
		int x = 0, y = 0;
		int maxTitleHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
		int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		Color foreColor = m_GraphTitleDetail.getGraphTitleForeground();
		Color background = m_GraphTitleDetail.getGraphTitleBackground();
		if (foreColor == null)
			foreColor = oldForeColor;
		if (background == null)
			background = oldForeColor;
		//check before doing anything if the title is at all visible or not
		if (!m_GraphTitleDetail.getGraphTitleVisible() || title.equals(""))
			return;

		/*	Initialize the font and get the font metrics */
		if (m_TitleFont!=null)
		{
			m_GraphicsEx.setFont(m_TitleFont);
		}
		m_GraphicsEx.getFontMetrics().stringWidth(title);

		int stringHeight = 0;
		x = m_TitleFontHeight/2;
		//Find out if the alignment is top or bottom
		if ((titleAlign&0x10)!=0)
		{
			// With bit 0x10 set, y is m_VOffset plus the plot height, the X axis height and a
			// sixth of a line, and a position 5 legend is added below that. Otherwise y is three
			// quarters of a line from the top. Example: a 16 px line gives 8 + 4 = 12.
			y = (m_VOffset + m_YClipLength + m_XAxisHeight) + m_TitleFontHeight/6;
			if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_ZLabelList.size()>0 && 5==m_ExplanAreaPosition)
			{
				y = y + m_ExplanAreaHeight + m_TitleFontHeight/4;
			}
		}
		else
		{
			y = m_TitleFontHeight/2+m_TitleFontHeight/4;
		}

		maxTitleHeight = maxTitleHeight + m_TitleFontHeight/6;
		if (borderStyle!=-1)
			maxTitleHeight = maxTitleHeight + 2*m_GraphTitleDetail.getGraphTitleBorderWidth();
		if (shadowStyle!=-1)
			maxTitleHeight = maxTitleHeight + 2*m_GraphTitleDetail.getGraphTitleShadowWidth();

		// The text is wrapped into m_Width less one font line. Its height limit is max lines plus
		// a sixth of a line, plus border and shadow on both sides, the same budget initTitle used.
		stringHeight = DrawString.getStringHeight(m_GraphicsEx, title, m_Width-m_TitleFontHeight, maxTitleHeight, borderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), shadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), titleAlign, 0);

		Rectangle oldClipRect = m_GraphicsEx.getClipBounds();
		m_GraphicsEx.setClip(oldClipRect.x, oldClipRect.y, oldClipRect.width, oldClipRect.height);
		m_GraphicsEx.setColor(foreColor);
		// The rectangle recorded after drawing lets reDrawing decide later whether the title needs
		// repainting.
		DrawString.drawString(m_GraphicsEx, title, x, y, m_Width-m_TitleFontHeight, stringHeight, m_GraphTitleDetail.getGraphTitleBackgroundVisible(), background, borderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), m_GraphTitleDetail.getGraphTitleBorderColor(), shadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleShadowColor(), titleAlign, 0);
		//keep track on title alignments
		m_TitleRectangle = new Rectangle(x, y, m_Width-m_TitleFontHeight, stringHeight);
		/* Restore the old font and the old color */
		m_GraphicsEx.setFont(oldFont);
		m_GraphicsEx.setColor(oldForeColor);
	} //end of drawTitle

	/**
	 * Initializes the fields which are used for laying out the chart title.
	 */
	public void initTitle(){
		// Sets m_TitleFont, m_TitleFontHeight and m_TitleHeight. m_TitleHeight is the wrapped
		// title height within m_Width less one line, plus one full title line. Example: a measured
		// height of 35 with a 16 px font gives 51.
		Font oldFont = m_GraphicsEx.getFont();
		int maxTitleHeight = 0;

		m_TitleHeight = 0;
		m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
		if (m_TitleFont!=null)
			m_GraphicsEx.setFont(m_TitleFont);
		m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
		maxTitleHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
		int borderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int shadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		maxTitleHeight = maxTitleHeight + m_TitleFontHeight/6;
		if (borderStyle!=-1)
			maxTitleHeight = maxTitleHeight + 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
		if (shadowStyle!=-1)
			maxTitleHeight = maxTitleHeight + 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
		m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx, m_GraphTitleDetail.getGraphTitle(),
			m_Width - m_TitleFontHeight, maxTitleHeight, borderStyle,
			m_GraphTitleDetail.getGraphTitleBorderWidth(), shadowStyle,
			m_GraphTitleDetail.getGraphTitleShadowWidth(),
			m_GraphTitleDetail.getGraphTitleAlign(), 0);
		m_TitleHeight += m_TitleFontHeight;
		m_GraphicsEx.setFont(oldFont);
	} //end of initTitle

	/**
	 * Draw the X axis grid strips and the axis name.
	 *
	 */
	protected void drawXAxisLabels()
	{
		/*	Save current font and color in order to restore them later	*/
		Font oldFont = m_GraphicsEx.getFont();
		Color oldColor = m_GraphicsEx.getColor();

		// Paints alternating X grid strips, then the Y axis name, which is placed under the pie.
		int zeroLinePos = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

		if (m_XAxisLabelFont!=null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		int maxLabelHeight = fontMetrics.getHeight();
		//Get X grid strip and grid line parameters
		Color currentColor = oldColor;
		int horGridIncrement = m_GraphYAxisDetail.getAxisLineWidth();
		int horizontalLineWidth = 0;
		Color gridLineStripColor = null;
		Color xAxisLabelForeColor = null;
		Color xAxisLabelBackColor = null;
		ValueFormat xAxisLabelValueFormat = null;

		// The strip colour falls back to the current colour. The label format object is built only
		// when labels are visible, and it gets the detail's digits, commas and units only when no
		// explicit format is set.
		if (m_GraphXAxisDetail.getAxisGridStripVisible())
		{
			gridLineStripColor = m_GraphXAxisDetail.getAxisGridStripColor();
			if (gridLineStripColor==null)
				gridLineStripColor = currentColor;
			if (m_GraphXAxisDetail.getAxisGridLineVisible())
				horizontalLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
		}
		if (m_GraphXAxisDetail.getAxisLabelVisible())
		{
			xAxisLabelForeColor = m_GraphXAxisDetail.getAxisLabelForeground();
			xAxisLabelBackColor = m_GraphXAxisDetail.getAxisLabelBackground();
			xAxisLabelValueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
			if (m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
			{
				xAxisLabelValueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
				xAxisLabelValueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
				xAxisLabelValueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
				xAxisLabelValueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
				xAxisLabelValueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
			}
			if (xAxisLabelForeColor==null)
				xAxisLabelForeColor = currentColor;
			if (xAxisLabelBackColor==null)
				xAxisLabelBackColor = currentColor;
		}

		if (m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible()){
			for (int l_XValCount = 0; l_XValCount < m_XLabels; l_XValCount++)
			{
				if (m_GraphXAxisDetail.getAxisGridStripVisible())
				{
					//Alternate color strips.
					if (((l_XValCount % 2) == 0) && (l_XValCount <= m_XLabels-1))
					{
						m_GraphicsEx.setColor(gridLineStripColor);
						if (m_Is3DGraph)
						{
							int xValPixel = m_HOffset + (l_XValCount*m_XGradLength) + horGridIncrement + horizontalLineWidth;
							int yValPixel = m_VOffset + m_YClipLength;

							int xValPixel3D = xValPixel + m_3DHOffset;
							int yValPixel3D = (yValPixel - m_3DVOffset) + 1;
							Polygon tmpPolygon = getPolygon(xValPixel - 1, yValPixel, m_XGradLength, 0, m_3DHOffset, m_3DVOffset);
							m_GraphicsEx.fillPolygon(tmpPolygon);
							m_GraphicsEx.fillRect(xValPixel3D, yValPixel3D - m_YClipLength, m_XGradLength, m_YClipLength);
						}
						else
						{
							int xValPixel = m_HOffset + (l_XValCount*m_XGradLength) + horGridIncrement;
							int yValPixel = m_VOffset;
							m_GraphicsEx.fillRect(xValPixel, yValPixel, m_XGradLength, m_YClipLength);
						}
						m_GraphicsEx.setColor(currentColor);
					}
				}
				if (m_GraphXAxisDetail.getAxisLabelVisible())
				{
					m_TextAlign.setAlignType(TextAlign.CENTER);
				}
				else
				{
					maxLabelHeight = 0;
				}
			}
			m_GraphicsEx.setColor(oldColor);
		}

		/*	Restore the old font	*/
		m_GraphicsEx.setFont(oldFont);
		maxLabelHeight = maxLabelHeight * m_XLabelVSteps;

		int labelHPos = m_HOffset;
		int labelVPos = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();

		String axisName = m_GraphYAxisDetail.getAxisName();
		// The name is drawn only when it is visible, non-empty and allowed at least one line. Its
		// height is measured for width top + width/2 + 20, and it is drawn at x = top + width/8,
		// 10 px below the pie and its wall.
		if (m_GraphYAxisDetail.getAxisNameVisible() && !axisName.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine()>0)
		{
			Font oldAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (oldAxisNameFont!=null)
				m_GraphicsEx.setFont(oldAxisNameFont);
			FontMetrics tmpFontMetrics = m_GraphicsEx.getFontMetrics();
			int axisNameHeight = tmpFontMetrics.getHeight();
			int axisNameWidth = tmpFontMetrics.stringWidth(axisName);
			Color axisNameForeColor = m_GraphYAxisDetail.getAxisNameForeground();
			Color axisNameBackColor = m_GraphYAxisDetail.getAxisNameBackground();
			int maxTextHeight = 0;
			maxTextHeight = axisNameHeight * m_GraphYAxisDetail.getAxisNameMaxLine();
			int borderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
			int shadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
			if (axisNameForeColor == null)
				axisNameForeColor = oldColor;
			if (axisNameBackColor == null)
				axisNameBackColor = oldColor;
			maxTextHeight = maxTextHeight + axisNameHeight/6;
			if (borderStyle != -1)
				maxTextHeight = maxTextHeight + 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			if (shadowStyle != -1)
				maxTextHeight = maxTextHeight + 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();

			int sYHeight = zeroLinePos + m_YClipLength + maxLabelHeight + axisNameHeight - axisNameHeight/6;
			int sHeight = DrawString.getStringHeight(m_GraphicsEx, axisName, top+width/2+20, maxTextHeight, borderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), shadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameAlign(), 0);
			m_GraphicsEx.setColor(axisNameForeColor);
			DrawString.drawString(m_GraphicsEx, axisName, top+width/8, left+height+depth+10, top+width/2, sHeight, m_GraphYAxisDetail.getAxisNameBackgroundVisible(),
				axisNameBackColor, borderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(), shadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), 0);

		}
		m_GraphicsEx.setFont(oldFont);
		m_GraphicsEx.setColor(oldColor);
	}// end of drawXAxisLabels

	protected DrillDownDetail getDrillDownDetail(int p_X, int p_Y)
	{
		// Hit test without drawing: the null graphics makes setMouseOverPoint only look up the
		// slice.
		return getDrillDownDetail(null,p_X, p_Y);
	}//end of getDrillDownDetail

	protected DrillDownDetail getDrillDownDetail(GraphicsEx ptrGraphicsEx, int p_ClickX, int p_ClickY)
	{
		DrillDownDetail retVal = null;
		// The pie area is tried first and the legend next, each only when its drill-down flag is
		// on. Outside the pie, setMouseOverPoint is called again to update any shown effect, and
		// null is returned unless a legend note matches.
		if (m_PieGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(p_ClickX, p_ClickY))
		{
			retVal = setMouseOverPoint(ptrGraphicsEx,p_ClickX, p_ClickY);
		}
		else if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(p_ClickX, p_ClickY))
		{
			if (ptrGraphicsEx!=null && m_OldMODetail!=null)
			{
				setMouseOverPoint(ptrGraphicsEx,p_ClickX, p_ClickY);
			}
			// A legend click returns whatever detail the legend helper finds under the point.
			retVal = m_PieGraphExplanNotes.getClickedZAxisLabel(p_ClickX, p_ClickY);
		}
		else
		{
			if (ptrGraphicsEx!=null && m_OldMODetail!=null)
			{
				setMouseOverPoint(ptrGraphicsEx,p_ClickX, p_ClickY);
			}
		}
		return retVal;
	}//end of getDrillDownDetail

	public Rectangle drawBorder(GraphicsEx ptrGraphicsEx,int p_X,int p_Y, int mode, int dragIndex)
	{
		// Outlines one slice, dragIndex, with its two radii and its rim arc. It returns a box
		// around the whole pie, which drawMouseOverEffect later repaints to remove the outline.
		Object object;
		Arc2D.Double backArc = new Arc2D.Double();
		double f, totalValue;
//Anti Aliasing
		Graphics2D g2d = (Graphics2D) ptrGraphicsEx.getGraphics();
		Object old = null;
		if (g2d instanceof Graphics2D)
		{
			old = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		}
		AWTBorder border = m_GraphPieDetail.getPieBorder();
		int pieBorderWidth = 0;
		if (m_GraphPieDetail.getPieBorderVisible() && border != null)
		{
			pieBorderWidth = border.getBorderWidth();
		}
		// The returned box starts 4 px plus the border width before the pie and is 8 px plus the
		// border width larger. Example: top 100, left 50, 200 by 120 and border 2 give (94, 44,
		// 210, 130).
		Rectangle returnRect = new Rectangle(top - (4+pieBorderWidth), left - (4+pieBorderWidth), width + (8+pieBorderWidth), height + (8+pieBorderWidth));

		totalValue = 0.0;
		double totalAngle = startAngle;
		if (startAngle==-1)
			startAngle = 0.0;
		int nullValuesCount = 0;
		// Zero values are counted here. The radii are drawn only when at least two slices are
		// non-zero, because a lone full slice has no edge between neighbours.
		for (int seriesCount=0; seriesCount<m_ZLabels; seriesCount++) {
			object = m_PieGraph.m_DataMatrix.elementAt(seriesCount);
			// Each data entry is parsed from its toString, so a non-numeric entry throws
			// NumberFormatException.
			f = new Double(object.toString()).doubleValue();
			totalValue = totalValue + f;
			if (f==0.0)
				nullValuesCount++;
		}

		for(int l_Count=1; l_Count<=m_ZLabels;l_Count++)
		{
			Color tmpColor = m_PieGraphExplanNotes.getColor(l_Count-1,m_PieGraph.m_GraphFormTable);
			colorTrack.addElement(tmpColor);

			object = m_PieGraph.m_DataMatrix.elementAt(l_Count-1);
			f = new Double(object.toString()).doubleValue();
			// The sweep is value * 360 / total. Example: values 10, 30 and 60 from start 0 give
			// sweeps 36, 108 and 216 and starts 0, 36 and 144. The end angles 36, 144 and 360 go
			// into midAngles, and their rim points go into pX and pY.
			f =(360*f)/totalValue;

			sweepAngles[l_Count-1] = f;
			startAngles[l_Count-1] = totalAngle;
			totalAngle +=f;
			midAngles[l_Count-1] = totalAngle;
			// The angle is negated in cos and sin because Arc2D angles turn counter-clockwise
			// while screen y grows downward. Example: top 100, width 200 and end angle 90 give x
			// 200 and y = left, the top of the ellipse.
			pX[l_Count-1] = top +(double) width/2 +(double) width/2*Math.cos( -(Math.PI*totalAngle/180d));

			pY[l_Count-1] = left +(double) height/2+(double) height/2*Math.sin(-(Math.PI*totalAngle/180d));
		} //end of for

		Stroke stroke = g2d.getStroke();
		g2d.setStroke(new BasicStroke(pieBorderWidth));
		Color lightColor = null, darkColor = null;

		Color oldColor = ptrGraphicsEx.getColor();
		AWTBorder borderColor = m_GraphPieDetail.getPieBorder();
		Color borderMainColor = null;
		if (m_GraphPieDetail.getPieBorderVisible() && borderColor != null)
		{
			borderColor.getBorderWidth();
			borderMainColor = borderColor.getBorderColor();
		}
		int borderTypeForDrawing = (borderColor != null) ? borderColor.getBorderType() : -1;
		if (borderMainColor == null)
			borderMainColor = oldColor;

		switch (borderTypeForDrawing){
			case AWTBorder.SIMPLE:
				lightColor = borderMainColor;
				darkColor = borderMainColor;
				break;
			case AWTBorder.RAISED:
				lightColor = borderMainColor.brighter();
				darkColor = borderMainColor.darker();
				break;
			case AWTBorder.LOWERED:
				lightColor = borderMainColor.darker();
				darkColor = borderMainColor.brighter();
				break;
			default:
				break;
		} //end of switch
		if (mode==0)
		{
			// Mode 0 draws in the configured border colour darkened by GraphColor.setDarker. Mode
			// 1 draws in the light shade chosen by the switch.
			g2d.setColor(new GraphColor().setDarker((borderColor != null) ? borderColor.getBorderColor() : borderMainColor,2));
		}
		if (mode==1)
		{
			g2d.setColor(lightColor);
		}
		// The first radius runs from the rim point at the slice's start angle to the centre, and
		// the second from the rim point at its end angle.
		pX2 = top +(double) width/2 +(double) width/2*Math.cos( -(Math.PI*startAngles[dragIndex]/180d));

		pY2 = left +(double) height/2+(double) height/2*Math.sin(-(Math.PI*startAngles[dragIndex]/180d));
		Line2D.Double frontLine2D = new Line2D.Double(pX2,
															 pY2,
															 top+ (double) width/2,
															 left+ (double)height/2);
		if (m_ZLabels-nullValuesCount>1)
		{
			g2d.draw(frontLine2D);
		}

		pX2 = top +(double) width/2 +(double) width/2*Math.cos( -(Math.PI*(startAngles[dragIndex]+sweepAngles[dragIndex])/180d));

		pY2 = left +(double) height/2+(double) height/2*Math.sin(-(Math.PI*(startAngles[dragIndex]+sweepAngles[dragIndex])/180d));
		Line2D.Double backLine2D = new Line2D.Double(pX2,
															 pY2,
															 top+ (double) width/2,
															 left+ (double) height/2);
		if (m_ZLabels-nullValuesCount>1)
		{
			g2d.draw(backLine2D);
		}
		// The rim is drawn as an open arc, so the arc itself adds no chord or radius.
		backArc = new Arc2D.Double(top, left, width, height, startAngles[dragIndex], sweepAngles[dragIndex], Arc2D.OPEN);
		g2d.draw(backArc);
		//restore original stroke.
		g2d.setStroke(stroke);
		if (g2d instanceof Graphics2D)
		{
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,old);
		}

		return returnRect;
	}//end of drawBorder

	public Rectangle drawStaticMouseOverText(GraphicsEx ptrGraphicsEx)
	{
		// Writes the mouse-over text for every slice at once, placing each one by slice index, and
		// always returns null.
		if (ptrGraphicsEx==null)
			return null;
		int y = 0;
		double dataVal = 0.0;
		int pixel = 0;
		// factor converts label values to pixels, m_YGradLength per m_YAbsGradLabel. Values are
		// clamped into the Y label range before barHeight is taken.
		double factor = m_YGradLength/m_YAbsGradLabel;
		double labelTop = m_YMaxLabelValue * factor;

		Object tmpObject = null;
		Color oldColor = ptrGraphicsEx.getColor();
		Font oldFont = ptrGraphicsEx.getFont();
		int borderWidth = 0;
		Color borderColor = null;
		int shadowWidth = 0;
		Color shadowColor = null;

		m_PieGraph.getMouseOverTextBackgroundVisible();

		Color background = m_PieGraph.getMouseOverTextBackground();
		Color foreColor = m_PieGraph.getMouseOverTextForeground();
		Font mouseOverTextFont = m_PieGraph.getMouseOverTextFont();
		int alignment = m_PieGraph.getMouseOverTextAlignment();
		/*  Initialize the font and get the font metrics */
		ptrGraphicsEx.setFont(mouseOverTextFont);
		int maxTextHeight = ptrGraphicsEx.getFontMetrics().getHeight();

		int borderStyle = m_PieGraph.getMouseOverTextBorderStyle();
		int shadowStyle = m_PieGraph.getMouseOverTextShadowStyle();
		/*  Find out the border dimensions */
		if (borderStyle!=-1)
		{
			borderWidth = m_PieGraph.getMouseOverTextBorderWidth();
			borderColor = m_PieGraph.getMouseOverTextBorderColor();
		}
		/*  Find out the shadow dimensions */
		if (shadowStyle!=-1)
		{
			shadowWidth = m_PieGraph.getMouseOverTextShadowWidth();
			shadowColor = m_PieGraph.getMouseOverTextShadowColor();
		}
		if (borderColor==null)
			borderColor = oldColor;
		if (shadowColor==null)
			shadowColor = oldColor;
		if (background == null)
			background = oldColor;
		if (foreColor == null)
			foreColor = oldColor;

		int x = 0;

		theStringWidth += maxTextHeight + 2*borderWidth + 2*shadowWidth;
		theStringHeight += 2*borderWidth + 2*shadowWidth;
		for(int i=0;i<m_ZLabels;i++)
		{
			tmpObject = m_PieGraph.m_DataMatrix.elementAt(i);
			dataVal = (new Double(tmpObject.toString())).doubleValue();

			if (dataVal > m_YMaxLabelValue)
			{
				dataVal = m_YMaxLabelValue;
			}
			if (dataVal < m_YMinLabelValue)
			{
				dataVal = m_YMinLabelValue;
			}

			pixel = (int) (m_PieWidth* (i-m_ZLabels/2d));
			int barHeight = (int) Math.abs(factor * dataVal);
			int yValue = 0;

			if (dataVal >= 0)
			{
				// Non-negative values put yValue at the bar top, and negative ones at the zero
				// line.
				yValue =  (int)(m_VOffset + labelTop - barHeight);
			}
			else
			{
				yValue =  (int)(m_VOffset + labelTop);
			}
			Color sliceColor = m_PieGraphExplanNotes.getColor(i,m_PieGraph.m_GraphFormTable);
			// Each slice gets a detail with its index, X label, value and colour, in the same form
			// that getDrillDetail returns.
			DrillDownDetail ddtl = new DrillDownDetail(i, (String) m_PieGraph.m_XLabelList.elementAt(i), -1, null, dataVal, sliceColor);
			// Each call passes a null textRect. This method is reached from draw3DGraph only with
			// mouse-over text and static text both enabled, so drawMouseOverText places the text
			// by index and does not read textRect.
			if (alignment == 8)
			{
				drawMouseOverText(ptrGraphicsEx, ddtl, x, y, m_PieWidth, barHeight, null);
			}
			else
			{
				if (ptrGraphicsEx!=null)
					drawMouseOverText(ptrGraphicsEx, ddtl, x, y, m_PieWidth, barHeight, null);
			}
		}
		ptrGraphicsEx.setColor(oldColor);
		ptrGraphicsEx.setFont(oldFont);
		return null;
	}//end of drawStaticMouseOverText

	/**
	 * Returns the polygon object built by initFields itself, so a caller that changes it changes
	 * the area used for hit tests.
	 */
	public Polygon getGraphAreaPolygon() {
		return m_GraphRectangle;
	} //end of getGraphAreaPolygon

	/**
	 * Draw the explanatory notes.
	 *
	 */
	protected void drawExplanNotes()
	{
		// Places and draws the legend, then records its box in m_GraphZAxisRectangle, which
		// reDrawing and getDrillDownDetail read. When the legend is hidden the box is empty.
		if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_XLabelList.size()>0)
		{
			int xPos = 0, yPos = 0;
			int warningAreaHeight = m_ExplanAreaHeight;

			int availHeight = m_Height - m_TitleHeight-5;
			if (1!=m_ExplanAreaPosition && 5!=m_ExplanAreaPosition)
			{
				// Side legends recompute their height for their width and for the height available
				// under the title, note names included.
				int maxNoteNameHeight = m_PieGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, availHeight);
				warningAreaHeight = m_PieGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth, availHeight - maxNoteNameHeight, m_PieGraph.m_XLabelList) + maxNoteNameHeight;
				// Position 7 puts the legend EXPLAN_HOFFSET from the left edge. Other side
				// positions start after the graph area, the offset, H_SPACE and the unit label
				// width.
				if (7==m_ExplanAreaPosition)
				{
					xPos = EXPLAN_HOFFSET;
				}
				else
				{
					//Place the notes after the graph area and the Y axis unit label
					String unitLabel = m_PieGraph.getYAxisUnitLabel();
					int unitLabelWidth = 0;
					if (unitLabel != null && !unitLabel.trim().equals(""))
					{
						Font oldFont = m_GraphicsEx.getFont();
						m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
						if (m_YAxisLabelFont!=null)
							m_GraphicsEx.setFont(m_YAxisLabelFont);
						FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
						fontMetrics.getHeight();
						unitLabelWidth = fontMetrics.stringWidth(unitLabel);
						m_GraphicsEx.setFont(oldFont);
					}
					xPos = m_GraphAreaWidth + EXPLAN_HOFFSET + H_SPACE + unitLabelWidth;
				}
				// Vertical alignment 8 starts near the top, 16 near the bottom, and anything else
				// centres; each case shifts with the title height depending on title bit 0x10.
				// Example of centring without the bit: height 400, title 40 and legend 100 give
				// 180 - 50 + 40 - 15 = 155.
				if (8==m_ExplanAreaAlign)
				{
					//If the align in title section is also top, then start drawing from top
					//otherwise start drawing after the height of title.
					if ((m_GraphTitleDetail.getGraphTitleAlign()&0x10)!=0)
					{
						yPos = 10;
					}
					else
					{
						yPos = m_TitleHeight - 15;
					}
				}
				else if (16==m_ExplanAreaAlign)
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign()&0x10)!=0)
					{
						yPos = m_Height - m_TitleHeight - warningAreaHeight;
					}
					else
					{
						yPos = m_Height - warningAreaHeight - 15;
					}
				}
				else
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign()&0x10)!=0)
					{
						yPos = (m_Height - m_TitleHeight) / 2 - warningAreaHeight/2 + 10;
					}
					else
					{
						yPos = (m_Height - m_TitleHeight) / 2 - warningAreaHeight/2 + m_TitleHeight - 15;
					}
				}
			}
			else
			{
				// For positions 1 and 5, y depends on the position and the title bit. x depends on
				// horizontal alignment: 2 left, 4 right, otherwise centred. Example: m_Width 464
				// and a 120 px legend give 464/2 - (120 - 20)/2 = 182.
				if (1==m_ExplanAreaPosition)
				{
					//If the align in title section is also top, then start drawing from top
					//otherwise start drawing after the height of title.
					if ((m_GraphTitleDetail.getGraphTitleAlign()&0x10)!=0)
					{
						yPos = 10;
					}
					else
					{
						yPos = m_TitleHeight;
					}
				}
				else if ((m_GraphTitleDetail.getGraphTitleAlign()&0x10)!=0)
				{
					yPos = m_VOffset + m_YClipLength + m_XAxisHeight;
				}
				else
				{
					yPos = m_Height - warningAreaHeight;
				}
				if (2==m_ExplanAreaAlign)
				{
					xPos = EXPLAN_HOFFSET;
				}
				else if (4==m_ExplanAreaAlign)
				{
					xPos = m_Width - m_ExplanAreaWidth;
				}
				else
				{
					xPos = m_Width/2 - (m_ExplanAreaWidth - EXPLAN_HOFFSET)/2;
				}
			}
			int noteAreaWidth = m_ExplanAreaWidth;
			int noteAreaHeight = warningAreaHeight;
			// Border and shadow add to the recorded height but not to the height passed to draw.
			if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				noteAreaHeight = noteAreaHeight + 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
			if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1)
				noteAreaHeight = noteAreaHeight + 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
			m_GraphZAxisRectangle = new Rectangle(xPos, yPos, noteAreaWidth, noteAreaHeight);
			m_PieGraphExplanNotes.draw(m_GraphicsEx, xPos, yPos, m_ExplanAreaWidth, warningAreaHeight, m_PieGraph.m_XLabelList, m_PieGraph.m_GraphFormTable);
		}
		else
		{
			m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
		}
	}//end of drawExplanNotes

	/**
	 * Draws the pie: the side walls slice by slice, back slices before front ones,
	 * then the top faces and finally the borders.
	 *
	 */
	public void draw3DGraph()
	{
		Object object;
		double totalValue;

		// Sizes below 0 become 1 before any arc is built.
		if (width<0)
			width=1;
		if (height<0)
			height=1;

		totalValue = 0.0;
		double totalAngle = startAngle;
		if (startAngle==-1)
			startAngle = 0.0;
		Graphics2D g2d = (Graphics2D) m_GraphicsEx.getGraphics();

		// The transparency percentage becomes an alpha value for the top faces. Example: 30% gives
		// 255 * 70 / 100 = 178.
		int transI = m_GraphPieDetail.getPieTransperancyInPercent();
		int alpha = 255 * (100 - transI) / 100;
		int nullValuesCount = 0;
		// Totals the values, counts the zero values and appends the colours. With a total of 0 the
		// sweep division yields NaN or infinite sweeps, and the border steps below are skipped by
		// their totalValue check.
		for (int seriesCount=0; seriesCount<m_ZLabels; seriesCount++) {
			object = m_PieGraph.m_DataMatrix.elementAt(seriesCount);
			double f = new Double(object.toString()).doubleValue();
			totalValue = totalValue + f;
			if (f==0.0)
				nullValuesCount++;
			Color tmpColor = m_PieGraphExplanNotes.getColor(seriesCount,m_PieGraph.m_GraphFormTable);
			colorTrack.addElement(tmpColor);
		} //end of for

		for(int l_Count=1; l_Count<=m_ZLabels;l_Count++)
		{
			object = m_PieGraph.m_DataMatrix.elementAt(l_Count-1);
			double f = new Double(object.toString()).doubleValue();
			f =(360*f)/totalValue;
			sweepAngles[l_Count-1] = f;
			startAngles[l_Count-1] = totalAngle;
			totalAngle +=f;
			midAngles[l_Count-1] = totalAngle;
			pX[l_Count-1] = top +(double) width/2 +(double) width/2*Math.cos( -(Math.PI*totalAngle/180d));
			pY[l_Count-1] = left +(double) height/2+(double) height/2*Math.sin(-(Math.PI*totalAngle/180d));
		} //end of for

		Color lightColor = null, darkColor = null;

		Color oldColor = m_GraphicsEx.getColor();
		AWTBorder border = m_GraphPieDetail.getPieBorder();
		int borderWidth = 0;
		Color borderMainColor = null;
		if (m_GraphPieDetail.getPieBorderVisible() && border != null)
		{
			borderWidth = border.getBorderWidth();
			borderMainColor = border.getBorderColor();
		}
		int borderTypeForDrawing = (border != null) ? border.getBorderType() : -1;
		if (borderMainColor == null)
			borderMainColor = oldColor;

		// Border types SIMPLE, RAISED and LOWERED choose the colour pair. SIMPLE uses the border colour for both.
		// RAISED uses a brighter light colour and a darker dark colour, and LOWERED swaps them. Any
		// other type leaves both colours null.
		switch (borderTypeForDrawing)
		{
			case AWTBorder.SIMPLE:
				lightColor = borderMainColor;
				darkColor = borderMainColor;
				break;
			case AWTBorder.RAISED:
				lightColor = borderMainColor.brighter();
				darkColor = borderMainColor.darker();
				break;
			case AWTBorder.LOWERED:
				lightColor = borderMainColor.darker();
				darkColor = borderMainColor.brighter();
				break;
			default:
				break;
		} //end of switch

		m_GraphicsEx.setColor(darkColor);
		g2d.setColor(darkColor);

		// Wall layers are drawn from the deepest, depth px down, up to 1 px down. Each layer is a
		// copy of the slice shifted by the layer offset, so upper layers cover lower ones. The
		// four loops group slices by start angle: 0 to 90, then 270 to 360 in reverse index order,
		// then 90 to 180 and 180 to 270 in forward order, each range repeated 360 degrees higher.
		for (double l_ThrLoopVar = depth; l_ThrLoopVar >= 1; l_ThrLoopVar = l_ThrLoopVar-1)
		{
			for (int l_AngleCount = (m_ZLabels-1); l_AngleCount >= 0; l_AngleCount--)
			{
				if (startAngles[l_AngleCount] >= 0 && startAngles[l_AngleCount] < 90 || startAngles[l_AngleCount] >= 360 && startAngles[l_AngleCount] < 450)
				{
					Arc2D.Double arcToFill;
					// With fewer than two non-zero slices the layer is an open arc instead of a
					// pie shape, so no radius lines appear inside a full circle.
					if (m_ZLabels-nullValuesCount>1)
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.PIE);
					}
					else
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.OPEN);
					}
					Color tmpColor = ((Color)colorTrack.elementAt(l_AngleCount));
					// Opaque pies fill each layer with the darker slice colour. Transparent pies
					// only stroke a 2 px outline of each layer.
					if (transI == 0)
					{
						g2d.setColor(tmpColor.darker());
						g2d.fill(arcToFill);
					}
					else
					{
						g2d.setColor(tmpColor);
						Stroke stroke1 = g2d.getStroke();
						g2d.setStroke(new BasicStroke((float) 2));
						g2d.draw(arcToFill);
						g2d.setStroke(stroke1);
					}
				} //end of if
			} //end of for
		} //end of loop 1

		for (double l_ThrLoopVar = depth; l_ThrLoopVar >= 1; l_ThrLoopVar = l_ThrLoopVar-1)
		{
			for (int l_AngleCount = (m_ZLabels-1); l_AngleCount >= 0; l_AngleCount--)
			{
				// Start angles outside 0 to 720 match none of the four ranges and get no wall.
				if (startAngles[l_AngleCount] >= 270 && startAngles[l_AngleCount] <= 360 || startAngles[l_AngleCount] >= 630 && startAngles[l_AngleCount] <= 720)
				{
					Arc2D.Double arcToFill;
					if (m_ZLabels-nullValuesCount>1)
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.PIE);
					}
					else
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.OPEN);
					}
					Color tmpColor = ((Color)colorTrack.elementAt(l_AngleCount));
					if (transI == 0)
					{
						g2d.setColor(tmpColor.darker());
						g2d.fill(arcToFill);
					}
					else
					{
						g2d.setColor(tmpColor);
						Stroke stroke1 = g2d.getStroke();
						g2d.setStroke(new BasicStroke((float) 2));
						g2d.draw(arcToFill);
						g2d.setStroke(stroke1);
					}
				} //end of if
			} //end of for
		} //end of loop 2

		for (double l_ThrLoopVar = depth; l_ThrLoopVar >= 1; l_ThrLoopVar = l_ThrLoopVar-1)
		{
			for (int l_AngleCount = 0; l_AngleCount < (m_ZLabels); l_AngleCount++)
			{
				if (startAngles[l_AngleCount] >= 90 && startAngles[l_AngleCount] < 180 || startAngles[l_AngleCount] >= 450 && startAngles[l_AngleCount] < 540)
				{
					Arc2D.Double arcToFill;
					if (m_ZLabels-nullValuesCount>1)
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.PIE);
					}
					else
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.OPEN);
					}
					Color tmpColor = ((Color)colorTrack.elementAt(l_AngleCount));
					if (transI == 0)
					{
						g2d.setColor(tmpColor.darker());
						g2d.fill(arcToFill);
					}
					else
					{
						g2d.setColor(tmpColor);
						Stroke stroke1 = g2d.getStroke();
						g2d.setStroke(new BasicStroke((float) 2));
						g2d.draw(arcToFill);
						g2d.setStroke(stroke1);
					}
				} //end of if
			} //end of for
		} //end of loop 3

		for (double l_ThrLoopVar = depth; l_ThrLoopVar >= 1; l_ThrLoopVar = l_ThrLoopVar-1)
		{
			for (int l_AngleCount = 0; l_AngleCount < (m_ZLabels); l_AngleCount++)
			{
				if (startAngles[l_AngleCount] >= 180 && startAngles[l_AngleCount] <= 270 || startAngles[l_AngleCount] >= 540 && startAngles[l_AngleCount] <= 630)
				{
					Arc2D.Double arcToFill;
					if (m_ZLabels-nullValuesCount>1)
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.PIE);
					}
					else
					{
						arcToFill = new Arc2D.Double(top, left+l_ThrLoopVar, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.OPEN);
					}
					Color tmpColor = ((Color)colorTrack.elementAt(l_AngleCount));
					if (transI == 0)
					{
						g2d.setColor(tmpColor.darker());
						g2d.fill(arcToFill);
					}
					else
					{
						g2d.setColor(tmpColor);
						Stroke stroke2 = g2d.getStroke();
						g2d.setStroke(new BasicStroke((float) 2));
						g2d.draw(arcToFill);
						g2d.setStroke(stroke2);
					}
				} //end of if
			} //end of for
		} //end of loop 4

		// The border steps need a non-zero total, a visible border and a border object. In 3D a
		// dark lower half-ellipse, 180 to 360, outlines the bottom of the wall, half a pixel
		// higher for a 1 px border.
		if (totalValue!=0 && m_GraphPieDetail.getPieBorderVisible() && border != null) {
			Stroke stroke1 = g2d.getStroke();
			g2d.setStroke(new BasicStroke(borderWidth));
			if (m_Is3DGraph) {
				if (borderWidth==1) {
					g2d.setColor(darkColor);
					g2d.draw(new Arc2D.Double(top, left+depth-0.5, width, height, 180, 180, Arc2D.OPEN));
				}
				else {
					g2d.setColor(darkColor);
					g2d.draw(new Arc2D.Double(top, left+depth, width, height, 180, 180, Arc2D.OPEN));
				}
			}
			g2d.setStroke(stroke1);
		}
		// Top faces are painted after the walls. Without a gradient, each face is filled with its
		// colour at the computed alpha, moved 2 px down when transparent. With a gradient,
		// GradientPainter paints it using the pie detail's extent, angle and mode.
		for (int l_AngleCount = 1; l_AngleCount <= (m_ZLabels); l_AngleCount++)
		{
			Color tmpColor = m_PieGraphExplanNotes.getColor(l_AngleCount-1,m_PieGraph.m_GraphFormTable);
			Color gradColor = m_PieGraphExplanNotes.getGradientColor(l_AngleCount-1,m_PieGraph.m_GraphFormTable);
			if (!m_GraphPieDetail.getGradientVisible()) {
				Arc2D.Double arcToFill;
				if (transI == 0) {
					arcToFill = new Arc2D.Double(top, left, width, height, startAngles[l_AngleCount-1], sweepAngles[l_AngleCount-1], Arc2D.PIE);
				}
				else {
					arcToFill = new Arc2D.Double(top, left+2, width, height, startAngles[l_AngleCount-1], sweepAngles[l_AngleCount-1], Arc2D.PIE);
				}
				Color tmpColor1 = ((Color)colorTrack.elementAt(l_AngleCount-1));
				Color arcColor = new Color(tmpColor1.getRed(), tmpColor1.getGreen(), tmpColor1.getBlue(), alpha);
				g2d.setColor(arcColor);
				g2d.fill(arcToFill);
			}
			else {
				Arc2D.Double arcToFill = new Arc2D.Double(top, left, width, height, startAngles[l_AngleCount-1], sweepAngles[l_AngleCount-1], Arc2D.PIE);
				GradientPainter grad = new GradientPainter(gradColor, tmpColor);
				grad.paint(m_GraphicsEx.getGraphics(),arcToFill,null,m_GraphPieDetail.getGradientExtent(),m_GraphPieDetail.getGradientAngle(),m_GraphPieDetail.getGradientMode());
			}
		} //end of loop to draw the front part of the pie
		if (totalValue!=0 && m_GraphPieDetail.getPieBorderVisible() && border != null) {
			Stroke stroke1 = g2d.getStroke();
			g2d.setStroke(new BasicStroke(borderWidth));
			// In 3D, dark vertical lines at the left and right edges join the top and bottom
			// ellipses, and the lower half of the top ellipse is outlined.
			if (m_Is3DGraph) {
				g2d.setColor(darkColor);
				g2d.draw(new Line2D.Double(top+width, left+height/2.0+borderWidth, top+width, left+height/2.0+depth));
				g2d.setColor(darkColor);
				g2d.draw(new Line2D.Double(top, left+height/2.0+borderWidth, top, left+height/2.0+depth));
				if (m_Is3DGraph) {
					g2d.setColor(darkColor);
					g2d.draw(new Arc2D.Double(top, left+borderWidth-1, width, height, 180, 180, Arc2D.OPEN));
				}
			}
			g2d.setColor(lightColor);
			// Every slice rim is outlined in the light shade. A dark vertical edge is added at
			// boundaries whose end angle lies in the lower half, 180 to 360 or 540 to 720, where
			// it falls on the wall. The radii are drawn when at least two slices are non-zero.
			for (int l_AngleCount = 0; l_AngleCount < m_ZLabels; l_AngleCount++) {
				g2d.draw(new Arc2D.Double(top, left, width, height, startAngles[l_AngleCount], sweepAngles[l_AngleCount], Arc2D.OPEN));
			}
			for (int l_AngleCount = 0; l_AngleCount < m_ZLabels; l_AngleCount++) {
				if (midAngles[l_AngleCount] >= 180 && midAngles[l_AngleCount] <= 360 || midAngles[l_AngleCount] >= 540 && midAngles[l_AngleCount] <= 720) {
					Line2D.Double lineToDraw = new Line2D.Double(pX[l_AngleCount],
																	 pY[l_AngleCount],
																	 pX[l_AngleCount],
																	 pY[l_AngleCount]+depth);
					g2d.setColor(darkColor);
					g2d.draw(lineToDraw);
				}
				Line2D.Double frontLine2D = new Line2D.Double(pX[l_AngleCount],
																	 pY[l_AngleCount],
																	 top+ (double) width/2,
																	 left+ (double)height/2);

				g2d.setColor(lightColor);
				if (m_ZLabels-nullValuesCount>1)
				{
					g2d.draw(frontLine2D);
				}
			} //end of loop to draw the slice edges
			g2d.setStroke(stroke1);
		}
		// Static text is drawn after the pie when mouse-over text and static text are both
		// enabled.
		if (m_PieGraph.getMouseOverTextEnable() && m_PieGraph.getMouseOverStaticTextEnable())
		{
			drawStaticMouseOverText(m_GraphicsEx);
		}
	}//end of draw3DGraph

	public Rectangle getMouseOverText(int p_X, int p_Y, int mode, int w, int stringHeight)
	{
		// Finds the slice containing the point and returns a 10 by 10 rectangle whose corner is
		// the text anchor, or null when no slice contains it. The angles are recomputed exactly as
		// in the draw methods.
		Arc2D.Double tmp = new Arc2D.Double();
		Rectangle aRect = null;
		double totalForAll = 0.0;
		Object object;
		double totalAngle = startAngle;
		if (startAngle==-1)
			startAngle = 0.0;
		for (int seriesCount=0; seriesCount<m_ZLabels; seriesCount++)
		{
			object = m_PieGraph.m_DataMatrix.elementAt(seriesCount);
			double f = new Double(object.toString()).doubleValue();
			totalForAll = totalForAll + f;
		}
		for(int i=1; i <= m_ZLabels;i++)
		{
			Color tmpColor = m_PieGraphExplanNotes.getColor(i-1,m_PieGraph.m_GraphFormTable);
			colorTrack.addElement(tmpColor);

			object = m_PieGraph.m_DataMatrix.elementAt(i-1);
			double tAngle = new Double(object.toString()).doubleValue();
			tAngle =(360*tAngle)/totalForAll;
			sweepAngles[i-1] = tAngle;
			startAngles[i-1] = totalAngle;
			totalAngle +=tAngle;
			midAngles[i-1] = totalAngle;
			if (mode == 0)
			{
				// The mode 0 anchor sits halfway to the rim at the slice middle, top + w/4 + w/4 +
				// (w/4) cos. Example: top 100, width 200 and middle angle 0 give 250.
				pX[i-1] = top + ((double) width/2)/2 + ((double) width/2)/2 + ((double) width/2)/2 * Math.cos( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				pY[i-1] = left + ((double) height/2)/2 + ((double) height/2)/2 + ((double) height/2)/2 * Math.sin( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));

				// Only the top ellipse is hit-tested, not the wall below it.
				tmp.setArc(top, left, width, height, startAngles[i-1], sweepAngles[i-1], Arc2D.PIE);

				if (tmp.contains(p_X, p_Y))
				{
					aRect = new Rectangle((int) pX[i-1], (int) pY[i-1], 10, 10);
					return aRect;
				}
			}

			if (mode == 1)
			{
				// The mode 1 anchor is the rim point at the slice middle, and midAngles now holds
				// that middle angle.
				pX[i-1] = top - 0.0 + ((double) width/2) + ((double) width/2) * Math.cos( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				pY[i-1] = left - 0.0 + ((double) height/2) + ((double) height/2) * Math.sin( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				lastIndex = i-1;
				midAngles[lastIndex] = sweepAngles[i-1]/2 + startAngles[i-1];
				tmp.setArc(top, left, width, height, startAngles[i-1], sweepAngles[i-1], Arc2D.PIE);
				if (tmp.contains(p_X, p_Y))
				{
					// The box is shifted away from the pie by quadrant: up for 0 to 90, left and
					// up for 90 to 180, left for 180 to 270, and unshifted for 270 to 360,
					// repeating for the second turn. A boundary angle goes to the first range that
					// matches.
					if (midAngles[lastIndex] <= 90 && midAngles[lastIndex] >= 0)
					{
						aRect = new Rectangle((int) pX[lastIndex], (int) pY[lastIndex] - stringHeight, 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 180 && midAngles[lastIndex] >= 90)
					{
						aRect = new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex] - stringHeight, 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 270 && midAngles[lastIndex] >= 180)
					{
						aRect = new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex], 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 360 && midAngles[lastIndex] >= 270)
					{
						aRect = new Rectangle((int) pX[lastIndex], (int) pY[lastIndex], 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 450 && midAngles[lastIndex] >= 360)
					{
						aRect = new Rectangle((int) pX[lastIndex], (int) pY[lastIndex] - stringHeight, 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 540 && midAngles[lastIndex] >= 450)
					{
						aRect = new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex] - stringHeight, 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 630 && midAngles[lastIndex] >= 540)
					{
						aRect = new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex], 10, 10);
						return aRect;
					}
					else if (midAngles[lastIndex] <= 720 && midAngles[lastIndex] >= 630)
					{
						aRect = new Rectangle((int) pX[lastIndex], (int) pY[lastIndex], 10, 10);
						return aRect;
					}
				}
			}
		}
		return aRect;
	}//end of getMouseOverText

	public Rectangle getStaticMouseOverTextInside(int index, int mode, int w, int stringHeight)
	{
		// Uses the same anchors as getMouseOverText, but picks the slice by index instead of by
		// hit test. An index outside the slices, or a mode other than 0 or 1, returns null.
		Arc2D.Double tmp = new Arc2D.Double();
		Rectangle aRect = null;
		double totalForAll = 0.0;
		Object object;
		double totalAngle = startAngle;
		if (startAngle==-1)
			startAngle = 0.0;
		for (int seriesCount=0; seriesCount<m_ZLabels; seriesCount++)
		{
			object = m_PieGraph.m_DataMatrix.elementAt(seriesCount);
			double f = new Double(object.toString()).doubleValue();
			totalForAll = totalForAll + f;
		}
		for(int i=1; i <= m_ZLabels;i++)
		{
			Color tmpColor = m_PieGraphExplanNotes.getColor(i-1,m_PieGraph.m_GraphFormTable);
			colorTrack.addElement(tmpColor);

			object = m_PieGraph.m_DataMatrix.elementAt(i-1);
			double tAngle = new Double(object.toString()).doubleValue();
			tAngle =(360*tAngle)/totalForAll;
			sweepAngles[i-1] = tAngle;
			startAngles[i-1] = totalAngle;
			totalAngle +=tAngle;
			midAngles[i-1] = totalAngle;
			if (mode == 0)
			{
				pX[i-1] = top + ((double) width/2)/2 + ((double) width/2)/2 + ((double) width/2)/2 * Math.cos( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				pY[i-1] = left + ((double) height/2)/2 + ((double) height/2)/2 + ((double) height/2)/2 * Math.sin( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				if (index == i-1)
					return new Rectangle((int) pX[i-1], (int) pY[i-1], 10, 10);
			}

			if (mode == 1)
			{
				pX[i-1] = top - 0.0 + ((double) width/2) + ((double) width/2) * Math.cos( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				pY[i-1] = left - 0.0 + ((double) height/2) + ((double) height/2) * Math.sin( -(Math.PI*(sweepAngles[i-1]/2 + startAngles[i-1])/180d));
				lastIndex = i-1;
				midAngles[lastIndex] = sweepAngles[i-1]/2 + startAngles[i-1];
				if (index == i-1)
				{
					if (midAngles[lastIndex] <= 90 && midAngles[lastIndex] >= 0)
					{
						return new Rectangle((int) pX[lastIndex], (int) pY[lastIndex] - stringHeight, 10, 10);
					}
					else if (midAngles[lastIndex] <= 180 && midAngles[lastIndex] >= 90)
					{
						return new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex] - stringHeight, 10, 10);
					}
					else if (midAngles[lastIndex] <= 270 && midAngles[lastIndex] >= 180)
					{
						return new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex], 10, 10);
					}
					else if (midAngles[lastIndex] <= 360 && midAngles[lastIndex] >= 270)
					{
						return new Rectangle((int) pX[lastIndex], (int) pY[lastIndex], 10, 10);
					}
					else if (midAngles[lastIndex] <= 450 && midAngles[lastIndex] >= 360)
					{
						return new Rectangle((int) pX[lastIndex], (int) pY[lastIndex] - stringHeight, 10, 10);
					}
					else if (midAngles[lastIndex] <= 540 && midAngles[lastIndex] >= 450)
					{
						return new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex] - stringHeight, 10, 10);
					}
					else if (midAngles[lastIndex] <= 630 && midAngles[lastIndex] >= 540)
					{
						return new Rectangle((int) pX[lastIndex] - w, (int) pY[lastIndex], 10, 10);
					}
					else if (midAngles[lastIndex] <= 720 && midAngles[lastIndex] >= 630)
					{
						return new Rectangle((int) pX[lastIndex], (int) pY[lastIndex], 10, 10);
					}
				}
			}
		}
		return aRect;
	}//end of getStaticMouseOverTextInside

	public DrillDownDetail getDrillDetail(int p_X, int p_Y)
	{
		// Returns a new DrillDownDetail with the index, X label, value and colour of the first
		// slice whose pie-shaped top face contains the point, or null if none does. Example:
		// values 10, 30 and 60 from start 0, with a point at 100 degrees inside the ellipse, match
		// the second slice, 36 to 144.
		DrillDownDetail retVal = null;
		double factor = m_YGradLength/m_YAbsGradLabel;
		double labelTop = m_YMaxLabelValue * factor;
		Arc2D.Double tmpArc = new Arc2D.Double();
		Object object = null;

		double totalForAll = 0.0;
		double totalAngle = startAngle;
		if (startAngle==-1)
			startAngle = 0.0;
		for (int seriesCount=0; seriesCount<m_ZLabels; seriesCount++)
		{
			object = m_PieGraph.m_DataMatrix.elementAt(seriesCount);
			double f = new Double(object.toString()).doubleValue();
			totalForAll = totalForAll + f;
		}

		for(int l_Count=1; l_Count <= m_ZLabels;l_Count++)
		{
			Color tmpColor = m_PieGraphExplanNotes.getColor(l_Count-1,m_PieGraph.m_GraphFormTable);
			colorTrack.addElement(tmpColor);

			object = m_PieGraph.m_DataMatrix.elementAt(l_Count-1);
			double dataValue = new Double(object.toString()).doubleValue();
			double tAngle =(360*dataValue)/totalForAll;
			sweepAngles[l_Count-1] = tAngle;
			startAngles[l_Count-1] = totalAngle;
			totalAngle +=tAngle;
			midAngles[l_Count-1] = totalAngle;
			pX[l_Count-1] = top +(double) width/2 +(double) width/2*Math.cos( -(Math.PI*totalAngle/180d));
			pY[l_Count-1] = left +(double) height/2+(double) height/2*Math.sin(-(Math.PI*totalAngle/180d));

			//Find the slice under the given point.
			tmpArc.setArc(top, left, width, height, startAngles[l_Count-1], sweepAngles[l_Count-1], Arc2D.PIE);
			if (tmpArc.contains(p_X, p_Y))
			{
				return new DrillDownDetail(l_Count - 1,
							(String) m_PieGraph.m_XLabelList.elementAt(l_Count-1), -1 , null, dataValue, tmpColor);
			}
		}//end of for

		return retVal;
	}//end of getDrillDetail

	/**
	 * Draws or removes the mouse over border and text of the slice given by the drill down detail.
	 *
	 * @return true if an effect was drawn or removed
	 */
	public boolean drawMouseOverEffect(GraphicsEx ptrGraphicsEx, DrillDownDetail drillDownDetail, boolean effectOn, boolean textOn, boolean restore, Rectangle boundsRect, int mode)
	{
		// Returns false for a null graphics or detail, or when both the effect and the text are
		// off, and true otherwise.
		boolean retVal = false;
		if (ptrGraphicsEx==null || drillDownDetail==null)
			return retVal;
		if (!effectOn && !textOn)
			return retVal;
		double factor = m_YGradLength/m_YAbsGradLabel;
		double labelTop = m_YMaxLabelValue * factor;
		int itemIndex = drillDownDetail.getDrilledItemIndex();
		int seriesIndex = drillDownDetail.getDrilledSeriesIndex();
		double dataVal = drillDownDetail.getDataValue();
		if (dataVal > m_YMaxLabelValue)
		{
			dataVal = m_YMaxLabelValue;
		}
		if (dataVal < m_YMinLabelValue)
		{
			dataVal = m_YMinLabelValue;
		}
		// xValue and yValue are bar-style positions computed from the clamped value, with factor =
		// m_YGradLength / m_YAbsGradLabel. They are passed on to drawMouseOverText.
		int xValue = (int) (m_HOffset + m_XGradLength*seriesIndex + m_XGradLength/2
			+ m_PieWidth*(itemIndex - m_ZLabels/2d) + m_GraphYAxisDetail.getAxisLineWidth());
		int barHeight = (int) Math.abs(factor*dataVal);
		int yValue;
		if (dataVal >= 0)
		{
			yValue = (int) (m_VOffset + labelTop - barHeight);
		}
		else
		{
			yValue = (int) (m_VOffset + labelTop);
		}
		boolean drawn;
		if (effectOn && textOn)
		{
			// Restoring repaints the region of the shown border through m_PieGraph.paint with that
			// region as the clip. It then either redraws the static text or repaints the old text
			// box, and leaves m_MouseOverTextRect as an empty rectangle.
			if (restore)
			{
				drillDownDetail.getDrilledItemIndex();
				drillDownDetail.getDrilledSeriesIndex();
				if (m_PieRect != null)
				{
					Graphics graphics = ptrGraphicsEx.getGraphics();
					Rectangle pieRect = m_PieRect;
					graphics.setClip(pieRect.x, pieRect.y, pieRect.width, pieRect.height);
					m_PieGraph.paint(graphics);
					if (pieRect != null)
						graphics.setClip(pieRect.x, pieRect.y, pieRect.width, pieRect.height);
				}
				m_PieRect = null;
				if (m_PieGraph.getMouseOverStaticTextEnable())
				{
					drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue + barHeight, m_PieWidth, barHeight, boundsRect);
				}
				else if (m_MouseOverTextRect != null)
				{
					Graphics graphics = ptrGraphicsEx.getGraphics();
					graphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					m_PieGraph.paint(graphics);
					// After the text region is repainted, the clip is reset to the whole chart,
					// 0,0 by m_Width and m_Height.
					ptrGraphicsEx.setClip(0, 0, m_Width, m_Height);
				}
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			}
			else
			{
				// A border is drawn only when none is shown, so a second border is not drawn over
				// the first. A negative value anchors the text at the bar's bottom.
				if (m_PieRect == null)
				{
					m_PieRect = drawBorder(ptrGraphicsEx, (int) boundsRect.getX(), (int) boundsRect.getY(), mode, itemIndex);
				}
				Rectangle textRect;
				if (dataVal < 0)
				{
					textRect = drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue + barHeight, m_PieWidth, barHeight, boundsRect);
				}
				else
				{
					textRect = drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue, m_PieWidth, barHeight, boundsRect);
				}
				m_MouseOverTextRect = textRect;
			}
			drawn = true;
		}
		else if (effectOn && !textOn)
		{
			// Effect only: restoring repaints m_PieRect the same way; otherwise a new border is
			// drawn when none is shown.
			if (restore)
			{
				if (m_PieRect != null)
				{
					Graphics graphics = ptrGraphicsEx.getGraphics();
					Rectangle pieRect = m_PieRect;
					graphics.setClip(pieRect.x, pieRect.y, pieRect.width, pieRect.height);
					m_PieGraph.paint(graphics);
					if (pieRect != null)
						graphics.setClip(pieRect.x, pieRect.y, pieRect.width, pieRect.height);
				}
				m_PieRect = null;
			}
			else if (m_PieRect == null)
			{
				m_PieRect = drawBorder(ptrGraphicsEx, (int) boundsRect.getX(), (int) boundsRect.getY(), mode, itemIndex);
			}
			drawn = true;
		}
		else if (!effectOn && textOn)
		{
			// Text only: restoring redraws the static text or repaints the old text box, then
			// clears m_MouseOverTextRect to null. Otherwise the new text rectangle is stored.
			if (restore)
			{
				if (m_PieGraph.getMouseOverStaticTextEnable())
				{
					if (dataVal < 0)
					{
						drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue + barHeight, m_PieWidth, barHeight, boundsRect);
					}
					else
					{
						drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue, m_PieWidth, barHeight, boundsRect);
					}
				}
				else if (m_MouseOverTextRect != null)
				{
					Graphics graphics = ptrGraphicsEx.getGraphics();
					graphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					m_PieGraph.paint(graphics);
					ptrGraphicsEx.setClip(0, 0, m_Width, m_Height);
				}
				m_MouseOverTextRect = null;
			}
			else
			{
				Rectangle textRect;
				if (dataVal < 0)
				{
					textRect = drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue + barHeight, m_PieWidth, barHeight, boundsRect);
				}
				else
				{
					textRect = drawMouseOverText(ptrGraphicsEx, drillDownDetail, xValue, yValue, m_PieWidth, barHeight, boundsRect);
				}
				m_MouseOverTextRect = textRect;
			}
			drawn = true;
		}
		else
		{
			m_MouseOverTextRect = null;
			drawn = false;
		}
		return drawn;
	}//end of drawMouseOverEffect

}//end of Class

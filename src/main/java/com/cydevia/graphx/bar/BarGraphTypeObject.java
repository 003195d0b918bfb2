package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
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

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Vector;

/**
 *  A basic implementation of the <CODE >BarGraphTypeObject</CODE > class.
 *
 *@see GraphTypeObject
 */
public class BarGraphTypeObject extends GraphTypeObject implements Serializable
{
	protected int m_YClipLength;
	protected GraphYAxisDetail m_GraphYAxisDetail;
	protected int m_XLength;
	protected Rectangle m_GraphYAxisRectangle;

	static final long serialVersionUID = 1919411909802061756L;

	protected Font m_YAxisLabelFont;
	protected int m_YAxisWidth;
	protected double m_YMinLabelValue;
	protected Rectangle m_GraphZAxisRectangle;
	protected Vector m_SBDataMatrix;
	protected Rectangle m_TitleRectangle;
	protected TextAlign m_TextAlign;
	protected int m_GraphAreaWidth;
	protected Rectangle m_GraphXAxisRectangle;
	protected int m_MinusYClipLabels;
	protected int m_ExplanAreaHeight;
	protected BarGraph m_BarGraph;
	protected int m_XGradLength;
	protected double m_YAbsGradLabel;
	protected int m_Height;
	protected int m_YLabelVSteps;
	protected int m_PlusYClipLength;
	protected int m_3DHOffset;
	protected boolean m_IsPointSet = true;
	protected int m_TitleFontHeight;
	protected Polygon m_GraphRectangle;
	protected int m_TitleHeight;
	protected double m_YMaxLabelValue;
	protected Polygon[] m_PolYLabelList;
	protected GraphTitleDetail m_GraphTitleDetail;
	protected int m_3DVOffset;
	protected int m_YClipLabels;
	protected GraphZAxisDetail m_GraphZAxisDetail;
	protected int m_XLabels;
	protected int m_YMaxLabelWidth;
	protected Rectangle m_MouseOverTextRect;
	protected boolean m_Is3DGraph;
	protected int m_ExplanAreaWidth;
	protected DrillDownDetail m_OldMODetail;
	protected static final boolean m_fDebug = false;
	protected BarGraphExplanNotes m_BarGraphExplanNotes;
	protected GraphLabel m_GraphLabel;
	protected int m_FontHeight;
	protected int m_VOffset;
	protected static final int EXPLAN_HOFFSET = 20;
	protected GraphXAxisDetail m_GraphXAxisDetail;
	protected int m_PlusYClipLabels;
	protected int m_YAxisHeight;
	protected int m_ZLabels;
	protected Font m_TitleFont;
	protected int m_Width;
	protected int m_HOffset;
	protected int m_BarWidth;
	protected int m_ZGradLength;
	protected int m_MinusYClipLength;
	protected Font m_XAxisLabelFont;
	protected int m_XAxisWidth;
	protected GraphBarDetail m_GraphBarDetail;
	protected Polygon[] m_PolXLabelList =null;
	protected int m_XLabelVSteps;
	protected int m_ExplanAreaPosition;
	protected static final int H_SPACE = 6;
	protected int m_XAxisHeight;
	protected int m_ExplanAreaAlign;
	protected int m_YGradLength;

	/**
	 *  Draws the shaded edges of a four sided polygon.
	 */
	protected void drawPolygon(GraphicsEx ge,Polygon p, int backshadow, int max3DHOffset, Color color, boolean flat)
	{
		// Vertical depth per horizontal depth pixel. A 3D offset of 12 horizontal and 6 vertical
		// gives 0.5.
		float per3DVOffset = (float) m_3DVOffset / m_3DHOffset;
		int depth;
		int heightShift = 0;
		Color cSurface = ge.getColor();
		Color cDark = null;
		Color cLight = null;
		// SIMPLE uses the given colour on both edges and RAISED and LOWERED swap the brighter and
		// darker shades. Any other value leaves both colours null.
		switch (backshadow)
		{
			case AWTBorder.SIMPLE :
				cLight = color;
				cDark = color;
				break;
			case AWTBorder.RAISED :
				cLight = color.brighter();
				cDark = color.darker();
				break;
			case AWTBorder.LOWERED :
				cLight = color.darker();
				cDark = color.brighter();
				break;
			default :
				break;
		}

		// When not flat this runs max3DHOffset+1 times. When flat it also stops once depth × ratio
		// passes max3DHOffset, which only shortens the loop for ratios above 1.
		for (depth = 0; ((int) (depth * per3DVOffset) <= max3DHOffset || !flat) && depth <= max3DHOffset; ++depth)
		{
			// first colour for edge 0-1, second colour for edge 2-3
			if (flat)
			{
				ge.setColor(cLight);
				ge.drawLine(p.xpoints[0] + depth, p.ypoints[0], p.xpoints[1] + depth, p.ypoints[1]);
				ge.setColor(cDark);
				ge.drawLine(p.xpoints[2] - depth, p.ypoints[2], p.xpoints[3] - depth, p.ypoints[3]);
			}
			else
			{
				ge.setColor(cLight);
				ge.drawLine(p.xpoints[0], p.ypoints[0] + depth, p.xpoints[1], p.ypoints[1] + depth);
				ge.setColor(cDark);
				ge.drawLine(p.xpoints[2], p.ypoints[2] - depth, p.xpoints[3], p.ypoints[3] - depth);
			}
		}

		for (depth = 0; depth < max3DHOffset; ++depth)
		{
			heightShift = (int) (depth * per3DVOffset);

			if (flat)
			{
				ge.setColor(cLight);
				// The slanted edges shrink inward by depth plus the scaled vertical depth on each
				// side, so successive lines form a bevel.
				ge.drawLine(p.xpoints[1] - depth, p.ypoints[1] + depth, p.xpoints[2] - 2 * depth - 2 * heightShift, p.ypoints[2] + depth);
				ge.setColor(cDark);
				ge.drawLine(p.xpoints[3] + depth, p.ypoints[3] - depth, p.xpoints[0] + 2 * depth + 2 * heightShift, p.ypoints[0] - depth);
			}
			else
			{
				ge.setColor(cDark);
				ge.drawLine(p.xpoints[1] - depth, p.ypoints[1] + 2 * depth + 2 * heightShift, p.xpoints[2] - depth, p.ypoints[2] + depth);
				ge.setColor(cLight);
				ge.drawLine(p.xpoints[3] + depth, p.ypoints[3] - 2 * depth - 2 * heightShift, p.xpoints[0] + depth, p.ypoints[0] - depth);
			}
		}

		// The caller's colour is restored so the polygon's surface fill is unaffected.
		ge.setColor(cSurface);
	}

	protected void init(GraphPanel gp) throws GraphException
	{
		m_BarGraph = (BarGraph) gp;
		m_GraphicsEx = m_BarGraph.m_GraphicsEx;
		// Two H_SPACE margins are removed in total. A 400 px panel gives m_Width 394 here and
		// m_GraphAreaWidth 388 below.
		m_Width = m_BarGraph.m_Width - H_SPACE;
		m_Height = m_BarGraph.m_Height;

		m_GraphTitleDetail = m_BarGraph.m_GraphTitleDetail;
		m_GraphXAxisDetail = m_BarGraph.m_GraphXAxisDetail;
		m_GraphYAxisDetail = m_BarGraph.m_GraphYAxisDetail;
		m_GraphZAxisDetail = m_BarGraph.m_GraphZAxisDetail;
		m_GraphBarDetail = m_BarGraph.m_GraphBarDetail;
		m_Is3DGraph = m_BarGraph.getGraph3DEffect();
		m_3DHOffset = m_BarGraph.getGraph3DHorizontalOffset();
		m_3DVOffset = m_BarGraph.getGraph3DVerticalOffset();
		// m_TitleHeight is only recomputed when the title is visible and non-empty. Otherwise it
		// is 0, so no title space is reserved.
		m_TitleHeight = 0;
		if (m_GraphTitleDetail.getGraphTitleVisible() && (!(m_GraphTitleDetail.getGraphTitle().equals(""))))
		{
			initTitle();
		}

		m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
		m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
		m_BarGraphExplanNotes = new BarGraphExplanNotes(m_GraphicsEx, m_BarGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphBarDetail, m_ExplanAreaPosition, m_BarGraph.m_ExplainNotesStrLen);
		// For this graph kind the unit label's width is taken from m_Width. drawExplanNotes shifts
		// right-hand notes by the same amount, so both must measure with the same font.
		if (m_BarGraph.m_kGraph == 2)
		{
			String sYAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
			int stringHeight = 0;
			int stringWidth = 0;
			if ((sYAxisUnitLabel != null) && (!(sYAxisUnitLabel.trim().equals(""))))
			{
				// The axis label font is applied only for measuring; the previous font is put
				// back.
				Font oldFont = m_GraphicsEx.getFont();
				m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
				if (m_YAxisLabelFont != null)
				{
					m_GraphicsEx.setFont(m_YAxisLabelFont);
				}

				FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
				stringHeight = fontMetrics.getHeight();
				stringWidth = fontMetrics.stringWidth(sYAxisUnitLabel);
				m_GraphicsEx.setFont(oldFont);
			}

			m_Width -= stringWidth;
		}

		// Graph area width.
		m_GraphAreaWidth = m_Width - H_SPACE;
		// The hight of the explanatory notes area.
		m_ExplanAreaHeight = 0;
		m_ExplanAreaWidth = 0;
		if ((m_GraphZAxisDetail.getZAxisVisible()) && (m_BarGraph.m_ZLabelList.size() > 0))
		{
			// Top/bottom notes: the height is found first, then the name height in the space left
			// over, then the width for the height without the name. Each step depends on the one
			// before, so the order matters.
			if ((1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition))
			{
				// in this case, the explanotory notes area is located
				// at top or bottom.
				m_ExplanAreaHeight = m_BarGraphExplanNotes.getNoteHeight(m_GraphAreaWidth, m_Height - m_TitleHeight, m_BarGraph.m_ZLabelList);                
				// adding the name's height of the explanotory notes
				// to obtain the total height of the explanotory notes
				// area.
				int noteNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth, m_Height - m_TitleHeight - m_ExplanAreaHeight);
				m_ExplanAreaHeight += noteNameHeight;
				m_ExplanAreaWidth = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_ExplanAreaHeight - noteNameHeight, m_BarGraph.m_ZLabelList);                    
				// if the explanotory notes area has a border, then
				// we have to recompute the exact width.
				if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)   // if it has border.
				{
					m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				}                                      
			}

			else
			{
				// in this case, the explanotory notes area is located
				// at left or right.
				m_ExplanAreaHeight = 0;
				// The width is estimated once to size the notes' name, then recomputed with the
				// height the name leaves free.
				m_ExplanAreaWidth = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight, m_BarGraph.m_ZLabelList);                    
				// here we have to compute the name height of the explanotory notes.
				int noteNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, m_Height - m_TitleHeight);
				m_ExplanAreaWidth = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight - noteNameHeight, m_BarGraph.m_ZLabelList);                        
				// if the explanotory notes area has a border, then
				// we have to recompute the exact width.
				if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)    // if it has border.
				{
					m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				}

				// Side notes narrow the graph area. For example, m_Width 394 with 100 px of notes
				// leaves 394 - 100 - 20 = 274. Top/bottom notes leave the width untouched.
				m_GraphAreaWidth = (m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET);
			}            
		}

		// The number of the horizontal labels.
		m_XLabels = m_BarGraph.m_XLabelList.size();
		// Never below 1, so the bar x math and the matrix index m_ZLabels × x + z also work for
		// data without series labels.
		m_ZLabels = (m_BarGraph.m_ZLabelList.size() == 0) ? 1 : m_BarGraph.m_ZLabelList.size();
		// Other fields, which depends on the data list directly.
		initFields();
	}

	/**
	 * Get's the drill down detail set by the mouse over effect,
	 * and the mouse over text
	 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx ge,int x, int y)
	{
		DrillDownDetail dd = null;
		// Regions are tested in a fixed order: graph area, x axis, y axis, then notes; the first
		// match wins. The rectangles are assigned while drawing, so at least one reDrawing pass
		// must come first.
		if ((m_BarGraph.getGraphAreaDrillDownEnable()) && (m_GraphRectangle.contains(x, y)))
		{
			dd = setMouseOverPoint(ge,x, y);
		}
		else if ((m_GraphXAxisDetail.getAxisLabelDrillDownEnable()) && (m_GraphXAxisRectangle.contains(x, y)))
		{
			// Leaving the graph area still goes through setMouseOverPoint so the effect drawn for
			// m_OldMODetail can be removed.
			if (ge != null && m_OldMODetail != null)
			{				
				setMouseOverPoint( ge,x, y);
			}
			dd = getClickedXAxisLabel(x, y);
		}
		else if ((m_GraphYAxisDetail.getAxisLabelDrillDownEnable()) && (m_GraphYAxisRectangle.contains(x, y)))
		{
			if (ge != null && m_OldMODetail != null)
			{				
				setMouseOverPoint(ge,x, y);
			}
			dd = getClickedYAxisLabel(x, y);
		}
		else if ((m_GraphZAxisDetail.getAxisLabelDrillDownEnable()) && (m_GraphZAxisRectangle.contains(x, y)))
		{			
			if (ge != null && m_OldMODetail != null)
			{				
				setMouseOverPoint( ge,x, y);
			}
			dd = m_BarGraphExplanNotes.getClickedZAxisLabel(x, y);
		}
		else
		{
			if (ge != null && m_OldMODetail != null)
			{				
				setMouseOverPoint(ge,x, y);
			}
			return null;
		}
		return dd;		
		
	}

	/**
	 * Initialise the fields with data specific to the graph
	 * @throws GraphException
	 */
	protected void initFields() throws GraphException
	{
		
	}

	/**
	 * Returns the drill down detail of a clicked y axis label.
	 */
	public DrillDownDetail getClickedYAxisLabel(int x, int y)
	{
		// Returns null here, so the y axis area yields no drill-down.
		return null;
	}

	/**
	 * Get's the drill down detail set by the mouse over effect,
	 * and the mouse over text
	 */
	protected DrillDownDetail getDrillDownDetail(int x, int y)
	{
		// With no graphics this only hit-tests and draws nothing.
		return getDrillDownDetail(null, x, y);
		
	}

	/**
	 * Initialise title area
	 *
	 */
	public void initTitle()
	{
		
		Font oldFont = m_GraphicsEx.getFont();
		m_TitleHeight = 0;
		m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
		if (m_TitleFont != null)
		{
			m_GraphicsEx.setFont(m_TitleFont);
		}

		m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
		// Worked title budget: a 16 px font with 2 lines gives 32. Padding adds 2, a 1 px border
		// adds 2 and a 2 px shadow adds 4, for 40 in total.
		int mTitleMaxHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
		int iBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int iShdowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		// Add space for text padding.
		mTitleMaxHeight += (m_TitleFontHeight / 6);
		if (iBorderStyle != -1)
		{
			// add border line width * 2
			mTitleMaxHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
		}

		// Add room for shadows
		if (iShdowStyle != -1)
		{
			mTitleMaxHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
		}

		// The available width leaves half a font height on each side, matching where drawTitle
		// places the text.
		m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx, m_GraphTitleDetail.getGraphTitle(), m_Width - m_TitleFontHeight, mTitleMaxHeight, iBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), iShdowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleAlign(), 0);

		// One extra font height of spacing is reserved around the title.
		m_TitleHeight += m_TitleFontHeight;
		m_GraphicsEx.setFont(oldFont);
	}

	/**
    * Draw three-dimensional bar graph
    */
	public void draw3DGraph()
	{
	}

	/**
    * Draw two-dimensional bar graph
    */
	public void draw2DGraph()
	{
	}

	/**
	 * Draw background of graph area
	 */
	protected void drawGraphAreaBackground(GraphicsEx g)
	{
		Rectangle r = g.getClipBounds();
		g.setClip(r.x, r.y, r.width, r.height);
		if (m_BarGraph.getGraphAreaBackgroundVisible())    // graph is visable.
		{
			Color oldColor = g.getColor();
			Color graphAreaBkColor = m_BarGraph.getGraphAreaBackground();
			// A missing colour falls back to the current colour rather than leaving the area
			// unfilled.
			if (graphAreaBkColor == null)
			{
				graphAreaBkColor = oldColor;
			}

			if (m_BarGraph.getGraphAreaGradientVisible())
			{
				int mode = m_BarGraph.getGraphAreaGradientMode();
				int angle = m_BarGraph.getGraphAreaGradientAngle();
				int extent = m_BarGraph.getGraphAreaGradientExtent();
				Color extColor = m_BarGraph.getGraphAreaGradientColor();
				if (extColor == null)
				{
					extColor = oldColor;
				}

				GradientPainter gradientPainter = new GradientPainter(graphAreaBkColor, extColor);
				// In 3D the fill covers the back face moved by the 3D offsets plus the left wall
				// and floor polygons.
				if (m_Is3DGraph)
				{
					// Gradient area between 3d drop and draw area
					Rectangle r3dArea = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset, m_VOffset - m_3DVOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth(), m_YClipLength);
					// Gradient area between left drop of 3D area
					Polygon p3dleft = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, 0, m_YClipLength + 1, m_3DHOffset, m_3DVOffset + 1);
					// Gradient area between bottom drop of 3d area
					Polygon p3dbottom = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset, m_3DVOffset);
					//background of 3d area
					gradientPainter.paintPolygon(g.getGraphics(), r3dArea, null, extent, angle, mode);
					// Gradient area between left and bottom drop of 3D area

					gradientPainter.paintPolygon(g.getGraphics(), p3dleft, null, extent, angle, mode);
					gradientPainter.paintPolygon(g.getGraphics(), p3dbottom, null, extent, angle, mode);
				}
				else
				{
					// In 2D the fill extends by half a tick width past the last graduation.
					Rectangle r2dArea = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, m_XLength + (m_GraphXAxisDetail.getAxisTickLineWidth() / 2), m_YClipLength);
					gradientPainter.paintPolygon(g.getGraphics(), r2dArea, null, extent, angle, mode);
				}
			}
			else
			{
				g.setColor(graphAreaBkColor);

				if (m_Is3DGraph)
				{
					g.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset, m_VOffset - m_3DVOffset, m_XLength + m_GraphXAxisDetail.getAxisTickLineWidth() - 1, m_YClipLength);
					g.fillPolygon(getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, 0, m_YClipLength + 1, m_3DHOffset, m_3DVOffset + 1));
					g.fillPolygon(getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset + m_YClipLength, m_XLength, 0, m_3DHOffset, m_3DVOffset));

				}
				else
				{
					g.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset, m_XLength + (m_GraphXAxisDetail.getAxisTickLineWidth() / 2), m_YClipLength);
				}
			}

			// Reset to old backgroud colour.
			g.setColor(oldColor);
		}
	}

	/**
	 * Return graph area <CODE>Polygon</CODE>
	 */
	public Polygon getGraphAreaPolygon()
	{
		return m_GraphRectangle;
	}

	/**
	 * Gets a 4 sided polygon.  Using the 3D horizontal and vertical offset
	 * points 1 and 2 are shifted right and up to produce depth and 'slant'
	 * in the poly.
	 *
	 * @param x x pos of 1st point
	 * @param y y pos of 1st point
	 * @param xLen x len of polygon
	 * @param yLen y len of polygon
	 * @param threeDHorizDrop defines how far to shift p[1] & p[2] right
	 * @param threeDVerDrop defines how far to shift p[1] & p[2] up
	 */
	protected Polygon getPolygon(int x, int y, int xLen, int yLen, int threeDHorizDrop, int threeDVerDrop)
	{
		// Worked example: x 10, y 100, xLen 0, yLen 50, drops 8 and 6 give (10,100), (18,94),
		// (18,144), (10,150). A zero xLen gives a left wall and a zero yLen gives a floor.
		int[] tempX = new int[4];
		int[] tempY = new int[4];
		tempX[0] = x;
		tempY[0] = y;
		// use the 3D drop to generate some depth
		tempX[1] = x + threeDHorizDrop;
		tempY[1] = y - threeDVerDrop;
		// use the 3D drop to generate some depth
		tempX[2] = x + xLen + threeDHorizDrop;
		tempY[2] = y + yLen - threeDVerDrop;
		tempX[3] = x + xLen;
		tempY[3] = y + yLen;
		return new Polygon(tempX, tempY, 4);
	}

	/**
	 * Draw the label of y axis.
	 */
	protected void drawYAxisLabels()
	{
		Font oldFont = m_GraphicsEx.getFont();
		Color oldColor = m_GraphicsEx.getColor();
		int iXAxisWidth = m_GraphXAxisDetail.getAxisLineWidth();
		int iYAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();
		NumberFormat nf;
		FontMetrics fontMetrics;
		Polygon polygon;
		boolean bShowOverlapLabel = m_GraphYAxisDetail.getOverLapAxisLabelEnable();
		int tempXPos;
		int xPos;
		int fontHeight;
		int gridStripWidth;
		int axisLabelAngle;
		double maxStringWidth;
		double maxStringHeight;
		String sMaxYString = m_GraphLabel.getYMaxLabelWidthString();

		String displayValue = "";
		double dLabelValue = 0.0;
		int totVLabelYCount = m_PlusYClipLabels + m_MinusYClipLabels;

		Color gridStripColor = null;
		int gridLineWidth = 0;
		Color labelForeGroundColor;
		Color labelBackGroundColor;

		String newValue;
		ValueFormat format = null;
		// Create the polygon of labels 
		m_PolYLabelList = new Polygon[totVLabelYCount+1];

		labelForeGroundColor = null;  // axis label foreground color
		labelBackGroundColor = null;  // axis label background color
		tempXPos = 0;         // The coordinate of x axis of the y axis labels.

		if (m_YAxisLabelFont != null)
		{
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}

		fontMetrics = m_GraphicsEx.getFontMetrics();
		fontHeight = fontMetrics.getHeight();
		tempXPos = m_HOffset;
		gridStripWidth = 0;
		axisLabelAngle = 0;
		maxStringWidth = 0.0;
		maxStringHeight = 0.0;

		if (m_GraphYAxisDetail.getAxisGridStripVisible())
		{
			gridStripColor = m_GraphYAxisDetail.getAxisGridStripColor();
			if (gridStripColor == null)
			{
				gridStripColor = oldColor;
			}

			if (m_GraphYAxisDetail.getAxisGridLineVisible())
			{
				gridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
			}
		}

		/*****************************************************************
		 *  Draw each y axis label.                                       *
		 *****************************************************************/
		if (m_GraphYAxisDetail.getAxisLabelVisible())
		{
			nf = NumberFormat.getInstance();
			// Labels run upward from the minimum value. dLabelValue advances only when a label is
			// drawn, and then by m_YLabelVSteps graduations, so it stays in step with iLabel. With
			// a minimum of -10, a graduation of 5 and a step of 2, labels 0, 2 and 4 show -10, 0
			// and 10.
			dLabelValue = m_YMinLabelValue;
			labelForeGroundColor = m_GraphYAxisDetail.getAxisLabelForeground();
			labelBackGroundColor = m_GraphYAxisDetail.getAxisLabelBackground();
			// The x coordinate of the label, but this value does not include the
			// value in aspect of the width of label string and the line width of
			// y axis. Therefore, we still need to adjust it in the process of
			// drawing the string.   
			tempXPos = m_HOffset;
			// The hight of the font of the y axis labels.
			fontHeight = fontMetrics.getHeight();
			// The maximum width of the y axis labels.
			int iYMaxLabelWidth = fontMetrics.stringWidth(sMaxYString);
			// Get the align angle of the y axis label string.
			axisLabelAngle = m_GraphYAxisDetail.getAxisLabelAlignAngle();
			// Projected size of the widest label when rotated. The larger of the two projections
			// decides the spacing. For example, a width of 40 and a font height of 12 at 30
			// degrees give 20 and about 10.4, so 20 is used.
			maxStringWidth = iYMaxLabelWidth * Math.sin(Math.toRadians(Math.abs(axisLabelAngle)));
			maxStringHeight = fontHeight * Math.cos(Math.toRadians(Math.abs(axisLabelAngle)));
			// Now get the actual maximum value
			double newMaxValues = maxStringWidth;
			if (maxStringWidth < maxStringHeight)
			{
				newMaxValues = maxStringHeight;
			}

			// Get how may vertical steps shuld be used in drawing labels
			m_YLabelVSteps = (int) (Math.round((newMaxValues / m_YGradLength)));

			if (m_YLabelVSteps <= 0 || bShowOverlapLabel)
			{
				m_YLabelVSteps = 1;
			}

			if (labelForeGroundColor == null)
			{
				labelForeGroundColor = oldColor;
			}

			if (labelBackGroundColor == null)
			{
				labelBackGroundColor = oldColor;
			}

			format = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
			if ((m_GraphYAxisDetail.getAxisLabelFormat() == null) ||
				(m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
			{
				format.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
				format.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
				format.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
				format.setUnitText(m_GraphYAxisDetail.getUnitText());
				format.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
			}

			// Adjust the x coordinate to get the absolute position of the label.
			if (m_GraphYAxisDetail.getAxisTickLineVisible())
			{
				// Labels move left by the tick height so they clear the ticks.
				tempXPos = tempXPos - getTickHeight(m_GraphYAxisDetail);
			}
		}
            
            /*******************************************************************
            * Draw the y axis Unit Label                                       * 
            *******************************************************************/
            String sYAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
            if ((sYAxisUnitLabel != null) && (!(sYAxisUnitLabel.equals(""))))
            {
                // Get font height
                fontHeight = fontMetrics.getHeight();

                // The color of the label foreground and back ground.
                labelForeGroundColor = m_GraphYAxisDetail.getAxisLabelForeground();
                labelBackGroundColor = m_GraphYAxisDetail.getAxisLabelBackground();
                if (labelForeGroundColor == null)
                {
                    labelForeGroundColor = oldColor;
                }

                if (labelBackGroundColor == null)
                {
                    labelBackGroundColor = oldColor;
                }

                xPos = m_HOffset;

                m_TextAlign.setAlignType(TextAlign.RIGHT);
                // The unit label sits at the left edge, half a font height above the top of the
                // axis.
                m_TextAlign.drawString(m_GraphicsEx, sYAxisUnitLabel, labelForeGroundColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackGroundColor, xPos, m_VOffset - (fontHeight / 2));

                m_GraphicsEx.setColor(oldColor);
            }
		if (m_GraphYAxisDetail.getAxisLabelVisible() || m_GraphYAxisDetail.getAxisGridStripVisible())
		{
			if (m_YAxisLabelFont != null)
			{
				m_GraphicsEx.setFont(m_YAxisLabelFont);
			}

			for (int iLabel = 0; iLabel <= totVLabelYCount; iLabel++)
			{
				/*******************************************************************
				 * Draw the y axis grid strip                                       * 
				 *******************************************************************/
				if (m_GraphYAxisDetail.getAxisGridStripVisible())
				{
					// Strips fill every other band starting with the first. The last
					// boundary never starts a strip, so strips stay inside the axis.
					if (iLabel % 2 == 0 && iLabel < totVLabelYCount)
					{
						m_GraphicsEx.setColor(gridStripColor);
						if (m_Is3DGraph)
						{
							// Leftside
							int x1 = m_HOffset + iYAxisWidth;
							int y1 = m_VOffset + (iLabel) * m_YGradLength + gridLineWidth;
							int x2 = x1 + m_3DHOffset;
							int y2 = y1 - m_3DVOffset;

							m_GraphicsEx.fillPolygon(getPolygon(x1, y1, 0, m_YGradLength + 1, m_3DHOffset, m_3DVOffset + 1));
							// Back side
							// compensate the over hanging of the gradStrip and axis line.
							m_GraphicsEx.fillRect(x2 - 1, y2, m_XLength + 1, m_YGradLength);
						}
						else
						{
							int x1 = m_HOffset + iYAxisWidth;
							int y1 = m_VOffset + (iLabel) * m_YGradLength + gridLineWidth;
							m_GraphicsEx.fillRect(x1, y1, m_XLength, m_YGradLength);
						}
						m_GraphicsEx.setColor(oldColor);
					}
				}

				/***************************************************************************
				* Draw the y axis label.                                                  *
				***************************************************************************/
				if (m_GraphYAxisDetail.getAxisLabelVisible())
				{
					if (iLabel % m_YLabelVSteps == 0)
					{
						newValue = null;
						if (dLabelValue == Math.ceil(dLabelValue))
						{
							if (format != null)
							{
								// Get the formated number
								newValue = format.getString(new Double(dLabelValue));
							}
							else
							{
								newValue = String.valueOf((long)dLabelValue);
							}

							displayValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), newValue);

							m_TextAlign.setAlignType(TextAlign.RIGHT);
							// The label y is counted up from the bottom of the axis (m_VOffset +
							// m_YClipLength), while the grid strips above are counted down from
							// m_VOffset.
							polygon = m_TextAlign.drawString(m_GraphicsEx, displayValue, labelForeGroundColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackGroundColor, tempXPos, m_VOffset + m_YClipLength - (iLabel) * m_YGradLength + m_FontHeight / 4, axisLabelAngle, true);

						}
						else
						{
							newValue = "";
							if (format != null)
							{
								newValue = format.getString(new Double(dLabelValue));
							}
							else
							{
								newValue = String.valueOf(dLabelValue);
							}

							displayValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), newValue);

							m_TextAlign.setAlignType(TextAlign.RIGHT);
							polygon = m_TextAlign.drawString(m_GraphicsEx, displayValue, labelForeGroundColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), labelBackGroundColor, tempXPos, m_VOffset + m_YClipLength - (iLabel) * m_YGradLength + m_FontHeight / 4, axisLabelAngle, true);
						}

						// Step to the next label value.
						dLabelValue = FixedDecimal.add(dLabelValue, m_YAbsGradLabel * m_YLabelVSteps);

						m_PolYLabelList[iLabel] = polygon;

						m_GraphicsEx.setColor(oldColor);
					}
				}
			}
			m_GraphicsEx.setFont(oldFont);
		}

		if (m_GraphYAxisDetail.getAxisLabelVisible())  // Yaxis is visible
		{
			// The y axis hit rectangle ends at tempXPos and extends half a font height beyond both
			// ends of the axis.
			m_GraphYAxisRectangle = new Rectangle(tempXPos - m_YMaxLabelWidth, m_VOffset - m_FontHeight / 2, m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
		}
		else
		{
			m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
		}

		/*****************************************************************************
		 *  Draw the title of y axis                                                 *
		 *****************************************************************************/
		String XAxisName = m_GraphYAxisDetail.getAxisName();
		// The axis name must not be null, because equals is called on it.
		if ((m_GraphYAxisDetail.getAxisNameVisible()) && (!(XAxisName.equals(""))) && (m_GraphYAxisDetail.getAxisNameMaxLine() > 0))
		{
			Font axisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (axisNameFont != null)
			{
				m_GraphicsEx.setFont(axisNameFont);
			}

			/* Get the fontHeight of axis name. */
			fontMetrics = m_GraphicsEx.getFontMetrics();
			fontHeight = fontMetrics.getHeight();
			int stringWidth = fontHeight * (XAxisName.length()) + fontHeight / 2;
			int charMaxWidth = DrawString.getCharMaxWidth(fontMetrics);

			/* The start point of the y axis name. */
			xPos = 0;
			int yPos = 0;
			yPos = m_VOffset;


			xPos = fontHeight / 2;
			xPos += H_SPACE;    // The start point of the graph.


			tempXPos = 0;
			labelForeGroundColor = m_GraphYAxisDetail.getAxisNameForeground();
			labelBackGroundColor = m_GraphYAxisDetail.getAxisNameBackground();
			if (labelForeGroundColor == null)
			{
				labelForeGroundColor = oldColor;
			}

			if (labelBackGroundColor == null)
			{
				labelBackGroundColor = oldColor;
			}

			// The name runs along the axis, so its width budget is the widest character times the
			// number of lines. For example, 10 × 2 plus a 12 px font gives 32, plus twice the
			// border width.
			int maxWidth = charMaxWidth * m_GraphYAxisDetail.getAxisNameMaxLine();
			int iBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
			int iShdowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();

			if ((m_GraphZAxisDetail.getZAxisVisible()) && (m_BarGraph.m_ZLabelList.size() > 0) && (7 == m_ExplanAreaPosition))
			{
				// Left-hand notes push the name right past the notes.
				xPos = xPos + EXPLAN_HOFFSET + m_ExplanAreaWidth;
			}

			maxWidth += fontHeight;
			if (iBorderStyle != -1)
			{
				maxWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			}

			// Add room for shadows
			if (iShdowStyle != -1)
			{
				maxWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
			}

			// The value stored here is a width returned by getStringWidth and is passed as the
			// drawn width.
			int stringHeight = DrawString.getStringWidth(m_GraphicsEx, XAxisName, maxWidth, m_YClipLength, iBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), iShdowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameAlign(), 1);

			m_GraphicsEx.setColor(labelForeGroundColor);
			DrawString.drawString(m_GraphicsEx, XAxisName, xPos, yPos, stringHeight, m_YClipLength, m_GraphYAxisDetail.getAxisNameBackgroundVisible(), labelBackGroundColor, iBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(), iShdowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), 1);
		}

		m_GraphicsEx.setFont(oldFont);
		m_GraphicsEx.setColor(oldColor);
	}

	/**
	 * Draw x axis line.
	 */
	protected void drawXAxisLine()
	{
		Color oldColor = m_GraphicsEx.getColor();
		Color xAxisLineColor = m_GraphXAxisDetail.getAxisLineColor();
		if (xAxisLineColor != null)
		{
			m_GraphicsEx.setColor(xAxisLineColor);
		}
		// The width includes the y axis line so the two lines meet at the corner.
		m_GraphicsEx.fillRect(m_HOffset, m_VOffset + m_YClipLength, m_XLength + m_GraphYAxisDetail.getAxisLineWidth(), m_GraphXAxisDetail.getAxisLineWidth());
		m_GraphicsEx.setColor(oldColor);
	}

	protected void drawXAxisLabels()
	{
		Font oldFont = m_GraphicsEx.getFont();
		Color oldColor = m_GraphicsEx.getColor();
		Polygon polygon;
		int tickHeight;
		String newValue;
		String displayValue = "";
		int seriesIndex = 0;
		int xPos;
		int yPos;
		int tempXPos = 0;
		int i = 0;
		double maxStringWidth;
		double maxStringHeight;
		int fontHeight;
		int labelAngle;
		// Entries for positions that get no label stay null.
		m_PolXLabelList = new Polygon[m_XLabels];
		// Draw the x axis labels.
		// Get y coordinate of the labels
		int yStart = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();
		if (m_XAxisLabelFont != null)
		{
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}

		// The hight of the font of the x axis labels.
		FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
		// Do we need to show the interval values only even if they are overlapping
		boolean bShowOverlapLabel = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
		// With overlap enabled every label is drawn, but the y position below staggers them over
		// m_XLabelVSteps rows. Otherwise only every m_XLabelVSteps-th label is drawn, and for
		// those the stagger term is always 0. m_XLabelVSteps must be at least 1 because it is used
		// as a modulus.
		int iXLabelHSteps = (bShowOverlapLabel) ? 1 : m_XLabelVSteps;
		String labelString = m_GraphLabel.getXMaxLabelWidthString();

		fontHeight = fontMetrics.getHeight();
		int stringWidth = fontMetrics.stringWidth(labelString);

		// Get the align angle of the x axis label string.
		labelAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		maxStringWidth = stringWidth * Math.sin(Math.toRadians(Math.abs(labelAngle)));
		maxStringHeight = fontHeight * Math.cos(Math.toRadians(Math.abs(labelAngle)));
		int iXAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();
		int x1 = 0;
		int y1 = 0;
		int gridStripWidth = 0;
		Color labelForeGroundColor = null;
		Color labelBackGroundColor = null;
		Color gridStripColor = null;

            ValueFormat format = null;
		/****************************************************************************
		 * Draw the gridStrip background                                      *
		 ******************************************************************************/
		if (m_GraphXAxisDetail.getAxisGridStripVisible())
		{
			gridStripColor = m_GraphXAxisDetail.getAxisGridStripColor();
			if (gridStripColor == null)
			{
				gridStripColor = oldColor;
			}

			if (m_GraphXAxisDetail.getAxisGridLineVisible())
			{
				gridStripWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
			}
		}

		if (m_GraphXAxisDetail.getAxisLabelVisible())
		{
			labelForeGroundColor = m_GraphXAxisDetail.getAxisLabelForeground();
			labelBackGroundColor = m_GraphXAxisDetail.getAxisLabelBackground();
                    format = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
                    if ((m_GraphXAxisDetail.getAxisLabelFormat() == null) ||
                            (m_GraphXAxisDetail.getAxisLabelFormat().equals("")))
                    {
                        format.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                        format.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                        format.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                        format.setUnitText(m_GraphXAxisDetail.getUnitText());
                        format.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
                    }

			if (labelForeGroundColor == null)
			{
				labelForeGroundColor = oldColor;
			}

			if (labelBackGroundColor == null)
			{
				labelBackGroundColor = oldColor;
			}

		}

		if ((m_GraphXAxisDetail.getAxisGridStripVisible()) || (m_GraphXAxisDetail.getAxisLabelVisible()))
		{
			/*****************************************************************************
			 *  Draw each x axis label.                                                   *
			 *****************************************************************************/
			for (int zIndex = 0; zIndex < m_XLabels; zIndex++)
			{
				/****************************************************************************
				 * Draw the gridStrip background                                      *
				 ******************************************************************************/
				if (m_GraphXAxisDetail.getAxisGridStripVisible())
				{
					if (zIndex % 2 == 0 && zIndex <= m_XLabels - 1)
					{
						// draw the polygen gran strip
						m_GraphicsEx.setColor(gridStripColor);
						if (m_Is3DGraph)
						{
							// Take into account the graduation strip width and the offset
							// of the axis width.
							// Bottomside
							x1 = m_HOffset + (m_XGradLength) * (zIndex) + iXAxisWidth + gridStripWidth;
							y1 = m_VOffset + m_YClipLength;
							int x2 = x1 + m_3DHOffset;
							int y2 = y1 - m_3DVOffset + 1;
							m_GraphicsEx.fillPolygon(getPolygon(x1 - 1, y1, m_XGradLength, 0, m_3DHOffset, m_3DVOffset));
							// Back side
							m_GraphicsEx.fillRect(x2, y2 - m_YClipLength, m_XGradLength, m_YClipLength);
						}
						else
						{
							// Compensate for the y axis line.
							x1 = m_HOffset + (m_XGradLength) * (zIndex) + iXAxisWidth;
							y1 = m_VOffset;
							m_GraphicsEx.fillRect(x1, y1, m_XGradLength, m_YClipLength);
						}
						m_GraphicsEx.setColor(oldColor);
					}
				}

				/*********************************************************************
				 * Draw the x axis label.                                                            *
				 *********************************************************************/
				if (m_GraphXAxisDetail.getAxisLabelVisible())
				{
					Polygon p = null;
					// Print label every nth position
					if (zIndex % iXLabelHSteps == 0)
					{
						newValue = "";
						displayValue = "";
						Object oData = m_BarGraph.m_XLabelList.elementAt(zIndex);
						if (oData != null)
						{
                                    if (format != null)
                                    {
                                        newValue = format.getString(oData);
                                    }
                                    else
                                    {
                                        newValue = oData.toString();
                                    }
                                    
                                    displayValue = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), newValue);
						}

						// Get the x coordinate of the needed label string baesd on current width
						// and gradient of the label.                                         
						xPos = m_HOffset + (m_XGradLength) * (zIndex) + (m_XGradLength) / 2 + m_GraphYAxisDetail.getAxisLineWidth();

						// Row offset for staggered labels. With m_XLabelVSteps 3, labels 0, 1 and
						// 2 drop by 0, 1 and 2 rows of (rotated width + rotated height) below the
						// first text line.
						yPos = (int) (yStart + m_YClipLength + (fontHeight + (maxStringWidth + maxStringHeight)* ((zIndex) % m_XLabelVSteps)));
						// Compensate for the tick size                    
						if (m_GraphXAxisDetail.getAxisTickLineVisible())    // tick line is visable    
						{
							yPos = yPos + getTickHeight(m_GraphXAxisDetail);

						}

						m_TextAlign.setAlignType(TextAlign.CENTER);
						p = m_TextAlign.drawString(m_GraphicsEx, displayValue, labelForeGroundColor, m_GraphXAxisDetail.getAxisLabelBackgroundVisible(), labelBackGroundColor, xPos, yPos, labelAngle, false);
					}
					m_PolXLabelList[zIndex] = p;
				}
				else
				{
					// With labels hidden the font height becomes 0, which removes the quarter-font
					// padding below.
					fontHeight = 0;
				}
			}

			m_GraphicsEx.setColor(oldColor);
		}

		m_GraphicsEx.setFont(oldFont);

		int dimTotalHeight = (int) (maxStringWidth + maxStringHeight);
		if (!m_GraphXAxisDetail.getAxisLabelVisible())
		{
			dimTotalHeight = 0;
		}
		// Give a little room for the labels,depending on the label step size.
		int yAxisLabelHeight = (((bShowOverlapLabel) ? m_XLabelVSteps : 1) * dimTotalHeight) + (fontHeight / 4);

		// Store x axis rectangle
		x1 = m_HOffset;
		y1 = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();
		// Compensate for the tick size                    
		if (m_GraphXAxisDetail.getAxisTickLineVisible())    // tick line is visable    
		{
			yAxisLabelHeight = yAxisLabelHeight + getTickHeight(m_GraphXAxisDetail);
			y1 = y1 + getTickHeight(m_GraphXAxisDetail);
		}

		// getDrillDownDetail hit-tests against this rectangle.
		m_GraphXAxisRectangle = new Rectangle(x1, y1, m_XLength, yAxisLabelHeight);

		/*****************************************************************************
		 *  Draw the title of x axis                                                 *
		 *****************************************************************************/
		String XAxisName = m_GraphXAxisDetail.getAxisName();
		if ((m_GraphXAxisDetail.getAxisNameVisible()) && (!(XAxisName.equals(""))) && (m_GraphXAxisDetail.getAxisNameMaxLine() > 0))
		{
			// Get the height of xaxis name	            
			Font axisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if (axisNameFont != null)
			{
				m_GraphicsEx.setFont(axisNameFont);
			}

			fontMetrics = m_GraphicsEx.getFontMetrics();
			fontHeight = fontMetrics.getHeight();
			stringWidth = fontMetrics.stringWidth(XAxisName);

			tempXPos = 0;

			labelForeGroundColor = m_GraphXAxisDetail.getAxisNameForeground();
			labelBackGroundColor = m_GraphXAxisDetail.getAxisNameBackground();

			int iBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int iShdowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
			// The max width is  used to compute 
			// the best width to show x axis name.
			int maxWidth = fontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();

			if (labelForeGroundColor == null)
			{
				labelForeGroundColor = oldColor;
			}

			if (labelBackGroundColor == null)
			{
				labelBackGroundColor = oldColor;
			}

			// add space for text pedding
			maxWidth = maxWidth + (fontHeight / 6);
			// Add room for border (if there is one)
			if (iBorderStyle != -1)    // border exist
			{
				maxWidth += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
			}

			// Add room for shadows
			if (iShdowStyle != -1)
			{
				maxWidth += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
			}

			// the x coordinate is the start position of the graph.
			tempXPos = m_HOffset;
			// Take into account the actual y position of the x axis name.
			yPos = yStart + m_YClipLength + yAxisLabelHeight + fontHeight - (fontHeight / 6);

			int stringHeight = DrawString.getStringHeight(m_GraphicsEx, XAxisName, m_XLength, maxWidth, iBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), iShdowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
			m_GraphicsEx.setColor(labelForeGroundColor);
			DrawString.drawString(m_GraphicsEx, XAxisName, tempXPos, yPos, m_XLength, stringHeight, m_GraphXAxisDetail.getAxisNameBackgroundVisible(), labelBackGroundColor, iBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), m_GraphXAxisDetail.getAxisNameBorderColor(), iShdowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameShadowColor(), m_GraphXAxisDetail.getAxisNameAlign(), 0);
		}

		m_GraphicsEx.setFont(oldFont);
		m_GraphicsEx.setColor(oldColor);
	}

	/**
	 * Construct function. It calls the super constructor and
	 * resets the y axis label polygons.
	 *
	 *@param  graph              A parent graph object,
	 *      (it must be a <code> BarGraph </code> object).
	 *
	 *@exception  GraphException
	 */
	public BarGraphTypeObject(BarGraph graph) throws GraphException
	{
		super(graph);
		// Stays null until drawYAxisLabels builds it.
		m_PolYLabelList = null;
	}

	/**
	 * Draw title
	 */
	protected void drawTitle()
	{
		Font oldFont = m_GraphicsEx.getFont();
		Color oldColor = m_GraphicsEx.getColor();
		String title = m_GraphTitleDetail.getGraphTitle();
		int align = m_GraphTitleDetail.getGraphTitleAlign();
		int xPos = 0;
		int yPos = 0;
		int mTitleMaxHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
		int iBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int iShdowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		int borderWidth = 0;
		Color labelForeGroundColor = m_GraphTitleDetail.getGraphTitleForeground();
		Color labelBackGroundColor = m_GraphTitleDetail.getGraphTitleBackground();
		if (labelForeGroundColor == null)
		{
			labelForeGroundColor = oldColor;
		}

		if (labelBackGroundColor == null)
		{
			labelBackGroundColor = oldColor;
		}

		if ((m_GraphTitleDetail.getGraphTitleVisible()) && (!(title.equals(""))))
		{
			if (m_TitleFont != null)
			{
				m_GraphicsEx.setFont(m_TitleFont);
			}

			FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
			int titleWidthHint = fontMetrics.stringWidth(title);

			int fontHeight = m_TitleFontHeight;

			// Take into account the actual y position of the title.
			if ((align & 0x10) != 0)
			{
				yPos = m_VOffset + m_YClipLength + m_XAxisHeight + (fontHeight / 6);
				if ((m_GraphZAxisDetail.getZAxisVisible()) && (m_BarGraph.m_ZLabelList.size() > 0))
				{
					// Move down by height of Explanation notes
					if ((5 == m_ExplanAreaPosition))
						yPos += m_ExplanAreaHeight + (fontHeight / 4);
				}
			}
			// Add 1/2 the title font height
			else
				yPos = fontHeight / 2 + (fontHeight / 4);

			// Add text pedding
			mTitleMaxHeight = mTitleMaxHeight + (fontHeight / 6);

			if (iBorderStyle != -1)    // The border is not none.
				mTitleMaxHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();

			// Add room for shadows
			if (iShdowStyle != -1)
			{
				mTitleMaxHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
			}

			// This must use the same inputs as initTitle so the drawn height matches the reserved
			// m_TitleHeight.
			int newWidth = mTitleMaxHeight;
                  // Compute the best height for title string.
			newWidth = DrawString.getStringHeight(m_GraphicsEx, title, m_Width - fontHeight, newWidth, iBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), iShdowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), align, 0);

			// Draw the title
			Rectangle clipBounds = m_GraphicsEx.getClipBounds();
			m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
			m_GraphicsEx.setColor(labelForeGroundColor);
			DrawString.drawString(m_GraphicsEx, title, fontHeight / 2, yPos, m_Width - fontHeight, newWidth, m_GraphTitleDetail.getGraphTitleBackgroundVisible(), labelBackGroundColor, iBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), m_GraphTitleDetail.getGraphTitleBorderColor(), iShdowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleShadowColor(), align, 0);
			// reDrawing compares this rectangle with the clip to decide whether the title needs
			// repainting.
			m_TitleRectangle = new Rectangle(fontHeight / 2, yPos, m_Width - fontHeight, newWidth);
			// Reset the old graphics
			m_GraphicsEx.setFont(oldFont);
			m_GraphicsEx.setColor(oldColor);
		}
	}

	/**
	 * Returns index of series item in horizontal points
	 *
	 * @param x horizonal position of point on screen
	 * @return a bar graph series item for a given x position
	 */
	public int getSeriesIndex(int x)
	{
		// Inverts the bar x formula for the first bar of a group. With m_HOffset 50, m_XGradLength
		// 40, m_ZLabels 2, m_BarWidth 10 and an axis line width of 2, group 0's first bar begins
		// at x 62. This method maps 62 to 0 and 61 to -1. Points left of the first group give a
		// negative index; callers must range-check the result.
		double xLen = 0 - (m_ZLabels / 2.0);
		return (int) Math.floor((x - m_HOffset - (m_XGradLength / 2) - (m_BarWidth * xLen) - m_GraphYAxisDetail.getAxisLineWidth()) / (m_XGradLength));
	}

	/**
	 * Draw the explanatory notes.
	 */
	protected void drawExplanNotes()
	{
		if ((m_GraphZAxisDetail.getZAxisVisible()) && (m_BarGraph.m_ZLabelList.size() > 0))
		{
			int fontHeight = 0;
			int stringWidth = 0;
			int stringHeight = m_ExplanAreaHeight, xPos, yPos;
			int titleWidth = 0, titleHeight = 0;
			// Height left for side notes: the panel minus the title and 5 px.
			int explainNotesAreaTotalHeight = m_Height - m_TitleHeight - 5;
			int explainNotesAreaTotalWidth = 0;

			if ((1 != m_ExplanAreaPosition) && (5 != m_ExplanAreaPosition))
			{
				// position of explanotory notes at left or right
				// get the name height of explantotory notes.
                        int noteNameHeight = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, explainNotesAreaTotalHeight);
				stringHeight = m_BarGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth, (explainNotesAreaTotalHeight - noteNameHeight), m_BarGraph.m_ZLabelList) + noteNameHeight;
				xPos = 0;
				if (7 == m_ExplanAreaPosition)    // left
				{
					xPos = EXPLAN_HOFFSET;
				}
				else                    // right
				{
					// Right-hand notes start after the graph area. For the unit-label graph kind
					// they move further right by the label width that init took from m_Width.
					xPos = m_GraphAreaWidth + EXPLAN_HOFFSET + H_SPACE;

					// Compensate for the y axis unit label
                              if (m_BarGraph.m_kGraph == 2)
                              {
						String sYAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
                                    int stringWidth2 = 0;
                                    if ((sYAxisUnitLabel != null) && (!(sYAxisUnitLabel.trim().equals(""))))
                                    {
                                        Font oldFont = m_GraphicsEx.getFont();
                                        // This also overwrites m_YAxisLabelFont as a side effect.
                                        m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
                                        if (m_YAxisLabelFont != null)
                                        {
                                            m_GraphicsEx.setFont(m_YAxisLabelFont);
                                        }

                                        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
                                        int stringHeight2 = fontMetrics.getHeight();
                                        stringWidth2 = fontMetrics.stringWidth(sYAxisUnitLabel);
                                        m_GraphicsEx.setFont(oldFont);
                                    }
					xPos += stringWidth2;


                              }                        
				}
				yPos = 0;
				if (8 == m_ExplanAreaAlign)    // top
				{
					// When the title lies below the graph, top notes start 10 px down instead of
					// under the title.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					{
						yPos = 10;
					}
					else
					{
						yPos = m_TitleHeight;
					}
				}
				else if (16 == m_ExplanAreaAlign)    // bottom
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					{
						yPos = m_Height - m_TitleHeight - stringHeight;
					}
					else
					{
						yPos = m_Height - stringHeight;
					}
				}
				else        // middle
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					{
						// Centred within the part of the panel not taken by the title.
						yPos = (m_Height - m_TitleHeight) / 2 - stringHeight / 2 + 10;
					}
					else
					{
						yPos = (m_Height - m_TitleHeight) / 2 - stringHeight / 2 + m_TitleHeight;
					}
				}
			}
			// top/bottom position of Explanation Notes
			else
			{
				yPos = 0;
				if (1 == m_ExplanAreaPosition)    // top
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					{
						yPos = 10;
					}
					else
					{
						yPos = m_TitleHeight;
					}
				}                    
				else    // bottom
				{
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
					{
						yPos = m_VOffset + m_YClipLength + m_XAxisHeight;
					}
					else
					{
						yPos = m_Height - stringHeight;
					}
				}


				xPos = 0;
				if (2 == m_ExplanAreaAlign)    // left
				{
					xPos = EXPLAN_HOFFSET;
				}
				else if (4 == m_ExplanAreaAlign)    // right
				{
					xPos = m_Width - m_ExplanAreaWidth;
				}
				else                    // middle
				{
					xPos = (m_Width / 2) - ((m_ExplanAreaWidth - EXPLAN_HOFFSET) / 2);
				}
			}

			stringWidth = m_ExplanAreaWidth;
			// The hit rectangle includes borders and shadows on both sides, while the notes are
			// drawn at stringHeight.
			int totalHeight = stringHeight;
			if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
			{
				totalHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
			}

			if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1)
			{
				totalHeight += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
			}

                  // Save the position,width and height of explaination notes.
			m_GraphZAxisRectangle = new Rectangle(xPos, yPos, stringWidth, totalHeight);
			// Draw the explain notes.
			m_BarGraphExplanNotes.draw(m_GraphicsEx, xPos, yPos, m_ExplanAreaWidth, stringHeight, m_BarGraph.m_ZLabelList, m_BarGraph.m_GraphFormTable);
		}
		else
			m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
	}

	/**
	 * Refresh the object
	 * 
	 * @throws GraphException
	 */
	public void reDrawing(GraphicsEx ge)  throws GraphException
	{
		m_GraphicsEx = ge;
		Rectangle clipBounds = m_GraphicsEx.getClipBounds();
		// Nothing is drawn until there is a clip and the graph rectangle has been set.
		if ((clipBounds != null) && (m_GraphRectangle != null))
		{
			m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
                  // Check for y axis unit length
			int yUnitHeight = 0;
			int yUnitWidth = 0;
			String sYAxisUnitLabel = m_BarGraph.getYAxisUnitLabel();
			if ((sYAxisUnitLabel != null) && (!(sYAxisUnitLabel.trim().equals(""))))
			{
				Font oldFont = m_GraphicsEx.getFont();
				if (m_YAxisLabelFont != null)
				{
					m_GraphicsEx.setFont(m_YAxisLabelFont);
				}

				FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
				yUnitHeight = fontMetrics.getHeight();
				yUnitWidth = fontMetrics.stringWidth(sYAxisUnitLabel);
				m_GraphicsEx.setFont(oldFont);
			}

			Polygon p = new Polygon();
			if (m_Is3DGraph)
			{
				// The first group of graph kinds uses the x length horizontally. The second group
				// swaps the roles of m_YClipLength and m_XLength and pads by the unit label's
				// width instead of its height. Other kinds leave the polygon empty.
				if ((m_BarGraph.m_kGraph == 1) || (m_BarGraph.m_kGraph == 11) || (m_BarGraph.m_kGraph == 24) || (m_BarGraph.m_kGraph == 29) || (m_BarGraph.m_kGraph == 30) || (m_BarGraph.m_kGraph == 34) || (m_BarGraph.m_kGraph == 36) || (m_BarGraph.m_kGraph == 37) || (m_BarGraph.m_kGraph == 38) || (m_BarGraph.m_kGraph == 48) || (m_BarGraph.m_kGraph == 46) || (m_BarGraph.m_kGraph == 47))
				{
					p.addPoint(m_HOffset - m_YAxisWidth, m_VOffset - yUnitHeight);
                              p.addPoint(m_HOffset - m_YAxisWidth, (m_VOffset + m_YClipLength + m_XAxisHeight + yUnitHeight));
					p.addPoint(m_HOffset + m_XLength + m_YAxisWidth , (m_VOffset +  m_YClipLength + m_XAxisHeight + yUnitHeight));
					p.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset , (m_VOffset +  m_YClipLength + m_XAxisHeight - m_3DVOffset + yUnitHeight));
					p.addPoint(m_HOffset + m_XLength + m_YAxisWidth + m_3DHOffset , (m_VOffset - m_3DVOffset - yUnitHeight));
					p.addPoint(m_HOffset - m_YAxisWidth + m_3DHOffset,(m_VOffset - m_3DVOffset - yUnitHeight));
				}
				else if ((m_BarGraph.m_kGraph == 2) || (m_BarGraph.m_kGraph == 12) || (m_BarGraph.m_kGraph == 25) || (m_BarGraph.m_kGraph == 31) || (m_BarGraph.m_kGraph == 32) || (m_BarGraph.m_kGraph == 35) || (m_BarGraph.m_kGraph == 43) || (m_BarGraph.m_kGraph == 44) || (m_BarGraph.m_kGraph == 45) || (m_BarGraph.m_kGraph == 51) || (m_BarGraph.m_kGraph == 49) || (m_BarGraph.m_kGraph == 50))
				{
					p.addPoint(m_HOffset - m_XAxisWidth, m_VOffset);
                              p.addPoint(m_HOffset - m_XAxisWidth, (m_VOffset + m_XLength + m_YAxisHeight));
					p.addPoint(m_HOffset + m_YClipLength + m_XAxisWidth + yUnitWidth, (m_VOffset +  m_XLength + m_YAxisHeight));
					p.addPoint(m_HOffset + m_YClipLength + m_XAxisWidth + m_3DHOffset + yUnitWidth, (m_VOffset +  m_XLength + m_YAxisHeight - m_3DVOffset));
					p.addPoint(m_HOffset + m_YClipLength + m_XAxisWidth + m_3DHOffset + yUnitWidth, m_VOffset - m_3DVOffset);
					p.addPoint(m_HOffset - m_XAxisWidth + m_3DHOffset, m_VOffset - m_3DVOffset);
				}
			}
			// 2D graph check
			else
			{
				if ((m_BarGraph.m_kGraph == 1) || (m_BarGraph.m_kGraph == 11) || (m_BarGraph.m_kGraph == 24) || (m_BarGraph.m_kGraph == 29) || (m_BarGraph.m_kGraph == 30) || (m_BarGraph.m_kGraph == 34) || (m_BarGraph.m_kGraph == 36) || (m_BarGraph.m_kGraph == 37) || (m_BarGraph.m_kGraph == 38) || (m_BarGraph.m_kGraph == 48) || (m_BarGraph.m_kGraph == 46) || (m_BarGraph.m_kGraph == 47))
				{
					p.addPoint(m_HOffset - m_YAxisWidth, (m_VOffset - yUnitHeight));
					p.addPoint(m_HOffset - m_YAxisWidth, (m_YClipLength + m_VOffset + m_XAxisHeight) + yUnitHeight);
					p.addPoint(m_HOffset + m_XLength + m_YAxisWidth, (m_YClipLength + m_VOffset + m_XAxisHeight) + yUnitHeight);
					p.addPoint(m_HOffset + m_XLength + m_YAxisWidth, m_VOffset - yUnitHeight);
				}
				else if ((m_BarGraph.m_kGraph == 2) || (m_BarGraph.m_kGraph == 12) || (m_BarGraph.m_kGraph == 25) || (m_BarGraph.m_kGraph == 31) || (m_BarGraph.m_kGraph == 32) || (m_BarGraph.m_kGraph == 35) || (m_BarGraph.m_kGraph == 43) || (m_BarGraph.m_kGraph == 44) || (m_BarGraph.m_kGraph == 45) || (m_BarGraph.m_kGraph == 51) || (m_BarGraph.m_kGraph == 49) || (m_BarGraph.m_kGraph == 50))
				{
					p.addPoint(m_HOffset - m_XAxisWidth, m_VOffset);
					p.addPoint(m_HOffset - m_XAxisWidth, m_XLength + m_VOffset + m_YAxisHeight);
					p.addPoint(m_HOffset + m_YClipLength + m_XAxisWidth + yUnitWidth, m_XLength + m_VOffset + m_YAxisHeight);
					p.addPoint(m_HOffset + m_YClipLength + m_XAxisWidth + yUnitWidth, m_VOffset);
				}
			}

			if ((Common.intersect(p, clipBounds)) || (Common.contains(p, clipBounds)))
			{
				if (Common.intersect(m_GraphRectangle, clipBounds))
				{
					// Paint order matters, because later calls paint over earlier ones: the
					// background and y strips go under the grid, and bars are drawn last.
					drawGraphAreaBackground(m_GraphicsEx);    // fill graph area background with color  
				}

				drawXAxisLine();                        // Draw x asix line
				drawYAxisLine();
				drawXAxisLabels();                      // Draw x asix labels
				drawYAxisLabels();

				drawXAxisGridAndTick();                 // Draw x asix tick lines and grid lines.
				drawYAxisGridAndTick();                 // Draw y asix tick lines and grid lines.
				drawGraph();              // Draw graph
			}
			// This uses the notes rectangle stored by the previous drawExplanNotes call.
			if (m_GraphZAxisRectangle.intersects(clipBounds))
			{
				drawExplanNotes();                      // Draw explanatory notes.
			}
			if ((m_TitleRectangle != null) && (m_TitleRectangle.intersects(clipBounds)))
			{
				drawTitle();                            // Draw graph title.
			}
		}
	}

	/**
	 * Returns the drill down detail of a clicked x axis label.
	 */
	public DrillDownDetail getClickedXAxisLabel(int x, int y)
	{
		
		// Returns null here, so the x axis area yields no drill-down.
		return null;
	}

	/**
	 * get Prefered with of graph control.
	 */
	public static int getPreferredWidth(BarGraph bg, GraphicsEx ge, int graphDirection, int mouseOverFeature, int drillFeature) throws GraphException
	{
		
		return -1;
	}

	/**
	 * Draw non-intearctive mouse over text on graph
	 * @param ge the graphics object
	 */
	public Rectangle drawStaticMouseOverText(GraphicsEx ge)
	{
		if (ge == null) return null;

		int barX, barY, barH;
		// Pixels per value unit. With m_YGradLength 20 and m_YAbsGradLabel 5 this is 4 px per
		// unit. passNegY is the distance from the top of the axis down to the zero line. With
		// m_YMaxLabelValue 50 that gives 200 px, so a value of 10 yields a bar 40 px high whose
		// top sits at m_VOffset+160. A value of -10 starts at m_VOffset+200 and extends downward.
		double length_to_value_ratio = (double) m_YGradLength / m_YAbsGradLabel;
		double passNegY = m_YMaxLabelValue * length_to_value_ratio;
		Color oldColor = ge.getColor();
		Font oldFont = ge.getFont();

		String sNewMouseOverText = null;
		int seriesIndex = 0;

		// Try to set the foreground back ground and fon
		boolean bMOverTextBackgroundVisible;
		Color backColor = null;
		Color foreColor = null;
		Font font = null;
		int align = 0;
		int itemIndex = 0;
		int xPos = 0;
		int yPos = 0;
		int borderShadowW = 0;
		Color shadowCol = null;
		Color borderCol = null;
		int border = 0;
		int shadow = 0;

		bMOverTextBackgroundVisible = m_BarGraph.getMouseOverTextBackgroundVisible();
		backColor = m_BarGraph.getMouseOverTextBackground();
		foreColor = m_BarGraph.getMouseOverTextForeground();
		font = m_BarGraph.getMouseOverTextFont();
		align = m_BarGraph.getMouseOverTextAlignment();
		int fontHeight = 0, fStringWidth, iTotalSeriesValue = 0;
		if (font != null)
		{
			ge.setFont(font);
		}

		fontHeight = ge.getFontMetrics().getHeight();
		border = m_BarGraph.getMouseOverTextBorderStyle();
		shadow = m_BarGraph.getMouseOverTextShadowStyle();

		if (border != -1)
		{
			borderShadowW = m_BarGraph.getMouseOverTextBorderWidth();
			borderCol = m_BarGraph.getMouseOverTextBorderColor();
		}

		// Add room for shadows
		if (shadow != -1)
		{
			borderShadowW = m_BarGraph.getMouseOverTextShadowWidth();
			shadowCol = m_BarGraph.getMouseOverTextShadowColor();
		}

		if (borderCol == null)
		{
			borderCol = oldColor;
		}

		if (shadowCol == null)
		{
			shadowCol = oldColor;
		}

		if (backColor == null)
		{
			backColor = oldColor;
		}

		if (foreColor == null)
		{
			foreColor = oldColor;
		}

		for (int xSeries = 0; xSeries < m_XLabels; xSeries++)
		{
			for (int zSeries = 0; zSeries < m_ZLabels; zSeries++)
			{
				fontHeight = 0;

				// The data matrix is flat and ordered by x label, then series. With 3 series, x
				// label 2 and series 1 give index 7. The toString/Double parse below throws if an
				// entry is not numeric.
				int ix = m_ZLabels * xSeries + zSeries;
				Object oTemp = m_BarGraph.m_DataMatrix.elementAt(ix);
				double gd1 = new Double(oTemp.toString()).doubleValue();
				// Values are clamped to the label range so a bar never extends past the drawn
				// axis.
				if (gd1 > m_YMaxLabelValue)
					gd1 = m_YMaxLabelValue;
				if (gd1 < m_YMinLabelValue)
					gd1 = m_YMinLabelValue;
				// Bar geometry shared with getDrillDetail and drawMouseOverEffect. The left edge
				// is the group centre moved left by half the group's total bar width, plus one bar
				// width per series index. For example, with m_XGradLength 40, m_ZLabels 2 and
				// m_BarWidth 10, series 0 starts 10 px left of the centre and series 1 starts at
				// the centre. All three copies must stay identical or hit testing and highlights
				// drift off the bars.
				barX = (int) (m_HOffset + (m_XGradLength * xSeries) + (m_XGradLength / 2) + (m_BarWidth * (zSeries - (m_ZLabels / 2.0))) + m_GraphYAxisDetail.getAxisLineWidth());
				barH = (int) (Math.abs(length_to_value_ratio * gd1));
				if (gd1 >= 0) // +ve bar
					barY = (int) (m_VOffset + passNegY - barH);
				else
				{ // -ve bar
					barY = (int) (m_VOffset + passNegY);
				}
				Object oOb = null;
				Color sColour;
				if (m_BarGraph.m_ZLabelList.size() == 0)
				{
					sColour = m_BarGraphExplanNotes.getColor(xSeries, m_BarGraph.m_GraphFormTable);
				}
				else
				{
					sColour = m_BarGraphExplanNotes.getColor(zSeries, m_BarGraph.m_GraphFormTable);
				}
				DrillDownDetail mPPoint = new DrillDownDetail(zSeries, (m_BarGraph.m_ZLabelList.size() > 0) ? m_BarGraph.m_ZLabelList.elementAt(zSeries) : null, xSeries, m_BarGraph.m_XLabelList.elementAt(xSeries), gd1, sColour);
				drawMouseOverText(ge, mPPoint, barX, barY, m_BarWidth, barH);
			}
		}

		ge.setColor(oldColor);
		ge.setFont(oldFont);
		// Always returns null; each bar's text is drawn by drawMouseOverText.
		return null;
	}

	/**
	 * Get mouse over-text to be drawn upon mouse over
	 */
	public Rectangle drawMouseOverText(GraphicsEx ge, DrillDownDetail mp, int barX, int barY, int width, int height)
	{
		if (ge == null || mp == null)
		{
			return null;
		}

		// The text comes from the mouse-over macro. When it expands to nothing, null is returned
		// and nothing is drawn.
		String sNewMouseOverText = m_BarGraph.getStringFromMacro(m_BarGraph.getMouseOverText(), mp);
		if (sNewMouseOverText == null || sNewMouseOverText.equals(""))
		{
			return null;
		}

		// We have set up a macro
		Color oldColor = ge.getColor();
		Font oldFont = ge.getFont();
		int fontHeight;
		Font font;
		Color borderCol = null;
		Color shadowCol = null;
		Color backColor;
		Color foreColor;
		int align;
		int fStringWidth;
		int xPos = 0;
		int yPos = 0;
		int border = 0;
		int borderWidth = 0;
		int shadow = 0;
		int shadowWidth = 0;
		// Try to set the foreground back ground and font.
		font = m_BarGraph.getMouseOverTextFont();

		backColor = m_BarGraph.getMouseOverTextBackground();
		foreColor = m_BarGraph.getMouseOverTextForeground();
		align = m_BarGraph.getMouseOverTextAlignment();
		border = m_BarGraph.getMouseOverTextBorderStyle();
		shadow = m_BarGraph.getMouseOverTextShadowStyle();
		fontHeight = 0;
		if (font != null)
		{
			ge.setFont(font);
		}

		FontMetrics fontMetrics = ge.getFontMetrics();
		fontHeight = fontMetrics.getHeight();

		if (border != -1)
		{
			borderWidth = m_BarGraph.getMouseOverTextBorderWidth();
			borderCol = m_BarGraph.getMouseOverTextBorderColor();
		}

		if (shadow != -1)
		{
			// Add room for shadows
			shadowWidth = m_BarGraph.getMouseOverTextShadowWidth();
			shadowCol = m_BarGraph.getMouseOverTextShadowColor();
		}

		if (borderCol == null)
		{
			borderCol = oldColor;
		}

		if (shadowCol == null)
		{
			shadowCol = oldColor;
		}

		if (backColor == null)
		{
			backColor = oldColor;
		}

		if (foreColor == null)
		{
			foreColor = oldColor;
		}

		// Maximum text width from the widest character
		int textWidth = DrawString.getCharMaxWidth(fontMetrics) * m_BarGraph.getMouseOverTextMaxLen();
		int newHeight = fontHeight;
		int newWidth = 0;

		// add vertical space
		newHeight += fontHeight / 2;
		// add border+shadow width
		newWidth = textWidth + (fontHeight + 2 * borderWidth + 2 * shadowWidth);
		newHeight += 2 * borderWidth + 2 * shadowWidth;

		// The fitted width is found first, then the height for that width.
		fStringWidth = DrawString.getStringWidth(ge, sNewMouseOverText, newWidth, newHeight, border, borderWidth, shadow, shadowWidth, 1, 0);
		fontHeight = DrawString.getStringHeight(ge, sNewMouseOverText, fStringWidth, newHeight, border, borderWidth, shadow, shadowWidth, 1, 0);
		// centre the text horizontally on the bar
		xPos = barX + width / 2 - fStringWidth / 2;
		if (align == 8) // top aligned
		{
			yPos = barY;
		}
		else if (align == 1) // center
		{
			yPos = barY + height / 2 - fontHeight / 2;
		}
		else // bottom
		{
			yPos = barY + height - fontHeight;
		}
		// draw mouse over text
		Rectangle clipBounds = ge.getClipBounds();
		// The clip limits drawing to the text box. It is restored only when a clip existed before.
		ge.setClip(xPos, yPos, fStringWidth, fontHeight);
		ge.setColor(foreColor);
		DrawString.drawString(ge, sNewMouseOverText, xPos, yPos, fStringWidth, fontHeight, m_BarGraph.getMouseOverTextBackgroundVisible(), backColor, border, borderWidth, borderCol, shadow, shadowWidth, shadowCol, 1, 0);
		if (clipBounds != null) ge.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
		ge.setColor(oldColor);
		ge.setFont(oldFont);
		// drawMouseOverEffect stores this rectangle so the area can be repainted when the text is
		// removed.
		return new Rectangle(xPos, yPos, fStringWidth, fontHeight);
	}

	/**
	 * Draw y axis grid and Tick
	 */
	protected void drawYAxisGridAndTick()
	{
		Color oldColor = m_GraphicsEx.getColor();
		if ((m_GraphYAxisDetail.getAxisTickLineVisible()) || (m_GraphYAxisDetail.getAxisGridLineVisible()))    // y axis tick or grid line visible
		{
			int totYLabels = m_YClipLabels;
			// the gridLength depends on the actual width of axisLine and axisTick.
			int iXAxisWidth = m_GraphXAxisDetail.getAxisLineWidth();
			int iYAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();

                  // Attributes of axis grid.
			int gridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
			int gridLineStyle = m_GraphYAxisDetail.getAxisGridLineStyle();
			Color gridLineColor = m_GraphYAxisDetail.getAxisGridLineColor();
                  // Attributes of axis tick.
			int tickLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
			Color tickLineColor = m_GraphYAxisDetail.getAxisTickLineColor();
			int x = 0;
			int y = 0;
			int tickHeight = getTickHeight(m_GraphYAxisDetail);// Gets the axis tick height
			if (tickLineColor == null)
			{
				tickLineColor = oldColor;
			}

                  // add the depth of y axis
                  if (m_Is3DGraph)
                  {
                      // In 3D the loop runs one extra time so the bottom boundary also gets a
                      // depth line. Ticks stay limited to m_YClipLabels by the check below.
                      totYLabels++;
                  }

			for (int i = 0; i < totYLabels; i++)
			{
				/*****************************************************************************
				 *  Draw y axis grid.                                              *
				 *****************************************************************************/
				if (m_GraphYAxisDetail.getAxisGridLineVisible())    // y axis line is visable.
				{
					int innergridLineWidth = gridLineWidth;
					int innerlineStyle = gridLineStyle;
					Color innerLineColor = gridLineColor;
					// the zero line uses its own colour, width and style
					if (m_GraphYAxisDetail.getZeroGridLineVisible() && i == m_PlusYClipLabels)
					{
						innerLineColor = m_GraphYAxisDetail.getZeroGridLineColor();
						innergridLineWidth = m_GraphYAxisDetail.getZeroGridLineWidth();
						innerlineStyle = m_GraphYAxisDetail.getZeroGridLineStyle();
					}
					if (innerLineColor == null)
					{
						innerLineColor = oldColor;
					}

					m_GraphicsEx.setColor(innerLineColor);
					Rectangle clipBounds = m_GraphicsEx.getClipBounds();
					if (clipBounds != null) m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
					// A thick grid line is drawn as single-pixel lines centred on the graduation.
					// A width of 3 draws at offsets -1, 0 and +1.
					for (int j = 0; j < innergridLineWidth; j++)
					{
						if (m_Is3DGraph)
						{
							x = m_HOffset + iYAxisWidth;
							y = m_VOffset + (i) * m_YGradLength + j - (innergridLineWidth / 2);

							int x2 = x + m_3DHOffset;
							int y2 = y - m_3DVOffset;
							// Draw the face of the axis 
							m_GraphicsEx.drawLineEx(x, y, x2, y2, innerlineStyle);
							// draw the depth line of axis
							x2 = x2 + m_XLength;
							m_GraphicsEx.drawLineEx(x2 - m_XLength, y2, x2, y2, innerlineStyle);
						}
						else
						{
							x = m_HOffset + iYAxisWidth;
							y = m_VOffset + (i) * m_YGradLength + j - (innergridLineWidth / 2);
							int x2 = x + m_XLength;
							int y2 = y;
							m_GraphicsEx.drawLineEx(x, y, x2, y2, innerlineStyle);
						}
					}
					m_GraphicsEx.setColor(oldColor);
				}
				/***********************************************************************************
				 *  Draw y axis tick.                                                               *
				 ***********************************************************************************/
				if (m_GraphYAxisDetail.getAxisTickLineVisible() && (i < m_YClipLabels))    // y axis tick line is visable
				{
					m_GraphicsEx.setColor(tickLineColor);
					// Draw the small rezangles.
					// add the line width of axis line and adjust the guide value every step.
					x = m_HOffset - tickHeight;
					y = m_VOffset + (i) * m_YGradLength - (tickLineWidth / 2);
					m_GraphicsEx.fillRect(x, y, m_GraphYAxisDetail.getAxisTickLineHeight() + iYAxisWidth, tickLineWidth);
					m_GraphicsEx.setColor(oldColor);
				}
			}

			m_GraphicsEx.setColor(oldColor);
		}
	}

	/**
	 * Get mouse detail.
	 * @param x4graphX 
	 * @param y4graphY 
	 */
	public DrillDownDetail setMouseOverPoint(GraphicsEx ge, int x4graphX, int y4graphY)
	{
		// Hit-test first. With no graphics the detail is returned without drawing anything.
		DrillDownDetail mdd = getDrillDetail(x4graphX, y4graphY);

        if (ge == null)
        {
            return mdd;
        }
		// Check to see if we need to draw anything
        if ((m_BarGraph.getMouseOverEffectEnable() && m_GraphBarDetail.getBarBorderVisible())||
            (m_BarGraph.getMouseOverTextEnable()))
		{
			if (ge == null)
			{
				return mdd;
			}
			// Check to see if we need to drawa a new effect
			if (mdd != null)
			{
				// Check to see if we are still in the same point
				if (m_OldMODetail != null && (mdd.getDrilledSeriesIndex() == m_OldMODetail.getDrilledSeriesIndex()
					&& mdd.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex()))
				{
					return mdd;
				}
			}

			boolean bMouseOverEffectEnable = false;
			boolean bMouseOverTextEnable = false;

			if (m_BarGraph.getMouseOverEffectEnable() && m_GraphBarDetail.getBarBorderVisible())
			{
				bMouseOverEffectEnable = true;
			}
			if (m_BarGraph.getMouseOverTextEnable())
			{
				bMouseOverTextEnable = true;
			}
			// We might have to draw something as we have moved onto a point
			if (mdd != null)
			{
				// if a point is already set we need to remove it and add one for the new point
				if (m_IsPointSet && m_OldMODetail != null)
				{
					// We need to remove any mouse over effect
					AWTBorder oldBDr = m_GraphBarDetail.getBarBorder();
					drawMouseOverEffect(ge, m_OldMODetail, bMouseOverEffectEnable, oldBDr, bMouseOverTextEnable, true);
					m_IsPointSet = false;
					m_OldMODetail = null;
				}

				// The point is recorded only when something was actually drawn.
				if (drawMouseOverEffect(ge, mdd, bMouseOverEffectEnable, m_GraphBarDetail.getBarBorder(), 
							bMouseOverTextEnable, false))
				{
					m_IsPointSet = true;
					m_OldMODetail = mdd;
				}
				m_BarGraph.repaintChildren();
				return mdd;
			}
			else if (m_IsPointSet && m_OldMODetail != null)
			{
				// We need to remove any mouse over effect
				AWTBorder oldBDr = m_GraphBarDetail.getBarBorder();
				drawMouseOverEffect(ge, m_OldMODetail, bMouseOverEffectEnable, oldBDr, bMouseOverTextEnable, true);
				m_IsPointSet = false;
				m_OldMODetail = null;
				m_MouseOverTextRect = null;
				m_BarGraph.repaintChildren();
				return mdd;
			}
		}
		return mdd;
	}

	/**
	 * Draws or erases the mouse over effect of a bar.
	 *
	 * @param ge the graphics object
	 * @param drillDetail the mouse over data point
	 * @param mouseOverBorder draw mouse over border
	 * @param newBDr The border of the bars
	 * @param mouseOverText  does the user chose to have mouse over text
	 * @param bErase to erase what was drawn
	 */
	public boolean drawMouseOverEffect(GraphicsEx ge, DrillDownDetail drillDetail, boolean mouseOverBorder, AWTBorder newBDr, boolean mouseOverText, boolean bErase)
	{
		if (ge == null || drillDetail == null ||  newBDr == null)
		{
			return false;
		}

		if (!mouseOverBorder && !mouseOverText)
		{
			return false;
		}

		int xSeriesIndex;
		int ySeriesIndex;
		int barX, barY, barH;
		double gd1;
		// This must match the bar geometry in getDrillDetail, or the highlight misses the bar.
		double length_to_value_ratio = (double) m_YGradLength / m_YAbsGradLabel;
		double passNegY = m_YMaxLabelValue * length_to_value_ratio;
		ySeriesIndex = drillDetail.getDrilledItemIndex();
		xSeriesIndex = drillDetail.getDrilledSeriesIndex();
		gd1 = drillDetail.getDataValue();
		if (gd1 > m_YMaxLabelValue)
			gd1 = m_YMaxLabelValue;
		if (gd1 < m_YMinLabelValue)
			gd1 = m_YMinLabelValue;
		barX = (int) (m_HOffset + (m_XGradLength * xSeriesIndex) + (m_XGradLength / 2) + (m_BarWidth * (ySeriesIndex - (m_ZLabels / 2.0))) + m_GraphYAxisDetail.getAxisLineWidth());

		barH = (int) Math.abs(length_to_value_ratio * gd1);
		if (gd1 >= 0) // +ve bar
		{
			barY = (int) (m_VOffset + passNegY - barH);
		}
		else
		{ // -ve bar
			barY = (int) (m_VOffset + passNegY);
		}

		boolean bDrawn = true;
		if (mouseOverBorder && mouseOverText)
		{
			if (bErase)
			{
				// Static text must survive erasing, so the border and text are redrawn instead of
				// the area being repainted.
				if (m_BarGraph.getMouseOverStaticTextEnable())
				{
					newBDr.paintBorder( null, ge.getGraphics(), barX, barY, m_BarWidth, barH);
					if (gd1 < 0)
					{
						drawMouseOverText(ge, drillDetail, barX, barY + barH, m_BarWidth, barH);
					}
					else
					{
						drawMouseOverText(ge, drillDetail, barX, barY, m_BarWidth, barH);
					}
				}
				else
				{
					if (m_MouseOverTextRect != null)
					{
						Graphics drawGraphics = ge.getGraphics();
						// The previous text area is repainted by letting the graph paint through a
						// clip limited to that rectangle. The clip is then reset to the whole
						// panel.
						drawGraphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_BarGraph.paint(drawGraphics);
						ge.setClip(0, 0, m_Width, m_Height);
					}
					newBDr.paintBorder( null, ge.getGraphics(), barX, barY, m_BarWidth, barH);
				}
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			}
			else
			{
				// We need to draw mouse over effect
				AWTBorder b = new AWTBorder();
				// The highlight border is the bar's own type with RAISED and LOWERED exchanged, NONE kept and
				// any other type mapped to RAISED. Its colour is two steps darker than the bar's
				// border.
				int bType = newBDr.getBorderType();
				if (bType == AWTBorder.RAISED)
				{
					b.setBorderType(AWTBorder.LOWERED);
				}
				else if (bType == AWTBorder.LOWERED)
				{
					b.setBorderType(AWTBorder.RAISED);
				}
				else if (bType == AWTBorder.NONE)
				{
					b.setBorderType(AWTBorder.NONE);
				}
				else
				{
					b.setBorderType(AWTBorder.RAISED);
				}
				b.setBorderWidth(newBDr.getBorderWidth());
				b.setBorderColor((new GraphColor()).setDarker(newBDr.getBorderColor(), 2));

				b.paintBorder( null, ge.getGraphics(), barX, barY, m_BarWidth, barH);
				// We need to draw the mousw over text
				Rectangle mouseOverRec;
				// For a negative bar the text is anchored at its lower end.
				if (gd1 < 0)        // place the text below a -ve bar
				{
					mouseOverRec = drawMouseOverText(ge, drillDetail, barX, barY + barH, m_BarWidth, barH);
				}
				else
				{
					mouseOverRec = drawMouseOverText(ge, drillDetail, barX, barY, m_BarWidth, barH);
				}

				m_MouseOverTextRect = mouseOverRec;
			}
			bDrawn = true;
		}
		else if (mouseOverBorder && !mouseOverText)
		{
			AWTBorder b;

			if (bErase)
			{
				// Erasing repaints the bar's normal border over the highlight.
				b = newBDr;
			}
			else
			{
				// We need to draw mouse over effect
				b = new AWTBorder();
				int bType = newBDr.getBorderType();
				if (bType == AWTBorder.RAISED)
				{
					b.setBorderType(AWTBorder.LOWERED);
				}
				else if (bType == AWTBorder.LOWERED)
				{
					b.setBorderType(AWTBorder.RAISED);
				}
				else if (bType == AWTBorder.NONE)
				{
					b.setBorderType(AWTBorder.NONE);
				}
				else
				{
					b.setBorderType(AWTBorder.RAISED);
				}
				b.setBorderWidth(newBDr.getBorderWidth());
				b.setBorderColor((new GraphColor()).setDarker(newBDr.getBorderColor(), 2));
			}
			b.paintBorder( null, ge.getGraphics(), barX, barY, m_BarWidth, barH);
			bDrawn = true;
		}
		else if (!mouseOverBorder && mouseOverText)
		{
			if (bErase)
			{
				if (m_BarGraph.getMouseOverStaticTextEnable())
				{
					if (gd1 < 0)
					{
						drawMouseOverText(ge, drillDetail, barX, barY + barH, m_BarWidth, barH);
					}
					else
					{
						drawMouseOverText(ge, drillDetail, barX, barY, m_BarWidth, barH);
					}
				}
				else
				{
					if (m_MouseOverTextRect != null)
					{
						Graphics drawGraphics = ge.getGraphics();
						drawGraphics.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_BarGraph.paint(drawGraphics);
						ge.setClip(0, 0, m_Width, m_Height);
					}
				}
				m_MouseOverTextRect = null;
			}
			else
			{
				// We need to draw the mousw over text
				Rectangle mouseOverRec;
				if (gd1 < 0)        // place the text below a -ve bar
				{
					mouseOverRec = drawMouseOverText(ge, drillDetail, barX, barY + barH, m_BarWidth, barH);
				}
				else
				{
					mouseOverRec = drawMouseOverText(ge, drillDetail, barX, barY, m_BarWidth, barH);
				}
				m_MouseOverTextRect = mouseOverRec;
			}
			bDrawn = true;
		}
		else
		{
			m_MouseOverTextRect = null;
			bDrawn = false;
		}
		return bDrawn;
	}

	/**
	 * This method determines of we are drawing 2D or 3D graphs
	 * and call a relevant method for drawing based on the result
	 * of the check
	 */
	public void drawGraph()
	{
		// Call 3D if display on is a 3D otherwise call 2D
		if (m_Is3DGraph)
		{
			// Both draw methods are empty here; the bars come from overriding subclasses.
			draw3DGraph();
		}
		else
		{
			draw2DGraph();
		}
	}

	/**
	 * Draw y axis line.
	 */
	protected void drawYAxisLine()
	{
		Color oldColor = m_GraphicsEx.getColor();
		Color yAxisLineColor = m_GraphYAxisDetail.getAxisLineColor();
		if (yAxisLineColor != null)
		{
			m_GraphicsEx.setColor(yAxisLineColor);
		}
		m_GraphicsEx.fillRect(m_HOffset, m_VOffset, m_GraphYAxisDetail.getAxisLineWidth(), m_YClipLength);
		m_GraphicsEx.setColor(oldColor);
	}

	/**
	 * Utility method to return the total height a tick is drawn, consedering the position the tick is drawn.
	 * @param ad The axis detail containing the axis tick line prodpertires
	 * @return int The tick height: 0 for position 2, half the tick height for position 3,
	 *  otherwise the full tick height
	 */
	protected static int getTickHeight(AxisDetail ad)
	{
		int tickHeight;
		// Get the real height position of the tick line
		switch (ad.getAxisTickLinePosition())
		{
			case 2 :
				tickHeight = 0;
				break;
			case 3 :
				tickHeight = ad.getAxisTickLineHeight() / 2;
				break;
			default :
				tickHeight = ad.getAxisTickLineHeight();
				break;
		}
		return tickHeight;
	}

	/**
	 * Computes the drill down point for the passed x and y
	 * @param x4graphX the x point
	 * @param y4graphY the y point
	 */
	public DrillDownDetail getDrillDetail(int x4graphX, int y4graphY)
	{
		DrillDownDetail mdd = null;

		int barX, barY;
		int barW, barH;
		double length_to_value_ratio = (double) m_YGradLength / m_YAbsGradLabel;
		Color sColour;
		double passNegY = m_YMaxLabelValue * length_to_value_ratio;

		// converts a mouse x postion into the bar graph 
		// series index.
		int seriesIndex = getSeriesIndex(x4graphX);
		// Out-of-range indexes mean the point lies outside every group, so null is returned. The
		// search starts at the group whose first bar begins at or before x and returns the first
		// bar rectangle containing the point.
		if ((seriesIndex > -1) && (seriesIndex < m_XLabels))
		{
			for (int xSeries = seriesIndex; xSeries < m_XLabels; xSeries++)
			{
				for (int zSeries = 0; zSeries < m_ZLabels; zSeries++)
				{
					int ix = m_ZLabels * xSeries + zSeries;
					Object oTemp = m_BarGraph.m_DataMatrix.elementAt(ix);
					double gd1 = new Double(oTemp.toString()).doubleValue();
					if (gd1 > m_YMaxLabelValue)
						gd1 = m_YMaxLabelValue;
					if (gd1 < m_YMinLabelValue)
						gd1 = m_YMinLabelValue;
					barX = (int) (m_HOffset + (m_XGradLength * xSeries) + (m_XGradLength / 2) + (m_BarWidth * (zSeries - (m_ZLabels / 2.0))) + m_GraphYAxisDetail.getAxisLineWidth());
					barH = (int) (Math.abs(length_to_value_ratio * gd1));
					if (gd1 >= 0) // +ve bar
						barY = (int) (m_VOffset + passNegY - barH);
					else
					{ // -ve bar
						barY = (int) (m_VOffset + passNegY);
					}

					Object oOb = null;
					if (m_BarGraph.m_ZLabelList.size() == 0)
					{
						sColour = m_BarGraphExplanNotes.getColor(xSeries, m_BarGraph.m_GraphFormTable);
					}
					else
					{
						sColour = m_BarGraphExplanNotes.getColor(zSeries, m_BarGraph.m_GraphFormTable);
					}

					// Is this the shape
					if (new Rectangle(barX, barY, m_BarWidth, barH).contains(x4graphX, y4graphY))
					{
						// return point details of shape
						return new DrillDownDetail(zSeries, (this.m_BarGraph.m_ZLabelList.size() > 0) ? this.m_BarGraph.m_ZLabelList.elementAt(zSeries) : null, xSeries, this.m_BarGraph.m_XLabelList.elementAt(xSeries), gd1, sColour);
					}
				}
			}
		}
		return mdd;
	}

	/**
	 * Draw x axis grid and Tick
	 */
	protected void drawXAxisGridAndTick()
	{
		Color oldColor = m_GraphicsEx.getColor();
		if ((m_GraphXAxisDetail.getAxisGridLineVisible()) || (m_GraphXAxisDetail.getAxisTickLineVisible()))    // x axis grid line is visable or tick is visable
		{
			// Attributes of xaxis line.
			int lineWidth = m_GraphXAxisDetail.getAxisLineWidth();
			// the gridLength depends on the actual width of axisLine and axisTick.
			int iYAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();

			// Attributes of axis grid.
			int gridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
			int gridLineStyle = m_GraphXAxisDetail.getAxisGridLineStyle();
			Color gridLineColor = m_GraphXAxisDetail.getAxisGridLineColor();
			// Attributes of axis tick.
			int tickLineWidth = m_GraphXAxisDetail.getAxisTickLineWidth();
			int tickLineHeight = m_GraphXAxisDetail.getAxisTickLineHeight();
			int tickHeight = getTickHeight(m_GraphXAxisDetail);
			Color tickLineColor = m_GraphXAxisDetail.getAxisTickLineColor();
			if (gridLineColor == null)
			{
				gridLineColor = oldColor;
			}

			if (tickLineColor == null)
			{
				tickLineColor = oldColor;
			}

			int x = 0;
			int y = 0;

			for (int i = 0; i < m_XLabels; i++)
			{
				/*********************************************************************************
				 *  Draw x axis grid.                                              *
				 *********************************************************************************/
				if (m_GraphXAxisDetail.getAxisGridLineVisible())    // x axis grid line is visable.
				{
					Rectangle clipBounds = m_GraphicsEx.getClipBounds();
					if (clipBounds != null) m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
					m_GraphicsEx.setColor(gridLineColor);
					for (int j = 0; j < gridLineWidth; j++)
					{
						if (m_Is3DGraph)
						{
							// Grid lines sit on the right boundary of each graduation, (i + 1). In
							// 3D the left boundary of the first graduation is added separately
							// when i is 0.
							x = m_HOffset + m_XGradLength * (i + 1) + iYAxisWidth + j;
							y = m_VOffset + m_YClipLength - 1;

							int x2 = x + m_3DHOffset;
							int y2 = y - m_3DVOffset + 1;
							// draw the left and face of axis grid strip
							if (i == 0)
							{
								m_GraphicsEx.drawLineEx(x - m_XGradLength, y, x2 - m_XGradLength, y2, gridLineStyle);
								m_GraphicsEx.drawLineEx(x2 - m_XGradLength, y2, x2 - m_XGradLength, y2 - m_YClipLength, gridLineStyle);
							}
							// Draw the face line
							m_GraphicsEx.drawLineEx(x, y, x2, y2, gridLineStyle);
							// draw the left line of axis grid strip
							m_GraphicsEx.drawLineEx(x2, y2, x2, y2 - m_YClipLength, gridLineStyle);
						}
						else
						{
							// Figure out where to draw grid lines
							x = m_HOffset + m_XGradLength * (i + 1) + iYAxisWidth + j - (gridLineWidth / 2);
							y = m_VOffset + m_YClipLength - 1;
							int x2 = x;
							int y2 = y - m_YClipLength + 1;
							m_GraphicsEx.drawLineEx(x, y, x2, y2, gridLineStyle);
						}
					}
					m_GraphicsEx.setColor(oldColor);
				}

				/***************************************************************************************
				 *  Draw x axis tick.                                                               *
				 ***************************************************************************************/
				if (m_GraphXAxisDetail.getAxisTickLineVisible())    // x axis tick line is visable
				{
					m_GraphicsEx.setColor(tickLineColor);
					x = m_HOffset + m_XGradLength * (i + 1) + iYAxisWidth - (tickLineWidth / 2);
					// The tick starts tickLineHeight - tickHeight above the axis, so exactly
					// tickHeight of it hangs below. For example, a height of 8 with a half tick of
					// 4 starts 4 px above. Its length adds the axis line width so it covers the
					// axis line.
					y = m_VOffset + m_YClipLength - (tickLineHeight - tickHeight);
					// compensate the size of axis tick for the overlapping of tick and axis line.
					m_GraphicsEx.fillRect(x, y, tickLineWidth, tickLineHeight + lineWidth);
					m_GraphicsEx.setColor(oldColor);
				}
			}
		}
	}

}

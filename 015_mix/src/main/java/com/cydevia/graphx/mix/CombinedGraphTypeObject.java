package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.BarGraphExplanNotes;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphExplanNotes;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Graph type object that draws a bar graph and a line graph combined in one
 * chart, with a second Y axis for the line graph.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable {
	/** This horizontal space is used between explannotes area and
	 * axis area and used between both the explannotes areas.
	 */
	protected static final int H_SPACE = 6;
	/** Horizontal offset of the explanation areas */
	protected static final int EXPLAN_HOFFSET = 20;
	/** Width Of 1st Graph Explanation Area */
	protected int m_ExplanArea1_Width;	
	/** Height Of 1st Graph Explanation Area */
	protected int m_ExplanArea1_Height;	
	/** Width Of 2nd Graph Explanation Area */
	protected int m_ExplanArea2_Width;	
	/** Height Of 2nd Graph Explanation Area */
	protected int m_ExplanArea2_Height;	
	
	/** Whether the Coordinates of the Points in the Line Graph are Set */
	protected boolean m_IsPointSet_Graph1 = true;
	/** Whether the Coordinates of the Points in the 2nd Line Graph are Set */
	protected boolean m_IsPointSet_Graph2;
	/** This is the object of LineGraph Type Object 
	 */
	LineGraphTypeObject m_LineGraphObj;
	/** This variable is used for 3D views, and specifies the No. of
	 * pixels that will be used for the horizontal displacement for
	 * displaying 3D.
	 */
	protected int m_3DHOffset;
	/** This variable is used for 3D veiws, and specifies the No. of
	 * Pixels that will be used for vertical displacement for 
	 * displaying 3D
	 */
	protected int m_3DVOffset;
	/** Specifies whether the Graph Type is 3D or not*/
	protected boolean m_Is3DGraph;
	/** This is the Horizontal offset from the left side.
	 */
	protected int m_HOffset;
	/** This is the vertical offset from the top.
	 */
	protected int m_VOffset;
	/** This is the total height of the output.
	 */
	protected int m_Height;
	/** This is the total width of the output.
	 */
	protected int m_Width;
	/** This the formatting object.
	 */
	protected ValueFormat m_Formatter;
	/*Common Members for first as well as 2nd Line Graph*/
	/** Horizontal Length of X-Coordinates */
	protected int m_XLength;
	/** Vertical Length of Y-Coordinates */
	protected int m_YClipLength;
	/** Vertical Length of Y2-Coordinates */
	protected int m_YClipLength2;
	/** Vertical Length of Y-Coordinates Plus(+ve) Part */
	protected int m_PlusYClipLength;
	/** Vertical Length of Y-Coordinates Plus(+ve) Part */
	protected int m_PlusYClipLength2;
	/** Vertical Length of Y-Coordinates Minus(-ve) Part */
	protected int m_MinusYClipLength;
	/** Vertical Length of Y-Coordinates Minus(-ve) Part */
	protected int m_MinusYClipLength2;
	/** Number of Grads in +ve Part of Y-Axis*/
	protected int m_PlusYClipLabels;
	/** Number of Grads in -ve Part of Y-Axis*/
	protected int m_MinusYClipLabels;
	/** Number of Grads in +ve Part of Y2-Axis*/
	protected int m_PlusYClipLabels2;
	/** Number of Grads in -ve Part of Y2-Axis*/
	protected int m_MinusYClipLabels2;
	/** Number(count) of Labels along Y-Axis  */
	protected int m_YClipLabels;
	/** Number(count) of Labels along Y2-Axis */
	protected int m_YClipLabels2;
	protected double m_YAbsGradLabel;
	/** Absolute value of the Labels Between Grads on Y Axis. i.e., the Maximum of 
	 *(m_YMinLabelValue and m_YMaxLabelValue
	 */
	protected double m_YAbsGradLabel2;
	/** Maximum Value along Y-Axis */
	protected double m_YMaxLabelValue;
	/** Maximum Value along Y-Axis */
	protected double m_YMaxLabelValue2;
	/** Minimum Value along Y-Axis */
	protected double m_YMinLabelValue;
	/** Minimum Value along Y-Axis */
	protected double m_YMinLabelValue2;
	/** Stores the width(in pixels) of maximum label in Y-Axis */
	private int m_YMaxLabelWidth;
	/** Stores the width(in pixels) of maximum label in Y2-Axis */
	private int m_YMaxLabelWidth2;
	protected int m_Z1Labels;
	protected int m_Z2Labels;
	/** Polygon to contain the Background Rectangle */
	protected Polygon m_GraphRectangle;
	protected GraphTitleDetail	m_GraphTitleDetail;
	
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphZAxisDetail m_Graph1_ZAxisDetail;
    protected GraphLineDetail m_GraphLineDetail;
    protected Rectangle m_GraphXAxisRectangle;
    protected Rectangle m_GraphYAxisRectangle;
    protected Rectangle m_Graph1_ZAxisRectangle;
    protected Font m_YAxisLabelFont2;
    
    /** This is the object of combined graph.*/
    protected CombinedGraph m_CombinedGraph;
	/** This is the object of LineGraphExplanNotes.*/
	protected LineGraphExplanNotes m_LineGraphExplanNotes;
    /** This is the object of GraphLabel.*/
    protected GraphLabel m_GraphLabel;
     /** m_XAxisWidth keeps the Width of the Lable which is greaterst in the Height.*/
    protected int m_XAxisWidth;
	/** m_XAxisHeight keeps the Height of the Lable which is greaterst in the Height.*/
	protected int m_XAxisHeight;
	/** m_YAxisWidth keeps the Width of the Lable which is greaterst in the Width.*/
	protected int m_YAxisWidth;
	/** m_YAxisWidth keeps the Width of the Lable which is greaterst in the Width.*/
	protected int m_YAxisWidth2;
	/** m_YAxisHeight keeps the Height of the Lable which is greaterst in the Width.*/
	protected int m_YAxisHeight;
    /** m_YLabelVSteps keeps the vertical difference b/w two "y axis 1st graph" labels.*/
	protected int m_YLabelVSteps;
	/** m_XLabelVSteps keeps the verticle difference between two "x axis" labels.*/
	protected int m_XLabelVSteps;
	/** m_YGradLength gives the verticl difference b/w two points on the graph.*/
	protected int m_YGradLength;
	/** m_YGradLength gives the verticl difference b/w two points on the graph.*/
	protected int m_YGradLength2;
	/** m_XGradLength gives the horizontal difference b/w two points on the graph.*/
	protected int m_XGradLength;
	protected int m_ZGradLength;
	/** m_XLabel gives you the Count of labels along x-axis.*/
	protected int m_XLabels;
	/** m_FontHeight gives you the Font Height which is being used for display.*/
    protected int m_FontHeight;
    /** m_LineWidth gives you the Width of the line of the rectangle*/
	protected int	m_LineWidth;
	/** m_TitleHeight gives you the Height of the GraphTitle */
	protected int	m_TitleHeight;
    /** m_TextAlign gives you the Alignment for the Text Label.*/
    protected TextAlign m_TextAlign;
    protected int m_TitleFontHeight;
    protected Font m_TitleFont;
    protected Rectangle m_TitleRectangle;
	protected Font m_XAxisLabelFont;
	protected Font m_YAxisLabelFont;
	/*###########################################################################
	### Here starts Bar Graph and Line Graph Specific variable Declarations 
	#############################################################################*/
	/** m_BarWidth gives you the Width of the Bar.*/
	protected int	m_BarWidth;
	/** Stores the Mouse Over Rectangle inside the Graph Area for the 1st Series */
	protected Rectangle m_MouseOverTextRect_Graph1;
	/** Specifies the DrillDetail of the Previous Mouse Over Text for the 1st Series */
	protected DrillDownDetail m_OldMODetail_Graph1;
	/** Stores the Mouse Over Rectangle inside the Graph Area for the 2nd Series */
	protected Rectangle m_MouseOverTextRect_Graph2;
	/** Specifies the DrillDetail of the Previous Mouse Over Text for the 2nd Series */
	protected DrillDownDetail m_OldMODetail_Graph2;
    
	/** Stores the Graph Area Width, i.e., the area where the the points or bars are drawn */
	protected int 				m_GraphAreaWidth;
	protected int 				m_ExplanAreaPosition;
	protected int 				m_ExplanAreaPosition2;
	protected int 				m_ExplanAreaAlign;
	protected int 				m_ExplanAreaAlign2;
	protected GraphZAxisDetail	m_Graph2_ZAxisDetail;
	protected GraphYAxisDetail	m_Graph2_YAxisDetail;
	protected Rectangle			m_Graph2_ZAxisRectangle;
	protected Rectangle			m_GraphYAxis2Rectangle;
	/** Stores the Polygons containing the Labels along the X-Axis */
	protected Polygon[] m_PolXLabelList;
	protected Polygon[] m_PolY2LabelList;

	protected Polygon[] m_PolYLabelList;
	protected GraphLabel m_GraphLabel2;
	private BarGraph m_BarGraph;
	private LineGraph m_LineGraph;

	int m_LinePosition;
	
	/** Debug Flag */
	private static final boolean m_fDebug = false; 
	protected GraphBarDetail m_GraphBarDetail;
	protected BarGraphExplanNotes m_BarGraphExplanNotes;
	private boolean m_IsPointOnLineGraph;
	private boolean m_IsPointOnBarGraph;
	private Rectangle zoomedRect;
	
	/**
	 * Draws the bevelled edge of a four-point outline built by getPolygon, so the point order
	 * there matters. Face codes other than 7, 8 and 9 leave both colours null. The caller's colour
	 * is put back at the end.
	 */
	protected void drawPolygon(GraphicsEx ge, Polygon p, int face, int depth3d,
			Color defColor, boolean down) {
		Color st = null;
		Color fl = null;
		Color back = ge.getColor();

		float ratio = m_3DVOffset / (float)m_3DHOffset;
		int i;
		switch (face) {
		case 7: // flat
			st = defColor;
			fl = defColor;
			break;
		case 8: // raised
			st = defColor.brighter();
			fl = defColor.darker();
			break;
		case 9: // lowered
			st = defColor.darker();
			fl = defColor.brighter();
			break;
		}
		// When down, this loop stops once i times the vertical-to-horizontal 3D ratio passes
		// depth3d. With ratio 2 and depth3d 4, only i = 0, 1, 2 are drawn. Otherwise it always
		// runs i = 0..depth3d.
		for (i=0; ((int)(i*ratio)<=depth3d || !down) && i<=depth3d; i++) {
			if (down) {
				ge.setColor(st);
				ge.drawLine(p.xpoints[0]+i, p.ypoints[0], p.xpoints[1]+i, p.ypoints[1]);
				ge.setColor(fl);
				ge.drawLine(p.xpoints[2]-i, p.ypoints[2], p.xpoints[3]-i, p.ypoints[3]);
			} else {
				ge.setColor(st);
				ge.drawLine(p.xpoints[0], p.ypoints[0]+i, p.xpoints[1], p.ypoints[1]+i);
				ge.setColor(fl);
				ge.drawLine(p.xpoints[2], p.ypoints[2]-i, p.xpoints[3], p.ypoints[3]-i);
			}
		}
		// These diagonal lines shrink by i plus the ratio-scaled z on each step, twice over, which
		// closes the bevel toward the opposite corner.
		for (i=0; i<depth3d; i++) {
			int z = (int)(i*ratio);
			if (down) {
				ge.setColor(st);
				ge.drawLine(p.xpoints[1]-i, p.ypoints[1]+i, p.xpoints[2]-i-i-z-z, p.ypoints[2]+i);
				ge.setColor(fl);
				ge.drawLine(p.xpoints[3]+i, p.ypoints[3]-i, p.xpoints[0]+i+i+z+z, p.ypoints[0]-i);
			} else {
				ge.setColor(fl);
				ge.drawLine(p.xpoints[1]-i, p.ypoints[1]+i+i+z+z, p.xpoints[2]-i, p.ypoints[2]+i);
				ge.setColor(st);
				ge.drawLine(p.xpoints[3]+i, p.ypoints[3]-i-i-z-z, p.xpoints[0]+i, p.ypoints[0]-i);
			}
		}
		ge.setColor(back);
	}

	/**
	 * Draws tick marks on the second Y axis at the right edge of the plot, one per grad step of
	 * m_YGradLength2.
	 */
	protected void drawYAxis2GridAndTick() {
		int i;
		GraphicsEx l_Gec = m_GraphicsEx;
		Color fc = l_Gec.getColor();

		if (m_Graph2_YAxisDetail.getAxisTickLineVisible() || m_Graph2_YAxisDetail.getAxisGridLineVisible()) {
			int yc = m_YClipLabels2;
			
			m_GraphXAxisDetail.getAxisLineWidth();
			int yal_AxisLineWidth = m_Graph2_YAxisDetail.getAxisLineWidth();

			m_Graph2_YAxisDetail.getAxisGridLineWidth();
			m_Graph2_YAxisDetail.getAxisGridLineStyle();
			m_Graph2_YAxisDetail.getAxisGridLineColor();
			int l_TickLineWidth = m_Graph2_YAxisDetail.getAxisTickLineWidth();

			Color l_TickLineColor = m_Graph2_YAxisDetail.getAxisTickLineColor();
			getTickHeight(m_Graph2_YAxisDetail);
			int l_TickAtTopOrBot = getTickAt(m_Graph2_YAxisDetail);


			// With no tick colour set, ticks use the colour already on the graphics.
			if (l_TickLineColor==null)
				l_TickLineColor = fc;

			// 3D views draw one extra tick, so both the top and the bottom grad of the shifted
			// back plane get one.
			if (m_Is3DGraph) {
				yc++;
			  }
			for(i = 0; i < yc; i++) {
				int xt,yt;
				int tt = l_TickAtTopOrBot;

				if (m_GraphYAxisDetail.getAxisTickLineVisible()) {
					int xLoc = m_HOffset;

					xt = xLoc;
					// Subtracting half the tick width centres each tick on its grad line.
					yt = m_VOffset -l_TickLineWidth/2;

					// The second axis sits past the plot width and the axis line, and moves with
					// the back plane in 3D.
					xt += m_XLength + m_Graph2_YAxisDetail.getAxisLineWidth();

					if (m_Is3DGraph) {
						xt += m_3DHOffset;
						yt -= m_3DVOffset;
					}
					l_Gec.setColor(l_TickLineColor);

					if (i <= m_YClipLabels2) {
						l_Gec.fillRect(xt - tt, yt + (i*m_YGradLength2),
								m_Graph2_YAxisDetail.getAxisTickLineHeight() + yal_AxisLineWidth, l_TickLineWidth);
						l_Gec.setColor(fc);
					  }
				  }
			  }
			l_Gec.setColor(fc);
		  }
	  }

	/**
	 * Returns a parallelogram: the edge from (x,y) to (x+w,y+h), plus the same edge shifted by
	 * (xo,-yo). With x=10, y=20, w=30, h=0, xo=5, yo=3 the points are (10,20), (15,17), (45,17),
	 * (40,20).
	 */
	protected Polygon getPolygon(int x, int y, int w, int h, int xo, int yo) {
		int[] xPoints = new int[4];
		int[] yPoints = new int[4];

		xPoints[0] = x;
		yPoints[0] = y;
		xPoints[1] = x + xo;
		yPoints[1] = y - yo;
		xPoints[2] = x + w + xo;
		yPoints[2] = y + h - yo;
		xPoints[3] = x + w;
		yPoints[3] = y + h;
		
		Polygon p = new Polygon(xPoints, yPoints, 4);
		return p;
	}
	
	/**
	 * Maps a mouse x to the index of the X-label group by undoing the bar placement used in
	 * draw2DBarGraph for the first bar of a group. Math.floor makes points left of the first group
	 * give -1, where a plain cast would give 0.
	 */
	public int getSeriesIndex(int xC) {
		int axisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		double x = xC - m_HOffset - m_XGradLength/2 - m_BarWidth*(0 - m_Z1Labels/2.0) - axisLineWidth;

		int index = (int)Math.floor(x/m_XGradLength);

		return index;
	}
	public void initFields() throws GraphException {
		m_TextAlign = new TextAlign();

		calculateLabels();
		// A negative gap falls back to 100 percent. Bar width is m_XGradLength / (m_Z1Labels * (1
		// + gap/100)). For example, 60 / (2 * 1.5) = 20 for a 50 percent gap.
		int barGap = m_GraphBarDetail.getBarGapInPercent();
		if(barGap < 0)	barGap = 100;
		m_BarWidth = (int)(m_XGradLength / (m_Z1Labels + (barGap/100f)*m_Z1Labels));
		// Width is kept at least 1 pixel so bars never vanish.
		if(m_BarWidth == 0) m_BarWidth = 1;	
		if(m_LineWidth == 0) m_LineWidth = 1;	

		if (m_Is3DGraph) {
			// The 3D outline has six points: the front left edge, the front bottom, and then the
			// back plane shifted right by m_3DHOffset and up by m_3DVOffset.
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset ,
					m_VOffset + m_YClipLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
					m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset);
		}
		else {
			// In 2D the outline is widened by the Y axis line width so the right edge covers the
			// axis line.
			int l_AxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + l_AxisLineWidth,
					m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + l_AxisLineWidth, m_VOffset);
		}
	}

	protected void drawExplanNotes2() {
		// A hidden or empty legend still gets a zero rectangle, so m_Graph2_ZAxisRectangle is
		// never left stale.
		if(!m_Graph2_ZAxisDetail.getZAxisVisible() || m_LineGraph.m_ZLabelList.size() <= 0) {
			m_Graph2_ZAxisRectangle = new Rectangle(0, 0, 0, 0);
			return;
		}

		int l_XValue = 0, l_YValue = 0;

		int l_Width = m_ExplanArea2_Width;
		int l_Height = m_ExplanArea2_Height;
		int maxHeight = m_Height - m_TitleHeight - 5;

		// explanation area beside the graph area
		if(1 != m_ExplanAreaPosition2 && 5 != m_ExplanAreaPosition2) {
			// The note name takes its height first, and the notes get the rest of maxHeight.
			int noteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width,
						maxHeight);
			int h = m_LineGraphExplanNotes.getNoteHeight(m_ExplanArea2_Width, 
					maxHeight - noteNameHeight,
					m_LineGraph.m_ZLabelList);
			l_Height = noteNameHeight + h;

			int borderStyle = m_Graph2_ZAxisDetail.getZAxisBorderStyle();
			int shadowStyle = m_Graph2_ZAxisDetail.getZAxisShadowStyle();

			int borderWidth = 0;
			int shadowWidth = 0;
			if(borderStyle != -1)
				borderWidth = m_Graph2_ZAxisDetail.getZAxisBorderWidth();

			if(shadowStyle != -1)
				shadowWidth = m_Graph2_ZAxisDetail.getZAxisShadowWidth();

			// Position 7 puts the area at the left. Any other side position puts it right of the
			// graph area. It moves past the first area's width plus H_SPACE when both share a
			// side, or when the first area is at the left.
			if(7 == m_ExplanAreaPosition2) {
				l_XValue = EXPLAN_HOFFSET;
				if(m_ExplanAreaPosition2 == m_ExplanAreaPosition)
					l_XValue += m_ExplanArea1_Width + H_SPACE;
			} else {
				l_XValue = EXPLAN_HOFFSET + m_GraphAreaWidth;
				if(m_ExplanAreaPosition2 == m_ExplanAreaPosition ||
						m_ExplanAreaPosition == 7) {
					l_XValue += m_ExplanArea1_Width + H_SPACE;
				}
			}
			if(8 == m_ExplanAreaAlign2) {
				// Bit 0x10 of the title alignment means the title does not take space at the top.
				// In that case the top starts at 10 instead of below the title.
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					l_YValue = 10;
				} else
					l_YValue = m_TitleHeight;
			} else if(16 == m_ExplanAreaAlign2) {
				// vertical alignment to the bottom of the area
				int bottomHeight;
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					bottomHeight = m_Height - m_TitleHeight - l_Height;
				} else
					bottomHeight = m_Height - l_Height;
				// Only one border-plus-shadow width is subtracted here, while the height below
				// adds two of each.
				l_YValue = bottomHeight - (shadowWidth + borderWidth);
			} else {
				// vertical alignment to the middle of the area
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					// Example: height 400, title 40 on top, notes 100 gives (360/2 - 50) + 40 =
					// 170.
					l_YValue = ((m_Height - m_TitleHeight)/2 - l_Height/2) + 10;
				} else
					l_YValue = ((m_Height - m_TitleHeight)/2 - l_Height/2) + 
							m_TitleHeight;
			}
		} else {
			// Position 1 stacks the area at the top, below the first area when both use position
			// 1. The other value puts it at the bottom.
			if(1 == m_ExplanAreaPosition2) {
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					l_YValue = H_SPACE;
				} else
					l_YValue = m_TitleHeight;
				if(m_ExplanAreaPosition2 == m_ExplanAreaPosition)
					l_YValue += m_ExplanArea1_Height + H_SPACE;
			} else {
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					l_YValue = m_Height - m_TitleHeight - m_ExplanArea2_Height;
				} else
					l_YValue = m_Height - m_ExplanArea2_Height - H_SPACE;
			}

			if(2 == m_ExplanAreaAlign2) {
				// horizonal alignment to the left of the area
				l_XValue = EXPLAN_HOFFSET;
			} else if(4 == m_ExplanAreaAlign2) {
				// horizontal alignment to the right of the area
				l_XValue = m_Width - l_Width;
			} else {
				// horizontal alignment to the middle of the area
				l_XValue = (m_Width/2) - ((l_Width - EXPLAN_HOFFSET)/2);
			}
		}

		int w = m_ExplanArea2_Width;
		int h = l_Height;

		// The rectangle height grows by the border and shadow on both sides. The width does not.
		if(m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1)
			h += 2*m_Graph2_ZAxisDetail.getZAxisBorderWidth();
		if(m_Graph2_ZAxisDetail.getZAxisShadowStyle() != -1)
			h += 2*m_Graph2_ZAxisDetail.getZAxisShadowWidth();

		m_Graph2_ZAxisRectangle = new Rectangle(l_XValue, l_YValue, w, h);

		// draw the explan notes
		m_LineGraphExplanNotes.draw(m_GraphicsEx, 
							l_XValue, l_YValue, 
							m_ExplanArea2_Width, l_Height,
							m_LineGraph.m_ZLabelList,
							m_LineGraph.m_GraphFormTable,
							m_LineGraphObj);

	}

	/**
	 * The line graph is tested first, so where a line point overlaps a bar the line point is
	 * returned. Both flags are false when nothing is hit.
	 */
	public DrillDownDetail getDrillDetail(int xC, int yC) {
		DrillDownDetail rslt = null;
		rslt = getLineGraphDrillDetail(xC, yC);
		if(rslt != null) {
			m_IsPointOnLineGraph = true;
			m_IsPointOnBarGraph = false;
		} else {
			m_IsPointOnLineGraph = false;
			rslt = getBarGraphDrillDetail(xC, yC);
			if(rslt == null)
				m_IsPointOnBarGraph = false;
			else
				m_IsPointOnBarGraph = true;
		}
		return rslt;
	}
	public void draw2DBarGraph() {
		Color fc = m_GraphicsEx.getColor();
		double yCoeff = 0;
		double zero = 0;

		// yCoeff is pixels per value unit. zero is the pixel distance of the zero baseline below
		// m_VOffset, since the top of the axis is m_YMaxLabelValue. With a grad of 40 px per 10
		// units and a maximum of 50, yCoeff = 4 and zero = 200.
		yCoeff = m_YGradLength/m_YAbsGradLabel;

		zero = yCoeff*m_YMaxLabelValue;

		Object o;
		for (int i=0; i<m_XLabels; i++) {
			for (int j=0; j<m_Z1Labels; j++) {
				// The data matrix is row-major by X label. With 3 series, label 2 and series 1
				// gives index 7.
				int idx = i*m_Z1Labels + j;
				o = m_BarGraph.m_DataMatrix.elementAt(idx);
				// Values are parsed from their string form, so a non-numeric entry throws
				// NumberFormatException.
				double d = new Double(o.toString()).doubleValue();
				// Clamping keeps bars inside the axis range.
				if (d > m_YMaxLabelValue)
					d = m_YMaxLabelValue;
				if (d < m_YMinLabelValue)
					d = m_YMinLabelValue;

				// Bars of a group are centred on the group's middle. With 3 series and width 10
				// they start at -15, -5 and 5 from the centre.
				int xc = (int)(m_HOffset + m_XGradLength*i + m_XGradLength/2 + 
				                  m_BarWidth*(j-m_Z1Labels/2.0) + m_GraphYAxisDetail.getAxisLineWidth());

				int yh = (int)Math.abs(yCoeff*d);
				int yc = 0;
				// Positive bars end at the baseline. Negative bars start there and grow downward.
				// With yCoeff 4, a value of -10 gives a 40 px bar starting 200 px below m_VOffset.
				if (d>=0)
					yc = (int)(m_VOffset + zero - yh);
				else
					yc = (int)(m_VOffset + zero);

				Color basicBarColor = null;
				Color gradientColor = null;

				Color topColor = null;
				Color bottomColor = null;

				// Without series labels, colours follow the X label. Otherwise they follow the
				// series.
				if (m_BarGraph.m_ZLabelList.size()==0) {
					basicBarColor = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
				} else {
					basicBarColor = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
					gradientColor = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
				}

				if (m_GraphBarDetail.getGradientVisible() == false) {
					m_GraphicsEx.setColor(basicBarColor);
					m_GraphicsEx.fillRect(xc, yc, m_BarWidth, yh);
				} else {
					topColor	= gradientColor;
					bottomColor = basicBarColor;

					GradientPainter gp = new GradientPainter(topColor, bottomColor);
					gp.setDefaultAngle(m_GraphBarDetail.getGradientAngle());
					gp.setDefaultExtent(m_GraphBarDetail.getGradientExtent());
					Rectangle r = new Rectangle(xc, yc, m_BarWidth, yh);
					gp.paintPolygon(m_GraphicsEx.getGraphics(), r, null,
								m_GraphBarDetail.getGradientExtent(), 
								m_GraphBarDetail.getGradientAngle(),
								m_GraphBarDetail.getGradientMode());
				}
				AWTBorder aBorder = m_GraphBarDetail.getBarBorder();
				if ((m_GraphBarDetail.getBarBorderVisible() == true) && 
				    (aBorder != null)) {
					aBorder.getBorderWidth();
					aBorder.paintBorder(null, m_GraphicsEx.getGraphics(), xc, yc, m_BarWidth, yh);
				 }
			}
		}
		// Mouse-over text is drawn after all bars so it stays on top.
		drawStaticMouseOverText(m_GraphicsEx);
		m_GraphicsEx.setColor(fc);
	}
}

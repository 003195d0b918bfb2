/*
 * Lays out and paints a chart that overlays bar series and line series on one plot area, with the
 * line series either sharing the bar Y scale or using a second Y axis at the right. init copies
 * settings and data from the CombinedGraph panel, calculateExpNotesArea sizes the two legends, and
 * initFields runs calculateLabels to derive offsets, grad lengths and label counts into fields
 * that every draw and hit-test method reads. reDrawing repaints axes, labels, grids, bars, lines,
 * legends and title where they meet the clip, with lines always drawn after bars.
 * getDrillDownDetail routes a pointer position to bar, line, axis-label or legend hit tests and to
 * the highlight methods, which remember the last highlighted item and its text box so they can
 * paint over them later. getPreferredSize estimates a size from the settings alone, without an
 * instance.
 */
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
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphPanel;
import java.awt.FontMetrics;
import java.text.NumberFormat;
import com.cydevia.graphx.GraphColor;
import java.awt.Graphics;
import com.cydevia.graphx.line.LineGraphRowInfo;
import java.util.Vector;
import java.awt.Dimension;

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
	/**
	 * Value step between two adjacent grads on the first Y axis, taken from
	 * GraphLabel.getYAbsGradLabel in calculateLabels. Dividing m_YGradLength by it gives pixels
	 * per value unit, so 30 px grads with a step of 10 make each unit 3 px. The click tests add it
	 * once per row, starting from m_YMinLabelValue.
	 */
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
	/**
	 * Number of bar series: the bar graph's Z label count, or 1 when it has none. It is the stride
	 * of the bar data matrix, where slot i and series j sit at i*m_Z1Labels+j. It is also the
	 * number of bars placed side by side in each slot.
	 */
	protected int m_Z1Labels;
	/**
	 * Number of line series, 1 when the line graph has no Z labels. Line data uses the same
	 * i*m_Z2Labels+j layout, and each series is shifted sideways by m_LineWidth per position.
	 */
	protected int m_Z2Labels;
	/** Polygon to contain the Background Rectangle */
	protected Polygon m_GraphRectangle;
	/**
	 * Title settings shared with the panel. When bit 0x10 of the title align value is set, the
	 * title goes below the plot, and several layout methods check that bit.
	 */
	protected GraphTitleDetail	m_GraphTitleDetail;
	
    /**
     * X axis settings come from the panel, the first Y axis settings from the bar graph and the
     * second from the line graph, all wired up in init.
     */
    protected GraphXAxisDetail m_GraphXAxisDetail;
    protected GraphYAxisDetail m_GraphYAxisDetail;
    protected GraphZAxisDetail m_Graph1_ZAxisDetail;
    protected GraphLineDetail m_GraphLineDetail;
    /**
     * Areas of the X label band and the first Y label column as last drawn. getDrillDownDetail
     * tests pointer positions against them to route clicks on labels.
     */
    protected Rectangle m_GraphXAxisRectangle;
    protected Rectangle m_GraphYAxisRectangle;
    /**
     * Bounds of the bar legend as last placed by drawExplanNotes1. It is an empty rectangle when
     * no legend is shown, so hit tests and repaint checks never match it.
     */
    protected Rectangle m_Graph1_ZAxisRectangle;
    /**
     * Label font of the second Y axis, read in calculateLabels only when there are two Y axes.
     * Null keeps the current font.
     */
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
	/**
	 * Width of one series slice inside an X slot: m_XGradLength divided by m_Z1Labels, set at the
	 * end of calculateLabels.
	 */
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
    /**
     * Height of one title line in the title font, measured in initTitle. drawTitle uses it for
     * margins and for the line-count cap.
     */
    protected int m_TitleFontHeight;
    /**
     * Title font, or null to draw the title in the current font.
     */
    protected Font m_TitleFont;
    /**
     * Bounds of the title as last drawn by drawTitle. It stays null until the title has been drawn
     * once, and reDrawing repaints the title only when it is set and meets the clip.
     */
    protected Rectangle m_TitleRectangle;
	/**
	 * Label fonts of the X axis and the first Y axis, read in calculateLabels. Null leaves the
	 * current font in place for measuring and drawing.
	 */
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
	/**
	 * Position code of the bar legend. Codes 1 and 5 stack the legend above or below the plot, 7
	 * puts it at the left, and any other code at the right.
	 */
	protected int 				m_ExplanAreaPosition;
	/**
	 * Position code of the line legend, with the same meaning as m_ExplanAreaPosition.
	 */
	protected int 				m_ExplanAreaPosition2;
	/**
	 * Alignment code of the bar legend. For a legend beside the plot, 8 means top, 16 bottom and
	 * any other code centre. For a stacked legend, 2 means left, 4 right and any other code
	 * centre.
	 */
	protected int 				m_ExplanAreaAlign;
	/**
	 * Alignment code of the line legend, with the same meaning as m_ExplanAreaAlign.
	 */
	protected int 				m_ExplanAreaAlign2;
	/**
	 * Z axis and Y axis settings of the line graph. The Y axis detail drives the second axis
	 * whenever the panel is not in single Y axis mode.
	 */
	protected GraphZAxisDetail	m_Graph2_ZAxisDetail;
	protected GraphYAxisDetail	m_Graph2_YAxisDetail;
	/**
	 * Bounds of the line legend as last placed by drawExplanNotes2, empty when the legend is
	 * hidden.
	 */
	protected Rectangle			m_Graph2_ZAxisRectangle;
	/**
	 * Area of the second Y axis label column, set by drawYAxisLabels2 and used to route clicks to
	 * getClickedYAxis2Label.
	 */
	protected Rectangle			m_GraphYAxis2Rectangle;
	/** Stores the Polygons containing the Labels along the X-Axis */
	protected Polygon[] m_PolXLabelList;
	/**
	 * Polygons of the second Y axis labels, indexed by grad row counted from the bottom. Rows
	 * skipped by the label step keep a null entry, which the click test passes over.
	 */
	protected Polygon[] m_PolY2LabelList;

	/**
	 * Polygons of the first Y axis labels, filled the same way by drawYAxisLabels.
	 */
	protected Polygon[] m_PolYLabelList;
	/**
	 * Label calculator for the second Y axis, created in calculateLabels only when there are two Y
	 * axes.
	 */
	protected GraphLabel m_GraphLabel2;
	/**
	 * Bar and line graph panels held by the CombinedGraph. Their data matrices, label lists and
	 * settings feed every drawing step.
	 */
	private BarGraph m_BarGraph;
	private LineGraph m_LineGraph;

	/**
	 * Line position code from GraphLineDetail, refreshed by calcLinePoints and the line highlight
	 * methods. In 3D, code 2 moves line points back by half the depth offsets and code 3 by the
	 * full offsets.
	 */
	int m_LinePosition;
	
	/** Debug Flag */
	private static final boolean m_fDebug = false; 
	/**
	 * Bar settings of the bar graph: gap, gradient and border, used when drawing and highlighting
	 * bars.
	 */
	protected GraphBarDetail m_GraphBarDetail;
	/**
	 * Legend painter of the bar graph, built in calculateExpNotesArea. It also supplies bar
	 * colours by series or slot index.
	 */
	protected BarGraphExplanNotes m_BarGraphExplanNotes;
	/**
	 * Set by getDrillDetail to show whether the last pointer position hit a line point or a bar.
	 * setMouseOverPoint reads both flags to choose which graph reacts.
	 */
	private boolean m_IsPointOnLineGraph;
	private boolean m_IsPointOnBarGraph;
	/**
	 * Bounds returned by LineGraphTypeObject.ZoomIn_DataPointShape for the highlighted line point.
	 * While it is set no new zoom is drawn. Removing the highlight repaints this area and sets it
	 * back to null.
	 */
	private Rectangle zoomedRect;
	
	/**
	 * Draws the edges of a four-point parallelogram from getPolygon as a border depth3d pixels
	 * deep. Face code 7 draws both edge pairs in defColor, 8 draws the first pair brighter and the
	 * opposite pair darker, and 9 does the reverse. With down set, the edges are repeated with
	 * sideways shifts, otherwise with vertical shifts. The caller's colour is put back at the end.
	 */
	protected void drawPolygon(GraphicsEx ge, Polygon p, int face, int depth3d,
			Color defColor, boolean down) {
		Color st = null;
		Color fl = null;
		Color back = ge.getColor();

		// Slope of the 3D depth, in vertical pixels per horizontal pixel. With offsets of 12
		// across and 6 up it is 0.5, so step i insets the slanted edges by an extra (int)(i*0.5).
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
		// Repeats edges 0-1 and 2-3 once per border pixel. When down is set, the loop also ends as
		// soon as (int)(i*ratio) exceeds depth3d; otherwise only i<=depth3d bounds it. A border 2
		// deep draws the lines for i = 0, 1 and 2.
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
		// Repeats the remaining edges 1-2 and 3-0, moving them inward by i plus the slope term z
		// on each pass so they meet the lines drawn above.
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
	 * Draws tick marks on the second Y axis at the right edge of the plot, one per grad, starting
	 * at the top and stepping m_YGradLength2 down. In 2D the loop covers rows 0 to
	 * m_YClipLabels2-1, so no tick is drawn at the bottom row where the X axis runs. In 3D one
	 * more row is included and all ticks move to the back plane.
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
			// Part of the tick that lies inside the plot: all of it for position 2, half for 3,
			// none otherwise. The tick rectangle starts that far left of the axis line.
			int l_TickAtTopOrBot = getTickAt(m_Graph2_YAxisDetail);


			if (l_TickLineColor==null)
				l_TickLineColor = fc;

			if (m_Is3DGraph) {
				yc++;
			  }
			for(i = 0; i < yc; i++) {
				int xt,yt;
				int tt = l_TickAtTopOrBot;

				if (m_Graph2_YAxisDetail.getAxisTickLineVisible()) {
					int xLoc = m_HOffset;

					xt = xLoc;
					// Half the tick thickness is taken off so each tick is centred on its grad
					// line.
					yt = m_VOffset -l_TickLineWidth/2;

					// Right edge of the plot: the X length plus the line width of the second axis.
					xt += m_XLength + m_Graph2_YAxisDetail.getAxisLineWidth();

					if (m_Is3DGraph) {
						xt += m_3DHOffset;
						yt -= m_3DVOffset;
					}
					l_Gec.setColor(l_TickLineColor);

					// The tick width is the tick height plus the axis line width, so the mark
					// covers the axis line and sticks out by the outside part. A 6 px tick at
					// position 3 on a 1 px axis starts 3 px left of the axis and is 7 px wide.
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
	 * Builds a parallelogram whose front edge runs from (x,y) to (x+w,y+h) and whose back edge is
	 * that edge moved xo right and yo up. With h 0 it is a top face, with w 0 a side face. For x
	 * 10, y 50, w 20, h 0, xo 8 and yo 6 the corners are (10,50), (18,44), (38,44) and (30,50).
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
	 * Returns the X slot under pixel column xC by undoing the bar x formula of draw2DBarGraph,
	 * measured from the left edge of the first bar in slot 0. With m_HOffset 50, 40 px grads, 10
	 * px bars, two series and a 1 px axis, slot 0 starts at 61. Then xC 61 gives 0, 100 gives 0,
	 * 101 gives 1, and 60 gives -1.
	 */
	public int getSeriesIndex(int xC) {
		int axisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
		double x = xC - m_HOffset - m_XGradLength/2 - m_BarWidth*(0 - m_Z1Labels/2.0) - axisLineWidth;

		// Math.floor rather than a cast, so positions left of the first bar give negative indexes
		// instead of 0; getBarGraphDrillDetail rejects those.
		int index = (int)Math.floor(x/m_XGradLength);

		return index;
	}
	/**
	 * Finishes the layout once init has gathered the settings. calculateLabels fixes grads and
	 * offsets, then the bar width and the plot outline used by hit tests and repaint checks are
	 * derived from them. It must run after calculateExpNotesArea, whose widths calculateLabels
	 * reads.
	 */
	public void initFields() throws GraphException {
		m_TextAlign = new TextAlign();

		// Runs first because m_XGradLength, m_YClipLength, m_HOffset and m_VOffset all come out of
		// it.
		calculateLabels();
		int barGap = m_GraphBarDetail.getBarGapInPercent();
		// A negative gap percentage is treated as 100, a gap of one full bar width per bar.
		if(barGap < 0)	barGap = 100;
		// Each slot holds m_Z1Labels bars plus a gap of barGap percent of a bar for each one. A 60
		// px slot with two series and a 50 percent gap gives 60/(2+1) = 20 px bars; at 100 percent
		// it gives 60/4 = 15 px.
		m_BarWidth = (int)(m_XGradLength / (m_Z1Labels + (barGap/100f)*m_Z1Labels));
		// A zero width would leave bars invisible and their hit rectangles empty, so at least 1 px
		// is kept. The line spacing gets the same floor.
		if(m_BarWidth == 0) m_BarWidth = 1;	
		if(m_LineWidth == 0) m_LineWidth = 1;	

		if (m_Is3DGraph) {
			// The 3D outline has six points: the front left edge and the floor front, then up the
			// back right edge and across the back top. Pointer positions on the depth faces
			// therefore count as plot hits.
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
			// The 2D outline is the plot rectangle widened by the Y axis line width, matching how
			// bar x positions include that width.
			int l_AxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + l_AxisLineWidth,
					m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + l_AxisLineWidth, m_VOffset);
		}
	}

	/**
	 * Places and draws the line legend and records its bounds in m_Graph2_ZAxisRectangle. Beside
	 * the plot, its height is measured again from the note name and note heights. Stacked above or
	 * below, it uses m_ExplanArea2_Height. Its position allows for the bar legend when both share
	 * a side.
	 */
	protected void drawExplanNotes2() {
		// With the legend hidden or no line series labels, an empty rectangle is stored so
		// reDrawing and getDrillDownDetail never match it.
		if(!m_Graph2_ZAxisDetail.getZAxisVisible() || m_LineGraph.m_ZLabelList.size() <= 0) {
			m_Graph2_ZAxisRectangle = new Rectangle(0, 0, 0, 0);
			return;
		}

		int l_XValue = 0, l_YValue = 0;

		int l_Width = m_ExplanArea2_Width;
		int l_Height = m_ExplanArea2_Height;
		// The height below the title, less a 5 px margin, caps the measured legend height.
		int maxHeight = m_Height - m_TitleHeight - 5;

		// explanation area beside the graph area
		if(1 != m_ExplanAreaPosition2 && 5 != m_ExplanAreaPosition2) {
			// The name height is measured first so the remaining height can be given to
			// getNoteHeight.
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

			// Position 7 is the left side. The legend starts at EXPLAN_HOFFSET and, when the bar
			// legend is also on the left, moves past it by its width plus H_SPACE.
			if(7 == m_ExplanAreaPosition2) {
				l_XValue = EXPLAN_HOFFSET;
				if(m_ExplanAreaPosition2 == m_ExplanAreaPosition)
					l_XValue += m_ExplanArea1_Width + H_SPACE;
			} else {
				// Any other side position is right of the graph area. When the bar legend is on
				// the same side or on the left, the legend moves right by the bar legend width
				// plus H_SPACE. A 400 px graph area and an 80 px bar legend put it at 20 + 400 +
				// 80 + 6 = 506.
				l_XValue = EXPLAN_HOFFSET + m_GraphAreaWidth;
				if(m_ExplanAreaPosition2 == m_ExplanAreaPosition ||
						m_ExplanAreaPosition == 7) {
					l_XValue += m_ExplanArea1_Width + H_SPACE;
				}
			}
			// Alignment 8 pins the legend to the top: at 10 px when the title is below the plot
			// (bit 0x10), otherwise just under the title.
			if(8 == m_ExplanAreaAlign2) {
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
				// The bottom position moves up by the border and shadow widths so the decorated
				// box stays inside the panel.
				l_YValue = bottomHeight - (shadowWidth + borderWidth);
			} else {
				// vertical alignment to the middle of the area
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					// Centred in the height below the title. A 400 px panel with a 40 px title on
					// top and a 100 px legend gives 180 - 50 + 40 = 170.
					l_YValue = ((m_Height - m_TitleHeight)/2 - l_Height/2) + 10;
				} else
					l_YValue = ((m_Height - m_TitleHeight)/2 - l_Height/2) + 
							m_TitleHeight;
			}
		} else {
			// For a stacked legend, position 1 is on top: below the title, and also below the bar
			// legend when that is on top too.
			if(1 == m_ExplanAreaPosition2) {
				if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
					l_YValue = H_SPACE;
				} else
					l_YValue = m_TitleHeight;
				if(m_ExplanAreaPosition2 == m_ExplanAreaPosition)
					l_YValue += m_ExplanArea1_Height + H_SPACE;
			} else {
				// Position 5 is at the bottom: above the title when the title is at the bottom,
				// otherwise H_SPACE above the panel edge.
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

		// The stored bounds add twice the border and shadow widths to the height, the same
		// allowance the bar legend uses.
		int w = m_ExplanArea2_Width;
		int h = l_Height;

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
	 * Hit-tests line points before bars, so a point drawn over a bar wins. Records in
	 * m_IsPointOnLineGraph and m_IsPointOnBarGraph which graph was hit; both end false when
	 * nothing is hit. setMouseOverPoint uses these flags to pick the graph that reacts.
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
	/**
	 * Fills each bar of the 2D chart slot by slot, with a solid or gradient colour and an optional
	 * border, then draws any static mouse-over text. getBarGraphDrillDetail and the bar highlight
	 * repeat this geometry, so a change here must be matched there.
	 */
	public void draw2DBarGraph() {
		Color fc = m_GraphicsEx.getColor();
		double yCoeff = 0;
		double zero = 0;

		// Pixels per value unit, and the distance from the plot top down to value 0. With 40 px
		// grads of 10 units and a maximum of 50, each unit is 4 px and zero lies 200 px below
		// m_VOffset.
		yCoeff = m_YGradLength/m_YAbsGradLabel;

		zero = yCoeff*m_YMaxLabelValue;

		Object o;
		for (int i=0; i<m_XLabels; i++) {
			for (int j=0; j<m_Z1Labels; j++) {
				// Values are stored row by row per X slot, so slot i and series j is at
				// i*m_Z1Labels+j.
				int idx = i*m_Z1Labels + j;
				o = m_BarGraph.m_DataMatrix.elementAt(idx);
				double d = new Double(o.toString()).doubleValue();
				// Clamping keeps bars inside the plot when a value lies outside the axis range.
				if (d > m_YMaxLabelValue)
					d = m_YMaxLabelValue;
				if (d < m_YMinLabelValue)
					d = m_YMinLabelValue;

				// The bars of one slot are centred on the slot middle. For a 60 px slot, 20 px
				// bars and two series, slot 0's bars start at m_HOffset+10 and m_HOffset+30, plus
				// the Y axis line width.
				int xc = (int)(m_HOffset + m_XGradLength*i + m_XGradLength/2 + 
				                  m_BarWidth*(j-m_Z1Labels/2.0) + m_GraphYAxisDetail.getAxisLineWidth());

				// A positive bar rises from the zero line and a negative one hangs from it. With
				// the numbers above, 25 gives a 100 px bar topped at m_VOffset+100, and -10 gives
				// a 40 px bar starting at m_VOffset+200.
				int yh = (int)Math.abs(yCoeff*d);
				int yc = 0;
				if (d>=0)
					yc = (int)(m_VOffset + zero - yh);
				else
					yc = (int)(m_VOffset + zero);

				Color basicBarColor = null;
				Color gradientColor = null;

				Color topColor = null;
				Color bottomColor = null;

				// Without Z labels each slot gets its own colour by X index; otherwise each series
				// keeps its colour across all slots.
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
					// The gradient runs from the series gradient colour to its base colour, with
					// angle, extent and mode taken from the bar settings.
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
				// The border is painted after the fill so it stays on top.
				AWTBorder aBorder = m_GraphBarDetail.getBarBorder();
				if ((m_GraphBarDetail.getBarBorderVisible() == true) && 
				    (aBorder != null)) {
					aBorder.getBorderWidth();
					aBorder.paintBorder(null, m_GraphicsEx.getGraphics(), xc, yc, m_BarWidth, yh);
				 }
			}
		}
		// Static text is drawn after all bars so that no later bar covers it.
		drawStaticMouseOverText(m_GraphicsEx);
		m_GraphicsEx.setColor(fc);
	}

   /**
    * Connects this object to its CombinedGraph and computes the whole layout, in a fixed order.
    * The title height must be known before the legend areas are measured, and both before
    * initFields runs calculateLabels, which reads the legend sizes and series counts.
    */
   protected void init(GraphPanel panel) throws GraphException {
      this.m_CombinedGraph = (CombinedGraph)panel;
      this.m_GraphicsEx = this.m_CombinedGraph.m_GraphicsEx;
      this.m_LineGraphObj = (LineGraphTypeObject)this.m_CombinedGraph.m_LineGraphObj;
      // Six pixels of the panel width are held back from the layout.
      this.m_Width = this.m_CombinedGraph.m_Width - 6;
      this.m_Height = this.m_CombinedGraph.m_Height;
      this.m_BarGraph = this.m_CombinedGraph.m_BarGraph;
      this.m_LineGraph = this.m_CombinedGraph.m_LineGraph;
      this.m_GraphLineDetail = this.m_LineGraph.m_GraphLineDetail;
      this.m_GraphBarDetail = this.m_BarGraph.m_GraphBarDetail;
      this.m_GraphTitleDetail = this.m_CombinedGraph.m_GraphTitleDetail;
      this.m_GraphXAxisDetail = this.m_CombinedGraph.m_GraphXAxisDetail;
      this.m_Graph1_ZAxisDetail = this.m_BarGraph.m_GraphZAxisDetail;
      this.m_Graph2_ZAxisDetail = this.m_LineGraph.m_GraphZAxisDetail;
      this.m_GraphYAxisDetail = this.m_BarGraph.m_GraphYAxisDetail;
      this.m_Graph2_YAxisDetail = this.m_LineGraph.m_GraphYAxisDetail;
      this.m_Is3DGraph = this.m_CombinedGraph.getGraph3DEffect();
      this.m_3DHOffset = this.m_CombinedGraph.getGraph3DHorizontalOffset();
      this.m_3DVOffset = this.m_CombinedGraph.getGraph3DVerticalOffset();
      // The title height is only measured for a visible, non-empty title; otherwise
      // calculateLabels later sets m_TitleHeight to the font height.
      if (this.m_GraphTitleDetail.getGraphTitleVisible() && !this.m_GraphTitleDetail.getGraphTitle().equals("")) {
         this.initTitle();
      }

      this.m_ExplanAreaAlign = this.m_Graph1_ZAxisDetail.getZAxisAlignment();
      this.m_ExplanAreaAlign2 = this.m_Graph2_ZAxisDetail.getZAxisAlignment();
      this.calculateExpNotesArea();
      this.m_XLabels = this.m_BarGraph.m_XLabelList.size();
      // Series counts are at least 1, so data indexing and the bar width division work for graphs
      // without Z labels.
      this.m_Z1Labels = this.m_BarGraph.m_ZLabelList.size() == 0 ? 1 : this.m_BarGraph.m_ZLabelList.size();
      this.m_Z2Labels = this.m_LineGraph.m_ZLabelList.size() == 0 ? 1 : this.m_LineGraph.m_ZLabelList.size();
      this.initFields();
   }

   /**
    * Both point-set flags start true, but nothing is cleared until an old detail has been stored.
    * No zoom, no hit flags and no label polygons exist until the axes are drawn.
    */
   public CombinedGraphTypeObject(CombinedGraph graph) throws GraphException {
      super(graph);
      this.m_IsPointSet_Graph2 = true;
      this.zoomedRect = null;
      this.m_IsPointOnBarGraph = false;
      this.m_IsPointOnLineGraph = false;
      this.m_Formatter = null;
      this.m_PolXLabelList = null;
      this.m_PolYLabelList = null;
      this.m_PolY2LabelList = null;
   }

   /**
    * Hit test without a graphics context. setMouseOverPoint then only records which graph is under
    * the point and draws nothing.
    */
   protected DrillDownDetail getDrillDownDetail(int x, int y) {
      return this.getDrillDownDetail((GraphicsEx)null, x, y);
   }

   /**
    * Draws the mouse-over text next to a bar or line point and returns its box. Returns null when
    * graphics or detail is null or the macro text is empty. The font and, on success, color and, if
    * one existed, the clip are put back.
    */
   public Rectangle drawMouseOverText(GraphicsEx graphics, DrillDownDetail detail, int x, int y, int width, int height, boolean isBarGraph) {
      if (graphics != null && detail != null) {
         Color oldColor = graphics.getColor();
         Font organizeFont = graphics.getFont();
         GraphPanel graph;
         // Style settings come from the graph whose item is described, the bar graph or the line
         // graph.
         if (isBarGraph) {
            graph = this.m_BarGraph;
         } else {
            graph = this.m_LineGraph;
         }

         Font mouseOverTextFont = graph.getMouseOverTextFont();
         Color unusedColor = null;
         Color background = graph.getMouseOverTextBackground();
         Color foreground = graph.getMouseOverTextForeground();
         int alignment = graph.getMouseOverTextAlignment();
         int unusedOffset = 0;
         int borderWidth = 0;
         Color borderColor = null;
         int shadowWidth = 0;
         Color shadowColor = null;
         int borderStyle = graph.getMouseOverTextBorderStyle();
         int shadowStyle = graph.getMouseOverTextShadowStyle();
         if (mouseOverTextFont != null) {
            graphics.setFont(mouseOverTextFont);
         }

         FontMetrics fontMetrics = graphics.getFontMetrics();
         int fontHeight = fontMetrics.getHeight();
         if (borderStyle != -1) {
            borderWidth = graph.getMouseOverTextBorderWidth();
            borderColor = graph.getMouseOverTextBorderColor();
         }

         if (shadowStyle != -1) {
            shadowWidth = graph.getMouseOverTextShadowWidth();
            shadowColor = graph.getMouseOverTextShadowColor();
         }

         // Missing colours fall back to the current graphics colour.
         if (borderColor == null) {
            borderColor = oldColor;
         }

         if (shadowColor == null) {
            shadowColor = oldColor;
         }

         if (background == null) {
            background = oldColor;
         }

         if (foreground == null) {
            foreground = oldColor;
         }

         int left = x;
         int top = y;
         int pointWidth = width;
         int pointHeight = height;
         int barHeight = height;
         int barWidth = width;
         // The text shown is the graph's mouse-over macro expanded for this item.
         String text = graph.getStringFromMacro(graph.getMouseOverText(), detail);
         double dataValue = detail.getDataValue();
         // Limits for measuring: the widest character times the configured maximum length plus one
         // line of padding, and one and a half lines high, both grown by border and shadow on each
         // side. For 8 px characters, length 10, a 12 px font, a 1 px border and a 2 px shadow
         // this gives 98 by 24.
         int maxWidth = DrawString.getCharMaxWidth(fontMetrics) * graph.getMouseOverTextMaxLen();
         int maxHeight = fontHeight + fontHeight / 2;
         maxWidth += fontHeight + 2 * borderWidth + 2 * shadowWidth;
         maxHeight += 2 * borderWidth + 2 * shadowWidth;
         if (text != null && !text.equals("")) {
            int textWidth = DrawString.getStringWidth(graphics, text, maxWidth, maxHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
            int textHeight = DrawString.getStringHeight(graphics, text, textWidth, maxHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
            int textX;
            int textY;
            if (isBarGraph) {
               // For bars the text is centred over the bar. Alignment 8 puts it beyond the bar end
               // away from zero: above a positive bar, below a negative one. Alignment 1 centres
               // it on the bar. With 16 a positive bar gets it inside its lower end and a negative
               // one just above the given top; other codes keep the given top.
               textX = left + barWidth / 2 - textWidth / 2;
               textY = top;
               if (alignment == 8) {
                  if (dataValue < 0.0D) {
                     textY = top + barHeight;
                  } else {
                     textY = top - textHeight;
                  }
               } else if (alignment == 1) {
                  textY = top + barHeight / 2 - textHeight / 2;
               } else if (alignment == 16) {
                  if (dataValue < 0.0D) {
                     textY = top - textHeight;
                  } else {
                     textY = top + barHeight - textHeight;
                  }
               }
            } else {
               // For line points, width and height describe the marker. Text is offset by half a
               // font height plus half its own height: up for positive values with alignment 8,
               // down with 16, the reverse for negative values. Alignment 1 lifts it a quarter
               // line.
               textX = left + pointWidth / 2 - textWidth / 2;
               textY = top;
               if (alignment == 8) {
                  if (dataValue < 0.0D) {
                     textY = top + fontHeight / 2 + textHeight / 2;
                  } else {
                     textY = top - fontHeight / 2 - textHeight / 2;
                  }
               } else if (alignment == 1) {
                  textY = top - fontHeight / 4;
               } else if (alignment == 16) {
                  if (dataValue < 0.0D) {
                     textY = top - fontHeight / 2 - textHeight / 2;
                  } else {
                     textY = top + fontHeight / 2 + textHeight / 2;
                  }
               }
            }

            // Drawing is clipped to the text box, and the previous clip is put back only if there
            // was one.
            Rectangle oldClip = graphics.getClipBounds();
            graphics.setClip(textX, textY, textWidth, textHeight);
            graphics.setColor(foreground);
            DrawString.drawString(graphics, text, textX, textY, textWidth, textHeight, graph.getMouseOverTextBackgroundVisible(), background, borderStyle, borderWidth, borderColor, shadowStyle, shadowWidth, shadowColor, 1, 0);
            if (oldClip != null) {
               graphics.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
            }

            graphics.setColor(oldColor);
            graphics.setFont(organizeFont);
            return new Rectangle(textX, textY, textWidth, textHeight);
         } else {
            // Nothing is drawn for empty text; only the font is put back.
            graphics.setFont(organizeFont);
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Fills the X axis as a bar along the bottom of the plot at m_VOffset+m_YClipLength. It is as
    * wide as the plot plus the Y axis line, so the corner is covered, and as thick as the X axis
    * line width.
    */
   protected void drawXAxisLine() {
      Color oldColor = this.m_GraphicsEx.getColor();
      Color axisLineColor = this.m_GraphXAxisDetail.getAxisLineColor();
      if (axisLineColor != null) {
         this.m_GraphicsEx.setColor(axisLineColor);
      }

      int left = this.m_HOffset;
      int lineLength = this.m_XLength + this.m_GraphYAxisDetail.getAxisLineWidth();
      this.m_GraphicsEx.fillRect(left, this.m_VOffset + this.m_YClipLength, lineLength, this.m_GraphXAxisDetail.getAxisLineWidth());
      this.m_GraphicsEx.setColor(oldColor);
   }

   // Part of the tick that lies outside the axis: none for position 2, half for position 3, else all of it.
   public static int getTickHeight(AxisDetail detail) {
      int tickHeight = 0;
      switch(detail.getAxisTickLinePosition()) {
      case 2:
         tickHeight = 0;
         break;
      case 3:
         tickHeight = detail.getAxisTickLineHeight() / 2;
         break;
      default:
         tickHeight = detail.getAxisTickLineHeight();
      }

      return tickHeight;
   }

   /**
    * Returns a detail holding the value of the second Y axis label under (x, y), or null. It tests
    * the polygons stored by drawYAxisLabels2 row by row from the bottom, and row k stands for
    * m_YMinLabelValue2 plus k steps. With a minimum of -20 and a step of 10, row 3 gives 10. Rows
    * without a label are skipped but still advance the value.
    */
   public DrillDownDetail getClickedYAxis2Label(int x, int y) {
      Font oldFont = this.m_GraphicsEx.getFont();
      // No polygons exist before drawYAxisLabels2 has run, so nothing can match.
      if (this.m_PolY2LabelList == null) {
         return null;
      } else {
         if (this.m_YAxisLabelFont2 != null) {
            this.m_GraphicsEx.setFont(this.m_YAxisLabelFont2);
         }

         FontMetrics fontMetrics = this.m_GraphicsEx.getFontMetrics();
         NumberFormat numberFormat = NumberFormat.getInstance();
         double labelValue = this.m_YMinLabelValue2;
         int labelCount = this.m_PlusYClipLabels2 + this.m_MinusYClipLabels2;
         int fontHeight = fontMetrics.getHeight();
         int left = this.m_HOffset;
         ValueFormat format = new ValueFormat(this.m_Graph2_YAxisDetail.getAxisLabelFormat());
         if (this.m_Graph2_YAxisDetail.getAxisLabelFormat() == null || this.m_Graph2_YAxisDetail.getAxisLabelFormat().equals("")) {
            format.setMaximumFractionDigit(this.m_Graph2_YAxisDetail.getMaximumFractionDigit());
            format.setCommaFormat(this.m_Graph2_YAxisDetail.isCommaFormatted());
            format.setSuffixUnit(this.m_Graph2_YAxisDetail.getUnitPosition());
            format.setUnitText(this.m_Graph2_YAxisDetail.getUnitText());
            format.setNegativeValRep(this.m_Graph2_YAxisDetail.getNegativeValueRep());
         }

         if (this.m_Graph2_YAxisDetail.getAxisTickLineVisible()) {
            left -= getTickHeight(this.m_GraphYAxisDetail);
         }

         int top = this.m_VOffset;
         int right = 6 + left + this.m_XLength + this.m_Graph2_YAxisDetail.getAxisLineWidth();
         if (this.m_Is3DGraph) {
            int right3D = right + this.m_3DHOffset;
            int top3D = top - this.m_3DVOffset;
         }

         // Covers labelCount+1 rows, the same length drawYAxisLabels2 gives the array.
         for(int index = 0; index <= labelCount; ++index) {
            if (this.m_PolY2LabelList[index] != null && this.m_PolY2LabelList[index].contains(x, y)) {
               this.m_GraphicsEx.setFont(oldFont);
               return new DrillDownDetail(-1, (GraphZAxisDetail)null, -1, (String)null, labelValue, (Rectangle)null);
            }

            labelValue = FixedDecimal.add(labelValue, this.m_YAbsGradLabel2);
         }

         this.m_GraphicsEx.setFont(oldFont);
         return null;
      }
   }

   /**
    * Repaints the parts of the chart that meet the current clip. The axis and plot region is
    * tested as one polygon. If the clip touches it, the background, axis lines, labels, grid and
    * ticks and finally the graph are drawn in that order, so each layer lies over the one before.
    * Legends and title are repainted only when their stored bounds meet the clip.
    */
   public void reDrawing(GraphicsEx graphics) throws GraphException {
      this.m_GraphicsEx = graphics;
      Rectangle clipBounds = this.m_GraphicsEx.getClipBounds();
      // Nothing is drawn without a clip, or before initFields has built the plot outline.
      if (clipBounds != null && this.m_GraphRectangle != null) {
         this.m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
         int labelHeight = 0;
         int labelWidth = 0;
         // The unit label above the axes widens the repaint region vertically. The bar graph's
         // label is used; with two Y axes and no bar label, the line graph's label and its font
         // are used instead.
         String unitLabel = this.m_BarGraph.getYAxisUnitLabel();
         String unitLabel2 = "";
         if (!this.m_CombinedGraph.isSingleYAxis()) {
            unitLabel2 = this.m_LineGraph.getYAxisUnitLabel();
         }

         Font oldFont = this.m_GraphicsEx.getFont();
         if (unitLabel == null || unitLabel.trim().equals("")) {
            if (unitLabel2 != null && !unitLabel2.trim().equals("")) {
               unitLabel = unitLabel2;
               if (this.m_YAxisLabelFont2 != null) {
                  this.m_GraphicsEx.setFont(this.m_YAxisLabelFont2);
               }
            }
         } else if (this.m_YAxisLabelFont != null) {
            this.m_GraphicsEx.setFont(this.m_YAxisLabelFont);
         }

         if (unitLabel != null && !unitLabel.trim().equals("")) {
            FontMetrics fontMetrics = this.m_GraphicsEx.getFontMetrics();
            labelHeight = fontMetrics.getHeight();
            labelWidth = fontMetrics.stringWidth(unitLabel);
            this.m_GraphicsEx.setFont(oldFont);
         }

         // The region runs from the left of the first Y label column to the right-hand label
         // column (m_YAxisWidth in single axis mode, m_YAxisWidth2 otherwise). Vertically it spans
         // from one unit label height above the plot to one below the X axis band. In 3D it also
         // takes in the back face.
         Polygon area = new Polygon();
         if (this.m_Is3DGraph) {
            if (this.m_CombinedGraph.isSingleYAxis()) {
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight - this.m_3DVOffset + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
            } else {
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2 + this.m_3DHOffset, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight - this.m_3DVOffset + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2 + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
            }
         } else if (this.m_CombinedGraph.isSingleYAxis()) {
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth, this.m_VOffset - labelHeight);
         } else {
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2, this.m_VOffset - labelHeight);
         }

         // The axis region is repainted when the clip either crosses it or lies inside it.
         if (Common.intersect(area, clipBounds) || Common.contains(area, clipBounds)) {
            if (Common.intersect(this.m_GraphRectangle, clipBounds)) {
               this.drawGraphAreaBackground(graphics);
            }

            this.drawXAxisLine();
            this.drawYAxisLine();
            this.drawXAxisLabels();
            this.drawYAxisLabels();
            this.drawXAxisGridAndTick();
            this.drawYAxisGridAndTick();
            this.drawGraph();
         }

         // These are the legend bounds stored by the last legend draw; empty ones never intersect.
         if (this.m_Graph1_ZAxisRectangle.intersects(clipBounds)) {
            this.drawExplanNotes1();
         }

         if (this.m_Graph2_ZAxisRectangle.intersects(clipBounds)) {
            this.drawExplanNotes2();
         }

         if (this.m_TitleRectangle != null && this.m_TitleRectangle.intersects(clipBounds)) {
            this.drawTitle();
         }

      }
   }

   /**
    * Bars first, then lines, so the line graph is drawn over the bars.
    */
   public void draw2DGraph() {
      this.draw2DBarGraph();
      this.DrawLineGraph();
   }

    /**
     * Calculate the explanatory notes area.
     *
     */
    public void calculateExpNotesArea()
    {
        // Font and colour are saved because the legend painters measure with the shared graphics
        // object; both are put back after each graph's legend.
        Font font = m_GraphicsEx.getFont();
        Color color = m_GraphicsEx.getColor();

        int v_ExplanAreaGap=0;

        m_ExplanAreaPosition  = m_Graph1_ZAxisDetail.getZAxisPosition();
        m_ExplanAreaPosition2 = m_Graph2_ZAxisDetail.getZAxisPosition();

        m_BarGraphExplanNotes = new BarGraphExplanNotes(m_GraphicsEx, m_CombinedGraph.m_OriginalClipRect,
                m_Graph1_ZAxisDetail, m_BarGraph.m_GraphBarDetail,
                m_ExplanAreaPosition, m_BarGraph.m_ExplainNotesStrLen);
        // While measuring, the whole width less 6 px is offered. At the end it is reduced by the
        // widths of any side legends.
        m_GraphAreaWidth   = (m_Width-6);

        //================================ for the 1st graph
        m_ExplanArea1_Width = m_ExplanArea1_Height = 0;
        //--------------calculate the notes area for the Z1 serie
        if( m_Graph1_ZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size()>0 )
        {
            // A side legend is measured twice: first over the full height to find the name height,
            // then over the height left for the notes. Its height stays 0 here, and
            // drawExplanNotes1 measures it when drawing.
            if( (1 != m_ExplanAreaPosition) &&
                (5 != m_ExplanAreaPosition) )
            {
                m_ExplanArea1_Height =0;
                m_ExplanArea1_Width  = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);

                int v_NameHeightHZ = m_BarGraphExplanNotes.getNoteNameHeight(m_ExplanArea1_Width,(m_Height-m_TitleHeight));
                m_ExplanArea1_Width = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,((m_Height-m_TitleHeight)-v_NameHeightHZ),m_BarGraph.m_ZLabelList);
                if( m_Graph1_ZAxisDetail.getZAxisBorderStyle() != -1 )
                    m_ExplanArea1_Width += (2*m_Graph1_ZAxisDetail.getZAxisBorderWidth());

                // Side legend widths are added up in v_ExplanAreaGap to shrink the graph area.
                v_ExplanAreaGap = m_ExplanArea1_Width;
            }
            else
            {
                // A stacked legend's height is its notes plus its name line, and its width is
                // measured for that height.
                m_ExplanArea1_Height = m_BarGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight),m_BarGraph.m_ZLabelList);
                int v_NameHeightVE = m_BarGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,((m_Height-m_TitleHeight)-m_ExplanArea1_Height));
                m_ExplanArea1_Height = m_ExplanArea1_Height+v_NameHeightVE;
                m_ExplanArea1_Width = m_BarGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea1_Height-v_NameHeightVE),m_BarGraph.m_ZLabelList);
                if( m_Graph1_ZAxisDetail.getZAxisBorderStyle() != -1 )
                    m_ExplanArea1_Width += (2*m_Graph1_ZAxisDetail.getZAxisBorderWidth());
            }
        }
        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);

        //================================ for the 2nd graph
        m_LineGraphExplanNotes = new LineGraphExplanNotes(m_GraphicsEx, m_CombinedGraph.m_OriginalClipRect,
                m_Graph2_ZAxisDetail, m_GraphLineDetail,
                m_ExplanAreaPosition2, m_LineGraph.m_ExplainNotesStrLen);
        m_ExplanArea2_Width = m_ExplanArea2_Height = 0;

        //--------------calculate the notes area for the Z2 serie
        if( m_Graph2_ZAxisDetail.getZAxisVisible() && m_LineGraph.m_ZLabelList.size()>0)
        {
            if( (1 != m_ExplanAreaPosition2) &&
                (5 != m_ExplanAreaPosition2) )
            {
                m_ExplanArea2_Height =0;
                m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, (m_Height-m_TitleHeight), m_LineGraph.m_ZLabelList);

                int v_NameHeightHZ = m_LineGraphExplanNotes.getNoteNameHeight(m_ExplanArea2_Width,(m_Height-m_TitleHeight));
                m_ExplanArea2_Width = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,((m_Height-m_TitleHeight)-v_NameHeightHZ),m_LineGraph.m_ZLabelList);
                if( m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1 )
                {
                    m_ExplanArea2_Width += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                    m_ExplanArea2_Height += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                }
                v_ExplanAreaGap += m_ExplanArea2_Width;
            }
            else
            {
                // A stacked line legend only gets the height left after the title, the bar legend
                // and 20 px.
                m_ExplanArea2_Height = m_LineGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,(m_Height-m_TitleHeight-m_ExplanArea1_Height-20),m_LineGraph.m_ZLabelList);

                int v_NameHeightVE = m_LineGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,((m_Height-m_TitleHeight)-m_ExplanArea2_Height));
                m_ExplanArea2_Height = m_ExplanArea2_Height+v_NameHeightVE;
                m_ExplanArea2_Width  = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,(m_ExplanArea2_Height-v_NameHeightVE),m_LineGraph.m_ZLabelList);

                if( m_Graph2_ZAxisDetail.getZAxisBorderStyle() != -1 )
                {
                    m_ExplanArea2_Width += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                    m_ExplanArea2_Height += (2*m_Graph2_ZAxisDetail.getZAxisBorderWidth());
                }
            }
        }
        // The graph area loses the side legend widths, the panel border width and 40 px. For a 600
        // px width, a 100 px bar legend beside the plot, a stacked line legend and a 2 px border,
        // it is 600 - 102 - 40 = 458.
        v_ExplanAreaGap +=m_CombinedGraph.getGraphBorderWidth();
        m_GraphAreaWidth = (m_Width-v_ExplanAreaGap-40);

        m_GraphicsEx.setFont(font);
        m_GraphicsEx.setColor(color);
    }

    /**
     * Draws the X axis grid lines and tick marks.
     *
     */
    protected void drawXAxisGridAndTick()
    {
        Color color = m_GraphicsEx.getColor();

        int v_XLabels =m_XLabels;
        // The 3D flag is read again from the panel here.
        m_Is3DGraph  = m_CombinedGraph.getGraph3DEffect();

        if( !m_GraphXAxisDetail.getAxisGridLineVisible() && !m_GraphXAxisDetail.getAxisTickLineVisible() )
            return;

        int v_XAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
        int v_YAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();

        //------------- Grid
        int     v_XAxisGridLineWidth  = m_GraphXAxisDetail.getAxisGridLineWidth();
        int     v_XAxisGridLineStyle  = m_GraphXAxisDetail.getAxisGridLineStyle();
        Color   v_XAxisGridLineColor  = m_GraphXAxisDetail.getAxisGridLineColor();

        //-------- Tick
        int     v_XAxisTickLineWidth  = m_GraphXAxisDetail.getAxisTickLineWidth();
        int     v_XAxisTickLineHeight = m_GraphXAxisDetail.getAxisTickLineHeight();
        int     v_XAxisTickHeight   = getTickHeight(m_GraphXAxisDetail);
        Color   v_XAxisTickLineColor  = m_GraphXAxisDetail.getAxisTickLineColor();

        if( null == v_XAxisGridLineColor ) v_XAxisGridLineColor = color;
        if( null == v_XAxisTickLineColor ) v_XAxisTickLineColor = color;

        //============= draw grid
        if( !m_Is3DGraph ) v_XLabels--;

        // In 2D the grid lines fall on the boundaries between slots, m_XLabels-1 of them, since
        // the Y axis and the right edge already close the plot. In 3D every slot's left boundary
        // gets a line.
        for(int i=0;i<v_XLabels;i++)
        {
            if( m_GraphXAxisDetail.getAxisGridLineVisible() )
            {
                Rectangle v_ClipRect = m_GraphicsEx.getClipBounds();
                if( null != v_ClipRect )
                    m_GraphicsEx.setClip(v_ClipRect.x, v_ClipRect.y, v_ClipRect.width, v_ClipRect.height );

                m_GraphicsEx.setColor(v_XAxisGridLineColor);
                // A grid line of width n is drawn as n adjacent 1 px lines, centred on the
                // boundary in 2D.
                for(int w=0;w<v_XAxisGridLineWidth;w++ )
                {
                    int x2,y2,x3,y3;

                    if( m_Is3DGraph )
                    {
                        // A 3D grid line is a slanted segment across the floor from the front edge
                        // to the back, then a vertical one up the back wall.
                        x2 = m_HOffset+m_XGradLength*i+v_YAxisLineWidth+w;
                        y2 = m_VOffset+m_YClipLength-1;
                        x3 = x2+m_3DHOffset;
                        y3 = y2-m_3DVOffset+1;
                        m_GraphicsEx.drawLineEx(x2,y2,x3,y3,v_XAxisGridLineStyle);
                        m_GraphicsEx.drawLineEx(x3,y3,x3,y3-m_YClipLength,v_XAxisGridLineStyle);
                    }
                    else
                    {
                        x2 = m_HOffset+m_XGradLength*(i+1)+v_YAxisLineWidth+w-v_XAxisGridLineWidth/2;
                        y2 = m_VOffset+m_YClipLength-1;
                        x3 = x2;
                        y3 = y2-m_YClipLength+1;
                        m_GraphicsEx.drawLineEx(x2,y2,x3,y3,v_XAxisGridLineStyle);
                    }
                }
                m_GraphicsEx.setColor(color);
            }
        }

        //============ draw tick
        for(int i=0;i<=m_XLabels;i++)
        {
            // Ticks sit on slot boundaries 1 to m_XLabels; boundary 0 is the Y axis. Each tick
            // starts above the axis line by its inside part and spans the tick height plus the
            // axis line width, so a 6 px tick at position 3 starts 3 px above the axis line.
            if( m_GraphXAxisDetail.getAxisTickLineVisible() && i!=0 )
            {
                m_GraphicsEx.setColor(v_XAxisTickLineColor);
                m_GraphicsEx.fillRect(
                            m_HOffset+m_XGradLength*i+v_YAxisLineWidth-v_XAxisTickLineWidth/2,
                            m_VOffset+m_YClipLength-(v_XAxisTickLineHeight-v_XAxisTickHeight),
                            v_XAxisTickLineWidth, v_XAxisTickLineHeight+v_XAxisLineWidth);
                m_GraphicsEx.setColor(color);
            }
        }
    }

    /**
     * Draw explanatory notes.
     *
     */
    protected void drawExplanNotes()
    {
        // Draws the bar legend and then the line legend; each stores its bounds for hit tests.
        drawExplanNotes1();
        drawExplanNotes2();
    }

    /**
     * Draws the mouse-over effect (border and text) for a bar item of the 1st graph.
     * @param pGraphicsEx   The GraphicEx
     * @param pDrillDownDetail The  DrillDownDetail of a item
     * @param pIsPrinting Enable to draw the border
     * @param pStatusBorder use for change the look of statusBorder
     * @param pEnableStatusText Enable to Draw the statusText
     * @param pEnableStatusBorder Enable to Draw the statusBorder
     */
    public boolean drawMouseOverEffect(GraphicsEx pGraphicsEx,DrillDownDetail pDrillDownDetail,boolean pIsPrinting,
            AWTBorder pStatusBorder,boolean pEnableStatusText,boolean pEnableStatusBorder)
    {
        // In this class, callers pass the effect switch as pIsPrinting and the text switch as
        // pEnableStatusText. For pEnableStatusBorder they pass true when removing the old
        // highlight and false when drawing a new one.
        boolean bret = false;
        int nTextAlignment = this.m_BarGraph.getMouseOverTextAlignment();
        if((pGraphicsEx == null) || (pDrillDownDetail == null) || (pStatusBorder == null))
        {
            return bret;
        }
        // With neither switch set nothing is drawn and false is returned.
        if(pIsPrinting || pEnableStatusText)
        {
            // OK, Find which item in which 1st graph bar serie
            double dHeight          = m_YGradLength / m_YAbsGradLabel;
            // Bar geometry follows draw2DBarGraph, with the detail's series index as the slot
            // multiplier and its item index as the bar's place in the slot. The value is clamped
            // the same way, so the border matches the drawn bar.
            double dOrigin          = (m_YMaxLabelValue * dHeight);
            int    nIndex_X         = pDrillDownDetail.getDrilledItemIndex();
            int    nIndex_Z         = pDrillDownDetail.getDrilledSeriesIndex();
            double dDataValue       = pDrillDownDetail.getDataValue();
            if ( dDataValue> m_YMaxLabelValue )
                dDataValue = m_YMaxLabelValue;
            if ( dDataValue<m_YMinLabelValue )
                dDataValue = m_YMinLabelValue;
            // calculate the postion and width, height
            int xPos = (int)(m_HOffset + m_XGradLength * nIndex_Z + m_XGradLength / 2 + m_BarWidth * (nIndex_X - m_Z1Labels/2.0) +
                    m_GraphYAxisDetail.getAxisLineWidth());
            int nwidth = (int)(Math.abs(dHeight*dDataValue));
            int yPos;
            if(dDataValue >= 0)
                yPos = (int)(m_VOffset + dOrigin - nwidth);
            else
                yPos = (int)(m_VOffset + dOrigin);
            // Effect and text together. On removal with static text on, the text stays and is
            // drawn again with the normal border. Otherwise the area under the previous text is
            // repainted by clipping a panel paint to it, and the normal border goes back on.
            if(pIsPrinting && pEnableStatusText)
            {
                if(pEnableStatusBorder)
                {
                    if(this.m_BarGraph.getMouseOverStaticTextEnable())
                    {
                        pStatusBorder.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                        if(dDataValue < 0)
                        {
                            // For a negative bar, alignment 16 puts the text a bar height above the
                            // zero line, 1 at the zero line, any other at the bar's lower end.
                            if(nTextAlignment == 16)
                                drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                            else if(nTextAlignment == 1)
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                            else
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                        }
                        else
                            this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    }
                    else
                    {
                        if(m_MouseOverTextRect_Graph1 != null)
                        {
                            Graphics g = pGraphicsEx.getGraphics();
                            g.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,
                                      m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
                            m_CombinedGraph.paint(g);
                            pGraphicsEx.setClip(0, 0, m_Width, m_Height);
                        }
                        pStatusBorder.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                    }
                    // An empty rectangle records that no highlight text is on screen.
                    m_MouseOverTextRect_Graph1 = new Rectangle(0, 0, 0, 0);
                }
                else
                {
                    // Highlighting: the border type is flipped (8 to 9, anything else to 8) and
                    // its colour darkened. The text is then drawn and its box kept for the next
                    // removal.
                    AWTBorder bd = new AWTBorder();
                    int nBorderType= pStatusBorder.getBorderType();
                    if(nBorderType == 8)
                        bd.setBorderType(9);
                    else if(nBorderType == 9)
                        bd.setBorderType(8);
                    else
                        bd.setBorderType(8);
                    bd.setBorderWidth(pStatusBorder.getBorderWidth());
                    bd.setBorderColor(new GraphColor().setDarker(pStatusBorder.getBorderColor(),2));
                    bd.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                    Rectangle r;
                    if(dDataValue < 0)
                    {
                        if(nTextAlignment == 16)
                            r = drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                        else if(nTextAlignment == 1)
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                        else
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                    }
                    else
                        r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    m_MouseOverTextRect_Graph1 = r;
                }
                bret = true;
            }
            else if( pIsPrinting && !pEnableStatusText )
            {
                // Effect only. Removal paints the normal border back; highlighting paints the
                // flipped, darker one.
                AWTBorder bd;
                if (pEnableStatusBorder)
                {
                    bd =pStatusBorder;
                }
                else
                {
                    bd = new AWTBorder();
                    int nBorderType= pStatusBorder.getBorderType();
                    if(nBorderType == 8)
                        bd.setBorderType(9);
                    else if(nBorderType == 9)
                        bd.setBorderType(8);
                    else
                        bd.setBorderType(8);
                    bd.setBorderWidth(pStatusBorder.getBorderWidth());
                    bd.setBorderColor(new GraphColor().setDarker(pStatusBorder.getBorderColor(),2));
                }

                bd.paintBorder(null, pGraphicsEx.getGraphics(), xPos, yPos, m_BarWidth, nwidth);
                bret = true;
            }
            else if( !pIsPrinting && pEnableStatusText )
            {
                // Text only, removal: static text is drawn again, or else the area under the old
                // text is repainted. The stored rectangle is then dropped.
                if(pEnableStatusBorder)
                {
                    if(this.m_BarGraph.getMouseOverStaticTextEnable())
                    {
                        if(dDataValue < 0)
                        {
                            if(nTextAlignment == 16)
                                drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                            else if(nTextAlignment == 1)
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                            else
                                this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                        }
                        else
                            this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    }
                    else if(m_MouseOverTextRect_Graph1 != null)
                    {
                        Graphics g = pGraphicsEx.getGraphics();
                        g.setClip(m_MouseOverTextRect_Graph1.x,m_MouseOverTextRect_Graph1.y,
                                  m_MouseOverTextRect_Graph1.width,m_MouseOverTextRect_Graph1.height);
                        m_CombinedGraph.paint(g);
                        pGraphicsEx.setClip(0, 0, m_Width, m_Height);
                    }
                    m_MouseOverTextRect_Graph1 = null;
                }
                else
                {
                    // Text only, highlighting: the text is drawn at the same anchors and its box
                    // is kept.
                    Rectangle r;
                    if(dDataValue < 0)
                    {
                        if(nTextAlignment == 16)
                            r = drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos - nwidth, m_BarWidth, nwidth,true);
                        else if(nTextAlignment == 1)
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                        else
                            r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos + nwidth, m_BarWidth, nwidth,true);
                    }
                    else
                        r = this.drawMouseOverText(pGraphicsEx, pDrillDownDetail, xPos, yPos, m_BarWidth, nwidth,true);
                    m_MouseOverTextRect_Graph1 = r;
                }
                bret = true;
            }
            else
            {
                m_MouseOverTextRect_Graph1 = null;
                bret = false;
            }
        }
        return bret;
    }



    /**
     * The function to draw the Graph.
     *
     */
    public void drawGraph()
    {
        // Picks the 3D or 2D path; both draw the bars and then the lines.
        if( m_Is3DGraph ) draw3DGraph();  else draw2DGraph();
    }

    /**
     * Draws the second Y axis at the right of the plot: the unit label at the top, a value label
     * for each labelled grad row, then the axis name further right. Each label polygon is stored
     * in a fresh m_PolY2LabelList of rows+1 entries for getClickedYAxis2Label, and the label
     * column bounds go to m_GraphYAxis2Rectangle. drawYAxisLabels calls this only when the chart
     * has two Y axes.
     */
    protected void drawYAxisLabels2()
    {
        Font oldFont = m_GraphicsEx.getFont();
        Color oldColor = m_GraphicsEx.getColor();

        // check y axis exist
        int xAxisWidth = m_GraphXAxisDetail.getAxisLineWidth();
        int yAxisWidth = m_Graph2_YAxisDetail.getAxisLineWidth();

        boolean bOverLap = m_Graph2_YAxisDetail.getOverLapAxisLabelEnable();

        String strMaxWidth = m_GraphLabel2.getYMaxLabelWidthString();

        double dwStartY = 0;

        // y label positions
        m_PolY2LabelList = new Polygon[m_PlusYClipLabels2 + m_MinusYClipLabels2 + 1];
        Polygon polDraw;
        // set label color
        Color labLabelForecolor = null, labLabelBackcolor = null;

        ValueFormat valueFormat = null;

        // set label font
        if (m_YAxisLabelFont2 != null)
        {
            m_GraphicsEx.setFont(m_YAxisLabelFont2);
        }

        FontMetrics fontMetrics = m_GraphicsEx.getFontMetrics();
        int iOffSetX        = m_HOffset;
        int ilabelAlignAngle = 0;

        int iFontHeight = fontMetrics.getHeight();

        if (m_Graph2_YAxisDetail.getAxisGridStripVisible())
        {
            Color stripColor = m_Graph2_YAxisDetail.getAxisGridStripColor();

            if (stripColor == null)
            {
                stripColor = oldColor;
            }

            if (m_GraphYAxisDetail.getAxisGridLineVisible())
            {
                int iStripWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        if (m_Graph2_YAxisDetail.getAxisLabelVisible())
        {
            NumberFormat numberFormat = NumberFormat.getInstance();

            // get a negative value
            dwStartY = m_YMinLabelValue2;

            // set label color
            labLabelForecolor  = m_Graph2_YAxisDetail.getAxisLabelForeground();
            labLabelBackcolor  = m_Graph2_YAxisDetail.getAxisLabelBackground();

            // set label offset
            iOffSetX         = m_HOffset;

            // get label length for textalign
            int label_height = fontMetrics.getHeight();
            int label_width  = fontMetrics.stringWidth(strMaxWidth);

            ilabelAlignAngle = m_Graph2_YAxisDetail.getAxisLabelAlignAngle();

            // vertical extent of the rotated label: the larger of h and w
            double h = label_width * Math.sin(Math.toRadians(Math.abs(ilabelAlignAngle)));
            double w = label_height * Math.cos(Math.toRadians(Math.abs(ilabelAlignAngle)));

            double dHeightTmp = h;

            if (h < w)
            {
                dHeightTmp = w;
            }
            // Only every m_YLabelVSteps-th row is labelled so that rotated labels do not overlap.
            // A 40 px wide, 12 px high label at 30 degrees needs max(20, 10.4) = 20 px, and with 8
            // px grads round(2.5) gives a step of 3. Overlap mode forces 1. The field is shared
            // with drawYAxisLabels, which runs first, and this overwrites its value.
            m_YLabelVSteps = (int)Math.round(dHeightTmp / m_YGradLength2);
            if ((m_YLabelVSteps <= 0) || (bOverLap))
            {
                m_YLabelVSteps = 1;
            }

            // check forecolor
            if (labLabelForecolor == null)
            {
                labLabelForecolor = oldColor;
            }

            if (labLabelBackcolor == null)
            {
                labLabelBackcolor = oldColor;
            }

            valueFormat = new ValueFormat(m_Graph2_YAxisDetail.getAxisLabelFormat());
            if (m_Graph2_YAxisDetail.getAxisLabelFormat() == null || m_Graph2_YAxisDetail.getAxisLabelFormat().equals(""))
            {
                valueFormat.setMaximumFractionDigit(m_Graph2_YAxisDetail.getMaximumFractionDigit());
                valueFormat.setCommaFormat(m_Graph2_YAxisDetail.isCommaFormatted());
                valueFormat.setSuffixUnit(m_Graph2_YAxisDetail.getUnitPosition());
                valueFormat.setUnitText(m_Graph2_YAxisDetail.getUnitText());
                valueFormat.setNegativeValRep(m_Graph2_YAxisDetail.getNegativeValueRep());
            }
            // These labels sit right of the axis, so they move right past the outside part of the
            // tick.
            if (m_Graph2_YAxisDetail.getAxisTickLineVisible())
            {
                iOffSetX += getTickHeight(m_Graph2_YAxisDetail);
            }
        }

        // y axis unit label
        String sYUnitLabel = m_LineGraph.getYAxisUnitLabel();
        if (sYUnitLabel != null && !sYUnitLabel.equals(""))
        {
            int iUnitHalfHeight = fontMetrics.getHeight();
            // set axis label font color & background color
            Color forecolor = m_Graph2_YAxisDetail.getAxisLabelForeground();
            Color backcolor = m_Graph2_YAxisDetail.getAxisLabelBackground();

            if (forecolor == null)
            {
                forecolor = oldColor;
            }
            if (backcolor == null)
            {
                backcolor = oldColor;
            }
            // calculate the y axis unit label position and draw it
            m_TextAlign.setAlignType(0);
            // The unit label sits above the top of the second axis, 6 px to its right, and moves
            // to the back plane in 3D.
            int iXPos = 6 + m_HOffset + m_XLength + yAxisWidth;
            int iYPos = m_VOffset - iUnitHalfHeight / 2;
            if (m_Is3DGraph)
            {
                iYPos -= m_3DVOffset;
                iXPos += m_3DHOffset;
            }
            m_TextAlign.drawString(m_GraphicsEx, sYUnitLabel, forecolor,
                                   m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(), backcolor, iXPos, iYPos);

            m_GraphicsEx.setColor(oldColor);

        }

        if (m_Graph2_YAxisDetail.getAxisLabelVisible() || m_Graph2_YAxisDetail.getAxisGridStripVisible())
        {
            if (m_YAxisLabelFont2 != null)
            {
                m_GraphicsEx.setFont(m_YAxisLabelFont2);
            }
            // trace y axis count
            for (int iCurrentYCnt = 0; iCurrentYCnt <= m_PlusYClipLabels2 + m_MinusYClipLabels2; iCurrentYCnt++)
            {
                // Rows count up from the bottom. dwStartY holds the value of the next labelled row
                // and advances by the grad step times m_YLabelVSteps.
                if (m_Graph2_YAxisDetail.getAxisLabelVisible())
                {
                    if ((iCurrentYCnt % m_YLabelVSteps) == 0)
                    {
                        if (dwStartY == Math.ceil(dwStartY))
                        {
                            String sLabelWidth;
                            if (valueFormat != null)
                            {
                                sLabelWidth = valueFormat.getString(new Double(dwStartY));
                            }
                            else
                            {
                                sLabelWidth = String.valueOf((long)dwStartY);
                            }

                            // NumberFormat があっても display format 適用
                            sLabelWidth = Common.getDisplayValue(m_Graph2_YAxisDetail.getAxisDisplayMap(), sLabelWidth);

                            m_TextAlign.setAlignType(0);
                            int iXPos = iOffSetX + 6 + m_XLength + yAxisWidth;
                            // Row k sits k grads above the bottom of the second axis.
                            int iYPos = (m_VOffset + m_YClipLength2 - (iCurrentYCnt * m_YGradLength2));
                            if (m_Is3DGraph)
                            {
                                iXPos += m_3DHOffset;
                                iYPos -= m_3DVOffset;
                            }

                            // draw (Draw and get rectangle)
                            polDraw = m_TextAlign.drawString(m_GraphicsEx, sLabelWidth, labLabelForecolor,
                                                             m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(), labLabelBackcolor, iXPos, iYPos, ilabelAlignAngle, true);
                        }
                        else
                        {
                            String sLabelWidth;
                            if (valueFormat != null)
                            {
                                sLabelWidth = valueFormat.getString(new Double(dwStartY));
                            }
                            else
                            {
                                sLabelWidth = String.valueOf(dwStartY);
                            }

                            // NumberFormat があっても display format 適用
                            sLabelWidth = Common.getDisplayValue(m_Graph2_YAxisDetail.getAxisDisplayMap(), sLabelWidth);

                            m_TextAlign.setAlignType(0);
                            int iXPos = 6 + iOffSetX + m_XLength + yAxisWidth;
                            int iYPos = (m_VOffset + m_YClipLength2 - (iCurrentYCnt) * m_YGradLength2);
                            if (m_Is3DGraph)
                            {
                                iXPos += m_3DHOffset;
                                iYPos -= m_3DVOffset;
                            }

                            // draw (Draw and get rectangle)
                            polDraw = m_TextAlign.drawString(m_GraphicsEx, sLabelWidth, labLabelForecolor,
                                                             m_Graph2_YAxisDetail.getAxisLabelBackgroundVisible(), labLabelBackcolor, iXPos, iYPos, ilabelAlignAngle, true);
                        }

                        // save y label position
                        m_PolY2LabelList[iCurrentYCnt] = polDraw;
                        // set standard offset
                        dwStartY = FixedDecimal.add(dwStartY, m_YAbsGradLabel2 * m_YLabelVSteps);
                        // reset
                        m_GraphicsEx.setColor(oldColor);

                   }
                }
            }
            // restore previous font
            m_GraphicsEx.setFont(oldFont);

        }

        if (m_Graph2_YAxisDetail.getAxisLabelVisible())
        {
            int iLabelStartX = 6 + m_HOffset + m_XLength + yAxisWidth;
            int iLabelStartY = m_VOffset - m_FontHeight / 2;
            if (m_Is3DGraph)
            {
                iLabelStartX += m_3DHOffset;
                iLabelStartY -= m_3DVOffset;
            }
            // Label column bounds for routing clicks: from the first label x to the column width
            // measured in calculateLabels, starting half a line above the top and as tall as the
            // axis plus one line.
            m_GraphYAxis2Rectangle = new Rectangle(iLabelStartX, iLabelStartY, m_YMaxLabelWidth2,
                                                   m_YClipLength2 + m_FontHeight);
        }
        else
        {
            m_GraphYAxis2Rectangle = new Rectangle(0, 0, 0, 0);
        }

        // draw y axis title
        // y axis name
        String sYName = m_Graph2_YAxisDetail.getAxisName();
        if (m_Graph2_YAxisDetail.getAxisNameVisible() && !sYName.equals("") &&
            (m_Graph2_YAxisDetail.getAxisNameMaxLine() > 0))
        {
            Font titleFont = m_Graph2_YAxisDetail.getAxisNameFont();
            if (titleFont != null)
            {
                m_GraphicsEx.setFont(titleFont);
            }
            FontMetrics curFontMetrics = m_GraphicsEx.getFontMetrics();
            int iMargin = curFontMetrics.getHeight();
            int one_width = DrawString.getCharMaxWidth(curFontMetrics);

            // The axis name goes beyond the label column, 6 px plus half its line height past
            // m_HOffset+m_XLength+m_YMaxLabelWidth2.
            int iDrawTitleX = 6 + iMargin / 2;
            int iDrawTitleY = m_VOffset;

            iDrawTitleX += m_HOffset + m_XLength + m_YMaxLabelWidth2;
            if (m_Is3DGraph)
            {
                iDrawTitleX += m_3DHOffset;
                iDrawTitleY -= m_3DVOffset;
            }

            Color forecolor = m_Graph2_YAxisDetail.getAxisNameForeground();
            Color backcolor = m_Graph2_YAxisDetail.getAxisNameBackground();

            if (forecolor == null)
            {
                forecolor = oldColor;
            }
            if (backcolor == null)
            {
                backcolor = oldColor;
            }

            // 変数初期化
            int iDrawWidth = one_width * m_Graph2_YAxisDetail.getAxisNameMaxLine();
            int iBorder = m_Graph2_YAxisDetail.getAxisNameBorderStyle();
            int iShadow = m_Graph2_YAxisDetail.getAxisNameShadowStyle();

            // Width offered to the name: the widest character times the allowed line count, plus
            // one line height and the border and shadow on both sides. getStringWidth then returns
            // the width actually used.
            iDrawWidth += iMargin;
            // -1 means no border / no shadow
            if (iBorder != -1)
            {
                iDrawWidth += 2 * m_Graph2_YAxisDetail.getAxisNameBorderWidth();
            }
            if (iShadow != -1)
            {
                iDrawWidth += 2 * m_Graph2_YAxisDetail.getAxisNameShadowWidth();
            }

            int iDrawHeight = DrawString.getStringWidth(m_GraphicsEx,
                                                        sYName, iDrawWidth, m_YClipLength2,
                                                        iBorder, m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                                        iShadow, m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                                        m_Graph2_YAxisDetail.getAxisNameAlign(), 1);
            // with title
            m_GraphicsEx.setColor(forecolor);

            // start drawing
            DrawString.drawString(m_GraphicsEx, sYName, iDrawTitleX, iDrawTitleY,
                                  iDrawHeight, m_YClipLength2, m_Graph2_YAxisDetail.getAxisNameBackgroundVisible(),
                                  backcolor,
                                  iBorder, m_Graph2_YAxisDetail.getAxisNameBorderWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameBorderColor(),
                                  iShadow, m_Graph2_YAxisDetail.getAxisNameShadowWidth(),
                                  m_Graph2_YAxisDetail.getAxisNameShadowColor(),
                                  m_Graph2_YAxisDetail.getAxisNameAlign(), 1);
        }

        // reset font and color
        m_GraphicsEx.setFont(oldFont);
        // reset color
        m_GraphicsEx.setColor(oldColor);
    }


    /**
     * Draws the mouse-over text for every bar at once. Each text is placed as drawMouseOverText
     * would place it for a hovered bar, using the bar geometry of draw2DBarGraph, and each
     * DrillDownDetail carries the clamped value. It returns null in every case.
     */
    public Rectangle drawStaticMouseOverTextBar(GraphicsEx graphicsEx)
    {
        if (graphicsEx == null)
        {
            return (Rectangle)null;
        }

        double dYUD = m_YGradLength / m_YAbsGradLabel;
        double dZeroY = m_YMaxLabelValue * dYUD;

        // save original color & font
        Color oldColor = graphicsEx.getColor();
        Font oldFont = graphicsEx.getFont();

        Color backcolor = null;
        Color titleForecolor = null;

        boolean enableTitle = m_BarGraph.getMouseOverTextBackgroundVisible();
        // get title forecolor & backcolor
        backcolor    = m_BarGraph.getMouseOverTextBackground();
        titleForecolor = m_BarGraph.getMouseOverTextForeground();
        // get title font
        Font titleFont = m_BarGraph.getMouseOverTextFont();

        int gravity = m_BarGraph.getMouseOverTextAlignment();
        // set title font
        if (titleFont != null)
        {
            graphicsEx.setFont(titleFont);
        }
        FontMetrics titleFontMetric = graphicsEx.getFontMetrics();

        int title_height = titleFontMetric.getHeight();

        int iBorderStyle = m_BarGraph.getMouseOverTextBorderStyle();
        int iShadowStyle = m_BarGraph.getMouseOverTextShadowStyle();
        int iBorderInc = 0;
        int iShadowInc = 0;
        Color border_forecolor = null;
        Color shadow_forecolor = null;

        // -1 means no border / no shadow
        if (iBorderStyle != -1)
        {
            iBorderInc = m_BarGraph.getMouseOverTextBorderWidth();
            border_forecolor = m_BarGraph.getMouseOverTextBorderColor();
        }
        if (iShadowStyle != -1)
        {
            iShadowInc = m_BarGraph.getMouseOverTextShadowWidth();
            shadow_forecolor = m_BarGraph.getMouseOverTextShadowColor();
        }

        if (border_forecolor == null)
        {
            border_forecolor = oldColor;
        }

        if (shadow_forecolor == null)
        {
            shadow_forecolor = oldColor;
        }

        if (backcolor == null)
        {
            backcolor = oldColor;
        }

        if (titleForecolor == null)
        {
            titleForecolor = oldColor;
        }

        //drawing bar graph
        // loop x label cnt setting
        for (int iXCnt = 0; iXCnt < m_XLabels; iXCnt++)
        {
            // loop z label cnt setting
            for (int iZCnt = 0; iZCnt < m_Z1Labels; iZCnt++)
            {
                int tables_cnt = iXCnt * m_Z1Labels + iZCnt;

                // Same data layout, clamping and x formula as draw2DBarGraph.
                Object objData = m_BarGraph.m_DataMatrix.elementAt(tables_cnt);

                double iDownX = new Double(objData.toString()).doubleValue();
                // Y = maximum value of y axis when value larger than specified amount.
                if (iDownX > m_YMaxLabelValue)
                {
                    iDownX = m_YMaxLabelValue;
                }
                // -Y = minimum value of y axis when value is smaller than specified amount.
                if (iDownX < m_YMinLabelValue)
                {
                    iDownX = m_YMinLabelValue;
                }

                int iStartY = 0;
                int iBar = (int)Math.abs(dYUD * iDownX);

                int iLength = m_BarWidth;
                int iStartX = (int)

                          //normal drawing
                          //x axis
                          (m_HOffset + (m_XGradLength * iXCnt) + (m_XGradLength / 2) +

                           //y axis
                           (iLength * (iZCnt - m_Z1Labels / 2.0)) +
                           m_GraphYAxisDetail.getAxisLineWidth());

                // normal drawing
                if (iDownX >= 0)
                {
                    iStartY = (int)(m_VOffset + dZeroY - iBar);
                }
                else
                {
                    // normal drawing
                    iStartY = (int)(m_VOffset + dZeroY);
                }

                Color barBackcolor = null;

                if (m_BarGraph.m_ZLabelList.size() == 0)
                {
                    // xy plane
                    barBackcolor = m_BarGraphExplanNotes.getColor(iXCnt, m_BarGraph.m_GraphFormTable);
                }
                else
                {
                    // z special strip
                    barBackcolor = m_BarGraphExplanNotes.getColor(iZCnt, m_BarGraph.m_GraphFormTable);
                }

                String strZTitle = null;

                if (m_BarGraph.m_ZLabelList.size() > 0)
                {
                    strZTitle = (String)m_BarGraph.m_ZLabelList.elementAt(iZCnt);
                }

                // The detail is built from the series index and title, the slot index and X label,
                // the clamped value and the bar colour.
                drawMouseOverText(graphicsEx,
                                  new DrillDownDetail(iZCnt, strZTitle,
                                                         iXCnt, m_BarGraph.m_XLabelList.elementAt(iXCnt),
                                                         iDownX, barBackcolor),
                                  iStartX, iStartY, m_BarWidth, iBar, true);
            }
        }

        graphicsEx.setColor(oldColor);
        graphicsEx.setFont(oldFont);

        return (Rectangle)null;
    }

    /**
     * Returns a detail for the line point whose 6 by 6 box around its drawn position contains (x,
     * y), or null. Points are tested series by series, so where boxes overlap the earlier series
     * wins. The scale is the first Y axis in single axis mode, otherwise the second.
     */
    public DrillDownDetail getLineGraphDrillDetail(int x, int y)
    {
        DrillDownDetail ret = null;

        int iYUD;
        double dYAbsGradLabel;
        double dYMaxLabelValue;
        double dYMinLabelValue;
        int    iYAxisWidth;

        if (m_CombinedGraph.isSingleYAxis())
        {
            iYUD = m_YGradLength;
            dYAbsGradLabel = m_YAbsGradLabel;
            dYMaxLabelValue = m_YMaxLabelValue;
            dYMinLabelValue = m_YMinLabelValue;
            iYAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();
        }
        else
        {
            iYUD = m_YGradLength2;
            dYAbsGradLabel = m_YAbsGradLabel2;
            dYMaxLabelValue = m_YMaxLabelValue2;
            dYMinLabelValue = m_YMinLabelValue2;
            iYAxisWidth = m_Graph2_YAxisDetail.getAxisLineWidth();
        }

        // Pixels per unit and the zero line on the chosen scale, as in calcLinePoints.
        double dYUD = iYUD / dYAbsGradLabel;
        double dZeroY = dYMaxLabelValue * dYUD;

        Rectangle rect;

        // normal drawing
        for (int iZCnt = 0; iZCnt < m_Z2Labels; iZCnt ++)
        {
            // value setting
            for (int iXCnt = 0; iXCnt < m_XLabels; iXCnt ++)
            {
                // current drawing data max value order return
                int iDrawPos       = iXCnt * m_Z2Labels + iZCnt;

                Object objData = m_LineGraph.m_DataMatrix.elementAt(iDrawPos);

                // current value
                double iDownX    = new Double(objData.toString()).doubleValue();
                // Y = maximum value of y axis when value larger than specified amount.
                if (iDownX > dYMaxLabelValue)
                {
                    iDownX = dYMaxLabelValue;
                }
                // -Y = minimum value of y axis when value is smaller than specified amount.
                if (iDownX < dYMinLabelValue)
                {
                    iDownX = dYMinLabelValue;
                }

                // distance of adjacent lines on horizon
                int iLength = m_LineWidth;
                // X
                int iStartX = (int)
                              (m_HOffset + (m_XGradLength * iXCnt) + (m_XGradLength / 2) +
                               (iLength * (iZCnt - m_Z2Labels / 2.0)) + iYAxisWidth);
                // Y
                int iStartY = 0;
                // Bar length
                int iBar = (int)Math.abs(dYUD * iDownX);

                // normal drawing
                if (iDownX >= 0)
                {
                    iStartY = (int)(m_VOffset + dZeroY - iBar);
                }
                else
                {
                    // Negative values lie below the zero line by their scaled size, while bars
                    // hang from it.
                    iStartY = (int)(m_VOffset + dZeroY + iBar);
                }

                // forecolor
                Color barForeColor = null;
                if (m_LineGraph.m_ZLabelList.size() == 0)
                {
                    // xy plane stripのみ
                    barForeColor = m_LineGraphExplanNotes.getColor(iXCnt, m_LineGraph.m_GraphFormTable);
                }
                else
                {
                    // z 軸stripのみ
                    barForeColor = m_LineGraphExplanNotes.getColor(iZCnt, m_LineGraph.m_GraphFormTable);
                }

                // distance adjustment
                if (m_Is3DGraph)
                {
                    // In 3D the point moves into the depth: by half the offsets when strips are on
                    // or the line position is 2, and by the full offsets for position 3.
                    if (m_LineGraph.getGraphStripEnable())
                    {
                        // in 3D form, half offset
                        iStartX += (m_3DHOffset / 2);
                        iStartY -= (m_3DVOffset / 2);
                    }
                    else
                    {
                        if (m_LinePosition == 2)
                        {
                            // in 3D form, half offset
                            iStartX += (m_3DHOffset / 2);
                            iStartY -= (m_3DVOffset / 2);
                        }
                        else
                        if (m_LinePosition == 3)
                        {
                            // in 3D form, full offset
                            iStartX += m_3DHOffset;
                            iStartY -= m_3DVOffset;
                        }
                    }
                }


                // A box centred on the point gives the pointer a few pixels of tolerance on each
                // side.
                rect = new Rectangle(iStartX - 3, iStartY - 3, 6, 6);
                boolean bContain = rect.contains(x, y);
                if (bContain)
                {
                    Object strZTitle = null;

                    if (m_LineGraph.m_ZLabelList.size() > 0)
                    {
                        strZTitle = m_LineGraph.m_ZLabelList.elementAt(iZCnt);
                    }

                    return new DrillDownDetail(iZCnt, strZTitle,
                                                     iXCnt, m_BarGraph.m_XLabelList.elementAt(iXCnt),
                                                     iDownX, barForeColor);
                }
            }
        }

        return ret;
    }

    /**
     * Part of the tick that lies inside the axis: all of it for position 2, half for 3, none
     * otherwise. Together with getTickHeight the two parts make up the tick, for example 3 and 3
     * for a 6 px tick at position 3.
     */
    public static int getTickAt(AxisDetail axis)
    {

        int tick_height = 0;

        switch (axis.getAxisTickLinePosition())
        {
        case 2:
            tick_height = axis.getAxisTickLineHeight();
            break;

        case 3:
            tick_height = axis.getAxisTickLineHeight() / 2;
            break;

        default:
            tick_height = 0;
            break;
        }

        return tick_height;
    }


    /**
     * Draws the X axis grid strips, the slot labels under the plot and the axis name. It stores
     * each label polygon for getClickedXAxisLabel and records the label band in
     * m_GraphXAxisRectangle for routing clicks.
     */
    protected void drawXAxisLabels()
    {
        Font oldFont = m_GraphicsEx.getFont();
        Color col;
        col = m_GraphicsEx.getColor();

        m_PolXLabelList = new Polygon[m_XLabels];

        int VOffset = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

        if(m_XAxisLabelFont!=null)m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();

        //use to calculate the angle if m_xoverlapaxislabelenable is true
        boolean is_xoverlapaxislabel = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
        // With overlap on, every label is drawn and labels are staggered over m_XLabelVSteps rows.
        // Otherwise only every m_XLabelVSteps-th label is drawn, all on one row.
        int XPrecision = is_xoverlapaxislabel?1:m_XLabelVSteps;

        String label;
        String limitstring = m_GraphLabel.getXMaxLabelWidthString();
        int h = fm.getHeight();
        int w = fm.stringWidth(limitstring);
        int rotateangle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
        // this is used to get the actual label size based on the rotated angle
        double rotate_sin = w * Math.sin(Math.toRadians(Math.abs(rotateangle)));
        double rotate_cos = h * Math.cos(Math.toRadians(Math.abs(rotateangle)));

        int axis_linewidth = m_GraphYAxisDetail.getAxisLineWidth();

        Color strip_color = null;
        Color label_col = null;
        Color label_bgcolor = null;

        int grid_linewidth = 0;
        int hLabel;

        ValueFormat vf = null;

        if(m_GraphXAxisDetail.getAxisGridStripVisible())
        {
            strip_color = m_GraphXAxisDetail.getAxisGridStripColor();
            if(strip_color==null)strip_color = col;

            if(m_GraphXAxisDetail.getAxisGridLineVisible())
                grid_linewidth = m_GraphXAxisDetail.getAxisGridLineWidth();
        }

        if(m_GraphXAxisDetail.getAxisLabelVisible())
        {
            label_col = m_GraphXAxisDetail.getAxisLabelForeground();
            label_bgcolor = m_GraphXAxisDetail.getAxisLabelBackground();

            //label format
            vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),m_GraphXAxisDetail.getXAxisLabelStrLen());
            if(m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
            {
                vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
                vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
                vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
                vf.setUnitText(m_GraphXAxisDetail.getUnitText());
                vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
            }

            if(label_col==null)label_col = col;

            if(label_bgcolor==null)label_bgcolor = col;
        }

        if(m_GraphXAxisDetail.getAxisGridStripVisible() || m_GraphXAxisDetail.getAxisLabelVisible())
        {
            for(int i=0;i<m_XLabels;i++)
            {

                // draw axis strip
                if(m_GraphXAxisDetail.getAxisGridStripVisible())
                    if(i%2==0 && i<m_XLabels-1)  // a strip on every even slot except the last one
                    {
                        m_GraphicsEx.setColor(strip_color);
                        int strip_x,strip_y;

                        if(m_Is3DGraph) //3D
                        {
                            strip_x = m_HOffset + m_XGradLength*i + axis_linewidth + grid_linewidth;
                            strip_y = m_VOffset + m_YClipLength;

                            int strip_x_3d = strip_x + m_3DHOffset;
                            int strip_y_3d = strip_y - m_3DVOffset + 1;

                            // A 3D strip is a floor parallelogram under the slot plus a band on
                            // the back wall.
                            m_GraphicsEx.fillPolygon(getPolygon(strip_x-1,strip_y,m_XGradLength,0,m_3DHOffset,m_3DVOffset));
                            m_GraphicsEx.fillRect(strip_x_3d,strip_y_3d - m_YClipLength,m_XGradLength,m_YClipLength);

                        }
                        else //2D
                        {
                            strip_x = m_HOffset + m_XGradLength*i + axis_linewidth;
                            strip_y = m_VOffset;
                            m_GraphicsEx.fillRect(strip_x, strip_y,m_XGradLength,m_YClipLength);
                        }

                        m_GraphicsEx.setColor(col);
                    }

                // draw label
                if(m_GraphXAxisDetail.getAxisLabelVisible())
                {
                    Polygon xlabelpoly = null;

                    if(i%XPrecision==0)
                    {
                        String strLabel = "";
                        Object obj = m_BarGraph.m_XLabelList.elementAt(i);
                        if(obj!=null)
                        {
                            if(vf!=null)
                                label = vf.getString(obj);
                            else
                                label = obj.toString();
                            strLabel = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(),label);
                        }

                        // Labels are centred on their slot, and y moves down by the rotated label
                        // extent times the row i % m_XLabelVSteps. With step 3 and overlap on,
                        // labels 0, 1 and 2 go on rows 0, 1 and 2, and label 3 returns to row 0.
                        // Without overlap only labels with remainder 0 get here.
                        int x = m_HOffset + m_XGradLength*i + m_XGradLength/2 + m_GraphYAxisDetail.getAxisLineWidth();
                        int y = (int)(VOffset + m_YClipLength + ((rotate_sin+rotate_cos)*(i%m_XLabelVSteps)+h));
                        // Labels also clear the outside part of the ticks.
                        if(m_GraphXAxisDetail.getAxisTickLineVisible())
                            y += getTickHeight(m_GraphXAxisDetail);

                        m_TextAlign.setAlignType(2);

                        //draw rotated label
                        xlabelpoly =m_TextAlign.drawString(m_GraphicsEx,strLabel,label_col,m_GraphXAxisDetail.getAxisLabelBackgroundVisible(),label_bgcolor,
                            x,y,rotateangle,false);
                    }

                    m_PolXLabelList[i] = xlabelpoly;
                }
                else
                    h = 0;//not visible
            }

            // resume the color after draw
            m_GraphicsEx.setColor(col);
        }

        m_GraphicsEx.setFont(oldFont);

        // -- consider the tick or not; set the x axis rectangle
        hLabel = (int)(rotate_sin+rotate_cos);

        if(!m_GraphXAxisDetail.getAxisLabelVisible())
            hLabel = 0;

        //SIN and cos value according to the label No
        int lineno = is_xoverlapaxislabel?m_XLabelVSteps:1;
        // Height of the X label band: the rotated label extent times the rows used (m_XLabelVSteps
        // with overlap on, else 1), plus a quarter line, plus the outside tick part added below.
        int height_xlabel = hLabel*lineno + h/4;  // the height under the labels


        int axisname_x = m_HOffset;
        int axisname_y = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();
        // the xaxis rectangle
        if(m_GraphXAxisDetail.getAxisTickLineVisible())
        {
            height_xlabel += getTickHeight(m_GraphXAxisDetail);
            axisname_y += getTickHeight(m_GraphXAxisDetail);
        }

        m_GraphXAxisRectangle = new Rectangle(axisname_x,axisname_y,m_XLength,height_xlabel);


        String str = m_GraphXAxisDetail.getAxisName();
        if(m_GraphXAxisDetail.getAxisNameVisible() && !str.equals(""))
        {
            if(m_GraphXAxisDetail.getAxisNameMaxLine()>0)   //0 is invisible
            {
                Font axisFont = m_GraphXAxisDetail.getAxisNameFont();
                if(axisFont!=null)m_GraphicsEx.setFont(axisFont);
                FontMetrics fm1 = m_GraphicsEx.getFontMetrics();

                int h1 = fm1.getHeight();
                int w1 = fm1.stringWidth(str);

                Color title_fgcolor  = m_GraphXAxisDetail.getAxisNameForeground();
                Color title_bgcolor = m_GraphXAxisDetail.getAxisNameBackground();

                int line_width = 0;                        //the line number
                int height_text = h1*m_GraphXAxisDetail.getAxisNameMaxLine();       // the real height the text needed
                int title_brdstyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
                int title_shdstyle = m_GraphXAxisDetail.getAxisNameShadowStyle();

                if(title_fgcolor==null)title_fgcolor = col;
                if(title_bgcolor==null)title_bgcolor = col;

                int def_gap = h1/6; //use to define the default gap.
                height_text += def_gap;

                if(title_brdstyle!=-1)
                    height_text += 2*m_GraphXAxisDetail.getAxisNameBorderWidth();
                if(title_shdstyle!=-1)
                    height_text += 2*m_GraphXAxisDetail.getAxisNameShadowWidth();

                // top of the axis name, below the labels
                int axisname_text_y = VOffset + m_YClipLength + height_xlabel + h1 - h1/6;

                // the actual height of the wrapped text
                int hReal = DrawString.getStringHeight(m_GraphicsEx,str,m_XLength,height_text,title_brdstyle,m_GraphXAxisDetail.getAxisNameBorderWidth(),
                        title_shdstyle,m_GraphXAxisDetail.getAxisNameShadowWidth(),m_GraphXAxisDetail.getAxisNameAlign(),line_width);

                m_GraphicsEx.setColor(title_fgcolor);

                DrawString.drawString(m_GraphicsEx,str,
                        axisname_x,axisname_text_y,m_XLength,hReal,                        //rectangle
                        m_GraphXAxisDetail.getAxisNameBackgroundVisible(),title_bgcolor,    //fill rectangle
                        title_brdstyle,m_GraphXAxisDetail.getAxisNameBorderWidth(),m_GraphXAxisDetail.getAxisNameBorderColor(),    //border
                        title_shdstyle,m_GraphXAxisDetail.getAxisNameShadowWidth(),m_GraphXAxisDetail.getAxisNameShadowColor(),//shadow
                        m_GraphXAxisDetail.getAxisNameAlign(),line_width);

            }
        }


        m_GraphicsEx.setFont(oldFont);
        m_GraphicsEx.setColor(col);
    }



/**
 * Draws the mouse-over text for every line-graph point at once, on the line graph's Y scale. It always
 * returns null and draws nothing when gc is null.
 */
public Rectangle drawStaticMouseOverTextLine(GraphicsEx gc)
  {
    if(gc==null) return((Rectangle)null);
    boolean single_axis=m_CombinedGraph.isSingleYAxis();
    double y_max=single_axis?m_YMaxLabelValue:m_YMaxLabelValue2;
    double y_min=single_axis?m_YMinLabelValue:m_YMinLabelValue2;
    int grafh=single_axis?m_YGradLength:m_YGradLength2;
    // Pixels per value unit on the line graph's Y scale, with zero_axis the distance from the top down
    // to value 0. For example, 200 px over a range of 100 with a max of 60 gives step 2 and
    // zero_axis 120. A value of 25 lands at m_VOffset+70, and -10 lands at m_VOffset+140.
    double step=(double)grafh/(single_axis?m_YAbsGradLabel:m_YAbsGradLabel2);
    double zero_axis= y_max*step;

    int line_width=m_LineWidth;

      //save the graphic parameters ------------------------
    Color col0 = gc.getColor();
    Font save_font=gc.getFont();
    //-------------------------------------------------------
     Color mouse_bgcolor=null;
     Color mouse_fgcolor=null;

     Font mouse_font=null;
     int alignType = 0;
     m_LineGraph.getMouseOverTextBackgroundVisible();
     mouse_bgcolor=m_LineGraph.getMouseOverTextBackground();
     mouse_fgcolor=m_LineGraph.getMouseOverTextForeground();
     mouse_font=m_LineGraph.getMouseOverTextFont();
     alignType = m_LineGraph.getMouseOverTextAlignment();

    //--------------------------------------
    Color col_border=null,shadowcol = null;

    if(mouse_font!=null) gc.setFont(mouse_font); //use new font

    FontMetrics fm1 = gc.getFontMetrics(); //give the new font
    int h1 = fm1.getHeight();

      int nBorderStyle = m_LineGraph.getMouseOverTextBorderStyle();
    int nShadowStyle = m_LineGraph.getMouseOverTextShadowStyle();
      int nBorderWidth = 0,nShadowWidth = 0;
      if( nBorderStyle!= -1)
    {
        nBorderWidth = m_LineGraph.getMouseOverTextBorderWidth();
        col_border = m_LineGraph.getMouseOverTextBorderColor();
    }

    if( nShadowStyle!=-1)
    {
        nShadowWidth = m_LineGraph.getMouseOverTextShadowWidth();
        shadowcol = m_LineGraph.getMouseOverTextShadowColor();
    }

    if(col_border==null)col_border=col0;
    if(shadowcol==null)shadowcol=col0;
    if(mouse_bgcolor==null)mouse_bgcolor=col0;
    if(mouse_fgcolor==null)mouse_fgcolor=col0;

    int YPoint=0,XPoint=0;
   for(int xi=0;xi<m_XLabels ;xi++)
     for(int yi=0;yi<m_Z2Labels ;yi++)
     {
             int ai=xi*m_Z2Labels +yi;
     Object y_Obj=m_LineGraph.m_DataMatrix.elementAt(ai);

     double zr_max = (new Double (y_Obj.toString())).doubleValue();

    // Values are clamped to the line graph's axis range so the text stays inside the plot area. The
    // clamped value, not the raw one, goes into the DrillDownDetail.
    if(zr_max>y_max)
      zr_max = y_max;
     if(zr_max<y_min)
      zr_max = y_min;

      // Same sideways spread as calcLinePoints, with the second Y axis line width added.
      XPoint=(int)( m_HOffset + m_XGradLength*xi + m_XGradLength/2
           + m_LineWidth*(yi-m_Z2Labels /2.0) + m_Graph2_YAxisDetail.getAxisLineWidth());

      int YPointAbs = (int)Math.abs(step*zr_max);

      if(zr_max >= 0 )
      {
          YPoint=(int)( m_VOffset +  zero_axis -YPointAbs);
      }
      else
      {
        YPoint= (int)(m_VOffset+ zero_axis +YPointAbs);
      }

      Color last_col = null;

      if(m_LineGraph.m_ZLabelList.size()==0)
         last_col = m_LineGraphExplanNotes.getColor(xi,m_LineGraph.m_GraphFormTable);
      else
         last_col = m_LineGraphExplanNotes.getColor(yi,m_LineGraph.m_GraphFormTable);

     // In 3D the text follows the point moved back by half the offsets.
     if(m_Is3DGraph) //3D
      {
        XPoint+=(int)m_3DHOffset/2;
        YPoint-= (int)m_3DVOffset/2;
      }

       Object z_Obj=null;
       if (m_LineGraph.m_ZLabelList.size() > 0)
         z_Obj=m_LineGraph.m_ZLabelList.elementAt(yi);

       // The marker size passed is the line width by the scaled value height.
       drawMouseOverText(gc,new DrillDownDetail(yi,z_Obj, xi, m_BarGraph.m_XLabelList.elementAt(xi),zr_max,last_col),XPoint,YPoint,line_width,YPointAbs,false);

    }

   gc.setColor(col0); //restore to the original colors
   gc.setFont(save_font); //restore to the original values

 return((Rectangle)null);
}




    /**
     * Hit-tests the point and hands it to the bar or line highlight logic. Without a graphics
     * context it only tells the panel which graph is under the point: 0 for bars, 1 for lines, -1
     * for neither.
     */
    public DrillDownDetail setMouseOverPoint(GraphicsEx gc,int x, int y)
  {
    DrillDownDetail drillDetail;


    drillDetail = getDrillDetail(x,y);

    if (gc == null)
    {
        if(m_IsPointOnBarGraph && !m_IsPointOnLineGraph){
            m_CombinedGraph.setPointOnGraph(0);
        }
        else if(m_IsPointOnLineGraph && !m_IsPointOnBarGraph){
            m_CombinedGraph.setPointOnGraph(1);
        }
        else{
             m_CombinedGraph.setPointOnGraph(-1);
        }
    return drillDetail ;
    }



    // && binds tighter than ||. The bar handler runs when a bar alone was hit, or when bar
    // mouse-over text is on and a bar text box is still recorded, so that box can be cleared.
    // Everything else, including a miss, goes to the line handler, which clears any line highlight
    // when the detail is null.
    if(m_IsPointOnBarGraph && !m_IsPointOnLineGraph ||
        m_BarGraph.getMouseOverTextEnable() && m_MouseOverTextRect_Graph1 != null){
        m_CombinedGraph.setPointOnGraph(0);
        return setMouseOverPoint_BarGraph(gc,x,y,drillDetail);
    }
    else{
        m_CombinedGraph.setPointOnGraph(1);
        return setMouseOverPoint_LineGraph(gc,x,y,drillDetail);
    }

  };


  /**
   * Returns a detail with the index and label of the X label whose stored polygon contains (x, y),
   * with series index and value set to -1. Returns null when labels are hidden, not yet drawn, or
   * missed.
   */
  public DrillDownDetail getClickedXAxisLabel(int x,int y){

      if(!m_GraphXAxisDetail.getAxisLabelVisible()){
          return null;
      }

      if(m_PolXLabelList == null){
          return null;
      }

      //get the font of the Gradule
      Font oldFont = m_GraphicsEx.getFont();

      int VOffset = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

      if(m_XAxisLabelFont!=null)m_GraphicsEx.setFont(m_XAxisLabelFont);
      FontMetrics fm = m_GraphicsEx.getFontMetrics();

      int h = fm.getHeight();

      ValueFormat vf = null;

       //label format
      vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),m_GraphXAxisDetail.getXAxisLabelStrLen());
      if(m_GraphXAxisDetail.getAxisLabelFormat()==null || m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
      {
         vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
         vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
         vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
         vf.setUnitText(m_GraphXAxisDetail.getUnitText());
         vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
      }

     String label;
     for(int i=0;i<m_XLabels;i++)
     {
        String strLabel = "";
        Object obj = m_BarGraph.m_XLabelList.elementAt(i);
        if(obj!=null)
        {
           if(vf!=null)
                label = vf.getString(obj);
           else
                label = obj.toString();
           strLabel = label;
        }

        if(m_PolXLabelList[i]!=null && m_PolXLabelList[i].contains(x,y)){
            m_GraphicsEx.setFont(oldFont);
            return new DrillDownDetail(-1,null,i,m_BarGraph.m_XLabelList.elementAt(i),-1.0,null);
        }

     }

     m_GraphicsEx.setFont(oldFont);

    return null;
}




    /**
     * Measures the title height: the wrapped text height within the panel width less one line,
     * plus one more line height as a margin. The wrapped height is capped by the line limit times
     * the line height, plus a sixth of a line and the border and shadow. A 16 px font with two
     * lines and a 1 px border caps the text at 32 + 2 + 2 = 36 px before the 16 px margin.
     */
    public void initTitle()
    {

        Font oldFont = m_GraphicsEx.getFont();
        m_TitleHeight = 0;
        m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
        if(m_TitleFont!=null)m_GraphicsEx.setFont(m_TitleFont);

        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        int textheight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine(); // the height must reserve to hold the text

        int title_brdstyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int title_shdstyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        // check if the title need reserve a place
        int def_gap = m_TitleFontHeight/6; //use to define the default gap.
        textheight += def_gap;

        if(title_brdstyle!=-1) textheight += 2*m_GraphTitleDetail.getGraphTitleBorderWidth();
        if(title_shdstyle!=-1) textheight += 2*m_GraphTitleDetail.getGraphTitleShadowWidth();

        int graph_width = m_Width - m_TitleFontHeight;

        m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx,m_GraphTitleDetail.getGraphTitle(), graph_width,textheight,
                                title_brdstyle,m_GraphTitleDetail.getGraphTitleBorderWidth(),
                                title_shdstyle,m_GraphTitleDetail.getGraphTitleShadowWidth(),
                                m_GraphTitleDetail.getGraphTitleAlign(),0);
        m_TitleHeight += m_TitleFontHeight;
        m_GraphicsEx.setFont(oldFont);
    }

    /**
     * Draws each bar as a front rectangle, a top face and a right side face, using the same
     * position and clamping as draw2DBarGraph. It then draws static mouse-over text and finally
     * the lines, so the lines appear in front of the bars.
     */
    public void draw3DGraph() {
        double scaleY = (double) m_YGradLength / (double) m_YAbsGradLabel;
        double offsetY = m_YMaxLabelValue * scaleY;
        Color defColor = m_GraphicsEx.getColor(), borderColor = null;
        AWTBorder border = m_GraphBarDetail.getBarBorder();
        int borderWidth = 0;

        if (m_GraphBarDetail.getBarBorderVisible() == true && border != null) {
            borderWidth = border.getBorderWidth();
            borderColor = border.getBorderColor();
        }

        if (borderColor == null) borderColor = defColor;

        int xlabels = m_XLabels, zlabels = m_Z1Labels;

        for (int i = 0; i < xlabels; i++) {
            for (int j = 0; j < zlabels; j++) {

                int index = i * zlabels + j;

                Color color1 = null, color2 = null;

                Object dp = m_BarGraph.m_DataMatrix.elementAt(index);
                Double D1 = new Double(dp.toString());

                double value1 = D1.doubleValue();
                double value = D1.doubleValue();

                if (value1 > m_YMaxLabelValue) {
                    value = m_YMaxLabelValue;
                }

                if (value1 < m_YMinLabelValue) {
                    value = m_YMinLabelValue;
                }

                int x1 = (int) (m_HOffset + i * m_XGradLength + m_XGradLength / 2 +
                        m_BarWidth * (j - zlabels / 2.0) +
                        m_GraphYAxisDetail.getAxisLineWidth()
                );
                int y = (int) Math.abs(scaleY * value);
                int y1;

                if (value >= 0)
                    y1 = (int) (m_VOffset + offsetY - y);
                else
                    y1 = (int) (m_VOffset + offsetY);

                double x2 = x1, y2 = y1;

                Color clr, gradClr;

                // without Z labels the colours follow the X index, otherwise the Z index
                if (m_BarGraph.m_ZLabelList.size() == 0) {
                    clr = m_BarGraphExplanNotes.getColor(i, m_BarGraph.m_GraphFormTable);
                    gradClr = m_BarGraphExplanNotes.getGradientColor(i, m_BarGraph.m_GraphFormTable);
                } else {
                    clr = m_BarGraphExplanNotes.getColor(j, m_BarGraph.m_GraphFormTable);
                    gradClr = m_BarGraphExplanNotes.getGradientColor(j, m_BarGraph.m_GraphFormTable);
                }

                if (m_GraphBarDetail.getGradientVisible() == false) {
                    m_GraphicsEx.setColor(clr);
                    m_GraphicsEx.fillRect((int) x2, (int) y1, m_BarWidth, y);

                    // The top face starts 1 px left and is 1 px wider so it meets the front
                    // without a gap. The side face starts 1 px above the bar top to close the
                    // corner.
                    m_GraphicsEx.fillPolygon(getPolygon((int) x2 - 1, (int) y1, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset));
                    m_GraphicsEx.fillPolygon(getPolygon((int) x2 + m_BarWidth, (int) y1 - 1, 0, y, m_3DHOffset, m_3DVOffset));
                } else {
                    GradientPainter gpt = new GradientPainter(gradClr, clr);

                    gpt.paintPolygon(m_GraphicsEx.getGraphics(), new Rectangle((int) x2, (int) y1, m_BarWidth, y), null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());

                    gpt.paintPolygon(m_GraphicsEx.getGraphics(), getPolygon((int) x2 - 1, (int) y1, m_BarWidth + 1, 0, m_3DHOffset, m_3DVOffset), null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());

                    gpt.paintPolygon(m_GraphicsEx.getGraphics(), getPolygon((int) x2 + m_BarWidth, (int) y1 - 1, 0, y, m_3DHOffset, m_3DVOffset), null,
                            m_GraphBarDetail.getGradientExtent(), m_GraphBarDetail.getGradientAngle(), m_GraphBarDetail.getGradientMode());

                }

                if (m_GraphBarDetail.getBarBorderVisible() == true && border != null) {
                    border.paintBorder(null, m_GraphicsEx.getGraphics(), (int) x2, (int) y1, m_BarWidth, y);

                    // Border edges of the depth faces are drawn by drawPolygon, with the border
                    // width as depth and the border type as face code. The top edge copies shift
                    // sideways and the side edge copies shift vertically.
                    drawPolygon(m_GraphicsEx, getPolygon((int) x2, (int) y1 - 1, m_BarWidth - 1, 0, m_3DHOffset - 1, m_3DVOffset - 1), border.getBorderType(), borderWidth, border.getBorderColor(), true);
                    drawPolygon(m_GraphicsEx, getPolygon((int) x2 + m_BarWidth, (int) y1 - 1, 0, y, m_3DHOffset - 1, m_3DVOffset - 1), border.getBorderType(), borderWidth, border.getBorderColor(), false);
                }

            }
        }

        drawStaticMouseOverText(m_GraphicsEx);

        m_GraphicsEx.setColor(defColor);

        DrawLineGraph();
    }


    /**
     * Draws the second Y axis as a filled bar at the right edge of the plot, m_YClipLength2 tall.
     * In 3D it sits on the back plane, and a four-point polygon links its foot down and to the
     * left to the front floor level.
     */
    protected void drawYAxisLine2() {
        Color defColor = m_GraphicsEx.getColor(), clr;
        clr = m_Graph2_YAxisDetail.getAxisLineColor();
        int lineWidth = m_Graph2_YAxisDetail.getAxisLineWidth(), lineWidth1 = m_GraphXAxisDetail.getAxisLineWidth();

        if (clr != null) m_GraphicsEx.setColor(clr);

        int height, offset = 0;
        height = m_YClipLength2 + offset;

        int x1 = m_HOffset, y1 = m_VOffset;

        x1 = x1 + m_XLength + lineWidth;

        if (m_Is3DGraph) {
            x1 += m_3DHOffset;
            y1 -= m_3DVOffset;
        }

        // draw the second Y axis
        m_GraphicsEx.fillRect(x1, y1, lineWidth, height);

        if (m_Is3DGraph &&
                (m_3DHOffset != 0 && m_3DVOffset != 0)) {

            // Y2 is the front floor level: the axis foot plus the vertical depth.
            int Y2 = y1 + height + m_3DVOffset;
            Polygon polygon = new Polygon();

            polygon.addPoint(x1, y1 + (height));
            polygon.addPoint(x1 + lineWidth, y1 + (height));

            polygon.addPoint(x1 - m_3DHOffset, Y2 + lineWidth1);

            polygon.addPoint(x1 - m_3DHOffset, Y2 - lineWidth1 / 2);

            m_GraphicsEx.fillPolygon(polygon);
        }

        m_GraphicsEx.setColor(defColor);

    }


    // Computes the points of all lines
    public Vector calcLinePoints() {
        // Computes every line point on the line graph's Y scale and refreshes m_LinePosition. The
        // result has one entry per series, each a Vector holding a double[] of x values and a
        // double[] of y values, one per X slot. DrawLineGraph passes the result to
        // LineGraphTypeObject.drawGraph.
        Vector v = new Vector(), v1;

        Color defColor = m_GraphicsEx.getColor();

        int ygradLength;
        double absgradLabel;

        double scaleY, offsetY, ymaxLabelValue, yminLabelValue;
        int xlabels, zlabels;

        int axisDYLine = 0;

        if (m_CombinedGraph.isSingleYAxis() == true) {
            ygradLength = m_YGradLength;
            absgradLabel = m_YAbsGradLabel;
            ymaxLabelValue = m_YMaxLabelValue;
            yminLabelValue = m_YMinLabelValue;

            axisDYLine = m_GraphYAxisDetail.getAxisLineWidth();
        } else {
            ygradLength = m_YGradLength2;
            absgradLabel = m_YAbsGradLabel2;
            ymaxLabelValue = m_YMaxLabelValue2;
            yminLabelValue = m_YMinLabelValue2;

            axisDYLine = m_Graph2_YAxisDetail.getAxisLineWidth();
        }

        // Uses the bar scale in single axis mode, otherwise the second axis. For 30 px grads of 20
        // units and a maximum of 100, one unit is 1.5 px and zero lies 150 px down.
        scaleY = (double) ygradLength / (double) absgradLabel;
        offsetY = ymaxLabelValue * scaleY; // position of the zero line

        xlabels = m_XLabels;
        zlabels = m_Z2Labels;

        int size = m_LineGraph.m_GraphFormTable.size();

        m_LinePosition = m_GraphLineDetail.getLinePosition();

        int countList = m_LineGraph.m_DataMatrix.size();

        for (int j = 0; j < zlabels; j++) {

            double value1, value;
            double ptX, ptY;

            v1 = new Vector();
            v.addElement(v1);

            double linePtX[] = new double[xlabels],
                    linePtY[] = new double[xlabels];

            LineGraphRowInfo r = null;

            if (j < size)
                r = (LineGraphRowInfo) m_LineGraph.m_GraphFormTable.elementAt(j);
            else
                r = new LineGraphRowInfo();


            double x2 = 0, y2 = 0;

            for (int i = 0; i < xlabels; i++) {
                int index = i * zlabels + j;
                Color color1, color2;

                Object dp = m_LineGraph.m_DataMatrix.elementAt(index);
                Double D1 = new Double(dp.toString());

                value1 = value = D1.doubleValue();

                if (value1 > ymaxLabelValue) value = ymaxLabelValue;
                if (value1 < yminLabelValue) value = yminLabelValue;

                // Series are spread by m_LineWidth around the slot middle. With three series and a
                // 2 px line width they sit 3 px left, 1 px left and 1 px right of the middle.
                x2 = m_HOffset + i * m_XGradLength +
                        m_XGradLength / 2 + m_LineWidth * (j - zlabels / 2.0) +
                        axisDYLine;

                int y = (int) Math.abs(scaleY * value);

                if (value >= 0)
                    y2 = (int) (m_VOffset + offsetY - y);
                else
                    y2 = (int) (m_VOffset + offsetY + y);

                color1 = null;
                color2 = null;
                Color clr;

                // without Z labels the colours follow the X index, otherwise the Z index
                if (m_LineGraph.m_ZLabelList.size() == 0)
                    clr = m_LineGraphExplanNotes.getColor(i, m_LineGraph.m_GraphFormTable);
                else
                    clr = m_LineGraphExplanNotes.getColor(j, m_LineGraph.m_GraphFormTable);

                if (i == 0) {
                    ptX = x2;
                    ptY = y2;
                }

                m_GraphicsEx.setColor(clr);

                // Points move into the depth only when strips are off: half the depth offsets for
                // position 2, the full ones for 3, none for other codes.
                if (m_Is3DGraph == true && m_LineGraph.getGraphStripEnable() == false) {
                    // shift the line point back into the 3D depth
                    if (m_LinePosition == 2) {
                        x2 += m_3DHOffset / 2;
                        y2 -= m_3DVOffset / 2;
                    } else if (m_LinePosition == 3) {
                        y2 -= m_3DVOffset;
                        x2 += m_3DHOffset;
                    }
                }

                linePtX[i] = x2;
                linePtY[i] = y2;

                ptX = x2;
                ptY = y2;
            }

            v1.addElement(linePtX);
            v1.addElement(linePtY);
        }

        m_GraphicsEx.setColor(defColor);
        return v;
    }


    /**
     * Draws static mouse-over text for each graph whose mouse-over text and static text settings
     * are both on. Returns null in every case.
     */
    public Rectangle drawStaticMouseOverText(GraphicsEx ex) {

        if (ex == null) return (Rectangle) null;

        if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
            drawStaticMouseOverTextBar(ex);

        if (m_LineGraph.getMouseOverTextEnable() && m_LineGraph.getMouseOverStaticTextEnable())
            drawStaticMouseOverTextLine(ex);

        return (Rectangle) null;
    }

    /**
     * Draws the first Y axis: the unit label above it, the grid strips, value labels left of the
     * axis, the axis name, and the column bounds for routing clicks; then the second axis when
     * there are two. Label polygons go to m_PolYLabelList, indexed by row from the bottom.
     */
    protected void drawYAxisLabels() {
        Font plainFont = m_GraphicsEx.getFont();
        Color graphDefaultColor = m_GraphicsEx.getColor();
        boolean bOverlapYAxisLabel = m_GraphYAxisDetail.getOverLapAxisLabelEnable();

        String tempPrimaryYLabelRep = m_GraphLabel.getYMaxLabelWidthString();

        int leftYMargin;
        m_GraphXAxisDetail.getAxisLineWidth();
        int yAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
        Color gridColor = null;
        int gridWidth = 0;
        Object obj1 = null;
        double yAxisLabelNum = 0.0D;

        int yLabelCount = m_PlusYClipLabels + m_MinusYClipLabels;

        m_PolYLabelList = new Polygon[yLabelCount + 1];

        String tempNumStr = "";

        Color yAxisLabelColor = null;
        Color yAxisBkColor = null;
        int yAxisUnitLabelCount = 0;
        ValueFormat displayedYAxisLabelFormat = null;

        if (m_YAxisLabelFont != null) {
            m_GraphicsEx.setFont(m_YAxisLabelFont);
        }

        FontMetrics fontMetric = m_GraphicsEx.getFontMetrics();
        leftYMargin = this.m_HOffset;
        int minYLabelWidth = 0;
        int angle = 0;

        double tempYVal = 0.0D;
        double dAddValue = 0.0f;
        double dCurValue = 0.0f;

        if (this.m_GraphYAxisDetail.getAxisGridStripVisible()) {
            gridColor = this.m_GraphYAxisDetail.getAxisGridStripColor();
            if (gridColor == null) {
                gridColor = graphDefaultColor;
            }

            if (this.m_GraphYAxisDetail.getAxisGridLineVisible()) {
                gridWidth = this.m_GraphYAxisDetail.getAxisGridLineWidth();
            }
        }

        int pColumn;
        int x;
        int y2;

        if (this.m_GraphYAxisDetail.getAxisLabelVisible()) {
            NumberFormat.getInstance();

            yAxisLabelNum = this.m_YMinLabelValue;

            yAxisLabelColor = this.m_GraphYAxisDetail.getAxisLabelForeground();
            yAxisBkColor = this.m_GraphYAxisDetail.getAxisLabelBackground();
            leftYMargin = this.m_HOffset;

            pColumn = fontMetric.getHeight();
            x = fontMetric.stringWidth(tempPrimaryYLabelRep);
            angle = this.m_GraphYAxisDetail.getAxisLabelAlignAngle();

            double alignWidth = (double) x * Math.sin(Math.toRadians((double) Math.abs(angle)));
            double alignheight = (double) pColumn * Math.cos(Math.toRadians((double) Math.abs(angle)));
            double alignMaxSize = alignWidth;

            if (alignWidth < alignheight) {
                alignMaxSize = alignheight;
            }

            // label every n-th grid step so that rotated labels do not overlap
            m_YLabelVSteps = (int) Math.round(alignMaxSize / m_YGradLength);

            if (m_YLabelVSteps <= 0 || bOverlapYAxisLabel == true) {
                m_YLabelVSteps = 1;
            }

            if (yAxisLabelColor == null) {
                yAxisLabelColor = graphDefaultColor;
            }

            if (yAxisBkColor == null) {
                yAxisBkColor = graphDefaultColor;
            }

            displayedYAxisLabelFormat = new ValueFormat(this.m_GraphYAxisDetail.getAxisLabelFormat());
            if (this.m_GraphYAxisDetail.getAxisLabelFormat() == null || this.m_GraphYAxisDetail.getAxisLabelFormat().equals("")) {
                displayedYAxisLabelFormat.setMaximumFractionDigit(this.m_GraphYAxisDetail.getMaximumFractionDigit());
                displayedYAxisLabelFormat.setCommaFormat(this.m_GraphYAxisDetail.isCommaFormatted());
                displayedYAxisLabelFormat.setSuffixUnit(this.m_GraphYAxisDetail.getUnitPosition());
                displayedYAxisLabelFormat.setUnitText(this.m_GraphYAxisDetail.getUnitText());
                displayedYAxisLabelFormat.setNegativeValRep(this.m_GraphYAxisDetail.getNegativeValueRep());
            }

            if (this.m_GraphYAxisDetail.getAxisTickLineVisible()) {
                // Labels are placed against this x, moved left by the outside tick part so they
                // clear the ticks.
                leftYMargin = this.m_HOffset - getTickHeight(this.m_GraphYAxisDetail);
            }
        }

        String unitLabelText = m_BarGraph.getYAxisUnitLabel();
        if (unitLabelText != null && !unitLabelText.equals("")) {
            pColumn = fontMetric.getHeight();
            Color unitLabelColor = m_GraphYAxisDetail.getAxisLabelForeground();
            Color unitLabelBkColor = m_GraphYAxisDetail.getAxisLabelBackground();
            if (unitLabelColor == null) {
                unitLabelColor = graphDefaultColor;
            }

            if (unitLabelBkColor == null) {
                unitLabelBkColor = graphDefaultColor;
            }

            TextAlign unitTextAlign = m_TextAlign;
            unitTextAlign.setAlignType(1);
            // The unit label is drawn at the axis x, half a line above the top of the plot.
            unitTextAlign.drawString(m_GraphicsEx, unitLabelText, unitLabelColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), unitLabelBkColor, m_HOffset, m_VOffset - pColumn / 2);

            m_GraphicsEx.setColor(graphDefaultColor);
        }

        if (this.m_GraphYAxisDetail.getAxisLabelVisible() || this.m_GraphYAxisDetail.getAxisGridStripVisible()) {
            if (m_YAxisLabelFont != null) {
                m_GraphicsEx.setFont(m_YAxisLabelFont);
            }

            for (pColumn = 0; pColumn <= yLabelCount; pColumn++) {
                int sx3;
                int sy3;

                // Strips fill every other band, on even rows only, and only below row yLabelCount.
                if (this.m_GraphYAxisDetail.getAxisGridStripVisible() && pColumn % 2 == 0) {
                    if (pColumn < yLabelCount) {
                        m_GraphicsEx.setColor(gridColor);

                        if (this.m_Is3DGraph) {
                            x = this.m_HOffset + yAxisLineWidth;
                            // Strip bands count from the top of the plot, one grad tall, shifted
                            // by the grid line width. In 3D a side wall parallelogram joins the
                            // back wall band.
                            y2 = this.m_VOffset + pColumn * this.m_YGradLength + gridWidth;
                            sx3 = x + m_3DHOffset;
                            sy3 = y2 - m_3DVOffset;
                            Polygon _polygon = getPolygon(x, y2, 0, m_YGradLength + 1, m_3DHOffset, m_3DVOffset + 1);
                            m_GraphicsEx.fillPolygon(_polygon);

                            m_GraphicsEx.fillRect(sx3 - 1, sy3, m_XLength + 1, m_YGradLength);

                            m_GraphicsEx.setColor(graphDefaultColor);
                        } else {
                            x = this.m_HOffset + yAxisLineWidth;
                            y2 = this.m_VOffset + pColumn * this.m_YGradLength + gridWidth;
                            m_GraphicsEx.fillRect(x, y2, m_XLength, m_YGradLength);
                            m_GraphicsEx.setColor(graphDefaultColor);
                        }
                    }
                }

                if (this.m_GraphYAxisDetail.getAxisLabelVisible() && pColumn % m_YLabelVSteps == 0) {
                    String yAxisUnitLabelText;

                    if (yAxisLabelNum == Math.ceil(yAxisLabelNum)) {
                        if (displayedYAxisLabelFormat != null) {
                            tempNumStr = displayedYAxisLabelFormat.getString(new Double(yAxisLabelNum));
                        } else {
                            tempNumStr = String.valueOf((long) yAxisLabelNum);
                        }

                        yAxisUnitLabelText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), tempNumStr);

                        x = leftYMargin;
                        // Labels count from the bottom, so row k sits k grads above the bottom
                        // edge. It is lowered by a quarter line for whole values and by half a
                        // line otherwise.
                        y2 = this.m_VOffset + m_YClipLength - pColumn * this.m_YGradLength + m_FontHeight / 4;
                        TextAlign textAlign = m_TextAlign;
                        textAlign.setAlignType(1);
                        Polygon _polygon = textAlign.drawString(m_GraphicsEx, yAxisUnitLabelText, yAxisLabelColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), yAxisBkColor, x, y2, angle, true);
                        m_PolYLabelList[pColumn] = _polygon;
                    } else {
                        if (displayedYAxisLabelFormat != null) {
                            tempNumStr = displayedYAxisLabelFormat.getString(new Double(yAxisLabelNum));
                        } else {
                            tempNumStr = String.valueOf(yAxisLabelNum);
                        }

                        yAxisUnitLabelText = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(), tempNumStr);

                        x = leftYMargin;
                        y2 = this.m_VOffset + m_YClipLength - pColumn * this.m_YGradLength + m_FontHeight / 2;
                        TextAlign textAlign = m_TextAlign;
                        textAlign.setAlignType(1);
                        Polygon _polygon = textAlign.drawString(m_GraphicsEx, yAxisUnitLabelText, yAxisLabelColor, m_GraphYAxisDetail.getAxisLabelBackgroundVisible(), yAxisBkColor, x, y2, angle, true);
                        m_PolYLabelList[pColumn] = _polygon;
                    }

                    // The value advances by the step times the label step, so it always matches
                    // the next labelled row.
                    yAxisLabelNum = FixedDecimal.add(yAxisLabelNum, m_YAbsGradLabel * (double) m_YLabelVSteps);
                    m_GraphicsEx.setColor(graphDefaultColor);
                }
            }
            m_GraphicsEx.setFont(plainFont);
        }

        if (m_GraphYAxisDetail.getAxisLabelVisible()) {
            // The column bounds end at the label margin and span the Y axis plus one line height.
            m_GraphYAxisRectangle = new Rectangle(leftYMargin - m_YMaxLabelWidth, m_VOffset - (m_FontHeight / 2), m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
        } else {
            m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
        }

        String finalYAxisName = this.m_GraphYAxisDetail.getAxisName();
        if (m_GraphYAxisDetail.getAxisNameVisible() && finalYAxisName.equals("") == false && m_GraphYAxisDetail.getAxisNameMaxLine() > 0) {
            Font yAxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
            if (yAxisNameFont != null) {
                m_GraphicsEx.setFont(yAxisNameFont);
            }

            FontMetrics nameFontMetric = m_GraphicsEx.getFontMetrics();
            int yAxisNameVSize = nameFontMetric.getHeight();
            int charMaxWidth = DrawString.getCharMaxWidth(nameFontMetric);
            // The name starts 6 px plus half a line from the left edge, and moves right by width
            // plus 20 for each legend placed on the left (position 7).
            int nameX = 6 + (yAxisNameVSize / 2);
            int nameY = this.m_VOffset;
            Color yAxisNameFColor = m_GraphYAxisDetail.getAxisNameForeground();
            Color yAxisNameBColor = m_GraphYAxisDetail.getAxisNameBackground();
            // make room for explanation areas placed on the left
            if (m_Graph1_ZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition) {
                nameX += 20 + m_ExplanArea1_Width;
            }

            if (m_Graph2_ZAxisDetail.getZAxisVisible() && m_LineGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition2) {
                nameX += 20 + m_ExplanArea2_Width;
            }

            if (yAxisNameFColor == null) {
                yAxisNameFColor = graphDefaultColor;
            }

            if (yAxisNameBColor == null) {
                yAxisNameBColor = graphDefaultColor;
            }

            int nameLinesWidth = charMaxWidth * m_GraphYAxisDetail.getAxisNameMaxLine();
            int yAxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
            int yAxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
            int yAxisNameAlign = nameLinesWidth + yAxisNameVSize;
            if (yAxisNameBorderStyle != -1) {
                yAxisNameAlign += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
            }

            if (yAxisNameShadowStyle != -1) {
                yAxisNameAlign += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
            }

            int axisNameVAlign = 1;
            int nameWidth = DrawString.getStringWidth(m_GraphicsEx, finalYAxisName, yAxisNameAlign, m_YClipLength, yAxisNameBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), yAxisNameShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameAlign(), axisNameVAlign);
            m_GraphicsEx.setColor(yAxisNameFColor);
            DrawString.drawString(m_GraphicsEx, finalYAxisName, nameX, nameY, nameWidth, m_YClipLength, m_GraphYAxisDetail.getAxisNameBackgroundVisible(), yAxisNameBColor, yAxisNameBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), m_GraphYAxisDetail.getAxisNameBorderColor(), yAxisNameShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), axisNameVAlign);
        }

        m_GraphicsEx.setFont(plainFont);
        m_GraphicsEx.setColor(graphDefaultColor);

        if (m_CombinedGraph.isSingleYAxis() == false) {
            drawYAxisLabels2();
        }
    }

    /**
     * Draws the lines through LineGraphTypeObject.drawGraph, when that object is present, with the
     * line graph's mouse-over text switched off for the call and restored afterwards. It then
     * draws static mouse-over text when both of its settings are on.
     */
    public void DrawLineGraph() {
        boolean bOldMouseOverText = m_LineGraph.getMouseOverTextEnable();
        m_LineGraph.setMouseOverTextEnable(false);
        if (m_LineGraphObj != null) m_LineGraphObj.drawGraph(calcLinePoints());
        m_LineGraph.setMouseOverTextEnable(bOldMouseOverText);

        // mouse over text
        Color oldColor = m_GraphicsEx.getColor();
        if (m_LineGraph.getMouseOverTextEnable() && m_LineGraph.getMouseOverStaticTextEnable()) {
            drawStaticMouseOverText(m_GraphicsEx);
        }
        m_GraphicsEx.setColor(oldColor);
    }

	/**
	 * Computes the plot layout: Y scales for one or two axes, label column widths, m_HOffset and
	 * m_VOffset, slot and grad lengths, and the X axis band height. The results go to fields that
	 * every draw and hit-test method reads. It relies on m_GraphAreaWidth, the legend sizes and
	 * m_TitleHeight set earlier in init, and puts the font and colour back when done.
	 */
	public void calculateLabels ()
		throws GraphException
	{

		Font tmp_font = m_GraphicsEx.getFont();
		Color tmp_color = m_GraphicsEx.getColor();
		
		FontMetrics fm = m_GraphicsEx.getFontMetrics();
		m_FontHeight = fm.getHeight();

		// The bar data is cloned so that adding the line data for a shared scale leaves the bar
		// graph's matrix untouched. With two axes the clone holds only bar data.
		Vector combined_data_matrix = (Vector)(m_BarGraph.m_DataMatrix.clone());
		int num_line_lines = m_LineGraph.m_DataMatrix.size();
		if(m_CombinedGraph.isSingleYAxis())
		{
			// with a single Y axis the bar and line data share one scale
			for(int i = 0; i < num_line_lines; ++i)
			{
				combined_data_matrix.addElement(m_LineGraph.m_DataMatrix.elementAt(i));
			}
		}

		// GraphLabel derives the grads from the configured maximum and minimum and from the data.
		// setYLabel applies the division value before the counts and the range are read.
		m_GraphLabel = new GraphLabel(m_GraphicsEx, m_BarGraph.getYAxisMaxLabelValue(),
				m_BarGraph.getYAxisMinLabelValue(),
				m_GraphYAxisDetail.isCommaFormatted(), m_BarGraph.m_XLabelList,
				m_BarGraph.m_ZLabelList, combined_data_matrix,
				m_CombinedGraph.m_GraphXAxisDetail);
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();	
		// Number of grad intervals, above and below zero together.
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();
		
		String maxStr = m_GraphLabel.getXMaxLabelWidthString();

		int angle1 = m_GraphXAxisDetail.getAxisLabelAlignAngle();

		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if(m_XAxisLabelFont != null)
		{
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		}
		FontMetrics xfm = m_GraphicsEx.getFontMetrics();
		int xlabel_height = xfm.getHeight();
		int xlabel_width = xfm.stringWidth(maxStr);

		// Vertical extent of the widest X label at its rotation. A 60 px wide, 12 px high label at
		// 30 degrees needs 30 + 10 = 40 px.
		int xlabels_height = (int)(Math.sin(Math.toRadians(Math.abs(angle1)))
			* xlabel_width) + (int)(Math.cos(Math.toRadians(Math.abs(angle1)))
			* xlabel_height);
		
		m_GraphicsEx.setFont(tmp_font);

		if(!m_GraphXAxisDetail.getAxisLabelVisible())
		{
			xlabel_height = 0;
			xlabels_height = 0;
		}

		String ywidthStr = m_GraphLabel.getYMaxLabelWidthString();

		// When there are negative labels, the width sample gets one leading space for negative
		// representation 0, or a space on each side for 2. The measured column then includes those
		// characters.
		if(m_MinusYClipLabels != 0)
		{	
			int neg_rep = m_GraphYAxisDetail.getNegativeValueRep();
			if(0 != m_MinusYClipLabels)
			{
				if(0 == neg_rep)
				{
					ywidthStr = " " + ywidthStr;
				}
				else if(2 == neg_rep)
				{
					ywidthStr = " " + ywidthStr + " ";
				}

				m_GraphLabel.setYMaxLabelWidthString(ywidthStr);
			}
		}

		ywidthStr = m_GraphLabel.getYMaxLabelWidthString();

		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if(m_YAxisLabelFont != null)
		{
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		}
		FontMetrics yfm = m_GraphicsEx.getFontMetrics();
		String unitStr = m_GraphYAxisDetail.getUnitText();
		int unit_width = 0;
		if(!unitStr.equals(""))
		{
			unit_width = yfm.stringWidth(unitStr);
		}

		int ylabel_height = yfm.getHeight();
		int label_width = yfm.stringWidth(ywidthStr);

		int unit_label_width = 0;
		String tmpstr1 = m_BarGraph.getYAxisUnitLabel();
		if(tmpstr1 != null && !tmpstr1.equals(""))
		{
			unit_label_width = yfm.stringWidth(tmpstr1);
		}
		m_GraphicsEx.setFont(tmp_font);

		label_width += unit_width;
		if(!m_GraphYAxisDetail.getAxisLabelVisible())
		{
			label_width = 0;
		}

		// Column width for the first Y labels: half a line plus the label width projected by the
		// rotation angle, at least one line height, plus the outside tick part, and at least the
		// unit label width. A 40 px label at 0 degrees in a 12 px font with a 4 px outside tick
		// gives 6 + 40 + 4 = 50.
		int temp_width = (int)Math.round(ylabel_height/2.0 +
				label_width * Math.cos(Math.toRadians(Math.abs(
						m_GraphYAxisDetail.getAxisLabelAlignAngle()))));
		if(temp_width < ylabel_height)
		{
			temp_width = ylabel_height;
		}
		if(m_GraphYAxisDetail.getAxisTickLineVisible())
		{
			temp_width += getTickHeight(m_GraphYAxisDetail);
		}
		if(temp_width <= unit_label_width)
		{
			temp_width = unit_label_width;
		}
		m_YMaxLabelWidth = temp_width;

		m_GraphicsEx.setFont(tmp_font);
		m_GraphicsEx.setColor(tmp_color);

		if(!m_CombinedGraph.isSingleYAxis())
		{
			m_GraphLabel2 = new GraphLabel(m_GraphicsEx, m_LineGraph.getYAxisMaxLabelValue(),
				m_LineGraph.getYAxisMinLabelValue(),
				m_Graph2_YAxisDetail.isCommaFormatted(), m_BarGraph.m_XLabelList,
				m_LineGraph.m_ZLabelList, m_LineGraph.m_DataMatrix,
				m_CombinedGraph.m_GraphXAxisDetail);
			m_GraphLabel2.setYLabel(m_Graph2_YAxisDetail.getDivisionValue());
			m_YAbsGradLabel2 = m_GraphLabel2.getYAbsGradLabel();
		
			m_PlusYClipLabels2 = m_GraphLabel2.getPlusYLabels();
			m_MinusYClipLabels2 = m_GraphLabel2.getMinusYLabels();	
			m_YClipLabels2 = m_PlusYClipLabels2 + m_MinusYClipLabels2;
			m_YMaxLabelValue2 = m_GraphLabel2.getYMaxLabelValue();
			m_YMinLabelValue2 = m_GraphLabel2.getYMinLabelValue();
		}

		if(!m_CombinedGraph.isSingleYAxis())
		{
			ywidthStr = m_GraphLabel2.getYMaxLabelWidthString();
			if(m_MinusYClipLabels2 != 0)
			{	
				int neg_rep = m_Graph2_YAxisDetail.getNegativeValueRep();
				if(0 != m_MinusYClipLabels2)
				{
					if(0 == neg_rep)
					{
						ywidthStr = " " + ywidthStr;
					}
					else if(2 == neg_rep)
					{
						ywidthStr = " " + ywidthStr + " ";
					}

					m_GraphLabel2.setYMaxLabelWidthString(ywidthStr);
				}
			}
		}

		int ylabel_height2 = 0;
		int temp_width2 = 0;
		String tmpstr0 = "";
		if(!m_CombinedGraph.isSingleYAxis())
		{
			tmpstr0 = m_LineGraph.getYAxisUnitLabel();
		}

		if(!m_CombinedGraph.isSingleYAxis())
		{
			String maxLabelWidthString = m_GraphLabel2.getYMaxLabelWidthString();
			int unit_label_width2 = 0;

			m_YAxisLabelFont2 = m_Graph2_YAxisDetail.getAxisLabelFont();
			if(m_YAxisLabelFont2 != null)
			{
				m_GraphicsEx.setFont(m_YAxisLabelFont2);
			}
			FontMetrics yfm2 = m_GraphicsEx.getFontMetrics();
			unitStr = m_Graph2_YAxisDetail.getUnitText();
			unit_width = 0;
			if(!unitStr.equals(""))
			{
				unit_width = yfm2.stringWidth(unitStr);
			}

			ylabel_height2 = yfm2.getHeight();
			label_width = yfm2.stringWidth(maxLabelWidthString);

			if(tmpstr0 != null && !tmpstr0.equals(""))
			{
				unit_label_width2 = yfm2.stringWidth(tmpstr0);
			}
			m_GraphicsEx.setFont(tmp_font);

			label_width += unit_width;
			if(!m_Graph2_YAxisDetail.getAxisLabelVisible())
			{
				label_width = 0;
			}

			temp_width2 = (int)Math.round(ylabel_height2/2.0 +
					label_width * Math.cos(Math.toRadians(Math.abs(
							m_Graph2_YAxisDetail.getAxisLabelAlignAngle()))));
			if(temp_width2 < ylabel_height2)
			{
				temp_width2 = ylabel_height2;
			}
			if(m_Graph2_YAxisDetail.getAxisTickLineVisible())
			{
				temp_width2 += getTickHeight(m_Graph2_YAxisDetail);
			}
			if(temp_width2 <= unit_label_width2)
			{
				temp_width2 = unit_label_width2;
			}
			m_YMaxLabelWidth2 = temp_width2;
		}

		// A provisional slot length, used only to see how far the first X label, measured in the
		// default font, overhangs its slot by half the difference. If that overhang exceeds the
		// label column, both columns are widened to it.
		m_XGradLength = (m_GraphAreaWidth - temp_width - temp_width2)/ m_XLabels;

		Object object = m_BarGraph.m_XLabelList.elementAt(0);
		String str = "";
		if(object != null)
		{
			str = object.toString();
		}	  
		int table_offset = (fm.stringWidth(str) - m_XGradLength)/2;
		if(temp_width <= table_offset)
		{
			temp_width = table_offset;
			temp_width2 = table_offset;
		}

		int yaxisName_width = 0;
		int yaxisName_height = 0;
		String myYAxisName = m_GraphYAxisDetail.getAxisName();
		if(m_GraphYAxisDetail.getAxisNameVisible() && !myYAxisName.equals(""))
		{
			if(m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
			{
				Font yaxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
				if(yaxisNameFont != null)
				{
					m_GraphicsEx.setFont(yaxisNameFont);
				}

				FontMetrics fm1 = m_GraphicsEx.getFontMetrics();
				yaxisName_height = fm1.getHeight();
				// Axis name width: one line height plus the line limit times the widest character,
				// plus border and shadow on both sides.
				yaxisName_width = yaxisName_height + m_GraphYAxisDetail.
					getAxisNameMaxLine() * DrawString.getCharMaxWidth(fm1);

				if(m_GraphYAxisDetail.getAxisNameBorderStyle() != -1)
				{
					yaxisName_width += 2 * m_GraphYAxisDetail.
						getAxisNameBorderWidth();
				}

				if(m_GraphYAxisDetail.getAxisNameShadowStyle() != -1)
				{
					yaxisName_width += 2 * m_GraphYAxisDetail.
						getAxisNameShadowWidth();
				}

				m_GraphicsEx.setFont(tmp_font);
			}
		}	

		int yaxisName_width2 = 0;
		int yaxisName_height2 = 0;
		String myYAxisName2 = "";
		if(!m_CombinedGraph.isSingleYAxis())
		{
			myYAxisName2 = m_Graph2_YAxisDetail.getAxisName();
			if(m_Graph2_YAxisDetail.getAxisNameVisible() && !myYAxisName2.equals(""))
			{
				if(m_Graph2_YAxisDetail.getAxisNameMaxLine() > 0)
				{
					Font yaxisNameFont = m_Graph2_YAxisDetail.getAxisNameFont();
					if(yaxisNameFont != null)
					{
						m_GraphicsEx.setFont(yaxisNameFont);
					}

					FontMetrics fm1 = m_GraphicsEx.getFontMetrics();
					yaxisName_height2 = fm1.getHeight();
					yaxisName_width2 = yaxisName_height2 + m_Graph2_YAxisDetail.
						getAxisNameMaxLine() * DrawString.getCharMaxWidth(fm1);

					if(m_Graph2_YAxisDetail.getAxisNameBorderStyle() != -1)
					{
						yaxisName_width2 += 2 * m_Graph2_YAxisDetail.
							getAxisNameBorderWidth();
					}

					if(m_Graph2_YAxisDetail.getAxisNameShadowStyle() != -1)
					{
						yaxisName_width2 += 2 * m_Graph2_YAxisDetail.
							getAxisNameShadowWidth();
					}

					m_GraphicsEx.setFont(tmp_font);
				}
			}
		}

	// The plot's left edge is the label column, 6 px, the name width and one more name line
	// height. Legends on the left push it further right below.
	m_HOffset = temp_width + 6 + yaxisName_width + yaxisName_height;

	m_YAxisWidth = temp_width + yaxisName_width + yaxisName_height;
	m_YAxisWidth2 = temp_width2 + yaxisName_width2 + yaxisName_height2;

	if((m_Graph1_ZAxisDetail.getZAxisVisible()
			&& m_BarGraph.m_ZLabelList.size() > 0)
		|| (m_Graph2_ZAxisDetail.getZAxisVisible()
		    && m_LineGraph.m_ZLabelList.size() > 0))
	{
		if(	m_Graph1_ZAxisDetail.getZAxisVisible()
			&& m_BarGraph.m_ZLabelList.size() > 0
			&& m_Graph1_ZAxisDetail.getZAxisPosition() == 7)
		{
			m_HOffset += m_ExplanArea1_Width + 20;
		}
		
		if(	m_Graph2_ZAxisDetail.getZAxisVisible()
			&& m_LineGraph.m_ZLabelList.size() > 0
			&& m_Graph2_ZAxisDetail.getZAxisPosition() == 7)
		{
			m_HOffset += m_ExplanArea2_Width + 20;
		}
	}

	// Plot width: the graph area less both label columns, axis lines and names, and in 3D the
	// horizontal depth. The slot length is the integer share per label and m_XLength is rebuilt
	// from it, so 457 px over 6 labels gives 76 px slots and a 456 px axis.
	int rest_width = m_GraphAreaWidth - temp_width -
		m_GraphYAxisDetail.getAxisLineWidth() -
		yaxisName_width - yaxisName_height;
	if(!m_CombinedGraph.isSingleYAxis())
	{
		rest_width -= temp_width2 +
			m_Graph2_YAxisDetail.getAxisLineWidth() +
			yaxisName_width2 + yaxisName_height2;
	}
	if(m_Is3DGraph)
	{
		rest_width -= m_3DHOffset;
	}

	m_XGradLength = rest_width/m_XLabels;

	// horizontal extent of a rotated X label decides how many labels are skipped
	int angle2 = m_GraphXAxisDetail.getAxisLabelAlignAngle();
	// A 60 px wide label at 0 degrees over 76 px slots rounds 0.79 to 1. Over 25 px slots, 2.4
	// rounds to 2, so only every other label is shown.
	int tempi = (int)(xlabel_width * Math.cos(Math.toRadians(Math.abs(angle2))));
	int tempj = (int)(xlabel_height * Math.sin(Math.toRadians(Math.abs(angle2))));
	int dotWidth = tempi;
	if(tempi < tempj)
	{
		dotWidth = tempj;
	}

	m_XLabelVSteps = (int)Math.round((double)dotWidth/(double)m_XGradLength);

	if(m_XLabelVSteps <= 0)
	{
		m_XLabelVSteps = 1;
	}

	m_XLength = m_XGradLength * m_XLabels;


	// Plot top: one line down when the title is below the plot (bit 0x10), otherwise below the
	// title. Without a visible title, m_TitleHeight becomes the font height so later height sums
	// still reserve a line.
	if(m_GraphTitleDetail.getGraphTitleVisible() && 
		!m_GraphTitleDetail.getGraphTitle().equals(""))
	{
		if((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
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

	// A legend stacked on top (position 1) pushes the plot down by its height plus 6; a bottom one
	// (position 5) only reduces the height left below.
	int temp0 = m_Graph1_ZAxisDetail.getZAxisPosition();
	if(1 == temp0 || 5 == temp0)
	{
		if( m_Graph1_ZAxisDetail.getZAxisVisible() &&
			m_BarGraph.m_ZLabelList.size() > 0)
		{
			if(1 == temp0)
			{
				m_VOffset += m_ExplanArea1_Height + 6;
			}
		}
	}
	int temp1 = m_Graph2_ZAxisDetail.getZAxisPosition();
	if(1 == temp1 || 5 == temp1)
	{
		if( m_Graph2_ZAxisDetail.getZAxisVisible()
			&& m_LineGraph.m_ZLabelList.size() > 0)
		{
			if(1 == temp1)
			{
				m_VOffset += m_ExplanArea2_Height + 6;
			}
		}
	}

	// Room for the taller unit label line of the two axes.
	int unit_height1 = 0;
	int unit_height2 = 0;
	if(tmpstr1 != null && !tmpstr1.equals(""))
	{
		unit_height1 = ylabel_height;
	}
	if(tmpstr0 != null && !tmpstr0.equals(""))
	{
		unit_height2 = ylabel_height2;
	}
	if(unit_height1 >= unit_height2)
	{
		m_VOffset += unit_height1;
	}
	else
	{
		m_VOffset += unit_height2;
	}

	if(m_Is3DGraph)
	{
		m_VOffset += m_3DVOffset;
	}

	int xaxisName_height = 0;
	String myXAxisName = m_GraphXAxisDetail.getAxisName();
	if(m_GraphXAxisDetail.getAxisNameVisible() && !myXAxisName.equals(""))
	{
		if(m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font xaxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if(xaxisNameFont != null)
			{
				m_GraphicsEx.setFont(xaxisNameFont);
			}

			fm = m_GraphicsEx.getFontMetrics(); 
			int fontHeight = fm.getHeight();

			xaxisName_height = fontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
			
			int xaxis_border_style = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int xaxis_shadow_style = m_GraphXAxisDetail.getAxisNameShadowStyle();

			xaxisName_height += fontHeight/6;

			if(xaxis_border_style != -1)
			{
				xaxisName_height += 2*m_GraphXAxisDetail.
					getAxisNameBorderWidth();
			}

			if(xaxis_shadow_style != -1)
			{
				xaxisName_height += 2*m_GraphXAxisDetail.
					getAxisNameShadowWidth();
			}

			// Axis name height: the wrapped height within the X axis length, capped by the line
			// limit, a sixth of a line, border and shadow, then half a line added below.
			xaxisName_height = DrawString.getStringHeight(
			m_GraphicsEx, myXAxisName, m_XLength,
			xaxisName_height, xaxis_border_style,
			m_GraphXAxisDetail.getAxisNameBorderWidth(),
			xaxis_shadow_style, m_GraphXAxisDetail.getAxisNameShadowWidth(),
			m_GraphXAxisDetail.getAxisNameAlign(), 0);

			xaxisName_height += fontHeight/2;

			m_GraphicsEx.setFont(tmp_font);
		}
	}

	int min_num_vsteps = 1;
	if(m_GraphXAxisDetail.getOverLapAxisLabelEnable())
	{
		min_num_vsteps = m_XLabelVSteps;
	}

	// X axis band: the line width plus the rotated label extent times the rows used (the label
	// step when overlap is on), plus 5 px.
	m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + xlabels_height * min_num_vsteps + 5;

	// Height left for the plot after the title, the X axis band, 6 px, any stacked legend of
	// either graph, the outside tick part, the unit label line, the 3D depth and the axis name.
	int rest_height = m_Height - (m_TitleHeight + m_XAxisHeight + 6);
	if(1 == temp1 || 5 == temp1)
	{
		rest_height -= m_ExplanArea2_Height + 6;
	}
	if(1 == temp0 || 5 == temp0)
	{
		rest_height -= m_ExplanArea1_Height + 6;
	}

	if(m_GraphXAxisDetail.getAxisTickLineVisible())
	{
		m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);
		rest_height -= getTickHeight(m_GraphXAxisDetail);
	}

	unit_height1 = 0;
	unit_height2 = 0;
	if(tmpstr1 != null && !tmpstr1.equals(""))
	{
		unit_height1 = ylabel_height;
	}
	if(tmpstr0 != null && !tmpstr0.equals(""))
	{
		unit_height2 = ylabel_height2;
	}
	if(unit_height1 >= unit_height2)
	{
		rest_height -= unit_height1;
	}
	else
	{
		rest_height -= unit_height2;
	}

	if(m_Is3DGraph)
	{
		rest_height -= m_3DVOffset;
	}
	if(xaxisName_height > 0)
	{
		rest_height -= xaxisName_height;
		m_XAxisHeight += xaxisName_height;
	}

	// The grad length is the integer share of that height per interval, so 301 px over 10
	// intervals gives 30 px grads and a 300 px axis.
	m_YGradLength = rest_height/m_YClipLabels;
    m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
    m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
    m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

	m_ZGradLength = m_XGradLength/m_Z1Labels;

	if(!m_CombinedGraph.isSingleYAxis())
	{
		// The second axis shares the top and the available height but divides it by its own
		// interval count. Its length can therefore differ from the first by rounding: 301 px over
		// 7 intervals gives 43 px grads and a 301 px axis.
		m_YGradLength2 = rest_height/m_YClipLabels2;
		m_PlusYClipLength2 = m_YGradLength2 * m_PlusYClipLabels2;
		m_MinusYClipLength2 = m_YGradLength2 * m_MinusYClipLabels2;
		m_YClipLength2 = m_PlusYClipLength2 + m_MinusYClipLength2;
	}

		m_GraphicsEx.setFont(tmp_font);
		m_GraphicsEx.setColor(tmp_color);
	}

    /**
     * Places and draws the bar legend and stores its bounds in m_Graph1_ZAxisRectangle, or an
     * empty rectangle when it is hidden or there are no bar series labels. Placement mirrors
     * drawExplanNotes2, with 20 px margins.
     */
    protected void drawExplanNotes1()
    {
        if (this.m_Graph1_ZAxisDetail.getZAxisVisible() && this.m_BarGraph.m_ZLabelList.size() > 0)
        {
            int expX = 0;
            int expY = 0;
            int h = this.m_ExplanArea1_Height;

            int hImg = this.m_Height - this.m_TitleHeight - 5;
            int wImg = 0;

            int _shadowWidth = 0, _borderWidth = 0;

            if (1 != this.m_ExplanAreaPosition && 5 != this.m_ExplanAreaPosition)
            { //left or right
                // Beside the plot the height is measured again: the name line first, then the
                // notes in the rest of the height below the title, less 5 px.
                int notename_height = this.m_BarGraphExplanNotes.getNoteNameHeight(this.m_ExplanArea1_Width,
                        hImg);
                h = this.m_BarGraphExplanNotes.getNoteHeight(this.m_ExplanArea1_Width, hImg - notename_height,
                        this.m_BarGraph.m_ZLabelList) + notename_height;

                int _bordStyle = this.m_Graph1_ZAxisDetail.getZAxisBorderStyle();
                int _shadowStyle = this.m_Graph1_ZAxisDetail.getZAxisShadowStyle();

                _borderWidth = 0;
                _shadowWidth = 0;
                if (_bordStyle != -1)
                {
                    _borderWidth = this.m_Graph1_ZAxisDetail.getZAxisBorderWidth();
                }
                if (_shadowStyle != -1)
                {
                    _shadowWidth = this.m_Graph1_ZAxisDetail.getZAxisShadowWidth();
                }

                if (7 == this.m_ExplanAreaPosition)
                {
                    expX = 20;
                } else
                {
                    // On the right, the legend starts 20 px past the graph area. It moves a
                    // further line legend width plus 20 when the line legend is beside the plot at
                    // a different position code.
                    expX = this.m_GraphAreaWidth + 20;
                    if (this.m_ExplanAreaPosition2 != this.m_ExplanAreaPosition && (this.m_ExplanAreaPosition2 != 5 &&
                            this.m_ExplanAreaPosition2 != 1))
                    {
                        expX += this.m_ExplanArea2_Width + 20;
                    }
                }

                if (8 == this.m_ExplanAreaAlign) //top
                {
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = 10;
                    } else
                    {
                        expY = this.m_TitleHeight;
                    }
                } else if (16 == this.m_ExplanAreaAlign)
                { //bottom
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = this.m_Height - this.m_TitleHeight - h;
                    } else
                    {
                        expY = this.m_Height - h;
                    }
                    expY = expY - (_shadowWidth + _borderWidth);
                } else
                { //center
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = (this.m_Height - this.m_TitleHeight) / 2
                                - h / 2 + 10;
                    } else
                    {
                        expY = (this.m_Height - this.m_TitleHeight) / 2
                                - h / 2 + this.m_TitleHeight;
                    }
                }
            } else
            {
                if (1 == this.m_ExplanAreaPosition)
                { //top
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        expY = 10;
                    } else
                    {
                        expY = this.m_TitleHeight;
                    }
                } else
                { //bottom
                    if ((this.m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
                    {
                        // At the bottom with the title also below, the legend goes right under the
                        // X axis band. Otherwise it is placed up from the panel bottom, further up
                        // by the line legend height and 6 when both are at the bottom.
                        expY = this.m_VOffset + this.m_YClipLength +
                                this.m_XAxisHeight;
                    } else
                    {
                        expY = this.m_Height - this.m_ExplanArea1_Height - 6;
                        if (this.m_ExplanAreaPosition ==
                                this.m_ExplanAreaPosition2)expY = expY -
                                (this.m_ExplanArea2_Height + 6);
                    }
                }
                if (2 == this.m_ExplanAreaAlign)
                { //left
                    expX = 20;
                } else if (4 == this.m_ExplanAreaAlign)
                { //right
                    // Right alignment keeps a 6 px margin; centre alignment centres the width less
                    // 20.
                    expX = this.m_Width - this.m_ExplanArea1_Width - 6;
                } else
                { //center
                    expX = this.m_Width / 2 - (this.m_ExplanArea1_Width - 20) / 2;
                }
            }

            // The stored height includes border and shadow on both sides.
            int wImg1 = this.m_ExplanArea1_Width;
            int hImg1 = h;
            if (this.m_Graph1_ZAxisDetail.getZAxisBorderStyle() != -1)
            {
                hImg1 += 2 * this.m_Graph1_ZAxisDetail.getZAxisBorderWidth();
            }
            if (this.m_Graph1_ZAxisDetail.getZAxisShadowStyle() != -1)
            {
                hImg1 += 2 * this.m_Graph1_ZAxisDetail.getZAxisShadowWidth();
            }
            m_Graph1_ZAxisRectangle = new Rectangle(expX, expY, wImg1, hImg1);

            this.m_BarGraphExplanNotes.draw(this.m_GraphicsEx, expX, expY,
                                       this.m_ExplanArea1_Width, h,
                                                m_BarGraph.m_ZLabelList, m_BarGraph.m_GraphFormTable);
        } else
        {
            m_Graph1_ZAxisRectangle = new Rectangle(0, 0, 0, 0);
        }

    }

    /**
     * Returns a detail for the bar that contains (p_x, p_y), or null. It starts at the slot
     * getSeriesIndex finds under the pointer and rejects positions left of slot 0 or past the last
     * slot. It then tests that slot's bars and later slots with the draw2DBarGraph geometry,
     * stopping at the first hit. The detail carries the clamped value.
     */
    public DrillDownDetail getBarGraphDrillDetail(int p_x, int p_y)
    {
        DrillDownDetail aDrillDownDetail = null;
        int x = 0, y = 0, iOrigin = 0, barwidth = this.m_BarWidth;
        int barH = 0;

        double num;
        double unit = m_YGradLength / m_YAbsGradLabel;

        double item_zero = unit * (m_YMaxLabelValue);

        iOrigin = getSeriesIndex(p_x);
        if (iOrigin > -1 && iOrigin < this.m_XLabels)
        {

            for (int i = iOrigin; i < this.m_XLabels; i++)
            {
                for (int j = 0; j < this.m_Z1Labels; j++)
                {
                    int labelIndex = i * m_Z1Labels + j;

                    Object obj = this.m_BarGraph.m_DataMatrix.elementAt(labelIndex);

                    String strLabel = obj.toString();
                    num = new Double(strLabel.toString()).doubleValue();
                    if (num > this.m_YMaxLabelValue)num = this.m_YMaxLabelValue;
                    if (num < this.m_YMinLabelValue)num = this.m_YMinLabelValue;
                    x = (int) (this.m_HOffset + m_XGradLength * i + this.m_XGradLength / 2 + barwidth * (j - (double) (m_Z1Labels) / 2) + this.m_GraphYAxisDetail.getAxisLineWidth());
                    barH = (int) Math.abs(unit * (num));
                    if (num >= 0)
                    {
                        y = (int) (this.m_VOffset + item_zero - barH);
                    } else
                    {
                        y = (int) (this.m_VOffset + item_zero);
                    }

                    Color aColor = null;

                    if (this.m_BarGraph.m_ZLabelList.size() == 0)
                    {
                        aColor = this.m_BarGraphExplanNotes.getColor(i,
                                m_BarGraph.m_GraphFormTable);
                    } else
                    {
                        aColor = this.m_BarGraphExplanNotes.getColor(j,
                                m_BarGraph.m_GraphFormTable);
                    }

                    Rectangle rect = (new Rectangle(x, y, barwidth, barH));
                    if (rect.contains(p_x, p_y))
                    {
                        Object zObj = null;
                        if (this.m_BarGraph.m_ZLabelList.size() > 0)
                        {
                            zObj = this.m_BarGraph.m_ZLabelList.elementAt(j);
                        }
                        aDrillDownDetail = new DrillDownDetail(j, zObj, i,
                                this.m_BarGraph.m_XLabelList.elementAt(i), num,
                                aColor);
                        break;
                    }
                }
                if (aDrillDownDetail != null)
                {
                    break;
                }
            }
        }
        return aDrillDownDetail;
    }

    /**
     * Moves the line-point highlight. Nothing happens without a graphics context, with both
     * mouse-over effect and text off, or when the detail names the same series and item as the
     * current highlight. Otherwise the old highlight is removed first, then the new one is drawn
     * and remembered only if drawing reports success. With no detail, the old highlight is removed
     * and its text box forgotten.
     */
    public DrillDownDetail setMouseOverPoint_LineGraph(GraphicsEx ex, int p_x, int p_y, DrillDownDetail aDrillDownDetail_TempMouseOver)
    {
        DrillDownDetail aDrillDownDetail = aDrillDownDetail_TempMouseOver;

        m_LinePosition = this.m_GraphLineDetail.getLinePosition();

        if ((this.m_LineGraph.getMouseOverEffectEnable() || this.m_LineGraph.getMouseOverTextEnable()) && ex != null)
        {
            if (aDrillDownDetail == null ||
                    m_OldMODetail_Graph2 == null ||
                    aDrillDownDetail.getDrilledSeriesIndex() != m_OldMODetail_Graph2.getDrilledSeriesIndex() ||
                    aDrillDownDetail.getDrilledItemIndex() != m_OldMODetail_Graph2.getDrilledItemIndex())
            {

                // Mode flags for drawMouseOverEffect: both, effect only, or text only.
                boolean _mouse_over_effect = false;
                boolean _mouse_over_text = false;
                if (this.m_LineGraph.getMouseOverEffectEnable() &&
                        this.m_LineGraph.getMouseOverTextEnable())
                {
                    _mouse_over_effect = true;
                    _mouse_over_text = true;
                } else if (this.m_LineGraph.getMouseOverEffectEnable()){
                    _mouse_over_effect = true;
                    _mouse_over_text = false;
                } else if (this.m_LineGraph.getMouseOverTextEnable()){
                    _mouse_over_effect = false;
                    _mouse_over_text = true;
                }

                if (aDrillDownDetail != null)
                {

                    if (m_IsPointSet_Graph2 && m_OldMODetail_Graph2 != null)
                    {
                        drawMouseOverEffect(ex, this.m_OldMODetail_Graph2, _mouse_over_effect, _mouse_over_text, true);
                        m_IsPointSet_Graph2 = false;
                        m_OldMODetail_Graph2 = null;
                    }

                    if (drawMouseOverEffect(ex, aDrillDownDetail, _mouse_over_effect, _mouse_over_text, false))
                    {
                        m_IsPointSet_Graph2 = true;
                        m_OldMODetail_Graph2 = aDrillDownDetail;
                    }
                } else
                {

                    if (m_IsPointSet_Graph2 &&
                            m_OldMODetail_Graph2 != null)
                    {
                        drawMouseOverEffect(ex, this.m_OldMODetail_Graph2, _mouse_over_effect, _mouse_over_text, true);
                        m_IsPointSet_Graph2 = false;
                        m_OldMODetail_Graph2 = null;
                        this.m_MouseOverTextRect_Graph2 = null;
                    }
                }

            }

        }
        return aDrillDownDetail;
    }

    /**
     * Fills the plot background when the panel asks for it, either solid or with a gradient from
     * the background colour to the gradient colour. In 3D three parts are painted: the back wall
     * rectangle, the left wall parallelogram and the floor parallelogram. In 2D it is one
     * rectangle, and the width includes half the X tick line width.
     */
    protected void drawGraphAreaBackground(GraphicsEx ex)
    {
        if (ex == null)return;

        Rectangle rectClip = ex.getClipBounds();
        ex.setClip(rectClip.x, rectClip.y, rectClip.width, rectClip.height);

        if (this.m_CombinedGraph.getGraphAreaBackgroundVisible())
        {
            Color oldColor = ex.getColor();
            Color color = this.m_CombinedGraph.getGraphAreaBackground();
            if (color == null)color = oldColor;

            if (this.m_CombinedGraph.getGraphAreaGradientVisible())
            {
                int nStyle = this.m_CombinedGraph.getGraphAreaGradientMode();
                int direction = this.m_CombinedGraph.getGraphAreaGradientAngle();
                int _gradientExtent = this.m_CombinedGraph.getGraphAreaGradientExtent();
                Color color1 = this.m_CombinedGraph.getGraphAreaGradientColor();
                if (color1 == null)color1 = oldColor;

                GradientPainter gp = new GradientPainter(color, color1);

                if (this.m_Is3DGraph)
                {

                    Rectangle aRectangle = new Rectangle(this.m_HOffset +
                            this.m_GraphYAxisDetail.getAxisLineWidth() +
                            this.m_3DHOffset,
                            this.m_VOffset - this.m_3DVOffset,
                            this.m_XLength + this.m_GraphXAxisDetail.getAxisTickLineWidth(),
                            this.m_YClipLength);

                    Polygon rightPoly = getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset,
                            0,
                            this.m_YClipLength + 1, this.m_3DHOffset,
                            this.m_3DVOffset + 1);
                    Polygon downPoly = getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset +
                            this.m_YClipLength, this.m_XLength, 0, this.m_3DHOffset,
                            this.m_3DVOffset);

                    gp.paintPolygon(ex.getGraphics(), aRectangle, null, _gradientExtent,
                            direction, nStyle);
                    gp.paintPolygon(ex.getGraphics(), rightPoly, null,
                            _gradientExtent, direction, nStyle);
                    gp.paintPolygon(ex.getGraphics(), downPoly, null,
                            _gradientExtent, direction, nStyle);
                } else
                {

                    Rectangle aRectangle = new Rectangle(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset, this.m_XLength +
                            this.m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                            this.m_YClipLength);

                    gp.paintPolygon(ex.getGraphics(), aRectangle, null, _gradientExtent,
                            direction, nStyle);

                }

            } else
            {
                ex.setColor(color);
                if (this.m_Is3DGraph)
                {

                    ex.fillRect(this.m_HOffset +
                            this.m_GraphYAxisDetail.getAxisLineWidth() +
                            this.m_3DHOffset,
                            this.m_VOffset - this.m_3DVOffset,
                            this.m_XLength + this.m_GraphXAxisDetail.getAxisTickLineWidth() - 1,
                            this.m_YClipLength);

                    ex.fillPolygon(getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset,
                            0,
                            this.m_YClipLength + 1, this.m_3DHOffset,
                            this.m_3DVOffset + 1));
                    ex.fillPolygon(getPolygon(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset +
                            this.m_YClipLength, this.m_XLength, 0, this.m_3DHOffset,
                            this.m_3DVOffset));

                } else
                {
                    ex.fillRect(
                            this.m_HOffset + this.m_GraphYAxisDetail.getAxisLineWidth(),
                            this.m_VOffset, this.m_XLength +
                            this.m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                            this.m_YClipLength);
                }
            }
            ex.setColor(oldColor);
        }

    }

	/**
	 * Estimates a chart size from the settings without building the layout. With no X labels the
	 * given size is returned. The width adds the slot lengths, the Y label columns, axis lines and
	 * names, and the side legend widths. The height depends on whether the bar legend is stacked.
	 */
	public static Dimension getPreferredSize(CombinedGraph p_objGraph, GraphicsEx p_objGraphicsEx, int p_iWidth, int p_iHeight)throws GraphException
	{
		if(p_objGraph.getBarGraph().m_XLabelList.size() == 0)
		{
			return new Dimension(p_iWidth,p_iHeight);	
		}
		
		boolean a_bSingleYAxis = p_objGraph.isSingleYAxis();

		BarGraph a_objBarGraph = p_objGraph.getBarGraph();
		LineGraph a_objLineGraph = p_objGraph.getLineGraph();

		int a_iBarSeries = (a_objBarGraph.m_ZLabelList.size()==0)?(1):(a_objBarGraph.m_ZLabelList.size());

		int a_iLineSeries = (a_objLineGraph.m_ZLabelList.size()==0)?(1):(a_objLineGraph.m_ZLabelList.size());

		int a_iSeries = a_iLineSeries + a_iBarSeries;

		int a_iXSeries = a_objBarGraph.m_XLabelList.size();
		
		Font a_objCurFont = p_objGraphicsEx.getFont();

		int a_i3DHOffset = p_objGraph.getGraph3DHorizontalOffset();
		int a_i3DVOffset = p_objGraph.getGraph3DVerticalOffset();
		boolean a_bIs3DGraph = p_objGraph.getGraph3DEffect();
		
		//check the barGraphDetail bar gap
		int a_iBarGap = a_objBarGraph.m_GraphBarDetail.getBarGapInPercent();
		if (a_iBarGap < 0)
			a_iBarGap = 100;
		
		//Determine the bar width + gap
		int a_iBarGradientWidth = a_objBarGraph.m_GraphBarDetail.getBarWidth() *
		(a_iSeries + (int) (a_iBarGap / 100.f * a_iSeries));
		// Slot width is the configured bar width times the bar and line series together plus their
		// gap share. A width of 10 with two bar series, one line series and a 50 percent gap gives
		// 10*(3+1) = 40 px, so five labels need 200 px.
		int a_iGradientLength = a_iBarGradientWidth * a_iXSeries;
		if (a_bIs3DGraph)
			a_iGradientLength += a_i3DHOffset;

		// As in calculateLabels, the line data joins the bar data when both share one Y axis.
		Vector a_DataList = (Vector)a_objBarGraph.m_DataMatrix.clone();

		int a_iLinelistSize = a_objLineGraph.m_DataMatrix.size();
		if(a_bSingleYAxis)
		{
			//With a single Y axis the labels have to cover the line data too
			for(int i=0;i<a_iLinelistSize;i++)
			{
				a_DataList.addElement(a_objLineGraph.m_DataMatrix.elementAt(i));
			}
		}
		
		GraphLabel a_YLabel = null,a_YLabel2 = null;
			
		a_YLabel = new GraphLabel(p_objGraphicsEx,a_objBarGraph.getYAxisMaxLabelValue(),
		a_objBarGraph.getYAxisMinLabelValue(), a_objBarGraph.m_GraphYAxisDetail.isCommaFormatted(),
		a_objBarGraph.m_XLabelList ,a_objBarGraph.m_ZLabelList, 
		a_DataList, a_objBarGraph.m_GraphXAxisDetail);

		a_YLabel.setYLabel(a_objBarGraph.m_GraphYAxisDetail.getDivisionValue());

		if(!a_bSingleYAxis)
		{
			a_YLabel2 = new GraphLabel(p_objGraphicsEx,a_objLineGraph.getYAxisMaxLabelValue(),
			a_objLineGraph.getYAxisMinLabelValue(), a_objLineGraph.m_GraphYAxisDetail.isCommaFormatted(),
			a_objBarGraph.m_XLabelList ,a_objLineGraph.m_ZLabelList, 
			a_objLineGraph.m_DataMatrix, a_objLineGraph.m_GraphXAxisDetail);
		
			a_YLabel2.setYLabel(a_objLineGraph.m_GraphYAxisDetail.getDivisionValue());
		}
		
		int a_iTotalYLabels = a_YLabel.getPlusYLabels() + a_YLabel.getMinusYLabels();
	
		String a_sMaxString = a_YLabel.getYMaxLabelWidthString();

		int a_iFontWidth = 0;
		int a_iXLabelHeight = 0;

		Font a_objFont1 = p_objGraph.m_GraphYAxisDetail.getAxisLabelFont();
		if(a_objFont1 != null)
		{
			p_objGraphicsEx.setFont(a_objFont1);
		}
		FontMetrics a_objFontmetrics1 = p_objGraphicsEx.getFontMetrics();
	
		String a_sXUnitLabel = p_objGraph.m_GraphYAxisDetail.getUnitText();
		int a_iAxisLableLength = 0;
		if(a_sXUnitLabel != null && !a_sXUnitLabel.equals(""))
		{	
			a_iAxisLableLength = a_objFontmetrics1.stringWidth(a_sXUnitLabel);
		}

		int a_iMaxLabelWidth = a_objFontmetrics1.stringWidth(a_sMaxString);
		
		String a_sYLabel = a_objBarGraph.getYAxisUnitLabel();
		if(a_sYLabel != null && !a_sYLabel.equals(""))
		{
			a_iFontWidth = a_objFontmetrics1.stringWidth(a_sYLabel);
		}
	
		p_objGraphicsEx.setFont(a_objCurFont);
		int a_iYLabelWidth = a_iMaxLabelWidth + a_iAxisLableLength;
		if(a_iYLabelWidth <= a_iFontWidth)
		{
			a_iYLabelWidth = a_iFontWidth;
		}

		//A first X label wider than its bar slot overhangs to the left by half the difference
		Object a_oFirstXLabel = a_objBarGraph.m_XLabelList.elementAt(0);
		String a_sFirstXLabel = "";
		if(a_oFirstXLabel != null)
			a_sFirstXLabel = a_oFirstXLabel.toString();

		int a_iFirstXLabelWidthTotal = (a_objFontmetrics1.stringWidth(a_sFirstXLabel) - a_iBarGradientWidth) / 2;
		if(a_iYLabelWidth <= a_iFirstXLabelWidthTotal)
		{
			a_iYLabelWidth = a_iFirstXLabelWidthTotal;
		}

		int a_iYAxisNameAreaWidth = 0;
		int a_iYAxisNameWidth = 0;
		String a_sYAxisNameStr = a_objBarGraph.m_GraphYAxisDetail.getAxisName();
		if(a_objBarGraph.m_GraphYAxisDetail.getAxisNameVisible() && !a_sYAxisNameStr.equals("")
				&& a_objBarGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
		{
			Font a_objYAxisNameFont = a_objBarGraph.m_GraphYAxisDetail.getAxisNameFont();
			if(a_objYAxisNameFont != null)
			{
				p_objGraphicsEx.setFont(a_objYAxisNameFont);
			}
			FontMetrics a_objYAxisNameMetrics = p_objGraphicsEx.getFontMetrics();
			a_iYAxisNameWidth = a_objYAxisNameMetrics.getHeight();
			int a_iNameLinesWidth = a_objBarGraph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(a_objYAxisNameMetrics);
			int a_iNameBorder = a_objBarGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int a_iNameShadow = a_objBarGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
			a_iYAxisNameAreaWidth = a_iNameLinesWidth + a_iYAxisNameWidth;
			if(a_iNameBorder != -1)
			{
				a_iYAxisNameAreaWidth += (2 * a_objBarGraph.m_GraphYAxisDetail.getAxisNameBorderWidth());
			}
			if(a_iNameShadow != -1)
			{
				a_iYAxisNameAreaWidth += (2 * a_objBarGraph.m_GraphYAxisDetail.getAxisNameShadowWidth());
			}
			p_objGraphicsEx.setFont(a_objCurFont);
		}

		int a_iYAxisNameAreaWidth2 = 0;
		int a_iYAxisNameWidth2 = 0;
		int a_iYLabelWidth2 = 0;
		if(!a_bSingleYAxis)
		{
			String a_sMaxString2 = a_YLabel2.getYMaxLabelWidthString();
			Font a_objFont2 = a_objLineGraph.m_GraphYAxisDetail.getAxisLabelFont();
			if(a_objFont2 != null)
			{
				p_objGraphicsEx.setFont(a_objFont2);
			}
			FontMetrics a_objFontmetrics2 = p_objGraphicsEx.getFontMetrics();

			String a_sXUnitLabel2 = a_objLineGraph.m_GraphYAxisDetail.getUnitText();
			int a_iAxisLableLength2 = 0;
			if(a_sXUnitLabel2 != null && !a_sXUnitLabel2.equals(""))
			{
				a_iAxisLableLength2 = a_objFontmetrics2.stringWidth(a_sXUnitLabel2);
			}

			int a_iMaxLabelWidth2 = a_objFontmetrics2.stringWidth(a_sMaxString2);

			String a_sYLabel2 = a_objLineGraph.getYAxisUnitLabel();
			if(a_sYLabel2 != null && !a_sYLabel2.equals(""))
			{
				a_iFontWidth = a_objFontmetrics2.stringWidth(a_sYLabel2);
			}

			p_objGraphicsEx.setFont(a_objCurFont);
			a_iYLabelWidth2 = a_iMaxLabelWidth2 + a_iAxisLableLength2;
			if(a_iYLabelWidth2 <= a_iFontWidth)
			{
				a_iYLabelWidth2 = a_iFontWidth;
			}

			Object a_oFirstXLabel2 = a_objBarGraph.m_XLabelList.elementAt(0);
			String a_sFirstXLabel2 = "";
			if(a_oFirstXLabel2 != null)
				a_sFirstXLabel2 = a_oFirstXLabel2.toString();

			int a_iFirstXLabelWidthTotal2 = (a_objFontmetrics2.stringWidth(a_sFirstXLabel2) - a_iBarGradientWidth) / 2;
			if(a_iYLabelWidth2 <= a_iFirstXLabelWidthTotal2)
			{
				a_iYLabelWidth2 = a_iFirstXLabelWidthTotal2;
			}

			String a_sYAxisNameStr2 = a_objLineGraph.m_GraphYAxisDetail.getAxisName();
			if(a_objLineGraph.m_GraphYAxisDetail.getAxisNameVisible() && !a_sYAxisNameStr2.equals("")
					&& a_objLineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0)
			{
				Font a_objYAxisNameFont2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameFont();
				if(a_objYAxisNameFont2 != null)
				{
					p_objGraphicsEx.setFont(a_objYAxisNameFont2);
				}
				FontMetrics a_objYAxisNameMetrics2 = p_objGraphicsEx.getFontMetrics();
				a_iYAxisNameWidth2 = a_objYAxisNameMetrics2.getHeight();
				int a_iNameLinesWidth2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(a_objYAxisNameMetrics2);
				int a_iNameBorder2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
				int a_iNameShadow2 = a_objLineGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
				a_iYAxisNameAreaWidth2 = a_iNameLinesWidth2 + a_iYAxisNameWidth2;
				if(a_iNameBorder2 != -1)
				{
					a_iYAxisNameAreaWidth2 += (2 * a_objLineGraph.m_GraphYAxisDetail.getAxisNameBorderWidth());
				}
				if(a_iNameShadow2 != -1)
				{
					a_iYAxisNameAreaWidth2 += (2 * a_objLineGraph.m_GraphYAxisDetail.getAxisNameShadowWidth());
				}
				p_objGraphicsEx.setFont(a_objCurFont);
			}
		}

		// Estimated width: slots, the first Y label column, the axis line, the name area and a
		// name line. With two axes the second column, its axis line and its name are added.
		int a_iTotalWidth = a_iGradientLength + a_iYLabelWidth + a_objBarGraph.m_GraphYAxisDetail.getAxisLineWidth()
			+ a_iYAxisNameAreaWidth + a_iYAxisNameWidth;
		if(!a_bSingleYAxis)
		{
			a_iTotalWidth += a_iYLabelWidth2 + a_objLineGraph.m_GraphYAxisDetail.getAxisLineWidth()
				+ a_iYAxisNameAreaWidth2 + a_iYAxisNameWidth2;
		}
		int a_iEstWidth = a_iTotalWidth;

		Font a_objCurrTitleFont = p_objGraph.m_GraphTitleDetail.getGraphTitleFont();
		if(a_objCurrTitleFont != null)
			p_objGraphicsEx.setFont(a_objCurrTitleFont);

		int a_iTitleLineHeight = p_objGraphicsEx.getFontMetrics().getHeight();
		int a_iTitleFontHeight = a_iTitleLineHeight * p_objGraph.m_GraphTitleDetail.getGraphTitleMaxLine();

		//Now check for the Border and shadow.
		int a_iTitleBorder = p_objGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
		int a_iTitleShadow = p_objGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

		a_iTitleFontHeight += (a_iTitleLineHeight / 6);
		if(a_iTitleBorder != -1)
		{
			a_iTitleFontHeight += 
			(2 * p_objGraph.m_GraphTitleDetail.getGraphTitleBorderWidth());
		}
		if(a_iTitleShadow != -1)
		{
			a_iTitleFontHeight += 
			(2 * p_objGraph.m_GraphTitleDetail.getGraphTitleShadowWidth());
		}

		int a_iTitleHeight = DrawString.getStringHeight(p_objGraphicsEx,
			p_objGraph.m_GraphTitleDetail.getGraphTitle(),p_iWidth-a_iTitleLineHeight, 
			a_iTitleFontHeight,a_iTitleBorder, 
			p_objGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(), 
			a_iTitleShadow, 
			p_objGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(), 
			p_objGraph.m_GraphTitleDetail.getGraphTitleAlign(),0)
			+ a_iTitleLineHeight;
		p_objGraphicsEx.setFont(a_objCurFont);

		int a_iNotesWidth = 0;
		int a_iBarNotesHeight = 0;
		int a_iLineNotesHeight = 0;
		int a_iOpt = a_objBarGraph.m_GraphZAxisDetail.getZAxisPosition();

		BarGraphExplanNotes a_objBarNotes =
			new BarGraphExplanNotes(p_objGraphicsEx,
			p_objGraph.m_OriginalClipRect,
			a_objBarGraph.m_GraphZAxisDetail,
			a_objBarGraph.m_GraphBarDetail,
			a_iOpt, a_objBarGraph.m_ExplainNotesStrLen);

		if(a_objBarGraph.m_GraphZAxisDetail.getZAxisVisible() && a_objBarGraph.m_ZLabelList.size() > 0)
		{
			//Positions 1 and 5 stack the notes above or below the graph, the others place them beside it
			if(1 != a_iOpt && 5 != a_iOpt)
			{
				// A side legend's width is measured with room for half the series, at least two,
				// then measured again with the name height removed.
				int a_iNoteName = a_objBarNotes.getWidth(a_objBarGraph.m_ExplainNotesStrLen);
				int a_MaxNotes = (a_iBarSeries / 2 <= 0) ? 2 : a_iBarSeries / 2;
				int a_iNoteWidth = a_objBarNotes.getNoteWidth(a_iNoteName * a_MaxNotes, p_iHeight - a_iTitleHeight, a_objBarGraph.m_ZLabelList);
				int a_iNameWidth = a_objBarNotes.getNoteWidth(a_iNoteWidth * a_MaxNotes,
					p_iHeight - a_iTitleHeight - a_objBarNotes.getNoteNameHeight(a_iNoteWidth, p_iHeight - a_iTitleHeight),
					a_objBarGraph.m_ZLabelList);
				if(p_objGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iNameWidth += (2 * a_objBarGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
				a_iNotesWidth = a_iNameWidth;
			}
			else
			{
				int a_iAxisHeight = a_objBarNotes.getNoteHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight, a_objBarGraph.m_ZLabelList);
				int a_iNameHt = a_objBarNotes.getNoteNameHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight - a_iAxisHeight);
				a_iBarNotesHeight = a_iAxisHeight + a_iNameHt;
				a_objBarNotes.getNoteWidth(a_iTotalWidth, a_iBarNotesHeight - a_iNameHt, a_objBarGraph.m_ZLabelList);
				if(a_objBarGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iBarNotesHeight += (2 * a_objBarGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
			}
		}

		LineGraphExplanNotes a_objLineNotes =
			new LineGraphExplanNotes(p_objGraphicsEx,p_objGraph.m_OriginalClipRect,
			a_objLineGraph.m_GraphZAxisDetail, a_objLineGraph.m_GraphLineDetail,
			a_iOpt, a_objLineGraph.m_ExplainNotesStrLen);

		if(a_objLineGraph.m_GraphZAxisDetail.getZAxisVisible() && a_objLineGraph.m_ZLabelList.size() > 0)
		{
			if(1 != a_iOpt && 5 != a_iOpt)
			{
				int a_iNoteName = a_objLineNotes.getWidth(a_objLineGraph.m_ExplainNotesStrLen);
				int a_MaxNotes = (a_iLineSeries / 2 <= 0) ? 2 : a_iLineSeries / 2;
				int a_iNoteWidth = a_objLineNotes.getNoteWidth(a_iNoteName * a_MaxNotes, p_iHeight - a_iTitleHeight, a_objLineGraph.m_ZLabelList);
				int a_iNameWidth = a_objLineNotes.getNoteWidth(a_iNoteWidth * a_MaxNotes,
					p_iHeight - a_iTitleHeight - a_objLineNotes.getNoteNameHeight(a_iNoteWidth, p_iHeight - a_iTitleHeight),
					a_objLineGraph.m_ZLabelList);
				if(a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iNameWidth += (2 * a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
				a_iNotesWidth += a_iNameWidth;
			}
			else
			{
				int a_iAxisHeight = a_objLineNotes.getNoteHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight - 6, a_objLineGraph.m_ZLabelList);
				int a_iNameHt = a_objLineNotes.getNoteNameHeight(a_iTotalWidth, p_iHeight - a_iTitleHeight - a_iAxisHeight);
				a_iLineNotesHeight = a_iAxisHeight + a_iNameHt;
				a_objLineNotes.getNoteWidth(a_iTotalWidth, a_iLineNotesHeight - a_iNameHt, a_objLineGraph.m_ZLabelList);
				if(a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
				{
					a_iLineNotesHeight += (2 * a_objLineGraph.m_GraphZAxisDetail.getZAxisBorderWidth());
				}
			}
		}

		// Legend widths plus the panel border. The estimate is at least this wide, and the final
		// width adds it and 20 px once more.
		int a_iYOffsetRight = a_iNotesWidth + p_objGraph.getGraphBorderWidth();
		if(a_iYOffsetRight > a_iEstWidth)
		{
			a_iEstWidth = a_iYOffsetRight;
		}
		int a_iXOffremain = a_iEstWidth + (a_iYOffsetRight + 20);
		int a_iNotesHeight = a_iBarNotesHeight + a_iLineNotesHeight;

		//Height available for the Y axis labels
		int a_iYAxisLength = p_iWidth - a_iYOffsetRight - a_iYLabelWidth - p_objGraph.m_GraphYAxisDetail.getAxisLineWidth()
			- a_iYAxisNameAreaWidth - a_iYAxisNameWidth;
		if(a_bIs3DGraph)
		{
			a_iYAxisLength -= a_i3DVOffset;
		}

		// a_iGraphHeight sums the slot length, the title, the stacked legend heights, an X label
		// term, 5 px and the axis line width.
		int a_iGraphHeight = a_iGradientLength + (a_iTitleHeight + a_iNotesHeight
			+ a_iXLabelHeight * (int) Math.ceil((double) a_iYLabelWidth / (a_iYAxisLength / a_iTotalYLabels)) + 5
			+ a_objBarGraph.m_GraphYAxisDetail.getAxisLineWidth());

		int a_iYOffremain;
		// When the bar legend sits beside the plot, the height is just the legends plus the title;
		// otherwise it is a_iGraphHeight.
		if(1 != a_iOpt && 5 != a_iOpt)
		{
			a_iYOffremain = a_iNotesHeight + a_iTitleHeight;
		}
		else
		{
			a_iYOffremain = a_iGraphHeight;
		}

		if(p_objGraph.getGraph3DEffect())
		{
			a_iXOffremain += p_objGraph.getGraph3DHorizontalOffset();
		}
		return new Dimension(a_iXOffremain,a_iYOffremain);
	}

	/**
	 * First Y axis counterpart of getClickedYAxis2Label. Row k of the polygons from
	 * drawYAxisLabels maps to m_YMinLabelValue plus k steps of m_YAbsGradLabel, and the first
	 * polygon that contains the point gives a detail with only that value set.
	 */
	public DrillDownDetail getClickedYAxisLabel(int x, int y)
	{
		Font a_objFont = m_GraphicsEx.getFont();

		if(m_PolYLabelList == null)
		{
			return (DrillDownDetail)null;
		}

		if(m_YAxisLabelFont != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont);

		FontMetrics a_objFontmetrics = m_GraphicsEx.getFontMetrics();
		
		NumberFormat a_objNumNotation  = NumberFormat.getInstance();

		double a_dGradientValue  = m_YMinLabelValue;

		int a_iLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		int a_iHeight = a_objFontmetrics.getHeight();		

		int a_iLeftOffset = m_HOffset;
		int a_iY;

		ValueFormat a_objFormatter = new ValueFormat(
									m_GraphYAxisDetail.getAxisLabelFormat());

		if((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
		{
			a_objFormatter.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
			a_objFormatter.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
			a_objFormatter.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
			a_objFormatter.setUnitText(m_GraphYAxisDetail.getUnitText());
			a_objFormatter.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());	
		}

		if(m_GraphYAxisDetail.getAxisTickLineVisible())
		{
			a_iLeftOffset -= getTickHeight(m_GraphYAxisDetail);
		}

		a_iY = m_VOffset;
		for(int i = 0;i <= a_iLabels;i++)
		{
			if((m_PolYLabelList[i]!= null) && (m_PolYLabelList[i].contains(x,y)))
			{
				m_GraphicsEx.setFont(a_objFont);	
				return new DrillDownDetail(-1,null,-1,null,a_dGradientValue,null);
			}	
		
			a_dGradientValue = FixedDecimal.add(a_dGradientValue,m_YAbsGradLabel);
		}	
		m_GraphicsEx.setFont(a_objFont);	
		return (DrillDownDetail)null;	
	}

	/**
	 * Draws horizontal grid lines across the plot at each grad from the top and tick marks on the
	 * first Y axis, then the second axis ticks when there are two axes. In 2D rows 0 to
	 * m_YClipLabels-1 are covered, leaving the bottom to the X axis; in 3D the bottom row is
	 * included.
	 */
	protected void drawYAxisGridAndTick()
	{
		Color a_objOrgColor = m_GraphicsEx.getColor();
	
		if(m_GraphYAxisDetail.getAxisTickLineVisible() ||
		m_GraphYAxisDetail.getAxisGridLineVisible())
		{
			int a_iLabels = m_YClipLabels;
			m_GraphXAxisDetail.getAxisLineWidth();
			int a_iLeftOffset = m_GraphYAxisDetail.getAxisLineWidth();
			
			int a_iMajorGridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
			int a_iMajorGridLineStyle = m_GraphYAxisDetail.getAxisGridLineStyle();
			Color a_objMajorGridLineColor = m_GraphYAxisDetail.getAxisGridLineColor();
			
			int a_iTickLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
			Color a_objTickLineColor = m_GraphYAxisDetail.getAxisTickLineColor();

			int a_iTickHeight = getTickHeight(m_GraphYAxisDetail);
			getTickAt(m_GraphYAxisDetail);

			if(a_objTickLineColor == null)
			{
				a_objTickLineColor = a_objOrgColor;
			}
		
			if(m_Is3DGraph)
			{
				++a_iLabels;
			}

			for(int i = 0;i < a_iLabels;i++)
			{
				if(m_GraphYAxisDetail.getAxisGridLineVisible())
				{
					int a_iGridLineWidth = a_iMajorGridLineWidth; 
					int a_iGridLineStyle = a_iMajorGridLineStyle;
					Color a_objGridLineColor = a_objMajorGridLineColor;

					// The zero line is the row m_PlusYClipLabels grads from the top and can have
					// its own colour, width and style. With 4 grads above zero and 2 below, it is
					// row 4.
					if(m_GraphYAxisDetail.getZeroGridLineVisible() && (i == m_PlusYClipLabels))
					{
						a_objGridLineColor = m_GraphYAxisDetail.getZeroGridLineColor();
						a_iGridLineWidth = m_GraphYAxisDetail.getZeroGridLineWidth();
						a_iGridLineStyle = m_GraphYAxisDetail.getZeroGridLineStyle();
					}		

					if(a_objGridLineColor == null)
						a_objGridLineColor = a_objOrgColor;
					
					m_GraphicsEx.setColor(a_objGridLineColor);
					Rectangle a_objRect = m_GraphicsEx.getClipBounds();

					if(a_objRect != null)
					{
						m_GraphicsEx.setClip(a_objRect.x,a_objRect.y,
												a_objRect.width,a_objRect.height);
					}

												
					// A line of width n is drawn as n 1 px lines centred on the grad.
					for(int j = 0;j < a_iGridLineWidth;j++)
					{
						if(m_Is3DGraph)
						{
							int a_iX,a_iZ,a_iXZ,a_iYZ;

							a_iX = m_HOffset + a_iLeftOffset;
							a_iZ = m_VOffset + (i * m_YGradLength) + j - (a_iGridLineWidth / 2);
						
							a_iXZ = a_iX + m_3DHOffset;
							a_iYZ = a_iZ - m_3DVOffset;
							//Slanted line on the side wall, then the line on the back wall
							m_GraphicsEx.drawLineEx(a_iX,a_iZ,a_iXZ,a_iYZ,
									a_iGridLineStyle);
							
							m_GraphicsEx.drawLineEx(a_iXZ,a_iYZ,a_iXZ + m_XLength,a_iYZ,
									a_iGridLineStyle);
					
						}	
						else
						{	
						m_GraphicsEx.drawLineEx(m_HOffset + a_iLeftOffset,
								m_VOffset + (i * m_YGradLength) + j - (a_iGridLineWidth / 2),
								m_HOffset + m_XLength + a_iLeftOffset, 
								m_VOffset + (i * m_YGradLength) + j - (a_iGridLineWidth / 2),
								a_iGridLineStyle);
						}
							
					}
					m_GraphicsEx.setColor(a_objOrgColor);
				}	

				// draw tick for y axis
				if(m_GraphYAxisDetail.getAxisTickLineVisible())
				{
					int a_iXPos = m_HOffset;
					int a_iYPos = m_VOffset - a_iTickLineWidth / 2;

					m_GraphicsEx.setColor(a_objTickLineColor);
				
					// Ticks skip the top row and the bottom, where the X axis lies. Each starts
					// left of the axis by the outside part and spans the tick height plus the axis
					// line width.
					if(i < m_YClipLabels && i!=0)
					{
						m_GraphicsEx.fillRect(a_iXPos - a_iTickHeight, a_iYPos + (i * m_YGradLength),m_GraphYAxisDetail.getAxisTickLineHeight()+a_iLeftOffset,a_iTickLineWidth);
				
						m_GraphicsEx.setColor(a_objOrgColor);
					}
				}	
			}
			m_GraphicsEx.setColor(a_objOrgColor);
		}

		if(!m_CombinedGraph.isSingleYAxis())
		{
			drawYAxis2GridAndTick();
		}
	}

//---------------------------------------------------------------------------------------//

public DrillDownDetail setMouseOverPoint_BarGraph(GraphicsEx theGraphicsEx, int theXPos, int theYPos,
																DrillDownDetail theDetail)
{
	// Moves the bar highlight. The effect counts only when both mouse-over effect and the bar
	// border are enabled. Nothing changes with neither effect nor text, without graphics, or on
	// the same series and item as the current highlight. Otherwise the old highlight is removed,
	// the new one drawn, and the new one remembered if drawing succeeds; a null detail only
	// removes the old one and forgets its text box.
	boolean aEffectEnable = false;
	boolean aTextEnable = false;
	DrillDownDetail aRetVal = theDetail;

	if( (!m_BarGraph.getMouseOverEffectEnable() || !m_GraphBarDetail.getBarBorderVisible()) &&
		!m_BarGraph.getMouseOverTextEnable())
		return aRetVal;

	if(theGraphicsEx == null)
		return aRetVal;

	if(theDetail != null && m_OldMODetail_Graph1 != null)
	{
		if(theDetail.getDrilledSeriesIndex() == m_OldMODetail_Graph1.getDrilledSeriesIndex() &&
			theDetail.getDrilledItemIndex() == m_OldMODetail_Graph1.getDrilledItemIndex())
			return aRetVal;
	}

	if(m_BarGraph.getMouseOverEffectEnable() && m_GraphBarDetail.getBarBorderVisible())
		aEffectEnable = true;
	if(m_BarGraph.getMouseOverTextEnable())
		aTextEnable = true;

	if(theDetail != null)
	{
		if(m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null)
		{
			AWTBorder aBorder = m_GraphBarDetail.getBarBorder();
			drawMouseOverEffect(theGraphicsEx, m_OldMODetail_Graph1, aEffectEnable, aBorder,
												aTextEnable, true);
			m_OldMODetail_Graph1 = null;
			m_IsPointSet_Graph1 = false;
		}

		if(drawMouseOverEffect(theGraphicsEx, theDetail, aEffectEnable, m_GraphBarDetail.getBarBorder(),
															aTextEnable, false))
		{
			m_IsPointSet_Graph1 = true;
			m_OldMODetail_Graph1 = theDetail;
		}

		return aRetVal;
	}

	if(m_IsPointSet_Graph1 && m_OldMODetail_Graph1 != null)
	{
		AWTBorder aBorder = m_GraphBarDetail.getBarBorder();
		drawMouseOverEffect(theGraphicsEx, m_OldMODetail_Graph1, aEffectEnable, aBorder,
											aTextEnable, true);
		m_OldMODetail_Graph1 = null;
		m_IsPointSet_Graph1 = false;
		m_MouseOverTextRect_Graph1 = null;
	}

	return aRetVal;


}

//---------------------------------------------------------------------------------------//


protected void drawYAxisLine()
{
	// Fills the first Y axis as a bar at m_HOffset from the plot top down m_YClipLength, in the
	// axis line colour when one is set, then draws the second axis when there are two.
	Color theOldColor = m_GraphicsEx.getColor();
	Color theOldColorY = m_GraphYAxisDetail.getAxisLineColor();
	int theOldWeightY = m_GraphYAxisDetail.getAxisLineWidth();
	m_GraphXAxisDetail.getAxisLineWidth();
	if(theOldColorY !=  null)
		m_GraphicsEx.setColor(theOldColorY);

	//Draw Vertical line (YAxis)
	int aTempOffset = m_HOffset;
	int aTempFontheight = m_VOffset;

	m_GraphicsEx.fillRect(aTempOffset,aTempFontheight,theOldWeightY,m_YClipLength);

	m_GraphicsEx.setColor(theOldColor);

	if(!m_CombinedGraph.isSingleYAxis())
	{
		drawYAxisLine2();
	}
}

//---------------------------------------------------------------------------------------//

protected Polygon getPolygon(int theXPos, int theYPos, int theWidth, int theHeight)
{
	// Same shape as the six-argument getPolygon, using the chart's 3D offsets as the depth.
	int[] aPolyXArray = new int[4];
	int[] aPolyYArray = new int[4];

	aPolyXArray[0] = theXPos;
	aPolyYArray[0] = theYPos;
	aPolyXArray[1] = theXPos + m_3DHOffset;
	aPolyYArray[1] = theYPos - m_3DVOffset;
	aPolyXArray[2] = theXPos + theWidth + m_3DHOffset;
	aPolyYArray[2] = theYPos + theHeight - m_3DVOffset;
	aPolyXArray[3] = theXPos + theWidth;
	aPolyYArray[3] = theYPos + theHeight;

	return new Polygon(aPolyXArray, aPolyYArray, 4);
}

//---------------------------------------------------------------------------------------//

	protected void drawTitle()
	{
		// Draws the title when it is visible and not empty, and stores its box in m_TitleRectangle
		// for reDrawing. The box starts half a line from the left and is the panel width less one
		// line wide.
		Rectangle aTitlefillRect = null;
		Font theOldFont = m_GraphicsEx.getFont();
		Color theOldColor = m_GraphicsEx.getColor();
		String aTitleString = m_GraphTitleDetail.getGraphTitle();
		int aTitleAlignmentStyle = m_GraphTitleDetail.getGraphTitleAlign();
		int aTitley = 0;
		int aTitleDigitalOffset = 6;
		int aGraphTitleMaxLine = m_GraphTitleDetail.getGraphTitleMaxLine();
		int aMaxTitleHeight = m_TitleFontHeight * aGraphTitleMaxLine;
		int aTitleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int aTitleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		Color aForegroundColor = m_GraphTitleDetail.getGraphTitleForeground();
		Color aBackgroundColor = m_GraphTitleDetail.getGraphTitleBackground();

		if(aForegroundColor == null)
			aForegroundColor = theOldColor;
		if(aBackgroundColor == null)
			aBackgroundColor = theOldColor;

		if(m_GraphTitleDetail.getGraphTitleVisible() && !aTitleString.equals(""))
		{

			if(m_TitleFont != null)
				m_GraphicsEx.setFont(m_TitleFont);
			m_GraphicsEx.getFontMetrics().stringWidth(aTitleString);

			//Set the y position for the graph title
			if( (aTitleAlignmentStyle & 0x10) != 0 )
			{
				// A title below the plot goes under the X axis band plus a sixth of a line and 6
				// px, and further down past any bottom stacked legend of either graph.
				aTitley = m_VOffset + m_YClipLength + m_XAxisHeight + m_TitleFontHeight/6 + aTitleDigitalOffset;
																					//= Bottom of Graph

				if(m_Graph1_ZAxisDetail.getZAxisVisible() && m_BarGraph.m_ZLabelList.size() > 0 &&
					5 == m_ExplanAreaPosition)
				{
					aTitley = aTitley + m_ExplanArea1_Height+m_TitleFontHeight/4;
				}

				if(m_Graph2_ZAxisDetail.getZAxisVisible() && m_LineGraph.m_ZLabelList.size() > 0 &&
					5 == m_ExplanAreaPosition2)
				{
					aTitley = aTitley + m_ExplanArea2_Height+m_TitleFontHeight/4;
				}
			}
			else
			{
				// A title on top starts three quarters of a line down, 12 px for a 16 px font.
				aTitley = m_TitleFontHeight/2 + m_TitleFontHeight/4;
			}

			//Create the Rectangle for the title
			aTitlefillRect = new Rectangle(m_TitleFontHeight/2, aTitley,
									m_Width-m_TitleFontHeight, aMaxTitleHeight + m_TitleFontHeight/6 );

			//Adjustments if the border and shadow mentioned for the title string
			if(aTitleBorderStyle != -1)
				aTitlefillRect.height = aTitlefillRect.height +
													2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
			if(aTitleShadowStyle != -1)
				aTitlefillRect.height = aTitlefillRect.height +
													2 * m_GraphTitleDetail.getGraphTitleShadowWidth();

			// The height is the wrapped text height within the width, capped by the line limit, a
			// sixth of a line, and the border and shadow.
			aTitlefillRect.height = DrawString.getStringHeight(m_GraphicsEx, aTitleString,
														aTitlefillRect.width,
														aTitlefillRect.height,
														aTitleBorderStyle,
														m_GraphTitleDetail.getGraphTitleBorderWidth(),
														aTitleShadowStyle,
														m_GraphTitleDetail.getGraphTitleShadowWidth(),
														aTitleAlignmentStyle, 0);

			//Get the clip bounds and draw the title string
			Rectangle theBounds = m_GraphicsEx.getClipBounds();
			m_GraphicsEx.setClip(theBounds.x,theBounds.y,theBounds.width,theBounds.height);
			m_GraphicsEx.setColor(aForegroundColor);

			DrawString.drawString(m_GraphicsEx, aTitleString, m_TitleFontHeight/2, aTitley,
						m_Width-m_TitleFontHeight, aTitlefillRect.height,
						m_GraphTitleDetail.getGraphTitleBackgroundVisible(), aBackgroundColor,
						aTitleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(),
						m_GraphTitleDetail.getGraphTitleBorderColor(),
						aTitleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(),
						m_GraphTitleDetail.getGraphTitleShadowColor(),
						aTitleAlignmentStyle, 0);

			//Store the string rectangle to be used later
			m_TitleRectangle = aTitlefillRect;

			//Restore the old font and color
			m_GraphicsEx.setFont(theOldFont);
			m_GraphicsEx.setColor(theOldColor);
		}

		return;
	}

//---------------------------------------------------------------------------------------//

	// getDrillDownDetail() method to get the DrillDownDetail object for the component of the Graph at the given position
	protected DrillDownDetail getDrillDownDetail(GraphicsEx theGraphicsEx, int theXPos, int theYPos)
	{
		// Routes a pointer position in priority order: plot area, X labels, first Y labels, second
		// Y labels, bar legend, line legend. Outside the plot, an existing highlight is first
		// handled by calling setMouseOverPoint at that position, and a label hit also forgets the
		// stored text boxes. Some branches tell the panel which graph is meant through
		// setPointOnGraph. Any exception is printed and the detail found so far is returned.
		DrillDownDetail aRetVal = null;

		try
		{

			if(m_CombinedGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(theXPos,theYPos))
			{
				aRetVal = setMouseOverPoint(theGraphicsEx, theXPos, theYPos);	//Graph Content
			}
			else if(m_GraphXAxisDetail.getAxisLabelDrillDownEnable() &&
					m_GraphXAxisRectangle.contains(theXPos,theYPos)) //Over Graph X AxisLabels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = getClickedXAxisLabel( theXPos, theYPos);

				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}

				m_CombinedGraph.setPointOnGraph(-1);
			}
			else if(m_GraphYAxisDetail.getAxisLabelDrillDownEnable() &&
					m_GraphYAxisRectangle.contains(theXPos,theYPos)) //Over Graph YAxis Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = getClickedYAxisLabel(theXPos, theYPos);

				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}
			else if(m_Graph2_YAxisDetail.getAxisLabelDrillDownEnable() && !m_CombinedGraph.isSingleYAxis() &&
					m_GraphYAxis2Rectangle.contains(theXPos,theYPos)) //Over Graph YAxis2 Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = getClickedYAxis2Label(theXPos, theYPos);

				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
					m_MouseOverTextRect_Graph2 = null;
				}
			}
			else if(m_Graph1_ZAxisDetail.getAxisLabelDrillDownEnable() &&
					m_Graph1_ZAxisRectangle.contains(theXPos,theYPos)) //Over Bar Graphs Z Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph1 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = m_BarGraphExplanNotes.getClickedZAxisLabel(theXPos, theYPos); //ZAxisLabels
				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph1 = null;
				}

				m_CombinedGraph.setPointOnGraph(0);
			}
			else if(m_Graph2_ZAxisDetail.getAxisLabelDrillDownEnable() &&
					m_Graph2_ZAxisRectangle.contains(theXPos,theYPos)) //Over Line Graphs Z Labels
			{
				if(theGraphicsEx != null && m_OldMODetail_Graph2 != null)
				{
					setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
				}

				aRetVal = m_LineGraphExplanNotes.getClickedZAxisLabel(theXPos, theYPos); //ZAxisLabels
				if(aRetVal != null)
				{
					m_MouseOverTextRect_Graph2 = null;
				}

				m_CombinedGraph.setPointOnGraph(1);
			}
			else if(theGraphicsEx != null && (m_OldMODetail_Graph2 != null ||
											m_OldMODetail_Graph1 != null))
			{
				setMouseOverPoint(theGraphicsEx, theXPos, theYPos);
			}

		}
		catch(Exception theException)
		{
			theException.printStackTrace();
		}

		return aRetVal;
	}

//---------------------------------------------------------------------------------------//
	public boolean drawMouseOverEffect(GraphicsEx theGraphicsEx, DrillDownDetail theDrillDownDetail,
										boolean theMOEffectEnable, boolean theMouseOverTextEnable,
												boolean isClearOldMODetail)
	{
		// Draws or removes the highlight of one line point and returns true when a mode is active.
		// The point is placed on the line graph's scale, with the detail's series index as the
		// slot and its item index as the line offset, then moved into the 3D depth like in
		// getLineGraphDrillDetail. The effect enlarges the marker once through
		// ZoomIn_DataPointShape. Removal repaints the remembered marker and text areas by clipping
		// a panel paint to them.
		boolean aRetVal = false;

		int aDiff = 0;

		int aYAxisOffset=0;
		m_LinePosition = m_GraphLineDetail.getLinePosition();

		double theTempYMax  = m_YMaxLabelValue;
		double theTempYMin  = m_YMinLabelValue;
		double theTempGradMaxCount = m_YGradLength;
		double theTempXGradMaxValue = m_YAbsGradLabel;

		if(m_CombinedGraph.isSingleYAxis())  // Single Y Axis
		{
			theTempGradMaxCount = m_YGradLength;
			theTempXGradMaxValue = m_YAbsGradLabel;
			theTempYMax = m_YMaxLabelValue;
			theTempYMin = m_YMinLabelValue;
			aYAxisOffset = m_GraphYAxisDetail.getAxisLineWidth();
		}
		else   // Separate Y Axis for the line graph
		{
			theTempGradMaxCount = m_YGradLength2;
			theTempXGradMaxValue = m_YAbsGradLabel2;
			theTempYMax = m_YMaxLabelValue2;
			theTempYMin = m_YMinLabelValue2;
			aYAxisOffset = m_Graph2_YAxisDetail.getAxisLineWidth();
		}

		double theYDivFactor  = theTempGradMaxCount/theTempXGradMaxValue;
		double theMaxYCoord = (theYDivFactor * theTempYMax);

		int theDrilledItemIndex		= theDrillDownDetail.getDrilledItemIndex();
		int theDrilledSeriesIndex	= theDrillDownDetail.getDrilledSeriesIndex();
		double theDataValue			= theDrillDownDetail.getDataValue();

		if(theDataValue > theTempYMax)
			theDataValue = theTempYMax;
		if(theDataValue < theTempYMin)
			theDataValue = theTempYMin;

		int aXPos = (int) (m_HOffset + (m_XGradLength*theDrilledSeriesIndex) + (m_XGradLength/2) +
						(m_LineWidth * ((double)theDrilledItemIndex - ((double)m_Z2Labels)/2)) +
						+ aYAxisOffset );

		int aBarLength = (int) Math.abs(theYDivFactor * theDataValue);

		// Positive values rise above the zero line and negative ones fall below it by their scaled
		// size.
		int aYPos = (int) (m_VOffset + theMaxYCoord - aBarLength) ;

		if(theDataValue < 0)
			aYPos = (int) (m_VOffset + theMaxYCoord + aBarLength) ;

		if(m_Is3DGraph)
		{
			if(m_LineGraph.getGraphStripEnable())
			{
				aXPos = aXPos + m_3DHOffset/2;
				aYPos = aYPos - m_3DVOffset/2;
			}
			else if(m_LinePosition == 2)
			{
				aXPos = aXPos + m_3DHOffset/2;
				aYPos = aYPos - m_3DVOffset/2;
			}
			else if(m_LinePosition == 3)
			{
				aYPos = aYPos - m_3DVOffset;
				aXPos = aXPos + m_3DHOffset;
			}
		}

		if( !(theMOEffectEnable || theMouseOverTextEnable) )  //neither effect nor text enabled
			return aRetVal;
		else if( theMOEffectEnable && theMouseOverTextEnable )
		{
			if( !isClearOldMODetail )
			{
				// The marker is zoomed only when no zoom is showing, so repeated calls do not
				// stack.
				if(zoomedRect == null)
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(theGraphicsEx, aXPos, aYPos, theDrilledItemIndex);
				if (m_LineGraph.getMouseOverStaticTextEnable())
					m_MouseOverTextRect_Graph2 = drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos,
                                                            m_LineWidth, aBarLength, false);
				else
					m_MouseOverTextRect_Graph2 = drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos,
                                                            m_LineWidth, aBarLength, false);
			}
			else
			{
				if(zoomedRect != null)
				{
					Rectangle theBounds = zoomedRect;
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(theBounds.x, theBounds.y, theBounds.width, theBounds.height);
					m_CombinedGraph.paint(theMaingraphics);
					if(theBounds != null)
						theMaingraphics.setClip(0,0, m_Width, m_Height);
					zoomedRect = null;
				}
				if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(m_MouseOverTextRect_Graph2.x,m_MouseOverTextRect_Graph2.y, m_MouseOverTextRect_Graph2.width, m_MouseOverTextRect_Graph2.height );
					m_CombinedGraph.paint(theMaingraphics);
					theGraphicsEx.setClip(0,0, m_Width, m_Height);
				}
				// An empty rectangle records that no text is showing after removal.
				m_MouseOverTextRect_Graph2 = new Rectangle(0,0,0,0);
			}
			return true;
		}
		else if(theMOEffectEnable)
		{
			if( !isClearOldMODetail )
			{
				if(zoomedRect == null)
					zoomedRect = m_LineGraphObj.ZoomIn_DataPointShape(theGraphicsEx, aXPos, aYPos, theDrilledItemIndex);
			}
			else
			{
				if(zoomedRect != null)
				{
					Rectangle theBounds = zoomedRect;
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(theBounds.x, theBounds.y, theBounds.width, theBounds.height);
					m_CombinedGraph.paint(theMaingraphics);
					if(theBounds != null)
						theMaingraphics.setClip(0,0, m_Width, m_Height);
					zoomedRect = null;
				}
			}
			return true;
		}
		else if(theMouseOverTextEnable)
		{
			if (!isClearOldMODetail)
			{
				m_MouseOverTextRect_Graph2 = drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos,
															m_LineWidth, aBarLength, false);
			}
			else
			{
				// In text-only removal, the bar graph's static text setting decides whether the
				// text is drawn again instead of being painted over.
				if (m_BarGraph.getMouseOverStaticTextEnable())
				{
					drawMouseOverText(theGraphicsEx, theDrillDownDetail, aXPos, aYPos, m_LineWidth, aBarLength, false);
				}
				else if (m_MouseOverTextRect_Graph2 != null)
				{
					Graphics theMaingraphics = theGraphicsEx.getGraphics();
					theMaingraphics.setClip(m_MouseOverTextRect_Graph2.x,
										 m_MouseOverTextRect_Graph2.y,
										 m_MouseOverTextRect_Graph2.width,
										 m_MouseOverTextRect_Graph2.height);
					m_CombinedGraph.paint(theMaingraphics);
					theGraphicsEx.setClip(0,0, m_Width, m_Height);
				}
				m_MouseOverTextRect_Graph2 = null;
			}
			return true;
		}
		else
			m_MouseOverTextRect_Graph2 = null;

		return aRetVal;
	}
}

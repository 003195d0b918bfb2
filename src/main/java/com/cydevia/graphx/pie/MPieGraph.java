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
 * Pie graph type that draws one pie per X-axis label, with optional 3D depth,
 * explanation notes and mouse-over effects.
 */
public class MPieGraph extends GraphTypeObject implements Serializable
{

	protected int				m_XLength;
	/**
	 * Top offset of the plot below the title, plus the height of a legend placed above the pies
	 * and of the Y unit label. initFields computes it; drawXAxisLabels and the mouse-over code use
	 * it as the base of their vertical positions.
	 */
	protected int				m_VOffset;
	protected int				m_XGradLength;
	/**
	 * Number of pies, one per entry of the PieGraph X label list; each grid walk runs this many
	 * steps.
	 */
	protected int				m_XLabels;
	protected int				m_XLabelVSteps;
	protected int				m_HOffset;

	/**
	 * True while a mouse-over highlight is on screen for m_OldMODetail. It starts true while
	 * m_OldMODetail is null, so the first pointer move finds nothing to erase and goes straight to
	 * drawing.
	 */
	protected boolean			m_IsPointSet = true;

	/**
	 * Copy of choice saved at the end of getDimentions.
	 */
	int								m_rowColumnChoice;
	/**
	 * Size of one grid cell: the pie area divided by columns and rows in getDimentions, less the
	 * gap horizontally, and less gap, 3D depth and label space vertically. The walks step right by
	 * twidth + gap and down by theight + gap + depth + label height + label gap.
	 */
	double							twidth;
	double							theight;

	/**
	 * Pixels between neighbouring pies, read from the pie detail; half of it is also the margin
	 * before the first pie.
	 */
	int									gap;
	/**
	 * Cursor of the grid walk: despite the names, ttop is the x and tleft the y of the current
	 * pie's bounding box. Each walk resets them from m_topMultiple and m_leftMultiple, so they
	 * hold meaning only inside one call.
	 */
	double							ttop;
	double							tleft;
	/**
	 * Configured column and row counts of the pie grid; getDimentions may replace row with a
	 * default when neither count fits the number of pies.
	 */
	int									col;
	int									row;
	/**
	 * Fill order of the grid: 0 stacks pies downward and moves one column right when the bottom is
	 * passed, 1 lays them rightward and moves one row down at the right edge. getDimentions sets
	 * it only in its rows-given or columns-given branch, so an exact rows-times-columns grid keeps
	 * the previous value, which is 0 on the first layout.
	 */
	int									choice;

	/**
	 * Width and height of each pie's ellipse. They equal the cell size, except that a 2D graph
	 * with automatic pie size uses the smaller of the two for both, which draws circles.
	 */
	double							drawHeight;
	double							drawWidth;
	/**
	 * Start angle in degrees of the first slice of each pie; a configured value of -1 is read as
	 * 0.
	 */
	double							starttHETA;
	double							endtHETA;
	double							sum;
	double							tHETA;

	/**
	 * Scratch points on the ellipse, one per slice: the slice end point in the drawing and
	 * hit-test walks, or the text anchor in the mouse-over placement methods. initFields sizes
	 * them m_ZLabels + 1.
	 */
	double							pX[];
	double							pY[];
	/**
	 * Scratch end point of a radius drawn by drawBorder.
	 */
	double							pX2;
	double							pY2;
	/**
	 * Height in pixels of the 3D side wall; forced to 0 for 2D graphs and subtracted from each
	 * cell's height.
	 */
	int									depth;
	/**
	 * Pie area set by initFields: top and left are its x and y, width its horizontal and height
	 * its vertical extent. The walks wrap when the cursor reaches top + width or left + height.
	 */
	int									height;
	int									width;
	int									top;
	int									left;
	double							pretHETA;

	/**
	 * Per-slice sweep (tHETArray) and start angle (pretHETArray) in degrees for the pie being
	 * walked. initFields sizes both to 360, which caps how many Z labels the slice loops can
	 * index.
	 */
	double							tHETArray[];
	double							pretHETArray[];
	/**
	 * Slice colours appended by the walks. draw3DGraph and getDrillDetail clear it first, while
	 * getStaticMouseOverTextInside, getMouseOverText and drawBorder append without clearing.
	 */
	Vector							colorTrack;

	double							temp;
	/**
	 * Cumulative end angle of each slice. The mouse-over placement methods overwrite the entry of
	 * the slice they examine with its mid angle.
	 */
	double                 tHETAtrack[];
	/**
	 * Index of the slice whose mid angle the placement methods last stored in tHETAtrack.
	 */
	int                    jIndex;
	int										iIndex;

	/**
	 * First pie's box position (x in m_topMultiple, y in m_leftMultiple) and the cell size, fixed
	 * by getDimentions; each walk restarts from these.
	 */
	double 							 m_topMultiple;
	double               m_leftMultiple;
	double							m_widthMultiple;
	double							m_heightMultiple;

	/**
	 * Mouse-over text box size; drawStaticMouseOverText adds border, shadow and font padding to
	 * these each time it runs.
	 */
	int                    theStringWidth;
	int                    theStringHeight;
	/**
	 * Space between a pie and its X label, taken from the X-axis detail and forced to 0 when
	 * labels are hidden.
	 */
	int                    gap_xLabels;


	/**
	 * Pixel lengths of the value scale above and below zero, derived in initFields from
	 * GraphLabel's label counts times m_YGradLength.
	 */
	protected int				m_PlusYClipLength;
	protected int				m_MinusYClipLength;
	protected int				m_YGradLength;
	protected int				m_ZGradLength;
	/**
	 * Slices per pie: the Z label count, or 1 when there are no Z labels. The data matrix holds
	 * each pie's values contiguously from index i * m_ZLabels.
	 */
	protected int				m_ZLabels;

	protected int				m_YAxisHeight;
	protected int				m_YAxisWidth;
	protected int				m_XAxisHeight;
	protected int				m_XAxisWidth;
	protected int				m_3DHOffset;
	protected int				m_3DVOffset;
	protected Rectangle m_GraphXAxisRectangle;
	protected Rectangle m_GraphYAxisRectangle;
	/**
	 * Legend bounds recorded by drawExplanNotes; reDrawing and getDrillDownDetail test the clip or
	 * the pointer against it.
	 */
	protected Rectangle m_GraphZAxisRectangle;
	/**
	 * Polygon around the pies, their depth, the label gap and m_XAxisHeight, built at the end of
	 * initFields; getDrillDownDetail uses it to decide whether a point may hit a slice.
	 */
	protected Polygon  m_GraphRectangle;
	/**
	 * Bounds of the drawn title, set by drawTitle and checked by reDrawing.
	 */
	protected Rectangle m_TitleRectangle;
	/**
	 * Area around the highlighted pie, returned by drawBorder; erasing the highlight repaints the
	 * graph clipped to it. It is null when no border highlight is shown.
	 */
	protected Rectangle m_PieRect;
	/**
	 * Box of the last mouse-over text; when static text is off, this box is repainted to erase the
	 * text.
	 */
	protected Rectangle m_MouseOverTextRect;

	/**
	 * One slot per pie plus one, allocated by initFields.
	 */
	protected Polygon  m_PieRectangle[];
	/**
	 * Width handed to the mouse-over text helpers; initFields raises 0 to 1.
	 */
	protected int       m_PieWidth;
	/**
	 * Legend size computed in init; it stays 0 when the legend is hidden or there are no Z labels.
	 */
	protected int       m_ExplanAreaHeight;
	protected int       m_ExplanAreaWidth;
	/**
	 * Legend placement: the code treats 1 as above the pies, 5 as below them, 7 as the left side
	 * and other values as the right side.
	 */
	protected int       m_ExplanAreaPosition;
	/**
	 * Legend alignment. For side legends, 8 puts it at the top and 16 at the bottom; for top or
	 * bottom legends, 2 puts it at the left and 4 at the right. Any other value centres it.
	 */
	protected int       m_ExplanAreaAlign;
	protected int       m_YMaxLabelWidth;

	protected Font				m_XAxisLabelFont;
	protected Font				m_YAxisLabelFont;
	protected TextAlign				m_TextAlign;
	protected Font				m_TitleFont;
	protected int               m_TitleHeight;
	protected int               m_TitleFontHeight;

	protected PieGraph					m_PieGraph;
	protected int								m_Width;
	protected int								m_Height;

	protected int								m_GraphAreaWidth;

	protected GraphTitleDetail  m_GraphTitleDetail;
	protected GraphXAxisDetail  m_GraphXAxisDetail;
	protected GraphYAxisDetail  m_GraphYAxisDetail;
	protected GraphZAxisDetail  m_GraphZAxisDetail;
	protected GraphPieDetail    m_GraphPieDetail;

	/**
	 * Padding; init takes H_SPACE off the panel width and again off the graph area width.
	 */
	protected static final int H_SPACE = 6;
	protected static final int V_SPACE = 6;

	/**
	 * Gap between the legend and the pies.
	 */
	protected static final int EXPLAN_HOFFSET  = 20;

	protected boolean 					m_Is3DGraph;

	protected PieGraphExplanNotes			m_PieGraphExplanNotes;
	protected int 						      m_NegValRep = 1;

	protected static final boolean 	m_fDebug = false;

	/**
	 * Value scale built from the Y-axis settings; it supplies the label counts and the value per
	 * gradation.
	 */
	protected GraphLabel 							m_GraphLabel;

	/**
	 * Value covered by one gradation; m_YGradLength / m_YAbsGradLabel gives pixels per data unit
	 * in the mouse-over code.
	 */
	protected double 									m_YAbsGradLabel;
	protected int											m_PlusYClipLabels;
	protected int											m_MinusYClipLabels;
	protected int											m_YClipLabels;
	protected int                     m_YClipLength;
	protected int                     m_FontHeight;
	protected double 		              m_YMaxLabelValue;
	protected double 		              m_YMinLabelValue;

	/**
	 * Slice currently highlighted by setMouseOverPoint, or null.
	 */
	protected DrillDownDetail 				m_OldMODetail;


	/**
	 * Draws the label of each pie, centred horizontally on the pie and placed above or below it,
	 * then the Y-axis name under the pie area. It replays draw3DGraph's grid walk so the labels
	 * line up with the pies, and restores the font and colour it changed.
	 */
	protected void drawXAxisLabels()
	{
		Font origFont = m_GraphicsEx.getFont();
		Color origColor = m_GraphicsEx.getColor();

		int nYOrig = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);

		FontMetrics fmetrics = m_GraphicsEx.getFontMetrics();
		int nCharHeight = fmetrics.getHeight();
		m_GraphYAxisDetail.getAxisLineWidth();
		Color m_AxisGridStripColor = null;
		Color m_AxisLabelForeground = null;
		Color m_AxisLabelBackground = null;
		ValueFormat  m_AxisLabelValueFormat = null;

		if (m_GraphXAxisDetail.getAxisGridStripVisible()) {
			m_AxisGridStripColor = m_GraphXAxisDetail.getAxisGridStripColor();
			if (m_AxisGridStripColor == null) {
				m_AxisGridStripColor = origColor;
			}

			if (m_GraphXAxisDetail.getAxisGridLineVisible()) {
				m_GraphXAxisDetail.getAxisGridLineWidth();
			}
		}

		// Label colours fall back to the current drawing colour when unset.
		if (m_GraphXAxisDetail.getAxisLabelVisible()) {
			m_AxisLabelForeground = m_GraphXAxisDetail.getAxisLabelForeground();
			m_AxisLabelBackground = m_GraphXAxisDetail.getAxisLabelBackground();
			if (m_AxisLabelForeground == null) {
				m_AxisLabelForeground = origColor;
			}

			if (m_AxisLabelBackground == null) {
				m_AxisLabelBackground = origColor;
			}

			m_AxisLabelValueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat());
			// Without an explicit format pattern, the formatter is built from the fraction digit,
			// comma, unit and negative-value settings instead.
			if (m_GraphXAxisDetail.getAxisLabelFormat() == null || m_GraphXAxisDetail.getAxisLabelFormat().equals("")) {
				m_AxisLabelValueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
				m_AxisLabelValueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
				m_AxisLabelValueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
				m_AxisLabelValueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
				m_AxisLabelValueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
			}
		}

		Object element;
		int          y ;
		int 				 x;
		String 			 label;
		String      labelValue;

		if (m_GraphXAxisDetail.getAxisLabelVisible()){
			// Restart the walk at the first pie's box.
			ttop = m_topMultiple;
			tleft = m_leftMultiple;
			if (m_XAxisLabelFont != null)
				m_GraphicsEx.setFont(m_XAxisLabelFont);
			int theStringHeight1 = m_GraphicsEx.getFontMetrics().getHeight();
			for(int i = 0; i < m_XLabels; i++)
			{
				// move on to the next row or column of pies
				if(ttop >= top + width)
				{
					// Cursor passed the right edge: return to the first column's x, and in
					// row-first order (choice 1) also move down one row of pies.
					ttop = m_topMultiple;
					if(choice == 1)
					{
						tleft = tleft +theight + (gap + depth) +
							(theStringHeight1 + gap_xLabels);
					}
				}
				if(tleft >= left + height)
				{
					// Cursor passed the bottom: return to the top row's y, move one column right
					// in column-first order (choice 0), then add the same half gap and label space
					// as the first row. Example with four pies in two rows: pies 0 and 1 stack in
					// the first column, and the wrap after pie 1 puts pie 2 at the top of the
					// second column.
					tleft = left ;
					if(choice == 0)
					{
						ttop = ttop + twidth + gap;
					}
					tleft = tleft +((double)gap)/2 +
						(theStringHeight1 + gap_xLabels);
				}
				pretHETA = starttHETA;
				sum = 0;

				// Horizontal centre of the pie.
				x = (int)(ttop + drawWidth/2);

				// Align bit 0x10 puts the label under the pie, past its 3D depth; otherwise it
				// sits gap_xLabels above the pie's top edge.
				if ((m_PieGraph.m_GraphXAxisDetail.getAxisLabelAlign() & 0x10) != 0) {
					y = (int)(tleft + drawHeight + depth +theStringHeight1/2+gap_xLabels) ;
				} else {
					y = (int)tleft - gap_xLabels;
				}

				if (m_GraphXAxisDetail.getAxisLabelVisible()) {
					label = "";
					// Labels are matched to pies by position in the X label list; a null entry
					// draws an empty label.
					element = m_PieGraph.m_XLabelList.elementAt(i);
					if (element != null) {
						if (m_AxisLabelValueFormat != null)
							labelValue = m_AxisLabelValueFormat.getString(element);
						else
							labelValue = element.toString();

						// The display map can replace the formatted value with display text.
						label = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), labelValue);
					}

					m_TextAlign.setAlignType(TextAlign.CENTER);

					m_TextAlign.drawString(
							m_GraphicsEx,
							label, 
							m_AxisLabelForeground, 
							m_GraphXAxisDetail.getAxisLabelBackgroundVisible(),
							m_AxisLabelBackground, 
							x, y
						);
				} else {
					theStringHeight1 = 0;
				}

				// Step to the next pie: down one cell in column-first order, right one cell
				// otherwise.
				if(choice == 0)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight1 + gap_xLabels);
				}
				else
				{
					ttop = ttop + twidth + gap;
				}
			}
		m_GraphicsEx.setColor(origColor);
		}

		// The font is restored here, before the axis-name section, because that section may return
		// early.
		m_GraphicsEx.setFont(origFont);

		//now draw the Y-Axis name
		int nSpaceReqd = nCharHeight * m_XLabelVSteps;
		String strAxisName = m_GraphYAxisDetail.getAxisName();
		if ( m_GraphYAxisDetail.getAxisNameVisible() && (!strAxisName.equals("")) )
		{
			// A maximum of zero lines leaves nothing to draw; the font is already restored at this
			// point.
			if (m_GraphYAxisDetail.getAxisNameMaxLine() <= 0)   // no lines to draw the string
				return;

			Font m_AxisNameFont = m_GraphYAxisDetail.getAxisNameFont();

			if (m_AxisNameFont != null)
				m_GraphicsEx.setFont(m_AxisNameFont);

			fmetrics      = m_GraphicsEx.getFontMetrics();
			int m_CharHeight  = fmetrics.getHeight(); 
			fmetrics.stringWidth(strAxisName);

			Color m_AxisNameForeground = m_GraphYAxisDetail.getAxisNameForeground();
			Color m_AxisNameBackground = m_GraphYAxisDetail.getAxisNameBackground();

			int nValues  = 0;
			int nStringWidth = 0;
			int nYStart       = 0;
			// Box height is allowed lines times char height, plus a sixth of a char height, plus
			// both sides of any border and shadow. Example: 12-pixel chars, 2 lines, a 1-pixel
			// border and no shadow give 24 + 2 + 2 = 28.
			int nSubBoxHeight = m_CharHeight * m_GraphYAxisDetail.getAxisNameMaxLine();

			int m_AxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
			int m_AxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
			if (m_AxisNameForeground == null)
				m_AxisNameForeground = origColor;
			if (m_AxisNameBackground == null)
				m_AxisNameBackground = origColor;

			nSubBoxHeight = nSubBoxHeight +m_CharHeight/6;
			if (m_AxisNameBorderStyle != -1) {
				nSubBoxHeight = nSubBoxHeight + 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if (m_AxisNameShadowStyle != -1) {
				nSubBoxHeight = nSubBoxHeight + 2 * (m_GraphYAxisDetail.getAxisNameShadowWidth());
			}

			int nY =   nYOrig + m_YClipLength + nSpaceReqd + m_CharHeight - m_CharHeight/6;

			// Wrapped text height for a box as wide as half the pie area plus EXPLAN_HOFFSET; the
			// drawString call below uses the same width, so the height matches.
			int nStringHeight = DrawString.getStringHeight(
					m_GraphicsEx,
					strAxisName, 
					(top + width/2 + EXPLAN_HOFFSET),
					nSubBoxHeight, 
					m_AxisNameBorderStyle, 
					m_GraphYAxisDetail.getAxisNameBorderWidth(), 
					m_AxisNameShadowStyle, 
					m_GraphYAxisDetail.getAxisNameShadowWidth(),
					m_GraphYAxisDetail.getAxisNameAlign(), 
					0
					);

			m_GraphicsEx.setColor(m_AxisNameForeground);

			// The name is drawn a quarter of the pie area in from its left, just below the pies'
			// bottom edge, depth and label gap.
			DrawString.drawString(m_GraphicsEx,
				strAxisName, 
				top +width/4,  
				left+height+depth+gap_xLabels, 
				(top + width/2 + EXPLAN_HOFFSET), 
				nStringHeight, 
				m_GraphYAxisDetail.getAxisNameBackgroundVisible(),
				m_AxisNameBackground, 
				m_AxisNameBorderStyle, 
				m_GraphYAxisDetail.getAxisNameBorderWidth(), 
				m_GraphYAxisDetail.getAxisNameBorderColor(),
				m_AxisNameShadowStyle, 
				m_GraphYAxisDetail.getAxisNameShadowWidth(), 
				m_GraphYAxisDetail.getAxisNameShadowColor(), 
				m_GraphYAxisDetail.getAxisNameAlign(), 
				0
       );
		}
	}

	/**
	 * Finds the slice under (x, y). When given a graphics context and mouse-over effect or text is
	 * enabled, it moves the highlight there: the previous slice's border and text are erased
	 * before the new ones are drawn, and m_OldMODetail and m_IsPointSet record what is on screen.
	 * Returns the hit slice's detail, or null.
	 */
	public DrillDownDetail setMouseOverPoint(GraphicsEx g, int x, int y) {
		DrillDownDetail detail = getDrillDetail(x, y);
		// Zero-size rectangle that carries the pointer position; drawMouseOverText uses its corner
		// to find the slice again when it places the text.
		Rectangle clipRect = new Rectangle(x, y, 0, 0);
		// Without graphics the call is a plain hit test; getDrillDownDetail(x, y) relies on this.
		if (g == null)
			return detail;

		if (m_PieGraph.getMouseOverEffectEnable() || m_PieGraph.getMouseOverTextEnable()) {
			if (g != null) {
				// Pointer still on the slice already highlighted: return without repainting, so
				// moving within a slice does not flicker.
				if (detail != null && m_OldMODetail != null) {
					if (detail.getDrilledSeriesIndex() == m_OldMODetail.getDrilledSeriesIndex() &&
							detail.getDrilledItemIndex() == m_OldMODetail.getDrilledItemIndex())
						return detail;
				}

				boolean drawEffect = false;
				boolean drawText = false;

				// The border effect needs a visible pie border.
				if (m_PieGraph.getMouseOverEffectEnable() && m_GraphPieDetail.getPieBorderVisible()) {
					drawEffect = true;
				}

				if (m_PieGraph.getMouseOverTextEnable()) {
					drawText = true;
				}

				if (detail != null) {
					// Erase the old highlight first. The erase repaints the graph over its area
					// and clears m_PieRect, which drawMouseOverEffect must find null before it
					// draws a new border.
					if (m_IsPointSet && m_OldMODetail != null) {
						m_GraphPieDetail.getPieBorder();
						drawMouseOverEffect(g, m_OldMODetail, drawEffect, drawText, true, clipRect, 1);
						m_IsPointSet = false;
						m_OldMODetail = null;
					}
					m_GraphPieDetail.getPieBorder();
					// Record the new slice only if something was drawn, so a later move can erase
					// it.
					if (drawMouseOverEffect(g, detail, drawEffect, drawText, false, clipRect, 0)) {
						m_IsPointSet = true;
						m_OldMODetail = detail;
					}
				} else if (m_IsPointSet && m_OldMODetail != null){	
					m_GraphPieDetail.getPieBorder();
					drawMouseOverEffect(g, m_OldMODetail, drawEffect, drawText, true, clipRect, 1);
					m_IsPointSet = false;
					m_OldMODetail = null;
					m_MouseOverTextRect = null;
				}
			}
		}
		return detail;
	}

	/**
	 * Returns a detail for the X label whose text box contains (x, y), or null. It repeats
	 * drawXAxisLabels' walk and label position so the boxes match what was drawn, and restores the
	 * font before returning.
	 */
	public DrillDownDetail getClickedXAxisLabel(int x, int y) {
		if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
			return null;
		}

		Font origFont = m_GraphicsEx.getFont();
		int nYOrig = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);

		m_GraphicsEx.getFontMetrics().getHeight();
		m_GraphXAxisDetail.getXAxisLabelStrLen();

		// Same formatting rules as drawXAxisLabels, with the label length limit added, so the
		// measured width matches the text.
		ValueFormat  m_AxisLabelValueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail
			.getXAxisLabelStrLen());
		if (m_GraphXAxisDetail.getAxisLabelFormat() == null || m_GraphXAxisDetail.getAxisLabelFormat().equals("")) {
			m_AxisLabelValueFormat.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
			m_AxisLabelValueFormat.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
			m_AxisLabelValueFormat.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
			m_AxisLabelValueFormat.setUnitText(m_GraphXAxisDetail.getUnitText());
			m_AxisLabelValueFormat.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
		}
		
		if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
			int xAxisLabelRndDegrees = 0;
		}

		ttop = m_topMultiple;
		tleft = m_leftMultiple;
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		FontMetrics fmet = m_GraphicsEx.getFontMetrics();
		int theStringHeight1 = fmet.getHeight();

		for(int i = 0; i < m_XLabels; i++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight1 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 +(theStringHeight1 + gap_xLabels);
			}

			pretHETA = starttHETA;
			sum = 0;

			String label = "";
			Object element = m_PieGraph.m_XLabelList.elementAt(i);
			if (element != null) {
				if (m_AxisLabelValueFormat != null)
					label = m_AxisLabelValueFormat.getString(element);
				else
					label = element.toString();
			}

			// Width of the formatted label; the display map applied when drawing is not applied
			// here.
			int labelWidth = fmet.stringWidth(label);

			int x1 = (int)(ttop + drawWidth/2);
			int y1;
			if ((m_PieGraph.m_GraphXAxisDetail.getAxisLabelAlign() & 0x10) != 0) {
				y1 = (int)(tleft + drawHeight +depth+theStringHeight1/2+gap_xLabels) ;
			} else {
				y1 = (int)tleft - gap_xLabels;
			}

			// The box spans the label width centred on the pie, and the top three quarters of the
			// font height above y1. Example: centre 200, label width 60, font height 16 and y1 300
			// give x 170 to 230 and y 288 to 300.
			Rectangle xRect = new Rectangle(x1 - labelWidth / 2, 
				y1 -(theStringHeight1 - theStringHeight1 / 4),
				labelWidth, theStringHeight1 - theStringHeight1 / 4);
			if (xRect.contains(x, y)) {
				m_GraphicsEx.setFont(origFont);
				// Series index -1 marks a label hit rather than a slice; the item index is the
				// pie, and the raw list element is cast to String.
				return new DrillDownDetail(-1, null, i, (String)m_PieGraph.m_XLabelList.elementAt(i), -1, null);
			}

			if (choice == 0)					
				tleft = tleft +theight + (gap + depth) +(theStringHeight1 + gap_xLabels);
			else
				ttop = ttop + twidth + gap;
		}

		m_GraphicsEx.setFont(origFont);
		return null;
	}

	/**
	 * Measures the title and sets m_TitleHeight to its wrapped height plus one font height. init
	 * calls it only when the title is visible and non-empty, and initFields then uses
	 * m_TitleHeight for the vertical layout.
	 */
	public void initTitle() {
		Font origFont = m_GraphicsEx.getFont();
		m_TitleHeight = 0;
		m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
		if (m_TitleFont != null)
			m_GraphicsEx.setFont(m_TitleFont);

		m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();

		// Largest box height: allowed lines times font height, plus a sixth of the font height and
		// both sides of any border and shadow.
		int nBoxHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
		int m_TitleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int m_TitleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		int nSubBoxHeight = nBoxHeight +(m_TitleFontHeight/6);
		if (m_TitleBorderStyle != -1)
			nSubBoxHeight = nSubBoxHeight + 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();

		if (m_TitleShadowStyle != -1)
			nSubBoxHeight = nSubBoxHeight + 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();

		// The width leaves half a font height on each side, matching the x and width that
		// drawTitle uses.
		int nBoxWidth = m_Width - m_TitleFontHeight;
		int nStringHeight = DrawString.getStringHeight(
					m_GraphicsEx, 
					m_GraphTitleDetail.getGraphTitle(), 
					nBoxWidth, 
					nSubBoxHeight, 
					m_TitleBorderStyle, 
					m_GraphTitleDetail.getGraphTitleBorderWidth(), 
					m_TitleShadowStyle, 
					m_GraphTitleDetail.getGraphTitleShadowWidth(), 
					m_GraphTitleDetail.getGraphTitleAlign(), 
					0
					);

		m_TitleHeight = m_TitleHeight + nStringHeight +m_TitleFontHeight;
		m_GraphicsEx.setFont(origFont);
	}

  /**
   * Paints each pie. For each one it turns the values into slice angles, then draws the 3D side
   * wall layer by layer, the rim, the top face (flat or gradient) and the border lines; finally it
   * overlays static mouse-over text. 2D graphs use it too: depth is 0, so no wall layers are drawn
   * and the rim and side edges are skipped.
   */
  public void draw3DGraph()
	{
		// Negative pie-area sizes are clamped to 1 before the wrap tests use them.
		if(width < 0)
		{
			width = 1;
		}
		if(height < 0)
		{
			height = 1;
		}
		double zsum = 0.0;
		colorTrack.removeAllElements();
		double k = starttHETA;
		int nValues = 0;

		if (starttHETA == -1)
			starttHETA = 0;

		ttop = m_topMultiple;  
		tleft = m_leftMultiple;  

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		// Transparency percent: 0 gives an opaque pie whose wall is filled with darker slice
		// colours. Any other value outlines the wall with a 2-pixel stroke and shifts a flat top
		// face down 2 pixels.
		int m_PieTransperancyInPercent = m_GraphPieDetail.getPieTransperancyInPercent();
		int tta = m_PieTransperancyInPercent;
		int abl = 255 * (100 - m_PieTransperancyInPercent) / 100; 
		// Label space is 0 when labels are hidden, as in getDimentions, so the walk lands on the
		// same cells.
		int theStringHeight1 = m_GraphicsEx.getFontMetrics().getHeight();
		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			theStringHeight1 = 0;

		for(int i = 0; i < m_XLabels; i++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight1 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 + (theStringHeight1 + gap_xLabels);
			}
			double pretHETA2 = starttHETA;
			// Counts zero-valued slices. When at most one slice is non-zero, arcs are drawn OPEN
			// and radii are skipped, so no line runs from the centre across a full circle.
			int localCount = 0;

			zsum = 0.0;
			// First pass: total of this pie's values, read from the contiguous block that starts
			// at i * m_ZLabels.
			for(int zcount = 0; zcount < m_ZLabels; zcount++)
			{
				int index = i*m_ZLabels + zcount;
				Object cell = m_PieGraph.m_DataMatrix.elementAt(index);
				Double value = new Double(cell.toString());
				zsum = zsum + value.doubleValue();
				if (value.doubleValue() == 0.0)
					localCount++;

				Color color = null;
				
				// With no Z labels each pie has one slice, coloured by pie index; otherwise the
				// colour follows the series, so a series looks the same in every pie.
				if (m_PieGraph.m_ZLabelList.size() == 0)
					color = m_PieGraphExplanNotes.getColor(i,
					m_PieGraph.m_GraphFormTable
					);
				else	
					color = m_PieGraphExplanNotes.getColor(zcount,
					m_PieGraph.m_GraphFormTable
					);

				colorTrack.addElement(color);
			}
			// Second pass: each slice sweeps value * 360 / total degrees from the running start
			// angle. Example: values 1 and 3 with start 0 give sweeps 90 and 270, starts 0 and 90,
			// and ends 90 and 360. A zero total leaves the angles undefined, which is why each
			// drawing step below checks zsum.
			for(int zcount = 1; zcount <= m_ZLabels; zcount++)
			{
				int index = i*m_ZLabels + (zcount - 1);
				Object cell = m_PieGraph.m_DataMatrix.elementAt(index);
				Double value = new Double(cell.toString());
				double a = value.doubleValue()*360;
				double b = a / zsum;
				tHETArray[zcount-1] = b;
				pretHETArray[zcount-1] = pretHETA2;
				pretHETA2 = pretHETA2 + b;

				tHETAtrack[zcount-1] = pretHETA2;
				
				// End point of the slice on the ellipse. The angle is negated because screen y
				// grows downward while Arc2D angles run counter-clockwise; an end at 90 degrees
				// gives cos 0 and sin -1, the top centre of the ellipse.
				pX[zcount-1] = ttop + drawWidth / 2 + (drawWidth/2)
					*Math.cos(-(Math.PI*pretHETA2/180));
				pY[zcount-1] = tleft + drawHeight/2 + (drawHeight/2)
					*Math.sin(-(Math.PI*pretHETA2/180));
			}
			Graphics2D g2=(Graphics2D)m_GraphicsEx.getGraphics();
			Color color = m_GraphicsEx.getColor();
			
			AWTBorder pieBorder = m_GraphPieDetail.getPieBorder();
			
			int m_PieBorderWidth = 0;
			Color m_PieBorderColor = null;

			// Border width and colour apply only when the border is visible; otherwise the width
			// stays 0 and the colour falls back to the current one.
			if (m_GraphPieDetail.getPieBorderVisible() && pieBorder != null) {
				m_PieBorderWidth = pieBorder.getBorderWidth();
				m_PieBorderColor = pieBorder.getBorderColor();
			}

			int m_PieBorderType = pieBorder.getBorderType();

			if (m_PieBorderColor == null)	
				m_PieBorderColor = color;
			Color markALine1 = null;
			Color markALine2 = null;

			// Border type SIMPLE uses one colour for both shades, RAISED makes the upper outlines lighter
			// and the lower rim darker, and LOWERED does the reverse. markALine1 outlines the slices and
			// radii on the top face; markALine2 draws the 3D rim and the side edges.
			switch (m_PieBorderType) { 
				case AWTBorder.SIMPLE:	
					markALine1 = m_PieBorderColor;	
					markALine2 = m_PieBorderColor;	
					break;
				case AWTBorder.RAISED:
					markALine1 = m_PieBorderColor.brighter(); 
					markALine2 = m_PieBorderColor.darker(); 
					break;
				case AWTBorder.LOWERED:
					markALine1 = m_PieBorderColor.darker(); 
					markALine2 = m_PieBorderColor.brighter();  
					break;
				default:
					break;
				}

		// side wall of the pie, drawn one pixel layer at a time
		if (zsum != 0) {
		// Layers run from the bottom of the wall up to 1 pixel below the top face. Each is a full
		// copy of the slice shifted down by yCount, so the face drawn afterwards covers all but
		// the visible rim.
		for(double yCount = depth; yCount >= 1; --yCount){
			for(int zcount = 1; zcount <= m_ZLabels; zcount++){
				int index = i*m_ZLabels + (zcount - 1);
				Color color1 = null;
				if (m_PieGraph.m_ZLabelList.size() == 0)
				color1 = m_PieGraphExplanNotes.getColor(i,
					m_PieGraph.m_GraphFormTable
					);
				else	
					color1 = m_PieGraphExplanNotes.getColor(zcount - 1,
					m_PieGraph.m_GraphFormTable
					);
				Arc2D.Double arc1 = null;
				
				// PIE closes each slice to the centre; with a single non-zero slice, an OPEN arc
				// of 360 degrees fills the whole ellipse without a radius seam.
				if(m_ZLabels - localCount > 1)
					arc1 = new Arc2D.Double(ttop, tleft + yCount, drawWidth, drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
				else
					arc1 = new Arc2D.Double(ttop, tleft + yCount, drawWidth, drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.OPEN);

				if (tta == 0)
					g2.setColor(color1.darker());
				else
					g2.setColor(color1);
				if (tta == 0)
					g2.fill(arc1);
				else {
					Stroke old = g2.getStroke();
					g2.setStroke(new BasicStroke(2));
					g2.draw(arc1);
					g2.setStroke(old);
				}
			}
			}
		}
				
				// With a visible border on a 3D graph, outline the lower half (180 to 360 degrees)
				// at the bottom of the wall; 1-pixel strokes sit half a pixel higher.
				if (zsum !=0) {
				if (m_GraphPieDetail.getPieBorderVisible() && pieBorder != null) {
					Stroke old = g2.getStroke();
					g2.setStroke(new BasicStroke(m_PieBorderWidth));
					if (m_Is3DGraph) {
						if (m_PieBorderWidth == 1) {
							g2.setColor(markALine2);
							Arc2D.Double a1 = new Arc2D.Double(ttop, tleft + depth - 0.5, drawWidth, drawHeight, 180, 180, Arc2D.OPEN);
								if (zsum !=0) 
									g2.draw(a1);
						} else {
						g2.setColor(markALine2);
						Arc2D.Double a1 = new Arc2D.Double(ttop, tleft + depth, drawWidth, drawHeight, 180, 180, Arc2D.OPEN);
								if (zsum !=0) 
									g2.draw(a1);
						}
					}
					g2.setStroke(old);
				}
			}

		for(int zcount = 1; zcount <= m_ZLabels; zcount++) {
			int index = i*m_ZLabels + (zcount - 1);

			Color color1 = null;
			Color gradientColor1 = null;
			if (m_PieGraph.m_ZLabelList.size() == 0) {
				color1 = m_PieGraphExplanNotes.getColor(i,
					m_PieGraph.m_GraphFormTable
					);
					gradientColor1 = m_PieGraphExplanNotes.getGradientColor(i,
						m_PieGraph.m_GraphFormTable);
			} else { 
				color1 = m_PieGraphExplanNotes.getColor(zcount - 1, m_PieGraph.m_GraphFormTable);
				gradientColor1 = m_PieGraphExplanNotes.getGradientColor(zcount - 1, m_PieGraph.m_GraphFormTable);
			}
				
			// Flat top face: each slice is filled in its colour, and with transparency the face
			// moves 2 pixels down.
			if (!m_GraphPieDetail.getGradientVisible()) {
				Arc2D.Double arc;
				if (tta == 0) 
					arc = new Arc2D.Double(ttop, tleft, drawWidth,
								drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
				else
					arc = new Arc2D.Double(ttop, tleft + 2, drawWidth,
									drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
				g2.setColor(color1);
				if (zsum != 0)
					g2.fill(arc);

			} else {
				// Gradient top face, painted from the gradient colour to the slice colour using
				// the pie detail's extent, angle and mode.
				Arc2D.Double arc = new Arc2D.Double(ttop, tleft, drawWidth,
									drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
				GradientPainter gp = new GradientPainter(gradientColor1, color1);
				if (zsum != 0)
					gp.paint(m_GraphicsEx.getGraphics(), arc, null, 
					m_GraphPieDetail.getGradientExtent(), 
					m_GraphPieDetail.getGradientAngle(),
					m_GraphPieDetail.getGradientMode() 
					);
			}
		}				
	
				if (zsum !=0) {
				if (m_GraphPieDetail.getPieBorderVisible() && pieBorder != null) {
					Stroke old = g2.getStroke();
					g2.setStroke(new BasicStroke(m_PieBorderWidth));
					if (m_Is3DGraph) {
						g2.setColor(markALine2);
						// Vertical side edges at the ellipse's left and right extremes, running
						// from mid-height (below the border width) down by depth.
						Line2D.Double rightEdge = new Line2D.Double(ttop + drawWidth, tleft + drawHeight/2 + m_PieBorderWidth, ttop + drawWidth, tleft + drawHeight/2 + depth);
						if (zsum !=0)
							g2.draw(rightEdge);
						g2.setColor(markALine2);
						Line2D.Double leftEdge = new Line2D.Double(ttop - 1, tleft + drawHeight/2 + m_PieBorderWidth, ttop - 1, tleft + drawHeight/2 + depth);
						if (zsum !=0) 
							g2.draw(leftEdge);
						if (zsum !=0) {
						// Front (lower-half) outline of the top face.
						if (m_PieBorderWidth == 1) {
							g2.setColor(markALine2);
								Arc2D.Double a1 = new Arc2D.Double(ttop, tleft + m_PieBorderWidth, drawWidth, drawHeight, 180, 180, Arc2D.OPEN);
									g2.draw(a1);
						} else {
							g2.setColor(markALine2);
							Arc2D.Double a1 = new Arc2D.Double(ttop, tleft + m_PieBorderWidth - 1, drawWidth, drawHeight, 180, 180, Arc2D.OPEN);
								g2.draw(a1);
						}
						// Seams down the wall at slice boundaries whose end angle lies in the
						// lower half (180 to 360, or 540 to 720 when the start angle pushes ends
						// past 360); only these boundaries are visible on the front. For end
						// points whose x falls in the listed ranges, the seam starts at the rim
						// itself; otherwise it starts one border width below.
						for (int yCount = 0; yCount < m_ZLabels; yCount++) {
							if ((tHETAtrack[yCount] >= 180 && tHETAtrack[yCount] <= 360) || 
								(tHETAtrack[yCount] >= 540 && tHETAtrack[yCount] <= 720)
									) {
									if ((pX[yCount] > 270 && pX[yCount] < 540) ||
										(pX[yCount] > 630 && pX[yCount] < 740)
										) {
									Line2D.Double seam = new Line2D.Double(pX[yCount], pY[yCount], pX[yCount], pY[yCount] + depth);
									g2.setColor(markALine2);
									g2.draw(seam);
									} else {
									Line2D.Double seam = new Line2D.Double(pX[yCount], pY[yCount] + m_PieBorderWidth, pX[yCount], pY[yCount] + depth);
									g2.setColor(markALine2);
									g2.draw(seam);
									}
							}
						}	
						}		

					// Outline of each slice's arc on the top face, in the upper border shade.
					g2.setColor(markALine1);
					for(int zcount = 0; zcount < m_ZLabels; zcount++) {
						int index = i*m_ZLabels + zcount;
						Arc2D.Double a1 = new Arc2D.Double(ttop, tleft, drawWidth, drawHeight, pretHETArray[zcount], tHETArray[zcount], Arc2D.OPEN);
						g2.draw(a1);
					}
					// Radii from each slice end point to the centre, drawn only when more than one
					// slice is non-zero.
					for (int zcount = 0; zcount < m_ZLabels; zcount++) {
						Line2D.Double radius = new Line2D.Double(pX[zcount], pY[zcount], ttop + drawWidth/2, tleft + drawHeight/2);
						g2.setColor(markALine1);
					if(m_ZLabels - localCount > 1)
						g2.draw(radius);
					}
					}
					g2.setStroke(old);	
				}
		 	}
			// Advance the cursor to the next cell in fill order.
			if(choice == 0)
			{
				tleft = tleft +theight + (gap + depth) +
				(theStringHeight1 + gap_xLabels);
			}else
			{
				ttop = ttop + twidth + gap;
			}
		}

		// Static text is drawn after all pies, so no later pie covers it.
		if (m_PieGraph.getMouseOverTextEnable() && 
			m_PieGraph.getMouseOverStaticTextEnable())
			drawStaticMouseOverText(m_GraphicsEx);
	}	

	
	/**
	 * Builds a four-sided polygon: the corner (x, y), the same corner moved offsetX right and
	 * offsetY up, and both of these moved thickX right and thickY down. Example: x 10, y 20,
	 * thickX 5, thickY 0, offsetX 3 and offsetY 2 give (10,20), (13,18), (18,18), (15,20).
	 */
	protected Polygon getPolygon(int x, int y, int thickX, int thickY, int offsetX, int offsetY) {
		int xPoints[] = new int[4];
		int yPoints[] = new int[4];

		xPoints[0] = x;
		yPoints[0] = y;

		xPoints[1] = x + offsetX;
		yPoints[1] = y - offsetY;

		xPoints[2] = x + thickX + offsetX;
		yPoints[2] = y + thickY - offsetY;
		
		xPoints[3] = x + thickX;
		yPoints[3] = y + thickY;

		return (new Polygon(xPoints, yPoints, 4));
	}

  /**
   * Computes the layout from the settings: the value scale, the Y-axis and title offsets, the
   * mouse-over box size, and the pie area's top, left, width, height and depth, ending with
   * m_GraphRectangle. init calls it after setting m_XLabels, m_ZLabels and the title and legend
   * sizes, and before getDimentions divides the area into cells.
   */
  protected void initFields() throws GraphException
	{
		m_TextAlign = new TextAlign();

		Font origFont = m_GraphicsEx.getFont();
		FontMetrics fmetrics;

		m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();

		// The value scale drives m_YGradLength and the clip lengths that the mouse-over text code
		// uses.
		m_GraphLabel = new GraphLabel(
			m_GraphicsEx,
			m_PieGraph.getYAxisMaxLabelValue(),
			m_PieGraph.getYAxisMinLabelValue(),
			m_GraphYAxisDetail.isCommaFormatted(),
			m_PieGraph.m_XLabelList, m_PieGraph.m_ZLabelList, 
			m_PieGraph.m_DataMatrix, m_PieGraph.m_GraphXAxisDetail
			);
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();

		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		String str = m_GraphLabel.getXMaxLabelWidthString();
		int xLabelWidth = 0;
		int length = 0;
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);

		fmetrics = m_GraphicsEx.getFontMetrics();

		// The label height counts as 0 when X labels are hidden.
		int maxLabelHeight = fmetrics.getHeight();
		xLabelWidth = fmetrics.stringWidth(str);

		m_GraphicsEx.setFont(origFont);

		if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
			maxLabelHeight = 0;
		}

		String s = m_GraphLabel.getYMaxLabelWidthString();
		int space = 0;
		int maxLabelWidth = 0;
		int subBoxWidth = 0;

		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();

		if (m_YAxisLabelFont != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont);

		FontMetrics fmetrics1 = m_GraphicsEx.getFontMetrics();
		String unitText = m_GraphYAxisDetail.getUnitText();
		int unitLabelWidth = 0;

		if (!unitText.equals("")) {
			unitLabelWidth = fmetrics1.stringWidth(unitText); 
		}

		int nStringHeight = fmetrics1.getHeight();
		int nStringWidth = fmetrics1.stringWidth(s); 

		int nYUnitLabelWidth = fmetrics1.stringWidth(m_PieGraph.getYAxisUnitLabel());
		
		m_GraphicsEx.setFont(origFont);

		// The Y label width includes the unit text and is at least the unit label's width, even
		// when labels are hidden.
		int tLabelMaxWidth = nStringWidth + unitLabelWidth;

		if (!m_GraphYAxisDetail.getAxisLabelVisible())
			tLabelMaxWidth = 0;

		if (tLabelMaxWidth <= nYUnitLabelWidth)
			tLabelMaxWidth = nYUnitLabelWidth;

		m_YMaxLabelWidth = tLabelMaxWidth;	 
		int tempINT = (1 - m_XGradLength)/2;

		if (tLabelMaxWidth <= tempINT)
			tLabelMaxWidth = tempINT;

		int nCharHeight = 0;
		int axisNameWidth = 0;

		// Axis-name width is the allowed lines times the widest char, plus one char height, plus
		// both sides of any border and shadow.
		String strAxisName = m_GraphYAxisDetail.getAxisName();
		if ( m_GraphYAxisDetail.getAxisNameVisible() && (!(strAxisName.equals("")))
				&& m_GraphYAxisDetail.getAxisNameMaxLine() > 0 )
		{
			Font m_AxisNameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (m_AxisNameFont != null)
				m_GraphicsEx.setFont(m_AxisNameFont);
			FontMetrics fmet = m_GraphicsEx.getFontMetrics();
			nCharHeight = fmet.getHeight();

			axisNameWidth  = (m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(fmet)) + nCharHeight; 
			if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1) {
				axisNameWidth = axisNameWidth + 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1) {
				axisNameWidth = axisNameWidth + 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
			}
			m_GraphicsEx.setFont(origFont);
		}

		m_HOffset = H_SPACE + axisNameWidth + nCharHeight;
		m_YAxisWidth = tLabelMaxWidth + axisNameWidth + nCharHeight;

		// A legend on the left (position 7) pushes the horizontal offset past it.
		if (m_GraphZAxisDetail.getZAxisVisible() && 
				m_PieGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition)  
		{
			m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
		}

		int graphWidth;
		graphWidth = m_GraphAreaWidth - tLabelMaxWidth -
			m_GraphYAxisDetail.getAxisLineWidth() - axisNameWidth - nCharHeight;

		if (m_Is3DGraph) 
			graphWidth = graphWidth - m_3DHOffset;

		m_XLabelVSteps = (int)(Math.ceil(((double)xLabelWidth)/(m_XGradLength)));
		m_XLength = 0;

		// A title at the bottom (bit 0x10) leaves one font height at the top, and a title at the
		// top leaves its full height. With no title, m_TitleHeight itself becomes one font height.
		if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("")) {
			if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
				m_VOffset = m_FontHeight;
			} else {
				m_VOffset = m_TitleHeight;
			}
		} else {
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}

		// A legend above the pies (position 1) adds its height; position 5 adds nothing here.
		if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_ZLabelList.size() > 0) {
			if (1 == m_ExplanAreaPosition ||
				5 == m_ExplanAreaPosition
				) {
				if (1 == m_ExplanAreaPosition) 
					m_VOffset += m_ExplanAreaHeight;
				else if (5 == m_ExplanAreaPosition)
					;
			}
		}

		String yAxisUnitLabel = m_PieGraph.getYAxisUnitLabel();
		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("") ) {
			m_VOffset += nStringHeight;
		}

		int xAxisNameHeight1 = 0;
		String  strXAxisName = m_GraphXAxisDetail.getAxisName();

		if ( (m_GraphXAxisDetail.getAxisNameVisible()) && 
			(!(strXAxisName.equals(""))) && m_GraphXAxisDetail.getAxisNameMaxLine() > 0 ) {
			Font xAxisNameFont = m_GraphXAxisDetail.getAxisNameFont();
			if (xAxisNameFont != null)
				m_GraphicsEx.setFont(xAxisNameFont);
			int nCharHeight2 = m_GraphicsEx.getFontMetrics().getHeight();

			int subBoxHeight = nCharHeight2 * m_GraphXAxisDetail.getAxisNameMaxLine(); 
			int axisNameBorderStyle1 = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int axisNameShadowStyle1 = m_GraphXAxisDetail.getAxisNameShadowStyle();

			subBoxHeight = subBoxHeight +  (nCharHeight2/6);
			if (axisNameBorderStyle1 != -1) { 
				subBoxHeight = subBoxHeight +
					2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
			}
			if (axisNameShadowStyle1 != -1) { 
				subBoxHeight = subBoxHeight + 
					2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
			}

			xAxisNameHeight1 = DrawString.getStringHeight(
					m_GraphicsEx, 
					strXAxisName, 
					(top + width), 
					subBoxHeight, 
					axisNameBorderStyle1, 
					m_GraphXAxisDetail.getAxisNameBorderWidth(), 
					axisNameShadowStyle1, 
					m_GraphXAxisDetail.getAxisNameShadowWidth(),
					m_GraphXAxisDetail.getAxisNameAlign(), 
					0
					) + nCharHeight2 / 2;

			m_GraphicsEx.setFont(origFont);
		}

		int localTemp1 = 0;

		// Height left for the value scale after the title, legend, X labels, a 5-pixel pad, the
		// axis line, the unit label, the 3D offset and the X-axis name.
		int t = m_Height - (m_TitleHeight + m_ExplanAreaHeight +
			maxLabelHeight * m_XLabelVSteps + 5 + 
				m_GraphXAxisDetail.getAxisLineWidth());

		if (yAxisUnitLabel != null && !yAxisUnitLabel.equals("")) 
			t -= nStringHeight;

		if (m_Is3DGraph) 
			t = t - m_3DVOffset;

		if (xAxisNameHeight1 > 0) {
			t = t - xAxisNameHeight1;
			m_XAxisHeight += xAxisNameHeight1;
		}

		// Pixels per gradation: the remaining height split across all scale labels.
		m_YGradLength = t / m_YClipLabels;

		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;
		m_ZGradLength = m_XGradLength/m_ZLabels;
		if (m_PieWidth == 0)
			m_PieWidth = 1;

		GraphXAxisDetail m_GraphXAxisDetail4 = new GraphXAxisDetail();
		GraphYAxisDetail m_GraphYAxisDetail4 = new GraphYAxisDetail();
		Font m_AxisNameFont4 = m_GraphXAxisDetail4.getAxisNameFont();
		
		if (m_AxisNameFont4 != null)
			m_GraphicsEx.setFont(m_AxisNameFont4);

		m_GraphicsEx.getFontMetrics();
		m_GraphYAxisDetail4.getAxisNameForeground();
		m_GraphYAxisDetail4.getAxisNameBackground();

		int          subBoxHeight4 = nCharHeight * m_GraphYAxisDetail4.getAxisNameMaxLine();				
		int          axisNameBorderStyle4 = m_GraphYAxisDetail4.getAxisNameBorderStyle();
		int          axisNameShadowStyle4 = m_GraphYAxisDetail4.getAxisNameShadowStyle();

		subBoxHeight4 = subBoxHeight4 +(nCharHeight/6);
		if (axisNameBorderStyle4 != -1)
		{ 						       
			subBoxHeight4 += 2*m_GraphYAxisDetail4.getAxisNameBorderWidth();
		}

		if (axisNameShadowStyle4 != -1)
		{ 
			subBoxHeight4 += 2*(m_GraphYAxisDetail4.getAxisNameShadowWidth());
		}
		DrawString.getStringHeight(m_GraphicsEx, strAxisName, 
			(top + width/2 + EXPLAN_HOFFSET), 
			subBoxHeight4, 
			axisNameBorderStyle4, 
			m_GraphYAxisDetail4.getAxisNameBorderWidth(), 
			axisNameShadowStyle4, 
			m_GraphYAxisDetail4.getAxisNameShadowWidth(),
			m_GraphYAxisDetail4.getAxisNameAlign(), 
			0);

		new Arc2D.Double();
		colorTrack = new Vector();

		// The configured pie size and depth are read first so that a -1 can select the default
		// depth below; width and height are then replaced by the available area.
		width = m_GraphPieDetail.getPieWidth();
		height = m_GraphPieDetail.getPieHeight();
		depth = m_GraphPieDetail.getPieDepth();
		sum = 0;
		starttHETA = m_GraphPieDetail.getPieStartAngle();
		endtHETA = starttHETA + 360;
		pretHETA = starttHETA;
		if (starttHETA == -1)
			starttHETA = 0;
		tHETArray = new double[360];
		pretHETArray = new double[360];
		pX = new double[m_ZLabels + 1];
		pY = new double[m_ZLabels + 1];

		m_PieRectangle = new Polygon[m_XLabels + 1];
		tHETAtrack = new double[360];

		Color origColor = m_GraphicsEx.getColor();
		// Mouse-over box size, computed the same way as in drawMouseOverText, so room can be
		// reserved when the text sits beside the pies.
		Font mouseOverFont = m_PieGraph.getMouseOverTextFont();
		Color mouseOverBackground = m_PieGraph.getMouseOverTextBackground();
		Color mouseOverForeground = m_PieGraph.getMouseOverTextForeground();

		int mouseOverBorderWidth = 0;
		Color mouseOverBorderColor = null;
		int mouseOverShadowWidth = 0;
		Color mouseOverShadowColor = null;

		int mouseOverBorderStyle = m_PieGraph.getMouseOverTextBorderStyle();
		int mouseOverShadowStyle = m_PieGraph.getMouseOverTextShadowStyle();

		if (mouseOverFont != null)
			m_GraphicsEx.setFont(mouseOverFont);

		FontMetrics fmet1 = m_GraphicsEx.getFontMetrics();
		int fontHeight = fmet1.getHeight();

		if (mouseOverBorderStyle != -1) {
			mouseOverBorderWidth = m_PieGraph.getMouseOverTextBorderWidth();
			mouseOverBorderColor = m_PieGraph.getMouseOverTextBorderColor();
		}

		if (mouseOverShadowStyle != -1) {
			mouseOverShadowWidth = m_PieGraph.getMouseOverTextShadowWidth();
			mouseOverShadowColor = m_PieGraph.getMouseOverTextShadowColor();
		}

		if (mouseOverBorderColor == null)	
			mouseOverBorderColor = origColor; 
		if (mouseOverShadowColor == null) 
			mouseOverShadowColor = origColor; 
		if (mouseOverBackground == null)
			mouseOverBackground = origColor;
		if (mouseOverForeground == null)
			mouseOverForeground = origColor;

		int charMaxWidth = DrawString.getCharMaxWidth(fmet1);
		int noOfChar = m_PieGraph.getMouseOverTextMaxLen();

		int		      subBoxWidth1 = charMaxWidth * (noOfChar);
		int				subBoxHeight1 = fontHeight + (fontHeight / 2);

		// Box width is max chars times the widest char, plus a font height and both sides of
		// border and shadow; the height is 1.5 font heights plus the same. Example: 10 chars of
		// width 8, font 14, border 1 and no shadow give 80 + 14 + 2 = 96 by 21 + 2 = 23.
		int width_replica = subBoxWidth1 + (fontHeight + 2 * mouseOverBorderWidth + 2 * mouseOverShadowWidth);
		int height_replica = subBoxHeight1 + (2 * mouseOverBorderWidth + 2 * mouseOverShadowWidth);
		subBoxWidth1 = width_replica;
		subBoxHeight1 = height_replica;

		// Any automatic (-1) pie dimension gives a default depth of 20; 2D graphs then drop it to
		// 0.
		if(height == -1 || width == -1 || depth == -1)
		{
			depth = 20;
		}
		if(!m_Is3DGraph)
		{
			depth = 0;
		}
		int tempWidth = 0;
		int tempHeight = 0;

		// Available width: for a legend above or below, the full width plus EXPLAN_HOFFSET;
		// otherwise the width less the legend, its gap and two mouse-over font heights.
		if (m_GraphZAxisDetail.getZAxisPosition() == 1 || 
				m_GraphZAxisDetail.getZAxisPosition() == 5) {
			tempWidth = m_Width + EXPLAN_HOFFSET;
		} else {
			tempWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET - (fontHeight * 2);
		}

		if (m_GraphZAxisDetail.getZAxisPosition() == 1 || 
				m_GraphZAxisDetail.getZAxisPosition() == 5) {
			// Available height: the full height less the title, a char height, three quarters of
			// the title font, padding and depth. For a legend above or below, it also loses the
			// legend height and a Y label font height.
			tempHeight = m_Height - m_TitleHeight - nCharHeight - 
				(((m_TitleFontHeight/2) + (m_TitleFontHeight/4))) - V_SPACE - 
					m_ExplanAreaHeight - nStringHeight - depth;
		} else {
			tempHeight = m_Height - m_TitleHeight - nCharHeight - 
				(((m_TitleFontHeight/2) + (m_TitleFontHeight/4))) - V_SPACE - depth;
		}
			
		row = m_GraphPieDetail.getPieRow();
		col = m_GraphPieDetail.getPieCol();
		width = tempWidth;
		height = tempHeight;
		// Narrow the area to 40% when the pies form a single column: the row count equals the pie
		// count, or there is one column with an unusable row count.
		if(row == m_XLabels)
		{
			width = (int)(tempWidth * 0.4);
		}
		else
		{
			if((col == 1) && !((row >= 1) && (row <= m_XLabels)))
			{
				width = (int)(tempWidth * 0.4);
			}
		}
		// A single pie takes half the width, or 60% of the width and 80% of the height when the
		// configured pie size is 200 or more.
		if (m_XLabels == 1) {
			width = (int)(tempWidth * 0.5);
			if ((m_GraphPieDetail.getPieWidth() >= 200) ||
				(m_GraphPieDetail.getPieHeight() >= 200)
				) {
				height = (int)(tempHeight * 0.8);
				width = (int)(tempWidth * 0.6);
			}
		}

		// Depth is also dropped when the available width equals the available height.
		if (m_Is3DGraph) {				
			if (tempWidth == tempHeight)
				depth = 0;
		} else 
			depth = 0;

		// Horizontal position by legend placement: centred, then moved right by two font heights
		// for position 3, or past the legend for 7. Other positions keep top at its previous
		// value.
		if (m_GraphZAxisDetail.getZAxisPosition() == 3) 
			top = tempWidth/2 - width/2 + fontHeight * 2;

		if (m_GraphZAxisDetail.getZAxisPosition() == 7) 
			top = tempWidth/2 - width/2 + m_ExplanAreaWidth + EXPLAN_HOFFSET + fontHeight;

		if (m_GraphZAxisDetail.getZAxisPosition() == 1
					|| m_GraphZAxisDetail.getZAxisPosition() == 5)
			top = tempWidth/2 - width/2;

		// leave room on the left for mouse-over text
		if (m_PieGraph.getMouseOverTextEnable())
			if ((m_PieGraph.getMouseOverTextAlignment() & 0x10) != 0)
				if (top < subBoxWidth1) {
					// Shrink and shift by the shortfall so the box fits to the left of the pies.
					// Example: top 50 with a 96-pixel box loses 46 pixels of width and moves to
					// 96.
					width = width - (subBoxWidth1 - top);
					top = top + (subBoxWidth1 - top);
				}

		// Centre vertically in the available height, placed below the title when title align bit 8
		// is set and below a legend placed above the pies.
		if ((m_GraphTitleDetail.getGraphTitleAlign() & 8) != 0) {
			left = m_TitleHeight + tempHeight / 2 - height / 2;
			if (m_GraphZAxisDetail.getZAxisPosition() == 1) 
			left = left + m_ExplanAreaHeight;
		} else {
			left = tempHeight / 2 - height / 2;
			if (m_GraphZAxisDetail.getZAxisPosition() == 1) 
			left = left + m_ExplanAreaHeight;
		}

		// Hit area in the same corner order as the check polygon in reDrawing.
		m_GraphRectangle = new Polygon();

		m_GraphRectangle.addPoint(top, left);
		m_GraphRectangle.addPoint(top + width, left);
		m_GraphRectangle.addPoint(top + width, left + height + depth + gap_xLabels + m_XAxisHeight );
		m_GraphRectangle.addPoint(top, left + height + depth + gap_xLabels + m_XAxisHeight);
	}

	/**
	 * Draws mouse-over text for each slice of each pie at once. It builds each slice's detail from
	 * the data matrix and passes it to drawMouseOverText, which finds the position from the slice
	 * geometry. Restores the colour and font and returns null.
	 */
	public Rectangle drawStaticMouseOverText(GraphicsEx graphicsEx) {
		if (graphicsEx == null)
			return null;

		// Pixels per data unit, and the pixel offset of the scale's maximum value.
		double tempD = m_YGradLength / m_YAbsGradLabel;
		double tempD2 = m_YMaxLabelValue * tempD;

		Color origColor = graphicsEx.getColor();		
		Font origFont1 = graphicsEx.getFont();
		int m_MouseOverTextBorderWidth = 0;
		Color m_MouseOverTextBorderColor = null;
		int m_MouseOverTextShadowWidth = 0;
		Color m_MouseOverTextShadowColor = null;
		m_PieGraph.getMouseOverTextBackgroundVisible();
		Color m_MouseOverTextBackground = m_PieGraph.getMouseOverTextBackground();
		Color m_MouseOverTextForeground = m_PieGraph.getMouseOverTextForeground();
		Font m_MouseOverTextFont = m_PieGraph.getMouseOverTextFont();
		int m_MouseOverTextAlignment = m_PieGraph.getMouseOverTextAlignment();

		graphicsEx.setFont(m_MouseOverTextFont);
		int nCharHeight = graphicsEx.getFontMetrics().getHeight();

		int m_MouseOverTextBorderStyle = m_PieGraph.getMouseOverTextBorderStyle();
		int m_MouseOverTextShadowStyle = m_PieGraph.getMouseOverTextShadowStyle();

		if (m_MouseOverTextBorderStyle != -1) {
			m_MouseOverTextBorderWidth = m_PieGraph.getMouseOverTextBorderWidth();
			m_MouseOverTextBorderColor = m_PieGraph.getMouseOverTextBorderColor();
		}

		if (m_MouseOverTextShadowStyle != -1) {
			m_MouseOverTextShadowWidth = m_PieGraph.getMouseOverTextShadowWidth();
			m_MouseOverTextShadowColor = m_PieGraph.getMouseOverTextShadowColor();
		}

		if (m_MouseOverTextBorderColor == null) 
			m_MouseOverTextBorderColor = origColor; 
		if (m_MouseOverTextShadowColor == null)	
			m_MouseOverTextShadowColor = origColor; 
		if (m_MouseOverTextBackground == null)
			m_MouseOverTextBackground = origColor;
		if (m_MouseOverTextForeground == null)
			m_MouseOverTextForeground = origColor;

		int xPos = 0;

		int yPos = 0;

		// These fields grow by the padding on each call.
		theStringWidth = theStringWidth + nCharHeight + (2 * m_MouseOverTextBorderWidth + 2 * m_MouseOverTextShadowWidth);
		theStringHeight = theStringHeight + (2 * m_MouseOverTextBorderWidth + 2 * m_MouseOverTextShadowWidth);

		ttop = m_topMultiple;
		tleft = m_leftMultiple;
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		int theStringHeight2 = m_GraphicsEx.getFontMetrics().getHeight();
		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			theStringHeight2 = 0;

		// Same grid walk as draw3DGraph.
		for(int k = 0; k < m_XLabels; k++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight2 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 +
					(theStringHeight2 + gap_xLabels);
			}
			pretHETA = starttHETA;
			sum = 0;
			for(int j = 0;j < m_ZLabels ; j++)
			{
				Object cell = m_PieGraph.m_DataMatrix.elementAt(k*m_ZLabels + j);
				String strOut = cell.toString();

				Double bb = new Double(strOut);
				double nVal2 = bb.doubleValue();

				// Values are clamped to the scale's label range before being shown.
				if (nVal2 > m_YMaxLabelValue) {
					nVal2 = m_YMaxLabelValue;
				}

				if (nVal2 < m_YMinLabelValue) {
					nVal2 = m_YMinLabelValue;
				}

				int nVal4 = (int)((j + (0 - m_ZLabels / 2.0) ) * m_PieWidth);

				int subBoxHeight2 = (int)Math.abs(tempD * nVal2);
				int nValue3;
				if( nVal2 >= 0.0) 
					nValue3 = (int)(m_VOffset + tempD2 - subBoxHeight2); 
				else
					nValue3 = (int)(m_VOffset + tempD2); 

				Color myColor = null;
				if (m_PieGraph.m_ZLabelList.size() == 0)
					myColor = m_PieGraphExplanNotes.getColor(k,
						m_PieGraph.m_GraphFormTable
						);
				else	
					myColor = m_PieGraphExplanNotes.getColor(j,
						m_PieGraph.m_GraphFormTable
						);

				// The detail is built with the slice j first and the pie k third, the order
				// getDrillDetail also uses; both alignment branches make the same call, and
				// drawMouseOverText chooses inside or outside placement itself.
				if (m_MouseOverTextAlignment == 8)
					drawMouseOverText(
						graphicsEx, 
						new DrillDownDetail(
							j, 
							(String)m_PieGraph.m_ZLabelList.elementAt(j), 
							k, 
							(String)m_PieGraph.m_XLabelList.elementAt(k), 
							nVal2, 
							myColor
							),
							xPos, yPos, m_PieWidth, 
							subBoxHeight2,
							null
							);
				else	
				if (graphicsEx != null)
						drawMouseOverText(
							graphicsEx, 
							new DrillDownDetail(
								j, 
								(String)m_PieGraph.m_ZLabelList.elementAt(j), 
								k, 
								(String)m_PieGraph.m_XLabelList.elementAt(k), 
								nVal2, 
								myColor
							), 
								xPos, yPos, m_PieWidth, subBoxHeight2,
								null 
						);
			}

			if(choice == 0)
			{
				tleft = tleft +theight + (gap + depth) + (theStringHeight2 + gap_xLabels);
			}
			else
			{
				ttop = ttop + twidth + gap;
			}
		
		}
		graphicsEx.setColor(origColor);//restore the original color
		graphicsEx.setFont(origFont1); //restore the original font
		return null;
	}

	/**
	 * Returns the detail of the slice containing (x, y), or null. It walks the grid like
	 * draw3DGraph, recomputes each pie's angles into the shared arrays and tests each slice as a
	 * PIE arc of the top face. The first pie and slice in walk order that contains the point wins;
	 * the 3D wall is not tested.
	 */
	public DrillDownDetail getDrillDetail(int x, int y)
	{
		DrillDownDetail dd = null;
		double tempD = m_YGradLength / m_YAbsGradLabel;
		double tempD2 = m_YMaxLabelValue * tempD;
		Arc2D.Double rect6 = new Arc2D.Double();
		colorTrack.removeAllElements();
		double tempD40 = 0;
		double k = starttHETA;

		if (starttHETA == -1)
			starttHETA = 0;

		ttop = m_topMultiple;
		tleft = m_leftMultiple;
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);

		int theStringHeight4 = m_GraphicsEx.getFontMetrics().getHeight();
		
		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			theStringHeight4 = 0;

		for(int i = 0; i < m_XLabels; i++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight4 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 +
					(theStringHeight4 + gap_xLabels);
			}
			double pretHETA1 = starttHETA;
			double zsum4 = 0.0;
			for(int zcount = 0; zcount < m_ZLabels; zcount++) {
				int index2 = i*m_ZLabels + zcount;
				Object cell = m_PieGraph.m_DataMatrix.elementAt(index2);
				Double tempDouble1 = new Double(cell.toString());
				zsum4 = zsum4 + tempDouble1.doubleValue();
			}
			
			for(int zcount = 1; zcount <= m_ZLabels; zcount++)
			{
				Color color = null; 
				if (m_PieGraph.m_ZLabelList.size() == 0)
					color = m_PieGraphExplanNotes.getColor(i,
						m_PieGraph.m_GraphFormTable
						);
				else	
					color = m_PieGraphExplanNotes.getColor(zcount - 1,
						m_PieGraph.m_GraphFormTable
						);

				colorTrack.addElement(color);
				int index2 = i*m_ZLabels + (zcount - 1);
				Object cell = m_PieGraph.m_DataMatrix.elementAt(index2);
				Double tempDouble2 = new Double(cell.toString());
				double a = tempDouble2.doubleValue()*360;
				double b = a / zsum4;
				tHETArray[zcount-1] = b;
				pretHETArray[zcount-1] = pretHETA1;
				pretHETA1 = pretHETA1 + b;
				tHETAtrack[zcount-1] = pretHETA1;

				pX[zcount-1] = ttop + drawWidth / 2 + (drawWidth/2)
					*Math.cos(-(3.14*pretHETA1/180));
				pY[zcount-1] = tleft + drawHeight/2 + (drawHeight/2)
					*Math.sin(-(3.14*pretHETA1/180));
				// Slice shape on the top face; the detail carries the raw value, not a clamped
				// one, and the slice colour.
				rect6.setArc(ttop, tleft, drawWidth,
						drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
				if(rect6.contains(x,y))
				{
					return new DrillDownDetail(
						zcount - 1,
						(String)m_PieGraph.m_ZLabelList.elementAt(zcount - 1), 
						i, 
						(String)m_PieGraph.m_XLabelList.elementAt(i), 
						tempDouble2.doubleValue(), 
						color
						);
				}
			}
			if(choice == 0)
			{
				tleft = tleft +theight + (gap + depth) +
				(theStringHeight4 + gap_xLabels);
			}
			else
			{
				ttop = ttop + twidth + gap;
			}
		}
		return dd;
	}

	/**
	 * Draws (erase false) or removes (erase true) the highlight for one slice: the border effect
	 * through drawBorder and the value text through drawMouseOverText, in whichever combination
	 * drawEffect and drawText request. Removal repaints the owning PieGraph clipped to the saved
	 * rectangles. Returns false when the graphics or detail is null or both flags are off, and
	 * true otherwise.
	 */
	public boolean drawMouseOverEffect(
		GraphicsEx graphicsEx, 
		DrillDownDetail dd, 
		boolean drawEffect, 
		boolean drawText, 
		boolean erase, 
		Rectangle clipRect, 
		int mouseOverEffect
		) {
		if (graphicsEx == null)
			return false;

		if (dd == null)
			return false;

		if (!drawEffect && !drawText)
			return(false);

		double tempD = m_YGradLength / m_YAbsGradLabel;
		double tempD2 = m_YMaxLabelValue * tempD;

		int index = dd.getDrilledItemIndex();
		int index2 = dd.getDrilledSeriesIndex();

		double dblValue = dd.getDataValue();

		// The value is clamped to the scale's range before the scale positions are worked out.
		if (dblValue > m_YMaxLabelValue) {
			dblValue = m_YMaxLabelValue;
		}

		if (dblValue < m_YMinLabelValue) {
			dblValue = m_YMinLabelValue;
		}

		int nVal4 = (int)(m_HOffset + (m_XGradLength) * index2 + m_XGradLength/2 + 
			((index + (0 - m_ZLabels / 2.0) ) * m_PieWidth) 
			+ m_GraphYAxisDetail.getAxisLineWidth());  
		int nVal3 = (int)Math.abs(tempD * dblValue); 
		int ll1;

		if( dblValue >= 0.0) 
			ll1 = (int)(m_VOffset + tempD2 - nVal3); 
		else
			ll1 = (int)(m_VOffset + tempD2);	

		if (drawEffect && drawText) {
			// Erase the border by repainting the graph clipped to the rectangle drawBorder
			// returned, then clear m_PieRect so the next draw can add a border again.
			if (erase == true) {
				dd.getDrilledItemIndex();
				dd.getDrilledSeriesIndex();
				if (m_PieRect != null) {
				Graphics g = graphicsEx.getGraphics();
				g.setClip(m_PieRect.x, m_PieRect.y, m_PieRect.width, m_PieRect.height);
				m_PieGraph.paint(g);
				if (m_PieRect != null)
		       	 	g.setClip(m_PieRect.x, m_PieRect.y, m_PieRect.width, m_PieRect.height);

				}
				m_PieRect = null;

				// With static text on, this slice's text is redrawn rather than painted over;
				// otherwise the old text box is repainted and the clip reset to the whole graph.
				if (m_PieGraph.getMouseOverStaticTextEnable())
						drawMouseOverText(
							graphicsEx, 
							dd, nVal4, ll1 + nVal3, m_PieWidth, nVal3, clipRect
							);
				else {
					if (m_MouseOverTextRect != null) {
					Graphics g = graphicsEx.getGraphics();
					g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, 
						m_MouseOverTextRect.width, m_MouseOverTextRect.height);
		       			m_PieGraph.paint(g);
					graphicsEx.setClip(0, 0, m_Width, m_Height);
					}
				}
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			} else {
				// Draw the border only when none is saved; the clip rectangle's corner is the
				// pointer position.
				if (m_PieRect == null) {
					m_PieRect = drawBorder(graphicsEx, (int)clipRect.getX(), (int)clipRect.getY(), 
						mouseOverEffect, index, index2);
				}
				Rectangle p;
				if (dblValue < 0) {
					p = drawMouseOverText(graphicsEx,
						dd, nVal4, ll1 + nVal3, m_PieWidth, nVal3, clipRect
						);
				} else {
					p = drawMouseOverText(graphicsEx,
						dd, nVal4, ll1, m_PieWidth, nVal3, clipRect
						);
				}

				// Keep the text box so it can be repainted away later.
				m_MouseOverTextRect = p;
			}
			return (true);
		} else if (drawEffect && !drawText) {
			// Border only: erase by repainting the saved area, or draw a border if none is saved.
			if (erase == true) {
				if (m_PieRect != null) {
				Graphics g = graphicsEx.getGraphics();
				g.setClip(m_PieRect.x, m_PieRect.y, m_PieRect.width, m_PieRect.height);
				m_PieGraph.paint(g);
				if (m_PieRect != null)
		       	 	g.setClip(m_PieRect.x, m_PieRect.y, m_PieRect.width, m_PieRect.height);

				}
				m_PieRect = null;
			} else {
				if (m_PieRect == null) {
					m_PieRect = drawBorder(graphicsEx, (int)clipRect.getX(), (int)clipRect.getY(), 
						mouseOverEffect, index, index2);
				}
			}
			return (true);
		} else if (!drawEffect && drawText) {
			// Text only: erasing redraws the static text when it is enabled, and otherwise
			// repaints the old text box.
			if (erase == true) {
				if (m_PieGraph.getMouseOverStaticTextEnable()) { 
					if (dblValue < 0)
						drawMouseOverText(graphicsEx,
							dd, nVal4, ll1 + nVal3, m_PieWidth, nVal3, clipRect
							);
					else
						drawMouseOverText(graphicsEx,
							dd, nVal4, ll1, m_PieWidth, nVal3, clipRect
							);
				} else {
					if (m_MouseOverTextRect != null) {
					Graphics g = graphicsEx.getGraphics();
					g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, 
						m_MouseOverTextRect.width, m_MouseOverTextRect.height);
		       			m_PieGraph.paint(g);
					graphicsEx.setClip(0, 0, m_Width, m_Height);
					}
				}
				m_MouseOverTextRect = null;
			} else {
				Rectangle p;
				if (dblValue < 0) {
					p = drawMouseOverText(graphicsEx,
						dd, nVal4, ll1 + nVal3, m_PieWidth, nVal3, clipRect
						);
				} else {
					p = drawMouseOverText(graphicsEx,
						dd, nVal4, ll1, m_PieWidth, nVal3, clipRect
						);
				}
				m_MouseOverTextRect = p;
			}
			return (true);
		}
		m_MouseOverTextRect = null;
		return (false);

	}

	/**
	 * Draws the mouse-over text for one slice and returns its box, or null when the graphics,
	 * detail or text is missing or no position is found. The text comes from the PieGraph's macro
	 * with the detail's fields filled in; it is sized within a box of the configured maximum
	 * length and placed from the slice geometry. On success, the colour, font and previous clip
	 * are restored.
	 */
	public Rectangle drawMouseOverText(
		GraphicsEx graphicsEx, 
		DrillDownDetail dd, 
		int x, int y, int width, int height,
		Rectangle clipRect
		) {

		if (graphicsEx == null)
			return null;

		if (dd == null)
			return null;

		Color origColor = graphicsEx.getColor();
		Font origFont1 = graphicsEx.getFont();
		Font m_MouseOverTextFont = m_PieGraph.getMouseOverTextFont();
		Color m_MouseOverTextBackground = m_PieGraph.getMouseOverTextBackground();
		Color m_MouseOverTextForeground = m_PieGraph.getMouseOverTextForeground();
		int m_MouseOverTextAlignment = m_PieGraph.getMouseOverTextAlignment();

		int m_MouseOverTextBorderWidth = 0;
		Color m_MouseOverTextBorderColor = null;
		int m_MouseOverTextShadowWidth = 0;
		Color m_MouseOverTextShadowColor = null;

		int m_MouseOverTextBorderStyle = m_PieGraph.getMouseOverTextBorderStyle();
		int m_MouseOverTextShadowStyle = m_PieGraph.getMouseOverTextShadowStyle();

		if (m_MouseOverTextFont != null)
			graphicsEx.setFont(m_MouseOverTextFont);

		FontMetrics fmet2 = graphicsEx.getFontMetrics();
		int fontHeight = fmet2.getHeight();

		if (m_MouseOverTextBorderStyle != -1) {
			m_MouseOverTextBorderWidth = m_PieGraph.getMouseOverTextBorderWidth();
			m_MouseOverTextBorderColor = m_PieGraph.getMouseOverTextBorderColor();
		}	

		if (m_MouseOverTextShadowStyle != -1) {
			m_MouseOverTextShadowWidth = m_PieGraph.getMouseOverTextShadowWidth();
			m_MouseOverTextShadowColor = m_PieGraph.getMouseOverTextShadowColor();
		}	

		if (m_MouseOverTextBorderColor == null) {
			m_MouseOverTextBorderColor = origColor; 
		}

		if (m_MouseOverTextShadowColor == null) {
			m_MouseOverTextShadowColor = origColor; 
		}

		if (m_MouseOverTextBackground == null) {
			m_MouseOverTextBackground = origColor;
		}
				
		if (m_MouseOverTextForeground == null) {
			m_MouseOverTextForeground = origColor;
		}

		String strVal = m_PieGraph.getStringFromMacro(m_PieGraph.getMouseOverText(), dd);

		int charMaxWidth = DrawString.getCharMaxWidth(fmet2);
		int noOfChar = m_PieGraph.getMouseOverTextMaxLen(); 
		int subBoxWidth1 = charMaxWidth * (noOfChar);
		int subBoxHeight1 = fontHeight + (fontHeight / 2);

		// Largest box allowed: max chars times the widest char plus a font height, by 1.5 font
		// heights, both plus border and shadow on each side.
		int boxWidth1 = subBoxWidth1 + (fontHeight + 2 * m_MouseOverTextBorderWidth +
			2 * m_MouseOverTextShadowWidth);
		int boxHeight1 = subBoxHeight1 + (2 * m_MouseOverTextBorderWidth +
			2 * m_MouseOverTextShadowWidth);

		if (strVal != null  && !(strVal.equals(""))) {
			// DrawString measures the box that strVal actually needs within that maximum, with
			// alignment 1.
			int nSubBoxWidth = DrawString.getStringWidth(graphicsEx,
				strVal, 
				boxWidth1, 
				boxHeight1, 
				m_MouseOverTextBorderStyle, 
				m_MouseOverTextBorderWidth, 
				m_MouseOverTextShadowStyle, 
				m_MouseOverTextShadowWidth,
				1, 
				0
				);

			int     nSubBoxHeight = DrawString.getStringHeight(graphicsEx,
				strVal, 
				nSubBoxWidth, 
				boxHeight1, 
				m_MouseOverTextBorderStyle, 
				m_MouseOverTextBorderWidth, 
				m_MouseOverTextShadowStyle, 
				m_MouseOverTextShadowWidth,
				1, 
				0	
				);
			subBoxWidth1 = nSubBoxWidth;
			subBoxHeight1 = nSubBoxHeight;
			int xx = 0;
			int yy = 0;

			int index2 = dd.getDrilledSeriesIndex();
			int index = dd.getDrilledItemIndex();
			Rectangle rect5;
			// Alignment 8 centres the text inside the slice, halfway between centre and rim; any
			// other alignment anchors it on the rim and shifts it outward by quadrant.
			if (m_MouseOverTextAlignment == 8) {
				// With neither mouse-over text nor static text enabled, the slice is found from
				// the pointer position held in clipRect; otherwise it is found from the detail's
				// indexes.
				if (!m_PieGraph.getMouseOverTextEnable() && !m_PieGraph.getMouseOverStaticTextEnable()) {
					rect5 = getMouseOverText((int)clipRect.getX(), (int)clipRect.getY(), 0,
						subBoxWidth1, subBoxHeight1 );

					if (rect5 == null)
						return null;
					xx = rect5.x - subBoxWidth1/2;      // centre the text on the point
					yy = rect5.y - subBoxHeight1/2;
				} else {
					rect5 = getStaticMouseOverTextInside(index2, index, 0,
						subBoxWidth1, subBoxHeight1);

					if (rect5 == null)
						return null;

					xx = rect5.x - subBoxWidth1/2;      // centre the text on the point
					yy = rect5.y - subBoxHeight1/2;
				}
			} else {
				if (!m_PieGraph.getMouseOverTextEnable() && !m_PieGraph.getMouseOverStaticTextEnable()) {

					rect5 = getMouseOverText((int)clipRect.getX(), (int)clipRect.getY(), 1,
						subBoxWidth1, subBoxHeight1 );

					if (rect5 == null)
						return null;
					xx = rect5.x;
					yy = rect5.y;
				} else {

					rect5 = getStaticMouseOverTextInside(index2, index, 1,
						subBoxWidth1, subBoxHeight1);

					if (rect5 == null)
						return null;

					xx = rect5.x;
					yy = rect5.y;
				}

			}
			// Clip to the box so the text and its background do not spill outside it, then restore
			// the previous clip.
			Rectangle oldClip = graphicsEx.getClipBounds();
			graphicsEx.setClip(xx, yy, subBoxWidth1, subBoxHeight1);
			graphicsEx.setColor(m_MouseOverTextForeground);
			DrawString.drawString(
				graphicsEx,
				strVal, 
				xx, yy, subBoxWidth1, subBoxHeight1, 
				m_PieGraph.getMouseOverTextBackgroundVisible(),
				m_MouseOverTextBackground, 
				m_MouseOverTextBorderStyle, 
				m_MouseOverTextBorderWidth, 
				m_MouseOverTextBorderColor,
				m_MouseOverTextShadowStyle, 
				m_MouseOverTextShadowWidth, 
				m_MouseOverTextShadowColor, 
				1, 0
				);
			if (oldClip != null)
				graphicsEx.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
			graphicsEx.setColor(origColor);//restore the original color
			graphicsEx.setFont(origFont1); //restore the original font
			return new Rectangle(xx, yy, subBoxWidth1, subBoxHeight1);
		}
		
		return null;	
	}

    /**
     * Only hands the owner to the superclass; init builds the layout later.
     */
    public MPieGraph( PieGraph  pieGraph )  throws GraphException
    {
        super( pieGraph );
        sum = 0;
	}

  /**
   * Without graphics, the lookup only hit-tests and never repaints.
   */
  protected DrillDownDetail getDrillDownDetail(int x, int y)
  {
      return getDrillDownDetail(null, x, y);
  }

    /**
     * Binds this renderer to its PieGraph and builds the whole layout. Order matters: the title
     * and legend sizes feed initFields, which also needs m_XLabels and m_ZLabels and fixes the pie
     * area, and getDimentions then splits that area into cells.
     */
    protected void init(GraphPanel graphPanel) throws GraphException
    {
        m_PieGraph = (PieGraph)graphPanel;
        m_GraphicsEx = m_PieGraph.m_GraphicsEx;
        // The usable width leaves H_SPACE on the right.
        m_Width = m_PieGraph.m_Width - H_SPACE;  
		m_Height = m_PieGraph.m_Height;
		
        m_GraphTitleDetail = m_PieGraph.m_GraphTitleDetail;
        m_GraphXAxisDetail = m_PieGraph.m_GraphXAxisDetail;
        m_GraphYAxisDetail = m_PieGraph.m_GraphYAxisDetail;
        m_GraphZAxisDetail = m_PieGraph.m_GraphZAxisDetail;
		m_GraphPieDetail = m_PieGraph.m_GraphPieDetail;
		
        m_Is3DGraph = m_PieGraph.getGraph3DEffect();
        m_3DHOffset = m_PieGraph.getGraph3DHorizontalOffset();  
        m_3DVOffset = m_PieGraph.getGraph3DVerticalOffset();    

		if (m_GraphTitleDetail.getGraphTitleVisible() && 
			!m_GraphTitleDetail.getGraphTitle().equals("")) {
			initTitle();
		}
		
        m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
		m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment(); 

		// Legend helper, used for sizing here and for drawing in drawExplanNotes.
		m_PieGraphExplanNotes = new PieGraphExplanNotes(
			m_GraphicsEx,
			m_PieGraph.m_OriginalClipRect, 
			m_GraphZAxisDetail,
			m_GraphPieDetail,
			m_ExplanAreaPosition,
			m_PieGraph.m_ExplainNotesStrLen
			);

		// A non-blank Y unit label narrows the usable width by its width in the Y label font.
		String yAxisUnitLabel = m_PieGraph.getYAxisUnitLabel();
		int unitLabelHeight = 0;
		int unitLabelWidth = 0;
		if (yAxisUnitLabel != null && !yAxisUnitLabel.trim().equals("")) {
			Font origFont = m_GraphicsEx.getFont();
			m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
			if (m_YAxisLabelFont != null)
				m_GraphicsEx.setFont(m_YAxisLabelFont);
			FontMetrics fmetrics = m_GraphicsEx.getFontMetrics();
			unitLabelHeight = fmetrics.getHeight();
			unitLabelWidth = fmetrics.stringWidth(yAxisUnitLabel);
			m_GraphicsEx.setFont(origFont);
		}

        m_Width = m_Width - unitLabelWidth;	
		m_GraphAreaWidth = m_Width - H_SPACE;

		m_ExplanAreaHeight = 0;
		m_ExplanAreaWidth = 0;
		  // Legend above or below: its height is the notes for the available width plus the name
		  // row, and its width is measured for that height. Legend at a side: its width is
		  // estimated, then recomputed once the name row height is known, and the graph area loses
		  // the legend and its gap.
		  if (m_GraphZAxisDetail.getZAxisVisible() &&
			m_PieGraph.m_ZLabelList.size() > 0)  
			  {
				  if (1 == m_ExplanAreaPosition ||
					  5 == m_ExplanAreaPosition
					  ) { 
					  m_ExplanAreaHeight = 
						  m_PieGraphExplanNotes.getNoteHeight(m_GraphAreaWidth, m_Height - m_TitleHeight, 
						  m_PieGraph.m_ZLabelList);

					  int nBoxHeight = m_PieGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth, 
						  m_Height - m_TitleHeight - m_ExplanAreaHeight);

					  m_ExplanAreaHeight += nBoxHeight;

					  m_ExplanAreaWidth = m_PieGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, 
						  m_ExplanAreaHeight - nBoxHeight, m_PieGraph.m_ZLabelList);
	 	
					  if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
						  m_ExplanAreaWidth = m_ExplanAreaWidth + 
							  2 * m_GraphZAxisDetail.getZAxisBorderWidth();
					  }
         			  } else {
					  m_ExplanAreaWidth = m_PieGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, 
						  m_Height - m_TitleHeight, 
						  m_PieGraph.m_ZLabelList);
					  int nBoxHeight = m_PieGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, 
						  m_Height - m_TitleHeight);
					  m_ExplanAreaWidth = m_PieGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, 
						  m_Height - m_TitleHeight - nBoxHeight, 
						  m_PieGraph.m_ZLabelList);
 
					  if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
						  m_ExplanAreaWidth = m_ExplanAreaWidth + 
							  2 * m_GraphZAxisDetail.getZAxisBorderWidth();
					  }
					  
					  m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET;
           			  }
			  }

        m_XLabels = m_PieGraph.m_XLabelList.size();

		// At least one slice per pie, even with no Z labels.
		m_ZLabels = (m_PieGraph.m_ZLabelList.size() == 0 ? 1 : m_PieGraph.m_ZLabelList.size());

		initFields();
        // initialization of some dimensions & data has to be done inside here
        getDimentions();
    }
	
	/**
	 * Finds where the mouse-over text of one slice goes, chosen by index rather than by pointer:
	 * zindex selects the pie and xIndex the slice, and only the chosen pie's angles are computed.
	 * Returns a 10 by 10 rectangle whose corner is the text position, or null when no slice
	 * matches.
	 */
	public Rectangle getStaticMouseOverTextInside(int xIndex, int zindex, int colChoice, 
		int m3fontWid, int m3fontHeig) {
		Rectangle rect3L = null;
		new Arc2D.Double();
		double zsum4 = 0;
		double k = starttHETA;
		int index2;
		Object cell;

		if (starttHETA == -1)
			starttHETA = 0;

		ttop = m_topMultiple;  
		tleft = m_leftMultiple;  
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		int theStringHeight3 = m_GraphicsEx.getFontMetrics().getHeight();

		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			theStringHeight3 = 0;

		for(int i = 0; i < m_XLabels; i++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight3 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 +
					(theStringHeight3 + gap_xLabels);
			}
			double pretHETA = starttHETA;
			zsum4 = 0;
	
			// Other pies are skipped but still advance the cursor.
			if (zindex == i) {
				for(int zcount = 0; zcount < m_ZLabels; zcount++) {
					index2 = i*m_ZLabels + zcount;
					cell = m_PieGraph.m_DataMatrix.elementAt(index2);
					Double tempDouble1 = new Double(cell.toString());
					zsum4 = zsum4 + tempDouble1.doubleValue();
				}

				for(int zcount = 1; zcount <= m_ZLabels; zcount++)
				{
					Color b = null; 
					if (m_PieGraph.m_ZLabelList.size() == 0)
						b = m_PieGraphExplanNotes.getColor(i,
						m_PieGraph.m_GraphFormTable
						);
					else	
						b = m_PieGraphExplanNotes.getColor(zcount - 1,
						m_PieGraph.m_GraphFormTable
						);
			
					colorTrack.addElement(b);
					index2 = i*m_ZLabels + (zcount - 1);
					cell = m_PieGraph.m_DataMatrix.elementAt(index2);
					Double tempDouble2 = new Double(cell.toString());
					double a = tempDouble2.doubleValue()*360;
					double b1 = a / zsum4;
					tHETArray[zcount-1] = b1;
					pretHETArray[zcount-1] = pretHETA;
					pretHETA = pretHETA + b1;
					tHETAtrack[zcount-1] = pretHETA;
					// Inside placement: a point halfway from the centre to the rim along the
					// slice's mid angle. Example: width 200 and mid angle 0 give x = ttop + 100 +
					// 50.
					if (colChoice == 0) {
						pX[zcount-1] = ttop + drawWidth / 4 + (drawWidth/4) + (drawWidth/4)
							*Math.cos(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));
						pY[zcount-1] = tleft + drawHeight/4 + (drawHeight/4) + (drawHeight/4)
							*Math.sin(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));

						if (zcount - 1 == xIndex) {
							int xx = (int)pX[zcount - 1];
							int yy = (int)pY[zcount - 1];
							rect3L = new Rectangle(xx, yy, 10, 10);
							return rect3L;
						}
					}

					// Outside placement: the rim point at the mid angle, which also replaces the
					// slice's tHETAtrack entry. Example: values 30 and 70 from start 0 have sweeps
					// 108 and 252 and mid angles 54 and 234.
					if (colChoice == 1) {

						pX[zcount-1] = ttop - drawWidth * 0.0 + (drawWidth*0.5) + (drawWidth*0.5)
							*Math.cos(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));
						pY[zcount-1] = tleft - drawHeight*0.0 + (drawHeight*0.5) + (drawHeight*0.5)
							*Math.sin(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));

						jIndex = zcount - 1;
						tHETAtrack[jIndex] = (tHETArray[zcount-1]/2+pretHETArray[zcount-1]);

						if (zcount - 1 == xIndex) {
							// The box corner is shifted so the box grows away from the pie: up for
							// 0 to 90, left and up for 90 to 180, left for 180 to 270, not at all
							// for 270 to 360, and the same for 360 to 720. Boundary angles take
							// the first matching range, and a mid angle outside 0 to 720 matches
							// none.
							int xx;
							int yy;

							// place the text away from the pie depending on the slice's quadrant
							if (tHETAtrack[jIndex] <= 90 && tHETAtrack[jIndex] >= 0) {
								xx = (int)pX[jIndex];
								yy = (int)pY[jIndex] - m3fontHeig;
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 180 && tHETAtrack[jIndex] >= 90) {
								xx = (int)pX[jIndex] - m3fontWid;
								yy = (int)pY[jIndex] - m3fontHeig;
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 270 && tHETAtrack[jIndex] >= 180) {
								xx = (int)pX[jIndex] - m3fontWid;
								yy = (int)pY[jIndex];
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 360 && tHETAtrack[jIndex] >= 270) {
								xx = (int)pX[jIndex];
								yy = (int)pY[jIndex];
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 450 && tHETAtrack[jIndex] >= 360) {
								xx = (int)pX[jIndex];
								yy = (int)pY[jIndex] - m3fontHeig;
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 540 && tHETAtrack[jIndex] >= 450) {
								xx = (int)pX[jIndex] - m3fontWid;
								yy = (int)pY[jIndex] - m3fontHeig;
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 630 && tHETAtrack[jIndex] >= 540) {
								xx = (int)pX[jIndex] - m3fontWid;
								yy = (int)pY[jIndex];
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							} else 
							if (tHETAtrack[jIndex] <= 720 && tHETAtrack[jIndex] >= 630) {
								xx = (int)pX[jIndex];
								yy = (int)pY[jIndex];
								rect3L = new Rectangle(xx, yy, 10, 10);
								return rect3L;
							}
						}
					}
				}
			}
			if(choice == 0)
			{
				tleft = tleft +theight + (gap + depth) +
				(theStringHeight3 + gap_xLabels);
			}
			else
			{
				ttop = ttop + twidth + gap;
			}
		}
		return rect3L;
	}

	/**
	 * Repaints what intersects the current clip: the X labels and pies, the legend, then the
	 * title. It returns at once when there is no clip or initFields has not built the pie area.
	 */
	public void reDrawing(GraphicsEx origGraphicsEx)  throws GraphException
	{
		m_GraphicsEx = origGraphicsEx;
		Rectangle clipRect = m_GraphicsEx.getClipBounds();
		if (clipRect == null || m_GraphRectangle == null)
			return;
		
		m_GraphicsEx.setClip(clipRect.x,clipRect.y,clipRect.width,
			clipRect.height);

		String yAxisUnitLabel = m_PieGraph.getYAxisUnitLabel();
		int m_YAxisUnitHeight = 0;
		int m_YAxisUnitWidth = 0;
		if (yAxisUnitLabel != null && !yAxisUnitLabel.trim().equals("")) {
			Font origFont = m_GraphicsEx.getFont();
			if (m_YAxisLabelFont != null)
				m_GraphicsEx.setFont(m_YAxisLabelFont);
			FontMetrics fmetrics = m_GraphicsEx.getFontMetrics();
			m_YAxisUnitHeight = fmetrics.getHeight();
			m_YAxisUnitWidth = fmetrics.stringWidth(yAxisUnitLabel);
			m_GraphicsEx.setFont(origFont);
		}

		// Same outline as m_GraphRectangle, rebuilt from the current pie area.
		Polygon rect2i = new Polygon();
		m_GraphicsEx.getFontMetrics().getHeight();
		rect2i.addPoint(top, left);
		rect2i.addPoint(top + width, left);
		rect2i.addPoint(top + width, left + height + depth + gap_xLabels + m_XAxisHeight);
		rect2i.addPoint(top, left + height + depth + gap_xLabels + m_XAxisHeight);	

		// Pies are repainted whenever the clip touches the area; labels only when the clip also
		// intersects m_GraphRectangle.
		if (Common.intersect(rect2i, clipRect) || Common.contains(rect2i, clipRect)) {
			if (Common.intersect(m_GraphRectangle, clipRect)) {
				drawXAxisLabels();
			}
		    drawGraph();
        }

		if (m_GraphZAxisRectangle.intersects(clipRect)) {
			drawExplanNotes();
		}

		if (m_TitleRectangle != null && m_TitleRectangle.intersects(clipRect)) {
			drawTitle();
		}
	}

	// Returns the polygon enclosing the pie area, set up by initFields().
	public Polygon getGraphAreaPolygon() {
		return (m_GraphRectangle);
	}
	
	/**
	 * Like getStaticMouseOverTextInside, but picks the slice that contains the pointer (mapX,
	 * mapY) in any pie, with dpo choosing inside (0) or outside (1) placement. Returns the text
	 * position as a 10 by 10 rectangle, or null.
	 */
	public Rectangle getMouseOverText(int mapX, int mapY, int dpo, int m2fontWid, int m2fontHeig) {
		Rectangle rect2unfilled = null;
		Arc2D.Double rect2f = new Arc2D.Double();
		double zsum3 = 0.0;
		double k = starttHETA;

		if (starttHETA == -1)
			starttHETA = 0;

		ttop = m_topMultiple;  
		tleft = m_leftMultiple;  
		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		int theStringHeight2 = m_GraphicsEx.getFontMetrics().getHeight();

		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			theStringHeight2 = 0;

		for(int i = 0; i < m_XLabels; i++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight2 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 +
					(theStringHeight2 + gap_xLabels);
			}
			double pretHETA2 = starttHETA;
			zsum3 = 0.0;
			
			for(int zcount = 0; zcount < m_ZLabels; zcount++) {
				int index = i*m_ZLabels + zcount;
				Object cell = m_PieGraph.m_DataMatrix.elementAt(index);
				Double tempDouble1 = new Double(cell.toString());
				zsum3 = zsum3 + tempDouble1.doubleValue();
			}

			for(int zcount = 1; zcount <= m_ZLabels; zcount++)
			{
				Color b = null; 
				if (m_PieGraph.m_ZLabelList.size() == 0)
				b = m_PieGraphExplanNotes.getColor(i,
					m_PieGraph.m_GraphFormTable
					);
				else
					b = m_PieGraphExplanNotes.getColor(zcount - 1,	
						m_PieGraph.m_GraphFormTable
						);
			
				colorTrack.addElement(b);
				int index = i*m_ZLabels + (zcount - 1);
				Object cell = m_PieGraph.m_DataMatrix.elementAt(index);
				Double tempDouble2 = new Double(cell.toString());
				double a = tempDouble2.doubleValue()*360;
				double b1 = a / zsum3;
				tHETArray[zcount-1] = b1;
				pretHETArray[zcount-1] = pretHETA2;
				pretHETA2 = pretHETA2 + b1;
				tHETAtrack[zcount-1] = pretHETA2;
				if (dpo == 0) {
					pX[zcount-1] = ttop + drawWidth / 4 + (drawWidth/4) + (drawWidth/4)
						*Math.cos(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));
					pY[zcount-1] = tleft + drawHeight/4 + (drawHeight/4) + (drawHeight/4)
						*Math.sin(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));

					rect2f.setArc(ttop, tleft, drawWidth,
						drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
					// The first containing slice in walk order wins.
					if (rect2f.contains(mapX, mapY)) {
						int xx = (int)pX[zcount-1];
						int	yy = (int)pY[zcount-1];
						rect2unfilled = new Rectangle(xx, yy, 10, 10);
						return rect2unfilled;
					}
				}

				if (dpo == 1) {
					pX[zcount-1] = ttop - drawWidth * 0.0 + (drawWidth*0.5) + (drawWidth*0.5)
						*Math.cos(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));
					pY[zcount-1] = tleft - drawHeight*0.0 + (drawHeight*0.5) + (drawHeight*0.5)
						*Math.sin(-(3.14*(tHETArray[zcount-1]/2+pretHETArray[zcount-1])/180));

					jIndex = zcount-1;
					tHETAtrack[jIndex] = (tHETArray[zcount-1]/2+pretHETArray[zcount-1]);
					rect2f.setArc(ttop, tleft, drawWidth,
						drawHeight, pretHETArray[zcount-1], tHETArray[zcount-1],Arc2D.PIE);
					if (rect2f.contains(mapX, mapY)) {

						// Same quadrant shifts as in getStaticMouseOverTextInside.
						int xx;
						int yy;

						// place the text away from the pie depending on the slice's quadrant
						if (tHETAtrack[jIndex] <= 90 && tHETAtrack[jIndex] >= 0) {
							xx = (int)pX[jIndex];
							yy = (int)pY[jIndex] - m2fontHeig;
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 180 && tHETAtrack[jIndex] >= 90) {
							xx = (int)pX[jIndex] - m2fontWid;
							yy = (int)pY[jIndex] - m2fontHeig;
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 270 && tHETAtrack[jIndex] >= 180) {
							xx = (int)pX[jIndex] - m2fontWid;
							yy = (int)pY[jIndex];
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 360 && tHETAtrack[jIndex] >= 270) {
							xx = (int)pX[jIndex];
							yy = (int)pY[jIndex];
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 450 && tHETAtrack[jIndex] >= 360) {
							xx = (int)pX[jIndex];
							yy = (int)pY[jIndex] - m2fontHeig;
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 540 && tHETAtrack[jIndex] >= 450) {
							xx = (int)pX[jIndex] - m2fontWid;
							yy = (int)pY[jIndex] - m2fontHeig;
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 630 && tHETAtrack[jIndex] >= 540) {
							xx = (int)pX[jIndex] - m2fontWid;
							yy = (int)pY[jIndex];
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						} else 
						if (tHETAtrack[jIndex] <= 720 && tHETAtrack[jIndex] >= 630) {
							xx = (int)pX[jIndex];
							yy = (int)pY[jIndex];
							rect2unfilled = new Rectangle(xx, yy, 10, 10);
							return rect2unfilled;
						}
					}
				}
			}
			if(choice == 0)
			{
				tleft = tleft +theight + (gap + depth) +
				(theStringHeight2 + gap_xLabels);
			}
			else
			{
				ttop = ttop + twidth + gap;
			}
		}
		return rect2unfilled;
	}


	/**
	 * Positions and draws the legend for the Z labels and records its bounds in
	 * m_GraphZAxisRectangle. With the legend hidden or no Z labels, it records an empty rectangle
	 * so hit tests against it fail.
	 */
	protected void drawExplanNotes() {
		if (m_GraphZAxisDetail.getZAxisVisible() &&
			m_PieGraph.m_ZLabelList.size() > 0) {

			int nOffsetX = 0;
			int nOffsetY = 0;
			int nHeight = m_ExplanAreaHeight;
			// Height available to a side legend below the title.
			int temp2 = m_Height - m_TitleHeight - 5;
			int temp = 0;
			
			if (1 != m_ExplanAreaPosition &&
				5 != m_ExplanAreaPosition
				) { 
				// A side legend's height is recomputed from its width: name row plus notes.
				int nBoxHeight =
					m_PieGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, 
				  	temp2);

				nHeight = m_PieGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth, 
					temp2 - nBoxHeight, m_PieGraph.m_ZLabelList) +
					nBoxHeight;        

				// A left legend starts EXPLAN_HOFFSET in; a right legend starts after the graph
				// area, its gap, padding and the Y unit label width.
				if (7 == m_ExplanAreaPosition) {
					nOffsetX = EXPLAN_HOFFSET;    
				} else {
					int yAxisUnitXStart = m_GraphAreaWidth +
						EXPLAN_HOFFSET + H_SPACE; 
					String yAxisUnitLabel = m_PieGraph.getYAxisUnitLabel();
					int unitLabelHeight = 0;
					int unitLabelWidth = 0;

					if (yAxisUnitLabel != null && !yAxisUnitLabel.trim().equals("")) {
						Font origFont = m_GraphicsEx.getFont();
						m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
						if (m_YAxisLabelFont != null)
							m_GraphicsEx.setFont(m_YAxisLabelFont);
						FontMetrics fmetrics = m_GraphicsEx.getFontMetrics();
						unitLabelHeight = fmetrics.getHeight();
						unitLabelWidth = fmetrics.stringWidth(yAxisUnitLabel);
						m_GraphicsEx.setFont(origFont);
					}
					nOffsetX = yAxisUnitXStart + unitLabelWidth;
				}

				// Vertical placement of a side legend, offset by the title when the title is at
				// the top. Example for centring with the title at the top: height 400, title 40
				// and legend 100 give 180 - 50 + 40 - 15 = 155.
				if (8 == m_ExplanAreaAlign) {
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						nOffsetY = 10; 
					} else {
						nOffsetY = m_TitleHeight - 15; 
					}
				} else if (16 == m_ExplanAreaAlign) { 
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						nOffsetY = m_Height - m_TitleHeight - nHeight;
					} else {
						nOffsetY = m_Height - nHeight - 15;
					}
				} else {  
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						nOffsetY   = (m_Height - m_TitleHeight)/2 - nHeight/2 + 10;                 
					} else {
						nOffsetY = (m_Height - m_TitleHeight)/2 - nHeight/2 + m_TitleHeight - 15;    
					}
				}
                
		 	} else { 
				// Legend above: just under a top title, or 10 pixels down when the title is at the
				// bottom. Legend below: under the value scale and X axis when the title is at the
				// bottom, otherwise flush with the graph's bottom.
				if (1 == m_ExplanAreaPosition) {
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						nOffsetY = 10; 
					} else {
						nOffsetY = m_TitleHeight;
					}
				} else {
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						nOffsetY = m_VOffset + m_YClipLength + m_XAxisHeight;
					} else {
						nOffsetY = m_Height - nHeight;
					}
				}
				// Horizontal alignment of a top or bottom legend.
				if (2 == m_ExplanAreaAlign) {
					nOffsetX = EXPLAN_HOFFSET;    
				} else if (4 == m_ExplanAreaAlign) { 
					nOffsetX = m_Width - m_ExplanAreaWidth;
				} else {
					nOffsetX = m_Width/2 - (m_ExplanAreaWidth - EXPLAN_HOFFSET)/2;
				}
			}
		
			// The recorded bounds include border and shadow on both sides, while the drawing call
			// gets the bare size.
			int m_ExplanAreaWidth1  = m_ExplanAreaWidth;
			int m_ExplanAreaHeight1 = nHeight;
		
			if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) { 
				m_ExplanAreaHeight1 += 2 * m_GraphZAxisDetail.getZAxisBorderWidth(); 
			}

			if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1) { 
				m_ExplanAreaHeight1 += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
			}

			m_GraphZAxisRectangle = new Rectangle(
				nOffsetX, nOffsetY, m_ExplanAreaWidth1, m_ExplanAreaHeight1
				);

			m_PieGraphExplanNotes.draw(
				m_GraphicsEx, 
				nOffsetX, nOffsetY,
				m_ExplanAreaWidth,
				nHeight,
				m_PieGraph.m_ZLabelList,
				m_PieGraph.m_GraphFormTable
				);
		} else {
			m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
		}
	}

	/**
	 * Draws the highlight border of one slice: its two radii and its outer arc, on the pie chosen
	 * by index2 and for the slice chosen by index. dpo 0 draws in a colour darkened from the pie
	 * border colour, dpo 1 in the upper border shade. Returns a padded rectangle around that pie
	 * for later erasing, or null when index2 matches no pie.
	 */
	public Rectangle drawBorder(
		GraphicsEx gx,
		int mapX, int mapY, int dpo, int index, int index2
		) {
		Graphics2D g2 = null;
		Rectangle rect2Fill = null;
		new Arc2D.Double();
		g2 = (Graphics2D)gx.getGraphics();

		Object keyRet = null;
		if(g2 instanceof Graphics2D) {
			// Antialiasing is switched on for the highlight, and the previous hint is restored at
			// the end.
			keyRet = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		}

		double zsum2 = 0.0;
		double k = starttHETA;
		int index3 = 0;
		Object cell;

		if (starttHETA == -1)
			starttHETA = 0;

		ttop = m_topMultiple;
		tleft = m_leftMultiple;
		double top_copy = top;
		double left_copy = left;

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		int theStringHeight1 = m_GraphicsEx.getFontMetrics().getHeight();

		if (!m_GraphXAxisDetail.getAxisLabelVisible())
			theStringHeight1 = 0;

		for(int i = 0; i < m_XLabels; i++)
		{
			if(ttop >= top + width)
			{
				ttop = m_topMultiple;
				if(choice == 1)
				{
					tleft = tleft +theight + (gap + depth) +
						(theStringHeight1 + gap_xLabels);
				}
			}
			if(tleft >= left + height)
			{
				tleft = left ;
				if(choice == 0)
				{
					ttop = ttop + twidth + gap;
				}
				tleft = tleft +((double)gap)/2 +
					(theStringHeight1 + gap_xLabels);
			}
			// Remember the target pie's corner for the radii.
			if (index2 == i) {	
				top_copy = ttop;
				left_copy = tleft;
			}
			double pretHETA2 = starttHETA;
			zsum2 = 0;
	
			if (index2 == i) {
				AWTBorder pieBorder = m_GraphPieDetail.getPieBorder();

				int m_PieBorderWidth1 = 0;
				if (m_GraphPieDetail.getPieBorderVisible()) {
					if (pieBorder != null) {
					m_PieBorderWidth1 = pieBorder.getBorderWidth();
					}
				}

				// Pie box moved out by 4 plus the border width at the left and top, and enlarged
				// by 8 plus the border width. Example: a box at (100, 50) of 200 by 150 with a
				// 2-pixel border gives (94, 44, 210, 160).
				rect2Fill = new Rectangle((int)(ttop - (4 + m_PieBorderWidth1)), 
					(int)(tleft - (4 + m_PieBorderWidth1)),
					(int)(drawWidth + (8 + m_PieBorderWidth1)),
					(int)(drawHeight + (8 + m_PieBorderWidth1))
					);

				// The zero count decides whether radii are drawn, as in draw3DGraph.
				int localCount1 = 0;
				for(int zcount = 0; zcount < m_ZLabels; zcount++) {
					index3 = i*m_ZLabels + zcount;
					cell = m_PieGraph.m_DataMatrix.elementAt(index3);
					Double tempDouble1 = new Double(cell.toString());
					zsum2 = zsum2 + tempDouble1.doubleValue();
					if (tempDouble1.doubleValue() == 0.0)
						localCount1++;
				}

				for(int zcount = 1; zcount <= m_ZLabels; zcount++)
				{
					Color b = null; 
					if (m_PieGraph.m_ZLabelList.size() == 0)
						b = m_PieGraphExplanNotes.getColor(i,
						m_PieGraph.m_GraphFormTable
						);
					else
						b = m_PieGraphExplanNotes.getColor(zcount - 1,
							m_PieGraph.m_GraphFormTable
							);
			
					colorTrack.addElement(b);
					index3 = i*m_ZLabels + (zcount - 1);
					cell = m_PieGraph.m_DataMatrix.elementAt(index3);
					Double tempDouble2 = new Double(cell.toString());
					double a = tempDouble2.doubleValue()*360;
					double b1 = a / zsum2;
					tHETArray[zcount-1] = b1;
					pretHETArray[zcount-1] = pretHETA2;
					pretHETA2 = pretHETA2 + b1;
					tHETAtrack[zcount-1] = pretHETA2;
					pX[zcount-1] = ttop + drawWidth / 2 + (drawWidth/2)
						*Math.cos(-(Math.PI*pretHETA2/180));
					pY[zcount-1] = tleft + drawHeight/2 + (drawHeight/2)
						*Math.sin(-(Math.PI*pretHETA2/180));
				}

				Color color = m_GraphicsEx.getColor();

				int m_PieBorderWidth = 0;
				Color m_PieBorderColor = null;

				if (m_GraphPieDetail.getPieBorderVisible()) {
					if (pieBorder != null) {
						m_PieBorderWidth = pieBorder.getBorderWidth();
						m_PieBorderColor = pieBorder.getBorderColor();
					}
				}

				int m_PieBorderType = pieBorder.getBorderType();

			if (m_PieBorderColor == null)	{
				m_PieBorderColor = color;
			}

			Color markALine1 = null;
			Color markALine2 = null;

			switch (m_PieBorderType) { 
				case AWTBorder.SIMPLE:	
					markALine1 = m_PieBorderColor;	
					markALine2 = m_PieBorderColor;	
					break;
				case AWTBorder.RAISED:
					markALine1 = m_PieBorderColor.brighter(); 
					markALine2 = m_PieBorderColor.darker(); 
					break;
				case AWTBorder.LOWERED:
					markALine1 = m_PieBorderColor.darker(); 
					markALine2 = m_PieBorderColor.brighter();  
					break;
				default:
					break;
				}

				Stroke oldStroke = g2.getStroke();
				g2.setStroke(new BasicStroke(m_PieBorderWidth));

				if (dpo == 0) { 
					GraphColor gc = new GraphColor();
					// GraphColor.setDarker with 2 derives the hover colour from the pie border
					// colour.
					g2.setColor(gc.setDarker(pieBorder.getBorderColor(),2));
				}

				if (dpo == 1) 
					g2.setColor(markALine1);
				// Radius at the slice's start angle, with the angle negated as in draw3DGraph.
				pX2 = top_copy + drawWidth / 2 + 
					(drawWidth / 2) * Math.cos(-(Math.PI * pretHETArray[index] / 180));
				pY2 = left_copy + drawHeight / 2 + 
					(drawHeight / 2) * Math.sin(-(Math.PI * pretHETArray[index] / 180));
				
				Line2D.Double startRadius = new Line2D.Double(pX2, pY2, top_copy + drawWidth / 2, left_copy + drawHeight / 2);
				
				if (m_ZLabels - localCount1 > 1) 
					g2.draw(startRadius);	

				// Radius at the slice's end angle.
				pX2 = top_copy + drawWidth / 2 + 
					(drawWidth / 2) * Math.cos(-(Math.PI * (pretHETArray[index] + tHETArray[index]) / 180));
				pY2 = left_copy + drawHeight / 2 + 
					(drawHeight / 2) * Math.sin(-(Math.PI * (pretHETArray[index] + tHETArray[index]) / 180));
				
				Line2D.Double endRadius = new Line2D.Double(pX2, pY2, top_copy + drawWidth / 2, left_copy + drawHeight / 2);
				
				if (m_ZLabels - localCount1 > 1) 
					g2.draw(endRadius);	

				Arc2D.Double p2 = new Arc2D.Double(ttop, tleft, drawWidth,
						drawHeight, pretHETArray[index], tHETArray[index],Arc2D.OPEN);
				g2.draw(p2);	
				g2.setStroke(oldStroke);
			}

			if(choice == 0)
			{
				tleft = tleft +theight + (gap + depth) +
				(theStringHeight1 + gap_xLabels);
			}
			else
			{
				ttop = ttop + twidth + gap;
			}
		}

		if(g2 instanceof Graphics2D)
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, keyRet);
		}
		return rect2Fill;
	}

  /**
   * Splits the pie area into a grid of cells: it picks rows, columns and fill order, sizes each
   * cell (drawWidth, drawHeight) and sets the first pie's corner in m_topMultiple and
   * m_leftMultiple. It must run after initFields, which sets width, height, top, left and depth.
   */
  public void getDimentions()
    {
		twidth = width;
		theight = height;
		row = m_GraphPieDetail.getPieRow();
		col = m_GraphPieDetail.getPieCol();
		gap = m_GraphPieDetail.getPieGap();
		gap_xLabels = m_GraphXAxisDetail.getAxisLabelGap();

		if(!m_Is3DGraph) {
			depth = 0;
		}

		if (m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		int theStringHeight11 = m_GraphicsEx.getFontMetrics().getHeight();
		if (!m_GraphXAxisDetail.getAxisLabelVisible()) {
			theStringHeight11 = 0;
			gap_xLabels = 0;
		}

		// no usable row/column setting: pick a row count from the number of pies
		if(((row < 1) && (col < 1)&& (m_XLabels >= 1))
			|| (((row > m_XLabels) || (row < 1)) && ((col > m_XLabels) || (col < 1)) && (m_XLabels >= 1))
			)
		{
			// Default row count: 4 for an even count above 4, 3 for an odd one, 2 for 3 or 4 pies,
			// and 1 for 1 or 2.
			if(m_XLabels > 4)
			{
				if(m_XLabels%2 == 0)
				{
					row = 4;
				} else
					row = 3;
			}
			else if(m_XLabels > 2)
			{
				row = 2;
			}
			else
			{
				row = 1;
			}
		}
		
		int column;
		int rows;
		
		if(m_XLabels > 1)
		{
			// An exact rows-times-columns grid keeps the fill order unchanged.
			if(row*col == m_XLabels)
			{
				twidth = twidth/col - gap;
				theight = theight/row - (gap + depth) -
							(theStringHeight11 + gap_xLabels);
				column = col;
				rows = row;
			}
			else if ((row <= m_XLabels) && (row > 0))
			{	
				// Rows given: columns are the pie count over rows, rounded up. Example: 5 pies in
				// 3 rows give (5 - 2) / 3 + 1 = 2 columns, so each cell is half the width less the
				// gap, and a third of the height less gap, depth and label space.
				choice = 0;
				if(m_XLabels%row == 0)
				{
					twidth = twidth/(m_XLabels/row) - gap;
					column = (m_XLabels/row);
				} else
				{
					twidth = twidth/((m_XLabels - m_XLabels%row)/row + 1) - gap;
					column = ((m_XLabels - m_XLabels%row)/row + 1);
				}
				theight = theight/row - (gap + depth) -
							(theStringHeight11 + gap_xLabels);
				rows = row;
			}
			else if ((col <= m_XLabels) && (col > 0))
			{
				// Columns given: rows are the pie count over columns, rounded up, and pies fill
				// row by row.
				choice = 1;	
				if(m_XLabels%col == 0)
				{
					theight = theight/(m_XLabels/col) - (gap + depth) -
									(theStringHeight11 + gap_xLabels);
					rows = (m_XLabels/col);
				}else
				{
					theight = theight/((m_XLabels - m_XLabels%col)/col + 1) - (gap + depth) -
									(theStringHeight11 + gap_xLabels);
					rows = ((m_XLabels - m_XLabels%col)/col + 1);
				}

				twidth = twidth/col - gap;
				column = col;
			}	
		}
		else	
		{
			// A single pie uses the whole area, less the gap, depth and label space.
			column = 1;
			rows = 1;
			twidth = twidth  - gap;
			theight = theight - (gap + depth) -
				  (theStringHeight11 + gap_xLabels);
		}
		drawWidth = twidth;
		drawHeight = theight;
		
		// 2D pies with automatic size become circles using the smaller dimension; 3D pies keep the
		// ellipse.
		if ((m_GraphPieDetail.getPieWidth() == -1) || 
			(m_GraphPieDetail.getPieHeight() == -1)) {
			if (!m_Is3DGraph) {
				if (theight < twidth) 
					drawWidth = drawHeight;
				else 
					drawHeight = drawWidth;
			}
		}

		ttop = top;
		tleft = left;
		// The first cell starts half a gap in, and lower by the label height and gap so a label
		// fits above the pie.
		ttop += ((double)gap)/2; 
		tleft += (((double)gap)/2 + (theStringHeight11 + gap_xLabels));
		m_topMultiple = ttop;
		m_leftMultiple = tleft;
		m_widthMultiple = twidth;
		m_heightMultiple = theight;
		m_rowColumnChoice = choice;
    }

    /**
     * All pies, 2D or 3D, are painted by draw3DGraph.
     */
    public void drawGraph()
    {
		draw3DGraph();
	}

	/**
	 * Estimates the width a PieGraph needs: per column, a default or scaled pie width plus gap and
	 * label space, plus room for a side legend and mouse-over text. With type 0 the estimate may
	 * be grown by adjustVal or by the width left over.
	 */
	public static int getPreferredWidth(PieGraph  pieGraph, GraphicsEx m_GraphicsEx, int width, int adjustVal, 
			int type, int remainingHeight, int scaledPieWidth) throws GraphException 
    {
		int width_replica = 0;
		int pgRow = pieGraph.m_GraphPieDetail.getPieRow();
		int pgCol = pieGraph.m_GraphPieDetail.getPieCol();
		int gap = pieGraph.m_GraphPieDetail.getPieGap();
		int m_XLabelGap = pieGraph.m_GraphXAxisDetail.getAxisLabelGap();
		int grid = 1;
		int mFontHeight = m_GraphicsEx.getFontMetrics().getHeight();

		if (!pieGraph.m_GraphXAxisDetail.getAxisLabelVisible()) {
			mFontHeight = 0;
			m_XLabelGap = 0;
		}

		int m_XLabels = pieGraph.m_XLabelList.size();

		// Same default row rule as getDimentions.
		if (((pgRow < 1) && (pgCol < 1)&& (m_XLabels >= 1))
				|| (((pgRow > m_XLabels) || (pgRow < 1)) && ((pgCol > m_XLabels) || (pgCol < 1)) && (m_XLabels >= 1))
				) {
			if(m_XLabels > 4) {
				if(m_XLabels%2 == 0)
				{
			   		pgRow = 4;
				} else {
			        pgRow = 3;
                }
			} else 
				if(m_XLabels > 2)
				{
					pgRow = 2;
				}
				else
				{
					pgRow = 1;
				}
		}
		
		// grid is the column count, rounded up when the rows do not divide the pies evenly.
		if(m_XLabels > 1) {
			if(pgRow*pgCol == m_XLabels) {
				grid = pgCol;
			}
			else if ((pgRow <= m_XLabels) && (pgRow > 0)) {	
				int aa = 0; 
				if(m_XLabels % pgRow == 0)
				{
					grid = (m_XLabels/pgRow);
				} else {
					grid = ((m_XLabels - m_XLabels%pgRow)/pgRow + 1);
				}
			}
			else if ((pgCol <= m_XLabels) && (pgCol > 0)) {
				int aa = 1; 
				if(m_XLabels % pgCol == 0 && m_XLabels != pgCol) { 
				}

				grid = pgCol;
			}
		}
		else
		{
   			grid = 1;
		}

		int rightGap;
		// Each column takes a pie width (100 pixels when no scaled width is given), the gap, and
		// the label font height and gap. Example: gap 10, font 14, label gap 5 and 3 columns give
		// (100 + 10 + 14 + 5) * 3 = 387.
		if (scaledPieWidth == -1) 
			rightGap = (100 + gap + mFontHeight + m_XLabelGap)*grid;
		else
			rightGap = (scaledPieWidth + gap + mFontHeight + m_XLabelGap)*grid;

		int temp_len = 0;
		int temp_len2 = 0;
		int gradLength = 0;
		int m_ZLabels = pieGraph.m_ZLabelList.size() == 0 ? 1 : pieGraph.m_ZLabelList.size();
		int zOffsetHH = 0;

		pieGraph.getGraph3DHorizontalOffset();
		pieGraph.getGraph3DVerticalOffset();
		pieGraph.getGraph3DEffect();

		Font origFont = m_GraphicsEx.getFont();

		String str = new GraphLabel(
			m_GraphicsEx,
			pieGraph.getYAxisMaxLabelValue(),
			pieGraph.getYAxisMinLabelValue(),
			pieGraph.m_GraphYAxisDetail.isCommaFormatted(),
			pieGraph.m_XLabelList, pieGraph.m_ZLabelList,
			pieGraph.m_DataMatrix, pieGraph.m_GraphXAxisDetail
			).getYMaxLabelWidthString();

		Font m_YAxisLabelFont_copy3 = pieGraph.m_GraphYAxisDetail.getAxisLabelFont();

		if (m_YAxisLabelFont_copy3 != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont_copy3);

		FontMetrics fmetrics_replica = m_GraphicsEx.getFontMetrics();

		String unitText = pieGraph.m_GraphYAxisDetail.getUnitText();
		int unitLabelWidth = 0;

		if (!unitText.equals("")) {
			unitLabelWidth = fmetrics_replica.stringWidth(unitText);
		}

		int mMaxLabelWidth = fmetrics_replica.stringWidth(str);
		int nYUnitLabelWidth = fmetrics_replica.stringWidth(pieGraph.getYAxisUnitLabel());
		m_GraphicsEx.setFont(origFont);

		mMaxLabelWidth = mMaxLabelWidth + unitLabelWidth;

		if (mMaxLabelWidth <= nYUnitLabelWidth)
			mMaxLabelWidth = nYUnitLabelWidth;

		int templabelTemp = (1 - gradLength)/2;
		if (mMaxLabelWidth <= templabelTemp) {
			int mMaxLabelWidth_copy = templabelTemp;
		}

		String strAxisName = pieGraph.m_GraphYAxisDetail.getAxisName();

		if ( pieGraph.m_GraphYAxisDetail.getAxisNameVisible() && (!(strAxisName.equals("")))
				&& pieGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0 )
		{
			Font m_AxisNameFont4 = pieGraph.m_GraphYAxisDetail.getAxisNameFont();

			if (m_AxisNameFont4 != null)
				m_GraphicsEx.setFont(m_AxisNameFont4);

			fmetrics_replica = m_GraphicsEx.getFontMetrics();

			int nCharHeight = fmetrics_replica.getHeight();
			int nameWidth = pieGraph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(fmetrics_replica);
			int m_AxisNameBorderStyle = pieGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int m_AxisNameShadowStyle = pieGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
			int subBox_use = nameWidth + nCharHeight;
			if (m_AxisNameBorderStyle != -1)
			{ 
				subBox_use = subBox_use + 2*pieGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if (m_AxisNameShadowStyle != -1)
			{ 
				int subBox_shadow = subBox_use + 2*(pieGraph.m_GraphYAxisDetail.getAxisNameShadowWidth());
			}

			m_GraphicsEx.setFont(origFont);
		}

		int zAxisPosition = pieGraph.m_GraphZAxisDetail.getZAxisPosition();
		if (pieGraph.m_GraphZAxisDetail.getZAxisVisible() &&
			pieGraph.m_ZLabelList.size() > 0) {
			// Legend at a side: measure the title to learn the height left, then the legend width
			// for half as many columns as Z labels, or 2 when that half is 0.
			if (1 != zAxisPosition && 5 != zAxisPosition) {
				Font m_TitleFont = pieGraph.m_GraphTitleDetail.getGraphTitleFont();
				if (m_TitleFont != null)
					m_GraphicsEx.setFont(m_TitleFont);

				int titleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
				int nXBoxHeight = titleFontHeight * pieGraph.m_GraphTitleDetail.getGraphTitleMaxLine();
				int m_GraphTitleBorderStyle = pieGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
				int m_GraphTitleShadowStyle = pieGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();
				int nSubBoxHeight = nXBoxHeight + titleFontHeight/6;
				if (m_GraphTitleBorderStyle != -1) {
					nSubBoxHeight = nSubBoxHeight + 2 * pieGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();
				}
				if (m_GraphTitleShadowStyle != -1) {
					nSubBoxHeight = nSubBoxHeight + 2 * pieGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
				}
				int titleHeight = DrawString.getStringHeight(
					m_GraphicsEx, 
					pieGraph.m_GraphTitleDetail.getGraphTitle(), 
					width - titleFontHeight, 
					nSubBoxHeight, 
					m_GraphTitleBorderStyle, 
					pieGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(), 
					m_GraphTitleShadowStyle, 
					pieGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(), 
					pieGraph.m_GraphTitleDetail.getGraphTitleAlign(), 
					0
					) + titleFontHeight;
				m_GraphicsEx.setFont(origFont);

				PieGraphExplanNotes notes = new PieGraphExplanNotes(m_GraphicsEx, pieGraph.m_OriginalClipRect,
					pieGraph.m_GraphZAxisDetail, pieGraph.m_GraphPieDetail, zAxisPosition, pieGraph.m_ExplainNotesStrLen);
				int notesWidth = notes.getWidth(pieGraph.m_ExplainNotesStrLen);
				int columns = m_ZLabels / 2 <= 0 ? 2 : m_ZLabels / 2;
				int noteWidth = notes.getNoteWidth(notesWidth * columns, remainingHeight - titleHeight, pieGraph.m_ZLabelList);
				int noteWidth1 = notes.getNoteWidth(noteWidth * columns,
					remainingHeight - titleHeight - notes.getNoteNameHeight(noteWidth, remainingHeight - titleHeight),
					pieGraph.m_ZLabelList);
				if (pieGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
					noteWidth1 += 2 * pieGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
				}

				GraphZAxisDetail defaultZAxisDetail = new GraphZAxisDetail();
				Color origColor = m_GraphicsEx.getColor();
				Font mouseOverFont = pieGraph.getMouseOverTextFont();
				Color mouseOverBackground = pieGraph.getMouseOverTextBackground();
				Color mouseOverForeground = pieGraph.getMouseOverTextForeground();
				int mouseOverBorderWidth = 0;
				Color mouseOverBorderColor = null;
				int mouseOverShadowWidth = 0;
				Color mouseOverShadowColor = null;
				int mouseOverBorderStyle = pieGraph.getMouseOverTextBorderStyle();
				int mouseOverShadowStyle = pieGraph.getMouseOverTextShadowStyle();
				if (mouseOverFont != null)
					m_GraphicsEx.setFont(mouseOverFont);
				FontMetrics fmet1 = m_GraphicsEx.getFontMetrics();
				int fontHeight = fmet1.getHeight();
				if (mouseOverBorderStyle != -1) {
					mouseOverBorderWidth = pieGraph.getMouseOverTextBorderWidth();
					mouseOverBorderColor = pieGraph.getMouseOverTextBorderColor();
				}
				if (mouseOverShadowStyle != -1) {
					mouseOverShadowWidth = pieGraph.getMouseOverTextShadowWidth();
					mouseOverShadowColor = pieGraph.getMouseOverTextShadowColor();
				}
				if (mouseOverBorderColor == null)
					mouseOverBorderColor = origColor;
				if (mouseOverShadowColor == null)
					mouseOverShadowColor = origColor;
				if (mouseOverBackground == null)
					mouseOverBackground = origColor;
				if (mouseOverForeground == null)
					mouseOverForeground = origColor;
				int mouseOverBoxWidth = DrawString.getCharMaxWidth(fmet1) * pieGraph.getMouseOverTextMaxLen()
					+ (fontHeight + 2 * mouseOverBorderWidth + 2 * mouseOverShadowWidth);

				// The branch is chosen from the position of a newly constructed GraphZAxisDetail,
				// not from the graph's own detail.
				if (defaultZAxisDetail.getZAxisPosition() != 1 && defaultZAxisDetail.getZAxisPosition() != 5) {
					temp_len += noteWidth1 + EXPLAN_HOFFSET + rightGap;
				} else {
					temp_len += EXPLAN_HOFFSET + rightGap;
				}
				// Mouse-over text adds 20 pixels when alignment bit 8 is set, and otherwise two
				// text boxes plus 20 pixels.
				if (pieGraph.getMouseOverTextEnable()) {
					if ((pieGraph.getMouseOverTextAlignment() & 8) != 0) {
						temp_len += 20;
					} else {
						temp_len = temp_len + mouseOverBoxWidth * 2 + 20;
					}
				}
			}
		} else {
			Color origColor = m_GraphicsEx.getColor();
			Font mouseOverFont = pieGraph.getMouseOverTextFont();
			Color mouseOverBackground = pieGraph.getMouseOverTextBackground();
			Color mouseOverForeground = pieGraph.getMouseOverTextForeground();
			int mouseOverAlign = pieGraph.getMouseOverTextAlignment();
			Color mouseOverBorderColor = null;
			Color mouseOverShadowColor = null;
			int mouseOverBorderStyle = pieGraph.getMouseOverTextBorderStyle();
			int mouseOverShadowStyle = pieGraph.getMouseOverTextShadowStyle();
			if (mouseOverFont != null)
				m_GraphicsEx.setFont(mouseOverFont);
			FontMetrics fmet1 = m_GraphicsEx.getFontMetrics();
			fmet1.getHeight();
			if (mouseOverBorderStyle != -1) {
				pieGraph.getMouseOverTextBorderWidth();
				mouseOverBorderColor = pieGraph.getMouseOverTextBorderColor();
			}
			if (mouseOverShadowStyle != -1) {
				pieGraph.getMouseOverTextShadowWidth();
				mouseOverShadowColor = pieGraph.getMouseOverTextShadowColor();
			}
			if (mouseOverBorderColor == null)
				mouseOverBorderColor = origColor;
			if (mouseOverShadowColor == null)
				mouseOverShadowColor = origColor;
			if (mouseOverBackground == null)
				mouseOverBackground = origColor;
			if (mouseOverForeground == null)
				mouseOverForeground = origColor;
			int vCHAR_MAX_WIDTH = DrawString.getCharMaxWidth(fmet1);
			// Without a side legend, alignment 16 reserves two text boxes (max chars times the
			// widest char plus border and shadow width) before the pies' width is added.
			if (mouseOverAlign == 16) {
				temp_len += (pieGraph.getMouseOverTextMaxLen() * vCHAR_MAX_WIDTH + pieGraph.getMouseOverTextBorderWidth()
					+ pieGraph.getMouseOverTextShadowWidth()) * 2;
			}
			temp_len += rightGap;
		}

		// Type 0 compares the estimate with the space left: adjustVal becomes at least width minus
		// the estimate and is added when the estimate is smaller. Example: width 1000, estimate
		// 400 and adjustVal 50 add 600 to give 1000; with width 600, adjustVal becomes 200, is not
		// added, and the result stays 400.
		if (type == 0) {
			int remaining = width - temp_len;
			if (adjustVal < remaining)
				adjustVal = remaining;
			if (temp_len < adjustVal)
				temp_len = adjustVal + temp_len;
		}
		return temp_len;              
	}

	/**
	 * Estimates the height a PieGraph needs: per grid row, a default or scaled pie height with
	 * gap, label space and depth, plus the title, padding and, for a default legend above or
	 * below, the legend's height. With type 0 the result is adjusted against the given height as
	 * in getPreferredWidth.
	 */
	public static int getPreferredHeight(PieGraph  pieGraph, GraphicsEx m_GraphicsEx, int width, int height, 
			int type, int adjustVal, int scaledPieHeight, int pieDepth) throws GraphException 
    {
		int height_replica = 0;
		int pgRow = pieGraph.m_GraphPieDetail.getPieRow();
		int pgCol = pieGraph.m_GraphPieDetail.getPieCol();
		int gap = pieGraph.m_GraphPieDetail.getPieGap();
		int m_XLabelGap = pieGraph.m_GraphXAxisDetail.getAxisLabelGap();
		boolean m_Is3DGraph = pieGraph.getGraph3DEffect();
		int grid = 1;
		int mFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
		
		if (!pieGraph.m_GraphXAxisDetail.getAxisLabelVisible()) {
			mFontHeight = 0;
			m_XLabelGap = 0;
		}
		
		int m_XLabels = pieGraph.m_XLabelList.size();

		if (((pgRow < 1) && (pgCol < 1)&& (m_XLabels >= 1))
			|| (((pgRow > m_XLabels) || (pgRow < 1)) && ((pgCol > m_XLabels) || (pgCol < 1)) && (m_XLabels >= 1))
			) {
			if(m_XLabels > 4) {
				if(m_XLabels%2 == 0) {
				   pgRow = 4;
				} else
				   pgRow = 3;
			} else 
			if(m_XLabels > 2) {
				pgRow = 2;
			} else
			   	pgRow = 1;
		}
		
		// grid is the row count here: the configured rows, or the pie count over columns rounded
		// up.
		if(m_XLabels > 1) {
			if(pgRow*pgCol == m_XLabels) {
				grid = pgRow;
			} else if ((pgRow <= m_XLabels) && (pgRow > 0)) {	
				int bb = 0; 
				if(m_XLabels % pgRow == 0 && m_XLabels != pgRow) {
				}
				grid = pgRow;
			} else 
			if ((pgCol <= m_XLabels) && (pgCol > 0)) {
				int bb = 1; 
				if(m_XLabels % pgCol == 0) 
					grid = (m_XLabels/pgCol);
				else 
					grid = ((m_XLabels - m_XLabels%pgCol)/pgCol + 1);
			}
		} else 		
			grid = pgRow;

		if (!m_Is3DGraph)
			pieDepth = 0;

		int bottomGap;
		// Default pie heights: 60 pixels per row for 3D grids whose row count is neither 1 nor the
		// pie count, 40 for the other 3D grids, and 100 for 2D. Example: 2D, gap 10, font 14,
		// label gap 5 and 2 rows give (100 + 10 + 14 + 5) * 2 = 258.
		if (scaledPieHeight == -1) {
			if (m_Is3DGraph) {
				if (pgRow != 1 && pgRow != m_XLabels)
					bottomGap = (60 + gap + mFontHeight + m_XLabelGap + pieDepth) * grid;
				else
					bottomGap = (40 + gap + mFontHeight + m_XLabelGap + pieDepth) * grid;
			} else {
				bottomGap = (100 + gap + mFontHeight + m_XLabelGap) * grid;
			}
		} else if (m_Is3DGraph) {
			bottomGap = (scaledPieHeight + gap + mFontHeight + m_XLabelGap + pieDepth) * grid;
		} else {
			bottomGap = (scaledPieHeight + gap + mFontHeight + m_XLabelGap) * grid;
		}

		int prefHeight = 0;
		int notesAreaWidth = 0;
		int gradLength = 0;
		int m_ZLabels = pieGraph.m_ZLabelList.size() == 0 ? 1 : pieGraph.m_ZLabelList.size();

		pieGraph.getGraph3DHorizontalOffset();
		pieGraph.getGraph3DVerticalOffset();
		pieGraph.getGraph3DEffect();

		Font origFont = m_GraphicsEx.getFont();

		String str = new GraphLabel(
			m_GraphicsEx,
			pieGraph.getYAxisMaxLabelValue(),
			pieGraph.getYAxisMinLabelValue(),
			pieGraph.m_GraphYAxisDetail.isCommaFormatted(),
			pieGraph.m_XLabelList, pieGraph.m_ZLabelList,
			pieGraph.m_DataMatrix, pieGraph.m_GraphXAxisDetail
			).getYMaxLabelWidthString();

		Font m_YAxisLabelFont_copy3 = pieGraph.m_GraphYAxisDetail.getAxisLabelFont();
		if (m_YAxisLabelFont_copy3 != null)
			m_GraphicsEx.setFont(m_YAxisLabelFont_copy3);

		FontMetrics fmetrics_replica = m_GraphicsEx.getFontMetrics();
		String unitText = pieGraph.m_GraphYAxisDetail.getUnitText();
		int unitLabelWidth = 0;
		if (!unitText.equals("")) {
			unitLabelWidth = fmetrics_replica.stringWidth(unitText);
		}
		int mMaxLabelWidth = fmetrics_replica.stringWidth(str);
		int nYUnitLabelWidth = fmetrics_replica.stringWidth(pieGraph.getYAxisUnitLabel());
		m_GraphicsEx.setFont(origFont);

		mMaxLabelWidth = mMaxLabelWidth + unitLabelWidth;
		if (mMaxLabelWidth <= nYUnitLabelWidth)
			mMaxLabelWidth = nYUnitLabelWidth;

		int templabelTemp = (1 - gradLength)/2;
		if (mMaxLabelWidth <= templabelTemp) {
			int mMaxLabelWidth_copy = templabelTemp;
		}

		String strAxisName = pieGraph.m_GraphYAxisDetail.getAxisName();
		if ( pieGraph.m_GraphYAxisDetail.getAxisNameVisible() && (!(strAxisName.equals("")))
				&& pieGraph.m_GraphYAxisDetail.getAxisNameMaxLine() > 0 )
		{
			Font m_AxisNameFont4 = pieGraph.m_GraphYAxisDetail.getAxisNameFont();
			if (m_AxisNameFont4 != null)
				m_GraphicsEx.setFont(m_AxisNameFont4);
			fmetrics_replica = m_GraphicsEx.getFontMetrics();
			int nCharHeight = fmetrics_replica.getHeight();
			int nameWidth = pieGraph.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(fmetrics_replica);
			int m_AxisNameBorderStyle = pieGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
			int m_AxisNameShadowStyle = pieGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
			int subBox_use = nameWidth + nCharHeight;
			if (m_AxisNameBorderStyle != -1) {
				subBox_use = subBox_use + 2*pieGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
			}
			if (m_AxisNameShadowStyle != -1) {
				int subBox_shadow = subBox_use + 2*(pieGraph.m_GraphYAxisDetail.getAxisNameShadowWidth());
			}
			m_GraphicsEx.setFont(origFont);
		}

		GraphXAxisDetail m_GraphXAxisDetail4 = new GraphXAxisDetail();
		GraphYAxisDetail m_GraphYAxisDetail4 = new GraphYAxisDetail();
		Font m_AxisNameFont4 = m_GraphXAxisDetail4.getAxisNameFont();
		if (m_AxisNameFont4 != null)
			m_GraphicsEx.setFont(m_AxisNameFont4);
		FontMetrics fmetrix4 = m_GraphicsEx.getFontMetrics();
		int refresh_height = fmetrix4.getHeight();
		fmetrix4.stringWidth(strAxisName);
		m_GraphYAxisDetail4.getAxisNameForeground();
		m_GraphYAxisDetail4.getAxisNameBackground();

		int subBoxHeight4 = refresh_height * m_GraphYAxisDetail4.getAxisNameMaxLine();
		int axisNameBorderStyle4 = m_GraphYAxisDetail4.getAxisNameBorderStyle();
		int axisNameShadowStyle4 = m_GraphYAxisDetail4.getAxisNameShadowStyle();
		subBoxHeight4 = subBoxHeight4 + refresh_height/6;
		if (axisNameBorderStyle4 != -1) {
			subBoxHeight4 += 2*m_GraphYAxisDetail4.getAxisNameBorderWidth();
		}
		if (axisNameShadowStyle4 != -1) {
			subBoxHeight4 += 2*m_GraphYAxisDetail4.getAxisNameShadowWidth();
		}
		DrawString.getStringHeight(m_GraphicsEx, strAxisName, 0, subBoxHeight4, axisNameBorderStyle4,
			m_GraphYAxisDetail4.getAxisNameBorderWidth(), axisNameShadowStyle4,
			m_GraphYAxisDetail4.getAxisNameShadowWidth(), m_GraphYAxisDetail4.getAxisNameAlign(), 0);

		int zAxisPosition = pieGraph.m_GraphZAxisDetail.getZAxisPosition();
		// 0 & position is 0 for any value, so this block runs for every legend position.
		if ((0 & zAxisPosition) == 0) {
			Font m_TitleFont = pieGraph.m_GraphTitleDetail.getGraphTitleFont();
			if (m_TitleFont != null)
				m_GraphicsEx.setFont(m_TitleFont);

			int temp_title_len3 = m_GraphicsEx.getFontMetrics().getHeight(); 
			int nXBoxHeight = temp_title_len3 * pieGraph.m_GraphTitleDetail.getGraphTitleMaxLine();
			int m_GraphTitleBorderStyle = pieGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
			int m_GraphTitleShadowStyle = pieGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();

			int nXSubBoxHeight = nXBoxHeight + (temp_title_len3/6);
			if (m_GraphTitleBorderStyle != -1) {
				nXSubBoxHeight = nXSubBoxHeight + 2 * pieGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();
			} 
			if (m_GraphTitleShadowStyle != -1){
				nXSubBoxHeight = nXSubBoxHeight + 2*pieGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
			} 

			int temp = DrawString.getStringHeight(
					m_GraphicsEx, 
					pieGraph.m_GraphTitleDetail.getGraphTitle(), 
					(width - temp_title_len3), 
					nXSubBoxHeight, 
					m_GraphTitleBorderStyle, 
					pieGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(), 
					m_GraphTitleShadowStyle, 
					pieGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(), 
					pieGraph.m_GraphTitleDetail.getGraphTitleAlign(), 
					0
					) + temp_title_len3;
			m_GraphicsEx.setFont(origFont);

			PieGraphExplanNotes notes = new PieGraphExplanNotes(m_GraphicsEx, pieGraph.m_OriginalClipRect,
				pieGraph.m_GraphZAxisDetail, pieGraph.m_GraphPieDetail, zAxisPosition, pieGraph.m_ExplainNotesStrLen);
			int notesWidth = notes.getWidth(pieGraph.m_ExplainNotesStrLen);
			int columns = m_ZLabels / 2 <= 0 ? 2 : m_ZLabels / 2;
			int noteWidth = notes.getNoteWidth(notesWidth * columns, height - temp, pieGraph.m_ZLabelList);
			int noteWidth1 = notes.getNoteWidth(noteWidth * columns,
				height - temp - notes.getNoteNameHeight(noteWidth, height - temp), pieGraph.m_ZLabelList);
			if (pieGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
				int noteWidthWithBorder = noteWidth1 + 2 * pieGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
			}
			GraphTitleDetail defaultTitleDetail = new GraphTitleDetail();
			GraphZAxisDetail defaultZAxisDetail = new GraphZAxisDetail();
			defaultTitleDetail.getGraphTitleAlign();
			int noteHeight = notes.getNoteHeight(notesAreaWidth, prefHeight - temp, pieGraph.m_ZLabelList);
			// Total: the pie rows, the title height, three quarters of the title font, padding and
			// a default X-axis name font height; a default legend above or below adds its height
			// and 20 pixels.
			if (defaultZAxisDetail.getZAxisPosition() != 1 && defaultZAxisDetail.getZAxisPosition() != 5) {
				prefHeight += bottomGap + temp + (temp_title_len3 / 2 + temp_title_len3 / 4) + V_SPACE + refresh_height;
			} else {
				prefHeight = prefHeight + (bottomGap + temp + (temp_title_len3 / 2 + temp_title_len3 / 4) + V_SPACE
					+ refresh_height) + (noteHeight + 20);
			}
		}

		if (type == 0) {
			int remaining = height - prefHeight;
			if (adjustVal < remaining)
				adjustVal = remaining;
			if (prefHeight < adjustVal)
				prefHeight = adjustVal + prefHeight;
		}
		return prefHeight;               
	}

	/**
	 * Routes a pointer position. Inside the pie area it hit-tests slices and moves the highlight,
	 * falling back to the X labels when their drill-down is on. Over the legend it clears any
	 * highlight and asks the legend for a Z label. Elsewhere it only clears the highlight. A null
	 * graphics context turns each step into a plain lookup.
	 */
	protected DrillDownDetail getDrillDownDetail(GraphicsEx graphicsEx, int x, int y)
	{
		DrillDownDetail dd = null;
		if (m_GraphRectangle.contains(x, y)) {
			dd = setMouseOverPoint(graphicsEx, x, y);
			if (dd == null && m_GraphXAxisDetail.getAxisLabelDrillDownEnable())
				dd = getClickedXAxisLabel(x, y);
		} else if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(x, y)) {
			if (graphicsEx != null && m_OldMODetail != null)
				setMouseOverPoint(graphicsEx, x, y);
			dd = m_PieGraphExplanNotes.getClickedZAxisLabel(x, y);
		} else if (graphicsEx != null && m_OldMODetail != null) {
			setMouseOverPoint(graphicsEx, x, y);
		}
		return dd;
	}

    /**
     * Draws the title at the top, or below the pies when align bit 0x10 is set, and records its
     * box in m_TitleRectangle for reDrawing.
     */
    protected void drawTitle() {
		Font origFont = m_GraphicsEx.getFont();
		Color origColor = m_GraphicsEx.getColor();
		String m_GraphTitle = m_GraphTitleDetail.getGraphTitle();

		int m_GraphTitleAlign = m_GraphTitleDetail.getGraphTitleAlign();
		
		int nBoxHeight = m_TitleFontHeight * m_GraphTitleDetail.getGraphTitleMaxLine();
		int m_TitleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
		int m_TitleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
		int nStringHeight = 0;

		Color m_GraphTitleForeground = m_GraphTitleDetail.getGraphTitleForeground();
		Color m_GraphTitleBackground = m_GraphTitleDetail.getGraphTitleBackground();

		if (m_GraphTitleForeground == null) 
			m_GraphTitleForeground = origColor;

		if (m_GraphTitleBackground == null) 
			m_GraphTitleBackground = origColor;

		if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitle.equals("")) {	
			if (m_TitleFont != null)
				m_GraphicsEx.setFont(m_TitleFont);

			m_GraphicsEx.getFontMetrics().stringWidth(m_GraphTitle);

			int nYTitle = 0;

			if ((m_GraphTitleAlign & 0x10) != 0) {
				// Below the pies: after their height, depth and X-axis height plus 10 pixels, and
				// also after a legend placed below them.
				nYTitle = left + height + depth + m_XAxisHeight + 10; 

				if (m_GraphZAxisDetail.getZAxisVisible() && m_PieGraph.m_ZLabelList.size() > 0) {
					if (5 == m_ExplanAreaPosition) {
						nYTitle += m_ExplanAreaHeight + m_TitleFontHeight/4;
					}
				}
			} else {
				// At the top, the title starts three quarters of a font height down.
				nYTitle = (m_TitleFontHeight / 2) + (m_TitleFontHeight/4);
			}

			int nSubBoxHeight = nBoxHeight +(m_TitleFontHeight/6);
			if (m_TitleBorderStyle != -1)
				nSubBoxHeight = nSubBoxHeight + 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();

			if (m_TitleShadowStyle != -1)
				nSubBoxHeight = nSubBoxHeight + 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();

			// Same box width as initTitle, so the wrapped height matches the one measured there.
			int nBoxWidth = m_Width -m_TitleFontHeight;
			nStringHeight = DrawString.getStringHeight(m_GraphicsEx, m_GraphTitle, nBoxWidth, 
				nSubBoxHeight, 
				m_TitleBorderStyle, 
				m_GraphTitleDetail.getGraphTitleBorderWidth(), 
				m_TitleShadowStyle, 
				m_GraphTitleDetail.getGraphTitleShadowWidth(), 
				m_GraphTitleAlign, 
				0
				);

			Rectangle clipRect = m_GraphicsEx.getClipBounds();
			m_GraphicsEx.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
			m_GraphicsEx.setColor(m_GraphTitleForeground);
			DrawString.drawString(
				m_GraphicsEx,
				m_GraphTitle, 
				(m_TitleFontHeight/2), 
				nYTitle, 
				(m_Width - m_TitleFontHeight), 
				nStringHeight, 
				m_GraphTitleDetail.getGraphTitleBackgroundVisible(),
				m_GraphTitleBackground, 
				m_TitleBorderStyle, 
				m_GraphTitleDetail.getGraphTitleBorderWidth(), 
				m_GraphTitleDetail.getGraphTitleBorderColor(),
				m_TitleShadowStyle, 
				m_GraphTitleDetail.getGraphTitleShadowWidth(), 
				m_GraphTitleDetail.getGraphTitleShadowColor(),  
				m_GraphTitleAlign, 	
				0
			);
			m_TitleRectangle = new Rectangle((m_TitleFontHeight/2), nYTitle, (m_Width - m_TitleFontHeight), nStringHeight);

			m_GraphicsEx.setFont(origFont);
			m_GraphicsEx.setColor(origColor);
		}
	}
}

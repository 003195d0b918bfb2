package com.cydevia.graphx.mix;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Draws the axes of a chart that combines m_BarGraph and m_LineGraph. The X axis is shared. The
 * first Y axis and its labels follow the bar graph's settings. A second Y axis is drawn at the
 * right end unless m_CombinedGraph is single-axis.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable
{	
	private BarGraph m_BarGraph ;
	private LineGraph  m_LineGraph;	
	protected boolean m_Is3DGraph;
	
	protected CombinedGraph	m_CombinedGraph;
	

	/** drawing area graph start position. */
	protected int m_HOffset;
	protected int m_VOffset;
	

	/** axis lengths in pixel. */
	protected int m_XLength;
	protected int m_YClipLength;	
	protected int m_YClipLength2;
	

	protected int m_PlusYClipLabels;	
	protected int m_MinusYClipLabels;

	protected int m_XGradLength;	
	protected int m_YGradLength;
	
	protected int m_FontHeight;
	

	/** axis details. */
	protected GraphXAxisDetail 		m_GraphXAxisDetail;
	protected GraphYAxisDetail  	m_GraphYAxisDetail;
	protected GraphYAxisDetail  	m_Graph2_YAxisDetail;
	
	protected GraphZAxisDetail		m_Graph1_ZAxisDetail;
	protected GraphZAxisDetail		m_Graph2_ZAxisDetail;



	protected int m_YLabelVSteps;	
	protected Font	m_YAxisLabelFont;	
	
	protected double m_YMinLabelValue;	
	protected GraphLabel m_GraphLabel;
	protected double 	m_YAbsGradLabel;	
	protected Polygon[] m_PolYLabelList = null;
	private int 		m_YMaxLabelWidth;
	
	protected TextAlign m_TextAlign;
	
	protected int m_ExplanAreaPosition;
	protected int m_ExplanArea1_Width;
	
	protected int 	m_XLabels;
	
	
	protected int 	m_3DHOffset;
	protected int 	m_3DVOffset;
	
	protected Rectangle m_GraphYAxisRectangle;	

	protected int m_ExplanAreaPosition2;
	protected int m_ExplanArea2_Width;

	
	/**
	 * draw the tick lines and Grid lines
	 */
	protected void drawXAxisGridAndTick()
	{
		Color oldFGColor = m_GraphicsEx.getColor();
		// Refreshed here from m_CombinedGraph; other methods in this class read m_Is3DGraph
		// without setting it.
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
				
			// In 2D the grid lines sit at gradations 1..m_XLabels-1, so the Y axis position gets
			// no line. In 3D they start at gradation 0. Example: m_XLabels 4 gives 3 lines in 2D
			// and 4 in 3D.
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
					for ( int grid = 0; grid < grid_line_width; grid++ )
					{
						int x1, x2, y1, y2;
						if ( m_Is3DGraph == true )
						{
							// A 3D grid line runs diagonally from the front floor to the back
							// wall, then straight up the back wall for m_YClipLength.
							x1 = m_HOffset + m_XGradLength * h + y_axis_line_width + grid;
							y1 = m_VOffset + m_YClipLength-1;
							x2 = x1 + m_3DHOffset;
							y2 = y1 + 1 - m_3DVOffset;
							m_GraphicsEx.drawLineEx(x1, y1, x2, y2,	grid_line_style);
							m_GraphicsEx.drawLineEx( x2, y2, x2, y2 - m_YClipLength, grid_line_style );
							
						} else {
							// Centers a multi-pixel line on the gradation: width 3 draws at
							// offsets -1, 0 and +1.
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
			// Ticks run over gradations 0..m_XLabels, but 0 is skipped because it falls on the Y
			// axis.
			for ( int h = 0; h <= hsteps2; h++ )
			{
				if ( m_GraphXAxisDetail.getAxisTickLineVisible() == true )
				{
					if ( h != 0) {
						m_GraphicsEx.setColor(tick_line_color);
						// Tick is centered on the gradation and tall enough to also cover the X
						// axis line.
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
		Color oldFGColor = m_GraphicsEx.getColor();
		
		Color y_axis_line_color = m_GraphYAxisDetail.getAxisLineColor();
		int y_axis_line_width = m_GraphYAxisDetail.getAxisLineWidth();
		m_GraphXAxisDetail.getAxisLineWidth();

		if( y_axis_line_color != null ) m_GraphicsEx.setColor(y_axis_line_color);

		int x = m_HOffset;
		int y = m_VOffset;
		m_GraphicsEx.fillRect(x, y, y_axis_line_width , m_YClipLength);
		
		m_GraphicsEx.setColor( oldFGColor );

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
			
		x = x + (y_axis_line_width + m_XLength);
		
		if ( !m_Is3DGraph ) {
			m_GraphicsEx.fillRect(x, y, y_axis_line_width, m_YClipLength2);		
		} else {
			x += m_3DHOffset;
			y -= m_3DVOffset;
			m_GraphicsEx.fillRect(x, y, y_axis_line_width, m_YClipLength2);
			// The cap joining the rear axis to the floor is drawn only when both 3D offsets are
			// non-zero.
			if ( m_3DHOffset != 0 && m_3DVOffset != 0 ) {
				// Moves y from the top of the rear axis down to front-floor level, which the cap
				// polygon points are measured from.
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
		Font oldFont = m_GraphicsEx.getFont();
		Color oldFGColor = m_GraphicsEx.getColor();
		double yvalue = 0.0;
		boolean addSingleValue = m_GraphYAxisDetail.getOverLapAxisLabelEnable();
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
		
		// One slot per gradation 0..yLabels inclusive; slots for skipped labels stay null.
		m_PolYLabelList = new Polygon[yLabels + 1];
		
		ValueFormat valueFormat = null;

		if ( m_YAxisLabelFont != null )
			m_GraphicsEx.setFont(m_YAxisLabelFont);
	
		FontMetrics FM = m_GraphicsEx.getFontMetrics();
		FM.getHeight();
		
		int x = m_HOffset;
		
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

			valueFormat = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
			// The digit, comma, unit and negative-value settings apply only when no explicit label
			// format is given.
			if ( m_GraphYAxisDetail.getAxisLabelFormat() == null ||	 m_GraphYAxisDetail.getAxisLabelFormat().equals("") ) {		
				valueFormat.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
				valueFormat.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
				valueFormat.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
				valueFormat.setUnitText(m_GraphYAxisDetail.getUnitText());
				valueFormat.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
			}
			
			// Labels move left by the tick height so they clear the ticks.
			if ( m_GraphYAxisDetail.getAxisTickLineVisible() == true )
				x -= getTickHeight(m_GraphYAxisDetail);
		}
	
		String yAxisLabelText = m_BarGraph.getYAxisUnitLabel();
		if(yAxisLabelText != null && !yAxisLabelText.equals("")) {
			int hstep_height = FM.getHeight();
			Color fore_color = m_GraphYAxisDetail.getAxisLabelForeground();
			Color back_color = m_GraphYAxisDetail.getAxisLabelBackground();
			if ( fore_color == null )
				fore_color = oldFGColor;
			if ( back_color == null )
				back_color = oldFGColor;
			
			// The unit label is placed half a line above the top of the axis.
			m_TextAlign.setAlignType(1);		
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
				// Strips fill every second gradation, counted from the top. The h < yLabels - 1
				// bound keeps each strip inside the plot. Strips start below the grid line width
				// so the grid line stays visible.
				if ( m_GraphYAxisDetail.getAxisGridStripVisible() == true
					 && h % 2 == 0 && h < yLabels - 1 )
				{
					Polygon poly_caps;	
					
					m_GraphicsEx.setColor( strip_color );
					
					// In 3D a strip has a slanted side face plus a band on the back wall, each
					// widened by one pixel.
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
		
				if ( m_GraphYAxisDetail.getAxisLabelVisible() == true && (h % m_YLabelVSteps) == 0 )
				{
					Polygon polygon = null;
					
					// Whole values print without fractions when no format is set. Their baseline
					// drops by a quarter font height instead of a half.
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
						m_TextAlign.setAlignType(1);
						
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
						m_TextAlign.setAlignType(1);
						//--- display value
						polygon =  m_TextAlign.drawString(m_GraphicsEx, yAxisValueDisplayText, label_color, m_GraphYAxisDetail
										  .getAxisLabelBackgroundVisible(), label_bg_color, x, m_VOffset + m_YClipLength - (h * m_YGradLength)
										  + (m_FontHeight / 2), pos, true);
							
					}
					
					m_PolYLabelList[h] = polygon;			
					// The value advances only when a label is drawn, by one gradation value times
					// the step count, so it stays matched to h.
					yvalue = FixedDecimal.add(yvalue, m_YAbsGradLabel * m_YLabelVSteps);
					
					m_GraphicsEx.setColor( oldFGColor );
				}
			}
			
			m_GraphicsEx.setFont(oldFont);
		}	
		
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
			// The axis name starts 6 pixels plus half its font height from the left edge.
			x = (6) + (axisNameFontHeight/2);
			int y = m_VOffset;
			int textWidth = 0;
			
			Color axisNameForeground = m_GraphYAxisDetail.getAxisNameForeground();
			Color axisNameBackground = m_GraphYAxisDetail.getAxisNameBackground();
			
			// When the legend (Z axis labels) is placed before the Y axis name, shift the name by the legend width.
			if(m_Graph1_ZAxisDetail.getZAxisVisible() && (m_BarGraph.m_ZLabelList.size() > 0)) {
				// Each visible legend at position 7 pushes the name right by its width plus 20
				// pixels.
				if(7 == m_ExplanAreaPosition) {
					x += (m_ExplanArea1_Width + 20);
				}
			}

			if(m_Graph2_ZAxisDetail.getZAxisVisible() && (m_LineGraph.m_ZLabelList.size() > 0 )) {
				if(7 == m_ExplanAreaPosition2) {
					x += (m_ExplanArea2_Width + 20);
				}
			}
			
			if ( axisNameForeground == null )
				axisNameForeground = oldFGColor;
			if ( axisNameBackground == null )
				axisNameBackground = oldFGColor;
			
			// Minimum width is the widest character times the maximum line count, plus one font
			// height. Border and shadow each add both sides when their style is not -1.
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
		
		// The second axis labels are drawn after the font and color are restored.
		if ( m_CombinedGraph.isSingleYAxis() == false )
			drawYAxisLabels2();		
	}

}

package com.cydevia.graphx.mix;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Wraps a bar graph and a line graph in one panel. Its setters forward to the matching child and
 * fire their own events. Child events are re-fired here with a "Bar" or "Line" prefix.
 */
public class CombinedGraph extends GraphPanel implements Externalizable,PropertyChangeListener 
{	
	public BarGraph m_BarGraph;
	public LineGraph m_LineGraph;
	
	private boolean m_IsRepaint;
	
	protected boolean m_Initialized = false;
	
	protected Object m_LineGraphObj; 
	
	protected Rectangle m_OriginalClipRect;
	
	protected boolean m_isSingleYAxis;	
	
	/**
	 * Drawing width inside the border, set on each full paint.
	 */
	protected int m_Width;
	
	protected int m_Height;
				
	/**
	 * Falls back to the panel's own Z axis details when there is no bar graph.
	 */
	public GraphZAxisDetail getZAxis1Properties()
	{
		if(m_BarGraph!= null)
		{
			return m_BarGraph.getZAxisProperties();
		}
		else
		{
			return super.getZAxisProperties();
		}		
	}

	

	public void setLineYAxisNameBorderWidth(int borderWidth)
	{
		int oldBW;
		// Widths outside 0 to 5 are ignored silently, with no event.
		if(!(borderWidth >= 0 && borderWidth <= 5))
		{
			return;
		}
		else
		{
			oldBW = getLineYAxisNameBorderWidth();
			if(oldBW == borderWidth)
			{
				return;
			}
		}		
			
		m_LineGraph.setYAxisNameBorderWidth(borderWidth);
		firePropertyChange("LineYAxisNameBorderWidth",new Integer(oldBW),new Integer(borderWidth));
		
		repaint();		
	}
	
	
	
	/**
	 * Ids: -1 = all branches, 1 = min and max, 2 = max, 3 = min, 11 = drill-down mouse events, 12
	 * = tooltip and mouse motion, 14 = repopulate, 15 = mouse motion. Other ids (9, 13) match no
	 * branch and only clear the cached drawing objects and repaint. Before initialization nothing
	 * happens at all, not even a repaint.
	 */
	protected void refreshProperties(int propertyId)
	{
		if (!m_Initialized)
		{
			return;
		}

		Object oldObj = null;
		double oldYAxisDivisionValue = 0;

		if (-1 == propertyId 
				|| 2 == propertyId 
				|| 1 == propertyId)
		{
			//max
			if (m_YAxisMaxLabelValue == -1)
			{
				// -1 marks "no fixed maximum" and is kept as Double.MAX_VALUE. The division
				// scaling below is then skipped for it.
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			}
			//div
			if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
			{
				m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			}

			// With a single Y axis the line graph's own bounds are left untouched. With two axes
			// they are adjusted by the line graph's own division value, not the panel's.
			if (!m_isSingleYAxis)
			{
				int lineYDiv = m_LineGraph.getYAxisDivisionValue();
				double lineYMax = m_LineGraph.getYAxisMaxLabelValue();
				//max
				if (lineYMax == -1)
				{
					lineYMax = Double.MAX_VALUE;
				}
				//div
				if (lineYDiv != 1 && lineYMax != Double.MAX_VALUE)
				{
					lineYMax = divide(lineYMax, lineYDiv);
				}

				m_LineGraph.setYAxisMaxLabelValue(lineYMax);
			}
		}

		if (-1 == propertyId 
				|| 3 == propertyId 
				|| 1 == propertyId)
		{
			//min
			if (m_YAxisMinLabelValue == -1)
			{
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			}
			//div
			if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
			{
				m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			}

			if (!m_isSingleYAxis)
			{
				//min
				double lineYMin = m_LineGraph.getYAxisMinLabelValue();
				//div
				double lineYDiv = m_LineGraph.getYAxisDivisionValue();

				if (lineYMin == -1)
				{
					lineYMin = Double.MAX_VALUE;
				}
				//div
				if (lineYDiv != 1 && lineYMin != Double.MAX_VALUE)
				{
					lineYMin = divide(lineYMin, lineYDiv);
				}

				m_LineGraph.setYAxisMinLabelValue(lineYMin);
			}
		}

		if (-1 == propertyId 
				|| 11 == propertyId)
		{
			if (m_drillDownEnable)
			{
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			}
			else
			{
				disableEvents(AWTEvent.MOUSE_EVENT_MASK);
			}
		}

		if (-1 == propertyId 
				|| 15 == propertyId 
				|| 12 == propertyId)
		{
			// Motion events are needed for tooltips, mouse-over effects and moving mouse-over
			// text. Static mouse-over text alone does not need them.
			if (m_TooltipEnable || m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))
			{
				enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
			else
			{
				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
		}

		if (14 == propertyId)
		{
			populateGraph();
		}

		if (-1 == propertyId 
				|| 12 == propertyId)
		{
			if (m_TooltipEnable)
			{
				// The tooltip is created lazily on first enable. If the constructor throws,
				// m_GraphTooltip stays null and the next refresh with id 12 or -1 tries again.
				if (m_GraphTooltip == null)
				{
					try
					{
						m_GraphTooltip = new ToolTip(this);
						m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
						m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
						m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
						m_GraphTooltip.setBackground(m_TooltipBackground);
						m_GraphTooltip.setForeground(m_TooltipForeground);
						// A missing tooltip font falls back to the panel font. It is stored, so
						// later refreshes keep that font even if the panel font changes.
						if (m_TooltipFont == null)
						{
							m_TooltipFont = getFont();
						}
						m_GraphTooltip.setFont(m_TooltipFont);
						m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				else
				{
					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					if (m_TooltipFont == null)
					{
						m_TooltipFont = getFont();
					}
					m_GraphTooltip.setFont(m_TooltipFont);
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				}
			}
			else
			{
				// On disable the tooltip is hidden, removed and dropped, so a later enable builds
				// a new one from the current settings.
				if (m_GraphTooltip != null)
				{
					m_GraphTooltip.setTooltipVisible(false);
					m_GraphTooltip.remove();
					m_GraphTooltip = null;
				}
			}
		}

		// Clearing both cached objects makes the next paint take the full rebuild path.
		m_GraphObj = null;
		m_LineGraphObj = null;
		repaint();
	}	
		
	public void setLineTooltipText(String newText)
	{
		// null is stored as the empty string.
		if (newText == null)
		{
			newText = "";
		}

		String oldText = getLineTooltipText();

		if (oldText.equals(newText))
		{
			return;
		}
		
		m_LineGraph.m_GraphLineDetail.setLineTooltipText(newText);
		firePropertyChange("LineTooltipText", oldText, newText);	
		repaint();
	}		

	

	public void setBarYAxisNameBorderWidth(int borderWidth)
	{
		int oldBW;
		// Widths outside 0 to 5 are ignored silently, with no event.
		if(!(borderWidth >= 0 && borderWidth <= 5))
		{
			return;
		}
		else
		{
			oldBW = getBarYAxisNameBorderWidth();
			if(oldBW == borderWidth)
			{
				return;
			}
		}				
		m_BarGraph.setYAxisNameBorderWidth(borderWidth);
		firePropertyChange("BarYAxisNameBorderWidth",new Integer(oldBW),new Integer(borderWidth));			
		repaint();
	}	

	
	
	public boolean getLineYAxisGridStripVisible()
	{
		return m_LineGraph.getYAxisGridStripVisible();
	}

	/**
	 * gets the line graph y axis division value
	 * 
	 * @return int
	 */
	public int getLineYAxisDivisionValue()
	{
		return m_LineGraph.getYAxisDivisionValue();
	}
	
	/**
	 * @return Color
	 */
	public Color getBarZAxisShadowColor()
	{
		return m_BarGraph.getZAxisShadowColor();
	}
	

	
	/**
	 * Only the bar graph takes the panel's division value. The line graph keeps its own, which
	 * refreshProperties uses on a dual-axis graph.
	 */
	public void setYAxisDivisionValue(int newDivValue)
	{
		super.setYAxisDivisionValue(newDivValue);
		if(m_BarGraph != null)
		{
			m_BarGraph.setYAxisDivisionValue(newDivValue);
		}
	}

	public int getLineYAxisTickLineHeight()
	{
		return m_LineGraph.getYAxisTickLineHeight();
	}

	public void setLineYAxisGridLineColor(Color gridLineColor)
	{
		// A null color is ignored. A null current color always counts as a change.
		if(gridLineColor == null)
		{
			return;
		}
			
		Color oldGridLineColor = getLineYAxisGridLineColor();

		if(oldGridLineColor == null)
		{
		}
		else if(oldGridLineColor.equals(gridLineColor))
		{
			return;
		}
				 
		m_LineGraph.setYAxisGridLineColor(gridLineColor);			 
		firePropertyChange("LineYAxisGridLineColor", oldGridLineColor,gridLineColor);
		repaint();		
	}
		

	
	/**
	 * @return int
	 */
	public int getBarYAxisLabelAlignAngle()
	{
		return m_BarGraph.getYAxisLabelAlignAngle();
	}
				
	
	/**
	 * Exact double comparison; any different value, however close, counts as a change.
	 */
	public void setBarYDivisionValue(double barYAxisDivisionValue)
	{		
		double oldBarYDiv = getBarYDivisionValue();

		if(oldBarYDiv == barYAxisDivisionValue)
		{
			return;
		}							
						
	    m_BarGraph.setYDivisionValue(barYAxisDivisionValue);
				
		firePropertyChange("BarYDivisionValue",new Double(oldBarYDiv),new Double(barYAxisDivisionValue));							
		// Id 13 only clears the cached objects and repaints once the panel is initialized.
		refreshProperties(13);
	}
	
	
	
	public void setItemAxisLabel(String newItemAxisLabel)
	{
		String oldItemAxisLabel = getItemAxisLabel();

		super.setItemAxisLabel(newItemAxisLabel);
		if(m_BarGraph != null)
		{
			m_BarGraph.setItemAxisLabel(newItemAxisLabel);
		}
		if(m_LineGraph != null)
		{
			m_LineGraph.setItemAxisLabel(newItemAxisLabel);
		}
		
		firePropertyChange("ItemAxisLabel", oldItemAxisLabel, newItemAxisLabel);
		// No change check here. java.beans still drops the event when old and new are equal and
		// non-null.
		refreshProperties(9);		
	}
	

	
	public void setBarYAxisTickLinePosition(int tickLinePosition)
	{
		// Only positions 1, 2 and 3 are accepted; any other value is ignored.
		if(tickLinePosition != 1 &&
		     tickLinePosition != 3 &&
		     tickLinePosition != 2)
		{
			return;
		}
					 	
			int oldTickLinePosition = getBarYAxisTickLinePosition();
			if(oldTickLinePosition == tickLinePosition)
			{
				return;
			}
			
			 
			m_BarGraph.setYAxisTickLinePosition(tickLinePosition);
			firePropertyChange("BarYAxisTickLinePosition",new Integer(oldTickLinePosition),new Integer(tickLinePosition));					
			refreshProperties(13);		
	}
	
	 
		
	

	/**
	 * A null font is ignored. A null current font always counts as a change.
	 */
	public void setBarYAxisNameFont(Font yAxisNameFont)
	{
		if(yAxisNameFont == null)
		{
			return;
		}
			 	 	
		Font oldYAxisNameFont =	getBarYAxisNameFont();

		if(oldYAxisNameFont == null)
		{
		}
		else if(oldYAxisNameFont.equals(yAxisNameFont))
		{
			return;
		}
				 	
		m_BarGraph.setYAxisNameFont(yAxisNameFont);			 
		firePropertyChange("BarYAxisNameFont", oldYAxisNameFont,yAxisNameFont);		   		
		refreshProperties(13); 		   		
	}
	
	
	/**
	 * The children are updated before the panel's own value.
	 */
	public void setSortDataEnable(boolean sortDataEnable)
	{
		if(getSortDataEnable() == sortDataEnable)
		{
			return;
		}
		
		if(m_BarGraph != null)
		{
			m_BarGraph.setSortDataEnable(sortDataEnable);	
		}
		
		if(m_LineGraph != null)
		{
			m_LineGraph.setSortDataEnable(sortDataEnable);
		}

		super.setSortDataEnable(sortDataEnable);
	}

	/**
	 * Returns the same grid line style as getLineYAxisGridLineStyle.
	 */
	public int getLineYZeroGridLineStyle()
	{			
		return m_LineGraph.getYAxisGridLineStyle();			
	}	

	
	
	public void setBarMouseOverTextBackgroundVisible(boolean mouseOverTextBackgroundVisible)
	{
		boolean oldMouseOverTextBackgroundVisible = getBarMouseOverTextBackgroundVisible();

		if(oldMouseOverTextBackgroundVisible == mouseOverTextBackgroundVisible)
		{
			return;
		}						
						
		m_BarGraph.setMouseOverTextBackgroundVisible(mouseOverTextBackgroundVisible);							
		firePropertyChange("BarMouseOverTextBackgroundVisible",new Boolean(oldMouseOverTextBackgroundVisible),new Boolean(mouseOverTextBackgroundVisible));							
		// Id 15 re-evaluates whether mouse motion events are needed.
		refreshProperties(15);	
		
	}
	
	
	/**
	 * No change check; the event goes out whenever java.beans sees old and new as different.
	 */
	public void setBarColors(Vector newColors)
	{
		if(newColors == null || newColors.size() < 0)
		{
			return;
		}
		else
		{			
			Vector oldColors = getBarColors();			
			m_BarGraph.setBarColors(newColors);					
			firePropertyChange("BarColors",oldColors,newColors);			
			refreshProperties(13);			
		}
	}	

	

	/**
	 * @return String
	 */
	public String getBarZAxisLabelFormat()
	{
		return m_BarGraph.getZAxisLabelFormat();
	}
	

	
	public int getBarYAxisNameShadowWidth()
	{
		return m_BarGraph.getYAxisNameShadowWidth();
	}	


	
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Names that already carry the prefix are passed through unchanged, so "BarColors" does
		// not become "BarBarColors". Events from any other source are ignored.
		if(evt.getSource()==m_BarGraph)
		{
			String propertyName = "";
			if(evt.getPropertyName().startsWith("Bar"))
			{
				propertyName = evt.getPropertyName();
			}
			else
			{
				propertyName = "Bar"+evt.getPropertyName();
			}

			this.firePropertyChange(propertyName,evt.getOldValue(),evt.getNewValue());
		}
		else if(evt.getSource()==m_LineGraph)
		{
			String propertyName = "";
			if(evt.getPropertyName().startsWith("Line"))
			{
				propertyName = evt.getPropertyName();
			}
			else
			{
				propertyName = "Line"+evt.getPropertyName();
			}

			this.firePropertyChange(propertyName,evt.getOldValue(),evt.getNewValue());
		}		
	}	
	/**
	 * @return Color
	 */
	public Color getBarZAxisLabelBackground()
	{
		return m_BarGraph.getZAxisLabelBackground();
	}
	
	

	public void setBarYAxisGridStripVisible(boolean yAxisGridStripVisible)
	{
		boolean oldYAxisGridStripVisible	 = getBarYAxisGridStripVisible();
		if(oldYAxisGridStripVisible == yAxisGridStripVisible)
		{
			return;
		}
					
		m_BarGraph.setYAxisGridStripVisible(yAxisGridStripVisible);
		firePropertyChange("BarYAxisGridStripVisible",new Boolean(oldYAxisGridStripVisible), new Boolean(yAxisGridStripVisible));	
		repaint();				
	}
	

	
	public void setBarYAxisNameShadowColor(Color yAxisNameShadowColor)
	{
		if(yAxisNameShadowColor == null)
		{
			return;
		}
		
		Color oldYAxisNameShadowColor = getBarYAxisNameShadowColor();

		if(oldYAxisNameShadowColor == null)
		{
		}
		else if(oldYAxisNameShadowColor.equals(yAxisNameShadowColor))
		{
			return;
		}

		m_BarGraph.setYAxisNameShadowColor(yAxisNameShadowColor);
		firePropertyChange("BarYAxisNameShadowColor", oldYAxisNameShadowColor, yAxisNameShadowColor);
		repaint();
	}	
	
	
	
	
	public boolean getLineMouseOverTextEnable()
	{		
		return m_LineGraph.getMouseOverTextEnable();		
	}	

	/**
	 * @return boolean
	 */
	public boolean getLineZAxisLabelVisible()
	{
		return m_LineGraph.getZAxisLabelVisible();
	}

	

	
	public void setBarYAxisLabelForeground(Color yAxisLabelForeground)
	{	     
		if(yAxisLabelForeground == null)
		{
			return;
		}
		
		Color oldYAxisLabelForeground = getBarYAxisLabelForeground();

		if(oldYAxisLabelForeground == null)
		{
		}
		else if(oldYAxisLabelForeground.equals(yAxisLabelForeground))
		{
			return;
		}
				 
    	m_BarGraph.setYAxisLabelForeground(yAxisLabelForeground);		
		firePropertyChange("BarYAxisLabelForeground", oldYAxisLabelForeground, yAxisLabelForeground);
		repaint();
	}
	
	
	
	public int getBarZAxisShadowStyle()
	{
		return m_BarGraph.getZAxisShadowStyle();
	}

	
	
	public int getLineYAxisGridLineStyle()
	{
		return m_LineGraph.getYAxisGridLineStyle();
	}

	/**
	 * Written in this order: panel state, initialized flag, bar graph, line graph, single-axis
	 * flag. Reading must follow the same order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		out.writeBoolean(m_Initialized);
		out.writeObject(m_BarGraph);
		out.writeObject(m_LineGraph);
		out.writeBoolean(m_isSingleYAxis);
	}
	
	

	public String getLineYAxisLabelFormat()
	{ 
		return m_LineGraph.getYAxisLabelFormat();			
	}	

	/**
	 * @return Color
	 */
	public Color getBarZAxisNameShadowColor()
	{
		return m_BarGraph.getZAxisNameShadowColor();
	}

	
	
	public boolean getBarYAxisNameVisible()
	{
		return m_BarGraph.getYAxisNameVisible();
	}	
	
	

	public void setBarZAxisShadowColor(Color newColor)
	{
		if(newColor == null)
		{
			return;
		}

		Color oldColor = getBarZAxisShadowColor();

		if(oldColor != null && oldColor.equals(newColor))
		{
			return;
		}
				 
		m_BarGraph.setZAxisShadowColor(newColor);
		firePropertyChange("BarZAxisShadowColor", oldColor, newColor);
		repaint();		
	}
	
	
	public void paintComponent(Graphics g)
	{  
		// If either child exists but has no data, nothing is painted, not even the panel
		// background from super. A null child does not block painting.
		if(m_BarGraph != null)
		{
			if(m_BarGraph.getGraphData()==null || m_BarGraph.getGraphData().size()<1)
			{
				return;
			}
		}
		if(m_LineGraph != null)
		{
			if(m_LineGraph.getGraphData()==null || m_LineGraph.getGraphData().size()<1)
			{
				return;
			}
		}		
				
		super.paintComponent(g);

		try
		{			
			Graphics graphs = g;
			Object oldRenderingHint = null;
	
			if (graphs instanceof Graphics2D)
			{
				oldRenderingHint = ((Graphics2D) graphs).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D) graphs).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			}
		 
			
			graphs.setFont(this.getFont());
			// Cached path: the existing graph object is redrawn with a fresh GraphicsEx for this
			// Graphics. The line object is applied, or created if missing, and the rest of the
			// method is skipped.
			if (getGraphTypeObject() != null)
			{
				m_GraphicsEx = new GraphicsEx(graphs); 				
				
				if(getLineGraphTypeObject() != null)
				{
					setLineGraphTypeObject();
				}
				else
				{
					CreateLineGraphTypeObject();
				}				
				((GraphTypeObject)getGraphTypeObject()).reDrawing(m_GraphicsEx);
				return;
			}

			
			Rectangle visibleRect = getVisibleGraphRect();			
			if(isPrinting())
			{
				graphs.clipRect(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);				
				graphs.setClip(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);				
			}			
						
			m_GraphicsEx = null;
			m_GraphicsEx = new GraphicsEx(graphs);
			
			m_Width = visibleRect.width;
			m_Height = visibleRect.height;
			
			// The border is taken off both sides. Example: a 400x300 visible area with border
			// width 2 gives 396x296.
			if(getGraphBorderStyle() != -1)
			{
				//reset m_Width m_Height
				m_Width = visibleRect.width - 2 *getGraphBorderWidth();
				m_Height = visibleRect.height - 2 *getGraphBorderWidth();
			}			
			// The clip keeps the visible origin but uses the reduced size.
			m_OriginalClipRect = new Rectangle(visibleRect.x,visibleRect.y,m_Width,m_Height);
			if(isPrinting())
			{
				m_GraphicsEx.setClip(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);				
			}			
						
	
			// Both caches are cleared so the objects below are rebuilt from the current size and
			// properties. The line object is created and applied before the main graph object.
			m_GraphObj = null;
			m_LineGraphObj = null;
		
			CreateLineGraphTypeObject();
			setLineGraphTypeObject();
			CreateGraphTypeObject();
						
			m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,
								  m_OriginalClipRect.width,m_OriginalClipRect.height);			
			
			m_IsRepaint = false;					
						
			if(isPrinting())
			{
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);								
			}
			
			if(graphs instanceof Graphics2D) 
			{
				((Graphics2D) graphs).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
													   oldRenderingHint);
			}
																	 
		}
		catch(Exception ex)
		{
			// Drawing failures do not reach Swing; this paint pass just ends.
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);						
		}	
								
	}	

	public void setBarZAxisNameAlign(int zAxisNameAlign)
	{
		int oldZAxisNameAlign = getBarZAxisNameAlign();
		if(oldZAxisNameAlign == zAxisNameAlign)
		{
			return;
		}
				 
		m_BarGraph.setZAxisNameAlign(zAxisNameAlign);
		firePropertyChange("BarZAxisNameAlign", new Integer(oldZAxisNameAlign), new Integer(zAxisNameAlign));
		refreshProperties(13);		
	}	
	
	
	
	/**
	 * Falls back to the panel's own value when there is no bar graph.
	 */
	public int getExplainNotesStrLen1()
	{
		if(m_BarGraph != null)
		{
			return m_BarGraph.getExplainNotesStrLen();
		}
		else
		{
			return super.getExplainNotesStrLen();
		}		
	}	

	
	
	public void setLineYZeroGridLineWidth(int lineYZeroGridLineWidth)
	{
		// Widths outside 0 to 6 are ignored silently.
		if(lineYZeroGridLineWidth > 6 || lineYZeroGridLineWidth < 0)
		{
			return;			
		}
		
		int oldYAxisGridLineWidth = getLineYZeroGridLineWidth();
		if(oldYAxisGridLineWidth == lineYZeroGridLineWidth)		
		{
			return;
		}
		
		m_LineGraph.setYZeroGridLineWidth(lineYZeroGridLineWidth);		 		
		firePropertyChange("LineYZeroGridLineWidth",new Integer(oldYAxisGridLineWidth),
							new Integer(lineYZeroGridLineWidth));					
		
		repaint();			
	}	
	
	
	
	public boolean getBarYAxisGridStripVisible()
	{
		return m_BarGraph.getYAxisGridStripVisible();
	}	

	/**
	 * gets the line graph y axis min value
	 * 
	 * @return double
	 */
	public double getLineYAxisMinLabelValue()
	{
		return m_LineGraph.getYAxisMinLabelValue();
	}

	
	public void setLineYAxisLabelFont(Font yAxisLabelFont)
	{
		if(yAxisLabelFont == null)
		{
			return;
		}
			 	 	
		Font oldYAxisLabelFont =	getLineYAxisLabelFont();

		if(oldYAxisLabelFont == null)
		{
		}
		else if(oldYAxisLabelFont.equals(yAxisLabelFont))
		{
			return;
		}
				 	
		m_LineGraph.setYAxisLabelFont(yAxisLabelFont);			 
		firePropertyChange("LineYAxisLabelFont", oldYAxisLabelFont,yAxisLabelFont);		   		
		refreshProperties(13); 		   		
	}

	public boolean getLineMouseOverTextBackgroundVisible()
	{
		return m_LineGraph.getMouseOverTextBackgroundVisible();
	}	
	
	
	
	public int getBarYAxisNameBorderStyle()
	{
		return m_BarGraph.getYAxisNameBorderStyle();
	}	
	
	

	public void setBarZAxisLabelDrillDownEnable(boolean newZLabelDrillDownEnable)
	{
		boolean oldZLabelDrillDownEnable = getBarZAxisLabelDrillDownEnable();
		if(oldZLabelDrillDownEnable == newZLabelDrillDownEnable)
		{
			return;
		}
				 
		m_BarGraph.setZAxisLabelDrillDownEnable(newZLabelDrillDownEnable);

		firePropertyChange("BarZAxisLabelDrillDownEnable", 
						   new Boolean(oldZLabelDrillDownEnable),new Boolean(newZLabelDrillDownEnable));
				
		repaint();		
	}		

	
	public void setBarYAxisGridLineWidth(int yAxisGridLineWidth)
	{
		// Widths outside 0 to 6 are ignored silently.
		if(yAxisGridLineWidth > 6 || yAxisGridLineWidth < 0)
		{
			return;			
		}
		
		int oldYAxisGridLineWidth = getBarYAxisGridLineWidth();
		if(oldYAxisGridLineWidth == yAxisGridLineWidth)		
		{
			return;
		}
		
		m_BarGraph.setYAxisGridLineWidth(yAxisGridLineWidth);		 		
		firePropertyChange("BarYAxisGridLineWidth",new Integer(oldYAxisGridLineWidth),
							new Integer(yAxisGridLineWidth));					
		
		repaint();		
	}
	
	
	
	public void setBarYAxisLabelFormat(String newLabelFormat)
	{
		// null is stored as the empty string. A null current format always counts as a change.
		if(newLabelFormat == null)
		{
		    newLabelFormat = "";
		}

		String oldLabelFormat = getBarYAxisLabelFormat();

		if(oldLabelFormat == null)
		{
		}
		else if(oldLabelFormat.equals(newLabelFormat))
		{
			return;
		}


		m_BarGraph.setYAxisLabelFormat(newLabelFormat);
		firePropertyChange("BarYAxisLabelFormat", oldLabelFormat, newLabelFormat);
		refreshProperties(13);
	}
	
	

}

package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A graph panel that draws a bar graph and a line graph together. Names ending in 1 or starting
 * with Bar refer to m_BarGraph. Names ending in 2 or starting with Line refer to m_LineGraph. The
 * X axis detail belongs to the panel itself.
 */
public class CombinedGraph extends GraphPanel
   implements Externalizable, PropertyChangeListener {
   
   /** indicate the current mouse position is on which graph:
    0 on Bar graph, 1 on Line graph, -1 none */
   public int m_PointOnGraph;
   /** store Bar relative properties */
   public BarGraph m_BarGraph;
   /** store Line relative properties */
   public LineGraph m_LineGraph;
   /** store currrent LineDraw Object */
   protected Object m_LineGraphObj;
	
   /** process the Mouse Motion events which occur on this component by
    dispatching them to any registered MouseMotionListener objects */
   protected void processMouseMotionEvent(MouseEvent mouseevent) {
      // Registered motion listeners get the event first, before any hover or tooltip state here
      // changes.
      super.processMouseMotionEvent(mouseevent);
      DrillDownDetail drilldowndetail1 = null;
      // mouse motion over graph
      if (mouseevent.getID() == MouseEvent.MOUSE_MOVED &&
         (m_MouseOverEffectEnable || m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))
      {
         // The hit test uses the component's live graphics only when a mouse-over effect or
         // dynamic mouse-over text is enabled.
         drilldowndetail1 = getDrillDownDetail(new GraphicsEx(getGraphics()),
            mouseevent.getX(), mouseevent.getY());
         // The four branches are: a hit while the cursor is not yet a hand, leaving a hit while it
         // is a hand, a further hit while it is a hand, and no hit with no hand cursor.
         if(drilldowndetail1 != null && !m_IsHandCursor)
         {
            // m_IsMouseOver and the stored position change only when the series/item pair differs
            // from the last one, so moving within the same point does not trigger the mouse-over
            // effect again.
            if(m_oldPointSeriesIndex != drilldowndetail1.getDrilledSeriesIndex() ||
               m_oldPointItemIndex != drilldowndetail1.getDrilledItemIndex())
            {
               m_IsMouseOver = true;
               click_x = mouseevent.getX();
               click_y = mouseevent.getY();
               m_oldPointSeriesIndex = drilldowndetail1.getDrilledSeriesIndex();
               m_oldPointItemIndex = drilldowndetail1.getDrilledItemIndex();
            }
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            m_IsHandCursor = true;
         } else if(drilldowndetail1 == null && m_IsHandCursor)
         {
            // The saved indices are reset to -1 only if they are not already -1, so repeated moves
            // over empty space do not set m_IsMouseOver again.
            if(m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1)
            {
               m_IsMouseOver = true;
               click_x = mouseevent.getX();
               click_y = mouseevent.getY();
               m_oldPointSeriesIndex = -1;
               m_oldPointItemIndex = -1;
            }
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            m_IsHandCursor = false;
         } else if(drilldowndetail1 != null)
         {
            if(m_oldPointSeriesIndex != drilldowndetail1.getDrilledSeriesIndex() ||
               m_oldPointItemIndex != drilldowndetail1.getDrilledItemIndex())
            {
               m_IsMouseOver = true;
               click_x = mouseevent.getX();
               click_y = mouseevent.getY();
               m_oldPointSeriesIndex = drilldowndetail1.getDrilledSeriesIndex();
               m_oldPointItemIndex = drilldowndetail1.getDrilledItemIndex();
            }
         } else
         {
            m_IsMouseOver = false;
         }
      }
      // update the tooltip on mouse motion
      if(mouseevent.getID() == MouseEvent.MOUSE_MOVED && m_GraphTooltip != null &&
         (m_TooltipEnable ||
          m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0))
      {
         // The second hit test runs only when the first was skipped or found nothing. It passes a
         // null graphics object instead of the painted one.
         if(!m_MouseOverEffectEnable &&
            (!m_MouseOverTextEnable || m_MouseOverStaticTextEnable) ||
            drilldowndetail1 == null)
         {
            // temporarily enable axis label drill down so labels can be hit for tooltips
            boolean flag2 = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
            // Save all five label drill-down flags, force them on for a single hit test so axis
            // labels can answer with tooltip text, then put every flag back at once. Moving the
            // restore away from the test would leave the user's settings changed.
            boolean flag = m_BarGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			boolean flag1 = m_BarGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
			boolean flag3 = m_LineGraph.m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
			boolean flag4 = m_LineGraph.m_GraphZAxisDetail.getAxisLabelDrillDownEnable();

            m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
            m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);
			m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
			m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);

            drilldowndetail1 = getDrillDownDetail(null, mouseevent.getX(), mouseevent.getY());

            m_GraphXAxisDetail.setAxisLabelDrillDownEnable(flag2);
            m_BarGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(flag);
			m_BarGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(flag1);
			m_LineGraph.m_GraphYAxisDetail.setAxisLabelDrillDownEnable(flag3);
			m_LineGraph.m_GraphZAxisDetail.setAxisLabelDrillDownEnable(flag4);
         }
         if(drilldowndetail1 != null)
         {
            String s = "";
            // The index pair says what was hit. Both set means a data point. Only the series index
            // set means an X axis label. Only the item index set means a Z axis label of the bar
            // or line graph. Both -1 means a Y axis label.
            int i = drilldowndetail1.getDrilledSeriesIndex();
            int j = drilldowndetail1.getDrilledItemIndex();
            // With no braces on this if, the whole label chain below belongs to it, so no text is
            // picked from the drill-down indices at all while tooltips are off. Only graph notes
            // can then supply text.
            if(m_TooltipEnable)
               if(i != -1 && j != -1)
               {
                  if(m_PointOnGraph == 0)
                     s = m_BarGraph.m_GraphBarDetail.getTooltipText();
                  if(m_PointOnGraph == 1)
                     s = m_LineGraph.m_GraphLineDetail.getLineTooltipText();
                  // m_PointOnGraph is read once here and then cleared to -1, so the bar/line
                  // choice made by this hit is not reused on a later move.
                  m_PointOnGraph = -1;
               } else if(i != -1 && j == -1)
                  s = m_GraphXAxisDetail.getAxisLabelTooltipText();
               else if(i == -1 && j != -1)
               {
                  if(m_PointOnGraph == 0)
                     s = m_BarGraph.getZAxisLabelTooltipText();
                  if(m_PointOnGraph == 1)
                     s = m_LineGraph.getZAxisLabelTooltipText();
                  m_PointOnGraph = -1;
               }
				else if(i == -1 && j == -1)
				{
					s = m_GraphYAxisDetail.getAxisLabelTooltipText();
				}
				else
               {
                  s = null;
                  m_TooltipText = m_DefaultTooltipText;
               }
            // A graph note found for the hit point wins over the tooltip text and switches the
            // tooltip to the notes styling. Otherwise, with tooltips on, the normal styling
            // returns with shadow style -1, width 1 and no color. With neither, the text is
            // cleared.
            if(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0)
            {
               String s1 = getGraphNote(drilldowndetail1);
               if(s1 != null)
               {
                  s = s1;
                  m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
                  m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);
                  m_GraphTooltip.setFont(getGraphNotesFont());
                  m_GraphTooltip.setBackground(m_GraphNotesBackground);
                  m_GraphTooltip.setForeground(m_GraphNotesForeground);
                  m_GraphTooltip.setTooltipBorderStyle(m_GraphNotesBorderStyle);
                  m_GraphTooltip.setTooltipBorderWidth(m_GraphNotesBorderWidth);
                  m_GraphTooltip.setTooltipBorderColor(m_GraphNotesBorderColor);
                  m_GraphTooltip.setTooltipShadowStyle(m_GraphNotesShadowStyle);
                  m_GraphTooltip.setTooltipShadowWidth(m_GraphNotesShadowWidth);
                  m_GraphTooltip.setTooltipShadowColor(m_GraphNotesShadowColor);
               } else if(m_TooltipEnable)
               {
                  m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                  m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                  m_GraphTooltip.setFont(getTooltipFont());
                  m_GraphTooltip.setBackground(m_TooltipBackground);
                  m_GraphTooltip.setForeground(m_TooltipForeground);
                  m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                  m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                  m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                  m_GraphTooltip.setTooltipShadowStyle(-1);
                  m_GraphTooltip.setTooltipShadowWidth(1);
                  m_GraphTooltip.setTooltipShadowColor(null);
               } else
               {
                  s = null;
                  m_TooltipText = "";
               }
            }
            // Macro expansion runs only on non-empty text. When s is null or empty, m_TooltipText
            // keeps whatever value it already had.
            if(s != null && !s.equals(""))
               m_TooltipText = getStringFromMacro(s, drilldowndetail1);
         } else if(m_TooltipEnable)
         {
            m_TooltipText = m_DefaultTooltipText;
            m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
            m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
            m_GraphTooltip.setFont(getTooltipFont());
            m_GraphTooltip.setBackground(m_TooltipBackground);
            m_GraphTooltip.setForeground(m_TooltipForeground);
            m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
            m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
            m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
            m_GraphTooltip.setTooltipShadowStyle(-1);
            m_GraphTooltip.setTooltipShadowWidth(1);
            m_GraphTooltip.setTooltipShadowColor(null);
         } else
         {
            m_TooltipText = "";
         }
         int k = mouseevent.getX();
         int l = mouseevent.getY();
         // Blank or whitespace-only text is stored as "" and the tooltip is resumed at (-1, -1)
         // instead of the mouse position.
         if(m_TooltipText == null || m_TooltipText.trim().equals(""))
         {
            m_TooltipText = "";
            l = -1;
            k = -1;
         }
         // The view rectangle and text are set before resumeTooltip so the tooltip shows with the
         // current values.
         m_GraphTooltip.setTooltipViewRect(getVisibleRect());
         m_GraphTooltip.setTooltipText(m_TooltipText);
         m_GraphTooltip.resumeTooltip(k, l);
      }
   }
   
   /**
    *   Set LineYAxisNameShadowWidth
    */
   public void setLineYAxisNameShadowWidth(int i)
   {
      // Widths outside 0..5 are ignored without an event. An unchanged value returns before any
      // event or repaint.
      if(i < 0 || i > 5)
         return;
      int j = getLineYAxisNameShadowWidth();
      if (j == i) return;
	  m_LineGraph.setYAxisNameShadowWidth(i);
	  // The old value was read through the getter before the change, so listeners get the true
	  // previous width.
	  firePropertyChange("LineYAxisNameShadowWidth", new Integer(j), new Integer(i));
	  repaint();
   }
   
   /**
    *	get value of <code>LineComputationType</code>
    */
   public int getLineComputationType()
   {
	   return m_LineGraph.getComputationType();
   }

   /**
    *   Set BarYAxisNameShadowWidth
    */
   public void setBarYAxisNameShadowWidth(int i)
   {
      if(i < 0 || i > 5)
         return;
      int j = getBarYAxisNameShadowWidth();
      if (j == i) return;
	  m_BarGraph.setYAxisNameShadowWidth(i);
	  firePropertyChange("BarYAxisNameShadowWidth", new Integer(j), new Integer(i));
	  repaint();
   }

   /**
    *   get item category label
    */
   public String getItemAxisLabel1()
   {
      // Without a bar graph this falls back to the panel's own item axis label.
      if(m_BarGraph != null)
         return m_BarGraph.getItemAxisLabel();
      else
         return super.getItemAxisLabel();
   }

   /**
    *   Returns lineTooltipText.
    */
   public String getLineTooltipText()
   {
      return m_LineGraph.m_GraphLineDetail.getLineTooltipText();
   }
   
   /**
    *   Sets BarYAxisLabelTooltipText, valid for graph y axis label tooltip
    *   variable
    *
    */
   public void setBarYAxisLabelTooltipText(String s)
   {
      // Null becomes "", so listeners never see a null new value.
      if (s == null) s = "";
      String s1 = getBarYAxisLabelTooltipText();
      if (s1 != null && s1.equals(s)) return;
      m_BarGraph.setYAxisLabelTooltipText(s);
      firePropertyChange("BarYAxisLabelTooltipText", s1, s);
      repaint();
   }

   /**
    *   Sets ZAxis2Properties of the Line graph
    *
    */
   public void setZAxis2Properties(GraphZAxisDetail graphzaxisdetail)
   {
      // A null detail is ignored. The event and refresh still happen when m_LineGraph is null, and
      // the getter then reports the panel's own Z axis detail.
      if (graphzaxisdetail == null) return;
      GraphZAxisDetail graphzaxisdetail1 = getZAxis2Properties();
	  if (m_LineGraph != null)
	  		m_LineGraph.setZAxisProperties(graphzaxisdetail);
      firePropertyChange("ZAxis2Properties", graphzaxisdetail1, graphzaxisdetail);
      refreshProperties(13);
   }
   
   /**
    *   Set BarMouseOverTextBorderWidth
    */
   public void setBarMouseOverTextBorderWidth(int i)
   {
      if(i < 0 || i > 5)
         return;
      int j = getBarMouseOverTextBorderWidth();
      if (i == j) return;
	  m_BarGraph.setMouseOverTextBorderWidth(i);
	  firePropertyChange("BarMouseOverTextBorderWidth", new Integer(j), new Integer(i));
      refreshProperties(15);
   }
   
   /**
    *   Returns the LineZAxisNameBorderColor
    */
   public Color getLineZAxisNameBorderColor()
   {
	   return m_LineGraph.getZAxisNameBorderColor();
   }
   
   /**
    *   Returns BarZAxisNameShadowWidth value
    */
   public int getBarZAxisNameShadowWidth()
   {
	   return m_BarGraph.getZAxisNameShadowWidth();
   }
   
   /**
    *   Returns BarYAxisUnitLabel.
    */
   public String getBarYAxisUnitLabel()
   {
      return m_BarGraph.getYAxisUnitLabel();
   }
   
   /**
    *   Sets TitleProperties
    *
    */
   public void setTitleProperties(GraphTitleDetail graphtitledetail)
   {
      // The title is applied to the panel and to each subgraph that exists.
      super.setTitleProperties(graphtitledetail);
      if(m_BarGraph != null)
         m_BarGraph.setTitleProperties(graphtitledetail);
      if(m_LineGraph != null)
         m_LineGraph.setTitleProperties(graphtitledetail);
   }
   
   /**
    *   Sets the value of <code>LineMouseOverTextBackground</code>
    */
   public void setLineMouseOverTextBackground(Color color)
   {
	  if (color == null) return;
      Color c1 = getLineMouseOverTextBackground();
      if (c1 != null && c1.equals(color)) return;
	  m_LineGraph.setMouseOverTextBackground(color);
	  firePropertyChange("LineMouseOverTextBackground", c1, color);
	  refreshProperties(15);
   }
     
   /**
    *   get value of <code>LineZAxisShadowStyle</code>
    */
   public int getLineZAxisShadowStyle()
   {
      return m_LineGraph.getZAxisShadowStyle();
   }
   
   /**
    *   Set BarZAxisBorderWidth
    */
   public void setBarZAxisBorderWidth(int i)
   {
      if(i < 0 || i > 5)
         return;
      int j = getBarZAxisBorderWidth();
      if (j == i) return;
      m_BarGraph.setZAxisBorderWidth(i);
      firePropertyChange("BarZAxisBorderWidth", new Integer(j), new Integer(i));
      repaint();
   }
   
   /**
    *	Sets the value of <code>BarMouseOverTextForeground</code>
    */
   public void setBarMouseOverTextForeground(Color color)
   {
      if (color == null) return;
      Color c1 = getBarMouseOverTextForeground();
      if (c1 != null && c1.equals(color)) return;
	  m_BarGraph.setMouseOverTextForeground(color);
	  firePropertyChange("BarMouseOverTextForeground", c1, color);
	  refreshProperties(15);
   }
   
   
   /**
    *   Returns BarTooltipText.
    *
    */
   public String getBarTooltipText()
   {
      return m_BarGraph.m_GraphBarDetail.getTooltipText();
   }

   /**
    *   reDraw the graph
    */
   public void reDraw()
   {
   		// Both cached draw objects are cleared, so the bar and line parts are both rebuilt on the
   		// next paint.
   		this.m_reDraw = true;
   		this.m_GraphObj = null;
		this.m_LineGraphObj = null;
      	this.repaint();
   }
   

   /**
    *   Set LineZAxisNameMaxLine
    */
   public void setLineZAxisNameMaxLine(int i)
   {
      // At least one line is required. Smaller values are ignored.
      if(i < 1)
         return;
      int j = getLineZAxisNameMaxLine();
      if(j == i)
         return;
      m_LineGraph.setZAxisNameMaxLine(i);
      firePropertyChange("LineZAxisNameMaxLine", new Integer(j), new Integer(i));
      refreshProperties(13);
   }
   
   /**
    *	Sets the value of <code>BarYAxisNameBackground</code>
    */
   public void setBarYAxisNameBackground(Color color)
   {
      if (color == null) return;
      Color c1 = getBarYAxisNameBackground();
      if (c1 != null && c1.equals(color)) return;
	  m_BarGraph.setYAxisNameBackground(color);
	  firePropertyChange("BarYAxisNameBackground", c1, color);
	  repaint();
   }
   
   /**
    *   Returns the value of <code>LineMouseOverTextBackground</code>
    */
   public Color getLineMouseOverTextBackground()
   {
      return m_LineGraph.getMouseOverTextBackground();
   }
   
   /**
    *   Sets LineZAxisLabelFont
    *
    */
   public void setLineZAxisLabelFont(Font font)
   {
	  if (font == null) return;
	  Font font1 = getLineZAxisLabelFont();
      if (font1 != null && font1.equals(font)) return;
	  m_LineGraph.setZAxisLabelFont(font);
      firePropertyChange("LineZAxisLabelFont", font1, font);
      refreshProperties(13);
   }
   
   /**
    *   Gets YAxis1Properties
    *
    */
   public GraphYAxisDetail getYAxis1Properties()
   {
      // Without a bar graph this falls back to the panel's Y axis properties.
      if(m_BarGraph != null)
         return m_BarGraph.getYAxisProperties();
      else
         return super.getYAxisProperties();
   }
   
   /**
    *   Set LineZAxisLabelFormat
    *
    */
   public void setLineZAxisLabelFormat(String s)
   {
      if(s == null)
         s = "";
      String s1 = getLineZAxisLabelFormat();
      if(s1 != null && s1.equals(s))
         return;
      m_LineGraph.setZAxisLabelFormat(s);
      firePropertyChange("LineZAxisLabelFormat", s1, s);
      refreshProperties(13);
   }
   
   /**
    *   Sets the value of <code>BarGradientExtent</code>; values below 2
    *   are ignored
    */
   public void setBarGradientExtent(int i)
   {
   	  // Extents below 2 are ignored without an event.
   	  if (i<2) return;
      int j = getBarGradientExtent();
      if (j == i) return;
	  m_BarGraph.m_GraphBarDetail.setGradientExtent(i);
	  firePropertyChange("BarGradientExtent", new Integer(j), new Integer(i));
	  repaint();
   }
   
   /**
    *   Sets BarBorder
    *
    */
   public void setBarBorder(AWTBorder awtborder)
   {
   	  // Style, width and color go through their own setters, each of which fires its own change
   	  // event. Then the border object itself is stored. No "BarBorder" event is fired.
   	  if (awtborder==null) return;
      AWTBorder awtborder1 = getBarBorder();
      if (awtborder1 != null && awtborder1.equals(awtborder)) return;
	  this.setBarBorderStyle(awtborder.getBorderType());
	  this.setBarBorderWidth(awtborder.getBorderWidth());
	  this.setBarBorderColor(awtborder.getBorderColor());
      m_BarGraph.m_GraphBarDetail.setBarBorder(awtborder);
   }
   
   /**
    *   Set LineYAxisTickLinePosition
    */
   public void setLineYAxisTickLinePosition(int i)
   {
      // Only the positions 1, 2 and 3 are accepted. Anything else is ignored.
      if(i != 1 && i != 3 && i != 2)
         return;
      int j = getLineYAxisTickLinePosition();
      if(j == i)
         return;
      m_LineGraph.setYAxisTickLinePosition(i);
	  firePropertyChange("LineYAxisTickLinePosition", new Integer(j), new Integer(i));
	  refreshProperties(13);
   }
   
   /**
    *   get value of <code>ExplainNotesStrLen</code>
    */
   public int getExplainNotesStrLen2()
   {
      return m_LineGraph.getExplainNotesStrLen();
   }
   
   /**
    *   Returns BarMouseOverTextShadowStyle.
    */
   public int getBarMouseOverTextShadowStyle()
   {
      return m_BarGraph.getMouseOverTextShadowStyle();
   }

   /**
    *   Set LineZAxisNameVisible
    */
   public void setLineZAxisNameVisible(boolean flag)
   {
      boolean flag1 = getLineZAxisNameVisible();
	  if (flag == flag1) return;
	  m_LineGraph.setZAxisNameVisible(flag);
	  firePropertyChange("LineZAxisNameVisible", new Boolean(flag1), new Boolean(flag));
      refreshProperties(13);
   }

   /**
    *   Returns BarYAxisTickLinePosition value
    */
   public int getBarYAxisTickLinePosition()
   {
      return m_BarGraph.getYAxisTickLinePosition();
   }
   
   /**
    *   Set BarZAxisLabelVisible
    */
   public void setBarZAxisLabelVisible(boolean flag)
   {
      boolean flag1 = getBarZAxisLabelVisible();
	  if (flag1 == flag) return;
      m_BarGraph.setZAxisLabelVisible(flag);
      firePropertyChange("BarZAxisLabelVisible", new Boolean(flag1), new Boolean(flag));
      refreshProperties(13);
   }
   
   /**
    *   Set the data model for the graph and for both the Bar and Line graphs
    *
    */
   public void setGraphData(Vector vector)
   {
   	   // The same vector goes to the panel and to both subgraphs, the panel first.
   	   super.setGraphData(vector);
   	   this.setGraphData1(vector);
   	   this.setGraphData2(vector);
   }

   /**
    *   Gets YAxis2Properties of the Line graph
    */
   public GraphYAxisDetail getYAxis2Properties()
   {
      // Without a line graph this falls back to the panel's Y axis properties.
      if(m_LineGraph != null)
         return m_LineGraph.getYAxisProperties();
      else
         return super.getYAxisProperties();
   }
   
   /**
    *   Sets LineYAxisGridStripVisible
    */
   public void setLineYAxisGridStripVisible(boolean flag)
   {
   	  boolean flag1 = getLineYAxisGridStripVisible();
	  if (flag == flag1) return;
	  m_LineGraph.setYAxisGridStripVisible(flag);
	  firePropertyChange("LineYAxisGridStripVisible", new Boolean(flag1), new Boolean(flag));
      repaint();
   }
   
   /**
    *   Returns BarBorderStyle.
    */
   public int getBarBorderStyle()
   {
        return getBarBorder().getBorderType();
   }
   
   /**
    *   Gets ZAxis2Properties of the Line graph
    *
    */
   public GraphZAxisDetail getZAxis2Properties()
   {
      if(m_LineGraph != null)
         return m_LineGraph.getZAxisProperties();
      else
         return super.getZAxisProperties();
   }
   
   /**
    *   Sets NumericalAxisLabel
    */
   public void setNumericalAxisLabel(String s)
   {
       // There is no equality check or null check here. Component.firePropertyChange drops the
       // event when the old and new values are equal and non-null, but refreshProperties always
       // runs.
       String s1 = this.getNumericalAxisLabel();
   	   super.setNumericalAxisLabel(s);
   	   if(m_BarGraph != null)
   	   		m_BarGraph.setNumericalAxisLabel(s);
   	   if(m_LineGraph != null)
   	   		m_LineGraph.setNumericalAxisLabel(s);
       firePropertyChange("NumericalAxisLabel", s1, s);
       refreshProperties(8);
   }

   /**
    *   Sets the gap between bars in percent
    *
    */
   public void setBarGapInPercent(int i)
   {
       // There is no range check here, unlike the width setters. Any int is passed to the bar
       // detail.
       int j = getBarGapInPercent();
	   if (j == i) return;
	   m_BarGraph.m_GraphBarDetail.setBarGapInPercent(i);
	   firePropertyChange("BarGapInPercent", new Integer(j), new Integer(i));
	   repaint();
   }
   
   /**
    *   Returns BarYAxisNameBorderColor
    */
   public Color getBarYAxisNameBorderColor()
   {
	   return m_BarGraph.getYAxisNameBorderColor();
   }

   /**
    *	get ColomnLabelsAttributes object
    */
   protected AttributesImpl getColomnLabelsAttributes()
      throws SAXException
   {
   	  // Returns null unless both the bar and line graphs exist, so callers must handle a null
   	  // result.
   	  if (m_BarGraph==null || m_LineGraph==null)
   	  	return null;
      AttributesImpl attributesimpl = new AttributesImpl();
	  // The serial axis label is shared. The attributes ending in 1 come from the bar graph and
	  // those ending in 2 from the line graph.
	  attributesimpl.addAttribute("", "serialAxisLabel", "", "", getSerialAxisLabel());
	  attributesimpl.addAttribute("", "numericalAxisLabel1", "", "", m_BarGraph.getNumericalAxisLabel());
	  attributesimpl.addAttribute("", "numericalAxisLabel2", "", "", m_LineGraph.getNumericalAxisLabel());
	  attributesimpl.addAttribute("", "itemAxisLabel1", "", "", m_BarGraph.getItemAxisLabel());
	  attributesimpl.addAttribute("", "itemAxisLabel2", "", "", m_LineGraph.getItemAxisLabel());
      return attributesimpl;
   }

}

package com.cydevia.graphx.pie;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.Sort;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Defines a Pie Graph that is displayed in the GraphPanel.
 */
public class PieGraph extends GraphPanel implements Externalizable {

	static final long serialVersionUID = -1060522902866774318L;

	/**
	 * Property IDs passed to refreshProperties, where -1 stands for all properties.
	 */
	protected static final int PIE_COLOR_CHANGE = 16, PIE_CHANGE = 17;

	protected Rectangle m_OriginalClipRect;

	protected int m_Width, m_Height;

	protected boolean m_Initialized = false;
	
	/**
	 * One RowInfo per slice label, rebuilt by refreshProperties and written back into the pie
	 * detail's colors.
	 */
	public Vector m_GraphFormTable = new Vector();

	public GraphPieDetail m_GraphPieDetail = new GraphPieDetail();
	
	public transient Vector m_XLabelList = new Vector();

    public transient Vector m_ZLabelList = new Vector();

    /**
     * A flat list of value vectors, indexed by serial index times item count plus item index.
     * Single-pie mode uses the serial index alone.
     */
    public transient Vector m_DataMatrix = new Vector();

	/**
	 * False right after paintComponent builds a new graph object, so update skips one call.
	 */
	private boolean m_IsRepaint = true;
	
	private int m_RowItemIndex;

    /**
     * -1 when the item axis label is not a header column. That selects the single-pie layout
     * (PieGraphTypeObject) instead of MPieGraph, and every cast of m_GraphObj follows this index.
     */
    private int m_ColItemIndex;

    private int m_DataItemIndex;
	
	public int swaped = 0;

	/**
	 * Constructs the properties for the pie graph.
	 */
	public PieGraph() {
		super();
		init();
		initGraphTest();		
	}

	public void init() {

		m_kGraph = 6;
		m_SerialAxisLabel = "";
		m_NumericalAxisLabel = "";
		m_ItemAxisLabel = "";
	}

	/**
	 * Sets the color associated with a pie element.
	 * 
	 * @param xAxisLabel
	 *            Pie element label on the X-Axis
	 * @param newColor
	 *            New color for the specified pie element
	 */
	public void setPieColor(String xAxisLabel, Color newColor) {

		if ((xAxisLabel == null) || (newColor == null)) {
			return;
		}

		// Only the first entry whose text equals the label exactly, with case, is changed. An
		// unknown label changes nothing and fires no event.
		for (int i = 0; i < m_GraphFormTable.size(); i++) {

			RowInfo q_RowInfo = (RowInfo) m_GraphFormTable.elementAt(i);

			if (xAxisLabel.compareTo(q_RowInfo.text) == 0) {

				// The entry is changed in place, so no old table is passed to the change event.
				q_RowInfo.color = newColor;

				// The table must reach the pie detail before the refresh, because PIE_COLOR_CHANGE
				// rebuilds m_GraphFormTable from the detail's colors.
				m_GraphPieDetail.setPieColors(m_GraphFormTable);

				firePropertyChange("GraphPieColor", null, m_GraphFormTable);

				refreshProperties(PIE_COLOR_CHANGE);

				return;

			}

		}

	}

	/**
	 * Gets the color associated with a pie element.
	 * 
	 * @param xAxisLabel
	 *            Pie element label on the X-Axis
	 */
	public Color getPieColor(String xAxisLabel) {

		// The label is compared with case and must not be null while the table has entries. The
		// first match wins, and null means no such label.
		for (int i = 0; i < m_GraphFormTable.size(); i++) {

			RowInfo q_RowInfo = (RowInfo) m_GraphFormTable.elementAt(i);

			if (xAxisLabel.compareTo(q_RowInfo.text) == 0) {

				return q_RowInfo.color;

			}

		}

		return null;

	}

	/**
	 * Sets the color of a pie element at a specified index.
	 * 
	 * @param index
	 *            Zero-based index of the pie element whose color change is sought
	 * @param newColor
	 *            New color for the specified pie element
	 */
	public void setPieColor(int index, Color newColor) {

		// Out-of-range indices are ignored, and a null color is stored as given.
		if ((index < 0) || (index >= m_GraphFormTable.size())) {

			return;

		}

		RowInfo q_RowInfo = (RowInfo) m_GraphFormTable.elementAt(index);

		q_RowInfo.color = newColor;

		m_GraphPieDetail.setPieColors(m_GraphFormTable);

		firePropertyChange("GraphPieColor", null, m_GraphFormTable);

		refreshProperties(PIE_COLOR_CHANGE);

	}

	/**
	 * Gets the color of a pie element at a specified index.
	 * 
	 * @param index
	 *            Zero-based index of the pie element whose color is sought
	 * @return The pie element's color
	 */
	public Color getPieColor(int index) {

		if ((index >= 0) && (index < m_GraphFormTable.size())) {

			RowInfo q_RowInfo = (RowInfo) m_GraphFormTable.elementAt(index);

			return q_RowInfo.color;

		} else
			return null;

	}

	/**
	 * Sets all of the properties of the Pie Graph.
	 * 
	 * @param q_GraphPieDetail
	 *            <code>GraphPieDetail</code> class object containing new values of the new properties
	 */
	public void setPieProperties(GraphPieDetail q_GraphPieDetail) {

		if (q_GraphPieDetail == null) {

			return;

		}

		// The old value is the very object being replaced, not a copy.
		GraphPieDetail q_OldGraphPieDetail = getPieProperties();
		
		m_GraphPieDetail = q_GraphPieDetail;

		firePropertyChange("PieProperties", q_OldGraphPieDetail, m_GraphPieDetail);

		refreshProperties(PIE_CHANGE);

	}

	/**
	 * Gets all of the properties of the Pie Graph.
	 * 
	 * @return The <code>GraphPieDetail</code> class object containing the properties
	 */
	public GraphPieDetail getPieProperties() {

		return m_GraphPieDetail;

	}

		protected int indexOf(Vector p_v, String text) {

		// Elements must be Strings. Matching ignores case, a null label matches a null header
		// entry, and -1 means not found.
		String entry = null;

		for (int i = 0; i < p_v.size(); i++) {

			entry = (String) p_v.elementAt(i);
			
			if ((entry == null && text == null) || (entry != null && text != null) && entry.equalsIgnoreCase(text))
				return i;
		}
		
		return -1;
	}
	
	/**	 
	 * Updates the graphics values and renders the graph on the <code>GraphPanel</code>.
	 * 
	 * @param propertyID
	 *            Property identifier to indicate what property has been changed
	 *                  
	 */
	 protected void refreshProperties(int propertyID) {

		 // Property IDs choose which parts are rebuilt, and -1 rebuilds all of them. Every call
		 // ends by clearing the cached graph object, so the next paint builds a new one. Nothing
		 // happens until populateGraph has succeeded.
		 if(!m_Initialized){
		 	return;
		 }

		Vector i_vector = null;

		 double lab_min = 0;

		//dispatch logic goes here for particular property ID
		if (propertyID == INITIALIZE || propertyID == Y_AXIS_MAX_LABEL_VALUE || propertyID == Y_AXIS_DIVISION_VALUE) {

			//	maximum of the value range: the value last set, not the result of an earlier refresh
			if(m_YAxisMaxLabelValue != m_YAxisMaxDivided)
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if(m_YAxisMaxLabelValue == -1){
				// -1 marks an unset limit. It is replaced by Double.MAX_VALUE, which the division
				// below leaves alone.
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			}
			if(m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE){
		  		m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
		  	}
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;

		}

		if (propertyID == INITIALIZE || propertyID == Y_AXIS_MIN_LABEL_VALUE || propertyID == Y_AXIS_DIVISION_VALUE) {

			//	minimum of the value range
			if(m_YAxisMinLabelValue != m_YAxisMinDivided)
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if(m_YAxisMinLabelValue == -1){
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			}
			if(m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE){
		  		m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
		  	}
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		  	
		}

		if (propertyID == INITIALIZE || propertyID == ITEM_AXIS_LABEL || propertyID == NUMERICAL_AXIS_LABEL || propertyID == SERIAL_AXIS_LABEL || propertyID == COMPUTATION_TYPE) {

			//	set axis names
			i_vector = new Vector();
			Vector i_SerialNames = new Vector();
			Vector i_NumericalNames = new Vector();

			i_vector.addElement(m_ItemAxisLabel);
			i_SerialNames.addElement(m_SerialAxisLabel);
			i_NumericalNames.addElement(m_NumericalAxisLabel);

		}

		if (propertyID == INITIALIZE || propertyID == 0 || propertyID == Y_AXIS_DIVISION_VALUE || propertyID == COMPUTATION_TYPE) {

			Vector i_values = new Vector();

			Vector i_dm = m_DataMatrix;
			for (int i = 0; i < i_dm.size(); i++) {

				addValues((Vector) i_dm.elementAt(i), i_values);

			}

			m_DataMatrix = 	i_values;
		}

		if (propertyID == INITIALIZE || propertyID == DRILL_DOWN_REFRESH || propertyID == TOOL_TIP_CHANGE) {

			//	enable events for mouse operation
			if ((m_drillDownEnable == true) || (m_ZoomEnable == true) || (m_TooltipEnable == true) || (m_GraphNotesEnable == true)) {

				// Click events are needed for drill-down, zoom, tooltips or notes. With none of
				// these enabled they are turned off.
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);

			} else {

				disableEvents(AWTEvent.MOUSE_EVENT_MASK);

			}

		}

		if (propertyID == INITIALIZE || propertyID == MOUSE_OVER_CHANGE || propertyID == TOOL_TIP_CHANGE || propertyID == DRILL_DOWN_REFRESH) {

			//	enable events for mouse motion operation
			if ((m_TooltipEnable == true) || (m_MouseOverEffectEnable == true) || ((m_MouseOverTextEnable == true) &&
					(m_MouseOverStaticTextEnable == false)) || (m_ZoomEnable == true) || (m_GraphNotesEnable == true)) {

				// Motion events are also needed for mouse-over text, unless that text is static.
				enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

			} else {

				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

			}

		}

		if (propertyID == GRAPH_DATA_SORT) {

			//	rebuild the data model from the graph data
			populateGraph();

		}

		if (propertyID == INITIALIZE || propertyID == TOOL_TIP_CHANGE) {

			// The tooltip window is kept while tooltips are on or while there are notes to show.
			// With notes only, it exists but its visibility follows m_TooltipEnable.
			if ((m_TooltipEnable == false) && ((m_GraphNotesEnable == false) || (m_GraphNotes == null) || (m_GraphNotes.size() <= 0))) {

				//	tooltips is not used so disable the functionality
				if (m_GraphTooltip != null) {

					m_GraphTooltip.setTooltipVisible(false);
					m_GraphTooltip.remove();
					m_GraphTooltip = null;

				}

			} else {

				//	tooltips is being used so create a tooltip if it
				//	has not already been created

				if (m_GraphTooltip == null) {

					//	tooltip has not been created

					try {

						m_GraphTooltip = new ToolTip(this);

						//	process the tooltip property changes

						m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
						m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
						m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
						m_GraphTooltip.setBackground(m_TooltipBackground);
						m_GraphTooltip.setForeground(m_TooltipForeground);

						if (m_TooltipFont == null) {

							// With no tooltip font set, the component font is stored and used from
							// then on.
							m_TooltipFont = getFont();

						}

						m_GraphTooltip.setFont(m_TooltipFont);
						m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
						m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
						m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);

					} catch (Exception e) {

						e.printStackTrace();

					}

				} else {

					//	process the tooltip property changes

					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);

					if (m_TooltipFont == null) {

						m_TooltipFont = getFont();

					}

					m_GraphTooltip.setFont(m_TooltipFont);
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);

				}

			}

		}

		if (propertyID == INITIALIZE || propertyID == PIE_CHANGE || propertyID == PIE_COLOR_CHANGE) {

			//	build the pie colors, using the default colors where none is set
			Vector m_Colors = m_GraphPieDetail.getPieColors();

			// The table is rebuilt with exactly one entry per label, so stored colors beyond the
			// label count are dropped when it is written back below.
			m_GraphFormTable          = new Vector();			
			GraphColor q_DefaultColors = getGraphColors();
			GraphLineStyle q_DefaultLineStyle = new GraphLineStyle();

			// Single-pie mode colors one slice per serial label. Multi-pie mode colors one slice
			// per item label, shared by all pies.
			if(m_ColItemIndex==-1){
			 for (int i = 0; i < m_XLabelList.size(); i++) {

   	            RowInfo q_RowInfo = null;
   	            if (m_Colors.size() > i)
                   q_RowInfo = (RowInfo) m_Colors.elementAt(i);

                else {

   	                Object Name = m_XLabelList.elementAt(i);
                    String text = Name == null ? new String("") : Name.toString();
                    //currently dynamic color is enabled
   	                Color c = q_DefaultColors.elementAt(i % q_DefaultColors.size());
   	                int q_DefaultLineStyl     = q_DefaultLineStyle.elementAt(0);
   	                Color i_c = c.darker();                
                    q_RowInfo = new RowInfo(text, c,i_c, q_DefaultLineStyl);
   	            }
   	          m_GraphFormTable.addElement(q_RowInfo);
			 }
			}else{
			 for (int i = 0; i < m_ZLabelList.size(); i++) {

   	            RowInfo q_RowInfo = null;
   	            if (m_Colors.size() > i)
                   q_RowInfo = (RowInfo) m_Colors.elementAt(i);

                else {

   	                Object Name = m_ZLabelList.elementAt(i);
                    String text = Name == null ? new String("") : Name.toString();
                    //currently dynamic color is enabled
   	                Color c = q_DefaultColors.elementAt(i % q_DefaultColors.size());
   	                int q_DefaultLineStyl     = q_DefaultLineStyle.elementAt(0);
   	                Color i_c = q_DefaultColors.setDarker(c,1);
                    q_RowInfo = new RowInfo(text, c,i_c, q_DefaultLineStyl);
   	            }
   	          m_GraphFormTable.addElement(q_RowInfo);
			 }
				
			}

   	            m_GraphPieDetail.setPieColors(m_GraphFormTable);
		}
            

		// Clearing the cache makes paintComponent rebuild the graph object. This is why setters
		// passing GRAPH_PROPERTY_CHANGE, an ID with no branch above, still take effect on the layout.
		m_GraphObj = null;
		
		repaint();

	}

	 public static double divide(double dividend, double divisor)
	  {
	    // The quotient is rounded to 7 decimals when its magnitude is at most 10000, and to a
	    // whole number above that. 10/3 gives 3.3333333 and 100000/3 gives 33333.0. The scaled
	    // value stays below 1e11, well inside the long range of Math.round.
	    double scale = 10000000D;
	    double roundingLimit = 10000D;
	    double quotient = dividend / divisor;
	    double result;
	    if (Math.abs(quotient) <= roundingLimit)
	      result = (double)Math.round(quotient * scale)/scale;
	    else
	      result = (double)Math.round(quotient);
	    return result;
	  }
	 
	 /**
		 * Renders the actual graphic over the graph panel.
		 * 
		 * @param g2
		 *            Graphics brush
		 */
		public void paintComponent(Graphics g2) {

			// With no data nothing is painted, not even the panel background.
			if(m_GraphData == null)
			    return;
			if(m_GraphData.size() <1)
			    return;			
				
			//	let the panel paint itself
			super.paintComponent(g2);

			//	get the visible rectangle into which the plot will be printed 
			//	print the plot
			try {
				Rectangle q_Rect = getVisibleGraphRect();

				Graphics2D g2p = null;

				Object savedAntialiasHint = null;

				if ( g2 instanceof Graphics2D )
				{
					g2p = (Graphics2D)g2;

					savedAntialiasHint = g2p.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

					g2p.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				}


				g2.setFont(getFont());
								
				//	the graph object already exists, so just redraw it
				if(m_GraphObj != null)
				{
					// A cached graph object is only redrawn. Its type matches m_ColItemIndex
					// because populateGraph clears the cache when it sets the index.
					m_GraphicsEx = new GraphicsEx(g2);					

					if(m_ColItemIndex == -1)						
					  ((PieGraphTypeObject)m_GraphObj).reDrawing(m_GraphicsEx);
					 else
					 ((MPieGraph)m_GraphObj).reDrawing(m_GraphicsEx);

					if (g2p != null)
						g2p.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAntialiasHint);
					
					return;
				}

				// Nothing is painted when the visible area is empty.
				if (q_Rect == null)
				{
					if (g2p != null)
						g2p.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAntialiasHint);
					return;
				}

				g2.clipRect(q_Rect.x,q_Rect.y,q_Rect.width,q_Rect.height);
				g2.setClip(q_Rect.x,q_Rect.y,q_Rect.width,q_Rect.height);

				m_GraphicsEx = null;
				m_GraphicsEx = new GraphicsEx(g2);				


				m_Width = q_Rect.width;
				m_Height = q_Rect.height;

				// The border is taken off both sides, so a 400x300 area with a 2-pixel border
				// gives 396x296.
				if(getGraphBorderStyle() != -1){
					m_Width = q_Rect.width - 2*getGraphBorderWidth();
					m_Height = q_Rect.height - 2*getGraphBorderWidth();
				}

				m_OriginalClipRect = new Rectangle(q_Rect.x,q_Rect.y,m_Width,m_Height);

				m_GraphicsEx.setClip(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);

				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);

				if(m_ColItemIndex == -1){
				 m_GraphObj = null; 
				 m_GraphObj = new PieGraphTypeObject(this);
				 // The next update call after a fresh build is skipped once; see update.
				 m_IsRepaint = false;
				}
				else{
				 m_GraphObj = null; 
				 m_GraphObj = new MPieGraph(this);
				 m_IsRepaint = false;								
				}
				   
			   
				m_GraphicsEx.clipRect(m_OriginalClipRect.x,m_OriginalClipRect.y,m_OriginalClipRect.width,m_OriginalClipRect.height);				

				//	restore the antialiasing hint
				if (g2p != null)
					g2p.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAntialiasHint);

			} catch (Exception e) {

				e.printStackTrace();
				new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);

			}

		}

		public void update(Graphics g) {
		    
		    // One call is swallowed after paintComponent has built a new graph object, then
		    // painting resumes.
		    if(!m_IsRepaint){
		       m_IsRepaint = true;
		       return;
		    }
		    paintComponent(g);
		  }

		public void reDraw(){
			// This forces a full rebuild on the next paint instead of a redraw of the cached
			// object.
			m_reDraw = true;
			m_GraphObj = null;
			repaint();
		}
	/**
	 * Get the visible rectangle of the <code>PieGraph</code>
	 *     
	 * @return Rectangle Visible rectangle
	 */
	protected Rectangle getVisibleGraphRect() {

		Rectangle vr = getVisibleRect();

		Graphics q_g = getGraphics();

		// Without a Graphics context, such as before the component is displayable, the visible
		// rectangle is used as is and only adjusted for zoom.
		if (q_g != null) {

			int temp_MinWidth  = vr.width;					
			int temp_MinHeight = vr.height;

			try {
				
				int width    = m_GraphPieDetail.getPieWidth();
				int height    = m_GraphPieDetail.getPieHeight();
				int depth    = m_GraphPieDetail.getPieDepth();

				// A negative configured size means the size is computed from the pie layout. In
				// single-pie mode the width is computed only for a positive pie width; multi-pie
				// mode always computes it.
				if (super.m_GraphSize.width < 0) {
				    if(m_ColItemIndex == -1){    
					if(width > 0){
						temp_MinWidth = PieGraphTypeObject.getPreferredWidth(this, new GraphicsEx(q_g), 
							vr.width,vr.height, 0, 0,width);
					}
				 } else{temp_MinWidth = MPieGraph.getPreferredWidth(this, new GraphicsEx(q_g), 
						vr.width,vr.height, 0, 0,width);} 
				
				 
				} else {

					temp_MinWidth = super.m_GraphSize.width;

				}
                
				if (super.m_GraphSize.height < 0){					
					// The pie depth counts toward the height only with the 3D effect.
					if(m_3DEffectEnable){
						if(m_ColItemIndex == -1){
							temp_MinHeight = PieGraphTypeObject.getPreferredHeight(this, new GraphicsEx(q_g), 
								vr.width,vr.height, 0, 0,height,depth);
						}						
						else{temp_MinHeight = MPieGraph.getPreferredHeight(this, new GraphicsEx(q_g), 
								vr.width,vr.height, 0, 0,height,depth);}
					}
					else{
						if(m_ColItemIndex == -1){
							temp_MinHeight = PieGraphTypeObject.getPreferredHeight(this, new GraphicsEx(q_g), 
								vr.width,vr.height, 0, 0,height,0);
						}						
						else{temp_MinHeight = MPieGraph.getPreferredHeight(this, new GraphicsEx(q_g), 
						vr.width,vr.height, 0, 0,height,0);}
					}
					

				} else {
					
					temp_MinHeight = super.m_GraphSize.height;

				}

				// The result is never smaller than the visible area.
				if (temp_MinWidth <= vr.width) {

					temp_MinWidth = vr.width;

				}

				if (temp_MinHeight <= vr.height) {

					temp_MinHeight = vr.height;

				}
			} catch (Exception e) {

				e.printStackTrace();
				new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);

			}

			if (q_g != m_Graphics) q_g.dispose();

			if ((temp_MinWidth > 0) && (temp_MinWidth >= vr.width)) {

				vr.width = temp_MinWidth;

			}

			if ((temp_MinHeight > 0) && (temp_MinHeight >= vr.height)) {

				vr.height = temp_MinHeight;

			}

		}

		//	take zooming into account and return the size at 
		//	the specified zoom level
		vr.setSize(getZoomAffectedSize(vr.getSize()));

		if ((vr.width > 0) && (vr.height > 0)) {

			//	stage the points so that the area can be
			//	drawn in the top left corner
			vr.y = 0;
			vr.x = 0;

			//	take into account the panel's insets

			Insets i_GraphPanelInsets = getInsets();

			// The insets shrink the area. A width of 400 with 5-pixel left and right insets leaves
			// 390, starting at x=5.
			vr.x += i_GraphPanelInsets.left;
			vr.y += i_GraphPanelInsets.top;
			vr.width -= i_GraphPanelInsets.left + i_GraphPanelInsets.right;
			vr.height -= i_GraphPanelInsets.top + i_GraphPanelInsets.bottom;

			return vr;

		} else {

			vr.width = getVisibleRect().width;
			vr.height = getVisibleRect().height;

			// Callers get null when the width or height is zero or less after zoom.
			return null;

		}

	}

	/**
	 * Replaces the <code>JComponent</code> method to return the preferred
	 * size of the <code>PieGraph</code> object as a
	 * <code>java.awt.Dimension</code> object.
	 * 
	 * @return java.awt.Dimension Preferred size of a <code>PieGraph</code>
	 */
	public Dimension getPreferredSize() {

		Rectangle temp_rect = getVisibleRect();

		int temp_MinWidth = temp_rect.width;

		int temp_MinHeight = temp_rect.height;

		// Same sizing rules as getVisibleGraphRect, but the insets are not subtracted. Without a
		// Graphics context, the visible size is returned after zoom.
		Graphics q_g = getGraphics();

		if (q_g != null) {

			try {
				
				int width    = m_GraphPieDetail.getPieWidth();
				int height    = m_GraphPieDetail.getPieHeight();
				int depth    = m_GraphPieDetail.getPieDepth();

				if (super.m_GraphSize.width < 0) {
				    if(m_ColItemIndex == -1){    
					if(width > 0){
						temp_MinWidth = PieGraphTypeObject.getPreferredWidth(this, new GraphicsEx(q_g),
								temp_rect.width,temp_rect.height, 0, 0,width);
					}
				 } else{
					 
					 temp_MinWidth = MPieGraph.getPreferredWidth(this, new GraphicsEx(q_g),
								temp_rect.width,temp_rect.height, 0, 0,width);
				 
				 } 
				
				} else {

					temp_MinWidth = super.m_GraphSize.width;
				}
                
				if (super.m_GraphSize.height < 0){					
					if(m_3DEffectEnable){
						if(m_ColItemIndex == -1){
							temp_MinHeight = PieGraphTypeObject.getPreferredHeight(this, new GraphicsEx(q_g), 
								temp_rect.width,temp_rect.height, 0, 0,height,depth);
						}						
						else{
							temp_MinHeight = MPieGraph.getPreferredHeight(this, new GraphicsEx(q_g), 
								temp_rect.width,temp_rect.height, 0, 0,height,depth);
						}
					}
					else{
						if(m_ColItemIndex == -1){
							temp_MinHeight = PieGraphTypeObject.getPreferredHeight(this, new GraphicsEx(q_g), 
								temp_rect.width,temp_rect.height, 0, 0,height,0);
						}						
						else{ 
							temp_MinHeight = MPieGraph.getPreferredHeight(this, new GraphicsEx(q_g), 
								temp_rect.width,temp_rect.height, 0, 0,height,0);
						}
					}
					

				} else {
					
					temp_MinHeight = super.m_GraphSize.height;
				}
			} catch (Exception e) {

				e.printStackTrace();
				new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);

			}

		}
		
		if (q_g != null && q_g != m_Graphics) {
			q_g.dispose();
		}

		if (temp_MinWidth < 0 || temp_MinWidth < temp_rect.width) {

			temp_MinWidth = temp_rect.width;

		}

		if (temp_MinHeight < 0 || temp_MinHeight < temp_rect.height) {

			temp_MinHeight = temp_rect.height;

		}

		return getZoomAffectedSize(new Dimension(temp_MinWidth, temp_MinHeight));

	}

	/**
	 * Returns the polygon for the graph area
	 */

		public Polygon getGraphAreaPolygon()
		{
		  // Null until the first paint has built the graph object.
		  if(m_GraphObj ==null)
			 return null;
		  if(m_ColItemIndex == -1)
		   return ((PieGraphTypeObject)m_GraphObj).getGraphAreaPolygon();
		  return ((MPieGraph)m_GraphObj).getGraphAreaPolygon();
		}

	/**
	 * Returns the tooltip text of the pie graph.
	 * 
	 * @return A string containing the Tooltip for the graph element
	 */
	public String getTooltipText() {

		return m_GraphPieDetail.getTooltipText();

	}

	
	
	/**
	 * Returns a DrillDownDetail object which contains information about the
	 * graph element that was last accessed through the Mouse.
	 *
	 * @param graphicsEx
	 *            GraphicsEx object
	 * @param x_pos
	 *            X-coordinate location
	 * @param y_pos
	 *            Y-coordinate location
	 */

	public DrillDownDetail getDrillDownDetail(GraphicsEx graphicsEx, int x_pos,int y_pos)
	{
		DrillDownDetail q_DrillDownDetail = null;
		// Returns null until the first paint has built the graph object. The cast follows the
		// layout chosen by m_ColItemIndex.
		if(m_ColItemIndex == -1){
			PieGraphTypeObject temp_p = (PieGraphTypeObject)m_GraphObj;

			if(temp_p == null)
				return q_DrillDownDetail;

			return temp_p.getDrillDownDetail(graphicsEx,x_pos,y_pos);
		}
		MPieGraph temp_p = (MPieGraph)m_GraphObj;

		if(temp_p == null)
			return q_DrillDownDetail;

		return temp_p.getDrillDownDetail(graphicsEx,x_pos,y_pos);
	}

	/*
    Builds the label lists, the data matrix and the sums
    from the graph data, then refreshes all properties.
	 */
	public boolean populateGraph() {

		try {

			// Cleared first, so any early return or exception leaves the graph uninitialized and
			// later refreshProperties calls do nothing.
			m_Initialized = false;

			 if (m_GraphData == null) 
		         return false;
		    if(m_GraphData.size() < 1)
		        return false;
		        
			
		    // The first row is the header naming the columns. It is removed from a shallow clone,
		    // so m_GraphData keeps its header and its row order is not changed by the sort.
		    Vector q_Data = (Vector) m_GraphData.clone();
		    
		    Vector q_Vector = (Vector) q_Data.elementAt(0);

		    q_Data.removeElementAt(0);
		    
			// Column lookup ignores case. The serial and numerical labels must name header
			// columns, otherwise elementAt(-1) below throws and population fails. An item label
			// that is not in the header selects the single-pie layout.
			m_RowItemIndex = indexOf(q_Vector, m_SerialAxisLabel);

	        m_ColItemIndex = indexOf(q_Vector, m_ItemAxisLabel);

	        m_DataItemIndex = indexOf(q_Vector, m_NumericalAxisLabel);

	        m_GraphObj = null;
			
		    // Labels are collected below in first-seen order, so sorting here decides the order of
		    // slices and pies. Without sorting, the data order is kept.
		    if (m_SortEnable)
		      if(m_ColItemIndex == -1){   
		        Sort.sort(q_Data, new int[] {m_RowItemIndex});
		        }else
		        Sort.sort(q_Data, new int[] {m_RowItemIndex, m_ColItemIndex});
			
			 
			Vector i_XLabelList = new Vector();
	        Vector i_ZLabelList = new Vector();
	        Vector i_DataMatrix = new Vector();

	        Object item = null;
	        Object serial = null;

	        Vector internal_Data;

	        String serialValue = null;
	        String itemValue = null;
	        
	      
			
		    for (int i = 0; i < q_Data.size(); i++) {
		    	
	            internal_Data = (Vector) q_Data.elementAt(i);

	           
	            serial = internal_Data.elementAt(m_RowItemIndex);
	            // Label values are compared by their text, so distinct objects with equal strings
	            // share one label. A null value stays a null label.
	            if(serial != null)
	            	serial = serial.toString();
	            if (i_XLabelList.indexOf(serial) == -1)
	                i_XLabelList.addElement(serial);
                if(m_ColItemIndex != -1){
	               item = internal_Data.elementAt(m_ColItemIndex);
                   if (item != null) 
                      item = item.toString();                     
                  
	               if (i_ZLabelList.indexOf(item) == -1)
	                  i_ZLabelList.addElement(item);
	               
                }
	        }
		    
		  
		    int s_Size = i_XLabelList.size();           
	        int i_Size = i_ZLabelList.size();	 
	        int size = s_Size;
	        	        
	        if(m_ColItemIndex !=-1)
	        	size *=i_Size;
	        
	        int XCount = 0;
	        int ZCount = 0;
	        int Current = 0;
	        
	        // setSize pads the matrix with nulls. In the multi-pie layout, a serial/item pair that
	        // never occurs in the data keeps a null cell, and the summing loop below skips it.
	        i_DataMatrix.setSize(size);
	        
	        for (int i = 0; i < q_Data.size(); i++) {
	            
	            internal_Data = (Vector) q_Data.elementAt(i);
	            
	             serial = internal_Data.elementAt(m_RowItemIndex);                       
	             if(serial != null)
	            	serial = serial.toString();
	             XCount = i_XLabelList.indexOf(serial);
	            
	             if(m_ColItemIndex != -1){
	              item = internal_Data.elementAt(m_ColItemIndex);
	              if(item != null)
	               item = item.toString();
	              ZCount = i_ZLabelList.indexOf(item);
	            }
	             Object q_ItemObject = internal_Data.elementAt(m_DataItemIndex);
                 // Each data matrix cell holds every raw value for one label pair, so duplicate
                 // rows are appended rather than replaced. With 3 serial labels and 2 item labels,
                 // serial 2 and item 1 land in cell 2*2+1 = 5 of 6.
                 if(m_ColItemIndex == -1)
                   Current = XCount;
                 else			
                  Current = XCount*i_Size + ZCount;
	             Vector q_Vector1 = (Vector) i_DataMatrix.elementAt(Current);               
                 if(q_Vector1 == null)
                    q_Vector1 = new Vector();
                 q_Vector1.addElement(q_ItemObject);
                 i_DataMatrix.setElementAt(q_Vector1,Current);
                 
	        }   	      
	        

            m_XLabelList     = i_XLabelList;           
	        m_ZLabelList       = i_ZLabelList;          
	        m_DataMatrix   = i_DataMatrix;
	        
	        i_DataMatrix   =  new Vector();
            double temp = 0;
            int k;
            // With no item labels, m_sum holds one total over all values. Otherwise it holds one
            // total per serial label across its items. Rows (A,x,2), (A,y,3), (B,x,4) give [5.0,
            // 4.0], and in single-pie mode the values 2, 3, 4 give [9.0].
            if (m_ZLabelList.size() == 0) {

                for (int i = 0; i < m_XLabelList.size(); i++) {
                    
                    Vector tempdm = (Vector)m_DataMatrix.elementAt(i);
                    
                    for (int index = 0; index < tempdm.size(); index++) {
                         
                        Object cell = tempdm.elementAt(index);
                        // Values are parsed from their text, so a null or non-numeric value throws
                        // here. The catch below then returns false and leaves m_Initialized false.
                        temp += (new Double(cell.toString())).doubleValue();
                    }

                }

                i_DataMatrix.addElement(new Double(temp));

            } else {
                
                for (int i = 0; i < m_XLabelList.size(); i++) {
                    temp = 0;
                    k = 0;
                    
                    for (int j = 0; j < m_ZLabelList.size(); j++) {

                            k = i * m_ZLabelList.size() + j;
                           
                            Vector tempdm = (Vector) m_DataMatrix.elementAt(k);

                            if (tempdm != null) {
                                for (int index = 0; index < tempdm.size(); index++) {
                                    Object cell = tempdm.elementAt(index);
                                    temp += (new Double(cell.toString())).doubleValue();
                                }
                            }
                    }
                    i_DataMatrix.addElement(new Double(temp));
                }
            }
          
          m_sum = i_DataMatrix;
             
          // This must be set before refreshProperties(INITIALIZE), which returns at once while
          // m_Initialized is false.
          m_Initialized = true;

		   /* Values have been filled; Build colors */
		    refreshProperties(INITIALIZE);

		    return true;

		} catch (Exception e) {

			e.printStackTrace();
			new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
			return false;
		}
	}

	//	---------------- BEGIN: JavaBean Framework Interface -----------------
	//	Serialization mechanism of the Java Bean


	/**
	 * Used to initialize the objects that were the original objects of PieGraph Class 
	 * from the stream being read.
	 */

	public void readExternal(ObjectInput in) throws ClassNotFoundException,
	IOException {

		// Reads must follow the order writeExternal writes: superclass state, the initialized
		// flag, then the pie detail.
		super.readExternal(in);
		m_Initialized = in.readBoolean();
		m_GraphPieDetail = (GraphPieDetail) in.readObject();

		// Label lists and the data matrix are transient. They are rebuilt from the graph data only
		// when the stored graph was initialized.
		if(m_Initialized){
			populateGraph();
		}

	}

	/**
	 * Used to write the objects that were the original objects of
	 * <code>PieGraph</code> Class.
	 * 
	 * @param out
	 *            ObjectOutput stream
	 * 
	 * @exception IOException 
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		super.writeExternal(out);
		out.writeBoolean(m_Initialized);
		out.writeObject(m_GraphPieDetail);

	}


	/**
	 * Writes the pie properties of the <code>PieGraph</code>
	 * in an XML format via the writer.
	 * 
	 * @param xmlwriter
	 */
	protected void writeGraphAttributes(XMLWriter xmlwriter) throws SAXException {
		
		if (xmlwriter == null) {
			return;
		}

		GraphPieDetail pieGraphDetail = getPieProperties();

		String q_TagName = "";

		AttributesImpl atts = new AttributesImpl();

		atts.addAttribute("", "pieBorderColor", "", "", generateColorString(pieGraphDetail.getPieBorderColor()));
		atts.addAttribute("", "pieBorderVisible", "", "", String.valueOf(pieGraphDetail.getPieBorderVisible()));
		atts.addAttribute("", "pieBorderWidth", "", "", String.valueOf(pieGraphDetail.getPieBorderWidth()));
		atts.addAttribute("", "pieTransperancyInPercent", "", "", String.valueOf(pieGraphDetail.getPieTransperancyInPercent()));
		atts.addAttribute("", "gradientAngle", "", "", String.valueOf(pieGraphDetail.getGradientAngle()));
		atts.addAttribute("", "gradientExtent", "", "", String.valueOf(pieGraphDetail.getGradientExtent()));
		atts.addAttribute("", "gradientMode", "", "", String.valueOf(pieGraphDetail.getGradientMode()));
		atts.addAttribute("", "gradientVisible", "", "", String.valueOf(pieGraphDetail.getGradientVisible()));
		atts.addAttribute("", "tooltipText", "", "", pieGraphDetail.getTooltipText());

		

		xmlwriter.startElement("PieProperties");

		q_TagName = "Common";
		xmlwriter.startElement("", q_TagName, "", atts);
		xmlwriter.endElement(q_TagName);

		atts = new AttributesImpl();
		atts.addAttribute("", "pieWidth", "", "", String.valueOf(pieGraphDetail.getPieWidth()));
		atts.addAttribute("", "pieHeight", "", "", String.valueOf(pieGraphDetail.getPieHeight()));
		atts.addAttribute("", "pieDepth", "", "", String.valueOf(pieGraphDetail.getPieDepth()));
		atts.addAttribute("", "pieRow", "", "", String.valueOf(pieGraphDetail.getPieRow()));
		atts.addAttribute("", "pieCol", "", "", String.valueOf(pieGraphDetail.getPieCol()));
		atts.addAttribute("", "pieGap", "", "", String.valueOf(pieGraphDetail.getPieGap()));
		atts.addAttribute("", "pieStartAngle", "", "", String.valueOf(pieGraphDetail.getPieStartAngle()));
		
		
		


		q_TagName = "Layout";

		xmlwriter.startElement("", q_TagName, "", atts);

		xmlwriter.endElement(q_TagName);
		
		// Each color entry of the pie detail becomes one RowInfo element after Common and Layout,
		// all inside PieProperties.
		Vector GraphInfo = pieGraphDetail.getPieColors();

		for(int i = 0; i < GraphInfo.size(); i++){			

			atts = new AttributesImpl();
			RowInfo rowInfo = (RowInfo)GraphInfo.elementAt(i);
			
			atts.addAttribute("", "color", "", "", generateColorString(rowInfo.getColor()));
			atts.addAttribute("", "gradientColor", "", "", generateColorString(rowInfo.getGradientColor()));


			q_TagName = "RowInfo";

			xmlwriter.startElement("", q_TagName, "", atts);

			xmlwriter.endElement(q_TagName);
			
		}		

		xmlwriter.endElement("PieProperties");


	}


	/**
	 * Returns Graph Area attributes 	
	 * @return AtrributesImpl
	 */
	
	protected AttributesImpl getGraphAreaAttributes() throws SAXException{
			
		return null;
		
	}
	
	
	/**
	 * Gets the attributes related to axis line	
	 * @param axisDetail
	 * @return AtrributesImpl	 
	 */

	protected AttributesImpl getAxisLineAttributes(AxisDetail axisDetail) throws SAXException{
					
		return null;
		
	}
	
	/**
	 * Returns the axis-grid attributes	 
	 * @param axisDetail
	 * @return AtrributesImpl
	 */

	protected AttributesImpl getAxisGridAttributes(AxisDetail axisDetail) throws SAXException{
			
		return null;
	}
	
	/**
	 * Returns label for the axis-detail
	 * @param axisDetail
	 * @return AtrributesImpl
	 */

	protected AttributesImpl getAxisLabelAttributes(AxisDetail axisDetail) throws SAXException{
			
		if(axisDetail instanceof GraphYAxisDetail) // no Y axis labels are written for a pie graph
			return null;  
		return super.getAxisLabelAttributes(axisDetail);		
		
	}	

	/**
	 * Sets an array of pie-colors as an argument.	 
	 * @param colorVec
	 */
	public void setPieColors(Vector colorVec) {

		if(colorVec == null || colorVec.size() < 0){
			return;
		}
				
		Vector i_vector = getPieColors();
		
		// The colors are stored before the refresh, which rebuilds the color table from them.
		m_GraphPieDetail.setPieColors(colorVec);		
			
		firePropertyChange("PieColors", null, colorVec);

		refreshProperties(PIE_COLOR_CHANGE);

		repaint();

		return;


	}
	/**
     * Gets the pie-colors arrays  
	 * 
	 * @return Value Returns Vector of Pie-Colors
	 */
	public Vector getPieColors() {

		return m_GraphPieDetail.getPieColors();

	}
	
	/**
	 * Sets the transperancy of the pie-graph.
	 * 
	 * @param newValue
	 *            One integer value of the transperancy percentage.
	 */
	public void setPieTransperancyInPercent(int newValue) {

		int oldValue = getPieTransperancyInPercent();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieTransperancyInPercent(newValue);

		firePropertyChange("PieTransperancyInPercent", new Integer(oldValue), new Integer(newValue));
		
		// The colors table is rebuilt here, unlike the border and gradient setters, which only
		// repaint.
		refreshProperties(PIE_COLOR_CHANGE);
		

	}
	
	/**
	 * The transperancy of the pie-graph.
	 * 
	 * @return int value of transperancy.
	 */
	public int getPieTransperancyInPercent() {

		return m_GraphPieDetail.getPieTransperancyInPercent();

	}	

/**
	 * This method is used to mark whether to display pie-border or not.
	 * If it is set true that pie-border is drawn around pie-graph and 
	 * if it is set false pie-border is not drawn around pie-graph.
	 * 
	 * @param newValue
	 *            Set or Reset the value to display the pie-border.
	 */
	public void setPieBorderVisible(boolean newValue) {

		boolean oldValue = getPieBorderVisible();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieBorderVisible(newValue);

		firePropertyChange("PieBorderVisible", new Boolean(oldValue), new Boolean(newValue));

		// Only a repaint is needed, so the cached graph object is reused.
		repaint();

	}
	
/**
	 * Returns whether the pie-border should be visible or not.
	 * 
	 * @return boolean true/false depending upon the whether the pie-border is
	 *         visible or not.
	 */
	public boolean getPieBorderVisible() {

		return m_GraphPieDetail.getPieBorderVisible();

	}
	
/**
	 * Sets all of the properties in the PieGraph Detail the pie-border type,
	 * pie-border width and the color.
	 * 
	 * @param graphPieBorder
	 *            (AWTBorder) that should be used around the pie-graph.
	 */
	public void setPieBorder(AWTBorder graphPieBorder) {

		if (graphPieBorder == null) {

			return;

		}

		// The style, width and color setters below change the current border object and fire their
		// own events before it is replaced by graphPieBorder.
		AWTBorder oldGraphPieBorder = getPieBorder();

		if ((oldGraphPieBorder != null) && (oldGraphPieBorder.equals(graphPieBorder))) {

			return; // There is no change in the border

		}

		// Setting the individual properties also fires their
		// property change events

		setPieBorderStyle(graphPieBorder.getBorderType());
		setPieBorderWidth(graphPieBorder.getBorderWidth());
		setPieBorderColor(graphPieBorder.getBorderColor());

		// Set the new border
		m_GraphPieDetail.setPieBorder(graphPieBorder);

	}

	/**
	 * Returns the current border that is used around the pie-graph.
	 * 
	 * @return (AWTBorder) that is used around the pie-graph.
	 */
	public AWTBorder getPieBorder() {

		return m_GraphPieDetail.getPieBorder();

	}

/**
	 * Sets the type of border such as raised, lowered, none, bump and etched
	 * that should be drawn around the pie-graph panel.
	 * 
	 * @param newValue
	 *            (int) Value of the border type that should be used around the pie-graph.
	 */
	public void setPieBorderStyle(int newValue) {

		AWTBorder graphPieBorder = getPieBorder();
		int oldValue = graphPieBorder.getBorderType();

		if (oldValue == newValue) {

			return;

		}

		graphPieBorder.setBorderType(newValue);

		firePropertyChange("PieBorderStyle", new Integer(oldValue), new Integer(newValue));

		repaint();

	}

/**
	 * Returns the current border type that is used around the pie-graph.
	 * 
	 * @return int value of the border type id that is used around the pie-graph.
	 */
	public int getPieBorderStyle() {

		AWTBorder graphPieBorder = getPieBorder();

		return graphPieBorder.getBorderType();

	}

	/**
	 * Sets the width of the border line that is drawn around the pie-graph.
	 * 
	 * @param newValue
	 *            (int) Value of the new width of the border line.
	 */
	public void setPieBorderWidth(int newValue) {

		AWTBorder graphPieBorder = getPieBorder();
		int oldValue = graphPieBorder.getBorderWidth();

		if (oldValue == newValue) {

			return;

		}

		graphPieBorder.setBorderWidth(newValue);

		firePropertyChange("PieBorderWidth", new Integer(oldValue), new Integer(newValue));

		repaint();

	}

	/**
	 * Returns the current border width that is drawn around the pie-graph.
	 * 
	 * @return int value of the border width that is drawn around the
	 *         pie-graph.
	 */
	public int getPieBorderWidth() {

		AWTBorder graphPieBorder = getPieBorder();

		return graphPieBorder.getBorderWidth();

	}

	/**
	 * Sets the new border color that is drawn around the pie-graph.
	 * 
	 * @param newColor
	 *            (Color) that is used around the pie-graph.
	 */
	public void setPieBorderColor(Color newColor) {

		AWTBorder graphPieBorder = getPieBorder();
		Color oldColor = graphPieBorder.getBorderColor();

		// A null current color always takes the new value, and a null new color is stored when the
		// current one is set.
		if ((oldColor != null) && (oldColor.equals(newColor))) {

			return;

		}

		graphPieBorder.setBorderColor(newColor);

		firePropertyChange("PieBorderColor", oldColor, newColor);

		repaint();

	}

	/**
	 * Returns the color of the current border that is used around the
	 * pie-graph.
	 * 
	 * @return (Color) that is currently used around the pie-graph.
	 */
	public Color getPieBorderColor() {

		AWTBorder graphPieBorder = getPieBorder();

		return graphPieBorder.getBorderColor();

	}
	
	/**
	 * A boolean value that signifies whether the background of the pie-elements
	 * has gradient visibility.
	 * 
	 * @param newValue
	 *            indicates whether to make the pie-graph background color gradient
	 *            visible or not.
	 */
	public void setPieGradientVisible(boolean newValue) {

		boolean oldValue = getPieGradientVisible();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setGradientVisible(newValue);

		firePropertyChange("PieGradientVisible", new Boolean(oldValue), new Boolean(newValue));

		repaint();

	}

/**
	 * Returns whether the pie-graph background color gradient is visible or
	 * not.
	 * 
	 * @return boolean value whether the pie-graph background color gradient is
	 *         visible or not.
	 */
	public boolean getPieGradientVisible() {

		return m_GraphPieDetail.getGradientVisible();

	}

/**
	 * Sets the gradient extent that is used for the pie-graph background
	 * color. Values below 2 are ignored.
	 * 
	 * @param newValue
	 *            int value of the gradient extent value
	 */
	public void setPieGradientExtent(int newValue) {

		if (newValue < 2) {

			return;

		}

		int oldValue = getPieGradientExtent();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setGradientExtent(newValue);

		firePropertyChange("PieGradientExtent", new Integer(oldValue), new Integer(newValue));

		repaint();

	}

/**
	 * Returns the value of the gradient extent property of the pie-graph
	 * background.
	 * 
	 * @return int value of the gradient extent used for the pie-graph background.
	 */
	public int getPieGradientExtent() {

		return m_GraphPieDetail.getGradientExtent();

	}

/**
	 * Sets the type of gradient that should be used for the pie-graph background.
	 * Negative values are ignored.
	 * 
	 * @param newValue
	 *            int value of the gradient mode.
	 */
	public void setPieGradientMode(int newValue) {

		if (newValue < 0) {

			return;

		}

		int oldValue = getPieGradientMode();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setGradientMode(newValue);

		firePropertyChange("PieGradientMode", new Integer(oldValue), new Integer(newValue));

		repaint();

	}

/**
	 * Returns the value of the gradient mode the pie-graph background.
	 * 
	 * @return int value of the gradient mode used for the pie-graph
	 *         background.
	 */
	public int getPieGradientMode() {

		return m_GraphPieDetail.getGradientMode();

	}

/**
	 * Sets the gradient angle that is used for the pie-graph background. 
	 * 
	 * @param newValue
	 *            (int) Value of the gradient angle.
	 */
	public void setPieGradientAngle(int newValue) {

		int oldValue = getPieGradientAngle();

		if (oldValue == newValue) {

			return;

		}		

		m_GraphPieDetail.setGradientAngle(newValue);

		firePropertyChange("PieGradientAngle", new Integer(oldValue), new Integer(newValue));

		repaint();

	}

/**
	 * Returns the value of the gradient angle that is used for the pie-graph
	 * background.
	 * 
	 * @return int value of the gradient angle used for the pie-graph
	 *         background.
	 */
	public int getPieGradientAngle() {

		return m_GraphPieDetail.getGradientAngle();

	}
	
	/**
	 * Sets the tooltip text of the pie-graph; null is treated as an empty text.
	 * 
	 * @param newPieTooltipTip
	 */
	public void setPieTooltipText(String newPieTooltipTip) {
		
		if(newPieTooltipTip == null)
			newPieTooltipTip = "";

		String oldPieTooltipTip = getPieTooltipText();

		if (oldPieTooltipTip != null && oldPieTooltipTip.equals(newPieTooltipTip)) 
		{

			return;

		}

		m_GraphPieDetail.setTooltipText(newPieTooltipTip);

		firePropertyChange("PieTooltipText", oldPieTooltipTip , newPieTooltipTip);
	

		repaint();

	}
	
	/**
	 * The tooltip text of the pie-graph.
	 * 
	 * @return String value of the tooltip text.
	 */
	public String getPieTooltipText() {

		return m_GraphPieDetail.getTooltipText();

	}	
	

/**
	 * Sets the start angle of the pies in the pie-graph.
	 * 
	 * @param newValue
	 *            pie start angle value
	 */	

	public void setPieStartAngle(int newValue) {

		int oldValue = getPieStartAngle();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieStartAngle(newValue);

		firePropertyChange("PieStartAngle", new Integer(oldValue), new Integer(newValue));

		// GRAPH_PROPERTY_CHANGE matches no property branch. It only clears the cached graph object, so the new angle
		// is laid out on the next paint.
		refreshProperties(GRAPH_PROPERTY_CHANGE);	
		

	}

/**
	 * Returns the value of the pie-start angle of  the pie-graph
	 * 
	 * @return int Value of the pie-start angle the pie-graph
	 */
	public int getPieStartAngle() {

		return m_GraphPieDetail.getPieStartAngle();

	}
	
	/**
	 * Sets the <code>width</code> parameter value for the pie-graph as newValue.
	 * If this property has been set then the pie-graph width is calculated based on 
	 * this property to fit the pie-graph in the proper view
	 * @param newValue the pie-graph width value.
	 */
	public void setPieWidth(int newValue) {

		int oldValue = getPieWidth();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieWidth(newValue);

		firePropertyChange("PieWidth", new Integer(oldValue), new Integer(newValue));
		

		// Layout properties use GRAPH_PROPERTY_CHANGE so the graph object is rebuilt with the new size on the next
		// paint.
		refreshProperties(GRAPH_PROPERTY_CHANGE);

	}

/**
	 * Returns the <code>width</code> parameter value for the pie-graph.
	 * 
	 * @return int value of the width used for the pie-graph.
	 */
	public int getPieWidth() {

		return m_GraphPieDetail.getPieWidth();

	}
	
	/**
	 * Sets the <code>height</code> parameter value for the pie-graph as newValue .
	 * If this property has been set then the pie-graph height is calculated out
	 * out of this property to fit the pie-graph in the proper view
	 * @param newValue the pie-graph height value.
	 */
	public void setPieHeight(int newValue) {

		int oldValue = getPieHeight();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieHeight(newValue);

		firePropertyChange("PieHeight", new Integer(oldValue), new Integer(newValue));
		

		refreshProperties(GRAPH_PROPERTY_CHANGE);

	}

/**
	 * Returns the <code>height</code> parameter value for the pie-graph.
	 * 
	 * @return int value of the height used for the pie-graph.
	 */
	public int getPieHeight() {

		return m_GraphPieDetail.getPieHeight();

	}
	
	/**
	 * Sets the <code>depth</code> parameter value for the pie-graph as newValue
	 * If this property has been set then the pie-graph depth is calculated out
	 * out of this property to fit the pie-graph in the proper view
	 * @param newValue the pie-graph depth value.
	 */
	public void setPieDepth(int newValue) {

		int oldValue = getPieDepth();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieDepth(newValue);

		firePropertyChange("PieDepth", new Integer(oldValue), new Integer(newValue));	

		refreshProperties(GRAPH_PROPERTY_CHANGE);

	}

/**
	 * Returns the <code>depth</code> parameter value for the pie-graph.
	 * 
	 * @return int value of the depth used for the pie-graph.
	 */
	public int getPieDepth() {

		return m_GraphPieDetail.getPieDepth();

	}
	
	
	/**
	 * Sets the <code>pieRow</code> parameter value for the pie-graph as newValue.
	 * @param newValue the pie-graph row value.
	 */
	public void setPieRow(int newValue) {

		int oldValue = getPieRow();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieRow(newValue);

		firePropertyChange("PieRow", new Integer(oldValue), new Integer(newValue));	

		refreshProperties(GRAPH_PROPERTY_CHANGE);

	}

/**
	 * Returns the <code>pieRow</code> parameter value for the pie-graph.
	 * 
	 * @return int value of the row used for the pie-graph.
	 */
	public int getPieRow() {

		return m_GraphPieDetail.getPieRow();

	}
	
	/**
	 * Sets the <code>pieCol</code> parameter value for the pie-graph as newValue.
	 * @param newValue the pie-graph column value.
	 */
	public void setPieCol(int newValue) {

		int oldValue = getPieCol();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieCol(newValue);

		firePropertyChange("PieCol", new Integer(oldValue), new Integer(newValue));	

		refreshProperties(GRAPH_PROPERTY_CHANGE);

	}

	/**
	 * Returns the <code>pieCol</code> parameter value for the pie-graph.
	 * 
	 * @return int value of the column used for the pie-graph.
	 */
	public int getPieCol() {

		return m_GraphPieDetail.getPieCol();

	}

	/**
	 * Sets the <code>pieGap</code> parameter value for the pie-graph as newValue.
	 * @param newValue the pie-graph gap value.
	 */
	public void setPieGap(int newValue) {

		int oldValue = getPieGap();

		if (oldValue == newValue) {

			return;

		}

		m_GraphPieDetail.setPieGap(newValue);

		firePropertyChange("PieGap", new Integer(oldValue), new Integer(newValue));	

		refreshProperties(GRAPH_PROPERTY_CHANGE);

	}

	/**
	 * Returns the <code>pieGap</code> parameter value for the pie-graph.
	 * 
	 * @return int value of the gap used for the pie-graph.
	 */
	public int getPieGap() {

		return m_GraphPieDetail.getPieGap();

	}

	//  ---------------- END: JavaBean Framework Interface ---------------------

}

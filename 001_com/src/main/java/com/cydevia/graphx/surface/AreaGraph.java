/*
 * Draws an area chart in three variants (depth, stacked and percentage), chosen by m_kGraph values
 * 9, 10 and 33. populateGraph reads m_GraphData, whose first row is a header and whose remaining
 * rows are records. It turns them into distinct x labels, optional z labels and a matrix of value
 * lists, then calls refreshProperties(-1). refreshProperties recomputes axis bounds, event masks,
 * the tooltip and the per-series colour table, then discards the cached drawing object.
 * paintComponent rebuilds that object from the current settings and redraws it until it is
 * discarded again. Area settings live in m_GraphAreaDetail; the setters write there, fire a
 * property change, then either repaint or refresh.
 */
package com.cydevia.graphx.surface;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.ZoomFactor;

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

public class AreaGraph extends GraphPanel implements Externalizable {

	static final long serialVersionUID = -1060522902866774318L;
	
	/**
	 * State codes for refreshProperties. Both reach the same branch, which rebuilds
	 * m_GraphFormTable from the area detail's stored colours.
	 */
	protected static final int AREA_COLOR_CHANGE		= 16;
	protected static final int AREA_CHANGE				= 17;
	
	/**
	 * Set on every paint that builds a new drawing object. When a border style is set, width and
	 * height are the visible size minus twice the border width.
	 */
	protected Rectangle m_OriginalClipRect;
	protected int m_Width;
	protected int m_Height;

	/**
	 * False while populateGraph runs and after it fails, and true only once the matrix is built.
	 * While it is false, refreshProperties returns at once. It is also serialized, and
	 * readExternal uses it to decide whether to rebuild.
	 */
	protected boolean m_Initialized = false;

	/**
	 * One RowInfo per drawn series (label, colour, gradient colour, thickness). It is rebuilt by
	 * refreshProperties states 16/17 and then handed back to m_GraphAreaDetail as its area
	 * colours.
	 */
	public Vector m_GraphFormTable = new Vector();
	public GraphAreaDetail m_GraphAreaDetail = new GraphAreaDetail();

	//transient
	public transient Vector m_XLabelList = new Vector();
	/**
	 * Derived data set by populateGraph. writeExternal never writes these lists; readExternal
	 * restores them by calling populateGraph again.
	 */
	public transient Vector m_ZLabelList = new Vector();
	public transient Vector m_DataMatrix = new Vector();
	/**
	 * Cleared after paintComponent builds a new drawing object, so the next update call skips
	 * painting once and sets it back to true.
	 */
	private boolean m_IsRepaint=true;
	/**
	 * Column positions in the header row for the serial (x), item (z) and numerical labels, or -1
	 * when not found. m_ColItemIndex == -1 selects single-series mode, which has no z labels and
	 * one colour entry.
	 */
	private int m_RowItemIndex,m_ColItemIndex,m_DataItemIndex ;
	
	/**
	 * init runs before initGraphTest, so the graph kind and axis labels are set when that call
	 * happens.
	 */
	public AreaGraph(){
		super();
		init();
		initGraphTest();
	}
	
	/**
	 * Kind 9 makes painting, sizing and drill-down use AreaDepthGraph until m_kGraph is changed.
	 */
	public void init() {
		m_kGraph = 9;
		m_SerialAxisLabel = "";
		m_NumericalAxisLabel = "";
		m_ItemAxisLabel = "";
	}
	/**
	 * The match is exact and case-sensitive (compareTo == 0), and only the first matching row
	 * changes. A null name or colour, or a name with no match, leaves everything untouched and
	 * fires nothing. The old value passed to firePropertyChange is null, so listeners get the
	 * event whenever there is a match.
	 */
	public void setAreaColor(String areaName, Color newColor) {
		if (areaName == null || newColor == null)
			return;
		for (int i = 0; i < m_GraphFormTable.size(); i++) {
			RowInfo oGFT = (RowInfo) m_GraphFormTable.elementAt(i);
			if (areaName.compareTo(oGFT.text) == 0) {
				Vector oVec = (Vector) m_GraphFormTable.clone();
				oGFT.color = newColor;
				firePropertyChange("GraphAreaColor", null, m_GraphFormTable);
				refreshProperties(AreaGraph.AREA_COLOR_CHANGE);
				oVec = null;
				return;
			}
		}
	}
    /**
     * areaName must not be null, because compareTo is called on it. Returns null when no row text
     * matches.
     */
    public Color getAreaColor(String areaName) {
    	for (int i = 0; i < m_GraphFormTable.size(); i++) {
			RowInfo oGFT = (RowInfo) m_GraphFormTable.elementAt(i);
			if (areaName.compareTo(oGFT.text) == 0) {
				return oGFT.color;
			}
		}
		return (Color) null;
    }

	/**
	 * An index outside 0..size-1 is ignored silently. Unlike the name-based version, a null colour
	 * is stored here.
	 */
	public void setAreaColor(int areaIndex, Color newColor) {
		if (!(areaIndex >= 0 && areaIndex < m_GraphFormTable.size()))
			return;
		Vector oVec = (Vector) m_GraphFormTable.clone();
		((RowInfo) m_GraphFormTable.elementAt(areaIndex)).color = newColor;
		firePropertyChange("GraphAreaColor", null, m_GraphFormTable);
		refreshProperties(AreaGraph.AREA_COLOR_CHANGE);
		oVec = null;
	}
    /**
     * Returns null for an index outside the table instead of throwing.
     */
    public Color getAreaColor(int areaIndex) {
    	if (areaIndex >= 0 && areaIndex < m_GraphFormTable.size()) {
			RowInfo oGFT = (RowInfo) m_GraphFormTable.elementAt(areaIndex);
			return oGFT.color;
		}
		return (Color) null;
    }
	
	/**
	 * Replaces the whole detail object. AREA_CHANGE then rebuilds the colour table from the new
	 * object's stored colours.
	 */
	public void setAreaProperties(GraphAreaDetail aProperties) {
		if (aProperties == null)
			return;
		GraphAreaDetail oGAD = getAreaProperties();
		m_GraphAreaDetail = aProperties;
		firePropertyChange("AreaProperties", oGAD, m_GraphAreaDetail);
		refreshProperties(AreaGraph.AREA_CHANGE);
	}
	public GraphAreaDetail getAreaProperties() {
		return m_GraphAreaDetail;
	}
	
	/**
	 * The match ignores case, and a null entry matches only a null str. Every element is cast to
	 * String, so a header cell of another type throws ClassCastException. Example: header [Region,
	 * Year, Sales] with str "year" gives 1.
	 */
	protected int indexOf(Vector sVec, String str) {
		Object obj = null;
		for (int i = 0; i < sVec.size(); i++) {
			obj = (String )sVec.elementAt(i);
			if ( (obj == null && str == null)
				|| (obj != null && str != null && ((String )obj).equalsIgnoreCase(str)) ) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Each state number selects the branches below; -1 selects every branch except 14. The method
	 * does nothing before a successful populateGraph. Otherwise it always ends by dropping
	 * m_GraphObj and calling repaint, so the next paint rebuilds the drawing object.
	 */
	protected void refreshProperties(int state) {
		if (m_Initialized==false )
			return;
		
		double d1 = 0.0;

		// State -1 means "refresh everything". A bound of -1 becomes the Double.MAX_VALUE
		// sentinel, and a set bound is divided by the division value unless that value is 1:
		// the bound last set, once, not the result of an earlier refresh.
		if (state == -1 || state == 2 || state == 1) {
			// A label value that differs from the last divided value means a caller set a new
			// bound. Example: max set to 1000 with division 10 gives Set=1000, Label=100,
			// Divided=100. A later refresh sees Label==Divided, restores 1000 and divides again to
			// 100, never reaching 10.
			if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if (m_YAxisMaxLabelValue == -1)
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			if (m_YAxisDivisionValue != 1
				&& m_YAxisMaxLabelValue != Double.MAX_VALUE) {
				m_YAxisMaxLabelValue =
					divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			}
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;
		}

		// Same bookkeeping for the minimum bound. A minimum of -1 also becomes the
		// Double.MAX_VALUE sentinel.
		if (state == -1 || state == 3 || state == 1) {
			if (m_YAxisMinLabelValue != m_YAxisMinDivided)
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if (m_YAxisMinLabelValue == -1)
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			if (m_YAxisDivisionValue != 1
				&& m_YAxisMinLabelValue != Double.MAX_VALUE) {
				m_YAxisMinLabelValue =
					divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			}
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}

		if ( state == -1 || state == 9 || state == 8
			|| state == 7 ||  state == 10) {
			Vector sVec1 = new Vector();
			Vector sVec2 = new Vector();
			Vector sVec3 = new Vector();
			sVec1.addElement(m_ItemAxisLabel);
			sVec2.addElement(m_SerialAxisLabel);
			sVec3.addElement(m_NumericalAxisLabel);

		}

		// Each matrix cell (the raw values gathered for one x or x/z pair) goes to addValues with
		// tVec as the target, and tVec then replaces the matrix. Cells for pairs that never occur
		// in the data are still null here.
		if ( state == -1 || state == 0 || state == 1 || state == 10) {
			Vector tVec = new Vector();
			Vector cVec = null;
			Vector aVec = null;
			cVec = m_DataMatrix;
			for (int i = 0; i < cVec.size(); i++) {
				aVec = (Vector) cVec.elementAt(i);
				addValues(aVec, tVec);
			}
			m_DataMatrix = tVec;
		}

		// Mouse button events are enabled only when drill-down, zoom, tooltips or graph notes need
		// them.
		if ( state == -1 || state == 11 || state == 12) {
		    if (m_drillDownEnable==false 
                && m_ZoomEnable==false
                && m_TooltipEnable==false
                && m_GraphNotesEnable==false) {
				disableEvents(AWTEvent.MOUSE_EVENT_MASK);
		    } else {
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		    }
		}

		// Motion events stay on if any hover feature is active. Mouse-over text counts only when
		// it is not static text.
		if (state == -1 || state == 15 || state == 12 || state == 11) {
			if (m_TooltipEnable==false
                && m_MouseOverEffectEnable==false 
                && (m_MouseOverTextEnable==false 
                    || m_MouseOverStaticTextEnable==true)
                && m_ZoomEnable==false
                && m_GraphNotesEnable==false) {
				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			} else {
				enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			}
		}
		
		// Re-reads the data. populateGraph calls refreshProperties(-1) itself, and this call then
		// continues with the branches below even if population failed.
		if (state == 14){
			populateGraph();
		}

		if ( state == -1 || state == 12){
			// With tooltips off and no notes to show, any existing tooltip is hidden and released.
			// Otherwise a missing tooltip is created, or an existing one is reconfigured with the
			// same settings. A null tooltip font falls back to the panel font and is kept in
			// m_TooltipFont.
			if (m_TooltipEnable == false && (m_GraphNotesEnable==false || m_GraphNotes==null || m_GraphNotes.size() <=0)) { 
				if (m_GraphTooltip != null) {
					m_GraphTooltip.setTooltipVisible(false);
					m_GraphTooltip.remove();
					m_GraphTooltip=null;
				}
			} else if (m_GraphTooltip == null) { 
				try {
					m_GraphTooltip = new ToolTip(this); 
					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					if(m_TooltipFont==null)
						m_TooltipFont=getFont();
					m_GraphTooltip.setFont(m_TooltipFont);		
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else { 
				m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
				m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
				m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
				m_GraphTooltip.setBackground(m_TooltipBackground);
				m_GraphTooltip.setForeground(m_TooltipForeground);
				if(m_TooltipFont==null)
					m_TooltipFont=getFont();
				m_GraphTooltip.setFont(m_TooltipFont);		
				m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
				m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
				m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
			}

		}

		// Stored colours win by position. Positions beyond them get palette colours cycling by i %
		// palette size, plus the first line-style thickness. Example: 5 z labels, 2 stored colours
		// and a palette of 3 give entries 2, 3 and 4 palette colours 2, 0 and 1.
		if (state == -1 || state == 17 || state == 16) {
			Vector aVec = m_GraphAreaDetail.getAreaColors();
			m_GraphFormTable=new Vector();
			GraphColor cVec = getGraphColors();
			RowInfo oGFT = null;
			GraphLineStyle lVec = new GraphLineStyle();

			// Single-series mode always produces exactly one entry, labelled with the first x
			// label or with an empty label when there are no x labels.
			if (m_ColItemIndex == -1) {
				int labelNo=1;			
				for (int i = 0; i < labelNo; i++) {
					oGFT = null;
					if (aVec.size() > i) {
						oGFT = (RowInfo) aVec.elementAt(i);
					} else {
						Object o = i < m_XLabelList.size() ? m_XLabelList.elementAt(i) : null;
						String label = o == null ? new String("") : o.toString();
						Color oColor = cVec.elementAt(i % cVec.size());
						int oThickness = lVec.elementAt(0);
						Color gradColor = (Color) oColor.darker();
						oGFT = new RowInfo(label, oColor, gradColor, oThickness);
					}
					m_GraphFormTable.addElement(oGFT);
				}
			} else {
				for (int i = 0; i < m_ZLabelList.size(); i++) {
					oGFT = null;
					if (aVec.size() > i) {
						oGFT = (RowInfo) aVec.elementAt(i);
					} else {
						Object o = m_ZLabelList.elementAt(i);
						String label = o == null ? new String("") : o.toString();
						Color oColor = cVec.elementAt(i % cVec.size());
						int oThickness = lVec.elementAt(0);	
						// The multi-series gradient colour comes from the palette's setDarker, not
						// Color.darker as in the single-series branch.
						Color gradColor = (Color) cVec.setDarker(oColor,1);
						oGFT = new RowInfo(label, oColor, gradColor, oThickness);
					}
					m_GraphFormTable.addElement(oGFT);
				}

			}
			// Writing the table back makes these generated colours the stored colours, so later
			// refreshes keep them at the same positions.
			m_GraphAreaDetail.setAreaColors(m_GraphFormTable);
		}

		m_GraphObj=null;
		repaint();
	}
	
	
	/**
	 * Nothing is painted, not even the background, when there is no data, because the return comes
	 * before super.paintComponent. With a cached drawing object, only reDrawing runs. Otherwise
	 * the graph rectangle is computed and a new object of the current kind is constructed, with no
	 * reDrawing call on this path. An unknown m_kGraph leaves m_GraphObj null.
	 */
	public void paintComponent(Graphics g) {
		if( m_GraphData==null || m_GraphData.size() <1 ) 
			return;
		super.paintComponent(g);
		try { 
			Object lastHint=null;
			// The previous antialiasing hint is saved so that every return path below can restore
			// it.
			if( g instanceof Graphics2D ) {		
				lastHint= ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			}
			g.setFont(getFont());
			if( m_GraphObj != null ) {
				m_GraphicsEx = new GraphicsEx(g);
				if( m_kGraph==9) {
					((AreaDepthGraph)m_GraphObj).reDrawing(m_GraphicsEx );
				} else if( m_kGraph==10) {
					((AreaStackGraph)m_GraphObj).reDrawing(m_GraphicsEx );
				} else if( m_kGraph==33){
					((AreaPercentageGraph)m_GraphObj).reDrawing(m_GraphicsEx );
				}
				if( g instanceof Graphics2D )
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, lastHint);
				return ;
			}		
			
			Rectangle visibleRect = getVisibleGraphRect();	
			// A null rectangle means the zoomed size came out empty, so nothing is built.
			if( visibleRect == null ) {
				if( g instanceof Graphics2D )
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, lastHint);
				return ;
			}

			if(isPrinting()) {
				g.clipRect(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);
			    g.setClip(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);
			}
		
			m_GraphicsEx = null;
			m_GraphicsEx = new GraphicsEx(g);
			m_Width = visibleRect.width;
			m_Height = visibleRect.height;
			// Border style -1 means no border, so the full visible size is used.
			int gbstyle = getGraphBorderStyle() ;
			if ( gbstyle != -1 ) {
				m_Width = visibleRect.width - getGraphBorderWidth()*2;
				m_Height = visibleRect.height - getGraphBorderWidth()*2;
			}
			m_OriginalClipRect =
				new Rectangle(
					visibleRect.x, 
					visibleRect.y,
					m_Width,
					m_Height);
			// While printing, output is clipped to the graph rectangle so the drawing object
			// cannot draw outside the page area it was given.
			if(isPrinting()) {
			    m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
			    m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
			}
			if	(  m_kGraph==9 ){
				m_GraphObj=null;
				m_GraphObj = new AreaDepthGraph(this);
				m_IsRepaint=false;
			} else if( m_kGraph==10) {
				m_GraphObj=null;
				m_GraphObj = new AreaStackGraph(this);
				m_IsRepaint=false;
			} else if( m_kGraph==33){
				m_GraphObj=null;
				m_GraphObj = new AreaPercentageGraph(this);
				m_IsRepaint=false;
			}
			if(isPrinting()) {
			    m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
			}
			visibleRect = null;
			if( g instanceof Graphics2D )
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,lastHint);		
		} catch (Exception e) {
			e.printStackTrace(); 
			GraphException oGE = new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
	}
	
	/**
	 * Swallows exactly one update after a new drawing object was built, then lets the following
	 * ones paint normally.
	 */
	public void update(Graphics g){
		if( m_IsRepaint==false ){
			m_IsRepaint=true;
			return;
		}
		paintComponent(g);
	}
	
	/**
	 * Dropping the cached object forces the next paint to construct a fresh one. m_reDraw is set
	 * for code that reads it during that rebuild.
	 */
	public void reDraw()	{
		m_reDraw=true;
		m_GraphObj=null;	
		repaint();		
	}
	
	/**
	 * Per kind, a negative m_GraphSize dimension asks the kind's static getPreferredWidth for a
	 * size; that same method is used for the height, with the width argument 0. A non-negative
	 * dimension is used as given. The depth kind sizes itself only when the area width is
	 * positive. The result never shrinks below the visible rectangle. Zoom is applied next, and a
	 * zero or negative size returns null. Finally the rectangle is moved to the insets and reduced
	 * by them; for example, 400x300 with insets of 5 on every side gives (5,5,390,290).
	 */
	protected Rectangle getVisibleGraphRect() {
		Rectangle visibleRect = getVisibleRect();
		// getGraphics is null before the panel is displayed, and then only the visible size is
		// used.
		Graphics g = getGraphics();
		if( g != null ) {
			GraphicsEx gEx = null;
			int nWidth = visibleRect.width;
			int nHeight = visibleRect.height;
			try {
				if( m_kGraph == 9 ) {
					if(m_GraphSize.width < 0) {				
						int nAreaWidth = m_GraphAreaDetail.getAreaWidth();
						if( nAreaWidth > 0 ) {
							gEx = new GraphicsEx(g);
							nWidth = AreaDepthGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,nAreaWidth,m_GraphSize.width,0);
						}
					}else{
						nWidth = m_GraphSize.width;
					}
					if(m_GraphSize.height < 0) {				
						int nAreaWidth = m_GraphAreaDetail.getAreaWidth();
						if( nAreaWidth > 0 ) {
							gEx = new GraphicsEx(g);
							nHeight = AreaDepthGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,nAreaWidth,0,m_GraphSize.height);
						}
					}else{
						nHeight = m_GraphSize.height;
					}
				}else if(m_kGraph == 10) {
					if(m_GraphSize.width < 0) {				
						gEx = new GraphicsEx(g);
						nWidth = AreaStackGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,m_GraphSize.width,0);
					}else{
						nWidth = m_GraphSize.width;
					}
					if(m_GraphSize.height < 0) {				
						gEx = new GraphicsEx(g);
						nHeight = AreaStackGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,0,m_GraphSize.height);
					}else{
						nHeight = m_GraphSize.height;
					}
				}else if(m_kGraph == 33) {
					if(m_GraphSize.width < 0) {				
						gEx = new GraphicsEx(g);
						nWidth = AreaPercentageGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,m_GraphSize.width,0);
					}else{
						nWidth = m_GraphSize.width;
					}					
					if(m_GraphSize.height < 0) {				
						gEx = new GraphicsEx(g);
						nHeight = AreaPercentageGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,0,m_GraphSize.height);
					}else{
						nHeight = m_GraphSize.height;
					}
				}
			
				if(nWidth <= visibleRect.width){
					nWidth = visibleRect.width;
				}

				if(nHeight <= visibleRect.height){
					nHeight = visibleRect.height;
				}
			} catch(Exception e) {
				e.printStackTrace(); 
				GraphException oGE=new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
			}	

			if(nWidth > 0 && nWidth >= visibleRect.width){
				visibleRect.width = nWidth;
			}
			if(nHeight > 0 && nHeight >= visibleRect.height){
				visibleRect.height = nHeight;
			}
	
		}

		if( g != null )
			g.dispose();
		visibleRect.setSize(getZoomAffectedSize(visibleRect.getSize()));
		if( visibleRect.width <= 0 ||
			visibleRect.height <= 0 ) {
			visibleRect.width = getVisibleRect().width;
			visibleRect.height = getVisibleRect().height;
			return null;
		}
	
		visibleRect.y = 0;	
		visibleRect.x = 0;
		Insets ins = getInsets();
		visibleRect.x += ins.left;
		visibleRect.y += ins.top;
			
		visibleRect.width -= (ins.left + ins.right);
		visibleRect.height -= (ins.top + ins.bottom);
		return visibleRect;
	} 
	
	/**
	 * Uses the same size rules as getVisibleGraphRect, without insets. With a zoom factor, each
	 * side is scaled and then reduced by the offsets times (factor - 1). Example: width 400,
	 * factor 2 and left/right offsets of 10 give 800 - (10 + 10) = 780. That size then passes
	 * through getZoomAffectedSize.
	 */
	public Dimension getPreferredSize(){
		Rectangle visibleRect = getVisibleRect();
		int nWidth = visibleRect.width;
		int nHeight = visibleRect.height;

		Graphics g = getGraphics();
		if( g != null ) {	
			try {
				GraphicsEx gEx = null;
	
				if( m_kGraph == 9 ) {
					if(m_GraphSize.width < 0) {				
						int nAreaWidth = m_GraphAreaDetail.getAreaWidth();
						if( nAreaWidth > 0 ) {
							gEx = new GraphicsEx(g);
							nWidth = AreaDepthGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,nAreaWidth,m_GraphSize.width,0);
						}
					}else{
						nWidth = m_GraphSize.width;
					}
					if(m_GraphSize.height < 0) {				
						int nAreaWidth = m_GraphAreaDetail.getAreaWidth();
						if( nAreaWidth > 0 ) {
							gEx = new GraphicsEx(g);
							nHeight = AreaDepthGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,nAreaWidth,0,m_GraphSize.height);
						}
					}else{
						nHeight = m_GraphSize.height;
					}
				}else if(m_kGraph == 10) {
					if(m_GraphSize.width < 0) {				
						gEx = new GraphicsEx(g);
						nWidth = AreaStackGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,m_GraphSize.width,0);
					}else{
						nWidth = m_GraphSize.width;
					}
					if(m_GraphSize.height < 0) {				
						gEx = new GraphicsEx(g);
						nHeight = AreaStackGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,0,m_GraphSize.height);
					}else{
						nHeight = m_GraphSize.height;
					}
				}else if(m_kGraph == 33) {
					if(m_GraphSize.width < 0) {				
						gEx = new GraphicsEx(g);
						nWidth = AreaPercentageGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,m_GraphSize.width,0);
					}else{
						nWidth = m_GraphSize.width;
					}					
					if(m_GraphSize.height < 0) {				
						gEx = new GraphicsEx(g);
						nHeight = AreaPercentageGraph.getPreferredWidth(this,gEx,visibleRect.width,visibleRect.height,0,m_GraphSize.height);
					}else{
						nHeight = m_GraphSize.height;
					}
				}				
			} catch(Exception e) {
				e.printStackTrace(); 
				GraphException oGE=new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
			}	
		}

		if( g != null )
			g.dispose();
		// A negative or too small computed size falls back to the visible size, so the preferred
		// size never shrinks below what is shown.
		if( nWidth < 0 || nWidth < visibleRect.width){
			nWidth = visibleRect.width;
		}
		if( nHeight < 0 || nHeight < visibleRect.height){
			nHeight = visibleRect.height;
		}

		ZoomFactor zFactor = getCurZoomFactor();

        if( zFactor != null ) {            
            float nXFactor = zFactor.getWidthZoomFactor();                
            float nYFactor = zFactor.getHeightZoomFactor();
                
            int nLocalPreferredWidth=(int)(nWidth * nXFactor);
            int nLocalPreferredHeight=(int)(nHeight * nYFactor);
            nLocalPreferredWidth -=	(int)((float) m_iLeftOffset *(nXFactor -1.0)+ (float) m_iRightOffset*(nXFactor-1.0)); 
            nLocalPreferredHeight -= (int)((float) m_iTopOffset *(nYFactor -1.0)+ (float) m_iBottomOffset*(nYFactor-1.0));
            nWidth = nLocalPreferredWidth;
            nHeight = nLocalPreferredHeight;
        }

		return getZoomAffectedSize(new Dimension(nWidth,nHeight));
	}

    /**
     * Null until the first paint builds a drawing object and after each refresh or reDraw discards
     * it. The cast requires every drawing kind to be an AreaGraphTypeObject.
     */
    public Polygon getGraphAreaPolygon() {
        AreaGraphTypeObject obj = (AreaGraphTypeObject)m_GraphObj;
        if( obj== null ) {
            return null;
        }
        return obj.getGraphAreaPolygon();
    }
    
    public String getTooltipText(){
        return (String)m_GraphAreaDetail.getTooltipText();
    }
    
    /**
     * Delegates to the cached drawing object of the current kind. Returns null when no object has
     * been built yet or when m_kGraph is not 9, 10 or 33.
     */
    public DrillDownDetail getDrillDownDetail(GraphicsEx g, int x, int y) {
        DrillDownDetail detail = null;
        if( m_kGraph == 9 ){
            AreaDepthGraph depth =(AreaDepthGraph)m_GraphObj; 
            if(depth==null){
                return detail;
            }
            detail = depth.getDrillDownDetail(g, x, y);
        } else if( m_kGraph == 10 ) {
            AreaStackGraph obj =(AreaStackGraph)m_GraphObj; 
            if(obj==null){
                return detail;
            }
            detail = obj.getDrillDownDetail(g, x, y);
        } else if( m_kGraph == 33){
            AreaPercentageGraph obj =(AreaPercentageGraph)m_GraphObj; 
            if(obj==null){
                return detail;
            }
            detail = obj.getDrillDownDetail(g, x, y);
        } 

        return detail;
    }
	
	/**
	 * Example with header [Month, Product, Sales], serial Month, item Product and numerical Sales,
	 * and rows (Jan,A,5), (Jan,B,7), (Feb,A,3). This gives x=[Jan,Feb], z=[A,B] and a matrix of
	 * size 4. Jan/A goes to cell 0, Jan/B to 1, Feb/A to 2, and Feb/B stays null. Rows with the
	 * same pair append to the same cell. If the serial or numerical label is missing from the
	 * header, elementAt(-1) throws and the method returns false with m_Initialized still false.
	 */
	public boolean populateGraph() {
		try {
			m_Initialized = false;
			if (m_GraphData == null || m_GraphData.size() < 1)
				return false;

			Vector cVec = m_GraphData;
			// Vector.clone is shallow, so removing the header and sorting reorder only this copy,
			// while the row vectors themselves stay shared with m_GraphData.
			Vector rVec = (Vector) cVec.clone();

			Vector kVec = (Vector) rVec.elementAt(0);
			rVec.removeElementAt(0);

			m_RowItemIndex = indexOf(kVec, m_SerialAxisLabel);
			m_ColItemIndex = indexOf(kVec, m_ItemAxisLabel);
			m_DataItemIndex = indexOf(kVec, m_NumericalAxisLabel);

			// Rows are sorted by the x column, then by the z column when one exists, so label
			// lists come out in sorted order instead of first-seen order.
			if (m_SortEnable) {
				if (m_ColItemIndex == -1) {
					Sort.sort(rVec, new int[] { m_RowItemIndex });
				} else {
					Sort.sort(rVec, new int[] { m_RowItemIndex, m_ColItemIndex });
				}
			}
			
			Vector xVec = new Vector();
			Vector zVec = new Vector();
			Vector dVec = new Vector();

			String iLabel = null;
			String zLabel = null;

			Vector bVec = null;
			Object o = null;

			// First pass: collect distinct labels in order of first appearance, using toString. A
			// null cell becomes a null label, which Vector.indexOf also finds.
			for (int j = 0; j < rVec.size(); j++) {
				bVec = (Vector) rVec.elementAt(j);

				o = bVec.elementAt(m_RowItemIndex);
				iLabel = (o == null ? null : o.toString());
				if (xVec.indexOf(iLabel) == -1)
					xVec.addElement(iLabel);

				if (m_ColItemIndex != -1) {
					o = bVec.elementAt(m_ColItemIndex);
					zLabel = (o == null ? null : o.toString());
					if (zVec.indexOf(zLabel) == -1)
						zVec.addElement(zLabel);
				}
			}

			int xSize = xVec.size();
			int zSize = zVec.size();
			int xIndex = 0;
			int zIndex = 0;
			int dIndex = 0;

			// The matrix is flat, x-major, with zSize cells per x label. setSize fills it with
			// nulls, which the second pass replaces lazily.
			int dataIndex = xSize;
			if (m_ColItemIndex != -1)
				dataIndex *= zSize;
			dVec.setSize(dataIndex);

			for (int j = 0; j < rVec.size(); j++) {
				bVec = (Vector) rVec.elementAt(j);

				o = bVec.elementAt(m_RowItemIndex);
				iLabel = (o == null ? null : o.toString());
				xIndex = xVec.indexOf(iLabel);

				if (m_ColItemIndex != -1) {
					o = bVec.elementAt(m_ColItemIndex);
					zLabel = (o == null ? null : o.toString());
					zIndex = zVec.indexOf(zLabel);
				}

				o = bVec.elementAt(m_DataItemIndex);

				if (m_ColItemIndex == -1)
					dIndex = xIndex;
				else
					dIndex = xIndex * zSize + zIndex;

				Vector tVec = (Vector) dVec.elementAt(dIndex);
				if (tVec == null)
					tVec = new Vector();
				tVec.addElement(o);
				dVec.setElementAt(tVec, dIndex);
			}

			m_XLabelList = xVec;
			m_ZLabelList = zVec;
			m_DataMatrix = dVec;

			// Must be set before the refresh below, which returns immediately while the flag is
			// false.
			m_Initialized = true;

			refreshProperties(-1);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			GraphException oGE =
				new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
		}
		return false;
	}
	
	/**
	 * The read order must mirror writeExternal exactly: superclass state, the flag, then the area
	 * detail. The labels and matrix are then rebuilt from the restored graph data.
	 */
	public void readExternal(ObjectInput in)
	throws ClassNotFoundException, IOException {
		super.readExternal(in);
		m_Initialized = in.readBoolean();
		m_GraphAreaDetail = (GraphAreaDetail) in.readObject();

		if (m_Initialized) {
			populateGraph();
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(m_Initialized);
		out.writeObject(m_GraphAreaDetail);
	}

	/**
	 * Writes an AreaProperties element containing a Common child with the detail's scalar
	 * settings, followed by one RowInfo child (colour and gradient colour) for each stored area
	 * colour. A null writer writes nothing.
	 */
	protected void writeGraphAttributes(XMLWriter writer) throws SAXException {
		if (writer == null)
			return;
		GraphAreaDetail areaDetail = getAreaProperties();
		String eventToEn = "";
		AttributesImpl atts;

		atts = new AttributesImpl();
		atts.addAttribute("", "areaBorderColor", "", "",generateColorString(areaDetail.getAreaBorderColor()));
		atts.addAttribute(
			"",
			"areaBorderVisible",
			"",
			"",
			String.valueOf(areaDetail.getAreaBorderVisible()));
		atts.addAttribute("", "areaGapInPercent", "", "",String.valueOf(areaDetail.getAreaGapInPercent()));
		atts.addAttribute("","areaTransperancyInPercent","","",String.valueOf(areaDetail.getAreaTransperancyInPercent()));
		atts.addAttribute("", "areaWidth", "", "",String.valueOf(areaDetail.getAreaWidth()));
		atts.addAttribute("", "gradientAngle", "", "",String.valueOf(areaDetail.getGradientAngle()));
		atts.addAttribute("", "gradientExtent", "", "",String.valueOf(areaDetail.getGradientExtent()));
		atts.addAttribute("", "gradientMode", "", "",String.valueOf(areaDetail.getGradientMode()));
		atts.addAttribute("", "gradientVisible", "", "",	String.valueOf(areaDetail.getGradientVisible()));
		atts.addAttribute("", "tooltipText", "", "",areaDetail.getTooltipText());

		writer.startElement( "AreaProperties");
		writer.startElement("", "Common", "", atts);
		writer.endElement("Common");
		Vector formList = areaDetail.getAreaColors();
		for (int i = 0; i < formList.size(); i++) {
			atts = new AttributesImpl();
			RowInfo rowInfo = (RowInfo) formList.elementAt(i);
			atts.addAttribute(
				"",
				"color",
				"",
				"",
				generateColorString(rowInfo.getColor()));
			atts.addAttribute(
				"",
				"gradientColor",
				"",
				"",
				generateColorString(rowInfo.getGradientColor()));
			eventToEn = "RowInfo";
			writer.startElement( "", eventToEn, "", atts);
			writer.endElement(eventToEn);
		}
		writer.endElement("AreaProperties");
	}


	/**
	 * Any value is accepted, and an unchanged value fires nothing. repaint keeps the cached
	 * drawing object, unlike the setters that go through refreshProperties, which discard it.
	 */
	public void setAreaGapInPercent(int apercent) {	
		int pgapInPercent = getAreaGapInPercent();
		if(pgapInPercent == apercent){
			return;
		}
		m_GraphAreaDetail.setAreaGapInPercent(apercent);
		firePropertyChange("AreaGapInPercent", new Integer(pgapInPercent),new Integer(apercent));
		repaint();
	}	
	public int getAreaGapInPercent() {
		return m_GraphAreaDetail.getAreaGapInPercent();
	}
	
	/**
	 * Negative widths are ignored. A change refreshes with AREA_CHANGE, which also drops the
	 * cached drawing object, so the next paint rebuilds it with the new width.
	 */
	public void setAreaWidth(int wdth) {
		if( wdth < 0 )
			return;
		int pwdth = getAreaWidth();
		if(pwdth == wdth) {
			return;
		}
		m_GraphAreaDetail.setAreaWidth(wdth);
		firePropertyChange("AreaWidth", new Integer(pwdth),new Integer(wdth));
		refreshProperties(AreaGraph.AREA_CHANGE);
	}	
	public int getAreaWidth() {
		return m_GraphAreaDetail.getAreaWidth();
	}
		
	/**
	 * Stores the caller's vector in the detail. The colour refresh then rebuilds the table from
	 * it, padding with palette colours where it is shorter than the series count.
	 */
	public void setAreaColors(Vector lColor) {
		if( lColor == null || lColor.size() < 0)
			return;
		getAreaColors();
		m_GraphAreaDetail.setAreaColors(lColor);
		firePropertyChange("AreaColors", null, lColor);
		refreshProperties(AreaGraph.AREA_COLOR_CHANGE);
	}	
	public Vector getAreaColors() {
		return m_GraphAreaDetail.getAreaColors();
	}
	
	/**
	 * Goes through a colour refresh rather than a plain repaint, so the drawing object is rebuilt.
	 */
	public void setAreaTransperancyInPercent(int aTran) {
		int pTran = getAreaTransperancyInPercent();
		if(pTran == aTran) {
			return;
		}
		m_GraphAreaDetail.setAreaTransperancyInPercent(aTran);
		firePropertyChange("AreaTransperancyInPercent", new Integer(pTran),new Integer(aTran));
		refreshProperties(AreaGraph.AREA_COLOR_CHANGE);
	}	
	public int getAreaTransperancyInPercent() {
		return m_GraphAreaDetail.getAreaTransperancyInPercent();
	}
	
	public void setAreaBorderVisible(boolean aVisible) {
		boolean cVisible = getAreaBorderVisible();	
		if(cVisible == aVisible) 
			return;
		m_GraphAreaDetail.setAreaBorderVisible(aVisible);
		firePropertyChange("AreaBorderVisible", new Boolean(cVisible), new Boolean(aVisible));
		repaint();
	}	
	public boolean getAreaBorderVisible() {
		return m_GraphAreaDetail.getAreaBorderVisible();
	}
	
	/**
	 * A null colour is ignored, and an equal colour fires nothing.
	 */
	public void setAreaBorderColor(Color aColor) {
		if(aColor == null )
			return;
		Color cColor = getAreaBorderColor();
		if( cColor != null && cColor.equals(aColor) ) {
			return;		
		}
		m_GraphAreaDetail.setAreaBorderColor(aColor);
		firePropertyChange("AreaBorderColor", cColor, aColor );
		repaint();		
	}	
	public Color getAreaBorderColor() {
		return m_GraphAreaDetail.getAreaBorderColor();
	}
	
	public void setAreaGradientVisible(boolean aVisible) {
		boolean cVisible = getAreaGradientVisible();
		if(cVisible == aVisible ) 
			return;
		m_GraphAreaDetail.setGradientVisible(aVisible);
		firePropertyChange("AreaGradientVisible", new Boolean(cVisible), new Boolean(aVisible));
		repaint();
	}	
	public boolean getAreaGradientVisible() {
		return m_GraphAreaDetail.getGradientVisible();
	}
	
	/**
	 * Extents below 2 are rejected without notice.
	 */
	public void setAreaGradientExtent(int eRatio) {
		if(eRatio < 2 )
			return;
		int cRatio = getAreaGradientExtent();
		if(cRatio == eRatio )
			return;		
		m_GraphAreaDetail.setGradientExtent(eRatio);
		firePropertyChange("AreaGradientExtent", new Integer(cRatio), new Integer(eRatio));
		repaint();
	}	
	public int getAreaGradientExtent() {
		return m_GraphAreaDetail.getGradientExtent();	
	}

	/**
	 * Negative modes are rejected. Any non-negative value is stored as given.
	 */
	public void setAreaGradientMode(int aGM) {
		if(aGM < 0 )
			return;
		int cGM = getAreaGradientMode();
		if(cGM == aGM)
			return;	
		m_GraphAreaDetail.setGradientMode(aGM);
		firePropertyChange("AreaGradientMode", new Integer(cGM), new Integer(aGM));
		repaint();	
	}	
	public int getAreaGradientMode() {
		return m_GraphAreaDetail.getGradientMode();
	}
	
	public void setAreaGradientAngle(int degrees) {
		int pAngle = getAreaGradientAngle();
		if(pAngle == degrees)
			return;		
		m_GraphAreaDetail.setGradientAngle(degrees);
		firePropertyChange("AreaGradientAngle", new Integer(pAngle),new Integer(degrees));
		repaint();
	}	
	public int getAreaGradientAngle() {
		return m_GraphAreaDetail.getGradientAngle();
	}	
	
	/**
	 * Null is stored as an empty string, so the equality check and the XML attribute never see
	 * null.
	 */
	public void setAreaTooltipText(String tooltipText) {
		if(tooltipText == null) {
			tooltipText = "";
		}	
		String pText = getAreaTooltipText();
		if( pText != null && pText.equals(tooltipText) ) 
			return;		
		m_GraphAreaDetail.setTooltipText(tooltipText);
		firePropertyChange("AreaTooltipText", pText, tooltipText);
		repaint();
	}	
	public String getAreaTooltipText() {
		return m_GraphAreaDetail.getTooltipText();
	}	
}

/*
 * Bar-chart component that turns a table into one of several bar-graph drawings. populateGraph
 * takes m_GraphData, whose first row holds column names, and pivots the remaining rows into a
 * matrix keyed by serial-axis values and, when present, item-axis values. It then calls
 * refreshProperties(INITIALIZE), which derives Y-axis limits, mouse event masks, the tooltip and
 * the graph object. Until that first successful pass, refreshProperties does nothing. The graph
 * code m_kGraph selects which drawing object paintComponent builds into m_GraphObj; that object is
 * reused with reDrawing until a refresh or reDraw clears it. Sizing, drill-down and painting all
 * dispatch on the same codes, and bar styling lives in a GraphBarDetail that the setters, XML
 * writer and Externalizable methods share.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.Sort;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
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

public class BarGraph extends GraphPanel implements Externalizable {
	/**
	 * Maps the current graph family to the variant for the given bar type
	 * (0 plain, 1 pyramid, 2 cylinder, 3 cone).
	 * 
	 * @param barType int
	 */
	protected void setGraphBarType(int barType) {
		// Only the six bar families are remapped. A graph code outside them, or a bar type outside
		// 0 to 3, leaves m_kGraph unchanged. Within a family the code that is chosen depends only
		// on barType, not on the current variant.
		switch (m_kGraph) {
		// paintComponent, getPreferredSize and getVisibleGraphRect treat these four codes as one
		// group and cast their drawing object to VBarGraph.
		case 1:
		case 29:
		case 30:
		case 34:
			switch (barType) {
			case 0:
				m_kGraph = 1;
				break;
			case 1:
				m_kGraph = 29;
				break;
			case 2:
				m_kGraph = 30;
				break;
			case 3:
				m_kGraph = 34;
				break;
			}
			break;
		// These four codes form the horizontal counterpart of the group above; the other methods
		// cast their drawing object to HBarGraph.
		case 2:
		case 31:
		case 32:
		case 35:
			switch (barType) {
			case 0:
				m_kGraph = 2;
				break;
			case 1:
				m_kGraph = 31;
				break;
			case 2:
				m_kGraph = 32;
				break;
			case 3:
				m_kGraph = 35;
				break;
			}
			break;
		case 11:
		case 36:
		case 37:
		case 38:
			switch (barType) {
			case 0:
				m_kGraph = 11;
				break;
			case 1:
				m_kGraph = 38;
				break;
			case 2:
				m_kGraph = 36;
				break;
			case 3:
				m_kGraph = 37;
				break;
			}
			break;
		case 12:
		case 43:
		case 44:
		case 45:
			switch (barType) {
			case 0:
				m_kGraph = 12;
				break;
			case 1:
				m_kGraph = 45;
				break;
			case 2:
				m_kGraph = 43;
				break;
			case 3:
				m_kGraph = 44;
				break;
			}
			break;
			 
		// Example: code 24 with barType 2 becomes 46, and calling again with barType 0 returns it
		// to 24.
		case 24:
		case 46:
		case 47:
		case 48:
			switch (barType) {
			case 0:
				m_kGraph = 24;
				break;
			case 1:
				m_kGraph = 48;
				break;
			case 2:
				m_kGraph = 46;
				break;
			case 3:
				m_kGraph = 47;
				break;
			}
			break;
		case 25:
		case 49:
		case 50:
		case 51:
			switch (barType) {
			case 0:
				m_kGraph = 25;
				break;
			case 1:
				m_kGraph = 51;
				break;
			case 2:
				m_kGraph = 49;
				break;
			case 3:
				m_kGraph = 50;
				break;
			}
			break;
		}
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarGradientMode() {
		return m_GraphBarDetail.getGradientMode();
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarBorderStyle() {
		return getBarBorder().getBorderType();
	}
	
   /**
    * Looks a column name up case-insensitively and returns the first matching position, or -1 when
    * there is no match. A null name matches only a null entry, so a missing axis label set to null
    * can still find a null header.
    */
   protected int indexOf(Vector tableColumns, String Column) {
		String tmpColumn = null;
		for (int index = 0; index < tableColumns.size(); index++) {
			tmpColumn = (String)tableColumns.elementAt(index);
			if (tmpColumn == null && Column == null
				|| tmpColumn != null && Column != null
					&& tmpColumn.equalsIgnoreCase(Column))
				return index;
		}
		return -1;
	}   
   /**
    * 
    * @return int
    */
   public int getBarTransperancyInPercent() {
   	 return m_GraphBarDetail.getBarTransperancyInPercent();
   }
	/**
	 * 
	 * @return AttributesImpl
	 */
	protected AttributesImpl getCommonAttributes() throws SAXException {
		// Each attribute is added with an empty qualified name and an empty type, so the name
		// survives only as the local name. The values are the string forms of the current graph
		// settings.
		AttributesImpl atts = new AttributesImpl();
		String type = "", uri = "";
		atts.addAttribute(
			uri,
			"graph3DEffect",
			type,
			"",
			String.valueOf(getGraph3DEffect()));
		atts.addAttribute(
			uri,
			"graph3DHorizontalOffset",
			type,
			"",
			String.valueOf(getGraph3DHorizontalOffset()));
		atts.addAttribute(
			uri,
			"graph3DVerticalOffset",
			type,
			"",
			String.valueOf(getGraph3DVerticalOffset()));
		atts.addAttribute(
			uri,
			"drillDownEnable",
			type,
			"",
			String.valueOf(getDrillDownEnable()));

		atts.addAttribute(
			uri,
			"SortDataEnable",
			type,
			"",
			String.valueOf(getSortDataEnable()));
		atts.addAttribute(
			uri,
			"defaultTooltipText",
			type,
			"",
			getDefaultTooltipText());
		atts.addAttribute(
			uri,
			"explainNotesStrLen",
			type,
			"",
			String.valueOf(getExplainNotesStrLen()));
		atts.addAttribute(
			uri,
			"computationType",
			type,
			"",
			String.valueOf(getComputationType()));
		atts.addAttribute(
			uri,
			"YAxisDivisionValue",
			type,
			"",
			String.valueOf(getYAxisDivisionValue()));
		atts.addAttribute(
			uri,
			"YAxisMaxLabelValue",
			type,
			"",
			String.valueOf(getYAxisMaxLabelValueSet()));
		atts.addAttribute(
			uri,
			"YAxisMinLabelValue",
			type,
			"",
			String.valueOf(getYAxisMinLabelValueSet()));
		atts.addAttribute(
			uri,
			"YAxisUnitLabel",
			type,
			"",
			getYAxisUnitLabel());
		atts.addAttribute(
			uri,
			"XAxisMaxLabelValue",
			type,
			"",
			String.valueOf(getXAxisMaxLabelValue()));
		atts.addAttribute(
			uri,
			"XAxisMinLabelValue",
			type,
			"",
			String.valueOf(getXAxisMinLabelValue()));
		atts.addAttribute(
			uri,
			"XDivisionValue",
			type,
			"",
			String.valueOf(getXDivisionValue()));

		// A null font or graph size is written as parseValue(""), so the attribute is always
		// present.
		atts.addAttribute(
			uri,
			"font",
			type,
			"",
			parseValue(getFont() == null ? "" : getFont().toString()));
		atts.addAttribute(
			uri,
			"foreground",
			type,
			"",
			generateColorString(getForeground()));

		atts.addAttribute(
			uri,
			"graphSize",
			type,
			"",
			parseValue(
				getGraphSize() == null ? "" : getGraphSize().toString()));

		atts.addAttribute(
			uri,
			"BarBorderStyle",
			type,
			"",
			String.valueOf(getBarBorderStyle()));
		atts.addAttribute(
			uri,
			"BarBorderWidth",
			type,
			"",
			String.valueOf(getBarBorderWidth()));
		atts.addAttribute(
			uri,
			"BarBorderColor",
			type,
			"",
			generateColorString(getBarBorderColor()));

		return atts;
	}
	/**
	 * 
	 * @return boolean
	 */
	public boolean getBarBorderVisible() {
		return m_GraphBarDetail.getBarBorderVisible();
	}
	/**
	 * 
	 * @param style int
	 */
	public void setBarBorderStyle(int style) {
		// The current border object is changed in place. An unchanged style returns early, so no
		// event is fired and nothing is repainted.
		AWTBorder aBorder = getBarBorder();
		int oldValue = aBorder.getBorderType();
		if (oldValue == style)
			return;
		aBorder.setBorderType(style);
		firePropertyChange("BarBorderStyle", new Integer(oldValue), new Integer(style));
		repaint();
	}
	/**
	 * 
	 * @param extent int
	 */
	public void setBarGradientExtent(int extent) {
		// Extents below 2 are ignored without an event. So are repeated values, which follow the
		// same compare, store, fire and repaint order as the other bar setters.
		if (extent < 2)
			return;
		int oldValue = getBarGradientExtent();
		if (oldValue == extent)
			return;
		m_GraphBarDetail.setGradientExtent(extent);
		firePropertyChange("BarGradientExtent", new Integer(oldValue), new Integer(extent));
		repaint();
	}
	/**
	 * 
	 * @param writeobj XMLWriter
	 */
	public void writeGraphAttributes(XMLWriter writeobj)
		throws SAXException {
		// Writes a BarProperties element holding one Common element with the bar-detail settings,
		// followed by one RowInfo element for each entry of the bar color list. A null writer
		// writes nothing.
		if (writeobj == null)
			return;
		String type = "", uri = "";
		AttributesImpl atts = new AttributesImpl();
		GraphBarDetail barDetail = getBarProperties();
		atts.addAttribute(uri, "barBorderVisible", type, "", String.valueOf(barDetail.getBarBorderVisible()));
		atts.addAttribute(
			uri,
			"barGapInPercent",
			type,
			"",
			String.valueOf(barDetail.getBarGapInPercent()));
		atts.addAttribute(
			uri,
			"barTransperancyInPercent",
			type,
			"",
			String.valueOf(barDetail.getBarTransperancyInPercent()));
		atts.addAttribute(
			uri,
			"barWidth",
			type,
			"",
			String.valueOf(barDetail.getBarWidth()));
		atts.addAttribute(
			uri,
			"gradientAngle",
			type,
			"",
			String.valueOf(barDetail.getGradientAngle()));
		atts.addAttribute(
			uri,
			"gradientExtent",
			type,
			"",
			String.valueOf(barDetail.getGradientExtent()));
		atts.addAttribute(
			uri,
			"gradientMode",
			type,
			"",
			String.valueOf(barDetail.getGradientMode()));
		atts.addAttribute(
			uri,
			"gradientVisible",
			type,
			"",
			String.valueOf(barDetail.getGradientVisible()));
		atts.addAttribute(
			uri,
			"tooltipText",
			type,
			"",
			barDetail.getTooltipText());
		// The Common element is opened and closed at once, so its data lives only in its
		// attributes. The RowInfo elements follow it as siblings inside BarProperties.
		writeobj.startElement("BarProperties");
		String tagName = "Common";
		writeobj.startElement(uri, tagName, "", atts);
		writeobj.endElement(tagName);
		Vector colormap = barDetail.getBarColors();
		RowInfo colorInfo;
		// The elements come out in the same order as the entries of the bar color list, which is
		// also the order that refreshProperties reuses entries by position.
		for (int i = 0; i < colormap.size(); i++) {
			atts = new AttributesImpl();
			colorInfo = (RowInfo) colormap.elementAt(i);
			atts.addAttribute(
				uri,
				"color",
				type,
				"",
				generateColorString(colorInfo.getColor()));
			atts.addAttribute(
				uri,
				"gradientColor",
				type,
				"",
				generateColorString(colorInfo.getGradientColor()));
			tagName = "RowInfo";
			writeobj.startElement(uri, tagName, "", atts);
			writeobj.endElement(tagName);
		}
		writeobj.endElement("BarProperties");
	}
	/**
	 * 
	 * @param barDetail GraphBarDetail
	 */
	public void setBarProperties(GraphBarDetail barDetail) {
		// Swaps the whole detail object, so all bar styling changes at once. BAR_CHANGE then
		// rebuilds m_GraphFormTable, reusing the new detail's colors by position and discarding
		// the drawing object.
		if (barDetail == null)
			return;
		GraphBarDetail oldValue = getBarProperties();
		m_GraphBarDetail = barDetail;
		firePropertyChange("GraphBarDetail", oldValue, m_GraphBarDetail);
		refreshProperties(BAR_CHANGE);
	}
	/**
	 * The label and matrix vectors start empty so that painting and refreshes can iterate over
	 * them before populateGraph has run. Passing false skips init and initGraphTest and leaves
	 * m_kGraph at whatever the superclass set.
	 */
	public BarGraph(boolean initialize) {
		super();
		m_XLabelList = new Vector();
		m_ZLabelList = new Vector();
		m_DataMatrix = new Vector();
		m_IsRepaint = true;
		if (initialize) {
			init();
			initGraphTest();
		}
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarWidth() {
		return m_GraphBarDetail.getBarWidth();
	}
	/**
	 * 
	 * @return java.lang.String
	 */
	public String getBarTooltipText() {
		return m_GraphBarDetail.getTooltipText();
	}
	/**
	 * Holds every bar styling value (border, gradient, width, gap, transparency, tooltip text,
	 * colors); the getters and setters of this class read and write through it.
	 */
	public GraphBarDetail m_GraphBarDetail = new GraphBarDetail();
	/**
	 * Distinct serial-axis values in first-seen order, as built by populateGraph. With no item
	 * column, one color entry is made per value.
	 */
	public transient Vector m_XLabelList;
	/**
	 * Cells of the pivoted data, each a Vector of the raw values that fell into that row and
	 * column pair. A cell with no data stays null.
	 */
	public transient Vector m_DataMatrix;
	/**
	 * 
	 * @return GraphBarDetail
	 */
	public GraphBarDetail getBarProperties() {
		return m_GraphBarDetail;
	}
	/**
	 * 
	 * @param g Graphics
	 */
	public void update(Graphics g) {
		// After paintComponent builds a new drawing object it clears m_IsRepaint. The next update
		// call then skips exactly one paint and re-arms the flag. Every later call paints
		// normally.
		if (!m_IsRepaint) {
			m_IsRepaint = true;
			return;
		}
		this.paintComponent(g);
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarGapInPercent() {
		return m_GraphBarDetail.getBarGapInPercent();
	}
	/**
	 * 
	 * @return java.lang.String
	 */
	public String getTooltipText() {
		return m_GraphBarDetail.getTooltipText();
	}
	/**
	 * 
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {
		// Starts from the visible area and lets an explicit graph size win when both of its sides
		// are non-negative. Otherwise, with a positive bar width, it asks the group's drawing
		// class for the length needed along the category axis.
		Rectangle rect = getVisibleRect();
		int barWidth = 0;
		int width = rect.width;
		int height = rect.height;
		Graphics g = getGraphics();
		if (g != null) {
			try {
				if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
					width = m_GraphSize.width;
					height = m_GraphSize.height;
				} else {
					barWidth = m_GraphBarDetail.getBarWidth();
					// A bar width of 0 skips the computation, so the preferred size stays the
					// visible size.
					if (barWidth > 0) {
						if (m_kGraph == 1
							|| m_kGraph == 29
							|| m_kGraph == 30
							|| m_kGraph == 34) {
							width =
								VBarGraph.getPreferredWidth(
									this,
									new GraphicsEx(g),
									rect.width,
									rect.height,
									barWidth);
						}
						else if (
							m_kGraph == 2
								|| m_kGraph == 31
								|| m_kGraph == 32
								|| m_kGraph == 35) {
							// In the horizontal groups the value that getPreferredWidth returns is
							// used as the height, because bars are laid out top to bottom.
							height =
								HBarGraph.getPreferredWidth(
									this,
									new GraphicsEx(g),
									rect.width,
									rect.height,
									barWidth);
						}
						else if (m_kGraph == 11 
						|| m_kGraph == 36
						|| m_kGraph == 37
						|| m_kGraph == 38
						|| m_kGraph == 46
						|| m_kGraph == 48
						|| m_kGraph == 47){
							width =StackedVBarGraph.getPreferredWidth(this,new GraphicsEx(g), rect.width, rect.height,barWidth);
						}else if (m_kGraph == 12 
      					|| m_kGraph == 43 
      					|| m_kGraph == 44 
      					 || m_kGraph == 45 
      					|| m_kGraph == 49
   						|| m_kGraph == 51
   						|| m_kGraph == 50){
							height =StackedHBarGraph.getPreferredWidth(this,new GraphicsEx(g), rect.width, rect.height,barWidth);
						}
						else if (m_kGraph == 24) {
							width
								= PercentageVBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
						}
						else if (m_kGraph == 25) {
								height
								= PercentageHBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
						}
					}
				}
			} catch( Exception e ) {}
			// getGraphics hands out a new context on each call, so it is disposed here, except
			// when it is the shared m_Graphics. Any failure in the size helpers is swallowed, and
			// the visible size is kept.
			if (g != m_Graphics)
				g.dispose();
		}
		// The result is never smaller than the visible area. Example: visible 500 wide with a
		// computed 320 gives 500, while a computed 900 is kept.
		if (width < 0 || width < rect.width)
			width = rect.width;
		if (height < 0 || height < rect.height)
			height = rect.height;
		// Zoom is applied last, to the size after the floor.
		return getZoomAffectedSize(new Dimension(width, height));
	}
	/**
	 * 
	 * @param width int
	 */
	public void setBarBorderWidth(int width) {
		AWTBorder aBorder = getBarBorder();
		int oldValue = aBorder.getBorderWidth();
		if (oldValue == width)
			return;
		aBorder.setBorderWidth(width);
		firePropertyChange("BarBorderWidth", new Integer(oldValue), new Integer(width));
		repaint();
	}
	/**
	 * 
	 * @param in ObjectInput
	 */
	public void readExternal(ObjectInput in)
		throws java.lang.ClassNotFoundException, java.io.IOException {
		// Fields are read in exactly the order writeExternal writes them: superclass state,
		// initialized flag, bar type, bar detail. Changing one side without the other breaks the
		// stream.
		super.readExternal(in);
		m_Initialized = in.readBoolean();
		m_BarType = in.readInt();
		m_GraphBarDetail = (GraphBarDetail) in.readObject();
		// The label lists and matrix are not in the stream, so a graph that had been populated
		// rebuilds them from the restored data here.
		if (m_Initialized)
			populateGraph();
	}
	/**
	 * 
	 * @param gap int
	 */
	public void setBarGapInPercent(int gap) {
		int oldValue = getBarGapInPercent();
		if (oldValue == gap)
			return;
		m_GraphBarDetail.setBarGapInPercent(gap);
		firePropertyChange("BarGapInPercent", new Integer(oldValue), new Integer(gap));
		repaint();
	}
	/**
	 * 
	 * @return java.awt.Rectangle
	 */
	protected Rectangle getVisibleGraphRect() {
		// Computes the drawing area in the same way as getPreferredSize, then turns it into a
		// rectangle at the origin, shifted and shrunk by the insets.
		Rectangle rect = getVisibleRect();
		Graphics g = getGraphics();
		int barWidth = 0;
		int width = rect.width;
		int height = rect.height;
		if (g != null) {
			try {
				if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0) {
					width = m_GraphSize.width;
					height = m_GraphSize.height;
				} else {
					barWidth = m_GraphBarDetail.getBarWidth();
					if (barWidth > 0) {
						if (m_kGraph == 1
							|| m_kGraph == 29
						|| m_kGraph == 30
						|| m_kGraph == 34) {
								width =
								VBarGraph.getPreferredWidth(
									this,
									new GraphicsEx(g),
									rect.width,
									rect.height,
									barWidth);
								}else if (m_kGraph == 2
								|| m_kGraph == 31
								|| m_kGraph == 32
								|| m_kGraph == 35) {
									height =
									HBarGraph.getPreferredWidth(
										this,
										new GraphicsEx(g),
										rect.width,
										rect.height,
										barWidth);
									}else if (m_kGraph == 11 
									|| m_kGraph == 36
									|| m_kGraph == 37
									|| m_kGraph == 38
									|| m_kGraph == 46
									|| m_kGraph == 48
									|| m_kGraph == 47){
										width =StackedVBarGraph.getPreferredWidth(this,new GraphicsEx(g), rect.width, rect.height,barWidth);
						}else if (m_kGraph == 12 
      					|| m_kGraph == 43 
      					|| m_kGraph == 44 
      					 || m_kGraph == 45 
      					|| m_kGraph == 49
   						|| m_kGraph == 51
   						|| m_kGraph == 50){
											height =StackedHBarGraph.getPreferredWidth(this,new GraphicsEx(g), rect.width, rect.height,barWidth);
										}
										else if (m_kGraph == 24) {
										width
											= PercentageVBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
										}
										else if (m_kGraph == 25) {
												height
												= PercentageHBarGraph.getPreferredWidth(this, new GraphicsEx(g), rect.width, rect.height, barWidth);
										}
					}
				}
			} catch( Exception e ) {}
			if (g != m_Graphics)
				g.dispose();
			// The visible rectangle only grows: a computed side is taken only when it is positive
			// and at least the visible side.
			if ( width > 0 && width >= rect.width)
				rect.width = width;
			if ( height > 0 && height >= rect.height)
				rect.height = height;
		}
		Dimension newsize = getZoomAffectedSize(rect.getSize());
		rect.setSize(newsize);
		// If zoom produced an empty side, the visible size is used with the visible origin, and
		// insets are not subtracted.
		if (rect.width <= 0 || rect.height <= 0) {
			rect.width = getVisibleRect().width;
			rect.height = getVisibleRect().height;
			return rect;
		}
		// Example: a 400x300 area with insets of 5 on every side yields x=5, y=5, width 390,
		// height 290.
		rect.y = 0;
		rect.x = 0;
		Insets insets = getInsets();
		rect.x += insets.left;
		rect.y += insets.top;
		rect.width -= (insets.left + insets.right);
		rect.height -= (insets.top + insets.bottom);
		return rect;
	}
	/**
	 * 
	 * @return AWTBorder
	 */
	public AWTBorder getBarBorder() {
		return m_GraphBarDetail.getBarBorder();
	}
	/**
	 * 
	 * @param transparency int
	 */	
	public void setBarTransperancyInPercent(int transparency) {
	  // Unlike most bar setters, this refreshes with BAR_COLOR_CHANGE instead of only repainting,
	  // so the color table is rebuilt and the drawing object is discarded.
	  int oldValue=getBarTransperancyInPercent();
	  if ( oldValue == transparency)
	   return;
	  m_GraphBarDetail.setBarTransperancyInPercent(transparency);
	  firePropertyChange("BarTransperancyInPercent", new Integer(oldValue), new Integer(transparency));
	  refreshProperties(BAR_COLOR_CHANGE); 
	}
	/**
	 * 
	 * @param c Color
	 */
	public void setBarBorderColor(Color c) {
		AWTBorder aBorder = getBarBorder();
		Color oldValue = aBorder.getBorderColor();
		// When the old color is null, the early return is skipped, so any value, null included, is
		// stored and an event is fired.
		if (oldValue != null && oldValue.equals(c))
			return;
		aBorder.setBorderColor(c);
		firePropertyChange("BarBorderColor", oldValue, c);
		repaint();
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarGradientAngle() {
		return m_GraphBarDetail.getGradientAngle();
	}
	/**
	 *  Constructor 
	 */
	public BarGraph() {
		super();
		m_XLabelList = new Vector();
		m_ZLabelList = new Vector();
		m_DataMatrix = new Vector();
		m_IsRepaint = true;
		init();
		initGraphTest();
	}
	/**
	 * 
	 * @param mode int
	 */
	public void setBarGradientMode(int mode) {
		if (mode < 0)
			return;
		int oldValue = getBarGradientMode();
		if (oldValue == mode)
			return;
		m_GraphBarDetail.setGradientMode(mode);
		firePropertyChange("BarGradientMode", new Integer(oldValue), new Integer(mode));
		repaint();
	}
	/**
	 * 
	 * @param g GraphicsEx
	 * @param x int
	 * @param y int
	 * @return DrillDownDetail
	 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx g, int x, int y) {
		// Delegates the hit test at x, y to the drawing object of the current code. It returns
		// null when nothing has been painted yet (m_GraphObj is null) or when the code is not
		// listed.
		DrillDownDetail drillDownDetail = null;
		if (m_kGraph == 1) {
			VBarGraph bar = (VBarGraph) m_GraphObj;
			if (bar == null)
				return drillDownDetail;
			drillDownDetail = bar.getDrillDownDetail(g, x, y);
		}
		else if (m_kGraph == 2) {
			HBarGraph bar = (HBarGraph) m_GraphObj;
			if (bar == null)
				return drillDownDetail;
			drillDownDetail = bar.getDrillDownDetail(g, x, y);
		}
		else if (m_kGraph == 11) {
			StackedVBarGraph bar = (StackedVBarGraph) m_GraphObj;
			if (bar == null)
				return drillDownDetail;
			drillDownDetail = bar.getDrillDownDetail(g, x, y);
		}
		else if (m_kGraph == 12) {
			StackedHBarGraph bar = (StackedHBarGraph) m_GraphObj;
			if (bar == null)
				return drillDownDetail;
			drillDownDetail = bar.getDrillDownDetail(g, x, y);
		}
		else if(m_kGraph==29) {
			PyramidVBarGraph barGraph = (PyramidVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==30) {
			CylinderVBarGraph barGraph = (CylinderVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==31) {
			PyramidHBarGraph barGraph = (PyramidHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==32) {
			CylinderHBarGraph barGraph = (CylinderHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if (m_kGraph == 24) {
		    PercentageVBarGraph barGraph = (PercentageVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);
		}
		else if (m_kGraph == 25) {
			PercentageHBarGraph barGraph = (PercentageHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);
		}
		else if(m_kGraph==34) {
			ConeVBarGraph barGraph = (ConeVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==35) {
			ConeHBarGraph barGraph = (ConeHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==36) {
			StackedCylinderVBarGraph barGraph = (StackedCylinderVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==37) {
			StackedConeVBarGraph barGraph = (StackedConeVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==38) {
			StackedPyramidVBarGraph barGraph = (StackedPyramidVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==46) {
			PercentageCylinderVBarGraph barGraph = (PercentageCylinderVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==48) {
			PercentagePyramidVBarGraph barGraph = (PercentagePyramidVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==47) {
			PercentageConeVBarGraph barGraph = (PercentageConeVBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==43) {
			StackedCylinderHBarGraph barGraph = (StackedCylinderHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==44) {
			StackedConeHBarGraph barGraph = (StackedConeHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==45) {
			StackedPyramidHBarGraph barGraph =(StackedPyramidHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==49) {
			PercentageCylinderHBarGraph barGraph = (PercentageCylinderHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==51) {
			PercentagePyramidHBarGraph barGraph = (PercentagePyramidHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		else if(m_kGraph==50) {
			PercentageConeHBarGraph barGraph = (PercentageConeHBarGraph) m_GraphObj;
			if (barGraph == null) {
				return drillDownDetail;
			}
			drillDownDetail = barGraph.getDrillDownDetail(g, x, y);  
		}
		return drillDownDetail;
	}
	/**
	 * 
	 * @param visible boolean
	 */
	public void setBarBorderVisible(boolean visible) {
		boolean oldValue = getBarBorderVisible();
		if (oldValue == visible)
			return;
		m_GraphBarDetail.setBarBorderVisible(visible);
		firePropertyChange(
			"BarBorderVisible",
			new Boolean(oldValue),
			new Boolean(visible));
		repaint();
	}
	/**
	 * 
	 * @param index int
	 * @param c Color
	 */
	public void setBarColor(int index, Color c) {
		// Out-of-range indexes and null colors are ignored. The index refers to the current
		// m_GraphFormTable, whose size follows the X or Z label count.
		if (index < 0
			|| index >= m_GraphFormTable.size()
			|| c == null)
			return;
		Vector oldValue = (Vector) m_GraphFormTable.clone();
		RowInfo aRowInfo = (RowInfo) m_GraphFormTable.elementAt(index);

		// The RowInfo object is changed in place. Because refreshProperties reuses the bar color
		// entries by reference, the refresh that follows keeps this color.
		aRowInfo.color = c;
		// A null old value means listeners receive the event every time, even if the color did not
		// change.
		firePropertyChange("GraphBarColor", null, m_GraphFormTable);
		refreshProperties(BAR_COLOR_CHANGE);
		aRowInfo = null;
	}
	/**
	 * 
	 * @return Color
	 */
	public Color getBarBorderColor() {
		return getBarBorder().getBorderColor();
	}
	/**
	 * 
	 * @param aBorder AWTBorder
	 */
	public void setBarBorder(AWTBorder aBorder) {
		if (aBorder == null)
			return;
		AWTBorder oldBorder = getBarBorder();
		// An equal border is ignored. Otherwise style, width and color go through their setters,
		// so each fires its own event. These setters change the current border object before it is
		// replaced by the new one.
		if (oldBorder != null && oldBorder.equals(aBorder))
			return;
		setBarBorderStyle(aBorder.getBorderType());
		setBarBorderWidth(aBorder.getBorderWidth());
		setBarBorderColor(aBorder.getBorderColor());
		m_GraphBarDetail.setBarBorder(aBorder);
	}
	/**
	 * 
	 * @param out ObjectOutput
	 */
	public void writeExternal(ObjectOutput out) throws java.io.IOException {
		super.writeExternal(out);
		// The write order must match readExternal. The label lists, matrix and color table are not
		// written; they are rebuilt from the data on read.
		out.writeBoolean(m_Initialized);
		out.writeInt(m_BarType);
		out.writeObject(m_GraphBarDetail);
	}
	/**
	 * 
	 * @return java.util.Vector
	 */
	public Vector getBarColors() {
		return m_GraphBarDetail.getBarColors();
	}
	/**
	 *  method to redraw the graph
	 */
	public void reDraw() {
		// Clearing m_GraphObj makes the next paintComponent build a new drawing object instead of
		// reusing the old one.
		m_reDraw = true;
		m_GraphObj = null;
		repaint();
	}
	/**
	 * 
	 * @param visible boolean
	 */
	public void setBarGradientVisible(boolean visible) {
		boolean oldValue = getBarGradientVisible();
		if (oldValue == visible)
			return;
		m_GraphBarDetail.setGradientVisible(visible);
		firePropertyChange(
			"BarGradientVisible",
			new Boolean(oldValue),
			new Boolean(visible));
		repaint();
	}
	public void init() {
		// Resets to graph code 1 and empties the three axis label names. populateGraph then finds
		// no usable serial column until a label is set, and fails.
		m_kGraph = 1;
		m_SerialAxisLabel = new String("");
		m_NumericalAxisLabel = new String("");
		m_ItemAxisLabel = new String("");

	}
	/**
	 * 
	 * @return boolean
	 */
	public boolean getBarGradientVisible() {
		return m_GraphBarDetail.getGradientVisible();
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarGradientExtent() {
		return m_GraphBarDetail.getGradientExtent();
	}
	/**
	 * 
	 * @param rowInfo String
	 * @return Color
	 */
	public Color getBarColor(String rowInfo) {
		// Finds the first color entry whose text equals rowInfo exactly (case-sensitive) and
		// returns its color, or null when none matches.
		Color barColor = (Color) null;
		RowInfo aRowInfo;
		for (int index = 0; index < m_GraphFormTable.size(); index++) {
			aRowInfo = (RowInfo) m_GraphFormTable.elementAt(index);
			if (rowInfo.compareTo(aRowInfo.text) == 0) {
				barColor = aRowInfo.color;
				return barColor;
			}
		}
		return barColor;
	}
	/**
	 * 
	 * @param angle int
	 */
	public void setBarGradientAngle(int angle) {
		int oldValue = getBarGradientAngle();
		if (oldValue == angle)
			return;
		m_GraphBarDetail.setGradientAngle(angle);
		firePropertyChange("BarGradientAngle", new Integer(oldValue), new Integer(angle));
		repaint();
	}
	/**
	 * 
	 * @param index int
	 * @return Color
	 */
	public Color getBarColor(int index) {
		Color barColor = (Color) null;
		// An index outside the color table yields null rather than an exception.
		if (index >= 0 && index < m_GraphFormTable.size()) {
			RowInfo aRowInfo = (RowInfo) m_GraphFormTable.elementAt(index);
			barColor = aRowInfo.color;
		}
		return barColor;
	}
	/**
	 * 
	 * @param imask int
	 */
	protected void refreshProperties(int imask) {

		double value;
		Vector itemLabels;
		Vector serialLabels;
		Vector numbericalLabels;

		// Nothing is recomputed before populateGraph has succeeded. Property changes made earlier
		// only take effect through its final refreshProperties(INITIALIZE).
		if (!m_Initialized)
			return;
		// The bar type is turned into a graph code only here. setBarType on an unpopulated graph
		// stores the type, but m_kGraph changes only after populateGraph.
		if (imask == INITIALIZE || imask == BAR_TYPE_CHANGE)
			setGraphBarType(m_BarType);

		if (imask == INITIALIZE
			|| imask == Y_AXIS_MAX_LABEL_VALUE
			|| imask == Y_AXIS_DIVISION_VALUE) {
			// A value of -1 is turned into Double.MAX_VALUE, and MAX_VALUE is never divided. Any
			// other value is the one last set, scaled once by the division value; a value this
			// branch stored itself is scaled again from the value set, not from its own result.
			if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if (m_YAxisMaxLabelValue == -1) {
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			}
			if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE) {
				m_YAxisMaxLabelValue = divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			}
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;
		}
		if (imask == INITIALIZE
			|| imask == Y_AXIS_MIN_LABEL_VALUE
			|| imask == Y_AXIS_DIVISION_VALUE) {
			// Same bookkeeping as the maximum branch, using the minimum fields: a caller-set value
			// is kept in m_YAxisMinSet, -1 becomes MAX_VALUE, and other values are divided anew
			// each time.
			if (m_YAxisMinLabelValue != m_YAxisMinDivided)
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if (m_YAxisMinLabelValue == -1) {
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			}
			if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE) {
				m_YAxisMinLabelValue = divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			}
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}
		if (imask == INITIALIZE
			|| imask == ITEM_AXIS_LABEL
			|| imask == NUMERICAL_AXIS_LABEL
			|| imask == SERIAL_AXIS_LABEL
			|| imask == COMPUTATION_TYPE) {
			itemLabels = new Vector();
			serialLabels = new Vector();
			numbericalLabels = new Vector();
			itemLabels.addElement( m_ItemAxisLabel);
			serialLabels.addElement( m_SerialAxisLabel);
			numbericalLabels.addElement( m_NumericalAxisLabel);
		}
		if (imask == INITIALIZE
			|| imask == GRAPH_TYPE
			|| imask == Y_AXIS_DIVISION_VALUE
			|| imask == COMPUTATION_TYPE) {
			Vector dataMatrix;
			Vector dataMatrixSub;
			Vector dataMatrixNew = new Vector();
			Vector newValues = null;
			dataMatrix = m_DataMatrix;
			// Each matrix cell is handed to addValues with a shared new collector, and the
			// collector then replaces m_DataMatrix. So the layout afterwards is whatever addValues
			// builds.
			for (int index = 0; index < dataMatrix.size(); index++) {
				dataMatrixSub = (Vector) dataMatrix.elementAt(index);
				addValues(dataMatrixSub, dataMatrixNew);
			}
			m_DataMatrix = dataMatrixNew;
			dataMatrixNew = null;
			newValues = null;
		}

		if (imask == INITIALIZE
			|| imask == DRILL_DOWN_REFRESH
			|| imask == TOOL_TIP_CHANGE) {
			// Mouse click events are needed only for drill-down, zoom, tooltips or graph notes.
			// With all four off, they are turned off.
			if (!(m_drillDownEnable || m_ZoomEnable || m_TooltipEnable||m_GraphNotesEnable))
				disableEvents(AWTEvent.MOUSE_EVENT_MASK);
			else
				enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}
		if (imask == INITIALIZE
			|| imask == MOUSE_OVER_CHANGE
			|| imask == TOOL_TIP_CHANGE
			|| imask == DRILL_DOWN_REFRESH) {
			// Motion events are kept when tooltips, mouse-over effects, non-static mouse-over
			// text, zoom or notes need the pointer position.
			if (!(m_TooltipEnable
				|| m_MouseOverEffectEnable
				|| (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable)||m_ZoomEnable||m_GraphNotesEnable))
				disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
			else
				enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		}
		// populateGraph re-sorts and rebuilds the data and then runs its own INITIALIZE refresh.
		// The rest of this call then continues with the rebuilt data.
		if (imask == GRAPH_DATA_SORT) {
			populateGraph();
		}
		if (imask == INITIALIZE || imask == TOOL_TIP_CHANGE) {
			// The tooltip is removed only when tooltips are off and notes cannot show: notes are
			// disabled, null or empty. With notes present it is kept but hidden if tooltips are
			// off.
			if ( !m_TooltipEnable && (!m_GraphNotesEnable||m_GraphNotes==null||m_GraphNotes.size()<=0)) {
				if (m_GraphTooltip != null) {
					m_GraphTooltip.setTooltipVisible(false);
					m_GraphTooltip.remove();
					m_GraphTooltip = null;
				}
			} else if (m_GraphTooltip == null) {
				// The new ToolTip is assigned before it is configured. If a setter throws, it
				// stays assigned with the settings applied so far, and the next refresh updates it
				// through the else branch.
				try {
					m_GraphTooltip = new ToolTip(this);
					m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
					m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
					m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
					m_GraphTooltip.setBackground(m_TooltipBackground);
					m_GraphTooltip.setForeground(m_TooltipForeground);
					m_GraphTooltip.setFont(getTooltipFont());
					m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
					m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
					m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
				} catch( Exception e ) {}
			} else {
				m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
				m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
				m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
				m_GraphTooltip.setBackground(m_TooltipBackground);
				m_GraphTooltip.setForeground(m_TooltipForeground);
				m_GraphTooltip.setFont(getTooltipFont());
				m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
				m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
				m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
			}
		}

		// Rebuilds one color entry per series. Series come from the X labels when there is no item
		// column, and from the Z labels otherwise. Existing bar color entries are reused by
		// position.
		if (imask == -1
			|| imask == BAR_CHANGE
			|| imask == BAR_COLOR_CHANGE) {
			Vector barColors = m_GraphBarDetail.getBarColors();
			m_GraphFormTable = new Vector();
			GraphColor colors = getGraphColors();
			GraphLineStyle linestyles = new GraphLineStyle();
			RowInfo aRowInfo = null;
			Color tmpColor = null;
			String tmpString = null;
			int style;
			if (m_ColItemIndex == -1) {
				for (int i = 0; i < m_XLabelList.size(); i++) {
					aRowInfo = null;
					if (barColors.size() > i) {
						aRowInfo = (RowInfo) barColors.elementAt(i);
					}
					else {
						if (m_XLabelList.elementAt(i)
							== null)
							tmpString = new String("");
						else
							tmpString =
								m_XLabelList.elementAt(i).toString();
						// Missing entries take palette colors in turn. Example: with 5 palette
						// colors, series 5 gets color 0 and series 6 gets color 1. The gradient
						// color is a darker shade of the same color.
						tmpColor = colors.elementAt(i % colors.size());
						style = linestyles.elementAt(0);
						tmpColor = tmpColor.darker();
						aRowInfo = new RowInfo(tmpString, colors.elementAt(i % colors.size()), tmpColor, style);
					}
					m_GraphFormTable.addElement(aRowInfo);
				}
			}
			else {
				for (int i = 0; i < m_ZLabelList.size(); i++) {
					aRowInfo = null;
					if (barColors.size() > i) {
						aRowInfo = (RowInfo) barColors.elementAt(i);
					}
					else {
						if (m_ZLabelList
							.elementAt(i)
							== null)
							tmpString = new String("");
						else
							tmpString =
								m_ZLabelList.elementAt(i).toString();
						tmpColor = colors.elementAt(i % colors.size());
						style = linestyles.elementAt(0);
						// This branch darkens with the palette's setDarker, while the branch above
						// uses Color.darker.
						tmpColor = colors.setDarker(tmpColor,1);
						aRowInfo =  new RowInfo(tmpString, colors.elementAt(i % colors.size()), tmpColor, style);
					}
					m_GraphFormTable.addElement(aRowInfo);
				}
			}
			// The rebuilt table becomes the detail's color list, so later writes, setBarColor and
			// reuse by position all see it.
			m_GraphBarDetail.setBarColors(m_GraphFormTable);
			aRowInfo = null;
		}
		// Every refresh, even one that only changed event masks, discards the drawing object, so
		// the next paint rebuilds it.
		m_GraphObj = null;
		repaint();

	}
	/**
	 * 
	 * @param graphType int
	 */
	public void setGraphType(int graphType) {
		// Codes outside these lists leave the bar type unchanged. For listed codes, setBarType
		// triggers a BAR_TYPE_CHANGE refresh that maps the code back through setGraphBarType,
		// which keeps the requested code.
		super.setGraphType(graphType);
		switch (graphType) {
		case 1:
		case 2:
		case 11:
		case 12:
		case 24 : 
		case 25:
			setBarType(0);
			break;
		case 29:
		case 31:
		case 38:
		case 45:
		case 48 : 
		case 51:
			setBarType(1);
			break;
		case 30:
		case 32 :
		case 36:
		case 43:
		case 46:
		case 49:
			setBarType(2);
			break;
		case 34:
		case 35:
		case 37:
		case 44:
		case 47:
		case 50:
		   setBarType(3);
			break;
		}
	}
	/**
	 * Sets all of the bar colors
	 * 
	 * @param barColors Vector
	 */
	public void setBarColors(Vector barColors) {
		if (barColors == null || barColors.size() < 0)
			return;
		// The given vector becomes the detail's color list, and the refresh then takes its entries
		// as the first series colors. A list shorter than the series count is filled from the
		// palette.
		Vector oldValue = getBarColors();
		m_GraphBarDetail.setBarColors(barColors);
		firePropertyChange("BarColors", null, barColors);
		refreshProperties(BAR_COLOR_CHANGE);
	}
	/**
	 * 
	 * @param g Graphics reference to the graphics object
	 */
	public void paintComponent(Graphics g) {

		// With no data, nothing is painted, not even the superclass background.
		if (m_GraphData == null || m_GraphData.size() < 1)
			return;
		super.paintComponent(g);
		Object oldrenderhint = null;
		Rectangle rect;
		try {
			if ( g instanceof Graphics2D ) {
				oldrenderhint = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			}
			g.setFont(getFont());
			// A drawing object from an earlier pass is only redrawn onto the new context. Building
			// one is left to the branch below, after a refresh or reDraw has cleared it.
			if (m_GraphObj != null) {
				m_GraphicsEx = new GraphicsEx(g);
				if (m_kGraph == 1 || m_kGraph == 29
				|| m_kGraph == 30
				|| m_kGraph == 34)
					((VBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
				if (m_kGraph == 2 || m_kGraph == 31
				|| m_kGraph == 32
				|| m_kGraph == 35)
					((HBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
				if (m_kGraph == 11 || m_kGraph == 36 
				|| m_kGraph == 37 
				|| m_kGraph == 38
				|| m_kGraph == 46 
				|| m_kGraph == 48
				|| m_kGraph == 47)
					((StackedVBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
				if (m_kGraph == 12 
      					|| m_kGraph == 43 
      					|| m_kGraph == 44 
      					|| m_kGraph == 45
   						|| m_kGraph == 49
   						|| m_kGraph == 51
   						|| m_kGraph == 50)
				    ((StackedHBarGraph) m_GraphObj).reDrawing(m_GraphicsEx);
				if (m_kGraph == 24) {
					((PercentageVBarGraph)m_GraphObj).reDrawing(m_GraphicsEx);
				}
				if (m_kGraph == 25) {
					((PercentageHBarGraph)m_GraphObj).reDrawing(m_GraphicsEx);
				}
				if ( g instanceof Graphics2D )
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldrenderhint);
				return;
			}
			// The drawing area is computed fresh because the object built below lays itself out
			// from m_Width, m_Height and m_OriginalClipRect.
			rect = getVisibleGraphRect();
			if (isPrinting()) {
				g.clipRect(rect.x, rect.y, rect.width, rect.height);
				g.setClip(rect.x, rect.y, rect.width, rect.height);
			}
			m_GraphicsEx = null;
			m_GraphicsEx = new GraphicsEx(g);
			m_Width = rect.width;
			m_Height = rect.height;
			// A border takes its width from both sides. Example: a 400 by 300 area with border
			// width 3 leaves 394 by 294.
			if (getGraphBorderStyle() != -1) {
				m_Width = rect.width - 2 * getGraphBorderWidth();
				m_Height = rect.height - 2 * getGraphBorderWidth();
			}
			m_OriginalClipRect =
				new Rectangle(rect.x, rect.y, m_Width, m_Height);
			if (isPrinting()) {
				m_GraphicsEx.setClip(
					m_OriginalClipRect.x,
					m_OriginalClipRect.y,
					m_OriginalClipRect.width,
					m_OriginalClipRect.height);
				m_GraphicsEx.clipRect(
					m_OriginalClipRect.x,
					m_OriginalClipRect.y,
					m_OriginalClipRect.width,
					m_OriginalClipRect.height);
			}
			// Exactly one block matches a listed code. Building the object clears m_IsRepaint, so
			// update skips the repaint that follows.
			if (m_kGraph == 1) {
				m_GraphObj = null;
				m_GraphObj = new VBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 2) {
				m_GraphObj = null;
				m_GraphObj = new HBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 11) {
				m_GraphObj = null;
				m_GraphObj = new StackedVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 12) {
				m_GraphObj = null;
				m_GraphObj = new StackedHBarGraph(this);
				m_IsRepaint = false;
			}if (m_kGraph == 29) {
				m_GraphObj = null;
				m_GraphObj = new PyramidVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 30) {
				m_GraphObj = null;
				m_GraphObj = new CylinderVBarGraph(this);
				m_IsRepaint = false;
			}	if (m_kGraph == 31) {
				m_GraphObj = null;
				m_GraphObj = new PyramidHBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 32) {
				m_GraphObj = null;
				m_GraphObj = new CylinderHBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 24) {
				m_GraphObj = null;
				m_GraphObj = new PercentageVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 25) {
				m_GraphObj = null;
				m_GraphObj = new PercentageHBarGraph(this);
				m_IsRepaint = false;
			}	
			if (m_kGraph == 34) {
				m_GraphObj = null;
				m_GraphObj = new ConeVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 35) {
				m_GraphObj = null;
				m_GraphObj = new ConeHBarGraph(this);
				m_IsRepaint = false;
			} 
			if (m_kGraph == 36) {
				m_GraphObj = null;
				m_GraphObj = new StackedCylinderVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 37) {
				m_GraphObj = null;
				m_GraphObj = new StackedConeVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 38) {
				m_GraphObj = null;
				m_GraphObj = new StackedPyramidVBarGraph(this);
				m_IsRepaint = false;
			}
			 //PERCENTAGE
			if (m_kGraph == 46) {
				m_GraphObj = null;
				m_GraphObj = new PercentageCylinderVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 48) {
				m_GraphObj = null;
				m_GraphObj = new PercentagePyramidVBarGraph(this);
				m_IsRepaint = false;
			}
			if (m_kGraph == 47) {
				m_GraphObj = null;
				m_GraphObj = new PercentageConeVBarGraph(this);
				m_IsRepaint = false; 
			}
			if (m_kGraph == 43) {
			    m_GraphObj = null;
				m_GraphObj = new StackedCylinderHBarGraph(this);
				m_IsRepaint = false; 
			}
			if (m_kGraph == 44) {
			    m_GraphObj = null;
				m_GraphObj = new StackedConeHBarGraph(this);
				m_IsRepaint = false; 
			}
			if (m_kGraph == 45) {
			    m_GraphObj = null;
				m_GraphObj = new StackedPyramidHBarGraph(this);
				m_IsRepaint = false; 
			}
			if (m_kGraph == 49) {
			    m_GraphObj = null;
				m_GraphObj = new PercentageCylinderHBarGraph(this);
				m_IsRepaint = false; 
			}
			if (m_kGraph == 51) {
			    m_GraphObj = null;
				m_GraphObj = new PercentagePyramidHBarGraph(this);
				m_IsRepaint = false; 
			}
			if (m_kGraph == 50) {
			    m_GraphObj = null;
				m_GraphObj = new PercentageConeHBarGraph(this);
				m_IsRepaint = false; 
			}
			// When printing, output is clipped again to the drawing area after the object is
			// built.
			if (isPrinting()) {
				m_GraphicsEx.clipRect(
					m_OriginalClipRect.x,
					m_OriginalClipRect.y,
					m_OriginalClipRect.width,
					m_OriginalClipRect.height);
			}
			rect = null;
			if ( g instanceof Graphics2D ) {
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldrenderhint);
			}
			oldrenderhint = null;
		} catch( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean populateGraph() {

		try {
		// The flag is cleared first, so refreshes triggered while rebuilding do nothing, and a
		// failed rebuild leaves the graph marked unpopulated.
		m_Initialized = false;
		if (m_GraphData == null || m_GraphData.size() < 1)
			return false;
		// The clone is shallow. Removing the header row therefore leaves m_GraphData intact, but
		// the rows themselves are shared, and sorting reorders only this copy.
		Vector data = (Vector) m_GraphData.clone();
		Vector columns = (Vector) data.elementAt(0);
		data.removeElementAt(0);
		// A serial or value column that is not found gives -1, and the later elementAt(-1) throws.
		// The catch below then returns false. A missing item column instead selects a
		// single-dimension layout.
		m_RowItemIndex = indexOf(columns, m_SerialAxisLabel);
		m_ColItemIndex = indexOf(columns, m_ItemAxisLabel);
		m_DataItemIndex = indexOf(columns, m_NumericalAxisLabel);
		// Rows are sorted by serial value and then by item value, so the first-seen key order
		// below follows the sort.
		if (m_SortEnable) {
			if (m_ColItemIndex == -1)
				Sort.sort(data, new int[] { m_RowItemIndex } );
			else
				Sort.sort(data, new int[] { m_RowItemIndex, m_ColItemIndex } );
		}
		Vector rowKeys = new Vector();
		Vector columnKeys = new Vector();
		Vector dataMatrix = new Vector();
		Vector row = null;
		Vector rowValues = null;
		Object rowKey = null;
		Object columnKey = null;
		Object value = null;
		// Distinct keys are collected in first-seen order, matched with equals. Each key's
		// position becomes its matrix coordinate.
		for (int i = 0; i < data.size(); i++) {
			row = (Vector) data.elementAt(i);
			rowKey = row.elementAt(m_RowItemIndex);
			if (rowKeys.indexOf(rowKey) == -1)
				rowKeys.addElement(rowKey);
			if (m_ColItemIndex != -1) {
				columnKey = row.elementAt(m_ColItemIndex);
				if (columnKeys.indexOf(columnKey) == -1)
					columnKeys.addElement(columnKey);
			}
		}
		int rowKeysSize = rowKeys.size();
		int columnKeysSize = columnKeys.size();
		int rowKeysIndex = 0, columnKeysIndex = 0, matrixIndex;
		int size = rowKeysSize;
		if (m_ColItemIndex != -1)
			size *= columnKeysSize;
		// The matrix is flat, with one cell per serial key, or one per serial and item pair. Cells
		// start as null.
		dataMatrix.setSize(size);
		for (int i = 0; i < data.size(); i++) {
			row = (Vector) data.elementAt(i);
			rowKeysIndex = rowKeys.indexOf(row.elementAt(m_RowItemIndex));
			if (m_ColItemIndex != -1)
				columnKeysIndex = columnKeys.indexOf(row.elementAt(m_ColItemIndex));
			value = row.elementAt(m_DataItemIndex);
			// Example: serial keys A, B and item keys X, Y, Z place the pair (B, Y) at 1*3+1 = 4.
			matrixIndex = (m_ColItemIndex == -1) ? rowKeysIndex : (rowKeysIndex * columnKeysSize) + columnKeysIndex;
			rowValues = (Vector) dataMatrix.elementAt(matrixIndex);
			// Rows that repeat a pair append to the same cell, so a cell can hold several values.
			if (rowValues == null) {
				rowValues = new Vector();
			}
			rowValues.addElement(value);
			dataMatrix.setElementAt(rowValues, matrixIndex);
		}

		// The lists are replaced only after the whole pivot succeeds. A failure leaves the
		// previous lists in place.
		m_XLabelList = rowKeys;
		m_ZLabelList = columnKeys;
		m_DataMatrix = dataMatrix;
		m_Initialized = true;
		refreshProperties(INITIALIZE);

		return true;
		}catch( Exception e ) {
			return false;
		}	
	}
	/**	
	 * 
	 * @param width int
	 */
	public void setBarWidth(int width) {
		// Negative widths are ignored. 0 is accepted and turns off the width-based size
		// computation.
		if (width < 0)
			return;
		int oldValue = getBarWidth();
		if (oldValue == width)
			return;
		m_GraphBarDetail.setBarWidth(width);
		firePropertyChange("BarWidth", new Integer(oldValue), new Integer(width));
		repaint();
	}
	/**
	 * 
	 * @param keyInfo String
	 * @param c Color
	 */
	public void setBarColor(String keyInfo, Color c) {
		if (keyInfo == null || c == null)
			return;
		Vector oldValue;
		RowInfo aRowInfo;
		// The key is matched exactly against each entry's text. Only the first match is changed,
		// and an unknown key changes nothing and fires no event.
		for (int i = 0; i < m_GraphFormTable.size(); i++) {
			aRowInfo = (RowInfo)m_GraphFormTable.elementAt(i);
			if (keyInfo.compareTo(aRowInfo.text) == 0) {

				oldValue = (Vector) m_GraphFormTable.clone();
				aRowInfo.color = c;

				firePropertyChange("GraphBarColor", null, m_GraphFormTable);
				refreshProperties(BAR_COLOR_CHANGE);
				aRowInfo = null;
				return;
			}
		}

	}
	/**
	 * 
	 * @return int
	 */
	public int getBarBorderWidth() {
		return getBarBorder().getBorderWidth();
	}
	/**
	 * 
	 * @param barType int
	 */
	public void setBarType(int barType) {
		// Storing the type and then refreshing with BAR_TYPE_CHANGE remaps m_kGraph within its
		// group. Example: code 11 with type 2 becomes 36.
		int oldValue = getBarType();
		if (barType == oldValue)
			return;
		m_BarType = barType;
		firePropertyChange("BarType", new Integer(oldValue), new Integer(m_BarType));
		refreshProperties(BAR_TYPE_CHANGE);
	}
	/**
	 * 
	 * @return Polygon
	 */
	public Polygon getGraphAreaPolygon() {
		if (m_GraphObj == null)
			return null;
		// Returns null until paintComponent has built a drawing object.
		return ((BarGraphTypeObject)m_GraphObj).getGraphAreaPolygon();
	}
	/**
	 * 
	 * @return int
	 */
	public int getBarType() {
		return m_BarType;
	}
	/**
	 * 
	 * @param text String
	 */
	public void setBarTooltipText(String text) {
		// A null text is stored as an empty string, so the getter does not hand back null after
		// this call.
		if (text == null)
			text = new String("");
		String oldValue = getBarTooltipText();
		if (oldValue != null && oldValue.equals(text))
			return;
		m_GraphBarDetail.setTooltipText(text);
		firePropertyChange("BarTooltipText", oldValue, text);
		repaint();
	}
	/**
	 * Set only by a successful populateGraph or by readExternal. While false, refreshProperties
	 * does nothing.
	 */
	protected boolean m_Initialized = false;
	/**
	 * Bar shape index from 0 to 3, as chosen by setGraphType. It is persisted and applied to
	 * m_kGraph on INITIALIZE and BAR_TYPE_CHANGE refreshes.
	 */
	protected int m_BarType;
	/**
	 * One RowInfo per series, rebuilt on color refreshes and also installed as the detail's color
	 * list.
	 */
	public Vector m_GraphFormTable = new Vector();
	static final long serialVersionUID = -4084740979728722818L;
	public transient Vector m_ZLabelList;
	/**
	 * Mask values passed to refreshProperties: INITIALIZE refreshes everything, and these select bar type,
	 * bar color and bar detail changes.
	 */
	protected static final int BAR_TYPE_CHANGE = 25;
	private int m_RowItemIndex;
	/**
	 * Column of the item axis, or -1. The value -1 selects the single-dimension layout and X-label
	 * colors.
	 */
	protected int m_ColItemIndex;
	private int m_DataItemIndex;
	/**
	 * Drawing size after the graph border is taken off, set each time a drawing object is built.
	 */
	protected int m_Width;
	/**
	 * Drawing rectangle at the rect origin with the border-reduced size. When printing it is used
	 * as the clip.
	 */
	public Rectangle m_OriginalClipRect;
	protected int m_Height;
	/**
	 * False right after a drawing object is built. update then skips one paint and sets it back to
	 * true.
	 */
	protected boolean m_IsRepaint;
	/**
	 * Mask that rebuilds the color table from the detail's colors and the palette.
	 */
	protected static final int BAR_COLOR_CHANGE = 16;
	protected static final int BAR_CHANGE = 17;
}

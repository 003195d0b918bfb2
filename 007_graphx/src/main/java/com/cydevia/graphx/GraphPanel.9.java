package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Polygon;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JPanel;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

public class GraphPanel extends JPanel implements Externalizable {

	/**
	 * The colors of the graph.
	 */
	private GraphColor m_GraphColors;

	/**
	 * The title details of the current graph.
	 */
	public GraphTitleDetail m_GraphTitleDetail;

	/**
	 * Properties of the X-axis, Y-axis and Z-axis.
	 */
	public GraphXAxisDetail m_GraphXAxisDetail;
	public GraphYAxisDetail m_GraphYAxisDetail;
	public GraphZAxisDetail m_GraphZAxisDetail;
	
	/**
	 * m_DataProvider is the DataProvider used to generate the graph
	 */
	protected DataProvider m_DataProvider;
	
	/**
	 * The graph notes attributed to the current graph.
	 */
	protected Vector m_GraphNotes;

	protected GraphPopupMenu m_PopupMenu;

	/**
	 * Background image
	 */
	private boolean m_isBgImageEmbedded;
	private String m_BgImageSourcePath;
	private boolean m_isBgImageVisible;

	/**
	 * Drill-down listener for listening to those Drill down 
	 * events that "this" graph broadcasts
	 */
	protected DrillDownListener m_DrillDownListener;
	
	/**
	 * Maximum ZoomFactor of the graph
	 */
	private transient ZoomFactor m_MaxZoomFactor;

	protected transient int m_iLeftOffset;
	protected transient int m_iRightOffset;
	protected transient int m_iTopOffset;
	protected transient int m_iBottomOffset;
	
	protected int m_GraphAreaGradientAngle;
	protected Color m_MouseOverTextBackground;
	
	/**
	 * m_MouseOverEffectEnable is a boolean flag; if <I>true</I>, the
	 * graph shows a mouse-over effect
	 */
	protected boolean m_MouseOverEffectEnable;

	protected Dimension m_GraphSize;
	
	/**
	 * The label used for the series of a graph.
	 */
	protected String m_SerialAxisLabel;
	
	/**
	 * m_YAxisDivisionValue is the number of divisions on the Y-axis
	 */
	protected int m_YAxisDivisionValue;
	
	/**
	 * current Unit Label for the Y-axis
	 */
	protected String m_YAxisUnitLabel;
	
	protected Font m_TooltipFont;
	protected Color m_TooltipForeground;
	protected int m_TooltipBorderWidth;
	
	private int m_GradientExtent;
	
	protected AttributesImpl getMouseOverAttributes() throws SAXException {
		// Each attribute is added with an empty namespace URI, an empty qualified name and an
		// empty type; only the local name and the value are set.
		AttributesImpl attr = new AttributesImpl();
		String strValue = "";
		attr.addAttribute("", "mouseOverEffectEnable", "", "", String.valueOf(getMouseOverEffectEnable()));
		attr.addAttribute("", "mouseOverStaticTextEnable", "", "", String.valueOf(getMouseOverStaticTextEnable()));
		attr.addAttribute("", "mouseOverText", "", "", parseValue(getMouseOverText() == null ? getFont().toString():getMouseOverText().toString()));
		attr.addAttribute("", "mouseOverTextAlignment", "", "", String.valueOf(getMouseOverTextAlignment()));
		attr.addAttribute("", "mouseOverTextBackground", "", "", generateColorString(getMouseOverTextBackground()));
		attr.addAttribute("", "mouseOverTextBackgroundVisible", "", "", String.valueOf(getMouseOverTextBackgroundVisible()));
		attr.addAttribute("", "mouseOverTextBorderColor", "", "", generateColorString(getMouseOverTextBorderColor()));
		attr.addAttribute("", "mouseOverTextBorderStyle", "", "", String.valueOf(getMouseOverTextBorderStyle()));
		attr.addAttribute("", "mouseOverTextBorderWidth", "", "", String.valueOf(getMouseOverTextBorderWidth()));
		attr.addAttribute("", "mouseOverTextEnable", "", "", String.valueOf(getMouseOverTextEnable()));
		// A null font is written as an empty attribute value rather than being left out, so every
		// mouse-over attribute is always present.
		attr.addAttribute("", "mouseOverTextFont", "", "", parseValue(getMouseOverTextFont() == null ? strValue:getMouseOverTextFont().toString()));
		attr.addAttribute("", "mouseOverTextForeground", "", "", generateColorString(getMouseOverTextForeground()));
		attr.addAttribute("", "mouseOverTextMaxLen", "", "", String.valueOf(getMouseOverTextMaxLen()));
		attr.addAttribute("", "mouseOverTextShadowColor", "", "", generateColorString(getMouseOverTextShadowColor()));
		attr.addAttribute("", "mouseOverTextShadowStyle", "", "", String.valueOf(getMouseOverTextShadowStyle()));
		attr.addAttribute("", "mouseOverTextShadowWidth", "", "", String.valueOf(getMouseOverTextShadowWidth()));
		return attr;
	}
	
	/**
	 * bgImageSourcePath is a property that specifies the location of the
	 * image file used as a background image path in the graph
	 */
	public void setBgImageSourcePath(String bgImageSourcePath) {
		if ((bgImageSourcePath == null) || (bgImageSourcePath.equals(""))) {
			return;
		}
		String oldValue = getBgImageSourcePath();
		if (oldValue.equals(bgImageSourcePath)) {
			return;
		}
		m_BgImageSourcePath = bgImageSourcePath;
		firePropertyChange("BgImageSourcePath", oldValue, m_BgImageSourcePath);
		repaint();
	}

	/**
	 * titleProperties is a property that specifies the graph title properties of 
	 * the graph in the form of a GraphTitleDetail
	 */
	public void setTitleProperties(GraphTitleDetail details) {
		if (details == null) {
			return;
		}
		GraphTitleDetail oldDetails = getTitleProperties();
		// The detail object is stored as given, not copied, so later changes the caller makes to
		// it show in this graph. There is no equality check, so the refresh runs even when the
		// same object is passed again.
		m_GraphTitleDetail = details;
		firePropertyChange("TitleProperties", oldDetails, m_GraphTitleDetail);
		refreshProperties(13);
	}
	
	/**
	 * Returns true if the background of the graph title is visible, false if not
	 * @return boolean
	 */
	public boolean getGraphTitleBackgroundVisible() {
		return m_GraphTitleDetail.getGraphTitleBackgroundVisible();
	}
	
	/**
	 * Returns an <I>Insets</I> object specifying the area of the graph panel
	 * around the graph area. The Insets member variables are specified in pixels.
	 * @return Insets
	 */
	public Insets getFixedArea() {
		// The stored offsets are the answer only when there is no graph-area polygon; otherwise
		// every field is replaced from the polygon and the panel size.
		Insets fixedArea = new Insets(m_iTopOffset, m_iLeftOffset, m_iBottomOffset, m_iRightOffset);
		Polygon graphPolygon = getGraphAreaPolygon();
		Dimension d = getSize();
		if ((graphPolygon == null) || (d == null)) {
			return fixedArea;
		}
		// Point 0 of the graph-area polygon is read as its top-left corner and point 2 as its
		// bottom-right, so the margins are measured from those two corners. For example, a 400x300
		// panel with point 0 at (50,30) and point 2 at (360,270) gives top 30, left 50, bottom 30
		// and right 40.
		fixedArea.top = graphPolygon.ypoints[0];
		fixedArea.left = graphPolygon.xpoints[0];
		fixedArea.bottom = (d.height - graphPolygon.ypoints[2]);
		fixedArea.right = (d.width - graphPolygon.xpoints[2]);
		return fixedArea;
	}
	
	protected static String getExtension(File file) {
		String ext = null;
		
		if (file != null) {
			String s = file.getName();
			int i = s.lastIndexOf('.');
			
			// A dot at index 0 does not count, so a name like ".ejxml" has no extension. A
			// trailing dot gives no extension either. For example, "chart.EJXML" gives "ejxml",
			// lower-cased and without the dot.
			if ((i > 0) && (i < (s.length() - 1))) {
				ext = s.substring(i + 1).toLowerCase();
			}
		}
		return ext;
	}

	/**
	 * removeGraphNote removes a graph note that uses the DrillDownDetail
	 * specified by the drillDownDetail parameter
	 */
	public void removeGraphNote(DrillDownDetail drillDownDetail) {
		// A missing or empty note list returns without looking up the index.
		if ((m_GraphNotes == null) || (m_GraphNotes.size() <= 0)) {
			return;
		}
		int noteIndex = getGraphNoteIndex(drillDownDetail);
		// An index of -1 means that no note uses the given DrillDownDetail, so nothing is removed
		// and no event fires.
		if (noteIndex != -1) {
			Vector removed = (Vector) m_GraphNotes.remove(noteIndex);
			// The removed note is passed as the old value so that listeners can still read it.
			firePropertyChange("removeGraphNote", removed, null);
		}
	}
	
	/**
	 * xAxisNameAlign is a property that specifies the alignment of the X-axis name
	 */
	public void setXAxisNameAlign(int alignment) {
		int oldAlign = getXAxisNameAlign();
		if (oldAlign == alignment) {
			return;
		}
		m_GraphXAxisDetail.setAxisNameAlign(alignment);
		firePropertyChange("XAxisNameAlign", new Integer(oldAlign), new Integer(alignment));
		refreshProperties(13);
	}

	/**
	 * yAxisUnitLabel is a property that specifies the measurement unit followed
	 * by the labels displayed on the Y-axis of the graph
	 */
	public void setYAxisUnitLabel(String unitLabel) {
		// Unlike the series label, a null unit label is ignored rather than stored as empty.
		if (unitLabel == null) {
			return;
		}
		String oldLabel = getYAxisUnitLabel();
		// While no label is set, the first non-null value always counts as a change and fires with
		// a null old value.
		if ((oldLabel != null) && (oldLabel.equals(unitLabel))) {
			return;
		}
		m_YAxisUnitLabel = unitLabel;
		firePropertyChange("YAxisUnitLabel", oldLabel, m_YAxisUnitLabel);
		refreshProperties(4);
	}
	
	/**
	 * Returns the Color used for the border of the graph title (if visible)
	 * @return Color
	 */
	public Color getGraphTitleBorderColor() {
		return m_GraphTitleDetail.getGraphTitleBorderColor();
	}
	
	/**
	 * mouseOverTextBackground is a property that specifies Color of the background
	 * of the text in the MouseOverText field (if shown)
	 */
	public Color getMouseOverTextBackground() {
		return m_MouseOverTextBackground;
	}

	/**
	 * yAxisLineColor is a property that specifies the Color of the Y-axis
	 */
	public void setYAxisLineColor(Color color) {
		if (color == null) {
			return;
		}
		Color oldColor = getYAxisLineColor();
		// A null current color counts as different, so the first color set always fires.
		if ((oldColor != null) && (oldColor.equals(color))) {
			return;
		}
		m_GraphYAxisDetail.setAxisLineColor(color);
		firePropertyChange("YAxisLineColor", oldColor, color);
		repaint();
	}

	/**
	 * Registers the specified drillDownListener as the DrillDownListener for this
	 * graph panel (JPanel)
	 */
	public void addDrillDownListener(DrillDownListener drillDownListener) {
		// Only one listener is held, so a second call replaces the first rather than adding to it.
		m_DrillDownListener = drillDownListener;
	}
	
	/**
	 * Returns true if the Y-axis name is visible, false if not
	 * @return boolean
	 */
	public boolean getYAxisNameVisible() {
		return m_GraphYAxisDetail.getAxisNameVisible();
	}
	
	/**
	 * Returns the Color used for the X-axis name's border (if visible)
	 * @return Color
	 */
	public Color getXAxisNameBorderColor() {
		return m_GraphXAxisDetail.getAxisNameBorderColor();
	}
	
	/**
	 * graphTitleForeground is a property that specifies the Color of the title of the graph
	 */
	public void setGraphTitleForeground(Color color) {
		if (color == null) {
			return;
		}
		Color oldColor = getGraphTitleForeground();
		if ((oldColor != null) && (oldColor.equals(color))) {
			return;
		}
		m_GraphTitleDetail.setGraphTitleForeground(color);
		firePropertyChange("GraphTitleForeground", oldColor, color);
		repaint();
	}

	/**
	 * Returns true if the background image is embedded, false (i.e. a reference to the image)
	 * if not
	 * @return boolean
	 */
	public boolean getBgImageEmbedded() {
		return m_isBgImageEmbedded;
	}
	
	/**
	 * xAxisName is a property that specifies the name of the X-axis
	 */
	public String getXAxisName() {
		return m_GraphXAxisDetail.getAxisName();
	}
	
	/**
	 * gradientExtent is a property that specifies the extent of the gradient.
	 * Values below 2 are ignored.
	 */
	public void setGradientExtent(int gradientExtent) {
		if (gradientExtent < 2) {
			return;
		}
		int oldExtent = getGradientExtent();
		if (oldExtent == gradientExtent) {
			return;
		}
		m_GradientExtent = gradientExtent;
		firePropertyChange("GradientExtent", new Integer(oldExtent), new Integer(m_GradientExtent));
		repaint();
	}

	/**
	 * graphSize is property that specifies the size of the graph
	 */
	public void setGraphSize(Dimension graphSize) {
		if (graphSize == null) {
			return;
		}
		Dimension oldDimension = getGraphSize();
		// The size is compared with equals, so an equal Dimension passed again fires nothing.
		if ((oldDimension != null) && (oldDimension.equals(graphSize))) {
			return;
		}
		m_GraphSize = graphSize;
		firePropertyChange("GraphSize", oldDimension, m_GraphSize);
		// validate is used rather than repaint so that the layout is redone for the new size.
		validate();
	}
	
	/**
	 * Returns the maximum number of lines of the X-axis name
	 * @return int
	 */
	public int getXAxisNameMaxLine() {
		return m_GraphXAxisDetail.getAxisNameMaxLine();
	}

	/**
	 * yAxisLabelAlignAngle is a property that specifies the angle at which Y-axis
	 * labels are displayed, from -90 (inclusive) up to 90 (exclusive)
	 */
	public void setYAxisLabelAlignAngle(int angle) {
		// The range is half-open: -90 is accepted and 90 is rejected.
		if ((angle < - 90) || (angle >= 90)) {
			return;
		}
		int oldAngle = getYAxisLabelAlignAngle();
		if (oldAngle == angle) {
			return;
		}
		m_GraphYAxisDetail.setAxisLabelAlignAngle(angle);
		firePropertyChange("YAxisLabelAlignAngle", new Integer(oldAngle), new Integer(angle));
		refreshProperties(13);
	}

	/**
	 * xAxisProperties is a property that specifies the X-axis properties (font,
	 * Alignment etc.) for the X-axis of the graph. See GraphXAxisDetail for details
	 */
	public GraphXAxisDetail getXAxisProperties() {
		return m_GraphXAxisDetail;
	}
	
	/**
	 * Returns the border width of the Z-axis of the graph
	 * @return int
	 */
	public int getZAxisBorderWidth() {
		return m_GraphZAxisDetail.getZAxisBorderWidth();
	}
	
	/**
	 * graphAreaGradientAngle is a property that specifies the angle of the
	 * fill color of the graph area
	 */
	public void setGraphAreaGradientAngle(int gradientAngle) {
		int oldValue = getGraphAreaGradientAngle();
		if (oldValue == gradientAngle) {
			return;
		}
		m_GraphAreaGradientAngle = gradientAngle;
		firePropertyChange("GraphAreaGradientAngle", new Integer(oldValue), new Integer(m_GraphAreaGradientAngle));
		refreshProperties(13);
	}
	
	/**
	 * Returns the path to the file used for the background image (if any)
	 * @return String
	 */
	public String getBgImageFromPath() {
		return m_BgImageSourcePath;
	}

	/**
	 * Repaints the popup menu of this graph if it is visible
	 */
	public void repaintChildren() {
		// Nothing is repainted when no popup menu exists or when it is hidden.
		if ((m_PopupMenu != null) && (m_PopupMenu.isVisible())) {
			m_PopupMenu.repaint();
		}
	}
	
	/**
	 * Returns the maximum ZoomFactor for the current graph, as set
	 * by the setMaxZoomFactor method
	 * @return ZoomFactor
	 */
	public ZoomFactor getMaxZoomFactor() {
		return m_MaxZoomFactor;
	}
	
	/**
	 * xAxisTickLineHeight is a property that specifies the length of the
	 * tick line, in pixels. Negative values are ignored.
	 */
	public void setXAxisTickLineHeight(int height) {
		if (height < 0) {
			return;
		}
		int oldHeight = getXAxisTickLineHeight();
		if (oldHeight == height) {
			return;
		}
		m_GraphXAxisDetail.setAxisTickLineHeight(height);
		firePropertyChange("XAxisTickLineHeight", new Integer(oldHeight), new Integer(height));
		refreshProperties(13);
	}
	
	/**
	 * tooltipBorderWidth is a property that specifies the width of the border of
	 * the MouseOver Tooltips of the graph (0 through 5)
	 */
	public void setTooltipBorderWidth(int tooltipBorderWidth) {
		if ((tooltipBorderWidth < 0) || (tooltipBorderWidth > 5)) {
			return;
		}
		int oldTooltipBorderWidth = getTooltipBorderWidth();
		if (oldTooltipBorderWidth == tooltipBorderWidth) {
			return;
		}
		m_TooltipBorderWidth = tooltipBorderWidth;
		firePropertyChange("TooltipBorderWidth", new Integer(oldTooltipBorderWidth), new Integer(m_TooltipBorderWidth));
		refreshProperties(12);
	}

	/**
	 * maxZoomFactor is a property that defines the maximum ZoomFactor
	 * of the graph; negative factors are ignored
	 */
	public void setMaxZoomFactor(ZoomFactor maxZoomFactor) {
		// A negative width or height factor rejects the whole ZoomFactor. Zero is accepted.
		if (((maxZoomFactor.getWidthZoomFactor() < 0) || (maxZoomFactor.getHeightZoomFactor() < 0))) {
			return;
		}
		// This setter fires no property change and does not repaint, unlike the other setters.
		m_MaxZoomFactor = maxZoomFactor;
	}
	

	/**
	 * yAxisName is a property that specifies the name of the Y-axis
	 */
	public String getYAxisName() {
		return m_GraphYAxisDetail.getAxisName();
	}
	
	/**
	 * Returns the Color of the Z-axis name if visible
	 * @return Color
	 */
	public Color getZAxisNameForeground() {
		return m_GraphZAxisDetail.getAxisNameForeground();
	}

	/**
	 * xAxisLabelBackground is a property that specifies the background Color 
	 * of the X-axis labels of the graph
	 */
	public void setXAxisLabelBackground(Color color) {
		if (color == null) {
			return;
		}
		Color oldColor = getXAxisLabelBackground();
		if ((oldColor != null) && (oldColor.equals(color))) {
			return;
		}
		m_GraphXAxisDetail.setAxisLabelBackground(color);
		firePropertyChange("XAxisLabelBackground", oldColor, color);
		repaint();
	}
	
	/**
	 * Returns a GraphPanel which corresponds to the contents specified by
	 * the XML file. If no valid XML file is found the method returns null
	 * @param filename The name of the XML file from which the GraphPanel information
	 * is to be loaded. If such a file is not found or does not contain correct information
	 * for a valid graph, the method returns null
	 * @return GraphPanel
	 */
	public GraphPanel loadFromXML(String filename) {
		String ext;
		try {
			ext = getExtension(new File(filename));
			// getExtension returns the text after the last dot, so the dot is added here before
			// the case-insensitive comparison with ".ejxml".
			if (!ext.startsWith(".")) {
				ext = (new StringBuffer(".").append(ext)).toString();
			}
			if (!ext.equalsIgnoreCase(".ejxml")) {
				return null;
			}
		} catch (Exception e) {
		}
		XMLReader xr = null;
		try {
			SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
			xr = sp.getXMLReader();
			// do not resolve external entities or DTDs
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
		} catch (Exception e) {
		}
		/*
		 * we use a custom ContentHandler
		 */
		XMLGraphReader graphHandler = new XMLGraphReader(this);
		xr.setContentHandler(graphHandler);
		try {
			xr.parse(filename);
			return graphHandler.getGraph();
		} catch (SAXException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * yAxisNameShadowColor is a property that specifies the shadow
	 * color of the Y-axis name (if a shadow is present)
	 */
	public void setYAxisNameShadowColor(Color shadowColor) {
		if (shadowColor == null) {
			return;
		}
		Color oldColor = getYAxisNameShadowColor();
		if ((oldColor != null) && (oldColor.equals(shadowColor))) {
			return;
		}
		m_GraphYAxisDetail.setAxisNameShadowColor(shadowColor);
		firePropertyChange("YAxisNameShadowColor", oldColor, shadowColor);
		repaint();
	}

	/**
	 * graphTitleShadowStyle is a property that specifies the integer style of the shadow 
	 * of the title of the graph (if a shadow is present).
	 */
	public int getGraphTitleShadowStyle() {
		return m_GraphTitleDetail.getGraphTitleShadowStyle();
	}

	/**
	 * serialAxisLabel is a property that specifies the label of the series of a
	 * graph; null is stored as an empty label
	 */
	public void setSerialAxisLabel(String serialAxisLabel) {
		// Null is mapped to an empty label before the comparison, so passing null when the label
		// is already empty is no change and fires nothing.
		if (serialAxisLabel == null) {
			serialAxisLabel = "";
		}
		String oldLabel = getSerialAxisLabel();
		if ((oldLabel != null) && (oldLabel.equals(serialAxisLabel))) {
			return;
		}
		m_SerialAxisLabel = serialAxisLabel;
		firePropertyChange("SerialAxisLabel", oldLabel, serialAxisLabel);
		refreshProperties(7);
	}

	/**
	 * bgImageVisible is a property that specifies whether the background image
	 * of the graph is shown
	 */
	public void setBgImageVisible(boolean isBgImageVisible) {
		boolean oldIsBgImageVisible = getBgImageVisible();
		if (oldIsBgImageVisible == isBgImageVisible) {
			// An unchanged flag returns early, so no event or repaint happens.
			return;
		}
		m_isBgImageVisible = isBgImageVisible;
		firePropertyChange("BgImageVisible", new Boolean(oldIsBgImageVisible), new Boolean(m_isBgImageVisible));
		repaint();
	}

	/**
	 * xAxisLabelTooltipText is a property for specifying the text which is displayed
	 * when the mouse pointer passes over the labels on the X-axis of the graph;
	 * null is stored as an empty text
	 */
	public void setXAxisLabelTooltipText(String xLabelTooltipText) {
		if (xLabelTooltipText == null) {
			xLabelTooltipText = "";
		}
		String oldValue = getXAxisLabelTooltipText();
		if ((oldValue != null) && (oldValue.equals(xLabelTooltipText))) {
			return;
		}
		m_GraphXAxisDetail.setAxisLabelTooltipText(xLabelTooltipText);
		firePropertyChange("XAxisLabelTooltipText", oldValue, xLabelTooltipText);
		repaint();
	}

	/**
	 * yAxisDivisionValue is a property that specifies the number of evenly spaced
	 * units on the Y-axis
	 */
	public int getYAxisDivisionValue() {
		return m_YAxisDivisionValue;
	}

	/**
	 * graphColors is a property that specifies a GraphColor object, containing the
	 * colors of the various components of the graph
	 */
	public GraphColor getGraphColors() {
		return m_GraphColors;
	}
	
	/**
	 * Returns an integer describing the type of the X-axis labels (values)
	 * @return int
	 */
	public int getXLabelType() {
		// This class always reports -1.
		return -1;
	}

	/**
	 * Returns the Font of the X-axis name (if visible)
	 * @return Font
	 */
	public Font getXAxisNameFont() {
		return m_GraphXAxisDetail.getAxisNameFont();
	}

	/**
	 * yAxisFractionDigits is a property that specifies the maximum number of digits
	 * after the decimal point of the values on the Y-axis
	 */
	public void setYAxisFractionDigits(int yAxisFractionDigits) {
		int oldVal = getYAxisFractionDigits();
		if (oldVal == yAxisFractionDigits) {
			return;
		}
		m_GraphYAxisDetail.setMaximumFractionDigit(yAxisFractionDigits);
		firePropertyChange("YAxisFractionDigits", new Integer(oldVal), new Integer(yAxisFractionDigits));
		refreshProperties(16);
	}

	/**
	 * tooltipForeground is a property that specifies the foreground Color 
	 * (text) of the Tooltips associated with the graph
	 */
	public Color getTooltipForeground() {
		return m_TooltipForeground;
	}

	/**
	 * xAxisTickLineWidth is a property that specifies the width of the tick lines
	 * of the X-axis (0 through 6)
	 */
	public void setXAxisTickLineWidth(int tickLineWidth) {
		// Accepts 0 through 6; any other width is ignored without an event.
		if ((tickLineWidth > 6) || (tickLineWidth <= -1)) {
			return;
		}
		int oldTickLineWidth = getXAxisTickLineWidth();
		if (oldTickLineWidth == tickLineWidth) {
			return;
		}
		m_GraphXAxisDetail.setAxisTickLineWidth(tickLineWidth);
		firePropertyChange("XAxisTickLineWidth", new Integer(oldTickLineWidth), new Integer(tickLineWidth));
		repaint();
	}

	/**
	 * mouseOverEffectEnable is a property that specifies whether the graph shows
	 * a visual feedback when the graph is moused-over
	 */
	public void setMouseOverEffectEnable(boolean mouseOverEffectEnable) {
		boolean oldFlag = getMouseOverEffectEnable();
		if (oldFlag == mouseOverEffectEnable) {
			return;
		}
		m_MouseOverEffectEnable = mouseOverEffectEnable;
		firePropertyChange("MouseOverEffectEnable", new Boolean(oldFlag), new Boolean(m_MouseOverEffectEnable));
		refreshProperties(15);
	}

	/**
	 * tooltipFont is a property that specifies the Font used for displaying
	 * the Tooltips of the graph
	 */
	public void setTooltipFont(Font tooltipFont) {
		if (tooltipFont == null) {
			return;
		}
		Font oldFont = getTooltipFont();
		// Fonts are compared by identity, so an equal but separate Font instance still counts as a
		// change and fires an event.
		if (oldFont == tooltipFont) {
			return;
		}
		m_TooltipFont = tooltipFont;
		firePropertyChange("TooltipFont", oldFont, m_TooltipFont);
		refreshProperties(12);
	}
	
	/**
	 * Returns an integer describing the alignment of the Y-axis name (if visible)
	 * @return int
	 */
	public int getYAxisNameAlign() {
		return m_GraphYAxisDetail.getAxisNameAlign();
	}
	
	/**
	 * Returns true if the MouseOver effect is enabled, false if not
	 * @return boolean
	 */
	public boolean getMouseOverEffectEnable() {
		return m_MouseOverEffectEnable;
	}

	/**
	 * graphTitleAlign is a property that specifies the position of the graph 
	 * title (if visible)
	 */
	public void setGraphTitleAlign(int titleAlign) {
		int oldAlign = getGraphTitleAlign();
		if (oldAlign == titleAlign) {
			return;
		}
		m_GraphTitleDetail.setGraphTitleAlign(titleAlign);
		firePropertyChange("GraphTitleAlign", new Integer(oldAlign), new Integer(titleAlign));
		refreshProperties(13);
	}
	
	/**
	 * xAxisProperties is a property that specifies the X-axis properties (font,
	 * alignment etc.) for the X-axis of the graph. See GraphXAxisDetail for details
	 */
	public void setXAxisProperties(GraphXAxisDetail properties) {
		if (properties == null) {
			return;
		}
		GraphXAxisDetail oldDetails = getXAxisProperties();
		// Replacing the whole detail object means every X-axis getter afterwards reads from the
		// new object. The refresh runs even if the same object is passed again.
		m_GraphXAxisDetail = properties;
		firePropertyChange("XAxisProperties", oldDetails, m_GraphXAxisDetail);
		refreshProperties(13);
	}
	
	/**
	 * dataProvider is a property that specifies the DataProvider used by the graph;
	 * its column names are inserted as the first row of the graph data
	 */
	public void setGraphDataProvider(DataProvider dataProvider) {
		if (dataProvider == null) {
			return;
		}
		m_DataProvider = dataProvider;
		Vector dimensionNames = null;
		Vector graphData = null;
		Object obj = null;
		// Both vectors are cloned so that inserting the header row does not change the provider's
		// own data vector. Vector.clone is shallow, so the row objects are still shared with the
		// provider.
		graphData = (Vector) (m_DataProvider.getData()).clone();
		dimensionNames = (Vector) (m_DataProvider.getColumnNames()).clone();
		// The column names become row 0 of the graph data. For example, columns [Month, Sales]
		// with two data rows give three rows, the header first.
		graphData.insertElementAt(dimensionNames,0);
		setGraphData(graphData);
	}

	/**
	 * zAxisNameBorderStyle is a property that specifies the border style of the
	 * Z-axis name; it must be one of -1, 0, 1, 2, 3, 4, 6 or 7
	 */
	public void setZAxisNameBorderStyle(int zAxisNameBorderStyle) {
		// Any value outside the listed set, including 5, is dropped without an event.
		if ((zAxisNameBorderStyle != -1)
			&& (zAxisNameBorderStyle != 0)
			&& (zAxisNameBorderStyle != 1)
			&& (zAxisNameBorderStyle != 2)
			&& (zAxisNameBorderStyle != 3)
			&& (zAxisNameBorderStyle != 4)
			&& (zAxisNameBorderStyle != 6)
			&& (zAxisNameBorderStyle != 7)) {
			return;
		}
		int oldVal = getZAxisNameBorderStyle();
		if (oldVal == zAxisNameBorderStyle) {
			return;
		}
		m_GraphZAxisDetail.setAxisNameBorderStyle(zAxisNameBorderStyle);
		firePropertyChange("ZAxisNameBorderStyle", new Integer(oldVal), new Integer(zAxisNameBorderStyle));
		repaint();
	}
	
	/**
	 * zAxisShadowStyle is a property that specifies the shadow style of the
	 * Z-axis; it must be one of -1, 11, 12 or 13
	 */
	public void setZAxisShadowStyle(int zAxisShadowStyle) {
		// Any other shadow style is dropped without an event.
		if ((zAxisShadowStyle != -1)
			&& (zAxisShadowStyle != 11)
			&& (zAxisShadowStyle != 12)
			&& (zAxisShadowStyle != 13)) {
			return;
		}
		int oldVal = getZAxisShadowStyle();
		if (oldVal == zAxisShadowStyle) {
			return;
		}
		m_GraphZAxisDetail.setZAxisShadowStyle(zAxisShadowStyle);
		firePropertyChange("ZAxisShadowStyle", new Integer(oldVal), new Integer(zAxisShadowStyle));
		repaint();
	}



}

package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

// This file is one section of the GraphPanel class. It holds the fields and a group of
// methods covering attribute export, property setters with change notification, and
// external serialization. The members below are declared in other sections and are used here:
//   public void setLightweight(boolean z)
//   public boolean getGraphAreaBackgroundVisible()
//   protected AttributesImpl getAxisLineAttributes(AxisDetail detail) throws SAXException
//   public int getZAxisBorderStyle()
//   public Color getZAxisBorderColor()
//   public void setBackground(Color color)
//   public boolean getGraphAreaGradientVisible()
//   public void setForeground(Color color)
//   public final void setLicenseKey(String licenseKey)
//   public boolean getXAxisGridLineVisible()
//   public boolean getGraphTitleVisible()
//   public int getGraphBorderWidth()
//   public Font getZAxisNameFont()
//   protected void writeElement(String s, XMLWriter writer, AttributesImpl impl) throws SAXException
//   protected AttributesImpl getAxisGridAttributes(AxisDetail detail) throws SAXException
//   public Color getXAxisTickLineColor()
//   public Color getGraphAreaGradientColor()
//   public int getGraphAreaGradientExtent()
//   protected AttributesImpl getAxisNameAttributes(AxisDetail detail) throws SAXException
//   public Color getGraphAreaBackground()
//   public String getZAxisName()
//   public Color getGraphNotesBackground()
//   public int getGraphAreaGradientMode()
//   public int getGraphAreaGradientAngle()
//   public void setFont(Font font)
//   public int getYAxisTickLineWidth()
//   public boolean getZAxisNameBackgroundVisible()
//   public Color getYAxisLabelForeground()
//   protected void firePropertyChange(String s, Object o, Object o1)
//   protected static String generateColorString(Color color)
public class GraphPanel extends JPanel implements Externalizable {

	protected boolean m_TooltipEnable;
	public GraphZAxisDetail m_GraphZAxisDetail;
	protected long m_TooltipVisibleInterval;
	protected int m_TooltipBorderWidth;

	private int m_GraphBorderWidth;
	protected int m_MouseOverTextAlign;
	private int m_BgImageFlipType;
	private String m_BgImageSourcePath;
	private boolean m_GradientVisible;
	private Image m_bgImage; 

	protected int m_MouseOverTextShadowWidth;
	protected Color m_GraphAreaGradientColor;
	protected int m_3DVerticalOffset;
	public GraphYAxisDetail m_GraphYAxisDetail;
	protected String m_YAxisUnitLabel;
	protected int m_MouseOverTextBorderWidth;
	public int m_ExplainNotesStrLen;
	protected int m_GraphNotesBorderStyle;
	protected DataProvider m_DataProvider;
	protected int m_GraphNotesShadowStyle;
	protected boolean m_GraphNotesEnable;
	protected Color m_MouseOverTextBorderColor;
	protected Font m_GraphNotesFont;
	protected int m_YAxisDivisionValue;
	protected Vector m_GraphNotes;
	protected double m_YAxisMinLabelValue;
	protected int m_GraphAreaGradientMode;
	protected boolean m_ZoomEnable;
	protected Color m_MouseOverTextBackground;
	protected Color m_GraphAreaBackground;
	protected Color m_TooltipBackground;
	protected String m_DefaultTooltipText;
	protected boolean m_bFitToSize;
	protected String m_URL;
	public GraphTitleDetail m_GraphTitleDetail;
	public GraphXAxisDetail m_GraphXAxisDetail;
	protected Color m_GraphNotesShadowColor;
	protected Color m_GraphNotesBackground;
	protected String m_Driver;
	protected boolean m_MouseOverTextEnable;
	private Color m_GraphBorderColor;
	protected String m_userName;
	private int m_GradientExtent;
	private Color m_GradientColor;
	protected boolean m_bIsGraphDataPreserved;
	protected int m_GraphAreaGradientAngle;
	protected Dimension m_GraphSize;
	protected long m_GraphNotesShowInterval;
	protected String m_ItemAxisLabel;
	protected boolean m_MouseOverStaticTextEnable;
	protected int m_GraphNotesBorderWidth;
	protected int m_GraphNotesShadowWidth;
	protected int m_3DHorizontalOffset;
	protected Font m_MouseOverTextFont;
	private int m_GradientMode;
	/**
	 * Transient, so it is null after deserialization. It is created lazily by
	 * addPropertyChangeListener.
	 */
	private transient PropertyChangeSupport m_PropertyChange;
	private int m_BgImageDisplay;
	protected boolean m_GraphAreaBackgroundVisible;
	protected int m_TooltipBorderStyle;
	protected int m_ComputationType;
	protected String m_SerialAxisLabel;
	protected boolean m_GraphAreaGradientVisible;
	protected boolean m_drillDownEnable;
	protected String m_NumericalAxisLabel;
	protected boolean m_SortEnable;
	private int m_GraphBorderStyle;
	private boolean m_bGraphAreaDDEnable;
	protected Color m_MouseOverTextShadowColor;
	protected int m_MouseOverTextMaxLen;
	protected long m_TooltipShowInterval;
	protected String m_Password;
	protected double m_YAxisMaxLabelValue;
	private int m_GradientAngle;
	protected int m_MouseOverTextShadowStyle;
	protected Vector m_GraphData;
	public int m_kGraph;
	protected Color m_TooltipBorderColor;
	protected boolean m_MouseOverTextBackgroundVisible;
	protected int m_MouseOverTextBorderStyle;
	protected long m_GraphNotesVisibleInterval;
	protected Color m_MouseOverTextForeground;
	protected String m_Query;
	protected String m_MouseOverText;
	protected Color m_GraphNotesBorderColor;
	private boolean m_isBgImageEmbedded;
	protected boolean m_3DEffectEnable;
	protected boolean m_MouseOverEffectEnable;
	protected int m_GraphAreaGradientExtent;
	protected Font m_TooltipFont;
	protected Color m_GraphNotesForeground;
	protected Color m_TooltipForeground;
	/**
	 * This getter and the others like it read from the axis detail objects and hold no state of
	 * their own.
	 */
	public boolean getYAxisTickLineVisible() {
		return m_GraphYAxisDetail.getAxisTickLineVisible();
	}

	/**
	 * Builds the graph-area attribute set from the getters, so it reflects the current property
	 * values rather than the raw fields.
	 */
	protected AttributesImpl getGraphAreaAttributes() throws SAXException
	{
		AttributesImpl impl = new AttributesImpl();
		String str = "";
		impl.addAttribute("","graphAreaBackground","","",generateColorString(getGraphAreaBackground()));
		impl.addAttribute("","graphAreaBackgroundVisible","","",String.valueOf(getGraphAreaBackgroundVisible()));
		impl.addAttribute("","graphAreaGradientAngle","","",String.valueOf(getGraphAreaGradientAngle()));
		impl.addAttribute("","graphAreaGradientColor","","",generateColorString(getGraphAreaGradientColor()));
		impl.addAttribute("","graphAreaGradientExtent","","",String.valueOf(getGraphAreaGradientExtent()));
		impl.addAttribute("","graphAreaGradientMode","","",String.valueOf(getGraphAreaGradientMode()));
		impl.addAttribute("","graphAreaGradientVisible","","",String.valueOf(getGraphAreaGradientVisible()));
		return impl;

	}

	public void setXAxisGridLineVisible(boolean visible) {
		boolean prev = getXAxisGridLineVisible();
		if (prev == visible) {
			return;
		}
		m_GraphXAxisDetail.setAxisGridLineVisible(visible);
		firePropertyChange("XAxisGridLineVisible", new Boolean(prev),
				new Boolean(visible));
		repaint();
	}

	/**
	 * Only widths 0 to 5 are accepted. Anything outside that range is ignored without an event or
	 * repaint.
	 */
	public void setGraphBorderWidth(int Width) {
		if (Width < 0 || Width > 5)
			return;
		int prev = getGraphBorderWidth();
		// An unchanged value returns early, so listeners only ever see real changes.
		if (Width == prev) {
			return;
		}
		m_GraphBorderWidth = Width;
		firePropertyChange("GraphBorderWidth", new Integer(prev),
				new Integer(m_GraphBorderWidth));
		repaint();
	}

	/**
	 * Writes one element named by strTagName, holding four child elements in the order name,
	 * label, line, grid.
	 */
	protected void writeXAxisAttributes(XMLWriter writer, GraphXAxisDetail xAxisDetail, String strTagName) throws SAXException
	{
		String str = "";
		AttributesImpl impl = new AttributesImpl();
		writer.startElement(strTagName);
		writeElement("NameProperties",writer,getAxisNameAttributes((AxisDetail)xAxisDetail));
		writeElement("LabelProperties",writer,getAxisLabelAttributes((AxisDetail)xAxisDetail));
		writeElement("LineProperties",writer,getAxisLineAttributes((AxisDetail)xAxisDetail));
		writeElement("GridProperties",writer,getAxisGridAttributes((AxisDetail)xAxisDetail));
		writer.endElement(strTagName);
	}

	/**
	 * Restores the panel from an Externalizable stream. Each value must be read in exactly the
	 * order and with the same primitive or object type it was written, because the stream carries
	 * no field names. Reordering, adding or removing a single read shifts every value after it.
	 * The read then either fails with a cast or stream exception or silently assigns values to the
	 * wrong fields.
	 */
	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException {
		// Font, colours and the key go through their setters rather than straight into fields, so
		// whatever those setters do also runs during restore.
		this.setLicenseKey((String)in.readObject());
		setFont((Font) in.readObject());
		setBackground((Color) in.readObject());
		setForeground((Color) in.readObject());
		m_GradientVisible = in.readBoolean();
		m_GradientColor = (Color) in.readObject();
		m_GradientExtent = in.readInt();
		m_GradientAngle = in.readInt();
		m_GradientMode = in.readInt();
		m_GraphBorderStyle = in.readInt();
		m_GraphBorderWidth = in.readInt();
		m_GraphBorderColor = (Color) in.readObject();
		// readUTF never yields null, so every field read this way is a non-null string afterwards,
		// possibly empty.
		m_BgImageSourcePath = in.readUTF();
		m_isBgImageEmbedded = in.readBoolean();
		// The image object is present in the stream only when the embedded flag is true. When it
		// is false nothing is read, and m_bgImage keeps whatever value it had before this call.
		if (m_isBgImageEmbedded) 
		{
			m_bgImage = ((ImageIcon)in.readObject()).getImage();
		}
		m_BgImageDisplay = in.readInt();
		m_BgImageFlipType = in.readInt();
		
		// The flag is applied through setLightweight rather than stored directly.
		setLightweight(in.readBoolean());

		m_GraphSize = (Dimension) in.readObject();
		m_kGraph = in.readInt();
		m_ComputationType = in.readInt();
		m_YAxisDivisionValue = in.readInt();
		m_YAxisMaxLabelValue = in.readDouble();
		m_YAxisMinLabelValue = in.readDouble();
		m_YAxisUnitLabel = in.readUTF();
		m_ExplainNotesStrLen = in.readInt();
		m_SerialAxisLabel = in.readUTF();
		m_NumericalAxisLabel = in.readUTF();
		m_ItemAxisLabel = in.readUTF();
		m_bIsGraphDataPreserved = in.readBoolean();
		// Same conditional layout as the background image. The data vector is in the stream only
		// when the preserved flag is true; otherwise m_GraphData is left untouched.
		if (m_bIsGraphDataPreserved) {
			m_GraphData = (Vector) in.readObject();
		}
		m_drillDownEnable = in.readBoolean();
		m_ZoomEnable = in.readBoolean();
		m_SortEnable = in.readBoolean();
		m_3DEffectEnable = in.readBoolean();
		m_3DHorizontalOffset = in.readInt();
		m_3DVerticalOffset = in.readInt();
		// The four axis and title detail objects are replaced whole. The axis getters and setters
		// in this class delegate to them and throw NullPointerException if the stream held null.
		m_GraphTitleDetail = (GraphTitleDetail) in.readObject();
		m_GraphXAxisDetail = (GraphXAxisDetail) in.readObject();
		m_GraphYAxisDetail = (GraphYAxisDetail) in.readObject();
		m_GraphZAxisDetail = (GraphZAxisDetail) in.readObject();
		m_GraphAreaBackgroundVisible = in.readBoolean();
		m_GraphAreaBackground = (Color) in.readObject();
		m_GraphAreaGradientVisible = in.readBoolean();
		m_GraphAreaGradientColor = (Color) in.readObject();
		m_GraphAreaGradientMode = in.readInt();
		m_GraphAreaGradientAngle = in.readInt();
		m_GraphAreaGradientExtent = in.readInt();
		m_MouseOverEffectEnable = in.readBoolean();
		m_MouseOverTextEnable = in.readBoolean();
		m_MouseOverStaticTextEnable = in.readBoolean();
		m_MouseOverText = in.readUTF();
		m_MouseOverTextMaxLen = in.readInt();
		m_MouseOverTextFont = (Font) in.readObject();
		m_MouseOverTextBackgroundVisible = in.readBoolean();
		m_MouseOverTextBackground = (Color) in.readObject();
		m_MouseOverTextForeground = (Color) in.readObject();
		m_MouseOverTextBorderStyle = in.readInt();
		m_MouseOverTextBorderWidth = in.readInt();
		m_MouseOverTextBorderColor = (Color) in.readObject();
		m_MouseOverTextShadowStyle = in.readInt();
		m_MouseOverTextShadowWidth = in.readInt();
		m_MouseOverTextShadowColor = (Color) in.readObject();
		m_MouseOverTextAlign = in.readInt();
		m_TooltipEnable = in.readBoolean();
		m_DefaultTooltipText = in.readUTF();
		m_TooltipShowInterval = in.readLong();
		m_TooltipVisibleInterval = in.readLong();
		m_TooltipFont = (Font) in.readObject();
		m_TooltipBackground = (Color) in.readObject();
		m_TooltipForeground = (Color) in.readObject();
		m_TooltipBorderStyle = in.readInt();
		m_TooltipBorderWidth = in.readInt();
		m_TooltipBorderColor = (Color) in.readObject();
		m_GraphNotesEnable = in.readBoolean();
		m_GraphNotes = (Vector) in.readObject();
		m_GraphNotesShowInterval = in.readLong();
		m_GraphNotesVisibleInterval = in.readLong();
		m_GraphNotesFont = (Font) in.readObject();
		m_GraphNotesBackground = (Color) in.readObject();
		m_GraphNotesForeground = (Color) in.readObject();
		m_GraphNotesBorderStyle = in.readInt();
		m_GraphNotesBorderWidth = in.readInt();
		m_GraphNotesBorderColor = (Color) in.readObject();
		m_GraphNotesShadowStyle = in.readInt();
		m_GraphNotesShadowWidth = in.readInt();
		m_GraphNotesShadowColor = (Color) in.readObject();
		m_DataProvider = (DataProvider) in.readObject();
		m_Driver=in.readUTF();
		m_URL=in.readUTF();
		m_userName=in.readUTF();
		m_Password=in.readUTF();
		m_Query=in.readUTF();
		m_bFitToSize = in.readBoolean();
		m_bGraphAreaDDEnable = in.readBoolean();
	}
	public int getXAxisNameShadowWidth() {
	return m_GraphXAxisDetail.getAxisNameShadowWidth();
}
	/**
	 * A null listener is ignored. The support object is created on the first real listener, so a
	 * panel with no listeners never allocates one.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (listener == null) {
			return;
		}
		if (m_PropertyChange == null) {
			m_PropertyChange = new PropertyChangeSupport(this);
		}
		m_PropertyChange.addPropertyChangeListener(listener);
	}
	/**
	 * The colour setters share one pattern. A null argument is ignored, and an equal colour
	 * returns without an event. If the current colour is null, the new one is always applied and
	 * announced.
	 */
	public void setYAxisLabelForeground(Color Foreground) {
		if (Foreground == null) {
			return;
		}
		Color prev = getYAxisLabelForeground();
		if (prev != null && prev.equals(Foreground)) {
			return;
		}
		m_GraphYAxisDetail.setAxisLabelForeground(Foreground);
		firePropertyChange("YAxisLabelForeground", prev, Foreground);
		repaint();
	}
	public int getXAxisLineWidth() {
		return m_GraphXAxisDetail.getAxisLineWidth();
	}
	public void setXAxisTickLineColor(Color tickLineColor) {
		if (tickLineColor == null) {
			return;
		}
		Color prev = getXAxisTickLineColor();
		if (prev != null && prev.equals(tickLineColor)) {
			return;
		}
		m_GraphXAxisDetail.setAxisTickLineColor(tickLineColor);
		firePropertyChange("XAxisTickLineColor", prev, tickLineColor);
		repaint();
	}
	/**
	 * Only the styles -1, 0, 1, 2, 3, 4, 6 and 7 are accepted. Any other value, including 5, is
	 * ignored silently.
	 */
	public void setZAxisBorderStyle(int coord) {
		if (coord == -1 || coord == 0
				|| coord == 1
				|| coord == 2
				|| coord == 3
				|| coord == 4
				|| coord == 6
				|| coord == 7) {
			int prev = getZAxisBorderStyle();
			if (prev == coord) {
				return;
			}
			m_GraphZAxisDetail.setZAxisBorderStyle(coord);
			firePropertyChange("ZAxisBorderStyle", new Integer(prev),
					new Integer(coord));
			repaint();
		}
	}
	public Color getXAxisNameForeground() {
		return m_GraphXAxisDetail.getAxisNameForeground();
	}
	/**
	 * Drops everything before the first '['. For a Font, toString gives
	 * "java.awt.Font[family=Dialog,name=Dialog,style=plain,size=12]", which becomes
	 * "[family=Dialog,name=Dialog,style=plain,size=12]". A string without '[' is returned
	 * unchanged, and a null source throws NullPointerException.
	 */
	protected String parseValue(String source) {
		String temp = source;
		int paraCnt = source.indexOf('[');
		if (paraCnt != -1) {
			return source.substring(paraCnt);
		} else {
			return temp;
		}
	}
	public String getYAxisLabelFormat() {
		return m_GraphYAxisDetail.getAxisLabelFormat();
	}
	public boolean getYAxisGridLineVisible() {
		return m_GraphYAxisDetail.getAxisGridLineVisible();
	}
	public double getXAxisMaxLabelValue() {
		return m_GraphXAxisDetail.getXAxisMaxLabelValue();
	}
	public int getZAxisNameShadowStyle() {
		return m_GraphZAxisDetail.getAxisNameShadowStyle();
	}
	public void setZAxisBorderColor(Color Color) {
		if (Color == null) {
			return;
		}
		Color prev = getZAxisBorderColor();
		if (prev != null && prev.equals(Color)) {
			return;
		}
		m_GraphZAxisDetail.setZAxisBorderColor(Color);
		firePropertyChange("ZAxisBorderColor", prev, Color);
		repaint();
	}
	public void setGraphTitleVisible(boolean visible) {
		boolean prev = getGraphTitleVisible();
		if (prev == visible) {
			return;
		}
		m_GraphTitleDetail.setGraphTitleVisible(visible);
		firePropertyChange("GraphTitleVisible", new Boolean(prev),
				new Boolean(visible));
		// The title and Z-axis name and font setters refresh through refreshProperties instead of
		// calling repaint.
		refreshProperties(13);
	}
	/**
	 * Does nothing here. The setters above rely on overrides to react to the type code they pass.
	 */
	protected void refreshProperties(int Type) {
	}
	public Vector getGraphData() {
		return m_GraphData;
	}
	/**
	 * Returns null for a null axis rather than an empty attribute set.
	 */
	protected AttributesImpl getAxisLabelAttributes(AxisDetail axisObj) throws SAXException
	{
		AttributesImpl impl = null;
		if(axisObj == null)
		{
			return null;
		}
		else
		{
			String str="";
			impl = new AttributesImpl();
			impl.addAttribute("","axisLabelAlign","","",String.valueOf(axisObj.getAxisLabelAlign()));
			impl.addAttribute("","axisLabelAlignAngle","","",String.valueOf(axisObj.getAxisLabelAlignAngle()));
			impl.addAttribute("","axisLabelBackground","","",generateColorString(axisObj.getAxisLabelBackground()));
			impl.addAttribute("","axisLabelBackgroundVisible","","",String.valueOf(axisObj.getAxisLabelBackgroundVisible()));
			impl.addAttribute("","axisLabelDrillDownEnable","","",String.valueOf(axisObj.getAxisLabelDrillDownEnable()));

			// An axis with no label font of its own falls back to the panel font, so this
			// attribute always has a value.
			impl.addAttribute("","axisLabelFont","","",parseValue(axisObj.getAxisLabelFont() == null ? this.getFont().toString() : axisObj.getAxisLabelFont().toString()));
			impl.addAttribute("","axisLabelForeground","","",generateColorString(axisObj.getAxisLabelForeground()));
			// The format goes through String.valueOf(Object), so a null format is written as the
			// text "null".
			impl.addAttribute("","axisLabelFormat","","",String.valueOf(axisObj.getAxisLabelFormat()));
			impl.addAttribute("","axisLabelGap","","",String.valueOf(axisObj.getAxisLabelGap()));
			// Unlike the other attributes, the tooltip text is passed through without conversion.
			impl.addAttribute("","axisLabelTooltipText","","",axisObj.getAxisLabelTooltipText());
			impl.addAttribute("","axisLabelVisible","","",String.valueOf(axisObj.getAxisLabelVisible()));
			impl.addAttribute("","overLapAxisLabelEnable","","",String.valueOf(axisObj.getOverLapAxisLabelEnable()));
		  return impl;
		}
	}
	/**
	 * Unlike the colour setters, a null name is accepted. When the current name is null, the event
	 * fires even if the new name is also null.
	 */
	public void setZAxisName(String iName) {
		String prev = getZAxisName();
		if (prev != null && prev.equals(iName)) {
			return;
		}
		m_GraphZAxisDetail.setAxisName(iName);
		firePropertyChange("ZAxisName", prev, iName);
		refreshProperties(13);
	}

	/**
	 * Accepts widths 0 to 6. A width of 7 or more, or any negative width, is ignored.
	 */
	public void setYAxisTickLineWidth(int width) {
		if (width > 6 || width <= -1) {
			return;
		}
		int prev = getYAxisTickLineWidth();
		if (prev == width) {
			return;
		}
		m_GraphYAxisDetail.setAxisTickLineWidth(width);
		firePropertyChange("YAxisTickLineWidth", new Integer(prev), new Integer(
				width));
		repaint();
	}

	public void setZAxisNameBackgroundVisible(boolean visible) {
		boolean prev = getZAxisNameBackgroundVisible();
		if (prev == visible) {
			return;
		}
		m_GraphZAxisDetail.setAxisNameBackgroundVisible(visible);
		firePropertyChange("ZAxisNameBackgroundVisible", new Boolean(prev),
				new Boolean(visible));
		repaint();
	}
	public String getTooltipText() {
		return "";
	}
	public void setZAxisNameFont(Font font) {
		if (font == null) {
			return;
		}
		Font prev = getZAxisNameFont();
		if (prev != null && prev.equals(font)) {
			return;
		}
		m_GraphZAxisDetail.setAxisNameFont(font);
		firePropertyChange("ZAxisNameFont", prev, font);
		refreshProperties(13);
	}
	public void setGraphNotesBackground(Color background) {
		if (background == null) {
			return;
		}
		Color prev = getGraphNotesBackground();
		if (prev != null && prev.equals(background)) {
			return;
		}
		m_GraphNotesBackground = background;
		firePropertyChange("GraphNotesBackground", prev, m_GraphNotesBackground);
		// Notes changes refresh with a different type code from the title and axis-name setters.
		refreshProperties(12);
	}
}

package com.cydevia.graphx;

import com.cydevia.common.BmpEncoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Vector;
import javax.swing.JScrollPane;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Swing panel that holds chart settings and delegates axis and title properties to the detail
 * objects. It implements Externalizable, so its serialized form is what its own write and read
 * methods produce, not default field serialization.
 */
public class GraphPanel extends javax.swing.JPanel implements java.io.Externalizable
{
	/*--------------------------------------------------
	 * 公共成员变量定义(Public members definition)
	 ---------------------------------------------------*/
	/** 3D 效果的垂直距离参数(3D effect vertical offset parameter) **/
	protected int m_3DVerticalOffset; 
	
	/** 标题类成员变量 **/
	public GraphTitleDetail m_GraphTitleDetail; 
	/**
	 * The axis getters and setters below call into these detail objects and throw
	 * NullPointerException if one is still null.
	 */
	public GraphXAxisDetail m_GraphXAxisDetail; ///< X轴类成员变量(X axis related members)
	public GraphYAxisDetail m_GraphYAxisDetail; ///< Y轴类成员变量(Y axis related members)
	public GraphZAxisDetail m_GraphZAxisDetail; ///< Z轴类成员变量(Z axis related members)
	
	protected Vector m_GraphNotes; ///< 保存图注信息的数组(Store graph notes array)
	protected boolean m_MouseOverTextEnable; ///< 是否显示MouseOver文本框(MouseOver text enable)
	protected boolean m_GraphAreaBackgroundVisible; ///< m_ 绘图区的四面背景颜色是否显示
	private boolean m_GradientVisible; ///< 是否显示渐变颜色的背景效果(build in gradient color effect)
	protected boolean m_bFitToSize;  ///< m_ 设定是否自适应控件的大小
	
	/**
	 * Filled lazily by getScrollPane.
	 */
	public transient JScrollPane m_Parent; ///< 所在的滚动窗口(Parent scroll pane)
	public transient Graphics m_Graphics;
	
	protected DrillDownListener m_DrillDownListener; ///< 钻取事件监听器(Drill down listener)
	/**
	 * Returned by getGraphType.
	 */
	public int m_kGraph; ///< 绘图的类型标识(Graph type)
	
	protected ResultSet m_ResultSet;
	
	protected long m_TooltipVisibleInterval;
	protected long m_TooltipShowInterval;
	protected int m_TooltipBorderStyle;
	protected Font m_TooltipFont;
	protected Color m_TooltipForeground;
	protected String m_DefaultTooltipText;
	protected String m_YAxisUnitLabel;
	protected int m_GraphAreaGradientMode;
	protected int m_GraphNotesShadowWidth;
	protected int m_ComputationType;
	protected boolean m_SortEnable;
	protected int m_MouseOverTextBorderStyle;
	protected transient boolean m_ZoomSelectionEnabled;
	private boolean bValidKey;
	private boolean m_isBgImageVisible;
	private Color m_GradientColor;
	private int m_BgImageDisplay;
	private int m_GraphBorderStyle;
	private int m_GradientAngle;
	
	/*====================================================*/
	/*============== General Attributes ==================*/
	/*====================================================*/
	public void setGraphDataResultSet(ResultSet resultSet) 
	{
		// A null result set leaves both m_ResultSet and the graph data unchanged.
		if (resultSet == null) {
			return;
		}
		try 
		{
			// The field is assigned before any read, so if a read throws, m_ResultSet holds the
			// new set but setGraphData is not called.
			m_ResultSet = resultSet;
			ResultSetMetaData rsmd = resultSet.getMetaData();
			Vector rowData = new Vector();
			Vector columnNames = new Vector(); //column label
			int columnCount = rsmd.getColumnCount();
			for (int i = 0; i < columnCount; ++i) 
			{
				columnNames.addElement(rsmd.getColumnName(i + 1));
			}
			// This walks the cursor to the end, so m_ResultSet is left after its last row once
			// this returns.
			while (resultSet.next()) 
			{
				Vector newRow = new Vector();
				for (int i = 1; i <= columnCount; ++i)
				{
					// JDBC columns are 1-based, so this loop runs 1..columnCount while the name
					// loop above adds 1 to a 0-based index.
					Object tmp = resultSet.getObject(i);
					newRow.addElement(tmp);
				}
				rowData.addElement(newRow);
			}
			rowData.insertElementAt(columnNames, 0);
			// Column names are inserted at index 0 only after all rows are read, so setGraphData
			// receives the header first and then the rows. For example, 2 columns and 3 rows give
			// a Vector of 4 entries, each a Vector of 2.
			setGraphData(rowData);
		} 
		catch (Exception ex) 
		{
		}
	}
	
	public int getComputationType()
	{
		return m_ComputationType;
	}
	
	public int getGraphBorderStyle()
	{
		return m_GraphBorderStyle;
	}
	
	public int getGraphType()
	{
		return m_kGraph;
	}
	
	public int getGraph3DVerticalOffset()
	{
		return m_3DVerticalOffset;
	}
	
	public void setGraphics(Graphics graphics)
	{
		m_Graphics = graphics;
	}
	
	public void setGraphFitToSize(boolean bFitToSize)
	{
		m_bFitToSize = bFitToSize;
	}
	
	public void setZoomSelectionEnabled(boolean bEnabled)
	{
		m_ZoomSelectionEnabled = bEnabled;
	}
	
	/** 取得包含本控件的滚动窗口，找到后缓存起来 **/
	public JScrollPane getScrollPane()
	{
		// The first JScrollPane ancestor is cached. Later calls return it without walking the
		// parents again, even if the panel has since moved, until m_Parent is cleared.
		if(null != m_Parent){return m_Parent;}
		Component c = this;
		// If no ancestor is a JScrollPane, this returns null and the walk is repeated on the next
		// call.
		while((c = c.getParent()) != null){
			if(c instanceof JScrollPane){
				m_Parent = (JScrollPane)c;
				break;
			}
		}
		return m_Parent;
	}
	
	/*====================================================*/
	/*=================== Title Attributes ===============*/
	/*====================================================*/
	public int getGraphTitleBorderWidth()
	{
		return m_GraphTitleDetail.getGraphTitleBorderWidth();
	}
	
	public void setGraphNotesShadowWidth(int shadow_Width){
		// Widths outside 0..5 are ignored silently, with no event and no refresh.
		if(shadow_Width < 0 || shadow_Width > 5){return;}
		int oldV = getGraphNotesShadowWidth();
		if(oldV == shadow_Width){return;}
		m_GraphNotesShadowWidth = shadow_Width;
		firePropertyChange("GraphNotesShadowWidth", new Integer(oldV), new Integer(m_GraphNotesShadowWidth));
		refreshProperties(12);
		
	}
	
	public Vector getGraphNotes()
	{
		// Created on first use, so this never returns null. The live Vector is returned, and
		// callers' edits change the panel's notes.
		if(null == m_GraphNotes){
			m_GraphNotes = new Vector();
		}
		return m_GraphNotes;
	}
	
	/*====================================================*/
	/*================X Axis Attributes ==================*/
	/*====================================================*/
	public Color getXAxisLabelForeground()
	{
		return m_GraphXAxisDetail.getAxisLabelForeground();
	}
	public void setXAxisLabelGap(int label_Gap)
	{
		// Each setter reads the old value through its getter and returns early when it is
		// unchanged, so listeners and the refresh see only real changes.
		int oldV = getXAxisLabelGap();
		if(oldV == label_Gap){return;}

		m_GraphXAxisDetail.setAxisLabelGap(label_Gap);
		firePropertyChange("XAxisLabelGap", new Integer(oldV), new Integer(label_Gap));
		refreshProperties(13);
	}
	public void setXAxisNameVisible(boolean bVisible)
	{
		boolean oldV = getXAxisNameVisible();
		if(bVisible == oldV){return;}
	
		m_GraphXAxisDetail.setAxisNameVisible(bVisible);
		firePropertyChange("XAxisNameVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(13);
	}
	public void setXAxisMinLabelValue(double min_Value)
	{
		double oldV = getXAxisMinLabelValue();
		// Compared with ==, so a NaN argument never equals the old value and always fires a
		// change.
		if(oldV == min_Value){return;}
		m_GraphXAxisDetail.setXAxisMinLabelValue(min_Value);
		firePropertyChange("XAxisMinLabelValue", new Double(oldV), new Double(min_Value));
		// Setters in this class either call repaint or call refreshProperties with a group number.
		// The same number is used within each group of properties.
		refreshProperties(13);
	}
	public void setXAxisGridLineStyle(int line_Style)
	{
		// Only styles -1 through 4 are accepted. Any other value is ignored silently.
		if(line_Style == -1 || line_Style == 0 || line_Style == 1 || line_Style == 2 || line_Style == 3 || line_Style == 4){
			int oldV = getXAxisGridLineStyle();
			if(oldV == line_Style){return;}
			m_GraphXAxisDetail.setAxisGridLineStyle(line_Style);
			firePropertyChange("XAxisGridLineStyle", new Integer(oldV), new Integer(line_Style));
			repaint();
		}
	}
	public String getXAxisLabelTooltipText()
	{
		return m_GraphXAxisDetail.getAxisLabelTooltipText();
	}
	public void setXAxisTickLinePosition(int tick_Position)
	{
		// Only positions 1, 2 and 3 are accepted. Other values are ignored.
		if(tick_Position == 1 || tick_Position == 3 || tick_Position == 2){
			int oldV = getXAxisTickLinePosition();
			if(oldV == tick_Position){return;}
			m_GraphXAxisDetail.setAxisTickLinePosition(tick_Position);
			firePropertyChange("XAxisTickLinePosition", new Integer(oldV), new Integer(tick_Position));
			refreshProperties(13);
		}
	}
	public Color getXZeroGridLineColor()
	{
		return m_GraphXAxisDetail.getZeroGridLineColor();
	}
	public Color getXAxisGridStripColor()
	{
		return m_GraphXAxisDetail.getAxisGridStripColor();
	}
	public void setXAxisNameShadowWidth(int shadow_Width)
	{
		if(shadow_Width < 0 || shadow_Width > 5){return;}
		int oldV = getXAxisNameShadowWidth();
		if(oldV == shadow_Width){return;}
		m_GraphXAxisDetail.setAxisNameShadowWidth(shadow_Width);
		firePropertyChange("XAxisNameShadowWidth", new Integer(oldV), new Integer(shadow_Width));
		repaint();
	}
	public int getXAxisLabelAlign()
	{
		return m_GraphXAxisDetail.getAxisLabelAlign();
	}
	public void setXAxisLabelFont(Font font)
	{
		if(null == font){return;}
		Font oldF = getXAxisLabelFont();
		// A null argument is ignored. When no font was set before, any non-null font counts as a
		// change.
		if(null != oldF && oldF.equals(font)){return;}
		m_GraphXAxisDetail.setAxisLabelFont(font);
		firePropertyChange("XAxisLabelFont", oldF, font);
		refreshProperties(13);
	}
	public void setXAxisLabelBackgroundVisible(boolean bVisible)
	{
		boolean oldV = getXAxisLabelBackgroundVisible();
		if(oldV == bVisible){return;}
		m_GraphXAxisDetail.setAxisLabelBackgroundVisible(bVisible);
		firePropertyChange("XAxisLabelBackgroundVisible", new Boolean(oldV), new Boolean(bVisible));
		repaint();
	}
	/*====================================================*/
	/*================Y Axis Attributes ==================*/
	/*====================================================*/
	public String getYAxisUnitLabel()
	{
		return m_YAxisUnitLabel;
	}
	
	public void setYAxisNameVisible(boolean bVisible)
	{
		boolean oldV = getYAxisNameVisible();
		if(bVisible == oldV){return;}
	
		m_GraphYAxisDetail.setAxisNameVisible(bVisible);
		firePropertyChange("YAxisNameVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(13);
	}
	public void setYAxisLabelVisible(boolean bVisible)
	{
		boolean oldV = getYAxisLabelVisible();
		if(oldV == bVisible){return;}
		m_GraphYAxisDetail.setAxisLabelVisible(bVisible);
		firePropertyChange("YAxisLabelVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(13);
	}
	
	
	public void setYAxisLabelBackground(Color backColor)
	{
		if(null == backColor){return;}
	
		Color oldC = getYAxisLabelBackground();
		// Equality uses Color.equals, so an equal Color instance fires no event and no repaint.
		if(null != oldC && oldC.equals(backColor)){return;}
	
		m_GraphYAxisDetail.setAxisLabelBackground(backColor);
		firePropertyChange("YAxisLabelBackground", oldC, backColor);
		repaint();
	}
	
	public int getYAxisGridLineWidth()
	{
		return m_GraphYAxisDetail.getAxisGridLineWidth();
	}
	public int getYAxisTickLinePosition()
	{
		return m_GraphYAxisDetail.getAxisTickLinePosition();
	}
	public void setYDivisionValue(double division_Value)
	{
		double oldV = getYDivisionValue();
		if(oldV == division_Value){return;}
		m_GraphYAxisDetail.setDivisionValue(division_Value);
		firePropertyChange("YDivisionValue", new Double(oldV), new Double(division_Value));
		refreshProperties(13);
	}
	public Color getYAxisLineColor()
	{
		return m_GraphYAxisDetail.getAxisLineColor();
	}
	public int getYAxisPosition()
	{
		return m_GraphYAxisDetail.getYAxisPosition();
	}
	public boolean isYAxisCommaFormatted()
	{
		return m_GraphYAxisDetail.isCommaFormatted();
	}
	public void setYAxisGridStripVisible(boolean bVisible)
	{
		boolean oldV = getYAxisGridStripVisible();
		if(oldV == bVisible){return;}
		m_GraphYAxisDetail.setAxisGridStripVisible(bVisible);
		firePropertyChange("YAxisGridStripVisible", new Boolean(oldV), new Boolean(bVisible));
		repaint();
	}
	
	/*====================================================*/
	/*================Z Axis Attributes ==================*/
	/*====================================================*/
	public Color getZAxisLabelForeground()
	{
		return m_GraphZAxisDetail.getAxisLabelForeground();
	}
	public Color getZAxisShadowColor()
	{
		return m_GraphZAxisDetail.getZAxisShadowColor();
	}
	public int getZAxisNameMaxLine()
	{
		return m_GraphZAxisDetail.getAxisNameMaxLine();
	}
	public int getZAxisLabelShowOrder()
	{
		return m_GraphZAxisDetail.getZAxisLabelShowOrder();
	}
	
	public void setZAxisNameVisible(boolean bVisible)
	{
		boolean oldV = getZAxisNameVisible();
		if(bVisible == oldV){return;}
	
		m_GraphZAxisDetail.setAxisNameVisible(bVisible);
		firePropertyChange("ZAxisNameVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(13);
	}
	
	/*====================================================*/
	/*================Graph Attributes ===================*/
	/*====================================================*/
	public void setGraphAreaGradientMode(int graphArea_Gradient_Mode)
	{
		// Negative modes are ignored. There is no upper bound here.
		if(graphArea_Gradient_Mode < 0){return;}
		int oldV = getGraphAreaGradientMode();
		if(oldV == graphArea_Gradient_Mode){return;}
		m_GraphAreaGradientMode = graphArea_Gradient_Mode;
		firePropertyChange("GraphAreaGradientMode", new Integer(oldV), new Integer(m_GraphAreaGradientMode));
		refreshProperties(13);
	}
	
	public void setGraphAreaBackgroundVisible(boolean bVisible)
	{
		boolean oldV = getGraphAreaBackgroundVisible();
		if(oldV == bVisible){return;}
	
		m_GraphAreaBackgroundVisible = bVisible;
		firePropertyChange("GraphAreaBackgroundVisible", new Boolean(oldV), new Boolean(m_GraphAreaBackgroundVisible));
		refreshProperties(13);
	}
	
	/** 用来设定 tootip 的前景色 */
	public void setTooltipForeground(Color foreground)
	{
		if(null == foreground){return;}
		Color oldC = getTooltipForeground();
		if(null != oldC && oldC.equals(foreground)){return;}
		m_TooltipForeground = foreground;
		firePropertyChange("TooltipForeground", oldC, m_TooltipForeground);
		refreshProperties(12);
	}
	
	/** 取得 ToolTip 的字体，未设置时使用控件的字体 **/
	public Font getTooltipFont()
	{
		if(null == m_TooltipFont){
			// The component font is copied at the first call. A later setFont does not change the
			// tooltip font once it is cached.
			m_TooltipFont = getFont();
		}
		return m_TooltipFont;
	}
	
	public int getTooltipBorderStyle()
	{
		return m_TooltipBorderStyle;
	}
	
	/** 设置 Tooltip 的间隔(Set tootipVisibleInterval) **/
	public void setTooltipVisibleInterval(long visibleInterval){
		// Negative intervals are ignored silently.
		if(visibleInterval < 0){return;}
		long oldV = getTooltipVisibleInterval();
		if(oldV == visibleInterval){return;}
		m_TooltipVisibleInterval = visibleInterval;
		firePropertyChange("TooltipVisibleInterval", new Long(oldV), new Long(m_TooltipVisibleInterval));
		refreshProperties(12);
	}
	
	public void setTooltipShowInterval(long showInterval){
		if(showInterval < 0){return;}
		long oldV = getTooltipShowInterval();
		if(oldV == showInterval){return;}
		m_TooltipShowInterval = showInterval;
		firePropertyChange("TooltipShowInterval", new Long(oldV), new Long(m_TooltipShowInterval));
		refreshProperties(12);
	}
	
	/*====================================================*/
	/*================== Other Attributes ================*/
	/*====================================================*/
	public void setSortDataEnable(boolean sortEnable)
	{
		boolean oldV = getSortDataEnable();
		if(oldV == sortEnable){return;}
		m_SortEnable = sortEnable;
		firePropertyChange("SortDataEnable", new Boolean(oldV), new Boolean(m_SortEnable));
		refreshProperties(14);
	}
	public String getDefaultTooltipText(){
		return m_DefaultTooltipText;
	}
	public void setMouseOverTextEnable(boolean enable){
		boolean oldV = getMouseOverTextEnable();
		if(oldV == enable){return;}
		m_MouseOverTextEnable = enable;
		firePropertyChange("MouseOverTextEnable", new Boolean(oldV), new Boolean(m_MouseOverTextEnable));
		refreshProperties(15);
	}
	public void setMouseOverTextBorderStyle(int border_Style){
		int oldV = getMouseOverTextBorderStyle();
		if(oldV == border_Style){return;}
		m_MouseOverTextBorderStyle = border_Style;
		firePropertyChange("MouseOverTextBorderStyle", new Integer(oldV), new Integer(m_MouseOverTextBorderStyle));
		refreshProperties(15);
	}
	
	public void setBgImageDisplay(int bgImage_Display){
		// This setter has no effect unless bValidKey is true.
		if(!bValidKey){return ;}
	
		int oldD = getBgImageDisplay();
		if(bgImage_Display == oldD){return;}
	
		m_BgImageDisplay = bgImage_Display;
		firePropertyChange("BgImageDisplay", new Integer(oldD), new Integer(m_BgImageDisplay));
		repaint();
	}
	
	public boolean getBgImageVisible(){
		return m_isBgImageVisible;
	}
	
	public void setGradientVisible(boolean gradient_Visible){
		boolean oldV = getGradientVisible();
		if(oldV == gradient_Visible){return;}
		m_GradientVisible = gradient_Visible; 
		firePropertyChange("GradientVisible", new Boolean(oldV), new Boolean(m_GradientVisible));
		repaint();
	}
	
	public boolean getGradientVisible(){
		return m_GradientVisible;
	}
	
	public Color getGradientColor(){
		return m_GradientColor;
	}
	
	public void setGradientAngle(int gradientAngle)
	{
		int oldV =  getGradientAngle();
		if(oldV == gradientAngle){ return; }
		m_GradientAngle = gradientAngle;
		firePropertyChange("GradientAngle", new Integer(oldV), new Integer(m_GradientAngle));
		repaint();
	
	}
	
	/*====================================================*/
	/*============== 注册各种事件的监听器 ================*/
	/*====================================================*/
	/** 删除钻取事件监听器 **/
	public void removeDrillDownListener(DrillDownListener ddEvent)
	{
		m_DrillDownListener = null;
	}
	
	/*====================================================*/
	/*================== XML 输出 ========================*/
	/*====================================================*/
	public void writeToXML(String xmlFile)
	{
		try{
			// Any failure while writing is dropped, and the caller gets no error.
			writeToXML(new File(xmlFile));
		}
		catch(Exception ex){
		}
	}
	
	protected void writeGraphData(XMLWriter xmlWriter) throws SAXException
	{
		// Column labels are written before the data element, in that order.
		writeElement("GraphColomnLabels", xmlWriter, getColomnLabelsAttributes());
		writeGraphDataAttributes(xmlWriter, "GraphData", this);
	}
	
	protected AttributesImpl getCommonAttributes() throws SAXException
	{
		AttributesImpl atts = new AttributesImpl();
		String emptyStr = "";
		// Every attribute uses an empty namespace URI, qName and type, with the name given as the
		// local name.
		atts.addAttribute("", "graph3DEffect", "", "", String.valueOf(getGraph3DEffect()));
		atts.addAttribute("", "graph3DHorizontalOffset", "", "", String.valueOf(getGraph3DHorizontalOffset()));
		atts.addAttribute("", "graph3DVerticalOffset", "", "", String.valueOf(getGraph3DVerticalOffset()));
		atts.addAttribute("", "drillDownEnable", "", "", String.valueOf(getDrillDownEnable()));
		atts.addAttribute("", "SortDataEnable", "", "", String.valueOf(getSortDataEnable()));
		// These two values are passed as they are, so an unset tooltip text or unit label gives a
		// null attribute value.
		atts.addAttribute("", "defaultTooltipText", "", "", getDefaultTooltipText());
		atts.addAttribute("", "explainNotesStrLen", "", "", String.valueOf(getExplainNotesStrLen()));
		atts.addAttribute("", "computationType", "", "", String.valueOf(getComputationType()));
		atts.addAttribute("", "YAxisDivisionValue", "", "", String.valueOf(getYAxisDivisionValue()));
		atts.addAttribute("", "YAxisMaxLabelValue", "", "", String.valueOf(getYAxisMaxLabelValue()));
		atts.addAttribute("", "YAxisMinLabelValue", "", "", String.valueOf(getYAxisMinLabelValue()));
		atts.addAttribute("", "YAxisUnitLabel", "", "", getYAxisUnitLabel());
		atts.addAttribute("", "XAxisMaxLabelValue", "", "", String.valueOf(getXAxisMaxLabelValue()));
		atts.addAttribute("", "XAxisMinLabelValue", "", "", String.valueOf(getXAxisMinLabelValue()));
		atts.addAttribute("", "XDivisionValue", "", "", String.valueOf(getXDivisionValue()));
		// A null font or graph size is written as an empty string before parseValue. A null
		// foreground is written as white by generateColorString.
		atts.addAttribute("", "font", "", "", parseValue(null == getFont() ? "" : getFont().toString()));
		atts.addAttribute("", "foreground", "", "", generateColorString(getForeground()));
		atts.addAttribute("", "graphSize", "", "", parseValue(null == getGraphSize() ? "" : getGraphSize().toString()));
		return atts;
	}
	
	/** 直接保存位图到 OutputStream 里面 **/
	public void saveAsImageBMP(OutputStream outputStream) {
		try {
			OutputStream bmpOut 	 		   = outputStream;
			Image image = null;
			Graphics g = null;
			try {
				Dimension d = this.getSize();
				int w = d.width;
				int h = d.height;
				// Renders at the panel's current size. Component.createImage returns null for a
				// component that is not displayable, and the call on the next line then throws
				// into the outer catch.
				image = this.createImage(w, h);
				g = image.getGraphics();
				g.setClip(0,0, w, h);
				// Printing mode is switched on only around the paint call, so paint can tell this
				// off-screen render apart from screen drawing.
				setPrinting(true);
				paint(g);
				setPrinting(false);
			} finally {
				// The Graphics obtained from the image is disposed even if paint throws.
				if (null != g) {
					g.dispose();
				}
			}
			setPrinting(false);
			// 写成BMP图片
			BmpEncoder be = new BmpEncoder(image, bmpOut);
			be.Encode();
			g = null;
			image = null;
			bmpOut.flush();
			// The caller's stream is closed here, so it cannot be written to after this call.
			bmpOut.close();
		} catch (Exception e2) {
	
		}
	}
	
	/**
	 * 根据rgb颜色值生成字符串
	 * @param c	颜色值，如果c==null，则取的是Color.white颜色
	 * @return 形如<code>"#FFD12A"</code>的字符串
	 */
	protected static String generateColorString(Color c) 
	{
		// A null colour is treated as white, so this always returns a string.
		if (null == c) {
			c = Color.white;
		}
		// The components are appended in red, green, blue order after the leading "#".
		StringBuffer retValue = new StringBuffer("#"); // 形如："#FFD12A"
		retValue.append(toHexString(c.getRed()));
		retValue.append(toHexString(c.getGreen()));
		retValue.append(toHexString(c.getBlue()));
		return retValue.toString();
	}
	}

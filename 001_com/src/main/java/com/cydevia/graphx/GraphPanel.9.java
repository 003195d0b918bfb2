package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Swing panel whose graph settings are written out as XML through SAX attribute sets. The setters
 * below share one pattern: an unchanged or rejected value returns early, so no property change
 * event fires and no refresh or repaint runs.
 */
public class GraphPanel extends JPanel implements Externalizable
{
	/**
	 * Created with the panel, so the X-axis getters and setters below never find it null. This is
	 * also why writeXAxisAttributes does without the null guard used for the Y and Z axes.
	 */
	public  GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();

	
	/**
	 * Each attribute carries only a local name. The namespace URI, qualified name and type are all
	 * left empty.
	 */
	protected AttributesImpl getToolTipAttributes() throws org.xml.sax.SAXException
	{
		AttributesImpl attr = new AttributesImpl();
		
		String strVal = "";
		
		attr.addAttribute(strVal, "defaultTooltipText","",strVal,this.getDefaultTooltipText());
		attr.addAttribute(strVal, "tooltipBackground","",strVal,generateColorString(this.getTooltipBackground()));
		attr.addAttribute(strVal, "tooltipBorderColor","",strVal,this.getTooltipBorderColor().toString());
		
		attr.addAttribute(strVal, "tooltipBorderStyle","",strVal,String.valueOf(this.getTooltipBorderStyle()));
		attr.addAttribute(strVal, "tooltipBorderWidth","",strVal,String.valueOf(this.getTooltipBorderWidth()));
		
		// Falls back to the panel's own font when no tooltip font is set, so the attribute is
		// always written. The font's toString text goes through parseValue before it is stored.
		String fontVal = getTooltipFont()==null?this.getFont().toString():this.getTooltipFont().toString();
		attr.addAttribute(strVal, "tooltipFont","",strVal,parseValue(fontVal));
		
		attr.addAttribute(strVal, "tooltipForeground","",strVal,generateColorString(this.getTooltipForeground()));
		attr.addAttribute(strVal, "tooltipShowInterval","",strVal,String.valueOf(this.getTooltipShowInterval()));
		attr.addAttribute(strVal, "tooltipVisible","",strVal,String.valueOf(this.getTooltipVisible()));		
		attr.addAttribute(strVal, "tooltipVisibleInterval","",strVal,String.valueOf(this.getTooltipVisibleInterval()));		
		return attr;
	}

	protected AttributesImpl getTitleAttributes(GraphTitleDetail titleDetail) throws org.xml.sax.SAXException
	{
		// A null title detail gives null instead of an empty attribute set, so callers must accept
		// null.
		if(titleDetail==null) return null;
		
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "graphTitle",strVal,strVal,titleDetail.getGraphTitle());
		attrib.addAttribute(strVal, "graphTitleAlign",strVal,strVal,String.valueOf(titleDetail.getGraphTitleAlign()));
		attrib.addAttribute(strVal, "graphTitleBackgroundVisible",strVal,strVal,String.valueOf(titleDetail.getGraphTitleBackgroundVisible()));
		attrib.addAttribute(strVal, "graphTitleBackground",strVal,strVal,generateColorString(titleDetail.getGraphTitleBackground()));
		attrib.addAttribute(strVal, "graphTitleBorderColor",strVal,strVal,generateColorString(titleDetail.getGraphTitleBorderColor()));
		attrib.addAttribute(strVal, "graphTitleBorderStyle",strVal,strVal,String.valueOf(titleDetail.getGraphTitleBorderStyle()));
		attrib.addAttribute(strVal, "graphTitleBorderWidth",strVal,strVal,String.valueOf(titleDetail.getGraphTitleBorderWidth()));
		
		// Uses the panel font when the title has none, the same fallback the tooltip uses.
		String fontVal = titleDetail.getGraphTitleFont()==null?this.getFont().toString():titleDetail.getGraphTitleFont().toString();
		attrib.addAttribute(strVal, "graphTitleFont",strVal,strVal,parseValue(fontVal));
		
		attrib.addAttribute(strVal, "graphTitleForeground",strVal,strVal,generateColorString(titleDetail.getGraphTitleForeground()));
		attrib.addAttribute(strVal, "graphTitleMaxLine",strVal,strVal,String.valueOf(titleDetail.getGraphTitleMaxLine()));
		attrib.addAttribute(strVal, "graphTitleShadowColor",strVal,strVal,generateColorString(titleDetail.getGraphTitleShadowColor()));
		attrib.addAttribute(strVal, "graphTitleShadowStyle",strVal,strVal,String.valueOf(titleDetail.getGraphTitleShadowStyle()));
		attrib.addAttribute(strVal, "graphTitleShadowWidth",strVal,strVal,String.valueOf(titleDetail.getGraphTitleShadowWidth()));
		attrib.addAttribute(strVal, "graphTitleVisible",strVal,strVal,String.valueOf(titleDetail.getGraphTitleVisible()));
		
		return attrib;
	}

	/**
	 * Has no null guard, so the wrapping element is always opened and closed. A null detail only
	 * reaches the four attribute builders, which each return null.
	 */
	protected void writeXAxisAttributes(XMLWriter out,GraphXAxisDetail axisDetail,String elementName)throws  org.xml.sax.SAXException
	{
		
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
				
		out.startElement(elementName);
		
		// Children are written in a fixed order: name, label, line, then grid.
		writeElement("NameProperties",out,getAxisNameAttributes(axisDetail));
		writeElement("LabelProperties",out,getAxisLabelAttributes(axisDetail));
		writeElement("LineProperties",out,getAxisLineAttributes(axisDetail));
		writeElement("GridProperties",out,getAxisGridAttributes(axisDetail));	
		
		out.endElement(elementName);
		
	}
	protected void writeYAxisAttributes(XMLWriter out,GraphYAxisDetail axisDetail,String elementName)throws  org.xml.sax.SAXException
	{
		// A null Y detail writes nothing at all, not even the wrapping element.
		if(axisDetail==null) return;
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		
		out.startElement(elementName);
		
		writeElement("NameProperties",out,getAxisNameAttributes(axisDetail));
		writeElement("LabelProperties",out,getAxisLabelAttributes(axisDetail));
		writeElement("LineProperties",out,getAxisLineAttributes(axisDetail));
		writeElement("GridProperties",out,getAxisGridAttributes(axisDetail));	
		
		out.endElement(elementName);
	}

	protected void writeZAxisAttributes(XMLWriter out,GraphZAxisDetail axisDetail,String elementName)throws  org.xml.sax.SAXException
	{
		// A null Z detail writes nothing, as with the Y axis.
		if(axisDetail==null) return;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		
		// The Z axis's own settings are gathered first and written as a LegendProperties child.
		// That child comes before the name and label children. The Z axis writes no line or grid
		// children.
		attrib.addAttribute(strVal, "ZAxisAlignment",strVal,strVal,String.valueOf(axisDetail.getZAxisAlignment()));
		attrib.addAttribute(strVal, "ZAxisBackground",strVal,strVal,generateColorString(axisDetail.getZAxisBackground()));
		attrib.addAttribute(strVal, "ZAxisBackgroundVisible",strVal,strVal,String.valueOf(axisDetail.getZAxisBackgroundVisible()));
		attrib.addAttribute(strVal, "ZAxisBorderColor",strVal,strVal,generateColorString(axisDetail.getZAxisBorderColor()));
		attrib.addAttribute(strVal, "ZAxisBorderStyle",strVal,strVal,String.valueOf(axisDetail.getZAxisBorderStyle()));
		attrib.addAttribute(strVal, "ZAxisBorderWidth",strVal,strVal,String.valueOf(axisDetail.getZAxisBorderWidth()));
		attrib.addAttribute(strVal, "ZAxisLabelShowOrder",strVal,strVal,String.valueOf(axisDetail.getZAxisLabelShowOrder()));
		attrib.addAttribute(strVal, "ZAxisPosition",strVal,strVal,String.valueOf(axisDetail.getZAxisPosition()));
		attrib.addAttribute(strVal, "ZAxisShadowColor",strVal,strVal,generateColorString(axisDetail.getZAxisShadowColor()));
		attrib.addAttribute(strVal, "ZAxisShadowStyle",strVal,strVal,String.valueOf(axisDetail.getZAxisShadowStyle()));
		attrib.addAttribute(strVal, "ZAxisShadowWidth",strVal,strVal,String.valueOf(axisDetail.getZAxisShadowWidth()));
		attrib.addAttribute(strVal, "ZAxisVisible",strVal,strVal,String.valueOf(axisDetail.getZAxisVisible()));
		
		out.startElement(elementName);
		out.startElement(strVal,"LegendProperties",strVal,attrib);
		out.endElement("LegendProperties");
		
		writeElement("NameProperties",out,getAxisNameAttributes(axisDetail));
		writeElement("LabelProperties",out,getAxisLabelAttributes(axisDetail));
		
		out.endElement(elementName);
	}
	/**
	 * Takes the shared AxisDetail type, so X, Y and Z details all use the same name attributes.
	 */
	protected org.xml.sax.helpers.AttributesImpl getAxisNameAttributes(AxisDetail axisDetail) throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;
		
		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "axisName",strVal,strVal,axisDetail.getAxisName());

		attrib.addAttribute(strVal, "axisNameAlign",strVal,strVal,String.valueOf(axisDetail.getAxisNameAlign()));
		attrib.addAttribute(strVal, "axisNameBackground",strVal,strVal,generateColorString(axisDetail.getAxisNameBackground()));
		attrib.addAttribute(strVal, "axisNameBackgroundVisible",strVal,strVal,String.valueOf(axisDetail.getAxisNameBackgroundVisible()));
		attrib.addAttribute(strVal, "axisNameBorderColor",strVal,strVal,generateColorString(axisDetail.getAxisNameBorderColor()));
		attrib.addAttribute(strVal, "axisNameBorderStyle",strVal,strVal,String.valueOf(axisDetail.getAxisNameBorderStyle()));
		attrib.addAttribute(strVal, "axisNameBorderWidth",strVal,strVal,String.valueOf(axisDetail.getAxisNameBorderWidth()));
		
		// A missing axis-name font is written as the panel font, so the output never lacks this
		// attribute.
		String fontVal = axisDetail.getAxisNameFont()==null?this.getFont().toString():axisDetail.getAxisNameFont().toString();
		attrib.addAttribute(strVal, "axisNameFont",strVal,strVal,parseValue(fontVal));
		
		attrib.addAttribute(strVal, "axisNameForeground",strVal,strVal,generateColorString(axisDetail.getAxisNameForeground()));
		attrib.addAttribute(strVal, "axisNameMaxLine",strVal,strVal,String.valueOf(axisDetail.getAxisNameMaxLine()));
		attrib.addAttribute(strVal, "axisNameShadowColor",strVal,strVal,generateColorString(axisDetail.getAxisNameShadowColor()));
		attrib.addAttribute(strVal, "axisNameShadowStyle",strVal,strVal,String.valueOf(axisDetail.getAxisNameShadowStyle()));
		attrib.addAttribute(strVal, "axisNameShadowWidth",strVal,strVal,String.valueOf(axisDetail.getAxisNameShadowWidth()));
		attrib.addAttribute(strVal, "axisNameVisible",strVal,strVal,String.valueOf(axisDetail.getAxisNameVisible()));
		
		return attrib;
	}	

	protected org.xml.sax.helpers.AttributesImpl getAxisLabelAttributes(AxisDetail axisDetail)throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		
		attrib.addAttribute(strVal, "axisLabelAlign",strVal,strVal,String.valueOf(axisDetail.getAxisLabelAlign()));
		attrib.addAttribute(strVal, "axisLabelAlignAngle",strVal,strVal,String.valueOf(axisDetail.getAxisLabelAlignAngle()));
		attrib.addAttribute(strVal, "axisLabelBackground",strVal,strVal,generateColorString(axisDetail.getAxisLabelBackground()));
		attrib.addAttribute(strVal, "axisLabelBackgroundVisible",strVal,strVal,String.valueOf(axisDetail.getAxisLabelBackgroundVisible()));
		attrib.addAttribute(strVal, "axisLabelDrillDownEnable",strVal,strVal,String.valueOf(axisDetail.getAxisLabelDrillDownEnable()));
		
		String fontVal = axisDetail.getAxisLabelFont()==null?this.getFont().toString():axisDetail.getAxisLabelFont().toString();
		attrib.addAttribute(strVal, "axisLabelFont",strVal,strVal,parseValue(fontVal));		
		
		attrib.addAttribute(strVal, "axisLabelForeground",strVal,strVal,generateColorString(axisDetail.getAxisLabelForeground()));
		attrib.addAttribute(strVal, "axisLabelFormat",strVal,strVal,String.valueOf(axisDetail.getAxisLabelFormat()));
		attrib.addAttribute(strVal, "axisLabelGap",strVal,strVal,String.valueOf(axisDetail.getAxisLabelGap()));
		attrib.addAttribute(strVal, "axisLabelTooltipText",strVal,strVal,axisDetail.getAxisLabelTooltipText());
		attrib.addAttribute(strVal, "axisLabelVisible",strVal,strVal,String.valueOf(axisDetail.getAxisLabelVisible()));
		attrib.addAttribute(strVal, "overLapAxisLabelEnable",strVal,strVal,String.valueOf(axisDetail.getOverLapAxisLabelEnable()));
		
		
		return attrib;
	}
	
	protected org.xml.sax.helpers.AttributesImpl getAxisLineAttributes(AxisDetail axisDetail)throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "axisLineColor",strVal,strVal,generateColorString(axisDetail.getAxisLineColor()));		
		attrib.addAttribute(strVal, "axisLineWidth",strVal,strVal,String.valueOf(axisDetail.getAxisLineWidth()));
		attrib.addAttribute(strVal, "axisTickLineColor",strVal,strVal,generateColorString(axisDetail.getAxisTickLineColor()));
		attrib.addAttribute(strVal, "axisTickLineHeight",strVal,strVal,String.valueOf(axisDetail.getAxisTickLineHeight()));
		attrib.addAttribute(strVal, "axisTickLinePosition",strVal,strVal,String.valueOf(axisDetail.getAxisTickLinePosition()));
		attrib.addAttribute(strVal, "axisTickLineVisible",strVal,strVal,String.valueOf(axisDetail.getAxisTickLineVisible()));
		attrib.addAttribute(strVal, "axisTickLineWidth",strVal,strVal,String.valueOf(axisDetail.getAxisTickLineWidth()));
				
		return attrib;
	}

	protected org.xml.sax.helpers.AttributesImpl getAxisGridAttributes(AxisDetail axisDetail)throws org.xml.sax.SAXException
	{
		if(axisDetail==null) return null;

		String strVal="";
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute(strVal, "axisGridLineColor",strVal,strVal,generateColorString(axisDetail.getAxisGridLineColor()));		
		attrib.addAttribute(strVal, "axisGridLineStyle",strVal,strVal,String.valueOf(axisDetail.getAxisGridLineStyle()));
		attrib.addAttribute(strVal, "axisGridLineVisible",strVal,strVal,String.valueOf(axisDetail.getAxisGridLineVisible()));
			
		attrib.addAttribute(strVal, "axisGridLineWidth",strVal,strVal,String.valueOf(axisDetail.getAxisGridLineWidth()));
		attrib.addAttribute(strVal, "axisGridStripColor",strVal,strVal,generateColorString(axisDetail.getAxisGridStripColor()));
		attrib.addAttribute(strVal, "axisGridStripVisible",strVal,strVal,String.valueOf(axisDetail.getAxisGridStripVisible()));

		return attrib;
	}
	
	/**
	 * The column labels element is written before the data rows.
	 */
	protected void writeGraphData(XMLWriter out)throws  org.xml.sax.SAXException
	{
		writeElement("GraphColomnLabels",out,getColomnLabelsAttributes());
		writeGraphDataAttributes(out,"GraphData",this);
	}
	protected AttributesImpl getColomnLabelsAttributes()throws org.xml.sax.SAXException
	{
		AttributesImpl attrib = new AttributesImpl();
		attrib.addAttribute("", "serialAxisLabel","","",getSerialAxisLabel());
		attrib.addAttribute("", "numericalAxisLabel","","",getNumericalAxisLabel());
		attrib.addAttribute("", "itemAxisLabel","","",getItemAxisLabel());
		
		return attrib;
	}

	/**
	 * Writes one row element per entry of graph.getGraphData() and one colomn element per cell.
	 * Each row entry must itself be a Vector, or the cast throws ClassCastException.
	 */
	protected void writeGraphDataAttributes(XMLWriter out,String elementName,GraphPanel graph) throws org.xml.sax.SAXException
	{
		Vector rowData = graph.getGraphData();
		// A null or empty data set writes no element at all, rather than an empty one.
		if(rowData==null||rowData.size()==0) return;
		
		out.startElement(elementName);
		for(int i =0;i<rowData.size();i++)
		{
			Vector colData = (Vector)rowData.elementAt(i);
			
			out.startElement("row");
			// Rows are not padded, so each row writes exactly as many cells as it holds.
			for(int j = 0;j<colData.size();j++)
			{
				String colValue = "";
				// A null cell is written as an empty colomn element rather than skipped. This
				// keeps the cell positions within the row aligned.
				if(colData.elementAt(j)!=null) colValue = colData.elementAt(j).toString();
				
				out.startElement("colomn");				
				out.characters(colValue);
				out.endElement("colomn");
			}
			out.endElement("row");
		}
		out.endElement(elementName);
		
	}

	
	/**
	 * Name text, visibility, line count and alignment changes go through refreshProperties(13).
	 * Colour, border and shadow changes only call repaint(). The value is stored before the event
	 * fires, so listeners that read the getter see the new value.
	 */
	public void setXAxisNameVisible(boolean newXAxisNameVisible) {
		boolean oldXAxisNameVisible = getXAxisNameVisible(); 
		if(newXAxisNameVisible==oldXAxisNameVisible) return;
		
		m_GraphXAxisDetail.setAxisNameVisible(newXAxisNameVisible);
		firePropertyChange("XAxisNameVisible", new Boolean(oldXAxisNameVisible), new Boolean(newXAxisNameVisible));
		refreshProperties(13);
	}
	public boolean getXAxisNameVisible() {
		return m_GraphXAxisDetail.getAxisNameVisible();
	}	
	public void setXAxisName(String newXAxisName) {
		String oldXAxisName = getXAxisName();
		
		// Only a non-null old name that equals the new one is skipped. Null is accepted as a new
		// name. When the name is already null, setting null again still stores the value, fires
		// the event and refreshes.
		if(oldXAxisName!=null&&oldXAxisName.equals(newXAxisName)) return;
			
		m_GraphXAxisDetail.setAxisName(newXAxisName);
		firePropertyChange("XAxisName", oldXAxisName, newXAxisName);
		refreshProperties(13);
	}
	public String getXAxisName() {
		return m_GraphXAxisDetail.getAxisName();
	}

	public void setXAxisNameMaxLine(int newXAxisNameMaxLine) {
		// Values below 1 are ignored without notice, so at least one line is always kept.
		if(newXAxisNameMaxLine<1) return;
		
		int oldXAxisNameMaxLine = getXAxisNameMaxLine(); 
		if(oldXAxisNameMaxLine==newXAxisNameMaxLine) return;
		
		m_GraphXAxisDetail.setAxisNameMaxLine(newXAxisNameMaxLine);
		firePropertyChange("XAxisNameMaxLine", new Integer(oldXAxisNameMaxLine), new Integer(newXAxisNameMaxLine));
		refreshProperties(13);
	}
	public int getXAxisNameMaxLine()
	{
		return m_GraphXAxisDetail.getAxisNameMaxLine();
	}

	public void setXAxisNameFont(java.awt.Font newXAxisNameFont) {
		// A null font is ignored, so this setter cannot clear a font once it is set. Only a font
		// that is still null gets the panel-font fallback when written out.
		if(newXAxisNameFont==null) return;
		
		Font oldXAxisNameFont = getXAxisNameFont();
		if(oldXAxisNameFont!=null&&oldXAxisNameFont.equals(newXAxisNameFont)) return;
		
		m_GraphXAxisDetail.setAxisNameFont(newXAxisNameFont);
		firePropertyChange("XAxisNameFont", oldXAxisNameFont, newXAxisNameFont);
		refreshProperties(13);
	}
	public java.awt.Font getXAxisNameFont()
	{
		return m_GraphXAxisDetail.getAxisNameFont();
	}

	public void setXAxisNameForeground(java.awt.Color newXAxisNameForeground)
	{
		 // Null colours are ignored, so a colour once set can only be replaced, never cleared.
		 if(newXAxisNameForeground==null) return;
		
		 Color oldXAxisNameForeground = getXAxisNameForeground();
		 if(oldXAxisNameForeground!=null&&oldXAxisNameForeground.equals(newXAxisNameForeground)) return;
		
		 m_GraphXAxisDetail.setAxisNameForeground(newXAxisNameForeground);
		 firePropertyChange("XAxisNameForeground", oldXAxisNameForeground, newXAxisNameForeground);
		 repaint();
	}	
	public java.awt.Color getXAxisNameForeground()
	{
		return m_GraphXAxisDetail.getAxisNameForeground();
	}	

	public void setXAxisNameBackgroundVisible(boolean newXAxisNameBackgroundVisible) 
	{
		boolean oldXAxisNameBackgroundVisible = getXAxisNameBackgroundVisible();
		if(oldXAxisNameBackgroundVisible==newXAxisNameBackgroundVisible) return;
		
		m_GraphXAxisDetail.setAxisNameBackgroundVisible(newXAxisNameBackgroundVisible);
		firePropertyChange("XAxisNameBackgroundVisible", new Boolean(oldXAxisNameBackgroundVisible), new Boolean(newXAxisNameBackgroundVisible));
		repaint();
	}
	public boolean getXAxisNameBackgroundVisible() 
	{
		return  m_GraphXAxisDetail.getAxisNameBackgroundVisible();
	}
	public void setXAxisNameBackground(java.awt.Color newXAxisNameBackground)
	{
		if(newXAxisNameBackground==null) return;
		
		Color oldXAxisNameBackground = getXAxisNameBackground();
		if(oldXAxisNameBackground!=null&&oldXAxisNameBackground.equals(newXAxisNameBackground)) return ;
		
		m_GraphXAxisDetail.setAxisNameBackground(newXAxisNameBackground);
		firePropertyChange("XAxisNameBackground", oldXAxisNameBackground, newXAxisNameBackground);
		repaint();
	}
	public java.awt.Color getXAxisNameBackground() 
	{
		return m_GraphXAxisDetail.getAxisNameBackground();
	}
	
	/**
	 * Only -1, 0, 1, 2, 3, 4, 6 and 7 are kept. Any other code, including 5, is dropped without
	 * notice and fires no event.
	 */
	public void setXAxisNameBorderStyle(int newXAxisNameBorderStyle) 
	{
		// only the supported border style codes are accepted
		if(newXAxisNameBorderStyle!= -1&&
		   newXAxisNameBorderStyle!= 0&&
		   newXAxisNameBorderStyle!= 1&&
		   newXAxisNameBorderStyle!= 2&&
		   newXAxisNameBorderStyle!= 3&&
		   newXAxisNameBorderStyle!= 4&&
		   newXAxisNameBorderStyle!= 6&&
		   newXAxisNameBorderStyle!= 7 )
		   
		   return;
		 
		   int oldXAxisNameBorderStyle = getXAxisNameBorderStyle();
		   if(oldXAxisNameBorderStyle==newXAxisNameBorderStyle) return;
		   
		   m_GraphXAxisDetail.setAxisNameBorderStyle(newXAxisNameBorderStyle);
		   firePropertyChange("XAxisNameBorderStyle", new Integer(oldXAxisNameBorderStyle), new Integer(newXAxisNameBorderStyle));
		   repaint();
	}
	public int getXAxisNameBorderStyle()
	{
		return m_GraphXAxisDetail.getAxisNameBorderStyle();
	}
	public void setXAxisNameBorderWidth(int newXAxisNameBorderWidth)
	{
		 // Width must be 0 to 5 inclusive. Values outside that range are ignored without notice.
		 if(newXAxisNameBorderWidth <0||newXAxisNameBorderWidth>5) return;
		 
		 int oldXAxisNameBorderWidth = getXAxisNameBorderWidth();
		 if(oldXAxisNameBorderWidth==newXAxisNameBorderWidth) return;
		 
		 m_GraphXAxisDetail.setAxisNameBorderWidth(newXAxisNameBorderWidth);
		 firePropertyChange("XAxisNameBorderWidth", new Integer(oldXAxisNameBorderWidth), new Integer(newXAxisNameBorderWidth));
		 repaint();
	}
	public int getXAxisNameBorderWidth()
	{
		return m_GraphXAxisDetail.getAxisNameBorderWidth();
	}
	public void setXAxisNameBorderColor(java.awt.Color newXAxisNameBorderColor)
	{
		if(newXAxisNameBorderColor==null) return;
		
		Color oldXAxisNameBorderColor = getXAxisNameBorderColor();
		if(oldXAxisNameBorderColor!=null&&oldXAxisNameBorderColor.equals(newXAxisNameBorderColor)) return;			
		m_GraphXAxisDetail.setAxisNameBorderColor(newXAxisNameBorderColor);
		firePropertyChange("XAxisNameBorderColor", oldXAxisNameBorderColor, newXAxisNameBorderColor);
		repaint();
	}
	public java.awt.Color getXAxisNameBorderColor()
	{
		return m_GraphXAxisDetail.getAxisNameBorderColor();
	}	
	
	/**
	 * Only -1, 11, 12 and 13 are kept. Every other code is ignored.
	 */
	public void setXAxisNameShadowStyle(int newXAxisNameShadowStyle)
	{
		// only the supported shadow style codes are accepted
		if(newXAxisNameShadowStyle!=-1&&
		   newXAxisNameShadowStyle!=11&&
		   newXAxisNameShadowStyle!=12&&
		   newXAxisNameShadowStyle!=13
		   ) return;
		
		int oldXAxisNameShadowStyle = getXAxisNameShadowStyle();
		if(oldXAxisNameShadowStyle==newXAxisNameShadowStyle) return;
		
		m_GraphXAxisDetail.setAxisNameShadowStyle(newXAxisNameShadowStyle);
		firePropertyChange("XAxisNameShadowStyle", new Integer(oldXAxisNameShadowStyle), new Integer(newXAxisNameShadowStyle));
		repaint();
	}
	public int getXAxisNameShadowStyle()
	{
		return m_GraphXAxisDetail.getAxisNameShadowStyle();
	}
	public void setXAxisNameShadowWidth(int newXAxisNameShadowWidth)
	{
		 // Same 0 to 5 inclusive range as the border width.
		 if(newXAxisNameShadowWidth<0||newXAxisNameShadowWidth>5) return;
		 			
		 int oldXAxisNameShadowWidth = getXAxisNameShadowWidth();
		 if(oldXAxisNameShadowWidth==newXAxisNameShadowWidth) return;
		 
		 m_GraphXAxisDetail.setAxisNameShadowWidth(newXAxisNameShadowWidth);
		 firePropertyChange("XAxisNameShadowWidth", new Integer(oldXAxisNameShadowWidth), new Integer(newXAxisNameShadowWidth));
		 repaint();
	}
	public int getXAxisNameShadowWidth()
	{
		return m_GraphXAxisDetail.getAxisNameShadowWidth();
	}	
	
	public void setXAxisNameShadowColor(java.awt.Color newXAxisNameShadowColor)
	{
		if(newXAxisNameShadowColor==null) return;
		
		Color oldXAxisNameShadowColor = getXAxisNameShadowColor();
		if(oldXAxisNameShadowColor!=null&&oldXAxisNameShadowColor.equals(newXAxisNameShadowColor)) return;
		
		m_GraphXAxisDetail.setAxisNameShadowColor(newXAxisNameShadowColor);
		firePropertyChange("XAxisNameShadowColor", oldXAxisNameShadowColor, newXAxisNameShadowColor);
		repaint();
	}
	public java.awt.Color getXAxisNameShadowColor()
	{
		return m_GraphXAxisDetail.getAxisNameShadowColor();
	}
	/**
	 * Any int is accepted here, because there is no range check as there is for the border and
	 * shadow styles.
	 */
	public void setXAxisNameAlign(int newXAxisNameAlign)
	{
		 int oldXAxisNameAlign = getXAxisNameAlign();
		 if(oldXAxisNameAlign==newXAxisNameAlign) return;
		 
		 m_GraphXAxisDetail.setAxisNameAlign(newXAxisNameAlign);
		 firePropertyChange("XAxisNameAlign", new Integer(oldXAxisNameAlign), new Integer(newXAxisNameAlign));
		 refreshProperties(13);
	}
	
	public int getXAxisNameAlign() 
	{
		return m_GraphXAxisDetail.getAxisNameAlign();
	}
	
	public void setXAxisLabelVisible(boolean newXAxisLabelVisible)
	{
		boolean oldXAxisLabelVisible = getXAxisLabelVisible();
		if(oldXAxisLabelVisible==newXAxisLabelVisible) return;
		
		m_GraphXAxisDetail.setAxisLabelVisible(newXAxisLabelVisible);
		firePropertyChange("XAxisLabelVisible", new Boolean(oldXAxisLabelVisible), new Boolean(newXAxisLabelVisible));
		refreshProperties(13);
	}
	public boolean getXAxisLabelVisible()
	{
		return m_GraphXAxisDetail.getAxisLabelVisible();
	}	
	
	/**
	 * No range check here either. Any int that differs from the current one is stored and fires an
	 * event.
	 */
	public void setXAxisLabelAlign(int newXAxisLabelAlign)
	{
		int oldXAxisLabelAlign = getXAxisLabelAlign();
		if (oldXAxisLabelAlign == newXAxisLabelAlign)	return;
	
		m_GraphXAxisDetail.setAxisLabelAlign(newXAxisLabelAlign);
		firePropertyChange("XAxisLabelAlign", new Integer(oldXAxisLabelAlign), new Integer(newXAxisLabelAlign));
		refreshProperties(13);
	}
	public int getXAxisLabelAlign() 
	{
		return m_GraphXAxisDetail.getAxisLabelAlign();
	}	
		
}

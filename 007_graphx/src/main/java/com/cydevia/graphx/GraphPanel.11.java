package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeSupport;
import java.util.Vector;
import javax.swing.JPanel;

/**
 * Chart panel whose setters share one pattern: return when the value is unchanged, store it, fire
 * a property change, then call refreshProperties or repaint. Axis and title settings live in the
 * public detail objects.
 */
public class GraphPanel extends JPanel implements java.io.Externalizable
{
	public GraphZAxisDetail m_GraphZAxisDetail;
	private String m_BgImageSourcePath;
	protected int m_3DVerticalOffset;
	public GraphYAxisDetail m_GraphYAxisDetail;
	protected boolean m_GraphNotesEnable;
	protected Color m_MouseOverTextBorderColor;
	protected int m_YAxisDivisionValue;
	protected Vector m_GraphNotes;
	protected Color m_GraphAreaBackground;
	protected Vector m_sum;
	protected Color m_TooltipBackground;
	public GraphTitleDetail m_GraphTitleDetail;
	public GraphXAxisDetail m_GraphXAxisDetail;
	protected Color m_GraphNotesShadowColor;
	private boolean bValidKey;
	protected String m_ItemAxisLabel;
	private transient boolean m_bIsPrinting;
	protected boolean m_MouseOverStaticTextEnable;
	private transient PropertyChangeSupport m_PropertyChange;
	private int m_BgImageDisplay;
	protected int m_TooltipBorderStyle;
	protected int m_ComputationType;
	protected boolean m_SortEnable;
	public int m_kGraph;
	protected Color m_MouseOverTextForeground;
	private boolean m_bPopulate;
	protected Color m_GraphNotesForeground;

	public void setMouseOverStaticTextEnable(boolean b)
	{
		boolean oldvalue = getMouseOverStaticTextEnable();
		if(oldvalue == b) return;
		m_MouseOverStaticTextEnable = b;
		firePropertyChange("MouseOverStaticTextEnable",new Boolean(oldvalue), new Boolean(m_MouseOverStaticTextEnable));			
		refreshProperties(15);	    
	}
	
	public Color getMouseOverTextForeground() { return m_MouseOverTextForeground; }
	public Color getMouseOverTextBorderColor() { return m_MouseOverTextBorderColor; }
	
	public int getBgImageDisplay() { return m_BgImageDisplay; }
	public String getBgImageSourcePath() { return m_BgImageSourcePath; }

	/**
	 * Without a gradient, the plain fill uses only rect's width and height, starting at 0,0, so
	 * rect.x and rect.y are not applied.
	 */
	public void drawGradient(Graphics g, Rectangle rect)
	{
		if(getGradientVisible())
		{
			new GradientPainter(getBackground(), getGradientColor()).paintPolygon(g, rect, null, getGradientExtent(), getGradientAngle(), getGradientMode());
		}
		else
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, rect.width, rect.height);
		}
	}
	
	//GraphTitle Method
	public GraphTitleDetail getTitleProperties() { return m_GraphTitleDetail; }
	
	/**
	 * Unlike the other setters, this one sets m_bPopulate before firing and rebuilds through
	 * populateGraph instead of calling refreshProperties.
	 */
	public void setGraphType(int type)
	{
		int oldval = getGraphType();
		if(oldval == type) return;
		m_kGraph = type;
		m_bPopulate = true;
		firePropertyChange("GraphType", new Integer(oldval), new Integer(m_kGraph));
		populateGraph();
	}
	
	public void setGraph3DVerticalOffset(int offset)
	{
		int oldval = getGraph3DVerticalOffset();
		if(oldval == offset) return;
		m_3DVerticalOffset = offset;
		firePropertyChange("graph3DVerticalOffset", new Integer(oldval), new Integer(m_3DVerticalOffset));
		refreshProperties(13);
	}
	
	public String getItemAxisLabel() { return m_ItemAxisLabel; }
	
	// --------- Graph Notes Property Method ---------
	
	public Color getGraphNotesForeground(){ return m_GraphNotesForeground; }
	public Color getGraphNotesShadowColor(){ return m_GraphNotesShadowColor; }
	
	public void setGraphNotesVisible(boolean b)
	{
		boolean oldval = getGraphNotesVisible();
		if(oldval == b) return;
		m_GraphNotesEnable = b;
		firePropertyChange("GraphNotesVisible", new Boolean(oldval), new Boolean(m_GraphNotesEnable));
		refreshProperties(12);
	}
	
	/**
	 * A null detail, or a null or empty note, is ignored. At most one note is kept per point, as
	 * found by getGraphNoteIndex.
	 */
	public void addGraphNote(DrillDownDetail ddd, String note)
	{
		if(ddd == null || note == null || note.equals("")) return;
		boolean bNewNotes = false;
		int noteIndex = -1;
		// The lookup runs only on a non-empty list, so the first note always creates the list and
		// appends.
		if(m_GraphNotes != null && m_GraphNotes.size() > 0)
		{
			noteIndex = getGraphNoteIndex(ddd);
		}
		else
		{
			m_GraphNotes = new Vector();
			bNewNotes = true;
		}
		// a note holds series name, item name, data value and the note text
		Vector noteVector = new Vector();
		noteVector.add(ddd.getDrilledSeriesName());
		noteVector.add(ddd.getDrilledItemName());
		noteVector.add(new Double(ddd.getDataValue()));
		noteVector.add(note);
		// replace an existing note for the same point, otherwise append
		if(noteIndex > -1 && noteIndex < m_GraphNotes.size()) m_GraphNotes.setElementAt(noteVector, noteIndex);
		else m_GraphNotes.add(noteVector);
		// The old value is null, so PropertyChangeSupport fires even when the same note text is
		// set again.
		firePropertyChange("GraphNote", null, noteVector);
		// Only the first note, which created the list, triggers a refresh.
		if(bNewNotes) refreshProperties(12);
	}
	
	public void setTooltipBackground(Color c)
	{
		if(c == null) return;
		Color oldval = getTooltipBackground();
		if((oldval != null) && (oldval.equals(c))) return;
		m_TooltipBackground = c;
		firePropertyChange("TooltipBackground", oldval, m_TooltipBackground);
		refreshProperties(12);
	}
	
	/**
	 * Values below -1 are ignored, so -1 is the lowest accepted style.
	 */
	public void setTooltipBorderStyle(int style)
	{
		if(style < -1) return;
		int oldval = getTooltipBorderStyle();
		if(oldval == style) return;
		m_TooltipBorderStyle = style;
		firePropertyChange("TooltipBorderStyle", new Integer(oldval), new Integer(m_TooltipBorderStyle));
		refreshProperties(12);
	}
	
	/**
	 * Appends one computed element to values for m_ComputationType 0 to 7 and nothing for any
	 * other type. Types 2 and 3 both give the count, and types 4 and 5 both give the average.
	 */
	protected void addValues(Vector dataobj, Vector values)
	{
		double dval = 0;
		double avg = 0, count = 0;
		double sum = 0, max = 0, min = 0;

		Object obj = null;
		if(dataobj != null) {
			for(int k=0;k < dataobj.size();k++)
			{
				obj = dataobj.elementAt(k);
				if(obj != null)
				{
					// Values that are not Numbers are parsed from their trimmed text, and
					// unparseable text counts as 0. For example, [2, null, " 4 "] gives count 2,
					// because null entries add 0 to sum but are not counted.
					if(obj instanceof Number){ dval = ((Number)obj).doubleValue(); }
					else { try { dval = new Double(obj.toString().trim()).doubleValue(); }
						   catch(Exception ex){ dval = 0; }
					}
					dval = divide(dval, m_YAxisDivisionValue);
					count++;
				} else dval = 0;
				
				sum += dval;
				max = Math.max(dval, max);
				min = Math.min(dval, min);
				
				// only the first value is needed
				if(m_ComputationType == 0) 
				{
					break;
				}
			}
		}
		
		
		// add calculation value sum, highest, lowest, average, count
		if(m_ComputationType == 0)			values.addElement(new Double(dval));
		
		if(m_ComputationType == 1)				values.addElement(new Double(sum));
		else if(m_ComputationType == 2
				|| m_ComputationType == 3)	values.addElement(new Double(count));
		else if(m_ComputationType == 4
				|| m_ComputationType == 5)
		{
			double result = 0;
			result = divide(sum, count);
			values.addElement(new Double(result));
		}
		else if(m_ComputationType == 6)			values.addElement(new Double(max));
		else if(m_ComputationType == 7)				values.addElement(new Double(min));
		
	}
	
	public void setPrinting(boolean flag){ m_bIsPrinting = flag; }
	
	/**
	 * Draws the three LOGO lines centred in dest, inset by a 50 pixel margin, and returns without
	 * drawing when bValidKey is true.
	 */
	private void print(Graphics g,Rectangle dest)
	{
		if(bValidKey == true) return;
		int imgXMargin = 50;
		int imgYMargin = imgXMargin;
		
		FontRenderContext frc = null;
		String[] LOGO = { "CydeVia", "Charts", "Evaluation"};
		//create an image without the margins on each side
		int imgw = (int)(dest.width - dest.x) - imgXMargin*2;
		int imgh = (int)(dest.height - dest.y) - imgYMargin*2;
		BufferedImage bi = new BufferedImage(imgw, imgh, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D) bi.createGraphics();
		// A Graphics2D target is drawn on directly, so the margin is added to the offsets below.
		// Otherwise the text is drawn into bi, which is copied at the margin at the end.
		if(g instanceof Graphics2D) g2 = (Graphics2D) g;

		frc = g2.getFontRenderContext();

		int xImgWidth = imgw;
		int yImgWidth = imgh;

		Font font = new Font("sansserif", Font.BOLD, 48);
		double xDiff, yDiff, totalHeight, xHeight;
		float lineHeight;
		TextLayout layout;
		xDiff = yDiff = totalHeight = xHeight = 0;
		AffineTransform tx;
		Shape outline, finalOutline;
		double x1, y1, x2, y2;
		double[] size_unit = new double[3];
		xHeight = 0;

		tx = new AffineTransform();

		for(int i = 0; i < LOGO.length; i++)
		{
			layout = new TextLayout(LOGO[i], font, frc);

			outline = layout.getOutline(tx);
			// y1 holds the outline width and x1 holds its height.
			y1 = outline.getBounds().getWidth();
			x1 = outline.getBounds().getHeight();

			lineHeight = layout.getLeading();
			// The gap after a line is twice its leading, at least 10 pixels.
			size_unit[i] = lineHeight*2.0F;
			if(size_unit[i] < 10) size_unit[i] = 10;				// if very small font
			xHeight = Math.max(xHeight, y1);						// the longest line
			//the last line does not have a lineheight
			if(i==LOGO.length-1) totalHeight += x1;
			else totalHeight += x1 + size_unit[i];
		}
		
		yDiff = 0;
		xDiff = 0;
		y2 = 0;		
		yDiff = ((double)yImgWidth - totalHeight)/2.0;
		if(g instanceof Graphics2D)
		{
			yDiff += (double)imgYMargin;
		}
				
		for(int i = 0; i < LOGO.length; i++)
		{
			layout = new TextLayout(LOGO[i], font, frc);
			outline = layout.getOutline(tx);
			y1 = outline.getBounds().getWidth();
			x1 = outline.getBounds().getHeight();
			x2 = outline.getBounds().getX();
			y2 = outline.getBounds().getY();

			xDiff = ((double)xImgWidth - y1)/2.0;
			if(g instanceof Graphics2D)
			{
				xDiff += (double)imgXMargin;
			}
			
			// Subtracting the outline's own bounds origin puts its top-left corner exactly at
			// xDiff, yDiff.
			tx = AffineTransform.getTranslateInstance(xDiff-x2, yDiff-y2);
			
			finalOutline = tx.createTransformedShape(outline);
			yDiff += x1 + size_unit[i];
			
			//use XOR drawing unless the background is a middle grey
			int red = getBackground().getRed();
			int green = getBackground().getGreen();
			int blue = getBackground().getBlue();
			// Plain black is used only when every channel lies strictly between 100 and 150. For
			// example, 128,128,128 draws plain, while white uses XOR.
			if(red <= 100 || red >= 150 || green <= 100 || green >= 150 || blue <= 100 || blue >= 150) g.setXORMode(Color.white);
			g.setColor(Color.black);
			g2.draw(finalOutline);
		}
		
		if( !(g instanceof Graphics2D))
		{
			g2.dispose();
			g.drawImage(bi,imgXMargin,imgYMargin,null);
		}
	    	// Restores normal painting so the XOR mode does not carry over to later drawing on g.
	    	g.setPaintMode();
	}

	public void setGraphAreaBackground(Color c)
	{
		if(c == null) return;
		Color oldval = getGraphAreaBackground();
		if((oldval != null) && (oldval.equals(c))) return;
		m_GraphAreaBackground = c;
		firePropertyChange("GraphAreaBackground",oldval, m_GraphAreaBackground);
		refreshProperties(13);
	}
	
	public Color getXAxisNameBackground() { return m_GraphXAxisDetail.getAxisNameBackground(); }
	public boolean getXAxisNameBackgroundVisible() { return m_GraphXAxisDetail.getAxisNameBackgroundVisible(); }
	public int getXAxisNameBorderWidth() { return m_GraphXAxisDetail.getAxisNameBorderWidth(); }
	
	public void setXAxisLabelFormat(String format)
	{
		// A null format is stored as an empty string.
		if(format == null) format = "";
		String oldval = getXAxisLabelFormat();
		if(oldval != null && oldval.equals(format)) return;
		m_GraphXAxisDetail.setAxisLabelFormat(format);
		firePropertyChange("XAxisLabelFormat", oldval, format);
		refreshProperties(13);
	}
	
	public Color getYAxisLabelForeground() { return m_GraphYAxisDetail.getAxisLabelForeground(); }
	public boolean getYAxisNameBackgroundVisible() { return m_GraphYAxisDetail.getAxisNameBackgroundVisible(); }

	public int getZAxisLabelAlign() { return m_GraphZAxisDetail.getAxisLabelAlign(); }

	public int getZAxisNameAlign() { return m_GraphZAxisDetail.getAxisNameAlign(); }	
	public int getZAxisNameBorderStyle() { return m_GraphZAxisDetail.getAxisNameBorderStyle(); }
	public int getZAxisShadowWidth() { return m_GraphZAxisDetail.getZAxisShadowWidth(); }
	
	public void setZAxisBorderWidth(int width)
	{
		// Widths outside 0 to 5 are ignored without an event.
		if(width < 0 || width > 5) return;
		int oldval = getZAxisBorderWidth();
		if(oldval == width) return;
		m_GraphZAxisDetail.setZAxisBorderWidth(width);
		firePropertyChange("ZAxisBorderWidth", new Integer(oldval), new Integer(width));
		repaint();
	}
	
	public void setZAxisNameShadowColor(Color c)
	{ 
		if(c == null) return;
		Color oldval = getZAxisNameShadowColor();
		if (oldval != null && oldval.equals(c)) return;
		m_GraphZAxisDetail.setAxisNameShadowColor(c);
		firePropertyChange("ZAxisNameShadowColor",oldval, c);
		repaint();
	}
	
	public void setYAxisLabelBackgroundVisible(boolean visible)
	{ 
		boolean boldtick = getYAxisLabelBackgroundVisible();
		if (boldtick == visible) return;
		m_GraphYAxisDetail.setAxisLabelBackgroundVisible(visible);
		firePropertyChange("YAxisLabelBackgroundVisible",new Boolean(boldtick), new Boolean(visible));
		repaint();
	};

	public boolean getSortDataEnable() { return m_SortEnable; }
	
	/**
	 * Tokens are replaced in a fixed order on the same string, so text inserted by an earlier
	 * token can be expanded by a later one. A null ddd returns an empty string. Otherwise macroStr
	 * must not be null, because new String(null) throws.
	 */
	public String getStringFromMacro(String macroStr, DrillDownDetail ddd)
	{
		if(ddd == null) return new String("");


		String strbuffmacro = new String(macroStr);
		Double aDataValue;
		
		int indexpos = -1;
		String sPropertyValue = null;
		Object obj = null;

		//replace _%SERIES_NAME by the series name 
		if((indexpos = strbuffmacro.indexOf("_%SERIES_NAME")) > -1)
		{
			sPropertyValue = "";


			
			obj = ddd.getDrilledSeriesName();
			if(obj != null) 
			{
				// Series names are formatted with the X axis settings. The unit, fraction and
				// comma settings apply only when that axis has no label format.
				ValueFormat vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
				
				if((m_GraphXAxisDetail.getAxisLabelFormat() == null) || (m_GraphXAxisDetail.getAxisLabelFormat().equals("")))
				{
				vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
				vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
					vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphXAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
				}
				sPropertyValue = vf.getString(obj);
				obj = null;
				sPropertyValue = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro, "_%SERIES_NAME",sPropertyValue);
			indexpos = -1;
		}
		//replace _%SERIES_INDEX by the series index 
		if((indexpos = strbuffmacro.indexOf("_%SERIES_INDEX")) > -1)
		{
			sPropertyValue = ddd.getDrilledSeriesIndex() + "";
			strbuffmacro = Common.replaceAll(strbuffmacro, "_%SERIES_INDEX",sPropertyValue);
			indexpos = -1;
		}
		
		
		//replace _%ITEM_NAME by the item name 
		if((indexpos = strbuffmacro.indexOf("_%ITEM_NAME")) > -1)
		{
			sPropertyValue = "";
			obj = ddd.getDrilledItemName();
			if(obj != null) 
			{
				// Item names are formatted with the Z axis settings.
				ValueFormat vf = new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
				if((m_GraphZAxisDetail.getAxisLabelFormat() == null) || (m_GraphZAxisDetail.getAxisLabelFormat().equals("")))
				{					
					vf.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
					vf.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());				
					vf.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphZAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());				
				}
				sPropertyValue = vf.getString(obj);
				obj = null;
				sPropertyValue = Common.getDisplayValue(m_GraphZAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro, "_%ITEM_NAME",sPropertyValue);
			indexpos = -1;
		}
		//replace _%ITEM_INDEX by the item index 
		if((indexpos = strbuffmacro.indexOf("_%ITEM_INDEX")) > -1)
		{
			sPropertyValue = (ddd.getDrilledItemIndex()+"");
			strbuffmacro = Common.replaceAll(strbuffmacro,"_%ITEM_INDEX",sPropertyValue);
			indexpos = -1;
		}			
		//replace _%DATA_VALUE by the data value 
		if((indexpos = strbuffmacro.indexOf("_%DATA_VALUE")) > -1)
		{
			aDataValue = null;
			sPropertyValue = ddd.getDataValue()+"";
			aDataValue = new Double(ddd.getDataValue());
			if(aDataValue != null) 
			{
				ValueFormat vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
				if((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
				{
					vf.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
					vf.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
					vf.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphYAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
				}
				sPropertyValue = vf.getString(aDataValue);
				aDataValue = null;
				sPropertyValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro,"_%DATA_VALUE",sPropertyValue);
			indexpos = -1;
			aDataValue = null;
		}
		
		//replace _%PERCENT_VALUE by the data value as a percentage of its series total
		if((indexpos = strbuffmacro.indexOf("_%PERCENT_VALUE")) > -1)
		{
			aDataValue = null;
			sPropertyValue = ddd.getDataValue()+"";
			double dTotalValue = 0.0d;
			
			// A series index of -1 uses the first total. Otherwise m_sum needs an entry at that
			// index, or elementAt throws.
			if(ddd.getDrilledSeriesIndex() == -1)
			{
				dTotalValue = ((Double)m_sum.elementAt(0)).doubleValue();
			}
			else
			{
				dTotalValue = ((Double)m_sum.elementAt(ddd.getDrilledSeriesIndex())).doubleValue();
			}
			double dPercentValue = 0.0d;
			// A value of 25 with a total of 200 gives 12.5. This is double division, so a zero
			// total yields Infinity or NaN rather than an exception.
			dPercentValue = (new Double(ddd.getDataValue()).doubleValue() * 100) / dTotalValue;			
			aDataValue = new Double(dPercentValue);
			if(aDataValue != null) 
			{
				ValueFormat vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
				if((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
				{
					vf.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
					vf.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
					vf.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphYAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
				}
				sPropertyValue = vf.getString(aDataValue);
				aDataValue = null;
				sPropertyValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro,"_%PERCENT_VALUE",sPropertyValue);
			indexpos = -1;
			aDataValue = null;
		}
		return strbuffmacro;	
	}
	
	public Color getYAxisTickLineColor()
	{
		return m_GraphYAxisDetail.getAxisTickLineColor();
	}
	
	/**
	 * With no PropertyChangeSupport assigned, changes are dropped without notifying anyone and
	 * without an error.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		if(m_PropertyChange == null) return;
		m_PropertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}
}

package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * GraphExplanNote class
 * <p>
 * Defines graph explanation notes used in the graph.
 * <p>
 */

public class GraphExplanNotes implements Serializable
{
    /**
     * Serialized forms stay readable only while this value is unchanged.
     */
    static final long serialVersionUID = -2052750601988097790L;
    // debug flag
    private static final boolean m_fDebug = false;
    /**
     * Horizontal gap used in column width and in the left edge of the box and name.
     */
    public static final int BOX_STRING_HGAP = 5;
    /**
     * Vertical inset used around the note box.
     */
    public static final int BOX_HEIGHT_DECREMENT = 2;
    // graphics objects
    public transient GraphicsEx m_GraphicsEx;
    public Rectangle m_OriginalClipRect;
    // graph z axis detail object ref
    protected GraphZAxisDetail m_GraphZAxisDetail;
    // graph explanation note position type
    protected int m_NotePosition;
    // max string length for the labels
    protected int m_MaxStrLength;
    // graph z axis name height and table rowinfo
    protected int m_ZAxisNameHeight;
    protected Vector m_LabelList;
    protected Vector m_GraphFormTable;
    protected ValueFormat m_Formatter = null;
    // local coordinates for current object
    protected int m_inV;
    protected int m_inH;
    protected int m_Height;
    protected int m_Width;
    
    /**
     * GraphExplanNotes constructor
     * <p>
     * @param gxTarget GraphicsEx object for the graph
     * @param origClipRect Rectangle object for the graphics object clip region
     * @param zAxis GraphZAxisDetail object for the graph z axis.
     * @param notePosition int graph explanation note position type
     * @param maxStrLength int max string length for the labels on the graph
     * <p>
     */
    public GraphExplanNotes(GraphicsEx gxTarget, Rectangle origClipRect, GraphZAxisDetail zAxis, int notePosition, int maxStrLength)
    {
        m_GraphicsEx = gxTarget;
        m_OriginalClipRect = origClipRect;
        m_GraphZAxisDetail = zAxis;
        m_NotePosition = notePosition;
        m_MaxStrLength = maxStrLength;
    }

    /**
     * Draw method
     * <p>
     * Draws the graph explanation notes.
     * <p>
     * @param g GraphicsEx object for the graph
     * @param inH int value of current drawing area H
     * @param inV int value of current drawing area V
     * @param iWidth int current drawing area width
     * @param iHeight int current drawing area height
     * @param labelList Vector zaxis label objects
     * @param noteTable Vector table of current RowInfo 
     * <p>
     */
    public void draw(GraphicsEx g, int inH,  int inV,  int iWidth, int iHeight, Vector labelList, Vector noteTable)
    {
		// An empty list returns before any field is stored, so the layout state from an earlier
		// draw remains.
		if (labelList.size() == 0)
			return;
		// Later calls to getWidth, getNoteHeight and the hit test measure with this graphics
		// object.
		this.m_GraphicsEx = g;
    	Font oldFont = m_GraphicsEx.getFont();
    	Color oldColor = m_GraphicsEx.getColor();
        Font objFont = m_GraphZAxisDetail.getAxisLabelFont();
        Color objFGColor = m_GraphZAxisDetail.getAxisLabelForeground();
        boolean bkgVisible = m_GraphZAxisDetail.getAxisLabelBackgroundVisible();
        Color objBKColor = m_GraphZAxisDetail.getAxisLabelBackground();
        // Null label colors fall back to the color current on entry.
        if (objFGColor == null)
        	objFGColor = oldColor;
        if (objBKColor == null)
        	objBKColor = oldColor;
    	if (objFont != null)
    		m_GraphicsEx.setFont(objFont);
    	FontMetrics labelMetrics = m_GraphicsEx.getFontMetrics();
    	int stringHeight = labelMetrics.getHeight();
        int availHeight = 0;
        int availWidth = 0;
    	int srcHeight = iHeight;
    	int srcWidth = iWidth;
    	m_LabelList = labelList;
    	m_GraphFormTable = noteTable;
    	m_ZAxisNameHeight = 0;
    	m_Height = iHeight;
    	m_Width = iWidth;
		m_inV = inV;
		m_inH = inH;
    	String zAxisNameText = m_GraphZAxisDetail.getAxisName();
    	// The name is compared with "" only when it is visible, so a null name is tolerated only
    	// while the name is hidden.
    	if (m_GraphZAxisDetail.getAxisNameVisible() && !zAxisNameText.equals("") &&
			m_GraphZAxisDetail.getAxisNameMaxLine() > 0 )
        {
            Font nameFont = m_GraphZAxisDetail.getAxisNameFont();
            if (nameFont != null)
                m_GraphicsEx.setFont(nameFont);
            FontMetrics fm = m_GraphicsEx.getFontMetrics();
            int nameFontHeight = fm.getHeight();
            fm.stringWidth(zAxisNameText);
            Color nameBKColor = m_GraphZAxisDetail.getAxisNameBackground();
            Color nameFGColor = m_GraphZAxisDetail.getAxisNameForeground();
            // The name box is max lines times the font height plus a sixth of it. For example,
            // with height 12 and 2 lines, 24 + 2 = 26.
            int nameBoxHeight = nameFontHeight * m_GraphZAxisDetail.getAxisNameMaxLine();
            int borderStyle = m_GraphZAxisDetail.getAxisNameBorderStyle();
            int borderWidth = 0;
            int shadowStyle = m_GraphZAxisDetail.getAxisNameShadowStyle();
            int shadowWidth = 0;
            nameBoxHeight += nameFontHeight / 6;
            if (borderStyle != -1)
                borderWidth = m_GraphZAxisDetail.getAxisNameBorderWidth();
            if (shadowStyle != -1)
                shadowWidth = m_GraphZAxisDetail.getAxisNameShadowWidth();
            int nameAreaHeight = DrawString.getStringHeight(m_GraphicsEx, zAxisNameText,
                                srcWidth - BOX_STRING_HGAP, nameBoxHeight +
                                2 * (borderWidth + shadowWidth),
                                borderStyle, borderWidth,
                                shadowStyle, shadowWidth,
                                m_GraphZAxisDetail.getAxisNameAlign(), 0);
            if (nameFGColor == null)
                nameFGColor = oldColor;
            if (nameBKColor == null)
                nameBKColor = oldColor;
	        m_GraphicsEx.setColor(nameFGColor);
			// The name starts BOX_STRING_HGAP left of inH and a third of a font height below inV.
			DrawString.drawString(m_GraphicsEx, zAxisNameText, inH - BOX_STRING_HGAP, inV + nameFontHeight / 3, 
				srcWidth - BOX_STRING_HGAP, nameAreaHeight,
				m_GraphZAxisDetail.getAxisNameBackgroundVisible(), nameBKColor,
				borderStyle, borderWidth, m_GraphZAxisDetail.getAxisNameBorderColor(),
				shadowStyle, shadowWidth, m_GraphZAxisDetail.getAxisNameShadowColor(),
				m_GraphZAxisDetail.getAxisNameAlign(), 0);
            // Kept in a field so that getClickedZAxisLabel starts its rows at the same offset
            // below the name. Half a font height is added as spacing.
            m_ZAxisNameHeight = nameAreaHeight + nameFontHeight / 2;
	        m_GraphicsEx.setColor(oldColor);
	        m_GraphicsEx.setFont(oldFont);
		}
    	int currentV = inV + m_ZAxisNameHeight;  // starting vertical position below the z axis name
    	int newHeight = srcHeight - m_ZAxisNameHeight; // new zaxis height based on current vertical offset
        int borderStyle = m_GraphZAxisDetail.getZAxisBorderStyle();
        int shadowStyle = m_GraphZAxisDetail.getZAxisShadowStyle();
        int borderWidth = 0;
        int shadowWidth = 0;
        if (borderStyle != -1)
            borderWidth = m_GraphZAxisDetail.getZAxisBorderWidth();
        if (shadowStyle != -1)
            shadowWidth = m_GraphZAxisDetail.getZAxisShadowWidth();
        Color borderColor = m_GraphZAxisDetail.getZAxisBorderColor();
        Color shadowColor = m_GraphZAxisDetail.getZAxisShadowColor();
        // calculate the actual box area
        if (borderStyle != -1 || shadowStyle != -1 || m_GraphZAxisDetail.getZAxisBackgroundVisible())
        {
            // Labels start inside the frame. With border 2 and shadow 3, both inH and currentV
            // move in by 5.
            if (borderStyle != -1)
            {
                // if border style on, increase the starting hOffset and currentV offset by border width
                inH += borderWidth;
                currentV += borderWidth;
            }
            if (shadowStyle != -1)
            {
                // if shadow style on, increase the starting hOffset and currentV offset by shadow width
                inH += shadowWidth;
                currentV += shadowWidth;
            }
            // Box size is measured only when a border, shadow or background is on. Otherwise
            // availHeight and availWidth stay 0, and no fill or frame is drawn.
            availHeight = getNoteHeight(srcWidth, newHeight, labelList);
            availWidth = getNoteWidth(srcWidth, newHeight, labelList);
        }
        // 3d border/shadow rectangle
        int b3rectInH = 0;
        int b3rectInV = 0;
        int b3rectWidth = 0;
        int b3rectHeight = 0;
        boolean p3d_flag = false;
        // background fill area
        int adjInH = inH - BOX_STRING_HGAP; // enlarge drawing area
        int adjCurrentV = currentV - BOX_HEIGHT_DECREMENT;
        int adjAreaWidth = availWidth;
        int adjAreaHeight = availHeight - 2*BOX_HEIGHT_DECREMENT;

        // The frame rectangle and fill area are derived from the measured box. For example, with
        // border only, width 2, inH 102, currentV 52 and a 120×80 box, the frame is at (95, 48)
        // and 121×81, and the fill is at (97, 50) and 116×76.
        if (borderStyle != -1 && shadowStyle != -1)
        {
            p3d_flag = true;
            if (shadowStyle == GraphicsEx.DR_SHADOW_GLOW)
            {
                // border style and the glow shadow style are on
                b3rectInH = inH - shadowWidth - borderWidth - BOX_STRING_HGAP;
                b3rectInV = currentV - shadowWidth - borderWidth - 1;
                b3rectWidth = availWidth + borderWidth + shadowWidth;
                b3rectHeight = availHeight + borderWidth + shadowWidth;
                adjInH = inH - BOX_STRING_HGAP; // relocate and resize box area adjustment
                adjCurrentV = currentV - 1;
                adjAreaWidth = availWidth - borderWidth - shadowWidth;
                adjAreaHeight = availHeight - borderWidth - shadowWidth;
            }
            else
            {
                // border style and another shadow style are on
				b3rectInH = inH - borderWidth - BOX_STRING_HGAP;
				b3rectInV = currentV - borderWidth - BOX_HEIGHT_DECREMENT;
                b3rectWidth = availWidth + borderWidth;
                b3rectHeight = availHeight + borderWidth + shadowWidth;
                adjInH = inH - BOX_STRING_HGAP; // relocate and resize box area adjustment
                adjCurrentV = currentV - BOX_HEIGHT_DECREMENT;
                adjAreaWidth = availWidth - borderWidth - shadowWidth;
                adjAreaHeight = availHeight - borderWidth - shadowWidth/2 + 1;
            }
        }
        else if (borderStyle != -1 && shadowStyle == -1)
        {
            // only border is on
            p3d_flag = true;
            b3rectInH = inH - borderWidth - BOX_STRING_HGAP;
            b3rectInV = currentV - borderWidth - BOX_HEIGHT_DECREMENT;
            b3rectWidth = availWidth + 1;
            b3rectHeight = availHeight + borderWidth - 1;
            adjInH = inH - BOX_STRING_HGAP; // relocate and resize box area adjustment
            adjCurrentV = currentV - BOX_HEIGHT_DECREMENT;
            adjAreaWidth = availWidth - 2*borderWidth - shadowWidth;
            adjAreaHeight = availHeight - borderWidth - shadowWidth - BOX_HEIGHT_DECREMENT;
        }
        else if (borderStyle == -1 && shadowStyle != -1)
        {
            // only shadow is on
            p3d_flag = true;
            b3rectInH = inH - shadowWidth - BOX_STRING_HGAP;
            b3rectInV = currentV - shadowWidth - BOX_HEIGHT_DECREMENT;
            if (shadowStyle == GraphicsEx.DR_SHADOW_GLOW)
            {
                // glow shadow style
                b3rectInH -= 1;
                b3rectInV  -= 1 ;
                b3rectWidth = availWidth + shadowWidth + 1;
                b3rectHeight = availHeight + shadowWidth - 1;
            }
            else
            {
                // other shadow styles
                b3rectInH += shadowWidth;
                b3rectInV  += shadowWidth;
                b3rectWidth = availWidth + 1;
                b3rectHeight = availHeight - 1;
            }
            adjInH = inH - BOX_STRING_HGAP; // relocate and resize box area adjustment
            adjCurrentV = currentV - BOX_HEIGHT_DECREMENT;
            adjAreaWidth = availWidth - 2*borderWidth - shadowWidth;
            adjAreaHeight = availHeight - borderWidth - shadowWidth - BOX_HEIGHT_DECREMENT;
        }
    	if (m_GraphZAxisDetail.getZAxisBackgroundVisible())
        {
            Color c = m_GraphZAxisDetail.getZAxisBackground();
            if (c != null)
    		    m_GraphicsEx.setColor(c);
    		m_GraphicsEx.fillRect(adjInH, adjCurrentV, adjAreaWidth, adjAreaHeight);
    		m_GraphicsEx.setColor(oldColor);
        }
    	// The frame is drawn after the fill so that it lies on top of it.
    	if (p3d_flag)
            m_GraphicsEx.draw3DRectWithShadow(b3rectInH, b3rectInV, b3rectWidth, b3rectHeight, 
                                   borderStyle, borderWidth, borderColor,
                                   shadowStyle, shadowWidth, shadowColor);
        int chkSum = getWidth(m_MaxStrLength); // get note table box width
    	int zAxisLabelOrder = m_GraphZAxisDetail.getZAxisLabelShowOrder();
    	int colOffset = 0; // width taken by the columns already moved past
    	int maxCurrentV = 0;
    	int i;
        // initial position of the vertical line
        int origCurrentV = currentV;
        int order = 0;
        int maxNumOfRows = labelList.size();
        m_Formatter =  new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
        // The extra number settings apply only when no label format is given.
        if (m_GraphZAxisDetail.getAxisLabelFormat() == null || 
            m_GraphZAxisDetail.getAxisLabelFormat().equals(""))
        {
            m_Formatter.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
            m_Formatter.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
            m_Formatter.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
            m_Formatter.setUnitText(m_GraphZAxisDetail.getUnitText());
            m_Formatter.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());
        }
        // The name block restored the old font, so the label font is set again before rows are
        // measured. The measuring in getWidth also depends on the font being current here.
        if (objFont != null)
	        m_GraphicsEx.setFont(objFont);
        // show order 1 lists the labels from the last one
        if (zAxisLabelOrder == 1)
            order = labelList.size() - 1;
    	for (i=0; i<maxNumOfRows; i++)
    	{
    		String str = "";
    		Object label = labelList.elementAt(order);
			if (label != null)
			{
				if (m_Formatter != null)
				{
					str = m_Formatter.getString(label);
				}
				else
					str = label.toString();
				str = Common.getDisplayValue(m_GraphZAxisDetail.getAxisDisplayMap(), str);
			}
			// The text width is chkSum - getWidth(0), and three font heights are passed as the
			// height bound.
			availHeight = DrawString.getStringHeight(m_GraphicsEx, str,
												chkSum - getWidth(0), stringHeight*3, 2, 0);
			// Rows stack down one column until the next row would pass newHeight. For example,
			// with newHeight 100 and rows 30 high, rows start at 0, 30 and 60, and the fourth row
			// (90 + 30 > 100) opens a new column at origCurrentV.
			if (maxCurrentV + availHeight <= newHeight)  /* space is available, continue */
			{
		        drawLegend(m_GraphicsEx, order, str, inH, currentV, chkSum - getWidth(1), availHeight, stringHeight, 
							objFGColor, bkgVisible, objBKColor);
    			maxCurrentV += availHeight; // calc currentV by adding the calculated string offset
				currentV += availHeight;
			}
			else // no space is available in this column
			{
				// A new column is opened only while its right edge, colOffset + 2 * chkSum, stays
				// within srcWidth. With chkSum 80 and srcWidth 200, columns start at 0 and 80,
				// and the next (ending at 240) ends the loop. The remaining labels are not drawn.
				if (colOffset + 2 * chkSum > srcWidth)
					break;
				// add a new column
				inH += chkSum;
				colOffset += chkSum;
		        // The first row of a new column is drawn without checking its height against
		        // newHeight.
		        drawLegend(m_GraphicsEx, order, str, inH, origCurrentV, chkSum - getWidth(1), availHeight, stringHeight, 
							objFGColor, bkgVisible, objBKColor);
				maxCurrentV = availHeight;
				currentV = origCurrentV + availHeight;
			}
			if (zAxisLabelOrder == 1)
				order--;
			else
				order++;
		}
        // Leaves the graphics object with the font and color it had on entry.
        m_GraphicsEx.setFont(oldFont);
        m_GraphicsEx.setColor(oldColor);
    }

    /**
     * drawLegend method
     * <p>
     * Draws one row of the graph explanation notes; this implementation draws nothing.
     * <p>
     * @param gx GraphicsEx object for the graph
     * @param rowPosition int row position
     * @param str String row text
     * @param inH int value of current drawing area H
     * @param vPos int value of current drawing V position for the current row
     * @param strWidth int string width for the current row
     * @param strHeight int string height for the current row
     * @param fontHigh int height of the current note usually the same as font height
     * @param objFGColor Color foreground color for the current label
     * @param bkgVisible boolean if true draw the background color for the current label
     * @param objBKColor Color background color for the current label
     * <p>
     */
    public void drawLegend(GraphicsEx gx, int rowPosition, String str, int inH, int vPos, int strWidth, int strHeight, int fontHigh, 
							Color objFGColor, boolean bkgVisible, Color objBKColor)
	{
	}
   
    /*
     * getWidth method
     * <p>
     * Global utility function to get the width for the current note column.
     * <p>
     */
    public int getWidth(int iLen)
    {
    	Font oldFont = m_GraphicsEx.getFont();
        Font objFont = m_GraphZAxisDetail.getAxisLabelFont();
        if (objFont != null)
	    	m_GraphicsEx.setFont(objFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int nFontHeight = fm.getHeight();
        int nWidth = fm.charWidth('_');
    	m_GraphicsEx.setFont(oldFont);
        // The result is the font height and gap, which reserve room beside the text, plus iLen
        // underscore widths. With font height 12 and '_' 6 wide, getWidth(10) = 12 + 5 + 60 = 77.
        // So chkSum - getWidth(0) is the text width alone, and getWidth(1) reserves one more
        // character.
        return nFontHeight + BOX_STRING_HGAP + iLen * nWidth;
    }

    /*
     * getColor method
     * <p>
     * Global utility function to get the color for the current row in the list.
     * <p>
     */
    public Color getColor(String str, Vector existingTable)
    {
    	RowInfo rowInfo;
    	Color color;
    	// The first row whose text equals str wins. Elements must be RowInfo or the cast fails.
    	// Returns null when there is no match.
    	for (int j=0; j<existingTable.size(); j++) {
    		rowInfo = (RowInfo) existingTable.elementAt(j);
    		if (str.compareTo(rowInfo.text) == 0) {
    			color = rowInfo.color;
    			return color;
    		}
    	}
    	return null;
    }

    /*
     * getColor method
     * <p>
     * Global utility function to get the color for the current row in the list.
     * <p>
     */
    public Color getColor(int pos, Vector existingTable)
    {
    	RowInfo rowInfo;
    	Color color;
    	// Positions outside the table give null rather than an exception.
    	if (pos >= 0 && pos < existingTable.size()) {
    		rowInfo = (RowInfo) existingTable.elementAt(pos);
   			color = rowInfo.color;
   			return color;
    	}
    	return null;
    }

    /*
     * getGradientColor method
     * <p>
     * Global utility function to get the gradient color for the current row in the list.
     * <p>
     */
    public Color getGradientColor(String str, Vector existingTable)
    {
        RowInfo rowInfo;
        Color color;
        for (int j=0; j<existingTable.size(); j++) {
            rowInfo = (RowInfo) existingTable.elementAt(j);
            if (str.compareTo(rowInfo.text) == 0) {
                color = rowInfo.gradientColor;
                return color;
            }
        }
        return null;
    }

    /*
     * getGradientColor method
     * <p>
     * Global utility function to get the gradient color for the current row in the list.
     * <p>
     */
    public Color getGradientColor(int pos, Vector existingTable)
    {
        RowInfo rowInfo;
        Color color;
        if (pos >= 0 && pos < existingTable.size()) {
            rowInfo = (RowInfo) existingTable.elementAt(pos);
            color = rowInfo.gradientColor;
            return color;
        }
        return null;
    }

    /*
     * getLineStyle method
     * <p>
     * Global utility function to get the line style for the current row in the list.
     * <p>
     */
    public int getLineStyle(String str, Vector existingTable)
    {
    	RowInfo rowInfo;
    	for (int j=0; j<existingTable.size(); j++) {
    		rowInfo = (RowInfo) existingTable.elementAt(j);
    		if (str.compareTo(rowInfo.text) == 0) {
    			return rowInfo.style;
    		}
    	}
    	// -1 also serves as the answer for an unknown text.
    	return -1; // no style specification
    }

    /*
     * getLineStyle method
     * <p>
     * Global utility function to get the line style for the current row in the list.
     * <p>
     */
    public int getLineStyle(int pos, Vector existingTable)
    {
    	RowInfo rowInfo;
    	// Positions outside the table give -1.
    	if (pos >= 0 && pos < existingTable.size()) {
    		rowInfo = (RowInfo) existingTable.elementAt(pos);
   			return rowInfo.style;
    	}
    	return -1; // no style specification
	}

    /*
     * getNoteHeight method
     * <p>
     * Global utility function to get the height for the z axis.
     * <p>
     */
    public int getNoteHeight(int srcWidth, int srcHeight, Vector labelList)
    {
        Font objFont = m_GraphZAxisDetail.getAxisLabelFont();
    	Font oldFont = m_GraphicsEx.getFont();
        if (objFont != null)
	        m_GraphicsEx.setFont(objFont);
    	FontMetrics fm = m_GraphicsEx.getFontMetrics();
    	int stringHeight = fm.getHeight();
    	int availHeight;
        int width = getWidth(m_MaxStrLength);
        int maxHeight = 0;
        int totalCurrentHeight = 0;
        int totalCurrentWidth = 0;
        m_Formatter =  new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
        if (m_GraphZAxisDetail.getAxisLabelFormat() == null || 
            m_GraphZAxisDetail.getAxisLabelFormat().equals(""))
        {
            m_Formatter.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
            m_Formatter.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
            m_Formatter.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
            m_Formatter.setUnitText(m_GraphZAxisDetail.getUnitText());
            m_Formatter.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());
        }
        if (objFont != null)
	        m_GraphicsEx.setFont(objFont);
        for (int i=0; i<labelList.size(); i++)
    	{ 
    		String str = "";
    		Object label = labelList.elementAt(i);
			if (label != null)
			{
				if (m_Formatter != null)
				{
					str = m_Formatter.getString(label);
				}
				else
					str = label.toString();
			}
			availHeight = DrawString.getStringHeight(m_GraphicsEx, str,
												width - getWidth(0), stringHeight*3, 2, 0);
			int currentHeight = 0;
			int currentWidth = 0;
			// note positions 1 and 5 lay the labels out in rows
			if (m_NotePosition == 1 || m_NotePosition == 5)
			{
				// In row mode, labels are packed side by side in steps of width. With width 80 and
				// srcWidth 200, two fit per row (160), and the third starts a new row. That adds
				// the tallest height of the finished row, if it still fits in srcHeight.
				currentWidth = width + totalCurrentWidth;
				if (currentWidth <= srcWidth)
				{
					totalCurrentWidth += width;
					if (maxHeight < availHeight)
						maxHeight = availHeight;
				}
				else
				{
					currentHeight = maxHeight + totalCurrentHeight;
					if (currentHeight <= srcHeight)
						totalCurrentHeight += maxHeight;
					else
						break;
					maxHeight = availHeight; // re-new height for the next row
					totalCurrentWidth = width; // re-new width for the next row
				}
			}
			else
			{
				currentHeight = availHeight + totalCurrentHeight;
				if (currentHeight <= srcHeight)
				{
					totalCurrentHeight += availHeight;
				}
				else
					break; 
			}
    	}
    	// The return value adds half a font height and the height of the last row. That row's
    	// maxHeight was never added inside the loop and stays 0 unless note position is 1 or 5.
    	m_GraphicsEx.setFont(oldFont);
		totalCurrentHeight += stringHeight / 2;
		totalCurrentHeight += maxHeight;
    	return totalCurrentHeight;
    }

    /*
     * getNoteWidth method
     * <p>
     * Global utility function to get the width for the z axis.
     * <p>
     */
    public int getNoteWidth(int srcWidth, int srcHeight, Vector labelList)
    {
        Font objFont = m_GraphZAxisDetail.getAxisLabelFont();
    	Font oldFont = m_GraphicsEx.getFont();
        if (objFont != null)
	        m_GraphicsEx.setFont(objFont);
    	FontMetrics fm = m_GraphicsEx.getFontMetrics();
    	int stringHeight = fm.getHeight();
    	int availHeight;
        int width = getWidth(m_MaxStrLength); 
        int totalCurrentHeight = 0;
        // Counts the first column from the start, so the result is never less than one column
        // width even when nothing wraps.
        int totalCurrentWidth = 0 + width;
        m_Formatter =  new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
        if (m_GraphZAxisDetail.getAxisLabelFormat() == null || 
            m_GraphZAxisDetail.getAxisLabelFormat().equals(""))
        {
            m_Formatter.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
            m_Formatter.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
            m_Formatter.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
            m_Formatter.setUnitText(m_GraphZAxisDetail.getUnitText());
            m_Formatter.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());
        }
        for (int i=0; i<labelList.size(); i++)
    	{ 
    		String str = "";
    		Object label = labelList.elementAt(i);
			if (label != null)
			{
				if (m_Formatter != null)
				{
					str = m_Formatter.getString(label);
				}
				else
					str = label.toString();
			}
			availHeight = DrawString.getStringHeight(m_GraphicsEx, str,
												width - getWidth(0), stringHeight*3, 2, 0);
			if (totalCurrentHeight + availHeight <= srcHeight) /* space is available, continue */
			{
				totalCurrentHeight += availHeight;
			}
			else  // space is not available in current column
			{
				// Each wrap adds one column width until the next would pass srcWidth. With width
				// 80 and srcWidth 200, the result stops at 160.
				if (totalCurrentWidth + width > srcWidth)
					break;
				totalCurrentHeight = availHeight;
				totalCurrentWidth += width;
			}
    	}
    	m_GraphicsEx.setFont(oldFont);
    	return totalCurrentWidth;
    }

    /*
     * getNoteNameHeight method
     * <p>
     * Global utility function to get the height for the z axis name.
     * <p>
     */
    public int getNoteNameHeight(int srcWidth, int srcHeight)
    {
        int nameHeight = 0;
        String zAxisNameText = m_GraphZAxisDetail.getAxisName();
    	// Returns 0 when the name is hidden, empty, or allows no lines.
    	if (m_GraphZAxisDetail.getAxisNameVisible() && !zAxisNameText.equals("") &&
			m_GraphZAxisDetail.getAxisNameMaxLine() > 0 )
        {
	    	Font oldFont = m_GraphicsEx.getFont();
        	Font objFont = m_GraphZAxisDetail.getAxisNameFont();
	        if (objFont != null)
		        m_GraphicsEx.setFont(objFont);
	        FontMetrics fm = m_GraphicsEx.getFontMetrics();
	        int stringHeight = fm.getHeight();
	        fm.stringWidth(zAxisNameText);
	        int boxHeight = stringHeight * m_GraphZAxisDetail.getAxisNameMaxLine();
            int borderStyle = m_GraphZAxisDetail.getAxisNameBorderStyle();
            int shadowStyle = m_GraphZAxisDetail.getAxisNameShadowStyle();
            // The name box is max lines times the font height plus a sixth of it, with twice the
            // border and shadow widths added when those styles are on.
            boxHeight += stringHeight / 6;
            if (borderStyle != -1)
            	boxHeight += 2 * m_GraphZAxisDetail.getAxisNameBorderWidth();
            if (shadowStyle != -1)
            	boxHeight += 2 * m_GraphZAxisDetail.getAxisNameShadowWidth();
            nameHeight = DrawString.getStringHeight(m_GraphicsEx, zAxisNameText,
                                srcWidth - 2, boxHeight,
                                borderStyle, 
                                m_GraphZAxisDetail.getAxisNameBorderWidth(), 
	                            shadowStyle, 
    	                        m_GraphZAxisDetail.getAxisNameShadowWidth(), 
        	                    m_GraphZAxisDetail.getAxisNameAlign(), 0) + stringHeight / 2;
	        m_GraphicsEx.setFont(oldFont);
        }
        return nameHeight;
    }

    /*
     * getClickedZAxisLabel method
     * <p>
     * Returns the drill down detail object if the mouse point
     * in the z axis area is on one of the labels. Otherwise,
     * returns null.
     * <p>
     */
    public DrillDownDetail getClickedZAxisLabel(int mouseX, int mouseY)
    {
    	// Relies on the layout state stored by draw (label list, note table, origin, size and name
    	// height), so it must be called after draw. Its loop replays the column layout in draw, so
    	// the hit rectangles line up with the drawn rows; a change to the layout loop in draw
    	// needs the same change here.
    	if (m_LabelList == null || m_LabelList.size() == 0)
			return null;
    	Font oldFont = m_GraphicsEx.getFont();
        Font objFont = m_GraphZAxisDetail.getAxisLabelFont();
        if (objFont != null)
            m_GraphicsEx.setFont(objFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int stringHeight = fm.getHeight();
        int availHeight = 0;
    	int srcHeight = m_Height;
    	int srcWidth = m_Width;
		int inV = m_inV;
		int inH = m_inH;
        int currentV = inV + m_ZAxisNameHeight;  // starting vertical position below the z axis name
        int newHeight = srcHeight - m_ZAxisNameHeight; // new zaxis height based on current vertical offset
        int borderStyle = m_GraphZAxisDetail.getZAxisBorderStyle();
        int shadowStyle = m_GraphZAxisDetail.getZAxisShadowStyle();
        if (borderStyle != -1 || shadowStyle != -1 || m_GraphZAxisDetail.getZAxisBackgroundVisible())
        {
            if (borderStyle != -1)
            {
                int borderWidth = m_GraphZAxisDetail.getZAxisBorderWidth();
                inH += borderWidth;
                currentV += borderWidth;
            }
            if (shadowStyle != -1)
            {
                int shadowWidth = m_GraphZAxisDetail.getZAxisShadowWidth();
                inH += shadowWidth;
                currentV += shadowWidth;
            }
        }
        int zAxisLabelOrder = m_GraphZAxisDetail.getZAxisLabelShowOrder();
        int chkSum = getWidth(m_MaxStrLength); // get note table box width
    	int colOffset = 0; // width taken by the columns already moved past
    	int maxCurrentV = 0;
    	int i;
        // initial position of the vertical line
        int origCurrentV = currentV;
        int order = 0;
        int maxNumOfRows = m_LabelList.size();
        if (objFont != null)
	        m_GraphicsEx.setFont(objFont);
        m_Formatter =  new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
        if (m_GraphZAxisDetail.getAxisLabelFormat() == null || 
            m_GraphZAxisDetail.getAxisLabelFormat().equals(""))
        {
            m_Formatter.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
            m_Formatter.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());
            m_Formatter.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
            m_Formatter.setUnitText(m_GraphZAxisDetail.getUnitText());
            m_Formatter.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());
        }
        // show order 1 lists the labels from the last one
        if (zAxisLabelOrder == 1)
            order = m_LabelList.size() - 1;
    	for (i=0; i<maxNumOfRows; i++)
    	{
    		String str = "";
    		Object label = m_LabelList.elementAt(order);
			if (label != null)
			{
				if (m_Formatter != null)
				{
					str = m_Formatter.getString(label);
				}
				else
					str = label.toString();
			}
    		// A row index outside the note table gives a null color.
    		Color color = getColor(order, m_GraphFormTable);
			availHeight = DrawString.getStringHeight(m_GraphicsEx, str, chkSum - getWidth(1), stringHeight*3, 2, 0);
    		int valueWidth = DrawString.getStringWidth(m_GraphicsEx, str, chkSum - getWidth(1), availHeight, 2, 0);
			if (maxCurrentV + availHeight <= newHeight)
			{
    			// The hit area is the swatch square, starting 2 pixels below the row top, plus the
    			// text area starting stringHeight + 5 to the right.
    			Rectangle rectLegend = new Rectangle(inH, currentV + 2, stringHeight, stringHeight - 2);
    			Rectangle rectStr = new Rectangle(inH + stringHeight + 5, currentV + 2, valueWidth - stringHeight/4, availHeight - stringHeight/4);
                if (rectLegend.contains(mouseX, mouseY) || rectStr.contains(mouseX, mouseY))
                {
		        	m_GraphicsEx.setFont(oldFont);
                    return new DrillDownDetail(order, label, -1, null, -1.0, color);
                }
    			maxCurrentV += availHeight; // calc currentV by adding the calculated string offset
				currentV += availHeight;
			}
			else
			{
				if (colOffset + 2 * chkSum > srcWidth)
					break;
				// move to the next column
				inH += chkSum;
				colOffset += chkSum;
    			Rectangle rectLegend = new Rectangle(inH, origCurrentV + 2, stringHeight, stringHeight - 2);
    			Rectangle rectStr = new Rectangle(inH + stringHeight + 5, origCurrentV + 2, valueWidth, availHeight - stringHeight/4);
    			if (rectLegend.contains(mouseX, mouseY) || rectStr.contains(mouseX, mouseY))
                {
		        	m_GraphicsEx.setFont(oldFont);
                    return new DrillDownDetail(order, label, -1, null, -1.0, color);
                }
				maxCurrentV = availHeight;
				currentV = origCurrentV + availHeight;
			}
			if (zAxisLabelOrder == 1)
				order--;
			else
				order++;
		}
        m_GraphicsEx.setFont(oldFont);
        return null;
    }
}

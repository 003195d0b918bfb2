package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A GraphBarDetail class contains the styles and colors information for all bars in a bar chart.
 */
public class GraphBarDetail implements Externalizable
{
    static final long serialVersionUID = 5118300540231316800L;

    // ***************************************************************************
    // Public Member Function
    // ***************************************************************************

    /**
     * Constructs a GraphBarDetail with a 50% bar gap and a visible bar border
     */
    public GraphBarDetail()
    {
        // These override the zero gap and null border set by the field initializers. Border type NONE
        // makes the cylinder graphs darken their end caps instead of stroking them.
        m_BarGapPercent = 50;
        m_BarBorderVisible = true;
        m_BarBorder = new AWTBorder(AWTBorder.NONE, AWTBorder.POINT1, java.awt.Color.white);

    }

    /**
     * Set the gap between consecutive bars as a percentage of the width of the adjacent bars.
     * 
     * @param barGap
     *            - the gap can range form 0 to 100 (%)
     */

    public void setBarGapInPercent(int barGap)
    {
        // Stored without a range check, so values outside 0 to 100 are kept as given.
        m_BarGapPercent = barGap;
    }

    /**
     * Get the gap between consecutive bars as a percentage of the width of the adjacent bars.
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return the gap between bars as a percentage of the width of the adjacent bars
     */
    public int getBarGapInPercent()
    {
        return m_BarGapPercent;
    }

    /**
     * Set the Bar width in pixels.
     * 
     * @param maxWidth
     *            - the maximum allowable width of a bar in a bar graph
     */

    public void setBarWidth(int maxWidth)
    {

        // Stored without checks; the field holds -1 until set.
        m_BarWidth = maxWidth;

    }

    /**
     * Get the bar width in pixels.
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return maxWidth - the maximum allowable width of a bar in a bar graph
     */
    public int getBarWidth()
    {
        return m_BarWidth;
    }

    /**
     * Set colors available for the bars in the order matched with the proper sequence of the series. The stored copy gets the alpha derived
     * from the bar transperancy percentage.
     * 
     * @param formTable
     *            - A vector of RowInfo objects where the color and series count are supplied
     */

    public void setBarColors(Vector formTable)
    {
        // A size below zero cannot occur, so only null is ignored. An empty vector replaces the
        // stored colors with an empty copy.
        if (formTable == null || formTable.size() < 0)
            return;

        if (m_GraphFormTable == null)
            m_GraphFormTable = new Vector();

        // Vector.clone is shallow. The RowInfo objects stay shared with the caller's vector, so
        // the alpha set below also changes the caller's entries.
        m_GraphFormTable = (Vector) formTable.clone();

        // The alpha is fixed from the transparency at the time of this call. A later
        // setBarTransperancyInPercent has no effect until the colors are set again. For 25: 255 *
        // 75 / 100 = 191 with integer division.
        int alpha;
        if (m_BarTransperancyPercent <= 0)
            alpha = 255;
        else if (m_BarTransperancyPercent >= 100)
            alpha = 0;
        else
            alpha = 255 * (100 - m_BarTransperancyPercent) / 100;
        RowInfo rowInfo = null;
        for (int i = 0; i < m_GraphFormTable.size(); i++)
        {
            // Stops at the first element that is not a RowInfo, leaving later entries unchanged.
            // Any previous alpha of a color is replaced, and a null color throws
            // NullPointerException.
            if (!(m_GraphFormTable.elementAt(i) instanceof RowInfo))
                break;
            rowInfo = (RowInfo) m_GraphFormTable.elementAt(i);
            rowInfo.color = new java.awt.Color(rowInfo.color.getRed(), rowInfo.color.getGreen(), rowInfo.color.getBlue(), alpha);
        }
    }

    /**
     * Get the colors available for the bars in the proper sequence of the series.
     * <p>
     * <i>Used for internal purpose</i>
     * 
     * @return the vector of RowInfo objects of the series
     */
    public Vector getBarColors()
    {
        // Never returns null. The stored vector itself is returned, so caller changes reach the
        // bars directly.
        if (m_GraphFormTable == null)
            m_GraphFormTable = new Vector();
        return m_GraphFormTable;
    }

    /**
     * Set the Bar transperancy in a percentage. When the bar colors are set, a value of 0 or less gives opaque bars and a value of 100 or more
     * gives fully transparent bars. Otherwise the alpha is: <br>
     * alpha = 255 * (100-alphaTransPercent)/100; <br>
     * 
     * @param alphaTransPercent
     *            - the alpha transperancy in a percentage 0 < alphaTransPercent < 100
     */

    public void setBarTransperancyInPercent(int alphaTransPercent)
    {
        m_BarTransperancyPercent = alphaTransPercent;
    }

    /**
     * Get the Bar transperancy in a percentage
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return the alpha transperancy in a percentage
     */
    public int getBarTransperancyInPercent()
    {
        return m_BarTransperancyPercent;
    }

    /**
     * Turn the visibility of bar border of a bar graph on or off
     * 
     * @param visible
     *            - if the visible is true, the border is turned on; otherwise the border is turned off
     */
    public void setBarBorderVisible(boolean visible)
    {
        m_BarBorderVisible = visible;
    }

    /**
     * Get the visibility of bar border of a bar graph
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return true for borders turned on and false for turned off
     */
    public boolean getBarBorderVisible()
    {
        return m_BarBorderVisible;

    }

    /**
     * Set the border for the Bars. This border can be applied to all bars of all series of a graph
     * 
     * @param border
     *            - the Border instance where the style of the border and colors are specified
     */
    public void setBarBorder(AWTBorder border)
    {
        // A null border is ignored and the stored border stays.
        if (border == null)
            return;
        m_BarBorder = border;
    }

    /**
     * Get the border for the Bars. This border can be applied to all bars of all series of a graph
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return the Border instance where the style of the border and colors are specified
     */
    public AWTBorder getBarBorder()
    {
        // Never returns null. A border read back as null by readExternal is replaced here by a
        // default one.
        if (m_BarBorder == null)
            m_BarBorder = new AWTBorder();
        return m_BarBorder;
    }

    /**
     * Set the gradient visibility on or off for the bars of a bar graph
     * 
     * @param visible
     *            - true for the graditation turned on. Other wise off
     */
    public void setGradientVisible(boolean visible)
    {
        m_GradientVisible = visible;

    }

    /**
     * Get the gradient visibility on or off for the bars of a bar graph
     * 
     * @return - true for the graditation turned on. Other wise off
     */
    public boolean getGradientVisible()
    {
        return m_GradientVisible;
    }

    /**
     * Set the number of shades visible in the gradient. The shades vary gradually from the starting color to the ending color depending on the gradient
     * mode.
     * 
     * @param arkingDegree
     *            - the number of shades from lightest to darkest in the gradient. A value smaller than 2 is ignored
     */

    public void setGradientExtent(int arkingDegree)
    {
        // Values below 2 are ignored, keeping the previous extent.
        if (arkingDegree < 2)
            return;
        m_GradientExtent = arkingDegree;
    }

    /**
     * Get the number of shades visible in the gradient.
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return the number of shades, 3 if the stored value is smaller than 2
     */
    public int getGradientExtent()
    {
        // A stored value below 2 can only come in through readExternal.
        if (m_GradientExtent < 2)
            return 3;
        return m_GradientExtent;
    }

    /**
     * Set the gradient mode for the bars of a graph. It is ignored if the visible is false
     * 
     * @param fillPattern
     *            - the gradient mode; a negative value is ignored
     */

    public void setGradientMode(int fillPattern)
    {
        // Negative modes are ignored, keeping the previous mode.
        if (fillPattern < 0)
            return;
        m_GradientMode = fillPattern;
    }

    /**
     * Get the gradient mode for the bars of a graph. It is ignored if the visible is false
     * <p>
     * <i> Used for internal purpose</i>
     * 
     * @return the gradient mode
     */
    public int getGradientMode()
    {
        return m_GradientMode;
    }

    /**
     * Set the angle of gradient start color in degree.
     * 
     * @param angle
     *            - the angle of the gradient in degree
     */
    public void setGradientAngle(int angle)
    {
        m_GradientAngle = angle;

    }

    /**
     * Get the angle of gradient start color in degree.
     * <p>
     * <i>Used for internal purpose</i>
     * 
     * @return the angle of the gradient in degree
     */
    public int getGradientAngle()
    {
        return m_GradientAngle;
    }

    /**
     * Set the Tooltip Text displayed with a tip of the mouse
     * 
     * @param toolTipText
     *            - the text displayed when mouse moves over a bar
     */

    public void setTooltipText(String toolTipText)
    {
        // Null becomes an empty string because writeExternal passes this text to writeUTF, which
        // does not accept null.
        if (toolTipText == null)
            toolTipText = "";
        m_BarTooltipText = toolTipText;
    }

    /**
     * Get the Tooltip Text displayed with a tip of the mouse
     * 
     * @return the text displayed when mouse moves over a bar
     */

    public String getTooltipText()
    {
        return m_BarTooltipText;
    }

    // ***************************************************************************
    // The following section is implements the Externalizable interface
    // ***************************************************************************

    /**
     * Read the content of the graph bar detail from the input stream
     * 
     * @param in
     *            - the object input stream
     */
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException
    {
        // Fields must be read in exactly the order writeExternal writes them; a new field has to
        // go at the same position in both. Values read here replace those set by the constructor.
        m_BarGapPercent = in.readInt();
        m_BarTransperancyPercent = in.readInt();
        m_BarWidth = in.readInt();
        // m_GraphFormTable and m_BarBorder may come back null; their getters replace null with new
        // objects.
        m_GraphFormTable = (Vector) in.readObject();
        m_BarBorderVisible = in.readBoolean();

        m_BarBorder = (AWTBorder) in.readObject();

        m_GradientVisible = in.readBoolean();
        m_GradientExtent = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_BarTooltipText = in.readUTF();
    }

    /**
     * Write the content of the graph bar detail to the output stream.
     * 
     * @param out
     *            - the object output stream
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // This order defines the stream format that readExternal reads.
        out.writeInt(m_BarGapPercent);
        out.writeInt(m_BarTransperancyPercent);
        out.writeInt(m_BarWidth);
        out.writeObject(m_GraphFormTable);
        out.writeBoolean(m_BarBorderVisible);

        out.writeObject(m_BarBorder);

        out.writeBoolean(m_GradientVisible);
        out.writeInt(m_GradientExtent);
        out.writeInt(m_GradientAngle);
        out.writeInt(m_GradientMode);
        // writeUTF throws UTFDataFormatException if the tooltip encodes to more than 65535 bytes.
        out.writeUTF(m_BarTooltipText);

    }

    // ***************************************************************************
    // Private Data Members
    // ***************************************************************************

    /**
     * The gap between the bars of the bar graph
     */
    private int m_BarGapPercent = 0;
    /**
     * The width (in pixels) of the bars in the bar graph
     */
    private int m_BarWidth = -1;

    /**
     * The colors (back, front and text etc) of the <i>i</i>th series is the <i>i</i>th element of this vector of RowInfo objects
     */
    private Vector m_GraphFormTable;

    /**
     * The visibility of the bar border
     */
    private boolean m_BarBorderVisible = true;

    /**
     * The border of the bars. The border is applied to all the bars of all series
     */
    private AWTBorder m_BarBorder = null;

    /**
     * The gradient visible for the bars of a bar graph
     */
    private boolean m_GradientVisible = false;
    private int m_GradientExtent = 90;
    private int m_GradientMode = 2;
    private int m_GradientAngle = 60;

    /**
     * Text when mouse moves over a bar
     */
    private String m_BarTooltipText = "_%DATA_VALUE";

    /**
     * With 0, setBarColors gives fully opaque bars.
     */
    private int m_BarTransperancyPercent = 0;

}

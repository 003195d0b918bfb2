package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import javax.swing.JPanel;

/**
 * Graphics Panel
 */
public class GraphPanel extends JPanel implements Externalizable {

    /**
     * Every setter in this panel follows the same order. It silently rejects out-of-range or null
     * input, returns if the value is unchanged, writes to the detail object, fires the property
     * change, then either repaints or calls refreshProperties(13). Because the unchanged check
     * comes before the write, an equal value fires no event and causes no repaint.
     */
    public void setZAxisShadowStyle(int _ZAxisShadowStyle)
    {
        // Only -1, 11, 12 and 13 are accepted. Any other value is dropped with no exception and no
        // event, so a caller cannot tell a rejected value from an unchanged one.
        if (_ZAxisShadowStyle == -1 ||
            _ZAxisShadowStyle == 11 ||
            _ZAxisShadowStyle == 12 ||
            _ZAxisShadowStyle == 13)
        {
            int oldZAxisShadowStyle = getZAxisShadowStyle();
            if (oldZAxisShadowStyle == _ZAxisShadowStyle)
            {
                return;
            }
            m_GraphZAxisDetail.setZAxisShadowStyle( _ZAxisShadowStyle );

            // The property name matches the getter/setter pair ZAxisShadowStyle, so bean listeners
            // and editors that bind by name depend on this exact string.
            firePropertyChange("ZAxisShadowStyle",
                               new Integer(oldZAxisShadowStyle),
                               new Integer(_ZAxisShadowStyle));
            repaint();
        }
    }

    public int getZAxisShadowStyle()
    {
        return m_GraphZAxisDetail.getZAxisShadowStyle();
    }

    public void setZAxisShadowWidth(int _ZAxisShadowWidth)
    {
        // Widths are kept in the range 0 to 5 inclusive; a value such as 6 or -1 leaves the
        // current width in place.
        if (_ZAxisShadowWidth < 0 || _ZAxisShadowWidth > 5)
        {
            return;
        }
        int oldZAxisShadowWidth = getZAxisShadowWidth();
        if (oldZAxisShadowWidth == _ZAxisShadowWidth)
        {
            return;
        }
        m_GraphZAxisDetail.setZAxisShadowWidth( _ZAxisShadowWidth );

        firePropertyChange("ZAxisShadowWidth",
                           new Integer(oldZAxisShadowWidth),
                           new Integer(_ZAxisShadowWidth));
        repaint();
    }

    public int getZAxisShadowWidth()
    {
        return m_GraphZAxisDetail.getZAxisShadowWidth();
    }

    public void setZAxisShadowColor(Color _ZAxisShadowColor)
    {
        if (_ZAxisShadowColor == null)
        {
            return;
        }
        Color oldZAxisShadowColor = getZAxisShadowColor();
        // When the current colour is null the equality test is skipped and the new colour is
        // always stored, so the first colour set fires an event with a null old value.
        if (oldZAxisShadowColor != null && oldZAxisShadowColor.equals(_ZAxisShadowColor))
        {
            return;
        }
        m_GraphZAxisDetail.setZAxisShadowColor( _ZAxisShadowColor );

        firePropertyChange("ZAxisShadowColor",
                           oldZAxisShadowColor,
                           _ZAxisShadowColor);
        repaint();
    }

    public Color getZAxisShadowColor()
    {
        return m_GraphZAxisDetail.getZAxisShadowColor();
    }

    public void setZAxisNameVisible(boolean _ZAxisNameVisible)
    {
        boolean oldZAxisNameVisible = getZAxisNameVisible();

        if (_ZAxisNameVisible == oldZAxisNameVisible)
            return;

        // The property is named ZAxisNameVisible, but the detail object's method is
        // setAxisNameVisible; the event string follows the panel's bean name, not the detail's.
        m_GraphZAxisDetail.setAxisNameVisible( _ZAxisNameVisible );

        firePropertyChange("ZAxisNameVisible",
                           new Boolean(oldZAxisNameVisible),
                           new Boolean(_ZAxisNameVisible));
        // Visibility, text, font, line count, format and alignment changes call
        // refreshProperties(13), while colour, border, shadow, drill-down and tooltip changes only
        // repaint. Moving a setter between these two groups changes which follow-up runs.
        refreshProperties(13);
    }

    public boolean getZAxisNameVisible()
    {
        return m_GraphZAxisDetail.getAxisNameVisible();
    }

    /**
     * Unlike the title, label format and tooltip text, a null name is not turned into an empty
     * string and reaches setAxisName as is.
     */
    public void setZAxisName(String _ZAxisName)
    {
        String oldZAxisName = getZAxisName();
        // The equality test needs a non-null current name. When both the current and the new name
        // are null, the write, the event and the refresh all run again.
        if (oldZAxisName != null && oldZAxisName.equals(_ZAxisName))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisName( _ZAxisName );

        firePropertyChange("ZAxisName",
                           oldZAxisName,
                           _ZAxisName);
        refreshProperties(13);
    }

    public String getZAxisName()
    {
        return m_GraphZAxisDetail.getAxisName();
    }

    public void setZAxisNameMaxLine(int _ZAxisNameMaxLine)
    {
        // The maximum line count must be at least 1; zero and negative values are ignored.
        if (_ZAxisNameMaxLine < 1)
        {
            return;
        }

        int oldZAxisNameMaxLine = getZAxisNameMaxLine();
        if (oldZAxisNameMaxLine == _ZAxisNameMaxLine)
        {
            return;
        }

        m_GraphZAxisDetail.setAxisNameMaxLine( _ZAxisNameMaxLine );

        firePropertyChange("ZAxisNameMaxLine",
                           new Integer(oldZAxisNameMaxLine),
                           new Integer(_ZAxisNameMaxLine));
        refreshProperties(13);
    }

    public int getZAxisNameMaxLine()
    {
        return m_GraphZAxisDetail.getAxisNameMaxLine();
    }

    public void setZAxisNameFont(Font _ZAxisNameFont)
    {
        if (_ZAxisNameFont == null)
        {
            return;
        }

        Font oldZAxisNameFont = getZAxisNameFont();
        if (oldZAxisNameFont != null && oldZAxisNameFont.equals(_ZAxisNameFont))
        {
            return;
        }

        m_GraphZAxisDetail.setAxisNameFont( _ZAxisNameFont );

        firePropertyChange("ZAxisNameFont",
                           oldZAxisNameFont,
                           _ZAxisNameFont);
        refreshProperties(13);
    }

    public Font getZAxisNameFont()
    {
        return m_GraphZAxisDetail.getAxisNameFont();
    }

    public void setZAxisNameForeground(Color _ZAxisNameForeground)
    {
        if (_ZAxisNameForeground == null)
        {
            return;
        }
        Color oldZAxisNameForeground = getZAxisNameForeground();
        if (oldZAxisNameForeground != null && oldZAxisNameForeground.equals(_ZAxisNameForeground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameForeground( _ZAxisNameForeground );

        firePropertyChange("ZAxisNameForeground",
                           oldZAxisNameForeground,
                           _ZAxisNameForeground);
        repaint();
    }

    public Color getZAxisNameForeground()
    {
        return m_GraphZAxisDetail.getAxisNameForeground();
    }

    public void setZAxisNameBackgroundVisible(boolean _ZAxisNameBackgroundVisible)
    {
        boolean oldZAxisNameBackgroundVisible = getZAxisNameBackgroundVisible();
        if (oldZAxisNameBackgroundVisible == _ZAxisNameBackgroundVisible)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBackgroundVisible( _ZAxisNameBackgroundVisible );

        firePropertyChange("ZAxisNameBackgroundVisible",
                           new Boolean(oldZAxisNameBackgroundVisible),
                           new Boolean(_ZAxisNameBackgroundVisible));
        repaint();
    }

    public boolean getZAxisNameBackgroundVisible()
    {
        return m_GraphZAxisDetail.getAxisNameBackgroundVisible();
    }

    public void setZAxisNameBackground(Color _ZAxisNameBackground)
    {
        if (_ZAxisNameBackground == null)
        {
            return;
        }
        Color oldZAxisNameBackground = getZAxisNameBackground();
        if (oldZAxisNameBackground != null && oldZAxisNameBackground.equals(_ZAxisNameBackground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBackground( _ZAxisNameBackground );

        firePropertyChange("ZAxisNameBackground",
                           oldZAxisNameBackground,
                           _ZAxisNameBackground);
        repaint();
    }

    public Color getZAxisNameBackground()
    {
        return m_GraphZAxisDetail.getAxisNameBackground();
    }

    public void setZAxisNameBorderStyle(int _ZAxisNameBorderStyle)
    {
        // The accepted border styles are -1, 0 to 4, 6 and 7. The value 5 and any other unlisted
        // value are dropped without an event.
        if (_ZAxisNameBorderStyle == -1 ||
            _ZAxisNameBorderStyle == 0  ||
            _ZAxisNameBorderStyle == 1  ||
            _ZAxisNameBorderStyle == 2  ||
            _ZAxisNameBorderStyle == 3  ||
            _ZAxisNameBorderStyle == 4  ||
            _ZAxisNameBorderStyle == 6  ||
            _ZAxisNameBorderStyle == 7)
        {
            int oldZAxisNameBorderStyle = getZAxisNameBorderStyle();
            if (oldZAxisNameBorderStyle == _ZAxisNameBorderStyle)
            {
                return;
            }
            m_GraphZAxisDetail.setAxisNameBorderStyle( _ZAxisNameBorderStyle );

            firePropertyChange("ZAxisNameBorderStyle",
                               new Integer(oldZAxisNameBorderStyle),
                               new Integer(_ZAxisNameBorderStyle));
            repaint();
        }
    }

    public int getZAxisNameBorderStyle()
    {
        return m_GraphZAxisDetail.getAxisNameBorderStyle();
    }

    public void setZAxisNameBorderWidth(int _ZAxisNameBorderWidth)
    {
        if (_ZAxisNameBorderWidth < 0 || _ZAxisNameBorderWidth > 5)
        {
            return;
        }
        int oldZAxisNameBorderWidth = getZAxisNameBorderWidth();
        if (oldZAxisNameBorderWidth == _ZAxisNameBorderWidth)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBorderWidth( _ZAxisNameBorderWidth );

        firePropertyChange("ZAxisNameBorderWidth",
                           new Integer(oldZAxisNameBorderWidth),
                           new Integer(_ZAxisNameBorderWidth));
        repaint();
    }

    public int getZAxisNameBorderWidth()
    {
        return m_GraphZAxisDetail.getAxisNameBorderWidth();
    }

    public void setZAxisNameBorderColor(Color _ZAxisNameBorderColor)
    {
        if (_ZAxisNameBorderColor == null)
        {
            return;
        }
        Color oldZAxisNameBorderColor = getZAxisNameBorderColor();
        if (oldZAxisNameBorderColor != null && oldZAxisNameBorderColor.equals(_ZAxisNameBorderColor))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameBorderColor( _ZAxisNameBorderColor );

        firePropertyChange("ZAxisNameBorderColor",
                           oldZAxisNameBorderColor,
                           _ZAxisNameBorderColor);
        repaint();
    }

    public Color getZAxisNameBorderColor()
    {
        return m_GraphZAxisDetail.getAxisNameBorderColor();
    }

    public void setZAxisNameShadowStyle(int _ZAxisNameShadowStyle)
    {
        // This is the same accepted set as setZAxisShadowStyle; keep the two lists in step.
        if (_ZAxisNameShadowStyle == -1 ||
            _ZAxisNameShadowStyle == 11 ||
            _ZAxisNameShadowStyle == 12 ||
            _ZAxisNameShadowStyle == 13)
        {
            int oldZAxisNameShadowStyle = getZAxisNameShadowStyle();
            if (oldZAxisNameShadowStyle == _ZAxisNameShadowStyle)
            {
                return;
            }
            m_GraphZAxisDetail.setAxisNameShadowStyle( _ZAxisNameShadowStyle );

            firePropertyChange("ZAxisNameShadowStyle",
                               new Integer(oldZAxisNameShadowStyle),
                               new Integer(_ZAxisNameShadowStyle));
            repaint();
        }
    }

    public int getZAxisNameShadowStyle()
    {
        return m_GraphZAxisDetail.getAxisNameShadowStyle();
    }

    public void setZAxisNameShadowWidth(int _ZAxisNameShadowWidth)
    {
        if (_ZAxisNameShadowWidth < 0 || _ZAxisNameShadowWidth > 5)
        {
            return;
        }
        int oldZAxisNameShadowWidth = getZAxisNameShadowWidth();
        if (oldZAxisNameShadowWidth == _ZAxisNameShadowWidth)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameShadowWidth( _ZAxisNameShadowWidth );

        firePropertyChange("ZAxisNameShadowWidth",
                           new Integer(oldZAxisNameShadowWidth),
                           new Integer(_ZAxisNameShadowWidth));
        repaint();
    }

    public int getZAxisNameShadowWidth()
    {
        return m_GraphZAxisDetail.getAxisNameShadowWidth();
    }

    public void setZAxisNameShadowColor(Color _ZAxisNameShadowColor)
    {
        if (_ZAxisNameShadowColor == null)
        {
            return;
        }
        Color oldZAxisNameShadowColor = getZAxisNameShadowColor();
        if (oldZAxisNameShadowColor != null && oldZAxisNameShadowColor.equals(_ZAxisNameShadowColor))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameShadowColor( _ZAxisNameShadowColor );

        firePropertyChange("ZAxisNameShadowColor",
                           oldZAxisNameShadowColor,
                           _ZAxisNameShadowColor);
        repaint();
    }

    public Color getZAxisNameShadowColor()
    {
        return m_GraphZAxisDetail.getAxisNameShadowColor();
    }

    /**
     * Alignment has no range check here, so any int is passed to the detail object.
     */
    public void setZAxisNameAlign(int _ZAxisNameAlign)
    {
        int oldZAxisNameAlign = getZAxisNameAlign();
        if (oldZAxisNameAlign == _ZAxisNameAlign)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisNameAlign( _ZAxisNameAlign );

        firePropertyChange("ZAxisNameAlign",
                           new Integer(oldZAxisNameAlign),
                           new Integer(_ZAxisNameAlign));
        refreshProperties(13);
    }

    public int getZAxisNameAlign()
    {
        return m_GraphZAxisDetail.getAxisNameAlign();
    }

    public void setZAxisLabelVisible(boolean _ZAxisLabelVisible)
    {
        boolean oldZAxisLabelVisible = getZAxisLabelVisible();
        if (oldZAxisLabelVisible == _ZAxisLabelVisible)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelVisible( _ZAxisLabelVisible );

        firePropertyChange("ZAxisLabelVisible",
                           new Boolean(oldZAxisLabelVisible),
                           new Boolean(_ZAxisLabelVisible));
        refreshProperties(13);
    }

    public boolean getZAxisLabelVisible()
    {
        return m_GraphZAxisDetail.getAxisLabelVisible();
    }

    /**
     * Like the name alignment, label alignment takes any int unchecked.
     */
    public void setZAxisLabelAlign(int _ZAxisLabelAlign)
    {
        int oldZAxisLabelAlign = getZAxisLabelAlign();
        if (oldZAxisLabelAlign == _ZAxisLabelAlign)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelAlign( _ZAxisLabelAlign );

        firePropertyChange("ZAxisLabelAlign",
                           new Integer(oldZAxisLabelAlign),
                           new Integer(_ZAxisLabelAlign));
        refreshProperties(13);
    }

    public int getZAxisLabelAlign()
    {
        return m_GraphZAxisDetail.getAxisLabelAlign();
    }

    public void setZAxisLabelFont(Font _ZAxisLabelFont)
    {
        if (_ZAxisLabelFont == null)
        {
            return;
        }

        Font oldZAxisLabelFont = getZAxisLabelFont();
        if (oldZAxisLabelFont != null && oldZAxisLabelFont.equals(_ZAxisLabelFont))
        {
            return;
        }

        m_GraphZAxisDetail.setAxisLabelFont( _ZAxisLabelFont );

        firePropertyChange("ZAxisLabelFont",
                           oldZAxisLabelFont,
                           _ZAxisLabelFont);
        refreshProperties(13);
    }

    public Font getZAxisLabelFont()
    {
        return m_GraphZAxisDetail.getAxisLabelFont();
    }

    public void setZAxisLabelForeground(Color _ZAxisLabelForeground)
    {
        if (_ZAxisLabelForeground == null)
        {
            return;
        }
        Color oldZAxisLabelForeground = getZAxisLabelForeground();
        if (oldZAxisLabelForeground != null && oldZAxisLabelForeground.equals(_ZAxisLabelForeground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelForeground( _ZAxisLabelForeground );

        firePropertyChange("ZAxisLabelForeground",
                           oldZAxisLabelForeground,
                           _ZAxisLabelForeground);
        repaint();
    }

    public Color getZAxisLabelForeground()
    {
        return m_GraphZAxisDetail.getAxisLabelForeground();
    }

    public void setZAxisLabelBackgroundVisible(boolean _ZAxisLabelBackgroundVisible)
    {
        boolean oldZAxisLabelBackgroundVisible = getZAxisLabelBackgroundVisible();
        if (oldZAxisLabelBackgroundVisible == _ZAxisLabelBackgroundVisible)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelBackgroundVisible( _ZAxisLabelBackgroundVisible );

        firePropertyChange("ZAxisLabelBackgroundVisible",
                           new Boolean(oldZAxisLabelBackgroundVisible),
                           new Boolean(_ZAxisLabelBackgroundVisible));
        repaint();
    }

    public boolean getZAxisLabelBackgroundVisible()
    {
        return m_GraphZAxisDetail.getAxisLabelBackgroundVisible();
    }

    public void setZAxisLabelBackground(Color _ZAxisLabelBackground)
    {
        if (_ZAxisLabelBackground == null)
        {
            return;
        }
        Color oldZAxisLabelBackground = getZAxisLabelBackground();
        if (oldZAxisLabelBackground != null && oldZAxisLabelBackground.equals(_ZAxisLabelBackground))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelBackground( _ZAxisLabelBackground );

        firePropertyChange("ZAxisLabelBackground",
                           oldZAxisLabelBackground,
                           _ZAxisLabelBackground);
        repaint();
    }

    public Color getZAxisLabelBackground()
    {
        return m_GraphZAxisDetail.getAxisLabelBackground();
    }

    /**
     * Null is stored as an empty string, so this setter never passes null to the detail object.
     * Setting null when the format is already empty changes nothing and fires nothing.
     */
    public void setZAxisLabelFormat(String _ZAxisLabelFormat)
    {
        if (_ZAxisLabelFormat == null)
        {
            _ZAxisLabelFormat = "";
        }
        String oldZAxisLabelFormat = getZAxisLabelFormat();
        if (oldZAxisLabelFormat != null && oldZAxisLabelFormat.equals(_ZAxisLabelFormat))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelFormat( _ZAxisLabelFormat );

        firePropertyChange("ZAxisLabelFormat",
                           oldZAxisLabelFormat,
                           _ZAxisLabelFormat);
        refreshProperties(13);
    }

    public String getZAxisLabelFormat()
    {
        return m_GraphZAxisDetail.getAxisLabelFormat();
    }

    public void setZAxisLabelDrillDownEnable(boolean _ZAxisLabelDrillDownEnable)
    {
        boolean oldZAxisLabelDrillDownEnable = getZAxisLabelDrillDownEnable();
        if (oldZAxisLabelDrillDownEnable == _ZAxisLabelDrillDownEnable)
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelDrillDownEnable( _ZAxisLabelDrillDownEnable );

        firePropertyChange("ZAxisLabelDrillDownEnable",
                           new Boolean(oldZAxisLabelDrillDownEnable),
                           new Boolean(_ZAxisLabelDrillDownEnable));
        repaint();
    }

    public boolean getZAxisLabelDrillDownEnable()
    {
        return m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
    }

    /**
     * This uses the same null-to-empty rule as the label format, but a tooltip change only
     * repaints and does not call refreshProperties(13).
     */
    public void setZAxisLabelTooltipText(String _ZAxisLabelTooltipText)
    {
        if (_ZAxisLabelTooltipText == null)
        {
            _ZAxisLabelTooltipText = "";
        }
        String oldZAxisLabelTooltipText = getZAxisLabelTooltipText();
        if (oldZAxisLabelTooltipText != null && oldZAxisLabelTooltipText.equals(_ZAxisLabelTooltipText))
        {
            return;
        }
        m_GraphZAxisDetail.setAxisLabelTooltipText( _ZAxisLabelTooltipText );

        firePropertyChange("ZAxisLabelTooltipText",
                           oldZAxisLabelTooltipText,
                           _ZAxisLabelTooltipText);
        repaint();
    }

    public String getZAxisLabelTooltipText()
    {
        return m_GraphZAxisDetail.getAxisLabelTooltipText();
    }

    public void setGraphTitleVisible(boolean _GraphTitleVisible)
    {
        boolean oldGraphTitleVisible = getGraphTitleVisible();
        if (oldGraphTitleVisible == _GraphTitleVisible)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleVisible( _GraphTitleVisible );

        firePropertyChange("GraphTitleVisible",
                           new Boolean(oldGraphTitleVisible),
                           new Boolean(_GraphTitleVisible));
        refreshProperties(13);
    }

    public boolean getGraphTitleVisible()
    {
        return m_GraphTitleDetail.getGraphTitleVisible();
    }

    /**
     * Null becomes an empty string, so passing null and passing "" make the same request and the
     * second of the two is a no-op.
     */
    public void setGraphTitle(String _GraphTitle)
    {
        if (_GraphTitle == null)
        {
            _GraphTitle = "";
        }
        String oldGraphTitle = getGraphTitle();
        if (oldGraphTitle != null && oldGraphTitle.equals(_GraphTitle))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitle( _GraphTitle );

        firePropertyChange("GraphTitle",
                           oldGraphTitle,
                           _GraphTitle);
        refreshProperties(13);
    }

    public String getGraphTitle()
    {
        return m_GraphTitleDetail.getGraphTitle();
    }

    /**
     * As with the Z-axis name, the title must allow at least one line.
     */
    public void setGraphTitleMaxLine(int _GraphTitleMaxLine)
    {
        if (_GraphTitleMaxLine < 1)
        {
            return;
        }

        int oldGraphTitleMaxLine = getGraphTitleMaxLine();
        if (oldGraphTitleMaxLine == _GraphTitleMaxLine)
        {
            return;
        }

        m_GraphTitleDetail.setGraphTitleMaxLine( _GraphTitleMaxLine );

        firePropertyChange("GraphTitleMaxLine",
                           new Integer(oldGraphTitleMaxLine),
                           new Integer(_GraphTitleMaxLine));
        refreshProperties(13);
    }

    public int getGraphTitleMaxLine()
    {
        return m_GraphTitleDetail.getGraphTitleMaxLine();
    }

    public void setGraphTitleFont(Font _GraphTitleFont)
    {
        if (_GraphTitleFont == null)
        {
            return;
        }

        Font oldGraphTitleFont = getGraphTitleFont();
        if (oldGraphTitleFont != null && oldGraphTitleFont.equals(_GraphTitleFont))
        {
            return;
        }

        m_GraphTitleDetail.setGraphTitleFont( _GraphTitleFont );

        firePropertyChange("GraphTitleFont",
                           oldGraphTitleFont,
                           _GraphTitleFont);
        refreshProperties(13);
    }

    public Font getGraphTitleFont()
    {
        return m_GraphTitleDetail.getGraphTitleFont();
    }

    public void setGraphTitleForeground(Color _GraphTitleForeground)
    {
        if (_GraphTitleForeground == null)
        {
            return;
        }
        Color oldGraphTitleForeground = getGraphTitleForeground();
        if (oldGraphTitleForeground != null && oldGraphTitleForeground.equals(_GraphTitleForeground))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleForeground( _GraphTitleForeground );

        firePropertyChange("GraphTitleForeground",
                           oldGraphTitleForeground,
                           _GraphTitleForeground);
        repaint();
    }

    public Color getGraphTitleForeground()
    {
        return m_GraphTitleDetail.getGraphTitleForeground();
    }

    public void setGraphTitleBackgroundVisible(boolean _GraphTitleBackgroundVisible)
    {
        boolean oldGraphTitleBackgroundVisible = getGraphTitleBackgroundVisible();
        if (oldGraphTitleBackgroundVisible == _GraphTitleBackgroundVisible)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBackgroundVisible( _GraphTitleBackgroundVisible );

        firePropertyChange("GraphTitleBackgroundVisible",
                           new Boolean(oldGraphTitleBackgroundVisible),
                           new Boolean(_GraphTitleBackgroundVisible));
        repaint();
    }

    public boolean getGraphTitleBackgroundVisible()
    {
        return m_GraphTitleDetail.getGraphTitleBackgroundVisible();
    }

    public void setGraphTitleBackground(Color _GraphTitleBackground)
    {
        if (_GraphTitleBackground == null)
        {
            return;
        }
        Color oldGraphTitleBackground = getGraphTitleBackground();
        if (oldGraphTitleBackground != null && oldGraphTitleBackground.equals(_GraphTitleBackground))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBackground( _GraphTitleBackground );

        firePropertyChange("GraphTitleBackground",
                           oldGraphTitleBackground,
                           _GraphTitleBackground);
        repaint();
    }

    public Color getGraphTitleBackground()
    {
        return m_GraphTitleDetail.getGraphTitleBackground();
    }

    public void setGraphTitleBorderStyle(int _GraphTitleBorderStyle)
    {
        // These are the same accepted border styles as setZAxisNameBorderStyle, with 5 excluded;
        // keep the two lists in step.
        if (_GraphTitleBorderStyle == -1 ||
            _GraphTitleBorderStyle == 0  ||
            _GraphTitleBorderStyle == 1  ||
            _GraphTitleBorderStyle == 2  ||
            _GraphTitleBorderStyle == 3  ||
            _GraphTitleBorderStyle == 4  ||
            _GraphTitleBorderStyle == 6  ||
            _GraphTitleBorderStyle == 7)
        {
            int oldGraphTitleBorderStyle = getGraphTitleBorderStyle();
            if (oldGraphTitleBorderStyle == _GraphTitleBorderStyle)
            {
                return;
            }
            m_GraphTitleDetail.setGraphTitleBorderStyle( _GraphTitleBorderStyle );

            firePropertyChange("GraphTitleBorderStyle",
                               new Integer(oldGraphTitleBorderStyle),
                               new Integer(_GraphTitleBorderStyle));
            repaint();
        }
    }

    public int getGraphTitleBorderStyle()
    {
        return m_GraphTitleDetail.getGraphTitleBorderStyle();
    }

    public void setGraphTitleBorderWidth(int _GraphTitleBorderWidth)
    {
        if (_GraphTitleBorderWidth < 0 || _GraphTitleBorderWidth > 5)
        {
            return;
        }
        int oldGraphTitleBorderWidth = getGraphTitleBorderWidth();
        if (oldGraphTitleBorderWidth == _GraphTitleBorderWidth)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBorderWidth( _GraphTitleBorderWidth );

        firePropertyChange("GraphTitleBorderWidth",
                           new Integer(oldGraphTitleBorderWidth),
                           new Integer(_GraphTitleBorderWidth));
        repaint();
    }

    public int getGraphTitleBorderWidth()
    {
        return m_GraphTitleDetail.getGraphTitleBorderWidth();
    }

    public void setGraphTitleBorderColor(Color _GraphTitleBorderColor)
    {
        if (_GraphTitleBorderColor == null)
        {
            return;
        }
        Color oldGraphTitleBorderColor = getGraphTitleBorderColor();
        if (oldGraphTitleBorderColor != null && oldGraphTitleBorderColor.equals(_GraphTitleBorderColor))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleBorderColor( _GraphTitleBorderColor );

        firePropertyChange("GraphTitleBorderColor",
                           oldGraphTitleBorderColor,
                           _GraphTitleBorderColor);
        repaint();
    }

    public Color getGraphTitleBorderColor()
    {
        return m_GraphTitleDetail.getGraphTitleBorderColor();
    }

    public void setGraphTitleShadowStyle(int _GraphTitleShadowStyle)
    {
        // These are the same accepted shadow styles as the Z axis: -1, 11, 12 and 13.
        if (_GraphTitleShadowStyle == -1 ||
            _GraphTitleShadowStyle == 11 ||
            _GraphTitleShadowStyle == 12 ||
            _GraphTitleShadowStyle == 13)
        {
            int oldGraphTitleShadowStyle = getGraphTitleShadowStyle();
            if (oldGraphTitleShadowStyle == _GraphTitleShadowStyle)
            {
                return;
            }
            m_GraphTitleDetail.setGraphTitleShadowStyle( _GraphTitleShadowStyle );

            firePropertyChange("GraphTitleShadowStyle",
                               new Integer(oldGraphTitleShadowStyle),
                               new Integer(_GraphTitleShadowStyle));
            repaint();
        }
    }

    public int getGraphTitleShadowStyle()
    {
        return m_GraphTitleDetail.getGraphTitleShadowStyle();
    }

    public void setGraphTitleShadowWidth(int _GraphTitleShadowWidth)
    {
        if (_GraphTitleShadowWidth < 0 || _GraphTitleShadowWidth > 5)
        {
            return;
        }
        int oldGraphTitleShadowWidth = getGraphTitleShadowWidth();
        if (oldGraphTitleShadowWidth == _GraphTitleShadowWidth)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleShadowWidth( _GraphTitleShadowWidth );

        firePropertyChange("GraphTitleShadowWidth",
                           new Integer(oldGraphTitleShadowWidth),
                           new Integer(_GraphTitleShadowWidth));
        repaint();
    }

    public int getGraphTitleShadowWidth()
    {
        return m_GraphTitleDetail.getGraphTitleShadowWidth();
    }

    public void setGraphTitleShadowColor(Color _GraphTitleShadowColor)
    {
        if (_GraphTitleShadowColor == null)
        {
            return;
        }
        Color oldGraphTitleShadowColor = getGraphTitleShadowColor();
        if (oldGraphTitleShadowColor != null && oldGraphTitleShadowColor.equals(_GraphTitleShadowColor))
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleShadowColor( _GraphTitleShadowColor );

        firePropertyChange("GraphTitleShadowColor",
                           oldGraphTitleShadowColor,
                           _GraphTitleShadowColor);
        repaint();
    }

    public Color getGraphTitleShadowColor()
    {
        return m_GraphTitleDetail.getGraphTitleShadowColor();
    }

    /**
     * Title alignment takes any int unchecked and triggers refreshProperties(13) rather than a
     * plain repaint.
     */
    public void setGraphTitleAlign(int _GraphTitleAlign)
    {
        int oldGraphTitleAlign = getGraphTitleAlign();
        if (oldGraphTitleAlign == _GraphTitleAlign)
        {
            return;
        }
        m_GraphTitleDetail.setGraphTitleAlign( _GraphTitleAlign );

        firePropertyChange("GraphTitleAlign",
                           new Integer(oldGraphTitleAlign),
                           new Integer(_GraphTitleAlign));
        refreshProperties(13);
    }

    public int getGraphTitleAlign()
    {
        return m_GraphTitleDetail.getGraphTitleAlign();
    }

    /**
     * Both detail objects are created with the panel, and every getter and setter above
     * dereferences them without a null check. Assigning null to either public field makes the
     * matching accessors throw NullPointerException. Calling the detail objects' setters directly
     * bypasses the range checks, the change events and the repaint or refresh done here.
     */
    public GraphTitleDetail m_GraphTitleDetail = new GraphTitleDetail();

    public GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();

    /**
     * This always returns -1 in this class.
     */
    public int getXLabelType() {return -1;}

    public GraphColor getGraphColors()
    {
        return m_GraphColors;
    }

    /**
     * A null argument is ignored, so once colours are set they cannot be cleared through this
     * method. Unlike the other setters, this one fires no property change and does not repaint.
     */
    public void setGraphColors(GraphColor _GraphColors)
    {
        if (_GraphColors != null)
        {
            m_GraphColors = _GraphColors;
        }
    }
    /**
     * This stays null until setGraphColors receives a non-null value, so getGraphColors can return
     * null on a new panel.
     */
    private GraphColor           m_GraphColors          = null;

}

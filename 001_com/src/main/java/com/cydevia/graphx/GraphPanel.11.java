package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import javax.swing.JPanel;

/**
 * Bean-style panel whose Y and Z axis properties all live in the two detail objects below. Every
 * setter follows the same order: reject an out-of-range or null value, return if the value has not
 * changed, store it, fire a property change named after the getter, then either repaint() or
 * refreshProperties(13). A rejected value is dropped silently, with no exception and no event.
 */
public class GraphPanel extends JPanel implements Externalizable {
    /**
     * Both detail objects are public, so code can call their setters directly. A change made that
     * way fires no property change and triggers no repaint or refresh; going through the panel's
     * setters is what keeps listeners and the display in step.
     */
    public GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();
    public GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();

/**
 * Getter for property YAxisNameBorderColor.
 * @return Value of property YAxisNameBorderColor.
 */
    public Color getYAxisNameBorderColor() {
        return m_GraphYAxisDetail.getAxisNameBorderColor();
    }

    /**
     * Setter for property YAxisNameShadowStyle.
     * @param newYAxisNameShadowStyle New value of property YAxisNameShadowStyle.
     */
    public void setYAxisNameShadowStyle(int newYAxisNameShadowStyle) {
        // Only -1, 11, 12 and 13 are accepted. For example, 0 or 14 returns before the old value
        // is even read, so no event fires and nothing is stored.
        if(   newYAxisNameShadowStyle != -1
            && newYAxisNameShadowStyle != 11
            && newYAxisNameShadowStyle != 12
            && newYAxisNameShadowStyle != 13 ) {
            return;
        }
        int oldYAxisNameShadowStyle = getYAxisNameShadowStyle();
        // Returning on an unchanged value keeps setters idempotent. Setting 12 twice fires one
        // event and one repaint, not two.
        if ( oldYAxisNameShadowStyle == newYAxisNameShadowStyle ) {
            return;
        }
        // The value is stored before the event fires, so a listener that calls
        // getYAxisNameShadowStyle() from inside propertyChange already reads the new value.
        m_GraphYAxisDetail.setAxisNameShadowStyle(newYAxisNameShadowStyle);
        // The event name must stay "YAxisNameShadowStyle", matching the getter, or listeners
        // registered for that property name are not notified. The ints are boxed so the Object
        // form of firePropertyChange is used.
        firePropertyChange("YAxisNameShadowStyle", new Integer(oldYAxisNameShadowStyle), new Integer( newYAxisNameShadowStyle ));
        repaint();
    }

    /**
     * Getter for property YAxisNameShadowStyle.
     * @return Value of property YAxisNameShadowStyle.
     */
    public int getYAxisNameShadowStyle() {
        return m_GraphYAxisDetail.getAxisNameShadowStyle();
    }

    /**
     * Setter for property YAxisNameShadowWidth.
     * @param newYAxisNameShadowWidth New value of property YAxisNameShadowWidth.
     */
    public void setYAxisNameShadowWidth(int newYAxisNameShadowWidth) {
        // Accepts 0 through 5 inclusive. 5 is stored, while 6 and -1 are ignored.
        if ( newYAxisNameShadowWidth < 0 || newYAxisNameShadowWidth > 5 ) {
            return;
        }
        int oldYAxisNameShadowWidth = getYAxisNameShadowWidth();
        if ( oldYAxisNameShadowWidth == newYAxisNameShadowWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameShadowWidth(newYAxisNameShadowWidth);
        firePropertyChange("YAxisNameShadowWidth", new Integer(oldYAxisNameShadowWidth), new Integer( newYAxisNameShadowWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisNameShadowWidth.
     * @return Value of property YAxisNameShadowWidth.
     */
    public int getYAxisNameShadowWidth() {
        return m_GraphYAxisDetail.getAxisNameShadowWidth();
    }

    /**
     * Setter for property YAxisNameShadowColor.
     * @param newYAxisNameShadowColor New value of property YAxisNameShadowColor.
     */
    public void setYAxisNameShadowColor(Color newYAxisNameShadowColor) {
        if ( newYAxisNameShadowColor == null ) {
            return;
        }
        Color oldYAxisNameShadowColor = getYAxisNameShadowColor();
        // The getter may return null before any colour has been stored. In that case the equality
        // shortcut is skipped and the change always goes through, firing with a null old value.
        // The new value is never null here, because the check above returns first.
        if ( oldYAxisNameShadowColor != null && oldYAxisNameShadowColor.equals( newYAxisNameShadowColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameShadowColor(newYAxisNameShadowColor);
        firePropertyChange("YAxisNameShadowColor", oldYAxisNameShadowColor, newYAxisNameShadowColor);
        repaint();
    }

    /**
     * Getter for property YAxisNameShadowColor.
     * @return Value of property YAxisNameShadowColor.
     */
    public Color getYAxisNameShadowColor() {
        return m_GraphYAxisDetail.getAxisNameShadowColor();
    }

    /**
     * Setter for property YAxisNameAlign.
     * @param newYAxisNameAlign New value of property YAxisNameAlign.
     */
    public void setYAxisNameAlign(int newYAxisNameAlign) {
        // This setter has no range check, so any int is stored and announced. Validation, if any,
        // is left to the detail object and whoever reads the value.
        int oldYAxisNameAlign = getYAxisNameAlign();
        if ( oldYAxisNameAlign == newYAxisNameAlign ) {
            return;
        }
        m_GraphYAxisDetail.setAxisNameAlign(newYAxisNameAlign);
        firePropertyChange("YAxisNameAlign", new Integer(oldYAxisNameAlign), new Integer( newYAxisNameAlign ));
        // This setter ends with refreshProperties(13) rather than repaint(), unlike the colour,
        // width and style setters. It belongs to the group that includes name and label alignment,
        // label visibility, font, angle, overlap, format, tick visibility, height and position,
        // and the Z axis visibility, position, alignment and show order. A new property that
        // affects the same things should follow the same group.
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisNameAlign.
     * @return Value of property YAxisNameAlign.
     */
    public int getYAxisNameAlign() {
        return m_GraphYAxisDetail.getAxisNameAlign();
    }

    /**
     * Setter for property YAxisLabelVisible.
     * @param newYAxisLabelVisible New value of property YAxisLabelVisible.
     */
    public void setYAxisLabelVisible(boolean newYAxisLabelVisible) {
        // Booleans have no invalid values, so only the unchanged check guards this setter.
        boolean oldYAxisLabelVisible = getYAxisLabelVisible();
        if ( oldYAxisLabelVisible == newYAxisLabelVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelVisible(newYAxisLabelVisible);
        // The booleans are boxed to match the Object form of firePropertyChange, in the same way
        // as the int properties.
        firePropertyChange("YAxisLabelVisible", new Boolean(oldYAxisLabelVisible), new Boolean( newYAxisLabelVisible ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelVisible.
     * @return Value of property YAxisLabelVisible.
     */
    public boolean getYAxisLabelVisible() {
        return m_GraphYAxisDetail.getAxisLabelVisible();
    }

    /**
     * Setter for property YAxisLabelAlign.
     * @param newYAxisLabelAlign New value of property YAxisLabelAlign.
     */
    public void setYAxisLabelAlign(int newYAxisLabelAlign) {
        int oldYAxisLabelAlign = getYAxisLabelAlign();
        if ( oldYAxisLabelAlign == newYAxisLabelAlign ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelAlign(newYAxisLabelAlign);
        firePropertyChange("YAxisLabelAlign", new Integer(oldYAxisLabelAlign), new Integer( newYAxisLabelAlign ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelAlign.
     * @return Value of property YAxisLabelAlign.
     */
    public int getYAxisLabelAlign() {
        return m_GraphYAxisDetail.getAxisLabelAlign();
    }

    /**
     * Setter for property YAxisLabelFont.
     * @param newYAxisLabelFont New value of property YAxisLabelFont.
     */
    public void setYAxisLabelFont( Font newYAxisLabelFont ) {
        if ( newYAxisLabelFont == null ) {
            return;
        }
        Font oldYAxisLabelFont = getYAxisLabelFont();
        // Fonts are compared with equals, so a different Font instance with the same name, style
        // and size counts as unchanged and fires nothing.
        if (oldYAxisLabelFont != null && oldYAxisLabelFont.equals( newYAxisLabelFont ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelFont(newYAxisLabelFont);
        firePropertyChange("YAxisLabelFont", oldYAxisLabelFont, newYAxisLabelFont );
        // Unlike the label foreground and background colours, a font change ends with
        // refreshProperties(13) instead of a plain repaint.
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelFont.
     * @return Value of property YAxisLabelFont.
     */
    public Font getYAxisLabelFont() {
        return m_GraphYAxisDetail.getAxisLabelFont();
    }

    /**
     * Setter for property YAxisLabelForeground.
     * @param newYAxisLabelForeground New value of property YAxisLabelForeground.
     */
    public void setYAxisLabelForeground(Color newYAxisLabelForeground) {
        if ( newYAxisLabelForeground == null ) {
            return;
        }
        Color oldYAxisLabelForeground = getYAxisLabelForeground();
        if ( oldYAxisLabelForeground != null && oldYAxisLabelForeground.equals( newYAxisLabelForeground ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelForeground(newYAxisLabelForeground);
        firePropertyChange("YAxisLabelForeground", oldYAxisLabelForeground, newYAxisLabelForeground );
        repaint();
    }

    /**
     * Getter for property YAxisLabelForeground.
     * @return Value of property YAxisLabelForeground.
     */
    public Color getYAxisLabelForeground() {
        return m_GraphYAxisDetail.getAxisLabelForeground();
    }

    /**
     * Setter for property YAxisLabelBackgroundVisible.
     * @param newYAxisLabelBackgroundVisible New value of property YAxisLabelBackgroundVisible.
     */
    public void setYAxisLabelBackgroundVisible(boolean newYAxisLabelBackgroundVisible) {
        boolean oldYAxisLabelBackgroundVisible = getYAxisLabelBackgroundVisible();
        if ( oldYAxisLabelBackgroundVisible == newYAxisLabelBackgroundVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelBackgroundVisible(newYAxisLabelBackgroundVisible);
        firePropertyChange("YAxisLabelBackgroundVisible", new Boolean(oldYAxisLabelBackgroundVisible), new Boolean(newYAxisLabelBackgroundVisible));
        repaint();
    }

    /**
     * Getter for property YAxisLabelBackgroundVisible.
     * @return Value of property YAxisLabelBackgroundVisible.
     */
    public boolean getYAxisLabelBackgroundVisible() {
        return m_GraphYAxisDetail.getAxisLabelBackgroundVisible();
    }

    /**
     * Setter for property YAxisLabelBackground.
     * @param newYAxisLabelBackground New value of property YAxisLabelBackground.
     */
    public void setYAxisLabelBackground(Color newYAxisLabelBackground) {
        if ( newYAxisLabelBackground == null ) {
            return;
        }
        Color oldYAxisLabelBackground = getYAxisLabelBackground();
        if ( oldYAxisLabelBackground != null && oldYAxisLabelBackground.equals( newYAxisLabelBackground ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelBackground(newYAxisLabelBackground);
        firePropertyChange("YAxisLabelBackground", oldYAxisLabelBackground, newYAxisLabelBackground );
        repaint();
    }

    /**
     * Getter for property YAxisLabelBackground.
     * @return Value of property YAxisLabelBackground.
     */
    public Color getYAxisLabelBackground() {
        return m_GraphYAxisDetail.getAxisLabelBackground();
    }

    /**
     * Setter for property YAxisLabelAlignAngle.
     * @param newYAxisLabelAlignAngle New value of property YAxisLabelAlignAngle.
     */
    public void setYAxisLabelAlignAngle(int newYAxisLabelAlignAngle) {
        // This is a half-open range from -90 to 89. -90 is accepted but 90 is rejected, so setting
        // exactly 90 has no effect.
        if ( newYAxisLabelAlignAngle < -90 || newYAxisLabelAlignAngle >= 90 ) {
            return;
        }
        int oldYAxisLabelAlignAngle = getYAxisLabelAlignAngle();
        if ( oldYAxisLabelAlignAngle == newYAxisLabelAlignAngle ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelAlignAngle(newYAxisLabelAlignAngle);
        firePropertyChange("YAxisLabelAlignAngle", new Integer(oldYAxisLabelAlignAngle), new Integer( newYAxisLabelAlignAngle ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelAlignAngle.
     * @return Value of property YAxisLabelAlignAngle.
     */
    public int getYAxisLabelAlignAngle() {
        return m_GraphYAxisDetail.getAxisLabelAlignAngle();
    }

    /**
     * Setter for property OverLapYAxisLabelEnable.
     * @param newOverLapYAxisLabelEnable New value of property OverLapYAxisLabelEnable.
     */
    public void setOverLapYAxisLabelEnable(boolean newOverLapYAxisLabelEnable) {
        boolean oldOverLapYAxisLabelEnable = getOverLapYAxisLabelEnable();
        if ( oldOverLapYAxisLabelEnable == newOverLapYAxisLabelEnable ) {
            return;
        }
        m_GraphYAxisDetail.setOverLapAxisLabelEnable( newOverLapYAxisLabelEnable );
        firePropertyChange("OverLapYAxisLabelEnable", new Boolean(oldOverLapYAxisLabelEnable), new Boolean(newOverLapYAxisLabelEnable));
        refreshProperties(13);
    }

    /**
     * Getter for property OverLapYAxisLabelEnable.
     * @return Value of property OverLapYAxisLabelEnable.
     */
    public boolean getOverLapYAxisLabelEnable() {
        return m_GraphYAxisDetail.getOverLapAxisLabelEnable();
    }

    /**
     * Setter for property YAxisLabelFormat.
     * @param newYAxisLabelFormat New value of property YAxisLabelFormat.
     */
    public void setYAxisLabelFormat(String newYAxisLabelFormat) {
        // A null format is replaced by "" before the comparison. If the stored value is already
        // "", passing null fires nothing, and a null format is never passed on to the detail
        // object.
        if ( newYAxisLabelFormat == null ) {
            newYAxisLabelFormat = "";
        }
        String oldYAxisLabelFormat = getYAxisLabelFormat();
        // The old value can be null if the detail object never held a format. Then the new value,
        // at least "", is always stored and the event fires with a null old value.
        if ( oldYAxisLabelFormat != null && oldYAxisLabelFormat.equals( newYAxisLabelFormat ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelFormat(newYAxisLabelFormat);
        firePropertyChange("YAxisLabelFormat", oldYAxisLabelFormat, newYAxisLabelFormat );
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisLabelFormat.
     * @return Value of property YAxisLabelFormat.
     */
    public String getYAxisLabelFormat() {
        return m_GraphYAxisDetail.getAxisLabelFormat();
    }

    /**
     * Setter for property YAxisLabelDrillDownEnable.
     * @param newYAxisLabelDrillDownEnable New value of property YAxisLabelDrillDownEnable.
     */
    public void setYAxisLabelDrillDownEnable(boolean newYAxisLabelDrillDownEnable) {
        boolean oldYAxisLabelDrillDownEnable = getYAxisLabelDrillDownEnable();
        if ( oldYAxisLabelDrillDownEnable == newYAxisLabelDrillDownEnable ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelDrillDownEnable(newYAxisLabelDrillDownEnable);
        firePropertyChange("YAxisLabelDrillDownEnable", new Boolean(oldYAxisLabelDrillDownEnable), new Boolean(newYAxisLabelDrillDownEnable));
        repaint();
    }

    /**
     * Getter for property YAxisLabelDrillDownEnable.
     * @return Value of property YAxisLabelDrillDownEnable.
     */
    public boolean getYAxisLabelDrillDownEnable() {
        return m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
    }

    /**
     * Setter for property YAxisLabelTooltipText.
     * @param newYAxisLabelTooltipText New value of property YAxisLabelTooltipText.
     */
    public void setYAxisLabelTooltipText(String newYAxisLabelTooltipText) {
        // A null tooltip is replaced by "" in the same way as the label format, so the detail
        // object never receives null from this setter.
        if ( newYAxisLabelTooltipText == null ) {
            newYAxisLabelTooltipText = "";
        }
        String oldYAxisLabelTooltipText = getYAxisLabelTooltipText();
        if ( oldYAxisLabelTooltipText != null && oldYAxisLabelTooltipText.equals( newYAxisLabelTooltipText ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLabelTooltipText( newYAxisLabelTooltipText );
        firePropertyChange("YAxisLabelTooltipText", oldYAxisLabelTooltipText, newYAxisLabelTooltipText );
        repaint();
    }

    /**
     * Getter for property YAxisLabelTooltipText.
     * @return Value of property YAxisLabelTooltipText.
     */
    public String getYAxisLabelTooltipText() {
        return m_GraphYAxisDetail.getAxisLabelTooltipText();
    }

    /**
     * Setter for property YAxisLineColor.
     * @param newYAxisLineColor New value of property YAxisLineColor.
     */
    public void setYAxisLineColor(Color newYAxisLineColor) {
        if ( newYAxisLineColor == null ) {
            return;
        }
        Color oldYAxisLineColor = getYAxisLineColor();
        if ( oldYAxisLineColor != null && oldYAxisLineColor.equals( newYAxisLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLineColor(newYAxisLineColor);
        firePropertyChange("YAxisLineColor", oldYAxisLineColor, newYAxisLineColor );
        repaint();
    }

    /**
     * Getter for property YAxisLineColor.
     * @return Value of property YAxisLineColor.
     */
    public Color getYAxisLineColor() {
        return m_GraphYAxisDetail.getAxisLineColor();
    }

    /**
     * Setter for property YAxisLineWidth.
     * @param newYAxisLineWidth New value of property YAxisLineWidth.
     */
    public void setYAxisLineWidth(int newYAxisLineWidth) {
        // The condition rejects anything above 6 or at or below -1, which leaves 0 through 6
        // inclusive. So 0 and 6 are stored, while 7 and -1 are ignored.
        if ( newYAxisLineWidth > 6 || newYAxisLineWidth <= -1 ) {
            return;
        }
        int oldYAxisLineWidth = getYAxisLineWidth();
        if ( oldYAxisLineWidth == newYAxisLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisLineWidth(newYAxisLineWidth);
        firePropertyChange("YAxisLineWidth", new Integer(oldYAxisLineWidth), new Integer( newYAxisLineWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisLineWidth.
     * @return Value of property YAxisLineWidth.
     */
    public int getYAxisLineWidth() {
        return m_GraphYAxisDetail.getAxisLineWidth();
    }

    /**
     * Setter for property YAxisTickLineVisible.
     * @param newYAxisTickLineVisible New value of property YAxisTickLineVisible.
     */
    public void setYAxisTickLineVisible(boolean newYAxisTickLineVisible) {
        boolean oldYAxisTickLineVisible = getYAxisTickLineVisible();
        if ( oldYAxisTickLineVisible == newYAxisTickLineVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineVisible(newYAxisTickLineVisible);
        firePropertyChange("YAxisTickLineVisible", new Boolean(oldYAxisTickLineVisible), new Boolean( newYAxisTickLineVisible ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisTickLineVisible.
     * @return Value of property YAxisTickLineVisible.
     */
    public boolean getYAxisTickLineVisible() {
        return m_GraphYAxisDetail.getAxisTickLineVisible();
    }

    /**
     * Setter for property YAxisTickLineColor.
     * @param newYAxisTickLineColor New value of property YAxisTickLineColor.
     */
    public void setYAxisTickLineColor(Color newYAxisTickLineColor) {
        if ( newYAxisTickLineColor == null ) {
            return;
        }
        Color oldYAxisTickLineColor = getYAxisTickLineColor();
        if ( oldYAxisTickLineColor != null && oldYAxisTickLineColor.equals( newYAxisTickLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineColor(newYAxisTickLineColor);
        firePropertyChange("YAxisTickLineColor", oldYAxisTickLineColor, newYAxisTickLineColor );
        repaint();
    }

    /**
     * Getter for property YAxisTickLineColor.
     * @return Value of property YAxisTickLineColor.
     */
    public Color getYAxisTickLineColor() {
        return m_GraphYAxisDetail.getAxisTickLineColor();
    }

    /**
     * Setter for property YAxisTickLineWidth.
     * @param newYAxisTickLineWidth New value of property YAxisTickLineWidth.
     */
    public void setYAxisTickLineWidth(int newYAxisTickLineWidth) {
        // Same accepted range as the axis line width, 0 through 6 inclusive.
        if ( newYAxisTickLineWidth > 6 || newYAxisTickLineWidth <= -1 ) {
            return;
        }
        int oldYAxisTickLineWidth = getYAxisTickLineWidth();
        if ( oldYAxisTickLineWidth == newYAxisTickLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineWidth(newYAxisTickLineWidth);
        firePropertyChange("YAxisTickLineWidth", new Integer(oldYAxisTickLineWidth), new Integer( newYAxisTickLineWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisTickLineWidth.
     * @return Value of property YAxisTickLineWidth.
     */
    public int getYAxisTickLineWidth() {
        return m_GraphYAxisDetail.getAxisTickLineWidth();
    }

    /**
     * Setter for property YAxisTickLineHeight.
     * @param newYAxisTickLineHeight New value of property YAxisTickLineHeight.
     */
    public void setYAxisTickLineHeight(int newYAxisTickLineHeight) {
        // Only negatives are rejected. Zero is accepted and there is no upper bound, so for
        // example 1000 is stored.
        if ( newYAxisTickLineHeight < 0) {
            return;
        }
        int oldYAxisTickLineHeight = getYAxisTickLineHeight();
        if ( oldYAxisTickLineHeight == newYAxisTickLineHeight ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLineHeight(newYAxisTickLineHeight);
        firePropertyChange("YAxisTickLineHeight", new Integer(oldYAxisTickLineHeight), new Integer( newYAxisTickLineHeight ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisTickLineHeight.
     * @return Value of property YAxisTickLineHeight.
     */
    public int getYAxisTickLineHeight() {
        return m_GraphYAxisDetail.getAxisTickLineHeight();
    }

    /**
     * Setter for property YAxisTickLinePosition.
     * @param newYAxisTickLinePosition New value of property YAxisTickLinePosition.
     */
    public void setYAxisTickLinePosition(int newYAxisTickLinePosition) {
        // Only 1, 2 and 3 are accepted. Any other value, 0 included, is ignored.
        if(  newYAxisTickLinePosition != 1
            && newYAxisTickLinePosition != 3
            && newYAxisTickLinePosition != 2 ) {
            return;
        }
        int oldYAxisTickLinePosition = getYAxisTickLinePosition();
        if ( oldYAxisTickLinePosition == newYAxisTickLinePosition ) {
            return;
        }
        m_GraphYAxisDetail.setAxisTickLinePosition(newYAxisTickLinePosition);
        firePropertyChange("YAxisTickLinePosition", new Integer(oldYAxisTickLinePosition), new Integer( newYAxisTickLinePosition ));
        refreshProperties(13);
    }

    /**
     * Getter for property YAxisTickLinePosition.
     * @return Value of property YAxisTickLinePosition.
     */
    public int getYAxisTickLinePosition() {
        return m_GraphYAxisDetail.getAxisTickLinePosition();
    }

    /**
     * Setter for property YAxisGridLineVisible.
     * @param newYAxisGridLineVisible New value of property YAxisGridLineVisible.
     */
    public void setYAxisGridLineVisible(boolean newYAxisGridLineVisible) {
        boolean oldYAxisGridLineVisible = getYAxisGridLineVisible();
        if ( oldYAxisGridLineVisible == newYAxisGridLineVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineVisible(newYAxisGridLineVisible);
        firePropertyChange("YAxisGridLineVisible", new Boolean(oldYAxisGridLineVisible), new Boolean(newYAxisGridLineVisible));
        repaint();
    }

    /**
     * Getter for property YAxisGridLineVisible.
     * @return Value of property YAxisGridLineVisible.
     */
    public boolean getYAxisGridLineVisible() {
        return m_GraphYAxisDetail.getAxisGridLineVisible();
    }

    /**
     * Setter for property YAxisGridLineColor.
     * @param newYAxisGridLineColor New value of property YAxisGridLineColor.
     */
    public void setYAxisGridLineColor(Color newYAxisGridLineColor) {
        if ( newYAxisGridLineColor == null ) {
            return;
        }
        Color oldYAxisGridLineColor = getYAxisGridLineColor();
        if ( oldYAxisGridLineColor != null && oldYAxisGridLineColor.equals( newYAxisGridLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineColor(newYAxisGridLineColor);
        firePropertyChange("YAxisGridLineColor", oldYAxisGridLineColor, newYAxisGridLineColor );
        repaint();
    }

    /**
     * Getter for property YAxisGridLineColor.
     * @return Value of property YAxisGridLineColor.
     */
    public Color getYAxisGridLineColor() {
        return m_GraphYAxisDetail.getAxisGridLineColor();
    }

    /**
     * Setter for property YAxisGridLineWidth.
     * @param newYAxisGridLineWidth New value of property YAxisGridLineWidth.
     */
    public void setYAxisGridLineWidth(int newYAxisGridLineWidth) {
        // Accepts 0 through 6 inclusive. This is the same range as the line widths, written with <
        // 0 instead of <= -1.
        if ( newYAxisGridLineWidth > 6 || newYAxisGridLineWidth < 0 ) {
            return;
        }
        int oldYAxisGridLineWidth = getYAxisGridLineWidth();
        if ( oldYAxisGridLineWidth == newYAxisGridLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineWidth(newYAxisGridLineWidth);
        firePropertyChange("YAxisGridLineWidth", new Integer(oldYAxisGridLineWidth), new Integer( newYAxisGridLineWidth ));
        repaint();
    }

    /**
     * Getter for property YAxisGridLineWidth.
     * @return Value of property YAxisGridLineWidth.
     */
    public int getYAxisGridLineWidth() {
        return m_GraphYAxisDetail.getAxisGridLineWidth();
    }

    /**
     * Setter for property YAxisGridLineStyle.
     * @param newYAxisGridLineStyle New value of property YAxisGridLineStyle.
     */
    public void setYAxisGridLineStyle(int newYAxisGridLineStyle) {
        // Accepts the six values -1 through 4 inclusive. 5 and anything below -1 are ignored.
        if(   newYAxisGridLineStyle != -1
            && newYAxisGridLineStyle != 0
            && newYAxisGridLineStyle != 1
            && newYAxisGridLineStyle != 2
            && newYAxisGridLineStyle != 3
            && newYAxisGridLineStyle != 4 ) {
            return;
        }
        int oldYAxisGridLineStyle = getYAxisGridLineStyle();
        if ( oldYAxisGridLineStyle == newYAxisGridLineStyle ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineStyle(newYAxisGridLineStyle);
        firePropertyChange("YAxisGridLineStyle", new Integer(oldYAxisGridLineStyle), new Integer( newYAxisGridLineStyle ));
        repaint();
    }

    /**
     * Getter for property YAxisGridLineStyle.
     * @return Value of property YAxisGridLineStyle.
     */
    public int getYAxisGridLineStyle() {
        return m_GraphYAxisDetail.getAxisGridLineStyle();
    }

    /**
     * Setter for property YAxisGridStripVisible.
     * @param newYAxisGridStripVisible New value of property YAxisGridStripVisible.
     */
    public void setYAxisGridStripVisible(boolean newYAxisGridStripVisible) {
        boolean oldYAxisGridStripVisible = getYAxisGridStripVisible();
        if ( oldYAxisGridStripVisible == newYAxisGridStripVisible ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridStripVisible(newYAxisGridStripVisible);
        firePropertyChange("YAxisGridStripVisible", new Boolean(oldYAxisGridStripVisible), new Boolean(newYAxisGridStripVisible));
        repaint();
    }

    /**
     * Getter for property YAxisGridStripVisible.
     * @return Value of property YAxisGridStripVisible.
     */
    public boolean getYAxisGridStripVisible() {
        return m_GraphYAxisDetail.getAxisGridStripVisible();
    }

    /**
     * Setter for property YAxisGridStripColor.
     * @param newYAxisGridStripColor New value of property YAxisGridStripColor.
     */
    public void setYAxisGridStripColor(Color newYAxisGridStripColor) {
        if ( newYAxisGridStripColor == null ) {
            return;
        }
        Color oldYAxisGridStripColor = getYAxisGridStripColor();
        if ( oldYAxisGridStripColor != null && oldYAxisGridStripColor.equals( newYAxisGridStripColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridStripColor(newYAxisGridStripColor);
        firePropertyChange("YAxisGridStripColor", oldYAxisGridStripColor, newYAxisGridStripColor );
        repaint();
    }

    /**
     * Getter for property YAxisGridStripColor.
     * @return Value of property YAxisGridStripColor.
     */
    public Color getYAxisGridStripColor() {
        return m_GraphYAxisDetail.getAxisGridStripColor();
    }

    /**
     * Setter for property YZeroGridLineColor.
     * @param newYZeroGridLineColor New value of property YZeroGridLineColor.
     */
    public void setYZeroGridLineColor(Color newYZeroGridLineColor) {
        if ( newYZeroGridLineColor == null ) {
            return;
        }
        Color oldYZeroGridLineColor = getYZeroGridLineColor();
        if ( oldYZeroGridLineColor != null && oldYZeroGridLineColor.equals( newYZeroGridLineColor ) ) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineColor(newYZeroGridLineColor);
        firePropertyChange("YZeroGridLineColor", oldYZeroGridLineColor, newYZeroGridLineColor );
        repaint();
    }

    /**
     * Getter for property YZeroGridLineColor.
     * @return Value of property YZeroGridLineColor.
     */
    public Color getYZeroGridLineColor() {
        return m_GraphYAxisDetail.getZeroGridLineColor();
    }

    /**
     * Setter for property YZeroGridLineWidth.
     * @param newYZeroGridLineWidth New value of property YZeroGridLineWidth.
     */
    public void setYZeroGridLineWidth(int newYZeroGridLineWidth) {
        // Same range as the grid line width, 0 through 6 inclusive.
        if ( newYZeroGridLineWidth > 6 || newYZeroGridLineWidth < 0 ) {
            return;
        }
        int oldYZeroGridLineWidth = getYZeroGridLineWidth();
        if ( oldYZeroGridLineWidth == newYZeroGridLineWidth ) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineWidth(newYZeroGridLineWidth);
        firePropertyChange("YZeroGridLineWidth", new Integer(oldYZeroGridLineWidth), new Integer( newYZeroGridLineWidth ));
        repaint();
    }

    /**
     * Getter for property YZeroGridLineWidth.
     * @return Value of property YZeroGridLineWidth.
     */
    public int getYZeroGridLineWidth() {
        return m_GraphYAxisDetail.getZeroGridLineWidth();
    }

    /**
     * Setter for property YZeroGridLineStyle.
     * @param newYZeroGridLineStyle New value of property YZeroGridLineStyle.
     */
    public void setYZeroGridLineStyle(int newYZeroGridLineStyle) {
        // Same accepted set as the Y axis grid line style, -1 through 4 inclusive.
        if(   newYZeroGridLineStyle != -1
            && newYZeroGridLineStyle != 0
            && newYZeroGridLineStyle != 1
            && newYZeroGridLineStyle != 2
            && newYZeroGridLineStyle != 3
            && newYZeroGridLineStyle != 4 ) {
            return;
        }
        int oldYZeroGridLineStyle = getYZeroGridLineStyle();
        if ( oldYZeroGridLineStyle == newYZeroGridLineStyle ) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineStyle( newYZeroGridLineStyle );
        firePropertyChange("YZeroGridLineStyle", new Integer(oldYZeroGridLineStyle), new Integer( newYZeroGridLineStyle ));
        repaint();
    }

    /**
     * Getter for property YZeroGridLineStyle.
     * @return Value of property YZeroGridLineStyle.
     */
    public int getYZeroGridLineStyle() {
        return m_GraphYAxisDetail.getZeroGridLineStyle();
    }

    /**
     * Setter for property ZAxisVisible.
     * @param newZAxisVisible New value of property ZAxisVisible.
     */
    public void setZAxisVisible(boolean newZAxisVisible) {
        // Z axis properties go to m_GraphZAxisDetail, not the Y axis detail. The event names here
        // carry no Y prefix.
        boolean oldZAxisVisible = getZAxisVisible();
        if ( oldZAxisVisible == newZAxisVisible ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisVisible(newZAxisVisible);
        firePropertyChange("ZAxisVisible", new Boolean(oldZAxisVisible), new Boolean(newZAxisVisible));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisVisible.
     * @return Value of property ZAxisVisible.
     */
    public boolean getZAxisVisible() {
        return m_GraphZAxisDetail.getZAxisVisible();
    }

    /**
     * Setter for property ZAxisBackgroundVisible.
     * @param newZAxisBackgroundVisible New value of property ZAxisBackgroundVisible.
     */
    public void setZAxisBackgroundVisible(boolean newZAxisBackgroundVisible) {
        boolean oldZAxisBackgroundVisible = getZAxisBackgroundVisible();
        if ( oldZAxisBackgroundVisible == newZAxisBackgroundVisible ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBackgroundVisible(newZAxisBackgroundVisible);
        firePropertyChange("ZAxisBackgroundVisible", new Boolean(oldZAxisBackgroundVisible), new Boolean(newZAxisBackgroundVisible));
        repaint();
    }

    /**
     * Getter for property ZAxisBackgroundVisible.
     * @return Value of property ZAxisBackgroundVisible.
     */
    public boolean getZAxisBackgroundVisible() {
        return m_GraphZAxisDetail.getZAxisBackgroundVisible();
    }

    /**
     * Setter for property ZAxisBackground.
     * @param newZAxisBackground New value of property ZAxisBackground.
     */
    public void setZAxisBackground(Color newZAxisBackground) {
        if ( newZAxisBackground == null ) {
            return;
        }
        Color oldZAxisBackground = getZAxisBackground();
        if ( oldZAxisBackground != null && oldZAxisBackground.equals( newZAxisBackground ) ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBackground(newZAxisBackground);
        firePropertyChange("ZAxisBackground", oldZAxisBackground, newZAxisBackground );
        repaint();
    }

    /**
     * Getter for property ZAxisBackground.
     * @return Value of property ZAxisBackground.
     */
    public Color getZAxisBackground() {
        return m_GraphZAxisDetail.getZAxisBackground();
    }

    /**
     * Setter for property ZAxisPosition.
     * @param newZAxisPosition New value of property ZAxisPosition.
     */
    public void setZAxisPosition(int newZAxisPosition) {
        // Only the odd values 1, 3, 5 and 7 are accepted. An even value such as 2 or 4 is ignored
        // even though it lies inside that span.
        if(   newZAxisPosition != 1
            && newZAxisPosition != 3
            && newZAxisPosition != 5
            && newZAxisPosition != 7 ) {
            return;
        }
        int oldZAxisPosition = getZAxisPosition();
        if ( oldZAxisPosition == newZAxisPosition ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisPosition(newZAxisPosition);
        firePropertyChange("ZAxisPosition", new Integer(oldZAxisPosition), new Integer( newZAxisPosition ));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisPosition.
     * @return Value of property ZAxisPosition.
     */
    public int getZAxisPosition() {
        return m_GraphZAxisDetail.getZAxisPosition();
    }

    /**
     * Setter for property ZAxisAlignment.
     * @param newZAxisAlignment New value of property ZAxisAlignment.
     */
    public void setZAxisAlignment(int newZAxisAlignment) {
        // Only the single values 1, 2, 4, 8 and 16 are accepted, each a distinct power of two. A
        // combined value such as 3 (1 | 2) or 6 (2 | 4) is rejected, so exactly one of them
        // applies at a time.
        if(   newZAxisAlignment != 2
            && newZAxisAlignment != 4
            && newZAxisAlignment != 8
            && newZAxisAlignment != 16
            && newZAxisAlignment != 1 ) {
            return;
        }
        int oldZAxisAlignment = getZAxisAlignment();
        if ( oldZAxisAlignment == newZAxisAlignment ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisAlignment(newZAxisAlignment);
        firePropertyChange("ZAxisAlignment", new Integer(oldZAxisAlignment), new Integer( newZAxisAlignment ));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisAlignment.
     * @return Value of property ZAxisAlignment.
     */
    public int getZAxisAlignment() {
        return m_GraphZAxisDetail.getZAxisAlignment();
    }

    /**
     * Setter for property ZAxisLabelShowOrder.
     * @param newZAxisLabelShowOrder New value of property ZAxisLabelShowOrder.
     */
    public void setZAxisLabelShowOrder(int newZAxisLabelShowOrder) {
        // There is no range check, so any int, including negatives, is stored and announced.
        int oldZAxisLabelShowOrder = getZAxisLabelShowOrder();
        if ( oldZAxisLabelShowOrder == newZAxisLabelShowOrder ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisLabelShowOrder(newZAxisLabelShowOrder);
        firePropertyChange("ZAxisLabelShowOrder", new Integer(oldZAxisLabelShowOrder), new Integer( newZAxisLabelShowOrder ));
        refreshProperties(13);
    }

    /**
     * Getter for property ZAxisLabelShowOrder.
     * @return Value of property ZAxisLabelShowOrder.
     */
    public int getZAxisLabelShowOrder() {
        return m_GraphZAxisDetail.getZAxisLabelShowOrder();
    }

    /**
     * Setter for property ZAxisBorderStyle.
     * @param newZAxisBorderStyle New value of property ZAxisBorderStyle.
     */
    public void setZAxisBorderStyle(int newZAxisBorderStyle) {
        // Accepts -1 through 4, plus 6 and 7. The gap means 5 is ignored while both 4 and 6 are
        // stored.
        if(   newZAxisBorderStyle != -1
            && newZAxisBorderStyle != 0
            && newZAxisBorderStyle != 1
            && newZAxisBorderStyle != 2
            && newZAxisBorderStyle != 3
            && newZAxisBorderStyle != 4
            && newZAxisBorderStyle != 6
            && newZAxisBorderStyle != 7 ) {
            return;
        }
        int oldZAxisBorderStyle = getZAxisBorderStyle();
        if ( oldZAxisBorderStyle == newZAxisBorderStyle ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBorderStyle(newZAxisBorderStyle);
        firePropertyChange("ZAxisBorderStyle", new Integer(oldZAxisBorderStyle), new Integer( newZAxisBorderStyle ));
        repaint();
    }

    /**
     * Getter for property ZAxisBorderStyle.
     * @return Value of property ZAxisBorderStyle.
     */
    public int getZAxisBorderStyle() {
        return m_GraphZAxisDetail.getZAxisBorderStyle();
    }

    /**
     * Setter for property ZAxisBorderWidth.
     * @param newZAxisBorderWidth New value of property ZAxisBorderWidth.
     */
    public void setZAxisBorderWidth(int newZAxisBorderWidth) {
        // Accepts 0 through 5 inclusive, the same range as the Y axis name shadow width.
        if ( newZAxisBorderWidth < 0 || newZAxisBorderWidth > 5 ) {
            return;
        }
        int oldZAxisBorderWidth = getZAxisBorderWidth();
        if ( oldZAxisBorderWidth == newZAxisBorderWidth ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBorderWidth( newZAxisBorderWidth );
        firePropertyChange("ZAxisBorderWidth", new Integer(oldZAxisBorderWidth), new Integer( newZAxisBorderWidth ));
        repaint();
    }

    /**
     * Getter for property ZAxisBorderWidth.
     * @return Value of property ZAxisBorderWidth.
     */
    public int getZAxisBorderWidth() {
        return m_GraphZAxisDetail.getZAxisBorderWidth();
    }

    /**
     * Setter for property ZAxisBorderColor.
     * @param newZAxisBorderColor New value of property ZAxisBorderColor.
     */
    public void setZAxisBorderColor(Color newZAxisBorderColor) {
        if ( newZAxisBorderColor == null ) {
            return;
        }
        Color oldZAxisBorderColor = getZAxisBorderColor();
        if ( oldZAxisBorderColor != null && oldZAxisBorderColor.equals( newZAxisBorderColor ) ) {
            return;
        }
        m_GraphZAxisDetail.setZAxisBorderColor(newZAxisBorderColor);
        firePropertyChange("ZAxisBorderColor", oldZAxisBorderColor, newZAxisBorderColor );
        repaint();
    }

    /**
     * Getter for property ZAxisBorderColor.
     * @return Value of property ZAxisBorderColor.
     */
    public Color getZAxisBorderColor() {
        return m_GraphZAxisDetail.getZAxisBorderColor();
    }
}

package com.cydevia.data.comp.panel;

import com.cydevia.common.ResourceManager;
import com.cydevia.data.comp.DatabaseColumn;
import com.cydevia.editors.PatternEditor;
import com.cydevia.editors.PatternHighlighter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Provides a simple data band that represents a section of the design-area that holds or
 * have elastic display properties.
 */
public class DataPanel extends JPanel implements Externalizable, DatabaseColumn {
    private static final long serialVersionUID = -4617087826454251343L;

    public static final transient ResourceBundle RESOURCE_BUNDLE = ResourceManager
            .getBundle("com/cydevia/data/comp/panel/datapanel");

    private String bandName;

    private boolean layered = true;

    private PatternHighlighter highlighter;

    private int pattern = -1;

    private Color patternColor = Color.lightGray;

    /**
     * Creates an instance of a panel.  The default pattern used is none and the color set
     * for the pattern drawn is light gray.
     */
    public DataPanel() {
        // The highlighter is created before the setters below run, because setPattern and
        // setPatternColor pass it to PatternEditor.
        highlighter = new PatternHighlighter();
        PatternEditor.setPattern(highlighter, pattern, patternColor);
        highlighter.install(this);
        // These calls go through the overriding setters, so each one also fires a property change
        // and repaints.
        this.setOpaque(true);
        this.setBorder(new LineBorder(Color.black, 1, false));
        this.setPreferredSize(new Dimension(100, 100));
        bandName = null;
    }

    /**
     * For Java Bean: Sets the pattern type to be used on the panel.
     */
    public void setPattern(final int pattern) {
        int oldPattern = getPattern();

        this.pattern = pattern;

        PatternEditor.setPattern(highlighter, this.pattern, patternColor);

        firePropertyChange("Pattern", new Integer(oldPattern), new Integer(
                pattern));

        this.repaint();
    }

    /**
     * For Java Bean: Returns the pattern type used on the panel.
     */
    public int getPattern() {
        return pattern;
    }

    /**
     * For Java Bean: Sets the pattern color to be drawn on the panel.
     */
    public void setPatternColor(final Color patternColor) {
        Color oldPatternColor = getPatternColor();

        this.patternColor = patternColor;
        PatternEditor.setPattern(highlighter, pattern, this.patternColor);

        firePropertyChange("PatternColor", oldPatternColor, patternColor);
        this.repaint();
    }

    /**
     * For Java Bean: Returns the pattern color used to draw the pattern.
     */
    public Color getPatternColor() {
        return patternColor;
    }

    /**
     * For Java Bean: Sets whether the panel is transparent or not.
     */
    public void setOpaque(boolean opaque) {
        boolean oldValue = isOpaque();

        super.setOpaque(opaque);

        firePropertyChange("Opaque", Boolean.valueOf(oldValue), Boolean
                .valueOf(opaque));

        this.repaint();
    }

    /**
     * For Java Bean: Sets the panel's border
     */
    public void setBorder(final Border newBorder) {
        final Border oldBorder = getBorder();

        super.setBorder(newBorder);

        firePropertyChange("Border", oldBorder, newBorder);

        this.repaint();
    }

    /**
     * For Java Bean: Sets the panel's background color
     */
    public void setBackground(final Color color) {
        final Color oldBackground = getBackground();

        super.setBackground(color);

        firePropertyChange("Background", oldBackground, color);

        this.repaint();
    }

    /**
     * For Java Bean: Paints the panel according to its current UI delegate and settings
     */
    public void paint(Graphics g) {
        super.paint(g);

        // The highlighter is assigned only in the constructor body, so a paint before that point
        // skips the pattern.
        if (highlighter != null) {
            highlighter.paint(g);
        }
    }

    /*
     * ///////////////////////////////////////////////// // Methods for
     * DatabaseColumn interface // ///////////////////////////////////////////////
     */

    /**
     * Sets this column object's data value.  Overrides the values returned from a
     * database ResultSet.getXXX() operation.
     */
    public void setDataValue(Object value) {
    }

    /**
     * Returns this column object's data value.
     */
    public Object getDataValue() {
        // A DataPanel has no database column. Its values are always null, its column number is -1
        // and its column setters do nothing.
        return null;
    }

    /**
     * Sets this column object's formatted value.  This value is set only by the object
     * itself when reporting the latest value to any listeners.
     */
    public void setDisplayValue(Object value) {
    }

    /**
     * Returns this column object's formatted value.
     */
    public Object getDisplayValue() {
        return null;
    }

    /**
     * Sets this column object's position in the 2-dimensional cross-tabulated
     * matrix.
     */
    public void setColumnNo(int i) {
    }

    /**
     * Returns this column object's position in the 2-dimensional cross-tabulated
     * matrix.
     */
    public int getColumnNo() {
        return -1;
    }

    /**
     * Sets the name of the column.
     */
    public void setColumnName(String s) {
    }

    /**
     * Returns the column name.
     */
    public String getColumnName() {
        return null;
    }

    /**
     * Sets the name of the band to which this column object is in.
     */
    public void setBandName(String s) {
        String oldBandName = bandName;

        bandName = s;

        firePropertyChange("BandName", oldBandName, bandName);
        this.repaint();
    }

    /**
     * Returns the band name.
     */
    public String getBandName() {
        return bandName;
    }

    /**
     * Sets whether this object should be 'layered-over' or not.  Objects that are not
     * 'layered-over' are hidden  from any default marching/handling of the objects in
     * a band field. A special object such as a FieldImageFormatter requires that
     * any contents that are placed on the FieldImageFormatter must be layered in it
     * instead of the default handling of placing objects in a band.
     */
    public void setLayered(boolean layered) {
        boolean oldLayered = isLayered();

        this.layered = layered;

        // firePropertyChange sends nothing when the old and new values are equal.
        firePropertyChange("Layered", new Boolean(oldLayered), new Boolean(
                isLayered()));
        this.repaint();
    }

    /**
     * Returns true if this object is layered in another object.
     */
    public boolean isLayered() {
        return layered;
    }

    /**
     * Returns whether this object is a "column" field, that is, an object which receives
     * data from a corresponding column in the database. Returns false for a DataPanel
     * and GroupByField, because they don't have a corresponding column in the database.
     */
    public boolean isColumnField() {
        return false;
    }

    /*
     * ///////////////////////////////////////////////// // Methods for
     * Externalizable interface // ///////////////////////////////////////////////
     */

    /**
     * Restores this DataPanel's state from the incoming stream
     */
    public void readExternal(ObjectInput ois)
            throws ClassNotFoundException, IOException {
        // Fields must be read in exactly the order writeExternal writes them. A change to either
        // method must be mirrored in the other, or saved streams no longer load. Each setter here
        // also fires a property change on the panel built by the public no-arg constructor.
        this.setBackground((Color) ois.readObject());
        this.setBorder((Border) ois.readObject());
        this.setOpaque(ois.readBoolean());
        this.setSize((Dimension) ois.readObject());
        // setPattern applies the restored pattern with the current color. setPatternColor then
        // reapplies both, so the highlighter ends with the restored pair.
        this.setPattern(ois.readInt());
        this.setPatternColor((Color) ois.readObject());
        // readUTF never yields null, so a restored band name is never null.
        this.setBandName(ois.readUTF());
        this.setLayered(ois.readBoolean());
        this.setVisible(ois.readBoolean());
    }

    /**
     * Serializes the current class instance into a stream
     */
    public void writeExternal(ObjectOutput oos) throws IOException {
        oos.writeObject(getBackground());
        oos.writeObject(getBorder());
        oos.writeBoolean(isOpaque());
        oos.writeObject(getSize());
        oos.writeInt(getPattern());
        oos.writeObject(getPatternColor());
        oos.writeUTF(getBandName() == null ? "" : getBandName());
        oos.writeBoolean(isLayered());
        oos.writeBoolean(isVisible());
    }

    /*
     * ///////////////////////////////////////////////// // Misc. methods //
     * ///////////////////////////////////////////////
     */

    /**
     * Returns a clone or copy of this DataPanel instance
     */
    public Object clone() {
        DataPanel dataPanel = null;

        try {
            // The copy is built through the no-arg constructor, so it gets its own highlighter
            // rather than sharing this one.
            dataPanel = new DataPanel();
            this.clone(dataPanel, this);
        } catch (Exception ex) {
            // Any failure surfaces as an unchecked RuntimeException that carries only the original
            // message.
            throw new RuntimeException(ex.getMessage());
        }

        return dataPanel;
    }

    /**
     * Copies specific properties of the second DataPanel into the first one
     */
    public void clone(DataPanel dataPanel, DataPanel aDataPanel) {
        dataPanel.setBackground(aDataPanel.getBackground());
        dataPanel.setOpaque(aDataPanel.isOpaque());
        dataPanel.setBorder(aDataPanel.getBorder());
        dataPanel.setCursor(aDataPanel.getCursor());
        dataPanel.setVisible(aDataPanel.isVisible());
        // The field is set directly, without firing a change. The following setPatternColor call
        // passes this pattern and the color to the highlighter.
        dataPanel.pattern = aDataPanel.pattern;
        dataPanel.setPatternColor(aDataPanel.getPatternColor());
        dataPanel.bandName = aDataPanel.bandName == null ? null
                : new String(aDataPanel.bandName);
        dataPanel.layered = aDataPanel.layered;
    }
}

package com.cydevia.graphx;
import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.OutputStream;
import java.util.Vector;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A Swing panel whose public setters share one pattern: reject invalid input, compare with the
 * current value, fire a property change, then repaint or refresh. Invalid input is always dropped
 * silently rather than thrown.
 */
public class GraphPanel extends JPanel
    implements Externalizable
{
    /**
     * The axis and title detail fields are public, so outside code can replace them without firing
     * a property change. Getters that delegate to them assume they are non-null.
     */
    public GraphZAxisDetail m_GraphZAxisDetail;
    protected Color m_GraphAreaGradientColor;
    public GraphYAxisDetail m_GraphYAxisDetail;
    public int m_ExplainNotesStrLen;
    protected boolean m_GraphNotesEnable;
    protected String m_DefaultTooltipText;
    public GraphTitleDetail m_GraphTitleDetail;
    public GraphXAxisDetail m_GraphXAxisDetail;
    protected boolean m_bIsGraphDataPreserved;
    /**
     * Transient and created lazily; code that reads it must allow for null.
     */
    private transient PropertyChangeSupport m_PropertyChange;
    protected Color m_MouseOverTextShadowColor;
    protected Vector m_GraphData;
    protected Color m_TooltipBorderColor;
    protected String m_MouseOverText;

    public void setZAxisNameBorderWidth(int i)
    {
        // Widths outside 0 to 5 inclusive are ignored without an event, so callers cannot tell a
        // rejected value from an unchanged one.
        if(i < 0 || i > 5)
            return;
        int j = getZAxisNameBorderWidth();
        // Equal values return early, so listeners see only real changes and no repaint is queued.
        if(j == i)
        {
            return;
        } else
        {
            m_GraphZAxisDetail.setAxisNameBorderWidth(i);
            firePropertyChange("ZAxisNameBorderWidth", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }
    public int getZAxisNameShadowWidth()
    {
        return m_GraphZAxisDetail.getAxisNameShadowWidth();
    }

    /**
     * The first row of the test data supplies the three axis labels from its elements 0, 1 and 2,
     * so that row needs at least three entries. populateGraph runs last, after the data, labels
     * and defaults are all in place.
     */
    public void initGraphTest()
    {
            m_GraphData = getTestData();
            Vector vector = (Vector)m_GraphData.elementAt(0);
            setSerialAxisLabel(vector.elementAt(0).toString());
            setNumericalAxisLabel(vector.elementAt(1).toString());
            setItemAxisLabel(vector.elementAt(2).toString());
            // This runs after the axis labels are set. Properties it assigns overwrite anything
            // set earlier.
            setDefaultProperties();
            populateGraph();
          
    }

    public void setZAxisShadowWidth(int i)
    {
        // Same 0 to 5 inclusive rule as the name border width; out-of-range values are dropped
        // silently.
        if(i < 0 || i > 5)
            return;
        int j = getZAxisShadowWidth();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphZAxisDetail.setZAxisShadowWidth(i);
            firePropertyChange("ZAxisShadowWidth", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    public boolean getGraphNotesVisible()
    {
        return m_GraphNotesEnable;
    }

    public void setXDivisionValue(double d)
    {
        double d1 = getXDivisionValue();
        // Plain double equality: setting NaN never matches the old value, so it always fires. 0.0
        // and -0.0 compare equal and are ignored.
        if(d1 == d)
        {
            return;
        } else
        {
            m_GraphXAxisDetail.setDivisionValue(d);
            firePropertyChange("XDivisionValue", new Double(d1), new Double(d));
            // Unlike the border and shadow setters, which only repaint, division and label changes
            // go through refreshProperties with a code.
            refreshProperties(13);
            return;
        }
    }

    /**
     * Only stores the flag; unlike the other setters it fires no event and does not refresh.
     */
    public void setGraphDataEmbeded(boolean flag)
    {
        m_bIsGraphDataPreserved = flag;
    }

    public int getZAxisAlignment()
    {
        return m_GraphZAxisDetail.getZAxisAlignment();
    }

    public void setZAxisLabelTooltipText(String s)
    {
        // A null tooltip is stored as an empty string, while setDefaultTooltipText ignores null.
        // The Z-axis label tooltip can therefore be cleared, but the default tooltip cannot.
        if(s == null)
            s = "";
        String s1 = getZAxisLabelTooltipText();
        if(s1 != null && s1.equals(s))
        {
            return;
        } else
        {
            m_GraphZAxisDetail.setAxisLabelTooltipText(s);
            firePropertyChange("ZAxisLabelTooltipText", s1, s);
            repaint();
            return;
        }
    }

    public int getExplainNotesStrLen()
    {
        return m_ExplainNotesStrLen;
    }

    public Color getMouseOverTextShadowColor()
    {
        return m_MouseOverTextShadowColor;
    }

    public int getXAxisNameShadowStyle()
    {
        return m_GraphXAxisDetail.getAxisNameShadowStyle();
    }

    public void setYAxisNameMaxLine(int i)
    {
        // Values below 1 are ignored; there is no upper bound.
        if(i < 1)
            return;
        int j = getYAxisNameMaxLine();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphYAxisDetail.setAxisNameMaxLine(i);
            firePropertyChange("YAxisNameMaxLine", new Integer(j), new Integer(i));
            refreshProperties(13);
            return;
        }
    }

    public void setYAxisCommaFormatted(boolean flag)
    {
        boolean flag1 = isYAxisCommaFormatted();
        if(flag1 == flag)
        {
            return;
        } else
        {
            m_GraphYAxisDetail.setCommaFormatted(flag);
            firePropertyChange("YAxisCommaFormatted", new Boolean(flag1), new Boolean(flag));
            refreshProperties(5);
            return;
        }
    }

    public GraphZAxisDetail getZAxisProperties()
    {
        return m_GraphZAxisDetail;
    }

    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener)
    {
        if(propertychangelistener == null)
            return;
        // m_PropertyChange is transient and created on demand, so it can be null here. This path
        // builds it rather than failing.
        if(m_PropertyChange == null)
        {
            m_PropertyChange = new PropertyChangeSupport(this);
        }
        m_PropertyChange.removePropertyChangeListener(propertychangelistener);
    }

    public boolean getXAxisNameVisible()
    {
        return m_GraphXAxisDetail.getAxisNameVisible();
    }

    /**
     * The element order written here sets the XML layout, ending with the axis groups and graph
     * attributes. The data block follows only when isGraphDataEmbeded returns true.
     */
    protected void writeAttributes(XMLWriter xmlwriter)
        throws SAXException
    {
        new AttributesImpl();
        writeElement("Graph", xmlwriter, getGraphTypeAttributes());
        writeElement("CommonProperties", xmlwriter, getCommonAttributes());
        writeElement("BackgroundProperties", xmlwriter, getBackgroundAttributes());
        writeElement("GraphAreaProperties", xmlwriter, getGraphAreaAttributes());
        writeElement("MouseOverProperties", xmlwriter, getMouseOverAttributes());
        writeElement("TooltipProperties", xmlwriter, getToolTipAttributes());
        writeElement("TitleProperties", xmlwriter, getTitleAttributes(getTitleProperties()));
        writeXAxisAttributes(xmlwriter, getXAxisProperties(), "XAxisProperties");
        writeYAxisAttributes(xmlwriter, getYAxisProperties(), "YAxisProperties");
        writeZAxisAttributes(xmlwriter, getZAxisProperties(), "ZAxisProperties");
        writeGraphAttributes(xmlwriter);
        if(isGraphDataEmbeded())
            writeGraphData(xmlwriter);
    }

    public void setMouseOverTextShadowColor(Color color)
    {
        // Null is ignored, so once set this color cannot be cleared through the setter. The getter
        // can still return null before the first set, which is why the old value is null-checked
        // below.
        if(color == null)
            return;
        Color color1 = getMouseOverTextShadowColor();
        // Skips the event and refresh when the color equals the current one by Color.equals,
        // meaning the same RGBA.
        if(color1 != null && color1.equals(color))
        {
            return;
        } else
        {
            m_MouseOverTextShadowColor = color;
            firePropertyChange("MouseOverTextShadowColor", color1, m_MouseOverTextShadowColor);
            refreshProperties(15);
            return;
        }
    }

    public Color getZAxisNameBorderColor()
    {
        return m_GraphZAxisDetail.getAxisNameBorderColor();
    }

    public void setXAxisLabelAlignAngle(int i)
    {
        // The accepted range is half-open, -90 inclusive to 90 exclusive. So -90 is stored, 90 is
        // silently dropped, and the default of -20 fits.
        if(i < -90 || i >= 90)
            return;
        int j = getXAxisLabelAlignAngle();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphXAxisDetail.setAxisLabelAlignAngle(i);
            firePropertyChange("XAxisLabelAlignAngle", new Integer(j), new Integer(i));
            refreshProperties(13);
            return;
        }
    }

    public String getMouseOverText()
    {
        return m_MouseOverText;
    }

    public void setDefaultProperties()
    {
        setBackground(Color.white);
        setForeground(Color.black);
        setGraphSize(new Dimension(-1, -1));
        setGraphBorderColor(new Color(153, 51, 153));
        setGraphBorderWidth(5);
        setGraphBorderStyle(4);
        setDrillDownEnable(true);
        setZoomEnable(true);
        setSortDataEnable(false);
        setGraph3DEffect(true);
        setGraph3DHorizontalOffset(10);
        setGraph3DVerticalOffset(7);
        setMouseOverEffectEnable(true);
        setMouseOverTextEnable(true);
        setMouseOverStaticTextEnable(false);
        setMouseOverText("_%SERIES_NAME _%ITEM_NAME _%DATA_VALUE");
        setMouseOverTextMaxLen(25);
        setMouseOverTextAlignment(1);
        setMouseOverTextForeground(new Color(174, 4, 193));
        setMouseOverTextBackgroundVisible(true);
        setMouseOverTextBackground(new Color(247, 184, 254));
        setMouseOverTextBorderStyle(-1);
        setMouseOverTextBorderWidth(1);
        setMouseOverTextBorderColor(new Color(100, 10, 200));
        setMouseOverTextShadowStyle(11);
        setMouseOverTextShadowWidth(4);
        setMouseOverTextShadowColor(new Color(100, 10, 200));
        setTooltipVisible(false);
        setDefaultTooltipText("");
        setTooltipShowInterval(200L);
        setTooltipVisibleInterval(1500L);
        setTooltipBackground(new Color(250, 250, 150));
        setTooltipForeground(new Color(10, 150, 10));
        setTooltipBorderStyle(2);
        setTooltipBorderWidth(1);
        setTooltipBorderColor(new Color(100, 10, 200));
        setGraphAreaBackgroundVisible(false);
        setGraphAreaBackground(new Color(25, 215, 125));
        setGraphAreaGradientVisible(true);
        setGraphAreaGradientColor(new Color(120, 125, 155));
        setGraphAreaGradientMode(2);
        setGraphAreaGradientAngle(90);
        setGraphAreaGradientExtent(200);
        // Each detail object is edited in place through its own setters, which fire no
        // per-property events from the panel. Handing it back to the panel setter afterwards is
        // what triggers one refresh for the whole group.
        GraphTitleDetail graphtitledetail = getTitleProperties();
        graphtitledetail.setGraphTitleVisible(true);
        graphtitledetail.setGraphTitle("Graph Title");
        graphtitledetail.setGraphTitleMaxLine(1);
        graphtitledetail.setGraphTitleAlign(9);
        graphtitledetail.setGraphTitleForeground(new Color(125, 10, 250));
        graphtitledetail.setGraphTitleBackgroundVisible(true);
        graphtitledetail.setGraphTitleBackground(new Color(240, 250, 200));
        graphtitledetail.setGraphTitleBorderStyle(1);
        graphtitledetail.setGraphTitleBorderWidth(2);
        graphtitledetail.setGraphTitleBorderColor(new Color(100, 10, 200));
        graphtitledetail.setGraphTitleShadowStyle(13);
        graphtitledetail.setGraphTitleShadowWidth(5);
        graphtitledetail.setGraphTitleShadowColor(new Color(10, 10, 20));
        setTitleProperties(graphtitledetail);
        GraphXAxisDetail graphxaxisdetail = getXAxisProperties();
        graphxaxisdetail.setAxisNameVisible(true);
        graphxaxisdetail.setAxisName("");
        graphxaxisdetail.setAxisNameMaxLine(1);
        graphxaxisdetail.setAxisNameAlign(1);
        graphxaxisdetail.setAxisNameForeground(new Color(0, 64, 128));
        graphxaxisdetail.setAxisNameBackgroundVisible(true);
        graphxaxisdetail.setAxisNameBackground(new Color(190, 190, 240));
        graphxaxisdetail.setAxisNameBorderStyle(2);
        graphxaxisdetail.setAxisNameBorderWidth(2);
        graphxaxisdetail.setAxisNameBorderColor(new Color(100, 10, 200));
        graphxaxisdetail.setAxisNameShadowStyle(11);
        graphxaxisdetail.setAxisNameShadowWidth(4);
        graphxaxisdetail.setAxisNameShadowColor(new Color(100, 10, 200));
        graphxaxisdetail.setAxisLabelDrillDownEnable(true);
        graphxaxisdetail.setAxisLabelTooltipText(" _%SERIES_NAME ");
        graphxaxisdetail.setAxisLabelVisible(true);
        graphxaxisdetail.setAxisLabelAlign(16);
        graphxaxisdetail.setAxisLabelGap(5);
        graphxaxisdetail.setAxisLabelForeground(Color.blue);
        graphxaxisdetail.setAxisLabelBackgroundVisible(false);
        graphxaxisdetail.setAxisLabelBackground(new Color(200, 200, 200));
        graphxaxisdetail.setAxisLineWidth(2);
        graphxaxisdetail.setAxisLineColor(Color.black);
        graphxaxisdetail.setAxisTickLineVisible(true);
        graphxaxisdetail.setAxisTickLineColor(new Color(0, 0, 0));
        graphxaxisdetail.setAxisTickLineWidth(1);
        graphxaxisdetail.setAxisTickLineHeight(10);
        graphxaxisdetail.setAxisTickLinePosition(3);
        graphxaxisdetail.setAxisGridLineVisible(true);
        graphxaxisdetail.setAxisGridLineColor(new Color(0, 120, 0));
        graphxaxisdetail.setAxisGridLineWidth(2);
        graphxaxisdetail.setAxisGridLineStyle(1);
        graphxaxisdetail.setZeroGridLineVisible(true);
        graphxaxisdetail.setZeroGridLineColor(new Color(20, 50, 250));
        graphxaxisdetail.setZeroGridLineWidth(3);
        graphxaxisdetail.setZeroGridLineStyle(0);
        graphxaxisdetail.setAxisGridStripVisible(false);
        graphxaxisdetail.setAxisGridStripColor(new Color(200, 200, 200));
        graphxaxisdetail.setAxisLabelAlignAngle(-20);
        setXAxisProperties(graphxaxisdetail);
        GraphYAxisDetail graphyaxisdetail = getYAxisProperties();
        graphyaxisdetail.setAxisNameVisible(true);
        graphyaxisdetail.setAxisName("");
        graphyaxisdetail.setAxisNameMaxLine(1);
        graphyaxisdetail.setAxisNameAlign(1);
        graphyaxisdetail.setAxisNameForeground(new Color(10, 80, 50));
        graphyaxisdetail.setAxisNameBackgroundVisible(true);
        graphyaxisdetail.setAxisNameBackground(new Color(240, 250, 200));
        graphyaxisdetail.setAxisNameBorderStyle(1);
        graphyaxisdetail.setAxisNameBorderWidth(2);
        graphyaxisdetail.setAxisNameBorderColor(new Color(200, 150, 50));
        graphyaxisdetail.setAxisNameShadowStyle(11);
        graphyaxisdetail.setAxisNameShadowWidth(4);
        graphyaxisdetail.setAxisNameShadowColor(new Color(10, 10, 20));
        graphyaxisdetail.setAxisLabelDrillDownEnable(false);
        graphyaxisdetail.setAxisLabelTooltipText("value :_%DATA_VALUE ");
        graphyaxisdetail.setAxisLabelVisible(true);
        graphyaxisdetail.setAxisLabelForeground(Color.blue);
        graphyaxisdetail.setAxisLabelBackgroundVisible(false);
        graphyaxisdetail.setAxisLabelBackground(new Color(200, 200, 200));
        graphyaxisdetail.setAxisLineWidth(2);
        graphyaxisdetail.setAxisLineColor(Color.black);
        graphyaxisdetail.setAxisTickLineVisible(true);
        graphyaxisdetail.setAxisTickLineColor(new Color(0, 0, 0));
        graphyaxisdetail.setAxisTickLineWidth(1);
        graphyaxisdetail.setAxisTickLineHeight(10);
        graphyaxisdetail.setAxisTickLinePosition(3);
        graphyaxisdetail.setAxisGridLineVisible(true);
        graphyaxisdetail.setAxisGridLineColor(new Color(0, 120, 0));
        graphyaxisdetail.setAxisGridLineWidth(2);
        graphyaxisdetail.setAxisGridLineStyle(1);
        graphyaxisdetail.setAxisGridStripVisible(false);
        graphyaxisdetail.setAxisGridStripColor(new Color(200, 200, 200));
        graphyaxisdetail.setZeroGridLineVisible(true);
        graphyaxisdetail.setZeroGridLineColor(new Color(20, 50, 250));
        graphyaxisdetail.setZeroGridLineWidth(3);
        graphyaxisdetail.setZeroGridLineStyle(0);
        graphyaxisdetail.setDivisionValue(0.0D);
        setYAxisUnitLabel("unit");
        setYAxisProperties(graphyaxisdetail);
        GraphZAxisDetail graphzaxisdetail = getZAxisProperties();
        graphzaxisdetail.setZAxisVisible(true);
        graphzaxisdetail.setZAxisPosition(3);
        graphzaxisdetail.setZAxisAlignment(8);
        graphzaxisdetail.setZAxisBackgroundVisible(true);
        graphzaxisdetail.setZAxisBackground(new Color(255, 255, 255));
        graphzaxisdetail.setZAxisBorderStyle(4);
        graphzaxisdetail.setZAxisBorderWidth(2);
        graphzaxisdetail.setZAxisBorderColor(new Color(150, 120, 132));
        graphzaxisdetail.setZAxisShadowStyle(11);
        graphzaxisdetail.setZAxisShadowWidth(2);
        graphzaxisdetail.setZAxisShadowColor(new Color(0, 0, 255));
        graphzaxisdetail.setAxisNameVisible(true);
        graphzaxisdetail.setAxisName("");
        graphzaxisdetail.setAxisNameMaxLine(3);
        graphzaxisdetail.setAxisNameAlign(1);
        graphzaxisdetail.setAxisNameForeground(new Color(0, 64, 128));
        graphzaxisdetail.setAxisNameBackgroundVisible(true);
        graphzaxisdetail.setAxisNameBackground(new Color(200, 210, 240));
        graphzaxisdetail.setAxisNameBorderStyle(0);
        graphzaxisdetail.setAxisNameBorderWidth(2);
        graphzaxisdetail.setAxisNameBorderColor(new Color(100, 10, 200));
        graphzaxisdetail.setAxisNameShadowStyle(11);
        graphzaxisdetail.setAxisNameShadowWidth(4);
        graphzaxisdetail.setAxisNameShadowColor(new Color(100, 10, 200));
        graphzaxisdetail.setAxisLabelDrillDownEnable(true);
        graphzaxisdetail.setAxisLabelTooltipText(" _%ITEM_NAME ");
        graphzaxisdetail.setAxisLabelForeground(new Color(6, 66, 6));
        graphzaxisdetail.setAxisLabelBackgroundVisible(false);
        graphzaxisdetail.setAxisLabelBackground(new Color(255, 255, 255));
        setZAxisProperties(graphzaxisdetail);
    }

    /**
     * Renders the panel into an offscreen RGB image (type 1 is TYPE_INT_RGB) at its current size,
     * then writes it as JPEG. Any exception, including a zero width or height rejected by
     * BufferedImage, ends the method quietly, so callers get no failure signal. On success the
     * stream is flushed and closed here, so callers must not reuse it.
     */
    public void saveAsImageJPEG(OutputStream outputstream)
    {
        try
        {
            Graphics graphics = null;
            BufferedImage bufferedimage;
            try
            {
                Dimension dimension = getSize();
                bufferedimage = new BufferedImage(dimension.width, dimension.height, 1);
                graphics = bufferedimage.getGraphics();
                graphics.setClip(0, 0, dimension.width, dimension.height);
                // The graphics and printing flag are set before paint so drawing goes to the image
                // rather than the screen.
                setGraphics(graphics);
                setPrinting(true);
                paint(graphics);
                setPrinting(false);
            }
            catch(Exception exception)
            {
                throw exception;
            }
            finally
            {
                // Runs on both paths so the panel never keeps a reference to the offscreen
                // Graphics after this call.
                setGraphics(null);
                if(graphics != null)
                    graphics.dispose();
            }
            setPrinting(false);
            JPEGCodec.createJPEGEncoder(outputstream).encode(bufferedimage);
            outputstream.flush();
            outputstream.close();
        }
        catch(Exception exception1) { return; }
       
    }

    public void setDefaultTooltipText(String s)
    {
        // Null is rejected rather than converted, so this property never becomes null through the
        // setter.
        if(s == null)
            return;
        String s1 = getDefaultTooltipText();
        if(s1 != null && s1.equals(s))
        {
            return;
        } else
        {
            m_DefaultTooltipText = s;
            firePropertyChange("DefaultTooltipText", s1, m_DefaultTooltipText);
            refreshProperties(12);
            return;
        }
    }

    public int getYAxisNameBorderWidth()
    {
        return m_GraphYAxisDetail.getAxisNameBorderWidth();
    }

    public void setYAxisLabelFont(Font font)
    {
        if(font == null)
            return;
        Font font1 = getYAxisLabelFont();
        if(font1 != null && font1.equals(font))
        {
            return;
        } else
        {
            m_GraphYAxisDetail.setAxisLabelFont(font);
            firePropertyChange("YAxisLabelFont", font1, font);
            refreshProperties(13);
            return;
        }
    }

    public int getXAxisNameAlign()
    {
        return m_GraphXAxisDetail.getAxisNameAlign();
    }
    public Font getYAxisNameFont()
    {
        return m_GraphYAxisDetail.getAxisNameFont();
    }

    public Color getZAxisNameBackground()
    {
        return m_GraphZAxisDetail.getAxisNameBackground();
    }

    /**
     * Null is ignored, so the current Z-axis detail stays in place.
     */
    public void setZAxisProperties(GraphZAxisDetail graphzaxisdetail)
    {
        if(graphzaxisdetail == null)
        {
            return;
        } else
        {
            GraphZAxisDetail graphzaxisdetail1 = getZAxisProperties();
            // There is no equality check here, so passing back the same instance the getter
            // returned still fires the event and reaches refreshProperties. setDefaultProperties
            // depends on this to apply its in-place edits.
            m_GraphZAxisDetail = graphzaxisdetail;
            firePropertyChange("ZAxisProperties", graphzaxisdetail1, m_GraphZAxisDetail);
            refreshProperties(13);
            return;
        }
    }

    public Font getXAxisLabelFont()
    {
        return m_GraphXAxisDetail.getAxisLabelFont();
    }

    public Color getGraphAreaGradientColor()
    {
        return m_GraphAreaGradientColor;
    }

    /**
     * Null is ignored; equal colors by Color.equals fire no event.
     */
    public void setTooltipBorderColor(Color color)
    {
        if(color == null)
            return;
        Color color1 = getTooltipBorderColor();
        if(color1 != null && color1.equals(color))
        {
            return;
        } else
        {
            m_TooltipBorderColor = color;
            firePropertyChange("TooltipBorderColor", color1, m_TooltipBorderColor);
            refreshProperties(12);
            return;
        }
    }

    /**
     * Null is ignored, and an equal color fires nothing. Title changes only repaint and do not
     * call refreshProperties.
     */
    public void setGraphTitleBackground(Color color)
    {
        if(color == null)
            return;
        Color color1 = getGraphTitleBackground();
        if(color1 != null && color1.equals(color))
        {
            return;
        } else
        {
            m_GraphTitleDetail.setGraphTitleBackground(color);
            firePropertyChange("GraphTitleBackground", color1, color);
            repaint();
            return;
        }
    }
}

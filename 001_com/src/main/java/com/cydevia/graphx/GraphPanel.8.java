package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Dimension;
import java.io.Externalizable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import javax.swing.JPanel;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Swing panel that holds the display settings of one graph and can write them to, or read them
 * from, an XML file with the .ejxml extension.
 */
public class GraphPanel extends JPanel implements Externalizable {

    /**
     * Sets default values for properties of this class.
     */
    public void setDefaultProperties() {
        //Sets default values for  properties related to graph display.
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
        //Sets default values for floating text properties.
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
        //tooltip 
        setTooltipVisible(false);
        setDefaultTooltipText("");
        setTooltipShowInterval(200L);
        setTooltipVisibleInterval(1500L);
        setTooltipBackground(new Color(250, 250, 150));
        setTooltipForeground(new Color(10, 150, 10));
        setTooltipBorderStyle(2);
        setTooltipBorderWidth(1);
        setTooltipBorderColor(new Color(100, 10, 200));
        //Sets default values for properties related to the graph area.
        setGraphAreaBackgroundVisible(false);
        setGraphAreaBackground(new Color(25, 215, 125));
        setGraphAreaGradientVisible(true);
        setGraphAreaGradientColor(new Color(120, 125, 155));
        setGraphAreaGradientMode(2);
        setGraphAreaGradientAngle(90);
        setGraphAreaGradientExtent(200);
        //Sets default values for Title properties.
        GraphTitleDetail gtp = getTitleProperties();
        gtp.setGraphTitleVisible(true);
        gtp.setGraphTitle("Graph Title");
        gtp.setGraphTitleMaxLine(1);
        gtp.setGraphTitleAlign(9);
        gtp.setGraphTitleForeground(new Color(125, 10, 250));
        gtp.setGraphTitleBackgroundVisible(true);
        gtp.setGraphTitleBackground(new Color(240, 250, 200));
        gtp.setGraphTitleBorderStyle(1);
        gtp.setGraphTitleBorderWidth(2);
        gtp.setGraphTitleBorderColor(new Color(100, 10, 200));
        gtp.setGraphTitleShadowStyle(13);
        gtp.setGraphTitleShadowWidth(5);
        gtp.setGraphTitleShadowColor(new Color(10, 10, 20));
        setTitleProperties(gtp);
        //Sets default values for XAxis properties.
        GraphXAxisDetail gxp = getXAxisProperties();
        gxp.setAxisNameVisible(true);
        gxp.setAxisName("");
        gxp.setAxisNameMaxLine(1);
        gxp.setAxisNameAlign(1);
        gxp.setAxisNameForeground(new Color(0, 64, 128));
        gxp.setAxisNameBackgroundVisible(true);
        gxp.setAxisNameBackground(new Color(190, 190, 240));
        gxp.setAxisNameBorderStyle(2);
        gxp.setAxisNameBorderWidth(2);
        gxp.setAxisNameBorderColor(new Color(100, 10, 200));
        gxp.setAxisNameShadowStyle(11);
        gxp.setAxisNameShadowWidth(4);
        gxp.setAxisNameShadowColor(new Color(100, 10, 200));
        gxp.setAxisLabelDrillDownEnable(true);
        gxp.setAxisLabelTooltipText(" _%SERIES_NAME ");
        gxp.setAxisLabelVisible(true);
        gxp.setAxisLabelAlign(16);
        gxp.setAxisLabelGap(5);
        gxp.setAxisLabelForeground(Color.blue);
        gxp.setAxisLabelBackgroundVisible(false);
        gxp.setAxisLabelBackground(new Color(200, 200, 200));
        gxp.setAxisLineWidth(2);
        gxp.setAxisLineColor(Color.black);
        gxp.setAxisTickLineVisible(true);
        gxp.setAxisTickLineColor(new Color(0, 0, 0));
        gxp.setAxisTickLineWidth(1);
        gxp.setAxisTickLineHeight(10);
        gxp.setAxisTickLinePosition(3);
        gxp.setAxisGridLineVisible(true);
        gxp.setAxisGridLineColor(new Color(0, 120, 0));
        gxp.setAxisGridLineWidth(2);
        gxp.setAxisGridLineStyle(1);
        gxp.setZeroGridLineVisible(true);
        gxp.setZeroGridLineColor(new Color(20, 50, 250));
        gxp.setZeroGridLineWidth(3);
        gxp.setZeroGridLineStyle(0);
        gxp.setAxisGridStripVisible(false);
        gxp.setAxisGridStripColor(new Color(200, 200, 200));
        gxp.setAxisLabelAlignAngle(-20);
        setXAxisProperties(gxp);
        //Sets default values for YAxis properties.
        GraphYAxisDetail gyp = getYAxisProperties();
        gyp.setAxisNameVisible(true);
        gyp.setAxisName("");
        gyp.setAxisNameMaxLine(1);
        gyp.setAxisNameAlign(1);
        gyp.setAxisNameForeground(new Color(10, 80, 50));
        gyp.setAxisNameBackgroundVisible(true);
        gyp.setAxisNameBackground(new Color(240, 250, 200));
        gyp.setAxisNameBorderStyle(1);
        gyp.setAxisNameBorderWidth(2);
        gyp.setAxisNameBorderColor(new Color(200, 150, 50));
        gyp.setAxisNameShadowStyle(11);
        gyp.setAxisNameShadowWidth(4);
        gyp.setAxisNameShadowColor(new Color(10, 10, 20));
        gyp.setAxisLabelDrillDownEnable(false);
        gyp.setAxisLabelTooltipText("value :_%DATA_VALUE ");
        gyp.setAxisLabelVisible(true);
        gyp.setAxisLabelForeground(Color.blue);
        gyp.setAxisLabelBackgroundVisible(false);
        gyp.setAxisLabelBackground(new Color(200, 200, 200));
        gyp.setAxisLineWidth(2);
        gyp.setAxisLineColor(Color.black);
        gyp.setAxisTickLineVisible(true);
        gyp.setAxisTickLineColor(new Color(0, 0, 0));
        gyp.setAxisTickLineWidth(1);
        gyp.setAxisTickLineHeight(10);
        gyp.setAxisTickLinePosition(3);
        gyp.setAxisGridLineVisible(true);
        gyp.setAxisGridLineColor(new Color(0, 120, 0));
        gyp.setAxisGridLineWidth(2);
        gyp.setAxisGridLineStyle(1);
        gyp.setAxisGridStripVisible(false);
        gyp.setAxisGridStripColor(new Color(200, 200, 200));
        gyp.setZeroGridLineVisible(true);
        gyp.setZeroGridLineColor(new Color(20, 50, 250));
        gyp.setZeroGridLineWidth(3);
        gyp.setZeroGridLineStyle(0);
        gyp.setDivisionValue(0.0);
        // The Y axis unit label is set on the panel itself rather than on gyp, so it takes effect
        // before the axis details are stored.
        setYAxisUnitLabel("unit");
        setYAxisProperties(gyp);
        // Sets default values for ZAxis properties.
        GraphZAxisDetail gzp = getZAxisProperties();
        gzp.setZAxisVisible(true);
        gzp.setZAxisPosition(3);
        gzp.setZAxisAlignment(8);
        gzp.setZAxisBackgroundVisible(true);
        gzp.setZAxisBackground(new Color(255, 255, 255));
        gzp.setZAxisBorderStyle(4);
        gzp.setZAxisBorderWidth(2);
        gzp.setZAxisBorderColor(new Color(150, 120, 132));
        gzp.setZAxisShadowStyle(11);
        gzp.setZAxisShadowWidth(2);
        gzp.setZAxisShadowColor(new Color(0, 0, 255));
        gzp.setAxisNameVisible(true);
        gzp.setAxisName("");
        gzp.setAxisNameMaxLine(3);
        gzp.setAxisNameAlign(1);
        gzp.setAxisNameForeground(new Color(0, 64, 128));
        gzp.setAxisNameBackgroundVisible(true);
        gzp.setAxisNameBackground(new Color(200, 210, 240));
        gzp.setAxisNameBorderStyle(0);
        gzp.setAxisNameBorderWidth(2);
        gzp.setAxisNameBorderColor(new Color(100, 10, 200));
        gzp.setAxisNameShadowStyle(11);
        gzp.setAxisNameShadowWidth(4);
        gzp.setAxisNameShadowColor(new Color(100, 10, 200));
        gzp.setAxisLabelDrillDownEnable(true);
        gzp.setAxisLabelTooltipText(" _%ITEM_NAME ");
        gzp.setAxisLabelForeground(new Color(6, 66, 6));
        gzp.setAxisLabelBackgroundVisible(false);
        gzp.setAxisLabelBackground(new Color(255, 255, 255));
        setZAxisProperties(gzp);
    }

    /**
     * Keeps only the part from the first '[' onward, so a toString such as
     * "java.awt.Dimension[width=-1,height=-1]" is written as "[width=-1,height=-1]". A string with
     * no '[' (including "") is returned unchanged. A null argument throws, so callers replace null
     * with "" first.
     */
    protected String parseValue(String str) {
        int i = str.indexOf('[');
        if (i == -1) {
            return str;
        } else {
            return str.substring(i);
        }
    }

    /**
     * Builds "#RRGGBB" from the red, green and blue parts; alpha is dropped. A null color is
     * written as white, "#FFFFFF". Example: new Color(153, 51, 153) gives "#993399".
     */
    protected static String generateColorString(Color c) {
        if (c == null) {
            c = Color.white;
        }
        StringBuffer sb = new StringBuffer("#");
        int ci = c.getRed();
        sb.append(toHexString(ci));
        ci = c.getGreen();
        sb.append(toHexString(ci));
        ci = c.getBlue();
        sb.append(toHexString(ci));
        return sb.toString();
    }

    /**
     * Pads to two upper-case hex digits, so 4 becomes "04" and 255 becomes "FF". Color components
     * are always 0 to 255, so the result never exceeds two digits.
     */
    private static String toHexString(int i) {
        String str = Integer.toHexString(i);
        int l = str.length();
        while (l < 2) {
            str = "0" + str;
            l++;
        }
        str = str.toUpperCase();
        return str;
    }

    /**
     * Returns the text after the last dot, in lower case and without the dot, for example
     * "chart.EJXML" gives "ejxml". Returns null for a null file, a name with no dot, a name whose
     * only dot is the first character (".ejxml"), or a name ending in a dot.
     */
    protected static String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            if (i > 0 && i < filename.length() - 1) {
                return filename.substring(i + 1).toLowerCase();
            }
        }
        return null;
    }

    /**
     * Resolves the file to its canonical path and loads from that; any failure, including a null
     * file, gives null.
     */
    public GraphPanel loadFromXML(File file) {
        try {
            return loadFromXML(file.getCanonicalPath());
        } catch (Exception exp) {
        }
        return null;
    }

    /**
     * Reads graph settings from an .ejxml file into this panel through XMLGraphReader. Returns the
     * graph that reader builds, or null when the extension is not .ejxml or when parsing fails for
     * any reason.
     */
    public GraphPanel loadFromXML(String file) {
        try {
            String ext = getExtension(new File(file));
            // getExtension returns the extension without its dot, so one is added before comparing
            // with ".ejxml".
            if (!ext.startsWith(".")) {
                ext = "." + ext;
            }
            if (!ext.equalsIgnoreCase(".ejxml")) {
                return null;
            }
        } catch (Exception exp) {
        }
        XMLReader parser = null;
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            parser = spf.newSAXParser().getXMLReader();
            // Keep external entities and DTDs out of the parse.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException exp) {
        } catch (Exception exp) {
        }
        // The reader is handed this panel, and the graph it reports after a complete parse is the
        // return value.
        XMLGraphReader bgDrv = new XMLGraphReader(this);
        parser.setContentHandler(bgDrv);
        try {
            parser.parse(file);
            return bgDrv.getGraph();
        } catch (SAXException exp) {
        } catch (IOException exp) {
        } catch (Exception exp) {
        }
        return null;
    }

    /**
     * Wraps the name in a File and delegates; nothing is reported to the caller on failure.
     */
    public void writeToXML(String filename) {
        try {
            writeToXML(new File(filename));
        } catch (Exception tmp) {
        }
    }

    /**
     * Writes the settings as XML only when the file's extension is .ejxml, in any letter case;
     * other names produce no file and no error. Every exception is swallowed, so a failed write
     * leaves no sign beyond a missing or partial file.
     */
    public void writeToXML(File f) {
        FileOutputStream stream = null;
        try {
            String ext = getExtension(f);
            if (!ext.startsWith(".")) {
                ext = "." + ext;
            }
            if (ext.equalsIgnoreCase(".ejxml")) {
                stream = new FileOutputStream(f);
                DataWriter xmlDrv = new DataWriter();
                xmlDrv.setOutput(new OutputStreamWriter(stream));
                // Each nesting level is indented by four spaces in the written file.
                xmlDrv.setIndentStep(4);
                xmlDrv.startDocument();
                // Every section element is written inside the single CydeViaGraph root element.
                xmlDrv.startElement("CydeViaGraph");
                writeAttributes(xmlDrv);
                xmlDrv.endElement("CydeViaGraph");
                xmlDrv.endDocument();
            }
        } catch (SAXException vexp) {
        } catch (Exception exp) {
        } finally {
            // The stream is closed here so that it is released whether writing finished or threw.
            try {
                if (stream != null) {
                    stream.close();
                }
                stream = null;
            } catch (Exception exp1) {
            }
        }
    }

    /**
     * Writes one element per property group in a fixed order: graph type, common, background,
     * graph area, mouse-over, tooltip, title, then X, Y and Z axes, then any extra graph elements,
     * and finally the data when it is embedded.
     */
    protected void writeAttributes(XMLWriter xmlDrv) throws SAXException {
        AttributesImpl attrs = new AttributesImpl();

        writeElement("Graph", xmlDrv, getGraphTypeAttributes());

        writeElement("CommonProperties", xmlDrv, getCommonAttributes());

        writeElement("BackgroundProperties", xmlDrv, getBackgroundAttributes());

        writeElement("GraphAreaProperties", xmlDrv, getGraphAreaAttributes());

        writeElement("MouseOverProperties", xmlDrv, getMouseOverAttributes());

        writeElement("TooltipProperties", xmlDrv, getToolTipAttributes());

        writeElement("TitleProperties", xmlDrv, getTitleAttributes(getTitleProperties()));

        writeXAxisAttributes(xmlDrv, getXAxisProperties(), "XAxisProperties");

        writeYAxisAttributes(xmlDrv, getYAxisProperties(), "YAxisProperties");

        writeZAxisAttributes(xmlDrv, getZAxisProperties(), "ZAxisProperties");

        // Written after all common sections, so anything extra added by an overriding class
        // appears after the Z axis and before the graph data.
        writeGraphAttributes(xmlDrv);

        // Graph data is written only when it is embedded; otherwise the file holds settings alone.
        if (isGraphDataEmbeded()) {
            writeGraphData(xmlDrv);
        }
    }

    /**
     * Writes name as an empty element that carries attrs. A null or empty attribute set writes
     * nothing, so that section is absent from the file rather than present and empty.
     */
    protected void writeElement(String name, XMLWriter xmlDrv, AttributesImpl attrs) throws SAXException {
        if ((attrs == null) || (attrs.getLength() == 0)) {
            return;
        }
        xmlDrv.startElement("", name, "", attrs);
        xmlDrv.endElement(name);
    }

    /**
     * Does nothing here; overriding classes can write further elements at this point in the file.
     */
    protected void writeGraphAttributes(XMLWriter xmlDrv) throws SAXException {
    }

    /**
     * Holds a single graphType attribute, written as the decimal string of getGraphType().
     */
    protected AttributesImpl getGraphTypeAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";

        attrs.addAttribute(uri, "graphType", type, type, String.valueOf(getGraphType()));

        return attrs;
    }

    protected AttributesImpl getCommonAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "graph3DEffect", type, type, String.valueOf(getGraph3DEffect()));
        attrs.addAttribute(uri, "graph3DHorizontalOffset", type, type, String.valueOf(getGraph3DHorizontalOffset()));
        attrs.addAttribute(uri, "graph3DVerticalOffset", type, type, String.valueOf(getGraph3DVerticalOffset()));
        attrs.addAttribute(uri, "drillDownEnable", type, type, String.valueOf(getDrillDownEnable()));
        attrs.addAttribute(uri, "SortDataEnable", type, type, String.valueOf(getSortDataEnable()));
        attrs.addAttribute(uri, "defaultTooltipText", type, type, getDefaultTooltipText());
        attrs.addAttribute(uri, "explainNotesStrLen", type, type, String.valueOf(getExplainNotesStrLen()));
        attrs.addAttribute(uri, "computationType", type, type, String.valueOf(getComputationType()));
        //YAxis.
        attrs.addAttribute(uri, "YAxisDivisionValue", type, type, String.valueOf(getYAxisDivisionValue()));
        attrs.addAttribute(uri, "YAxisMaxLabelValue", type, type, String.valueOf(getYAxisMaxLabelValue()));
        attrs.addAttribute(uri, "YAxisMinLabelValue", type, type, String.valueOf(getYAxisMinLabelValue()));
        attrs.addAttribute(uri, "YAxisUnitLabel", type, type, getYAxisUnitLabel());
        //XAxis.
        attrs.addAttribute(uri, "XAxisMaxLabelValue", type, type, String.valueOf(getXAxisMaxLabelValue()));
        attrs.addAttribute(uri, "XAxisMinLabelValue", type, type, String.valueOf(getXAxisMinLabelValue()));
        attrs.addAttribute(uri, "XDivisionValue", type, type, String.valueOf(getXDivisionValue()));
        // A null font is written as "". Otherwise only the bracketed part of Font.toString() is
        // kept, for example "[family=Dialog,name=Dialog,style=plain,size=12]".
        attrs.addAttribute(uri, "font", type, type, parseValue((getFont() == null) ? "" : getFont().toString()));
        attrs.addAttribute(uri, "foreground", type, type, generateColorString(getForeground()));
        // With the default graph size this writes "[width=-1,height=-1]".
        attrs.addAttribute(uri, "graphSize", type, type, parseValue((getGraphSize() == null) ? "" : getGraphSize().toString()));
        
        return attrs;
    }

    /**
     * Colors in this group go through generateColorString, so a null color is stored as "#FFFFFF".
     */
    protected AttributesImpl getBackgroundAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "background", type, type, generateColorString(getBackground()));
        attrs.addAttribute(uri, "gradientAngle", type, type, String.valueOf(getGradientAngle()));
        attrs.addAttribute(uri, "gradientColor", type, type, generateColorString(getGradientColor()));
        attrs.addAttribute(uri, "gradientExtent", type, type, String.valueOf(getGradientExtent()));
        attrs.addAttribute(uri, "gradientMode", type, type, String.valueOf(getGradientMode()));
        attrs.addAttribute(uri, "gradientVisible", type, type, String.valueOf(getGradientVisible()));
        attrs.addAttribute(uri, "graphBorderColor", type, type, generateColorString(getGraphBorderColor()));
        attrs.addAttribute(uri, "graphBorderStyle", type, type, String.valueOf(getGraphBorderStyle()));
        attrs.addAttribute(uri, "graphBorderWidth", type, type, String.valueOf(getGraphBorderWidth()));
        
        return attrs;
    }

    protected AttributesImpl getGraphAreaAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "graphAreaBackground", type, type, generateColorString(getGraphAreaBackground()));
        attrs.addAttribute(uri, "graphAreaBackgroundVisible", type, type, String.valueOf(getGraphAreaBackgroundVisible()));
        attrs.addAttribute(uri, "graphAreaGradientAngle", type, type, String.valueOf(getGraphAreaGradientAngle()));
        attrs.addAttribute(uri, "graphAreaGradientColor", type, type, generateColorString(getGraphAreaGradientColor()));
        attrs.addAttribute(uri, "graphAreaGradientExtent", type, type, String.valueOf(getGraphAreaGradientExtent()));
        attrs.addAttribute(uri, "graphAreaGradientMode", type, type, String.valueOf(getGraphAreaGradientMode()));
        attrs.addAttribute(uri, "graphAreaGradientVisible", type, type, String.valueOf(getGraphAreaGradientVisible()));
        
        return attrs;
    }

    protected AttributesImpl getMouseOverAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        String uri = "";
        String type = "";
        attrs.addAttribute(uri, "mouseOverEffectEnable", type, type, String.valueOf(getMouseOverEffectEnable()));
        attrs.addAttribute(uri, "mouseOverStaticTextEnable", type, type, String.valueOf(getMouseOverStaticTextEnable()));
        attrs.addAttribute(uri, "mouseOverText", type, type, parseValue((getMouseOverText() == null) ? getFont().toString() : getMouseOverText().toString()));
        attrs.addAttribute(uri, "mouseOverTextAlignment", type, type, String.valueOf(getMouseOverTextAlignment()));
        attrs.addAttribute(uri, "mouseOverTextBackground", type, type, generateColorString(getMouseOverTextBackground()));
        attrs.addAttribute(uri, "mouseOverTextBackgroundVisible", type, type, String.valueOf(getMouseOverTextBackgroundVisible()));
        attrs.addAttribute(uri, "mouseOverTextBorderColor", type, type, generateColorString(getMouseOverTextBorderColor()));
        attrs.addAttribute(uri, "mouseOverTextBorderStyle", type, type, String.valueOf(getMouseOverTextBorderStyle()));
        attrs.addAttribute(uri, "mouseOverTextBorderWidth", type, type, String.valueOf(getMouseOverTextBorderWidth()));
        attrs.addAttribute(uri, "mouseOverTextEnable", type, type, String.valueOf(getMouseOverTextEnable()));
        // A null mouse-over font is written as "", and a non-null one keeps only its bracketed
        // description.
        attrs.addAttribute(uri, "mouseOverTextFont", type, type, parseValue((getMouseOverTextFont() == null) ? "" : getMouseOverTextFont().toString()));
        attrs.addAttribute(uri, "mouseOverTextForeground", type, type, generateColorString(getMouseOverTextForeground()));
        attrs.addAttribute(uri, "mouseOverTextMaxLen", type, type, String.valueOf(getMouseOverTextMaxLen()));
        attrs.addAttribute(uri, "mouseOverTextShadowColor", type, type, generateColorString(getMouseOverTextShadowColor()));
        attrs.addAttribute(uri, "mouseOverTextShadowStyle", type, type, String.valueOf(getMouseOverTextShadowStyle()));
        attrs.addAttribute(uri, "mouseOverTextShadowWidth", type, type, String.valueOf(getMouseOverTextShadowWidth()));
        
        return attrs;
    }

}

/*
 * Reads an XML graph description through SAX events and applies it to a GraphPanel by calling
 * JavaBeans getters and setters reflectively. startElement pushes each tag name onto a stack and
 * routes the element by its own name or the section that encloses it. Attributes become bean
 * properties of the panel or of sub-objects read from its getters, and RowInfo elements fill
 * per-series style objects whose colours are copied into the panel's GraphColors list. Inside
 * GraphData, GraphData1 or GraphData2, each row becomes a Vector of trimmed colomn strings; these
 * are collected and passed to the panel's setter of the same name when the block closes.
 * endElement pops what startElement pushed, and a null panel turns every data-handling callback
 * into a no-op.
 */
package com.cydevia.graphx;

import com.cydevia.common.ErrorLog;
import com.cydevia.graphx.line.LineGraphRowInfo;

import java.awt.Color;
import java.awt.Font;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class XMLGraphReader implements ContentHandler {
    /**
     * Class objects resolved through classForName the first time setProperty or setGraphObject
     * needs them; they are static, so one lookup serves every instance.
     */
    static Class fontClass;
    static Class byteClass;
    static Class booleanClass;
    static Class dimensionClass;
    /**
     * When true, callbacks and failure paths write messages through ErrorLog; nothing in this
     * class assigns it after initialisation.
     */
    private boolean debug = false;
    static Class stringClass;
    static Class longClass;
    /**
     * Names of the currently open elements, innermost on top. Stack.search on it decides which
     * section an element belongs to, so a tag nested at any depth under, say, XAxisProperties is
     * routed to that section.
     */
    private Stack stackElement = null;
    /**
     * Rows collected for the data block being read, each entry being one record Vector; a fresh
     * Vector replaces it after the block is handed to the panel.
     */
    private Vector dataRecord = new Vector();
    static Class colorClass;
    /**
     * Cells of the row currently open. A new Vector is made at each row start inside a data block,
     * and that same object is appended to dataRecord when the row ends.
     */
    private Vector record = new Vector();
    /**
     * Text of the colomn currently open, null until its first character callback.
     */
    private StringBuffer cellText = null;
    static Class integerClass;
    /**
     * Panel that receives properties and data; when null every callback returns at once.
     * setGraphObject may replace it with the graph property of m_Object.
     */
    private GraphPanel m_Graph = null;
    static Class floatClass;
    /**
     * Optional object from the two-argument constructor; when set, Graph attributes are applied to
     * it as graphSubType instead of to the panel.
     */
    private Object m_Object = null;
    /**
     * One-based position of the next RowInfo within the current chart section. It is reset to 1
     * when such a section opens and incremented after each RowInfo, so the third RowInfo uses
     * index 2 of the colour vectors.
     */
    private int rowIndex = 1;
    static Class doubleClass;

    /**
     * Whitespace the parser reports as ignorable is dropped; cell text arrives only through
     * characters.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {
    }

    /**
     * Takes the text between the first '[' and the first ']', splits it on commas and keeps the
     * part after '=' of each piece. For example "java.awt.Color[r=255,g=0,b=0]" yields
     * ["255","0","0"]. Pieces without '=' are skipped, and null is returned when either bracket is
     * missing, so "#FF0000" gives null.
     */
    private Vector parseValue(String text) {
        Vector<String> vector = new Vector<String>();
        int openIndex = text.indexOf('[');
        int closeIndex = text.indexOf(']');
        if (openIndex == -1 || closeIndex == -1) {
            return null;
        }
        String token = text.substring(openIndex + 1, closeIndex);
        if (token == null) {
            return null;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(token, ",");
        while (stringTokenizer.hasMoreTokens()) {
            String piece = stringTokenizer.nextToken();
            int equalsIndex = piece.indexOf('=');
            if (equalsIndex == -1) continue;
            String value = piece.substring(equalsIndex + 1);
            if (value == null) continue;
            vector.addElement(value);
        }
        return vector;
    }

    /**
     * Namespace prefix mappings, skipped entities and processing instructions are ignored; routing
     * relies only on qualified names.
     */
    public void endPrefixMapping(String prefix) throws SAXException {
    }

    public void skippedEntity(String name) throws SAXException {
    }

    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
    }

    /**
     * Reads a bean property by invoking its getter. The PropertyDescriptor constructor needs both
     * a getter and a setter, so a read-only or unknown property throws IntrospectionException
     * here. That case, and any failure of the call, returns null, which callers treat as nothing
     * to configure.
     */
    private Object getReturnObject(String propertyName, Object target) {
        try {
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor(propertyName, target.getClass());
            if (propertyDescriptor == null) return null;
            Method readMethod = propertyDescriptor.getReadMethod();
            if (readMethod == null) return null;
            return readMethod.invoke(target);
        } catch (IntrospectionException e) {
            if (!this.debug) return null;
            ErrorLog.printMessage("XMLReader::getReturnObj::IntrospectionException::popname::" + propertyName + "::" + target.getClass().getName());
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the given slice of ch but drops newline, carriage return and tab characters, so
     * "1\n\t2" becomes "12"; spaces are kept.
     */
    private static String escapeData(char[] ch, int start, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = start;
        while (i < start + length) {
            switch (ch[i]) {
                case '\n':
                case '\r':
                case '\t': {
                    break;
                }
                default: {
                    stringBuffer.append(ch[i]);
                }
            }
            ++i;
        }
        return stringBuffer.toString();
    }

    /**
     * Applies every attribute of an element as a bean property of target: the attribute name is
     * the property name, and the trimmed value is converted to the setter's parameter type.
     * Conversion tries a primitive wrapper built from the string, then any String constructor,
     * then Color or Dimension from a bracketed list or '#' value, then Font from a bracketed list.
     * A failed conversion skips one attribute, but a missing property type, setter or primitive
     * wrapper returns from the method and leaves later attributes unset.
     */
    private void setProperty(Attributes attributes, Object target) {
        String propertyValue;
        if (target == null) {
            return;
        }
        int attributeCount = attributes.getLength();
        if (this.debug) {
            ErrorLog.printMessage("setProperty::attrubute.length::" + attributeCount);
        }
        int i = 0;
        while (i < attributeCount) {
            String propertyName = attributes.getQName(i).trim();
            propertyValue = attributes.getValue(i).trim();
            try {
                // Attribute names must match a property that has both getter and setter; any other
                // name throws IntrospectionException, which is caught below and skips only this
                // attribute.
                PropertyDescriptor propertyDescriptor = new PropertyDescriptor(propertyName, target.getClass());
                Class propertyType = propertyDescriptor.getPropertyType();
                if (this.debug) {
                    ErrorLog.printMessage("setProperty::propType::" + propertyType);
                }
                if (propertyType == null) {
                    if (!this.debug) return;
                    ErrorLog.printMessage("setProperty()::propType==null");
                    return;
                }
                Method writeMethod = propertyDescriptor.getWriteMethod();
                if (writeMethod == null) {
                    if (!this.debug) return;
                    ErrorLog.printMessage("setProperty()::setterMethod=null");
                    return;
                }
                if (this.debug) {
                    ErrorLog.printMessage("XMLGraphReader::setProperty()::::PropName::" + propertyName);
                    ErrorLog.printMessage("XMLGraphReader::setProperty()::::PropValue::" + propertyValue);
                }
                Object[] arguments = null;
                if (propertyType.isPrimitive()) {
                    // A char property is written as a number, not a character: Integer.decode
                    // accepts decimal, 0x hex or leading-zero octal, so "65" and "0x41" both give
                    // 'A'.
                    if (propertyType == Character.TYPE) {
                        int charCode = Integer.decode(propertyValue);
                        char c = (char) charCode;
                        Character character = new Character(c);
                        arguments = new Object[]{character};
                    } else {
                        // Each supported primitive is mapped to its wrapper class, whose (String)
                        // constructor parses the value; "12" for an int property becomes 12. A
                        // boolean is true only for "true" in any case. A malformed number throws
                        // inside newInstance and is caught per attribute.
                        Class pclass = null;
                        Object wrapper = null;
                        if (propertyType == Boolean.TYPE) {
                            pclass = booleanClass == null ? (XMLGraphReader.booleanClass = XMLGraphReader.classForName("java.lang.Boolean")) : booleanClass;
                        } else if (propertyType == Byte.TYPE) {
                            pclass = byteClass == null ? (XMLGraphReader.byteClass = XMLGraphReader.classForName("java.lang.Byte")) : byteClass;
                        } else if (propertyType == Integer.TYPE) {
                            pclass = integerClass == null ? (XMLGraphReader.integerClass = XMLGraphReader.classForName("java.lang.Integer")) : integerClass;
                        } else if (propertyType == Long.TYPE) {
                            pclass = longClass == null ? (XMLGraphReader.longClass = XMLGraphReader.classForName("java.lang.Long")) : longClass;
                        } else if (propertyType == Float.TYPE) {
                            pclass = floatClass == null ? (XMLGraphReader.floatClass = XMLGraphReader.classForName("java.lang.Float")) : floatClass;
                        } else if (propertyType == Double.TYPE) {
                            pclass = doubleClass == null ? (XMLGraphReader.doubleClass = XMLGraphReader.classForName("java.lang.Double")) : doubleClass;
                        } else {
                            if (!this.debug) return;
                            ErrorLog.printMessage("XMLReader::setProperty::Can't find wrapper for " + propertyType.toString());
                            return;
                        }
                        Constructor constructor = pclass.getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass);
                        wrapper = constructor.newInstance(propertyValue);
                        arguments = new Object[]{wrapper};
                    }
                } else {
                    // For reference types a public (String) constructor is tried first, so String
                    // properties take the value as it is. getConstructor throws when there is
                    // none; the exception is swallowed so that the Color, Dimension and Font cases
                    // below still get a chance.
                    Constructor constructor = null;
                    Object value = null;
                    try {
                        constructor = propertyType.getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass);
                    } catch (Exception e) {
                    }
                    if (constructor != null) {
                        value = constructor.newInstance(propertyValue);
                        arguments = new Object[]{value};
                    }
                    if (arguments == null) {
                        // Color and Dimension accept the bracketed field list their toString
                        // prints, or a single packed RGB value starting with '#'.
                        if (propertyType == (colorClass == null ? (XMLGraphReader.colorClass = XMLGraphReader.classForName("java.awt.Color")) : colorClass) || propertyType == (dimensionClass == null ? (XMLGraphReader.dimensionClass = XMLGraphReader.classForName("java.awt.Dimension")) : dimensionClass)) {
                            Vector<String> vector = this.parseValue(propertyValue);
                            if (vector != null) {
                                // List entries become int arguments, and the constructor is looked
                                // up by their count: three for Color(int,int,int), two for
                                // Dimension(int,int). A non-numeric entry throws
                                // NumberFormatException, which the outer catch handles by skipping
                                // this attribute.
                                Object[] intArgs = new Object[vector.size()];
                                Class[] intTypes = new Class[vector.size()];
                                try {
                                    int j = 0;
                                    while (j < vector.size()) {
                                        intArgs[j] = new Integer(vector.elementAt(j).toString());
                                        intTypes[j] = Integer.TYPE;
                                        ++j;
                                    }
                                } catch (ArithmeticException e) {
                                }
                                // getConstructor throws NoSuchMethodException when no constructor
                                // takes that many ints, for example four values for a Dimension.
                                Constructor intsConstructor = propertyType.getConstructor(intTypes);
                                if (intsConstructor != null) {
                                    value = intsConstructor.newInstance(intArgs);
                                    arguments = new Object[]{value};
                                    // A Dimension named graphSize is also written to the panel's
                                    // size property, before the graphSize setter itself is called
                                    // further down.
                                    if (propertyName.equalsIgnoreCase("graphSize")) {
                                        if (propertyType == (dimensionClass == null ? (XMLGraphReader.dimensionClass = XMLGraphReader.classForName("java.awt.Dimension")) : dimensionClass)) {
                                            this.setReturnObject("size", this.m_Graph, value);
                                        }
                                    }
                                }
                            }
                            // Without brackets, a value starting with '#' is decoded as hex, so
                            // "#FF8000" gives 0xFF8000 and Color(int) uses it as red 255, green
                            // 128, blue 0. Dimension has no (int) constructor, so this path throws
                            // for it, and any other bracket-free value leaves the property unset.
                            if (vector == null && propertyValue != null) {
                                Integer rgb = null;
                                if (propertyValue.startsWith("#")) {
                                    rgb = Integer.decode(propertyValue);
                                }
                                if (rgb != null) {
                                    Class[] rgbTypes = new Class[]{Integer.TYPE};
                                    Object[] rgbArgs = new Object[]{rgb};
                                    Constructor rgbConstructor = propertyType.getConstructor(rgbTypes);
                                    value = rgbConstructor.newInstance(rgbArgs);
                                    arguments = new Object[]{value};
                                }
                            }
                        } else if (propertyType == (fontClass == null ? (XMLGraphReader.fontClass = XMLGraphReader.classForName("java.awt.Font")) : fontClass)) {
                            // Font values use the Font.toString form:
                            // "java.awt.Font[family=Dialog,name=Dialog,style=bold,size=12]" gives
                            // four values, the first is dropped, and name "Dialog", style "bold"
                            // and size 12 remain. With exactly three values they are used as they
                            // are; with fewer, no font is built.
                            Vector<String> vector = this.parseValue(propertyValue);
                            if (vector.size() > 2) {
                                if (vector.size() > 3) {
                                    vector.removeElementAt(0);
                                }
                                String fontName = vector.elementAt(0);
                                String fontStyle = vector.elementAt(1);
                                int style = Font.PLAIN;
                                // Any other style word falls back to plain.
                                if (fontStyle.equalsIgnoreCase("bold")) {
                                    style = Font.BOLD;
                                }
                                if (fontStyle.equalsIgnoreCase("bolditalic")) {
                                    style = Font.BOLD | Font.ITALIC;
                                }
                                if (fontStyle.equalsIgnoreCase("italic")) {
                                    style = Font.ITALIC;
                                }
                                if (fontStyle.equalsIgnoreCase("plain")) {
                                    style = Font.PLAIN;
                                }
                                String fontSize = vector.elementAt(2);
                                // new Integer(fontSize) throws on a non-numeric size, which skips
                                // this attribute.
                                Object[] fontArgs = new Object[]{fontName, new Integer(style), new Integer(fontSize)};
                                Constructor fontConstructor = propertyType.getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass, Integer.TYPE, Integer.TYPE);
                                if (fontConstructor != null) {
                                    value = fontConstructor.newInstance(fontArgs);
                                    arguments = new Object[]{value};
                                }
                            }
                        }
                    }
                }
                // Reached with arguments set only when some conversion produced a value; the
                // setter always gets exactly one argument.
                if (arguments != null) {
                    writeMethod.invoke(target, arguments);
                } else if (this.debug) {
                    ErrorLog.printMessage("Can't set property::" + propertyName);
                }
            } catch (IntrospectionException e) {
                if (this.debug) {
                    ErrorLog.printMessage("setProperty()::IntrospectionException::" + propertyName);
                }
            } catch (Exception e) {
                if (this.debug) {
                    ErrorLog.printMessage("setProperty()::Exception::" + propertyName);
                }
            }
            ++i;
        }
    }

    /**
     * Creates a reader that applies Graph attributes directly to the panel.
     */
    public XMLGraphReader(GraphPanel graphPanel) {
        this.m_Graph = graphPanel;
        this.stackElement = new Stack();
    }

    /**
     * Resolves a class for the static caches. A missing class is rethrown as NoClassDefFoundError,
     * an Error that the catch (Exception) blocks in setProperty do not absorb.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * A finished row inside a data block is appended to dataRecord. A finished data block is
     * passed to the panel setter named after the tag (setGraphData, setGraphData1 or
     * setGraphData2) and marks the data as embedded. The pop pairs with the push in startElement,
     * keeping the stack equal to the path of open elements.
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        // Stack.search returns -1 only when the name is absent, so this matches a row at any depth
        // under a data block.
        if (qName.equals("row") && (this.stackElement.search("GraphData") != -1 || this.stackElement.search("GraphData1") != -1 || this.stackElement.search("GraphData2") != -1)) {
            this.dataRecord.addElement(this.record);
        }
        if (qName.equals("GraphData") || qName.equals("GraphData1") || qName.equals("GraphData2")) {
            // The panel keeps this very Vector; replacing the field afterwards stops later blocks
            // from adding rows to data already handed over.
            Vector vector = this.dataRecord;
            this.setReturnObject(qName, this.m_Graph, vector);
            this.m_Graph.setGraphDataEmbeded(true);
            this.dataRecord = new Vector();
        }
        this.stackElement.pop();
        if (!this.debug) return;
        ErrorLog.printMessage("  EVENT: endElement " + qName);
    }

    /**
     * Pushes the tag and routes it through an if/else chain checked in order, so an element is
     * handled by the first section it is or sits inside. The order is Graph, the flat panel
     * sections, title and axes, the chart sections with their Common and RowInfo children, then
     * the data blocks. After routing, every RowInfo advances rowIndex, whichever section it was
     * in.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        if (this.debug) {
            ErrorLog.printMessage("EVENT::startElement::" + localName + "::" + uri + "::" + qName);
        }
        // Pushed before routing, so the stack searches below include the element itself.
        this.stackElement.push(qName);
        String tagName = qName.trim();
        // A new colomn starts with no text buffer, so characters opens a fresh cell; an empty
        // colomn element adds no cell.
        if (tagName.equals("colomn")) {
            this.cellText = null;
        }
        // Each chart section numbers its RowInfo children from 1 again.
        if (tagName.equals("BarProperties") || tagName.equals("LineProperties") || tagName.equals("AreaProperties") || tagName.equals("PieProperties") || tagName.equals("RadarProperties") || tagName.equals("BubbleProperties") || tagName.equals("DonutProperties") || tagName.equals("CandleProperties")) {
            this.rowIndex = 1;
        }
        // Graph attributes set the graph type; when m_Object is present, that object is configured
        // instead of the panel.
        if (tagName.equals("Graph")) {
            if (this.m_Object != null) {
                this.setGraphObject(attributes, this.m_Object);
            } else {
                this.setGraphObject(attributes, this.m_Graph);
            }
        } else if (tagName.equals("CommonProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (tagName.equals("BackgroundProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (tagName.equals("GraphAreaProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (tagName.equals("TooltipProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (tagName.equals("MouseOverProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (tagName.equals("TitleProperties")) {
            // Title, axis and chart sections configure the sub-object returned by the panel's
            // getter rather than the panel; if the getter yields null, setProperty does nothing.
            Object properties = this.getReturnObject("titleProperties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("XAxisProperties") || this.stackElement.search("XAxisProperties") != -1) {
            // Elements nested under XAxisProperties also land here, so their attributes configure
            // the same axis object.
            Object properties = this.getReturnObject("xAxisProperties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("YAxisProperties") || this.stackElement.search("YAxisProperties") != -1) {
            Object properties = this.getReturnObject("yAxisProperties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("YAxis1Properties") || this.stackElement.search("YAxis1Properties") != -1) {
            Object properties = this.getReturnObject("yAxis1Properties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("YAxis2Properties") || this.stackElement.search("YAxis2Properties") != -1) {
            Object properties = this.getReturnObject("yAxis2Properties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("ZAxisProperties") || this.stackElement.search("ZAxisProperties") != -1) {
            Object properties = this.getReturnObject("zAxisProperties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("ZAxis1Properties") || this.stackElement.search("ZAxis1Properties") != -1) {
            Object properties = this.getReturnObject("zAxis1Properties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("ZAxis2Properties") || this.stackElement.search("ZAxis2Properties") != -1) {
            Object properties = this.getReturnObject("zAxis2Properties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("BarProperties") || this.stackElement.search("BarProperties") != -1) {
            // Inside BarProperties a Common child sets shared bar options and each RowInfo styles
            // one series; the BarProperties tag itself sets nothing.
            Object properties = this.getReturnObject("BarProperties", this.m_Graph);
            if (tagName.equals("Common")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("barColors", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    // A RowInfo past the end of barColors appends one grey entry, and the vector
                    // is passed back through the setter. Only one entry is appended, so an index
                    // more than one past the end puts the entry at the end of the list, not at its
                    // own position.
                    if (rowNumber > vector.size()) {
                        rowInfo = new RowInfo(Color.GRAY);
                        vector.addElement(rowInfo);
                        this.setReturnObject("barColors", properties, vector);
                    } else {
                        rowInfo = (RowInfo) vector.elementAt(rowNumber - 1);
                    }
                    // Attributes are applied before the colour is read, so the colour mirrored
                    // below is the one this RowInfo sets.
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    // The series colour goes into the panel's GraphColors at the same zero-based
                    // index, replacing or appending, so the panel colours follow the RowInfo
                    // order.
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) rowInfo).color, rowNumber - 1);
                    } else {
                        graphColor.addElement(((RowInfo) rowInfo).color);
                    }
                }
            }
        } else if (tagName.equals("LineProperties") || this.stackElement.search("LineProperties") != -1) {
            // Line series use LineGraphRowInfo objects held in a vector read from this object's
            // own LineProperties property, and their m_LineColor is what is copied into
            // GraphColors.
            Object properties = this.getReturnObject("LineProperties", this.m_Graph);
            if (tagName.equals("Common")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("LineProperties", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    if (rowNumber > vector.size()) {
                        rowInfo = new LineGraphRowInfo();
                        vector.addElement(rowInfo);
                        this.setReturnObject("LineProperties", properties, vector);
                    } else {
                        rowInfo = (LineGraphRowInfo) vector.elementAt(rowNumber - 1);
                    }
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((LineGraphRowInfo) rowInfo).m_LineColor, rowNumber - 1);
                    } else {
                        graphColor.addElement(((LineGraphRowInfo) rowInfo).m_LineColor);
                    }
                }
            }
        } else if (tagName.equals("AreaProperties") || this.stackElement.search("AreaProperties") != -1) {
            // Area series follow the bar pattern over the areaColors vector.
            Object properties = this.getReturnObject("AreaProperties", this.m_Graph);
            if (tagName.equals("Common")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("areaColors", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    if (rowNumber > vector.size()) {
                        rowInfo = new RowInfo(Color.GRAY);
                        vector.addElement(rowInfo);
                        this.setReturnObject("areaColors", properties, vector);
                    } else {
                        rowInfo = (RowInfo) vector.elementAt(rowNumber - 1);
                    }
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) rowInfo).color, rowNumber - 1);
                    } else {
                        graphColor.addElement(((RowInfo) rowInfo).color);
                    }
                }
            }
        } else if (tagName.equals("PieProperties") || this.stackElement.search("PieProperties") != -1) {
            Object properties = this.getReturnObject("PieProperties", this.m_Graph);
            // Pie sections also accept a Layout child, which sets properties on the same pie
            // object as Common.
            if (tagName.equals("Common") || tagName.equals("Layout")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("pieColors", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    if (rowNumber > vector.size()) {
                        rowInfo = new RowInfo(Color.GRAY);
                        vector.addElement(rowInfo);
                        this.setReturnObject("pieColors", properties, vector);
                    } else {
                        rowInfo = (RowInfo) vector.elementAt(rowNumber - 1);
                    }
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) rowInfo).color, rowNumber - 1);
                    } else {
                        graphColor.addElement(((RowInfo) rowInfo).color);
                    }
                }
            }
        } else if (tagName.equals("RadarProperties") || this.stackElement.search("RadarProperties") != -1) {
            // Radar series follow the bar pattern over radarColors.
            Object properties = this.getReturnObject("RadarProperties", this.m_Graph);
            if (tagName.equals("Common")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("radarColors", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    if (rowNumber > vector.size()) {
                        rowInfo = new RowInfo(Color.GRAY);
                        vector.addElement(rowInfo);
                        this.setReturnObject("radarColors", properties, vector);
                    } else {
                        rowInfo = (RowInfo) vector.elementAt(rowNumber - 1);
                    }
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) rowInfo).color, rowNumber - 1);
                    } else {
                        graphColor.addElement(((RowInfo) rowInfo).color);
                    }
                }
            }
        } else if (tagName.equals("BubbleProperties") || this.stackElement.search("BubbleProperties") != -1) {
            // Bubble series follow the bar pattern over bubbleColors.
            Object properties = this.getReturnObject("BubbleProperties", this.m_Graph);
            if (tagName.equals("Common")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("bubbleColors", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    if (rowNumber > vector.size()) {
                        rowInfo = new RowInfo(Color.GRAY);
                        vector.addElement(rowInfo);
                        this.setReturnObject("bubbleColors", properties, vector);
                    } else {
                        rowInfo = (RowInfo) vector.elementAt(rowNumber - 1);
                    }
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) rowInfo).color, rowNumber - 1);
                    } else {
                        graphColor.addElement(((RowInfo) rowInfo).color);
                    }
                }
            }
        } else if (tagName.equals("DonutProperties") || this.stackElement.search("DonutProperties") != -1) {
            // Donut series follow the bar pattern over donutColors.
            Object properties = this.getReturnObject("DonutProperties", this.m_Graph);
            if (tagName.equals("Common")) {
                this.setProperty(attributes, properties);
            } else if (tagName.equals("RowInfo")) {
                int rowNumber = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("donutColors", properties);
                if (vector != null) {
                    Object rowInfo = null;
                    if (rowNumber > vector.size()) {
                        rowInfo = new RowInfo(Color.GRAY);
                        vector.addElement(rowInfo);
                        this.setReturnObject("donutColors", properties, vector);
                    } else {
                        rowInfo = (RowInfo) vector.elementAt(rowNumber - 1);
                    }
                    this.setProperty(attributes, rowInfo);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (rowNumber <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) rowInfo).color, rowNumber - 1);
                    } else {
                        graphColor.addElement(((RowInfo) rowInfo).color);
                    }
                }
            }
        } else if (tagName.equals("CandleProperties") || this.stackElement.search("CandleProperties") != -1) {
            // Candle attributes, including those of any nested element, all go to the one candle
            // object; RowInfo inside it only advances rowIndex.
            Object properties = this.getReturnObject("CandleProperties", this.m_Graph);
            this.setProperty(attributes, properties);
        } else if (tagName.equals("GraphData") || this.stackElement.search("GraphData") != -1) {
            // Within a data block only row starts act here: each opens a new record for characters
            // to fill, while colomn tags are tracked through the stack.
            if (tagName.equals("row")) {
                this.record = new Vector();
            }
        } else if (tagName.equals("GraphData1") || this.stackElement.search("GraphData1") != -1) {
            if (tagName.equals("row")) {
                this.record = new Vector();
            }
        } else if (tagName.equals("GraphData2") || this.stackElement.search("GraphData2") != -1) {
            if (tagName.equals("row")) {
                this.record = new Vector();
            }
        } else if (tagName.equals("GraphColomnLabels")) {
            this.setProperty(attributes, this.m_Graph);
        }
        if (!tagName.equals("RowInfo")) return;
        ++this.rowIndex;
    }

    /**
     * Writes a bean property by invoking its setter; used to pass back extended row vectors and to
     * hand over data blocks. An IntrospectionException prints its stack trace, and other failures
     * are ignored.
     */
    private void setReturnObject(String propertyName, Object target, Object value) {
        try {
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor(propertyName, target.getClass());
            if (propertyDescriptor == null) return;
            Method writeMethod = propertyDescriptor.getWriteMethod();
            if (writeMethod == null) return;
            writeMethod.invoke(target, value);
        } catch (IntrospectionException e) {
            if (this.debug) {
                ErrorLog.printMessage("XMLReader::getReturnObj::IntrospectionException::propname::" + propertyName + "::" + target.getClass().getName());
            }
            e.printStackTrace();
        } catch (Exception e) {
            return;
        }
    }

    public void processingInstruction(String target, String data)
            throws SAXException {
    }

    /**
     * The locator is not stored, so messages carry no document positions.
     */
    public void setDocumentLocator(Locator locator) {
        if (this.m_Graph == null) {
            return;
        }
    }

    /**
     * Creates a reader whose Graph attributes go to object as its graphSubType; all other sections
     * still configure the panel.
     */
    public XMLGraphReader(GraphPanel graphPanel, Object object) {
        this.m_Graph = graphPanel;
        this.m_Object = object;
        this.stackElement = new Stack();
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        // Text is kept only inside a colomn within a row within a GraphData block, so whitespace
        // between colomn tags is dropped. Each colomn gives one trimmed cell, joined across the
        // several calls SAX may split its text into.
        if ((this.stackElement.search("GraphData") != -1 || this.stackElement.search("GraphData1") != -1 || this.stackElement.search("GraphData2") != -1) && (this.stackElement.search("row") != -1 && this.stackElement.search("colomn") != -1)) {
            // The first chunk of a colomn adds an empty cell to the row, and each chunk then
            // rewrites that last cell with the trimmed text so far; chunks " 12" and "5 " store
            // "125".
            if (this.cellText == null) {
                this.cellText = new StringBuffer();
                this.record.addElement("");
            }
            this.cellText.append(ch, start, length);
            this.record.setElementAt(this.cellText.toString().trim(), this.record.size() - 1);
            if (this.debug) {
                ErrorLog.printMessage("Characters::GraphDataValue::" + new String(ch, start, length));
            }
        }
    }

    /**
     * Returns the panel, which may have been replaced by the graph property of m_Object while
     * Graph attributes were handled.
     */
    public GraphPanel getGraph() {
        return this.m_Graph;
    }

    /**
     * rowIndex is set to 0 here; entries left on the stack mean some start tags never closed,
     * which is reported only in debug mode.
     */
    public void endDocument()
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        this.rowIndex = 0;
        if (this.debug) {
            ErrorLog.printMessage("  EVENT: endDocument");
        }
        if (this.stackElement.empty()) return;
        if (!this.debug) return;
        ErrorLog.printMessage("XMLReader::XML Tag Exception::");
    }

    /**
     * Clears the stack so a reused reader starts with no open elements; dataRecord, record and
     * rowIndex are not reset here.
     */
    public void startDocument()
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        if (this.debug) {
            ErrorLog.printMessage("  EVENT: startDocument");
        }
        this.stackElement.removeAllElements();
    }

    /**
     * Sets the graph type from Graph attributes. Only graphType and graphSubType are converted,
     * each through Integer(String), so "3" sets 3; with m_Object present every attribute is
     * renamed graphSubType and applied to it. After a successful set, the graph property of
     * m_Object replaces m_Graph when it is a GraphPanel, so later sections configure that panel. A
     * missing setter ends the loop, and any other failure skips one attribute.
     */
    private void setGraphObject(Attributes attributes, Object target) {
        String propertyValue;
        if (target == null) {
            return;
        }
        int attributeCount = attributes.getLength();
        int i = 0;
        while (i < attributeCount) {
            String propertyName = attributes.getQName(i).trim();
            propertyValue = attributes.getValue(i).trim();
            try {
                if (this.m_Object != null) {
                    propertyName = "graphSubType";
                }
                PropertyDescriptor propertyDescriptor = new PropertyDescriptor(propertyName, target.getClass());
                Method writeMethod = propertyDescriptor.getWriteMethod();
                if (writeMethod == null) {
                    return;
                }
                propertyDescriptor.getPropertyType();
                Object[] arguments = null;
                if (propertyName.equals("graphType") || propertyName.equals("graphSubType")) {
                    Object wrapper = null;
                    Constructor constructor = (integerClass == null ? (XMLGraphReader.integerClass = XMLGraphReader.classForName("java.lang.Integer")) : integerClass).getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass);
                    if (constructor != null) {
                        wrapper = constructor.newInstance(propertyValue);
                        arguments = new Object[]{wrapper};
                    }
                }
                if (arguments != null) {
                    writeMethod.invoke(target, arguments);
                    // Without m_Object, getReturnObject returns null here, so m_Graph stays
                    // unchanged.
                    Object returnObject = this.getReturnObject("graph", this.m_Object);
                    if (returnObject != null) {
                        if (returnObject instanceof GraphPanel) {
                            this.m_Graph = (GraphPanel) returnObject;
                        }
                    }
                }
            } catch (Exception e) {
            }
            ++i;
        }
    }
}

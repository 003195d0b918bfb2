package com.cydevia.graphx;

import com.cydevia.common.ErrorLog;
import com.cydevia.graphx.line.LineGraphRowInfo;

import java.awt.Color;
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

/**
 * SAX handler that applies a graph's XML description to a GraphPanel. Element names select the
 * target object and attribute names are JavaBean property names written by reflection. Every
 * handler does nothing while the panel is null.
 */
public class XMLGraphReader implements ContentHandler {
    static Class fontClass;
    static Class byteClass;
    static Class booleanClass;
    static Class dimensionClass;
    private boolean debug = false;
    static Class stringClass;
    static Class longClass;
    /**
     * Open element names, innermost on top. Routing depends on which ancestors are present.
     */
    private Stack stackElement = null;
    /**
     * Rows collected for the GraphData block currently open. Each entry is one row vector.
     */
    private Vector dataRecord = new Vector();
    static Class colorClass;
    /**
     * Cell texts of the row currently open, started afresh at each row element.
     */
    private Vector record = new Vector();
    /**
     * Text of the colomn currently open, null until its first character callback.
     */
    private StringBuffer cellText = null;
    static Class integerClass;
    private GraphPanel m_Graph = null;
    static Class floatClass;
    private Object m_Object = null;
    /**
     * One-based position of the next RowInfo inside the current *Properties block. It is reset to
     * 1 when such a block starts and raised after each RowInfo, so the third RowInfo edits entry 2
     * of the colour list.
     */
    private int rowIndex = 1;
    static Class doubleClass;

    public void ignorableWhitespace(char[] charArray, int n, int n2)
            throws SAXException {
    }

    /**
     * This returns the text after the first '=' of each comma-separated piece between '[' and ']',
     * in order. "[a=1,b=2]" gives ["1","2"]. Pieces without '=' are skipped. Without both brackets
     * the result is null.
     */
    private Vector parseValue(String string) {
        Vector<String> vector = new Vector<String>();
        int index = string.indexOf(91);
        int index2 = string.indexOf(93);
        if (index == -1 || index2 == -1) {
            return null;
        }
        String token = string.substring(index + 1, index2);
        if (token == null) {
            return null;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(token, ",");
        while (stringTokenizer.hasMoreTokens()) {
            String string2 = stringTokenizer.nextToken();
            int indexOf = string2.indexOf(61);
            if (indexOf == -1) continue;
            String value = string2.substring(indexOf + 1);
            if (value == null) continue;
            vector.addElement(value);
        }
        return vector;
    }

    public void endPrefixMapping(String string) throws SAXException {
    }

    public void skippedEntity(String string) throws SAXException {
    }

    public void startPrefixMapping(String string, String string2)
            throws SAXException {
    }

    private Object getReturnObject(String string, Object object) {
        try {
            // This constructor needs both a getter and a setter for the name, otherwise it throws
            // IntrospectionException. Any failure gives null, and only introspection failures are
            // logged.
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor(string, object.getClass());
            if (propertyDescriptor == null) return null;
            Method readMethod = propertyDescriptor.getReadMethod();
            if (readMethod == null) return null;
            Object returnValue = readMethod.invoke(object);
            return returnValue;
        } catch (IntrospectionException e) {
            if (!this.debug) return null;
            ErrorLog.printMessage("XMLReader::getReturnObj::IntrospectionException::popname::" + string + "::" + object.getClass().getName());
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This copies charArray[n, n+n2) and drops newline, carriage return and tab. Spaces are kept.
     */
    private static String escapeData(char[] charArray, int n, int n2) {
        StringBuffer stringBuffer = new StringBuffer();
        int n3 = n;
        while (n3 < n + n2) {
            switch (charArray[n3]) {
                case '\n':
                case '\r':
                case '\t': {
                    break;
                }
                default: {
                    stringBuffer.append(charArray[n3]);
                }
            }
            ++n3;
        }
        return stringBuffer.toString();
    }

    /**
     * Each attribute is written as a bean property of the object, converted from text by the
     * property's type. A failing attribute is skipped silently unless debug is on.
     */
    private void setProperty(Attributes attributes, Object object) {
        String string;
        if (object == null) {
            return;
        }
        int n = attributes.getLength();
        if (this.debug) {
            ErrorLog.printMessage("setProperty::attrubute.length::" + n);
        }
        int n2 = 0;
        while (n2 < n) {
            String string2 = attributes.getQName(n2).trim();
            string = attributes.getValue(n2).trim();
            try {
                PropertyDescriptor propertyDescriptor = new PropertyDescriptor(string2, object.getClass());
                Class propertyType = propertyDescriptor.getPropertyType();
                if (this.debug) {
                    ErrorLog.printMessage("setProperty::propType::" + propertyType);
                }
                // Returning here also skips every remaining attribute of the element, not just
                // this one.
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
                    ErrorLog.printMessage("XMLGraphReader::setProperty()::::PropName::" + string2);
                    ErrorLog.printMessage("XMLGraphReader::setProperty()::::PropValue::" + string);
                }
                Object[] objectArray = null;
                if (propertyType.isPrimitive()) {
                    // char properties take a number, not a letter: "65", "0x41" and "#41" all give
                    // 'A'.
                    if (propertyType == Character.TYPE) {
                        int n3 = Integer.decode(string);
                        int n4 = n3;
                        char c = (char) n4;
                        Character c2 = new Character(c);
                        objectArray = new Object[]{c2};
                    } else {
                        Class pclass = null;
                        Object object2 = null;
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
                        // Each wrapper is built from its String constructor, so "12" gives Integer
                        // 12 and "true" gives Boolean.TRUE. An unparsable value throws and is
                        // skipped by the catch below.
                        Constructor constructor = pclass.getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass);
                        object2 = constructor.newInstance((Object) string);
                        objectArray = new Object[]{object2};
                    }
                } else {
                    Constructor constructor = null;
                    Object value = null;
                    // Types with a String constructor, String itself among them, are built
                    // directly. A missing constructor is ignored so the special cases below can
                    // run.
                    try {
                        constructor = propertyType.getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass);
                    } catch (Exception e) {
                    }
                    if (constructor != null) {
                        value = constructor.newInstance(string);
                        objectArray = new Object[]{value};
                    }
                    // Color, Dimension and Font have no single-String constructor, so they reach
                    // this parsing of their toString form.
                    if (objectArray == null) {
                        if (propertyType == (colorClass == null ? (XMLGraphReader.colorClass = XMLGraphReader.classForName("java.awt.Color")) : colorClass) || propertyType == (dimensionClass == null ? (XMLGraphReader.dimensionClass = XMLGraphReader.classForName("java.awt.Dimension")) : dimensionClass)) {
                            // "java.awt.Color[r=255,g=0,b=0]" gives ["255","0","0"], and
                            // "java.awt.Dimension[width=400,height=300]" gives ["400","300"].
                            Vector<String> vector = this.parseValue(string);
                            if (vector != null) {
                                Object[] objectArray2 = new Object[vector.size()];
                                Class[] classArray = new Class[vector.size()];
                                try {
                                    int n5 = 0;
                                    while (n5 < vector.size()) {
                                        objectArray2[n5] = new Integer(vector.elementAt(n5).toString());
                                        classArray[n5] = Integer.TYPE;
                                        ++n5;
                                    }
                                } catch (ArithmeticException e) {
                                }
                                // The constructor is chosen by how many ints were parsed: three
                                // picks Color(int,int,int), two picks Dimension(int,int). No match
                                // throws NoSuchMethodException, which the outer catch absorbs.
                                Constructor constructor3 = propertyType.getConstructor(classArray);
                                if (constructor3 != null) {
                                    value = constructor3.newInstance(objectArray2);
                                    objectArray = new Object[]{value};
                                    // A graphSize attribute also resizes the panel itself through
                                    // its size property.
                                    if (string2.equalsIgnoreCase("graphSize")) {
                                        if (propertyType == (dimensionClass == null ? (XMLGraphReader.dimensionClass = XMLGraphReader.classForName("java.awt.Dimension")) : dimensionClass)) {
                                            this.setReturnObject("size", this.m_Graph, value);
                                        }
                                    }
                                }
                            }
                            // A value without brackets is read only when it starts with '#':
                            // "#FF0000" decodes to 16711680 and goes to the single-int
                            // constructor.
                            if (vector == null && string != null) {
                                Integer n6 = null;
                                if (string.startsWith("#")) {
                                    n6 = Integer.decode(string);
                                }
                                if (n6 != null) {
                                    Class[] classArray2 = new Class[]{Integer.TYPE};
                                    Object[] objectArray3 = new Object[]{n6};
                                    Constructor constructor4 = propertyType.getConstructor(classArray2);
                                    value = constructor4.newInstance(objectArray3);
                                    objectArray = new Object[]{value};
                                }
                            }
                        } else if (propertyType == (fontClass == null ? (XMLGraphReader.fontClass = XMLGraphReader.classForName("java.awt.Font")) : fontClass)) {
                            // This parses Font's toString form, e.g.
                            // "java.awt.Font[family=Dialog,name=Dialog,style=plain,size=12]".
                            Vector<String> vector = this.parseValue(string);
                            if (vector.size() > 2) {
                                // Four values means a leading family, which is dropped so the
                                // name, style and size are left.
                                if (vector.size() > 3) {
                                    vector.removeElementAt(0);
                                }
                                String fontName = (String) vector.elementAt(0);
                                String fontStyle = (String) vector.elementAt(1);
                                int n7 = 0;
                                // These match the Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC values
                                // 0, 1, 2 and 3. Any other style word falls back to plain.
                                if (fontStyle.equalsIgnoreCase("bold")) {
                                    n7 = 1;
                                }
                                if (fontStyle.equalsIgnoreCase("bolditalic")) {
                                    n7 = 3;
                                }
                                if (fontStyle.equalsIgnoreCase("italic")) {
                                    n7 = 2;
                                }
                                if (fontStyle.equalsIgnoreCase("plain")) {
                                    n7 = 0;
                                }
                                String fontSize = (String) vector.elementAt(2);
                                Object[] objectArray4 = new Object[]{fontName, new Integer(n7), new Integer(fontSize)};
                                Constructor constructor5 = propertyType.getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass, Integer.TYPE, Integer.TYPE);
                                if (constructor5 != null) {
                                    value = constructor5.newInstance(objectArray4);
                                    objectArray = new Object[]{value};
                                }
                            }
                        }
                    }
                }
                if (objectArray != null) {
                    writeMethod.invoke(object, objectArray);
                } else if (this.debug) {
                    ErrorLog.printMessage("Can't set property::" + string2);
                }
            } catch (IntrospectionException e) {
                if (this.debug) {
                    ErrorLog.printMessage("setProperty()::IntrospectionException::" + string2);
                }
            } catch (Exception e) {
                if (this.debug) {
                    ErrorLog.printMessage("setProperty()::Exception::" + string2);
                }
            }
            ++n2;
        }
    }

    public XMLGraphReader(GraphPanel graphPanel) {
        this.m_Graph = graphPanel;
        this.stackElement = new Stack();
    }

    /**
     * Resolves the lazily filled static Class fields. A missing class becomes
     * NoClassDefFoundError.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void endElement(String string, String string2, String string3)
            throws SAXException {
        // With no panel, elements are neither tracked nor applied.
        if (this.m_Graph == null) {
            return;
        }
        // Only a closing row inside one of the GraphData blocks commits the cells gathered since
        // that row opened.
        if (string3.equals("row") && (this.stackElement.search("GraphData") != -1 || this.stackElement.search("GraphData1") != -1 || this.stackElement.search("GraphData2") != -1)) {
            this.dataRecord.addElement(this.record);
        }
        if (string3.equals("GraphData") || string3.equals("GraphData1") || string3.equals("GraphData2")) {
            Vector vector = this.dataRecord;
            // The tag name doubles as the property name, so GraphData, GraphData1 and GraphData2
            // each go to their own setter on the panel.
            this.setReturnObject(string3, this.m_Graph, vector);
            this.m_Graph.setGraphDataEmbeded(true);
            // A new vector is needed so the next data block does not add rows to the list just
            // handed to the panel.
            this.dataRecord = new Vector();
        }
        // The pop comes last so the checks above still see the closing element and its ancestors.
        this.stackElement.pop();
        if (!this.debug) return;
        ErrorLog.printMessage("  EVENT: endElement " + string3);
    }

    public void startElement(String string, String string2, String string3, Attributes attributes)
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        if (this.debug) {
            ErrorLog.printMessage("EVENT::startElement::" + string2 + "::" + string + "::" + string3);
        }
        // The tag is pushed before dispatch, so stack searches below also match the element
        // itself, and any descendant of an axis or chart block is routed to that same block.
        this.stackElement.push(string3);
        String string4 = string3.trim();
        if (string4.equals("colomn")) {
            this.cellText = null;
        }
        if (string4.equals("BarProperties") || string4.equals("LineProperties") || string4.equals("AreaProperties") || string4.equals("PieProperties") || string4.equals("RadarProperties") || string4.equals("BubbleProperties") || string4.equals("DonutProperties") || string4.equals("CandleProperties")) {
            // Each chart block numbers its RowInfo children from 1.
            this.rowIndex = 1;
        }
        if (string4.equals("Graph")) {
            // With a target object, the Graph element's attributes go to that object instead of
            // the panel.
            if (this.m_Object != null) {
                this.setGraphObject(attributes, this.m_Object);
            } else {
                this.setGraphObject(attributes, this.m_Graph);
            }
        } else if (string4.equals("CommonProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (string4.equals("BackgroundProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (string4.equals("GraphAreaProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (string4.equals("TooltipProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (string4.equals("MouseOverProperties")) {
            this.setProperty(attributes, this.m_Graph);
        } else if (string4.equals("TitleProperties")) {
            Object object = this.getReturnObject("titleProperties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("XAxisProperties") || this.stackElement.search("XAxisProperties") != -1) {
            Object object = this.getReturnObject("xAxisProperties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("YAxisProperties") || this.stackElement.search("YAxisProperties") != -1) {
            Object object = this.getReturnObject("yAxisProperties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("YAxis1Properties") || this.stackElement.search("YAxis1Properties") != -1) {
            Object object = this.getReturnObject("yAxis1Properties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("YAxis2Properties") || this.stackElement.search("YAxis2Properties") != -1) {
            Object object = this.getReturnObject("yAxis2Properties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("ZAxisProperties") || this.stackElement.search("ZAxisProperties") != -1) {
            Object object = this.getReturnObject("zAxisProperties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("ZAxis1Properties") || this.stackElement.search("ZAxis1Properties") != -1) {
            Object object = this.getReturnObject("zAxis1Properties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("ZAxis2Properties") || this.stackElement.search("ZAxis2Properties") != -1) {
            Object object = this.getReturnObject("zAxis2Properties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("BarProperties") || this.stackElement.search("BarProperties") != -1) {
            Object object = this.getReturnObject("BarProperties", this.m_Graph);
            if (string4.equals("Common")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                // Entry n-1 of this list receives the RowInfo's attributes.
                int n = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("barColors", object);
                if (vector != null) {
                    Object object2 = null;
                    // Only one entry is appended, a gray RowInfo. That keeps entry n-1 aligned
                    // because rowIndex grows by one per RowInfo.
                    if (n > vector.size()) {
                        object2 = new RowInfo(Color.GRAY);
                        vector.addElement(object2);
                        this.setReturnObject("barColors", object, vector);
                    } else {
                        object2 = (RowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object2);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    // This mirrors the row colour into the panel's GraphColors at the same index.
                    // Appending lands at n-1 only when that list already holds n-1 entries.
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) object2).color, n - 1);
                    } else {
                        graphColor.addElement(((RowInfo) object2).color);
                    }
                }
            }
        } else if (string4.equals("LineProperties") || this.stackElement.search("LineProperties") != -1) {
            Object object = this.getReturnObject("LineProperties", this.m_Graph);
            if (string4.equals("Common")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                int n = this.rowIndex;
                // For lines, the row list is read from the LineProperties property of the
                // LineProperties object, and entries are LineGraphRowInfo whose m_LineColor feeds
                // GraphColors.
                Vector vector = (Vector) this.getReturnObject("LineProperties", object);
                if (vector != null) {
                    Object object3 = null;
                    if (n > vector.size()) {
                        object3 = new LineGraphRowInfo();
                        vector.addElement(object3);
                        this.setReturnObject("LineProperties", object, vector);
                    } else {
                        object3 = (LineGraphRowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object3);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((LineGraphRowInfo) object3).m_LineColor, n - 1);
                    } else {
                        graphColor.addElement(((LineGraphRowInfo) object3).m_LineColor);
                    }
                }
            }
        } else if (string4.equals("AreaProperties") || this.stackElement.search("AreaProperties") != -1) {
            Object object = this.getReturnObject("AreaProperties", this.m_Graph);
            if (string4.equals("Common")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                int n = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("areaColors", object);
                if (vector != null) {
                    Object object4 = null;
                    if (n > vector.size()) {
                        object4 = new RowInfo(Color.GRAY);
                        vector.addElement(object4);
                        this.setReturnObject("areaColors", object, vector);
                    } else {
                        object4 = (RowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object4);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) object4).color, n - 1);
                    } else {
                        graphColor.addElement(((RowInfo) object4).color);
                    }
                }
            }
        } else if (string4.equals("PieProperties") || this.stackElement.search("PieProperties") != -1) {
            Object object = this.getReturnObject("PieProperties", this.m_Graph);
            if (string4.equals("Common") || string4.equals("Layout")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                int n = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("pieColors", object);
                if (vector != null) {
                    Object object5 = null;
                    if (n > vector.size()) {
                        object5 = new RowInfo(Color.GRAY);
                        vector.addElement(object5);
                        this.setReturnObject("pieColors", object, vector);
                    } else {
                        object5 = (RowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object5);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) object5).color, n - 1);
                    } else {
                        graphColor.addElement(((RowInfo) object5).color);
                    }
                }
            }
        } else if (string4.equals("RadarProperties") || this.stackElement.search("RadarProperties") != -1) {
            Object object = this.getReturnObject("RadarProperties", this.m_Graph);
            if (string4.equals("Common")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                int n = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("radarColors", object);
                if (vector != null) {
                    Object object6 = null;
                    if (n > vector.size()) {
                        object6 = new RowInfo(Color.GRAY);
                        vector.addElement(object6);
                        this.setReturnObject("radarColors", object, vector);
                    } else {
                        object6 = (RowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object6);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) object6).color, n - 1);
                    } else {
                        graphColor.addElement(((RowInfo) object6).color);
                    }
                }
            }
        } else if (string4.equals("BubbleProperties") || this.stackElement.search("BubbleProperties") != -1) {
            Object object = this.getReturnObject("BubbleProperties", this.m_Graph);
            if (string4.equals("Common")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                int n = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("bubbleColors", object);
                if (vector != null) {
                    Object object7 = null;
                    if (n > vector.size()) {
                        object7 = new RowInfo(Color.GRAY);
                        vector.addElement(object7);
                        this.setReturnObject("bubbleColors", object, vector);
                    } else {
                        object7 = (RowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object7);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) object7).color, n - 1);
                    } else {
                        graphColor.addElement(((RowInfo) object7).color);
                    }
                }
            }
        } else if (string4.equals("DonutProperties") || this.stackElement.search("DonutProperties") != -1) {
            Object object = this.getReturnObject("DonutProperties", this.m_Graph);
            if (string4.equals("Common")) {
                this.setProperty(attributes, object);
            } else if (string4.equals("RowInfo")) {
                int n = this.rowIndex;
                Vector vector = (Vector) this.getReturnObject("donutColors", object);
                if (vector != null) {
                    Object object8 = null;
                    if (n > vector.size()) {
                        object8 = new RowInfo(Color.GRAY);
                        vector.addElement(object8);
                        this.setReturnObject("donutColors", object, vector);
                    } else {
                        object8 = (RowInfo) vector.elementAt(n - 1);
                    }
                    this.setProperty(attributes, object8);
                    GraphColor graphColor = (GraphColor) this.getReturnObject("GraphColors", this.m_Graph);
                    if (n <= graphColor.size()) {
                        graphColor.setElementAt(((RowInfo) object8).color, n - 1);
                    } else {
                        graphColor.addElement(((RowInfo) object8).color);
                    }
                }
            }
        } else if (string4.equals("CandleProperties") || this.stackElement.search("CandleProperties") != -1) {
            Object object = this.getReturnObject("CandleProperties", this.m_Graph);
            this.setProperty(attributes, object);
        } else if (string4.equals("GraphData") || this.stackElement.search("GraphData") != -1) {
            // Cells from characters() accumulate here until the row closes.
            if (string4.equals("row")) {
                this.record = new Vector();
            }
        } else if (string4.equals("GraphData1") || this.stackElement.search("GraphData1") != -1) {
            if (string4.equals("row")) {
                this.record = new Vector();
            }
        } else if (string4.equals("GraphData2") || this.stackElement.search("GraphData2") != -1) {
            if (string4.equals("row")) {
                this.record = new Vector();
            }
        } else if (string4.equals("GraphColomnLabels")) {
            this.setProperty(attributes, this.m_Graph);
        }
        // This is incremented after handling, so the first RowInfo of a block uses index 1.
        if (!string4.equals("RowInfo")) return;
        ++this.rowIndex;
    }

    private void setReturnObject(String string, Object object, Object object2) {
        try {
            PropertyDescriptor propertyDescriptor = new PropertyDescriptor(string, object.getClass());
            if (propertyDescriptor == null) return;
            Method writeMethod = propertyDescriptor.getWriteMethod();
            if (writeMethod == null) return;
            // Failures are ignored. Only introspection errors leave a stack trace.
            writeMethod.invoke(object, object2);
        } catch (IntrospectionException e) {
            if (this.debug) {
                ErrorLog.printMessage("XMLReader::getReturnObj::IntrospectionException::propname::" + string + "::" + object.getClass().getName());
            }
            e.printStackTrace();
        } catch (Exception e) {
            return;
        }
    }

    public void processingInstruction(String string, String string2)
            throws SAXException {
    }

    public void setDocumentLocator(Locator locator) {
        if (this.m_Graph == null) {
            return;
        }
    }

    public XMLGraphReader(GraphPanel graphPanel, Object object) {
        this.m_Graph = graphPanel;
        this.m_Object = object;
        this.stackElement = new Stack();
    }

    public void characters(char[] charArray, int n, int n2)
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        // Text is kept only inside a colomn within a row within a GraphData block, so whitespace
        // between colomn tags is dropped. Each colomn gives one trimmed cell, joined across the
        // several calls SAX may split its text into.
        if ((this.stackElement.search("GraphData") != -1 || this.stackElement.search("GraphData1") != -1 || this.stackElement.search("GraphData2") != -1) && (this.stackElement.search("row") != -1 && this.stackElement.search("colomn") != -1)) {
            if (this.cellText == null) {
                this.cellText = new StringBuffer();
                this.record.addElement("");
            }
            this.cellText.append(charArray, n, n2);
            this.record.setElementAt(this.cellText.toString().trim(), this.record.size() - 1);
            if (this.debug) {
                ErrorLog.printMessage("Characters::GraphDataValue::" + new String(charArray, n, n2));
            }
        }
    }

    public GraphPanel getGraph() {
        return this.m_Graph;
    }

    public void endDocument()
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        // A stack left non-empty means tags did not balance. This is reported only in debug mode.
        this.rowIndex = 0;
        if (this.debug) {
            ErrorLog.printMessage("  EVENT: endDocument");
        }
        if (this.stackElement.empty()) return;
        if (!this.debug) return;
        ErrorLog.printMessage("XMLReader::XML Tag Exception::");
    }

    public void startDocument()
            throws SAXException {
        if (this.m_Graph == null) {
            return;
        }
        if (this.debug) {
            ErrorLog.printMessage("  EVENT: startDocument");
        }
        // Clearing the stack lets a reused reader start from a clean state.
        this.stackElement.removeAllElements();
    }

    private void setGraphObject(Attributes attributes, Object object) {
        String string;
        if (object == null) {
            return;
        }
        int n = attributes.getLength();
        int n2 = 0;
        while (n2 < n) {
            String string2 = attributes.getQName(n2).trim();
            string = attributes.getValue(n2).trim();
            try {
                // With a target object set, every attribute of the Graph element is written as
                // graphSubType, whatever its name.
                if (this.m_Object != null) {
                    string2 = "graphSubType";
                }
                PropertyDescriptor propertyDescriptor = new PropertyDescriptor(string2, object.getClass());
                Method writeMethod = propertyDescriptor.getWriteMethod();
                // A missing setter ends the loop, so later attributes on this element are not
                // applied.
                if (writeMethod == null) {
                    return;
                }
                propertyDescriptor.getPropertyType();
                Object[] objectArray = null;
                if (string2.equals("graphType") || string2.equals("graphSubType")) {
                    Object object2 = null;
                    // The value must be a decimal integer such as "3". Anything else throws, and
                    // the outer catch skips that attribute.
                    Constructor constructor = (integerClass == null ? (XMLGraphReader.integerClass = XMLGraphReader.classForName("java.lang.Integer")) : integerClass).getConstructor(stringClass == null ? (XMLGraphReader.stringClass = XMLGraphReader.classForName("java.lang.String")) : stringClass);
                    if (constructor != null) {
                        object2 = constructor.newInstance(string);
                        objectArray = new Object[]{object2};
                    }
                }
                if (objectArray != null) {
                    writeMethod.invoke(object, objectArray);
                    // After a write, the panel exposed by m_Object's graph property replaces
                    // m_Graph, so the remaining elements configure that panel. With no target
                    // object this lookup yields null and m_Graph stays.
                    Object returnObject = this.getReturnObject("graph", this.m_Object);
                    if (returnObject != null) {
                        if (returnObject instanceof GraphPanel) {
                            this.m_Graph = (GraphPanel) returnObject;
                        }
                    }
                }
            } catch (Exception e) {
            }
            ++n2;
        }
    }
}

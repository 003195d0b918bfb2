/*
 * Both element-writing overrides pass their attributes through one filter before handing them to
 * the parent writer, while the constructors only forward their arguments.
 */
package com.cydevia.graphx;

import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The charts' XML writer: the served com.megginson.sax.XMLWriter, except that an attribute whose
 * value is null is written with an empty value instead of failing.
 */
public class XMLWriter extends com.megginson.sax.XMLWriter
{
    public XMLWriter ()
    {
        super();
    }

    public XMLWriter (Writer writer)
    {
        super(writer);
    }

    public XMLWriter (XMLReader xmlreader)
    {
        super(xmlreader);
    }

    public XMLWriter (XMLReader xmlreader, Writer writer)
    {
        super(xmlreader, writer);
    }

    public void startElement (String uri, String localName, String qName, Attributes atts)
        throws SAXException
    {
        super.startElement(uri, localName, qName, noNulls(atts));
    }

    public void emptyElement (String uri, String localName, String qName, Attributes atts)
        throws SAXException
    {
        super.emptyElement(uri, localName, qName, noNulls(atts));
    }

    /**
     * Builds a copy only when a null value is found, so attributes without nulls come back as the
     * same object and the caller's attributes are never changed.
     */
    private static Attributes noNulls (Attributes atts)
    {
        // Null attributes are passed on as they are.
        if (atts == null) {
            return atts;
        }
        AttributesImpl copy = null;
        for (int i = 0; i < atts.getLength(); i++) {
            if (atts.getValue(i) == null) {
                if (copy == null) {
                    // The copy holds every attribute. For values a, null, b it is made at index 1,
                    // and only index 1 becomes "".
                    copy = new AttributesImpl(atts);
                }
                copy.setValue(i, "");
            }
        }
        return copy == null ? atts : copy;
    }
}

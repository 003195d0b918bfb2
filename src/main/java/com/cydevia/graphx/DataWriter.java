package com.cydevia.graphx;

import java.io.Writer;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Pretty-printing XMLWriter. Each start or empty tag below the root goes on a new line, indented
 * indentStep spaces per level. An end tag gets its own line only when the element's last content
 * was a child element.
 */
public class DataWriter extends XMLWriter
{

  //////////////////////////////////////////////////////////////////// 
  // Internal state.
  ////////////////////////////////////////////////////////////////////


  // 当前树的深度(0当前元素是根元素)
  private int depth = 0;

  // 当前的状态(SEEN_NOTHING, SEEN_ELEMENT, or SEEN_DATA).
  private Object state = SEEN_NOTHING;

  // 状态堆栈。在开始元素时压入，结束元素时弹出以恢复状态。
  private Stack stateStack = new Stack();

  //状态机器设置。

  // 我们看到的最后一件事情就是一个元素(开始元素或空元素)。
  private static final Object SEEN_ELEMENT = new Object();

  // 在当前元素中还没有看到任何东西。
  private static final Object SEEN_NOTHING = new Object();

  // 我们所看到的最后一件事情就是字符数据。
  private static final Object SEEN_DATA = new Object();

  private int indentStep = 0;

  //////////////////////////////////////////////////////////////////// 
  // Constructors.
  ////////////////////////////////////////////////////////////////////


  /**
   * Create a new data writer.
   */
  public DataWriter ()
  {
    super();
  }


  /**
   * Create a new data writer that wraps a parent reader.
   */
  public DataWriter (XMLReader xmlreader)
  {
    super(xmlreader);
  }


  /**
   * Create a new data writer on a character stream.
   */
  public DataWriter (Writer writer)
  {
    super(writer);
  }


  /**
   * Create a new data writer that wraps a parent reader and writes
   * to a character stream.
   */
  public DataWriter (XMLReader xmlreader, Writer writer)
  {
    super(xmlreader, writer);
  }


  //////////////////////////////////////////////////////////////////// 
  // Internal utility methods.
  ////////////////////////////////////////////////////////////////////


  /**
   * Indent by #depth# levels.
   */
  private void doIndent ()
    throws SAXException
  {
    // 如果缩进步骤数小于等于0,不缩进;否则按照步骤缩进.
    if (indentStep > 0 && depth > 0) 
    {
      // For example, indentStep 2 at depth 3 writes 6 spaces. An indentStep of 0 or less disables
      // indentation.
      char ch[] = new char[indentStep * depth];
      for (int i = 0; i < ch.length; i++) {
        ch[i] = ' ';
      }
      // This goes through this class's characters(), so writing the indent also sets state to
      // SEEN_DATA.
      characters(ch, 0, ch.length);
    }
  }



  //////////////////////////////////////////////////////////////////// 
  // Indentation control.
  ////////////////////////////////////////////////////////////////////


  /**
   * Return the step of indentation (1 or more increases indent depth;
   * 0 means no indentation).
   */
  public int getIndentStep ()
  {
    return indentStep;
  }


  /**
   * Set the step of indentation (1 or more increases indent
   * depth; 0 means no indentation).
   */
  public void setIndentStep (int indentStep)
  {
    this.indentStep = indentStep;
  }


  //////////////////////////////////////////////////////////////////// 
  // Methods overriding XMLWriter
  ////////////////////////////////////////////////////////////////////


  /**
   * Override startElement to indent the start tag and put a newline
   * before it, where needed.
   *
   * @param uri The element namespace URI.
   * @param localName The element local name.
   * @param qName The element qname.
   * @param atts The element attributes.
   */
  public void startElement (String uri, String localName, String qName, Attributes atts)
    throws SAXException
  {
    // Pushes the state the parent resumes with after this element closes, namely that its last
    // content was an element.
    stateStack.push(SEEN_ELEMENT);
    state = SEEN_NOTHING;

    if (depth > 0) {
      super.characters("\n");
    }
    doIndent();
    super.startElement(uri, localName, qName, atts);
    // Incremented after the tag is written, so children indent one level deeper than this tag. The
    // root at depth 0 gets no leading newline.
    depth++;
  }


  /**
   * Override endElement for pretty printing.
   */
  public void endElement (String uri, String localName, String qName)
    throws SAXException
  {
    // Decremented first so the end tag lines up with its start tag.
    depth--;
    if (state == SEEN_ELEMENT) {
      super.characters("\n");
      doIndent();
    }
    super.endElement(uri, localName, qName);
    // Each endElement must match an earlier startElement; popping an empty Stack throws
    // EmptyStackException.
    state = stateStack.pop();
  }


  /**
   * Write an empty element.
   *
   * @param uri The element namespace URI.
   * @param localName The element local name.
   * @param qName The element qname.
   * @param atts The element attributes.
   */
  public void emptyElement (String uri, String localName, String qName, Attributes atts)
    throws SAXException
  {
    // depth is left unchanged because an empty element has no children.
    if (depth > 0) {
      super.characters("\n");
    }
    doIndent();
    // Set after the newline and indent, which go through characters() and set SEEN_DATA.
    state = SEEN_ELEMENT;
    super.emptyElement(uri, localName, qName, atts);
  }


  /**
   * Override to remember state.
   */
  public void characters (char[] ch, int start, int len)
    throws SAXException
  {
    state = SEEN_DATA;
    super.characters(ch, start, len);
  }


  /**
   * Restores the start-of-document state so the writer can be reused. indentStep is kept.
   */
  public void reset()
  {
    depth = 0;
    state = SEEN_NOTHING;
    stateStack = new Stack();
    super.reset();
  }

}

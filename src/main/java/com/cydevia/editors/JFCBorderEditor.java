/*
 * Edits a javax.swing.border.Border value as a JavaBeans property editor whose custom editor is
 * this panel: a top combo picks the border kind, and a two-column grid below holds the controls
 * for that kind's properties. setValue turns off the event handlers through canRefresh, rebuilds
 * the grid only when the kind changes, copies the border's properties into the controls, then
 * notifies listeners. Each control callback (action, item, focus-lost or color change) builds a
 * fresh border from the current value with one property replaced, stores it in value and fires an
 * unnamed property change, so listeners must re-read getValue. Inner borders, insets, fonts and
 * number arrays are edited through other property editors, created lazily and handed to a
 * PropertyDialog on the parent frame; one of them is a second instance of this class. getAsText
 * gives a localized kind name, while getJavaInitializationString renders the whole border,
 * recursively, as a Java constructor expression.
 */
package com.cydevia.editors;

import com.cydevia.util.combobox.LineThicknessComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class JFCBorderEditor extends JPanel implements java.beans.PropertyEditor, 
ActionListener, ItemListener, FocusListener, 
PropertyChangeListener {
  
  /**
   * Fixed serialization id, so serialized panels stay readable only while this number is
   * unchanged.
   */
  static final long serialVersionUID = -8074954903428358098L;
  
  //
  // UI components
  //
  
  private JLabel lBorder;
  /**
   * Each label is built once in init with two leading spaces. It is added to panelProperties only
   * while its border kind is shown, always just before the control it names.
   */
  private JLabel lBevelType;
  private JLabel lBevelHighlightOuterColor;
  private JLabel lBevelHighlightInnerColor;
  private JLabel lBevelShadowOuterColor;
  private JLabel lBevelShadowInnerColor;
  private JLabel lCompoundOutsideBorder;
  private JLabel lCompoundInsideBorder;
  private JLabel lEmptyInsets;
  private JLabel lEtchedType;
  private JLabel lEtchedHighlightColor;
  private JLabel lEtchedShadowColor;
  private JLabel lLineColor;
  private JLabel lLineThickness;
  private JLabel lLineRoundedCorners;
  private JLabel lTitledBorder;
  private JLabel lTitledTitle;
  private JLabel lTitledTitleJustification;
  private JLabel lTitledTitlePosition;
  private JLabel lTitledTitleFont;
  private JLabel lTitledTitleColor;
  private JLabel lMultiLinesBorder;
  private JLabel lMultiLinesThickness;
  private JLabel lMultiLinesLines;
  private JLabel lDashDotsColor;
  private JLabel lDashDotsThickness;
  private JLabel lDashDotsRoundedCorners;
  private JLabel lDashDotsDashDots;
  private JLabel lShadedBorder;
  private JLabel lShadedColor;
  private JLabel lShadedDepth;
  private JLabel lShadedPosition;
  
  /**
   * The text on these buttons sums up a nested value (a kind name, insets, a font or a number
   * list). Pressing one makes actionPerformed open a nested editor and write the result back into
   * value.
   */
  private JButton btCompoundOutsideBorder;
  private JButton btCompoundInsideBorder;
  private JButton btEmptyInsets;
  private JButton btTitledBorder;
  private JButton btTitledTitleFont;
  private JButton btMultiLinesBorder;
  private JButton btMultiLinesLines;
  private JButton btDashDotsDashDots;
  private JButton btShadedBorder;
  
  /**
   * Each picker reports an edit as a property change named Color, which propertyChange turns into
   * a rebuilt border.
   */
  private ColorChooser btBevelHighlightOuterColor;
  private ColorChooser btBevelHighlightInnerColor;
  private ColorChooser btBevelShadowOuterColor;
  private ColorChooser btBevelShadowInnerColor;
  private ColorChooser btEtchedHighlightColor;
  private ColorChooser btEtchedShadowColor;
  private ColorChooser btLineColor;
  private ColorChooser btTitledTitleColor;
  private ColorChooser btDashDotsColor;
  private ColorChooser btShadedColor;
  
  /**
   * The selected index of each combo encodes a constant. The item order set in init must agree
   * with initValues and itemStateChanged, which translate between index and constant in opposite
   * directions.
   */
  private JComboBox cbBorder;
  private JComboBox cbBevelType;
  private JComboBox cbEtchedType;
  private JComboBox cbLineRoundedCorners;
  private JComboBox cbTitledTitleJustification;
  private JComboBox cbTitledTitlePosition;
  private JComboBox cbShadedPostion;
  
  /**
   * These fields are committed both on Enter, through actionPerformed, and on focus loss, through
   * focusLost. The two numeric ones are clamped to zero or more by getNumericValue.
   */
  private JTextField tfTitledTitle;
  private JTextField tfDashDotsRoundedCorners;
  private JTextField tfShadedDepth;
  
  /**
   * Thickness pickers for the line, multi-line and dash-dot kinds; itemStateChanged reads their
   * selected item as an Integer.
   */
  protected LineThicknessComboBox lineThicknessCMB;
  protected LineThicknessComboBox multilineThicknessCMB;
  protected LineThicknessComboBox dashDotsThicknessCMB;
  
  /**
   * panelNorth holds the kind chooser and panelCenter frames panelProperties. panelProperties is
   * the two-column grid that addComponents empties and refills.
   */
  private JPanel panelNorth;
  private JPanel panelCenter;
  private JPanel panelBorder;
  private JPanel panelProperties;
  
  
  // This is used to pass our editor our selected object
  private Object        value;
  
  // List for registered listeners
  private Vector        listeners;
  
  // Editors used to display the contents of this editor
  private PropertyEditor fontEditor;
  private PropertyEditor marginEditor;
  /**
   * Nested instance of this same editor, reused by every inner-border button: compound outside and
   * inside, titled, multi-line and shaded.
   */
  private PropertyEditor borderEditor;
  private PropertyEditor multiLinesEditor;
  private PropertyEditor dashDotsEditor;
  
  private PropertyDialog pd;
  
  /**
   * False while controls are filled in code, so every listener callback returns at once. It is
   * also false during construction, because a boolean field starts false and is set only after
   * init.
   */
  private boolean canRefresh;

  // Lazily loaded classes used when generating initialization strings
  static Class bevelBorderClass;
  /**
   * Each of these starts null and is set by loadClass on first use. After that the cached Class
   * supplies the fully qualified name written into generated code, so the generated expression
   * needs no imports.
   */
  static Class compoundBorderClass;
  static Class emptyBorderClass;
  static Class etchedBorderClass;
  static Class lineBorderClass;
  static Class titledBorderClass;
  static Class multiLinesBorderClass;
  static Class dashDotsBorderClass;
  static Class shadedBorderClass;
  static Class fontClass;
  static Class colorClass;

  // 
  // Constructor
  //
  
  public JFCBorderEditor() {
    
    // Gaps of 10 pixels separate the kind chooser row from the framed properties area.
    super(new BorderLayout(10, 10));
    
    // Initialize the UI components
    init();
    // Handling is enabled only once every control exists, so any listener callback raised while
    // init builds the combos and fields finds the flag false and is ignored.
    canRefresh = true;
  }
  
  //
  // Class for setting and getting the border
  //
  
  @Override
public void setValue(final Object value) {
    
    // Suspend event handling while the components are updated
    canRefresh = false;
    
    // Make sure we hold onto the correct property values for this Object
    initProperties(value);
    
    // Save our value
    this.value = value;
    
    
    // Fire our property change
    firePropertyChange();
    // The flag comes back on only after listeners have been told, so control changes a listener
    // makes on this editor during notification are ignored. setValue always ends with the flag
    // true, so a call from inside a handler, as itemStateChanged makes for the kind combo, leaves
    // handling enabled.
    canRefresh = true;
  }
  
  /**
   * Returns the last border stored by setValue or by a control handler. Handlers replace the
   * reference with a newly built border instead of calling setters, so a caller holding an earlier
   * result keeps its old settings.
   */
  @Override
public Object getValue() {
    return(value);
  }
  
  // Set the value from text
  @Override
public void setAsText(final String border) throws java.lang.IllegalArgumentException {
    
    // Are we replacing a string?
    if (value instanceof String) {
      // Text is accepted only while the current value is a String, and then the text itself
      // becomes the value. With any Border, or with a null value, the text is rejected by an
      // IllegalArgumentException that carries it as the message.
      setValue(border);
    } else {
      throw new IllegalArgumentException(border);
    }
  }
  
  /**
   * Casts value to Border and returns the localized kind name (the None entry when value is null),
   * not a form that setAsText could parse back.
   */
  @Override
public String getAsText() {
    return(getAsText((Border)value));
  }
  
  // We don't use this method
  @Override
public String[] getTags() {
    // Null tells a property sheet that the value is not chosen from a fixed list of tags.
    return(null);
  }
  
  // We can paint
  @Override
public boolean isPaintable() {
    // True makes a property sheet call paintValue to draw the value in its cell.
    return(true);
  }
  
  // Return ourselves as the custom editor
  @Override
public java.awt.Component getCustomEditor() {
    // The embedded component and the property editor are one object, so they share value, the
    // listener list and the canRefresh state.
    return(this);
  }
  
  // Paint anything we'd like
  @Override
public void paintValue(final java.awt.Graphics gfx, final java.awt.Rectangle box) {
    
    // Center the text in the box
    TextCenterer.centerBoth(gfx, box, getAsText());
  }
  
  
  // We do have an editor to support editing
  @Override
public boolean supportsCustomEditor() {
    // Paired with getCustomEditor returning this panel.
    return(true);
  }
  
  
  // Return our Java init string
  @Override
public String getJavaInitializationString() {
    
    // Send our value
    return(""+toString((Border)getValue()));
  }
  
  
  //
  // Property helper methods
  //
  
  @Override
public synchronized void addPropertyChangeListener(final PropertyChangeListener listener) {
    // The listener Vector is created on first registration. These methods override Component's
    // methods of the same signature, so listeners registered here are reached by the no-argument
    // firePropertyChange below rather than by Component's own property support.
    if (listeners == null) {
      listeners = new Vector();
    }
    
    // Vector accepts duplicates, so a listener added twice is notified twice per change, and each
    // removeElement call drops only the first copy.
    listeners.addElement(listener);
  }
  
  @Override
public synchronized void removePropertyChangeListener(final PropertyChangeListener listener) {
    // With no listener ever added there is no Vector, so removal does nothing.
    if (listeners == null) {
      return;
    }
    
    listeners.removeElement(listener);
  }
  
  
  // So others can fire our property change
  public void firePropertyChange() {
    
    // Used to hold our list of listeners
    Vector targets;
    
    // Lock in the listeners
    synchronized (this) {
      
      // Make sure there are listeners for this event
      if (listeners == null) {
        // Until the first listener is added nothing is fired. Otherwise a copy is taken under the
        // same lock that add and remove use, so a listener can register or unregister during
        // dispatch without disturbing the loop. The event names no property and carries no old or
        // new value.
        return;
      }
      
      // Copy the listeners for sending the event
      targets = (Vector)listeners.clone();
    }
    
    // Create the event
    PropertyChangeEvent event = new PropertyChangeEvent(this, null, null, null);
    
    // Fire off our notification
    for (int i = 0; i < targets.size(); ++i) {
      ( (PropertyChangeListener)targets.elementAt(i)).propertyChange(event);
    }
  }
  
  //
  // Private utility methods
  //
  
  /**
   * Convert border to text.
   * 
   * @param border
   *          the border
   * @return the border as text
   */
  private String getAsText(final Border border) {
    
    // No border/null
    if (border == null) { return(Common.getLocalizedString("None")); }
    
    
    // Check for bevel border
    if (border instanceof BevelBorder) { return(Common.getLocalizedString("Bevel_Border")); }
    
    
    // Check for compound border
    if (border instanceof CompoundBorder) { return(Common.getLocalizedString("Compound_Border")); }
    
    
    // Check for empty border
    if (border instanceof EmptyBorder) { return(Common.getLocalizedString("Empty_Border")); }
    
    
    // Check for etched border
    if (border instanceof EtchedBorder) { return(Common.getLocalizedString("Etched_Border")); }
    
    
    // Check for line border
    if (border instanceof LineBorder) { return(Common.getLocalizedString("Line_Border")); }
    
    
    // Check for titled border
    if (border instanceof TitledBorder) { return(Common.getLocalizedString("Titled_Border")); }
    
    
    // Check for multiLines border
    if (border instanceof MultiLinesBorder) { return(Common.getLocalizedString("MultiLines_Border")); }
    
    
    // Check for dashDots border
    if (border instanceof DashDotsBorder) { return(Common.getLocalizedString("DashDots_Border")); }

    // Check for shaded border
    if (border instanceof ShadedBorder) { return(Common.getLocalizedString("Shaded_Border")); }
    
    
    // If we get here we are unknown
    return(Common.getLocalizedString("Unknown"));
  }
  
  
  // Our method to handle converting a Font to a string
  private String getAsText(final Font font) {
    
    // if there is no font we use null
    if (font == null) { return(null); }
    
    
    // Create the font as a string
    return(font.getFontName() + " ," + font.getStyle() + " ," + font.getSize());
  }
  
  
  // Our method to handle converting an int array to a string
  private String getAsText(final int[]array) {
    
    // if there is no array we use null
    if (array == null) { return(null); }
    
    // Used to hold the result
    String result = "";
    
    // Loop through each value in the array
    for (int x = 0; x < array.length; ++x) {
      // A separator goes only before elements after the first: {1, 1} gives "1, 1", one element
      // gives just that number, and an empty array gives the empty string.
      if (x == 0) {
        result += array[x];
      } else {
        result += ", " + array[x];
      }
    }
    
    // Return the result
    return(result + "");
  }
  
  // Our method to handle converting an float array to a string
  private String getAsText(final float[]array) {
    
    // if there is no array we use null
    if (array == null) { return(null); }
    
    // Used to hold the result
    String result = "";
    
    // Loop through each value in the array
    for (int x = 0; x < array.length; ++x) {
      // Floats print in their Java string form, so {6, 1, 1, 1} gives "6.0, 1.0, 1.0, 1.0".
      if (x == 0) {
        result += array[x];
      } else {
        result += ", " + array[x];
      }
    }
    
    // Return the result
    return(result + "");
  }
  
  // Our method to handle converting a border to text
  private String toString(final Border border) {
    
    // Null?
    if (border == null) { return(null); }
    
    // Used to hold our result
    String result = "";
    
    
    // Check for bevel border
    if (border instanceof BevelBorder) {
      
      // Builds a Java expression that recreates the border. For new
      // BevelBorder(BevelBorder.RAISED), whose colors were never set, the result is "new
      // javax.swing.border.BevelBorder(0,null,null,null,null)".
      result += "new "
        + (bevelBorderClass == null ? (bevelBorderClass = loadClass("javax.swing.border.BevelBorder")) : bevelBorderClass).getName()
        + "(";
      
      // Written as the raw int constant, which the BevelBorder constructors accept as their first
      // argument.
      result += "" + ( (BevelBorder)border).getBevelType();
      
      try {
        // All four colors are joined in one expression before the +=, so a NoSuchMethodError from
        // any getter appends nothing from this group and the call keeps only the type argument. A
        // color that is null concatenates as the bare word null, which is a valid argument.
        result +=    ("," + toString( ( (BevelBorder)border).getHighlightOuterColor()))
          + ("," + toString( ( (BevelBorder)border).getHighlightInnerColor()))
          + ("," + toString( ( (BevelBorder)border).getShadowOuterColor()))
          + ("," + toString( ( (BevelBorder)border).getShadowInnerColor()));
      } catch (final java.lang.NoSuchMethodError e) {
      }
      
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    // Check for compound border
    if (border instanceof CompoundBorder) {
      // Inner borders are rendered by calling this method recursively. A null inner border
      // concatenates as null, so new CompoundBorder() becomes "new
      // javax.swing.border.CompoundBorder(null,null)".
      result += "new "
        + ( compoundBorderClass == null ? ( compoundBorderClass = loadClass("javax.swing.border.CompoundBorder")) : compoundBorderClass).getName()
        + "(";
      
      result +=    ( toString( ( (CompoundBorder)border).getOutsideBorder()))
        + ("," + toString( ( (CompoundBorder)border).getInsideBorder()));
      
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    // Check for empty border
    if (border instanceof EmptyBorder) {
      
      // For new EmptyBorder(2, 2, 2, 2) the result is "new javax.swing.border.EmptyBorder(2 ,2 ,2
      // ,2)". The argument order comes from toString(Insets) and is top, left, bottom, right, as
      // in the four-int constructor.
      result += "new "
        + (emptyBorderClass == null ? (emptyBorderClass = loadClass("javax.swing.border.EmptyBorder")) : emptyBorderClass).getName()
        + "(";
      
      try {
        // Without the no-argument getBorderInsets, the catch below asks for the insets with a null
        // component instead.
        result += toString( ( (EmptyBorder)border).getBorderInsets());
        
      } catch (final java.lang.NoSuchMethodError e) {
        
        result += toString(( (EmptyBorder)border).getBorderInsets(null)); 
      }
      
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    
    // Check for etched border
    if (border instanceof EtchedBorder) {
      // For new EtchedBorder(), which is LOWERED with unset colors, the result is "new
      // javax.swing.border.EtchedBorder(1,null,null)".
      result += "new "
        + (etchedBorderClass == null ? (etchedBorderClass = loadClass("javax.swing.border.EtchedBorder")) : etchedBorderClass).getName()
        + "(";
      result += "" + ( (EtchedBorder)border).getEtchType();
      try {
        result +=    ("," + toString( ( (EtchedBorder)border).getHighlightColor()))
          + ("," + toString( ( (EtchedBorder)border).getShadowColor()));
      } catch (final java.lang.NoSuchMethodError e) {
      }
      
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    
    // Check for line border
    if (border instanceof LineBorder) {
      // For new LineBorder(Color.black) the result is "new javax.swing.border.LineBorder(new
      // java.awt.Color(0,0,0),1,false)".
      result += "new "
        + ( lineBorderClass == null ? ( lineBorderClass = loadClass("javax.swing.border.LineBorder")) : lineBorderClass).getName()
        + "(";
      
      result +=    ( toString( ( (LineBorder)border).getLineColor())
                     + ("," + ( (LineBorder)border).getThickness()));
      try {
        // The rounded-corners flag has its own try, so without that getter the color and thickness
        // arguments still stand and the call is closed with two arguments.
        result += "," + ( (LineBorder)border).getRoundedCorners();
      } catch (final java.lang.NoSuchMethodError e) {
      }
      
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    
    // Check for titled border
    if (border instanceof TitledBorder) {
      // Arguments follow the six-argument constructor: inner border, quoted title, justification
      // and position as raw ints, font expression, color expression.
      result += "new "
        + ( titledBorderClass == null ? ( titledBorderClass = loadClass("javax.swing.border.TitledBorder")) : titledBorderClass).getName()
        + "(";
      
      result +=    ( toString( ( (TitledBorder)border).getBorder())
                     + ("," + toString( ( (TitledBorder)border).getTitle()))
                     + ("," + ( (TitledBorder)border).getTitleJustification())
                     + ("," + ( (TitledBorder)border).getTitlePosition())
                     + ("," + toString( ( (TitledBorder)border).getTitleFont()))
                     + ("," + toString( ( (TitledBorder)border).getTitleColor()))); 
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    // Check for MultiLinesBorder border
    if (border instanceof MultiLinesBorder) {
      result += "new "
        + ( multiLinesBorderClass == null ? ( multiLinesBorderClass = loadClass("com.cydevia.editors.MultiLinesBorder")) : multiLinesBorderClass).getName()
        + "(";
      
      // Arguments follow the (Border, int, int[]) constructor that itemStateChanged and
      // actionPerformed use. If the getters return what was passed in, the default kind gives "new
      // com.cydevia.editors.MultiLinesBorder(new javax.swing.border.LineBorder(new
      // java.awt.Color(0,0,0),1,false),3,new int[] { 1, 1 })".
      result +=    ( toString( ( (MultiLinesBorder)border).getBorder())
                     + ("," + ( (MultiLinesBorder)border).getThickness())
                     + ("," + toString( ( (MultiLinesBorder)border).getLines())));
      result += ")";
      
      // Send our result
      return(result);
    }
    
    
    // Check for DashDotsBorder border
    if (border instanceof DashDotsBorder) {
      result += "new "
        + ( dashDotsBorderClass == null ? ( dashDotsBorderClass = loadClass("com.cydevia.editors.DashDotsBorder")) : dashDotsBorderClass).getName()
        + "(";
      
      // Arguments follow the (Color, int, int, float[]) constructor used by the handlers: color,
      // thickness, rounded-corner value, then the dash pattern as a float array literal.
      result +=    ( toString( ( (DashDotsBorder)border).getLineColor())
                     + ("," + ( (DashDotsBorder)border).getThickness())
                     + ("," + ( (DashDotsBorder)border).getRoundedCorners())
                     + ("," + toString( ( (DashDotsBorder)border).getDashDots())));
      result += ")";
      
      // Send our result
      return(result);
    }

    // Check for ShadedBorder border
    if (border instanceof ShadedBorder) {
      result += "new "
        + ( shadedBorderClass == null ? ( shadedBorderClass = loadClass("com.cydevia.editors.ShadedBorder")) : shadedBorderClass).getName()
        + "(";

      // Arguments follow the (Border, Color, int, int) constructor used by the handlers: inner
      // border, shade color, depth, position.
      result +=    ( toString( ( (ShadedBorder)border).getBorder())
        + ("," + toString( ( (ShadedBorder)border).getShadeColor()))
        + ("," + ( (ShadedBorder)border).getDepth())
        + ("," + ( (ShadedBorder)border).getPosition())); 
      result += ")";

      // Send our result
      return(result);
    }

    
    
    // If we get here we are an unknown Border type
    result += "new " + border.getClass().getName() + "()";
    
    // Send our result
    return(result);
  }
  
  
  // Our method to handle converting Insets to a string
  private String toString(final java.awt.Insets insets) {
    
    // Null?
    if (insets == null) { return(null); }
    
    // Written as top, left, bottom, right, so Insets(1, 2, 3, 4) gives "1 ,2 ,3 ,4". initValues
    // shows the same text on the insets button.
    return(insets.top + " ," + insets.left + " ," + insets.bottom + " ," + insets.right);
  }
  
  
  // Our method to handle converting a string literal to a String
  private String toString(final String text) {
    
    // Is it null?
    if (text == null) { return(null); }
    
    // The text is wrapped in double quotes and nothing else is added, so a title Name becomes
    // "\"Name\"". A null title yields null, which the caller's concatenation writes as the bare
    // word null.
    return("\"" + text + "\"");
  }
  
  
  // Our method to handle converting a Font to a string
  private String toString(final Font font) {
    
    // if there is no font we use null
    if (font == null) { return(null); }
    
    
    // A font whose getFontName() returns Serif, with style 1 (bold) and size 14, gives "new
    // java.awt.Font(\"Serif\",1,14)".
    return(
      "new "
        + ( fontClass == null ? ( fontClass = loadClass("java.awt.Font")) : fontClass).getName()
        +     ("(" + "\""
                 + font.getFontName() + "\"" + "," + font.getStyle()
                 + "," + font.getSize() + ")")
    );
  }
  
  
  // Our method to handle converting a Color to a string
  private String toString(final Color color) {
    
    // if there is no color we use null
    if (color == null) { return(null); }
    
    // Only red, green and blue are written, so alpha is not carried over: Color.black gives "new
    // java.awt.Color(0,0,0)".
    return(
      "new " + ( colorClass == null ? ( colorClass = loadClass("java.awt.Color")) : colorClass).getName()
        + "(" + color.getRed() 
        + "," + color.getGreen()
        + "," + color.getBlue() + ")"
    );
  }
  
  
  
  // Our method to handle converting an int[] array to a string
  private String toString(final int[]array) {
    
    // if there is no array we use null
    if (array == null) { return(null); }
    
    // Used to hold the result
    String result = "new int[] { ";
    
    // Loop through each value in the array
    for (int x = 0; x < array.length; ++x) {
      // Same separator rule as the int text form, wrapped as an array literal: {1, 1} gives "new
      // int[] { 1, 1 }", and an empty array gives "new int[] {  }".
      if (x == 0) {
        result += array[x];
      } else {
        result += ", " + array[x];
      }
    }
    
    // Return the result
    return(result + " }");
  }
  
  
  // Our method to handle converting an float[] array to a string
  private String toString(final float[]array) {
    
    // if there is no array we use null
    if (array == null) { return(null); }
    
    // Used to hold the result
    String result = "new float[] { ";
    
    // Loop through each value in the array
    for (int x = 0; x < array.length; ++x) {
      if (x == 0) {
        // The f suffix makes each element a float literal; a plain 6.0 is a double, which a
        // float[] initializer will not take. {6, 1, 1, 1} gives "new float[] { 6.0f, 1.0f, 1.0f,
        // 1.0f }".
        result += array[x] + "f";
      } else {
        result += ", " + array[x] + "f";
      }
    }
    
    // Return the result
    return(result + " }");
  }
  
  
  // Converts a string to 0 or a positive number
  private int getNumericValue(final String string) {
    try {
      // Negative numbers are raised to 0: "12" gives 12 and "-5" gives 0.
      return(Math.max(Integer.parseInt(string), 0));
    } catch (final Exception e) {
      // Any parse failure gives 0, including text with spaces such as " 7", non-digits, an empty
      // field or null.
      return(0);
    }
  }
  
  
  // Create the initial GUI
  private void init() {
    
    // Labels are fetched straight from the resource bundle with fixed keys, and several kinds
    // reuse one key (Border, Type, Color, Thickness) with a label object of their own.
    lBorder                   = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
    lBevelType                = createJLabel(Common.RESOURCE_BUNDLE.getString("Type"));
    lBevelHighlightOuterColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Highlight_Outer_Color"));
    lBevelHighlightInnerColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Highlight_Inner_Color"));
    lBevelShadowOuterColor    = createJLabel(Common.RESOURCE_BUNDLE.getString("Shadow_Outer_Color"));
    lBevelShadowInnerColor    = createJLabel(Common.RESOURCE_BUNDLE.getString("Shadow_Inner_Color"));
    lCompoundOutsideBorder    = createJLabel(Common.RESOURCE_BUNDLE.getString("Outside_Border"));
    lCompoundInsideBorder     = createJLabel(Common.RESOURCE_BUNDLE.getString("Inside_Border"));
    lEmptyInsets              = createJLabel(Common.RESOURCE_BUNDLE.getString("Insets"));
    lEtchedType               = createJLabel(Common.RESOURCE_BUNDLE.getString("Type"));
    lEtchedHighlightColor     = createJLabel(Common.RESOURCE_BUNDLE.getString("Highlight_Color"));
    lEtchedShadowColor        = createJLabel(Common.RESOURCE_BUNDLE.getString("Shadow_Color"));
    lLineColor                = createJLabel(Common.RESOURCE_BUNDLE.getString("Color"));
    lLineThickness            = createJLabel(Common.RESOURCE_BUNDLE.getString("Thickness"));
    lLineRoundedCorners       = createJLabel(Common.RESOURCE_BUNDLE.getString("Rounded_Corners"));
    lTitledBorder             = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
    lTitledTitle              = createJLabel(Common.RESOURCE_BUNDLE.getString("Title"));
    lTitledTitleJustification = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Justification"));
    lTitledTitlePosition      = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Position"));
    lTitledTitleFont          = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Font"));
    lTitledTitleColor         = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Color"));
    lMultiLinesBorder         = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
    lMultiLinesThickness      = createJLabel(Common.RESOURCE_BUNDLE.getString("Thickness"));
    lMultiLinesLines          = createJLabel(Common.RESOURCE_BUNDLE.getString("Lines"));
    lDashDotsColor            = createJLabel(Common.RESOURCE_BUNDLE.getString("Color"));
    lDashDotsThickness        = createJLabel(Common.RESOURCE_BUNDLE.getString("Thickness"));
    lDashDotsRoundedCorners   = createJLabel(Common.RESOURCE_BUNDLE.getString("Rounded_Corners"));
    lDashDotsDashDots         = createJLabel(Common.RESOURCE_BUNDLE.getString("Dash_Dots"));
    lShadedBorder             = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
    lShadedColor              = createJLabel(Common.RESOURCE_BUNDLE.getString("Color"));
    lShadedDepth              = createJLabel(Common.RESOURCE_BUNDLE.getString("Depth"));
    lShadedPosition           = createJLabel(Common.RESOURCE_BUNDLE.getString("Position"));

    // Every picker is made by createColorChooser, so each one already has this editor registered
    // as its property change listener.
    btBevelHighlightOuterColor = createColorChooser();
    btBevelHighlightInnerColor = createColorChooser();
    btBevelShadowOuterColor    = createColorChooser();
    btBevelShadowInnerColor    = createColorChooser();
    
    // Every button is made by createJButton, so each press arrives in actionPerformed and is told
    // apart by comparing the event source.
    btCompoundOutsideBorder    = createJButton();
    btCompoundInsideBorder     = createJButton();
    
    btEmptyInsets              = createJButton();
    
    btEtchedHighlightColor     = createColorChooser();
    btEtchedShadowColor        = createColorChooser();
    
    btLineColor                = createColorChooser();
    
    btTitledBorder             = createJButton();
    btTitledTitleFont          = createJButton();
    btTitledTitleColor         = createColorChooser();
    
    btMultiLinesBorder         = createJButton();
    btMultiLinesLines          = createJButton();
    
    btDashDotsColor            = createColorChooser();
    btDashDotsDashDots         = createJButton();

    btShadedBorder             = createJButton();
    btShadedColor              = createColorChooser();
    
    // The order here fixes the kind indices 0 to 9 (None, Bevel, Compound, Empty, Etched, Line,
    // Titled, MultiLines, DashDots, Shaded). initValues selects by these numbers and
    // itemStateChanged switches on them, so reordering entries means changing both.
    cbBorder = createJComboBox(new Object[]{
      Common.RESOURCE_BUNDLE.getString("None"),
      Common.RESOURCE_BUNDLE.getString("Bevel_Border"),
      Common.RESOURCE_BUNDLE.getString("Compound_Border"),
      Common.RESOURCE_BUNDLE.getString("Empty_Border"),
      Common.RESOURCE_BUNDLE.getString("Etched_Border"),
      Common.RESOURCE_BUNDLE.getString("Line_Border"),
      Common.RESOURCE_BUNDLE.getString("Titled_Border"),
      Common.RESOURCE_BUNDLE.getString("MultiLines_Border"),
      Common.RESOURCE_BUNDLE.getString("DashDots_Border"),
      Common.RESOURCE_BUNDLE.getString("Shaded_Border")
    });
    // Index 0 is Raised and 1 is Lowered; initValues and itemStateChanged rely on this order.
    cbBevelType = createJComboBox(new Object[]{
      Common.RESOURCE_BUNDLE.getString("Raised"),
      Common.RESOURCE_BUNDLE.getString("Lowered")
    });
    
    cbEtchedType = createJComboBox(new Object[]{
      Common.RESOURCE_BUNDLE.getString("Raised"),
      Common.RESOURCE_BUNDLE.getString("Lowered")
    });
    
    // Index 0 stands for rounded corners and 1 for square ones, matching the "== 0" test in
    // itemStateChanged.
    cbLineRoundedCorners = createJComboBox(new Object[]{
      Common.RESOURCE_BUNDLE.getString("True"),
      Common.RESOURCE_BUNDLE.getString("False")
    });
    
    // Positions 0 to 5 stand for DEFAULT_JUSTIFICATION, LEFT, CENTER, RIGHT, LEADING and TRAILING
    // in the two switch mappings.
    cbTitledTitleJustification = createJComboBox(new Object[] {
      Common.RESOURCE_BUNDLE.getString("Default"),
      Common.RESOURCE_BUNDLE.getString("Left"),
      Common.RESOURCE_BUNDLE.getString("Center"),
      Common.RESOURCE_BUNDLE.getString("Right"),
      Common.RESOURCE_BUNDLE.getString("Leading"),
      Common.RESOURCE_BUNDLE.getString("Trailing")
    });
    
    // Positions 0 to 6 stand for DEFAULT_POSITION, ABOVE_TOP, TOP, BELOW_TOP, ABOVE_BOTTOM, BOTTOM
    // and BELOW_BOTTOM in the two switch mappings.
    cbTitledTitlePosition = createJComboBox(new Object[] {
      Common.RESOURCE_BUNDLE.getString("Default"),
      Common.RESOURCE_BUNDLE.getString("Above_Top"),
      Common.RESOURCE_BUNDLE.getString("Top"),
      Common.RESOURCE_BUNDLE.getString("Below_Top"),
      Common.RESOURCE_BUNDLE.getString("Above_Bottom"),
      Common.RESOURCE_BUNDLE.getString("Bottom"),
      Common.RESOURCE_BUNDLE.getString("Below_Bottom")
    });
    
    // Positions 0 to 3 stand for TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT and BOTTOM_RIGHT in
    // itemStateChanged.
    cbShadedPostion = createJComboBox(new Object[]{
      Common.RESOURCE_BUNDLE.getString("Left-Top"),
      Common.RESOURCE_BUNDLE.getString("Left-Bottom"),
      Common.RESOURCE_BUNDLE.getString("Right-Top"),
      Common.RESOURCE_BUNDLE.getString("Right-Bottom"),
    });
    
    // Thickness combos are built directly rather than through createJComboBox, so the item
    // listener is attached on the next lines instead.
    lineThicknessCMB      = new LineThicknessComboBox();
    multilineThicknessCMB = new LineThicknessComboBox();
    dashDotsThicknessCMB  = new LineThicknessComboBox();
    
    lineThicknessCMB.addItemListener(this);
    multilineThicknessCMB.addItemListener(this);
    dashDotsThicknessCMB.addItemListener(this);
    
    // Each field gets both an action and a focus listener, so a value is committed on Enter and
    // again when focus leaves.
    tfTitledTitle             = createJTextField();
    tfDashDotsRoundedCorners  = createJTextField();
    tfShadedDepth             = createJTextField();

    // Set our preferred sizes
    btCompoundOutsideBorder.setPreferredSize(  cbEtchedType.getPreferredSize());
    // The compound and empty-border buttons take the etched combo's preferred size, so they start
    // out the same size as the combo controls.
    btCompoundInsideBorder.setPreferredSize(   cbEtchedType.getPreferredSize());
    btEmptyInsets.setPreferredSize(            cbEtchedType.getPreferredSize());
    
    // Create our panel
    panelBorder     = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    // Zero rows and two columns let the grid grow by one row per label and control pair;
    // addComponents always adds whole pairs, so labels stay in the left column.
    panelProperties = new JPanel(new GridLayout(0, 2, 5, 5));
    panelNorth      = new JPanel(new BorderLayout(5, 5));
    panelCenter     = new JPanel(new BorderLayout(5, 5));

    // Add our components to the panel
    panelBorder.add(lBorder);
    // Spacer label putting a gap between the Border caption and the kind combo.
    panelBorder.add(new JLabel("    "));
    panelBorder.add(cbBorder);
    
    // Placing the row at WEST keeps the combo at its preferred width instead of stretching it
    // across the panel.
    panelNorth.add(panelBorder, BorderLayout.WEST);
    
    // Set the border for the properties
    TitledBorder tb;
    // Framed, titled outline around the properties area, with the title drawn in black.
    tb = new TitledBorder(new LineBorder(Color.black), Common.RESOURCE_BUNDLE.getString("Properties"));
    tb.setTitleColor(Color.black);
    panelCenter.setBorder(tb);
    
    // Empty fillers occupy the other BorderLayout regions; with the grid at NORTH it keeps its
    // preferred height and the spare space goes to the CENTER filler.
    panelCenter.add(createJLabel(""), BorderLayout.SOUTH);
    panelCenter.add(createJLabel(""), BorderLayout.EAST);
    panelCenter.add(createJLabel(""), BorderLayout.WEST);
    panelCenter.add(createJLabel(""), BorderLayout.CENTER);
    panelCenter.add(panelProperties, BorderLayout.NORTH);
    // The kind chooser sits above the framed properties; both go into this panel's BorderLayout
    // set up by the constructor.
    add(panelNorth, BorderLayout.NORTH);
    add(panelCenter, BorderLayout.CENTER);
    
  }
  
  // Truly we should return how much we need but just give a number based
  // on preference for this class
  public Insets getInsets() {
    
    // Fixed 5-pixel insets on every side, whatever border this panel carries.
    return(new Insets(5, 5, 5, 5));
  }
  
  // Our preferred size
  public Dimension getPreferredSize() {
    
    // Fixed 300 by 300 preferred size, whatever kind of border is being shown.
    return(new Dimension(300, 300));
  }
  
  
  // Search our parents for a Frame so we can be modal
  public Frame getParentFrame()
  {
    // The walk starts at this panel itself and climbs getParent until a Frame turns up.
    Container parent = this;
    
    // Our while loop will throw an exception if there
    // is no parent..this is fine
    while (!(parent instanceof Frame)) {
      // With no Frame among the ancestors getParent eventually returns null, and the next step
      // then throws NullPointerException.
      parent = parent.getParent();
    }
    
    return((Frame)parent);
  }
  
  /* left align the text of the label */
  private JLabel createJLabel(final String labelText) {
    
    // Two leading spaces indent each label's text from the cell edge; the text is black whatever
    // the look and feel sets.
    final JLabel label = new JLabel("  " + labelText, JLabel.LEFT);
    label.setForeground(Color.black);
    return(label);
  }
  
  private JButton createJButton() {
    
    final JButton button = new JButton();
    // All buttons share this editor as their action listener.
    button.addActionListener(this);
    return(button);
  }
  
  private ColorChooser createColorChooser() {
    
    final ColorChooser cc = new ColorChooser();
    cc.getColorPalette().setNoColorVisible(false);
    // The property change listener is what feeds color edits into propertyChange, which ignores
    // events not named Color.
    cc.addPropertyChangeListener(this);
    return(cc);
  }
  
  private JComboBox createJComboBox(final Object[]comboList) {
    
    final JComboBox cb = new JComboBox(comboList);
    // All combos built here share this editor as their item listener.
    cb.addItemListener(this);
    return(cb);
  }
  
  private JTextField createJTextField() {
    
    final JTextField tf = new JTextField();
    tf.addActionListener(this);
    // The focus listener commits text that was typed but never confirmed with Enter.
    tf.addFocusListener(this);
    return(tf);
  }
  
  /** Make sure we display the correct properties */
  private void initProperties(final Object newValue) {
    
    // Rebuild the components when there is no old value,
    if ((value == null) ||
        
        // no new value
        (newValue == null) ||
        
        // or the type changed
        !(value.getClass().isAssignableFrom(newValue.getClass()))) {
      
      // Go ahead and add the components
      addComponents(newValue);
    }
    
    // Populate the components with values
    initValues(newValue);
  }
  
  
  /** Adds the correct stuff to the display */
  private void addComponents(final Object newValue) {
    
    // Remove any displayed components
    panelProperties.removeAll();
    
    // Reached from initProperties when there was no previous value, the new value is null, or the
    // old value's class cannot be assigned from the new one. A null value leaves the grid empty,
    // and an unrecognized Border type also adds nothing; validate and repaint still run.
    if (newValue != null) {
      // Add the components that we need to display
      if (newValue instanceof BevelBorder) {
        
        // Each pair is a label then its control, so in the two-column grid every label lands left
        // of what it names.
        panelProperties.add(lBevelType);
        panelProperties.add(cbBevelType);
        panelProperties.add(lBevelHighlightOuterColor);
        panelProperties.add(btBevelHighlightOuterColor);
        panelProperties.add(lBevelHighlightInnerColor);
        panelProperties.add(btBevelHighlightInnerColor);
        panelProperties.add(lBevelShadowOuterColor);
        panelProperties.add(btBevelShadowOuterColor);
        panelProperties.add(lBevelShadowInnerColor);
        panelProperties.add(btBevelShadowInnerColor);
      } else if (newValue instanceof CompoundBorder) {
        
        // Only buttons are shown for the two inner borders; their contents are edited through the
        // nested border editor.
        panelProperties.add(lCompoundOutsideBorder);
        panelProperties.add(btCompoundOutsideBorder);
        panelProperties.add(lCompoundInsideBorder);
        panelProperties.add(btCompoundInsideBorder);
      } else if (newValue instanceof EmptyBorder) {
        
        panelProperties.add(lEmptyInsets);
        panelProperties.add(btEmptyInsets);
      } else if (newValue instanceof EtchedBorder) {
        
        panelProperties.add(lEtchedType);
        panelProperties.add(cbEtchedType);
        panelProperties.add(lEtchedHighlightColor);
        panelProperties.add(btEtchedHighlightColor);
        panelProperties.add(lEtchedShadowColor);
        panelProperties.add(btEtchedShadowColor);
      } else if (newValue instanceof LineBorder) {
        
        // The line kind uses lineThicknessCMB; the multi-line and dash-dot kinds below each have a
        // separate thickness combo so that their selections do not interfere.
        panelProperties.add(lLineColor);
        panelProperties.add(btLineColor);
        panelProperties.add(lLineThickness);
        panelProperties.add(lineThicknessCMB);
        panelProperties.add(lLineRoundedCorners);
        panelProperties.add(cbLineRoundedCorners);
      } else if (newValue instanceof TitledBorder) {
        
        panelProperties.add(lTitledBorder);
        panelProperties.add(btTitledBorder);
        panelProperties.add(lTitledTitle);
        panelProperties.add(tfTitledTitle);
        panelProperties.add(lTitledTitleJustification);
        panelProperties.add(cbTitledTitleJustification);
        panelProperties.add(lTitledTitlePosition);
        panelProperties.add(cbTitledTitlePosition);
        panelProperties.add(lTitledTitleFont);
        panelProperties.add(btTitledTitleFont);
        panelProperties.add(lTitledTitleColor);
        panelProperties.add(btTitledTitleColor);
      } else if (newValue instanceof MultiLinesBorder) {
        
        // A multi-line border shows its inner border, a thickness and the lines array, which is
        // edited through its own dialog.
        panelProperties.add(lMultiLinesBorder);
        panelProperties.add(btMultiLinesBorder);
        panelProperties.add(lMultiLinesThickness);
        panelProperties.add(multilineThicknessCMB);
        panelProperties.add(lMultiLinesLines);
        panelProperties.add(btMultiLinesLines);
      } else if (newValue instanceof DashDotsBorder) {
        
        panelProperties.add(lDashDotsColor);
        panelProperties.add(btDashDotsColor);
        panelProperties.add(lDashDotsThickness);
        panelProperties.add(dashDotsThicknessCMB);
        panelProperties.add(lDashDotsRoundedCorners);
        panelProperties.add(tfDashDotsRoundedCorners);
        panelProperties.add(lDashDotsDashDots);
        panelProperties.add(btDashDotsDashDots);
      } else if (newValue instanceof ShadedBorder) {
        
        // The shaded kind mixes a button, a color picker, a text field and a combo; each commits
        // through a different handler.
        panelProperties.add(lShadedBorder);
        panelProperties.add(btShadedBorder);
        panelProperties.add(lShadedColor);
        panelProperties.add(btShadedColor);
        panelProperties.add(lShadedDepth);
        panelProperties.add(tfShadedDepth);
        panelProperties.add(lShadedPosition);
        panelProperties.add(cbShadedPostion);
    }
    }
    
    // Make sure we do a layout
    validate();
    
    // Make sure we repaint
    repaint();
  }
  
  
  /** Make sure our components have the correct values */
  private void initValues(final Object newValue) {
    
    // What type of value are we showing
    if (newValue == null) {
      // Index 0 is None. The item event this may raise is ignored because setValue has turned
      // canRefresh off.
      cbBorder.setSelectedIndex(0);
    } else if (newValue instanceof BevelBorder) {
      
      cbBorder.setSelectedIndex(1);
      // BevelBorder.RAISED maps to index 0; any other type, LOWERED included, maps to 1.
      cbBevelType.setSelectedIndex(((BevelBorder)newValue).getBevelType() == BevelBorder.RAISED ? 0 : 1);
      
      // The four color getters share one try, so a NoSuchMethodError skips the remaining pickers
      // and they keep whatever they showed before.
      try {
        btBevelHighlightOuterColor.setColor(((BevelBorder)newValue).getHighlightOuterColor());
        btBevelHighlightInnerColor.setColor(((BevelBorder)newValue).getHighlightInnerColor());
        btBevelShadowOuterColor.setColor(((BevelBorder)newValue).getShadowOuterColor());
        btBevelShadowInnerColor.setColor(((BevelBorder)newValue).getShadowInnerColor());
      } catch (final java.lang.NoSuchMethodError e) {
      }
    } else if (newValue instanceof CompoundBorder) {
      
      cbBorder.setSelectedIndex(2);
      // The buttons show only the kind names of the two inner borders; for new CompoundBorder()
      // both read as None.
      btCompoundOutsideBorder.setText(getAsText(((CompoundBorder)newValue).getOutsideBorder()));
      btCompoundInsideBorder.setText(getAsText(((CompoundBorder)newValue).getInsideBorder()));
    } else if (newValue instanceof EmptyBorder) {
      
      cbBorder.setSelectedIndex(3);
      
      try {
        // Shows the insets as "top ,left ,bottom ,right"; the catch below asks for the insets with
        // a null component when the no-argument getter is absent.
        btEmptyInsets.setText(toString(((EmptyBorder)newValue).getBorderInsets()));
        
      } catch (final java.lang.NoSuchMethodError e) {
        btEmptyInsets.setText(toString(((EmptyBorder)newValue).getBorderInsets(null))); }
    } else if (newValue instanceof EtchedBorder) {
      
      cbBorder.setSelectedIndex(4);
      // Same rule as the bevel combo: RAISED gives 0 and anything else gives 1.
      cbEtchedType.setSelectedIndex(((EtchedBorder)newValue).getEtchType() == EtchedBorder.RAISED ? 0 : 1);
      try {
        btEtchedHighlightColor.setColor(((EtchedBorder)newValue).getHighlightColor());
        btEtchedShadowColor.setColor(((EtchedBorder)newValue).getShadowColor());
      } catch (final java.lang.NoSuchMethodError e) {
      }
    } else if (newValue instanceof LineBorder) {
      
      cbBorder.setSelectedIndex(5);
      btLineColor.setColor(((LineBorder)newValue).getLineColor());
      // Called while canRefresh is off, so any item event from the thickness combo does not reach
      // the handler as a user edit.
      lineThicknessCMB.setLineThickness(((LineBorder)newValue).getThickness());
      
      try {
        // Rounded corners select index 0 (True), square corners index 1.
        cbLineRoundedCorners.setSelectedIndex(((LineBorder)newValue).getRoundedCorners() ? 0 : 1);
      } catch (final java.lang.NoSuchMethodError e) {
      }
    } else if (newValue instanceof TitledBorder) {
      
      cbBorder.setSelectedIndex(6);
      btTitledBorder.setText(getAsText(((TitledBorder)newValue).getBorder()));
      tfTitledTitle.setText(((TitledBorder)newValue).getTitle());
      
      // Starts at -1, so a justification outside the six listed constants leaves the combo with
      // nothing selected, which is what JComboBox does for index -1.
      int index = -1;
      
      // Each constant maps to the position of its entry in init; for example CENTER selects index
      // 2 and TRAILING selects 5.
      switch (((TitledBorder)newValue).getTitleJustification()) {
        
        case TitledBorder.DEFAULT_JUSTIFICATION : {
          index = 0;
          break;
        }
        case TitledBorder.LEFT : {
          index = 1;
          break;
        }
        case TitledBorder.CENTER : {
          index = 2;
          break;
        }
        case TitledBorder.RIGHT : {
          index = 3;
          break;
        }
        case TitledBorder.LEADING : {
          index = 4;
          break;
        }
        case TitledBorder.TRAILING : {
          index = 5;
          break;
        }
      }
      
      cbTitledTitleJustification.setSelectedIndex(index);
      
      // Reset to -1 for the position mapping, with the same meaning for constants outside the
      // list.
      index = -1;
      
      // For example TOP selects index 2 and BELOW_BOTTOM selects index 6.
      switch (((TitledBorder)newValue).getTitlePosition()) {

        case TitledBorder.DEFAULT_POSITION : {
          index = 0;
          break;
        }
        case TitledBorder.ABOVE_TOP : {
          index = 1;
          break;
        }
        case TitledBorder.TOP : {
          index = 2;
          break;
        }
        case TitledBorder.BELOW_TOP : {
          index = 3;
          break;
        }
        case TitledBorder.ABOVE_BOTTOM : {
          index = 4;
          break;
        }
        case TitledBorder.BOTTOM : {
          index = 5;
          break;
        }
        case TitledBorder.BELOW_BOTTOM : {
          index = 6;
          break;
        }
      }
      
      cbTitledTitlePosition.setSelectedIndex(index);
      
      // Shown as name, style and size joined with " ," so a bold 14-point Serif font reads "Serif
      // ,1 ,14".
      btTitledTitleFont.setText(getAsText(((TitledBorder)newValue).getTitleFont()));
      
      btTitledTitleColor.setColor(((TitledBorder )newValue).getTitleColor());
    } else if (newValue instanceof MultiLinesBorder) {
      
      cbBorder.setSelectedIndex(7);
      btMultiLinesBorder.setText(getAsText(((MultiLinesBorder)newValue).getBorder()));
      multilineThicknessCMB.setLineThickness(((MultiLinesBorder)newValue).getThickness());
      // The lines array is shown as comma-separated text, for example "1, 1".
      btMultiLinesLines.setText(getAsText(((MultiLinesBorder)newValue).getLines()));
    } else if (newValue instanceof DashDotsBorder) {
      
      cbBorder.setSelectedIndex(8);
      btDashDotsColor.setColor(((DashDotsBorder)newValue).getLineColor());
      dashDotsThicknessCMB.setLineThickness(((DashDotsBorder)newValue).getThickness());
      // The rounded-corner count goes into the field as plain digits; focusLost or Enter reads it
      // back through getNumericValue.
      tfDashDotsRoundedCorners.setText(String.valueOf(((DashDotsBorder)newValue).getRoundedCorners()));
      btDashDotsDashDots.setText(getAsText(((DashDotsBorder)newValue).getDashDots()));
    } else if (newValue instanceof ShadedBorder) {

        cbBorder.setSelectedIndex( 9 );
        btShadedBorder.setText( getAsText( ( (ShadedBorder )newValue ).getBorder() ) );
        btShadedColor.setColor( ( (ShadedBorder )newValue ).getShadeColor() );
        tfShadedDepth.setText( String.valueOf( ( (ShadedBorder )newValue ).getDepth() ) );
        final int shadedPosition = ( (ShadedBorder )newValue ).getPosition();
        // BOTTOM_RIGHT selects 3 and TOP_LEFT selects 0. Any other position is used as the index
        // itself, so the round trip with itemStateChanged holds only while BOTTOM_LEFT is 1 and
        // TOP_RIGHT is 2.
        cbShadedPostion.setSelectedIndex( shadedPosition == ShadedBorder.BOTTOM_RIGHT ? 3 : ( shadedPosition == ShadedBorder.TOP_LEFT ? 0 : shadedPosition ) );
      
    } else {
      
      // Border types not listed above are selected by the localized Unknown text rather than by
      // index, and their properties grid stays empty.
      cbBorder.setSelectedItem(Common.getLocalizedString("Unknown"));
    }
  }
  
  /** Lets not create what we don't need */
  private void initEditors() {
    if (fontEditor == null) {
      // findEditor returns null when no editor is registered for Font; the field then stays null
      // and the lookup is repeated on the next call.
      fontEditor = PropertyEditorManager.findEditor(fontClass == null ? (fontClass = loadClass("java.awt.Font")) : fontClass);
    }
    
    if (marginEditor == null) {
      // Editor for the Insets of an empty border.
      marginEditor = new MarginEditor();
    }
    
    if (borderEditor == null) {
      // Created lazily, not in init: building one in the constructor would make every instance
      // build another, without end. One nested instance serves every inner-border button.
      borderEditor = new JFCBorderEditor();
    }
    
    if (multiLinesEditor == null) {
      // Editor for the int array of a multi-line border.
      multiLinesEditor = new MultiLinesEditor();
    }
    
    if (dashDotsEditor == null) {
      // Editor for the float dash pattern of a dash-dot border.
      dashDotsEditor = new DashDotsEditor();
    }
  }
  
  /** Handles the popup editor buttons and the text fields */
  @Override
public void actionPerformed(final ActionEvent evt) {
    
    // Ignores actions raised while setValue refreshes the controls.
    if (!canRefresh) { return; }
    
    // Used to reference the button that fired the event
    final Object source = evt.getSource();
    
    // Makes sure every nested editor exists before a branch below hands one to a dialog.
    initEditors();
    
    // Each branch casts value to the kind whose controls include the source. addComponents shows
    // only the current kind's controls, which keeps the cast in step. Only NoSuchMethodError is
    // caught here.
    try {
      
      // Check for compound outside border
      if (source == btCompoundOutsideBorder) {
        // Loads the current outside border into the nested editor; the editor's value is read back
        // as soon as the dialog constructor returns, and a new CompoundBorder joins it with the
        // unchanged inside border.
        borderEditor.setValue(((CompoundBorder)value).getOutsideBorder());
        pd = new PropertyDialog(getParentFrame(), borderEditor);
        btCompoundOutsideBorder.setText(getAsText((Border)borderEditor.getValue()));
        value = new CompoundBorder((Border)borderEditor.getValue(), ((CompoundBorder)value).getInsideBorder());
        
      } else if (source == btCompoundInsideBorder) { // Check for compound inside border
        // Mirror of the outside case: the edited border becomes the inside one and the outside
        // border is carried over.
        borderEditor.setValue(((CompoundBorder)value).getInsideBorder());
        pd = new PropertyDialog(getParentFrame(), borderEditor);
        
        btCompoundInsideBorder.setText(getAsText((Border)borderEditor.getValue()));
        value = new CompoundBorder(((CompoundBorder)value).getOutsideBorder(), (Border)borderEditor.getValue());
        
      } else if (source == btEmptyInsets) { // Check for empty insets
        // Insets go to the margin editor, and the result becomes a new EmptyBorder. The button
        // text uses the same top, left, bottom, right form as initValues.
        marginEditor.setValue(((EmptyBorder)value).getBorderInsets());
        pd = new PropertyDialog(getParentFrame(), marginEditor);
        
        btEmptyInsets.setText(toString((Insets)marginEditor.getValue()));
        value = new EmptyBorder((Insets)marginEditor.getValue());
        
      } else if (source == btTitledBorder) { // Check for border
        borderEditor.setValue(((TitledBorder)value).getBorder());
        pd = new PropertyDialog(getParentFrame(), borderEditor);
        
        btTitledBorder.setText(getAsText((Border)borderEditor.getValue()));
        // All title settings other than the inner border are copied from the current value into
        // the six-argument constructor.
        value = new TitledBorder((Border)borderEditor.getValue(), ((TitledBorder)value).getTitle(), ((TitledBorder)value).getTitleJustification(), ((TitledBorder)value).getTitlePosition(), ((TitledBorder)value).getTitleFont(), ((TitledBorder)value).getTitleColor());
        
      } else if (source == btTitledTitleFont) { // Check for font
        // The chosen font replaces only the title font; a null fontEditor from initEditors would
        // fail here with a NullPointerException that is not caught.
        fontEditor.setValue(((TitledBorder)value).getTitleFont());
        pd = new PropertyDialog(getParentFrame(), fontEditor);
        
        btTitledTitleFont.setText(getAsText((Font)fontEditor.getValue()));
        value = new TitledBorder(((TitledBorder)value).getBorder(), ((TitledBorder)value).getTitle(), ((TitledBorder)value).getTitleJustification(), ((TitledBorder)value).getTitlePosition(), (Font)fontEditor.getValue(), ((TitledBorder)value).getTitleColor());
        
      } else if (source == tfTitledTitle) { // Check for title
        
        // On Enter the title text is committed, and the title color is taken from the color picker
        // rather than from the current value.
        value = new TitledBorder(((TitledBorder)value).getBorder(), tfTitledTitle.getText(), ((TitledBorder)value).getTitleJustification(), ((TitledBorder)value).getTitlePosition(), ((TitledBorder)value).getTitleFont(), btTitledTitleColor.getColor());
        
      } else if (source == btMultiLinesBorder) { // check for the border
        
        // The old inner border is saved first so it can be put back if the dialog returns a kind
        // that is not allowed.
        final Border border = ((MultiLinesBorder)value).getBorder();
        
        borderEditor.setValue(((MultiLinesBorder)value).getBorder());
        pd = new PropertyDialog(getParentFrame(), borderEditor);
        
        // Only a LineBorder or a DashDotsBorder is accepted as the inner border. Picking an etched
        // border, for example, shows a message and restores both the button text and the saved
        // border.
        if (!(borderEditor.getValue() instanceof LineBorder) && !(borderEditor.getValue() instanceof DashDotsBorder)) {
          JOptionPane.showMessageDialog(this, Common.getLocalizedString("ONLY_LINE_BORDER_AND_DASH_DOT_BORDER_IS_ALLOWED"));
          btMultiLinesBorder.setText(getAsText(border));
          value = new MultiLinesBorder(border, ((MultiLinesBorder)value).getThickness(), ((MultiLinesBorder)value).getLines());
        } else {
          btMultiLinesBorder.setText(getAsText((Border)borderEditor.getValue()));
          value = new MultiLinesBorder((Border)borderEditor.getValue(), ((MultiLinesBorder)value).getThickness(), ((MultiLinesBorder)value).getLines());
        }
        
      } else if (source == btMultiLinesLines) { // check for lines
        // The lines array is edited as a whole and put back with the current inner border and
        // thickness.
        multiLinesEditor.setValue(((MultiLinesBorder)value).getLines());
        pd = new PropertyDialog(getParentFrame(), multiLinesEditor);
        
        btMultiLinesLines.setText(getAsText((int[])multiLinesEditor.getValue()));
        value = new MultiLinesBorder(((MultiLinesBorder)value).getBorder(), ((MultiLinesBorder)value).getThickness(), (int[])multiLinesEditor.getValue());
        
      } else if (source == tfDashDotsRoundedCorners) { // If we get here we are just changing the rounded corners value
        // Enter in the field: text such as "-3" or "abc" becomes 0, and the field is rewritten
        // with the clamped number so it shows what was stored.
        final int corners = getNumericValue(tfDashDotsRoundedCorners.getText());
        tfDashDotsRoundedCorners.setText(String.valueOf(corners));
        value = new DashDotsBorder(((DashDotsBorder)value).getLineColor(), ((DashDotsBorder)value).getThickness(), corners, ((DashDotsBorder)value).getDashDots());
        
      } else if (source == btDashDotsDashDots) { // If we get here we swapped the dash dots
        // The dash pattern is edited as a whole float array, while color, thickness and corner
        // count are kept.
        dashDotsEditor.setValue(((DashDotsBorder)value).getDashDots());
        pd = new PropertyDialog(getParentFrame(), dashDotsEditor);
        
        btDashDotsDashDots.setText(getAsText((float[])dashDotsEditor.getValue()));
        value = new DashDotsBorder(((DashDotsBorder)value).getLineColor(), ((DashDotsBorder)value).getThickness(), ((DashDotsBorder)value).getRoundedCorners(), (float[])dashDotsEditor.getValue());
      
      } else if (source == btShadedBorder) { // check for the border
          // Unlike the multi-line case, any border kind returned by the dialog is accepted as the
          // shaded border's inner border.
          borderEditor.setValue( ( (ShadedBorder )value ).getBorder() );
          pd = new PropertyDialog( getParentFrame(), borderEditor );

          btShadedBorder.setText( getAsText( (Border )borderEditor.getValue() ) );
          value = new ShadedBorder( (Border )borderEditor.getValue(), ( (ShadedBorder )value ).getShadeColor(), ( (ShadedBorder )value ).getDepth(), ( (ShadedBorder )value ).getPosition() );

      } else if (source == tfShadedDepth) { // check for the depth
          // Depth is clamped to zero or more the same way as the corner count, and the field shows
          // the result.
          final int depth = getNumericValue(tfShadedDepth.getText());
          tfShadedDepth.setText(String.valueOf(depth));
          value = new ShadedBorder( ( (ShadedBorder )value ).getBorder(), ( (ShadedBorder )value ).getShadeColor(), depth, ( (ShadedBorder )value ).getPosition() );
      }

    } catch (final java.lang.NoSuchMethodError e) {
    }
    
    // Let others know
    firePropertyChange();
  }
  
  /** handle the combo box */
  @Override
public void itemStateChanged(final ItemEvent evt) {
    
    // Ignores item events raised while setValue refreshes the combos.
    if (!canRefresh) { return; }
    
    initEditors();
    
    final Object source = evt.getSource();
    
    try {
      
      // JComboBox reports a change as a deselection and then a selection, and the state is not
      // checked here. One pick therefore runs this switch twice with the new index; the second
      // pass finds the kind unchanged and only refreshes the controls.
      if (source == cbBorder) {
        // Each case installs a default border of that kind through setValue, which rebuilds the
        // grid, fills the controls and notifies listeners before the notification at the end of
        // this method.
        switch (cbBorder.getSelectedIndex()) {
          case 0:
            setValue(null);
            break;
          case 1:
            setValue(new BevelBorder(BevelBorder.RAISED));
            break;
          case 2:
            // No-argument compound border: both inner borders are null and their buttons read
            // None.
            setValue(new CompoundBorder());
            break;
          case 3:
            // Two pixels of empty space on every side.
            setValue(new EmptyBorder(2, 2, 2, 2));
            break;
          case 4:
            setValue(new EtchedBorder());
            break;
          case 5:
            setValue(new LineBorder(Color.black));
            break;
          case 6:
            // Titled border with a null inner border and a null title.
            setValue(new TitledBorder(null, null));
            break;
          case 7:
            // Default multi-line border: a black line, thickness 3 and lines {1, 1}.
            setValue(new MultiLinesBorder(new LineBorder(Color.black), 3, new int[] {1, 1}));
            break;
          case 8:
            // Default dash-dot border: black, with the pattern {6, 1, 1, 1}.
            setValue(new DashDotsBorder(Color.black, new float[] {6, 1, 1, 1}));
            break;
          case 9:
            // Last case, so no break is needed.
            setValue(new ShadedBorder(new LineBorder(Color.black)));
        }
      } else if (source == cbBevelType) {
        // Index 1 selects LOWERED and any other index RAISED; all four colors are carried over,
        // null ones included.
        value = new BevelBorder(cbBevelType.getSelectedIndex() == 1 ? BevelBorder.LOWERED : BevelBorder.RAISED, ((BevelBorder)value).getHighlightOuterColor(), ((BevelBorder)value).getHighlightInnerColor(), ((BevelBorder)value).getShadowOuterColor(), ((BevelBorder)value).getShadowInnerColor());
        
      } else if (source == cbEtchedType) {
        // Same index rule as the bevel type; the highlight and shadow colors are carried over.
        value = new EtchedBorder(cbEtchedType.getSelectedIndex() == 1 ? EtchedBorder.LOWERED : EtchedBorder.RAISED, ((EtchedBorder)value).getHighlightColor(), ((EtchedBorder)value).getShadowColor());
        
      } else if (source == cbLineRoundedCorners) {
        // Index 0 (True) gives rounded corners; color and thickness are kept.
        value = new LineBorder(((LineBorder)value).getLineColor(), ((LineBorder)value).getThickness(), cbLineRoundedCorners.getSelectedIndex() == 0);
        
      } else if (source == cbTitledTitleJustification) {
        // Starts at -1, so an index outside 0 to 5 passes -1 on to the TitledBorder constructor as
        // the justification.
        final int      selectedIndex = cbTitledTitleJustification.getSelectedIndex();
        int type = -1;
        
        switch (selectedIndex) {
          
          case 0 : {
            type = TitledBorder.DEFAULT_JUSTIFICATION;
            break;
          }
          case 1 : {
            type = TitledBorder.LEFT;
            break;
          }
          case 2 : {
            type = TitledBorder.CENTER;
            break;
          }
          case 3 : {
            type = TitledBorder.RIGHT;
            break;
          }
          case 4 : {
            type = TitledBorder.LEADING;
            break;
          }
          case 5 : {
            type = TitledBorder.TRAILING;
            break;
          }
        }
        // Only the justification changes; inner border, title, position, font and color are copied
        // from the current value.
        value = new TitledBorder(((TitledBorder)value).getBorder(), ((TitledBorder)value).getTitle(), type, ((TitledBorder)value).getTitlePosition(), ((TitledBorder)value).getTitleFont(), ((TitledBorder)value).getTitleColor());
        
      } else if (source == lineThicknessCMB) { // Check for our line thickness
        
        // The selected item is cast to Integer, so the thickness combos must hold Integer items.
        final Integer selectedThickness = (Integer)lineThicknessCMB.getSelectedItem();
        
        try {
          final int newThickness = selectedThickness.intValue();
          value = new LineBorder(((LineBorder)value).getLineColor(), newThickness, ((LineBorder)value).getRoundedCorners());
          
        } catch (final NumberFormatException exp) {
        }
      } else if (source == multilineThicknessCMB) { // Check for our multi lines thickness
        
        final Integer selectedThickness = (Integer)multilineThicknessCMB.getSelectedItem();
        
        try {
          final int newThickness = selectedThickness.intValue();
          // The multi-line border keeps its inner border and lines; only the thickness changes.
          value = new MultiLinesBorder(((MultiLinesBorder)value).getBorder(), newThickness, ((MultiLinesBorder)value).getLines());
          
        } catch (final NumberFormatException exp) {
        }
      } else if (source == dashDotsThicknessCMB) { // Check for our dash dots thickness
        
        final Integer selectedThickness = (Integer)dashDotsThicknessCMB.getSelectedItem();
        
        try {
          final int newThickness = selectedThickness.intValue();
          // Color, corner count and dash pattern are kept; only the thickness changes.
          value = new DashDotsBorder(((DashDotsBorder)value).getLineColor(), newThickness, ((DashDotsBorder)value).getRoundedCorners(), ((DashDotsBorder)value).getDashDots());
          
        } catch (final NumberFormatException exp) {
        }
      } else if (source == cbTitledTitlePosition) {
        // Starts at -1, so an index outside 0 to 6 passes -1 on as the title position.
        final int      selectedIndex = cbTitledTitlePosition.getSelectedIndex();
        int position = -1;
        
        switch (selectedIndex) {

          case 0 : {
            position = TitledBorder.DEFAULT_POSITION;
            break;
          }

            case 1 : {
              position = TitledBorder.ABOVE_TOP;
              break;
            }
            case 2 : {
              position = TitledBorder.TOP;
              break;
            }
            case 3 : {
              position = TitledBorder.BELOW_TOP;
              break;
            }
            case 4 : {
              position = TitledBorder.ABOVE_BOTTOM;
              break;
            }
            case 5 : {
              position = TitledBorder.BOTTOM;
              break;
            }
        case 6 : {
          position = TitledBorder.BELOW_BOTTOM;
          break;
            }
        }
        
        // Only the title position changes; everything else is copied from the current value.
        value = new TitledBorder(((TitledBorder)value).getBorder(), ((TitledBorder)value).getTitle(), ((TitledBorder)value).getTitleJustification(), position, ((TitledBorder)value).getTitleFont(), ((TitledBorder)value).getTitleColor());
        
      } else if (source == cbShadedPostion) {
        final int      selectedIndex = cbShadedPostion.getSelectedIndex();
        int position = -1;
        
        // Combo index to ShadedBorder position. A position of -1 is passed on only for an index
        // outside 0 to 3.
        switch (selectedIndex) {
          
          case 0 : {
            position = ShadedBorder.TOP_LEFT;
            break;
          }

          case 1 : {
            position = ShadedBorder.BOTTOM_LEFT;
            break;
          }
          case 2 : {
            position = ShadedBorder.TOP_RIGHT;
            break;
          }
          case 3 : {
            position = ShadedBorder.BOTTOM_RIGHT;
            break;
          }
        }
        
        // Inner border, shade color and depth are kept; only the position changes.
        value = new ShadedBorder( ( (ShadedBorder )value ).getBorder(), ( (ShadedBorder )value ).getShadeColor(), ( (ShadedBorder )value ).getDepth(), position );
      }
    } catch (final java.lang.NoSuchMethodError e) {
    }
    
    // Let others know
    firePropertyChange();
  }
  
  
  /**
   * Nothing to do on focus gain; edits are committed on focus loss only.
   */
  public void focusGained(final FocusEvent evt) {}
  
  
  /** Update the modified text fields */
  @Override
public void focusLost(final FocusEvent evt) {
    
    // Ignores focus changes while setValue is updating the fields.
    if (!canRefresh) { return; }
    
    initEditors();
    
    final Object source = evt.getSource();
    
    try {
      
      // Each branch repeats the matching Enter branch of actionPerformed, so leaving a field
      // commits the same value that Enter would.
      if (source == tfTitledTitle) {
        // As with Enter, the title color comes from the color picker, not from the current value.
        value = new TitledBorder(((TitledBorder)value).getBorder(), tfTitledTitle.getText(), ((TitledBorder)value).getTitleJustification(), ((TitledBorder)value).getTitlePosition(), ((TitledBorder)value).getTitleFont(), btTitledTitleColor.getColor());
        
      } else if (source == tfDashDotsRoundedCorners) { // If we get here we are just changing the rounded corners value
        // Same clamping as on Enter: a negative or unparsable entry becomes 0 and the field is
        // rewritten to show it.
        final int corners = getNumericValue(tfDashDotsRoundedCorners.getText());
        tfDashDotsRoundedCorners.setText(String.valueOf(corners));
        value = new DashDotsBorder(((DashDotsBorder)value).getLineColor(), ((DashDotsBorder)value).getThickness(), corners, ((DashDotsBorder)value).getDashDots());
      
      } else if (source == tfShadedDepth) { // check for the depth
        // Depth goes through the same clamping, and the shaded border keeps its other three
        // settings.
        final int depth = getNumericValue(tfShadedDepth.getText());
        tfShadedDepth.setText(String.valueOf(depth));
        value = new ShadedBorder( ( (ShadedBorder )value ).getBorder(), ( (ShadedBorder )value ).getShadeColor(), depth, ( (ShadedBorder )value ).getPosition() );
      }

    } catch (final java.lang.NoSuchMethodError e) {
    }
    
    // Let others know
    firePropertyChange();
  }
  
  
  // Color chooser changed
  @Override
public void propertyChange(final java.beans.PropertyChangeEvent changed) {
    
    // Ignores color changes that setValue makes while filling the pickers through initValues.
    if (!canRefresh) { return; }
    
    // Make sure we only process color property changes
    if (!changed.getPropertyName().equalsIgnoreCase("Color")) { return; }
    
    // Used to reference the button that fired the event
    final Object source = changed.getSource();
    
    // Make sure we have a border
    if (value == null) { return; }
    
    // Check for highlight outer color
    if (source == btBevelHighlightOuterColor) {
      
      // Each branch rebuilds the current kind with one color replaced by the picker's color and
      // the other arguments copied; a picker is added to the grid only while its kind is shown,
      // which keeps the cast matched.
      value = new BevelBorder(((BevelBorder)value).getBevelType(), btBevelHighlightOuterColor.getColor(), ((BevelBorder)value).getHighlightInnerColor(), ((BevelBorder)value).getShadowOuterColor(), ((BevelBorder)value).getShadowInnerColor());
      
    } else if (source == btBevelHighlightInnerColor) { // Check for highlight inner color
      value = new BevelBorder(((BevelBorder)value).getBevelType(), ((BevelBorder)value).getHighlightOuterColor(), btBevelHighlightInnerColor.getColor(), ((BevelBorder)value).getShadowOuterColor(), ((BevelBorder)value).getShadowInnerColor());
      
    } else if (source == btBevelShadowOuterColor) { // Check for shadow outer color
      value = new BevelBorder(((BevelBorder)value).getBevelType(), ((BevelBorder)value).getHighlightOuterColor(), ((BevelBorder)value).getHighlightInnerColor(), btBevelShadowOuterColor.getColor(), ((BevelBorder)value).getShadowInnerColor());
      
    } else if (source == btBevelShadowInnerColor) { // Check for shadow inner color
      value = new BevelBorder(((BevelBorder)value).getBevelType(), ((BevelBorder)value).getHighlightOuterColor(), ((BevelBorder)value).getHighlightInnerColor(), ((BevelBorder)value).getShadowOuterColor(), btBevelShadowInnerColor.getColor());
      
    } else if (source == btEtchedHighlightColor) { // Check for highlight color
      // The etch type and the other color are kept.
      value = new EtchedBorder(((EtchedBorder)value).getEtchType(), btEtchedHighlightColor.getColor(), ((EtchedBorder)value).getShadowColor());
      
    } else if (source == btEtchedShadowColor) { // Check for shadow color
      value = new EtchedBorder(((EtchedBorder)value).getEtchType(), ((EtchedBorder)value).getHighlightColor(), btEtchedShadowColor.getColor());
      
    } else if (source == btLineColor) { // Check for line color
      // Thickness and the rounded-corner flag are kept.
      value = new LineBorder(btLineColor.getColor(), ((LineBorder)value).getThickness(), ((LineBorder)value).getRoundedCorners());
      
    } else if (source == btTitledTitleColor) { // Check for title color
      // The title color changes; inner border, title, justification, position and font are copied.
      value = new TitledBorder(((TitledBorder)value).getBorder(), ((TitledBorder)value).getTitle(), ((TitledBorder)value).getTitleJustification(), ((TitledBorder)value).getTitlePosition(), ((TitledBorder)value).getTitleFont(), btTitledTitleColor.getColor());
      
      
    } else if (source == btDashDotsColor) { // Check for dash dots color
      // Thickness, corner count and dash pattern are kept.
      value = new DashDotsBorder(btDashDotsColor.getColor(), ((DashDotsBorder)value).getThickness(), ((DashDotsBorder)value).getRoundedCorners(), ((DashDotsBorder)value).getDashDots());

    } else if ( source == btShadedColor ) { // Check for shaded color
      // Inner border, depth and position are kept; only the shade color changes.
      value = new ShadedBorder(((ShadedBorder )value).getBorder(), btShadedColor.getColor(), ((ShadedBorder )value).getDepth(), ((ShadedBorder )value).getPosition() );
    }
    
    // Let others know
    firePropertyChange();
  }
  
  /**
   * Loads a class by fully qualified name for the cached Class fields. ClassNotFoundException is
   * rethrown as NoClassDefFoundError carrying the same message, so callers face an unchecked Error
   * instead of a checked exception.
   */
  static Class loadClass(final String name) {
    try {
      return Class.forName(name);
    } catch (final ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
}

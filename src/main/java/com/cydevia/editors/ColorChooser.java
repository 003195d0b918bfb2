/*
 * A Swing control that shows the current color in a displayer, with an invoker button beside it,
 * and also serves as a JavaBeans PropertyEditor for Color values. Pressing the invoker, or
 * clicking the displayer (which forwards to it), toggles a popup holding the palette. When the
 * palette reports a change, the popup closes and the palette's selection is copied into the
 * displayer. The palette alone stores the color: getColor, getValue, getAsText, paintValue and
 * getJavaInitializationString all read it there. The popup field is non-null from showPopup until
 * hidePopup, and moving, resizing, hiding or toggling enablement closes it.
 */
package com.cydevia.editors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooser extends JPanel
    implements ActionListener, ChangeListener, MouseListener, PropertyEditor
{
  @Override
  public boolean supportsCustomEditor()
  {
    return true;
  }
  
  /**
   * With no selection this returns the literal "null"; otherwise it returns Color.toString, e.g.
   * "java.awt.Color[r=255,g=0,b=0]".
   */
  @Override
  public String getAsText()
  {
    String ret="null";
    if(getColor() != null)
      ret=getColor().toString();

    return ret;
  }
  
  @Override
  public void setAsText(String s)
  {
  }
  
  @Override
  public String[] getTags()
  {
    return null;
  }
  
  @Override
  public Component getCustomEditor()
  {
    return this;
  }
  
  @Override
  public Object getValue()
  {
    return getColor();
  }
  
  /**
   * A non-Color value throws ClassCastException, while null clears the selection.
   */
  @Override
  public void setValue(Object value)
  {
    setColor((Color) value);
  }
  
  @Override
  public boolean isPaintable()
  {
    return true;
  }
  
  /**
   * Fills the whole box with the current color; a null box paints nothing.
   */
  @Override
  public void paintValue(Graphics gfx, Rectangle box)
  {
    if(box != null)
    {
      gfx.setColor(getColor());
      gfx.fillRect(box.x, box.y, box.width, box.height);
    }
  }
  
  /**
   * Closing the popup first keeps it from staying at a screen position computed for the old
   * bounds.
   */
  @Override
  public void setBounds(int x, int y, int width, int height)
  {
    hidePopup();
    super.setBounds(x, y, width, height);
  }
  
  @Override
  public void setVisible(boolean visible)
  {
    hidePopup();
    super.setVisible(visible);
  }
  
  @Override
  public void setEnabled(boolean enabled)
  {
    // Returning early on an unchanged state means the children and popup are left alone; otherwise
    // both children follow the new state and an open popup closes.
    if(isEnabled() == enabled)
      return;
    
    colorDisplayer.setEnabled(enabled);
    colorInvoker.setEnabled(enabled);
    this.hidePopup();
    super.setEnabled(enabled);
    this.repaint();
  }
  
  public void setColor(Color color)
  {
    // Listeners are taken off while the palette and displayer are updated and put back afterwards,
    // so the update runs with none attached.
    PropertyChangeListener[] listeners=getPropertyChangeListeners();
    if(listeners != null && listeners.length>0)
    {
      for(int i=0; i < listeners.length; ++i)
        removePropertyChangeListener(listeners[i]);
    }

    colorPalette.setSelectedColor(color);
    // With no color, the displayer shows the palette's no-color text on a null background; with a
    // color, the text is cleared and the color becomes the background.
    colorDisplayer.setText(color==null ? colorPalette.getNoColorText() : null);
    colorDisplayer.setBackground(color==null ? null : color);

    if(listeners != null && listeners.length>0)
    {
      for(int i=0; i < listeners.length; ++i)
        addPropertyChangeListener(listeners[i]);
    }
  }
  
  /**
   * Hides any open popup so only one exists, then opens the palette at the component's left screen
   * edge just below it: at screen (100, 200) with height 20, the popup opens at (100, 220).
   */
  public void showPopup()
  {
    hidePopup();
    colorInvoker.setPressed(true);
    
    Point location=getLocationOnScreen();
    int x=location.x;
    int y=location.y+getHeight();
    
    String version=System.getProperty("java.version");
    // Reads the first three characters of java.version: "1.8.0_202" gives 1.8 and "11.0.2" gives
    // 11.0. A version shorter than three characters is read whole.
    float fVer=Float.parseFloat(version.substring(0,Math.min(3, version.length()))); //get first three characters
    
    // Since 1.4f widens to slightly below the double 1.4, a parsed "1.4" takes the else branch and
    // the popup is owned by this component; "11.0.2" gives 11.0 and uses the frame from
    // Common.GetFrame.
    if(fVer > 1.4)//use different popup in java version > 1.4
    {
      popup=PopupFactory.getSharedInstance().getPopup(com.cydevia.common.Common.GetFrame(this), colorPalette, x, y);
    }
    else
      popup=PopupFactory.getSharedInstance().getPopup(this, colorPalette, x, y);
    
    popup.show();
    // Focus moves to the palette so it can take input while open.
    colorPalette.requestFocus();
  }
  
  public void hidePopup()
  {
    // With no popup this does nothing; otherwise it releases the invoker, drops the popup and
    // returns focus to the invoker.
    if(popup == null)
      return;
    
    colorInvoker.setPressed(false);
    popup.hide();
    popup=null;
    colorInvoker.requestFocus();
  }
  
  public void stateChanged(final ChangeEvent event)
  {
    // Only palette events count, and the popup closes before the chosen color is applied.
    if(event.getSource() == colorPalette)
    {
      this.hidePopup();
      setColor(colorPalette.getSelectedColor());
    }
  }
  
  public void actionPerformed(final ActionEvent event)
  {
    if(event.getSource() == colorInvoker)
    {
      // A non-null popup means it is showing, so the invoker toggles between show and hide.
      boolean visible=popup != null;
      if(!visible)
        showPopup();
      else
        hidePopup();
    }
  }
  
  public void mouseReleased(final MouseEvent mouseevent)
  {
  }
  
  public void mousePressed(final MouseEvent mouseevent)
  {
  }
  
  public void mouseExited(final MouseEvent mouseevent)
  {
  }
  
  public void mouseEntered(final MouseEvent mouseevent)
  {
  }
  
  public void mouseClicked(final MouseEvent event)
  {
    Object source=event.getSource();
    // Clicks on the displayer act as a press of the invoker, so the whole control opens the
    // palette.
    if(source == colorDisplayer)
      colorInvoker.doClick();
  }
  
  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    // Every listener added here is bound to COLOR_PROPERTY_NAME, so it hears only events fired
    // under that name.
    super.addPropertyChangeListener(COLOR_PROPERTY_NAME, l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    super.removePropertyChangeListener(COLOR_PROPERTY_NAME, l);
  }

  public String getJavaInitializationString()
  {
    Color c=getColor();
    if(c == null)
      return "null";
    // Opaque red gives "new java.awt.Color(255,0,0,255)"; no color gives "null".
    return "new java.awt.Color(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha() + ")";
  }

  /**
   * Factory hooks for subclasses; the constructor calls them, so an override runs before the
   * subclass's own fields are initialized.
   */
  protected ColorDisplayer createColorDisplayer()
  {
    return new ColorDisplayer();
  }
  
  protected ColorPalette createColorPalette()
  {
    return new ColorPalette(this);
  }

  protected ColorInvoker createColorInvoker()
  {
    return new ColorInvoker();
  }
  
  public ColorChooser()
  {
    popup=null;
    // The palette is built first because the displayer's starting text comes from it.
    colorPalette=createColorPalette();
    colorPalette.addChangeListener(this);
    colorInvoker=createColorInvoker();
    colorInvoker.addActionListener(this);
    colorDisplayer=createColorDisplayer();
    colorDisplayer.setText(colorPalette.getNoColorText());
    colorDisplayer.addMouseListener(this);
    setLayout(new BorderLayout(0, 0));
    setBorder(new BevelBorder(BevelBorder.LOWERED));
    add(colorDisplayer, "Center");
    add(colorInvoker, "East");
  }
  
  public Color getColor()
  {
    return colorPalette.getSelectedColor();
  }

  public Popup getPopup()
  {
    return popup;
  }

  public ColorPalette getColorPalette()
  {
    return colorPalette;
  }

  public ColorDisplayer getColorDisplayer()
  {
    return colorDisplayer;
  }

  public ColorInvoker getColorInvoker()
  {
    return colorInvoker;
  }
  
  private ColorDisplayer colorDisplayer;
  private ColorInvoker colorInvoker;
  private Popup popup;
  private ColorPalette colorPalette;

  /**
   * Public, static and non-final: reassigning it changes the property name used by later add and
   * remove calls.
   */
  public static transient String COLOR_PROPERTY_NAME="Color";

}

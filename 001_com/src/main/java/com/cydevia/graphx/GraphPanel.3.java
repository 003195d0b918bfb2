package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;

/**
 * Panel carrying tooltip and mouse-over appearance as bound properties, plus per-series value
 * aggregation and antialiased painting.
 */
public class GraphPanel extends JPanel implements Externalizable {

  protected int m_ComputationType = 1;

  protected int m_YAxisDivisionValue = 1;

  protected boolean m_TooltipEnable = false;

  protected String m_DefaultTooltipText = "";

  protected long m_TooltipShowInterval = -1;

  protected long m_TooltipVisibleInterval = -1;

  protected Font  m_TooltipFont                    = null;
  protected Color m_TooltipBackground              = Color.white;
  protected Color m_TooltipForeground              = Color.black;
  protected int   m_TooltipBorderStyle             = 4;
  protected int   m_TooltipBorderWidth             = 1;
  protected Color m_TooltipBorderColor             = Color.black;


  protected boolean m_MouseOverEffectEnable = true;

  protected boolean m_MouseOverTextEnable = false;

  protected boolean m_MouseOverStaticTextEnable = false;

  protected String m_MouseOverText = "";

  protected int m_MouseOverTextMaxLen = 20;

  protected Font     m_MouseOverTextFont             = null;
  protected boolean  m_MouseOverTextBackgroundVisible= true;
  protected Color    m_MouseOverTextBackground       = Color.white;
  protected Color    m_MouseOverTextForeground       = Color.black;
  protected int      m_MouseOverTextBorderStyle      = -1;
  protected int      m_MouseOverTextBorderWidth      = 2;
  protected Color    m_MouseOverTextBorderColor      = Color.black;
  protected int      m_MouseOverTextShadowStyle      = -1;
  protected int      m_MouseOverTextShadowWidth      = 2;
  protected Color    m_MouseOverTextShadowColor      = null;
  protected int      m_MouseOverTextAlign            = 8;

  protected Color m_GraphNotesShadowColor = Color.black;

  public void setGraphNotesShadowColor(Color color){
    // The setters share one pattern: null is ignored, an unchanged value returns before any event,
    // and refreshProperties runs only after listeners are told. Tooltip and notes setters pass 12,
    // mouse-over setters pass 15.
    if(color == null)
      return;
    Color old = getGraphNotesShadowColor();
    if(old != null && old.equals(color))
      return;
    m_GraphNotesShadowColor = color;
    firePropertyChange("GraphNotesShadowColor",old,m_GraphNotesShadowColor);
    refreshProperties(12);
  }

  public Color getGraphNotesShadowColor(){
    return m_GraphNotesShadowColor;
  }

  public void setMouseOverEffectEnable(boolean enable){
    boolean old = getMouseOverEffectEnable();
    if(old == enable)
      return;
    m_MouseOverEffectEnable = enable;
    firePropertyChange("MouseOverEffectEnable",new Boolean(old),new Boolean(m_MouseOverEffectEnable));
    refreshProperties(15);
  }

  public boolean getMouseOverEffectEnable(){
    return m_MouseOverEffectEnable;
  }

  public void setMouseOverTextEnable(boolean enable){
    boolean old = getMouseOverTextEnable();
    if(old == enable)
      return;
    m_MouseOverTextEnable = enable;
    firePropertyChange("MouseOverTextEnable",new Boolean(old),new Boolean(m_MouseOverTextEnable));
    refreshProperties(15);
  }

  public boolean getMouseOverTextEnable(){
    return m_MouseOverTextEnable;
  }

  public void setMouseOverTextFont(Font font){
    if(font == null)
      return;
    Font old = getMouseOverTextFont();
    if(old != null && old.equals(font))
      return;
    m_MouseOverTextFont = font;
    firePropertyChange("MouseOverTextFont",old,m_MouseOverTextFont);
    refreshProperties(15);
  }

  public Font getMouseOverTextFont(){
    // Takes the panel font on first read and keeps it, so later changes to the panel font no
    // longer reach this property. The setter reads the old value through here, so the first change
    // reports the panel font as the old value.
    if(m_MouseOverTextFont == null)
      m_MouseOverTextFont = getFont();
    return m_MouseOverTextFont;
  }

  public void setMouseOverTextBackgroundVisible(boolean visible){
    boolean old = getMouseOverTextBackgroundVisible();
    if(old == visible)
      return;
    m_MouseOverTextBackgroundVisible = visible;
    firePropertyChange("MouseOverTextBackgroundVisible",new Boolean(old),new Boolean(m_MouseOverTextBackgroundVisible));
    refreshProperties(15);
  }

  public boolean getMouseOverTextBackgroundVisible(){
    return m_MouseOverTextBackgroundVisible;
  }

  public void setMouseOverTextBackground(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextBackground();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextBackground = color;
    firePropertyChange("MouseOverTextBackground",old,m_MouseOverTextBackground);
    refreshProperties(15);
  }

  public Color getMouseOverTextBackground(){
    return m_MouseOverTextBackground;
  }

  public void setMouseOverTextForeground(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextForeground();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextForeground = color;
    firePropertyChange("MouseOverTextForeground",old,m_MouseOverTextForeground);
    refreshProperties(15);
  }

  public Color getMouseOverTextForeground(){
    return m_MouseOverTextForeground;
  }

  public void setMouseOverTextBorderStyle(int style){
    int old = getMouseOverTextBorderStyle();
    if(old == style)
      return;
    m_MouseOverTextBorderStyle = style;
    firePropertyChange("MouseOverTextBorderStyle",new Integer(old),new Integer(m_MouseOverTextBorderStyle));
    refreshProperties(15);
  }

  public int getMouseOverTextBorderStyle(){
    return m_MouseOverTextBorderStyle;
  }

  public void setMouseOverTextBorderWidth(int borderWidth){
    // Widths outside 0 to 5 are ignored without notice; the shadow width and tooltip border width
    // use the same range.
    if (borderWidth < 0 || borderWidth > 5)
         return;
    int old = getMouseOverTextBorderWidth();
    if(borderWidth == old)
      return;
    m_MouseOverTextBorderWidth = borderWidth;
    firePropertyChange("MouseOverTextBorderWidth",new Integer(old),new Integer(m_MouseOverTextBorderWidth));
    refreshProperties(15);
  }

  public int getMouseOverTextBorderWidth(){
    return m_MouseOverTextBorderWidth;
  }

  public void setMouseOverTextBorderColor(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextBorderColor();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextBorderColor = color;
    firePropertyChange("MouseOverTextBorderColor",old,m_MouseOverTextBorderColor);
    refreshProperties(15);
  }

  public Color getMouseOverTextBorderColor(){
    return m_MouseOverTextBorderColor;
  }

  public void setMouseOverTextShadowStyle(int style){
    int old = getMouseOverTextShadowStyle();
    if(old == style)
      return;
    m_MouseOverTextShadowStyle = style;
    firePropertyChange("MouseOverTextShadowStyle",new Integer(old),new Integer(m_MouseOverTextShadowStyle));
    refreshProperties(15);
  }

  public int getMouseOverTextShadowStyle(){
    return m_MouseOverTextShadowStyle;
  }

  public void setMouseOverTextShadowWidth(int shadowWidth){
    if (shadowWidth < 0 || shadowWidth > 5)
         return;
    int old = getMouseOverTextShadowWidth();
    if(old == shadowWidth)
      return;
    m_MouseOverTextShadowWidth = shadowWidth;
    firePropertyChange("MouseOverTextShadowWidth",new Integer(old),new Integer(m_MouseOverTextShadowWidth));
    refreshProperties(15);
  }

  public int getMouseOverTextShadowWidth(){
    return m_MouseOverTextShadowWidth;
  }

  public void setMouseOverTextShadowColor(Color color){
    if(color == null)
      return;
    Color old = getMouseOverTextShadowColor();
    if(old != null && old.equals(color))
      return;
    m_MouseOverTextShadowColor = color;
    firePropertyChange("MouseOverTextShadowColor",old,m_MouseOverTextShadowColor);
    refreshProperties(15);
  }

  public Color getMouseOverTextShadowColor(){
    return m_MouseOverTextShadowColor;
  }

  public void setMouseOverTextAlignment(int align){
    int old = getMouseOverTextAlignment();
    if(align == old)
      return;
    m_MouseOverTextAlign = align;
    firePropertyChange("MouseOverTextAlignment",new Integer(old),new Integer(m_MouseOverTextAlign));
    refreshProperties(15);

  }

  public int getMouseOverTextAlignment(){
    return m_MouseOverTextAlign;
  }

  public void setMouseOverStaticTextEnable(boolean enable){
    boolean old = getMouseOverStaticTextEnable();
    if(old == enable)
      return;
    m_MouseOverStaticTextEnable = enable;
    firePropertyChange("MouseOverStaticTextEnable",new Boolean(old),new Boolean(m_MouseOverStaticTextEnable));
    refreshProperties(15);
  }

  public boolean getMouseOverStaticTextEnable(){
    return m_MouseOverStaticTextEnable;
  }

  public void setMouseOverText(String text){
    if(text == null)
      return;
    String old = getMouseOverText();
    // No null check is needed here: the field starts non-null and the setter rejects null.
    if(old.equals(text))
      return;
    m_MouseOverText = text;
    firePropertyChange("MouseOverText",old,m_MouseOverText);
    refreshProperties(15);
  }

  public String getMouseOverText(){
    return m_MouseOverText;
  }

  public void setMouseOverTextMaxLen(int length){
    // Negative lengths are ignored; 0 is accepted.
    if(length < 0)
      return;
    int old = getMouseOverTextMaxLen();
    if(old == length)
      return;
    m_MouseOverTextMaxLen = length;
    firePropertyChange("MouseOverTextMaxLen",new Integer(old),new Integer(m_MouseOverTextMaxLen));
    refreshProperties(15);
  }

  public int getMouseOverTextMaxLen(){
    return m_MouseOverTextMaxLen;
  }

  public void setTooltipVisible(boolean visible){
    boolean old = getTooltipVisible();
    if(old == visible)
      return;
    m_TooltipEnable = visible;
    firePropertyChange("TooltipVisible",new Boolean(old),new Boolean(m_TooltipEnable));
    refreshProperties(12);
  }

  public boolean getTooltipVisible(){
    return m_TooltipEnable;
  }

  public void setDefaultTooltipText(String text){
    if(text == null)
      return;
    String old = getDefaultTooltipText();
    if(old != null && old.equals(text))
      return;
    m_DefaultTooltipText = text;
    firePropertyChange("DefaultTooltipText",old,m_DefaultTooltipText);
    refreshProperties(12);
  }

  public String getDefaultTooltipText(){
    return m_DefaultTooltipText;
  }

  public void setTooltipShowInterval(long interval){
    // Negative intervals are ignored, so the starting value of -1 cannot be set again through this
    // setter.
    if(interval < 0)
      return;
    long old = getTooltipShowInterval();
    if(old == interval)
      return;
    m_TooltipShowInterval = interval;
    firePropertyChange("TooltipShowInterval",new Long(old),new Long(m_TooltipShowInterval));
    refreshProperties(12);
  }

  public long getTooltipShowInterval(){
    return m_TooltipShowInterval;
  }

  public void setTooltipVisibleInterval(long interval){
    if(interval < 0)
      return;
    long old = getTooltipVisibleInterval();
    if(old == interval)
      return;
    m_TooltipVisibleInterval = interval;
    firePropertyChange("TooltipVisibleInterval",new Long(old),new Long(m_TooltipVisibleInterval));
    refreshProperties(12);
  }

  public long getTooltipVisibleInterval(){
    return m_TooltipVisibleInterval;
  }
  public void setTooltipFont(Font font){
    if(font == null)
      return;
    Font old = getTooltipFont();
    // Compared by identity, not equals, so an equal but distinct Font still fires an event and a
    // refresh.
    if(old == font)
      return;
    m_TooltipFont = font;
    firePropertyChange("TooltipFont",old,m_TooltipFont);
    refreshProperties(12);
  }

  public Font getTooltipFont(){
    // Same lazy copy of the panel font as the mouse-over font, with the same effect on the first
    // reported old value.
    if(m_TooltipFont == null)
      m_TooltipFont = getFont();
    return m_TooltipFont;
  }

  public void setTooltipBackground(Color color){
    if(color == null)
      return;
    Color old = getTooltipBackground();
    if(old != null && old.equals(color))
      return;
    m_TooltipBackground = color;
    firePropertyChange("TooltipBackground",old,m_TooltipBackground);
    refreshProperties(12);
  }

  public Color getTooltipBackground(){
    return m_TooltipBackground;
  }

  public void setTooltipForeground(Color color){
    if(color == null)
      return;
    Color old = getTooltipForeground();
    if(old != null && old.equals(color))
      return;
    m_TooltipForeground = color;
    firePropertyChange("TooltipForeground",old,m_TooltipForeground);
    refreshProperties(12);
  }

  public Color getTooltipForeground(){
    return m_TooltipForeground;
  }

  public void setTooltipBorderStyle(int style){
    // Accepts -1 and above; smaller styles are ignored without notice.
    if(style < -1)
      return;
    int old = getTooltipBorderStyle();
    if(old == style)
      return;
    m_TooltipBorderStyle = style;
    firePropertyChange("TooltipBorderStyle",new Integer(old),new Integer(m_TooltipBorderStyle));
    refreshProperties(12);
  }

  public int getTooltipBorderStyle(){
    return m_TooltipBorderStyle;
  }

  public void setTooltipBorderWidth(int borderWidth){
    if (borderWidth < 0 || borderWidth > 5)
         return;
    int old = getTooltipBorderWidth();
    if(borderWidth == old)
      return;
    m_TooltipBorderWidth = borderWidth;
    firePropertyChange("TooltipBorderWidth",new Integer(old),new Integer(m_TooltipBorderWidth));
    refreshProperties(12);
  }

  public int getTooltipBorderWidth(){
    return m_TooltipBorderWidth;
  }

  public void setTooltipBorderColor(Color color){
    if(color == null)
      return;
    Color old = getTooltipBorderColor();
    if(old != null && old.equals(color))
      return;
    m_TooltipBorderColor = color;
    firePropertyChange("TooltipBorderColor",old,m_TooltipBorderColor);
    refreshProperties(12);
  }

  public Color getTooltipBorderColor(){
    return m_TooltipBorderColor;
  }

  // Computation types: 0 first value, 1 sum, 2/3 count, 4/5 average, 6 max, 7 min
  protected void addValues(Vector values,Vector result){
    double fv = 0.0;
    double ft = 0.0;
    double ftn = 0.0;
    double fmax = 0.0;
    double fmin = 0.0;
    if(values != null){
      Object o = null;
      for(int j = 0; j < values.size(); j++){
        // Reset for every element: a null element adds 0 to the total and enters max and min as 0,
        // but is not counted in ftn.
        fv = 0;
        o = values.elementAt(j);
        if(o != null){
          double temp = 0.0;
          if(o instanceof Number)
            temp = ((Number)o).doubleValue();
          else{
            try{
              // Text that does not parse as a number counts as 0 and, unlike a null element, still
              // raises ftn.
              temp = Double.valueOf(o.toString().trim()).doubleValue();
            }catch(Exception ex){
              temp = 0.0;
            }
          }

          // Each value is divided by m_YAxisDivisionValue before it enters any total, so with a
          // divisor of 1000 the values 2500 and 500 sum to 3.0, not 3000.
          fv = divide(temp,m_YAxisDivisionValue);

          ftn += 1;
        }
        ft = ft + fv;
        fmax = Math.max(fv,fmax);
        fmin = Math.min(fv,fmin);
        // Type 0 stops after the first element, so fv holds that element's value, or 0 if it is
        // null. A null or empty list also yields 0.
        if(m_ComputationType == 0)
          break;
      }
    }
    if(m_ComputationType == 0)
      result.addElement(new Double(fv));
    // Types outside 0 to 7 append nothing, and type 0 appends only through the check above, so
    // each call adds at most one element. For an average over a null or empty list, divide(0,0) is
    // NaN, which fails the <= test, and Math.round(NaN) gives 0, so the result is 0.0.
    if(m_ComputationType == 1)
      result.addElement(new Double(ft));
    else if((m_ComputationType == 2)||(m_ComputationType == 3))
      result.addElement(new Double(ftn));
    else if((m_ComputationType == 4)||(m_ComputationType == 5))
      result.addElement(new Double(divide(ft,ftn)));
    else if(m_ComputationType == 6)
      result.addElement(new Double(fmax));
    else if(m_ComputationType == 7)
      result.addElement(new Double(fmin));
  }

  // Rounds to 7 decimals for small results, to a whole number otherwise
  public static double divide(double dividend,double divisor){
    double i = 1e7;
    double j = 1e4;
    double result = dividend/divisor;
    // Examples: 10/3 gives 3.3333333, 20000/3 gives 6666.6666667 and 100000/3 gives 33333. Scaling
    // only results up to 1e4 keeps result*1e7 within 1e11, far inside the long range of
    // Math.round.
    if(Math.abs(result) <= j)
      return Math.round(result * i)/i;
    else
      return Math.round(result);
  }

  public boolean populateGraph(){
    return false;
  }

  /**
   * Called by every setter after its change event; does nothing in this class.
   */
  protected void refreshProperties(int type){
  }

  public void reDraw(){
  }

  public Polygon getGraphAreaPolygon(){
    return null;
  }

  public void paint(Graphics g) {
    Object antialiasing = null;
    if(g instanceof Graphics2D){
      // Keeps the caller's hint so it can be put back once painting is done; children drawn by
      // super.paint also get antialiasing.
      antialiasing = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    }
    super.paint(g);
    // Puts the saved hint back so the Graphics passed in is left as it came.
    if(g instanceof Graphics2D)
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,antialiasing);
  }
}

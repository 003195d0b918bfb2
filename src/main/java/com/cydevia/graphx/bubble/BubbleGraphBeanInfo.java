/*
 * Describes the bubble graph bean to JavaBeans introspection: its class, its customizer, its icon
 * and its editable properties. Class objects are looked up by name once and kept in static fields.
 * The descriptor and icon are built while the class initialises, and init hands them to inherited
 * fields. getPropertyDescriptors takes the parent's list, appends bubble-specific descriptors, and
 * fetches the colour editor class lazily on first use.
 */
package com.cydevia.graphx.bubble;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BubbleGraphBeanInfo extends com.cydevia.graphx.GraphPanelBeanInfo
{
  /**
   * Caches for classes looked up by name. Once a field is set, later uses skip Class.forName.
   */
  static Class cachedBubbleGraphClass, cachedBubbleGraphCustomizerClass, graphColorPropertyEditorClass;
  /**
   * The cache field has no initialiser, so it is still null while the class initialises, and
   * loadClass runs here once.
   */
  private static final Class beanClass = (cachedBubbleGraphClass != null) ? cachedBubbleGraphClass : 
                                          (cachedBubbleGraphClass = loadClass("com.cydevia.graphx.bubble.BubbleGraph"));
  /**
   * Pairs the bean class with its customizer class and the display name used in builder tools.
   */
  private static final BeanDescriptor BEAN_DESCRIPTOR = com.cydevia.beaninfo.SimpleBeanInfo.createBeanDescriptor(beanClass, 
         (cachedBubbleGraphCustomizerClass != null) ? cachedBubbleGraphCustomizerClass : 
          (cachedBubbleGraphCustomizerClass = loadClass("com.cydevia.graphx.bubble.BubbleGraphCustomizer")), "BubbleGraph");
  
  /**
   * The icon is located relative to the bean class.
   */
  private static final Image BEAN_ICON = com.cydevia.beaninfo.SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif");
   
  /**
   * Creates a new BubbleGraphBeanInfo object.
   */
  public BubbleGraphBeanInfo()
  {
    
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error. This
   * lets the method be used in static field initialisers. A missing class then stops this BeanInfo
   * class from initialising.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
  
  public Class getBeanClass()
  {
    return beanClass;
  }
  
  protected PropertyDescriptor[] getXAxisPropertyDescriptors()
  {
     // The array size must equal the number of entries. Indices 0 to 38 fill all 39 slots, and any
     // slot left unfilled would stay null.
     PropertyDescriptor pds[] = new PropertyDescriptor[39];
     pds[0] = getPropertyDescriptor("XAxisMaxLabelValue");
     pds[1] = getPropertyDescriptor("XAxisMinLabelValue");
     pds[2] = getPropertyDescriptor("XDivisionValue");
     pds[3] = getPropertyDescriptor("XAxisNameVisible");
     pds[4] = getPropertyDescriptor("XAxisName");
     pds[5] = getPropertyDescriptor("XAxisNameMaxLine");
     pds[6] = getPropertyDescriptor("XAxisNameFont");
     pds[7] = getPropertyDescriptor("XAxisNameForeground");
     pds[8] = getPropertyDescriptor("XAxisNameBackgroundVisible");
     pds[9] = getPropertyDescriptor("XAxisNameBackground");
     pds[10] = getPropertyDescriptor("XAxisNameBorderStyle");
     pds[11] = getPropertyDescriptor("XAxisNameBorderWidth");
     pds[12] = getPropertyDescriptor("XAxisNameBorderColor");
     pds[13] = getPropertyDescriptor("XAxisNameShadowStyle");
     pds[14] = getPropertyDescriptor("XAxisNameShadowWidth");
     pds[15] = getPropertyDescriptor("XAxisNameShadowColor");
     pds[16] = getPropertyDescriptor("XAxisNameAlign");
     pds[17] = getPropertyDescriptor("XAxisLabelVisible");
     pds[18] = getPropertyDescriptor("XAxisLabelFont");
     pds[19] = getPropertyDescriptor("XAxisLabelForeground");
     pds[20] = getPropertyDescriptor("XAxisLabelBackgroundVisible");
     pds[21] = getPropertyDescriptor("XAxisLabelBackground");
     pds[22] = getPropertyDescriptor("XAxisLabelAlignAngle");
     pds[23] = getPropertyDescriptor("OverLapXAxisLabelEnable");
     pds[24] = getPropertyDescriptor("XAxisLabelDrillDownEnable");
     pds[25] = getPropertyDescriptor("XAxisLabelTooltipText");
     pds[26] = getPropertyDescriptor("XAxisLineColor");
     pds[27] = getPropertyDescriptor("XAxisLineWidth");
     pds[28] = getPropertyDescriptor("XAxisTickLineVisible");
     pds[29] = getPropertyDescriptor("XAxisTickLineColor");
     pds[30] = getPropertyDescriptor("XAxisTickLineWidth");
     pds[31] = getPropertyDescriptor("XAxisTickLineHeight");
     pds[32] = getPropertyDescriptor("XAxisTickLinePosition");
     pds[33] = getPropertyDescriptor("XAxisGridLineVisible");
     pds[34] = getPropertyDescriptor("XAxisGridLineColor");
     pds[35] = getPropertyDescriptor("XAxisGridLineWidth");
     pds[36] = getPropertyDescriptor("XAxisGridLineStyle");
     pds[37] = getPropertyDescriptor("XAxisGridStripVisible");
     pds[38] = getPropertyDescriptor("XAxisGridStripColor");
     return pds;
  }
  
  public String getBeanName()
  {
    return "BubbleGraph";
  }
  
  public BeanDescriptor getBeanDescriptor()
  {
    return BEAN_DESCRIPTOR;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
        // The parent's descriptors come first, and the 14 bubble descriptors built below are
        // appended to them.
        PropertyDescriptor pds[] =  super.getPropertyDescriptors();
        PropertyDescriptor borderColorDescriptor = getPropertyDescriptor("BorderColor");
        PropertyDescriptor borderWidthDescriptor = getPropertyDescriptor("BorderWidth");
        PropertyDescriptor bubbleColorsDescriptor = getPropertyDescriptor("BubbleColors");
        // The bubble colour list is edited with the graph colour editor. That class is loaded on
        // the first call and reused from the cache afterwards.
        bubbleColorsDescriptor.setPropertyEditorClass(
                                         (graphColorPropertyEditorClass != null) ? graphColorPropertyEditorClass : 
                                          (graphColorPropertyEditorClass = loadClass("com.cydevia.graphx.GraphColorPropertyEditor")));

        PropertyDescriptor positionDescriptor = getPropertyDescriptor("Position");
                        
        PropertyDescriptor transperancyInPercentDescriptor = getPropertyDescriptor("TransperancyInPercent");                                                   
        
        PropertyDescriptor borderVisibleDescriptor = getPropertyDescriptor("BorderVisible");                                                   
        
        PropertyDescriptor centerVisibleDescriptor = getPropertyDescriptor("CenterVisible");
        
        PropertyDescriptor gradientVisibleDescriptor = getPropertyDescriptor("BubbleGradientVisible");
        
        PropertyDescriptor gradientExtentDescriptor = getPropertyDescriptor("BubbleGradientExtent");
        
        PropertyDescriptor gradientModeDescriptor = getPropertyDescriptor("BubbleGradientMode");                                                   
        
        PropertyDescriptor gradientAngleDescriptor = getPropertyDescriptor("BubbleGradientAngle");                                                   
        
        PropertyDescriptor bubbleTooltipTextDescriptor = getPropertyDescriptor("BubbleTooltipText");
        
        PropertyDescriptor bubbleComputationTypeDescriptor = getPropertyDescriptor("BubbleComputationType");
                        
        // This constructor needs matching getter and setter methods on the bean class and throws
        // IntrospectionException otherwise, which the catch below handles. Marking it hidden keeps
        // it out of ordinary property sheets while it stays visible to introspection.
        PropertyDescriptor bubble = new PropertyDescriptor("BubbleProperties", beanClass);
        bubble.setHidden(true);
                                                
        // Slot order sets the order in which these properties are appended. All 14 slots must be
        // filled.
        PropertyDescriptor[] bpds = new PropertyDescriptor[14];
        bpds[0] = bubbleComputationTypeDescriptor;
        bpds[1] = bubble;
        bpds[2] = borderColorDescriptor;
        bpds[3] = borderWidthDescriptor;
        bpds[4] = bubbleColorsDescriptor;
        bpds[5] = positionDescriptor;
        bpds[6] = transperancyInPercentDescriptor;
        bpds[7] = borderVisibleDescriptor;
        bpds[8] = centerVisibleDescriptor;
        bpds[9] = gradientVisibleDescriptor;
        bpds[10] = gradientExtentDescriptor;
        bpds[11] = gradientModeDescriptor;
        bpds[12] = gradientAngleDescriptor;
        bpds[13] = bubbleTooltipTextDescriptor;
        
          // The inherited add helper merges the parent's list with the bubble list.
          return super.add(pds, bpds);
    }
    catch(Exception ex)
    {
      // Any failure while building the descriptors is reported and turned into a null result.
      // Under the BeanInfo contract, null tells introspection to fall back on automatic analysis.
      System.err.println("BubbleGraphBeanInfo\t: Unexpected Exception : " + ex);
    }
    return null;
 }
  
  protected void init()
  {
    // Reuses the descriptor and icon built once during class initialisation instead of creating
    // new ones per instance.
    beanDescriptor = BEAN_DESCRIPTOR;
    beanIcon = BEAN_ICON;
  }
}

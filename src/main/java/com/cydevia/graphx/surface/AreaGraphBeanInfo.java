/*
 * Describes AreaGraph to bean tools. Its static fields resolve the bean class and the customizer
 * class by name when the class is initialised, and build the descriptor and the icon once; init()
 * copies these into the inherited fields. getPropertyDescriptors adds the area-specific
 * descriptors to the parent's list and attaches a colour editor to AreaColors. loadClass turns a
 * missing class into NoClassDefFoundError.
 */
package com.cydevia.graphx.surface;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AreaGraphBeanInfo extends GraphPanelBeanInfo {

  static Class areaGraphClass;
  /**
   * areaGraphClass has no initialiser, so it is still null here and the class is always loaded.
   * beanClass must stay above BEAN_DESCRIPTOR and BEAN_ICON, because static fields are initialised
   * in textual order.
   */
  private static final Class beanClass = areaGraphClass == null ? areaGraphClass = loadClass ("com.cydevia.graphx.surface.AreaGraph") : areaGraphClass;
  static Class areaGraphCustomizerClass;
  private static final BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor (beanClass,
    areaGraphCustomizerClass == null ? areaGraphCustomizerClass = loadClass ("com.cydevia.graphx.surface.AreaGraphCustomizer") : areaGraphCustomizerClass, "AreaGraph");
  /**
   * The icon is looked up relative to the bean class.
   */
  private static final Image BEAN_ICON = SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif");

  static Class graphColorEditorClass;
  protected void init() {

    beanDescriptor = BEAN_DESCRIPTOR;
    beanIcon       = BEAN_ICON;
  }

  public String getBeanName() {return "AreaGraph";}

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor[] graphPanelProperties = super.getPropertyDescriptors();
      PropertyDescriptor areaGap    			= getPropertyDescriptor ("AreaGapInPercent");
      PropertyDescriptor areaWidth 			= getPropertyDescriptor ("AreaWidth");
      PropertyDescriptor areaColors 			= getPropertyDescriptor ("AreaColors");
      // The editor class is cached in the static field after the first lookup.
      areaColors.setPropertyEditorClass (graphColorEditorClass == null ? graphColorEditorClass = loadClass ("com.cydevia.graphx.GraphColorPropertyEditor") : graphColorEditorClass);
      PropertyDescriptor areaTransperacy 		= getPropertyDescriptor ("AreaTransperancyInPercent");
      PropertyDescriptor areaBorderVisible  	= getPropertyDescriptor ("AreaBorderVisible");
      PropertyDescriptor areaBorderColor 		= getPropertyDescriptor ("AreaBorderColor");
      PropertyDescriptor areaGradientVisible  = getPropertyDescriptor ("AreaGradientVisible");
      PropertyDescriptor areaGradientExtent 	= getPropertyDescriptor ("AreaGradientExtent");
      PropertyDescriptor areaMode			 	= getPropertyDescriptor ("AreaGradientMode");
      PropertyDescriptor areaAngle	 			= getPropertyDescriptor ("AreaGradientAngle");
      PropertyDescriptor areaTooltipText	 	= getPropertyDescriptor ("AreaTooltipText");

      // The hidden AreaProperties descriptor makes the bean introspector look up getAreaProperties
      // and setAreaProperties on AreaGraph. If they are missing, an IntrospectionException is
      // thrown and caught below.
      PropertyDescriptor areaProperty =  new PropertyDescriptor ("AreaProperties", beanClass);
      areaProperty.setHidden(true);
      return super.add(graphPanelProperties,
      new PropertyDescriptor[] {areaProperty, areaGap, areaWidth, areaColors, areaTransperacy,
      							areaBorderVisible, areaBorderColor,
      							areaGradientVisible, areaGradientExtent, areaMode, areaAngle,
      							areaTooltipText});
    }
    catch (Exception e) {
      // Any failure, including a missing accessor, is printed, and null is returned in place of
      // the whole descriptor list.
      System.err.println("AreaGraphBeanInfo\t: Unexpected Exception : " + e);
      return null;
    }
  }

  public BeanDescriptor getBeanDescriptor() {return BEAN_DESCRIPTOR;}
  public Class getBeanClass() {return beanClass;}
  
  static Class loadClass(String str) {
      try {
        return Class.forName(str);
      }
      catch (ClassNotFoundException classnotfoundexception) {
        // The checked exception is rethrown as an Error so that loadClass can be used in static
        // field initialisers.
        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
    }
}

/*
 * Supplies the JavaBeans introspection data for the bar graph bean: a descriptor that ties the
 * bean class to its customizer, an icon, and the list of editable properties. Bean and helper
 * classes are loaded by name through classForName and cached in package-level static fields.
 * init() puts the shared descriptor and icon into the inherited fields, and getPropertyDescriptors
 * joins the base graph descriptors with the bar-specific ones.
 */
package com.cydevia.graphx.bar;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BarGraphBeanInfo extends GraphPanelBeanInfo {

  /**
   * Lazily filled caches of classes resolved by name; each is set the first time its conditional
   * expression finds it null.
   */
  static Class barGraphClass;
  static Class customizerClass;
  static Class colorEditorClass;

  /**
   * Static fields are initialised in textual order, so the caches above are still null here and
   * the class is resolved while this class loads.
   */
  private static final Class beanClass = barGraphClass == null ? barGraphClass = classForName("com.cydevia.graphx.bar.BarGraph") : barGraphClass;
  /**
   * The descriptor names the customizer class, so tools that honour it open BarGraphCustomizer for
   * this bean.
   */
  private static final BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor(beanClass, customizerClass == null ? customizerClass = classForName("com.cydevia.graphx.bar.BarGraphCustomizer") : customizerClass, "BarGraph");
  private static final Image BEAN_ICON = SimpleBeanInfo.createImage(beanClass, "GraphIcon.gif");

  public BarGraphBeanInfo() {
    super();
  }

  protected void init() {
    beanDescriptor = BEAN_DESCRIPTOR;
    beanIcon       = BEAN_ICON;
  }

  public String getBeanName() {
    return "BarGraph";
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Descriptors inherited from the general graph bean info come first; the bar ones are
      // appended to them by add.
      PropertyDescriptor[] gpbi  = super.getPropertyDescriptors(); //array of property descriptors
      PropertyDescriptor pdBarSpace = getPropertyDescriptor("BarGapInPercent"); //select the property
      PropertyDescriptor pdBarWidth = getPropertyDescriptor("BarWidth"); //select the property
      PropertyDescriptor pdBarColors = getPropertyDescriptor("BarColors"); //select the property
      // Bar colours are edited with the shared graph colour editor rather than a default editor
      // for the property type.
      pdBarColors.setPropertyEditorClass( colorEditorClass == null ? colorEditorClass = classForName("com.cydevia.graphx.GraphColorPropertyEditor") : colorEditorClass);
      PropertyDescriptor pdBarTrans = getPropertyDescriptor("BarTransperancyInPercent"); //select the property
      PropertyDescriptor pdBarBorder = getPropertyDescriptor("BarBorderVisible"); //select the property
      PropertyDescriptor pdBarBorderStyle = getPropertyDescriptor("BarBorderStyle"); //select the property
      PropertyDescriptor pdBarBorderWidth = getPropertyDescriptor("BarBorderWidth"); //select the property
      PropertyDescriptor pdBarBorderColor = getPropertyDescriptor("BarBorderColor"); //select the property
      PropertyDescriptor pdBarGradientVisible = getPropertyDescriptor("BarGradientVisible"); //select the property
      PropertyDescriptor pdBarGradientExtent = getPropertyDescriptor("BarGradientExtent"); //select the property
      PropertyDescriptor pdBarGradientMode = getPropertyDescriptor("BarGradientMode"); //select the property
      PropertyDescriptor pdBarGradientAngle = getPropertyDescriptor("BarGradientAngle"); //select the property
      PropertyDescriptor pdBarTip = getPropertyDescriptor("BarTooltipText"); //select the property
      // Built directly against the bean class and hidden, so it is described for introspection but
      // not offered for editing.
      PropertyDescriptor pdBarProperty = new PropertyDescriptor("BarProperties", beanClass);
      pdBarProperty.setHidden(true);
      PropertyDescriptor barType = getPropertyDescriptor("BarType");
      PropertyDescriptor[] pd  = new PropertyDescriptor[]{pdBarProperty,barType,pdBarSpace,pdBarWidth,pdBarColors,pdBarTrans,pdBarBorder,pdBarBorderStyle,pdBarGradientVisible,pdBarGradientExtent,pdBarGradientMode,pdBarGradientAngle,pdBarTip,pdBarBorderWidth,pdBarBorderColor};
      return super.add(gpbi,pd);
    } catch (Exception e) {
      // Any lookup failure, such as a property whose accessors cannot be found, is only logged,
      // and the caller receives null instead of an array.
      System.err.println("BarGraphBeanInfo\t: Unexpected Exception : " + e);
      return null;
    }
  }

  public BeanDescriptor getBeanDescriptor(){
    return BEAN_DESCRIPTOR;
  }

  public Class getBeanClass() {
    return beanClass;
  }

  /**
   * A ClassNotFoundException is turned into NoClassDefFoundError, so a missing class during static
   * initialisation surfaces as an error rather than a checked exception.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

/*
 * Describes the DoughnutGraph bean to JavaBeans tools. When the class initializes, the bean and
 * customizer classes are loaded by name into static fields, and the bean descriptor and icon are
 * built from them once. init copies those into the inherited fields. getPropertyDescriptors joins
 * doughnut-specific descriptors with the base set. The protected overrides return the common,
 * X-axis and Y-axis descriptor groups, and null for the graph area.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * custom Doughnut Graph BeanInfo
 *
 */
public class DoughnutGraphBeanInfo extends GraphPanelBeanInfo{

/**
 * These Class caches are filled by the ternaries below; static initializers run in textual order,
 * so they are still null when first read and loadClass runs once for each.
 */
static Class doughnutGraphClass;
static Class graphColorEditorClass;

  /**
   * If the class is missing, loadClass throws NoClassDefFoundError, so this BeanInfo class itself
   * fails to initialize.
   */
  private final static Class beanClass = (  doughnutGraphClass==null ? doughnutGraphClass = loadClass("com.cydevia.graphx.doughnut.DoughnutGraph"): doughnutGraphClass);
static Class customizerClass;
  /**
   * The customizer class is resolved the same way and named as the bean's customizer, with
   * "DoughnutGraph" as the display name.
   */
  private final static BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor( beanClass,
                                                                   (customizerClass==null ? customizerClass = loadClass( "com.cydevia.graphx.doughnut.DoughnutGraphCustomizer" ) : customizerClass),
                                                                   "DoughnutGraph");

  /**
   * The icon is built once from the bean class and the GraphIcon.gif name and shared by every
   * instance.
   */
  private final static Image BEAN_ICON = SimpleBeanInfo.createImage( beanClass, "GraphIcon.gif");

  /**
   * Fetches the bean descriptor specifying that the <i>DoughnutGraphCustomizer</i>
   * class handles all aspects of customizing the DoughnutGraph bean.
   */
  public BeanDescriptor getBeanDescriptor() {
    // Every call returns the same shared descriptor built during class initialization.
    return BEAN_DESCRIPTOR;
  }

  /**
   * Returns the list of property descriptors for the DoughnutGraph.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {

    try {
      // The base descriptors are merged with the doughnut ones through super.add.
      PropertyDescriptor []second=super.getPropertyDescriptors();
       // A descriptor built by name and class needs getDonutProperties and setDonutProperties on
       // the bean class; otherwise IntrospectionException is thrown and caught below.
       PropertyDescriptor []  first =
          {
            new PropertyDescriptor( "DonutProperties", beanClass),

            getPropertyDescriptor("BorderColor"),
            getPropertyDescriptor("BorderWidth"),
            getPropertyDescriptor("DonutColors"),
            getPropertyDescriptor("TransperancyInPercent"),
            getPropertyDescriptor("BorderVisible"),
            getPropertyDescriptor("DonutGradientVisible"),
            getPropertyDescriptor("DonutGradientExtent"),


            getPropertyDescriptor("DonutGradientMode"),
            getPropertyDescriptor("DonutGradientAngle"),
            getPropertyDescriptor("DonutTooltipText"),

            getPropertyDescriptor("HoleSizeInPercent"),
            getPropertyDescriptor("StartAngle"),
            getPropertyDescriptor("DonutWidth"),
            getPropertyDescriptor("HeightInPercent"),
            getPropertyDescriptor("Depth")
         };
         // the DonutProperties descriptor is not shown in the property sheet
         first[0].setHidden(true);

         // Position 3 is DonutColors, so reordering the array would attach the color editor to the
         // wrong property.
         PropertyDescriptor p1= first[3];
         p1.setPropertyEditorClass((graphColorEditorClass==null? graphColorEditorClass = loadClass("com.cydevia.graphx.GraphColorPropertyEditor") :graphColorEditorClass));

         return super.add(second , first );

       }catch(Exception e){
        // Any failure, including a missing property, is printed and yields null instead of a
        // partial list.
        System.err.println( "CandleGraphBeanInfo\t: Unexpected Exception : " + e );
        return null;
      }
}

/**
 * Turns the checked ClassNotFoundException into an Error, so it can be used inside static field
 * initializers.
 */
static Class loadClass( String name ){
    try {
        return Class.forName(name);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
/** Method to get Common Property Descriptors which is to be shown in BeanInfo
*/
protected PropertyDescriptor[] getCommonPropertyDescriptors() {
      // The order of this list is the order of the returned array; GraphType is included but
      // hidden.
      PropertyDescriptor ExplainNotesStrLen = getPropertyDescriptor("ExplainNotesStrLen");

      PropertyDescriptor GraphType = getPropertyDescriptor("GraphType");
      GraphType.setHidden(true);

      PropertyDescriptor DrillDownEnable = getPropertyDescriptor("DrillDownEnable");
      PropertyDescriptor SortDataEnable = getPropertyDescriptor("SortDataEnable");
      PropertyDescriptor Graph3DEffect = getPropertyDescriptor("Graph3DEffect");
      PropertyDescriptor LicenseKey = getPropertyDescriptor("LicenseKey");

      PropertyDescriptor Font = getPropertyDescriptor("Font");
      PropertyDescriptor Foreground = getPropertyDescriptor("Foreground");

      PropertyDescriptor GraphSize= getPropertyDescriptor("GraphSize");

      return new PropertyDescriptor[]  {ExplainNotesStrLen,GraphType,DrillDownEnable,SortDataEnable,Graph3DEffect,LicenseKey,
                                        Font,Foreground,GraphSize};
}

/**
 * The doughnut has no graph-area group, matching the customizer's null graph-area panel.
 */
protected PropertyDescriptor[] getGraphAreaPropertyDescriptors(){
    return null;
}
/** Method to get X Axis Descriptors which is to be shown in BeanInfo
*/
protected PropertyDescriptor[] getXAxisPropertyDescriptors() {
      // Covers the X-axis name styling plus label font, colors, drill-down and tooltip.
      PropertyDescriptor XAxisNameVisible = getPropertyDescriptor("XAxisNameVisible");
      PropertyDescriptor XAxisName = getPropertyDescriptor("XAxisName");
      PropertyDescriptor XAxisNameMaxLine= getPropertyDescriptor("XAxisNameMaxLine");
      PropertyDescriptor XAxisNameFont = getPropertyDescriptor("XAxisNameFont");
      PropertyDescriptor XAxisNameForeground = getPropertyDescriptor("XAxisNameForeground");
      PropertyDescriptor XAxisNameBackgroundVisible = getPropertyDescriptor("XAxisNameBackgroundVisible");
      PropertyDescriptor XAxisNameBackground = getPropertyDescriptor("XAxisNameBackground");
      PropertyDescriptor XAxisNameBorderStyle = getPropertyDescriptor("XAxisNameBorderStyle");
      PropertyDescriptor XAxisNameBorderWidth= getPropertyDescriptor("XAxisNameBorderWidth");
      PropertyDescriptor XAxisNameBorderColor= getPropertyDescriptor("XAxisNameBorderColor");
      PropertyDescriptor XAxisNameShadowStyle = getPropertyDescriptor("XAxisNameShadowStyle");
      PropertyDescriptor XAxisNameShadowWidth = getPropertyDescriptor("XAxisNameShadowWidth");
      PropertyDescriptor XAxisNameShadowColor = getPropertyDescriptor("XAxisNameShadowColor");
      PropertyDescriptor XAxisNameAlign = getPropertyDescriptor("XAxisNameAlign");


      PropertyDescriptor XAxisLabelVisible = getPropertyDescriptor("XAxisLabelVisible");
      PropertyDescriptor XAxisLabelFont = getPropertyDescriptor("XAxisLabelFont");
      PropertyDescriptor XAxisLabelForeground= getPropertyDescriptor("XAxisLabelForeground");
      PropertyDescriptor XAxisLabelBackgroundVisible = getPropertyDescriptor("XAxisLabelBackgroundVisible");
      PropertyDescriptor XAxisLabelBackground = getPropertyDescriptor("XAxisLabelBackground");
      PropertyDescriptor XAxisLabelDrillDownEnable = getPropertyDescriptor("XAxisLabelDrillDownEnable");
      PropertyDescriptor XAxisLabelTooltipText = getPropertyDescriptor("XAxisLabelTooltipText");
   return new PropertyDescriptor[] {XAxisNameVisible,XAxisName,XAxisNameMaxLine, XAxisNameFont,XAxisNameForeground,XAxisNameBackgroundVisible,XAxisNameBackground,
                                     XAxisNameBorderStyle,XAxisNameBorderWidth, XAxisNameBorderColor,XAxisNameShadowStyle,XAxisNameShadowWidth,XAxisNameShadowColor,
                                     XAxisNameAlign,XAxisLabelVisible,XAxisLabelFont,XAxisLabelForeground, XAxisLabelBackgroundVisible,XAxisLabelBackground,
                                     XAxisLabelDrillDownEnable,XAxisLabelTooltipText};
}
public String getBeanName(){
    return "DoughnutGraph";
}


/** Method to get YAxisDescriptors which is to be Shown in BeanInfo
*/
protected PropertyDescriptor[] getYAxisPropertyDescriptors() {
             // Covers Y-axis value range, division and computation settings, followed by the name
             // styling.
             PropertyDescriptor YAxisDivisionValue = getPropertyDescriptor("YAxisDivisionValue");
             PropertyDescriptor YAxisMaxLabelValue = getPropertyDescriptor("YAxisMaxLabelValue");
             PropertyDescriptor YAxisMinLabelValue = getPropertyDescriptor("YAxisMinLabelValue");
             PropertyDescriptor YAxisUnitLabel = getPropertyDescriptor("YAxisUnitLabel");
             PropertyDescriptor YDivisionValue = getPropertyDescriptor("YDivisionValue");
             PropertyDescriptor ComputationType = getPropertyDescriptor("ComputationType");


             PropertyDescriptor YAxisNameVisible = getPropertyDescriptor("YAxisNameVisible");
             PropertyDescriptor YAxisName = getPropertyDescriptor("YAxisName");
             PropertyDescriptor YAxisNameMaxLine = getPropertyDescriptor("YAxisNameMaxLine");
             PropertyDescriptor YAxisNameFont = getPropertyDescriptor("YAxisNameFont");
             PropertyDescriptor YAxisNameForeground = getPropertyDescriptor("YAxisNameForeground");
             PropertyDescriptor YAxisNameBackgroundVisible = getPropertyDescriptor("YAxisNameBackgroundVisible");
             PropertyDescriptor YAxisNameBackground = getPropertyDescriptor("YAxisNameBackground");
             PropertyDescriptor YAxisNameBorderStyle = getPropertyDescriptor("YAxisNameBorderStyle");
             PropertyDescriptor YAxisNameBorderWidth = getPropertyDescriptor("YAxisNameBorderWidth");
             PropertyDescriptor YAxisNameBorderColor = getPropertyDescriptor("YAxisNameBorderColor");
             PropertyDescriptor YAxisNameShadowStyle = getPropertyDescriptor("YAxisNameShadowStyle");
             PropertyDescriptor YAxisNameShadowWidth = getPropertyDescriptor("YAxisNameShadowWidth");
             PropertyDescriptor YAxisNameShadowColor= getPropertyDescriptor("YAxisNameShadowColor");
             PropertyDescriptor YAxisNameAlign = getPropertyDescriptor("YAxisNameAlign");

             return new PropertyDescriptor[]  {YAxisDivisionValue,YAxisMaxLabelValue,YAxisMinLabelValue,
                                                YAxisUnitLabel,YDivisionValue,ComputationType,YAxisNameVisible,
                                                   YAxisName,YAxisNameMaxLine,YAxisNameFont,YAxisNameForeground,
                                                   YAxisNameBackgroundVisible,YAxisNameBackground,YAxisNameBorderStyle,YAxisNameBorderWidth,
                                                   YAxisNameBorderColor,YAxisNameShadowStyle,YAxisNameShadowWidth,YAxisNameShadowColor,
                                                   YAxisNameAlign};

}
public Class getBeanClass(){
    return beanClass;
}
/**
 * Hands the shared static descriptor and icon to the inherited fields.
 */
protected void init(){
    beanDescriptor = BEAN_DESCRIPTOR;
    beanIcon = BEAN_ICON;
}
}

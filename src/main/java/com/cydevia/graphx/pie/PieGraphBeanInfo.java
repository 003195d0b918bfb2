/*
 * Describes the PieGraph bean for design tools: its bean class, customizer, icon, display name and
 * property groups. Class objects for the bean, the customizer and the colour property editor are
 * looked up by name and cached in static fields the first time they are needed.
 * getPropertyDescriptors takes the superclass's descriptors and appends the pie-specific ones. The
 * common, x-axis and y-axis overrides list the descriptors each group shows for a pie chart, and
 * the graph-area group has none. init copies the static descriptor and icon into the inherited
 * fields.
 */
package com.cydevia.graphx.pie;

import com.cydevia.beaninfo.SimpleBeanInfo;
import com.cydevia.graphx.GraphPanelBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PieGraphBeanInfo extends GraphPanelBeanInfo {
    /**
     * Filled in by getPropertyDescriptors on its first call, then reused.
     */
    static Class colorPropertyEditorClass;

    /**
     * Refers to pieGraphClass before the line that declares it, which Java allows through the
     * qualified name. That declaration has no initializer, so the value set here is not reset
     * afterwards.
     */
    private static final Class beanClass = (PieGraphBeanInfo.pieGraphClass == null)
            ? (PieGraphBeanInfo.pieGraphClass = classForName("com.cydevia.graphx.pie.PieGraph"))
            : PieGraphBeanInfo.pieGraphClass;

    /**
     * The customizer class is looked up and cached in the same way as the bean class. The last
     * argument matches the name returned by getBeanName.
     */
    private static final BeanDescriptor BEAN_DESCRIPTOR = SimpleBeanInfo.createBeanDescriptor(beanClass,
            (PieGraphBeanInfo.pieGraphCustomizerClass == null)
            ? (PieGraphBeanInfo.pieGraphCustomizerClass = classForName(
                    "com.cydevia.graphx.pie.PieGraphCustomizer"))
            : PieGraphBeanInfo.pieGraphCustomizerClass, "PieGraph");
    static Class pieGraphCustomizerClass;

    /**
     * Declared after beanClass, so beanClass is already set when the icon is loaded from the bean
     * class's resources.
     */
    private static final Image BEAN_ICON = SimpleBeanInfo.createImage(
            beanClass, "GraphIcon.gif");
    static Class pieGraphClass;

    /**
     * Bean descriptorの設定
     * @return BeanDescriptor BeanDescriptorオブジェクト
     */
    public BeanDescriptor getBeanDescriptor() {
        return BEAN_DESCRIPTOR;
    }

    /**
     * Property descriptorの設定
     * @return PropertyDescriptor[] プロパティの配列
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Every pie property is looked up by its name without the get or set prefix, such as
        // "PieGap" for getPieGap and setPieGap.
        try {
            PropertyDescriptor[] basicProperties = super.getPropertyDescriptors();

            //見せ方を制御するプロパティ
            //Pie
            PropertyDescriptor piePropGap = getPropertyDescriptor("PieGap");
            PropertyDescriptor piePropWidth = getPropertyDescriptor("PieWidth");
            PropertyDescriptor piePropColors = getPropertyDescriptor(
                    "PieColors");
            piePropColors.setPropertyEditorClass((colorPropertyEditorClass == null)
                    ? (colorPropertyEditorClass = classForName(
                    "com.cydevia.graphx.GraphColorPropertyEditor"))
                    : colorPropertyEditorClass);

            PropertyDescriptor piePropTrans = getPropertyDescriptor(
                    "PieTransperancyInPercent");
            PropertyDescriptor piePropBorder = getPropertyDescriptor(
                    "PieBorderVisible");
            PropertyDescriptor piePropBorderStyle = getPropertyDescriptor(
                    "PieBorderStyle");
            PropertyDescriptor piePropBorderWidth = getPropertyDescriptor(
                    "PieBorderWidth");
            PropertyDescriptor piePropBorderColor = getPropertyDescriptor(
                    "PieBorderColor");
            PropertyDescriptor piePropGradient = getPropertyDescriptor(
                    "PieGradientVisible");
            PropertyDescriptor piePropExtent = getPropertyDescriptor(
                    "PieGradientExtent");
            PropertyDescriptor piePropMode = getPropertyDescriptor(
                    "PieGradientMode");
            PropertyDescriptor piePropAngle = getPropertyDescriptor(
                    "PieGradientAngle");
            PropertyDescriptor piePropTooltip = getPropertyDescriptor(
                    "PieTooltipText");

            PropertyDescriptor piePropStart = getPropertyDescriptor(
                    "PieStartAngle");
            PropertyDescriptor piePropHeight = getPropertyDescriptor(
                    "PieHeight");
            PropertyDescriptor piePropDepth = getPropertyDescriptor("PieDepth");
            PropertyDescriptor piePropRow = getPropertyDescriptor("PieRow");
            PropertyDescriptor piePropCol = getPropertyDescriptor("PieCol");

            // This constructor needs a PieProperties getter and setter on the bean class and
            // throws IntrospectionException if they are missing. That exception goes to the catch
            // block below.
            PropertyDescriptor pieProperties = new PropertyDescriptor("PieProperties",
                    beanClass);
            // Marked hidden, so it stays in the returned array but carries the hidden flag for
            // tools that read it.
            pieProperties.setHidden(true);

            //見せ方を制御するプロパティ
            PropertyDescriptor[] bArray2 = {
                pieProperties, piePropGap, piePropWidth, piePropColors,
                piePropTrans, piePropBorder, piePropBorderStyle, piePropGradient,
                piePropExtent, piePropMode, piePropAngle, piePropTooltip,
                piePropStart, piePropHeight, piePropDepth, piePropRow,
                piePropCol, piePropBorderWidth, piePropBorderColor
            };

            return super.add(basicProperties, bArray2);
        } catch (Exception ex) {
            // Any exception while building descriptors is printed to standard error, and null is
            // returned in place of the array.
            System.err.println("PieGraphBeanInfo\t: Unexpected Exception : " +
                ex);

            return null;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. This lets the
     * lookup run inside static field initializers, where a checked exception cannot be thrown.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Lists the properties shared by all charts that a pie chart shows, in display order.
     */
    protected PropertyDescriptor[] getCommonPropertyDescriptors() {
        //Explain notes
        PropertyDescriptor noteStr4 = getPropertyDescriptor(
                "ExplainNotesStrLen");
        PropertyDescriptor graphType = getPropertyDescriptor("GraphType");
        PropertyDescriptor drillDown = getPropertyDescriptor(
                "DrillDownEnable");
        PropertyDescriptor sortDataEnable = getPropertyDescriptor(
                "SortDataEnable");

        PropertyDescriptor displayType = getPropertyDescriptor(
                "Graph3DEffect");

        PropertyDescriptor licenseKey = getPropertyDescriptor("LicenseKey");

        PropertyDescriptor propFont = getPropertyDescriptor("Font");
        PropertyDescriptor propFG = getPropertyDescriptor("Foreground");

        PropertyDescriptor prpGraphSize = getPropertyDescriptor("GraphSize");

        return new PropertyDescriptor[] {
            noteStr4, graphType, drillDown, sortDataEnable, displayType,
            licenseKey, propFont, propFG, prpGraphSize
        };
    }

    protected PropertyDescriptor[] getGraphAreaPropertyDescriptors() {
        // Pieグラフにはグラフ領域のプロパティは無い
        return null;
    }

    /**
     * Only the label settings of the x axis are listed here.
     */
    protected PropertyDescriptor[] getXAxisPropertyDescriptors() {
        PropertyDescriptor propLabelVisible = getPropertyDescriptor(
                "XAxisLabelVisible");
        PropertyDescriptor propLabelFont = getPropertyDescriptor("XAxisLabelFont");
        PropertyDescriptor propLabelForeground = getPropertyDescriptor(
                "XAxisLabelForeground");
        PropertyDescriptor propLabelBackgroundVisible = getPropertyDescriptor(
                "XAxisLabelBackgroundVisible");
        PropertyDescriptor propLabelBackground = getPropertyDescriptor(
                "XAxisLabelBackground");
        PropertyDescriptor propLabelDrillDownEnable = getPropertyDescriptor(
                "XAxisLabelDrillDownEnable");
        PropertyDescriptor propLabelTooltipText = getPropertyDescriptor(
                "XAxisLabelTooltipText");
        PropertyDescriptor propLabelAlign = getPropertyDescriptor("XAxisLabelAlign");
        PropertyDescriptor propLabelGap = getPropertyDescriptor("XAxisLabelGap");

        return new PropertyDescriptor[] {
            propLabelVisible, propLabelFont, propLabelForeground,
            propLabelBackgroundVisible, propLabelBackground,
            propLabelDrillDownEnable, propLabelTooltipText, propLabelAlign,
            propLabelGap
        };
    }

    /**
     * The same name that is given to the bean descriptor.
     */
    public String getBeanName() {
        return "PieGraph";
    }

    protected PropertyDescriptor[] getYAxisPropertyDescriptors() {
        // まずはY軸目盛
        PropertyDescriptor propYAxisDivisionValue = getPropertyDescriptor(
                "YAxisDivisionValue");
        PropertyDescriptor propYAxisMaxLabelValue = getPropertyDescriptor(
                "YAxisMaxLabelValue");
        PropertyDescriptor propYAxisMinLabelValue = getPropertyDescriptor(
                "YAxisMinLabelValue");
        PropertyDescriptor propYAxisUnitLabel = getPropertyDescriptor(
                "YAxisUnitLabel");
        PropertyDescriptor propYDivisionValue = getPropertyDescriptor(
                "YDivisionValue");
        PropertyDescriptor propComputationType = getPropertyDescriptor(
                "ComputationType");

        // Y軸名称
        PropertyDescriptor propYAxisNameVisible = getPropertyDescriptor(
                "YAxisNameVisible");
        PropertyDescriptor propYAxisName = getPropertyDescriptor("YAxisName");
        PropertyDescriptor propYAxisNameMaxLine = getPropertyDescriptor(
                "YAxisNameMaxLine");
        PropertyDescriptor propYAxisNameFont = getPropertyDescriptor(
                "YAxisNameFont");
        PropertyDescriptor propYAxisNameForeground = getPropertyDescriptor(
                "YAxisNameForeground");
        PropertyDescriptor propYAxisNameBackgroundVisible = getPropertyDescriptor(
                "YAxisNameBackgroundVisible");
        PropertyDescriptor propYAxisNameBackground = getPropertyDescriptor(
                "YAxisNameBackground");
        PropertyDescriptor propYAxisNameBorderStyle = getPropertyDescriptor(
                "YAxisNameBorderStyle");
        PropertyDescriptor propYAxisNameBorderWidth = getPropertyDescriptor(
                "YAxisNameBorderWidth");
        PropertyDescriptor propYAxisNameBorderColor = getPropertyDescriptor(
                "YAxisNameBorderColor");
        PropertyDescriptor propYAxisNameShadowStyle = getPropertyDescriptor(
                "YAxisNameShadowStyle");
        PropertyDescriptor propYAxisNameShadowWidth = getPropertyDescriptor(
                "YAxisNameShadowWidth");
        PropertyDescriptor propYAxisNameShadowColor = getPropertyDescriptor(
                "YAxisNameShadowColor");
        PropertyDescriptor propYAxisNameAlign = getPropertyDescriptor(
                "YAxisNameAlign");

        //最初に目盛、次に名称
        PropertyDescriptor[] yAxisProperties = {
            propYAxisDivisionValue, propYAxisMaxLabelValue,
            propYAxisMinLabelValue, propYAxisUnitLabel, propYDivisionValue,
            propComputationType, propYAxisNameVisible, propYAxisName,
            propYAxisNameMaxLine, propYAxisNameFont, propYAxisNameForeground,
            propYAxisNameBackgroundVisible, propYAxisNameBackground,
            propYAxisNameBorderStyle, propYAxisNameBorderWidth,
            propYAxisNameBorderColor, propYAxisNameShadowStyle,
            propYAxisNameShadowWidth, propYAxisNameShadowColor,
            propYAxisNameAlign
        };

        return yAxisProperties;
    }

    public Class getBeanClass() {
        return beanClass;
    }

    /**
     * Copies the shared static descriptor and icon into the inherited fields, so every instance
     * returns the same objects.
     */
    protected void init() {
        beanDescriptor = BEAN_DESCRIPTOR;
        beanIcon = BEAN_ICON;
    }
}

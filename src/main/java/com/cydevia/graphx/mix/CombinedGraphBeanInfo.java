/*
 * Supplies JavaBeans metadata for a graph component class that is loaded by name: a bean
 * descriptor tied to a customizer class, an icon, and a long list of property descriptors. Class
 * initialization runs the static initializers in textual order. It loads the bean and customizer
 * classes through loadClass and builds the descriptor and icon from the bean class. init then
 * copies those shared static objects into fields inherited from ComponentBeanInfo.
 * getPropertyDescriptors starts from the inherited list, looks up each named property through the
 * inherited getPropertyDescriptor, marks three as hidden, attaches editor classes to two, and
 * appends the whole group through the inherited add.
 */
package com.cydevia.graphx.mix;

import com.cydevia.beaninfo.ComponentBeanInfo;
import com.cydevia.beaninfo.SimpleBeanInfo;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for CombinedGraph. It supplies a shared bean descriptor naming a customizer class, an
 * icon, and an extended property list. Both classes are loaded by name when this class is
 * initialized, so if either is missing this class fails to initialize.
 */
public class CombinedGraphBeanInfo extends ComponentBeanInfo 
{
	/**
	 * Reads the static descriptor and icon, which class initialization has already set before any
	 * instance method can run.
	 */
	protected void init() 
	{	
		// Stores a reference to the shared static descriptor rather than building a new one, so
		// each instance's inherited field points at the same object that getBeanDescriptor
		// returns.
		this.beanDescriptor = BEAN_DESCRIPTOR;
		// Whatever createImage returned for the icon, null included, is stored as is; nothing here
		// checks it.
		this.beanIcon       = BEAN_ICON;
	}

	/**
	 * Same name as the one passed to createBeanDescriptor below; keep the two in step.
	 */
	public String getBeanName() { return "CombinedGraph"; }

	/**
	 * Builds the full list from the inherited descriptors plus every descriptor looked up by name
	 * below. Only BackgroundImage, BgImageSourcePath, BarBorder, BarColors and
	 * LineDetailProperties are dereferenced here; the rest go into the array exactly as returned.
	 * Each call repeats every lookup and builds a new array.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// The catch returns null on its own, so this initial value never reaches the caller.
		PropertyDescriptor[] pdarr = null;
		
		// Everything from the inherited fetch to the final add sits in one try. A failure at any
		// single lookup or editor assignment therefore throws away the work done so far instead of
		// returning a partial list.
		try {
			// The inherited list must be fetched first, since it is the base that the descriptors
			// below are added to.
			pdarr = super.getPropertyDescriptors();

			// Each local holds exactly what the inherited getPropertyDescriptor returned for the
			// quoted name. The strings are passed as written, so renaming a bean property has to
			// be matched here by hand.
			PropertyDescriptor pdExplainNotesStrLen1 = getPropertyDescriptor("ExplainNotesStrLen1");
			PropertyDescriptor pdExplainNotesStrLen2 = getPropertyDescriptor("ExplainNotesStrLen2");
			PropertyDescriptor pdGraphType = getPropertyDescriptor("GraphType");
			// The lookup order below does not set the order of the result; the array literal
			// passed to add does. GradientMode, for example, sits fourth in the literal right
			// after GraphType, while the other Gradient lookups appear much further on.
			PropertyDescriptor pdGradientMode = getPropertyDescriptor("GradientMode");
			// GraphBorderStyle is fetched here but placed in the literal after GradientAngle,
			// beside GraphBorderWidth and GraphBorderColor, which are fetched much later.
			PropertyDescriptor pdGraphBorderStyle = getPropertyDescriptor("GraphBorderStyle");
		
			/* Bar Mouseover property descriptors */

			PropertyDescriptor pdBarMouseoverEffectEnable = getPropertyDescriptor("BarMouseOverEffectEnable");
			// The Bar mouse-over block and the Line mouse-over block use the same property
			// suffixes in the same order, both in the lookups and in the literal. Comparing the
			// two side by side shows whether a new suffix was added to both.
			PropertyDescriptor pdBarMouseoverTextEnable = getPropertyDescriptor("BarMouseOverTextEnable");
			PropertyDescriptor pdBarMouseoverTextFont = getPropertyDescriptor("BarMouseOverTextFont");
			// The variable name ends in Enable, but the property looked up is
			// BarMouseOverTextBackgroundVisible.
			PropertyDescriptor pdBarMouseoverTextBackgroundEnable = getPropertyDescriptor("BarMouseOverTextBackgroundVisible");
			PropertyDescriptor pdBarMouseoverTextBackground = getPropertyDescriptor("BarMouseOverTextBackground");
			PropertyDescriptor pdBarMouseoverTextForeground = getPropertyDescriptor("BarMouseOverTextForeground");
			PropertyDescriptor pdBarMouseoverTextBorderWidth = getPropertyDescriptor("BarMouseOverTextBorderWidth");
			PropertyDescriptor pdBarMouseoverTextBorderColor = getPropertyDescriptor("BarMouseOverTextBorderColor");
			PropertyDescriptor pdBarMouseoverTextShadowWidth = getPropertyDescriptor("BarMouseOverTextShadowWidth");
			PropertyDescriptor pdBarMouseoverTextShadowColor = getPropertyDescriptor("BarMouseOverTextShadowColor");
			PropertyDescriptor pdBarMouseoverStaticTextEnable = getPropertyDescriptor("BarMouseOverStaticTextEnable");
			// The property name ends in MaxLen while the variable ends in MaxLength, so search by
			// the quoted string when tracing this property.
			PropertyDescriptor pdBarMouseoverTextMaxLength = getPropertyDescriptor("BarMouseOverTextMaxLen");
			PropertyDescriptor pdBarMouseoverTextBorderStyle = getPropertyDescriptor("BarMouseOverTextBorderStyle");
			PropertyDescriptor pdBarMouseoverTextShadowStyle = getPropertyDescriptor("BarMouseOverTextShadowStyle");
			PropertyDescriptor pdBarMouseoverText = getPropertyDescriptor("BarMouseOverText");
			PropertyDescriptor pdBarMouseoverTextAlignment = getPropertyDescriptor("BarMouseOverTextAlignment");

			/* Line Mouseover property descriptors */
			
			PropertyDescriptor pdLineMouseoverEffectEnable = getPropertyDescriptor("LineMouseOverEffectEnable");
			// Mirrors the Bar mouse-over lookups one for one with a Line prefix, including the
			// MaxLen ending and the BackgroundVisible property name.
			PropertyDescriptor pdLineMouseoverTextEnable = getPropertyDescriptor("LineMouseOverTextEnable");
			PropertyDescriptor pdLineMouseoverTextFont = getPropertyDescriptor("LineMouseOverTextFont");
			// The variable name ends in Enable, but the property looked up is
			// LineMouseOverTextBackgroundVisible.
			PropertyDescriptor pdLineMouseoverTextBackgroundEnable = getPropertyDescriptor("LineMouseOverTextBackgroundVisible");
			PropertyDescriptor pdLineMouseoverTextBackground = getPropertyDescriptor("LineMouseOverTextBackground");
			PropertyDescriptor pdLineMouseoverTextForeground = getPropertyDescriptor("LineMouseOverTextForeground");
			PropertyDescriptor pdLineMouseoverTextBorderWidth = getPropertyDescriptor("LineMouseOverTextBorderWidth");
			PropertyDescriptor pdLineMouseoverTextBorderColor = getPropertyDescriptor("LineMouseOverTextBorderColor");
			PropertyDescriptor pdLineMouseoverTextShadowWidth = getPropertyDescriptor("LineMouseOverTextShadowWidth");
			PropertyDescriptor pdLineMouseoverTextShadowColor = getPropertyDescriptor("LineMouseOverTextShadowColor");
			PropertyDescriptor pdLineMouseoverStaticTextEnable = getPropertyDescriptor("LineMouseOverStaticTextEnable");
			PropertyDescriptor pdLineMouseoverTextMaxLength = getPropertyDescriptor("LineMouseOverTextMaxLen");
			PropertyDescriptor pdLineMouseoverTextBorderStyle = getPropertyDescriptor("LineMouseOverTextBorderStyle");
			PropertyDescriptor pdLineMouseoverTextShadowStyle = getPropertyDescriptor("LineMouseOverTextShadowStyle");
			PropertyDescriptor pdLineMouseoverText = getPropertyDescriptor("LineMouseOverText");
			PropertyDescriptor pdLineMouseoverTextAlignment = getPropertyDescriptor("LineMouseOverTextAlignment");

			// In the literal, TooltipVisible comes before DefaultTooltipText, the reverse of the
			// lookup order here. TooltipBorderStyle also comes before TooltipBorderWidth and
			// TooltipBorderColor.
			PropertyDescriptor pdDefaultTooltipText = getPropertyDescriptor("DefaultTooltipText");
			// As with the mouse-over background lookups, the variable name ends in Enable while
			// the property looked up is TooltipVisible.
			PropertyDescriptor pdTooltipVisibleEnable = getPropertyDescriptor("TooltipVisible");
			PropertyDescriptor pdTooltipShowInterval = getPropertyDescriptor("TooltipShowInterval");
			PropertyDescriptor pdTooltipVisibleInterval = getPropertyDescriptor("TooltipVisibleInterval");
			PropertyDescriptor pdTooltipFont = getPropertyDescriptor("TooltipFont");
			PropertyDescriptor pdTooltipBackground = getPropertyDescriptor("TooltipBackground");
			PropertyDescriptor pdTooltipForeground = getPropertyDescriptor("TooltipForeground");
			PropertyDescriptor pdTooltipBorderWidth = getPropertyDescriptor("TooltipBorderWidth");
			PropertyDescriptor pdTooltipBorderColor = getPropertyDescriptor("TooltipBorderColor");
			PropertyDescriptor pdBarMouseOverText = getPropertyDescriptor("BarMouseOverText");
			PropertyDescriptor pdLineMouseOverText = getPropertyDescriptor("LineMouseOverText");
			PropertyDescriptor pdTooltipBorderStyle = getPropertyDescriptor("TooltipBorderStyle");
			PropertyDescriptor pdDrillDownEnable = getPropertyDescriptor("DrillDownEnable");
			PropertyDescriptor pdSortDataEnable = getPropertyDescriptor("SortDataEnable");

			// Graph3DEffect and its two offsets are adjacent in the literal, in the same order as
			// these lookups.
			PropertyDescriptor pdGraph3DEffect = getPropertyDescriptor("Graph3DEffect");
			// These two names start with a lowercase letter, unlike every other quoted name in
			// this method; the inherited lookup receives them exactly as written.
			PropertyDescriptor pdGraph3DHorizontalOffset = getPropertyDescriptor("graph3DHorizontalOffset");
			PropertyDescriptor pdGraph3DVerticalOffset = getPropertyDescriptor("graph3DVerticalOffset");
			PropertyDescriptor pdGraphAreaBackgroundVisible = getPropertyDescriptor("GraphAreaBackgroundVisible");
			PropertyDescriptor pdGraphAreaBackground = getPropertyDescriptor("GraphAreaBackground");
			PropertyDescriptor pdGraphAreaGradientVisible = getPropertyDescriptor("GraphAreaGradientVisible");
			PropertyDescriptor pdGraphAreaGradientColor = getPropertyDescriptor("GraphAreaGradientColor");
			// The literal orders GraphAreaGradientAngle, GraphAreaGradientExtent and
			// GraphAreaGradientMode as Angle, Extent, Mode, the reverse of the lookup order here.
			PropertyDescriptor pdGraphAreaGradientExtent = getPropertyDescriptor("GraphAreaGradientExtent");
			PropertyDescriptor pdGraphAreaGradientMode = getPropertyDescriptor("GraphAreaGradientMode");
			PropertyDescriptor pdGraphAreaGradientAngle = getPropertyDescriptor("GraphAreaGradientAngle");
			PropertyDescriptor pdLicenseKey = getPropertyDescriptor("LicenseKey");
			// Whether a name that the inherited list already covers ends up twice in the result is
			// decided inside add, not here.
			PropertyDescriptor pdFont = getPropertyDescriptor("Font");
			PropertyDescriptor pdBackground = getPropertyDescriptor("Background");
			PropertyDescriptor pdForeground = getPropertyDescriptor("Foreground");
			// These general gradient lookups follow Foreground in the literal, while GradientMode
			// from the top of the method stays near the front.
			PropertyDescriptor pdGradientVisible = getPropertyDescriptor("GradientVisible");
			PropertyDescriptor pdGradientColor = getPropertyDescriptor("GradientColor");
			PropertyDescriptor pdGradientExtent = getPropertyDescriptor("GradientExtent");
			PropertyDescriptor pdGradientAngle = getPropertyDescriptor("GradientAngle");
			PropertyDescriptor pdGraphBorderWidth = getPropertyDescriptor("GraphBorderWidth");
			PropertyDescriptor pdGraphBorderColor = getPropertyDescriptor("GraphBorderColor");
			// SingleYAxis and GraphSize come just before the two hidden image descriptors in the
			// literal.
			PropertyDescriptor pdSingleYAxis = getPropertyDescriptor("SingleYAxis");
			PropertyDescriptor pdGraphSize = getPropertyDescriptor("GraphSize");
			PropertyDescriptor pdBackgroundImage = getPropertyDescriptor("BackgroundImage");
			// Hidden descriptors are still returned in the list below. setHidden only marks them
			// as meant for tool use rather than for display in a property sheet. If the lookup
			// returned null, this call throws and the method ends in the catch below.
			pdBackgroundImage.setHidden(true);
			// The hidden flag is set on the descriptor object itself before the array is built, so
			// the flag goes into the result together with the descriptor.
			PropertyDescriptor pdBgImageSourcePath  = getPropertyDescriptor("BgImageSourcePath");
			pdBgImageSourcePath.setHidden(true);
			// BgImageEmbedded through BgImageFlipType keep their lookup order in the literal,
			// straight after the two hidden image descriptors.
			PropertyDescriptor pdBgImageEmbedded = getPropertyDescriptor("BgImageEmbedded");
			PropertyDescriptor pdBgImageVisible = getPropertyDescriptor("BgImageVisible");
			PropertyDescriptor pdBgImageDisplay = getPropertyDescriptor("BgImageDisplay");
			PropertyDescriptor pdBgImageFlipType = getPropertyDescriptor("BgImageFlipType");
			// BgImageFromPath is fetched with the other image lookups but placed in the literal
			// after XAxisGridStripColor, just before the BarY name group.
			PropertyDescriptor pdBgImageFromPath = getPropertyDescriptor("BgImageFromPath");

			/* X-Axis Properties */

			PropertyDescriptor pdXAxisNameVisible = getPropertyDescriptor("XAxisNameVisible");
			// The X axis name group has a fourteen-suffix shape that the BarY, BarZ, LineY and
			// LineZ name groups and the graph title group repeat: Visible, the text itself,
			// MaxLine, Font, Foreground, BackgroundVisible, Background, border Style, Width and
			// Color, shadow Style, Width and Color, then Align.
			PropertyDescriptor pdXAxisName = getPropertyDescriptor("XAxisName");
			PropertyDescriptor pdXAxisNameMaxLine = getPropertyDescriptor("XAxisNameMaxLine");
			PropertyDescriptor pdXAxisNameFont = getPropertyDescriptor("XAxisNameFont");
			PropertyDescriptor pdXAxisNameForeground = getPropertyDescriptor("XAxisNameForeground");
			PropertyDescriptor pdXAxisNameBackgroundVisible = getPropertyDescriptor("XAxisNameBackgroundVisible");
			PropertyDescriptor pdXAxisNameBackground = getPropertyDescriptor("XAxisNameBackground");
			PropertyDescriptor pdXAxisNameBorderStyle = getPropertyDescriptor("XAxisNameBorderStyle");
			PropertyDescriptor pdXAxisNameBorderWidth = getPropertyDescriptor("XAxisNameBorderWidth");
			PropertyDescriptor pdXAxisNameBorderColor = getPropertyDescriptor("XAxisNameBorderColor");
			PropertyDescriptor pdXAxisNameShadowStyle = getPropertyDescriptor("XAxisNameShadowStyle");
			PropertyDescriptor pdXAxisNameShadowWidth = getPropertyDescriptor("XAxisNameShadowWidth");
			PropertyDescriptor pdXAxisNameShadowColor = getPropertyDescriptor("XAxisNameShadowColor");
			PropertyDescriptor pdXAxisNameAlign = getPropertyDescriptor("XAxisNameAlign");

			// The X axis label group has nine lookups. The BarY and LineY label groups repeat its
			// pattern, while the BarZ and LineZ label groups have no Visible, AlignAngle or
			// OverLap entry.
			PropertyDescriptor pdXAxisLabelVisible = getPropertyDescriptor("XAxisLabelVisible");
			PropertyDescriptor pdXAxisLabelFont = getPropertyDescriptor("XAxisLabelFont");
			PropertyDescriptor pdXAxisLabelForeground = getPropertyDescriptor("XAxisLabelForeground");
			PropertyDescriptor pdXAxisLabelBackgroundVisible = getPropertyDescriptor("XAxisLabelBackgroundVisible");
			PropertyDescriptor pdXAxisLabelBackground = getPropertyDescriptor("XAxisLabelBackground");
			PropertyDescriptor pdXAxisLabelAlignAngle = getPropertyDescriptor("XAxisLabelAlignAngle");
			// In the OverLap flags the axis letter comes after OverLap (OverLapXAxisLabelEnable,
			// BarOverLapYAxisLabelEnable), unlike the other label names, which start with the axis
			// prefix.
			PropertyDescriptor pdOverLapXAxisLabelEnable = getPropertyDescriptor("OverLapXAxisLabelEnable");
			PropertyDescriptor pdXAxisLabelDrillDownEnable = getPropertyDescriptor("XAxisLabelDrillDownEnable");
			PropertyDescriptor pdXAxisLabelTooltipText = getPropertyDescriptor("XAxisLabelTooltipText");

			// These thirteen lookups cover axis line, tick and grid settings. BarY repeats all of
			// them and adds three zero-line lookups, while LineY stops after the tick lookups and
			// has no grid lookups.
			PropertyDescriptor pdXAxisLineColor = getPropertyDescriptor("XAxisLineColor");
			PropertyDescriptor pdXAxisLineWidth = getPropertyDescriptor("XAxisLineWidth");
			PropertyDescriptor pdXAxisTickLineVisible = getPropertyDescriptor("XAxisTickLineVisible");
			PropertyDescriptor pdXAxisTickLineColor = getPropertyDescriptor("XAxisTickLineColor");
			PropertyDescriptor pdXAxisTickLineWidth = getPropertyDescriptor("XAxisTickLineWidth");
			PropertyDescriptor pdXAxisTickLineHeight = getPropertyDescriptor("XAxisTickLineHeight");
			PropertyDescriptor pdXAxisTickLinePosition = getPropertyDescriptor("XAxisTickLinePosition");
			PropertyDescriptor pdXAxisGridLineVisible = getPropertyDescriptor("XAxisGridLineVisible");
			PropertyDescriptor pdXAxisGridLineColor = getPropertyDescriptor("XAxisGridLineColor");
			PropertyDescriptor pdXAxisGridLineWidth = getPropertyDescriptor("XAxisGridLineWidth");
			PropertyDescriptor pdXAxisGridLineStyle = getPropertyDescriptor("XAxisGridLineStyle");
			PropertyDescriptor pdXAxisGridStripVisible = getPropertyDescriptor("XAxisGridStripVisible");
			PropertyDescriptor pdXAxisGridStripColor = getPropertyDescriptor("XAxisGridStripColor");

			/* BarY Axis Properties */

			PropertyDescriptor pdBarYAxisDivisionValue = getPropertyDescriptor("BarYAxisDivisionValue");
			// The BarY value lookups are placed in the literal straight after BgImageFlipType,
			// ahead of the whole X axis block, rather than next to the other BarY entries.
			PropertyDescriptor pdBarYAxisMaxLabelValue = getPropertyDescriptor("BarYAxisMaxLabelValue");
			PropertyDescriptor pdBarYAxisMinLabelValue = getPropertyDescriptor("BarYAxisMinLabelValue");
			PropertyDescriptor pdBarYAxisUnitLabel = getPropertyDescriptor("BarYAxisUnitLabel");
			PropertyDescriptor pdBarComputationType = getPropertyDescriptor("BarComputationType");

			// In the literal, the BarY name group follows BgImageFromPath, which separates it from
			// the X axis grid entries.
			PropertyDescriptor pdBarYAxisNameVisible = getPropertyDescriptor("BarYAxisNameVisible");
			PropertyDescriptor pdBarYAxisName = getPropertyDescriptor("BarYAxisName");
			PropertyDescriptor pdBarYAxisNameMaxLine = getPropertyDescriptor("BarYAxisNameMaxLine");
			PropertyDescriptor pdBarYAxisNameFont = getPropertyDescriptor("BarYAxisNameFont");
			PropertyDescriptor pdBarYAxisNameForeground = getPropertyDescriptor("BarYAxisNameForeground");
			PropertyDescriptor pdBarYAxisNameBackgroundVisible = getPropertyDescriptor("BarYAxisNameBackgroundVisible");
			PropertyDescriptor pdBarYAxisNameBackground = getPropertyDescriptor("BarYAxisNameBackground");
			PropertyDescriptor pdBarYAxisNameBorderStyle = getPropertyDescriptor("BarYAxisNameBorderStyle");
			PropertyDescriptor pdBarYAxisNameBorderWidth = getPropertyDescriptor("BarYAxisNameBorderWidth");
			PropertyDescriptor pdBarYAxisNameBorderColor = getPropertyDescriptor("BarYAxisNameBorderColor");
			PropertyDescriptor pdBarYAxisNameShadowStyle = getPropertyDescriptor("BarYAxisNameShadowStyle");
			PropertyDescriptor pdBarYAxisNameShadowWidth = getPropertyDescriptor("BarYAxisNameShadowWidth");
			PropertyDescriptor pdBarYAxisNameShadowColor = getPropertyDescriptor("BarYAxisNameShadowColor");
			PropertyDescriptor pdBarYAxisNameAlign = getPropertyDescriptor("BarYAxisNameAlign");

			// This is the BarY copy of the nine X axis label suffixes, with the OverLap flag named
			// BarOverLapYAxisLabelEnable.
			PropertyDescriptor pdBarYAxisLabelVisible = getPropertyDescriptor("BarYAxisLabelVisible");
			PropertyDescriptor pdBarYAxisLabelFont = getPropertyDescriptor("BarYAxisLabelFont");
			PropertyDescriptor pdBarYAxisLabelForeground = getPropertyDescriptor("BarYAxisLabelForeground");
			PropertyDescriptor pdBarYAxisLabelBackgroundVisible = getPropertyDescriptor("BarYAxisLabelBackgroundVisible");
			PropertyDescriptor pdBarYAxisLabelBackground = getPropertyDescriptor("BarYAxisLabelBackground");
			PropertyDescriptor pdBarYAxisLabelAlignAngle = getPropertyDescriptor("BarYAxisLabelAlignAngle");
			PropertyDescriptor pdBarOverLapYAxisLabelEnable = getPropertyDescriptor("BarOverLapYAxisLabelEnable");
			PropertyDescriptor pdBarYAxisLabelDrillDownEnable = getPropertyDescriptor("BarYAxisLabelDrillDownEnable");
			PropertyDescriptor pdBarYAxisLabelTooltipText = getPropertyDescriptor("BarYAxisLabelTooltipText");

			// The BarY line, tick and grid lookups match the X axis ones suffix for suffix and
			// keep this order in the literal.
			PropertyDescriptor pdBarYAxisLineColor = getPropertyDescriptor("BarYAxisLineColor");
			PropertyDescriptor pdBarYAxisLineWidth = getPropertyDescriptor("BarYAxisLineWidth");
			PropertyDescriptor pdBarYAxisTickLineVisible = getPropertyDescriptor("BarYAxisTickLineVisible");
			PropertyDescriptor pdBarYAxisTickLineColor = getPropertyDescriptor("BarYAxisTickLineColor");
			PropertyDescriptor pdBarYAxisTickLineWidth = getPropertyDescriptor("BarYAxisTickLineWidth");
			PropertyDescriptor pdBarYAxisTickLineHeight = getPropertyDescriptor("BarYAxisTickLineHeight");
			PropertyDescriptor pdBarYAxisTickLinePosition = getPropertyDescriptor("BarYAxisTickLinePosition");
			PropertyDescriptor pdBarYAxisGridLineVisible = getPropertyDescriptor("BarYAxisGridLineVisible");
			PropertyDescriptor pdBarYAxisGridLineColor = getPropertyDescriptor("BarYAxisGridLineColor");
			PropertyDescriptor pdBarYAxisGridLineWidth = getPropertyDescriptor("BarYAxisGridLineWidth");
			PropertyDescriptor pdBarYAxisGridLineStyle = getPropertyDescriptor("BarYAxisGridLineStyle");
			PropertyDescriptor pdBarYAxisGridStripVisible = getPropertyDescriptor("BarYAxisGridStripVisible");
			PropertyDescriptor pdBarYAxisGridStripColor = getPropertyDescriptor("BarYAxisGridStripColor");
			// Only the BarY axis has these zero grid line lookups; no other axis block asks for
			// them.
			PropertyDescriptor pdBarYZeroGridLineColor = getPropertyDescriptor("BarYZeroGridLineColor");
			PropertyDescriptor pdBarYZeroGridLineWidth = getPropertyDescriptor("BarYZeroGridLineWidth");
			PropertyDescriptor pdBarYZeroGridLineStyle = getPropertyDescriptor("BarYZeroGridLineStyle");
			
			/* BarZ Axis Properties */

			PropertyDescriptor pdBarZAxisNameVisible = getPropertyDescriptor("BarZAxisNameVisible");
			// The BarZ name group uses the same fourteen suffixes as the X axis name group, with a
			// BarZ prefix.
			PropertyDescriptor pdBarZAxisName = getPropertyDescriptor("BarZAxisName");
			PropertyDescriptor pdBarZAxisNameMaxLine = getPropertyDescriptor("BarZAxisNameMaxLine");
			PropertyDescriptor pdBarZAxisNameFont = getPropertyDescriptor("BarZAxisNameFont");
			PropertyDescriptor pdBarZAxisNameForeground = getPropertyDescriptor("BarZAxisNameForeground");
			PropertyDescriptor pdBarZAxisNameBackgroundVisible = getPropertyDescriptor("BarZAxisNameBackgroundVisible");
			PropertyDescriptor pdBarZAxisNameBackground = getPropertyDescriptor("BarZAxisNameBackground");
			PropertyDescriptor pdBarZAxisNameBorderStyle = getPropertyDescriptor("BarZAxisNameBorderStyle");
			PropertyDescriptor pdBarZAxisNameBorderWidth = getPropertyDescriptor("BarZAxisNameBorderWidth");
			PropertyDescriptor pdBarZAxisNameBorderColor = getPropertyDescriptor("BarZAxisNameBorderColor");
			PropertyDescriptor pdBarZAxisNameShadowStyle = getPropertyDescriptor("BarZAxisNameShadowStyle");
			PropertyDescriptor pdBarZAxisNameShadowWidth = getPropertyDescriptor("BarZAxisNameShadowWidth");
			PropertyDescriptor pdBarZAxisNameShadowColor = getPropertyDescriptor("BarZAxisNameShadowColor");
			PropertyDescriptor pdBarZAxisNameAlign = getPropertyDescriptor("BarZAxisNameAlign");

			// These are six label lookups, without the Visible, AlignAngle and OverLap entries of
			// the X and Y label groups.
			PropertyDescriptor pdBarZAxisLabelFont = getPropertyDescriptor("BarZAxisLabelFont");
			PropertyDescriptor pdBarZAxisLabelForeground = getPropertyDescriptor("BarZAxisLabelForeground");
			PropertyDescriptor pdBarZAxisLabelBackgroundVisible = getPropertyDescriptor("BarZAxisLabelBackgroundVisible");
			PropertyDescriptor pdBarZAxisLabelBackground = getPropertyDescriptor("BarZAxisLabelBackground");
			PropertyDescriptor pdBarZAxisLabelDrillDownEnable = getPropertyDescriptor("BarZAxisLabelDrillDownEnable");
			PropertyDescriptor pdBarZAxisLabelTooltipText = getPropertyDescriptor("BarZAxisLabelTooltipText");

			// The Z axis box settings, eleven lookups here, appear only in the BarZ and LineZ
			// blocks; the X and Y blocks have no Position, Alignment or axis-level border and
			// shadow lookups.
			PropertyDescriptor pdBarZAxisVisible = getPropertyDescriptor("BarZAxisVisible");
			PropertyDescriptor pdBarZAxisBackgroundVisible = getPropertyDescriptor("BarZAxisBackgroundVisible");
			PropertyDescriptor pdBarZAxisBackground = getPropertyDescriptor("BarZAxisBackground");
			PropertyDescriptor pdBarZAxisPosition = getPropertyDescriptor("BarZAxisPosition");
			PropertyDescriptor pdBarZAxisAlignment = getPropertyDescriptor("BarZAxisAlignment");
			PropertyDescriptor pdBarZAxisBorderStyle = getPropertyDescriptor("BarZAxisBorderStyle");
			PropertyDescriptor pdBarZAxisBorderWidth = getPropertyDescriptor("BarZAxisBorderWidth");
			PropertyDescriptor pdBarZAxisBorderColor = getPropertyDescriptor("BarZAxisBorderColor");
			PropertyDescriptor pdBarZAxisShadowStyle = getPropertyDescriptor("BarZAxisShadowStyle");
			PropertyDescriptor pdBarZAxisShadowWidth = getPropertyDescriptor("BarZAxisShadowWidth");
			PropertyDescriptor pdBarZAxisShadowColor = getPropertyDescriptor("BarZAxisShadowColor");
		
			/* LineY Axis Properties */

			PropertyDescriptor pdLineYAxisDivisionValue = getPropertyDescriptor("LineYAxisDivisionValue");
			// LineY starts with the same five value lookups as BarY. In the literal, however,
			// these come right after BarZAxisShadowColor, at the start of the Line axis run, not
			// near the front as the BarY ones do.
			PropertyDescriptor pdLineYAxisMaxLabelValue = getPropertyDescriptor("LineYAxisMaxLabelValue");
			PropertyDescriptor pdLineYAxisMinLabelValue = getPropertyDescriptor("LineYAxisMinLabelValue");
			PropertyDescriptor pdLineYAxisUnitLabel = getPropertyDescriptor("LineYAxisUnitLabel");
			PropertyDescriptor pdLineComputationType = getPropertyDescriptor("LineComputationType");

			PropertyDescriptor pdLineYAxisNameVisible = getPropertyDescriptor("LineYAxisNameVisible");
			// The LineY name group uses the same fourteen suffixes as the other axis name groups,
			// in the same literal order.
			PropertyDescriptor pdLineYAxisName = getPropertyDescriptor("LineYAxisName");
			PropertyDescriptor pdLineYAxisNameMaxLine = getPropertyDescriptor("LineYAxisNameMaxLine");
			PropertyDescriptor pdLineYAxisNameFont = getPropertyDescriptor("LineYAxisNameFont");
			PropertyDescriptor pdLineYAxisNameForeground = getPropertyDescriptor("LineYAxisNameForeground");
			PropertyDescriptor pdLineYAxisNameBackgroundVisible = getPropertyDescriptor("LineYAxisNameBackgroundVisible");
			PropertyDescriptor pdLineYAxisNameBackground = getPropertyDescriptor("LineYAxisNameBackground");
			PropertyDescriptor pdLineYAxisNameBorderStyle = getPropertyDescriptor("LineYAxisNameBorderStyle");
			PropertyDescriptor pdLineYAxisNameBorderWidth = getPropertyDescriptor("LineYAxisNameBorderWidth");
			PropertyDescriptor pdLineYAxisNameBorderColor = getPropertyDescriptor("LineYAxisNameBorderColor");
			PropertyDescriptor pdLineYAxisNameShadowStyle = getPropertyDescriptor("LineYAxisNameShadowStyle");
			PropertyDescriptor pdLineYAxisNameShadowWidth = getPropertyDescriptor("LineYAxisNameShadowWidth");
			PropertyDescriptor pdLineYAxisNameShadowColor = getPropertyDescriptor("LineYAxisNameShadowColor");
			PropertyDescriptor pdLineYAxisNameAlign = getPropertyDescriptor("LineYAxisNameAlign");

			// This is the LineY copy of the nine label suffixes, with the OverLap flag named
			// LineOverLapYAxisLabelEnable.
			PropertyDescriptor pdLineYAxisLabelVisible = getPropertyDescriptor("LineYAxisLabelVisible");
			PropertyDescriptor pdLineYAxisLabelFont = getPropertyDescriptor("LineYAxisLabelFont");
			PropertyDescriptor pdLineYAxisLabelForeground = getPropertyDescriptor("LineYAxisLabelForeground");
			PropertyDescriptor pdLineYAxisLabelBackgroundVisible = getPropertyDescriptor("LineYAxisLabelBackgroundVisible");
			PropertyDescriptor pdLineYAxisLabelBackground = getPropertyDescriptor("LineYAxisLabelBackground");
			PropertyDescriptor pdLineYAxisLabelAlignAngle = getPropertyDescriptor("LineYAxisLabelAlignAngle");
			PropertyDescriptor pdLineOverLapYAxisLabelEnable = getPropertyDescriptor("LineOverLapYAxisLabelEnable");
			PropertyDescriptor pdLineYAxisLabelDrillDownEnable = getPropertyDescriptor("LineYAxisLabelDrillDownEnable");
			PropertyDescriptor pdLineYAxisLabelTooltipText = getPropertyDescriptor("LineYAxisLabelTooltipText");

			// LineY ends here. It has no grid line, grid strip or zero line lookups, so its run in
			// the literal ends at LineYAxisTickLinePosition.
			PropertyDescriptor pdLineYAxisLineColor = getPropertyDescriptor("LineYAxisLineColor");
			PropertyDescriptor pdLineYAxisLineWidth = getPropertyDescriptor("LineYAxisLineWidth");
			PropertyDescriptor pdLineYAxisTickLineVisible = getPropertyDescriptor("LineYAxisTickLineVisible");
			PropertyDescriptor pdLineYAxisTickLineColor = getPropertyDescriptor("LineYAxisTickLineColor");
			PropertyDescriptor pdLineYAxisTickLineWidth = getPropertyDescriptor("LineYAxisTickLineWidth");
			PropertyDescriptor pdLineYAxisTickLineHeight = getPropertyDescriptor("LineYAxisTickLineHeight");
			PropertyDescriptor pdLineYAxisTickLinePosition = getPropertyDescriptor("LineYAxisTickLinePosition");
			
			/* LineZ Axis Properties */

			PropertyDescriptor pdLineZAxisNameVisible = getPropertyDescriptor("LineZAxisNameVisible");
			// LineZ repeats the BarZ blocks suffix for suffix with a LineZ prefix, and the literal
			// keeps the same order.
			PropertyDescriptor pdLineZAxisName = getPropertyDescriptor("LineZAxisName");
			PropertyDescriptor pdLineZAxisNameMaxLine = getPropertyDescriptor("LineZAxisNameMaxLine");
			PropertyDescriptor pdLineZAxisNameFont = getPropertyDescriptor("LineZAxisNameFont");
			PropertyDescriptor pdLineZAxisNameForeground = getPropertyDescriptor("LineZAxisNameForeground");
			PropertyDescriptor pdLineZAxisNameBackgroundVisible = getPropertyDescriptor("LineZAxisNameBackgroundVisible");
			PropertyDescriptor pdLineZAxisNameBackground = getPropertyDescriptor("LineZAxisNameBackground");
			PropertyDescriptor pdLineZAxisNameBorderStyle = getPropertyDescriptor("LineZAxisNameBorderStyle");
			PropertyDescriptor pdLineZAxisNameBorderWidth = getPropertyDescriptor("LineZAxisNameBorderWidth");
			PropertyDescriptor pdLineZAxisNameBorderColor = getPropertyDescriptor("LineZAxisNameBorderColor");
			PropertyDescriptor pdLineZAxisNameShadowStyle = getPropertyDescriptor("LineZAxisNameShadowStyle");
			PropertyDescriptor pdLineZAxisNameShadowWidth = getPropertyDescriptor("LineZAxisNameShadowWidth");
			PropertyDescriptor pdLineZAxisNameShadowColor = getPropertyDescriptor("LineZAxisNameShadowColor");
			PropertyDescriptor pdLineZAxisNameAlign = getPropertyDescriptor("LineZAxisNameAlign");

			// Like BarZ, the LineZ label group has six entries and no Visible, AlignAngle or
			// OverLap lookup.
			PropertyDescriptor pdLineZAxisLabelFont = getPropertyDescriptor("LineZAxisLabelFont");
			PropertyDescriptor pdLineZAxisLabelForeground = getPropertyDescriptor("LineZAxisLabelForeground");
			PropertyDescriptor pdLineZAxisLabelBackgroundVisible = getPropertyDescriptor("LineZAxisLabelBackgroundVisible");
			PropertyDescriptor pdLineZAxisLabelBackground = getPropertyDescriptor("LineZAxisLabelBackground");
			PropertyDescriptor pdLineZAxisLabelDrillDownEnable = getPropertyDescriptor("LineZAxisLabelDrillDownEnable");
			PropertyDescriptor pdLineZAxisLabelTooltipText = getPropertyDescriptor("LineZAxisLabelTooltipText");

			// The eleven LineZ box lookups match the BarZ box lookups and directly precede the
			// title group in the literal.
			PropertyDescriptor pdLineZAxisVisible = getPropertyDescriptor("LineZAxisVisible");
			PropertyDescriptor pdLineZAxisBackgroundVisible = getPropertyDescriptor("LineZAxisBackgroundVisible");
			PropertyDescriptor pdLineZAxisBackground = getPropertyDescriptor("LineZAxisBackground");
			PropertyDescriptor pdLineZAxisPosition = getPropertyDescriptor("LineZAxisPosition");
			PropertyDescriptor pdLineZAxisAlignment = getPropertyDescriptor("LineZAxisAlignment");
			PropertyDescriptor pdLineZAxisBorderStyle = getPropertyDescriptor("LineZAxisBorderStyle");
			PropertyDescriptor pdLineZAxisBorderWidth = getPropertyDescriptor("LineZAxisBorderWidth");
			PropertyDescriptor pdLineZAxisBorderColor = getPropertyDescriptor("LineZAxisBorderColor");
			PropertyDescriptor pdLineZAxisShadowStyle = getPropertyDescriptor("LineZAxisShadowStyle");
			PropertyDescriptor pdLineZAxisShadowWidth = getPropertyDescriptor("LineZAxisShadowWidth");
			PropertyDescriptor pdLineZAxisShadowColor = getPropertyDescriptor("LineZAxisShadowColor");

			/* Graph Title Properties */

			PropertyDescriptor pdGraphTitleVisible = getPropertyDescriptor("GraphTitleVisible");
			// The title lookups follow the axis-name shape. In the literal they come after the
			// LineZ block and ahead of the bar and line drawing settings.
			PropertyDescriptor pdGraphTitle = getPropertyDescriptor("GraphTitle");
			PropertyDescriptor pdGraphTitleMaxLine = getPropertyDescriptor("GraphTitleMaxLine");
			PropertyDescriptor pdGraphTitleFont = getPropertyDescriptor("GraphTitleFont");
			PropertyDescriptor pdGraphTitleForeground = getPropertyDescriptor("GraphTitleForeground");
			PropertyDescriptor pdGraphTitleBackgroundVisible = getPropertyDescriptor("GraphTitleBackgroundVisible");
			PropertyDescriptor pdGraphTitleBackground = getPropertyDescriptor("GraphTitleBackground");
			PropertyDescriptor pdGraphTitleBorderStyle = getPropertyDescriptor("GraphTitleBorderStyle");
			PropertyDescriptor pdGraphTitleBorderWidth = getPropertyDescriptor("GraphTitleBorderWidth");
			PropertyDescriptor pdGraphTitleBorderColor = getPropertyDescriptor("GraphTitleBorderColor");
			PropertyDescriptor pdGraphTitleShadowStyle = getPropertyDescriptor("GraphTitleShadowStyle");
			PropertyDescriptor pdGraphTitleShadowWidth = getPropertyDescriptor("GraphTitleShadowWidth");
			PropertyDescriptor pdGraphTitleShadowColor = getPropertyDescriptor("GraphTitleShadowColor");
			PropertyDescriptor pdGraphTitleAlign = getPropertyDescriptor("GraphTitleAlign");

			/* Bar Property */

			PropertyDescriptor pdBarGapInPercent = getPropertyDescriptor("BarGapInPercent");
			// In the literal, the bar drawing run starts with BarGapInPercent and ends with
			// BarBorderColor; the line settings led by LineDetailProperties come after it.
			PropertyDescriptor pdBarWidth = getPropertyDescriptor("BarWidth");

			// This descriptor is dereferenced on the next line, so a null lookup here sends the
			// method to the catch and the caller gets null instead of a list.
			PropertyDescriptor propBarColors = getPropertyDescriptor("BarColors");
			// Loads the color editor on first use and caches it in the static field, so later
			// calls reuse the cached class. Because it is loaded by name, the editor only has to
			// be on the class path when descriptors are requested.
			propBarColors.setPropertyEditorClass((graphColorPropertyEditorClass == null ? (graphColorPropertyEditorClass = loadClass("com.cydevia.graphx.GraphColorPropertyEditor")):graphColorPropertyEditorClass));
			PropertyDescriptor pdBarTransperancyInPercent = getPropertyDescriptor("BarTransperancyInPercent");
			PropertyDescriptor pdBarBorderVisible = getPropertyDescriptor("BarBorderVisible");
			PropertyDescriptor pdBarBorder = getPropertyDescriptor("BarBorder");
			// Among the BarBorder lookups only this one is hidden; BarBorderVisible,
			// BarBorderStyle, BarBorderWidth and BarBorderColor stay visible.
			pdBarBorder.setHidden(true);
			// The bar gradient lookups have no color entry, unlike the general and graph-area
			// gradient groups, which each look up a GradientColor.
			PropertyDescriptor pdBarGradientVisible = getPropertyDescriptor("BarGradientVisible");
			PropertyDescriptor pdBarGradientExtent = getPropertyDescriptor("BarGradientExtent");
			PropertyDescriptor pdBarGradientMode = getPropertyDescriptor("BarGradientMode");
			PropertyDescriptor pdBarGradientAngle = getPropertyDescriptor("BarGradientAngle");
			PropertyDescriptor pdBarTooltipText = getPropertyDescriptor("BarTooltipText");
			PropertyDescriptor pdBarBorderStyle = getPropertyDescriptor("BarBorderStyle");
			PropertyDescriptor pdBarBorderWidth = getPropertyDescriptor("BarBorderWidth");
			PropertyDescriptor pdBarBorderColor = getPropertyDescriptor("BarBorderColor");

			/* Line Property */

			PropertyDescriptor propLineDetail = getPropertyDescriptor("LineDetailProperties");
			// Same first-use cache as for BarColors, kept in its own static field.
			propLineDetail.setPropertyEditorClass((lineGraphPropertyEditorClass == null ? (lineGraphPropertyEditorClass = loadClass("com.cydevia.graphx.LineGraphPropertyEditor")):lineGraphPropertyEditorClass));
			// After the editor is set on LineDetailProperties, the remaining line lookups go into
			// the literal unchanged and in this same order.
			PropertyDescriptor pdLineTransperancyInPercent = getPropertyDescriptor("LineTransperancyInPercent");
			PropertyDescriptor pdLineTooltipText = getPropertyDescriptor("LineTooltipText");

			PropertyDescriptor pdLinePosition = getPropertyDescriptor("LinePosition");
			PropertyDescriptor pdLineShadowVisible = getPropertyDescriptor("LineShadowVisible");
			PropertyDescriptor pdLineShadowColor = getPropertyDescriptor("LineShadowColor");
			PropertyDescriptor pdLineGraphCurvedLineEnable = getPropertyDescriptor("LineGraphCurvedLineEnable");
			PropertyDescriptor pdLineGraphStyledLineEnable = getPropertyDescriptor("LineGraphStyledLineEnable");
			// This is the last lookup. After it, only add itself can still fail, and any Exception
			// it throws also ends in the catch.
			PropertyDescriptor pdLineGraphLineStyle = getPropertyDescriptor("LineGraphLineStyle");	
			
			// Whatever add returns replaces the inherited array and becomes the method's result.
			pdarr = super.add(pdarr, new PropertyDescriptor[] 
				{	
					pdExplainNotesStrLen1, pdExplainNotesStrLen2, pdGraphType, pdGradientMode,
					pdBarMouseoverEffectEnable, pdBarMouseoverTextEnable, pdBarMouseoverTextFont, pdBarMouseoverTextBackgroundEnable,
					pdBarMouseoverTextBackground, pdBarMouseoverTextForeground, pdBarMouseoverTextBorderWidth, pdBarMouseoverTextBorderColor,
					pdBarMouseoverTextShadowWidth, pdBarMouseoverTextShadowColor, pdBarMouseoverStaticTextEnable, pdBarMouseoverTextMaxLength, 
					pdBarMouseoverTextBorderStyle, pdBarMouseoverTextShadowStyle, pdBarMouseoverText, pdBarMouseoverTextAlignment,
					pdLineMouseoverEffectEnable, pdLineMouseoverTextEnable, pdLineMouseoverTextFont, pdLineMouseoverTextBackgroundEnable,
					pdLineMouseoverTextBackground, pdLineMouseoverTextForeground, pdLineMouseoverTextBorderWidth, pdLineMouseoverTextBorderColor,
					pdLineMouseoverTextShadowWidth, pdLineMouseoverTextShadowColor, pdLineMouseoverStaticTextEnable, pdLineMouseoverTextMaxLength,
					pdLineMouseoverTextBorderStyle, pdLineMouseoverTextShadowStyle, pdLineMouseoverText, pdLineMouseoverTextAlignment, 
					pdTooltipVisibleEnable, pdDefaultTooltipText, pdTooltipShowInterval, 
					pdTooltipVisibleInterval, pdTooltipFont, pdTooltipBackground, pdTooltipForeground, pdTooltipBorderStyle,
					pdTooltipBorderWidth, pdTooltipBorderColor, pdDrillDownEnable, pdSortDataEnable, pdGraph3DEffect, pdGraph3DHorizontalOffset,
					pdGraph3DVerticalOffset, pdGraphAreaBackgroundVisible, pdGraphAreaBackground, pdGraphAreaGradientVisible, pdGraphAreaGradientColor,
					pdGraphAreaGradientAngle, pdGraphAreaGradientExtent, pdGraphAreaGradientMode, pdLicenseKey, pdFont, pdBackground, 
					pdForeground, pdGradientVisible, pdGradientColor, pdGradientExtent, pdGradientAngle, pdGraphBorderStyle, pdGraphBorderWidth, pdGraphBorderColor,
					pdSingleYAxis, pdGraphSize, pdBackgroundImage, pdBgImageSourcePath, pdBgImageEmbedded, pdBgImageVisible,  
					pdBgImageDisplay, pdBgImageFlipType, pdBarYAxisDivisionValue, pdBarYAxisMaxLabelValue, pdBarYAxisMinLabelValue,
					pdBarYAxisUnitLabel, pdBarComputationType, pdXAxisNameVisible, pdXAxisName, pdXAxisNameMaxLine,pdXAxisNameFont, 
					pdXAxisNameForeground, pdXAxisNameBackgroundVisible, pdXAxisNameBackground, pdXAxisNameBorderStyle, pdXAxisNameBorderWidth,
					pdXAxisNameBorderColor, pdXAxisNameShadowStyle, pdXAxisNameShadowWidth, pdXAxisNameShadowColor, pdXAxisNameAlign,
					pdXAxisLabelVisible, pdXAxisLabelFont, pdXAxisLabelForeground, pdXAxisLabelBackgroundVisible, pdXAxisLabelBackground,
					pdXAxisLabelAlignAngle, pdOverLapXAxisLabelEnable, pdXAxisLabelDrillDownEnable, pdXAxisLabelTooltipText, pdXAxisLineColor,
					pdXAxisLineWidth, pdXAxisTickLineVisible, pdXAxisTickLineColor, pdXAxisTickLineWidth, pdXAxisTickLineHeight,
					pdXAxisTickLinePosition, pdXAxisGridLineVisible, pdXAxisGridLineColor, pdXAxisGridLineWidth, pdXAxisGridLineStyle,
					pdXAxisGridStripVisible, pdXAxisGridStripColor, pdBgImageFromPath, pdBarYAxisNameVisible,pdBarYAxisName, pdBarYAxisNameMaxLine, pdBarYAxisNameFont, 
					pdBarYAxisNameForeground, pdBarYAxisNameBackgroundVisible, pdBarYAxisNameBackground, pdBarYAxisNameBorderStyle, pdBarYAxisNameBorderWidth,
					pdBarYAxisNameBorderColor, pdBarYAxisNameShadowStyle, pdBarYAxisNameShadowWidth, pdBarYAxisNameShadowColor, pdBarYAxisNameAlign,
					pdBarYAxisLabelVisible, pdBarYAxisLabelFont, pdBarYAxisLabelForeground, pdBarYAxisLabelBackgroundVisible, pdBarYAxisLabelBackground,
					pdBarYAxisLabelAlignAngle, pdBarOverLapYAxisLabelEnable, pdBarYAxisLabelDrillDownEnable, pdBarYAxisLabelTooltipText, pdBarYAxisLineColor,
					pdBarYAxisLineWidth, pdBarYAxisTickLineVisible, pdBarYAxisTickLineColor, pdBarYAxisTickLineWidth, pdBarYAxisTickLineHeight,
					pdBarYAxisTickLinePosition, pdBarYAxisGridLineVisible, pdBarYAxisGridLineColor, pdBarYAxisGridLineWidth, pdBarYAxisGridLineStyle,
					pdBarYAxisGridStripVisible, pdBarYAxisGridStripColor, pdBarYZeroGridLineColor, pdBarYZeroGridLineWidth, pdBarYZeroGridLineStyle,
					pdBarZAxisNameVisible, pdBarZAxisName, pdBarZAxisNameMaxLine, pdBarZAxisNameFont, pdBarZAxisNameForeground,
					pdBarZAxisNameBackgroundVisible,pdBarZAxisNameBackground, pdBarZAxisNameBorderStyle, pdBarZAxisNameBorderWidth, pdBarZAxisNameBorderColor,
					pdBarZAxisNameShadowStyle, pdBarZAxisNameShadowWidth, pdBarZAxisNameShadowColor, pdBarZAxisNameAlign, pdBarZAxisLabelFont,
					pdBarZAxisLabelForeground, pdBarZAxisLabelBackgroundVisible, pdBarZAxisLabelBackground, 
					pdBarZAxisLabelDrillDownEnable, pdBarZAxisLabelTooltipText, pdBarZAxisVisible, pdBarZAxisBackgroundVisible, pdBarZAxisBackground, 
					pdBarZAxisPosition, pdBarZAxisAlignment, pdBarZAxisBorderStyle, pdBarZAxisBorderWidth, pdBarZAxisBorderColor, pdBarZAxisShadowStyle,
					pdBarZAxisShadowWidth, pdBarZAxisShadowColor, pdLineYAxisDivisionValue, pdLineYAxisMaxLabelValue, pdLineYAxisMinLabelValue, pdLineYAxisUnitLabel, 
					pdLineComputationType, pdLineYAxisNameVisible, pdLineYAxisName, pdLineYAxisNameMaxLine, pdLineYAxisNameFont, pdLineYAxisNameForeground, pdLineYAxisNameBackgroundVisible, 
					pdLineYAxisNameBackground, pdLineYAxisNameBorderStyle, pdLineYAxisNameBorderWidth, pdLineYAxisNameBorderColor, pdLineYAxisNameShadowStyle, pdLineYAxisNameShadowWidth, pdLineYAxisNameShadowColor,
					pdLineYAxisNameAlign, pdLineYAxisLabelVisible, pdLineYAxisLabelFont, pdLineYAxisLabelForeground, pdLineYAxisLabelBackgroundVisible, pdLineYAxisLabelBackground, pdLineYAxisLabelAlignAngle, 
					pdLineOverLapYAxisLabelEnable, pdLineYAxisLabelDrillDownEnable, pdLineYAxisLabelTooltipText, pdLineYAxisLineColor, pdLineYAxisLineWidth, pdLineYAxisTickLineVisible, 
					pdLineYAxisTickLineColor, pdLineYAxisTickLineWidth, pdLineYAxisTickLineHeight, pdLineYAxisTickLinePosition, pdLineZAxisNameVisible, pdLineZAxisName, pdLineZAxisNameMaxLine, 
					pdLineZAxisNameFont, pdLineZAxisNameForeground, pdLineZAxisNameBackgroundVisible, pdLineZAxisNameBackground, pdLineZAxisNameBorderStyle, pdLineZAxisNameBorderWidth, 
					pdLineZAxisNameBorderColor, pdLineZAxisNameShadowStyle, pdLineZAxisNameShadowWidth, pdLineZAxisNameShadowColor, pdLineZAxisNameAlign, pdLineZAxisLabelFont, 
					pdLineZAxisLabelForeground, pdLineZAxisLabelBackgroundVisible, pdLineZAxisLabelBackground, pdLineZAxisLabelDrillDownEnable, pdLineZAxisLabelTooltipText, 
					pdLineZAxisVisible, pdLineZAxisBackgroundVisible, pdLineZAxisBackground, pdLineZAxisPosition, pdLineZAxisAlignment, pdLineZAxisBorderStyle, pdLineZAxisBorderWidth, pdLineZAxisBorderColor, 
					pdLineZAxisShadowStyle, pdLineZAxisShadowWidth, pdLineZAxisShadowColor, pdGraphTitleVisible, pdGraphTitle, pdGraphTitleMaxLine, pdGraphTitleFont, pdGraphTitleForeground, pdGraphTitleBackgroundVisible, 
					pdGraphTitleBackground, pdGraphTitleBorderStyle, pdGraphTitleBorderWidth, pdGraphTitleBorderColor, pdGraphTitleShadowStyle, pdGraphTitleShadowWidth, pdGraphTitleShadowColor, pdGraphTitleAlign,
					pdBarGapInPercent, pdBarWidth, propBarColors, pdBarTransperancyInPercent, pdBarBorderVisible, pdBarBorder, pdBarGradientVisible, pdBarGradientExtent, pdBarGradientMode, pdBarGradientAngle, 
					pdBarTooltipText, pdBarBorderStyle, pdBarBorderWidth, pdBarBorderColor, propLineDetail, pdLineTransperancyInPercent, pdLineTooltipText, pdLinePosition, pdLineShadowVisible, 
					pdLineShadowColor, pdLineGraphCurvedLineEnable, pdLineGraphStyledLineEnable, pdLineGraphLineStyle
				}
			);
		}		
		catch (Exception e)
		{
			// Any Exception drops the whole list, including a NullPointerException from one of the
			// dereferences above. An Error such as the NoClassDefFoundError from loadClass is not
			// caught here.
			System.err.println("GraphPanelBeanInfo\t: Unexpected Exception : " + e);
			// Under the BeanInfo contract, null means the descriptors should be obtained by
			// automatic introspection instead.
			return null;
		}
		// Reached only when every step in the try finished without an Exception; the value is the
		// array that add returned.
		return pdarr;
	}

	/**
	 * Every call and every instance hands out the same static descriptor object, so a change made
	 * to it through one caller is seen by all.
	 */
	public BeanDescriptor getBeanDescriptor() { return BEAN_DESCRIPTOR; }
	/**
	 * This is the same Class object that BEAN_DESCRIPTOR and BEAN_ICON were built from.
	 */
	public Class          getBeanClass()      { return beanClass;       }

	/* Loads a class by name, rethrowing a missing class as NoClassDefFoundError */

	static Class loadClass (String name) 
	{
		// Class.forName either returns a Class or throws, so this starting null is never what the
		// method returns.
		Class theClass = null;
		try 
		{
			// Class.forName with one argument uses the class loader of this class and also
			// initializes the loaded class.
			theClass = Class.forName(name);
		}
		catch (ClassNotFoundException e) 
		{
			// Only the message is kept; the ClassNotFoundException is not attached as the cause.
			// If this happens during static initialization, the Error propagates unchanged from
			// the first use of this class. Under the language rules, later uses of the class then
			// fail with NoClassDefFoundError as well.
			throw new NoClassDefFoundError(e.getMessage());
		}
	
		return theClass;
	}
	
	/**
	 * Static fields are initialized in textual order, so this must stay above BEAN_DESCRIPTOR and
	 * BEAN_ICON, which both read beanClass. If moved below them, they would see null. The cache
	 * field is read through the class name because reading a later-declared static field by its
	 * simple name inside an initializer is a compile-time forward-reference error.
	 */
	private static final Class 
	beanClass = ( CombinedGraphBeanInfo.combinedGraphClass == null ? (CombinedGraphBeanInfo.combinedGraphClass = loadClass("com.cydevia.graphx.mix.CombinedGraph")):CombinedGraphBeanInfo.combinedGraphClass);

	/**
	 * Needs beanClass already set, which the textual order above guarantees. The customizer class
	 * is loaded and cached in combinedGraphCustomizerClass as part of this initializer.
	 */
	private static final BeanDescriptor 
	BEAN_DESCRIPTOR = 
	SimpleBeanInfo.createBeanDescriptor( beanClass, (CombinedGraphBeanInfo.combinedGraphCustomizerClass == null ? (CombinedGraphBeanInfo.combinedGraphCustomizerClass = loadClass("com.cydevia.graphx.mix.CombinedGraphCustomizer")):CombinedGraphBeanInfo.combinedGraphCustomizerClass), "CombinedGraph"); 

	/**
	 * Filled on first use inside getPropertyDescriptors and null until then.
	 */
	static Class graphColorPropertyEditorClass;
	/**
	 * This is the same lazy cache, used for the LineDetailProperties editor. Neither editor field
	 * is touched during class initialization, so leaving out an initializer raises no ordering
	 * concern here, unlike the two fields below.
	 */
	static Class lineGraphPropertyEditorClass;

	/**
	 * These two fields must keep no initializer. They are assigned from the initializers of
	 * beanClass and BEAN_DESCRIPTOR, which run earlier in textual order. An explicit "= null" here
	 * would run afterwards and wipe the cached class.
	 */
	static Class combinedGraphClass;
	/**
	 * After class initialization completes, combinedGraphClass holds the same Class as beanClass,
	 * and this field holds the customizer passed to createBeanDescriptor. Nothing shown assigns
	 * either one again.
	 */
	static Class combinedGraphCustomizerClass;

	/**
	 * Also reads beanClass, so it must stay below that field.
	 */
	private static final Image BEAN_ICON = 
	SimpleBeanInfo.createImage( beanClass, "GraphIcon.gif" );

}

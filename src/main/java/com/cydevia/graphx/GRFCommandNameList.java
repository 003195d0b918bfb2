/*
 * Holds pairs of string constants for graph commands: an action key whose value is the text of its
 * own field name, and a display label fetched from ResourceManager while the class initializes.
 * The static initializer runs the label lookups in the order the fields are written, top to
 * bottom. The JVM runs that initializer once, under its class-initialization lock, so every thread
 * that uses the class sees the same finished set of labels. ActionNameToViewName is the only
 * method: it walks a fixed chain of exact string comparisons from an action key to the matching
 * label field, and returns null when no branch matches.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;

/**
 * Store all command names for graph extention
 * 
 */
public class GRFCommandNameList {
	/**
	 * Each command is a pair: a CMD_NAME_ key whose value is its own field name, and a VIEW_NAME_
	 * label fetched from ResourceManager. Every label is read once, when this class is
	 * initialized, and keeps that value while the class stays loaded. If any of these lookups
	 * throws during initialization, the class fails to initialize and every later use of it fails
	 * too. OK and Cancel have a label but no CMD_NAME_ key, so ActionNameToViewName never returns
	 * them.
	 */
	public final static String VIEW_NAME_OK = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_OK");
	/**
	 * If a ResourceManager lookup made during initialization called back into ActionNameToViewName
	 * on the same thread, the label fields declared below the running one would still be null. In
	 * that case the method could return null even for a known key, because Java hands a partly
	 * initialized class to a recursive caller on the same thread.
	 */
	public final static String VIEW_NAME_CANCEL = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_CANCEL");

	/**
	 * The CMD_NAME_ fields are string literals and so compile-time constants. Other classes get
	 * the value copied in when they are compiled, reading one does not initialize this class, and
	 * changing a value here means rebuilding the classes that use it. ActionNameToViewName matches
	 * these values with exact, case-sensitive equals, so a changed value must still equal the
	 * action names callers pass in.
	 */
	public final static String CMD_NAME_FILE = "CMD_NAME_FILE";
	/**
	 * The labels from here down to VIEW_NAME_DDVM are looked up with 2 as the first argument,
	 * while the graph, property and zoom labels further down use 19. A new entry should use the
	 * same first argument as the entries around it.
	 */
	public final static String VIEW_NAME_FILE = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_FILE");

	/**
	 * ActionNameToViewName has no branch for this key, nor for CMD_NAME_FILE or
	 * CMD_NAME_FILE_EXPORT. Code that needs one of these three labels has to read the VIEW_NAME_
	 * field directly instead of going through the mapping.
	 */
	public final static String CMD_NAME_VIEW = "CMD_NAME_VIEW";
	/**
	 * Unlike the CMD_NAME_ fields, a VIEW_NAME_ field is set by a method call, so it is not a
	 * compile-time constant. The first read of any one of them from another class initializes this
	 * whole class, and with it runs every ResourceManager lookup here, not only the one for the
	 * field being read.
	 */
	public final static String VIEW_NAME_VIEW = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_VIEW");

	/**
	 * Save is the first key tested in ActionNameToViewName, so passing "CMD_NAME_SAVE" costs a
	 * single equals call before VIEW_NAME_SAVE is returned.
	 */
	public final static String CMD_NAME_SAVE = "CMD_NAME_SAVE";
	public final static String VIEW_NAME_SAVE = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_SAVE");
	/**
	 * CMD_NAME_SAVE is a prefix of this value, but equals compares whole strings.
	 * "CMD_NAME_SAVEAS" (15 characters) fails the first test against "CMD_NAME_SAVE" (13
	 * characters), matches only the second branch, and returns VIEW_NAME_SAVEAS.
	 */
	public final static String CMD_NAME_SAVEAS = "CMD_NAME_SAVEAS";
	public final static String VIEW_NAME_SAVEAS = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_SAVEAS");

	public final static String CMD_NAME_FILE_EXPORT = "CMD_NAME_FILE_EXPORT";
	/**
	 * This label is looked up during initialization even though the mapping never returns it. Its
	 * resource entry is therefore read whether or not any caller uses the label, and a failure in
	 * that lookup stops the whole class from initializing.
	 */
	public final static String VIEW_NAME_FILE_EXPORT = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_FILE_EXPORT");

	/**
	 * The BMP, CSV and XML keys are tested third, fourth and fifth in ActionNameToViewName, right
	 * after the two save keys. CMD_NAME_FILE_EXPORT, declared just above them, has no branch of
	 * its own.
	 */
	public final static String CMD_NAME_FILE_BMP = "CMD_NAME_FILE_BMP";
	public final static String VIEW_NAME_FILE_BMP = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_FILE_BMP");

	public final static String CMD_NAME_FILE_CSV = "CMD_NAME_FILE_CSV";
	public final static String VIEW_NAME_FILE_CSV = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_FILE_CSV");

    public final static String CMD_NAME_FILE_XML = "CMD_NAME_FILE_XML";
    public final static String VIEW_NAME_FILE_XML = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_FILE_XML");

    /**
     * DDVM is the sixth test in the mapping, so every key declared below it costs at least six
     * failed comparisons before its own branch is reached.
     */
    public final static String CMD_NAME_DDVM = "CMD_NAME_DDVM";
    public final static String VIEW_NAME_DDVM = ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_DDVM");

	/**
	 * Display data, format and the three drill keys are tested seventh through eleventh, in the
	 * same order as they are declared here.
	 */
	public final static String CMD_NAME_DISP_DATA = "CMD_NAME_DISP_DATA";
	public final static String VIEW_NAME_DISP_DATA = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_DISP_DATA");
	public final static String CMD_NAME_FORMAT = "CMD_NAME_FORMAT";
	public final static String VIEW_NAME_FORMAT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_FORMAT");
	/**
	 * The two drill-down keys share the prefix CMD_NAME_DRILLDOWN_ and differ only after it.
	 * Because matching uses full equality, a caller must pass the complete value:
	 * "CMD_NAME_DRILLDOWN" alone matches no branch and yields null.
	 */
	public final static String CMD_NAME_DRILLDOWN_SETTING = "CMD_NAME_DRILLDOWN_SETTING";
	public final static String VIEW_NAME_DRILLDOWN_SETTING = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_DRILLDOWN_SETTING");
	public final static String CMD_NAME_DRILLDOWN_BROWSING = "CMD_NAME_DRILLDOWN_BROWSING";
	public final static String VIEW_NAME_DRILLDOWN_BROWSING = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_DRILLDOWN_BROWSING");
	public final static String CMD_NAME_DRILLUP = "CMD_NAME_DRILLUP";
	public final static String VIEW_NAME_DRILLUP = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_DRILLUP");

	/**
	 * CMD_NAME_GRAPH_TYPE is a prefix of every CMD_NAME_GRAPH_TYPE_ key, and the mapping tests it
	 * twelfth, before the specific types. That order does no harm because equals needs the whole
	 * string to match: "CMD_NAME_GRAPH_TYPE_BAR" fails the twelfth test and returns
	 * VIEW_NAME_GRAPH_TYPE_BAR at the thirteenth.
	 */
	public final static String CMD_NAME_GRAPH_TYPE = "CMD_NAME_GRAPH_TYPE";
	public final static String VIEW_NAME_GRAPH_TYPE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE");
	public final static String CMD_NAME_GRAPH_TYPE_BAR = "CMD_NAME_GRAPH_TYPE_BAR";
	public final static String VIEW_NAME_GRAPH_TYPE_BAR = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_BAR");
	public final static String CMD_NAME_GRAPH_TYPE_LINE = "CMD_NAME_GRAPH_TYPE_LINE";
	public final static String VIEW_NAME_GRAPH_TYPE_LINE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_LINE");
	public final static String CMD_NAME_GRAPH_TYPE_XYSCATTER = "CMD_NAME_GRAPH_TYPE_XYSCATTER";
	public final static String VIEW_NAME_GRAPH_TYPE_XYSCATTER = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_XYSCATTER");
	public final static String CMD_NAME_GRAPH_TYPE_AREA = "CMD_NAME_GRAPH_TYPE_AREA";
	public final static String VIEW_NAME_GRAPH_TYPE_AREA = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_AREA");
	/**
	 * Two pie keys exist, with distinct values and distinct resource keys. CMD_NAME_GRAPH_TYPE_PIE
	 * maps to VIEW_NAME_GRAPH_TYPE_PIE at the nineteenth test, and CMD_NAME_GRAPH_PIE, declared
	 * further down, maps to VIEW_NAME_GRAPH_PIE at the twentieth, so the two labels can differ.
	 */
	public final static String CMD_NAME_GRAPH_TYPE_PIE = "CMD_NAME_GRAPH_TYPE_PIE";
	public final static String VIEW_NAME_GRAPH_TYPE_PIE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_PIE");

	/**
	 * The bar, pyramid, cylinder and cone keys follow one naming pattern: an optional STACKED_ or
	 * PERCENTAGE_ part, then the shape, then VERTICAL or HORIZONTAL. Each combination is its own
	 * constant, label field and mapping branch. Nothing here builds these names from parts, so
	 * adding a variant means adding all three by hand.
	 */
	public final static String CMD_NAME_GRAPH_BAR_VERTICAL = "CMD_NAME_GRAPH_BAR_VERTICAL";
	public final static String VIEW_NAME_GRAPH_BAR_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_BAR_VERTICAL");
	public final static String CMD_NAME_GRAPH_BAR_HORIZONTAL = "CMD_NAME_GRAPH_BAR_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_BAR_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_BAR_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_STACKED_BAR_VERTICAL = "CMD_NAME_GRAPH_STACKED_BAR_VERTICAL";
	public final static String VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL");
	public final static String CMD_NAME_GRAPH_STACKED_BAR_HORIZONTAL = "CMD_NAME_GRAPH_STACKED_BAR_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL");
	/**
	 * The horizontal pyramid is declared here before the vertical one. The mapping, however, tests
	 * the vertical pyramid 25th, the vertical cylinder 26th and the horizontal pyramid 27th.
	 */
	public final static String CMD_NAME_GRAPH_PYRAMID_HORIZONTAL = "CMD_NAME_GRAPH_PYRAMID_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_PYRAMID_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PYRAMID_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_PYRAMID_VERTICAL = "CMD_NAME_GRAPH_PYRAMID_VERTICAL";
	public final static String VIEW_NAME_GRAPH_PYRAMID_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PYRAMID_VERTICAL");
	public final static String CMD_NAME_GRAPH_STACKED_PYRAMID_VERTICAL = "CMD_NAME_GRAPH_STACKED_PYRAMID_VERTICAL";
	public final static String VIEW_NAME_GRAPH_STACKED_PYRAMID_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_PYRAMID_VERTICAL");
	public final static String CMD_NAME_GRAPH_STACKED_PYRAMID_HORIZONTAL = "CMD_NAME_GRAPH_STACKED_PYRAMID_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_STACKED_PYRAMID_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_PYRAMID_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_PYRAMID_VERTICAL = "CMD_NAME_GRAPH_PERCENTAGE_PYRAMID_VERTICAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_PYRAMID_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_PYRAMID_VERTICAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_PYRAMID_HORIZONTAL = "CMD_NAME_GRAPH_PERCENTAGE_PYRAMID_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_PYRAMID_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_PYRAMID_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_CYLINDER_VERTICAL = "CMD_NAME_GRAPH_CYLINDER_VERTICAL";
	public final static String VIEW_NAME_GRAPH_CYLINDER_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_CYLINDER_VERTICAL");
	public final static String CMD_NAME_GRAPH_CYLINDER_HORIZONTAL = "CMD_NAME_GRAPH_CYLINDER_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_CYLINDER_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_CYLINDER_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_STACKED_CYLINDER_VERTICAL = "CMD_NAME_GRAPH_STACKED_CYLINDER_VERTICAL";
	public final static String VIEW_NAME_GRAPH_STACKED_CYLINDER_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_CYLINDER_VERTICAL");
	public final static String CMD_NAME_GRAPH_STACKED_CYLINDER_HORIZONTAL = "CMD_NAME_GRAPH_STACKED_CYLINDER_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_STACKED_CYLINDER_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_CYLINDER_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_CYLINDER_VERTICAL = "CMD_NAME_GRAPH_PERCENTAGE_CYLINDER_VERTICAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_CYLINDER_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_CYLINDER_VERTICAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_CYLINDER_HORIZONTAL = "CMD_NAME_GRAPH_PERCENTAGE_CYLINDER_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_CYLINDER_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_CYLINDER_HORIZONTAL");
	/**
	 * The six cone keys are tested in one unbroken run, 37th through 42nd, in the same order as
	 * they are declared here.
	 */
	public final static String CMD_NAME_GRAPH_CONE_VERTICAL = "CMD_NAME_GRAPH_CONE_VERTICAL";
	public final static String VIEW_NAME_GRAPH_CONE_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_CONE_VERTICAL");
	public final static String CMD_NAME_GRAPH_CONE_HORIZONTAL = "CMD_NAME_GRAPH_CONE_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_CONE_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_CONE_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_STACKED_CONE_VERTICAL = "CMD_NAME_GRAPH_STACKED_CONE_VERTICAL";
	public final static String VIEW_NAME_GRAPH_STACKED_CONE_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_CONE_VERTICAL");
	public final static String CMD_NAME_GRAPH_STACKED_CONE_HORIZONTAL = "CMD_NAME_GRAPH_STACKED_CONE_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_STACKED_CONE_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_CONE_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_CONE_VERTICAL = "CMD_NAME_GRAPH_PERCENTAGE_CONE_VERTICAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_CONE_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_CONE_VERTICAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_CONE_HORIZONTAL = "CMD_NAME_GRAPH_PERCENTAGE_CONE_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_CONE_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_CONE_HORIZONTAL");
	/**
	 * Although declared after the cone keys, AREA_DEPTH and AREA_STACK are tested 17th and 18th,
	 * right after CMD_NAME_GRAPH_TYPE_AREA. The third area variant,
	 * CMD_NAME_GRAPH_AREA_PERCENTAGE, is tested 68th.
	 */
	public final static String CMD_NAME_GRAPH_AREA_DEPTH = "CMD_NAME_GRAPH_AREA_DEPTH";
	public final static String VIEW_NAME_GRAPH_AREA_DEPTH = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_AREA_DEPTH");
	public final static String CMD_NAME_GRAPH_AREA_STACK = "CMD_NAME_GRAPH_AREA_STACK";
	public final static String VIEW_NAME_GRAPH_AREA_STACK = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_AREA_STACK");
	/**
	 * Combined and histogram are tested 58th and 59th, after the zoom keys, so they cost more
	 * comparisons than their place in this list suggests.
	 */
	public final static String CMD_NAME_GRAPH_COMBINED = "CMD_NAME_GRAPH_COMBINED";
	public final static String VIEW_NAME_GRAPH_COMBINED = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_COMBINED");
	public final static String CMD_NAME_GRAPH_HISTOGRAM = "CMD_NAME_GRAPH_HISTOGRAM";
	public final static String VIEW_NAME_GRAPH_HISTOGRAM = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_HISTOGRAM");
	public final static String CMD_NAME_GRAPH_PIE = "CMD_NAME_GRAPH_PIE";
	public final static String VIEW_NAME_GRAPH_PIE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PIE");

	/**
	 * As with pie, the radar chart has a CMD_NAME_GRAPH_TYPE_ key and a plain CMD_NAME_GRAPH_ key,
	 * with different values and resource keys. The mapping tests them 43rd and 44th, and the
	 * stacked radar key 45th.
	 */
	public final static String CMD_NAME_GRAPH_TYPE_RADAR = "CMD_NAME_GRAPH_TYPE_RADAR";
	public final static String VIEW_NAME_GRAPH_TYPE_RADAR = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_RADAR");
	public final static String CMD_NAME_GRAPH_RADAR = "CMD_NAME_GRAPH_RADAR";
	public final static String VIEW_NAME_GRAPH_RADAR = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_RADAR");
	public final static String CMD_NAME_GRAPH_STACKED_RADAR = "CMD_NAME_GRAPH_STACKED_RADAR";
	public final static String VIEW_NAME_GRAPH_STACKED_RADAR = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_RADAR");

	/**
	 * The LINE_, SCATTER_, BUBBLE and DOUGHNUT keys are tested 46th through 52nd, in declaration
	 * order.
	 */
	public final static String CMD_NAME_GRAPH_LINE_LINE = "CMD_NAME_GRAPH_LINE_LINE";
	public final static String VIEW_NAME_GRAPH_LINE_LINE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_LINE_LINE");
	public final static String CMD_NAME_GRAPH_LINE_STRIP = "CMD_NAME_GRAPH_LINE_STRIP";
	public final static String VIEW_NAME_GRAPH_LINE_STRIP = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_LINE_STRIP");
	public final static String CMD_NAME_GRAPH_LINE_POINT = "CMD_NAME_GRAPH_LINE_POINT";
	public final static String VIEW_NAME_GRAPH_LINE_POINT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_LINE_POINT");
	/**
	 * CMD_NAME_GRAPH_SCATTER_LINE is a different value from the stacked and percentage XY scatter
	 * line keys declared further down. Each of them has its own branch and label, and equals never
	 * lets one match another by a shared suffix.
	 */
	public final static String CMD_NAME_GRAPH_SCATTER_LINE = "CMD_NAME_GRAPH_SCATTER_LINE";
	public final static String VIEW_NAME_GRAPH_SCATTER_LINE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_SCATTER_LINE");
	public final static String CMD_NAME_GRAPH_SCATTER_POINT = "CMD_NAME_GRAPH_SCATTER_POINT";
	public final static String VIEW_NAME_GRAPH_SCATTER_POINT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_SCATTER_POINT");
	public final static String CMD_NAME_GRAPH_BUBBLE = "CMD_NAME_GRAPH_BUBBLE";
	public final static String VIEW_NAME_GRAPH_BUBBLE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_BUBBLE");
	public final static String CMD_NAME_GRAPH_DOUGHNUT = "CMD_NAME_GRAPH_DOUGHNUT";
	public final static String VIEW_NAME_GRAPH_DOUGHNUT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_DOUGHNUT");

	/**
	 * CMD_NAME_PROPERTY is the only key in the property group that ActionNameToViewName maps, as
	 * its 53rd test.
	 */
	public final static String CMD_NAME_PROPERTY = "CMD_NAME_PROPERTY";
	public final static String VIEW_NAME_PROPERTY = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_PROPERTY");
	public final static String CMD_NAME_COMMON = "CMD_NAME_COMMON";
	/**
	 * The property labels from here to VIEW_NAME_ADVANCE use LABEL_TAB_ resource keys rather than
	 * a VIEW_NAME_ key of their own, so renaming one of those resource keys means changing it here
	 * as well.
	 */
	public final static String VIEW_NAME_COMMON = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_GENERAL");
	/**
	 * In this group the CMD_NAME_ value and the resource key no longer share a suffix. For
	 * example, CMD_NAME_BACKGROUND goes with LABEL_TAB_BACKGROUND, so the resource key cannot be
	 * derived from the action key by swapping one prefix for the other.
	 */
	public final static String CMD_NAME_BACKGROUND = "CMD_NAME_BACKGROUND";
	public final static String VIEW_NAME_BACKGROUND = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_BACKGROUND");
	public final static String CMD_NAME_TITLE = "CMD_NAME_TITLE";
	public final static String VIEW_NAME_TITLE = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_TITLE");
	public final static String CMD_NAME_TOOLTIP = "CMD_NAME_TOOLTIP";
	public final static String VIEW_NAME_TOOLTIP = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_TOOLTIP");
	public final static String CMD_NAME_XAXIS = "CMD_NAME_XAXIS";
	public final static String VIEW_NAME_XAXIS = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_XAXIS");
	public final static String CMD_NAME_YAXIS = "CMD_NAME_YAXIS";
	public final static String VIEW_NAME_YAXIS = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_YAXIS");
	public final static String CMD_NAME_ZAXIS = "CMD_NAME_ZAXIS";
	public final static String VIEW_NAME_ZAXIS = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_LEGEND");
	public final static String CMD_NAME_ADVANCE = "CMD_NAME_ADVANCE";
	public final static String VIEW_NAME_ADVANCE = ResourceManager.getString(ResourceManager.GRAPHEX, "LABEL_TAB_ADVANCE");

	/**
	 * The four zoom keys are tested 54th through 57th, in declaration order.
	 * CMD_NAME_ZOOMRECTSELECTION and CMD_NAME_ZOOMSELECTEDRECT are different values, so each
	 * returns its own label.
	 */
	public final static String CMD_NAME_ZOOMIN = "CMD_NAME_ZOOMIN";
	public final static String VIEW_NAME_ZOOMIN = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_ZOOMIN");
	public final static String CMD_NAME_ZOOMOUT = "CMD_NAME_ZOOMOUT";
	public final static String VIEW_NAME_ZOOMOUT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_ZOOMOUT");
	public final static String CMD_NAME_ZOOMRECTSELECTION = "CMD_NAME_ZOOMRECTSELECTION";
	public final static String VIEW_NAME_ZOOMRECTSELECTION = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_ZOOMRECTSELECTION");
	public final static String CMD_NAME_ZOOMSELECTEDRECT = "CMD_NAME_ZOOMSELECTEDRECT";
	public final static String VIEW_NAME_ZOOMSELECTEDRECT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_ZOOMSELECTEDRECT");

	
	
	/**
	 * The stacked line, strip and point keys and the percentage bar, line, strip and point keys
	 * are tested 60th through 67th.
	 */
	public final static String CMD_NAME_GRAPH_STACKED_LINE = "CMD_NAME_GRAPH_STACKED_LINE";
	public final static String VIEW_NAME_GRAPH_STACKED_LINE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_LINE");
	public final static String CMD_NAME_GRAPH_STACKED_STRIP = "CMD_NAME_GRAPH_STACKED_STRIP";
	public final static String VIEW_NAME_GRAPH_STACKED_STRIP = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_STRIP");
	public final static String CMD_NAME_GRAPH_STACKED_POINT = "CMD_NAME_GRAPH_STACKED_POINT";
	public final static String VIEW_NAME_GRAPH_STACKED_POINT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_POINT");
	/**
	 * The vertical percentage bar is declared before the horizontal one, but the mapping tests the
	 * horizontal one 63rd and the vertical one 64th.
	 */
	public final static String CMD_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL = "CMD_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL = "CMD_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_LINE = "CMD_NAME_GRAPH_PERCENTAGE_LINE";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_LINE= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_LINE");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_STRIP = "CMD_NAME_GRAPH_PERCENTAGE_STRIP";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_STRIP= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_STRIP");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_POINT = "CMD_NAME_GRAPH_PERCENTAGE_POINT";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_POINT= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_POINT");
	/**
	 * This key puts AREA before PERCENTAGE, unlike the PERCENTAGE_ keys around it, so a caller
	 * must use this exact spelling: "CMD_NAME_GRAPH_PERCENTAGE_AREA" matches no branch and returns
	 * null.
	 */
	public final static String CMD_NAME_GRAPH_AREA_PERCENTAGE = "CMD_NAME_GRAPH_AREA_PERCENTAGE";
	public final static String VIEW_NAME_GRAPH_AREA_PERCENTAGE= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_AREA_PERCENTAGE");
	
	/**
	 * The stacked and percentage XY scatter line and point keys are tested 69th through 72nd, in
	 * declaration order.
	 */
	public final static String CMD_NAME_GRAPH_STACKED_XYSCATTER_LINE = "CMD_NAME_GRAPH_STACKED_XYSCATTER_LINE";
	public final static String VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE");
	public final static String CMD_NAME_GRAPH_STACKED_XYSCATTER_POINT = "CMD_NAME_GRAPH_STACKED_XYSCATTER_POINT";
	public final static String VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE = "CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE");
	public final static String CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT = "CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT");
	
	/**
	 * These two XY scatter keys are declared percentage first, but the mapping tests the stacked
	 * one 73rd and the percentage one 74th.
	 */
	public final static String CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER = "CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER";
	public final static String VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER");
	public final static String CMD_NAME_GRAPH_STACKED_XYSCATTER = "CMD_NAME_GRAPH_STACKED_XYSCATTER";
	public final static String VIEW_NAME_GRAPH_STACKED_XYSCATTER= ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_STACKED_XYSCATTER");

	/**
	 * The stock keys are the last three tests, 75th through 77th. A stock command therefore runs
	 * 74 failed comparisons before it matches, and any name with no branch runs all 77 before the
	 * method returns null.
	 */
	public final static String CMD_NAME_GRAPH_TYPE_STOCK = "CMD_NAME_GRAPH_TYPE_STOCK";
	public final static String VIEW_NAME_GRAPH_TYPE_STOCK = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_TYPE_STOCK");
	public final static String CMD_NAME_GRAPH_CANDLE_STICK = "CMD_NAME_GRAPH_CANDLE_STICK";
	public final static String VIEW_NAME_GRAPH_CANDLE_STICK = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_CANDLE_STICK");
	public final static String CMD_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE = "CMD_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE";
	public final static String VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE = ResourceManager.getString(ResourceManager.GRAPHEX, "VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE");

	
	/**
	 * Maps an action key to its label, for example CMD_NAME_SAVE to VIEW_NAME_SAVE, which holds
	 * ResourceManager.getString(ResourceManager.COMMON, "VIEW_NAME_SAVE"). Every CMD_NAME_ value is distinct, so at
	 * most one branch can match, and the order of the checks changes only how many comparisons
	 * run, not the result. A new command needs both its constant pair and a branch here, or this
	 * method returns null for it.
	 */
	public static String ActionNameToViewName(String name) {
		// name must not be null. equals is called on it, so a null name throws
		// NullPointerException instead of returning null.
		if (name.equals(GRFCommandNameList.CMD_NAME_SAVE)) {
			// Each branch returns the label field itself. If ResourceManager had yielded null for
			// a key, a matched name would also come back as null, and a caller could not tell it
			// apart from an unmatched one.
			return GRFCommandNameList.VIEW_NAME_SAVE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_SAVEAS)) {
			return GRFCommandNameList.VIEW_NAME_SAVEAS;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_FILE_BMP)) {
			// Worked example: "CMD_NAME_FILE_BMP" fails the save and save-as tests and matches
			// here on the third equals call.
			return GRFCommandNameList.VIEW_NAME_FILE_BMP;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_FILE_CSV)) {
			return GRFCommandNameList.VIEW_NAME_FILE_CSV;
        } else if (name.equals(GRFCommandNameList.CMD_NAME_FILE_XML)) {
            return GRFCommandNameList.VIEW_NAME_FILE_XML;
        } else if (name.equals(GRFCommandNameList.CMD_NAME_DDVM)) {
            return GRFCommandNameList.VIEW_NAME_DDVM;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_DISP_DATA)) {
			return GRFCommandNameList.VIEW_NAME_DISP_DATA;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_FORMAT)) {
			return GRFCommandNameList.VIEW_NAME_FORMAT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_DRILLDOWN_SETTING)) {
			return GRFCommandNameList.VIEW_NAME_DRILLDOWN_SETTING;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_DRILLDOWN_BROWSING)) {
			return GRFCommandNameList.VIEW_NAME_DRILLDOWN_BROWSING;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_DRILLUP)) {
			return GRFCommandNameList.VIEW_NAME_DRILLUP;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_BAR)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_BAR;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_LINE)) {
			// Worked example: "CMD_NAME_GRAPH_TYPE_LINE" fails the first thirteen tests, including
			// the one for CMD_NAME_GRAPH_TYPE, and returns here on the fourteenth.
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_XYSCATTER)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_XYSCATTER;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_AREA)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_AREA;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_AREA_DEPTH)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_AREA_STACK)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_PIE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_PIE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PIE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PIE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_BAR_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_BAR_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_BAR_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_BAR_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PYRAMID_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PYRAMID_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_CYLINDER_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_CYLINDER_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PYRAMID_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PYRAMID_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_PYRAMID_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_PYRAMID_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_PYRAMID_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_PYRAMID_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_PYRAMID_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_PYRAMID_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_PYRAMID_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_PYRAMID_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_CYLINDER_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_CYLINDER_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_CYLINDER_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_CYLINDER_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_CYLINDER_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_CYLINDER_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_CYLINDER_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_CYLINDER_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_CYLINDER_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_CYLINDER_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_CONE_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_CONE_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_CONE_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_CONE_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_CONE_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_CONE_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_CONE_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_CONE_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_CONE_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_CONE_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_CONE_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_CONE_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_RADAR)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_RADAR;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_RADAR)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_RADAR;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_RADAR)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_LINE_LINE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_LINE_STRIP)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_LINE_POINT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_SCATTER_LINE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_SCATTER_POINT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_BUBBLE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_DOUGHNUT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_PROPERTY)) {
			return GRFCommandNameList.VIEW_NAME_PROPERTY;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_ZOOMIN)) {
			return GRFCommandNameList.VIEW_NAME_ZOOMIN;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_ZOOMOUT)) {
			return GRFCommandNameList.VIEW_NAME_ZOOMOUT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_ZOOMRECTSELECTION)) {
			return GRFCommandNameList.VIEW_NAME_ZOOMRECTSELECTION;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_ZOOMSELECTEDRECT)) {
			return GRFCommandNameList.VIEW_NAME_ZOOMSELECTEDRECT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_COMBINED)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_HISTOGRAM)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_LINE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_STRIP)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_POINT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_LINE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_STRIP)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_POINT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_AREA_PERCENTAGE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE;
		} 		
		else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_XYSCATTER_LINE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_XYSCATTER_POINT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_STACKED_XYSCATTER)) {
			// This return is reached only for the exact stacked XY scatter key. The longer stacked
			// keys ending in _LINE and _POINT are matched by earlier branches and never get this
			// far.
			return GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER;
		} else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER;
		} 		
		else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_TYPE_STOCK)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_STOCK;
		}
		else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_CANDLE_STICK)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK;
		}
		else if (name.equals(GRFCommandNameList.CMD_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE)) {
			return GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE;
		}	
		 
		// Reached for any key without a branch, including CMD_NAME_FILE, CMD_NAME_VIEW,
		// CMD_NAME_FILE_EXPORT, the keys from CMD_NAME_COMMON through CMD_NAME_ADVANCE, an empty
		// string and any unknown name. Callers get null for all of these and must handle it.
		return null;
	}
}

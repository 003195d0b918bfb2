/*
 * A Swing panel base class for charts that holds every shared appearance setting and draws the
 * background, border and evaluation text, while chart subclasses draw the data. The title, X, Y
 * and Z axis settings live in four detail objects, and the other settings are fields. Nearly every
 * setter validates its input, compares it with its getter, stores it and fires a property event.
 * It then either repaints or calls refreshProperties with one of the codes below, and
 * refreshProperties is empty here. Data arrives as a Vector of row Vectors from a list, a JDBC
 * query, a result set or a DataProvider. Mouse events drive drill-down, popup notes, tooltips and
 * a drag-to-zoom rectangle that setZoom and zoomRect apply with a stack of earlier zoom factors.
 * Settings persist through Externalizable, in a fixed field order, and through an XML file built
 * from SAX attribute sets.
 */
package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;
import com.cydevia.editors.LicenseValidator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.sql.ResultSet;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Polygon;
import javax.swing.JViewport;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.io.ObjectOutput;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import javax.swing.ImageIcon;
import com.sun.image.codec.jpeg.JPEGCodec;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import java.awt.AWTEvent;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.XMLReader;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import com.cydevia.common.BmpEncoder;
import java.awt.Component;
import java.sql.ResultSetMetaData;
import java.io.ObjectInput;

public class GraphPanel extends JPanel implements Externalizable 
{


	static final long serialVersionUID = 5329858904466421089L;
	/**
	 * Loaded when the class is initialised; ResourceBundle.getBundle throws
	 * MissingResourceException if the bundle is absent, and the class then fails to load at all.
	 */
	public static final transient ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com/cydevia/graphx/graphx");
	// Property change codes passed to refreshProperties()
	protected static final int Y_AXIS_DIVISION_VALUE = 1;
	protected static final int Y_AXIS_MAX_LABEL_VALUE = 2;
	protected static final int Y_AXIS_MIN_LABEL_VALUE = 3;
	protected static final int Y_AXIS_UNIT_LABEL = 4;
	protected static final int Y_AXIS_COMMA_FORMAT = 5;
	protected static final int EXPLAIN_NOTES_STR_LEN = 6;
	protected static final int NUMERICAL_AXIS_LABEL = 8;
	protected static final int SERIAL_AXIS_LABEL = 7;
	protected static final int ITEM_AXIS_LABEL = 9;
	/**
	 * The codes only need to differ from one another, because refreshProperties receives them as
	 * plain ints; this one sits out of sequence at 16 and the serial and numerical label codes are
	 * declared in swapped order.
	 */
	protected static final int Y_AXIS_FRACTION_DIGITS = 16;
	protected static final int COMPUTATION_TYPE = 10;
	protected static final int DRILL_DOWN_REFRESH = 11;
	protected static final int TOOL_TIP_CHANGE = 12;
	protected static final int GRAPH_PROPERTY_CHANGE = 13;
protected static final int GRAPH_DATA_SORT = 14;
protected static final int MOUSE_OVER_CHANGE = 15;
	/**
	 * No setter in this class passes INITIALIZE; the setters pass the positive codes declared
	 * above.
	 */
	protected static final int INITIALIZE = -1;
	
	/**
	 * Text shown as the tooltip when the pointer is over no chart element and tooltips are on.
	 * setDefaultTooltipText refuses null, and writeExternal turns a null into an empty string
	 * before writing it.
	 */
	protected String m_DefaultTooltipText;

	
	/**
	 * A wrapper rebuilt around the given Graphics on every drawGraphBorder call; it is transient
	 * and is not kept between paints in any meaningful way.
	 */
	public transient GraphicsEx m_GraphicsEx;
	/**
	 * Cache for getScrollPane: the first JScrollPane found among the ancestors is kept here and
	 * returned on later calls without walking the parents again.
	 */
	public transient JScrollPane m_Parent;
	/**
	 * License checker created by the constructor; setLicenseKey hands keys to it, while
	 * setInternalLicenseKey builds a separate checker of its own for each call.
	 */
	public transient LicenseValidator c11;

	private GraphColor m_GraphColors;
	
	/**
	 * Distances in pixels from the panel edges to the graph area, measured by setZoom from
	 * getGraphAreaPolygon. They start at 1 and let getZoomAffectedSize grow only the graph area
	 * while the margins keep their size; being transient, they start at 1 again after
	 * deserialisation.
	 */
	protected transient int m_iRightOffset;
	protected transient int m_iBottomOffset;
	protected transient int m_iTopOffset;
	protected transient int m_iLeftOffset;

	/**
	 * Chart type number. setGraphType changes it and asks populateGraph for a rebuild, and it is
	 * saved by getGraphTypeAttributes and writeExternal.
	 */
	public int m_kGraph;
	protected boolean m_MouseOverEffectEnable;
	protected boolean m_MouseOverTextEnable;
	/**
	 * Set true by processMouseMotionEvent when the hovered element changes, including moving off
	 * an element; set false when the pointer moves over no element while the default cursor is
	 * already showing.
	 */
	protected boolean m_IsMouseOver;
	/**
	 * Records which cursor was last set, so setCursor is only called on entering or leaving an
	 * element and not on every move.
	 */
	protected boolean m_IsHandCursor;
	protected String m_MouseOverText;
	protected Color m_MouseOverTextBackground;
	protected Color m_MouseOverTextForeground;
	protected Color m_MouseOverTextBorderColor;
	protected int m_MouseOverTextBorderStyle;
	protected int m_MouseOverTextBorderWidth;
	protected int m_MouseOverTextShadowStyle;
	protected int m_MouseOverTextShadowWidth;
	protected Color m_MouseOverTextShadowColor;
	protected boolean m_MouseOverTextBackgroundVisible;
	protected int m_MouseOverTextAlign;
/**
 * Maximum length of the mouse-over text; setMouseOverTextMaxLen accepts any value of 0 or more.
 */
protected int m_MouseOverTextMaxLen;
	protected int m_GraphAreaGradientMode;
	protected Color m_GraphAreaGradientColor;
	protected int m_GraphAreaGradientAngle;
	protected int m_GraphAreaGradientExtent;
	protected boolean m_ZoomEnable;
	/**
	 * A single listener slot: addZoomListener replaces any earlier listener instead of adding to a
	 * list.
	 */
	protected transient ZoomListener m_ZoomListener;
	/**
	 * Current zoom factor, created at 1.0 by 1.0 on first use of getCurZoomFactor and replaced by
	 * setZoom.
	 */
	private transient ZoomFactor m_CurZoomFactor;
	/**
	 * Upper bound for zooming in, 8 by 8 by default; checkZoomFactor clamps requested factors to
	 * it.
	 */
	private transient ZoomFactor m_MaxZoomFactor;
	private transient ZoomFactor m_OldZoomFactor;
	/**
	 * Factors the panel held before each zoom-in, so zooming out can pop back to them one at a
	 * time; created on the first updateZoomStepStack call.
	 */
	private transient Stack m_ZoomStepStack;
	protected transient boolean m_ZoomSelectionEnabled;
	/**
	 * When non-null, getGraphics returns this context instead of the screen one; saveAsImageJPEG
	 * sets it for the length of an offscreen paint.
	 */
	public transient Graphics m_Graphics;
	/**
	 * Selection handed to zoomRect. It is only filled on a mouse release while zoom selection is
	 * enabled, and getSelectedRect returns it.
	 */
	private Rectangle m_ZoomInRect;
	/**
	 * The rubber-band rectangle while the mouse is dragged; created as a zero-size rectangle at
	 * the press point and reshaped on each drag event.
	 */
	private Rectangle m_SelectedRect;

	/**
	 * Area covered by the last finished drag, kept so resetSelectedZoomRect can repaint over the
	 * outline left on screen.
	 */
	private Rectangle m_RepaintSelectedZoomRect;
	protected int m_ComputationType;
	protected String m_YAxisUnitLabel;
	protected String m_NumericalAxisLabel;
	protected String m_SerialAxisLabel;
	protected String m_ItemAxisLabel;
	/**
	 * Totals per series for the _%PERCENT_VALUE macro: getStringFromMacro divides a data value by
	 * element 0 or by the element at the drilled series index.
	 */
	protected Vector m_sum;
	/**
	 * Rows of chart data as Vectors; the loaders in this class insert the column names as row 0
	 * ahead of the data rows.
	 */
	protected Vector m_GraphData;
	protected Dimension m_GraphSize;
	protected boolean m_SortEnable;
	private transient PropertyChangeSupport m_PropertyChange;
	protected int m_3DHorizontalOffset;
	protected int m_3DVerticalOffset;
	protected Font m_MouseOverTextFont;
	protected boolean m_3DEffectEnable;
	/**
	 * When true, writeExternal stores m_GraphData and writeAttributes writes the data into the
	 * XML; readExternal reads the data back only if the stored flag was true.
	 */
	protected boolean m_bIsGraphDataPreserved;
	public GraphTitleDetail m_GraphTitleDetail;
	public GraphYAxisDetail m_GraphYAxisDetail;
	public GraphZAxisDetail m_GraphZAxisDetail;
	public GraphXAxisDetail m_GraphXAxisDetail;
	private boolean m_GradientVisible;
	/**
	 * Last key passed to setLicenseKey; writeExternal writes it first and readExternal reads it
	 * back first.
	 */
	private String licenseKey = "";
	
	private boolean m_isBgImageVisible;
	private boolean m_isBgImageEmbedded;
	private int m_GradientMode;
	private int m_GradientAngle;
	private boolean m_bMousePressed;
	private int m_GradientExtent;
	private Color m_GradientColor;
	private int m_BgImageDisplay;
	private int m_BgImageFlipType;
	private String m_BgImageSourcePath;
	protected int m_YAxisDivisionValue;
	protected double m_YAxisMaxLabelValue;
	protected double m_YAxisMinLabelValue;
	/** The Y axis maximum/minimum as last set, and as a chart's refreshProperties last divided them */
	protected double m_YAxisMaxSet, m_YAxisMinSet, m_YAxisMaxDivided = Double.NaN, m_YAxisMinDivided = Double.NaN;
	/**
	 * Connection settings kept after setGraphDataURL runs a query successfully. They start as
	 * empty strings so writeExternal can pass them straight to writeUTF.
	 */
	protected String m_URL, m_Driver, m_Password, m_userName, m_Query;
	protected ResultSet m_ResultSet;
	/**
	 * Series and item index of the element last under the pointer, -1 for none, used to tell
	 * whether the hovered element has changed since the previous move.
	 */
	protected int m_oldPointItemIndex;
	protected int m_oldPointSeriesIndex;
	protected boolean m_GraphAreaBackgroundVisible;
	protected boolean m_GraphAreaGradientVisible;
	protected Color m_GraphAreaBackground;
	/**
	 * Press position for the zoom rectangle; -1 marks that a finished drag has used it up, so a
	 * later release cannot form another selection from it.
	 */
	protected int click_x;
	protected int click_y;
	protected DataProvider m_DataProvider;
	protected Object m_GraphObj;
	protected GraphPopupMenu m_PopupMenu;
	/**
	 * Starts false and becomes true only when a license checker accepts a key. While false, the
	 * background image setters do nothing, drawBackgroundImage returns at once and paintComponent
	 * overlays the evaluation text.
	 */
	private boolean bValidKey;
	protected boolean m_GraphNotesEnable;
	protected Vector m_GraphNotes;
	protected boolean m_TooltipEnable;
	protected String m_TooltipText;
	
	protected int m_GraphNotesBorderStyle;
	protected int m_GraphNotesBorderWidth;
	protected Color m_GraphNotesForeground;
	protected Color m_GraphNotesBackground;
	protected Color m_GraphNotesBorderColor;
	protected int m_GraphNotesShadowStyle;
	protected int m_GraphNotesShadowWidth;
	protected Color m_GraphNotesShadowColor;
	protected long m_GraphNotesShowInterval;	
	protected long m_GraphNotesVisibleInterval;
	protected Font m_GraphNotesFont;
    private int m_GraphBorderWidth;	
	private Color m_GraphBorderColor;
	/**
	 * Lightweight state captured from JComponent at construction; isLightweight asks the
	 * superclass again instead of reading this field.
	 */
	private boolean m_bLightweight;
	public int m_ExplainNotesStrLen;
	/**
	 * Default for m_ExplainNotesStrLen; the constructor assigns the same value 10 as a literal
	 * rather than through this constant.
	 */
	protected static final int EXPLAN_NOTES_STR_LEN_DEFAULT = 10;
	protected ToolTip m_GraphTooltip;
	protected long m_TooltipShowInterval;
	protected long m_TooltipVisibleInterval;
	protected Color m_TooltipForeground;
	protected Color m_TooltipBackground;
	protected int m_TooltipBorderStyle;
	protected int m_TooltipBorderWidth;
	protected Color m_TooltipBorderColor;
	protected Font m_TooltipFont;
protected boolean m_MouseOverStaticTextEnable;
	protected static final int GRAPH_TYPE = 0;
	private int m_GraphBorderStyle;
	protected boolean m_bFitToSize;
	protected boolean m_drillDownEnable;
	protected DrillDownListener m_DrillDownListener;
	/**
	 * Snapshot of the visible area taken on the first drag event and used to paint over the
	 * previous rubber-band outline; cleared when a drag ends so the next drag takes a fresh one.
	 */
	private Image m_PaintedImage;
	private boolean m_bGraphAreaDDEnable;
	/**
	 * Raised before populateGraph by the setters for graph type, computation type and Y division
	 * value; setPopulateFlag and isPopulateFlag expose it to the chart.
	 */
	private boolean m_bPopulate;
	/**
	 * Set during saveAsImageJPEG and saveAsImageBMP so drawing code can tell an image render from
	 * a screen paint through isPrinting.
	 */
	private transient boolean m_bIsPrinting;
	/**
	 * When true, the next paintComponent clips drawing to the inset area and then clears the flag.
	 */
	protected transient boolean m_reDraw;
	private Image m_bgImage;
	
	public void setBgImageEmbedded(boolean bgImageEmbedded)
	{
		// The flag only affects writeExternal, which then stores the image itself as an ImageIcon;
		// nothing is redrawn.
		boolean old = getBgImageEmbedded();
		if (old == bgImageEmbedded) return;
		
		m_isBgImageEmbedded = bgImageEmbedded;
		
		firePropertyChange("BgImageEmbedded", new Boolean(old), 
			new Boolean(m_isBgImageEmbedded));
	}
	
	
	public void setGraph3DEffect( boolean threeDEffect )
	{
		// As in most setters here: compare with the getter, return early so no event fires for an
		// unchanged value, store, fire, then repaint or call refreshProperties with a code.
		// firePropertyChange does nothing until a listener has been added.
		boolean old = getGraph3DEffect();
		if( old == threeDEffect ) return;
		
		m_3DEffectEnable = threeDEffect;
		firePropertyChange("Graph3DEffect", new Boolean(old), 
			new Boolean(m_3DEffectEnable));
			
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setMouseOverTextFont( Font font )
	{
		if( font == null ) return;
		
		// getMouseOverTextFont fills a missing font with the panel font, so the value compared
		// here is usually not null.
		Font old = getMouseOverTextFont();
		if( old != null && old.equals( font )) return;
		
		m_MouseOverTextFont = font;
		firePropertyChange("MouseOverTextFont", old, m_MouseOverTextFont );
			
		refreshProperties(MOUSE_OVER_CHANGE);
	}
	
	public int getZoomInCount()
	/**
	*  Returns the number of times the graph has been zoomed in.
	*/		
	{
		// The stack is created on the first zoom, so the count is 0 before that; zooming out pops
		// entries and lowers the count again.
		if( m_ZoomStepStack == null ) return 0;
		
		return m_ZoomStepStack.size();
	}
	
	/**
	 * readExternal passes the stored lightweight flag here, so reading it only keeps the stream
	 * position in step.
	 */
	public void setLightweight(boolean lightweight) 
	// Intentionally does nothing.
	{
	}
	
	public int getXAxisLabelAlignAngle()
	{
		return m_GraphXAxisDetail.getAxisLabelAlignAngle();
	}
	
	public int getZAxisPosition()
	{
		return m_GraphZAxisDetail.getZAxisPosition();
	}
	
	public boolean getOverLapXAxisLabelEnable()
	{
		return m_GraphXAxisDetail.getOverLapAxisLabelEnable();
	}
	
	public void removeZoomListener()
	{
		// Clears the single listener slot whatever listener was registered.
		m_ZoomListener = null;
	}
	
	public int getGradientExtent() 
	/*
	  Returns the gradient extent, or 3 when it is below 2.
	*/	
	{ 
		// The constructor and setGradientExtent keep the field at 2 or more; only readExternal can
		// store a smaller number, which this getter then reports as 3. The XML writer and
		// setGradientExtent both go through this getter.
		if (m_GradientExtent < 2) 
			return 3; 
		
		return m_GradientExtent; 
	}
	
	public void resetSelectedZoomRect()
	/*
	  Repaints the area of the last selected zoom rectangle and forgets it.
	 */	
	{
		// The rectangle was recorded on the last mouse release; repainting it erases the outline
		// drawn during the drag, and clearing it makes a second call do nothing.
		if ( m_RepaintSelectedZoomRect != null )
		{
			repaint(m_RepaintSelectedZoomRect.x, m_RepaintSelectedZoomRect.y,
				m_RepaintSelectedZoomRect.width, m_RepaintSelectedZoomRect.height);
			m_RepaintSelectedZoomRect = null;
		}
	}
	
	
	public int getGraphNotesBorderWidth()
	{
		return m_GraphNotesBorderWidth;
	}

	
public void setMouseOverTextForeground( Color foreground )
	{
		if( foreground == null ) return;
		
		Color old = getMouseOverTextForeground();		
		if( old != null && old.equals( foreground )) return;
			
		m_MouseOverTextForeground = foreground;
		firePropertyChange("MouseOverTextForeground", old, m_MouseOverTextForeground );
		
		refreshProperties(MOUSE_OVER_CHANGE);
	}
	
	public int getXZeroGridLineWidth()
	{
		return m_GraphXAxisDetail.getZeroGridLineWidth();
	}
	
	public void setGraphBorderColor( Color color )
	{
		if( color == null ) return;
		
		Color old = getGraphBorderColor();
		if( old != null && old.equals( color ) ) return;
		
		m_GraphBorderColor = color;
		firePropertyChange("GraphBorderColor", old, m_GraphBorderColor);
		repaint();
	}
	
	public void setGraphTitle( String title )
	{
		// Null is stored as an empty title, so the comparison below treats null and an empty
		// string alike.
		if( title == null ) title = "";
		
		String old = getGraphTitle();
		if( old != null && old.equals( title ) ) return;
		
		m_GraphTitleDetail.setGraphTitle( title );
		firePropertyChange("GraphTitle", old, title);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setYAxisNameShadowWidth( int width )
	{
		// Widths outside 0 to 5 are ignored without a change or event; this property only needs a
		// repaint, not a refresh code.
		if( width < 0 || width > 5 ) return;
		
		int old = getYAxisNameShadowWidth();		
		if( old == width ) return;
		
		m_GraphYAxisDetail.setAxisNameShadowWidth( width );
		firePropertyChange("YAxisNameShadowWidth", new Integer(old), 
			new Integer(width));
		
		repaint();
	}
	
	public void setYAxisGridLineWidth( int width )
	{
		// Accepts 0 to 6 inclusive; other widths are dropped silently.
		if( width > 6 || width < 0 ) return;
		
		int old = getYAxisGridLineWidth();		
		if( old == width ) return;
		
		m_GraphYAxisDetail.setAxisGridLineWidth( width );
		firePropertyChange("YAxisGridLineWidth", new Integer( old ), 
			new Integer(width));
		
		repaint();
	}
	
	public void setGraphTitleBackgroundVisible( boolean visible )
	{
		boolean old = getGraphTitleBackgroundVisible();
		if( old == visible ) return;
		
		m_GraphTitleDetail.setGraphTitleBackgroundVisible( visible );
		firePropertyChange("GraphTitleBackgroundVisible", new Boolean(old), 
			new Boolean(visible));
		
		repaint();
	}
	
	public void setTooltipVisible( boolean visible )
	{
		boolean old = getTooltipVisible();
		if( old == visible ) return;
		
		m_TooltipEnable = visible;
		firePropertyChange("TooltipVisible", new Boolean(old), 
			new Boolean(m_TooltipEnable));
			
		refreshProperties(TOOL_TIP_CHANGE);
	}
	
	public boolean isLightweight()
	{
		return super.isLightweight();
	}	
	
	public boolean getZAxisLabelBackgroundVisible()
	{
		return m_GraphZAxisDetail.getAxisLabelBackgroundVisible();
	}
	
	public void setComputationType( int type )
	{
		// Only a change of value is checked. addValues understands 0 to 7; any other number makes
		// it append nothing for each group it reduces.
		int old = getComputationType();
		if( old == type ) return;
			
		m_ComputationType = type;
		
		// m_bPopulate is raised before populateGraph so that method can tell a rebuild was
		// requested; populateGraph itself does nothing in this class.
		m_bPopulate = true;
		firePropertyChange("ComputationType", new Integer(old), 
				new Integer(type));
		
		populateGraph();
	}

	public void setYAxisNameAlign( int align )
	{
		int old = getYAxisNameAlign();
		if( old == align ) return;
		
		m_GraphYAxisDetail.setAxisNameAlign( align );
		firePropertyChange("YAxisNameAlign", new Integer(old), 
			new Integer( align ));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setYAxisLabelTooltipText( String text )
	{
		// Null becomes an empty text, and a repaint is enough because the tooltip text is read
		// when the tooltip is built on the next mouse move.
		if( text == null ) text = "";
		String old = getYAxisLabelTooltipText();
		if( old != null && old.equals( text )) return;

		m_GraphYAxisDetail.setAxisLabelTooltipText( text );
		firePropertyChange("YAxisLabelTooltipText", old, 
			text);
		repaint();
	}

	public void setYAxisMaxLabelValue( double value )
	{
		// Negative values are refused, including the -1 the constructor uses to mean not assigned,
		// so once a maximum is set this setter cannot return it to that state.
		if( value < 0) return;	
		
		double old = getYAxisMaxLabelValue();
		if( old == value ) return;	
		
		m_YAxisMaxLabelValue = value;
		firePropertyChange("YAxisMaxLabelValue", new Double(old), 
			new Double(m_YAxisMaxLabelValue));
		refreshProperties(Y_AXIS_MAX_LABEL_VALUE);
	}
	
	public int getYAxisTickLineHeight()
	{
		return m_GraphYAxisDetail.getAxisTickLineHeight();
	}
	
	public int getGradientAngle()
	{
		return m_GradientAngle;
	}
	
	public void setMouseOverTextBackground( Color background )
	{
		if( background == null ) return;
		
		Color old = getMouseOverTextBackground();		
		if( old != null && old.equals( background )) return;
			
		m_MouseOverTextBackground = background;
		firePropertyChange("MouseOverTextBackground", old, m_MouseOverTextBackground );
			
		refreshProperties(MOUSE_OVER_CHANGE);
	}
	
	public void setZAxisAlignment( int align )
	{
		// Only the single-bit values 1, 2, 4, 8 and 16 are accepted; anything else is ignored
		// without an event.
		if( !( align == 2 || align == 4 || align == 8 || align == 16 || align == 1 ) ) return;
		
		int old = getZAxisAlignment();
		if( old == align ) return;
			
		m_GraphZAxisDetail.setZAxisAlignment( align );
		firePropertyChange("ZAxisAlignment", new Integer(old), 
			new Integer(align));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public Color getGraphNotesBorderColor()
	{
		return m_GraphNotesBorderColor;
	}
	
	public void setYAxisLabelFormat(String format)
	{
		// Null is stored as an empty format; getStringFromMacro treats an empty format as a
		// request to configure ValueFormat from the individual axis settings instead.
		if( format == null ) format = "";
		String old = getYAxisLabelFormat();
		if( old != null && old.equals( format )) return;
			
		m_GraphYAxisDetail.setAxisLabelFormat( format );
		firePropertyChange("YAxisLabelFormat", old, 
			format);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setYAxisGridLineVisible( boolean visible )
	{
		boolean old = getYAxisGridLineVisible();
		if( old == visible ) return;
		
		m_GraphYAxisDetail.setAxisGridLineVisible( visible );
		firePropertyChange("YAxisGridLineVisible", new Boolean(old), 
			new Boolean(visible));
		
		repaint();
	}
	
	public void setZAxisLabelFont( Font font )
	{
		if( font == null ) return;
		
		Font old = getZAxisLabelFont();		
		if( old != null && old.equals( font )) return;
			
		m_GraphZAxisDetail.setAxisLabelFont( font );
		firePropertyChange("ZAxisLabelFont", old, font );
		
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public int getMouseOverTextBorderStyle()
	{
		return m_MouseOverTextBorderStyle;
	}
	
	public double getXDivisionValue() 
	{ return m_GraphXAxisDetail.getDivisionValue(); }
	
	public boolean isLicenseKeyValid() 
	{ 
		return bValidKey; 
	}

	/** The Y axis maximum as set, not as divided by the division value: the one that is saved. */
	protected double getYAxisMaxLabelValueSet()
	{
		// m_YAxisMaxDivided starts as NaN, which equals nothing, so until a chart records a
		// division the current value is returned. Once a chart stored the same divided number in
		// both fields, the undivided m_YAxisMaxSet is returned instead; if the value was changed
		// afterwards, the fields differ and the new value is returned.
		return m_YAxisMaxLabelValue == m_YAxisMaxDivided ? m_YAxisMaxSet : m_YAxisMaxLabelValue;
	}

	/** The Y axis minimum as set, not as divided by the division value: the one that is saved. */
	protected double getYAxisMinLabelValueSet()
	{
		// Same rule as for the maximum: a value equal to the recorded divided minimum means report
		// m_YAxisMinSet, and anything else is reported as it stands.
		return m_YAxisMinLabelValue == m_YAxisMinDivided ? m_YAxisMinSet : m_YAxisMinLabelValue;
	}
	
	public boolean getDrillDownEnable()
	{
		return m_drillDownEnable;
	}
	
		
	public void setGraphNotesForeground( Color foreground )
	{
		if( foreground == null ) return;
		
		Color old = getGraphNotesForeground();		
		if( old != null && old.equals( foreground )) return;
			
		// Notes styling sends TOOL_TIP_CHANGE, the same code as tooltip styling, since
		// processMouseMotionEvent shows notes through the same ToolTip object.
		m_GraphNotesForeground = foreground;
		firePropertyChange("GraphNotesForeground", old, m_GraphNotesForeground );
		
		refreshProperties(TOOL_TIP_CHANGE);
	}
	
	public void setZAxisLabelBackground( Color color )
	{
		if( color == null ) return;
		
		Color old = getZAxisLabelBackground();		
		if( old != null && old.equals( color )) return;
			
		m_GraphZAxisDetail.setAxisLabelBackground( color );
		firePropertyChange("ZAxisLabelBackground", old, color );
		
		repaint();	
	}
	
	public boolean isZoomSelectionEnabled()
	{
		return m_ZoomSelectionEnabled;
	}
	
	public Color getGraphBorderColor()
	{
		return m_GraphBorderColor;
	}
	
	public void setZAxisLabelVisible( boolean visible )
	{
		boolean old = getZAxisLabelVisible();
		if( old == visible ) return;
		
		m_GraphZAxisDetail.setAxisLabelVisible( visible );
		firePropertyChange("ZAxisLabelVisible", new Boolean(old), 
			new Boolean(visible));
		
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setYAxisProperties( GraphYAxisDetail yAxisDetail )
	{
		if( yAxisDetail == null ) return;
		
		// The whole detail object is replaced, so every Y axis getter now reads from the new one.
		// There is no equality check, but PropertyChangeSupport drops the event when old and new
		// are equal and non-null, for example the same object set back.
		GraphYAxisDetail old = getYAxisProperties();
		m_GraphYAxisDetail = yAxisDetail;
		firePropertyChange("YAxisProperties", old, m_GraphYAxisDetail );
		
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setMouseOverText( String cursorText )
	{
		if( cursorText == null ) return;
		
		String old = getMouseOverText();
		// The field is kept non-null by the constructor, this setter and readExternal, so equals
		// can be called on it directly.
		if( old.equals( cursorText ) ) return;
		
		m_MouseOverText = cursorText;
		firePropertyChange("MouseOverText", old, m_MouseOverText);
		
		refreshProperties(MOUSE_OVER_CHANGE);
	}
	
public void setMouseOverTextBackgroundVisible( boolean visible )
	{
		boolean old = getMouseOverTextBackgroundVisible();		
		if( old == visible ) return;
			
		m_MouseOverTextBackgroundVisible = visible;
		firePropertyChange("MouseOverTextBackgroundVisible", new Boolean( old ), new Boolean(m_MouseOverTextBackgroundVisible));
		
		refreshProperties(MOUSE_OVER_CHANGE);
	}
	
	public void setZAxisVisible( boolean visible )
	{
		boolean old = getZAxisVisible();
		if( old == visible ) return;
		
		m_GraphZAxisDetail.setZAxisVisible( visible );
		firePropertyChange("ZAxisVisible", new Boolean(old), 
			new Boolean(visible));
		
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	

	
	/**
	 * Set the position of the Y axis. Only the values 2 and 4 are accepted.
	 * @param iPos position of the Y axis
	 */
	public void setYAxisPosition(int iPos)
	{
		if (!((iPos == 2) ||
				(iPos == 4) ))
			return;
		
		int iOldPos = getYAxisPosition();
		if (iOldPos == iPos)
			return;
		
		m_GraphYAxisDetail.setYAxisPosition(iPos);
		firePropertyChange("YAxisPosition", new Integer(iOldPos), new Integer(iPos));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Get the current Y axis properties object
	 */
	public GraphYAxisDetail getYAxisProperties() {
		return m_GraphYAxisDetail;
	}

	
	/**
	 * Returns whether graph area background is visible
	 */
	public boolean getGraphAreaBackgroundVisible(){
		return m_GraphAreaBackgroundVisible;
	}

	
	/**
	 * Set the axis name border color.
	 */
	public void setXAxisNameBorderColor(Color clr){

		if (clr == null) {
			return;
		}
		
		Color clrOld = getXAxisNameBorderColor();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphXAxisDetail.setAxisNameBorderColor(clr);	
		firePropertyChange("XAxisNameBorderColor", clrOld, clr);
		repaint();
	}

	
	/**
	 * Get a set of attributes of the axis line setting.
	 * @return AttributesImpl
	 * @param axisDetail com.cydevia.graphx.AxisDetail
	 */
	protected AttributesImpl getAxisLineAttributes(AxisDetail axisDetail) throws SAXException {

		// A null detail yields null, which writeElement treats as nothing to write.
		if (axisDetail == null)
			return null;
		String hiliteString = "";

		AttributesImpl attributes = new AttributesImpl();
		// Colours are written as "#RRGGBB" by generateColorString, and numbers and flags as their
		// String.valueOf text.
		attributes.addAttribute("", "axisLineColor", "", "", generateColorString(axisDetail.getAxisLineColor()));
		attributes.addAttribute("", "axisLineWidth", "", "", String.valueOf(axisDetail.getAxisLineWidth()));

		attributes.addAttribute("", "axisTickLineColor", "", "", generateColorString(axisDetail.getAxisTickLineColor()));
		attributes.addAttribute("", "axisTickLineHeight", "", "", String.valueOf(axisDetail.getAxisTickLineHeight()));
		attributes.addAttribute("", "axisTickLinePosition", "", "", String.valueOf(axisDetail.getAxisTickLinePosition()));
		attributes.addAttribute("", "axisTickLineVisible", "", "", String.valueOf(axisDetail.getAxisTickLineVisible()));
		attributes.addAttribute("", "axisTickLineWidth", "", "", String.valueOf(axisDetail.getAxisTickLineWidth()));

		return attributes;
	}

	
	/**
	 * return the border width of the Y axis line
	 */
	public int getYAxisLineWidth(){
		return m_GraphYAxisDetail.getAxisLineWidth();
	}

	
	/**
	 * Set the align mode of the axis label on X axis.
	 * @param iAlign alignment mode of the x axis label
	 */
	public void setXAxisLabelAlign(int iAlign) {
		
		int iOldAlign = getXAxisLabelAlign();
		if (iOldAlign == iAlign) {
			return;
		}
		
		m_GraphXAxisDetail.setAxisLabelAlign(iAlign);
		firePropertyChange("XAxisLabelAlign", new Integer(iOldAlign), new Integer(iAlign));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Set the time in milliseconds for which the graph notes is shown.
	 * @param lInterval non-negative long value to indicate time interval for which graph notes is displayed
	 */
	public void setGraphNotesShowInterval(long lInterval){
		if (lInterval < 0)
			return;
		
		long lOldInterval = getGraphNotesShowInterval();
		if (lOldInterval == lInterval)
			return;
		
		m_GraphNotesShowInterval = lInterval;
		firePropertyChange("GraphNotesShowInterval", new Long(lOldInterval), new Long(m_GraphNotesShowInterval));
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	/**
	 * return the border style of the Y axis name frame.
	 */
	public int getYAxisNameBorderStyle(){
		return m_GraphYAxisDetail.getAxisNameBorderStyle();
	}

	
	/**
	 * return the graph title panel shadow thickness
	 */
	public int getGraphTitleShadowWidth(){
		return m_GraphTitleDetail.getGraphTitleShadowWidth();
	}

	
	/**
	 * Get the visible rect of the graph viewport, in device value
	 */
	protected Rectangle getVisibleGraphRect(){
		Rectangle rectVisible=null;
		rectVisible = getVisibleRect();
		// An empty visible area gives null, and paintComponent then draws nothing.
		if (rectVisible.width <=0 || rectVisible.height <=0)
			return null;
		// The origin is reset to 0,0 and then moved in by the insets, so the result starts at the
		// inner corner rather than at the scrolled position. Example: visible 400 by 300 at 50,20
		// with insets of 5 on every side gives 5,5,390,290.
		rectVisible.y=0;
		rectVisible.x=0;
		Insets insets = getInsets();
		rectVisible.x += insets.left;
		rectVisible.y += insets.top;
		rectVisible.width -= insets.left + insets.right;
		rectVisible.height -= insets.top + insets.bottom;
		return rectVisible;
	}

	
	/**
	 * Set the shadow style of the graph notes panel.
	 * @param iStyle shadow style for graph notes panel.
	 */
	public void setGraphNotesShadowStyle(int iStyle){
		// Styles below -1 are refused; -1 and above are accepted without further checks.
		if (iStyle < -1)
			return;
		
		int iOldStyle = getGraphNotesShadowStyle();
		if (iOldStyle == iStyle)
			return;
		
		m_GraphNotesShadowStyle = iStyle;
		firePropertyChange("GraphNotesShadowStyle", new Integer(iOldStyle), new Integer(m_GraphNotesShadowStyle));
		refreshProperties(TOOL_TIP_CHANGE);
	}

		
	public ZoomFactor getCurZoomFactor() {
		// Created lazily, so callers get 1.0 by 1.0 before any zoom and never null from this
		// getter.
		if (m_CurZoomFactor == null) {
			m_CurZoomFactor = new ZoomFactor(1.0F, 1.0F);
		}
		
		return m_CurZoomFactor;
	}

	/**
	 * Set X axis name shadow style
	 * @param iStyle int, valid values are -1, 11, 12 and 13
	 */
	public void setXAxisNameShadowStyle(int iStyle ){
		// Only -1, 11, 12 and 13 pass; the same set is accepted by the Y and Z axis name and graph
		// title shadow style setters.
		if ((iStyle != -1) && (iStyle != 11) && (iStyle != 12) && (iStyle != 13))
        	return;
		
		int iOldStyle = getXAxisNameShadowStyle();
		if (iOldStyle == iStyle) 
			return;
		
		m_GraphXAxisDetail.setAxisNameShadowStyle(iStyle);
		firePropertyChange("XAxisNameShadowStyle", new Integer(iOldStyle), new Integer(iStyle));
		repaint();
	}

	
	/**
	 * return whether overlap of Y axis label is enabled.
	 */
	public boolean getOverLapYAxisLabelEnable(){
		return m_GraphYAxisDetail.getOverLapAxisLabelEnable();
	}

	
	/**
	 * set the visible state of the X axis tick lines.
	 */
	public void setXAxisTickLineVisible(boolean fVisible){
		
		boolean bOldVisible = getXAxisTickLineVisible();
		if (bOldVisible == fVisible) {
			return;
		}
		
		m_GraphXAxisDetail.setAxisTickLineVisible(fVisible);
		firePropertyChange("XAxisTickLineVisible", new Boolean(bOldVisible), new Boolean(fVisible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Enable / disable overlapping of the X axis label.
	 */
	public void setOverLapXAxisLabelEnable(boolean fEnable){
		
		boolean bFlag = getOverLapXAxisLabelEnable();
		if (bFlag == fEnable) {
			return;
		}
		
		m_GraphXAxisDetail.setOverLapAxisLabelEnable(fEnable);
		firePropertyChange("OverLapXAxisLabelEnable", new Boolean(bFlag), new Boolean(fEnable));
		refreshProperties(GRAPH_PROPERTY_CHANGE); 
	}

	
	/**
	 * Set the drill down options (whether drill down is generated when a graph element is clicked or double clicked)
	 * @param bEnable true to indicate invoking of drill down.
	 */
	public void setGraphAreaDrillDownEnable(boolean bEnable){
		
		boolean bEnableOld = getGraphAreaDrillDownEnable();
		if (bEnableOld == bEnable)
			return;
		
		m_bGraphAreaDDEnable = bEnable;
		firePropertyChange("GraphAreaDrillDownEnable", new Boolean(bEnableOld), new Boolean(m_bGraphAreaDDEnable));
		// DRILL_DOWN_REFRESH is the code shared with setDrillDownEnable and setZoomEnable.
		refreshProperties(DRILL_DOWN_REFRESH);
	}

	
	/**
	 * Notify the zoom listener upon a zoom event
	 * @param factor zoom factor
	 * @param fZoomIn true for zoom in, false for zoom out
	 */
	public void fireZoomEvent (ZoomFactor factor, boolean fZoomIn) {
		// Nothing happens without a registered listener. setZoom calls this after moving the view,
		// and reports a zoom-in to a smaller factor as a zoom-out.
		if (m_ZoomListener != null) {
			if (fZoomIn) {
				m_ZoomListener.zoomIn(factor);
			} else {
				m_ZoomListener.zoomOut(factor);
			}
		}
	}

	
	/**
	 * Set the GraphNotesFont
	 * @param fontToSet graph notes font
	 */
	public void setGraphNotesFont(Font fontToSet) {
		
		if (fontToSet == null) {
			return;
		}
		
		Font fontOld = getGraphNotesFont();
		// Fonts are compared by reference here, so an equal but different Font object still counts
		// as a change and fires an event.
		if (fontOld == fontToSet) {
			return;
		}
		
		m_GraphNotesFont = fontToSet;
		firePropertyChange("GraphNotesFont", fontOld, m_GraphNotesFont);
		refreshProperties(TOOL_TIP_CHANGE);
	}

	/**
	 * return the style of the Z frame border.
	 */
	public int getZAxisBorderStyle(){
		return m_GraphZAxisDetail.getZAxisBorderStyle();
	}

	
	/**
	 * Set the axis name of Y axis
	 * @param strLabel axis name of y axis
	 */
	public void setYAxisName(String strLabel) {
		
		String strOld = getYAxisName();
		if ((strOld != null)  && (strOld.equals(strLabel))) {
			return;
		}
		 
		// Null is passed through unchanged here, unlike setGraphTitle, which turns it into an
		// empty string.
		m_GraphYAxisDetail.setAxisName(strLabel);
		
		firePropertyChange("YAxisName", strOld, strLabel);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Sets an image to use as background
	 * @param img background image
	 */
	public void setBackgroundImage(Image img) {
		
		// Ignored until a key has been accepted; the same check guards setBgImageFromPath,
		// setBgImageFlipType and setBgImageDisplay.
		if (!bValidKey) {
			return;
		}
		if (img == null) {
			return;
		}
		
		Image imgOld = getBackgroundImage();
		// Compared by reference, so loading the same file into a new Image object counts as a
		// change.
		if (imgOld == img) {
			return;
		}
		
		m_bgImage = img;
		firePropertyChange("BackgroundImage", imgOld, m_bgImage);
		repaint();
	}

	
	/**
	 * set whether the background of the Y axis name is visible.
	 */
	public void setYAxisNameBackgroundVisible(boolean fVisible){
		
		boolean bOldVisible = getYAxisNameBackgroundVisible();
		if (bOldVisible == fVisible) {
			return;
		}
		
		m_GraphYAxisDetail.setAxisNameBackgroundVisible(fVisible);
		firePropertyChange("YAxisNameBackgroundVisible", new Boolean(bOldVisible), new Boolean(fVisible));
		repaint();
	}

	
	/**
	 * Set the border color of the graph notes.
	 */
	public void setGraphNotesBorderColor(Color clr){
		
		if (clr == null) {
			return;
		}
		
		Color clrOld = getGraphNotesBorderColor();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphNotesBorderColor = clr;
		firePropertyChange("GraphNotesBorderColor", clrOld, m_GraphNotesBorderColor);
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	/**
	 * return the tooltip text of the Y axis label
	 */
	public String getYAxisLabelTooltipText(){
		return m_GraphYAxisDetail.getAxisLabelTooltipText();
	}

	
	/**
	 * return whether the X axis grid strips are visible
	 */
	public boolean getXAxisGridStripVisible(){
		return m_GraphXAxisDetail.getAxisGridStripVisible();
	}

	
	/**
	 * return the background color of the Y axis name
	 */
	public Color getYAxisNameBackground(){
		return m_GraphYAxisDetail.getAxisNameBackground();
	}

	
	/**
	 * return whether the graph is being printed
	 */
	public boolean isPrinting(){
		return m_bIsPrinting;
	}

	
	/**
	 * Set the foreground color of the Z axis label.
	 */
	public void setZAxisLabelForeground(Color clr){
		
		if (clr == null) {
			return;
		}
		
		Color clrOld = getZAxisLabelForeground();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphZAxisDetail.setAxisLabelForeground(clr);
		firePropertyChange("ZAxisLabelForeground", clrOld, clr);
		repaint();
	}

	
	/**
	 * Set the border style of the graph border.
	 */
	public void setGraphBorderStyle(int iStyle){
		
		int iOldStyle = getGraphBorderStyle();
		if (iStyle == iOldStyle)
			return;
		
		m_GraphBorderStyle = iStyle;
		// Any number is accepted; drawGraphBorder skips drawing entirely when the style is -1.
		firePropertyChange("GraphBorderStyle", new Integer(iOldStyle), new Integer(m_GraphBorderStyle));
		repaint();
	}

	
	/**
	 * return the visible interval for the tooltip
	 */
	public long getTooltipVisibleInterval(){
		return m_TooltipVisibleInterval;
	}

	
	/**
	 * Set the shadow width of the Z axis name, from 0 to 5.
	 */
	public void setZAxisNameShadowWidth(int iWidth){
		
		if (iWidth < 0 || iWidth > 5)
			return;
		
		int iOldWidth = getZAxisNameShadowWidth();
		if (iOldWidth == iWidth)
			return;
		
		m_GraphZAxisDetail.setAxisNameShadowWidth(iWidth);
		firePropertyChange("ZAxisNameShadowWidth", new Integer(iOldWidth), new Integer(iWidth));
		repaint();
	}

	
	/**
	 * Set the gradient extent of the graph area. Values below 2 are ignored.
	 */
	public void setGraphAreaGradientExtent(int iExtent){
		
		// Extents below 2 are refused, matching setGradientExtent.
		if (iExtent < 2)
			return;
		
		int iOldExtent = getGraphAreaGradientExtent();
		if (iOldExtent == iExtent)
			return;
		
		m_GraphAreaGradientExtent = iExtent;
		firePropertyChange("GraphAreaGradientExtent", new Integer(iOldExtent), new Integer(m_GraphAreaGradientExtent));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Set the width of the Y axis line, from 0 to 6.
	 */
	public void setYAxisLineWidth(int iWidth){
		
		// Accepts 0 to 6; the test of -1 or lower is the same as below 0.
		if (iWidth > 6 || iWidth <= -1)
			return;
		
		int iOldWidth = getYAxisLineWidth();
		if (iOldWidth == iWidth)
			return;
		
		m_GraphYAxisDetail.setAxisLineWidth(iWidth);
		firePropertyChange("YAxisLineWidth", new Integer(iOldWidth), new Integer(iWidth));
		repaint();
	}

	
	/**
	 * Set the font of the Y axis name.
	 */
	public void setYAxisNameFont(Font font){
		
		if (font == null) {
			return;
		}
		
		Font fontOld = getYAxisNameFont();
		if ((fontOld != null) && (fontOld.equals(font))) {
			return;
		}
		
		m_GraphYAxisDetail.setAxisNameFont(font);
		firePropertyChange("YAxisNameFont", fontOld, font);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

		
	/**
	 * Does nothing.
	 */
	public void reDraw(){
	}

	
	/**
	 * Paint the graph panel in a given graphics context
	 * @param graphics the graphics context
	 */
	public void paint(Graphics graphics) {
		// Antialiasing is switched on for the whole paint, including children and borders, and the
		// previous hint is then put back so the caller's Graphics is left as it was.
		Object oldAlias = null;
		if (graphics instanceof Graphics2D) {
			oldAlias = ((Graphics2D) graphics).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	    	((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
    	super.paint(graphics);
    	if (graphics instanceof Graphics2D) {
    		((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAlias);
    	}
	}

	
	/**
	 * Get the maximum labelled value in the Y axis. 
	 * @return double the maximum labelled value in the Y axis
	 */
	public double getYAxisMaxLabelValue() {
		
		return m_YAxisMaxLabelValue;
	}

	
	/**
	 * Set the YAxis division value and populate the graph again.
	 * @param iValue YAxis division value
	 */
	public void setYAxisDivisionValue(int iValue) {

		int iOldValue = getYAxisDivisionValue();
		if (iOldValue == iValue) {
			return;
		}
		
		m_YAxisDivisionValue = iValue;
		// addValues divides every value by this number during a rebuild, so 2500 with a division
		// value of 1000 becomes 2.5; the populate flag tells the chart to recompute.
		m_bPopulate = true;
		firePropertyChange("YAxisDivisionValue", new Integer(iOldValue), new Integer(iValue));
		populateGraph();
	}

	
	/**
	 * Set the shadow color of the Z axis.
	 */
	public void setZAxisShadowColor(Color clr){
		
		if (clr == null) {
			return;
		}
		
		Color clrOld = getZAxisShadowColor();
		if ((clrOld != null) && (clrOld.equals(clr))) {
			return;
		}
		
		m_GraphZAxisDetail.setZAxisShadowColor(clr);
		firePropertyChange("ZAxisShadowColor", clrOld, clr);
		repaint();
	}

	
	/**
	 * Return the color of the Z frame border.
	 */
	public Color getZAxisBorderColor(){
		return m_GraphZAxisDetail.getZAxisBorderColor();
	}

	
	/**
	 * Enable / disable overlapping of the Y axis label.
	 */
	public void setOverLapYAxisLabelEnable(boolean fEnable){
		
		boolean bFlag = getOverLapYAxisLabelEnable();
		if (bFlag == fEnable) {
			return;
		}
		
		m_GraphYAxisDetail.setOverLapAxisLabelEnable(fEnable);
		firePropertyChange("OverLapYAxisLabelEnable", new Boolean(bFlag), new Boolean(fEnable));
		refreshProperties(GRAPH_PROPERTY_CHANGE); 
	}

	
	/**
	 * Get the adjusted width/height based on current zoom factor
	 */
	protected Dimension getZoomAffectedSize(Dimension dim){
		// The passed Dimension is changed in place and also returned. Each side is scaled, then
		// the growth of the fixed margins is taken back so only the graph area grows. Example:
		// width 500, factor 2, left 40 and right 20 give 1000 minus 60, or 940: the 60 pixels of
		// margin plus twice the 440-pixel area.
		ZoomFactor zoomFactor = getCurZoomFactor();
		if (zoomFactor == null) {
			return dim;
		}
		
		if (dim == null) {
			return dim;
		}
		
		float fWidthScaleFactor = zoomFactor.getWidthZoomFactor();
		float fHeightScaleFactor = zoomFactor.getHeightZoomFactor();
		dim.width = (int)Math.ceil(dim.width * fWidthScaleFactor);
		dim.height = (int)Math.ceil(dim.height * fHeightScaleFactor);
		
		dim.width = dim.width 
					-(int)Math.ceil((float)m_iLeftOffset * (fWidthScaleFactor - 1.0) + (float)m_iRightOffset * (fWidthScaleFactor - 1.0));
		dim.height = dim.height 
					-(int)Math.ceil((float)m_iTopOffset * (fHeightScaleFactor - 1.0) + (float)m_iBottomOffset * (fHeightScaleFactor - 1.0));
	
		return dim;
	}

	
	/**
	 * Set the back ground color of the whole graph area.
	 * @param color the background color of the whole graph area
	 */
	public void setBackground(Color color) {
		
		if (color == null) {
			return;
		}
		
		Color clrBackgroundOld = getBackground();
		if ((clrBackgroundOld != null) && (clrBackgroundOld.equals(color))) {
			return;
		}
		
		// Component stores the colour and reports its own change; this class then fires its own
		// "Background" event and repaints.
		super.setBackground(color);
		firePropertyChange("Background", clrBackgroundOld, color);
		repaint();
	}

	
	public DataProvider getGraphDataProvider(){
		return m_DataProvider;
	}

	
	/**
	 * Writes the graph data of a panel as rows and columns into the xml definition.
	 * @param xmlWriter the writer to write to
	 * @param rootNode name of the enclosing element
	 * @param panel the panel whose graph data is written
	 * @exception SAXException if any exception occurred
	 */
	protected void writeGraphDataAttributes(XMLWriter xmlWriter, String rootNode, GraphPanel panel) throws SAXException {
		
		// Rows must be Vectors; null or empty data writes nothing, not even the enclosing element.
		Vector vec = panel.getGraphData();
		if ( (vec==null) || (vec.size()==0) )
			return;
			
		// begin write element name
		xmlWriter.startElement(rootNode);
			
		for (int i=0; i<vec.size(); i++)
		{
			Vector row = (Vector)vec.elementAt(i);
			xmlWriter.startElement("row");
			for (int j=0; j<row.size(); j++)
			{
				String strColomn="";
				Object cell = row.elementAt(j);
				// A null cell becomes an empty element, so column positions stay aligned from row
				// to row.
				if (cell!=null)
					strColomn=cell.toString();
				// The element names row and colomn, spelled as here, are part of the saved format,
				// so renaming them changes what files contain.
				xmlWriter.startElement("colomn");
				xmlWriter.characters(strColomn);
				xmlWriter.endElement("colomn");
			}
			xmlWriter.endElement("row");
		}
		
		// end element name
		xmlWriter.endElement(rootNode);
	}

	
	/**
	 * Return the background of graph title.
	 */
	public Color getGraphTitleBackground(){
		return m_GraphTitleDetail.getGraphTitleBackground();
	}

	
	/**
	 * Get the attributes for background.
	 * @return AttributesImpl
	 * @exception SAXException if any exception occurred
	 */
	protected AttributesImpl getBackgroundAttributes() throws SAXException {

		AttributesImpl attributes = new AttributesImpl();
		String hiliteString = "";
		// The extent is written through getGradientExtent, so a stored extent below 2 is saved as
		// 3.
		attributes.addAttribute("", "background", "", "", generateColorString(getBackground()));
		attributes.addAttribute("", "gradientAngle", "", "", String.valueOf(getGradientAngle()));
		attributes.addAttribute("", "gradientColor", "", "", generateColorString(getGradientColor()));
		attributes.addAttribute("", "gradientExtent", "", "", String.valueOf(getGradientExtent()));
		attributes.addAttribute("", "gradientMode", "", "", String.valueOf(getGradientMode()));
		attributes.addAttribute("", "gradientVisible", "", "", String.valueOf(getGradientVisible()));
		attributes.addAttribute("", "graphBorderColor", "", "", generateColorString(getGraphBorderColor()));
		attributes.addAttribute("", "graphBorderStyle", "", "", String.valueOf(getGraphBorderStyle()));
		attributes.addAttribute("", "graphBorderWidth", "", "", String.valueOf(getGraphBorderWidth()));

		return attributes;
	}

	
	/**
	 * return whether the label background of the Y axis is visible or not
	 */
	public boolean getYAxisLabelBackgroundVisible(){
		return m_GraphYAxisDetail.getAxisLabelBackgroundVisible();
	}

        
	/**
	 * return the style of the X axis grid line
	 */
	public int getXAxisGridLineStyle(){
		return m_GraphXAxisDetail.getAxisGridLineStyle();
	}

	/**
	 * Sets an image to use as background
	 * @param fileName source image file
	 */
	public void setBgImageFromPath(String fileName) {
		
		if (!bValidKey) {
			return;
		}
		if (fileName == null) {
			return;
		}
		
		Image img = null;
		
		String str = getBgImageFromPath();
		if ((str != null) && (str.equals(fileName))) {
			return;
		}
		
		// The path is stored before the image is created. Toolkit.getImage returns at once and
		// loads the file later, so a missing file is not detected here; setBackgroundImage fires
		// its own event before this method fires "BgImageFromPath".
		m_BgImageSourcePath = fileName;
		Toolkit kit = Toolkit.getDefaultToolkit();
		setBackgroundImage(kit.getImage(fileName));
		
		firePropertyChange("BgImageFromPath", str, fileName);
		repaint(); 
	}

	
	/**
	 * Get the font of Z label
	 */
	public Font getZAxisLabelFont(){
		return m_GraphZAxisDetail.getAxisLabelFont();
	}

	
	/**
	 * Set the width of the zero grid line.
	 * @param iWidth Width of the zero grid line.
	 */
	public void setXZeroGridLineWidth(int iWidth) {
		
		// Zero grid line widths are limited to 0 through 6, like the other line widths.
		if (iWidth > 6 || iWidth < 0)
			return;
		
		int iOldWidth = getXZeroGridLineWidth();
		if (iOldWidth == iWidth)
			return;
		
		m_GraphXAxisDetail.setZeroGridLineWidth(iWidth);
			
		firePropertyChange("XZeroGridLineWidth", new Integer(iOldWidth), new Integer(iWidth));
		repaint();
	}

	
	/**
	 * Return whether the X Axis label is visible.
	 */
	public boolean getXAxisLabelVisible(){
		return m_GraphXAxisDetail.getAxisLabelVisible();
	}

	
	/**
	 * Set the graph title border color. 
	 */
	public void setGraphTitleBorderColor(Color color){
		
		if (color == null) {
			return;
		}
		
		Color clrOld = getGraphTitleBorderColor();
		if ((clrOld != null) && (clrOld.equals(color))) {
			return;
		}
		
		m_GraphTitleDetail.setGraphTitleBorderColor(color);	
		firePropertyChange("GraphTitleBorderColor", clrOld, color);
		repaint();
	}


	public void setGraphAreaGradientColor( Color gradientColor )
	{
		if( gradientColor == null )
			return;

		Color old = getGraphAreaGradientColor( );
		if( old != null && old.equals( gradientColor ) )
			return;

		m_GraphAreaGradientColor = gradientColor;
		firePropertyChange(  "GraphAreaGradientColor", old, m_GraphAreaGradientColor );
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}


	/**
	 * Returns the shadow color of Z axis name.
	 */
	public Color getZAxisNameShadowColor( )
	{
	  return m_GraphZAxisDetail.getAxisNameShadowColor( );
	}

	
	/**
	 * Sets the yAxisLabelAlign value.
	 * @param yAxisLabelAlign The new yAxisLabelAlign value.
	 */
	public void setYAxisLabelAlign( int yAxisLabelAlign )
	{
		int old = getYAxisLabelAlign( );
		if( old == yAxisLabelAlign )
			return;

		m_GraphYAxisDetail.setAxisLabelAlign( yAxisLabelAlign );
		firePropertyChange(  "YAxisLabelAlign", new Integer( old ), new Integer( yAxisLabelAlign ) );
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}


	public int getGraphNotesShadowWidth( ){
	    return m_GraphNotesShadowWidth;
	}

	
	
	/**
	 * Sets an internal license key; the key is marked valid when the checker accepts it.
	 * @param key The new key.
	 */
	public final void setInternalLicenseKey( String key )
	{
		if( key == null )
		{
			// key invaild, silently ignore it.
			return;
		}

		LicenseValidator licChecker;
		// A separate LicenseValidator instance is used here, not the c11 field. The key is not stored in
		// licenseKey and no property change is fired.
		licChecker=new LicenseValidator("ChartInternal");
		licChecker.setLicenseKey(key);
		// A rejected key leaves bValidKey as it was, so an earlier acceptance is kept; the panel
		// is repainted only on acceptance so the evaluation text disappears.
		if( licChecker.isKeyValid() )	{
			bValidKey=true;
			repaint( );
		}
	}


	/**
	 * Enable or disable "zoom in".
	 */
	public void setZoomEnable( boolean enable )
	{
		boolean old = getZoomEnable( );
		if( old == enable )
			return;

		m_ZoomEnable = enable;
		firePropertyChange(  "ZoomEnable", new Boolean( old ), new Boolean( m_ZoomEnable ) );
		refreshProperties( DRILL_DOWN_REFRESH );
	}

  
	/**
	 * Returns the gap between tick line and X axis label.
	 */
	public int getXAxisLabelGap( )
	{
	  return m_GraphXAxisDetail.getAxisLabelGap( );
	}


	/**
	 * Returns true if zoom is enabled.
	 */
	public boolean getZoomEnable( )
	{
		return m_ZoomEnable;
	}

  
	/**
	 * Returns the division value of Y axis.
	 */
	public double getYDivisionValue( )
	{
	  return m_GraphYAxisDetail.getDivisionValue( );
	}

  
	/**
	 * Returns true if X axis label can do drill down.
	 */
	public boolean getXAxisLabelDrillDownEnable( )
	{
	  return m_GraphXAxisDetail.getAxisLabelDrillDownEnable( );
	}

  
	/**
	 * Returns the width of Y axis zero grid line.
	 */
	public int getYZeroGridLineWidth( )
	{
	  return m_GraphYAxisDetail.getZeroGridLineWidth( );
	}


 
	/**
	 * Sets the minimum value of Y axis labels.
	 */
	public void setYAxisMinLabelValue( double yAxisMinLabelValue )
	{
		// Values above 0 are refused, so the minimum can be 0, negative, or the -1 the constructor
		// uses for not assigned; this mirrors the check in setYAxisMaxLabelValue.
		if( yAxisMinLabelValue > 0 )
			return;

		double old = getYAxisMinLabelValue( );
		if( old == yAxisMinLabelValue )
			return;

		m_YAxisMinLabelValue = yAxisMinLabelValue;
		firePropertyChange( "YAxisMinLabelValue", new Double( old ), new Double( m_YAxisMinLabelValue ) );
		refreshProperties( Y_AXIS_MIN_LABEL_VALUE );
	}


	/**
	 * Sets the mouseOverTextBorderColor value of the chart.
	 * @param borderColor The new value.
	 */
	public void setMouseOverTextBorderColor( Color borderColor )
	{
		if( borderColor == null )
			return;

		Color old = getMouseOverTextBorderColor( );
		if( old != null && old.equals( borderColor ) )
			return;

		m_MouseOverTextBorderColor = borderColor;
		firePropertyChange( "MouseOverTextBorderColor", old, m_MouseOverTextBorderColor );
		refreshProperties( MOUSE_OVER_CHANGE );
	}



	/**
	 * Sets the YAxisNameShadowStyle value.
	 * @param nameShadowStyle The new yAxisNameShadowStyle value.
	 */
	public void setYAxisNameShadowStyle( int nameShadowStyle )
	{
		// Shadow styles -1, 11, 12 and 13 are accepted; other values fall past the if and nothing
		// happens.
		if( nameShadowStyle == -1 || 
			nameShadowStyle == 11 ||
			nameShadowStyle == 12 ||
			nameShadowStyle == 13 )
		{
			int old = getYAxisNameShadowStyle( );
			if( old == nameShadowStyle )
				return;

			m_GraphYAxisDetail.setAxisNameShadowStyle( nameShadowStyle );
			firePropertyChange(  "YAxisNameShadowStyle", new Integer( old ), new Integer( nameShadowStyle ) );
			repaint( );
		}
	}


	/**
	 * Sets the visible attribute of Y axis tick line.
	 */
	public void setYAxisTickLineVisible( boolean yAxisTickLineVisible )
	{
		boolean old = getYAxisTickLineVisible( );
		if( old == yAxisTickLineVisible )
			return;

		m_GraphYAxisDetail.setAxisTickLineVisible( yAxisTickLineVisible );
		firePropertyChange( "YAxisTickLineVisible", new Boolean( old ), new Boolean( yAxisTickLineVisible ) );
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}


	/**
	 * Sets the style of Y axis grid line.
	 */
	public void setYAxisGridLineStyle( int yAxisGridLineStyle )
	{
		// Grid line styles are limited to -1 through 4, the same set used for the X and zero grid
		// lines.
		if( yAxisGridLineStyle == -1 || yAxisGridLineStyle == 0 ||
			yAxisGridLineStyle == 1 ||
			yAxisGridLineStyle == 2 ||
			yAxisGridLineStyle == 3 ||
			yAxisGridLineStyle == 4 )
		{
			int old = getYAxisGridLineStyle( );
			if( old == yAxisGridLineStyle )
				return;

			m_GraphYAxisDetail.setAxisGridLineStyle( yAxisGridLineStyle );
			firePropertyChange(  "YAxisGridLineStyle", new Integer( old ), new Integer( yAxisGridLineStyle ) );
			repaint( );
		}
	}


	/**
	 * Return the mouseOverTextShadowStyle value of the chart.
	 */
	public int getMouseOverTextShadowStyle( )
	{
		return m_MouseOverTextShadowStyle;
	}


	/**
	 * Return the mouse over text enable attribute of the chart.
	 */
	public boolean getMouseOverTextEnable( )
	{
		return m_MouseOverTextEnable;
	}


	/**
	 * Returns the visible attribute of the graph area gradient.
	 */
	public boolean getGraphAreaGradientVisible( )
	{
		return m_GraphAreaGradientVisible;
	}


	/**
	 * Sets the graphNotesBorderWidth value of the chart.
	 * @param graphNotesBorderWidth The new graphNotesBorderWidth value of the chart.
	 */
	public void setGraphNotesBorderWidth( int graphNotesBorderWidth )
	{
		// Border widths are limited to 0 through 5.
		if( graphNotesBorderWidth < 0 || graphNotesBorderWidth > 5 )
			return;

		int old = getGraphNotesBorderWidth( );
		if( old == graphNotesBorderWidth )
			return;

		m_GraphNotesBorderWidth = graphNotesBorderWidth;
		firePropertyChange(  "GraphNotesBorderWidth", new Integer( old ), new Integer( m_GraphNotesBorderWidth ) );
		refreshProperties( TOOL_TIP_CHANGE );
	}


	/**
	 * Returns the visible attribute of X axis tick lines.
	 */
	public boolean getXAxisTickLineVisible( )
	{
	  return m_GraphXAxisDetail.getAxisTickLineVisible( );
	}

  
	/**
	 * Sets the border width of X axis name.
	 */
	public void setXAxisNameBorderWidth( int xAxisNameBorderWidth )
	{
		if( xAxisNameBorderWidth < 0 || xAxisNameBorderWidth > 5 )
			return;

		int old = getXAxisNameBorderWidth( );
		if( old == xAxisNameBorderWidth )
			return;

		m_GraphXAxisDetail.setAxisNameBorderWidth( xAxisNameBorderWidth );
		firePropertyChange( "XAxisNameBorderWidth", new Integer( old ), new Integer( xAxisNameBorderWidth ) );
		repaint( );
	}


	/**
	 * Sets the foreground color of the chart.
	 * @param foreground A new foreground color of the chart.
	 */
	public void setForeground( java.awt.Color foreground )
	{
		if( foreground == null )
			return;

		Color old = getForeground( );
		if( old != null && old.equals( foreground ) )
			return;

		// Component reports its own foreground change; this override adds the "Foreground" event
		// and a repaint.
		super.setForeground( foreground );

		firePropertyChange( "Foreground", old, foreground );
		repaint( );
	}

  
	/**
	 * Returns the shadow color of Y axis name.
	 */
	public Color getYAxisNameShadowColor( )
	{
	  return m_GraphYAxisDetail.getAxisNameShadowColor( );
	}


	/**
	 * Returns the visible attribute of Y axis labels.
	 */
	public boolean getYAxisLabelVisible( )
	{
	  return m_GraphYAxisDetail.getAxisLabelVisible( );
	}


	/**
	 * Writes the chart settings to the given file as XML; only files with the
	 * ".ejxml" extension are written and failures are ignored.
	 */
	public void writeToXML(File file)
	{
		FileOutputStream fos = null;
		DataWriter dw = null;
		try{

			// getExtension returns the extension in lower case without the dot, so "Chart.EJXML"
			// becomes ".ejxml" and passes. A file without an extension leaves ext null, the
			// comparison throws, and the catch below ends the method with nothing written.
			String ext = GraphPanel.getExtension(file);
			if (ext!=null && !ext.startsWith(".")) ext="."+ext;
			if (!ext.equalsIgnoreCase(".ejxml")) return;
			fos = new FileOutputStream(file);

			// The writer indents 4 spaces per level, and all settings go inside one CydeViaGraph
			// root element.
			dw = new DataWriter();
			dw.setOutput ( new OutputStreamWriter(fos));
			dw.setIndentStep ( 4 );
			dw.startDocument ( );
			dw.startElement ( "CydeViaGraph" );

			writeAttributes(dw);

			dw.endElement( "CydeViaGraph" );
            dw.endDocument();

		}catch( SAXException e ){
		}catch( Exception e ) {
        } finally {
            try{
                // Only the file stream is closed here, and every exception from writing or closing
                // is swallowed, so a caller gets no sign of a failed save.
                if (fos != null) fos.close();
                fos = null;
                dw = null;
            }catch( Exception ex ) {
            }
        }
	}


	/**
	 * Sets the graphTitleShadowWidth value of the chart.
	 * @param graphTitleShadowWidth The new graphTitleShadowWidth value of the chart.
	 */
	public void setGraphTitleShadowWidth( int graphTitleShadowWidth )
	{
		if( graphTitleShadowWidth < 0 || graphTitleShadowWidth > 5 )
			return;

		int old = getGraphTitleShadowWidth( );
		if( old == graphTitleShadowWidth )
			return;

		m_GraphTitleDetail.setGraphTitleShadowWidth( graphTitleShadowWidth );
		firePropertyChange( "GraphTitleShadowWidth", new Integer( old ), new Integer( graphTitleShadowWidth ) );
		repaint( );
	}

	
	/**
	 * Returns the visible attribute of Y axis grid strip.
	 */
	public boolean getYAxisGridStripVisible( )
	{
	  return m_GraphYAxisDetail.getAxisGridStripVisible( );
	}

  
	/**
	 * Returns the color of the X axis grid line.
	 */
	public Color getXAxisGridLineColor( )
	{
	  return m_GraphXAxisDetail.getAxisGridLineColor( );
	}


	/**
	 * Returns the border color of the tooltip.
	 * @return the current tooltip border color of the chart.
	 * @see #getTooltipVisible()
	 */
	public Color getTooltipBorderColor( )
	{
		return m_TooltipBorderColor;
	}


	/**
	 * Sets the licenseKey value of the chart.
	 * @param key The new value.
	 */
	public final void setLicenseKey( String key )
	{
		String old = getLicenseKey( );
		if( key == null || key.equals( old ) )
		{
			// key invaild, silently ignore it.
			return;
		}

		licenseKey = key;
		// c11 exists from the constructor; readExternal calls this method first, and
		// Externalizable reading always runs the public no-argument constructor beforehand.
		c11.setLicenseKey(key);
		// As with the internal key, a rejected key does not clear an earlier acceptance; the key
		// text is stored and the event fires either way.
		if( c11.isKeyValid() )	{
			bValidKey=true;
		}
		firePropertyChange( "LicenseKey", old, key );
		repaint( );
	}


	/**
	 * Sets the X axis name.
	 */
	public void setXAxisName( String xAxisName )
	{
		String old = getXAxisName( );
		if( old != null && old.equals( xAxisName ) )
			return;

		m_GraphXAxisDetail.setAxisName( xAxisName );
		firePropertyChange( "XAxisName", old, xAxisName );
		refreshProperties( GRAPH_PROPERTY_CHANGE );
	}


	/**
	 * Sets the visible attribute of X axis name background.
	 */
	public void setXAxisNameBackgroundVisible( boolean xAxisNameBackgroundVisible )
	{
		boolean old = getXAxisNameBackgroundVisible( );
		if( old == xAxisNameBackgroundVisible )
			return;

		m_GraphXAxisDetail.setAxisNameBackgroundVisible( xAxisNameBackgroundVisible );
		firePropertyChange( "XAxisNameBackgroundVisible", new Boolean( old ), new Boolean( xAxisNameBackgroundVisible ) );
		repaint( );
	}


	/**
	 * Returns the visible attribute of X axis grid line.
	 */
	public boolean getXAxisGridLineVisible( )
	{
	  return m_GraphXAxisDetail.getAxisGridLineVisible( );
	}


	/**
	 * Returns the label format of Z axis.
	 */
	public String getZAxisLabelFormat( )
	{
	  return m_GraphZAxisDetail.getAxisLabelFormat( );
	}



	/**
	 * Returns the title settings of the chart in XML format.
	 */
	protected AttributesImpl getTitleAttributes(GraphTitleDetail detail) throws SAXException {
		if (detail==null) return null;
		String emp="";
		AttributesImpl mattrs = new AttributesImpl();

		// Attributes are added in a fixed order, and the title text goes in unformatted.
		mattrs.addAttribute(emp,"graphTitle",emp,emp,detail.getGraphTitle());
		mattrs.addAttribute(emp,"graphTitleAlign",emp,emp,String.valueOf(detail.getGraphTitleAlign()));
		mattrs.addAttribute(emp,"graphTitleBackgroundVisible",emp,emp,String.valueOf(detail.getGraphTitleBackgroundVisible()));
		Color tmp = detail.getGraphTitleBackground();
		generateColorString(tmp);
		mattrs.addAttribute(emp,"graphTitleBackground",emp,emp,generateColorString(detail.getGraphTitleBackground()));
		mattrs.addAttribute(emp,"graphTitleBorderColor",emp,emp,generateColorString(detail.getGraphTitleBorderColor()));
		mattrs.addAttribute(emp,"graphTitleBorderStyle",emp,emp,String.valueOf(detail.getGraphTitleBorderStyle()));
		mattrs.addAttribute(emp,"graphTitleBorderWidth",emp,emp,String.valueOf(detail.getGraphTitleBorderWidth()));

		Font ttmp = detail.getGraphTitleFont();
		// A title without its own font is saved with the panel font, and parseValue keeps only the
		// bracketed part of Font.toString, for example
		// "[family=Dialog,name=Dialog,style=plain,size=12]".
		ttmp = ttmp == null?getFont():ttmp;
		String fontStr = parseValue(ttmp.toString());
		mattrs.addAttribute(emp,"graphTitleFont",emp,emp,fontStr);
		mattrs.addAttribute(emp,"graphTitleForeground",emp,emp,generateColorString(detail.getGraphTitleForeground()));
		mattrs.addAttribute(emp,"graphTitleMaxLine",emp,emp,String.valueOf(detail.getGraphTitleMaxLine()));
		mattrs.addAttribute(emp,"graphTitleShadowColor",emp,emp,generateColorString(detail.getGraphTitleShadowColor()));
		mattrs.addAttribute(emp,"graphTitleShadowStyle",emp,emp,String.valueOf(detail.getGraphTitleShadowStyle()));
		mattrs.addAttribute(emp,"graphTitleShadowWidth",emp,emp,String.valueOf(detail.getGraphTitleShadowWidth()));
		mattrs.addAttribute(emp,"graphTitleVisible",emp,emp,String.valueOf(detail.getGraphTitleVisible()));

		return mattrs;

	}


	/**
	 * Returns the shadow style of Y axis name.
	 */
	public int getYAxisNameShadowStyle( )
	{
	  return m_GraphYAxisDetail.getAxisNameShadowStyle( );
	}

  
	/**
	 * Returns the color of Y axis zero grid line.
	 */
	public Color getYZeroGridLineColor( )
	{
	  return m_GraphYAxisDetail.getZeroGridLineColor( );
	}

	/**
	 * Returns the font of the graph notes, defaulting to the panel font.
	 */
	public Font getGraphNotesFont( )
	{
		if( m_GraphNotesFont == null )
			m_GraphNotesFont = getFont( );
		return m_GraphNotesFont;
	}


	/**
	 * Returns the color of Y axis grid strip.
	 */
	public Color getYAxisGridStripColor( )
	{
	  return m_GraphYAxisDetail.getAxisGridStripColor( );
	}


	/**
	 * Returns true if tooltips are enabled.
	 */
	public boolean getTooltipVisible( )
	{
		return m_TooltipEnable; 
	}

	

	public boolean getGraphTitleVisible( )
	{
	    return m_GraphTitleDetail.getGraphTitleVisible( );
	}


	/**
	 * Returns the color of the shadow shown in the title.
	 * @return the current title shadow color of the chart.
	 * @see #getGraphTitleForeground()
	 */
	public Color getGraphTitleShadowColor( )
	{
		return m_GraphTitleDetail.getGraphTitleShadowColor( );
	}


	/**
	 * Set background color for Y axis name.
	 */
	public void setYAxisNameBackground( Color color )
	{
		if( color == null )
			return;

		Color old = getYAxisNameBackground( );
		if( old != null && old.equals( color ) )
			return;

		m_GraphYAxisDetail.setAxisNameBackground( color );
		firePropertyChange( "YAxisNameBackground", old, color );
		repaint( );
	}

	/**
	 * Returns the shadow color of X axis name.
	 */
	public Color getXAxisNameShadowColor( )
	{
	  return m_GraphXAxisDetail.getAxisNameShadowColor( );
	}

  
	/**
	 * Returns the type settings of the chart in XML format.
	 */
	protected AttributesImpl getGraphTypeAttributes( ) throws SAXException
	{
		AttributesImpl mattrs = new AttributesImpl();
		String emp="";

		mattrs.addAttribute(emp,"graphType",emp,emp,String.valueOf(getGraphType()));

		return mattrs;

	}


	
	/**
	 * Returns the color of title text of the chart.
	 * @return the current title text color of the chart.
	 */
	public Color getGraphTitleForeground( )
	{
		return m_GraphTitleDetail.getGraphTitleForeground( );
	}


	/**
	 * Handles drill-down, popup menu, tooltip and zoom selection mouse events.
	 */
	protected void processMouseEvent( MouseEvent e )
	{

		int xCoord = e.getX( );
		int yCoord = e.getY( );

		// A left click with drill-down on and a listener set asks getDrillDownDetail for the
		// element under the pointer; that method returns null in this class, so only a chart that
		// overrides it reports a drill-down.
		if( e.getID( ) == MouseEvent.MOUSE_CLICKED && (e.getModifiers( ) & MouseEvent.BUTTON1_MASK ) != 0 && m_drillDownEnable && m_DrillDownListener != null )	{

			// left button click for "drill down".

			DrillDownDetail detail = getDrillDownDetail( null, xCoord, yCoord );
			if( detail != null )
				m_DrillDownListener.itemDrilledDown( new DrillDownEvent( GraphPanel.this, detail ) );
		}else if( e.getID( ) == MouseEvent.MOUSE_CLICKED && (e.getModifiers( ) & MouseEvent.BUTTON3_MASK ) != 0 ){
				
				// temporarily enable label drill down on all axes to locate the clicked item
				boolean bFlag1 = m_GraphXAxisDetail.getAxisLabelDrillDownEnable( );
				// The axis label drill-down flags are switched on for all three axes for one
				// lookup, so that a click on a label is found too, and then put back as they were.
				boolean bFlag2 = m_GraphYAxisDetail.getAxisLabelDrillDownEnable( );
				boolean bFlag3 = m_GraphZAxisDetail.getAxisLabelDrillDownEnable( );
				
				m_GraphXAxisDetail.setAxisLabelDrillDownEnable( true );
				m_GraphYAxisDetail.setAxisLabelDrillDownEnable( true );
				m_GraphZAxisDetail.setAxisLabelDrillDownEnable( true );
			
				DrillDownDetail detail = getDrillDownDetail( null, xCoord, yCoord );
				
				m_GraphXAxisDetail.setAxisLabelDrillDownEnable( bFlag1 );
				m_GraphYAxisDetail.setAxisLabelDrillDownEnable( bFlag2 );
				m_GraphZAxisDetail.setAxisLabelDrillDownEnable( bFlag3 );
				
				// showPopupMenu shows nothing while graph notes are turned off.
				if( detail != null )
					showPopupMenu( detail, xCoord, yCoord );	
		}
				
		// The tooltip is resumed on entering and suspended on leaving only if tooltips are on or
		// at least one graph note exists.
		if( e.getID( ) == MouseEvent.MOUSE_ENTERED && m_GraphTooltip != null && (m_TooltipEnable || 
				(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size( ) > 0 ) )  )
				m_GraphTooltip.resumeTooltip( -1, -1 );
			else if( e.getID( ) == MouseEvent.MOUSE_EXITED && m_GraphTooltip != null && (m_TooltipEnable ||
				(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size( ) > 0 )) )
				m_GraphTooltip.suspendTooltip( );

		
		// Zoom selection follows events without the right button; right clicks are left to the
		// popup handling above.
		if( m_ZoomEnable && (e.getModifiers( ) & MouseEvent.BUTTON3_MASK ) == 0 )	{

			if( e.getID( ) == MouseEvent.MOUSE_PRESSED )	{

				// A press starts a zero-size selection at the pointer and erases the outline of
				// any earlier selection.
				m_bMousePressed = true;
				click_x = xCoord;
				click_y = yCoord;

				m_ZoomInRect = null;
				m_SelectedRect = new Rectangle( click_x, click_y, 0, 0 );
				resetSelectedZoomRect( );
			}else if( e.getID( ) == MouseEvent.MOUSE_RELEASED && m_bMousePressed && (click_x != xCoord || click_y != yCoord) && click_x != -1 && click_y != -1 )	{

				m_bMousePressed = false;
				// The rectangle is normalised so dragging in any direction works. Example: press
				// at 100,80 and release at 40,200 give x 40, y 80, width 60, height 120.
				int startx = click_x > xCoord?xCoord:click_x;
				int starty = click_y > yCoord?yCoord:click_y;
				int width1 = Math.abs( click_x - xCoord );
				int height1 = Math.abs( click_y - yCoord );

				m_RepaintSelectedZoomRect = new Rectangle( startx, starty, width1, height1 );

				// Marks the press point as used so a stray second release cannot form another
				// selection.
				click_x = -1;
				click_y = -1;


				if( m_ZoomSelectionEnabled )
				{
					// Built from m_SelectedRect, not from the rectangle just computed.
					m_ZoomInRect = new Rectangle( m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height );
					// The listener is told a zoom is ready; doZoom can then apply the stored
					// m_ZoomInRect.
					if( m_ZoomListener != null )
						m_ZoomListener.prepareZoom( );
				} else{
					m_ZoomInRect = null;
				}
				m_SelectedRect = null;
				// Dropping the snapshot makes the next drag take a fresh one of the current
				// picture.
				m_PaintedImage = null;
			}else if( m_bMousePressed )	{

				m_bMousePressed = false;

				if( m_SelectedRect != null )
					repaint( m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height );

				click_x = -1;
				click_y = -1;
				m_SelectedRect = null;
				m_PaintedImage = null;
			}
		}

		// Handing the event on keeps the normal mouse listener dispatch of the component working.
		super.processMouseEvent( e );
	}

	/**
	 * Sets the color of the X axis line of the chart.
	 * @see #getXAxisLineColor()
	 */
	public void setXAxisLineColor( Color lineColor )
	{
		if( lineColor == null )
			return;

		Color old = getXAxisLineColor( );
		if( old != null && old.equals( lineColor ) )
			return;

		m_GraphXAxisDetail.setAxisLineColor( lineColor );
		firePropertyChange( "XAxisLineColor", old, lineColor );
		repaint( );
	}

  
	/**
	 * Returns the border width of Z axis name.
	 */
	public int getZAxisNameBorderWidth( )
	{
	  return m_GraphZAxisDetail.getAxisNameBorderWidth( );
	}

  
	/**
	 * Return true if the chart data is preserved with the chart.
	 */
	public boolean isGraphDataEmbeded( )
	{
		return m_bIsGraphDataPreserved;
	}

	
	
	/**
	 * Returns the visible attribute of Z axis labels.
	 */
	public boolean getZAxisLabelVisible( )
	{
	  return m_GraphZAxisDetail.getAxisLabelVisible( );
	}

    public void setGraphAreaGradientVisible(boolean b) {
        boolean old = getGraphAreaGradientVisible();
        if (old == b)
            return;
        m_GraphAreaGradientVisible = b;
        firePropertyChange("GraphAreaGradientVisible", Boolean.valueOf(old), Boolean.valueOf(m_GraphAreaGradientVisible));
        refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public void setXAxisGridLineColor(Color _color) {
        if (_color == null)
            return;

        Color oldValue = getXAxisGridLineColor();
        if (oldValue != null && oldValue.equals(_color))
            return;

        m_GraphXAxisDetail.setAxisGridLineColor(_color);
        firePropertyChange("XAxisGridLineColor", oldValue, _color);
        repaint();
    }

    protected void writeYAxisAttributes(XMLWriter _writer, GraphYAxisDetail _YAxis, String _caption) throws SAXException {
        if (_YAxis == null)
            return;

        String tmpStr = "";
        AttributesImpl tmpAtts = new AttributesImpl();

        // The enclosing element is written whenever the detail is not null; each of the four child
        // elements is skipped when its attributes are null or empty.
        _writer.startElement(_caption);

        writeElement("NameProperties", _writer, getAxisNameAttributes(_YAxis));
        writeElement("LabelProperties", _writer, getAxisLabelAttributes(_YAxis));
        writeElement("LineProperties", _writer, getAxisLineAttributes(_YAxis));
        writeElement("GridProperties", _writer, getAxisGridAttributes(_YAxis));

        _writer.endElement(_caption);
    }

    public int getXAxisNameBorderStyle() {
        return m_GraphXAxisDetail.getAxisNameBorderStyle();
    }

    public boolean populateGraph() {
        // Does nothing and returns false here; the setters that raise m_bPopulate rely on a chart
        // overriding it to rebuild from m_GraphData.
        return false;
    }

    public void setZAxisPosition(int _position) {
        // Accepts only 1, 3, 5 and 7.
        if ((_position != 1) && (_position != 3) && (_position != 5) && (_position != 7)) {
            return;
        }
        int oldValue = getZAxisPosition();
        if (oldValue == _position)
            return;

        m_GraphZAxisDetail.setZAxisPosition(_position);
        firePropertyChange("ZAxisPosition", new Integer(oldValue), new Integer(_position));
        refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public void setZAxisNameForeground(Color _color) {
        if (_color == null)
            return;

        Color oldValue = getZAxisNameForeground();
        if (oldValue != null && oldValue.equals(_color))
            return;

        m_GraphZAxisDetail.setAxisNameForeground(_color);
        firePropertyChange("ZAxisNameForeground", oldValue, _color);
        repaint();
    }

    public void setYAxisGridStripColor(Color _color) {
        if (_color == null)
            return;

        Color oldValue = getYAxisGridStripColor();
        if (oldValue != null && oldValue.equals(_color))
            return;

        m_GraphYAxisDetail.setAxisGridStripColor(_color);
        firePropertyChange("YAxisGridStripColor", oldValue, _color);
        repaint();
    }

    public boolean getXAxisLabelBackgroundVisible() {
        return m_GraphXAxisDetail.getAxisLabelBackgroundVisible();
    }

    public void setXAxisNameFont(Font _font) {
        if (_font == null)
            return;

        Font oldValue = getXAxisNameFont();
        if (oldValue != null && oldValue.equals(_font))
            return;

        m_GraphXAxisDetail.setAxisNameFont(_font);
        firePropertyChange("XAxisNameFont", oldValue, _font);
        refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public boolean getYAxisLabelDrillDownEnable() {
        return m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
    }

    public boolean getGraphAreaDrillDownEnable() {
        return m_bGraphAreaDDEnable;
    }

    public void setBgImageFlipType(int flipType) {
        // Ignored until a key has been accepted. getFlipedImage reads 0, 1 and 2, and other
        // numbers, such as the default -1, leave the image unflipped.
        if (!bValidKey)
            return;

        int oldValue = getBgImageFlipType();
        if (flipType == oldValue)
            return;

        m_BgImageFlipType = flipType;

        firePropertyChange("BgImageFlipType", new Integer(oldValue), new Integer(m_BgImageFlipType));
        repaint();
    }

    public void validateGraph() {
        // The enclosing scroll pane is invalidated first so that its later validate lays out the
        // viewport again for the panel's new size; the panel is validated and repainted in
        // between.
        javax.swing.JScrollPane sp = getScrollPane();
        if (sp != null)
            sp.invalidate();
        invalidate();
        validate();
        repaint();
        if (sp != null)
            sp.validate();
    }

    public int getYAxisLabelAlign() {
        return m_GraphYAxisDetail.getAxisLabelAlign();
    }

    /**
     * Hook for chart-specific settings, called by writeAttributes after the three axis sections;
     * empty here.
     */
    protected void writeGraphAttributes(XMLWriter _writer) throws SAXException {
    }

    public void setYAxisTickLineHeight(int _height) {
        // Negative heights are refused; there is no upper limit.
        if (_height < 0)
            return;

        int oldValue = getYAxisTickLineHeight();
        if (oldValue == _height)
            return;

        m_GraphYAxisDetail.setAxisTickLineHeight(_height);
        firePropertyChange("YAxisTickLineHeight", new Integer(oldValue), new Integer(_height));
        refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public Graphics getGraphics() {
        // During an offscreen render the image context is returned. Callers in this class dispose
        // what they get only when it differs from m_Graphics, so that context is not disposed
        // while the render still uses it.
        if (m_Graphics == null)
            return super.getGraphics();
        else return m_Graphics;
    }

    protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
        super.processMouseMotionEvent(e);
        DrillDownDetail ptID = null;

        // Rubber band while dragging with zoom on. The visible area is painted once into
        // m_PaintedImage, translated so the visible rectangle's corner lands at the image origin.
        if (m_ZoomEnable && e.getID() == MouseEvent.MOUSE_DRAGGED && m_bMousePressed) {
            //XORMode
            Rectangle cr = getVisibleRect();
            if (m_PaintedImage == null) {
                m_PaintedImage = createImage(cr.width, cr.height);
                Graphics g2 = m_PaintedImage.getGraphics();
                g2.translate(-cr.x, -cr.y);
                g2.setClip(cr.x, cr.y, cr.width, cr.height);
                paintComponent(g2);
                g2.translate(cr.x, cr.y);
                g2.dispose();
            }
            Graphics ggg = getGraphics();
            if (ggg != null) {
                Rectangle oldCr = ggg.getClipBounds();

                // Erases the previous outline by clipping to the old rectangle and drawing the
                // snapshot back at the visible corner.
                if (m_SelectedRect != null && m_PaintedImage != null) {
                    ggg.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    ggg.drawImage(m_PaintedImage, cr.x, cr.y, null);
                }

                if (m_SelectedRect == null)
                    m_SelectedRect = new Rectangle(0, 0, 0, 0);

                // The new rectangle spans from the press point to the pointer, normalised the same
                // way as on release.
                m_SelectedRect.x = click_x > e.getX() ? e.getX() : click_x;
                m_SelectedRect.y = click_y > e.getY() ? e.getY() : click_y;
                m_SelectedRect.width = (int) java.lang.Math.abs(click_x - e.getX());
                m_SelectedRect.height = (int) java.lang.Math.abs(click_y - e.getY());

                // The outline is drawn only when zoom selection is enabled, though the rectangle
                // is tracked either way. XOR mode lets a redraw remove it, and width minus 1 keeps
                // the right and bottom edges inside the clip.
                if (m_ZoomSelectionEnabled) {
                    ggg.setClip(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height);
                    ggg.setXORMode(Color.white);
                    ggg.setColor(Color.black);
                    ggg.drawRect(m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width - 1, m_SelectedRect.height - 1);
                }
                // The old clip is put back, and the context is disposed unless it is the one owned
                // by an image render.
                if (oldCr != null)
                    ggg.setClip(oldCr.x, oldCr.y, oldCr.width, oldCr.height);
                if (ggg != m_Graphics)
                    ggg.dispose();
            }
            ggg = null;
            // A drag step ends here, so the hover and tooltip handling below only runs for plain
            // moves.
            return;
        }

        // Hover feedback runs when the mouse-over effect or non-static mouse-over text is on. The
        // lookup uses a GraphicsEx wrapping an antialiased context, and the old hint is put back
        // afterwards.
        if (e.getID() == MouseEvent.MOUSE_MOVED && (m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable))) {
            Graphics gg = getGraphics();
            Object oldaa = null;
            if (gg instanceof Graphics2D) {
                oldaa = ((Graphics2D) gg).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                ((Graphics2D) gg).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }

            ptID = getDrillDownDetail(new GraphicsEx(gg), e.getX(), e.getY());
            // Four cases: entering an element sets the hand cursor, leaving all elements restores
            // the default, moving between elements keeps the hand, and moving over nothing with
            // the default cursor clears m_IsMouseOver. A change of element, or leaving one, sets
            // m_IsMouseOver.
            if (ptID != null && !m_IsHandCursor) {
                if (!(m_oldPointSeriesIndex == ptID.getDrilledSeriesIndex() && m_oldPointItemIndex == ptID.getDrilledItemIndex())) {
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = ptID.getDrilledSeriesIndex();
                    m_oldPointItemIndex = ptID.getDrilledItemIndex();
                }
                setCursor(new Cursor(Cursor.HAND_CURSOR));
                m_IsHandCursor = true;
            } else if (ptID == null && m_IsHandCursor) {
                if (m_oldPointSeriesIndex != -1 || m_oldPointItemIndex != -1) {
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = -1;
                    m_oldPointItemIndex = -1;
                }

                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                m_IsHandCursor = false;
            } else if (ptID != null) {
                if (!(m_oldPointSeriesIndex == ptID.getDrilledSeriesIndex() && m_oldPointItemIndex == ptID.getDrilledItemIndex())) {
                    m_IsMouseOver = true;
                    m_oldPointSeriesIndex = ptID.getDrilledSeriesIndex();
                    m_oldPointItemIndex = ptID.getDrilledItemIndex();
                }
            } else
                m_IsMouseOver = false;
            if (gg instanceof Graphics2D) {
                ((Graphics2D) gg).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldaa);
            }
            if (gg != null && gg != m_Graphics)
                gg.dispose();
        }

        // Tooltip text is built only when a ToolTip exists and either tooltips are on or graph
        // notes exist.
        if (e.getID() == MouseEvent.MOUSE_MOVED &&
                m_GraphTooltip != null &&
                (m_TooltipEnable ||
                (m_GraphNotesEnable &&
                (m_GraphNotes != null &&
                m_GraphNotes.size() > 0)))) {
            // The element from the hover lookup is reused when that lookup ran and found
            // something; otherwise the lookup is repeated below.
            String ptName = null;

            // look up the detail again, with axis label drill down temporarily enabled
            if (!(m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable)) || ptID == null) {
                boolean IsXAxisLabelToolTip = m_GraphXAxisDetail.getAxisLabelDrillDownEnable();
                boolean IsYAxisLabelToolTip = m_GraphYAxisDetail.getAxisLabelDrillDownEnable();
                boolean IsZAxisLabelToolTip = m_GraphZAxisDetail.getAxisLabelDrillDownEnable();

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(true);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(true);

                ptID = getDrillDownDetail(null, e.getX(), e.getY());

                m_GraphXAxisDetail.setAxisLabelDrillDownEnable(IsXAxisLabelToolTip);
                m_GraphYAxisDetail.setAxisLabelDrillDownEnable(IsYAxisLabelToolTip);
                m_GraphZAxisDetail.setAxisLabelDrillDownEnable(IsZAxisLabelToolTip);
            }

            if (ptID != null) {
                String txtString = "";

                int ptSeriesIndex = ptID.getDrilledSeriesIndex();
                int ptItemIndex = ptID.getDrilledItemIndex();

                // The indices choose the text: both set means a data element and uses
                // getTooltipText; only a series index means an X axis label, only an item index a
                // Z axis label, and neither a Y axis label.
                if (m_TooltipEnable) {
                    if (ptSeriesIndex != -1 && ptItemIndex != -1) {
                        txtString = getTooltipText();
                    } else if (ptSeriesIndex != -1 && ptItemIndex == -1) {
                        txtString = m_GraphXAxisDetail.getAxisLabelTooltipText();
                    } else if (ptSeriesIndex == -1 && ptItemIndex != -1) {
                        txtString = m_GraphZAxisDetail.getAxisLabelTooltipText();
                    } else if (ptSeriesIndex == -1 && ptItemIndex == -1) {
                        txtString = m_GraphYAxisDetail.getAxisLabelTooltipText();
                    } else {
                        txtString = null;
                        m_TooltipText = m_DefaultTooltipText;
                    }
                }

                // A note for the element replaces the tooltip text, and the tooltip takes the
                // notes' timing, font, colours, border and shadow. Without a note the tooltip
                // styling is used with the shadow off, or, with tooltips off, the text is cleared.
                if (m_GraphNotesEnable) {
                    if (m_GraphNotes != null && m_GraphNotes.size() > 0) {
                        ptName = getGraphNote(ptID);
                        if (ptName != null) {
                            txtString = ptName;
                            m_GraphTooltip.setShowInterval(m_GraphNotesShowInterval);
                            m_GraphTooltip.setVisibleInterval(m_GraphNotesVisibleInterval);
                            m_GraphTooltip.setFont(getGraphNotesFont());
                            m_GraphTooltip.setBackground(m_GraphNotesBackground);
                            m_GraphTooltip.setForeground(m_GraphNotesForeground);
                            m_GraphTooltip.setTooltipBorderStyle(m_GraphNotesBorderStyle);
                            m_GraphTooltip.setTooltipBorderWidth(m_GraphNotesBorderWidth);
                            m_GraphTooltip.setTooltipBorderColor(m_GraphNotesBorderColor);
                            m_GraphTooltip.setTooltipShadowStyle(m_GraphNotesShadowStyle);
                            m_GraphTooltip.setTooltipShadowWidth(m_GraphNotesShadowWidth);
                            m_GraphTooltip.setTooltipShadowColor(m_GraphNotesShadowColor);
                        } else {
                            if (m_TooltipEnable) {
                                m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                                m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                                m_GraphTooltip.setFont(getTooltipFont());
                                m_GraphTooltip.setBackground(m_TooltipBackground);
                                m_GraphTooltip.setForeground(m_TooltipForeground);
                                m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                                m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                                m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                                m_GraphTooltip.setTooltipShadowStyle(-1);
                                m_GraphTooltip.setTooltipShadowWidth(1);
                                m_GraphTooltip.setTooltipShadowColor(null);
                            } else {
                                txtString = null;
                                m_TooltipText = "";
                            }
                        }
                    }
                }

                // Macros such as _%SERIES_NAME are expanded against the element found; empty text
                // leaves m_TooltipText holding whatever it held before.
                if (!(txtString == null || txtString.equals(""))) {
                    m_TooltipText = getStringFromMacro(txtString, ptID);
                }
            } else {
                // Over no element, the default text is shown with tooltip styling, or nothing at
                // all when tooltips are off.
                if (m_TooltipEnable) {
                    m_TooltipText = m_DefaultTooltipText;

                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                    m_GraphTooltip.setFont(getTooltipFont());
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);
                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                    m_GraphTooltip.setTooltipShadowStyle(-1);
                    m_GraphTooltip.setTooltipShadowWidth(1);
                    m_GraphTooltip.setTooltipShadowColor(null);
                } else {
                    m_TooltipText = "";
                }
            }

            int ox = e.getX();
            int oy = e.getY();

            // Blank text is stored as empty and the position passed on as -1, -1.
            if (m_TooltipText == null || m_TooltipText.trim().equals("")) {
                ox = -1;
                oy = -1;
                m_TooltipText = "";
            }

            m_GraphTooltip.setTooltipViewRect(this.getVisibleRect());
            m_GraphTooltip.setTooltipText(m_TooltipText);

            m_GraphTooltip.resumeTooltip(ox, oy);
        }
    }

    public void setZoom(ZoomFactor zoom, Rectangle visibleRect, boolean isIn)
    {
        // A request for the factor already in use does nothing.
        if ((zoom != null) &&
            (zoom.isEquals(getCurZoomFactor())))
        {
            return;
        }
        // The graph area polygon is needed for the margins; getGraphAreaPolygon returns null in
        // this class, so only a chart that supplies one can zoom.
        Polygon rect = getGraphAreaPolygon();
        if (rect == null)
        {
            return;
        }
        try
        {
            // The wait cursor is set inside the try, so the finally restores the default on every
            // later return and on any exception.
            setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
            Dimension size = this.getSize();
            // Margins are taken from polygon points 0 and 2, read as the top-left and bottom-right
            // corners of the graph area.
            m_iTopOffset = rect.ypoints[0];
            m_iLeftOffset = rect.xpoints[0];
            m_iBottomOffset = size.height - rect.ypoints[2];
            m_iRightOffset = size.width - rect.xpoints[2];

            Rectangle currentRect = this.getVisibleRect();

            if (isIn)
            {
                // checkZoomFactor may shrink the requested factor in place to the maximum; it
                // returns false when even the clamped factor is not within the maximum.
                if ((zoom == null) || (!checkZoomFactor(zoom)))
                {
                    return;
                }
                ZoomFactor curZoom = this.getCurZoomFactor();
                if (zoom.isEquals(curZoom))
                {
                    return;
                }

                m_CurZoomFactor = zoom;

                // a move to a smaller factor is reported as zoom-out
                boolean fireIn = isIn;

                if (curZoom.isGreaterThen(m_CurZoomFactor))
                {
                    fireIn = false;
                }

                // Ratio of the new factor to the old one: zooming from 2 to 4 gives 2, and from 4
                // to 2 gives 0.5.
                float scaleX = m_CurZoomFactor.getWidthZoomFactor() / curZoom.getWidthZoomFactor();
                float scaleY = m_CurZoomFactor.getHeightZoomFactor() / curZoom.getHeightZoomFactor();

                // Without a given rectangle, the current view is shrunk about its centre. Example:
                // view x 100, width 400 and scale 2 give x = 100 + 200 - 100 = 200, the left edge
                // of the middle half.
                if (visibleRect == null)
                {
                    visibleRect = new Rectangle(currentRect.x,
                        currentRect.y,
                        currentRect.width,
                        currentRect.height);
                    visibleRect.x = (int) (visibleRect.x + visibleRect.width / (float) 2 - visibleRect.width / (2 * scaleX));
                    visibleRect.y = (int) (visibleRect.y + visibleRect.height / (float) 2 - visibleRect.height / (2 * scaleY));
                }

                // The region's corner is scaled into the enlarged panel with the left and top
                // margins held fixed. With a left margin of 40, the x of 200 becomes 400 - 40 =
                // 360, and the next step moves it left by a quarter of the view width, to 260.
                currentRect.x = (int) (visibleRect.x * scaleX - m_iLeftOffset * (scaleX - 1.0));
                currentRect.y = (int) (visibleRect.y * scaleY - m_iTopOffset * (scaleY - 1.0));
                currentRect.x = (int) (currentRect.x - currentRect.width / 4.0F);

                // The old factor is pushed so zooming out can return to it, and entries at or
                // beyond the new factor are pruned.
                updateZoomStepStack(curZoom, m_CurZoomFactor, isIn);

                // From here isIn carries the direction reported to the listener.
                isIn = fireIn;
            }
            else
            {
                ZoomFactor curZoom = this.getCurZoomFactor();
                // Zooming out pops the previous factor; with nothing left on the stack, the call
                // ends and the factor stays.
                ZoomFactor newZoom = updateZoomStepStack(null, null, isIn);
                if (newZoom == null)
                {
                    return;
                }
                m_CurZoomFactor = newZoom;

                float scaleX = m_CurZoomFactor.getWidthZoomFactor() / curZoom.getWidthZoomFactor();
                float scaleY = m_CurZoomFactor.getHeightZoomFactor() / curZoom.getHeightZoomFactor();

                if (visibleRect == null)
                {
                    visibleRect = new Rectangle(currentRect.x,
                        currentRect.y,
                        currentRect.width,
                        currentRect.height);
                    visibleRect.x = (int) (visibleRect.x + visibleRect.width / (float) 2 - visibleRect.width / (2 * scaleX));
                    visibleRect.y = (int) (visibleRect.y + visibleRect.height / (float) 2 - visibleRect.height / (2 * scaleY));
                }

                currentRect.x = (int) (visibleRect.x * scaleX - m_iLeftOffset * (scaleX - 1.0));
                currentRect.y = (int) (visibleRect.y * scaleY - m_iTopOffset * (scaleY - 1.0));
            }
            // The panel is laid out again before the view is moved.
            this.validateGraph();
            // The view is moved only when the panel sits in a scroll pane; the event fires either
            // way.
            JScrollPane sp = getScrollPane();
            if (sp != null)
            {
                JViewport viewport = sp.getViewport();

                viewport.setViewPosition(viewport.toViewCoordinates(new Point(currentRect.x, currentRect.y)));
            }

            fireZoomEvent(m_CurZoomFactor, isIn);
        }
        catch (Exception e)
        {}
        finally
        {
            // Runs for every path inside the try, including the early returns and swallowed
            // exceptions.
            setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
    }

    public void setExplainNotesStrLen(int length)
    {
        // Any length is accepted; only a change fires and refreshes with EXPLAIN_NOTES_STR_LEN.
        int old = getExplainNotesStrLen();
        if (old == length)
        {
            return;
        }
        m_ExplainNotesStrLen = length;
        firePropertyChange("ExplainNotesStrLen", new Integer(old),
            new Integer(m_ExplainNotesStrLen));
        refreshProperties(EXPLAIN_NOTES_STR_LEN);
    }

    public void setXZeroGridLineColor(Color aValue)
    {
		if (aValue == null)
		{
			return;
		}

		Color old;
		old = getXZeroGridLineColor();
        if ((old != null) && (old.equals(aValue)))
        {
            return;
        }

		m_GraphXAxisDetail.setZeroGridLineColor(aValue);

        firePropertyChange("XZeroGridLineColor", old, aValue);
        repaint();
    }

    public void setZAxisNameBackground(Color newColor)
    {
		if (newColor == null)
		{
			return;
		}

		Color old;
        old = getZAxisNameBackground();
        if ((old != null) && (old.equals(newColor)))
        {
            return;
        }

		m_GraphZAxisDetail.setAxisNameBackground(newColor);

        firePropertyChange("ZAxisNameBackground", old, newColor);
        repaint();
    }

    public void setYAxisTickLineColor(Color color)
    {
		if (color == null)
		{
			return;
		}

		Color old;
		old = getYAxisTickLineColor();
        if ((old != null) && (old.equals(color)))
        {
            return;
        }

		m_GraphYAxisDetail.setAxisTickLineColor(color);

		firePropertyChange("YAxisTickLineColor", old, color);
        repaint();
    }

    public String getNumericalAxisLabel()
	{
		return m_NumericalAxisLabel;
	}

	public void doZoom()
	{
		// The area of the finished drag is repainted first to erase its outline; zoomRect then
		// applies m_ZoomInRect.
		resetSelectedZoomRect();
		zoomRect();
	}

	public int getTooltipBorderWidth()
	{
		return m_TooltipBorderWidth;
	}

	public void setYAxisLabelDrillDownEnable(boolean enable)
	{
		boolean old;
		old = getYAxisLabelDrillDownEnable();
		if (old == enable)
		{
			return;
		}

		m_GraphYAxisDetail.setAxisLabelDrillDownEnable(enable);

		firePropertyChange("YAxisLabelDrillDownEnable", new Boolean(old), new Boolean(enable));
		repaint();
	}

	public void setMouseOverTextMaxLen(int len)
	{
		// Negative lengths are refused; 0 is allowed.
		if (len < 0)
		{
			return;
		}
		int old = getMouseOverTextMaxLen();
		if (old == len)
		{
			return;
		}
		m_MouseOverTextMaxLen = len;
		firePropertyChange("MouseOverTextMaxLen", new Integer(old),
			new Integer(m_MouseOverTextMaxLen));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

    public void setXAxisNameBackground(Color newColor)
    {
		if (newColor == null)
		{
			return;
		}

		Color old;
		old = getXAxisNameBackground();
        if ((old != null) && (old.equals(newColor)))
        {
            return;
        }

		m_GraphXAxisDetail.setAxisNameBackground(newColor);

		firePropertyChange("XAxisNameBackground", old, newColor);
        repaint();
    }

    public Color getYAxisNameForeground()
    {
		return m_GraphYAxisDetail.getAxisNameForeground();
    }

	public void setZAxisNameShadowStyle(int shadowStyle)
	{
		if ((shadowStyle == -1) || (shadowStyle == 11) || (shadowStyle == 12) || (shadowStyle == 13))
		{
			int old;
			old = getZAxisNameShadowStyle();
			if (old == shadowStyle)
			{
				return;
			}

			m_GraphZAxisDetail.setAxisNameShadowStyle(shadowStyle);

			firePropertyChange("ZAxisNameShadowStyle", new Integer(old), new Integer(shadowStyle));
			repaint();
		}
	}

	public boolean getZAxisLabelDrillDownEnable()
	{
		return m_GraphZAxisDetail.getAxisLabelDrillDownEnable();
	}

	public int getGraphBorderWidth()
	{
		return m_GraphBorderWidth;
	}

	public boolean getGraph3DEffect()
	{
		return m_3DEffectEnable;
	}

	public void setMouseOverTextShadowWidth(int width)
	{
		if ((width < 0) || (width > 5) )
		{
			return;
		}
		int old = getMouseOverTextShadowWidth();
		if (old == width)
		{
			return;
		}
		m_MouseOverTextShadowWidth = width;
		firePropertyChange("MouseOverTextShadowWidth", new Integer(old),
			new Integer(m_MouseOverTextShadowWidth));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public Image getBackgroundImage()
	{
		return m_bgImage;
	}

	public void setZAxisLabelShowOrder(int aValue)
	{
		int old = getZAxisLabelShowOrder();

		if (old == aValue)
		{
			return;
		}

		m_GraphZAxisDetail.setZAxisLabelShowOrder(aValue);

		firePropertyChange("ZAxisLabelShowOrder", new Integer(old), new Integer(aValue));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setYAxisNameBorderWidth(int nNewWidth)
	{
		if ((nNewWidth < 0) || (nNewWidth > 5))
		{
			return;
		}

		int old;
		old = getYAxisNameBorderWidth();
		if (old == nNewWidth)
		{
			return;
		}

		m_GraphYAxisDetail.setAxisNameBorderWidth(nNewWidth);

		firePropertyChange("YAxisNameBorderWidth", new Integer(old), new Integer(nNewWidth));
		repaint();
	}

	public Font getYAxisLabelFont()
	{
		return m_GraphYAxisDetail.getAxisLabelFont();
	}

	public String getGraphNote(DrillDownDetail detail)
	{
		// Element 3 of a matching note holds the text, as built by addGraphNote; null means the
		// element has no note.
		int index = getGraphNoteIndex(detail);
		String note = null;

		if (index != -1)
		{
			note = ((Vector)(m_GraphNotes.elementAt(index))).elementAt(3).toString();
		}

		return note;
	}

	public void setXAxisNameShadowColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		Color old;
		old = getXAxisNameShadowColor();
		if ((old != null) && (old.equals(color)))
		{
			return;
		}

		m_GraphXAxisDetail.setAxisNameShadowColor(color);

		firePropertyChange("XAxisNameShadowColor", old, color);
		repaint();
	}

	public void setZAxisBackground(Color newColor)
	{
		if (newColor == null)
		{
			return;
		}

		Color old;
		old = getZAxisBackground();
		if ((old != null) && (old.equals(newColor)))
		{
			return;
		}

		m_GraphZAxisDetail.setZAxisBackground(newColor);

		firePropertyChange("ZAxisBackground", old, newColor);
		repaint();
	}

	public void setZAxisLabelDrillDownEnable(boolean enable)
	{
		boolean old;
		old = getZAxisLabelDrillDownEnable();
		if (old == enable)
		{
			return;
		}

		m_GraphZAxisDetail.setAxisLabelDrillDownEnable(enable);

		firePropertyChange("ZAxisLabelDrillDownEnable", new Boolean(old), new Boolean(enable));
		repaint();
	}

	public void setYAxisNameBorderColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		Color old;
		old = getYAxisNameBorderColor();
		if ((old != null) && (old.equals(color)))
		{
			return;
		}

		m_GraphYAxisDetail.setAxisNameBorderColor(color);

		firePropertyChange("YAxisNameBorderColor", old, color);
		repaint();
	}

	public void setYAxisNameForeground(Color color)
	{
		if (color == null)
		{
			return;
		}

		Color old;
		old = getYAxisNameForeground();
		if ((old != null) && (old.equals(color)))
		{
			return;
		}

		m_GraphYAxisDetail.setAxisNameForeground(color);

		firePropertyChange("YAxisNameForeground", old, color);
		repaint();
	}

	public void setXAxisGridStripColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		Color old;
		old = getXAxisGridStripColor();
		if ((old != null) && (old.equals(color)))
		{
			return;
		}

		m_GraphXAxisDetail.setAxisGridStripColor(color);

		firePropertyChange("XAxisGridStripColor", old, color);
		repaint();
	}

	public boolean getZAxisBackgroundVisible()
	{
		return m_GraphZAxisDetail.getZAxisBackgroundVisible();
	}

	public void showPopupMenu(DrillDownDetail dd, int x, int y)
	{
		// No menu appears while graph notes are off. The menu is created on first use, holding
		// this panel, and reused afterwards.
		if (!getGraphNotesVisible())
		{
			return;
		}

		if (m_PopupMenu == null)
		{
			m_PopupMenu = new GraphPopupMenu(this);
		}

		m_PopupMenu.show(dd, x, y);
	}

	public int getYAxisGridLineStyle()
	{
		return m_GraphYAxisDetail.getAxisGridLineStyle();
	}

	public void setPopulateFlag(boolean populate)
	{
		// Sets the flag without any event or rebuild.
		m_bPopulate = populate;
	}

	public Font getZAxisNameFont()
	{
		return m_GraphZAxisDetail.getAxisNameFont();
	}

	/**
	 * Get the alignment of the mouse-over text.
	 * @return the alignment of the mouse-over text
	 */
	public int getMouseOverTextAlignment()
	{
		return m_MouseOverTextAlign;
	}

	/**
	 * Get the shadow style of Z axis.
	 * @return the shadow style of Z axis
	 */
	public int getZAxisShadowStyle()
	{
		return m_GraphZAxisDetail.getZAxisShadowStyle();
	}

	public void setXZeroGridLineStyle(int style)
	{
		if ((style == -1) || (style == 0) || (style == 1) || (style == 2) || (style == 3) || (style == 4))
		{
			int old = getXZeroGridLineStyle();

			if (old == style)
			{
				return;
			}

			m_GraphXAxisDetail.setZeroGridLineStyle(style);

			firePropertyChange("XZeroGridLineStyle", new Integer(old), new Integer(style));
			repaint();
		}
	}

	public void setXAxisGridStripVisible(boolean visible)
	{
		boolean old = getXAxisGridStripVisible();
		if (old == visible)
		{
			return;
		}

		m_GraphXAxisDetail.setAxisGridStripVisible(visible);

		firePropertyChange("XAxisGridStripVisible", new Boolean(old), new Boolean(visible));
		repaint();
	}

	/**
	 * Negative modes are refused; the mode goes to GradientPainter when the gradient is visible.
	 */
	public void setGradientMode(int mode)
	{
		if (mode < 0)
			return;
		int old = getGradientMode();
		if (old == mode)
			return;
		m_GradientMode = mode;
		firePropertyChange("GradientMode", new Integer(old), new Integer(m_GradientMode));
		repaint();
	}

	public String getZAxisLabelTooltipText()
	{
		return m_GraphZAxisDetail.getAxisLabelTooltipText();
	}

	public void setZAxisLabelAlign(int alignment)
	{
		int old = getZAxisLabelAlign();
		if (old == alignment)
		{
			return;
		}

		m_GraphZAxisDetail.setAxisLabelAlign(alignment);

		firePropertyChange("ZAxisLabelAlign", new Integer(old), new Integer(alignment));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public Color getZAxisBackground()
	{
		return m_GraphZAxisDetail.getZAxisBackground();
	}

	public String getGraphTitle()
	{
		return m_GraphTitleDetail.getGraphTitle();
	}

	public void setGraphNotesShadowColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		Color old;
		old = getGraphNotesShadowColor();
		if ((old != null) && (old.equals(color)))
		{
			return;
		}

		m_GraphNotesShadowColor = (color);

		firePropertyChange("GraphNotesShadowColor", old, m_GraphNotesShadowColor);
		refreshProperties(TOOL_TIP_CHANGE);
	}

	public int getGraph3DHorizontalOffset()
	{
		return m_3DHorizontalOffset;
	}

	public void setXAxisLabelDrillDownEnable(boolean enable)
	{
		boolean old = getXAxisLabelDrillDownEnable();
		if (old == enable)
		{
			return;
		}

		m_GraphXAxisDetail.setAxisLabelDrillDownEnable(enable);

		firePropertyChange("XAxisLabelDrillDownEnable", new Boolean(old), new Boolean(enable));
		repaint();
	}

	/**
	 * Writes an empty element that carries only attributes; a null or empty set writes nothing, so
	 * an optional section is left out of the file instead of appearing empty.
	 */
	protected void writeElement(String elementTag, XMLWriter xmlOut, AttributesImpl atts) throws SAXException
	{
		if ((atts == null) || (atts.getLength() == 0))
		{
			return;
		}
		xmlOut.startElement("", elementTag, "", atts);
		xmlOut.endElement(elementTag);
	}

	public int getBgImageFlipType() 
	{
		return m_BgImageFlipType;
	}

	/**
	 * Any offset is accepted. The event name starts in lower case, unlike most properties here, so
	 * listeners must match "graph3DHorizontalOffset" exactly.
	 */
	public void setGraph3DHorizontalOffset(int width)
	{
		int old = getGraph3DHorizontalOffset();
		if (old == width)
		{
			return;
		}
		m_3DHorizontalOffset = width;
		firePropertyChange("graph3DHorizontalOffset",new Integer(old),new Integer(m_3DHorizontalOffset));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public int getGraphTitleMaxLine()
	{
		return m_GraphTitleDetail.getGraphTitleMaxLine();
	}

	public void addZoomListener(ZoomListener listener)
	{
		// Replaces any earlier listener; only one is kept.
		m_ZoomListener = listener;
	}

	public  Color getXAxisLineColor()
	{
		return m_GraphXAxisDetail.getAxisLineColor();
	}

	
	public void setXAxisNameForeground(Color color)
	{
		if (color == null)
		{
			return;
		}

		Color old;
		old = getXAxisNameForeground();
		if ((old != null) && (old.equals(color)))
		{
			return;
		}
		m_GraphXAxisDetail.setAxisNameForeground(color);

		firePropertyChange("XAxisNameForeground", old, color);
		repaint();
	}

	
	public Rectangle getSelectedRect() 
	{
		// Returns the rectangle fixed on the last release with zoom selection on, not the one
		// being dragged; null if there is none.
		return m_ZoomInRect;
	}

	public void setItemAxisLabel(String itemAxisLabel)
	{
		// Null becomes empty, and the change refreshes with ITEM_AXIS_LABEL.
		if (itemAxisLabel == null)
			itemAxisLabel = "";
		String old = getItemAxisLabel();
		if ((old != null) && (old.equals(itemAxisLabel)))
			return;
		m_ItemAxisLabel = itemAxisLabel;
		firePropertyChange("ItemAxisLabel", old, itemAxisLabel);
		refreshProperties(ITEM_AXIS_LABEL);
	}

   public long getGraphNotesShowInterval()
   {
       return m_GraphNotesShowInterval;
   }

  public void setGraphDataURL(String Specifying_Driver,
                              String Specifying_URL,
                              String Specifying_User,
                              String Specifying_Password,
                              String Specifying_Query) {

    Connection conn = null;
    ResultSet rs = null;
    Statement stmt = null;
    // Every failure, including a missing driver class, is swallowed below, so the caller gets no
    // sign and the previous data stays.
    try {
      // The driver class is loaded by name so DriverManager can find it; user and password go in
      // as connection properties.
      Class.forName(Specifying_Driver);
      Properties props = new Properties();
      props.put("user", Specifying_User);
      props.put("password", Specifying_Password);
      conn = DriverManager.getConnection(Specifying_URL, props);
      stmt = conn.createStatement();
      rs = stmt.executeQuery(Specifying_Query);
      // The connection settings are stored only after the query has run, so a failure keeps the
      // earlier ones.
      m_Driver = Specifying_Driver;
      m_URL = Specifying_URL;
      m_userName = Specifying_User;
      m_Password = Specifying_Password;
      m_Query = Specifying_Query;
      // The rows are copied into m_GraphData here, before the finally block closes the result set,
      // statement and connection; m_ResultSet keeps a reference to the closed set.
      setGraphDataResultSet(rs);

    }
    catch (SQLException ex) {
    }
    catch (Exception ex) {
    }
    finally {
      try {
        if (rs != null) {
          rs.close();
        }
        if (stmt != null) {
          stmt.close();
        }
        if (conn != null) {
          conn.close();
        }
      }
      catch (Exception e) {
      }
    }
  }

  public boolean getMouseOverStaticTextEnable() {
    return m_MouseOverStaticTextEnable;
  }

  public boolean isGraphFitToSize() {
    return m_bFitToSize;
  }

  public void setMouseOverTextAlignment(int MouseOverTextAlign) {
    int MouseOverTxtAlign = getMouseOverTextAlignment();

    if (MouseOverTextAlign == MouseOverTxtAlign) {
      return;
    }

    m_MouseOverTextAlign = MouseOverTextAlign;

    firePropertyChange("MouseOverTextAlignment", new Integer(
        MouseOverTxtAlign),
                       new Integer(m_MouseOverTextAlign));

    refreshProperties(MOUSE_OVER_CHANGE);
  }

  public GraphPanel loadFromXML(File f) {
    try {
      // getCanonicalPath can throw IOException, which is turned into a null result like every
      // other failure.
      return loadFromXML(f.getCanonicalPath());
    }
    catch (Exception e) {
      return null;
    }
  }

  public void clearZoomStepStack() {
    // Clearing the history does not change the current factor; a later zoom-out simply finds
    // nothing to pop.
    if (m_ZoomStepStack == null) {
      return;
    }
    m_ZoomStepStack.clear();
  }

  public void setXAxisNameMaxLine(int XAxisMaxLine) {
    // A name must be allowed at least one line; smaller counts are refused.
    if (XAxisMaxLine < 1) {
      return;
    }
    int xAxisNameMaxLine = getXAxisNameMaxLine();
    if (xAxisNameMaxLine == XAxisMaxLine) {
      return;
    }

    m_GraphXAxisDetail.setAxisNameMaxLine(XAxisMaxLine);

    firePropertyChange("XAxisNameMaxLine", new Integer(xAxisNameMaxLine),
                       new Integer(XAxisMaxLine));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void setGraphNotesBorderStyle(int GraphNotesBorderStyle) {
    if (GraphNotesBorderStyle < -1) {
      return;
    }
    int GraphNtsBorderStyle = getGraphNotesBorderStyle();
    if (GraphNtsBorderStyle == GraphNotesBorderStyle) {
      return;
    }
    m_GraphNotesBorderStyle = GraphNotesBorderStyle;
    firePropertyChange("GraphNotesBorderStyle", new Integer(GraphNtsBorderStyle),
                       new Integer(GraphNotesBorderStyle));
    refreshProperties(TOOL_TIP_CHANGE);
  }

  protected AttributesImpl getToolTipAttributes() throws SAXException {
    // Builds the tooltip section of the XML; a missing tooltip font is saved as the panel font,
    // trimmed by parseValue, and intervals are written as plain numbers.
    AttributesImpl att = new AttributesImpl();
    String uri = "";
    att.addAttribute(uri, "defaultTooltipText", "", "", getDefaultTooltipText());
    att.addAttribute(uri, "tooltipBackground", "", "",
                     generateColorString(getTooltipBackground()));
    att.addAttribute(uri, "tooltipBorderColor", "", "",
                     getTooltipBorderColor().toString());
    att.addAttribute(uri, "tooltipBorderStyle", "", "",
                     String.valueOf(getTooltipBorderStyle()));
    att.addAttribute(uri, "tooltipBorderWidth", "", "",
                     String.valueOf(getTooltipBorderWidth()));
    att.addAttribute(uri, "tooltipFont", "", "",
                     parseValue(getTooltipFont() == null ? getFont().toString() :
                                getTooltipFont().toString()));
    att.addAttribute(uri, "tooltipForeground", "", "",
                     generateColorString(getTooltipForeground()));
    att.addAttribute(uri, "tooltipShowInterval", "", "",
                     String.valueOf(getTooltipShowInterval()));
    att.addAttribute(uri, "tooltipVisible", "", "",
                     String.valueOf(getTooltipVisible()));
    att.addAttribute(uri, "tooltipVisibleInterval", "", "",
                     String.valueOf(getTooltipVisibleInterval()));
    return att;
  }

  public void setXAxisNameBorderStyle(int XAxisNameBorderStyle) {
    // Border styles -1 through 4, 6 and 7 are accepted; 5 is not.
    if (XAxisNameBorderStyle == -1 ||
        XAxisNameBorderStyle == 0 ||
        XAxisNameBorderStyle == 1 ||
        XAxisNameBorderStyle == 2 ||
        XAxisNameBorderStyle == 3 ||
        XAxisNameBorderStyle == 4 ||
        XAxisNameBorderStyle == 6 ||
        XAxisNameBorderStyle == 7) {
      int xAxisNameBorderStyle = getXAxisNameBorderStyle();
      if (xAxisNameBorderStyle == XAxisNameBorderStyle) {
        return;
      }
      m_GraphXAxisDetail.setAxisNameBorderStyle(XAxisNameBorderStyle);
      firePropertyChange("XAxisNameBorderStyle",
                         new Integer(xAxisNameBorderStyle),
                         new Integer(XAxisNameBorderStyle));
      repaint();
    }
  }

  public void setZAxisLabelFormat(String ZAxisLabelFormat) {
    if (ZAxisLabelFormat == null) {
      ZAxisLabelFormat = "";
    }

    String zAxisLabelFormat = getZAxisLabelFormat();

    if (zAxisLabelFormat != null && zAxisLabelFormat.equals(ZAxisLabelFormat)) {
      return;
    }

    m_GraphZAxisDetail.setAxisLabelFormat(ZAxisLabelFormat);

    firePropertyChange("ZAxisLabelFormat", zAxisLabelFormat, ZAxisLabelFormat);
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  /**
   * Covers the regular grid lines and strips only; zero grid lines are not part of this section.
   */
  protected AttributesImpl getAxisGridAttributes(AxisDetail axisDetail) throws SAXException {
    if (axisDetail == null) {
      return null;
    }

    String uri = "";
    AttributesImpl att = new AttributesImpl();
    att.addAttribute(uri, "axisGridLineColor", "", "",
                     generateColorString(axisDetail.getAxisGridLineColor()));
    att.addAttribute(uri, "axisGridLineStyle", "", "",
                     String.valueOf(axisDetail.getAxisGridLineStyle()));
    att.addAttribute(uri, "axisGridLineVisible", "", "",
                     String.valueOf(axisDetail.getAxisGridLineVisible()));
    att.addAttribute(uri, "axisGridLineWidth", "", "",
                     String.valueOf(axisDetail.getAxisGridLineWidth()));
    att.addAttribute(uri, "axisGridStripColor", "", "",
                     generateColorString(axisDetail.getAxisGridStripColor()));
    att.addAttribute(uri, "axisGridStripVisible", "", "",
                     String.valueOf(axisDetail.getAxisGridStripVisible()));
    return att;
  }

  public void setZAxisNameAlign(int ZAxisNameAlign) {
    int ZAxisNameAlgnmnt = getZAxisNameAlign();
    if (ZAxisNameAlgnmnt == ZAxisNameAlign) {
      return;
    }

    m_GraphZAxisDetail.setAxisNameAlign(ZAxisNameAlign);

    firePropertyChange("ZAxisNameAlign", new Integer(ZAxisNameAlgnmnt),
                       new Integer(ZAxisNameAlign));
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void processComponentEvent(ComponentEvent evt) {
    super.processComponentEvent(evt);
    // Resize events arrive because the constructor enables component events; reDraw does nothing
    // here.
    if (evt.getID() == ComponentEvent.COMPONENT_RESIZED) {
      reDraw();
    }
  }

  public int getGraphNoteIndex(DrillDownDetail ddd) {
    // No notes, or no element, means no match.
    if (m_GraphNotes == null || m_GraphNotes.size() <= 0 || ddd == null) {
      return -1;
    }
    Object seriesName = ddd.getDrilledSeriesName();
    Object itemName = ddd.getDrilledItemName();
    double dataValue = ddd.getDataValue();
    for (int j = 0; j < m_GraphNotes.size(); j++) {
      Vector v = (Vector) m_GraphNotes.elementAt(j);
      // Notes with fewer than four entries are skipped instead of failing.
      if (v == null || v.size() < 4) {
        continue;
      }
      // each note holds series, item and data value at indexes 0, 1 and 2
      Object noteSeries = v.elementAt(0);
      Object noteItem = v.elementAt(1);
      double value = ( (Double) v.elementAt(2)).doubleValue();
      // Names match when both are null or both are equal, and the value must be exactly equal as a
      // double, so a note made for 12.5 does not match 12.50001. The first matching note wins.
      if ( ( (seriesName == null && noteSeries == null) ||
             (seriesName != null && noteSeries != null && seriesName.equals(noteSeries))) &&
          ( (itemName == null && noteItem == null) ||
           (itemName != null && noteItem != null && itemName.equals(noteItem))) &&
          dataValue == value) {
        return j;
      }
    }
    return -1;
  }

  public void setGraphTitleShadowStyle(int GraphTitleShadowStyle) {
    if (GraphTitleShadowStyle == -1 ||
        GraphTitleShadowStyle == 11 ||
        GraphTitleShadowStyle == 12 ||
        GraphTitleShadowStyle == 13) {
      int graphTitleShadowStyle = getGraphTitleShadowStyle();
      if (graphTitleShadowStyle == GraphTitleShadowStyle) {
        return;
      }
      m_GraphTitleDetail.setGraphTitleShadowStyle(GraphTitleShadowStyle);
      firePropertyChange("GraphTitleShadowStyle",
                         new Integer(graphTitleShadowStyle),
                         new Integer(GraphTitleShadowStyle));
      repaint();
    }
  }

  public void setGraphNotesVisibleInterval(long visibleInterval) {
    if (visibleInterval < 0L) {
      return;
    }
    long graphNotesVisbleInterval = getGraphNotesVisibleInterval();
    if (graphNotesVisbleInterval == visibleInterval) {
      return;
    }
    m_GraphNotesVisibleInterval = visibleInterval;
    firePropertyChange("GraphNotesVisibleInterval",
                       new Long(graphNotesVisbleInterval),
                       new Long(
                           m_GraphNotesVisibleInterval));
    refreshProperties(TOOL_TIP_CHANGE);
  }

  public boolean isPopulateFlag() {
    return m_bPopulate;
  }

  public void setGraphTitleFont(Font GraphTitleFont) {
    if (GraphTitleFont == null) {
      return;
    }
    Font graphTitleFont = getGraphTitleFont();
    if (graphTitleFont != null && graphTitleFont.equals(GraphTitleFont)) {
      return;
    }
    m_GraphTitleDetail.setGraphTitleFont(GraphTitleFont);
    firePropertyChange("GraphTitleFont", graphTitleFont, GraphTitleFont);
    refreshProperties(GRAPH_PROPERTY_CHANGE);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // Writes fields in a fixed order that readExternal reads back one for one; a change here must
    // be made there in the same place.
    out.writeObject(getLicenseKey());
    out.writeObject(getFont());
    out.writeObject(getBackground());
    out.writeObject(getForeground());
    out.writeBoolean(m_GradientVisible);
    out.writeObject(m_GradientColor);
    out.writeInt(m_GradientExtent);
    out.writeInt(m_GradientAngle);
    out.writeInt(m_GradientMode);
    out.writeInt(m_GraphBorderStyle);
    out.writeInt(m_GraphBorderWidth);
    out.writeObject(m_GraphBorderColor);
    out.writeUTF(m_BgImageSourcePath);
    out.writeBoolean(m_isBgImageEmbedded);
    // The image itself is stored only when embedded, wrapped in an ImageIcon; readExternal reads
    // it under the same flag.
    if (m_isBgImageEmbedded) {
      out.writeObject(new ImageIcon(m_bgImage));
    }
    out.writeInt(m_BgImageDisplay);
    out.writeInt(m_BgImageFlipType);
    out.writeBoolean(isLightweight());
    out.writeObject(m_GraphSize);
    out.writeInt(m_kGraph);
    out.writeInt(m_ComputationType);
    out.writeInt(m_YAxisDivisionValue);
    // The Y range is saved as set, not as divided by the division value, so the saved numbers are
    // the ones the user set.
    out.writeDouble(getYAxisMaxLabelValueSet());
    out.writeDouble(getYAxisMinLabelValueSet());
    // writeUTF throws on null, so missing labels are turned into empty strings first; the field
    // keeps the empty string afterwards.
    if (m_YAxisUnitLabel == null) {
      m_YAxisUnitLabel = "";
    }
    out.writeUTF(m_YAxisUnitLabel);
    out.writeInt(m_ExplainNotesStrLen);
    if (m_SerialAxisLabel == null) {
      m_SerialAxisLabel = "";
    }
    out.writeUTF(m_SerialAxisLabel);
    if (m_NumericalAxisLabel == null) {
      m_NumericalAxisLabel = "";
    }
    out.writeUTF(m_NumericalAxisLabel);
    if (m_ItemAxisLabel == null) {
      m_ItemAxisLabel = "";
    }
    out.writeUTF(m_ItemAxisLabel);
    out.writeBoolean(m_bIsGraphDataPreserved);
    // Data follows only when preserved, and readExternal reads it only under the same flag.
    if (m_bIsGraphDataPreserved) {
      out.writeObject(m_GraphData);
    }

    out.writeBoolean(m_drillDownEnable);
    out.writeBoolean(m_ZoomEnable);
    out.writeBoolean(m_SortEnable);
    out.writeBoolean(m_3DEffectEnable);
    out.writeInt(m_3DHorizontalOffset);
    out.writeInt(m_3DVerticalOffset);
    out.writeObject(m_GraphTitleDetail);
    out.writeObject(m_GraphXAxisDetail);
    out.writeObject(m_GraphYAxisDetail);
    out.writeObject(m_GraphZAxisDetail);
    out.writeBoolean(m_GraphAreaBackgroundVisible);
    out.writeObject(m_GraphAreaBackground);
    out.writeBoolean(m_GraphAreaGradientVisible);
    out.writeObject(m_GraphAreaGradientColor);
    out.writeInt(m_GraphAreaGradientMode);
    out.writeInt(m_GraphAreaGradientAngle);
    out.writeInt(m_GraphAreaGradientExtent);
    out.writeBoolean(m_MouseOverEffectEnable);
    out.writeBoolean(m_MouseOverTextEnable);
    out.writeBoolean(m_MouseOverStaticTextEnable);
    if (m_MouseOverText == null) {
      m_MouseOverText = "";
    }
    out.writeUTF(m_MouseOverText);
    out.writeInt(m_MouseOverTextMaxLen);
    out.writeObject(m_MouseOverTextFont);
    out.writeBoolean(m_MouseOverTextBackgroundVisible);
    out.writeObject(m_MouseOverTextBackground);
    out.writeObject(m_MouseOverTextForeground);
    out.writeInt(m_MouseOverTextBorderStyle);
    out.writeInt(m_MouseOverTextBorderWidth);
    out.writeObject(m_MouseOverTextBorderColor);
    out.writeInt(m_MouseOverTextShadowStyle);
    out.writeInt(m_MouseOverTextShadowWidth);
    out.writeObject(m_MouseOverTextShadowColor);
    out.writeInt(m_MouseOverTextAlign);
    out.writeBoolean(m_TooltipEnable);
    if (m_DefaultTooltipText == null) {
      m_DefaultTooltipText = "";
    }
    out.writeUTF(m_DefaultTooltipText);
    out.writeLong(m_TooltipShowInterval);
    out.writeLong(m_TooltipVisibleInterval);
    out.writeObject(m_TooltipFont);
    out.writeObject(m_TooltipBackground);
    out.writeObject(m_TooltipForeground);
    out.writeInt(m_TooltipBorderStyle);
    out.writeInt(m_TooltipBorderWidth);
    out.writeObject(m_TooltipBorderColor);
    out.writeBoolean(m_GraphNotesEnable);
    out.writeObject(m_GraphNotes);
    out.writeLong(m_GraphNotesShowInterval);
    out.writeLong(m_GraphNotesVisibleInterval);
    out.writeObject(m_GraphNotesFont);
    out.writeObject(m_GraphNotesBackground);
    out.writeObject(m_GraphNotesForeground);
    out.writeInt(m_GraphNotesBorderStyle);
    out.writeInt(m_GraphNotesBorderWidth);
    out.writeObject(m_GraphNotesBorderColor);
    out.writeInt(m_GraphNotesShadowStyle);
    out.writeInt(m_GraphNotesShadowWidth);
    out.writeObject(m_GraphNotesShadowColor);
    out.writeObject(m_DataProvider);
    out.writeUTF(m_Driver);
    out.writeUTF(m_URL);
    out.writeUTF(m_userName);
    // The password is not saved in clear text; an empty one keeps the layout readExternal reads.
    out.writeUTF("");
    out.writeUTF(m_Query);
    out.writeBoolean(m_bFitToSize);
    out.writeBoolean(m_bGraphAreaDDEnable);
  }

  public void setYAxisTickLinePosition(int position) {
    // Tick line positions 1, 2 and 3 are accepted.
    if (position == 1 ||
        position == 3 ||
        position == 2) {
      int yAxisTickLinePosition = getYAxisTickLinePosition();
      if (yAxisTickLinePosition == position) {
        return;
      }
      m_GraphYAxisDetail.setAxisTickLinePosition(position);
      firePropertyChange("YAxisTickLinePosition",
                         new Integer(yAxisTickLinePosition),
                         new Integer(position));
      refreshProperties(GRAPH_PROPERTY_CHANGE);
    }
  }

  public void setYZeroGridLineWidth(int width) {
    if (width > 6 || width < 0) {
      return;
    }
    int yZeroGridLineWidth = getYZeroGridLineWidth();
    if (yZeroGridLineWidth == width) {
      return;
    }
    m_GraphYAxisDetail.setZeroGridLineWidth(width);
    firePropertyChange("YZeroGridLineWidth",
                       new Integer(yZeroGridLineWidth),
                       new Integer(width));
    repaint();
  }

  public Color getXAxisTickLineColor() {
    return m_GraphXAxisDetail.getAxisTickLineColor();
  }

  public int getGraphTitleBorderStyle() {
    return m_GraphTitleDetail.getGraphTitleBorderStyle();
  }

  public void setGraphData(List list) {
    // Copies the element references into a new Vector and stores that; the row objects themselves
    // are shared with the list.
    Vector Temp = new Vector();
    int vecsize = list.size();
    for (int i = 0; i < vecsize; i++) {
      Temp.addElement(list.get(i));
    }
    setGraphData(Temp);
  }

  public int getMouseOverTextBorderWidth() {
    return m_MouseOverTextBorderWidth;
  }

  public void setGraphTitleShadowColor(Color GraphTitleShadowColor) {
    if (GraphTitleShadowColor == null) {
      return;
    }
    Color graphTitleShadowColor = getGraphTitleShadowColor();
    if (graphTitleShadowColor != null &&
        graphTitleShadowColor.equals(GraphTitleShadowColor)) {
      return;
    }
    m_GraphTitleDetail.setGraphTitleShadowColor(GraphTitleShadowColor);
    firePropertyChange("GraphTitleShadowColor", graphTitleShadowColor,
                       GraphTitleShadowColor);
    repaint();
  }

    public void setZAxisNameBorderWidth(int i)
    {
        if(i < 0 || i > 5)
            return;
        int j = getZAxisNameBorderWidth();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphZAxisDetail.setAxisNameBorderWidth(i);
            firePropertyChange("ZAxisNameBorderWidth", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    public int getZAxisNameShadowWidth()
    {
        return m_GraphZAxisDetail.getAxisNameShadowWidth();
    }

    public void initGraphTest()
    {
            // The test rows are stored directly. Row 0 holds XAxis, YAxis and ZAxis, which become
            // the serial, numerical and item axis labels before the defaults are applied and the
            // chart is rebuilt.
            m_GraphData = getTestData();
            Vector vector = (Vector)m_GraphData.elementAt(0);
            setSerialAxisLabel(vector.elementAt(0).toString());
            setNumericalAxisLabel(vector.elementAt(1).toString());
            setItemAxisLabel(vector.elementAt(2).toString());
            setDefaultProperties();
            populateGraph();
          
    }

    public void setZAxisShadowWidth(int i)
    {
        if(i < 0 || i > 5)
            return;
        int j = getZAxisShadowWidth();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphZAxisDetail.setZAxisShadowWidth(i);
            firePropertyChange("ZAxisShadowWidth", new Integer(j), new Integer(i));
            repaint();
            return;
        }
    }

    public boolean getGraphNotesVisible()
    {
        return m_GraphNotesEnable;
    }

    public void setXDivisionValue(double value)
    {
        // No range check: any division value is stored and refreshed.
        double oldValue = getXDivisionValue();
        if(oldValue == value)
        {
            return;
        } else
        {
            m_GraphXAxisDetail.setDivisionValue(value);
            firePropertyChange("XDivisionValue", new Double(oldValue), new Double(value));
            refreshProperties(GRAPH_PROPERTY_CHANGE);
            return;
        }
    }

    public void setGraphDataEmbeded(boolean embedded)
    {
        // No event or repaint; the flag only matters when saving.
        m_bIsGraphDataPreserved = embedded;
    }

    public int getZAxisAlignment()
    {
        return m_GraphZAxisDetail.getZAxisAlignment();
    }

    public void setZAxisLabelTooltipText(String s)
    {
        if(s == null)
            s = "";
        String oldText = getZAxisLabelTooltipText();
        if(oldText != null && oldText.equals(s))
        {
            return;
        } else
        {
            m_GraphZAxisDetail.setAxisLabelTooltipText(s);
            firePropertyChange("ZAxisLabelTooltipText", oldText, s);
            repaint();
            return;
        }
    }

    public int getExplainNotesStrLen()
    {
        return m_ExplainNotesStrLen;
    }

    public Color getMouseOverTextShadowColor()
    {
        return m_MouseOverTextShadowColor;
    }

    public int getXAxisNameShadowStyle()
    {
        return m_GraphXAxisDetail.getAxisNameShadowStyle();
    }

    public void setYAxisNameMaxLine(int i)
    {
        // Axis names need at least one line; smaller counts are refused.
        if(i < 1)
            return;
        int j = getYAxisNameMaxLine();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphYAxisDetail.setAxisNameMaxLine(i);
            firePropertyChange("YAxisNameMaxLine", new Integer(j), new Integer(i));
            refreshProperties(GRAPH_PROPERTY_CHANGE);
            return;
        }
    }

    public void setYAxisCommaFormatted(boolean commaFormatted)
    {
        boolean oldValue = isYAxisCommaFormatted();
        if(oldValue == commaFormatted)
        {
            return;
        } else
        {
            m_GraphYAxisDetail.setCommaFormatted(commaFormatted);
            firePropertyChange("YAxisCommaFormatted", new Boolean(oldValue), new Boolean(commaFormatted));
            // Y_AXIS_COMMA_FORMAT lets the chart reformat only its Y axis labels.
            refreshProperties(Y_AXIS_COMMA_FORMAT);
            return;
        }
    }

    public GraphZAxisDetail getZAxisProperties()
    {
        return m_GraphZAxisDetail;
    }

    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener)
    {
        // A null listener is ignored; the support object is created here too, so removal before
        // any add does not fail.
        if(propertychangelistener == null)
            return;
        if(m_PropertyChange == null)
        {
            m_PropertyChange = new PropertyChangeSupport(this);
        }
        m_PropertyChange.removePropertyChangeListener(propertychangelistener);
    }

    public boolean getXAxisNameVisible()
    {
        return m_GraphXAxisDetail.getAxisNameVisible();
    }

    protected void writeAttributes(XMLWriter xmlwriter)
        throws SAXException
    {
        new AttributesImpl();
        // Sections are written in this order; empty ones are skipped by writeElement, and the data
        // goes last when embedded.
        writeElement("Graph", xmlwriter, getGraphTypeAttributes());
        writeElement("CommonProperties", xmlwriter, getCommonAttributes());
        writeElement("BackgroundProperties", xmlwriter, getBackgroundAttributes());
        writeElement("GraphAreaProperties", xmlwriter, getGraphAreaAttributes());
        writeElement("MouseOverProperties", xmlwriter, getMouseOverAttributes());
        writeElement("TooltipProperties", xmlwriter, getToolTipAttributes());
        writeElement("TitleProperties", xmlwriter, getTitleAttributes(getTitleProperties()));
        writeXAxisAttributes(xmlwriter, getXAxisProperties(), "XAxisProperties");
        writeYAxisAttributes(xmlwriter, getYAxisProperties(), "YAxisProperties");
        writeZAxisAttributes(xmlwriter, getZAxisProperties(), "ZAxisProperties");
        writeGraphAttributes(xmlwriter);
        if(isGraphDataEmbeded())
            writeGraphData(xmlwriter);
    }

    public void setMouseOverTextShadowColor(Color color)
    {
        if(color == null)
            return;
        Color oldColor = getMouseOverTextShadowColor();
        if(oldColor != null && oldColor.equals(color))
        {
            return;
        } else
        {
            m_MouseOverTextShadowColor = color;
            firePropertyChange("MouseOverTextShadowColor", oldColor, m_MouseOverTextShadowColor);
            refreshProperties(MOUSE_OVER_CHANGE);
            return;
        }
    }

    public Color getZAxisNameBorderColor()
    {
        return m_GraphZAxisDetail.getAxisNameBorderColor();
    }

    public void setXAxisLabelAlignAngle(int i)
    {
        // Angles from -90 up to but not including 90 are accepted.
        if(i < -90 || i >= 90)
            return;
        int j = getXAxisLabelAlignAngle();
        if(j == i)
        {
            return;
        } else
        {
            m_GraphXAxisDetail.setAxisLabelAlignAngle(i);
            firePropertyChange("XAxisLabelAlignAngle", new Integer(j), new Integer(i));
            refreshProperties(GRAPH_PROPERTY_CHANGE);
            return;
        }
    }

    public String getMouseOverText()
    {
        return m_MouseOverText;
    }

    public void setDefaultProperties()
    {
        // Goes through the public setters, so range checks apply and events fire for each change.
        setBackground(Color.white);
        setForeground(Color.black);
        setGraphSize(new Dimension(-1, -1));
        setGraphBorderColor(new Color(153, 51, 153));
        setGraphBorderWidth(5);
        setGraphBorderStyle(4);
        setDrillDownEnable(true);
        setZoomEnable(true);
        setSortDataEnable(false);
        setGraph3DEffect(true);
        setGraph3DHorizontalOffset(10);
        setGraph3DVerticalOffset(7);
        setMouseOverEffectEnable(true);
        setMouseOverTextEnable(true);
        setMouseOverStaticTextEnable(false);
        // The text is a macro string that getStringFromMacro expands for the hovered element.
        setMouseOverText("_%SERIES_NAME _%ITEM_NAME _%DATA_VALUE");
        setMouseOverTextMaxLen(25);
        setMouseOverTextAlignment(1);
        setMouseOverTextForeground(new Color(174, 4, 193));
        setMouseOverTextBackgroundVisible(true);
        setMouseOverTextBackground(new Color(247, 184, 254));
        setMouseOverTextBorderStyle(-1);
        setMouseOverTextBorderWidth(1);
        setMouseOverTextBorderColor(new Color(100, 10, 200));
        setMouseOverTextShadowStyle(11);
        setMouseOverTextShadowWidth(4);
        setMouseOverTextShadowColor(new Color(100, 10, 200));
        setTooltipVisible(false);
        setDefaultTooltipText("");
        setTooltipShowInterval(200L);
        setTooltipVisibleInterval(1500L);
        setTooltipBackground(new Color(250, 250, 150));
        setTooltipForeground(new Color(10, 150, 10));
        setTooltipBorderStyle(2);
        setTooltipBorderWidth(1);
        setTooltipBorderColor(new Color(100, 10, 200));
        setGraphAreaBackgroundVisible(false);
        setGraphAreaBackground(new Color(25, 215, 125));
        setGraphAreaGradientVisible(true);
        setGraphAreaGradientColor(new Color(120, 125, 155));
        setGraphAreaGradientMode(2);
        setGraphAreaGradientAngle(90);
        setGraphAreaGradientExtent(200);
        // The detail objects are changed in place and then set back. Setting the same object makes
        // PropertyChangeSupport drop the event because old and new are equal, but
        // refreshProperties still runs.
        GraphTitleDetail graphtitledetail = getTitleProperties();
        graphtitledetail.setGraphTitleVisible(true);
        graphtitledetail.setGraphTitle("Graph Title");
        graphtitledetail.setGraphTitleMaxLine(1);
        graphtitledetail.setGraphTitleAlign(9);
        graphtitledetail.setGraphTitleForeground(new Color(125, 10, 250));
        graphtitledetail.setGraphTitleBackgroundVisible(true);
        graphtitledetail.setGraphTitleBackground(new Color(240, 250, 200));
        graphtitledetail.setGraphTitleBorderStyle(1);
        graphtitledetail.setGraphTitleBorderWidth(2);
        graphtitledetail.setGraphTitleBorderColor(new Color(100, 10, 200));
        graphtitledetail.setGraphTitleShadowStyle(13);
        graphtitledetail.setGraphTitleShadowWidth(5);
        graphtitledetail.setGraphTitleShadowColor(new Color(10, 10, 20));
        setTitleProperties(graphtitledetail);
        GraphXAxisDetail graphxaxisdetail = getXAxisProperties();
        graphxaxisdetail.setAxisNameVisible(true);
        graphxaxisdetail.setAxisName("");
        graphxaxisdetail.setAxisNameMaxLine(1);
        graphxaxisdetail.setAxisNameAlign(1);
        graphxaxisdetail.setAxisNameForeground(new Color(0, 64, 128));
        graphxaxisdetail.setAxisNameBackgroundVisible(true);
        graphxaxisdetail.setAxisNameBackground(new Color(190, 190, 240));
        graphxaxisdetail.setAxisNameBorderStyle(2);
        graphxaxisdetail.setAxisNameBorderWidth(2);
        graphxaxisdetail.setAxisNameBorderColor(new Color(100, 10, 200));
        graphxaxisdetail.setAxisNameShadowStyle(11);
        graphxaxisdetail.setAxisNameShadowWidth(4);
        graphxaxisdetail.setAxisNameShadowColor(new Color(100, 10, 200));
        graphxaxisdetail.setAxisLabelDrillDownEnable(true);
        graphxaxisdetail.setAxisLabelTooltipText(" _%SERIES_NAME ");
        graphxaxisdetail.setAxisLabelVisible(true);
        graphxaxisdetail.setAxisLabelAlign(16);
        graphxaxisdetail.setAxisLabelGap(5);
        graphxaxisdetail.setAxisLabelForeground(Color.blue);
        graphxaxisdetail.setAxisLabelBackgroundVisible(false);
        graphxaxisdetail.setAxisLabelBackground(new Color(200, 200, 200));
        graphxaxisdetail.setAxisLineWidth(2);
        graphxaxisdetail.setAxisLineColor(Color.black);
        graphxaxisdetail.setAxisTickLineVisible(true);
        graphxaxisdetail.setAxisTickLineColor(new Color(0, 0, 0));
        graphxaxisdetail.setAxisTickLineWidth(1);
        graphxaxisdetail.setAxisTickLineHeight(10);
        graphxaxisdetail.setAxisTickLinePosition(3);
        graphxaxisdetail.setAxisGridLineVisible(true);
        graphxaxisdetail.setAxisGridLineColor(new Color(0, 120, 0));
        graphxaxisdetail.setAxisGridLineWidth(2);
        graphxaxisdetail.setAxisGridLineStyle(1);
        graphxaxisdetail.setZeroGridLineVisible(true);
        graphxaxisdetail.setZeroGridLineColor(new Color(20, 50, 250));
        graphxaxisdetail.setZeroGridLineWidth(3);
        graphxaxisdetail.setZeroGridLineStyle(0);
        graphxaxisdetail.setAxisGridStripVisible(false);
        graphxaxisdetail.setAxisGridStripColor(new Color(200, 200, 200));
        graphxaxisdetail.setAxisLabelAlignAngle(-20);
        setXAxisProperties(graphxaxisdetail);
        GraphYAxisDetail graphyaxisdetail = getYAxisProperties();
        graphyaxisdetail.setAxisNameVisible(true);
        graphyaxisdetail.setAxisName("");
        graphyaxisdetail.setAxisNameMaxLine(1);
        graphyaxisdetail.setAxisNameAlign(1);
        graphyaxisdetail.setAxisNameForeground(new Color(10, 80, 50));
        graphyaxisdetail.setAxisNameBackgroundVisible(true);
        graphyaxisdetail.setAxisNameBackground(new Color(240, 250, 200));
        graphyaxisdetail.setAxisNameBorderStyle(1);
        graphyaxisdetail.setAxisNameBorderWidth(2);
        graphyaxisdetail.setAxisNameBorderColor(new Color(200, 150, 50));
        graphyaxisdetail.setAxisNameShadowStyle(11);
        graphyaxisdetail.setAxisNameShadowWidth(4);
        graphyaxisdetail.setAxisNameShadowColor(new Color(10, 10, 20));
        graphyaxisdetail.setAxisLabelDrillDownEnable(false);
        graphyaxisdetail.setAxisLabelTooltipText("value :_%DATA_VALUE ");
        graphyaxisdetail.setAxisLabelVisible(true);
        graphyaxisdetail.setAxisLabelForeground(Color.blue);
        graphyaxisdetail.setAxisLabelBackgroundVisible(false);
        graphyaxisdetail.setAxisLabelBackground(new Color(200, 200, 200));
        graphyaxisdetail.setAxisLineWidth(2);
        graphyaxisdetail.setAxisLineColor(Color.black);
        graphyaxisdetail.setAxisTickLineVisible(true);
        graphyaxisdetail.setAxisTickLineColor(new Color(0, 0, 0));
        graphyaxisdetail.setAxisTickLineWidth(1);
        graphyaxisdetail.setAxisTickLineHeight(10);
        graphyaxisdetail.setAxisTickLinePosition(3);
        graphyaxisdetail.setAxisGridLineVisible(true);
        graphyaxisdetail.setAxisGridLineColor(new Color(0, 120, 0));
        graphyaxisdetail.setAxisGridLineWidth(2);
        graphyaxisdetail.setAxisGridLineStyle(1);
        graphyaxisdetail.setAxisGridStripVisible(false);
        graphyaxisdetail.setAxisGridStripColor(new Color(200, 200, 200));
        graphyaxisdetail.setZeroGridLineVisible(true);
        graphyaxisdetail.setZeroGridLineColor(new Color(20, 50, 250));
        graphyaxisdetail.setZeroGridLineWidth(3);
        graphyaxisdetail.setZeroGridLineStyle(0);
        graphyaxisdetail.setDivisionValue(0.0D);
        setYAxisUnitLabel("unit");
        setYAxisProperties(graphyaxisdetail);
        GraphZAxisDetail graphzaxisdetail = getZAxisProperties();
        graphzaxisdetail.setZAxisVisible(true);
        graphzaxisdetail.setZAxisPosition(3);
        graphzaxisdetail.setZAxisAlignment(8);
        graphzaxisdetail.setZAxisBackgroundVisible(true);
        graphzaxisdetail.setZAxisBackground(new Color(255, 255, 255));
        graphzaxisdetail.setZAxisBorderStyle(4);
        graphzaxisdetail.setZAxisBorderWidth(2);
        graphzaxisdetail.setZAxisBorderColor(new Color(150, 120, 132));
        graphzaxisdetail.setZAxisShadowStyle(11);
        graphzaxisdetail.setZAxisShadowWidth(2);
        graphzaxisdetail.setZAxisShadowColor(new Color(0, 0, 255));
        graphzaxisdetail.setAxisNameVisible(true);
        graphzaxisdetail.setAxisName("");
        graphzaxisdetail.setAxisNameMaxLine(3);
        graphzaxisdetail.setAxisNameAlign(1);
        graphzaxisdetail.setAxisNameForeground(new Color(0, 64, 128));
        graphzaxisdetail.setAxisNameBackgroundVisible(true);
        graphzaxisdetail.setAxisNameBackground(new Color(200, 210, 240));
        graphzaxisdetail.setAxisNameBorderStyle(0);
        graphzaxisdetail.setAxisNameBorderWidth(2);
        graphzaxisdetail.setAxisNameBorderColor(new Color(100, 10, 200));
        graphzaxisdetail.setAxisNameShadowStyle(11);
        graphzaxisdetail.setAxisNameShadowWidth(4);
        graphzaxisdetail.setAxisNameShadowColor(new Color(100, 10, 200));
        graphzaxisdetail.setAxisLabelDrillDownEnable(true);
        graphzaxisdetail.setAxisLabelTooltipText(" _%ITEM_NAME ");
        graphzaxisdetail.setAxisLabelForeground(new Color(6, 66, 6));
        graphzaxisdetail.setAxisLabelBackgroundVisible(false);
        graphzaxisdetail.setAxisLabelBackground(new Color(255, 255, 255));
        setZAxisProperties(graphzaxisdetail);
    }

    /**
     * Renders the panel into an offscreen RGB image at its current size,
     * then writes it as JPEG. Any exception, including a zero width or height rejected by
     * BufferedImage, ends the method quietly, so callers get no failure signal. On success the
     * stream is flushed and closed here, so callers must not reuse it.
     */
    public void saveAsImageJPEG(OutputStream outputstream)
    {
        try
        {
            Graphics graphics = null;
            BufferedImage bufferedimage;
            try
            {
                Dimension dimension = getSize();
                bufferedimage = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_RGB);
                graphics = bufferedimage.getGraphics();
                graphics.setClip(0, 0, dimension.width, dimension.height);
                // While rendering, getGraphics returns the image context and isPrinting reports
                // true.
                setGraphics(graphics);
                setPrinting(true);
                paint(graphics);
                setPrinting(false);
            }
            catch(Exception exception)
            {
                // Rethrown so the outer catch ends the method after the finally block has cleaned
                // up.
                throw exception;
            }
            finally
            {
                // Cleared before disposal, so getGraphics goes back to the component's own
                // context.
                setGraphics(null);
                if(graphics != null)
                    graphics.dispose();
            }
            setPrinting(false);
            JPEGCodec.createJPEGEncoder(outputstream).encode(bufferedimage);
            outputstream.flush();
            outputstream.close();
        }
        catch(Exception e) { return; }
       
    }

    public void setDefaultTooltipText(String s)
    {
        // Null is refused, so the field stays non-null after construction.
        if(s == null)
            return;
        String oldText = getDefaultTooltipText();
        if(oldText != null && oldText.equals(s))
        {
            return;
        } else
        {
            m_DefaultTooltipText = s;
            firePropertyChange("DefaultTooltipText", oldText, m_DefaultTooltipText);
            refreshProperties(TOOL_TIP_CHANGE);
            return;
        }
    }

    public int getYAxisNameBorderWidth()
    {
        return m_GraphYAxisDetail.getAxisNameBorderWidth();
    }

    public void setYAxisLabelFont(Font font)
    {
        if(font == null)
            return;
        Font oldFont = getYAxisLabelFont();
        if(oldFont != null && oldFont.equals(font))
        {
            return;
        } else
        {
            m_GraphYAxisDetail.setAxisLabelFont(font);
            firePropertyChange("YAxisLabelFont", oldFont, font);
            refreshProperties(GRAPH_PROPERTY_CHANGE);
            return;
        }
    }

    public int getXAxisNameAlign()
    {
        return m_GraphXAxisDetail.getAxisNameAlign();
    }

    public Font getYAxisNameFont()
    {
        return m_GraphYAxisDetail.getAxisNameFont();
    }

    public Color getZAxisNameBackground()
    {
        return m_GraphZAxisDetail.getAxisNameBackground();
    }

    public void setZAxisProperties(GraphZAxisDetail graphzaxisdetail)
    {
        if(graphzaxisdetail == null)
        {
            return;
        } else
        {
            GraphZAxisDetail oldDetail = getZAxisProperties();
            m_GraphZAxisDetail = graphzaxisdetail;
            firePropertyChange("ZAxisProperties", oldDetail, m_GraphZAxisDetail);
            refreshProperties(GRAPH_PROPERTY_CHANGE);
            return;
        }
    }

    public Font getXAxisLabelFont()
    {
        return m_GraphXAxisDetail.getAxisLabelFont();
    }

    public Color getGraphAreaGradientColor()
    {
        return m_GraphAreaGradientColor;
    }

    public void setTooltipBorderColor(Color color)
    {
        if(color == null)
            return;
        Color oldColor = getTooltipBorderColor();
        if(oldColor != null && oldColor.equals(color))
        {
            return;
        } else
        {
            m_TooltipBorderColor = color;
            firePropertyChange("TooltipBorderColor", oldColor, m_TooltipBorderColor);
            refreshProperties(TOOL_TIP_CHANGE);
            return;
        }
    }

    public void setGraphTitleBackground(Color color)
    {
        if(color == null)
            return;
        Color oldColor = getGraphTitleBackground();
        if(oldColor != null && oldColor.equals(color))
        {
            return;
        } else
        {
            m_GraphTitleDetail.setGraphTitleBackground(color);
            firePropertyChange("GraphTitleBackground", oldColor, color);
            repaint();
            return;
        }
    }

   public int getGraphAreaGradientExtent(){

        return m_GraphAreaGradientExtent;
   }

   protected AttributesImpl getAxisNameAttributes(AxisDetail axisdetail) throws SAXException{

        // The name text is written unformatted, and a name without its own font is saved with the
        // panel font.
        if(axisdetail == null) return null;
        String s = "";
        AttributesImpl attributesimpl = new AttributesImpl();
        attributesimpl.addAttribute(s, "axisName", "", "", axisdetail.getAxisName());
        attributesimpl.addAttribute(s, "axisNameAlign", "", "", String.valueOf(axisdetail.getAxisNameAlign()));
        attributesimpl.addAttribute(s, "axisNameBackground", "", "", generateColorString(axisdetail.getAxisNameBackground()));
        attributesimpl.addAttribute(s, "axisNameBackgroundVisible", "", "", String.valueOf(axisdetail.getAxisNameBackgroundVisible()));
        attributesimpl.addAttribute(s, "axisNameBorderColor", "", "", generateColorString(axisdetail.getAxisNameBorderColor()));
        attributesimpl.addAttribute(s, "axisNameBorderStyle", "", "", String.valueOf(axisdetail.getAxisNameBorderStyle()));
        attributesimpl.addAttribute(s, "axisNameBorderWidth", "", "", String.valueOf(axisdetail.getAxisNameBorderWidth()));
        attributesimpl.addAttribute(s, "axisNameFont", "", "", parseValue(axisdetail.getAxisNameFont() != null ? axisdetail.getAxisNameFont().toString() : getFont().toString()));
        attributesimpl.addAttribute(s, "axisNameForeground", "", "", generateColorString(axisdetail.getAxisNameForeground()));
        attributesimpl.addAttribute(s, "axisNameMaxLine", "", "", String.valueOf(axisdetail.getAxisNameMaxLine()));
        attributesimpl.addAttribute(s, "axisNameShadowColor", "", "", generateColorString(axisdetail.getAxisNameShadowColor()));
        attributesimpl.addAttribute(s, "axisNameShadowStyle", "", "", String.valueOf(axisdetail.getAxisNameShadowStyle()));
        attributesimpl.addAttribute(s, "axisNameShadowWidth", "", "", String.valueOf(axisdetail.getAxisNameShadowWidth()));
        attributesimpl.addAttribute(s, "axisNameVisible", "", "", String.valueOf(axisdetail.getAxisNameVisible()));
        return attributesimpl;
   }

   public void setGraphNotes(Vector vector){
        // Compared by reference. getGraphNotes creates an empty Vector when none exists, so the
        // old value sent with the event is not null.
        Vector oldNotes = getGraphNotes();
        if(oldNotes == vector) return; else{
            m_GraphNotes = vector;
            firePropertyChange("GraphNotes", oldNotes, m_GraphNotes);
            refreshProperties(TOOL_TIP_CHANGE);
            return;
        }
   }

   public void drawGraphBorder(Graphics g, int iGraphX, int iGraphY, int iGraphWidth, int iGraphHeight){

        // Style -1 means no border; otherwise the border is drawn through a new GraphicsEx around
        // the given rectangle.
        if(m_GraphBorderStyle == -1) return;
        m_GraphicsEx = new GraphicsEx(g);
        m_GraphicsEx.draw3DRectWithShadow(iGraphX, iGraphY, iGraphWidth, iGraphHeight, getGraphBorderStyle(), getGraphBorderWidth(), getGraphBorderColor(), -1, 1, null);
   }

   public long getTooltipShowInterval(){

        return m_TooltipShowInterval;
   }

   public void setZAxisBackgroundVisible(boolean visible){

        boolean oldValue = getZAxisBackgroundVisible();
        if(oldValue == visible) return;
        m_GraphZAxisDetail.setZAxisBackgroundVisible(visible);
        firePropertyChange("ZAxisBackgroundVisible", new Boolean(oldValue), new Boolean(visible));
        repaint();
   }

   /**
    * The constructor for the GraphPanel that allow construction of a
    * graph panel.
    */
   public GraphPanel (){

        // No key is accepted until a checker approves one.
        bValidKey = false;
        m_GradientVisible = false;
        m_GradientColor = Color.lightGray;
        m_GradientExtent = 2;
        m_GradientAngle = 0;
        m_GradientMode = 1;
        // Border and gradient defaults; setDefaultProperties later replaces many of these through
        // the setters.
        m_GraphBorderStyle = 2;
        m_GraphBorderWidth = 1;
        m_GraphBorderColor = Color.red;
        m_bPopulate = false;

        /*
          Graph Properties
          */
        m_GraphSize = new Dimension(0, 0);
        m_GraphData = null;
        m_bIsGraphDataPreserved = false;
        m_Driver = "";
        m_URL = "";
        m_userName = "";
        m_Password = "";
        m_Query = "";
        m_ComputationType = 1;
        m_YAxisDivisionValue = 1;
        m_YAxisMaxLabelValue = -1d; //-1d = no assign
        m_YAxisMinLabelValue = -1d; //-1d = no assign
        m_YAxisUnitLabel = "unit";
        m_ExplainNotesStrLen = 10;
        m_GraphTitleDetail = new GraphTitleDetail();
        m_GraphXAxisDetail = new GraphXAxisDetail();
        m_GraphYAxisDetail = new GraphYAxisDetail();
        m_GraphZAxisDetail = new GraphZAxisDetail();
        m_GraphTooltip = null;
        m_PopupMenu = null;
        m_SortEnable = false;
        m_drillDownEnable = true;
        m_ZoomEnable = true;
        m_3DEffectEnable = true;
        m_3DHorizontalOffset = 0;
        m_3DVerticalOffset = 0;
        m_bGraphAreaDDEnable = true;

        //Background for Graph Area/Canvas
        m_GraphAreaBackgroundVisible = true;
        m_GraphAreaBackground = Color.white;
        m_GraphAreaGradientVisible = false;
        m_GraphAreaGradientColor = Color.white;
        m_GraphAreaGradientMode = 2;
        m_GraphAreaGradientAngle = 0;
        m_GraphAreaGradientExtent = 2;

        //TooltipDetail
        m_TooltipEnable = false;
        m_DefaultTooltipText = "";
        // The tooltip setters refuse negative intervals, so -1 here can only be replaced by a
        // value of 0 or more.
        m_TooltipShowInterval = -1L;
        m_TooltipVisibleInterval = -1L;
        m_TooltipFont = null;
        m_TooltipBackground = Color.white;
        m_TooltipForeground = Color.black;
        m_TooltipBorderStyle = 4;
        m_TooltipBorderWidth = 1;
        m_TooltipBorderColor = Color.black;

        //Mouse Over Text Details
        m_MouseOverEffectEnable = true;
        m_MouseOverTextEnable = false;
        m_MouseOverStaticTextEnable = false;
        m_MouseOverText = "";
        m_MouseOverTextMaxLen = 20;
        m_MouseOverTextFont = null;
        m_MouseOverTextBackgroundVisible = true;
        m_MouseOverTextBackground = Color.white;
        m_MouseOverTextForeground = Color.black;
        m_MouseOverTextBorderStyle = -1;
        m_MouseOverTextBorderWidth = 2;
        m_MouseOverTextBorderColor = Color.black;
        m_MouseOverTextShadowStyle = -1;
        m_MouseOverTextShadowWidth = 2;
        m_MouseOverTextShadowColor = null;
        m_MouseOverTextAlign = 8;

        //Notes Details
        m_GraphNotesEnable = true;
        m_GraphNotes = null;
        m_GraphNotesShowInterval = 0L;
        m_GraphNotesVisibleInterval = 10000;
        // Taken from the component at construction time; getGraphNotesFont only fills the field
        // when it is null.
        m_GraphNotesFont = getFont();
        m_GraphNotesBackground = Color.white;
        m_GraphNotesForeground = Color.black;
        m_GraphNotesBorderStyle = 4;
        m_GraphNotesBorderWidth = 2;
        m_GraphNotesBorderColor = Color.gray;
        m_GraphNotesShadowStyle = 12;
        m_GraphNotesShadowWidth = 3;
        m_GraphNotesShadowColor = Color.black;

        m_bIsPrinting = false;
        //Screen Parameters
        m_ZoomStepStack = null;
        // Zooming in is capped at 8 by 8 until setMaxZoomFactor changes it.
        m_MaxZoomFactor = new ZoomFactor(8.0f, 8.0f);
        m_OldZoomFactor = null;
        m_CurZoomFactor = null;

        m_ZoomListener = null;

        m_Parent = null;
        m_iTopOffset = 1;
        m_iLeftOffset = 1;
        m_iBottomOffset = 1;
        m_iRightOffset = 1;
        m_reDraw = false;
        m_Graphics = null;

        m_bFitToSize = false;
        m_ZoomSelectionEnabled = false;

        m_BgImageDisplay = 0;
        m_BgImageFlipType = -1;
        m_BgImageSourcePath = "";
        m_isBgImageEmbedded = false;
        m_isBgImageVisible = true;

        m_DrillDownListener = null;
        m_IsHandCursor = false;

        m_IsMouseOver = false;
        m_oldPointSeriesIndex = -1;
        m_oldPointItemIndex = -1;
        m_TooltipText = "";
        click_x = click_y = 0;
        m_bMousePressed = false;

        m_PaintedImage = null;

        m_ZoomInRect = null;
        m_RepaintSelectedZoomRect = null;
        m_GraphColors = null;
        // Empty until a chart fills it with series totals.
        m_sum = new Vector<>();
        c11 = new LicenseValidator("CydeViaCharts");

        // Lets processComponentEvent receive resize events without any listener being registered.
        enableEvents (AWTEvent.COMPONENT_EVENT_MASK);

        m_bLightweight = super.isLightweight ();

        m_GraphColors = new GraphColor ();
    }

    /**
     * Specifies the text to be displayed at the numerical axis. Normally
     * this is supplied by the graph object.
     */
    public void setNumericalAxisLabel (String numericalAxisLabel){
        if ( numericalAxisLabel == null )
            numericalAxisLabel = "";

        // If title already is initialized to the same value, simply return.
        String strOldTitle = getNumericalAxisLabel ();
        // Null becomes empty, and the label is stored and announced only when it differs from the
        // old one.
        if ( (strOldTitle == null) || !strOldTitle.equals(numericalAxisLabel) ){
            m_NumericalAxisLabel = numericalAxisLabel;
            firePropertyChange ("NumericalAxisLabel",strOldTitle,numericalAxisLabel);
            refreshProperties(NUMERICAL_AXIS_LABEL);
        }
    }

    public Color getTooltipBackground (){

        return m_TooltipBackground;
    }

    public double getXAxisMinLabelValue (){

        return m_GraphXAxisDetail.getXAxisMinLabelValue();
    }

    public void setZAxisLabelBackgroundVisible (boolean visibleFlag){

        boolean oldValue = getZAxisLabelBackgroundVisible();
        if ( visibleFlag != oldValue ){
            m_GraphZAxisDetail.setAxisLabelBackgroundVisible(visibleFlag);
            firePropertyChange ("ZAxisLabelBackgroundVisible", new Boolean( oldValue ), new Boolean( visibleFlag ));
            repaint();
        }
    }

    public void setZAxisNameMaxLine (int iLineNumber){

        if ( iLineNumber < 1 )
            return;
        int iCurLineNumber = getZAxisNameMaxLine();
        if( iCurLineNumber != iLineNumber ){
            m_GraphZAxisDetail.setAxisNameMaxLine(iLineNumber);
            firePropertyChange ("ZAxisNameMaxLine", new Integer( iCurLineNumber ), new Integer( iLineNumber ));
            refreshProperties(GRAPH_PROPERTY_CHANGE);

        }
    }

    // Must be override until really realize by each graph itself
    public Polygon getGraphAreaPolygon (){

        return null;
    }

    public void setMouseOverTextShadowStyle (int iShadowStyle){

        // Any style is accepted here, unlike the name and title shadow setters.
        int oldShadowStyle = getMouseOverTextShadowStyle();
        if ( oldShadowStyle == iShadowStyle )
            return;
        m_MouseOverTextShadowStyle = iShadowStyle;
        firePropertyChange ("MouseOverTextShadowStyle",new Integer( oldShadowStyle ),
                                                 new Integer( m_MouseOverTextShadowStyle ));
        refreshProperties(MOUSE_OVER_CHANGE);
    }

    public void setZAxisNameBorderColor (Color color){
        if ( color == null )
            return;
        Color oldColor = getZAxisNameBorderColor();
        if ( (oldColor == null) || !oldColor.equals(color) ){
            m_GraphZAxisDetail.setAxisNameBorderColor(color);
            firePropertyChange ("ZAxisNameBorderColor", oldColor, color);
            repaint();
        }
    }

    public Color getYAxisNameBorderColor (){

        return m_GraphYAxisDetail.getAxisNameBorderColor();
    }

    public void setYAxisNameBorderStyle (int iType){

        // Border styles -1 through 4, 6 and 7 are accepted; 5 is not.
        if ((iType != -1) && (iType != 0) && (iType != 1)
             && (iType != 2) && (iType != 3)
             && (iType != 4) && (iType != 6)
             && (iType != 7))
            return;
        int TYAxisNameBorderStyle = getYAxisNameBorderStyle();
        if (TYAxisNameBorderStyle != iType){
            m_GraphYAxisDetail.setAxisNameBorderStyle(iType);
            firePropertyChange ("YAxisNameBorderStyle", new Integer(TYAxisNameBorderStyle),
                new Integer(iType));
            repaint();
        }
    }

    public int getYAxisFractionDigits() {
        return m_GraphYAxisDetail.getMaximumFractionDigit();
    }

    public Color getGraphAreaBackground (){

        return m_GraphAreaBackground;
    }

    public int getXAxisTickLineWidth (){

        return m_GraphXAxisDetail.getAxisTickLineWidth();
    }

    public String getSerialAxisLabel (){

        return m_SerialAxisLabel;
    }

    public Color getYAxisGridLineColor (){

        return m_GraphYAxisDetail.getAxisGridLineColor();
    }

    public void zoomRect() {

       // Needs both a chart object and a stored selection. No method in this class assigns
       // m_GraphObj, so zoomRect returns at once until something else sets it.
       if (m_GraphObj == null || m_ZoomInRect == null) {
            return;
       }

       Rectangle rRctWorld = getSelectedRect();

       Rectangle rActual = getVisibleRect();
       Rectangle rectUpdate = getBounds();
       Rectangle rectInit = new Rectangle(rectUpdate.x, rectUpdate.y,
                                                 rectUpdate.width, rectUpdate.height);

       //calc wanted size
       rectInit.width = (int) (((float)rActual.width * rectUpdate.width) / rRctWorld.width);
       rectInit.height = (int) (((float)rActual.height * rectUpdate.height) / rRctWorld.height);
       // Example: view 400 by 300, panel 800 by 600 and selection 200 by 150 give a wanted width
       // of 400 * 800 / 200 = 1600, so the factor is 1600 / 800 = 2.0, and 2.0 for height too. The
       // times 100 and divide by 100 steps change nothing beyond float rounding.
       float newCurXZoom = ((float)rectInit.width * 100/rectUpdate.width) / 100;
       float newCurYZoom = ((float)rectInit.height * 100/rectUpdate.height) / 100;
       ZoomFactor cur = getCurZoomFactor();
       ZoomFactor unity = new ZoomFactor(1.0f, 1.0f);
        // When the panel is already zoomed, the new ratio is relative to its current size, so it
        // multiplies the current factor: a current 3.0 and a further 2.0 give 6.0.
        if ( !(cur.isEquals(unity)) ) {
            newCurXZoom = newCurXZoom * cur.getWidthZoomFactor();
            newCurYZoom =  newCurYZoom * cur.getHeightZoomFactor();
       }
       ZoomFactor zoomFactor = new ZoomFactor(newCurXZoom, newCurYZoom);
       // The selection is passed as the region to keep in view; setZoom clamps the factor and
       // updates the zoom history.
       setZoom(zoomFactor, rRctWorld, true);

       rRctWorld = null;
       rectInit = null;
       rectUpdate = null;
       rActual = null;
       cur = null;
       zoomFactor = null;


    }

    public int getGraphNotesBorderStyle (){

        return m_GraphNotesBorderStyle;
    }

    public int getXZeroGridLineStyle (){

        return m_GraphXAxisDetail.getZeroGridLineStyle();
    }

    public String getZAxisName (){

        return m_GraphZAxisDetail.getAxisName();
    }

    /**
     * Specifies whether drill down operation on pop up menu will be enabled.
     */
    public void setDrillDownEnable (boolean drillDownEnabled){

        boolean curEnable = getDrillDownEnable();
        if ( curEnable != drillDownEnabled ) {
            m_drillDownEnable = drillDownEnabled;

            firePropertyChange ("DrillDownEnable",new Boolean( curEnable ), new Boolean( m_drillDownEnable ));
            refreshProperties(DRILL_DOWN_REFRESH);
        }
    }

    public void setGraphTitleBorderWidth (int iWidth){

        if( (iWidth < 0) || (iWidth > 5) ) return;
        int oldWidth = getGraphTitleBorderWidth();
        if ( oldWidth != iWidth ){
            m_GraphTitleDetail.setGraphTitleBorderWidth(iWidth);
            firePropertyChange ("GraphTitleBorderWidth", new Integer (oldWidth),new Integer (iWidth));

            repaint();
        }

    }

    public DrillDownDetail getDrillDownDetail (GraphicsEx g, int iMouseX, int iMouseY){
        // Returns null here, so no element is ever found and drill-down, hover and element
        // tooltips stay inactive until a chart overrides this.
        return (DrillDownDetail) null;
    }

    public void setGradientColor (Color color){

        if (color != null){
            Color OldGradientColor = getGradientColor();
            if ( (OldGradientColor == null) || !OldGradientColor.equals(color) ) {
                m_GradientColor = color;
                firePropertyChange ("GradientColor",OldGradientColor,m_GradientColor);
                repaint();
            }
        }
    }

    public int getGraphTitleAlign (){

        return m_GraphTitleDetail.getGraphTitleAlign();
    }

	
	protected AttributesImpl getMouseOverAttributes() throws SAXException {
		AttributesImpl attr = new AttributesImpl();
		String strValue = "";
		attr.addAttribute("", "mouseOverEffectEnable", "", "", String.valueOf(getMouseOverEffectEnable()));
		attr.addAttribute("", "mouseOverStaticTextEnable", "", "", String.valueOf(getMouseOverStaticTextEnable()));
		// The mouse-over text is stored as is; the font fallback applies only when the text is
		// null.
		attr.addAttribute("", "mouseOverText", "", "", getMouseOverText() == null ? parseValue(getFont().toString()) : getMouseOverText());
		attr.addAttribute("", "mouseOverTextAlignment", "", "", String.valueOf(getMouseOverTextAlignment()));
		attr.addAttribute("", "mouseOverTextBackground", "", "", generateColorString(getMouseOverTextBackground()));
		attr.addAttribute("", "mouseOverTextBackgroundVisible", "", "", String.valueOf(getMouseOverTextBackgroundVisible()));
		attr.addAttribute("", "mouseOverTextBorderColor", "", "", generateColorString(getMouseOverTextBorderColor()));
		attr.addAttribute("", "mouseOverTextBorderStyle", "", "", String.valueOf(getMouseOverTextBorderStyle()));
		attr.addAttribute("", "mouseOverTextBorderWidth", "", "", String.valueOf(getMouseOverTextBorderWidth()));
		attr.addAttribute("", "mouseOverTextEnable", "", "", String.valueOf(getMouseOverTextEnable()));
		attr.addAttribute("", "mouseOverTextFont", "", "", parseValue(getMouseOverTextFont() == null ? strValue:getMouseOverTextFont().toString()));
		attr.addAttribute("", "mouseOverTextForeground", "", "", generateColorString(getMouseOverTextForeground()));
		attr.addAttribute("", "mouseOverTextMaxLen", "", "", String.valueOf(getMouseOverTextMaxLen()));
		attr.addAttribute("", "mouseOverTextShadowColor", "", "", generateColorString(getMouseOverTextShadowColor()));
		attr.addAttribute("", "mouseOverTextShadowStyle", "", "", String.valueOf(getMouseOverTextShadowStyle()));
		attr.addAttribute("", "mouseOverTextShadowWidth", "", "", String.valueOf(getMouseOverTextShadowWidth()));
		return attr;
	}

	
	/**
	 * bgImageSourcePath is a property that specifies the location of the
	 * image file used as a background image path in the graph
	 */
	public void setBgImageSourcePath(String bgImageSourcePath) {
		// Null and empty paths are refused; unlike setBgImageFromPath, this only stores the path
		// and loads no image.
		if ((bgImageSourcePath == null) || (bgImageSourcePath.equals(""))) {
			return;
		}
		String oldValue = getBgImageSourcePath();
		if (oldValue.equals(bgImageSourcePath)) {
			return;
		}
		m_BgImageSourcePath = bgImageSourcePath;
		firePropertyChange("BgImageSourcePath", oldValue, m_BgImageSourcePath);
		repaint();
	}

	/**
	 * titleProperties is a property that specifies the graph title properties of 
	 * the graph in the form of a GraphTitleDetail
	 */
	public void setTitleProperties(GraphTitleDetail details) {
		if (details == null) {
			return;
		}
		GraphTitleDetail oldDetails = getTitleProperties();
		m_GraphTitleDetail = details;
		firePropertyChange("TitleProperties", oldDetails, m_GraphTitleDetail);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Returns true if the background of the graph title is visible, false if not
	 * @return boolean
	 */
	public boolean getGraphTitleBackgroundVisible() {
		return m_GraphTitleDetail.getGraphTitleBackgroundVisible();
	}

	
	/**
	 * Returns an <I>Insets</I> object specifying the area of the graph panel
	 * around the graph area. The Insets member variables are specified in pixels.
	 * @return Insets
	 */
	public Insets getFixedArea() {
		// The stored zoom offsets are the fallback when no polygon is available; otherwise the
		// insets are measured from polygon points 0 and 2, as in setZoom.
		Insets fixedArea = new Insets(m_iTopOffset, m_iLeftOffset, m_iBottomOffset, m_iRightOffset);
		Polygon graphPolygon = getGraphAreaPolygon();
		Dimension d = getSize();
		if ((graphPolygon == null) || (d == null)) {
			return fixedArea;
		}
		fixedArea.top = graphPolygon.ypoints[0];
		fixedArea.left = graphPolygon.xpoints[0];
		fixedArea.bottom = (d.height - graphPolygon.ypoints[2]);
		fixedArea.right = (d.width - graphPolygon.xpoints[2]);
		return fixedArea;
	}

	
	protected static String getExtension(File file) {
		String ext = null;
		
		if (file != null) {
			String s = file.getName();
			// Uses the last dot. Example: "report.v2.EJXML" gives "ejxml"; a leading dot as in
			// ".ejxml" or a trailing one as in "chart." gives null.
			int i = s.lastIndexOf('.');
			
			if ((i > 0) && (i < (s.length() - 1))) {
				ext = s.substring(i + 1).toLowerCase();
			}
		}
		return ext;
	}

	/**
	 * removeGraphNote removes a graph note that uses the DrillDownDetail
	 * specified by the drillDownDetail parameter
	 */
	public void removeGraphNote(DrillDownDetail drillDownDetail) {
		if ((m_GraphNotes == null) || (m_GraphNotes.size() <= 0)) {
			return;
		}
		// Removes the first matching note and reports it as the old value with null as the new
		// one; nothing happens when no note matches.
		int noteIndex = getGraphNoteIndex(drillDownDetail);
		if (noteIndex != -1) {
			Vector removed = (Vector) m_GraphNotes.remove(noteIndex);
			firePropertyChange("removeGraphNote", removed, null);
		}
	}

	
	/**
	 * xAxisNameAlign is a property that specifies the alignment of the X-axis name
	 */
	public void setXAxisNameAlign(int alignment) {
		int oldAlign = getXAxisNameAlign();
		if (oldAlign == alignment) {
			return;
		}
		m_GraphXAxisDetail.setAxisNameAlign(alignment);
		firePropertyChange("XAxisNameAlign", new Integer(oldAlign), new Integer(alignment));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	/**
	 * yAxisUnitLabel is a property that specifies the measurement unit followed
	 * by the labels displayed on the Y-axis of the graph
	 */
	public void setYAxisUnitLabel(String unitLabel) {
		// Null is refused rather than turned into an empty label.
		if (unitLabel == null) {
			return;
		}
		String oldLabel = getYAxisUnitLabel();
		if ((oldLabel != null) && (oldLabel.equals(unitLabel))) {
			return;
		}
		m_YAxisUnitLabel = unitLabel;
		firePropertyChange("YAxisUnitLabel", oldLabel, m_YAxisUnitLabel);
		refreshProperties(Y_AXIS_UNIT_LABEL);
	}

	
	/**
	 * Returns the Color used for the border of the graph title (if visible)
	 * @return Color
	 */
	public Color getGraphTitleBorderColor() {
		return m_GraphTitleDetail.getGraphTitleBorderColor();
	}

	
	/**
	 * mouseOverTextBackground is a property that specifies Color of the background
	 * of the text in the MouseOverText field (if shown)
	 */
	public Color getMouseOverTextBackground() {
		return m_MouseOverTextBackground;
	}

	/**
	 * yAxisLineColor is a property that specifies the Color of the Y-axis
	 */
	public void setYAxisLineColor(Color color) {
		if (color == null) {
			return;
		}
		Color oldColor = getYAxisLineColor();
		if ((oldColor != null) && (oldColor.equals(color))) {
			return;
		}
		m_GraphYAxisDetail.setAxisLineColor(color);
		firePropertyChange("YAxisLineColor", oldColor, color);
		repaint();
	}

	/**
	 * Registers the specified drillDownListener as the DrillDownListener for this
	 * graph panel (JPanel)
	 */
	public void addDrillDownListener(DrillDownListener drillDownListener) {
		m_DrillDownListener = drillDownListener;
	}

	
	/**
	 * Returns true if the Y-axis name is visible, false if not
	 * @return boolean
	 */
	public boolean getYAxisNameVisible() {
		return m_GraphYAxisDetail.getAxisNameVisible();
	}

	
	/**
	 * Returns the Color used for the X-axis name's border (if visible)
	 * @return Color
	 */
	public Color getXAxisNameBorderColor() {
		return m_GraphXAxisDetail.getAxisNameBorderColor();
	}

	
	/**
	 * graphTitleForeground is a property that specifies the Color of the title of the graph
	 */
	public void setGraphTitleForeground(Color color) {
		if (color == null) {
			return;
		}
		Color oldColor = getGraphTitleForeground();
		if ((oldColor != null) && (oldColor.equals(color))) {
			return;
		}
		m_GraphTitleDetail.setGraphTitleForeground(color);
		firePropertyChange("GraphTitleForeground", oldColor, color);
		repaint();
	}

	/**
	 * Returns true if the background image is embedded, false (i.e. a reference to the image)
	 * if not
	 * @return boolean
	 */
	public boolean getBgImageEmbedded() {
		return m_isBgImageEmbedded;
	}

	
	/**
	 * xAxisName is a property that specifies the name of the X-axis
	 */
	public String getXAxisName() {
		return m_GraphXAxisDetail.getAxisName();
	}

	
	/**
	 * gradientExtent is a property that specifies the extent of the gradient.
	 * Values below 2 are ignored.
	 */
	public void setGradientExtent(int gradientExtent) {
		if (gradientExtent < 2) {
			return;
		}
		// Compared with getGradientExtent, which reports values below 2 as 3.
		int oldExtent = getGradientExtent();
		if (oldExtent == gradientExtent) {
			return;
		}
		m_GradientExtent = gradientExtent;
		firePropertyChange("GradientExtent", new Integer(oldExtent), new Integer(m_GradientExtent));
		repaint();
	}

	/**
	 * graphSize is property that specifies the size of the graph
	 */
	public void setGraphSize(Dimension graphSize) {
		if (graphSize == null) {
			return;
		}
		Dimension oldDimension = getGraphSize();
		if ((oldDimension != null) && (oldDimension.equals(graphSize))) {
			return;
		}
		m_GraphSize = graphSize;
		firePropertyChange("GraphSize", oldDimension, m_GraphSize);
		// Only the layout is redone; no refresh code is sent.
		validate();
	}

	
	/**
	 * Returns the maximum number of lines of the X-axis name
	 * @return int
	 */
	public int getXAxisNameMaxLine() {
		return m_GraphXAxisDetail.getAxisNameMaxLine();
	}

	/**
	 * yAxisLabelAlignAngle is a property that specifies the angle at which Y-axis
	 * labels are displayed, from -90 (inclusive) up to 90 (exclusive)
	 */
	public void setYAxisLabelAlignAngle(int angle) {
		if ((angle < - 90) || (angle >= 90)) {
			return;
		}
		int oldAngle = getYAxisLabelAlignAngle();
		if (oldAngle == angle) {
			return;
		}
		m_GraphYAxisDetail.setAxisLabelAlignAngle(angle);
		firePropertyChange("YAxisLabelAlignAngle", new Integer(oldAngle), new Integer(angle));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	/**
	 * xAxisProperties is a property that specifies the X-axis properties (font,
	 * Alignment etc.) for the X-axis of the graph. See GraphXAxisDetail for details
	 */
	public GraphXAxisDetail getXAxisProperties() {
		return m_GraphXAxisDetail;
	}

	
	/**
	 * Returns the border width of the Z-axis of the graph
	 * @return int
	 */
	public int getZAxisBorderWidth() {
		return m_GraphZAxisDetail.getZAxisBorderWidth();
	}

	
	/**
	 * graphAreaGradientAngle is a property that specifies the angle of the
	 * fill color of the graph area
	 */
	public void setGraphAreaGradientAngle(int gradientAngle) {
		int oldValue = getGraphAreaGradientAngle();
		if (oldValue == gradientAngle) {
			return;
		}
		m_GraphAreaGradientAngle = gradientAngle;
		firePropertyChange("GraphAreaGradientAngle", new Integer(oldValue), new Integer(m_GraphAreaGradientAngle));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * Returns the path to the file used for the background image (if any)
	 * @return String
	 */
	public String getBgImageFromPath() {
		return m_BgImageSourcePath;
	}

	/**
	 * Repaints the popup menu of this graph if it is visible
	 */
	public void repaintChildren() {
		if ((m_PopupMenu != null) && (m_PopupMenu.isVisible())) {
			m_PopupMenu.repaint();
		}
	}

	
	/**
	 * Returns the maximum ZoomFactor for the current graph, as set
	 * by the setMaxZoomFactor method
	 * @return ZoomFactor
	 */
	public ZoomFactor getMaxZoomFactor() {
		return m_MaxZoomFactor;
	}

	
	/**
	 * xAxisTickLineHeight is a property that specifies the length of the
	 * tick line, in pixels. Negative values are ignored.
	 */
	public void setXAxisTickLineHeight(int height) {
		if (height < 0) {
			return;
		}
		int oldHeight = getXAxisTickLineHeight();
		if (oldHeight == height) {
			return;
		}
		m_GraphXAxisDetail.setAxisTickLineHeight(height);
		firePropertyChange("XAxisTickLineHeight", new Integer(oldHeight), new Integer(height));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * tooltipBorderWidth is a property that specifies the width of the border of
	 * the MouseOver Tooltips of the graph (0 through 5)
	 */
	public void setTooltipBorderWidth(int tooltipBorderWidth) {
		// Tooltip border widths are limited to 0 through 5.
		if ((tooltipBorderWidth < 0) || (tooltipBorderWidth > 5)) {
			return;
		}
		int oldTooltipBorderWidth = getTooltipBorderWidth();
		if (oldTooltipBorderWidth == tooltipBorderWidth) {
			return;
		}
		m_TooltipBorderWidth = tooltipBorderWidth;
		firePropertyChange("TooltipBorderWidth", new Integer(oldTooltipBorderWidth), new Integer(m_TooltipBorderWidth));
		refreshProperties(TOOL_TIP_CHANGE);
	}

	/**
	 * maxZoomFactor is a property that defines the maximum ZoomFactor
	 * of the graph; negative factors are ignored
	 */
	public void setMaxZoomFactor(ZoomFactor maxZoomFactor) {
		// Zero factors pass this check; a null argument is not handled.
		if (((maxZoomFactor.getWidthZoomFactor() < 0) || (maxZoomFactor.getHeightZoomFactor() < 0))) {
			return;
		}
		m_MaxZoomFactor = maxZoomFactor;
	}

	

	/**
	 * yAxisName is a property that specifies the name of the Y-axis
	 */
	public String getYAxisName() {
		return m_GraphYAxisDetail.getAxisName();
	}

	
	/**
	 * Returns the Color of the Z-axis name if visible
	 * @return Color
	 */
	public Color getZAxisNameForeground() {
		return m_GraphZAxisDetail.getAxisNameForeground();
	}

	/**
	 * xAxisLabelBackground is a property that specifies the background Color 
	 * of the X-axis labels of the graph
	 */
	public void setXAxisLabelBackground(Color color) {
		if (color == null) {
			return;
		}
		Color oldColor = getXAxisLabelBackground();
		if ((oldColor != null) && (oldColor.equals(color))) {
			return;
		}
		m_GraphXAxisDetail.setAxisLabelBackground(color);
		firePropertyChange("XAxisLabelBackground", oldColor, color);
		repaint();
	}

	
	/**
	 * Returns a GraphPanel which corresponds to the contents specified by
	 * the XML file. If no valid XML file is found the method returns null
	 * @param filename The name of the XML file from which the GraphPanel information
	 * is to be loaded. If such a file is not found or does not contain correct information
	 * for a valid graph, the method returns null
	 * @return GraphPanel
	 */
	public GraphPanel loadFromXML(String filename) {
		String ext;
		try {
			// Any failure in the extension check, including a name without an extension, returns
			// null before parsing begins.
			ext = getExtension(new File(filename));
			if (!ext.startsWith(".")) {
				ext = (new StringBuffer(".").append(ext)).toString();
			}
			if (!ext.equalsIgnoreCase(".ejxml")) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		XMLReader xr = null;
		try {
			SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
			xr = sp.getXMLReader();
			// do not resolve external entities or DTDs
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
		} catch (Exception e) {
		}
		/*
		 * we use a custom ContentHandler
		 */
		XMLGraphReader graphHandler = new XMLGraphReader(this);
		// XMLGraphReader receives this panel and fills its settings from the parsed elements;
		// getGraph returns what it built.
		xr.setContentHandler(graphHandler);
		try {
			xr.parse(filename);
			return graphHandler.getGraph();
		} catch (SAXException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		// A parse error of any kind ends in null.
		return null;
	}

	
	/**
	 * yAxisNameShadowColor is a property that specifies the shadow
	 * color of the Y-axis name (if a shadow is present)
	 */
	public void setYAxisNameShadowColor(Color shadowColor) {
		if (shadowColor == null) {
			return;
		}
		Color oldColor = getYAxisNameShadowColor();
		if ((oldColor != null) && (oldColor.equals(shadowColor))) {
			return;
		}
		m_GraphYAxisDetail.setAxisNameShadowColor(shadowColor);
		firePropertyChange("YAxisNameShadowColor", oldColor, shadowColor);
		repaint();
	}

	/**
	 * graphTitleShadowStyle is a property that specifies the integer style of the shadow 
	 * of the title of the graph (if a shadow is present).
	 */
	public int getGraphTitleShadowStyle() {
		return m_GraphTitleDetail.getGraphTitleShadowStyle();
	}

	/**
	 * serialAxisLabel is a property that specifies the label of the series of a
	 * graph; null is stored as an empty label
	 */
	public void setSerialAxisLabel(String serialAxisLabel) {
		if (serialAxisLabel == null) {
			serialAxisLabel = "";
		}
		String oldLabel = getSerialAxisLabel();
		if ((oldLabel != null) && (oldLabel.equals(serialAxisLabel))) {
			return;
		}
		m_SerialAxisLabel = serialAxisLabel;
		firePropertyChange("SerialAxisLabel", oldLabel, serialAxisLabel);
		refreshProperties(SERIAL_AXIS_LABEL);
	}

	/**
	 * bgImageVisible is a property that specifies whether the background image
	 * of the graph is shown
	 */
	public void setBgImageVisible(boolean isBgImageVisible) {
		boolean oldIsBgImageVisible = getBgImageVisible();
		if (oldIsBgImageVisible == isBgImageVisible) {
			return;
		}
		m_isBgImageVisible = isBgImageVisible;
		firePropertyChange("BgImageVisible", new Boolean(oldIsBgImageVisible), new Boolean(m_isBgImageVisible));
		repaint();
	}

	/**
	 * xAxisLabelTooltipText is a property for specifying the text which is displayed
	 * when the mouse pointer passes over the labels on the X-axis of the graph;
	 * null is stored as an empty text
	 */
	public void setXAxisLabelTooltipText(String xLabelTooltipText) {
		if (xLabelTooltipText == null) {
			xLabelTooltipText = "";
		}
		String oldValue = getXAxisLabelTooltipText();
		if ((oldValue != null) && (oldValue.equals(xLabelTooltipText))) {
			return;
		}
		m_GraphXAxisDetail.setAxisLabelTooltipText(xLabelTooltipText);
		firePropertyChange("XAxisLabelTooltipText", oldValue, xLabelTooltipText);
		repaint();
	}

	/**
	 * yAxisDivisionValue is a property that specifies the number of evenly spaced
	 * units on the Y-axis
	 */
	public int getYAxisDivisionValue() {
		return m_YAxisDivisionValue;
	}

	/**
	 * graphColors is a property that specifies a GraphColor object, containing the
	 * colors of the various components of the graph
	 */
	public GraphColor getGraphColors() {
		return m_GraphColors;
	}

	
	/**
	 * Returns an integer describing the type of the X-axis labels (values)
	 * @return int
	 */
	public int getXLabelType() {
		return -1;
	}

	/**
	 * Returns the Font of the X-axis name (if visible)
	 * @return Font
	 */
	public Font getXAxisNameFont() {
		return m_GraphXAxisDetail.getAxisNameFont();
	}

	/**
	 * yAxisFractionDigits is a property that specifies the maximum number of digits
	 * after the decimal point of the values on the Y-axis
	 */
	public void setYAxisFractionDigits(int yAxisFractionDigits) {
		// No range check: any number of fraction digits is passed to the Y axis detail.
		int oldVal = getYAxisFractionDigits();
		if (oldVal == yAxisFractionDigits) {
			return;
		}
		m_GraphYAxisDetail.setMaximumFractionDigit(yAxisFractionDigits);
		firePropertyChange("YAxisFractionDigits", new Integer(oldVal), new Integer(yAxisFractionDigits));
		refreshProperties(Y_AXIS_FRACTION_DIGITS);
	}

	/**
	 * tooltipForeground is a property that specifies the foreground Color 
	 * (text) of the Tooltips associated with the graph
	 */
	public Color getTooltipForeground() {
		return m_TooltipForeground;
	}

	/**
	 * xAxisTickLineWidth is a property that specifies the width of the tick lines
	 * of the X-axis (0 through 6)
	 */
	public void setXAxisTickLineWidth(int tickLineWidth) {
		if ((tickLineWidth > 6) || (tickLineWidth <= -1)) {
			return;
		}
		int oldTickLineWidth = getXAxisTickLineWidth();
		if (oldTickLineWidth == tickLineWidth) {
			return;
		}
		m_GraphXAxisDetail.setAxisTickLineWidth(tickLineWidth);
		firePropertyChange("XAxisTickLineWidth", new Integer(oldTickLineWidth), new Integer(tickLineWidth));
		repaint();
	}

	/**
	 * mouseOverEffectEnable is a property that specifies whether the graph shows
	 * a visual feedback when the graph is moused-over
	 */
	public void setMouseOverEffectEnable(boolean mouseOverEffectEnable) {
		boolean oldFlag = getMouseOverEffectEnable();
		if (oldFlag == mouseOverEffectEnable) {
			return;
		}
		m_MouseOverEffectEnable = mouseOverEffectEnable;
		firePropertyChange("MouseOverEffectEnable", new Boolean(oldFlag), new Boolean(m_MouseOverEffectEnable));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	/**
	 * tooltipFont is a property that specifies the Font used for displaying
	 * the Tooltips of the graph
	 */
	public void setTooltipFont(Font tooltipFont) {
		// Compared by reference, so an equal but different Font object still counts as a change.
		if (tooltipFont == null) {
			return;
		}
		Font oldFont = getTooltipFont();
		if (oldFont == tooltipFont) {
			return;
		}
		m_TooltipFont = tooltipFont;
		firePropertyChange("TooltipFont", oldFont, m_TooltipFont);
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	/**
	 * Returns an integer describing the alignment of the Y-axis name (if visible)
	 * @return int
	 */
	public int getYAxisNameAlign() {
		return m_GraphYAxisDetail.getAxisNameAlign();
	}

	
	/**
	 * Returns true if the MouseOver effect is enabled, false if not
	 * @return boolean
	 */
	public boolean getMouseOverEffectEnable() {
		return m_MouseOverEffectEnable;
	}

	/**
	 * graphTitleAlign is a property that specifies the position of the graph 
	 * title (if visible)
	 */
	public void setGraphTitleAlign(int titleAlign) {
		int oldAlign = getGraphTitleAlign();
		if (oldAlign == titleAlign) {
			return;
		}
		m_GraphTitleDetail.setGraphTitleAlign(titleAlign);
		firePropertyChange("GraphTitleAlign", new Integer(oldAlign), new Integer(titleAlign));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * xAxisProperties is a property that specifies the X-axis properties (font,
	 * alignment etc.) for the X-axis of the graph. See GraphXAxisDetail for details
	 */
	public void setXAxisProperties(GraphXAxisDetail properties) {
		if (properties == null) {
			return;
		}
		GraphXAxisDetail oldDetails = getXAxisProperties();
		m_GraphXAxisDetail = properties;
		firePropertyChange("XAxisProperties", oldDetails, m_GraphXAxisDetail);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/**
	 * dataProvider is a property that specifies the DataProvider used by the graph;
	 * its column names are inserted as the first row of the graph data
	 */
	public void setGraphDataProvider(DataProvider dataProvider) {
		if (dataProvider == null) {
			return;
		}
		m_DataProvider = dataProvider;
		Vector dimensionNames = null;
		Vector graphData = null;
		// The provider's data and column name Vectors are cloned, so inserting the header row does
		// not change them; the clones are shallow, so the row objects are shared.
		graphData = (Vector) (m_DataProvider.getData()).clone();
		dimensionNames = (Vector) (m_DataProvider.getColumnNames()).clone();
		graphData.insertElementAt(dimensionNames,0);
		setGraphData(graphData);
	}

	/**
	 * zAxisNameBorderStyle is a property that specifies the border style of the
	 * Z-axis name; it must be one of -1, 0, 1, 2, 3, 4, 6 or 7
	 */
	public void setZAxisNameBorderStyle(int zAxisNameBorderStyle) {
		if ((zAxisNameBorderStyle != -1)
			&& (zAxisNameBorderStyle != 0)
			&& (zAxisNameBorderStyle != 1)
			&& (zAxisNameBorderStyle != 2)
			&& (zAxisNameBorderStyle != 3)
			&& (zAxisNameBorderStyle != 4)
			&& (zAxisNameBorderStyle != 6)
			&& (zAxisNameBorderStyle != 7)) {
			return;
		}
		int oldVal = getZAxisNameBorderStyle();
		if (oldVal == zAxisNameBorderStyle) {
			return;
		}
		m_GraphZAxisDetail.setAxisNameBorderStyle(zAxisNameBorderStyle);
		firePropertyChange("ZAxisNameBorderStyle", new Integer(oldVal), new Integer(zAxisNameBorderStyle));
		repaint();
	}

	
	/**
	 * zAxisShadowStyle is a property that specifies the shadow style of the
	 * Z-axis; it must be one of -1, 11, 12 or 13
	 */
	public void setZAxisShadowStyle(int zAxisShadowStyle) {
		if ((zAxisShadowStyle != -1)
			&& (zAxisShadowStyle != 11)
			&& (zAxisShadowStyle != 12)
			&& (zAxisShadowStyle != 13)) {
			return;
		}
		int oldVal = getZAxisShadowStyle();
		if (oldVal == zAxisShadowStyle) {
			return;
		}
		m_GraphZAxisDetail.setZAxisShadowStyle(zAxisShadowStyle);
		firePropertyChange("ZAxisShadowStyle", new Integer(oldVal), new Integer(zAxisShadowStyle));
		repaint();
	}

    public Image getFlipedImage(Image oImage){
    // getWidth and getHeight with a null observer return -1 until the image is loaded, and
    // BufferedImage then throws; paintComponent's catch absorbs that.
    int nImgHeight = oImage.getHeight(null);
    int nImgWidth = oImage.getWidth( null );


    // The image is first copied into an opaque RGB buffer, so any transparency is lost even when
    // no flip applies.
    BufferedImage desImg = new BufferedImage(nImgWidth, nImgHeight, BufferedImage.TYPE_INT_RGB);

    Graphics desImgGr = desImg.createGraphics();
    desImgGr.drawImage(oImage, 0, 0, null);
    desImgGr.dispose();

    BufferedImage htvFlipImg =null,vohhtFlipImg=null;
    Image retImg=desImg;


    // 0: horizontal flip, 1: vertical flip, 2: both; any other value keeps the copy unflipped
    switch(m_BgImageFlipType){
        case 0 :
             // Mirroring: scaling by -1 after the translation maps x to width minus x, so with
             // width 100 a pixel at 10 lands at 90.
             AffineTransform flipHT = AffineTransform.getScaleInstance(-1, 1);
            flipHT.translate(-nImgWidth, 0);
            AffineTransformOp oatop = new AffineTransformOp(flipHT,
                                                            AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            htvFlipImg = oatop.filter(desImg, null);
            retImg=htvFlipImg;
            break;

        case 1 :
            AffineTransform flipVo = AffineTransform.getScaleInstance(1, -1);
            flipVo.translate(0, -nImgHeight);
            AffineTransformOp oltop = new AffineTransformOp(flipVo,
                    AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            retImg = oltop.filter(desImg, null);

            break;
          case 2 :
            AffineTransform flipHT2 = AffineTransform.getScaleInstance(-1, -1);
            flipHT2.translate(-nImgWidth, -nImgHeight);
            AffineTransformOp oltop2 = new AffineTransformOp(flipHT2,
                    AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            vohhtFlipImg = oltop2.filter(desImg, null);
            retImg=vohhtFlipImg;
            break;
    }
    return retImg;
    }






    public int getGradientMode() {
        return m_GradientMode;

    }

    public void setMouseOverTextBorderWidth(int m) {
        if ( (m < 0) ||
            (m > 5)) {
            return;
        }

        int old = this.getMouseOverTextBorderWidth();
        if (m == old) {
            return;
        }

        m_MouseOverTextBorderWidth = m;

        this.firePropertyChange("MouseOverTextBorderWidth",
                                new Integer(old),
                                new Integer(m_MouseOverTextBorderWidth));
        this.refreshProperties(MOUSE_OVER_CHANGE);
    }

    protected void writeZAxisAttributes(XMLWriter writer,
                                        GraphZAxisDetail zAxisDetail,
                                        String elementName) throws SAXException {
        if (zAxisDetail == null) {
            return;
        }

        String nullStr = "";

        AttributesImpl attrsLegendProperties = new AttributesImpl();

        // Unlike the X and Y axes, the Z axis writes its own settings as a LegendProperties
        // element, followed by the name and label sections, with no line or grid sections.
        attrsLegendProperties.addAttribute("", "ZAxisAlignment", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisAlignment()));
        attrsLegendProperties.addAttribute("", "ZAxisBackground", "",
                                           "",
                                           generateColorString(zAxisDetail.
                getZAxisBackground()));
        attrsLegendProperties.addAttribute("", "ZAxisBackgroundVisible", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisBackgroundVisible()));
        attrsLegendProperties.addAttribute("", "ZAxisBorderColor", "",
                                           "",
                                           generateColorString(zAxisDetail.
                getZAxisBorderColor()));
        attrsLegendProperties.addAttribute("", "ZAxisBorderStyle", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisBorderStyle()));
        attrsLegendProperties.addAttribute("", "ZAxisBorderWidth", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisBorderWidth()));
        attrsLegendProperties.addAttribute("", "ZAxisLabelShowOrder", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisLabelShowOrder()));
        attrsLegendProperties.addAttribute("", "ZAxisPosition", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisPosition()));
        attrsLegendProperties.addAttribute("", "ZAxisShadowColor", "",
                                           "",
                                           generateColorString(zAxisDetail.
                getZAxisShadowColor()));
        attrsLegendProperties.addAttribute("", "ZAxisShadowStyle", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisShadowStyle()));
        attrsLegendProperties.addAttribute("", "ZAxisShadowWidth", "",
                                           "",
                                           String.valueOf(zAxisDetail.
                getZAxisShadowWidth()));
        attrsLegendProperties.addAttribute("", "ZAxisVisible", "", "",
                                           String.valueOf(zAxisDetail.
                getZAxisVisible()));

        writer.startElement(elementName);

        writer.startElement("", "LegendProperties", nullStr,
                            attrsLegendProperties);
        writer.endElement("LegendProperties");
        this.writeElement("NameProperties", writer,
                          this.getAxisNameAttributes(zAxisDetail));
        this.writeElement("LabelProperties", writer,
                          this.getAxisLabelAttributes(zAxisDetail));

        writer.endElement(elementName);
    }

    public void setGraphTitleMaxLine(int m) {
        // A title needs at least one line; smaller counts are refused.
        if (m < 1) {
            return;
        }

        int old = this.getGraphTitleMaxLine();
        if (m == old) {
            return;
        }

        m_GraphTitleDetail.setGraphTitleMaxLine(m);

        this.firePropertyChange("GraphTitleMaxLine",
                                new Integer(old),
                                new Integer(m));
        this.refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public Font getMouseOverTextFont() {
        if (m_MouseOverTextFont == null) {
            m_MouseOverTextFont = this.getFont();
        }

        return m_MouseOverTextFont;
    }

    public void drawBackgroundImage(Graphics g) {
        // Nothing is drawn without an image or before a key has been accepted.
        if (m_bgImage == null || !bValidKey) {
            return;
        }
        boolean isFliped=false;
        if(m_BgImageFlipType!=-1)
        isFliped=true;

        // The flipped copy is built on every paint, even when no flip is set.
        Image m_FlipedImage=getFlipedImage(m_bgImage);


        Graphics2D g2 = (Graphics2D) g;
        AffineTransform af = g2.getTransform();

        Dimension size = this.getSize();
        AffineTransform afb = null;
        int nBgHeight = size.height;
        int nBgWidth = size.width;

        int nImgHeight = m_bgImage.getHeight(null);
        int nImgWidth = m_bgImage.getWidth(null);

        // 0: stretch, 1: tile, 2: center; any other value draws nothing
        switch (m_BgImageDisplay) {
            // Stretch scales the image to the panel: a 200 by 100 image on a 400 by 300 panel is
            // scaled 2 by 3.
            case 0:

                double xfactor = (double) nBgWidth / nImgWidth;
                double yfactor = (double) nBgHeight / nImgHeight;

                AffineTransform afStretch = AffineTransform.getScaleInstance(
                        xfactor,
                        yfactor);
                if(isFliped==false){
                   g2.drawImage(m_bgImage, afStretch, this);
                }
                else{
                    g2.drawImage(m_FlipedImage, afStretch, this);
                }
                   break;

            case 1:
                // Tiles start at the top-left and continue while their start is within the panel;
                // a 300-wide panel with a 128-wide image gets tiles at 0, 128 and 256.
                for (int j = 0; j <= nBgHeight; j += nImgHeight) {
                    for (int i = 0; i <= nBgWidth; i += nImgWidth) {
                        afb = new AffineTransform(1.0f, 0f, 0f, 1.0f, i, j);
                        if(isFliped==false){
                           g2.drawImage(m_bgImage, afb, this);
                        }else{
                           g2.drawImage(m_FlipedImage, afb,this);
                        }

                    }
                }
                break;
            case 2:
                // Centring is clamped at 0, so an image larger than the panel is anchored at the
                // top-left instead of being cut on both sides.
                int nLeft = (nBgWidth - nImgWidth) / 2;
                int nTop = (nBgHeight - nImgHeight) / 2;
                if (nTop < 0) {
                    nTop = 0;
                }
                if (nLeft < 0) {
                    nLeft = 0;
                }
                afb = new AffineTransform(1.0f, 0f, 0f, 1.0f, nLeft, nTop);
                g2.drawImage(isFliped ? m_FlipedImage : m_bgImage, afb, this);
                break;

        }
        g2.setTransform(af);

    }

    /**
     * Column labels go in a section of their own ahead of the data rows.
     */
    protected AttributesImpl getColomnLabelsAttributes() throws SAXException {
        AttributesImpl attrs = new AttributesImpl();

        attrs.addAttribute("", "serialAxisLabel", "", "", getSerialAxisLabel());
        attrs.addAttribute("", "numericalAxisLabel", "", "",
                           getNumericalAxisLabel());
        attrs.addAttribute("", "itemAxisLabel", "", "", getItemAxisLabel());

        return attrs;
    }

    public int getXAxisGridLineWidth() {
        return m_GraphXAxisDetail.getAxisGridLineWidth();
    }

    public int getYAxisNameShadowWidth() {
        return m_GraphYAxisDetail.getAxisNameShadowWidth();

    }

    public Vector getTestData() {
        // Ten fixed rows under a header, five for each of two Z labels, with a negative and a zero
        // value among them; initGraphTest uses them.
        Vector v = new Vector();

        Vector header = new Vector();
        header.addElement("XAxis");
        header.addElement("YAxis");
        header.addElement("ZAxis");

        v.addElement(header);

        Vector r1 = new Vector();
        r1.addElement("100");
        r1.addElement("50");
        r1.addElement("zLabel01");
        v.addElement(r1);

        Vector r2 = new Vector();
        r2.addElement("200");
        r2.addElement("150");
        r2.addElement("zLabel01");
        v.addElement(r2);

        Vector r3 = new Vector();
        r3.addElement("300");
        r3.addElement("-50");
        r3.addElement("zLabel01");
        v.addElement(r3);

        Vector r4 = new Vector();
        r4.addElement("400");
        r4.addElement("0");
        r4.addElement("zLabel01");
        v.addElement(r4);

        Vector r5 = new Vector();
        r5.addElement("500");
        r5.addElement("200");
        r5.addElement("zLabel01");
        v.addElement(r5);

        Vector r16 = new Vector();
        r16.addElement("100");
        r16.addElement("200");
        r16.addElement("zLabel02");
        v.addElement(r16);

        Vector rw2 = new Vector();
        rw2.addElement("200");
        rw2.addElement("-100");
        rw2.addElement("zLabel02");
        v.addElement(rw2);

        Vector rw3 = new Vector();
        rw3.addElement("300");
        rw3.addElement("100");
        rw3.addElement("zLabel02");
        v.addElement(rw3);

        Vector rw4 = new Vector();
        rw4.addElement("400");
        rw4.addElement("50");
        rw4.addElement("zLabel02");
        v.addElement(rw4);

        Vector rw5 = new Vector();
        rw5.addElement("500");
        rw5.addElement("0");
        rw5.addElement("zLabel02");
        v.addElement(rw5);

        return v;

    }

    public void setYAxisGridLineColor(Color c) {
        if (c == null) {
            return;
        }

        Color old = this.getYAxisGridLineColor();
        if (old != null && old.equals(c)) {
            return;
        }
        m_GraphYAxisDetail.setAxisGridLineColor(c);

        this.firePropertyChange("YAxisGridLineColor", old, c);
        this.repaint();
    }

    public Color getYAxisLabelBackground() {
        return m_GraphYAxisDetail.getAxisLabelBackground();
    }

    public Color getGraphNotesBackground() {
        return this.m_GraphNotesBackground;
    }

    public int getGraphAreaGradientMode() {

        return m_GraphAreaGradientMode;
    }

    public boolean getZAxisNameVisible() {
        return m_GraphZAxisDetail.getAxisNameVisible();
    }

    public String getXAxisLabelFormat() {
        return m_GraphXAxisDetail.getAxisLabelFormat();
    }

    public boolean getMouseOverTextBackgroundVisible() {
        return m_MouseOverTextBackgroundVisible;
    }


    public void setXAxisLineWidth(int w) {
        if (w > 6 || w <= -1) {
            return;
        }

        int old = this.getXAxisLineWidth();
        if (old == w) {
            return;
        }

        m_GraphXAxisDetail.setAxisLineWidth(w);

        this.firePropertyChange("XAxisLineWidth", new Integer(old),
                                new Integer(w));
        this.repaint();
    }

    public final String getLicenseKey() {
        return licenseKey;
    }

    public ResultSet getGraphDataResultSet() {
        return this.m_ResultSet;
    }

    public void setXAxisGridLineWidth(int w) {
        if (w > 6 || w < 0) {
            return;
        }

        int old = this.getXAxisGridLineWidth();
        if (old == w) {
            return;
        }

        m_GraphXAxisDetail.setAxisGridLineWidth(w);

        this.firePropertyChange("XAxisGridLineWidth", new Integer(old),
                                new Integer(w));
        this.repaint();
    }

     public void setXAxisLabelForeground(Color c) {
         if (c == null) {
             return;
         }

         Color old = this.getXAxisLabelForeground();
         if (old != null && old.equals(c)) {
             return;
         }

         m_GraphXAxisDetail.setAxisLabelForeground(c);

         this.firePropertyChange("XAxisLabelForeground", old, c);
         this.repaint();
    }

    public void setYZeroGridLineColor(Color c) {
        if (c == null) {
            return;
        }

        Color old = this.getYZeroGridLineColor();
        if (old != null && old.equals(c)) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineColor(c);

        this.firePropertyChange("YZeroGridLineColor", old, c);
        this.repaint();
    }

    public Font getGraphTitleFont() {
        return m_GraphTitleDetail.getGraphTitleFont();
    }

    public int getXAxisTickLineHeight() {
        return m_GraphXAxisDetail.getAxisTickLineHeight();
    }

    public int getYAxisNameMaxLine() {
        return m_GraphYAxisDetail.getAxisNameMaxLine();
    }

    public void setXAxisMaxLabelValue(double v) {
        double old = this.getXAxisMaxLabelValue();
        if (old == v) {
            return;
        }

        m_GraphXAxisDetail.setXAxisMaxLabelValue(v);

        this.firePropertyChange("XAxisMaxLabelValue", new Double(old),
                                new Double(v));
        this.refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public ZoomFactor updateZoomStepStack(ZoomFactor zoomOutFactor,
                                          ZoomFactor changedZoomFactor,
                                          boolean bPush) {
        // Created on first use.
        if (m_ZoomStepStack == null) {
            m_ZoomStepStack = new Stack();
        }

        if (bPush) {
            // Push: store the old factor, then drop every entry at or beyond the new factor.
            // Example: after zooming 1 to 2 to 4 the history is [1, 2]; going from 4 to 3 pushes 4
            // and removes it again, leaving [1, 2]. A history of one entry is not pruned.
            m_ZoomStepStack.push(zoomOutFactor);

            int nStackSize = m_ZoomStepStack.size();
            if (nStackSize > 1) {
                for (int i = nStackSize - 1; i >= 0; i--) {
                    ZoomFactor zf = ( (ZoomFactor) m_ZoomStepStack.elementAt(i));

                    if (zf.isGreaterThen(changedZoomFactor) ||
                        zf.isEquals(changedZoomFactor)) {
                        m_ZoomStepStack.removeElementAt(i);
                    }
                }
            }
            return zoomOutFactor;
        }
        // Pop: returns the most recent earlier factor, or null when the history is empty.
        return m_ZoomStepStack.size() > 0 ? (ZoomFactor) m_ZoomStepStack.pop() :
            null;
    }

    public void paintComponent(Graphics gg) {
        try {

            // Drawing is limited to the inset area; an empty visible area draws nothing.
            Rectangle rectDrawingRegion = getVisibleGraphRect();

            if (rectDrawingRegion == null) {
                return;
            }

            if (this.m_reDraw) {
                gg.setClip(rectDrawingRegion.x, rectDrawingRegion.y,
                           rectDrawingRegion.width, rectDrawingRegion.height);
                gg.clipRect(rectDrawingRegion.x, rectDrawingRegion.y,
                            rectDrawingRegion.width, rectDrawingRegion.height);
                this.m_reDraw = false;
            }



            // Layers are drawn back to front: background fill or gradient, background image,
            // border, then the evaluation text while no key has been accepted.
            // super.paintComponent is not called.
            drawGradient(gg, rectDrawingRegion);

            if (m_isBgImageVisible == true && m_bgImage != null) {
                drawBackgroundImage(gg);
            }

            drawGraphBorder(gg, 0, 0, rectDrawingRegion.width,
                            rectDrawingRegion.height);

            if (!bValidKey) {
                this.print(gg, rectDrawingRegion);
            }

        } catch (Exception ge) {
            new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);

        }

    }

    public Dimension getGraphSize() {
        return m_GraphSize;
    }

    public double getYAxisMinLabelValue() {
        return m_YAxisMinLabelValue;
    }

    public int getGraphAreaGradientAngle() {
        return m_GraphAreaGradientAngle;
    }

    public void setXAxisLabelVisible(boolean b) {

        boolean old = this.getXAxisLabelVisible();
        if (old == b) {
            return;
        }

        m_GraphXAxisDetail.setAxisLabelVisible(b);

        this.firePropertyChange("XAxisLabelVisible", new Boolean(old),
                                new Boolean(b));
        this.refreshProperties(GRAPH_PROPERTY_CHANGE);
    }

    public Color getZAxisLabelBackground() {
        return m_GraphZAxisDetail.getAxisLabelBackground();
    }

    public int getMouseOverTextShadowWidth() {
        return m_MouseOverTextShadowWidth;
    }

    private static String toHexString(int num) {
        // Pads to two uppercase digits: 10 gives "0A" and 255 gives "FF".
        String s = Integer.toHexString(num);
        int len = s.length();
        for (int i = len; i < 2; i++) {
            s = "0" + s;
        }
        return s.toUpperCase();
    }

    public boolean checkZoomFactor(ZoomFactor zf) {
        // Clamps each side of the argument to the maximum in place, so the caller's object
        // changes. Example: a maximum of 8 by 8 and a request of 10 by 3 become 8 by 3, which is
        // accepted.
        if (zf == null) {
            return false;
        }

        if (m_MaxZoomFactor.isGreaterThen(zf) || m_MaxZoomFactor.isEquals(zf)) {
            return true;
        }

        if (m_MaxZoomFactor.getHeightZoomFactor() <=
            zf.getHeightZoomFactor()) {
            zf.setHeightZoomFactor(m_MaxZoomFactor.getHeightZoomFactor());
        }

        if (m_MaxZoomFactor.getWidthZoomFactor() <= zf.getWidthZoomFactor()) {
            zf.setWidthZoomFactor(m_MaxZoomFactor.getWidthZoomFactor());
        }

        if (m_MaxZoomFactor.isGreaterThen(zf) || m_MaxZoomFactor.isEquals(zf)) {
            return true;
        } else {
            return false;
        }
    }

    public int getGraphNotesShadowStyle() {
        return m_GraphNotesShadowStyle;
    }

    public int getMouseOverTextMaxLen() {
        return m_MouseOverTextMaxLen;
    }

    public Color getXAxisLabelBackground() {
        return m_GraphXAxisDetail.getAxisLabelBackground();
    }

    public void setFont(Font font) {
        // Compared by reference; Component reports its own font change as well as this "Font"
        // event.
        if (font == null) {
            return;
        }

        Font oldFont = getFont();

        if (oldFont == font) {
            return;
        }

        super.setFont(font);

        this.firePropertyChange("Font", oldFont, font);
        repaint();
    }

    public int getYAxisLabelAlignAngle() {
        return m_GraphYAxisDetail.getAxisLabelAlignAngle();
    }


    public int getYAxisTickLineWidth() {
        return m_GraphYAxisDetail.getAxisTickLineWidth();
    }

    public void setGraphData(Vector v) {
        // Stores the reference only, with no copy, event or rebuild; the caller decides when
        // populateGraph runs.
        m_GraphData = v;
    }

    public void setYZeroGridLineStyle(int s) {
        // Zero grid line styles are limited to -1 through 4.
        if (s != -1 &&
            s != 0 && s != 1 &&
            s != 2 && s != 3 &&
            s != 4) {
            return;
        }

        int old = this.getYZeroGridLineStyle();
        if (old == s) {
            return;
        }
        m_GraphYAxisDetail.setZeroGridLineStyle(s);

        this.firePropertyChange("YZeroGridLineStyle", new Integer(old),
                                new Integer(s));
        this.repaint();
    }

    public void setGraphColors(GraphColor gColor) {
        if (gColor != null) {
            m_GraphColors = gColor;
        }
    }

    public int getYZeroGridLineStyle() {
        return m_GraphYAxisDetail.getZeroGridLineStyle();
    }

    public boolean getZAxisVisible() {
        return m_GraphZAxisDetail.getZAxisVisible();
    }

    public boolean getZAxisNameBackgroundVisible() {
        return m_GraphZAxisDetail.getAxisNameBackgroundVisible();
    }

    public long getGraphNotesVisibleInterval() {
        return m_GraphNotesVisibleInterval;
    }

    public int getXAxisTickLinePosition() {

        return m_GraphXAxisDetail.getAxisTickLinePosition();
    }

    public static double divide(double dd, double dv) {

        // Quotients with a size above 10000 are rounded to whole numbers, and others to 7 decimal
        // places. Example: 2 / 3 gives 0.6666667 and 123456 / 7 gives 17637. Math.round of NaN is
        // 0, so 0 / 0 yields 0.
        double tempValue2 = dd / dv;
        double tempResult;

        if (Math.abs(tempValue2) > 10000) {
            tempResult = Math.round(tempValue2);
        } else {
            int power = 10000000;
            tempResult = Math.round(tempValue2 * power) /
                (double) power;

        }

        return tempResult;

    }

    public void setGraphTitleBorderStyle(int s) {
        // Border styles -1 through 4, 6 and 7 are accepted; 5 is not.
        if (s != -1 &&
            s != 0 &&
            s != 1 &&
            s != 2 &&
            s != 3 &&
            s != 4 &&
            s != 6 &&
            s != 7) {
            return;
        }

        int old = this.getGraphTitleBorderStyle();
        if (old == s) {
            return;
        }

        m_GraphTitleDetail.setGraphTitleBorderStyle(s);

        this.firePropertyChange("GraphTitleBorderStyle", new Integer(old),
                                new Integer(s));
        this.repaint();

    }

	public void setMouseOverStaticTextEnable(boolean b)
	{
		boolean oldvalue = getMouseOverStaticTextEnable();
		if(oldvalue == b) return;
		m_MouseOverStaticTextEnable = b;
		firePropertyChange("MouseOverStaticTextEnable",new Boolean(oldvalue), new Boolean(m_MouseOverStaticTextEnable));			
		refreshProperties(MOUSE_OVER_CHANGE);	    
	}

	
	public Color getMouseOverTextForeground() { return m_MouseOverTextForeground; }

	public Color getMouseOverTextBorderColor() { return m_MouseOverTextBorderColor; }

	
	public int getBgImageDisplay() { return m_BgImageDisplay; }

	public String getBgImageSourcePath() { return m_BgImageSourcePath; }

	public void drawGradient(Graphics g, Rectangle rect)
	{
		// With the gradient off, the background colour fills from the panel origin over the
		// rectangle's size; with it on, GradientPainter paints the rectangle with the extent,
		// angle and mode.
		if(getGradientVisible())
		{
			new GradientPainter(getBackground(), getGradientColor()).paintPolygon(g, rect, null, getGradientExtent(), getGradientAngle(), getGradientMode());
		}
		else
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, rect.width, rect.height);
		}
	}

	
	//GraphTitle Method
	public GraphTitleDetail getTitleProperties() { return m_GraphTitleDetail; }

	
	public void setGraphType(int type)
	{
		int oldval = getGraphType();
		if(oldval == type) return;
		m_kGraph = type;
		// Changing the type requests a rebuild through populateGraph.
		m_bPopulate = true;
		firePropertyChange("GraphType", new Integer(oldval), new Integer(m_kGraph));
		populateGraph();
	}

	
	public void setGraph3DVerticalOffset(int offset)
	{
		int oldval = getGraph3DVerticalOffset();
		if(oldval == offset) return;
		m_3DVerticalOffset = offset;
		// The event name starts in lower case, as for the horizontal offset, so listeners must
		// match "graph3DVerticalOffset" exactly.
		firePropertyChange("graph3DVerticalOffset", new Integer(oldval), new Integer(m_3DVerticalOffset));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	public String getItemAxisLabel() { return m_ItemAxisLabel; }

	
	// --------- Graph Notes Property Method ---------
	
	public Color getGraphNotesForeground(){ return m_GraphNotesForeground; }

	public Color getGraphNotesShadowColor(){ return m_GraphNotesShadowColor; }

	
	public void setGraphNotesVisible(boolean b)
	{
		boolean oldval = getGraphNotesVisible();
		if(oldval == b) return;
		m_GraphNotesEnable = b;
		firePropertyChange("GraphNotesVisible", new Boolean(oldval), new Boolean(m_GraphNotesEnable));
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	public void addGraphNote(DrillDownDetail ddd, String note)
	{
		// Null details, null text and empty text are refused.
		if(ddd == null || note == null || note.equals("")) return;
		boolean bNewNotes = false;
		int noteIndex = -1;
		if(m_GraphNotes != null && m_GraphNotes.size() > 0)
		{
			noteIndex = getGraphNoteIndex(ddd);
		}
		else
		{
			// The first note creates the list, and only then is a refresh sent; later notes just
			// fire "GraphNote".
			m_GraphNotes = new Vector();
			bNewNotes = true;
		}
		// a note holds series name, item name, data value and the note text
		Vector noteVector = new Vector();
		noteVector.add(ddd.getDrilledSeriesName());
		noteVector.add(ddd.getDrilledItemName());
		noteVector.add(new Double(ddd.getDataValue()));
		noteVector.add(note);
		// replace an existing note for the same point, otherwise append
		if(noteIndex > -1 && noteIndex < m_GraphNotes.size()) m_GraphNotes.setElementAt(noteVector, noteIndex);
		else m_GraphNotes.add(noteVector);
		firePropertyChange("GraphNote", null, noteVector);
		if(bNewNotes) refreshProperties(TOOL_TIP_CHANGE);
	}

	
	public void setTooltipBackground(Color c)
	{
		if(c == null) return;
		Color oldval = getTooltipBackground();
		if((oldval != null) && (oldval.equals(c))) return;
		m_TooltipBackground = c;
		firePropertyChange("TooltipBackground", oldval, m_TooltipBackground);
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	public void setTooltipBorderStyle(int style)
	{
		// Styles below -1 are refused.
		if(style < -1) return;
		int oldval = getTooltipBorderStyle();
		if(oldval == style) return;
		m_TooltipBorderStyle = style;
		firePropertyChange("TooltipBorderStyle", new Integer(oldval), new Integer(m_TooltipBorderStyle));
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	protected void addValues(Vector dataobj, Vector values)
	{
		// Reduces one group of raw values to a single number by m_ComputationType and appends it
		// to values: 0 first value, 1 sum, 2 and 3 count, 4 and 5 average, 6 maximum, 7 minimum.
		// Each value is first divided by m_YAxisDivisionValue.
		double dval = 0;
		double avg = 0, count = 0;
		double sum = 0, max = 0, min = 0;

		Object value = null;
		if(dataobj != null) {
			for(int k=0;k < dataobj.size();k++)
			{
				value = dataobj.elementAt(k);
				// Numbers are used directly and other objects are parsed from their text;
				// unparsable text counts as 0 but still adds to the count.
				if(value != null)
				{
					if(value instanceof Number){ dval = ((Number)value).doubleValue(); }
					else { try { dval = new Double(value.toString().trim()).doubleValue(); }
						   catch(Exception ex){ dval = 0; }
					}
					dval = divide(dval, m_YAxisDivisionValue);
					count++;
				} else dval = 0;
				
				// A null entry adds 0 to the sum, maximum and minimum but is not counted. Example:
				// "10", null and "30" give sum 40 and count 2, so the average is 20.
				sum += dval;
				// The first entry seeds both maximum and minimum, even when it is null and so
				// counts as 0.
				max = (k == 0) ? dval : Math.max(dval, max);
				min = (k == 0) ? dval : Math.min(dval, min);
				
				// only the first value is needed
				if(m_ComputationType == 0) 
				{
					break;
				}
			}
		}
		
		
		// add calculation value sum, highest, lowest, average, count
		if(m_ComputationType == 0)			values.addElement(new Double(dval));
		
		if(m_ComputationType == 1)				values.addElement(new Double(sum));
		else if(m_ComputationType == 2
				|| m_ComputationType == 3)	values.addElement(new Double(count));
		else if(m_ComputationType == 4
				|| m_ComputationType == 5)
		{
			// With no counted values, divide(0, 0) is 0, so an empty group averages to 0.
			double result = 0;
			result = divide(sum, count);
			values.addElement(new Double(result));
		}
		else if(m_ComputationType == 6)			values.addElement(new Double(max));
		else if(m_ComputationType == 7)				values.addElement(new Double(min));
		
	}

	
	public void setPrinting(boolean printing){ m_bIsPrinting = printing; }

	
	private void print(Graphics g,Rectangle dest)
	{
		// Draws nothing once a key has been accepted.
		if(bValidKey == true) return;
		int imgXMargin = 50;
		int imgYMargin = imgXMargin;
		
		FontRenderContext frc = null;
		String[] LOGO = { "CydeVia", "Charts", "Evaluation"};
		//create an image without the margins on each side
		int imgw = (int)(dest.width - dest.x) - imgXMargin*2;
		int imgh = (int)(dest.height - dest.y) - imgYMargin*2;
		BufferedImage bi = new BufferedImage(imgw, imgh, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = (Graphics2D) bi.createGraphics();
		// With a Graphics2D, the text goes straight onto it and the buffer is unused; otherwise it
		// is drawn into the buffer and copied at the margins at the end.
		if(g instanceof Graphics2D) g2 = (Graphics2D) g;

		frc = g2.getFontRenderContext();

		int xImgWidth = imgw;
		int yImgWidth = imgh;

		Font font = new Font("sansserif", Font.BOLD, 48);
		double xDiff, yDiff, totalHeight, xHeight;
		float lineHeight;
		TextLayout layout;
		xDiff = yDiff = totalHeight = xHeight = 0;
		AffineTransform tx;
		Shape outline, finalOutline;
		double x1, y1, x2, y2;
		double[] size_unit = new double[3];
		xHeight = 0;

		tx = new AffineTransform();

		for(int i = 0; i < LOGO.length; i++)
		{
			layout = new TextLayout(LOGO[i], font, frc);

			outline = layout.getOutline(tx);
			// y1 holds the outline width and x1 its height. The gap after each line is twice the
			// leading, at least 10; the last line adds no gap, and the widest line is tracked in
			// xHeight.
			y1 = outline.getBounds().getWidth();
			x1 = outline.getBounds().getHeight();

			lineHeight = layout.getLeading();
			size_unit[i] = lineHeight*2.0F;
			if(size_unit[i] < 10) size_unit[i] = 10;				// if very small font
			xHeight = Math.max(xHeight, y1);						// the longest line
			//the last line does not have a lineheight
			if(i==LOGO.length-1) totalHeight += x1;
			else totalHeight += x1 + size_unit[i];
		}
		
		yDiff = 0;
		xDiff = 0;
		y2 = 0;		
		// The block is centred vertically, and each line horizontally, within the area; the margin
		// is added back when drawing straight onto the panel.
		yDiff = ((double)yImgWidth - totalHeight)/2.0;
		if(g instanceof Graphics2D)
		{
			yDiff += (double)imgYMargin;
		}
				
		for(int i = 0; i < LOGO.length; i++)
		{
			layout = new TextLayout(LOGO[i], font, frc);
			outline = layout.getOutline(tx);
			y1 = outline.getBounds().getWidth();
			x1 = outline.getBounds().getHeight();
			x2 = outline.getBounds().getX();
			y2 = outline.getBounds().getY();

			xDiff = ((double)xImgWidth - y1)/2.0;
			if(g instanceof Graphics2D)
			{
				xDiff += (double)imgXMargin;
			}
			
			tx = AffineTransform.getTranslateInstance(xDiff-x2, yDiff-y2);
			
			finalOutline = tx.createTransformedShape(outline);
			yDiff += x1 + size_unit[i];
			
			//use XOR drawing unless the background is a middle grey
			int red = getBackground().getRed();
			int green = getBackground().getGreen();
			int blue = getBackground().getBlue();
			// XOR drawing is used unless every channel of the background lies strictly between 100
			// and 150, a middle grey, where plain black is drawn.
			if(red <= 100 || red >= 150 || green <= 100 || green >= 150 || blue <= 100 || blue >= 150) g.setXORMode(Color.white);
			g.setColor(Color.black);
			g2.draw(finalOutline);
		}
		
		if( !(g instanceof Graphics2D))
		{
			g2.dispose();
			g.drawImage(bi,imgXMargin,imgYMargin,null);
		}
	    	// Puts the context back into normal paint mode after any XOR drawing.
	    	g.setPaintMode();
	}

	public void setGraphAreaBackground(Color c)
	{
		if(c == null) return;
		Color oldval = getGraphAreaBackground();
		if((oldval != null) && (oldval.equals(c))) return;
		m_GraphAreaBackground = c;
		firePropertyChange("GraphAreaBackground",oldval, m_GraphAreaBackground);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	public Color getXAxisNameBackground() { return m_GraphXAxisDetail.getAxisNameBackground(); }

	public boolean getXAxisNameBackgroundVisible() { return m_GraphXAxisDetail.getAxisNameBackgroundVisible(); }

	public int getXAxisNameBorderWidth() { return m_GraphXAxisDetail.getAxisNameBorderWidth(); }

	
	public void setXAxisLabelFormat(String format)
	{
		if(format == null) format = "";
		String oldval = getXAxisLabelFormat();
		if(oldval != null && oldval.equals(format)) return;
		m_GraphXAxisDetail.setAxisLabelFormat(format);
		firePropertyChange("XAxisLabelFormat", oldval, format);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	public Color getYAxisLabelForeground() { return m_GraphYAxisDetail.getAxisLabelForeground(); }

	public boolean getYAxisNameBackgroundVisible() { return m_GraphYAxisDetail.getAxisNameBackgroundVisible(); }

	public int getZAxisLabelAlign() { return m_GraphZAxisDetail.getAxisLabelAlign(); }

	public int getZAxisNameAlign() { return m_GraphZAxisDetail.getAxisNameAlign(); }	

	public int getZAxisNameBorderStyle() { return m_GraphZAxisDetail.getAxisNameBorderStyle(); }

	public int getZAxisShadowWidth() { return m_GraphZAxisDetail.getZAxisShadowWidth(); }

	
	public void setZAxisBorderWidth(int width)
	{
		// Z axis border widths are limited to 0 through 5.
		if(width < 0 || width > 5) return;
		int oldval = getZAxisBorderWidth();
		if(oldval == width) return;
		m_GraphZAxisDetail.setZAxisBorderWidth(width);
		firePropertyChange("ZAxisBorderWidth", new Integer(oldval), new Integer(width));
		repaint();
	}

	
	public void setZAxisNameShadowColor(Color c)
	{ 
		if(c == null) return;
		Color oldval = getZAxisNameShadowColor();
		if (oldval != null && oldval.equals(c)) return;
		m_GraphZAxisDetail.setAxisNameShadowColor(c);
		firePropertyChange("ZAxisNameShadowColor",oldval, c);
		repaint();
	}

	
	public void setYAxisLabelBackgroundVisible(boolean visible)
	{ 
		boolean boldtick = getYAxisLabelBackgroundVisible();
		if (boldtick == visible) return;
		m_GraphYAxisDetail.setAxisLabelBackgroundVisible(visible);
		firePropertyChange("YAxisLabelBackgroundVisible",new Boolean(boldtick), new Boolean(visible));
		repaint();
	};

	public boolean getSortDataEnable() { return m_SortEnable; }

	
	public String getStringFromMacro(String macroStr, DrillDownDetail ddd)
	{
		// Without an element the result is empty.
		if(ddd == null) return new String("");


		String strbuffmacro = new String(macroStr);
		Double aDataValue;
		
		int indexpos = -1;
		String sPropertyValue = null;
		Object drilledName = null;

		//replace _%SERIES_NAME by the series name 
		if((indexpos = strbuffmacro.indexOf("_%SERIES_NAME")) > -1)
		{
			sPropertyValue = "";


			
			drilledName = ddd.getDrilledSeriesName();
			if(drilledName != null) 
			{
				// Series names use the X axis format and length; when no format is set,
				// ValueFormat takes the axis digits, comma, unit and negative settings. The result
				// is then mapped through the axis display map.
				ValueFormat vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen());
				
				if((m_GraphXAxisDetail.getAxisLabelFormat() == null) || (m_GraphXAxisDetail.getAxisLabelFormat().equals("")))
				{
				vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
				vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
					vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphXAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
				}
				sPropertyValue = vf.getString(drilledName);
				drilledName = null;
				sPropertyValue = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			// Every occurrence is replaced. Example: "_%SERIES_NAME _%ITEM_NAME _%DATA_VALUE"
			// becomes the series name, item name and formatted value separated by spaces.
			strbuffmacro = Common.replaceAll(strbuffmacro, "_%SERIES_NAME",sPropertyValue);
			indexpos = -1;
		}
		//replace _%SERIES_INDEX by the series index 
		if((indexpos = strbuffmacro.indexOf("_%SERIES_INDEX")) > -1)
		{
			sPropertyValue = ddd.getDrilledSeriesIndex() + "";
			strbuffmacro = Common.replaceAll(strbuffmacro, "_%SERIES_INDEX",sPropertyValue);
			indexpos = -1;
		}
		
		
		//replace _%ITEM_NAME by the item name 
		if((indexpos = strbuffmacro.indexOf("_%ITEM_NAME")) > -1)
		{
			sPropertyValue = "";
			drilledName = ddd.getDrilledItemName();
			if(drilledName != null) 
			{
				// Item names use the Z axis settings in the same way.
				ValueFormat vf = new ValueFormat(m_GraphZAxisDetail.getAxisLabelFormat());
				if((m_GraphZAxisDetail.getAxisLabelFormat() == null) || (m_GraphZAxisDetail.getAxisLabelFormat().equals("")))
				{					
					vf.setMaximumFractionDigit(m_GraphZAxisDetail.getMaximumFractionDigit());
					vf.setCommaFormat(m_GraphZAxisDetail.isCommaFormatted());				
					vf.setSuffixUnit(m_GraphZAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphZAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphZAxisDetail.getNegativeValueRep());				
				}
				sPropertyValue = vf.getString(drilledName);
				drilledName = null;
				sPropertyValue = Common.getDisplayValue(m_GraphZAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro, "_%ITEM_NAME",sPropertyValue);
			indexpos = -1;
		}
		//replace _%ITEM_INDEX by the item index 
		if((indexpos = strbuffmacro.indexOf("_%ITEM_INDEX")) > -1)
		{
			sPropertyValue = (ddd.getDrilledItemIndex()+"");
			strbuffmacro = Common.replaceAll(strbuffmacro,"_%ITEM_INDEX",sPropertyValue);
			indexpos = -1;
		}			
		//replace _%DATA_VALUE by the data value 
		if((indexpos = strbuffmacro.indexOf("_%DATA_VALUE")) > -1)
		{
			aDataValue = null;
			// The data value uses the Y axis settings; the raw text set first is replaced by the
			// formatted one.
			sPropertyValue = ddd.getDataValue()+"";
			aDataValue = new Double(ddd.getDataValue());
			if(aDataValue != null) 
			{
				ValueFormat vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
				if((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
				{
					vf.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
					vf.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
					vf.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphYAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
				}
				sPropertyValue = vf.getString(aDataValue);
				aDataValue = null;
				sPropertyValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro,"_%DATA_VALUE",sPropertyValue);
			indexpos = -1;
			aDataValue = null;
		}
		
		//replace _%PERCENT_VALUE by the data value as a percentage of its series total
		if((indexpos = strbuffmacro.indexOf("_%PERCENT_VALUE")) > -1)
		{
			aDataValue = null;
			sPropertyValue = ddd.getDataValue()+"";
			double dTotalValue = 0.0d;
			
			// A series index of -1, or a single total (a single-ring doughnut reports its slices as
			// series), uses the first total. Otherwise m_sum holds one total per series.
			if(ddd.getDrilledSeriesIndex() == -1 || m_sum.size() == 1)
			{
				dTotalValue = ((Double)m_sum.elementAt(0)).doubleValue();
			}
			else
			{
				dTotalValue = ((Double)m_sum.elementAt(ddd.getDrilledSeriesIndex())).doubleValue();
			}
			double dPercentValue = 0.0d;
			// Example: a value of 25 in a series totalling 200 gives 12.5, which is then formatted
			// with the Y axis settings.
			dPercentValue = (new Double(ddd.getDataValue()).doubleValue() * 100) / dTotalValue;			
			aDataValue = new Double(dPercentValue);
			if(aDataValue != null) 
			{
				ValueFormat vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
				if((m_GraphYAxisDetail.getAxisLabelFormat() == null) || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
				{
					vf.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
					vf.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
					vf.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
					vf.setUnitText(m_GraphYAxisDetail.getUnitText());
					vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
				}
				sPropertyValue = vf.getString(aDataValue);
				aDataValue = null;
				sPropertyValue = Common.getDisplayValue(m_GraphYAxisDetail.getAxisDisplayMap(),sPropertyValue);
			}
			strbuffmacro = Common.replaceAll(strbuffmacro,"_%PERCENT_VALUE",sPropertyValue);
			indexpos = -1;
			aDataValue = null;
		}
		return strbuffmacro;	
	}

	
	public Color getYAxisTickLineColor()
	{
		return m_GraphYAxisDetail.getAxisTickLineColor();
	}

	
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// Events go only to listeners added through this class; with none added, nothing is fired.
		// Because this overrides the Object variant, changes that Component itself reports through
		// that variant also reach these listeners.
		if(m_PropertyChange == null) return;
		m_PropertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	
	/*====================================================*/
	/*============== General Attributes ==================*/
	/*====================================================*/
	public void setGraphDataResultSet(ResultSet resultSet) 
	{
		if (resultSet == null) {
			return;
		}
		try 
		{
			// The result set is kept and read forward to the end; it is not closed here.
			m_ResultSet = resultSet;
			ResultSetMetaData rsmd = resultSet.getMetaData();
			Vector rowData = new Vector();
			Vector columnNames = new Vector(); //column label
			int columnCount = rsmd.getColumnCount();
			for (int i = 0; i < columnCount; ++i) 
			{
				// Column names, not labels, form row 0.
				columnNames.addElement(rsmd.getColumnName(i + 1));
			}
			while (resultSet.next()) 
			{
				Vector newRow = new Vector();
				for (int i = 1; i <= columnCount; ++i)
				{
					newRow.addElement(resultSet.getObject(i));
				}
				rowData.addElement(newRow);
			}
			rowData.insertElementAt(columnNames, 0);
			// The data is replaced only after every row has been read, so a failure part way keeps
			// the previous data; errors are swallowed and no rebuild is requested.
			setGraphData(rowData);
		} 
		catch (Exception ex) 
		{
		}
	}

	
	public int getComputationType()
	{
		return m_ComputationType;
	}

	
	public int getGraphBorderStyle()
	{
		return m_GraphBorderStyle;
	}

	
	public int getGraphType()
	{
		return m_kGraph;
	}

	
	public int getGraph3DVerticalOffset()
	{
		return m_3DVerticalOffset;
	}

	
	public void setGraphics(Graphics graphics)
	{
		// Passing null hands getGraphics back to the component's own context.
		m_Graphics = graphics;
	}

	
	public void setGraphFitToSize(boolean bFitToSize)
	{
		m_bFitToSize = bFitToSize;
	}

	
	public void setZoomSelectionEnabled(boolean bEnabled)
	{
		m_ZoomSelectionEnabled = bEnabled;
	}

	
	/** 取得包含本控件的滚动窗口，找到后缓存起来 **/
	public JScrollPane getScrollPane()
	{
		// Walks outward through the ancestors and keeps the nearest JScrollPane; when there is
		// none, the result is null and later calls search again.
		if(null != m_Parent){return m_Parent;}
		Component c = this;
		while((c = c.getParent()) != null){
			if(c instanceof JScrollPane){
				m_Parent = (JScrollPane)c;
				break;
			}
		}
		return m_Parent;
	}

	
	/*====================================================*/
	/*=================== Title Attributes ===============*/
	/*====================================================*/
	public int getGraphTitleBorderWidth()
	{
		return m_GraphTitleDetail.getGraphTitleBorderWidth();
	}

	
	public void setGraphNotesShadowWidth(int shadow_Width){
		// Shadow widths are limited to 0 through 5.
		if(shadow_Width < 0 || shadow_Width > 5){return;}
		int oldV = getGraphNotesShadowWidth();
		if(oldV == shadow_Width){return;}
		m_GraphNotesShadowWidth = shadow_Width;
		firePropertyChange("GraphNotesShadowWidth", new Integer(oldV), new Integer(m_GraphNotesShadowWidth));
		refreshProperties(TOOL_TIP_CHANGE);
		
	}

	
	public Vector getGraphNotes()
	{
		// Creates an empty list on first read, so this getter does not return null.
		if(null == m_GraphNotes){
			m_GraphNotes = new Vector();
		}
		return m_GraphNotes;
	}

	
	/*====================================================*/
	/*================X Axis Attributes ==================*/
	/*====================================================*/
	public Color getXAxisLabelForeground()
	{
		return m_GraphXAxisDetail.getAxisLabelForeground();
	}

	public void setXAxisLabelGap(int label_Gap)
	{
		int oldV = getXAxisLabelGap();
		if(oldV == label_Gap){return;}

		m_GraphXAxisDetail.setAxisLabelGap(label_Gap);
		firePropertyChange("XAxisLabelGap", new Integer(oldV), new Integer(label_Gap));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setXAxisNameVisible(boolean bVisible)
	{
		boolean oldV = getXAxisNameVisible();
		if(bVisible == oldV){return;}
	
		m_GraphXAxisDetail.setAxisNameVisible(bVisible);
		firePropertyChange("XAxisNameVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setXAxisMinLabelValue(double min_Value)
	{
		double oldV = getXAxisMinLabelValue();
		if(oldV == min_Value){return;}
		m_GraphXAxisDetail.setXAxisMinLabelValue(min_Value);
		firePropertyChange("XAxisMinLabelValue", new Double(oldV), new Double(min_Value));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setXAxisGridLineStyle(int line_Style)
	{
		// Grid line styles are limited to -1 through 4.
		if(line_Style == -1 || line_Style == 0 || line_Style == 1 || line_Style == 2 || line_Style == 3 || line_Style == 4){
			int oldV = getXAxisGridLineStyle();
			if(oldV == line_Style){return;}
			m_GraphXAxisDetail.setAxisGridLineStyle(line_Style);
			firePropertyChange("XAxisGridLineStyle", new Integer(oldV), new Integer(line_Style));
			repaint();
		}
	}

	public String getXAxisLabelTooltipText()
	{
		return m_GraphXAxisDetail.getAxisLabelTooltipText();
	}

	public void setXAxisTickLinePosition(int tick_Position)
	{
		if(tick_Position == 1 || tick_Position == 3 || tick_Position == 2){
			int oldV = getXAxisTickLinePosition();
			if(oldV == tick_Position){return;}
			m_GraphXAxisDetail.setAxisTickLinePosition(tick_Position);
			firePropertyChange("XAxisTickLinePosition", new Integer(oldV), new Integer(tick_Position));
			refreshProperties(GRAPH_PROPERTY_CHANGE);
		}
	}

	public Color getXZeroGridLineColor()
	{
		return m_GraphXAxisDetail.getZeroGridLineColor();
	}

	public Color getXAxisGridStripColor()
	{
		return m_GraphXAxisDetail.getAxisGridStripColor();
	}

	public void setXAxisNameShadowWidth(int shadow_Width)
	{
		if(shadow_Width < 0 || shadow_Width > 5){return;}
		int oldV = getXAxisNameShadowWidth();
		if(oldV == shadow_Width){return;}
		m_GraphXAxisDetail.setAxisNameShadowWidth(shadow_Width);
		firePropertyChange("XAxisNameShadowWidth", new Integer(oldV), new Integer(shadow_Width));
		repaint();
	}

	public int getXAxisLabelAlign()
	{
		return m_GraphXAxisDetail.getAxisLabelAlign();
	}

	public void setXAxisLabelFont(Font font)
	{
		if(null == font){return;}
		Font oldF = getXAxisLabelFont();
		if(null != oldF && oldF.equals(font)){return;}
		m_GraphXAxisDetail.setAxisLabelFont(font);
		firePropertyChange("XAxisLabelFont", oldF, font);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setXAxisLabelBackgroundVisible(boolean bVisible)
	{
		boolean oldV = getXAxisLabelBackgroundVisible();
		if(oldV == bVisible){return;}
		m_GraphXAxisDetail.setAxisLabelBackgroundVisible(bVisible);
		firePropertyChange("XAxisLabelBackgroundVisible", new Boolean(oldV), new Boolean(bVisible));
		repaint();
	}

	/*====================================================*/
	/*================Y Axis Attributes ==================*/
	/*====================================================*/
	public String getYAxisUnitLabel()
	{
		return m_YAxisUnitLabel;
	}

	
	public void setYAxisNameVisible(boolean bVisible)
	{
		boolean oldV = getYAxisNameVisible();
		if(bVisible == oldV){return;}
	
		m_GraphYAxisDetail.setAxisNameVisible(bVisible);
		firePropertyChange("YAxisNameVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setYAxisLabelVisible(boolean bVisible)
	{
		boolean oldV = getYAxisLabelVisible();
		if(oldV == bVisible){return;}
		m_GraphYAxisDetail.setAxisLabelVisible(bVisible);
		firePropertyChange("YAxisLabelVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	
	public void setYAxisLabelBackground(Color backColor)
	{
		if(null == backColor){return;}
	
		Color oldC = getYAxisLabelBackground();
		if(null != oldC && oldC.equals(backColor)){return;}
	
		m_GraphYAxisDetail.setAxisLabelBackground(backColor);
		firePropertyChange("YAxisLabelBackground", oldC, backColor);
		repaint();
	}

	
	public int getYAxisGridLineWidth()
	{
		return m_GraphYAxisDetail.getAxisGridLineWidth();
	}

	public int getYAxisTickLinePosition()
	{
		return m_GraphYAxisDetail.getAxisTickLinePosition();
	}

	public void setYDivisionValue(double division_Value)
	{
		double oldV = getYDivisionValue();
		if(oldV == division_Value){return;}
		m_GraphYAxisDetail.setDivisionValue(division_Value);
		firePropertyChange("YDivisionValue", new Double(oldV), new Double(division_Value));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public Color getYAxisLineColor()
	{
		return m_GraphYAxisDetail.getAxisLineColor();
	}

	public int getYAxisPosition()
	{
		return m_GraphYAxisDetail.getYAxisPosition();
	}

	public boolean isYAxisCommaFormatted()
	{
		return m_GraphYAxisDetail.isCommaFormatted();
	}

	public void setYAxisGridStripVisible(boolean bVisible)
	{
		boolean oldV = getYAxisGridStripVisible();
		if(oldV == bVisible){return;}
		m_GraphYAxisDetail.setAxisGridStripVisible(bVisible);
		firePropertyChange("YAxisGridStripVisible", new Boolean(oldV), new Boolean(bVisible));
		repaint();
	}

	
	/*====================================================*/
	/*================Z Axis Attributes ==================*/
	/*====================================================*/
	public Color getZAxisLabelForeground()
	{
		return m_GraphZAxisDetail.getAxisLabelForeground();
	}

	public Color getZAxisShadowColor()
	{
		return m_GraphZAxisDetail.getZAxisShadowColor();
	}

	public int getZAxisNameMaxLine()
	{
		return m_GraphZAxisDetail.getAxisNameMaxLine();
	}

	public int getZAxisLabelShowOrder()
	{
		return m_GraphZAxisDetail.getZAxisLabelShowOrder();
	}

	
	public void setZAxisNameVisible(boolean bVisible)
	{
		boolean oldV = getZAxisNameVisible();
		if(bVisible == oldV){return;}
	
		m_GraphZAxisDetail.setAxisNameVisible(bVisible);
		firePropertyChange("ZAxisNameVisible", new Boolean(oldV), new Boolean(bVisible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/*====================================================*/
	/*================Graph Attributes ===================*/
	/*====================================================*/
	public void setGraphAreaGradientMode(int graphArea_Gradient_Mode)
	{
		// Negative modes are refused.
		if(graphArea_Gradient_Mode < 0){return;}
		int oldV = getGraphAreaGradientMode();
		if(oldV == graphArea_Gradient_Mode){return;}
		m_GraphAreaGradientMode = graphArea_Gradient_Mode;
		firePropertyChange("GraphAreaGradientMode", new Integer(oldV), new Integer(m_GraphAreaGradientMode));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	public void setGraphAreaBackgroundVisible(boolean bVisible)
	{
		boolean oldV = getGraphAreaBackgroundVisible();
		if(oldV == bVisible){return;}
	
		m_GraphAreaBackgroundVisible = bVisible;
		firePropertyChange("GraphAreaBackgroundVisible", new Boolean(oldV), new Boolean(m_GraphAreaBackgroundVisible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	
	/** 用来设定 tootip 的前景色 */
	public void setTooltipForeground(Color foreground)
	{
		if(null == foreground){return;}
		Color oldC = getTooltipForeground();
		if(null != oldC && oldC.equals(foreground)){return;}
		m_TooltipForeground = foreground;
		firePropertyChange("TooltipForeground", oldC, m_TooltipForeground);
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	/** 取得 ToolTip 的字体，未设置时使用控件的字体 **/
	public Font getTooltipFont()
	{
		if(null == m_TooltipFont){
			m_TooltipFont = getFont();
		}
		return m_TooltipFont;
	}

	
	public int getTooltipBorderStyle()
	{
		return m_TooltipBorderStyle;
	}

	
	/** 设置 Tooltip 的间隔(Set tootipVisibleInterval) **/
	public void setTooltipVisibleInterval(long visibleInterval){
		// Negative intervals are refused; the constructor's -1 is replaced by the first value of 0
		// or more.
		if(visibleInterval < 0){return;}
		long oldV = getTooltipVisibleInterval();
		if(oldV == visibleInterval){return;}
		m_TooltipVisibleInterval = visibleInterval;
		firePropertyChange("TooltipVisibleInterval", new Long(oldV), new Long(m_TooltipVisibleInterval));
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	public void setTooltipShowInterval(long showInterval){
		if(showInterval < 0){return;}
		long oldV = getTooltipShowInterval();
		if(oldV == showInterval){return;}
		m_TooltipShowInterval = showInterval;
		firePropertyChange("TooltipShowInterval", new Long(oldV), new Long(m_TooltipShowInterval));
		refreshProperties(TOOL_TIP_CHANGE);
	}

	
	/*====================================================*/
	/*================== Other Attributes ================*/
	/*====================================================*/
	public void setSortDataEnable(boolean sortEnable)
	{
		boolean oldV = getSortDataEnable();
		if(oldV == sortEnable){return;}
		m_SortEnable = sortEnable;
		firePropertyChange("SortDataEnable", new Boolean(oldV), new Boolean(m_SortEnable));
		// GRAPH_DATA_SORT lets the chart reorder its data rather than just redraw it.
		refreshProperties(GRAPH_DATA_SORT);
	}

	public String getDefaultTooltipText(){
		return m_DefaultTooltipText;
	}

	public void setMouseOverTextEnable(boolean enable){
		boolean oldV = getMouseOverTextEnable();
		if(oldV == enable){return;}
		m_MouseOverTextEnable = enable;
		firePropertyChange("MouseOverTextEnable", new Boolean(oldV), new Boolean(m_MouseOverTextEnable));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	public void setMouseOverTextBorderStyle(int border_Style){
		int oldV = getMouseOverTextBorderStyle();
		if(oldV == border_Style){return;}
		m_MouseOverTextBorderStyle = border_Style;
		firePropertyChange("MouseOverTextBorderStyle", new Integer(oldV), new Integer(m_MouseOverTextBorderStyle));
		refreshProperties(MOUSE_OVER_CHANGE);
	}

	
	public void setBgImageDisplay(int bgImage_Display){
		// Ignored until a key has been accepted; drawBackgroundImage reads 0 as stretch, 1 as tile
		// and 2 as centre.
		if(!bValidKey){return ;}
	
		int oldD = getBgImageDisplay();
		if(bgImage_Display == oldD){return;}
	
		m_BgImageDisplay = bgImage_Display;
		firePropertyChange("BgImageDisplay", new Integer(oldD), new Integer(m_BgImageDisplay));
		repaint();
	}

	
	public boolean getBgImageVisible(){
		return m_isBgImageVisible;
	}

	
	public void setGradientVisible(boolean gradient_Visible){
		boolean oldV = getGradientVisible();
		if(oldV == gradient_Visible){return;}
		// Only a repaint is needed, since drawGradient reads the flag on every paint.
		m_GradientVisible = gradient_Visible; 
		firePropertyChange("GradientVisible", new Boolean(oldV), new Boolean(m_GradientVisible));
		repaint();
	}

	
	public boolean getGradientVisible(){
		return m_GradientVisible;
	}

	
	public Color getGradientColor(){
		return m_GradientColor;
	}

	
	public void setGradientAngle(int gradientAngle)
	{
		int oldV =  getGradientAngle();
		if(oldV == gradientAngle){ return; }
		m_GradientAngle = gradientAngle;
		firePropertyChange("GradientAngle", new Integer(oldV), new Integer(m_GradientAngle));
		repaint();
	
	}

	
	/*====================================================*/
	/*============== 注册各种事件的监听器 ================*/
	/*====================================================*/
	/** 删除钻取事件监听器 **/
	public void removeDrillDownListener(DrillDownListener ddEvent)
	{
		// The argument is not compared: whatever listener was registered is removed.
		m_DrillDownListener = null;
	}

	
	/*====================================================*/
	/*================== XML 输出 ========================*/
	/*====================================================*/
	public void writeToXML(String xmlFile)
	{
		try{
			// The File version checks the extension and swallows its own errors.
			writeToXML(new File(xmlFile));
		}
		catch(Exception ex){
		}
	}

	
	protected void writeGraphData(XMLWriter xmlWriter) throws SAXException
	{
		// Column labels come first, then the rows inside a GraphData element.
		writeElement("GraphColomnLabels", xmlWriter, getColomnLabelsAttributes());
		writeGraphDataAttributes(xmlWriter, "GraphData", this);
	}

	
	protected AttributesImpl getCommonAttributes() throws SAXException
	{
		AttributesImpl atts = new AttributesImpl();
		String emptyStr = "";
		atts.addAttribute("", "graph3DEffect", "", "", String.valueOf(getGraph3DEffect()));
		atts.addAttribute("", "graph3DHorizontalOffset", "", "", String.valueOf(getGraph3DHorizontalOffset()));
		atts.addAttribute("", "graph3DVerticalOffset", "", "", String.valueOf(getGraph3DVerticalOffset()));
		atts.addAttribute("", "drillDownEnable", "", "", String.valueOf(getDrillDownEnable()));
		atts.addAttribute("", "SortDataEnable", "", "", String.valueOf(getSortDataEnable()));
		atts.addAttribute("", "defaultTooltipText", "", "", getDefaultTooltipText());
		atts.addAttribute("", "explainNotesStrLen", "", "", String.valueOf(getExplainNotesStrLen()));
		atts.addAttribute("", "computationType", "", "", String.valueOf(getComputationType()));
		atts.addAttribute("", "YAxisDivisionValue", "", "", String.valueOf(getYAxisDivisionValue()));
		// The Y range values are saved as set rather than as divided.
		atts.addAttribute("", "YAxisMaxLabelValue", "", "", String.valueOf(getYAxisMaxLabelValueSet()));
		atts.addAttribute("", "YAxisMinLabelValue", "", "", String.valueOf(getYAxisMinLabelValueSet()));
		atts.addAttribute("", "YAxisUnitLabel", "", "", getYAxisUnitLabel());
		atts.addAttribute("", "XAxisMaxLabelValue", "", "", String.valueOf(getXAxisMaxLabelValue()));
		atts.addAttribute("", "XAxisMinLabelValue", "", "", String.valueOf(getXAxisMinLabelValue()));
		atts.addAttribute("", "XDivisionValue", "", "", String.valueOf(getXDivisionValue()));
		// The font and graph size are trimmed to their bracketed part by parseValue, for example
		// "[width=-1,height=-1]" for the default graph size.
		atts.addAttribute("", "font", "", "", parseValue(null == getFont() ? "" : getFont().toString()));
		atts.addAttribute("", "foreground", "", "", generateColorString(getForeground()));
		atts.addAttribute("", "graphSize", "", "", parseValue(null == getGraphSize() ? "" : getGraphSize().toString()));
		return atts;
	}

	
	/** 直接保存位图到 OutputStream 里面 **/
	public void saveAsImageBMP(OutputStream outputStream) {
		try {
			OutputStream bmpOut 	 		   = outputStream;
			Image image = null;
			Graphics g = null;
			try {
				Dimension d = this.getSize();
				int w = d.width;
				int h = d.height;
				// Renders at the panel's current size, off screen, as saveAsImageJPEG does.
				image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				g = image.getGraphics();
				g.setClip(0,0, w, h);
				// The image context is not installed through setGraphics here, so getGraphics
				// calls during this paint still return the component's own context.
				setPrinting(true);
				paint(g);
				setPrinting(false);
			} finally {
				if (null != g) {
					g.dispose();
				}
			}
			setPrinting(false);
			// 写成BMP图片
			BmpEncoder be = new BmpEncoder(image, bmpOut);
			// BmpEncoder writes the image to the stream, which is then flushed and closed; any
			// failure is swallowed.
			be.Encode();
			g = null;
			image = null;
			bmpOut.flush();
			bmpOut.close();
		} catch (Exception e2) {
	
		}
	}

	
	/**
	 * 根据rgb颜色值生成字符串
	 * @param c	颜色值，如果c==null，则取的是Color.white颜色
	 * @return 形如<code>"#FFD12A"</code>的字符串
	 */
	protected static String generateColorString(Color c) 
	{
		if (null == c) {
			// A null colour is written as white, and alpha is dropped. Example: Color(10, 150, 10)
			// gives "#0A960A".
			c = Color.white;
		}
		StringBuffer retValue = new StringBuffer("#"); // 形如："#FFD12A"
		retValue.append(toHexString(c.getRed()));
		retValue.append(toHexString(c.getGreen()));
		retValue.append(toHexString(c.getBlue()));
		return retValue.toString();
	}

	public boolean getYAxisTickLineVisible() {
		return m_GraphYAxisDetail.getAxisTickLineVisible();
	}

	protected AttributesImpl getGraphAreaAttributes() throws SAXException
	{
		AttributesImpl impl = new AttributesImpl();
		String str = "";
		impl.addAttribute("","graphAreaBackground","","",generateColorString(getGraphAreaBackground()));
		impl.addAttribute("","graphAreaBackgroundVisible","","",String.valueOf(getGraphAreaBackgroundVisible()));
		impl.addAttribute("","graphAreaGradientAngle","","",String.valueOf(getGraphAreaGradientAngle()));
		impl.addAttribute("","graphAreaGradientColor","","",generateColorString(getGraphAreaGradientColor()));
		impl.addAttribute("","graphAreaGradientExtent","","",String.valueOf(getGraphAreaGradientExtent()));
		impl.addAttribute("","graphAreaGradientMode","","",String.valueOf(getGraphAreaGradientMode()));
		impl.addAttribute("","graphAreaGradientVisible","","",String.valueOf(getGraphAreaGradientVisible()));
		return impl;

	}

	public void setXAxisGridLineVisible(boolean visible) {
		boolean prev = getXAxisGridLineVisible();
		if (prev == visible) {
			return;
		}
		m_GraphXAxisDetail.setAxisGridLineVisible(visible);
		firePropertyChange("XAxisGridLineVisible", new Boolean(prev),
				new Boolean(visible));
		repaint();
	}

	public void setGraphBorderWidth(int Width) {
		// Widths 0 to 5 only.
		if (Width < 0 || Width > 5)
			return;
		int prev = getGraphBorderWidth();
		if (Width == prev) {
			return;
		}
		m_GraphBorderWidth = Width;
		firePropertyChange("GraphBorderWidth", new Integer(prev),
				new Integer(m_GraphBorderWidth));
		repaint();
	}

	protected void writeXAxisAttributes(XMLWriter writer, GraphXAxisDetail xAxisDetail, String strTagName) throws SAXException
	{
		String str = "";
		AttributesImpl impl = new AttributesImpl();
		writer.startElement(strTagName);
		writeElement("NameProperties",writer,getAxisNameAttributes((AxisDetail)xAxisDetail));
		writeElement("LabelProperties",writer,getAxisLabelAttributes((AxisDetail)xAxisDetail));
		writeElement("LineProperties",writer,getAxisLineAttributes((AxisDetail)xAxisDetail));
		writeElement("GridProperties",writer,getAxisGridAttributes((AxisDetail)xAxisDetail));
		writer.endElement(strTagName);
	}

	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException {
		// Reads in exactly the order writeExternal writes. The license key is set first, so the
		// following setters repaint with the right key state; font and colours go through setters,
		// and everything else goes straight into the fields without events.
		this.setLicenseKey((String)in.readObject());
		setFont((Font) in.readObject());
		setBackground((Color) in.readObject());
		setForeground((Color) in.readObject());
		m_GradientVisible = in.readBoolean();
		m_GradientColor = (Color) in.readObject();
		m_GradientExtent = in.readInt();
		m_GradientAngle = in.readInt();
		m_GradientMode = in.readInt();
		m_GraphBorderStyle = in.readInt();
		m_GraphBorderWidth = in.readInt();
		m_GraphBorderColor = (Color) in.readObject();
		m_BgImageSourcePath = in.readUTF();
		m_isBgImageEmbedded = in.readBoolean();
		if (m_isBgImageEmbedded) 
		{
			m_bgImage = ((ImageIcon)in.readObject()).getImage();
		}
		m_BgImageDisplay = in.readInt();
		m_BgImageFlipType = in.readInt();
		
		setLightweight(in.readBoolean());

		m_GraphSize = (Dimension) in.readObject();
		m_kGraph = in.readInt();
		m_ComputationType = in.readInt();
		m_YAxisDivisionValue = in.readInt();
		// The Y range is restored into the label values; the set and divided fields keep their
		// defaults, so the getters treat these as set values.
		m_YAxisMaxLabelValue = in.readDouble();
		m_YAxisMinLabelValue = in.readDouble();
		m_YAxisUnitLabel = in.readUTF();
		m_ExplainNotesStrLen = in.readInt();
		m_SerialAxisLabel = in.readUTF();
		m_NumericalAxisLabel = in.readUTF();
		m_ItemAxisLabel = in.readUTF();
		m_bIsGraphDataPreserved = in.readBoolean();
		if (m_bIsGraphDataPreserved) {
			m_GraphData = (Vector) in.readObject();
		}
		m_drillDownEnable = in.readBoolean();
		m_ZoomEnable = in.readBoolean();
		m_SortEnable = in.readBoolean();
		m_3DEffectEnable = in.readBoolean();
		m_3DHorizontalOffset = in.readInt();
		m_3DVerticalOffset = in.readInt();
		m_GraphTitleDetail = (GraphTitleDetail) in.readObject();
		m_GraphXAxisDetail = (GraphXAxisDetail) in.readObject();
		m_GraphYAxisDetail = (GraphYAxisDetail) in.readObject();
		m_GraphZAxisDetail = (GraphZAxisDetail) in.readObject();
		m_GraphAreaBackgroundVisible = in.readBoolean();
		m_GraphAreaBackground = (Color) in.readObject();
		m_GraphAreaGradientVisible = in.readBoolean();
		m_GraphAreaGradientColor = (Color) in.readObject();
		m_GraphAreaGradientMode = in.readInt();
		m_GraphAreaGradientAngle = in.readInt();
		m_GraphAreaGradientExtent = in.readInt();
		m_MouseOverEffectEnable = in.readBoolean();
		m_MouseOverTextEnable = in.readBoolean();
		m_MouseOverStaticTextEnable = in.readBoolean();
		m_MouseOverText = in.readUTF();
		m_MouseOverTextMaxLen = in.readInt();
		m_MouseOverTextFont = (Font) in.readObject();
		m_MouseOverTextBackgroundVisible = in.readBoolean();
		m_MouseOverTextBackground = (Color) in.readObject();
		m_MouseOverTextForeground = (Color) in.readObject();
		m_MouseOverTextBorderStyle = in.readInt();
		m_MouseOverTextBorderWidth = in.readInt();
		m_MouseOverTextBorderColor = (Color) in.readObject();
		m_MouseOverTextShadowStyle = in.readInt();
		m_MouseOverTextShadowWidth = in.readInt();
		m_MouseOverTextShadowColor = (Color) in.readObject();
		m_MouseOverTextAlign = in.readInt();
		m_TooltipEnable = in.readBoolean();
		m_DefaultTooltipText = in.readUTF();
		m_TooltipShowInterval = in.readLong();
		m_TooltipVisibleInterval = in.readLong();
		m_TooltipFont = (Font) in.readObject();
		m_TooltipBackground = (Color) in.readObject();
		m_TooltipForeground = (Color) in.readObject();
		m_TooltipBorderStyle = in.readInt();
		m_TooltipBorderWidth = in.readInt();
		m_TooltipBorderColor = (Color) in.readObject();
		m_GraphNotesEnable = in.readBoolean();
		m_GraphNotes = (Vector) in.readObject();
		m_GraphNotesShowInterval = in.readLong();
		m_GraphNotesVisibleInterval = in.readLong();
		m_GraphNotesFont = (Font) in.readObject();
		m_GraphNotesBackground = (Color) in.readObject();
		m_GraphNotesForeground = (Color) in.readObject();
		m_GraphNotesBorderStyle = in.readInt();
		m_GraphNotesBorderWidth = in.readInt();
		m_GraphNotesBorderColor = (Color) in.readObject();
		m_GraphNotesShadowStyle = in.readInt();
		m_GraphNotesShadowWidth = in.readInt();
		m_GraphNotesShadowColor = (Color) in.readObject();
		m_DataProvider = (DataProvider) in.readObject();
		m_Driver=in.readUTF();
		m_URL=in.readUTF();
		m_userName=in.readUTF();
		// Receives whatever writeExternal wrote in the password slot, which is an empty string.
		m_Password=in.readUTF();
		m_Query=in.readUTF();
		m_bFitToSize = in.readBoolean();
		m_bGraphAreaDDEnable = in.readBoolean();
	}

	public int getXAxisNameShadowWidth() {
	return m_GraphXAxisDetail.getAxisNameShadowWidth();
}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Null listeners are ignored; the support object is created on the first add.
		if (listener == null) {
			return;
		}
		if (m_PropertyChange == null) {
			m_PropertyChange = new PropertyChangeSupport(this);
		}
		m_PropertyChange.addPropertyChangeListener(listener);
	}

	public void setYAxisLabelForeground(Color Foreground) {
		if (Foreground == null) {
			return;
		}
		Color prev = getYAxisLabelForeground();
		if (prev != null && prev.equals(Foreground)) {
			return;
		}
		m_GraphYAxisDetail.setAxisLabelForeground(Foreground);
		firePropertyChange("YAxisLabelForeground", prev, Foreground);
		repaint();
	}

	public int getXAxisLineWidth() {
		return m_GraphXAxisDetail.getAxisLineWidth();
	}

	public void setXAxisTickLineColor(Color tickLineColor) {
		if (tickLineColor == null) {
			return;
		}
		Color prev = getXAxisTickLineColor();
		if (prev != null && prev.equals(tickLineColor)) {
			return;
		}
		m_GraphXAxisDetail.setAxisTickLineColor(tickLineColor);
		firePropertyChange("XAxisTickLineColor", prev, tickLineColor);
		repaint();
	}

	/**
	 * Border styles -1 through 4, 6 and 7; 5 is left out, as in the other border style setters.
	 */
	public void setZAxisBorderStyle(int coord) {
		if (coord == -1 || coord == 0
				|| coord == 1
				|| coord == 2
				|| coord == 3
				|| coord == 4
				|| coord == 6
				|| coord == 7) {
			int prev = getZAxisBorderStyle();
			if (prev == coord) {
				return;
			}
			m_GraphZAxisDetail.setZAxisBorderStyle(coord);
			firePropertyChange("ZAxisBorderStyle", new Integer(prev),
					new Integer(coord));
			repaint();
		}
	}

	public Color getXAxisNameForeground() {
		return m_GraphXAxisDetail.getAxisNameForeground();
	}

	protected String parseValue(String source) {
		// Keeps everything from the first '[' onward. Example:
		// "java.awt.Font[family=Dialog,name=Dialog,style=plain,size=12]" becomes
		// "[family=Dialog,name=Dialog,style=plain,size=12]"; text without a bracket is returned
		// whole.
		int paraCnt = source.indexOf('[');
		if (paraCnt != -1) {
			return source.substring(paraCnt);
		} else {
			return source;
		}
	}

	public String getYAxisLabelFormat() {
		return m_GraphYAxisDetail.getAxisLabelFormat();
	}

	public boolean getYAxisGridLineVisible() {
		return m_GraphYAxisDetail.getAxisGridLineVisible();
	}

	public double getXAxisMaxLabelValue() {
		return m_GraphXAxisDetail.getXAxisMaxLabelValue();
	}

	public int getZAxisNameShadowStyle() {
		return m_GraphZAxisDetail.getAxisNameShadowStyle();
	}

	public void setZAxisBorderColor(Color Color) {
		if (Color == null) {
			return;
		}
		Color prev = getZAxisBorderColor();
		if (prev != null && prev.equals(Color)) {
			return;
		}
		m_GraphZAxisDetail.setZAxisBorderColor(Color);
		firePropertyChange("ZAxisBorderColor", prev, Color);
		repaint();
	}

	public void setGraphTitleVisible(boolean visible) {
		boolean prev = getGraphTitleVisible();
		if (prev == visible) {
			return;
		}
		m_GraphTitleDetail.setGraphTitleVisible(visible);
		firePropertyChange("GraphTitleVisible", new Boolean(prev),
				new Boolean(visible));
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	protected void refreshProperties(int Type) {
	}

	public Vector getGraphData() {
		return m_GraphData;
	}

	protected AttributesImpl getAxisLabelAttributes(AxisDetail axisObj) throws SAXException
	{
		AttributesImpl impl = null;
		if(axisObj == null)
		{
			return null;
		}
		else
		{
			String str="";
			impl = new AttributesImpl();
			impl.addAttribute("","axisLabelAlign","","",String.valueOf(axisObj.getAxisLabelAlign()));
			impl.addAttribute("","axisLabelAlignAngle","","",String.valueOf(axisObj.getAxisLabelAlignAngle()));
			impl.addAttribute("","axisLabelBackground","","",generateColorString(axisObj.getAxisLabelBackground()));
			impl.addAttribute("","axisLabelBackgroundVisible","","",String.valueOf(axisObj.getAxisLabelBackgroundVisible()));
			impl.addAttribute("","axisLabelDrillDownEnable","","",String.valueOf(axisObj.getAxisLabelDrillDownEnable()));

			// A label without its own font is saved with the panel font.
			impl.addAttribute("","axisLabelFont","","",parseValue(axisObj.getAxisLabelFont() == null ? this.getFont().toString() : axisObj.getAxisLabelFont().toString()));
			impl.addAttribute("","axisLabelForeground","","",generateColorString(axisObj.getAxisLabelForeground()));
			impl.addAttribute("","axisLabelFormat","","",String.valueOf(axisObj.getAxisLabelFormat()));
			impl.addAttribute("","axisLabelGap","","",String.valueOf(axisObj.getAxisLabelGap()));
			impl.addAttribute("","axisLabelTooltipText","","",axisObj.getAxisLabelTooltipText());
			impl.addAttribute("","axisLabelVisible","","",String.valueOf(axisObj.getAxisLabelVisible()));
			impl.addAttribute("","overLapAxisLabelEnable","","",String.valueOf(axisObj.getOverLapAxisLabelEnable()));
		  return impl;
		}
	}

	public void setZAxisName(String iName) {
		String prev = getZAxisName();
		if (prev != null && prev.equals(iName)) {
			return;
		}
		m_GraphZAxisDetail.setAxisName(iName);
		firePropertyChange("ZAxisName", prev, iName);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setYAxisTickLineWidth(int width) {
		// Tick line widths are limited to 0 through 6.
		if (width > 6 || width <= -1) {
			return;
		}
		int prev = getYAxisTickLineWidth();
		if (prev == width) {
			return;
		}
		m_GraphYAxisDetail.setAxisTickLineWidth(width);
		firePropertyChange("YAxisTickLineWidth", new Integer(prev), new Integer(
				width));
		repaint();
	}

	public void setZAxisNameBackgroundVisible(boolean visible) {
		boolean prev = getZAxisNameBackgroundVisible();
		if (prev == visible) {
			return;
		}
		m_GraphZAxisDetail.setAxisNameBackgroundVisible(visible);
		firePropertyChange("ZAxisNameBackgroundVisible", new Boolean(prev),
				new Boolean(visible));
		repaint();
	}

	public String getTooltipText() {
		// Returns empty text here; processMouseMotionEvent does not expand empty text, so data
		// elements get no tooltip text of their own unless this is overridden.
		return "";
	}

	public void setZAxisNameFont(Font font) {
		if (font == null) {
			return;
		}
		Font prev = getZAxisNameFont();
		if (prev != null && prev.equals(font)) {
			return;
		}
		m_GraphZAxisDetail.setAxisNameFont(font);
		firePropertyChange("ZAxisNameFont", prev, font);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}

	public void setGraphNotesBackground(Color background) {
		if (background == null) {
			return;
		}
		Color prev = getGraphNotesBackground();
		if (prev != null && prev.equals(background)) {
			return;
		}
		m_GraphNotesBackground = background;
		firePropertyChange("GraphNotesBackground", prev, m_GraphNotesBackground);
		refreshProperties(TOOL_TIP_CHANGE);
	}
}

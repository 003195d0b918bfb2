package com.cydevia.graphx;
import com.cydevia.data.dataprovider.DataProvider;
import com.cydevia.editors.C11;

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

/**
 * Panel that draws a graph and exposes its settings as bean properties. Most setters follow the
 * same order: ignore null or out-of-range input, return early if the value is unchanged, store it,
 * fire a property change, then either repaint or call refreshProperties with one of the codes
 * below. The axis and title accessors pass straight through to the detail objects, so those
 * objects must be set before the accessors are used.
 */
public class GraphPanel extends JPanel implements Externalizable 
{


	static final long serialVersionUID = 5329858904466421089L;
	/**
	 * Loaded when the class initializes, so a missing bundle makes the class itself fail to load.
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
	 * Codes are not in declaration order (7 and 8 are swapped, 16 follows 15), so each new code
	 * must be checked against every existing value to stay distinct.
	 */
	protected static final int Y_AXIS_FRACTION_DIGITS = 16;
	protected static final int COMPUTATION_TYPE = 10;
	protected static final int DRILL_DOWN_REFRESH = 11;
	protected static final int TOOL_TIP_CHANGE = 12;
	protected static final int GRAPH_PROPERTY_CHANGE = 13;
protected static final int GRAPH_DATA_SORT = 14;
protected static final int MOUSE_OVER_CHANGE = 15;
	/**
	 * Lies outside the positive range used by the property change codes.
	 */
	protected static final int INITIALIZE = -1;
	
	protected String m_DefaultTooltipText;

	
	public transient GraphicsEx m_GraphicsEx;
	public transient JScrollPane m_Parent;
	public transient C11 c11;

	private GraphColor m_GraphColors;
	
	protected transient int m_iRightOffset;
	protected transient int m_iBottomOffset;
	protected transient int m_iTopOffset;
	protected transient int m_iLeftOffset;

	public int m_kGraph;
	protected boolean m_MouseOverEffectEnable;
	protected boolean m_MouseOverTextEnable;
	protected boolean m_IsMouseOver;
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
protected int m_MouseOverTextMaxLen;
	protected int m_GraphAreaGradientMode;
	protected Color m_GraphAreaGradientColor;
	protected int m_GraphAreaGradientAngle;
	protected int m_GraphAreaGradientExtent;
	protected boolean m_ZoomEnable;
	protected transient ZoomListener m_ZoomListener;
	private transient ZoomFactor m_CurZoomFactor;
	private transient ZoomFactor m_MaxZoomFactor;
	private transient ZoomFactor m_OldZoomFactor;
	private transient Stack m_ZoomStepStack;
	protected transient boolean m_ZoomSelectionEnabled;
	public transient Graphics m_Graphics;
	private Rectangle m_ZoomInRect;
	private Rectangle m_SelectedRect;

	private Rectangle m_RepaintSelectedZoomRect;
	protected int m_ComputationType;
	protected String m_YAxisUnitLabel;
	protected String m_NumericalAxisLabel;
	protected String m_SerialAxisLabel;
	protected String m_ItemAxisLabel;
	protected Vector m_sum;
	protected Vector m_GraphData;
	protected Dimension m_GraphSize;
	protected boolean m_SortEnable;
	private transient PropertyChangeSupport m_PropertyChange;
	protected int m_3DHorizontalOffset;
	protected int m_3DVerticalOffset;
	protected Font m_MouseOverTextFont;
	protected boolean m_3DEffectEnable;
	protected boolean m_bIsGraphDataPreserved;
	public GraphTitleDetail m_GraphTitleDetail;
	public GraphYAxisDetail m_GraphYAxisDetail;
	public GraphZAxisDetail m_GraphZAxisDetail;
	public GraphXAxisDetail m_GraphXAxisDetail;
	private boolean m_GradientVisible;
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
	protected String m_URL, m_Driver, m_Password, m_userName, m_Query;
	protected ResultSet m_ResultSet;
	protected int m_oldPointItemIndex;
	protected int m_oldPointSeriesIndex;
	protected boolean m_GraphAreaBackgroundVisible;
	protected boolean m_GraphAreaGradientVisible;
	protected Color m_GraphAreaBackground;
	protected int click_x;
	protected int click_y;
	protected DataProvider m_DataProvider;
	protected Object m_GraphObj;
	protected GraphPopupMenu m_PopupMenu;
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
	private boolean m_bLightweight;
	public int m_ExplainNotesStrLen;
	/**
	 * Default length for explain notes text, paired with the EXPLAIN_NOTES_STR_LEN code.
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
	/**
	 * Shares the value 0 with no other code; all refresh codes are positive and INITIALIZE is -1.
	 */
	protected static final int GRAPH_TYPE = 0;
	private int m_GraphBorderStyle;
	protected boolean m_bFitToSize;
	protected boolean m_drillDownEnable;
	protected DrillDownListener m_DrillDownListener;
	private Image m_PaintedImage;
	private boolean m_bGraphAreaDDEnable;
	private boolean m_bPopulate;
	private transient boolean m_bIsPrinting;
	protected transient boolean m_reDraw;
	private Image m_bgImage;
	
	public void setBgImageEmbedded(boolean bgImageEmbedded)
	{
		boolean old = getBgImageEmbedded();
		if (old == bgImageEmbedded) return;
		
		m_isBgImageEmbedded = bgImageEmbedded;
		
		firePropertyChange("BgImageEmbedded", new Boolean(old), 
			new Boolean(m_isBgImageEmbedded));
	}
	
	
	public void setGraph3DEffect( boolean threeDEffect )
	{
		boolean old = getGraph3DEffect();
		if( old == threeDEffect ) return;
		
		m_3DEffectEnable = threeDEffect;
		firePropertyChange("Graph3DEffect", new Boolean(old), 
			new Boolean(m_3DEffectEnable));
			
		// The new value is stored before both the event and the refresh, so listeners and the
		// refresh both see the new value.
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setMouseOverTextFont( Font font )
	{
		if( font == null ) return;
		
		Font old = getMouseOverTextFont();
		// The old font may still be null on the first call, so it is tested before equals. A null
		// argument is ignored, so no setter call can clear the font.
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
		// Each stack entry is one zoom-in step. Before any step the stack may be null, and the
		// count is then 0 rather than an exception.
		if( m_ZoomStepStack == null ) return 0;
		
		return m_ZoomStepStack.size();
	}
	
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
		// Only one zoom listener is held, so this removes whatever listener was set.
		m_ZoomListener = null;
	}
	
	public int getGradientExtent() 
	/*
	  Returns the gradient extent, or 3 when it is below 2.
	*/	
	{ 
		// The stored field is left unchanged. Only the reported value differs: an extent of 1 or
		// -5 reads back as 3, and an extent of 2 reads back as 2.
		if (m_GradientExtent < 2) 
			return 3; 
		
		return m_GradientExtent; 
	}
	
	public void resetSelectedZoomRect()
	/*
	  Repaints the area of the last selected zoom rectangle and forgets it.
	 */	
	{
		if ( m_RepaintSelectedZoomRect != null )
		{
			repaint(m_RepaintSelectedZoomRect.x, m_RepaintSelectedZoomRect.y,
				m_RepaintSelectedZoomRect.width, m_RepaintSelectedZoomRect.height);
			// Swing repaint only queues the request with the coordinates already passed, so the
			// rectangle can be dropped at once. A second call then does nothing.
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
		// Null is stored as an empty string, so setting null and then "" fires only one event.
		if( title == null ) title = "";
		
		String old = getGraphTitle();
		if( old != null && old.equals( title ) ) return;
		
		m_GraphTitleDetail.setGraphTitle( title );
		firePropertyChange("GraphTitle", old, title);
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setYAxisNameShadowWidth( int width )
	{
		// Accepts 0 through 5 inclusive. Anything else is dropped silently, with no event.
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
		// Accepts 0 through 6 inclusive. Out-of-range widths are dropped silently.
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
		// The answer comes from the superclass, not from m_bLightweight, which setLightweight
		// never changes.
		return super.isLightweight();
	}	
	
	public boolean getZAxisLabelBackgroundVisible()
	{
		return m_GraphZAxisDetail.getAxisLabelBackgroundVisible();
	}
	
	public void setComputationType( int type )
	{
		int old = getComputationType();
		if( old == type ) return;
			
		m_ComputationType = type;
		
		// The flag is set before the event and before populateGraph, so both run with it raised.
		// Unlike most setters, this one repopulates the graph instead of calling
		// refreshProperties.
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
		// Null becomes an empty string here, whereas the mouse-over setters ignore null entirely.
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
		// Negative maxima are rejected, but 0 is accepted. The comparison below is exact, so any
		// change at all, even a tiny one, fires an event.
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
		// Only the five single-bit values 1, 2, 4, 8 and 16 are accepted. Combinations such as 3
		// or 6 are ignored.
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
	
	public boolean getDrillDownEnable()
	{
		return m_drillDownEnable;
	}
	
		
	public void setGraphNotesForeground( Color foreground )
	{
		if( foreground == null ) return;
		
		Color old = getGraphNotesForeground();		
		if( old != null && old.equals( foreground )) return;
			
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
		
		GraphYAxisDetail old = getYAxisProperties();
		// The whole detail object is replaced, so later Y-axis setters write into the new object.
		// There is no equality check, but firing with the same non-null object sends no event,
		// while refreshProperties still runs.
		m_GraphYAxisDetail = yAxisDetail;
		firePropertyChange("YAxisProperties", old, m_GraphYAxisDetail );
		
		refreshProperties(GRAPH_PROPERTY_CHANGE);
	}
	
	public void setMouseOverText( String cursorText )
	{
		// Null is ignored rather than stored, so the mouse-over text cannot be cleared this way.
		if( cursorText == null ) return;
		
		String old = getMouseOverText();
		if( old.equals( cursorText ) ) return;
		
		m_MouseOverText = cursorText;
		firePropertyChange("MouseOverText", old, m_MouseOverText);
		
		refreshProperties(MOUSE_OVER_CHANGE);
	}
	
/**
 * Like the other mouse-over setters, this refreshes with MOUSE_OVER_CHANGE instead of repainting.
 */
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
	
	
}

package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;

/**
 * Swing panel holding chart display settings. Every setter here follows one pattern. Null,
 * out-of-range or unchanged input is dropped silently. Otherwise the field is stored first, then a
 * property change fires, then refreshProperties runs with a group code. Notes settings use 12. The
 * 3D, title, axis and graph-area settings share 13. Drill-down and zoom share 11.
 */
public class GraphPanel extends JPanel implements Externalizable
{

	 // ===============================================================================================
    // 基本属性.
    protected double            m_YAxisMaxLabelValue    = -1;   // Y轴最高刻度值。
    protected double            m_YAxisMinLabelValue    = -1;	// Y轴最低刻度值。
    protected String            m_YAxisUnitLabel        = "unit";// Y轴刻度单位字符串。
    
	public int					m_ExplainNotesStrLen	= 10;	// 解释说明字符串截取长度。
	
	public GraphTitleDetail     m_GraphTitleDetail      = new GraphTitleDetail();
	public GraphXAxisDetail     m_GraphXAxisDetail      = new GraphXAxisDetail();
	public GraphYAxisDetail     m_GraphYAxisDetail      = new GraphYAxisDetail();
	public GraphZAxisDetail     m_GraphZAxisDetail      = new GraphZAxisDetail();
	
	protected boolean		    m_SortEnable				= false;// 展示图形时是否对数据进行排序。
	protected boolean           m_drillDownEnable		    = true;	// 是否响应给点击下钻功能。
	protected boolean			m_ZoomEnable				= true;	// 是否响应图形缩放功能。
	
	protected boolean		  m_3DEffectEnable			= true; 
	protected int			  m_3DHorizontalOffset		= 0;
	protected int			  m_3DVerticalOffset		= 0;
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// 图形区域背景色属性.
	protected boolean		m_GraphAreaBackgroundVisible = true;// 默认为可见。
	protected Color			m_GraphAreaBackground 		= Color.white;		// 图形区域背景色。
	protected boolean		m_GraphAreaGradientVisible	= false;
	protected Color 		m_GraphAreaGradientColor	= Color.white;
	protected int 			m_GraphAreaGradientMode 	= 2;
	protected int			m_GraphAreaGradientAngle	= 0;	// 填充角度。
	protected int			m_GraphAreaGradientExtent	= 2;	// 填充延伸距离。
	
	////////////////////////////////////////////////////////////////////////////////////////////////
    // 图形注释相关属性.
    protected boolean           m_GraphNotesEnable      = true;
    /**
     * Stays null until first read through getGraphNotes().
     */
    protected Vector			m_GraphNotes        	= null;	// 显示数据点注解信息。
    protected long              m_GraphNotesShowInterval = 0;   // 注解信息显示时间控制。
    protected long              m_GraphNotesVisibleInterval = 10000;    // 注解显示，若超过时间限制，自动消失。
    protected Font              m_GraphNotesFont        = getFont();    // 注解文字字体。
    protected Color             m_GraphNotesBackground  = Color.white;// 注解区域背景色。
    protected Color             m_GraphNotesForeground  = Color.black;// 注解文字字体颜色。
    protected int               m_GraphNotesBorderStyle = 4; // 注解区域边框类型。
    protected int               m_GraphNotesBorderWidth = 2;    // 注解区域边框粗细程度。
    protected Color             m_GraphNotesBorderColor = Color.gray;         // 注解区域边框颜色。
    protected int               m_GraphNotesShadowStyle = 12;   // 注解区域阴影类型。
    protected int               m_GraphNotesShadowWidth = 3;    // 注解区域阴影宽度 (0-5)。
	
	
	public void setYAxisMaxLabelValue( double newYAxisMaxLabelValue )
	{
	    // Negative values are ignored, so the default of -1 can only be the starting value. Once a
	    // maximum of zero or more is set, this setter cannot restore -1. NaN passes both tests,
	    // because NaN never equals itself. It is stored and refreshProperties runs on each such
	    // call.
	    if ( newYAxisMaxLabelValue < 0 )
	        return;

		double oldValue = getYAxisMaxLabelValue();
		if( oldValue == newYAxisMaxLabelValue )
			return;
		m_YAxisMaxLabelValue = newYAxisMaxLabelValue ;
		// The field is assigned before firing, so listeners that call the getter see the new
		// value. refreshProperties runs only after all listeners return.
		firePropertyChange( "YAxisMaxLabelValue", 
				new Double( oldValue), new Double( m_YAxisMaxLabelValue ) );	
		refreshProperties( 2 );
	}
	public double getYAxisMaxLabelValue()
	{
		return m_YAxisMaxLabelValue;
	}

	public void setYAxisMinLabelValue( double newYAxisMinLabelValue )
	{
	    // Only zero or negative minimums are kept; any positive value is ignored.
	    if ( newYAxisMinLabelValue > 0 )
	        return;

        double oldValue = getYAxisMinLabelValue();
        if( oldValue == newYAxisMinLabelValue )
        	return;
		m_YAxisMinLabelValue = newYAxisMinLabelValue ;
		firePropertyChange( "YAxisMinLabelValue", 
				new Double( oldValue), new Double( m_YAxisMinLabelValue ) );	
		refreshProperties( 3 );
	}
	public double getYAxisMinLabelValue()
	{
		return m_YAxisMinLabelValue;
	}
	
	public void setYAxisUnitLabel( String newYAxisUnitLabel)
	{
	    // Null is ignored, but an empty string is stored like any other label.
	    if ( newYAxisUnitLabel == null )
	        return ;
		String oldValue = getYAxisUnitLabel();
		if( oldValue != null && oldValue.equals( newYAxisUnitLabel ) )
			return;
		m_YAxisUnitLabel = newYAxisUnitLabel ;
		firePropertyChange( "YAxisUnitLabel", 
				oldValue, m_YAxisUnitLabel );	
		refreshProperties( 4 );
	}
	public String getYAxisUnitLabel()
	{
		return m_YAxisUnitLabel;
	}
	
	/** 设置解释说明字符串截取长度。 */
	public void setExplainNotesStrLen( int newLen )
	{
		// There is no range check, so zero or negative lengths are stored as given.
		int oldLen = getExplainNotesStrLen();
		if ( oldLen == newLen )
			return;
		m_ExplainNotesStrLen = newLen ;
		firePropertyChange( "ExplainNotesStrLen", new Integer( oldLen ), new Integer( m_ExplainNotesStrLen ) );	
		refreshProperties( 6 );
	}
	
	/** 获取解释说明字符串截取长度。 */
	public int getExplainNotesStrLen( )
	{
		return m_ExplainNotesStrLen;
	}
	
	/** 设置图形是否支持下钻功能。 */
	public void setDrillDownEnable( boolean drillDownEnable )
	{
		boolean oldDrillDownEnable = getDrillDownEnable();
		if ( oldDrillDownEnable == drillDownEnable )
			return;
		m_drillDownEnable = drillDownEnable;
		firePropertyChange( "DrillDownEnable", new Boolean( oldDrillDownEnable ), new Boolean( m_drillDownEnable ) );
		refreshProperties( 11 );
	}
	
	/** 获取图形是否支持下钻功能布尔值。 */
	public boolean getDrillDownEnable( )
	{
		return m_drillDownEnable;
	}
	
	/** 设置图形是否支持缩放功能。 */
	public void setZoomEnable( boolean onOff )
	{
		boolean oldZoomEnable = getZoomEnable();
		if ( oldZoomEnable == onOff )
			return;
		m_ZoomEnable = onOff;
		firePropertyChange( "ZoomEnable", new Boolean( oldZoomEnable ), new Boolean( m_ZoomEnable ) );
		refreshProperties( 11 );
	}
	
	/** 获取图形是否支持缩放功能布尔值。 */
	public boolean getZoomEnable( )
	{
		return m_ZoomEnable;
	}
	
	/** 设置图形是否对数据排序。 */
	public void setSortDataEnable( boolean onOff )
	{
		boolean oldSortEnable = getSortDataEnable();
		if ( oldSortEnable == onOff )
			return;
		m_SortEnable = onOff ;
		firePropertyChange( "SortDataEnable", new Boolean( oldSortEnable ), new Boolean( m_SortEnable ) );
		refreshProperties( 14 );
	}
	
	/** 获取图形排序布尔值。 */
	public boolean getSortDataEnable( )
	{
		return m_SortEnable;
	}
	/** 设置图形是否采取三维效果。 */
	public void setGraph3DEffect( boolean graph3DEffect )
	{
		boolean oldValue = getGraph3DEffect();
		if ( oldValue == graph3DEffect )
			return;
		m_3DEffectEnable = graph3DEffect;
		firePropertyChange( "Graph3DEffect", new Boolean( oldValue ), new Boolean( m_3DEffectEnable ) );
		
		refreshProperties( 13 );
	}
	
	/** 获取图形是否采取三维效果布尔值。 */
	public boolean getGraph3DEffect( )
	{
		return m_3DEffectEnable;
	}

	/** 设置三维效果水平偏移量。 */
	public void setGraph3DHorizontalOffset( int offset )
	{
		// There is no range check, so negative offsets are stored as given.
		int oldValue = getGraph3DHorizontalOffset();
		if ( oldValue == offset )
			return;
		m_3DHorizontalOffset = offset;
		// This event name starts with a lower-case letter, unlike most names here. Listeners
		// registered by name must use this exact spelling.
		firePropertyChange( "graph3DHorizontalOffset", new Integer( oldValue ), new Integer( m_3DHorizontalOffset ) );
		refreshProperties( 13 );
	}
	
	/** 获取三维效果水平偏移量。 */
	public int getGraph3DHorizontalOffset( )
	{
		return m_3DHorizontalOffset;
	}
	/** 设置三维效果垂直偏移量。 */
	public void setGraph3DVerticalOffset( int offset )
	{
		int oldValue = getGraph3DVerticalOffset();
		if ( oldValue == offset )
			return;
		m_3DVerticalOffset = offset;
		// This event name starts with a lower-case letter as well; listeners must match it
		// exactly.
		firePropertyChange( "graph3DVerticalOffset", new Integer( oldValue ), new Integer( m_3DVerticalOffset ) );
		refreshProperties( 13 );
	}
	
	/** 获取三维效果垂直偏移量。 */
	public int getGraph3DVerticalOffset( )
	{
		return m_3DVerticalOffset;
	}
	
	public void setTitleProperties( GraphTitleDetail graphBorderDetail )
	{
	    if ( graphBorderDetail == null )
	        return;

		// There is no equality test here. The firePropertyChange inherited from Component skips
		// the event when old and new are equal by equals(). So passing the current object again
		// fires nothing, yet refreshProperties(13) still runs. The caller's object is stored as it
		// is, so later edits to it reach the panel without any event.
		GraphTitleDetail oldValue = getTitleProperties();
		m_GraphTitleDetail = graphBorderDetail;
		firePropertyChange( "TitleProperties", 
                            oldValue, m_GraphTitleDetail );
		refreshProperties( 13 );
		
	}
	
	public GraphTitleDetail getTitleProperties()
	{
		return m_GraphTitleDetail;
	}
	
	public void setXAxisProperties( GraphXAxisDetail newXAxisDetail )
	{
	    if ( newXAxisDetail == null )
	        return;

		// Same behaviour as setTitleProperties: there is no equality test, and the caller's object
		// is kept, not copied.
		GraphXAxisDetail oldValue = getXAxisProperties();
		m_GraphXAxisDetail = newXAxisDetail;
		firePropertyChange( "XAxisProperties", oldValue, m_GraphXAxisDetail );
		refreshProperties( 13 );
		
	}
	
	public GraphXAxisDetail getXAxisProperties()
	{
		return m_GraphXAxisDetail;
	}
	
	public void setYAxisProperties( GraphYAxisDetail newYAxisDetail )
	{
	    if ( newYAxisDetail == null )
	        return;

		// Same behaviour as setTitleProperties: there is no equality test, and the caller's object
		// is kept, not copied.
		GraphYAxisDetail oldValue = getYAxisProperties();
		m_GraphYAxisDetail = newYAxisDetail;
		firePropertyChange( "YAxisProperties", oldValue, m_GraphYAxisDetail );
		refreshProperties( 13 );
	}
	
	public GraphYAxisDetail getYAxisProperties()
	{
		return m_GraphYAxisDetail;
	}
	
	public void setZAxisProperties( GraphZAxisDetail newZAxisDetail )
	{
	    if ( newZAxisDetail == null )
	        return;

		// Same behaviour as setTitleProperties: there is no equality test, and the caller's object
		// is kept, not copied.
		GraphZAxisDetail oldValue = getZAxisProperties();
		m_GraphZAxisDetail = newZAxisDetail;
		firePropertyChange( "ZAxisProperties", oldValue, 
                				m_GraphZAxisDetail );
		refreshProperties( 13 );
		
	}
	
	public GraphZAxisDetail getZAxisProperties()
	{
		return m_GraphZAxisDetail;
	}
	
	public void setGraphAreaBackgroundVisible( boolean visible )
	{
		boolean oldValue = getGraphAreaBackgroundVisible();
		if ( oldValue == visible )
			return;
		m_GraphAreaBackgroundVisible = visible;
		firePropertyChange( "GraphAreaBackgroundVisible", 
				new Boolean( oldValue ), new Boolean( m_GraphAreaBackgroundVisible ) );
		refreshProperties( 13 );
		
	}
	
	public boolean getGraphAreaBackgroundVisible()
	{
		return m_GraphAreaBackgroundVisible;
	}

	public void setGraphAreaBackground( Color newColor )
	{
	    if ( newColor == null )
	        return;

		Color oldColor = getGraphAreaBackground();
		// Color equality is by value, so a new Color with the same components counts as unchanged.
		if ( oldColor != null && oldColor.equals( newColor ) )
			return;
		m_GraphAreaBackground = newColor;
		firePropertyChange( "GraphAreaBackground", oldColor, m_GraphAreaBackground );
		refreshProperties( 13 );
	}
	
	public Color getGraphAreaBackground()
	{
		return m_GraphAreaBackground;
	}
	
    public void setGraphAreaGradientVisible( boolean newSate )
    {
        boolean lastSate = getGraphAreaGradientVisible();
        if ( lastSate == newSate )
            return;
        m_GraphAreaGradientVisible = newSate ;
        firePropertyChange( "GraphAreaGradientVisible", new Boolean( lastSate ), new Boolean( m_GraphAreaGradientVisible ) );
        refreshProperties( 13 );
    }

    public boolean getGraphAreaGradientVisible()
    {
        return m_GraphAreaGradientVisible;

    }
    
    public void setGraphAreaGradientColor( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphAreaGradientColor();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphAreaGradientColor = newColor ;
        firePropertyChange( "GraphAreaGradientColor", oldColor, m_GraphAreaGradientColor );
        refreshProperties( 13 );
    }

    public Color getGraphAreaGradientColor()
    {
        return m_GraphAreaGradientColor;
    }

    public void setGraphAreaGradientAngle( int newAngle )
    {
        int oldAngle = getGraphAreaGradientAngle();
        if ( oldAngle == newAngle )
            return;
        m_GraphAreaGradientAngle = newAngle ;
        firePropertyChange( "GraphAreaGradientAngle", new Integer( oldAngle ), new Integer( m_GraphAreaGradientAngle ) );
        refreshProperties( 13 );
    }

    public int getGraphAreaGradientAngle()
    {
        return m_GraphAreaGradientAngle;
    }

    public void setGraphAreaGradientExtent( int newExtent )
    {
        // Extents below 2 are ignored, so the default of 2 is also the lowest value allowed.
        if ( newExtent < 2 )
            return;
        int oldExtent = getGraphAreaGradientExtent();
        if ( oldExtent == newExtent )
            return;
        m_GraphAreaGradientExtent = newExtent ;
        firePropertyChange( "GraphAreaGradientExtent", new Integer( oldExtent ), new Integer( m_GraphAreaGradientExtent ) );
        refreshProperties( 13 );
    }

    public int getGraphAreaGradientExtent()
    {
        return m_GraphAreaGradientExtent;
    }

    public void setGraphAreaGradientMode( int newMode )
    {
        // Any mode of zero or more is kept; no upper bound is checked.
        if ( newMode < 0 )
            return;
        int oldMode = getGraphAreaGradientMode();
        if ( oldMode == newMode )
            return;
        m_GraphAreaGradientMode = newMode ;
        firePropertyChange( "GraphAreaGradientMode", new Integer( oldMode ), new Integer( m_GraphAreaGradientMode ) );
        refreshProperties( 13 );
    }

    public int getGraphAreaGradientMode()
    {
        return m_GraphAreaGradientMode;
    }

    public void setGraphNotesVisible( boolean newSate )
    {
        boolean lastSate = getGraphNotesVisible();
        if ( lastSate == newSate )
            return;
        m_GraphNotesEnable = newSate ;
        firePropertyChange( "GraphNotesVisible", new Boolean( lastSate ), new Boolean( m_GraphNotesEnable ) );
        refreshProperties( 12 );
    }

    public boolean getGraphNotesVisible()
    {
        return m_GraphNotesEnable;

    }

    public void setGraphNotes( Vector newNotes )
    {
        Vector oldNotes = getGraphNotes();
        // This is a reference test only. A different Vector with equal elements gets past it and
        // replaces the field. The inherited firePropertyChange compares with equals() and fires no
        // event, but refreshProperties still runs. Null is accepted. The getter never returns
        // null, so clearing always passes this test, and the next getGraphNotes() creates a fresh
        // empty Vector.
        if ( oldNotes == newNotes )
            return;
        m_GraphNotes = newNotes;
        firePropertyChange( "GraphNotes", oldNotes, m_GraphNotes );
        refreshProperties( 12 );
    }

    public Vector getGraphNotes()
    {
        // The Vector is created on first read, so callers never get null. The live Vector is
        // returned, and adding or removing notes through it fires no event and no refresh.
        if ( m_GraphNotes == null )
            m_GraphNotes = new Vector();
        return m_GraphNotes;
    }

    public void setGraphNotesShowInterval( long newInterval )
    {
        // Zero is allowed; only negative intervals are rejected.
        if ( newInterval < 0 )
            return;
        long oldInterval = getGraphNotesShowInterval();
        if ( oldInterval == newInterval )
            return;
        m_GraphNotesShowInterval = newInterval ;
        firePropertyChange( "GraphNotesShowInterval", new Long( oldInterval ), new Long( m_GraphNotesShowInterval ) );
        refreshProperties( 12 );
    }

    public long getGraphNotesShowInterval()
    {
        return m_GraphNotesShowInterval;
    }

    public void setGraphNotesVisibleInterval( long newInterval )
    {
        // Zero is allowed; only negative intervals are rejected.
        if ( newInterval < 0 )
            return;
        long oldInterval = getGraphNotesVisibleInterval();
        if ( oldInterval == newInterval )
            return;
        m_GraphNotesVisibleInterval = newInterval ;
        firePropertyChange( "GraphNotesVisibleInterval", new Long( oldInterval ), new Long( m_GraphNotesVisibleInterval ) );
        refreshProperties( 12 );
    }

    public long getGraphNotesVisibleInterval()
    {
        return m_GraphNotesVisibleInterval;
    }

    public void setGraphNotesFont( Font newFont )
    {
        if ( newFont == null )
            return;

        Font oldFont = getGraphNotesFont();
        // This is a reference test only. An equal Font in a new instance is stored and refreshed,
        // but the equals() check inside firePropertyChange suppresses the event.
        if ( oldFont == newFont )
            return;
        m_GraphNotesFont = newFont;
        firePropertyChange( "GraphNotesFont", oldFont, m_GraphNotesFont );
        refreshProperties( 12 );
    }

    public Font getGraphNotesFont()
    {
        // The field is first filled from getFont() while the panel is built. If that gave null,
        // the font is looked up again on each read until one is found.
        if ( m_GraphNotesFont == null )
            m_GraphNotesFont = getFont();
        return m_GraphNotesFont;
    }

    public void setGraphNotesBackground( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphNotesBackground();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphNotesBackground = newColor ;
        firePropertyChange( "GraphNotesBackground", oldColor, m_GraphNotesBackground );
        refreshProperties( 12 );
    }

    public Color getGraphNotesBackground()
    {
        return m_GraphNotesBackground;
    }

    public void setGraphNotesForeground( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphNotesForeground();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphNotesForeground = newColor ;
        firePropertyChange( "GraphNotesForeground", oldColor, m_GraphNotesForeground );
        refreshProperties( 12 );
    }

    public Color getGraphNotesForeground()
    {
        return m_GraphNotesForeground;
    }

    public void setGraphNotesBorderStyle( int newStyle )
    {
        // -1 is the lowest style accepted; anything lower is ignored.
        if ( newStyle < - 1 )
            return;
        int oldStyle = getGraphNotesBorderStyle();
        if ( oldStyle == newStyle )
            return;
        m_GraphNotesBorderStyle = newStyle ;
        firePropertyChange( "GraphNotesBorderStyle", new Integer( oldStyle ), new Integer( m_GraphNotesBorderStyle ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesBorderStyle()
    {
        return m_GraphNotesBorderStyle;
    }

    public void setGraphNotesBorderWidth( int newWidth )
    {
        // Only 0 to 5 inclusive is kept; widths outside that range are ignored without notice.
        if ( newWidth < 0 || newWidth > 5 )
            return;
        int oldWidth = getGraphNotesBorderWidth();
        if ( oldWidth == newWidth )
            return;
        m_GraphNotesBorderWidth = newWidth ;
        firePropertyChange( "GraphNotesBorderWidth", new Integer( oldWidth ), new Integer( m_GraphNotesBorderWidth ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesBorderWidth()
    {
        return m_GraphNotesBorderWidth;
    }

    public void setGraphNotesBorderColor( Color newColor )
    {
        if ( newColor == null )
            return;

        Color oldColor = getGraphNotesBorderColor();
        if ( oldColor != null && oldColor.equals( newColor ) )
            return;
        m_GraphNotesBorderColor = newColor ;
        firePropertyChange( "GraphNotesBorderColor", oldColor, m_GraphNotesBorderColor );
        refreshProperties( 12 );
    }

    public Color getGraphNotesBorderColor()
    {
        return m_GraphNotesBorderColor;
    }

    public void setGraphNotesShadowStyle( int newStyle )
    {
        // -1 is the lowest style accepted; anything lower is ignored.
        if ( newStyle < - 1 )
            return;
        int oldStyle = getGraphNotesShadowStyle();
        if ( oldStyle == newStyle )
            return;
        m_GraphNotesShadowStyle = newStyle ;
        firePropertyChange( "GraphNotesShadowStyle", new Integer( oldStyle ), new Integer( m_GraphNotesShadowStyle ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesShadowStyle()
    {
        return m_GraphNotesShadowStyle;
    }

    public void setGraphNotesShadowWidth( int newWidth )
    {
        // Only 0 to 5 inclusive is kept; widths outside that range are ignored without notice.
        if ( newWidth < 0 || newWidth > 5 )
            return;
        int oldWidth = getGraphNotesShadowWidth();
        if ( oldWidth == newWidth )
            return;
        m_GraphNotesShadowWidth = newWidth ;
        firePropertyChange( "GraphNotesShadowWidth", new Integer( oldWidth ), new Integer( m_GraphNotesShadowWidth ) );
        refreshProperties( 12 );
    }

    public int getGraphNotesShadowWidth()
    {
        return m_GraphNotesShadowWidth;
    }

}

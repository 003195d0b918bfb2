package com.cydevia.graphx;
import com.cydevia.editors.C11;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Externalizable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;
import javax.swing.JPanel;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Chart panel whose setters share one pattern: null or out-of-range input is ignored, and an
 * unchanged value returns before firePropertyChange, so listeners only hear real changes. Some
 * setters then call refreshProperties; others only repaint.
 */
public class GraphPanel extends JPanel implements Externalizable 
{

	/**
	 * Axis and title getters and setters delegate straight to these objects, so they must be
	 * non-null before any of those accessors run.
	 */
	public GraphXAxisDetail				m_GraphXAxisDetail;
	public GraphYAxisDetail				m_GraphYAxisDetail;
	public GraphZAxisDetail				m_GraphZAxisDetail;
	public GraphTitleDetail				m_GraphTitleDetail;

	protected Color						m_GraphAreaGradientColor;
	protected boolean					m_GraphAreaGradientVisible = false;

	
	protected boolean					m_TooltipEnable;
	protected Color						m_TooltipBorderColor;
	/**
	 * While this is null, mouse enter and exit events leave tooltips alone.
	 */
	protected ToolTip					m_GraphTooltip  = null;

	protected boolean					m_drillDownEnable;
	protected DrillDownListener			m_DrillDownListener;

	protected int						m_MouseOverTextShadowStyle;
	protected boolean					m_MouseOverTextEnable;
	protected Color						m_MouseOverTextBorderColor;

	protected boolean					m_GraphNotesEnable;
	protected Font						m_GraphNotesFont;
	protected Vector					m_GraphNotes;
	protected int						m_GraphNotesBorderWidth;
	protected int                       m_GraphNotesShadowWidth;

	protected boolean					m_bIsGraphDataPreserved;
	
	/**
	 * Transient, so zoom selection state and its listener are not part of the serialized form.
	 */
	protected transient boolean			m_ZoomSelectionEnabled;
	protected transient ZoomListener	m_ZoomListener;
	protected boolean					m_ZoomEnable;
	protected double					m_YAxisMinLabelValue;
	private Rectangle					m_SelectedRect, m_RepaintSelectedZoomRect;
	private Rectangle					m_ZoomInRect;
	/**
	 * A value of -1 in click_x and click_y means no press is pending; a release with -1
	 * coordinates never completes a zoom.
	 */
	protected int						click_x;
	protected int						click_y;
	private boolean						m_bMousePressed;

	private String						licenseKey = "";
	public transient C11				c11;
	private boolean						bValidKey;

	private Image m_PaintedImage;


	public void setGraphAreaGradientColor( Color gradientColor )
	{
		if( gradientColor == null )
			return;

		// When no gradient color was set yet, the update always goes through.
		Color old = getGraphAreaGradientColor( );
		if( old != null && old.equals( gradientColor ) )
			return;

		m_GraphAreaGradientColor = gradientColor;
		firePropertyChange(  "GraphAreaGradientColor", old, m_GraphAreaGradientColor );
		refreshProperties( 13 );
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
		refreshProperties( 13 );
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

		C11 licChecker;
		// A separate C11 instance is used here, not the c11 field. The key is not stored in
		// licenseKey and no property change is fired.
		licChecker=new C11("ChartInternal");
		licChecker.z(key);
		if( licChecker.d() )	{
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
		refreshProperties( 11 );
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
		// Only zero or negative minimums are kept: -10 is accepted, 5.0 is dropped without an
		// event.
		if( yAxisMinLabelValue > 0 )
			return;

		double old = getYAxisMinLabelValue( );
		if( old == yAxisMinLabelValue )
			return;

		m_YAxisMinLabelValue = yAxisMinLabelValue;
		firePropertyChange( "YAxisMinLabelValue", new Double( old ), new Double( m_YAxisMinLabelValue ) );
		refreshProperties( 3 );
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
		refreshProperties( 15 );
	}



	/**
	 * Sets the YAxisNameShadowStyle value.
	 * @param nameShadowStyle The new yAxisNameShadowStyle value.
	 */
	public void setYAxisNameShadowStyle( int nameShadowStyle )
	{
		// Only -1, 11, 12 and 13 are accepted; any other style is dropped without an event.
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
		refreshProperties( 13 );
	}


	/**
	 * Sets the style of Y axis grid line.
	 */
	public void setYAxisGridLineStyle( int yAxisGridLineStyle )
	{
		// Only -1 through 4 are accepted; any other style is dropped without an event.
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
		// The width must lie in 0..5 inclusive; 6 or -1 is ignored.
		if( graphNotesBorderWidth < 0 || graphNotesBorderWidth > 5 )
			return;

		int old = getGraphNotesBorderWidth( );
		if( old == graphNotesBorderWidth )
			return;

		m_GraphNotesBorderWidth = graphNotesBorderWidth;
		firePropertyChange(  "GraphNotesBorderWidth", new Integer( old ), new Integer( m_GraphNotesBorderWidth ) );
		refreshProperties( 12 );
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
		// Same 0..5 inclusive range as the other border and shadow widths.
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

		// The superclass is updated before the event fires, so listeners reading getForeground see
		// the new color.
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

			String ext = GraphPanel.getExtension(file);
			// Adds a leading dot so "ejxml" and ".ejxml" compare the same way; the comparison
			// ignores case.
			if (ext!=null && !ext.startsWith(".")) ext="."+ext;
			// Any other extension returns before the stream is opened, so the file is neither
			// created nor truncated.
			if (!ext.equalsIgnoreCase(".ejxml")) return;
			fos = new FileOutputStream(file);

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
		// The width must lie in 0..5 inclusive.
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
		// A null key, or one equal to the stored key, is ignored with no event.
		if( key == null || key.equals( old ) )
		{
			// key invaild, silently ignore it.
			return;
		}

		// The key is stored and the event fires whether or not it is accepted; only acceptance
		// sets bValidKey, and this method never clears it.
		licenseKey = key;
		c11.z(key);
		if( c11.d() )	{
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
		// A null name is stored as given. When the current name is null, the update is never
		// skipped, even if the new one is null too.
		if( old != null && old.equals( xAxisName ) )
			return;

		m_GraphXAxisDetail.setAxisName( xAxisName );
		firePropertyChange( "XAxisName", old, xAxisName );
		refreshProperties( 13 );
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
		// A null detail yields null rather than an empty attribute set.
		if (detail==null) return null;
		String emp="";
		AttributesImpl mattrs = new AttributesImpl();

		mattrs.addAttribute(emp,"graphTitle",emp,emp,detail.getGraphTitle());
		mattrs.addAttribute(emp,"graphTitleAlign",emp,emp,String.valueOf(detail.getGraphTitleAlign()));
		mattrs.addAttribute(emp,"graphTitleBackgroundVisible",emp,emp,String.valueOf(detail.getGraphTitleBackgroundVisible()));
		Color tmp = detail.getGraphTitleBackground();
		generateColorString(tmp);
		mattrs.addAttribute(emp,"graphTitleBackground",emp,emp,detail.getGraphTitleBackground().toString());
		mattrs.addAttribute(emp,"graphTitleBorderColor",emp,emp,generateColorString(detail.getGraphTitleBorderColor()));
		mattrs.addAttribute(emp,"graphTitleBorderStyle",emp,emp,String.valueOf(detail.getGraphTitleBorderStyle()));
		mattrs.addAttribute(emp,"graphTitleBorderWidth",emp,emp,String.valueOf(detail.getGraphTitleBorderWidth()));

		Font ttmp = detail.getGraphTitleFont();
		// Falls back to the panel font without caching it, unlike getGraphNotesFont.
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
		// The panel font is cached on first call, so a later setFont on the panel no longer
		// changes the notes font.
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

		// A left click drills down only when drill-down is enabled and a listener is registered.
		// Without a hit at the point, nothing is sent.
		if( e.getID( ) == MouseEvent.MOUSE_CLICKED && (e.getModifiers( ) & MouseEvent.BUTTON1_MASK ) != 0 && m_drillDownEnable && m_DrillDownListener != null )	{

			// left button click for "drill down".

			DrillDownDetail detail = getDrillDownDetail( null, xCoord, yCoord );
			if( detail != null )
				m_DrillDownListener.itemDrilledDown( new DrillDownEvent( GraphPanel.this, detail ) );
		}else if( e.getID( ) == MouseEvent.MOUSE_CLICKED && (e.getModifiers( ) & MouseEvent.BUTTON3_MASK ) != 0 ){
				
				// temporarily enable label drill down on all axes to locate the clicked item
				boolean bFlag1 = m_GraphXAxisDetail.getAxisLabelDrillDownEnable( );
				boolean bFlag2 = m_GraphYAxisDetail.getAxisLabelDrillDownEnable( );
				boolean bFlag3 = m_GraphZAxisDetail.getAxisLabelDrillDownEnable( );
				
				// Forced on so getDrillDownDetail reports axis labels as well as data items for
				// the popup.
				m_GraphXAxisDetail.setAxisLabelDrillDownEnable( true );
				m_GraphYAxisDetail.setAxisLabelDrillDownEnable( true );
				m_GraphZAxisDetail.setAxisLabelDrillDownEnable( true );
			
				DrillDownDetail detail = getDrillDownDetail( null, xCoord, yCoord );
				
				// The caller's original flags are put back before the popup opens, so a right
				// click leaves them as they were.
				m_GraphXAxisDetail.setAxisLabelDrillDownEnable( bFlag1 );
				m_GraphYAxisDetail.setAxisLabelDrillDownEnable( bFlag2 );
				m_GraphZAxisDetail.setAxisLabelDrillDownEnable( bFlag3 );
				
				if( detail != null )
					showPopupMenu( detail, xCoord, yCoord );	
		}
				
		// Tooltips resume on enter and suspend on exit when tooltips are enabled, or when notes
		// are enabled and the list holds at least one note.
		if( e.getID( ) == MouseEvent.MOUSE_ENTERED && m_GraphTooltip != null && (m_TooltipEnable || 
				(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size( ) > 0 ) )  )
				m_GraphTooltip.resumeTooltip( -1, -1 );
			else if( e.getID( ) == MouseEvent.MOUSE_EXITED && m_GraphTooltip != null && (m_TooltipEnable ||
				(m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size( ) > 0 )) )
				m_GraphTooltip.suspendTooltip( );

		
		// Right-button events are skipped here, so a popup click never starts or ends a zoom
		// selection.
		if( m_ZoomEnable && (e.getModifiers( ) & MouseEvent.BUTTON3_MASK ) == 0 )	{

			if( e.getID( ) == MouseEvent.MOUSE_PRESSED )	{

				// Pressing starts a zero-size selection at the press point and drops any earlier
				// zoom rectangle.
				m_bMousePressed = true;
				click_x = xCoord;
				click_y = yCoord;

				m_ZoomInRect = null;
				m_SelectedRect = new Rectangle( click_x, click_y, 0, 0 );
				resetSelectedZoomRect( );
			}else if( e.getID( ) == MouseEvent.MOUSE_RELEASED && m_bMousePressed && (click_x != xCoord || click_y != yCoord) && click_x != -1 && click_y != -1 )	{

				m_bMousePressed = false;
				// Turns the drag into a rectangle with a top-left origin. A press at (50,80) and
				// release at (20,100) give start (20,80), width 30, height 20.
				int startx = click_x > xCoord?xCoord:click_x;
				int starty = click_y > yCoord?yCoord:click_y;
				int width1 = Math.abs( click_x - xCoord );
				int height1 = Math.abs( click_y - yCoord );

				m_RepaintSelectedZoomRect = new Rectangle( startx, starty, width1, height1 );

				// Reset to the no-press sentinel so a stray second release cannot complete another
				// zoom.
				click_x = -1;
				click_y = -1;


				if( m_ZoomSelectionEnabled )
				{
					// Built from m_SelectedRect, not from the rectangle just computed. When
					// selection is enabled, m_ZoomListener must be non-null, since it is called
					// without a check.
					m_ZoomInRect = new Rectangle( m_SelectedRect.x, m_SelectedRect.y, m_SelectedRect.width, m_SelectedRect.height );
					m_ZoomListener.prepareZoom( );
				} else{
					m_ZoomInRect = null;
				}
				m_SelectedRect = null;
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

		// Runs last so registered MouseListeners still receive every event after the chart's own
		// handling.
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
    
}

/*
 * Lays out and paints a doughnut chart in which each X label becomes one concentric ring and each
 * Z label becomes one coloured segment of every ring, sized by its share of that ring's absolute
 * total. init copies the panel's settings, sizes the title and the explanation-notes area, sums
 * each ring and then calls initFields, which fixes the offsets, the X label grid and the donut
 * bounds that every drawing and hit-testing method reads. reDrawing paints labels, rings, notes
 * and title for the current clip, and the flat and 3D painters store each segment's outline in
 * m_DonutShapeList. getDrillDownDetail and setMouseOverPoint hit-test those outlines and draw or
 * erase a highlight border and hover text, keeping the last hovered segment and the painted
 * rectangles as shared state. getPreferredWidth estimates a size from the settings alone, with no
 * instance needed.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * Values are read from m_DoughnutGraph.m_DataMatrix row by row: the value for ring x and segment z
 * sits at index x * m_ZLabels + z, and m_ZLabels is forced to 1 when there are no Z labels, so
 * each ring is then a single value.
 */
public class DoughnutGraphTypeObject extends GraphTypeObject implements Serializable
{
    //
    //	Constructor
    //
    public DoughnutGraphTypeObject(DoughnutGraph doughnutGraph) throws GraphException
    {
    	super(doughnutGraph);

        // The mouse-over border bounds and the static text anchors start empty; the layout fields
        // keep their defaults until init and initFields run.
        m_DonutBoundRect		= null;
		m_StaticTextPoint		= null;
    }
    
    /**
     * The polygon is built by initFields and stays null before it; reDrawing tests it to skip
     * painting, and getDrillDownDetail uses it to decide whether a point is on the donut.
     */
    public Polygon getGraphAreaPolygon()
    {
        return m_GraphRectangle;
    }
    
    /**
     * Adopts the given graphics as m_GraphicsEx, which every drawing method then uses, and
     * repaints only the parts whose areas meet its clip.
     */
    public void reDrawing( GraphicsEx ex ) throws GraphException
    {
        m_GraphicsEx = ex;    

        Rectangle clipRect = m_GraphicsEx.getClipBounds();
        // Without a clip, or before initFields has built the graph polygon, nothing can be placed,
        // so it returns without painting anything.
        if (( clipRect == null	) || (	m_GraphRectangle == null ))
            return;

        // Re-applies the clip as a plain rectangle taken from its own bounds before any drawing
        // starts.
        m_GraphicsEx.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);

        // In 3D the top face is drawn above m_VOffset by the donut depth, so the test region
        // starts that much higher to include it.
        int y = m_VOffset;
        if ( m_Is3DGraph ) {
	        y -= m_GraphDonutDetail.getDepth();
        }

        // The region runs from the Y axis name block at the left to past the X extent plus one
        // label step, and from the donut's top down through the X axis label rows and name.
        Polygon region = new Polygon();
        region.addPoint(m_HOffset - m_YAxisWidth, y);
        region.addPoint(m_HOffset - m_YAxisWidth, m_VOffset + m_YClipLength + m_XAxisHeight + m_XLabelHeight);
        region.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength + m_XAxisHeight + m_XLabelHeight);
        region.addPoint(m_HOffset + m_XLength + m_XMaxLabelWidth, y);

        // Labels and rings are repainted together whenever the clip overlaps the region or lies
        // wholly inside it.
        if (( Common.intersect( region, clipRect )) || ( Common.contains( region, clipRect ))) {
            drawXAxisLabels();
            drawYAxisLabels();
            drawGraph();
		}

        // m_GraphZAxisRectangle is read without a null check, so drawExplanNotes must have set it
        // in an earlier paint; when notes are hidden it is a zero-size rectangle, which never
        // intersects the clip.
        if (m_GraphZAxisRectangle.intersects(clipRect))
            drawExplanNotes();

        // m_TitleRectangle is set only by drawTitle, so this branch does nothing while it is still
        // null.
        if (m_TitleRectangle != null) {
            if (m_TitleRectangle.intersects(clipRect))
                drawTitle();
        }
    }


    /**
     * Tests the point against the donut area, the X label block and the notes block in that order,
     * each only when its drill-down switch is on; the first matching area decides, so a point
     * lying in two areas goes to the earlier one.
     */
    protected DrillDownDetail getDrillDownDetail(GraphicsEx g, int x, int y)
    {
        DrillDownDetail detail = null;

    	if ((m_DoughnutGraph.getGraphAreaDrillDownEnable()) && (m_GraphRectangle.contains(x, y))) {
    		detail = setMouseOverPoint( g, x, y );
		}
    	else if ((m_GraphXAxisDetail.getAxisLabelDrillDownEnable()) && (m_GraphXAxisRectangle.contains(x, y))) {
    		//	clear the old mouse over effect and text
    		if (( g != null ) && ( m_OldMODetail != null )) {
    			// Routing the point through setMouseOverPoint lets it erase the previous hover
    			// highlight and text; its result is discarded so the label hit below decides the
    			// detail.
    			setMouseOverPoint( g, x, y );
			}
    		detail = getClickedXAxisLabel(x, y);
		}
    	else if ((m_GraphZAxisDetail.getAxisLabelDrillDownEnable()) && (m_GraphZAxisRectangle.contains(x, y))) {
    		//	clear the old mouse over effect and text
    		if (( g != null ) && ( m_OldMODetail != null )) {
    			setMouseOverPoint( g, x, y );
			}
    		// Hit testing inside the notes block is delegated to the notes object built in init.
    		detail = m_DoughnutGraphExplanNotes.getClickedZAxisLabel(x, y);
		}
    	else if (( g != null ) && ( m_OldMODetail != null )) {
    		//	clear the old mouse over effect and text
    		setMouseOverPoint( g, x, y );
		}

		// Null when the point is in no enabled area or hits nothing there.
		return detail;
    }
    
    //	Compute various parameters
    protected void initFields() throws GraphException
    {
        // Must run after init has filled the detail objects, m_XLabels, m_TitleHeight and the
        // explanation-area sizes, because every offset here is derived from them; each time a font
        // is set for measuring, the previous font of m_GraphicsEx is restored afterwards.
        m_TextAlign = new TextAlign();
        Font oldFont = m_GraphicsEx.getFont();

        //	Compute font height
        m_FontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        
        //	Compute X label orientation and label height
        String maxLabelStr = getXMaxLabelWidthString(m_DoughnutGraph, m_GraphicsEx);
        int	xaxisLabelWidth = 0;
        m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
        if ( m_XAxisLabelFont != null )
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        m_XLabelHeight = fm.getHeight();
        // The label width budget covers the widest label plus a tag such as "12[] ", matching the
        // "[i] " index that drawXAxisLabels prints in front of each label.
        if (m_GraphXAxisDetail.getAxisLabelVisible())
            xaxisLabelWidth = fm.stringWidth(maxLabelStr + m_XLabels + "[] ");
        m_GraphicsEx.setFont(oldFont);

        if (!m_GraphXAxisDetail.getAxisLabelVisible())
            m_XLabelHeight = 0;

        // Without a visible Y axis name the left margin still reserves 10 pixels for the name
        // block.
        int	yaxisNameWidth = 10, yaxisNameHeight = 0;
        String axisName = m_GraphYAxisDetail.getAxisName();
        if ((m_GraphYAxisDetail.getAxisNameVisible()) && (!axisName.equals(""))) {
        	if ( m_GraphYAxisDetail.getAxisNameMaxLine() > 0 ) {

	            Font nameFont = m_GraphYAxisDetail.getAxisNameFont();
	            if ( nameFont != null )
	                m_GraphicsEx.setFont(nameFont);
	            FontMetrics labelFM = m_GraphicsEx.getFontMetrics();
	            yaxisNameHeight = labelFM.getHeight();
	            // The name block width is one line height plus the widest character times the
	            // allowed line count, e.g. height 15, widest char 9 and 2 lines give 33, plus
	            // twice the border and shadow widths when those styles are not -1.
	            yaxisNameWidth = yaxisNameHeight + m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth( labelFM );
	            if ( m_GraphYAxisDetail.getAxisNameBorderStyle() != -1 )
	            	yaxisNameWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
	            if ( m_GraphYAxisDetail.getAxisNameShadowStyle() != -1 )
	            	yaxisNameWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
	           	 m_GraphicsEx.setFont(oldFont);
	        }
        }

        // m_HOffset is the left edge of the donut area: a 10 pixel margin plus the Y name block;
        // with no name it is 10 + 10 + 0 = 20.
        m_HOffset = 10 + yaxisNameWidth + yaxisNameHeight;
        m_YAxisWidth = yaxisNameWidth + yaxisNameHeight;
        if (m_GraphZAxisDetail.getZAxisVisible() && m_DoughnutGraph.m_ZLabelList.size() > 0) {
       		// Notes at position 7 are placed at x = 20 by drawExplanNotes, left of the graph, so
       		// the graph shifts right by their width plus EXPLAN_HOFFSET.
       		if (7 == m_ExplanAreaPosition)
       	        m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
		}

        // m_XMaxLabelWidth is the horizontal step between label columns in drawXAxisLabels, 5
        // pixels wider than the measured label, or a fixed 10 when labels are hidden.
        if (m_GraphXAxisDetail.getAxisLabelVisible())
            m_XMaxLabelWidth = xaxisLabelWidth + 5;
        else
            m_XMaxLabelWidth = 10;
        // m_GraphAreaWidth already excludes any side notes column, so the X extent is what remains
        // after the Y name block.
        int	totalXWidth = m_GraphAreaWidth - m_YAxisWidth;
        m_XGradLength = totalXWidth / m_XLabels;
        // A graduation wider than the label is cut down to the label width plus 10.
        if (m_XGradLength > xaxisLabelWidth)
            m_XGradLength = xaxisLabelWidth + 10;
        m_XLength = totalXWidth;
        // m_XLabelVSteps counts how many equal slots one label needs; e.g. labels 120 wide,
        // m_XLength 400 and 5 labels give slots of 80 and ceil(120 / 80) = 2, never less than 1.
        m_XLabelVSteps = (int) Math.ceil((double)xaxisLabelWidth / ((double)m_XLength / (double)m_XLabels));
        if (m_XLabelVSteps <= 0)
            m_XLabelVSteps = 1;
            
        //	Compute title font height and title height
        if ( (m_GraphTitleDetail.getGraphTitleVisible()) && (!m_GraphTitleDetail.getGraphTitle().equals("")) ) {
            // Bit 0x10 of the title alignment makes drawTitle place the title below the X axis, so
            // the top offset then keeps only one font height instead of the full title height.
            if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0 )
                m_VOffset = m_FontHeight;
            else
                m_VOffset = m_TitleHeight;
        }
        else {
            // A hidden title still reserves one font height at the top, and m_TitleHeight takes
            // that value so the height budget below subtracts it.
            m_TitleHeight = m_FontHeight;
            m_VOffset = m_FontHeight;
        }

        //	Explanation notes on top move the graph down
        if (m_GraphZAxisDetail.getZAxisVisible() && m_DoughnutGraph.m_ZLabelList.size() > 0) {
            // Position 5 reserves nothing here; drawTitle and drawExplanNotes place that strip
            // after the X axis block, and the strip's height is already taken from the budget
            // through m_ExplanAreaHeight.
            if ((1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition)) {
                if (1 == m_ExplanAreaPosition)
                    m_VOffset += m_ExplanAreaHeight;
                else
                if (5 == m_ExplanAreaPosition) {
					// display the explanation notes between X label and title.
                }
            }
        }
        
        int labelNameHeight = 0;

        //	Compute X axis name font height and label height
        axisName = m_GraphXAxisDetail.getAxisName();
        // The X axis name height is only reserved when the name is visible, non-empty and allowed
        // at least one line.
        if ((m_GraphXAxisDetail.getAxisNameVisible()) && (!axisName.equals(""))) {
        	if ( m_GraphXAxisDetail.getAxisNameMaxLine() > 0 ) {
	            Font nameFont = m_GraphXAxisDetail.getAxisNameFont();
	            if (nameFont != null)
	                m_GraphicsEx.setFont(nameFont);
	            int	titleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
	            labelNameHeight = m_GraphXAxisDetail.getAxisNameMaxLine() * titleFontHeight;
	            int axisNameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
	            int axisNameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
		        
		        // The cap is lines times font height plus a sixth of a font height, plus twice the
		        // border and shadow widths when those styles are set; DrawString.getStringHeight
		        // then sizes the text wrapped in m_XLength within that cap.
		        labelNameHeight += titleFontHeight / 6;
		        if ( axisNameBorderStyle != -1 )
		        	labelNameHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
		        if ( axisNameShadowStyle != -1 )
		        	labelNameHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
		            
	            labelNameHeight = DrawString.getStringHeight( m_GraphicsEx, axisName, m_XLength, labelNameHeight,
	            							 axisNameBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), 
	            							 axisNameShadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(),
	            							 m_GraphXAxisDetail.getAxisNameAlign(), 0 );
	            // Half a font height of gap is added below the wrapped name.
	            labelNameHeight += titleFontHeight / 2;
	            m_GraphicsEx.setFont(oldFont);
	        }
        }

        //	Compute X axis height
        double visibleLabels = (double)m_XLabels / (double)m_XLabelVSteps;
        // This works back to m_XLabelVSteps: 5 labels with 2 steps give 2.5 visible labels and
        // ceil(5 / 2.5) = 2 rows; the axis block is one row taller than that, here 3 label
        // heights.
        int maxLabelCount =  (int) Math.ceil(m_XLabels / visibleLabels);
        if ( maxLabelCount <= 0 )
        	maxLabelCount = 1;
        m_XAxisHeight = m_XLabelHeight * (maxLabelCount + 1);

        // Half a font height separates the top reserve from the donut box.
        m_VOffset += m_FontHeight / 2;
        if ( labelNameHeight > 0 )
        	m_XAxisHeight += labelNameHeight;

        // The donut's vertical room is the panel height less the title, any notes strip, the X
        // axis block and one more font height.
        int yClipLength = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight + m_FontHeight);
        int	donutShadow = 0;
    	// The 3D side wall is drawn upward from the face position, so the donut moves down by its
    	// depth and loses that much of its height.
    	if ( m_Is3DGraph ) {

	        donutShadow = m_GraphDonutDetail.getDepth();
	        m_VOffset += donutShadow;
	        yClipLength -= donutShadow;
        }

        //	Create the donut bounding area (big and small circle bounding rectangle).
        Rectangle donutRect = new Rectangle(m_HOffset, m_VOffset, m_XLength, yClipLength);

        // The hole is clamped to 10..90 percent of the width; an unset height ratio defaults to 40
        // percent in 3D and 100 percent when flat.
        int donutHoleSize = m_DoughnutGraph.m_GraphDonutDetail.getHoleSizeInPercent();
        if (donutHoleSize <= 10)
            donutHoleSize = 10;
        else
        if (donutHoleSize >= 90)
            donutHoleSize = 90;
        int donutHeight = m_GraphDonutDetail.getHeightInPercent();
        if (donutHeight <= 0) {
            if ( m_Is3DGraph )
                donutHeight = 40;
            else
                donutHeight = 100;
        }

        int largeDonutWidth, largeDonutHeight;

        //	Check if the large circle either greater or smaller than the height of the donut bounding area.
        largeDonutWidth = donutRect.width;
        // The outer ellipse first takes the full box width with the height ratio applied; if that
        // is too tall both sides are scaled to fit, e.g. a 400 x 300 box at 100 percent would be
        // 400 tall, so it becomes 300 x 300.
        largeDonutHeight = donutRect.width * donutHeight / 100;
        if (largeDonutHeight > donutRect.height) {
            largeDonutWidth = (int)(largeDonutWidth * ((double)donutRect.height / largeDonutHeight));
            largeDonutHeight = donutRect.height;
        }

        //	Width of each donut ring.
        double	offsetDisk = (largeDonutWidth - largeDonutWidth * donutHoleSize / 100.0) / (2.0 * m_XLabels);
        // The ring thickness splits the space between the outer edge and the hole equally among
        // the rings: 300 wide, a 50 percent hole and 2 rings give (300 - 150) / 4 = 37.5; it is
        // held at 0 if negative.
        if (offsetDisk < 0)
        	offsetDisk = 0;
        
        //	Compute new donut width and height so the inside hole is computed perfectly
        int	newDonutWidth = (int)(offsetDisk * m_XLabels * 2.0 + largeDonutWidth * donutHoleSize / 100.0);
        // The width is rebuilt from the ring thickness, 37.5 * 2 * 2 + 150 = 300 here, and the
        // height follows the ratio; the donut is then centred in its box by the offsets below.
        int	newDonutHeight = (int)(newDonutWidth * donutHeight / 100.0);
        m_YClipLength = yClipLength;
        m_DonutHOffset = donutRect.x + (donutRect.width / 2) - (newDonutWidth / 2);
        m_DonutVOffset = donutRect.y + (donutRect.height / 2) - (newDonutHeight / 2);
        m_DonutBarWidth = offsetDisk;
        m_DonutWidth = newDonutWidth;
        m_DonutHeight = newDonutHeight;

        // m_GraphRectangle is the donut's hit area; in 3D its top is raised by the depth because
        // the top face is drawn that far above m_DonutVOffset.
        if (m_Is3DGraph) {
	        m_GraphRectangle = new Polygon();
	        m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset - donutShadow);
	        m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset + m_DonutHeight );
	        m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset + m_DonutHeight);
	        m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset - donutShadow);
		}
		else {
	        m_GraphRectangle = new Polygon();
	        m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset);
	        m_GraphRectangle.addPoint(m_DonutHOffset, m_DonutVOffset + m_DonutHeight );
	        m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset + m_DonutHeight);
	        m_GraphRectangle.addPoint(m_DonutHOffset + m_DonutWidth, m_DonutVOffset);
		}
    }
    
    /**
     * Prepares the layout for the given panel, which must be a DoughnutGraph or the cast fails;
     * the order matters because notes sizing reads m_TitleHeight, the row totals need m_XLabels
     * and m_ZLabels, and initFields needs all of them.
     */
    protected void init(GraphPanel graphPanel) throws GraphException 
    {
        m_DoughnutGraph    = (DoughnutGraph) graphPanel;
        m_GraphicsEx        = m_DoughnutGraph.m_GraphicsEx;
        // H_SPACE is taken off once here for the usable width and again below for the graph area.
        m_Width             = m_DoughnutGraph.m_Width - H_SPACE;
        m_Height            = m_DoughnutGraph.m_Height;
        m_GraphTitleDetail  = m_DoughnutGraph.m_GraphTitleDetail;
        m_GraphXAxisDetail  = m_DoughnutGraph.m_GraphXAxisDetail;
        m_GraphYAxisDetail  = m_DoughnutGraph.m_GraphYAxisDetail;
        m_GraphZAxisDetail  = m_DoughnutGraph.m_GraphZAxisDetail;
        m_GraphDonutDetail  = m_DoughnutGraph.m_GraphDonutDetail;
        m_Is3DGraph = m_DoughnutGraph.getGraph3DEffect();
        
        //	Compute title height
        if ( ( m_GraphTitleDetail.getGraphTitleVisible() ) && ( ! m_GraphTitleDetail.getGraphTitle().equals("") ))
            initTitle();

        m_ExplanAreaPosition    = m_GraphZAxisDetail.getZAxisPosition();
		m_ExplanAreaAlign       = m_GraphZAxisDetail.getZAxisAlignment();

        // One notes object serves both sizing here and later drawing, colour lookup and notes hit
        // testing.
        m_DoughnutGraphExplanNotes = new DoughnutGraphExplanNotes(
				m_GraphicsEx,
				m_DoughnutGraph.m_OriginalClipRect, 
				m_GraphZAxisDetail, 
				m_GraphDonutDetail,
				m_ExplanAreaPosition,
				m_DoughnutGraph.m_ExplainNotesStrLen, 
				m_DoughnutGraph.m_ZLabelList.size() );
		m_GraphAreaWidth = m_Width - H_SPACE;
        
        //	Compute ExplanAreaWidth and Height
        m_ExplanAreaHeight = 0;
        m_ExplanAreaWidth = 0;
        // Notes are sized only when the Z axis is visible and there are Z labels; positions other
        // than 1 and 5 form a side column, 1 and 5 a strip across the width. When the title is
        // hidden, m_TitleHeight is not reset before this, so it still holds its previous value (0
        // on first use) until initFields sets it.
        if (m_GraphZAxisDetail.getZAxisVisible() && m_DoughnutGraph.m_ZLabelList.size() > 0) {
            if ((1 != m_ExplanAreaPosition) && (5 != m_ExplanAreaPosition)) {
            	m_ExplanAreaHeight = 0;
                // The width is measured twice: the first pass gives the name header height for
                // that width, and the second fits the notes into the height left under that
                // header.
                m_ExplanAreaWidth = m_DoughnutGraphExplanNotes.getNoteWidth( 
                						m_GraphAreaWidth, m_Height - m_TitleHeight, m_DoughnutGraph.m_ZLabelList );
                int	zNameHeight = m_DoughnutGraphExplanNotes.getNoteNameHeight( 
		                					m_ExplanAreaWidth, m_Height - m_TitleHeight);
                m_ExplanAreaWidth = m_DoughnutGraphExplanNotes.getNoteWidth( 
                						m_GraphAreaWidth, m_Height - m_TitleHeight - zNameHeight, m_DoughnutGraph.m_ZLabelList );
                if ( m_GraphZAxisDetail.getZAxisBorderStyle() != -1 )
                	m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
                // The graph area then gives up the notes column plus 20 pixels.
                m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - 20;
            }
            else {
            	// For a strip the height comes from the available width, the name header height is
            	// added, and the width is then recomputed for the notes' own height.
            	m_ExplanAreaHeight = m_DoughnutGraphExplanNotes.getNoteHeight( 
            							 m_GraphAreaWidth, m_Height - m_TitleHeight, m_DoughnutGraph.m_ZLabelList );
                int	zNameHeight = m_DoughnutGraphExplanNotes.getNoteNameHeight( 
												 m_GraphAreaWidth, m_Height - m_TitleHeight - m_ExplanAreaHeight);
	            m_ExplanAreaHeight = m_ExplanAreaHeight + zNameHeight;
                m_ExplanAreaWidth = m_DoughnutGraphExplanNotes.getNoteWidth( 
                						m_GraphAreaWidth, m_ExplanAreaHeight - zNameHeight, m_DoughnutGraph.m_ZLabelList );
                if ( m_GraphZAxisDetail.getZAxisBorderStyle() != -1 )
                	m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
            }
        }
        
        //	Initialize some variables
        m_XLabels = m_DoughnutGraph.m_XLabelList.size();
        // With no Z labels each ring is one full segment, so m_ZLabels is 1 and the data matrix
        // holds one value per X label.
        m_ZLabels = m_DoughnutGraph.m_ZLabelList.size() == 0 ? 1 : m_DoughnutGraph.m_ZLabelList.size();
        // Row totals must be ready before any painting, since every segment angle divides by them.
        calculateTotalofRowData(m_DoughnutGraph.m_DataMatrix, m_XLabels);

        //	Initialize all parameters for drawing
		initFields();
    }
    
    //	Compute the preferred width/height
    public static Dimension getPreferredWidth( DoughnutGraph g, 
    										   GraphicsEx ex, 
    										   int width, 
    										   int height ) throws GraphException
   	{
    	// Estimates a size from the settings alone, following the same formulas as initFields: the
    	// donut width (200 when unset) widened by the hole percentage, its height from the height
    	// ratio plus the depth in 3D, the Y name block, the label rows, the title and the notes;
    	// the width argument bounds title wrapping and label room, and the height argument bounds
    	// the notes.
    	int totalWidth = 0, totalHeight = 0;
    	int zLabels = 0;
       	int xLabels = 0;
        int	xaxisLabelWidth = 0, xaxisLabelHeight = 0;
        int	yaxisNameWidth = 0, yaxisNameHeight = 0;

        zLabels = g.m_ZLabelList.size();
        zLabels = ( zLabels == 0 ) ? 1 : zLabels;
        xLabels = g.m_XLabelList.size();

    	boolean gr3DEffect = g.getGraph3DEffect();
        Font oldFont = ex.getFont();

        // An unset or non-positive donut width falls back to 200 pixels.
        int donutWidth = g.m_GraphDonutDetail.getDonutWidth();
    	if ( donutWidth <= 0 )
    		donutWidth = 200;
        int donutHoleSize = g.m_GraphDonutDetail.getHoleSizeInPercent();
    	if ( donutHoleSize <= 10 )
    		donutHoleSize = 10;
    	else
    	if ( donutHoleSize >= 90 )
    		donutHoleSize = 90;

    	int donutHeight = g.m_GraphDonutDetail.getHeightInPercent();
        if ( donutHeight <= 0 ) {
        	if ( gr3DEffect == false )
        		donutHeight = 100;
        	else
        		donutHeight = 40;
        }
        int donutDepth = g.m_GraphDonutDetail.getDepth();

        // e.g. width 200 with a 50 percent hole gives 300; at 100 percent height that is 300 tall,
        // while 3D at the default 40 percent with depth 20 gives 120 + 20 = 140.
        int graphWidth = donutWidth + (donutWidth * donutHoleSize / 100);
        int graphHeight = graphWidth * donutHeight / 100;
        if ( gr3DEffect )
        	graphHeight += donutDepth;

        int	labelHeight;
        String axisName = g.m_GraphYAxisDetail.getAxisName();
        if ((g.m_GraphYAxisDetail.getAxisNameVisible()) && (!axisName.equals("") )
        	 && ( g.m_GraphYAxisDetail.getAxisNameMaxLine() > 0 )) {
	        Font font = g.m_GraphYAxisDetail.getAxisNameFont();
	        if ( font != null )
	            ex.setFont( font );
	        FontMetrics labelFM = ex.getFontMetrics();
	        yaxisNameHeight = labelFM.getHeight();
	        yaxisNameWidth = yaxisNameHeight + g.m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(labelFM);
	        int nameBorderStyle = g.m_GraphYAxisDetail.getAxisNameBorderStyle();
	        int nameShadowStyle = g.m_GraphYAxisDetail.getAxisNameShadowStyle();
	        if ( nameBorderStyle != -1 )
	        	yaxisNameWidth += 2 * g.m_GraphYAxisDetail.getAxisNameBorderWidth();
	        if ( nameShadowStyle != -1 )
	        	yaxisNameWidth += 2 * g.m_GraphYAxisDetail.getAxisNameShadowWidth();
	        ex.setFont(oldFont);
        }
        
        // Same label budget as initFields, including the index tag; the widest label is chosen
        // with the font current on ex, before the label font is set.
        String	maxXLabelStr = getXMaxLabelWidthString(g, ex);
        if (g.m_GraphXAxisDetail.getAxisLabelVisible()) {
	        Font font = g.m_GraphXAxisDetail.getAxisLabelFont();
	        if ( font != null )
	            ex.setFont( font );
	        FontMetrics labelFM = ex.getFontMetrics();
	        xaxisLabelHeight = labelFM.getHeight();
	        xaxisLabelWidth = labelFM.stringWidth(maxXLabelStr + xLabels + "[] ");
	    }

        int	xaxisNameHeight = 0;
        axisName = g.m_GraphXAxisDetail.getAxisName();
        if ((g.m_GraphXAxisDetail.getAxisNameVisible()) && ( ! axisName.equals("") )
        	 && ( g.m_GraphXAxisDetail.getAxisNameMaxLine() > 0 )) {
	        Font font = g.m_GraphXAxisDetail.getAxisNameFont();
	        if ( font != null )
	            ex.setFont( font );
	        labelHeight = ex.getFontMetrics().getHeight();
	        xaxisNameHeight = g.m_GraphXAxisDetail.getAxisNameMaxLine() * labelHeight;
	        int nameBorderStyle = g.m_GraphXAxisDetail.getAxisNameBorderStyle();
	        int nameShadowStyle = g.m_GraphXAxisDetail.getAxisNameShadowStyle();
	        
	        xaxisNameHeight += labelHeight / 6;
	        if ( nameBorderStyle != -1 )
	        	xaxisNameHeight += 2 * g.m_GraphXAxisDetail.getAxisNameBorderWidth();
	        if ( nameShadowStyle != -1 )
	        	xaxisNameHeight += 2 * g.m_GraphXAxisDetail.getAxisNameShadowWidth();
	            
	        xaxisNameHeight = DrawString.getStringHeight( ex, axisName, graphWidth, xaxisNameHeight,
	        								nameBorderStyle, g.m_GraphXAxisDetail.getAxisNameBorderWidth(), 
	        								nameShadowStyle, g.m_GraphXAxisDetail.getAxisNameShadowWidth(),
	        								g.m_GraphXAxisDetail.getAxisNameAlign(), 0 );
            xaxisNameHeight += labelHeight / 2;
	        ex.setFont(oldFont);
	    }
	    // The width starts as the donut plus the Y name block; notes are added below.
	    int labelAreaWidth = graphWidth + yaxisNameWidth + yaxisNameHeight;
	    totalWidth = labelAreaWidth;

        //	Compute graph title height
        Font titleFont = g.m_GraphTitleDetail.getGraphTitleFont();
        // The title height is computed whether or not the title is visible: lines times font
        // height plus a sixth, plus border and shadow, wrapped by DrawString within the width less
        // one font height, then one more font height, as initTitle does.
        if ( titleFont != null )
            ex.setFont( titleFont );
        int titleFontHeight = ex.getFontMetrics().getHeight();
        int titleHeight = g.m_GraphTitleDetail.getGraphTitleMaxLine() * titleFontHeight;
        int titleBorderStyle = g.m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = g.m_GraphTitleDetail.getGraphTitleShadowStyle();
        titleHeight += titleFontHeight / 6;
        if ( titleBorderStyle != -1 )
        	titleHeight += 2 * g.m_GraphTitleDetail.getGraphTitleBorderWidth();
        if ( titleShadowStyle != -1 )
        	titleHeight += 2 * g.m_GraphTitleDetail.getGraphTitleShadowWidth();

        int graphTitleHeight = DrawString.getStringHeight( ex, g.m_GraphTitleDetail.getGraphTitle(), width - titleFontHeight, titleHeight,
                                             titleBorderStyle, g.m_GraphTitleDetail.getGraphTitleBorderWidth(), 
                                             titleShadowStyle, g.m_GraphTitleDetail.getGraphTitleShadowWidth(), 
                                             g.m_GraphTitleDetail.getGraphTitleAlign(), 0 ) + titleFontHeight;
        ex.setFont(oldFont);

        int zAxisPosition = g.m_GraphZAxisDetail.getZAxisPosition();
        DoughnutGraphExplanNotes dEN = new DoughnutGraphExplanNotes(
												ex,
												g.m_OriginalClipRect, 
												g.m_GraphZAxisDetail, 
												g.m_GraphDonutDetail,
												zAxisPosition,
												g.m_ExplainNotesStrLen, 
												g.m_ZLabelList.size() );
		int explanWidth = 0, explanHeight = 0;
        if ((g.m_GraphZAxisDetail.getZAxisVisible()) && (g.m_ZLabelList.size() > 0)) {
            if ((1 != zAxisPosition) && (5 != zAxisPosition)) {

	            // Side notes start from the width getWidth gives for the configured string length,
	            // times a column count of half the Z labels, or 2 when that half is 0; e.g. 1
	            // label gives 2 columns and 6 labels give 3.
	            int noteWidth = dEN.getWidth( g.m_ExplainNotesStrLen );
	            int noteColumns = ( zLabels / 2 <= 0 ) ? 2 : zLabels / 2;

	            noteWidth = dEN.getNoteWidth( noteWidth * noteColumns, height - graphTitleHeight, g.m_ZLabelList );
	            explanWidth = dEN.getNoteWidth( noteWidth * noteColumns,
	            				height - graphTitleHeight - dEN.getNoteNameHeight( noteWidth, height - graphTitleHeight ),
	            				g.m_ZLabelList );
                if ( g.m_GraphZAxisDetail.getZAxisBorderStyle() != -1 )
                	explanWidth += 2 * g.m_GraphZAxisDetail.getZAxisBorderWidth();

				// Either layout widens the total by the notes width plus EXPLAN_HOFFSET.
				totalWidth = totalWidth + explanWidth + EXPLAN_HOFFSET;
			}
			else {
	            // A strip takes its height from the label area width, adds its name header, and
	            // then has its width recomputed; a border adds to both dimensions.
	            int noteHeight = dEN.getNoteHeight( labelAreaWidth, height - graphTitleHeight, g.m_ZLabelList );
	            int noteNameHeight = dEN.getNoteNameHeight( labelAreaWidth, height - graphTitleHeight - noteHeight );
	            explanHeight = noteHeight + noteNameHeight;
	            explanWidth = dEN.getNoteWidth( labelAreaWidth, explanHeight - noteNameHeight, g.m_ZLabelList );
                if ( g.m_GraphZAxisDetail.getZAxisBorderStyle() != -1 ) {
                	explanWidth += 2 * g.m_GraphZAxisDetail.getZAxisBorderWidth();
                	explanHeight += 2 * g.m_GraphZAxisDetail.getZAxisBorderWidth();
                }

				totalWidth = totalWidth + explanWidth + EXPLAN_HOFFSET;
	        }
        }

        //	Compute Preferred Height
        int graphAreaWidth = width - explanWidth - EXPLAN_HOFFSET - yaxisNameWidth - yaxisNameHeight;
        // The room for labels is the requested width minus notes and Y name block, but never less
        // than the donut itself.
        if ( graphWidth > graphAreaWidth )
        	graphAreaWidth = graphWidth;

        //	Number of rows needed for the X axis labels
        int labelRows = (int) Math.ceil( xLabels / ((double) xLabels / (int) Math.ceil( (double) (xaxisLabelWidth * xLabels) / graphAreaWidth )));
        // Label rows come from ceil(labelWidth * count / room) slots, then count divided by count
        // / slots, rounded up: 5 labels 120 wide in 400 give ceil(600 / 400) = 2 and ceil(5 / 2.5)
        // = 2 rows. The total height stacks donut, notes strip, title, label rows and X name.
        totalHeight = graphHeight + explanHeight + graphTitleHeight + xaxisLabelHeight * labelRows + xaxisNameHeight;

        return new Dimension(totalWidth, totalHeight);
    }

    //--------------------------------------------------------------------------
    // Calculate the longest string of X axis label.
    //
    //--------------------------------------------------------------------------
    public static String getXMaxLabelWidthString(DoughnutGraph g, GraphicsEx ex) 
    {
        // Labels are formatted with the X axis label format when one is set, null labels count as
        // empty, and widths come from the current font of ex; an empty list gives an empty string,
        // and on equal widths the earliest label is kept.
        String labelStr = "";
        String maxWidthStr = "";
        if (g.m_XLabelList.size() == 0)
            return labelStr;

        int maxWidth = 0;
        FontMetrics fontMetrics = ex.getFontMetrics();

    	ValueFormat valueFormat = null;
    	if ( g.m_GraphXAxisDetail.getAxisLabelFormat() != null ) {
	    	valueFormat = new ValueFormat( g.m_GraphXAxisDetail.getAxisLabelFormat(), g.m_GraphXAxisDetail.getXAxisLabelStrLen() );
	    }

        for (int i = 0; i < g.m_XLabelList.size(); i++) {
            labelStr = "";
            Object object =  g.m_XLabelList.elementAt(i);
            if ( object != null )
            {
	        	if ( valueFormat != null ) 
	        		labelStr = valueFormat.getString(object);
	        	else
	        		labelStr = object.toString();
	        }
            int labelWidth = fontMetrics.stringWidth(labelStr);

            if ( maxWidth < labelWidth )
            {
                maxWidthStr = labelStr;
                maxWidth = labelWidth;
            }
        }
        return maxWidthStr;
    }


    //--------------------------------------------------------------------------
    //	Draw the top of donut bar.
    //
    //--------------------------------------------------------------------------
    public Shape drawDonutTop(	Graphics2D g2, 
				  				Rectangle largeEllipse, 
    				  			Rectangle smallEllipse, 
                  				double startAngle, double arcAngle, 
                  				int lineWidth, Color lineColor, Color bgColor, Color gradColor, 
                  				boolean bGradient, boolean bBorder) 
    {
    	// Builds and fills one ring segment as a closed path: radial edge at startAngle from outer
    	// to inner ellipse, inner arc forward over arcAngle degrees, radial edge back out at the
    	// end angle, then the outer arc backwards. Angles are degrees counter-clockwise, so y uses
    	// minus sine because screen y grows downward; both ellipses use the outer one's centre.
    	// Returns the path for hit testing.
    	double startEndAngle = 0.0;

	    double largeCircleCenterX = largeEllipse.x + largeEllipse.width / 2.0;
	    double largeCircleCenterY = largeEllipse.y + largeEllipse.height / 2.0;
	    
	    double smallCircleCenterX = largeCircleCenterX;
	    double smallCircleCenterY = largeCircleCenterY;
	    
        double arc1X, arc1Y, arc2X, arc2Y;
		// arcAngle is an extent here, so the end angle is the sum; e.g. start 90 and extent 90 end
		// at 180.
		startEndAngle = (startAngle + arcAngle);

		// Draw a region between two lines
      	Stroke stroke = g2.getStroke();
      	GeneralPath path = new GeneralPath();

		// Line from the start angle location
        arc1X = largeCircleCenterX + (double)largeEllipse.width / 2.0 * Math.cos(startAngle * Math.PI / 180.0); 
        arc1Y = largeCircleCenterY - (double)largeEllipse.height / 2.0 * Math.sin(startAngle * Math.PI / 180.0);
        arc2X = smallCircleCenterX + (double)smallEllipse.width / 2.0 * Math.cos(startAngle * Math.PI / 180.0); 
        arc2Y = smallCircleCenterY - (double)smallEllipse.height / 2.0 * Math.sin(startAngle * Math.PI / 180.0);
        path.moveTo( (float)arc1X, (float)arc1Y );
        path.lineTo( (float)arc2X, (float)arc2Y );

		// Small arc region
        path.append(new Arc2D.Double(smallEllipse.x, smallEllipse.y, smallEllipse.width, smallEllipse.height, 
                						startAngle, arcAngle, Arc2D.OPEN), true);
		// Line to the end angle location
        arc1X = largeCircleCenterX + (double)largeEllipse.width / 2.0 * Math.cos(startEndAngle * Math.PI / 180.0); 
        arc1Y = largeCircleCenterY - (double)largeEllipse.height / 2.0 * Math.sin(startEndAngle * Math.PI / 180.0);
        path.lineTo( (float)arc1X, (float)arc1Y );

		// Large arc region
        path.append(new Arc2D.Double(largeEllipse.x, largeEllipse.y, largeEllipse.width, largeEllipse.height, 
                						startEndAngle, -arcAngle, Arc2D.OPEN), true);
        // Both arcs are appended with connect set, joining each to the current point, and closing
        // returns to the first radial edge, giving one continuous outline.
        path.closePath();
        
        if ( ! bGradient ) {
	        g2.setColor( bgColor );
    	    g2.fill( path );
	    }
	    else {
		    // The gradient is painted through m_GraphicsEx's graphics rather than g2, using the
		    // donut detail's gradient mode, angle and extent.
		    GradientPainter painter = new GradientPainter(gradColor, bgColor);

    		int gradMode  = m_GraphDonutDetail.getGradientMode();
    		int gradAngle = m_GraphDonutDetail.getGradientAngle();
    		int gradRatio = m_GraphDonutDetail.getGradientExtent();
			painter.paint(m_GraphicsEx.getGraphics(), path, null, gradRatio, gradAngle, gradMode);
	    }
	    
	    // The border gets its own stroke width, and the caller's stroke is put back afterwards.
	    if ( bBorder ) {
	        g2.setColor( lineColor );
	        g2.setStroke(new BasicStroke((float)lineWidth));
	    	g2.draw( path );
	    	g2.setStroke(stroke);
	    }
        
        return path;
	}

    //--------------------------------------------------------------------------
    //	Draw the border around a donut segment.
    //
    //--------------------------------------------------------------------------
	public Rectangle drawDonutBorder(	Graphics2D g2, 
										Shape shape,
										int borderWidth, 
										Color borderColor )
	{

    	// Strokes a segment outline for the mouse-over highlight and returns null when the
    	// graphics, colour or shape is missing; otherwise it returns the shape's plain bounds,
    	// which callers keep to repaint that area when erasing.
    	if ( g2 == null )
    		return null;
		if ( borderColor == null )
			return null;
		if ( shape == null )
			return null;
		
	    //	Save original clip rectangle.
	    Shape oldClip = g2.getClip();

		Rectangle newClip = shape.getBounds();
		// The clip is the shape's bounds widened by twice the border width on every side, so the
		// stroke can extend past the outline by that much and no further.
		g2.setClip( newClip.x - borderWidth * 2, 
		            newClip.y - borderWidth * 2, 
		            newClip.width + (borderWidth * 4), 
		            newClip.height + (borderWidth * 4) );

    	Color oldColor = g2.getColor();
		Stroke stroke = g2.getStroke();
    	// Antialiasing, stroke, colour and clip are all restored so later painting on g2 sees the
    	// state it had before.
    	Object oldMode = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	    g2.setColor( borderColor );
	    g2.setStroke(new BasicStroke(borderWidth));
    	g2.draw( shape );
    	
    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldMode);
    	g2.setStroke(stroke);
	    
		g2.setColor( oldColor );
		if ( oldClip != null ) 
			g2.setClip( oldClip );
		return newClip;
    }

    //--------------------------------------------------------------------------
    //	Draw the 3D donut graph.
    //
    //--------------------------------------------------------------------------
    public void draw3DGraph( )
    {
    	// Draws the 3D donut by stacking one layer per pixel of depth, each one pixel higher:
    	// every layer draws segment edges and arcs in the segment colour to form the side wall,
    	// and the first and last layers also fill the face with drawDonutTop. A depth of 0 or less
    	// still draws one layer.
    	Graphics2D g2 = (Graphics2D)m_GraphicsEx.getGraphics();
        Color oldColor = m_GraphicsEx.getColor();
    	Stroke oldStroke = g2.getStroke();
    	Stroke newStroke = new BasicStroke( (float)2.0 );
    	
    	// One outline slot per data value, indexed like the data matrix, rebuilt on every paint
    	// for getDrillDetail and drawMouseOverEffect.
    	m_DonutShapeList = new Shape[m_XLabels * m_ZLabels];
        // Without Z labels colours are chosen per ring (X index); otherwise per segment (Z index),
        // so the colour caches are sized to match.
        int	userDefineZLabels = m_DoughnutGraph.m_ZLabelList.size() == 0 ? m_XLabels : m_ZLabels;
        boolean	allSameColor = m_DoughnutGraph.m_ZLabelList.size() == 0 ? true : false;
        Color[] bgColor = new Color[userDefineZLabels];
        Color[] gradColor = new Color[userDefineZLabels];
        Color	zColor = null;
        Color	gzColor = null;
        boolean bGradFill = m_GraphDonutDetail.getGradientVisible();
        boolean bBorder = m_GraphDonutDetail.isBorderVisible();
        int		lineWidth = m_GraphDonutDetail.getBorderWidth();
        Color	lineColor = m_GraphDonutDetail.getBorderColor();
        double	donutXLabelOffset = m_DonutHOffset;
        double	donutYLabelOffset = m_DonutVOffset;

	    double centerX = donutXLabelOffset + m_DonutWidth / 2.0;
	    double centerY = donutYLabelOffset + m_DonutHeight / 2.0;

        double arc1X, arc1Y, arc2X, arc2Y;
        double largeEllipseX,  largeEllipseY, largeEllipseWidth, largeEllipseHeight;
        double smallEllipseX,  smallEllipseY, smallEllipseWidth, smallEllipseHeight;

        int shadow = m_GraphDonutDetail.getDepth();
        if ( shadow <= 0 ) shadow = 1;
        
        double barLength;
        double startAngle = 0.0;
        double arcAngle;
        int initialAngle = m_GraphDonutDetail.getStartAngle();

        int xLabelNo = 0;
        int	zLabelNo = 0;
        
        // The width-to-height ratio turns the horizontal ring thickness into its vertical share on
        // the flattened ellipse; e.g. 300 x 120 gives 2.5, so 37.5 across becomes 15 down.
        double	donutRatioHLengthToVLength = (double)m_DonutWidth / (double)m_DonutHeight;
        int dataMatrixIndex = 0;
        for (int z = 0; z < shadow; z++) {    

        	// Each layer moves up one pixel, so the last layer (z = depth - 1) is the top face,
        	// depth pixels above m_DonutVOffset.
        	centerY--;

        	donutYLabelOffset--;

        	for (xLabelNo = 0; xLabelNo < m_XLabels; xLabelNo++) {
		
		        //	The larger ellipse for the donut bar
		        largeEllipseX = donutXLabelOffset + m_DonutBarWidth * xLabelNo; 
		        // Ring xLabelNo is inset by that many ring thicknesses on each side, so ring 0 is
		        // the outermost and the inner ellipse of ring n is the outer ellipse of ring n +
		        // 1.
		        largeEllipseY = donutYLabelOffset + (m_DonutBarWidth * xLabelNo / donutRatioHLengthToVLength);
		        largeEllipseWidth = m_DonutWidth - 2 * m_DonutBarWidth * xLabelNo;
		        largeEllipseHeight = m_DonutHeight - (2 * m_DonutBarWidth * xLabelNo / donutRatioHLengthToVLength);

		        //	The small ellipse for the donut bar
		        smallEllipseX = largeEllipseX + m_DonutBarWidth;
		        smallEllipseY = largeEllipseY + (m_DonutBarWidth / donutRatioHLengthToVLength);
		        smallEllipseWidth = largeEllipseWidth - 2 * m_DonutBarWidth;
		        smallEllipseHeight = largeEllipseHeight - ((2 * m_DonutBarWidth / donutRatioHLengthToVLength));

	        	// Every ring restarts at the configured angle, and its segments follow one another
	        	// counter-clockwise.
	        	startAngle = initialAngle;
				barLength = 0.0;

	        	for (zLabelNo = 0; zLabelNo < m_ZLabels; zLabelNo++) {

	        		dataMatrixIndex = xLabelNo * m_ZLabels + zLabelNo;
					Object nextDonutData = m_DoughnutGraph.m_DataMatrix.elementAt( dataMatrixIndex );
					Double donutDataDecimal = new Double(nextDonutData.toString());

				    // startAngle advances by the previous segment's sweep; the sweep is the
				    // value's share of 360 degrees, e.g. values 1 and 3 give 90 and 270, so with
				    // start 90 the segments span 90..180 and 180..450.
				    startAngle += barLength;
		        	barLength = (Math.abs(donutDataDecimal.doubleValue()) * 360.0 / m_TotalOfDataMatrix[xLabelNo]);
				    // arcAngle holds the end angle here, unlike the extent that drawDonutTop
				    // takes.
				    arcAngle = startAngle + barLength;

				    // Each colour is fetched from the notes object once per paint and cached by
				    // index.
				    if ( allSameColor ) {
		        		if ( bgColor[xLabelNo] == null )
		        	    {
		        			bgColor[xLabelNo] = m_DoughnutGraphExplanNotes.getColor( xLabelNo, m_DoughnutGraph.m_GraphFormTable );
		        			gradColor[xLabelNo] = m_DoughnutGraphExplanNotes.getGradientColor( xLabelNo, m_DoughnutGraph.m_GraphFormTable );
			        	}
		        	}
		        	else {
		        		if ( bgColor[zLabelNo] == null )
		        	    {
		        			bgColor[zLabelNo] = m_DoughnutGraphExplanNotes.getColor( zLabelNo, m_DoughnutGraph.m_GraphFormTable );
		        			gradColor[zLabelNo] = m_DoughnutGraphExplanNotes.getGradientColor( zLabelNo, m_DoughnutGraph.m_GraphFormTable );
			        	}
		        	}

                    //	draw the small circle of donut bar.
			        arc1X = ( centerX + largeEllipseWidth / 2.0 * Math.cos(startAngle * Math.PI / 180.0) ); 
			        arc1Y = ( centerY - largeEllipseHeight / 2.0 * Math.sin(startAngle * Math.PI / 180.0) );
			        arc2X = ( centerX + smallEllipseWidth / 2.0 * Math.cos(startAngle * Math.PI / 180.0) ); 
			        arc2Y = ( centerY - smallEllipseHeight / 2.0 * Math.sin(startAngle * Math.PI / 180.0) );

					Line2D.Double lineBefore = new Line2D.Double( arc1X, arc1Y, arc2X, arc2Y );
					double lineBeforeStartX = arc1X;
					double lineBeforeStartY = arc1Y;

			        Arc2D.Double smallArc = new Arc2D.Double(smallEllipseX, smallEllipseY, smallEllipseWidth, smallEllipseHeight,
			                												startAngle, barLength, Arc2D.OPEN);

			        arc1X = ( centerX + largeEllipseWidth / 2.0 * Math.cos(arcAngle * Math.PI / 180.0) ); 
			        arc1Y = ( centerY - largeEllipseHeight / 2.0 * Math.sin(arcAngle * Math.PI / 180.0));
			        arc2X = ( centerX + smallEllipseWidth / 2.0 * Math.cos(arcAngle * Math.PI / 180.0) ); 
			        arc2Y = ( centerY - smallEllipseHeight / 2.0 * Math.sin(arcAngle * Math.PI / 180.0) );

					Line2D.Double lineAfter = new Line2D.Double( arc1X, arc1Y, arc2X, arc2Y );

			        Arc2D.Double largeArc = new Arc2D.Double(largeEllipseX, largeEllipseY, largeEllipseWidth, largeEllipseHeight,
			                												arcAngle, -barLength, Arc2D.OPEN);
							
					if ( allSameColor ) {
						zColor = bgColor[xLabelNo];
						gzColor = gradColor[xLabelNo];
			        }
			        else {
						zColor = bgColor[zLabelNo];
						gzColor = gradColor[zLabelNo];
			        }

			        g2.setColor( zColor );

					g2.draw( lineBefore );
					
					// Only the innermost ring's inner arc and the outermost ring's outer arc get
					// the 2-pixel stroke, as those are the outer walls of the solid; arcs between
					// rings use the caller's stroke.
					if ( xLabelNo == m_XLabels - 1 ) {
				        g2.setStroke(newStroke);
				        g2.draw(smallArc);
				        g2.setStroke(oldStroke);
					}

			        g2.draw( lineAfter );

			        //	draw the big circle of donut bar.
					if ( xLabelNo == 0 ) {
				        g2.setStroke(newStroke);
				        g2.draw(largeArc);

						// On the top layer of the outermost ring, a segment whose start angle lies
						// between 180 and 360 degrees, the lower half on screen, gets a border
						// line straight down from its start point by the depth.
						if ( ( startAngle >= 180.0 ) && ( startAngle <= 360.0 ) ) {
							if ( z == shadow - 1 ) {
						        lineBefore = new Line2D.Double( lineBeforeStartX, lineBeforeStartY, lineBeforeStartX, lineBeforeStartY + shadow );
										
                                if ( bBorder ) {
							        g2.setColor( lineColor );
							        g2.setStroke(new BasicStroke((float)lineWidth));
									g2.draw( lineBefore );
								}

				            }
				        }

				        g2.setStroke(oldStroke);
					}
			        else {
				        g2.draw(largeArc);
				    }

					// The face is filled on the bottom and top layers; the top layer's shape
					// overwrites the slot, so hit testing uses the top face.
					if (( z == shadow - 1 ) || ( z == 0 )) {

						Rectangle largeRect = new Rectangle( (int)Math.floor(largeEllipseX), 
						       							     (int)Math.floor(largeEllipseY), 
						       							     (int)Math.ceil(largeEllipseWidth), 
						       							     (int)Math.ceil(largeEllipseHeight) );

						Rectangle smallRect = new Rectangle( (int)Math.floor(smallEllipseX), 
						       							     (int)Math.floor(smallEllipseY), 
						       							     (int)Math.ceil(smallEllipseWidth), 
						       							     (int)Math.ceil(smallEllipseHeight) );

						m_DonutShapeList[dataMatrixIndex] = 
						drawDonutTop( g2, largeRect, smallRect, startAngle, barLength, 
									  lineWidth, lineColor, zColor, gzColor, bGradFill, bBorder );
					}

	        	}
	        }
        }

        g2.setStroke(oldStroke);
        
		// Static hover text is drawn after all rings so it sits above them.
		if (( m_DoughnutGraph.getMouseOverTextEnable() ) && ( m_DoughnutGraph.getMouseOverStaticTextEnable() ))
		    drawStaticMouseOverText( m_GraphicsEx );
        m_GraphicsEx.setColor(oldColor);
    }

    public void calculateTotalofRowData(Vector vec, int xLabels) 
    {
    	// Sums absolute values per ring so each segment's share of 360 degrees can be found;
    	// negative values count by magnitude. The loop bounds come from m_XLabels and m_ZLabels,
    	// which init sets before calling, while the array is sized from the xLabels argument.
    	m_TotalOfDataMatrix = new double[xLabels]; 

        int dataMatrixIndex = 0;
        for (int xLabelNo = 0; xLabelNo < m_XLabels; xLabelNo++) 
        {
        	for (int zLabelNo = 0; zLabelNo < m_ZLabels; zLabelNo++) 
	        {
				dataMatrixIndex = xLabelNo * m_ZLabels + zLabelNo;
				Object nextDonutData = m_DoughnutGraph.m_DataMatrix.elementAt( dataMatrixIndex );
				Double donutDataDecimal = new Double(nextDonutData.toString());
		        m_TotalOfDataMatrix[xLabelNo] += Math.abs(donutDataDecimal.doubleValue());
            }
        }
	}

    public void draw2DGraph( )
    {
    	// Flat counterpart of draw3DGraph: one pass per ring, each segment filled and stored by
    	// drawDonutTop with the same angle and colour rules, then static hover text if enabled.
    	Graphics2D g2 = (Graphics2D)m_GraphicsEx.getGraphics();
        Color oldColor = m_GraphicsEx.getColor();

    	m_DonutShapeList = new Shape[m_XLabels * m_ZLabels];
        int	userDefineZLabels = m_DoughnutGraph.m_ZLabelList.size() == 0 ? m_XLabels : m_ZLabels;
        boolean	allSameColor = m_DoughnutGraph.m_ZLabelList.size() == 0 ? true : false;
        Color[] bgColor = new Color[userDefineZLabels];
        Color[] gradColor = new Color[userDefineZLabels];
        Color	zColor = null;
        Color	gzColor = null;
        boolean bGradFill = m_GraphDonutDetail.getGradientVisible();
        // Border width and colour stay 0 and null when borders are off, since drawDonutTop reads
        // them only when bBorder is true.
        int		lineWidth = 0;
        Color	lineColor = null;
        boolean bBorder = m_GraphDonutDetail.isBorderVisible();
        if ( m_GraphDonutDetail.isBorderVisible() ) 
        {
        	lineWidth = m_GraphDonutDetail.getBorderWidth();
        	lineColor = m_GraphDonutDetail.getBorderColor();
        }
        double	donutXLabelOffset = m_DonutHOffset;
        double	donutYLabelOffset = m_DonutVOffset;

        double largeEllipseX,  largeEllipseY, largeEllipseWidth, largeEllipseHeight;
        double smallEllipseX,  smallEllipseY, smallEllipseWidth, smallEllipseHeight;

        double barLength;
        double startAngle = 0.0;
        int initialAngle = m_GraphDonutDetail.getStartAngle();

        int xLabelNo = 0;
        int	zLabelNo = 0;

        double	donutRatioHLengthToVLength = (double)m_DonutWidth / (double)m_DonutHeight;
        int dataMatrixIndex = 0;

        for (xLabelNo = 0; xLabelNo < m_XLabels; xLabelNo++) {

	        //	The larger ellipse for the donut bar
	        largeEllipseX = donutXLabelOffset + m_DonutBarWidth * xLabelNo; 
	        largeEllipseY = donutYLabelOffset + (m_DonutBarWidth * xLabelNo / donutRatioHLengthToVLength);
	        largeEllipseWidth = m_DonutWidth - 2 * m_DonutBarWidth * xLabelNo;
	        largeEllipseHeight = m_DonutHeight - (2 * m_DonutBarWidth * xLabelNo / donutRatioHLengthToVLength);

	        //	The small ellipse for the donut bar
	        smallEllipseX = largeEllipseX + m_DonutBarWidth;
	        smallEllipseY = largeEllipseY + (m_DonutBarWidth / donutRatioHLengthToVLength);
	        smallEllipseWidth = largeEllipseWidth - 2 * m_DonutBarWidth;
	        smallEllipseHeight = largeEllipseHeight - ((2 * m_DonutBarWidth / donutRatioHLengthToVLength));

        	startAngle = initialAngle;
			barLength = 0.0;

        	for (zLabelNo = 0; zLabelNo < m_ZLabels; zLabelNo++) {

        		dataMatrixIndex = xLabelNo * m_ZLabels + zLabelNo;
				Object nextDonutData = m_DoughnutGraph.m_DataMatrix.elementAt( dataMatrixIndex );
				Double donutDataDecimal = new Double(nextDonutData.toString());

				startAngle += barLength;
	        	barLength = (Math.abs(donutDataDecimal.doubleValue()) * 360.0 / m_TotalOfDataMatrix[xLabelNo]);

			    if ( allSameColor ) {
	        		if ( bgColor[xLabelNo] == null ) {
	        			bgColor[xLabelNo] = m_DoughnutGraphExplanNotes.getColor( xLabelNo, m_DoughnutGraph.m_GraphFormTable );
	        			gradColor[xLabelNo] = m_DoughnutGraphExplanNotes.getGradientColor( xLabelNo, m_DoughnutGraph.m_GraphFormTable );
		        	}
	        	}
	        	else {
	        		if ( bgColor[zLabelNo] == null ) {
	        			bgColor[zLabelNo] = m_DoughnutGraphExplanNotes.getColor( zLabelNo, m_DoughnutGraph.m_GraphFormTable );
	        			gradColor[zLabelNo] = m_DoughnutGraphExplanNotes.getGradientColor( zLabelNo, m_DoughnutGraph.m_GraphFormTable );
		        	}
	        	}

				if ( allSameColor ) {
					zColor = bgColor[xLabelNo];
					gzColor = gradColor[xLabelNo];
		        }
		        else {
					zColor = bgColor[zLabelNo];
					gzColor = gradColor[zLabelNo];
		        }

		        g2.setColor( zColor );

				Rectangle largeRect = new Rectangle( (int)Math.floor(largeEllipseX), 
				       							     (int)Math.floor(largeEllipseY), 
				       							     (int)Math.ceil(largeEllipseWidth), 
				       							     (int)Math.ceil(largeEllipseHeight) );

				Rectangle smallRect = new Rectangle( (int)Math.floor(smallEllipseX), 
				       							     (int)Math.floor(smallEllipseY), 
				       							     (int)Math.ceil(smallEllipseWidth), 
				       							     (int)Math.ceil(smallEllipseHeight) );

				m_DonutShapeList[dataMatrixIndex] = 
				drawDonutTop( g2, largeRect, smallRect, startAngle, barLength, 
							  lineWidth, lineColor, zColor, gzColor, bGradFill, bBorder );
        	}
	    }

		if (( m_DoughnutGraph.getMouseOverTextEnable() ) && ( m_DoughnutGraph.getMouseOverStaticTextEnable() )) {
			drawStaticMouseOverText( m_GraphicsEx );
        }
                
        m_GraphicsEx.setColor(oldColor);
    }

    //	Donut graph does nothing....
    protected void drawGraphAreaBackground( GraphicsEx ex ) 
    {

		return;
	}

    public void drawGraph() 
    {
    	// Picks the painter from the 3D flag captured in init.
    	if ( m_Is3DGraph ) 
    		draw3DGraph();
    	else
    		draw2DGraph();

		return;
	}

    protected void drawTitle() 
    {
        // Draws the wrapped title across the panel width less one font height and records its
        // rectangle for reDrawing's clip test.
        Font oldFont = m_GraphicsEx.getFont();
        Color oldColor = m_GraphicsEx.getColor();

        String titleString = m_GraphTitleDetail.getGraphTitle();
        int	labelAlign = m_GraphTitleDetail.getGraphTitleAlign();

        int labelHeight = 0;
        int	maxLine = m_GraphTitleDetail.getGraphTitleMaxLine();

        int titleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();
        int titleHeight = 0;

        Color foreground = m_GraphTitleDetail.getGraphTitleForeground();
        Color background = m_GraphTitleDetail.getGraphTitleBackground();
        if ( foreground == null )
        	foreground = oldColor;
        if ( background == null )
        	background = oldColor;

        // Returns after reading the colours but before changing the font, so nothing needs
        // restoring on that path.
        if ((! m_GraphTitleDetail.getGraphTitleVisible()) || (titleString.equals(""))) return;
        if (m_TitleFont != null)
            m_GraphicsEx.setFont(m_TitleFont);

		int labelOffset;
        // With bit 0x10 set the title goes below the donut and X axis block, further down by the
        // strip height and a quarter line when notes are at position 5; otherwise it starts three
        // quarters of a font height from the top.
        if (( labelAlign & 0x10) != 0) {
            labelOffset = m_VOffset + m_YClipLength + m_XAxisHeight + m_TitleFontHeight / 2;
            labelOffset += m_TitleFontHeight / 6;
			
            if (m_GraphZAxisDetail.getZAxisVisible() && m_DoughnutGraph.m_ZLabelList.size() > 0) {
            	if (5 == m_ExplanAreaPosition)
                    labelOffset += (m_ExplanAreaHeight + (m_TitleFontHeight / 4));
			}
		}
        else {
            labelOffset = m_TitleFontHeight / 2 + m_TitleFontHeight / 4;
		}

        // Same height cap as initTitle: lines times font height plus a sixth, plus border and
        // shadow on both sides, then wrapped by DrawString.
        titleHeight = maxLine * m_TitleFontHeight;
        titleHeight += m_TitleFontHeight / 6;
        if ( titleBorderStyle != -1 )
        	titleHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
        if ( titleShadowStyle != -1 )
        	titleHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
        labelHeight = DrawString.getStringHeight( m_GraphicsEx, titleString, m_Width - m_TitleFontHeight, titleHeight,
                                                 titleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), 
                                                 titleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), 
                                                 labelAlign, 0 );

		Rectangle oldClip = m_GraphicsEx.getClipBounds();
        m_GraphicsEx.setClip( oldClip.x, oldClip.y, oldClip.width, oldClip.height );

        m_GraphicsEx.setColor(foreground);

        DrawString.drawString( m_GraphicsEx, titleString, m_TitleFontHeight / 2, labelOffset, 
        					   m_Width - m_TitleFontHeight, labelHeight, 
        		               m_GraphTitleDetail.getGraphTitleBackgroundVisible(), background, 
        		               titleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), m_GraphTitleDetail.getGraphTitleBorderColor(), 
        		               titleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), m_GraphTitleDetail.getGraphTitleShadowColor(), 
        		               labelAlign, 0 );
 
        // This rectangle is what reDrawing tests against the clip to decide whether to redraw the
        // title.
        m_TitleRectangle = new Rectangle(m_TitleFontHeight / 2, labelOffset, m_Width - m_TitleFontHeight, labelHeight);
        m_GraphicsEx.setFont(oldFont);
        m_GraphicsEx.setColor(oldColor);
    }


    //	Draw Y axis labels for specific graph
    protected void drawYAxisLabels() 
    {
        // Draws only the Y axis name, in a box m_YClipLength tall starting at m_VOffset beside the
        // donut; no Y labels, ticks or line are drawn for a doughnut.
        Font oldFont = m_GraphicsEx.getFont();
        Color oldColor = m_GraphicsEx.getColor();

        int	nameWidth = 0, nameHeight = 0;

        String axisName = m_GraphYAxisDetail.getAxisName();
        if ((m_GraphYAxisDetail.getAxisNameVisible()) && ( ! axisName.equals( "" ) )
        	 && ( m_GraphYAxisDetail.getAxisNameMaxLine() > 0 )) {
	        Font font = m_GraphYAxisDetail.getAxisNameFont();
	        if ( font != null )
	            m_GraphicsEx.setFont( font );
	        FontMetrics labelFM = m_GraphicsEx.getFontMetrics();
	        int labelHeight = labelFM.getHeight();

	    	int charMaxWidth = DrawString.getCharMaxWidth( labelFM );

            // Same left position that initFields reserved: the 10 pixel margin plus half a line,
            // moved right past a notes column at position 7.
            int	nameOffsetX = 10 + labelHeight / 2;
            int	nameOffsetY = m_VOffset;

            Color foreground = oldColor;
            Color background = oldColor;
            if ( m_GraphYAxisDetail.getAxisNameForeground() != null )
            	foreground = m_GraphYAxisDetail.getAxisNameForeground();
            if ( m_GraphYAxisDetail.getAxisNameBackground() != null )
            	background = m_GraphYAxisDetail.getAxisNameBackground();

            if (m_GraphZAxisDetail.getZAxisVisible() && m_DoughnutGraph.m_ZLabelList.size() > 0) {
           		if (7 == m_ExplanAreaPosition)
           	        nameOffsetX += m_ExplanAreaWidth + EXPLAN_HOFFSET;
			}

	        // The box width cap is the widest character times the allowed lines, plus one line
	        // height and the border and shadow widths, matching the block width initFields
	        // reserved.
	        nameHeight = charMaxWidth * m_GraphYAxisDetail.getAxisNameMaxLine();
	        int nameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
	        int nameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();
	        nameHeight += labelHeight;
	        if ( nameBorderStyle != -1 )
	        	nameHeight += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
	        if ( nameShadowStyle != -1 )
	        	nameHeight += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
	            
	        nameWidth = DrawString.getStringWidth( m_GraphicsEx, axisName, nameHeight, m_YClipLength,
	            								   nameBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), 
	            								   nameShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(),
	            								   m_GraphYAxisDetail.getAxisNameAlign(), 1 );

            m_GraphicsEx.setColor( foreground );
	        DrawString.drawString( m_GraphicsEx, axisName, nameOffsetX, nameOffsetY, nameWidth, m_YClipLength,
	        								  m_GraphYAxisDetail.getAxisNameBackgroundVisible(), background,
	        								  nameBorderStyle, m_GraphYAxisDetail.getAxisNameBorderWidth(), 
	        								  m_GraphYAxisDetail.getAxisNameBorderColor(), 
	        								  nameShadowStyle, m_GraphYAxisDetail.getAxisNameShadowWidth(), 
	        								  m_GraphYAxisDetail.getAxisNameShadowColor(), m_GraphYAxisDetail.getAxisNameAlign(), 
	        								  1 );
        }

		m_GraphicsEx.setFont(oldFont);
        m_GraphicsEx.setColor(oldColor);
    }

    protected void drawXAxisLine() 
    {
		// A doughnut has no axis line, so this override draws nothing; the Y axis line and grid
		// overrides below behave the same.
		return;
	}

    protected void drawXAxisLabels() 
    {
        // Draws every X label as an "[i] " index tag followed by the label, in a grid below the
        // donut, then records m_GraphXAxisRectangle for hit testing and draws the X axis name
        // underneath.
        Font oldFont = m_GraphicsEx.getFont();
        Color oldColor = m_GraphicsEx.getColor();

        String labelStr, xLabelStr;
        int	labelStart = m_XLabels;
        int	xOffset = 0, yOffset = 0;
        int	xAxisLabelVSteps;
        int	xLabelWidth = 0;

        if (m_XAxisLabelFont != null)
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int labelHeight = fm.getHeight();
        // Room for the widest index tag, measured on the label count; e.g. 12 labels measure "12[]
        // ".
        int numberWidth = fm.stringWidth(m_XLabels + "[] ");

        Color foreground = null;
        Color background = null;
        int	mxWidth = m_XLength;
        ValueFormat valueFormat = null;
        if ( m_GraphXAxisDetail.getAxisLabelVisible() ) 
        {
        	foreground = m_GraphXAxisDetail.getAxisLabelForeground();
        	background = m_GraphXAxisDetail.getAxisLabelBackground();
	        valueFormat = new ValueFormat( m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen() );
    	    if (( m_GraphXAxisDetail.getAxisLabelFormat() == null ) || ( m_GraphXAxisDetail.getAxisLabelFormat().equals("") )) 
	        {
    	   		valueFormat.setMaximumFractionDigit( m_GraphXAxisDetail.getMaximumFractionDigit() );
    	   		valueFormat.setCommaFormat( m_GraphXAxisDetail.isCommaFormatted() );
    	   		valueFormat.setSuffixUnit( m_GraphXAxisDetail.getUnitPosition() );
    	   		valueFormat.setUnitText( m_GraphXAxisDetail.getUnitText() );
    	   		valueFormat.setNegativeValRep( m_GraphXAxisDetail.getNegativeValueRep() );
	       	}

        	if ( foreground == null )
        		foreground = oldColor;
    	    if ( background == null ) 
    	    	background = oldColor;
		}

        int labelOffsetX = m_HOffset;
		// When labels fit in one row narrower than the donut, the grid starts at the donut's left
		// edge rather than the area's.
		if ( ( m_XLabelVSteps == 1 ) && ( m_XMaxLabelWidth * m_XLabels < m_DonutWidth ))
        {
    		labelOffsetX = m_DonutHOffset;
    	}

        //	Number of labels per row
        xAxisLabelVSteps = (int) Math.ceil((double) labelStart / (double)m_XLabelVSteps);
        // Labels per row start at count / steps rounded up and grow while one more column fits in
        // m_XLength and stays below the count; e.g. 5 labels, 2 steps and a step of 125 in 400
        // stay at 3, since 4 * 125 > 400, giving rows 0-2 and 3-4.
        while (( xAxisLabelVSteps + 1 < labelStart ) && ((xAxisLabelVSteps + 1) * m_XMaxLabelWidth <= mxWidth )) {
            xAxisLabelVSteps++;
		}

        xOffset = labelOffsetX + numberWidth;
        yOffset = m_VOffset + m_YClipLength + labelHeight / 2;

        if ( m_GraphXAxisDetail.getAxisLabelVisible() ) 
        {
        	m_GraphicsEx.setColor( foreground );
			for (int xLabelStrIndex = 0; xLabelStrIndex < labelStart; xLabelStrIndex++)
			{
				labelStr = "";
                Object label = m_DoughnutGraph.m_XLabelList.elementAt(xLabelStrIndex);
                if ( label != null )
                {
	            	if ( valueFormat != null ) 
    	        		labelStr = valueFormat.getString( label );
    	        	else
    	        		labelStr = label.toString();
    	        	labelStr = Common.getDisplayValue( m_GraphXAxisDetail.getAxisDisplayMap(), labelStr );
    	        }

	            // A new row starts at each multiple of the row size, label 0 included, so the
	            // first row is drawn one line below the starting y.
	            xOffset += m_XMaxLabelWidth;
	            
				if (xLabelStrIndex % xAxisLabelVSteps == 0)
				{
					xOffset = labelOffsetX + numberWidth;
					yOffset += labelHeight;
	            }

				// The index tag sits numberWidth to the left of the label text.
				xLabelWidth = xOffset - numberWidth;

	            xLabelStr = "[" + xLabelStrIndex + "] ";
	            m_GraphicsEx.drawString(xLabelStr, xLabelWidth, yOffset);

				m_TextAlign.setAlignType(TextAlign.LEFT);
				m_TextAlign.drawString( m_GraphicsEx, labelStr, foreground, m_GraphXAxisDetail.getAxisLabelBackgroundVisible(), background, xOffset, yOffset );
			}

            m_GraphicsEx.setColor(oldColor);
        }
        else {
        	// Hidden labels leave the axis block with a zero line height.
        	labelHeight = 0;
        }
        m_GraphicsEx.setFont(oldFont);

        // Same row count formula as initFields, so the recorded block matches the reserved height.
        double visibleLabels = (double)m_XLabels / (double)m_XLabelVSteps;
        int maxLabelCount =  (int) Math.ceil((double)m_XLabels / visibleLabels);
        int	axisHeight = labelHeight * (maxLabelCount + 1);

        int	axisOffsetX = labelOffsetX;
        int	axisOffsetY = m_VOffset + m_YClipLength + labelHeight / 4;
        // The hit rectangle is one row of columns wide, capped at m_XLength.
        int	axisWidth = xAxisLabelVSteps * m_XMaxLabelWidth;
        if ( axisWidth > m_XLength )
	        axisWidth = m_XLength;
	    m_GraphXAxisRectangle = new Rectangle( axisOffsetX, axisOffsetY, axisWidth, axisHeight );

        String axisName = m_GraphXAxisDetail.getAxisName();
        if ((m_GraphXAxisDetail.getAxisNameVisible()) && ( ! axisName.equals( "" ) )
        	 && ( m_GraphXAxisDetail.getAxisNameMaxLine() > 0 )) {
	        Font font = m_GraphXAxisDetail.getAxisNameFont();
	        if ( font != null )
	            m_GraphicsEx.setFont( font );
	        FontMetrics labelFM = m_GraphicsEx.getFontMetrics();
	        labelHeight = labelFM.getHeight();

            int	axisNameOffsetX = m_HOffset;
            int	axisNameOffsetY = m_VOffset + m_YClipLength + labelHeight;

            Color nameForeground = m_GraphXAxisDetail.getAxisNameForeground();
            Color nameBackground = m_GraphXAxisDetail.getAxisNameBackground();

            int	height = 0;
            int	nameHeight, nameOffsetX, nameOffsetY;

	        nameHeight = labelHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
	        int nameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
	        int nameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
            
            if ( nameForeground == null )
            	nameForeground = oldColor;
            if ( nameBackground == null )
            	nameBackground = oldColor;
            
	        nameHeight += labelHeight / 6;
	        if ( nameBorderStyle != -1 )
	        	nameHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
	        if ( nameShadowStyle != -1 )
	        	nameHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
	            
            nameOffsetX = axisNameOffsetX;
            // The name is placed below the label block, one line plus the axis block height under
            // the donut, less a sixth of a line.
            nameOffsetY = axisNameOffsetY - labelHeight / 6 + axisHeight;

            height = DrawString.getStringHeight( m_GraphicsEx, axisName, m_XLength, nameHeight, 
            									 nameBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), 
            									 nameShadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(),
            									 m_GraphXAxisDetail.getAxisNameAlign(), 0 );
                		
            m_GraphicsEx.setColor( nameForeground );
            DrawString.drawString( m_GraphicsEx, axisName, nameOffsetX, nameOffsetY, m_XLength, height,
            					   m_GraphXAxisDetail.getAxisNameBackgroundVisible(), nameBackground,
            					   nameBorderStyle, m_GraphXAxisDetail.getAxisNameBorderWidth(), 
                							   m_GraphXAxisDetail.getAxisNameBorderColor(), 
                							   nameShadowStyle, m_GraphXAxisDetail.getAxisNameShadowWidth(), 
                							   m_GraphXAxisDetail.getAxisNameShadowColor(), 
                							   m_GraphXAxisDetail.getAxisNameAlign(), 
                							   0 );
        }

        m_GraphicsEx.setFont(oldFont);
        m_GraphicsEx.setColor(oldColor);
    }

    protected void drawYAxisLine() 
    {
		return;
	}

    protected void drawYAxisGridAndTick() 
    {
		return;
	}

    protected void drawXAxisGridAndTick() 
    {
		return;
	}

    public DrillDownDetail getClickedYAxisLabel(int x, int y)
    {
        // There are no Y labels to hit on a doughnut, so nothing is found.
        return null;
    }

    //	Get the X axis label at the given point.
    public DrillDownDetail getClickedXAxisLabel(int x, int y)
    {
        // Replays the label grid of drawXAxisLabels to find which label's text box holds the
        // point; the detail carries -1 and null for the Z side, plus the label's index and object.
        if ( m_DoughnutGraph.m_XLabelList.size() == 0 )
            return null;
        if ( ! m_GraphXAxisDetail.getAxisLabelVisible() )
            return null;

        Font oldFont = m_GraphicsEx.getFont();
        // The starting y includes the axis line width from the X axis settings.
        int labelOffsetY = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();
        if (m_XAxisLabelFont != null)
            m_GraphicsEx.setFont(m_XAxisLabelFont);
        FontMetrics fm = m_GraphicsEx.getFontMetrics();
        int labelHeight = fm.getHeight();

        ValueFormat valueFormat = new ValueFormat( m_GraphXAxisDetail.getAxisLabelFormat(), m_GraphXAxisDetail.getXAxisLabelStrLen() );
        if (( m_GraphXAxisDetail.getAxisLabelFormat() == null ) || ( m_GraphXAxisDetail.getAxisLabelFormat().equals("") ))
        {
            valueFormat.setMaximumFractionDigit( m_GraphXAxisDetail.getMaximumFractionDigit() );
            valueFormat.setCommaFormat( m_GraphXAxisDetail.isCommaFormatted() );
            valueFormat.setSuffixUnit( m_GraphXAxisDetail.getUnitPosition() );
            valueFormat.setUnitText( m_GraphXAxisDetail.getUnitText() );
            valueFormat.setNegativeValRep( m_GraphXAxisDetail.getNegativeValueRep() );
        }

        int numberWidth = fm.stringWidth(m_XLabels + "[] ");
        int labelOffsetX = m_HOffset;
        if (( m_XLabelVSteps == 1 ) && ( m_XMaxLabelWidth * m_XLabels < m_DonutWidth ))
            labelOffsetX = m_DonutHOffset;

        //	Number of labels per row
        int xAxisLabelVSteps = (int) Math.ceil((double) m_XLabels / (double) m_XLabelVSteps);
        while (( xAxisLabelVSteps + 1 < m_XLabels ) && ((xAxisLabelVSteps + 1) * m_XMaxLabelWidth <= m_XLength )) {
            xAxisLabelVSteps++;
        }

        int xOffset = labelOffsetX + numberWidth;
        int yOffset = labelOffsetY + m_YClipLength + labelHeight / 2;
        for (int xLabelStrIndex = 0; xLabelStrIndex < m_XLabels; xLabelStrIndex++)
        {
            String labelStr = "";
            Object label = m_DoughnutGraph.m_XLabelList.elementAt(xLabelStrIndex);
            if ( label != null )
                labelStr = valueFormat.getString( label );
            int labelWidth = fm.stringWidth(labelStr);

            xOffset += m_XMaxLabelWidth;
            if (xLabelStrIndex % xAxisLabelVSteps == 0)
            {
                xOffset = labelOffsetX + numberWidth;
                // The first row stays at the starting y; each later row moves down one line.
                if (xLabelStrIndex != 0)
                    yOffset += labelHeight;
            }

            // Only the label's text box is tested, not its index tag; the font is restored before
            // returning.
            if ( new Rectangle( xOffset, yOffset, labelWidth, labelHeight ).contains( x, y ) ) {
                m_GraphicsEx.setFont(oldFont);
                return new DrillDownDetail( -1, null, xLabelStrIndex, m_DoughnutGraph.m_XLabelList.elementAt(xLabelStrIndex), -1.0, null );
            }
        }
        m_GraphicsEx.setFont(oldFont);
        return null;
    }


    //	Draws explanation notes
    protected void drawExplanNotes() 
    {

        // Hidden notes, or no Z labels, leave a zero rectangle, which neither reDrawing nor
        // getDrillDownDetail can hit.
        if (! m_GraphZAxisDetail.getZAxisVisible() ) {
            m_GraphZAxisRectangle = new Rectangle( 0, 0, 0, 0 );
            return;
        }
        if ( m_DoughnutGraph.m_ZLabelList.size() <= 0 ) {
            m_GraphZAxisRectangle = new Rectangle( 0, 0, 0, 0 );
            return;
        }

        int xOffset = 0, yOffset = 0;
        int	explanHeight = m_ExplanAreaHeight;
        // The column height budget is the panel height less the title height and 5 pixels.
        int	notesHeight = m_Height - m_TitleHeight - 5;

        // A side column takes its height from its width; x is 20 at position 7 or just right of
        // the graph area otherwise.
        if ((1 != m_ExplanAreaPosition) && (5 != m_ExplanAreaPosition)) {
            int noteNameHeight = m_DoughnutGraphExplanNotes.getNoteNameHeight( m_ExplanAreaWidth, notesHeight);
            explanHeight = m_DoughnutGraphExplanNotes.getNoteHeight( m_ExplanAreaWidth, notesHeight - noteNameHeight, m_DoughnutGraph.m_ZLabelList );
            explanHeight = explanHeight + noteNameHeight;
            
			if  ( 7 == m_ExplanAreaPosition )
	            xOffset = 20;						
			else
	            xOffset = m_GraphAreaWidth + 20 + 10;

            // Alignment 8 puts the column at the top, 16 at the bottom and anything else centred;
            // each choice shifts by the title height when the title is at the top (bit 0x10
            // clear).
            if ( 8 == m_ExplanAreaAlign ) {
	            if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
		            yOffset = 10;
				else
		            yOffset = m_TitleHeight;
			}
			else
			if ( 16 == m_ExplanAreaAlign ) {
	            if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
		            yOffset = m_Height - m_TitleHeight - explanHeight;
				else
		            yOffset = m_Height - explanHeight;
			}
			else {
	            if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
				    yOffset = (m_Height - m_TitleHeight) / 2 - explanHeight / 2 + 10;
				else
				    yOffset = (m_Height - m_TitleHeight) / 2 - explanHeight / 2 + m_TitleHeight;
			}
	    }
        else {
	        // A strip at position 1 sits at the top below a top title; otherwise it goes right
	        // under the X axis block when the title is below, or at the panel bottom when the
	        // title is on top.
	        if (1 == m_ExplanAreaPosition) {
	            if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
		            yOffset = 10;
				else
		            yOffset = m_TitleHeight;
			}
			else {
	            if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0)
		            yOffset = m_VOffset + m_YClipLength + m_XAxisHeight;
				else
		            yOffset = m_Height - explanHeight;
			}

            // Alignment 2 puts the strip at the left, 4 at the right edge and anything else
            // centred.
            if ( 2 == m_ExplanAreaAlign )
            	xOffset = 20;
            else
            if ( 4 == m_ExplanAreaAlign )
            	xOffset = m_Width - m_ExplanAreaWidth;
            else
            	xOffset = m_Width / 2 - (m_ExplanAreaWidth - 20) / 2;
		}

		// The recorded rectangle adds border and shadow widths on both sides of the notes height.
		int rectHeight = explanHeight;
        if ( m_GraphZAxisDetail.getZAxisBorderStyle() != -1 )
        	rectHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
        if ( m_GraphZAxisDetail.getZAxisShadowStyle() != -1 )
        	rectHeight += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
	    m_GraphZAxisRectangle = new Rectangle( xOffset, yOffset, m_ExplanAreaWidth, rectHeight );

        // The notes object draws the entries and their colours from the panel's format table.
        m_DoughnutGraphExplanNotes.draw( m_GraphicsEx, xOffset, yOffset, m_ExplanAreaWidth, explanHeight, 
                			m_DoughnutGraph.m_ZLabelList, m_DoughnutGraph.m_GraphFormTable );
    }


    //	Initialize graph title
    public void initTitle() 
    {
        // Measures the title once: m_TitleFont and m_TitleFontHeight are kept for drawTitle, and
        // m_TitleHeight is the wrapped height; e.g. 2 lines at 18 pixels without border or shadow
        // give a cap of 36 + 3 = 39 before wrapping.
        Font oldFont = m_GraphicsEx.getFont();

        int labelHeight = 0;
        m_TitleHeight = 0;

		m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
		if ( m_TitleFont != null )
            m_GraphicsEx.setFont(m_TitleFont);

        m_TitleFontHeight = m_GraphicsEx.getFontMetrics().getHeight();
        int	maxLine = m_GraphTitleDetail.getGraphTitleMaxLine();
        int titleBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
        int titleShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

        labelHeight = m_TitleFontHeight * maxLine;
        labelHeight += m_TitleFontHeight / 6;
        if ( titleBorderStyle != -1 )
        	labelHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
        if ( titleShadowStyle != -1 )
        	labelHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
        m_TitleHeight = DrawString.getStringHeight( m_GraphicsEx, m_GraphTitleDetail.getGraphTitle(), m_Width - m_TitleFontHeight, labelHeight,
                                                 titleBorderStyle, m_GraphTitleDetail.getGraphTitleBorderWidth(), 
                                                 titleShadowStyle, m_GraphTitleDetail.getGraphTitleShadowWidth(), 
                                                 m_GraphTitleDetail.getGraphTitleAlign(), 0 );

		// One extra font height of spacing is added to the title's height.
		m_TitleHeight += m_TitleFontHeight;

        m_GraphicsEx.setFont(oldFont);
    }

    //	Draw the mouse over text of a donut segment near the given point.
    public Rectangle drawMouseOverText( GraphicsEx ex, DrillDownDetail detail, int x, int y )
    {
        // Draws the hover text for a detail near (x, y) and returns its rectangle so it can be
        // erased later; null when the graphics, detail or text is missing.
        if (( ex == null ) || ( detail == null ))
            return null;

        Color oldColor = ex.getColor();
        Font oldFont = ex.getFont();
        Font textFont = m_DoughnutGraph.getMouseOverTextFont();
        Color background = m_DoughnutGraph.getMouseOverTextBackground();
        Color foreground = m_DoughnutGraph.getMouseOverTextForeground();
        int borderWidth = 0;
        Color borderColor = null;
        int shadowWidth = 0;
        Color shadowColor = null;
        int borderStyle = m_DoughnutGraph.getMouseOverTextBorderStyle();
        int shadowStyle = m_DoughnutGraph.getMouseOverTextShadowStyle();
        if ( textFont != null )
            ex.setFont( textFont );
        FontMetrics fm = ex.getFontMetrics();
        int fontHeight = fm.getHeight();
        if ( borderStyle != -1 ) {
            borderWidth = m_DoughnutGraph.getMouseOverTextBorderWidth();
            borderColor = m_DoughnutGraph.getMouseOverTextBorderColor();
        }
        if ( shadowStyle != -1 ) {
            shadowWidth = m_DoughnutGraph.getMouseOverTextShadowWidth();
            shadowColor = m_DoughnutGraph.getMouseOverTextShadowColor();
        }
        if ( borderColor == null )
            borderColor = oldColor;
        if ( shadowColor == null )
            shadowColor = oldColor;
        if ( background == null )
            background = oldColor;
        if ( foreground == null )
            foreground = oldColor;

        int textX = x;
        int textY = y;
        // The text comes from the panel's mouse-over macro expanded with this detail.
        String text = m_DoughnutGraph.getStringFromMacro( m_DoughnutGraph.getMouseOverText(), detail );
        // The width cap is the widest character times the maximum text length, plus one font
        // height and both border and shadow widths; the height cap is one and a half lines plus
        // the same widths.
        int maxWidth = DrawString.getCharMaxWidth( fm ) * m_DoughnutGraph.getMouseOverTextMaxLen();
        int maxHeight = fontHeight + fontHeight / 2;
        maxWidth = maxWidth + (fontHeight + 2 * borderWidth + 2 * shadowWidth);
        maxHeight = maxHeight + (2 * borderWidth + 2 * shadowWidth);
        if (( text == null ) || ( text.equals("") ))
            return null;

        int textWidth = DrawString.getStringWidth( ex, text, maxWidth, maxHeight, borderStyle, borderWidth,
                                                   shadowStyle, shadowWidth, 1, 0 );
        int textHeight = DrawString.getStringHeight( ex, text, textWidth, maxHeight, borderStyle, borderWidth,
                                                     shadowStyle, shadowWidth, 1, 0 );

        //	Keep the text away from the donut center
        if ( textX < m_DonutHOffset + m_DonutWidth / 2 )
            textX -= textWidth;
        // Together with the x test above, the box flips left and up when the point lies left of or
        // above the donut centre, so the text extends outward; e.g. a point left of centre with
        // text 80 wide starts 80 pixels further left.
        if ( textY < m_DonutVOffset + m_DonutHeight / 2 )
            textY -= textHeight;

        Rectangle oldClip = ex.getClipBounds();
        // The clip is narrowed to the text box while drawing and the previous clip bounds are
        // restored afterwards.
        ex.setClip( textX, textY, textWidth, textHeight );
        ex.setColor( foreground );
        DrawString.drawString( ex, text, textX, textY, textWidth, textHeight,
                               m_DoughnutGraph.getMouseOverTextBackgroundVisible(), background,
                               borderStyle, borderWidth, borderColor,
                               shadowStyle, shadowWidth, shadowColor, 1, 0 );
        if ( oldClip != null )
            ex.setClip( oldClip.x, oldClip.y, oldClip.width, oldClip.height );
        ex.setColor( oldColor );
        ex.setFont( oldFont );
        // The returned box becomes m_MouseOverTextRect, the area erased on the next move.
        return new Rectangle( textX, textY, textWidth, textHeight );
    }

    //	Draw or clear the mouse over effect and text of a donut segment.
    public boolean drawMouseOverEffect( GraphicsEx ex, DrillDownDetail detail, boolean bMouseOverEffect,
                                        boolean bMouseOverText, int x, int y, boolean bClear )
    {
        // Draws (bClear false) or erases (bClear true) the highlight border and hover text for one
        // segment; it returns true when either feature is on and the segment has an outline.
        // Erasing repaints the panel through a Graphics clipped to the saved rectangles, then
        // resets the clip to the whole panel.
        if (( ex == null ) || ( detail == null ))
            return false;
        if (( ! bMouseOverEffect ) && ( ! bMouseOverText ))
            return false;

        int itemIndex = detail.getDrilledItemIndex();
        int seriesIndex = detail.getDrilledSeriesIndex();
        // The outline is looked up at seriesIndex * m_ZLabels + itemIndex in m_DonutShapeList,
        // which a paint must already have filled.
        int shapeIndex = seriesIndex * m_ZLabels + itemIndex;
        Shape shape = m_DonutShapeList[shapeIndex];
        Graphics2D g2 = (Graphics2D) ex.getGraphics();
        if ( shape == null )
            return false;

        int borderWidth = 0;
        Color borderColor = null;
        boolean bBorder = m_GraphDonutDetail.isBorderVisible();
        if ( bBorder ) {
            borderWidth = m_GraphDonutDetail.getBorderWidth();
            borderColor = m_GraphDonutDetail.getBorderColor();
        }

        if ( bMouseOverEffect && bMouseOverText ) {
            if ( bClear ) {
                // Erases the union of the saved text box and border bounds; e.g. text (100, 50,
                // 80, 20) and border (60, 40, 100, 100) give (60, 40, 120, 100).
                if (( m_MouseOverTextRect != null ) || ( m_DonutBoundRect != null )) {
                    Rectangle clearRect;
                    if ( m_MouseOverTextRect != null )
                        clearRect = new Rectangle( m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                                                   m_MouseOverTextRect.width, m_MouseOverTextRect.height );
                    else
                        clearRect = new Rectangle( m_DonutBoundRect.x, m_DonutBoundRect.y,
                                                   m_DonutBoundRect.width, m_DonutBoundRect.height );

                    //	Repaint the area covering both the text and the border
                    if (( m_DonutBoundRect != null ) && ( m_MouseOverTextRect != null )) {
                        if ( m_MouseOverTextRect.x > m_DonutBoundRect.x )
                            clearRect.x = m_DonutBoundRect.x;
                        else
                            clearRect.x = m_MouseOverTextRect.x;
                        if ( m_MouseOverTextRect.y > m_DonutBoundRect.y )
                            clearRect.y = m_DonutBoundRect.y;
                        else
                            clearRect.y = m_MouseOverTextRect.y;
                        if ( m_MouseOverTextRect.x + m_MouseOverTextRect.width < m_DonutBoundRect.x + m_DonutBoundRect.width )
                            clearRect.width = m_DonutBoundRect.x + m_DonutBoundRect.width - clearRect.x;
                        else
                            clearRect.width = m_MouseOverTextRect.x + m_MouseOverTextRect.width - clearRect.x;
                        if ( m_MouseOverTextRect.y + m_MouseOverTextRect.height < m_DonutBoundRect.y + m_DonutBoundRect.height )
                            clearRect.height = m_DonutBoundRect.y + m_DonutBoundRect.height - clearRect.y;
                        else
                            clearRect.height = m_MouseOverTextRect.y + m_MouseOverTextRect.height - clearRect.y;
                    }

                    Graphics g = ex.getGraphics();
                    g.setClip( clearRect.x, clearRect.y, clearRect.width, clearRect.height );
                    m_DoughnutGraph.paint( g );
                    ex.setClip( 0, 0, m_Width, m_Height );
                    m_DonutBoundRect = null;
                }
                // After erasing in this mode the text box becomes an empty rectangle, not null.
                m_MouseOverTextRect = new Rectangle( 0, 0, 0, 0 );
            }
            else {
                // The highlight uses a darker shade of the donut border colour, and its bounds are
                // saved for the next erase.
                if ( bBorder )
                    m_DonutBoundRect = drawDonutBorder( g2, shape, borderWidth, borderColor.darker() );
                Rectangle textRect = null;
                // In static-text mode the text is anchored at the point drawStaticMouseOverText
                // saved for this segment; otherwise it follows the pointer.
                if ( m_DoughnutGraph.getMouseOverStaticTextEnable() ) {
                    if ( m_StaticTextPoint[shapeIndex] != null )
                        textRect = drawMouseOverText( ex, detail, m_StaticTextPoint[shapeIndex].x, m_StaticTextPoint[shapeIndex].y );
                }
                else {
                    textRect = drawMouseOverText( ex, detail, x, y );
                }
                m_MouseOverTextRect = textRect;
            }
            return true;
        }
        else if ( bMouseOverEffect && ! bMouseOverText ) {
            if ( bClear ) {
                // Border-only mode repaints just the saved border bounds, and only when a border
                // was drawn.
                if ( bBorder && ( m_DonutBoundRect != null )) {
                    Graphics g = ex.getGraphics();
                    Rectangle boundRect = m_DonutBoundRect;
                    g.setClip( boundRect.x, boundRect.y, boundRect.width, boundRect.height );
                    m_DoughnutGraph.paint( g );
                    if ( boundRect != null )
                        ex.setClip( 0, 0, m_Width, m_Height );
                    m_DonutBoundRect = null;
                }
            }
            else if ( bBorder ) {
                m_DonutBoundRect = drawDonutBorder( g2, shape, borderWidth, borderColor.darker() );
            }
            return true;
        }
        else if ( ! bMouseOverEffect && bMouseOverText ) {
            // Text-only mode repaints just the saved text box and then forgets it.
            if ( bClear ) {
                if ( m_MouseOverTextRect != null ) {
                    Graphics g = ex.getGraphics();
                    g.setClip( m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                               m_MouseOverTextRect.width, m_MouseOverTextRect.height );
                    m_DoughnutGraph.paint( g );
                    ex.setClip( 0, 0, m_Width, m_Height );
                }
                m_MouseOverTextRect = null;
            }
            else {
                Rectangle textRect = null;
                if ( m_DoughnutGraph.getMouseOverStaticTextEnable() ) {
                    if ( m_StaticTextPoint[shapeIndex] != null )
                        textRect = drawMouseOverText( ex, detail, m_StaticTextPoint[shapeIndex].x, m_StaticTextPoint[shapeIndex].y );
                }
                else {
                    textRect = drawMouseOverText( ex, detail, x, y );
                }
                m_MouseOverTextRect = textRect;
            }
            return true;
        }
        else {
            // With neither feature on, nothing is drawn and the saved text box is dropped.
            m_MouseOverTextRect = null;
            return false;
        }
    }

    //	Draw the mouse over text of every donut segment and remember its position.
    public Rectangle drawStaticMouseOverText( GraphicsEx ex )
    {
        // Draws the hover text for every segment at the midpoint of its outer edge and saves each
        // anchor in m_StaticTextPoint, indexed like the data matrix, for drawMouseOverEffect. In
        // 3D the centre is raised by the depth to match the top face. It returns null in every
        // case.
        if ( ex == null )
            return null;

        Color oldColor = ex.getColor();
        Font oldFont = ex.getFont();
        Font textFont = m_DoughnutGraph.getMouseOverTextFont();
        if ( textFont != null )
            ex.setFont( textFont );

        boolean allSameColor = m_DoughnutGraph.m_ZLabelList.size() == 0 ? true : false;
        Color[] bgColor = new Color[m_DoughnutGraph.m_ZLabelList.size() == 0 ? m_XLabels : m_ZLabels];
        // The anchor array is rebuilt each time, so anchors always match the last drawn layout.
        m_StaticTextPoint = new Point[m_XLabels * m_ZLabels];

        int shadow = m_GraphDonutDetail.getDepth();
        if ( ! m_Is3DGraph )
            shadow = 0;
        double donutXLabelOffset = m_DonutHOffset;
        // In flat mode the depth counts as 0, so no shift is applied.
        double donutYLabelOffset = m_DonutVOffset - shadow;
        double centerX = donutXLabelOffset + m_DonutWidth / 2.0;
        double centerY = donutYLabelOffset + m_DonutHeight / 2.0;
        int initialAngle = m_GraphDonutDetail.getStartAngle();
        double donutRatioHLengthToVLength = (double)m_DonutWidth / (double)m_DonutHeight;

        for (int xLabelNo = 0; xLabelNo < m_XLabels; xLabelNo++) {
            double largeEllipseWidth = m_DonutWidth - 2.0 * m_DonutBarWidth * xLabelNo;
            double largeEllipseHeight = m_DonutHeight - 2.0 * m_DonutBarWidth * xLabelNo / donutRatioHLengthToVLength;

            double startAngle = initialAngle;
            double barLength = 0.0;

            for (int zLabelNo = 0; zLabelNo < m_ZLabels; zLabelNo++) {
                int dataMatrixIndex = xLabelNo * m_ZLabels + zLabelNo;
                Object nextDonutData = m_DoughnutGraph.m_DataMatrix.elementAt( dataMatrixIndex );
                Double donutDataDecimal = new Double(nextDonutData.toString());

                startAngle += barLength;
                barLength = (Math.abs(donutDataDecimal.doubleValue()) * 360.0 / m_TotalOfDataMatrix[xLabelNo]);
                double arcAngle = startAngle + barLength;

                if ( allSameColor ) {
                    if ( bgColor[xLabelNo] == null )
                        bgColor[xLabelNo] = m_DoughnutGraphExplanNotes.getColor( xLabelNo, m_DoughnutGraph.m_GraphFormTable );
                }
                else {
                    if ( bgColor[zLabelNo] == null )
                        bgColor[zLabelNo] = m_DoughnutGraphExplanNotes.getColor( zLabelNo, m_DoughnutGraph.m_GraphFormTable );
                }

                //	Point on the outer edge in the middle of the segment
                int textX = (int) ( centerX + largeEllipseWidth / 2.0 * Math.cos((startAngle + arcAngle) / 2.0 * Math.PI / 180.0) );
                // The anchor angle is the middle of the segment, e.g. 90..180 gives 135 degrees,
                // on the outer ellipse of that ring.
                int textY = (int) ( centerY - largeEllipseHeight / 2.0 * Math.sin((startAngle + arcAngle) / 2.0 * Math.PI / 180.0) );

                Color zColor;
                if ( allSameColor )
                    zColor = bgColor[xLabelNo];
                else
                    zColor = bgColor[zLabelNo];

                Object zlabel = null;
                if ( m_DoughnutGraph.m_ZLabelList.size() > 0 )
                    zlabel = m_DoughnutGraph.m_ZLabelList.elementAt(zLabelNo);

                // The detail carries the Z index and label, the X index and label, the raw value
                // and the segment colour for the macro text.
                drawMouseOverText( ex, new DrillDownDetail( zLabelNo, zlabel, xLabelNo,
                                                            m_DoughnutGraph.m_XLabelList.elementAt(xLabelNo),
                                                            donutDataDecimal.doubleValue(), zColor ),
                                   textX, textY );
                m_StaticTextPoint[dataMatrixIndex] = new Point( textX, textY );
            }
        }

        ex.setColor( oldColor );
        ex.setFont( oldFont );
        return null;
    }

    //	Not used by the doughnut graph.
    public int getSeriesIndex(int x, int y) 
    {
        return 0;
	}

    //	Update the mouse over effect and text for the given point.
    public DrillDownDetail setMouseOverPoint( GraphicsEx ex, int xm, int ym ) 
    {

        // Finds the segment under the point and, when a graphics is given and a hover feature is
        // on, moves the highlight: a different segment erases the old one and draws the new one,
        // no segment erases the old one, and the same segment changes nothing. The detail or null
        // is returned either way.
        DrillDownDetail mn = null;
        
		mn = getDrillDetail( xm, ym );
        if ( ex == null )
        	return mn;
        
		if (( m_DoughnutGraph.getMouseOverEffectEnable() ) || ( m_DoughnutGraph.getMouseOverTextEnable() )) {
		    if ( ex != null ) {
		    	// A move counts as a change when a segment is hit and it differs by series or item
		    	// index from the one remembered.
		    	if (( mn != null ) && (( m_OldMODetail == null ) || 
		    						( mn.getDrilledSeriesIndex() != m_OldMODetail.getDrilledSeriesIndex() ) || 
		    						( mn.getDrilledItemIndex() != m_OldMODetail.getDrilledItemIndex() ))
		    						) {
		    		boolean bMouseOverEffect = false;
		    		boolean bMouseOverText = false;
		    		if ( m_DoughnutGraph.getMouseOverEffectEnable() )
		    			bMouseOverEffect = true;
		    		if ( m_DoughnutGraph.getMouseOverTextEnable() )
		    			bMouseOverText = true;

                    // m_IsPointSet together with m_OldMODetail means a highlight is on screen and
                    // must be erased first.
                    if (( mn != null ) && ( m_OldMODetail != null ) && ( m_IsPointSet )) {
	    	    		drawMouseOverEffect( ex, m_OldMODetail, bMouseOverEffect, bMouseOverText, xm, ym, true );
		    			m_IsPointSet = false;
		    			m_OldMODetail = null;
		    		}
		    		
    	    		// The new segment is remembered only if drawing succeeded, so a failed draw
    	    		// leaves nothing to erase later.
    	    		if ( drawMouseOverEffect( ex, mn, bMouseOverEffect, bMouseOverText, xm, ym, false )) {
                		m_IsPointSet  = true;
                		m_OldMODetail = mn;
		    		}
		    		// Child components are repainted after every change so they stay above the
		    		// redrawn area.
		    		m_DoughnutGraph.repaintChildren();
		    	}
		    	else {
			    	// Leaving all segments erases the remembered highlight and clears the text box
			    	// explicitly, since the combined erase path leaves an empty rectangle.
			    	if (( mn == null ) && ( m_IsPointSet ) && ( m_OldMODetail != null )) {
		            	boolean bMouseOverEffect = false;
		            	boolean bMouseOverText = false;
		            	if ( m_DoughnutGraph.getMouseOverEffectEnable() )
		            		bMouseOverEffect = true;
		            	if ( m_DoughnutGraph.getMouseOverTextEnable() )
		            		bMouseOverText = true;

                		drawMouseOverEffect( ex, m_OldMODetail, bMouseOverEffect, bMouseOverText, xm, ym, true );
		                m_IsPointSet = false;
		                m_OldMODetail = null;

                		m_MouseOverTextRect = null;
			    		m_DoughnutGraph.repaintChildren();
					}
				}
			}
		}
		return mn;
    }

    //	Get the drilled item detail.
    public DrillDownDetail getDrillDetail(int x, int y)
    {

		// Returns the first segment, in data-matrix order, whose stored outline contains the
		// point, with its Z index and label, X index and label, value and colour; null when none
		// does. It reads m_DonutShapeList, so a paint must have run first.
		DrillDownDetail drillDown = null;
        int	zLabels = m_DoughnutGraph.m_ZLabelList.size() == 0 ? 1 : m_DoughnutGraph.m_ZLabelList.size();
        int dataMatrixIndex = 0;
        for (int i = 0; i < m_XLabels; i++) 
	    {
	        for (int j = 0; j < zLabels; j++) 
			{
			    dataMatrixIndex = i * zLabels + j;
				Object nextDonutData = m_DoughnutGraph.m_DataMatrix.elementAt( dataMatrixIndex );
				Double donutDataDecimal = new Double(nextDonutData.toString());
				
				Color color = null;
			    if ( m_DoughnutGraph.m_ZLabelList.size() == 0 )
		    	    color = m_DoughnutGraphExplanNotes.getColor( i, m_DoughnutGraph.m_GraphFormTable );
		    	else
		    	    color = m_DoughnutGraphExplanNotes.getColor( j, m_DoughnutGraph.m_GraphFormTable );
				
				// Slots without an outline are skipped.
				if ( m_DonutShapeList[dataMatrixIndex] != null ) {
					if ( m_DonutShapeList[dataMatrixIndex].contains( x, y ) ) {
							
						Object zlabel = null;
						if ( m_DoughnutGraph.m_ZLabelList.size() > 0 )
							zlabel = m_DoughnutGraph.m_ZLabelList.elementAt(j);

						Object xlabel = null;
						if ( m_DoughnutGraph.m_XLabelList.size() > 0 )
							xlabel = m_DoughnutGraph.m_XLabelList.elementAt(i);
					    drillDown = new DrillDownDetail( j, zlabel, i, xlabel, donutDataDecimal.doubleValue(), color );

                        return drillDown;
					}
				}
			}
		}
		return drillDown;
    }
    

    /**
     * Height of the base font of m_GraphicsEx, used as the main vertical spacing unit in
     * initFields.
     */
    protected int	m_FontHeight;
    /**
     * Left edge of the donut box, after the margin, the Y name block and any left notes column.
     */
    protected int	m_HOffset;
    /**
     * Top of the donut box, below the title or top reserve, any top notes strip, a half-line gap
     * and, in 3D, the depth.
     */
    protected int	m_VOffset;
    protected int	m_TitleHeight;
    protected int	m_TitleFontHeight;
    protected int	m_XAxisHeight;
    protected int	m_XLabelHeight;
    protected int	m_XGradLength;
    protected int	m_YGradLength;
    /**
     * Height available to the donut box, computed in initFields and used to place the X axis block
     * beneath it.
     */
    protected int	m_YClipLength;
    protected int	m_YClipLabels;
    /**
     * Number of X labels, which is also the number of rings.
     */
    protected int	m_XLabels;
    /**
     * Number of segments per ring, at least 1.
     */
    protected int	m_ZLabels;
    protected double	m_YAbsGradLabel;
    protected int	m_XLength;
    protected double m_YMaxLabelValue;
    protected double m_YMinLabelValue;
    protected int	m_PlusYClipLength;
    protected int	m_PlusYClipLabels;
    protected int	m_MinusYClipLength;
    protected int	m_MinusYClipLabels;
    protected int	m_NegValRep = 1;
    protected Font	m_TitleFont;
    protected Font	m_XAxisLabelFont;
    protected Font	m_YAxisLabelFont;
    protected GraphTitleDetail		m_GraphTitleDetail;
    protected GraphXAxisDetail		m_GraphXAxisDetail;
    protected GraphYAxisDetail		m_GraphYAxisDetail;
    protected GraphZAxisDetail		m_GraphZAxisDetail;
    protected GraphLabel			m_GraphLabel;

    protected int	m_Width;
    protected int	m_Height;

    /**
     * Raw Z axis position code: 1 and 5 lay the notes out as a strip, other codes as a side
     * column, with 7 placing it at the left.
     */
    protected int m_ExplanAreaPosition;
    protected int m_ExplanAreaAlign;
    protected int m_ExplanAreaHeight;
    protected int m_ExplanAreaWidth;
    protected int m_YMaxLabelWidth;
    /**
     * Horizontal step between X label columns.
     */
    protected int m_XMaxLabelWidth;
    /**
     * Slots each X label needs; drives the label rows and the X axis height.
     */
    protected int m_XLabelVSteps;
    /**
     * Width left for the graph after margins and any side notes column.
     */
    protected int m_GraphAreaWidth;
    /**
     * Width of the Y name block, used with m_HOffset to find the left edge of the redraw region.
     */
    protected int	m_YAxisWidth;
    /**
     * Gap between the notes column and the graph, used in the layout and the size estimates.
     */
    protected static final int EXPLAN_HOFFSET = 20;
    protected static final int V_SPACE = 10;
    protected static final int H_SPACE = 10;
    protected boolean	m_Is3DGraph;

    protected Rectangle m_GraphXAxisRectangle;
    protected Rectangle m_GraphYAxisRectangle;
    protected Rectangle m_GraphZAxisRectangle;
    protected Rectangle m_TitleRectangle;

    protected DoughnutGraph		m_DoughnutGraph;
    protected DoughnutGraphExplanNotes	m_DoughnutGraphExplanNotes;

    //	Mouse over effect state
    protected DrillDownDetail m_OldMODetail;
    /**
     * Set while a hover highlight is considered on screen; it starts true, and setMouseOverPoint
     * checks it together with m_OldMODetail before erasing.
     */
    protected boolean	m_IsPointSet = true;

    /**
     * Box of the hover text last drawn, the area erased on the next move.
     */
    protected Rectangle m_MouseOverTextRect;

    /**
     * Donut hit area built by initFields; also tells reDrawing that layout has run.
     */
    protected Polygon m_GraphRectangle;
    /**
     * Bounds of the last highlight border, repainted when that highlight is erased.
     */
    protected Rectangle m_DonutBoundRect;
    protected TextAlign m_TextAlign;

    protected GraphDonutDetail						m_GraphDonutDetail;
    /**
     * Ring thickness in pixels, kept fractional so the rings and the hole add up to the donut
     * width.
     */
    protected double									m_DonutBarWidth;
    protected int										m_DonutWidth;
    protected int										m_DonutHeight;
    protected int										m_DonutHOffset;
    protected int										m_DonutVOffset;
    /**
     * Absolute value total of each ring, the divisor for every segment's sweep.
     */
    protected double									m_TotalOfDataMatrix[];
    /**
     * Last painted outline of each segment, indexed like the data matrix.
     */
    protected Shape[]									m_DonutShapeList;

    protected static final boolean m_fDebug = false;
    static final int	  COORDINATE_DIAMETER = 6;
    
    static final double OFFSET_ANGLE = Math.PI / 2.0; 
    
    /**
     * Hover text anchor of each segment, indexed like the data matrix and filled by
     * drawStaticMouseOverText.
     */
    protected Point	m_StaticTextPoint[];
	protected Rectangle		dataPointRect;
}

package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.Externalizable;
import java.util.Stack;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class GraphPanel extends JPanel implements Externalizable{

	// When false, an evaluation watermark is drawn and the background image is skipped
	private boolean bValidKey = false;

	private int m_GraphBorderStyle = 2;

	private boolean m_bPopulate = false;

	protected GraphPopupMenu m_PopupMenu = null;

	// Vector containing all data point's notes added to the graph
	protected Vector m_GraphNotes = null;

	private transient boolean m_bIsPrinting = false;

	// Stack containing the sequence of zoom in must be roll back
	//  with the same sequence.
	private transient Stack m_ZoomStepStack = null;
	// Maximum zoom factor allowed
	private transient ZoomFactor m_MaxZoomFactor = new ZoomFactor(8.0f, 8.0f);
	// Current Zoom Factor applied
	private transient ZoomFactor m_CurZoomFactor = null;
	// Listener notified on zoom in and zoom out
	protected transient ZoomListener m_ZoomListener = null;

	public transient JScrollPane m_Parent = null;

	// Offsets of the graph area from the panel edges, set in setZoom()
	protected transient int m_iTopOffset = 1;
	protected transient int m_iLeftOffset = 1;
	protected transient int m_iBottomOffset = 1;
	protected transient int m_iRightOffset = 1;

	// When set, paintComponent() clips to the visible rectangle once and resets the flag
	protected transient boolean m_reDraw = false;

	public transient GraphicsEx m_GraphicsEx;
	
	public transient Graphics m_Graphics = null;

	protected boolean m_bFitToSize = false;

	private Image m_bgImage; 
	private int m_BgImageDisplay = 0;
	private int m_BgImageFlipType = -1;
	
	private boolean m_isBgImageVisible = true;
	
	/**
	 * Paint order is background fill or gradient, then background image, then border, then the
	 * evaluation text on top.
	 */
	public void paintComponent(Graphics g) {
		
		try 
		{	
			Rectangle visibleRect = getVisibleGraphRect();

    		// Nothing is painted when the visible area is empty.
    		if (visibleRect == null) 
    			return;
    		
    		if (m_reDraw) {
    		
    		g.setClip(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);
    		g.clipRect(visibleRect.x,visibleRect.y,visibleRect.width,visibleRect.height);
    		
    		m_reDraw = false;
    		
    		}

    		drawGradient(g, visibleRect);
    		if (m_isBgImageVisible && (m_bgImage != null)) {
    			drawBackgroundImage(g);
    		}
    		drawGraphBorder(g, 0, 0, visibleRect.width, visibleRect.height);

    		if (!this.bValidKey)
    		{
    			print(g, visibleRect);
    		}
    		
		}
		catch (Exception ge )
		{
			new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
		}
    }
    
    private void print(Graphics g, Rectangle visibleRect) {
    
    	if (this.bValidKey) return;
    	
		int x = 50;
		int y = 50;
		int width = visibleRect.width;
		int height = visibleRect.height;		
		// The image is the visible size minus a 50-pixel margin on each side, so 800x600 at origin
		// 0 gives 700x500. At 100 pixels or less on either axis the size is not positive and
		// BufferedImage throws.
		int imageWidth = width-visibleRect.x-0-x*2;
		int imageHeight = height-visibleRect.y-0-y*2;

		BufferedImage bufImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);		
		Graphics2D ig2 = bufImage.createGraphics(); // Create graphics context for image.
		// Draw directly when the target is a Graphics2D
		if (g instanceof Graphics2D) {
			ig2 = (Graphics2D) g;
		}
		FontRenderContext frc = ig2.getFontRenderContext();
		Font font = new Font("sansserif", Font.BOLD, 48);
		String[] text = new String[3];
		text[0] = "SampleCo";
		text[1] = "Charts";
		text[2] = "Evaluation";
		double max_width = 0;
		double height1 = 0;
		double width1 = 0;
		double height2 = 0;
		double[] spacings = new double[text.length];
		Shape outline = null;
		AffineTransform rotate = new AffineTransform();
		
		// First pass measures only. The total height includes the spacing between lines but none
		// after the last line. Spacing is twice the leading, with at least 10.
		for (int i = 0; i < text.length; i++) {
			TextLayout tl = new TextLayout(text[i], font, frc);
			outline = tl.getOutline(rotate);
			width1 = outline.getBounds().getWidth();
			height1 = outline.getBounds().getHeight();

			spacings[i] = tl.getLeading() * 2;
			if (spacings[i] < 10) {
				spacings[i] = 10;
			}
			max_width = Math.max(max_width, width1);
			
			if (i == text.length -1) {
				height2 += height1;
			} else {
				height2 += height1 + spacings[i];
			}
		}

		// Centers the block vertically. When drawing straight onto g, the 50-pixel margin that
		// drawImage(x, y) would otherwise supply is added here.
		double textY = (imageHeight - height2) / 2;
		if (g instanceof Graphics2D) {
			textY += 50;
		}
		
		for (int i = 0; i < text.length; i++) {
			TextLayout tl = new TextLayout(text[i], font, frc);
			outline = tl.getOutline(rotate);
			width1 = outline.getBounds().getWidth();
			height1 = outline.getBounds().getHeight();

			double translateX = outline.getBounds().getX();
			double translateY = outline.getBounds().getY();

			double textX = (imageWidth - width1) / 2;
			if (g instanceof Graphics2D) {
				textX += 50;
			}
			// Outlines come back relative to the baseline, so the bounds origin is subtracted to
			// place the top-left of each line at (textX, textY).
			rotate = AffineTransform.getTranslateInstance(-translateX + textX, -translateY + textY);
			
			outline = rotate.createTransformedShape(outline);

			textY += height1 + spacings[i];
			
			int r = getBackground().getRed();
			int gr = getBackground().getGreen();
			int b = getBackground().getBlue();

			// XOR against white unless the background is a mid grey
			if (!(r > 100 && r < 150 && gr > 100 && gr < 150 && b > 100 && b < 150)) {
				g.setXORMode(Color.white);
			}

			g.setColor(Color.black);
			ig2.draw(outline);
		}
		
		// The image is only composited when g is not a Graphics2D; otherwise the text has already
		// been drawn on g.
		if (!(g instanceof Graphics2D)) {
			ig2.dispose();
			g.drawImage(bufImage, x, y, null);
		}
		
		// Leaves g in paint mode after any XOR drawing above.
		g.setPaintMode();
	}
    
    public void drawBackgroundImage(Graphics displayGraphics) {
        if (m_bgImage == null) {
            return;
        }
    	if (!this.bValidKey)
    	{
    		return;
    	}
        boolean flip = false;
        if (m_BgImageFlipType != -1) {
        	flip = true;
        }
        Image i = getFlipedImage(m_bgImage);
        Graphics2D g = (Graphics2D) displayGraphics;
        AffineTransform defTransform = g.getTransform();
		Dimension d = getSize();

		int clipHeight = d.height;
		int clipWidth = d.width;
        
        int imgHeight = m_bgImage.getHeight(null);
        int imgWidth = m_bgImage.getWidth(null);
        int imgX = 0;
        int imgY = 0;
        
        switch (m_BgImageDisplay) {
        case 0: // stretch
        	// Stretch scales each axis independently: an 800x600 panel with a 400x300 image gives
        	// 2.0 and 2.0.
        	double scaleX = (double)clipWidth / (double)imgWidth;
            double scaleY = (double)clipHeight / (double)imgHeight;
        	AffineTransform at = AffineTransform.getScaleInstance(scaleX, scaleY);
        	if (!flip) {
                g.drawImage(m_bgImage, at, this);
        	} else { 
        		g.drawImage(i, at, this);
        	}
            break;
        case 1: // tile
        	int tileWidth = imgWidth;
            int tileHeight = imgHeight;
            // Uses <= so a partial tile still covers the right and bottom edges.
            for (int tileY = 0; tileY <= clipHeight; tileY += tileHeight) {
                for (int tileX = 0; tileX <= clipWidth; tileX += tileWidth) {
                    AffineTransform at1 = new AffineTransform(1, 0, 0, 1, tileX, tileY);
                    if (!flip) {
                    	g.drawImage(m_bgImage, at1, this);
                    } else {
                    	g.drawImage(i, at1, this);
                    }
                }
            }
            break;
        case 2: // center
        	// Center clamps to 0 so an oversized image stays anchored at the top-left. This mode
        	// draws the unflipped image.
        	imgX = (int)((clipWidth - imgWidth) / 2);
            imgY = (int)((clipHeight - imgHeight) / 2);
            if (imgY < 0) {
                imgY = 0;
            }
            if (imgX < 0) {
                imgX = 0;
            }
            AffineTransform at1 = new AffineTransform(1, 0, 0, 1, imgX, imgY);
            g.drawImage(m_bgImage, at1, this);
            break;
        default:
            break;
        }

        // Restores the transform captured on entry.
        g.setTransform(defTransform);
    }
    
    /**
     * Copies into TYPE_INT_RGB, so any transparency is lost. Flip type -1 or an unknown value
     * returns an unflipped copy.
     */
    public Image getFlipedImage(Image image) {
        int h = image.getHeight(null);
        int w = image.getWidth(null);
        BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = bufferedImage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        AffineTransformOp opr = null;
        AffineTransform at = null;
        switch (m_BgImageFlipType) {
        case 0: // mirror left to right
            at = AffineTransform.getScaleInstance(-1, 1);
            // The scale maps x to -x and the translate shifts by w, giving w - x. With w = 100,
            // column 0 lands at 100 and column 99 at 1.
            at.translate(-w, 0);
            opr = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            bufferedImage = opr.filter(bufferedImage, null);
            break;
        case 1: // mirror top to bottom
            at = AffineTransform.getScaleInstance(1, -1);
            at.translate(0, -h);
            opr = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            bufferedImage = opr.filter(bufferedImage, null);
            break;
        case 2: // mirror both ways
            at = AffineTransform.getScaleInstance(-1, -1);
            at.translate(-w, -h);
            opr = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            bufferedImage = opr.filter(bufferedImage, null);
            break;
        default:
            break;
        }
        return bufferedImage;
    }

	public void repaintChildren() {

		if (m_PopupMenu != null && m_PopupMenu.isVisible())
			m_PopupMenu.repaint();
	}

    /*
     * 	Sets the Graphics to draw in; while it is not null,
     * getGraphics() returns it.
     */
    public void setGraphics(Graphics graphics2D) {
   		m_Graphics = graphics2D;
   	}

    /*
     * 	Returns the Graphics set with setGraphics() if it is not null,
     * otherwise the default Graphics from super.getGraphics().
     */
    public Graphics getGraphics() {
    	Graphics graphic;
    	
    	if (m_Graphics == null)
    		graphic = super.getGraphics();
    	else
    		graphic = m_Graphics;
    	
    	return graphic;
    	
    }
    
	/**
	 * Sets whether the graph is fitted to its size.
	 * 
	 * @param bFitToSize true to fit the graph to its size
	 * 
	 */
	public void setGraphFitToSize(boolean bFitToSize)
	{
		m_bFitToSize = bFitToSize;
	}

	/**
	 * Returns whether the graph is fitted to its size.
	 * 
	 * @return boolean the fit to size flag
	 * 
	 */
	public boolean isGraphFitToSize()
	{
		return m_bFitToSize;
	}

	public void drawGradient(Graphics g, Rectangle visibleRect) {
		
		if (getGradientVisible()) {
			// Gradient runs from the background color to the gradient color.
			GradientPainter gradientPainter = new GradientPainter(getBackground(), getGradientColor());
			gradientPainter.paintPolygon(g, visibleRect, null, getGradientExtent(), getGradientAngle(), getGradientMode());
		}
		else {
			g.setColor(getBackground());
			g.fillRect(0, 0, visibleRect.width, visibleRect.height);
		}
	}
	
	public void drawGraphBorder(Graphics g, int iXCoord, int iYCoord, int iWidth, int iHeight) {
		
		// -1 means no border
		if (m_GraphBorderStyle == -1) return;
		
		// A new wrapper around the given Graphics replaces m_GraphicsEx on every call.
		m_GraphicsEx = new GraphicsEx(g);
		m_GraphicsEx.draw3DRectWithShadow(iXCoord, iYCoord, iWidth, iHeight, getGraphBorderStyle(), 
				getGraphBorderWidth(), getGraphBorderColor(), -1, 1, null);	
	}
	
	protected Rectangle getVisibleGraphRect()
	{
		Rectangle visibleRectangle = getVisibleRect();
		if (visibleRectangle.width <= 0 || visibleRectangle.height <= 0)
			return null;

		// The origin is reset to 0 before the insets are applied, so the result is in panel
		// coordinates regardless of scroll position.
		visibleRectangle.y = visibleRectangle.x = 0;
		Insets insets = getInsets();
		visibleRectangle.x += insets.left;
		visibleRectangle.y += insets.top;
		visibleRectangle.width -=  insets.left + insets.right;
		visibleRectangle.height -= insets.top + insets.bottom;

		return visibleRectangle;
	}
	
	/**
	 * Add a note to a graph item.
	 * <p>
	 * If another note already exists for the graph item, the existing note will be replaced.  
	 * 
	 * @param detail The DrillDownDetail object for the graph item to annotate
	 * @param sNote User-defined note
	 *  
	*/
	public void addGraphNote(DrillDownDetail detail, String sNote) {
		// A null detail, or a null or empty note, is ignored.
		if (detail == null || sNote == null || sNote.equals("")) return;
		int index = -1;
		boolean bHadNoNotes = false;
		// refreshProperties() runs only when the first note is added to an empty list.
		if (m_GraphNotes == null || m_GraphNotes.size() <= 0) {
			bHadNoNotes = true;
			m_GraphNotes = new Vector();
		} else {
			// A note for the same series, item and value replaces the existing entry instead of
			// adding a second one.
			index = getGraphNoteIndex(detail);
		}
		// Note layout is series name, item name, value as a Double, then the text.
		// getGraphNoteIndex() and getGraphNote() read it by these positions.
		Vector vNote = new Vector();
		vNote.add(detail.getDrilledSeriesName());
		vNote.add(detail.getDrilledItemName());
		vNote.add(new Double(detail.getDataValue()));
		vNote.add(sNote);
		if (index > -1 && index < m_GraphNotes.size()) { 
			m_GraphNotes.setElementAt(vNote, index);
		} else {
			m_GraphNotes.add(vNote);
		}
		firePropertyChange("GraphNote", null, vNote);
		if (bHadNoNotes) {
			refreshProperties(12);
		}
	}
	
	/**
	 * A note matches when series and item are equal (both null also counts) and the value is equal
	 * by ==, so a NaN value never matches. Entries with fewer than four elements are skipped.
	 * Returns the first match, or -1.
	 */
	public int getGraphNoteIndex(DrillDownDetail detail) {
		if (m_GraphNotes != null && m_GraphNotes.size() > 0 && detail != null) {
			Object oSeries = detail.getDrilledSeriesName();
			Object oItem = detail.getDrilledItemName();
			double dValue = detail.getDataValue();
			for (int i = 0; i < m_GraphNotes.size(); i++) {
				Vector v = (Vector) m_GraphNotes.elementAt(i);
				if (v != null && v.size() >= 4) {
					Object oNoteSeries = v.elementAt(0);
					Object oNoteItem = v.elementAt(1);
					double dNoteValue = ((Double) v.elementAt(2)).doubleValue();
					if (
							((oSeries == null && oNoteSeries == null) || ((oSeries != null && oNoteSeries != null) && oSeries.equals(oNoteSeries))) && 
							((oItem == null && oNoteItem == null) || ((oItem != null && oNoteItem != null) && oItem.equals(oNoteItem))) && 
							(dValue == dNoteValue)
					   )
					{
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	/**
	 * Returns the note for the specified graph item.
	 * <p>
	 * Null is returned if no note exists for the specified data.
	 * 
	 * @param detail The DrillDownDetail object for the graph item
	 * @return Note.  A null String is returned if no note exists.
	 */
	public String getGraphNote(DrillDownDetail detail) {
		String result = null;
		int index = getGraphNoteIndex(detail);
		if (index != -1) {
			// The note text is taken from element 3 via toString().
			result = ((Vector) m_GraphNotes.elementAt(index)).elementAt(3).toString();
		}
		return result;
	}
	
	/**
	 * Removes a note for the specified graph item.
	 * <p>
	 * If no note currently exists for the specified item, this method executes 
	 * without any effect.
	 * 
	 * @param detail The DrillDownDetail object for the graph item
	 */
	public void removeGraphNote(DrillDownDetail detail) {
		if (m_GraphNotes == null || m_GraphNotes.size() <= 0) return;
		int index = getGraphNoteIndex(detail);
		if (index != -1) {
			// Fires with the removed note vector as the old value and null as the new one.
			firePropertyChange("removeGraphNote", (Vector) m_GraphNotes.remove(index), null);
		}
	}	

	public void showPopupMenu(DrillDownDetail detail, int iX, int iY) {
		if (!getGraphNotesVisible()) return;
		// The popup is created once and reused. Nothing is shown while notes are hidden.
		if (m_PopupMenu == null) {
			m_PopupMenu = new GraphPopupMenu(this);
		}
		m_PopupMenu.show(detail, iX, iY);
	}

	/**
	 * Zoom history. On zoom in, the current level is pushed and then every entry greater than or
	 * equal to the new level is dropped, so the stack only holds levels below the new one. On zoom
	 * out, the top is popped and returned, or null when the stack is empty.
	 */
	public ZoomFactor updateZoomStepStack(
			ZoomFactor curZoomLevel,
			ZoomFactor newZoomLevel,
			boolean zoomIn
	)
	{
		ZoomFactor result = null;
		int size;
		ZoomFactor factor;

		if (m_ZoomStepStack == null)
			m_ZoomStepStack = new Stack();

		if (zoomIn)
		{
			m_ZoomStepStack.push(curZoomLevel);
			size = m_ZoomStepStack.size();
			if (size > 1)
			{
				// Walks from the top down so that removing index iIdx never shifts an entry that
				// has not yet been visited. With [1x, 2x], current 4x and new 2x, the push gives
				// [1x, 2x, 4x] and the loop leaves [1x].
				for (int iIdx = size-1;iIdx >= 0;iIdx--)
				{
					factor = (ZoomFactor) m_ZoomStepStack.elementAt(iIdx);
					if (
							factor.isGreaterThen(newZoomLevel) ||
							factor.isEquals(newZoomLevel)
					)
						m_ZoomStepStack.removeElementAt(iIdx);
				}
			}
			result = curZoomLevel;
		}
		else
		{
			// At this point the stack is never null, since it was created above.
			if (m_ZoomStepStack.size() > 0)
				result = (ZoomFactor) m_ZoomStepStack.pop();
		}
		return result;
	}

	public void clearZoomStepStack()
	{
		if (m_ZoomStepStack == null)
			return;
		
		m_ZoomStepStack.clear();
	}
	
	/**
	 * Number of zoom-out steps still available.
	 */
	public int getZoomInCount()
	{
		if (m_ZoomStepStack == null)
			return 0;
		
		return m_ZoomStepStack.size();
	}

	/**
	 * Return the scroll pane that contains the graph.
	 * The result is cached after the first lookup.
	 * 
	 * @return JScrollPane the scrollpane that contain the graph, or null
	 *  if the graph is not inside a scroll pane.
	 * 
	 */
	public JScrollPane getScrollPane()
	{
		// Once found, the scroll pane is cached and not looked up again.
		if (m_Parent != null)
			return m_Parent;

		Component ancestor = this;
		
		while ((ancestor = ancestor.getParent()) != null)
		{
			if (ancestor instanceof JScrollPane)
			{
				m_Parent = (JScrollPane) ancestor;
				break;
			}
		}
		
		return m_Parent;
	}

	/**
	 * Rebuild graph and it's scroll pane container
	 * 
	 */
	public void validateGraph()
	{
		// The scroll pane is invalidated first and validated last, so it lays out again after the
		// graph has been rebuilt.
		JScrollPane scrollpane = getScrollPane();
		if (scrollpane != null)
			scrollpane.invalidate();

		invalidate();
		validate();
		repaint();
		
		if (scrollpane != null)
			scrollpane.validate();
	}

	/**
	 * Zoom the graph to display the specified area.
	 * <p>
	 * The area is specified by a Rectangle object
	 * <p>
	 * To return to the previous zoom factor, pass false for bZoomIn.
	 * 
	 * @param nZoomFactor the zoom factor applied 
	 * @param objRectToZoom the rectangle to zoom to, or null to zoom at the center of the visible area
	 * @param bZoomIn true to zoom in, false to zoom out to the previous zoom factor
	 * 
	 */
	public void setZoom(
			ZoomFactor nZoomFactor,
			Rectangle objRectToZoom,
			boolean bZoomIn
	)
	{
		// A null factor is let through, because zoom out is called with null.
		if (nZoomFactor != null && nZoomFactor.isEquals(getCurZoomFactor()))
			return;

		Polygon areaPolygon = getGraphAreaPolygon();

		if (areaPolygon == null) return; // No viewport / Grapharea, no zoom.
        
		try
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

    		Dimension graphSize = getSize();

			// Vertex 0 of the area polygon is taken as the top-left corner and vertex 2 as the
			// bottom-right corner.
			m_iTopOffset = areaPolygon.ypoints[0];
			m_iLeftOffset = areaPolygon.xpoints[0];
			m_iBottomOffset = graphSize.height - areaPolygon.ypoints[2];
			m_iRightOffset = graphSize.width - areaPolygon.xpoints[2];

			float zoomX=0f, zoomY=0f;
			
			Rectangle visibleRectangle = getVisibleRect();

			if (bZoomIn)
			{
				if (nZoomFactor != null)
				{
					// checkZoomFactor() may clamp nZoomFactor in place, so the equality check
					// below compares the clamped value. At 8x with a maximum of 8x, a request for
					// 10x clamps to 8x and returns.
					if (checkZoomFactor(nZoomFactor)) // Zoom allowed
					{
						ZoomFactor realLastZoom = getCurZoomFactor();
						if (nZoomFactor.isEquals(realLastZoom))
							return; // No change
                            
						m_CurZoomFactor = nZoomFactor;

						// Ratio of the new factor to the old one. Going from 2x to 4x gives 2.0,
						// and going back from 4x to 2x gives 0.5.
						zoomX = (m_CurZoomFactor.getWidthZoomFactor()/realLastZoom.getWidthZoomFactor());
						zoomY = (m_CurZoomFactor.getHeightZoomFactor()/realLastZoom.getHeightZoomFactor());

						if (objRectToZoom == null)
						{
							// Zooming at the center of the screen.
							objRectToZoom = new Rectangle(
								visibleRectangle.x, 
								visibleRectangle.y, 
								visibleRectangle.width, 
								visibleRectangle.height
							);
							// Moves the origin so the new view keeps the old center. With x = 0,
							// width = 800 and zoomX = 2, x becomes 0 + 400 - 200 = 200.
							objRectToZoom.x = (int) (objRectToZoom.x + ((float) objRectToZoom.width/(float)2.0) - (objRectToZoom.width/(float)(2.0 * zoomX)));
							objRectToZoom.y = (int) (objRectToZoom.y + ((float) objRectToZoom.height/(float)2.0) - (objRectToZoom.height/(float)(2.0 * zoomY)));
						}
                        
						// Content scales by zoomX but the graph-area offset does not, so offset *
						// (zoomX - 1) is taken off. With x = 200, zoomX = 2 and left offset 10,
						// the result is 400 - 10 = 390.
						visibleRectangle.x = (int)((objRectToZoom.x * zoomX) - (m_iLeftOffset * (zoomX - 1.0)));
						visibleRectangle.y = (int)((objRectToZoom.y * zoomY) - (m_iTopOffset * (zoomY - 1.0)));

						// Only the zoom-in path shifts the view left by a quarter of the visible
						// width.
						visibleRectangle.x = (int)(visibleRectangle.x - visibleRectangle.width/(float)4.0);
						updateZoomStepStack(realLastZoom, m_CurZoomFactor, bZoomIn);

						// Report a zoom out when the new factor is smaller than the previous one
						bZoomIn = !(realLastZoom.isGreaterThen(m_CurZoomFactor));
					}
					else
					{
						return; // Can't do more zoom
					}
				}
				else return; // No zoom factor given
			}
			else // Zoom out
			{
				// The zoom-out target is the top of the history. With no history it returns here,
				// and the finally block still restores the cursor.
				ZoomFactor realLastZoom = getCurZoomFactor();
				ZoomFactor lastZoomtoUse = updateZoomStepStack(null, null, bZoomIn);
				if (lastZoomtoUse == null) return;
                    
				m_CurZoomFactor = lastZoomtoUse;
				zoomX = (m_CurZoomFactor.getWidthZoomFactor()/realLastZoom.getWidthZoomFactor());
				zoomY = (m_CurZoomFactor.getHeightZoomFactor()/realLastZoom.getHeightZoomFactor());

				if (objRectToZoom == null)
				{
					// Zooming at the center of the screen.
					objRectToZoom = new Rectangle(
						visibleRectangle.x, 
						visibleRectangle.y, 
						visibleRectangle.width, 
						visibleRectangle.height
					);
					// With zoomX = 0.5 the term width / (2 * zoomX) equals the full width, so x
					// moves left by half the width: with width 800, x becomes x - 400.
					objRectToZoom.x = (int) (objRectToZoom.x + ((float) objRectToZoom.width/(float)2.0) - (objRectToZoom.width/(float)(2.0 * zoomX)));
					objRectToZoom.y = (int) (objRectToZoom.y + ((float) objRectToZoom.height/(float)2.0) - (objRectToZoom.height/(float)(2.0 * zoomY)));
				}
	            
				visibleRectangle.x = (int)((objRectToZoom.x * zoomX) - (m_iLeftOffset * (zoomX - 1.0)));
				visibleRectangle.y = (int)((objRectToZoom.y * zoomY) - (m_iTopOffset * (zoomY - 1.0)));
			}
    		
			// The graph is revalidated before the viewport is moved, so the view position applies
			// to the resized graph. This also fills m_Parent through getScrollPane().
			validateGraph();
            
			JViewport viewPort = m_Parent.getViewport();
			viewPort.setViewPosition(viewPort.toViewCoordinates(
				new Point(visibleRectangle.x, visibleRectangle.y)));

			fireZoomEvent(m_CurZoomFactor, bZoomIn);

		}
		catch (Exception e){
			// Errors during zooming are ignored
		}
		finally
		{
			// Runs for every exit, including the early returns inside the try.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Returns true when newZoom is within the maximum. Otherwise each axis at or above the maximum
	 * is clamped in place on the caller's object before comparing again, so with a maximum of (8,
	 * 8) a request of (10, 4) becomes (8, 4).
	 */
	public boolean checkZoomFactor(ZoomFactor newZoom)
	{

		if (newZoom == null) return false;
		// Within the maximum zoom factor
		if (m_MaxZoomFactor.isGreaterThen(newZoom) || m_MaxZoomFactor.isEquals(newZoom))
			return true;

		// Clamp to the maximum zoom factor
		if (m_MaxZoomFactor.getHeightZoomFactor() <= newZoom.getHeightZoomFactor())
			newZoom.setHeightZoomFactor(m_MaxZoomFactor.getHeightZoomFactor());

		if (m_MaxZoomFactor.getWidthZoomFactor() <= newZoom.getWidthZoomFactor())
			newZoom.setWidthZoomFactor(m_MaxZoomFactor.getWidthZoomFactor());

		if (m_MaxZoomFactor.isGreaterThen(newZoom) || m_MaxZoomFactor.isEquals(newZoom))
			return true;
		else
			return false;
	}

	/**
	 * Set maximum zooming factor used (the graph will not zoom any more than the limit)
	 * 
	 * @param nMaxZoomFactor the maximum zoom factor 
	 * 
	 */
	public void setMaxZoomFactor(ZoomFactor nMaxZoomFactor)
	{
		// Negative values are not allowed
		if (nMaxZoomFactor.getWidthZoomFactor() < 0 || nMaxZoomFactor.getHeightZoomFactor() < 0) return;
		m_MaxZoomFactor = nMaxZoomFactor;
	}

	/**
	 * Get maximum zooming factor property
	 * 
	 * @return ZoomFactor the maximum zoom factor 
	 * 
	 */
	public ZoomFactor getMaxZoomFactor()
	{
		return m_MaxZoomFactor;
	}

	/**
	 * Return the current ZoomFactor applied to the graph
	 * 
	 * @return ZoomFactor the zoom factor currently applied 
	 * 
	 */
	public ZoomFactor getCurZoomFactor()
	{
		// Defaults lazily to 1x on both axes, so callers never get null.
		if (m_CurZoomFactor == null)
			m_CurZoomFactor = new ZoomFactor(1.0f, 1.0f);

		return m_CurZoomFactor;
	}

	public void setPrinting(boolean bValue)
	{
		m_bIsPrinting = bValue;
	}

	public boolean isPrinting()
	{
		return m_bIsPrinting;
	}

	public boolean isPopulateFlag() {
		return m_bPopulate;
	}
	public void setPopulateFlag(boolean bPopulate) {
		m_bPopulate = bPopulate;
	}

	public void fireZoomEvent(ZoomFactor zoomFactor, boolean bZoomIn)
	{
		if (m_ZoomListener != null)
		{
			if (bZoomIn)
				m_ZoomListener.zoomIn(zoomFactor);
			else
				m_ZoomListener.zoomOut(zoomFactor);
		}
	}

	public void addZoomListener(ZoomListener zoomListener)
	{
		// Only one listener is kept; adding another replaces it.
		m_ZoomListener = zoomListener;
	}

	public void removeZoomListener()
	{
		m_ZoomListener = null;
	}
}

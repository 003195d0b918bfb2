package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * All graph method defined here
 */
public class GraphPanel extends JPanel implements Externalizable
{
    private boolean            m_bPopulate;
    protected int              m_3DHorizontalOffset;
    protected boolean          m_3DEffectEnable; //[3D graphs]

    /** ItemAxisLabel*/
    protected String           m_ItemAxisLabel;
    protected String           m_NumericalAxisLabel;

    protected Color            m_GraphNotesShadowColor;
    private Image              m_bgImage;

    private int m_BgImageFlipType;
	private int m_GraphBorderWidth;
    private int m_GradientMode;
    protected int m_MouseOverTextAlign; //[popup text alignment]
    protected int m_MouseOverTextShadowWidth; //[popup text shadow]
    protected int m_MouseOverTextMaxLen; //[popup text maximum length]
    protected int m_TooltipBorderWidth; //[Popup text border]
    public int m_ExplainNotesStrLen;
    public GraphTitleDetail m_GraphTitleDetail;

    private transient ZoomFactor m_CurZoomFactor;
    private Rectangle          m_ZoomInRect;

    public transient JScrollPane m_Parent;
    protected transient int m_iLeftOffset;
    protected transient int m_iTopOffset;
    protected transient int m_iRightOffset;
    protected transient int m_iBottomOffset;

    protected transient ZoomListener m_ZoomListener;

    public GraphXAxisDetail m_GraphXAxisDetail;
    public GraphYAxisDetail m_GraphYAxisDetail;
	public GraphZAxisDetail m_GraphZAxisDetail;

    protected long             m_GraphNotesShowInterval;
    protected Vector           m_GraphNotes;
    protected GraphPopupMenu m_PopupMenu;

    /**
     * Changes the zoom level and scrolls so the same region stays in view. The cursor shows WAIT
     * during the work. Any exception ends the call without an event.
     */
    public void setZoom(ZoomFactor zoom, Rectangle visibleRect, boolean isIn)
    {
        // A request equal to the current factor does nothing. A null zoom passes this check and is
        // handled per direction below.
        if ((zoom != null) &&
            (zoom.isEquals(getCurZoomFactor())))
        {
            return;
        }
        // Without a graph area there are no margins to measure, so the zoom is abandoned.
        Polygon rect = getGraphAreaPolygon();
        if (rect == null)
        {
            return;
        }
        try
        {
            setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
            Dimension size = this.getSize();
            // Point 0 is taken as the top-left corner and point 2 as the bottom-right corner of
            // the graph area. The polygon needs at least three points. These margins do not scale
            // with the zoom.
            m_iTopOffset = rect.ypoints[0];
            m_iLeftOffset = rect.xpoints[0];
            m_iBottomOffset = size.height - rect.ypoints[2];
            m_iRightOffset = size.width - rect.xpoints[2];

            Rectangle currentRect = this.getVisibleRect();

            if (isIn)
            {
                // Zooming in needs a non-null factor that checkZoomFactor accepts.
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

                // This is the ratio of the new factor to the old one. For example, going from 1.0
                // to 2.0 gives scaleX = 2, and going from 2.0 to 1.0 gives 0.5.
                float scaleX = m_CurZoomFactor.getWidthZoomFactor() / curZoom.getWidthZoomFactor();
                float scaleY = m_CurZoomFactor.getHeightZoomFactor() / curZoom.getHeightZoomFactor();

                if (visibleRect == null)
                {
                    visibleRect = new Rectangle(currentRect.x,
                        currentRect.y,
                        currentRect.width,
                        currentRect.height);
                    // With no target rectangle, the current view centre is kept. For a view 400
                    // wide at x = 0 with scaleX = 2: x = 0 + 200 - 100 = 100.
                    visibleRect.x = (int) (visibleRect.x + visibleRect.width / (float) 2 - visibleRect.width / (2 * scaleX));
                    visibleRect.y = (int) (visibleRect.y + visibleRect.height / (float) 2 - visibleRect.height / (2 * scaleY));
                }

                // Only the part right of the left margin is scaled, so the margin is taken out of
                // the product. For x = 100, scaleX = 2 and a left margin of 50: 200 - 50 = 150.
                currentRect.x = (int) (visibleRect.x * scaleX - m_iLeftOffset * (scaleX - 1.0));
                currentRect.y = (int) (visibleRect.y * scaleY - m_iTopOffset * (scaleY - 1.0));
                // Only the zoom-in path shifts the target left by a quarter of the view width.
                currentRect.x = (int) (currentRect.x - currentRect.width / 4.0F);

                // The stack gets the real direction, isIn, before it is replaced by the direction
                // to report.
                updateZoomStepStack(curZoom, m_CurZoomFactor, isIn);

                isIn = fireIn;
            }
            else
            {
                ZoomFactor curZoom = this.getCurZoomFactor();
                // Zooming out takes its factor from the step stack and ignores zoom. A null result
                // means there is no earlier step, so nothing changes.
                ZoomFactor newZoom = updateZoomStepStack(null, null, isIn);
                if (newZoom == null)
                {
                    return;
                }
                m_CurZoomFactor = newZoom;

                // Same ratio as the zoom-in path, usually below 1 here.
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
            // The graph is validated before the view position is set, so the position applies to
            // the resized graph.
            this.validateGraph();
            // m_Parent must be set. If it is null, the factor has already changed when the
            // exception ends the call, and no event is fired.
            JViewport viewport = m_Parent.getViewport();

            viewport.setViewPosition(viewport.toViewCoordinates(new Point(currentRect.x, currentRect.y)));

            // Listeners receive the adjusted direction, so a move to a smaller factor arrives as a
            // zoom-out.
            fireZoomEvent(m_CurZoomFactor, isIn);
        }
        catch (Exception e)
        {}
        finally
        {
            // Runs on every exit, including the early returns inside the try.
            setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * No range check is made. Any new value fires a change and refreshes.
     */
    public void setExplainNotesStrLen(int length)
    {
        int old = getExplainNotesStrLen();
        if (old == length)
        {
            return;
        }
        m_ExplainNotesStrLen = length;
        firePropertyChange("ExplainNotesStrLen", new Integer(old),
            new Integer(m_ExplainNotesStrLen));
        refreshProperties(6);
    }

    /**
     * Axis colour setters share one rule: null is ignored and an equal colour does nothing. A null
     * current colour always lets the new one through. Only a real change fires an event and
     * repaints.
     */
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
		resetSelectedZoomRect();
		zoomRect();
	}

	public int getTooltipBorderWidth()
	{
		return m_TooltipBorderWidth;
	}

	/**
	 * Only a real change fires an event.
	 */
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

	/**
	 * Negative lengths are ignored. 0 is accepted.
	 */
	public void setMouseOverTextMaxLen(int len)
	{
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
		refreshProperties(15);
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

	/**
	 * Only -1, 11, 12 and 13 are accepted. Any other value is dropped with no event.
	 */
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

	/**
	 * Only widths 0 to 5 inclusive are accepted.
	 */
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
		refreshProperties(15);
	}

	public Image getBackgroundImage()
	{
		return m_bgImage;
	}

	/**
	 * Any value is accepted. Only a change fires an event and refreshes.
	 */
	public void setZAxisLabelShowOrder(int aValue)
	{
		int old = getZAxisLabelShowOrder();

		if (old == aValue)
		{
			return;
		}

		m_GraphZAxisDetail.setZAxisLabelShowOrder(aValue);

		firePropertyChange("ZAxisLabelShowOrder", new Integer(old), new Integer(aValue));
		refreshProperties(13);
	}

	/**
	 * Only widths 0 to 5 inclusive are accepted.
	 */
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

	/**
	 * Returns null when no note matches detail.
	 */
	public String getGraphNote(DrillDownDetail detail)
	{
		int index = getGraphNoteIndex(detail);
		String note = null;

		if (index != -1)
		{
			// Each note entry is a Vector whose element 3 holds the note text.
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

	/**
	 * Shows nothing while graph notes are hidden. The menu is created on first use and then
	 * reused.
	 */
	public void showPopupMenu(DrillDownDetail dd, int x, int y)
	{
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

	/**
	 * The value is stored without a property change event.
	 */
	public void setPopulateFlag(boolean flag)
	{
		m_bPopulate = flag;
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

	/**
	 * Only -1 through 4 are accepted. Other values are dropped with no event.
	 */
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
	 * Negative modes are ignored. No upper bound is checked.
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

	/**
	 * Any value is accepted. A change fires an event and refreshes.
	 */
	public void setZAxisLabelAlign(int alignment)
	{
		int old = getZAxisLabelAlign();
		if (old == alignment)
		{
			return;
		}

		m_GraphZAxisDetail.setAxisLabelAlign(alignment);

		firePropertyChange("ZAxisLabelAlign", new Integer(old), new Integer(alignment));
		refreshProperties(13);
	}

	public Color getZAxisBackground()
	{
		return m_GraphZAxisDetail.getZAxisBackground();
	}

	public String getGraphTitle()
	{
		return m_GraphTitleDetail.getGraphTitle();
	}

	/**
	 * Null is ignored. A real change is stored here, not in an axis detail, and triggers a refresh
	 * instead of a repaint.
	 */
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
		refreshProperties(12);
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
	 * An element is written only when it has at least one attribute. A null or empty set writes
	 * nothing.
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
	 * Any value is accepted, including negative ones.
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
		refreshProperties(13);
	}

	public int getGraphTitleMaxLine()
	{
		return m_GraphTitleDetail.getGraphTitleMaxLine();
	}

	/**
	 * Only one listener is held. A new call replaces the previous one, and null clears it.
	 */
	public void addZoomListener(ZoomListener listener)
	{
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
		return m_ZoomInRect;
	}

	/**
	 * Null is stored as an empty string. A null previous value always lets the new one through.
	 */
	public void setItemAxisLabel(String itemAxisLabel)
	{
		if (itemAxisLabel == null)
			itemAxisLabel = "";
		String old = getItemAxisLabel();
		if ((old != null) && (old.equals(itemAxisLabel)))
			return;
		m_ItemAxisLabel = itemAxisLabel;
		firePropertyChange("ItemAxisLabel", old, itemAxisLabel);
		refreshProperties(9);
	}

   public long getGraphNotesShowInterval()
   {
       return m_GraphNotesShowInterval;
   }
	
}

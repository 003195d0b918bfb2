package com.cydevia.graphx.bubble;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.scatter.XYScatterGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * Scatter graph in which each cell has an x value, a y value and a size that sets the bubble
 * diameter.
 */
public class BubbleGraphTypeObject extends XYScatterGraphTypeObject implements Serializable {
	/**
	 * Changing this value breaks reading instances serialized with the current one.
	 */
	static final long serialVersionUID = 9113815814536560603L;

	private static final boolean m_fDebug = false;

	protected BubbleGraph			m_BubbleGraph;
	protected GraphBubbleDetail		m_GraphBubbleDetail;

	protected BubbleGraphExplanNotes m_BubbleGraphExplanNotes;

	protected double 		m_BubbleMaxSizeValue;
	protected double 		m_BubbleMinSizeValue;

	protected Rectangle		m_ClipRectangle;
	protected Vector		m_VBubbleSet;
	protected Rectangle		m_BubbleRectangle = null;

	public BubbleGraphTypeObject (BubbleGraph BubbleGraph) throws GraphException
	{
		super(BubbleGraph);
	}

	protected void init(GraphPanel BubbleGraph) throws GraphException
	{
		//Grab a copy of the BubbleGraph object.
		m_BubbleGraph	  = (BubbleGraph) BubbleGraph;

		// All three superclass references point to the same graph, so inherited scatter and line
		// code reads this graph's fields.
		m_XYScatterGraph = m_BubbleGraph;
		m_LineGraph		 = m_BubbleGraph;
		m_GraphicsEx		 = m_BubbleGraph.m_GraphicsEx;
		// m_Width is 6 pixels narrower than the panel, and the default graph area is 6 narrower
		// still.
		m_Width			 = m_BubbleGraph.m_Width - 6;
		m_Height		 = m_BubbleGraph.m_Height;

		m_GraphTitleDetail = m_BubbleGraph.m_GraphTitleDetail;
		m_GraphXAxisDetail = m_BubbleGraph.m_GraphXAxisDetail;
		m_GraphYAxisDetail = m_BubbleGraph.m_GraphYAxisDetail;
		m_GraphZAxisDetail = m_BubbleGraph.m_GraphZAxisDetail;
		m_GraphBubbleDetail = m_BubbleGraph.m_GraphBubbleDetail;

		m_YAxisPosition = m_GraphYAxisDetail.getYAxisPosition();

		m_Is3DGraph	   = m_BubbleGraph.getGraph3DEffect();
		m_3DHOffset	   = m_BubbleGraph.getGraph3DHorizontalOffset();
		m_3DVOffset	   = m_BubbleGraph.getGraph3DVerticalOffset();

		if (m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("")) {
			initTitle();
		}

		// Zaxis section, the explanotion of graphics element
		m_ExplanAreaPosition  = m_GraphZAxisDetail.getZAxisPosition();
		m_ExplanAreaAlign	  = m_GraphZAxisDetail.getZAxisAlignment();

		//Create the bubble graph explanotion notes.
		m_BubbleGraphExplanNotes =
					new BubbleGraphExplanNotes(m_GraphicsEx,
							   m_BubbleGraph.m_OriginalClipRect,
							   m_GraphZAxisDetail,
							   m_GraphBubbleDetail,
							   m_ExplanAreaPosition,
							   m_BubbleGraph.m_ExplainNotesStrLen);

		//Determine the width of the graph area as well as the height and width of the explanatory notes
		//area depending on the layout format.
		m_GraphAreaWidth  = m_Width - 6;
		m_ExplanAreaHeight = 0;
		m_ExplanAreaWidth  = 0;
		// The notes are sized only when the z axis is shown and has labels; otherwise both
		// dimensions stay 0 and the graph keeps its full width.
		if (m_GraphZAxisDetail.getZAxisVisible() && m_BubbleGraph.m_ZLabelList.size() > 0) {
			//If the explanatory notes are in the left or right margins, the width is determined first.
			if (1 != m_ExplanAreaPosition && 5 != m_ExplanAreaPosition)	{
				m_ExplanAreaHeight = 0;
				// The width is computed twice: the first pass gives a width for measuring the name
				// header, and the second reserves that header's height before fitting the notes.
				m_ExplanAreaWidth = m_BubbleGraphExplanNotes.getNoteWidth(m_GraphAreaWidth, m_Height - m_TitleHeight, m_BubbleGraph.m_ZLabelList);
				int m_ExplanAreaNameHeight = m_BubbleGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, m_Height - m_TitleHeight);
				//Recompute the width leaving room for the note names.
				m_ExplanAreaWidth = m_BubbleGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,
											m_Height - m_TitleHeight - m_ExplanAreaNameHeight,
											m_BubbleGraph.m_ZLabelList);
				// A border style of -1 means no border; otherwise the border width is added on
				// both sides.
				if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
					m_ExplanAreaWidth = m_ExplanAreaWidth + 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
					m_ExplanAreaHeight = m_ExplanAreaHeight + 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				}
				//And now get our graph area width.
				m_GraphAreaWidth  = m_Width - m_ExplanAreaWidth - 20;
			}
			else {
				//If the explanatory notes area is located on the top or bottom margins then the height
				//is static along with a fluid width.
				m_ExplanAreaHeight	= m_BubbleGraphExplanNotes.getNoteHeight(m_GraphAreaWidth,
											 m_Height - m_TitleHeight,
											 m_BubbleGraph.m_ZLabelList);
				int m_ExplanAreaNameHeight  = m_BubbleGraphExplanNotes.getNoteNameHeight(m_GraphAreaWidth,
											 m_Height - m_TitleHeight - m_ExplanAreaHeight);
				m_ExplanAreaHeight += m_ExplanAreaNameHeight;
				m_ExplanAreaWidth = m_BubbleGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,
											m_ExplanAreaHeight - m_ExplanAreaNameHeight,
											m_BubbleGraph.m_ZLabelList);
				if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
					m_ExplanAreaWidth = m_ExplanAreaWidth + 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
					m_ExplanAreaHeight = m_ExplanAreaHeight + 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
				}
			}
		}

		//Determine the number of labels for both the x and z axis's.
		m_XLabels = m_BubbleGraph.m_XLabelList.size();
		m_BubbleGraph.m_NumXLabelList.size();
		// With no z labels the series count is forced to 1, so the drawing loops still visit one
		// cell per x label.
		m_ZLabels = (m_BubbleGraph.m_ZLabelList.size() == 0 )? 1 : m_BubbleGraph.m_ZLabelList.size();

		initFields();
	}

	public void initFields() throws GraphException
	{
		super.initFields();
		setBubbleMaxSizeValue();
		int LineWidth = m_GraphXAxisDetail.getAxisLineWidth();
		int GridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
		// In a 3D graph, positions 2 and 3 move the clip by half or the full 3D offset to follow
		// the bubbles shifted in drawGraph; any other case uses no shift.
		if (m_Is3DGraph && m_GraphBubbleDetail.getPosition() == 2)
			m_ClipRectangle = new Rectangle(m_HOffset + m_3DHOffset/2 + LineWidth, m_VOffset - m_3DVOffset/2 + GridLineWidth, m_XLength, m_YClipLength);
		else
		if (m_Is3DGraph && m_GraphBubbleDetail.getPosition() == 3)
			m_ClipRectangle = new Rectangle(m_HOffset + m_3DHOffset + LineWidth, m_VOffset - m_3DVOffset + GridLineWidth, m_XLength, m_YClipLength);
		else
			m_ClipRectangle = new Rectangle(m_HOffset + LineWidth, m_VOffset + GridLineWidth, m_XLength, m_YClipLength);
	}

	public void setBubbleMaxSizeValue()
	{
		int size = m_BubbleGraph.m_SizeMatrix.size();
		// Starts below every finite value. An empty size matrix or all-negative sizes leave the
		// maximum at 0, which sends every bubble down drawGraph's zero-size path.
		double MaxSize = -Double.MAX_VALUE;
		for (int i = 0; i < size; i++) {
			Object tmpSize = m_BubbleGraph.m_SizeMatrix.elementAt(i);
			// Each cell is parsed from its toString form, so a non-numeric cell throws
			// NumberFormatException and a null cell a NullPointerException.
			double currentSize = (new Double(tmpSize.toString())).doubleValue();
			if (MaxSize < currentSize)
				MaxSize = currentSize;
		}
		m_BubbleMaxSizeValue = MaxSize;
		if (m_BubbleMaxSizeValue < 0)
			m_BubbleMaxSizeValue = 0;
	}

	public void setBubbleMinSizeValue()
	{
		int size = m_BubbleGraph.m_SizeMatrix.size();
		double MinSize = Double.MAX_VALUE;
		for (int i = 0; i < size; i++) {
			Object tmpMSize = m_BubbleGraph.m_SizeMatrix.elementAt(i);
			double currentMSize = (new Double(tmpMSize.toString())).doubleValue();
			if (MinSize > currentMSize)
				MinSize = currentMSize;
		}
		m_BubbleMinSizeValue = MinSize;
		if (m_BubbleMinSizeValue < 0)
			m_BubbleMinSizeValue = 0;
	}

	/**
	 * Lays out and paints every bubble, records its arc in m_VBubbleSet for later hit testing, and
	 * restores the graphics colour at the end.
	 */
	public void drawGraph()
	{
		// to restore the current color
		Color currentColor = m_GraphicsEx.getColor();

		// the offset for the label on value
		double yLabelOffset = m_YMaxLabelValue * (m_YGradLength / m_YAbsGradLabel);
		double xLabelOffset = m_XMinLabelValue * (m_XGradLength / m_XAbsGradLabel);
		double xGradLenScale = m_XGradLength / m_XAbsGradLabel;
		double yGradLenScale = m_YGradLength / m_YAbsGradLabel;

		// get the position of y axis
		int bubblePosition = m_GraphBubbleDetail.getPosition();
		m_YAxisPosition = m_GraphYAxisDetail.getYAxisPosition();
		m_Is3DGraph = m_BubbleGraph.getGraph3DEffect();

		m_VBubbleSet = new Vector();
		m_VBubbleSet.setSize(m_BubbleGraph.m_SizeMatrix.size());

		m_BubbleGraph.m_GraphFormTable.size();

		// get the border color of bubble series
		Color aBubbleBorderColor = m_GraphBubbleDetail.getBorderColor();
		if (aBubbleBorderColor == null)
			aBubbleBorderColor = currentColor;

		// get the visible of border
		boolean borderVisible = m_GraphBubbleDetail.IsBorderVisible();

		// get the state of gradient
		boolean gradiently = m_GraphBubbleDetail.getGradientVisible();

		// get the bubble series' border width
		int aBubbleBorderWidth = m_GraphBubbleDetail.getBorderWidth();

		// draw the series bubble
		for (int i = 0; i < m_ZLabels; i++) {
			for (int j = 0; j < m_XLabels; j++)
			{
				// get the value and size
				int valueNumber = j * m_ZLabels + i;
				Object data = m_BubbleGraph.m_DataMatrix.elementAt(valueNumber);
				double aValue = (new Double(data.toString())).doubleValue();
				Object tmpXValue = m_BubbleGraph.m_NumXLabelList.elementAt(j);
				double aXValue = new Double(tmpXValue.toString()).doubleValue();

				Object tmpSizeValue = m_BubbleGraph.m_SizeMatrix.elementAt(valueNumber);
				double aSizeValue = new Double(tmpSizeValue.toString()).doubleValue();

				// Out-of-range x and y values are clamped to the axis limits, so such a bubble
				// sits on the plot edge instead of outside it.
				if (aXValue > m_XMaxLabelValue)
					aXValue = m_XMaxLabelValue;
				if (aXValue < m_XMinLabelValue)
					aXValue = m_XMinLabelValue;
				if (aValue > m_YMaxLabelValue)
					aValue = m_YMaxLabelValue;
				if (aValue < m_YMinLabelValue)
					aValue = m_YMinLabelValue;

				int tmpXOffset = (int) Math.abs(xGradLenScale * aXValue);

				// set topLeftX which is the x offset of this object
				int topLeftX;
				if (aXValue > 0)
					topLeftX = (int) (m_HOffset - xLabelOffset + tmpXOffset + m_GraphYAxisDetail.getAxisLineWidth());
				else
					topLeftX = (int) (m_HOffset - xLabelOffset - tmpXOffset + m_GraphYAxisDetail.getAxisLineWidth());

				int tmpYOffset = (int) Math.abs(yGradLenScale * aValue);

				// set topLeftY which is the y offset of this object
				int topLeftY;
				// Screen y grows downward, so this is VOffset + (yMax - value) * scale; the
				// maximum lands at VOffset. For example, yMax 100, scale 2 and value 40 give
				// VOffset + 120.
				if (aValue >= 0)
					topLeftY = (int) (m_VOffset + yLabelOffset - tmpYOffset);
				else
					topLeftY = (int) (m_VOffset + yLabelOffset + tmpYOffset);

				Color aBubbleColor, aBubbleGradientColor;

				// Without z labels each x label gets its own colour; otherwise all bubbles of one
				// series share that series' colour.
				if (m_BubbleGraph.m_ZLabelList.size() == 0) {
					aBubbleColor = m_BubbleGraphExplanNotes.getColor(j, m_BubbleGraph.m_GraphFormTable);
					aBubbleGradientColor = m_BubbleGraphExplanNotes.getGradientColor(j, m_BubbleGraph.m_GraphFormTable);
				}
				else {
					aBubbleColor = m_BubbleGraphExplanNotes.getColor(i, m_BubbleGraph.m_GraphFormTable);
					aBubbleGradientColor = m_BubbleGraphExplanNotes.getGradientColor(i, m_BubbleGraph.m_GraphFormTable);
				}


				if (m_Is3DGraph) {
					// These half and full 3D shifts match the clip rectangle built in initFields
					// for positions 2 and 3; the two must change together.
					if (bubblePosition == 2) {
						topLeftX = topLeftX + m_3DHOffset/2;
						topLeftY = topLeftY - m_3DVOffset/2;
					}
					else if (bubblePosition == 3) {
						topLeftY = topLeftY - m_3DVOffset;
						topLeftX = topLeftX + m_3DHOffset;
					}
					m_GraphicsEx.setColor(aBubbleColor);
				}
				else {
					m_GraphicsEx.setColor(aBubbleColor);
				}
				if (aSizeValue < 0) aSizeValue = 0;

				// the largest bubble takes 40 percent of the clip height
				int aBubbleSize = (int) ((aSizeValue / m_BubbleMaxSizeValue) * (m_YClipLength * 40 /100));

				Arc2D aBubble = new Arc2D.Double();
				aBubble.setArc(topLeftX - aBubbleSize/2, topLeftY - aBubbleSize/2, aBubbleSize, aBubbleSize, 0, 360, Arc2D.PIE);
				// Every cell gets an arc, even a zero-sized one, because the hit-test and
				// mouse-over methods read m_VBubbleSet by cell index. drawGraph must therefore run
				// before any of them.
				m_VBubbleSet.setElementAt(aBubble, valueNumber);
				if (aBubbleSize > 0)
					drawBubble(m_GraphicsEx, topLeftX - aBubbleSize/2, topLeftY - aBubbleSize/2, aBubbleSize, aBubbleSize, aBubbleBorderWidth,
						aBubbleColor,
						aBubbleGradientColor,
						aBubbleBorderColor,
						borderVisible,
						gradiently);
				else {
					if (m_GraphBubbleDetail.IsCenterVisible()) {
						// A bubble with zero diameter is never drawn; only the centre cross marks
						// it, and only if centre display is enabled.
						m_GraphicsEx.setColor(Color.black);
						m_GraphicsEx.drawLine(topLeftX - 2, topLeftY, topLeftX + 2, topLeftY);
						m_GraphicsEx.drawLine(topLeftX, topLeftY - 2, topLeftX, topLeftY + 2);
					}
				}
			}
		}

		// draw the static mouse over text for every bubble
		if (m_BubbleGraph.getMouseOverTextEnable() && m_BubbleGraph.getMouseOverStaticTextEnable()) {
			drawStaticMouseOverText(m_GraphicsEx);
		}

		// restore the current color
		m_GraphicsEx.setColor(currentColor);
	}

	/**
	 * Paints one bubble with a solid, 3D or gradient fill, an optional multi-pixel border and a
	 * centre cross, and returns its bounds including the border.
	 */
	public Rectangle drawBubble(GraphicsEx graphicsEx, int x, int y, int width, int height, int borderWidth,
								Color bubbleFillColor,
								Color bubbleGradientColor,
								Color bubbleBorderColor,
								boolean borderVisible,
								boolean Gradiently)
	{
		int startAngle = 0;
		int arcAngle = 360;
		Rectangle orgClip = null;

		// The border straddles the bubble edge, so the bounds grow by the border width. For
		// example, x 100, width 40 and border 4 give X1 98 and width 44. The returned bounds are
		// what drawMouseOverEffect repaints to erase a highlight.
		int X1 = x - borderWidth/2;
		int Y1 = y - borderWidth/2;
		int BubbleWidth = width + borderWidth;
		int BubbleHeight = height + borderWidth;

		Rectangle oldbounds = new Rectangle(X1, Y1, BubbleWidth, BubbleHeight);
		// The plot clip is applied only when the bubble sticks out of it, and the previous clip is
		// put back before returning.
		if (!m_ClipRectangle.contains(oldbounds)) {
			orgClip = graphicsEx.getClipBounds();
			graphicsEx.setClip(m_ClipRectangle.x, m_ClipRectangle.y, m_ClipRectangle.width, m_ClipRectangle.height);
		}

		// solid fill unless a gradient is requested
		if (!Gradiently) {
			graphicsEx.setColor(bubbleFillColor);
			if (m_Is3DGraph)
				graphicsEx.draw3DCircle(X1, Y1, BubbleWidth-1);
			else
				graphicsEx.fillArc(X1, Y1, BubbleWidth-1, BubbleHeight-1, startAngle, arcAngle);
		}
		else {
			// gradient mode
			int gradientMode = m_GraphBubbleDetail.getGradientMode();

			// gradient angle
			int gradientAngle = m_GraphBubbleDetail.getGradientAngle();

			// gradient extent
			int gradientExtent = m_GraphBubbleDetail.getGradientExtent();

			// if the gradient color is none, then to get the default color
			if (bubbleGradientColor == null)
				bubbleGradientColor = bubbleFillColor.darker();

			GradientPainter gp = new GradientPainter(bubbleGradientColor, bubbleFillColor);

			// draw to an arc
			Arc2D aArc = new Arc2D.Double();
			aArc.setArc(X1, Y1, BubbleWidth-1, BubbleHeight-1, 0, 360, Arc2D.PIE);
			gp.paint(graphicsEx.getGraphics(), aArc, null, gradientExtent, gradientAngle, gradientMode);
		}

		if (borderVisible) {
			graphicsEx.setColor(bubbleBorderColor);
			// Each pass draws one ring and then shrinks the rectangle by 1 pixel per side. The
			// four offset arcs fill the gaps between neighbouring rings so that a wide border is
			// solid.
			for (int i = 0; i < borderWidth; i ++) {
				graphicsEx.drawArc(X1, Y1, BubbleWidth, BubbleHeight, startAngle, arcAngle);
				if (i + 1 < borderWidth) {
					graphicsEx.drawArc(X1, Y1, BubbleWidth-1, BubbleHeight-1, startAngle, arcAngle);
					graphicsEx.drawArc(X1+1, Y1, BubbleWidth-1, BubbleHeight-1, startAngle, arcAngle);
					graphicsEx.drawArc(X1, Y1+1, BubbleWidth-1, BubbleHeight-1, startAngle, arcAngle);
					graphicsEx.drawArc(X1+1, Y1+1, BubbleWidth-1, BubbleHeight-1, startAngle, arcAngle);
					X1 = X1 + 1;
					Y1 = Y1 + 1;
					BubbleWidth -= 2;
					BubbleHeight -= 2;
				}
			}
		}

		// draw a point to mark the center of bubble
		if (m_GraphBubbleDetail.IsCenterVisible()) {
			graphicsEx.setColor(Color.black);
			// The cross is centred on the bounds including the border, which matches the bubble
			// centre to within a pixel for odd border widths.
			int xmid = oldbounds.x + oldbounds.width/2;
			int ymid = oldbounds.y + oldbounds.height/2;
			graphicsEx.drawLine(xmid - 2, ymid, xmid + 2, ymid);
			graphicsEx.drawLine(xmid, ymid - 2, xmid, ymid + 2);
		}

		if (orgClip != null) {
			graphicsEx.setClip(orgClip.x, orgClip.y, orgClip.width, orgClip.height);
		}

		return oldbounds;
	}

	/**
	 * Places the notes box from the position and alignment codes and records its rectangle in
	 * m_GraphZAxisRectangle for click tests.
	 */
	protected void drawExplanNotes()
	{
		if (m_GraphZAxisDetail.getZAxisVisible() && m_BubbleGraph.m_ZLabelList.size() > 0) {
			//Place holders for the final X, Y position and height and width values for the explanatory
			//notes area.
			int X = 0;
			int Y = 0;
			int explanAreaHeight = m_ExplanAreaHeight;
			//Adjust the heigh to be five pixels less than the remaining height of the display area.
			int H = m_Height - m_TitleHeight - 5;
			int W = 0;
			int m_ExplanAreaNameHeight;

			//Now depending on the layout settings of the explanatory area
			//get the appropriate X and Y values.
			if ((1 != m_ExplanAreaPosition) && (5 != m_ExplanAreaPosition)) {
				m_ExplanAreaNameHeight = m_BubbleGraphExplanNotes.getNoteNameHeight(m_ExplanAreaWidth, H);
				explanAreaHeight = m_BubbleGraphExplanNotes.getNoteHeight(m_ExplanAreaWidth,
											H - m_ExplanAreaNameHeight,
											m_BubbleGraph.m_ZLabelList)
									+ m_ExplanAreaNameHeight;
				//First check if we are displaying the explanatory area on the left or right side.
				if (7 == m_ExplanAreaPosition) {
					//Add twenty pixels to the left side of the graph area.
					X = 20;
				}
				else {
					//We are must be on the right.  Use the appropriate layout method.
					X = 6 + 20 + m_GraphAreaWidth;
				}

				// Alignment 8 pins the notes to the top, 16 to the bottom, and anything else
				// centres them vertically.
				if (8 == m_ExplanAreaAlign) {
					//Top of the display area.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						//The title is at the bottom, so place it ten pixels from the top.
						Y = 10;
					}
					else {
						//Place it below the title.
						Y = m_TitleHeight;
					}
				}
				else
				if (16 == m_ExplanAreaAlign) {
					//Bottom of the display area.  Check if we have a title and
					//where it is located.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						//We have a graph title below this graph. Place the note
						//above the title.
						Y = (m_Height - m_TitleHeight) - explanAreaHeight;
					}
					else {
						//Since there is no title to code around simply place
						//the explanatory notes area at the bottom of the graph.
						Y = (m_Height) - explanAreaHeight;
					}
				}
				else {
					//Calculate the position of the explanatory notes area so it will be
					//centered within the graph area.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						//We have a graph title below this graph. Add an additional ten pixels for aesthetic reasons.
						Y = ((m_Height - m_TitleHeight) / 2) - (explanAreaHeight / 2) + 10;
					}
					else {
						//Place it below the title.
						Y = ((m_Height - m_TitleHeight) / 2) - (explanAreaHeight / 2) + m_TitleHeight;
					}
				}
			}
			else {
				//Now determine if the we are veiwing the top or bottom
				//of the explanatory notes area.
				if (1 == m_ExplanAreaPosition) {
					//Top of the display area.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						//Place it above the title.
						Y = 10;
					}
					else {
						//Place it below the title.
						Y = m_TitleHeight;
					}
				}
				else {
					//Bottom of the display area.  Check if we have a title and
					//where it is located.
					if ((m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) {
						//We have a graph title below this graph. Place the note
						//above the title.
						Y = (m_VOffset + m_YClipLength + m_XAxisHeight);
					}
					else {
						//Since there is no title to code around simply place
						//the explanatory notes area at the bottom of the graph.
						Y = (m_Height - explanAreaHeight);
					}
				}

				//First check if we are to center the explanatory notes area element.
				if (2 == m_ExplanAreaAlign) {
					//Left order the display area.
					X = 20;
				}
				else
				if (4 == m_ExplanAreaAlign)	{
					//Right order the display area.
					X = (m_Width - m_ExplanAreaWidth);
				}
				else {
					//Calculate the X offset so it will be centered within the graph area.
					X = (m_Width) / 2 - (m_ExplanAreaWidth - 20) / 2;
				}
			}

			int rectWidth = m_ExplanAreaWidth,
				rectHeight = explanAreaHeight;

			// The stored rectangle adds border and shadow on both sides for hit testing, while
			// draw receives the unpadded height.
			if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1) {
				rectHeight = rectHeight + 2 * (m_GraphZAxisDetail.getZAxisBorderWidth());
			}
			if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1) {
				rectHeight = rectHeight + 2 * (m_GraphZAxisDetail.getZAxisShadowWidth());
			}
			//Draw explanatory notes if requested.
			m_GraphZAxisRectangle = new Rectangle(X, Y, rectWidth, rectHeight);
			m_BubbleGraphExplanNotes.draw(m_GraphicsEx,
						   X,
						   Y,
						   m_ExplanAreaWidth,
						   explanAreaHeight,
						   m_BubbleGraph.m_ZLabelList,
						   m_BubbleGraph.m_GraphFormTable );
		}
		else {
			// An empty rectangle makes the z-axis click test in getDrillDownDetail fail whenever
			// no notes are shown.
			m_GraphZAxisRectangle = new Rectangle(0,0,0,0);
		}
	}

	/**
	 * Draws the mouse-over text beside every bubble at once, using the arcs recorded by drawGraph.
	 */
	public Rectangle drawStaticMouseOverText(GraphicsEx graphicsEx)
	{
		if (graphicsEx == null) return null;

		int aBubbleBorderWidth = m_GraphBubbleDetail.getBorderWidth();


		boolean hasBackgroundColor = false;
		// it's used for alignment
		int align = 0;
		// default color is current color
		Color currentColor = graphicsEx.getColor();
		Font currentFont = graphicsEx.getFont();
		int mouseOverTextBorderWidth = 0;
		int mouseOverTextBorderStyle = 0;
		Color mouseOverTextBorderColor = null;
		int mouseOverTextShadowWidth = 0;
		int mouseOverTextShadowStyle = 0;
		Color mouseOverTextShadowColor = null;

		hasBackgroundColor = m_BubbleGraph.getMouseOverTextBackgroundVisible();
		Color mouseOverTextBackgroundColor = m_BubbleGraph.getMouseOverTextBackground();
		Color mouseOverTextColor = m_BubbleGraph.getMouseOverTextForeground();
		Font mouseOverTextFont = m_BubbleGraph.getMouseOverTextFont();
		align = m_BubbleGraph.getMouseOverTextAlignment();

		if (mouseOverTextFont != null)
			graphicsEx.setFont(mouseOverTextFont);
		int tmpHeight = graphicsEx.getFontMetrics().getHeight();

		mouseOverTextBorderStyle = m_BubbleGraph.getMouseOverTextBorderStyle();
		mouseOverTextShadowStyle = m_BubbleGraph.getMouseOverTextShadowStyle();

		if (mouseOverTextBorderStyle != -1) {
			mouseOverTextBorderWidth = m_BubbleGraph.getMouseOverTextBorderWidth();
			mouseOverTextBorderColor = m_BubbleGraph.getMouseOverTextBorderColor();
		}
		if (mouseOverTextShadowStyle != -1) {
			mouseOverTextShadowWidth = m_BubbleGraph.getMouseOverTextShadowWidth();
			mouseOverTextShadowColor = m_BubbleGraph.getMouseOverTextShadowColor();
		}

		if (mouseOverTextBorderColor == null)
			mouseOverTextBorderColor = currentColor;
		if (mouseOverTextShadowColor == null)
			mouseOverTextShadowColor = currentColor;
		if (mouseOverTextBackgroundColor == null)
			mouseOverTextBackgroundColor = currentColor;
		if (mouseOverTextColor == null)
			mouseOverTextColor = currentColor;

		for (int j = 0; j < m_XLabels; j++) {
			for (int i = m_ZLabels - 1; i >= 0; i--) {
				// get the value and size
				int valueNumber = j * m_ZLabels + i;
				Object data = m_BubbleGraph.m_DataMatrix.elementAt(valueNumber);
				double aValue = (new Double(data.toString())).doubleValue();

				Color aBubbleColor;

				if (m_BubbleGraph.m_ZLabelList.size() == 0)
					aBubbleColor = m_BubbleGraphExplanNotes.getColor(j, m_BubbleGraph.m_GraphFormTable);
				else
					aBubbleColor = m_BubbleGraphExplanNotes.getColor(i, m_BubbleGraph.m_GraphFormTable);

				Arc2D aBubble = (Arc2D) m_VBubbleSet.elementAt(valueNumber);
				Rectangle aBubbleBound = aBubble.getBounds();
				if (aBubble != null) {
					int xMid = aBubbleBound.x + aBubbleBound.width/2;
					int yMid = aBubbleBound.y + aBubbleBound.height/2;
					Object aZValue;
					if (m_BubbleGraph.m_ZLabelList.size() > 0)
						aZValue = m_BubbleGraph.m_ZLabelList.elementAt(i);
					else
						aZValue = null;

					DrillDownDetail aDrillDownDetail = new DrillDownDetail(
							i,
							aZValue,
							j,
							m_BubbleGraph.m_XLabelList.elementAt(j),
							aValue,
							aBubbleColor);

					int bubbleHeight = aBubbleBound.height/2 + aBubbleBorderWidth;

					drawMouseOverText( graphicsEx, aDrillDownDetail, xMid, yMid, aBubbleBorderWidth, bubbleHeight );
				}

			}
		}


		//restore the current font
		graphicsEx.setFont(currentFont);

		return null;
	}

	// get the index of series(width)
	public int getSeriesIndex(int xAxisValue)
	{
		// Returns the index just before the first numeric x label greater than the value at the
		// grid line left of the point. It returns 0 when no label is greater and -1 when the first
		// label already is.
		int width = 0;
		// Converts the pixel offset to whole grid steps and then to an axis value. For example, an
		// offset of 130 with 50-pixel steps and 10 units per step gives 20.
		double tmpValue = Math.floor((xAxisValue - m_HOffset) / m_XGradLength);
		tmpValue = tmpValue * m_XAbsGradLabel;
		Object data;
		for (int i = 0; i < m_BubbleGraph.m_NumXLabelList.size(); i++) {
			data = m_BubbleGraph.m_NumXLabelList.elementAt(i);
			double colValue = (new Double(data.toString())).doubleValue();
			if (colValue > tmpValue) {
				width = i - 1;
				break;
			}
		}
		return width;
	}

	// get the drill down detail of every mouse over point
	// this function can be override by subclass
	// this function should be returned NULL when invalid condition
	public DrillDownDetail getDrillDetail(int clickPointX, int clickPointY)
	{
		DrillDownDetail aDrillDownDetail = null;
		for (int j = 0; j < m_XLabels; j++) {
			// Within one x label the series are tested from the highest index down, so the series
			// drawGraph paints last wins where bubbles overlap. Returns null when no bubble is
			// hit.
			for (int i = m_ZLabels - 1; i >= 0; i--) {
				// get the value and size
				int valueNumber = j * m_ZLabels + i;
				Object data = m_BubbleGraph.m_DataMatrix.elementAt(valueNumber);
				double aValue = (new Double(data.toString())).doubleValue();

				Object aZValue = null;
				Color aBubbleColor;

				if (m_BubbleGraph.m_ZLabelList.size() == 0)
					aBubbleColor = m_BubbleGraphExplanNotes.getColor(j, m_BubbleGraph.m_GraphFormTable);
				else
					aBubbleColor = m_BubbleGraphExplanNotes.getColor(i, m_BubbleGraph.m_GraphFormTable);


				Arc2D aBubble = (Arc2D) m_VBubbleSet.elementAt(valueNumber);

				Rectangle aBubbleBound = aBubble.getBounds();

				int xMid = aBubbleBound.x + aBubbleBound.width/2;
				int yMid = aBubbleBound.y + aBubbleBound.height/2;


				Rectangle aBubbleRegionRect =
							new Rectangle(xMid - 2, yMid - 2, 4, 4);

				// to validate if the point will be displayed
				if (m_GraphBubbleDetail.IsCenterVisible()) {
					if (aBubbleRegionRect.contains(clickPointX, clickPointY)) {
						if (m_BubbleGraph.m_ZLabelList.size() > 0)
							aZValue = m_BubbleGraph.m_ZLabelList.elementAt(i);
						else
							aZValue = null;

						aDrillDownDetail = new DrillDownDetail(
							i,
							aZValue,
							j,
							m_BubbleGraph.m_XLabelList.elementAt(j),
							aValue,
							aBubbleColor);
						return aDrillDownDetail;
					}
				}
				else {
					if (aBubble != null && aBubble.contains(clickPointX, clickPointY)) {
						if (m_BubbleGraph.m_ZLabelList.size() > 0)
							aZValue = m_BubbleGraph.m_ZLabelList.elementAt(i);
						else
							aZValue = null;

						aDrillDownDetail = new DrillDownDetail(
							i,
							aZValue,
							j,
							m_BubbleGraph.m_XLabelList.elementAt(j),
							aValue,
							aBubbleColor);
						return aDrillDownDetail;
					}
				}
			}
		}

		return aDrillDownDetail;
	}

	// to highlight the clicking point
	public boolean drawMouseOverEffect(GraphicsEx graphicsEx,
					  DrillDownDetail aDrillDownDetail,
					  boolean showBubbleHilight,
					  boolean showMouseOverTextVisible,
					  boolean comMode)
	{
		// Draws or erases the highlight and text for one drilled bubble, depending on the two
		// flags and comMode.
		boolean hasEffect = false;

		// default color is current color
		Color currentColor = graphicsEx.getColor();

		// get the position of y axis
		m_YAxisPosition = m_GraphYAxisDetail.getYAxisPosition();

		// get the index of width and depth
		int depthNumber = aDrillDownDetail.getDrilledItemIndex();
		int widthNumber = aDrillDownDetail.getDrilledSeriesIndex();

		// The x index comes from getDrilledSeriesIndex and the series from getDrilledItemIndex,
		// combined with the same x-major layout as drawGraph.
		int valueNumber = widthNumber * m_ZLabels + depthNumber;

		// get the border color of bubble series
		Color aBubbleBorderColor = m_GraphBubbleDetail.getBorderColor();
		// The highlight border is one shade darker than the normal border, or than the current
		// colour when none is set.
		if (aBubbleBorderColor == null)
			aBubbleBorderColor = currentColor.darker();
		else
			aBubbleBorderColor = aBubbleBorderColor.darker();

		// get the visible of border
		boolean borderVisible = m_GraphBubbleDetail.IsBorderVisible();

		// get the state of gradient
		boolean gradiently = m_GraphBubbleDetail.getGradientVisible();

		Color aBubbleColor = null, aBubbleGradientColor = null;

		double aValue;

		if (m_BubbleGraph.m_ZLabelList.size() == 0) {
			aBubbleColor = m_BubbleGraphExplanNotes.getColor(widthNumber, m_BubbleGraph.m_GraphFormTable);
			aBubbleGradientColor = m_BubbleGraphExplanNotes.getGradientColor(widthNumber, m_BubbleGraph.m_GraphFormTable);
		}
		else {
			aBubbleColor = m_BubbleGraphExplanNotes.getColor(depthNumber, m_BubbleGraph.m_GraphFormTable);
			aBubbleGradientColor = m_BubbleGraphExplanNotes.getGradientColor(depthNumber, m_BubbleGraph.m_GraphFormTable);
		}

		// get the bubble series' border width
		int aBubbleBorderWidth = m_GraphBubbleDetail.getBorderWidth();

		aValue = aDrillDownDetail.getDataValue();
		if (aValue > m_YMaxLabelValue)
			aValue = m_YMaxLabelValue;
		if (aValue < m_YMinLabelValue)
			aValue = m_YMinLabelValue;

		// get the circle
		Arc2D aBubble = (Arc2D) m_VBubbleSet.elementAt(valueNumber);
		Rectangle aBubbleBound = aBubble.getBounds();

		int xMid = aBubbleBound.x + aBubbleBound.width/2;
		int yMid = aBubbleBound.y + aBubbleBound.height/2;
		int bubbleHeight = aBubbleBound.height/2 + aBubbleBorderWidth;

		// comMode true erases the previous highlight by repainting the saved rectangles through
		// the graph's paint; false draws a new highlight and saves its rectangles.
		if (!showBubbleHilight && !showMouseOverTextVisible){
			return hasEffect;
		}
		else if (showBubbleHilight && showMouseOverTextVisible) {
			//bubble and text are given
			if (comMode) {
				//need to restore
				if (m_BubbleRectangle != null) {
					Graphics g = graphicsEx.getGraphics();
					Rectangle ClipNow = m_BubbleRectangle;

					g.setClip(ClipNow.x, ClipNow.y, ClipNow.width, ClipNow.height);
					m_BubbleGraph.paint(g);

					if (ClipNow != null)
						g.setClip(ClipNow.x, ClipNow.y, ClipNow.width, ClipNow.height);
					m_BubbleRectangle = null;
				}

				if (m_MouseOverTextRect != null) {
					Graphics g = graphicsEx.getGraphics();
					g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					m_BubbleGraph.paint(g);
					graphicsEx.setClip(0, 0, m_Width, m_Height);
				}

				//to clear the content of the variable after refreshing the area
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			}
			else {


				// A non-null m_BubbleRectangle means a highlight is drawn and not yet erased, so
				// it is not drawn twice. Zero-width bubbles get no highlight.
				if (m_BubbleRectangle == null && aBubbleBound.width > 0) {
					m_BubbleRectangle = drawBubble(graphicsEx, aBubbleBound.x, aBubbleBound.y,
										aBubbleBound.width, aBubbleBound.height, aBubbleBorderWidth,
										aBubbleColor,
										aBubbleGradientColor,
										aBubbleBorderColor,
										borderVisible,
										gradiently);
				}

				if (m_BubbleGraph.getMouseOverTextEnable())
					m_MouseOverTextRect = drawMouseOverText( graphicsEx, aDrillDownDetail, xMid, yMid, aBubbleBorderWidth, bubbleHeight );
			}

			hasEffect = true;
		}
		else if (showBubbleHilight && !showMouseOverTextVisible) {
			//only bubble is given
			if (comMode) {
				//need to restore
				if (m_BubbleRectangle != null) {
					Graphics g = graphicsEx.getGraphics();
					Rectangle ClipNow = m_BubbleRectangle;

					g.setClip(ClipNow.x, ClipNow.y, ClipNow.width, ClipNow.height);
					m_BubbleGraph.paint(g);

					if (ClipNow != null)
						g.setClip(ClipNow.x, ClipNow.y, ClipNow.width, ClipNow.height);
					m_BubbleRectangle = null;
				}
			}
			else {
				if (m_BubbleRectangle == null && aBubbleBound.width > 0) {
					m_BubbleRectangle = drawBubble(graphicsEx, aBubbleBound.x, aBubbleBound.y,
										aBubbleBound.width, aBubbleBound.height, aBubbleBorderWidth,
										aBubbleColor,
										aBubbleGradientColor,
										aBubbleBorderColor,
										borderVisible,
										gradiently);
				}
			}

			hasEffect = true;
		}
		else if (!showBubbleHilight && showMouseOverTextVisible) {
			//only text is given
			if (comMode) {
				//need to restore
				if (m_MouseOverTextRect != null) {
					Graphics g = graphicsEx.getGraphics();
					g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
					m_BubbleGraph.paint(g);
					graphicsEx.setClip(0, 0, m_Width, m_Height);
				}

				//to clear the content of this variable after restoring the ClipRectangle
				m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
			}
			else {
				m_MouseOverTextRect = drawMouseOverText( graphicsEx, aDrillDownDetail, xMid, yMid, aBubbleBorderWidth, bubbleHeight );
			}
		}
		else {
			//not be given and clear the content of last point
			//to clear the content of this variable because not been used
			m_MouseOverTextRect = null;
			hasEffect = false;
		}

		return hasEffect;
	}

	public Rectangle drawMouseOverText( GraphicsEx graphicsEx,
										DrillDownDetail aDrillDownDetail,
										int x, int y, int borderWidth, int bubbleHeight)
	{
		if (graphicsEx == null || aDrillDownDetail == null) return null;


		boolean hasBackgroundColor = false;
		// it's used for alignment
		int align = 0;
		int Height = 0, Width = 0;
		// default color is current color
		Color currentColor = graphicsEx.getColor();
		Font currentFont = graphicsEx.getFont();
		int mouseOverTextBorderWidth = 0;
		int mouseOverTextBorderStyle = 0;
		Color mouseOverTextBorderColor = null;
		int mouseOverTextShadowWidth = 0;
		int mouseOverTextShadowStyle = 0;
		Color mouseOverTextShadowColor = null;

		Font mouseOverTextFont = m_BubbleGraph.getMouseOverTextFont();
		Color mouseOverTextBackgroundColor = m_BubbleGraph.getMouseOverTextBackground();
		Color mouseOverTextColor = m_BubbleGraph.getMouseOverTextForeground();
		align = m_BubbleGraph.getMouseOverTextAlignment();

		mouseOverTextBorderStyle = m_BubbleGraph.getMouseOverTextBorderStyle();
		mouseOverTextShadowStyle = m_BubbleGraph.getMouseOverTextShadowStyle();

		if (mouseOverTextFont != null)
			graphicsEx.setFont(mouseOverTextFont);
		FontMetrics tmpFontMetrics = graphicsEx.getFontMetrics();
		int tmpHeight = tmpFontMetrics.getHeight();

		if (mouseOverTextBorderStyle != -1) {
			mouseOverTextBorderWidth = m_BubbleGraph.getMouseOverTextBorderWidth();
			mouseOverTextBorderColor = m_BubbleGraph.getMouseOverTextBorderColor();
		}
		if (mouseOverTextShadowStyle != -1) {
			mouseOverTextShadowWidth = m_BubbleGraph.getMouseOverTextShadowWidth();
			mouseOverTextShadowColor = m_BubbleGraph.getMouseOverTextShadowColor();
		}

		if (mouseOverTextBorderColor == null)
			mouseOverTextBorderColor = currentColor;
		if (mouseOverTextShadowColor == null)
			mouseOverTextShadowColor = currentColor;
		if (mouseOverTextBackgroundColor == null)
			mouseOverTextBackgroundColor = currentColor;
		if (mouseOverTextColor == null)
			mouseOverTextColor = currentColor;

		int xmid = x;
		int ymid = y;
		int aBubbleBorderWidth = borderWidth;
		int aBubbleHeight = bubbleHeight;

		//draw the mouse over text
		String OrigStr = m_BubbleGraph.getStringFromMacro(m_BubbleGraph.getMouseOverText(), aDrillDownDetail);
		int tmpMaxWidth = DrawString.getCharMaxWidth(tmpFontMetrics);
		// The box width is max-length characters at the widest glyph width, plus one line height
		// and the border and shadow on both sides. The height is one and a half lines plus border
		// and shadow. For example, glyph width 8, max length 20, line height 12 and no border give
		// 172 by 18 pixels.
		int tmpWidth = tmpMaxWidth * m_BubbleGraph.getMouseOverTextMaxLen();
		int tmpAreaHeight = tmpHeight + tmpHeight / 2;
		tmpWidth = tmpWidth + (tmpHeight + 2 * mouseOverTextBorderWidth + 2 * mouseOverTextShadowWidth);
		tmpAreaHeight = tmpAreaHeight + (2 * mouseOverTextBorderWidth + 2 * mouseOverTextShadowWidth);

		if (OrigStr != null && !OrigStr.equals(""))	{
			int tmpTextWidth = DrawString.getStringWidth(graphicsEx, OrigStr, tmpWidth, tmpAreaHeight, mouseOverTextBorderStyle, mouseOverTextBorderWidth,
												mouseOverTextShadowStyle, mouseOverTextShadowWidth, 1, 0);
			int tmpTextHeight = DrawString.getStringHeight(graphicsEx, OrigStr, tmpTextWidth, tmpAreaHeight, mouseOverTextBorderStyle, mouseOverTextBorderWidth,
												 mouseOverTextShadowStyle, mouseOverTextShadowWidth, 1, 0);

			// The text is centred horizontally on the bubble centre, shifted by half the border
			// width.
			x = xmid + aBubbleBorderWidth / 2 - tmpTextWidth / 2;
			y = ymid;

			// Alignment 8 places the text above the bubble, 1 centres it on the bubble centre, and
			// 16 places it below. Any other value starts the text at the centre line.
			if (align == 8) {
				y = ymid - tmpHeight - tmpTextHeight / 2 - aBubbleHeight;
			}
			else
			if (align == 1) {
				y = ymid - tmpHeight / 2 ;
			}
			else
			if (align == 16) {
				y = ymid +  aBubbleHeight;
			}

			Rectangle tmpClipRect = graphicsEx.getClipBounds();
			// The clip is narrowed to the text box so decoration cannot spill onto the graph, then
			// the previous clip is restored.
			graphicsEx.setClip(x, y, tmpTextWidth, tmpTextHeight);
			graphicsEx.setColor(mouseOverTextColor);
			DrawString.drawString(  graphicsEx, OrigStr, x, y, tmpTextWidth, tmpTextHeight,
									m_BubbleGraph.getMouseOverTextBackgroundVisible(),
									mouseOverTextBackgroundColor,
									mouseOverTextBorderStyle,
									mouseOverTextBorderWidth,
									mouseOverTextBorderColor,
									mouseOverTextShadowStyle,
									mouseOverTextShadowWidth,
									mouseOverTextShadowColor,
									1, 0
								  );

			if (tmpClipRect != null){
				graphicsEx.setClip(tmpClipRect.x, tmpClipRect.y, tmpClipRect.width, tmpClipRect.height);
			}


			//restore the current color
			graphicsEx.setColor(currentColor);
			//restore the current font
			graphicsEx.setFont(currentFont);

			// drawMouseOverEffect keeps this rectangle to repaint later. Null or empty text
			// returns null and draws nothing.
			return new Rectangle(x, y, tmpTextWidth, tmpTextHeight);
		}
		return null;
	}

	public DrillDownDetail getDrillDownDetail(GraphicsEx graphicsEx, int x, int y)
	{
		DrillDownDetail aDrillDownDetail = null;

		// The graph area is checked first, then the y axis, then the z axis; a click elsewhere
		// only clears the current mouse-over point. Any exception leaves the result null.
		try {
			// to find which is drilled
			if (m_BubbleGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(x, y)) {
				//graphAreaRect was clicked
				aDrillDownDetail = this.setMouseOverPoint(graphicsEx, x, y);
			}
			else if (m_GraphYAxisDetail.getAxisLabelDrillDownEnable() && m_GraphYAxisRectangle.contains(x, y)) {
				//Y-Axis was clicked

				//---------------------------------------------------------------------
				//reset mouse over point
				if (graphicsEx != null && m_OldMODetail != null)
					this.setMouseOverPoint(graphicsEx, x, y);
				//---------------------------------------------------------------------

				aDrillDownDetail = this.getClickedYAxisLabel(x, y);
				// A hit on an axis label drops the saved mouse-over text rectangle.
				if (aDrillDownDetail != null) {
					m_MouseOverTextRect = null;
				}
			}
			else if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable() && m_GraphZAxisRectangle.contains(x, y)) {
				//Z-Axis was clicked

				//---------------------------------------------------------------------
				//reset mouse over point
				if (graphicsEx != null && m_OldMODetail != null)
					this.setMouseOverPoint(graphicsEx, x, y);
				//---------------------------------------------------------------------
				aDrillDownDetail = m_BubbleGraphExplanNotes.getClickedZAxisLabel(x, y);

				if (aDrillDownDetail != null) {
					m_MouseOverTextRect = null;
				}
			}
			else {
				//Nothing was click so erase the mouse over point.
				//reset mouse over point
				if (graphicsEx != null && m_OldMODetail != null)
					this.setMouseOverPoint(graphicsEx, x, y);

				aDrillDownDetail = null;
			}
		} catch (Exception err) {}


		return aDrillDownDetail;
	}

	// get the clicked x axis label
	// this function should be overrid by the subclass to get the final x axis drilldown detal
	public DrillDownDetail getClickedXAxisLabel(int clickPointX, int clickPointY)
	{
		return null;
	}

}

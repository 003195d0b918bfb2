/*
 * Draws a percentage horizontal bar graph in which each bar is a 3D cylinder. The cylinder is
 * built from many elliptical slices, one per pixel of bar length. draw3DGraph first turns the data
 * matrix and the percentage matrix into a pixel position and length for each bar, grouped by X
 * label, and then paints the slices. drawMouseOverEffect repeats that position maths for a single
 * drilled bar so it can place or clear hover text. draw2DGraph reuses the parent's flat drawing,
 * with the bar border forced to a simple type for that call.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Vector;

/**
 * Percentage horizontal bar graph that draws each percentage bar as a 3D cylinder.
 */
public class PercentageCylinderHBarGraph extends PercentageHBarGraph implements java.io.Serializable {

	private static final boolean m_fDebug = false;

	static final long serialVersionUID = -1233043302823462118L;

	public PercentageCylinderHBarGraph(BarGraph rBarGraph)
		throws GraphException
	{
		super(rBarGraph);
	}

	public void draw3DGraph()
	{
		Color oCloneFillColor = m_GraphicsEx.getColor();
		Graphics2D g2d = (Graphics2D) m_GraphicsEx.getGraphics();
		BasicStroke oCloneStroke = (BasicStroke) g2d.getStroke();
		// Pixels per data unit, for example a 200-pixel axis over a 100-unit label span gives 2.0.
		// nASCALE_D is the pixel offset of the minimum label, so subtracting it puts the minimum
		// value at m_HOffset.
		double n2ASCALE = (double) m_YGradLength / m_YAbsGradLabel;
		double nASCALE_D = n2ASCALE * m_YMinLabelValue;
		GeneralPath oPath = new GeneralPath();
		int nBorderWidth = 0;
		Color oBorderColor = null;
		int nBorderType = AWTBorder.RAISED;
		java.awt.Font oFont = null;
		java.awt.Color oFontColor = null;
		AWTBorder oBorder = m_GraphBarDetail.getBarBorder();
		if (m_GraphBarDetail.getBarBorderVisible() && oBorder != null) {
			nBorderWidth = oBorder.getBorderWidth();
			oBorderColor = oBorder.getBorderColor();
			nBorderType = oBorder.getBorderType();
		}
		boolean fGradientVisible = m_GraphBarDetail.getGradientVisible();
		int nGradientMode = m_GraphBarDetail.getGradientMode();
		int nGradientAngle = m_GraphBarDetail.getGradientAngle();
		int nGradientExtent = m_GraphBarDetail.getGradientExtent();
		// Each X label is one row of bars, and each Z label is one series within that row. The
		// data and percentage matrices are row-major, with m_ZLabels entries per X label.
		for (int nXLabels = 0; nXLabels < m_XLabels; nXLabels++) {
			Vector oDrawCube_VecY = new Vector();
			for (int nZLabels = 0; nZLabels < m_ZLabels; nZLabels++) {
				int nMatrixIndex_I = (nXLabels * m_ZLabels) + nZLabels;
				Object oTempData_T = m_SBDataMatrix.elementAt(nMatrixIndex_I);
        double nDataCount = (new Double(oTempData_T.toString())).doubleValue();
				Object oTempData_Ta = m_PercentageDataMatrix.elementAt(nMatrixIndex_I);
        double nPercentageShow = (new Double(oTempData_Ta.toString())).doubleValue();

				// Clamping to the label range keeps bars inside the plotted axis. The percentage
				// length is not clamped.
				if (nDataCount > m_YMaxLabelValue)
					nDataCount = m_YMaxLabelValue;

				if (nDataCount < m_YMinLabelValue)
					nDataCount = m_YMinLabelValue;

				Color oRGB;
				Color oGradientColor;
				// With no Z series, colours come from the X label index, so each row gets its own
				// colour; otherwise each series keeps one colour across rows.
				if (m_BarGraph.m_ZLabelList.size() == 0) {
					oRGB = m_BarGraphExplanNotes.getColor(nXLabels, m_BarGraph.m_GraphFormTable);
					oGradientColor = m_BarGraphExplanNotes.getGradientColor(nXLabels, m_BarGraph.m_GraphFormTable);
				} else {
					oRGB = m_BarGraphExplanNotes.getColor(nZLabels, m_BarGraph.m_GraphFormTable);
					oGradientColor = m_BarGraphExplanNotes.getGradientColor(nZLabels, m_BarGraph.m_GraphFormTable);
				}
				int nVertex_I = m_GraphXAxisDetail.getAxisLineWidth();
				// Rows are laid out from the bottom upward, with the bar centred in its row. For
				// example, m_VOffset 10, m_XLength 300, m_XGradLength 60, m_BarWidth 20 and row 1
				// give 310 - 90 - 10 = 210.
				int nVertex_X = (int)(((double)m_VOffset + m_XLength) - ((nXLabels * m_XGradLength) + (double)(m_XGradLength / 2)) - ((double)m_BarWidth / 2D));
				int nVertex_Y2 = (int)Math.abs((nPercentageShow * n2ASCALE));
				Vector oBar = new Vector();
				if (nDataCount >= 0) {
					// The bar ends at the data value and extends left by the percentage length.
					// For example, with axis width 1, m_HOffset 50, minimum 0, scale 2, data 40
					// and percentage 25, Y2 is 50 and the start is 1 + 50 + 80 - 50 = 81, so the
					// bar spans pixels 81 to 131.
					nVertex_I = nVertex_I + ((int)((m_HOffset - nASCALE_D) + (Math.abs(nDataCount) * n2ASCALE) - nVertex_Y2));
					oDrawCube_VecY.addElement(oBar);
				} else {
					nVertex_I = nVertex_I + ((int)(m_HOffset - nASCALE_D - Math.abs(nDataCount) * n2ASCALE));
					// Bars for negative values are placed at the front of the list so they are
					// painted before the row's positive bars.
					oDrawCube_VecY.insertElementAt(oBar, 0);
				}

				// Fixed layout read back by index below: 0 is the colour, 1 the gradient colour, 2
				// the start pixel, 3 the top pixel and 4 the length.
				oBar.addElement(oRGB);
				oBar.addElement(oGradientColor);
				oBar.addElement(new Integer(nVertex_I));
				oBar.addElement(new Integer(nVertex_X));
				oBar.addElement(new Integer(nVertex_Y2));
			}

			int nDrawCubeCountY = oDrawCube_VecY.size();
			for (int ny = 0; ny < nDrawCubeCountY; ++ny) {
				Vector oBar = (Vector)oDrawCube_VecY.elementAt(ny);
				Color oRGB = (Color)oBar.elementAt(0);
				Color oGradientColor = (Color)oBar.elementAt(1);
				int nVertex_I = ((Integer)oBar.elementAt(2)).intValue();
				int nVertex_X = ((Integer)oBar.elementAt(3)).intValue();
				int nVertex_Y2 = ((Integer)oBar.elementAt(4)).intValue();
				if (!fGradientVisible) {
					m_GraphicsEx.setColor(oRGB);
					// Draws Y2 + 1 slices, each a closed four-curve ellipse shifted one pixel
					// right and skewed by the 3D offsets. Outlining each interior slice in the bar
					// colour fills the cylinder body.
					for (int i = 0; i <= nVertex_Y2; i++) {
						//fill side faces
						oPath.reset();
						oPath.moveTo((nVertex_I + i + m_3DHOffset / 2F), nVertex_X - m_3DVOffset / 2F);
						oPath.quadTo((nVertex_I + i), nVertex_X, (nVertex_I + i), (nVertex_X + m_BarWidth / 2F));
						oPath.quadTo((nVertex_I + i), (nVertex_X + m_BarWidth), (nVertex_I + i + m_3DHOffset / 2F), (nVertex_X + m_BarWidth - m_3DVOffset / 2F));
						oPath.quadTo((nVertex_I + i + m_3DHOffset), (nVertex_X + m_BarWidth - m_3DVOffset), (nVertex_I + i + m_3DHOffset), (nVertex_X + m_BarWidth / 2F - m_3DVOffset));
						oPath.quadTo((nVertex_I + i + m_3DHOffset), nVertex_X - m_3DVOffset, (nVertex_I + i + m_3DHOffset / 2F), nVertex_X - m_3DVOffset / 2F);
						oPath.closePath();

						if (i == nVertex_Y2 || i == 0) {
							// Border type NONE fills the end caps with a darker solid colour and no
							// outline. Any other type fills them and strokes them with the border
							// colour and width.
							if (nBorderType == AWTBorder.NONE) {
								m_GraphicsEx.setColor(oRGB.darker());
								g2d.fill(oPath);
							} else {
								g2d.fill(oPath);
								m_GraphicsEx.setColor(oBorderColor);
								// The stroke is replaced only for the cap outline and put back
								// straight after, so the interior slices keep their original thin
								// outline.
								g2d.setStroke(new java.awt.BasicStroke(nBorderWidth));
								g2d.draw(oPath);
								g2d.setStroke(oCloneStroke); // reset to original
							}
							// The colour must be reset because the cap branches leave it set to
							// the darker or border colour.
							m_GraphicsEx.setColor(oRGB);
						} else {
							g2d.draw(oPath);
						}
					}
				} else {
					//Create Cylinder
					GradientPainter oLinearPainter = new GradientPainter(oGradientColor, oRGB);

					for (int i = 0; i <= nVertex_Y2; i++) {
						//fill side faces
						oPath.reset();
						oPath.moveTo((nVertex_I + i + m_3DHOffset / 2F), nVertex_X - m_3DVOffset / 2F);
						oPath.quadTo((nVertex_I + i), nVertex_X, (nVertex_I + i), (nVertex_X + m_BarWidth / 2F));
						oPath.quadTo((nVertex_I + i), (nVertex_X + m_BarWidth), (nVertex_I + i + m_3DHOffset / 2F), (nVertex_X + m_BarWidth - m_3DVOffset / 2F));
						oPath.quadTo((nVertex_I + i + m_3DHOffset), (nVertex_X + m_BarWidth - m_3DVOffset), (nVertex_I + i + m_3DHOffset), (nVertex_X + m_BarWidth / 2F - m_3DVOffset));
						oPath.quadTo((nVertex_I + i + m_3DHOffset), nVertex_X - m_3DVOffset, (nVertex_I + i + m_3DHOffset / 2F), nVertex_X - m_3DVOffset / 2F);
						oPath.closePath();
						if (i == nVertex_Y2 || i == 0) {
							// Here border type NONE still gives solid darker caps, while any other
							// type gets gradient caps with a border outline.
							if (nBorderType != AWTBorder.NONE) {
								oLinearPainter.paint(m_GraphicsEx.getGraphics(),
										oPath,
										null,
										nGradientExtent,
										nGradientAngle,
										nGradientMode);
								m_GraphicsEx.setColor(oBorderColor);
								g2d.setStroke(new java.awt.BasicStroke(nBorderWidth));
								g2d.draw(oPath);
								g2d.setStroke(oCloneStroke); // reset to original
							} else {
								m_GraphicsEx.setColor(oRGB.darker());
								g2d.fill(oPath);
							}
							m_GraphicsEx.setColor(oRGB);
						} else {
							oLinearPainter.paint(m_GraphicsEx.getGraphics(),
									oPath,
									null,
									nGradientExtent,
									nGradientAngle,
									nGradientMode);
						}
					}
				}
			}
		}
		// Static hover text is drawn after all bars so that no cylinder covers it.
		if (m_BarGraph.getMouseOverTextEnable() && m_BarGraph.getMouseOverStaticTextEnable())
			drawStaticMouseOverText(m_GraphicsEx);

		// Restores the fill colour read at entry, because slice painting changes the shared colour
		// for each bar.
		m_GraphicsEx.setColor(oCloneFillColor);
	}

	public void draw2DGraph()
	{
		// The border object is changed in place, so its old type must be restored after the parent
		// draw; otherwise later 3D draws would see SIMPLE.
		AWTBorder mtBorder = m_GraphBarDetail.getBarBorder();
		int nOldBorderType = mtBorder.getBorderType();
		mtBorder.setBorderType(AWTBorder.SIMPLE);
		super.draw2DGraph();
		mtBorder.setBorderType(nOldBorderType);
	}

	public boolean drawMouseOverEffect(GraphicsEx gexIn, DrillDownDetail oDrillDownDetail, boolean fIsSeriesChart, AWTBorder mtBorder, boolean fIsDataItem, boolean fIsClear)
	{
		boolean fIsRepaint = false;
		// Returns false and draws nothing when any required argument is null.
		if (gexIn == null || oDrillDownDetail == null || mtBorder == null)
			return fIsRepaint;

		if (fIsSeriesChart || fIsDataItem) {
			double n2ASCALE = (double) m_YGradLength / m_YAbsGradLabel;
			double nASCALE_D = n2ASCALE * m_YMinLabelValue;
			int nBarRow = oDrillDownDetail.getDrilledItemIndex();
			int nBarY = oDrillDownDetail.getDrilledSeriesIndex();
			Object oLabel = oDrillDownDetail.getDataValue();
			// The drilled series index selects the row (X label) and the item index selects the
			// series within it, matching the matrix layout used by draw3DGraph.
			int nMatrixIndex_I = (nBarY * m_ZLabels) + nBarRow;
			Object oTempData_T = m_SBDataMatrix.elementAt(nMatrixIndex_I);
			Double oTempData = new Double(oTempData_T.toString());
			double nDataCount = oTempData.doubleValue();
			Object oTempData_Ta = m_PercentageDataMatrix.elementAt(nMatrixIndex_I);
			Double oTempData2 = new Double(oTempData_Ta.toString());
			double nPercentageShow = oTempData2.doubleValue();

			if (nDataCount > m_YMaxLabelValue)
				nDataCount = m_YMaxLabelValue;

			if (nDataCount < m_YMinLabelValue)
				nDataCount = m_YMinLabelValue;

			// Repeats the clamping and geometry of draw3DGraph, so the hover text lines up with
			// the drawn cylinder; both copies must change together.
			int nVertex_I = m_GraphXAxisDetail.getAxisLineWidth();
			int nVertex_X = (int) ((m_VOffset + m_XLength - ((nBarY * m_XGradLength)
							+ ((m_XGradLength) / 2)) - ((double) m_BarWidth / 2D)));
			int nVertex_Y2 = (int) Math.abs((nPercentageShow) * n2ASCALE);
			if (nDataCount >= 0)
				nVertex_I = nVertex_I + ((int) (m_HOffset - nASCALE_D
								+ ((Math.abs(nDataCount) * n2ASCALE)) - nVertex_Y2));
			else
				nVertex_I = nVertex_I + ((int) (m_HOffset - nASCALE_D - ((Math.abs(nDataCount) * n2ASCALE))));

			if (fIsSeriesChart && fIsDataItem) {
				// When clearing, the static text is redrawn if static mode is on. Otherwise only
				// the area under the previous text rectangle is repainted, and then the clip is
				// widened back to the full graph.
				if (fIsClear) {
					if (m_BarGraph.getMouseOverStaticTextEnable()) {
						drawMouseOverText(gexIn, oDrillDownDetail, nVertex_I, nVertex_X, m_BarWidth, nVertex_Y2);
					} else if (m_MouseOverTextRect != null) {
						Graphics gcitem = gexIn.getGraphics();
						gcitem.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_BarGraph.paint(gcitem);
						gexIn.setClip(0, 0, m_Width, m_Height);
					}
					// An empty rectangle, unlike the null set in the item-only branch, is still
					// non-null, so a later clear repaints a zero-size area.
					m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);
				} else {
					m_MouseOverTextRect = drawMouseOverText(gexIn, oDrillDownDetail, nVertex_I, nVertex_X, m_BarWidth, nVertex_Y2);
				}
				fIsRepaint = true;
			} else if (fIsSeriesChart && !fIsDataItem) {
				fIsRepaint = true;
			} else if (!fIsSeriesChart && fIsDataItem) {
				if (fIsClear) {
					if (m_BarGraph.getMouseOverStaticTextEnable()) {
						drawMouseOverText(gexIn, oDrillDownDetail, nVertex_I, nVertex_X, m_BarWidth, nVertex_Y2);
					} else if (m_MouseOverTextRect != null) {
						Graphics gcitem = gexIn.getGraphics();
						gcitem.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_BarGraph.paint(gcitem);
						gexIn.setClip(0, 0, m_Width, m_Height);
					}
					m_MouseOverTextRect = null;
				} else {
					m_MouseOverTextRect = drawMouseOverText(gexIn, oDrillDownDetail, nVertex_I, nVertex_X, m_BarWidth, nVertex_Y2);
				}
				fIsRepaint = true;
			} else {
				// When neither a series nor an item is hit, the stored text rectangle is dropped
				// and false is returned.
				m_MouseOverTextRect = null;
			}
		}
		return fIsRepaint;
	}

}

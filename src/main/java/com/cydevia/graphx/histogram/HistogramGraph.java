/*
 * Turns the numeric values a bar graph holds into a frequency histogram drawn as bars.
 * populateGraph lets the bar graph load its data. generateXLabelList then picks a start, end and
 * width for the sections, taking them from the section properties or, when those are -1, from the
 * data range and value count. generateHistogramDataMatrix fills each section's bar with a count
 * from calculateFrequency. Both steps read the raw values and the original label count, so the
 * frequency matrix and section labels replace m_DataMatrix and m_XLabelList only afterwards; the
 * section setters and readExternal rerun this path.
 */
package com.cydevia.graphx.histogram;

import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

public class HistogramGraph extends BarGraph {
	/**
	 * Section bounds and width as set through the properties; -1 means the value is derived from
	 * the data when labels are generated. writeExternal and readExternal handle them in this
	 * order.
	 */
	protected double m_StartOfSection = -1;
	protected double m_EndOfSection   = -1;
	protected double m_WidthOfSection = -1;

	protected Vector m_HistogramDataMatrix;
	protected Vector m_HistogramXLabelList;

	static final long serialVersionUID = -794450698804984567L;

	/**
	 * Every section property starts at -1, so the first population derives the sections from the
	 * data. The mouse-over effect starts off, and setMouseOverEffectEnable ignores later requests.
	 */
	public HistogramGraph() {
		super(false);
		m_StartOfSection = -1;
		m_EndOfSection   = -1;
		m_WidthOfSection = -1;
		m_MouseOverEffectEnable = false;
		initGraphTest();
	}

	/**
	 * Returns false when the bar graph fails to load or any step throws, for instance on a cell
	 * whose text is not a number; the exception is printed, not rethrown.
	 */
	public boolean populateGraph() {
		try {
			if (!super.populateGraph())
				return false;

			// Both generators read the raw values in m_DataMatrix and the original m_XLabelList
			// size, so those fields are replaced only after the frequency matrix is built.
			m_HistogramXLabelList = generateXLabelList();
			m_DataMatrix          = generateHistogramDataMatrix();
			m_XLabelList          = m_HistogramXLabelList;

			// Rebuilds the bar colors so they match the new section labels.
			refreshProperties(INITIALIZE);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Does nothing before the graph is initialized. For a single series (m_ColItemIndex -1) and an
	 * initialize, bar or bar color change, it rebuilds the format table with one RowInfo per label
	 * before the bar graph handles the change.
	 */
	protected void refreshProperties(int prop) {
		if (!(m_Initialized))
			return;

		Object cell;
		int    i;

		if (((prop == INITIALIZE) || (prop == BAR_CHANGE) || (prop == BAR_COLOR_CHANGE)) &&
			(m_ColItemIndex == -1)) {
			Vector previousBarColors = m_GraphBarDetail.getBarColors();
			m_GraphFormTable = new Vector();
			GraphColor graphColor = getGraphColors();
			GraphLineStyle lineStyle = new GraphLineStyle();

			// keep the colors already assigned to bars; new bars get the first graph color
			for (i = 0; i < m_XLabelList.size(); i++) {
				RowInfo rowInfo;
				if (previousBarColors.size() > i) {
						rowInfo = (RowInfo)previousBarColors.elementAt(i);

				} else {
					cell    = m_XLabelList.elementAt(i);
					String s;
					Color  color;
					int    lineStyleValue; 

					if (cell == null)
						s = new String("");
					else
						s = cell.toString();

					// A new bar takes the first graph color, its darker shade for negative values
					// and the first line style, so every added bar looks the same.
					color          = graphColor.elementAt(0);
					lineStyleValue = ((Integer)lineStyle.elementAt(0)).intValue();
					Color negColor = color.darker(); 
					rowInfo = new RowInfo(s, color, negColor, lineStyleValue);
				}
				m_GraphFormTable.addElement((Object)rowInfo);
			}
			m_GraphBarDetail.setBarColors(m_GraphFormTable);
        }
		super.refreshProperties(prop);
	}

	/**
	 * Also sets theStartOfSection, theEndOfSection and theWidthOfSection, which
	 * generateHistogramDataMatrix and calculateFrequency read, so it must run before them.
	 */
	public Vector generateXLabelList() {
		Vector xLabels = new Vector();
		double dEndOfSection;
		double dStartOfSection;

		if (m_EndOfSection == -1) {
			dEndOfSection = getMaxValue();
		} else {
			dEndOfSection = m_EndOfSection;
		}

		if (m_StartOfSection == -1) {
			dStartOfSection = getMinValue();
		} else {
			dStartOfSection = m_StartOfSection;
		}

		theEndOfSection = dEndOfSection;


		if (m_WidthOfSection == -1) {
			// With no width set, the range is split by the number of current x labels: start 0,
			// end 10 and 5 labels give width 2.
			theWidthOfSection = (dEndOfSection - dStartOfSection) / m_XLabelList.size();
		} else {
			theWidthOfSection = m_WidthOfSection;
		}

		theStartOfSection = dStartOfSection;

		Double theCurrentValue = new Double(theStartOfSection);

		// Each label is the rounded current boundary, and the end test comes after the add, so one
		// label past the end is kept: 0 to 10 by 2 gives 0, 2, 4, 6, 8, 10, 12. A zero width gives
		// one label, and a negative width counts down the same way.
		while (true) {
			xLabels.addElement((Object)new Double(getRoundedValue(theCurrentValue.doubleValue())));

			if (theWidthOfSection == 0)
				break;

			if (theWidthOfSection > 0) {
				if (getRoundedValue(theCurrentValue.doubleValue()) > getRoundedValue(dEndOfSection))
					break;
			} else {
				if (getRoundedValue(theCurrentValue.doubleValue()) < getRoundedValue(dEndOfSection))
					break;
			}
			theCurrentValue = new Double(theCurrentValue.doubleValue() + theWidthOfSection);
		}
		return xLabels;
	}

	/**
	 * Builds one cell per section label, each a one-element Vector holding an Integer count. The
	 * first section is empty (start equals end), and each later one runs from the previous end to
	 * that end plus theWidthOfSection: labels 0 to 12 by 2 give sections 0-0, 0-2, 2-4 up to
	 * 10-12.
	 */
	public Vector generateHistogramDataMatrix() throws GraphException {
		Vector dataMatrix = new Vector();

		Vector tempList = null;
		int    i;
		int    j;

		int xLabelSize = m_HistogramXLabelList.size();
		int zLabelSize = m_ZLabelList.size();

		int total = xLabelSize;

		// With a column series selected, each label gets one cell per series.
		if (m_ColItemIndex != -1)
			total *= zLabelSize;

		dataMatrix.setSize(total);
		double dCurSectionStartPoint;

		if (m_ColItemIndex == -1) {
          dCurSectionStartPoint = theStartOfSection;
          double dCurSectionEndPoint = dCurSectionStartPoint;
		  for (i = 0; i < total; i++) {
			int iFreq = calculateFrequency(getRoundedValue(dCurSectionStartPoint),
											getRoundedValue(dCurSectionEndPoint));

            tempList  = (Vector)dataMatrix.elementAt(i);
            if (tempList == null) {
				tempList  = new Vector();
            }
            tempList.addElement((Object)(new Integer(iFreq)));

			dataMatrix.setElementAt(tempList, i);

			dCurSectionStartPoint = dCurSectionEndPoint;
			dCurSectionEndPoint += theWidthOfSection;
		  }
		} else {
		  for (j = 0; j < zLabelSize; j++) {
			dCurSectionStartPoint = theStartOfSection;
			double dCurSectionEndPoint = dCurSectionStartPoint;
			for (i = 0; i < xLabelSize; i++) {
				int iFreq = calculateFrequency(getRoundedValue(dCurSectionStartPoint),
											   getRoundedValue(dCurSectionEndPoint), j);

				// Series are interleaved label by label: with 2 series, label 3 of series 1 lands
				// at 3 * 2 + 1 = 7.
				int index = i * zLabelSize + j;
				tempList  = (Vector)dataMatrix.elementAt(index);
				if (tempList == null) {
					tempList  = new Vector();
				}
				tempList.addElement((Object)(new Integer(iFreq)));

				dataMatrix.setElementAt(tempList, index);

				dCurSectionStartPoint = dCurSectionEndPoint;
				dCurSectionEndPoint += theWidthOfSection;
			}
		  }
		}
        return dataMatrix;
	}

	/**
	 * Counts the values of series index that fall in one section. The bounds arrive rounded, so
	 * the equality tests against the unrounded start and end match only when those are whole
	 * numbers. An empty start-to-start section counts values at or below the start. Every later
	 * section excludes its end, except the one ending at theEndOfSection, which includes it; a
	 * section includes its start unless the section before it already counts that value (the
	 * first one after the start, and the one beginning at theEndOfSection). A negative width
	 * keeps the rules as they were.
	 */
	public int calculateFrequency(double startOfSection, double endOfSection, int index) {
		int freq = 0;
		int i;

		int xLabelSize = m_XLabelList.size();
		int zLabelSize = m_ZLabelList.size();

	    for (i = 0; i < xLabelSize; i++) {
			// Reads the raw matrix as rows of zLabelSize cells and takes column index from each
			// row. The row count comes from m_XLabelList, which populateGraph has not yet
			// replaced.
			Object cell   = m_DataMatrix.elementAt(i * zLabelSize + index);
			double dValue = (new Double(cell.toString())).doubleValue();
			dValue = getRoundedValue(dValue);

			// With start 0, end 10 and width 2: section 0-0 counts values at or below 0, 0-2
			// counts 1, 8-10 counts 8, 9 and 10, and 10-12 counts 11 but not 10.
			if (startOfSection == theStartOfSection) {
				if (startOfSection == endOfSection) {
					if (theWidthOfSection > 0) {
						if (dValue <= startOfSection)
							freq++;
					} else {
						if (dValue >= startOfSection)
							freq++;
					}
				} else {
					if (theWidthOfSection > 0) {
						if (dValue <= endOfSection && dValue > startOfSection && (dValue != endOfSection || endOfSection == theEndOfSection))
							freq++;
					} else {
						if (dValue <= startOfSection && dValue > endOfSection)
							freq++;
					}
				}
			} else {
				if (theWidthOfSection > 0) {
					if ((dValue >= startOfSection) && (dValue < endOfSection) && (dValue != startOfSection || startOfSection != theEndOfSection)) {
						freq++;
					} else {
						if ((endOfSection == theEndOfSection) && (dValue >= startOfSection) && (dValue <= endOfSection)) {
							freq++;
						}
					}
				} else {
					if ((dValue >= endOfSection) && (dValue < startOfSection)) {
						freq++;
					} else {
						if ((endOfSection == theEndOfSection) && (dValue >= endOfSection) && (dValue <= startOfSection)) {
							freq++;
						}
					}
				}
			}
	    }
		return freq;
	}

	/**
	 * Applies the same section rules as the overload above, but to every cell of m_DataMatrix as
	 * one series, for the single-series case.
	 */
	public int calculateFrequency(double startOfSection, double endOfSection) {
		int freq = 0;
		int i;

	    for (i = 0; i < m_DataMatrix.size(); i++) {
			Object cell   = m_DataMatrix.elementAt(i);
			// Values are rounded to whole numbers before comparing, so 1.5 counts as 2.
			double dValue = (new Double(cell.toString())).doubleValue();
			dValue = getRoundedValue(dValue);

			if (startOfSection == theStartOfSection) {
				if (startOfSection == endOfSection) {
					if (theWidthOfSection > 0) {
						if (dValue <= startOfSection)
							freq++;
					} else {
						if (dValue >= startOfSection)
							freq++;
					}
				} else {
					if (theWidthOfSection > 0) {
						if (dValue <= endOfSection && dValue > startOfSection && (dValue != endOfSection || endOfSection == theEndOfSection))
							freq++;
					} else {
						if (dValue <= startOfSection && dValue > endOfSection)
							freq++;
					}
				}
			} else {
				if (theWidthOfSection > 0) {
					if ((dValue >= startOfSection) && (dValue < endOfSection) && (dValue != startOfSection || startOfSection != theEndOfSection)) {
						freq++;
					} else {
						if ((endOfSection == theEndOfSection) && (dValue >= startOfSection) && (dValue <= endOfSection)) {
							freq++;
						}
					}
				} else {
					if ((dValue >= endOfSection) && (dValue < startOfSection)) {
						freq++;
					} else {
						if ((endOfSection == theEndOfSection) && (dValue >= endOfSection) && (dValue <= startOfSection)) {
							freq++;
						}
					}
				}
			}
	    }
		return freq;
	}

/**
 * Setting the current value does nothing. Otherwise listeners get the old and new values before
 * the graph is repopulated and repainted; -1 returns to using the data minimum.
 */
public void setStartOfSection(double startOfSection) {
	double s = getStartOfSection();

	if (s == startOfSection) return;

	m_StartOfSection = startOfSection;
	firePropertyChange("StartOfSection", new Double(s), new Double(m_StartOfSection));
	populateGraph();

	repaint();
}

/**
 * As with the start; -1 returns to using the data maximum.
 */
public void setEndOfSection(double endOfSection) {
	double e = getEndOfSection();

	if (e == endOfSection) return;

	m_EndOfSection = endOfSection;
	firePropertyChange("EndOfSection", new Double(e), new Double(m_EndOfSection));
	populateGraph();

	repaint();
}

public double getStartOfSection() {
	return m_StartOfSection;
}

public double getEndOfSection() {
	return m_EndOfSection;
}

public void setWidthOfSection(double widthOfSection) {
	double w = getWidthOfSection();

    // Zero is ignored; with a zero width generateXLabelList would stop after one label.
    if (widthOfSection == 0)
		return;

	if (w == widthOfSection)
		return;

	m_WidthOfSection = widthOfSection;
	firePropertyChange("WidthOfSection", new Double(w), new Double(m_WidthOfSection));
	populateGraph();
	repaint();
}

public double getWidthOfSection() {
	return m_WidthOfSection;
}

/**
 * An empty matrix leaves Double.MAX_VALUE. Any y-axis minimum label value other than
 * Double.MAX_VALUE replaces the data minimum.
 */
public double getMinValue() {
	int i;
	int zlabelSize = m_DataMatrix.size();
	double minValue;
	double dtemp;
	double yMinLabelValue;

	yMinLabelValue    = getYAxisMinLabelValue();
	minValue = Double.MAX_VALUE;
	
	for (i = 0; i < zlabelSize; i++) {
		Object cell = m_DataMatrix.elementAt(i);
		dtemp = (new Double(cell.toString())).doubleValue();
		if (minValue > dtemp) {
		   minValue = dtemp;
		}
	}
	if (yMinLabelValue != Double.MAX_VALUE) {
		minValue = m_YAxisMinLabelValue;
	}
	return minValue;
}

/**
 * Like getMinValue, but when every cell is zero, or there are none, it returns 1 even over a set
 * y-axis maximum, so all-zero data spans 0 to 1.
 */
public double getMaxValue() {
	int i;
	int zlabelSize = m_DataMatrix.size();
	double maxValue;
	double dtemp;
	double yMaxLabelValue;
	boolean isAllZeroValue = true;

	yMaxLabelValue    = getYAxisMaxLabelValue();
	maxValue = -Double.MAX_VALUE;
	
	for (i = 0; i < zlabelSize; i++) {
		Object cell = m_DataMatrix.elementAt(i);
		dtemp = (new Double(cell.toString())).doubleValue();

		if (dtemp != 0d) {
			isAllZeroValue = false;
		}
		if (maxValue < dtemp) {
			maxValue = dtemp;
		}
	}
	if (yMaxLabelValue != Double.MAX_VALUE) {
		maxValue = m_YAxisMaxLabelValue;
	}
	if ((isAllZeroValue == true)) {
		maxValue = 1d;
	}

	return maxValue;
}

/**
 * Ignores the request, so the effect stays off as the constructor set it.
 */
public void setMouseOverEffectEnable(boolean mouseOverEffectEnable) {
}

/**
 * Rounds half up to a whole number from the exact binary value of the double: 2.5 gives 3 and -2.5
 * gives -3. NaN or infinity make the BigDecimal constructor throw NumberFormatException.
 */
public double getRoundedValue(double value) {
	BigDecimal bigDec = new BigDecimal(value);
	BigDecimal bigDecRounded = bigDec.setScale(0, BigDecimal.ROUND_HALF_UP);

	return bigDecRounded.doubleValue();
}

/**
 * The same type code that paintComponent puts in m_kGraph while the bar graph paints.
 */
public int getGraphType() {
	return 17;
}

		/**
		 * Label drill-down is switched off on the x and y axes before the settings reach the bar
		 * graph; the z axis is passed on as given.
		 */
		public void setXAxisProperties(GraphXAxisDetail xAxisDetail) {
			xAxisDetail.setAxisLabelDrillDownEnable(false);
			super.setXAxisProperties(xAxisDetail);
		}

		public void setYAxisProperties(GraphYAxisDetail yAxisDetail) {
			yAxisDetail.setAxisLabelDrillDownEnable(false);
			super.setYAxisProperties(yAxisDetail);
		}

		public void setZAxisProperties(GraphZAxisDetail zAxisDetail) {
			super.setZAxisProperties(zAxisDetail);
		}

		/**
		 * Draws nothing without graph data. The bar graph paints with m_kGraph at 17, which is
		 * then set back to 1. An existing HistogramGraphTypeObject is redrawn on a fresh
		 * GraphicsEx. Otherwise a new one is built for the visible area minus twice the border
		 * width in each dimension, clipped to that area when printing.
		 */
		public void paintComponent(Graphics g) {
		  if ((m_GraphData == null) || (m_GraphData.size() < 1))
		  	return;
		  m_kGraph = 17;

		  super.paintComponent(g);

		  m_kGraph = 1;

		  try {
					Graphics comp = g;
					comp.setFont(getFont());

					if (m_GraphObj != null) {
						m_GraphicsEx = new GraphicsEx(comp);

						((HistogramGraphTypeObject)m_GraphObj).reDrawing(m_GraphicsEx);
						return;
					} else {
						Rectangle visibleRect = new Rectangle();
						visibleRect = getVisibleGraphRect();

						if (isPrinting()) {
							comp.clipRect(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);
							comp.setClip(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);
						}

						m_GraphicsEx = null;
						m_GraphicsEx = new GraphicsEx(comp);

						m_Width  = visibleRect.width;
						m_Height = visibleRect.height;

						if (getGraphBorderStyle() != -1) {
							m_Width  = visibleRect.width  - 2 * getGraphBorderWidth();
							m_Height = visibleRect.height - 2 * getGraphBorderWidth();
						}

						m_OriginalClipRect = new Rectangle(visibleRect.x, visibleRect.y, m_Width, m_Height);

						if (isPrinting()) {
							m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
							m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
						}

						m_GraphObj = null;
						m_GraphObj = new HistogramGraphTypeObject(this);

						m_IsRepaint = false;
					}

				if (isPrinting()) {
					m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
				}

				comp = null;
		  } catch (Exception e) {
			e.printStackTrace();
		  }
		}

		/**
		 * Starts from the visible rectangle. When a Graphics is available, the rectangle may grow
		 * but never shrink: to m_GraphSize when both its sides are non-negative, or else to the
		 * preferred width for a set bar width. Errors in that step are ignored.
		 */
		protected Rectangle getVisibleGraphRect() {
			Rectangle oRect = getVisibleRect();
			Graphics g = getGraphics();
			int w = oRect.width;
			int h = oRect.height;

			if (g != null) {
				try {
					if ((m_GraphSize.width >= 0) && (m_GraphSize.height >= 0)) {
						w = m_GraphSize.width;
						h = m_GraphSize.height;
					} else {
					        int n = m_GraphBarDetail.getBarWidth();
					        if (n > 0)
						        w = HistogramGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), oRect.width, oRect.height, n);
					}
				} catch(Exception exception) {
				}
				g.dispose();
				if ((w > 0) && (w >= oRect.width))
					oRect.width = w;
				if ((h > 0) && (h >= oRect.height))
					oRect.height = h;
			}
			// After zoom, a non-positive size falls back to the visible size at the visible
			// position. Otherwise the rectangle is placed at the insets and shrunk by them.
			oRect.setSize(getZoomAffectedSize(oRect.getSize()));
			if ((oRect.width <= 0) || (oRect.height <= 0)) {
				oRect.width  = getVisibleRect().width;
				oRect.height = getVisibleRect().height;
				return oRect;
			}
			oRect.y      = 0;
			oRect.x      = 0;
			Insets insets = getInsets();
			oRect.x = oRect.x + insets.left;
			oRect.y = oRect.y + insets.top;
                        oRect.width = oRect.width - (insets.left + insets.right);
			oRect.height = oRect.height - (insets.top + insets.bottom);
			return oRect;
		}

		/**
		 * A null detail is ignored rather than passed on.
		 */
		public void setBarProperties(GraphBarDetail bpd) {
			if (bpd == null)
				return;

			super.setBarProperties(bpd);
		}

/**
 * Reads the three section doubles after the bar graph's state, in the order writeExternal wrote
 * them, and repopulates only once the graph is initialized.
 */
public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
	super.readExternal(in);

	m_StartOfSection = in.readDouble();
	m_EndOfSection   = in.readDouble();
	m_WidthOfSection = in.readDouble();
	if (m_Initialized) {
		populateGraph();
	}
}

public void writeExternal(ObjectOutput out) throws IOException {
	super.writeExternal(out);

	out.writeDouble(m_StartOfSection);
	out.writeDouble(m_EndOfSection);
	out.writeDouble(m_WidthOfSection);
}

	/**
	 * Sizes the graph as getVisibleGraphRect does, but never returns less than the visible
	 * rectangle's size, and applies zoom last.
	 */
	public Dimension getPreferredSize() {
	  Rectangle oRect = getVisibleRect();
	  int w = oRect.width;
	  int h = oRect.height;

      Graphics g = getGraphics();
      if  (g != null) {
		try {
			if ((m_GraphSize.width >=0) && (m_GraphSize.height >=0)) {
				w = m_GraphSize.width;
				h = m_GraphSize.height;
			}
			else  {
				int n = m_GraphBarDetail.getBarWidth();
				if (n > 0)
					w = HistogramGraphTypeObject.getPreferredWidth(this, new GraphicsEx(g), oRect.width, oRect.height, n);
			}
		} catch(Exception e) {};
		g.dispose();
	  }

	  if ((w < 0) || (w < oRect.width)) 
			w = oRect.width;
	  if ((h < 0) || (h < oRect.height)) 
			h = oRect.height;

		return getZoomAffectedSize(new Dimension(w, h));
	}

/**
 * Resets only the bounds last used, not the section properties, so the next population still
 * follows m_StartOfSection, m_EndOfSection and m_WidthOfSection.
 */
public void setDefault() {
	theEndOfSection          = -1d;
	theStartOfSection        = -1d;
	theWidthOfSection        = -1d;
}

/**
 * Returns null until paintComponent has built the graph object; after that the object answers for
 * the point.
 */
public DrillDownDetail getDrillDownDetail(GraphicsEx ex, int x, int y) {
  DrillDownDetail dd = null;

  HistogramGraphTypeObject graphObj = (HistogramGraphTypeObject)m_GraphObj;

  if (graphObj == null) { 
	return dd;
  }

  dd = graphObj.getDrillDownDetail(ex, x, y);

  return dd;
}

	/**
	 * Unrounded bounds and width used by the last generateXLabelList; calculateFrequency compares
	 * the rounded section bounds against these.
	 */
	double theEndOfSection;
	double theStartOfSection;
	double theWidthOfSection;
	private static final boolean m_bDebug = false;
} /* END CLASS */

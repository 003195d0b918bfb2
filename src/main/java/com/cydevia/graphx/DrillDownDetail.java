/*
 * Holds one drilled data point: its Z-label index and name, X-label index and name, numeric value
 * and colour, set once by the constructor and only read afterwards.
 */
package com.cydevia.graphx;

import java.awt.Color;

public class DrillDownDetail {

	private int m_DrilledZLabelIndex=-1;
	private int m_DrilledXLabelIndex=-1;

	private double m_DrilledDataValue=0.0;
	
	private Object  m_DrilledZLabelName="";
	private Object  m_DrilledXLabelName="";

	private Color m_DrilledColor=null;

	public DrillDownDetail (int drilledZIndex, Object drilledZName, int drilledXIndex, Object m_DrilledXName, double value, Color color) {
		m_DrilledZLabelIndex=drilledZIndex;
		m_DrilledZLabelName=drilledZName;

		m_DrilledXLabelIndex=drilledXIndex;
		m_DrilledXLabelName=m_DrilledXName;

		m_DrilledDataValue=value;
		m_DrilledColor=color;
	}

	/**
	 * The getters expose the Z label as the item and the X label as the series.
	 */
	public int getDrilledItemIndex () { return m_DrilledZLabelIndex; }

	public int getDrilledSeriesIndex () { return m_DrilledXLabelIndex; }

	public Object getDrilledItemName () { return m_DrilledZLabelName; }
	
	public Object getDrilledSeriesName () { return m_DrilledXLabelName; }
	
	public double getDataValue () { return m_DrilledDataValue; }

	public Color getDrilledColor () { return m_DrilledColor; }

}

/*
 * Works out chart axis labels: the lowest and highest label values, the step between graduations,
 * how many steps fall above and below zero, and the widest label string used for layout. The Y
 * constructor scans the data values, applies any user bounds (Double.MAX_VALUE means none), fits
 * the Y labels, then measures the widest Y string. The X constructor only finds the X extremes, so
 * the X label fields stay at zero until setXLabel or setXLabel(double) runs. Steps come from the
 * range's magnitude, rounded through m_GradTab to a scaled 0.5, 1, 1.5 or 2. Callers may then
 * refit Y labels with a fixed step, a label count or a grade count; each of these overwrites the
 * same public fields.
 */
package com.cydevia.graphx;

import java.awt.FontMetrics;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Vector;

public class GraphLabel implements Serializable
{
	static final long serialVersionUID = 527722361818910782L;
	private static final boolean m_fDebug = false;

    //
    // Setting label mode
    //
    public transient GraphicsEx m_GraphicsEx;  // FontMetrics used for the specified componnet
    /**
     * Double.MAX_VALUE here means no user maximum; any other value replaces the scanned data
     * maximum in setYMaxValue and changes which branch setYLabel takes.
     */
    public double   m_YAxisMaxLabelValue;                 // Max value of graph specified, When user sis what to set
	/**
	 * Double.MAX_VALUE means no user minimum; otherwise it replaces the scanned data minimum, and
	 * an unset minimum lets setYLabel pull a positive data minimum down to zero.
	 */
	public double   m_YAxisMinLabelValue;                 // 
    public boolean  m_fYAxisCommaFormat;               // Flag to indicate to put comma between trhe number or not
    public boolean  m_fXAxisCommaFormat;
    /**
     * Same Double.MAX_VALUE convention for the X axis; setXLabel overwrites an unset value with
     * the scanned extreme.
     */
    public double		m_XAxisMaxLabelValue;
    public double		m_XAxisMinLabelValue;
    // The value of bar graph for x axis
    public Vector    m_XLabelList;                // Label to use on graph 
    public Vector    m_ZLabelList;
    /**
     * Each element's toString() must parse as a double, or setYMinValue and setYMaxValue throw
     * NumberFormatException; a null element fails on toString().
     */
    public Vector    m_DataMatrix;                // data 
	/**
	 * Scanned or user-given X extremes; setXLabel may move them to zero, so afterwards they can
	 * differ from the data.
	 */
	public double 	  m_XMinValue;
	public double 	  m_XMaxValue;
	public GraphXAxisDetail m_GraphXAxisDetail = null;	
        
    /**
     * These two, not the raw data, drive every Y label routine; setYLabel may move the unset end
     * of a one-sided range to zero before fitting.
     */
    public double   m_YMaxValue;                 // Max value of graph specified
    public double   m_YMinValue;                 // Min value of graph specified
    
	/**
	 * Scaled step between Y graduations, e.g. 20 for a range of 85; it is 0 when setYAbsGradLabel
	 * received a magnitude of 0.
	 */
	public  double m_YAbsGradLabel;              // If minus 0x grade is specified this has the graduation value
	public double getYAbsGradLabel() { return m_YAbsGradLabel; }


	public double getYMinLabelValue() { return m_YMinLabelValue; }
	
	public  double m_XAbsGradLabel;              // If minus 0x grade is specified this has the graduation value
	public double getXAbsGradLabel() { return m_XAbsGradLabel; }

	public double getXMinLabelValue() { return m_XMinLabelValue; }
	/* USE THIS IF YOU LIKE TO MAKE ALWAYS REASONABLE GRADATION VALUE */
    /* trial value of mod number */
    public static final double[] m_GradTab = {0.5, 1.0, 1.0, 1.0, 1.5, 1.5, 2.0, 2.0, 2.0};
	public  double   m_YMaxLabelValue;           // Max value of label 
	/**
	 * GraphLabel.getYMaxLabelValue method comment.
	 */
	public double getYMaxLabelValue() {
		return m_YMaxLabelValue;
	}
	
	public int             m_MinusYLabels;     // Number of label which has 0x value
	
	public int getMinusYLabels() {
		return m_MinusYLabels;
	}
	
	public  double m_YMinLabelValue;             // min value of label

	/**
	 * Longest Y label by character count, not pixel width; see setYMaxLabelWidthString().
	 */
	public String          m_YMaxLabelWidthString;// The string which is mawimum width

	public int getMinusXLabels() {
		return m_MinusXLabels;
	}

	public  double m_XMinLabelValue;             // min value of label
	
	public  double m_XMaxLabelValue;           // Max value of label 
	public int             m_MinusXLabels;     // Number of label which has 0x value
	/**
	 * Unscaled table entry (0.5 to 2.0) picked by setYAbsGradLabel; setYLabel(double) keeps it
	 * from the data range even though it replaces the step itself.
	 */
	public  double   m_YAbsRegGrad;              // If minus 0x grade is specified this has the graduation value
	/**
	 * GraphLabel.getXMaxLabelValue method comment.
	 */
	public double getXMaxLabelValue() {
		return m_XMaxLabelValue;
	}
	
	public int             m_PlusYLabels;      // number of label which has plus value
	
	public int getPlusYLabels() {
		return m_PlusYLabels;
	}

	public int             m_PlusXLabels;      // number of label which has plus value
	/**
	 * Widest X label in pixels for the current font, set by setXMaxLabelWidthString().
	 */
	public String          m_XMaxLabelWidthString;// The string which is mawimum width
	
/**
 * GraphLabel constructor comment.
 */
public GraphLabel(GraphicsEx graphicsEx, double graphMaxValue, double graphMinValue, 
		boolean fYAxisCommaFormat, Vector InXAxisLabelList, 
		Vector InZAxisLabelList, Vector DataVector, GraphXAxisDetail axisDetail)
	throws GraphException
{

  	m_GraphicsEx = graphicsEx;
    m_YAxisMaxLabelValue = graphMaxValue;
	m_YAxisMinLabelValue = graphMinValue;
    m_fYAxisCommaFormat = fYAxisCommaFormat;

    m_XLabelList = InXAxisLabelList;
    m_ZLabelList = InZAxisLabelList;
   	m_DataMatrix = DataVector;    
	m_GraphXAxisDetail = axisDetail;
	
	// Order matters: the X width string needs the graphics and axis detail stored above, setYLabel
	// needs both data extremes, and the Y width string walks the labels setYLabel just produced.
	setXMaxLabelWidthString();
	setYMinValue();
	setYMaxValue();
	setYLabel();
	setYMaxLabelWidthString();

    // Checked after labelling, so it sees any extreme setYLabel moved to zero. Empty data with no
    // user minimum leaves the minimum at Double.MAX_VALUE against a maximum of 1.0, and the check
    // throws.
    if(m_YMaxValue < m_YMinValue || (m_YMaxValue == 0 && m_YMinValue == 0))
		throw new GraphException(GraphException.GEM_YAXIS_SET_LABEL_VALUE_IS_INVALID);

}
//
// Set absolute graduation value for x axis
//
public void setXAbsGradLabel(double dbXMaxValue)
{
  // Caluculate Absolute Value for x axis graduation
  if(dbXMaxValue == 0) {m_XAbsGradLabel = 0; return;}
  // Same rounding as setYAbsGradLabel: 4700 gives exponent 3 and leading digit 4, which selects
  // table entry 1.0, for a step of 1000.
  int nDigit = (int)Math.floor(FixedDecimal.divide(Math.log(dbXMaxValue), Math.log(10)));  
  double dbNumber =  FixedDecimal.divide(dbXMaxValue, Math.pow(10, nDigit));
  dbNumber = Math.floor(dbNumber);
  // A leading digit of 1 to 9 maps to index 0 to 8; the modulo keeps the index inside the table's
  // nine entries.
  double dbGrad = m_GradTab[((int)dbNumber - 1) % m_GradTab.length]; // modify number table
  // movePointRight with a negative exponent moves the point left, so 0.047 (exponent -2, digit 4)
  // gives a step of 0.01.
  m_XAbsGradLabel = new BigDecimal(dbGrad).movePointRight(nDigit).doubleValue();
}
public void setYAbsGradLabel(double inYMaxValue)
{
  // Caluculate Absolute Value for y axis graduation
  if(inYMaxValue == 0) {m_YAbsGradLabel = 0; return;}
  // Callers pass Math.abs values, because the logarithm needs a positive input; inputs below 1
  // give a negative exponent, e.g. 0.047 gives -2.
  int nDigit = (int)Math.floor(FixedDecimal.divide(Math.log(inYMaxValue), Math.log(10)));  
  // Leading digit as a whole number: 85 / 10 = 8.5, floored to 8.
  double dbNumber =  FixedDecimal.divide(inYMaxValue, Math.pow(10, nDigit));
  dbNumber = Math.floor(dbNumber);
  // Digit 8 selects 2.0, so a range of 85 gets a step of 20; a range of 120 has digit 1, which
  // selects 0.5 and scales to 50.
  m_YAbsRegGrad = m_GradTab[((int)dbNumber - 1) % m_GradTab.length];

  // movePointRight keeps graduation values smaller than 0.1 from becoming 0
	m_YAbsGradLabel = new BigDecimal(m_YAbsRegGrad).movePointRight(nDigit).doubleValue();
}
/**
 * GraphLabel.getXMaxLabelWidthString method comment.
 */
public String getXMaxLabelWidthString() {
	return m_XMaxLabelWidthString;
}
/**
 * GraphLabel.getYMaxLabelWidthString method comment.
 */
public String getYMaxLabelWidthString() {
	return m_YMaxLabelWidthString;
}
/**
 * GraphLabel.getYMaxLabelString method comment.
 */
public String getYMaxLabelString() {
	String value = "";
	NumberFormat nf;
	nf = NumberFormat.getInstance();
	double labelValue = getYMaxLabelValue();
	// Whole values print without a decimal point, grouped by the default locale's NumberFormat
	// when comma format is on (12000 can become 12,000); fractional values always use
	// String.valueOf, e.g. 12.5.
	if (labelValue == Math.ceil(labelValue))
	{
		if (m_fYAxisCommaFormat)
			value = nf.format(labelValue);
		else
			value = String.valueOf((long)labelValue);
	}
	else
		value = String.valueOf(labelValue);
	return value;
}
/**
 * GraphLabel.getYMinLabelString method comment.
 */
public String getYMinLabelString() {
	String value = "";
	NumberFormat nf;
	nf = NumberFormat.getInstance();
	double labelValue = getYMinLabelValue();
	// Same formatting rules as getYMaxLabelString, applied to the bottom label.
	if (labelValue == Math.ceil(labelValue))
	{
		if (m_fYAxisCommaFormat)
			value = nf.format(labelValue);
		else
			value = String.valueOf((long)labelValue);
	}
	else
		value = String.valueOf(labelValue);
	return value;
}
//
// Method to set y label
//
public void setYLabel()
{ 
  // Range entirely at or above zero. With no user bounds the labels start at 0; otherwise the
  // bottom label is the largest step multiple at or below the minimum.
  if(m_YMaxValue > 0 && m_YMinValue >= 0)
  {  
	// Calculate graduation value of minus x axis (in case of minus x axis grad. is all zero)
	if(m_YAxisMaxLabelValue == Double.MAX_VALUE && m_YAxisMinLabelValue == Double.MAX_VALUE) 
	{  	
		m_MinusYLabels = 0;
		m_YMinLabelValue = 0;
		double dbMainValue = m_YMaxValue;
        setYAbsGradLabel(Math.abs(dbMainValue));
        // With max 4700 and no bounds: step 1000, ceil(4.7) = 5 steps, top label 5000.
        m_PlusYLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_YAbsGradLabel); 
        m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
    }
	else
	{
		m_MinusYLabels = 0;
        // With only a user maximum, a positive data minimum is dropped to zero so the axis starts
        // at 0.
        if(m_YAxisMinLabelValue == Double.MAX_VALUE && m_YMinValue > 0)
		{
			m_YMinValue = 0;  // Set value min instead of x axis min value 
		}
        // The step is fitted to the range, not the maximum: min 35, max 120 gives range 85 and
        // step 20.
        setYAbsGradLabel(Math.abs(FixedDecimal.subtract(m_YMaxValue, m_YMinValue)));
        // floor(35 / 20) = 1, so the bottom label is 20.
        int nAbsGrad = (int)Math.abs(Math.floor(m_YMinValue/m_YAbsGradLabel));
        m_YMinLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, nAbsGrad);
        // ceil((120 - 20) / 20) = 5 steps, giving a top label of 20 + 100 = 120.
        m_PlusYLabels = (int)Math.ceil(Math.abs(m_YMaxValue - m_YMinLabelValue)/m_YAbsGradLabel);
        m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
        m_YMaxLabelValue = FixedDecimal.add(m_YMaxLabelValue, m_YMinLabelValue);
    }
  }
  else if(m_YMaxValue <= 0 && m_YMinValue <= 0)
  {
		// Mirror of the positive case: with no user bounds the top label is 0 and the step comes
		// from |min|, e.g. min -85 gives step 20 and bottom label -100.
		if(m_YAxisMaxLabelValue == Double.MAX_VALUE && m_YAxisMinLabelValue == Double.MAX_VALUE) 
		{  
			m_PlusYLabels = 0;
			m_YMaxLabelValue = 0;
			double dbMainValue = m_YMinValue;
			setYAbsGradLabel(Math.abs(dbMainValue));
			m_MinusYLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_YAbsGradLabel);
			m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
		}
		else
		{
			m_PlusYLabels = 0;
			// With only a user minimum, a negative data maximum is raised to zero so the axis ends
			// at 0.
			if(m_YAxisMaxLabelValue == Double.MAX_VALUE && m_YMaxValue < 0)
			{
				m_YMaxValue = 0;
			}
			setYAbsGradLabel(Math.abs(FixedDecimal.subtract(m_YMaxValue, m_YMinValue)));
        	// The top label is the step multiple at or above the maximum: max -35 with step 20
        	// gives ceil(-1.75) = -1, so the top label is -20.
        	int nAbsGrad = (int)Math.abs(Math.ceil(m_YMaxValue/m_YAbsGradLabel));
            m_YMaxLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, nAbsGrad);
            // Steps from that top label down past the minimum; min -120 gives ceil(100 / 20) = 5,
            // so the bottom label is -20 - 100 = -120.
            m_MinusYLabels = (int)Math.ceil(Math.abs(FixedDecimal.subtract(m_YMinValue, m_YMaxLabelValue))/m_YAbsGradLabel);
			m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
            m_YMinLabelValue = FixedDecimal.add(m_YMaxLabelValue, m_YMinLabelValue);
		}
  }
  else if(m_YMaxValue >= 0 && m_YMinValue <= 0) 
  {
        // Calcultate label number 
        double dbAbsLarge = Math.abs(m_YMaxValue);    
        // Straddling zero: one step, sized from the larger magnitude, serves both sides so zero
        // stays on a graduation. Max 47, min -120: step 50, one step up to 50, three down to -150.
        if(Math.abs(m_YMinValue) >= Math.abs(m_YMaxValue)) dbAbsLarge = Math.abs(m_YMinValue); 

        setYAbsGradLabel(dbAbsLarge = Math.abs(dbAbsLarge));
        m_PlusYLabels = (int)Math.ceil(Math.abs(m_YMaxValue) / m_YAbsGradLabel); 
        m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
        m_MinusYLabels = (int)Math.ceil(Math.abs(m_YMinValue) / m_YAbsGradLabel);
        m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels); // Over write the value

  }
     
  return;
}
//
// Method to set y label with the given graduation value
//
public void setYLabel(double dbAbsGradLabel)
{
  // A non-positive step is ignored, and every label field keeps its previous value.
  if (dbAbsGradLabel <= 0)
	return;
  m_YAbsGradLabel = dbAbsGradLabel;
  if(m_YMaxValue > 0 && m_YMinValue >= 0)
  {
	if(m_YAxisMaxLabelValue == Double.MAX_VALUE && m_YAxisMinLabelValue == Double.MAX_VALUE) 
	{
		m_MinusYLabels = 0;
		m_YMinLabelValue = 0;
		double dbMainValue = m_YMaxValue;
        // setYAbsGradLabel still runs so m_YAbsRegGrad reflects the data; the next line then
        // restores the caller's step, which all counts below use.
        setYAbsGradLabel(Math.abs(dbMainValue));
        m_YAbsGradLabel = dbAbsGradLabel;
        m_PlusYLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_YAbsGradLabel); 
        m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
    }
	else
	{
		m_MinusYLabels = 0;
        if(m_YAxisMinLabelValue == Double.MAX_VALUE && m_YMinValue > 0)
		{
			m_YMinValue = 0;
		}
        setYAbsGradLabel(Math.abs(FixedDecimal.subtract(m_YMaxValue, m_YMinValue)));
        m_YAbsGradLabel = dbAbsGradLabel;
        int nAbsGrad = (int)Math.abs(Math.floor(m_YMinValue/m_YAbsGradLabel));
        m_YMinLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, nAbsGrad);
        m_PlusYLabels = (int)Math.ceil(Math.abs(m_YMaxValue - m_YMinLabelValue)/m_YAbsGradLabel);
        m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
        m_YMaxLabelValue = FixedDecimal.add(m_YMaxLabelValue, m_YMinLabelValue);
    }
  }
  else if(m_YMaxValue <= 0 && m_YMinValue <= 0)
  {
		if(m_YAxisMaxLabelValue == Double.MAX_VALUE && m_YAxisMinLabelValue == Double.MAX_VALUE) 
		{  
			m_PlusYLabels = 0;
			m_YMaxLabelValue = 0;
			double dbMainValue = m_YMinValue;
			setYAbsGradLabel(Math.abs(dbMainValue));
			m_YAbsGradLabel = dbAbsGradLabel;
			m_MinusYLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_YAbsGradLabel);
			m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
		}
		else
		{
			m_PlusYLabels = 0;
			if(m_YAxisMaxLabelValue == Double.MAX_VALUE && m_YMaxValue < 0)
			{
				m_YMaxValue = 0;
			}
			setYAbsGradLabel(Math.abs(FixedDecimal.subtract(m_YMaxValue, m_YMinValue)));
			m_YAbsGradLabel = dbAbsGradLabel;
        	int nAbsGrad = (int)Math.abs(Math.ceil(m_YMaxValue/m_YAbsGradLabel));
            m_YMaxLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, nAbsGrad);
            m_MinusYLabels = (int)Math.ceil(Math.abs(FixedDecimal.subtract(m_YMinValue, m_YMaxLabelValue))/m_YAbsGradLabel);
			m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
            m_YMinLabelValue = FixedDecimal.add(m_YMaxLabelValue, m_YMinLabelValue);
		}
  }
  else if(m_YMaxValue >= 0 && m_YMinValue <= 0) 
  {
        // The straddling case skips setYAbsGradLabel, so m_YAbsRegGrad keeps its earlier value.
        // Max 95 with step 24 gives ceil(3.96) = 4 steps and a top label of 96.
        m_PlusYLabels = (int)Math.ceil(Math.abs(m_YMaxValue) / m_YAbsGradLabel); 
        m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
        m_MinusYLabels = (int)Math.ceil(Math.abs(m_YMinValue) / m_YAbsGradLabel);
        m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
  }
}
/**
 * Overrides the computed width string; the next setYMaxLabelWidthString() call replaces it.
 */
public void setYMaxLabelWidthString(String YMaxLabelWidthString)
{
	m_YMaxLabelWidthString = YMaxLabelWidthString;
}
// Set grade number for y axis
/**
 * GraphLabel.setYLabelCount method comment.
 */
public void setYLabelCount(int labelCount) {
	// Fewer than two labels cannot define a step, so such counts change nothing.
	if (labelCount < 2)
		return;
	double AbsBig,dbMainValue;
	if(m_YMaxValue > 0 && m_YMinValue >= 0)
	{  
			m_MinusYLabels = 0;
			m_YMinLabelValue = 0;
			dbMainValue = m_YMaxValue;
			// The count includes the 0 label: max 90 with 4 labels gives step 30, 3 steps, and a
			// top label of 90.
			m_YAbsGradLabel = dbMainValue/(labelCount -1);
			m_PlusYLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_YAbsGradLabel); 
			m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
	}
	else if(m_YMaxValue <= 0 && m_YMinValue <= 0)
	{
			m_PlusYLabels = 0;
			m_YMaxLabelValue = 0;
			dbMainValue = m_YMinValue;
			// The step is positive because dbMainValue is at most zero; min -90 with 4 labels
			// gives step 30 down to -90.
			m_YAbsGradLabel = (-dbMainValue)/(labelCount-1) ;
			m_MinusYLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_YAbsGradLabel);
			m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
	}
	else if(m_YMaxValue >= 0 && m_YMinValue <= 0) 
	{
			// Across zero at least three labels are needed: one at zero and one on each side.
			if (labelCount < 3)
				return;
			// Calcultate label number 
			double dbAbsLarge = Math.abs(m_YMaxValue);    
			if(Math.abs(m_YMinValue) >= Math.abs(m_YMaxValue)) dbAbsLarge = Math.abs(m_YMinValue); 
			
			if (labelCount == 3)
			{
				// Three labels are -L, 0 and L, where L is the larger magnitude, so one side may
				// extend past its data.
				m_YAbsGradLabel = dbAbsLarge;
				m_PlusYLabels = 1;
				m_MinusYLabels = 1;	
				m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
				m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels); // Over write the value
			}
			else
			{
				// Even counts are ignored here, leaving the previous labels in place.
				if (labelCount % 2 == 0)
					return;
				// The step splits twice the larger magnitude: max 40, min -100 and 5 labels give
				// step 50, one step up to 50 and two down to -100, so fewer labels than requested
				// can result.
				m_YAbsGradLabel =  dbAbsLarge * 2/ (labelCount -1);
				m_PlusYLabels = (int)Math.ceil(Math.abs(m_YMaxValue) / m_YAbsGradLabel); 
				m_MinusYLabels = (int)Math.ceil(Math.abs(m_YMinValue) / m_YAbsGradLabel);
				m_YMaxLabelValue = FixedDecimal.multiply(m_YAbsGradLabel, m_PlusYLabels);
				m_YMinLabelValue = -1.0 * FixedDecimal.multiply(m_YAbsGradLabel, m_MinusYLabels);
			}
	}
       
}
// Set max value of graph value
//
public void setYMaxValue()
{
    // init value
    double maxValue = - Double.MAX_VALUE;

    // Stays true for an empty matrix or for all-zero data.
    boolean fZeroData = true;
    int size = m_DataMatrix.size();
    for (int j = 0; j < size; j++)
    {
        Object obj = m_DataMatrix.elementAt(j);
        // Parsed from toString(), so numbers and numeric strings both work.
        double workDouble = (new Double( obj.toString() )).doubleValue();
        if (workDouble != 0)
            fZeroData = false;
        if (maxValue < workDouble)
            maxValue = workDouble;
    }
    m_YMaxValue = maxValue;    
	
	// Set value max
	if (m_YAxisMaxLabelValue != Double.MAX_VALUE)
		m_YMaxValue = m_YAxisMaxLabelValue;

    // Applied after the user maximum, so empty or all-zero data forces a maximum of 1.0 even when
    // a bound was given, which keeps the range from being 0 to 0.
    if (fZeroData)
        m_YMaxValue = 1.0;
    return;
}
// Set min value of graph value
//
public void setYMinValue()
{
    // init value
    double minValue = Double.MAX_VALUE;

    // There is no zero-data rule here: an empty matrix leaves the minimum at Double.MAX_VALUE
    // unless a user minimum is set.
    int size = m_DataMatrix.size();
    for (int j = 0; j < size; j++)
    {
        Object obj = m_DataMatrix.elementAt(j);
        double workDouble = (new Double( obj.toString() )).doubleValue();
        if (minValue > workDouble)
            minValue = workDouble;
    }
    m_YMinValue = minValue;

	// Set value min
	if (m_YAxisMinLabelValue != Double.MAX_VALUE)
		m_YMinValue = m_YAxisMinLabelValue;
    return;
}
// Set max value
//
public void setXMaxValue()
{
       
    // init value
    double maxValue  = - Double.MAX_VALUE;

    boolean fZeroData = true;
    int size = m_XLabelList.size();
	
	// A user maximum skips the scan entirely, so the 1.0 fallback applies only to scanned values;
	// when scanning, every X label must parse as a double.
	if (m_XAxisMaxLabelValue == Double.MAX_VALUE)
	{
		for (int j = 0; j < size; j++)
		{
			Object obj = m_XLabelList.elementAt(j);
			double workDouble = (new Double( obj.toString() )).doubleValue();
			if (workDouble != 0)
				fZeroData = false;
			if (maxValue < workDouble)
				maxValue = workDouble;
			}
			m_XMaxValue = maxValue;
			if (fZeroData)
				m_XMaxValue = 1.0;
	}
	else
		m_XMaxValue = m_XAxisMaxLabelValue;
    
    return;
}
// Set min value
//
public void setXMinValue()
{
       
    // init value
    double minValue  = Double.MAX_VALUE;

    int size = m_XLabelList.size();
	// As in setXMaxValue, a user minimum means the labels are not read; an empty list with no user
	// minimum yields Double.MAX_VALUE.
	if (m_XAxisMinLabelValue == Double.MAX_VALUE)
	{
		for (int j = 0; j < size; j++)
		{
			Object obj = m_XLabelList.elementAt(j);
			double workDouble = (new Double( obj.toString() )).doubleValue();
			if (minValue > workDouble)
				minValue = workDouble;
		}
		m_XMinValue = minValue;    
	}
	else
		m_XMinValue = m_XAxisMinLabelValue;
    
    return;
}
//
// Method to set parameter of x label (minimum, maximum = graduation value)
//
public void setXLabel()
{ 
	// Unset bounds take the scanned extremes here, so from now on the Double.MAX_VALUE tests below
	// see these values.
	if (m_XAxisMinLabelValue == Double.MAX_VALUE)
		m_XAxisMinLabelValue = m_XMinValue;
	if (m_XAxisMaxLabelValue == Double.MAX_VALUE)
		m_XAxisMaxLabelValue = m_XMaxValue;
	if(m_XMaxValue > 0 && m_XMinValue >= 0)
	{  
		// Calculate graduation value of minus x axis (in case of minus x axis grad. is all zero)
		if(m_XAxisMaxLabelValue == Double.MAX_VALUE && m_XAxisMinLabelValue == Double.MAX_VALUE) 
		{  
			m_MinusXLabels = 0;
			m_XMinLabelValue = 0;
			double dbMainValue = m_XMaxValue;
			setXAbsGradLabel(Math.abs(dbMainValue));
			m_PlusXLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_XAbsGradLabel);
			m_XMaxLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, m_PlusXLabels);
		}
		else
		{
			m_MinusXLabels = 0;
			if(m_XAxisMinLabelValue == Double.MAX_VALUE && m_XMinValue > 0)
			{
				m_XMinValue = 0;  // Set value min instead of x axis min value 
			}
			// Equal extremes would give a zero range and a zero step. With all labels 5 the
			// minimum drops to 0: range 5, digit 5 selects 1.5, ceil(5 / 1.5) = 4 steps, top label
			// 6.0.
			if(m_XMinValue == m_XMaxValue)
				m_XMinValue = 0;

			setXAbsGradLabel(Math.abs(FixedDecimal.subtract(m_XMaxValue, m_XMinValue)));
			int nAbsGrad = (int)Math.abs(Math.floor(m_XMinValue/m_XAbsGradLabel));
			m_XMinLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, nAbsGrad);
			m_PlusXLabels = (int)Math.ceil(Math.abs(m_XMaxValue - m_XMinLabelValue)/m_XAbsGradLabel);
			m_XMaxLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, m_PlusXLabels);
			m_XMaxLabelValue = FixedDecimal.add(m_XMaxLabelValue, m_XMinLabelValue);
		}
	}
	else if(m_XMaxValue <= 0 && m_XMinValue <= 0)
	{
			if(m_XAxisMaxLabelValue == Double.MAX_VALUE && m_XAxisMinLabelValue == Double.MAX_VALUE) 
			{  
				m_PlusXLabels = 0;
				m_XMaxLabelValue = 0;
				double dbMainValue = m_XMinValue;
				setXAbsGradLabel(Math.abs(dbMainValue));
				m_MinusXLabels = (int)Math.ceil(Math.abs(dbMainValue) / m_XAbsGradLabel);
				m_XMinLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, m_MinusXLabels);
			}
			else
			{
				m_PlusXLabels = 0;
				if(m_XAxisMaxLabelValue == Double.MAX_VALUE && m_XMaxValue < 0)
				{
					m_XMaxValue = 0;
				}
				// The same guard for a single negative value, which raises the maximum to 0
				// instead.
				if(m_XMinValue == m_XMaxValue)
					m_XMaxValue = 0;
				setXAbsGradLabel(Math.abs(FixedDecimal.subtract(m_XMaxValue, m_XMinValue)));
				int nAbsGrad = (int)Math.abs(Math.ceil(m_XMaxValue/m_XAbsGradLabel));
				m_XMaxLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, nAbsGrad);
				m_MinusXLabels = (int)Math.ceil(Math.abs(FixedDecimal.subtract(m_XMinValue, m_XMaxLabelValue))/m_XAbsGradLabel);
				m_XMinLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, m_MinusXLabels);
				m_XMinLabelValue = FixedDecimal.add(m_XMaxLabelValue, m_XMinLabelValue);
			}
	}
	else if(m_XMaxValue >= 0 && m_XMinValue <= 0) 
	{
			// Calcultate label number 
			double dbAbsLarge = Math.abs(m_XMaxValue);
			// As in setYLabel(), one step from the larger magnitude covers both sides of zero.
			if(Math.abs(m_XMinValue) >= Math.abs(m_XMaxValue)) dbAbsLarge = Math.abs(m_XMinValue);

			setXAbsGradLabel(Math.abs(dbAbsLarge));
			m_PlusXLabels = (int)Math.ceil(Math.abs(m_XMaxValue) / m_XAbsGradLabel);
			m_XMaxLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, m_PlusXLabels);
			m_MinusXLabels = (int)Math.ceil(Math.abs(m_XMinValue) / m_XAbsGradLabel);
			m_XMinLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, m_MinusXLabels);
	}
     
	return;
}
//
// Method to set x label with the given graduation value; falls back to setXLabel() if it is not positive
//
public void setXLabel(double dbAbsGradLabel)
{
	if (dbAbsGradLabel <= 0)
	{
		setXLabel();
		return;
	}
	if (m_XAxisMinLabelValue == Double.MAX_VALUE)
		m_XAxisMinLabelValue = m_XMinValue;
	if (m_XAxisMaxLabelValue == Double.MAX_VALUE)
		m_XAxisMaxLabelValue = m_XMaxValue;
	// The given step is used as is; this overload does no table rounding.
	m_XAbsGradLabel = dbAbsGradLabel;
	if(m_XMaxValue > 0 && m_XMinValue >= 0)
	{
		if(m_XAxisMaxLabelValue == Double.MAX_VALUE && m_XAxisMinLabelValue == Double.MAX_VALUE) 
		{
			m_MinusXLabels = 0;
			m_XMinLabelValue = 0;
			m_PlusXLabels = (int)Math.ceil(Math.abs(m_XMaxValue) / m_XAbsGradLabel);
			m_XMaxLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, m_PlusXLabels);
		}
		else
		{
			m_MinusXLabels = 0;
			if(m_XAxisMinLabelValue == Double.MAX_VALUE && m_XMinValue > 0)
			{
				m_XMinValue = 0;
			}
			// With all labels 5 and step 2 the minimum drops to 0, giving ceil(5 / 2) = 3 steps
			// and a top label of 6.
			if(m_XMinValue == m_XMaxValue)
				m_XMinValue = 0;
			int nAbsGrad = (int)Math.abs(Math.floor(m_XMinValue/m_XAbsGradLabel));
			m_XMinLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, nAbsGrad);
			m_PlusXLabels = (int)Math.ceil(Math.abs(m_XMaxValue - m_XMinLabelValue)/m_XAbsGradLabel);
			m_XMaxLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, m_PlusXLabels);
			m_XMaxLabelValue = FixedDecimal.add(m_XMaxLabelValue, m_XMinLabelValue);
		}
	}
	else if(m_XMaxValue <= 0 && m_XMinValue <= 0)
	{
			if(m_XAxisMaxLabelValue == Double.MAX_VALUE && m_XAxisMinLabelValue == Double.MAX_VALUE) 
			{
				m_PlusXLabels = 0;
				m_XMaxLabelValue = 0;
				m_MinusXLabels = (int)Math.ceil(Math.abs(m_XMinValue) / m_XAbsGradLabel);
				m_XMinLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, m_MinusXLabels);
			}
			else
			{
				m_PlusXLabels = 0;
				if(m_XAxisMaxLabelValue == Double.MAX_VALUE && m_XMaxValue < 0)
				{
					m_XMaxValue = 0;
				}
				if(m_XMinValue == m_XMaxValue)
					m_XMaxValue = 0;
				int nAbsGrad = (int)Math.abs(Math.ceil(m_XMaxValue/m_XAbsGradLabel));
				m_XMaxLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, nAbsGrad);
				m_MinusXLabels = (int)Math.ceil(Math.abs(FixedDecimal.subtract(m_XMinValue, m_XMaxLabelValue))/m_XAbsGradLabel);
				m_XMinLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, m_MinusXLabels);
				m_XMinLabelValue = FixedDecimal.add(m_XMaxLabelValue, m_XMinLabelValue);
			}
	}
	else if(m_XMaxValue >= 0 && m_XMinValue <= 0) 
	{
			m_PlusXLabels = (int)Math.ceil(Math.abs(m_XMaxValue) / m_XAbsGradLabel);
			m_XMaxLabelValue = FixedDecimal.multiply(m_XAbsGradLabel, m_PlusXLabels);
			m_MinusXLabels = (int)Math.ceil(Math.abs(m_XMinValue) / m_XAbsGradLabel);
			m_XMinLabelValue = -1.0 * FixedDecimal.multiply(m_XAbsGradLabel, m_MinusXLabels);
	}
}
/**
 * GraphLabel.getPlusXLabels method comment.
 */
public int getPlusXLabels() {
	return m_PlusXLabels;
}
/**
 * GraphLabel.setYNoOfGrade method comment.
 */
public void setYNoOfGrade(int No) {
	// Fewer than two grades are ignored.
	if (No < 2)
		return;
	if(m_YMaxValue > 0 && m_YMinValue >= 0)
	{  
		// The step is the maximum divided by the grade count, rounded up to a whole number: max 95
		// with 4 grades gives ceil(23.75) = 24 and a top label of 96. A range smaller than the
		// count still gets a step of 1.
		setYLabel(Math.ceil(m_YMaxValue/No));
	}
	else if(m_YMaxValue <= 0 && m_YMinValue <= 0)
	{
		setYLabel(Math.ceil(Math.abs(m_YMinValue)/No));
	}
	else if(m_YMaxValue >= 0 && m_YMinValue <= 0) 
	{
			if (No < 2)
				return;
			// Calcultate label number 
			setYLabel(Math.ceil((m_YMaxValue-m_YMinValue)/No));
	}
	
}
/**
 * GraphLabel.setYMaxLabelWidthString method comment.
 */
public void setYMaxLabelWidthString()
{
	String workString = "";
	NumberFormat nf;
	nf = NumberFormat.getInstance();
	// Walks every graduation from the bottom label upward, so it must run after a label routine
	// has set the step and the counts.
	double labelValue = this.m_YMinLabelValue;
	int labels = m_PlusYLabels + m_MinusYLabels;
	// Visits labels + 1 values: bottom -150 with step 50 and 1 + 3 steps visits -150, -100, -50, 0
	// and 50.
	for (int i = 0; i <= labels; i++)
	{
		// Formatting matches getYMaxLabelString and getYMinLabelString; the strict length
		// comparisons keep the first of equally long strings.
		if (labelValue == Math.ceil(labelValue))
		{
			if (m_fYAxisCommaFormat)
			{
				String currentDataValue = nf.format(labelValue);
				if (currentDataValue.length() > workString.length())
					workString = currentDataValue;
			}
			else
			{
				if (  String.valueOf((long)labelValue).length()  > workString.length()   )
					workString = String.valueOf((long)labelValue);
			}

		}
		else
		{
			if (String.valueOf(labelValue).length() > workString.length())
				workString = String.valueOf(labelValue);
		}
		//
		labelValue = FixedDecimal.add(labelValue , this.m_YAbsGradLabel);
	}
	m_YMaxLabelWidthString = workString;
	return;
}
/**
 * GraphLabel.setXMaxLabelWidthString method comment.
 */
public void setXMaxLabelWidthString()
{
	// An empty list returns before the graphics and the axis detail are used.
	if (m_XLabelList.size() == 0)
	{
		m_XMaxLabelWidthString = "";
		return;
	}
	FontMetrics fmt = m_GraphicsEx.getFontMetrics();
	String workString = "";
	int fixWidth = 0;
	ValueFormat workValueFormat = null;
	// m_GraphXAxisDetail must be set for a non-empty list; a label format from it switches the
	// measurement to formatted text.
	if (m_GraphXAxisDetail.getAxisLabelFormat() != null)
		workValueFormat = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),
					m_GraphXAxisDetail.getXAxisLabelStrLen());
	for (int i = 0 ; i < m_XLabelList.size(); i++)
	{
		String label = "";
        Object obj = m_XLabelList.elementAt(i);
        // Null entries are measured as an empty string.
        if (obj != null)
		{
			if (workValueFormat != null)
			{
				label = workValueFormat.getString(obj);
			}
			else
			{
				label = obj.toString();
			}
		}
		// Pixel width in the current font of m_GraphicsEx; the first widest label wins ties, and
		// if every width is 0 the result stays empty.
		int fixed = fmt.stringWidth(label);
		if (fixWidth < fixed)
		{
			workString = label;
			fixWidth = fixed;
		}
	}
	m_XMaxLabelWidthString = workString;
	return;
}

/**
 * Builds an X-only instance: the Y fields stay at their defaults, and X label values stay at zero
 * until setXLabel runs. m_GraphicsEx is transient, so a deserialized instance has none until one
 * is assigned.
 */
public GraphLabel(GraphicsEx graphicsEx, double graphMaxValue, double graphMinValue, Vector InXAxisLabelList )
	throws GraphException
{

   	m_GraphicsEx = graphicsEx;
    // graphMaxValue and graphMinValue act as X bounds here, with Double.MAX_VALUE meaning none.
    m_XAxisMaxLabelValue = graphMaxValue;
	m_XAxisMinLabelValue = graphMinValue;

    m_XLabelList = InXAxisLabelList;

	setXMinValue();
	setXMaxValue();

    // An empty list fails here, because the maximum falls back to 1.0 while the minimum stays at
    // Double.MAX_VALUE; equal nonzero extremes pass and are handled later by setXLabel.
    if(m_XMaxValue < m_XMinValue || (m_XMaxValue == 0 && m_XMinValue == 0))
	{
		// The extremes are printed to standard output before the exception is thrown.
		System.out.println("GraphException.Cunstructor()" + 
                   " m_XMinValue : " + m_XMinValue +
                   " m_XMaxValue : " + m_XMaxValue);
        throw new GraphException(GraphException.GEM_YAXIS_SET_LABEL_VALUE_IS_INVALID);
	}

}
}

/*
 * Turns the x-axis labels and flat data matrix of a CandleGraph into one CandleData per
 * time-series label and series. Construction with a graph runs init, which copies the graph's
 * lists and settings. It then runs setTimeSeriesRange, setTimeSeriesLabels and setCandleDataVect
 * in that order, and each step reads fields the previous one filled. The value for x label i and
 * series n sits at index i*m_LegandCount + n. Label type 21 treats labels as Integers, types 22 to
 * 24 treat them as java.util.Date values, and type 25 passes each value through as its own candle.
 */
package com.cydevia.graphx.candle;

import com.cydevia.editors.Sort;

public class DateManip {
	private static final boolean m_isDebug = false;

	private int m_CurrentTimeSeries = CandleGraph.TIME_SERIES_MONTHLY;
	private Object m_SessionStart; 
	private Object m_SessionEnd; 
	private java.util.Vector m_XLabelList; // incoming list of labels for x axis
	private java.util.Vector m_ZLabelList; // legand list - to be used later for each data entity
	private java.util.Vector m_DataMatrix; 
	private java.util.Vector m_NewDataMatrix; 
	/**
	 * Number of series per x label, and so the stride between rows of the flat data matrix.
	 */
	private int m_LegandCount; 
	private int m_XLabelType = -1;
	private int m_TimeSeriesInterval = 1;;
	private java.util.Vector m_TimeSeriesLabelList; // This will be displayed on the x axis
	private java.util.Vector m_CandleDataVect;

	private CandleGraph m_CandleGraph;

	public DateManip() {
		// m_CandleGraph is still null here, so init does not run and the lists stay null.
		if(m_CandleGraph != null) init();
	}// constructor
	
	public  DateManip(CandleGraph candleGraph) {
		m_CandleGraph = candleGraph;
		init();
	}

	public void init() {
		// Vector.clone is a shallow copy, so sorting or reading here leaves the graph's own
		// vectors in place while the elements stay shared.
		m_XLabelList = (java.util.Vector)m_CandleGraph.m_XLabelList.clone();
		m_ZLabelList = (java.util.Vector)m_CandleGraph.m_ZLabelList.clone();
		m_DataMatrix = (java.util.Vector)m_CandleGraph.m_DataMatrix.clone();
		m_SessionStart = m_CandleGraph.getSessionStart();
		m_SessionEnd = m_CandleGraph.getSessionEnd();
		// No z labels still means one series: an empty m_ZLabelList gives 1, three labels give 3.
		m_LegandCount = m_ZLabelList.size()==0?1:m_ZLabelList.size();
		m_XLabelType = m_CandleGraph.getXLabelType();
		m_TimeSeriesInterval = m_CandleGraph.getTimeSeriesInterval();
		m_CurrentTimeSeries = m_CandleGraph.getCurrentTimeSeries();
		// Reset before each computation because convertToCandleData and the type 25 branch only
		// append to it.
		m_NewDataMatrix = new java.util.Vector();
		startComputation();
	}

	public void startComputation() {
		setTimeSeriesRange();
		setTimeSeriesLabels();
		setCandleDataVect();
	}

	/**
	 * Allows the configuration of session start and session end.  
	 * This method is called one at the time of instatntite/initialization of the graph.  
	 * The objects should be either Integer or java.util.Date
	 */
	public void setTimeSeriesRange() {
		java.util.Vector tempList=new java.util.Vector();
		// Type 25 takes the first and last labels in list order without sorting. For other types,
		// a non-default range keeps the start and end read from the graph in init.
		if(m_XLabelType == 25) {
			m_SessionStart = m_XLabelList.firstElement();
			m_SessionEnd = m_XLabelList.lastElement();
			return;
		}
		if(!m_CandleGraph.isDefaultTimeRange()) {
			return;
		}
		for(int i=0; i<m_XLabelList.size(); i++) {
			Object o = m_XLabelList.elementAt(i);
			if(o==null) continue;
			tempList.addElement(o);
		}
		// Null labels are dropped before sorting. If every label is null, firstElement below
		// throws NoSuchElementException.
		Sort.sort(tempList);

		m_SessionStart = tempList.firstElement();
		m_SessionEnd = tempList.lastElement();
	}

	public void setTimeSeriesLabels() {
		// Without a range the label list keeps its previous value, which is null on first use, so
		// setCandleDataVect returns early.
		if(m_SessionStart==null || m_SessionEnd==null) return;

		m_TimeSeriesLabelList = new java.util.Vector();
		if(m_XLabelType == 25) {
			m_TimeSeriesLabelList  = (java.util.Vector)m_XLabelList.clone();
			return;
		}
		else if(m_XLabelType == 21) {
			// m_TimeSeriesInterval must be positive for this loop to end. Start 1, end 10,
			// interval 3 gives 1, 4, 7, 10; end 11 gives 1, 4, 7, 10, 13, so the last label may
			// pass the end.
			int ssd = ((Integer)m_SessionStart).intValue();
			int sse = ((Integer)m_SessionEnd).intValue();
			m_TimeSeriesLabelList.addElement(m_SessionStart);
			while(true) {
				Integer oi = new Integer(ssd + m_TimeSeriesInterval);
				ssd = oi.intValue();
				m_TimeSeriesLabelList.addElement(oi);
				if(ssd>=sse) {
					return;
				}
			} // while
		} // if number

		// Date labels step through getNextGC, not by m_TimeSeriesInterval. After the raw start,
		// non-hourly labels fall at midnight, and the last label is the first step at or past the
		// end.
		if(m_XLabelType == 22 || m_XLabelType == 23 || m_XLabelType == 24) {
			m_TimeSeriesLabelList.addElement(m_SessionStart);
			Object cur=m_SessionStart, next=null;
			java.util.GregorianCalendar ngc = new java.util.GregorianCalendar();
			long ssEnd = ((java.util.Date)m_SessionEnd).getTime();

			while(true) {
				ngc.setTime((java.util.Date)cur);
				ngc = getNextGC(ngc);
				long ss = ngc.getTimeInMillis();
				next = ngc.getTime();
				// Timestamp and Time are tested before Date because both extend java.util.Date, so
				// each new label keeps the class of the session start.
				if(m_SessionStart instanceof java.sql.Timestamp) {
					m_TimeSeriesLabelList.addElement(new java.sql.Timestamp(ss));
				}
				else if(m_SessionStart instanceof java.sql.Time) {
					m_TimeSeriesLabelList.addElement(new java.sql.Time(ss));
				}
				else if(m_SessionStart instanceof java.util.Date) {
					m_TimeSeriesLabelList.addElement(new java.util.Date(ss));
				}
				if(((java.util.Date)next).getTime()>=ssEnd) {
					return;
				}
				cur = next;
			}
		}
	}

	public void setCandleDataVect() {
		if(m_TimeSeriesLabelList==null || m_TimeSeriesLabelList .size() == 0) return;
		int tSize = m_TimeSeriesLabelList.size();
		m_CandleDataVect = new java.util.Vector();
		// setSize fills the vector with nulls so setElementAt can place each candle by index.
		m_CandleDataVect.setSize(tSize * m_LegandCount); 

		// For values - we simply transpose the data on to new matrix
		if(m_XLabelType ==  25) {
			for(int i=0; i<tSize; i++) {
				for(int n=0; n<m_LegandCount; n++) {
					int index = i*m_LegandCount + n; 
					Object value = m_DataMatrix.elementAt(index);
					double dval = new Double(value.toString().trim()).doubleValue();
					CandleData cd = new CandleData(dval, dval, dval, dval);
					m_CandleDataVect.setElementAt(cd, index);
				}
			}
			for(int i=0; i<m_DataMatrix.size(); i++) {
				java.util.Vector v = new java.util.Vector();
				v.addElement(m_DataMatrix.elementAt(i));
				m_NewDataMatrix.addElement(v);
			}
			return;
		}
		Object sdate=null, edate=null;
		// Label i and label i+1 bound a half-open bucket, and the last label is passed as both
		// ends so only exact matches count.
		for(int i=0; i<tSize; i++) {
			sdate = m_TimeSeriesLabelList.elementAt(i);
			if(i+1 == tSize)
				edate = sdate;
			else
				edate = m_TimeSeriesLabelList.elementAt(i+1);
			for(int n=0; n<m_LegandCount; n++) {
				int index = i*m_LegandCount + n; 
				// Empty buckets leave a null entry, since convertToCandleData returns null for
				// them.
				CandleData cd = getCandleDataInSession(sdate, edate, n);
				m_CandleDataVect.setElementAt(cd, index);
			}
		}   
	}

	public CandleData getCandleDataInSession(Object sdate, Object edate, int zIndex) {
		int tSize = m_TimeSeriesLabelList.size();
		java.util.Vector tempDataVect = new java.util.Vector();

		if(m_XLabelType == 21) {
			int ssd = ((Integer)sdate).intValue();
			int sse = ((Integer)edate).intValue();
			for(int di=0; di<m_XLabelList.size(); di++) {
				Object odate = m_XLabelList.elementAt(di);
				if(odate==null) continue;
				int iday = ((Integer)odate).intValue();
				// This is reference identity, true only for the last label as passed by
				// setCandleDataVect.
				if (sdate == edate) {
					if(iday == sse) {
						int dataIndex = di*m_LegandCount + zIndex;
						tempDataVect.addElement(m_DataMatrix.elementAt(dataIndex));
					}
				}
				else if( iday < sse && iday >= ssd) {
					int dataIndex = di*m_LegandCount + zIndex;
					tempDataVect.addElement(m_DataMatrix.elementAt(dataIndex));
				}
			}
			return convertToCandleData(tempDataVect);
		}

		// Date labels are compared by their millisecond time.
		long ssd = ((java.util.Date)sdate).getTime();
		long sse = ((java.util.Date)edate).getTime();
		for(int di=0; di<m_XLabelList.size(); di++) {
			Object odate = m_XLabelList.elementAt(di);
			if(odate==null) continue;
			long idate = ((java.util.Date)odate).getTime();
			if (sdate == edate) {
				if(idate == sse) {
					int dataIndex = di*m_LegandCount + zIndex;
					tempDataVect.addElement(m_DataMatrix.elementAt(dataIndex));
				}
			}
			else if( idate < sse && idate >= ssd) {
				int dataIndex = di*m_LegandCount + zIndex;
				tempDataVect.addElement(m_DataMatrix.elementAt(dataIndex));
			}
		}
		return convertToCandleData(tempDataVect);
	}

	public CandleData convertToCandleData(java.util.Vector dataVect) {
		// Each value is also appended as a one-element row to m_NewDataMatrix. Open and close are
		// the first and last values in x-label list order, so values 5, 9, 3, 7 give open 5, close
		// 7, high 9, low 3.
		if(dataVect==null || dataVect.size() == 0) return null;
		for(int i=0; i<dataVect.size(); i++) {
			java.util.Vector rv = new java.util.Vector();
			rv.addElement(dataVect.elementAt(i));
			m_NewDataMatrix.addElement(rv);
		}
		Object startO = dataVect.firstElement();
		// Values are parsed from their trimmed toString, so a non-numeric entry throws
		// NumberFormatException.
		double dstart = new Double(startO.toString().trim()).doubleValue();
		if(dataVect.size() == 1)
			return new CandleData(dstart,dstart,dstart,dstart);
		
		Object endO = dataVect.lastElement();
		double dend = new Double(endO.toString().trim()).doubleValue();
		double dmax = getMax(dataVect);
		double dmin = getMIn(dataVect);
		return new CandleData(dstart, dend, dmax, dmin);
	}

	public double getMax( java.util.Vector dv) {
		// Starts from the first value and rescans all of them. An empty vector throws
		// NoSuchElementException from firstElement.
		Object o = dv.firstElement();
		double val = new Double(o.toString().trim()).doubleValue();
		for(int i=0; i<dv.size(); i++) {
			o = dv.elementAt(i);
			double dval = new Double(o.toString().trim()).doubleValue();
			if(val < dval) val = dval;
		}
		return val;
	}

	public double getMIn( java.util.Vector dv) {
		Object o = dv.firstElement();
		double val = new Double(o.toString().trim()).doubleValue();
		for(int i=0; i<dv.size(); i++) {
			o = dv.elementAt(i);
			double dval = new Double(o.toString().trim()).doubleValue();
			if(val > dval) val = dval;
		}
		return val;
	}

	/**
	 * Returns the start of the session following the given one, for the current time series type.
	 */
	public java.util.GregorianCalendar getNextGC(java.util.GregorianCalendar startGC) {
		int year=startGC.get(java.util.Calendar.YEAR);
		int month=startGC.get(java.util.Calendar.MONTH);
		int date=startGC.get(java.util.Calendar.DAY_OF_MONTH);
		int hour= startGC.get(java.util.Calendar.HOUR_OF_DAY);
		int minute=startGC.get(java.util.Calendar.MINUTE);
		int second=startGC.get(java.util.Calendar.SECOND);
		java.util.GregorianCalendar nextGC;
		// Only the hourly series keeps the time of day (milliseconds are dropped). Other series
		// restart at midnight, so 10:30 on one day steps to midnight of the next. A value that is
		// none of the TIME_SERIES_* codes adds nothing and returns the date truncated to midnight.
		if( m_CurrentTimeSeries == CandleGraph.TIME_SERIES_HOURLY) {
			nextGC = new java.util.GregorianCalendar(year, month, date, hour, minute, second);
		}
		else {
			nextGC = new java.util.GregorianCalendar(year, month, date);
		}
		// Calendar.add clamps the day, so a monthly step from January 31 lands on the last day of
		// February.
		switch ( m_CurrentTimeSeries) {
			case CandleGraph.TIME_SERIES_HOURLY:
				nextGC.add(java.util.Calendar.HOUR, 1);
				break;
			case CandleGraph.TIME_SERIES_DAILY:
				nextGC.add(java.util.Calendar.DAY_OF_MONTH, 1);
				break;
			case CandleGraph.TIME_SERIES_WEEKLY:
				nextGC.add(java.util.Calendar.DAY_OF_MONTH, 7);
				break;
			case CandleGraph.TIME_SERIES_MONTHLY:
				nextGC.add(java.util.Calendar.MONTH, 1);
				break;
			case CandleGraph.TIME_SERIES_QUARTERLY:
				nextGC.add(java.util.Calendar.MONTH, 3);
				break;
			case CandleGraph.TIME_SERIES_YEARLY:
				nextGC.add(java.util.Calendar.YEAR, 1);
				break;
		}
		return nextGC;
	}

	/**
	 * @return the m_CandleDataVect
	 */
	public java.util.Vector getCandleDataVect() {
		// Null until labels exist, and entries are null for empty buckets.
		return m_CandleDataVect;
	}

	/**
	 * @return the m_TimeSeriesLabelList
	 */
	public java.util.Vector getTimeSeriesLabelList() {
		return m_TimeSeriesLabelList;
	}

	public Object getSessionStart() {
		return m_SessionStart; 
	}

	public Object getSessionEnd() {
		return m_SessionEnd; 
	}
	
	/**
	 * @return the m_NewDataMatrix
	 */
	public java.util.Vector getNewDataMatrix() {
		// Holds every value used, one per row, in the order the candles consumed them.
		return m_NewDataMatrix;
	}
}

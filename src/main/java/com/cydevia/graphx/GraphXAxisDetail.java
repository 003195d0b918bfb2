/*
 * Holds x-axis settings on top of the AxisDetail base: label string length, division value, zero
 * grid line appearance and min/max label values. Setters filter their input and leave the field
 * unchanged for out-of-range widths, unknown styles or null colors. readExternal, by contrast,
 * stores whatever the stream holds without these checks. clone copies each field onto the object
 * from super.clone, and writeExternal and readExternal stream the base state first, then these
 * fields in one fixed order.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GraphXAxisDetail extends AxisDetail implements Externalizable{

    /**
     * Externalization checks this value, so changing it makes streams written with the current
     * value fail to deserialize.
     */
    static final long serialVersionUID = 1531352517894891173L;    
	
    private int m_XAxisLabelStrLen = -1;
    private double m_XAxisDivisionValue = -1.0;
    private boolean m_ZeroGridLineVisible = true;
    private Color m_ZeroGridLineColor = Color.blue;
    private int m_ZeroGridLineWidth = 1;
    private int m_ZeroGridLineStyle = 1;
    /**
     * Both label bounds start at Double.MAX_VALUE, so min and max are equal until a setter changes
     * one.
     */
    protected double m_XAxisMaxLabelValue = Double.MAX_VALUE;
    protected double m_XAxisMinLabelValue = Double.MAX_VALUE;
    
	public GraphXAxisDetail(){
		 
	}
    public void setXAxisLabelStrLen(int m_XAxisLabelStrLen) {
    	if( getXAxisLabelStrLen() == m_XAxisLabelStrLen )
    		return;
		this.m_XAxisLabelStrLen = m_XAxisLabelStrLen;
    }
	public int getXAxisLabelStrLen() {
		return m_XAxisLabelStrLen;
	}
	/**
	 * Stored without any range check; the default is -1.0.
	 */
	public void setDivisionValue(double m_XAxisDivisionValue) {
		this.m_XAxisDivisionValue = m_XAxisDivisionValue;
	}
	public double getDivisionValue() {
		return m_XAxisDivisionValue;
	}
	public void setZeroGridLineVisible(boolean m_ZeroGridLineVisible) {
		this.m_ZeroGridLineVisible = m_ZeroGridLineVisible;
	}
	public boolean getZeroGridLineVisible() {
		return m_ZeroGridLineVisible;
	}
	public void setZeroGridLineColor(Color m_ZeroGridLineColor) {		

		if(m_ZeroGridLineColor == null)
			return;
		this.m_ZeroGridLineColor = m_ZeroGridLineColor;
	}
	public Color getZeroGridLineColor() {
		return m_ZeroGridLineColor;
	}
	public void setZeroGridLineWidth(int m_ZeroGridLineWidth) {
		
		// Only widths 0 through 5 are accepted; for example 6 or -1 return early and keep the
		// current width.
		if(m_ZeroGridLineWidth >= 6 || m_ZeroGridLineWidth <= -1)
			return;
		this.m_ZeroGridLineWidth = m_ZeroGridLineWidth;
	}
	public int getZeroGridLineWidth() {
		return m_ZeroGridLineWidth;
	}
	public void setZeroGridLineStyle(int m_ZeroGridLineStyle) {
		
		// Any style outside -1 through 4 is ignored and the previous style kept.
		if(m_ZeroGridLineStyle != -1 &&
				m_ZeroGridLineStyle != 0 &&
					m_ZeroGridLineStyle != 1 &&
						m_ZeroGridLineStyle != 2 &&
							m_ZeroGridLineStyle != 3 &&
								m_ZeroGridLineStyle != 4)
			return;
		this.m_ZeroGridLineStyle = m_ZeroGridLineStyle;
	}
	public int getZeroGridLineStyle() {
		return m_ZeroGridLineStyle;
	}
	
	
	
	public void setXAxisMaxLabelValue(double m_XAxisMaxLabelValue) {
    	// The early return uses ==, so a NaN argument never matches the stored value and is always
    	// assigned.
    	if( getXAxisMaxLabelValue() == m_XAxisMaxLabelValue )
    		return;
		this.m_XAxisMaxLabelValue = m_XAxisMaxLabelValue;
    }
	public double getXAxisMaxLabelValue() {
		return m_XAxisMaxLabelValue;
	}
	public void setXAxisMinLabelValue(double m_XAxisMinLabelValue) {
    	if( getXAxisMinLabelValue() == m_XAxisMinLabelValue )
    		return;
		this.m_XAxisMinLabelValue = m_XAxisMinLabelValue;
    }
	public double getXAxisMinLabelValue() {
		return m_XAxisMinLabelValue;
	}
	public Object clone(){
		try{
			
			// super.clone supplies the AxisDetail state; the fields below are then set explicitly,
			// and the Color object is shared between copy and original rather than duplicated.
			GraphXAxisDetail other = (GraphXAxisDetail)super.clone();				
			other.m_XAxisLabelStrLen	= m_XAxisLabelStrLen;
			other.m_XAxisDivisionValue	= m_XAxisDivisionValue;
			other.m_ZeroGridLineVisible	= m_ZeroGridLineVisible;
			other.m_ZeroGridLineColor	= m_ZeroGridLineColor;
			other.m_ZeroGridLineWidth	= m_ZeroGridLineWidth;
			other.m_ZeroGridLineStyle	= m_ZeroGridLineStyle;
			other.m_XAxisMaxLabelValue	= m_XAxisMaxLabelValue;
			other.m_XAxisMinLabelValue	= m_XAxisMinLabelValue;
			return other;
		}
		catch(Exception e){
			throw new InternalError();
		}
	}
	@Override
	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException {
		// The base state is read first to mirror writeExternal; every read below must follow the
		// same order and types as the writes, or later fields are filled from the wrong bytes.
		super.readExternal(in);
		m_XAxisLabelStrLen	= in.readInt();
		m_XAxisDivisionValue= in.readDouble();		
		m_ZeroGridLineVisible= in.readBoolean();
		// readObject returns null if null was written, and the cast throws ClassCastException if
		// the stream holds a non-Color object.
		m_ZeroGridLineColor	= (Color)in.readObject();
		m_ZeroGridLineWidth = in.readInt();
		m_ZeroGridLineStyle = in.readInt();
		m_XAxisMaxLabelValue= in.readDouble();
		m_XAxisMinLabelValue= in.readDouble();
	}
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_XAxisLabelStrLen);
		out.writeDouble(m_XAxisDivisionValue);
		out.writeBoolean(m_ZeroGridLineVisible);
		out.writeObject(m_ZeroGridLineColor);
		out.writeInt(m_ZeroGridLineWidth);
		out.writeInt(m_ZeroGridLineStyle);
		out.writeDouble(m_XAxisMaxLabelValue);
		out.writeDouble(m_XAxisMinLabelValue);
		}
}

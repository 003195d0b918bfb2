/*
 * Holds y-axis settings over AxisDetail: division value, which of two positions the axis takes,
 * and zero grid line visibility, color, width and style. Setters ignore arguments outside their
 * accepted sets and ignore null colors, keeping the old value. clone copies each field onto the
 * super.clone result. The externalization methods write and read the base state, then these fields
 * in one fixed order.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GraphYAxisDetail extends AxisDetail implements Externalizable {

	static final long serialVersionUID = -2780896726410889122L;
	/**
	 * Unlike the x-axis detail, the division value starts at 0.0; its setter stores any value
	 * unchecked.
	 */
	private double m_YAxisDivisionValue = 0.0;
    private int m_YAxisPosition = 2;
    
    private boolean m_ZeroGridLineVisible		= true;
    private Color	m_ZeroGridLineColor			= Color.blue;
    private int		m_ZeroGridLineWidth			= 1;
    private int		m_ZeroGridLineStyle			= 1;		
   
	public GraphYAxisDetail(){
		 
	}
	public void setDivisionValue(double m_YAxisDivisionValue) {
		this.m_YAxisDivisionValue = m_YAxisDivisionValue;
	}
	public double getDivisionValue() {
		return m_YAxisDivisionValue;
	}

	public void setYAxisPosition(int m_YAxisPosition) {
		// Only 2, the default, and 4 are accepted; any other position returns without change.
		if(m_YAxisPosition != 4 && m_YAxisPosition != 2 )
			return;
		this.m_YAxisPosition = m_YAxisPosition;
	}
	public int getYAxisPosition() {
		return m_YAxisPosition;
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
		// Width range is 0 to 5 inclusive, the same limits as the x-axis zero grid line.
		if(m_ZeroGridLineWidth >= 6 || m_ZeroGridLineWidth <= -1)
			return;
		this.m_ZeroGridLineWidth = m_ZeroGridLineWidth;
	}
	public int getZeroGridLineWidth() {
		return m_ZeroGridLineWidth;
	}
	public void setZeroGridLineStyle(int m_ZeroGridLineStyle) {
		// Styles -1 through 4 are accepted; for example 5 returns and keeps the current style.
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
	
	public Object clone(){
		try{
			// super.clone carries the AxisDetail state; the lines below then set each y-axis
			// field, sharing the Color reference with the original.
			GraphYAxisDetail other = (GraphYAxisDetail)super.clone();	
			other.m_YAxisDivisionValue	= m_YAxisDivisionValue;
			other.m_YAxisPosition		= m_YAxisPosition;
			other.m_ZeroGridLineVisible	= m_ZeroGridLineVisible;
			other.m_ZeroGridLineColor	= m_ZeroGridLineColor;
			other.m_ZeroGridLineWidth	= m_ZeroGridLineWidth;
			other.m_ZeroGridLineStyle	= m_ZeroGridLineStyle;
			return other;
		}
		catch(Exception e){
			throw new InternalError();
		}
	}
	@Override
	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException {
		// Reads must match writeExternal exactly: base state, then double, int, boolean, Color
		// object, int, int; a mismatch shifts every later field.
		super.readExternal(in);
		m_YAxisDivisionValue= in.readDouble();
		m_YAxisPosition 	= in.readInt();
		m_ZeroGridLineVisible= in.readBoolean();
		m_ZeroGridLineColor = (Color)in.readObject();
		m_ZeroGridLineWidth = in.readInt();
		m_ZeroGridLineStyle = in.readInt();
	}
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeDouble(m_YAxisDivisionValue);
		out.writeInt(m_YAxisPosition);
		out.writeBoolean(m_ZeroGridLineVisible);
		out.writeObject(m_ZeroGridLineColor);
		out.writeInt(m_ZeroGridLineWidth);
		out.writeInt(m_ZeroGridLineStyle);
	}
}

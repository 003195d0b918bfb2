/*
 * Holds z-axis settings over AxisDetail: visibility, background, position, alignment, label show
 * order, and border and shadow style, width and color. Setters for position, alignment, border
 * style and shadow style accept only fixed sets of codes. Widths must lie between 0 and 5, and
 * colors must be non-null; any other value leaves the field as it was. The three color setters
 * also return early when the new color equals the current one. clone copies all twelve fields onto
 * the super.clone result, and writeExternal and readExternal stream the base state and then the
 * fields in one matching order.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GraphZAxisDetail extends AxisDetail implements Externalizable{

	/**
	 * Externalization checks this value, so altering it breaks reading of streams written with the
	 * current one.
	 */
	static final long serialVersionUID = 672686684813803807L;    

	private boolean m_ZAxisVisible = true;
    private boolean m_ZAxisBackgroundVisible = false;
    private Color m_ZAxisBackground = Color.gray;
    private int m_ZAxisPosition = 3;
    /**
     * The default 8 is one of the five values setZAxisAlignment accepts.
     */
    private int m_ZAxisAlign = 8;
    private int m_ZAxisLabelShowOrder = 0;
    private int m_ZAxisBorderStyle = 1;    
    private int m_ZAxisBorderWidth = 2;
    private Color m_ZAxisBorderColor = Color.gray;
    /**
     * The default 11 lies in the set -1, 11, 12, 13 that setZAxisShadowStyle accepts.
     */
    private int m_ZAxisShadowStyle = 11;
    private int m_ZAxisShadowWidth = 2;
    private Color m_ZAxisShadowColor = Color.gray;    
	public GraphZAxisDetail(){
		 
	}
	public void setZAxisVisible(boolean m_ZAxisVisible) {
		this.m_ZAxisVisible = m_ZAxisVisible;
	}
	public boolean getZAxisVisible() {
		return m_ZAxisVisible;
	}
	public void setZAxisBackgroundVisible(boolean m_ZAxisBackgroundVisible) {
		this.m_ZAxisBackgroundVisible = m_ZAxisBackgroundVisible;
	}
	public boolean getZAxisBackgroundVisible() {
		return m_ZAxisBackgroundVisible;
	}
	public void setZAxisBackground(Color m_ZAxisBackground) {
		
		if(m_ZAxisBackground == null)
			return;
		
		// The current color is null-checked because readExternal can store a null from the stream;
		// equals compares by value, so an equal but distinct Color instance is not assigned.
		Color tmpColor = this.getZAxisBackground();
		if( tmpColor != null ){
			if( tmpColor.equals(m_ZAxisBackground ) == true )
				return;
		}
		
		this.m_ZAxisBackground = m_ZAxisBackground;
	}
	public Color getZAxisBackground() {
		return m_ZAxisBackground;
	}

	public void setZAxisPosition(int m_ZAxisPosition) {
		// Only 1, 3, 5 and 7 are accepted; the default is 3.
		if( m_ZAxisPosition != 1 &&
			m_ZAxisPosition != 3 &&
			m_ZAxisPosition != 5 &&
			m_ZAxisPosition != 7 )
			return;
		this.m_ZAxisPosition = m_ZAxisPosition;
	}
	public int getZAxisPosition() {
		return m_ZAxisPosition;
	}

	public void setZAxisAlignment(int m_ZAxisAlign){
		// Here the assignment sits inside the accepted branch; values other than 1, 2, 4, 8 and 16
		// simply fall through.
		if(m_ZAxisAlign == 2 ||
		   m_ZAxisAlign == 4 ||
		   m_ZAxisAlign == 8 ||
		   m_ZAxisAlign == 16 ||
		   m_ZAxisAlign == 1 ){
			this.m_ZAxisAlign = m_ZAxisAlign;
		}
	}
	public int getZAxisAlignment(){
		return m_ZAxisAlign;
	}
	
	public void setZAxisLabelShowOrder(int m_ZAxisLabelShowOrder){
		// Stored as given, with no range check, so any int is kept.
		this.m_ZAxisLabelShowOrder = m_ZAxisLabelShowOrder;
	}
	public int getZAxisLabelShowOrder(){
		return m_ZAxisLabelShowOrder;
	}
	public void setZAxisBorderStyle(int m_ZAxisBorderStyle) {
		// style 5 is not accepted here
		if( m_ZAxisBorderStyle != -1 &&
		    m_ZAxisBorderStyle != 0  &&
		    m_ZAxisBorderStyle != 1  &&
		    m_ZAxisBorderStyle != 2  &&
		    m_ZAxisBorderStyle != 3  &&
		    m_ZAxisBorderStyle != 4  &&
		    m_ZAxisBorderStyle != 6  &&
		    m_ZAxisBorderStyle != 7  )
			return;

		
		this.m_ZAxisBorderStyle = m_ZAxisBorderStyle;
	}
	public int getZAxisBorderStyle() {
		return m_ZAxisBorderStyle;
	}

	public void setZAxisBorderWidth(int m_ZAxisBorderWidth) {
    	// Widths outside 0 to 5 are ignored; for example 5 is stored, 6 is not.
    	if(m_ZAxisBorderWidth < 0 || m_ZAxisBorderWidth > 5)
    		return;
				
		this.m_ZAxisBorderWidth = m_ZAxisBorderWidth;
	}
	public int getZAxisBorderWidth() {
		return m_ZAxisBorderWidth;
	}
	public void setZAxisBorderColor(Color m_ZAxisBorderColor) {
		
		if(m_ZAxisBorderColor == null)
			return;
		
		// Same null-guarded equality test as setZAxisBackground, so repeating the current border
		// color changes nothing.
		Color tmpColor = this.getZAxisBorderColor();
		if( tmpColor != null ){
			if( tmpColor.equals(m_ZAxisBorderColor ) == true )
				return;
		}
		this.m_ZAxisBorderColor = m_ZAxisBorderColor;
	}
	public Color getZAxisBorderColor() {
		return m_ZAxisBorderColor;
	}
	public void setZAxisShadowStyle(int m_ZAxisShadowStyle) {
		
		// Accepted shadow styles are -1, 11, 12 and 13; anything else keeps the current style.
		if( m_ZAxisShadowStyle != -1 &&
	        m_ZAxisShadowStyle != 11 &&
	        m_ZAxisShadowStyle != 12 &&
	        m_ZAxisShadowStyle != 13 )
			return;
		
		this.m_ZAxisShadowStyle = m_ZAxisShadowStyle;
	}
	public int getZAxisShadowStyle() {
		return m_ZAxisShadowStyle;
	}

	public void setZAxisShadowWidth(int m_ZAxisShadowWidth) {
    	// Same 0 to 5 inclusive range as the border width.
    	if(m_ZAxisShadowWidth < 0 || m_ZAxisShadowWidth > 5)
    		return;
		
		this.m_ZAxisShadowWidth = m_ZAxisShadowWidth;
	}
	public int getZAxisShadowWidth() {
		return m_ZAxisShadowWidth;
	}
	public void setZAxisShadowColor(Color m_ZAxisShadowColor) {
		
		if(m_ZAxisShadowColor == null)
			return;
		
		Color tmpColor = this.getZAxisShadowColor();
		if( tmpColor != null ){
			if( tmpColor.equals(m_ZAxisShadowColor ) == true )
				return;
		}
		this.m_ZAxisShadowColor = m_ZAxisShadowColor;
	}
	public Color getZAxisShadowColor() {
		return m_ZAxisShadowColor;
	}

	public Object clone(){
		try{
			
			// super.clone carries the base state; the twelve assignments below copy this class's
			// fields, sharing the three Color objects with the original.
			GraphZAxisDetail other = (GraphZAxisDetail)super.clone();
			other.m_ZAxisVisible		= m_ZAxisVisible;
			other.m_ZAxisBackgroundVisible=m_ZAxisBackgroundVisible;
			other.m_ZAxisBackground		= m_ZAxisBackground;
			other.m_ZAxisPosition		= m_ZAxisPosition;
			other.m_ZAxisAlign			= m_ZAxisAlign;
			other.m_ZAxisLabelShowOrder	= m_ZAxisLabelShowOrder;
			other.m_ZAxisBorderStyle	= m_ZAxisBorderStyle;
			other.m_ZAxisBorderWidth	= m_ZAxisBorderWidth;
			other.m_ZAxisBorderColor	= m_ZAxisBorderColor;
			other.m_ZAxisShadowStyle	= m_ZAxisShadowStyle;
			other.m_ZAxisShadowWidth	= m_ZAxisShadowWidth;
			other.m_ZAxisShadowColor	= m_ZAxisShadowColor;
			return other;
		}
		catch(Exception e){
			throw new InternalError();
		}
	}
	@Override
	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException {
		// Order must match writeExternal field for field: base state, two booleans, a Color, four
		// ints, a Color, two ints, a Color.
		super.readExternal(in);
		m_ZAxisVisible	= in.readBoolean();
		m_ZAxisBackgroundVisible = in.readBoolean();
		// Colors come back through readObject and a cast, so a null written earlier is restored as
		// null and a non-Color object throws ClassCastException.
		m_ZAxisBackground = (Color)in.readObject();
		m_ZAxisPosition	= in.readInt();
		m_ZAxisAlign	= in.readInt();
		m_ZAxisLabelShowOrder	= in.readInt();
		m_ZAxisBorderStyle	= in.readInt();
		m_ZAxisBorderWidth	= in.readInt();
		m_ZAxisBorderColor	= (Color)in.readObject();
		m_ZAxisShadowStyle	= in.readInt();
		m_ZAxisShadowWidth	= in.readInt();
		m_ZAxisShadowColor	= (Color)in.readObject();
	}
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Base state goes first so readExternal can call super.readExternal before reading these
		// fields in the same sequence.
		super.writeExternal(out);
		out.writeBoolean(m_ZAxisVisible);
		out.writeBoolean(m_ZAxisBackgroundVisible);
		out.writeObject(m_ZAxisBackground);
		out.writeInt(m_ZAxisPosition);
		out.writeInt(m_ZAxisAlign);
		out.writeInt(m_ZAxisLabelShowOrder);
		out.writeInt(m_ZAxisBorderStyle);
		out.writeInt(m_ZAxisBorderWidth);
		out.writeObject(m_ZAxisBorderColor);
		out.writeInt(m_ZAxisShadowStyle);
		out.writeInt(m_ZAxisShadowWidth);
		out.writeObject(m_ZAxisShadowColor);
	}
}

/*
 * Holds the display settings of one data row of a line chart: legend text, line colour and width,
 * data-point shape with its size, colours and border, and strip width and border colour. Size
 * setters ignore values out of range and colour setters ignore null, so the field keeps its old
 * value. GraphLineDetail recolours these rows in place, and LineGraphExplanNotes reads them to
 * draw legend swatches. writeExternal and readExternal use one fixed field order and leave out
 * text.
 */
package com.cydevia.graphx.line;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * 折线图的栅格数据的显示类，与栅格数据一一对应
 * 包括线宽、色彩、描述等都在此设置
 */


public class LineGraphRowInfo implements Serializable, Cloneable{
	static final long serialVersionUID=-5794312017813360172L;

	public String text="";	//文本说明
	public Color m_LineColor=Color.gray;//折线的线条颜色，缺省(Color.gray)
	public int m_LineWidth=2;//线宽
	/**
	 * LineGraphExplanNotes treats -1 as no point shape and draws a filled box in the legend
	 * instead.
	 */
	public int m_DataPointShape=1;//点状数据形状，缺省为1
	private int		m_DPShapeWidth=6; 			//点数据形状的宽度
	private int		m_DPShapeHeight=6; 			//点数据形状的高度
	private Color	m_DPShapeColor=Color.blue;  			//点数据形状颜色（默认Color.blue）
	private boolean	m_DPShapeBorderVisible=true; 			//点数据形状的边框是否显示
	private Color	m_DPShapeBorderColor=Color.black;  	//点数据形状边框的颜色（默认Color.black）
	private int		m_StripWidth=30; 			//条柱宽度值，最大100
	private Color	m_StripBorderColor=Color.black;  	//条柱边框颜色（默认Color.black）


    
    /**
     * Keeps every default from the field initialisers.
     */
    public LineGraphRowInfo(){

    }
    /**
     * The point-shape colour is taken from lineColor, so points start out the same colour as the
     * line; sizes, line width and the shape border keep their defaults.
     */
    public LineGraphRowInfo(String s, Color lineColor, int dataPointShape, Color color) {
        text = s;
        m_LineColor = lineColor;
        m_DataPointShape = dataPointShape;
        m_DPShapeColor = lineColor;
        m_StripBorderColor = Color.black;
    }

    /**
     * Stores every argument directly, without the range and null checks of the setters, and leaves
     * text empty.
     */
    public LineGraphRowInfo(Color lineColor, int lineWidth, int dataPointShape, int dpShapeWidth, int dpShapeHeight, Color dpShapeColor, 
            boolean dpShapeBorderVisible, Color dpShapeBorderColor, int stripWidth, Color stripBorderColor) {
        text = "";
        m_LineColor = lineColor;
        m_LineWidth = lineWidth;
        m_DataPointShape = dataPointShape;
        m_DPShapeWidth = dpShapeWidth;
        m_DPShapeHeight = dpShapeHeight;
        m_DPShapeColor = dpShapeColor;
        m_DPShapeBorderVisible = dpShapeBorderVisible;
        m_DPShapeBorderColor = dpShapeBorderColor;
        m_StripWidth = stripWidth;
        m_StripBorderColor = stripBorderColor;
    }

	/**
	 * 设置折线的线条宽度，值在[0-11]之间。缺省是2。
	 */
	public void setLineWidth(int dn){
		// Values out of range are ignored, not clamped: 15 or -1 keeps the old width.
		if(dn<0)return;
		if(dn>11)return;
		if(getLineWidth()== dn )return;
		m_LineWidth=dn;
	}
	/**
	 * 获取折线的线条宽度
	 */
	public int getLineWidth(){
			return m_LineWidth;
	}
	/**
	 * 设置折线的线条颜色,缺省(Color.gray)
	 */
	public void setLineColor(Color color){
		if(color==null) return;
		m_LineColor=color;
	}
	/**
	 * 获取折线的线条颜色
	 */
	public Color getLineColor(){
			return m_LineColor;
	}

	/**
	 * 设置点状数据的形状,缺省为1
	 */
	public void setDataPointShape(int index){
		// No range check, so any code, -1 included, is stored.
		m_DataPointShape=index;
	}
	/**
	 * 获取点状数据的形状
	 */
	public int getDataPointShape(){
			return m_DataPointShape;
	}

	
	/**
	 * 设置点数据形状的宽度	 （默认值6）
	 */
	public void setDPShapeWidth(int dh){
		// Accepts 1 to 21; 0 or 22 is ignored and the previous width stays.
		if(dh<1)return;
		if(dh>21)return;
		if(getDPShapeWidth()==dh)return;
		
		m_DPShapeWidth = dh;
	}

	/**
	 *  获取点数据形状的宽度	 
	 */
	public int getDPShapeWidth(){
		return m_DPShapeWidth;
	}
	
	/**
	 * 设置点数据形状的高度	 （默认值6）
	 */
	public void setDPShapeHeight(int dh){
		// Same 1 to 21 range as the width.
		if(dh<1)return;
		if(dh>21)return;
		if(getDPShapeHeight()==dh)return;
		
		m_DPShapeHeight = dh;
	}

	/**
	 *  获取点数据形状的高度	 
	 */
	public int getDPShapeHeight(){
		return m_DPShapeHeight;
	}
	
	/**
	 * 设置点数据形状颜色（默认Color.blue）
	 */
	public void setDPShapeColor(Color color){
		if(color==null) return;
		m_DPShapeColor=color;
	}

	/**
	 *  获取点数据形状颜色	 
	 */
	public Color getDPShapeColor(){
		return m_DPShapeColor;
	}

	/**
	 * 设置点数据形状边框是否显示（默认true）
	 */
	public void setDPShapeBorderVisible(boolean bFlag){
		m_DPShapeBorderVisible = bFlag;
	}

	/**
	 * 获取点数据形状边框是否显示
	 */
	public boolean isDPShapeBorderVisible(){
		return m_DPShapeBorderVisible;
	}

	/**
	 * 设置点数据形状边框的颜色（默认Color.black）
	 */
	public void setDPShapeBorderColor(Color color){
		if(color==null) return;
		m_DPShapeBorderColor=color;
	}

	/**
	 *  获取点数据形状边框颜色	 
	 */
	public Color getDPShapeBorderColor(){
		return m_DPShapeBorderColor;
	}

	/**
	 * 设置条柱宽度值，最大100,默认30
	 */
	public void setStripWidth(int dw){
		// Accepts 0 to 100 inclusive, unlike the point sizes, which need at least 1.
		if(dw<0)return;
		if(dw>100)return;
		if(getStripWidth()==dw)return;
		
		m_StripWidth = dw;
	}

	/**
	 *  获取条柱宽度	 
	 */
	public int getStripWidth(){
		return m_StripWidth;
	}

	/**
	 * 设置条柱边框颜色（默认Color.black）
	 */
	public void setStripBorderColor(Color color){
		if(color==null) return;
		m_StripBorderColor=color;
	}

	/**
	 *  获取条柱边框颜色	 
	 */
	public Color getStripBorderColor(){
		return m_StripBorderColor;
	}

	/**
	 * A copy of this row. Every field is a primitive or an immutable value, so the copy shares
	 * nothing that an edit could change.
	 */
	public Object clone(){
		try{
			// Object.clone copies each field; the class implements Cloneable, so the catch branch
			// is not reached.
			return super.clone();
		}catch(CloneNotSupportedException e){
			return null;
		}
	}

	public void readExternal(ObjectInput in) 
		throws ClassNotFoundException, IOException{
		// Reads in the order writeExternal writes; text is not stored, so a row that is read keeps
		// whatever text it held before.
		m_LineWidth=in.readInt();
		m_LineColor=(Color)in.readObject();
		m_DataPointShape=in.readInt();
		m_DPShapeWidth=in.readInt();
		m_DPShapeHeight=in.readInt();
		m_DPShapeColor=(Color)in.readObject();
		m_DPShapeBorderVisible=in.readBoolean();
		m_DPShapeBorderColor=(Color)in.readObject();
		m_StripWidth=in.readInt();
		m_StripBorderColor=(Color)in.readObject();
	}
	public void writeExternal(ObjectOutput out) throws IOException{
		// Line width is written before line colour, the reverse of the declaration order, and
		// readExternal has to match that.
		out.writeInt(m_LineWidth);
		out.writeObject(m_LineColor);
		out.writeInt(m_DataPointShape);
		out.writeInt(m_DPShapeWidth);
		out.writeInt(m_DPShapeHeight);
		out.writeObject(m_DPShapeColor);
		out.writeBoolean(m_DPShapeBorderVisible);
		out.writeObject(m_DPShapeBorderColor);
		out.writeInt(m_StripWidth);
		out.writeObject(m_StripBorderColor);
	}

}

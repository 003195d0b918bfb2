/*
 * Holds the chart-wide settings of a line chart: a table of per-row display records, tooltip text,
 * a category-axis position flag, shadow visibility and colour, and a transparency percentage.
 * setLineProperties takes a new row table and rewrites each row's line and point-shape colours
 * with an alpha derived from the stored percentage, so setTransperancyInPercent has to be called
 * before setLineProperties for a new percentage to show. writeExternal and readExternal persist
 * these fields and must keep the same order.
 */
package com.cydevia.graphx.line;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * 折线图的属性设置类
 */

public class GraphLineDetail implements Externalizable{
	static final long serialVersionUID=-447769299416362618L;

	private Vector m_GraphFormTable;
	
	private String	m_LineTooltipText=""; 	//折线图的栅格提示文本
	private int		m_LinePosition=1; 		//分类轴所在位置标志
	private boolean m_LineShadowVisible=false; //是否显示阴影
	private Color	m_LineShadowColor = Color.gray;//阴影颜色
	private int		m_TransperancyPercent=0;//设置条柱的透明度百分比
	

	public void setLineProperties(Vector v){
		// A null vector leaves the current table unchanged.
		if(v==null || v.size()<0)
			return;
		if(m_GraphFormTable==null) m_GraphFormTable= new Vector();
		// Vector.clone is shallow, so the row objects recoloured below are the same objects the
		// caller's vector holds.
		m_GraphFormTable= (Vector)v.clone();


		// Turns the percentage into an alpha value: 0 or less gives 255 (opaque), 100 or more
		// gives 0, and 40 gives 255 * 60 / 100 = 153 after integer division.
		int alpha = m_TransperancyPercent;
		if(alpha <= 0)
			alpha = 255;
		else if(m_TransperancyPercent >= 100)
			alpha = 0;
		else
			alpha = (255 * (100 - m_TransperancyPercent)) / 100;


		//新的画笔
		Color	NewLineColor=null; 		//每个条柱上的线条颜色
		Color	NewDPShapeColor=null;  	//每个条柱的点数据形状颜色

		// Every element must be a LineGraphRowInfo, or the cast throws ClassCastException.
		for(int i = 0; i < m_GraphFormTable.size(); i ++)
		{
			LineGraphRowInfo rowInfo = (LineGraphRowInfo)m_GraphFormTable.elementAt(i);
			
			NewLineColor = rowInfo.getLineColor();
			NewDPShapeColor = rowInfo.getDPShapeColor();
			
			// The computed alpha replaces the colour's old alpha, so a later call with another
			// percentage resets it instead of stacking on it.
			NewLineColor = new Color(NewLineColor.getRed(),NewLineColor.getGreen(),NewLineColor.getBlue(),alpha);
			NewDPShapeColor = new Color(NewDPShapeColor.getRed(),NewDPShapeColor.getGreen(),NewDPShapeColor.getBlue(),alpha);
		
			rowInfo.setLineColor(NewLineColor);
			rowInfo.setDPShapeColor(NewDPShapeColor);
		}
		
	}
	
	
	public Vector getLineProperties(){
		// Creates an empty table on first use so the result is never null; the returned vector is
		// the live table, not a copy.
		if(m_GraphFormTable==null) m_GraphFormTable= new Vector();
		return m_GraphFormTable;
	}
	
	/**
	 * 设置条柱的透明度百分比，有效值在(0-100)之间，0表示完全不透明(默认)，100表示完全透明
	 * @param amt 透明度百分比，有效值在(0-100)之间
	 */
	public void setTransperancyInPercent( int amt){
		// Stored without a range check; setLineProperties maps values below 0 or above 100 to the
		// opaque or fully transparent alpha.
		m_TransperancyPercent= amt;
	}

	/**
	 * 获取条柱的透明度百分比
	 * @return 返回透明度百分比
	 */
	public int getTransperancyInPercent(){
		return m_TransperancyPercent;
	}
	
	/**
	 * 设置折线图栅格提示文本.
	 */
	public void setLineTooltipText(String text){
		if(text==null)
			text="";
		if(getLineTooltipText().equals(text))
			return;
		m_LineTooltipText=text;
	}
	
	/**
	 * 获取折线图栅格提示文本.
	 */
	public String getLineTooltipText(){
			return m_LineTooltipText;
	}
	/**
	 * 设置分类轴所在位置标志.
	 * @param index 有效值为1、2、3，其他值被忽略
	 */
	public void setLinePosition(int index){
		if(index==1 || index==2 || index==3)
			m_LinePosition=index;
	}
	/**
	 * 获取分类轴所在位置标志.
	 * @return 返回1、2或3
	 */
	public int getLinePosition(){
		return m_LinePosition;
	}
	
	/**
	 * 设置是否显示阴影
	 */
	public void setLineShadowVisible(boolean bb){ m_LineShadowVisible = bb;}
	
	/**
	 * 获取是否显示阴影
	 */
	public boolean getLineShadowVisible(){ return m_LineShadowVisible; }
	
	/**
	 * 设置阴影颜色
	 */
	public void setLineShadowColor(Color cc){
		if(cc == null) return;
		m_LineShadowColor = cc;
	}
	
	/**
	 * 获取阴影颜色
	 */
	public Color getLineShadowColor(){ return m_LineShadowColor; }

	public void readExternal(ObjectInput in) 
		throws ClassNotFoundException, IOException{
			// Reads fields in exactly the order writeExternal writes them; changing either side
			// alone breaks reading earlier output.
			m_GraphFormTable=(Vector)in.readObject();
			m_LineTooltipText=in.readUTF();
			m_LinePosition=in.readInt();
			m_LineShadowVisible=in.readBoolean();
			m_LineShadowColor=(Color)in.readObject();
			m_TransperancyPercent=in.readInt();
	}
	public void writeExternal(ObjectOutput out) throws IOException{
		out.writeObject(m_GraphFormTable);
		// writeUTF cannot take null, and setLineTooltipText keeps this field non-null by turning
		// null into an empty string.
		out.writeUTF(m_LineTooltipText);
		out.writeInt(m_LinePosition);
		out.writeBoolean(m_LineShadowVisible);
		out.writeObject(m_LineShadowColor);
		out.writeInt(m_TransperancyPercent);
	}

}

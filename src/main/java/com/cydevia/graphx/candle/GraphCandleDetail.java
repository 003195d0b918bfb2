package com.cydevia.graphx.candle;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This class is used to hold the display details of the candles in a candle graph.
 */
public class GraphCandleDetail implements Externalizable{
	private int m_BarGapPercent=0;
	private int m_BarWidth=-1;
	private Vector m_GraphFormTable;
	private int m_CandleTransperancyPercent=0;
	private boolean m_BarBorderVisible = true;
	private AWTBorder m_BarBorder = new AWTBorder();
	private String m_BarTooltipText = "_%DATA_VALUE";
	
	private int m_RealBodyWidth=8;
	private Color m_FilledBodyColor=Color.gray;
	private Color m_EmptyBodyColor=Color.white;

	private int m_ShadowLineWidth=2;
	private Color m_ShadowLineColor=Color.black;
	
	/**
	 * The constructor replaces the field defaults: the bar gap becomes -1 and the border
	 * AWTBorder(RAISED, POINT2, black).
	 */
	public GraphCandleDetail() {
		m_BarGapPercent=-1;
		m_BarBorderVisible = true;
		m_BarBorder = new AWTBorder(AWTBorder.RAISED, AWTBorder.POINT2, Color.black);
	}

	/**
	 * Sets Bar gap in percent. 
	 * @see #getBarGapInPercent
	 */
	public void setBarGapInPercent (int val) {
		m_BarGapPercent = val;
	}

	/**
	 * gets Bar gap in percent. 
	 * @see #setBarGapInPercent
	 */
	public int getBarGapInPercent() {
		return m_BarGapPercent;
	}

	/**
	 * Sets Bar width. 
	 * @see #getBarWidth
	 */
	public void setBarWidth (int val) {
		m_BarWidth = val;
	}

	/**
	 * gets Bar Width.
	 * @see #setBarWidth
	 */
	public int getBarWidth () {
		return m_BarWidth;
	}


	/**
	 * Sets array(Vector) of RowInfo. 
	 * This method must be called after setting color transperency <br/>
	 * @see #getBarColors 
	 * @see #setCandleTransperancyInPercent 
	 * @see RowInfo 
	 */
	public void setBarColors(Vector v) {
		if(v==null || v.size()<0) 
			return;
		m_GraphFormTable = v;
		// Alpha falls from 255 to 0 as the percent rises. With integer division, 30 gives
		// 255*70/100 = 178. Values outside 0..100 are clamped.
		int alpha=255;
		if(m_CandleTransperancyPercent <=0)
			alpha = 255;
		else if(m_CandleTransperancyPercent >= 100) 
			alpha = 0;
		else
			alpha = 255 *(100-m_CandleTransperancyPercent)/100;
			
		RowInfo ri= null;
		for(int i=0; i< m_GraphFormTable.size(); i++) {
			ri = (RowInfo)m_GraphFormTable.elementAt(i);
			// A null entry ends the loop, and later entries keep their colours.
			if(!(ri instanceof RowInfo))
				break;

			Color oldColor = ri.color;
			// The RowInfo objects in the given vector are changed in place, and that same vector
			// is kept.
			ri.color = new Color(oldColor.getRed(), oldColor.getGreen(), oldColor.getBlue(), alpha);
		}
		// Reapplies the current alpha to the body and shadow colours. Because alpha is replaced
		// each time, repeated calls do not compound it.
		setFilledBodyColor(m_FilledBodyColor);;
		setEmptyBodyColor(m_EmptyBodyColor);
		setShadowLineColor(m_ShadowLineColor);
	}

	/**
	 * gets array(Vector) of rowInfo. The rowIndex represents row of the bar.
	 * @see #setBarColors 
	 * @see RowInfo 
	 * @see #setCandleTransperancyInPercent 
	 */
	public Vector getBarColors() {
		if(m_GraphFormTable == null) {
			m_GraphFormTable = new Vector();
		}
		return m_GraphFormTable;
	}

	/**
	 * Sets transperency of the candles in percent. <br/>
	 * If set to 0, it is totally opaque(default) and if set to 100, it is totally transparent. <br/>
	 * Only applicable to Candles. Must be in the range of 0-100. <br/>
	 * This method must be called before calling setFilledBodyColor(*), setEmptyBodyColor(*) and setShadowLineColor(*) methods. <br/>
	 * @see #setFilledBodyColor 
	 * @see #setEmptyBodyColor 
	 * @see #setShadowLineColor 
	 * @see #getCandleTransperancyInPercent 
	 */
	public void setCandleTransperancyInPercent (int val) {
		// The value is only stored. Colours set earlier keep their alpha until their setters or
		// setBarColors run again.
		m_CandleTransperancyPercent = val;
	}

	/**
	 * gets Bar transperency  in percent. Defautl is 0. 
	 * @see #setCandleTransperancyInPercent
	 */
	public int getCandleTransperancyInPercent() {
		return m_CandleTransperancyPercent;
	}

	/**
	 * Sets the visibilty of the Bar border. true for showing border for the bar. 
	 * Default is true. This is applicable to Bar graph.
	 * @see #setBarBorder
	 */
	public void setBarBorderVisible(boolean val) {
		m_BarBorderVisible = val;
	}

	/**
	 * gets whether the Bar border is displayed for the bar.
	 * @see #setBarBorderVisible 
	 */
	public boolean getBarBorderVisible () {
		return m_BarBorderVisible;
	}

	/**
	 * Sets AWTBorder for the Bars in the graph. 
	 * A null border is ignored. This is applicable for Bar Graph only.
	 * @see #getBarBorder 
	 */
	public void setBarBorder (AWTBorder val) {
		if(val==null)  return;
		m_BarBorder  = val;
	}

	/**
	 * gets AWTBorder for the Bars in the graph. 
	 * @see #setBarBorder 
	 */
	public AWTBorder getBarBorder () {
		// A missing border is created on first read, so this never returns null.
		if(m_BarBorder==null) 
			m_BarBorder=new AWTBorder();
		return m_BarBorder;
	}

	/**
	 * Sets ToolTip text for the bar.
	 * @see #getTooltipText 
	 */
	public void setTooltipText (String val) {
		// Null is stored as an empty string, so writeExternal never passes null to writeUTF.
		if(val==null) 
			val = "";
		m_BarTooltipText = val;
	}

	/**
	 * gets ToolTip text for the bar.
	 * @see #setTooltipText 
	 */
	public String getTooltipText() {
		return m_BarTooltipText;
	}

	/**
	 * Sets the candle shadow Line Color.
	 * @see #setCandleTransperancyInPercent 
	 * @see #getShadowLineColor 
	 * @see #setEmptyBodyColor 
	 * @see #setFilledBodyColor 
	 * @see #setRealBodyWidth 
	 * @see #setShadowLineWidth 
	 */
	public void setShadowLineColor(Color val) {
		m_ShadowLineColor = getTransParentColor(val);

	}

	/**
	 * gets the candle shadow Line Color.
	 * @see #setShadowLineColor 
	 */
	public Color getShadowLineColor() {
		return m_ShadowLineColor;
	}

	/**
	 * Sets the filledBody Color for the candle.
	 * @see #setCandleTransperancyInPercent 
	 * @see #getFilledBodyColor 
	 * @see #setEmptyBodyColor 
	 * @see #setShadowLineColor 
	 * @see #setRealBodyWidth 
	 * @see #setShadowLineWidth 
	 */
	public void setFilledBodyColor(Color val)  {
		m_FilledBodyColor  = getTransParentColor(val);
	}

	/**
	 * gets filledBody Color for the candle. 
	 * @see #setFilledBodyColor 
	 */
	public Color getFilledBodyColor() {
		return m_FilledBodyColor ;
	}

	/**
	 * Sets the emptyBody Color for the candle.
	 * @see #setCandleTransperancyInPercent 
	 * @see #getEmptyBodyColor 
	 * @see #setFilledBodyColor 
	 * @see #setShadowLineColor 
	 * @see #setRealBodyWidth 
	 * @see #setShadowLineWidth 
	 */
	public void setEmptyBodyColor(Color val)  {
		m_EmptyBodyColor  = getTransParentColor(val);
	}

	/**
	 * gets emptyBody Color for the candle. 
	 * @see #setEmptyBodyColor 
	 */
	public Color getEmptyBodyColor() {
		return m_EmptyBodyColor ;
	}

	/**
	 * Sets the real body width of the candle.
	 * @see #getRealBodyWidth 
	 * @see #setShadowLineWidth 
	 * @see #setCandleTransperancyInPercent 
	 * @see #setEmptyBodyColor 
	 * @see #setFilledBodyColor 
	 * @see #setShadowLineColor 
	 */
	public void setRealBodyWidth(int val) {
		if(getRealBodyWidth() == val) return;
		m_RealBodyWidth = val;
	}

	/**
	 * gets real body width of the candle. 
	 * @see #setRealBodyWidth 
	 */
	public int getRealBodyWidth() {
		return m_RealBodyWidth;
	}

	/**
	 * Sets the candle shadow Line Width.
	 * @see #setCandleTransperancyInPercent 
	 * @see #getShadowLineWidth 
	 * @see #setEmptyBodyColor 
	 * @see #setFilledBodyColor 
	 * @see #setRealBodyWidth 
	 * @see #setShadowLineColor 
	 */
	public void setShadowLineWidth(int val) {
		if(getShadowLineWidth() == val) return;
		m_ShadowLineWidth = val;
	}

	/**
	 * gets the candle shadow Line Width.
	 * @see #setShadowLineWidth 
	 */
	public int getShadowLineWidth() {
		return m_ShadowLineWidth;
	}

	/**
	 * Returns the color with the alpha given by the transperency percent (m_CandleTransperancyPercent).
	 * @see #setCandleTransperancyInPercent 
	 */
	public Color getTransParentColor(Color val) {
		int alpha=255;
		if(m_CandleTransperancyPercent <=0)
			alpha = 255;
		else if(m_CandleTransperancyPercent >= 100) 
			alpha = 0;
		else
			alpha = 255 *(100-m_CandleTransperancyPercent)/100;
		// The result's alpha replaces the alpha of val rather than combining with it. A null val
		// throws NullPointerException.
		return new Color(val.getRed(), val.getGreen(), val.getBlue(), alpha);
	}

	/**
	 * Externalizable interface method.
	 */
	public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
		// The read order must match writeExternal exactly. Any new field goes at the same position
		// in both methods.
		m_BarGapPercent  =in.readInt();
		m_CandleTransperancyPercent =in.readInt();
		m_BarWidth =in.readInt();
		m_GraphFormTable = (Vector)in.readObject();
		m_BarBorderVisible = in.readBoolean();;
		m_BarBorder = (AWTBorder)in.readObject();
		m_BarTooltipText = in.readUTF();
		
		m_ShadowLineColor = (Color)in.readObject();
		m_FilledBodyColor = (Color)in.readObject();
		m_EmptyBodyColor = (Color)in.readObject();

		m_RealBodyWidth = in.readInt();
		m_ShadowLineWidth = in.readInt();
	}

	/**
	 * Externalizable interface method.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(m_BarGapPercent);
		out.writeInt(m_CandleTransperancyPercent);
		out.writeInt(m_BarWidth);
		out.writeObject(m_GraphFormTable);
		out.writeBoolean(m_BarBorderVisible );
		out.writeObject(m_BarBorder);
		out.writeUTF(m_BarTooltipText);
		
		out.writeObject(m_ShadowLineColor);
		out.writeObject(m_FilledBodyColor );
		out.writeObject(m_EmptyBodyColor);

		out.writeInt(m_RealBodyWidth);
		out.writeInt(m_ShadowLineWidth );
	}
}

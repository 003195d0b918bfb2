package com.cydevia.graphx.mix;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Wraps a LineGraph and a BarGraph in one panel. Most properties are passed to one of them under a
 * Line or Bar prefix. The setters share one pattern: reject bad input, read the old value, return
 * if nothing changed, write it, fire a property change with old and new values, then repaint or
 * call refreshProperties.
 */
public class CombinedGraph extends GraphPanel implements Externalizable, PropertyChangeListener
{
	/**
	 * Most Line getters and setters dereference this field without a null check, so it must be set
	 * before they are called.
	 */
	public LineGraph m_LineGraph;
	/**
	 * Same rule as m_LineGraph. Only getYAxisMaxLabelValue, setYAxisMinLabelValue and
	 * getNumericalAxisLabel1 fall back when it is null.
	 */
	public BarGraph m_BarGraph;


	public boolean getBarZAxisNameVisible(){return m_BarGraph.getZAxisNameVisible();}
	

	public void setLineYAxisLineWidth(int width){
		// Widths 0 to 6 inclusive are accepted. Values outside that range are ignored silently,
		// with no event.
		if(width > 6||width<0)return ;
		int mine = getLineYAxisLineWidth();
		if(mine == width) return ;
		m_LineGraph.setYAxisLineWidth(width);
		// The old value is read before the write so the event can carry it.
		firePropertyChange("LineYAxisLineWidth", new Integer(mine), new Integer(width));
		repaint();
	}
	

	public Color getLineYAxisGridStripColor(){return m_LineGraph.getYAxisGridStripColor();}
	

	public void setLineYAxisTickLineColor(Color color){
		// A null colour is ignored, so a colour can be replaced but never cleared this way.
		if(color==null)return;
		Color mine = getLineYAxisTickLineColor();
		// A null current value never counts as equal, so the new colour is always applied in that
		// case. The same rule holds in every colour setter below.
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setYAxisTickLineColor(color);
		firePropertyChange("LineYAxisTickLineColor",mine, color);
		repaint();
	}
	

	public int getLineZAxisBorderWidth(){return m_LineGraph.getZAxisBorderWidth();}
	

	public int getBarYAxisPosition(){return m_BarGraph.getYAxisPosition();}
	

	public void setLineYAxisNameBackground(Color color){
		if(color==null)return;
		Color mine = getLineYAxisNameBackground();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setYAxisNameBackground(color);
		firePropertyChange("LineYAxisNameBackground",mine, color);
		repaint();
	}

	public void setBarYAxisLabelVisible(boolean is_visible){
		boolean mine = getBarYAxisLabelVisible();
		if(mine== is_visible) return ;
		m_BarGraph.setYAxisLabelVisible(is_visible);
		firePropertyChange("BarYAxisLabelVisible",new Boolean(mine),new Boolean(is_visible));
		// Uses refreshProperties rather than repaint, like the other setters that call it.
		refreshProperties(13);
	}

	public GraphLineDetail getLineProperties(){return m_LineGraph.getLineProperties();}



	public void setBarZAxisNameForeground(Color color){
		if(color==null)return;
		Color mine = getBarZAxisNameForeground();
		if(mine!=null && mine.equals(color)) return ;
		m_BarGraph.setZAxisNameForeground(color);
		firePropertyChange("BarZAxisNameForeground",mine, color);
		repaint();
	}

	public int getLineGraphLineStyle(){return m_LineGraph.getGraphLineStyle();}


	public void setBarZAxisAlignment(int alignment){
		// Only the values 1, 2, 4, 8 and 16 are accepted. Any other value is ignored without an
		// event.
		if((alignment==2 || alignment==4 || alignment==8
				||alignment==16) || alignment==1) {
			int mine = getBarZAxisAlignment();
			if(mine==alignment)return;
			m_BarGraph.setZAxisAlignment(alignment);
			firePropertyChange("BarZAxisAlignment", new Integer(mine), new Integer(alignment));
			refreshProperties(13);
		}
	}

	public void setLineYAxisTickLineWidth(int width){
		// Same 0 to 6 range as the Y axis line width.
		if(width > 6||width<0)return ;
		int mine = getLineYAxisTickLineWidth();
		if(mine == width) return ;
		m_LineGraph.setYAxisTickLineWidth(width);
		firePropertyChange("LineYAxisTickLineWidth", new Integer(mine), new Integer(width));
		repaint();
	}
	

	public void setBarMouseOverTextBorderColor(Color color){
		if(color==null)return ;
		Color mine = getBarMouseOverTextBorderColor();
		if(mine != null && mine.equals(color)) return ;
		m_BarGraph.setMouseOverTextBorderColor(color);
		firePropertyChange("BarMouseOverTextBorderColor", mine, color);
		// Mouse-over setters call refreshProperties(15) instead of repaint.
		refreshProperties(15);
	}

	/**
	 * Only zero or negative minimums are accepted; for example, 5.0 is ignored and -10.0 is
	 * applied. The bar graph is updated before the panel's own value. No property change is fired
	 * here.
	 */
	public void setYAxisMinLabelValue(double minVal){
		if(minVal>0) return ;
		if( getYAxisMinLabelValue() == minVal) return ;
		if(m_BarGraph!=null)m_BarGraph.setYAxisMinLabelValue(minVal);
		super.setYAxisMinLabelValue(minVal);
	}
	

	public int getLineYAxisLabelAlignAngle(){return m_LineGraph.getYAxisLabelAlignAngle();}
	

	public void setLineZAxisNameBorderWidth(int width){
		// Accepted range is 0 to 5 inclusive, one less than the axis line widths.
		if(width < 0||width>5) return  ;
		int mine = getLineZAxisNameBorderWidth();
		if(mine==width)return ;
		m_LineGraph.setZAxisNameBorderWidth(width);
		firePropertyChange("LineZAxisNameBorderWidth", new Integer(mine), new Integer(width));
		repaint();
	}

	public int getBarZAxisLabelAlign(){return m_BarGraph.getZAxisLabelAlign();}
	

	public void setBarZAxisNameBorderWidth(int width){
		// Same 0 to 5 range as the line graph's Z axis name border.
		if(width < 0||width>5) return  ;
		int mine = getBarZAxisNameBorderWidth();
		if(mine==width)return ;
		m_BarGraph.setZAxisNameBorderWidth(width);
		firePropertyChange("BarZAxisNameBorderWidth", new Integer(mine), new Integer(width));
		repaint();
	}

	public void setBarWidth(int pCount) {
		// Zero is accepted; only negative widths are ignored.
		if (pCount < 0) return; //invalid value
		int mine = getBarWidth();
		if(mine==pCount) return ;
		// Written straight into the bar detail object rather than through a BarGraph setter.
		m_BarGraph.m_GraphBarDetail.setBarWidth(pCount);
		firePropertyChange("BarWidth", new Integer(mine),new Integer(pCount));
		repaint();
	}

	
	/** getMouseOverAttributes
	 *  Adds the mouse over properties of the bar and the line graph as xml attributes.
	 */
	protected AttributesImpl getMouseOverAttributes() throws SAXException
	{
		AttributesImpl atts = super.getMouseOverAttributes();	
		String str = "";
		// Bar attributes are added first, then Line ones, after whatever the base class supplied.
		// Attribute names match the property names.
		atts.addAttribute("","BarMouseOverEffectEnable","","", String.valueOf(this.getBarMouseOverEffectEnable()));
		atts.addAttribute("","BarMouseOverStaticTextEnable","","", String.valueOf(this.getBarMouseOverStaticTextEnable()));
		// falls back to the graph font text when no mouse over text is set
		String str2  = parseValue((this.getBarMouseOverText()==null)?this.getFont().toString():this.getBarMouseOverText().toString());
		atts.addAttribute("","BarMouseOverText","","",str2);

		atts.addAttribute("","BarMouseOverTextAlignment","","", String.valueOf(this.getBarMouseOverTextAlignment()));
		atts.addAttribute("","BarMouseOverTextBackground","","", generateColorString(this.getBarMouseOverTextBackground()));
		atts.addAttribute("","BarMouseOverTextBackgroundVisible","","", String.valueOf(this.getBarMouseOverTextBackgroundVisible()));
		atts.addAttribute("","BarMouseOverTextBorderColor","","", generateColorString(this.getBarMouseOverTextBorderColor()));
		atts.addAttribute("","BarMouseOverTextBorderStyle","","", String.valueOf(this.getBarMouseOverTextBorderStyle()));
		atts.addAttribute("","BarMouseOverTextBorderWidth","","", String.valueOf(this.getBarMouseOverTextBorderWidth()));
		atts.addAttribute("","BarMouseOverTextEnable","","", String.valueOf(this.getBarMouseOverTextEnable()));
		 // A missing font is written as an empty attribute rather than being omitted.
		 str2  = parseValue((this.getBarMouseOverTextFont()==null)?"":this.getBarMouseOverTextFont().toString());
		atts.addAttribute("","BarMouseOverTextFont","","",str2);
		atts.addAttribute("","BarMouseOverTextForeground","","", generateColorString(this.getBarMouseOverTextForeground()));
		atts.addAttribute("","BarMouseOverTextMaxLen","","", String.valueOf(this.getBarMouseOverTextMaxLen()));
		atts.addAttribute("","BarMouseOverTextShadowColor","","", generateColorString(this.getBarMouseOverTextShadowColor()));
		atts.addAttribute("","BarMouseOverTextShadowStyle","","", String.valueOf(this.getBarMouseOverTextShadowStyle()));
		atts.addAttribute("","BarMouseOverTextShadowWidth","","", String.valueOf(this.getBarMouseOverTextShadowWidth()));
		  atts.addAttribute("","LineMouseOverEffectEnable","","", String.valueOf(this.getLineMouseOverEffectEnable()));
		  atts.addAttribute("","LineMouseOverStaticTextEnable","","", String.valueOf(this.getLineMouseOverStaticTextEnable()));
		   str2  = parseValue((this.getLineMouseOverText()==null)?this.getFont().toString():this.getLineMouseOverText().toString());
		  atts.addAttribute("","LineMouseOverText","","",str2);

		  atts.addAttribute("","LineMouseOverTextAlignment","","", String.valueOf(this.getLineMouseOverTextAlignment()));
		  atts.addAttribute("","LineMouseOverTextBackground","","", generateColorString(this.getLineMouseOverTextBackground()));
		  atts.addAttribute("","LineMouseOverTextBackgroundVisible","","", String.valueOf(this.getLineMouseOverTextBackgroundVisible()));
		  atts.addAttribute("","LineMouseOverTextBorderColor","","", generateColorString(this.getLineMouseOverTextBorderColor()));
		  atts.addAttribute("","LineMouseOverTextBorderStyle","","", String.valueOf(this.getLineMouseOverTextBorderStyle()));
		  atts.addAttribute("","LineMouseOverTextBorderWidth","","", String.valueOf(this.getLineMouseOverTextBorderWidth()));
		  atts.addAttribute("","LineMouseOverTextEnable","","", String.valueOf(this.getLineMouseOverTextEnable()));
		   str2  = parseValue((this.getLineMouseOverTextFont()==null)?"":this.getLineMouseOverTextFont().toString());
		  atts.addAttribute("","LineMouseOverTextFont","","",str2);
		  atts.addAttribute("","LineMouseOverTextForeground","","", generateColorString(this.getLineMouseOverTextForeground()));
		  atts.addAttribute("","LineMouseOverTextMaxLen","","", String.valueOf(this.getLineMouseOverTextMaxLen()));
		  atts.addAttribute("","LineMouseOverTextShadowColor","","", generateColorString(this.getLineMouseOverTextShadowColor()));
		  atts.addAttribute("","LineMouseOverTextShadowStyle","","", String.valueOf(this.getLineMouseOverTextShadowStyle()));
		  atts.addAttribute("","LineMouseOverTextShadowWidth","","", String.valueOf(this.getLineMouseOverTextShadowWidth()));


		return(atts);
	}

	public int getLineMouseOverTextShadowStyle(){return m_LineGraph.getMouseOverTextShadowStyle();}
	

	public String getBarYAxisLabelFormat(){return m_BarGraph.getYAxisLabelFormat();}
	

	public int getLineYAxisNameShadowWidth(){return m_LineGraph.getYAxisNameShadowWidth();}

	/**
	 * Prefers the line graph's item axis label and falls back to the panel's own label.
	 */
	public String getItemAxisLabel2(){
		if(m_LineGraph!=null)return  m_LineGraph.getItemAxisLabel();
		return super.getItemAxisLabel();
		}



	public int getLineMouseOverTextMaxLen(){return m_LineGraph.getMouseOverTextMaxLen();}
	

	public void setLineZAxisBackground(Color color){
		if(color==null)return;
		Color mine = getLineZAxisBackground();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setZAxisBackground(color);
		firePropertyChange("LineZAxisBackground",mine, color);
		repaint();
	}

	public void setBarBorderColor(Color color){
		AWTBorder border = this.getBarBorder();
		Color mine = border.getBorderColor();
		if(mine!=null && mine.equals(color)) return ;
		border.setBorderColor(color);
		firePropertyChange("BarBorderColor",(Object)mine,(Object)color);
		repaint();
	}
	

	public boolean getLineYAxisLabelVisible(){return m_LineGraph.getYAxisLabelVisible();}
	

	public Color getBarZAxisNameBackground(){return m_BarGraph.getZAxisNameBackground();}
	

	public int getBarYZeroGridLineStyle(){return m_BarGraph.getYZeroGridLineStyle();}
	

	public Color getLineYAxisNameForeground(){return m_LineGraph.getYAxisNameForeground();}
	

	public boolean getLineYAxisLabelDrillDownEnable(){return m_LineGraph.getYAxisLabelDrillDownEnable();}
	

	public Color getBarMouseOverTextShadowColor(){return m_BarGraph.getMouseOverTextShadowColor();}
	

	/**
	 * A null text becomes the empty string. That way a cleared tooltip is stored and reported as
	 * "" rather than null.
	 */
	public void setBarZAxisLabelTooltipText(String str){
		if(str==null)str="";
		String mine = getBarZAxisLabelTooltipText();
		if(mine!=null && mine.equals(str)) return ;
		m_BarGraph.setZAxisLabelTooltipText(str);
		firePropertyChange("BarZAxisLabelTooltipText",mine, str);
		repaint();
	}
	

	public Vector getBarColors(){return m_BarGraph.m_GraphBarDetail.getBarColors();}


	public void setBarYAxisGridLineColor(Color color){
		if(color==null)return;
		Color mine = getBarYAxisGridLineColor();
		if(mine!=null && mine.equals(color)) return ;
		m_BarGraph.setYAxisGridLineColor(color);
		firePropertyChange("BarYAxisGridLineColor",mine, color);
		repaint();
	}

	/**
	 * No range check is made here. Any value that differs from the current one is forwarded.
	 */
	public void setBarMouseOverTextAlignment(int alignment){
		int mine = getBarMouseOverTextAlignment();
		if(alignment==mine)return ;
		m_BarGraph.setMouseOverTextAlignment(alignment);
		firePropertyChange("BarMouseOverTextAlignment",new Integer(mine),new Integer(alignment));
		refreshProperties(15);
	}
	

	public void setLineZAxisNameBackground(Color color){
		if(color==null)return;
		Color mine = getLineZAxisNameBackground();
		if(mine!=null && mine.equals(color)) return;
		m_LineGraph.setZAxisNameBackground(color);
		firePropertyChange("LineZAxisNameBackground",mine, color);
		repaint();
	}
	

	public int getBarYAxisTickLineWidth(){return m_BarGraph.getYAxisTickLineWidth();}


	public void setBarYZeroGridLineStyle(int style){
		// Only the values -1 through 4 are accepted. Anything else leaves the style unchanged.
		if(style==-1 ||
		   style==0 ||
		   style==1||
		   style==2||
		   style==3||
		   style==4
		   ){
			int mine = getBarYZeroGridLineStyle();
			if(mine==style)return ;
			m_BarGraph.setYZeroGridLineStyle(style);
			firePropertyChange("YZeroGridLineStyle",new Integer(mine),new Integer(style));
			repaint();
		}
	}
	
	/**
	 * Prefers the bar graph's numerical axis label and falls back to the panel's own label.
	 */
	public String getNumericalAxisLabel1(){
		if(m_BarGraph!=null)return m_BarGraph.getNumericalAxisLabel();
		return super.getNumericalAxisLabel();
		}


	public Color getBarYAxisLineColor(){return m_BarGraph.getYAxisLineColor();}

	public int getBarYAxisGridLineStyle(){return m_BarGraph.getYAxisGridLineStyle();}

	public Color getBarZAxisBackground(){return m_BarGraph.getZAxisBackground();}

	public int getLineYAxisNameBorderStyle(){return m_LineGraph.getYAxisNameBorderStyle();}

	
	public int getBarComputationType(){return m_BarGraph.getComputationType();}
	

	public Color getBarMouseOverTextBackground(){return m_BarGraph.getMouseOverTextBackground();}
	
	protected AttributesImpl getCommonAttributes() throws SAXException
	{
		// The base attributes come first. The line graph's numeric axis settings are added after
		// them.
		AttributesImpl atts = super.getCommonAttributes();
		atts.addAttribute("","ExplainNotesStrLen2","","", String.valueOf(this.getExplainNotesStrLen2()));
		atts.addAttribute("","LineComputationType","","", String.valueOf(this.getLineComputationType()));
		atts.addAttribute("","LineYAxisDivisionValue","","", String.valueOf(this.getLineYAxisDivisionValue()));
		atts.addAttribute("","LineYAxisMaxLabelValue","","", String.valueOf(this.getLineYAxisMaxLabelValue()));
		atts.addAttribute("","LineYAxisMinLabelValue","","", String.valueOf(this.getLineYAxisMinLabelValue()));
		atts.addAttribute("","LineYAxisUnitLabel","","", this.getLineYAxisUnitLabel());
		return(atts);
	}

	public void setLineYAxisLabelDrillDownEnable(boolean enable) {
		boolean mine = getLineYAxisLabelDrillDownEnable();
		if(mine == enable) return ;
		m_LineGraph.setYAxisLabelDrillDownEnable(enable);
		firePropertyChange("LineYAxisLabelDrillDownEnable", new Boolean(mine),new Boolean(enable));
		repaint();
	}

	public void setLineYDivisionValue(double divisionValue){
		double mine = getLineYDivisionValue();
		// Doubles are compared with ==. A NaN argument never equals the current value, so it is
		// always forwarded and fires an event.
		if(mine == divisionValue) return ;
		m_LineGraph.setYDivisionValue(divisionValue);
		firePropertyChange("LineYDivisionValue", new Double(mine),new Double(divisionValue));
		refreshProperties(13);
	}
	public void CreateGraphTypeObject()
	{
		try{
			m_GraphObj = new CombinedGraphTypeObject(this);
			}
		catch(Exception e){new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);}

	}
	public int getBarYAxisNameMaxLine(){return m_BarGraph.getYAxisNameMaxLine();}
	

	public void setBarMouseOverTextBackground(Color color){
		if(color==null)return;
		Color mine = getBarMouseOverTextBackground();
		if(mine!=null && mine.equals(color)) return ;
		m_BarGraph.setMouseOverTextBackground(color);
		firePropertyChange("BarMouseOverTextBackground",mine, color);
		refreshProperties(15);
	}
	

	public void setBarZAxisNameBorderColor(Color color){
		if(color==null)return;
		Color mine = getBarZAxisNameBorderColor();
		if(mine!=null && mine.equals(color)) return;
		m_BarGraph.setZAxisNameBorderColor(color);
		firePropertyChange("BarZAxisNameBorderColor",mine, color);
		repaint();
	}


	public int getLineMouseOverTextBorderWidth(){return m_LineGraph.getMouseOverTextBorderWidth();}
	

	/**
	 * The bar graph's maximum wins. The panel's own field is used only when there is no bar graph.
	 */
	public double getYAxisMaxLabelValue(){
		if(m_BarGraph!=null)return m_BarGraph.getYAxisMaxLabelValue();
		return m_YAxisMaxLabelValue;
		}

	public int getBarMouseOverTextAlignment(){return m_BarGraph.getMouseOverTextAlignment();}


	public Color getLineZAxisNameBackground(){return m_LineGraph.getZAxisNameBackground();}
	

	public String getLineMouseOverText(){return m_LineGraph.getMouseOverText();}
	

	/**
	 * The graph type object must be a CombinedGraphTypeObject, or the cast throws. If there is no
	 * graph type object yet, the result is null.
	 */
	public DrillDownDetail getDrillDownDetail(GraphicsEx gez, int x, int y)
	{
		DrillDownDetail dd = null;
		CombinedGraphTypeObject cgo =(CombinedGraphTypeObject) this.getGraphTypeObject();
		if(cgo==null)return dd;
		dd = cgo.getDrillDownDetail(gez, x, y);
		return dd;
	}


	/**
	 * No range check; any differing value reaches the line graph.
	 */
	public void setLineZAxisNameAlign(int alignment) {

		int mine = getLineZAxisNameAlign();
		if(mine == alignment) return ;

		m_LineGraph.setZAxisNameAlign(alignment);
		firePropertyChange("LineZAxisNameAlign", new Integer(mine),new Integer(alignment));
		refreshProperties(13);
	}

	/**
	 * No range check on the percentage; any differing value reaches the line graph.
	 */
	public void setLineTransperancyInPercent(int transperancyInPercent) {

		int mine = getLineTransperancyInPercent();
		if(mine == transperancyInPercent) return ;

		m_LineGraph.setTransperancyInPercent(transperancyInPercent);
		firePropertyChange("LineTransperancyInPercent", new Integer(mine),new Integer(transperancyInPercent));
		refreshProperties(13);
	}

	public String getBarZAxisLabelTooltipText(){return m_BarGraph.getZAxisLabelTooltipText();}
	

}

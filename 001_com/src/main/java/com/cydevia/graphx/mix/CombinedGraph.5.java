package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.bar.BarGraph;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;

/**
 * Exposes the bar sub-graph's settings under a "Bar" prefix. Every accessor goes to m_BarGraph,
 * and this class keeps no copy of those values.
 */
public class CombinedGraph extends GraphPanel
implements  Externalizable , PropertyChangeListener
{
	/**
	 * Must be set before any Bar accessor runs. Each getter dereferences it, and each setter calls
	 * a getter first, so a null here throws NullPointerException.
	 */
	public BarGraph		m_BarGraph = null;

	/**
	 * Widths outside 0..6 are dropped silently, with no event and no repaint.
	 */
	public void setBarYAxisGridLineWidth(int lw ){
		if( lw > 6 || lw < 0 )
			return;												// errired 
		// Read before the sub-graph is written, so the event carries the value being replaced.
		int nOldLw = getBarYAxisGridLineWidth();				// get old value
		// An equal value returns here, before any event or repaint, so listeners only hear real
		// changes.
		if( nOldLw == lw )
			return;												// do nothing 
		m_BarGraph.setYAxisGridLineWidth(lw);					// call sub-graph's member properties
		// Fired only after the sub-graph holds the new width, so a listener reading back the
		// property already gets lw.
		firePropertyChange("BarYAxisGridLineWidth", new Integer(nOldLw), new Integer(lw) );	
		repaint();
	}
	public int  getBarYAxisGridLineWidth(){
		return  m_BarGraph.getYAxisGridLineWidth();
	}	


	/**
	 * Only the codes -1 through 4 pass; any other value leaves the sub-graph unchanged and fires
	 * nothing.
	 */
	public void setBarYAxisGridLineStyle(int ls ){
		// accepted line style codes
		if( ls != -1 
			&& ls != 0 
			&& ls != 1 
			&& ls != 2 
			&& ls != 3
			&& ls != 4
			)
			return ;												// errired 

		int nOldLs = getBarYAxisGridLineStyle();						// get old value
		if( nOldLs == ls )
			return;													// do nothing 
		m_BarGraph.setYAxisGridLineStyle(ls);				// call sub-graph's member properties
		firePropertyChange("BarYAxisGridLineStyle", new Integer(nOldLs), new Integer(ls) );	
		repaint();
	}
	public int  getBarYAxisGridLineStyle(){
		return  m_BarGraph.getYAxisGridLineStyle();
	}


	//
	// Get/Set the property YAxisGridStripVisible.
	//
	public void        setBarYAxisGridStripVisible(boolean b ){
		// Past this check old and new always differ, so the event never carries two equal values.
		boolean oOldValue = getBarYAxisGridStripVisible();
		if(oOldValue == b)
			return;												// donoting
		m_BarGraph.setYAxisGridStripVisible(b);				// call sub-graph's member properties
		firePropertyChange("BarYAxisGridStripVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}
	public boolean     getBarYAxisGridStripVisible(){
		return  m_BarGraph.getYAxisGridStripVisible();
	}


	//
	// Get/Set the property YAxisGridStripColor.
	//
	public void  	   setBarYAxisGridStripColor(Color  color ){
		// Null colors are ignored, so this setter can never clear a color.
		if( color  == null )
			return;
		Color  oOldValue = getBarYAxisGridStripColor();
		// If the current color is null, the equality test is skipped, so the new color is always
		// written and an event fired.
		if(oOldValue!= null && oOldValue.equals(color) )
			return;												// donoting
		m_BarGraph.setYAxisGridStripColor(color);				// call sub-graph's member properties
		firePropertyChange("BarYAxisGridStripColor", oOldValue, color );	
		repaint();
	}
	public Color	   getBarYAxisGridStripColor(){
		return  m_BarGraph.getYAxisGridStripColor();
	}



	public void        setBarYZeroGridLineColor( Color color ){
		if( color  == null )
			return;
		Color  oOldValue = getBarYZeroGridLineColor();
		if(oOldValue!= null && oOldValue.equals(color) )
			return;												// donoting
		m_BarGraph.setYZeroGridLineColor(color);				// call sub-graph's member properties
		// This event name has no "Bar" prefix, unlike most setters here. Listeners must match
		// "YZeroGridLineColor" exactly.
		firePropertyChange("YZeroGridLineColor", oOldValue, color );	
		repaint();
	}

	public Color	   getBarYZeroGridLineColor(){
		return m_BarGraph.getYZeroGridLineColor();
	}



	/**
	 * Same 0..6 range as the Y-axis grid line width.
	 */
	public void        setBarYZeroGridLineWidth(int  lw ){
		if( lw > 6 || lw < 0 )
			return;												// errired 
		int nOldLw = getBarYZeroGridLineWidth();				// get old value 
		if(nOldLw ==  lw)
			return;												// donothing 
		m_BarGraph.setYZeroGridLineWidth(lw);					// call sub-graph's member properties
		// This name also lacks the "Bar" prefix.
		firePropertyChange("YZeroGridLineWidth", new Integer(nOldLw), new Integer(lw) );	
		repaint();
	}
	public int	   getBarYZeroGridLineWidth(){
		return  m_BarGraph.getYZeroGridLineWidth();
	}


	public void        setBarYZeroGridLineStyle(int  ls ){
		// accepted line style codes
		if( ls != -1 
			&& ls != 0 
			&& ls != 1 
			&& ls != 2 
			&& ls != 3
			&& ls != 4
			)
			return ;

		int nOldLs = getBarYZeroGridLineStyle();				// get old value
		if( nOldLs == ls )
			return ;											// donothing 
		m_BarGraph.setYZeroGridLineStyle(ls);					// call sub-graph's member properties
		// This name also lacks the "Bar" prefix.
		firePropertyChange("YZeroGridLineStyle", new Integer(nOldLs), new Integer(ls) );	
		repaint();
	}
	public 	int		   getBarYZeroGridLineStyle(){
		return  m_BarGraph.getYZeroGridLineStyle();
	}

	//
	// Get/Set the property ZAxisVisible.
	//
	public void        setBarZAxisVisible(boolean b ){
		boolean oOldValue = getBarZAxisVisible();
		if(oOldValue == b)
			return;													// donoting
		m_BarGraph.setZAxisVisible(b);							// call sub-graph's member properties
		firePropertyChange("BarZAxisVisible", new Boolean(oOldValue), new Boolean(b) );	
		// Setters that change Z-axis visibility, placement, text, line count or fonts call
		// refreshProperties(13). Setters that only change colors, borders, shadows or background
		// visibility just repaint.
		refreshProperties( 13 );
	}
	public boolean     getBarZAxisVisible(){
		return  m_BarGraph.getZAxisVisible();
	}


	public void        setBarZAxisBackgroundVisible(boolean b ){
		boolean oOldValue = getBarZAxisBackgroundVisible();
		if(oOldValue == b)
			return;													// donoting
		m_BarGraph.setZAxisBackgroundVisible(b);				// call sub-graph's member properties
		firePropertyChange("BarZAxisBackgroundVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}
	public boolean     getBarZAxisBackgroundVisible(){
		return  m_BarGraph.getZAxisBackgroundVisible();
	}


	public void  	   setBarZAxisBackground(Color  color ){
		if( color  == null )
			return;
		Color  oOldValue = getBarZAxisBackground();
		if(oOldValue!= null && oOldValue.equals(color) )
			return;												// donoting
		m_BarGraph.setZAxisBackground(color);					// call sub-graph's member properties
		firePropertyChange("BarZAxisBackground", oOldValue, color );	
		repaint();
	}
	public Color	   getBarZAxisBackground(){
		return m_BarGraph.getZAxisBackground();
	}


	/**
	 * Only positions 1, 3, 5 and 7 are accepted. Any other value falls through with no write, no
	 * event and no refresh.
	 */
	public void  	   setBarZAxisPosition(int p ){
		// accepted position codes
		if( p == 1	
			|| p == 3	
			|| p == 5	
			|| p == 7	 )
		{
			int nOldValue = getBarZAxisPosition();
			if(nOldValue == p)
				return;												// donoting
			m_BarGraph.setZAxisPosition(p);				// call sub-graph's member properties
			firePropertyChange("BarZAxisPosition", new Integer(nOldValue), new Integer(p) );	
			refreshProperties( 13 );
		}
	}
	public   int	   getBarZAxisPosition(){
		return m_BarGraph.getZAxisPosition();
	}


	/**
	 * Only 1, 2, 4, 8 and 16 are accepted, one at a time. A combined value such as 6 matches none
	 * of them and is ignored.
	 */
	public void	   setBarZAxisAlignment(	int align )
	{
		// accepted alignment codes
		if( align == 2
			|| align == 4
			|| align == 8
			|| align == 16
			|| align == 1
			)
		{
			int nOldAlign = getBarZAxisAlignment();
			if( nOldAlign == align )
				return ;												// do nothing 
			m_BarGraph.setZAxisAlignment(align);			// call sub-graph's member properties
			firePropertyChange("BarZAxisAlignment", new  Integer(nOldAlign), new Integer(align));	
			refreshProperties( 13 );
		}
	}
	public 	int		   getBarZAxisAlignment(){
		return  m_BarGraph.getZAxisAlignment();
	}


	//	Get/Set the property ZAxisLabelShowOrder.
	public void        setBarZAxisLabelShowOrder(int order ){
		// No range check: any int is passed on to the sub-graph.
		int oOldValue = getBarZAxisLabelShowOrder();
		if(oOldValue == order)
			return;													// donoting
		m_BarGraph.setZAxisLabelShowOrder(order);				// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelShowOrder", new Integer(oOldValue), new Integer(order) );		
		refreshProperties( 13 );
	}
	public int		   getBarZAxisLabelShowOrder(){
		return m_BarGraph.getZAxisLabelShowOrder();
	}


	//	Get/Set the property ZAXISBORDERSTYLE.
	//
	public void        setBarZAxisBorderStyle(int bs ){
		// accepted border style codes
		if( bs == -1
			|| bs == 0
			|| bs == 1
			|| bs == 2
			|| bs == 3
			|| bs == 4
			|| bs == 6
			|| bs == 7
		  ){
			// Reached only for -1 through 4, 6 or 7; code 5 is not in the accepted set.
			int nOldBorderStyle = getBarZAxisBorderStyle();
			if( nOldBorderStyle == bs )
				return ;												// donotging
			m_BarGraph.setZAxisBorderStyle(bs);					// call sub-graph's member properties
			firePropertyChange("BarZAxisBorderStyle",new Integer(nOldBorderStyle), new Integer(bs));	
			repaint();
		}
	}
	public int		   getBarZAxisBorderStyle(){
		return  m_BarGraph.getZAxisBorderStyle();
	}


	public void        setBarZAxisBorderWidth(int w ){
		// Widths 0..5 inclusive are accepted, a narrower range than the 0..6 used for grid lines.
		if( 0 <= w && w <= 5 ){
			int oOldWidth = getBarZAxisBorderWidth();
			if(oOldWidth == w)
				return ;												// donothing 
			m_BarGraph.setZAxisBorderWidth(w);						// call sub-graph's member properties
			firePropertyChange("BarZAxisBorderWidth",new Integer(oOldWidth), new Integer(w) );	
			repaint();
		}
	}
	public int		   getBarZAxisBorderWidth(){
		return  m_BarGraph.getZAxisBorderWidth();
	}


	/**
	 * Like the other color setters, a null color is ignored and nothing is fired.
	 */
	public void        setBarZAxisBorderColor(Color oNewValue ){
		if( oNewValue  == null )
			return ;
		Color  oOldValue = getBarZAxisBorderColor();
		if( oOldValue != null && oOldValue.equals(oNewValue) == true)
			return ;													// do nothing
		m_BarGraph.setZAxisBorderColor(oNewValue);					// call sub-graph's member properties
		firePropertyChange("BarZAxisBorderColor", oOldValue, oNewValue );	
		repaint();
	}
	public Color	   getBarZAxisBorderColor(){
		return  m_BarGraph.getZAxisBorderColor();
	}


	/**
	 * Only -1 and 11, 12, 13 are accepted. The codes 0 to 10 fall through unused.
	 */
	public void        setBarZAxisShadowStyle(int s ){
		// accepted shadow style codes
		if( s == -1
			|| s == 11 
			|| s == 12 
			|| s == 13  
		  ){
			  int  nOldShadowStyle = getBarZAxisShadowStyle();
			  if( nOldShadowStyle == s )
				  return ;												// do nothing
			  m_BarGraph.setZAxisShadowStyle(s);					// call sub-graph's member properties
			  firePropertyChange("BarZAxisShadowStyle", new Integer(nOldShadowStyle), new Integer(s) );	
			  repaint();
		}
	}
	public int	       getBarZAxisShadowStyle(){
		return  m_BarGraph.getZAxisShadowStyle();
	}


	public void        setBarZAxisShadowWidth(int w ){
		// Same 0..5 range as the border width.
		if( w >= 0 && w <= 5 ){
			int  nOldWidth = getBarZAxisShadowWidth();
			if( nOldWidth == w )
				return ;												// do nothing 
			m_BarGraph.setZAxisShadowWidth(w);					// call sub-graph's member properties
			firePropertyChange("BarZAxisShadowWidth", new Integer(nOldWidth), new Integer(w));	
			repaint();
		}
	}
	public int		   getBarZAxisShadowWidth(){
		return  m_BarGraph.getZAxisShadowWidth();
	}


	public void        setBarZAxisShadowColor(Color oNewValue ){
		if( oNewValue == null )
			return;
		Color  oOldColor = getBarZAxisShadowColor();
		if( oOldColor != null && oOldColor.equals(oNewValue) == true )
			return ;												// do nothing 
		m_BarGraph.setZAxisShadowColor(oNewValue);				// call sub-graph's member properties
		firePropertyChange("BarZAxisShadowColor", oOldColor, oNewValue );	
		repaint();
	}

	public Color	   getBarZAxisShadowColor(){
		return m_BarGraph.getZAxisShadowColor();
	}

	//
	// Get/Set the property ZAxisNameVisible.
	//
	public void        setBarZAxisNameVisible(boolean b ){
		boolean oOldValue = getBarZAxisNameVisible();
		if(b == oOldValue)
			return;													// donoting
		m_BarGraph.setZAxisNameVisible(b );						// call sub-graph's member properties
		firePropertyChange("BarZAxisNameVisible", new Boolean(oOldValue), new Boolean(b));	
		refreshProperties(13);
	}
	public boolean     getBarZAxisNameVisible(){
		return m_BarGraph.getZAxisNameVisible();
	}


	public void        setBarZAxisName(String oNewValue ){
		String oOldValue = getBarZAxisName();
		// Null names are accepted. If the current name is null, the call always goes through and
		// fires, even when null is passed again.
		if(oOldValue != null &&  oOldValue.equals(oNewValue) == true )
			return;													// donoting
		m_BarGraph.setZAxisName(oNewValue );					// call sub-graph's member properties
		firePropertyChange("BarZAxisName", oOldValue, oNewValue );	
		refreshProperties(13);
	}
	public String	   getBarZAxisName(){
		return  m_BarGraph.getZAxisName();
	}


	public void        setBarZAxisNameMaxLine(int n ){
		// A name needs at least one line, so zero or negative counts are ignored.
		if( n < 1 )
			return;
		int nOldValue = getBarZAxisNameMaxLine();
		if( n == nOldValue )
			return;													// donoting
		m_BarGraph.setZAxisNameMaxLine(n);							// call sub-graph's member properties
		firePropertyChange("BarZAxisNameMaxLine", new Integer(nOldValue), new Integer(n));	
		refreshProperties(13);
	}
	public int		   getBarZAxisNameMaxLine(){
		return m_BarGraph.getZAxisNameMaxLine();
	}


	public void        setBarZAxisNameFont(Font font ){
		// Null fonts are ignored, so the current font stays in place.
		if( font == null )
			return;
		Font  oOldFont = getBarZAxisNameFont();
		if( oOldFont != null && oOldFont.equals(font))
			return;													// do nothing
		m_BarGraph.setZAxisNameFont(font);							// call sub-graph's member properties
		firePropertyChange("BarZAxisNameFont", oOldFont, font );	
		refreshProperties(13);
	}
	public Font		   getBarZAxisNameFont(){
		return m_BarGraph.getZAxisNameFont();
	}


	public void        setBarZAxisNameForeground( Color color ){
		if( color == null )
			return ;
		Color oOldColor = getBarZAxisNameForeground();
		if( oOldColor != null && oOldColor.equals(color) == true )
			return;													// do donothing
		m_BarGraph.setZAxisNameForeground(color);					// call sub-graph's member properties
		firePropertyChange("BarZAxisNameForeground", oOldColor, color );	
		repaint();
	}
	public Color	   getBarZAxisNameForeground(){
		return m_BarGraph.getZAxisNameForeground();
	}


	//
	// Get/Set the property ZAxisNameBackgroundVisible.
	//
	public void        setBarZAxisNameBackgroundVisible(boolean b ){
		boolean oOldValue = getBarZAxisNameBackgroundVisible();
		if(oOldValue == b)
			return;													// donoting
		m_BarGraph.setZAxisNameBackgroundVisible(b);
		firePropertyChange("BarZAxisNameBackgroundVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}
	public boolean     getBarZAxisNameBackgroundVisible(){
		return m_BarGraph.getZAxisNameBackgroundVisible();
	}


	public void        setBarZAxisNameBackground( Color  color ){
		if( color  == null )
			return;
		Color  oOldColor = getBarZAxisNameBackground();
		if( oOldColor != null && oOldColor.equals(color) )
			return;													// do nothing
		m_BarGraph.setZAxisNameBackground(color);					// call sub-graph's member properties
		firePropertyChange("BarZAxisNameBackground", oOldColor,color );	
		repaint();
	}
	public Color	   getBarZAxisNameBackground(){
		return m_BarGraph.getZAxisNameBackground();
	}


	/**
	 * Same accepted set as the Z-axis border style, again without code 5.
	 */
	public void        setBarZAxisNameBorderStyle(int bs ){
		// accepted border style codes
		if( bs == -1
			|| bs == 0
			|| bs == 1
			|| bs == 2
			|| bs == 3
			|| bs == 4
			|| bs == 6
			|| bs == 7
		  ){
			int nOldBorderStyle = getBarZAxisNameBorderStyle();
			if( nOldBorderStyle == bs  )
				return ;														// donothings
			m_BarGraph.setZAxisNameBorderStyle(bs);							// call sub-graph's member properties
			firePropertyChange("BarZAxisNameBorderStyle",new Integer(nOldBorderStyle), new  Integer(bs) );	
			repaint();
		}
	}
	public int		   getBarZAxisNameBorderStyle(){
		return m_BarGraph.getZAxisNameBorderStyle();
	}


	public void        setBarZAxisNameBorderWidth(int w ){
		// Same 0..5 range as the Z-axis border width.
		if( 0 <= w && w <= 5 ){
			int nOldWidth = getBarZAxisNameBorderWidth();
			if( nOldWidth == w )
				return ;												// donotging
			m_BarGraph.setZAxisNameBorderWidth(w);						// call sub-graph's member properties
			firePropertyChange("BarZAxisNameBorderWidth", new Integer(nOldWidth), new Integer(w));	
			repaint();
		}
	}
	public int		   getBarZAxisNameBorderWidth(){
		return m_BarGraph.getZAxisNameBorderWidth();
	}


	public void        setBarZAxisNameBorderColor( Color  color ){
		if( color  == null )
			return ;
		Color oOldColor = getBarZAxisNameBorderColor();
		if( oOldColor != null && oOldColor.equals(color) == true )
			return ;													// do nothing 
		m_BarGraph.setZAxisNameBorderColor(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisNameBorderColor", oOldColor, color );	
		repaint();
	}
	public Color	   getBarZAxisNameBorderColor(){
		return m_BarGraph.getZAxisNameBorderColor();
	}


	/**
	 * Same accepted set as the Z-axis shadow style: -1 or 11..13.
	 */
	public void        setBarZAxisNameShadowStyle(int s ){
		// accepted shadow style codes
		if( s == -1
			|| s == 11 
			|| s == 12 
			|| s == 13  
		  ){
			int nOldShadowStyle = getBarZAxisNameShadowStyle();
			if( nOldShadowStyle == s )
				return ;													// donotging
			m_BarGraph.setZAxisNameShadowStyle(s);							// call sub-graph's member properties
			firePropertyChange("BarZAxisNameShadowStyle", new Integer(nOldShadowStyle), new Integer(s));	
			repaint();
		}
	}
	public int		   getBarZAxisNameShadowStyle(){
		return m_BarGraph.getZAxisNameShadowStyle();
	}


	public void        setBarZAxisNameShadowWidth(int w ){
		// Same 0..5 range as the Z-axis shadow width.
		if( 0 <= w && w <= 5 ){
			int nOldWidth = getBarZAxisNameShadowWidth();
			if( nOldWidth == w )
				return ;													// donotging
			m_BarGraph.setZAxisNameShadowWidth(w);							// call sub-graph's member properties
			firePropertyChange("BarZAxisNameShadowWidth", new Integer(nOldWidth), new Integer(w));	
			repaint();
		}
	}
	public int		   getBarZAxisNameShadowWidth(){
		return m_BarGraph.getZAxisNameShadowWidth();
	}


	public void        setBarZAxisNameShadowColor( Color color ){
		if( color == null )
			return ;
		Color oOldColor = getBarZAxisNameShadowColor();
		if(  oOldColor != null && oOldColor.equals(color) == true )
			return ;													// do nothing
		m_BarGraph.setZAxisNameShadowColor(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisNameShadowColor", oOldColor, color );	
		repaint();
	}
	public Color	   getBarZAxisNameShadowColor(){
		return m_BarGraph.getZAxisNameShadowColor();
	}


	/**
	 * No range check, unlike the Z-axis alignment setter above. Any int is passed on to the
	 * sub-graph.
	 */
	public void        setBarZAxisNameAlign(int align ){
		int nAlign = getBarZAxisNameAlign();
		if( nAlign == align )
			return;														// do nothing
		m_BarGraph.setZAxisNameAlign(align);							// call sub-graph's member properties
		firePropertyChange("BarZAxisNameAlign", new Integer(nAlign), new Integer(align));	
		refreshProperties(13);
	}
	public int		   getBarZAxisNameAlign(){
		return m_BarGraph.getZAxisNameAlign();
	}





	public void        setBarZAxisLabelVisible(boolean b ){
		boolean oOldValue = getBarZAxisLabelVisible();
		if(oOldValue == b)
			return;														// donoting
		m_BarGraph.setZAxisLabelVisible(b);								// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelVisible", new Boolean(oOldValue), new Boolean(b) );		
		refreshProperties( 13 );
	}
	public boolean     getBarZAxisLabelVisible(){
		return m_BarGraph.getZAxisLabelVisible();
	}


	/**
	 * Also unchecked: any int reaches the sub-graph.
	 */
	public void        setBarZAxisLabelAlign(int align ){
		int nAlign = getBarZAxisLabelAlign();
		if( nAlign == align )
			return;															// donoting
		m_BarGraph.setZAxisLabelAlign(align);								// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelAlign", new Integer(nAlign),new Integer(align) );		
		refreshProperties(13);
	}
	public int		   getBarZAxisLabelAlign(){
		return m_BarGraph.getZAxisLabelAlign();
	}


	public void        setBarZAxisLabelFont(Font  font ){
		// Null fonts are ignored here as well.
		if( font == null )
			return;
		Font oOldFont = getBarZAxisLabelFont();
		if(oOldFont != null && oOldFont.equals(font) == true )
			return;														// donoting
		m_BarGraph.setZAxisLabelFont(font);								// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelFont", oOldFont, font );		
		refreshProperties(13);
	}
	public Font		   getBarZAxisLabelFont(){
		return m_BarGraph.getZAxisLabelFont();
	}


	//
	// Get/Set the property LabelForeground.
	//
	public void        setBarZAxisLabelForeground(Color color ){
		if( color == null )
			return;
		Color oColor = getBarZAxisLabelForeground();
		if(oColor != null && oColor.equals(color))
			return;														// donoting
		m_BarGraph.setZAxisLabelForeground(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelForeground", oColor, color );		
		repaint();
	}
	public Color	   getBarZAxisLabelForeground(){
		return m_BarGraph.getZAxisLabelForeground();
	}


	//
	// Get/Set the property   LabelBackgroundVisible.
	//
	public void        setBarZAxisLabelBackgroundVisible( boolean b ){
		boolean oOldValue = getBarZAxisLabelBackgroundVisible();
		if(oOldValue == b)
			return;														// donoting
		m_BarGraph.setZAxisLabelBackgroundVisible(b);					// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelBackgroundVisible", new Boolean(oOldValue), new Boolean(b) );	
		repaint();
	}
	public boolean     getBarZAxisLabelBackgroundVisible(){
		return m_BarGraph.getZAxisLabelBackgroundVisible();
	}


	public void        setBarZAxisLabelBackground( Color color ){
		if( color == null )
			return;
		Color oOldColor = getBarZAxisLabelBackground();
		if(  oOldColor != null && oOldColor.equals(color) )
			return;														// donoting
		m_BarGraph.setZAxisLabelBackground(color);						// call sub-graph's member properties
		firePropertyChange("BarZAxisLabelBackground", oOldColor, color );	
		repaint();
	}

	public Color	   getBarZAxisLabelBackground(){
		return m_BarGraph.getZAxisLabelBackground();
	}

}

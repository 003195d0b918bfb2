package com.cydevia.graphx.pie;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.Sort;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.XMLWriter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
This is the main class of the Pie graph.  You can use it to draw pie graphs.
**/

public class PieGraph extends com.cydevia.graphx.GraphPanel implements Externalizable {

/**
	 * The GraphFormTable for iterating through rows.
	 */
	public Vector m_GraphFormTable;


  private int m_DataItemIndex;


///////////////////////////////////////////////////////////////////////////////////////////PIE

	protected static final int PIE_COLOR_CHANGE = 16;
	/**
	 * Change codes for refreshProperties; 16 and 17 rebuild the pie colour table, just as -1 does.
	 */
	protected static final int PIE_CHANGE = 17;

	/**
	 * Transient: rebuilt by populateGraph, which readExternal calls when the graph was
	 * initialised.
	 */
	public transient Vector m_ZLabelList;
	public transient Vector m_DataMatrix;
	public transient Vector m_XLabelList;

//////////////////////////////////////////////////////////////////////////////

	protected Rectangle m_OriginalClipRect;
	protected int m_Height;
	protected int m_Width;


  private boolean m_IsRepaint;
	static final long serialVersionUID				= -1060522902866774318L;
	public int swaped;

/**
The <>GraphPieDetail</> holds the pie attributes like
 border, pie colors, tooltip text, gradient and layout settings.
*/

	public GraphPieDetail m_GraphPieDetail;



	/**
	 * m_ColItemIndex is -1 when the header has no column matching the item axis label; that
	 * selects a single-series pie drawn by PieGraphTypeObject, otherwise MPieGraph is used. Every
	 * cast of m_GraphObj relies on this.
	 */
	private int m_ColItemIndex, m_RowItemIndex;

	protected boolean m_Initialized = false;

/**
Set the pie colours of the pie graph.
@param pPieColors Vector containing the pie colors.
*/
	public void setPieColors(Vector pPieColors){

	if (pPieColors==null || pPieColors.size() < 0)
return ; 
		Vector lPrevPieColors = getPieColors();
		m_GraphPieDetail.setPieColors(pPieColors);
		firePropertyChange("PieColors", null, pPieColors);
		refreshProperties(PIE_COLOR_CHANGE);
		repaint();
	}


    /**
     * Write order must match readExternal.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
			out.writeBoolean(m_Initialized);
			out.writeObject(m_GraphPieDetail);
    }




/**
This fuction returns the Gradient mode of the pie.
@return An int showing the gradient mode of the pie.
*/

	public int getPieGradientMode(){
	return m_GraphPieDetail.getGradientMode();
	}


/**
This fuction returns the pie border settings.
@return An AWTBorder object holding the border settings.
*/
	public AWTBorder getPieBorder(){
	return m_GraphPieDetail.getPieBorder() ;
	}


    /**
     * populate graph from data in m_GraphData
     */
    public boolean populateGraph(){
        try{
            // Cleared first so that refreshProperties, which returns at once while this is false,
            // does nothing during population, and so that any failure below leaves the graph
            // marked uninitialised.
            m_Initialized = false;
            if (m_GraphData==null || m_GraphData.size()<1)
                return false;
            // The clone is shallow: removing the header row and sorting change only the copy's
            // order, not m_GraphData, but the row Vectors are the same objects.
            Vector vRCopy = (Vector) m_GraphData.clone();
            Vector vFirstRow = (Vector)vRCopy.elementAt(0);
			vRCopy.removeElementAt(0);
			// Header columns are matched case-insensitively. If the serial label is not found this
			// index is -1, and elementAt(-1) throws on the first data row, which ends in the catch
			// below and returns false.
			m_RowItemIndex =  indexOf(vFirstRow, m_SerialAxisLabel);
			m_ColItemIndex =  indexOf(vFirstRow, m_ItemAxisLabel);
			m_DataItemIndex = indexOf(vFirstRow, m_NumericalAxisLabel);
            if (m_SortEnable){
                if (m_ColItemIndex == -1)
                    Sort.sort(vRCopy, new int[] {m_RowItemIndex});
                else
                    Sort.sort(vRCopy, new int[] {m_RowItemIndex, m_ColItemIndex});
            }
            //generate populate tables
            Vector vXList = new Vector();
            Vector vZList = new Vector();
            Vector vDataMatrix = new Vector();

			int lCountIndex = 0;

			int lDataItemIndex = 0;
			Object lXLabelVal = null;
			Object lZLabelVal = null;
			Object lDataVal = null;
			int i = 0;
            for (i=0; i<vRCopy.size(); i++){
                Vector vRow = (Vector)vRCopy.elementAt(i);
                //store xlabel
                Object XLabelVal = vRow.elementAt(m_RowItemIndex);
                if (vXList.indexOf(XLabelVal) == -1)
					vXList.addElement(XLabelVal);
                //store zlabel if any
                if (m_ColItemIndex != -1){
                    Object ZLabelVal = vRow.elementAt(m_ColItemIndex);
                    if (vZList.indexOf(ZLabelVal) == -1)
                        vZList.addElement(ZLabelVal);
                }
            }
            int XLabelCount = vXList.size();
            int ZLabelCount = vZList.size();
            lCountIndex = XLabelCount;
            if (m_ColItemIndex != -1)
				lCountIndex *= ZLabelCount;
int lXIndex=0;
				int lZIndex=0;
int lColCount=0;			
			// setSize fills the matrix with nulls, so a cell's Vector is only created when its
			// first value arrives.
			vDataMatrix.setSize(lCountIndex);
            for (i=0; i<vRCopy.size(); i++){
                Vector vRow = (Vector)vRCopy.elementAt(i);
				lXIndex = vXList.indexOf(vRow.elementAt(m_RowItemIndex));
				if (m_ColItemIndex != -1)
					lZIndex = vZList.indexOf(vRow.elementAt(m_ColItemIndex));
				lDataVal = vRow.elementAt(m_DataItemIndex);
                if (m_ColItemIndex == -1)
					lCountIndex = lXIndex;
				else
					lCountIndex = lXIndex*ZLabelCount+lZIndex;

                // Each cell holds every value whose row has the same X label and Z label, in row
                // order, so duplicate label pairs add a value to the cell instead of replacing it.
                // Cells no row reaches stay null.
                Vector dataRow = (Vector)vDataMatrix.elementAt(lCountIndex);
                if (dataRow == null)
					dataRow = new Vector();
				dataRow.addElement(lDataVal); 
				vDataMatrix.setElementAt(dataRow, lCountIndex);    
            }

            m_XLabelList = vXList;
            m_ZLabelList = vZList;
            m_DataMatrix = vDataMatrix;

            Vector yVector = new Vector();
            double lSum = 0;
            // An empty Z list means a single series. All values of all X labels then add up into
            // one total, so m_sum holds exactly one element.
            if (m_ZLabelList.size() == 0){
                for (i=0; i<m_XLabelList.size(); i++)   {
                    Vector dataRow = (Vector)m_DataMatrix.elementAt(i);
                    for (int l=0;l<dataRow.size();l++)  {
                        Object dataValue = (Object)dataRow.elementAt(l);
                        // Values are parsed from their toString text, so any non-numeric value
                        // throws NumberFormatException; it is caught below and population returns
                        // false.
                        lSum = lSum + new Double(dataValue.toString()).doubleValue();
                    }//end of  l
                }//end of  i
                yVector.addElement(new Double(lSum));
            }else   {
                // Multi-series case: one total per X label, summed over every Z label cell of that
                // label and skipping empty cells, so m_sum has one element per X label in
                // first-seen order.
                for (i=0; i<m_XLabelList.size(); i++)   {
                    double lTempSum = 0;
                    for (int l=0; l<m_ZLabelList.size(); l++) {
                        lCountIndex = i* m_ZLabelList.size()+l;
                        Vector dataRow = (Vector)m_DataMatrix.elementAt(lCountIndex);
                        if (dataRow == null)    {
                            continue;
                        }
                        for (int k=0; k<dataRow.size(); k++)   {
                            Object dataValue = (Object)dataRow.elementAt(k);
                            lSum = lTempSum + new Double(dataValue.toString()).doubleValue();
                            lTempSum = lSum;
                        }//end of  k
                    }//end of  l
                    yVector.addElement(new Double(lTempSum));
                }//end of  i
            }
            m_sum=yVector;

			// Set before refreshProperties(-1), which would otherwise return early without
			// building the pie colour table or the event masks.
			m_Initialized = true;
			refreshProperties(-1);
            return true;
        }catch(Exception ex){
            ex.printStackTrace();
            new GraphException(GraphException.GEM_GRAPH_POPULATION_EXCEPTION);
            return false;
        }
    }

    public void paintComponent(Graphics pGraphics){
        // With no data nothing is painted at all, not even the superclass background.
        if (m_GraphData == null || m_GraphData.size() < 1)
            return;
        super.paintComponent(pGraphics);
        try{
            Rectangle visibleRect = getVisibleGraphRect();
            Graphics g = pGraphics;
            Object oG2DAntialiasing = null;
            if (g instanceof Graphics2D){
                oG2DAntialiasing = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            g.setFont(getFont());

            if (m_GraphObj != null){
                m_GraphicsEx = new GraphicsEx(g);
                // Reuses the graph object kept from an earlier paint. Its type was chosen from
                // m_ColItemIndex when it was built, and the cast here must pick the same type.
                if (m_ColItemIndex == -1)
                    ((PieGraphTypeObject)m_GraphObj).reDrawing(m_GraphicsEx);
                else
                    ((MPieGraph)m_GraphObj).reDrawing(m_GraphicsEx);
                if (g instanceof Graphics2D){
                    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oG2DAntialiasing);
                }
                return;
            }

            // Nothing is painted when the visible area is empty.
            if (visibleRect == null){
                if (g instanceof Graphics2D){
                    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oG2DAntialiasing);
                }
                return;
            }

            pGraphics.clipRect(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);
            pGraphics.setClip(visibleRect.x, visibleRect.y, visibleRect.width, visibleRect.height);

            m_GraphicsEx = null;
            

			m_GraphicsEx = new GraphicsEx(pGraphics);

            m_Width = visibleRect.width;
            m_Height = visibleRect.height;

			if (getGraphBorderStyle() != -1){
				// Border width is taken off both sides. A 400x300 visible area with a border width
				// of 5 leaves 390x290 for the pie.
				m_Width = visibleRect.width - (2*getGraphBorderWidth());
				m_Height = visibleRect.height - (2*getGraphBorderWidth());}

            m_OriginalClipRect = new Rectangle(visibleRect.x, visibleRect.y, m_Width, m_Height);
            m_GraphicsEx.setClip(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);

            if (m_ColItemIndex == -1){
                m_GraphObj = null;                    
                m_GraphObj = new PieGraphTypeObject(this);
                // Marks that the next update() call should skip painting once; see update().
                m_IsRepaint=false;
            }else{
                m_GraphObj = null;                    
                m_GraphObj = new MPieGraph(this);
                m_IsRepaint=false;
            }    
	
            m_GraphicsEx.clipRect(m_OriginalClipRect.x, m_OriginalClipRect.y, m_OriginalClipRect.width, m_OriginalClipRect.height);
            if (g instanceof Graphics2D){
                ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oG2DAntialiasing);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
        }
    }

    /**
     * returns the pie color for the given label, or null if there is none
     */
    public Color getPieColor(String pLabel){
        // Exact, case-sensitive match; the first entry with this text wins.
        for (int lIndex=0; lIndex<m_GraphFormTable.size(); lIndex++){
            RowInfo lRowInfo = (RowInfo)m_GraphFormTable.elementAt(lIndex);
            if (pLabel.compareTo(lRowInfo.text) == 0)
                return lRowInfo.color;
        }
        return null;
    }


    /**
     * no label attributes are written for the y axis
     */
    protected AttributesImpl getAxisLabelAttributes(AxisDetail pAxisDetail) throws SAXException{
        // No label attributes are written for the y axis.
        if (pAxisDetail instanceof GraphYAxisDetail){
            return null;
        }
        return super.getAxisLabelAttributes(pAxisDetail);
    }

/**
This function sets the tooltip text for the pie.
@param pTooltipText A String object containing the tooltip text.
*/
	public void setPieTooltipText(String pTooltipText){
		// Null is stored as an empty string, so null and "" count as the same text.
		if (pTooltipText == null)
			pTooltipText = "";
		String lPrevText = getPieTooltipText();
		if (lPrevText != null && lPrevText.equals(pTooltipText))
			return;
		m_GraphPieDetail.setTooltipText(pTooltipText);
	    firePropertyChange("PieTooltipText", lPrevText, pTooltipText);
		repaint();
	}


	/**
	This function retrieves pie colors of the pie.
	@return A  java.util.Vector representing pie colors.
	*/
	public Vector getPieColors(){
		return m_GraphPieDetail.getPieColors();
	}



/**
This function sets the gradient angle of the pie.
@param pGradientAngle The gradient angle.
*/
	public void setPieGradientAngle(int pGradientAngle){

		int lPrevGradientAngle = getPieGradientAngle();
		if (lPrevGradientAngle == pGradientAngle)
			return;
		m_GraphPieDetail.setGradientAngle(pGradientAngle);
		firePropertyChange("PieGradientAngle", new Integer(lPrevGradientAngle), new Integer(pGradientAngle));
		repaint();
	}


/**
This function sets the pie border color.
@param pBorderColor A java.awt.Color representing pie border color.
*/
	public void setPieBorderColor(Color pBorderColor){

		AWTBorder lPieBoard = getPieBorder();
		Color lPrevBorderColor = lPieBoard.getBorderColor();
		// A null colour is accepted. When the previous colour is null, the change is always
		// applied and fired.
		if (lPrevBorderColor != null && lPrevBorderColor.equals(pBorderColor))
			return;

		lPieBoard.setBorderColor(pBorderColor);
		firePropertyChange("PieBorderColor", lPrevBorderColor, pBorderColor);
		repaint();
	}


/**
This function sets the pie column size.
@param pPieCol Group column size of the pie.
*/
	public void setPieCol(int pPieCol){

		int lPrevPieCol = getPieCol();
		if (lPrevPieCol == pPieCol)
			return;
		m_GraphPieDetail.setPieCol(pPieCol);
		firePropertyChange("PieCol", new Integer(lPrevPieCol), new Integer(pPieCol));
		// Code 13 matches no branch of refreshProperties, so this only discards the graph object
		// and repaints, once initialised.
		refreshProperties(13);
}

    /**
     * Must read in the same order writeExternal writes: superclass state, the initialised flag,
     * then the pie details. The label lists and matrix are transient, so they are rebuilt from the
     * data only when the graph was initialised when written.
     */
    public void readExternal (ObjectInput in)
       throws ClassNotFoundException, IOException  {
        super.readExternal(in);
			m_Initialized = in.readBoolean();
			m_GraphPieDetail = (GraphPieDetail)in.readObject();
			if (m_Initialized)
				populateGraph();	
    }


/**
This function returns the size of the pie.
@return An int representing the width of the pie of the graph.
*/
	public int getPieWidth(){
	return m_GraphPieDetail.getPieWidth();
	}


/**
The explicit no-arg constructor.
*/
	public PieGraph() {
		super();
		// The lists are created before init() and initGraphTest() run.
		m_GraphFormTable = new Vector();
		m_GraphPieDetail = new GraphPieDetail();


	m_XLabelList = new Vector();
	m_ZLabelList = new Vector();
	m_DataMatrix = new Vector(); 
	m_IsRepaint = true;
swaped = 0;

		init();
		initGraphTest();
	}



/**
This function sets the pie height.
@param pPieHeight The height of the pie.
*/
	public void setPieHeight(int pPieHeight){

		int lPrevHeight = getPieHeight();
		if (lPrevHeight == pPieHeight)
			return;
		m_GraphPieDetail.setPieHeight(pPieHeight);
	    firePropertyChange("PieHeight", new Integer(lPrevHeight), new Integer(pPieHeight));
		refreshProperties(13);
	}


/**
This function sets the transparency of the pie in percent.
@param pAlpha Alpha value for the pie in percent.
*/
	public void setPieTransperancyInPercent(int pAlpha){

		int lPrevTransperancy = getPieTransperancyInPercent();
		if (lPrevTransperancy == pAlpha)
			return;
		m_GraphPieDetail.setPieTransperancyInPercent(pAlpha);
		firePropertyChange("PieTransperancyInPercent", new Integer(lPrevTransperancy), new Integer(pAlpha));
		refreshProperties(PIE_COLOR_CHANGE);

	}

  /**
   * Rounds the quotient to 7 decimal places when its magnitude is at most 10000, and to a whole
   * number otherwise. For example divide(1, 3) gives 0.3333333 and divide(100000, 3) gives
   * 33333.0. Division by zero yields Infinity, which Math.round turns into Long.MAX_VALUE; NaN
   * fails the range test and Math.round turns it into 0.
   */
  public static double divide (double op1, double op2)
	{

	   final double PRECITION = 10000000;
	   final double MAX = 10000;
	   double result = op1/op2;
	   if(Math.abs(result) <= MAX)
	{
	     result = Math.round(result*PRECITION)/PRECITION;
	}
	   else
	{
	     result = Math.round(result);
	}
	   return result;
	}

/**
This function returns the starting angle of the pie.
@return An int value representing the starting angle.
*/
	public int getPieStartAngle(){
	return m_GraphPieDetail.getPieStartAngle();
	}


/**
This function returns the tooltip text for the pie.
@return String A String object containing the tooltip text.
*/
	public String getPieTooltipText(){
	return m_GraphPieDetail.getTooltipText();
	}


/**
This function returns the pie border style.
@see  com.cydevia.editors.AWTBorder
@return An int representing the pie border style. API provides
differnt globally visible border styles.
*/
	public int getPieBorderStyle(){
	return getPieBorder().getBorderType();
	}




/**
This function sets the starting angle for the pie.
@param pStartAngle Angle for starting the first piece of pie.
*/
	public void setPieStartAngle(int pStartAngle){

		int lPrevStartAngle = getPieStartAngle();
		if (lPrevStartAngle == pStartAngle)
			return;
		m_GraphPieDetail.setPieStartAngle(pStartAngle);
		firePropertyChange("PieStartAngle", new Integer(lPrevStartAngle), new Integer(pStartAngle));
		refreshProperties(13);
	}


/**
This function returns the height of the pie.
@return An int representing the height of the pie.
*/
	public int getPieHeight(){
	return m_GraphPieDetail.getPieHeight();
	}



/**
This function returns the depth of the pie.
@return An int representing the depth of the pie.
*/
	public int getPieDepth(){
	return m_GraphPieDetail.getPieDepth();
	}


/**
This function returns the transparency of the pie in percent.
@return Alpha value for the pie in percent.
*/
	public int getPieTransperancyInPercent(){
	return m_GraphPieDetail.getPieTransperancyInPercent();
	}


    public void update(Graphics g){
        // When paintComponent has just built a new graph object, m_IsRepaint is false. The next
        // update consumes that flag without painting, and only the one after it repaints.
        if (!m_IsRepaint)
        {
            m_IsRepaint = true;
        }
        else
        {
            paintComponent(g);
        }
    }




/**
This function sets the gradient visible or invisible.
@param pGradientVisible Boolean showing the visibility.
*/
	public void setPieGradientVisible(boolean pGradientVisible){

		boolean bPrevGradientVisible = getPieGradientVisible();
		if (bPrevGradientVisible == pGradientVisible)
			return;
		m_GraphPieDetail.setGradientVisible(pGradientVisible);
		
		firePropertyChange("PieGradientVisible", new Boolean(bPrevGradientVisible), new Boolean(pGradientVisible));
		// Only repaints, so paintComponent redraws with the graph object it already has.
		repaint();
	}


/**
This function returns the border size.
@return An int containing the border size for the pie.
*/
	public int getPieBorderWidth(){
	return getPieBorder().getBorderWidth();
	}


/**
This function returns the gap between two pies.
@return An int containing the gap size.
*/
	public int getPieGap(){
	return m_GraphPieDetail.getPieGap();
	}


/**
This function returns pie border visible or invisible.
@return Boolean showing the visibility.
*/
	public boolean getPieBorderVisible(){
	return m_GraphPieDetail.getPieBorderVisible();
	}


/**
This function sets the width of the border of the pie.
@param pBorderWidth An int value for the border width.
*/
	public void setPieBorderWidth(int pBorderWidth){


		AWTBorder lPieBoard = getPieBorder();

		int lPrevBorderWidth = lPieBoard.getBorderWidth();
		if (lPrevBorderWidth == pBorderWidth)
			return;

		lPieBoard.setBorderWidth(pBorderWidth);
		firePropertyChange("PieBorderWidth", new Integer(lPrevBorderWidth), new Integer(pBorderWidth));
		repaint();
	}


/**
This function sets the depth of the pie.
@param pPieDepth An int value representing the pie depth.
*/
	public void setPieDepth(int pPieDepth){
		int lPrevDepth = getPieDepth();
		if (lPrevDepth == pPieDepth)
			return;
		m_GraphPieDetail.setPieDepth(pPieDepth);
		firePropertyChange("PieDepth", new Integer(lPrevDepth), new Integer(pPieDepth));
		refreshProperties(13);
	}


/**
This function sets the gap size between pie and pie.
@param pPieGap A int represeting the pie gap size.
*/
	public void setPieGap(int pPieGap){

		int lPrevPieGap = getPieGap();
		if (lPrevPieGap == pPieGap)
			return;
		m_GraphPieDetail.setPieGap(pPieGap);
		firePropertyChange("PieGap", new Integer(lPrevPieGap), new Integer(pPieGap));
		refreshProperties(13);
	}


/**
Gets the drill down detail for the given point on the pie graph.
@param g The graphics wrapper
@param x The x coordinate of the point
@param y The y coordinate of the point
@return DrillDownDetail The DrillDownDetail for that point, or null if the graph is not drawn yet
*/
    public DrillDownDetail getDrillDownDetail(GraphicsEx g,int x,int y){
        // Stays null until a paint has built the graph object, and again after refreshProperties
        // or reDraw discards it.
        DrillDownDetail detail = null; 
        if (m_ColItemIndex == -1){
            PieGraphTypeObject lGraphTypeObject = (PieGraphTypeObject)m_GraphObj;
            if (lGraphTypeObject == null)
                return detail;
            detail = lGraphTypeObject.getDrillDownDetail(g,x, y);
        }else{
            MPieGraph lMGraphTypeObject = (MPieGraph)m_GraphObj;
            if (lMGraphTypeObject == null)
                return detail;
            detail = lMGraphTypeObject.getDrillDownDetail(g,x, y);
        }
        return detail;
    }


    public String getTooltipText(){
        return m_GraphPieDetail.getTooltipText();
    }
/**
This function returns starting angle for the gradient for the pie.
@return An int value for the starting angle for the gradient.
*/
	public int getPieGradientAngle(){
	return m_GraphPieDetail.getGradientAngle();
	}



/**
This function sets the gradient mode for the pie.
@param pGradientMode An int value for the gradient mode.
*/
	public void setPieGradientMode(int pGradientMode){

	    // Negative modes are ignored.
	    if (pGradientMode < 0)
		return ;
		int lPrevGradientMode = getPieGradientMode();
		if (lPrevGradientMode == pGradientMode)
			return;
		m_GraphPieDetail.setGradientMode(pGradientMode);
		firePropertyChange("PieGradientMode", new Integer(lPrevGradientMode), new Integer(pGradientMode));
		repaint();
	}


/**
This function sets the pie color for the given series.
@param pColor the java.awt.Color object to be set.
@param pIndex The index for the series to which pie color is to be attached.
*/
	public void setPieColor(int pIndex, Color pColor){

	    // Indexes follow m_GraphFormTable, which has one entry per X label or per Z label
	    // depending on the series layout.
	    if (pIndex < 0 || pIndex >= m_GraphFormTable.size())
			return;

		// The clone is shallow, so its RowInfo entries are the same objects whose colour is
		// changed on the next line.
		Vector vPrevGraphFormTable = (Vector) m_GraphFormTable.clone();
		((RowInfo)m_GraphFormTable.elementAt(pIndex)).color = pColor;

		m_GraphPieDetail.setPieColors(m_GraphFormTable);

		firePropertyChange("GraphPieColor", null, m_GraphFormTable);
		refreshProperties(PIE_COLOR_CHANGE);

	}


	protected AttributesImpl getAxisGridAttributes(AxisDetail pAxisDetail) throws SAXException{
		return null;
	}

/**
This function sets the pie color for the given series.
@param pColor the java.awt.Color object to be set.
@param pValue The value for the series to which pie color is to be attached.
*/
	public void setPieColor(String pValue, Color pColor){
	  if (pValue == null || pColor == null)
		return;
// Exact, case-sensitive match against the row text; only the first matching entry changes.
for (int lIndex=0; lIndex<m_GraphFormTable.size(); lIndex++){
			RowInfo lRowInfo = (RowInfo)m_GraphFormTable.elementAt(lIndex);
			if (pValue.compareTo(lRowInfo.text) == 0){
				Vector vPrevGraphFormTable = (Vector) m_GraphFormTable.clone();
				lRowInfo.color = pColor;
				m_GraphPieDetail.setPieColors(m_GraphFormTable);
				
				firePropertyChange("GraphPieColor", null, m_GraphFormTable);
				refreshProperties(PIE_COLOR_CHANGE);
				return;
			} //if
		} //for
	}

/**
Returns the index of the given string in the list, ignoring case, or -1.
*/
    protected int indexOf(Vector pList, String pInputString){
        String lOutputString = null;
        for (int i=0; i<pList.size(); i++){
            // Every header element is cast to String. A null entry matches only a null search
            // string.
            String lSearchStr = (String)pList.elementAt(i);
            if ((lSearchStr == null && pInputString == null) || (lSearchStr != null && pInputString != null && lSearchStr.equalsIgnoreCase(pInputString)))
                return i;
        }
        return -1;
    }


/**
This function returns the gradient extent.
@return An int value for the gradient extent.
*/
	public int getPieGradientExtent(){
	return m_GraphPieDetail.getGradientExtent();
	}



    /**
     * initialise data members
     */
    public void init(){
        m_kGraph = 6;
        m_SerialAxisLabel = "";
        m_NumericalAxisLabel = "";
        m_ItemAxisLabel = ""; //ZAxisLabel
    }

    /**
     * discard the current graph object and repaint
     */
    public void reDraw(){
        // Dropping the graph object makes the next paintComponent build a new one instead of
        // redrawing the old one.
        m_reDraw = true;
        m_GraphObj = null;
        repaint();
    }


/**
This function sets the pie border.
@param pPieBorder AWTBorder object for pie border.
*/
	public void setPieBorder(AWTBorder pPieBorder){

		if(pPieBorder == null)
			return;
		AWTBorder lPrevPieBoard = getPieBorder();
		if (lPrevPieBoard != null && lPrevPieBoard.equals(pPieBorder))
			return;


		// Each of these setters changes the current border object and fires its own event before
		// the border object itself is replaced; no event is fired for the replacement.
		setPieBorderStyle(pPieBorder.getBorderType());
		setPieBorderWidth(pPieBorder.getBorderWidth());
		setPieBorderColor(pPieBorder.getBorderColor());
		m_GraphPieDetail.setPieBorder(pPieBorder);
	}


/**
This function sets the pie border visible.
@param pVisible Boolean true or false value specifing the visibility.
*/
	public void setPieBorderVisible(boolean pVisible){
		boolean lPrevBorderVisible = getPieBorderVisible();
		if (lPrevBorderVisible == pVisible)
			return;
		m_GraphPieDetail.setPieBorderVisible(pVisible);
		firePropertyChange("PieBorderVisible", new Boolean(lPrevBorderVisible), new Boolean(pVisible));
		repaint();
	}


/**
This function sets the style of the pie border.
@param pBorderStyle An in value specifying the border style. The api
provides an array of globally visible border style.
*/
	public void setPieBorderStyle(int pBorderStyle){


		AWTBorder lPieBoard = getPieBorder();

		int lPrevBorderWidth = lPieBoard.getBorderType();
		if (lPrevBorderWidth == pBorderStyle)
			return;

		lPieBoard.setBorderType(pBorderStyle);
		firePropertyChange("PieBorderStyle", new Integer(lPrevBorderWidth), new Integer(pBorderStyle));
		repaint();
	}

	protected AttributesImpl getAxisLineAttributes(AxisDetail pAxisDetail) throws SAXException{
		return null;
	}


/**
This function sets the pie width for the pie.
@param pPieWidth Width of the pie.
*/
	public void setPieWidth(int pPieWidth){

		int lPrevWidth = getPieWidth();
		if (lPrevWidth == pPieWidth)
			return;
		m_GraphPieDetail.setPieWidth(pPieWidth);
		firePropertyChange("PieWidth", new Integer(lPrevWidth), new Integer(pPieWidth));
		refreshProperties(13);
	}





	/**
	 * Writes a PieProperties element holding Common, Layout and one RowInfo per pie colour.
	 * RowInfo elements carry only the colours, so they pair with labels by position.
	 */
	protected void writeGraphAttributes(XMLWriter pWriter) throws SAXException{
		if (pWriter == null)
			return;

		GraphPieDetail lGraphPieDetail = getPieProperties();
		String lElementName = "";

		String lColorStr;

		AttributesImpl lCommonAtt = new AttributesImpl();
		lColorStr = GraphPanel.generateColorString(lGraphPieDetail.getPieBorderColor());
		lCommonAtt.addAttribute("", "pieBorderColor", "", "", lColorStr);
		lCommonAtt.addAttribute("", "pieBorderVisible", "", "", String.valueOf(lGraphPieDetail.getPieBorderVisible()));
		lCommonAtt.addAttribute("", "pieBorderWidth", "", "", String.valueOf(lGraphPieDetail.getPieBorderWidth()));
		lCommonAtt.addAttribute("", "pieTransperancyInPercent", "", "", String.valueOf(lGraphPieDetail.getPieTransperancyInPercent()));
		lCommonAtt.addAttribute("", "gradientAngle", "", "", String.valueOf(lGraphPieDetail.getGradientAngle()));
		lCommonAtt.addAttribute("", "gradientExtent", "", "", String.valueOf(lGraphPieDetail.getGradientExtent()));
		lCommonAtt.addAttribute("", "gradientMode", "", "", String.valueOf(lGraphPieDetail.getGradientMode()));
		lCommonAtt.addAttribute("", "gradientVisible", "", "", String.valueOf(lGraphPieDetail.getGradientVisible()));
		lCommonAtt.addAttribute("", "tooltipText", "", "", lGraphPieDetail.getTooltipText());

		lElementName = "PieProperties";
		pWriter.startElement(lElementName);


		lElementName = "Common";
		pWriter.startElement("", lElementName, "", lCommonAtt);
		pWriter.endElement(lElementName);

		AttributesImpl lLayoutAtt = new AttributesImpl();
		lLayoutAtt.addAttribute("", "pieWidth", "", "", String.valueOf(lGraphPieDetail.getPieWidth()));
		lLayoutAtt.addAttribute("", "pieHeight", "", "", String.valueOf(lGraphPieDetail.getPieHeight()));
		lLayoutAtt.addAttribute("", "pieDepth", "", "", String.valueOf(lGraphPieDetail.getPieDepth()));
		lLayoutAtt.addAttribute("", "pieRow", "", "", String.valueOf(lGraphPieDetail.getPieRow()));
		lLayoutAtt.addAttribute("", "pieCol", "", "", String.valueOf(lGraphPieDetail.getPieCol()));
		lLayoutAtt.addAttribute("", "pieGap", "", "", String.valueOf(lGraphPieDetail.getPieGap()));
		lLayoutAtt.addAttribute("", "pieStartAngle", "", "", String.valueOf(lGraphPieDetail.getPieStartAngle()));

		lElementName = "Layout";
		pWriter.startElement("", lElementName, "", lLayoutAtt);
		pWriter.endElement(lElementName);

		Vector lPieColors = lGraphPieDetail.getPieColors();
		for (int lIndex=0; lIndex<lPieColors.size(); lIndex++){

			//Construct RowInfo attributes
			RowInfo lRowInfo = (RowInfo)lPieColors.elementAt(lIndex);
			AttributesImpl lRowInfoAtt = new AttributesImpl();
			lRowInfoAtt.addAttribute("", "color", "", "", GraphPanel.generateColorString(lRowInfo.getColor()));
			lRowInfoAtt.addAttribute("", "gradientColor", "", "", GraphPanel.generateColorString(lRowInfo.getGradientColor()));


			lElementName = "RowInfo";
			pWriter.startElement("", lElementName, "", lRowInfoAtt);
			pWriter.endElement(lElementName);
		}

		lElementName = "PieProperties";
		pWriter.endElement(lElementName);
	}


/**
This function refreshes the graph properties for the given change type.
@param pType An int value for the change type; -1 refreshes all properties.
 */
	protected void refreshProperties(int pType){
		// Does nothing until populateGraph has succeeded. pType selects what to refresh; -1
		// refreshes everything. A code that matches no branch below, such as 13 used by the layout
		// setters, only discards the graph object and repaints.
		if (!m_Initialized)
			    return;
        //set divide values
        double lDivideValue = 0;
        if (pType == -1 || pType == 2 || pType == 1){
			// -1 marks an unset maximum and becomes Double.MAX_VALUE, which is then never divided.
			// Any other value is the one last set, divided once by m_YAxisDivisionValue however
			// often one of these types is passed.
			if (m_YAxisMaxLabelValue != m_YAxisMaxDivided)
				m_YAxisMaxSet = m_YAxisMaxLabelValue;
			m_YAxisMaxLabelValue = m_YAxisMaxSet;
			if (m_YAxisMaxLabelValue == -1)
				m_YAxisMaxLabelValue = Double.MAX_VALUE;
			if (m_YAxisDivisionValue != 1 && m_YAxisMaxLabelValue != Double.MAX_VALUE)
				m_YAxisMaxLabelValue = (double)divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);
			m_YAxisMaxDivided = m_YAxisMaxLabelValue;
		}
		if (pType == -1 || pType == 3 || pType == 1){
			if (m_YAxisMinLabelValue != m_YAxisMinDivided)
				m_YAxisMinSet = m_YAxisMinLabelValue;
			m_YAxisMinLabelValue = m_YAxisMinSet;
			if (m_YAxisMinLabelValue == -1)
				m_YAxisMinLabelValue = Double.MAX_VALUE;
			if (m_YAxisDivisionValue != 1 && m_YAxisMinLabelValue != Double.MAX_VALUE)
				m_YAxisMinLabelValue = (double)divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
			m_YAxisMinDivided = m_YAxisMinLabelValue;
		}


        if (pType == -1 || pType == 9 || pType == 8 || pType == 7 || pType == 10){
            Vector vXLabelList = new Vector();
            Vector vYLabelList = new Vector();
            Vector vZLabelList = new Vector();            
            vXLabelList.addElement(m_ItemAxisLabel);
            vYLabelList.addElement(m_SerialAxisLabel);
            vZLabelList.addElement(m_NumericalAxisLabel);
        }
	
        //populate the divided DataMatrix
        if (pType == -1 || pType == 0 || pType == 1 || pType == 10){

            Vector divideVector = new Vector();
            Object obj=null;
            Vector vRows = m_DataMatrix;
            // m_DataMatrix is replaced by the vector addValues fills from each cell in cell order.
            for (int i=0; i<vRows.size(); i++)  {
                addValues((Vector)vRows.elementAt(i), divideVector);
            }
            m_DataMatrix = divideVector;
        }

        // mouse events
        if (pType == -1 || 11 == pType || 12 == pType){
            if (m_drillDownEnable || m_ZoomEnable || m_TooltipEnable || m_GraphNotesEnable){
                // 16L is AWTEvent.MOUSE_EVENT_MASK; mouse events are needed for drill-down, zoom,
                // tooltips and graph notes.
                enableEvents(16L);
            }else
                disableEvents(16L);
        }

        // mouse motion events
        if (pType == -1 || 15 == pType  || 12 == pType || 11 == pType){
            // 32L is AWTEvent.MOUSE_MOTION_EVENT_MASK. Static mouse-over text needs no motion
            // events, so it alone does not enable them.
            if (m_TooltipEnable || m_MouseOverEffectEnable || (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable) || m_ZoomEnable || m_GraphNotesEnable)
                enableEvents(32L);
            else
                disableEvents(32L);
        }
        // Code 14 repopulates from m_GraphData; populateGraph ends by calling
        // refreshProperties(-1) itself.
        if (14 == pType){
            populateGraph();
        }

        if (pType == -1 || 12 == pType){
            // A tooltip window exists only while tooltips are on or notes are present; otherwise
            // any existing one is hidden and removed. Both branches apply the same settings, and a
            // null tooltip font is replaced by the component font and stored.
            if (m_TooltipEnable || (m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0)){
                if (m_GraphTooltip == null){
                    try{
                        m_GraphTooltip = new ToolTip(this);
                        m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                        m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                        m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                        m_GraphTooltip.setBackground(m_TooltipBackground);
                        m_GraphTooltip.setForeground(m_TooltipForeground);
                        if (m_TooltipFont == null)
                            m_TooltipFont = getFont();
                        m_GraphTooltip.setFont(m_TooltipFont);
                        m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                        m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                        m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }else{
                    m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
                    m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
                    m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
                    m_GraphTooltip.setBackground(m_TooltipBackground);
                    m_GraphTooltip.setForeground(m_TooltipForeground);
                    if (m_TooltipFont == null)
                        m_TooltipFont = getFont();
                    m_GraphTooltip.setFont(m_TooltipFont);
                    m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
                    m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
                    m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
                }
            }else{
                if (m_GraphTooltip != null){
                    m_GraphTooltip.setTooltipVisible(false);
                    m_GraphTooltip.remove();
                    m_GraphTooltip = null;
                }
            }
        }

	// Rebuilds the colour table with one RowInfo per X label for a single series, or per Z label
	// for several series. Existing pie colours are kept by position; any further entries take
	// palette colours in turn, so with 5 palette colours entry 7 gets colour 2.
	if (pType == -1 || pType == PIE_CHANGE || pType == PIE_COLOR_CHANGE){
			Vector vPieColors = m_GraphPieDetail.getPieColors();
			m_GraphFormTable = new Vector();
			GraphColor lColors = getGraphColors();
			GraphLineStyle lGLineStyle = new GraphLineStyle();
			if (m_ColItemIndex == -1)	{
				for (int lIndex1=0; lIndex1<m_XLabelList.size(); lIndex1++){
					Color lPc = null;
					RowInfo lRowInfo = null;
					if (vPieColors.size() > lIndex1){
						lRowInfo = (RowInfo)vPieColors.elementAt(lIndex1);
					}else	{
						Object obj = (Object)m_XLabelList.elementAt(lIndex1);
						String lLabel = obj == null? new String(""):obj.toString();
						Color lColor = lColors.elementAt(lIndex1%lColors.size());
						int lLS = lGLineStyle.elementAt(0);
						Color lDarker = lColor.darker();
						lRowInfo = new RowInfo(lLabel, lColor, lDarker, lLS);
					}
					m_GraphFormTable.addElement(lRowInfo);
				}
			}else	{
			
				for (int lIndex1=0; lIndex1<m_ZLabelList.size(); lIndex1++){
					Color lPc = null;
					RowInfo lRowInfo = null;
					if (vPieColors.size() > lIndex1){
						lRowInfo = (RowInfo)vPieColors.elementAt(lIndex1);
					}else	{
						Object obj = (Object)m_ZLabelList.elementAt(lIndex1);
						String lLabel = obj == null? new String(""):obj.toString();
						Color lColor = lColors.elementAt(lIndex1%lColors.size());
						int lLS = lGLineStyle.elementAt(0);
						Color lDarker = lColors.setDarker(lColor,1);
						lRowInfo = new RowInfo(lLabel, lColor, lDarker, lLS);
					}
					m_GraphFormTable.addElement(lRowInfo);
				}
			}
			// Stored back as the pie colours, so the next rebuild keeps every entry made here and
			// only labels added later get palette colours.
			m_GraphPieDetail.setPieColors(m_GraphFormTable);
		}

        // Always runs, so the next paint builds a new graph object from the current properties.
        m_GraphObj = null;
        repaint();
    }

/**
Get the polygon associated with the GraphAreaPolygon.
@return java.awt.Polygon.
*/
    public Polygon getGraphAreaPolygon(){
        if (m_GraphObj == null)
            return null;
		if (m_ColItemIndex == -1)
			return ((PieGraphTypeObject)m_GraphObj).getGraphAreaPolygon();
		else
			return ((MPieGraph)m_GraphObj).getGraphAreaPolygon();
    }
	
	

/**
This function returns the pie border color.
@return Color representing the pie border.
*/
		public Color getPieBorderColor(){
		return getPieBorder().getBorderColor();
	}


/**
This function returns pie colors for given series.
@param pIndex An int representing the index of the sequence for which the
pie is to be found.
@return Color representing the pie color.
*/
	public Color getPieColor(int pIndex){

	    if (pIndex < 0 || pIndex >= m_GraphFormTable.size())
			return null;
		RowInfo lRowInfo = (RowInfo)m_GraphFormTable.elementAt(pIndex);
		return lRowInfo.color;
	}

    /**
     * get the prefered display size of the graph
     */
    public Dimension getPreferredSize(){
        // Sizes can be measured only when a Graphics is available. A negative m_GraphSize
        // dimension means it is computed from the pie layout, and the result is never smaller than
        // the visible area. Zoom is applied last.
        Rectangle visibleRect = getVisibleRect();
        int preferredWidth = visibleRect.width;
        int preferredHeight = visibleRect.height;
	Graphics g = getGraphics();
        if (g != null){
            try{
				int lPieWidth = m_GraphPieDetail.getPieWidth();
				int lPieHeight = m_GraphPieDetail.getPieHeight();
				int lPieDepth = m_GraphPieDetail.getPieDepth();
				if (m_GraphSize.width < 0){
					// For a single series the width is computed only when a pie width above zero
					// is set; otherwise it stays the visible width.
					if (m_ColItemIndex == -1){
						if (lPieWidth > 0)
						preferredWidth = PieGraphTypeObject.getPreferredWidth(
								this, new GraphicsEx(g), visibleRect.width,
								visibleRect.height, 0,0,lPieWidth);
					}else
						preferredWidth = MPieGraph.getPreferredWidth(this, new GraphicsEx(g),
								visibleRect.width,
								visibleRect.height, 0,0,lPieWidth);					}
				else
					preferredWidth = m_GraphSize.width;

				if (m_GraphSize.height < 0){
					// Depth adds to the height only with the 3D effect on.
					if (this.m_3DEffectEnable)	{
						if (m_ColItemIndex == -1)
						preferredHeight = PieGraphTypeObject.getPreferredHeight(
								this,new GraphicsEx(g), visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,lPieDepth);
						else
							preferredHeight = MPieGraph.getPreferredHeight(this, new GraphicsEx(g),
								visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,lPieDepth);
					} else	{
						if (m_ColItemIndex == -1)
						preferredHeight = PieGraphTypeObject.getPreferredHeight(
								this, new GraphicsEx(g), visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,0);
							else
							preferredHeight = MPieGraph.getPreferredHeight(this,new GraphicsEx(g),
								visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,0);
					}
				} else
					preferredHeight = m_GraphSize.height;
            }catch(Exception ex)    {
                ex.printStackTrace();
                new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
            }finally{
                if (g != m_Graphics) g.dispose();
            }
        }        if (preferredWidth < 0 || preferredWidth < visibleRect.width)
                preferredWidth = visibleRect.width;
            if (preferredHeight < 0 || preferredHeight < visibleRect.height)
                preferredHeight = visibleRect.height;        return getZoomAffectedSize(new Dimension(preferredWidth, preferredHeight));
    }
    public GraphPieDetail getPieProperties(){
    return m_GraphPieDetail;
    }
    
    /**
     * Null is ignored. The given object is kept as it is, and PIE_CHANGE rebuilds the colour table
     * from its pie colours.
     */
    public void setPieProperties(GraphPieDetail pPieProperties){
    	if(pPieProperties == null)
    return;
		GraphPieDetail lPrevGraphPieDetail = getPieProperties();
		m_GraphPieDetail = pPieProperties;
		firePropertyChange("PieProperties", lPrevGraphPieDetail, m_GraphPieDetail);
		refreshProperties(PIE_CHANGE);
    }
/**
This function sets row size of the pie.
@param pPieRow Graph row size of the pie.
*/
	public void setPieRow(int pPieRow){

		int lPrevRow = getPieRow();
		if (lPrevRow == pPieRow)
			return;
		m_GraphPieDetail.setPieRow(pPieRow);
		firePropertyChange("PieRow", new Integer(lPrevRow), new Integer(pPieRow));
		refreshProperties(13);
	}


/**
This function sets the gradient extent.
@param pGradientExtent An int value for the gradient extent.
*/
	public void setPieGradientExtent(int pGradientExtent){

	    // Extents below 2 are ignored.
	    if (pGradientExtent < 2)
		return ;
		int lPrevGradientExtent = getPieGradientExtent();
		if (lPrevGradientExtent == pGradientExtent)
			return;
		m_GraphPieDetail.setGradientExtent(pGradientExtent);
		firePropertyChange("PieGradientExtent", new Integer(lPrevGradientExtent), new Integer(pGradientExtent));
		repaint();
	}


/**
This function returns pie row.
@see setPieRow
@return An int representing pie row.
*/
	public int getPieRow(){
	return m_GraphPieDetail.getPieRow();
	}


	protected AttributesImpl getGraphAreaAttributes() throws SAXException{
		return null;
	}


/**
This function returns the pie gradient visibility.
@return true if the gradient is visible, false otherwise.
*/
	public boolean getPieGradientVisible(){
	return m_GraphPieDetail.getGradientVisible();
	}
    /**
    get the rect large enough to display the whole graph.
    */
    protected Rectangle getVisibleGraphRect(){
        // Grows the visible area to the preferred graph size, applies zoom, then moves the origin
        // inside the insets. A preferred size of 500x200 with insets of 2 on every side gives x =
        // 2, y = 2, 496x196.
        Rectangle visibleRect = getVisibleRect();
	Graphics g = getGraphics();
        if (g != null){
            int preferredWidth = visibleRect.width;
            int preferredHeight = visibleRect.height;
            try{
				int lPieWidth = m_GraphPieDetail.getPieWidth();
				int lPieHeight = m_GraphPieDetail.getPieHeight();
				int lPieDepth = m_GraphPieDetail.getPieDepth();
				if (m_GraphSize.width < 0){
					if (m_ColItemIndex == -1){
						if (lPieWidth > 0)
						preferredWidth = PieGraphTypeObject.getPreferredWidth(
								this, new GraphicsEx(g), visibleRect.width,
								visibleRect.height, 0,0,lPieWidth);
					}else
						preferredWidth = MPieGraph.getPreferredWidth(this, new GraphicsEx(g),
								visibleRect.width,
								visibleRect.height, 0,0,lPieWidth);					}
				else
					preferredWidth = m_GraphSize.width;

				if (m_GraphSize.height < 0){
					if (this.m_3DEffectEnable)	{
						if (m_ColItemIndex == -1)
						preferredHeight = PieGraphTypeObject.getPreferredHeight(
								this,new GraphicsEx(g), visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,lPieDepth);
						else
							preferredHeight = MPieGraph.getPreferredHeight(this, new GraphicsEx(g),
								visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,lPieDepth);
					} else	{
						if (m_ColItemIndex == -1)
						preferredHeight = PieGraphTypeObject.getPreferredHeight(
								this, new GraphicsEx(g), visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,0);
							else
							preferredHeight = MPieGraph.getPreferredHeight(this,new GraphicsEx(g),
								visibleRect.width,
								visibleRect.height, 0,0,lPieHeight,0);
					}
				} else
					preferredHeight = m_GraphSize.height;
                if(preferredWidth <= visibleRect.width)
                    preferredWidth = visibleRect.width;

                if(preferredHeight <= visibleRect.height)
                    preferredHeight = visibleRect.height;
            }catch(Exception ex){
                ex.printStackTrace();
                new GraphException(GraphException.GEM_JAVA_UNEXPECTED_ERROR);
            }finally{
                if (g != m_Graphics) g.dispose();
            }

            if(preferredWidth > 0 && preferredWidth >=  visibleRect.width)
                visibleRect.width = preferredWidth;

            if(preferredHeight > 0 && preferredHeight >=  visibleRect.height)
                visibleRect.height = preferredHeight;
        }
        visibleRect.setSize(getZoomAffectedSize(visibleRect.getSize()));
        // A zoomed size that is not positive in both directions returns null.
        if(visibleRect.width > 0 && visibleRect.height > 0){
            visibleRect.y = 0;
            visibleRect.x = 0;
            Insets insets = getInsets();
            visibleRect.x += insets.left;
            visibleRect.y += insets.top;
            visibleRect.width -= (insets.left + insets.right);
            visibleRect.height -= (insets.top + insets.bottom);
            return visibleRect;
        }
        visibleRect.width = getVisibleRect().width;
        visibleRect.height = getVisibleRect().height;
        return null;
    }


/**
This function returns group column size of the pie.
@return Group column size of the pie.
*/
	public int getPieCol(){
		return m_GraphPieDetail.getPieCol();
	}
}

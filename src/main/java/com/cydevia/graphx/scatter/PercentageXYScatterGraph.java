/*
 * Plots each X position's series values as signed shares of the sum of their absolute values.
 * Positive and negative shares are stacked separately from zero and placed against numeric X
 * labels. initFields must run before anything else: it fills m_PercentageDataMatrix, derives the
 * stacked m_SBDataMatrix from it, and then sizes the axes, offsets and plot outline. drawGraph,
 * getDrillDetail and drawMouseOverEffect read those shared fields and recompute each cell's pixel
 * position with the same clamp-and-scale steps. Cells are stored X-major, so X index i and series
 * j sit at i times the series count plus j.
 */
package com.cydevia.graphx.scatter;

import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds on the stacked scatter layout of its superclass and the wrapped m_XYScatterGraph; raw
 * values stay in m_XYScatterGraph.m_DataMatrix, while positions come from the percentage and
 * stacked matrices built here.
 */
public class PercentageXYScatterGraph extends StackedXYScatterGraph {
	static final long serialVersionUID = 9113815814643694603L;
	/**
	 * Signed percentage per cell in the same X-major order as m_DataMatrix, filled from
	 * initFields; setDataMatrix stacks it into m_SBDataMatrix, and drawGraph and getDrillDetail
	 * read it as a point's own value.
	 */
	protected java.util.Vector m_PercentageDataMatrix;
	private static final boolean m_fDebug = false;


	//------------------------------------------------------------------------------
	/**<EN>Mouseover effect is displayed in coordinates specified by mouse coordinates.
	<JA>マウスのカーソル位置座標をもとにマウスオーバーエフェクトを表示する
	*
	*	@param  graphEx			Form and text information
	*	@param  drill			Interactive information
	*	@param	fEnlarge		Specifies whether to enlarge the data mark.
	*	@param	fDispText		Specifies whether to display data text.
	*	@param	fForceOff		Specifies whether to force text hiding.
	*
	*	@return	True if enlargement / text display is done and false if not.
	*
	*	@see	DrillDownDetail
	*/
	public boolean drawMouseOverEffect(GraphicsEx graphEx, DrillDownDetail drill, boolean fEnlarge, boolean fDispText, boolean fForceOff)
	{
		boolean res = false;
		int i;

		// dGrad is pixels per Y label unit and dYZeroLabelOffset the pixel distance from the top
		// of the plot (the Y maximum) down to value 0; dXZeroLabelOffset likewise measures from
		// the X minimum to 0.
		double dGrad = m_YGradLength / m_YAbsGradLabel;
		double dYZeroLabelOffset = m_YMaxLabelValue * dGrad;
		double dXGrad = m_XGradLength / m_XAbsGradLabel;
		double dXZeroLabelOffset = m_XMinLabelValue * dXGrad;
		int xPos, yPos;
		double dValue , dXLabel;
		double dSBData;

		// The drill's item index is the series index and its series index is the X index, matching
		// how getDrillDetail fills DrillDownDetail; dValue is the percentage stored there.
		int sbRowNo = drill.getDrilledItemIndex();
		int sbColNo = drill.getDrilledSeriesIndex();
		dValue = drill.getDataValue();

		// SB
		i = (sbColNo * m_ZLabels) + sbRowNo;
		// The cell index is X index times series count plus series index, e.g. X index 2 and
		// series 1 of 3 give cell 7, and it addresses m_SBDataMatrix and m_DataMatrix alike.
		Object dataObj = m_SBDataMatrix.elementAt(i);
 		// dSBData is the stacked top of this cell, which decides where its mark sits vertically.
 		dSBData =(new Double(dataObj.toString())).doubleValue();
		
		// データ格納
		dataObj = m_XYScatterGraph.m_DataMatrix.elementAt(i);
 		// The raw value, not the percentage, goes into drilltemp, so the mouse-over text shows the
 		// original data while the mark is placed by its stacked percentage.
 		double dData = (new Double(dataObj.toString())).doubleValue();
		DrillDownDetail drilltemp = new DrillDownDetail(
				sbRowNo,
				drill.getDrilledItemName(),
				sbColNo,
				drill.getDrilledSeriesName(),
				dData,
				drill.getDrilledColor()
		);

		//--------------------------------------------------------------
		// X軸ラベル
		Object XLabelObj = m_XYScatterGraph.m_NumXLabelList.elementAt(sbColNo);
 		dXLabel =(new Double(XLabelObj.toString())).doubleValue();

		// Clamping both coordinates to the label range pins out-of-range values to the plot edge,
		// e.g. an X of 120 on a 0 to 100 axis is placed at 100.
		if (dXLabel > m_XMaxLabelValue){
			dXLabel = m_XMaxLabelValue;
		}
		if (dXLabel < m_XMinLabelValue){
			dXLabel = m_XMinLabelValue;
		}
		if (dSBData > m_YMaxLabelValue){
			dSBData = m_YMaxLabelValue;
		}
		if (dSBData < m_YMinLabelValue){
			dSBData = m_YMinLabelValue;
		}
		
		// Both branches come to about m_HOffset + dXGrad * (dXLabel - m_XMinLabelValue) plus the Y
		// axis line width; e.g. offset 50, minimum 0, 10 pixels per unit and X 3 give 80 plus the
		// line width. The sign split only keeps the truncated length xLen positive.
		int xLen = (int)Math.abs(dXGrad * dXLabel);
		if(dXLabel > 0){
			xPos = (int)(m_HOffset - dXZeroLabelOffset + xLen + m_GraphYAxisDetail.getAxisLineWidth());
		}
		else{
			xPos = (int)(m_HOffset - dXZeroLabelOffset - xLen + m_GraphYAxisDetail.getAxisLineWidth());
		}
		//---------------------------------------------------------------

		int yLen = (int)Math.abs(dGrad * dValue);

		// Screen Y grows downward, so the result is m_VOffset + dGrad * (m_YMaxLabelValue -
		// dSBData); e.g. offset 20, maximum 100, 2 pixels per unit and a stack top of 40 give 20 +
		// 200 - 80 = 140.
		if(dSBData >= 0) {
			yPos = (int)(m_VOffset + dYZeroLabelOffset - Math.abs(dGrad * dSBData));
		}
		else {
			yPos = (int)(m_VOffset + dYZeroLabelOffset + Math.abs(dGrad * dSBData));
		}

		// In 3D the point moves into the depth: half of it when strips are enabled or
		// m_LinePosition is 2, all of it for position 3, and not at all otherwise; getDrillDetail
		// applies the same shifts.
		if(m_Is3DGraph) {
			if(m_XYScatterGraph.getGraphStripEnable()){
				xPos +=	m_3DHOffset/2;
				yPos -=	m_3DVOffset/2;
			}
			else {
				if (m_LinePosition == 2) {
					xPos +=	m_3DHOffset/2;
					yPos -=	m_3DVOffset/2;
				}
				else if (m_LinePosition == 3) {
					yPos -=	m_3DVOffset;
					xPos += m_3DHOffset;
				}
			}
		}

		// The result is true whenever enlargement or text is requested, whether it is being drawn
		// or removed, and false only when both flags are off.
		if ( fEnlarge || fDispText ){
			if ( fEnlarge && fDispText ) {
				// Removal repaints the wrapped graph clipped to the enlarged mark and then to the
				// text box, covering both with the normal picture; zoomedRect is cleared so the
				// next hover enlarges again, and the text box becomes an empty rectangle rather
				// than null.
				if ( fForceOff ){
					// 拡大されている表示を取り消す
					if (zoomedRect != null ) {
						Graphics g = graphEx.getGraphics();
						g.setClip(zoomedRect.x, zoomedRect.y, zoomedRect.width, zoomedRect.height);
						m_XYScatterGraph.paint(g);
						if ( zoomedRect != null ) {
							g.setClip(zoomedRect.x, zoomedRect.y, zoomedRect.width, zoomedRect.height);
						}
						zoomedRect = null;
					}
					// テキストの表示を消す
					if (m_MouseOverTextRect !=  null ) {
						Graphics g = graphEx.getGraphics();
						g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
						m_XYScatterGraph.paint(g);
						graphEx.setClip(0, 0, m_Width, m_Height);
					}
					m_MouseOverTextRect = new Rectangle(0,0,0,0);
				}
				else {
					// zoomedRect also acts as a flag, so a mark already enlarged is not enlarged
					// again while the pointer stays on it.
					if ( zoomedRect == null ){
						// 拡大する
						zoomedRect = ZoomIn_DataPointShape(graphEx, xPos, yPos, sbRowNo);
					}
					// With static mouse-over text, drawGraph draws the text through
					// drawStaticMouseOverText, so only the enlargement happens here.
					if (! m_XYScatterGraph.getMouseOverStaticTextEnable()){
					m_MouseOverTextRect = drawMouseOverText(graphEx, drilltemp, xPos, yPos, m_LineWidth, yLen, sbRowNo);
					}
				}
				res = true;
			}
			else if ( fEnlarge && !fDispText ) {
				// Enlargement only: the enlarged area is repainted and the clip is then reset to
				// the whole graph size.
				if ( fForceOff ){
					// 拡大されている表示を取り消す
					if (zoomedRect != null ) {
						Graphics g = graphEx.getGraphics();
						g.setClip(zoomedRect.x, zoomedRect.y, zoomedRect.width, zoomedRect.height);
						m_XYScatterGraph.paint(g);
						if ( zoomedRect != null ) {
							g.setClip(0, 0, m_Width, m_Height);
						}
						zoomedRect = null;
					}
				}
				else {
					if ( zoomedRect == null ){
						// 拡大する
						zoomedRect = ZoomIn_DataPointShape(graphEx, xPos, yPos, sbRowNo);
					}
				}
				res = true;
			}
			else if (! fEnlarge && fDispText ) {
				// With static text enabled the text is drawn again instead of erased; otherwise
				// the area under the last text box is repainted from the wrapped graph. In both
				// cases m_MouseOverTextRect ends as null.
				if ( fForceOff ){
					// テキストの表示を消す
					if ( m_XYScatterGraph.getMouseOverStaticTextEnable() ){
						drawMouseOverText(graphEx, drilltemp, xPos, yPos, m_LineWidth, yLen, sbRowNo);
					}
					else {
						if (m_MouseOverTextRect !=  null ) {
							Graphics g = graphEx.getGraphics();
							g.setClip(m_MouseOverTextRect.x, m_MouseOverTextRect.y, m_MouseOverTextRect.width, m_MouseOverTextRect.height);
							m_XYScatterGraph.paint(g);
							graphEx.setClip(0, 0, m_Width, m_Height);
						}
					}
					m_MouseOverTextRect = null;
				}
				else {
					// The returned box is kept so a later removal knows which area to repaint.
					m_MouseOverTextRect = drawMouseOverText(graphEx, drilltemp, xPos, yPos, m_LineWidth, yLen, sbRowNo);
				}
				res = true;
			}
		}
		return res;
	}
	//------------------------------------------------------------------------------
	/**<EN>Gets the interactive information at the specified coordinates from the mouse coordinates of the graph. The return value is DrillDownDetail if mouse coordinates are within the area specified by this class, or null if they are out of this area. Interactive information will be obtained if this object exists.
	<JA>マウスのカーソル位置座標からグラフのインタラクティブ情報を取得する。<BR>
	 * 該当クラスが管理する範囲内にマウス座標がある場合はDrillDownDetailクラスを返し、範囲外の場合はnullを返す。<BR>
	 * ドリルダウン情報の詳細については、DrillDownDetailを参照のこと。
	 *
	 *	@param  x					Mouse coordinates x
	 *	@param  y					Mouse coordinates y
	 *
	 *	@return 			 		Interactive information
	 *
	 *	@see	DrillDownDetail
	 */
	public DrillDownDetail getDrillDetail(int x, int y) {
		// Scans series in the outer loop and X labels in the inner one, and returns the first cell
		// whose mark is near the pointer, so where marks overlap the lower series index wins; null
		// means nothing was hit.
		int i,j;
		DrillDownDetail drillFind = null;

		// These scales come from fields set by initFields, so a hit test only works after layout
		// has run.
		double dGrad = m_YGradLength / m_YAbsGradLabel;
		double dYZeroLabelOffset = m_YMaxLabelValue * dGrad;
		double dXGrad = m_XGradLength / m_XAbsGradLabel;
		double dXZeroLabelOffset = m_XMinLabelValue * dXGrad;
		int xPos, yPos;
		double dValue, dSBData, dXLabel;

		Rectangle rect;
		Color col = null;

		for(j=0; j < m_ZLabels ;j++){
			for(i=0; i < m_XLabels; i++) {
				int sbNo = (i * m_ZLabels) + j;

				// パーセンテージ
				Object dataObj = m_SBDataMatrix.elementAt(sbNo);
	 			dSBData = (new Double(dataObj.toString())).doubleValue();
	 			dataObj = m_PercentageDataMatrix.elementAt(sbNo);
	 			dValue = (new Double(dataObj.toString())).doubleValue();

				// X軸ラベル
				Object XLabelObj = m_XYScatterGraph.m_NumXLabelList.elementAt(i);
		 		dXLabel =(new Double(XLabelObj.toString())).doubleValue();
    
				if (dXLabel > m_XMaxLabelValue){
					dXLabel = m_XMaxLabelValue;
				}
				if (dXLabel < m_XMinLabelValue){
					dXLabel = m_XMinLabelValue;
				}

				int xLen = (int)Math.abs(dXGrad * dXLabel);
				if(dXLabel > 0){
					xPos = (int)(m_HOffset - dXZeroLabelOffset + xLen + m_GraphYAxisDetail.getAxisLineWidth());
				}
				else{
					xPos = (int)(m_HOffset - dXZeroLabelOffset - xLen + m_GraphYAxisDetail.getAxisLineWidth());
				}
				int yLen = (int)Math.abs(dGrad * dValue);
				if (dSBData > m_YMaxLabelValue){
					dSBData = m_YMaxLabelValue;
				}
				if (dSBData < m_YMinLabelValue){
					dSBData = m_YMinLabelValue;
				}
				if(dSBData >= 0) {
					yPos = (int)(m_VOffset + dYZeroLabelOffset - Math.abs(dGrad * dSBData));
				}
				else {
					yPos = (int)(m_VOffset + dYZeroLabelOffset + Math.abs(dGrad * dSBData));
				}

				// Both branches take the legend colour of series j.
				if(m_XYScatterGraph.m_ZLabelList.size() == 0) {
					col = m_LineGraphExplanNotes.getColor(j, m_XYScatterGraph.m_GraphFormTable);
				}
				else {
					col = m_LineGraphExplanNotes.getColor(j, m_XYScatterGraph.m_GraphFormTable);
				}

				if(m_Is3DGraph) {
					if(m_XYScatterGraph.getGraphStripEnable()){
						xPos +=	m_3DHOffset/2;
						yPos -=	m_3DVOffset/2;
					}
					else {
						if (m_LinePosition == 2) {
							xPos +=	m_3DHOffset/2;
							yPos -=	m_3DVOffset/2;
						}
						else if (m_LinePosition == 3) {
							xPos += m_3DHOffset;
							yPos -=	m_3DVOffset;
						}
					}
				}
				// データ点を中心とした6x6の判定領域
				rect =new Rectangle(xPos - 3, yPos - 3, 6, 6);
				// Rectangle.contains includes the left and top edges but not the right and bottom,
				// so a hit needs x from xPos - 3 to xPos + 2, and the same for y.
				if(rect.contains(x,y)){
					Object zDesc = null;
					// The series name stays null when there are no Z labels.
					if (m_XYScatterGraph.m_ZLabelList.size() > 0){
						zDesc = m_XYScatterGraph.m_ZLabelList.elementAt(j);
					}
					// The value reported is the cell's percentage from m_PercentageDataMatrix, not
					// its raw or stacked value.
					drillFind = new DrillDownDetail(
									j, 
									zDesc,
									i, 
									m_XYScatterGraph.m_XLabelList.elementAt(i), 
									dValue, 
									col
					);
					return drillFind;
				}
			}
		}
		return drillFind;
	}

		//------------------------------------------------------------------------------
	/**<EN>Sets PercentageDataMatrix.
	 *<JA>パーセンテージに変換したデータを各セットに格納する。
	 */
	protected java.util.Vector setPercentageDataMatrix(){
		// Returns a new Vector sized like m_DataMatrix; any cell beyond the X-by-series range is
		// left null.
		java.util.Vector aDataMatrix = null;
		Object dataObj;
		double val, percentage, total;
		int totalPlusNum;
		int  i, j;
		int xNum, zNum;

		// データ数を取得
		xNum = m_XYScatterGraph.m_XLabelList.size();
		zNum = m_XYScatterGraph.m_ZLabelList.size();
		aDataMatrix = new java.util.Vector();    
		aDataMatrix.setSize(m_XYScatterGraph.m_DataMatrix.size());
    
		// With no series, each nonzero value becomes +100 or -100 by its sign (e.g. -7 gives -100)
		// and zero stays 0, since a lone value is its own total.
		if (zNum == 0){
			// XLabelに対してデータは一系列のみ
			for (i = 0; i < xNum; i++) {
				dataObj = m_XYScatterGraph.m_DataMatrix.elementAt(i);
				val = (new Double(dataObj.toString())).doubleValue();
				percentage = (val == 0) ? 0 : val / Math.abs(val) * (double)100;
				aDataMatrix.setElementAt(new Double(percentage),i);
			}
			return aDataMatrix;
		}

		// パーセンテージにする
		for (i = 0; i < xNum; i++) {
			total = 0;
			totalPlusNum = 0;
			// データの合計値を取得
			for(j = 0; j < zNum; j++){
				dataObj = m_XYScatterGraph.m_DataMatrix.elementAt(i*zNum+j);
				val = (new Double(dataObj.toString())).doubleValue();
				total += Math.abs(val);
			}  
			// パーセンテージを求める
			for(j = 0; j < zNum; j++){

				dataObj = m_XYScatterGraph.m_DataMatrix.elementAt(i*zNum+j);
				val = (new Double(dataObj.toString())).doubleValue();
				
				// A column whose values are all zero gives 0 for every series instead of dividing
				// by zero.
				percentage = (total == 0) ? 0 : val / total * 100.0;
				aDataMatrix.setElementAt(new Double(percentage),i*zNum+j);
			}
		}  
		return aDataMatrix;
	}

	/**<EN>Constructor. The argument is set in the argument graph.
	<JA>コンストラクタ。引数は引数のグラフを設定する。
	 *
	 *	@param aGraph		Graph object
	 */
	public PercentageXYScatterGraph(XYScatterGraph aGraph) throws GraphException {
		// All state comes from aGraph through the superclass; the percentage and stacked matrices
		// stay unset until initFields runs.
		super(aGraph);
	}
  
	/**<EN>Gets graph component information (width, height, position). Sets the result to each object.
	<JA>グラフ構成物の情報を取得する（幅、高さ、位置）。結果は各オブジェクトに設定する。
	 *
	 * @exception GraphException 
	 */
	public void initFields() throws GraphException {
		// Without a graphics context nothing can be measured, so layout is skipped and every size
		// keeps its earlier value.
		if (m_GraphicsEx == null){
			return;
		}
		// setDataMatrix below reads m_PercentageDataMatrix, so the percentages must be built
		// first.
		m_PercentageDataMatrix=setPercentageDataMatrix();
		m_TextAlign = new TextAlign();
		Font currentFont = m_GraphicsEx.getFont();
		FontMetrics fm = m_GraphicsEx.getFontMetrics();
		m_FontHeight = fm.getHeight();

		setDataMatrix();	// SBの情報からZの重なりを計算する

		// Y軸のラベルを求める
		m_GraphLabel = new GraphLabel( m_GraphicsEx, m_XYScatterGraph.getYAxisMaxLabelValue(),
									   m_XYScatterGraph.getYAxisMinLabelValue(),
									   m_GraphYAxisDetail.isCommaFormatted(),
									   m_XYScatterGraph.m_NumXLabelList,
									   m_XYScatterGraph.m_ZLabelList,
     								   m_SBDataMatrix,
									   m_XYScatterGraph.m_GraphXAxisDetail );
		// The Y label generator was given m_SBDataMatrix, so the ranges read back below cover the
		// tops of the stacks, not single values; the division value sets the label step.
		m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());
    
		m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
		m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
		m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
		// The Y clip count spans both sides of zero and later divides the plot height.
		m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
		m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
		m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

		// X軸のラベルを計算する
		double nXAxisMaxValue = m_GraphXAxisDetail.getXAxisMaxLabelValue();
		double nXAxisMinValue = m_GraphXAxisDetail.getXAxisMinLabelValue();
		double nXAxisMark = m_GraphXAxisDetail.getDivisionValue();

		// The division value is scaled before the X labels are computed and divided back when
		// stored, so the axis detail keeps its own unit: type 22 scales by 1000 * 60 * 60 * 24 =
		// 86,400,000, types 23 and 24 by 1000, others by 1; e.g. a division of 2 under type 23
		// becomes 2000. A division of zero or less is left as is.
		double dFactor = 1;
		if (m_XYScatterGraph.m_XLabelType == 22){
			dFactor = 1000 * 60 * 60 * 24;
		}
		else if (m_XYScatterGraph.m_XLabelType == 23 || m_XYScatterGraph.m_XLabelType == 24){
			dFactor = 1000;					
		}
		if (nXAxisMark > 0){
			nXAxisMark *= dFactor;
		}

		GraphLabel aGraphLabel = new GraphLabel(m_GraphicsEx, m_GraphXAxisDetail.getXAxisMaxLabelValue(),
												  		   m_GraphXAxisDetail.getXAxisMinLabelValue(),
												  		    m_XYScatterGraph.m_NumXLabelList );
		aGraphLabel.setXLabel(nXAxisMark);
		// The computed X range and step replace the minimum, maximum and division in the axis
		// detail below.
		m_XAbsGradLabel = aGraphLabel.getXAbsGradLabel();
		m_PlusXClipLabels = aGraphLabel.getPlusXLabels();
		m_MinusXClipLabels = aGraphLabel.getMinusXLabels();
		m_XClipLabels = m_PlusXClipLabels + m_MinusXClipLabels;
		m_XMaxLabelValue = aGraphLabel.getXMaxLabelValue();
		m_XMinLabelValue = aGraphLabel.getXMinLabelValue();

		m_GraphXAxisDetail.setXAxisMaxLabelValue(m_XMaxLabelValue);
		m_GraphXAxisDetail.setXAxisMinLabelValue(m_XMinLabelValue);
		m_GraphXAxisDetail.setDivisionValue(m_XAbsGradLabel / dFactor);

		// X軸ラベル幅/高さの計算
		String XMaxStr = m_GraphLabel.getXMaxLabelWidthString();
		int nAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();
		if(m_XAxisLabelFont != null)
			m_GraphicsEx.setFont(m_XAxisLabelFont);
		FontMetrics xfm = m_GraphicsEx.getFontMetrics();
		int nXFontHeight = xfm.getHeight();
		// A rotated label's vertical extent is sin(angle) * text width + cos(angle) * font height,
		// so 90 degrees gives the text width and 0 degrees the font height; hidden axis labels
		// reserve nothing.
		int nXMaxStringWidth = xfm.stringWidth(XMaxStr);
		// 回転後のラベルの高さ
		int nXLabelBoxHeight = (int)(Math.sin(Math.toRadians(Math.abs(nAlignAngle))) * nXMaxStringWidth)
							 + (int)(Math.cos(Math.toRadians(Math.abs(nAlignAngle))) * nXFontHeight);
		m_GraphicsEx.setFont(currentFont);
		if(m_GraphXAxisDetail.getAxisLabelVisible() == false){
			nXFontHeight = 0;
			nXLabelBoxHeight = 0;
		}

		// 負の値がある場合は表記に応じてY軸最大ラベル文字列に空白を加える
		if (m_MinusYClipLabels != 0){
			int nNegativeRep = m_GraphYAxisDetail.getNegativeValueRep();
			String YMaxWidthStr = m_GraphLabel.getYMaxLabelWidthString();
			if (nNegativeRep == 0){
				YMaxWidthStr = " " + YMaxWidthStr;
			}
			else if (nNegativeRep == 2){
				YMaxWidthStr = " " + YMaxWidthStr + " ";
			}
			m_GraphLabel.setYMaxLabelWidthString(YMaxWidthStr);
		}

		// Y軸ラベル幅の計算
		String YMaxStr = m_GraphLabel.getYMaxLabelWidthString();
		int nLabelGap = 0;
		int nUnitGap = 0;

		m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
		if(m_YAxisLabelFont != null) 
			m_GraphicsEx.setFont(m_YAxisLabelFont);
		String unitStr = m_GraphYAxisDetail.getUnitText();
		FontMetrics fmetrics = m_GraphicsEx.getFontMetrics();
		if (unitStr != null && unitStr.equals("") == false)
			nUnitGap = fmetrics.stringWidth(unitStr);

		// 最大ラベル幅/高さの取得
		int nFontHeight = fmetrics.getHeight();
		int nMaxLabelWidth = fmetrics.stringWidth(YMaxStr);
		String yUnitLabel = m_XYScatterGraph.getYAxisUnitLabel();
		if(yUnitLabel != null && yUnitLabel.equals("") == false) 
			nLabelGap = fmetrics.stringWidth(yUnitLabel);

		m_GraphicsEx.setFont(currentFont);

		// Y軸ラベルの幅を測定
		int nWidth = nMaxLabelWidth + nUnitGap;
		if(m_GraphYAxisDetail.getAxisLabelVisible() == false) nWidth = 0;
		// The Y label column is label plus unit width scaled by cos of the label angle plus half a
		// font height, at least one font height, then widened by the tick length and by the Y unit
		// label if that is wider.
		nWidth = (int)Math.round(nWidth*Math.cos(Math.toRadians(Math.abs(m_GraphYAxisDetail.getAxisLabelAlignAngle())))+nFontHeight/2.0);
		if( nWidth < nFontHeight ) nWidth = nFontHeight;

		if( m_GraphYAxisDetail.getAxisTickLineVisible() ){
			nWidth += LineGraphTypeObject.getTickHeight(m_GraphYAxisDetail);
		}

		if( nWidth <= nLabelGap) nWidth = nLabelGap;
		m_YMaxLabelWidth = nWidth;
 
		// 横軸１グラフ単位の間隔を測定
		if (m_XClipLabels == 1) {
			m_XGradLength = m_GraphAreaWidth - nWidth;
		}
		else{
			m_XGradLength = (m_GraphAreaWidth - nWidth) / ( m_XClipLabels - 1 );
		}
    
		// 横軸ラベルの幅を算出し、1項目目がY軸ラベル幅よりも小さい場合は補正する
		String firstXLabel="";
		// The X label list needs at least one entry; a null first label is measured as empty.
		Object firstLabel = m_XYScatterGraph.m_XLabelList.elementAt(0);
		if (firstLabel != null){
			firstXLabel = firstLabel.toString();		
		}
		int nXLabelWidth = 0;
		nXLabelWidth = fm.stringWidth(firstXLabel);
		nXLabelWidth = (nXLabelWidth - m_XGradLength)/2;

		if(nWidth <= nXLabelWidth){
			nWidth = nXLabelWidth;
		}

		// Y軸ラベル名幅の計算
		int nTextHeight = 0;
		int nYAxisName= 0;
		String YName = m_GraphYAxisDetail.getAxisName();
		// The Y axis name column is maximum lines times the widest character plus one text height,
		// plus twice the border and shadow widths when their style is not -1.
		if (m_GraphYAxisDetail.getAxisNameVisible() && !YName.equals("") && m_GraphYAxisDetail.getAxisNameMaxLine() >0 ){
			Font nameFont = m_GraphYAxisDetail.getAxisNameFont();
			if (nameFont != null ) {
				m_GraphicsEx.setFont(nameFont);
			}
			fm = m_GraphicsEx.getFontMetrics();
			nTextHeight = fm.getHeight();
			nYAxisName = m_GraphYAxisDetail.getAxisNameMaxLine() * DrawString.getCharMaxWidth(fm) + nTextHeight ;
			if (m_GraphYAxisDetail.getAxisNameBorderStyle() != -1 ) {
				nYAxisName += (m_GraphYAxisDetail.getAxisNameBorderWidth() * 2);
			}    
			if (m_GraphYAxisDetail.getAxisNameShadowStyle() != -1 ) {
				nYAxisName += (m_GraphYAxisDetail.getAxisNameShadowWidth() * 2);
			}   
			m_GraphicsEx.setFont(currentFont);
		}

		// H方向のオフセットを計算
		if(m_YAxisPosition == 4) {
			m_HOffset = nXMaxStringWidth / 4;
		}
		else{
			m_HOffset = nWidth + 6 + nYAxisName + nTextHeight;
		}
    
		if (m_GraphZAxisDetail.getZAxisVisible() && m_XYScatterGraph.m_ZLabelList.size() > 0 && 7 == m_ExplanAreaPosition){
			m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
		}

		m_YAxisWidth = nWidth + nYAxisName + nTextHeight;

		// 横軸1インターバルの間隔を決定
		int nAreaWidth =  m_GraphAreaWidth - nWidth - m_GraphYAxisDetail.getAxisLineWidth() - nYAxisName - nTextHeight;
		if (m_Is3DGraph){
			nAreaWidth -= m_3DHOffset;
		}
		m_XGradLength = nAreaWidth / m_XClipLabels;

		// X軸間引き設定
		int nXLabelWidth2, nXLabelHeight;    
		nWidth = nXMaxStringWidth;
		int nHeight = nXFontHeight;
    
		nAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
		// ラベルの幅を算出
		nXLabelWidth2 = (int)(nWidth * Math.cos(Math.toRadians(Math.abs(nAlignAngle))));
		nXLabelHeight = (int)(nHeight * Math.sin(Math.toRadians(Math.abs(nAlignAngle))));
    
		if(nXLabelWidth2 < nXLabelHeight)
			nXLabelWidth2 = nXLabelHeight;

		m_XLabelVSteps = (int)Math.round((double)nXLabelWidth2/m_XGradLength);
		if(m_XLabelVSteps <=0 ) m_XLabelVSteps = 1;
		
		// m_XLength is the full drawn X extent used by the outline polygon and by X axis name
		// wrapping.
		m_XLength = m_XGradLength * m_XClipLabels;
		// V方向のオフセットを計算
		if( m_GraphTitleDetail.getGraphTitleVisible() && !m_GraphTitleDetail.getGraphTitle().equals("") ){
			//グラフタイトルの位置によって m_VOffset を変更する
			if( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0){
				// 下
				m_VOffset = m_FontHeight;
			} else {
				// 上
				m_VOffset = m_TitleHeight;
			}
		}
		else {
			// A title whose align value has bit 0x10 set leaves only a font height above the plot,
			// any other visible title reserves its title height, and with no title both values
			// become one font height.
			m_TitleHeight = m_FontHeight;
			m_VOffset = m_FontHeight;
		}

		if (m_GraphZAxisDetail.getZAxisVisible() && m_XYScatterGraph.m_ZLabelList.size() > 0){
			// Only legend position 1 pushes the plot down by the legend height; position 5 passes
			// this test but changes nothing here.
			if ((1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition)){
				//説明の位置によって m_VOffset を変更する
				if(1 == m_ExplanAreaPosition){
					//上
					m_VOffset += m_ExplanAreaHeight;
				}
			}				
		}
		// A Y unit label gets its own text row above the plot, and the 3D depth also moves the
		// plot down.
		yUnitLabel = m_XYScatterGraph.getYAxisUnitLabel();
		if (yUnitLabel != null && yUnitLabel.equals("") == false){
			m_VOffset += nFontHeight;
		}
		if (m_Is3DGraph){
			m_VOffset += m_3DVOffset;
		}

		// X軸ラベル名の分を考慮にいれる
		int xLabelH = 0;
		// The X axis name height starts from its line count plus a sixth of a line, then border
		// and shadow widths.
		String XName = m_GraphXAxisDetail.getAxisName();
		if (m_GraphXAxisDetail.getAxisNameVisible() && ! XName.equals("") && m_GraphXAxisDetail.getAxisNameMaxLine() > 0 ){
			Font nameFont = m_GraphXAxisDetail.getAxisNameFont();
			if (nameFont != null ) {
				m_GraphicsEx.setFont(nameFont);
			}
			fm = m_GraphicsEx.getFontMetrics();
			int nNameHeight = fm.getHeight();

			xLabelH = (nNameHeight * m_GraphXAxisDetail.getAxisNameMaxLine());

			int styleB = m_GraphXAxisDetail.getAxisNameBorderStyle();
			int styleS = m_GraphXAxisDetail.getAxisNameShadowStyle();

			xLabelH += (nNameHeight/6);

			if (styleB != -1 ) {
				xLabelH += (m_GraphXAxisDetail.getAxisNameBorderWidth() * 2);
			}
			if (styleS != -1 ) {
				xLabelH += (m_GraphXAxisDetail.getAxisNameShadowWidth() * 2);
			}
			// The estimate is passed to DrawString.getStringHeight together with the m_XLength
			// wrap width, its result replaces it, and half a name line is added after.
			xLabelH = DrawString.getStringHeight(m_GraphicsEx, XName, m_XLength, xLabelH, styleB, m_GraphXAxisDetail.getAxisNameBorderWidth(), styleS, m_GraphXAxisDetail.getAxisNameShadowWidth(), m_GraphXAxisDetail.getAxisNameAlign(), 0 );
			m_GraphicsEx.setFont(currentFont);

			xLabelH += (nNameHeight/2);
		}

		int xStep = 0;  
		// When getOverLapAxisLabelEnable is true the X axis reserves m_XLabelVSteps label rows,
		// otherwise one, plus the axis line width and 5 pixels.
		xStep = m_GraphXAxisDetail.getOverLapAxisLabelEnable()?m_XLabelVSteps:1;
		m_XAxisHeight = m_GraphXAxisDetail.getAxisLineWidth() + (nXLabelBoxHeight * xStep)+ 5;
		// nAreaWidth is reused here as the plot height: total height minus title, legend and X
		// axis, then minus ticks, the unit row, 3D depth and the X axis name.
		nAreaWidth =  m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight) ;

		if( m_GraphXAxisDetail.getAxisTickLineVisible() ){
			m_XAxisHeight += LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
			nAreaWidth -= LineGraphTypeObject.getTickHeight(m_GraphXAxisDetail);
		}

		if (yUnitLabel != null && yUnitLabel.equals("") == false ){
			nAreaWidth -= nFontHeight;
		}
		if (m_Is3DGraph){
			nAreaWidth -= m_3DVOffset;
		}

		// X軸ラベル名の分を考慮にいれる
		if (xLabelH > 0){
			nAreaWidth -= xLabelH;
			m_XAxisHeight += xLabelH;
		}

		// Yグラフを1インターバルの間隔を決定
		m_YGradLength = nAreaWidth / m_YClipLabels;
		m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
		m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
		m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

		// Zグラフインターバルの間隔を決定
		m_ZGradLength = m_XGradLength / m_ZLabels;

		// Mark のデータ幅を決定
		m_LineWidth = m_LineWidth==0?1:m_LineWidth;

		// In 3D the outline has six vertices: the front left edge and bottom, then the back face
		// shifted right by m_3DHOffset and up by m_3DVOffset; a flat graph gets a rectangle
		// widened by the Y axis line width.
		if(m_Is3DGraph){
			m_GraphRectangle = new Polygon();
			// 塗つぶしの外枠四角形の頂点を設定
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset + m_YClipLength - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset, m_VOffset - m_3DVOffset);
			m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset, m_VOffset - m_3DVOffset);
		}
		else{
			int nAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
			m_GraphRectangle = new Polygon();
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset );
			m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength );
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + nAxisLineWidth, m_VOffset + m_YClipLength);
			m_GraphRectangle.addPoint(m_HOffset + m_XLength + nAxisLineWidth, m_VOffset);
		}
	}

	/**<EN>Draws graph component (line graph or point graph). Because only points and lines are drawn, judgement such as drop lines are not performed.
	<JA>グラフ構成物（折線や点グラフ）を描く。点と線のみしか描かないため、ヒゲ付きなどの判断は行わない。
	 *
	 *	@see GraphForm
	 */
	protected void drawGraph()	{
		// The current colour is saved and put back after all series are drawn.
		Color saveCol = m_GraphicsEx.getColor();
		int xPos, yPos;
		double dValue, dXLabel, dSBData ;
		
		double dGrad, dYZeroLabelOffset, dXGrad;

		dGrad = m_YGradLength / m_YAbsGradLabel;
		dYZeroLabelOffset = m_YMaxLabelValue * dGrad;

		dXGrad = m_XGradLength / m_XAbsGradLabel;
		double dXZeroLabelOffset = m_XMinLabelValue * dXGrad;

		// vec holds one Vector per series containing its screen x and y arrays; they are built
		// once and reused by the shadow, line and point passes.
		Vector vec = new Vector();

		int i, j;

		for(j=0; j < m_ZLabels ; j++) {
			Vector aVec = new Vector();
			vec.addElement(aVec);

			double sx[] = new double[m_XLabels];						// sx値
			double sy[] = new double[m_XLabels];						// sy値

			Color col;
			LineGraphRowInfo aLineGraphRowInfo;

			int graphFormNum = m_XYScatterGraph.m_GraphFormTable.size();

			// Series beyond the form table get a default LineGraphRowInfo in this loop.
			if(j < graphFormNum){
				aLineGraphRowInfo = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(j);
			}
			else{
				aLineGraphRowInfo = new LineGraphRowInfo();
			}

			for(i=0; i < m_XLabels ; i++){
				int sbNo = (i * m_ZLabels) + j ;
				
				// SB座標
				Object SBObj = m_SBDataMatrix.elementAt(sbNo);
		 		dSBData = (new Double(SBObj.toString())).doubleValue();

				// データ要素座標
				Object dataObj = m_PercentageDataMatrix.elementAt(sbNo);
		 		dValue = (new Double(dataObj.toString())).doubleValue();

				// X軸ラベル
				Object XLabelObj = m_XYScatterGraph.m_NumXLabelList.elementAt(i);
		 		dXLabel =(new Double(XLabelObj.toString())).doubleValue();

				if (dXLabel > m_XMaxLabelValue){
					dXLabel = m_XMaxLabelValue;
				}
				if (dXLabel < m_XMinLabelValue){
					dXLabel = m_XMinLabelValue;
				}
				if (dSBData > m_YMaxLabelValue){
					dSBData = m_YMaxLabelValue;
				}
				if (dSBData < m_YMinLabelValue){
					dSBData = m_YMinLabelValue;
				}

				int xLen = (int)Math.abs(dXGrad * dXLabel);
				if(dXLabel > 0){
					xPos = (int)(m_HOffset - dXZeroLabelOffset + xLen + m_GraphYAxisDetail.getAxisLineWidth());
				}
				else{
					xPos = (int)(m_HOffset - dXZeroLabelOffset - xLen + m_GraphYAxisDetail.getAxisLineWidth());
				}

				int yLen = (int)Math.abs(dGrad * dValue);

				// 座標
				if(dSBData >= 0) {
					yPos = (int)(m_VOffset + dYZeroLabelOffset - Math.abs(dGrad * dSBData));
				}
				else {
					yPos = (int)(m_VOffset + dYZeroLabelOffset + Math.abs(dGrad * dSBData));
				}

				// Without series names points take their colour from the X index, otherwise from
				// the series.
				if(m_XYScatterGraph.m_ZLabelList.size() == 0) {
					col = m_LineGraphExplanNotes.getColor(i, m_XYScatterGraph.m_GraphFormTable);
				}
				else {
					col = m_LineGraphExplanNotes.getColor(j, m_XYScatterGraph.m_GraphFormTable);
				}
				
				m_GraphicsEx.setColor(col);

				// With strips enabled points are not shifted here; only m_LinePosition 2 (half the
				// depth) and 3 (the full depth) move them.
				if (m_Is3DGraph && !m_XYScatterGraph.getGraphStripEnable()){
					if (m_LinePosition == 2) {
						xPos = xPos + m_3DHOffset/2 ;
						yPos = yPos - m_3DVOffset/2;
					}
					else if (m_LinePosition == 3){
						yPos = yPos - m_3DVOffset ;
						xPos += m_3DHOffset;
					}
				}

				sx[i] = (double)xPos;
				sy[i] = (double)yPos;
			}
			
			aVec.addElement(sx);
			aVec.addElement(sy);
		}

		// Each segment between neighbouring points is sampled in 50 steps, so n points give (n -
		// 1) * 50 + 1 samples, e.g. 5 points give 201.
		int step = 50;
		double nx[] = null ;
		double ny[] = null ;

		//動的に作成された折れ線とスプライン曲線のキャッシュテーブルを作成
		Hashtable htCache = new Hashtable();

		//----------------------------
		// ラインタイプの場合
		//----------------------------
		if (m_XYScatterGraph.getGraphType() == 41){
			// シャドウの描画
			if(m_Is3DGraph){
				// Shadows are drawn first so lines and marks paint over them, and styled lines get
				// no shadow.
				if (m_GraphLineDetail.getLineShadowVisible() && !m_XYScatterGraph.getGraphStyledLineEnable()) {

					for(j=0; j < m_ZLabels ; j++){
						Vector aVec = (Vector)vec.elementAt(j);

						double sx[] = (double[]) aVec.elementAt(0) ;
						double sy[] = (double[]) aVec.elementAt(1) ;

						// These passes index m_GraphFormTable by series without the size check
						// used above, so the table needs an entry for every series here.
						LineGraphRowInfo aLineGraphRowInfo = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(j);

						//スプライン曲線の場合
						if (m_XYScatterGraph.getGraphCurvedLineEnable()){
							
							// Spline samples are cached per series under "x" and "y" plus the
							// index, so the shadow and line passes each compute a curve only once
							// per drawGraph call.
							nx = (double[])htCache.get("x"+j);
							ny = (double[])htCache.get("y"+j);

							if(nx == null || ny == null){
								nx = new double[ ( (sx.length-1) * step ) + 1];
								ny = new double[ ( (sy.length-1) * step ) + 1];
								computeSplineSlopePoints(sx, sy, nx, ny, step);
								
								htCache.put("x"+j, nx);
								htCache.put("y"+j, ny);
							}
							sx = nx ; sy = ny ;
						}

						DrawLineGraphShadow( sx, sy, aLineGraphRowInfo);
					}
				}
			}

			// ラインの描画
			for(j=0; j < m_ZLabels ; j++) {
				Vector aVec = (Vector)vec.elementAt(j);

				double sx[] = (double[]) aVec.elementAt(0) ;
				double sy[] = (double[]) aVec.elementAt(1) ;

				LineGraphRowInfo aLineGraphRowInfo = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(j);
				
				//-----------------------------
				//　折れ線
				//-----------------------------
				if(m_XYScatterGraph.getGraphStyledLineEnable()){
					// Styled lines are drawn from the raw points and never use the spline.
					DrawStyledGraphLine( sx, sy, aLineGraphRowInfo);
					
				} else {
					// ライン処理
					//スプライン曲線の場合
					if (m_XYScatterGraph.getGraphCurvedLineEnable()){
						
						nx = (double[])htCache.get("x"+j);
						ny = (double[])htCache.get("y"+j);
						
						if(nx == null || ny == null){
							//表示座標が取得済みの場合は再計算しない
							nx = new double[ ( (sx.length-1) * step ) + 1];
							ny = new double[ ( (sy.length-1) * step ) + 1];
							computeSplineSlopePoints(sx, sy, nx, ny, step);
							
							htCache.put("x"+j, nx);
							htCache.put("y"+j, ny);
						}
						sx = nx ; sy = ny ;
					}
					
					DrawLineGraph( sx, sy, aLineGraphRowInfo);
				}
				
			}

			// データ点の描画
			for(j=0; j < m_ZLabels ; j++) {
				Vector aVec = (Vector)vec.elementAt(j);
				// 点の描画
				LineGraphRowInfo aLineGraphRowInfo = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(j);
				// Marks are drawn last so they sit on top of lines.
				DrawPointGraph( (double[]) aVec.elementAt(0),(double[]) aVec.elementAt(1), aLineGraphRowInfo );
			}
		}

		//----------------------------
		// ポイントタイプの場合
		//----------------------------
		if (m_XYScatterGraph.getGraphType() == 42){
			// データ点の描画
			for(j=0; j < m_ZLabels ; j++) {
				// Graph type 42 draws marks only; a type other than 41 or 42 draws no series at
				// all.
				Vector aVec = (Vector)vec.elementAt(j);
				// 点の描画
				LineGraphRowInfo aLineGraphRowInfo = (LineGraphRowInfo)m_XYScatterGraph.m_GraphFormTable.elementAt(j);
				DrawPointGraph( (double[]) aVec.elementAt(0),(double[]) aVec.elementAt(1), aLineGraphRowInfo );
			}
		}
		
		// マウスオーバー時のスタティック表示
		if (m_XYScatterGraph.getMouseOverTextEnable()&& m_XYScatterGraph.getMouseOverStaticTextEnable()){
			// Static mouse-over text is drawn after every mark so nothing covers it.
			drawStaticMouseOverText(m_GraphicsEx);
		}
			
		// 色を元の色を戻す
		m_GraphicsEx.setColor(saveCol);
	}

	//------------------------------------------------------------------------------
	/**<EN>Sets DataMatrix.
	 *<JA>データを各セットに格納する。
	 */
	protected void setDataMatrix(){
		// Builds m_SBDataMatrix, the stacked percentage top of each cell, appending cells in
		// X-major order; it reads m_PercentageDataMatrix, so setPercentageDataMatrix must run
		// first.
		Object dataObj;
		double val, totalMinus;
		double totalPlusNum;
		int  i, j;
		int xNum, zNum;
    	    
		// データ数を取得
		xNum = m_XYScatterGraph.m_XLabelList.size();
		zNum = m_XYScatterGraph.m_ZLabelList.size();
		m_SBDataMatrix = new java.util.Vector();    

		// With no series nothing stacks, so each percentage is copied unchanged.
		if (zNum == 0){
			// XLabelに対してデータは一系列のみ
			for (i = 0; i < xNum; i++) {
				dataObj = m_PercentageDataMatrix.elementAt(i);
				val = (new Double(dataObj.toString())).doubleValue();
				m_SBDataMatrix.addElement(new Double(val));
			}
			return;
		}

		// Positive and negative shares stack separately from zero, each cell recording the running
		// total of its own sign: 30, -10, 60 give 30, -10, 90.
		for (i = 0; i < xNum; i++) {
			totalMinus = 0;
			totalPlusNum = 0;

			// 初期値セット
			dataObj = m_PercentageDataMatrix.elementAt(i*zNum);
			val = (new Double(dataObj.toString())).doubleValue();
			// The first cell of a column is stored unrounded while later ones are rounded to whole
			// percent: 33.3, 33.3, 33.4 give 33.3, 67, 100.
			m_SBDataMatrix.addElement(new Double(val));
			if(val >= 0){
				totalPlusNum = val;    
			}
			else{
				totalMinus = val;
			}
    
			for(j = 1; j < zNum; j++){
				dataObj = m_PercentageDataMatrix.elementAt(i*zNum+j);
				val = (new Double(dataObj.toString())).doubleValue();
				if(val >=0){
					totalPlusNum += val;
					m_SBDataMatrix.addElement(new Double( (double)(Math.round(totalPlusNum))));
				}
				else{
					totalMinus += val;
					m_SBDataMatrix.addElement(new Double( (double)(Math.round(totalMinus))));
				}
			}
		}
	}

}

/*
 * Draws a horizontal stacked bar chart. Each category (X label) gets one bar in its own slot on
 * the vertical axis, and each Z item adds a segment along the horizontal value axis. initFields
 * stores the cumulative ends from setDataMatrix in m_SBDataMatrix. It also computes the layout
 * fields (offsets, slot height, bar thickness, grid step, plot outline) that the drawing and
 * hit-testing methods read, so it must run before them. Each of those methods rebuilds a segment's
 * rectangle from its clamped cumulative end and its raw value. The static getPreferredWidth
 * estimates the vertical pixel size needed for a given bar thickness.
 */
package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * Fields used here without a declaration, such as m_BarGraph and the layout values, are inherited.
 * An instance keeps its layout in them between initFields and the drawing and hit-testing calls.
 */
public class StackedHBarGraph extends HorizontalBarGraphTypeObject
   implements Serializable {
   private int m_lastPointX = -1;
   private int m_lastPointY = -1;
   private static final boolean m_fDebug = false;

   private boolean m_IsPointSet = true;

   /**
    * Explicit serialization identifier; changing it makes previously serialized instances fail to
    * deserialize.
    */
   static final long serialVersionUID = -1019056572866774318L;

   /**
    * Hit test that returns the segment under point (x, y) as a DrillDownDetail, or null when no
    * segment contains the point. The detail holds the Z index, the Z label (null without Z
    * labels), the series index, the X label, the raw value and the colour. getSeriesIndex narrows
    * the search to the band at y. The loops then test that series and every later one, segment by
    * segment, and return the first rectangle that contains the point.
    */
   public DrillDownDetail getDrillDetail (int x, int y) {
      DrillDownDetail ddDetail = null;

      // Pixels per value unit: one grid step of m_YGradLength pixels is divided by
      // m_YAbsGradLabel, which must be nonzero. For example, 100 px over 20 gives 5 px per unit.
      double dGradient = m_YGradLength / m_YAbsGradLabel;
      // Pixel length of the minimum label value. Subtracting it from m_HOffset puts the zero line
      // that far right of the plot edge when the minimum is negative; with 5 px per unit and a
      // minimum of -10 the zero line sits 50 px right of m_HOffset.
      double dZeroBase = m_YMinLabelValue * dGradient;

      // An index below 0 or at or past m_XLabels means y lies outside every series band, so the
      // method falls through and returns null.
      int iSeriesIndex = getSeriesIndex (y);
      if ((iSeriesIndex > -1) && (iSeriesIndex < m_XLabels)) {
         for (int iSeries = iSeriesIndex; iSeries < m_XLabels; iSeries++) {
            for (int iZAxisIndex = 0; iZAxisIndex < m_ZLabels; iZAxisIndex++) {
               // m_SBDataMatrix holds the cumulative end and m_DataMatrix the raw value at the
               // same row-major index, with m_ZLabels entries per series. The end fixes where the
               // segment stops and the raw value fixes its length.
               Object objTmpValue = m_SBDataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
               // Elements are parsed from their string form, so a non-numeric entry throws
               // NumberFormatException and a null entry throws NullPointerException.
               double dValue = new Double (objTmpValue.toString()).doubleValue ();
               objTmpValue = m_BarGraph.m_DataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
               double dReport = new Double (objTmpValue.toString()).doubleValue ();

               // Only the cumulative end is clamped to the label range; the raw value that sets
               // the segment length is used as it is.
               if (dValue > m_YMaxLabelValue)
                  dValue = m_YMaxLabelValue;

               if (dValue < m_YMinLabelValue)
                  dValue = m_YMinLabelValue;

               int iAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth ();
               // Top edge of the bar. Series 0 sits in the lowest slot, each later series one slot
               // higher, and the bar is centred in its slot. With m_VOffset 20, m_XLength 300,
               // m_XGradLength 100 and m_BarWidth 50, series 0 gives 320 - 50 - 25 = 245 and
               // series 1 gives 145.
               int y1 = (int)(m_VOffset + m_XLength - (m_XGradLength * iSeries + m_XGradLength / 2) - (m_BarWidth / 2.0));

               int x1;
               int iBarWidth;
               // Apart from clamping, the sign of the cumulative end matches the sign of the raw
               // value, because setDataMatrix keeps positive and negative sums apart. A positive
               // segment ends at its cumulative end and reaches left by its length; a negative one
               // starts at its end and reaches right. With 10 px per unit, m_HOffset 100, minimum
               // -5 and axis line width 1, the zero line is at 151. Raw 4 with end 7 then spans
               // 181 to 221, and raw -2 with end -2 spans 131 to 151.
               if (dValue >= 0) {
                  iBarWidth = (int)Math.abs (dGradient * dReport);
                  x1 = iAxisLineWidth + (int)(m_HOffset - dZeroBase + Math.abs (dGradient * dValue) - iBarWidth);
               }
               else {
                  iBarWidth = (int)Math.abs (dGradient * dReport);
                  x1 = iAxisLineWidth + (int)(m_HOffset - dZeroBase - Math.abs (dGradient * dValue));
               }

               Object obj = null;
               Color colRect;
               // Without Z labels each series takes one colour from its series index. Otherwise
               // colours follow the Z index, so an item keeps the same colour in every bar.
               if (m_BarGraph.m_ZLabelList.size () == 0) {
                  colRect = m_BarGraphExplanNotes.getColor (iSeries, m_BarGraph.m_GraphFormTable);
               }
               else {
                  colRect = m_BarGraphExplanNotes.getColor (iZAxisIndex, m_BarGraph.m_GraphFormTable);
               }
               // The hit rectangle is iBarWidth wide, while draw2DGraph fills one pixel more.
               boolean contains = new Rectangle (x1, y1, iBarWidth, m_BarWidth).contains (x, y);
               if (contains) {
                  Object objTmp = null;
                  // The Z label is looked up only when the list is non-empty; otherwise the detail
                  // carries null in its place.
                  if (m_BarGraph.m_ZLabelList.size () > 0) {
                     objTmp = m_BarGraph.m_ZLabelList.elementAt (iZAxisIndex);
                  }
                  ddDetail = new DrillDownDetail (iZAxisIndex, objTmp, iSeries,
                     m_BarGraph.m_XLabelList.elementAt (iSeries), dReport, colRect);
                  return ddDetail;
               }
            }
         }
      }

      return ddDetail;
   }

   /**
    * Builds the cumulative-end matrix the drawing code reads. Positive and negative values keep
    * separate running sums, so a negative segment never cancels part of the positive stack. For
    * example, row [3, -2, 4, -1.6] becomes [3, -2, 7, -3.6].
    */
   protected Vector setDataMatrix (Vector vDataMatrix) {
      // Rows come from the X label count and row width from the Z label count. vDataMatrix must
      // therefore hold one entry per X label, or X times Z entries when Z labels exist, or
      // elementAt throws ArrayIndexOutOfBoundsException.
      int iXAxisLabels = m_BarGraph.m_XLabelList.size ();
      int iZAxisLabels = m_BarGraph.m_ZLabelList.size ();
      Vector vSBDataMatrix = new Vector ();

      if (iZAxisLabels == 0) { // Z軸の表示ラベルが無い時は値をそのまま使う
         for (int iXAxisIndex = 0; iXAxisIndex < iXAxisLabels; iXAxisIndex++) {
            // With no Z labels the element index is the row index, one value per X label.
            Object objTmpValue = vDataMatrix.elementAt (iXAxisIndex);
            // Each value is reparsed from its string and stored as a new Double, so the result
            // shares no element objects with vDataMatrix.
            double dValue = new Double (objTmpValue.toString()).doubleValue ();
            vSBDataMatrix.addElement (new Double (dValue));
         }
         return vSBDataMatrix;
      }
      else { // 積み上げチャート（正負それぞれの累積値）
         for (int iXAxisIndex = 0; iXAxisIndex < iXAxisLabels; iXAxisIndex++) {
            // Both sums restart for every row, so each bar stacks from zero independently of the
            // other series.
            double dPositiveSum = 0.0;
            double dNegativeSum = 0.0;
            // The first item of each row is copied as is, and every later entry is the unrounded
            // running sum. For example, [2.5, 1] gives [2.5, 3.5].
            Object objTmpValue = vDataMatrix.elementAt (iXAxisIndex * iZAxisLabels);
            double dValue = new Double (objTmpValue.toString()).doubleValue ();
            vSBDataMatrix.addElement (new Double (dValue));
            // The first item also seeds the sum of its own sign, so the next item of that sign
            // stacks on top of it. A zero counts as positive here and in the loop below, which
            // adds nothing and repeats the previous positive end.
            if (dValue >= 0)
               dPositiveSum += dValue;
            else
               dNegativeSum += dValue;
            for (int iZAxisIndex = 1; iZAxisIndex < iZAxisLabels; iZAxisIndex++) {
               objTmpValue = vDataMatrix.elementAt (iXAxisIndex * iZAxisLabels
                  + iZAxisIndex);
               dValue = new Double (objTmpValue.toString()).doubleValue ();
               if (dValue >= 0) {
                  dPositiveSum += dValue;
                  vSBDataMatrix.addElement (new Double (dPositiveSum));
               }
               else {
                  dNegativeSum += dValue;
                  vSBDataMatrix.addElement (new Double (dNegativeSum));
               }
            }
         }
         return vSBDataMatrix;
      }
   }

   /**
    * Computes every layout field for the current size and settings, in dependency order. The steps
    * are: cumulative data, value labels and range, the value-axis label band, title and legend
    * offsets, category slot height, category label column, horizontal offset, then grid step, bar
    * thickness and plot outline. Later steps read fields set by earlier ones, so the blocks cannot
    * be reordered freely. Each time a label or name font is set on m_GraphicsEx for measuring, the
    * original font is restored afterwards.
    */
   protected void initFields () throws GraphException {
      m_TextAlign = new TextAlign ();
      Font fontOrg = m_GraphicsEx.getFont ();
      // Height of the graphics' current font, taken before any axis font is set; it serves as the
      // default top margin below.
      m_FontHeight = m_GraphicsEx.getFontMetrics ().getHeight ();

      // The cumulative matrix is built first because the GraphLabel created next receives it in
      // place of the raw data matrix.
      m_SBDataMatrix = setDataMatrix (m_BarGraph.m_DataMatrix);

      m_GraphLabel = new GraphLabel (m_GraphicsEx, m_BarGraph.getYAxisMaxLabelValue (), m_BarGraph.getYAxisMinLabelValue (),
         m_GraphYAxisDetail.isCommaFormatted (),
         m_BarGraph.m_XLabelList, m_BarGraph.m_ZLabelList, m_SBDataMatrix, m_BarGraph.m_GraphXAxisDetail);

      m_GraphLabel.setYLabel (m_GraphYAxisDetail.getDivisionValue ());
      m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel ();
      m_PlusYClipLabels = m_GraphLabel.getPlusYLabels ();
      m_MinusYClipLabels = m_GraphLabel.getMinusYLabels ();
      // The total label count later divides the usable plot width into grid steps, so it must be
      // nonzero.
      m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;

      m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue ();
      m_YMinLabelValue = m_GraphLabel.getYMinLabelValue ();
      String strYAxisValue = m_GraphLabel.getYMaxLabelWidthString ();

      int iYMaxLabelWidth = 0;
      int iYMinLabelWidth = 0;
      int iYAxisLineWidth = 0;

      // Y軸ラベルの最大値の文字の幅（ベースラインに対して水平な）を取得する処理
      int iAxisLabelAlignAngle = m_GraphYAxisDetail.getAxisLabelAlignAngle ();
      m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont ();
      // A null label font keeps the current font, so measurements use whatever font m_GraphicsEx
      // already has.
      if (null != m_YAxisLabelFont) {
         m_GraphicsEx.setFont (m_YAxisLabelFont);
      }
      FontMetrics fm = m_GraphicsEx.getFontMetrics ();
      int iCharacterHeight = fm.getHeight ();

      // Widest value label in the value-axis label font; adding the unit text width below gives
      // m_YMaxLabelWidth, and a null or empty unit adds nothing.
      int iStrWidth = fm.stringWidth (strYAxisValue);

      String strUnit = m_GraphYAxisDetail.getUnitText ();
      int iUnitLen = 0;
      if ((null != strUnit) && (!strUnit.equals (""))) {
         iUnitLen = fm.stringWidth (strUnit);
      }

      iYMaxLabelWidth = iStrWidth + iUnitLen;
      m_GraphicsEx.setFont (fontOrg);

      m_YMaxLabelWidth = iYMaxLabelWidth;
      // Height of the value-axis label band for labels turned by the align angle: width times sine
      // plus line height times cosine, each truncated. At 0 degrees a 40 px wide, 12 px high label
      // needs 12 px; at 90 degrees it needs 40 px. The band is at least one line high, and zero
      // when the labels are hidden.
      iYAxisLineWidth = (int) (iYMaxLabelWidth * (Math.sin (Math.toRadians (Math.abs (iAxisLabelAlignAngle)))))
         + (int) (iCharacterHeight * (Math.cos (Math.toRadians (Math.abs (iAxisLabelAlignAngle)))));
      if (iYAxisLineWidth < iCharacterHeight) {
         iYAxisLineWidth = iCharacterHeight;
      }
      if (m_GraphYAxisDetail.getAxisLabelVisible () == false) {
         iYAxisLineWidth = 0;
      }

      // Y軸最大値、最小値の幅の比較・計算処理（Y軸ラベルのフォントで計測）
      {
         String strTmpYMaxLabel = m_GraphLabel.getYMaxLabelString ();
         int iTmpYMaxLabelWidth = 20;
         int iHalfStrWidth = fm.stringWidth (strTmpYMaxLabel) / 2;

         String strYAxisUnit = m_BarGraph.getYAxisUnitLabel ();
         int iYAxisUnitLen = 0;
         if ((null != strYAxisUnit) && (!strYAxisUnit.equals (""))) {
            iYAxisUnitLen = fm.stringWidth (strYAxisUnit);
         }

         if (iTmpYMaxLabelWidth <= iHalfStrWidth + iUnitLen) {
            iTmpYMaxLabelWidth = iHalfStrWidth + iUnitLen;
         }
         if (iTmpYMaxLabelWidth <= iYAxisUnitLen) {
            iTmpYMaxLabelWidth = iYAxisUnitLen;
         }

         // Half the minimum value label plus the unit width; the category label column is widened
         // to at least this further down.
         iYMinLabelWidth = fm.stringWidth (m_GraphLabel.getYMinLabelString ()) / 2
            + iUnitLen;
      }

      // Y軸名称があれば、そのストリングサイズを含めて縦軸の幅とする処理
      int iYAxisNameHeight = 0;
      {
         String strAxisName = m_GraphYAxisDetail.getAxisName ();
         // A visible, non-empty value-axis name reserves vertical space; a maximum line count of
         // zero or less reserves none.
         if ((m_GraphYAxisDetail.getAxisNameVisible ()) && (!strAxisName.equals (""))) {
            if (0 < m_GraphYAxisDetail.getAxisNameMaxLine ()) {

               Font fontAxisNameFont = m_GraphYAxisDetail.getAxisNameFont ();
               if (null != fontAxisNameFont) {
                  m_GraphicsEx.setFont (fontAxisNameFont);
               }
               FontMetrics fmName = m_GraphicsEx.getFontMetrics ();
               int iNameCharacterHeight = fmName.getHeight ();
               int iAxisNameWidth = iNameCharacterHeight * m_GraphYAxisDetail.getAxisNameMaxLine ();

               int iAxisNameBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle ();
               int iAxisNameBorderWidth;
               int iAxisNameShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle ();
               int iAxisNameShadowWidth;
               int strheight;
               // Block size handed to DrawString.getStringHeight: lines times line height plus a
               // sixth of a line, plus both sides of any border and shadow (style -1 means none).
               // Two 12 px lines with border 1 and shadow 2 give 24 + 2 + 2 + 4 = 32.
               int nameblock = iAxisNameWidth + iNameCharacterHeight / 6;
               if (iAxisNameBorderStyle != -1) {
                  iAxisNameBorderWidth = m_GraphYAxisDetail.getAxisNameBorderWidth ();
                  nameblock += iAxisNameBorderWidth << 1;
               }
               if (iAxisNameShadowStyle != -1) {
                  iAxisNameShadowWidth = m_GraphYAxisDetail.getAxisNameShadowWidth ();
                  nameblock += iAxisNameShadowWidth << 1;
               }

               // テキストボックスの処理
               strheight = DrawString.getStringHeight (m_GraphicsEx, strAxisName,
                  m_YClipLength, nameblock,
                  iAxisNameBorderStyle,
                  m_GraphYAxisDetail.getAxisNameBorderWidth (),
                  iAxisNameShadowStyle,
                  m_GraphYAxisDetail.getAxisNameShadowWidth (),
                  m_GraphYAxisDetail.getAxisNameAlign (),
                  0);
               strheight += (iNameCharacterHeight >> 1);

               iYAxisNameHeight = strheight;

               m_GraphicsEx.setFont (fontOrg);
            }

         }

      }

      // タイトルの有無と配置により縦方向のオフセットを決める処理
      if ((m_GraphTitleDetail.getGraphTitleVisible ())
         && (!m_GraphTitleDetail.getGraphTitle ().equals (""))) {
         // When bit 0x10 of the title alignment is set, the plot starts one font height down
         // instead of below the full title height.
         if ((m_GraphTitleDetail.getGraphTitleAlign () & 0x10) != 0) {
            m_VOffset = m_FontHeight;
         }
         else {
            m_VOffset = m_TitleHeight;
         }
      }
      else {
         // Without a visible, non-empty title, m_TitleHeight becomes one font height, so the spare
         // height computed below still subtracts a one-line margin.
         m_TitleHeight = m_FontHeight;
         m_VOffset = m_FontHeight;
      }

      // Legend space counts only when the Z axis is visible and has labels. Position 1 shifts the
      // plot down by the legend height and position 5 leaves the offset as it is. Position 7 is
      // handled with the horizontal offset further down.
      if ((m_GraphZAxisDetail.getZAxisVisible ()) && (m_BarGraph.m_ZLabelList.size () > 0)) {
         if ((1 == m_ExplanAreaPosition)
            || (5 == m_ExplanAreaPosition)) {
            if (1 == m_ExplanAreaPosition) {
               m_VOffset += m_ExplanAreaHeight;
            }
            else if (5 == m_ExplanAreaPosition) {
            }
         }
      }

      if (m_Is3DGraph == true) {
         // The 3D depth is added above the plot so the back edge of the outline, m_3DVOffset above
         // the front, stays inside the area.
         m_VOffset += m_3DVOffset;
      }

      // グラフ領域（縦軸ラベル含まない）の縦横サイズを計算する処理
      {
         // Y軸の長さを求める
         m_YAxisHeight = m_GraphYAxisDetail.getAxisLineWidth () + iYAxisLineWidth + 5;
         // m_YAxisHeight, the thickness of the value-axis strip, starts as line width plus label
         // band plus 5 px. It grows here by the tick length and then by the axis name height.
         if (m_GraphYAxisDetail.getAxisTickLineVisible () == true) {
            int iTickHeight = BarGraphTypeObject.getTickHeight (m_GraphYAxisDetail);
            m_YAxisHeight += iTickHeight;
         }

         if (iYAxisNameHeight > 0) {
            m_YAxisHeight += iYAxisNameHeight;
         }

         int iYAxisSpareLength = 0;
         // The category axis gets the height left after the title, the legend and the value-axis
         // strip, less the 3D depth.
         iYAxisSpareLength = m_Height - (m_TitleHeight + m_ExplanAreaHeight + m_YAxisHeight);
         if (m_Is3DGraph == true) {
            iYAxisSpareLength -= m_3DVOffset;
         }

         // X軸の長さを求める
         m_XGradLength = iYAxisSpareLength / m_XLabels; // 軸上のポイント区間を求める
         m_XLength = m_XGradLength * m_XLabels; // X軸の長さ（ポイント×ポイント区間）を求める
      }

      // X軸ラベルの表示ストリングのマックスサイズを計算する処理
      {
         String strXAxisValue;

         strXAxisValue = m_GraphLabel.getXMaxLabelWidthString ();

         int iXAxisLineWidth = 0;

         // X軸ラベルの最大値の文字の幅（ベースラインに対して水平な）を取得する処理
         {
            int iXAxisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle ();
            int iLabelStep = 0;
            int iLabelStep2 = 0;

            m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont ();
            if (null != m_XAxisLabelFont) {
               m_GraphicsEx.setFont (m_XAxisLabelFont);
            }
            FontMetrics fmX = m_GraphicsEx.getFontMetrics ();
            int iXCharacterHeight = fmX.getHeight ();
            m_XMaxLabelWidth = fmX.stringWidth (strXAxisValue);
            // Width of the category label column for labels turned by the align angle: label width
            // times cosine plus line height times sine.
            iXAxisLineWidth = (int) (m_XMaxLabelWidth * (Math.cos (Math.toRadians (Math.abs (iXAxisLabelAlignAngle)))))
               + (int) (iXCharacterHeight * (Math.sin (Math.toRadians (Math.abs (iXAxisLabelAlignAngle)))));

            // iLabelStep ends as the larger vertical extent of a turned label, either width times
            // sine or height times cosine. m_XLabelVSteps is how many slots that extent covers,
            // rounded up and at least 1. A 12 px high label at 0 degrees in 30 px slots gives 1; a
            // 70 px wide label at 90 degrees gives 3.
            iLabelStep2 = (int) (m_XMaxLabelWidth * (Math.sin (Math.toRadians (Math.abs (iXAxisLabelAlignAngle)))));

            iLabelStep = (int) (iXCharacterHeight * (Math.cos (Math.toRadians (Math.abs (iXAxisLabelAlignAngle)))));
            if (iLabelStep2 >= iLabelStep) {
               iLabelStep = iLabelStep2;
            }
            m_XLabelVSteps = (int) Math.ceil ((double) iLabelStep / m_XGradLength);
            if (0 >= m_XLabelVSteps) {
               m_XLabelVSteps = 1;
            }

            m_GraphicsEx.setFont (fontOrg);
         }

         // X軸ラベル幅とY軸最小値ラベル幅を比較して広い方を採用する
         if (m_XMaxLabelWidth <= iYMinLabelWidth) {
            m_XMaxLabelWidth = iYMinLabelWidth;
         }

         // X軸名称があれば、そのストリングサイズを含めて横軸の幅とする処理
         int iXAxisNameBlock = 0;
         int iXAxisNameHeight = 0;
         {
            String strAxisName = m_GraphXAxisDetail.getAxisName ();
            if ((m_GraphXAxisDetail.getAxisNameVisible ()) && (!strAxisName.equals (""))) {
               if (0 < m_GraphXAxisDetail.getAxisNameMaxLine ()) {
                  Font fontAxisNameFont = m_GraphXAxisDetail.getAxisNameFont ();
                  if (null != fontAxisNameFont) {
                     m_GraphicsEx.setFont (fontAxisNameFont);
                  }
                  FontMetrics fmName = m_GraphicsEx.getFontMetrics ();
                  iXAxisNameHeight = fmName.getHeight ();
                  int iCharacterWidth = DrawString.getCharMaxWidth (fmName);
                  // Name block: lines times the widest character plus one line height, plus both
                  // sides of any border and shadow. Two lines with a 10 px widest character and 12
                  // px height give 32 px. One more line height is added to the axis width below.
                  int iAxisNameHeight = m_GraphXAxisDetail.getAxisNameMaxLine () * iCharacterWidth;

                  int iAxisNameBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle ();
                  int iAxisNameBorderWidth;
                  int iAxisNameShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle ();
                  int iAxisNameShadowWidth;

                  iXAxisNameBlock = iAxisNameHeight + iXAxisNameHeight;
                  if (iAxisNameBorderStyle != -1) {
                     iAxisNameBorderWidth = m_GraphXAxisDetail.getAxisNameBorderWidth ();
                     iXAxisNameBlock += iAxisNameBorderWidth << 1;
                  }
                  if (iAxisNameShadowStyle != -1) {
                     iAxisNameShadowWidth = m_GraphXAxisDetail.getAxisNameShadowWidth ();
                     iXAxisNameBlock += iAxisNameShadowWidth << 1;
                  }

                  m_GraphicsEx.setFont (fontOrg);
               }

            }

         }

         // X軸の幅を計算する処理
         {
            // With overlapping labels enabled, the label column is counted once per slot a label
            // spans (m_XLabelVSteps), otherwise once, plus the axis line and 5 px.
            m_XAxisWidth = m_GraphXAxisDetail.getAxisLineWidth () + iXAxisLineWidth * (m_GraphXAxisDetail.getOverLapAxisLabelEnable () ? m_XLabelVSteps : 1) + 5;
            m_XAxisWidth += iXAxisNameBlock + iXAxisNameHeight;
            // The plot's left edge sits 6 px right of the category axis strip. Legend position 7
            // adds the legend width and EXPLAN_HOFFSET in front of it.
            m_HOffset = m_XAxisWidth + 6;
            if ((m_GraphZAxisDetail.getZAxisVisible ()) && (m_BarGraph.m_ZLabelList.size () > 0)) {
               if (7 == m_ExplanAreaPosition) {
                  m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
               }
            }
         }
      }

      // グラフの描画矩形の位置と大きさを求める
      {
         int iXClipPoint = m_HOffset;
         int iYClipPoint = m_VOffset;

         // Usable plot width is the graph area width less the category axis strip and, in 3D, the
         // depth.
         int iYClipSpareLength = m_GraphAreaWidth - m_XAxisWidth;
         if (m_Is3DGraph == true) {
            iYClipSpareLength -= m_3DVOffset;
         }

         // The grid step is rounded down, so the plot can be up to m_YClipLabels - 1 px narrower
         // than the spare width. 403 px over 4 labels gives 100 px steps; with 3 positive and 1
         // negative label that makes m_PlusYClipLength 300, m_MinusYClipLength 100 and
         // m_YClipLength 400.
         m_YGradLength = iYClipSpareLength / m_YClipLabels;
         m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
         m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
         m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;

         // Bar thickness is the slot height divided by 1 plus the gap fraction, and a negative gap
         // setting counts as 100 %, giving half a slot. A 60 px slot with a 50 % gap gives 40 px.
         // The result is at least 1 px.
         int iBarSpace = m_GraphBarDetail.getBarGapInPercent ();
         if (iBarSpace < 0) {
            iBarSpace = 100;
         }
         m_BarWidth = (int) (m_XGradLength / (1.0 + iBarSpace / 100.0));
         if (0 == m_BarWidth) {
            m_BarWidth = 1;
         }

         // m_GraphRectangle outlines the plot from the top-left corner down the left side and
         // along the bottom. In 3D it continues up to the back edge, shifted m_3DHOffset right and
         // m_3DVOffset up, then runs back to the left. In 2D it is the plain rectangle.
         if (m_Is3DGraph == true) {
            m_GraphRectangle = new Polygon ();
            m_GraphRectangle.addPoint (iXClipPoint, iYClipPoint);
            m_GraphRectangle.addPoint (iXClipPoint, iYClipPoint + m_XLength);
            m_GraphRectangle.addPoint (iXClipPoint + m_YClipLength, iYClipPoint
               + m_XLength);
            m_GraphRectangle.addPoint (iXClipPoint + m_YClipLength + m_3DHOffset, iYClipPoint
               + m_XLength - m_3DVOffset);
            m_GraphRectangle.addPoint (iXClipPoint + m_YClipLength + m_3DHOffset,
               iYClipPoint - m_3DVOffset);
            m_GraphRectangle.addPoint (iXClipPoint + m_3DHOffset, iYClipPoint -
               m_3DVOffset);
         }
         else {
            m_GraphRectangle = new Polygon ();
            m_GraphRectangle.addPoint (iXClipPoint, iYClipPoint);
            m_GraphRectangle.addPoint (iXClipPoint, iYClipPoint + m_XLength);
            m_GraphRectangle.addPoint (iXClipPoint + m_YClipLength, iYClipPoint +
               m_XLength);
            m_GraphRectangle.addPoint (iXClipPoint + m_YClipLength, iYClipPoint);
         }
      }
   }

   /**
    * Paints every segment of every series as a flat rectangle, in series and then Z order, with
    * the same placement as getDrillDetail. Static labels are then optionally drawn on top. The
    * colour of m_GraphicsEx is saved first and restored at the end.
    */
   public void draw2DGraph () {
      Color colOrg = m_GraphicsEx.getColor ();
      double dGradient = m_YGradLength / m_YAbsGradLabel;
      double dZeroBase = m_YMinLabelValue * dGradient;

      for (int iSeries = 0; iSeries < m_XLabels; iSeries++) {
         for (int iZAxisIndex = 0; iZAxisIndex < m_ZLabels; iZAxisIndex++) {
            Object objTmpValue = m_SBDataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
            double dValue = new Double (objTmpValue.toString()).doubleValue ();
            objTmpValue = m_BarGraph.m_DataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
            double dReport = new Double (objTmpValue.toString()).doubleValue ();

            if (dValue > m_YMaxLabelValue) {
               dValue = m_YMaxLabelValue;
            }

            if (dValue < m_YMinLabelValue) {
               dValue = m_YMinLabelValue;
            }

            int iAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth ();
            int y = (int)(m_VOffset + m_XLength - (m_XGradLength * iSeries + m_XGradLength / 2) - (m_BarWidth / 2.0));

            int x;
            int barwidth;
            if (dValue >= 0) {
               barwidth = (int)Math.abs (dGradient * dReport);
               x = iAxisLineWidth + (int)(m_HOffset - dZeroBase + Math.abs (dGradient * dValue) - barwidth);
            }
            else {
               barwidth = (int)Math.abs (dGradient * dReport);
               x = iAxisLineWidth + (int)(m_HOffset - dZeroBase - Math.abs (dGradient * dValue));
            }

            Object objtmp = null;
            Color barColor = null;
            Color gradientColor = null;
            if (m_BarGraph.m_ZLabelList.size () == 0) {
               barColor = m_BarGraphExplanNotes.getColor (iSeries, m_BarGraph.m_GraphFormTable);
               gradientColor = m_BarGraphExplanNotes.getGradientColor (iSeries,
                  m_BarGraph.m_GraphFormTable);
            }
            else {
               barColor = m_BarGraphExplanNotes.getColor (iZAxisIndex, m_BarGraph.m_GraphFormTable);
               gradientColor = m_BarGraphExplanNotes.getGradientColor (iZAxisIndex,
                  m_BarGraph.m_GraphFormTable);
            }

            if (m_GraphBarDetail.getGradientVisible () == false) {
               m_GraphicsEx.setColor (barColor);
               // Fills are one pixel wider than the computed length; where a later segment starts
               // at that extra column, it paints over it.
               m_GraphicsEx.fillRect (x, y, barwidth + 1, m_BarWidth);
            }
            else {
               // The painter is built from the gradient colour and the bar colour with the
               // configured angle, extent and mode. This path does not change the colour of
               // m_GraphicsEx.
               GradientPainter gp = new GradientPainter (gradientColor, barColor);
               gp.setDefaultAngle (m_GraphBarDetail.getGradientAngle ());
               gp.setDefaultExtent (m_GraphBarDetail.getGradientExtent ());
               Rectangle rect = new Rectangle (x, y, barwidth + 1, m_BarWidth);
               gp.paintPolygon (m_GraphicsEx.getGraphics (), rect, null,
                  m_GraphBarDetail.getGradientExtent (), m_GraphBarDetail.getGradientAngle (),
                  m_GraphBarDetail.getGradientMode ());
            }
            {
               AWTBorder absBorder = m_GraphBarDetail.getBarBorder ();
               // The bar border, when visible and present, is drawn over the fill using the same
               // rectangle.
               if ((m_GraphBarDetail.getBarBorderVisible () == true)
                  && (null != absBorder)) {
                  int borderWidth = absBorder.getBorderWidth ();
                  absBorder.paintBorder (null, m_GraphicsEx.getGraphics (),
                     x, y, barwidth + 1, m_BarWidth);
               }
            }
         }
      }

      // Static labels are drawn after all bars, so no segment paints over them.
      if (true == m_BarGraph.getMouseOverTextEnable ()) {
         if (true == m_BarGraph.getMouseOverStaticTextEnable ()) {
            // マウスオーバーモード以外の時
            drawStaticMouseOverText (m_GraphicsEx);
         }
      }
      m_GraphicsEx.setColor (colOrg);
   }

   /**
    * Highlights and/or labels the segment described by ddDetail on graphics, and returns true when
    * it drew something. It returns false when graphics, ddDetail or awtBorder is null, or when
    * both bHighLight and bText are false. m_MouseOverTextRect records the area of the last label
    * drawn, so that a later call with fAppendMode true can repaint that area from m_BarGraph.
    */
   public boolean drawMouseOverEffect (GraphicsEx graphics, DrillDownDetail ddDetail,
      boolean bHighLight, AWTBorder awtBorder, boolean bText, boolean fAppendMode) {
      boolean bRet = false;

      if ((null != graphics) && (null != ddDetail) && (null != awtBorder)) {
         if ((false == bHighLight) && (false == bText)) { // ハイライト・テキスト両方ともfalse時は何もしない
            return bRet;
         }

         double dGradient = m_YGradLength / m_YAbsGradLabel;
         double dZeroBase = m_YMinLabelValue * dGradient;

         int iZAxisIndex = ddDetail.getDrilledItemIndex (); // Z軸（凡例項目）のインデックスを取得
         int iSeries = ddDetail.getDrilledSeriesIndex (); // X軸ラベルのインデックスを取得
         // The raw value comes from ddDetail rather than m_DataMatrix, so the segment length
         // matches the value the detail was built with.
         double dReport = ddDetail.getDataValue ();

         Object objTmpValue = m_SBDataMatrix.elementAt (iSeries
            * m_ZLabels + iZAxisIndex);
         double dValue = new Double (objTmpValue.toString()).doubleValue ();
         if (dValue > m_YMaxLabelValue) {
            dValue = m_YMaxLabelValue;
         }
         if (dValue < m_YMinLabelValue) {
            dValue = m_YMinLabelValue;
         }

         int iAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth ();
         int y = (int)(m_VOffset + m_XLength - (m_XGradLength * iSeries + m_XGradLength / 2) - (m_BarWidth / 2.0));

         int x;
         int barwidth;
         if (dValue >= 0) {
            barwidth = (int)Math.abs (dGradient * dReport);
            x = iAxisLineWidth + (int)(m_HOffset - dZeroBase + Math.abs (dGradient * dValue) - barwidth);
         }
         else {
            barwidth = (int)Math.abs (dGradient * dReport);
            x = iAxisLineWidth + (int)(m_HOffset - dZeroBase - Math.abs (dGradient * dValue));
         }

         // ハイライトとテキスト両方の処理
         if ((true == bHighLight) && (true == bText)) {
            if (true == fAppendMode) {
               if (true == m_BarGraph.getMouseOverStaticTextEnable ()) { // スタティック（常時表示）モードの場合
                  awtBorder.paintBorder (null, graphics.getGraphics (), x, y, barwidth + 1, m_BarWidth);
                  drawMouseOverText (graphics, ddDetail, x, y, m_BarWidth, barwidth);
               }
               else { // 常時表示でない場合はテキスト領域を再描画する
                  if (null != m_MouseOverTextRect) {
                     Graphics graph = graphics.getGraphics ();
                     graph.setClip (m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                        m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                     m_BarGraph.paint (graph);
                     graphics.setClip (0, 0, m_Width, m_Height);
                  }
                  awtBorder.paintBorder (null, graphics.getGraphics (), x, y, barwidth + 1, m_BarWidth);
               }
               m_MouseOverTextRect = new Rectangle (0, 0, 0, 0);
            }
            else { // デフォルトの表示時
               AWTBorder awtTmpBorder = new AWTBorder ();

               // The highlight border type is derived from the given one: RAISED becomes LOWERED,
               // LOWERED becomes RAISED, NONE stays NONE and anything else becomes RAISED. The
               // colour is two steps darker.
               int iBorderType = awtBorder.getBorderType ();
               if (AWTBorder.RAISED == iBorderType) {
                  awtTmpBorder.setBorderType (AWTBorder.LOWERED);
               }
               else {
                  if (AWTBorder.LOWERED == iBorderType) {
                     awtTmpBorder.setBorderType (AWTBorder.RAISED);
                  }
                  else {
                     if (AWTBorder.NONE == iBorderType) {
                        awtTmpBorder.setBorderType (AWTBorder.NONE);
                     }
                     else {
                        awtTmpBorder.setBorderType (AWTBorder.RAISED);
                     }
                  }
               }

               awtTmpBorder.setBorderWidth (awtBorder.getBorderWidth ());
               awtTmpBorder.setBorderColor (new GraphColor ().setDarker (awtBorder.getBorderColor (), 2));
               awtTmpBorder.paintBorder (null, graphics.getGraphics (), x, y, barwidth + 1, m_BarWidth);
               // The area returned by drawMouseOverText is kept for a later append-mode call.
               m_MouseOverTextRect = drawMouseOverText (graphics, ddDetail, x, y, m_BarWidth, barwidth);
            }
            bRet = true;
         }
         // ハイライトのみの処理
         else if ((true == bHighLight) && (false == bText)) {
            AWTBorder awtTmpBorder = null;
            // In append mode the given border is used unchanged. Otherwise the border is derived
            // as in the branch above: swapped type, same width, colour two steps darker.
            if (true == fAppendMode) {
               awtTmpBorder = awtBorder;
            }
            else { // デフォルトの表示時
               awtTmpBorder = new AWTBorder ();
               int iBorderType = awtBorder.getBorderType ();
               if (AWTBorder.RAISED == iBorderType) {
                  awtTmpBorder.setBorderType (AWTBorder.LOWERED);
               }
               else {
                  if (AWTBorder.LOWERED == iBorderType) {
                     awtTmpBorder.setBorderType (AWTBorder.RAISED);
                  }
                  else if (AWTBorder.NONE == iBorderType) {
                     awtTmpBorder.setBorderType (AWTBorder.NONE);
                  }
                  else {
                     awtTmpBorder.setBorderType (AWTBorder.RAISED);
                  }
               }
               awtTmpBorder.setBorderWidth (awtBorder.getBorderWidth ());
               awtTmpBorder.setBorderColor (new GraphColor ().setDarker (awtBorder.getBorderColor (), 2));
            }
            awtTmpBorder.paintBorder (null, graphics.getGraphics (), x, y, barwidth + 1, m_BarWidth);
            bRet = true;
         }
         // テキストのみの処理
         else if ((false == bHighLight) && (true == bText)) {
            // In append mode the recorded label area, if any, is repainted from m_BarGraph and the
            // record reset to an empty rectangle. Otherwise the label is drawn and its area
            // recorded.
            if (true == fAppendMode) {
               if ((true == m_BarGraph.getMouseOverStaticTextEnable ()) && (true == bHighLight)) {
                  drawMouseOverText (graphics, ddDetail, x, y, m_BarWidth, barwidth);
               }
               else if (null != m_MouseOverTextRect) { // テキスト領域を再描画する
                  Graphics graph = graphics.getGraphics ();
                  graph.setClip (m_MouseOverTextRect.x, m_MouseOverTextRect.y,
                     m_MouseOverTextRect.width, m_MouseOverTextRect.height);
                  m_BarGraph.paint (graph);
                  graphics.setClip (0, 0, m_Width, m_Height);
               }
               m_MouseOverTextRect = new Rectangle (0, 0, 0, 0);
            }
            else {
               m_MouseOverTextRect = drawMouseOverText (graphics, ddDetail, x, y, m_BarWidth, barwidth);
            }
            bRet = true;
         }
      }
      return bRet;
   }

   /***
    * 非マウスオーバーモード時のラベル描画処理
    */
   public Rectangle drawStaticMouseOverText (GraphicsEx graphics) {
      if (null == graphics) {
         return (Rectangle) null;
      }

      double dGradient = m_YGradLength / m_YAbsGradLabel;
      double dZeroBase = m_YMinLabelValue * dGradient;

      Color colOrg = graphics.getColor ();
      Font fontOrg = graphics.getFont ();

      int iBorderWidth = 0;
      Color colBorder = null;
      int iShadowWidth = 0;
      Color colShadow = null;

      boolean bIsVisible4Text = m_BarGraph.getMouseOverTextBackgroundVisible ();
      Color colBack = m_BarGraph.getMouseOverTextBackground ();
      Color colFore = m_BarGraph.getMouseOverTextForeground ();
      Font fontText = m_BarGraph.getMouseOverTextFont ();
      Object objTmpText = null;
      int iAlignment = m_BarGraph.getMouseOverTextAlignment ();

      int iWidth = 0;

      if (null != fontText) {
         graphics.setFont (fontText);
      }
      FontMetrics fm = graphics.getFontMetrics ();
      int iLineHeight = fm.getHeight ();

      int iBorderStyle = m_BarGraph.getMouseOverTextBorderStyle ();
      int iShadowStyle = m_BarGraph.getMouseOverTextShadowStyle ();

      if (iBorderStyle != -1) {
         iBorderWidth = m_BarGraph.getMouseOverTextBorderWidth ();
         colBorder = m_BarGraph.getMouseOverTextBorderColor ();
      }
      if (iShadowStyle != -1) {
         iShadowWidth = m_BarGraph.getMouseOverTextShadowWidth ();
         colShadow = m_BarGraph.getMouseOverTextShadowColor ();
      }

      if (null == colBorder) {
         colBorder = colOrg;
      }
      if (null == colShadow) {
         colShadow = colOrg;
      }
      if (null == colBack) {
         colBack = colOrg;
      }
      if (null == colFore) {
         colFore = colOrg;
      }

      for (int iSeries = 0; iSeries < m_XLabels; iSeries++) {
         for (int iZAxisIndex = 0; iZAxisIndex < m_ZLabels; iZAxisIndex++) {
            Object objTmpValue = m_SBDataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
            double dValue = new Double (objTmpValue.toString()).doubleValue ();
            objTmpValue = m_BarGraph.m_DataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
            double dReport = new Double (objTmpValue.toString()).doubleValue ();

            if (dValue > m_YMaxLabelValue) {
               dValue = m_YMaxLabelValue;
            }

            if (dValue < m_YMinLabelValue) {
               dValue = m_YMinLabelValue;
            }

            int iAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth ();
            int y = (int)(m_VOffset + m_XLength - (m_XGradLength * iSeries + m_XGradLength / 2) - (m_BarWidth / 2.0));

            int x;
            int barwidth;
            if (dValue >= 0) {
               barwidth = (int)Math.abs (dGradient * dReport);
               x = iAxisLineWidth + (int)(m_HOffset - dZeroBase + Math.abs (dGradient * dValue) - barwidth);
            }
            else {
               barwidth = (int)Math.abs (dGradient * dReport);
               x = iAxisLineWidth + (int)(m_HOffset - dZeroBase - Math.abs (dGradient * dValue));
            }

            Object objtmp = null;
            Color barColor = null;
            if (m_BarGraph.m_ZLabelList.size () == 0) {
               barColor = m_BarGraphExplanNotes.getColor (iSeries, m_BarGraph.m_GraphFormTable);
            }
            else {
               barColor = m_BarGraphExplanNotes.getColor (iZAxisIndex, m_BarGraph.m_GraphFormTable);
            }

            // The label casts need String elements. With no Z labels the item label is null;
            // otherwise elementAt throws when the Z label list has fewer entries than m_ZLabels.
            DrillDownDetail ddDetail = new DrillDownDetail (iZAxisIndex,
               (String) ((m_BarGraph.m_ZLabelList.size () > 0) ? m_BarGraph.m_ZLabelList.elementAt (iZAxisIndex) : null),
               iSeries, (String) m_BarGraph.m_XLabelList.elementAt (iSeries),
               dReport, barColor);
            // The rectangle drawMouseOverText returns is discarded here.
            drawMouseOverText (graphics, ddDetail, x, y, m_BarWidth, barwidth);
         }
      }
      graphics.setColor (colOrg);
      graphics.setFont (fontOrg);

      return (Rectangle) null;
   }

   /**
    * Passes the graph to the superclass; no state beyond the field initialisers is set here.
    */
   public StackedHBarGraph (BarGraph bargraph) throws GraphException {
      super (bargraph);
   }

   /**
    * Maps a vertical position to a series index by inverting the bar placement. With m_VOffset 20,
    * m_XLength 300, m_XGradLength 100 and m_BarWidth 50, series 0 covers y from 245 to 344 and
    * series 1 from 145 to 244. Each band thus starts at the top of its bar and runs one slot down.
    * y = 260 gives -floor(0.15) = 0, y = 240 gives -floor(-0.05) = 1, and y of 345 or more gives a
    * negative index.
    */
   public int getSeriesIndex (int iYPos) {
      int iSeries = 0;

      iSeries = -(int) Math.floor (
         (iYPos - m_VOffset - m_XLength
         + (m_XGradLength / 2.0)
         + (m_BarWidth / 2.0))
         /
         m_XGradLength
         );

      return iSeries;
   }

   /**
    * Paints each series as extruded segments. The first pass draws each segment's end polygon at
    * its right edge and, with borders on, outlines at the shifted back rectangle and along the
    * bottom and left edges, and queues the segment's colours, front rectangle and top polygon. The
    * second pass fills the queued fronts and tops in Z order, so they cover any part of an end
    * polygon they overlap. Static labels follow all series, and the colour of m_GraphicsEx is
    * restored at the end.
    */
   public void draw3DGraph () {
      Object objtmp = null;
      double dGradient = m_YGradLength / m_YAbsGradLabel;
      double dZeroBase = m_YMinLabelValue * dGradient;

      Color colOrg = m_GraphicsEx.getColor ();
      int barheight;

      AWTBorder absBorder = m_GraphBarDetail.getBarBorder ();
      int iBorderWidth = 0;
      Color colBorder = null;
      // The border type defaults to RAISED and is read from absBorder only when the border is
      // visible.
      int iBorderType = AWTBorder.RAISED;
      if ((m_GraphBarDetail.getBarBorderVisible () == true) && (null != absBorder)) {
         iBorderWidth = absBorder.getBorderWidth ();
         colBorder = absBorder.getBorderColor ();
         iBorderType = absBorder.getBorderType ();
      }
      if (null == colBorder) {
         colBorder = colOrg;
      }

      for (int iSeries = 0; iSeries < m_XLabels; iSeries++) {
         Vector vPolygon = new Vector ();
         for (int iZAxisIndex = 0; iZAxisIndex < m_ZLabels; iZAxisIndex++) {
            Object objTmpValue = m_SBDataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
            double dValue = new Double (objTmpValue.toString()).doubleValue ();
            objTmpValue = m_BarGraph.m_DataMatrix.elementAt (iSeries * m_ZLabels + iZAxisIndex);
            double dReport = new Double (objTmpValue.toString()).doubleValue ();

            if (dValue > m_YMaxLabelValue) {
               dValue = m_YMaxLabelValue;
            }

            if (dValue < m_YMinLabelValue) {
               dValue = m_YMinLabelValue;
            }

            int iAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth ();
            int y = (int)(m_VOffset + m_XLength - (m_XGradLength * iSeries + m_XGradLength / 2) - (m_BarWidth / 2.0));

            int x;
            int barwidth;
            if (dValue >= 0) {
               barwidth = (int)Math.abs (dGradient * dReport);
               x = iAxisLineWidth + (int)(m_HOffset - dZeroBase + Math.abs (dGradient * dValue) - barwidth);
            }
            else {
               barwidth = (int)Math.abs (dGradient * dReport);
               x = iAxisLineWidth + (int)(m_HOffset - dZeroBase - Math.abs (dGradient * dValue));
            }

            Color barColor = null;
            Color gradientColor = null;
            if (m_BarGraph.m_ZLabelList.size () == 0) {
               barColor = m_BarGraphExplanNotes.getColor (iSeries, m_BarGraph.m_GraphFormTable);
               gradientColor = m_BarGraphExplanNotes.getGradientColor (iSeries,
                  m_BarGraph.m_GraphFormTable);
            }
            else {
               barColor = m_BarGraphExplanNotes.getColor (iZAxisIndex, m_BarGraph.m_GraphFormTable);
               gradientColor = m_BarGraphExplanNotes.getGradientColor (iZAxisIndex,
                  m_BarGraph.m_GraphFormTable);
            }

            // In this horizontal chart the bar thickness m_BarWidth is the vertical size of each
            // face.
            barheight = m_BarWidth;

            // 境界線付き3D時の処理
            if ((m_GraphBarDetail.getBarBorderVisible () == true) && (null != absBorder)) {
               // Border type NONE paints in the current colour, so the colour is switched to the bar
               // colour first.
               if (AWTBorder.NONE == iBorderType) {
                  m_GraphicsEx.setColor (barColor);
               }
               absBorder.paintBorder (null, m_GraphicsEx.getGraphics (),
                  x + m_3DHOffset, y - m_3DVOffset + 1, barwidth + 1, barheight);
               // 余白調整のために+1して縦、横をピクセル一本分書き込む
               drawPolygon (m_GraphicsEx, getPolygon (x + 1, y + barheight,
                  (barwidth), 0, m_3DHOffset - 1, m_3DVOffset - 1),
                  absBorder.getBorderType (), iBorderWidth,
                  absBorder.getBorderColor (), true);
               drawPolygon (m_GraphicsEx, getPolygon (x, y,
                  0, barheight, m_3DHOffset - 1, m_3DVOffset - 1),
                  absBorder.getBorderType (), iBorderWidth,
                  absBorder.getBorderColor (), false);
            }

            // Four entries are queued per segment, always in this order: bar colour, gradient
            // colour, front rectangle, top polygon. The reading loop below pulls them back four at
            // a time, so both sides must change together.
            vPolygon.addElement ((Object)barColor); // 後で上下の面に利用のため色と描画に必要なデータを保存
            vPolygon.addElement ((Object)gradientColor); // 後で上下の面に利用のため色と描画に必要なデータを保存
            vPolygon.addElement ((Object)new Rectangle (x, y, barwidth + 1, barheight));
            vPolygon.addElement (
               (Object)getPolygon (x, y, barwidth, 0, m_3DHOffset, m_3DVOffset));

            // The end polygon at the segment's right edge is filled now, before any front face of
            // this series.
            if (m_GraphBarDetail.getGradientVisible () == false) { // ノーグラデーションの場合
               m_GraphicsEx.setColor (barColor);
               m_GraphicsEx.fillPolygon (getPolygon (x + barwidth, y, 0,
                  barheight, m_3DHOffset, m_3DVOffset));
            }
            else {
               GradientPainter gp = new GradientPainter (gradientColor, barColor);
               gp.paintPolygon (m_GraphicsEx.getGraphics (),
                  getPolygon (x + barwidth, y, 0,
                     barheight, m_3DHOffset, m_3DVOffset), null,
                  m_GraphBarDetail.getGradientExtent (),
                  m_GraphBarDetail.getGradientAngle (),
                  m_GraphBarDetail.getGradientMode ());
            }
            // 境界線付き3D時の処理
            if ((m_GraphBarDetail.getBarBorderVisible () == true) && (null != absBorder)) {
               if (AWTBorder.NONE == iBorderType) {
                  m_GraphicsEx.setColor (barColor);
               }
               drawPolygon (m_GraphicsEx, getPolygon (x + barwidth, y, 0,
                  barheight, m_3DHOffset - 1, m_3DVOffset - 1),
                  absBorder.getBorderType (), iBorderWidth,
                  absBorder.getBorderColor (), false);
            }
         }
         String strTmpZLabel = null;
         String strTmpXLabel = null;

         boolean fGradient = m_GraphBarDetail.getGradientVisible ();

         Object objTmpValue = null; // 後で上下の面に利用のために色と描画に必要なデータを取得
         Color barColor = null;
         Color gradientColor = null;
         Rectangle rect = null;
         Polygon polygon = null;

         // index advances inside the body by four per segment, matching the order the entries were
         // queued.
         for (int index = 0; index < vPolygon.size ();) {
            objTmpValue = vPolygon.elementAt (index++);
            barColor = (Color) objTmpValue;
            objTmpValue = vPolygon.elementAt (index++);
            gradientColor = (Color) objTmpValue;
            objTmpValue = vPolygon.elementAt (index++);
            rect = (Rectangle) objTmpValue;
            objTmpValue = vPolygon.elementAt (index++);
            polygon = (Polygon) objTmpValue;

            // Without a gradient, front and top share the bar colour; with one, both are painted
            // with the same painter settings.
            if (fGradient == false) { // ノーグラデーションの場合
               m_GraphicsEx.setColor (barColor);
               m_GraphicsEx.fillRect (rect.x, rect.y, rect.width, rect.height);
               m_GraphicsEx.fillPolygon (polygon);
            }
            else {
               GradientPainter gp = new GradientPainter (gradientColor, barColor);
               gp.paintPolygon (m_GraphicsEx.getGraphics (),
                  rect, null,
                  m_GraphBarDetail.getGradientExtent (),
                  m_GraphBarDetail.getGradientAngle (),
                  m_GraphBarDetail.getGradientMode ());
               gp.paintPolygon (m_GraphicsEx.getGraphics (),
                  polygon, null,
                  m_GraphBarDetail.getGradientExtent (),
                  m_GraphBarDetail.getGradientAngle (),
                  m_GraphBarDetail.getGradientMode ());
            }

            // 境界線付き3D時の処理
            if ((m_GraphBarDetail.getBarBorderVisible () == true)
               && (null != absBorder)) {
               if (AWTBorder.NONE == iBorderType) {
                  m_GraphicsEx.setColor (barColor);
               }
               drawPolygon (m_GraphicsEx, polygon,
                  absBorder.getBorderType (), iBorderWidth,
                  absBorder.getBorderColor (), true);
               absBorder.paintBorder (null, m_GraphicsEx.getGraphics (),
                  rect.x, rect.y, rect.width, rect.height);
            }
         }
      }

      if (m_BarGraph.getMouseOverTextEnable () == true) {
         if (m_BarGraph.getMouseOverStaticTextEnable () == true) {
            // マウスオーバーモード以外の時
            drawStaticMouseOverText (m_GraphicsEx);
         }
      }
      m_GraphicsEx.setColor (colOrg);
   }

   /**
    * Estimates, without running initFields, the vertical pixel size a chart needs so that each bar
    * gets barwidth pixels. The total is the category axis length plus the title, the legend
    * height, the lines needed for the value labels, 5 px and the value-axis line width. iWidth and
    * iHeight are the available size used for title measurement and the legend. The GraphLabel here
    * is built from the raw data matrix, not from cumulative ends as in initFields.
    */
   public static int getPreferredWidth (BarGraph bargraph, GraphicsEx graphics,
      int iWidth, int iHeight, int barwidth)
      throws GraphException {
      int iXClipXPoint = 0;
      int iXClipYPoint = 0;
      int ixxxClipPoint = 0;
      int iZAxisSteps = 0;
      int iPlusYLabels = 0;
      int iMinusYLabels = 0;
      int iYLabels;

      // Z label count with a minimum of 1; it only feeds the legend group count below.
      iZAxisSteps = bargraph.m_ZLabelList.size ();
      if (0 == iZAxisSteps) {
         iZAxisSteps = 1;
      }
      int izzzClipPoint = 0;
      int iXAxisLabels = 0;
      iXAxisLabels = bargraph.m_XLabelList.size ();

      int iXGradientAxisLength = 0;

      boolean fIs3DGraph = false;
      int i3DHOffset = 0;
      int i3DVOffset = 0;

      i3DHOffset = bargraph.getGraph3DHorizontalOffset ();
      i3DVOffset = bargraph.getGraph3DVerticalOffset ();

      fIs3DGraph = bargraph.getGraph3DEffect ();

      // グラフの表示エリアの縦幅を計算する処理
      Font fontOrg = graphics.getFont ();

      int iBarSpace = bargraph.m_GraphBarDetail.getBarGapInPercent ();
      if (iBarSpace < 0) {
         iBarSpace = 100;
      }
      // Category axis length: each label gets the bar thickness plus the gap as a truncated share
      // of it. Bars of 20 px with a 50 % gap need 30 px each, or 120 px for 4 labels. Tick length,
      // value-axis name height and 3D depth are added below.
      iXGradientAxisLength = (barwidth
         + (int)((iBarSpace / 100f) * barwidth)) * iXAxisLabels;

      if (bargraph.m_GraphYAxisDetail.getAxisTickLineVisible () == true) {
         int iTickHeight = BarGraphTypeObject.getTickHeight (bargraph.m_GraphYAxisDetail);
         iXGradientAxisLength += iTickHeight;
      }

      boolean fComma = bargraph.m_GraphYAxisDetail.isCommaFormatted ();
      GraphLabel gl = new GraphLabel (graphics, bargraph.getYAxisMaxLabelValue (),
         bargraph.getYAxisMinLabelValue (), fComma,
         bargraph.m_XLabelList, bargraph.m_ZLabelList,
         bargraph.m_DataMatrix, bargraph.m_GraphXAxisDetail);
      gl.setYLabel (bargraph.m_GraphYAxisDetail.getDivisionValue ());
      iPlusYLabels = gl.getPlusYLabels ();
      iMinusYLabels = gl.getMinusYLabels ();
      // iYLabels must be above zero, because the return statement divides the spare width by it
      // with integer division, which throws ArithmeticException on zero.
      iYLabels = iPlusYLabels + iMinusYLabels;

      // Y軸名称があれば、そのストリングサイズを含めて縦軸の幅とする処理
      int iYAxisNameHeight = 0;
      {
         String strAxisName = bargraph.m_GraphYAxisDetail.getAxisName ();
         if ((bargraph.m_GraphYAxisDetail.getAxisNameVisible ()) && (!strAxisName.equals (""))) {
            if (0 < bargraph.m_GraphYAxisDetail.getAxisNameMaxLine ()) {
               Font fontAxisNameFont = bargraph.m_GraphYAxisDetail.getAxisNameFont ();
               if (null != fontAxisNameFont) {
                  graphics.setFont (fontAxisNameFont);
               }
               FontMetrics fm = graphics.getFontMetrics ();
               int iCharacterHeight = fm.getHeight ();
               int iAxisNameWidth = iCharacterHeight * bargraph.m_GraphYAxisDetail.getAxisNameMaxLine ();

               int iAxisNameBorderStyle = bargraph.m_GraphYAxisDetail.getAxisNameBorderStyle ();
               int iAxisNameBorderWidth;
               int iAxisNameShadowStyle = bargraph.m_GraphYAxisDetail.getAxisNameShadowStyle ();
               int iAxisNameShadowWidth;
               int strheight;
               int nameblock = iAxisNameWidth + iCharacterHeight / 6;
               if (iAxisNameBorderStyle != -1) {
                  iAxisNameBorderWidth = bargraph.m_GraphYAxisDetail.getAxisNameBorderWidth ();
                  nameblock += (iAxisNameBorderWidth << 1);
               }
               if (iAxisNameShadowStyle != -1) {
                  iAxisNameShadowWidth = bargraph.m_GraphYAxisDetail.getAxisNameShadowWidth ();
                  nameblock += (iAxisNameShadowWidth << 1);
               }

               // テキストボックスの処理
               strheight = DrawString.getStringHeight (graphics, strAxisName,
                  iWidth, nameblock,
                  iAxisNameBorderStyle,
                  bargraph.m_GraphYAxisDetail.getAxisNameBorderWidth (),
                  iAxisNameShadowStyle,
                  bargraph.m_GraphYAxisDetail.getAxisNameShadowWidth (),
                  bargraph.m_GraphYAxisDetail.getAxisNameAlign (),
                  0);

               strheight += (iCharacterHeight >> 1);

               iYAxisNameHeight = strheight;
               graphics.setFont (fontOrg);
            }
         }
      }

      if (iYAxisNameHeight > 0) {
         iXGradientAxisLength += iYAxisNameHeight;
      }

      if (fIs3DGraph) {
         iXGradientAxisLength += i3DVOffset; // 3D表示領域確保
      }

      String strYAxisValue;
      strYAxisValue = gl.getYMaxLabelWidthString ();

      int iYMaxLabelWidth = 0;
      int iYMinLabelWidth = 0;
      int iYAxisLineWidth = 0;

      // Y軸ラベルの最大値・最小値の文字の幅を取得する処理
      Font fontYAxisLabel = bargraph.m_GraphYAxisDetail.getAxisLabelFont ();
      if (null != fontYAxisLabel) {
         graphics.setFont (fontYAxisLabel);
      }
      FontMetrics fm = graphics.getFontMetrics ();
      int iCharacterHeight = fm.getHeight ();

      String strUnit = bargraph.m_GraphYAxisDetail.getUnitText ();
      int iUnitLen = 0;
      if ((null != strUnit) && (!strUnit.equals (""))) {
         iUnitLen = fm.stringWidth (strUnit);
      }

      int iStrWidth = fm.stringWidth (strYAxisValue);

      String strYAxisUnit = bargraph.getYAxisUnitLabel ();
      int iYAxisUnitLen = 0;
      if ((null != strYAxisUnit) && (!strYAxisUnit.equals (""))) {
         iYAxisUnitLen = fm.stringWidth (strYAxisUnit);
      }

      // Half the minimum value label, without the unit width that initFields adds to it.
      iYMinLabelWidth = fm.stringWidth (gl.getYMinLabelString ()) / 2;
      graphics.setFont (fontOrg);

      iYMaxLabelWidth = iStrWidth + iUnitLen;
      graphics.setFont (fontOrg);

      // X軸ラベルの表示ストリングのマックスサイズを計算する処理
      Font fontXAxisLabel = bargraph.m_GraphXAxisDetail.getAxisLabelFont ();
      if (null != fontXAxisLabel) {
         graphics.setFont (fontXAxisLabel);
      }
      FontMetrics fm2 = graphics.getFontMetrics ();
      int iXCharacterHeight = fm2.getHeight ();
      // Category label width plus one line height; it is raised below to the half minimum value
      // label when that is wider.
      int iXMaxLabelWidth = fm2.stringWidth (gl.getXMaxLabelWidthString ()) + iXCharacterHeight;
      graphics.setFont (fontOrg);

      // X軸ラベル幅とY軸最小値ラベル幅を比較して広い方を採用する
      if (iXMaxLabelWidth <= iYMinLabelWidth) {
         iXMaxLabelWidth = iYMinLabelWidth;
      }

      // X軸名称があれば、そのストリングサイズを含めて横軸の幅とする処理
      int iXAxisNameBlock = 0;
      int iXAxisNameHeight = 0;
      {
         String strAxisName = bargraph.m_GraphXAxisDetail.getAxisName ();
         if ((bargraph.m_GraphXAxisDetail.getAxisNameVisible ()) && (!strAxisName.equals (""))) {
            if (0 < bargraph.m_GraphXAxisDetail.getAxisNameMaxLine ()) {
               Font fontXAxisName = bargraph.m_GraphXAxisDetail.getAxisNameFont ();
               if (null != fontXAxisName) {
                  graphics.setFont (fontXAxisName);
               }
               fm2 = graphics.getFontMetrics ();
               iXAxisNameHeight = fm2.getHeight ();
               int iCharacterWidth = DrawString.getCharMaxWidth (fm2);
               int iAxisNameHeight = bargraph.m_GraphXAxisDetail.getAxisNameMaxLine () * iCharacterWidth;

               int iAxisNameBorderStyle = bargraph.m_GraphXAxisDetail.getAxisNameBorderStyle ();
               int iAxisNameBorderWidth;
               int iAxisNameShadowStyle = bargraph.m_GraphXAxisDetail.getAxisNameShadowStyle ();
               int iAxisNameShadowWidth;

               iXAxisNameBlock = iAxisNameHeight + iXAxisNameHeight;
               if (iAxisNameBorderStyle != -1) {
                  iAxisNameBorderWidth = bargraph.m_GraphXAxisDetail.getAxisNameBorderWidth ();
                  iXAxisNameBlock += (iAxisNameBorderWidth << 1);
               }
               if (iAxisNameShadowStyle != -1) {
                  iAxisNameShadowWidth = bargraph.m_GraphXAxisDetail.getAxisNameShadowWidth ();
                  iXAxisNameBlock += (iAxisNameShadowWidth << 1);
               }

               graphics.setFont (fontOrg);
            }

         }

      }

      // タイトルがあれば、そのストリングサイズを縦幅に含める処理
      int iTitleHeight = 0;
      // Title space is reserved whenever the title is visible, even if its text is empty. It is
      // the height DrawString.getStringHeight returns for iWidth less one line height, plus one
      // line height.
      if (bargraph.m_GraphTitleDetail.getGraphTitleVisible ()) {
         Font fontTitle = bargraph.m_GraphTitleDetail.getGraphTitleFont ();
         if (null != fontTitle) {
            graphics.setFont (fontTitle);
         }
         int iTitleCharacterHeight = graphics.getFontMetrics ().getHeight ();
         int iTitleLinesHeight = iTitleCharacterHeight * bargraph.m_GraphTitleDetail.getGraphTitleMaxLine ();

         int iTitleBorderStyle = bargraph.m_GraphTitleDetail.getGraphTitleBorderStyle ();
         int iTitleShadowStyle = bargraph.m_GraphTitleDetail.getGraphTitleShadowStyle ();
         int titleblock = iTitleLinesHeight + iTitleCharacterHeight / 6;
         if (iTitleBorderStyle != -1) {
            titleblock += (bargraph.m_GraphTitleDetail.getGraphTitleBorderWidth () << 1);
         }
         if (iTitleShadowStyle != -1) {
            titleblock += (bargraph.m_GraphTitleDetail.getGraphTitleShadowWidth () << 1);
         }

         iTitleHeight = DrawString.getStringHeight (graphics, bargraph.m_GraphTitleDetail.getGraphTitle (),
            iWidth - iTitleCharacterHeight, titleblock,
            iTitleBorderStyle,
            bargraph.m_GraphTitleDetail.getGraphTitleBorderWidth (),
            iTitleShadowStyle,
            bargraph.m_GraphTitleDetail.getGraphTitleShadowWidth (),
            bargraph.m_GraphTitleDetail.getGraphTitleAlign (),
            0) + iTitleCharacterHeight;
         graphics.setFont (fontOrg);
      }

      // 凡例があれば、その大きさを加味して幅を確保する
      int iZAxisPos = bargraph.m_GraphZAxisDetail.getZAxisPosition ();
      int iTmpWidth = 0;
      int iTmpHeight = 0;

      // Legend positions other than 1 and 5 take width away from the plot; positions 1 and 5 span
      // the full iWidth and add height instead.
      if ((bargraph.m_GraphZAxisDetail.getZAxisVisible ()) && (bargraph.m_ZLabelList.size () > 0)) {
         int iExplainStrLen = bargraph.m_ExplainNotesStrLen;
         BarGraphExplanNotes bge = new BarGraphExplanNotes (graphics, bargraph.m_OriginalClipRect,
            bargraph.m_GraphZAxisDetail,
            bargraph.m_GraphBarDetail,
            iZAxisPos,
            bargraph.m_ExplainNotesStrLen);
         if ((1 != iZAxisPos)
            && (5 != iZAxisPos)) {
            // The group count is half the Z labels, or 2 when that is zero: 5 labels give 2, 1
            // label gives 2. getNoteWidth receives m_ExplainNotesStrLen times this count. The name
            // height is measured with a first width estimate, and the width is then measured again
            // for the height that remains. Both border sides and 20 px are added to it.
            int iZAxisGroupCount = 0;
            if ((iZAxisSteps / 2) > 0) {
               iZAxisGroupCount = iZAxisSteps / 2;
            }
            else {
               iZAxisGroupCount = 2;
            }

            int iNoteNameHeight = bge.getNoteNameHeight (
               bge.getNoteWidth (iExplainStrLen * iZAxisGroupCount, iHeight - iTitleHeight, bargraph.m_ZLabelList),
               iHeight - iTitleHeight);
            iTmpWidth = bge.getNoteWidth (iExplainStrLen * iZAxisGroupCount,
               iHeight - iTitleHeight - iNoteNameHeight,
               bargraph.m_ZLabelList);

            if ((bargraph.m_GraphZAxisDetail.getZAxisBorderStyle () != -1)) {
               iTmpWidth += bargraph.m_GraphZAxisDetail.getZAxisBorderWidth () << 1;
            }

            iTmpWidth += 20;
         }
         else {
            iTmpWidth = iWidth;

            // The legend height is the note height for the height left after the title and the
            // name, plus the name height and both border sides.
            int iNoteNameHeight = bge.getNoteNameHeight (iTmpWidth, iHeight - iTitleHeight);
            iTmpHeight = bge.getNoteHeight (iTmpWidth, iHeight - iTitleHeight - iNoteNameHeight, bargraph.m_ZLabelList)
               + iNoteNameHeight;

            if ((bargraph.m_GraphZAxisDetail.getZAxisBorderStyle () != -1)) {
               iTmpHeight += bargraph.m_GraphZAxisDetail.getZAxisBorderWidth () << 1;
            }
         }
      }

      // Y軸方向に使える幅
      int iYClipSpareLength = iWidth - iTmpWidth - iXMaxLabelWidth - bargraph.m_GraphXAxisDetail.getAxisLineWidth ()
         - iXAxisNameBlock - iXAxisNameHeight;
      // The width left for the value axis is iWidth less the legend width, category label column,
      // axis line and category name block, and in 3D also the depth. The return adds one
      // value-label line height for each grid interval the widest value label needs, rounded up;
      // an interval is the spare width divided by the label count. A 45 px label over 100 px
      // intervals needs 1 line, and over 30 px intervals 2 lines.
      if (fIs3DGraph) {
         iYClipSpareLength -= i3DVOffset;
      }
      // Y軸ラベルが目盛間隔に収まるのに必要な行数分の高さを加える
      return iXGradientAxisLength + (iTitleHeight + iTmpHeight
         + iCharacterHeight * (int) Math.ceil ((double) iYMaxLabelWidth / (iYClipSpareLength / iYLabels)) + 5
         + bargraph.m_GraphYAxisDetail.getAxisLineWidth ());
   }
}

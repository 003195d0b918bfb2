package com.cydevia.graphx.mix;
import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphTypeObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Drawing and hit-testing object for a graph that overlays a bar graph and a line graph on one X
 * axis, with either one shared Y axis or a second one for the line graph.
 */
public class CombinedGraphTypeObject extends GraphTypeObject implements Serializable {
   protected Rectangle m_TitleRectangle;
   protected int m_XAxisHeight;
   protected int m_YAxisWidth;
   protected int m_YClipLength;
   protected int m_XLength;
   protected int m_Width;
   protected int m_Height;
   protected int m_HOffset;
   protected int m_VOffset;
   protected Font m_YAxisLabelFont;
   protected int m_3DHOffset;
   protected int m_3DVOffset;
   protected Polygon m_GraphRectangle;
   protected int m_ExplanAreaAlign2;
   protected Polygon[] m_PolXLabelList;
   protected Polygon[] m_PolYLabelList;
   protected Polygon[] m_PolY2LabelList;
   protected int m_Z1Labels;
   protected int m_Z2Labels;
   protected int m_XLabels;
   protected Rectangle m_Graph1_ZAxisRectangle;
   protected Rectangle m_Graph2_ZAxisRectangle;
   protected boolean m_IsPointSet_Graph2;
   protected CombinedGraph m_CombinedGraph;
   private LineGraph m_LineGraph;
   private BarGraph m_BarGraph;
   protected ValueFormat m_Formatter;
   private Rectangle zoomedRect;
   private boolean m_IsPointOnBarGraph;
   private boolean m_IsPointOnLineGraph;
   protected Font m_YAxisLabelFont2;
   protected int m_ExplanAreaAlign;
   protected GraphTitleDetail m_GraphTitleDetail;
   protected GraphXAxisDetail m_GraphXAxisDetail;
   protected GraphYAxisDetail m_GraphYAxisDetail;
   protected GraphLineDetail m_GraphLineDetail;
   protected GraphBarDetail m_GraphBarDetail;
   protected GraphZAxisDetail m_Graph1_ZAxisDetail;
   protected GraphZAxisDetail m_Graph2_ZAxisDetail;
   protected GraphYAxisDetail m_Graph2_YAxisDetail;
   protected double m_YMinLabelValue2;
   protected double m_YAbsGradLabel2;
   protected int m_MinusYClipLabels2;
   protected int m_PlusYClipLabels2;
   protected int m_YAxisWidth2;
   protected boolean m_Is3DGraph;
   LineGraphTypeObject m_LineGraphObj;

   /**
    * Copies layout inputs from the owning CombinedGraph. The bar graph supplies the first Z axis
    * and the primary Y axis, and the line graph supplies the second of each. The title is measured
    * before the note areas, and both before initFields, which lays out the remaining space.
    */
   protected void init(GraphPanel panel) throws GraphException {
      this.m_CombinedGraph = (CombinedGraph)panel;
      this.m_GraphicsEx = this.m_CombinedGraph.m_GraphicsEx;
      this.m_LineGraphObj = (LineGraphTypeObject)this.m_CombinedGraph.m_LineGraphObj;
      this.m_Width = this.m_CombinedGraph.m_Width - 6;
      this.m_Height = this.m_CombinedGraph.m_Height;
      this.m_BarGraph = this.m_CombinedGraph.m_BarGraph;
      this.m_LineGraph = this.m_CombinedGraph.m_LineGraph;
      this.m_GraphLineDetail = this.m_LineGraph.m_GraphLineDetail;
      this.m_GraphBarDetail = this.m_BarGraph.m_GraphBarDetail;
      this.m_GraphTitleDetail = this.m_CombinedGraph.m_GraphTitleDetail;
      this.m_GraphXAxisDetail = this.m_CombinedGraph.m_GraphXAxisDetail;
      this.m_Graph1_ZAxisDetail = this.m_BarGraph.m_GraphZAxisDetail;
      this.m_Graph2_ZAxisDetail = this.m_LineGraph.m_GraphZAxisDetail;
      this.m_GraphYAxisDetail = this.m_BarGraph.m_GraphYAxisDetail;
      this.m_Graph2_YAxisDetail = this.m_LineGraph.m_GraphYAxisDetail;
      this.m_Is3DGraph = this.m_CombinedGraph.getGraph3DEffect();
      this.m_3DHOffset = this.m_CombinedGraph.getGraph3DHorizontalOffset();
      this.m_3DVOffset = this.m_CombinedGraph.getGraph3DVerticalOffset();
      // getGraphTitle() must not be null when the title is visible, since equals is called on it.
      // When the title is skipped, m_TitleRectangle stays unset and reDrawing does not draw a
      // title.
      if (this.m_GraphTitleDetail.getGraphTitleVisible() && !this.m_GraphTitleDetail.getGraphTitle().equals("")) {
         this.initTitle();
      }

      this.m_ExplanAreaAlign = this.m_Graph1_ZAxisDetail.getZAxisAlignment();
      this.m_ExplanAreaAlign2 = this.m_Graph2_ZAxisDetail.getZAxisAlignment();
      this.calculateExpNotesArea();
      this.m_XLabels = this.m_BarGraph.m_XLabelList.size();
      // An empty Z label list counts as one series, so both counts are always at least 1.
      this.m_Z1Labels = this.m_BarGraph.m_ZLabelList.size() == 0 ? 1 : this.m_BarGraph.m_ZLabelList.size();
      this.m_Z2Labels = this.m_LineGraph.m_ZLabelList.size() == 0 ? 1 : this.m_LineGraph.m_ZLabelList.size();
      this.initFields();
   }

   public CombinedGraphTypeObject(CombinedGraph graph) throws GraphException {
      super(graph);
      this.m_IsPointSet_Graph2 = true;
      this.zoomedRect = null;
      this.m_IsPointOnBarGraph = false;
      this.m_IsPointOnLineGraph = false;
      this.m_Formatter = null;
      this.m_PolXLabelList = null;
      this.m_PolYLabelList = null;
      this.m_PolY2LabelList = null;
   }

   protected DrillDownDetail getDrillDownDetail(int x, int y) {
      return this.getDrillDownDetail((GraphicsEx)null, x, y);
   }

   /**
    * Draws the mouse-over text next to a bar or line point and returns its box. Returns null when
    * graphics or detail is null or the macro text is empty. On success, color, font and, if one
    * existed, the clip are put back.
    */
   public Rectangle drawMouseOverText(GraphicsEx graphics, DrillDownDetail detail, int x, int y, int width, int height, boolean isBarGraph) {
      if (graphics != null && detail != null) {
         Color oldColor = graphics.getColor();
         Font organizeFont = graphics.getFont();
         GraphPanel graph;
         if (isBarGraph) {
            graph = this.m_BarGraph;
         } else {
            graph = this.m_LineGraph;
         }

         Font mouseOverTextFont = graph.getMouseOverTextFont();
         Color unusedColor = null;
         Color background = graph.getMouseOverTextBackground();
         Color foreground = graph.getMouseOverTextForeground();
         int alignment = graph.getMouseOverTextAlignment();
         int unusedOffset = 0;
         int borderWidth = 0;
         Color borderColor = null;
         int shadowWidth = 0;
         Color shadowColor = null;
         int borderStyle = graph.getMouseOverTextBorderStyle();
         int shadowStyle = graph.getMouseOverTextShadowStyle();
         if (mouseOverTextFont != null) {
            graphics.setFont(mouseOverTextFont);
         }

         FontMetrics fontMetrics = graphics.getFontMetrics();
         int fontHeight = fontMetrics.getHeight();
         // A style of -1 turns the border or shadow off, so its width stays 0 and adds nothing to
         // the size limits.
         if (borderStyle != -1) {
            borderWidth = graph.getMouseOverTextBorderWidth();
            borderColor = graph.getMouseOverTextBorderColor();
         }

         if (shadowStyle != -1) {
            shadowWidth = graph.getMouseOverTextShadowWidth();
            shadowColor = graph.getMouseOverTextShadowColor();
         }

         // Any color left unset falls back to the color that was current on entry.
         if (borderColor == null) {
            borderColor = oldColor;
         }

         if (shadowColor == null) {
            shadowColor = oldColor;
         }

         if (background == null) {
            background = oldColor;
         }

         if (foreground == null) {
            foreground = oldColor;
         }

         int left = x;
         int top = y;
         int pointWidth = width;
         int pointHeight = height;
         int barHeight = height;
         int barWidth = width;
         String text = graph.getStringFromMacro(graph.getMouseOverText(), detail);
         double dataValue = detail.getDataValue();
         // Size limits for the text box. With a widest character of 10, a max length of 20, a font
         // height of 12, a border of 1 and a shadow of 2: width = 200 + 12 + 2 + 4 = 218 and
         // height = 12 + 6 + 2 + 4 = 24.
         int maxWidth = DrawString.getCharMaxWidth(fontMetrics) * graph.getMouseOverTextMaxLen();
         int maxHeight = fontHeight + fontHeight / 2;
         maxWidth += fontHeight + 2 * borderWidth + 2 * shadowWidth;
         maxHeight += 2 * borderWidth + 2 * shadowWidth;
         if (text != null && !text.equals("")) {
            int textWidth = DrawString.getStringWidth(graphics, text, maxWidth, maxHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
            int textHeight = DrawString.getStringHeight(graphics, text, textWidth, maxHeight, borderStyle, borderWidth, shadowStyle, shadowWidth, 1, 0);
            int textX;
            int textY;
            if (isBarGraph) {
               textX = left + barWidth / 2 - textWidth / 2;
               textY = top;
               // Alignment 8 puts the text outside the value end of the bar: above a positive bar,
               // below a negative one. Alignment 1 centres it. Alignment 16 puts it inside the
               // base end. Any other value leaves the text at the bar top.
               if (alignment == 8) {
                  if (dataValue < 0.0D) {
                     textY = top + barHeight;
                  } else {
                     textY = top - textHeight;
                  }
               } else if (alignment == 1) {
                  textY = top + barHeight / 2 - textHeight / 2;
               } else if (alignment == 16) {
                  if (dataValue < 0.0D) {
                     textY = top - textHeight;
                  } else {
                     textY = top + barHeight - textHeight;
                  }
               }
            } else {
               textX = left + pointWidth / 2 - textWidth / 2;
               textY = top;
               // For a line point the same alignments shift the text by half a font and half a
               // text height from the point. The direction is flipped for negative values.
               if (alignment == 8) {
                  if (dataValue < 0.0D) {
                     textY = top + fontHeight / 2 + textHeight / 2;
                  } else {
                     textY = top - fontHeight / 2 - textHeight / 2;
                  }
               } else if (alignment == 1) {
                  textY = top - fontHeight / 4;
               } else if (alignment == 16) {
                  if (dataValue < 0.0D) {
                     textY = top - fontHeight / 2 - textHeight / 2;
                  } else {
                     textY = top + fontHeight / 2 + textHeight / 2;
                  }
               }
            }

            Rectangle oldClip = graphics.getClipBounds();
            // Clipping to the text box keeps the label from spilling over neighbouring graph parts
            // while it is drawn.
            graphics.setClip(textX, textY, textWidth, textHeight);
            graphics.setColor(foreground);
            DrawString.drawString(graphics, text, textX, textY, textWidth, textHeight, graph.getMouseOverTextBackgroundVisible(), background, borderStyle, borderWidth, borderColor, shadowStyle, shadowWidth, shadowColor, 1, 0);
            if (oldClip != null) {
               graphics.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
            }

            graphics.setColor(oldColor);
            graphics.setFont(organizeFont);
            return new Rectangle(textX, textY, textWidth, textHeight);
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Draws the X axis at the bottom of the plot. It is extended by the Y axis line width so it
    * meets the Y axis line at the corner.
    */
   protected void drawXAxisLine() {
      Color oldColor = this.m_GraphicsEx.getColor();
      Color axisLineColor = this.m_GraphXAxisDetail.getAxisLineColor();
      if (axisLineColor != null) {
         this.m_GraphicsEx.setColor(axisLineColor);
      }

      int left = this.m_HOffset;
      int lineLength = this.m_XLength + this.m_GraphYAxisDetail.getAxisLineWidth();
      this.m_GraphicsEx.fillRect(left, this.m_VOffset + this.m_YClipLength, lineLength, this.m_GraphXAxisDetail.getAxisLineWidth());
      this.m_GraphicsEx.setColor(oldColor);
   }

   // Part of the tick that lies outside the axis: none for position 2, half for position 3, else all of it.
   public static int getTickHeight(AxisDetail detail) {
      int tickHeight = 0;
      switch(detail.getAxisTickLinePosition()) {
      case 2:
         tickHeight = 0;
         break;
      case 3:
         tickHeight = detail.getAxisTickLineHeight() / 2;
         break;
      default:
         tickHeight = detail.getAxisTickLineHeight();
      }

      return tickHeight;
   }

   /**
    * Returns a detail holding the value of the second-Y-axis label under (x, y). Returns null when
    * the label polygons were never built or none contains the point.
    */
   public DrillDownDetail getClickedYAxis2Label(int x, int y) {
      Font oldFont = this.m_GraphicsEx.getFont();
      if (this.m_PolY2LabelList == null) {
         return null;
      } else {
         if (this.m_YAxisLabelFont2 != null) {
            this.m_GraphicsEx.setFont(this.m_YAxisLabelFont2);
         }

         FontMetrics fontMetrics = this.m_GraphicsEx.getFontMetrics();
         NumberFormat numberFormat = NumberFormat.getInstance();
         double labelValue = this.m_YMinLabelValue2;
         int labelCount = this.m_PlusYClipLabels2 + this.m_MinusYClipLabels2;
         int fontHeight = fontMetrics.getHeight();
         int left = this.m_HOffset;
         ValueFormat format = new ValueFormat(this.m_Graph2_YAxisDetail.getAxisLabelFormat());
         if (this.m_Graph2_YAxisDetail.getAxisLabelFormat() == null || this.m_Graph2_YAxisDetail.getAxisLabelFormat().equals("")) {
            format.setMaximumFractionDigit(this.m_Graph2_YAxisDetail.getMaximumFractionDigit());
            format.setCommaFormat(this.m_Graph2_YAxisDetail.isCommaFormatted());
            format.setSuffixUnit(this.m_Graph2_YAxisDetail.getUnitPosition());
            format.setUnitText(this.m_Graph2_YAxisDetail.getUnitText());
            format.setNegativeValRep(this.m_Graph2_YAxisDetail.getNegativeValueRep());
         }

         if (this.m_Graph2_YAxisDetail.getAxisTickLineVisible()) {
            left -= getTickHeight(this.m_GraphYAxisDetail);
         }

         int top = this.m_VOffset;
         int right = 6 + left + this.m_XLength + this.m_Graph2_YAxisDetail.getAxisLineWidth();
         if (this.m_Is3DGraph) {
            int right3D = right + this.m_3DHOffset;
            int top3D = top - this.m_3DVOffset;
         }

         // Polygon index i maps to m_YMinLabelValue2 + i * m_YAbsGradLabel2. For example, min -20
         // and step 10 give the value 10 at index 3. The bound is inclusive, so the array must
         // hold labelCount + 1 entries.
         for(int index = 0; index <= labelCount; ++index) {
            if (this.m_PolY2LabelList[index] != null && this.m_PolY2LabelList[index].contains(x, y)) {
               // The original font is put back before returning on both the hit and the miss path.
               this.m_GraphicsEx.setFont(oldFont);
               return new DrillDownDetail(-1, (GraphZAxisDetail)null, -1, (String)null, labelValue, (Rectangle)null);
            }

            labelValue = FixedDecimal.add(labelValue, this.m_YAbsGradLabel2);
         }

         this.m_GraphicsEx.setFont(oldFont);
         return null;
      }
   }

   /**
    * Repaints only the parts whose area meets the clip, so partial repaints skip untouched
    * regions. Nothing is drawn unless a clip is set and m_GraphRectangle has been built. The
    * explanation-note rectangles are dereferenced without a null check, so both must exist by this
    * point.
    */
   public void reDrawing(GraphicsEx graphics) throws GraphException {
      this.m_GraphicsEx = graphics;
      Rectangle clipBounds = this.m_GraphicsEx.getClipBounds();
      if (clipBounds != null && this.m_GraphRectangle != null) {
         this.m_GraphicsEx.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
         int labelHeight = 0;
         int labelWidth = 0;
         String unitLabel = this.m_BarGraph.getYAxisUnitLabel();
         String unitLabel2 = "";
         if (!this.m_CombinedGraph.isSingleYAxis()) {
            unitLabel2 = this.m_LineGraph.getYAxisUnitLabel();
         }

         Font oldFont = this.m_GraphicsEx.getFont();
         // The bar graph's unit label wins. The line graph's label is used only when the bar label
         // is blank and the graph has two Y axes.
         if (unitLabel == null || unitLabel.trim().equals("")) {
            if (unitLabel2 != null && !unitLabel2.trim().equals("")) {
               unitLabel = unitLabel2;
               if (this.m_YAxisLabelFont2 != null) {
                  this.m_GraphicsEx.setFont(this.m_YAxisLabelFont2);
               }
            }
         } else if (this.m_YAxisLabelFont != null) {
            this.m_GraphicsEx.setFont(this.m_YAxisLabelFont);
         }

         if (unitLabel != null && !unitLabel.trim().equals("")) {
            FontMetrics fontMetrics = this.m_GraphicsEx.getFontMetrics();
            labelHeight = fontMetrics.getHeight();
            labelWidth = fontMetrics.stringWidth(unitLabel);
            // The font was changed only when a label exists, so restoring it here covers every
            // path.
            this.m_GraphicsEx.setFont(oldFont);
         }

         // Region tested against the clip. It reaches labelHeight above and below the plot so the
         // unit label band is repainted. The 3D case adds the depth offsets to the right and top
         // edges. With two Y axes, the right edge uses the second axis width.
         Polygon area = new Polygon();
         if (this.m_Is3DGraph) {
            if (this.m_CombinedGraph.isSingleYAxis()) {
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight - this.m_3DVOffset + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
            } else {
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2 + this.m_3DHOffset, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight - this.m_3DVOffset + labelHeight);
               area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2 + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
               area.addPoint(this.m_HOffset - this.m_YAxisWidth + this.m_3DHOffset, this.m_VOffset - this.m_3DVOffset - labelHeight);
            }
         } else if (this.m_CombinedGraph.isSingleYAxis()) {
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth, this.m_VOffset - labelHeight);
         } else {
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset - labelHeight);
            area.addPoint(this.m_HOffset - this.m_YAxisWidth, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2, this.m_VOffset + this.m_YClipLength + this.m_XAxisHeight + labelHeight);
            area.addPoint(this.m_HOffset + this.m_XLength + this.m_YAxisWidth2, this.m_VOffset - labelHeight);
         }

         // The plot pieces are drawn in a fixed order: background, axis lines, labels, grid and
         // ticks, then the series. Later calls paint over earlier ones, so moving drawGraph up
         // would hide the series under the grid.
         if (Common.intersect(area, clipBounds) || Common.contains(area, clipBounds)) {
            if (Common.intersect(this.m_GraphRectangle, clipBounds)) {
               this.drawGraphAreaBackground(graphics);
            }

            this.drawXAxisLine();
            this.drawYAxisLine();
            this.drawXAxisLabels();
            this.drawYAxisLabels();
            this.drawXAxisGridAndTick();
            this.drawYAxisGridAndTick();
            this.drawGraph();
         }

         if (this.m_Graph1_ZAxisRectangle.intersects(clipBounds)) {
            this.drawExplanNotes1();
         }

         if (this.m_Graph2_ZAxisRectangle.intersects(clipBounds)) {
            this.drawExplanNotes2();
         }

         if (this.m_TitleRectangle != null && this.m_TitleRectangle.intersects(clipBounds)) {
            this.drawTitle();
         }

      }
   }

   /**
    * The bar graph is drawn first so the line series appears on top of the bars.
    */
   public void draw2DGraph() {
      this.draw2DBarGraph();
      this.DrawLineGraph();
   }
}

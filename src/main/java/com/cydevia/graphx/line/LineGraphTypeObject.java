/*
 * Lays out and paints line, point and strip charts for a LineGraph panel, and answers mouse hit
 * tests on what it painted. init copies the panel's settings and measures the title and legend.
 * initFields then derives the margins, grid step lengths, label steps and the plot polygon, held
 * in shared m_ fields that every later method reads. reDrawing paints what meets the current clip
 * in a fixed order: background, axes, axis labels, grids, the series built by calcLinePoints, then
 * legend and title. Painting also records the label polygons and hit rectangles that
 * getDrillDownDetail and the getClicked methods test, so label and legend hits find nothing until
 * a paint has run. Mouse-over highlighting remembers the last highlighted point and the areas it
 * drew, and the next move restores them by repainting those areas.
 */
package com.cydevia.graphx.line;

import com.cydevia.graphx.AxisDetail;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrawString;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.FixedDecimal;
import com.cydevia.graphx.GradientPainter;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLabel;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphTypeObject;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.TextAlign;
import com.cydevia.graphx.ValueFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 线型，线面图形创建类
 */

public class LineGraphTypeObject extends GraphTypeObject implements Serializable
{
  static final long serialVersionUID = 9113815814536560603L;

  protected static final boolean m_fDebug = false;

  /**
   * Panel this object lays out; init casts the GraphPanel to it. Its label lists, its data matrix
   * (x-major, m_ZLabels values per X label) and its per-series format table feed every computation
   * here.
   */
  protected LineGraph m_LineGraph;

  /**
   * Fixed pixel gap. init takes it off the panel width twice, once for m_Width and again for
   * m_GraphAreaWidth, and label code adds it to push right-side text away from the axis.
   */
  protected static final int H_SPACE = 6;

  protected GraphTitleDetail m_GraphTitleDetail;

  protected GraphXAxisDetail m_GraphXAxisDetail;

  protected GraphYAxisDetail m_GraphYAxisDetail;

  protected GraphZAxisDetail m_GraphZAxisDetail;

  protected GraphLineDetail m_GraphLineDetail;

  /**
   * Set in initFields. For a left axis it is H_SPACE plus the Y label column, the Y name column
   * and the name's line height. For position 4 it is a quarter of the widest X label. A left
   * legend (position 7) adds its width and EXPLAN_HOFFSET.
   */
  protected int m_HOffset; // 左边距

  /**
   * Set in initFields from the title height, or one font line, then grown by a top legend, the Y
   * unit-label line and the 3D depth; every plot y value is measured down from it.
   */
  protected int m_VOffset; // 上边距

  /**
   * Every depth edge runs from a front point to (x + m_3DHOffset, y - m_3DVOffset), so the back
   * plane sits up and to the right of the plot.
   */
  protected int m_3DHOffset; // 底边点和向后伸展点之间的水平距离

  protected int m_3DVOffset; // 底边点和向后伸展点之间的垂直距离

  /**
   * Panel width minus H_SPACE; legend placement and title wrapping use it, while the plot uses the
   * narrower m_GraphAreaWidth.
   */
  protected int m_Width; // 余下的宽度

  // 余下的高度（不减title高度）
  protected int m_Height;

  /**
   * Pixels between adjacent X labels: the usable axis length divided by (m_XLabels - 1), or the
   * whole length when there is one label; integer division drops the remainder.
   */
  protected int m_XGradLength; // x的每格长度

  /**
   * nGraphHeight / m_YClipLabels from initFields; dividing it by m_YAbsGradLabel gives the
   * pixels-per-unit factor used to place every data value.
   */
  protected int m_YGradLength; // y的每格长度

  protected int m_ZGradLength; // 每个Z系列在一格中的长度

  /**
   * m_XGradLength times (m_XLabels - 1), or one step for a single label, so it can be a few pixels
   * shorter than the width it was derived from.
   */
  protected int m_XLength; // X轴的长度

  /**
   * Height reserved below the plot: axis line, label rows, 5 px of spacing, the outer tick part
   * and the X axis name.
   */
  protected int m_XAxisHeight; // 横坐标系占的高度

  /**
   * Y label column plus the Y name column and its line height; reDrawing widens its clip test
   * region by this amount.
   */
  protected int m_YAxisWidth; // 纵坐标系占的宽度

  protected int m_XAxisWidth;

  protected int m_YAxisHeight;

  /**
   * Y label column width fixed in initFields; drawYAxisLabels sizes the Y label hit rectangle and
   * places the right-side axis name with it.
   */
  protected int m_YMaxLabelWidth; // Y的最大宽度

  /**
   * Pixel heights above and below the zero line: grid step times the positive or negative label
   * count, summed into m_YClipLength, the plot height.
   */
  protected int m_PlusYClipLength;

  protected int m_MinusYClipLength; // 横坐标分隔线下面到最下面的长度

  protected int m_YClipLength;

  protected int m_TitleHeight;

  /**
   * Bounds of the title as drawTitle last drew it; reDrawing draws the title only when this is set
   * and meets the clip.
   */
  protected Rectangle m_TitleRectangle;

  /**
   * Line height of the title font, measured in initTitle; drawTitle derives title offsets and the
   * wrap width from it.
   */
  protected int m_TitleFontHeight; // Titles固定字体的高度

  protected Font m_TitleFont; // 整个图形的标题字体

  protected Font m_XAxisLabelFont;

  protected Font m_YAxisLabelFont;

  /**
   * Scale built in initFields from the panel's limits and data; it supplies the grid step, label
   * counts, the min and max label values and the widest-label sample strings.
   */
  protected GraphLabel m_GraphLabel; // 标签对像

  /**
   * Number of X labels, which is also the number of points in each series.
   */
  protected int m_XLabels;

  /**
   * Series count, forced to 1 when there are no Z labels so the data index x * m_ZLabels + z still
   * works for a single unnamed series.
   */
  protected int m_ZLabels;

  protected int m_PlusYClipLabels; // Y标签大于零的个数

  protected int m_MinusYClipLabels; // Y标签小于零的个数

  protected int m_YClipLabels; // 总数

  /**
   * Height of the context's default font, measured in initFields; Y label baselines and the Y hit
   * rectangle are padded with fractions of it.
   */
  protected int m_FontHeight;

  /**
   * Value covered by one grid step; m_YGradLength / m_YAbsGradLabel converts data values to
   * pixels.
   */
  protected double m_YAbsGradLabel; // Y标签每格差值的绝对值

  /**
   * Top of the visible scale. Data values above it, or below m_YMinLabelValue, are clamped before
   * placement, so off-scale points sit on the plot edge.
   */
  protected double m_YMaxLabelValue; // 可视Y最大标签值

  protected double m_YMinLabelValue; // 可视Y的最小标签值

  /**
   * Horizontal space for the plot and its Y labels: m_Width - H_SPACE, or m_Width minus a side
   * legend and EXPLAN_HOFFSET.
   */
  protected int m_GraphAreaWidth; // 整个图形区域宽度

  /**
   * Show every n-th X label; initFields derives it from the rotated label width over the grid step
   * and never lets it drop below 1.
   */
  protected int m_XLabelVSteps; // X轴标签显示的阶段步骤值

  /**
   * Same idea for Y labels, computed in drawYAxisLabels from the rotated label height over the Y
   * step.
   */
  protected int m_YLabelVSteps; // y轴阶段步骤值

  /**
   * Added to each point's x position; initFields raises it to 1 when it is zero.
   */
  protected int m_LineWidth;

  protected boolean m_Is3DGraph;

  /**
   * In 3D non-strip charts, 2 moves points half the depth back and 3 the full depth; other values
   * leave them on the front plane.
   */
  protected int m_LinePosition;

  /**
   * For top and bottom legends, 2 is left, 4 is right and anything else centers; for side legends,
   * 8 is top, 16 is bottom and anything else centers.
   */
  protected int m_ExplanAreaAlign;

  /**
   * 1 puts the legend above the plot and 5 below it; 7 puts it on the left; other values put it to
   * the right.
   */
  protected int m_ExplanAreaPosition;

  /**
   * Legend helper, recreated in each init; it measures and draws the legend, gives each series its
   * color and hit-tests legend entries.
   */
  protected LineGraphExplanNotes m_LineGraphExplanNotes;

  /**
   * Hit rectangles for the legend, the X labels and the Y labels, rebuilt whenever those parts are
   * drawn; an empty rectangle means the part is not shown.
   */
  protected Rectangle m_GraphZAxisRectangle;

  protected Rectangle m_GraphXAxisRectangle;

  protected Rectangle m_GraphYAxisRectangle;

  /**
   * Legend size from init; for side legends the height stays 0 there, and drawExplanNotes measures
   * its own.
   */
  protected int m_ExplanAreaWidth;

  protected int m_ExplanAreaHeight;

  /**
   * Text helper recreated in initFields; its alignment type is set before each label draw.
   */
  protected TextAlign m_TextAlign;

  /**
   * Plot outline built in initFields: a rectangle in 2D, a six-corner outline that includes the
   * back plane in 3D. Mouse positions inside it are tested against data points.
   */
  protected Polygon m_GraphRectangle; // 绘图区域

  /**
   * Gap in pixels between the legend and the plot or the panel edge.
   */
  protected static final int EXPLAN_HOFFSET = 20;

  /**
   * Set when a highlight is drawn and cleared when it is restored; a restore happens only while
   * this is true and m_OldMODetail is non-null.
   */
  protected boolean m_IsPointSet = true; // 是否已突出显示数据点

  /**
   * Bounds of the enlarged marker currently on screen; the next restore repaints the panel clipped
   * to it, then sets it back to null.
   */
  protected Rectangle zoomedRect = null;

  /**
   * 4 places the Y axis and its labels past the right end of the X axis; other values keep them at
   * m_HOffset.
   */
  protected int m_YAxisPosition; // Y轴标签的位置

  /**
   * A move onto the same series and item index as this detail skips redrawing.
   */
  protected DrillDownDetail m_OldMODetail; // 前一次显示的情况

  /**
   * Null or an empty rectangle means there is no text box to erase.
   */
  protected Rectangle m_MouseOverTextRect; // 上一次显示数据点文本的位置

  protected int theLeftGap = H_SPACE; // 图形距离左边的距离

  /**
   * One polygon per X label, filled by drawXAxisLabels; slots skipped by the label step stay null
   * and can never be hit. m_PolYLabelList does the same per Y grid slot.
   */
  protected Polygon m_PolXLabelList[] = null; // X标签的区域

  protected Polygon m_PolYLabelList[] = null; // Y标签的区域

  public LineGraphTypeObject(LineGraph lg)
    throws GraphException
  {
    // The constructor sets nothing else; the layout fields keep their defaults until init and
    // initFields run.
    super(lg);
  }

  /**
   * 取得clicked X轴数据对象
   * 
   * @param x
   *                标签中的X位置
   * @param y
   *                标签中的Y位置
   * @return 点击后的一个返回对象，如果不在区域或者其它错误，null
   */
  public DrillDownDetail getClickedXAxisLabel(int x, int y)
  {
    // Hidden labels never give a hit, even when m_PolXLabelList still holds polygons from an
    // earlier paint.
    if (!m_GraphXAxisDetail.getAxisLabelVisible())
    {
      return null;
    }

    // Null until drawXAxisLabels has run at least once.
    if (m_PolXLabelList == null)
    {
      return null;
    }

    // The caller's font is put back before every return below.
    Font pFont = m_GraphicsEx.getFont();

    int lABELYPOS = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

    if (m_XAxisLabelFont != null)
    {
      m_GraphicsEx.setFont(m_XAxisLabelFont);
    }
    FontMetrics pfntmtrcs = m_GraphicsEx.getFontMetrics();
    int nXLabelHeight = pfntmtrcs.getHeight();

    String strLabel = null;
    // Built the same way as in drawXAxisLabels: an explicit format string wins; otherwise fraction
    // digits, commas, unit and negative style come from the axis detail.
    ValueFormat vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),
                                     m_GraphXAxisDetail.getXAxisLabelStrLen());
    if ((m_GraphXAxisDetail.getAxisLabelFormat() == null) ||
        (m_GraphXAxisDetail.getAxisLabelFormat().equals("")))
    {
      vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
      vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
      vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
      vf.setUnitText(m_GraphXAxisDetail.getUnitText());
      vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
    }

    // Linear scan in label order; the first label polygon containing the point wins.
    for (int i = 0; i < m_XLabels; i++) // 查找包含点击位置的标签
    {
      String tmpStrLable = "";

      Object label = m_LineGraph.m_XLabelList.elementAt(i);

      if (label != null)
      {
        if (vf != null)
        {
          tmpStrLable = vf.getString(label);
        }
        else
        {
          tmpStrLable = label.toString();
        }
      }

      if (m_PolXLabelList[i] != null)
      {
        if (m_PolXLabelList[i].contains(x, y))
        {
          m_GraphicsEx.setFont(pFont);
          // Only the item index and the raw label object are filled; the series index is -1 and
          // the value and color are empty.
          return new DrillDownDetail(-1, null, i,
                                     m_LineGraph.m_XLabelList.elementAt(i),
                                     -1, null);
        }
      }
    }

    m_GraphicsEx.setFont(pFont);

    return null;
  }

  /**
   * 取得坐标X对应的系列对像
   * 
   * @return 系列索引号
   */
  public int getSeriesIndex(int x)
  {
    int i = 0;

    // 绘图区域起始坐标
    double startPos = m_HOffset + m_XGradLength / 2 + m_LineWidth * (i - m_ZLabels / 2.0) +
        m_GraphYAxisDetail.getAxisLineWidth();

    // With i fixed at 0, start = m_HOffset + m_XGradLength/2 - m_LineWidth * m_ZLabels / 2 + Y
    // axis width, and the result is floor((x - start) / m_XGradLength). Example: m_HOffset 50,
    // step 40, width 1, one series, axis width 1 give start 70.5, so x = 115 gives floor(1.11) =
    // 1. An x left of start gives a negative index.
    i = (int) Math.floor( (x - startPos) / m_XGradLength);

    return i;
  }

  /**
   * 画Strip图表
   * 线型图，可设定的Strip的宽度比例（不含三维的宽度比例）
   * 
   * @param nPointX
   *                   坐标X
   * @param nPointY
   *                   坐标Y
   */
  protected void DrawStripGraph(double nPointX[], double nPointY[],
                                LineGraphRowInfo pLineRowInfo)
  {
    // Nothing is drawn without a graphics context.
    if (m_GraphicsEx == null)
    {
      return;
    }

    Graphics pDrawGraphics = m_GraphicsEx.getGraphics();
    Color nGraphColor = pLineRowInfo.getLineColor();
    Color nBorderColor = pLineRowInfo.getStripBorderColor();
    int nStripWidth = pLineRowInfo.getStripWidth();

    int nPts = nPointX.length;

    int nLastX = 0, nLastY = 0;
    int nDrawX, nDrawY;

    boolean bFirstDraw = true;
    Polygon shape = null;
    float fExtraBorderDivider, fExtraBorderWidth, fExtraBorderHeight;

    // 计算Strip线的边框宽度。
    fExtraBorderDivider = ( (100 - nStripWidth) / 200.0f);
    // The strip covers the middle nStripWidth percent of each depth edge, because each end is
    // inset by (100 - width)/200 of the 3D offsets. Example: width 60 with offsets 10 x 8 gives
    // insets of 2 and 1.6 px, so the strip spans x+2 to x+8 along the depth.
    fExtraBorderWidth = (m_3DHOffset * fExtraBorderDivider);
    fExtraBorderHeight = (m_3DVOffset * fExtraBorderDivider);

    // Each point closes a quad with the previous one. Points arrive in drawing order, one per X
    // label or per spline sample.
    for (int i = 0; i < nPts; i++)
    {
      nDrawX = (int) Math.round(nPointX[i]);
      nDrawY = (int) Math.round(nPointY[i]);

      // On the first point the previous point is the point itself, so the first quad collapses to
      // a line along the depth.
      if (bFirstDraw)
      {
        nLastX = nDrawX;
        nLastY = nDrawY;
      }
      bFirstDraw = false;

      // 上一点的前后两个端点
      int shadowX1 = (int) (nLastX + fExtraBorderWidth);
      int shadowY1 = (int) (nLastY - fExtraBorderHeight);
      int shadowX2 = (int) (nLastX + m_3DHOffset - fExtraBorderWidth);
      int shadowY2 = (int) (nLastY - m_3DVOffset + fExtraBorderHeight);

      // 当前点的前后两个端点
      int nFrontX = (int) (nDrawX + fExtraBorderWidth);
      int nFrontY = (int) (nDrawY - fExtraBorderHeight);
      int nBackX = (int) (nDrawX + m_3DHOffset - fExtraBorderWidth);
      int nBackY = (int) (nDrawY - m_3DVOffset + fExtraBorderHeight);

      // Quad corners are the inset front and back ends of the previous point's depth edge, then
      // those of the current point, filled with the line color.
      m_GraphicsEx.setColor(nGraphColor);

      shape = new Polygon();
      shape.addPoint(shadowX1, shadowY1);
      shape.addPoint(shadowX2, shadowY2);
      shape.addPoint(nBackX, nBackY);
      shape.addPoint(nFrontX, nFrontY);
      m_GraphicsEx.fillPolygon(shape);

      // The outline uses the strip border color, and the fill color is put back for the next quad.
      Color oldColor = m_GraphicsEx.getColor();
      m_GraphicsEx.setColor(pLineRowInfo.getStripBorderColor());
      m_GraphicsEx.drawPolygon(shape);
      m_GraphicsEx.setColor(oldColor);

      // The current point becomes the start of the next segment.
      nLastX = nDrawX;
      nLastY = nDrawY;
    }
  }

  /**
   * 绘制鼠标对应的文本
   * 
   * @param pGraphicsEx
   *                   绘制的对像
   * @param pDrillDownDetail
   *                    钻取的对像
   * @param nCurrentPosX
   *                   坐标X
   * @param nCurrentPosY
   *                   坐标Y
   * @param lineWidth
   *                   线的宽度
   * @param pixelOffset
   *                   从纵坐标0到当前点的距离，正值
   * @param nSeries
   *                   当前系列值
   */
  public Rectangle drawMouseOverText(GraphicsEx pGraphicsEx,
                                     DrillDownDetail pDrillDownDetail,
                                     int nCurrentPosX, int nCurrentPosY,
                                     int lineWidth, int pixelOffset,
                                     int nSeries)
  {
    // Without a context or a detail nothing is drawn and null is returned, which callers store as
    // having no text box.
    if ( (pGraphicsEx == null) || (pDrillDownDetail == null))
    {
      return null;
    }

    // The text comes from expanding the panel's mouse-over template with this detail; a null or
    // empty result draws nothing.
    String displayText = m_LineGraph.getStringFromMacro(m_LineGraph
        .getMouseOverText(), pDrillDownDetail);

    if ( (displayText == null) || (displayText.equals("")))
    {
      return null;
    }

    // Color and font are restored at the end so the caller's state is kept.
    Color oldColor = pGraphicsEx.getColor();
    Font pOldFont = pGraphicsEx.getFont();
    Font pTextFont = null;

    Color nTextBgColor, nTextFgColor;
    int nCharMaxWidth = 0;
    int nCharMaxHeight = 0;
    int nStringHeight = 0;
    int nStringWidth = 0;
    int nTextBorderSize = 0, nTextShadowSize = 0;
    Color nBorderColor = null;
    Color nShadowColor = null;
    int nBorderStyle, nShadowStyle;
    int nTextAlign;
    int nTextWidth, nTextHeight;

    // 取得鼠标经过文本的设置。
    pTextFont = m_LineGraph.getMouseOverTextFont();
    nTextBgColor = m_LineGraph.getMouseOverTextBackground();
    nTextFgColor = m_LineGraph.getMouseOverTextForeground();
    nTextAlign = m_LineGraph.getMouseOverTextAlignment();

    nBorderStyle = m_LineGraph.getMouseOverTextBorderStyle();
    nShadowStyle = m_LineGraph.getMouseOverTextShadowStyle();
    if (pTextFont != null)
    {
      pGraphicsEx.setFont(pTextFont);
    }

    FontMetrics theFontMetrics = pGraphicsEx.getFontMetrics();
    int oldStringHeight = nStringHeight = theFontMetrics.getHeight();

    // A style of -1 means no border, or no shadow at 435, and leaves its size at 0 in every size
    // sum below.
    if (nBorderStyle != -1)
    {
      nTextBorderSize = m_LineGraph.getMouseOverTextBorderWidth();
      nBorderColor = m_LineGraph.getMouseOverTextBorderColor();
    }

    if (nShadowStyle != -1)
    {
      nTextShadowSize = m_LineGraph.getMouseOverTextShadowWidth();
      nShadowColor = m_LineGraph.getMouseOverTextShadowColor();
    }

    // Missing colors fall back to the current drawing color.
    if (nBorderColor == null)
    {
      nBorderColor = oldColor;
    }
    if (nShadowColor == null)
    {
      nShadowColor = oldColor;
    }
    if (nTextBgColor == null)
    {
      nTextBgColor = oldColor;
    }
    if (nTextFgColor == null)
    {
      nTextFgColor = oldColor;
    }

    // From here on, nTextWidth and nTextHeight hold the text box's x and y, starting at the data
    // point.
    nTextWidth = nCurrentPosX;
    nTextHeight = nCurrentPosY;

    int textMaxLen = m_LineGraph.getMouseOverTextMaxLen(); //文本显示的最大长度
    nCharMaxWidth = DrawString.getCharMaxWidth(theFontMetrics) * textMaxLen;
    nCharMaxHeight = nStringHeight + nStringHeight / 2;

    int nRowWidth = nCharMaxWidth + nStringHeight + 2 * nTextBorderSize + 2 * nTextShadowSize;
    int nRowHeight = nCharMaxHeight + 2 * nTextBorderSize + 2 * nTextShadowSize;

    // DrawString measures the text wrapped inside that maximum; the measured width and height
    // become both the box and the clip size.
    nStringWidth = DrawString.getStringWidth(pGraphicsEx, displayText,
                                             nRowWidth, nRowHeight,
                                             nBorderStyle, nTextBorderSize,
                                             nShadowStyle, nTextShadowSize,
                                             1, 0);
    nStringHeight = DrawString.getStringHeight(pGraphicsEx, displayText,
                                               nStringWidth,
                                               nRowHeight,
                                               nBorderStyle, nTextBorderSize,
                                               nShadowStyle, nTextShadowSize,
                                               1, 0);

    // Centers the box on the point: shift right by half the line width and left by half the box
    // width.
    nTextWidth += lineWidth / 2 - nStringWidth / 2;

    // 文本与数据点之间的距离
    int nShapeOffset = nTextBorderSize + nTextShadowSize +
        ( (LineGraphRowInfo) m_LineGraph.m_GraphFormTable.elementAt(nSeries)).
        getDPShapeHeight() + 5;

    // The offset for text above the point clears border, shadow, the series' marker height and 5
    // px. 8 raises the box by that offset plus half of both heights, 1 lifts it a quarter line, 16
    // lowers it by half of both heights, and other values leave it at the point.
    if (nTextAlign == 8) // 显示在数据点上方
    {
      nTextHeight -= oldStringHeight / 2 + nStringHeight / 2 + nShapeOffset;
    }
    else if (nTextAlign == 1)
    {
      nTextHeight -= oldStringHeight / 4;
    }
    else if (nTextAlign == 16) // 显示在数据点下方
    {
      nTextHeight += oldStringHeight / 2 + nStringHeight / 2;
    }

    // The clip is narrowed to the box so wrapped text cannot spill out; the old clip is restored
    // only if there was one.
    Rectangle oldRect = pGraphicsEx.getClipBounds();
    pGraphicsEx.setClip(nTextWidth, nTextHeight, nStringWidth, nStringHeight);

    pGraphicsEx.setColor(nTextFgColor);
    DrawString.drawString(pGraphicsEx, displayText, nTextWidth, nTextHeight,
                          nStringWidth, nStringHeight,
                          m_LineGraph.getMouseOverTextBackgroundVisible(),
                          nTextBgColor,
                          nBorderStyle,
                          nTextBorderSize, nBorderColor, nShadowStyle,
                          nTextShadowSize, nShadowColor, 1, 0);
    if (oldRect != null)
    {
      pGraphicsEx.setClip(oldRect.x, oldRect.y, oldRect.width, oldRect.height);
    }
    pGraphicsEx.setColor(oldColor);
    pGraphicsEx.setFont(pOldFont);
    // Returns the box so the caller can later erase it by repainting that area.
    return new Rectangle(nTextWidth, nTextHeight, nStringWidth, nStringHeight);

  }

  /**
   * 为所有数据点绘制静态的鼠标经过文本
   */
  public Rectangle drawStaticMouseOverText(GraphicsEx pGraphicsEx)
  {
    if (pGraphicsEx == null)
    {
      return null;
    }

    // Pixels per unit, then the distance from the plot top to the zero line. Example: 40 px per
    // step of 10 gives 4 px per unit, a top label of 50 puts zero 200 px down, and value 20 then
    // sits at m_VOffset + 120.
    double nGradLength = m_YGradLength / m_YAbsGradLabel;
    double nMaxLabelPos = m_YMaxLabelValue * nGradLength;
    Color oldColor = pGraphicsEx.getColor();
    Font pOldFont = pGraphicsEx.getFont();
    Font pTextFont = m_LineGraph.getMouseOverTextFont();

    if (pTextFont != null)
    {
      pGraphicsEx.setFont(pTextFont);
    }

    // Visits every point of every series.
    for (int xIndex = 0; xIndex < m_XLabels; xIndex++)
    {
      for (int zIndex = 0; zIndex < m_ZLabels; zIndex++)
      {
        // Index into the x-major data matrix. Example: with 3 series, point 2 of series 1 is
        // element 7.
        int nIndexOfSet = xIndex * m_ZLabels + zIndex;
        Object dataValue = m_LineGraph.m_DataMatrix.elementAt(nIndexOfSet);
        // Values are parsed from their string form, so each matrix entry must print as a number.
        double nValue = new Double(dataValue.toString()).doubleValue();
        // Off-scale values are clamped so their text sits at the plot edge, like their markers.
        if (nValue > m_YMaxLabelValue)
        {
          nValue = m_YMaxLabelValue;
        }
        if (nValue < m_YMinLabelValue)
        {
          nValue = m_YMinLabelValue;
        }

        // Same x as calcLinePoints: step position plus line width plus the Y axis width.
        int nPosX = m_HOffset + m_XGradLength * xIndex + m_LineWidth +
            m_GraphYAxisDetail.getAxisLineWidth();
        int nPixelYOffset = (int) Math.abs(nGradLength * nValue);
        int nPosY;
        // Values at or above zero go up from the zero line; negatives go down from it.
        if (nValue >= 0)
        {
          nPosY = (int) (m_VOffset + nMaxLabelPos - nPixelYOffset);
        }
        else
        {
          nPosY = (int) (m_VOffset + nMaxLabelPos + nPixelYOffset);
        }

        Color nNewColor;
        // With no series labels the color follows the X index; otherwise it follows the series
        // index.
        if (m_LineGraph.m_ZLabelList.size() == 0)
        {
          nNewColor = m_LineGraphExplanNotes.getColor(xIndex,
              m_LineGraph.m_GraphFormTable);
        }
        else
        {
          nNewColor = m_LineGraphExplanNotes.getColor(zIndex,
              m_LineGraph.m_GraphFormTable);
        }

        // In 3D the text anchor moves half the depth back, whatever m_LinePosition is.
        if (m_Is3DGraph)
        {
          nPosX += m_3DHOffset / 2;
          nPosY -= m_3DVOffset / 2;
        }

        Object zLabelValue = null;
        if (m_LineGraph.m_ZLabelList.size() > 0)
        {
          zLabelValue = m_LineGraph.m_ZLabelList.elementAt(zIndex);
        }

        // The series index picks the format row whose marker height spaces the text away from the
        // point.
        drawMouseOverText(pGraphicsEx,
                          new DrillDownDetail(zIndex, zLabelValue, xIndex,
                                              m_LineGraph.m_XLabelList.elementAt(xIndex),
                                              nValue, nNewColor),
                          nPosX, nPosY, m_LineWidth, nPixelYOffset, zIndex);
      }
    }

    pGraphicsEx.setColor(oldColor);
    pGraphicsEx.setFont(pOldFont);
    // Returns null; the individual text boxes are not kept for erasing.
    return null;
  }

  /**
   * 取得刻度线相对坐标轴的偏移量
   */
  static public int getTickAt(AxisDetail pAxisDetail)
  {
    int nReturnValue = 0;

    // Part of the tick drawn on the inner side of the axis: the whole height at position 2, half
    // at 3, 0 otherwise. getTickHeight returns the outer part, so the two add up to the height, or
    // one less for odd heights at position 3 (7 gives 3 + 3).
    switch (pAxisDetail.getAxisTickLinePosition())
    {
      case 2:
        nReturnValue = pAxisDetail.getAxisTickLineHeight();
        break;
      case 3:
        nReturnValue = pAxisDetail.getAxisTickLineHeight() / 2;
        break;
      default:
        nReturnValue = 0;
        break;
    } //end switch
    return nReturnValue;
  }

  /**
   * 画线型图表，按线宽填充每一段
   * 
   * @param  nPointX
   *                   坐标X
   * @param nPointY
   *                   坐标Y
   */
  protected void DrawLineGraph(double nPointX[], double nPointY[],
                               LineGraphRowInfo pLineRowInfo)
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Graphics pDrawGraphics = m_GraphicsEx.getGraphics();
    Color nGraphColor = pLineRowInfo.getLineColor();
    int nStripWidth = pLineRowInfo.getLineWidth();
    Color dpSBColor = pLineRowInfo.getDPShapeBorderColor();

    int nPts = nPointX.length;

    int nLastX = 0, nLastY = 0;
    int nDrawX, nDrawY;

    boolean bFirstDraw = true;
    Polygon shape = null;

    // 线宽的一半
    int sizeOfMargin = nStripWidth / 2;

    // Each segment is filled as quads of the series line width: a band offset sideways in x for
    // steep runs and one offset in y for flat runs. The half width is nStripWidth/2 in integer
    // division, so width 5 fills a 4 px band.
    for (int i = 0; i < nPts; i++)
    {
      nDrawX = (int) Math.round(nPointX[i]);
      nDrawY = (int) Math.round(nPointY[i]);

      // The first point pairs with itself, giving an empty quad.
      if (bFirstDraw)
      {
        nLastX = nDrawX;
        nLastY = nDrawY;
      }
      bFirstDraw = false;

      m_GraphicsEx.setColor(nGraphColor);
      int nDistX = nDrawX - nLastX, nDistY = nDrawY - nLastY;

      // The tests below do not exclude each other. With x increasing, a segment going down the
      // screen (dy > 0) gets only the y-offset band, while one going up gets both bands. Example:
      // dx 10, dy -5 passes both nDistY < 0 and nDistX > nDistY.
      if (nDistX == 0) // 垂直线段
      {
        shape = new Polygon();
        shape.addPoint(nLastX - sizeOfMargin, nLastY);
        shape.addPoint(nDrawX - sizeOfMargin, nDrawY);
        shape.addPoint(nDrawX + sizeOfMargin, nDrawY);
        shape.addPoint(nLastX + sizeOfMargin, nLastY);
        m_GraphicsEx.fillPolygon(shape);
      }
      else if (nDistY == 0) // 水平线段
      {
        shape = new Polygon();
        shape.addPoint(nLastX, nLastY - sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY - sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY + sizeOfMargin);
        shape.addPoint(nLastX, nLastY + sizeOfMargin);
        m_GraphicsEx.fillPolygon(shape);
      }

      if (nDistY < 0)
      {
        shape = new Polygon();
        shape.addPoint(nLastX - sizeOfMargin, nLastY);
        shape.addPoint(nDrawX - sizeOfMargin, nDrawY);
        shape.addPoint(nDrawX + sizeOfMargin, nDrawY);
        shape.addPoint(nLastX + sizeOfMargin, nLastY);
        m_GraphicsEx.fillPolygon(shape);
      }
      else if (nDistY > 0)
      {
        shape = new Polygon();
        shape.addPoint(nLastX, nLastY - sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY - sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY + sizeOfMargin);
        shape.addPoint(nLastX, nLastY + sizeOfMargin);
        m_GraphicsEx.fillPolygon(shape);
      }

      if (nDistY > nDistX)
      {
        shape = new Polygon();
        shape.addPoint(nLastX - sizeOfMargin, nLastY);
        shape.addPoint(nDrawX - sizeOfMargin, nDrawY);
        shape.addPoint(nDrawX + sizeOfMargin, nDrawY);
        shape.addPoint(nLastX + sizeOfMargin, nLastY);
        m_GraphicsEx.fillPolygon(shape);
      }
      if (nDistX > nDistY)
      {
        shape = new Polygon();
        shape.addPoint(nLastX, nLastY - sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY - sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY + sizeOfMargin);
        shape.addPoint(nLastX, nLastY + sizeOfMargin);
        m_GraphicsEx.fillPolygon(shape);
      }

      // The current point becomes the start of the next segment.
      nLastX = nDrawX;
      nLastY = nDrawY;
    }
  }

  /**
   * 按图形的线型样式画折线，每段用5条平行线表示
   * 
   * @param nPointX
   *                   坐标X
   * @param nPointY
   *                   坐标Y
   */
  protected void DrawStyledGraphLine(double nPointX[], double nPointY[],
                                     LineGraphRowInfo pLineRowInfo)
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Graphics pDrawGraphics = m_GraphicsEx.getGraphics();
    Color nGraphColor = pLineRowInfo.getLineColor();
    int nLineWidth = pLineRowInfo.getLineWidth();

    int nPts = nPointX.length;
    // The dash style is the panel's single setting for every series; thickness comes from the
    // offset lines below, not from the series width.
    int nLineStyle = m_LineGraph.getGraphLineStyle();

    int nLastX = 0, nLastY = 0;
    int nDrawX, nDrawY;

    boolean bFirstDraw = true;

    for (int i = 0; i < nPts; i++)
    {
      nDrawX = (int) Math.round(nPointX[i]);
      nDrawY = (int) Math.round(nPointY[i]);

      if (bFirstDraw)
      {
        nLastX = nDrawX;
        nLastY = nDrawY;
      }
      bFirstDraw = false;

      // Same branch tests as DrawLineGraph; each matching test draws five lines offset -2 to +2
      // across x or y, giving a 5 px stroke.
      int nDistX = nDrawX - nLastX, nDistY = nDrawY - nLastY;
      m_GraphicsEx.setColor(nGraphColor);

      if (nDistX == 0) // 垂直线段
      {
        m_GraphicsEx.drawLineEx(nLastX - 2, nLastY, nDrawX - 2, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX - 1, nLastY, nDrawX - 1, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX + 1, nLastY, nDrawX + 1, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX + 2, nLastY, nDrawX + 2, nDrawY, nLineStyle);
      }
      else if (nDistY == 0) // 水平线段
      {
        m_GraphicsEx.drawLineEx(nLastX, nLastY - 2, nDrawX - 1, nDrawY - 2, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY - 1, nDrawX, nDrawY - 1, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY + 1, nDrawX, nDrawY + 1, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY + 2, nDrawX, nDrawY + 2, nLineStyle);
      }

      if (nDistY < 0)
      {
        m_GraphicsEx.drawLineEx(nLastX - 2, nLastY, nDrawX - 2, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX - 1, nLastY, nDrawX - 1, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX + 1, nLastY, nDrawX + 1, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX + 2, nLastY, nDrawX + 2, nDrawY, nLineStyle);
      }
      else if (nDistY > 0)
      {
        m_GraphicsEx.drawLineEx(nLastX, nLastY - 2, nDrawX, nDrawY - 2, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY - 1, nDrawX, nDrawY - 1, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY + 1, nDrawX, nDrawY + 1, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY + 2, nDrawX, nDrawY + 2, nLineStyle);
      }

      if (nDistY > nDistX)
      {
        m_GraphicsEx.drawLineEx(nLastX - 2, nLastY, nDrawX - 2, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX - 1, nLastY, nDrawX - 1, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX + 1, nLastY, nDrawX + 1, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX + 2, nLastY, nDrawX + 2, nDrawY, nLineStyle);
      }
      else
      {
        m_GraphicsEx.drawLineEx(nLastX, nLastY - 2, nDrawX, nDrawY - 2, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY - 1, nDrawX, nDrawY - 1, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY + 1, nDrawX, nDrawY + 1, nLineStyle);
        m_GraphicsEx.drawLineEx(nLastX, nLastY + 2, nDrawX, nDrawY + 2, nLineStyle);
      }

      // The center stroke is drawn once more, on top of whatever bands were drawn.
      m_GraphicsEx.drawLineEx(nLastX, nLastY, nDrawX, nDrawY, nLineStyle);

      nLastX = nDrawX;
      nLastY = nDrawY;
    }
  }

  /**
   * 取得绘图区域的Polygon对像
   */
  public Polygon getGraphAreaPolygon()
  {
    // Returns the live field, which initFields replaces on each layout; it is null before the
    // first initFields.
    return m_GraphRectangle;
  }

  /**
   * 画线型图表阴影
   * 线的轮廓粗细，阴影色
   * 
   * @param nPointX
   *                   坐标X
   * @param nPointY
   *                   坐标Y
   */
  protected void DrawLineGraphShadow(double nPointX[], double nPointY[],
                                     LineGraphRowInfo pLineRowInfo)
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Graphics pDrawGraphics = m_GraphicsEx.getGraphics();
    Color nSaveColor = m_GraphicsEx.getColor();
    // One shadow color from the line detail serves every series; only the band width comes from
    // the series.
    Color nGraphColor = m_GraphLineDetail.getLineShadowColor();
    int nStripWidth = pLineRowInfo.getLineWidth();

    int nPts = nPointX.length;

    int nLastX = 0, nLastY = 0;
    int nDrawX, nDrawY;

    boolean bFirstDraw = true;
    Polygon shape = null;

    // 线宽的一半
    int sizeOfMargin = nStripWidth / 2;
    // 阴影的偏移量
    int adjValue = 2;

    // Each segment gets a parallelogram along the right edge (steep runs) or the bottom edge (flat
    // runs) of the line band, slanted 2 px down and right, using the same overlapping tests as
    // DrawLineGraph. Example: a vertical segment at x 100 with width 6 gets a shadow from x 103 to
    // 105.
    for (int i = 0; i < nPts; i++)
    {
      nDrawX = (int) Math.round(nPointX[i]);
      nDrawY = (int) Math.round(nPointY[i]);

      if (bFirstDraw)
      {
        nLastX = nDrawX;
        nLastY = nDrawY;
      }
      bFirstDraw = false;

      m_GraphicsEx.setColor(nGraphColor);
      int nDistX = nDrawX - nLastX, nDistY = nDrawY - nLastY;

      if (nDistX == 0) // 垂直线段
      {
        shape = new Polygon();
        shape.addPoint(nDrawX + sizeOfMargin, nDrawY);
        shape.addPoint(nLastX + sizeOfMargin, nLastY);
        shape.addPoint(nLastX + sizeOfMargin + adjValue, nLastY + adjValue);
        shape.addPoint(nDrawX + sizeOfMargin + adjValue, nDrawY + adjValue);
        m_GraphicsEx.fillPolygon(shape);
        // Outlining after filling also paints the edge pixels that a fill alone leaves out.
        m_GraphicsEx.drawPolygon(shape);
      }
      else if (nDistY == 0) // 水平线段
      {
        shape = new Polygon();
        shape.addPoint(nLastX, nLastY + sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY + sizeOfMargin);
        shape.addPoint(nDrawX + sizeOfMargin + adjValue,
                       nDrawY + sizeOfMargin + adjValue);
        shape.addPoint(nLastX + sizeOfMargin + adjValue,
                       nLastY + sizeOfMargin + adjValue);
        m_GraphicsEx.fillPolygon(shape);
        m_GraphicsEx.drawPolygon(shape);
      }

      if (nDistY < 0)
      {
        shape = new Polygon();
        shape.addPoint(nDrawX + sizeOfMargin, nDrawY);
        shape.addPoint(nLastX + sizeOfMargin, nLastY);
        shape.addPoint(nLastX + sizeOfMargin + adjValue, nLastY + adjValue);
        shape.addPoint(nDrawX + sizeOfMargin + adjValue, nDrawY + adjValue);
        m_GraphicsEx.fillPolygon(shape);
        m_GraphicsEx.drawPolygon(shape);
      }
      else if (nDistY > 0)
      {
        shape = new Polygon();
        shape.addPoint(nLastX, nLastY + sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY + sizeOfMargin);
        shape.addPoint(nDrawX + sizeOfMargin + adjValue,
                       nDrawY + sizeOfMargin + adjValue);
        shape.addPoint(nLastX + sizeOfMargin + adjValue,
                       nLastY + sizeOfMargin + adjValue);
        m_GraphicsEx.fillPolygon(shape);
        m_GraphicsEx.drawPolygon(shape);
      }

      if (nDistY > nDistX)
      {
        shape = new Polygon();
        shape.addPoint(nDrawX + sizeOfMargin, nDrawY);
        shape.addPoint(nLastX + sizeOfMargin, nLastY);
        shape.addPoint(nLastX + sizeOfMargin + adjValue, nLastY + adjValue);
        shape.addPoint(nDrawX + sizeOfMargin + adjValue, nDrawY + adjValue);
        m_GraphicsEx.fillPolygon(shape);
        m_GraphicsEx.drawPolygon(shape);
      }
      if (nDistX > nDistY)
      {
        shape = new Polygon();
        shape.addPoint(nLastX, nLastY + sizeOfMargin);
        shape.addPoint(nDrawX, nDrawY + sizeOfMargin);
        shape.addPoint(nDrawX + sizeOfMargin + adjValue,
                       nDrawY + sizeOfMargin + adjValue);
        shape.addPoint(nLastX + sizeOfMargin + adjValue,
                       nLastY + sizeOfMargin + adjValue);
        m_GraphicsEx.fillPolygon(shape);
        m_GraphicsEx.drawPolygon(shape);
      }

      nLastX = nDrawX;
      nLastY = nDrawY;
    }
    // Restores the caller's color.
    m_GraphicsEx.setColor(nSaveColor);
  }

  /**
   * 得到该点的Drill Detail
   * 
   * @param curX
   *                   鼠标的X点坐标
   * @param curY
   *                   鼠标的y点坐标
   * 
   * @return 返回DrillDownDetail
   */
  public DrillDownDetail getDrillDetail(int curX, int curY)
  {
    // Same value-to-pixel mapping as calcLinePoints.
    double nGradLength = m_YGradLength / m_YAbsGradLabel;
    double nMaxLabelPos = m_YMaxLabelValue * nGradLength;
    DrillDownDetail rtnDrillDetail = null;

    // Series form the outer loop and points the inner one. When hit boxes overlap, the lowest
    // series index wins, then the lowest X index.
    for (int zIndex = 0; zIndex < m_ZLabels; zIndex++)
    {
      for (int xIndex = 0; xIndex < m_XLabels; xIndex++)
      {
        int nIndexOfSet = xIndex * m_ZLabels + zIndex;

        Object dataValue = m_LineGraph.m_DataMatrix.elementAt(nIndexOfSet);
        double nValue = new Double(dataValue.toString()).doubleValue();
        // 如果数据大于最大值
        if (nValue > m_YMaxLabelValue)
        { // 画出与顶部一样高度
          nValue = m_YMaxLabelValue;
        }
        // 如果数据小于最小值
        if (nValue < m_YMinLabelValue)
        { // 画出与底部一样高度
          nValue = m_YMinLabelValue;
        }

        // 横坐标
        int nPosX = m_HOffset + m_XGradLength * xIndex +
            m_LineWidth * m_GraphYAxisDetail.getAxisLineWidth();
        // 纵坐标
        int nPosY = 0;
        // The x computed above multiplies m_LineWidth by the Y axis width. drawMouseOverEffect
        // uses the same formula, so the hit box and the highlight it triggers are placed alike.
        int nPixelYOffset = (int) Math.abs(nGradLength * nValue);

        if (nValue >= 0)
        {
          nPosY = (int) (m_VOffset + nMaxLabelPos - nPixelYOffset);
        }
        else
        {
          nPosY = (int) (m_VOffset + nMaxLabelPos + nPixelYOffset);
        }
        // 设置颜色
        Color nNewColor;
        // z标签没有设置
        if (m_LineGraph.m_ZLabelList.size() == 0)
        {
          nNewColor = m_LineGraphExplanNotes.getColor(xIndex,
              m_LineGraph.m_GraphFormTable);
        }
        else
        {
          nNewColor = m_LineGraphExplanNotes.getColor(zIndex,
              m_LineGraph.m_GraphFormTable);
        }
        // In 3D, strip charts and position 2 move half the depth back and position 3 the whole
        // depth, matching calcLinePoints for non-strip series.
        if (m_Is3DGraph) // 代表有3D效果
        {
          if (m_LineGraph.getGraphStripEnable()) // 是strip图形
          {
            nPosX += m_3DHOffset / 2;
            nPosY -= m_3DVOffset / 2;
          }
          else if (m_LinePosition == 2) // 数据点居中
          {
            nPosX += m_3DHOffset / 2;
            nPosY -= m_3DVOffset / 2;
          }
          else if (m_LinePosition == 3) // 数据点向右
          {
            nPosX += m_3DHOffset;
            nPosY -= m_3DVOffset;
          }
        }
        // 点击区域：以数据点为中心，6个像素
        Rectangle regin = new Rectangle(nPosX - 3, nPosY - 3, 6, 6);
        // The hit box is 6 px square around the point. Rectangle.contains includes the left and
        // top edges and excludes the right and bottom, so x from pos-3 to pos+2 hits.
        if (regin.contains(curX, curY))
        {
          Object zLabelValue = null;
          if (m_LineGraph.m_ZLabelList.size() > 0)
          {
            zLabelValue = m_LineGraph.m_ZLabelList.elementAt(zIndex);
          }

          // The result carries both indices, the Z label when series are named, the clamped value
          // and the series color.
          return new DrillDownDetail(zIndex,
                                     zLabelValue,
                                     xIndex,
                                     m_LineGraph.m_XLabelList.
                                     elementAt(xIndex),
                                     nValue, nNewColor);
        }
      }
    }

    // Still null here, meaning no point lay under the cursor.
    return rtnDrillDetail;
  }

  /**
   * 根据鼠标位置取得绘图区域或坐标轴标签的钻取对象
   */
  protected DrillDownDetail getDrillDownDetail(GraphicsEx pGraphicsEx, int x, int y)
  {
    DrillDownDetail theDrillDownDetail = null;
    try
    {
      // Areas are tried in order: plot, X labels, Y labels, legend. Each is tried only when
      // drill-down is enabled for it, and the first match decides.
      if (m_LineGraph.getGraphAreaDrillDownEnable() && m_GraphRectangle.contains(x, y))
      {
        // Inside the plot, setMouseOverPoint does both the hit test and, given a context, the
        // highlight.
        theDrillDownDetail = setMouseOverPoint(pGraphicsEx, x, y);
      }
      else if (m_GraphXAxisDetail.getAxisLabelDrillDownEnable() &&
               m_GraphXAxisRectangle.contains(x, y))
      {
        // Moving from the plot onto an axis label first calls setMouseOverPoint, so a remaining
        // highlight is restored when no point lies under the cursor.
        if (pGraphicsEx != null && m_OldMODetail != null)
        {
          setMouseOverPoint(pGraphicsEx, x, y);
        }
        theDrillDownDetail = getClickedXAxisLabel(x, y);
        if (theDrillDownDetail != null)
        {
          // A label hit drops the remembered text box so it is not erased later.
          m_MouseOverTextRect = null;
        }
      }
      else if (m_GraphYAxisDetail.getAxisLabelDrillDownEnable() &&
               m_GraphYAxisRectangle.contains(x, y))
      {
        if (pGraphicsEx != null && m_OldMODetail != null)
        {
          setMouseOverPoint(pGraphicsEx, x, y);
        }
        theDrillDownDetail = getClickedYAxisLabel(x, y);
        if (theDrillDownDetail != null)
        {
          m_MouseOverTextRect = null;
        }
      }
      else if (m_GraphZAxisDetail.getAxisLabelDrillDownEnable() &&
               m_GraphZAxisRectangle.contains(x, y))
      {
        if (pGraphicsEx != null && m_OldMODetail != null)
        {
          setMouseOverPoint(pGraphicsEx, x, y);
        }
        theDrillDownDetail = m_LineGraphExplanNotes.getClickedZAxisLabel(x, y);
        if (theDrillDownDetail != null)
        {
          m_MouseOverTextRect = null;
        }
      }
      else if (pGraphicsEx != null && m_OldMODetail != null)
      {
        // Outside every enabled area, only a pending highlight is restored.
        setMouseOverPoint(pGraphicsEx, x, y);
      }
    }
    catch (Exception e)
    {
      // 忽略异常，返回已取得的结果
    }
    // Any exception, such as a hit rectangle still null before the first paint, is swallowed, and
    // whatever was found so far is returned.
    return theDrillDownDetail;
  }

  /**
   * Hit test without drawing: with a null context, setMouseOverPoint only tests, and no earlier
   * highlight is restored.
   */
  protected DrillDownDetail getDrillDownDetail(int x, int y)
  {
    return getDrillDownDetail(null, x, y);
  }

  /**
   * 取得clicked Y轴标签对像
   * 
   * @param x
   *                   标签中的X位置
   * @param y
   *                   标签中的Y位置
   * @return 点击后的一个返回对象，如果不在区域或者其它错误，为null
   */
  public DrillDownDetail getClickedYAxisLabel(int x, int y)
  {
    Font pFont = m_GraphicsEx.getFont();

    // Null until drawYAxisLabels has run.
    if (m_PolYLabelList == null)
    {
      return null;
    }

    if (m_YAxisLabelFont != null)
    {
      m_GraphicsEx.setFont(m_YAxisLabelFont);
    }

    FontMetrics fontmetrics = m_GraphicsEx.getFontMetrics();

    NumberFormat numberformat = NumberFormat.getInstance();
    double flStartValue = m_YMinLabelValue;
    int totalYPos = m_PlusYClipLabels + m_MinusYClipLabels;
    int nStringHeight = fontmetrics.getHeight();
    int nOldXPos = m_HOffset; // 保持Y轴坐标值的不变性。
    int nOldYPos = m_VOffset; // 保持Y轴坐标值的不变性。
    double dbValue = 0.0;

    ValueFormat vf = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());
    if ((m_GraphYAxisDetail.getAxisLabelFormat() == null) ||
        (m_GraphYAxisDetail.getAxisLabelFormat().equals("")))
    {
      vf.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
      vf.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
      vf.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
      vf.setUnitText(m_GraphYAxisDetail.getUnitText());
      vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
    }

    if (m_GraphYAxisDetail.getAxisTickLineVisible())
    { // 调整标签的起始点
      nOldXPos -= getTickHeight(m_GraphYAxisDetail);
    }

    if (m_YAxisPosition == 4) // 右侧Y轴
    {
      nOldXPos += H_SPACE + m_XLength + m_GraphYAxisDetail.getAxisLineWidth();

      if (m_Is3DGraph)
      { // 调整水平3d
        nOldXPos += m_3DHOffset;
        nOldYPos -= m_3DVOffset;
      }
    }

    // Slot 0 is the bottom label at m_YMinLabelValue, and each slot adds one grid step through
    // FixedDecimal.add. drawYAxisLabels advances by the same total per slot, so the value returned
    // is the one printed on the hit label. Example: min -20, step 10, slot 3 gives 10.
    for (int i = 0; i <= totalYPos; i++) // 查找包含点击位置的标签
    {
      if (m_PolYLabelList[i] != null)
      {
        if (m_PolYLabelList[i].contains(x, y))
        {
          dbValue = flStartValue;
          m_GraphicsEx.setFont(pFont);
          // Only the value is filled; both indices are -1, and the labels and color are null.
          return new DrillDownDetail( -1, null, -1, null, dbValue, null);
        }
      }
      flStartValue = FixedDecimal.add(flStartValue, m_YAbsGradLabel);
    }

    m_GraphicsEx.setFont(pFont);
    return null;
  }

  /**
   * 画Y坐标
   */
  protected void drawYAxisLine()
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Color saveColor = m_GraphicsEx.getColor();
    Color nYAxisColor = m_GraphYAxisDetail.getAxisLineColor();
    int nYAxisWidth = m_GraphYAxisDetail.getAxisLineWidth();
    int nXAxisWidth = m_GraphXAxisDetail.getAxisLineWidth();

    if (nYAxisColor != null)
    {
      m_GraphicsEx.setColor(nYAxisColor);
    }

    // A left axis sits at m_HOffset; position 4 moves it past the X axis end and, in 3D, onto the
    // back plane.
    int nYAxisXPos = m_HOffset;
    int nYAxisYPos = m_VOffset;

    if (m_YAxisPosition == 4) // 右侧Y轴
    {
      nYAxisXPos += m_XLength + nYAxisWidth;
      if (m_Is3DGraph)
      {
        nYAxisXPos += m_3DHOffset;
        nYAxisYPos -= m_3DVOffset;
      }
    }

    // The axis is a filled rectangle, axis-width wide and m_YClipLength tall.
    m_GraphicsEx.fillRect(nYAxisXPos, nYAxisYPos,
                          nYAxisWidth,
                          m_YClipLength);
    // 绘制3d立体效果
    if ( (m_YAxisPosition == 4) && (m_Is3DGraph) &&
        m_3DHOffset != 0 && m_3DVOffset != 0)
    {
      // For a right axis on the back plane, startY works out to the front bottom edge (m_VOffset +
      // m_YClipLength), so the polygon joins the back axis foot to the front corner of the X axis.
      // It is skipped when either offset is 0, where there is no depth to bridge.
      int nStartY = nYAxisYPos + m_YClipLength + m_3DVOffset;

      Polygon polygon = new Polygon();
      polygon.addPoint(nYAxisXPos, nYAxisYPos + m_YClipLength);
      polygon.addPoint(nYAxisXPos + nYAxisWidth, nYAxisYPos + m_YClipLength);
      polygon.addPoint(nYAxisXPos - m_3DHOffset, nStartY + nXAxisWidth);
      polygon.addPoint(nYAxisXPos - m_3DHOffset, nStartY - nXAxisWidth / 2);
      m_GraphicsEx.fillPolygon(polygon);

    }
    m_GraphicsEx.setColor(saveColor);
  }

  /**
   * 初始化相关变量
   */
  protected void init(GraphPanel theLineGraph) throws GraphException
  {
    // The panel must be a LineGraph; any other GraphPanel fails this cast.
    m_LineGraph = (LineGraph) theLineGraph;
    m_GraphicsEx = m_LineGraph.m_GraphicsEx;
    m_Width = m_LineGraph.m_Width - H_SPACE;
    m_Height = m_LineGraph.m_Height;
    m_GraphTitleDetail = m_LineGraph.m_GraphTitleDetail;
    m_GraphXAxisDetail = m_LineGraph.m_GraphXAxisDetail;
    m_GraphYAxisDetail = m_LineGraph.m_GraphYAxisDetail;
    m_GraphZAxisDetail = m_LineGraph.m_GraphZAxisDetail;
    m_GraphLineDetail = m_LineGraph.m_GraphLineDetail;
    m_LinePosition = m_GraphLineDetail.getLinePosition();
    m_YAxisPosition = m_GraphYAxisDetail.getYAxisPosition();
    m_Is3DGraph = m_LineGraph.getGraph3DEffect();
    m_3DHOffset = m_LineGraph.getGraph3DHorizontalOffset();
    m_3DVOffset = m_LineGraph.getGraph3DVerticalOffset();
    m_XLabels = m_LineGraph.m_XLabelList.size();
    // At least one series, even without Z labels.
    m_ZLabels = (m_LineGraph.m_ZLabelList.size() == 0) ? 1 :
        m_LineGraph.m_ZLabelList.size();

    // 如没有GraphicsEx，返回。
    if (m_GraphicsEx == null)
    {
      // Without a context only settings and counts are copied; sizes stay unset, and every draw
      // method returns early on the same check.
      return;
    }

    // Title height is measured only for a visible, non-empty title; otherwise initFields sets it
    // to one font line.
    if (m_GraphTitleDetail.getGraphTitleVisible())
    {
      if (!(m_GraphTitleDetail.getGraphTitle().equals("")))
      { // 为计算出Title高度
        initTitle();
      }
    }

    // 初始化说明区域
    m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
    m_ExplanAreaAlign = m_GraphZAxisDetail.getZAxisAlignment();
    m_LineGraphExplanNotes = new LineGraphExplanNotes(m_GraphicsEx,
        m_LineGraph.m_OriginalClipRect, m_GraphZAxisDetail, m_GraphLineDetail,
        m_ExplanAreaPosition, m_LineGraph.m_ExplainNotesStrLen);

    // Second H_SPACE deduction; a side legend replaces this value below.
    m_GraphAreaWidth = m_Width - H_SPACE;

    // Stays 0 when the legend is hidden or the series have no labels, so the layout then ignores
    // the legend.
    m_ExplanAreaHeight = 0;
    m_ExplanAreaWidth = 0;

    if (m_GraphZAxisDetail.getZAxisVisible())
    {
      if (m_LineGraph.m_ZLabelList.size() > 0)
      {
        // Top or bottom legend: height is measured within the plot width and the caption height
        // fits in what is left. Width is then remeasured for the final height, and a border adds
        // twice its width both ways. The shadow is added later in drawExplanNotes.
        if ( (1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition))
        { //如果在上面或者下面
          // 计算高度
          m_ExplanAreaHeight = m_LineGraphExplanNotes.getNoteHeight(
              m_GraphAreaWidth, m_Height - m_TitleHeight, m_LineGraph.m_ZLabelList);

          int nNoteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(
              m_GraphAreaWidth,
              m_Height - m_TitleHeight -
              m_ExplanAreaHeight);

          m_ExplanAreaHeight += nNoteNameHeight;

          // 重新计算宽
          m_ExplanAreaWidth = m_LineGraphExplanNotes.getNoteWidth(
              m_GraphAreaWidth,
              m_ExplanAreaHeight - nNoteNameHeight, m_LineGraph.m_ZLabelList);

          // 加上边框
          if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
          {
            m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
            m_ExplanAreaHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
          }
        }
        else
        { // 左右
          // Side legend: width first, then the caption height at that width, then the width
          // remeasured with the caption height taken off.
          int nNoteNameHeight;

          m_ExplanAreaHeight = 0;
          m_ExplanAreaWidth = m_LineGraphExplanNotes.getNoteWidth(
              m_GraphAreaWidth,
              m_Height - m_TitleHeight, m_LineGraph.m_ZLabelList);
          nNoteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(
              m_ExplanAreaWidth,
              m_Height - m_TitleHeight);

          m_ExplanAreaWidth = m_LineGraphExplanNotes.getNoteWidth(m_GraphAreaWidth,
              m_Height - m_TitleHeight - nNoteNameHeight, m_LineGraph.m_ZLabelList);

          if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
          {
            m_ExplanAreaWidth += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
            m_ExplanAreaHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
          }

          // The plot width shrinks by the legend and the gap. Example: m_Width 500 with a 100 px
          // legend leaves 380.
          m_GraphAreaWidth = m_Width - m_ExplanAreaWidth - EXPLAN_HOFFSET;

        }
      }
    }

    // initFields reads the title and legend sizes set above, so it has to run last.
    initFields();
  }

  /**
   * 画X轴分割线及刻度线
   */
  protected void drawXAxisGridAndTick()
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Color nSaveColor = m_GraphicsEx.getColor();

    // Nothing is drawn when neither grid lines nor ticks are visible.
    if (m_GraphXAxisDetail.getAxisGridLineVisible() ||
        m_GraphXAxisDetail.getAxisTickLineVisible())
    {
      int m_nAxisLineWidth = m_GraphXAxisDetail.getAxisLineWidth();
      int m_nLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
      int nGridLineWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
      int nGridLineStyle = m_GraphXAxisDetail.getAxisGridLineStyle();
      Color nGridColor = m_GraphXAxisDetail.getAxisGridLineColor();
      int nTickLineWidth = m_GraphXAxisDetail.getAxisTickLineWidth();
      int nTickLineHeight = m_GraphXAxisDetail.getAxisTickLineHeight();
      int nAdjustedHeight = getTickHeight(m_GraphXAxisDetail);
      Color nTickLineColor = m_GraphXAxisDetail.getAxisTickLineColor();

      if (nGridColor == null)
      {
        nGridColor = nSaveColor;
      }

      if (nTickLineColor == null)
      {
        nTickLineColor = nSaveColor;
      }

      // 分格线
      int nLabels = m_XLabels;
      // Vertical grid lines per label position: one fewer than the labels for a right axis or in
      // 2D. In 3D with a left axis there is one per label, and 2 for a single label. Example: 5
      // labels in 2D draw 4 lines.
      if (m_YAxisPosition == 4)
      {
        nLabels = m_XLabels - 1;
      }
      else
      {
        if (!m_Is3DGraph)
        {
          nLabels = m_XLabels - 1;
        }
        else
        {
          if (m_XLabels == 1)
          {
            nLabels = 2;
          }
        }
      }

      for (int i = 0; i < nLabels; i++)
      {
        // 分格线Start
        if (m_GraphXAxisDetail.getAxisGridLineVisible())
        {

          Rectangle clipR = m_GraphicsEx.getClipBounds();

          if (clipR != null)
          {
            m_GraphicsEx.setClip(clipR.x, clipR.y, clipR.width,
                                 clipR.height);
          }

          m_GraphicsEx.setColor(nGridColor);

          // A thick grid line is nGridLineWidth adjacent one-pixel lines.
          for (int j = 0; j < nGridLineWidth; j++)
          {
            if (m_Is3DGraph)
            {

              // 3D line: a floor diagonal from the front bottom at the label position back by the
              // depth, then up the back wall by m_YClipLength.
              int x1 = m_HOffset + m_XGradLength * i +
                  m_nLineWidth + j;
              int y1 = m_VOffset + m_YClipLength - 1;
              int x2 = x1 +
                  m_3DHOffset;
              int y2 = y1 - m_3DVOffset + 1;

              // 横向分格线
              m_GraphicsEx.drawLineEx(x1, y1, x2, y2, nGridLineStyle);
              // 纵向格线
              m_GraphicsEx.drawLineEx(x2, y2, x2, y2 - m_YClipLength,
                                      nGridLineStyle);
            }
            else
            {

              // In 2D, position 2 puts lines at steps 1 to n, leaving step 0 to the Y axis; other
              // positions use steps 0 to n-1.
              int x1 = m_HOffset;
              if (m_YAxisPosition == 2)
              {
                x1 = x1 + m_XGradLength * (i + 1);
              }
              else
              {
                x1 = x1 + m_XGradLength * i;
              }

              // Centers the thickness on the position: width 3 gives offsets -1, 0 and +1.
              x1 = x1 + m_nLineWidth + j - nGridLineWidth / 2;

              int y1 = m_VOffset + m_YClipLength - 1;
              int x2 = x1;
              int y2 = y1 - m_YClipLength + 1;

              m_GraphicsEx.drawLineEx(x1, y1, x2, y2, nGridLineStyle);
            }
          }

          m_GraphicsEx.setColor(nSaveColor); // 恢复

        } // 分格线End
      }

      // 刻度线
      int nTickLabels;
      // Ticks: one fewer for a right axis in 2D, and index 0 is skipped below, so no tick sits on
      // the Y axis.
      if (m_YAxisPosition == 4 && !m_Is3DGraph)
      {
        nTickLabels = m_XLabels - 1;
      }
      else
      {
        nTickLabels = m_XLabels;
      }

      for (int i = 0; i < nTickLabels; i++)
      {
        if (m_GraphXAxisDetail.getAxisTickLineVisible())
        {
          if (i != 0) // 第一根线无偏移线
          {
            m_GraphicsEx.setColor(nTickLineColor);
            // The tick rectangle is centered on the label position. Its top is the axis y minus
            // the inner part (height minus outer part), and it runs tick height plus axis width
            // down. Example: height 6 at position 3 runs from 3 px above the axis, through it, to
            // 3 px below.
            m_GraphicsEx.fillRect(m_HOffset +
                                  m_XGradLength *
                                  i +
                                  m_nLineWidth -
                                  nTickLineWidth / 2,
                                  m_VOffset +
                                  m_YClipLength -
                                  (nTickLineHeight -
                                   nAdjustedHeight),
                                  nTickLineWidth,
                                  nTickLineHeight +
                                  m_nAxisLineWidth);
            m_GraphicsEx.setColor(nSaveColor);
          }

        }
      }
    }

  }

  /**
   * 画Y轴分割线及刻度线
   */
  protected void drawYAxisGridAndTick()
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Color nSaveColor = m_GraphicsEx.getColor();

    if (m_GraphYAxisDetail.getAxisTickLineVisible() ||
        m_GraphYAxisDetail.getAxisGridLineVisible())
    {
      // Horizontal lines are counted from the top. 2D draws the top line down to the one just
      // above the X axis; 3D draws one more so the back wall gets its bottom edge.
      int nRealYClipLabels = m_YClipLabels;

      Color ngraphColor;
      Color ngridColor = m_GraphYAxisDetail.getAxisGridLineColor();
      int nAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();
      int nGridLineWidth;
      int nGridLineStyle;

      int nTickLineWidth = m_GraphYAxisDetail.getAxisTickLineWidth();
      Color nTickLineColor = m_GraphYAxisDetail.getAxisTickLineColor();

      int nAdjustedHeight = getTickHeight(m_GraphYAxisDetail);
      // 坐标偏移线
      int at = getTickAt(m_GraphYAxisDetail);

      if (nTickLineColor == null)
      {
        nTickLineColor = nSaveColor;
      }
      if (m_Is3DGraph)
      {
        nRealYClipLabels++; // 3D时多画一根
      }

      for (int i = 0; i < nRealYClipLabels; i++)
      {

        if (m_GraphYAxisDetail.getAxisGridLineVisible())
        {
          // 分格线Start

          ngraphColor = ngridColor;
          nGridLineWidth = m_GraphYAxisDetail.getAxisGridLineWidth();
          nGridLineStyle = m_GraphYAxisDetail.getAxisGridLineStyle();

          // 显示0的格子线
          if (m_GraphYAxisDetail.getZeroGridLineVisible())
          {
            // Counted from the top, index m_PlusYClipLabels is the zero line. Example: 3 positive
            // and 2 negative steps put zero at i = 3, drawn with the zero-line color, width and
            // style.
            if (i == m_PlusYClipLabels)
            {
              ngraphColor = m_GraphYAxisDetail.getZeroGridLineColor();
              nGridLineWidth = m_GraphYAxisDetail.getZeroGridLineWidth();
              nGridLineStyle = m_GraphYAxisDetail.getZeroGridLineStyle();
            }
          }

          if (ngraphColor == null)
          {
            ngraphColor = nSaveColor;
          }
          m_GraphicsEx.setColor(ngraphColor);

          Rectangle clipR = m_GraphicsEx.getClipBounds();

          if (clipR != null)
          {
            m_GraphicsEx.setClip(clipR.x, clipR.y, clipR.width,
                                 clipR.height);
          }

          for (int j = 0; j < nGridLineWidth; j++)
          {
            // 3D: a diagonal from the Y axis back by the depth, then across the back wall for
            // m_XLength.
            if (m_Is3DGraph)
            {
              int x1 = m_HOffset + nAxisLineWidth;
              int y1 = m_VOffset + (m_YGradLength * i) + j - nGridLineWidth / 2;

              int x2a = x1 + m_3DHOffset;
              int y2a = y1 - m_3DVOffset;

              m_GraphicsEx.drawLineEx(x1, y1, x2a, y2a, nGridLineStyle);
              m_GraphicsEx.drawLineEx(x2a, y2a, x2a + m_XLength, y2a,
                                      nGridLineStyle);
            }
            else
            {
              // 2D: one line from the Y axis across m_XLength, its thickness centered as in the X
              // grid.
              m_GraphicsEx.drawLineEx(m_HOffset + nAxisLineWidth,
                                      m_VOffset +
                                      (m_YGradLength * i) + j -
                                      nGridLineWidth / 2,
                                      m_HOffset + m_XLength + nAxisLineWidth,
                                      m_VOffset +
                                      (m_YGradLength * i) + j - nGridLineWidth / 2,
                                      nGridLineStyle);
            }
          }

          m_GraphicsEx.setColor(nSaveColor); //恢复

          // 分格线end

        }
        // 坐标偏移线
        if (m_GraphYAxisDetail.getAxisTickLineVisible())
        {
          int startX = m_HOffset;
          int startY = m_VOffset - nTickLineWidth / 2;

          // The tick base is the axis x; a right axis and the 3D depth move it the same way
          // drawYAxisLine does.
          if (m_YAxisPosition == 4) // 右侧Y轴
          {
            startX += m_XLength + m_GraphYAxisDetail.getAxisLineWidth();
            if (m_Is3DGraph)
            {
              startX += m_3DHOffset;
              startY -= m_3DVOffset;
            }
          }

          // 绘制
          m_GraphicsEx.setColor(nTickLineColor);

          if (m_YAxisPosition == 2) // 左侧Y轴
          {
            // Left axis: ticks at indices 1 to m_YClipLabels-1 start getTickHeight left of the
            // axis. Other positions draw from index 0 to the loop's end, starting getTickAt left
            // of the axis. Each tick is tick height plus axis width long and tick width thick.
            if ( (i < m_YClipLabels) && (i != 0))
            {
              m_GraphicsEx.fillRect(startX - nAdjustedHeight,
                                    startY + (i * m_YGradLength),
                                    m_GraphYAxisDetail.getAxisTickLineHeight() + nAxisLineWidth,
                                    nTickLineWidth);
              m_GraphicsEx.setColor(nSaveColor);
            }
          }
          else
          {
            if (i <= m_YClipLabels)
            {
              m_GraphicsEx.fillRect(startX - at,
                                    startY + (i * m_YGradLength),
                                    m_GraphYAxisDetail.getAxisTickLineHeight() + nAxisLineWidth,
                                    nTickLineWidth);

              m_GraphicsEx.setColor(nSaveColor);
            }

          }

        } // end 坐标偏移线
      }

      m_GraphicsEx.setColor(nSaveColor);
    }

  }

  /**
   * 取得刻度线伸出坐标轴外侧的高度
   */
  static public int getTickHeight(AxisDetail pAxisDetail)
  {
    int nReturnValue = 0;

    // Outer part of the tick: 0 at position 2, half at 3, the whole height otherwise. Label and
    // layout code add it to keep text clear of the ticks.
    switch (pAxisDetail.getAxisTickLinePosition())
    {
      case 2:
        nReturnValue = 0;
        break;
      case 3:
        nReturnValue = pAxisDetail.getAxisTickLineHeight() / 2;
        break;
      default:
        nReturnValue = pAxisDetail.getAxisTickLineHeight();
        break;
    } //end switch
    return nReturnValue;
  }

  /**
   * 画Y轴标签
   */
  protected void drawYAxisLabels()
  {

    if (m_GraphicsEx == null)
    {
      return;
    }

    Font pOldFont = m_GraphicsEx.getFont(); // 保存原有GraphicsEx的Font
    Color pOldColor = m_GraphicsEx.getColor(); // 保存原有GraphicsEx的Color

    GraphYAxisDetail pAxisDetail = m_GraphYAxisDetail;
    AxisDetail pHAxisDetail2 = m_GraphXAxisDetail;

    int nXLineWidth = pHAxisDetail2.getAxisLineWidth(); // 坐标X轴线的宽度
    int nAxisLineWidth = pAxisDetail.getAxisLineWidth(); // 坐标Y轴线的宽度
    boolean bOverLap = pAxisDetail.getOverLapAxisLabelEnable();
    // Widest Y label sample, used to decide how many grid slots one rotated label needs.
    String maxLabel = m_GraphLabel.getYMaxLabelWidthString();

    Color pStripColor = null; // Y格线背景的颜色
    int nDpWidth = 0;
    double flEndValue = 0.0;
    int totalYPos = m_PlusYClipLabels + m_MinusYClipLabels;
    // One polygon slot per grid line, from the bottom (0) to the top (totalYPos), rebuilt on each
    // draw.
    m_PolYLabelList = new Polygon[totalYPos + 1];
    Color pColor = null;
    Color nRangeOutColor = null;
    ValueFormat vf = null;

    if (m_YAxisLabelFont != null)
    {
      m_GraphicsEx.setFont(m_YAxisLabelFont);
    }
    FontMetrics fm = m_GraphicsEx.getFontMetrics();

    int tmpStartXPos = m_HOffset;
    int nAngle = 0;

    boolean bDrawLable = pAxisDetail.getAxisLabelVisible();
    boolean bDrawGrid = pAxisDetail.getAxisGridLineVisible();
    boolean bDrawStrip = pAxisDetail.getAxisGridStripVisible();

    if (bDrawStrip)
    {
      pStripColor = pAxisDetail.getAxisGridStripColor();
      if (pStripColor == null)
      {
        pStripColor = pOldColor;
      }

      // With grid lines shown, each strip starts below the grid line's width.
      if (bDrawGrid) //分格线边框相对分割线起点移动
      {
        nDpWidth = pAxisDetail.getAxisGridLineWidth();
      }
    }

    if (bDrawLable)
    {
      NumberFormat numberformat = NumberFormat.getInstance();
      flEndValue = m_YMinLabelValue;
      pColor = pAxisDetail.getAxisLabelForeground();
      // 标签背景色
      nRangeOutColor = pAxisDetail.getAxisLabelBackground();

      // 计算旋转后标签所占的高度，以决定显示的阶段步骤
      int nStringHeight = fm.getHeight();
      int nStringWidth = fm.stringWidth(maxLabel);
      nAngle = pAxisDetail.getAxisLabelAlignAngle();
      // The rotated label height is the larger of width * sin and height * cos, and the label step
      // is that height over the grid step, rounded. Example: 40 x 12 text at 30 degrees spans 20
      // px, so with 15 px steps every label shows; at 90 degrees it spans 40 px and every third
      // one shows.
      double nLabelW = nStringWidth * Math.sin(Math.toRadians(Math.abs(nAngle)));
      double nLabelH = nStringHeight * Math.cos(Math.toRadians(Math.abs(nAngle)));
      double nLabelSpan = nLabelW;
      if (nLabelW < nLabelH)
      {
        nLabelSpan = nLabelH;
      }
      m_YLabelVSteps = (int) Math.round(nLabelSpan / m_YGradLength);
      // With overlap allowed, or a span that rounds to 0, every slot gets a label.
      if (m_YLabelVSteps <= 0 || bOverLap)
      {
        m_YLabelVSteps = 1;
      }

      if (pColor == null)
      {
        pColor = pOldColor;
      }
      if (nRangeOutColor == null)
      {
        nRangeOutColor = pOldColor;
      }

      vf = new ValueFormat(pAxisDetail.getAxisLabelFormat());
      if ((pAxisDetail.getAxisLabelFormat() == null) ||
          pAxisDetail.getAxisLabelFormat().equals(""))
      {
        vf.setMaximumFractionDigit(pAxisDetail.getMaximumFractionDigit());
        vf.setCommaFormat(pAxisDetail.isCommaFormatted());
        vf.setSuffixUnit(pAxisDetail.getUnitPosition());
        vf.setUnitText(pAxisDetail.getUnitText());
        vf.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
      }

      // Visible ticks push the label start outward by the outer tick part: right for position 4,
      // left otherwise.
      if (pAxisDetail.getAxisTickLineVisible())
      { // 调整标签的起始点
        if (m_YAxisPosition == 4)
        {
          tmpStartXPos += getTickHeight(m_GraphYAxisDetail);
        }
        else
        {
          tmpStartXPos -= getTickHeight(m_GraphYAxisDetail);
        }
      }
    }

    // Y轴单位标签
    String strUnitLabel = m_LineGraph.getYAxisUnitLabel();
    // The unit label is anchored half a line above the axis top: right-aligned at m_HOffset for
    // position 2, left-aligned past the axis otherwise, and on the back plane in 3D.
    if ( (strUnitLabel != null) && !strUnitLabel.equals(""))
    {
      int nUnitHeight = fm.getHeight();
      Color nUnitFgColor = pAxisDetail.getAxisLabelForeground();
      Color nUnitBgColor = pAxisDetail.getAxisLabelBackground();
      if (nUnitFgColor == null)
      {
        nUnitFgColor = pOldColor;
      }
      if (nUnitBgColor == null)
      {
        nUnitBgColor = pOldColor;
      }

      if (m_YAxisPosition == 2)
      {
        m_TextAlign.setAlignType(TextAlign.RIGHT);
        m_TextAlign.drawString(m_GraphicsEx, strUnitLabel, nUnitFgColor,
                               pAxisDetail.getAxisLabelBackgroundVisible(),
                               nUnitBgColor, m_HOffset,
                               m_VOffset - nUnitHeight / 2);
      }
      else
      {
        m_TextAlign.setAlignType(TextAlign.LEFT);
        int startX = H_SPACE + m_HOffset + m_XLength + nAxisLineWidth;
        int startY = m_VOffset - nUnitHeight / 2;
        if (m_Is3DGraph)
        {
          startX += m_3DHOffset;
          startY -= m_3DVOffset;
        }
        m_TextAlign.drawString(m_GraphicsEx, strUnitLabel, nUnitFgColor,
                               pAxisDetail.getAxisLabelBackgroundVisible(),
                               nUnitBgColor, startX, startY);
      }
      m_GraphicsEx.setColor(pOldColor);
    }

    if (bDrawLable || bDrawStrip)
    {
      if (m_YAxisLabelFont != null)
      {
        m_GraphicsEx.setFont(m_YAxisLabelFont);
      }

      // Strips count from the top (y = m_VOffset + i * step), while labels count from the bottom
      // (y = m_VOffset + m_YClipLength - i * step).
      for (int i = 0; i <= totalYPos; i++)
      {
        // 格线背景
        if (bDrawStrip && (i % 2 == 0) && i < totalYPos)
        {
          // Only even bands are filled and never past the last band, so 5 bands fill bands 0, 2
          // and 4.
          m_GraphicsEx.setColor(pStripColor); // 设置格线颜色

          if (m_Is3DGraph) // 3d形式
          {

            int x1 = m_HOffset + nAxisLineWidth; // 除掉Y轴坐标才是背景的起始位置
            int y1 = m_VOffset + (m_YGradLength * i) + nDpWidth;
            int x2a = x1 + m_3DHOffset;
            int y2a = y1 - m_3DVOffset;

            // 3D strip: the side-wall parallelogram from getPolygon plus the matching band on the
            // back wall.
            Polygon shape = getPolygon(x1, y1,
                                       0,
                                       m_YGradLength + 1,
                                       m_3DHOffset,
                                       m_3DVOffset + 1);
            m_GraphicsEx.fillPolygon(shape);
            m_GraphicsEx.fillRect(x2a - 1, y2a,
                                  m_XLength + 1,
                                  m_YGradLength);

          }
          else
          {

            int x1 = m_HOffset + nAxisLineWidth;
            int y1 = m_VOffset + (m_YGradLength * i) + nDpWidth;

            m_GraphicsEx.fillRect(x1, y1, m_XLength, m_YGradLength);

          }

          m_GraphicsEx.setColor(pOldColor); // 恢复格线颜色

        }

        // Only every m_YLabelVSteps-th slot gets a label, a value and a polygon.
        if (bDrawLable && i % m_YLabelVSteps == 0) // 按阶段
        {
          Polygon joinBounds = null;

          // Whole and fractional values differ only in the fallback text and, for position 2, in
          // the baseline nudge: a quarter font height for whole values, half for fractions.
          if (flEndValue == Math.ceil(flEndValue)) // 整数显示情况
          {
            String value = null;
            if (vf != null)
            {
              value = vf.getString(new Double(flEndValue));
            }
            else
            {
              value = String.valueOf((long) flEndValue);
            }

            // The axis display map may replace the formatted text.
            value = Common.getDisplayValue(pAxisDetail.getAxisDisplayMap(),
                value);
            if (m_YAxisPosition == 2)
            {
              m_TextAlign.setAlignType(TextAlign.RIGHT);
              joinBounds = m_TextAlign.drawString(m_GraphicsEx,
                  value,
                  pColor,
                  pAxisDetail.getAxisLabelBackgroundVisible(),
                  nRangeOutColor,
                  tmpStartXPos,
                  m_VOffset + m_YClipLength - i * m_YGradLength +
                  (m_FontHeight / 4),
                  nAngle, true);
            }
            else
            {
              m_TextAlign.setAlignType(TextAlign.LEFT);
              int startX = tmpStartXPos + H_SPACE + m_XLength +
                  nAxisLineWidth;
              int startY = m_VOffset + m_YClipLength - i * m_YGradLength +
                  (m_FontHeight / 2);
              if (m_Is3DGraph) // 3d形式
              {
                startX += m_3DHOffset; // 整体向后移动一点
                startY -= m_3DVOffset;
              }
              joinBounds = m_TextAlign.drawString(m_GraphicsEx,
                  value,
                  pColor,
                  pAxisDetail.getAxisLabelBackgroundVisible(),
                  nRangeOutColor,
                  startX,
                  startY,
                  nAngle, true);
            }
          }
          else // 小数显示情况
          {
            String value = "";
            if (vf != null)
            {
              value = vf.getString(new Double(flEndValue));
            }
            else
            {
              value = String.valueOf(flEndValue);
            }

            value = Common.getDisplayValue(pAxisDetail.getAxisDisplayMap(),
                value);
            if (m_YAxisPosition == 2)
            {
              m_TextAlign.setAlignType(TextAlign.RIGHT);
              joinBounds = m_TextAlign.drawString(m_GraphicsEx,
                  value,
                  pColor,
                  pAxisDetail.getAxisLabelBackgroundVisible(),
                  nRangeOutColor,
                  tmpStartXPos,
                  m_VOffset + m_YClipLength - i * m_YGradLength +
                  (m_FontHeight / 2),
                  nAngle, true);
            }
            else
            {
              m_TextAlign.setAlignType(TextAlign.LEFT);
              int startX = H_SPACE + tmpStartXPos + m_XLength + nAxisLineWidth;
              int startY = m_VOffset + m_YClipLength - i * m_YGradLength +
                  (m_FontHeight / 2);
              if (m_Is3DGraph) // 3d形式
              {
                startX += m_3DHOffset; // 整体向后移动一点
                startY -= m_3DVOffset;
              }

              joinBounds = m_TextAlign.drawString(m_GraphicsEx,
                  value,
                  pColor,
                  pAxisDetail.getAxisLabelBackgroundVisible(),
                  nRangeOutColor,
                  startX,
                  startY,
                  nAngle, true);
            }
          }
          // Skipped slots stay null, which getClickedYAxisLabel relies on.
          m_PolYLabelList[i] = joinBounds;
          // The value advances by the step times the label step, so slot i shows m_YMinLabelValue
          // + i * m_YAbsGradLabel.
          flEndValue = FixedDecimal.add(flEndValue, m_YAbsGradLabel * m_YLabelVSteps);
          m_GraphicsEx.setColor(pOldColor);
        }
      }
      m_GraphicsEx.setFont(pOldFont);
    }

    // The hit rectangle spans the label column plus half a font height above and below the axis;
    // hidden labels give an empty rectangle.
    if (bDrawLable)
    {
      if (m_YAxisPosition == 2)
      {
        m_GraphYAxisRectangle = new Rectangle(m_HOffset -
                                              m_YMaxLabelWidth,
                                              m_VOffset -
                                              m_FontHeight / 2,
                                              m_YMaxLabelWidth,
                                              m_YClipLength +
                                              m_FontHeight);

      }
      else
      {

        int startX = H_SPACE + m_HOffset + m_XLength +
            pAxisDetail.getAxisLineWidth();
        int startY = m_VOffset - m_FontHeight / 2;
        if (m_Is3DGraph)
        {
          startX += m_3DHOffset;
          startY -= m_3DVOffset;
        }
        m_GraphYAxisRectangle = new Rectangle(startX,
            startY, //y 起始坐标
            m_YMaxLabelWidth, m_YClipLength + m_FontHeight);
      }
    }
    else
    {
      m_GraphYAxisRectangle = new Rectangle(0, 0, 0, 0);
    }

    // Y轴名称显示Start
    String strName = pAxisDetail.getAxisName();
    // The name is drawn as a column near the left edge, or past the labels of a right axis, and a
    // left legend (position 7) pushes it right. Its width comes from the max line count times the
    // widest glyph plus one line, plus border and shadow.
    if (pAxisDetail.getAxisNameVisible() && !(strName.equals("")) &&
        pAxisDetail.getAxisNameMaxLine() > 0)
    {
      if (pAxisDetail.getAxisNameFont() != null)
      {
        m_GraphicsEx.setFont(pAxisDetail.getAxisNameFont());
      }

      FontMetrics fm1 = m_GraphicsEx.getFontMetrics();
      int nHeight = fm1.getHeight();
      int nCharMaxWidth = DrawString.getCharMaxWidth(fm1);
      int nStartX = H_SPACE + nHeight / 2;
      int nStartY = m_VOffset;

      m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();

      Color nTextBgColor, nTextFgColor;
      nTextFgColor = pAxisDetail.getAxisNameForeground();
      nTextBgColor = pAxisDetail.getAxisNameBackground();
      if (m_YAxisPosition == 4)
      { // 右Y起始位置
        nStartX += m_HOffset + m_XLength + m_YMaxLabelWidth;
        if (m_Is3DGraph)
        {
          nStartX += m_3DHOffset;
          nStartY -= m_3DVOffset;
        }
      }
      else
      {
        if ( (m_GraphZAxisDetail.getZAxisVisible()) &&
            (m_LineGraph.m_ZLabelList.size() > 0))
        {
          if (7 == m_ExplanAreaPosition)
          {
            nStartX += m_ExplanAreaWidth + EXPLAN_HOFFSET;
          }

        }
      }
      if (nTextFgColor == null)
      {
        nTextFgColor = pOldColor;
      }
      if (nTextBgColor == null)
      {
        nTextBgColor = pOldColor;
      }

      int nTextHeight = nCharMaxWidth * pAxisDetail.getAxisNameMaxLine();

      int nBorderStyle = pAxisDetail.getAxisNameBorderStyle();
      int nShadowStyle = pAxisDetail.getAxisNameShadowStyle();

      nTextHeight += nHeight;

      if (nBorderStyle != -1)
      {
        nTextHeight += 2 * pAxisDetail.getAxisNameBorderWidth();
      }

      if (nShadowStyle != -1)
      {
        nTextHeight += 2 * pAxisDetail.getAxisNameShadowWidth();
      }

      // The name's width is measured in that column, and it is then drawn over the full plot
      // height.
      int nTextWidth = DrawString.getStringWidth(m_GraphicsEx,
                                                 strName,
                                                 nTextHeight,
                                                 m_YClipLength,
                                                 nBorderStyle,
                                                 pAxisDetail.
                                                 getAxisNameBorderWidth(),
                                                 nShadowStyle,
                                                 pAxisDetail.getAxisNameShadowWidth(),
                                                 pAxisDetail.getAxisNameAlign(), 1);

      m_GraphicsEx.setColor(nTextFgColor);
      DrawString.drawString(m_GraphicsEx,
                            strName,
                            nStartX, nStartY,
                            nTextWidth,
                            m_YClipLength,
                            pAxisDetail.getAxisNameBackgroundVisible(),
                            nTextBgColor,
                            nBorderStyle,
                            pAxisDetail.
                            getAxisNameBorderWidth(),
                            pAxisDetail.getAxisNameBorderColor(),
                            nShadowStyle,
                            pAxisDetail.getAxisNameShadowWidth(),
                            pAxisDetail.getAxisNameShadowColor(),
                            pAxisDetail.getAxisNameAlign(), 1);

    } // Y轴名称显示END

    // Restores the caller's font and color.
    m_GraphicsEx.setFont(pOldFont);
    m_GraphicsEx.setColor(pOldColor);

  } //画Y轴标签函数END

  protected void drawGraph()
  {
    // Points are recomputed on every paint from the current layout and data.
    Vector lineData = calcLinePoints();

    drawGraph(lineData);
  }

  /**
   * Draw point graph
   */
  protected void DrawPointGraph(double nPointX[],
                                double nPointY[],
                                LineGraphRowInfo pLineRowInfo)
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    int nPts = nPointX.length;

    int nDrawX, nDrawY;

    // Each point, rounded to whole pixels, gets the series marker.
    for (int i = 0; i < nPts; i++)
    {
      nDrawX = (int) Math.round(nPointX[i]);
      nDrawY = (int) Math.round(nPointY[i]);

      DraeDataPointShape(m_GraphicsEx, nDrawX, nDrawY, pLineRowInfo); //画数据点

    }
  }

  /**
   * lineData holds, per series, a Vector of the x array then the y array, as calcLinePoints builds
   * it; format rows come from m_GraphFormTable by the same index.
   */
  public void drawGraph(Vector lineData)
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Color pSaveColor = m_GraphicsEx.getColor();

    // Spline samples per segment: n points give 50 * (n - 1) + 1 samples, so 4 points give 151.
    int nPoints = 50;
    double nSplineX[] = null;
    double nSplineY[] = null;

    // The cache lives only for this call and is keyed "x"+i and "y"+i.
    Hashtable nSplineTab = new Hashtable(); // Spline缓存表

    // 点线图
    if ( (m_LineGraph.getGraphType() == 3) ||
        (m_LineGraph.getGraphType() == 21) ||
        (m_LineGraph.getGraphType() == 26) ||
        (m_LineGraph.getGraphType() == 39) ||
        (m_LineGraph.getGraphType() == 41) ||
        (m_LineGraph.getGraphType() == 18))
    {
      // The type codes in the three blocks select lines with markers, markers only, and plain
      // lines or 3D strips; a type in no list draws no series. Shadows are drawn first, and only
      // for 3D, shadow-enabled, straight and unstyled lines, so the lines are drawn over them.
      if (m_Is3DGraph && m_GraphLineDetail.getLineShadowVisible()) //画阴影
      {
        if (!m_LineGraph.getGraphStyledLineEnable() &&
            !m_LineGraph.getGraphCurvedLineEnable())
        {
          for (int i = 0; i < m_ZLabels; i++)
          { // 画Z轴数据线
            Vector oneLineData = (Vector) lineData.elementAt(i);
            double[] nPointX = (double[]) oneLineData.elementAt(0);
            double[] nPointY = (double[]) oneLineData.elementAt(1);
            LineGraphRowInfo pLineRowInfo = (LineGraphRowInfo) m_LineGraph.
                m_GraphFormTable.elementAt(i);

            DrawLineGraphShadow(nPointX, nPointY, pLineRowInfo);
          }
        }
      }

      for (int i = 0; i < m_ZLabels; i++)
      { // 画Z轴数据线
        Vector oneLineData = (Vector) lineData.elementAt(i);
        double[] nPointX = (double[]) oneLineData.elementAt(0);
        double[] nPointY = (double[]) oneLineData.elementAt(1);
        LineGraphRowInfo pLineRowInfo = (LineGraphRowInfo) m_LineGraph.
            m_GraphFormTable.elementAt(i);

        // Styled lines take precedence over curves.
        if (m_LineGraph.getGraphStyledLineEnable())
        { // 画Styled Line Graph
          DrawStyledGraphLine(nPointX, nPointY, pLineRowInfo);
        }
        else
        {
          if (m_LineGraph.getGraphCurvedLineEnable())
          { // 标准方式 Spline

            String sKey = "x" + i;
            nSplineX = (double[]) nSplineTab.get(sKey);
            sKey = "y" + i;
            nSplineY = (double[]) nSplineTab.get(sKey);

            // Spline samples replace the points only when the cache has none for this series.
            if (nSplineX == null || nSplineY == null)
            {
              nSplineX = new double[nPoints * (nPointX.length - 1) + 1];
              nSplineY = new double[nPoints * (nPointY.length - 1) + 1];
              computeSplineSlopePoints(nPointX,
                                       nPointY, nSplineX, nSplineY, nPoints);

              nSplineTab.put("x" + i, nSplineX);
              nSplineTab.put("y" + i, nSplineY);

              nPointX = nSplineX;
              nPointY = nSplineY;
            }
          }
          DrawLineGraph(nPointX, nPointY, pLineRowInfo);
        }
      }

      // Markers go after all lines so no later line covers them; they sit on the original points,
      // not on the spline samples.
      for (int i = 0; i < m_ZLabels; i++)
      { // 画Z轴数据点
        Vector oneLineData = (Vector) lineData.elementAt(i);
        double[] nPointX = (double[]) oneLineData.elementAt(0);
        double[] nPointY = (double[]) oneLineData.elementAt(1);
        LineGraphRowInfo pLineRowInfo = (LineGraphRowInfo) m_LineGraph.
            m_GraphFormTable.elementAt(i);
        DrawPointGraph(nPointX, nPointY, pLineRowInfo);
      }
    } //End 点线图

    // Point Graph
    if ( (m_LineGraph.getGraphType() == 4) ||
        (m_LineGraph.getGraphType() == 23) ||
        (m_LineGraph.getGraphType() == 28) ||
        (m_LineGraph.getGraphType() == 40) ||
        (m_LineGraph.getGraphType() == 42) ||
        (m_LineGraph.getGraphType() == 19))
    {
      for (int i = 0; i < m_ZLabels; i++) // 画Z轴数据点
      {
        Vector oneLineData = (Vector) lineData.elementAt(i);
        double[] nPointX = (double[]) oneLineData.elementAt(0);
        double[] nPointY = (double[]) oneLineData.elementAt(1);
        LineGraphRowInfo pLineRowInfo = (LineGraphRowInfo) m_LineGraph.
            m_GraphFormTable.elementAt(i);
        DrawPointGraph(nPointX, nPointY, pLineRowInfo);
      }

    } //End  Point Graph

    // Line Graph 2D/3D
    if ( (m_LineGraph.getGraphType() == 5) ||
        (m_LineGraph.getGraphType() == 22) ||
        (m_LineGraph.getGraphType() == 27))
    {
      for (int i = 0; i < m_ZLabels; i++)
      {
        Vector oneLineData = (Vector) lineData.elementAt(i);
        double[] nPointX = (double[]) oneLineData.elementAt(0);
        double[] nPointY = (double[]) oneLineData.elementAt(1);
        LineGraphRowInfo pLineRowInfo = (LineGraphRowInfo) m_LineGraph.
            m_GraphFormTable.elementAt(i);

        if (m_LineGraph.getGraphCurvedLineEnable())
        { // 标准方式 Spline
          String sKey = "x" + i;
          nSplineX = (double[]) nSplineTab.get(sKey);
          sKey = "y" + i;
          nSplineY = (double[]) nSplineTab.get(sKey);

          if (nSplineX == null || nSplineY == null)
          {
            nSplineX = new double[nPoints * (nPointX.length - 1) + 1];
            nSplineY = new double[nPoints * (nPointY.length - 1) + 1];

            computeSplineSlopePoints(nPointX, nPointY, nSplineX, nSplineY,
                                     nPoints);

            nSplineTab.put("x" + i, nSplineX);
            nSplineTab.put("y" + i, nSplineY);

            nPointX = nSplineX;
            nPointY = nSplineY;
          }
        }

        // 3D line charts draw strips through the points, which may be curved; 2D draws filled line
        // bands.
        if (m_Is3DGraph)
        { // 3D时画Strip Graph
          DrawStripGraph(nPointX, nPointY, pLineRowInfo);
        }
        else
        { // 2D Line
          DrawLineGraph(nPointX, nPointY, pLineRowInfo);
        }
      }
    } //End Line Graph

    // Static mouse-over text is drawn last, over every series.
    if ((m_LineGraph.getMouseOverTextEnable() == true) &&
        (m_LineGraph.getMouseOverStaticTextEnable() == true))
    {
      drawStaticMouseOverText(m_GraphicsEx);
    }

    m_GraphicsEx.setColor(pSaveColor);

  }

  /**
   * 绘制图例区域
   */
  protected void drawExplanNotes()
  {

    if (m_GraphicsEx == null)
    {
      return;
    }
    int nHDrawExplanNoteStart; // 图例的起始X
    int nExplanAreaStartY; // 图例的起始Y
    int nExplanAreaHeight; // 图例区域高度
    int nTitleHeight; // 去掉标题后的高度
    int nNoteNameHeight;
    Font pOldFont;
    FontMetrics pFontMetrics;

    // 图例区域------------------Begin
    if (m_GraphZAxisDetail.getZAxisVisible() && (m_LineGraph.m_ZLabelList.size() > 0))
    {

      // The legend is drawn only when shown and the series have labels; otherwise its hit
      // rectangle becomes empty.
      nExplanAreaHeight = m_ExplanAreaHeight;
      // Height below the title less 5 px, the space a side legend may fill.
      nTitleHeight = m_Height - m_TitleHeight - 5;

      m_ExplanAreaPosition = m_GraphZAxisDetail.getZAxisPosition();
      // 图例
      if ( (1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition))
      { // 上下图例

        // Top legend: 10 px from the top when the title is at the bottom (align bit 0x10),
        // otherwise just under the title. Bottom legend: under the X axis band when the title is
        // at the bottom, otherwise flush with the panel bottom.
        if (1 == m_ExplanAreaPosition) // 上图例
        {
          if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) // 标题在底部
          {
            nExplanAreaStartY = 10;
          }
          else
          {
            nExplanAreaStartY = m_TitleHeight;
          }

        }
        else // 下图例
        {
          if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) // 标题在底部
          {
            nExplanAreaStartY = m_VOffset + m_YClipLength +
                m_XAxisHeight;
          }
          else
          {
            nExplanAreaStartY = m_Height - m_ExplanAreaHeight;
          }

        }

        // Horizontal start for top and bottom legends: 2 sits at the gap from the left, 4 flush
        // right, and anything else is centered as m_Width/2 - (width - EXPLAN_HOFFSET)/2. Example:
        // m_Width 500 and width 120 start at 200.
        if (2 == m_ExplanAreaAlign) //左对齐
        {
          nHDrawExplanNoteStart = EXPLAN_HOFFSET;
        }
        else
        {
          if (4 == m_ExplanAreaAlign) //右对齐
          {
            nHDrawExplanNoteStart = m_Width - m_ExplanAreaWidth;
          }
          else //居中对齐
          {
            nHDrawExplanNoteStart = m_Width / 2 -
                (m_ExplanAreaWidth - EXPLAN_HOFFSET) / 2;
          }
        }

      }
      else
      { // 左右图例

        // 计算高度
        nNoteNameHeight = m_LineGraphExplanNotes.getNoteNameHeight(
            m_ExplanAreaWidth, nTitleHeight);

        // Side legends get their height here, since init left it 0 for them: the caption height,
        // then the note height in the rest.
        nExplanAreaHeight = m_LineGraphExplanNotes.getNoteHeight(
            m_ExplanAreaWidth, nTitleHeight - nNoteNameHeight,
            m_LineGraph.m_ZLabelList) + nNoteNameHeight;

        int nNoteCaptionShadowStyle = m_GraphZAxisDetail.
            getZAxisShadowStyle();
        int nNoteCaptionBorderStyle = m_GraphZAxisDetail.
            getZAxisBorderStyle();
        int nNoteCaptionShadowSize = 0;
        int nNoteCaptionBorderSize = 0;

        if (nNoteCaptionBorderStyle != -1)
        {
          nNoteCaptionBorderSize = m_GraphZAxisDetail.
              getZAxisBorderWidth();
        }

        if (nNoteCaptionShadowStyle != -1)
        {
          nNoteCaptionShadowSize = m_GraphZAxisDetail.
              getZAxisShadowWidth();
        }

        // Position 7 sits at the left gap; other side positions start right of the plot, past the
        // gap and the Y unit label width.
        if (7 == m_ExplanAreaPosition)
        {
          nHDrawExplanNoteStart = EXPLAN_HOFFSET;
        }
        else
        {
          nHDrawExplanNoteStart = m_GraphAreaWidth + EXPLAN_HOFFSET;
          String strUnit = m_LineGraph.getYAxisUnitLabel();
          if (strUnit != null && !strUnit.trim().equals(""))
          { // 加上Y轴单位标签的宽度
            pOldFont = m_GraphicsEx.getFont();
            // As a side effect, m_YAxisLabelFont is refreshed from the axis detail.
            m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();
            if (m_YAxisLabelFont != null)
            {
              m_GraphicsEx.setFont(m_YAxisLabelFont);
            }
            pFontMetrics = m_GraphicsEx.getFontMetrics();
            int nFontHeight = pFontMetrics.getHeight();
            int nUnitWidth = pFontMetrics.stringWidth(strUnit);
            m_GraphicsEx.setFont(pOldFont);

            nHDrawExplanNoteStart += nUnitWidth;
          }
        }

        // 图例的Y坐标
        if (8 == m_ExplanAreaAlign)
        { // 顶部对齐
          // Vertical alignment: 8 is top; 16 is bottom, raised by border and shadow; anything else
          // centers in the space below the title. Example: height 400, title 40 and legend 100
          // give 180 - 50 + 40 = 170.
          if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) // 标题在底部
          {
            nExplanAreaStartY = 10;
          }
          else //距离顶部
          {
            nExplanAreaStartY = m_TitleHeight;
          }

        }
        else if (16 == m_ExplanAreaAlign)
        { //底部对齐
          if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) // 标题在底部
          {
            nExplanAreaStartY = m_Height - m_TitleHeight - nExplanAreaHeight;
          }
          else
          {
            nExplanAreaStartY = m_Height - nExplanAreaHeight;
          }

          nExplanAreaStartY -= (nNoteCaptionShadowSize +
                                nNoteCaptionBorderSize);
        }
        else
        {
          if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) // 标题在底部
          {
            nExplanAreaStartY = (m_Height - m_TitleHeight) / 2 -
                nExplanAreaHeight / 2 + 10;
          }
          else
          {
            nExplanAreaStartY = (m_Height - m_TitleHeight) / 2 -
                nExplanAreaHeight / 2 + m_TitleHeight;
          }
        }
      }
      // The hit rectangle adds twice the border and twice the shadow to the height, not to the
      // width.
      int newExplanAreaHeight = nExplanAreaHeight;

      if (m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
      {
        newExplanAreaHeight += 2 * m_GraphZAxisDetail.getZAxisBorderWidth();
      }

      if (m_GraphZAxisDetail.getZAxisShadowStyle() != -1)
      {
        newExplanAreaHeight += 2 * m_GraphZAxisDetail.getZAxisShadowWidth();
      }

      m_GraphZAxisRectangle = new Rectangle(nHDrawExplanNoteStart,
                                            nExplanAreaStartY,
                                            m_ExplanAreaWidth,
                                            newExplanAreaHeight);
      // Passes this object along so the legend helper can call back into it.
      m_LineGraphExplanNotes.draw(m_GraphicsEx,
                                  nHDrawExplanNoteStart,
                                  nExplanAreaStartY, m_ExplanAreaWidth,
                                  nExplanAreaHeight,
                                  m_LineGraph.m_ZLabelList,
                                  m_LineGraph.m_GraphFormTable, this);

    }
    else
    { // 没有图例
      m_GraphZAxisRectangle = new Rectangle(0, 0, 0, 0);
    }
  }

  public boolean drawMouseOverEffect(GraphicsEx pGraphicsEx,
                                     DrillDownDetail pDrillDownDetail,
                                     boolean bEffectEnabled,
                                     boolean bTextEnabled, boolean bMouseMove)
  {

    boolean bDrawed = false;
    int curXPos, curYPos;
    int nDrilledItemIndex, nDrilledSeriesIndex;
    double nValue = 0.0;
    double nGradLength = m_YGradLength / m_YAbsGradLabel;
    double nMaxLabelPos = m_YMaxLabelValue * nGradLength;

    // The detail's series index chooses the x step, and its item index chooses the format row and
    // marker.
    nDrilledItemIndex = pDrillDownDetail.getDrilledItemIndex();
    nDrilledSeriesIndex = pDrillDownDetail.getDrilledSeriesIndex();
    nValue = pDrillDownDetail.getDataValue(); //得到数据值
    //如果数据大于最大值
    if (nValue > m_YMaxLabelValue)
    { // 画出与顶部一样高度
      nValue = m_YMaxLabelValue;
    }
    //如果数据小于最小值
    if (nValue < m_YMinLabelValue)
    { // 画出与底部一样高度
      nValue = m_YMinLabelValue;
    }

    //当前点的横坐标
    curXPos = m_HOffset + m_XGradLength * nDrilledSeriesIndex +
        m_LineWidth *
        m_GraphYAxisDetail.getAxisLineWidth();
    // The x above multiplies line width by axis width as getDrillDetail does, so the highlight
    // lands on the hit box.
    int nPixelYOffset = (int) Math.abs(nGradLength * nValue);
    //当前点的纵坐标
    if (nValue >= 0)
    {
      curYPos = (int) (m_VOffset + nMaxLabelPos - nPixelYOffset);
    }
    else
    {
      curYPos = (int) (m_VOffset + nMaxLabelPos + nPixelYOffset);
    }

    // The 3D shift follows the same rules as getDrillDetail.
    if (m_Is3DGraph) // 代表有3D效果
    {
      if (m_LineGraph.getGraphStripEnable())
      {
        curXPos += m_3DHOffset / 2;
        curYPos -= m_3DVOffset / 2;
      }
      else
      { // 3D时点的位置调整
        if (m_LinePosition == 2)
        {
          curXPos += m_3DHOffset / 2;
          curYPos -= m_3DVOffset / 2;
        }
        else if (m_LinePosition == 3)
        {
          curXPos += m_3DHOffset;
          curYPos -= m_3DVOffset;
        }
      }
    }

    // With neither effect nor text enabled, nothing is drawn and no state changes.
    if (!bEffectEnabled && !bTextEnabled)
    {
      return false;
    }

    if (bEffectEnabled && bTextEnabled)
    {
      // bMouseMove true means restore: repaint the panel clipped to the zoomed marker, then to the
      // text box, and leave an empty text rectangle. False means draw the highlight.
      if (bMouseMove)
      { // 恢复原先的显示
        if (zoomedRect != null)
        {
          Graphics saveGraphics = pGraphicsEx.getGraphics(); // 取得绘图区域
          Rectangle saveRect = zoomedRect;
          saveGraphics.setClip(saveRect.x, saveRect.y, saveRect.width,
                               saveRect.height); //设置当前的区域

          // Restoring repaints the whole panel with its clip limited to the saved area.
          m_LineGraph.paint(saveGraphics);
          if (saveRect != null)
          {
            saveGraphics.setClip(saveRect.x, saveRect.y, saveRect.width,
                                 saveRect.height); //设置当前的区域
          } //end if
          zoomedRect = null;
        } //end if

        // 恢复显示原先的文本
        if (m_MouseOverTextRect != null)
        {
          Graphics saveGraphicsText = pGraphicsEx.getGraphics();
          saveGraphicsText.setClip(m_MouseOverTextRect.x,
                                   m_MouseOverTextRect.y,
                                   m_MouseOverTextRect.width,
                                   m_MouseOverTextRect.height);
          m_LineGraph.paint(saveGraphicsText);
          // The clip goes back to the full panel size after the text box is repainted.
          pGraphicsEx.setClip(0, 0,
                              m_Width,
                              m_Height);
        } //end if

        m_MouseOverTextRect = new Rectangle(0, 0, 0, 0);

      }
      else
      { // 显示突出效果
        if (zoomedRect == null)
        {
          // The zoomed marker is drawn once; a new one waits until a restore clears zoomedRect.
          zoomedRect = ZoomIn_DataPointShape(pGraphicsEx,
                                             curXPos,
                                             curYPos,
                                             nDrilledItemIndex);
        } //end if
        // In static text mode the text is already on screen, so only dynamic text is drawn and
        // remembered.
        if (m_LineGraph.getMouseOverStaticTextEnable() == false)
        { //动态文本
          m_MouseOverTextRect = drawMouseOverText(pGraphicsEx,
                                                  pDrillDownDetail,
                                                  curXPos,
                                                  curYPos,
                                                  m_LineWidth,
                                                  nPixelYOffset,
                                                  nDrilledItemIndex);

        } //end if
      }

      bDrawed = true;
    } //同时画效果及文本

    if (bEffectEnabled && !bTextEnabled) //只画效果
    {
      if (bMouseMove)
      {
        if (zoomedRect != null)
        {
          Graphics saveGraphics = pGraphicsEx.getGraphics();
          Rectangle saveRect = zoomedRect;
          saveGraphics.setClip(saveRect.x,
                               saveRect.y,
                               saveRect.width,
                               saveRect.height);
          m_LineGraph.paint(saveGraphics);
          if (saveRect != null)
          {
            saveGraphics.setClip(saveRect.x,
                                 saveRect.y,
                                 saveRect.width,
                                 saveRect.height);
          } //end if
          zoomedRect = null;
        } //end if
      } // end if
      else
      {
        if (zoomedRect == null)
        {
          zoomedRect = ZoomIn_DataPointShape(pGraphicsEx,
                                             curXPos,
                                             curYPos,
                                             nDrilledItemIndex);
        } //end if
      }
      bDrawed = true;
    } // end if 只画效果

    // Text only: on restore, static mode redraws the text instead of erasing it, while dynamic
    // mode repaints its box; either way the box is then forgotten.
    if (!bEffectEnabled && bTextEnabled) //只显示文本
    {
      if (bMouseMove)
      {
        if (m_LineGraph.getMouseOverStaticTextEnable())
        {
          drawMouseOverText(pGraphicsEx,
                            pDrillDownDetail,
                            curXPos,
                            curYPos,
                            m_LineWidth,
                            nPixelYOffset, nDrilledItemIndex);

        }
        else if (m_MouseOverTextRect != null)
        {
          Graphics saveGraphicsText = pGraphicsEx.getGraphics();
          saveGraphicsText.setClip(m_MouseOverTextRect.x,
                                   m_MouseOverTextRect.y,
                                   m_MouseOverTextRect.width,
                                   m_MouseOverTextRect.height);
          m_LineGraph.paint(saveGraphicsText);
          pGraphicsEx.setClip(0, 0,
                              m_Width,
                              m_Height);
        }
        m_MouseOverTextRect = null;
      } else
      {
        // Dynamic text box kept for the next restore to erase.
        m_MouseOverTextRect = drawMouseOverText(pGraphicsEx, pDrillDownDetail,
                                                curXPos, curYPos, m_LineWidth,
                                                nPixelYOffset,
                                                nDrilledItemIndex);
      }
      bDrawed = true;
    } //end

    if (!bEffectEnabled && !bTextEnabled) // 不画
    {
      bDrawed = false;
      m_MouseOverTextRect = null;
    }

    // True when an effect or text path ran; setMouseOverPoint uses it to decide whether to
    // remember this detail.
    return bDrawed;
  }

  /**
   * 鼠标经过的点的效果突出显示
   * 
   * @param pGraphicsEx
   *                绘制的对像
   * @param x
   *                横坐标
   * @param y
   *                纵坐标
   * @param nRow
   *                系列索引
   * @return 数据点的突出显示区域
   */
  public Rectangle ZoomIn_DataPointShape(GraphicsEx pGraphicsEx, int x, int y,
                                         int nRow)
  {
    LineGraphRowInfo pLineRowInfo = (LineGraphRowInfo) m_LineGraph.m_GraphFormTable.
        elementAt(nRow);
    // A copy of the series format with the marker 5 px larger each way, so the stored format is
    // not changed. Example: a 6 x 6 marker is drawn 11 x 11.
    LineGraphRowInfo pNewLineGraphRowInfo = new LineGraphRowInfo();
    int nZoomWidth = 5;
    int nZoomHeight = nZoomWidth;
    int nHeight = pLineRowInfo.getDPShapeHeight();
    int nWidth = pLineRowInfo.getDPShapeWidth();

    pNewLineGraphRowInfo.setLineWidth(pLineRowInfo.getLineWidth());
    pNewLineGraphRowInfo.setLineColor(pLineRowInfo.getLineColor());
    pNewLineGraphRowInfo.setDataPointShape(pLineRowInfo.getDataPointShape());
    pNewLineGraphRowInfo.setDPShapeColor(pLineRowInfo.getDPShapeColor());
    pNewLineGraphRowInfo.setDPShapeBorderColor(pLineRowInfo.
                                               getDPShapeBorderColor());
    pNewLineGraphRowInfo.setDPShapeBorderVisible(pLineRowInfo.
        isDPShapeBorderVisible());

    nWidth += nZoomWidth;
    nHeight += nZoomHeight;

    pNewLineGraphRowInfo.setDPShapeWidth(nWidth);
    pNewLineGraphRowInfo.setDPShapeHeight(nHeight);

    // The returned bounds include a 2 px margin and are used later to erase the enlarged marker.
    return DraeDataPointShape(pGraphicsEx, x, y, pNewLineGraphRowInfo);

  }

  /**
   * 设置鼠标经过数据点时的突出显示效果及文本
   * 
   * @param curX
   *                鼠标的X坐标
   * @param curY
   *                鼠标的Y坐标
   */
  public DrillDownDetail setMouseOverPoint(GraphicsEx pGraphicsEx, int curX,
                                           int curY)
  {
    DrillDownDetail theDrillDownDetail; // 钻取的Drill Detail
    boolean bEffectEnabled;
    boolean bTextEnabled;

    // 得到该点的Drill Detail
    theDrillDownDetail = getDrillDetail(curX, curY);

    // With no context, only the hit result is returned.
    if (pGraphicsEx == null)
    {
      return theDrillDownDetail;
    }

    // 如果鼠标的Effect和Text都没有设置，直接返回
    if ( (m_LineGraph.getMouseOverEffectEnable()) ||
        (m_LineGraph.getMouseOverTextEnable()))
    {

      // Drill Obj相同的情况下，显示的相同，返回。
      if ( (theDrillDownDetail != null) && (m_OldMODetail != null) &&
          (theDrillDownDetail.getDrilledSeriesIndex() ==
           m_OldMODetail.getDrilledSeriesIndex()) &&
          (theDrillDownDetail.getDrilledItemIndex() ==
           m_OldMODetail.getDrilledItemIndex())
          )
      {
        // Same series and item as the current highlight, which the screen already shows.
        return theDrillDownDetail;
      } //end if

      // Both flags simply mirror the panel's enable settings.
      bEffectEnabled = false;
      bTextEnabled = false;

      // 初始化突出显示效果和文本的属性值
      if (m_LineGraph.getMouseOverEffectEnable())
      {
        bEffectEnabled = true;
      }
      if (m_LineGraph.getMouseOverTextEnable())
      {
        bTextEnabled = true;
      }

      if (theDrillDownDetail != null)
      {
        // A different point: the old highlight is restored first, then the new one is drawn, and
        // it is remembered only if something was drawn.
        if (m_IsPointSet && (m_OldMODetail != null))
        { // 已经设置过，恢复为正常状态。
          drawMouseOverEffect(pGraphicsEx, m_OldMODetail,
                              bEffectEnabled,
                              bTextEnabled, true);
          m_IsPointSet = false;
          m_OldMODetail = null;

        }

        if (drawMouseOverEffect(pGraphicsEx, theDrillDownDetail,
                                bEffectEnabled,
                                bTextEnabled, false))
        {
          m_IsPointSet = true;
          m_OldMODetail = theDrillDownDetail;
        }

        m_LineGraph.repaintChildren(); //可能被挡住

      }
      else
      {
        // No point under the cursor: restore the old highlight and forget it along with its text
        // box.
        if (m_IsPointSet && (m_OldMODetail != null))
        { // 已经设置过，恢复为正常状态。
          drawMouseOverEffect(pGraphicsEx, m_OldMODetail,
                              bEffectEnabled,
                              bTextEnabled, true);
          m_IsPointSet = false;
          m_OldMODetail = null;
          m_MouseOverTextRect = null;
          m_LineGraph.repaintChildren();

        }

      } //end

    } //end if

    return theDrillDownDetail;
  }

  /**
   * 计算标题的高度
   */
  public void initTitle()
  {

    Font pOldFont = m_GraphicsEx.getFont(); // 保存原有GraphicsEx的Font

    m_TitleHeight = 0;
    m_TitleFont = m_GraphTitleDetail.getGraphTitleFont();
    if (m_TitleFont != null)
    {
      m_GraphicsEx.setFont(m_TitleFont);
    }

    FontMetrics fm = m_GraphicsEx.getFontMetrics();
    // Height cap: max lines times line height plus a sixth of a line, plus twice the border and
    // shadow. Example: 15 px font, 2 lines, no border give 32.
    int nHeight = m_TitleFontHeight = fm.getHeight();
    int nUserDefinedLineNum = m_GraphTitleDetail.getGraphTitleMaxLine();
    int nTextHeight = nHeight * nUserDefinedLineNum;
    int nBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
    int nShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

    nTextHeight += nHeight / 6;

    if (nBorderStyle != -1)
    {
      nTextHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
    }

    if (nShadowStyle != -1)
    {
      nTextHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
    }

    // DrawString measures the title wrapped to the panel width minus one line, and one more line
    // height is added as spacing.
    m_TitleHeight = DrawString.getStringHeight(m_GraphicsEx,
                                               m_GraphTitleDetail.getGraphTitle(),
                                               m_Width -
                                               nHeight,
                                               nTextHeight,
                                               nBorderStyle,
                                               m_GraphTitleDetail.
                                               getGraphTitleBorderWidth(),
                                               nShadowStyle,
                                               m_GraphTitleDetail.
                                               getGraphTitleShadowWidth(),
                                               m_GraphTitleDetail.
                                               getGraphTitleAlign(), 0);

    m_TitleHeight += nHeight;

    // Restores the caller's font.
    m_GraphicsEx.setFont(pOldFont);
  }

  /**
   * 绘制点对像
   * 
   * @param pGraphicsEx
   *                要画图的对像
   * @param nLvX
   *                横坐标
   * @param nLvY
   *                纵坐标
   * @return 数据点的突出显示区域
   */
  protected Rectangle DraeDataPointShape(GraphicsEx pGraphicsEx, int nLvX,
                                         int nLvY,
                                         LineGraphRowInfo pLineRowInfo)
  {
    // 得到点的类型
    int nDataPoint = pLineRowInfo.getDataPointShape();
    // 颜色
    Color nColor = pLineRowInfo.getDPShapeColor();
    int nWidth, nHeight, hnWidth, hnHeight;
    Color nBorderColor = null;

    if (pLineRowInfo.isDPShapeBorderVisible())
    {
      nBorderColor = pLineRowInfo.getDPShapeBorderColor();
    }

    // Shape sizes come from the series format; the half sizes use integer division.
    nWidth = pLineRowInfo.getDPShapeWidth();
    nHeight = pLineRowInfo.getDPShapeHeight();
    hnHeight = nHeight / 2;
    hnWidth = nWidth / 2;
    Rectangle returnRect = null;
    // Side effect: the given context becomes m_GraphicsEx, so later drawing in this object goes to
    // it.
    m_GraphicsEx = pGraphicsEx;
    m_GraphicsEx.setColor(nColor);
    // Every drawn shape returns its bounds grown by 2 px on each side, for later erasing; an
    // unknown shape value draws nothing and returns null.
    switch (nDataPoint) //画点样式
    {
      case -1: // 不画点，只返回区域
        // -1 draws nothing but still returns the bounds of a square whose side is the smaller
        // non-zero side.
        if ( (nHeight < nWidth) && (nHeight != 0))
        {
          nWidth = nHeight;
        }
        if ( (nWidth < nHeight) && (nWidth != 0))
        {
          nHeight = nWidth;
        }
        hnWidth = nHeight / 2;
        returnRect = new Rectangle(nLvX - hnWidth - 2,
                                   nLvY - hnWidth - 2,
                                   nHeight + 4,
                                   nHeight + 4);
        break;

      case 0: //方型
        // The square's side is the smaller non-zero side. Example: 8 x 6 becomes 6 x 6 with half 3
        // and bounds (x-5, y-5, 10, 10).
        if ( (nHeight < nWidth) && (nHeight != 0))
        {
          nWidth = nHeight;
        }
        if ( (nWidth < nHeight) && (nWidth != 0))
        {
          nHeight = nWidth;
        }
        hnWidth = nHeight / 2;
        m_GraphicsEx.fill3DRect(nLvX - hnWidth, nLvY - hnWidth,
                                nHeight,
                                nHeight,
                                true);

        if (nBorderColor != null)
        {
          Color nSaveColor = m_GraphicsEx.getColor();
          m_GraphicsEx.setColor(nBorderColor);
          m_GraphicsEx.draw3DRect(nLvX - hnWidth,
                                  nLvY - hnWidth,
                                  nHeight,
                                  nHeight,
                                  true);
          m_GraphicsEx.setColor(nSaveColor);
        }

        returnRect = new Rectangle(nLvX - hnWidth - 2,
                                   nLvY - hnWidth - 2,
                                   nHeight + 4,
                                   nHeight + 4);
        break;

      case 1: //圆形
        // The circle's diameter is the height alone.
        hnWidth = nHeight / 2;

        m_GraphicsEx.fillOval(nLvX - hnWidth,
                              nLvY - hnWidth,
                              nHeight,
                              nHeight);

        if (nBorderColor != null)
        {
          Color nSaveColor = m_GraphicsEx.getColor();
          m_GraphicsEx.setColor(nBorderColor);
          m_GraphicsEx.drawOval(nLvX - hnWidth,
                                nLvY - hnWidth,
                                nHeight,
                                nHeight);
          m_GraphicsEx.setColor(nSaveColor);
        }

        returnRect = new Rectangle(nLvX - hnWidth - 2,
                                   nLvY - hnWidth - 2,
                                   nHeight + 4,
                                   nHeight + 4);
        break;

      case 2: //三角形

        // The triangle uses the larger half size in both directions and is shifted 1 px right
        // before its corners are placed.
        if (hnHeight > hnWidth)
        {
          hnWidth = hnHeight;
        }
        else if (hnWidth > hnHeight)
        {
          hnHeight = hnWidth;
        }
        Polygon shape = new Polygon();
        nLvX += 1;
        shape.addPoint(nLvX - hnWidth, nLvY + hnHeight);
        shape.addPoint(nLvX + hnWidth, nLvY + hnHeight);
        shape.addPoint(nLvX, nLvY - hnHeight);
        m_GraphicsEx.fillPolygon(shape);
        if (nBorderColor != null)
        {
          Color nSaveColor = m_GraphicsEx.getColor();
          m_GraphicsEx.setColor(nBorderColor);
          m_GraphicsEx.drawPolygon(shape);
          m_GraphicsEx.setColor(nSaveColor);
        }

        returnRect = new Rectangle(nLvX - hnHeight - 2,
                                   nLvY - hnWidth - 2,
                                   nWidth + 4,
                                   nHeight + 4);

        break;

      case 3: //菱形

        Polygon pDiamond = new Polygon();

        // Diamond: the horizontal half comes from the height, the vertical half from the width.
        pDiamond.addPoint(nLvX - hnHeight, nLvY);
        pDiamond.addPoint(nLvX, nLvY + hnWidth);
        pDiamond.addPoint(nLvX + hnHeight, nLvY);
        pDiamond.addPoint(nLvX, nLvY - hnWidth);

        m_GraphicsEx.fillPolygon(pDiamond);

        if (nBorderColor != null)
        {
          Color nSaveColor = m_GraphicsEx.getColor();
          m_GraphicsEx.setColor(nBorderColor);
          m_GraphicsEx.drawPolygon(pDiamond);
          m_GraphicsEx.setColor(nSaveColor);
        }

        returnRect = new Rectangle(nLvX - hnHeight - 2,
                                   nLvY - hnWidth - 2,
                                   nWidth + 4,
                                   nHeight + 4);

        break;
      case 4: //星形
        // Star: 12 corners alternating between the half size and thirds of the size.
        int nWidthHeight = nHeight / 3;
        int nWidthWidth = nWidth / 3;

        Polygon theStar = new Polygon();
        theStar.addPoint(nLvX, nLvY - hnWidth);
        theStar.addPoint(nLvX - nWidthWidth / 2, nLvY - nWidthHeight / 2);
        theStar.addPoint(nLvX - hnWidth, nLvY - nWidthHeight / 2);
        theStar.addPoint(nLvX - nWidthWidth, nLvY);
        theStar.addPoint(nLvX - hnWidth, nLvY + nWidthHeight / 2);
        theStar.addPoint(nLvX - nWidthWidth / 2, nLvY + nWidthHeight / 2);
        theStar.addPoint(nLvX, nLvY + hnWidth);
        theStar.addPoint(nLvX + nWidthWidth / 2, nLvY + nWidthHeight / 2);
        theStar.addPoint(nLvX + hnWidth, nLvY + nWidthHeight / 2);
        theStar.addPoint(nLvX + nWidthWidth, nLvY);
        theStar.addPoint(nLvX + hnWidth, nLvY - nWidthHeight / 2);
        theStar.addPoint(nLvX + nWidthWidth / 2, nLvY - nWidthHeight / 2);
        m_GraphicsEx.fillPolygon(theStar);

        if (nBorderColor != null)
        {
          Color nSaveColor = m_GraphicsEx.getColor();
          m_GraphicsEx.setColor(nBorderColor);
          m_GraphicsEx.drawPolygon(theStar);
          m_GraphicsEx.setColor(nSaveColor);
        }

        returnRect = new Rectangle(nLvX - hnHeight - 2,
                                   nLvY - hnWidth - 2,
                                   nWidth + 4,
                                   nHeight + 4);

        break;
      case 5: //十字线
        nWidth = pLineRowInfo.getDPShapeWidth();
        nHeight = pLineRowInfo.getDPShapeHeight();

        // Cross: squared to the smaller non-zero side, then two 3D lines of that length through
        // the point.
        if ( (nHeight < nWidth) && (nHeight != 0))
        {
          nWidth = nHeight;
        }
        if ( (nWidth < nHeight) && (nWidth != 0))
        {
          nHeight = nWidth;
        }
        hnWidth = nWidth / 2;
        m_GraphicsEx.draw3DLine(nLvX - hnWidth, nLvY,
                                nLvX + hnWidth, nLvY, true);

        m_GraphicsEx.draw3DLine(nLvX, nLvY + hnWidth, nLvX,
                                nLvY - hnWidth,
                                true);

        returnRect = new Rectangle(nLvX - hnWidth - 2,
                                   nLvY - hnWidth - 2,
                                   nHeight + 4,
                                   nWidth + 4);

        break;

      default:
        break;
    } //点样式end

    return returnRect;

  }

  /**
   * 画坐标X线
   */
  protected void drawXAxisLine()
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Color pSaveColor = m_GraphicsEx.getColor();

    Color nXAxisColor = m_GraphXAxisDetail.getAxisLineColor();

    if (nXAxisColor != null)
    {
      m_GraphicsEx.setColor(nXAxisColor);
    }

    // The axis runs along the plot bottom. For a right axis it starts past the Y axis width, and
    // in 2D it also grows by that width. For a left axis it starts at m_HOffset and grows by the Y
    // axis width to reach the plot's right edge.
    int x = m_HOffset;
    int y = m_VOffset + m_YClipLength;
    int nXLength = m_XLength;

    if (m_YAxisPosition == 4)
    {
      x += m_GraphYAxisDetail.getAxisLineWidth();

      if (!m_Is3DGraph)
      {
        nXLength += m_GraphYAxisDetail.getAxisLineWidth();
      }
    }
    else
    {
      nXLength += m_GraphYAxisDetail.getAxisLineWidth();
    }

    m_GraphicsEx.fillRect(x, y,
                          nXLength, m_GraphXAxisDetail.getAxisLineWidth());
    m_GraphicsEx.setColor(pSaveColor);
  }

  /**
   * 初始化计算数据框，不含title区域
   */
  public void initFields()
    throws GraphException
  {
    int nHeight; // X轴标签字体的高度
    int nWidth; // X轴最长标签的宽度
    Font pOldFont;
    FontMetrics pFontMetrics;

    if (m_GraphicsEx == null)
    {
      return;
    }

    // Rebuilt on each layout.
    m_TextAlign = new TextAlign();
    // 保存原有GraphicsEx的Font
    pOldFont = m_GraphicsEx.getFont();
    // Metrics of the context's current font; the first-label overhang below is measured with them,
    // not with the X label font.
    pFontMetrics = m_GraphicsEx.getFontMetrics();

    m_FontHeight = pFontMetrics.getHeight();

    // Scale from the panel's min and max and from the values returned by getLabelDataMatrix, which
    // subclasses may replace.
    m_GraphLabel = new GraphLabel(m_GraphicsEx,
                                  m_LineGraph.getYAxisMaxLabelValue(),
                                  m_LineGraph.getYAxisMinLabelValue(),
                                  m_GraphYAxisDetail.isCommaFormatted(),
                                  m_LineGraph.m_XLabelList,
                                  m_LineGraph.m_ZLabelList,
                                  getLabelDataMatrix(),
                                  m_LineGraph.m_GraphXAxisDetail);

    // The axis division value is applied before the label counts and step are read.
    m_GraphLabel.setYLabel(m_GraphYAxisDetail.getDivisionValue());

    // Y标签的值
    m_YAbsGradLabel = m_GraphLabel.getYAbsGradLabel();
    m_PlusYClipLabels = m_GraphLabel.getPlusYLabels();
    m_MinusYClipLabels = m_GraphLabel.getMinusYLabels();
    m_YClipLabels = m_PlusYClipLabels + m_MinusYClipLabels;
    m_YMaxLabelValue = m_GraphLabel.getYMaxLabelValue();
    m_YMinLabelValue = m_GraphLabel.getYMinLabelValue();

    // X轴的标签
    String strMaxNoOfLabel = m_GraphLabel.getXMaxLabelWidthString();

    int nXAxisLabelAlignAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
    // X轴刻度的可用长度
    int nLineSep;

    m_XAxisLabelFont = m_GraphXAxisDetail.getAxisLabelFont();

    if (m_XAxisLabelFont != null)
    {
      m_GraphicsEx.setFont(m_XAxisLabelFont);
    }

    FontMetrics fm = m_GraphicsEx.getFontMetrics();

    nHeight = fm.getHeight();

    nWidth = fm.stringWidth(strMaxNoOfLabel);
    // 旋转后X轴标签所占的高度
    int nXLabelHeight = (int) (Math.sin(Math.toRadians(Math.abs(
        nXAxisLabelAlignAngle))) * nWidth) +
        (int) (Math.cos(Math.toRadians(Math.abs(
        nXAxisLabelAlignAngle))) * nHeight);

    // The rotated X label height above is |sin| * width + |cos| * height of the widest label.
    // Example: 60 x 14 at 45 degrees gives 42 + 9 = 51. Hidden labels reserve 0.
    m_GraphicsEx.setFont(pOldFont);
    if (m_GraphXAxisDetail.getAxisLabelVisible() == false)
    {
      nHeight = 0;
      nXLabelHeight = 0;
    }
    // When negative labels exist, the widest Y sample gains a leading space (rep 0) or a space on
    // both sides (rep 2), reserving room for the sign notation.
    if (m_MinusYClipLabels != 0) //只有负数存在的时候才发生作用
    {
      int negativeValueRep = m_GraphYAxisDetail.getNegativeValueRep();
      String str = m_GraphLabel.getYMaxLabelWidthString();
      if (m_MinusYClipLabels != 0)
      {
        if (negativeValueRep == 0)
        {
          str = " " + str;
        }
        else if (negativeValueRep == 2)
        {
          str = " " + str + " ";
        }
        m_GraphLabel.setYMaxLabelWidthString(str);
      }

    }
    // Y尺寸标签
    String strYMaxString = m_GraphLabel.getYMaxLabelWidthString();

    int nUnitTextWidth;

    m_YAxisLabelFont = m_GraphYAxisDetail.getAxisLabelFont();

    if (m_YAxisLabelFont != null)
    {
      m_GraphicsEx.setFont(m_YAxisLabelFont);
    }

    fm = m_GraphicsEx.getFontMetrics();

    // 重新计算边距,单位
    strMaxNoOfLabel = m_GraphYAxisDetail.getUnitText();
    nUnitTextWidth = 0;

    if ( (strMaxNoOfLabel != null) && !strMaxNoOfLabel.equals(""))
    {
      nUnitTextWidth = fm.stringWidth(strMaxNoOfLabel);
    }

    int nYAxisTextHeight = fm.getHeight();
    int nYAxisTextWidth = fm.stringWidth(strYMaxString);

    strMaxNoOfLabel = m_LineGraph.getYAxisUnitLabel();

    int strYAxisUnitLabelWidth = 0;

    if ( (strMaxNoOfLabel != null) && !strMaxNoOfLabel.equals(""))
    {
      strYAxisUnitLabelWidth = fm.stringWidth(strMaxNoOfLabel);
    }

    m_GraphicsEx.setFont(pOldFont);

    int nYLabel = 0;
    nYLabel = (nYAxisTextWidth + nUnitTextWidth);

    if ( (!m_GraphYAxisDetail.getAxisLabelVisible()))
    {
      nYLabel = 0;
    }

    // Y label column: |cos| of the label angle times (label + unit text) plus half a line, at
    // least one line, plus the outer tick part, at least the unit label width. Example: 30 px
    // label, 10 px unit, 0 degrees and a 14 px line give 47.
    int nYMaxLabelWidth = (int) Math.round(Math.cos(Math.toRadians(Math.
        abs(m_GraphYAxisDetail.
            getAxisLabelAlignAngle()))) *
                                           nYLabel + nYAxisTextHeight / 2.0);
    if (nYMaxLabelWidth < nYAxisTextHeight)
    {
      nYMaxLabelWidth = nYAxisTextHeight;
    }
    if (m_GraphYAxisDetail.getAxisTickLineVisible())
    { // 调整Tick线宽度
      nYMaxLabelWidth += getTickHeight(m_GraphYAxisDetail);
    }

    if (nYMaxLabelWidth <= strYAxisUnitLabelWidth)
    {
      nYMaxLabelWidth = strYAxisUnitLabelWidth;
    }

    m_YMaxLabelWidth = nYMaxLabelWidth;

    // First X step estimate, used only to measure how far the first label overhangs its position.
    if (m_XLabels == 1) // 只有一个的情况下
    {
      m_XGradLength = m_GraphAreaWidth - nYMaxLabelWidth;
    }
    else
    {
      m_XGradLength = (m_GraphAreaWidth - nYMaxLabelWidth) /
          (m_XLabels - 1);
    }

    // 第一个X标签超出刻度的部分
    Object label = m_LineGraph.m_XLabelList.elementAt(0);
    String strLabel = "";
    if (label != null)
    {
      strLabel = label.toString();
    }
    // The overhang is half the label's excess over one step. If it is larger than the column it
    // becomes the column width for the margins below, while m_YMaxLabelWidth keeps the earlier
    // value.
    int nFirstLabelOver = (pFontMetrics.stringWidth(strLabel) - m_XGradLength) / 2;
    if (nYMaxLabelWidth <= nFirstLabelOver)
    {
      nYMaxLabelWidth = nFirstLabelOver;
    }

    //Y尺寸名称
    String strName = "";
    int nYNameWidth = 0;
    int nCharMaxHeight = 0;

    strName = m_GraphYAxisDetail.getAxisName();

    // 名称显示
    if (m_GraphYAxisDetail.getAxisNameVisible() && !(strName.equals("")))
    {
      int nUserDefinedLineNum = m_GraphYAxisDetail.getAxisNameMaxLine();

      if (nUserDefinedLineNum > 0)
      { // 字符个数大于零的时候有效
        if (m_GraphYAxisDetail.getAxisNameFont() != null)
        {
          m_GraphicsEx.setFont(m_GraphYAxisDetail.getAxisNameFont());
        }

        fm = m_GraphicsEx.getFontMetrics();
        nCharMaxHeight = fm.getHeight();

        // Name column: the max line count times the widest glyph plus one line, then twice the
        // border and shadow.
        nYNameWidth = m_GraphYAxisDetail.getAxisNameMaxLine() *
            DrawString.getCharMaxWidth(fm) + nCharMaxHeight;

        int nBorderStyle = m_GraphYAxisDetail.getAxisNameBorderStyle();
        int nShadowStyle = m_GraphYAxisDetail.getAxisNameShadowStyle();

        if (nBorderStyle != -1)
        {
          nYNameWidth += 2 * m_GraphYAxisDetail.getAxisNameBorderWidth();
        }

        if (nShadowStyle != -1)
        {
          nYNameWidth += 2 * m_GraphYAxisDetail.getAxisNameShadowWidth();
        }
        m_GraphicsEx.setFont(pOldFont);

      }
    }

    // For position 4 the left margin is a quarter of the widest X label; otherwise it is the gap,
    // label column, name column and one name line height.
    if (m_YAxisPosition == 4)
    {
      m_HOffset = nWidth / 4;
    }
    else
    {
      m_HOffset = H_SPACE + nYMaxLabelWidth + nYNameWidth +
          nCharMaxHeight;
    }

    // A left legend (position 7) pushes the plot right by its width and the gap.
    if (m_GraphZAxisDetail.getZAxisVisible() && (m_LineGraph.m_ZLabelList.size() > 0))
    {
      if (7 == m_ExplanAreaPosition)
      {
        m_HOffset += m_ExplanAreaWidth + EXPLAN_HOFFSET;
      }
    }

    m_YAxisWidth = nYMaxLabelWidth + nYNameWidth + nCharMaxHeight;

    // X axis length available. Example: area 400, column 47, axis 1 and no name give 352; with 9
    // labels each step is 44.
    nLineSep = (m_GraphAreaWidth - nYMaxLabelWidth -
                m_GraphYAxisDetail.getAxisLineWidth() -
                nYNameWidth - nCharMaxHeight);

    // In 3D the depth takes its room from the width.
    if (m_Is3DGraph)
    { //三D情况下
      nLineSep -= m_3DHOffset;
    }

    if (m_XLabels == 1) // 只有一个的情况下
    {
      m_XGradLength = nLineSep;
    }
    else
    {
      m_XGradLength = nLineSep / (m_XLabels - 1);
    }

    // 旋转后X轴标签在水平方向所占的长度
    int nLabelSpan = (int) (nWidth *
                            Math.cos(Math.toRadians(Math.abs(
        nXAxisLabelAlignAngle))));
    int nLabelSpan2 = (int) (nHeight * Math.sin(Math.toRadians(Math.abs(
        nXAxisLabelAlignAngle))));

    // The horizontal span of a rotated label is the larger of width * |cos| and height * |sin|,
    // and the label step is span over step, rounded, at least 1. Example: 60 px at 0 degrees with
    // 25 px steps gives round(2.4) = 2, so every second label shows.
    if (nLabelSpan < nLabelSpan2)
    {
      nLabelSpan = nLabelSpan2;
    }
    m_XLabelVSteps = (int) Math.round((double) nLabelSpan / m_XGradLength);
    if (m_XLabelVSteps <= 0)
    {
      m_XLabelVSteps = 1;
    }

    if (m_XLabels == 1)
    {
      m_XLength = m_XGradLength;
    }
    else
    {
      m_XLength = m_XGradLength * (m_XLabels - 1);
    }

    // 坐标图形高度
    if ( (m_GraphTitleDetail.getGraphTitleVisible()) &&
        !(m_GraphTitleDetail.getGraphTitle().equals("")))
    {
      // Top of the plot: the title height when the title is at the top, one font line when it is
      // at the bottom. With no title, both the title height and the offset become one line.
      if ( (m_GraphTitleDetail.getGraphTitleAlign() & 0x10) != 0) // 标题在底部
      {
        m_VOffset = m_FontHeight;

      }
      else
      {
        m_VOffset = m_TitleHeight;
      }

    }
    else
    {
      m_TitleHeight = m_FontHeight;
      m_VOffset = m_FontHeight;

    }
    // A top legend adds its height.
    if ( (m_GraphZAxisDetail.getZAxisVisible()) &&
        (m_LineGraph.m_ZLabelList.size() > 0))
    {
      if ( (1 == m_ExplanAreaPosition) || (5 == m_ExplanAreaPosition))
      {
        if (1 == m_ExplanAreaPosition)
        {
          m_VOffset += m_ExplanAreaHeight;
        }

      }
    }

    // The unit label line and the 3D depth push the plot further down.
    String strUnitLabel = m_LineGraph.getYAxisUnitLabel();

    if ( (strUnitLabel != null) && !strUnitLabel.equals(""))
    {
      m_VOffset += nYAxisTextHeight;
    }
    if (m_Is3DGraph)
    { //三D情况下
      m_VOffset += m_3DVOffset;
    }

    int nXNameHeight = 0;
    strName = m_GraphXAxisDetail.getAxisName();

    // X轴名称显示Start
    if (m_GraphXAxisDetail.getAxisNameVisible() && !(strName.equals("")) &&
        (m_GraphXAxisDetail.getAxisNameMaxLine() > 0))
    {
      // The X name height is measured for wrapping across m_XLength, plus half a line.
      if (m_GraphXAxisDetail.getAxisNameFont() != null)
      {
        m_GraphicsEx.setFont(m_GraphXAxisDetail.getAxisNameFont());
      }
      // 得到字体实例
      fm = m_GraphicsEx.getFontMetrics();
      int nNameFontHeight = fm.getHeight();

      int nTextHeight = nNameFontHeight * m_GraphXAxisDetail.getAxisNameMaxLine();

      int nBorderStyle = m_GraphXAxisDetail.getAxisNameBorderStyle();
      int nShadowStyle = m_GraphXAxisDetail.getAxisNameShadowStyle();
      nTextHeight += nNameFontHeight / 6;

      if (nBorderStyle != -1)
      {
        nTextHeight += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
      }

      if (nShadowStyle != -1)
      {
        nTextHeight += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
      }

      nXNameHeight = DrawString.getStringHeight(m_GraphicsEx,
                                                strName, m_XLength,
                                                nTextHeight,
                                                nBorderStyle,
                                                m_GraphXAxisDetail.
                                                getAxisNameBorderWidth(),
                                                nShadowStyle,
                                                m_GraphXAxisDetail.
                                                getAxisNameShadowWidth(),
                                                m_GraphXAxisDetail.
                                                getAxisNameAlign(), 0);
      nXNameHeight += nNameFontHeight / 2;

      m_GraphicsEx.setFont(pOldFont);
    } //end if X轴名称显示

    // With overlap enabled, labels are staggered over m_XLabelVSteps rows, so the band reserves
    // that many label heights; otherwise one row.
    int nVSteps = 0;
    if (m_GraphXAxisDetail.getOverLapAxisLabelEnable() == true)
    {
      nVSteps = m_XLabelVSteps;
    }
    else
    {
      nVSteps = 1;
    }
    // Axis line, label rows and 5 px of spacing.
    m_XAxisHeight = (m_GraphXAxisDetail.getAxisLineWidth() + nXLabelHeight * nVSteps + 5);

    // Plot height: the panel minus title, legend and X axis band, then minus the outer tick, the
    // unit line, the depth and the X name.
    int nGraphHeight = m_Height -
        (m_TitleHeight + m_ExplanAreaHeight + m_XAxisHeight); //含标签高度
    if (m_GraphXAxisDetail.getAxisTickLineVisible())
    { // 调整Tick线宽度
      m_XAxisHeight += getTickHeight(m_GraphXAxisDetail);

      nGraphHeight -= getTickHeight(m_GraphXAxisDetail);
    }

    if ( (strUnitLabel != null) && !strUnitLabel.equals(""))
    {
      nGraphHeight -= nYAxisTextHeight;

    }
    if (m_Is3DGraph)
    { //三D情况下
      nGraphHeight -= m_3DVOffset;
    }
    if (nXNameHeight > 0)
    { //有X轴名称
      nGraphHeight -= nXNameHeight;
      m_XAxisHeight += nXNameHeight;
    }

    // Integer division drops the remainder, so the Y axis can be a little shorter than the space.
    // Example: 307 px over 6 steps gives 51 px steps and a 306 px axis.
    m_YGradLength = nGraphHeight / m_YClipLabels;
    //计算Y轴的高度
    m_PlusYClipLength = m_YGradLength * m_PlusYClipLabels;
    m_MinusYClipLength = m_YGradLength * m_MinusYClipLabels;
    m_YClipLength = m_PlusYClipLength + m_MinusYClipLength;
    m_ZGradLength = m_XGradLength / m_ZLabels;

    if (m_LineWidth == 0)
    {
      m_LineWidth = 1;
    }

    // 图形绘图区域
    if (m_Is3DGraph)
    {
      // 3D outline: front top-left, front bottom-left, front bottom-right, back bottom-right, back
      // top-right, back top-left.
      m_GraphRectangle = new Polygon();
      m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
      m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength,
                                m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
                                m_VOffset + m_YClipLength - m_3DVOffset);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength + m_3DHOffset,
                                m_VOffset - m_3DVOffset);
      m_GraphRectangle.addPoint(m_HOffset + m_3DHOffset,
                                m_VOffset - m_3DVOffset);

    }
    else
    {
      // The 2D rectangle includes the Y axis width on the right.
      int yWidth = m_GraphYAxisDetail.getAxisLineWidth();
      m_GraphRectangle = new Polygon();
      m_GraphRectangle.addPoint(m_HOffset, m_VOffset);
      m_GraphRectangle.addPoint(m_HOffset, m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength + yWidth,
                                m_VOffset + m_YClipLength);
      m_GraphRectangle.addPoint(m_HOffset + m_XLength + yWidth,
                                m_VOffset);

    }
  }

  /**
   * 重新显示区域，含Title，只绘制与Clip区域相交的部分。
   */
  public void reDrawing(GraphicsEx pGraphicsEx) throws GraphException
  {
    // All drawing in this pass goes to the given context.
    m_GraphicsEx = pGraphicsEx;

    // With no clip, or no layout yet, nothing is drawn.
    Rectangle clipRect = m_GraphicsEx.getClipBounds();
    if (clipRect == null)
    {
      return;
    }
    if (m_GraphRectangle == null)
    {
      return;
    }

    m_GraphicsEx.setClip(clipRect.x, clipRect.y, clipRect.width,
                         clipRect.height); //设置当前的区域

    String strUnitLabel = m_LineGraph.getYAxisUnitLabel();

    // 坐标Y轴单位标签的高度
    int nYAxisTextHeight = 0;
    int nYAxisTextWidth = 0;

    // The unit label height widens the test region above and below.
    if ( (strUnitLabel != null) && !strUnitLabel.trim().equals(""))
    {
      Font pOldFont = m_GraphicsEx.getFont();

      if (m_YAxisLabelFont != null)
      {
        m_GraphicsEx.setFont(m_YAxisLabelFont);
      }

      FontMetrics fm = m_GraphicsEx.getFontMetrics();
      nYAxisTextHeight = fm.getHeight();
      nYAxisTextWidth = fm.stringWidth(strUnitLabel);
      m_GraphicsEx.setFont(pOldFont);
    }

    // Region covering the plot, the X axis band and the depth; a left axis (position 2) extends it
    // left by the Y column. It only decides whether the clip touches the chart at all.
    Polygon rectGraphArea2 = new Polygon();

    if (m_Is3DGraph)
    {
      if (m_YAxisPosition == 2)
      {

        rectGraphArea2.addPoint(m_HOffset - m_YAxisWidth,
                                m_VOffset - nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset - m_YAxisWidth,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength + m_YAxisWidth +
                                m_3DHOffset,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight - m_3DVOffset +
                                nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength + m_YAxisWidth +
                                m_3DHOffset,
                                m_VOffset - m_3DVOffset - nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset - m_YAxisWidth + m_3DHOffset,
                                m_VOffset - m_3DVOffset - nYAxisTextHeight);
      }
      else
      {
        rectGraphArea2.addPoint(m_HOffset, m_VOffset - nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength + m_YAxisWidth,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength + m_YAxisWidth +
                                m_3DHOffset,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight - m_3DVOffset +
                                nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength +
                                m_YAxisWidth +
                                m_3DHOffset, m_VOffset - m_3DVOffset -
                                nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_3DHOffset,
                                m_VOffset - m_3DVOffset - nYAxisTextHeight);
      }

    }
    else
    {
      if (m_YAxisPosition == 2)
      {
        rectGraphArea2.addPoint(m_HOffset - m_YAxisWidth,
                                m_VOffset - nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset - m_YAxisWidth,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength +
                                m_YAxisWidth,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength +
                                m_YAxisWidth,
                                m_VOffset - nYAxisTextHeight);
      }
      else
      {
        rectGraphArea2.addPoint(m_HOffset, m_VOffset - nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength +
                                m_YAxisWidth,
                                m_VOffset + m_YClipLength +
                                m_XAxisHeight + nYAxisTextHeight);
        rectGraphArea2.addPoint(m_HOffset + m_XLength +
                                m_YAxisWidth,
                                m_VOffset - nYAxisTextHeight);
      }
    }

    // 折线图表绘图区域
    if ( (Common.intersect(rectGraphArea2, clipRect) == true) ||
        (Common.contains(rectGraphArea2, clipRect) == true))
    {

      // The background is drawn only when the clip touches the plot itself. Axes, labels, grids
      // and series then redraw in full, with series last so they sit on the grid.
      if (Common.intersect(m_GraphRectangle, clipRect) == true)
      {
        drawGraphAreaBackground(pGraphicsEx); // 绘制背景区域
      }

      drawXAxisLine();
      drawYAxisLine();
      drawXAxisLabels(); // 横坐标的序列说明
      drawYAxisLabels(); // 坐标轴标签

      drawXAxisGridAndTick(); // 画出数据区网线
      drawYAxisGridAndTick(); // 画坐标分割线及偏移线
      drawGraph(); // 画图形

    }
    // 图形区域END

    if (m_GraphZAxisRectangle.intersects(clipRect))
    {
      // The legend, and the title after it, redraw only when their last rectangles meet the clip.
      drawExplanNotes(); // 显示说明区域
    }

    // 画Title
    if ( (m_TitleRectangle != null) && m_TitleRectangle.intersects(clipRect))
    {
      drawTitle();
    }

  }

  /**
   * 计算各系列折线点的坐标
   */
  protected Vector calcLinePoints()
  {

    // Same value-to-pixel mapping as the hit test and the mouse-over code.
    double nGradLength = m_YGradLength / m_YAbsGradLabel;
    double nMaxLabelPos = m_YMaxLabelValue * nGradLength;
    // One entry per series: a Vector holding the x array then the y array, each m_XLabels long.
    Vector threeDLines = new Vector();
    Vector oneLineData;
    int nLineRowsSize = m_LineGraph.m_GraphFormTable.size();

    for (int i = 0; i < m_ZLabels; i++)
    { // 循环rows
      oneLineData = new Vector();
      threeDLines.addElement(oneLineData);
      double[] nPointX = new double[m_XLabels];
      double[] nPointY = new double[m_XLabels];
      LineGraphRowInfo pLineRowInfo = null;
      // 横坐标
      double nPosX = 0;
      // 纵坐标
      double nPosY = 0;
      int nPixelYOffset = 0;
      // 如果该Row使用Default Format，不能访问
      if (i < nLineRowsSize)
      {
        // Series beyond the format table get a default format.
        pLineRowInfo = (LineGraphRowInfo) m_LineGraph.m_GraphFormTable.elementAt(i);
      }
      else
      {
        pLineRowInfo = new LineGraphRowInfo();
      }
      for (int j = 0; j < m_XLabels; j++)
      {
        // x-major index, as in drawStaticMouseOverText.
        int nIndexOfSet = j * m_ZLabels + i; //参数索引
        Object dataValue = m_LineGraph.m_DataMatrix.elementAt(nIndexOfSet);
        double nValue = new Double(dataValue.toString()).doubleValue();

        // 如果数据大于最大值
        if (nValue > m_YMaxLabelValue)
        { // 画出与顶部一样高度
          nValue = m_YMaxLabelValue;
        }
        // 如果数据小于最小值
        if (nValue < m_YMinLabelValue)
        { // 画出与底部一样高度
          nValue = m_YMinLabelValue;
        }
        // Example: m_HOffset 60, step 40, point 2, line width 1 and axis width 1 give x 142.
        nPosX = m_HOffset + m_XGradLength * j + m_LineWidth + m_GraphYAxisDetail.getAxisLineWidth();
        nPixelYOffset = (int) Math.abs(nGradLength * nValue);
        // Example: with 4 px per unit and zero 200 px down, value -10 lands at m_VOffset + 240.
        if (nValue >= 0)
        {
          nPosY = (m_VOffset + nMaxLabelPos - nPixelYOffset);
        }
        else
        {
          nPosY = (m_VOffset + nMaxLabelPos + nPixelYOffset);
        }
        // 设置颜色
        Color nNewColor;
        if (m_LineGraph.m_ZLabelList.size() == 0)
        {
          nNewColor = m_LineGraphExplanNotes.getColor(j,
              m_LineGraph.m_GraphFormTable);
        }
        else
        {
          nNewColor = m_LineGraphExplanNotes.getColor(i,
              m_LineGraph.m_GraphFormTable);
        }

        // Sets the context color as a side effect; each painter then sets its own colors.
        m_GraphicsEx.setColor(nNewColor); // 为当前点设置颜色

        // Strips are not shifted, since DrawStripGraph spans the depth from the front point
        // itself.
        if (m_Is3DGraph && !m_LineGraph.getGraphStripEnable()) // 3D且不是Strip图形
        {
          if (m_LinePosition == 2) // 数据点居中
          {
            nPosX += m_3DHOffset / 2;
            nPosY -= m_3DVOffset / 2;
          }
          else if (m_LinePosition == 3) // 数据点居右
          {
            nPosY -= m_3DVOffset;
            nPosX += m_3DHOffset;
          }
        }

        nPointX[j] = nPosX;
        nPointY[j] = nPosY;
      }
      oneLineData.addElement(nPointX);
      oneLineData.addElement(nPointY);
    }
    return threeDLines;
  }

  /**
   * 计算Y标签所用的数据
   */
  protected Vector getLabelDataMatrix()
  {
    // Returns the panel's matrix itself; subclasses can supply other values to the scale.
    return m_LineGraph.m_DataMatrix;
  }

  /**
   * 画X坐标标签、格线背景及X轴名称
   */
  protected void drawXAxisLabels()
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Font pOldFont = m_GraphicsEx.getFont(); // 保存原有GraphicsEx的Font
    Color pOldColor = m_GraphicsEx.getColor(); // 保存原有GraphicsEx的Color

    // One polygon per label, rebuilt on each draw.
    m_PolXLabelList = new Polygon[m_XLabels];

    // 标签的起始Y坐标
    int nXLvY = m_VOffset + m_GraphXAxisDetail.getAxisLineWidth();

    if (m_XAxisLabelFont != null)
    {
      m_GraphicsEx.setFont(m_XAxisLabelFont);
    }

    FontMetrics fm = m_GraphicsEx.getFontMetrics();

    boolean bOverLap = m_GraphXAxisDetail.getOverLapAxisLabelEnable();
    // With overlap allowed every label is drawn and staggered; otherwise every m_XLabelVSteps-th
    // label is drawn.
    int nLabelStep = bOverLap ? 1 : m_XLabelVSteps;
    String maxLabel = m_GraphLabel.getXMaxLabelWidthString();
    int nYnHeight = fm.getHeight();
    int nMaxLabelWidth = fm.stringWidth(maxLabel);
    int nAngle = m_GraphXAxisDetail.getAxisLabelAlignAngle();
    // Height of one rotated label row: width * |sin| + height * |cos|.
    double nLvY = nMaxLabelWidth * Math.sin(Math.toRadians(Math.abs(nAngle)));
    double nLvY1 = nYnHeight * Math.cos(Math.toRadians(Math.abs(nAngle)));
    int nYAxisLineWidth = m_GraphYAxisDetail.getAxisLineWidth();

    Color pColor = null; // 格线背景色
    int nDpWidth = 0;
    Color pColor1 = null; // X轴标签的颜色
    Color nRangeOutColor1 = null; // 标签背景色
    ValueFormat vf = null;

    boolean bDrawLable = m_GraphXAxisDetail.getAxisLabelVisible();
    boolean bDrawGrid = m_GraphXAxisDetail.getAxisGridLineVisible();
    boolean bDrawStrip = m_GraphXAxisDetail.getAxisGridStripVisible();

    if (bDrawStrip)
    {
      pColor = m_GraphXAxisDetail.getAxisGridStripColor();
      if (pColor == null)
      {
        pColor = pOldColor;
      }
      if (bDrawGrid)
      {
        nDpWidth = m_GraphXAxisDetail.getAxisGridLineWidth();
      }
    }

    if (bDrawLable)
    {
      pColor1 = m_GraphXAxisDetail.getAxisLabelForeground();
      nRangeOutColor1 = m_GraphXAxisDetail.getAxisLabelBackground();
      vf = new ValueFormat(m_GraphXAxisDetail.getAxisLabelFormat(),
                           m_GraphXAxisDetail.getXAxisLabelStrLen());
      if ((m_GraphXAxisDetail.getAxisLabelFormat() == null) ||
          m_GraphXAxisDetail.getAxisLabelFormat().equals(""))
      {
        vf.setMaximumFractionDigit(m_GraphXAxisDetail.getMaximumFractionDigit());
        vf.setCommaFormat(m_GraphXAxisDetail.isCommaFormatted());
        vf.setSuffixUnit(m_GraphXAxisDetail.getUnitPosition());
        vf.setUnitText(m_GraphXAxisDetail.getUnitText());
        vf.setNegativeValRep(m_GraphXAxisDetail.getNegativeValueRep());
      }
      if (pColor1 == null)
      {
        pColor1 = pOldColor;
      }
      if (nRangeOutColor1 == null)
      {
        nRangeOutColor1 = pOldColor;
      }
    }

    if (bDrawStrip || bDrawLable)
    {
      for (int i = 0; i < m_XLabels; i++)
      {
        // 格线背景
        if (bDrawStrip && ( (i % 2) == 0) && (i < (m_XLabels - 1)))
        {
          // Only even bands are filled, none after the last label. 3D uses a floor parallelogram
          // plus a back-wall band.
          m_GraphicsEx.setColor(pColor); // 设置格线颜色
          if (m_Is3DGraph) // 3d形式
          {
            int x1 = m_HOffset + m_XGradLength * i + nYAxisLineWidth + nDpWidth;
            int y1 = m_VOffset + m_YClipLength;
            int x2 = x1 + m_3DHOffset;
            int y2 = y1 - m_3DVOffset + 1;

            Polygon shape = getPolygon(x1 - 1, y1, m_XGradLength, 0, m_3DHOffset,
                                       m_3DVOffset);
            m_GraphicsEx.fillPolygon(shape);
            m_GraphicsEx.fillRect(x2, y2 - m_YClipLength,
                                  m_XGradLength,
                                  m_YClipLength);
          }
          else
          {
            m_GraphicsEx.fillRect(m_HOffset +
                                  m_XGradLength *
                                  i +
                                  nYAxisLineWidth, m_VOffset,
                                  m_XGradLength,
                                  m_YClipLength);
          }
          m_GraphicsEx.setColor(pOldColor); // 恢复格线颜色
        }

        if (bDrawLable)
        {
          Polygon joinBounds = null;

          // Labels off the step keep a null polygon.
          if (i % nLabelStep == 0) // 按阶段
          {
            String strDisplayLabel = "";

            Object label = m_LineGraph.m_XLabelList.elementAt(i);
            if (label != null)
            {
              String str;
              if (vf != null)
              {
                str = vf.getString(label);
              }
              else
              {
                str = label.toString();
              }
              strDisplayLabel = Common.getDisplayValue(m_GraphXAxisDetail.getAxisDisplayMap(), str);
            }

            // The label is centered on its grid position.
            int xstartPos = m_HOffset + m_XGradLength * i +
                m_GraphYAxisDetail.getAxisLineWidth();
            // 重叠显示时按阶段错开标签的高度
            int startY = (int) (nXLvY + m_YClipLength +
                                ((nLvY + nLvY1) * (i % m_XLabelVSteps) + nYnHeight));
            // startY above is the plot bottom plus the axis width, one line, and (i mod VSteps)
            // row heights. Example: 2 steps and 26 px rows put odd labels 26 px lower. Without
            // overlap, every drawn label has i mod VSteps = 0, so all share one row.
            if (m_GraphXAxisDetail.getAxisTickLineVisible())
            {
              startY += getTickHeight(m_GraphXAxisDetail);
            }
            m_TextAlign.setAlignType(TextAlign.CENTER);
            joinBounds = m_TextAlign.drawString(m_GraphicsEx,
                                                strDisplayLabel,
                                                pColor1,
                                                m_GraphXAxisDetail.
                                                getAxisLabelBackgroundVisible(),
                                                nRangeOutColor1,
                                                xstartPos,
                                                startY,
                                                nAngle,
                                                false);
          }
          m_PolXLabelList[i] = joinBounds;
        }
        else
        {
          // Hidden labels zero the line height used for the hit band.
          nYnHeight = 0;
        }
      }
      m_GraphicsEx.setColor(pOldColor);
    }
    m_GraphicsEx.setFont(pOldFont);

    // Hit band height: the label row height, times the stagger rows when overlap is on, plus a
    // quarter line and the outer tick. The band starts below the axis and tick.
    int sWidth = (int) (nLvY + nLvY1);
    if (bDrawLable == false)
    {
      sWidth = 0;
    }
    sWidth = (bOverLap ? m_XLabelVSteps : 1) * sWidth + nYnHeight / 4;

    int nNewPos = m_VOffset + m_YClipLength + m_GraphXAxisDetail.getAxisLineWidth();

    if (m_GraphXAxisDetail.getAxisTickLineVisible())
    {
      sWidth += getTickHeight(m_GraphXAxisDetail);
      nNewPos += getTickHeight(m_GraphXAxisDetail);
    }

    m_GraphXAxisRectangle = new Rectangle(m_HOffset,
                                          nNewPos,
                                          m_XLength,
                                          sWidth);

    // 画出x轴的名称Start
    String strName = m_GraphXAxisDetail.getAxisName();
    if (m_GraphXAxisDetail.getAxisNameVisible() && !(strName.equals("")) &&
        m_GraphXAxisDetail.getAxisNameMaxLine() > 0)
    {
      if (m_GraphXAxisDetail.getAxisNameFont() != null)
      {
        m_GraphicsEx.setFont(m_GraphXAxisDetail.getAxisNameFont());
      }

      fm = m_GraphicsEx.getFontMetrics();
      int nCharMaxHeight = fm.getHeight();
      int nCharMaxWidth = fm.stringWidth(strName);

      Color nTextFgColor = m_GraphXAxisDetail.getAxisNameForeground();
      Color nTextBgColor = m_GraphXAxisDetail.getAxisNameBackground();
      int nOldTextWidth = nCharMaxHeight * m_GraphXAxisDetail.getAxisNameMaxLine();
      int nBorderStyle1 = m_GraphXAxisDetail.getAxisNameBorderStyle();
      int nShadowStyle1 = m_GraphXAxisDetail.getAxisNameShadowStyle();

      if (nTextFgColor == null)
      {
        nTextFgColor = pOldColor;
      }
      if (nTextBgColor == null)
      {
        nTextBgColor = pOldColor;
      }

      nOldTextWidth += nCharMaxHeight / 6;
      if (nBorderStyle1 != -1)
      {
        nOldTextWidth += 2 * m_GraphXAxisDetail.getAxisNameBorderWidth();
      }
      if (nShadowStyle1 != -1)
      {
        nOldTextWidth += 2 * m_GraphXAxisDetail.getAxisNameShadowWidth();
      }

      // The name goes below the label band and is wrapped across m_XLength.
      int nNameY = nXLvY + m_YClipLength + sWidth + nCharMaxHeight - nCharMaxHeight / 6;

      int nTextHeight = DrawString.getStringHeight(m_GraphicsEx,
                                                   strName,
                                                   m_XLength,
                                                   nOldTextWidth,
                                                   nBorderStyle1,
                                                   m_GraphXAxisDetail.
                                                   getAxisNameBorderWidth(),
                                                   nShadowStyle1,
                                                   m_GraphXAxisDetail.
                                                   getAxisNameShadowWidth(),
                                                   m_GraphXAxisDetail.
                                                   getAxisNameAlign(), 0);
      m_GraphicsEx.setColor(nTextFgColor);
      DrawString.drawString(m_GraphicsEx,
                            strName,
                            m_HOffset,
                            nNameY,
                            m_XLength,
                            nTextHeight,
                            m_GraphXAxisDetail.
                            getAxisNameBackgroundVisible(),
                            nTextBgColor,
                            nBorderStyle1,
                            m_GraphXAxisDetail.getAxisNameBorderWidth(),
                            m_GraphXAxisDetail.getAxisNameBorderColor(),
                            nShadowStyle1,
                            m_GraphXAxisDetail.getAxisNameShadowWidth(),
                            m_GraphXAxisDetail.getAxisNameShadowColor(),
                            m_GraphXAxisDetail.getAxisNameAlign(), 0);

    }

    // Restores the caller's font and color.
    m_GraphicsEx.setFont(pOldFont);
    m_GraphicsEx.setColor(pOldColor);

  }

  /**
   * 画Title
   */
  protected void drawTitle()
  {
    if (m_GraphicsEx == null)
    {
      return;
    }

    Font pOldFont = m_GraphicsEx.getFont(); // 保存原有GraphicsEx的Font
    Color pOldColor = m_GraphicsEx.getColor(); // 保存原有GraphicsEx的Color

    Color nTextBgColor;
    Color nTextFgColor;

    // 绘制Title
    String strTitle = "";
    strTitle = m_GraphTitleDetail.getGraphTitle();

    int nTextHeight;
    int nTextStartY;
    int nTextAlign;
    // 取得标题文本信息。
    nTextAlign = m_GraphTitleDetail.getGraphTitleAlign();

    int nUserDefinedLineNum;
    nUserDefinedLineNum = m_GraphTitleDetail.getGraphTitleMaxLine();
    // Same height cap as initTitle.
    nTextHeight = m_TitleFontHeight * nUserDefinedLineNum;

    int nBorderStyle = m_GraphTitleDetail.getGraphTitleBorderStyle();
    int nShadowStyle = m_GraphTitleDetail.getGraphTitleShadowStyle();

    nTextFgColor = m_GraphTitleDetail.getGraphTitleForeground();
    nTextBgColor = m_GraphTitleDetail.getGraphTitleBackground();

    if (nTextFgColor == null)
    {
      nTextFgColor = pOldColor;
    }
    if (nTextBgColor == null)
    {
      nTextBgColor = pOldColor;
    }

    if ( (m_GraphTitleDetail.getGraphTitleVisible()
        ) &&
        !(strTitle.equals("")))
    {
      if (m_TitleFont != null)
      {
        m_GraphicsEx.setFont(m_TitleFont);
      }

      FontMetrics fm = m_GraphicsEx.getFontMetrics();
      int strLen = fm.stringWidth(strTitle);

      // Bottom title: below the X axis band plus a sixth of a line, and below a bottom legend
      // (position 5) plus a quarter line. Top title: three quarters of a line down.
      if ( (nTextAlign & 0x10) != 0)
      { //底部

        nTextStartY = m_VOffset + m_YClipLength + m_XAxisHeight +
            m_TitleFontHeight / 6;
        if ( (m_GraphZAxisDetail.getZAxisVisible()) &&
            (m_LineGraph.m_ZLabelList.size() > 0))
        { //如果显示
          if (5 == m_ExplanAreaPosition)
          {
            nTextStartY += m_ExplanAreaHeight + m_TitleFontHeight / 4; //离下面的图例空间
          }

        }

      }
      else //顶部
      {
        nTextStartY = m_TitleFontHeight / 2 + m_TitleFontHeight / 4;
      }

      nTextHeight += m_TitleFontHeight / 6;
      if (nBorderStyle != -1)
      {
        nTextHeight += 2 * m_GraphTitleDetail.getGraphTitleBorderWidth();
      }
      if (nShadowStyle != -1)
      {
        nTextHeight += 2 * m_GraphTitleDetail.getGraphTitleShadowWidth();
      }
      //重新计算标题显示的高度
      int nHeight = DrawString.getStringHeight(m_GraphicsEx,
                                               strTitle, m_Width - m_TitleFontHeight,
                                               nTextHeight, nBorderStyle,
                                               m_GraphTitleDetail.
                                               getGraphTitleBorderWidth(),
                                               nShadowStyle,
                                               m_GraphTitleDetail.
                                               getGraphTitleShadowWidth(),
                                               nTextAlign, 0);
      // 切换区域
      Rectangle saveClip = m_GraphicsEx.getClipBounds();
      m_GraphicsEx.setClip(saveClip.x, saveClip.y, saveClip.width, saveClip.height);

      // 文本绘制
      m_GraphicsEx.setColor(nTextFgColor);

      // Drawn from half a line in and wrapped to the panel width minus one line.
      DrawString.drawString(m_GraphicsEx,
                            strTitle,
                            m_TitleFontHeight / 2, nTextStartY,
                            m_Width - m_TitleFontHeight,
                            nHeight, m_GraphTitleDetail.
                            getGraphTitleBackgroundVisible(),
                            nTextBgColor, nBorderStyle,
                            m_GraphTitleDetail.getGraphTitleBorderWidth(),
                            m_GraphTitleDetail.getGraphTitleBorderColor(),
                            nShadowStyle,
                            m_GraphTitleDetail.getGraphTitleShadowWidth(),
                            m_GraphTitleDetail.getGraphTitleShadowColor(),
                            nTextAlign, 0);

      // Kept for reDrawing's clip test.
      m_TitleRectangle = new Rectangle(m_TitleFontHeight / 2, nTextStartY,
                                       m_Width - m_TitleFontHeight, nHeight);
      m_GraphicsEx.setFont(pOldFont);
      m_GraphicsEx.setColor(pOldColor);

    }
  }

  /**
   * 计算三次样条曲线的插值点
   * 
   * @param nPointX
   *                原始点的X坐标
   * @param nPointY
   *                原始点的Y坐标
   * @param nSplineX
   *                输出的插值点X坐标
   * @param nSplineY
   *                输出的插值点Y坐标
   * @param nPoints
   *                每段的插值点数目
   */
  protected void computeSplineSlopePoints(double nPointX[], double nPointY[],
                                          double nSplineX[], double nSplineY[],
                                          int nPoints)
  {
    // Natural cubic spline: the end second derivatives stay 0, and the interior ones solve a
    // tridiagonal system. Each segment is then sampled nPoints times.
    int nPnts = nPointX.length;

    if (nPnts == 0)
    {
      return;
    }

    // With one point, the output arrays hold a single sample.
    if (nPnts == 1) // 只有一个点
    {
      nSplineX[0] = nPointX[0];
      nSplineY[0] = nPointY[0];
      return;
    }

    int nSegment;
    double DX = 0.0;
    double DY = 0.0;
    double Dyy = 0.0;

    double nSlopeY[] = null;
    double nSlopeTemp[] = null;

    nSegment = nPoints; // 切片数量
    DX = DY = 0.0;

    if (nPnts > 1)
    {
      // nSlopeY holds the second derivatives, and nSlopeTemp the x gaps h[a] = x[a] - x[a-1] for a
      // >= 1.
      nSlopeY = new double[nPnts]; // 各点的二阶导数
      nSlopeTemp = new double[nPnts]; // 相邻两点的X间距

      double[] temp0, temp1, temp2;
      temp0 = new double[nPnts - 1]; // 对角线上的数
      temp1 = new double[nPnts - 1];
      temp2 = new double[nPnts - 1];

      for (int a = 1; a <= nPnts - 1; a++)
      {
        nSlopeTemp[a] = nPointX[a] - nPointX[a - 1];
      }

      // With two points there are no interior unknowns; both second derivatives stay 0, and the
      // curve is the straight segment.
      if (nPnts > 2)
      {
        // Row a: diagonal (h[a] + h[a+1]) / 3, upper h[a+1]/6, lower h[a]/6; the right side is the
        // change in slope across point a.
        for (int a = 1; a <= nPnts - 2; a++)
        { // 从一开始
          temp0[a] = (nSlopeTemp[a] + nSlopeTemp[a + 1]) / 3;
          temp1[a] = nSlopeTemp[a + 1] / 6;
          temp2[a] = nSlopeTemp[a] / 6;
          nSlopeY[a] = (nPointY[a + 1] - nPointY[a]) / nSlopeTemp[a + 1] -
              (nPointY[a] - nPointY[a - 1]) / nSlopeTemp[a];
        }

        // 求解三对角线方程组
        for (int b = 2; b <= nPnts - 2; b++)
        {
          // Forward elimination of the lower diagonal (Thomas algorithm), followed by back
          // substitution from the last interior point.
          temp2[b] = temp2[b] / temp0[b - 1];
          temp0[b] = temp0[b] - temp2[b] * temp1[b - 1];
          nSlopeY[b] = nSlopeY[b] - temp2[b] * nSlopeY[b - 1];
        }

        nSlopeY[nPnts - 2] = nSlopeY[nPnts - 2] / temp0[nPnts - 2];

        for (int c = nPnts - 3; c >= 1; c--)
        {
          nSlopeY[c] = (nSlopeY[c] - temp1[c] * nSlopeY[c + 1]) / temp0[c];
        }

      }

    }
    // Sample 0 is the first point; segment e fills samples (e-1)*nPoints + 1 to e*nPoints.
    nSplineX[0] = nPointX[0]; //第一个点即起点
    nSplineY[0] = nPointY[0];
    double row;

    for (int e = 1; e <= nPnts - 1; e++)
    {

      row = 0.0;
      DX = nSlopeTemp[e];

      for (int f = 1; f <= nSegment; f++)
      {
        // DY is the distance from the left knot and Dyy the distance to the right knot. At f =
        // nPoints, DY = DX and Dyy = 0, so each segment's last sample is exactly y[e].
        DY = DX * f / nSegment;
        Dyy = DX - DY;
        double plus = (-nSlopeY[e - 1] / 6.0) * (Dyy + DX) * DY + nPointY[e -
            1];
        double plus2 = (-nSlopeY[e] / 6.0) * (DY + DX) * Dyy + nPointY[e];
        // The cubic between the knots, each knot term weighted by the distance to the other knot.
        row = (plus * Dyy + plus2 * DY) / DX;

        nSplineX[ (e - 1) * nSegment + (f - 1) + 1] = nPointX[e - 1] + DY; //调整距离
        nSplineY[ (e - 1) * nSegment + (f - 1) + 1] = row;
      }

    }
  }

  //填充背景
  protected void drawGraphAreaBackground(GraphicsEx pGraphicsEx)
  {
    if (pGraphicsEx == null)
    {
      return;
    }
    Rectangle pClipRect = null;

    pClipRect = pGraphicsEx.getClipBounds();

    pGraphicsEx.setClip(pClipRect.x, pClipRect.y, pClipRect.width,
                        pClipRect.height);

    boolean bBackgroundVisible = m_LineGraph.getGraphAreaBackgroundVisible();

    // A hidden background draws nothing.
    if (!bBackgroundVisible)
    {
      return;
    }

    Color saveColor = pGraphicsEx.getColor();
    Color nBgColor = m_LineGraph.getGraphAreaBackground();

    if (nBgColor == null)
    {
      nBgColor = saveColor;
    }

    // Gradient: in 3D the back wall, the left side wall and the floor are painted separately with
    // the same settings; in 2D one rectangle, widened by half the X tick width.
    if (m_LineGraph.getGraphAreaGradientVisible())
    {
      // 渐变填充
      int style = m_LineGraph.getGraphAreaGradientMode(); //设置填充模式
      int angle = m_LineGraph.getGraphAreaGradientAngle(); //得到填充角度
      int value = m_LineGraph.getGraphAreaGradientExtent();
      Color secondColor = m_LineGraph.getGraphAreaGradientColor();
      if (secondColor == null)
      {
        secondColor = saveColor;
      }
      GradientPainter pGradientPainter = new GradientPainter(nBgColor,
          secondColor);

      if (m_Is3DGraph) //如果是3d效果
      {
        Rectangle rect = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() + m_3DHOffset,
                                       m_VOffset - m_3DVOffset,
                                       m_XLength +
                                       m_GraphXAxisDetail.getAxisTickLineWidth(),
                                       m_YClipLength);

        Polygon shape = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                                   m_VOffset,
                                   0,
                                   m_YClipLength + 1,
                                   m_3DHOffset,
                                   m_3DVOffset + 1);

        Polygon shape1 = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                                    m_VOffset + m_YClipLength,
                                    m_XLength,
                                    0,
                                    m_3DHOffset,
                                    m_3DVOffset);

        pGradientPainter.paintPolygon(pGraphicsEx.getGraphics(), rect, null,
                                      value, angle, style);
        pGradientPainter.paintPolygon(pGraphicsEx.getGraphics(), shape, null,
                                      value, angle, style);
        pGradientPainter.paintPolygon(pGraphicsEx.getGraphics(), shape1, null,
                                      value, angle, style);
      }
      else
      {
        Rectangle rect = new Rectangle(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                                       m_VOffset,
                                       m_XLength +
                                       m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                                       m_YClipLength);
        pGradientPainter.paintPolygon(pGraphicsEx.getGraphics(), rect, null,
                                      value, angle, style);
      }
    }
    else
    {
      // 固定颜色
      pGraphicsEx.setColor(nBgColor);

      // Solid color: the same three pieces in 3D, one rectangle in 2D.
      if (m_Is3DGraph)
      {
        pGraphicsEx.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth() +
                             m_3DHOffset,
                             m_VOffset - m_3DVOffset,
                             m_XLength + m_GraphXAxisDetail.
                             getAxisTickLineWidth() - 1,
                             m_YClipLength);
        Polygon shape = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                                   m_VOffset,
                                   0,
                                   m_YClipLength + 1,
                                   m_3DHOffset,
                                   m_3DVOffset + 1);
        pGraphicsEx.fillPolygon(shape);
        shape = getPolygon(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(),
                           m_VOffset + m_YClipLength,
                           m_XLength,
                           0,
                           m_3DHOffset,
                           m_3DVOffset);
        pGraphicsEx.fillPolygon(shape);

      } //画3d效果背景
      else
      {
        pGraphicsEx.fillRect(m_HOffset + m_GraphYAxisDetail.getAxisLineWidth(), m_VOffset,
                             m_XLength +
                             m_GraphXAxisDetail.getAxisTickLineWidth() / 2,
                             m_YClipLength);
      }

    }

    pGraphicsEx.setColor(saveColor);
  }

  /**
   * 计算图形的首选尺寸
   */
  public static Dimension getPreferredSize(LineGraph lineGraph,
                                           GraphicsEx pGraphicsEx, int nWidth,
                                           int nHeight)
    throws GraphException
  {

    // Without X labels the requested size is returned unchanged.
    if (lineGraph.m_XLabelList.size() == 0)
    {
      return new Dimension(nWidth, nHeight);
    }

    int zLabels = (lineGraph.m_ZLabelList.size() == 0) ? 1 :
        lineGraph.m_ZLabelList.size();
    int xLabels = lineGraph.m_XLabelList.size();
    Font pOldFont;
    FontMetrics pFontMetrics;

    pOldFont = pGraphicsEx.getFont();

    // Scale built without the division value that initFields applies.
    GraphLabel nGraphLabel = new GraphLabel(pGraphicsEx,
                                            lineGraph.getYAxisMaxLabelValue(),
                                            lineGraph.getYAxisMinLabelValue(),
                                            lineGraph.m_GraphYAxisDetail.
                                            isCommaFormatted(),
                                            lineGraph.m_XLabelList,
                                            lineGraph.m_ZLabelList,
                                            lineGraph.m_DataMatrix,
                                            lineGraph.m_GraphXAxisDetail);

    // Y轴的标签
    String strYMaxString = nGraphLabel.getYMaxLabelWidthString();

    int nUnitTextWidth;

    if (lineGraph.m_GraphYAxisDetail.getAxisLabelFont() != null)
    {
      pGraphicsEx.setFont(lineGraph.m_GraphYAxisDetail.getAxisLabelFont());
    }

    pFontMetrics = pGraphicsEx.getFontMetrics();

    // 重新计算边距,单位
    String strMaxNoOfLabel = lineGraph.m_GraphYAxisDetail.getUnitText();
    nUnitTextWidth = 0;

    if ( (strMaxNoOfLabel != null) && !strMaxNoOfLabel.equals(""))
    {
      nUnitTextWidth = pFontMetrics.stringWidth(strMaxNoOfLabel);
    }

    int nSpcWidth = 0;

    int nYAxisTextWidth = pFontMetrics.stringWidth(strYMaxString);
    strMaxNoOfLabel = lineGraph.getYAxisUnitLabel();

    int strYAxisUnitLabelWidth = 0;

    if ( (strMaxNoOfLabel != null) && !strMaxNoOfLabel.equals(""))
    {
      strYAxisUnitLabelWidth = pFontMetrics.stringWidth(strMaxNoOfLabel);
    }

    pGraphicsEx.setFont(pOldFont);

    // Y column: label plus unit width, at least the unit label, at least half the first X label.
    nSpcWidth = (nYAxisTextWidth + nUnitTextWidth);

    if (nSpcWidth <= strYAxisUnitLabelWidth)
    {
      nSpcWidth = strYAxisUnitLabelWidth;
    }

    // 第一个X标签宽度的一半
    Object label = lineGraph.m_XLabelList.elementAt(0);

    String strLabel;
    strLabel = "";
    if (label != null)
    {
      strLabel = label.toString();
    }
    int nDefValue = pFontMetrics.stringWidth(strLabel) / 2;
    if (nSpcWidth <= nDefValue)
    {
      nSpcWidth = nDefValue;
    }

    String strMaxStr = nGraphLabel.getXMaxLabelWidthString();
    // Each X label is given half the widest label's width. Example: 10 labels with a 60 px widest
    // take 300 px.
    Font pFont = lineGraph.m_GraphXAxisDetail.getAxisLabelFont();

    if (pFont != null)
    {
      pGraphicsEx.setFont(pFont);
    }

    // X标签所占的总宽度
    int nXLabelsWidth = xLabels * (pGraphicsEx.getFontMetrics().stringWidth(strMaxStr) / 2);

    // Y轴名称
    String strName = "";
    int nYNWidth = 0;
    int nYNHeight = 0;

    strName = lineGraph.m_GraphYAxisDetail.getAxisName();

    if (lineGraph.m_GraphYAxisDetail.getAxisNameVisible() &&
        !(strName.equals("")))
    {
      int nUserDefinedLineNum = lineGraph.m_GraphYAxisDetail.
          getAxisNameMaxLine();
      if (nUserDefinedLineNum > 0) // 字符个数大于零的时候有效
      {
        if (lineGraph.m_GraphYAxisDetail.getAxisNameFont() != null)
        {
          pGraphicsEx.setFont(lineGraph.m_GraphYAxisDetail.getAxisNameFont());
        }

        pFontMetrics = pGraphicsEx.getFontMetrics();
        nYNHeight = pFontMetrics.getHeight();

        int nTextWidth = lineGraph.m_GraphYAxisDetail.getAxisNameMaxLine() *
            DrawString.getCharMaxWidth(pFontMetrics);

        int nBorderStyle = lineGraph.m_GraphYAxisDetail.getAxisNameBorderStyle();
        int nShadowStyle = lineGraph.m_GraphYAxisDetail.getAxisNameShadowStyle();
        nYNWidth = nTextWidth + nYNHeight;
        if (nBorderStyle != -1)
        {
          nYNWidth += 2 * lineGraph.m_GraphYAxisDetail.getAxisNameBorderWidth();
        }

        if (nShadowStyle != -1)
        {
          nYNWidth += 2 * lineGraph.m_GraphYAxisDetail.getAxisNameShadowWidth();
        }
        pGraphicsEx.setFont(pOldFont);

      }
    }

    // Width: labels plus the Y column, the axis width, the name column and the name line height.
    int nGraphWidth = nXLabelsWidth + (nSpcWidth +
        lineGraph.m_GraphYAxisDetail.getAxisLineWidth() + nYNWidth + nYNHeight);
    int nDefWidth = nGraphWidth;

    // 标题高度
    Font pTitleFont = lineGraph.m_GraphTitleDetail.getGraphTitleFont();
    if (pTitleFont != null)
    {
      pGraphicsEx.setFont(pTitleFont);
    }
    int nTitleFontHeight = pGraphicsEx.getFontMetrics().getHeight();
    int nTextHeight = nTitleFontHeight * lineGraph.m_GraphTitleDetail.getGraphTitleMaxLine();
    int nTitleBorderStyle = lineGraph.m_GraphTitleDetail.getGraphTitleBorderStyle();
    int nTitleShadowStyle = lineGraph.m_GraphTitleDetail.getGraphTitleShadowStyle();
    nTextHeight += nTitleFontHeight / 6;
    if (nTitleBorderStyle != -1)
    {
      nTextHeight += 2 * lineGraph.m_GraphTitleDetail.getGraphTitleBorderWidth();
    }
    if (nTitleShadowStyle != -1)
    {
      nTextHeight += 2 * lineGraph.m_GraphTitleDetail.getGraphTitleShadowWidth();
    }
    // Title height as in initTitle, but wrapped to the requested width minus one line.
    int nTitleHeight = DrawString.getStringHeight(pGraphicsEx,
        lineGraph.m_GraphTitleDetail.getGraphTitle(),
        nWidth - nTitleFontHeight, nTextHeight,
        nTitleBorderStyle,
        lineGraph.m_GraphTitleDetail.getGraphTitleBorderWidth(),
        nTitleShadowStyle,
        lineGraph.m_GraphTitleDetail.getGraphTitleShadowWidth(),
        lineGraph.m_GraphTitleDetail.getGraphTitleAlign(), 0) + nTitleFontHeight;
    pGraphicsEx.setFont(pOldFont);

    // 图例区域
    int nZAxisPosition = lineGraph.m_GraphZAxisDetail.getZAxisPosition();
    LineGraphExplanNotes pExplanNotes = new LineGraphExplanNotes(pGraphicsEx,
        lineGraph.m_OriginalClipRect, lineGraph.m_GraphZAxisDetail,
        lineGraph.m_GraphLineDetail, nZAxisPosition,
        lineGraph.m_ExplainNotesStrLen);
    int nExplanAreaHeight = 0;
    int nExplanAreaWidth = 0;

    if (lineGraph.m_GraphZAxisDetail.getZAxisVisible() &&
        lineGraph.m_ZLabelList.size() > 0)
    {
      if ( (1 != nZAxisPosition) && (5 != nZAxisPosition))
      { // 左右图例
        int nNoteWidth = pExplanNotes.getWidth(lineGraph.m_ExplainNotesStrLen);
        // Side legend: the column count is half the series count, or 2 when that is 0, so 1 series
        // gives 2 and 6 give 3. The width is measured twice, as in init.
        int nCols = zLabels / 2 <= 0 ? 2 : zLabels / 2;
        int noteWidth = pExplanNotes.getNoteWidth(nNoteWidth * nCols,
            nHeight - nTitleHeight, lineGraph.m_ZLabelList);
        nExplanAreaWidth = pExplanNotes.getNoteWidth(noteWidth * nCols,
            nHeight - nTitleHeight -
            pExplanNotes.getNoteNameHeight(noteWidth, nHeight - nTitleHeight),
            lineGraph.m_ZLabelList);
        if (lineGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
        {
          nExplanAreaWidth += 2 * lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
        }
      }
      else
      { // 上下图例
        // A top or bottom legend is sized against the graph width, as in init.
        int nNoteHeight = pExplanNotes.getNoteHeight(nGraphWidth,
            nHeight - nTitleHeight, lineGraph.m_ZLabelList);
        int nNoteNameHeight = pExplanNotes.getNoteNameHeight(nGraphWidth,
            nHeight - nTitleHeight - nNoteHeight);
        nExplanAreaHeight = nNoteHeight + nNoteNameHeight;
        nExplanAreaWidth = pExplanNotes.getNoteWidth(nGraphWidth,
            nExplanAreaHeight - nNoteNameHeight, lineGraph.m_ZLabelList);
        if (lineGraph.m_GraphZAxisDetail.getZAxisBorderStyle() != -1)
        {
          nExplanAreaWidth += 2 * lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
          nExplanAreaHeight += 2 * lineGraph.m_GraphZAxisDetail.getZAxisBorderWidth();
        }
      }
    }

    // The width is at least the legend width, then the legend width and gap are added again; the
    // height counts only title and legend.
    if (nExplanAreaWidth > nDefWidth)
    {
      nDefWidth = nExplanAreaWidth;
    }

    int newWidth, newHeight;
    newWidth = nDefWidth + (nExplanAreaWidth + EXPLAN_HOFFSET);
    newHeight = nExplanAreaHeight + nTitleHeight;

    // 3D adds the depth both ways.
    if (lineGraph.getGraph3DEffect())
    {
      newWidth += lineGraph.getGraph3DHorizontalOffset();
      newHeight += lineGraph.getGraph3DVerticalOffset();
    }

    return new Dimension(newWidth, newHeight);

  }

  /**
   * Parallelogram from (x, y), set back by (dx, -dy). w = 0 gives a side wall of height h, and h =
   * 0 gives a floor strip of width w.
   */
  protected Polygon getPolygon(int x, int y, int w, int h, int dx, int dy)
  {
    int[] x_points = new int[4];
    int[] y_points = new int[4];

    x_points[0] = x;
    y_points[0] = y;
    x_points[1] = x + dx;
    y_points[1] = y - dy;
    x_points[2] = x + w + dx;
    y_points[2] = y + h - dy;
    x_points[3] = x + w;
    y_points[3] = y + h;

    return new Polygon(x_points, y_points, 4);
  }

  /**
   * Same shape, with this chart's 3D offsets as the depth.
   */
  protected Polygon getPolygon(int x, int y, int w, int h)
  {
    int[] x_points = new int[4];
    int[] y_points = new int[4];

    x_points[0] = x;
    y_points[0] = y;
    x_points[1] = x + m_3DHOffset;
    y_points[1] = y - m_3DVOffset;
    x_points[2] = x + w + m_3DHOffset;
    y_points[2] = y + h - m_3DVOffset;
    x_points[3] = x + w;
    y_points[3] = y + h;

    return new Polygon(x_points, y_points, 4);
  }

}

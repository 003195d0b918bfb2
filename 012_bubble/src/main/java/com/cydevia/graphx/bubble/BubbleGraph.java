/*
 * Plots bubble charts: each data row gives an x value, a y value, an optional z series and a
 * bubble size. The numeric columns are chosen by matching the axis labels against the header row.
 * populateGraph groups the rows into one cell per x value, or per x and z pair, collecting raw y
 * and size values. refreshProperties then folds each cell's y values and size values into single
 * numbers and builds a colour table from the bubble properties. Most setters fire a property
 * change and then either repaint, call refreshProperties with one of the change codes, or rebuild
 * everything through populateGraph. Serialization appends the bubble detail, the size label and
 * the computation type to what the parent class writes.
 */
package com.cydevia.graphx.bubble;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.Common;
import com.cydevia.graphx.DrillDownDetail;
import com.cydevia.graphx.GraphColor;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphLineStyle;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.ToolTip;
import com.cydevia.graphx.ValueFormat;
import com.cydevia.graphx.XMLWriter;
import com.cydevia.graphx.scatter.XYScatterGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class BubbleGraph extends XYScatterGraph implements Externalizable
{
  /**
   * Chooses how the size values collected in one cell are reduced to one number in addSizeValues.
   */
  protected int m_BubbleComputationType;
  /**
   * Header name of the column that supplies bubble sizes, and the only link populateGraph uses to
   * find that column.
   */
  protected String m_SizeAxisLabel;
  static final long serialVersionUID = -713746419092221215L;
  /**
   * Column of the size values in each data row, or -1 when no header matches m_SizeAxisLabel.
   */
  protected int m_SizeItemIndex;
  /**
   * Holds the bubble styling: colours, border, gradient, position, transparency and tooltip text.
   * Many getters read it without a null check, so it must be set before any refresh runs.
   */
  public GraphBubbleDetail m_GraphBubbleDetail;
  private static final boolean m_bDebug = false;
  /**
   * After populateGraph, each cell holds the raw list of size values for that cell. After
   * refreshProperties, each cell holds one aggregated Double. The field is transient, so it is
   * rebuilt from data rather than serialized.
   */
  public transient Vector m_SizeMatrix;
  /**
   * Codes passed to refreshProperties to choose which parts of the graph are rebuilt, next to the
   * numeric codes the parent class uses.
   */
  protected final static int BUBBLE_CHANGE = 17;
  protected final static int BUBBLE_COLOR_CHANGE = 16;
  protected final static int SIZE_AXIS_LABEL = 19;
  protected final static int BUBBLE_COMPUTATION_TYPE = 20;


  // Computation types: 0 = first, 1 = sum, 2/3 = count, 4/5 = average, 6 = max, 7 = min
  protected void addSizeValues(Vector sizeList, Vector sizeMatrix)
  {

    // Reduces one cell's size values to one Double and appends it to sizeMatrix, so each cell in
    // order gives one entry. A null list counts as empty, so every result is 0. A type outside 0
    // to 7 appends nothing. Example: entries "50", null and "10" give sum 60, count 2 (nulls are
    // not counted), average 30, max 50, and min 0, because a null still takes part as 0.0.
    Double val = null;

    double tVal = 0.0;
    double maxSize = 0.0;
    double minSize = 0.0;
    double avgSize = 0.0;
    double tSum = 0.0;
    double sumSize = 0.0;

    if(sizeList != null)
    {
      // Null entries add 0 to the sum and to max/min but are not counted. Entries that cannot be
      // parsed become 0 and are still counted.
      for(int i  = 0; i < sizeList.size(); i++)
      {
        Object valObj = sizeList.elementAt(i);

        // Parse the numeric value of the entry
        if(valObj != null)
        {
          if(valObj instanceof Number)
            tVal =  ((Number)valObj).doubleValue();
          else
          {
            try{
                tVal = new Double(valObj.toString().trim()).doubleValue();
              }
            catch(Exception e)
            {
              tVal = 0.0;
              e.printStackTrace();
            }
          }
        sumSize++;
        }
        else
          tVal = 0.0;

        tSum += tVal;
        maxSize = (i == 0) ? tVal : Math.max(tVal, maxSize);
        minSize = (i == 0) ? tVal : Math.min(tVal, minSize);

        // Type 0 stops after the first entry, so tVal holds that first value.
        if(m_BubbleComputationType == 0)
          break;

      }
    }

    // Type 0 is kept out of the else chain below, so it appends exactly one element.
    if(m_BubbleComputationType == 0)
      sizeMatrix.addElement(new Double(tVal));

    if(m_BubbleComputationType == 1)
      sizeMatrix.addElement(new Double(tSum));
    else

    if((m_BubbleComputationType == 2) || (m_BubbleComputationType == 3))
      sizeMatrix.addElement(new Double(sumSize));
    else

    if((m_BubbleComputationType == 4) || (m_BubbleComputationType == 5))
    {
      // Average is the sum divided by the count of non-null entries, not by the list length.
      avgSize = GraphPanel.divide(tSum, sumSize);
      sizeMatrix.addElement(new Double(avgSize));
    }
    else

    if(m_BubbleComputationType == 6)
      sizeMatrix.addElement(new Double(maxSize));
    else

    if(m_BubbleComputationType == 7)
    sizeMatrix.addElement(new Double(minSize));
  }

  /**
   * Preferred size is the stored graph size, but never smaller than the visible area on either
   * axis. Example: visible 400x300 with m_GraphSize 600x200 gives 600x300, which is then scaled
   * for zoom.
   */
  public Dimension getPreferredSize()
  {
    Rectangle ret = getVisibleRect();
    Graphics g = getGraphics();
    int w = ret.width;
    int h = ret.height;
    try
    {
      // The stored size is used only when a Graphics is available and both dimensions are
      // non-negative.
      if((g != null) &&
         (m_GraphSize.width >= 0 && m_GraphSize.height >= 0))
      {
        w = m_GraphSize.width;
        h = m_GraphSize.height;
      }
    }
    catch(Exception ex)
    {
    }
    // A Graphics obtained here is released unless it is the shared m_Graphics instance, which must
    // stay usable.
    if(g != null && g != m_Graphics)
      g.dispose();
    if((w < 0) || (w < ret.width))
      w = ret.width;
    if((h < 0) || (h < ret.height))
      h = ret.height;

    return getZoomAffectedSize(new Dimension(w, h));
  }

  /**
   * Resets the graph kind code and clears the axis labels, so no column is selected until labels
   * are set.
   */
  public void init()
  {
    m_kGraph = 20;
    m_SerialAxisLabel = "";
    m_NumericalAxisLabel = "";
    m_ItemAxisLabel = "";
  }

  /**
   * Loads the sample rows and names each axis after a header cell, so that populateGraph finds the
   * x, y, z and size columns by those names.
   */
  public void initGraphTest()
  {
    m_GraphData = getTestData();
    Vector fVec = (Vector)m_GraphData.elementAt(0);

    setSerialAxisLabel(fVec.elementAt(0).toString());
    setNumericalAxisLabel(fVec.elementAt(1).toString());
    setItemAxisLabel(fVec.elementAt(2).toString());
    setSizeAxisLabel(fVec.elementAt(3).toString());
    setDefaultProperties();
    populateGraph();
  }

  /**
   * Returns the four axis labels and the computation type, as a decimal string, as XML attributes.
   */
  protected AttributesImpl getColomnLabelsAttributes()
                                                    throws SAXException
  {
      AttributesImpl atts = new AttributesImpl();

      // Add serial-axis-label as attribute
      atts.addAttribute("", "serialAxisLabel",         "", "", getSerialAxisLabel());
      atts.addAttribute("", "numericalAxisLabel",      "", "", getNumericalAxisLabel());
      atts.addAttribute("", "itemAxisLabel",           "", "", getItemAxisLabel());
      atts.addAttribute("", "sizeAxisLabel",           "", "", getSizeAxisLabel());
      atts.addAttribute("", "bubbleComputationType",   "", "", String.valueOf(getBubbleComputationType()));

      return atts;
  }

  /**
   * Rebuilds the cell structure from m_GraphData, whose first element is the header row. It
   * returns false, leaving m_Initialized false, when there is no data or any step throws. On
   * success it hands over to refreshProperties(-1), which aggregates the collected values.
   */
  public boolean populateGraph()
  {
    try
    {
      m_Initialized = false;
      if(m_GraphData == null || m_GraphData.size() < 1)
        return false;

      // The vector is cloned so that removing the header does not alter m_GraphData. The rows
      // inside are shared, not copied.
      Vector msgVec = (Vector)m_GraphData.clone();
      Vector fVec = (Vector)msgVec.elementAt(0);
      msgVec.removeElementAt(0);

      // Columns are found by header name. The z column may be missing (-1), which gives a single
      // series.
      m_RowItemIndex    = indexOf(fVec, m_SerialAxisLabel); // for x values
      m_ColItemIndex    = indexOf(fVec, m_ItemAxisLabel); // for z
      m_DataItemIndex   = indexOf(fVec, m_NumericalAxisLabel); // for y values
      m_SizeItemIndex   = indexOf(fVec, m_SizeAxisLabel);

      if(m_SortEnable)
      {
        // Sorting by x, then z, makes x labels and z labels appear in sorted order, because both
        // lists below keep first-seen order.
        if(m_ColItemIndex == -1)
          Sort.sort(msgVec, new int[] {m_RowItemIndex});
        else
          Sort.sort(msgVec, new int[] {m_RowItemIndex, m_ColItemIndex});
      }

      Vector XLabelList = new Vector();
      Vector ZLabelList = new Vector();
      Vector DataMatrix = new Vector();
      Vector SizeMatrix = new Vector();
      Vector NumXLabelList = new Vector();

      boolean bNumericalSerial = true;
      double catCount = 0.0;
      // The first pass collects distinct x and z values. NumXLabelList gives each x its plotting
      // position: numbers as themselves, dates as epoch milliseconds, and anything else as 1, 2,
      // 3… in order.
      for(int i = 0; i < msgVec.size(); i++)
      {
        Vector singleRow   = (Vector)msgVec.elementAt(i);
        Object xVal        = (Object)singleRow.elementAt(m_RowItemIndex);
        if(XLabelList.indexOf(xVal) == -1)
        {
          XLabelList.addElement(xVal);
          if(xVal instanceof Number && bNumericalSerial)
          {
            m_XLabelType = 21;
            NumXLabelList.addElement(xVal);
          }
          else if(xVal instanceof Date && bNumericalSerial)
          {
            // 23 = time, 24 = date-time, 22 = date
            if(xVal instanceof Time)
              m_XLabelType = 23;
            else
              if(xVal instanceof Timestamp)
                m_XLabelType = 24;
              else
                m_XLabelType = 22;
            long t = ((Date)xVal).getTime();
            NumXLabelList.addElement(new Double(String.valueOf(t)));
          }
          else
          {
            catCount++;
            NumXLabelList.addElement(new Double(catCount));
            m_XLabelType = 21;
            // After the first non-numeric x value, every later new x value, even a number or a
            // date, gets the next ordinal instead of its own value.
            bNumericalSerial = false;
          }
        }
        if(m_ColItemIndex != -1)
        {
          Object zVal        = (Object)singleRow.elementAt(m_ColItemIndex);
          if(ZLabelList.indexOf(zVal) == -1)
            ZLabelList.addElement(zVal);
        }
      }
      m_PreType = m_XLabelType;

      // There is one cell per x value, or per x and z pair. Example: the test data has 6 x values
      // and 2 z labels, which gives 12 cells.
      int XLabelCount = XLabelList.size();
      int ZLabelCount = ZLabelList.size();
      int matrixCount = XLabelCount;
      int sizeCount   = XLabelCount;
      if(m_ColItemIndex != -1)
      {
        matrixCount = matrixCount * ZLabelCount;
        sizeCount   = sizeCount   * ZLabelCount;
      }

      int index = 0;
      int ZIndex = 0;
      int YIndex = 0;

      // setSize fills the cells with null. Cells that no row reaches stay null until aggregation.
      DataMatrix.setSize(matrixCount);
      SizeMatrix.setSize(sizeCount);

      for(int i = 0; i < msgVec.size(); i++)
      {
        Vector singleRow   = (Vector)msgVec.elementAt(i);
        Object xVal        = (Object)singleRow.elementAt(m_RowItemIndex);
        index = XLabelList.indexOf(xVal);
        if(m_ColItemIndex != -1)
        {
          Object zVal        = (Object)singleRow.elementAt(m_ColItemIndex);
          ZIndex = ZLabelList.indexOf(zVal);
          // Cells are laid out x-major. Example: row (300, zLabel01) has x index 2 and z index 0,
          // so cell 2*2+0 = 4.
          YIndex = (index * ZLabelCount) + ZIndex;
        }
        else
        {
          ZIndex = 0;
          YIndex = index;
        }

        Object yVal        = (Object)singleRow.elementAt(m_DataItemIndex);
        Vector tmpVec      = (Vector)DataMatrix.elementAt(YIndex);

        if(tmpVec == null)
          tmpVec = new Vector();

        // Every y value that falls in a cell is kept, so duplicates of an x and z pair are
        // combined later rather than overwritten.
        tmpVec.addElement(yVal);
        DataMatrix.setElementAt(tmpVec, YIndex);

        if(m_SizeItemIndex != -1)
        {
          Object sizeVal  = (Object)singleRow.elementAt(m_SizeItemIndex);
          Vector tB       = (Vector)SizeMatrix.elementAt(YIndex);

          if(tB == null)
            tB = new Vector();

          tB.addElement(sizeVal);
          SizeMatrix.setElementAt(tB, YIndex);
        }
        else
          SizeMatrix.setElementAt(new Double(0.0), YIndex);
      }

      m_XLabelList       = XLabelList;
      m_ZLabelList       = ZLabelList;
      m_DataMatrix       = DataMatrix;
      m_SizeMatrix       = SizeMatrix;
      m_NumXLabelList    = NumXLabelList;
      m_Initialized      = true;

      // The -1 code runs every refresh section, including the aggregation of the raw lists just
      // built.
      refreshProperties(-1);
      return true;
    }
    catch(Exception ex)
    {
      return false;
    }
  }

  /**
   * Returns the live detail object, not a copy.
   */
  public GraphBubbleDetail getBubbleProperties()
  {
    return m_GraphBubbleDetail;
  }

  /**
   * A null argument is ignored. The new detail's bubble colours are reused when the colour table
   * is rebuilt.
   */
  public void setBubbleProperties(GraphBubbleDetail bubbleDetail)
  {
    if(bubbleDetail == null)
      return;

    GraphBubbleDetail oldBubbleDetail = getBubbleProperties();
    m_GraphBubbleDetail = bubbleDetail;
    firePropertyChange("BubbleProperties", oldBubbleDetail, m_GraphBubbleDetail);
    refreshProperties(BUBBLE_CHANGE);
  }

  /**
   * Rebuilds the parts of the graph selected by nProperty, where -1 means all of them, and always
   * finishes by discarding the drawing object and repainting. Nothing is done before populateGraph
   * has succeeded.
   */
  protected void refreshProperties(int nProperty)
  {
    if(!m_Initialized)
      return;

    final double fMaxDataValue = 0.0;
    final double fMinDataValue = 0.0;

    // A full refresh restores the x-axis details unless the populate flag was set by a caller that
    // is repopulating on purpose. In both cases the flag is cleared afterwards.
    if((nProperty == -1) && !isPopulateFlag())
    {
      RestoreXDetail();
      setPopulateFlag(false);
    }
    else if(nProperty == -1)
      setPopulateFlag(false);

    if(nProperty == -1 || nProperty == 2 ||
                          nProperty == 1)
    {
      // -1.0 marks an unset bound and becomes Double.MAX_VALUE. A set bound is scaled by the
      // division value, so 1000 with division 10 becomes 100: the value last set, once, not the
      // result of an earlier refresh.
      if(m_YAxisMaxLabelValue != m_YAxisMaxDivided)
        m_YAxisMaxSet = m_YAxisMaxLabelValue;
      m_YAxisMaxLabelValue = m_YAxisMaxSet;
      if(m_YAxisMaxLabelValue == -1.0)
        m_YAxisMaxLabelValue = Double.MAX_VALUE;
      if(m_YAxisDivisionValue != 1)
      {
        if(m_YAxisMaxLabelValue != Double.MAX_VALUE)
          m_YAxisMaxLabelValue = GraphPanel.divide(m_YAxisMaxLabelValue, m_YAxisDivisionValue);

      }
      m_YAxisMaxDivided = m_YAxisMaxLabelValue;
    }

    if(nProperty == -1 || nProperty == 3 ||
                          nProperty == 1)
    {
      // Same rule as the maximum: a changed label value becomes the new set value, -1.0 becomes
      // Double.MAX_VALUE, and the division is applied once.
      if(m_YAxisMinLabelValue != m_YAxisMinDivided)
        m_YAxisMinSet = m_YAxisMinLabelValue;
      m_YAxisMinLabelValue = m_YAxisMinSet;
      if(m_YAxisMinLabelValue == -1.0)
        m_YAxisMinLabelValue = Double.MAX_VALUE;
      if(m_YAxisDivisionValue != 1)
      {
        if(m_YAxisMinLabelValue != Double.MAX_VALUE)
          m_YAxisMinLabelValue = GraphPanel.divide(m_YAxisMinLabelValue, m_YAxisDivisionValue);
      }
      m_YAxisMinDivided = m_YAxisMinLabelValue;
    }


    if(nProperty == -1 || nProperty == 9 ||
                          nProperty == 8 ||
                          nProperty == 7 ||
                          nProperty == 10)
    {
      Vector v1 = new Vector();
      Vector v2 = new Vector();
      Vector v3 = new Vector();

      v1.addElement(m_ItemAxisLabel);
      v2.addElement(m_SerialAxisLabel);
      v3.addElement(m_NumericalAxisLabel);
    }

    // Aggregate the collected y values of each cell
    if((nProperty == -1) || (nProperty == 0) ||
                            (nProperty == 1) ||
                            (nProperty == 10))
    {
        // addValues folds each cell's list of y values into one entry, so m_DataMatrix changes
        // from lists to aggregated values. This section expects the lists that populateGraph just
        // built.
        Vector message =  new Vector();
        Vector tmpVec = null;

        Vector DataMatrix = m_DataMatrix;
        for(int i = 0; i < DataMatrix.size(); i++)
        {
          tmpVec = (Vector)DataMatrix.elementAt(i);
          addValues(tmpVec, message);
        }

      m_DataMatrix = message;
    }

    // Mouse events (mask 16)
    if(nProperty == -1 || nProperty == 11 || nProperty == 12)
    {
      // Clicks are needed only for drill-down, zoom, tooltips or graph notes. The mask 16 is
      // AWTEvent.MOUSE_EVENT_MASK.
      if( m_drillDownEnable || m_ZoomEnable || m_TooltipEnable || m_GraphNotesEnable )
        enableEvents(16L);
      else
        disableEvents(16L);
    }

    // Mouse motion events (mask 32)
    if(nProperty == -1 || nProperty == 15 || nProperty == 12
                       || nProperty == 11 )
    {
      // Motion is tracked for hover features. Static mouse-over text does not need it. The mask 32
      // is AWTEvent.MOUSE_MOTION_EVENT_MASK.
      if(m_TooltipEnable || m_MouseOverEffectEnable ||
        (m_MouseOverTextEnable && !m_MouseOverStaticTextEnable) ||
        m_ZoomEnable || m_GraphNotesEnable)
        enableEvents(32L);
      else
        disableEvents(32L);
    }
    // Code 14 rebuilds everything from the data. populateGraph then calls back here with -1.
    if(nProperty == 14)
      populateGraph();

    if(nProperty == -1 || nProperty == 12 )
    {
      // A tooltip window is kept while tooltips are on, or while there is at least one graph note
      // to show. Otherwise it is hidden, removed and dropped.
      if(m_TooltipEnable || ( m_GraphNotesEnable && m_GraphNotes != null && m_GraphNotes.size() > 0 ))
      {
        if(m_GraphTooltip == null)
        {
          try
          {
            // Construction and styling are done together so that a failure leaves no half-styled
            // tooltip behind. Exceptions are ignored, and the tooltip may stay null.
            m_GraphTooltip = new ToolTip(this);
            m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
            m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
            m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
            m_GraphTooltip.setBackground(m_TooltipBackground);
            m_GraphTooltip.setForeground(m_TooltipForeground);
            m_GraphTooltip.setFont(getTooltipFont());
            m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
            m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
            m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
          }
          catch(Exception ex)
          {
          }
        }
        else
        {
          m_GraphTooltip.setTooltipVisible(m_TooltipEnable);
          m_GraphTooltip.setShowInterval(m_TooltipShowInterval);
          m_GraphTooltip.setVisibleInterval(m_TooltipVisibleInterval);
          m_GraphTooltip.setBackground(m_TooltipBackground);
          m_GraphTooltip.setForeground(m_TooltipForeground);
          m_GraphTooltip.setFont(getTooltipFont());
          m_GraphTooltip.setTooltipBorderStyle(m_TooltipBorderStyle);
          m_GraphTooltip.setTooltipBorderWidth(m_TooltipBorderWidth);
          m_GraphTooltip.setTooltipBorderColor(m_TooltipBorderColor);
        }
      }
      else
      {
        if(m_GraphTooltip != null)
        {
          m_GraphTooltip.setTooltipVisible(false);
          m_GraphTooltip.remove();
          m_GraphTooltip = null;
        }
      }
    }

    // Size aggregation runs only when a size column exists, and only on the lists from
    // populateGraph. For that reason setBubbleComputationType repopulates instead of refreshing
    // with this code alone.
    if((nProperty == -1) || (nProperty == BUBBLE_COMPUTATION_TYPE))
    if(m_SizeItemIndex != -1)
    {
      Vector message =  new Vector();
      Vector tmpVec = null;
      Vector BSize = m_SizeMatrix;
      for(int i = 0; i < BSize.size(); i++)
      {
        tmpVec = (Vector)BSize.elementAt(i);
        addSizeValues(tmpVec, message);
      }

      m_SizeMatrix = message;
    }

    if((nProperty == -1) || (nProperty == BUBBLE_CHANGE) ||
                            (nProperty == BUBBLE_COLOR_CHANGE))
    {
      Vector tmpVector = null;
      // Existing colour entries are reused by position. New entries are made only for labels
      // beyond the stored list.
      tmpVector = m_GraphBubbleDetail.getBubbleColors();

      RowInfo cObj = null;
      m_GraphFormTable = new Vector();
      GraphColor gC = getGraphColors();
      GraphLineStyle lineStyle = new GraphLineStyle();

      // Without a z column, each x value gets its own colour. With one, each z series gets a
      // colour.
      if(m_ColItemIndex == -1)
      {
        // initialize table
        for(int j = 0; j < m_XLabelList.size(); j++)
        {
          Object oLabel = null;
          if(tmpVector.size() > j)
            cObj = (RowInfo)tmpVector.elementAt(j);
          else
          {
            oLabel = ((Object)m_XLabelList.elementAt(j));
            String srowText = new String("");
            if(oLabel != null)
              srowText = oLabel.toString();

            // The palette is cycled. Example: with 8 palette colours, label 9 gets colour 1. The
            // border colour is a darker shade of it.
            Color color = gC.elementAt(j % gC.size());
            int lineStyleIndex = lineStyle.elementAt(0);

            Color bColor = color.darker();
            cObj = new RowInfo(srowText, color, bColor, lineStyleIndex);
          }
          m_GraphFormTable.addElement(cObj);
        }
      }
      else
      {
        // initialize table
        for(int j = 0; j < m_ZLabelList.size(); j++)
        {
          Object oLabel = null;

          if(tmpVector.size() > j)
            cObj = (RowInfo)tmpVector.elementAt(j);
          else
          {
            oLabel = (Object)m_ZLabelList.elementAt(j);

            if(oLabel == null)
              oLabel = new String("");

            String srowText = oLabel.toString();

            Color color = gC.elementAt(j % gC.size());
            int lineStyleIndex = lineStyle.elementAt(0);
            Color bColor = gC.setDarker(color, 1);
            cObj = new RowInfo(srowText, color, bColor, lineStyleIndex);

          }
          m_GraphFormTable.addElement(cObj);
        }
      }
      // Storing the table back into the detail means later refreshes reuse these same RowInfo
      // objects. Colours changed in place therefore survive a refresh.
      m_GraphBubbleDetail.setBubbleColors(m_GraphFormTable);
    }

    // The drawing object is cleared so that nothing drawn later uses layout built from old data.
    m_GraphObj = null;
    repaint();
  }

  /**
   * Reads in exactly the order writeExternal writes: the parent state, the detail object, the size
   * label, then the computation type.
   */
  public void readExternal(ObjectInput in)
                      throws ClassNotFoundException,
                             IOException
  {
    super.readExternal(in);
    m_GraphBubbleDetail = (GraphBubbleDetail)in.readObject();
    m_SizeAxisLabel = in.readUTF();
    m_BubbleComputationType = in.readInt();

    // The restored labels and computation type take effect only through a rebuild from data.
    if(m_Initialized)
      populateGraph();
  }

  public String getTooltipText()
  {
    return m_GraphBubbleDetail.getTooltipText();
  }

  /**
   * Sample data: a header row, then six rows of x (Integer), y (String), z label and size
   * (String). The strings are parsed when aggregated.
   */
  public Vector getTestData()
  {
    Vector message = new Vector();
    Vector values = new Vector();
    values.addElement("XAxis");
    values.addElement("YAxis");
    values.addElement("ZAxis");
    values.addElement("size");
    message.addElement(values);

    values = new Vector();
    values.addElement(new Integer(100));
    values.addElement("50");
    values.addElement("zLabel01");
    values.addElement("50");
    message.addElement(values);

    values = new Vector();
    values.addElement(new Integer(200));
    values.addElement("80");
    values.addElement("zLabel02");
    values.addElement("40");
    message.addElement(values);

    values = new Vector();
    values.addElement(new Integer(300));
    values.addElement("-50");
    values.addElement("zLabel01");
    values.addElement("10");
    message.addElement(values);

    values = new Vector();
    values.addElement(new Integer(400));
    values.addElement("90");
    values.addElement("zLabel02");
    values.addElement("23");
    message.addElement(values);

    values = new Vector();
    values.addElement(new Integer(500));
    values.addElement("50");
    values.addElement("zLabel01");
    values.addElement("31");
    message.addElement(values);

    values = new Vector();
    values.addElement(new Integer(600));
    values.addElement("-40");
    values.addElement("zLabel02");
    values.addElement("15");
    message.addElement(values);

    return message;
  }

  /**
   * Any failure is printed and a GraphException is created but not thrown, so m_GraphObj keeps its
   * previous value.
   */
  public void CreateGraphTypeObject()
  {
    try
    {
      m_GraphObj = new BubbleGraphTypeObject(this);
    }
    catch(Exception eX)
    {
      eX.printStackTrace();
      new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
    }
  }

  public Object getGraphTypeObject()
  {
    return m_GraphObj;
  }

  /**
   * Setters in this group skip unchanged values, write into the bubble detail, fire a property
   * change and repaint. They do not rebuild the data.
   */
  public void setBorderVisible(boolean borderVisible)
  {
    boolean oldBorderVisible = getBorderVisible();
    if(oldBorderVisible == borderVisible)
      return;
    m_GraphBubbleDetail.setBorderVisible(borderVisible);
    firePropertyChange("BorderVisible", new Boolean(oldBorderVisible), new Boolean(borderVisible));
    repaint();
  }

  public boolean getBorderVisible()
  {
    return m_GraphBubbleDetail.IsBorderVisible();
  }

  public void setPosition(int nPos)
  {
    int oldPosition = getPosition();
    if(oldPosition == nPos)
      return;
    m_GraphBubbleDetail.setPosition(nPos);
    firePropertyChange("Position", new Integer(oldPosition), new Integer(nPos));
    repaint();
  }

  public int getPosition()
  {
    return m_GraphBubbleDetail.getPosition();
  }

  /**
   * Transparency affects the colours, so this setter refreshes the colour table instead of only
   * repainting.
   */
  public void setTransperancyInPercent(int nTransperancy)
  {
    int nOldTransperancy = getTransperancyInPercent();
    if(nOldTransperancy == nTransperancy)
      return;
    m_GraphBubbleDetail.setTransperancyInPercent(nTransperancy);
    firePropertyChange("TransperancyInPercent", new Integer(nOldTransperancy), new Integer(nTransperancy));
    refreshProperties(BUBBLE_COLOR_CHANGE);
  }

  public int getTransperancyInPercent()
  {
    return m_GraphBubbleDetail.getTransperancyInPercent();
  }

  public void setCenterVisible(boolean centerVisible)
  {
    boolean oldCenterVisible = getCenterVisible();
    if(oldCenterVisible == centerVisible)
      return;

    m_GraphBubbleDetail.setCenterVisible(centerVisible);
    firePropertyChange("CenterVisible", new Boolean(oldCenterVisible), new Boolean(centerVisible));
    repaint();
  }

  public boolean getCenterVisible()
  {
    return m_GraphBubbleDetail.IsCenterVisible();
  }

  public void setBorderWidth(int nBorderWidth)
  {
    int nOldBorderWidth = getBorderWidth();
    if(nOldBorderWidth == nBorderWidth)
      return;

    m_GraphBubbleDetail.setBorderWidth(nBorderWidth);
    firePropertyChange("BorderWidth", new Integer(nOldBorderWidth), new Integer(nBorderWidth));
    repaint();
  }

  public int getBorderWidth()
  {
    return m_GraphBubbleDetail.getBorderWidth();
  }

  /**
   * A null colour is ignored, so the border colour can never be cleared through this setter.
   */
  public void setBorderColor(Color borderColor)
  {
    if(borderColor == null)
      return;

    Color oldBorderColor = getBorderColor();
    if(oldBorderColor != null)
      if(oldBorderColor.equals(borderColor))
        return;

    m_GraphBubbleDetail.setBorderColor(borderColor);
    firePropertyChange("BorderColor", oldBorderColor, borderColor);
    repaint();
  }

  public Color getBorderColor()
  {
    return m_GraphBubbleDetail.getBorderColor();
  }

  /**
   * Null becomes "". The event fires even when the label does not change. The new size column is
   * only looked up by the next populateGraph, because refreshing with SIZE_AXIS_LABEL only
   * repaints.
   */
  public void setSizeAxisLabel(String sAxisLabel)
  {
    String valString = sAxisLabel;

    if(valString == null)
      valString = "";

    String sExistingLabel = getSizeAxisLabel();

    // Set New Axis Label
    m_SizeAxisLabel = valString;
    firePropertyChange("sizeAxisLabel", sExistingLabel, valString);
    refreshProperties(SIZE_AXIS_LABEL);

   }

  public String getSizeAxisLabel()
  {
    return m_SizeAxisLabel;
  }

  /**
   * Writes a BubbleProperties element that contains one Common element with the scalar settings,
   * then one RowInfo element per bubble colour entry with its colour and gradient colour.
   */
  public void writeGraphAttributes(XMLWriter writer) throws SAXException
  {
      if(writer == null)
        return;

      GraphBubbleDetail gBubble = getBubbleProperties();
      String sProperty = "";
      AttributesImpl cAttr = new AttributesImpl();

      cAttr.addAttribute("", "borderColor", "", "", GraphPanel.generateColorString(gBubble.getBorderColor()));
      cAttr.addAttribute("", "borderVisible", "", "", String.valueOf(gBubble.IsBorderVisible()));
      cAttr.addAttribute("", "borderWidth", "", "", String.valueOf(gBubble.getBorderWidth()));
      cAttr.addAttribute("", "position", "", "", String.valueOf(gBubble.getPosition()));
      cAttr.addAttribute("", "centerVisible", "", "", String.valueOf(gBubble.IsCenterVisible()));
      cAttr.addAttribute("", "transperancyInPercent", "", "", String.valueOf(gBubble.getTransperancyInPercent()));
      cAttr.addAttribute("", "gradientAngle", "", "", String.valueOf(gBubble.getGradientAngle()));
      cAttr.addAttribute("", "gradientExtent", "", "", String.valueOf(gBubble.getGradientExtent()));
      cAttr.addAttribute("", "gradientMode", "", "", String.valueOf(gBubble.getGradientMode()));
      cAttr.addAttribute("", "gradientVisible", "", "", String.valueOf(gBubble.getGradientVisible()));
      cAttr.addAttribute("", "tooltipText", "", "", gBubble.getTooltipText());

      writer.startElement("BubbleProperties");
      writer.startElement("", "Common", "", cAttr);
      writer.endElement("Common");
      String tagRowInfo = "RowInfo";

      Vector bubbleColorList = ((GraphBubbleDetail)gBubble).getBubbleColors();
      for(int i = 0; i < bubbleColorList.size(); i++)
      {
          cAttr = new AttributesImpl();
          RowInfo rInfo = (RowInfo)bubbleColorList.elementAt(i);
          cAttr.addAttribute("", "color", "", "", GraphPanel.generateColorString(rInfo.getColor()));
          cAttr.addAttribute("", "gradientColor", "", "", GraphPanel.generateColorString(rInfo.getGradientColor()));

        writer.startElement("", tagRowInfo, "", cAttr);
        writer.endElement(tagRowInfo);
      }

      writer.endElement("BubbleProperties");
  }

  /**
   * Replaces every occurrence of _%SIZE_VALUE with the drilled bubble's aggregated size, formatted
   * like the y axis. Text without that macro goes to the parent class. A null drill detail gives
   * "".
   */
  public String getStringFromMacro(String oldString, DrillDownDetail dCollection)
  {
    if(dCollection == null)
      return new String("");

    String retString = new String(oldString);
    int pos = -1;
    int valuePos = -1;
    String macro = null;
    if((valuePos = retString.indexOf("_%SIZE_VALUE")) > -1)
    {
        int drill_series_index = dCollection.getDrilledSeriesIndex();
        int drill_item_index   = dCollection.getDrilledItemIndex();

        // The index follows the layout x*ZLabelCount+z used by populateGraph, with a single-series
        // graph treated as one z column. Example: series 2, item 1 with 2 z labels gives cell 5.
        int m_ZCount = m_ZLabelList.size() == 0 ? 1 : m_ZLabelList.size();
        int index = (m_ZCount * drill_series_index) + drill_item_index;
        Object objXAxisValue = m_SizeMatrix.elementAt(index);
        double  dXAxisValue  = new Double(objXAxisValue.toString()).doubleValue();
        String value = dXAxisValue + "";

        Object objValue = new Double(dXAxisValue);

        if(objValue != null)
        {
          ValueFormat valFmt = new ValueFormat(m_GraphYAxisDetail.getAxisLabelFormat());

          // With no explicit format pattern, the y axis settings for fraction digits, commas, unit
          // and negative values are applied instead.
          if((m_GraphYAxisDetail.getAxisLabelFormat() == null)
            || (m_GraphYAxisDetail.getAxisLabelFormat().equals("")) )
          {
            valFmt.setMaximumFractionDigit(m_GraphYAxisDetail.getMaximumFractionDigit());
            valFmt.setCommaFormat(m_GraphYAxisDetail.isCommaFormatted());
            valFmt.setSuffixUnit(m_GraphYAxisDetail.getUnitPosition());
            valFmt.setUnitText(m_GraphYAxisDetail.getUnitText());
            valFmt.setNegativeValRep(m_GraphYAxisDetail.getNegativeValueRep());
          }

          value = valFmt.getString(objValue);
          valFmt = null;

          // Check for Axis Label Map
          String axisLabelMap = m_GraphYAxisDetail.getAxisDisplayMap();
          // An axis display map can replace the formatted number with a display text.
          value = Common.getDisplayValue(axisLabelMap, value);
        }

        retString = Common.replaceAll(retString, "_%SIZE_VALUE", value);
        valuePos = -1;
        return retString;
    }
    return super.getStringFromMacro(oldString, dCollection);
  }

  /**
   * Null becomes "". Setting the same text again is a no-op.
   */
  public void setBubbleTooltipText(String param)
  {
    if(param == null)
      param = "";

    String strTooltip = getBubbleTooltipText();

    if(strTooltip != null)
      if(strTooltip.equals(param))
        return ;

    m_GraphBubbleDetail.setTooltipText(param);
    firePropertyChange("BubbleTooltipText", strTooltip, param);
    repaint();
  }

  public String getBubbleTooltipText()
  {
      return m_GraphBubbleDetail.getTooltipText();
  }

  /**
   * Finds the drawing area. The stored graph size is used only where it is positive and at least
   * as large as the visible area. After zoom scaling, the area is placed at the origin and shrunk
   * by the border insets.
   */
  protected Rectangle getVisibleGraphRect()
  {
    Rectangle ret = getVisibleRect();
    Graphics g = getGraphics();
    int w = ret.width;
    int h = ret.height;
    try
    {
      if((g != null) &&
         (m_GraphSize.width >= 0 && m_GraphSize.height >= 0))
      {
        w = m_GraphSize.width;
        h = m_GraphSize.height;
      }
    }
    catch(Exception ex)
    {
    }
    if(g != null && g != m_Graphics)
      g.dispose();

    if((w > 0) && (w >= ret.width))
      ret.width = w;
    if((h > 0) && (h >= ret.height))
      ret.height = h;

    ret.setSize(getZoomAffectedSize(ret.getSize()));
    if((ret.width > 0) && (ret.height > 0))
    {
      ret.y = ret.x = 0;
      Insets borderInsets = getInsets();
      ret.x += borderInsets.left;
      ret.y += borderInsets.top;
      ret.width -= borderInsets.left + borderInsets.right;
      ret.height -= borderInsets.top + borderInsets.bottom;
    }
    else
    {
      ret.width = getVisibleRect().width;
      ret.height = getVisibleRect().height;
    }
    return ret;
  }

  public int getBubbleComputationType()
  {
    return m_BubbleComputationType;
  }

  /**
   * Changing the type rebuilds from data, because aggregation always needs the raw size lists. The
   * populate flag set here keeps that rebuild from restoring the x-axis details.
   */
  public void setBubbleComputationType(int mComputationType)
  {
    int mOldType = getBubbleComputationType();
    if(mOldType == mComputationType)
      return;
    m_BubbleComputationType = mComputationType;
    setPopulateFlag(true);
    firePropertyChange("BubbleComputationType", new Integer(mOldType), new Integer(mComputationType));
    populateGraph();
  }

  /**
   * A null vector is ignored. Because the old value is passed as null, the change event always
   * fires.
   */
  public void setBubbleColors(Vector color)
  {
    if(color == null || color.size() < 0)
      return ;
    Vector oldColor = getBubbleColors();

    m_GraphBubbleDetail.setBubbleColors(color);
    firePropertyChange("BubbleColors", null, color);
    refreshProperties(BUBBLE_COLOR_CHANGE);
  }

  public Vector getBubbleColors()
  {
    return m_GraphBubbleDetail.getBubbleColors();
  }

  /**
   * Changes the RowInfo in place. Those objects are the ones held by the bubble detail, so the
   * refresh keeps the new colour. Indexes outside the table are ignored.
   */
  public void setBubbleColor(int nIndex, Color cColor)
  {
    if((nIndex >= 0) && (nIndex < m_GraphFormTable.size()) && (cColor != null))
    {
        Vector tmpTable = (Vector)m_GraphFormTable.clone();
        RowInfo cObj    = (RowInfo)m_GraphFormTable.elementAt(nIndex);
        cObj.color      = cColor;

        firePropertyChange("GraphBubbleColor", null, m_GraphFormTable);
        tmpTable = null;

        refreshProperties(BUBBLE_COLOR_CHANGE);
    }
  }

  /**
   * Changes only the first entry whose text matches sName exactly.
   */
  public void setBubbleColor(String sName, Color cColor)
  {
      if((sName != null) && (cColor != null))
      {
          for(int i = 0; i < m_GraphFormTable.size(); i++)
          {
            RowInfo cObj    = (RowInfo)m_GraphFormTable.elementAt(i);
            if(sName.compareTo(cObj.text) == 0)
            {
                Vector tmpTable = (Vector)m_GraphFormTable.clone();
                cObj.color = cColor;
                firePropertyChange("GraphBubbleColor", null, m_GraphFormTable);
                tmpTable = null;
                refreshProperties(BUBBLE_COLOR_CHANGE);
                break;
            }
          }
      }
  }

  public Color getBubbleColor(int nIndex)
  {
    if((nIndex >= 0) && (nIndex < m_GraphFormTable.size()))
    {
        RowInfo cObj    = (RowInfo)m_GraphFormTable.elementAt(nIndex);
        return cObj.color;
    }
    return null;
  }

  /**
   * Returns the colour of the first entry whose text matches exactly, or null.
   */
  public Color getBubbleColor(String sName)
  {
    for(int i = 0; i < m_GraphFormTable.size(); i++)
    {
        RowInfo cObj    = (RowInfo)m_GraphFormTable.elementAt(i);
        if(sName.compareTo(cObj.text) == 0)
            return cObj.color;
    }
    return null;
  }


  public boolean getBubbleGradientVisible()
  {
    return m_GraphBubbleDetail.getGradientVisible();
  }

  public void setBubbleGradientVisible(boolean bGradientVisible)
  {
    boolean oldGradientVisible = getBubbleGradientVisible();
    if(oldGradientVisible == bGradientVisible)
      return;

    m_GraphBubbleDetail.setGradientVisible(bGradientVisible);
    firePropertyChange("BubbleGradientVisible", new Boolean(oldGradientVisible), new Boolean(bGradientVisible));
    repaint();
  }

  /**
   * Negative modes are ignored.
   */
  public void setBubbleGradientMode(int nGradientMode)
  {
    if(nGradientMode < 0)
      return;
    int oldGradientMode = getBubbleGradientMode();
    if(oldGradientMode == nGradientMode)
      return;

    m_GraphBubbleDetail.setGradientMode(nGradientMode);
    firePropertyChange("BubbleGradientMode", new Integer(oldGradientMode), new Integer(nGradientMode));
    repaint();
  }

  public int getBubbleGradientMode()
  {
    return m_GraphBubbleDetail.getGradientMode();
  }

  public void setBubbleGradientAngle(int nGradientAngle)
  {
    int oldGradientAngle = getBubbleGradientAngle();
    if(oldGradientAngle == nGradientAngle)
      return;

    m_GraphBubbleDetail.setGradientAngle(nGradientAngle);
    firePropertyChange("BubbleGradientAngle", new Integer(oldGradientAngle), new Integer(nGradientAngle));
    repaint();
  }

  public int getBubbleGradientAngle()
  {
    return m_GraphBubbleDetail.getGradientAngle();
  }

  /**
   * Extents below 2 are ignored.
   */
  public void setBubbleGradientExtent(int nGradientExtent)
  {
    if(nGradientExtent < 2)
      return;
    int oldGradientExtent = getBubbleGradientExtent();
    if(oldGradientExtent == nGradientExtent)
      return;

    m_GraphBubbleDetail.setGradientExtent(nGradientExtent);
    firePropertyChange("BubbleGradientExtent", new Integer(oldGradientExtent), new Integer(nGradientExtent));
    repaint();
  }

  public int getBubbleGradientExtent()
  {
    return m_GraphBubbleDetail.getGradientExtent();
  }

  /**
   * The detail and size matrix are created before initGraphTest, because its refresh reads the
   * bubble colours. Sum is the default computation type. The sample data is loaded so that a new
   * graph shows bubbles.
   */
  public BubbleGraph()
  {
    super(false);
    m_GraphBubbleDetail = new GraphBubbleDetail();
    m_SizeMatrix = new Vector();
    m_BubbleComputationType = 1;
    init();
    initGraphTest();
  }

  public int getGraphType()
  {
    return m_kGraph;
  }

  /**
   * The graph type is applied by a full rebuild, with the populate flag set in the same way as for
   * a computation type change.
   */
  public void setGraphType(int nGraphType)
  {
    int oldGraphType = getGraphType();
    if(oldGraphType == nGraphType)
      return;
    m_kGraph = nGraphType;
    setPopulateFlag(true);
    firePropertyChange("GraphType", new Integer(oldGraphType), new Integer(m_kGraph));
    populateGraph();
  }

  public void writeExternal(ObjectOutput out)
                      throws IOException
  {
    super.writeExternal(out);
    out.writeObject(m_GraphBubbleDetail);

    // A null label is stored as "", because writeUTF cannot write null.
    if(m_SizeAxisLabel == null)
      m_SizeAxisLabel = "";
    out.writeUTF(m_SizeAxisLabel);
    out.writeInt(m_BubbleComputationType);
  }
}

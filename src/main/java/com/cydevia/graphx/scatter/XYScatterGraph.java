/*
 * Turns the tabular graph data, whose first row holds column headers, into one data vector per x
 * label and series pair. It also decides whether the x labels allow scatter drawing: every
 * distinct x label must be a Number or a Date, and the first other label switches the graph to
 * line mode. m_bIsScatter and m_kGraph together pick the rendering object in
 * CreateGraphTypeObject, the sizing path and the polygon cast. setGraphType raises the populate
 * flag before repopulating, so refreshProperties keeps the current x axis detail; any other
 * populate resets it.
 */
package com.cydevia.graphx.scatter;

import com.cydevia.editors.Sort;
import com.cydevia.graphx.GraphException;
import com.cydevia.graphx.GraphicsEx;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphTypeObject;
import com.cydevia.graphx.line.PercentageLineGraph;
import com.cydevia.graphx.line.StackedLineGraph;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Polygon;
import java.io.IOException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

public class XYScatterGraph extends LineGraph implements java.io.Externalizable 
{
  static final long serialVersionUID = -713746419092227615L;

  /**
   * Set by populateGraph and written by writeExternal; it picks the scatter or the line family of
   * rendering objects and sizing rules.
   */
  protected boolean m_bIsScatter = true;
  protected int     m_XLabelType;
  /**
   * Copy of m_XLabelType taken after each label scan in populateGraph.
   */
  protected int     m_PreType;
  /**
   * X positions in first-seen order: Number labels as they are and Date labels as their
   * millisecond time in a Double. It is rebuilt by each populate and is not written out, being
   * transient.
   */
  public transient Vector m_NumXLabelList = new Vector();

  private final static boolean m_bDebug = false;

  /**
   * constructor without initialization
   */
  public XYScatterGraph(boolean noInit)
  {
    super(noInit);
  }

  public XYScatterGraph()
  {
    // Full setup runs in this order: base setup without its own init, then this class's defaults,
    // then initGraphTest.
    super(false);

    init();
    initGraphTest();
  }

  public void init()
  {
    // Type code 18 is one of the two codes that CreateGraphTypeObject maps to
    // XYScatterGraphTypeObject in scatter mode.
    m_kGraph = 18;
    // These header names are looked up in the first data row by populateGraph.
    m_SerialAxisLabel = "";
    m_NumericalAxisLabel = "";
    m_ItemAxisLabel = "";
    m_GraphCurvedLineEnable = true;
  }



  public void setGraphType(int graphType)
  {
    int preGraphType = getGraphType();

    // Setting the same type again returns without firing an event or rebuilding.
    if (preGraphType == graphType)
      return;

    m_kGraph = graphType;
    // The flag must be raised before populateGraph so that its INITIALIZE refresh skips
    // RestoreXDetail.
    setPopulateFlag(true);
    firePropertyChange("GraphType", new Integer(preGraphType), new Integer(m_kGraph));

    populateGraph();
  }



  public int getGraphType()
  {
    return m_kGraph;
  }



  protected void refreshProperties(int nEvent)
  {
    if (!m_Initialized)
      return;

    // Only an INITIALIZE without the populate flag resets the x axis detail; in both INITIALIZE
    // cases the flag is cleared, so the next ordinary populate resets it again.
    if (nEvent == INITIALIZE && !isPopulateFlag())
    {
      RestoreXDetail();
      setPopulateFlag(false);
    }
    else if (nEvent == INITIALIZE)
      setPopulateFlag(false);
    super.refreshProperties(nEvent);
  }

  /**
   * Writes Double.MAX_VALUE into both x label bounds and -1 as the division value.
   */
  public void RestoreXDetail()
  {
    m_GraphXAxisDetail.setXAxisMaxLabelValue(Double.MAX_VALUE);
    m_GraphXAxisDetail.setXAxisMinLabelValue(Double.MAX_VALUE);

    m_GraphXAxisDetail.setDivisionValue(-1.0);
  }

  /**
   * Uses m_GraphSize when both of its sides are non-negative; in line mode only, it otherwise asks
   * LineGraphTypeObject for a preferred size. A candidate replaces a visible side only when it is
   * positive and not smaller, so a 300-wide graph size in a 500-wide view keeps 500.
   */
  protected java.awt.Rectangle getVisibleGraphRect()
  {
    java.awt.Rectangle    rect = getVisibleRect();
    java.awt.Graphics     g;

    g = getGraphics();

    int w = rect.width;
    int h = rect.height;

    if (g != null /* optimize */ )
    try {
      if (m_bIsScatter)
      {
        if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0)
        {
          w = m_GraphSize.width;
          h = m_GraphSize.height;
        }
      }
      else
      {
        if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0)
        {
          w = m_GraphSize.width;
          h = m_GraphSize.height;
        }
        else
        {
          Dimension tmpDim = LineGraphTypeObject.getPreferredSize(this, new GraphicsEx(g), rect.width, rect.height);
          if (tmpDim != null)
          {
            w = tmpDim.width;
            h = tmpDim.height;
          }
          tmpDim = null; // clear the reference
        }
      }
    }
    catch (Exception dg) {
    }
    // getGraphics hands out a new context that has to be disposed even when the size lookup threw.
    if (g != null)
      g.dispose();
    // if w is less than that of visible rect then
    //  use the visible rect's w instead
    if (w > 0 && w >= rect.width)
      rect.width = w;

    if (h > 0 && h >= rect.height)
      rect.height = h;


    Dimension dim;
    dim = getZoomAffectedSize(rect.getSize());
    rect.setSize(dim);

    // If zoom yields an empty size, the insets are not applied and the unzoomed visible size is
    // returned.
    if (rect.width > 0 && rect.height > 0)
    {
      rect.y = 0;
      rect.x = 0;
      Insets insets = getInsets();
      rect.x     += insets.left;
      rect.y     += insets.top;
      rect.width -= (insets.left + insets.right);
      rect.height-= (insets.top + insets.bottom);
      return rect;
    }
    else
    {
      rect.width = getVisibleRect().width;
      rect.height = getVisibleRect().height;
    }
    return rect;
  }



  /**
   * Same size choice as getVisibleGraphRect, but without insets; negative or smaller sides fall
   * back to the visible size before zoom is applied.
   */
  public Dimension getPreferredSize()
  {
    java.awt.Rectangle    rect = getVisibleRect();
    java.awt.Graphics     g;

    g = getGraphics();

    int w = rect.width;
    int h = rect.height;

    if (g != null)
    try {
      if (m_bIsScatter)
      {
        if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0)
        {
          w = m_GraphSize.width;
          h = m_GraphSize.height;
        }
      }
      else
      {
        if (m_GraphSize.width >= 0 && m_GraphSize.height >= 0)
        {
          w = m_GraphSize.width;
          h = m_GraphSize.height;
        }
        else
        {
          Dimension tmpDim = LineGraphTypeObject.getPreferredSize(this, new GraphicsEx(g), rect.width, rect.height);
          if (tmpDim != null)
          {
            w = tmpDim.width;
            h = tmpDim.height;
          }
          tmpDim = null; // clear the reference
        }
      }
    }
    catch (Exception dg) {
    }
    if (g != null)
      g.dispose();

    if (w < 0 || w < rect.width)
      w = rect.width;

    if (h < 0 || h < rect.height)
      h = rect.height;

    return getZoomAffectedSize(new Dimension(w, h));
  }


  public Polygon getGraphAreaPolygon()
  {
    if (m_GraphObj == null)
      return null;

    // The cast follows m_bIsScatter, so m_GraphObj must have been built by CreateGraphTypeObject
    // for the current mode.
    if (!m_bIsScatter)
      return ((LineGraphTypeObject) m_GraphObj).getGraphAreaPolygon();

    return ((XYScatterGraphTypeObject) m_GraphObj).getGraphAreaPolygon();
  }



  public void CreateGraphTypeObject()
  {
    try {
      // Codes 39 and 40 pick a stacked object and 41 and 42 a percentage object. Scatter mode
      // builds the plain object only for 18 or 19, while line mode uses LineGraphTypeObject for
      // every other code.
      if (m_bIsScatter)
      {
        if (m_kGraph == 40 ||
          m_kGraph == 39)
          m_GraphObj = new StackedXYScatterGraph(this);
        else if (m_kGraph == 42 ||
          m_kGraph == 41)
          m_GraphObj = new PercentageXYScatterGraph(this);
        else if (m_kGraph == 19 || m_kGraph == 18)
          m_GraphObj = new XYScatterGraphTypeObject(this);
      }
      else
      {
        if (m_kGraph == 40 ||
          m_kGraph == 39)
          m_GraphObj = new StackedLineGraph(this);
        else if (m_kGraph == 42 ||
          m_kGraph == 41)
          m_GraphObj = new PercentageLineGraph(this);
        else
          m_GraphObj = new LineGraphTypeObject(this);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      new GraphException(GraphException.GEM_GRAPH_DRAWING_FAILED);
    }
  }



  public Object getGraphTypeObject()
  {
    return m_GraphObj;
  }



  public boolean populateGraph()
  {
    Vector       tempDataMatrix, rowVector, newDataMatrix;
    Object       xLabel, zLabel, dataItem;
    Vector       x_Label_List = null;
    Vector       z_Label_List = null;

    int          nXIndex, nZIndex, nDataIndex;


    try {
      m_Initialized = false;
      // Empty data, or any exception below such as an out-of-range column index, returns false
      // with m_Initialized still false.
      if (m_GraphData == null || m_GraphData.size() < 1)
        return false;

      // nRowDataSize = no of x labels
      // nColDataSize = no of z labels (series)
      int i, j, nRowDataSize, nColDataSize, nDataPointIndex, nSize;


      // The clone is shallow, so the row vectors stay shared, but removing the header row from the
      // copy leaves m_GraphData whole.
      tempDataMatrix = (Vector) m_GraphData.clone();

      // first row holds the column headers
      rowVector = (Vector) tempDataMatrix.elementAt(0);

      tempDataMatrix.removeElementAt(0);


      // A series index of -1 means there is no series column and the graph has a single series.
      m_RowItemIndex  = indexOf(rowVector, m_SerialAxisLabel);
      m_ColItemIndex  = indexOf(rowVector, m_ItemAxisLabel);
      m_DataItemIndex = indexOf(rowVector, m_NumericalAxisLabel);

      // Sorting by x and then by series fixes the first-seen order of the label lists built below.
      if (m_SortEnable)
      {
        if (m_ColItemIndex == -1)
          Sort.sort(tempDataMatrix, new int[]{m_RowItemIndex});
        else
          Sort.sort(tempDataMatrix, new int[]{m_RowItemIndex, m_ColItemIndex});
      }

      nXIndex = m_RowItemIndex;
      nZIndex = m_ColItemIndex;
      nDataIndex = m_DataItemIndex;

      x_Label_List = new Vector();
      z_Label_List = new Vector();
      newDataMatrix = new Vector();
      xLabel = null;
      zLabel = null;
      dataItem = null;

      m_bIsScatter = true;
      boolean bIsNumber = true;
      m_NumXLabelList = new Vector();

      // The first pass collects distinct x and series labels in order of first appearance and
      // classifies the x labels.
      for (i = 0; i < tempDataMatrix.size(); i++)
      {
        rowVector = (Vector) tempDataMatrix.elementAt(i);
        xLabel = rowVector.elementAt(nXIndex);

        if (x_Label_List.indexOf(xLabel) == -1)
        {
          x_Label_List.addElement(xLabel);
          // Once a non-numeric label is met, bIsNumber stays false, so later labels skip both
          // numeric branches, the type stays 25 and m_NumXLabelList stops growing.
          if (xLabel instanceof Number && bIsNumber)
          {
            m_XLabelType = 21;
            m_NumXLabelList.addElement(xLabel);
          }
          else if (xLabel instanceof Date && bIsNumber)
          {
            if (xLabel instanceof Time)
              m_XLabelType = 23;
            else if (xLabel instanceof Timestamp)
              m_XLabelType = 24;
            else
              m_XLabelType = 22;

            long time = ((Date)xLabel).getTime();
            m_NumXLabelList.addElement(new Double(String.valueOf(time)));
          }
          else {
            m_XLabelType = -1;
            m_XLabelType = 25;
            m_bIsScatter = false;
            bIsNumber = false;
          }
        }

        if (nZIndex != -1)
        {
          zLabel = rowVector.elementAt(nZIndex);
          if (z_Label_List.indexOf(zLabel) == -1)
            z_Label_List.addElement(zLabel);
        }
      }

      m_PreType = m_XLabelType;

      nRowDataSize = x_Label_List.size();
      nColDataSize = z_Label_List.size();

      // One slot per x label, or one per x and series pair, for example 3 x labels times 2 series
      // gives 6 slots.
      if (nZIndex == -1)
        nSize = nRowDataSize;
      else
        nSize = nRowDataSize * nColDataSize;

      i = j = nDataPointIndex = 0;
      // setSize fills every slot with null; a pair that never occurs keeps a null slot in
      // m_DataMatrix.
      newDataMatrix.setSize(nSize);

      for (i = 0; i < tempDataMatrix.size(); i++)
      {
        rowVector = (Vector) tempDataMatrix.elementAt(i);
        // nRowDataSize is reused here as the x label's index.
        nRowDataSize = x_Label_List.indexOf(rowVector.elementAt(nXIndex));

        if (nZIndex != -1)
          j = z_Label_List.indexOf(rowVector.elementAt(nZIndex));

        dataItem = rowVector.elementAt(nDataIndex);

        // Slots run x-major: with 2 series, x index 1 and series index 1 give slot 1*2+1 = 3.
        if (nZIndex == -1) 
          nDataPointIndex = nRowDataSize;
        else
          nDataPointIndex = nRowDataSize * nColDataSize + j;


        Vector dataPointVec = (Vector) newDataMatrix.elementAt(nDataPointIndex);

        // Rows repeating an x and series pair append to the same slot, so a slot can hold several
        // values.
        if (dataPointVec == null)
          dataPointVec = new Vector();
        dataPointVec.addElement(dataItem);
        newDataMatrix.setElementAt(dataPointVec, nDataPointIndex);
        dataPointVec = null;
      }

      m_XLabelList = x_Label_List;
      m_ZLabelList = z_Label_List;
      m_DataMatrix = newDataMatrix;

      // m_Initialized must be true before refreshProperties, which returns at once while it is
      // false.
      m_Initialized = true;
      refreshProperties(INITIALIZE);

      return true;
    }
    catch (Exception xe) {
      return false;
    }
  }



  /**
   * Accessor method for the XLabelType property that indicates
   * the type of x-axis label data are mapped into.
   */
  public int getXLabelType()
  {
    return (m_XLabelType);
  }



  /**
   * Accessor method for the XLabelType property that indicates
   * the type of x-axis label data are mapped into.
   */
  public void setXLabelType(int value)
  {
    if (m_XLabelType != value)
    {
      m_XLabelType = value;
    }
  }


  public void readExternal(java.io.ObjectInput s) throws ClassNotFoundException, IOException 
  {
    // Fields are read in the same order writeExternal writes them: base state, then the scatter
    // flag, then the label type.
    super.readExternal(s);
    m_bIsScatter = s.readBoolean();
    m_XLabelType = s.readInt();

    // Rebuilds the derived lists and matrix, including the transient m_NumXLabelList, when the
    // base state read back as initialized.
    if (m_Initialized)
    {
      populateGraph();
    }
  }


  public void writeExternal(java.io.ObjectOutput s) throws java.io.IOException 
  {
    super.writeExternal(s);
    s.writeBoolean(m_bIsScatter);
    s.writeInt(m_XLabelType);
  }
}

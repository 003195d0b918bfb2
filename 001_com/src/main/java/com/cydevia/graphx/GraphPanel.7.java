package com.cydevia.graphx;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * A Swing panel whose whole configuration, including data-provider settings and optionally the
 * graph data and background image, is saved and restored through Externalizable.
 */
public class GraphPanel extends javax.swing.JPanel implements java.io.Externalizable {
    //Background
    private boolean m_GradientVisible = false;      //gradient visible?
    private Color m_GradientColor = Color.lightGray;       //gradient color
    private int m_GradientExtent = 2;  //gradient extent
    private int m_GradientAngle = 0;                //gradient angle
    private int m_GradientMode = 1;     //gradient mode

    //Border
    private int m_GraphBorderStyle = 2;
    private int m_GraphBorderWidth = 1;
    private Color m_GraphBorderColor = Color.red;

    protected java.awt.Dimension m_GraphSize = new java.awt.Dimension(0, 0); //graph size
    public int m_kGraph;                               //graph type

    //Defined axis labels
    protected String m_SerialAxisLabel;
    protected String m_NumericalAxisLabel;
    protected String m_ItemAxisLabel;

    protected java.util.Vector m_GraphData = null;
    protected boolean m_bIsGraphDataPreserved = false;

    protected com.cydevia.data.dataprovider.DataProvider m_DataProvider;
    protected String m_Driver = "";
    protected String m_URL = "";
    protected String m_userName = "";
    protected String m_Password = "";
    protected String m_Query = "";

    //Y axis computation and definition
    protected int m_ComputationType = 1;   //defined computation type
    protected int m_YAxisDivisionValue = 1;
    protected double m_YAxisMaxLabelValue = -1;
    protected double m_YAxisMinLabelValue = -1;
    protected String m_YAxisUnitLabel = "unit";

    public int m_ExplainNotesStrLen = 10;

    public com.cydevia.graphx.GraphTitleDetail m_GraphTitleDetail = new GraphTitleDetail();
    public com.cydevia.graphx.GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();
    public com.cydevia.graphx.GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();
    public com.cydevia.graphx.GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();


    protected boolean m_SortEnable = false; //sort enable?

    //Drill down
    protected boolean m_drillDownEnable = true; //drill down enable?
    protected boolean m_ZoomEnable = true;      //zoom enable?

    protected boolean m_3DEffectEnable = true;   //3-D effect enable?
    protected int m_3DHorizontalOffset = 0;      //3-D H offset
    protected int m_3DVerticalOffset = 0;        //3-D V offset

    private boolean m_bGraphAreaDDEnable = true; //draw down enable of current graph area
    //Current environment variables
    protected boolean m_GraphAreaBackgroundVisible = true;
    protected Color m_GraphAreaBackground = Color.white;
    protected boolean m_GraphAreaGradientVisible = false;
    protected Color m_GraphAreaGradientColor = Color.white;
    //For the background color
    protected int m_GraphAreaGradientMode = 2;
    protected int m_GraphAreaGradientAngle = 0;
    protected int m_GraphAreaGradientExtent = 2;


    //for tooltip
    protected boolean m_TooltipEnable = false;
    protected String m_DefaultTooltipText = "";
    protected long m_TooltipShowInterval = -1;      //-1 means use default value
    protected long m_TooltipVisibleInterval = -1;   //-1 means use default value
    protected java.awt.Font m_TooltipFont = null;   //null means use default font
    protected Color m_TooltipBackground = Color.white;
    protected Color m_TooltipForeground = Color.black;
    protected int m_TooltipBorderStyle = 4;
    protected int m_TooltipBorderWidth = 1;
    protected Color m_TooltipBorderColor =  Color.black;


    //mouse over: MouseOver object text
    protected boolean m_MouseOverEffectEnable = true;
    protected boolean m_MouseOverTextEnable = false;
    protected boolean m_MouseOverStaticTextEnable = false;
    protected String m_MouseOverText = "";
    protected int m_MouseOverTextMaxLen = 20;
    protected java.awt.Font m_MouseOverTextFont = null;   //null means use default font
    protected boolean m_MouseOverTextBackgroundVisible = true;
    protected Color m_MouseOverTextBackground = Color.white;
    protected Color m_MouseOverTextForeground = Color.black;
    protected int m_MouseOverTextBorderStyle = -1;
    protected int m_MouseOverTextBorderWidth = 2;
    protected Color m_MouseOverTextBorderColor =  Color.black;
    protected int m_MouseOverTextShadowStyle = -1;
    protected int m_MouseOverTextShadowWidth = 2;
    protected Color m_MouseOverTextShadowColor =  null;
    //mouse over text alignment
    protected int m_MouseOverTextAlign = 8;

    //graph notes
    protected boolean m_GraphNotesEnable = true;
    protected java.util.Vector m_GraphNotes = null;
    protected long m_GraphNotesShowInterval = 0;
    protected long m_GraphNotesVisibleInterval = 10000;
    /**
     * This is evaluated once while the panel is constructed. A later setFont does not change the
     * notes font.
     */
    protected java.awt.Font m_GraphNotesFont = getFont();
    protected Color m_GraphNotesBackground = Color.white;
    protected Color m_GraphNotesForeground = Color.black;
    protected int m_GraphNotesBorderStyle = 4;
    protected int m_GraphNotesBorderWidth = 2;
    protected Color m_GraphNotesBorderColor =  Color.gray;
    protected int m_GraphNotesShadowStyle = 12;
    protected int m_GraphNotesShadowWidth = 3;
    protected Color m_GraphNotesShadowColor = Color.black;

    /**
     * Transient fields are not in the external stream. After reading they keep their initializer
     * value of 1.
     */
    protected transient int m_iTopOffset = 1;
    protected transient int m_iLeftOffset = 1;
    protected transient int m_iBottomOffset = 1;
    protected transient int m_iRightOffset = 1;

    protected boolean m_bFitToSize = false; //if true, resize graph as wide as possible


    private java.awt.Image m_bgImage;                     //image

	private int m_BgImageDisplay = 0;       //background image display mode
    private int m_BgImageFlipType = -1;   //background image flip type
    private String m_BgImageSourcePath = "";  //the image location
    private boolean m_isBgImageEmbedded = false; //if true, the image itself is written with the serialized graph


    /** Verify / Modify graph area drill down enable.
     * @param bDDEnable: TRUE -- yes, EVERYTHING IN THE GRAPH AREA CAN BE DRAW DOWN
     */
    public void setGraphAreaDrillDownEnable(boolean bDDEnable)
    {
        // Returns early when the value does not change, so no property-change event fires and no
        // refresh runs.
        boolean bPrevState = getGraphAreaDrillDownEnable();
        if (bPrevState == bDDEnable)
            return;

        m_bGraphAreaDDEnable = bDDEnable;
        // The event is fired after the field is updated, so listeners that read the getter see the
        // new value.
        firePropertyChange("GraphAreaDrillDownEnable", new Boolean(bPrevState), new Boolean(m_bGraphAreaDDEnable));
        refreshProperties(11);
    }

    /** Verify / Modify graph area drill down enable.
     */
    public boolean getGraphAreaDrillDownEnable()
    {
        return m_bGraphAreaDDEnable;
    }



    /** Resize the dimension value according to current zoom factor.
     * @param dimension the dimension value
     * @return the resized value
     */
    protected java.awt.Dimension getZoomAffectedSize(java.awt.Dimension dimension)
    {
        // The given Dimension is changed in place and the same object is returned. Callers that
        // need the original size must pass a copy.
        ZoomFactor zo = getCurZoomFactor();
        // With no zoom factor, or a null dimension, the input comes back unchanged.
        if (zo == null || dimension == null)
            return dimension;

        float fZoomRateX = zo.getWidthZoomFactor();
        float fZoomRateY = zo.getHeightZoomFactor();

        dimension.width = (int) Math.ceil((float) dimension.width * fZoomRateX);
        dimension.height = (int) Math.ceil((float) dimension.height * fZoomRateY);
        // Widths are scaled, then the extra size the fixed margins gained from the scaling is
        // taken back, so the margins stay at their unscaled pixel size. For example, with width
        // 100, zoom 2.0 and left and right offsets of 1: ceil(200) = 200, minus ceil(1 + 1) = 2,
        // giving 198. With zoom 0.5 the correction is negative: 50 - ceil(-1.0) = 51.
        dimension.width -= (int) Math.ceil(((float) m_iLeftOffset * (fZoomRateX - 1.0)) + ((float) m_iRightOffset * (fZoomRateX - 1.0)));
        dimension.height -= (int) Math.ceil(((float) m_iTopOffset * (fZoomRateY - 1.0)) + ((float) m_iBottomOffset * (fZoomRateY - 1.0)));

        return dimension;
    }

    /** Get the inset between the fixed area and actual position in which graph contents are updated.<br>
     * @return the actual offset
     */
    public java.awt.Insets getFixedArea()
    {
        java.awt.Insets insets = new java.awt.Insets(m_iTopOffset, m_iLeftOffset, m_iBottomOffset, m_iRightOffset);
        java.awt.Polygon drawArea = this.getGraphAreaPolygon();
        java.awt.Dimension size = this.getSize();

        // Without a graph-area polygon, the plain offset insets are returned.
        if (drawArea == null || size == null)
            return insets;

        // Point 0 of the graph-area polygon is taken as the top-left corner and point 2 as the
        // bottom-right corner. The polygon must have at least three points.
        insets.top = drawArea.ypoints[0];
        insets.left = drawArea.xpoints[0];
        insets.bottom = size.height - (drawArea.ypoints[2]);
        insets.right = size.width - (drawArea.xpoints[2]);

        return insets;
    }

    /**
     * Fields must be read in exactly the order, and with exactly the types, that writeExternal
     * writes them. Any field added, removed or reordered in one method must change the same way in
     * the other, or every later read gets the wrong value.
     */
    public void readExternal(java.io.ObjectInput in) throws java.lang.ClassNotFoundException, java.io.IOException {
        setLicenseKey((String) in.readObject());

        setFont((java.awt.Font) in.readObject());

        setBackground((Color) in.readObject());
        setForeground((Color) in.readObject());

        m_GradientVisible = in.readBoolean();
        m_GradientColor = (Color) in.readObject();
        m_GradientExtent = in.readInt();
        m_GradientAngle = in.readInt();
        m_GradientMode = in.readInt();
        m_GraphBorderStyle = in.readInt();
        m_GraphBorderWidth = in.readInt();
        m_GraphBorderColor = (Color) in.readObject();
	    // The source path is read even when the image itself is embedded, so both are restored
	    // together.
	    m_BgImageSourcePath = in.readUTF();
        m_isBgImageEmbedded = in.readBoolean();
        // The icon is present only when the writer set the embedded flag. Otherwise m_bgImage is
        // not touched and only the source path is restored.
        if (m_isBgImageEmbedded)
        {
            ImageIcon ii = (ImageIcon) in.readObject();
            m_bgImage = ii.getImage();
        }
        m_BgImageDisplay = in.readInt();
        m_BgImageFlipType = in.readInt();
        // Lightweight mode is restored through its setter rather than by assigning a field, like
        // the font, colours and license key above.
        setLightweight(in.readBoolean());
        m_GraphSize = (java.awt.Dimension) in.readObject();
        m_kGraph = in.readInt();
        m_ComputationType = in.readInt();
        m_YAxisDivisionValue = in.readInt();
        m_YAxisMaxLabelValue = in.readDouble();
        m_YAxisMinLabelValue = in.readDouble();
        m_YAxisUnitLabel = in.readUTF();
        m_ExplainNotesStrLen = in.readInt();
        m_SerialAxisLabel = in.readUTF();
        m_NumericalAxisLabel = in.readUTF();
        m_ItemAxisLabel = in.readUTF();
        m_bIsGraphDataPreserved = in.readBoolean();
        // Graph data is in the stream only when it was preserved at write time. Otherwise
        // m_GraphData keeps whatever value it held before reading.
        if (m_bIsGraphDataPreserved)
            m_GraphData = (java.util.Vector) in.readObject();
        m_drillDownEnable = in.readBoolean();
        m_ZoomEnable = in.readBoolean();
        m_SortEnable = in.readBoolean();
        m_3DEffectEnable = in.readBoolean();
        m_3DHorizontalOffset = in.readInt();
        m_3DVerticalOffset = in.readInt();

        m_GraphTitleDetail = (GraphTitleDetail) in.readObject();
        m_GraphXAxisDetail = (GraphXAxisDetail) in.readObject();
        m_GraphYAxisDetail = (GraphYAxisDetail) in.readObject();
        m_GraphZAxisDetail = (GraphZAxisDetail) in.readObject();

        m_GraphAreaBackgroundVisible = in.readBoolean();
        m_GraphAreaBackground = (Color) in.readObject();
        m_GraphAreaGradientVisible = in.readBoolean();
        m_GraphAreaGradientColor = (Color) in.readObject();

        m_GraphAreaGradientMode = in.readInt();
        m_GraphAreaGradientAngle = in.readInt();
        m_GraphAreaGradientExtent = in.readInt();

        m_MouseOverEffectEnable = in.readBoolean();
        m_MouseOverTextEnable = in.readBoolean();
        m_MouseOverStaticTextEnable = in.readBoolean();
        m_MouseOverText = in.readUTF();
        m_MouseOverTextMaxLen = in.readInt();
        m_MouseOverTextFont = (java.awt.Font) in.readObject();
        m_MouseOverTextBackgroundVisible = in.readBoolean();
        m_MouseOverTextBackground = (Color) in.readObject();
        m_MouseOverTextForeground = (Color) in.readObject();
        m_MouseOverTextBorderStyle = in.readInt();
        m_MouseOverTextBorderWidth = in.readInt();
        m_MouseOverTextBorderColor = (Color) in.readObject();
        m_MouseOverTextShadowStyle = in.readInt();
        m_MouseOverTextShadowWidth = in.readInt();
        m_MouseOverTextShadowColor = (Color) in.readObject();
        m_MouseOverTextAlign = in.readInt();

        m_TooltipEnable = in.readBoolean();
        m_DefaultTooltipText = in.readUTF();
        m_TooltipShowInterval = in.readLong();
        m_TooltipVisibleInterval = in.readLong();
        m_TooltipFont = (java.awt.Font) in.readObject();
        m_TooltipBackground = (Color) in.readObject();
        m_TooltipForeground = (Color) in.readObject();
        m_TooltipBorderStyle = in.readInt();
        m_TooltipBorderWidth = in.readInt();
        m_TooltipBorderColor = (Color) in.readObject();

        m_GraphNotesEnable = in.readBoolean();
        m_GraphNotes = (java.util.Vector) in.readObject();
        m_GraphNotesShowInterval = in.readLong();
        m_GraphNotesVisibleInterval = in.readLong();
        m_GraphNotesFont = (java.awt.Font) in.readObject();
        m_GraphNotesBackground = (Color) in.readObject();
        m_GraphNotesForeground = (Color) in.readObject();
        m_GraphNotesBorderStyle = in.readInt();
        m_GraphNotesBorderWidth = in.readInt();
        m_GraphNotesBorderColor = (Color) in.readObject();
        m_GraphNotesShadowStyle = in.readInt();
        m_GraphNotesShadowWidth = in.readInt();
        m_GraphNotesShadowColor = (Color) in.readObject();


        m_DataProvider = (com.cydevia.data.dataprovider.DataProvider) in.readObject();
        m_Driver = in.readUTF();
        m_URL = in.readUTF();
        m_userName = in.readUTF();
        m_Password = in.readUTF();
        m_Query = in.readUTF();
        m_bFitToSize = in.readBoolean();

        // This is the last item in the stream. A field added later goes after it in both methods,
        // so the two orders stay the same.
        m_bGraphAreaDDEnable = in.readBoolean();
    }

    /**
     * Defines the stream layout that readExternal reads back. A boolean written before an optional
     * object (the embedded image, the graph data) tells the reader whether that object follows.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        out.writeObject(getLicenseKey());
        out.writeObject(getFont());

        out.writeObject(getBackground());
        out.writeObject(getForeground());

        out.writeBoolean(m_GradientVisible);
        out.writeObject(m_GradientColor);
        out.writeInt(m_GradientExtent);
        out.writeInt(m_GradientAngle);
        out.writeInt(m_GradientMode);
        out.writeInt(m_GraphBorderStyle);
        out.writeInt(m_GraphBorderWidth);
        out.writeObject(m_GraphBorderColor);
        // writeUTF also fails when a string's encoded form is longer than 65535 bytes. This
        // applies to every UTF field here.
        out.writeUTF(m_BgImageSourcePath);
        out.writeBoolean(m_isBgImageEmbedded);
        // The image is wrapped in an ImageIcon because ImageIcon is Serializable while a plain
        // Image is not. readExternal unwraps it with getImage().
        if (m_isBgImageEmbedded)
            out.writeObject(new ImageIcon(m_bgImage));
        out.writeInt(m_BgImageDisplay);
		out.writeInt(m_BgImageFlipType);
        out.writeBoolean(isLightweight());
        out.writeObject(m_GraphSize);
        out.writeInt(m_kGraph);
        out.writeInt(m_ComputationType);
        out.writeInt(m_YAxisDivisionValue);
        out.writeDouble(m_YAxisMaxLabelValue);
        out.writeDouble(m_YAxisMinLabelValue);
        // writeUTF throws on null, so null strings are replaced with "" first. This changes the
        // field itself, so after a save the panel holds "" where it held null.
        if (m_YAxisUnitLabel == null)
            m_YAxisUnitLabel = "";
        out.writeUTF(m_YAxisUnitLabel);
        out.writeInt(m_ExplainNotesStrLen);
        out.writeUTF(m_SerialAxisLabel);
        if (m_NumericalAxisLabel == null)
        	m_NumericalAxisLabel = "";
        out.writeUTF(m_NumericalAxisLabel);
        if (m_ItemAxisLabel == null)
        	m_ItemAxisLabel = "";
        out.writeUTF(m_ItemAxisLabel);
        out.writeBoolean(m_bIsGraphDataPreserved);
        if (m_bIsGraphDataPreserved)
            out.writeObject(m_GraphData);
        out.writeBoolean(m_drillDownEnable);
        out.writeBoolean(m_ZoomEnable);
        out.writeBoolean(m_SortEnable);
        out.writeBoolean(m_3DEffectEnable);
        out.writeInt(m_3DHorizontalOffset);
        out.writeInt(m_3DVerticalOffset);

        out.writeObject(m_GraphTitleDetail);
        out.writeObject(m_GraphXAxisDetail);
        out.writeObject(m_GraphYAxisDetail);
        out.writeObject(m_GraphZAxisDetail);

        out.writeBoolean(m_GraphAreaBackgroundVisible);
        out.writeObject(m_GraphAreaBackground);
        out.writeBoolean(m_GraphAreaGradientVisible);
        out.writeObject(m_GraphAreaGradientColor);
        out.writeInt(m_GraphAreaGradientMode);
        out.writeInt(m_GraphAreaGradientAngle);
        out.writeInt(m_GraphAreaGradientExtent);

        out.writeBoolean(m_MouseOverEffectEnable);
        out.writeBoolean(m_MouseOverTextEnable);
        out.writeBoolean(m_MouseOverStaticTextEnable);
        if (m_MouseOverText == null)
        	m_MouseOverText = "";
        out.writeUTF(m_MouseOverText);
        out.writeInt(m_MouseOverTextMaxLen);
        out.writeObject(m_MouseOverTextFont);
        out.writeBoolean(m_MouseOverTextBackgroundVisible);
        out.writeObject(m_MouseOverTextBackground);
        out.writeObject(m_MouseOverTextForeground);
        out.writeInt(m_MouseOverTextBorderStyle);
        out.writeInt(m_MouseOverTextBorderWidth);
        out.writeObject(m_MouseOverTextBorderColor);
        out.writeInt(m_MouseOverTextShadowStyle);
        out.writeInt(m_MouseOverTextShadowWidth);
        out.writeObject(m_MouseOverTextShadowColor);
        out.writeInt(m_MouseOverTextAlign);

        out.writeBoolean(m_TooltipEnable);
        if (m_DefaultTooltipText == null )
        	m_DefaultTooltipText = "";
        out.writeUTF(m_DefaultTooltipText);
        out.writeLong(m_TooltipShowInterval);
        out.writeLong(m_TooltipVisibleInterval);
        out.writeObject(m_TooltipFont);
        out.writeObject(m_TooltipBackground);
        out.writeObject(m_TooltipForeground);
        out.writeInt(m_TooltipBorderStyle);
        out.writeInt(m_TooltipBorderWidth);
        out.writeObject(m_TooltipBorderColor);

        out.writeBoolean(m_GraphNotesEnable);
        // writeObject accepts null, so m_GraphNotes is written without a presence flag and may
        // read back as null.
        out.writeObject(m_GraphNotes);
        out.writeLong(m_GraphNotesShowInterval);
        out.writeLong(m_GraphNotesVisibleInterval);
        out.writeObject(m_GraphNotesFont);
        out.writeObject(m_GraphNotesBackground);
        out.writeObject(m_GraphNotesForeground);
        out.writeInt(m_GraphNotesBorderStyle);
        out.writeInt(m_GraphNotesBorderWidth);
        out.writeObject(m_GraphNotesBorderColor);
        out.writeInt(m_GraphNotesShadowStyle);
        out.writeInt(m_GraphNotesShadowWidth);
        out.writeObject(m_GraphNotesShadowColor);

        out.writeObject(m_DataProvider);
        out.writeUTF(m_Driver);
        out.writeUTF(m_URL);
        out.writeUTF(m_userName);
        out.writeUTF(m_Password);
        out.writeUTF(m_Query);
        out.writeBoolean(m_bFitToSize);

        out.writeBoolean(m_bGraphAreaDDEnable);
    }

    /**
     * Loads the built-in sample data, takes the axis labels from its header row, applies default
     * properties and then draws the graph.
     */
    public void initGraphTest() {
        m_GraphData = getTestData();

        // Row 0 of the data is the header: serial, numerical and item axis labels, in that order.
        // Data rows start at index 1.
        java.util.Vector Label = (java.util.Vector) m_GraphData.elementAt(0);
        setSerialAxisLabel(Label.elementAt(0).toString());
        setNumericalAxisLabel(Label.elementAt(1).toString());
        setItemAxisLabel(Label.elementAt(2).toString());

        // The axis labels are set before the defaults and before populateGraph, so the graph is
        // built with the sample labels.
        setDefaultProperties();

        populateGraph();
    }

    /////////////////////////
    ///Others
    /////////////////////////
    public java.util.Vector getTestData() {
        // Builds sample data. The first row holds three axis names. Every later row holds an X
        // value, a Y value and a Z series label, all as strings.
        java.util.Vector v = new java.util.Vector();
        java.util.Vector n = new java.util.Vector();
        n.addElement("XAxis");
        n.addElement("YAxis");
        n.addElement("ZAxis");
        v.addElement(n);
        // There are two series, zLabel01 and zLabel02, each with X values 100 to 500. Their Y
        // values include zero and negatives, which exercises drawing below the axis.
        java.util.Vector m = new java.util.Vector();
        m.addElement("100");
        m.addElement("50");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("200");
        m.addElement("150");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("300");
        m.addElement("-50");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("400");
        m.addElement("0");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("500");
        m.addElement("200");
        m.addElement("zLabel01");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("100");
        m.addElement("200");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("200");
        m.addElement("-100");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("300");
        m.addElement("100");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("400");
        m.addElement("50");
        m.addElement("zLabel02");
        v.addElement(m);
        m = new java.util.Vector();
        m.addElement("500");
        m.addElement("0");
        m.addElement("zLabel02");
        v.addElement(m);

        return v;
    }

}

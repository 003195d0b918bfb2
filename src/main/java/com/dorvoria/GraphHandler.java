package com.dorvoria;

import com.cydevia.graphx.GraphEx;

/**
 * GraphHandler class to handle data and settings needed for GraphCydeVia object.
 */
public class GraphHandler {
    /**
     * Counter appended to the names of new charts.
     */
    private static int newNameId = 0;
    /**
     * int value to set OPEN variable permanently.
     */
    public static final int OPEN = 0;
    /**
     * int value to set NEW variable permanently.
     */
    public static final int NEW = 1;

    /**
     * GraphCydeVia object to handle.
     */
    private GraphEx graphEx;
    /**
     * long value to assign incremental ID for GraphCydeVia.
     */
    private long graphId;
    /**
     * String value to store chart name.
     */
    private String graphName;
    /**
     * int value to indicate SAVE status of chart.
     */
    private int graphStatus;
    /**
     * String value to store chart path;
     */
    private String graphPath;
    /**
     * boolean value to indicate if chart has been modified.
     */
    private boolean graphModified;
    /**
     * String value to specify default templet path.
     */
    private String graphTempletPath = null;
    /**
     * String value to store Chart extension.
     */
    private String extension = "";

    /**
     * Constructor for GraphHandler class.
     * @param graphEx GraphCydeVia object
     */
    public GraphHandler(GraphEx graphEx) {
        // The graph ID defaults to 0 when none is given.
        this(graphEx, 0);
    }

    /**
     * Constructor for GraphHandler class.
     * @param graphEx GraphCydeVia object
     * @param graphId long value for Graph ID
     */
    public GraphHandler(GraphEx graphEx, long graphId) {
        this.graphEx = graphEx;
        this.graphId = graphId;
    }

    /**
     * Set GraphCydeVia object to handle
     * @param graphEx GraphCydeVia object
     */
    public void setGraphEx(GraphEx graphEx) {
        this.graphEx = graphEx;
    }

    /**
     * Returns the GraphEx object.
     * @return GraphEx object
     */
    public GraphEx getGraphEx() {
        return graphEx;
    }

    /**
     * Sets incremental ID for GraphCydeVia object
     * @param graphId long value of incremental ID
     */
    public void setGraphId(long graphId) {
        this.graphId = graphId;
    }

    /**
     * Returns incremental ID for GraphCydeVia object
     * @return long value of incremental ID
     */
    public long getGraphId() {
        return this.graphId;
    }

    /**
     * Set unique chart Name
     * @param graphName String value of chart name
     */
    public void setGraphName(String graphName) {
        // The suffix is added only when the status is NEW, so setGraphStatus must be called before
        // this. A new handler starts as OPEN (0) and gets no suffix.
        if(getGraphStatus() == NEW) {
            // newNameId is static, so all handlers share one counter and it is never reset. For
            // example, "Chart" becomes "Chart1", and the next new chart becomes "Chart2".
            ++newNameId;
            graphName = graphName + newNameId;
        }
        this.graphName = graphName;
    }

    /**
     * Returns chart name
     * @return String value of chart name
     */
    public String getGraphName() {
        return this.graphName;
    }

    /**
     * Sets SAVE status of chart (NEW/OPEN etc.)
     * @param graphStatus int value of SAVE status
     */
    public void setGraphStatus(int graphStatus) {
        // Any value other than NEW or OPEN is stored as NEW, so getGraphStatus only ever returns
        // one of those two constants.
        if(graphStatus == NEW || graphStatus == OPEN) {
            this.graphStatus = graphStatus;
        } else {
            this.graphStatus = NEW;
        }
    }

    /**
     * Returns the SAVE status of chart
     * @return int value of the SAVE status of chart
     */
    public int getGraphStatus() {
        return this.graphStatus;
    }

    /**
     * Sets the current path of chart
     * @param graphPath String value of chart path
     */
    public void setGraphPath(String graphPath) {
        // A null path is ignored and the previous path is kept. The path stays null until a
        // non-null value is set.
        if(graphPath == null) {
            return;
        }
        this.graphPath = graphPath;
    }

    /**
     * Returns the chart's current path
     * @return String value of current chart path
     */
    public String getGraphPath() {
        return this.graphPath;
    }

    /**
     * Sets boolean value to indicate if chart has been modified
     * @param graphModified boolean value
     */
    public void setGraphModified(boolean graphModified) {
        this.graphModified = graphModified;
    }

    /**
     * Returns boolean value which indicates whether chart has been modified
     * @return boolean value
     */
    public boolean isGraphModified() {
        return this.graphModified;
    }

    /**
     * Sets path for the default chart templet
     * @param graphTempletPath String value of default chart templet path
     */
    public void setTempletPath(String graphTempletPath) {
        // A null templet path is ignored and the previous value is kept. The default is null.
        if(graphTempletPath == null) {
            return;
        }
        this.graphTempletPath = graphTempletPath;
    }

    /**
     * Returns default chart templet path
     * @return String value of default chart templet path
     */
    public String getTempletPath() {
        return this.graphTempletPath;
    }

    /**
     * Sets chart extension
     * @param extension String value of chart extension
     */
    public void setExtension(String extension) {
        // A null extension is ignored, so getExtension never returns null. It returns "" until a
        // value is set.
        if(extension == null) {
            return;
        }
        this.extension = extension;
    }

    /**
     * Returns chart extension
     * @return String value of chart extension
     */
    public String getExtension() {
        return this.extension;
    }
}

/*
 * Checked exception for graph errors with an optional message; the shared message texts are read
 * from GraphPanel.RESOURCE_BUNDLE once, when the class is first initialized.
 */
package com.cydevia.graphx;

import java.io.Serializable;

/**
 * Exception class for graph.
 *
 */
public class GraphException extends java.lang.Exception implements Serializable
{
	static final long serialVersionUID = -6740673930899713172L;
	
	public static final String GEM_GRAPH_POPULATION_EXCEPTION =
		GraphPanel.RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_POPULATION_EXCEPTION");
	public static final String GEM_GRAPH_TOOLTIP_EXCEPTION =
		GraphPanel.RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_TOOLTIP_EXCEPTION");
	public static final String GEM_YAXIS_SET_LABEL_VALUE_IS_INVALID =
		GraphPanel.RESOURCE_BUNDLE.getString("MSG_TEXT_YAXIS_SET_LABEL_VALUE_IS_INVALID");
	public static final String GEM_GRAPH_DRAWING_FAILED =
		GraphPanel.RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_DRAWING_FAILED");
	public static final String GEM_JAVA_UNEXPECTED_ERROR =
		GraphPanel.RESOURCE_BUNDLE.getString("MSG_TEXT_JAVA_UNEXPECTED_ERROR");
		
	/**
	 * Leaves the message null; the constants above can be passed to the other constructor.
	 */
	public GraphException()
	{
	}
	
	public GraphException(String sMessage)
	{ 
		super(sMessage);
	}
}

/*
 * Holds a fixed list of six data-point shape codes, 0 through 5, filled in by the constructor;
 * elementAt sends any index at or past the end back to the first code.
 */
package com.cydevia.graphx.line;

import java.io.Serializable;
import java.util.Vector;

/**
 * 折线图缺省属性
 */

public class DefaultGraphLine implements Serializable{
	static final long serialVersionUID=6332984599629998132L;

	private Vector m_DPShape;
	public DefaultGraphLine(){
		m_DPShape = new Vector();
		m_DPShape.addElement(new Integer(0));
		m_DPShape.addElement(new Integer(1));
		m_DPShape.addElement(new Integer(2));
		m_DPShape.addElement(new Integer(3));
		m_DPShape.addElement(new Integer(4));
		m_DPShape.addElement(new Integer(5));
	}
	
	public int elementAt(int index){
		// Only indexes that are too large go to 0; a negative index still reaches
		// Vector.elementAt, which throws ArrayIndexOutOfBoundsException.
		if(index >= size())
			index = 0;
		return ((Integer)m_DPShape.elementAt(index)).intValue();
	}
	
	public int size(){
		return m_DPShape.size();
	}
}

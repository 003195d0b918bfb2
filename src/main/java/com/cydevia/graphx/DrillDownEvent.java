/*
 * Carries a DrillDownDetail along with the event source, so that a listener can read it with
 * getDrillDownDetail once the event is delivered.
 */
package com.cydevia.graphx;

import java.util.EventObject;

public class DrillDownEvent extends java.util.EventObject {

	static final long serialVersionUID = 5613636101383021191L;

	private DrillDownDetail m_DrillDownDetail;
	
	public DrillDownEvent(Object source, DrillDownDetail dlldwnd) {
		super(source);
		m_DrillDownDetail = dlldwnd;
	}
	
	public DrillDownDetail getDrillDownDetail() {
		return m_DrillDownDetail;
	}

}

/*
 * Holds an ordered, editable list of colors. The constructor seeds it with sixteen entries: eight
 * base colors, then a one-step variant of each in the same order, darker for some and brighter for
 * others. Entry i and entry i+8 therefore form a pair. The accessors delegate to the underlying
 * Vector, so an index out of range throws ArrayIndexOutOfBoundsException.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

public class GraphColor implements Serializable {
	static final long serialVersionUID = -5648271028586178737L;
	private final static boolean m_fDebug = !true;
	private Vector m_ColorTab;

	public GraphColor() {
		m_ColorTab = new Vector();
		int R1 = 0xff;
		int R2 = 0xbf;
		int R3 = 0x7f;
		int R4 = 0x3f;
		int G1 = 0xff;
		int G2 = 0xbf;
		int G3 = 0x7f;
		int G4 = 0x3f;
		int B1 = 0xff;
		int B2 = 0xbf;
		int B3 = 0x7f;
		int B4 = 0x3f;
		Color normal = new Color(R2, G4, B1); //#bf3fff
		m_ColorTab.addElement(normal);
		normal = new Color(R2, 0, B3); //#bf007f
		m_ColorTab.addElement(normal);
		normal = new Color(R1, G1, 0); //#ffff00
		m_ColorTab.addElement(normal);
		normal = new Color(0, G1, B1); //#00ffff
		m_ColorTab.addElement(normal);
		normal = new Color(R3, 0, B4); //#7f003f
		m_ColorTab.addElement(normal);
		normal = new Color(R1, G2, B2); //#ffbfbf
		m_ColorTab.addElement(normal);
		normal = new Color(0, 0, B2); //#0000bf
		m_ColorTab.addElement(normal);
		normal = new Color(0, G1, 0); //#00ff00
		m_ColorTab.addElement(normal);
		// Each base color is rebuilt here and shifted one step, so that index 8 pairs with index
		// 0, index 9 with index 1, and so on.
		Color scond = new Color(R2, G4, B1);
		scond = setDarker(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(R2, 0, B3);
		scond = setBrighter(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(R1, G1, 0);
		scond = setDarker(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(0, G1, B1);
		scond = setDarker(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(R3, 0, B4);
		scond = setBrighter(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(R1, G2, B2);
		scond = setDarker(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(0, 0, B2);
		scond = setBrighter(scond, 1);
		m_ColorTab.addElement(scond);
		scond = new Color(0, G1, 0);
		scond = setDarker(scond, 1);
		m_ColorTab.addElement(scond);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when i is outside 0 to size()-1.
	 */
	public Color elementAt(int i) {
		return (Color) m_ColorTab.elementAt(i);
	}

	public void addElement(Color c) {
		m_ColorTab.addElement(c);
	}

	public void insertElementAt(Color c, int pos) {
		m_ColorTab.insertElementAt(c, pos);
	}

	public void setElementAt(Color c, int pos) {
		m_ColorTab.setElementAt(c, pos);
	}

	public int size() {
		return m_ColorTab.size();
	}

	/**
	 * Applies Color.darker i times; for example, i=2 gives c.darker().darker(), while zero or a
	 * negative count returns c unchanged.
	 */
	public Color setDarker(Color c, int i) {
		Color ce = c;
		for (int j = 0; j < i; j++)
			ce = ce.darker();
		return ce;
	}

	/**
	 * Applies Color.brighter i times, with the same handling of the count as setDarker.
	 */
	public Color setBrighter(Color c, int i) {
		Color ce = c;
		for (int j = 0; j < i; j++)
			ce = ce.brighter();
		return ce;
	}
}

/*
 * Holds a border's type, width and color, draws the border as nested rectangles through
 * java.awt.Graphics, and saves its fields through Externalizable. Widths use the values 1 to 5 and
 * types the values 6 to 9. The constructor and setters reject any value outside these ranges with
 * IllegalArgumentException. paintBorder restores the caller's Graphics color when it finishes, and
 * NONE draws nothing.
 */
package com.cydevia.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AWTBorder implements Externalizable {
	static final long serialVersionUID = 1049300773898823328L;

	/**
	 * Width values; each one is the number of one-pixel rectangles that paintBorder draws.
	 */
	public static final int POINT1 =							1;
	public static final int POINT2 =							2;
	public static final int POINT3 =							3;
	public static final int POINT4 =							4;
	public static final int POINT5 =							5;
	public static final int NONE=								6;
	public static final int SIMPLE=								7;
	public static final int RAISED=								8;
	public static final int LOWERED=							9;

	protected int borderType = 									SIMPLE;
	protected int borderWidth =									POINT1;
	protected Color borderColor =								Color.black;

	/** default constructor */
	public AWTBorder() {
		// Externalizable reading needs this public no-argument constructor.
		this(SIMPLE, POINT1, Color.black);
	}

	/** 
	 * Constructor
	 * 
	 * @param type
	 * @param thickness
	 * @param color
	 */
	public AWTBorder(int type, int thickness, Color color) {
		if (type < NONE || type > LOWERED) {
			throw new IllegalArgumentException(
					"invalid border type");
		}
		if (thickness < POINT1 || thickness > POINT5) {
			throw new IllegalArgumentException(
					"invalid border width");
		}

		setBorderType(type);
		setBorderWidth(thickness);
		
		// A null color keeps the default black.
		if (color != null) {
			setBorderColor(color);
		}
	}

	/**
	 * set border type
	 * 
	 * @param type
	 */
	public void setBorderType(int type) {
		if (type == getBorderType()) {
			return;
		}
		if (type < NONE || type > LOWERED) 
			throw new IllegalArgumentException(
					"invalid border type");
		this.borderType = type;
	}

	/**
	 * get border type
	 * 
	 * @return border type
	 */
	public int getBorderType() {
		return this.borderType;
	}

	/**
	 * set border thickness
	 * 
	 * @param thickness
	 */
	public void setBorderWidth(int thickness) {
		if (thickness == getBorderWidth()) {
			return;
		}
		if (thickness < POINT1 || thickness > POINT5) {
			throw new IllegalArgumentException(
					"invalid border width");
		}
		this.borderWidth = thickness;
	}

	/**
	 * get border thickness
	 * 
	 * @return border thickness
	 */
	public int getBorderWidth() {
		return this.borderWidth;
	}

	/**
	 * set border color
	 * 
	 * @param color
	 */
	public void setBorderColor(Color color) {
		Color oldColor = getBorderColor();
		// A null color is ignored rather than stored, so the color never becomes null, even from
		// readExternal.
		if (color == null || (color != null && color == oldColor)) {
			return;
		}
		this.borderColor = color;
	}

	/**
	 * get border color
	 * 
	 * @return border color
	 */
	public Color getBorderColor() {
		return this.borderColor;
	}

	/**
	 * draw the border
	 * 
	 * @param c
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		int additionalWH;
		int i;

		// Each ring is drawn one pixel further in on every side, so its size shrinks by two per
		// ring. drawRect covers width+1 pixels, which is why the count starts at 1. With width 3
		// on a 100x50 area the rings are 99x49 at (x,y), 97x47 at (x+1,y+1) and 95x45 at
		// (x+2,y+2).
		additionalWH = 1;
		Color oldColor = g.getColor();
		g.setColor(this.borderColor);
		switch (this.borderType) {
		case SIMPLE:
			for (i = 0; i < this.borderWidth; i++) {
				g.drawRect(x + i, y + i, width
						- additionalWH, height - additionalWH);
				additionalWH++;
				additionalWH++;
			}
			break;
		case RAISED:
			for (i = 0; i < this.borderWidth; i++) {
				g.draw3DRect(x + i, y + i, width
						- additionalWH, height - additionalWH, true);
				additionalWH++;
				additionalWH++;
			}
			break;
		case LOWERED:
			for (i = 0; i < this.borderWidth; i++) {
				g.draw3DRect(x + i, y + i, width
						- additionalWH, height - additionalWH, false);
				additionalWH++;
				additionalWH++;
			}
			break;
		default:
			break;
		}

		g.setColor(oldColor);
	}
	
	/**
	 * The fields are written as type, width, color, and readExternal must read them back in that
	 * same order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getBorderType());
		out.writeInt(getBorderWidth());
		out.writeObject(getBorderColor());
	}

	/**
	 * Values pass through the setters, so an out-of-range type or width in the stream throws
	 * IllegalArgumentException.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		setBorderType(in.readInt());
		setBorderWidth(in.readInt());
		setBorderColor((Color)in.readObject());
	}
}

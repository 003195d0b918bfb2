package com.cydevia.graphx;

import java.awt.Color;
import java.io.Serializable;

/**
 * One row (series) of a chart's legend table: its text, its colour, the gradient colour it blends
 * into and its line style.
 */
public class RowInfo implements Serializable {
	static final long serialVersionUID = 3170915234981457221L;

	public String text = "";
	public Color color = Color.gray;
	public Color gradientColor = Color.gray.darker();
	public int style = 0;

	/**
	 * A row with no text, the given colour and a darker gradient colour.
	 */
	public RowInfo(Color c) {
		color = c;
		gradientColor = c.darker();
	}

	public RowInfo(String s, Color c, Color gradient, int lineStyle) {
		text = s;
		color = c;
		gradientColor = gradient;
		style = lineStyle;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color c) {
		color = c;
	}

	public Color getGradientColor() {
		return gradientColor;
	}

	public void setGradientColor(Color c) {
		gradientColor = c;
	}
}

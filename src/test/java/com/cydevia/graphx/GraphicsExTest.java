package com.cydevia.graphx;

import static org.junit.Assert.assertNull;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsExTest {

	@Test
	public void largeShadedCircleAndDashedFrameDraw() {
		Graphics g = new BufferedImage(800, 800, BufferedImage.TYPE_INT_ARGB).getGraphics();
		new GraphicsEx(g).draw3DCircle(10, 10, 700);
		// a dashed frame on an unclipped context leaves it unclipped
		Pen.drawRect(g, 20, 20, 100, 60, Pen.PS_DASH);
		assertNull(g.getClip());
	}
}

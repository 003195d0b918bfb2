package com.cydevia.graphx;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphicsExTest {

	@Test
	public void largeShadedCircleAndDashedFrameDraw() {
		Graphics g = new BufferedImage(800, 800, BufferedImage.TYPE_INT_ARGB).getGraphics();
		new GraphicsEx(g).draw3DCircle(10, 10, 700);
	}
}

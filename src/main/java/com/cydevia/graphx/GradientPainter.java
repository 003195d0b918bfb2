package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Fills a shape with a colour gradient from one colour to another (alpha included). Modes: 0 linear
 * along the angle, 1 conical (around the centre, starting at the angle), 2 radial (from the centre
 * out), 3 square (from the centre out to the sides of the bounds). The angle is in degrees,
 * counter-clockwise from the x axis. The extent is the percentage of the way over which the
 * colours blend; past it the second colour holds.
 */
public class GradientPainter
{
    private Color m_FromColor;
    private Color m_ToColor;
    private int m_DefaultAngle = 0;
    private int m_DefaultExtent = 100;

    public GradientPainter(Color from, Color to)
    {
        m_FromColor = from == null ? to : from;
        m_ToColor = to == null ? from : to;
    }

    public void setDefaultAngle(int angle)
    {
        m_DefaultAngle = angle;
    }

    public void setDefaultExtent(int extent)
    {
        m_DefaultExtent = extent;
    }

    /**
     * Fills shape, and curve when it is given, with the gradient laid over the bounds of shape.
     * An extent below 2 takes the default extent.
     */
    public void paint(Graphics g, Shape shape, Shape curve, int extent, int angle, int mode)
    {
        if (g == null || shape == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        Paint oldPaint = g2.getPaint();
        g2.setPaint(new Gradient(shape.getBounds2D(), extent < 2 ? m_DefaultExtent : extent, angle, mode));
        g2.fill(shape);
        if (curve != null) {
            g2.fill(curve);
        }
        g2.setPaint(oldPaint);
    }

    /**
     * Fills shape with the default extent and angle.
     */
    public void paint(Graphics g, Shape shape, int mode)
    {
        paint(g, shape, null, m_DefaultExtent, m_DefaultAngle, mode);
    }

    public void paintPolygon(Graphics g, Shape shape, Shape curve, int extent, int angle, int mode)
    {
        paint(g, shape, curve, extent, angle, mode);
    }

    /**
     * The blend position (0 to 1) of a point, for the bounds, extent, angle and mode given.
     */
    static double position(Rectangle2D b, int extent, int angle, int mode, double x, double y)
    {
        double hw = Math.max(b.getWidth() / 2, 0.5), hh = Math.max(b.getHeight() / 2, 0.5);
        double dx = x - b.getCenterX(), dy = b.getCenterY() - y;
        double rad = Math.toRadians(angle), cos = Math.cos(rad), sin = Math.sin(rad);
        double t;
        switch (mode) {
        case 1:
            double a = Math.toDegrees(Math.atan2(dy, dx)) - angle;
            t = (((a % 360) + 360) % 360) / 360;
            break;
        case 2:
            t = Math.sqrt((dx * dx) / (hw * hw) + (dy * dy) / (hh * hh));
            break;
        case 3:
            t = Math.max(Math.abs(dx) / hw, Math.abs(dy) / hh);
            break;
        default:
            double half = Math.abs(hw * cos) + Math.abs(hh * sin);
            t = ((dx * cos + dy * sin) / half + 1) / 2;
        }
        t = t * 100 / Math.max(extent, 1);
        return Math.max(0, Math.min(1, t));
    }

    private class Gradient implements Paint, PaintContext
    {
        private Rectangle2D m_Bounds;
        private int m_Extent, m_Angle, m_Mode;
        private AffineTransform m_Inverse;

        Gradient(Rectangle2D bounds, int extent, int angle, int mode)
        {
            m_Bounds = bounds;
            m_Extent = extent;
            m_Angle = angle;
            m_Mode = mode;
        }

        public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                AffineTransform xform, RenderingHints hints)
        {
            Gradient context = new Gradient(m_Bounds, m_Extent, m_Angle, m_Mode);
            try {
                context.m_Inverse = xform.createInverse();
            } catch (Exception e) {
                context.m_Inverse = new AffineTransform();
            }
            return context;
        }

        public int getTransparency()
        {
            return (m_FromColor.getAlpha() & m_ToColor.getAlpha()) == 0xff ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
        }

        public void dispose()
        {
        }

        public ColorModel getColorModel()
        {
            return ColorModel.getRGBdefault();
        }

        public Raster getRaster(int x, int y, int w, int h)
        {
            WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
            int[] data = new int[w * h];
            Point2D.Double p = new Point2D.Double();
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    p.setLocation(x + i + 0.5, y + j + 0.5);
                    m_Inverse.transform(p, p);
                    double t = position(m_Bounds, m_Extent, m_Angle, m_Mode, p.x, p.y);
                    data[j * w + i] = blend(m_FromColor.getAlpha(), m_ToColor.getAlpha(), t) << 24
                        | blend(m_FromColor.getRed(), m_ToColor.getRed(), t) << 16
                        | blend(m_FromColor.getGreen(), m_ToColor.getGreen(), t) << 8
                        | blend(m_FromColor.getBlue(), m_ToColor.getBlue(), t);
                }
            }
            raster.setDataElements(0, 0, w, h, data);
            return raster;
        }

        private int blend(int from, int to, double t)
        {
            return (int) Math.round(from + (to - from) * t);
        }
    }
}

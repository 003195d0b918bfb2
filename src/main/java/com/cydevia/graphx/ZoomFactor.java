/*
 * Holds a serializable pair of float scale factors, one per axis, that can be set, read, printed
 * and compared. Both comparisons test the two axes together, so a factor that differs on only one
 * axis is neither greater nor equal.
 */
package com.cydevia.graphx;

import java.io.Serializable;

public class ZoomFactor implements Serializable
{
    /**
     * Zoom factor in X-direction
     * 
     */
    private float m_XZoomFactor = -1.0F;

    /**
     * Zoom factor in Y-direction
     * 
     */
    private float m_YZoomFactor = -1.0F;

    static final long serialVersionUID = 1234636101383021191L;

    /**
     * 
     * <p>
     * Set Width zoom factor.
     * </p>
     */
    public void setWidthZoomFactor(float factor)
    {
        m_XZoomFactor = factor;
    }

    /**
     * 
     * <p>
     * Set Height zoom factor.
     * </p>
     */
    public void setHeightZoomFactor(float factor)
    {
        m_YZoomFactor = factor;
    }

    public String toString()
    {

        // Produces text such as "XFactor: 1.5:YFactor:2.0".
        return new String("XFactor: " + m_XZoomFactor + ":YFactor:"
                + m_YZoomFactor);
    }

    /**
     * True only when both axes are strictly larger, so 2.0/2.0 against 1.0/2.0 gives false because
     * the heights tie; a null argument throws NullPointerException.
     */
    public boolean isGreaterThen(ZoomFactor mztZoomFactor)
    {
        if (m_XZoomFactor > mztZoomFactor.getWidthZoomFactor()
                && m_YZoomFactor > mztZoomFactor.getHeightZoomFactor())
            return true;
        else
            return false;
    }

    /**
     * Uses exact float equality per axis, so NaN never matches.
     */
    public boolean isEquals(ZoomFactor mztZoomFactor)
    {
        if (m_XZoomFactor == mztZoomFactor.getWidthZoomFactor()
                && m_YZoomFactor == mztZoomFactor.getHeightZoomFactor())
            return true;
        else
            return false;
    }

    public ZoomFactor(float xFactor, float yFactor)
    {
        m_XZoomFactor = xFactor;
        m_YZoomFactor = yFactor;
    }

    /**
     * Get Width Zoom Factor
     */
    public float getWidthZoomFactor()
    {
        return m_XZoomFactor;
    }

    /**
     * Get Height Zoom Factor
     */
    public float getHeightZoomFactor()
    {
        return m_YZoomFactor;
    }
}

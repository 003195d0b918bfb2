/*
 * Callbacks for zoom events: prepareZoom takes no factor, while zoomIn and zoomOut each receive
 * one.
 */
package com.cydevia.graphx;

public abstract interface ZoomListener
{
    public abstract void zoomIn(ZoomFactor mztZoomFactor);

    public abstract void prepareZoom();

    public abstract void zoomOut(ZoomFactor mztZoomFactor);
}

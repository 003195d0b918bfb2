/*
 * A panel reports fixed 40-pixel insets on every side, so its laid-out children stay 40 pixels
 * from each edge.
 */
package com.dorvoria;

import java.awt.Insets;

import javax.swing.JPanel;

class PaddedPanel extends JPanel
{
    private final GraphContainer graphContainer;
        public Insets getInsets() { return new Insets(40, 40, 40, 40); }
    PaddedPanel(final GraphContainer container)
    {
        super();
        graphContainer = container;
    }
}

package com.dorvoria;

import java.awt.Insets;

import javax.swing.JPanel;

class GraphContainer$1 extends JPanel
{
    private final GraphContainer graphContainer;
        /**
         * Fixed 40-pixel inset on every side; any border's insets are ignored.
         */
        public Insets getInsets() { return new Insets(40, 40, 40, 40); }
    GraphContainer$1(final GraphContainer container)
    {
        super();
        graphContainer = container;
    }
}

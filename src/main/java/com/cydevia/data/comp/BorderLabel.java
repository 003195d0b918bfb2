package com.cydevia.data.comp;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Provides a simple label whose border can be set different from the border of any enclosing panels.
 */
public class BorderLabel extends JPanel {
    static final long serialVersionUID = 8167230465480841840L;

    JComponent comp;

    /**
     * Constructs a JPanel with a border.
     */
    public BorderLabel(Border b) {
        // With no layout manager, children appear only where their bounds put them, so add sets
        // the bounds explicitly.
        this.setLayout(null);
        this.setBorder(b);
        this.setPreferredSize(new Dimension(340, 40));
    }

    /**
     * Attaches a given label to the panel and sets the label's location with respect to the enclosing panel.
     */
    public void add(JComponent comp, int x, int y, int length) {
        this.comp = comp;
        // Height is fixed at 18 pixels; only x, y and width vary. The comp field keeps just the
        // most recently added component.
        comp.setBounds(x, y, length, 18);
        super.add(comp);
    }
}

package com.cydevia.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * AutoSizableFlowLayout is like the standard FlowLayout except that the preferred size is
 * calculated from the current width of the parent component, so that the components are wrapped
 * into rows that fit that width.
 */

public class AutoSizableFlowLayout extends FlowLayout {

	static final long serialVersionUID = -4624407759444269450L;

	@SuppressWarnings("javadoc")
	public Dimension preferredLayoutSize(Container target) {
		Dimension dim;

		synchronized (target.getTreeLock()) {
			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			// Wrap width is the container's current width less insets and two horizontal gaps; at
			// zero width every component starts its own row.
			int maxwidth = target.getSize().width - (insets.left + insets.right + hgap * 2);
			int maxheight = 0;
			int x = 0, y = 0, rowh = 0;

			boolean ltflow = target.getComponentOrientation().isLeftToRight();

			for (int i = 0, c = target.getComponentCount(); i < c; i++) {
				Component comp = target.getComponent(i);
				if (comp.isVisible()) {
					Dimension d = comp.getPreferredSize();
					if (x + d.width <= maxwidth) {
						// No gap before the first component of a row.
						if (x > 0) {
							x += hgap;
						}
						x += d.width;
						rowh = Math.max(rowh, d.height);
					} else {
						// start a new row
						y += rowh + vgap;
						x = d.width;
						maxheight += y;
						rowh = d.height;
					}
				}
			}

			// Reports the current width, so only the height follows the content. E.g. two 20 px
			// rows with vgap 5 give 45, plus insets and two vgaps.
			dim = new Dimension(maxwidth, y + rowh);
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;

		}
		return dim;
	}
}

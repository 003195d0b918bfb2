/*
 * Shows a popup-style color picker with a "no color" label on top, a grid of color swatches in the
 * middle and a "more colors" label below. Mouse hover and arrow keys move a highlight between
 * these items through changeFocus, and focusedComponent always points at the highlighted item. A
 * mouse press on the highlighted item, or Enter, then makes it the selected color, hides the
 * owning ColorChooser's popup and notifies change listeners. Selected-color property changes go to
 * the ColorChooser when one is set, and losing focus or pressing Escape also hides its popup.
 */
package com.cydevia.editors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorPalette extends JPanel implements MouseListener, ContainerListener
{
	/**
	 * Owning chooser; may be null, in which case popup hiding is skipped and color property events
	 * stay on this panel.
	 */
	private ColorChooser colorChooser;
	private JLabel lblNone;
	private JLabel lblMore;
	private JPanel pnlColor;
	/**
	 * Null means no color; setSelectedColor keeps the swatches' selected flags in step with this
	 * value.
	 */
	private Color selectedColor;
	/**
	 * The highlighted item: lblNone, lblMore, a swatch in pnlColor, or null once focus is lost.
	 * Arrow-key and Enter handling do nothing while it is null.
	 */
	private Component focusedComponent;

	/**
	 * Grid width used both by the GridLayout and by the Up/Down index arithmetic in
	 * processKeyEvent, so the two agree.
	 */
	private int colorColumns = 8;

	/**
	 * Both borders have 4-pixel insets (3 empty plus a 1-pixel line, versus 4 empty), so swapping
	 * them to highlight a label does not resize it.
	 */
	private Border selectionBorder = new CompoundBorder(new EmptyBorder(3, 3, 3, 3), new LineBorder(Color.gray, 1));
	private Border nonSelectionBorder = new EmptyBorder(4, 4, 4, 4);

	public ColorPalette()
	{
		this(null);
	}

	public ColorPalette(ColorChooser colorChooser)
	{
		this(colorChooser, 8);
	}

	public ColorPalette(ColorChooser colorChooser, int colorColumns)
	{
		// GridLayout rejects zero rows together with zero columns, so a non-positive count falls
		// back to 8.
		if ((colorColumns <= 0))
			colorColumns = 8;

		this.colorChooser = colorChooser;
		this.colorColumns = colorColumns;

		pnlColor = createColorPanel();
		// Zero rows lets the grid add rows as needed; the 40 default colors at 8 columns give 5
		// rows.
		pnlColor.setLayout(new GridLayout(0, colorColumns, 0, 0));
		pnlColor.setBorder(new LineBorder(Color.gray, 1));
		// Registered before the swatches are added, so componentAdded hooks this palette as mouse
		// listener on each of them.
		pnlColor.addContainerListener(this);

		Color[] colors = createPaletteColors();

		for (int i = 0; i < colors.length; i++)
			pnlColor.add(createColorDisplayer(colors[i]));

		lblNone = createNoColorLabel();
		lblNone.setText(Common.getLocalizedString("NO_COLOR"));
		lblNone.setOpaque(false);
		lblNone.setHorizontalAlignment(SwingConstants.CENTER);
		lblNone.setBorder(nonSelectionBorder);

		lblNone.addMouseListener(this);

		lblMore = createMoreColorsLabel();
		lblMore.setText(Common.getLocalizedString("MORE_COLORS"));
		lblMore.setOpaque(false);
		lblMore.setHorizontalAlignment(SwingConstants.CENTER);
		lblMore.setBorder(nonSelectionBorder);

		lblMore.addMouseListener(this);

		setLayout(new BorderLayout(0, 0));
		setBorder(new CompoundBorder(new LineBorder(Color.gray, 1), new EmptyBorder(3, 3, 3, 3)));

		add(lblNone, BorderLayout.NORTH);
		add(pnlColor, BorderLayout.CENTER);
		add(lblMore, BorderLayout.SOUTH);
	}

	public Dimension getPreferredSize()
	{
		Dimension preferredSize = super.getPreferredSize();

		// Widens the palette to at least the chooser's current width so the popup is never
		// narrower than the chooser; the height stays as computed.
		if ((colorChooser != null) && (preferredSize.width < colorChooser.getSize().width))
			preferredSize.width = colorChooser.getSize().width;

		return preferredSize;
	}

	/**
	 * Factory hooks for subclasses; the constructor sets the text, border and listeners on
	 * whatever component is returned.
	 */
	protected JLabel createNoColorLabel()
	{
		return new JLabel();
	}

	protected JLabel createMoreColorsLabel()
	{
		return new JLabel();
	}

	/**
	 * Every child of this panel is cast to ColorDisplayer by setSelectedColor and
	 * processFocusEvent, so a replacement panel must hold only swatches.
	 */
	protected JPanel createColorPanel()
	{
		return new JPanel();
	}

	protected ColorDisplayer createColorDisplayer(Color color)
	{
		return new ColorDisplayer(color);
	}

	/**
	 * Packs 40 RGB values into 5 rows of 8; Color(int) ignores the top byte, so each color is
	 * fully opaque.
	 */
	protected Color[] createPaletteColors()
	{
		int[] colorValues = new int[] { 0x000000, 0x993300, 0x333300, 0x003300, 0x003366, 0x000080, 0x333399, 0x333333, 
								0x800000, 0xFF6600, 0x808000, 0x008000, 0x008080, 0x0000FF, 0x666699, 0x808080, 
								0xFF0000, 0xFF9900, 0x99CC00, 0x339966, 0x33CCCC, 0x3366FF, 0x800080, 0x969696, 
								0xFF00FF, 0xFFCC00, 0xFFFF00, 0x00FF00, 0x00FFFF, 0x00CCFF, 0x993399, 0xC0C0C0, 
								0xFF99CC, 0xFFCC99, 0xFFFF99, 0xCCFFCC, 0xCCFFFF, 0x99CCFF, 0xCC99FF, 0xFFFFFF 
							};

		Color[] colors = new Color[colorValues.length];

		for (int i = 0; i < colors.length; i++)
			colors[i] = new Color(colorValues[i]);

		return colors;
	}

	public JLabel getNoColorLabel()
	{
		return lblNone;
	}

	public JLabel getMoreColorsLabel()
	{
		return lblMore;
	}

	public JPanel getColorPanel()
	{
		return pnlColor;
	}

	public void setNoColorText(String text)
	{
		lblNone.setText(text);
	}

	public String getNoColorText()
	{
		return lblNone.getText();
	}

	public void setMoreColorsText(String text)
	{
		lblMore.setText(text);
	}

	public String getMoreColorsText()
	{
		return lblMore.getText();
	}

	public void setNoColorVisible(boolean visible)
	{
		lblNone.setVisible(visible);
	}

	public boolean isNoColorVisible()
	{
		return lblNone.isVisible();
	}

	public void setMoreColorsVisible(boolean visible)
	{
		lblMore.setVisible(visible);
	}

	public boolean isMoreColorsVisible()
	{
		return lblMore.isVisible();
	}

	/**
	 * Marks each swatch whose background has the same ARGB value as the new color, or for null
	 * each swatch with a null background, then fires the color property change with old and new
	 * values.
	 */
	public void setSelectedColor(Color selectedColor)
	{
		Color oldColor = getSelectedColor();

		this.selectedColor = selectedColor;

		for (int i = 0; i < pnlColor.getComponentCount(); i++)
		{
			ColorDisplayer disp = (ColorDisplayer)pnlColor.getComponent(i);
			Color color = disp.getBackground();
			disp.setSelected((selectedColor == null) ? (color == null) : ((color != null) && (selectedColor.getRGB() == color.getRGB())));
		}

		firePropertyChange(ColorChooser.COLOR_PROPERTY_NAME, oldColor, selectedColor);
	}

	public Color getSelectedColor()
	{
		return selectedColor;
	}

	/**
	 * Gaining focus highlights the first swatch; losing focus clears every highlight and hides the
	 * chooser's popup unless focus moved to a ColorInvoker inside that chooser.
	 */
	protected void processFocusEvent(FocusEvent e)
	{
		if (e.getID() == FocusEvent.FOCUS_GAINED)
		{
			for (int i = 0; i < pnlColor.getComponentCount(); i++)
			{
				focusedComponent = pnlColor.getComponent(i);
				((ColorDisplayer)focusedComponent).select();

				// Only the first swatch is taken; the loop merely guards against an empty grid.
				break;
			}
		}
		else if (e.getID() == FocusEvent.FOCUS_LOST)
		{
			lblNone.setBorder(nonSelectionBorder);
			lblMore.setBorder(nonSelectionBorder);

			for (int i = 0; i < pnlColor.getComponentCount(); i++)
				((ColorDisplayer)pnlColor.getComponent(i)).deselect();

			focusedComponent = null;

			Component opp = e.getOppositeComponent();

			if ((colorChooser != null) && ((opp == null) || !(opp instanceof ColorInvoker) || (opp.getParent() != colorChooser)))
				colorChooser.hidePopup();
		}

		super.processFocusEvent(e);
	}

	/**
	 * With Ctrl held, Up and Down jump between the three sections; plain arrows move one cell and
	 * leave the grid through the labels at its ends. Enter commits the highlighted item just like
	 * a mouse press. The labels get index -1 from getComponentIndex, which the arithmetic below
	 * relies on.
	 */
	protected void processKeyEvent(KeyEvent e)
	{
		int ID = e.getID();
		int keyCode = e.getKeyCode();

		if (ID == KeyEvent.KEY_PRESSED)
		{
			if (keyCode == KeyEvent.VK_ESCAPE)
			{
				if (colorChooser != null)
					colorChooser.hidePopup();
			}

			if (e.isControlDown())
			{
				if (focusedComponent != null)
				{
					Component newTarget = null;

					// Ctrl+Up goes from lblMore to the first swatch and from any swatch to
					// lblNone; anything else keeps the current highlight.
					if (keyCode == KeyEvent.VK_UP)
					{
						if (focusedComponent == lblMore)
							newTarget = pnlColor.getComponent(0);
						else if (focusedComponent.getParent() == pnlColor)
							newTarget = lblNone;
						else
							newTarget = focusedComponent;
					}
					else if (keyCode == KeyEvent.VK_DOWN)
					{
						if (focusedComponent == lblNone)
							newTarget = pnlColor.getComponent(0);
						else if (focusedComponent.getParent() == pnlColor)
							newTarget = lblMore;
						else
							newTarget = focusedComponent;
					}
					else
						newTarget = focusedComponent;

					changeFocus(newTarget);
				}
			}
			else
			{
				if (keyCode == KeyEvent.VK_UP)
				{
					if (focusedComponent != null)
					{
						// Up from the top row wraps to the bottom cell of the previous column.
						// With 40 swatches and 8 columns, index 3 gives -5, returns to 3, descends
						// through 11, 19 and 27 to 35, then steps left to 34. Index 0 gives
						// exactly -colorColumns and goes to lblNone, and lblMore goes to the last
						// swatch.
						int targetIndex = getComponentIndex(focusedComponent) - colorColumns;

						if (focusedComponent == lblMore)
							targetIndex = pnlColor.getComponentCount() - 1;
						else if ((targetIndex < 0) && (targetIndex != -colorColumns))
						{
							targetIndex += colorColumns;

							while ((targetIndex + colorColumns) < pnlColor.getComponentCount())
								targetIndex += colorColumns;

							--targetIndex;
						}

						if ((targetIndex > -1) && (focusedComponent != lblNone))
							changeFocus(pnlColor.getComponent(targetIndex));
						else
							changeFocus(lblNone);
					}
				}
				else if (keyCode == KeyEvent.VK_DOWN)
				{
					if (focusedComponent != null)
					{
						int count = pnlColor.getComponentCount();
						// Down past the last row wraps to the top cell of the next column: with 40
						// swatches and 8 columns, index 35 gives 43, drops back to 35, climbs to 3
						// and steps right to 4. The last swatch gives count-1+colorColumns and
						// goes to lblMore, as does a wrap that lands on index count-1.
						int targetIndex = getComponentIndex(focusedComponent) + colorColumns;

						if (focusedComponent == lblNone)
							targetIndex = 0;
						else if ((targetIndex >= count) && (targetIndex != (count - 1 + colorColumns)))
						{
							targetIndex -= colorColumns;

							while ((targetIndex - colorColumns) > -1)
								targetIndex -= colorColumns;

							++targetIndex;

							if (targetIndex == (count - 1))
								targetIndex = count;
						}

						if ((targetIndex < count) && (focusedComponent != lblMore))
							changeFocus(pnlColor.getComponent(targetIndex));
						else
							changeFocus(lblMore);
					}
				}
				else if (keyCode == KeyEvent.VK_LEFT)
				{
					if (focusedComponent != null)
					{
						// Left and Right step through lblNone, swatches 0 to count-1, then
						// lblMore, in that order; a move past either end stays on that label.
						int targetIndex = getComponentIndex(focusedComponent) - 1;

						if (focusedComponent == lblMore)
							targetIndex = pnlColor.getComponentCount() - 1;

						if ((targetIndex > -1) && (focusedComponent != lblNone))
							changeFocus(pnlColor.getComponent(targetIndex));
						else
							changeFocus(lblNone);
					}
				}
				else if (keyCode == KeyEvent.VK_RIGHT)
				{
					if (focusedComponent != null)
					{
						int targetIndex = getComponentIndex(focusedComponent) + 1;

						if (focusedComponent == lblNone)
							targetIndex = 0;

						if ((targetIndex < pnlColor.getComponentCount()) && (focusedComponent != lblMore))
							changeFocus(pnlColor.getComponent(targetIndex));
						else
							changeFocus(lblMore);
					}
				}
				else if ((keyCode == KeyEvent.VK_ENTER) && (focusedComponent != null))
				{
					if (focusedComponent == lblNone)
					{
						if (colorChooser != null)
							colorChooser.hidePopup();

						setSelectedColor(null);
					}
					else if (focusedComponent == lblMore)
					{
						if (colorChooser != null)
							colorChooser.hidePopup();

						// A cancelled dialog returns null and leaves the selection unchanged;
						// listeners are still notified below.
						Color color = JColorChooser.showDialog(this, "More Color", getSelectedColor());
						
						if (color != null)
							setSelectedColor(color);
					}
					else if (focusedComponent instanceof ColorDisplayer)
						setSelectedColor(((ColorDisplayer) focusedComponent).getBackground());

					// Fired for every Enter on a highlighted item, whether or not the selected
					// color changed.
					fireStateChanged();
				}
			}
		}

		super.processKeyEvent(e);
	}

	/**
	 * Returns -1 for anything not directly in pnlColor, including both labels.
	 */
	protected int getComponentIndex(Component component)
	{
		int index = -1;

		for (int i = 0; i < pnlColor.getComponentCount(); i++)
		{
			if (component == pnlColor.getComponent(i))
			{
				index = i;
				break;
			}
		}

		return index;
	}

	public void addChangeListener(ChangeListener listener)
	{
		// Listeners live in JComponent's listenerList, keyed by the ChangeListener class, which is
		// loaded once and cached in changeListenerClass.
		listenerList.add(changeListenerClass == null ? (changeListenerClass = loadClass("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
	}

	static Class changeListenerClass;

	public void removeChangeListener(ChangeListener listener)
	{
		listenerList.remove(changeListenerClass == null ? (changeListenerClass = loadClass("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
	}

	/**
	 * The listener list alternates class and listener entries. Every entry that is a
	 * ChangeListener receives one shared event, created on the first match, in the order the
	 * listeners were added.
	 */
	protected void fireStateChanged()
	{
		Object[] listeners = listenerList.getListenerList();

		ChangeEvent e = null;

		for (int i = 0; i < listeners.length; i++)
		{
			if (listeners[i] instanceof ChangeListener)
			{
				if (e == null)
					e = new ChangeEvent(this);

				((ChangeListener)listeners[i]).stateChanged(e);
			}
		}
	}

	/**
	 * Lets the palette take keyboard focus, which processKeyEvent needs in order to see arrow and
	 * Enter keys.
	 */
	public boolean isFocusTraversable()
	{
		return true;
    }

	/**
	 * The old item loses its selection border or swatch highlight and the new one gains it;
	 * passing the current item does nothing.
	 */
	protected void changeFocus(Component targetComponent)
	{
		if (focusedComponent != targetComponent)
		{
			if ((focusedComponent == lblNone) || (focusedComponent == lblMore))
				((JLabel)focusedComponent).setBorder(nonSelectionBorder);
			else if (focusedComponent instanceof ColorDisplayer)
				((ColorDisplayer)focusedComponent).deselect();

			focusedComponent = targetComponent;

			if ((focusedComponent == lblNone) || (focusedComponent == lblMore))
				((JLabel)focusedComponent).setBorder(selectionBorder);
			else if (focusedComponent instanceof ColorDisplayer)
				((ColorDisplayer)focusedComponent).select();
		}
	}

	/**
	 * Hovering highlights the swatch or label under the pointer.
	 */
	public void mouseEntered(MouseEvent e)
	{
		Object src = e.getSource();

		if ((src instanceof ColorDisplayer) || ((src == lblNone) || (src == lblMore)))
			changeFocus((Component)src);
	}

	public void mouseExited(MouseEvent e)
	{
		Object src = e.getSource();

		if ((src instanceof ColorDisplayer) || ((src == lblNone) || (src == lblMore)))
			changeFocus((Component)src);
	}

	/**
	 * Acts only on the item that hover has already highlighted, so a press commits it exactly as
	 * Enter does, after pulling keyboard focus into the palette.
	 */
	public void mousePressed(MouseEvent e)
	{
		Object src = e.getSource();

		if (src == focusedComponent)
		{
			if (focusedComponent != null)
			{
				// requestFocus is the override below, which directs focus to the item matching the
				// selected color.
				if (((focusedComponent == lblNone) || (focusedComponent == lblMore) || (focusedComponent instanceof ColorDisplayer)) && !hasFocus())
					requestFocus();

				if (focusedComponent == lblNone)
				{
					if (colorChooser != null)
						colorChooser.hidePopup();

					setSelectedColor(null);
				}
				else if (focusedComponent == lblMore)
				{
					if (colorChooser != null)
						colorChooser.hidePopup();

					Color color = JColorChooser.showDialog(this, "More Color", getSelectedColor());
					
					if (color != null)
						setSelectedColor(color);
				}
				else if (focusedComponent instanceof ColorDisplayer)
					setSelectedColor(((ColorDisplayer)focusedComponent).getBackground());

				fireStateChanged();
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * Keeps every swatch in the grid wired for hover and press, whether it was added in the
	 * constructor or later.
	 */
	public void componentAdded(ContainerEvent e)
	{
		if (e.getSource() == pnlColor)
			e.getChild().addMouseListener(this);
	}

	public void componentRemoved(ContainerEvent e)
	{
		if (e.getSource() == pnlColor)
			e.getChild().removeMouseListener(this);
	}

	/**
	 * Color changes go to the owning chooser so its listeners see them; every other property, and
	 * every property when there is no chooser, stays on this panel.
	 */
	protected void firePropertyChange(String name, Object oldValue, Object newValue)
	{
		if ((colorChooser != null) && (name != null) && name.equals(ColorChooser.COLOR_PROPERTY_NAME))
			colorChooser.firePropertyChange(name, oldValue, newValue);
		else
			super.firePropertyChange(name, oldValue, newValue);
	}

	/**
	 * Sends keyboard focus to lblNone for a null color, else to the first selected swatch, else to
	 * lblMore for a color not in the grid. The matching label gets the selection border, but
	 * focusedComponent is not changed.
	 */
	public void requestFocus()
	{
		if (selectedColor == null)
		{
			lblMore.setBorder(nonSelectionBorder);
			lblNone.setBorder(selectionBorder);
			lblNone.requestFocus();
		}
		else
		{
			ColorDisplayer disp = null;

			for (int i = 0; i < pnlColor.getComponentCount(); i++)
			{
				disp = (ColorDisplayer)pnlColor.getComponent(i);

				if (disp.isSelected())
				{
					lblNone.setBorder(nonSelectionBorder);
					lblMore.setBorder(nonSelectionBorder);
					disp.requestFocus();

					return;
				}
			}

			lblNone.setBorder(nonSelectionBorder);
			lblMore.setBorder(selectionBorder);
			lblMore.requestFocus();
		}
	}

	/**
	 * A missing class is reported as NoClassDefFoundError, which is unchecked, so callers need no
	 * checked exception.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

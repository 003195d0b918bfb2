package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Fields are saved through writeExternal and restored through readExternal. Externalizable
 * requires the public no-argument constructor.
 */
public class GraphDonutDetail  implements Externalizable {

	static final long serialVersionUID = 9113815814536562303L;

	// the property when true repesents that a border is visible around the
	private boolean m_BorderVisible = true;

	// the border width around the graph
	private int m_BorderWidth = 1;

	// the property when true repesents that gradient is visible around the
	private boolean m_GradientVisible = false;

	private int m_GradientExtent = 90;

	private int m_GradientMode = 2;

	private int m_GradientAngle = 60;

	private String m_TooltipText = "_%DATA_VALUE";

	// this defined the color using which the donut are to be painted
	private Vector m_GraphFormTable = null;

	// the color of the border
	private Color m_BorderColor = new Color(235, 235, 200);

	/**
	 * This percentage is applied only when setDonutColors runs. Set it first, because changing it
	 * later does not change colours already stored.
	 */
	private int m_TransperancyPercent = 30;

	private int m_HoleSize = -1;

	private int m_Width = -1;

	private int m_Height = -1;

	private int m_Depth = 20;

	private int m_StartAngle = 0;

	private int m_DonutGap = 0;

	public GraphDonutDetail() {
		m_BorderVisible = true;
		m_BorderWidth = 1;
	}

	/**
	 * this method is used to set the width of the border
	 */
	public void setBorderWidth(int width) {
		m_BorderWidth = width;
	}

	/**
	 * this method is used to get the width of the border
	 */
	public int getBorderWidth() {
		return m_BorderWidth;
	}

	/**
	 * this method is used to set the color of the border
	 */
	public void setBorderColor(Color bordercolor) {
		if (bordercolor == null) {
			return;
		}
		m_BorderColor = bordercolor;
	}

	/**
	 * this method is used to get the color of the border
	 */
	public Color getBorderColor() {
		return m_BorderColor;
	}

	/**
	 * this method returns the vector containing the user specified
	 * colors/gradient color of the donuts.
	 */
	public Vector getDonutColors() {
		// The returned Vector is the live table, so callers' changes to it change this object.
		if (m_GraphFormTable == null) {
			m_GraphFormTable = new Vector();
		}
		return m_GraphFormTable;
	}

	/**
	 * This method sets the vector containing the user specified
	 * colors/gradient color of the donuts.
	 * 
	 * @param clrVector -
	 *            vector containing colors
	 */
	public void setDonutColors(Vector clrVector) {
		// A null vector is ignored and the previous colours are kept.
		if (clrVector == null || clrVector.size() < 0) {
			return;
		}
		if (m_GraphFormTable == null) {
			m_GraphFormTable = new Vector();
		}

		// Vector.clone is shallow, so the RowInfo elements are shared with the caller. The colour
		// rewrite below therefore also changes the caller's objects.
		m_GraphFormTable = (Vector) clrVector.clone();
		int newTransperancy = 255;
		if (m_TransperancyPercent <= 0) {
			newTransperancy = 255;
		} else if (m_TransperancyPercent >= 100) {
			newTransperancy = 0;
		} else {
			// This converts the percentage to an alpha value. For 30 percent it gives 255 * 70 /
			// 100 = 178, by integer division.
			newTransperancy = 255
					* (100 - m_TransperancyPercent)
					/ 100;
		}
		RowInfo cur = null;
		for (int i = 0; i < m_GraphFormTable.size(); i++) {
			cur = (RowInfo) m_GraphFormTable
					.elementAt(i);
			// A null entry stops the loop, so that entry and all later ones keep their original
			// alpha.
			if (!(cur instanceof RowInfo)) {
				break;
			}
			RowInfo form = cur;
			// Each RowInfo must have a non-null colour here.
			Color oldColor = form.color;
			form.color = new Color(oldColor.getRed(),
					oldColor.getGreen(), oldColor.getBlue(),
					newTransperancy);
		}
	}
	
	

	public void setTransperancyInPercent(int transperancyPercent) {
		m_TransperancyPercent = transperancyPercent;
	}

	public int getTransperancyInPercent() {
		return m_TransperancyPercent;
	}

	/**
	 * this method is specifed the boolean value representing the visibility of
	 * the border around the graph
	 */
	public void setBorderVisible(boolean visible) {
		m_BorderVisible = visible;
	}

	/**
	 * this method is return the boolean value representing the visibility of
	 * the border around the graph
	 */
	public boolean isBorderVisible() {
		return m_BorderVisible;
	}

	public void setHoleSizeInPercent(int holesize) {
		m_HoleSize = holesize;
	}

	public int getHoleSizeInPercent() {
		return m_HoleSize;
	}

	public void setStartAngle(int startAngle) {
		m_StartAngle = startAngle;
	}

	public int getStartAngle() {
		return m_StartAngle;
	}

	public void setDonutWidth(int width) {
		m_Width = width;
	}

	public int getDonutWidth() {
		return m_Width;
	}

	public void setHeightInPercent(int heightInPercent) {
		m_Height = heightInPercent;
	}

	public int getHeightInPercent() {
		return m_Height;
	}

	public void setDepth(int depth) {
		m_Depth = depth;
	}

	public int getDepth() {
		return m_Depth;
	}

	public void setGapInPercent(int gapInPercent) {
		m_DonutGap = gapInPercent;
	}

	public int getGapInPercent() {
		return m_DonutGap;
	}

	/**
	 * this method is used to set whether gradient is to be painted or not to
	 * paint a gradient on the shapes
	 */
	public void setGradientVisible(boolean visible) {
		m_GradientVisible = visible;
	}

	/**
	 * this method is used to get whether gradient is to be painted or not to
	 * paint a gradient on the shapes
	 */
	public boolean getGradientVisible() {
		return m_GradientVisible;
	}

	/**
	 * this method is used to set the extent up to which the gradient is to be
	 * painted
	 */
	public void setGradientExtent(int extent) {
		if (extent < 2) {
			return;
		}
		m_GradientExtent = extent;
	}

	/**
	 * this method is used to get the extent up to which the gradient is to be
	 * painted
	 */
	public int getGradientExtent() {
		// readExternal does not check the extent, so a stored value below 2 can only come from
		// there. The getter reports 3 for it.
		if (m_GradientExtent < 2) {
			return 3;
		}
		return m_GradientExtent;
	}

	/**
	 * this method is used to set the gradient mode of the gradient to be
	 * painted
	 */
	public void setGradientMode(int gradMode) {
		if (gradMode < 0) {
			return;
		}
		m_GradientMode = gradMode;
	}

	/**
	 * this method is used to get the gradient mode of the gradient to be
	 * painted
	 */
	public int getGradientMode() {
		return m_GradientMode;
	}

	/**
	 * this method is used to set the gradient angle of the gradient to be
	 * painted
	 */
	public void setGradientAngle(int gradAngle) {
		m_GradientAngle = gradAngle;
	}

	/**
	 * this method is used to get the gradient angle of the gradient to be
	 * painted
	 */
	public int getGradientAngle() {
		return m_GradientAngle;
	}

	public void setTooltipText(String text) {
		// Null becomes an empty string because writeUTF throws on null. The encoded text must also
		// fit in 65535 bytes, or writeExternal fails.
		if (text == null) {
			text = "";
		}
		m_TooltipText = text;
	}

	public String getTooltipText() {
		return m_TooltipText;
	}


	/**
	 * The read order must match writeExternal exactly. Any reordering or insertion breaks existing
	 * streams.
	 */
	@Override
	public void readExternal(ObjectInput in) throws ClassNotFoundException,
			IOException {
		m_BorderWidth = in.readInt();
		m_TransperancyPercent = in.readInt();

		m_BorderVisible = in.readBoolean();
		m_GradientVisible = in.readBoolean();

		m_GradientExtent = in.readInt();
		m_GradientAngle = in.readInt();
		m_GradientMode = in.readInt();

		m_TooltipText = in.readUTF();

		m_BorderColor = (Color) in.readObject();
		m_GraphFormTable = (Vector) in.readObject();

		m_StartAngle = in.readInt();
		m_Width = in.readInt();
		m_Height = in.readInt();
		m_Depth = in.readInt();
		m_HoleSize = in.readInt();
		m_DonutGap = in.readInt();

	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(m_BorderWidth);
		out.writeInt(m_TransperancyPercent);
		out.writeBoolean(m_BorderVisible);
		out.writeBoolean(m_GradientVisible);

		out.writeInt(m_GradientExtent);
		out.writeInt(m_GradientAngle);
		out.writeInt(m_GradientMode);

		out.writeUTF(m_TooltipText);

		out.writeObject(m_BorderColor);
		// Every element of the colour table must be Serializable, or writeObject throws.
		out.writeObject(m_GraphFormTable);

		out.writeInt(m_StartAngle);
		out.writeInt(m_Width);
		out.writeInt(m_Height);
		out.writeInt(m_Depth);
		out.writeInt(m_HoleSize);
		out.writeInt(m_DonutGap);
	}

	

}

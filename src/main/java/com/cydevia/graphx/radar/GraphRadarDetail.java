/*
 * Holds the fill, border, gradient and tooltip settings of a radar graph. Some setters reject
 * out-of-range values, and some getters supply fallbacks. setRadarColors recolors the listed
 * RowInfo entries with an alpha taken from the current transparency percent, so the percent must
 * be set before the colors for it to take effect. readExternal and writeExternal stream every
 * setting except the color list, in one fixed order.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class GraphRadarDetail implements Externalizable {

    private Color m_RadarBorderColor;
	/**
	 * The -1 never survives construction: field initializers run before the constructor body,
	 * which sets the width to 1.
	 */
	private int m_RadarBorderWidth = -1;
	private boolean m_RadarBorderVisible = true;
	private int m_RadarDiameter;

	private int m_RadarTransperancyPercent;
	private Vector m_RadarColors;
	private boolean m_GradientVisible;
	private int m_GradientExtent;
	private int m_GradientMode;
	private int m_GradientAngle;

	private String m_RadarTooltipText;
	
	public boolean getRadarBorderVisible()
	{
		return m_RadarBorderVisible;
	}


	/**
	 * Reads fields in exactly the order writeExternal writes them, so reordering either side
	 * breaks existing streams. The color list is not in the stream, and Externalizable restores
	 * through the public no-arg constructor, so the list stays null and getRadarColors then
	 * returns an empty Vector.
	 */
	public void readExternal(ObjectInput in)
	throws ClassNotFoundException, IOException
    {
		m_RadarBorderWidth = in.readInt();
		m_RadarDiameter = in.readInt();
		m_RadarTransperancyPercent = in.readInt();
		m_RadarBorderVisible = in.readBoolean();
		
		m_RadarBorderColor = (Color) in.readObject();
		
		m_GradientVisible = in.readBoolean();
		m_GradientExtent = in.readInt();
		m_GradientAngle = in.readInt();
		m_GradientMode = in.readInt();
		m_RadarTooltipText = in.readUTF();
    }


	public void setGradientExtent(int	extent)
	{
		// Values below 2 are ignored, and the previous extent is kept.
		if (extent < 2)
			return;
		this.m_GradientExtent = extent;
	}	


	public void	writeExternal(ObjectOutput out)
	throws IOException
    {
		out.writeInt(m_RadarBorderWidth);
		out.writeInt(m_RadarDiameter);
		out.writeInt(m_RadarTransperancyPercent);
		out.writeBoolean(m_RadarBorderVisible);
		
		out.writeObject(m_RadarBorderColor);
		
		out.writeBoolean(m_GradientVisible);
		out.writeInt(m_GradientExtent);
		out.writeInt(m_GradientAngle);
		out.writeInt(m_GradientMode);
		// writeUTF cannot take null, but the tooltip is never null here: the constructor sets it,
		// setTooltipText maps null to "", and readExternal only stores strings read back by
		// readUTF.
		out.writeUTF(m_RadarTooltipText);
    }


	public void	setRadarColors(Vector vector)
	{
		if (vector == null)
			return;

		this.m_RadarColors = vector;
		int alpha;
		// Maps the percent linearly to alpha with clamping. For example, 30 gives (100 - 30) * 255
		// / 100 = 178 with integer division; 0 or less gives opaque 255, and 100 or more gives 0.
		if (m_RadarTransperancyPercent <= 0)
		{
			alpha = 255;
		} else
		if (m_RadarTransperancyPercent >= 100)
		{
			alpha = 0;
		} else
		{
			alpha = (100 - m_RadarTransperancyPercent) * 255 / 100;
		}

		RowInfo rowInfo = null;
		Color color;
		// Each color is replaced on the caller's own RowInfo objects, because the vector is kept
		// by reference. The loop stops at the first entry that is not a RowInfo and leaves the
		// entries after it untouched.
		for(int j = 0; j < m_RadarColors.size(); j++)
		{
			Object entry = m_RadarColors.elementAt(j);
			if(!(entry instanceof RowInfo))
				break;
			rowInfo = (RowInfo)entry;
			color = rowInfo.color;
			rowInfo.color = new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
		}
	}
	

	public void	setGradientVisible(boolean gradientVisible)
	{
		this.m_GradientVisible = gradientVisible;
	}
	

	public void setRadarBorderColor(Color borderColor)
	{
		m_RadarBorderColor = borderColor;
	}


	public void	setGradientMode(int mode)
	{
		if (mode < 0)
			return;
		this.m_GradientMode = mode;
	}

	
	public int	getGradientExtent()
	{
		// An extent below 2 can only arrive through readExternal; in that case 3 is reported
		// instead.
		return m_GradientExtent >= 2 ? m_GradientExtent : 3;
	}
	
	
	public int getRadarTransperancyInPercent()
	{
		return m_RadarTransperancyPercent;
	}


	public int getRadarBorderWidth() 
	{
		return m_RadarBorderWidth;
	}
	

	public void setRadarBorderWidth(int borderWidth)
	{
		m_RadarBorderWidth =  borderWidth;
	}


	public int	getGradientAngle()
	{
		return m_GradientAngle;
	}
	
	
	public int getGradientMode()
	{
		return m_GradientMode;
	}


	public void	setTooltipText(String str)
	{
		if(str == null)
			str = "";
		m_RadarTooltipText = str;
	}


	public void	setRadarTransperancyInPercent(int transparentDegreeInPercentage)
	{
		this.m_RadarTransperancyPercent = transparentDegreeInPercentage;
	}

	
	public String getTooltipText()
	{
		return m_RadarTooltipText;
	}

	 
	public int getRadarDiameter()
	{
		return m_RadarDiameter;
	}
	

	public Vector getRadarColors()
	{
		if(m_RadarColors == null)
		{
			m_RadarColors = new Vector();
		}
		return m_RadarColors;
	}
	

	public Color getRadarBorderColor()
	{
		if(m_RadarBorderColor == null)
		{
			return null;
		} else
		{
			return m_RadarBorderColor;
		}
	}
	
	
	public void setRadarDiameter(int diameter)
	{
		this.m_RadarDiameter = diameter;
	}


	public GraphRadarDetail()
	{
		m_RadarBorderColor = Color.white;
		m_GradientVisible = false;
		m_GradientExtent = 2;
		m_GradientMode = 1;
		m_GradientAngle = 60;
		m_RadarTooltipText = "_%DATA_VALUE";
		m_RadarTransperancyPercent = 0;
		m_RadarBorderWidth = 1;
		m_RadarBorderVisible = true;
	}
	
	
	public void setRadarBorderVisible(boolean visible)
	{
		m_RadarBorderVisible = visible;
	}
	
	
	public boolean getGradientVisible()
	{
		return m_GradientVisible;
	}
	
	
	public void	setGradientAngle(int angle)
	{
		this.m_GradientAngle = angle;
	}
	
}

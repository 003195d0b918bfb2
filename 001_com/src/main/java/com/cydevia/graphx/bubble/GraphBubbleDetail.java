/*
 * Holds bubble display settings (border, size limits, gradient, center visibility, tooltip text,
 * position and per-row colors) and writes and reads most of them through Externalizable. Several
 * setters ignore out-of-range input, so a rejected call leaves the old value in place.
 * setBubbleColors applies the current transparency to the row colors at the moment they are set,
 * so the transparency must be set first for it to affect them.
 */
package com.cydevia.graphx.bubble;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class GraphBubbleDetail implements Externalizable
{
	// Needed to maintain compatibility with earlier version of Externalizable classes
	static final long serialVersionUID = 9113815814536562303L;
  
  // Bubble attributes
  private boolean m_BubbleBorderVisible = true;
  private int m_BorderWidth= 1;
	/**
	 * -1 marks a limit that is not set; the setters refuse negatives, so once a limit is set it
	 * cannot return to -1.
	 */
	private int m_MaxSize = -1;
	private int m_MinSize = -1;
	private boolean m_GradientVisible = false;
	private boolean m_CenterVisible = true;
  private int       m_GradientExtent = 90;
  private int       m_GradientMode = 2;
  private int       m_GradientAngle = 60;
  private String    m_BubbleTooltipText = "_%DATA_VALUE";
  /**
   * RowInfo entries carrying the bubble colors; getBubbleColors creates this table on first use.
   */
  private Vector m_GraphFormTable;
  private Color m_BorderColor = Color.white;
  /**
   * Percent from 0 to 100; when alpha is worked out, values below that range count as 0 and values
   * above it count as 100.
   */
  private int       m_TransperancyPercent = 0;

  // Rendering position for bubbles
  public   int m_BubblePosition = 1;

  
  // Constructor
  public GraphBubbleDetail()
  {
    m_BubbleBorderVisible = true;
    m_BorderWidth= 1;
  }
  
  public void setBorderWidth(int borderWidth)
  {
  	m_BorderWidth = borderWidth;
  }

  public int getBorderWidth()
  {
    return(m_BorderWidth);
  }

  public void setMaxSize(int maxSize)
  {
  	if(maxSize < 0)
  		return;
  	
    m_MaxSize = maxSize;
  }

  public int getMaxSize()
  {
    return(m_MaxSize);
  }

  public void setMinSize(int minSize)
  {
  	if(minSize < 0)
  		return;
  	
    m_MinSize = minSize;
  }

  public int getMinSize()
  {
    return(m_MinSize);
  }

  public void setBorderColor(Color borderColor)
  {
  	if(borderColor == null)
  		return;
  	
    m_BorderColor = borderColor;
  }

  public Color getBorderColor()
  {
    return(m_BorderColor);
  }

  /**
   * Never returns null: a missing table is replaced by an empty Vector that is stored in the
   * field, so callers can add to it.
   */
  public Vector getBubbleColors()
  {
  	if(m_GraphFormTable == null)
  		m_GraphFormTable = new Vector();
    return(m_GraphFormTable);
  }

  public void setBubbleColors(Vector oBubbleColor)
  {
  	if(oBubbleColor == null || oBubbleColor.size() < 0)
  		return;
  	
  	if(m_GraphFormTable == null)
  		m_GraphFormTable = new Vector();
  		
    // Vector.clone copies only the list, so the RowInfo entries whose colors are replaced below
    // are the same objects the caller passed in.
    m_GraphFormTable = (Vector)oBubbleColor.clone();
  		
    // Alpha blending
    int Alpha = 0;
    // Alpha is opaque at 0 percent or less and fully transparent at 100 or more; in between it
    // scales linearly, so 25 percent gives 255 * 75 / 100 = 191.
    if(m_TransperancyPercent <= 0)
      Alpha = (int)255;
    else if(m_TransperancyPercent >= 100)
      Alpha = (int)0;
    else
      Alpha = (int)(255 * (100 - m_TransperancyPercent) / 100);
      
  	Color oColor = null;
  	for(int ixRGB = 0; ixRGB < m_GraphFormTable.size(); ixRGB++)
  	{
    	RowInfo oObj = (RowInfo)m_GraphFormTable.elementAt(ixRGB);
    	if(oObj instanceof RowInfo)
    	{
    		RowInfo oRowInfo = (RowInfo)oObj;
    		// Only the alpha channel changes; red, green and blue are kept.
    		oColor = oRowInfo.color;
        
        // Apply the alpha to the row color
        oRowInfo.color = new Color(oColor.getRed(), oColor.getGreen(), oColor.getBlue(), Alpha);
    	}
    	else
    		break;
  	}
  }
  
  public void setPosition(int iPosition)
  {
  	if(getPosition() == iPosition)
  		return;
  		
    m_BubblePosition = iPosition;
  }
  
  public int getPosition()
  {
    return(m_BubblePosition);
  }
  
  public void setTransperancyInPercent(int iTransperancyPercent)
  {
  	m_TransperancyPercent = iTransperancyPercent;
  }
  
  public int getTransperancyInPercent()
  {
    return(m_TransperancyPercent);
  }
  
  public void setBorderVisible(boolean fFlag)
  {
  	m_BubbleBorderVisible = fFlag;
  }
  
  public boolean IsBorderVisible()
  {
  	return(m_BubbleBorderVisible);
  }
  public boolean getBorderVisible()
  {
    return(m_BubbleBorderVisible);
  }
  
  public void setCenterVisible(boolean fFlag)
  {
  	m_CenterVisible = fFlag;
  }
  
  public boolean IsCenterVisible()
  {
  	return(m_CenterVisible);
  }
  public boolean getCenterVisible()
  {
    return(m_CenterVisible);
  }
  
  public void setGradientVisible(boolean fFlag)
  {
  	m_GradientVisible = fFlag;
  }

  public boolean getGradientVisible()
  {
    return(m_GradientVisible);
  }

  public void setGradientExtent(int iExtent)
  {
  	if(iExtent < 2) 
  		return;
  		
    m_GradientExtent = iExtent;
  }

  public int getGradientExtent()
  {
  	// The setter rejects values below 2, but readExternal can store any value, so a stored extent
  	// below 2 reads back as 3.
  	if(m_GradientExtent < 2)
  		return(3);
  		
    return(m_GradientExtent);
  }

  public void setGradientMode(int iGradientMode)
  {
  	if(iGradientMode < 0)
  		return;
  		
    m_GradientMode = iGradientMode;
  }

  public int getGradientMode()
  {
    return(m_GradientMode);
  }

  public void setGradientAngle(int iAngle)
  {
    m_GradientAngle = iAngle;
  }

  public int getGradientAngle()
  {
    return(m_GradientAngle);
  }
  
  public void setTooltipText(String sBubbleTooltipText)
  {
  	// Null becomes an empty string because writeExternal passes this value to writeUTF, which
  	// cannot write null.
  	if(sBubbleTooltipText == null)
  		sBubbleTooltipText = "";
  		
  	m_BubbleTooltipText = sBubbleTooltipText;
  }
  
  public String getTooltipText()
  {
  	return(m_BubbleTooltipText);
  }
  
	// Input externalization method
	public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException
	{
		// Fields must be read in exactly the order writeExternal writes them; m_MaxSize and
		// m_MinSize are not in the stream, so an object read back keeps -1 for both from its
		// initializers.
		m_BorderWidth = in.readInt();  
		m_TransperancyPercent = in.readInt(); 
		m_BubbleBorderVisible = in.readBoolean();  
		m_GradientVisible = in.readBoolean();  
		m_GradientExtent = in.readInt();  
		m_GradientAngle = in.readInt();  
		m_GradientMode = in.readInt();  
		m_BubbleTooltipText = in.readUTF();  
		m_BubblePosition = in.readInt();  
		m_BorderColor = (Color)in.readObject();  
		m_GraphFormTable = (Vector)in.readObject();  
		m_CenterVisible = in.readBoolean();  
	}

	// Output externalization method
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Any new field has to go at the same position in both methods; m_CenterVisible is
		// currently the last one.
		out.writeInt(m_BorderWidth);              
		out.writeInt(m_TransperancyPercent);              
		out.writeBoolean(m_BubbleBorderVisible);            
		out.writeBoolean(m_GradientVisible);               
		out.writeInt(m_GradientExtent);             
		out.writeInt(m_GradientAngle);              
		out.writeInt(m_GradientMode);               
		out.writeUTF(m_BubbleTooltipText);             
		out.writeInt(m_BubblePosition);              
		out.writeObject(m_BorderColor);     
		out.writeObject(m_GraphFormTable);
		out.writeBoolean(m_CenterVisible);  
	}
}

/*
 * Holds bubble chart settings: size limits, gradient, border, centre, tooltip, position,
 * transparency and per-series colours. Objects are serialised through Externalizable, so
 * writeExternal and readExternal must handle the same fields in the same order. Most setters
 * ignore out-of-range values and keep the previous value.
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
    /**
     * Both sizes start at -1, and their setters refuse negatives, so -1 can only come from the
     * constructor. Neither size is written by writeExternal.
     */
    private int m_MaxSize;
    private int m_MinSize;
    private boolean m_GradientVisible;
    private boolean m_CenterVisible;
    private int m_GradientExtent;
    private int m_GradientMode;
    private int m_GradientAngle;
    private String m_BubbleTooltipText;
    private Color m_BorderColor;
    /**
     * One RowInfo per series. Each entry's colour carries the alpha computed from the transparency
     * when the colours are set.
     */
    private Vector m_GraphFormTable;
    /**
     * Any int is stored here. The value is clamped only when setBubbleColors turns it into an
     * alpha.
     */
    private int m_TransperancyPercent;
    public int m_BubblePosition;
    private boolean m_BubbleBorderVisible;
    private int m_BorderWidth;
    
    static final long serialVersionUID = 9113815814536562303L;
    
    public void readExternal(ObjectInput in)
         throws ClassNotFoundException, IOException
    {
         // Externalizable builds the object with the public no-arg constructor before this runs.
         // Fields not in the stream therefore keep their constructor defaults.
         m_BorderWidth = in.readInt();
         m_TransperancyPercent = in.readInt();
         m_BubbleBorderVisible = in.readBoolean();
         m_GradientVisible = in.readBoolean();
         m_GradientExtent = in.readInt();
         m_GradientAngle = in.readInt();
         m_GradientMode = in.readInt();
         // Pairs with writeUTF, which cannot take null. setTooltipText replaces null with an empty
         // string to keep this field writable.
         m_BubbleTooltipText = in.readUTF();
         m_BubblePosition = in.readInt();
         m_BorderColor = (Color)in.readObject();
         m_GraphFormTable = (Vector)in.readObject();
         m_CenterVisible = in.readBoolean();
    }
    
    public void setBubbleColors(Vector bubblecolors)
    {
       if(bubblecolors == null || bubblecolors.size() < 0)
         return;
       if(m_GraphFormTable == null)
         m_GraphFormTable = new Vector();
       // Vector.clone is shallow, so the RowInfo objects are shared with the caller, and the alpha
       // rewrite below changes the caller's entries too.
       m_GraphFormTable = (Vector)bubblecolors.clone();
       
       int alpha;
       // For example, 30 percent gives 255 * 70 / 100 = 178 by integer division. Zero or less
       // gives fully opaque 255, and 100 or more gives 0.
       if(m_TransperancyPercent <= 0)
           alpha = 255;
       else if(m_TransperancyPercent >= 100)
           alpha = 0;
       else
           alpha = ((255 * (100 - m_TransperancyPercent)) / 100);
       
       // Alpha is applied only here. Changing the transparency later does not update colours that
       // are already stored, so set the transparency before the colours.
       for(int i = 0; i < m_GraphFormTable.size(); i++)
       {
         RowInfo rowInfo = (RowInfo)m_GraphFormTable.elementAt(i);
         // A null entry fails the instanceof test and ends the loop, so later entries keep their
         // old alpha.
         if(!(rowInfo instanceof RowInfo))
           return;
         // Keeps each colour's RGB and replaces only its alpha.
         rowInfo.color = new Color(rowInfo.color.getRed(), rowInfo.color.getGreen(), rowInfo.color.getBlue(), alpha);
       }
    }

    public String getTooltipText()
    {
        return m_BubbleTooltipText;
    }

    public int getGradientAngle()
    {
        return m_GradientAngle;
    }
    
    public void setMaxSize(int maxsize)
    {
        if(maxsize < 0)
            return;
        m_MaxSize = maxsize;
    }
    
    public void setGradientVisible(boolean gradientvisible)
    {
        m_GradientVisible = gradientvisible;
    }
    
    public Vector getBubbleColors()
    {
        // Never returns null. The returned Vector is the stored one, so changes to it change this
        // object.
        if(m_GraphFormTable == null)
          m_GraphFormTable = new Vector();
        return m_GraphFormTable;
    }
    
    public int getMaxSize()
    {
        return m_MaxSize;
    }
    
    public void setMinSize(int minsize)
    {
        if(minsize < 0)
            return;
        m_MinSize = minsize;
    }
   
    public Color getBorderColor()
    {
        return m_BorderColor;
    }
    
    public boolean IsBorderVisible()
    {
        return m_BubbleBorderVisible;
    }
    
    public boolean IsCenterVisible()
    {
      return m_CenterVisible;
    }
    
    public int getPosition()
    {
        return m_BubblePosition;
    }
    
    public void setBorderColor(Color bordercolor)
    {
        if(bordercolor == null)
            return;
        m_BorderColor = bordercolor;
    }
    
    public void setTransperancyInPercent(int transperancypercent)
    {
        m_TransperancyPercent = transperancypercent;
    }
    
    public boolean getGradientVisible()
    {
        return m_GradientVisible;
    }
    
    public void setGradientMode(int gradientmode)
    {
        if(gradientmode < 0)
            return;
        m_GradientMode = gradientmode;
    }   
    
    public void setCenterVisible(boolean centervisible)
    {
        m_CenterVisible = centervisible;
    }

    
    public void setPosition(int position)
    {
        if(getPosition() == position)
            return;
        m_BubblePosition = position;
    }  
   
    public int getGradientExtent()
    {
         // Values below 2 are reported as 3. The setter refuses such values, so only a value read
         // from a stream can be below 2.
         if(m_GradientExtent < 2)
           return 3;
         return m_GradientExtent;
    }
    
    public boolean getBorderVisible()
    {
        return m_BubbleBorderVisible;
    }
    
    public boolean getCenterVisible()
    {
        return m_CenterVisible;
    }
    
    public int getBorderWidth()
    {
        return m_BorderWidth;
    }
    
    public void setGradientExtent(int gradientextent)
    {
        if(gradientextent < 2)
            return;
        m_GradientExtent = gradientextent;
    }
    
    public void setBorderWidth(int borderwidth)
    {
        m_BorderWidth = borderwidth;
    }
    
    public void setTooltipText(String tooltiptext)
    {
        if(tooltiptext == null)
          tooltiptext = "";
        m_BubbleTooltipText = tooltiptext;
    }
    
    public int getMinSize()
    {
        return m_MinSize;
    }
    
    public int getGradientMode()
    {
        return m_GradientMode;
    }
    
    public void setBorderVisible(boolean bordervisible)
    {
        m_BubbleBorderVisible = bordervisible;
    }
    
    public int getTransperancyInPercent()
    {
        return m_TransperancyPercent;
    }    
    
    public void setGradientAngle(int gradientangle)
    {
        m_GradientAngle = gradientangle;
    }
   
    /**
    * Create a default bubble details.
    */
    public GraphBubbleDetail()
    {
        // m_GraphFormTable stays null until the colours are first read or set. In that state
        // writeExternal writes null for it.
        m_MaxSize = -1;
        m_MinSize = -1;
        m_GradientVisible = false;
        m_CenterVisible = true;
        m_GradientExtent = 90;
        m_GradientMode = 2;
        m_GradientAngle = 60;
        m_BubbleTooltipText = "_%DATA_VALUE";
        m_BorderColor = Color.white;
        m_TransperancyPercent = 0;
        m_BubblePosition = 1;
        m_BubbleBorderVisible = true;
        m_BorderWidth = 1;
    } 
    
    public void writeExternal(ObjectOutput out)
         throws IOException
    {
         // The write order mirrors readExternal. Adding or moving a field here needs the same
         // change there, or saved data is read into the wrong fields.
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

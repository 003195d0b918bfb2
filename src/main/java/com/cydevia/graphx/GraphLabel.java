/*
 * Works out the graduation layout of a chart axis: how many grads lie above and below zero, the
 * step between them, the lowest and highest label values, and the label string that needs the most
 * room. The first constructor lays out the Y axis from a vector of data values, with optional
 * caller bounds where Double.MAX_VALUE means unset. It also measures the widest X label with the
 * font metrics of the supplied GraphicsEx. The second constructor only finds the numeric range of
 * the X labels, so setXLabel or setXLabel(double) must run before the X getters return a layout.
 * setYLabelCount, setYNoOfGrade and setYLabel(double) replace the default Y layout afterwards, but
 * they leave m_YMaxLabelWidthString as it was until setYMaxLabelWidthString runs again.
 */
package com.cydevia.graphx;

import java.awt.FontMetrics;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Vector;

public class GraphLabel implements Serializable {

   static final long serialVersionUID = 527722361818910782L;

   private static final boolean m_fDebug = false;   
   
   /**
    * Not serialized, so a deserialized instance holds null here, and setXMaxLabelWidthString needs
    * it set again before it can measure a non-empty label list.
    */
   public  transient GraphicsEx m_GraphicsEx;
   
   /**
    * Caller-requested Y bounds. Double.MAX_VALUE, for the minimum as well as the maximum and not
    * its negative, means no bound was given, and the layout methods test for exactly that value.
    */
   public double    m_YAxisMaxLabelValue;
   public double    m_YAxisMinLabelValue;
   /**
    * When true, whole-number Y labels are formatted with the default-locale NumberFormat, which
    * adds grouping separators such as 1,500; otherwise they print as plain long values.
    */
   public boolean   m_fYAxisCommaFormat;
   
   /**
    * In the first constructor these labels are only measured for width; in the second each
    * element's toString must parse as a double because it becomes an X value.
    */
   public Vector    m_XLabelList;
   public Vector    m_ZLabelList;
   /**
    * Flat vector of Y values. Each element's toString is parsed with new Double, so a non-numeric
    * element throws NumberFormatException and a null one throws NullPointerException.
    */
   public Vector    m_DataMatrix;
   
   /**
    * Only consulted for an optional label format and string length when measuring X labels.
    */
   public GraphXAxisDetail m_GraphXAxisDetail = null;
   
   /**
    * Grad multipliers indexed by the leading digit of a range minus one: 1 gives 0.5, 2 to 4 give
    * 1.0, 5 and 6 give 1.5, and 7 to 9 give 2.0. Each is then scaled by the range's power of ten,
    * so a rounded-up axis gets about 2 to 5 grads.
    */
   public static final
   
   double[]  m_GradTab = {0.5,1.0,1.0,1.0,1.5,1.5,2.0,2.0,2.0};

   // absolute grad of y-axis is b'coz of symmetry, so value will never be -ive
   public  String   m_XMaxLabelWidthString;
   public  String   m_YMaxLabelWidthString;
   
   public  int      m_PlusYLabels;     // no of grad above 0 on Y-axis
   public  int      m_MinusYLabels;    // no of grad below 0 on Y-axis
   /**
    * Table entry last picked by setYAbsGradLabel, before scaling by the power of ten;
    * setYLabel(double) still refreshes it even though it then overrides the scaled grad.
    */
   public  double   m_YAbsRegGrad;
   public  double   m_YAbsGradLabel;
   public  double   m_YMaxLabelValue;  // ex. if PlusY = 5 and MinusY = 2 and GradLabel = 100 then MaxLabelValue = 500, MinLabelValue = -200
   public  double   m_YMinLabelValue;
   
   /**
    * Y data extremes, or the caller bounds when given; setYLabel and setYLabel(double) may move
    * one of them to 0 so that the axis reaches zero.
    */
   public  double   m_YMaxValue;
   public  double   m_YMinValue;
                    
   /**
    * Caller-requested X bounds, with the same Double.MAX_VALUE meaning as the Y ones; setXLabel
    * and setXLabel(double) overwrite unset ones with the computed extremes.
    */
   public  double   m_XAxisMaxLabelValue;
   public  double   m_XAxisMinLabelValue;
   public  boolean  m_fXAxisCommaFormat;

   public  int      m_PlusXLabels;     // no of grad above 0 on X-axis
   public  int      m_MinusXLabels;    // no of grad below 0 on X-axis
   public  double   m_XAbsGradLabel;
   public  double   m_XMaxLabelValue;  // ex. if PlusX = 5 and MinusX = 2 and GradLabel = 100 then MaxLabelValue = 500, MinLabelValue = -200
   public  double   m_XMinLabelValue;

   /**
    * X extremes from the labels or the caller bounds, possibly moved to 0 by the setXLabel
    * methods.
    */
   public  double   m_XMaxValue;
   public  double   m_XMinValue;
   
   /**
    * Y-axis form: aMaxValue and aMinValue are caller Y bounds, with Double.MAX_VALUE meaning none.
    */
   public GraphLabel( 
                      GraphicsEx    aGraphicsEx,
                      double        aMaxValue,
                      double        aMinValue,
                      boolean       afCommaFmt,
                      Vector        aXLabel,
                      Vector        aZLabel,
                      Vector        aDataMatrix,
                      GraphXAxisDetail aGraphXAxisDetail 
                    ) 
   throws GraphException
   {
      m_GraphicsEx       = aGraphicsEx;
      m_YAxisMaxLabelValue = aMaxValue;
      m_YAxisMinLabelValue = aMinValue;
      m_fYAxisCommaFormat  = afCommaFmt;
      m_XLabelList       = aXLabel;
      m_ZLabelList       = aZLabel;
      m_DataMatrix       = aDataMatrix;
      m_GraphXAxisDetail = aGraphXAxisDetail;
      
      // Order matters: both extremes must exist before setYLabel picks a grad, and the Y width
      // string walks the grads that setYLabel produced.
      setXMaxLabelWidthString();
      setYMinValue();
      setYMaxValue();
      setYLabel();
      setYMaxLabelWidthString();
      
      // Rejects an inverted range or one that is zero at both ends. An empty data matrix without a
      // caller minimum leaves m_YMinValue at Double.MAX_VALUE while setYMaxValue sets the max to
      // 1, so it lands here and throws.
      if ( ( m_YMaxValue < m_YMinValue ) ||
           ( ( m_YMaxValue == 0 ) && ( m_YMinValue == 0 ) ) )
      {
         throw new GraphException( 
                    GraphException.GEM_YAXIS_SET_LABEL_VALUE_IS_INVALID );
      }
   }

   /**
    * X-axis form: leaves every Y field at its default and never touches the axis detail or the
    * graphics object.
    */
   public GraphLabel( 
                      GraphicsEx    aGraphicsEx,
                      double        aMaxValue,
                      double        aMinValue,
                      Vector        aXLabel
                    ) 
   throws GraphException
   {
      m_GraphicsEx       = aGraphicsEx;
      m_XAxisMaxLabelValue = aMaxValue;
      m_XAxisMinLabelValue = aMinValue;
      m_XLabelList       = aXLabel;
      
      // Only the X extremes are found here; the grad layout waits for a setXLabel call.
      setXMinValue();
      setXMaxValue();
      
      // An empty label list without a caller minimum leaves m_XMinValue at Double.MAX_VALUE
      // against a max of 1 and throws here; the bounds are printed to standard output first.
      if ( ( m_XMaxValue < m_XMinValue ) ||
           ( ( m_XMaxValue == 0 ) && ( m_XMinValue == 0 ) ) )
      {
         System.out.println("GraphException.Cunstructor() m_XMinValue : " + m_XMinValue + " m_XMaxValue : " + m_XMaxValue );
         
         throw new GraphException( 
                    GraphException.GEM_YAXIS_SET_LABEL_VALUE_IS_INVALID );
      }
   }

   /*-------------------------------------------------------------------------------*/
   
   /**
    * Returns the X-axis label string which is maximum in width.
    * 
    * @return Label String for which the width is maximum
    */
   public String getXMaxLabelWidthString() 
   {
      return( m_XMaxLabelWidthString );
   }
   
   /*-------------------------------------------------------------------------------*/

   public int getPlusYLabels()
   {
      return( m_PlusYLabels );
   }

   /*-------------------------------------------------------------------------------*/

   public int getMinusYLabels()
   {
      return( m_MinusYLabels );
   }

   /*-------------------------------------------------------------------------------*/

   public double getYAbsGradLabel()
   {
      return( m_YAbsGradLabel );
   }

   /*-------------------------------------------------------------------------------*/

   public double getYMaxLabelValue()
   {
      return( m_YMaxLabelValue );
   }

   /*-------------------------------------------------------------------------------*/

   public double getYMinLabelValue()
   {
      return( m_YMinLabelValue );
   }

   /*-------------------------------------------------------------------------------*/

   public String getYMaxLabelWidthString()
   {
      return( m_YMaxLabelWidthString );
   }

   /*-------------------------------------------------------------------------------*/

   public String getYMaxLabelString()
   {
      String        aLabelString = "";
      NumberFormat  aNumFormat   = NumberFormat.getInstance();
      double        aValue       = getYMaxLabelValue();

      // A value equal to its ceiling is whole. With comma format 1500 becomes 1,500 in a locale
      // that groups with commas; without it the long cast gives 1500. A fractional value such as
      // 0.5 goes through String.valueOf and prints as 0.5.
      if ( aValue == Math.ceil( aValue ) )
      {
         if ( m_fYAxisCommaFormat )
         {
            aLabelString = aNumFormat.format( aValue );
         }
         else
         {
            aLabelString = String.valueOf( (long)aValue );
         }
      }
      else
      {
         aLabelString = String.valueOf( aValue );
      }
      return( aLabelString );
   }

   /*-------------------------------------------------------------------------------*/

   public String getYMinLabelString()
   {
      String        aLabelString = "";
      NumberFormat  aNumFormat   = NumberFormat.getInstance();
      double        aValue       = getYMinLabelValue();

      // Same rules as getYMaxLabelString, applied to the lowest label, so -200 prints as -200, and
      // -1500 with comma format as -1,500.
      if ( aValue == Math.ceil( aValue ) )
      {
         if ( m_fYAxisCommaFormat )
         {
            aLabelString = aNumFormat.format( aValue );
         }
         else
         {
            aLabelString = String.valueOf( (long)aValue );
         }
      }
      else
      {
         aLabelString = String.valueOf( aValue );
      }
      return( aLabelString );
   }

   /*-------------------------------------------------------------------------------*/

   public void  setXMaxLabelWidthString() 
   {      
      String      aMaxLabel     = ""; // So far widest label.
      String      aCurrentLabel = "";
      int         aMaxLabelLen  =  0;
      int         aCurrentLen   =  0;
      
      // An empty list yields an empty string before the graphics object or the axis detail is
      // touched.
      if ( m_XLabelList.size() == 0 )
      {
         m_XMaxLabelWidthString = "";
         return;
      }
      
      FontMetrics aFontMetrics= m_GraphicsEx.getFontMetrics();

      ValueFormat    aValFmt = null;
      
      // With a label format set, labels are measured as ValueFormat renders them rather than by
      // toString.
      if ( m_GraphXAxisDetail.getAxisLabelFormat() != null )
      {
         aValFmt = new ValueFormat( m_GraphXAxisDetail.getAxisLabelFormat(), 
                                    m_GraphXAxisDetail.getXAxisLabelStrLen() );
      }

      for ( int aRowNo = 0; aRowNo < m_XLabelList.size(); aRowNo++ )
      {
         aCurrentLabel = "";

         Object aLabel = m_XLabelList.elementAt( aRowNo );

         // A null label is measured as an empty string, width 0.
         if ( aLabel != null )
         {
            if ( aValFmt != null )
            {
               aCurrentLabel = aValFmt.getString( aLabel );
            }
            else
            {
               aCurrentLabel = aLabel.toString();
            }
         }
         // Width is in pixels for the current font, unlike the Y side, which compares character
         // counts.
         aCurrentLen = aFontMetrics.stringWidth( aCurrentLabel );

         // The strict comparison keeps the first of several equally wide labels.
         if ( aMaxLabelLen < aCurrentLen )
         {
            aMaxLabelLen    = aCurrentLen;
            aMaxLabel       = aCurrentLabel;
         }
      }
      m_XMaxLabelWidthString = aMaxLabel;
   }
   
   /*-------------------------------------------------------------------------------*/
   
   public void  setYMinValue()
   {
      double m_DataValue;

      // Starts at Double.MAX_VALUE so the first value replaces it; with no data it stays there
      // unless the caller gave a minimum.
      double      YMinValue = Double.MAX_VALUE;
      int         numOfRecords = m_DataMatrix.size();

      Object      theObject;

      for (int i = 0; i < numOfRecords; i++)
      {
         theObject      = m_DataMatrix.elementAt(i);
         m_DataValue    = (new Double(theObject.toString())).doubleValue();

         if (YMinValue > m_DataValue)
         {
            YMinValue = m_DataValue;
         }
      }
      
      m_YMinValue = YMinValue;
      
      // A caller minimum replaces the data minimum outright, even if data lie below it.
      if ( m_YAxisMinLabelValue != Double.MAX_VALUE )
      {
         m_YMinValue = m_YAxisMinLabelValue;
      }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void  setYMaxValue()
   {
      double  m_DataValue;

      // Tracks whether every value is zero; an empty matrix counts as all zero.
      boolean fAllValueAreZeros = true;

      double  YMaxValue = -Double.MAX_VALUE;
      
      int       numOfRecords = m_DataMatrix.size();
      
      Object      theObject;
      
      for (int i = 0; i < numOfRecords; i++)
      {
         theObject = m_DataMatrix.elementAt(i);
         m_DataValue = (new Double(theObject.toString())).doubleValue();

         if ( m_DataValue != 0 )
         {
            fAllValueAreZeros = false; // Not All Values are Zeros.
         }
         
         if (YMaxValue < m_DataValue)
         {
            YMaxValue = m_DataValue;
         }
      }
      
      m_YMaxValue = YMaxValue;
      
      if ( m_YAxisMaxLabelValue != Double.MAX_VALUE ) // Chk for Max Val Specified by User.
      {
         m_YMaxValue = m_YAxisMaxLabelValue;
      }

      // Applied after the caller maximum, so all-zero or empty data give a max of 1 even when a
      // maximum was requested; this keeps the range non-zero for the constructor check.
      if ( fAllValueAreZeros ) // For All Values are Zeros.
      {
         m_YMaxValue = 1;
      }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void setYLabelCount( int aYLabelCount )
   {
      //
      //3 situations...
      //
      //full positive
      //full negative
      //positive to negative
      //
      if (aYLabelCount < 2)
      {
         return;
      }

      // The positive case divides the max evenly into count minus one grads, without rounding to
      // the grad table and ignoring any caller minimum: max 450 with 4 labels gives grad 150, 3
      // plus grads and a top label of 450.
      if ((m_YMaxValue > 0) &&
          (m_YMinValue >= 0))
      {
         //if it is  positive to positive

         m_MinusYLabels = 0;
         m_YMinLabelValue = 0;
         
         double   MaxValue = m_YMaxValue;
         m_YAbsGradLabel = MaxValue / (aYLabelCount-1);
         m_PlusYLabels = (int)Math.ceil( Math.abs( MaxValue ) / m_YAbsGradLabel );
         m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
      }
      else
        if ((m_YMaxValue <= 0) &&
            (m_YMinValue <= 0))
        {
    
           // The all-non-positive case mirrors it on the minimum: min -450 with 4 labels gives
           // grad 150, 3 minus grads and a bottom label of -450.
           m_PlusYLabels = 0;
           m_YMaxLabelValue = 0;
           
           double   MinValue = m_YMinValue;
           m_YAbsGradLabel = -MinValue / (aYLabelCount-1);
           m_MinusYLabels = (int)Math.ceil( Math.abs( MinValue ) / m_YAbsGradLabel );
           m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
        }
        else
           if ((m_YMaxValue >= 0) &&
               (m_YMinValue <= 0))
           {
              // The mixed case needs room for zero plus a label on each side, so fewer than 3
              // labels changes nothing.
              if (aYLabelCount < 3)
              {
                 return;
              }

              double   tempValue;

              // The larger magnitude sets the scale so that the grads cover the longer half.
              if( Math.abs( m_YMaxValue ) >= Math.abs( m_YMinValue ) )
              {
                 tempValue = Math.abs( m_YMaxValue );
              }
              else
              {
                 tempValue = Math.abs( m_YMinValue );
              }

              // Three labels means one grad each way: max 450 and min -120 give grad 450 and
              // labels -450, 0 and 450.
              if( aYLabelCount == 3 )
              {
                 m_YAbsGradLabel = tempValue;
                 m_PlusYLabels = 1;
                 m_MinusYLabels = 1;
                 m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
                 m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );

              }
              else if( aYLabelCount%2 != 0 )
              {
                 // Odd counts spread the larger magnitude over half the intervals: max 450 and min
                 // -120 with 5 labels give grad 225, 2 plus grads up to 450 and 1 minus grad down
                 // to -225.
                 m_YAbsGradLabel = ( 2 * tempValue )/(aYLabelCount - 1);
        
                 m_PlusYLabels = (int)Math.ceil( Math.abs( m_YMaxValue ) / m_YAbsGradLabel );
                 m_MinusYLabels = (int)Math.ceil( Math.abs( m_YMinValue ) / m_YAbsGradLabel );
                 
                 m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
                 m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
              }
           }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void setYLabel() 
   {
      // The three branches cover all non-negative, all non-positive and mixed-sign ranges; a max
      // of exactly 0 falls into the second.
      if ( ( m_YMaxValue > 0 ) && 
           ( m_YMinValue >= 0 ) )
      {
         // Without caller bounds the axis starts at 0 and the table grad comes from the max: max
         // 450 gives grad 100, 5 grads and a top label of 500.
         if (  ( m_YAxisMaxLabelValue == Double.MAX_VALUE ) && 
               ( m_YAxisMinLabelValue == Double.MAX_VALUE ) )
         {
            m_MinusYLabels = 0;
            m_YMinLabelValue = 0;
            
            double   MaxValue = m_YMaxValue;
            
            setYAbsGradLabel(Math.abs(MaxValue));
            
            m_PlusYLabels = (int)Math.ceil( Math.abs( MaxValue ) / m_YAbsGradLabel );
            m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
         }
         else // For Specified min and max.
         {
            // With a caller bound the grad comes from the range, and the bottom label is the grad
            // multiple at or below the min: min 120 and max 480 give range 360, grad 100, bottom
            // 100, 4 grads and top 500. m_PlusYLabels then counts grads from the bottom label, not
            // from zero.
            m_MinusYLabels = 0;
            
            // Only a caller minimum may lift the axis off zero; if just a max was given, the axis
            // still starts at 0.
            if ( ( m_YAxisMinLabelValue == Double.MAX_VALUE ) &&
                 ( m_YMinValue > 0 ) )
            {
               m_YMinValue = 0;
            }

            // Equal bounds would give a zero range and a zero grad, so the axis is widened down to
            // 0.
            if ( m_YMinValue == m_YMaxValue )
            {
               m_YMinValue = 0;
            }

            setYAbsGradLabel( Math.abs( FixedDecimal.subtract( m_YMaxValue, m_YMinValue ) ) );

            // Floor keeps the bottom label at or below the minimum; the branch guarantees a
            // non-negative minimum, so the count is not negative.
            int aCount = (int)Math.abs( Math.floor( m_YMinValue / m_YAbsGradLabel ) );
            m_YMinLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, aCount );
            
            // Counting from the bottom label rather than from zero makes the top label reach the
            // max: (480 - 100) / 100 rounds up to 4, and 4 grads plus 100 give 500.
            m_PlusYLabels = (int) Math.ceil( Math.abs( m_YMaxValue - m_YMinLabelValue ) / m_YAbsGradLabel );
            m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
            m_YMaxLabelValue = FixedDecimal.add( m_YMaxLabelValue, m_YMinLabelValue );
         }
      }
      else
         if ( ( m_YMaxValue <= 0 ) && 
              ( m_YMinValue <= 0 ) )
         {
            // Mirror of the positive case: min -450 gives grad 100, 5 grads and a bottom label of
            // -500, with the top label fixed at 0.
            if (  ( m_YAxisMaxLabelValue == Double.MAX_VALUE ) && 
                  ( m_YAxisMinLabelValue == Double.MAX_VALUE ) )
            {
               m_PlusYLabels = 0;
               m_YMaxLabelValue = 0;

               double   MinValue = m_YMinValue;

               setYAbsGradLabel(Math.abs(MinValue));

               m_MinusYLabels = (int)Math.ceil( Math.abs( MinValue ) / m_YAbsGradLabel );
               m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
            }
            else // For Specified min and max.
            {  
               m_PlusYLabels = 0;
               
               // Only a caller maximum may keep the axis below zero.
               if ( ( m_YAxisMaxLabelValue == Double.MAX_VALUE ) &&
                    ( m_YMaxValue < 0 ) )
               {
                  m_YMaxValue = 0;
               }

               // Example: min -480 with caller max -120 gives range 360 and grad 100, a top label
               // of -100 from ceil(-1.2) = -1, and 4 minus grads down to -500.
               setYAbsGradLabel( Math.abs( FixedDecimal.subtract( m_YMaxValue, m_YMinValue ) ) );

               // Ceil on a negative quotient moves toward zero, so the top label sits at or above
               // the max.
               int aCount = (int)Math.abs( Math.ceil( m_YMaxValue / m_YAbsGradLabel ) );
               m_YMaxLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, aCount );
               
               // Counted from the top label so that the bottom label reaches the min; the result
               // is the top label plus the negative span.
               m_MinusYLabels = (int) Math.ceil( Math.abs( FixedDecimal.subtract(m_YMinValue, m_YMaxLabelValue) ) / m_YAbsGradLabel );
               m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
               m_YMinLabelValue = FixedDecimal.add( m_YMaxLabelValue, m_YMinLabelValue );
            }
         }
         else
            if ( ( m_YMaxValue >= 0 ) && 
                 ( m_YMinValue <= 0 ) )
            {
               double tempValue;
      
               // Mixed signs: the grad comes from the larger magnitude, and each side is rounded
               // up separately, so max 450 and min -120 give grad 100, 5 plus grads up to 500 and
               // 2 minus grads down to -200.
               if( Math.abs( m_YMaxValue ) >= Math.abs( m_YMinValue ) )
               {
                  tempValue = Math.abs( m_YMaxValue );
               }
               else
               {
                  tempValue = Math.abs( m_YMinValue );
               }
               
               setYAbsGradLabel(Math.abs(tempValue));
               m_PlusYLabels = (int)Math.ceil( Math.abs( m_YMaxValue ) / m_YAbsGradLabel );
               m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
               m_MinusYLabels = (int)Math.ceil( Math.abs( m_YMinValue ) / m_YAbsGradLabel );
               m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
            }
   }
   
   /*-------------------------------------------------------------------------------*/
   
   /**
    * Finds the longest Y-axis label string among all grads
    * from the minimum to the maximum label value.
    */
   
   public void  setYMaxLabelWidthString() 
   {      
      // Compares character counts, not pixel widths, over every label from the bottom value up:
      // for -200 to 500 in steps of 100 that is 8 values, and -200 wins with 4 characters.
      String m_LabelWidthString="";
            
      double m_YValue = m_YMinLabelValue;
      // Grads below zero plus grads above zero, plus one, is the number of label values, both ends
      // included.
      int increment = m_PlusYLabels + m_MinusYLabels;

      NumberFormat  aNumFormat   = NumberFormat.getInstance();
      
      for (int i = 0; i <= increment; i++)
      {         
         // Each value is formatted the way getYMaxLabelString formats one, so the measured string
         // matches those getters.
         if ( m_YValue == Math.ceil( m_YValue ) )
         {
            if ( m_fYAxisCommaFormat )
            {
               String labelText = aNumFormat.format( m_YValue );
               if (m_LabelWidthString.length() < labelText.length())
               {
                  m_LabelWidthString = labelText;
               }
            }
            else
            {
               String labelText = String.valueOf( (long)m_YValue );

               if (m_LabelWidthString.length() < labelText.length())
               {
                  m_LabelWidthString = labelText;
               }
            }
         }
         else
         {
            String aLabelString = String.valueOf( m_YValue );
            if ( m_LabelWidthString.length() < aLabelString.length() )
            {
               m_LabelWidthString = aLabelString;
            }
         }
         // Steps by repeated addition from the bottom label; the strict comparisons above keep the
         // first of equally long strings.
         m_YValue = FixedDecimal.add( m_YValue, m_YAbsGradLabel );
      }      
      m_YMaxLabelWidthString = m_LabelWidthString;
   }
   
   /*-------------------------------------------------------------------------------*/
   
   public void setYMaxLabelWidthString(String val)
   {
      // Lets a caller override the measured string; a later call to setYMaxLabelWidthString()
      // replaces it again.
      m_YMaxLabelWidthString = val;
   }   
   
   /*-------------------------------------------------------------------------------*/
   
   
   public void setYAbsGradLabel(double val)
   {
      // A zero range has no logarithm, so the grad is set to 0 and the table entry is left as it
      // was.
      if ( val == 0 )
      {
         m_YAbsGradLabel = 0;
         return;
      }

      // LogValue is the power of ten at or below val, and LongValue the leading part in the range
      // 1 to below 10: val 450 gives 2 and 4.5, and val 0.073 gives -2 and 7.3.
      int      LogValue    = (int) Math.floor( FixedDecimal.divide( Math.log(val), Math.log(10) ));
      double   LongValue   = FixedDecimal.divide( val, Math.pow(10, LogValue) );
      // Index is the leading digit minus one, 0 to 8, matching the nine table entries; the modulo
      // keeps it inside the table.
      int      Index       = (int) Math.floor( LongValue ) - 1;

      m_YAbsRegGrad = m_GradTab[ Index % m_GradTab.length ];
      // movePointRight scales the entry by the power of ten, and a negative LogValue moves the
      // point left: 450 picks 1.0 and gives 100, while 0.073 picks 2.0 and gives 0.02.
      m_YAbsGradLabel = (new BigDecimal( m_YAbsRegGrad )).movePointRight( LogValue ).doubleValue();
   }

   /*-------------------------------------------------------------------------------*/
   
   public void setYNoOfGrade(int aYNumOfGrade )
   {  // entry ...validation
      //
      //1) full negative
      //2) full positive
      //3) positive to negative
      // lowest value would be 2; anything lower just returns.
      
      if (aYNumOfGrade < 2)
      {
         return;
      }
      
      // The grad is the range split into the requested count and rounded up to a whole number: max
      // 450 with 4 grads gives ceil(112.5) = 113, which setYLabel(double) turns into 4 grads and a
      // top label of 452. A max of 0.6 gives grad 1.
      if  ((m_YMaxValue > 0) &&
           (m_YMinValue >= 0))
      {
         setYLabel( Math.ceil( m_YMaxValue / aYNumOfGrade) );
      }
      else
         if ((m_YMaxValue <= 0) &&
             (m_YMinValue <= 0))
         {
            setYLabel( Math.ceil( Math.abs( m_YMinValue ) / aYNumOfGrade ) );
         }
         else
            if ((m_YMaxValue >= 0) &&
                (m_YMinValue <= 0))
            {
               if (aYNumOfGrade < 2)
               {
                  return;
               }
               
               // Mixed signs split the whole span: max 450 and min -120 with 5 grads give 114,
               // then 4 grads up to 456 and 2 down to -228.
               double   aMaxValue = Math.ceil( ( m_YMaxValue - m_YMinValue ) / aYNumOfGrade );
               setYLabel(aMaxValue);
            }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void setYLabel(double aYGradLabel) 
   {
      // Non-positive grads are ignored and the previous layout stays.
      if ( aYGradLabel <= 0 )
      {
         return;
      }
    
      // Same branch logic as setYLabel(), but the given grad replaces the table grad; each
      // setYAbsGradLabel call below only refreshes m_YAbsRegGrad before the given grad is written
      // back.
      m_YAbsGradLabel = aYGradLabel;
      
      if ( ( m_YMaxValue > 0 ) && 
           ( m_YMinValue >= 0 ) )
      {
         if ( ( m_YAxisMaxLabelValue == Double.MAX_VALUE ) && 
              ( m_YAxisMinLabelValue == Double.MAX_VALUE ) )
         {
            m_MinusYLabels = 0;
            m_YMinLabelValue = 0;
            
            double   MaxValue = m_YMaxValue;
            
            setYAbsGradLabel(Math.abs(MaxValue));
            m_YAbsGradLabel = aYGradLabel;
            
            // With grad 113 and max 450 this gives ceil(3.98) = 4 grads and a top label of 452.
            m_PlusYLabels = (int)Math.ceil( Math.abs( MaxValue ) / m_YAbsGradLabel );
            m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
         }
         else
         {
            m_MinusYLabels = 0;
            
            if ( ( m_YAxisMinLabelValue == Double.MAX_VALUE ) &&
                 ( m_YMinValue > 0 ) )
            {
               m_YMinValue = 0;
            }
            
            setYAbsGradLabel( Math.abs( FixedDecimal.subtract( m_YMaxValue, m_YMinValue ) ) );
            m_YAbsGradLabel = aYGradLabel;

            // The bottom label is the multiple of the given grad at or below the min: min 120 with
            // grad 50 gives 100.
            int aCount = (int)Math.abs( Math.floor( m_YMinValue / m_YAbsGradLabel ) );
            m_YMinLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, aCount );
            
            m_PlusYLabels = (int) Math.ceil( Math.abs( m_YMaxValue - m_YMinLabelValue ) / m_YAbsGradLabel );
            m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
            m_YMaxLabelValue = FixedDecimal.add( m_YMaxLabelValue, m_YMinLabelValue );
         }
      }
      else
         if ( ( m_YMaxValue <= 0 ) && 
              ( m_YMinValue <= 0 ) )
         {
            if ( ( m_YAxisMaxLabelValue == Double.MAX_VALUE ) && 
                 ( m_YAxisMinLabelValue == Double.MAX_VALUE ) )
            {
               m_PlusYLabels = 0;
               m_YMaxLabelValue = 0;

               double   MinValue = m_YMinValue;
               
               setYAbsGradLabel(Math.abs(MinValue));
               m_YAbsGradLabel = aYGradLabel;
               
               // Min -450 with grad 113 gives 4 minus grads and a bottom label of -452.
               m_MinusYLabels = (int)Math.ceil( Math.abs( MinValue ) / m_YAbsGradLabel );
               m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
            }
            else
            {  
               m_PlusYLabels = 0;
               
               if ( ( m_YAxisMaxLabelValue == Double.MAX_VALUE ) &&
                    ( m_YMaxValue < 0 ) )
               {
                  m_YMaxValue = 0;
               }

               setYAbsGradLabel( Math.abs( FixedDecimal.subtract( m_YMaxValue, m_YMinValue ) ) );
               m_YAbsGradLabel = aYGradLabel;

               // Ceil toward zero keeps the top label at or above a negative max: max -120 with
               // grad 50 gives -100.
               int aCount = (int)Math.abs( Math.ceil( m_YMaxValue / m_YAbsGradLabel ) ); 
               m_YMaxLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, aCount );
               
               m_MinusYLabels = (int) Math.ceil( Math.abs( FixedDecimal.subtract(m_YMinValue, m_YMaxLabelValue) ) / m_YAbsGradLabel );
               m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
               m_YMinLabelValue = FixedDecimal.add( m_YMaxLabelValue, m_YMinLabelValue );
            }
         }
         else
            if ( ( m_YMaxValue >= 0 ) && 
                 ( m_YMinValue <= 0 ) )
            {
               // Mixed signs use the given grad on each side independently, with no table lookup.
               m_PlusYLabels = (int)Math.ceil( Math.abs( m_YMaxValue ) / m_YAbsGradLabel );
               m_YMaxLabelValue = FixedDecimal.multiply( m_YAbsGradLabel, m_PlusYLabels );
               m_MinusYLabels = (int)Math.ceil( Math.abs( m_YMinValue ) / m_YAbsGradLabel );
               m_YMinLabelValue = -1 * FixedDecimal.multiply( m_YAbsGradLabel, m_MinusYLabels );
            }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void  setXMinValue()
   {
      int         aRowNo = m_XLabelList.size();
      double      aXMinValue = Double.MAX_VALUE;
      
      // A caller minimum skips the scan entirely, so the labels are not parsed in that case.
      if ( m_XAxisMinLabelValue != Double.MAX_VALUE )
      {
         aXMinValue = m_XAxisMinLabelValue;
      }
      else
      {
         double      aXValue   = Double.MAX_VALUE;         

         // Each label's toString must parse as a double; with an empty list the min stays
         // Double.MAX_VALUE.
         for ( int i = 0; i < aRowNo; i++ )
         {
            Object aLabel = m_XLabelList.elementAt( i );
            aXValue  = (new Double(aLabel.toString())).doubleValue();

            if ( aXMinValue > aXValue )
            {
               aXMinValue = aXValue;
            }
         }
      }
      m_XMinValue = aXMinValue;
   }

   /*-------------------------------------------------------------------------------*/
   
   public void  setXMaxValue()
   {
      double   m_DataValue;

      boolean  fAllValueAreZeros = true;
      
      double  aXMaxValue = -Double.MAX_VALUE;
      
      int       aRowNo = m_XLabelList.size();
      
      // A caller maximum skips both the scan and the all-zero fallback, unlike the Y side, where
      // the fallback wins.
      if ( m_XAxisMaxLabelValue != Double.MAX_VALUE )
      {
         aXMaxValue = m_XAxisMaxLabelValue;
      }
      else
      {
         Object   aLabel;
         
         for ( int i = 0; i < aRowNo; i++)
         {
            aLabel      = m_XLabelList.elementAt(i);
            m_DataValue = (new Double(aLabel.toString())).doubleValue();

            if ( m_DataValue != 0 )
            {
               fAllValueAreZeros = false; // Not All Values are Zeros.
            }
            
            if ( aXMaxValue < m_DataValue )
            {
               aXMaxValue = m_DataValue;
            }
         }
         
         if ( fAllValueAreZeros ) // If All Xlabels are Zeros, put some value
         {                        // that is greater than the minimum value.
            aXMaxValue = 1;
         }
      }
      m_XMaxValue = aXMaxValue;      
   }
   
   /*-------------------------------------------------------------------------------*/

   public void setXLabel(double aXGradeLabel) 
   {  // when Range of values for Various Xlabels is specified.
      
      // A non-positive grad falls back to the table-driven layout.
      if ( aXGradeLabel <= 0 )
      {
         setXLabel(); // Default or Min and Max Specified.
         return;
      }
    
      // Unset bounds are replaced by the extremes and stay replaced, so later calls see them as
      // caller bounds. Unless an extreme is itself Double.MAX_VALUE, data-derived layouts
      // therefore take the range branches below, whose bottom label is a grad multiple at or below
      // the minimum rather than 0.
      if ( m_XAxisMinLabelValue == Double.MAX_VALUE )
      {
         m_XAxisMinLabelValue = m_XMinValue;
      }

      if ( m_XAxisMaxLabelValue == Double.MAX_VALUE )
      {
         m_XAxisMaxLabelValue = m_XMaxValue;
      }
      
      m_XAbsGradLabel = aXGradeLabel;

      if ( ( m_XMaxValue > 0 ) && 
           ( m_XMinValue >= 0 ) )
      {
         if ( ( m_XAxisMaxLabelValue == Double.MAX_VALUE ) && 
              ( m_XAxisMinLabelValue == Double.MAX_VALUE ) )
         {
            m_MinusXLabels    = 0;
            m_XMinLabelValue  = 0;
            m_PlusXLabels     = (int)Math.ceil( Math.abs( m_XMaxValue ) / m_XAbsGradLabel );
            m_XMaxLabelValue  = FixedDecimal.multiply( m_XAbsGradLabel, m_PlusXLabels );
         }
         else
         {
            m_MinusXLabels = 0;
            
            if ( ( m_XAxisMinLabelValue == Double.MAX_VALUE ) &&
                 ( m_XMinValue > 0 ) )
            {
               m_XMinValue = 0;
            }

            if ( m_XMinValue == m_XMaxValue )
            {
               m_XMinValue = 0;
            }
            
            // Labels 3 to 47 with grad 10: the bottom label is floor(0.3) = 0 grads, so 0, then
            // ceil(4.7) = 5 grads give a top label of 50.
            int aCount = (int)Math.abs( Math.floor( m_XMinValue / m_XAbsGradLabel ) );
            m_XMinLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, aCount );
            
            m_PlusXLabels  = (int) Math.ceil( Math.abs( m_XMaxValue - m_XMinLabelValue ) / m_XAbsGradLabel );
            m_XMaxLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, m_PlusXLabels );
            m_XMaxLabelValue = FixedDecimal.add( m_XMaxLabelValue, m_XMinLabelValue );
         }
      }
      else
         if ( ( m_XMaxValue <= 0 ) && 
              ( m_XMinValue <= 0 ) )
         {
            if ( ( m_XAxisMaxLabelValue == Double.MAX_VALUE ) && 
                 ( m_XAxisMinLabelValue == Double.MAX_VALUE ) )
            {
               m_PlusXLabels = 0;
               m_XMaxLabelValue = 0;
               m_MinusXLabels = (int)Math.ceil( Math.abs( m_XMinValue ) / m_XAbsGradLabel );
               m_XMinLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, m_MinusXLabels );
            }
            else
            {  
               m_PlusXLabels = 0;
               
               if ( ( m_XAxisMaxLabelValue == Double.MAX_VALUE ) &&
                    ( m_XMaxValue < 0 ) )
               {
                  m_XMaxValue = 0;
               }

               // Equal bounds would leave no span, so the top end is moved to 0.
               if ( m_XMinValue == m_XMaxValue )
               {
                  m_XMaxValue = 0;
               }

               // Ceil on the negative quotient keeps the top label at or above the max.
               int aCount = (int)Math.abs( Math.ceil( m_XMaxValue / m_XAbsGradLabel ) ); 
               m_XMaxLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, aCount );
               
               m_MinusXLabels = (int) Math.ceil( Math.abs( FixedDecimal.subtract(m_XMinValue, m_XMaxLabelValue) ) / m_XAbsGradLabel );
               m_XMinLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, m_MinusXLabels );
               m_XMinLabelValue = FixedDecimal.add( m_XMaxLabelValue, m_XMinLabelValue );
            }
         }
         else
            if ( ( m_XMaxValue >= 0 ) && 
                 ( m_XMinValue <= 0 ) )
            {
               // Mixed signs round each side up separately with the given grad.
               m_PlusXLabels = (int)Math.ceil( Math.abs( m_XMaxValue ) / m_XAbsGradLabel );
               m_XMaxLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, m_PlusXLabels );
               m_MinusXLabels = (int)Math.ceil( Math.abs( m_XMinValue ) / m_XAbsGradLabel );
               m_XMinLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, m_MinusXLabels );
            }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void setXAbsGradLabel(double val)
   {
      if ( val == 0 )
      {
         m_XAbsGradLabel = 0;    
         return;
      }

      // Same leading-digit lookup as setYAbsGradLabel, but the table entry is not kept in a field:
      // a range of 44 gives power 1, leading part 4.4, entry 1.0 and grad 10.
      int      LogValue    = (int) Math.floor( FixedDecimal.divide( Math.log(val), Math.log(10) ));
      double   LongValue   = FixedDecimal.divide( val, Math.pow(10, LogValue) );
      int      Index       = (int) Math.floor( LongValue ) - 1;

      double   aXAbsRegGrad= m_GradTab[Index % m_GradTab.length];

      m_XAbsGradLabel = (new BigDecimal(aXAbsRegGrad)).movePointRight(LogValue).doubleValue();
   }

   /*-------------------------------------------------------------------------------*/
   
   public void setXLabel() 
   {
      // As in setXLabel(double), unset bounds are filled from the extremes and stay filled.
      if ( m_XAxisMinLabelValue == Double.MAX_VALUE )
      {
         m_XAxisMinLabelValue = m_XMinValue;
      }

      if ( m_XAxisMaxLabelValue == Double.MAX_VALUE )
      {
         m_XAxisMaxLabelValue = m_XMaxValue;
      }
      
      if ( ( m_XMaxValue > 0 ) && 
           ( m_XMinValue >= 0 ) )
      {
         if ( ( m_XAxisMaxLabelValue == Double.MAX_VALUE ) && 
              ( m_XAxisMinLabelValue == Double.MAX_VALUE ) )
         {
            m_MinusXLabels    = 0;
            m_XMinLabelValue  = 0;
            
            double   aXMaxValue = m_XMaxValue;
            
            setXAbsGradLabel(Math.abs(aXMaxValue));
            
            m_PlusXLabels  = (int)Math.ceil( Math.abs( aXMaxValue ) / m_XAbsGradLabel );
            m_XMaxLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, m_PlusXLabels );
         }
         else
         {
            m_MinusXLabels = 0;
            
            if ( ( m_XAxisMinLabelValue == Double.MAX_VALUE ) &&
                 ( m_XMinValue > 0 ) )
            {
               m_XMinValue = 0;
            }

            if ( m_XMinValue == m_XMaxValue )  // avoid a zero-width range.
            {
               m_XMinValue = 0;
            }
            
            // Labels 120 to 480: range 360 gives grad 100, bottom label 100, ceil(3.8) = 4 grads
            // and a top label of 500.
            setXAbsGradLabel( Math.abs( FixedDecimal.subtract( m_XMaxValue, m_XMinValue ) ) );

            int aCount = (int)Math.abs( Math.floor( m_XMinValue / m_XAbsGradLabel ) );
            m_XMinLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, aCount );
            
            m_PlusXLabels  = (int) Math.ceil( Math.abs( m_XMaxValue - m_XMinLabelValue ) / m_XAbsGradLabel );
            m_XMaxLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, m_PlusXLabels );
            m_XMaxLabelValue = FixedDecimal.add( m_XMaxLabelValue, m_XMinLabelValue );
         }
      }
      else
         if ( ( m_XMaxValue <= 0 ) && 
              ( m_XMinValue <= 0 ) )
         {
            if ( ( m_XAxisMaxLabelValue == Double.MAX_VALUE ) && 
                 ( m_XAxisMinLabelValue == Double.MAX_VALUE ) )
            {
               m_PlusXLabels = 0;
               m_XMaxLabelValue = 0;

               double   aXMinValue = m_XMinValue;
               
               setXAbsGradLabel(Math.abs(aXMinValue));
               
               m_MinusXLabels = (int)Math.ceil( Math.abs( aXMinValue ) / m_XAbsGradLabel );
               m_XMinLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, m_MinusXLabels );
            }
            else
            {  
               m_PlusXLabels = 0;
               
               if ( ( m_XAxisMaxLabelValue == Double.MAX_VALUE ) &&
                    ( m_XMaxValue < 0 ) )
               {
                  m_XMaxValue = 0;
               }

               if ( m_XMinValue == m_XMaxValue )   // avoid a zero-width range.
               {
                  m_XMaxValue = 0;
               }

               // All labels -5: the max moves to 0 above, the range 5 gives grad 1.5, the top
               // label is 0, and ceil(3.33) = 4 grads reach down to -6.
               setXAbsGradLabel( Math.abs( FixedDecimal.subtract( m_XMaxValue, m_XMinValue ) ) );

               int aCount = (int)Math.abs( Math.ceil( m_XMaxValue / m_XAbsGradLabel ) ); 
               m_XMaxLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, aCount );
               
               m_MinusXLabels = (int) Math.ceil( Math.abs( FixedDecimal.subtract(m_XMinValue, m_XMaxLabelValue) ) / m_XAbsGradLabel );
               m_XMinLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, m_MinusXLabels );
               m_XMinLabelValue = FixedDecimal.add( m_XMaxLabelValue, m_XMinLabelValue );
            }
         }
         else
            if ( ( m_XMaxValue >= 0 ) && 
                 ( m_XMinValue <= 0 ) )
            {
               double aXTempValue;
      
               // The larger magnitude sets the grad: labels -120 to 450 give grad 100, 5 grads up
               // to 500 and 2 down to -200.
               if ( Math.abs( m_XMaxValue ) >= Math.abs( m_XMinValue ) )
               {
                  aXTempValue = Math.abs( m_XMaxValue );
               }
               else
               {
                  aXTempValue = Math.abs( m_XMinValue );
               }
               
               setXAbsGradLabel(Math.abs(aXTempValue));

               m_PlusXLabels  = (int)Math.ceil( Math.abs( m_XMaxValue ) / m_XAbsGradLabel );
               m_XMaxLabelValue = FixedDecimal.multiply( m_XAbsGradLabel, m_PlusXLabels );
               m_MinusXLabels = (int)Math.ceil( Math.abs( m_XMinValue ) / m_XAbsGradLabel );
               m_XMinLabelValue = -1 * FixedDecimal.multiply( m_XAbsGradLabel, m_MinusXLabels );
            }
   }

   /*-------------------------------------------------------------------------------*/

   /**
    * Returns no of grads on +ve portion of X-axis
    *
    * @return no of grads on +ve portion of X-axis
    */
   public int getPlusXLabels() 
   {
      return( m_PlusXLabels );
   }

   /*-------------------------------------------------------------------------------*/

   /**
    * Returns no of grads on -ve portion of X-axis
    *
    * @return no of grads on -ve portion of X-axis
    */
   public int getMinusXLabels()
   {
      return( m_MinusXLabels );
   }

   /*-------------------------------------------------------------------------------*/

   /**
    * Returns the absolute grad value of X-axis
    *
    * @return absolute grad value of X-axis
    */
   public double getXAbsGradLabel()
   {
      return( m_XAbsGradLabel );
   }

   /*-------------------------------------------------------------------------------*/

   /**
    * Returns maximum X-axis label value.
    *
    * @return maximum X-axis label value.
    */
   public double getXMaxLabelValue()
   {
      return( m_XMaxLabelValue );
   }

   /*-------------------------------------------------------------------------------*/

   /**
    * Returns Minimum X-axis label value.
    *
    * @return Minimum X-axis label value.
    */
   public double getXMinLabelValue()
   {
      return( m_XMinLabelValue );
   }
   
   /*-------------------------------------------------------------------------------*/
}

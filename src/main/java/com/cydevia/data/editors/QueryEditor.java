package com.cydevia.data.editors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyEditor;

import com.cydevia.common.Common;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class QueryEditor extends JPanel implements PropertyEditor {

   /**
    * Created in the constructor, so getValue and setValue rely on the constructor having run.
    */
   private JTextArea  sqlquery;
   private JLabel     lsql;
   
   /**
   * @return no tags
   */
   public String[] getTags() {
     return null;
   }
   
   
   /**
   * Paint a representation of the value into a given area of screen real estate.
   * Note that the propertyEditor is responsible for doing its own clipping so that it
   * fits into the given rectangle.
   */
   public void paintValue( Graphics gfx, Rectangle box ) {
       gfx.setColor( Color.red );
       gfx.translate( box.x, box.y );
       gfx.draw3DRect( 0, 0, box.width-1, box.height-1, true );
       gfx.setColor( Color.black );
       gfx.setFont( new Font("Arial",Font.PLAIN,10) );
       gfx.drawString( "Sql Query", 8, 10 );
   }
   
   
   /**
   * Set the value that is to be edited by this editor.
   */
   public void setValue(Object query) {
       
       // A null value keeps the text already shown. Any non-String value fails the cast with
       // ClassCastException.
       if (query !=null)
           sqlquery.setText((String)query);
       
       /* Notify the PropertyChangeLister :
       the setValue reset all asset */
       firePropertyChange("",null,null);
   }
   
   
   /* Fixed margin of 5 pixels on each side */
   public Insets getInsets(){
     return new Insets(5,5,5,5);
   }
   
   
   /** 
   * Returns true to denote that this propertyEditor can offer a
   * custom editor.
   *
   * @return true.
   */
   public boolean supportsCustomEditor() {
       return true;
   }
   
   
   /**
   * Get the preferred size of this custom editor.
   *
   * @return Dimension object containing the width/height
   * of this custom editor.
   */
   public Dimension getPreferredSize() {
       return new Dimension(350,250);
   }
   
   
   /** 
   * Get the value from this custom editor
   */
   public Object getValue() {    
       // Returns the text exactly as typed, including an empty string when nothing was entered.
       return sqlquery.getText();
   }
   
   
   /**
   * @return null : this editor doesn't support text
   */
   public String getAsText() {
       return null;
   }
   
   
   /**
   * @return this custom editor as Component for the UI
   */
   public Component getCustomEditor(){
       return this;
   }
   
   
   /**
   * can paint
   */
   public boolean isPaintable() {
       return true;
   }
   
   
   /**
   * Nothing
   */
   public void setAsText(String str) {
   }
   
   
   /**
   * @return the query enclosed in double quotes
   */
   public String getJavaInitializationString() {
       
       String str = ""; 
       
       // The query is placed between quotes, with any quote, backslash or line break inside it
       // escaped.
       String query = (String)getValue();
       query = Common.replace(query, "\\", "\\\\");
       query = Common.replace(query, "\"", "\\\"");
       query = Common.replace(query, "\n", "\\n");
       query = Common.replace(query, "\r", "\\r");
       str += "\"" +query+ "\"";
       
       return str;
   }
   
   
   /**
   * Contruct a SQL Query editor
   */
   public QueryEditor() {
       // The 5-pixel gaps together with the 5-pixel insets keep the label and text area off the
       // edges.
       setLayout(new BorderLayout(5,5));
       
       lsql = new JLabel("SQL Query :");
       sqlquery  = new JTextArea("");
       
       add(lsql,"North");
       // The scroll pane takes the center, so the text area gets all the space below the label.
       add(new JScrollPane(sqlquery),"Center");
   }
   
   
}

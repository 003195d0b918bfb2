package com.cydevia.data.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.security.AccessController;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import sun.security.action.GetPropertyAction;

/**
* a PropertyEditor (and a Panel) that suggests urls, drivers, datas,...
* for the Database connection
*/
public class ConnectionPropertiesEditor extends JPanel 
           implements PropertyEditor, ActionListener 
{
  /**
   * The DSNs button, right of the url, lets the user choose a data source name; actionPerformed
   * acts only when it is the event source.
   */
  private JButton dsn;
  private JComboBox url;
  private JComboBox driver;
  private JTextField login;
  private JTextField passwd;
  
  /**
   * Subnames taken from checked URLs are collected here and offered by the DSNs dialog.
   */
  private Vector dsnVect;
  
  /**
  * Create a ConnectionProperties Editor 
  */
  public ConnectionPropertiesEditor() 
  {
    
    /* The Layout must be null */
    setLayout(null);
    
    /* We need an appreciable font */
    setFont(new Font("Arial",Font.PLAIN, 11));
    
    // Rows are placed by hand 21 pixels apart, at y = 10, 31, 52 and 73, because the layout is
    // null.
    JLabel   urlLabel = new JLabel( "URL" );
    JLabel   driverLabel = new JLabel( "Driver" );
    JLabel   loginLabel = new JLabel( "Login" );
    JLabel   passwordLabel = new JLabel( "Password" );
    
    urlLabel.setBounds(20,10,80,20);
    driverLabel.setBounds(20,31,80,20);
    loginLabel.setBounds(20,52,80,20);
    passwordLabel.setBounds(20,73,80,20);
    
    urlLabel.setForeground(Color.black);
    driverLabel.setForeground(Color.black);
    loginLabel.setForeground(Color.black);
    passwordLabel.setForeground(Color.black);
    
    add( urlLabel );
    add( driverLabel );
    add( loginLabel );
    add( passwordLabel );
    
    url    = new JComboBox();
    driver = new JComboBox();
    login  = new JTextField("");
    passwd = new JPasswordField("") ;
    
    dsn    = new JButton(" DSNs ");
    dsn.setMargin(new java.awt.Insets(0,0,0,0));
    
    /* Set the size and position of the all asset 
     * inside a Panel with fixed size */
    url.setBounds(85,10,200,20);
    driver.setBounds(85,31,200,20);
    login.setBounds(85,52,200,20);
    passwd.setBounds(85,73,200,20);
    
    dsn.setBounds(290,10,60,20);
    
    url.setEditable(true);
    driver.setEditable(true);
    login.setFont( url.getFont() );
    passwd.setFont( url.getFont() );
    
    dsn.addActionListener(this);
    
    add( url );
    add( driver ); 
    add( login );
    add( passwd );
    add( dsn );
    
    // Every new editor starts from a fresh list, which is empty when DataSources returns nothing.
    dsnVect = DataSources.getDataSources();
    
    // Loading must come first. Drivers named in jdbc.drivers then register with DriverManager and
    // appear in the list built below.
    loadInitialDrivers();
    
    driver.removeAllItems();
    
    Enumeration e = DriverManager.getDrivers();
    
    while (e.hasMoreElements()) {
    
      Driver d = (Driver)(e.nextElement());
      driver.addItem( d.getClass().getName() );
    }
    
  }
  
  
  public boolean isPaintable() {
    return true;
  }
  
  
  /**
  * Get the preferred size of this custom editor.
  *
  * @return Dimension object containing the width/height
  * of this custom editor.
  */
  public Dimension getPreferredSize() {
     return new Dimension(370,200);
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
  * Forces the passed text value to be displayed if this 
  * property editor is interested in text-based representation of 
  * objects. ( null here )
  */
  public void setAsText(String text) {
  }
  
  
  /**
  * @return null : this propertyEditor doesn't support tags
  */
  public String[] getTags() {
    return null;
  }
  
  
  /**
  * @return null : this propertyEditor doesn't support text
  */
  public String getAsText() {
    return null;
  }
  
  
  /**
  * @return JavaInitialization string for this ConnectionProperties
  */
  public String getJavaInitializationString() {
    
    // Reads the current UI state, not the last value passed to setValue.
    ConnectionProperties con = (ConnectionProperties) getValue();
    
    String str = "";
    
    str += "new "+con.getClass().getName()+"("; 
     
    // Values are inserted between quotes exactly as returned. An unselected combo contributes the
    // text "null".
    str += "\""+con.getURL()+"\",";
    str += "\""+con.getDriver()+"\",";
    str += "\""+con.getUser()+"\",";
    str += "\""+con.getPassword()+"\"";
    
    str += ")";
    
    return str;
  }
  
  
  /**
  * Set the value that is to be edited by this editor.
  */
  public void setValue( Object o ) {
    
    // A null argument is handled below. Any other type fails this cast with ClassCastException.
    ConnectionProperties con = (ConnectionProperties) o;
    
    if (con == null) {
      
      url.setSelectedItem(null);
      driver.setSelectedItem(null);
      
      login.setText("");
      passwd.setText("");
      
    } else {
      
      /* Check the connection for update the url and driver lists */
      checkConnection(con);
      
      /* Fill the update the ui */
      url.setSelectedItem(con.getURL());
      // checkConnection runs before these selections, so a new subprotocol is already in the url
      // list.
      driver.setSelectedItem(con.getDriver());
      
      login.setText(con.getUser());
      passwd.setText(con.getPassword());
    }
    
    /* Notify the PropertyChangeLister :
       the setValue reset all asset */
    firePropertyChange("",null,null);
  }
  
  
  /**
  * Get the value from this custom editor
  */
  public Object getValue() {
    
    // Concatenating with "" turns a null selection into the four-letter string "null", never into
    // null.
    String selectedUrl = ""+url.getSelectedItem();
    String selectedDriver = ""+driver.getSelectedItem();
    String user = login.getText();
    String password = passwd.getText();
    
    return new ConnectionProperties(selectedUrl,selectedDriver,user,password);
  }
  
  
  /**
  * @return this custom editor as Component for the UI
  */
  public Component getCustomEditor() {
      return this;
  }
  
  
  /**
  * Paint a representation of the value into a given area of screen real estate.
  * Note that the propertyEditor is responsible for doing its own clipping so that it
  * fits into the given rectangle.
  */
  public void paintValue( Graphics gfx, Rectangle box ) {
    
    // The origin is shifted to the box corner. The rectangle is drawn one pixel smaller so its
    // edges stay inside the box.
    gfx.setColor( Color.red );
    gfx.translate( box.x, box.y );
    gfx.draw3DRect( 0, 0, box.width-1, box.height-1, true );
    gfx.setColor( Color.black );
    gfx.setFont( new Font("Arial",Font.PLAIN,10) );
    gfx.drawString( "Database Property", 8, 10 );
  }
  
  
  /**
  * Check the oConnect object for update the url and the driver list
  */
  private void checkConnection( ConnectionProperties oConnect ) {
    
    String       accesString = oConnect.getURL();
    String       driverString = oConnect.getDriver();
    String       userString = oConnect.getUser();
    String       passString = oConnect.getPassword();   
    
    // Without both a url and a driver nothing can be checked, so the lists stay as they are.
    if ((accesString == null) || (driverString == null)
        || (accesString.length() == 0) || (driverString.length() == 0))
          return;
          
    Driver       driverCheck = null;
    Properties   oProp = new Properties();
       
    oProp.setProperty("user",userString);
    oProp.setProperty("password",passString);
    
    try {
       
      Class newDriver = null;
       
      try {
         /* Look for class attribute */  
         newDriver = Class.forName(driverString);
         
      } catch (Exception  e) {
         
         // An unloadable driver class only prints a message; the lists are left unchanged.
         System.out.println("Driver "+driverString+"could not be loaded");
         return;
      }
         
      if (newDriver !=null)
         driverCheck = (Driver)(newDriver.newInstance());
       
      if (driverCheck != null) {
         
        if (driverCheck.acceptsURL(accesString)) {
              
              /*
               * URLs are in the form : jdbc:subprotocol:subname
               * We only want jdbc:subprotocol
               */
              int     nend = accesString.indexOf( ":",
                           accesString.indexOf( ":" )+1 );
              // For "jdbc:odbc:mydb", the second colon is at index 9, so access is "jdbc:odbc" and
              // base (below) is "mydb".
              String access = accesString.substring(0,nend);
              
              /* Look for an item that containts this access */
              for (int i=0;i<url.getItemCount();i++)
                  if (access.equals(url.getItemAt(i)))
                      return;
             
              /* Add a new entry */
              url.addItem(access);
 
              // A subprotocol already in the list returns above, so this point is reached only the
              // first time it is seen.
              String base = accesString.substring(nend+1);
              
              // This keeps dsnVect free of duplicates.
              if (dsnVect.indexOf(base)==-1)
                 dsnVect.addElement(base);
           
          } else {
                System.out.println("URL " + accesString
                        + " is not accepted by the driver " + driverString);
          }
             
      }
       
    } catch (Exception le) {
    }
    
  }
  
  /**
  * Loads the drivers listed in the jdbc.drivers system property
  */
private static void loadInitialDrivers()
    {
    String drivers;
    try {
      // This reads the jdbc.drivers system property inside a privileged block. Any failure is
      // treated as the property being unset.
      drivers = AccessController.doPrivileged(
                     new GetPropertyAction("jdbc.drivers")
                  );
    } catch (Exception ex) {
      drivers = null;
      }

    
    if (drivers == null)
        return;
    
    while(drivers.length() != 0) {
	// The property is a colon-separated list. "a.B::c.D" loads a.B and c.D, and the empty entry
	// between the colons is skipped.
	int x = drivers.indexOf(':');
	String driver;
	if(x < 0) {
	    driver = drivers;
	    drivers = "";
	} else {
	    driver = drivers.substring(0, x);
	    drivers = drivers.substring(x+1);
	}
	if(driver.length() == 0) {
	    continue;
	}
	try {
	    System.out.println("DriverManager.Initialize: loading " + driver);
	    // The class is initialised with the system class loader so that its static initialiser can
	    // register it with DriverManager.
	    Class.forName(driver, true, ClassLoader.getSystemClassLoader());
	} catch (Exception ex) {
	    // One failing name is reported and the remaining names are still tried.
	    System.out.println("DriverManager.Initialize: load failed: " + ex);
	    }
	}
    }
  
  /**
  * Lets the user choose a data source name and appends it to the url
  */
  public void actionPerformed (ActionEvent e ) {
  
    if (e.getSource() == dsn ) {
      
      // The choices come from dsnVect. Cancel returns null and leaves the url untouched.
      Object dsnName = JOptionPane.showInputDialog(
         null,"Choose a Data Sourse Name","Input",
          JOptionPane.INFORMATION_MESSAGE,
          null, dsnVect.toArray(), null);
      
       if (dsnName != null) {
        
         // The chosen name is joined to the current url text (jdbc:subprotocol) with the colon
         // that checkConnection split them at.
         String base = url.getSelectedItem() + ":" + dsnName.toString();
          
         url.setSelectedItem(base);
       }
      
    }
  }

 
}

/*
 * Checks encoded registration codes and license keys against a built-in product table, and passes
 * codes, keys and the edition name on to child managers. Both checks decode the string and split
 * it at the delimiter into at least five fields. They then test each field's length and two digit
 * flags, and after that a date or prefix field, a checksum over the decoded text, and a product
 * key looked up in the table. Setting a changed code or key calls checkRegistration when
 * checkOnChange is true.
 */
package com.cydevia.editors;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Checks registration codes and license keys of products */
public class LicenseManager implements Runnable, ActionListener, FocusListener, 
	WindowListener {
	
	private String registrationCode;
	
	private Button closeButton;
   	/**
   	 * Maps a lower-cased product name to the Vector of names that product accepts; it is filled
   	 * once by the static block.
   	 */
   	private static final Hashtable products = new Hashtable();

	private Thread thread;
	static {
	   	products.put("CydeViaChartDesigner".toLowerCase(), 
					 toVector(new String[]{"CydeViaChartDesigner"}));
	}
	/**
	 * StringTokenizer treats runs of this delimiter as one, so empty fields never count toward the
	 * five.
	 */
	private static String delimiter = "?";
	static private String version = "2.0";
	static private Frame frame = null;
	private final static Color background = new Color(231, 215, 183);
	private Dialog dialog;
	private final static Color foreground = new Color(120, 94,  67);
	private final static Font labelFont = new Font("Dialog", Font.BOLD, 12);
	private String edition;
	/**
	 * Children receive every later code, key and edition set on this instance (see addChild).
	 */
	private Vector children = new Vector();
	private boolean checkOnChange;
	private Label versionLabel;
	private String licenseKey = null;
	
	private void reset(){
	}
	private int toCode(char ch) {
		return ch;
	}
    /**
     * Compares the product key, minus its first eight characters, with the product's names. A key
     * of five to seven characters throws StringIndexOutOfBoundsException, which the caller's catch
     * turns into false.
     */
    private boolean checkProductKey(String s, String productName) {
	    Vector v = getProductVector(productName);
	    if (v == null)
	       return false;
	    
	    return containsIgnoreCase(v, s.substring(8));
    }

    /** Checks whether the current license key is valid. */
	public final boolean canExecuteProduct() {
		// Checks the stored key again on each call, so a null key gives false.
		return validateLicenseKey(licenseKey);
	}
	
	/** @see WindowListener */
	public void windowActivated(WindowEvent evt){

	}

	/**
	 *   Check whether the key is valid.  The decoded key must be at least
	 *   26 characters long and hold a valid date, the version, a correct
	 *   checksum and a known product name.
	 */
	private boolean validateLicenseKey(String key) {
	    try {
	        if (key == null) return false;
		    // Decoding keeps the length, so the key itself must have at least 26 characters.
		    if (decode(key) == null || decode(key).length() < 26) return false;
    		
          //Get rid of encryption
    		String k = decode(key);

   			//Validate formatting of key parts
   			StringTokenizer st = new StringTokenizer(k, delimiter);
   			// countTokens sizes the array before the loop fills it, and only the first five fields
   			// are read.
   			String[] parts = new String[st.countTokens()];
			if (parts.length < 5)
				return false;
			
   			for (int i = 0; st.hasMoreTokens();)
   				parts[i++] = st.nextToken();
   			// The second field is six date digits followed by three version characters; the other
   			// fields need two flag characters, at least five characters each for product key and
   			// name, and one final character.
   			if (parts[0].length() != 2 || parts[1].length() != 9
			|| parts[2].length() < 5 || parts[3].length() < 5
			|| parts[4].length() != 1)
			return false;
   			int edition = parts[0].charAt(0);
   			int specialCode = parts[0].charAt(1);
   			String srDate = parts[1].substring(0, 6);
   			String srVersion = parts[1].substring(6, 9);
   			String productKey = parts[2];
   			String productName = parts[3];
   			int days = parts[4].charAt(0);

            if (!Character.isDigit((char) edition)
			|| !Character.isDigit((char) specialCode))
			return false;

	        // The checks run in order and stop at the first one that fails.
	        if (!isValidDate(srDate) || !isVersion(srVersion)
	         || !checksumValid(k) || !checkEditionKey(productKey, productName))
	           return false;

	        return true;
       } catch (Exception ex) {
       	  return false;
       }
	}
    /** Checks to make sure name of product is in the product list */
	private boolean checkEditionKey(String productKey, String productName) {
	    // If the product key equals the product name, the constructor's edition must be among the
	    // product's names; if it matches the edition name, the part after its first eight
	    // characters must be. A null edition throws, and the caller catches that.
	    Vector v = getProductVector(productName);
	    if (v == null)
	       return false;
	       
	    if (productKey.equalsIgnoreCase(productName)) {
	    	return containsIgnoreCase(v, edition);
	    } else if (isEditionName(productKey)) {	      
	       Object n = productKey.substring(8); 
	    	return containsIgnoreCase(v, (String) n);
	    }
	    return false;
	    
    }

    
	private Label createLabel(String s, int type) {
		return createLabel(s, null, type);
	}

   /** Is this the product prefix? */
	private boolean isProductName(String s) { 
		return (s.equalsIgnoreCase("CydeVia"));
		}
	private static Vector toVector(Object[] ob) {
		Vector v = new Vector();
		for (int i = 0; i < ob.length; i++)
			v.addElement(ob[i]);
		return v;
	}

	/**
	 * Creates a license manager for the given edition.
	 * @param buildCode the edition name
	 * @param checkOnChange whether codes are checked when they change
	 */
	public LicenseManager(String buildCode, boolean checkOnChange) {
		this.registrationCode = null;
		this.dialog = null;
		setEdition(buildCode);
		this.checkOnChange = checkOnChange;
	}

	/**
	 * The match ignores case; val must be non-null and every element must be a String.
	 */
	private boolean containsIgnoreCase(Vector source, String val) {
	    for (int i = 0; i < source.size(); i++) {
	      String name = (String) source.elementAt(i);
	      if (name.toLowerCase().equalsIgnoreCase(val.toLowerCase()))
	      	return true;
	    }
	    return false;
	}

    // Registration/Validation -----------------------------------------------------------------
    private boolean isVersion(String s) { return s.equalsIgnoreCase(version);  }

    private boolean isEditionName(String s) {
        return s.equalsIgnoreCase("CydeVia" + edition);
    }
    /**
     * Codes below 48 pass through unchanged. Other characters are folded into a lower range in two
     * steps and then shifted down by b + (a % 10), because % binds tighter than minus.
     */
    private char decodeChar(char x, int a, int b){
    	if(toCode(x) < 48)
    		return x;
     	if(toCode(x) > 117 && toCode(x) < 123)
     		x = (char) (toCode(x) - 59);
     	if(toCode(x) > 90)
     	   x = (char) (toCode(x) - 6);
   		return (char) (toCode(x) - b - a % 10);
    }
    /**
     * One reserved suite name gets a new Vector that merges every product's names; any other name
     * is looked up lower-cased and gives null when unknown.
     */
    private Vector getProductVector(String productName) {
        if (productName.equalsIgnoreCase("CydeViaBeanary")) {
    	   Vector v = new Vector();
    	   for (Enumeration e = products.elements(); e.hasMoreElements(); ) {
    	      Vector f = (Vector) e.nextElement();
    	      for (int i = 0; i < f.size(); i++)
    	        v.addElement(f.elementAt(i));
    	   }
    	   return v;
        }
        return (Vector) products.get(productName.toLowerCase());
    }
	private String versionText() {
		return "CydeVia " + edition + " " + version;
	}
    /**
     * The last character must have code 48 + (sum of all earlier codes) % 43, which falls between
     * 48 and 90: earlier codes summing to 100 need code 48 + 14 = 62.
     */
    private boolean checksumValid(String key) {
        int checksum = 0;
		for (int i = 0; i < key.length() - 1; i++)
		  checksum += toCode(key.charAt(i));
		if (key.charAt(key.length() - 1) == (char) (checksum % 43 + 48))
		  return true;

        return false;
	}
	private Label createTitleLabel(String text, Color foregroundColor) {
		return createLabel(text, foregroundColor, Font.BOLD);
	}

	/**
	 * The weight is (code of the second character - 1) / 2 - 48, with integer division. That
	 * position becomes the character 48 + weight, and every other position goes through decodeChar
	 * with its index and the weight. A string under two characters throws, and both callers catch
	 * that.
	 */
	private String decode(String k) {
       int weight = (((k.charAt(1) - 1) / 2) - 48);
       String value = "";
       char x;
       for(int i = 0; i < k.length(); i++){
            x = k.charAt(i);
       		if( i == 1) // position 1 holds the key weight
			   x = (char)(48+weight);
            else
               x = decodeChar(x, i, weight);
	        value += x;
       }
       return value;
	}

    /**
	 * Sets the registration code on this instance and its children and
	 * checks it when it changed.
	 */
	public void setRegistrationCode(String code) {
		// Children get the code before the equality test, so each of them runs its own test even
		// when this instance's code has not changed.
		for (int i = 0; i < children.size(); i++)
		   ((LicenseManager) children.elementAt(i)).setRegistrationCode(code);

		// This comparison handles null: repeating the current code, null included, skips the
		// check.
		if (code == null ? registrationCode == null : code.equals(registrationCode))
			return;
		
		this.registrationCode = code;
		checkRegistration();
	}	

	/** @see WindowListener */
	public void windowOpened(WindowEvent evt){

	}

   /**
    * Any style other than BOLD is raised by one, so PLAIN (0) becomes BOLD (1) and ITALIC (2)
    * becomes BOLD|ITALIC (3); a null color falls back to the default foreground.
    */
   private Label createLabel(String text, Color color, int type){
   		Label retVal = new Label(text, Label.LEFT);
   		if(type != Font.BOLD)
   		  type++;
   		retVal.setFont(new Font(labelFont.getName(), type, labelFont.getSize()));
   		retVal.setBackground(background);
		if (color == null)
		   color = foreground;
		retVal.setForeground(color); 
   		return retVal;
   }

	/** @see WindowListener */
	public void windowDeiconified(WindowEvent evt){

	}

	/** @see Runnable */
	public void run() {
	}

	/** @see ActionListener */
	public void actionPerformed(ActionEvent evt){
		if(evt.getSource() == closeButton)
			dialog.dispose();
	}

    /**
     * The day and month are two digits each and the year is the rest. The default
     * GregorianCalendar is lenient and rolls over out-of-range values instead of throwing, so only
     * text that Integer.parseInt rejects returns false.
     */
    private boolean isValidDate(String s) {
      try {
    	int day = Integer.parseInt(s.substring(0, 2));
    	int month = Integer.parseInt(s.substring(2, 4));
    	int year = Integer.parseInt(s.substring(4, s.length()));

     	GregorianCalendar gc = new GregorianCalendar(year, month, day);
     	gc.getTime();

	    return true;
	} catch (Exception ex) {
	}
	return false;
  }

  
	/** @see WindowListener */
	public void windowClosing(WindowEvent evt){
		if(evt.getSource()==dialog)
			dialog.dispose();
	}

	/** @see FocusListener */
	public void focusLost(FocusEvent evt){

	}
    
	/**
	 * The license key is checked only when the registration code fails; the method keeps no state
	 * and returns no result.
	 */
	private void checkRegistration() {
	    if (checkOnChange) {
    	   if (!isRegistrationCodeValid(this.registrationCode))
    	      if (canExecuteProduct()) {
    	    	  return;
    	      }
    	 }
	    return;
	}

	/** @see WindowListener */
	public void windowIconified(WindowEvent evt){

	}

	/** @see WindowListener */
	public void windowClosed(WindowEvent evt){

	}

	/** Also have this edition instance for any children instances */
	public void setEdition(String edition) {
       // The edition is set on each child, and the version label is refreshed only after one has
       // been created.
       this.edition = edition;
       for (int i = 0; i < children.size(); i++)
          ((LicenseManager) children.elementAt(i)).setEdition(edition);
          
       if (versionLabel != null)
       	versionLabel.setText(versionText());
	}

	public void setLicenseKey(String key) {
		// Same order as setRegistrationCode: children first, then the equality test, then the
		// check.
		for (int i = 0; i < children.size(); i++)
		   ((LicenseManager) children.elementAt(i)).setLicenseKey(key);

		if (key == null ? this.licenseKey == null : key.equals(this.licenseKey))
			return;
		
		this.licenseKey = key;
		checkRegistration();
	}

	/** @see WindowListener */
	public void windowDeactivated(WindowEvent evt){

	}

	/** @see FocusListener */
	public void focusGained(FocusEvent evt){
	}

	/**
	 * Checks on change by default.
	 */
	public LicenseManager(String buildCode) {
		this(buildCode, true);
	}

	private Panel createPanel(Object[] ob) {
		return new Panel();
	}

	/** Adds a child instance that takes over this instance's registration code and edition. */
	public void addChild(LicenseManager lm) {
	   // The child is added before it takes this instance's code and edition, so later setters
	   // here reach it too; it does not take the license key.
	   children.addElement(lm);
	   lm.setRegistrationCode(registrationCode);
	   lm.setEdition(edition);
    }

	/**
     * Checks the registration code.  The decoded code must be at least
     * 25 characters long and hold the product prefix, a correct checksum
     * and a known product key that is not the edition name.
     */
	private boolean isRegistrationCodeValid(String k) {
   	try {
	        if (k == null) return false;
		    // The decoded text must have at least 25 characters, one fewer than a license key,
		    // because this second field has eight characters instead of nine.
		    if (decode(k) == null || decode(k).length() < 25) return false;

          //Get rid of encryption
    		String s = decode(k);

   			//Validate formatting of key parts
   			StringTokenizer st = new StringTokenizer(s, delimiter);
   			String[] parts = new String[st.countTokens()];
			if (parts.length < 5)
				return false;
			
   			for (int i = 0; st.hasMoreTokens();)
   				parts[i++] = st.nextToken();
   			if (parts[0].length() != 2 || parts[1].length() != 8
			|| parts[2].length() < 5 || parts[3].length() < 5
			|| parts[4].length() != 1)
			return false;
   			int edition = parts[0].charAt(0);
   			int specialCode = parts[0].charAt(1);
   			String srDate = parts[1];
   			String productKey = parts[2];
   			String productName = parts[3];
   			int days = parts[4].charAt(0);

            if (!Character.isDigit((char) edition)
			|| !Character.isDigit((char) specialCode))
			return false;

	        // Here the second field must equal the product prefix, ignoring case; this field gets
	        // no date check.
	        if (!isProductName(srDate) || !checksumValid(s) || !checkProductKey(productKey, productName))
	           return false;
	        
	        if (!productKey.substring(0, 8).equalsIgnoreCase("CydeVia"))
				  return false;

	        if (!isEditionName(productKey))
	          return true;
	       } catch (Exception ex) {
   	}
		return false;
	}

}

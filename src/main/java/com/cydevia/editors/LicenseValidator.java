/*
 * Checks license keys and activation codes against a shifted, delimited format, and passes the
 * user name, key and activation code down a tree of child validators. Each input string is
 * un-shifted by transformKey and split on the delimiter into at least five fields. The fields are
 * checked one by one, then through the shared checksum and a product lookup in productTable.
 * Setters push a new value to every child before comparing it with the stored one, and a changed
 * key or activation code then calls updateLicenseState. The AWT listener methods act only on the
 * close button and the dialog's own window closing, by disposing the dialog.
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
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class LicenseValidator
  implements Runnable, ActionListener, FocusListener, WindowListener
{
  private String licenseKey = null; //current license key
  private String userName;  //registered user name
  /**
   * Compared, ignoring case, with the three-character version suffix of a full key's second field;
   * getTitleText also shows it.
   */
  private static String version = "2.0";
  private Thread worker;
  /**
   * Child validators that receive every key, name and activation code set on this one; each
   * element is cast to LicenseValidator on access.
   */
  private Vector children;
  private String activationCode = null; //delimited activation code
  private Button closeButton;
  /**
   * Set from the constructor's background flag; updateLicenseState tests it first.
   */
  private boolean enforceOnChange;
  /**
   * StringTokenizer treats runs of delimiters as one separator, so empty fields never appear in
   * the split.
   */
  private static String delimiter = "?";
  private java.awt.Dialog dialog = null;
  private static final Color backgroundColor = new Color(231,215,183);
  private static final Color foregroundColor = new Color(120,94,67);
  private static final Font  labelFont = new Font("Dialog", Font.BOLD, 12);
  private static Frame ownerFrame = null;
  private Label statusLabel; //status label showing the title text

  //maps a lower-case product name to the names it authorizes
  private static final Hashtable productTable = new Hashtable();
  static {
    // Keys are lower-cased because lookupProductNames lower-cases the requested name before the
    // lookup; each value lists the names that product covers.
    productTable.put("CydeViaCharts".toLowerCase(),  toVector(new String[] { "CydeViaCharts", "ChartInternal" }));
   }


  public LicenseValidator(String userName) {
    this(userName,true);
  }

  /**
   * The one-argument constructor passes true for background. children must exist before
   * setUserName runs, since that method walks the list.
   */
  public LicenseValidator(String userName, boolean background) {
    this.children = new Vector();
    setUserName(userName); //sets userName and refreshes statusLabel
    this.enforceOnChange = background;
  }

  /**
   * Children are updated before the equality check, so a child whose key differs from this node's
   * still gets the new key. Null is compared null-safely, and updateLicenseState runs only when
   * this node's own key changes.
   */
  public void setLicenseKey(String licenseKey) {
    //iterate through all of our children vector tree and set the key
    for(int i=0; i < this.children.size(); i++) {
      ((LicenseValidator)this.children.elementAt(i)).setLicenseKey(licenseKey);
    }

    if ( licenseKey == null ? this.licenseKey == null : licenseKey.equals(this.licenseKey) )
      return;

    this.licenseKey = licenseKey;

    updateLicenseState();
  }

  /**
   * Has no equality shortcut and does not call updateLicenseState; it pushes the name to children
   * on every call and refreshes the label when one exists.
   */
  public void setUserName(String userName) {
    this.userName = userName;
    for(int i=0; i < this.children.size(); i++) {
      ((LicenseValidator)this.children.elementAt(i)).setUserName(userName);
    }
    //refresh the status label
    if (statusLabel != null)
      statusLabel.setText(getTitleText());
  }

  /**
   * Same order as setLicenseKey: children first, then a null-safe comparison that skips
   * updateLicenseState when the code is unchanged.
   */
  public void setActivationCode(String activationCode) {
    //iterate through all of our children vector tree and set the code
    for(int i=0; i < this.children.size(); i++) {
      ((LicenseValidator)this.children.elementAt(i)).setActivationCode(activationCode);
    }

    if ( activationCode == null ? this.activationCode == null :
         activationCode.equals(this.activationCode) )
      return;

    this.activationCode = activationCode;

    updateLicenseState();
  }

  /**
   * The new child inherits the current activation code and user name but not the license key; the
   * key reaches it on the next setLicenseKey call.
   */
  public void addChild(LicenseValidator child) {
    this.children.addElement(child);
    child.setActivationCode(activationCode);
    child.setUserName(userName);
  }

  /**
   * Re-evaluates the stored key on each call with nothing cached; a null key yields false.
   */
  public final boolean isKeyValid() {
    return isValidFullKey(this.licenseKey);
  }

  public void windowDeiconified(WindowEvent e) {
  }


  /**
   * Only the owned dialog is disposed; closing events from other windows are ignored.
   */
  public void windowClosing(WindowEvent e) {
    if (e.getSource() == this.dialog) {
      this.dialog.dispose();
    }
  }

  public void windowOpened(WindowEvent e) {
  }


  public void windowDeactivated(WindowEvent e) {
  }


  public void windowClosed(WindowEvent e) {
  }


  public void windowIconified(WindowEvent e) {
  }

  public void run() {
  }

  public void windowActivated(WindowEvent e) {
  }

  /** Closes the dialog when the close button is pressed. */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == this.closeButton) {
      this.dialog.dispose();
    }
  }

  public void focusLost(FocusEvent e) {
  }

  public void focusGained(FocusEvent e) {
  }


  /*
   * Text shown in the status label
   */
  private String getTitleText(){
    return "CydeVia " + userName + " " +  version;
  }

  /**
   * Checks an activation code for the vendor code, its checksum and an authorized product entry.
   * @param activationCode String
   * @return boolean
   */
  private boolean isValidActivationCode(String activationCode) {
    try {
      if (activationCode == null) {
        return false;
      }
      // Decoding reads the second character of the raw code, so a code shorter than two characters
      // throws here and the catch turns that into false.
      String keyCode = transformKey(activationCode);
      //the decoded code should be at least 25 characters long
      if (keyCode == null || keyCode.length() < 25) {
        return false;
      }
      StringTokenizer st = new StringTokenizer(keyCode, delimiter);
      // countTokens is read before the tokens, so the array holds exactly the non-empty fields;
      // extra fields beyond five are stored but not checked.
      String[] fields = new String[st.countTokens()];
      if (fields.length < 5) {
        return false;
      }

      int i = 0;
      while (st.hasMoreTokens()) {
        fields[i++] =  st.nextToken() ;
      }
      //field[0] holds two digits
      if (!(fields[0].length() == 2)) {
        return false;
      }
      //field[1] is the vendor code
      if (!(fields[1].length() == 8)) {
        return false;
      }

      //field[2] is the project code
      //field[3] is the product name
      if (!(fields[2].length() >= 5) || !(fields[3].length() >= 5)) {
        return false;
      }

      //field[4] holds the checksum character
      if (!(fields[4].length() == 1) ) {
        return false;
      }
      // portKey is decoded index 1, which transformKey sets to '0' plus the shift, so it is a
      // digit only when the shift lies between 0 and 9.
      char versionKey = fields[0].charAt(0);
      char portKey = fields[0].charAt(1);
      String productCharacter = fields[1];
      String projectCode = fields[2];
      String productName = fields[3];
      char security = fields[4].charAt(0);
      if (!(java.lang.Character.isDigit(versionKey))) {
        return false;
      }
      if (!(java.lang.Character.isDigit(portKey))) {
        return false;
      }
      if(!isVendorCode(productCharacter)) {
        return false;
      }

      // The checksum covers the whole decoded string, delimiters included, not just the fields.
      if(!hasValidChecksum(keyCode)) {
        return false;
      }

      if(!isProductAuthorized(projectCode, productName)) {
        return false;
      }


      //the project code must start with the vendor code
      if (!projectCode.substring(0 , 8).equalsIgnoreCase("CydeVia")) {
        return false;
      }

      //a project code bound to this user's name is rejected
      if (matchesUserProduct(projectCode))
      {
        return false;
      }

      return true;
    }
    catch (Exception ex) {
      // Any runtime error, such as a substring past the end of a short field, is reported as an
      // invalid code rather than thrown.
      return false;
    }
  }

  /**
   * Follows the same decode, split and checksum steps as isValidActivationCode, but needs at least
   * 26 decoded characters and a nine-character second field holding a six-character date and a
   * three-character version.
   */
  private boolean isValidFullKey(String inputKey) {
   try {
      if (inputKey == null) {
        return false;
      }

      String keyCode = transformKey(inputKey);
      if (keyCode == null || keyCode.length() < 26) {
        return false;
      }

      StringTokenizer st = new StringTokenizer(keyCode, delimiter);
      String[] fields = new String[st.countTokens()];
      if (fields.length < 5) {
        return false;
      }

      int i = 0;
      while (st.hasMoreTokens()) {
        fields[i++] =  st.nextToken() ;
      }
      //field[0] holds two digits
      if (!(fields[0].length() == 2)) {
        return false;
      }
      //field[1] is the date (ddMMyy) followed by the version
      if (!(fields[1].length() == 9)) {
        return false;
      }
      //field[2] is the project code
      //field[3] is the product name
      if (!(fields[2].length() >= 5) || !(fields[3].length() >= 5)) {
        return false;
      }
      //field[4] holds the checksum character
      if (!(fields[4].length() == 1) ) {
        return false;
      }

      char versionKey = fields[0].charAt(0);
      char portKey = fields[0].charAt(1);
      // The second field splits at index 6: the first six characters go to isValidDate, the last
      // three to matchesVersion.
      String activation = fields[1].substring(0, 6);
      String version    = fields[1].substring(6, 9);
      String projectCode = fields[2];
      String productName = fields[3];
      char security = fields[4].charAt(0);
      if (!(java.lang.Character.isDigit(versionKey))) {
        return false;
      }
      if (!(java.lang.Character.isDigit(portKey))) {
        return false;
      }
      if(!isValidDate(activation)) {
        return false;
      }


      if(!matchesVersion(version)) {
        return false;
      }

      if(!hasValidChecksum(keyCode)) {
        return false;
      }

      // projectCode is passed as isUserKeyValid's userKey and productName as its projectCode, so
      // the product table is looked up by the fourth field.
      if(!isUserKeyValid(projectCode, productName)) {
        return false;
      }
      return true;
   }
   catch (Exception ex) {
      return false;
   }
  }

                /**
                 * Identity mapping from a char to its numeric value; the character arithmetic
                 * below goes through it.
                 */
                private char charCode(char ch) {
                    return ch;
                 }
		/**
		 * Sums every character but the last and requires the last to equal '0' plus the sum modulo
		 * 43, which lies between '0' and 'Z'. Example: body "AB" sums 65 + 66 = 131, 131 % 43 = 2,
		 * so the last character must be '2'. An empty string throws at the final charAt; both
		 * callers catch it.
		 */
		private boolean hasValidChecksum(String full){

			int checksum = 0;
			for(int i = 0 ; i < full.length() -1; i++){
				checksum += charCode(full.charAt(i));
			}

                        if ( full.charAt(full.length() -1) == ('0' + checksum %43) )
			  return true;
			else
		          return false;
		}
		 /**
		  * The shift is ((c - 1) / 2) - '0' with integer division, c being the second character.
		  * Example: 's' (115) gives 114 / 2 = 57, 57 - 48 = 9. Position 1 is replaced by '0' plus
		  * the shift, so the decoded key carries its own shift as a digit.
		  */
		 private String transformKey(String key) {
		    // the second character tells how to shift the values
			int steps = ((((key.charAt(1)) - 1) / 2) - '0');

			// One output character per input character, so the result has the input's length.
			String newKey = "";
			for(int i = 0; i < key.length(); i++) {
			  char oldChar = key.charAt(i);
			  char newChar;
			  if (i == 1) {
				newChar = (char)('0' + steps);
			  } else {
				newChar = this.shiftChar(oldChar, i, steps);
			  }

			  newKey += newChar;
			}

			return newKey;
		  }

    /**
     * Characters below '0' pass through. Others are folded: 'v' to 'z' drop by 59 to ';' to '?',
     * then anything above 'Z' drops by 6, so 'a' (97) becomes 91. The result is lowered by steps
     * plus the index modulo 10. Example: 'K' (75) at index 12 with steps 3 gives 75 - 3 - 2 = 70,
     * 'F'.
     */
    private char shiftChar(char oldChar, int i, int steps) {
      int oldCode = charCode(oldChar);


      //characters below '0' are left unchanged
      if (oldCode < 48) {
        return oldChar;
      }
      //fold the lowercase letters v..z down
      if (charCode(oldChar) > 'u' && (charCode(oldChar) < ('z' + 1))) {
        oldChar = (char)(charCode(oldChar) - 59);
      }
      if (charCode(oldChar) > 'Z') {
        oldChar = (char)(charCode(oldChar) - 6);
      }
      //shift taking into account the position of the character
      return (char)(charCode(oldChar) - steps - i%10);
    }
    /**
     * Must be static to be callable from the static initializer; copies the elements in order.
     */
    private static Vector toVector(Object[] strArray) {
      Vector vector = new Vector();
      for (int i = 0; i < strArray.length; i++) {
        vector.addElement(strArray[i]);
      }
      return vector;
    }

    /**
     * Reads day, month and year as two, two and the remaining digits. GregorianCalendar is lenient
     * by default, so out-of-range day or month values roll over rather than throw; only unparsable
     * digits make this return false.
     */
    private boolean isValidDate(String date) {
      try{
        int day = Integer.parseInt(date.substring(0, 2));
        int month = Integer.parseInt(date.substring(2, 4));
        int year = Integer.parseInt(date.substring(4, date.length()));

        GregorianCalendar cal = new GregorianCalendar(year, month, day);

        cal.getTime();

        new Date();
        return true;
      }
      catch(Exception ex){
        return false;
      }
    }

    private boolean matchesVersion(String version) {
      return version.equalsIgnoreCase(LicenseValidator.version);
    }

    /**
     * Compares with the vendor prefix followed by the current user name, ignoring case; a null
     * userName becomes the text "null".
     */
    private boolean matchesUserProduct(String projectCode) {
      return projectCode.equalsIgnoreCase("CydeVia" + this.userName);
    }

    private boolean isVendorCode(String projectCode) {
      return projectCode.equalsIgnoreCase("CydeVia");
    }



    /**
     * An unknown product name gives a null list and fails. If userKey equals that name, the user
     * name itself must be listed. If userKey matches the prefix plus the user name, its text from
     * index 8 onward must be listed.
     */
    private boolean isUserKeyValid(String userKey, String projectCode) {
      Vector childOfProductNames = lookupProductNames(projectCode);

      if (childOfProductNames == null) {
        return false;
      }

      if (userKey.equalsIgnoreCase(projectCode)){
        return containsName(childOfProductNames,this.userName);
      }

      if (matchesUserProduct(userKey)) {
        return containsName(childOfProductNames,userKey.substring(8));
      }
      return false;
    }

    /**
     * Accepts when the text from index 8 of userKey is a listed name; a userKey shorter than eight
     * characters throws, which the caller catches.
     */
    private boolean isProductAuthorized(String userKey, String projectCode) {
      Vector childOfProductNames = lookupProductNames(projectCode);
      if (childOfProductNames == null) {
        return false;
      }
      return containsName(childOfProductNames,userKey.substring(8));

    }

    /**
     * Linear, case-insensitive search. A null targetLine throws NullPointerException when the
     * vector is non-empty.
     */
    private boolean containsName(Vector vect,String targetLine){
      String tmp;
      for(int i=0;i<vect.size();i++){
        tmp=((String)vect.elementAt(i)).toLowerCase();
        if(tmp.equalsIgnoreCase(targetLine.toLowerCase()))
          return true;
      }
      return false;
    }

    //from productTable hashtable of ProductName to Vector of Product name strings.
    private Vector lookupProductNames(String projectCode) {
      //the beanary name covers every product in the table
      if (projectCode.equalsIgnoreCase   ("CydeViaBeanary"))
      {
        // A fresh Vector joining every product's list, so duplicates across products are kept and
        // changes to it do not touch productTable; order follows Hashtable enumeration.
        Vector all = new Vector();
        Enumeration elements=productTable.elements();
        Vector v = null;

        while (elements.hasMoreElements()) {
          v = (Vector)elements.nextElement();
          for (int i = 0; i < v.size(); i++) {
            all.addElement(v.elementAt(i));
          }
        }
        return all;
      }
      else {
        // Returns the table's own Vector, or null for an unknown name, which callers treat as not
        // authorized.
        return (Vector)productTable.get(projectCode.toLowerCase());
      }
    }

    private void initialize(){
    }

    private Panel createPanel(Object[] layoutCons){

      Panel panel = new Panel();
      return panel;
    }


    /**
     * Any style other than Font.BOLD is incremented, so PLAIN (0) becomes BOLD (1) and ITALIC (2)
     * becomes BOLD|ITALIC (3); a null color falls back to foregroundColor.
     */
    private Label createLabel(String text, Color textColor, int style) {
      Label label = new Label(text, Label.LEFT);
      if (style != Font.BOLD)
        style++;
      label.setFont(new Font(labelFont.getName(), style, labelFont.getSize()));
      label.setBackground(backgroundColor);
      if (textColor == null)
        textColor = foregroundColor;
      label.setForeground(textColor);
      return label;
    }

    private Label createStyledLabel(String text, int style) {
      return createLabel(text, null, style);
    }
    private Label createBoldLabel(String text, Color textColor) {
      return createLabel(text, textColor, Font.BOLD);

    }


  /**
   * Called after a change of key or activation code. The condition short-circuits on
   * enforceOnChange and checks the activation code before the key.
   */
  private void updateLicenseState() {
    //a valid key without a valid activation code
    if (enforceOnChange && !isValidActivationCode( this.activationCode) && isKeyValid()) {
      }
    }


}

/*
 * Checks registration and license key strings and, as an AWT listener, disposes its dialog when it
 * is closed. Each key is decoded by shifting its characters and split on the static delimiter into
 * at least five tokens. The tokens are then validated by their lengths, digit flags, a
 * character-sum checksum and lookups in the static product table, and any exception becomes false.
 * Registration keys also need a parsable date and the static version. A dialog forwards license
 * key, registration key and user name changes to the children registered through addChild.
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

public class RegistrationDialog
    implements Runnable, ActionListener, FocusListener, WindowListener {
  private static final Font labelFont;

  private boolean enforceLicense;
  private String registrationKey = null;
  private String userName;
  private Thread thread;
  private String licenseKey = null;
  private Button closeButton;
  private Dialog dialog = null;
  private Label statusLabel;
  private static Frame parentFrame;
  /**
   * Copies the array into a new Vector in index order; the static block uses it to build product
   * table entries.
   */
  private static Vector toVector(Object[] os) {
    Vector v = new Vector();
    for (int i = 0; i < os.length; i++) {
      v.addElement(os[i]);
    }
    return v;
  }

  /**
   * Dialogs registered by addChild; each setter forwards its value to every one of them.
   */
  private Vector children = new Vector();
  private void initialize() {
  }

  /**
   * Forwards the key to each child before the equality test, so children are updated even when
   * this dialog's key is unchanged. Only a real change, compared null-safely, stores the key and
   * calls refreshStatus.
   */
  public void setRegistrationKey(String key) {
    Object child;
    int i;

    for (i = 0; i < children.size(); i++) {
      child = children.elementAt(i);
      ( (RegistrationDialog) child).setRegistrationKey(key);
    }

    if (key == null ? registrationKey == null : key.equals(registrationKey)) {
      return;
    }

    registrationKey  = key;

    refreshStatus();
  }

  public RegistrationDialog(String orgName, boolean pEnforceLicense) {
    setUserName(orgName);
    enforceLicense = pEnforceLicense;
  }

  public RegistrationDialog(String orgName) {
    this(orgName, true);
  }

  /**
   * A new child receives the current license key and user name but not the registration key; it
   * gets that only on the next setRegistrationKey call.
   */
  public void addChild(RegistrationDialog child) {
    children.addElement(child);

    child.setLicenseKey(licenseKey);
    child.setUserName(userName);
  }

  /**
   * Any style other than BOLD is raised by one, so PLAIN (0) becomes BOLD (1) and ITALIC (2)
   * becomes BOLD|ITALIC (3); a null color falls back to the default foreground.
   */
  private Label createLabel(String title, Color c, int style) {
    Label l;

    l = new Label(title, Label.LEFT);

    if (style != Font.BOLD) {
      style++;
    }

    l.setFont(new Font(labelFont.getName(), style, labelFont.getSize()));
    l.setBackground(backgroundColor);

    if (c == null) {
      c = foregroundColor;
    }

    l.setForeground(c);

    return l;
  }

  private Label createStyledLabel(String title, int style) {
    return createLabel(title, null, style);
  }

  private Label createDefaultLabel(String title, Color c) {
    return createLabel(title, c, Font.BOLD);
  }

  private Panel createPanel(Object[] os) {
    Panel p;

    p = new Panel();
    return p;
  }

  /**
   * Because && short-circuits, the validators run only when enforceLicense is true, and the
   * registration check runs only when the license check fails.
   */
  private void refreshStatus() {
    if (enforceLicense && !validateLicense(licenseKey) && isRegistrationValid()) {
    }
  }

  public final boolean isRegistrationValid() {
    return validateRegistration(registrationKey);
  }

  /**
   * Propagates the name to every child and, when a status label exists, resets its text to the
   * product name, user name and version separated by spaces.
   */
  public void setUserName(String name) {
    int i;

    userName = name;

    for (i = 0; i < children.size(); i++) {
      ( (RegistrationDialog) children.elementAt(i)).setUserName(userName);
    }

    if (statusLabel != null) {
      statusLabel.setText(buildTitle());
    }
  }

  /**
   * Only the close button disposes the dialog; events from other sources are ignored.
   */
  public void actionPerformed(ActionEvent e) {
    Object src;

    src = e.getSource();

    if (src == closeButton) {
      dialog.dispose();
    }
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    Object src;

    src = e.getSource();

    if (src == dialog) {
      dialog.dispose();
    }
  }

  /**
   * One reserved key name, matched ignoring case, returns a new Vector that merges every product
   * list in Hashtable enumeration order. Any other key is lowercased and looked up, which gives
   * null when it is absent.
   */
  private Vector findProductVectors(String keyName) {
    Enumeration e;
    Vector v = null, v2;

    if (keyName.equalsIgnoreCase("CydeViaBeanary")) {
      v2 = new Vector();
      e = productVectors.elements();

      while (e.hasMoreElements()) {
        v = (Vector)e.nextElement();

        for (int i = 0; i < v.size(); i++)
          v2.addElement(v.elementAt(i));
      }

      return v2;
    } else {
      return (Vector) productVectors.get(keyName.toLowerCase());
    }
  }

  /**
   * If regName equals the key name, the user name must be in that key's list; if it equals product
   * name plus user name, the text from its ninth character must be. In every other case, or when
   * there is no list, the result is false.
   */
  private boolean checkRegistrationCode(String regName, String keyName) {
    Vector v;

    v = findProductVectors(keyName);

    if (v == null) {
      return false;
    }

    if (regName.equalsIgnoreCase(keyName)) {
      return containsProduct(v, userName);
    } else if (matchesOwnerName(regName)) {
      return containsProduct(v, regName.substring(8));
    } else {
      return false;
    }
  }

  /**
   * Compares productName with every listed name, ignoring case; an empty list gives false.
   */
  private boolean containsProduct(Vector v, String productName) {
    String pName;

    for (int i = 0; i < v.size(); i++) {
      pName = (String) v.elementAt(i);

      if (pName.toLowerCase().equalsIgnoreCase(productName.toLowerCase())) {
        return true;
      }
    }

    return false;
  }

  private boolean isProductName(String s) {
    return  s.equalsIgnoreCase("CydeVia");
  }

  private boolean isVersionMatch(String v) {
    return v.equalsIgnoreCase(version);
  }

  /**
   * Looks up the text after the first eight characters of s; a shorter s makes substring throw,
   * and the callers' catch blocks turn that into false.
   */
  private boolean matchesProductKey(String s, String k) {
    Vector v = findProductVectors(k);

    if (v == null) {
      return false;
    } else {
      return containsProduct(v, s.substring(8));
    }
  }

  private boolean matchesOwnerName(String s) {
    return (s.equalsIgnoreCase(productName + userName));
  }

  private int toCode(char c) {
    return (int)c;
  }

  /**
   * The last character must equal '0' plus the sum of all earlier character codes modulo 43, which
   * ranges from '0' to 'Z'. For "AF", the sum is 65, 65 % 43 = 22 and '0' + 22 = 'F', so it
   * passes; callers pass only strings of 25 or more characters.
   */
  private boolean checkChecksum(String s) {
    int checkSum = 0, i;

    for (i = 0; i < s.length() - 1; i++) {
      checkSum += toCode(s.charAt(i));
    }

    if (s.charAt(s.length() - 1) == (char) (checkSum % 43 + '0')) {
      return true;
    }

    return false;
  }

  /**
   * Parses two day digits, two month digits and the rest as the year; GregorianCalendar is lenient
   * by default, so out-of-range values roll over instead of failing, and a non-numeric part is
   * what returns false.
   */
  private boolean isValidDate(String d) {
    try {
      int day, month, year;

      day = Integer.parseInt(d.substring(0, 2));
      month = Integer.parseInt(d.substring(2, 4));
      year = Integer.parseInt(d.substring(4, d.length()));

      new GregorianCalendar(year, month, day).getTime();
      new Date();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * After decoding, the key needs 25 or more characters and five tokens of lengths 2, 8, at least
   * 5, at least 5 and 1, with both characters of the first token digits. Token 1 must be the
   * product name, the checksum must hold over the whole decoded string, and token 2 must be listed
   * under key token 3. Token 2's first eight characters are then compared with the product name,
   * and a token 2 equal to product name plus user name is rejected.
   */
  private boolean validateLicense(String s) {
    int i;
    String[] tokens;

    try {
      if (s == null) {
        return false;
      }

      s = decodeString(s);

      if ( (s == null) || (s.length() < 25)) {
        return false;
      }

      StringTokenizer t = new StringTokenizer(s, tokenDelimiter);

      // The array is sized from countTokens, so extra tokens are stored as well, but only the
      // first five are read.
      tokens = new String[t.countTokens()];

      if (tokens.length < 5) {
        return false;
      }

      i = 0;

      while (t.hasMoreTokens()) {
        tokens[i++] = t.nextToken();
      }

      if ( (tokens[0].length() != 2) || (tokens[1].length() != 8) ||
          (tokens[2].length() < 5) || (tokens[3].length() < 5) ||
          (tokens[4].length() != 1)) {
        return false;
      }

      char checkSumType, licenseType, checksum;
      String license, product, key;

      checkSumType = tokens[0].charAt(0);
      licenseType = tokens[0].charAt(1);
      license = tokens[1];
      product = tokens[2];
      key = tokens[3];
      checksum = tokens[4].charAt(0);

      if (!Character.isDigit(checkSumType) || !Character.isDigit(licenseType)) {
        return false;
      }

      if (! (isProductName(license) && checkChecksum(s) && matchesProductKey(product,
          key))) {
        return false;
      }

      if (! (product.substring(0, 8).equalsIgnoreCase("CydeVia"))) {
        return false;
      }

      if (matchesOwnerName(product)) {
        return false;
      } else {
        return true;
      }
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Codes below '0' pass through unchanged; 'v' to 'z' drop by 59, anything above 'Z' then drops
   * by 6, and finally chk_digit and the last digit of the index are subtracted. For example, 'a'
   * (97) at index 3 with chk_digit 2 becomes 91, then 86, which is 'V'.
   */
  private char decodeChar(char dc, int dc_index, int chk_digit) {
    if (toCode(dc) < '0') {
      return dc;
    }

    if ( (toCode(dc) > 'u') && (toCode(dc) < '{')) {
      dc = (char) (toCode(dc) - 59);
    }

    if (toCode(dc) > 'Z') {
      dc = (char) (toCode(dc) - 6);
    }

    return (char) (toCode(dc) - chk_digit - (dc_index % 10));
  }

  /**
   * chk_digit comes from the second character by integer arithmetic: 'e' (101) gives 100 / 2 - 48
   * = 2. That position is replaced by the digit itself ('2'), and every other character goes
   * through decodeChar with its own index; a string shorter than two characters throws here.
   */
  private String decodeString(String s) {
    int dc_index, chk_digit;
    String decoded_string;
    char dc_char;

    chk_digit = (int) ( (s.charAt(1) - 1) / 2) - '0';

    decoded_string = "";

    for (dc_index = 0; dc_index < s.length(); dc_index++) {
      dc_char = s.charAt(dc_index);

      if (dc_index == 1) {
        dc_char = (char) (chk_digit + '0');
      } else {
        dc_char = decodeChar(dc_char, dc_index, chk_digit);
      }

      decoded_string = decoded_string + dc_char;
    }

    return decoded_string;
  }

  /**
   * Works like validateLicense but needs 26 or more characters and a nine-character second token.
   * That token splits into a six-character date and a three-character version, which must match
   * the static version ignoring case. Tokens 2 and 3 then go to checkRegistrationCode as the name
   * and the key.
   */
  private boolean validateRegistration(String s) {
    String[] tokens = null;
    int i;

    try {
      if (s == null) {
        return false;
      }

      s = decodeString(s);

      if ( (s == null) || (s.length() < 26)) {
        return false;
      }

      StringTokenizer t = new StringTokenizer(s, tokenDelimiter);

      tokens = new String[t.countTokens()];

      if (tokens.length < 5) {

        return false;
      }

      i = 0;

      while (t.hasMoreTokens()) {
        tokens[i++] = t.nextToken();
      }

      if ( (tokens[0].length() != 2) || (tokens[1].length() != 9) ||
          (tokens[2].length() < 5) || (tokens[3].length() < 5) ||
          (tokens[4].length() != 1)) {

        return false;
      }

      char checkSumType, licenseType, checksum;
      String date, ver, name, company;

      checkSumType = tokens[0].charAt(0);
      licenseType = tokens[0].charAt(1);
      date = tokens[1].substring(0, 6);
      ver = tokens[1].substring(6, 9);
      name = tokens[2];
      company = tokens[3];
      checksum = tokens[4].charAt(0);

      if (!Character.isDigit(checkSumType) || !Character.isDigit(licenseType)) {
        return false;
      }

      if (!isValidDate(date)) {
        return false;
      }

      if (! (isVersionMatch(ver) && checkChecksum(s) &&
             checkRegistrationCode(name, company))) {
        return false;
      }

      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Uses the same forwarding and change test as setRegistrationKey.
   */
  public void setLicenseKey(String key) {
    int i;

    for (i = 0; i < children.size(); i++) {
      ( (RegistrationDialog) children.elementAt(i)).setLicenseKey(key);
    }

    if (key == null ? licenseKey == null : key.equals(licenseKey)) {
      return;
    }

    licenseKey  = key;

    refreshStatus();
  }

  private String buildTitle() {
    StringBuffer title;

    title = new StringBuffer();
    title.append(productName).append(" ");
    title.append(userName).append(" ");
    title.append(version);

    return title.toString();
  }

  public void run() {
  }

  public void focusGained(FocusEvent e) {

  }

  public void focusLost(FocusEvent e) {

  }

  private static final Hashtable productVectors = new Hashtable();
  /**
   * Every character of this string separates tokens, and runs of delimiters produce no empty
   * tokens.
   */
  private static String tokenDelimiter = "?";
  private static String version = "2.0";
  private static final Color backgroundColor = new Color(231, 215, 183);
  private static final Color foregroundColor = new Color(120, 94, 67);
  private static final String productName = "CydeVia";
  static {
    productVectors.put("CydeViaChartDesigner".toLowerCase(),
                       toVector( (new String[] {"CydeViaChartDesigner"})));

    labelFont = new Font("Dialog", Font.BOLD, 12);
  }
}

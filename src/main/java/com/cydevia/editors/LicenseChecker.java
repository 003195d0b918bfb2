/*
 * Validates license keys and serial strings against a user name and a fixed product table, and
 * passes key, serial and user name on to child checkers. Both validators decode the input with a
 * position-dependent character shift, split it on the delimiter into at least five fields, then
 * check field lengths, two leading digits, a trailing checksum character and the product and user
 * fields through getProductNames and containsIgnoreCase. setKey and setSerial first pass the value
 * to every child, then store it and call refresh only when it differs from the current one.
 * Delimiter, version, product table, colors and font are static and set once in the static
 * initializer.
 */
package com.cydevia.editors;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class LicenseChecker implements Runnable, java.awt.event.ActionListener, java.awt.event.FocusListener, java.awt.event.WindowListener
{

    private java.lang.String key;
    /**
     * Checkers that receive every key, serial and user name given to this one.
     */
    private java.util.Vector children;
    private java.awt.Dialog dialog = null;
    private java.awt.Button okButton;
    private java.awt.Label label;
    private java.lang.Thread thread;
    /**
     * Gates refresh: when false, refresh evaluates nothing.
     */
    private boolean strict;
    private java.lang.String serial = null;
    private java.lang.String userName;
    private static java.lang.String delimiter;
    private static java.lang.String version;
    private static java.awt.Frame frame;

    /**
     * s is the decoded user field and s1 the product field. An unknown product fails; a user field
     * equal to the product field needs the current user name in the product's list; a user field
     * equal to the prefix plus user name needs its text from index 8 onward in the list.
     */
    private boolean checkUser(java.lang.String s, java.lang.String s1)
    {
        java.util.Vector v = getProductNames(s1);
        if(v == null)
            return false;
        else
        if(s.equalsIgnoreCase(s1))
            return containsIgnoreCase(v, userName);
        if(isProductNameWithUser(s))
            return containsIgnoreCase(v, s.substring(8));
        else
            return false;
    }

    private boolean checkProduct(java.lang.String s, java.lang.String s1)
    {
        java.util.Vector v = getProductNames(s1);
        if(v == null)
            return false;
        else
            return containsIgnoreCase(v, s.substring(8));
    }

    /**
     * Decoded serials must reach 25 characters and split into at least five fields: two digits, an
     * eight-character field checked by isProductName, two fields of five or more characters and a
     * one-character field. Any exception, such as input under two characters reaching decode,
     * yields false.
     */
    private boolean isSerialValid(java.lang.String s)
    {
        try
        {
            if(s == null)
                return false;
            s = decode(s);
            if(s == null || s.length() < 25)
                return false;
            java.util.StringTokenizer stringtokenizer = new StringTokenizer(s, delimiter);
            java.lang.String s1[] = new String[stringtokenizer.countTokens()];
            if(s1.length < 5)
                return false;
            for(int i = 0;stringtokenizer.hasMoreTokens();i++)
                s1[i] = stringtokenizer.nextToken();

            if(s1[0].length() != 2 || s1[1].length() != 8 || s1[2].length() < 5 || s1[3].length() < 5 || s1[4].length() != 1)
                return false;
            char c = s1[0].charAt(0);
            char c1 = s1[0].charAt(1);
            java.lang.String s2 = s1[1];
            java.lang.String s3 = s1[2];
            java.lang.String s4 = s1[3];
            char c2 = s1[4].charAt(0);
            if(!java.lang.Character.isDigit(c) || !java.lang.Character.isDigit(c1))
                return false;
            if(!isProductName(s2) || !hasValidChecksum(s) || !checkProduct(s3, s4))
                return false;
            if(!s3.substring(0, 8).equalsIgnoreCase("CydeVia"))
                return false;
            return !isProductNameWithUser(s3);
        }
        catch(java.lang.Exception exception)
        {
            return false;
        }
    }

    /**
     * Like isSerialValid, but decoded keys must reach 26 characters and their second field has
     * nine characters, split into a six-character date and a three-character version, e.g.
     * "010120" and "2.0".
     */
    private boolean isKeyValid(java.lang.String s)
    {
        try
        {
            if(s == null)
                return false;
            s = decode(s);
            if(s == null || s.length() < 26)
                return false;
            java.util.StringTokenizer stringtokenizer = new StringTokenizer(s, delimiter);
            java.lang.String s1[] = new String[stringtokenizer.countTokens()];
            if(s1.length < 5)
                return false;
            for(int i = 0;stringtokenizer.hasMoreTokens();i++)
                s1[i] = stringtokenizer.nextToken();

            if(s1[0].length() != 2 || s1[1].length() != 9 || s1[2].length() < 5 || s1[3].length() < 5 || s1[4].length() != 1)
                return false;
            char c = s1[0].charAt(0);
            char c1 = s1[0].charAt(1);
            java.lang.String s2 = s1[1].substring(0, 6);
            java.lang.String s3 = s1[1].substring(6, 9);
            java.lang.String s4 = s1[2];
            java.lang.String s5 = s1[3];
            char c2 = s1[4].charAt(0);
            if(!java.lang.Character.isDigit(c) || !java.lang.Character.isDigit(c1))
                return false;
            if(!isValidDate(s2) || !isVersion(s3) || !hasValidChecksum(s) || !checkUser(s4, s5))
                return false;
            else
                return true;
        }
        catch(java.lang.Exception exception)
        {
            return false;
        }
    }

    private int charValue(char c)
    {
        return c;
    }

    /**
     * Characters below '0' pass through. Codes 118 to 122 drop by 59, then any code above 90 drops
     * by 6, then j and the position's last digit are subtracted: 'a' (97) at position 12 with j =
     * 3 becomes 91 - 3 - 2 = 88, 'X'.
     */
    private char decodeChar(char c, int i, int j)
    {
        if(charValue(c) < 48)
            return c;
        if(charValue(c) > 117 && charValue(c) < 123)
            c = (char)(charValue(c) - 59);
        if(charValue(c) > 90)
            c = (char)(charValue(c) - 6);
        return (char)((charValue(c) - j) - i % 10);
    }

    private java.lang.String decode(java.lang.String s)
    {
        // The shift comes from the second character: 'c' (99) gives 98 / 2 - 48 = 1, and that
        // position is rewritten as '0' plus the shift, here '1'. Input under two characters throws
        // StringIndexOutOfBoundsException.
        int i = (s.charAt(1) - 1) / 2 - 48;
        java.lang.String s1 = "";
        for(int j = 0; j < s.length(); j++)
        {
            char c = s.charAt(j);
            if(j == 1)
                c = (char)(i + 48);
            else
                c = decodeChar(c, j, i);
            s1 = s1 + c;
        }

        return s1;
    }

    /**
     * The last character must equal '0' plus the code sum of all others modulo 43: a body "AB"
     * sums 65 + 66 = 131, 131 % 43 = 2, so it must end in '2'. An empty string throws.
     */
    private boolean hasValidChecksum(java.lang.String s)
    {
        int i = 0;
        for(int j = 0; j < s.length() - 1; j++)
            i += charValue(s.charAt(j));

        if(s.charAt(s.length() - 1) == (char)(i % 43 + 48))
            return true;
        else
            return false;
    }

    private boolean isVersion(java.lang.String s)
    {
        return s.equalsIgnoreCase(version);
    }

    /**
     * Reads two day digits, two month digits, then the year. GregorianCalendar is lenient by
     * default and its month is zero-based, so out-of-range numbers roll over; only non-numeric or
     * too-short text returns false.
     */
    private boolean isValidDate(java.lang.String s)
    {
        try
        {
            int i = java.lang.Integer.parseInt(s.substring(0, 2));
            int j = java.lang.Integer.parseInt(s.substring(2, 4));
            int k = java.lang.Integer.parseInt(s.substring(4, s.length()));
            java.util.GregorianCalendar gregoriancalendar = new java.util.GregorianCalendar(k, j, i);
            java.util.Date date = gregoriancalendar.getTime();
            java.util.Date date1 = new java.util.Date();
            return true;
        }
        catch(java.lang.Exception exception)
        {
            return false;
        }
    }

    private java.util.Vector getProductNames(java.lang.String s)
    {
        // One fixed bundle name, matched case-insensitively, returns every product list joined in
        // Hashtable order; other names are looked up lowercased, and an unknown name gives null,
        // which the callers treat as failure.
        if(s.equalsIgnoreCase("CydeViaBeanary"))
        {
            java.util.Vector vector = new Vector();
            java.util.Enumeration enumeration = products.elements();
            while(enumeration.hasMoreElements())
            {
                java.util.Vector vector2 = (java.util.Vector)enumeration.nextElement();
                for(int i = 0; i < vector2.size(); i++)
                    vector.addElement(vector2.elementAt(i));

            }

            return vector;
        } else
        {
            return (java.util.Vector)products.get(s.toLowerCase());
        }
    }

    private static final java.awt.Font font;
    /**
     * A null element or null s throws NullPointerException, which the validators catch as a
     * failure.
     */
    private boolean containsIgnoreCase(java.util.Vector vector, java.lang.String s)
    {
        for(int i = 0; i < vector.size(); i++)
            if(((java.lang.String)vector.elementAt(i)).toLowerCase().equalsIgnoreCase(s.toLowerCase()))
                return true;

        return false;
    }

    private static java.util.Vector toVector(java.lang.Object aobj[])
    {
        java.util.Vector vector = new Vector();
        for(int i = 0; i < aobj.length; i++)
            vector.addElement(aobj[i]);

        return vector;
    }

    private boolean isProductName(java.lang.String s)
    {
        return s.equalsIgnoreCase("CydeVia");
    }

    private boolean isProductNameWithUser(java.lang.String s)
    {
        return s.equalsIgnoreCase("CydeVia" + userName);
    }

    public LicenseChecker(java.lang.String s)
    {
        // Strict checking is the default.
        this(s, true);
    }

    public LicenseChecker(java.lang.String s, boolean flag)
    {
        key = null;
        children = new Vector();
        setUserName(s);
        strict = flag;
    }

    private void refresh()
    {
        // Because && short-circuits, hasValidKey runs only in strict mode when the serial fails.
        if(strict && !isSerialValid(serial) && hasValidKey())
        {
        }
    }

    public void setKey(java.lang.String s)
    {
        // Children are updated even when this checker's own key is unchanged; the null-safe
        // comparison skips refresh on repeats.
        for(int i = 0; i < children.size(); i++)
            ((LicenseChecker)children.elementAt(i)).setKey(s);

        if(s == null ? key == null : s.equals(key))
        {
            return;
        } else
        {
            key = s;
            refresh();
            return;
        }
    }

    public final boolean hasValidKey()
    {
        return isKeyValid(key);
    }

    public void setSerial(java.lang.String s)
    {
        for(int i = 0; i < children.size(); i++)
            ((LicenseChecker)children.elementAt(i)).setSerial(s);

        if(s == null ? serial == null : s.equals(serial))
        {
            return;
        } else
        {
            serial = s;
            refresh();
            return;
        }
    }

    public void setUserName(java.lang.String s)
    {
        // Unlike key and serial, the name is stored and passed on every time, and the label text
        // is rebuilt from it when a label exists.
        userName = s;
        for(int i = 0; i < children.size(); i++)
            ((LicenseChecker)children.elementAt(i)).setUserName(s);

        if(label != null)
            label.setText(getTitle());
    }

    public void addChild(LicenseChecker licensechecker)
    {
        // A new child gets the current serial and user name at once, but the key only on the next
        // setKey.
        children.addElement(licensechecker);
        licensechecker.setSerial(serial);
        licensechecker.setUserName(userName);
    }

    private java.lang.String getTitle()
    {
        // The prefix, user name and version joined by single spaces.
        return "CydeVia" + " " + userName + " " + version;
    }

    private void init()
    {
    }

    public void run()
    {
    }

    private java.awt.Panel createPanel(java.lang.Object aobj[])
    {
        java.awt.Panel panel = new Panel();
        return panel;
    }

    private java.awt.Label createLabel(java.lang.String s, java.awt.Color color, int i)
    {
        // Any style other than 1 is raised by one, so plain (0) becomes bold (1) and italic (2)
        // becomes bold italic (3); font name and size come from the static font, and a null color
        // falls back to foreground.
        java.awt.Label label1 = new Label(s, 0);
        if(i != 1)
            i++;
        java.awt.Font font1 = new Font(font.getName(), i, font.getSize());
        label1.setFont(font1);
        label1.setBackground(background);
        if(color == null)
            color = foreground;
        label1.setForeground(color);
        return label1;
    }

    private java.awt.Label createBoldLabel(java.lang.String s, java.awt.Color color)
    {
        return createLabel(s, color, 1);
    }

    private java.awt.Label createLabelWithStyle(java.lang.String s, int i)
    {
        return createLabel(s, null, i);
    }

    public void windowOpened(java.awt.event.WindowEvent windowevent)
    {
    }

    public void windowClosing(java.awt.event.WindowEvent windowevent)
    {
        if(windowevent.getSource() == dialog)
            dialog.dispose();
    }

    public void windowClosed(java.awt.event.WindowEvent windowevent)
    {
    }

    public void windowIconified(java.awt.event.WindowEvent windowevent)
    {
    }

    public void windowDeiconified(java.awt.event.WindowEvent windowevent)
    {
    }

    public void windowActivated(java.awt.event.WindowEvent windowevent)
    {
    }

    public void windowDeactivated(java.awt.event.WindowEvent windowevent)
    {
    }

    public void actionPerformed(java.awt.event.ActionEvent actionevent)
    {
        if(actionevent.getSource() == okButton)
            dialog.dispose();
    }

    public void focusGained(java.awt.event.FocusEvent focusevent)
    {
    }

    public void focusLost(java.awt.event.FocusEvent focusevent)
    {
    }

    private static final java.awt.Color foreground;
    private static final java.awt.Color background;
    private static final java.util.Hashtable products;

    static 
    {
        // Keys are stored lowercased so the lowercased lookup in getProductNames matches.
        products = new Hashtable();
        products.put("CydeViaCharts".toLowerCase(), toVector(new java.lang.String[]{
            "CydeViaCharts", "ChartInternal"
        }));
        delimiter = "?";
        version = "2.0";
        background = new Color(231, 215, 183);
        foreground = new Color(120, 94, 67);
        font = new Font("Dialog", 1, 12);
    }

}

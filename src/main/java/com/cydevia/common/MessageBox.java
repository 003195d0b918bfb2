package com.cydevia.common;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
  * Java MessageBox modeled after the MFC CMessageBox.
  */
public class MessageBox {
  // Internal constants.
  protected static final int MB_ABORT = 0x0001;
  /**
   * Each flag is a distinct bit, so the sums below equal bitwise OR, e.g. YESNOCANCEL = 0x40 +
   * 0x08 + 0x02 = 0x4A. The same values double as the ID* results.
   */
  protected static final int MB_CANCEL = 0x0002;
  protected static final int MB_IGNORE = 0x0004;
  protected static final int MB_NO = 0x0008;
  protected static final int MB_OK = 0x0010;
  protected static final int MB_RETRY = 0x0020;
  protected static final int MB_YES = 0x0040;

  // Constants.

  /** Show the AbortRetryIgnore MFC message box to the user.
    */
  public static final int ABORTRETRYIGNORE = MB_ABORT + MB_RETRY + MB_IGNORE;
  /** Show the OK MFC message box to the user.
    */
  public static final int OK = MB_OK;
  /** Show the OKCancel MFC message box to the user.
    */
  public static final int OKCANCEL = MB_OK + MB_CANCEL;
  /** Show the RetryCancel MFC message box to the user.
    */
  public static final int RETRYCANCEL = MB_RETRY + MB_CANCEL;
  /** Show the YesNo MFC message box to the user.
    */
  public static final int YESNO = MB_YES + MB_NO;
  /** Show the YesNoCancel MFC message box to the user.
    */
  public static final int YESNOCANCEL = MB_YES + MB_NO + MB_CANCEL;

  /** Abort button was selected.
    * On input to a message box method (for example MessageBox) the
    * IDAbort value specifies that the message box will contain
    * an abort button.
    * @see #status
    */
  public static final int IDABORT = MB_ABORT;
  /** Cancel button was selected.
    * On input to a message box method (for example MessageBox) the 
    * IDCancel value specifies that the message box will contain
    * a cancel button.
    * @see #status
    */
  public static final int IDCANCEL = MB_CANCEL;
  /** Ignore button was selected.
    * On input to a message box method (for example MessageBox) the 
    * IDIgnore value specifies that the message box will contain
    * an ignore button.
    * @see #status
    */
  public static final int IDIGNORE = MB_IGNORE;
  /** No button was selected.
    * On input to a message box method (for example MessageBox) the 
    * IDNo value specifies that the message box will contain
    * a No button.
    * @see #status
    */
  public static final int IDNO = MB_NO;
  /** OK button was selected.
    * On input to a message box method (for example MessageBox) the
    * IDOK value specifies that the message box will contain
    * an OK button.
    * @see #status
    */
  public static final int IDOK = MB_OK;
  /** Retry button was selected.
    * On input to a message box method (for example MessageBox) the 
    * IDRetry value specifies that the message box will contain
    * a retry button.
    * @see #status
    */
  public static final int IDRETRY = MB_RETRY;
  /** Yes button was selected.
    * On input to a message box method (for example MessageBox) the
    * IDYes value specifies that the message box will contain
    * a yes button.
    * @see #status
    */
  public static final int IDYES = MB_YES;

  // Public fields.

  /** One of the public specific cases of the ID* value: any
    * of the IDAbort, IDCancel, IDIgnore, IDNo, IDOK, IDRetry, IDYes.
    * This variable is set on return from a message box method (for
    * example MessageBox) and indicates which button was pressed.
    * @see MessageBox
    */
  public int status = IDCANCEL; // default value if no button was pressed
  
  // Internal members.
  protected String m_Message;
  /**
   * Bit mask of MB_* flags; GetOptions reads it.
   */
  protected int m_Style;
  protected int m_ButtonWidth;
  protected int m_ButtonHeight;

  /** Constructs and displays a message box.
    * @param owner      the owner frame that is creating this MessageBox
    * @param caption    title of MessageBox
    * @param text       message to display to the user
    * @param style      a combination of Style values
    */
  public MessageBox (JFrame owner, String caption, String text, int style) {
      this((Component)owner, caption, text, style);
  }

  /** Constructs and displays a message box. Without a GUI the caption and
    * the text are written to the error log instead.
    * @param owner      the owner Component that is creating this MessageBox
    * @param caption    title of MessageBox
    * @param text       message to display to the user
    * @param style      a combination of Style values
    */
  public MessageBox (Component owner, String caption, String text, int style) {
    this.m_Message = text;
    // Only the stored copy is defaulted; the dialog and the log receive the original text.
    if (m_Message == null)
	    m_Message = "";
    this.m_Style = style;

    // Button order is fixed by GetOptions, not by the style bits, and options[0] is the default.
    // With a GUI, the style must include at least one button flag, since options[0] is read.
    String options[] = GetOptions();
    // Without a GUI the choice stays 0, so the first option counts as selected, e.g. YESNO yields
    // IDYES.
    int choice = 0;
    if (Common.HAS_GUI)
    {
        // Returns the index into options, or a negative value when the dialog is closed; status
        // then stays IDCANCEL.
        choice = JOptionPane.showOptionDialog(
            owner, text, caption, JOptionPane.DEFAULT_OPTION,
            JOptionPane.DEFAULT_OPTION, null, options, options[0]);
    } else
    {
        ErrorLog.printMessage("" + caption + " : " + text);
    }
    // Also covers a style with no buttons in the non-GUI path.
    if (choice < 0 || choice >= options.length) return;
    SetOption(options[choice]);
  }

  /** Identical to MessageBox (Component, String, String, int), except
    * that the text is empty and the style is OK.
    * @see #MessageBox(Component, String, String, int)
    */
  public MessageBox(Component owner, String caption){
      this(owner, caption, "", OK);
  }

  /** Return display options.
    * @return Display options.
    */
  public String[] GetOptions(){
      Vector arySimpleOptions = new Vector();
      // Fixed order: Yes, No, OK, Cancel, Abort, Ignore, Retry.
      if ((m_Style & MB_YES) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "YES"));
      if ((m_Style & MB_NO) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "NO"));
      if ((m_Style & MB_OK) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "OK"));
      if ((m_Style & MB_CANCEL) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "CANCEL"));
      if ((m_Style & MB_ABORT) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "ABORT"));
      if ((m_Style & MB_IGNORE) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "IGNORE"));
      if ((m_Style & MB_RETRY) != 0)
              arySimpleOptions.addElement(ResourceManager.getString(ResourceManager.COMMON, "RETRY"));
      return (String[])arySimpleOptions.toArray(new String[0]);
  }

  /** Set status according to the option selected by the user.
    * @param option Option selected by the user.
    */
  public void SetOption(String option){
      // Matching is by the same localized labels GetOptions used, so those labels must be
      // distinct. Unmatched text gives IDCANCEL.
      if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "ABORT"))){
          status = IDABORT;
      } else if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "CANCEL"))){
          status = IDCANCEL;
      } else if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "IGNORE"))){
          status = IDIGNORE;
      } else if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "NO"))){
          status = IDNO;
      } else if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "OK"))){
          status = IDOK;
      } else if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "RETRY"))){
          status = IDRETRY;
      } else if (option.equals(ResourceManager.getString(ResourceManager.COMMON, "YES"))){
          status = IDYES;
      } else {
          status = IDCANCEL;
      }
  }
}

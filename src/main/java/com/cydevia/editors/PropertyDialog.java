/*
 * A dialog that shows one body component above a Done button, lays both out itself by acting as
 * its own layout manager, and records whether it was closed through OK or Cancel. Constructors
 * funnel into init, which adds the body and button and sizes the window. dialogInit, run by the
 * JDialog constructor, sets the defaults before init runs. Buttons report through actionPerformed
 * by action command, which routes to ok or cancel; these set the exit status and dispose when
 * dispose-on-exit is on. The Escape key disposes directly.
 */
package com.cydevia.editors;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * A property dialog box.
 *
 */
public class PropertyDialog
   extends JDialog
   implements ActionListener, LayoutManager, KeyListener {

   static final long serialVersionUID = -984657995679199578L;

   public static final String ACTION_CMD_OK = "OK";
   public static final String ACTION_CMD_CANCEL = "Cancel";

   /**
    * The spawned dialog was canceled.
    */
    public static final int CANCEL = 0;

   /**
    * The spawned dialog can be used.
    */
    public static final int OK = 1;

   /**
    * Starts as CANCEL from dialogInit and becomes OK only in ok(), so Cancel, the close box and
    * Escape all leave it at CANCEL.
    */
   protected int m_nExitStatus;
   /**
    * Has no initializer, so the true assigned in dialogInit during the superclass constructor is
    * not overwritten afterwards.
    */
   private boolean m_bDisposeOnExit;
   private JButton doneButton;
   private Component body;
   /**
    * vPad feeds the left, right and bottom insets; hPad is only added to the computed width in
    * layoutContainer.
    */
   private static final int vPad = 5, hPad = 4;

   public PropertyDialog(Frame parent, PropertyEditor editor) {
      this(parent, editor, -1, -1);
   }

   /**
    * The title is the editor's class name after its last dot, for example a.b.ColorEditor gives
    * ColorEditor, used as a resource bundle key; getString throws if the key is absent. The dialog
    * is modal, so setVisible blocks here until it closes.
    */
   public PropertyDialog(Frame parent, PropertyEditor editor, int x, int y) {
      this(parent, "", editor.getCustomEditor(), x, y);
      String title = editor.getClass().getName();
      int ix = title.lastIndexOf(".");
      if (ix != -1) {
         title = title.substring(ix+1, title.length());
      }
      setTitle(Common.RESOURCE_BUNDLE.getString(title));
      setVisible(true);
   }

   public PropertyDialog(Frame parent, Component body) {
      this(parent, "", body);
   }

   public PropertyDialog(Frame parent, String title, Component body) {
      this(parent, title, true);
      init(body);
   }

   public PropertyDialog(Frame parent, String title, Component body, int x, int y) {
      this(parent, title, body);
      // Either coordinate at -1 centres the packed dialog; with a 1280 by 1024 screen and a 300 by
      // 200 dialog, x is 490 and y is 412.
      if (x == -1 || y == -1) {
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension ownSize = getSize();
         x = (screenSize.width - ownSize.width)/2;
         y = (screenSize.height - ownSize.height)/2;
      }
      setLocation(x, y);
   }

   public PropertyDialog(Dialog parent, Component body) {
      this(parent, "", body);
   }

   public PropertyDialog(Dialog parent, String title, Component body) {
      this(parent, title, true);
      init(body);
   }

   public PropertyDialog(Dialog parent, Component body, int x, int y) {
      this(parent, "", body, x, y);
   }

   public PropertyDialog(Dialog parent, String title, Component body, int x, int y) {
      this(parent, title, body);
      if (x == -1 || y == -1) {
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension ownSize = getSize();
         x = (screenSize.width - ownSize.width)/2;
         y = (screenSize.height - ownSize.height)/2;
      }
      setLocation(x, y);
   }

   public PropertyDialog(Dialog parent, String title) {
      this(parent, title, true);
   }

   public PropertyDialog(Dialog parent, String title, boolean modal) {
       super(parent, title, modal);
   }

   public PropertyDialog(Frame parent, String title) {
      this(parent, title, true);
   }

   public PropertyDialog(Frame parent, String title, boolean modal) {
       super(parent, title, modal);
   }

   /**
    * The layout must be installed after both children are added, because layoutContainer reads
    * body and doneButton; pack then sizes the dialog through layoutContainer's own setSize.
    */
   protected void init(Component body) {
      this.body = body;
      getContentPane().add(body);
      doneButton = createOKJButton(Common.RESOURCE_BUNDLE.getString("Done"));
      doneButton.setMnemonic('D');
      getContentPane().add(doneButton);
      getContentPane().setLayout(this);
      pack();
      doLayout();
   }

   protected void dialogInit() {
      super.dialogInit();
      m_bDisposeOnExit = true;
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      addKeyListener(this);
      m_nExitStatus=CANCEL;
   }

   /**
    * A null argument just drops the body, but layoutContainer reads body, so a body must be
    * present before the next layout.
    */
   public void setBodyComponent(Component c) {
      if (body != null) {
         remove(body);
      }
      body = c;
      if (body != null) {
         getContentPane().add(body);
      }
      pack();
      doLayout();
   }

   /**
    * The status is set before dispose so a caller reading getExitStatus after a modal setVisible
    * returns sees OK.
    */
   protected void ok() {
      m_nExitStatus=OK;
      if ( m_bDisposeOnExit ) {
         dispose();
      }
   }

   protected void cancel() {
      if ( m_bDisposeOnExit ) {
         dispose();
      }
   }

   public int getExitStatus() {
      return m_nExitStatus;
   }

   public void setDisposeOnExit(boolean value) {
      m_bDisposeOnExit = value;
   }

   public boolean getDisposeOnExit() {
      return m_bDisposeOnExit;
   }

   /**
    * Create a JButton for Ok.
    */
    protected JButton createOKJButton() {
      return createOKJButton(Common.RESOURCE_BUNDLE.getString("Ok"));
    }

   /**
    * Create a JButton named label for Ok.
    */
    protected JButton createOKJButton(String label) {
      return createJButton(label, ACTION_CMD_OK);
    }

   /**
    * Create a button for Ok.
    */
    protected Button createOKButton() {
      return createOKButton(Common.RESOURCE_BUNDLE.getString("Ok"));
    }

   /**
    * Create a button for Ok named label.
    */
    protected Button createOKButton(String label) {
      return createButton(label, ACTION_CMD_OK);
    }

   /**
    * Create a JButton for Cancel.
    */
    protected JButton createCancelJButton() {
      return createCancelJButton(Common.RESOURCE_BUNDLE.getString("Cancel"));
    }

   /**
    * Create a JButton named label for Cancel.
    */
    protected JButton createCancelJButton(String label) {
      return createJButton(label, ACTION_CMD_CANCEL);
    }

   /**
    * Create a button for Cancel.
    */
    protected Button createCancelButton() {
      return createCancelButton(Common.RESOURCE_BUNDLE.getString("Cancel"));
    }

   /**
    * Create a button for Cancel named label.
    */
    protected Button createCancelButton(String label) {
      return createButton(label, ACTION_CMD_CANCEL);
    }

   private Button createButton(String caption, String command) {
	   Button b = new Button(caption);
      b.setActionCommand(command);
      b.addActionListener(this);
      return b;
   }

   private JButton createJButton(String caption, String command) {
	   JButton b = new JButton(caption);
      b.setActionCommand(command);
      b.addActionListener(this);
      return b;
   }

    /**
     * Action commands other than OK and Cancel are ignored.
     */
    public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        if ( cmd.equals(ACTION_CMD_OK) ) {
            ok();
        }
        else if ( cmd.equals(ACTION_CMD_CANCEL) ) {
            cancel();
        }
    }

    public void keyPressed(KeyEvent e) {
        // Compares the typed character with the Escape code (27) and disposes regardless of
        // m_bDisposeOnExit, bypassing ok and cancel.
        if (( e.getKeyChar() == (char) KeyEvent.VK_ESCAPE ) ) {
            dispose();
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public Insets getInsets() {
      // The top inset of 25 is subtracted again in layoutContainer, so the body is placed at y
      // equal to 0.
      return new Insets(25, vPad, vPad, vPad);
    }

    public Dimension preferredLayoutSize(Container c) {
      // Reporting zero leaves all sizing to the setSize call in layoutContainer.
      return new Dimension(0, 0);
    }

    public Dimension minimumLayoutSize(Container c) {
      return new Dimension(0, 0);
    }

    public void addLayoutComponent(String name, Component comp) {
        // Not implemented
    }

    public void removeLayoutComponent(Component comp) {
        // Not implemented
    }

    /**
     * For a 200 by 100 body and a 60 by 20 button, w is 5+4+5+200 = 214 and h is 25+5+5+100+20 =
     * 155. The body goes at (5, 0), the button at ((214-60)/2 = 77, 25+100-15 = 110), and the
     * dialog becomes 214 by 170.
     */
    public void layoutContainer(Container c) {
      Insets insets = getInsets();
      Dimension bodySize = body.getPreferredSize();
      Dimension doneSize = doneButton.getPreferredSize();
      int w = insets.left + hPad + insets.right + bodySize.width
         , h = insets.top + vPad + insets.bottom + bodySize.height
	 + doneSize.height;
      body.setBounds(insets.left, insets.top - 25, bodySize.width, bodySize.height);
      doneButton.setBounds((w - doneSize.width)/2, insets.top + bodySize.height - 15, doneSize.width, doneSize.height);
      if (body instanceof Container) {
         ((Container)body).doLayout();
      }
      setSize(w, h + 15);
    }
}

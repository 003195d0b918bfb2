/*
 * Shows a modal dialog for editing the text of a graph note, with a drop-down and an Add button
 * that insert macro keywords into the text. The constructor stores the initial text and builds the
 * controls through initComponent. show() centres the dialog on the screen and then blocks until it
 * is closed. OK copies the edited text into m_MacroString and sets the OK flag. Cancel or closing
 * the window leaves both unchanged, so callers read isOkClicked() and getString() only after
 * show() returns.
 */
package com.cydevia.graphx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * class GraphNoteEditor that display a dialog to edit graph notes.
 *<p>
 * Macro keyword
 * <table align="center" border="0" cellspacing="0" cellpadding="0">
 * <tr align="left">
 * <th>Keyword</th><th>Description</th></tr>
 * <tr><td>_%SERIES_NAME</td><td>series name</td></tr>
 * <tr><td>_%SERIES_INDEX</td><td>series index</td></tr>
 * <tr><td>_%ITEM_NAME</td><td>category(item) name</td></tr>
 * <tr><td>_%ITEM_INDEX</td><td>category(item) index</td></tr>
 * <tr><td>_%DATA_VALUE</td><td>data value</td></tr>
 * </table>
 */

class GraphNoteEditor extends JDialog implements ActionListener
{
    static final long serialVersionUID = 5667302269717777783L;
    JTextArea macroTextField;
    JComboBox macroChoice;
    JButton addButton;

    JButton okButton;
    JButton cancelButton;

    /**
     * Holds the starting text until OK replaces it with the edited text, so after a cancel
     * getString() still returns what the dialog opened with.
     */
    String m_MacroString;
    String CMD_CANCEL = "CMD_CANCEL";
    String CMD_OK     = "CMD_OK";
    /**
     * Stays false unless OK is pressed, which lets callers treat the window's close button the
     * same as Cancel.
     */
    boolean m_bOkClicked = false;

    public GraphNoteEditor(Frame parent, String macrostring)
    {
        // The true argument makes the dialog modal, which is why the caller's show() call waits
        // for the user.
        super(parent, GraphPanel.RESOURCE_BUNDLE.getString("LABEL_GRAPH_NOTES_DIALOG_TITLE"), true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        // A null argument becomes an empty string, so the text area and getString() never see
        // null.
        if (macrostring != null) {
            m_MacroString = macrostring;
        } else {
            m_MacroString = "";
        }

        initComponent();
    }

    //---------------------------------------------------------------------------------------------
    public void initComponent()
    {
        // Clearing the flag here means each rebuild of the controls starts in the not-confirmed
        // state.
        m_bOkClicked = false;

        //create center panel
        JPanel panel1 = new JPanel() {
            public Insets getInsets() {
                return new Insets(10,10,10,10);
            }
        };
        panel1.setLayout(new BorderLayout(0, 3));
        macroTextField = new JTextArea(5,1);
        macroTextField.setLineWrap(true);
        macroTextField.setText(m_MacroString);
        JScrollPane scrollPane = new JScrollPane(macroTextField);

        macroChoice = new JComboBox();
        // These five entries must stay in this order: actionPerformed maps selected index 0 to 4
        // onto the keywords in the same sequence.
        macroChoice.addItem(GraphPanel.RESOURCE_BUNDLE.getString("LABEL_MACRO_SERIES_NAME"));
        macroChoice.addItem(GraphPanel.RESOURCE_BUNDLE.getString("LABEL_MACRO_SERIES_INDEX"));
        macroChoice.addItem(GraphPanel.RESOURCE_BUNDLE.getString("LABEL_MACRO_ITEM_NAME"));
        macroChoice.addItem(GraphPanel.RESOURCE_BUNDLE.getString("LABEL_MACRO_ITEM_INDEX"));
        macroChoice.addItem(GraphPanel.RESOURCE_BUNDLE.getString("LABEL_MACRO_DATA_VALUE"));
        macroChoice.setSelectedIndex(0);

        addButton = new JButton(GraphPopupMenu.VIEW_GRAPH_NOTE_ADD);
        addButton.setMnemonic(KeyEvent.VK_A);
        // The button reuses the popup menu's add command string, and actionPerformed tests for
        // that same constant.
        addButton.setActionCommand(GraphPopupMenu.CMD_GRAPH_NOTE_ADD);
        addButton.addActionListener(this);

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BorderLayout());
        textPanel.add(scrollPane, BorderLayout.CENTER);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(1,3,3,3));
        panel2.add(new JLabel(GraphPanel.RESOURCE_BUNDLE.getString("LABEL_MACRO_EDITOR_MACRO"), SwingConstants.LEFT));
        panel2.add(macroChoice);
        panel2.add(addButton);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        okButton = new JButton(GraphPanel.RESOURCE_BUNDLE.getString("VIEW_OK"));
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.setActionCommand(CMD_OK);
        okButton.addActionListener(this);
        cancelButton = new JButton(GraphPanel.RESOURCE_BUNDLE.getString("VIEW_CANCEL"));
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.setActionCommand(CMD_CANCEL);
        cancelButton.addActionListener(this);
        panel3.add(okButton);
        panel3.add(cancelButton);

        panel1.add(textPanel, BorderLayout.NORTH);
        panel1.add(panel2, BorderLayout.CENTER);
        panel1.add(panel3, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout(0, 0));
        getContentPane().add(panel1, BorderLayout.CENTER);

        pack();
    }

    //---------------------------------------------------------------------------------------------
    // get result
    //---------------------------------------------------------------------------------------------
    public boolean isOkClicked()
    {
        return m_bOkClicked;
    }

    public String getString()
    {
        if (m_MacroString == null)
            m_MacroString = "";

        return m_MacroString;
    }

    //---------------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        String cmd = event.getActionCommand();
        if (cmd.equals(GraphPopupMenu.CMD_GRAPH_NOTE_ADD)) {
            // An index outside 0 to 4 leaves the inserted text empty.
            String outCommand = "";
            int nIndex = macroChoice.getSelectedIndex();
            if (nIndex == 0) {
                outCommand = "_%SERIES_NAME";
            } else if (nIndex == 1) {
                outCommand = "_%SERIES_INDEX";
            } else if (nIndex == 2) {
                outCommand = "_%ITEM_NAME";
            } else if (nIndex == 3) {
                outCommand = "_%ITEM_INDEX";
            } else if (nIndex == 4) {
                outCommand = "_%DATA_VALUE";
            }
            macroTextField.getText();
            int nStartIndex, nEndIndex;

            // With no selection, start and end both equal the caret, so replaceRange inserts at
            // the caret. For example, with "abc", the caret at 1 and index 2, the text becomes
            // "a_%ITEM_NAMEbc". If "bc" of "abcd" is selected and index 0 is chosen, the result is
            // "a_%SERIES_NAMEd".
            nStartIndex = macroTextField.getSelectionStart();
            nEndIndex   = macroTextField.getSelectionEnd();
            if (nStartIndex >= 0 && nEndIndex >= 0) {
                macroTextField.replaceRange(outCommand, nStartIndex, nEndIndex);
            } else {
                macroTextField.insert(outCommand, macroTextField.getCaretPosition());
            }
        }
        else if (cmd.equals(CMD_OK)) {
            // The text is captured before dispose so that it is still available after the dialog
            // is gone.
            m_MacroString = macroTextField.getText();
            m_bOkClicked = true;
            dispose();
        }
        else if (cmd.equals(CMD_CANCEL)) {
            dispose();
        }
    }

    //---------------------------------------------------------------------------------------------
    public void show()
    {
        // The preferred size computed by pack() is centred on the screen. For example, on a
        // 1920x1080 screen a 400x200 dialog is placed at (760, 440).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize  = getPreferredSize();
        setBounds((screenSize.width  - frameSize.width )/2,
            (screenSize.height - frameSize.height)/2,
            frameSize.width, frameSize.height);
        // Because the dialog is modal, this call returns only after OK, Cancel or closing the
        // window has disposed it.
        super.show();
    }
}

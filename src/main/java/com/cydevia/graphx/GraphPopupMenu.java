/*
 * Shows a three-item popup over a graph panel for adding, editing or deleting the note attached to
 * one data item. show() records the target item and enables either Add or Edit and Delete,
 * depending on whether the panel already has a note for that item. actionPerformed runs the chosen
 * command through GraphNoteEditor and the panel's note methods, then clears the target. Each menu
 * action therefore needs a preceding show() call.
 */
package com.cydevia.graphx;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu of a graph panel for adding, editing and deleting the graph note
 * of a data item.
 */
public class GraphPopupMenu extends JPopupMenu
        implements ActionListener
{
    static final long serialVersionUID = -1809798414800165966L;
    private GraphPanel m_GraphPanel;
    /**
     * Set by show() and cleared after each action, so a menu event arriving without a fresh show()
     * is ignored.
     */
    private DrillDownDetail m_DDDetail;

    public static final String CMD_GRAPH_NOTE_ADD = "CMD_GRAPH_NOTE_ADD";
    /**
     * The label is loaded from the resource bundle when the class initializes, and GraphNoteEditor
     * uses it for its Add button.
     */
    public static final String VIEW_GRAPH_NOTE_ADD = GraphPanel.RESOURCE_BUNDLE.getString("VIEW_GRAPH_NOTE_ADD");
    public static final String CMD_GRAPH_NOTE_EDIT = "CMD_GRAPH_NOTE_EDIT";
    public static final String VIEW_GRAPH_NOTE_EDIT = GraphPanel.RESOURCE_BUNDLE.getString("VIEW_GRAPH_NOTE_EDIT");
    public static final String CMD_GRAPH_NOTE_DELETE = "CMD_GRAPH_NOTE_DELETE";
    public static final String VIEW_GRAPH_NOTE_DELETE = GraphPanel.RESOURCE_BUNDLE.getString("VIEW_GRAPH_NOTE_DELETE");

    public GraphPopupMenu(GraphPanel graphPanel)
    {
        m_GraphPanel = graphPanel;
        createMenu();
    }

    private void createMenu()
    {
        JMenuItem addItem = new JMenuItem(VIEW_GRAPH_NOTE_ADD, KeyEvent.VK_A);
        addItem.setActionCommand(CMD_GRAPH_NOTE_ADD);
        addItem.addActionListener(this);

        JMenuItem editItem = new JMenuItem(VIEW_GRAPH_NOTE_EDIT, KeyEvent.VK_E);
        editItem.setActionCommand(CMD_GRAPH_NOTE_EDIT);
        editItem.addActionListener(this);

        JMenuItem deleteItem = new JMenuItem(VIEW_GRAPH_NOTE_DELETE, KeyEvent.VK_D);
        deleteItem.setActionCommand(CMD_GRAPH_NOTE_DELETE);
        deleteItem.addActionListener(this);

        // show() enables the items by component position, so the order add, edit, delete must not
        // change.
        add(addItem);
        add(editItem);
        add(deleteItem);
    }

    public void show(DrillDownDetail ddDetail, int x, int y)
    {
        // A null item or a negative coordinate leaves the menu hidden and the previous target
        // unchanged.
        if (ddDetail == null || x < 0 || y < 0)
            return;

        m_DDDetail = ddDetail;

        boolean addEnable    = true;
        boolean editEnable   = false;
        boolean deleteEnable = false;
        // A non-negative note index means the item already has a note, so only Edit and Delete are
        // offered.
        if (m_GraphPanel.getGraphNoteIndex(m_DDDetail) > -1) {
            addEnable    = false;
            editEnable   = true;
            deleteEnable = true;
        }

        getComponent(0).setEnabled(addEnable);
        getComponent(1).setEnabled(editEnable);
        getComponent(2).setEnabled(deleteEnable);

        super.show(m_GraphPanel, x, y);
    }

    //---------------------------------------------------------------------------------------------
    // Action performed for menu event.
    //---------------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        if (m_GraphPanel == null || m_DDDetail == null)
            return;

        String cmd = event.getActionCommand();
        if (cmd.equals(CMD_GRAPH_NOTE_ADD)) {
            // The editor is given a new hidden Frame as its owner, and that Frame is disposed once
            // the modal dialog returns.
            Frame owner = new Frame();
            GraphNoteEditor dlg = new GraphNoteEditor(owner, "");
            dlg.show();
            if (dlg.isOkClicked()) {
                String outMacroText = dlg.getString();
                // Confirming with empty text adds nothing.
                if (outMacroText != null && !outMacroText.equals("")) {
                    m_GraphPanel.addGraphNote(m_DDDetail, outMacroText);
                }
            }
            owner.dispose();
        }
        else if (cmd.equals(CMD_GRAPH_NOTE_EDIT)) {
            String outMacroText = null;
            outMacroText = m_GraphPanel.getGraphNote(m_DDDetail);
            if (outMacroText == null)
                outMacroText = "";

            Frame owner = new Frame();
            GraphNoteEditor dlg = new GraphNoteEditor(owner, outMacroText);
            dlg.show();
            if (dlg.isOkClicked()) {
                outMacroText = dlg.getString();
                // In edit mode, confirming with empty text removes the existing note instead of
                // storing an empty one.
                if (outMacroText != null && !outMacroText.equals("")) {
                    m_GraphPanel.addGraphNote(m_DDDetail, outMacroText);
                } else {
                    m_GraphPanel.removeGraphNote(m_DDDetail);
                }
            }
            owner.dispose();
        }
        else if (cmd.equals(CMD_GRAPH_NOTE_DELETE)) {
            m_GraphPanel.removeGraphNote(m_DDDetail);
        }

        m_DDDetail = null;

    }
}

/*
 * Swing customizer panel that edits a SqlDataProvider's update settings: allow updates, the table
 * to update, the where-clause and key-modification options, and the updateable and unique key
 * columns. setObject copies the provider's settings into fields, fills the combo box and both
 * column lists, and calls refresh. After that, every item, action or list-selection event writes
 * its change straight back to the provider through its setters. tableNames, tableNamesDisp and the
 * combo items stay index-aligned. The two lists show columnAttribs, so a list index is a position
 * in that vector. setObject must run before any handler, since the handlers read fields that are
 * null until then.
 */
package com.cydevia.data.dataprovider.sql;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The <code>UpdateableProperty</code> is a user interface component that
 * enables a user to pick update table, primary key, updateable columns and
 * allows or disallows updates with the container <code>SqlDataProvider</code>
 * bean. This bean is used as a bean customizer.
 */

public class UpdateableProperty extends JPanel implements ListSelectionListener, ItemListener, Customizer, ActionListener {
    private JLabel lUpdateTable;
    private JLabel lColumns;
    private JLabel lUniqueKeys;
    private JComboBox cUpdateTable;
    private JList listColumns;
    private JList listUniqueKeys;
    private JScrollPane scrollPaneColumns;
    private JScrollPane scrollPaneKeys;
    private JPanel whereClause;
    private ButtonGroup bgWhere;
    private JRadioButton unique;
    private JRadioButton uniqueU;
    private JRadioButton uniqueM;
    private JButton pk;
    private JPanel keyModification;
    private ButtonGroup bgModification;
    private JRadioButton useDThanI;
    private JRadioButton useUpdate;
    private ColumnListCellRenderer cellRenderer;

    /**
     * Full table names from the provider. A combo index is used directly as an index into this
     * vector.
     */
    private Vector tableNames;
    /**
     * ColumnAttribs entries shown by both lists. Selected list positions are sent to the provider
     * as the column codes.
     */
    private Vector columnAttribs;

    private SqlDataProvider sqlDataProvider;
    private JCheckBox showActualName;
    /**
     * Display form of updateTable. setObject selects the combo item equal to it.
     */
    private String updateTableDisp;
    private Vector tableNamesDisp;
    /**
     * Full name of the table to update. It is compared with the table part of primary key column
     * names, not with the display form.
     */
    private String updateTable;
    private int nWhereClause;
    private TitledBorder titleBorder;
    private int nKeyModification;
    private JCheckBox allowUpdate;

    /**
     * Fixed size that fits the absolute bounds set in the constructor: the widest children end at
     * x=440 and the lowest at y=315.
     */
    public Dimension getPreferredSize() {
        return new Dimension(450, 320);
    }

    /**
     * Left empty because changes reach the provider directly through its setters.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    /**
     * Builds the display names for the combo. When b is true, each name is only lower-cased and
     * trimmed, so "Sales.Dbo.Orders" becomes "sales.dbo.orders". When b is false,
     * removeCatalogSchema reduces it to "orders". The combo itself is not touched; callers follow
     * with refresh or addItem.
     */
    public void showCatalogSchema(boolean b) {
        tableNamesDisp = new Vector();

        if (b) {
            for (int i = 0; i < tableNames.size(); i++) {
                String tableName = (String) tableNames.elementAt(i);

                tableNamesDisp.addElement(tableName.toLowerCase().trim());
            }

            updateTableDisp = updateTable.toLowerCase().trim();
        } else {
            for (int i = 0; i < tableNames.size(); i++) {
                tableNamesDisp.addElement(removeCatalogSchema(((String)
                    tableNames.elementAt(i))));
            }

            updateTableDisp = removeCatalogSchema(updateTable);
        }

        // The shared renderer shows bare column names while prefixes are hidden and full names
        // while they are shown.
        cellRenderer.setDisplayName(!b);
        listColumns.repaint();
    }

    /**
     * The Primary Key button replaces the unique-key selection with every primary key column of
     * the update table. Each selection change fires valueChanged, which sends the current index
     * list to the provider.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == pk) {
            listUniqueKeys.clearSelection();

            for (int i = 0; i < columnAttribs.size(); i++) {
                ColumnAttribs att = (ColumnAttribs) columnAttribs.elementAt(i);

                if (att.isPrimaryKey()) {
                    String name = att.getName();
                    // The table part is everything before the last dot, so "db.orders.id" gives
                    // "db.orders".
                    String table = name.substring(0, name.lastIndexOf('.'));

                    if (table.equals(updateTable)) {
                        listUniqueKeys.addSelectionInterval(i, i);
                        listUniqueKeys.ensureIndexIsVisible(i);
                    }
                }
            }
        }
    }

    /**
     * One handler serves the checkboxes, the combo and all radio buttons, dispatching on the event
     * source. A radio button fires for both deselection and selection, so the isSelected checks
     * let only the newly chosen button write its code.
     */
    public void itemStateChanged(ItemEvent evt) {
        if (evt.getSource() == allowUpdate) {
            // Turning updates off disables the table choice, both option groups, both lists, the
            // display toggle and the Primary Key button.
            boolean b = allowUpdate.isSelected();

            sqlDataProvider.setAllowUpdate(b);

            cUpdateTable.setEnabled(b);
            unique.setEnabled(b);
            uniqueU.setEnabled(b);
            uniqueM.setEnabled(b);
            useDThanI.setEnabled(b);
            useUpdate.setEnabled(b);
            scrollPaneColumns.setEnabled(b);
            scrollPaneKeys.setEnabled(b);
            listColumns.setEnabled(b);
            listUniqueKeys.setEnabled(b);
            pk.setEnabled(b);
            showActualName.setEnabled(b);
        }

        if (evt.getSource() == cUpdateTable) {
            // The combo was filled from tableNamesDisp in tableNames order, so the index maps back
            // to the full name. An index of -1 keeps the previous updateTable, but it is still
            // written back to the provider.
            int index = cUpdateTable.getSelectedIndex();

            if (index != -1) {
                updateTable = (String) tableNames.elementAt(index);
            }

            sqlDataProvider.setUpdateableTable(updateTable);
        }

        if (evt.getSource() == unique && unique.isSelected()) {
            sqlDataProvider.setWhereClause(SqlDataProvider.UNIQUE);
        }

        if (evt.getSource() == uniqueU && uniqueU.isSelected()) {
            sqlDataProvider.setWhereClause(SqlDataProvider.UNIQUE_AND_UPDATEABLE);
        }

        if (evt.getSource() == uniqueM && uniqueM.isSelected()) {
            sqlDataProvider.setWhereClause(SqlDataProvider.UNIQUE_AND_MODIFIED);
        }

        if (evt.getSource() == useDThanI && useDThanI.isSelected()) {
            sqlDataProvider.setKeyModification(SqlDataProvider.USE_DELETE_THEN_INSERT);
        }

        if (evt.getSource() == useUpdate && useUpdate.isSelected()) {
            sqlDataProvider.setKeyModification(SqlDataProvider.USE_UPDATE);
        }

        // Display names are rebuilt first, then refresh reloads the combo and lists so they show
        // the new text.
        if (evt.getSource() == showActualName) {
            showCatalogSchema(showActualName.isSelected());
            refresh();
        }
    }

    /**
     * Turns the selected positions into a comma-separated string. For example, indices 0, 2 and 5
     * give "0,2,5", and an empty selection gives "".
     */
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getSource() == listColumns) {
            int selectedColumns[] = listColumns.getSelectedIndices();
            String indexList = "";

            for (int i = 0; i < selectedColumns.length; i++) {
                if (i != 0) {
                    indexList = indexList + ",";
                }

                indexList = indexList + String.valueOf(selectedColumns[i]);
            }

            sqlDataProvider.setUpdateableColumns(indexList);
        }

        if (evt.getSource() == listUniqueKeys) {
            int selectedKeys[] = listUniqueKeys.getSelectedIndices();
            String indexList = "";

            for (int i = 0; i < selectedKeys.length; i++) {
                if (i != 0) {
                    indexList = indexList + ",";
                }

                indexList = indexList + String.valueOf(selectedKeys[i]);
            }

            sqlDataProvider.setUniqueColumns(indexList);
        }
    }

    /**
     * Keeps only the text after the last dot, lower-cased and trimmed, so "Cat.Sch.Orders " gives
     * "orders". A name without a dot is lower-cased and trimmed whole.
     */
    public String removeCatalogSchema(String tName) {
        int lastIndex = tName.lastIndexOf('.');

        if (lastIndex == -1) {
            return tName.toLowerCase().trim();
        } else {
            return tName.substring(lastIndex + 1, tName.length())
                        .toLowerCase().trim();
        }
    }

    /**
     * Customizer entry point. All settings are read into fields before any control is changed,
     * because the control changes fire itemStateChanged, which reads those fields. For example,
     * the first addItem into an empty combo selects item 0 and sets updateTable to tableNames[0].
     * setSelectedItem then selects the stored table's display name, which restores updateTable
     * when that name is among the items.
     */
    public void setObject(Object o) {
        sqlDataProvider = (SqlDataProvider) o;
        allowUpdate.setSelected(sqlDataProvider.getAllowUpdate());
        updateTable = sqlDataProvider.getUpdateableTable();
        nWhereClause = sqlDataProvider.getWhereClause();
        nKeyModification = sqlDataProvider.getKeyModification();
        tableNames = sqlDataProvider.getTableNames();
        columnAttribs = sqlDataProvider.getColumnAttribs();

        // Uses the current state of the display toggle, which the constructor sets to false, so
        // names start without catalog and schema.
        showCatalogSchema(showActualName.isSelected());

        for (int i = 0; i < tableNamesDisp.size(); i++) {
            cUpdateTable.addItem(tableNamesDisp.elementAt(i));
        }

        cUpdateTable.setSelectedItem(updateTableDisp);

        // Each where-clause code selects its option. Any other value leaves no button selected.
        // Selecting through the group fires itemStateChanged, which writes the same code back.
        switch (nWhereClause) {
        case SqlDataProvider.UNIQUE:
            bgWhere.setSelected(unique.getModel(), true);
            break;
        case SqlDataProvider.UNIQUE_AND_UPDATEABLE:
            bgWhere.setSelected(uniqueU.getModel(), true);
            break;
        case SqlDataProvider.UNIQUE_AND_MODIFIED:
            bgWhere.setSelected(uniqueM.getModel(), true);
            break;
        }

        switch (nKeyModification) {
        case SqlDataProvider.USE_DELETE_THEN_INSERT:
            bgModification.setSelected(useDThanI.getModel(), true);
            break;
        case SqlDataProvider.USE_UPDATE:
            bgModification.setSelected(useUpdate.getModel(), true);
            break;
        }

        // refresh then selects the rows flagged in ColumnAttribs. Those selections fire
        // valueChanged, which writes the index strings back to the provider.
        listColumns.setListData(columnAttribs);
        listUniqueKeys.setListData(columnAttribs);
        refresh();
    }

    /**
     * Uses absolute positioning with fixed bounds. Listeners are attached only at the end, so
     * building and grouping the controls runs no handler before setObject supplies a provider.
     */
    public UpdateableProperty() {
        super();
        setLayout(null);

        allowUpdate = new JCheckBox("Allow Updates", true);
        allowUpdate.setMnemonic('A');
        allowUpdate.setBounds(10, 10, 140, 25);
        add(allowUpdate);

        lUpdateTable = new JLabel("Table To Update:");
        lUpdateTable.setDisplayedMnemonic('T');
        lUpdateTable.setForeground(getForeground());
        lUpdateTable.setBounds(170, 10, 100, 25);
        add(lUpdateTable);

        // Fixed 1-pixel insets keep the lowered bevel border close to the content. The heavyweight
        // popup lets the list show above heavyweight components.
        cUpdateTable = new JComboBox() {
                    public Insets getInsets() {
                        return new Insets(1, 1, 1, 1);
                    }
                };
        cUpdateTable.setBorder(new BevelBorder(BevelBorder.LOWERED));
        cUpdateTable.setLightWeightPopupEnabled(false);
        cUpdateTable.setMaximumRowCount(4);
        cUpdateTable.setBounds(270, 10, 170, 25);
        add(cUpdateTable);

        titleBorder = new TitledBorder(new EtchedBorder());
        titleBorder.setTitle("Where Clause For Update/Delete");
        titleBorder.setTitleColor(getForeground());
        titleBorder.setTitleJustification(TitledBorder.CENTER);

        // The 22-pixel top inset leaves room for the border title. The three rows hold one radio
        // button each.
        whereClause = new JPanel() {
                    public Insets getInsets() {
                        return new Insets(22, 16, 6, 6);
                    }
                };
        whereClause.setLayout(new GridLayout(3, 1));
        whereClause.setBorder(titleBorder);
        whereClause.setBounds(10, 40, 240, 110);
        add(whereClause);

        bgWhere = new ButtonGroup();

        unique = new JRadioButton("Key Columns");
        unique.setMnemonic('K');
        whereClause.add(unique);
        bgWhere.add(unique);

        uniqueU = new JRadioButton("Key and Updateable Columns");
        uniqueU.setMnemonic('P');
        whereClause.add(uniqueU);
        bgWhere.add(uniqueU);

        uniqueM = new JRadioButton("Key and Modified Columns");
        uniqueM.setMnemonic('M');
        whereClause.add(uniqueM);
        bgWhere.add(uniqueM);

        // titleBorder is reassigned here; the where-clause panel keeps the first instance.
        titleBorder = new TitledBorder(new EtchedBorder(), "Key Modification",
                TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, getForeground());
        keyModification = new JPanel() {
                    public Insets getInsets() {
                        return new Insets(32, 16, 16, 6);
                    }
                };
        keyModification.setLayout(new GridLayout(2, 1));
        keyModification.setBorder(titleBorder);
        keyModification.setBounds(250, 40, 190, 110);
        add(keyModification);

        bgModification = new ButtonGroup();

        useDThanI = new JRadioButton("Use Delete than Insert");
        useDThanI.setMnemonic('H');
        keyModification.add(useDThanI);
        bgModification.add(useDThanI);

        useUpdate = new JRadioButton("Use Update");
        useUpdate.setMnemonic('U');
        keyModification.add(useUpdate);
        bgModification.add(useUpdate);

        lColumns = new JLabel("Updateable Columns");
        lColumns.setDisplayedMnemonic('C');
        lColumns.setForeground(getForeground());
        lColumns.setBounds(10, 150, 210, 25);
        add(lColumns);

        lUniqueKeys = new JLabel("Unique Key Columns");
        lUniqueKeys.setDisplayedMnemonic('Q');
        lUniqueKeys.setForeground(getForeground());
        lUniqueKeys.setBounds(230, 150, 210, 25);
        add(lUniqueKeys);

        // One renderer instance serves both lists, so setDisplayName changes how both lists draw.
        cellRenderer = new ColumnListCellRenderer(this);

        listColumns = new JList();
        listColumns.setCellRenderer(cellRenderer);
        scrollPaneColumns = new JScrollPane(listColumns);
        scrollPaneColumns.setBorder(new BevelBorder(BevelBorder.LOWERED));
        scrollPaneColumns.setBounds(10, 180, 210, 100);
        add(scrollPaneColumns);

        listUniqueKeys = new JList();
        listUniqueKeys.setCellRenderer(cellRenderer);
        scrollPaneKeys = new JScrollPane(listUniqueKeys);
        scrollPaneKeys.setBorder(new BevelBorder(BevelBorder.LOWERED));
        scrollPaneKeys.setBounds(230, 180, 210, 100);
        add(scrollPaneKeys);

        showActualName = new JCheckBox("Show catlog.schema.table", false);
        showActualName.setMnemonic('S');
        showActualName.setBounds(10, 290, 170, 25);
        add(showActualName);

        pk = new JButton("Primary Key");
        pk.setMnemonic('R');
        pk.setBorder(new EtchedBorder(getBackground().brighter(), Color.darkGray));
        pk.setBounds(360, 290, 80, 25);
        add(pk);

        // Sets the tab order as a cycle that returns from the Primary Key button to Allow Updates.
        allowUpdate.setNextFocusableComponent(cUpdateTable);
        cUpdateTable.setNextFocusableComponent(unique);
        unique.setNextFocusableComponent(uniqueU);
        uniqueU.setNextFocusableComponent(uniqueM);
        uniqueM.setNextFocusableComponent(useDThanI);
        useDThanI.setNextFocusableComponent(useUpdate);
        useUpdate.setNextFocusableComponent(listColumns);
        listColumns.setNextFocusableComponent(listUniqueKeys);
        listUniqueKeys.setNextFocusableComponent(showActualName);
        showActualName.setNextFocusableComponent(pk);
        pk.setNextFocusableComponent(allowUpdate);

        lUpdateTable.setLabelFor(cUpdateTable);
        lColumns.setLabelFor(listColumns);
        lUniqueKeys.setLabelFor(listUniqueKeys);

        pk.addActionListener(this);
        allowUpdate.addItemListener(this);
        cUpdateTable.addItemListener(this);
        unique.addItemListener(this);
        uniqueU.addItemListener(this);
        uniqueM.addItemListener(this);
        useDThanI.addItemListener(this);
        useUpdate.addItemListener(this);
        listColumns.addListSelectionListener(this);
        listUniqueKeys.addListSelectionListener(this);
        showActualName.addItemListener(this);

    }

    /**
     * Reloads the combo from tableNamesDisp and keeps the same index, which stays valid because
     * the names keep tableNames order. Clearing the items can fire itemStateChanged with index -1
     * before the selection is restored.
     */
    public void refresh() {
        int selectedIndex = cUpdateTable.getSelectedIndex();
        cUpdateTable.removeAllItems();

        for (int i = 0; i < tableNamesDisp.size(); i++) {
            cUpdateTable.addItem(tableNamesDisp.elementAt(i));
        }

        cUpdateTable.setSelectedIndex(selectedIndex);

        int selectedColumns[] = listColumns.getSelectedIndices();
        listColumns.setListData(columnAttribs);
        listColumns.setSelectedIndices(selectedColumns);

        int selectedKeys[] = listUniqueKeys.getSelectedIndices();
        listUniqueKeys.setListData(columnAttribs);
        listUniqueKeys.setSelectedIndices(selectedKeys);

        // Gathers the positions of columns flagged updateable or unique key. For example, flags on
        // columns 1 and 3 give {1, 3}. setSelectedIndices replaces the lists' existing selections
        // with these.
        Vector sColumns = new Vector();
        Vector sKeys = new Vector();

        for (int i = 0; i < columnAttribs.size(); i++) {
            ColumnAttribs att = (ColumnAttribs) columnAttribs.elementAt(i);

            if (att.isUpdateable()) {
                sColumns.addElement(new Integer(i));
            }

            if (att.isUniqueKey()) {
                sKeys.addElement(new Integer(i));
            }
        }

        selectedColumns = new int[sColumns.size()];

        for (int i = 0; i < sColumns.size(); i++) {
            selectedColumns[i] = ((Integer) sColumns.elementAt(i)).intValue();
        }

        listColumns.setSelectedIndices(selectedColumns);

        selectedKeys = new int[sKeys.size()];

        for (int i = 0; i < sKeys.size(); i++) {
            selectedKeys[i] = ((Integer) sKeys.elementAt(i)).intValue();
        }

        listUniqueKeys.setSelectedIndices(selectedKeys);
    }

    /**
     * Draws each ColumnAttribs value as lower-case text: the column name alone or the full name.
     * The cast of the super result holds because DefaultListCellRenderer returns itself.
     */
    private static class ColumnListCellRenderer extends DefaultListCellRenderer {
        private boolean isDisplayName;
        private final UpdateableProperty owner;

        public void setDisplayName(boolean b) {
            this.isDisplayName = b;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
            ColumnListCellRenderer c = (ColumnListCellRenderer) super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);

            ColumnAttribs att = (ColumnAttribs) value;

            // isDisplayName is true while catalog and schema are hidden.
            if (isDisplayName) {
                c.setText(att.getColumnName().toLowerCase());
            } else {
                c.setText(att.getName().toLowerCase());
            }

            return c;
        }

        public ColumnListCellRenderer(UpdateableProperty parent) {
            owner = parent;
        }
    }
}

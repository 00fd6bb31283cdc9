/*
 * Shows SecurityPane's attribute rows to a JTable as two columns. Column 0 is each row's label and
 * column 1 its value, and both are read from the pane on every call.
 */
package com.novell.service.security.net.ssl.gui;

import javax.swing.table.AbstractTableModel;

class AttributesTableModel extends AbstractTableModel
{
    public Object getValueAt(int rowIndex, int columnIndex)
    {
	AttributeInfo info = pane.getAttributeInfo(rowIndex);
	return columnIndex == 0 ? info.Attribute : info.Value;
    }

    public int getRowCount() { return pane.getAttributeCount(); }
    /**
     * Column headers come from string resources 60 and 61.
     */
    public String getColumnName(int col) { return pane.getStringResource(60+col); }
    public int getColumnCount() { return 2; }

    AttributesTableModel(SecurityPane pane)
    {
	this.pane = pane;
    }

    private final SecurityPane pane;
}

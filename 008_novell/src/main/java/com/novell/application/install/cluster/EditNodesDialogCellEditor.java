package com.novell.application.install.cluster;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

class EditNodesDialogCellEditor extends DefaultCellEditor
{
    private final EditNodesDialog owner;

    Object thisObj;
    JTextField editComponent;
    /*
     *  Constructs a EditNodesDialogCellEditor object that uses a
     *  JTextField for its editor component.
     */
    public EditNodesDialogCellEditor(EditNodesDialog owner, JTextField tf)
    {
	super(tf);
	this.owner = owner;
	editComponent = tf;
    }
    
    /**
     * value must be non-null, since toString is called on it.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
						 boolean isSelected,
						 int row, int column)
    {
	thisObj = value;
	editComponent.setText(value.toString());
	return editComponent;
    }

    /**
     * Returns the value that was passed in when editing started.
     */
    public Object getCellEditorValue() {

	return thisObj;
    }
}

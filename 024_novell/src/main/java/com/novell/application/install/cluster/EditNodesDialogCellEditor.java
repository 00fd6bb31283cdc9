package com.novell.application.install.cluster;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

//***********************************
// This is the class for editing the cell
//***********************************
class EditNodesDialogCellEditor extends DefaultCellEditor 
{

	Object cellValue;
	JTextField editComponent;
	private final EditNodesDialog dialog;

	public EditNodesDialogCellEditor(final EditNodesDialog dialog, JTextField field) 
	{ 
		// Unfortunately, the constructor expects a check box, combo box, or text field. 
		super(field);
		this.dialog = dialog;
		editComponent = field;
	} 
  
	
	/**
	 * Keeps the original value, and getCellEditorValue returns it rather than the edited text. A
	 * null value throws on toString.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean iss, int r, int c) 
	{
		cellValue = value;

		editComponent.setText(value.toString());
		return editComponent;
	} 

	public Object getCellEditorValue() 
	{
		return cellValue; 
	} 
}

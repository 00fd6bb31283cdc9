package com.novell.application.install.cluster;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

//*******************************************
// This is the class for mapping combo list box
//*******************************************
class EditNodesDialogClosure extends DefaultListCellRenderer 
{

	/**
	 * The font is taken from the dialog reached through the menu, so rendered items match the
	 * dialog font.
	 */
	private final EditNodesDialog.IPMenu menu;
	private final EditNodesDialog dialog;

	EditNodesDialogClosure(EditNodesDialog.IPMenu menu, EditNodesDialog dialog) 
	{
		this.menu = menu;
		this.dialog = dialog;
	}
	
	
	public Component getListCellRendererComponent(JList list,
	Object value,            // value to display
	int index,               // cell index
	boolean iss,   // is the cell selected
	boolean chf)    // the list and the cell have the focus
	{
		Component comp = super.getListCellRendererComponent(list, value, index, iss, chf);
		comp.setFont(this.menu.dialog.getFont());
		return comp;	 
	}
}

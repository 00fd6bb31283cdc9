package com.novell.application.install.cluster;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer that uses the dialog's font
 */
class EditNodesDialogClosure extends DefaultListCellRenderer
{
	private final EditNodesDialog.IPMenu ipMenu;

	EditNodesDialogClosure(EditNodesDialog.IPMenu ipMenu)
	{
		super();
		this.ipMenu = ipMenu;
	}

	/* we customize the value font here to be the same as the dialog */
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus)
	{
		Component retValue = super.getListCellRendererComponent(
				list, value, index, isSelected, cellHasFocus);

		retValue.setFont(ipMenu.owner.getFont());
		return retValue;
	}	
}

/*
 * Draws the cells of the edit-nodes table in the dialog's font and background color. Data rows
 * whose column-0 node is already existing use the inactive text color, and all other rows use
 * normal control text. A renderer built as a header adds a raised bevel border.
 */
package com.novell.application.install.cluster;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

class EditNodesDialogTableCellRenderer extends DefaultTableCellRenderer 
{
	
	boolean isHeader;
	Border headerBorder;
	boolean isSelected;
	private final EditNodesDialog dialog;

	EditNodesDialogTableCellRenderer(final EditNodesDialog dialog, boolean h ) 
	{
		this.dialog = dialog;

		isHeader = false;
		headerBorder = BorderFactory.createRaisedBevelBorder();	 
		isSelected = false; 
		isHeader = h;
	}
	public Component getTableCellRendererComponent(JTable table, Object value, boolean iss, boolean chf, int row, int column) 
	{
		isSelected = iss;
		Component comp = super.getTableCellRendererComponent(table, value, iss, chf, row, column);
		comp.setFont(this.dialog.getFont());
		boolean inactive = false;
		if (!isHeader)
		{
			// Column 0 of every data row must hold a ClusterNode, so that node decides the color
			// of the whole row; header renderers skip this lookup.
			ClusterNode c = (ClusterNode) this.dialog.serversListTableModel.getValueAt(row, 0);
			if (c.isExisting)
				inactive = true;
		}
		if (inactive)
			setForeground(SystemColor.textInactiveText);
		else
			setForeground(SystemColor.controlText);
		// The background is set on every call, so the selection highlight from the superclass is
		// replaced by the dialog's background.
		setBackground(this.dialog.getBackground());  // Get the background from the parent.
		if (isHeader) ((JComponent)comp).setBorder(headerBorder); 

		return comp;
	}
}

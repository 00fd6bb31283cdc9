/*
 * Renders cells of the EditNodesDialog server table in the dialog's font and background and gives
 * header cells a raised bevel border. Rows whose ClusterNode is marked existing get greyed text.
 * Column 0 of the owner's serversListTableModel must hold each row's ClusterNode; header renderers
 * skip that lookup and use the normal text colour.
 */
package com.novell.application.install.cluster;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This Class is used as a custom cell renderer for the selection table
 */
class EditNodesDialogCellRenderer extends DefaultTableCellRenderer
{
	private final EditNodesDialog owner;

	boolean isHeader = false;
	Border headerBorder = BorderFactory.createRaisedBevelBorder();
	boolean isSelected = false;
	
	EditNodesDialogCellRenderer(EditNodesDialog owner,
						boolean isHeader) {
		this.owner = owner;
		this.isHeader = isHeader;
	}
	
	public Component getTableCellRendererComponent(JTable table, 
						       Object value, 
						       boolean isSelected,
						       boolean hasFocus,
						       int row, 
						       int column)
	{
		this.isSelected = isSelected;

		Component retValue = super.getTableCellRendererComponent(table, value,
									 isSelected, hasFocus,
									 row, column);
		retValue.setFont(owner.getFont());

		boolean isExisting = false;
		if (!isHeader) {
			ClusterNode node = (ClusterNode)owner.serversListTableModel.getValueAt(row, 0);
			isExisting = node.isExisting;
		}
		if (isExisting)
			setForeground(SystemColor.textInactiveText);
		else
			setForeground(SystemColor.controlText);
		// Overwrites the background the superclass chose, so selected cells show the dialog
		// background rather than a selection colour.
		setBackground(owner.getBackground());

		if (isHeader) {
			((JComponent)retValue).setBorder(headerBorder);
		}
		return retValue;
	}
}

package com.novell.application.install.server;

import javax.swing.tree.TreeModel;

	/**
	 * Extends TreeModel with column metadata, so one model can supply both the tree structure and
	 * the table cells of each row.
	 */
	public interface TreeTableModel extends TreeModel
	{
		/** Returns the number of available columns. */
    	public int getColumnCount();
    	/** Returns the name for column number <code>column</code>. */
    	public String getColumnName(int column);
    	/** Returns the type for column number <code>column</code>. */
    	public Class getColumnClass(int column);
    	/** Returns the value to be displayed for node <code>node</code>,
         * at column number <code>column</code>. */
    	public Object getValueAt(Object node, int column);
    	/** Indicates whether the the value for node <code>node</code>,
         * at column number <code>column</code> is editable. */
    	public boolean isCellEditable(int node, int column);
	}

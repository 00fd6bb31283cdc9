// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** The console's table. */
public class NJTable extends JTable
{
	public NJTable(TableModel model)
	{
		super(model);
	}
}

package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;

import java.io.PrintWriter;

/**
* for use with SharedXSLUtil.translateNSObjectsToTable
*/
public class SharedSpannedTableCell extends TableCell
{
    /**
     * Constructor
     */
    public SharedSpannedTableCell(String value)
    {
        // The value is stored but never written, because the spanning cell covers this column.
        super(value);
    }

    /**
     * render
     * 
     * Implements the TableCell.render method.  The cell is covered by a spanning
     * cell, so nothing is written.
     * 
     * @param writer is reference to the writer for the JSP
     * @param context is related context for the tabel and cell
     */
    public void render(PrintWriter writer, TableCellContext context)
    {
    }


}

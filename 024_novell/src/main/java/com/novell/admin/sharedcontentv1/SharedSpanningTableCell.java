package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;

import java.io.PrintWriter;

/**
* for use with SharedXSLUtil.translateNSObjectsToTable
*/
public class SharedSpanningTableCell extends TableCell
{
    public int    m_colspan;
    public String m_id;
    public String m_class;

    /**
     * Constructor
     *
     * @param colspan number of columns to cover, required
     * @param value is the cell value, can be null
     */
    public SharedSpanningTableCell(int colspan, String value)
    {
        // Neither id nor class attribute will be written.
        this(null, null, colspan, value);
    }

    /**
     * Constructor
     *
     * @param id optional HTML id
     * @param colspan number of columns to cover, required
     * @param value is the cell value, can be null
     */
    public SharedSpanningTableCell(String id, int colspan, String value)
    {
        this(id, null, colspan, value);
    }

    /**
     * Constructor
     *
     * @param id optional HTML id
     * @param style optional HTML class
     * @param colspan number of columns to cover, required
     * @param value is the cell value, can be null
     */
    public SharedSpanningTableCell(String id, String style, int colspan, String value)
    {
        super(value);
        m_id = id;
        m_class = style;
        m_colspan = colspan;
    }

    /**
     * render
     * 
     * Implements the TableCell.render method.  This method is used by the Table
     * Template to render the table cell for a cell.
     * 
     * NOTE: to be called after the open TR tag is written and before the close TR tag.
     * 
     * @param writer is reference to the writer for the JSP
     * @param context is related context for the tabel and cell
     */
    public void render(PrintWriter writer, TableCellContext context)
    {
        // Only the colspan and optional attributes are written; the cell value is never rendered,
        // and id and class are inserted without escaping.
        String string = "<TD";
        if (SharedUtil.hasString(m_id))
        {
           string += " id=\"" + m_id + "\"";
        }
        if (SharedUtil.hasString(m_class))
        {
           string += " class=\"" + m_class + "\"";
        }
        // For example colspan 3 with no id or class gives <TD colspan="3" nowrap></TD>.
        string += " colspan=\"" + m_colspan + "\" nowrap></TD>";
        writer.println (string);
    }
}

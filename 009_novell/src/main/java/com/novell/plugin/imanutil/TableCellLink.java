package com.novell.plugin.imanutil;

import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

/**
 * Cell whose text becomes a link that calls the table's link action handler.
 */
public class TableCellLink extends TableCell
{
    /**
     * m_text is the text of the tag
     */
    private String m_text;

    private String getText()
    {
        return m_text;
    }

	public TableCellLink(String linkText, String alignment)
	{
		super(alignment);
		m_text = linkText;
	}
	
	/**
	 * Renders the cell text as a link that calls the table's link action handler.
	 * 
	 * @param writer
	 *				  The writer to print to.
	 * @param context
	 *				  The context of the cell.
	 */
	public void render(PrintWriter writer, TableCellContext context)
	{
        writer.print("<td class = '");
		writer.print("myDataCell");
        writer.print("' ");
        // An explicit alignment wins; otherwise every column except column 0 is centred.
        if (hasString(getAlignment())) 
        {
            writer.print("align = '");
            writer.print(this.getAlignment());
            writer.print("' ");
        } 
        else if (0 < context.getColumn()) 
        {
            // default text-centering
            writer.print("align = 'center' ");
        }
        writer.print("nowrap><nobr>&nbsp;");
		writer.print("<a href = '#' onClick = '");
		writer.print(context.getLinkActionHandler());
		writer.print(LEFT_PAREN_CHAR);
		writer.print(context.getColumn());
		writer.print(", ");	
		writer.print(context.getRow());
		writer.print(", window.");	
		writer.print(context.getTableId());
		writer.print("_tableData)' >");
		// Text goes through eMFrameUtils.toDisplay and is not escaped here.
		writer.print(eMFrameUtils.toDisplay(getText()));

		// println ends the cell with a line break, unlike the icon link cell.
		writer.println("</a>&nbsp;</td>");
	}

	/**
	 * The left paren constant.
	 */
	private static final char LEFT_PAREN_CHAR = '(';
}

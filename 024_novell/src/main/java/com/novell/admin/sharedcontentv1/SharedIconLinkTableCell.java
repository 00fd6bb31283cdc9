package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;

import java.io.PrintWriter;

/**
* Table cells with icons and links.
*
* @see com.novell.emframe.dev.dataTable.TableCell
*/
public class SharedIconLinkTableCell
extends TableCell
{
    private String m_iconAlt;
    private String m_iconText;
    private String m_iconURL;

    /**
    * Creates a new SharedIconLinkTableCell instance.
    *
    * @param iconAlt The alternate text for an icon
    * @param iconPath The path to the icon object
    * @param iconText The text for the icon
    * @param cellValue The text for the link
    */
    public SharedIconLinkTableCell(
            String iconAlt,
            String iconPath,
            String iconText,
            String cellValue)
    {
        super(cellValue);

        String mod;
        String path;
        // iconPath must contain '/': without one indexOf returns -1 and substring throws. For
        // example "foo/bar.gif" gives "/nps/portal/modules/foo/images/bar.gif".
        mod = iconPath.substring(
                0,
                iconPath.indexOf("/"));
        path = iconPath.substring(
                iconPath.indexOf("/"),
                iconPath.length());

        m_iconAlt = iconAlt;
        m_iconURL =
                "/nps/portal/modules/" +
                mod +
                "/images" +
                path;
        m_iconText = iconText;
    }   // SharedIconLinkTableCell()


    /**
    * Get the icon alternate text.
    *
    * @return The icon alternate text.
    */
    public String getIconAlt()
    {
        return m_iconAlt;
    }   // getIconAlt()


    /**
    * Get the icon link text.
    *
    * @return the icon link text.
    */
    public String getIconText()
    {
        return m_iconText;
    }   // getIconText()


    /**
    * Get the associated icon URL.
    *
    * @return The icon URL.
    */
    public String getIconURL()
    {
        return m_iconURL;
    }   // getIconURL()


    /**
    * Renders the cell to the current HTML page's output stream.
    *
    * @param w The connected PrintWriter for the HTTP output stream.
    * @param c The current context to be used for rendering.
    */
    public void render(
            PrintWriter w,
            TableCellContext c)
    {
        // The alt and link text are encoded, but the URL and the context values are written as
        // they are. The link's onClick passes the cell's x, y and the table's data object to the
        // handler.
        w.println(
                "<TD class=\"myDataCell\" nowrap><nobr>&nbsp;" +
                "<IMG src=\"" +
                getIconURL() +
                "\" title=\"" +
                encodeHtml(getIconAlt()) +
                "\" alt=\"" +
                encodeHtml(getIconAlt()) +
                "\" align=\"absmiddle\" />&nbsp;" +
                "<a href=\"#\" onClick=\"" +
                c.getLinkActionHandler() +
                "(" +
                c.getX() +
                ", " +
                c.getY() +
                ", window.tableData_" +
                c.getTableId() +
                ")\">" +
                encodeHtml(getIconText()) +
                "</A>&nbsp;" +
                "</nobr></TD>");
    }   // render()


    /**
    * Encode text for output inside HTML content or attribute values.
    *
    * @param s the text to encode.
    * @return the encoded text.
    */
    private static String encodeHtml(String s)
    {
        if (null == s)
        {
            // Null passes through, so concatenation prints "null".
            return s;
        }  // if

        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            switch (ch)
            {
            case '&':  buf.append("&amp;");  break;
            case '<':  buf.append("&lt;");   break;
            case '>':  buf.append("&gt;");   break;
            case '"':  buf.append("&quot;"); break;
            // Single quotes are encoded too, so the output is also fit for attributes quoted with
            // single quotes.
            case '\'': buf.append("&#39;");  break;
            default:   buf.append(ch);       break;
            }  // switch
        }  // for
        return buf.toString();
    }   // encodeHtml()

}  // class SharedIconLinkTableCell

package com.novell.admin.sharedcontentv1;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;

import java.io.PrintWriter;

/**
* Table cells with icons and text.
*
* @see com.novell.emframe.dev.dataTable.TableCell
*/
public class SharedIconTextTableCell
extends TableCell
{
    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------

    private String m_iconAlt;
    private String m_iconText;
    private String m_iconURL;

    /**
    * Creates a new SharedIconTextTableCell instance.
    *
    * @param iconAlt The alternate text for an icon
    * @param iconPath The path to the icon object
    * @param iconText The text for the icon
    * @param cellValue The text for the cell
    */
    public SharedIconTextTableCell(
            String iconAlt,
            String iconPath,
            String iconText,
            String cellValue)
    {
        super(cellValue);

        String mod;
        String path;
        // iconPath needs a '/'; "foo/bar.gif" becomes "/nps/portal/modules/foo/images/bar.gif",
        // and a path without one throws.
        mod = iconPath.substring(0, iconPath.indexOf("/"));
        path = iconPath.substring(iconPath.indexOf("/"), iconPath.length());

        m_iconAlt = iconAlt;
        m_iconURL =
                "/nps/portal/modules/" +
                mod +
                "/images" +
                path;
        m_iconText = iconText;
    }   // SharedIconTextTableCell()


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
    * Get the icon text.
    *
    * @return the icon text.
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
    * @param w The connected PrintWriter for the HTTP output stream
    * @param c The current context to be used for rendering
    */
    public void render(
            PrintWriter w,
            TableCellContext c)
    {
        // Only the alt and icon text are HTML-encoded. The URL is emitted as built from iconPath.
        w.println(
                "<TD class=\"myDataCell\" nowrap><nobr>&nbsp;" +
                "<IMG src=\"" +
                getIconURL() +
                "\" title=\"" +
                encodeHtml(getIconAlt()) +
                "\" alt=\"" +
                encodeHtml(getIconAlt()) +
                "\" align=\"absmiddle\" />&nbsp;" +
                encodeHtml(getIconText()) +
                "&nbsp;</nobr></TD>");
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
            // Null is returned as is, and concatenation then renders it as "null".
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
            case '\'': buf.append("&#39;");  break;
            default:   buf.append(ch);       break;
            }  // switch
        }  // for
        return buf.toString();
    }   // encodeHtml()

}  // class SharedIconTextTableCell

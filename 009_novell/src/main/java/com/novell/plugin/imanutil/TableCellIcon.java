/*
 * Renders a centered table cell holding an img tag, optionally followed by the cell's text.
 * findIconURL turns a path relative to a portal module into a URL from the server root. The
 * constructors chain down to the four-argument form, which resolves the icon URL and stores
 * whether text is shown.
 */
package com.novell.plugin.imanutil;

import java.io.PrintWriter;

/**
 * Class used to render an icon within a table cell.
 * <p>
 * Throughout this class annoying boiler plate, HTML-related code is hidden from the view of
 * the developer.
 */
public class TableCellIcon extends TableCell
{
    // **************************************************************************************
    // Instance property members
    // **************************************************************************************
    
    /**
     * The alt text for the icon represented by this cell.
     */
    private String m_iconAlt;
    
    /**
     * URL from the root of the context to the icon represented by this cell.
     */
    private String m_iconUrl;
    
    /**
     * True if the text to be displayed for the cell should be shown along with the icon; otherwise, only the icon
     * will be shown.
     */
    private boolean m_showTextWithIcon;
    
    /**
     * Quote character used around HTML attribute values.
     */
    protected static final char SINGLE_QUOTE_CHAR = '\'';
    
    // **************************************************************************************
    // Instance method modifiers/accessors
    // **************************************************************************************
    
    /**
     * Setter used to assign the alt text associated with this cell's icon.
     *
     * @param iconAlt <code>String</code> containing alt text for icon to display with each cell.
     */
    public final void setIconAlt(String iconAlt)
    {
        // The alt text is printed into both the title and alt attributes exactly as stored.
        m_iconAlt = iconAlt;
    } // end setIconAlt()
    
    /**
     * Setter used to assign the URL to the icon associated with this cell.
     *
     * @param iconUrl <code>String</code> containing the path to an icon for this cell.
     */
    public final void setIconUrl(String iconUrl)
    {
        m_iconUrl = iconUrl;
    } // end setIconUrl()
    
    /**
     * Getter used to retrieve the alt text associated with the icon represented by this cell.
     *
     * @return <code>String</code> containing the alt text for the icon represented by this cell.
     */
    protected final String getIconAlt()
    {
        return m_iconAlt;
    } // end getIconAlt()
    
    /**
     * Getter used to retrieve the URL associated with the icon represented by this cell.
     *
     * @return <code>String</code> containing the URL to the icon represented by this cell.
     */
    protected final String getIconUrl()
    {
        return(m_iconUrl);
    } // end getIconUrl()
    
    // *****************************************************************************************************
    // Constructors and public methods
    // *****************************************************************************************************
    
    /**
     * Constructor for TableCellIcon which will always show icon text as well.
     *
     * @param iconAlt Alt text for the Table cell's icon.
     * @param iconUrl Path to the table's icon.
     * @param rowValue Text that will be rendered with the icon.
     */
    public TableCellIcon(String iconAlt, String iconUrl, String rowValue)
    {
        // With text shown, an empty rowValue still renders icon only, because render also requires
        // hasString on the value.
        this(iconAlt, iconUrl, rowValue, true);
    } // end TableCellIcon()
    
    /**
     * Constructor for TableCellIcon.
     * <p>
     *
     * @param iconAlt Alt text for the Table cell's icon.
     * @param iconUrl Path to the table's icon.
     * @param text Text that will be rendered with the icon.
     * @param showTextWithIcon <code>true</code> if text that would normally be shown with an icon should be shown.
     */
    public TableCellIcon(String iconAlt, String iconUrl, String text, boolean showTextWithIcon)
    {
        // All constructors center icon cells; setAlignment can change this afterwards, since it is
        // public.
        super(text, TableCell.ALIGN_CENTER);
        
        // Initialize the cell with the alt text and icon URL.
        setIconAlt(iconAlt);
        
        setIconUrl(null);
        // iconUrl must be non-null, because findIconURL calls indexOf on it. A path with no "/" is
        // stored as "", so the img src is empty.
        setIconUrl(findIconURL(iconUrl));
        
        // Save the "show text with icon" value.
        m_showTextWithIcon = showTextWithIcon;
    } // end TableCellIcon()
    
    /**
     * Given the path to an icon that is relative to the base of the images directory of a given portal module, this method will
     * generate the fully-qualified URI from the root of the server to the icon specified by the provided iconPath.
     *
     * @param iconPath <code>String</code> pointing to the path to an icon relative to the base images directory of a portal module.
     * @return <code>String</code> containing a fully-qualified URI from the root of the server to the specified icon, or "" if
     *         the path contains no "/".
     */
    public static final String findIconURL(String iconPath)
    {
        // Generate the absolute URL from the iconURL provided...
        StringBuffer sbIconURL = new StringBuffer(25);
        
        // For example, "a.gif", which has no "/", skips this block and returns "".
        if (-1 != iconPath.indexOf("/"))
        {
            // Obtain the name of the Web module...
            final String moduleName = iconPath.substring(0, iconPath.indexOf("/"));
            // For example, "mod/icons/a.gif" gives moduleName "mod" and imagePath "/icons/a.gif",
            // which becomes "/nps/portal/modules/mod/images/icons/a.gif".
            final String imagePath  = iconPath.substring(iconPath.indexOf("/"), iconPath.length());
            sbIconURL.append("/nps/portal/modules/");
            
            // Paths that already name the images directory are used as given.
            if (imagePath.startsWith("/images"))
            {
                // When the path already contains the images directory, the whole original path is
                // appended, module name included: "mod/images/a.gif" becomes
                // "/nps/portal/modules/mod/images/a.gif".
                sbIconURL.append(iconPath);
            } // end if
            else
            {
                sbIconURL.append(moduleName);
                sbIconURL.append("/images");
                sbIconURL.append(imagePath);
            } // end else
        } // end if
        
        return sbIconURL.toString();
    } // end findIconURL()
    
    /**
     * Constructor for TableCellIcon which assumes the icon will be displayed without any text.
     *
     * @param iconAlt Alt text for the Table cell's icon.
     * @param iconUrl Path to the table's icon.
     */
    public TableCellIcon(String iconAlt, String iconUrl)
    {
        // Passing "" as the text gives an icon-only cell even though text display stays enabled.
        this(iconAlt, iconUrl, "");
    } // end TableCellIcon()
    
    /**
     * Renders cell as HTML.
     *
     * @param pw PrintWriter into which cell should be rendered
     * @param context <code>TableCellContext</code> with context-specific information about the current cell.
     */
    public void render(PrintWriter pw, TableCellContext context)
    {
        // Start the cell
        pw.print("<td class = '");
        pw.print("myDataCell");
        pw.print("' align = ");
        pw.print(SINGLE_QUOTE_CHAR);
        // An alignment of "" prints align = '' here.
        pw.print(getAlignment());
        pw.print(SINGLE_QUOTE_CHAR);
        pw.print(" >");
        
        // Add the icon information
        pw.print("<img");
        pw.print(" src   = ");
        pw.print(SINGLE_QUOTE_CHAR);
        pw.print(getIconUrl());
        pw.print(SINGLE_QUOTE_CHAR);
        pw.print(" title = ");
        pw.print(SINGLE_QUOTE_CHAR);
        pw.print(getIconAlt());
        pw.print(SINGLE_QUOTE_CHAR);
        pw.print(" alt   = ");
        pw.print(SINGLE_QUOTE_CHAR);
        pw.print(getIconAlt());
        pw.print(SINGLE_QUOTE_CHAR);
        // The img tag is self-closed only when no text follows; exactly one of this branch and the
        // next runs.
        if (!m_showTextWithIcon || !hasString(getValue()))
        {
            pw.print("/>");
        } // end if
        
        // Is there any text to display?
        if (m_showTextWithIcon && hasString(getValue()))
        {
            // When text is shown, the img tag is still open, so the class attribute lands on the
            // img, ">" ends the tag, and the text follows it inside the same cell.
            pw.print(" class = 'margin5r'");
            pw.print(" >");
            
            // Print the text value of the table
            if (hasString(getValue()))
            {
                // The value is printed as it is, so any markup in it becomes part of the page.
                pw.print(getValue());
            } // end if
        } // end if
        
        // Close the table cell for this row.
        pw.println("</td>");
    } // end render()
} // end class TableCellIcon

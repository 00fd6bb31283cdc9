/*
 * Describes one menu entry by text or icon, id and disabled flag. Fields are set by the
 * constructors through private setters, so only the disabled flag can change later. The icon
 * constructor expands a path like module/path into a URL under the portal modules images
 * directory.
 */
package com.novell.plugin.imanutil;

/**
 * Class used to describe a menu object to be rendered by a UI class library.
 * @see Menu
 */
public class MenuItem 
{
    /**
     * Name to be displayed for the menu item.
     */
    private String m_text;
    
    /**
     * Name of the link represented by this menu item.
     */
    private String m_id;
    
    /**
     * The alt text for the icon associated with this menu item.
     */
    private String m_iconAlt;
    
    /**
     * The path to the icon for this menu item.
     */
    private String m_iconUrl;
    
    /**
     * Flag indicating whether or not this menu item will be disabled when this menu is displayed to a user.
     */
    private boolean m_disabled;
    
    // **************************************************************************************
    // Public Accessors
    // **************************************************************************************
    /**
     * Getter used to get menu item name
     * 
     * @return <code>String</code> object containing <code>Menu</code> text
     */
    public String getText()
    {
        return m_text;
    } // end getText()
    
    /**
     * Getter used to get menu item Icon Alt text
     * 
     * @return <code>String</code> object containing Icon Alt text
     */
    public String getIconAlt()
    {
        return m_iconAlt;
    } // getIconAlt
    
    /**
     * Getter used to get menu item Icon Url
     * 
     * @return <code>String</code> object containing menu item Icon Url
     */
    public String getIconUrl()
    {
        return m_iconUrl;
    } // end getIconUrl()
    
    /**
     * Getter used to get menu item identification
     * 
     * @return <code>String</code> object containing menu item identification
     */
    public String getId()
    {
        return m_id;
    } // end getId()
    
    // **************************************************************************************
    // Public Mutators
    // **************************************************************************************
    /**
     * Constructor
     * 
     * @param text <code>String</code> containing text to be displayed for the menu item
     * @param id <code>String</code> containing ID of the menu item
     */
    public MenuItem(String text, String id)
    {
        setText(text);
        setIconAlt(null);
        setIconUrl(null);
        setId(id);
        // Items start enabled; setDisabled is the only way to change this afterwards.
        setDisabled(false);
    } // end MenuItem()
    
    /**
     * Constructor
     * 
     * @param iconAlt <code>String</code> containing Alt text for the menu item's icon
     * @param iconUrl <code>String</code> containing path to the menu item icon, starting with the module name
     * @param id <code>String</code> containing identifier for the menu item
     */
    public MenuItem(String iconAlt, String iconUrl, String id)
    {
        setId(id);
        // An icon item has no text; its display comes from the icon and alt text.
        setText(null);
        setIconAlt(iconAlt);
        setIconUrl(iconUrl);
        // The path is split on its first "/". A null iconUrl throws NullPointerException, and a
        // path without "/" makes substring(0, -1) throw, so the item is never built in either
        // case.
        setDisabled(false);
        
        // Split the path into the module name and the image path within the module
        String href = iconUrl.substring(0, iconUrl.indexOf("/"));
        // For "myModule/icons/a.gif", href is "myModule" and iconHref is "/icons/a.gif", which
        // keeps its leading slash.
        String iconHref = iconUrl.substring(iconUrl.indexOf("/"), iconUrl.length());
        StringBuffer sbIconUrl = new StringBuffer(25);
        
        // Prepend the path for portal module resources files
        sbIconUrl.append("/nps/portal/modules/");
        sbIconUrl.append(href);
        sbIconUrl.append("/images");
        sbIconUrl.append(iconHref);
        
        // This overwrites the raw path stored above. The example becomes
        // "/nps/portal/modules/myModule/images/icons/a.gif", which is what getIconUrl returns.
        setIconUrl(sbIconUrl.toString());
    } // end MenuItem()
    
    /**
     * Setter used to set menu item name
     * 
     * @param text <code>String</code> containing text to be displayed for the menu item
     */
    private void setText(String text)
    {
        m_text = text;
    } // setText()
    
    /**
     * Setter used to set menu item Icon Alt text
     * 
     * @param iconAlt <code>String</code> containing Icon Alt text for the menu item
     */
    private void setIconAlt(String iconAlt)
    {
        m_iconAlt = iconAlt;
    } // end setIconAlt()
    
    /**
     * Setter used to set menu item Icon Url
     * 
     * @param iconUrl <code>String</code> containing menu item Icon Url
     */
    private void setIconUrl(String iconUrl)
    {
        m_iconUrl = iconUrl;
    } // end setIconUrl()
    
    /**
     * Setter used to select menu item identification
     * 
     * @param id <code>String</code> containing menu item identification
     */
    private void setId(String id)
    {
        m_id = id;
    } // end setId()
    
    /**
     * Getter used to determine if this menu item is currently disabled or not.
     *
     * @return <code>true</code> if this menu item is currently disabled; <code>false</code> otherwise.
     */
    public boolean isDisabled()
    {
        return m_disabled;
    } // end isDisabled()
    
    /**
     * Setter used to indicate whether or not this menu item is currently disabled.
     *
     * @param t <code>boolean</code> flag indicating whether or not this menu item is currently disabled.
     */
    public final void setDisabled(boolean t)
    {
        // Because the method is final, the call from the constructors cannot run subclass code.
        m_disabled = t;
    } // end setDisabled()
} // end class MenuItem

/*
 * Extends MenuItem with an ordered list of child items, so a menu is itself an item and can be
 * nested inside another menu. Items go in only through add, and getItems hands out a copy, so
 * callers cannot change the stored list directly.
 */
package com.novell.plugin.imanutil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to hold specification information, such as text and icon information,
 * to describe a menu object to be rendered by a UI class library.
 * @see MenuItem
 */
public class Menu extends MenuItem
{
    /**
     * <code>List</code> of <code>MenuItem</code> objects associated with this menu.
     */
    private List m_menuItems;
    
    // **************************************************************************************
    // Public Accessors
    // **************************************************************************************
    /**
     * Getter used to report out all of the menu items assigned to this menu
     * 
     * The object the getter method returns is a copy of internal managed object.
     * @return    List    Copy of the <code>MenuItems</code> array.
     */
    public List getItems()
    {
        // The list itself is copied but the items are shared, so changing an item through the copy
        // does change the menu's item.
        return new ArrayList(m_menuItems);
    } // end getItems()
    
    // **************************************************************************************
    // Public Mutators
    // **************************************************************************************
    /**
     * Constructor
     *
     * @param     s                  Text to be displayed for the menu
     * @param     menuId             Identifier of the menu
     */
    public Menu(String s, String menuId)
    {
        // A text menu has null icon fields, as set by the MenuItem constructor.
        super(s, menuId);
        
        // Menus are a way for us to describe a group of items in a menu
        // so we need to have a list of those items ready
        m_menuItems = new ArrayList(0);
    } // end Menu
    
    /**
     * Constructor
     *
     * @param     alt                Alt text for the Menu's icon
     * @param     url                Path to the Menu icon
     * @param     menuId             Identifier of the menu
     */
    public Menu(String alt, String url, String menuId)
    {
        // The icon path must contain "/", because the MenuItem constructor splits it into a module
        // name and an image path.
        super(alt, url, menuId);
        
        // Menu are a way for us to describe a group of items in a menu
        // so we need to have a list of those items ready
        m_menuItems = new ArrayList(0);
    } // end Menu
    
    /**
     * Method used to add menu item objects to the menu.
     *
     * @param     item               MenuItem object to be added to the menu
     */
    public void add(MenuItem item)
    {
        // Duplicates and null are accepted, and insertion order is kept.
        m_menuItems.add(item);
    } // end add()
} // end class Menu

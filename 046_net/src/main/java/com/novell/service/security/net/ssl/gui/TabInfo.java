/*
 * Holds a tab's name, tooltip text and content component, all set by the constructor and then only
 * read back through getters, since no setters exist.
 */
package com.novell.service.security.net.ssl.gui;

import java.awt.Component;

public class TabInfo{
    private Component Content;
    private String ToolTip;
    private String TabName;

    public String getToolTip(){
        return ToolTip;
    }

    public String getTabName(){
        return TabName;
    }

    public Component getContent(){
        return Content;
    }

    public TabInfo(String Name, String toolTip, Component content){
        super();
        TabName = Name;
        ToolTip = toolTip;
        Content = content;
    }

}

/*
 * Holds a task id, display name and optional menu type for one menu entry and renders them as a
 * menu-item XML element.
 */
package com.novell.emframe.fw;

import org.jdom.Element;

public class TreeViewContentMenuItem
{
  protected String m_taskID = null;
  protected String m_displayName = null;
  protected String m_menuType = null;

  public TreeViewContentMenuItem(String taskID, String displayName)
  {
    m_taskID = taskID;
    m_displayName = displayName;
  }

  public String getTaskId()
  {
    return m_taskID;
  }

  public String getDisplayName()
  {
    return m_displayName;
  }

  public void setMenuType( String menuType )
  {
  	m_menuType = menuType;
  }

    public String getMenuType()
    {
    return m_menuType;
    }

  public Element getMenuElement()
  {
    Element element = new Element("menu-item");
    element.setAttribute("task-id", getTaskId());
    element.setAttribute("display-name", getDisplayName());
    
    // The menu-type attribute is left out when no menu type was set, so a reader of the element
    // can tell it was never given.
    if( getMenuType() != null )
    {
      element.setAttribute("menu-type", getMenuType());
    }

    return element;
  }
}

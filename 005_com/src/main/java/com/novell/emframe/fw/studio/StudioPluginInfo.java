/*
 * Holds one row of the studio plugin list: display name, id, kind, location and install state. All
 * values are set in a constructor and never changed. get lets the view read fields by key name.
 */
package com.novell.emframe.fw.studio;

import com.novell.emframe.fw.MapHelper;

public class StudioPluginInfo extends MapHelper
{
  String displayName = null;
  String id = null;
  //"page" or "task"
  String type= null;
  String location = null;
  //mark whether the plugin in discovered is installed or not
  String installed = null;
       
  /**
   * Leaves installed null, so isInstalled returns null for rows built this way.
   */
  public StudioPluginInfo(String displayName, String id, String type, String location)
  {
    this.displayName = displayName;
    this.id = id;
    this.type= type;
    this.location= location;
  }
  
  public StudioPluginInfo(String displayName, String id, String type, String location, String installed)
  {
    this.displayName = displayName;
    this.id = id;
    this.type= type;
    this.location= location;
    this.installed = installed;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public String getId()
  {
    return id;
  }

  public String getType()
  {
    return type;
  }

  public String getLocation()
  {
    return location;
  }
  
  /**
   * Only displayName, id, location and type are mapped; any other key, including installed, yields
   * null.
   */
  public Object get(Object obj)
  {
    if (obj.equals("displayName"))
    {
      return displayName;
    }
    else if (obj.equals("id"))
    {
      return id;
    } 
    else if (obj.equals("location"))
    {
      return location;
    }
    else if (obj.equals("type"))
    {
      return type;
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Returns the status string given to the constructor, such as "installed" or "not installed".
   */
  public String isInstalled() {
    return installed;
  }
}

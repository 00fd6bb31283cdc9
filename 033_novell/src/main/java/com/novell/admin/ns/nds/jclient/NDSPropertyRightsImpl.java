package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSPropertyRights;

import novell.jclient.JCAclValue;

/**
 * <b>NDSPropertyRightsImpl</b> is an implementation class used by the 
 * framework of the Novell Directory Services namespace (NDS). It wraps
 * the property rights of an ACL value.
 */
public final class NDSPropertyRightsImpl implements NDSPropertyRights
{
  /**
   * Property rights bits: 1 compare, 2 read, 4 write, 8 self, 0x20 supervisor, 0x40 inherit
   * control.
   */
  private JCAclValue rights;
  private long privileges;
  
  /**
   * Create an NDSPropertyRights implementation class for the JClient plug-in. 
   * @param aclValue
   */
  public NDSPropertyRightsImpl (JCAclValue aclValue)
  {
  this.rights = aclValue;
  // Privileges are read once at construction.
  this.privileges = rights.getPrivileges();
  }
  
public String getAttributeName() {return rights.getAttributeName();}
  
public int getPrivileges() {return (int) privileges;}
  
public boolean hasCompareRights()
  {return (privileges & 1L) > 0;}
  
public boolean hasReadRights()
    {return (privileges & 2L) > 0;}
  
public boolean hasWriteRights()
    {return (privileges & 4L) > 0;}
  
public boolean hasSelfRights()
    {return (privileges & 8L) > 0;}
  
public boolean hasSupervisorRights()
    {return (privileges & 0x20L) > 0;}
  
public boolean hasInheritCtlRights()
    {return (privileges & 0x40L) > 0;}
  
  /* 
   * Same bit as write rights.
   */
public boolean hasDeleteRights()
    {return (privileges & 4L) > 0;}
  
  /* 
   * Same bit as write rights.
   */
public boolean hasAddRights()
    {return (privileges & 4L) > 0;}
  
/**
 * Both bits 4 and 2 must be set, so a value of 6 can modify.
 */
public boolean canModify()
  {return hasWriteRights() && hasReadRights();}
  
}

package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObjectRights;

import novell.jclient.JCAclValue;

/**
 * <b>NDSObjectRightsImpl</b> is an implementation class used by the 
 * framework of the Novell Directory Services namespace (NDS). It wraps
 * the object rights of an ACL value.
 */
public final class NDSObjectRightsImpl implements NDSObjectRights
{
  
 /**
  * Object rights bits: 1 browse, 2 add, 4 delete, 8 rename, 0x10 supervisor, 0x40 inherit control.
  */
 private JCAclValue rights;
 private long privileges;
 
  /**
   * Create an NDSObjectRights implementation class for the JClient plug-in.
   * @param aclValue a JClient type Acl Value.
   */
  public NDSObjectRightsImpl (JCAclValue aclValue)
  {
  this.rights = aclValue;
  // Privileges are read once, so later changes to the ACL value are not seen.
  this.privileges = rights.getPrivileges();
  }
  
public int getPrivileges()
  {
   // Narrowed to int; bits above 32 are dropped.
   return (int) privileges;
  }
  
public boolean hasBrowseRights()
  {
    return (privileges & 1L) > 0;
  }
 
public boolean hasAddRights()
  {
    return (privileges & 2L) > 0;
  }
  
public boolean hasDeleteRights()
  {
    return (privileges & 4L) > 0;
  }
  
public boolean hasRenameRights()
  {
    return (privileges & 8L) > 0;
  }
  
public boolean hasSupervisorRights()
  {
    return (privileges & 0x10L) > 0;
  }
  
public boolean hasInheritCtlRights()
  {
    return (privileges & 0x40L) > 0;
  }
  
  /**
   * Note: Read Rights is a synonym for Browse Rights.
   * @return true if the read rights specifier was present, false otherwise
   */
  public boolean hasReadRights()
  {
    return (privileges & 1L) > 0;
  }
  
  /**
   * Note: Write rights is a synonym for Add Rights.
   * @return true if write rights are present
   */
  public boolean hasWriteRights()
  {
    return (privileges & 2L) > 0;
  }
  
}

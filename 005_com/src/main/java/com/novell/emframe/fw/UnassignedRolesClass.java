/*
 * Holds one row of an unassigned-roles report: the role's display name, the role FDN and the FDN
 * of its collection, with getters and setters for each.
 */
package com.novell.emframe.fw;

public class UnassignedRolesClass
{
  private String roleDisplayName;
  private String roleFDN;
  private String collectionFDN;

  /**
   * The no-argument constructor starts all three values as empty strings, not null.
   */
  public UnassignedRolesClass()
  {
    this.roleDisplayName = "";
    this.roleFDN = "";
    this.collectionFDN = "";
  }

  public UnassignedRolesClass( String roleDisplayName, String roleFDN, String collectionFDN)
  {
    this.roleDisplayName = roleDisplayName;
    this.roleFDN = roleFDN;
    this.collectionFDN = collectionFDN;
  }

  public String getRoleDisplayName()
  {
    return( roleDisplayName);
  }

  public void setRoleDisplayName( String roleDisplayName)
  {
    this.roleDisplayName = roleDisplayName;
  }

  public String getRoleFDN()
  {
    return( roleFDN);
  }

  public void setRoleFDN( String roleFDN)
  {
    this.roleFDN = roleFDN;
  }

  public String getCollectionFDN()
  {
    return( collectionFDN);
  }

  public void setCollectionFDN( String collectionFDN)
  {
    this.collectionFDN = collectionFDN;
  }
}

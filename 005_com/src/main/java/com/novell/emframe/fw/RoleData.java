/*
 * Role record built on RBSObjectData that adds a role type, a self-manage flag, packed data and a
 * description, all held as strings. The no-arg constructor sets selfManageRole to "false" and the
 * other three to empty strings. The full constructor passes the name, display name, versions and
 * module name to the superclass and stores its own four values as given, null included.
 */
package com.novell.emframe.fw;

public class RoleData extends RBSObjectData
{

  private String roleType;
  private String selfManageRole;
  private String packedData;
  private String roleDesc;
  
    public RoleData()
    {
      roleType = "";
      selfManageRole = "false";
      packedData = "";
      roleDesc = "";
    }

    /**
     * Unlike the no-arg constructor, no defaults are applied here, so a null argument stays null
     * in the field.
     */
    public RoleData(String objectName, String objectDisplayName, String roleType, String selfManageRole, String packedData, String roleDesc, String initialVersion, String expiredVersion, String moduleDisplayName)
    {
      super(objectName, objectDisplayName, initialVersion, expiredVersion, moduleDisplayName);
      this.roleType = roleType;
      this.selfManageRole = selfManageRole;
      this.packedData = packedData;
      this.roleDesc = roleDesc;
    }

    public String getRoleType()
    {
      return roleType;
    }

    public void setRoleType(String roleType)
    {
      this.roleType = roleType;
    }

    public String getSelfManageRole()
    {
      return selfManageRole;
    }

    public void setSelfManageRole(String selfManageRole)
    {
      this.selfManageRole = selfManageRole;
    }

    public String getPackedData()
    {
      return packedData;
    }

    public void setPackedData(String packedData)
    {
      this.packedData = packedData;
    }

    public String getRoleDesc()
    {
      return roleDesc;
    }

    public void setRoleDesc(String roleDesc)
    {
      this.roleDesc = roleDesc;
    }
}

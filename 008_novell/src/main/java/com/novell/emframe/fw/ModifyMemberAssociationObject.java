package com.novell.emframe.fw;

import java.io.Serializable;

/**
 * This file represents an association between a container or entity and a role.
 * In addition, if there is a scope then this object represents the container
 * that is the scope. The assignRights and the inheritable is set to the values
 * of the scoped assignment. If there is no scope, the the scope is set to no
 * scope and the assignRights and inheritable are set to permissive values.
 */
public final class ModifyMemberAssociationObject implements Serializable
{
    // the role name
    private String m_sRoleName;

    // the member name (container or entity)
    private String m_sMemberName;

    // containerScope name
    private String m_sScopeName;

    // inheritable flag
    private String m_sInheritable;

    // assign rights
    private String m_sAssignRights;
 
    /**
     * Constructs a ModifyMemberAssociationObject object with the passed in role
     * name and container name. Assumes that there is no scoping an so sets
     * the ScopeName to "No Scope", the inheritable and assign rights to "true".
     */
    public ModifyMemberAssociationObject( String sMemberName, String sRoleName)
    {
        // Defaults used when the association has no scope.
        m_sMemberName   = sMemberName;
        m_sRoleName     = sRoleName;
        // The literal text "No Scope" stands for "no scope". A caller that tests for an unscoped
        // association must compare against this exact string.
        m_sScopeName    = "No Scope";
        m_sInheritable  = "true";
        // Inheritable and assign rights are stored as the strings "true" or "false", not as
        // booleans. This constructor sets both to "true".
        m_sAssignRights = "true";
    }
    
    /**
     * Constructs a ModifyMemberAssociationObject object with the passed in role
     * name and container name. Sets the scope name, inheritable and assign rights
     * to the values passed in.
     */
    public ModifyMemberAssociationObject(
    		String sMemberName,
            String sRoleName,
            String sScopeName,
            String sInheritable,
            String sAssignRights
    )
    {
        // Values are stored exactly as passed, with no null or format check. Scope name,
        // inheritable and assign rights may therefore hold any string.
        m_sMemberName   = sMemberName;
        m_sRoleName     = sRoleName;
        m_sScopeName    = sScopeName;
        m_sInheritable  = sInheritable;
        m_sAssignRights = sAssignRights;
    }
    
	/**
     * @return Returns the RoleName.
     */
    public String getRoleName() 
    {
        return m_sRoleName;
    }
    
    /**
     * @param roleName The roleName to set.
     */
    public void setRoleName(String roleName) 
    {
        m_sRoleName = roleName;
    }
    
    /**
     * @return Returns the MemberName.
     */
    public String getMemberName() 
    {
        return m_sMemberName;
    }
    
    /**
     * @param memberName The MemberName to set.
     */
    public void setMemberName(String memberName)
    {
        m_sMemberName = memberName;
    }
    
    /**
     * @return Returns the ScopeName.
     */
    public String getScopeName()
    {
        return m_sScopeName;
    }
    
    /**
     * @param scopeName The scopeName to set.
     */
    public void setScopeName(String scopeName)
    {
        m_sScopeName = scopeName;
    }
    
    /**
     * @return Returns the Inheritable.
     */
    public String getInheritable() 
    {
        return m_sInheritable;
    }
    
    /**
     * @param inheritable The Inheritable to set.
     */
    public void setInheritable(String inheritable) 
    {
        m_sInheritable = inheritable;
    }
    
    /**
     * @return Returns the AssignRights.
     */
    public String getAssignRights() 
    {
        return m_sAssignRights;
    }
    /**
     * @param assignRights The AssignRights to set.
     */
    public void setAssignRights(String assignRights) 
    {
        m_sAssignRights = assignRights;
    }
}

/*
 * Carries one role-assignment record as five strings: a member, a role, a scope and the
 * inheritable and assign-rights flags. Every field has a getter and setter, and nothing is
 * checked, so nulls and any text are kept as given.
 */
package com.novell.emframe.fw;

import java.io.Serializable;

/**
 * ModifyMemberAssociationObject class
 * <p>
 * This is a data transfer object class.
 */
public final class ModifyMemberAssociationObject implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String m_sRoleName;
	private String m_sMemberName;
	private String m_sScopeName;
	private String m_sInheritable;
	private String m_sAssignRights;

	public ModifyMemberAssociationObject(String memberName, String roleName, String scopeName, String inheritable, String assignRights)
	{
		m_sMemberName = memberName;
		m_sRoleName = roleName;

		m_sScopeName = scopeName;
		m_sInheritable = inheritable;
		m_sAssignRights = assignRights;
	}

	public ModifyMemberAssociationObject(String memberName, String roleName)
	{
		m_sMemberName = memberName;
		m_sRoleName = roleName;

		// The two-argument constructor fills the three remaining fields with the fixed text values
		// "No Scope", "true" and "true".
		m_sScopeName = "No Scope";
		m_sInheritable = "true";
		m_sAssignRights = "true";
	}

	public String getRoleName()
	{
		return m_sRoleName;
	}

	public void setRoleName(String roleName)
	{
		m_sRoleName = roleName;
	}

	public String getMemberName()
	{
		return m_sMemberName;
	}

	public void setMemberName(String memberName)
	{
		m_sMemberName = memberName;
	}

	public String getScopeName()
	{
		return m_sScopeName;
	}

	public void setScopeName(String scopeName)
	{
		m_sScopeName = scopeName;
	}

	public String getInheritable()
	{
		return m_sInheritable;
	}

	public void setInheritable(String inheritable)
	{
		m_sInheritable = inheritable;
	}

	public String getAssignRights()
	{
		return m_sAssignRights;
	}

	public void setAssignRights(String assignRights)
	{
		m_sAssignRights = assignRights;
	}
}

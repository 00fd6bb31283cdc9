package com.novell.NvdsLdapExtensions;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Encapsulates information for a single RBAC Role
 *
 */
public class RBACRoleInfo 
{
	
	/**
	 * Reads one role element in the RBAC session manager namespace. Any child that is missing or
	 * blank leaves its field null.
	 */
	private Element roleElement = null;
	private Namespace rsmNamespace = null;
	private String roleName = null;
	private Integer roleType;
	private Integer roleActivation;
	private Integer roleID;
	
	public RBACRoleInfo(Element inRoleElement)
	{
		roleElement = inRoleElement;
		rsmNamespace = Namespace.getNamespace(NVDSConstants.URI_RBAC_SESSION_MANAGER);
		setInfo ();
	}
	
	private void setInfo()
	{
		// try to get the role name element
		Element rolenameElement = roleElement.getChild(NVDSConstants.ELEMENT_ROLE_NAME, rsmNamespace);
		if ((rolenameElement != null) && (rolenameElement.getTextTrim().length() > 0))
		{
			// if we matched and element and the length is not zero
			// set the role name
			roleName = rolenameElement.getTextTrim();
		}
		
		// try to get the role type element
		Element roleTypeEement = roleElement.getChild(NVDSConstants.ELEMENT_ROLE_TYPE, rsmNamespace);
		if ((roleTypeEement != null) && (roleTypeEement.getTextTrim().length() > 0))
		{
			// if we matched and element and the length is not zero
			// set the role type
			roleType = new Integer(roleTypeEement.getTextTrim());
		}
		
		// try to get the role activation element
		Element roleActivationEement = roleElement.getChild(NVDSConstants.ELEMENT_ROLE_ACTIVATION, rsmNamespace);
		if ((roleActivationEement != null) && (roleActivationEement.getTextTrim().length() > 0))
		{
			// if we matched and element and the length is not zero
			// set the role activation
			roleActivation = new Integer(roleActivationEement.getTextTrim());
		}
		
		// try to get the role id element
		Element roleIDEement = roleElement.getChild(NVDSConstants.ELEMENT_ROLE_ID, rsmNamespace);
		if ((roleIDEement != null) && (roleIDEement.getTextTrim().length() > 0))
		{
			// if we matched and element and the length is not zero
			// set the role id
			roleID = new Integer(roleIDEement.getTextTrim());
		}

	}
	
	public String getRoleName()
	{
		// This may be null. activateRBACRoles sends whatever value is here.
		return roleName;
	}
	public Integer getRoleType()
	{
		// Returned as an Integer so that absence can be told apart from 0.
		return roleType;
	}
	
	public Integer getRoleActivation()
	{
		return roleActivation;
	}
	
	public Integer getRoleID()
	{
		return roleID;
	}
}

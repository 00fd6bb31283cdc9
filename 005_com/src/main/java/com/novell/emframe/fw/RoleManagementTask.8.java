package com.novell.emframe.fw;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSNVDSRights;
import com.novell.rbs.RBSRights;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task
{
	private HttpServletRequest m_req;
	private TaskContext m_context;
	private Properties m_resultStrings;
	private AdminNamespace m_ns;
	
	private ObjectEntry m_treeOE;
	
	private boolean m_bNVDS = false;
	
	private String m_sException;	

	
	
//============================================
//
//	Role Members 
//
//============================================

	/*
	Add the member/scope pairs sent by the client to the role member table.

	Each scope is looked up in the tree, checked for sufficient rights
	and for a valid scope type. Invalid scopes are collected as errors
	and reported after the table has been updated.
	*/
	private boolean addScopeToTableMember()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		ObjectEntry whoamiOE = null;

		String memberInheritanceChanged; 
		String memberAssignRightsChanged;
		String modifyScopeList; 
		
		String newScopeName; 
		String createNewRole;
		
		String memberName; 
		String inheritable; 
		String assignRights; 
		
		ObjectEntry newScopeNameObjectEntry = null;
		
		// Distinct scopes already added to the history when many scopes are sent at once
		ArrayList alValidScopeList;
		
		ArrayList alErrors; 
		boolean err = false;
		boolean validScopeObject; 
		
		Hashtable scopeObjectEntryTable; 
		
		
		//-----------------------
		// Init
		//-----------------------
		memberInheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		memberAssignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		modifyScopeList = m_req.getParameter("ModifyScopeList");
        createNewRole = roleInfoObject.getCreateNewRole();
		
		memberName = "";
		newScopeName = "";
		
		inheritable = "true";
		assignRights = "true";
		
		// The capacity is only a sizing hint taken from the raw string length; it does not limit
		// how many scopes are kept.
		alValidScopeList = new ArrayList(modifyScopeList.length()); 
		
		alErrors = new ArrayList(); 
		
		validScopeObject = true; 
		
		scopeObjectEntryTable = new Hashtable();  
		//-----------------------
		
		
		try
		{
			whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		}
		catch(SPIException e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		 
		
		String[] memberScopeArray = this.spliceJavaScriptString(modifyScopeList, "$");
		
		alErrors.clear();
		
        for (int i = 0; i < memberScopeArray.length; i++)
		{

            String nameScopeString = memberScopeArray[i];
			validScopeObject = true;

			String[] nameScopeArray = this.spliceJavaScriptString(nameScopeString, ";");

			// Anything other than exactly one member;scope pair is skipped silently and records no
			// error.
			if(nameScopeArray != null && nameScopeArray.length == 2)
			{
				memberName = eMFrameUtils.urlDecode(nameScopeArray[0], m_context);
				newScopeName = eMFrameUtils.urlDecode(nameScopeArray[1], m_context);

				// "[root]" is accepted in any case and stands for the tree itself.
				if(newScopeName.equalsIgnoreCase("[root]"))
    				newScopeName = m_treeOE.getName();

				// Check whether already retrieved ObjectEntry for the scope
    			newScopeNameObjectEntry = (ObjectEntry)scopeObjectEntryTable.get(newScopeName.toLowerCase());

				if(newScopeNameObjectEntry == null)
				{
					newScopeNameObjectEntry = getObjectEntryFromString(newScopeName);

					if(newScopeNameObjectEntry == null)
					{
						validScopeObject = false;
						err = true;
						D.log("Member name not valid. - " + newScopeName);
						
						// Only add one of each name
						if(!isNameInArrayList(alErrors, newScopeName))
						{
							String[] error = new String[4];
							error[0] = newScopeName;
							error[1] = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context);
							error[2] = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", m_context), new String[]{newScopeName});
							error[3] = "";
							alErrors.add(error);
						}
						// Skipping here leaves the unresolved scope out of the cache, so each
						// later pair with the same name looks it up again but adds no second
						// error.
						continue;
					}

					scopeObjectEntryTable.put(newScopeName.toLowerCase(),newScopeNameObjectEntry);

					// This check runs only the first time a scope is looked up. Later pairs naming
					// the same scope come from the cache and skip the rights check, so a scope
					// that failed here is still added for them unless another check rejects it.
					if(!isNameInArrayList(alErrors, newScopeName) && !RBSUtil.preCheckScopeRights(whoamiOE, newScopeNameObjectEntry))
					{
						validScopeObject = false;
						err = true;

						String[] error = new String[4];
						
						error[0] = newScopeName;
						error[1] = eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context);
						error[2] = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ScopeCheck.InsufficientRights", m_context), new String[]{newScopeName});
						error[3] = "";
						
						alErrors.add(error);
						continue;
					}
				}

				// Check scope validity
				if (!isValidScopeType(newScopeNameObjectEntry))
				{
					validScopeObject = false;
					err = true;
					D.log("Selected scope is not a container. - " + newScopeName);

					// Only add one of each name
					if(!isNameInArrayList(alErrors, newScopeName))
					{
						String[] error = new String[4];
						error[0] = newScopeName;
						error[1] = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context);
						error[2] = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ScopeTypeNotValid", m_context), new String[]{newScopeName});
						error[3] = "";
						alErrors.add(error);
					}
					continue;
				}

				if(validScopeObject)
				{
					// On NVDS the inheritable value becomes "wholeSubtree" and stays that way for
					// the rest of the loop, since it is never reset.
					if(m_bNVDS)
						inheritable = "wholeSubtree";	
					
					roleInfoObject.addRoleMemberScope(memberName, newScopeName, inheritable, assignRights);
					roleInfoObject.setTableChangedValue("true");				


					// With 10 or more scopes in a single shot, only the first
					// 10 distinct ones are added to the history
					if(memberScopeArray.length < 10)
					{
						// Allow duplicates - add name to the history
						addObjectToHistory(newScopeNameObjectEntry);
					}
					else
					{
						// Don't allow duplicates
						if(!alValidScopeList.contains(newScopeNameObjectEntry) && alValidScopeList.size() < 10)
						{
							alValidScopeList.add(newScopeNameObjectEntry);
							addObjectToHistory(newScopeNameObjectEntry);
						}
					}


				}
			}
		}

		// These flag parameters must be present. A missing parameter returns null, and equals on
		// it throws. Both modifiers run after the adds, so explicit inheritance and assign-rights
		// values override the defaults just set.
		if(memberInheritanceChanged.equals("true"))
			modifyMemberInheritanceInTable();

		if(memberAssignRightsChanged.equals("true"))
			modifyMemberAssignRightsInTable();

		// The table is updated even when some scopes failed, so valid pairs are kept and errors
		// are reported afterwards.
		updateTable();

		if(err)
		{
			return setErrorMessageURL(alErrors, createNewRole);
		}
		else
			return true;
	}
	
	
	/**
	 * Applies member;scope;inheritance triples from MemberInheritanceList. Entries with fewer than
	 * three fields are skipped, and extra fields are ignored. The table is marked changed even if
	 * no entry applied.
	 */
	private void modifyMemberInheritanceInTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		String MemberInheritanceList; 
		String[] memberInheritanceArray; 
		String memberName; 
		String scopeName; 
		String inheritance; 
		

		MemberInheritanceList = m_req.getParameter("MemberInheritanceList");
		memberInheritanceArray = this.spliceJavaScriptString(MemberInheritanceList, "$");
		
        for (int i = 0; i < memberInheritanceArray.length; i++)
		{
            String[] nameScopeInheritanceArray = this.spliceJavaScriptString(memberInheritanceArray[i], ";");
			if(nameScopeInheritanceArray == null || nameScopeInheritanceArray.length < 3)
				continue;
			memberName = eMFrameUtils.urlDecode(nameScopeInheritanceArray[0], m_context);
			scopeName = eMFrameUtils.urlDecode(nameScopeInheritanceArray[1], m_context);
			inheritance = eMFrameUtils.urlDecode(nameScopeInheritanceArray[2], m_context);
			
			roleInfoObject.setMemberInheritance(memberName, scopeName, inheritance);	
		}
			
		roleInfoObject.setTableChangedValue("true");
		roleInfoObject.setInheritanceChanged("true");
	}
	
	
	/**
	 * Same as the inheritance pass, but for member;scope;assignRights triples from
	 * MemberAssignRightsList.
	 */
	private void modifyMemberAssignRightsInTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		String MemberAssignRightsList; 
		String[] memberAssignRightsArray; 
		String memberName; 
		String scopeName; 
		String assignRights; 
		

		MemberAssignRightsList = m_req.getParameter("MemberAssignRightsList");
		memberAssignRightsArray = this.spliceJavaScriptString(MemberAssignRightsList, "$");
		
        for (int i = 0; i < memberAssignRightsArray.length; i++)
		{
            String[] nameScopeAssignRightsArray = this.spliceJavaScriptString(memberAssignRightsArray[i], ";");
			if(nameScopeAssignRightsArray == null || nameScopeAssignRightsArray.length < 3)
				continue;
			memberName = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[0], m_context);
			scopeName = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[1], m_context);
			assignRights = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[2], m_context);
			
			roleInfoObject.setMemberAssignRights(memberName, scopeName, assignRights);	
		}
			
		roleInfoObject.setTableChangedValue("true");
		roleInfoObject.setAssignRightsChanged("true");
	}

	
	/**
	 * Removes each member;scope pair in DeleteMemberList, then reapplies any pending inheritance
	 * and assign-rights edits before refreshing the table. It always reports success.
	 */
	private boolean deleteMembersFromTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		String deleteMemberList; 
		String memberInheritanceChanged; 
		String memberAssignRightsChanged;
		
		String[] memberScopeArray; 
		String nameScopeString; 
		String[] nameScopeArray; 
		String memberName; 
		String scopeName; 
		
		
		//-----------------------
		// Init
		//-----------------------
		deleteMemberList = m_req.getParameter("DeleteMemberList");
		memberInheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		memberAssignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		//-----------------------
		
		memberScopeArray = this.spliceJavaScriptString(deleteMemberList, "$");
		
        for (int i = 0; i < memberScopeArray.length; i++)
		{
			nameScopeString = memberScopeArray[i];
			
			memberName = "";
			scopeName = "";
			
            nameScopeArray = this.spliceJavaScriptString(nameScopeString, ";");
			// Walks the fields two at a time, so "a;b" yields member "a" and scope "b"; an odd
			// trailing field is ignored. With more than two fields only the last pair survives,
			// and with fewer than two both names stay "" and removeRoleMember is still called with
			// empty strings.
			for(int j = 0; j + 1 < nameScopeArray.length; j++)
			{
				memberName = eMFrameUtils.urlDecode(nameScopeArray[j++], m_context);
				scopeName = eMFrameUtils.urlDecode(nameScopeArray[j], m_context);
			}
        
			roleInfoObject.removeRoleMember(memberName,scopeName);
		}
    	
		roleInfoObject.setTableChangedValue("true");
		
		if(memberInheritanceChanged.equals("true"))
			modifyMemberInheritanceInTable();
    
		if(memberAssignRightsChanged.equals("true"))
			modifyMemberAssignRightsInTable();
    
		updateTable();
    
		return true;
	}
	
	
	
	//****************************************************
	//
	//  Create Role
	//
	//****************************************************	
	
	// create Role
	private boolean doCreateRole()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject"); 
		NSObject roleObj = null; 
		ObjectEntry whoamiOE = null; 
		
		String createRoleDescription; 
		String createRoleContext; 
		String selfProvisioningRole; 
		String rbsAdminRoleType; 
		String createRoleLDAPName; 
		String createRoleDisplayName; 

		ObjectEntry OEInfo; 
		String strType; 
		boolean bLdapSource;
		
		NSObject whoamiObj; 
		ObjectEntry roleObjectEntry; 
		String rbsParametersValue; 
		
		String[] attributes; 
		String[] attrValues; 
		String memberName; 

		RBSRights rbsRCReadAll; 
		RBSNVDSRights rbsNVDSRCReadAll; 
		RBSRights rbsRCEntryRight; 
		RBSNVDSRights rbsNVDSRCEntryRight; 
		
		
		//--------------------------------
		// Init
		//--------------------------------
		createRoleDescription = roleInfoObject.getCreateRoleDescription();
		createRoleContext = roleInfoObject.getCreateRoleContext();
		selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
		rbsAdminRoleType = roleInfoObject.getRBSAdmin_RoleType();
		createRoleLDAPName = roleInfoObject.getCreateRoleLDAPName();
		createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
		//--------------------------------
		if(0 == createRoleContext.indexOf("\\"))
			createRoleContext = createRoleContext.substring(1);
		
	
		OEInfo = null;
		try
		{
			OEInfo = m_ns.getObjectEntry(m_treeOE, createRoleContext);
		}
		catch(SPIException e)
		{
			D.log(e);

			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		
		if(null == OEInfo)
		{
			m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND_TITLE", m_context));
			m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND", m_context));
			return false;
		}
	
		strType = OEInfo.getObjectType().getName();
		// Roles may only be created inside an rbsCollection2 object. Any other type gets the same
		// not-found message as a missing container.
		if(0 != strType.compareTo("rbsCollection2"))
		{
			m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND_TITLE", m_context));
			m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND", m_context));
			return false;
		}
		
		try
		{	
			// LDAP namespaces name the new role by its LDAP name, and other namespaces use the
			// display name.
			bLdapSource = m_ns.getUniqueID().equalsIgnoreCase("LDAP");
			if(bLdapSource)
			{
				roleObj = createRBSObject(OEInfo, createRoleLDAPName, "rbsRole2");
			}
			else
			{
				roleObj = createRBSObject(OEInfo, createRoleDisplayName, "rbsRole2");
			}
		}
		catch(Exception e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		// The history entry is added before the attributes and ACLs are written. If a later step
		// fails, the role exists and stays in the history, but the method returns false.
		m_context.addToHistory(roleObj.getObjectEntry());
		
		try
		{
			whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		    whoamiObj = m_ns.getDetails(whoamiOE);
			
			roleObjectEntry = roleObj.getObjectEntry();
			
			rbsParametersValue = null;
			// Only eGuide roles record the self-provisioning flag. Every role records the required
			// iManager version.
			if(rbsAdminRoleType.equalsIgnoreCase("eGuide"))
			{
				if(selfProvisioningRole.equals("true"))
					rbsParametersValue = "type=eGuide;self-provisioning=true;required-version=" + iManager.getVersionString();
				else
					rbsParametersValue = "type=eGuide;self-provisioning=false;required-version=" + iManager.getVersionString();
			} 
			else
				rbsParametersValue = "required-version=" + iManager.getVersionString();

			attributes = new String[2];
			attributes[0] = SchemaUtil.translateNDAPAttr(roleObjectEntry, "Description");
			attributes[1] = "rbsParameters";
			attrValues = new String[2];
			attrValues[0] = createRoleDescription;
			attrValues[1] = rbsParametersValue;

			DirUtils.attributeWriter(roleObjectEntry, attributes, attrValues);

			memberName = m_ns.getUnrootedName(roleObj.getObjectEntry());
			
			// The role is granted rights on itself: read for all attributes (privileges 3) and
			// entry rights (privileges 1). NVDS uses whole-subtree scoped entries, and other
			// directories use plain ACL entries.
			if(m_ns.isSupported("NVDS"))
			{
				rbsNVDSRCReadAll = new RBSNVDSRights(memberName, "", "wholeSubtree", "", "any", 0L, 3L);
				rbsNVDSRCEntryRight = new RBSNVDSRights(memberName, "", "wholeSubtree", "", "", 1L, 1L);
				addNVDSACLRights(roleObj, rbsNVDSRCReadAll);
				addNVDSACLRights(roleObj, rbsNVDSRCEntryRight);
			}
			else
			{
				rbsRCReadAll = new RBSRights(memberName, "[All Attributes Rights]", 3L);
				rbsRCEntryRight = new RBSRights(memberName, SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "[Entry Rights]"), 1L);
				addACLRights(roleObj, rbsRCReadAll);
				addACLRights(roleObj, rbsRCEntryRight);
			}
			
			m_ns.update(roleObj);
			// The authenticated identity object is written back as well as the role.
			m_ns.update(whoamiObj);
		}
		catch(Exception e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		
		return true;
	}	
	
	
	/**
	 * Adds rbsRights to the role's ACL attribute unless an entry already matches it, including
	 * equal privileges. If the attribute is missing, it is created with this single value.
	 */
	private void addACLRights(NSObject roleObj, RBSRights rbsRights)
	throws SPIException, NamespaceException
	{

		ObjectAttribute aclAttrib = roleObj.getAttribute(SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		AttributeDefinition def = m_ns.getAttributeDefinition(roleObj.getObjectEntry(), SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		
		ValueList vl = null;
		if (aclAttrib != null) 
		{
			boolean found = false;
			Enumeration myenum = aclAttrib.getValueComponents();
			while (myenum.hasMoreElements()) 
			{
		    	ValueList ob = (ValueList)myenum.nextElement();
		    	ObjectACLFacade facade = (ObjectACLFacade)ob.createFacade();
				RBSRights facadeRights = new RBSRights(facade);
				// A match requires both the equals criteria and identical privileges, so the same
				// subject with different privileges gets a second entry rather than replacing the
				// first.
				if(facadeRights.equals(rbsRights, true, true, false) && facadeRights.getPrivileges() == rbsRights.getPrivileges())
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				vl = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(), rbsRights.getSubjectName(), rbsRights.getPrivileges(), def.getSyntax());
				aclAttrib.addComponent(vl);
			}
		}
		else 
		{
			aclAttrib = new ObjectAttribute(def);
			// Unlike the branch above, this call does not pass the syntax to createValueList.
			vl = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(), rbsRights.getSubjectName(), rbsRights.getPrivileges());
			aclAttrib.addComponent(vl);
			roleObj.addAttribute(aclAttrib);
		}
	}

	
	/**
	 * NVDS form of addACLRights. The value list also carries the modifier, filter, scope and class
	 * fields.
	 */
	private void addNVDSACLRights(NSObject roleObj, RBSNVDSRights rbsRights)
	throws SPIException, NamespaceException
	{

		ObjectAttribute aclAttrib = roleObj.getAttribute(SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		AttributeDefinition def = m_ns.getAttributeDefinition(roleObj.getObjectEntry(), SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		
		ValueList vl = null;
		if (aclAttrib != null) 
		{
			boolean found = false;
			Enumeration myenum = aclAttrib.getValueComponents();
			while (myenum.hasMoreElements()) 
			{
                ValueList ob = (ValueList)myenum.nextElement();
                ObjectACLFacade facade = (ObjectACLFacade)ob.createFacade();
				RBSNVDSRights facadeRights = new RBSNVDSRights(facade);
				if(facadeRights.equals(rbsRights, true, true, false) && facadeRights.getPrivileges() == rbsRights.getPrivileges())
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				vl = ObjectACLFacade.createValueList(rbsRights.getPrivileges(), rbsRights.getModifier(), rbsRights.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), rbsRights.getProtectedAttrName(), def.getSyntax());
				aclAttrib.addComponent(vl);
			}
		}
		else 
		{
			aclAttrib = new ObjectAttribute(def);
			vl = ObjectACLFacade.createValueList(rbsRights.getPrivileges(), rbsRights.getModifier(), rbsRights.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), rbsRights.getProtectedAttrName(), def.getSyntax());
			aclAttrib.addComponent(vl);
			roleObj.addAttribute(aclAttrib);
		}
	}

}

package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;

/**
* This class is a helper class for the RBS Snapin.
* It represents the combination of a role and a member in 
* the scope of an module and contains information 
* if and which scope is applied to the combination 
* of role and member.
*/

public class RBSAssociation
{
	/**
	 * Member object of the association. It is null when built with the no-argument constructor
	 * until setMember is called.
	 */
	private ObjectEntry oe;
	private RBSRole role;
	private ObjectEntry scope;
	private long index;
	private String inheritanceScope;
	private boolean rightsSet;

	/**
	* The constructor.
	*/

	public RBSAssociation(ObjectEntry objectOE, RBSRole rbsRole, ObjectEntry theScope, long scopeIndex, String inheritScope, boolean setRights)
	{
		oe = objectOE;
		role = rbsRole;
		scope = theScope;
		index = scopeIndex;
		inheritanceScope = inheritScope;
		rightsSet = setRights;
	}

	/**
	* The constructor.
	*/

	public RBSAssociation()
	{
		oe = null;
		role = null;
		scope = null;
		// -1 marks "no index set", matching what getIndex documents. Callers test for it rather
		// than for 0.
		index = -1;
		// Inheritance scope is held as the text "true" or "false", not as a boolean. The default
		// is the string "false".
		inheritanceScope = "false";
		rightsSet = false;
	}

	/**
	* Gets the member object of this class.
	*@return the ObjectEntry of the member object.
	*/

	public ObjectEntry getMember()
	{
		return oe;
	}

	/**
	* Sets the member object of this class.
	*@param obj the ObjectEntry of the new member object.
	*/

	public void setMember(ObjectEntry obj)
	{
		oe = obj;
	}

	/**
	* Gets the Role object of this class.
	*@return the RBSRole of this association.
	*/

	public RBSRole getRole()
	{
		return role;
	}

	/**
	* Sets the role object of this class.
	*@param newRole the new RBSRole of this association.
	*/

	public void setRole(RBSRole newRole)
	{
		role = newRole;
	}

	/**
	* Gets the index for the specified role and member combination.
	*@return a long value representing the index or -1 if not set.
	*/

	public long getIndex()
	{
		return index;
	}

	/**
	* Gets the scope of this class.
	*@return the ObjectEntry of the scope object.
	*/

	public ObjectEntry getScope()
	{
		return scope;
	}

	/**
	* Sets the scope of this class.
	*@param theScope the ObjectEntry of the new scope object.
	*/

	public void setScope(ObjectEntry theScope)
	{
		scope = theScope;
	}

	/**
	* Gets the inheritanceScope of this component.
	*@return a string representing the inheritance scope.
	*/

	public String getInheritanceScope()
	{
		return inheritanceScope;
	}

	/**
	* Sets the inharitanceScope for this component.
	*@param state a string indicating the current state.
	*/

	public void setInheritanceScope(String state)
	{
		inheritanceScope = state;
	}

	/**
	* Whether the association reaches below its scope: inheritance scope "true" (eDirectory) or any
	* NVDS scope other than "baseObject".
	*/
	public boolean isInherited()
	{
		return inheritanceScope != null && !inheritanceScope.equalsIgnoreCase("false")
			&& !inheritanceScope.equalsIgnoreCase("baseObject");
	}

	/**
	* Gets the rightsSet value.
	*@return the value of rightsSet.
	*/

        public boolean isRightsSet()
        {
                return rightsSet;
        }

	/**
	* Sets the rightsSet value.
	*@param setRights if true, rights have been set in this module.
	*/

        public void setRights(boolean setRights)
        {
                rightsSet = setRights;
        }

	/**
	* Returns true if the scope class inherits from rbsExternalScope.
	*
	*/
        public boolean isExternalScope() throws SPIException, NamespaceException
        {
		if (scope != null)
		{
			AdminNamespace ns = scope.getAdminNamespace();
			// Needs the scope's own namespace to look up the class definition. A scope without an
			// admin namespace would fail here.
			ClassDefinition def = ns.getClassDefinition(scope, scope.getObjectType().getName());
			return def.isInheritedFrom("rbsExternalScope");
		}
		// An association with no scope is never treated as external.
		return false;
        }
}

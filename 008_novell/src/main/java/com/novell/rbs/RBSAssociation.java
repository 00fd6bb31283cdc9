/*
 * Holds one role assignment: a member entry, the role it holds, the scope entry it applies to, an
 * index and an inherited flag. Values come from the constructor or setters, and only
 * isExternalScope queries the directory.
 */
package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

public class RBSAssociation {
	private ObjectEntry oe;
	private RBSRole role;
	private ObjectEntry scope;
	private long index;
	private boolean inherited;

	public RBSAssociation(ObjectEntry oeIn, RBSRole roleIn, ObjectEntry scopeIn, long indexIn, boolean inheritedIn) {
		oe = oeIn;
		role = roleIn;
		scope = scopeIn;
		index = indexIn;
		inherited = inheritedIn;
	}

	/**
	 * Empty association with null member, role and scope, index -1 and inherited false; index has
	 * no setter, so it stays -1 for objects built this way.
	 */
	public RBSAssociation() {
		oe = null;
		role = null;
		scope = null;
		index = -1;
		inherited = false;
	}

    public ObjectEntry getMember(){
		return oe;
	}

	public void setMember(ObjectEntry o) {
		oe = o;
	}

	public RBSRole getRole() {
		return role;
	}

	public void setRole(RBSRole roleIn) {
		role = roleIn;
	}

	public long getIndex() {
		return index;
	}

	public ObjectEntry getScope() {
		return scope;
	}

	public void setScope(ObjectEntry scopeIn) {
		scope = scopeIn;
	}

	public boolean isInherited() {
		return inherited;
	}

	public void setInherited(boolean inheritedIn) {
		inherited = inheritedIn;
	}

	/**
	 * Fetches the class definition of the scope's own object type and reports whether it inherits
	 * from rbsExternalScope; a null scope returns false without any namespace lookup.
	 */
	public boolean isExternalScope() throws SPIException, NamespaceException {
		if (scope != null) {
			NDSNamespace ns = (NDSNamespace)scope.getObjectType().getNamespace();
			NDSClassDefinition def = (NDSClassDefinition)((AdminNamespace) ns).getClassDefinition(scope,
				scope.getObjectType().getName());
			return def.isInheritedFrom("rbsExternalScope");
		} else {
			return false;
		}
	}

}

package com.novell.eguide.rbs;

import javax.naming.directory.DirContext;

/**
 * This class holds information on a role association as returned by
 * <CODE>getMembers()</CODE> in the <CODE>RBSRole</CODE> class. The attributes
 * of an association are:
 * <ul>
 * <li><code>member</code>-contains the member object</li>
 * <li><code>role</code>-contains the role</li>
 * <li><code>scope</code>-contains the role scope</li>
 * <li><code>index</code>-contains the index within the rbsTrusteeOf
 * multi-valued attribute holding a role's rights</li>
 * <li><code>inherited</code>-references an expression representing whether a
 * member is inherited</li>
 * <li><code>selfProvisioning</code>-the self-provisioning flag</li>
 * <li><code>rights</code>-references an expression representing whether role
 * rights have been created on the member</li>
 * </ul>
 */
public class RBSAssociation {

	/**
	 * The member object that holds the role, not the role itself.
	 */
	private DirContext ctx;

	private RBSRole role;

	/**
	 * Scope object resolved from the rbsTrusteeOf value whose interval equals index.
	 */
	private DirContext scope;

	/**
	 * Links an rbsMember value to its rbsTrusteeOf value: both carry the same interval.
	 */
	private long index;

	private boolean inherited;

	private boolean selfProvisioning;

	/**
	 * Always true for roles whose class is not rbsRole2; for rbsRole2 it is read from the level
	 * bits.
	 */
	private boolean rightsSet;

	/**
	 * Constructor.
	 * 
	 * @param dirContext
	 *            the object of this member
	 * @param rbsRole
	 *            the role
	 * @param theScope
	 *            the DirContext of this scope
	 * @param scopeIndex
	 *            the index within rbsTrusteeOf where this role scope rights is
	 *            found
	 * @param inherit
	 *            the inheritance flag of this role scope pair
	 * @param self
	 *            the self-provisioning flag
	 * @param setRights
	 *            indicates whether entitlement is contained in this scope or a
	 *            sub-scope
	 */
	public RBSAssociation(DirContext dirContext, RBSRole rbsRole,
			DirContext theScope, long scopeIndex, boolean inherit, boolean self,
			boolean setRights) {

		// References are kept as given, with no copy and no null check, so nulls reach the getters
		// unchanged.
		ctx = dirContext;
		role = rbsRole;
		scope = theScope;
		index = scopeIndex;
		inherited = inherit;
		selfProvisioning = self;
		rightsSet = setRights;
	}

	/**
	 * Constructor.
	 */
	public RBSAssociation() {

		// Every field starts empty so a caller can fill the association through the setters.
		ctx = null;
		role = null;
		scope = null;
		// -1 marks an association that has no rbsTrusteeOf position yet; real indexes come from
		// the interval of a TypedName.
		index = -1;
		inherited = false;
		selfProvisioning = false;
		rightsSet = false;
	}

	/**
	 * The method getMember returns the <CODE>RBSAssociation</CODE> object's
	 * member.
	 * 
	 * @return object member
	 */
	public DirContext getMember() {

		return ctx;
	}

	/**
	 * The method setMember sets the <CODE>RBSAssociation</CODE> object's
	 * member.
	 * 
	 * @param obj
	 *            the new object member
	 */
	public void setMember(DirContext obj) {

		ctx = obj;
	}

	/**
	 * The method getRole returns the <CODE>RBSAssociation</CODE> object's role.
	 * 
	 * @return role the role
	 */
	public RBSRole getRole() {

		return role;
	}

	/**
	 * The method setRole sets the <CODE>RBSAssociation</CODE> object's role.
	 * 
	 * @param newRole
	 *            the new role
	 */
	public void setRole(RBSRole newRole) {

		role = newRole;
	}

	/**
	 * The method getIndex returns the <CODE>RBSAssociation</CODE> object's
	 * index. It is part of the TypedName for a member in the rbsMember
	 * specifying the position of the scope in the rbsTrusteeOf attribute.
	 * 
	 * @return long the index
	 */
	public long getIndex() {

		// No setter exists, so the index is fixed once the association is built.
		return index;
	}

	/**
	 * The method getScope returns the <CODE>RBSAssociation</CODE> object's
	 * scope.
	 * 
	 * @return scope the scope
	 */
	public DirContext getScope() {

		return scope;
	}

	/**
	 * The method setScope sets the <CODE>RBSAssociation</CODE> object's scope.
	 * 
	 * @param theScope
	 *            the new scope
	 */
	public void setScope(DirContext theScope) {

		scope = theScope;
	}

	/**
	 * The method isInherited returns the <CODE>RBSAssociation</CODE> object's
	 * inherited flag.
	 * 
	 * @return boolean whether this is a inherited role
	 */
	public boolean isInherited() {

		return inherited;
	}

	/**
	 * The method setInherited sets the <CODE>RBSAssociation</CODE> object's
	 * inherited flag.
	 * 
	 * @param state
	 *            the flag indicating whether role has been inherited or not
	 */
	public void setInherited(boolean state) {

		inherited = state;
	}

	/**
	 * @return true if self provisioning is set. Returns false by default.
	 */
	public boolean isSelfProvisioning() {

		return selfProvisioning;
	}

	/**
	 * @param state
	 *            the self-provisioning flag
	 */
	public void setSelfProvisioning(boolean state) {

		selfProvisioning = state;
	}

	/**
	 * The method isRightsSet returns the <CODE>RBSAssociation</CODE> object's
	 * rightsSet flag.
	 * 
	 * @return boolean if true then entitlement is contained in current scope
	 */
	public boolean isRightsSet() {

		return rightsSet;
	}

	/**
	 * The method setRights sets the <CODE>RBSAssociation</CODE> object's
	 * rightsSet flag.
	 * 
	 * @param setRights
	 *            indicates whether the entitlement is contained in this scope or
	 *            sub-scope
	 */
	public void setRights(boolean setRights) {

		// Unlike the other setters, this one does not follow the field name, so search for
		// setRights when renaming.
		rightsSet = setRights;
	}
}

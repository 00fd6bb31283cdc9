package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.service.ndssdk.jndi.ldap.ext.LdapEntryRights;

/**
 * Implements the NDSObjectRights interface for LDAPNamespace. This is just a
 * wrapper class wrapping NDS specific rights - LdapEntryRights.
 */
public final class LDAPObjectRightsImpl implements NDSObjectRights {
    /**
     * All rights queries are answered by this wrapped instance; a null value fails on the first
     * call.
     */
    private LdapEntryRights rights;

    /**
     * Constructs <code>LDAPObjectRightsImpl</code> class.
     *
     * @param aclValue <code>LdapEntryRights</code> instance
     */
    public LDAPObjectRightsImpl(LdapEntryRights aclValue) {
        rights = aclValue;
    }

    /**
     * Returns the ObjectEntry rights for this principal.
     *
     * @return <code>BROWSE_RIGHTS</code> - Right to discover the existence of
     *         the ObjectEntry.<BR>
     *         <code>ADD_RIGHTS</code> - Right to create a subordinate of this
     *         ObjectEntry.<BR>
     *         <code>DELETE_RIGHTS</code> - Right to delete this ObjectEntry.<BR>
     *         <code>RENAME_RIGHTS</code> - Right to change the relative
     *         distinguished name (RDN) or the unique identifier of this
     *         ObjectEntry.<BR>
     *         <code>SUPERVISOR_RIGHTS</code> - Right to modify and copy of all
     *         property values.<BR>
     *         <code>INHERIT_CTL_RIGHTS</code> - Rights for Access Control List
     *         (ACL) entries.
     * @see com.novell.admin.ns.nds.NDSObjectRights
     */
    public int getPrivileges() {
        // The raw rights bitmask from the wrapped rights, unchanged.
        return rights.getRights();
    }

    /**
     * Indicates whether the browse right is set.
     *
     * @return true - If the rights include the browse right.<BR>
     *         false - If the rights do not include the browse right.
     */
    public boolean hasBrowseRights() {
        return rights.hasBrowse();
    }

    /**
     * Indicates whether the add right is set.
     *
     * @return true - If the rights include the add right.<BR>
     *         false - If the rights do not include the add right.
     */
    public boolean hasAddRights() {
        return rights.hasAdd();
    }

    /**
     * Indicates whether the delete right is set.
     *
     * @return true - If the rights include the delete right.<BR>
     *         false - If the rights do not include the delete right.
     */
    public boolean hasDeleteRights() {
        return rights.hasDelete();
    }

    /**
     * Indicates whether the rename right is set.
     *
     * @return true - If the rights include the rename right.<BR>
     *         false - If the rights do not include the rename right.
     */
    public boolean hasRenameRights() {
        return rights.hasRename();
    }

    /**
     * Indicates whether the supervisor right is set.
     *
     * @return true - If the rights include the supervisor right.<BR>
     *         false - If the rights do not include the supervisor right.
     */
    public boolean hasSupervisorRights() {
        return rights.hasSupervisor();
    }

    /**
     * Indicates whether the inherit control right is set.
     *
     * @return true - If the rights include the inherit control right.<BR>
     *         false - If the rights do not include the inherit control right.
     */
    public boolean hasInheritCtlRights() {
        return rights.hasInheritCtl();
    }

    /**
     * Implementation for read rights. Same as hasBrowseRights()
     *
     * @return read rights
     */
    public boolean hasReadRights() {
        // Object entries have no separate read right, so reading is answered by the browse right.
        return rights.hasBrowse();
    }

    /**
     * Implementation for write rights. Same as hasAddRights()
     *
     * @return write rights
     */
    public boolean hasWriteRights() {
        // Object entries have no separate write right, so writing is answered by the add right.
        return rights.hasAdd();
    }
}

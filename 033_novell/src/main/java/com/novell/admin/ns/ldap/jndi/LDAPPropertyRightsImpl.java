package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.service.ndssdk.jndi.ldap.ext.LdapAttributeRights;

/**
 * Implements {@link com.novell.admin.ns.nds.NDSPropertyRights NDSPropertyRights}
 * for LDAPNamespace. This is just a wrapper class wrapping NDS specific rights
 * - LdapAttributeRights.
 */
public final class LDAPPropertyRightsImpl implements NDSPropertyRights {
    /**
     * All property rights queries are answered by this wrapped instance.
     */
    private LdapAttributeRights rights;
    /**
     * The attribute name is stored as given and never checked against the rights.
     */
    private String attrName;

    /**
     * Constructs <code>LDAPPropertyRightsImpl</code> class.
     *
     * @param aclValue <code>LdapAttributeRights</code> instance
     * @param attributeName name of the attribute these rights apply to
     */
    public LDAPPropertyRightsImpl(LdapAttributeRights aclValue, String attributeName) {
        rights = aclValue;
        attrName = attributeName;
    }

    /**
     * Returns the name of the attribute associated with these property rights.
     *
     * @return Name of the attribute associated with the property rights.
     */
    public String getAttributeName() {
        return attrName;
    }

    /**
     * Gets the privileges for the specified property.
     *
     * @return Returns the privileges for the property.<BR>
     *         Possible values:<BR>
     *         COMPARE_RIGHTS - If the rights include the compare right.<BR>
     *         READ_RIGHTS - If the rights include the read right.<BR>
     *         WRITE_RIGHTS - If the rights include the write right.<BR>
     *         ADD_RIGHTS - If the rights include the add right.<BR>
     *         DELETE_RIGHTS - If the rights include the delete right.<BR>
     *         SELF_RIGHTS - If the rights include the self right.<BR>
     *         SUPERVISOR_RIGHTS - If the rights include the supervisor right.<BR>
     *         INHERIT_CTL_RIGHTS - If the rights include the inherit control
     *         right.
     */
    public int getPrivileges() {
        return rights.getRights();
    }

    /**
     * Indicates whether the compare right is set.
     *
     * @return true - If the rights include the compare right.<BR>
     *         false - If the rights do not include the compare right.
     */
    public boolean hasCompareRights() {
        return rights.hasCompare();
    }

    /**
     * Indicates whether the read right is set.
     *
     * @return true - If the rights include the read right.<BR>
     *         false - If the rights do not include the read right.
     */
    public boolean hasReadRights() {
        return rights.hasRead();
    }

    /**
     * Indicates whether the write right is set.
     *
     * @return true - If the rights include the write right.<BR>
     *         false - If the rights do not include the write right.
     */
    public boolean hasWriteRights() {
        return rights.hasWrite();
    }

    /**
     * Indicates whether the self right is set.
     *
     * @return true - If the rights include the self right.<BR>
     *         false - If the rights do not include the self right.
     */
    public boolean hasSelfRights() {
        return rights.hasSelf();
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
     * Indicates whether the delete right is set. For an attribute, this is the
     * same as hasWriteRights().
     *
     * @return true - If the rights include the delete right.<BR>
     *         false - If the rights do not include the delete right.
     */
    public boolean hasDeleteRights() {
        // Attribute rights have no separate delete right, so it follows the write right.
        return rights.hasWrite();
    }

    /**
     * Indicates whether the add right is set. For an attribute, this is the
     * same as hasWriteRights().
     *
     * @return true - If the rights include the add right.<BR>
     *         false - If the rights do not include the add right.
     */
    public boolean hasAddRights() {
        // Attribute rights have no separate add right, so it follows the write right.
        return rights.hasWrite();
    }

    /**
     * Indicates whether you can modify. Returns true if the write privileges
     * and read privileges exist.
     *
     * @return true - If you can modify.<BR>
     *         FALSE - If you cannot modify.
     */
    public boolean canModify() {
        // Modifying needs both write and read; write alone is not enough.
        return (hasWriteRights() && hasReadRights());
    }
}

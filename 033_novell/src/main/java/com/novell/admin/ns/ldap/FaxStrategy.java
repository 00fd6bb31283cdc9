package com.novell.admin.ns.ldap;

import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Handles syntax definition for LDAP data type Fax.
 */
class FaxStrategy extends HexStrategy
{
    /**
     * Only the syntax differs here; all value handling comes from HexStrategy.
     */
    public Syntax getSyntax()
    {
        return LDAPSyntax.SYN_FAX;
    }
}

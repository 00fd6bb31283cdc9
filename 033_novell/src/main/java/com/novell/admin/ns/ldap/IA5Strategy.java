package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Handles syntax definition for LDAP data type IA5.
 */
final class IA5Strategy extends StringStrategy
{
    /**
     * Only the syntax differs here; all value handling comes from StringStrategy.
     */
    public Syntax getSyntax()
    {
        return LDAPSyntax.SYN_IA5_STRING;
    }
}

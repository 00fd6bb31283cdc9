package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Handles syntax definition for LDAP data type Directory String.
 */
final class DirectoryStringStrategy extends StringStrategy
{
    /**
     * Only the syntax differs here; all value handling comes from StringStrategy.
     */
    public Syntax getSyntax()
    {
        return LDAPSyntax.SYN_DIRECTORY_STRING;
    }
}

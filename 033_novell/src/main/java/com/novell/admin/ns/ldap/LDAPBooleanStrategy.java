package com.novell.admin.ns.ldap;

import com.novell.admin.ns.BooleanStrategy;
import com.novell.admin.ns.Syntax;

// Implements syntax definition and data handling strategy for LDAP Boolean 

final class LDAPBooleanStrategy extends BooleanStrategy 
{
    public Syntax getSyntax()
    {
        return (LDAPSyntax.SYN_BOOLEAN);
    }
}

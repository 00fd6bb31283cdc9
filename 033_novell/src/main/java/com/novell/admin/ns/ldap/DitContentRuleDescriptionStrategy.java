package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

/**
 * Handles syntax definition for LDAP data type DIT Content Rule Description.
 */
final class DitContentRuleDescriptionStrategy extends StringStrategy {
    
    public Syntax getSyntax() {
        return LDAPSyntax.SYN_DIT_CONTENT_RULE_DESCRIPTION;
    }
    
    /**
     * Values compare without regard to letter case, unlike the plain string strategy.
     */
    public boolean equals(ValueComponent value1, ValueComponent value2) {
        return ( super.equalsIgnoreCase(value1, value2) );
    }
}

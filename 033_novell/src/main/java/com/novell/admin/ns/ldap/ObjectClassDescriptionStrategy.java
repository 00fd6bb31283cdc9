/*
 * Declares the string strategy for the Object Class Description syntax, under which two values
 * compare equal when their strings match ignoring case.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

/**
 *  Strategy for the Object Class Description syntax.
 */
final class ObjectClassDescriptionStrategy extends StringStrategy {


    public Syntax getSyntax() {
        return LDAPSyntax.SYN_OBJECT_CLASS_DESCRIPTION;
    }

    @Override
    public boolean equals(ValueComponent vc1, ValueComponent vc2) {
        return super.equalsIgnoreCase(vc1, vc2);
    }
}

/*
 * Declares the string strategy for the NumericString syntax; a value is legal when stringIsValid
 * passes it against the ten decimal digits.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

/**
 *  Strategy for the NumericString syntax.
 */
final class NumericStringStrategy extends StringStrategy {

  private static final String validChars = new String("0123456789");

    public Syntax getSyntax() {
        return LDAPSyntax.SYN_NUMERIC_STRING;
    }

  public boolean isLegalString( String val) {
    return stringIsValid( validChars, val);
    }

}

package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

/**
 *  Strategy for the OID syntax.
 */
class OIDStrategy extends StringStrategy {

    private final String validOIDChars = "0123456789.";
    private final String validDescrChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-;";

  /**
   * Accepts a numeric OID, or a descriptor: a letter followed by
   * letters, digits, '-' or ';' (options such as language follow the ';').
   */
  public boolean isLegalString( String val) {
    char firstChar;

        // An all-digits-and-dots string passes as a numeric OID without any check of its
        // structure.
        if (stringIsValid( validOIDChars, val)) {
            return true;
        } else {
      // An empty string does not pass the numeric check and then throws
      // StringIndexOutOfBoundsException here.
      firstChar = val.charAt(0);
            // a descriptor starts with a letter a-z, A-Z
      if ( ( ( firstChar >= 'a' ) && ( firstChar <= 'z')) ||
                      ( ( firstChar >= 'A' ) && ( firstChar <= 'Z'))) {
                return stringIsValid( validDescrChars, val.substring(1));
            } else {
                return false;
      }
    }
    }

    public Syntax getSyntax() {
        return LDAPSyntax.SYN_OID;
    }
}

/*
 * String syntax strategy for SYN_NU_STRING. Its legality check passes validChars, the ten digits
 * and a space, to the inherited stringIsValid.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

final class NumericStringStrategy extends StringStrategy {


  private static final String validChars = new String("0123456789 ");


  public Syntax getSyntax()
  {
    return NDSSyntax.SYN_NU_STRING;
  }


  public boolean isLegalString(String s)
  {
    return stringIsValid(validChars, s);
  }

}

/*
 * Holds one attribute description and its list of ldapString values, as filled in by
 * AttributeList.parse.
 */
package com.novell.nps.sdk.ldap;

import java.util.Vector;

class Attribute {
  public ldapString type = null;
  public Vector vals = new Vector();
  Attribute () {}
}

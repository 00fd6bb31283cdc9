/*
 * Holds an attribute description and an assertion value, read and written as two octet strings,
 * and tests them against an entry through the server tree. parse reads an enclosing SEQUENCE, but
 * encode leaves that SEQUENCE to the caller. getServer() must be set before apply is called.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class AttributeValueAssertion extends ldapBase {
  private ldapString attributeDesc = new ldapString();
  private ldapString assertionValue = new ldapString();

  public AttributeValueAssertion(){}

  public void setAttributeDesc(ldapString attributeDesc) {
    this.attributeDesc = attributeDesc;
  }

  public ldapString getAttributeDesc() {
    return attributeDesc;
  }

  public void setAssertionValue(ldapString assertionValue) {
    this.assertionValue = assertionValue;
  }

  public ldapString getAssertionValue() {
    return assertionValue;
  }

  public int parse (BerDecoder berd)
                          throws Exception {
    int     l [] = new int [1];

    // l[0] receives the sequence content length, and that is what is returned.
    berd.parseSeq(l);

    attributeDesc =
      new ldapString(berd.parseOctetString(4,
                                                      new int [1]));
    assertionValue =
      new ldapString(berd.parseOctetString(4,
                                                      new int [1]));
    return l[0];
  }

  /**
   * Writes only the two strings, with no enclosing SEQUENCE; CompareRequest.encode adds it.
   */
  public void encode ( BerEncoder bere )
                          throws Exception {
    bere.encodeOctetString(attributeDesc.getBytes(), 4);
    bere.encodeOctetString(assertionValue.getBytes(), 4);
  }

  /**
   * sc selects the kind of match. Equality and approximate call match with 0 and 1,
   * greater-or-equal with 2 and 1, and less-or-equal with 2 and -1. Any other filter choice
   * returns false without touching the tree.
   */
  public boolean apply(ldapString dn, int sc) {
    if ( sc ==  Filter.EQUALITYMATCH ) {
      return getServer().myTree.match(0, dn.toString(),
             attributeDesc.toString(), assertionValue, 1);
    }

    if ( sc == Filter.GREATEROREQUAL ) {
      return getServer().myTree.match(2, dn.toString(),
             attributeDesc.toString(), assertionValue, 1);
    }

    if ( sc == Filter.LESSOREQUAL) {
      return getServer().myTree.match(2, dn.toString(),
             attributeDesc.toString(), assertionValue, -1);
    }

    // Approximate matching is handled as an exact match
    if ( sc == Filter.APPROXMATCH ) {
      return getServer().myTree.match(0, dn.toString(),
             attributeDesc.toString(), assertionValue, 1);
    }

    return false;
  }

  public String toString() {
    String output = "";
    output += "Attribute Description = " + attributeDesc.toString();
    output += "\n    Assertion Value = " + assertionValue.toString();
    return output;
  }
}

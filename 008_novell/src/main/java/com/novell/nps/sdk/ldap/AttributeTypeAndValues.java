/*
 * Reads and writes one attribute as a SEQUENCE holding a type string and a SET of value strings,
 * the same per-entry layout that AttributeList handles inline. parse appends the decoded values to
 * the existing vector, and encode writes them back in vector order.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

public class AttributeTypeAndValues extends ldapBase {
  private ldapString type = new ldapString();
  private Vector values = new Vector();

  public AttributeTypeAndValues(){}

  public void setType(ldapString type) {
    this.type = type;
  }

  public ldapString getType() {
    return type;
  }

  public void setValues(Vector values) {
    this.values = values;
  }

  public Vector getValues() {
    return values;
  }

  public int parse (BerDecoder berd)
                          throws Exception {
    int      len[] = new int [1];

    berd.parseSeq(len);
    // The length array is thrown away; only the sequence length from parseSeq is returned.
    type = new ldapString(berd.parseOctetString(4,new int [1]));
    // skip the SET tag of the value list
    berd.parseByte();
    int l = berd.parseLength();

    int startpos = berd.getParsePosition();
    int currpos = startpos;

    // Values are read until the parse position has moved l bytes past the start of the SET
    // content, so an empty SET (l of 0) leaves values unchanged.
    while ( ( currpos - startpos ) < l ) {
      ldapString value = new ldapString(berd.parseOctetString
                                                   (4, new int [1]));
      // Values are appended, so parsing twice into one object keeps both sets of values.
      values.addElement(value);
      currpos = berd.getParsePosition();
    }

    return len[0];
  }

  public void encode ( BerEncoder bere )
                          throws Exception {
    bere.beginSeq(48);
    bere.encodeOctetString(type.getBytes(),4);
    bere.beginSeq(49);
    for ( int i =0; i< values.size(); i++) {
      ldapString value = (ldapString)values.elementAt(i);
      bere.encodeOctetString(value.getBytes(),4);
    }
    bere.endSeq();
    bere.endSeq();
  }

  public String toString() {
    String output = "";
    output += "\n    Type = " + type.toString();
    output += "\n    Values = ";
    for ( int i = 0; i < values.size(); i++ ) {
      output += "\n      " + values.elementAt(i).
                                                 toString();
    }
    return output;
  }
}

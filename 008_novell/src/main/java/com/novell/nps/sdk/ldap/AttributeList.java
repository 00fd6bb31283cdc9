/*
 * Reads and writes the list of attribute entries in an add request: an outer SEQUENCE of entries,
 * each a SEQUENCE of a type string and a SET of value strings. parse builds Attribute objects.
 * encode also accepts a flat vector that alternates an ldapString type with a Vector of values, so
 * callers can supply either form through setAttributeList.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Vector;

public class AttributeList extends ldapBase {
  /**
   * After parse the elements are Attribute objects; a caller may instead store type/Vector pairs,
   * which only encode understands.
   */
  private Vector attributeList = new Vector();

  public AttributeList(){}

  public void setAttributeList(Vector attributeList) {
    this.attributeList = attributeList;
  }

  public Vector getAttributeList() {
    return attributeList;
  }

  public int parse (BerDecoder berd)
                      throws Exception {
    int     j, len[] = new int [1];
    int startpos;
    int currpos;

    // parseSeq fills len[0] with the content length, and the loop below stops once the parse
    // position has moved that many bytes past its start.
    berd.parseSeq(len);
    startpos = berd.getParsePosition();
    currpos = startpos;

    while ( ( currpos - startpos ) < len[0] ) {
      int l[] = new int[1];
      berd.parseSeq(l);
      Attribute at = new Attribute();
      at.type = new ldapString(berd.parseOctetString
                                             (4,l));
      // skip the SET tag of the value list
      berd.parseByte();
      // j is the byte length of the value SET and bounds the inner loop, just as len[0] bounds the
      // outer one.
      j = berd.parseLength();
      int startpos2 = berd.getParsePosition();
      int currpos2 = startpos2;

      while ( ( currpos2 - startpos2 ) < j ) {
        ldapString av = new ldapString(berd.parseOctetString
                                                   (4, l));
        at.vals.addElement(av);
        currpos2 = berd.getParsePosition();
      }
      attributeList.addElement(at);
      currpos = berd.getParsePosition();
    }

    return len[0];
  }

  public void encode ( BerEncoder bere )
                          throws Exception {
    // 48 and 49 are the BER SEQUENCE and SET tags, and 4 is OCTET STRING.
    bere.beginSeq(48);
    for (int i = 0; i < attributeList.size(); i++){
      bere.beginSeq(48);
      Object entry = attributeList.elementAt(i);
      ldapString type;
      Vector values;
      if (entry instanceof Attribute) {
        type = ((Attribute) entry).type;
        values = ((Attribute) entry).vals;
      } else {
        type = (ldapString) entry;
        // In the pair form the index moves on here, so each values Vector is consumed together
        // with its type; for example [cn, [a, b]] encodes one attribute cn with the values a and
        // b.
        values = (Vector) attributeList.elementAt(++i);
      }
      bere.encodeOctetString(type.getBytes(), 4);
      bere.beginSeq(49);
      for (int j = 0; j < values.size(); j++) {
        ldapString value = (ldapString)values.elementAt(j);
        bere.encodeOctetString(value.getBytes(), 4);
      }
      bere.endSeq();
      bere.endSeq();
    }
    bere.endSeq();
  }

  public String toString() {
    String output = "";
    for (int i=0; i < attributeList.size(); i++) {
      // Each element is cast to Attribute, so this expects the parsed form.
      Attribute at = (Attribute) attributeList.elementAt(i);
      output += "\nAttribute Description = " + at.type.toString();
      Vector attributeValue = at.vals;
      for (int j=0; j< attributeValue.size(); j++){
        output += "\n  Attribute Value = " + attributeValue.
                                                               elementAt(j).
                                                               toString();
      }

    }
    return output;
  }
}

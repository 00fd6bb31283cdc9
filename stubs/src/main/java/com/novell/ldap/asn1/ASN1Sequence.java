/*
 * Replacement for the maker's LDAP client library (outside code): BER (ASN.1) values for LDAP
 * extended operations, handed on to the netscape.ldap BER classes (ldapsdk 4.1).
 */
package com.novell.ldap.asn1;

import java.util.Vector;

import netscape.ldap.ber.stream.BERElement;
import netscape.ldap.ber.stream.BERSequence;

public class ASN1Sequence extends ASN1Object
{
  private Vector content = new Vector();

  public ASN1Sequence()
  {
  }

  ASN1Sequence(BERSequence seq) throws java.io.IOException
  {
    for (int i = 0; i < seq.size(); i++)
      content.addElement(fromBER(seq.elementAt(i)));
  }

  public void add(ASN1Object value)
  {
    content.addElement(value);
  }

  public ASN1Object get(int index)
  {
    return (ASN1Object) content.elementAt(index);
  }

  public int size()
  {
    return content.size();
  }

  BERElement toBER()
  {
    BERSequence seq = new BERSequence();
    for (int i = 0; i < content.size(); i++)
      seq.addElement(get(i).toBER());
    return seq;
  }
}

/*
 * Replacement for the maker's LDAP client library (outside code): BER (ASN.1) values for LDAP
 * extended operations, handed on to the netscape.ldap BER classes (ldapsdk 4.1).
 */
package com.novell.ldap.asn1;

import netscape.ldap.ber.stream.BERElement;
import netscape.ldap.ber.stream.BERInteger;

public class ASN1Integer extends ASN1Object
{
  private long value;

  public ASN1Integer(int value)
  {
    this.value = value;
  }

  public ASN1Integer(long value)
  {
    this.value = value;
  }

  public int intValue()
  {
    return (int) value;
  }

  public long longValue()
  {
    return value;
  }

  BERElement toBER()
  {
    // Cut to 32 bits here; JLDAP encodes the whole long.
    return new BERInteger((int) value);
  }
}

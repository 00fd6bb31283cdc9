/*
 * Replacement for the maker's LDAP client library (outside code): BER (ASN.1) values for LDAP
 * extended operations, handed on to the netscape.ldap BER classes (ldapsdk 4.1).
 */
package com.novell.ldap.asn1;

import netscape.ldap.ber.stream.BERElement;
import netscape.ldap.ber.stream.BEROctetString;

public class ASN1OctetString extends ASN1Object
{
  private byte[] value;

  public ASN1OctetString(byte[] value)
  {
    this.value = value == null ? new byte[0] : value;
  }

  public ASN1OctetString(String value)
  {
    this(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  public byte[] byteValue()
  {
    return value;
  }

  public String stringValue()
  {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
  }

  BERElement toBER()
  {
    return new BEROctetString(value);
  }
}

/*
 * Replacement for the maker's LDAP client library (outside code): BER (ASN.1) values for LDAP
 * extended operations, handed on to the netscape.ldap BER classes (ldapsdk 4.1).
 */
package com.novell.ldap.asn1;

import java.io.IOException;
import java.io.OutputStream;

import netscape.ldap.ber.stream.BERElement;

public abstract class ASN1Object
{
  /** The netscape.ldap element holding this value. */
  abstract BERElement toBER();

  public void encode(LBEREncoder enc, OutputStream out) throws IOException
  {
    enc.encode(this, out);
  }

  public String toString()
  {
    return toBER().toString();
  }

  /** Wraps a decoded netscape.ldap element (sequences, integers and octet strings). */
  static ASN1Object fromBER(BERElement e) throws IOException
  {
    if (e instanceof netscape.ldap.ber.stream.BERSequence)
      return new ASN1Sequence((netscape.ldap.ber.stream.BERSequence) e);
    if (e instanceof netscape.ldap.ber.stream.BERIntegral)
      return new ASN1Integer(((netscape.ldap.ber.stream.BERIntegral) e).getValue());
    if (e instanceof netscape.ldap.ber.stream.BEROctetString)
      return new ASN1OctetString(((netscape.ldap.ber.stream.BEROctetString) e).getValue());
    // Booleans, nulls and sets fail here, though JLDAP's decoder returns objects for them.
    throw new IOException("Unsupported BER element: " + e);
  }
}

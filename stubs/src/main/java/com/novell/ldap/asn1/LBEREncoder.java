/*
 * Replacement for the maker's LDAP client library (outside code): BER (ASN.1) values for LDAP
 * extended operations, handed on to the netscape.ldap BER classes (ldapsdk 4.1).
 */
package com.novell.ldap.asn1;

import java.io.IOException;
import java.io.OutputStream;

public class LBEREncoder
{
  public void encode(ASN1Object value, OutputStream out) throws IOException
  {
    value.toBER().write(out);
  }
}

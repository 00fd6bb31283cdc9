/*
 * Replacement for the maker's LDAP client library (outside code): BER (ASN.1) values for LDAP
 * extended operations, handed on to the netscape.ldap BER classes (ldapsdk 4.1).
 */
package com.novell.ldap.asn1;

import java.io.IOException;
import java.io.InputStream;

import netscape.ldap.ber.stream.BERElement;
import netscape.ldap.ber.stream.BERTagDecoder;

public class LBERDecoder
{
  /** Reads one BER value (universal tags only) from the stream. */
  public ASN1Object decode(InputStream in) throws IOException
  {
    BERTagDecoder tags = new BERTagDecoder() {
      public BERElement getElement(BERTagDecoder decoder, int tag, InputStream stream,
                                   int[] bytesRead, boolean[] implicit) throws IOException
      {
        // Context and application tags fail here; JLDAP's decoder returns them as ASN1Tagged
        // values.
        throw new IOException("Unexpected BER tag " + tag);
      }
    };
    return ASN1Object.fromBER(BERElement.getElement(tags, in, new int[1]));
  }
}

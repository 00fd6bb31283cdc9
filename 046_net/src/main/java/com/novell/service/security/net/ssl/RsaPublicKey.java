/*
 * RSA public key whose own encoding is the modulus and exponent sequence handled by RsaKey. parse
 * accepts the wider subject public key info layout: an outer SEQUENCE, an algorithm SEQUENCE that
 * is skipped without checking, and a BIT STRING whose contents are handed to RsaKey to read the
 * two integers. fromKey uses parse to convert another RSA PublicKey through its getEncoded bytes.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;

/**
    RSA public key.
*/
public class RsaPublicKey  extends RsaKey implements PublicKey {

  /**
   * Makes Pkcs1Cipher use random padding when encrypting and require 0xFF padding when decrypting
   * with this key.
   */
  public boolean isPublicKey() { return true; }

  /**
     Generate a public key object from the BigIntegers.
  */
  public RsaPublicKey(BigInteger modulus, BigInteger publicExponent) {
    super( modulus, publicExponent );
  }

  /**
     Allow external classes to generate a dummy key before initialization.
  */
  public RsaPublicKey() { }

  /**
     Generate a public key object from the bytes.
  */
  public RsaPublicKey(byte[] xbuf) { super(xbuf); }

  /**
    * Returns the exponent of this key.
    */
  public BigInteger getExponent() { return getPublicExponent(); }

  /**
     This decodes the ASN.1 DER sequence for the public key.
  */
  public static RsaPublicKey parse(byte[] xxx) throws IOException  {
    ByteArrayInputStream in = new ByteArrayInputStream(xxx);
    ASN1Header head = new ASN1Header();

    head.input(in);
    if ( head.tag != 16 ) // SEQUENCE
      throw new IOException ("Invalid key spec");

    head.input(in);  // the algorithm spec, skipped
    if ( head.tag != 16 )
      throw new IOException ("Invalid key spec");
    // Only the tag of the algorithm sequence is checked; its identifier and parameters are
    // skipped.
    head.skipBody(in);

    head.input(in);
    if ( head.tag != 3 ) // BIT STRING
      throw new IOException ("Invalid key spec");

    byte[] bits = ASN1Utils.inputASN1BitString( head, in );

    // The bit string body goes through RsaKey.loadFromBytes, so a malformed inner sequence raises
    // IllegalArgumentException rather than IOException.
    RsaPublicKey ret = new RsaPublicKey(bits);
    return ret;
  }

  /**
     Cast an existing Key (which may be a PublicKey) to a RsaPublicKey.
  */
  public static PublicKey fromKey(PublicKey kkk) throws IOException  {
    if ( kkk.getAlgorithm().equals("RSA") && !(kkk instanceof RsaPublicKey) )
      return parse(kkk.getEncoded());
    else
      return kkk;
  }

}

/*
 * Holds an RSA modulus and public exponent, and moves them to and from a DER SEQUENCE of two
 * INTEGERs, modulus first. A key can be made empty and filled later by input or readFrom, made
 * from the two numbers, or made from encoded bytes through loadFromBytes. output must write the
 * sequence header before the integers, so it works out both integer sizes first; length repeats
 * that calculation without writing anything. readFrom and writeTo report I/O failures as
 * KeyManagementException, while getEncoded returns an empty array instead.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;

/**
    RSA key basis.  Base class for the public key and the keypair.
*/
abstract class RsaKey implements Streamable, Key
{

  /**
     The exponent of this key.
  */
  protected BigInteger publicExponent;

  /**
     The modulus is p*q, prime1 * prime2.
  */
  protected BigInteger modulus;

  /**
   * Pkcs1Cipher uses this to choose the padding type when encrypting and to check it when
   * decrypting.
   */
  public abstract boolean isPublicKey();

  public String toString()
  {
    return "modulus = "+modulus+", exponent = "+publicExponent;
  }

  /**
    Returns the exponent of this key.
  */
  public BigInteger getPublicExponent() { return publicExponent; }

  public BigInteger getModulus() { return modulus; }

  public String getFormat() { return "PKCS1-DER"; }

  public String getAlgorithm() { return "RSA"; }

  /**
     Sets the modulus and the exponent.
  */
  public void setComponents(BigInteger modulus, BigInteger exponent)
  {
    this.modulus = modulus;
    publicExponent = exponent;
  }

  /**
     Used by RSA keys to load key information from a buffer.
  */
  public void loadFromBytes(byte[] xbuf)
  {
            // Converts xbuf to a bytearrayinputstream to be read
            if (xbuf.length != 0) {
                // An empty buffer leaves the fields as they were (null for a new key); any
                // IOException from parsing becomes an IllegalArgumentException.
                try {
                    // input can be overridden, so a subclass constructor that calls super(bytes)
                    // parses its own format here. The values set here are kept because the
                    // RsaPrivateKey fields have no initializers.
                    input(new ByteArrayInputStream(xbuf));
                }
                catch(IOException ex) { throw new IllegalArgumentException(ex.toString()); }
            }
  }

    /**
        Read the public exponent and the modulus from the current encoding
    */
  public void input(InputStream in) throws IOException
  {
    ASN1Header head = new ASN1Header();
    // The outer SEQUENCE header is read only to move past it; its tag and length are not checked.
    head.input(in); // get the sequence header

    head.input(in); // this is the modulus
    modulus = ASN1Utils.inputASN1Integer( head, in );
    head.input(in); // this is the exponent
    publicExponent = ASN1Utils.inputASN1Integer( head, in );
  }

    /**
        Reads the key, reporting failures as KeyManagementException.
    */
  public void readFrom(InputStream in) throws KeyManagementException
  {
    try
    {
      input(in);
    }
    catch (IOException e)
    {
      throw new KeyManagementException(e.toString());
    }
  }

  public void writeTo(OutputStream out) throws KeyManagementException
  {
    try { output(out); } catch (IOException e) { throw new KeyManagementException(e.toString()); }
  }

  public void output(OutputStream out) throws IOException
  {
    // Both integer headers are built before any output, because the SEQUENCE header needs their
    // combined encoded size.
    ASN1Header modspec = ASN1Utils.integerHeader( modulus );
    ASN1Header exspec  = ASN1Utils.integerHeader( publicExponent );
    ASN1Header seqspec = ASN1Utils.structHeader( modspec.totalLength() + exspec.totalLength() );

    seqspec.output(out);
    modspec.output(out); ASN1Utils.outputASN1Integer( modulus, out );
    exspec.output(out);  ASN1Utils.outputASN1Integer( publicExponent, out );
  }

  /**
     Return the complete size of the encoding.  This is useful for preallocating an encoding buffer.
  */
  public int length()
  {
    ASN1Header modspec = ASN1Utils.integerHeader( modulus );
    ASN1Header exspec  = ASN1Utils.integerHeader( publicExponent );
    ASN1Header seqspec = ASN1Utils.structHeader( modspec.totalLength() + exspec.totalLength() );
    // Gives the same count that output writes, because both build their sizes from the same
    // headers.
    return seqspec.totalLength();
  }

  /**
     Return the length in bytes of the modulus.
  */
  public int getByteLength() { return Utils.length( modulus ); }

  /**
     Returns the encoding of this key, or an empty array on failure.
  */
  public byte[] getEncoded()
  {
    try  {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            output(o);
            return o.toByteArray();
    }
    catch (IOException e)  { return new byte[0]; }
  }

  /**
     Generate an empty key object; this allows a call to readFrom.
  */
  public RsaKey() { }

  /**
     Generate a key object from the bytes.
  */
  public RsaKey(byte[] xbuf) { loadFromBytes(xbuf); }

  /**
     Generate a key object from the BigIntegers.
  */
  public RsaKey( BigInteger modulus, BigInteger exponent )
  {
    setComponents(modulus,exponent);
  }

} // class RsaKey

/*
 * RSA private key that carries the CRT components as well as the modulus and public exponent. It
 * is encoded as a private key info structure: an outer SEQUENCE holding version 0, an algorithm
 * SEQUENCE with the RSA identifier and a NULL, and an OCTET STRING that wraps an inner SEQUENCE of
 * nine INTEGERs. output builds the inner sequence in memory first, because the octet string header
 * needs its length. input walks the same layout, checking the outer version, the identifier and
 * the tags, and length recomputes the sizes without writing. fromKey and parse turn other RSA
 * PrivateKey objects into this class by re-reading their encoding.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.PrivateKey;

/**
    RSA private/public keypair.
    This is used with the reference transform.
*/
public class RsaPrivateKey extends RsaKey implements Streamable, PrivateKey
{

  protected BigInteger privateExponent;

  protected BigInteger primeP;

  protected BigInteger primeQ;

  /**
   * These exponents and the coefficient are kept as given or as read; nothing here derives them
   * from the primes or checks them against the primes.
   */
  protected BigInteger primeExponentP;
  protected BigInteger primeExponentQ;
  protected BigInteger crtCoefficient;

  /**
     This is the ASN.1 Object Identifier for RSA keys.
  */
  static private final int[] RSA_ENCRYPTION_OID = new int[] {1,2,840,113549,1,1,1};

  /**
     Writes the key wrapped in a private key info structure.
  */
  public void output( OutputStream s ) throws IOException
  {
    // Collects the inner sequence first, so its byte length is known before the octet string
    // header is written.
    ByteArrayOutputStream b = new ByteArrayOutputStream();

    // generate the private key sequence
    ASN1Header
      xxxSpec   = ASN1Utils.integerHeader(modulus);
    // Exp2 holds the private exponent and Exp1 the public one; Exp1 is written first, in the order
    // that input reads them back.
    ASN1Header Exp2 = ASN1Utils.integerHeader(privateExponent);
    ASN1Header Exp1 = ASN1Utils.integerHeader(publicExponent);
    ASN1Header p1h    = ASN1Utils.integerHeader(primeP);
    ASN1Header q1h    = ASN1Utils.integerHeader(primeQ);
    ASN1Header p1eh   = ASN1Utils.integerHeader(primeExponentP);
    ASN1Header q1eh   = ASN1Utils.integerHeader(primeExponentQ);
    ASN1Header cch    = ASN1Utils.integerHeader(crtCoefficient);

    // The sum includes a separately built header for the leading version 0 integer, which matches
    // the header written just after it.
    ASN1Header head =
      ASN1Utils.structHeader(ASN1Utils.integerHeader(0).totalLength() + xxxSpec.totalLength() + Exp2.totalLength() + Exp1.totalLength() + 
                             p1h.totalLength() + q1h.totalLength() + p1eh.totalLength() + 
                             q1eh.totalLength() + cch.totalLength() );

    head.output(b);
    ASN1Utils.integerHeader(0).output(b); ASN1Utils.outputASN1Integer(0,b);
    xxxSpec.output(b); ASN1Utils.outputASN1Integer(modulus,b);
    Exp1.output(b); ASN1Utils.outputASN1Integer (publicExponent, b);
    Exp2.output(b); ASN1Utils.outputASN1Integer (privateExponent,b);
    p1h.output(b);  ASN1Utils.outputASN1Integer (primeP,b);
    q1h.output(b);  ASN1Utils.outputASN1Integer (primeQ,b);
    p1eh.output(b); ASN1Utils.outputASN1Integer (primeExponentP,b);
    q1eh.output(b); ASN1Utils.outputASN1Integer (primeExponentQ,b);
    cch.output(b);  ASN1Utils.outputASN1Integer (crtCoefficient,b);

    ASN1Header version = ASN1Utils.integerHeader(0); // always version 0
    // outs, built from this identifier and the NULL parameters, is the algorithm SEQUENCE that
    // sits between the version and the octet string.
    ASN1Header algo = ASN1Utils.objectIDHeader(RSA_ENCRYPTION_OID);
    ASN1Header certparams = ASN1Utils.nullHeader();
    ASN1Header outs =
      ASN1Utils.structHeader(algo.totalLength() + certparams.totalLength());

    byte[] outbuf = b.toByteArray();
    ASN1Header oct = ASN1Utils.octetStringHeader(outbuf);
    ASN1Header seq = ASN1Utils.structHeader(version.totalLength() + outs.totalLength() + oct.totalLength());

    // we have the sequence header, the sequence itself with version and octet string
    seq.output(s);
    version.output(s); ASN1Utils.outputASN1Integer(0,s);
    outs.output(s);
    algo.output(s); ASN1Utils.outputASN1ObjectID(RSA_ENCRYPTION_OID,s);
    certparams.output(s);
    oct.output(s);
    // Writes the inner sequence as the octet string body; the octet string header was sized from
    // this same array.
    s.write(outbuf);
  }

  /**
     Return the complete unencrypted size of the private key spec.
  */
  public int length()  {
    // Follows the same size steps as output. The inner sequence size here counts the version
    // header through version, which is the same zero-integer header that output adds directly.
    ASN1Header version = ASN1Utils.integerHeader(0); // always version 0
    ASN1Header algo = ASN1Utils.objectIDHeader(RSA_ENCRYPTION_OID);
    ASN1Header certparams = ASN1Utils.nullHeader();
    ASN1Header outs =
      ASN1Utils.structHeader(algo.totalLength() + certparams.totalLength());

    ASN1Header xxxSpec   = ASN1Utils.integerHeader(modulus);
    ASN1Header Exp2 = ASN1Utils.integerHeader(privateExponent);
    ASN1Header Exp1 = ASN1Utils.integerHeader(publicExponent);
    ASN1Header p1h    = ASN1Utils.integerHeader(primeP);
    ASN1Header q1h    = ASN1Utils.integerHeader(primeQ);
    ASN1Header p1eh   = ASN1Utils.integerHeader(primeExponentP);
    ASN1Header q1eh   = ASN1Utils.integerHeader(primeExponentQ);
    ASN1Header cch    = ASN1Utils.integerHeader(crtCoefficient);

    ASN1Header seq =
      ASN1Utils.structHeader(version.totalLength() + xxxSpec.totalLength() + Exp2.totalLength() + Exp1.totalLength() + 
      p1h.totalLength() + q1h.totalLength() + p1eh.totalLength() + 
      q1eh.totalLength() + cch.totalLength() );


    // Only the array length affects the octet string header, so an array the size of the inner
    // sequence gives the same total as the real bytes.
    ASN1Header versioninfo = ASN1Utils.structHeader(version.totalLength() + 
                      outs.totalLength() + 
                      ASN1Utils.octetStringHeader(new byte[seq.totalLength()]).totalLength());
    return versioninfo.totalLength();
  }

  /**
     This is needed to fit the RSA interface.
  */
  public boolean isPublicKey() { return false; }

  /**
     Generate a private key object from the BigIntegers.
  */
  public RsaPrivateKey
            ( BigInteger modulus
                , BigInteger publicExponent
                , BigInteger privateExponent
                , BigInteger primeP
                , BigInteger primeQ
                , BigInteger primeExponentP
            , BigInteger primeExponentQ
            , BigInteger crtCoefficient
            )
  {
    super(modulus,publicExponent);
    this.privateExponent = privateExponent;

    this.primeP = primeP;
    this.primeQ = primeQ;

    this.primeExponentP = primeExponentP;
    this.primeExponentQ = primeExponentQ;

    this.crtCoefficient = crtCoefficient;
  }

  /**
     Generate a private key object from the modulus and exponent only.
  */
  public RsaPrivateKey(BigInteger modulus, BigInteger publicExponent)
  {
    // Leaves the private exponent, primes and CRT values null, so only the modulus and public
    // exponent are set.
    super(modulus,publicExponent);
  }

  /**
     Allow external classes to generate a dummy key before initialization.
  */
  public RsaPrivateKey() { }

  /**
    * Returns the exponent held by the base key.
    */
  public BigInteger getExponent() { return getPublicExponent(); }

    /**
        Read from the input stream.
        Using the PKCS1 spec.
    */
  public void input(InputStream in) throws IOException
  {
    ASN1Header algo = new ASN1Header();

    // The first read takes the outer SEQUENCE header and the second takes the version INTEGER
    // header; only version 0 is accepted.
    algo.input(in);
    algo.input(in);
    int version = ASN1Utils.inputASN1Integer(algo,in).intValue();
    if (version != 0)
      throw new IOException("Unknown privateKeyInfo version");

    algo.input(in);  // sequence tag
    algo.input(in);  // algorithm identifier

    int[] OID = ASN1Utils.inputASN1ObjectID(algo,in);

    // Both the length and the prefix are compared, so the identifier must match exactly.
    if (RSA_ENCRYPTION_OID.length != OID.length ||
          !ASN1Utils.isPrefix(RSA_ENCRYPTION_OID, OID))  // algorithm ID
      throw new IOException("Unknown algorithm");

    algo.input(in);
    // The NULL parameters are optional: when present, their body is skipped and the next header is
    // read, which must be the OCTET STRING.
    if (algo.tag == 5) // NULL
    {
      algo.skipBody(in);
      algo.input(in);
    }

    if (algo.tag != 4) // OCTET STRING
      throw new IOException("Octet string expected: "+algo.tag);

    // The octet string body is parsed from its own stream, so reading the inner fields cannot run
    // past it into the rest of the input.
    ByteArrayInputStream str = new ByteArrayInputStream(algo.readBody(in));

    algo.input(str);

    if (algo.tag != 16) // SEQUENCE
      throw new IOException("Sequence expected");

    algo.input(str);
    // The inner version is read and discarded without the check applied to the outer one.
    ASN1Utils.inputASN1Integer(algo,str);  // RSAPrivateKey version
    algo.input(str);
    // Stored in the RsaKey fields so that getModulus, getPublicExponent and the public-key
    // conversion see them.
    super.modulus = ASN1Utils.inputASN1Integer(algo,str);
    algo.input(str);
    super.publicExponent = ASN1Utils.inputASN1Integer(algo,str);
    algo.input(str);
    privateExponent = ASN1Utils.inputASN1Integer(algo,str);
    // these are the primes
    algo.input(str);
    primeP = ASN1Utils.inputASN1Integer(algo,str);
    algo.input(str);
    primeQ = ASN1Utils.inputASN1Integer(algo,str);
    // these are the exponents for the primes
    algo.input(str);
    primeExponentP = ASN1Utils.inputASN1Integer(algo,str);
    algo.input(str);
    primeExponentQ = ASN1Utils.inputASN1Integer(algo,str);
    // this is the CRT coefficient
    algo.input(str);
    crtCoefficient = ASN1Utils.inputASN1Integer(algo,str);
  }

  /**
    * Get the CRT coefficient.
    */
  public BigInteger getCrtCoefficient() {  return crtCoefficient; }

  /**
    * Get the prime exponent for q.
    */
  public BigInteger getPrimeExponentQ() {  return primeExponentQ; }

  /**
    * Get the prime exponent for p.
    */
  public BigInteger getPrimeExponentP() {  return primeExponentP; }

  /**
    * Get the prime q.
    */
  public BigInteger getPrimeQ() {  return primeQ; }

  /**
    * Get the prime p.
    */
  public BigInteger getPrimeP() {  return primeP; }

  /**
     This decodes the ASN.1 DER sequence for the private key.
  */
  static RsaPrivateKey parse(byte[] xxx) throws IOException  {
    // Goes through RsaKey(byte[]), which calls the overridden input, so the bytes must use the
    // private key info layout. Decoding errors arrive as IllegalArgumentException rather than the
    // declared IOException, and an empty array gives a key with all fields null.
    return new RsaPrivateKey(xxx);
  }

  static PrivateKey fromKey(PrivateKey kkk) throws IOException  {
    // Only RSA keys of a different class are re-read from getEncoded; RsaPrivateKey instances and
    // non-RSA keys are returned as given.
    if ( kkk.getAlgorithm().equals("RSA") && !(kkk instanceof RsaPrivateKey) )
      return parse(kkk.getEncoded());
    else
      return kkk;
  }


  /**
     Allow RsaPrivateKey to return an RsaPublicKey; this is useful for usage
     on the client side, where we can only send some specific structures.
  */
    public RsaPublicKey toPublicKey()  {
    // Keeps only the modulus and public exponent; the new key reports itself as public, which
    // switches Pkcs1Cipher to the other padding type.
    return new RsaPublicKey( modulus, publicExponent );
    }

  /**
     Generate a private key object from the bytes.
  */
  public RsaPrivateKey(byte[] xxx) { super(xxx);
  }

  public RsaPrivateKey(File f) throws IOException, FileNotFoundException  {
    // Uses the same private key info parser as input, reading directly from the file stream.
    input(new FileInputStream(f));
  }

}

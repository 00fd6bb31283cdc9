/*
 * RSA with PKCS#1 padding, working on whole messages through encrypt2 and decrypt2; the per-block
 * calls always throw. encrypt2 builds a block as long as the modulus: a zero byte, a type byte,
 * padding, a zero separator and the message. It turns the block into a positive BigInteger, runs
 * it through RsaTransformer with the encrypt key, and left-pads the result back to modulus length.
 * decrypt2 reverses this with the decrypt key and checks every padding field before returning the
 * bytes after the separator. The key kind picks the block type: public keys get nonzero random
 * padding from randomSource and private keys get 0xFF padding, and decryption requires the
 * opposite pairing.
 */
package com.novell.service.security.net.ssl;

import java.math.BigInteger;

/**
    PKCS1 padding with RSA encryption
*/
class Pkcs1Cipher extends PaddedCipher {

    /**
        The type value used for random blocks.
    */
    static final int TYPE_RANDOM_PAD = 0x02;

    /**
        The type value used for fixed blocks of 0xFF.
    */
    static final int TYPE_FIXED_PAD = 0x01;

  /**
   * When bit 0 is set, encrypt2 and decrypt2 throw an Error for moduli longer than 1024 bytes.
   */
  private int options;

    /**
     * Must be set through initRandom before encrypt2 runs with a public key, because random
     * padding reads from it; generateIV here does not set it.
     */
    protected RandomBitsSource randomSource;

    /**
     * The min argument is ignored.
     */
    public void initRandom( RandomBitsSource rbs, int min )  { this.randomSource = rbs; }

    /**
        RSA needs no IV; does nothing.
    */
  public void generateIV(RandomBitsSource rbs, int min) {}

    public void encryptBlock( byte[] input, int start
                            , byte[] output, int ostart )
    throws CipherException
    { throw new CipherException("encryptOp illegally used with RSApkcs1"); }

    /**
        PKCS1 encrypt
    */
    public byte[] encrypt2( byte[] tail )
        throws CipherException
    {
        // Any stored key that is not an RsaKey fails here with a ClassCastException.
        RsaKey key = (RsaKey)super.encryptKey;

        int k = Utils.length( key.getModulus() );

    if ((options & 1) != 0 && k > 1024)
      throw new Error();

    // Eleven bytes are reserved: two header bytes, the zero separator and at least eight padding
    // bytes. For a 128-byte modulus the message can be at most 117 bytes.
    if (tail.length > k - 11)
      throw new CipherException("Data too long");

    byte[] encryptBlock = new byte[k];

    encryptBlock[0] = 0;
    encryptBlock[1] = (byte)(key.isPublicKey() ? TYPE_RANDOM_PAD : TYPE_FIXED_PAD);

    // Padding fills indexes 2 through k-2-tail.length. For example, k=128 and a 20-byte message
    // give indexes 2..106 (105 bytes), the separator at 107 and the message at 108..127.
    for (int i=2; i < k-1-tail.length; i++)
      if (encryptBlock[1] != TYPE_FIXED_PAD)
      {
              // Zero bytes are drawn again, because decrypt2 would read a zero as the separator
              // and cut the padding short.
              byte tmp = randomSource.randomByte();
        while (tmp == 0)
                  tmp = randomSource.randomByte();
        encryptBlock[i] = tmp;
      }
      else
        encryptBlock[i] = (byte)0xff;

    encryptBlock[k-1-tail.length] = 0;

    System.arraycopy(tail, 0, encryptBlock, k-tail.length, tail.length);

    BigInteger X = BigInteger.valueOf(0);

    try
    {
      // Signum 1 reads the block as an unsigned big-endian magnitude, so a high first byte can
      // never make the value negative.
      X = new BigInteger(1,encryptBlock);
    }
    catch (NumberFormatException e)
      {
      }

    RsaTransformer xformer = new RsaTransformer(key);

    BigInteger r = xformer.transform(X);

    byte[] data = Utils.toByteArray(r);
    // The transform result loses any leading zero bytes, so it can be shorter than k; those zeros
    // are restored so the output is always exactly k bytes.
    byte[] ret = new byte[k];

    // we may need to extend the data with leading zeros.
    for (int i=0; i < k - data.length; i++)  ret[i] = 0;
    System.arraycopy( data, 0, ret, k - data.length, data.length );

    return ret;
    }

    public void decryptBlock( byte[] input, int start
                            , byte[] output, int ostart )
    throws CipherException
    { throw new CipherException("decryptOp illegally used with RSApkcs1"); }


    /**
        To decrypt RSA, first reverse the RSA transform,
        and then strip out the padding info.
        See encrypt2 for details on the padding.
    */
    public byte[] decrypt2( byte[] data )
        throws CipherException
    {
        RsaKey key = (RsaKey)super.decryptKey;

        int k = Utils.length( key.getModulus() );

        if ((options & 1) != 0 && k > 1024)
          throw new Error();

        if (data.length != k)
        {
          boolean makeShort = false;
          if (data.length > k) { // accept a longer block only if the extra leading bytes are zero

            makeShort = true;

            // Checks the data.length-k extra leading bytes, from index data.length-k-1 down to 0;
            // for a 129-byte input and k=128 only data[0] is examined. The array is not trimmed,
            // because the BigInteger built next ignores leading zeros.
            for (int i=data.length-k-1; makeShort && i>=0; i--)
              if (data[i] != 0) makeShort = false;

          }

          if (makeShort == false) throw new CipherException("Incorrect block length");
        }

        BigInteger val = new BigInteger( 1, data);

        // A value at or above the modulus cannot come from encryption under this key, so it is
        // rejected before the transform.
        if (val.compareTo(key.getModulus()) >= 0)
          throw new CipherException("Encrypted data is greater than the modulus");

        RsaTransformer xformer = new RsaTransformer(key);

    BigInteger newval = xformer.transform(val);
        byte[] data2 = Utils.toByteArray(newval);
        byte[] encryptBlock = new byte[k];

    // we may need to extend the data with leading zeros.
    for (int i=0; i < k - data2.length; i++)
      encryptBlock[i] = 0;
    System.arraycopy( data2, 0, encryptBlock, k - data2.length, data2.length );

        // A valid block always starts with a zero byte, which keeps the padded value below the
        // modulus.
        if ( encryptBlock[0] != 0 )
          throw new CipherException ("Incorrect encrypted block");

        int tail=2;
        switch ( encryptBlock[1] )  {
        case TYPE_FIXED_PAD:
          if ( !key.isPublicKey() )
            throw new CipherException ("Incorrect encrypted block");

          while ( tail < k && (encryptBlock[tail] & 0xFF) == 0xFF)  tail++;
          break;

            case TYPE_RANDOM_PAD :
                if ( key.isPublicKey() ) // can't use a public key for random padding
                  throw new CipherException ("Incorrect encrypted block");
                while ( tail < k && encryptBlock[tail] != 0) tail++;
                break;

        default:
          throw new CipherException ("Incorrect encrypted block");
        }

        // the padding string must be at least eight bytes long
        if (tail >= k || encryptBlock[tail] != 0 || tail < 10)
          throw new CipherException ("Incorrect encrypted block");

        // Steps past the separator. For example, with k=128 and the separator at 107, tail becomes
        // 108 and a 20-byte result is returned.
        tail++;

        byte[] res = new byte[k-tail];

        System.arraycopy(encryptBlock, tail, res, 0, res.length);

        return res;

    }


    public String getAlgorithmName() {  return "RSA PKCS1"; }

    /**
        Return 0 for no blocking needed.
    */
  public int getBlockSize() { return 0; }

    /**
        Blocking is irrelevant for this process.
        However we do have to have random data to do PKCS 1 padding. 
    */
  public Pkcs1Cipher(int options) throws CoderException  { 
    this.options = options; 
  }

}

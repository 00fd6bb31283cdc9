/*
 * Keyed cipher base that keeps one shared key for both directions. applyKey writes the key into
 * both the encrypt and decrypt slots of PaddedCipher, and the encrypt and decrypt setters both
 * route through applyKey. Every getter reads the stored encrypt key back. applyKey must call the
 * super setters, because calling the overridden setters would loop back into applyKey. generateIV
 * only forwards its arguments to setRandomBitsSource, which each subclass implements.
 */
package com.novell.service.security.net.ssl;

import java.security.Key;

/**
    Base class for Keyed Ciphers.
*/
abstract class KeyedCipher  extends PaddedCipher  {

    /**
        Use the same key for encryption and decryption.
    */
  public void applyKey(Key k)  { super.setEncryptKey(k); super.setDecryptKey(k); }

    /**
        Sets the shared key.
    */
  public void setEncryptKey(Key k) { applyKey(k); }

    /**
        Sets the shared key.
    */
  public void setDecryptKey(Key k) { applyKey(k); }

        /**
        Read the shared key.
        Should not be copied.
    */
    public Key getActiveKey()  { return super.getEncryptKey(); }

        /**
        Read the encryption key stored on this object.
        Should not be copied.
    */
    public Key getEncryptKey()  { return getActiveKey(); }

        /**
        Read the decryption key stored on this object.
        Should not be copied.
    */
    public Key getDecryptKey()  { return getActiveKey(); }

        /**
        Generate some IV settings from the given random source.
    */
    public void generateIV( RandomBitsSource rbs, int numBytes )  { setRandomBitsSource(rbs,numBytes);  }

        /**
        Initialize, or re-initialize, the cipher for random material.
    */
    public abstract void setRandomBitsSource( RandomBitsSource s, int min );

  public KeyedCipher() throws CoderException {}
}

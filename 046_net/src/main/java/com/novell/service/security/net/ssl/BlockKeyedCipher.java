/*
 * Keyed cipher base whose applyKey does nothing when handed the same key object again, and
 * otherwise stores the key through KeyedCipher and re-runs initialize, turning a CipherException
 * into an IllegalStateException.
 */
package com.novell.service.security.net.ssl;

import java.security.Key;

/**
    Base class for block-based Keyed Ciphers.
*/
abstract class BlockKeyedCipher  extends KeyedCipher  {

    /**
        Load a key into this object, and re-initialize.
    */
  public void applyKey(Key k)  { 

    // The test compares references, so an equal but distinct key object still stores the key and
    // re-initializes.
    if (k==getActiveKey()) return;  // do nothing if key doesnt change

    super.applyKey(k);  // apply the key
    try  {
      initialize(); // re-initialize as the key changed
    }

    catch (CipherException ce) {
      throw new IllegalStateException("cipher re-initialization failed", ce);
    }

  }

  /**
    Determine the size of one block of the underlying cipher.
  */
  public int getBlockSize()  { return 1; }


  public BlockKeyedCipher() throws CoderException { }



}

/*
 * Abstract base that pairs signature bytes with the signed document, the signer and a
 * PaddedCipher; subclasses supply sign, verify and algName. The setters and getters store and
 * return array references as given.
 */
package com.novell.service.security.net.ssl;

/**
 * This class represents a digital signature
 * along with the signer
 * and the document that was signed.
 */

abstract class Signature {
  
  // subclasses use
  protected PaddedCipher cipher;
  protected byte[] document;
  protected byte[] signatureBytes;
  protected Entity signer;
  
  
  
   /** Sets the entity that created this signature.
    */
 public void setSigner(Entity e) {
   signer = e;
 }
 
  /** Sets the document that was signed.
   */
 public void setDocument(byte[] a) {
   document = a;
 }

/**
 * Sets the cipher to use for verifying the signature.
 */
public void setCipher(PaddedCipher cipher) {
  this.cipher = cipher;
}

/**
 * Sets the signature bytes.
 */
public void setBytes(byte[] sig) {
  signatureBytes = sig;
}

 /** Gets the entity that created this signature.
   */
 public Entity getSigner() {
   return signer;
 }
 
  /** Gets the document that was signed.
   */
 public byte[] getDocument() {
   return document;
 }
 
/**
 * Gets the Cipher used to verify this signature.
 */
public PaddedCipher getCipher() {
  return cipher;
}

/**
 * Gets the signature bytes.
 */
public byte[] getBytes() {
  return signatureBytes;
}  


/**
 * Figure out if two bytes arrays are equal
 */
protected static boolean equals(byte[] b1, byte[] b2) {
  // A length mismatch returns false at once; a null array throws NullPointerException.
  if (b1.length != b2.length) return false;
  for(int i = 0; i < b1.length; i++)
    if (b1[i] != b2[i]) return false;
  return true;
}

 /**
  * Are the signatures equal, meaning that both hold the same
  * signature bytes.
  */
 public boolean equals(Signature other) {
   // Compares only the signature bytes, ignoring the document, signer and cipher. As an overload
   // rather than equals(Object), it is not used by collections.
   return equals(signatureBytes, other.signatureBytes);
 }
/**
 * Sign the document using this signature's Cipher.
 * @return The signature bytes 
 */
public abstract byte[] sign()
  throws CipherException;
  
/**
 * Verify this signature's bytes.
 */
public abstract boolean verify()
  throws AuthenticationException, CipherException;
 
/**
 * Get the name of this signature's algorithm.
 */
public abstract String algName();

 /**
  * Create a digital signature based on the given document
  * and cipher.
  */
public Signature(PaddedCipher cipher, byte[] document)
  throws CipherException {
  this.cipher = cipher;
  this.document = document;
  // Runs the subclass's sign() from inside this constructor. That happens before the subclass's
  // own field initializers and constructor body, so sign can rely only on cipher and document.
  sign();
}

/**
 * Create a digital signature based on the given signature bytes
 * and cipher.
 */
public Signature(PaddedCipher cipher, Entity signer,
  byte[] signatureBytes, byte[] document)
{
  // Builds from an existing signature, ready for verify; nothing is computed here.
  this.cipher = cipher;
  this.signer = signer;
  this.signatureBytes = signatureBytes;
  this.document = document;
}

public Signature(PaddedCipher cipher) {
  this.cipher = cipher;
}

public Signature() {
}
 
}

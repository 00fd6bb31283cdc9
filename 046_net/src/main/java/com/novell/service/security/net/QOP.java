package com.novell.service.security.net;

/**
 * The <code>QOP</code> is an enumeration of the different levels of Quality of
 * protection which is supported
 *
 * @see    com.novell.service.security.net.SecureSocket#getQOP()
 */

public final class QOP {
/**
 * No protection
 */
  public static final QOP NoProtection = new QOP(0);
/**
 * Integrity protection - data is signed and verified
 */
  public static final QOP Integrity = new QOP(1);
/** Confidentiality protection - data is encrypted and decrypted */
  public static final QOP Confidentiality = new QOP(2);
/**
 * Integrity and Confidentiality protection - data is encrypted and
 * decrypted and signed and verified
 */
  public static final QOP IntegrityAndConfidentiality = new QOP(3);
/**
 * The value for No Protection
 */
  public static final int _NoProtection = 0;
/**
 * The value for Integrity protection
 */
  public static final int _Integrity = 1;
/**
 * The value for Confidentiality protection
 */
  public static final int _Confidentiality = 2;
/**
 * The value for Integrity and Confidentiality protection
 */
  public static final int _IntegrityAndConfidentiality = 3;
/**
 * Returns the integer value for the QOP object
 *
 * @return    int value corresponding to QOP
 */
  public int value()
  {
    return _value;
  }
/**
 * Overrides the java.lang.Object toString() method.
 *
 * @return    String corresponding to QOP
 */
  public String toString()
  {
    switch (_value)
      {
      case 0:
        return "QOP: NoProtection";

      case 1:
        return "QOP: IntegrityOnly";

      case 2:
        return "QOP: ConfidentialityOnly";

      case 3:
        return "QOP: IntegrityAndConfidentiality";
      default:
        return "QOP: Unspecified";
      }
  }
/**
 * Returns the QOP corresponding to the given integer value.
 *
 * @return    QOP
 * @exception IllegalArgumentException if qop is not between 0 and 3
 */
  public static final QOP from_int(int qop) throws IllegalArgumentException
  {
    switch (qop)
    {
      case 0:
        return NoProtection;
      case 1:
        return Integrity;
      case 2:
        return Confidentiality;
      case 3:
        return IntegrityAndConfidentiality;
      default:
        throw new IllegalArgumentException();
    }
  }

  // Private constructor
  private QOP(int qop)
  {
    _value = qop;
  }

  // Private fields
  private int _value;

}

package com.valrotec.server.registry;

/** RegistryException -- A RegistryException gives detailed informaton about
 * the origin of registry error.
 * @see RegistryKey
 */
public class RegistryException extends RuntimeException {
  /**
   * This stays zero when the exception is built without a code.
   */
  int ccode;

  // ----

  public RegistryException() {
  } // RegistryException()

  // ----

  public RegistryException(int ccode) {
    setCCode(ccode);
  } // RegistryException()

  // ----

  public RegistryException(String message) {
    super(message);
  } // RegistryException()

  // ----

  public void setCCode(int ccode) {
    this.ccode = ccode;
  } // setCCode()

  // ----

  public int getCCode() {
    return ccode;
  } // getCCode()

  public String toString() {
    StringBuffer buf = new StringBuffer(super.toString());
    // Negative codes are printed in decimal and all others in hex. For example, 255 prints as ";
    // ccode = 0xff".
    if(ccode < 0) {
      buf.append("; ccode = ");
      buf.append(ccode);
    } else {
      buf.append("; ccode = 0x");
      buf.append(Integer.toString(ccode,16));
    } // if
    return buf.toString();
  } // toString()

} // class RegistryException

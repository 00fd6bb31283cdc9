package com.novell.ark;

/**
 ** class ArkManagerLib - handle low level stuff...
 **
 */
class ArkManagerLib {
  private ArkManagerLib() {
  }

  /**
   ** makeIPString : make an IP address array into a dotted string
   **
   ** @param IPAddress : the IP address array to be made into a String
   **
   ** @returns a String dotted representation of the IP address.
   */
  static String makeIPString(int[] IPAddress) {
    return IPAddress[0] + "." + IPAddress[1] + "." + IPAddress[2] + "." + IPAddress[3];
  }
}

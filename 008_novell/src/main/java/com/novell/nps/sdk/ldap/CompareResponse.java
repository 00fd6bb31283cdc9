/*
 * Encodes and decodes the response to a compare by wrapping the shared ldapResult fields in a
 * constructed application element tagged with COMPARERESPONSE.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class CompareResponse extends ldapResult {

  public void encode ( BerEncoder bere )
                          throws Exception {
    bere.beginSeq(0x60 | ProtocolOp.COMPARERESPONSE);
    super.encode(bere);
    bere.endSeq();
  }

  public int parse (BerDecoder berd)
                          throws Exception {
    int type;
    int len;

    type = berd.parseByte();

    if ( type != (0x60 | ProtocolOp.COMPARERESPONSE) ) {
      throw new Exception("Expected " + super.toString() + " - got "
                            + Integer.toHexString(type));
    }

    // Returns the content length; ldapResult.parse reads the result fields themselves.
    len = berd.parseLength();
    super.parse(berd);
    return len;
  }

}

/*
 * Decodes, encodes and carries out a request to abandon an earlier message. parse reads the target
 * message ID, encode writes it back, and process drops any queued outgoing message with that ID
 * from lc.sendMsgQueue.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

import java.util.Enumeration;

public class AbandonRequest extends ProtocolOp {

  /**
   * Stays -1 until parse or the setter supplies an ID.
   */
  private int abandonMessageID = -1;

  public void setAbandonMessageID(int abandonMessageID) {
    this.abandonMessageID = abandonMessageID;
  }

  public int getAbandonMessageID() {
    return abandonMessageID;
  }

  public int parse (BerDecoder berd)
    throws Exception {
      int len;
      int i;

      int type = berd.parseByte();

      // The request is a primitive application-class element, so its tag is 0x40 combined with the
      // operation number and it has no sequence wrapper.
      if ( type != (0x40 | ProtocolOp.ABANDONREQUEST) ) {
        throw new Exception("Expected " + super.toString()
                            + " - got " + Integer.toHexString(type));
      }

      len = berd.parseLength();

      // Big-endian integer content, one byte at a time
      abandonMessageID = 0;
      // For example, len 2 with bytes 0x01 0x2C gives 1, then (1 << 8) + 44 = 300.
      for ( i = 0; i < len; i++) {
        abandonMessageID = ((abandonMessageID << 8) + berd.parseByte());
      }

      return len;
    }

  public void encode ( BerEncoder bere )
    throws Exception {
      bere.encodeInt(abandonMessageID, 0x40 | ProtocolOp.ABANDONREQUEST);
    }

  public void process () {
    // See if we can find the operation queued to be sent to the client
    Enumeration enumeration = lc.sendMsgQueue.elements();
    while (enumeration.hasMoreElements()) {
      ldapMessage lm = (ldapMessage) enumeration.nextElement();
      int mid = lm.getMessageID();
      // Every queued message with a matching ID is removed, and no response is queued for an
      // abandon.
      if ( abandonMessageID == mid ) {
        lc.sendMsgQueue.remove(lm);
      }
    }
  }

  public String toString() {
    String output = "";
    output += super.toString();
    output += "\n  Abandon Message ID = " + abandonMessageID;
    return output;
  }
}

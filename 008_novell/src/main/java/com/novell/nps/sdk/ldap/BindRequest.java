/*
 * Handles a bind. parse reads the protocol version, the bind DN and a simple credential. process
 * asks lc.ls.myTree to check them and records the outcome in lc. A BindResponse with the same
 * message ID is always queued. encode writes the fields in the order parse expects.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class BindRequest extends ProtocolOp {
  private int version = 0;
  private ldapString name = new ldapString();
  /**
   * Stays empty unless the request carries a simple credential, because parse reads no other kind.
   */
  private ldapString authentication = new ldapString();

  public BindRequest(){}

  public void setVersion(int version) {
    this.version = version;
  }

  public int getVersion() {
    return version;
  }

  public void setName(ldapString name) {
    this.name = name;
  }

  public ldapString getName() {
    return name;
  }

  public void setAuthentication(ldapString authentication) {
    this.authentication = authentication;
  }

  public ldapString getAuthentication() {
    return authentication;
  }

  public int parse (BerDecoder berd)
                                   throws Exception {
    int len;

    int type = berd.parseByte();

    if ( type != (0x60 | BINDREQUEST) ) {
      throw new Exception("Expected " + super.toString()
                              + " - got " + Integer.toHexString(type));
    }

    len = berd.parseLength();

    // Fields are read in a fixed order: INTEGER version, OCTET STRING name, then the
    // authentication choice.
    version = berd.parseInt();

    // Get the bind name
    name = new ldapString(berd.parseOctetString(4,
                                                           new int [1]));
    // Get authentication type and string.
    int authType = berd.peekByte();

    // Only simple authentication is read
    if ( authType == 0x80 ) {
      // peekByte leaves the tag unread, so parseOctetString can consume and check it. Any other
      // choice stays unread, and authentication keeps its previous value.
      authentication = new ldapString(
                                        berd.parseOctetString(authType,
                                                              new int [1]));

    }

    // The header's content length is returned whether or not the credential was read.
    return len;
  }

  public void process () throws Exception {
    ldapMessage lm = null;
    int rcode = 0;

    try {
      // The naming service checks the tree and returns the result
      rcode = lc.ls.myTree.bind(name.toString(), authentication.toString());

      // A non-zero code clears lc.isClientConnected and leaves lc.boundName untouched.
      if ( rcode != 0 )
        lc.isClientConnected = false;
      else {
        // A successful bind, assign the bind name
        String bindName = name.toString();
        // For example, an empty bind name with result 0 sets lc.boundName to "anonymous".
        if ( name.length() == 0 ) bindName = "anonymous";
        lc.boundName = bindName;
      }

    } catch (Exception e) {
      // An exception counts as result 1, and this path leaves the connection flag unchanged.
      rcode = 1;
    }
    finally
    {

      // Send the results back
      lm = new ldapMessage();
      lm.setMessageID(messageID);
      BindResponse br = new BindResponse();
      br.setResultCode(rcode);
      lm.setProtocolOp(br);
      lm.encode();
      // Add this message to the queue to be sent by the listener
      lc.sendMsgQueue.addElement(lm);
    }
  }

  public void encode ( BerEncoder bere )
    throws Exception {
      bere.beginSeq(0x60 | BINDREQUEST);
      bere.encodeInt(version);
      bere.encodeOctetString(name.getBytes(), 4);
      // Tag 128 is the same 0x80 tag that parse accepts for the simple credential.
      bere.encodeOctetString(authentication.getBytes(), 128);
      bere.endSeq();
    }

  public String toString() {
    String output = "";
    output += super.toString();
    output += "\n  Version = " + version;
    output += "\n  Name = " + name.toString();
    output += "\n  Authentication = " + authentication.toString();
    return output;
  }
}

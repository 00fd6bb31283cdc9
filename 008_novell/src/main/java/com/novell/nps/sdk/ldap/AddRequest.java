/*
 * Handles an add-entry operation. parse reads the entry DN and its AttributeList from a
 * constructed application element. process asks lc.ls.myTree to create the entry on behalf of
 * lc.boundName, then always queues an AddResponse that carries the same message ID. encode writes
 * the same layout back, so parse and encode must stay in step.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class AddRequest extends ProtocolOp {
  private ldapString entry = new ldapString();
  /**
   * Stays null until parse or setAttributes runs, and encode, process and toString all dereference
   * it.
   */
  private AttributeList attributes = null;

  public AddRequest(){}

  public void setEntry(ldapString entry) {
    this.entry = entry;
  }

  public ldapString getEntry() {
    return entry;
  }

  public void setAttributes(AttributeList attributes) {
    this.attributes = attributes;
  }

  public AttributeList getAttributes() {
    return attributes;
  }

  public int parse (BerDecoder berd)
                          throws Exception {
    int     len;
    int    l [] = new int [1];

    int type = berd.parseByte();

    if ( type != (0x60 | ADDREQUEST) ) {
      throw new Exception("Expected " + super.toString() + " - got "
                            + Integer.toHexString(type));
    }

    // The value returned is this content length, not the number of bytes consumed.
    len = berd.parseLength();
    entry = new ldapString(berd.parseOctetString(4,l));
    attributes = new AttributeList();
    attributes.parse(berd);

    return len;
  }

  public void encode ( BerEncoder bere )
                          throws Exception {
    bere.beginSeq(0x60 | ADDREQUEST);
    bere.encodeOctetString(entry.getBytes(), 4);
    attributes.encode(bere);
    bere.endSeq();
  }

  public void process () throws Exception {
    ldapMessage lm = null;
    int rcode = 0;
    // An exception from the tree becomes result code 1; otherwise the tree's own code is reported.
    try {
      rcode = lc.ls.myTree.addObject(entry.toString(),
              attributes.getAttributeList(), lc.boundName);
    } catch ( Exception e ) {
      System.out.println(e.getLocalizedMessage());
      e.printStackTrace();
      rcode = 1;
    }
    finally {
      lm = new ldapMessage();
      lm.setMessageID(messageID);
      AddResponse ar = new AddResponse();
      ar.setResultCode(rcode);
      lm.setProtocolOp(ar);
      // The response is encoded here, before it is queued for the listener.
      lm.encode();
      // Add this message to the queue to be sent by the listener
      lc.sendMsgQueue.addElement(lm);
    }
  }

  public String toString() {
    String output = "";
    output += super.toString();
    output += "\n  Entry = " + entry.toString();
    output += "\n  Attributes:";
    output += "\n  " + attributes.toString();
    return output;
  }
}

/*
 * Handles a compare. parse reads the target DN and an AttributeValueAssertion. process tests the
 * assertion for equality against that entry, and a CompareResponse with the same message ID is
 * always queued. The assertion is given this operation's server before parsing, so apply can reach
 * its tree.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class CompareRequest extends ProtocolOp {
  private ldapString entry = new ldapString();
  /**
   * Null until parse or the setter runs, and encode, process and toString all use it.
   */
  private AttributeValueAssertion ava = null;

  public CompareRequest(){}

  public void setEntry(ldapString entry) {
    this.entry = entry;
  }

  public ldapString getEntry() {
    return entry;
  }

  public void setAttributeValueAssertion(AttributeValueAssertion ava) {
    this.ava = ava;
  }

  public AttributeValueAssertion getAttributeValueAssertion() {
    return ava;
  }


  public int parse (BerDecoder berd)
                          throws Exception {
    int     type;
    int     len;
    int     l [] = new int [1];

    type = berd.parseByte();

    if ( type != (0x60 | COMPAREREQUEST) ) {
      throw new Exception("Expected " + super.toString() + " - got "
                            + Integer.toHexString(type));
    }

    len = berd.parseLength();

    entry =
      new ldapString(berd.parseOctetString(4,l));
    ava = new AttributeValueAssertion();
    // Must come before any apply call, because ava.apply reaches the tree through getServer().
    ava.setServer(getServer());
    ava.parse(berd);

    return len;
  }

  public void encode ( BerEncoder bere )
                          throws Exception {
    bere.beginSeq(0x60 | COMPAREREQUEST);
    bere.encodeOctetString(entry.getBytes(), 4);
    // The assertion's own encode writes no SEQUENCE, so one is opened here to match the parseSeq
    // in AttributeValueAssertion.parse.
    bere.beginSeq(0x30);
    ava.encode(bere);
    bere.endSeq();
    bere.endSeq();
  }

  public void process () throws Exception {
    ldapMessage lm = null;
    // compareFalse unless the assertion matches
    int result = 5;
    try {
      if ( ava.apply(entry, Filter.EQUALITYMATCH) ) {
        result = 6;
      }
    } catch ( Exception e ) {
      result = 1;
    }
    finally {
      lm = new ldapMessage();
      lm.setMessageID(messageID);
      CompareResponse cr = new CompareResponse();
      cr.setResultCode(result);
      lm.setProtocolOp(cr);
      lm.encode();
      // Add this message to the queue to be sent by the listener
      lc.sendMsgQueue.addElement(lm);
    }
  }

  public String toString() {
    String output = "";
    output += super.toString();
    output += "\n  Entry = " + entry.toString();
    output += "\n  AttributeValueAssertion:";
    output += "\n    " + ava.toString();
    return output;
  }
}

/*
 * Represents one request control as a SEQUENCE of a type string, an optional boolean criticality
 * and an optional value string. parse peeks at the next tag to decide which optional parts are
 * present. encode writes criticality only when it is true, and always writes a value, even an
 * empty one.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class Control extends ldapBase {
  private ldapString controlType = new ldapString();
  /**
   * Stays false when the encoded control omits the boolean.
   */
  private boolean criticality = false; // default is false
  private ldapString controlValue = new ldapString(); // optional


  public Control(){}

  public void setControlType(ldapString controlType) {
    this.controlType = controlType;
  }

  public ldapString getControlType() {
    return controlType;
  }

  public void setCriticality(boolean criticality) {
    this.criticality = criticality;
  }

  public boolean getCriticality() {
    return criticality;
  }

  public void setControlValue(ldapString controlValue) {
    this.controlValue = controlValue;
  }

  public ldapString getControlValue() {
    return controlValue;
  }

  public int parse(BerDecoder berd)
                      throws Exception {
    int     len [] = new int [1];

    // len[0] holds the SEQUENCE content length, which is the return value.
    berd.parseSeq(len);

    controlType = new ldapString(
                 berd.parseOctetString(4, new int [1]));
    // check for other optional parms

    try {
      // Tag 1 is BOOLEAN and tag 4 is OCTET STRING. An exception while peeking or reading here is
      // ignored, so a control that ends after its type still parses with the defaults.
      if ( berd.peekByte() == 1 ) {
        criticality = berd.parseBoolean();
      }

      if ( berd.peekByte() == 4 ) {
        controlValue =
        new ldapString(berd.parseOctetString(4,
                                                        new int [1]));
      }
    } catch ( Exception e ) { /* optional parms */ }

    return len[0];
  }

  public void encode(BerEncoder bere)
                       throws Exception {

    bere.beginSeq(48);
    bere.encodeOctetString(controlType.getBytes(), 4);
    if ( criticality == true ) {
      bere.encodeBoolean(criticality);
    }
    bere.encodeOctetString(controlValue.getBytes(), 4);
    bere.endSeq();
  }

  public void process() {}

  public String toString() {
    return "Type = " + controlType.toString() +
      "  -  Criticality = " + criticality +
      "  -  Value = " + controlValue.toString();
  }
}

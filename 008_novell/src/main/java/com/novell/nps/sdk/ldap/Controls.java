/*
 * Reads and writes the optional list of controls that may follow a request, collecting Control
 * objects in a vector. parse treats a failure to read the outer SEQUENCE as no controls, and
 * encode writes nothing for an empty vector.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class Controls extends ldapBase {
  private java.util.Vector controls = new java.util.Vector();


  public Controls() {}

  public void setControls(java.util.Vector controls) {
    this.controls = controls;
  }

  public java.util.Vector getControls() {
    return controls;
  }

  public void addControl(Control c) {
     controls.addElement(c);
  }

  public void parse(BerDecoder berd)
                      throws Exception {
    int     len [] = new int [1]; // sequence length

    try {
      // Any decode failure here, including running out of input, returns with the vector
      // unchanged.
      berd.parseSeq(len);
    } catch ( Exception e ) {
      // no controls exist in this request
      return;
    }

    int startpos = berd.getParsePosition();
    int currpos = startpos;

    // Reads Control entries until the position has moved len[0] bytes past the start of the list.
    while ( ( currpos - startpos ) < len[0] ) {
      Control control = new Control();
      control.parse(berd);
      controls.addElement(control);
      currpos = berd.getParsePosition();
    }

    return;
  }

  public void encode(BerEncoder bere)
                       throws Exception {
    if ( controls.size() > 0 ) {
      // The list is wrapped in tag 160 only when at least one control exists.
      bere.beginSeq(160);
      for ( int i=0; i<controls.size(); i++ ) {
        Control control = (Control) controls.elementAt(i);
        control.encode(bere);
      }
      bere.endSeq();
    }
    return;
  }

  public void process() {}

  public String toString() {
    String output = "";
    for ( int i = 0; i < controls.size(); i++ ) {
      output = output + "\n  " + ((Control)controls.elementAt(i)).toString();
    }
    return output;
  }
}

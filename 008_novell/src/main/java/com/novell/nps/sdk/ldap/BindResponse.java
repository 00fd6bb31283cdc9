/*
 * Encodes and decodes the bind response by wrapping the shared ldapResult fields in an application
 * element. The optional SASL credential is kept in a field and shown by toString when it is set.
 * process has an empty body.
 */
package com.novell.nps.sdk.ldap;

import com.sun.jndi.ldap.BerDecoder;
import com.sun.jndi.ldap.BerEncoder;

public class BindResponse extends ldapResult {

  /**
   *  sasl credentials from the server to the client.
   */
  private ldapString serverSaslCred = null;

  public void setServerSaslCred(ldapString serverSaslCred) {
    this.serverSaslCred = serverSaslCred;
  }

  public ldapString getServerSaslCred() {
    return serverSaslCred;
  }

  public void encode ( BerEncoder bere )
    throws Exception {
      // The literal 97 is used as the tag here, while parse checks 0x60 | ProtocolOp.BINDRESPONSE;
      // the two must agree for a round trip.
      bere.beginSeq(97);
      super.encode(bere);
      if ( serverSaslCred != null ) {
      }
      bere.endSeq();
    }

  public int parse (BerDecoder berd) throws Exception {
    int len;

    int type = berd.parseByte();

    if ( type != (0x60 | ProtocolOp.BINDRESPONSE) ) {
      throw new Exception("Expected " + super.toString()
                            + " - got " + Integer.toHexString(type));
    }

    len = berd.parseLength();
    super.parse(berd);
    return len;
  }

  public void process ()
                        throws Exception
  {
  }

  public String toString() {
    String output = "";
    output = output + super.toString();
    // Omitted when null, so a plain result prints only the ldapResult fields.
    if ( serverSaslCred != null )
      output = output + "\n  ServerSaslCred = " + serverSaslCred.toString();
    return output;
  }

}

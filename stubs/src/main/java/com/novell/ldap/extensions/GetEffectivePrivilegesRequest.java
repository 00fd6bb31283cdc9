/*
 * Replacement for the maker's LDAP client library (outside code): asks the directory for the
 * effective rights a trustee has on an entry's attribute (or "[Entry Rights]",
 * "[All Attributes Rights]"). Value: SEQUENCE { entry DN, trustee DN, attribute name }.
 */
package com.novell.ldap.extensions;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.ldap.LDAPExtendedResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import netscape.ldap.ber.stream.BEROctetString;
import netscape.ldap.ber.stream.BERSequence;

public class GetEffectivePrivilegesRequest extends LDAPExtendedOperation
{
  /** Request OID of the directory's effective privileges extension. */
  private static final String OID = "2.16.840.1.113719.1.27.100.33";

  public GetEffectivePrivilegesRequest(String dn, String trusteeDN, String attrName)
  {
    super(OID, encode(dn, trusteeDN, attrName));
  }

  private static byte[] encode(String dn, String trusteeDN, String attrName)
  {
    try {
      BERSequence seq = new BERSequence();
      seq.addElement(new BEROctetString(dn));
      seq.addElement(new BEROctetString(trusteeDN));
      seq.addElement(new BEROctetString(attrName));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      seq.write(out);
      return out.toByteArray();
    }
    catch (IOException e) {
      throw new IllegalStateException(e.toString());
    }
  }

  protected LDAPExtendedResponse response(String responseOid, byte[] responseValue)
    throws LDAPException
  {
    return new GetEffectivePrivilegesResponse(responseOid, responseValue);
  }
}

/*
 * Replacement for the maker's LDAP client library (outside code): the rights bits answered to a
 * GetEffectivePrivilegesRequest. Value: SEQUENCE { privileges INTEGER }.
 */
package com.novell.ldap.extensions;

import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPExtendedResponse;

public class GetEffectivePrivilegesResponse extends LDAPExtendedResponse
{
  private int privileges;

  public GetEffectivePrivilegesResponse(String oid, byte[] value) throws LDAPException
  {
    super(oid, value);
    // SEQUENCE header (tag, length), then INTEGER tag, length and big-endian two's complement
    if (value == null || value.length < 5 || value[0] != 0x30 || value[2] != 0x02)
      throw new LDAPException("Malformed effective privileges response", netscape.ldap.LDAPException.PROTOCOL_ERROR, null);
    // Only short-form BER lengths are read here; JLDAP decodes the value with its BER decoder.
    int len = value[3];
    privileges = value[4];
    for (int i = 1; i < len; i++)
      privileges = (privileges << 8) | (value[4 + i] & 0xff);
  }

  public int getPrivileges()
  {
    return privileges;
  }
}

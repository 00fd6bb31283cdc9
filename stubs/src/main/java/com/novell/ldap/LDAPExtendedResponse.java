/*
 * Replacement for the maker's LDAP client library (outside code): the answer of the server to
 * an extended request. The netscape.ldap client throws on every result code but success, so a
 * response handed back here carries result code 0.
 */
package com.novell.ldap;

public class LDAPExtendedResponse
{
  private String oid;
  private byte[] value;

  public LDAPExtendedResponse(String oid, byte[] value)
  {
    this.oid = oid;
    this.value = value;
  }

  public String getID()
  {
    return oid;
  }

  public byte[] getValue()
  {
    return value;
  }

  public int getResultCode()
  {
    return 0;
  }

  public String getErrorMessage()
  {
    return "";
  }
}

/*
 * Replacement for the maker's LDAP client library (outside code): an extended request, its OID
 * and BER-encoded value. A request that expects its own response type makes it in response().
 */
package com.novell.ldap;

public class LDAPExtendedOperation
{
  private String oid;
  private byte[] value;

  public LDAPExtendedOperation(String oid, byte[] value)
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

  protected void setValue(byte[] value)
  {
    this.value = value;
  }

  /** Builds the response of this request from the server's response OID and value. */
  protected LDAPExtendedResponse response(String responseOid, byte[] responseValue)
    throws LDAPException
  {
    return new LDAPExtendedResponse(responseOid, responseValue);
  }
}

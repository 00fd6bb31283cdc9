/*
 * Replacement for the maker's LDAP client library (outside code): an LDAP error with its result
 * code and the server's message, as handed on by the netscape.ldap client (ldapsdk 4.1).
 */
package com.novell.ldap;

public class LDAPException extends Exception
{
  private int resultCode;
  private String serverMessage;

  public LDAPException(String message, int resultCode, String serverMessage)
  {
    super(message);
    this.resultCode = resultCode;
    this.serverMessage = serverMessage;
  }

  public LDAPException()
  {
    super();
  }

  LDAPException(netscape.ldap.LDAPException e)
  {
    this(e.errorCodeToString(), e.getLDAPResultCode(), e.getLDAPErrorMessage());
  }

  public int getResultCode()
  {
    return resultCode;
  }

  public String toString()
  {
    return "LDAPException: " + getMessage() + " (" + resultCode + ")"
      + (serverMessage == null || serverMessage.length() == 0 ? "" : ": " + serverMessage);
  }
}

/*
 * Replacement for the maker's LDAP client library (outside code): a connection to an LDAP
 * server, handed on to the netscape.ldap client (ldapsdk 4.1).
 */
package com.novell.ldap;

public class LDAPConnection
{
  public static final int LDAP_V3 = 3;

  private netscape.ldap.LDAPConnection conn;

  public LDAPConnection()
  {
    conn = new netscape.ldap.LDAPConnection();
  }

  public LDAPConnection(LDAPJSSESecureSocketFactory factory)
  {
    conn = new netscape.ldap.LDAPConnection(factory);
  }

  public void connect(String host, int port) throws LDAPException
  {
    try {
      conn.connect(host, port);
    }
    catch (netscape.ldap.LDAPException e) {
      throw new LDAPException(e);
    }
  }

  public void bind(int version, String dn, String password) throws LDAPException
  {
    try {
      conn.bind(version, dn, password);
    }
    catch (netscape.ldap.LDAPException e) {
      throw new LDAPException(e);
    }
  }

  public LDAPExtendedResponse extendedOperation(LDAPExtendedOperation op) throws LDAPException
  {
    try {
      netscape.ldap.LDAPExtendedOperation result =
        conn.extendedOperation(new netscape.ldap.LDAPExtendedOperation(op.getID(), op.getValue()));
      return op.response(result.getID(), result.getValue());
    }
    catch (netscape.ldap.LDAPException e) {
      throw new LDAPException(e);
    }
  }

  public boolean isConnected()
  {
    return conn.isConnected();
  }

  public void disconnect() throws LDAPException
  {
    try {
      conn.disconnect();
    }
    catch (netscape.ldap.LDAPException e) {
      throw new LDAPException(e);
    }
  }

  /**
   * The constraints are ignored here, while JLDAP applies their time limit and referral settings
   * to the bind.
   */
  public void bind(String dn, String password, LDAPConstraints cons) throws LDAPException
  {
    bind(LDAP_V3, dn, password);
  }

  /** The netscape.ldap connection this one hands on to (used by LDAPSchema). */
  netscape.ldap.LDAPConnection getConnection()
  {
    return conn;
  }
}

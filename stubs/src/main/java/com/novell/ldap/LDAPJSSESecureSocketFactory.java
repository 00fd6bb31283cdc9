/*
 * Replacement for the maker's LDAP client library (outside code): opens LDAP connections over
 * TLS with the JDK's default SSL socket factory (trust store from javax.net.ssl.trustStore).
 */
package com.novell.ldap;

import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class LDAPJSSESecureSocketFactory implements netscape.ldap.LDAPSocketFactory
{
  public Socket makeSocket(String host, int port) throws netscape.ldap.LDAPException
  {
    try {
      SSLSocket socket = (SSLSocket)SSLSocketFactory.getDefault().createSocket(host, port);
      socket.startHandshake();
      return socket;
    }
    catch (java.io.IOException e) {
      throw new netscape.ldap.LDAPException(e.toString(), netscape.ldap.LDAPException.CONNECT_ERROR);
    }
  }
}

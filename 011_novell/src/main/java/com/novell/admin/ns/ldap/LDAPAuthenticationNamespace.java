/*
 * Declares four ways to authenticate an LDAP namespace: by object entry; by DN, CN and password;
 * by an opaque credentials object; or for a server DN. Three of them take an overwrite-credentials
 * flag.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

public interface LDAPAuthenticationNamespace
{

  void authenticate(ObjectEntry objEntry, boolean overWriteCredentials)
    throws SPIException;
  void authenticate(String dn, String cn, String password,
    boolean overWriteCredentials) throws SPIException;
  void authenticate(Object credentials) throws SPIException;
  void authenticateServer(String dn, boolean overWriteCredentials)
    throws SPIException;

};

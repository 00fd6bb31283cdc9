/*
 * Replacement for the maker's NMAS management library (outside code): sets an object's simple
 * password, kept as the login secret (clear-text marker byte 1, the password, a 0 byte) of the simple password method (method id 0, tag
 * "Password Hash") in the login data that NMASLoginDataMgr keeps in the LDAP server.
 */
package com.novell.security.nmas.mgmt;

import javax.naming.ldap.LdapContext;

public class NMASSimplePwdMgr
{
  private NMASLoginDataMgr data;

  public NMASSimplePwdMgr(LdapContext ctx)
  {
    data = new NMASLoginDataMgr(ctx);
  }

  public void setSimplePwd(String tree, String objectDN, String password) throws NMASLoginDataException
  {
    String secret = new String(new byte[] { 1 }) + password + '\0';
    data.putLoginConfig(tree, objectDN, new int[] { 0 }, "Password Hash", secret.getBytes());
  }
}

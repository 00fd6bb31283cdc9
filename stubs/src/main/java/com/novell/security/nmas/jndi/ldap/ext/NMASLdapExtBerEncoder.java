/*
 * Replacement for the maker's NMAS LDAP extension library (outside code): encodes the values of
 * the NMAS extended requests as BER with netscape.ldap.ber (ldapsdk 4.1). Each value is
 * SEQUENCE { version INTEGER 1, the request's arguments in order }: strings as OCTET STRING,
 * numbers as INTEGER, number lists as SEQUENCE OF INTEGER, data as OCTET STRING.
 */
package com.novell.security.nmas.jndi.ldap.ext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import netscape.ldap.ber.stream.BERElement;
import netscape.ldap.ber.stream.BERInteger;
import netscape.ldap.ber.stream.BEROctetString;
import netscape.ldap.ber.stream.BERSequence;

public class NMASLdapExtBerEncoder
{
  private static final int VERSION = 1;

  public static byte[] encodePutLoginData(String objectDN, String password, int cfgId, int[] securityLevels,
      String dn, int version, byte[] data) throws IOException
  {
    return encode(new Object[] { objectDN, password, Integer.valueOf(cfgId), securityLevels, dn,
        Integer.valueOf(version), data });
  }

  public static byte[] encodeGetLoginData(String objectDN, String password, int cfgId, int[] securityLevels,
      String dn) throws IOException
  {
    return encode(new Object[] { objectDN, password, Integer.valueOf(cfgId), securityLevels, dn });
  }

  public static byte[] encodeDeleteLoginData(String objectDN, String password, int cfgId, int[] securityLevels,
      String dn) throws IOException
  {
    return encode(new Object[] { objectDN, password, Integer.valueOf(cfgId), securityLevels, dn });
  }

  public static byte[] encodeChangePwdData(String objectDN, String oldPassword, String newPassword,
      String expirationInterval) throws IOException
  {
    return encode(new Object[] { objectDN, oldPassword, newPassword, expirationInterval });
  }

  public static byte[] encodeSetPwdData(String objectDN, String oldPassword, String newPassword)
      throws IOException
  {
    return encode(new Object[] { objectDN, oldPassword, newPassword });
  }

  public static byte[] encodePwdPolicyCheckData(String objectDN, String oldPassword, String newPassword)
      throws IOException
  {
    return encode(new Object[] { objectDN, oldPassword, newPassword });
  }

  public static byte[] encodeGetPwdData(String objectDN, String password) throws IOException
  {
    return encode(new Object[] { objectDN, password });
  }

  public static byte[] encodeDeletePwdData(String objectDN, String password) throws IOException
  {
    return encode(new Object[] { objectDN, password });
  }

  public static byte[] encodeGetPwdPolicyInfoData(String objectDN, String password) throws IOException
  {
    return encode(new Object[] { objectDN, password });
  }

  private static byte[] encode(Object[] args) throws IOException
  {
    BERSequence seq = new BERSequence();
    seq.addElement(new BERInteger(VERSION));
    for (int i = 0; i < args.length; i++)
      seq.addElement(element(args[i]));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    seq.write(out);
    return out.toByteArray();
  }

  private static BERElement element(Object o)
  {
    if (o instanceof Integer)
      return new BERInteger(((Integer) o).intValue());
    if (o instanceof int[]) {
      BERSequence s = new BERSequence();
      int[] v = (int[]) o;
      for (int i = 0; i < v.length; i++)
        s.addElement(new BERInteger(v[i]));
      return s;
    }
    if (o instanceof byte[])
      return new BEROctetString((byte[]) o);
    return new BEROctetString(o == null ? "" : (String) o);
  }
}

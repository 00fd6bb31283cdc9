/*
 * Replacement for the maker's NMAS management library (outside code): a failed login-data call
 * with its NMAS return code (-1665: no such login data).
 */
package com.novell.security.nmas.mgmt;

public class NMASLoginDataException extends Exception
{
  private int nmasRetCode;

  public NMASLoginDataException(String message, int nmasRetCode)
  {
    super(message + " (" + nmasRetCode + ")");
    this.nmasRetCode = nmasRetCode;
  }

  public int getNmasRetCode()
  {
    return nmasRetCode;
  }
}

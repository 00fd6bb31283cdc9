/*
 * Replacement for the maker's NMAS management library (outside code): a failed graded
 * authentication call with its return code (-601: no such label, range or tag).
 */
package com.novell.security.nmas.mgmt;

public class GamsException extends Exception
{
  private int nmasRetCode;

  public GamsException(String message, int nmasRetCode)
  {
    super(message + " (" + nmasRetCode + ")");
    this.nmasRetCode = nmasRetCode;
  }

  public int getNmasRetCode()
  {
    return nmasRetCode;
  }
}

/*
 * Token for a function name, keeping its prefix and local part.
 */
package com.novell.xml.xpath;

public class FunctionNameToken extends QNameToken
{
  public FunctionNameToken(String prefix, String localPart)
  {
    super(13, prefix, localPart);
  }
}

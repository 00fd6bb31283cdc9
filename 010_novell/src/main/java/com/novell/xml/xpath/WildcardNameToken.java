/*
 * A name-test token of type 11; the Scanner also uses it for "*" and "p:*".
 */
package com.novell.xml.xpath;

/**
 * A name test: "*", "prefix:*" or a QName.
 */
public class WildcardNameToken extends QNameToken
{
  public WildcardNameToken(String prefix, String localPart)
  {
    super(11, prefix, localPart);
  }
}

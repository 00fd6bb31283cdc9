/*
 * A "$name" token of type 17; toString puts back the '$' that the Scanner dropped.
 */
package com.novell.xml.xpath;

public class VariableRefToken extends QNameToken
{
  public VariableRefToken(String prefix, String localPart)
  {
    super(17, prefix, localPart);
  }

  public String toString()
  {
    return "$" + super.toString();
  }
}

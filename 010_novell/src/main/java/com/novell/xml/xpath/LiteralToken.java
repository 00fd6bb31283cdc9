/*
 * A string literal token of type 15 that holds only the text between the quotes, so toString
 * always uses double quotes, whichever quote the source had.
 */
package com.novell.xml.xpath;

public class LiteralToken extends Token
{
  public LiteralToken(String value)
  {
    super(15);
    this.value = value;
  }

  public String getValue() { return value; }

  public String toString() { return "\"" + value + "\""; }

  private String value;
}

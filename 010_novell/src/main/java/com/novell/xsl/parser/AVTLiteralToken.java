/*
 * A scanner token that carries one run of literal text from an attribute value template.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Token;

/**
 * Literal text of an attribute value template.
 */
public class AVTLiteralToken extends Token
{
  public AVTLiteralToken(String value)
  {
    super(-1);
    this.value = value;
  }

  public String getValue() { return value; }

  private final String value;
}

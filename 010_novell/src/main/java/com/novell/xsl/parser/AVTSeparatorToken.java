/*
 * A marker token that closes each braced expression; its type -2 differs from the literal token's
 * -1.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Token;

/**
 * The end of an expression of an attribute value template (the closing brace).
 */
public class AVTSeparatorToken extends Token
{
  public AVTSeparatorToken()
  {
    super(-2);
  }
}

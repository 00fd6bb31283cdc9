/*
 * Turns an attribute value template into a flat token list. Literal runs become AVTLiteralToken,
 * and each braced expression is scanned by the inherited XPath scanner and closed by an
 * AVTSeparatorToken. Text is gathered in a buffer and flushed before each expression, so the token
 * order matches the source.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Scanner;
import com.novell.xml.xpath.Token;
import com.novell.xml.xpath.XPathParserException;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits an attribute value template into literal text and the tokens of the expressions in
 * braces; "{{" and "}}" stand for single braces. A lone "}" is kept as text and noted as a
 * scan problem.
 */
public class AVTScanner extends Scanner
{
  public AVTScanner(String avt)
  {
    super(avt);
  }

  public Token[] scan() throws XPathParserException
  {
    List tokens = new ArrayList();
    StringBuffer text = new StringBuffer();
    int i = 0, n = expr.length();
    while (i < n)
    {
      char c = expr.charAt(i);
      if (c == '{' && i + 1 < n && expr.charAt(i + 1) == '{') { text.append('{'); i += 2; continue; }
      if (c == '}' && i + 1 < n && expr.charAt(i + 1) == '}') { text.append('}'); i += 2; continue; }
      if (c == '}')
      {
        scanException = new XPathParserException("pe1", c);
        text.append(c);
        i++;
        continue;
      }
      if (c != '{') { text.append(c); i++; continue; }
      // Finds the closing brace while skipping any brace inside a quoted string, so {f('}')} ends
      // at its last brace.
      int end = i + 1;
      char quote = 0;
      while (end < n && (quote != 0 || expr.charAt(end) != '}'))
      {
        char d = expr.charAt(end);
        if (quote == 0 && (d == '"' || d == '\'')) quote = d;
        else if (d == quote) quote = 0;
        end++;
      }
      if (end >= n)
        throw new XPathParserException("pe4", '}');
      if (text.length() > 0)
      {
        tokens.add(new AVTLiteralToken(text.toString()));
        text.setLength(0);
      }
      scan(i + 1, end, tokens);
      tokens.add(new AVTSeparatorToken());
      i = end + 1;
    }
    // An empty template still yields one empty literal, so callers never get an empty array. For
    // example, "a{x}b" gives literal a, the tokens of x, a separator, then literal b.
    if (text.length() > 0 || tokens.isEmpty())
      tokens.add(new AVTLiteralToken(text.toString()));
    return (Token[])tokens.toArray(new Token[tokens.size()]);
  }

  public XPathParserException getScanException()
  {
    return scanException;
  }

  private XPathParserException scanException;
}

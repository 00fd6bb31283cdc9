/*
 * Turns an expression string into a Token array in one left-to-right pass. The token before the
 * current position decides whether '*' and the names and, or, div and mod are operators or names.
 * The text after a name decides whether it is an axis, node type, function or name test. Malformed
 * input raises XPathParserException with message keys from XPath_errors.
 */
package com.novell.xml.xpath;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an XPath expression into tokens, using the lexical rules of XPath 1.0 (section 3.7) to
 * tell operators from names.
 */
public class Scanner
{
  public Scanner(String expr)
  {
    this.expr = expr;
  }

  /**
   * Scans the whole string. An empty or all-blank expression gives an empty array.
   */
  public Token[] scan() throws XPathParserException
  {
    List tokens = new ArrayList();
    scan(0, expr.length(), tokens);
    return (Token[])tokens.toArray(new Token[tokens.size()]);
  }

  /**
   * Scans expr from start to end, adding the tokens to the list.
   */
  protected void scan(int start, int end, List tokens) throws XPathParserException
  {
    int i = start;
    while (i < end)
    {
      char c = expr.charAt(i);
      if (Character.isWhitespace(c)) { i++; continue; }
      Token prev = tokens.isEmpty() ? null : (Token)tokens.get(tokens.size() - 1);
      // A previous token other than '@', '::', '(', '[', ',' or an operator (types 7, 9, 1, 3, 8,
      // 10) puts the scanner in operator position. At the very start there is no previous token,
      // so operator position is off. In "a * b" the '*' follows a name and becomes multiply, while
      // in "@*" it becomes a name test.
      boolean operatorContext = prev != null && !(prev.getType() == 7 || prev.getType() == 9
        || prev.getType() == 1 || prev.getType() == 3 || prev.getType() == 8 || prev.getType() == 10);
      switch (c)
      {
      case '(': tokens.add(new Token(1)); i++; continue;
      case ')': tokens.add(new Token(2)); i++; continue;
      case '[': tokens.add(new Token(3)); i++; continue;
      case ']': tokens.add(new Token(4)); i++; continue;
      case '@': tokens.add(new Token(7)); i++; continue;
      case ',': tokens.add(new Token(8)); i++; continue;
      case '|': tokens.add(new OperatorToken(16)); i++; continue;
      case '+': tokens.add(new OperatorToken(3)); i++; continue;
      case '-': tokens.add(new OperatorToken(4)); i++; continue;
      case '=': tokens.add(new OperatorToken(9)); i++; continue;
      case '/':
        // '//' is checked before '/', so "a//b" gives one descendant operator and not two slashes.
        if (i + 1 < end && expr.charAt(i + 1) == '/') { tokens.add(new OperatorToken(6)); i += 2; }
        else { tokens.add(new OperatorToken(5)); i++; }
        continue;
      case '!':
        // '!' is valid only as part of '!='. A lone '!' fails with key pe1, reporting the
        // character.
        if (i + 1 < end && expr.charAt(i + 1) == '=') { tokens.add(new OperatorToken(1)); i += 2; continue; }
        throw new XPathParserException("pe1", c);
      case '<':
        if (i + 1 < end && expr.charAt(i + 1) == '=') { tokens.add(new OperatorToken(8)); i += 2; }
        else { tokens.add(new OperatorToken(7)); i++; }
        continue;
      case '>':
        if (i + 1 < end && expr.charAt(i + 1) == '=') { tokens.add(new OperatorToken(11)); i += 2; }
        else { tokens.add(new OperatorToken(10)); i++; }
        continue;
      case ':':
        // A colon inside a QName never gets here because scanQName consumes it. Only '::' may
        // stand alone, and a single ':' fails with pe1.
        if (i + 1 < end && expr.charAt(i + 1) == ':') { tokens.add(new Token(9)); i += 2; continue; }
        throw new XPathParserException("pe1", c);
      case '*':
        // In "2*3" the '*' follows a number and is multiplication; after '(' or an operator it is
        // the name test "*".
        if (operatorContext) tokens.add(new OperatorToken(2));
        else tokens.add(new WildcardNameToken("", "*"));
        i++;
        continue;
      case '"':
      case '\'':
        {
          // The literal ends at the next instance of the same quote, with no escapes. A quote
          // character therefore cannot occur inside its own kind of literal. An unclosed literal
          // fails with pe2.
          int close = expr.indexOf(c, i + 1);
          if (close < 0 || close >= end)
            throw new XPathParserException("pe2");
          tokens.add(new LiteralToken(expr.substring(i + 1, close)));
          i = close + 1;
          continue;
        }
      case '$':
        {
          // A one-element array lets scanQName hand back the index after the name along with the
          // name parts.
          int[] pos = {i + 1};
          String[] qn = scanQName(pos, end);
          // The name must directly follow '$'. "$ x" and "$p:*" both fail with pe1, reporting '$'.
          if (qn == null || qn[1].equals("*"))
            throw new XPathParserException("pe1", c);
          tokens.add(new VariableRefToken(qn[0], qn[1]));
          i = pos[0];
          continue;
        }
      case '.':
        // '..' is taken before '.', and a '.' followed by a digit, as in ".5", falls through to
        // number scanning.
        if (i + 1 < end && expr.charAt(i + 1) == '.') { tokens.add(new Token(6)); i += 2; continue; }
        if (!(i + 1 < end && Character.isDigit(expr.charAt(i + 1)))) { tokens.add(new Token(5)); i++; continue; }
        break;
      default:
        break;
      }
      // Numbers are digits with an optional fraction; signs and exponents are not part of a
      // number. ".5" gives 0.5 and "3." gives 3.0. "1e3" gives the number 1 followed by the name
      // test "e3", and '-' is always a separate operator.
      if (c == '.' || Character.isDigit(c))
      {
        int j = i;
        while (j < end && Character.isDigit(expr.charAt(j))) j++;
        if (j < end && expr.charAt(j) == '.')
        {
          j++;
          while (j < end && Character.isDigit(expr.charAt(j))) j++;
        }
        tokens.add(new NumberToken(Double.parseDouble(expr.substring(i, j))));
        i = j;
        continue;
      }
      if (isNameStart(c))
      {
        int[] pos = {i};
        String[] qn = scanQName(pos, end);
        i = pos[0];
        // Operator names count only when unprefixed and in operator position. In "div div div" the
        // first and third are names and the middle one is the division operator.
        if (operatorContext && qn[0].length() == 0)
        {
          int op = 0;
          if (qn[1].equals("and")) op = 12;
          else if (qn[1].equals("or")) op = 15;
          else if (qn[1].equals("mod")) op = 14;
          else if (qn[1].equals("div")) op = 13;
          if (op != 0) { tokens.add(new OperatorToken(op)); continue; }
        }
        // The lookahead skips whitespace, so "child ::x" and "count (x)" are recognised like their
        // compact forms.
        int k = skipSpace(i, end);
        // A "p:*" returned by scanQName is always a name test.
        if (qn[1].equals("*"))
        {
          tokens.add(new WildcardNameToken(qn[0], "*"));
        }
        else if (k + 1 < end && expr.charAt(k) == ':' && expr.charAt(k + 1) == ':' && qn[0].length() == 0)
        {
          int id = 0;
          for (int n = 1; n < AxisNameToken.NAMES.length; n++)
            if (AxisNameToken.NAMES[n].equals(qn[1])) id = n;
          if (id == 0)
            throw new XPathParserException("pe10", qn[1]);
          tokens.add(new AxisNameToken(id));
        }
        else if (k < end && expr.charAt(k) == '(')
        {
          int nt = 0;
          if (qn[0].length() == 0)
            for (int n = 1; n < NodeTypeToken.NAMES.length; n++)
              if (NodeTypeToken.NAMES[n].equals(qn[1])) nt = n;
          if (nt != 0) tokens.add(new NodeTypeToken(nt));
          else tokens.add(new FunctionNameToken(qn[0], qn[1]));
        }
        else
        {
          // Everything else, such as "para" or "p:para", is a name test.
          tokens.add(new WildcardNameToken(qn[0], qn[1]));
        }
        continue;
      }
      // Any character that cannot start a token fails with pe1.
      throw new XPathParserException("pe1", c);
    }
  }

  /**
   * Returns the first non-whitespace index at or after i, or end if there is none.
   */
  private int skipSpace(int i, int end)
  {
    while (i < end && Character.isWhitespace(expr.charAt(i))) i++;
    return i;
  }

  /**
   * Scans "NCName", "NCName:NCName" or "NCName:*" at pos[0]; returns {prefix, local}.
   */
  private String[] scanQName(int[] pos, int end)
  {
    int i = pos[0];
    if (i >= end || !isNameStart(expr.charAt(i)))
      return null;
    int j = i;
    while (j < end && isNameChar(expr.charAt(j))) j++;
    String first = expr.substring(i, j);
    if (j + 1 < end && expr.charAt(j) == ':' && expr.charAt(j + 1) != ':')
    {
      if (expr.charAt(j + 1) == '*')
      {
        pos[0] = j + 2;
        return new String[] {first, "*"};
      }
      if (isNameStart(expr.charAt(j + 1)))
      {
        int k = j + 1;
        while (k < end && isNameChar(expr.charAt(k))) k++;
        pos[0] = k;
        return new String[] {first, expr.substring(j + 1, k)};
      }
    }
    pos[0] = j;
    return new String[] {"", first};
  }

  /**
   * A name may start only with a letter or '_'. Digits and '.' are excluded so that numbers scan
   * as numbers.
   */
  private static boolean isNameStart(char c)
  {
    return Character.isLetter(c) || c == '_';
  }

  /**
   * Because '-' and '.' are name characters, "a-b" and "a.b" are single names, while "a - b" is a
   * subtraction.
   */
  private static boolean isNameChar(char c)
  {
    return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
  }

  /**
   * Converts the text of an XPath Number (digits with an optional fraction, no sign, no
   * exponent) to a double; anything else is NaN.
   */
  public static double scanNumber(String value)
  {
    int n = value.length();
    if (n == 0)
      return Double.NaN;
    int dots = 0;
    int digits = 0;
    for (int i = 0; i < n; i++)
    {
      char c = value.charAt(i);
      if (c == '.') dots++;
      else if (c >= '0' && c <= '9') digits++;
      else return Double.NaN;
    }
    if (dots > 1 || digits == 0)
      return Double.NaN;
    return Double.parseDouble(value);
  }

  /**
   * The source text; scan(start, end, tokens) reads only the range it is given.
   */
  protected String expr;
}

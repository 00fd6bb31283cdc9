/*
 * Base token that carries a numeric type. Parsing branches on that type, and subclasses add
 * payloads and their own toString.
 */
package com.novell.xml.xpath;

/**
 * A token of an XPath expression. Types: 0 end, 1 '(', 2 ')', 3 '[', 4 ']', 5 '.', 6 '..',
 * 7 '@', 8 ',', 9 '::', 10 operator, 11 name test, 12 node type, 13 function name,
 * 14 axis name, 15 literal, 16 number, 17 variable reference.
 */
public class Token
{
  public Token(int type)
  {
    this.type = type;
  }

  public int getType()
  {
    return type;
  }

  public String toString()
  {
    // Only the punctuation types 0 through 9 have text here, and type 0 prints "". Other types
    // print "?" unless a subclass overrides toString.
    return (type >= 0 && type < TEXT.length) ? TEXT[type] : "?";
  }

  private static final String[] TEXT =
    {"", "(", ")", "[", "]", ".", "..", "@", ",", "::"};

  private int type;
}

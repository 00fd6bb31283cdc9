/*
 * A token of type 10 carrying an operator code. The Scanner creates these for symbols and, in
 * operator position, for the names and, or, div and mod.
 */
package com.novell.xml.xpath;

/**
 * An operator: 1 '!=', 2 '*', 3 '+', 4 '-', 5 '/', 6 '//', 7 '<', 8 '<=', 9 '=', 10 '>',
 * 11 '>=', 12 and, 13 div, 14 mod, 15 or, 16 '|'.
 */
public class OperatorToken extends Token
{
  public OperatorToken(int operator)
  {
    super(10);
    this.operator = operator;
  }

  public int getOperator()
  {
    return operator;
  }

  public String toString()
  {
    return NAMES[operator];
  }

  /**
   * Indexed by operator code, with an empty slot 0, so toString prints the source spelling. A code
   * outside 0..16 makes toString throw ArrayIndexOutOfBoundsException.
   */
  static final String[] NAMES =
    {"", "!=", "*", "+", "-", "/", "//", "<", "<=", "=", ">", ">=", "and", "div", "mod", "or", "|"};

  private int operator;
}

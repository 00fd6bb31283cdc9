/*
 * Holds a function call's argument expressions in order and prints them joined by ", ".
 */
package com.novell.xml.xpath;

/**
 * The argument expressions of a function call.
 */
public class ArgumentList
{
  public ArgumentList(Expression[] args)
  {
    this.args = args;
  }

  /**
   * A null array given to the constructor makes this and getArgument throw; FunctionCall passes an
   * empty array instead.
   */
  public int count() { return args.length; }

  public Expression getArgument(int i) { return args[i]; }

  public String toString()
  {
    StringBuffer b = new StringBuffer();
    // Two arguments a and b print as "a, b"; none prints nothing.
    for (int i = 0; i < args.length; i++)
      b.append(i > 0 ? ", " : "").append(args[i]);
    return b.toString();
  }

  private Expression[] args;
}

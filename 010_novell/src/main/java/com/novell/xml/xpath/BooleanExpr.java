/*
 * Base for binary operators whose result type is BooleanValue's argument type.
 */
package com.novell.xml.xpath;

/**
 * A binary expression whose result is a boolean.
 */
public abstract class BooleanExpr extends BinaryExpr
{
  protected BooleanExpr(Expression lhs, Expression rhs)
  {
    super(lhs, rhs);
  }

  public Class getResultType()
  {
    return BooleanValue.getArgType();
  }
}

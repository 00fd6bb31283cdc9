/*
 * Base class for expressions with two operand subexpressions. Subclasses supply the result type
 * and the evaluation, while this class works out constancy and reset registration from both
 * operands.
 */
package com.novell.xml.xpath;

import java.io.PrintWriter;

import org.w3c.dom.Node;

public abstract class BinaryExpr implements Expression
{
	protected BinaryExpr(Expression lhs, Expression rhs)
	{
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public abstract Class getResultType();

	public abstract ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException;

	public boolean isConstant()
	{
		// The expression counts as constant only when both sides are; a single non-constant
		// operand makes the whole expression non-constant.
		return lhs.isConstant() && rhs.isConstant();
	}

	public void registerForReset(XPathResetRegistrar xPathResetRegistrar)
	{
		// The registrar is passed down the left side and then the right side, so each nested
		// expression gets to register.
		lhs.registerForReset(xPathResetRegistrar);
		rhs.registerForReset(xPathResetRegistrar);
	}

	public void dump(PrintWriter ps, int indent)
	{
		XPathUtil.dump(this, ps, indent);
	}

  //  ----------------------------------------------------------------------
  //  Fields.
  //  ----------------------------------------------------------------------

	/**
	 * Left-hand side expression.
	 */

	protected Expression lhs;

	/**
	 * Right-hand side expression.
	 */

	protected Expression rhs;
}

/*
 * Interface every parsed XPath node implements, for evaluation, result typing and registering
 * caches for reset.
 */
package com.novell.xml.xpath;

import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * A parsed XPath expression.
 */
public interface Expression
{
  ExpressionValue evaluate(Node context, ExpressionContext es) throws XPathEvaluationException;
  boolean isConstant();
  Class getResultType();
  void registerForReset(XPathResetRegistrar resetter);
  void dump(PrintWriter pw, int indent);
}

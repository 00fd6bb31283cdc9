/*
 * Placeholder function that throws its stored message on every call, whatever the arguments.
 */
package com.novell.xsl.extensions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.XPathEvaluationException;

/**
 * Stands for a function that could not be found or chosen; calling it raises the error.
 */
public class BadFunction extends Function
{
  public BadFunction(String message)
  {
    // Named #bad in the empty namespace, with the general ExpressionValue result type and no
    // argument types given.
    super(new FunctionSignature(new ExpandedQName("", "#bad"), ExpressionValue.class));
    this.message = message;
  }

  public ExpressionValue invoke(Object[] arguments) throws XPathEvaluationException
  {
    throw new XPathEvaluationException(message);
  }

  private final String message;
}

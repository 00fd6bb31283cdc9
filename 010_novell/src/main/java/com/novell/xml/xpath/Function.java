/*
 * Wraps a FunctionSignature and is the base for callable functions: FunctionCall asks getInstance
 * for the function to use, then calls invoke on that instance with the converted argument values.
 */
package com.novell.xml.xpath;

/**
 * A function an expression may call. invoke receives the argument values; when the signature
 * takes the context, arguments[0] is the context node and arguments[1] the ExpressionContext.
 */
public class Function
{
  protected Function(FunctionSignature signature)
  {
    this.signature = signature;
  }

  public FunctionSignature getSignature()
  {
    return signature;
  }

  /**
   * The function to call for these arguments; overloaded functions choose here.
   */
  public Function getInstance(ArgumentList args) throws XPathParserException
  {
    // FunctionCall calls this once, when the call is built, and keeps the returned function.
    return this;
  }

  /**
   * Calls the function. A function that only chooses the instance to call (see getInstance)
   * is not called itself.
   */
  public ExpressionValue invoke(Object[] arguments) throws XPathEvaluationException
  {
    // Subclasses must override; the base class always fails at evaluation time.
    throw new XPathEvaluationException("pe9");
  }

  public String toString()
  {
    return signature.getName().getQName();
  }

  private FunctionSignature signature;
}

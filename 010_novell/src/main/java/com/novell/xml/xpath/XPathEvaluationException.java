/*
 * Exception for failures while evaluating; the constructors pass key and parameters to
 * XPathException to build the message.
 */
package com.novell.xml.xpath;

public class XPathEvaluationException extends XPathException
{
  public XPathEvaluationException(String id) { super(id); }
  public XPathEvaluationException(String id, String param) { super(id, param); }
  public XPathEvaluationException(String id, char param) { super(id, param); }
  public XPathEvaluationException(String id, Object[] params) { super(id, params); }
}

/*
 * Narrower XPathEvaluationException whose constructors only pass the message key and parameters
 * up, so a handler for XPathEvaluationException also catches it.
 */
package com.novell.xml.xpath;

public class XPathConversionException extends XPathEvaluationException
{
  public XPathConversionException(String id) { super(id); }
  public XPathConversionException(String id, String param) { super(id, param); }
  public XPathConversionException(String id, char param) { super(id, param); }
  public XPathConversionException(String id, Object[] params) { super(id, params); }
}

/*
 * Exception for bad expression text; the Scanner throws it with keys such as pe1, pe2 and pe10.
 */
package com.novell.xml.xpath;

public class XPathParserException extends XPathException
{
  public XPathParserException(String id) { super(id); }
  public XPathParserException(String id, String param) { super(id, param); }
  public XPathParserException(String id, char param) { super(id, param); }
  public XPathParserException(String id, Object[] params) { super(id, params); }
}

/*
 * Interface for one XPath value and its conversions; all getters except getStringValue may throw
 * XPathConversionException, and castFrom fills a value from another object.
 */
package com.novell.xml.xpath;

import java.io.PrintWriter;

/**
 * The value of an evaluated expression. Value types: 0 boolean, 1 number, 2 string,
 * 3 node-set, 4 result tree fragment, 5 foreign object.
 */
public interface ExpressionValue
{
  int getValueType();
  void castFrom(Object castMe) throws XPathConversionException;
  boolean getBooleanValue() throws XPathConversionException;
  double getNumberValue() throws XPathConversionException;
  String getStringValue();
  NodeSet getNodeSetValue() throws XPathConversionException;
  Object getNativeValue();
  void dump(PrintWriter pw);
}

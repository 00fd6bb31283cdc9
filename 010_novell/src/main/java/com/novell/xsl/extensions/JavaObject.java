/*
 * XPath value holding any Java object. Its conversions come from that object: the boolean is true
 * when the object is non-null, the string is its toString (empty for null), and the number
 * converts that string. A conversion to a node-set always throws.
 */
package com.novell.xsl.extensions;

import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.NumberValue;
import com.novell.xml.xpath.XPathConversionException;
import java.io.PrintWriter;

/**
 * A Java object returned by an extension function, handed on to other extension calls.
 */
public class JavaObject implements ExpressionValue
{
  public JavaObject()
  {
  }

  public static Class getArgType() { return JavaObject.class; }

  public Object getObject() { return object; }

  public void setWrappedType(Class type) { this.wrappedType = type; }

  public Class getWrappedType() { return wrappedType; }

  public int getValueType() { return 5; }

  public void castFrom(Object castMe) { this.object = castMe; }

  public boolean getBooleanValue() { return object != null; }

  /**
   * For example, an object whose toString is "42" gives 42, and a null object converts the empty
   * string.
   */
  public double getNumberValue() { return NumberValue.convertToNumber(getStringValue()); }

  public String getStringValue() { return (object == null) ? "" : object.toString(); }

  public NodeSet getNodeSetValue() throws XPathConversionException
  {
    throw new XPathConversionException("vce1");
  }

  public Object getNativeValue() { return object; }

  public void dump(PrintWriter pw) { pw.println(getStringValue()); }

  private Object object;
  /**
   * Stays Object until setWrappedType names the declared class.
   */
  private Class wrappedType = Object.class;
}

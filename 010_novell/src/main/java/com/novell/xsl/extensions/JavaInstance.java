/*
 * Base of the reflective function calls. getReturnType maps a Java type onto the XPath value class
 * its results appear as. getWrappedResultType reports the Java type underneath, taking it from
 * returnWrapper when that is a JavaObject.
 */
package com.novell.xsl.extensions;

import com.novell.xml.xpath.BooleanValue;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.NumberValue;
import com.novell.xml.xpath.StringValue;
import org.w3c.dom.Node;

/**
 * A Java constructor or method chosen for a call; its result is wrapped in the XPath value
 * type getReturnType gives.
 */
public abstract class JavaInstance extends Function
{
  protected JavaInstance(FunctionSignature signature)
  {
    super(signature);
  }

  /** The value the Java result is cast into, when it is not an XPath value itself. */
  protected ExpressionValue returnWrapper;

  /**
   * The XPath value class a Java type is returned as.
   */
  public static Class getReturnType(Class javaType)
  {
    // The checks run in order and the first match wins. Because of that order, char and boolean
    // are caught before the primitive test. So int and Integer both give the number type, while
    // void, which is excluded from that test and is neither a Number nor a Node, falls through to
    // JavaObject.
    if (ExpressionValue.class.isAssignableFrom(javaType))
      return javaType;
    if (javaType == String.class || javaType == char.class || javaType == Character.class)
      return StringValue.getArgType();
    if (javaType == boolean.class || javaType == Boolean.class)
      return BooleanValue.getArgType();
    if ((javaType.isPrimitive() && javaType != void.class) || Number.class.isAssignableFrom(javaType))
      return NumberValue.getArgType();
    if (Node.class.isAssignableFrom(javaType))
      return NodeSet.getArgType();
    return JavaObject.getArgType();
  }

  /**
   * The Java type of the result, before wrapping.
   */
  public Class getWrappedResultType()
  {
    // Without a JavaObject wrapper, the answer is the return type declared in the signature.
    if (returnWrapper instanceof JavaObject)
      return ((JavaObject)returnWrapper).getWrappedType();
    return getSignature().getReturnType();
  }
}

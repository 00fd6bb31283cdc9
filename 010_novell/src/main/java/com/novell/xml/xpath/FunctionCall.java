/*
 * Evaluates a function call: the function is chosen once when the call is built, then each
 * evaluation collects the context values when the signature wants them, evaluates the arguments in
 * order, converts them to the declared types, and invokes the function. Argument types come from
 * the signature, indexed past the two context slots.
 */
package com.novell.xml.xpath;

import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * A call of a function. The arguments are evaluated in order; where the signature asks for a
 * plain Java type the value is converted to it.
 */
public class FunctionCall implements Expression
{
  public FunctionCall(Function function, ArgumentList args) throws XPathParserException
  {
    // A null argument list becomes an empty one, so count() is safe later.
    this.args = (args == null) ? new ArgumentList(new Expression[0]) : args;
    this.function = function.getInstance(this.args);
  }

  public Function getFunction()
  {
    return function;
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    FunctionSignature sig = function.getSignature();
    // The two context slots shift every argument up by two in both the value array and the type
    // array.
    int offset = sig.takesContext() ? 2 : 0;
    Class[] types = sig.getRequiredArgs();
    Object[] values = new Object[args.count() + offset];
    if (offset == 2)
    {
      values[0] = node;
      values[1] = context;
    }
    for (int i = 0; i < args.count(); i++)
    {
      ExpressionValue v = args.getArgument(i).evaluate(node, context);
      // With types {Node, ExpressionContext, String} and one argument, that argument goes to
      // values[2], converted to String; arguments beyond the declared types are passed as
      // ExpressionValue unchanged.
      int t = i + offset;
      values[t] = (t < types.length) ? convert(v, types[t]) : v;
    }
    ExpressionValue result = function.invoke(values);
    // A null result from invoke becomes a new StringValue, so callers never get null.
    return (result == null) ? new StringValue() : result;
  }

  /**
   * Converts a value to the Java type a function parameter declares.
   */
  static Object convert(ExpressionValue v, Class type) throws XPathConversionException
  {
    // A null type, or a value already of the wanted type, is passed as is.
    if (type == null || type.isInstance(v))
      return v;
    // For a concrete ExpressionValue class, a new instance is made and filled by castFrom; if it
    // cannot be made, the original value is passed instead.
    if (ExpressionValue.class.isAssignableFrom(type) && !type.isInterface())
    {
      try
      {
        ExpressionValue cast = (ExpressionValue)type.newInstance();
        cast.castFrom(v);
        return cast;
      }
      catch (InstantiationException e) { return v; }
      catch (IllegalAccessException e) { return v; }
    }
    if (type == String.class)
      return v.getStringValue();
    if (type == double.class || type == Double.class || type == Number.class)
      return new Double(v.getNumberValue());
    if (type == float.class || type == Float.class)
      return new Float((float)v.getNumberValue());
    // Numeric narrowing follows Java casts: 2.7 gives int 2, and NaN gives 0.
    if (type == int.class || type == Integer.class)
      return new Integer((int)v.getNumberValue());
    if (type == long.class || type == Long.class)
      return new Long((long)v.getNumberValue());
    if (type == short.class || type == Short.class)
      return new Short((short)v.getNumberValue());
    if (type == boolean.class || type == Boolean.class)
      return Boolean.valueOf(v.getBooleanValue());
    // A Node parameter given a node-set (value type 3) receives the set's first node.
    if (Node.class.isAssignableFrom(type) && v.getValueType() == 3)
      return v.getNodeSetValue().first();
    // Any other type receives the value's native object.
    return v.getNativeValue();
  }

  public boolean isConstant() { return false; }

  public Class getResultType()
  {
    Class c = function.getSignature().getReturnType();
    return (c == null) ? ExpressionValue.class : c;
  }

  public void registerForReset(XPathResetRegistrar r)
  {
    // The function itself is registered when it keeps a cache, then every argument registers in
    // turn.
    if (function instanceof XPathResetCache)
      r.registerResetCache((XPathResetCache)function);
    for (int i = 0; i < args.count(); i++)
      args.getArgument(i).registerForReset(r);
  }

  public void dump(PrintWriter pw, int indent) { XPathUtil.dump(this, pw, indent); }

  public String toString()
  {
    return function.toString() + "(" + args.toString() + ")";
  }

  private Function function;
  private ArgumentList args;
}

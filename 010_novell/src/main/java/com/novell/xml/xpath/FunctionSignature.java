/*
 * Describes a function's name, return type and argument types; FunctionCall reads these to place
 * the context values, convert arguments and report the result type. A signature takes the context
 * exactly when its first two argument types are Node and ExpressionContext, the same classes
 * getContextArgTypes returns.
 */
package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;
import org.w3c.dom.Node;

/**
 * Name, result type and argument types of a function. A function whose argument types begin
 * with the context types is handed the context node and the ExpressionContext before its
 * arguments. Null argument types mean any number of arguments of any type.
 */
public class FunctionSignature
{
  public FunctionSignature(ExpandedQName name, Class returnType)
  {
    this(name, returnType, null);
  }

  public FunctionSignature(ExpandedQName name, Class returnType, Class[] requiredArgs)
  {
    this.name = name;
    this.returnType = returnType;
    this.requiredArgs = requiredArgs;
  }

  /**
   * @param optionalArgs the types of the arguments that may follow the required ones; the
   *        arguments are handed to invoke as they are, so these are not kept
   */
  public FunctionSignature(ExpandedQName name, Class returnType, Class[] requiredArgs, Class[] optionalArgs)
  {
    // The optional types are accepted but not stored; only the required types count for
    // conversion.
    this(name, returnType, requiredArgs);
  }

  public static Class[] getContextArgTypes()
  {
    // A copy is returned, so callers cannot change the shared array takesContext compares against.
    return (Class[])CONTEXT_ARG_TYPES.clone();
  }

  public ExpandedQName getName() { return name; }

  public Class getReturnType() { return returnType; }

  /**
   * Returns the stored array itself, or an empty array when none was given, so callers never get
   * null.
   */
  public Class[] getRequiredArgs() { return (requiredArgs == null) ? new Class[0] : requiredArgs; }

  /**
   * True when the function wants the context node and context before its arguments.
   */
  public boolean takesContext()
  {
    // The classes are compared by identity, so a subclass of Node or ExpressionContext in the
    // first two places does not make the signature take the context.
    return requiredArgs != null && requiredArgs.length >= 2
      && requiredArgs[0] == CONTEXT_ARG_TYPES[0] && requiredArgs[1] == CONTEXT_ARG_TYPES[1];
  }

  private static final Class[] CONTEXT_ARG_TYPES = {Node.class, ExpressionContext.class};

  private ExpandedQName name;
  private Class returnType;
  private Class[] requiredArgs;
}

package com.novell.xml.xpath;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * An XPath boolean that is both a value and a constant expression; getValueType reports 0 for it.
 * The held value can still change after construction through castFrom and not().
 */
public class BooleanValue implements ExpressionValue, Expression
{
  /** Construct a BooleanValue initialized with the value passed in.
   */

  public BooleanValue( boolean value )
  {
    this.value = value;
  }

  /** Construct a BooleanValue initialized to false;
   */

  public BooleanValue()
  {
    this.value = false;
  }

  /** Get the class that the evaluation of this expression must return.
   *
   */

  public static Class getArgType()
  {
    return BooleanValue.argType;
  }

  // methods from Expression

  /** Get the string representation of the expression.
   */

  public String toString()
  {
    return getStringValue();
  }

  /** Evaluate the expression.
   * This method simply returns "this" because a boolean value cannot be
   * evaluated any further.
   * @param context A node that is the context node for the expression.
   * @param es An ExpressionContext used to get information about the environment.
   */

  public ExpressionValue evaluate(Node context, ExpressionContext es)
  {
    // Returns this same instance, so a caller that flips or recasts the result also changes this
    // expression.
    return this;
  }

  /** Return true if this expression depends only on node properties.
   *
   */

  public boolean isConstant()
  {
    return true;
  }

  /** Return the Class the result will be cast to.
   *
   */

  public Class getResultType()
  {
    return getArgType();
  }

  /** Register this expression for reset with the XPathResetRegistrar.
   *
   * <p>The BooleanValue class does not need to be explicitly reset.
   * </p>
   *
   * @param resetter The XPathResetRegistrar.
   */

  public void registerForReset( XPathResetRegistrar resetter )
  {
    return;
  }

  /** Dump the expression to the PrintWriter passed in.
   * This method is used to dump the entire expression.
   * @param pw The PrintWriter to dump to.
   * @param indent The number of spaces to indent.
   */

  public void dump( PrintWriter pw, int indent )
  {
    XPathUtil.dump (this, pw, indent);
  }

  // methods from ExpressionValue

  /** Return an indication of what class of "value" is retrieved.
   * <p>Return a numeric value that indicates what type of value (expression,
   * nodeset, etc.) this ExressionValue implements.  The purpose of this
   * method is to avoid the use of instanceof when an ExpressionValue
   * has to be converted into another type of value.</p>
   *
   * @see com.novell.xml.xpath.ExpressionValue#getValueType
   */

  public int getValueType()
  {
    // 0 identifies a boolean value
    return 0;
  }

  /** Try to create a boolean value from an object.
   * Note that another ExpressionValue can be cast into a boolean, but only
   * a Java Boolean can be cast into a boolean for the use of this library.
   *
   * @exception XPathConversionException thrown when the object cnnot be converted to our local representation.
   */

  public void castFrom( Object cast_me )
               throws XPathConversionException
  {
    if ( cast_me instanceof ExpressionValue )
    {
      // Any ExpressionValue converts through its own getBooleanValue, which may throw
      // XPathConversionException for its type.
      this.value = ((ExpressionValue)cast_me).getBooleanValue();
    }
    else if ( cast_me instanceof Boolean )
    {
      this.value = ((Boolean)cast_me).booleanValue();
    }
    else
    {
      // A null argument fails both instanceof tests and reaches getClass, so it throws
      // NullPointerException here instead of the conversion exception.
      throw new XPathConversionException( "vce3", cast_me.getClass().getName() );
    }
  }

  /** Get the value represented in language (or platform) native boolean format.
   *
   * @exception XPathConversionException thrown when the value cannot be converted. </p>
   */

  public boolean getBooleanValue()
    throws XPathConversionException
  {
    return this.value;
  }

  /** Get the value represented in language (or platform) native double format.
   *
   * @exception XPathConversionException thrown when the value cannot be converted. </p>
   */

  public double getNumberValue()
    throws XPathConversionException
  {
    // true maps to 1.0 and false to 0.0, the same ordering compareBooleans uses.
    return ( value ? 1.0 : 0.0 );
  }

  /** Get the value represented in language (or platform) native String format.
   */

  public String getStringValue()
  {
    return ( value ? "true" : "false" );
  }

  /** Get the value represented in language (or platform) native Java nodeset format.
   *
   * @exception XPathConversionException thrown when the value cannot be converted.
   */

  public NodeSet getNodeSetValue()
    throws XPathConversionException
  {
    // A boolean never converts to a node-set, so this always throws.
    throw new XPathConversionException( "vce1" );
  }

  /** Get the native value.
   * This method is used to get the native boolean value.
   *
   */

  public Object getNativeValue()
  {
    // A new Boolean is built on each call.
    return new Boolean( value );
  }

  // others

  public void dump( PrintWriter pw )
  {
    // Any exception raised while printing is ignored, so a dump never fails.
    try
    {
      pw.println( getStringValue() );
    }
    catch ( Exception e )
    { }  
  }

  /** Return the "not" of the value. */

  public void not()
  {
    // Inverts the value in place on this object rather than returning a new one.
    this.value = this.value ? false : true;
  }

  private boolean value;

  /**
   * Resolved once by class name when the class loads; getArgType and getResultType both return it.
   */
  private static final Class argType = XPathUtil.doGetClass( "com.novell.xml.xpath.BooleanValue" );
}

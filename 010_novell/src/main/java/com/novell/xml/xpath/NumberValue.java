package com.novell.xml.xpath;

import java.io.PrintWriter;
import java.math.BigDecimal;

import org.w3c.dom.Node;

/** A NumberValue represents a number.
 *
 */

public class NumberValue implements ExpressionValue, Expression
{
  private static final Class argType = XPathUtil.doGetClass( "com.novell.xml.xpath.NumberValue" );

  /** Create a NumberValue and initialize it the value passed in
   *
   * @param value A double to initialize the value.
   */

  public NumberValue( double value )
  {
    this.value = value;
  }

  /** Create a NumberValue, but don't initialize it.
   * Set it's value to "not a number".
   *
   */

  public NumberValue()
  {
    // Starts as NaN, which reads as false, prints as "NaN" and equals nothing.
    this.value = java.lang.Double.NaN;
  }

  /** Get the class that the evaluation of this expression must return.
   *
   */

  public static Class getArgType()
  {
    return argType;
  }

  /** Get the string value of the NumberValue.
   * @return A String representing the number.
   */

  public String toString()
  {
    return getStringValue();
  }

  /**
   * Trims whitespace, treats an empty string as NaN, strips one leading '-', scans the rest with
   * Scanner.scanNumber, then restores the sign. A null argument throws NullPointerException at
   * trim.
   */
  public static double convertToNumber( String value )
  {
    value = value.trim();

    if (value.length() < 1)
      return java.lang.Double.NaN;

    // Handle the sign

    boolean addSign = false;
    if (value.charAt(0) == '-')
      {
        value = value.substring(1, value.length());
        addSign = true;
      }

    double d = Scanner.scanNumber(value);
    
    // Negating a zero result gives -0.0, so "-0" yields negative zero.
    if (addSign && (! Double.isNaN (d)))
      d = -d;

    return d;
  }
  
  /** Evaluate the expression.
   * This method simply returns an instance of this object since the
   * value cannot be broken down any further.
   * @param context A node that is the context node for the expression.
   * @param es An ExpressionContext used to get information about the environment.
   * @see NumberValue#isConstant
   */

  public ExpressionValue evaluate(Node context, ExpressionContext es)
  {
      return this;
  }

  /** Return true if this expression depends only on node properties.
   *
   */

  public boolean isConstant()
  {
    return true;
  }

  public Class getResultType()
  {
    return getArgType();
  }

  /** Register this expression for reset with the XPathResetRegistrar.
   *
   * <p>The NumberValue class does not need to be explicitly reset.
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
    // 1 identifies a number value
    return 1;
  }

  /** Create a NumberValue from a number.
   * Note that an instance of XPath NumberValue or Java Number can be used
   * to create the new object.
   *
   * @param cast_me The object this NumberValue will be equal to.
   * @exception XPathConversionException Thrown if the object cannot be converted.
   */

  public void castFrom( Object cast_me )
                throws XPathConversionException
  {
    if ( cast_me instanceof ExpressionValue )
    {
      this.value = ((ExpressionValue)cast_me).getNumberValue();
    }
    else if ( cast_me instanceof Number )
    {
      this.value = ((Number)cast_me).doubleValue();
    }
    else
    {
      // Anything else, such as a String, is parsed from its toString text; null throws
      // NullPointerException.
      this.value = convertToNumber(cast_me.toString());
    }
  }

  /** Return the value as a language (or platform) native boolean.
   *
   * <p>Return <i>false</i> if the number is 0, -0, or NaN.</p>
   *
   * @exception XPathConversionException thrown when the value cannot be converted.
   * @return An XPath "boolean" value (true / false).
   */

  public boolean getBooleanValue()
    throws XPathConversionException
  {
    // NaN needs the isNaN test because NaN == x is always false.
    if ( ( this.value == 0.0 ) || ( this.value == -0.0 ) ||
         ( java.lang.Double.isNaN( this.value ) ) )
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /** Return the value as a language (or platform) native double.
   *
   * @exception XPathConversionException thrown when the value cannot be converted.
   * @return An XPath "number" value (as a java double).
   */

  public double getNumberValue()
    throws XPathConversionException
  {
    return this.value;
  }

  /** Return the value or number as a String.
   */
  public String getStringValue()
  {
    return getStringValue(value);
  }

  public static String getStringValue(double d)
  {
    if (java.lang.Double.isNaN(d))
      return "NaN";

    // Double.toString gives "Infinity" or "-Infinity".
    if (java.lang.Double.isInfinite(d))
      return Double.toString(d);

    // Integral values print as whole numbers with no fraction or exponent, exactly, via
    // BigDecimal. 1.0E20 prints as "100000000000000000000" and -0.0 prints as "0".
    if (Math.floor(d) == d)
      {
        BigDecimal bd = new BigDecimal(d);
        return bd.toBigInteger().toString();
      }
    else if ((0.001 <= d && d < 10000000) || (-0.001 >= d && d > -10000000))
      {
        // In this range Double.toString already uses plain decimal notation; 0.5 prints as "0.5".
        return Double.toString(d);
      }
    else
      {
        // Only non-integral values below 0.001 or at least 10000000 in magnitude reach here.
        // Double.toString writes these in E notation, which the rest of this block expands.
        boolean negative = false;
        if (d < 0.0)
          {
            negative = true;
            d = -d;
          }
        String s = Double.toString(d);
        
        int ePlace = s.indexOf('E');
        int exp;
    
        if (ePlace == -1)
          {
            if (negative)
              return "-" + s; // In theory this should never be the case
            else
              return s;
          }
        else
          {
            // Expand the scientific notation into plain decimal digits
            Integer iexp = Integer.valueOf(s.substring(ePlace + 1, s.length()));
            // The exponent follows the 'E' and may be negative; for 1.5E-4, exp is -4 and mantissa
            // is "1.5".
            exp = iexp.intValue();
            String mantissa = s.substring(0, ePlace);

            // Set a reasonable guess, the buffer can expand if required
            int guess = 0;
            if (exp < 0)
              {
                // Sets only the initial capacity; the StringBuffer grows if the guess is short.
                guess = Math.abs(exp) - 1 + mantissa.length();
              }
            else
              {
                guess = Math.max(exp - 1, mantissa.length()); 
              }
            StringBuffer sb = new StringBuffer(guess);
            if (negative)
              sb.append('-');

            if (exp < 0)
              {
                // Writes "0." and |exp|-1 zeros, then the leading digit, then the fraction digits
                // unless the fraction is a lone "0". 1.5E-4 gives "0.00015" and 1.0E-4 gives
                // "0.0001".
                sb.append('0');
                sb.append('.');
                for (int i = 0; i < (Math.abs(exp) - 1); i++)
                  {
                    sb.append('0');
                  }
                sb.append(mantissa.charAt(0));
                if ((mantissa.length() > 3) || (mantissa.charAt(2) != '0'))
                  sb.append(mantissa.substring(2, mantissa.length()));
              }
            else
              {
                // Moves the decimal point exp places right, so 1.23456789E7 becomes "1" +
                // "2345678" + "." + "9", i.e. "12345678.9". The substring needs at least exp
                // fraction digits in the mantissa.
                sb.append(mantissa.charAt(0));
                sb.append(mantissa.substring(2, 2 + exp));
                sb.append('.');
                sb.append(mantissa.substring(2 + exp, mantissa.length()));
              }
            return sb.toString();
          }
      }     
  }

  /** Get the value as a native set of nodes.
   *
   * @exception XPathConversionException Always thrown since numbers cannot be converted into node-sets.
   */

  public NodeSet getNodeSetValue()
    throws XPathConversionException
  {
    throw new XPathConversionException( "vce1" );
  }

  /** Get the native value.
   * This method is used to get the native java double value.
   */

  public Object getNativeValue()
  {
    // A new Double is built on each call.
    return new Double( this.value );
  }

  /** Print the string value of this number to the PrintWriter.
   */

  public void dump( PrintWriter pw )
  {
    pw.println( getStringValue() );
  }

  private double value;
}

package com.novell.webaccess.common;

/**
 * This class holds a value and type for a variable object.
 */
public class Variable
{
  //~ Static Fields ====================================================================================================

  public static final int VT_NUMERIC = 0;

  public static final int VT_STRING = 1;

  public static final int VT_DATE = 2;

  //~ Instance Fields ==================================================================================================

  private String m_strValue;

  //~ Constructors =====================================================================================================

  /**
   * Constructor
   * @param strValue Value of this variable.
   */
  public Variable(String strValue)
  {
    m_strValue = strValue;
  }

  //~ Methods ==========================================================================================================

  /**
   * Set the string value of this variable.
   * @param sValue The new value.
   */
  public void setStringValue(String sValue)
  {
    m_strValue = sValue;
  }

  /**
   * Get the string value of this variable
   * @return The string value of this variable
   */
  public String getStringValue()
  {
    return m_strValue;
  }

  /**
   * Get the long value of this variable
   * @return The long value of this variable
   */
  public long getLongValue()
  {
    // Throws NumberFormatException for text Long cannot parse, such as "1.5" or "".
    return Long.valueOf(m_strValue).longValue();
  }

  /**
   * Get the double value of this variable
   * @return The double value of this variable
   */
  public double getDoubleValue()
  {
    return Double.valueOf(m_strValue).doubleValue();
  }

  /**
   * See if this variable is a number containing a decimal point
   * @return true If this variable is numeric and has a decimal point
   */
  public boolean isDouble()
  {
    // A trailing point still counts: "3." is a double, "3" is not.
    if (!isNumeric()) {
      return false;
    } else if (m_strValue.indexOf('.') == -1) {
      return false;
    }
    return true;
  }

  /**
   * See if the string contained in this object represents a number
   * @return true If this variable represents a number
   */
  public boolean isNumeric()
  {
    // Accepts digits, at most one '.', and '-' only as the first character. "1e5" and "+1" are not
    // numeric. A null value throws NullPointerException at length().
    boolean bHasPoint = false;

    int iLen = m_strValue.length();
    if (iLen == 0) {
      return false;
    }
    for (int i = 0; i < iLen; i++) {
      char ch = m_strValue.charAt(i);

      // a leading - is allowed
      if ((i == 0) && (ch == '-')) {
        ;
      } else if (ch == '.') {
        if (bHasPoint) {
          return false;
        } else {
          bHasPoint = true;
        }
      } else if ((ch > '9') || (ch < '0')) {
        return false;
      }
    }
    if ((iLen == 1) && (m_strValue.charAt(0) == '-')) {
      return false; // just a minus sign is not a number
    }
    return true;
  }

  /**
   * Compare this object to the passed object.
   * @param var The value to compare to this object
   * @return 0 If both variables are equal, otherwise the difference
   */
  public long compare(Variable var)
  {
    // Integral pairs return the raw difference: "10" vs "3" gives 7. If either has a fraction, the
    // long parse fails and the doubles give -1, 0 or 1. Non-numeric pairs compare as text, so "10"
    // sorts before "9".
    if (isNumeric() && var.isNumeric()) {
      try {
        return getLongValue() - var.getLongValue();
      } catch (NumberFormatException e) {
      }
      double d1, d2;
      d1 = getDoubleValue();
      d2 = var.getDoubleValue();
      if (d1 < d2) {
        return -1;
      } else if (d1 > d2) {
        return 1;
      }
      return 0;
    }
    return m_strValue.compareTo(var.getStringValue());
  }

  /**
   * Apply an arithmetic operator to two variables
   * @param pop1 - operand 1
   * @param operator - can be + for addition, - for subtraction, * for multiplication
   *                   , / for division, % for modulus
   * @param pop2 - operand 2
   * @return <TT>double</TT> result of the operation between pop1 and pop2
   * to round off the result use the NumberFormat class
   */
  public static double doArithmetic(Variable pop1, char operator, Variable pop2)
  {
    double result = 0.0D;
    Variable op1 = pop1;
    Variable op2 = pop2;

    // A null operand is treated as "0".
    if (op1 == null) {
      op1 = new Variable("0");
    }

    if (op2 == null) {
      op2 = new Variable("0");
    }

    // If either operand is not numeric, or the operator is not one of the five, the result stays
    // 0.0.
    if (op1.isNumeric() && op2.isNumeric()) {
      if (operator == '+') {
        result = op1.getDoubleValue() + op2.getDoubleValue();
      } else if (operator == '-') {
        result = op1.getDoubleValue() - op2.getDoubleValue();
      }

      if (operator == '*') {
        result = op1.getDoubleValue() * op2.getDoubleValue();
      }
      else if (operator == '/') {

        double n1, n2;
        long n3, n4;
        n1 = op1.getDoubleValue();
        n2 = op2.getDoubleValue();
        n3 = (long) n1;
        n4 = (long) n2;
        // Whole operands use long division: 7 / 2 gives 3.0, while 7.5 / 2 gives 3.75. A divisor
        // of 0 gives Infinity or NaN.
        if ((n3 == n1) && (n4 == n2) && (n4 != 0)) {
          /* two integers. just divide them. */
          result = n3 / n4;
        } else {
          result = n1 / n2;
        }
      }
      else if (operator == '%') {
        // The sign follows the dividend: -7 % 3 gives -1.0.
        result = op1.getDoubleValue() % op2.getDoubleValue();
      }
    }
    return result;
  } // doArithmetic
}

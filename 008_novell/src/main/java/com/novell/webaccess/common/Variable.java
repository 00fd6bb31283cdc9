package com.novell.webaccess.common;

/**
 * Simple class holding a string value that can be
 * compared and used in arithmetic as a number.
 */
public class Variable {
  private String m_strValue;
  public static final int VT_NUMERIC = 0;
  public static final int VT_STRING  = 1;
  public static final int VT_DATE    = 2;
  /**
   * Constructor
   * @param value The string value.
   */
  public Variable( String value) {
    this.m_strValue = value;
  }
  public void setStringValue( String value) { m_strValue = value; }
  public String getStringValue() {return m_strValue; }
  public String toString() { return getStringValue(); }
  /**
   * Throws NumberFormatException for non-integers such as "1.5" and for values outside the long
   * range.
   */
  public long getLongValue() { long lValue = (new Long( m_strValue)).longValue(); return lValue; }
  public double getDoubleValue() { double dValue = (new Double( m_strValue)).doubleValue(); return dValue; }
  /**
   * True only for numeric strings that contain a '.', e.g. "3." or ".5".
   */
  public boolean isDouble() { if (!isNumeric()) return false; if (m_strValue.indexOf('.') == -1) return false; return true; }

  /**
   * Accepts an optional leading '-', digits and at most one '.'; "", "." and "-" fail, while "-."
   * passes. Throws on a null value.
   */
  public boolean isNumeric() {
    int iLen = m_strValue.length();   
    char ch;
    boolean bDot = false;

    int i = 0;

    if (iLen==0) return false;

    for (i=0; i<iLen; i++) {
      ch = m_strValue.charAt(i);
	  if (!(i==0 && ch=='-')) {
		  if (ch=='.') {
			if (bDot) return false; else bDot = true;
		  }
		  else {   
			if ( ch > '9' || ch < '0' )
			  return false;
		  }
	  }
    }

    // A lone "." is not a number.
    if (bDot && iLen==1)
      return false;
    // Nor is a lone "-".
    if (iLen==1 && m_strValue.charAt(0)=='-')
      return false;

    return true;
	  
  }

  /**
   * Compares the two variables.
   *
   * @return negative if this variable is less, positive if greater and 0 if equal.
   */
  public long compare( Variable other)
  {
    // Special case where both are numeric.
    if( isNumeric() && other.isNumeric() )
    {
      // Integer difference first; strings with a '.' fail to parse as long and fall through to the
      // double comparison.
      try
      {
	// Return the difference.
	return( getLongValue() - other.getLongValue() );
      }
      catch( NumberFormatException nfe )
      {
	// The long difference can overflow for operands far apart.
	double d1, d2;
  
	// Try doubles, try again.
	d1 = getDoubleValue();
	d2 = other.getDoubleValue();

	// Return -1,0,1 according to the difference.
	if( d1 < d2 )
	  return( -1 );
	if( d1 > d2 )
	  return( 1 );        
        return( 0 );
      }
    }
    else
    {
      // Use the inherent compareTo for Strings.
      // Since Variable doesn't subclass String,
      // pass the String from inside the other.
      return( m_strValue.compareTo( other.getStringValue() ) );
    }
	  
  }
  
  /**
   * Null operands count as "0"; any non-numeric operand gives 0.0, as does an unknown operator.
   */
  public static double doArithmetic(Variable vOp1, char chOp, Variable vOp2) 
  {
    double dResult = 0;
    
    if (vOp1 == null) vOp1 = new Variable("0");
    if (vOp2 == null) vOp2 = new Variable("0");

    if (!(vOp1.isNumeric() && vOp2.isNumeric())) return dResult;
    
    if (chOp == '+')
      dResult = vOp1.getDoubleValue() + vOp2.getDoubleValue();
    else if (chOp == '-')
      dResult = vOp1.getDoubleValue() -  vOp2.getDoubleValue();
	// This is a separate if, not an else-if, so for '+' and '-' the chain below is still evaluated
	// and finds no match.
	if (chOp == '*')
      dResult = vOp1.getDoubleValue() * vOp2.getDoubleValue();
    else if (chOp == '/') {
      double dOp1 = vOp1.getDoubleValue();
      double dOp2 = vOp2.getDoubleValue();
      
      long lOp1 = (long) dOp1;
      long lOp2 = (long) dOp2;
      
      // Two integral operands use long division, which truncates: 7/2 gives 3.0. A zero divisor
      // takes the double division and yields Infinity or NaN.
      if (lOp1 == dOp1 && lOp2 == dOp2 && lOp2 != 0) {
        dResult = lOp1/lOp2; 
      }
      else {
      dResult = dOp1/dOp2;
      }
    }
    else if (chOp == '%')
      dResult = vOp1.getDoubleValue() % vOp2.getDoubleValue();

    return dResult;
  }

}

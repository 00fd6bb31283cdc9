package com.novell.webaccess.common;

/**
 * This class represents a variable (numeric or string) in the conduit
 */
public class Variable {

    // enum Variable Type
    public final static int VT_NUMERIC = 0;
    /**
     * Type codes for callers; this class does not use them itself.
     */
    public final static int VT_STRING = 1;
    public final static int VT_DATE = 2;

    // string value of the variable
    private String m_strValue;

    public Variable(String str) {
        m_strValue = str;
    }

    public void setStringValue(String str) {
        m_strValue = str;
    }

    public String getStringValue() {
        return m_strValue;
    }

    public String toString() {
        return getStringValue();
    }

    public long getLongValue() {
        // Throws NumberFormatException for text with a dot or non-digit characters; compare()
        // depends on that to fall back to doubles.
        Long lValue = new Long(m_strValue);
        return (lValue.longValue());
    }

    public double getDoubleValue() {
        Double dValue = new Double(m_strValue);
        return (dValue.doubleValue());
    }

    public boolean isDouble() {
        if (!isNumeric())
            return (false);
        // A numeric value counts as a double only when it has a dot, so "5." is a double and "5"
        // is not.
        if (m_strValue.indexOf('.') == -1)
            return (false);
        return (true);
    }

    public boolean isNumeric() {
        // Accepts an optional leading '-', digits and at most one dot; exponents and '+' are
        // rejected.
        boolean bDot = false;
        int iLen = m_strValue.length();
        if (iLen == 0)
            return false;

        for (int i = 0; i < iLen; i++) {
            char ch = m_strValue.charAt(i);
            // allow leading - for negative signs.
            if (i == 0 && ch == '-') {
            } else {
                if (ch == '.') {
                    if (bDot)
                        return false;
                    bDot = true;
                } else if (ch > '9' || ch < '0')
                    return false;
            }
        }
        // A lone "." or "-" passes the loop, so it is rejected here.
        if (bDot && iLen == 1)
            return false; // just a dot not a valid number.
        if (iLen == 1 && m_strValue.charAt(0) == '-')
            return false; // just a minus sign not a valid number.
        return (true);
    }

    /**
     * Only the sign of the result matters; the integer path returns the raw difference, for
     * example 7 vs 3 gives 4.
     */
    public long compare(Variable v) {
        if (isNumeric() && v.isNumeric()) {
            // try to do it as longs if integers
            try {
                // Succeeds only when both values have no dot; otherwise the parse throws and the
                // double path below runs.
                return (getLongValue() - v.getLongValue());
            }
            // else do it as doubles.
            catch (NumberFormatException nfe) {
                double d1 = getDoubleValue();
                double d2 = v.getDoubleValue();
                if (d1 < d2)
                    return (-1);
                else if (d1 > d2)
                    return (1);
                else
                    return (0);
            }
        } else
            return (m_strValue.compareTo(v.getStringValue()));
    }

    /**
     * Null operands count as "0". A non-numeric operand or an unknown operator gives 0.0.
     */
    public static double doArithmetic(Variable vOp1, char chOp, Variable vOp2) {
        double dResult = 0.0;
        if (vOp1 == null)
            vOp1 = new Variable("0");
        if (vOp2 == null)
            vOp2 = new Variable("0");
        if (vOp1.isNumeric() && vOp2.isNumeric()) {
            // -------------------------------------------------------------------
            // Addition / Subtraction
            if (chOp == '+') {
                dResult = vOp1.getDoubleValue() + vOp2.getDoubleValue();
            } else if (chOp == '-')
                dResult = vOp1.getDoubleValue() - vOp2.getDoubleValue();

            // -------------------------------------------------------------------
            // Multiplication / Division
            if (chOp == '*') {
                dResult = vOp1.getDoubleValue() * vOp2.getDoubleValue();
            } else if (chOp == '/') {
                double dOp1 = vOp1.getDoubleValue();
                double dOp2 = vOp2.getDoubleValue();
                long lOp1 = (long) dOp1;
                long lOp2 = (long) dOp2;
                // When both operands are whole numbers the division is integer: 7/2 gives 3.0,
                // 7.5/2 gives 3.75. A divisor of 0 gives Infinity or NaN.
                if (lOp1 == dOp1 && lOp2 == dOp2 && lOp2 != 0) {
                    dResult = lOp1 / lOp2;
                } else {
                    dResult = dOp1 / dOp2;
                }
            } else if (chOp == '%') {
                dResult = vOp1.getDoubleValue() % vOp2.getDoubleValue();
            }
        }
        return (dResult);
    }
}

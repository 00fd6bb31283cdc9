package com.novell.xml.xpath;

import org.w3c.dom.Node;

/** An abstract class that defines common methods for comparison operations.
 *
 * <p> Constructors are defined, along with methods to compare different
 * types of objects.</p>
 *
 * <p>Value types: 0 boolean, 1 number, 2 string, 3 node-set.
 * Comparison codes: -2 "&lt;", -1 "&lt;=", 0 "=", 1 "&gt;=", 2 "&gt;".</p>
 *
 * @see BooleanExpr
 *
 */

public abstract class ComparisonExpr extends BooleanExpr implements Expression
{
  protected ComparisonExpr( Expression operand1, Expression operand2 )
  {
    super( operand1, operand2 );
  }

  /** Apply the comparison on the operations based on their type. */

  protected boolean compareOperands(ExpressionValue op1, ExpressionValue op2, int comparison)
    throws XPathEvaluationException
  {
    boolean result = false;

    int op1Type = op1.getValueType();
    int op2Type = op2.getValueType();
  
    // Operand types take precedence in this order: node-set, then boolean, then number, then
    // string. A node-set on either side decides the kind of comparison.
    if (op1Type == 3 || op2Type == 3)
      {
        // Order the operands so the node-set is first

        if (op2Type == 3 && op1Type != 3)
          {
            // Swapping puts the node-set in op1. The comparison code is mirrored because a < b
            // equals b > a, so -2 and 2 trade places, -1 and 1 trade places, and 0 stays.
            int temp = op1Type;
            op1Type = op2Type;
            op2Type = temp;
            ExpressionValue tempValue = op1;
            op1 = op2;
            op2 = tempValue;
            // Need to reverse the direction of the comparison

            comparison = -comparison;
          }

        // Dispatch on the type of the other operand, which is now always op2.
        switch (op2Type)
          {
          case 0:
            // A node-set against a boolean compares the set's truth (true when non-empty) with the
            // boolean.
            result = compareBooleans(op1.getBooleanValue(), op2.getBooleanValue(), comparison);
            break;
            
          case 1:
            result = compareNodeSetAndNumber(op1.getNodeSetValue(), op2.getNumberValue(), comparison);
            break;
            
          case 2:
            result = compareNodeSetAndString(op1.getNodeSetValue(), op2.getStringValue(), comparison);
            break;

          case 3:
            result = compareNodeSets(op1.getNodeSetValue(), op2.getNodeSetValue(), comparison);
            break;

          default:
              // Unknown type codes are compared as strings.
              result = compareNodeSetAndString(op1.getNodeSetValue(), op2.getStringValue(), comparison);
              break;
          }

      }
    else if (op1Type == 0 || op2Type == 0)
      result = compareBooleans(op1.getBooleanValue(), op2.getBooleanValue(), comparison);
    else if (op1Type == 1 || op2Type == 1)
      result = compareNumbers(op1.getNumberValue(), op2.getNumberValue(), comparison);
    else if (comparison != 0)
      // Relational comparisons of two strings are done on their numeric values
      result = compareNumbers(op1.getNumberValue(), op2.getNumberValue(), comparison);
    else
      result = compareStrings(op1.getStringValue(), op2.getStringValue(), comparison);
    
    return result;
  }

  /** Compare two node-sets. */

  protected boolean compareNodeSets(NodeSet left, NodeSet right, int comparison)
  {
    boolean result = false;

    // An empty set on either side makes every comparison false.
    if ((!left.isEmpty()) && (!right.isEmpty()))
      {
        Node l = left.first();
        while (l != null)
          {
            String l_value = XPathUtil.getNodeValue (l);
            
            // Calling first() restarts right's cursor on each outer step; the nested loops rely on
            // left and right keeping separate cursors.
            Node r = right.first();
            while (r != null)
              {
                // True as soon as any pair of node values satisfies the comparison. Node values
                // are compared as strings for equality and as numbers for the relational codes.
                if (comparison != 0
                    ? compareNumbers (NumberValue.convertToNumber (l_value),
                                      NumberValue.convertToNumber (XPathUtil.getNodeValue (r)), comparison)
                    : compareStrings (l_value, XPathUtil.getNodeValue (r), comparison))
                  return true;

                r = right.next();
              }
            
            l = left.next();
          }
        result = false;
      }
    return result;
  }

  /** Compare a node-set with a string. */

  protected boolean compareNodeSetAndString(NodeSet nodeSet, String value, int comparison)
  {
    boolean result = false;

    if (!nodeSet.isEmpty())
      {
        Node n = nodeSet.first();
        while (n != null)
          {
            if (comparison != 0
                ? compareNumbers(NumberValue.convertToNumber(XPathUtil.getNodeValue(n)),
                                 NumberValue.convertToNumber(value), comparison)
                : compareStrings(XPathUtil.getNodeValue(n), value, comparison))
              return true;

            n = nodeSet.next();
          }
      }
    
    return result;
  }

  /** Compare a node-set with a number. */

  protected boolean compareNodeSetAndNumber(NodeSet nodeSet, double value, int comparison)
  {
    boolean result = false;
    
    if (!nodeSet.isEmpty())
    {
        Node n = nodeSet.first();
        while (n != null)
        {
          // Converted by the XPath number() rules, so text that is no number gives NaN.
          double nodeValue = NumberValue.convertToNumber(XPathUtil.getNodeValue(n));
          if (compareNumbers(nodeValue, value, comparison))
            return true;

          n = nodeSet.next();
        }
    }

    return result;
  }

  protected boolean compareBooleans(boolean op1, boolean op2, int comparison)
  {
    // false counts as 0 and true as 1, so true > false.
    int iop1 = op1 ? 1 : 0;
    int iop2 = op2 ? 1 : 0;

    if (comparison == -2 && iop1 < iop2)
      return true;
    else if (comparison == -1 && iop1 <= iop2)
      return true;
    else if (comparison == 0 && iop1 == iop2)
      return true;
    else if (comparison == 1 && iop1 >= iop2)
      return true;
    else if (comparison == 2 && iop1 > iop2)
      return true;
    else
      return false;
  }
  
  protected boolean compareNumbers(double op1, double op2, int comparison)
  {
    // Any comparison with NaN is false, including equality.
    if (comparison == -2 && op1 < op2)
      return true;
    else if (comparison == -1 && op1 <= op2)
      return true;
    else if (comparison == 0 && op1 == op2)
      return true;
    else if (comparison == 1 && op1 >= op2)
      return true;
    else if (comparison == 2 && op1 > op2)
      return true;
    else
      return false;
  }
  
  /** Compare two strings.
   *
   * <p>The comparison is "true" if the results of executing String.compareTo()
   * returns something consistent with the requested comparison.
   * </p>
   */

  protected boolean compareStrings(String op1, String op2, int comparison)
  {
    // compareTo orders by UTF-16 code units, so "B" < "a".
    int r = op1.compareTo(op2);

    // The sign of r must match the sign of the code, and r == 0 satisfies -1, 0 and 1. For "a"
    // against "b", r < 0, so only -2 and -1 succeed.
    if (r < 0 && comparison < 0)
      return true;
    else if (r > 0 && comparison > 0)
      return true;
    else if (r == 0 && comparison >= -1 && comparison <= 1)
      return true;
    else
      return false;
  }
}

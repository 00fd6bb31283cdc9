/*
 * Sorts a node list by a series of sort keys. sort first evaluates each key's lang, order,
 * data-type and case-order expressions once against the current node, building a NumberKey or
 * TextKey for each key. It then wraps every node in a ComparableAdapter, which computes key values
 * lazily and compares key by key until one differs. Bad settings are reported and replaced by
 * defaults. An evaluation failure during setup or sorting is reported and the input list is
 * returned unsorted; otherwise the sorted nodes come back in a new CurrentNodeList.
 */
package com.novell.xsl.process;

import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.ContextNodeList;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Assert;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.util.Util;
import java.util.Arrays;
import java.util.Comparator;

import java.io.PrintWriter;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;

import org.w3c.dom.Node;

public class SortCriteria {
  private SortKey[] sortKeys;
  /**
   * Used only as the location passed to reportError and reportWarning.
   */
  private Node contextNode;

  // Comparable adapter for an XML Node
  // Delegates comparison to the evaluated sort keys
  private static class ComparableAdapter implements java.lang.Comparable {
    Node node;
    ExpressionContext context;
    /**
     * Shared by every adapter in one sort call; compareTo asserts identity so both sides compare
     * with the same key settings.
     */
    private EvaluatedSortKey[] evaluatedSortKeys;
    /**
     * One slot per key, filled on first use and reused by every later comparison involving this
     * node.
     */
    private Object[] cachedValues; // cached keyValues for the node

    public ComparableAdapter(Node node, ExpressionContext context,
        EvaluatedSortKey[] evaluatedSortKeys) {
      this.node = node;
      this.context = context;
      this.evaluatedSortKeys = evaluatedSortKeys;
      cachedValues = new Object[evaluatedSortKeys.length];
    }

    /**
     * Later keys only break ties, and each side's key value is computed before comparing if it is
     * not yet cached.
     */
    public int compareTo(Object anotherAdapter) {
      int result = 0;
      ComparableAdapter otherAdapter = (ComparableAdapter) anotherAdapter;
      Assert.assert_(evaluatedSortKeys == otherAdapter.evaluatedSortKeys,
          "adapters have different sort keys");

      // compareTo cannot throw the checked exception, so only its message is carried out in a
      // RuntimeException, which sort reports before returning the input list unsorted.
      try {
        int i = 0;

        // Compare each key until they are not equal
        while (i < evaluatedSortKeys.length && result == 0) {

          // Lazy evaluation of the key values
          if (cachedValues[i] == null)
            cachedValues[i] = evaluatedSortKeys[i].evaluateKeyValue(node,
                context);
          if (otherAdapter.cachedValues[i] == null)
            otherAdapter.cachedValues[i] = otherAdapter.evaluatedSortKeys[i]
                .evaluateKeyValue(otherAdapter.node, context);

          result = evaluatedSortKeys[i].compare(cachedValues[i],
              otherAdapter.cachedValues[i]);
          i++;
        }

        return result;
      } catch (XPathEvaluationException e) { // compareTo cannot throw checked
                                             // exceptions, so wrap it
        throw new RuntimeException(e.getMessage());
      }
    }
  }

  /**
   * Each key both produces a value for a node and compares two such values, which lets
   * ComparableAdapter cache values between comparisons.
   */
  private static interface EvaluatedSortKey extends Comparator {
    public Object evaluateKeyValue(Node node, ExpressionContext context)
        throws XPathEvaluationException;
  }

  private static class NumberKey implements EvaluatedSortKey {
    private Expression select;
    private boolean isDescending;

    public NumberKey(Expression select, boolean isDescending) {
      this.select = select;
      this.isDescending = isDescending;
    }

    /**
     * Compares the values rather than casting a difference, so fractions are not truncated to 0:
     * 0.5 against 0.2 gives 1. A NaN sorts before every number and ties only with another NaN.
     */
    public int compare(Object key1, Object key2) {
      double d1 = ((Double) key1).doubleValue();
      double d2 = ((Double) key2).doubleValue();
      // Negating for descending also moves NaN after every number: NaN against 3 gives -1, which
      // is returned as 1.
      int result = Double.isNaN(d1) ? (Double.isNaN(d2) ? 0 : -1) : Double.isNaN(d2) ? 1
          : (d1 < d2) ? -1 : (d1 > d2) ? 1 : 0;
      // Reverse the sign for descending values
      return isDescending ? (-result) : result;
    }

    public Object evaluateKeyValue(Node node, ExpressionContext context)
        throws XPathEvaluationException {
      Trace.traceSortKey("Numeric key");
      ExpressionValue selectValue = context.evaluate(node, select);
      Trace.traceSelect(select, selectValue);

      return new Double(selectValue.getNumberValue());
    }
  }

  private static class TextKey implements EvaluatedSortKey {
    private Expression select;
    private Collator collator;
    private boolean isDescending;
    private boolean upperIsFirst;

    public TextKey(Expression select, Locale language, boolean isDescending,
        boolean upperIsFirst) {
      this.select = select;
      // The locale comes from the lang expression, or from the platform default when sort could
      // not parse it.
      collator = Collator.getInstance(language);
      this.isDescending = isDescending;
      this.upperIsFirst = upperIsFirst;
    }

    /**
     * Collation keys order strings by the collator's rules for this locale rather than by raw
     * character codes.
     */
    public int compare(Object key1, Object key2) {
      int result = ((CollationKey) key1).compareTo((CollationKey) key2);

      // Reverse the sign for descending values
      return isDescending ? (-result) : result;
    }

    public Object evaluateKeyValue(Node node, ExpressionContext context)
        throws XPathEvaluationException {
      Trace.traceSortKey("Text key");
      // Get the string value of the select expression
      ExpressionValue selectValue = context.evaluate(node, select);
      Trace.traceSelect(select, selectValue);
      String keyString = selectValue.getStringValue();

      // For upper-first, invert the case of each character
      // so the collation order of cases is reversed.

      if (upperIsFirst) {
        // Example: "Abc" becomes "aBC", so whichever case the collator puts first for a letter now
        // sorts second; characters without case are left alone.
        char[] chars = keyString.toCharArray();
        for (int index = chars.length - 1; index >= 0; index--) {
          char ch = chars[index];
          if (Character.isLowerCase(ch))
            chars[index] = Character.toUpperCase(ch);
          else if (Character.isUpperCase(ch))
            chars[index] = Character.toLowerCase(ch);
        }

        keyString = new String(chars);
      }

      return collator.getCollationKey(keyString);
    }
  }

  public SortCriteria(SortKey[] keys, Node contextNode) {
    this.sortKeys = keys;
    this.contextNode = contextNode;
  }

  public ContextNodeList sort(ProcessingEnv env, Node currentNode, ContextNodeList nodeList)
          throws XSLException 
  {
    try {
      // Key settings are evaluated once per call against currentNode, not per sorted node, so all
      // nodes share them.
      final int keyCount = sortKeys.length;
      EvaluatedSortKey[] evaluatedSortKeys = new EvaluatedSortKey[keyCount];

      // Evaluate the sort key attributes from the prototypes
      for (int i = 0; i < keyCount; i++) {
        SortKey sortKey = sortKeys[i];
        Expression select = sortKey.getSelect();

        // Evaluate the language
        String language = null;
        if (sortKey.getLangExpr() != null)
          language = env.getContext().evaluate(currentNode, sortKey.getLangExpr()).getStringValue();

        Locale locale;
        try {
          // An unparsable language is reported as pe18, and sorting goes on with the default
          // locale.
          locale = Util.parseLang(language);
        } catch (IllegalArgumentException e) {
          env.reportError(contextNode, "pe18", language);
          locale = Locale.getDefault();
        }

        // Evaluate the order
        boolean isDescending = false;

        if (sortKey.getOrderExpr() != null) {
          String order = sortKey.getOrderExpr().evaluate(
                  currentNode, env.getContext()).getStringValue();
          // Any value other than ascending or descending is reported as pe14, and the key stays
          // ascending.
          if ("descending".equals(order))
            isDescending = true;
          else if (!"ascending".equals(order))
            env.reportError(contextNode, "pe14", XMLUtil.quote(order));
        }

        // Evaluate the data-type
        if (sortKey.getDataTypeExpr() != null) {
          String dataType = env.getContext().evaluate(currentNode,
                  sortKey.getDataTypeExpr()).getStringValue();
          // continue skips the case-order step, since NumberKey has no case setting.
          if ("number".equals(dataType)) {
            evaluatedSortKeys[i] = new NumberKey(select, isDescending);
            continue;
          } else if (!"text".equals(dataType)) {
            // signal error for bad data-type
            if (XMLUtil.isQName(dataType) && dataType.indexOf(':') != -1)
              env.reportWarning(contextNode, "pe19", new String[] { XMLUtil.quote(dataType) });
            else
              env.reportError(contextNode, "pe15", XMLUtil.quote(dataType));
          }
        }

        // Evaluate the case order
        boolean upperIsFirst = false;
        if (sortKey.getCaseOrderExpr() != null) {
          String caseOrder = env.getContext().evaluate(currentNode,
                  sortKey.getCaseOrderExpr()).getStringValue();
          if ("upper-first".equals(caseOrder))
            upperIsFirst = true;
          else {
            // Any other value is reported as pe16 and leaves case handling unchanged.
            if (!"lower-first".equals(caseOrder))
              env.reportError(contextNode, "pe16", XMLUtil.quote(caseOrder));
          }
        }
        evaluatedSortKeys[i] = new TextKey(select, locale, isDescending, upperIsFirst);
      }

      // Form an array of comparable nodes, and do a sort
      ComparableAdapter nodes[] = new ComparableAdapter[nodeList.count()];
      Node node = nodeList.first();
      int index = 0;

      while (node != null) {
        nodes[index++] = new ComparableAdapter(node, env.getContext(), evaluatedSortKeys);
        node = nodeList.next();
      }

      // Arrays.sort on objects is stable, so nodes whose keys are all equal keep their input
      // order.
      Arrays.sort(nodes);
      // Add the nodes back into the node list
      CurrentNodeList tmpNodeList = new CurrentNodeList();

      for (int i = 0; i < nodes.length; i++)
        tmpNodeList.add(nodes[i].node);

      return tmpNodeList;
    } catch (XPathEvaluationException e) {
      env.reportError(contextNode, "pe2", e.getMessage());
    } catch (RuntimeException e) {
      // Catches the wrapped XPath errors from compareTo along with any other runtime failure
      // during setup or sorting.
      env.reportError(e.getMessage());
    }

    // Reached only after an error has been reported, leaving the caller with the original order.
    return nodeList;
  }

  public void dump(PrintWriter out, int indent) {
    for (int i = 0; i < sortKeys.length; i++)
      sortKeys[i].dump(out, indent);
  }
}

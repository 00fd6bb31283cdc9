/*
 * Holds the compiled expressions of one xsl:sort and only hands them out through its getters; it
 * evaluates nothing itself.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;

/**
 * One xsl:sort: the select expression (the node itself when absent) and the order, lang,
 * data-type and case-order attribute value templates.
 */
public class SortKey
{
  public SortKey(Expression select, Expression order, Expression lang, Expression dataType, Expression caseOrder)
  {
    // A missing select becomes an IdentityExpr, so getSelect never returns null and a key without
    // select uses the node itself.
    this.select = (select == null) ? new IdentityExpr() : select;
    // order, lang, dataType and caseOrder may stay null, meaning the attribute was absent; callers
    // must check before evaluating them.
    this.order = order;
    this.lang = lang;
    this.dataType = dataType;
    this.caseOrder = caseOrder;
  }

  public Expression getSelect() { return select; }
  public Expression getOrderExpr() { return order; }
  public Expression getLangExpr() { return lang; }
  public Expression getDataTypeExpr() { return dataType; }
  public Expression getCaseOrderExpr() { return caseOrder; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    // Only select, order and data-type are printed; lang and case-order are left out.
    out.println("sort select=" + select + (order == null ? "" : " order=" + order)
                + (dataType == null ? "" : " data-type=" + dataType));
  }

  private final Expression select;
  private final Expression order;
  private final Expression lang;
  private final Expression dataType;
  private final Expression caseOrder;
}

/*
 * Matches a node when the stored id or key call, evaluated with that node as context, yields a
 * node-set that contains it. It has no single kind of target node, so getTarget reports -1 and
 * getTargetName reports null, and a rule using it is filed for any node.
 */
package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * id(...) or key(...) as a pattern: matches the nodes the call selects.
 */
public class IdKeyPattern implements Pattern
{
  public IdKeyPattern(Expression call)
  {
    this.call = call;
  }

  public boolean match(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // The call is evaluated again for every node tested, so the cost grows with the number of
    // nodes tried.
    return call.evaluate(node, context).getNodeSetValue().contains(node);
  }

  public double getDefaultPriority() { return 0.5; }
  public int getTarget() { return -1; }
  public ExpandedQName getTargetName() { return null; }
  public void dump(PrintWriter out, int indent) { XPathUtil.dump(this, out, indent); }
  public String toString() { return call.toString(); }

  private final Expression call;
}

/*
 * Matches the root node and is filed under target 0; Parser uses it alone and as the leftmost part
 * of paths that start at the root.
 */
package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * The pattern "/": the root node.
 */
public class RootPattern implements Pattern
{
  public boolean match(Node node, ExpressionContext context)
  {
    // A document fragment counts as a root too, so the top node of a fragment also matches.
    return node.getNodeType() == Node.DOCUMENT_NODE || node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE;
  }

  public double getDefaultPriority() { return 0.5; }
  public int getTarget() { return 0; }
  public ExpandedQName getTargetName() { return null; }
  public void dump(PrintWriter out, int indent) { XPathUtil.dump(this, out, indent); }
  public String toString() { return "/"; }
}

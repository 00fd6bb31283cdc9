/*
 * Evaluates to a new node-set holding just the node it is evaluated against, ignoring the context,
 * and prints itself as a dot.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * The expression "." : the node-set of the context node.
 */
public class IdentityExpr implements Expression
{
  public ExpressionValue evaluate(Node node, ExpressionContext context)
  {
    NodeSet set = new NodeSet();
    set.add(node);
    return set;
  }

  /**
   * Not constant, because the result changes with the node passed in.
   */
  public boolean isConstant() { return false; }
  public Class getResultType() { return NodeSet.getArgType(); }
  /**
   * It holds no cached state, so there is nothing to register for reset.
   */
  public void registerForReset(XPathResetRegistrar r) { }
  public void dump(PrintWriter pw, int indent) { XPathUtil.dump(this, pw, indent); }
  public String toString() { return "."; }
}

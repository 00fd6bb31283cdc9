/*
 * Matches a node when its step matches and then its parent matches the left pattern, or, with
 * anyAncestor, some ancestor does. The left side may itself be a PathPattern, so a long path is
 * checked from the last step upward, one join at a time. Target and name come from the last step,
 * so rules are filed by the node where the path ends.
 */
package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * "left/step" or "left//step": the node matches step and its parent (or, for "//", some
 * ancestor) matches left.
 */
public class PathPattern implements Pattern
{
  public PathPattern(Pattern left, Pattern step, boolean anyAncestor)
  {
    this.left = left;
    this.step = step;
    this.anyAncestor = anyAncestor;
  }

  public boolean match(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // The step is tested first, so ancestors are walked only for nodes it accepts.
    if (!step.match(node, context))
      return false;
    Node parent = parent(node);
    while (parent != null)
    {
      if (left.match(parent, context))
        return true;
      // A parent join stops after the first level; anyAncestor keeps climbing until a node has no
      // parent.
      if (!anyAncestor)
        return false;
      parent = parent(parent);
    }
    return false;
  }

  private static Node parent(Node node)
  {
    // An attribute's parent is taken to be its owner element, because DOM getParentNode returns
    // null for attributes.
    if (node.getNodeType() == Node.ATTRIBUTE_NODE && node instanceof Attr)
      return ((Attr)node).getOwnerElement();
    return node.getParentNode();
  }

  public double getDefaultPriority() { return 0.5; }
  public int getTarget() { return step.getTarget(); }
  public ExpandedQName getTargetName() { return step.getTargetName(); }
  public void dump(PrintWriter out, int indent) { XPathUtil.dump(this, out, indent); }

  public String toString()
  {
    String l = left.toString();
    // A root left side prints as empty so the joint alone shows it; for example, the root and step
    // x print as /x rather than //x.
    return (l.equals("/") ? "" : l) + (anyAncestor ? "//" : "/") + step;
  }

  private final Pattern left;
  private final Pattern step;
  private final boolean anyAncestor;
}

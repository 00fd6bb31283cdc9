/*
 * Contract shared by every pattern node. match decides whether a node fits in a given expression
 * context, getDefaultPriority gives the rule priority implied by the pattern's form, and
 * getTargetName names the elements for target 1 and is null otherwise.
 */
package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.XPathEvaluationException;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * A match pattern. getTarget tells which nodes it can match, so rules are filed by it:
 * 0 the root, 1 elements of the name getTargetName, 2 any element, 3 attributes, 5 text,
 * 6 comments, 7 processing instructions, -1 any node.
 */
public interface Pattern
{
  boolean match(Node node, ExpressionContext context) throws XPathEvaluationException;
  double getDefaultPriority();
  int getTarget();
  ExpandedQName getTargetName();
  void dump(PrintWriter out, int indent);
}

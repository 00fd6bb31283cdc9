/*
 * Tests one node against a step's axis and node test, gives the default priority of a plain step,
 * and tells rule filing which kind of node the step targets. The attribute-axis flag decides which
 * node types can match and which target code is reported. AttributeList and SiblingList reuse
 * match to build the context lists for predicates.
 */
package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.NodeTest;
import com.novell.xml.xpath.NodeType;
import com.novell.xml.xpath.NodeTypePI;
import com.novell.xml.xpath.WildcardName;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * The axis (child or attribute) and node test of a step pattern.
 */
public class NodeTestPattern implements Pattern
{
  public NodeTestPattern(NodeTest test, boolean attributeAxis)
  {
    this.test = test;
    this.attributeAxis = attributeAxis;
    // A wildcard is told its principal node type, so a name test on the attribute axis matches
    // attributes and on the child axis matches elements.
    if (test instanceof WildcardName)
      ((WildcardName)test).setPrincipalNodeType(attributeAxis ? Node.ATTRIBUTE_NODE : Node.ELEMENT_NODE);
  }

  public boolean match(Node node, ExpressionContext context)
  {
    short type = node.getNodeType();
    if (attributeAxis)
      return type == Node.ATTRIBUTE_NODE && test.evaluate(node);
    // On the child axis, attributes, document and fragment nodes, and type -1 are rejected before
    // the node test runs.
    if (type == Node.ATTRIBUTE_NODE || type == Node.DOCUMENT_NODE || type == -1
        || type == Node.DOCUMENT_FRAGMENT_NODE)
      return false;
    return test.evaluate(node);
  }

  public double getDefaultPriority()
  {
    // Name tests take their priority from Util.getWildcardNamePriority; a processing-instruction
    // test gets 0 unless it prints as processing-instruction(''); every other type test gets -0.5.
    if (test instanceof WildcardName)
      return Util.getWildcardNamePriority((WildcardName)test);
    if (test instanceof NodeTypePI && !test.toString().equals("processing-instruction('')"))
      return 0.0;
    return -0.5;
  }

  public int getTarget()
  {
    if (attributeAxis)
      return 3;
    // When isFullWild or isLocalWild holds, the target is 2; otherwise it is 1, with the name
    // supplied by getTargetName.
    if (test instanceof WildcardName)
      return ((WildcardName)test).isFullWild() || ((WildcardName)test).isLocalWild() ? 2 : 1;
    switch (((NodeType)test).getNodeType())
    {
    case 1: return 5;
    case 3: return 7;
    case 4: return 6;
    default: return -1;
    }
  }

  public ExpandedQName getTargetName()
  {
    // Type tests return null; name tests return their namespace and local part, the key under
    // which target-1 rules are filed.
    if (!(test instanceof WildcardName))
      return null;
    WildcardName w = (WildcardName)test;
    return new ExpandedQName(w.getNamespaceName(), w.getLocalPart());
  }

  public void dump(PrintWriter out, int indent) { XPathUtil.dump(this, out, indent); }

  public String toString() { return (attributeAxis ? "@" : "") + test; }

  private final NodeTest test;
  private final boolean attributeAxis;
}

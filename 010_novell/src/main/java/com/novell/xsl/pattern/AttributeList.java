/*
 * Builds the list that an attribute step's predicates see as their context: every attribute of the
 * owner element that passes the step's node test.
 */
package com.novell.xsl.pattern;

import com.novell.xml.xpath.ExpressionContext;
import com.novell.xsl.process.CurrentNodeList;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The context list for the predicates of an attribute step pattern: the attributes of the
 * owner element that pass the node test.
 */
public class AttributeList extends CurrentNodeList
{
  public AttributeList(Node attr, NodeTestPattern test, ExpressionContext context)
  {
    // A node with no owner element, because it is not an Attr or has no owner, forms a one-node
    // list by itself.
    Element owner = (attr instanceof Attr) ? ((Attr)attr).getOwnerElement() : null;
    if (owner == null)
    {
      add(attr);
      return;
    }
    NamedNodeMap attrs = owner.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Node a = attrs.item(i);
      // Names starting with xmlns are skipped, so namespace declarations never take a place in the
      // list.
      if (!a.getNodeName().startsWith("xmlns") && test.match(a, context))
        add(a);
    }
  }
}

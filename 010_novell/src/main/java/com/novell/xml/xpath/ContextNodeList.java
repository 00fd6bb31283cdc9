/*
 * Interface for the cursor over the context node list that XPath axes and ExpressionContext share.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * An ordered list of context nodes with a cursor: position() is 1 after first() found a node.
 * order() is 1 for document order and 2 for reverse order.
 */
public interface ContextNodeList
{
  Node first() throws XPathEvaluationException;
  Node next() throws XPathEvaluationException;
  int count() throws XPathEvaluationException;
  int position();
  int order();
  /**
   * A mark saves the cursor so that returnToMark can put it back and return the node it was on.
   */
  ContextListMark getMark();
  Node returnToMark(ContextListMark mark);
}

/*
 * Implemented by NodeType and WildcardName; evaluate tells whether one node passes the test.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * The node test of a step.
 */
public interface NodeTest
{
  boolean evaluate(Node node);
}

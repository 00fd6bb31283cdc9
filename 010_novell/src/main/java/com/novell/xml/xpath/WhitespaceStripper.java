/*
 * Called with a node to decide whether that whitespace text node is dropped from the axes.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * Decides whether a whitespace text node is left out of the axes.
 */
public interface WhitespaceStripper
{
  boolean stripNode(Node node);
}

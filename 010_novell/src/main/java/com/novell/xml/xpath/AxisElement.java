/*
 * Base for axes whose principal node type is element, so a bare name test on them selects
 * elements.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * Base of the axes whose principal node type is element.
 */
public abstract class AxisElement extends Axis
{
  public int principalNodeType()
  {
    return Node.ELEMENT_NODE;
  }
}

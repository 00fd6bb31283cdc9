/*
 * Thrown by a result handler when an attribute follows element content.
 */
package com.novell.xsl.result;

/**
 * An attribute was added to an element after its children.
 */
public class AttributeAfterChildException extends ResultException
{
  public AttributeAfterChildException()
  {
  }
}

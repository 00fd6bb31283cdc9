/*
 * Thrown by a result handler when a node is added where not allowed.
 */
package com.novell.xsl.result;

/**
 * A result node was added where the result tree does not allow it.
 */
public class IllegalNodeException extends ResultException
{
  public IllegalNodeException()
  {
  }
}

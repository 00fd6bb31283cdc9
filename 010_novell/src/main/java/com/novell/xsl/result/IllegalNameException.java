/*
 * Thrown by a result handler for a name that is not legal XML.
 */
package com.novell.xsl.result;

/**
 * A result node was given a name that is no legal XML name.
 */
public class IllegalNameException extends ResultException
{
  public IllegalNameException()
  {
  }
}

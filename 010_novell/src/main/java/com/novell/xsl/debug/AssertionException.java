/*
 * Unchecked, so it can be thrown from any method without a throws clause.
 */
package com.novell.xsl.debug;

/**
 * Thrown when an internal assertion of the processor fails.
 */
public class AssertionException extends RuntimeException
{
  public AssertionException(String message)
  {
    super(message);
  }
}

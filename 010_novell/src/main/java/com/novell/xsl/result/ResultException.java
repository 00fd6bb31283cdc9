/*
 * Checked exception for result handler failures; the cause constructor uses the cause's toString
 * as its message.
 */
package com.novell.xsl.result;

/**
 * A failure of a result handler, such as an output error.
 */
public class ResultException extends Exception
{
  public ResultException()
  {
  }

  public ResultException(String message)
  {
    super(message);
  }

  public ResultException(Throwable cause)
  {
    super(cause.toString(), cause);
  }
}

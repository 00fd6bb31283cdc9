/*
 * Writes each message text as is, one line per call, with no prefix.
 */
package com.novell.xsl;

/**
 * Prints xsl:message text on System.err.
 */
public class DefaultMessageHandler implements MessageHandler
{
  public void message(String message)
  {
    System.err.println(message);
  }
}

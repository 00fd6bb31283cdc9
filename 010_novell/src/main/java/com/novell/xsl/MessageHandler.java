/*
 * Callback for message text; the implementation decides where the text goes.
 */
package com.novell.xsl;

/**
 * Receives the text of xsl:message.
 */
public interface MessageHandler
{
  void message(String message);
}

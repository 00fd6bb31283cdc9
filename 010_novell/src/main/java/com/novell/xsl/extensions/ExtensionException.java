/*
 * Error type for Java extension calls, with its own fixed message texts in place of a bundle.
 */
package com.novell.xsl.extensions;

import com.novell.xsl.XSLException;

/**
 * Messages of the Java extension functions.
 */
public class ExtensionException extends XSLException
{
  public ExtensionException(String message)
  {
    super(message);
  }

  public static String constructMessage(String key, Object[] args)
  {
    // ee1 and ee2 have their own texts; every other key, known or not, gets the no-match text.
    String text = "ee1".equals(key) ? "Ambiguous constructor call {0}"
      : "ee2".equals(key) ? "Ambiguous method call {0}" : "No method matches {0}";
    return java.text.MessageFormat.format(text, args);
  }
}

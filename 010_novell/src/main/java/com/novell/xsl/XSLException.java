/*
 * Exception type for failures in loading a stylesheet and in transforming, with helpers that turn
 * a message key and its arguments into text from a resource bundle. The one-argument constructor
 * marks the exception as an error. Passing false instead marks a deliberate stop, which callers
 * can tell apart through isError.
 */
package com.novell.xsl;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * An error met while loading a stylesheet or transforming. isError tells a real error from a
 * deliberate stop (xsl:message with terminate="yes").
 */
public class XSLException extends Exception
{
  public XSLException(String message)
  {
    this(message, true);
  }

  public XSLException(String message, boolean isError)
  {
    super(message);
    this.isError = isError;
  }

  public boolean isError()
  {
    return isError;
  }

  public String toString()
  {
    return "Error: " + getMessage();
  }

  public static String constructMessage(String key, Object[] args)
  {
    // Uses the XSL_messages bundle of this package.
    return constructMessage("com.novell.xsl.XSL_messages", key, args);
  }

  /**
   * Looks a message key up in the given bundle and fills in the arguments; an unknown key is
   * returned with its arguments.
   */
  public static String constructMessage(String bundle, String key, Object[] args)
  {
    try
    {
      String pattern = ResourceBundle.getBundle(bundle).getString(key);
      // With null args the pattern is returned unformatted, so doubled quotes and braces stay
      // exactly as written.
      return (args == null) ? pattern : MessageFormat.format(pattern, args);
    }
    catch (MissingResourceException e)
    {
      // Fallback when the bundle or the key is missing. For key e9 with args {x, y} the result is
      // "e9: x, y"; with no args it is just the key.
      StringBuffer b = new StringBuffer(key);
      for (int i = 0; args != null && i < args.length; i++)
        b.append(i == 0 ? ": " : ", ").append(args[i]);
      return b.toString();
    }
  }

  private final boolean isError;
}

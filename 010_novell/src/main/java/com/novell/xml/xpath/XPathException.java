/*
 * Builds exception messages from a key and its parameters through the XPath_errors bundle. The
 * four constructors differ only in how the parameters arrive, and all go through getString. An
 * unknown key still gives a readable message.
 */
package com.novell.xml.xpath;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the XPath exceptions. The message is built from a message key of the XPath_errors
 * bundle and its parameters; a text that is no key stands as the message itself.
 */
public class XPathException extends Exception
{
  public XPathException(String id)
  {
    super(getString(id, null));
  }

  public XPathException(String id, String param)
  {
    super(getString(id, new Object[] {param}));
  }

  public XPathException(String id, char param)
  {
    // The char is wrapped as a one-character String, so MessageFormat prints the character itself.
    // With pe1 and '$' the message is "Unexpected character '$' in expression".
    super(getString(id, new Object[] {String.valueOf(param)}));
  }

  public XPathException(String id, Object[] params)
  {
    super(getString(id, params));
  }

  /**
   * Looks the key up in the XPath message bundle and fills in the parameters.
   */
  public static String getString(String id, Object[] params)
  {
    // A null key gives the exception a null message.
    if (id == null)
      return null;
    try
    {
      // The bundle is looked up on every call. XPath_errors is found through this base name.
      String pattern = ResourceBundle.getBundle("com.novell.xml.xpath.XPath_errors").getString(id);
      // Without parameters, the pattern is returned as stored and never passed through
      // MessageFormat, so its doubled quotes stay doubled.
      return (params == null) ? pattern : MessageFormat.format(pattern, params);
    }
    catch (MissingResourceException e)
    {
      // When the key is missing, the key itself becomes the message, followed by any parameters:
      // key "zz" with {"a", "b"} gives "zz: a, b".
      if (params == null || params.length == 0)
        return id;
      StringBuffer b = new StringBuffer(id);
      for (int i = 0; i < params.length; i++)
        b.append(i == 0 ? ": " : ", ").append(params[i]);
      return b.toString();
    }
  }
}

/*
 * A stylesheet error whose text constructMessage looks up by key in the XSLTParser_messages
 * bundle, filling in the given arguments.
 */
package com.novell.xsl.parser;

import com.novell.xsl.XSLException;

/**
 * An error in a stylesheet.
 */
public class XSLTParserException extends XSLException
{
  public XSLTParserException(String message)
  {
    super(message);
  }

  public static String constructMessage(String key, Object[] args)
  {
    return XSLException.constructMessage("com.novell.xsl.parser.XSLTParser_messages", key, args);
  }
}

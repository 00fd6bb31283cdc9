/*
 * An XSLException for processing errors, whose message text is looked up by key in the
 * Process_messages bundle.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;

/**
 * An error while processing a source document.
 */
public class ProcessException extends XSLException
{
  public ProcessException(String message)
  {
    super(message);
  }

  public static String constructMessage(String key, Object[] args)
  {
    return XSLException.constructMessage("com.novell.xsl.process.Process_messages", key, args);
  }
}

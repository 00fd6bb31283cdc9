/*
 * Callback through which loading and processing report problems. Of its two methods, only error
 * may throw.
 */
package com.novell.xsl;

/**
 * Receives the errors and warnings of loading and processing. error may throw to stop.
 */
public interface ErrorHandler
{
  void error(String message) throws XSLException;
  void warning(String message);
}

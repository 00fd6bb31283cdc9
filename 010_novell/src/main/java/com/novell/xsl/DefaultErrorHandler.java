/*
 * Two switches, both on by default, are read on every call, so they can be changed between calls.
 * error throws only while logErrors is true; otherwise it returns and processing goes on.
 */
package com.novell.xsl;

/**
 * Stops at the first error by throwing it; with error logging switched off, errors are passed
 * over and processing goes on. Warnings are printed on System.err unless switched off.
 */
public class DefaultErrorHandler implements ErrorHandler
{
  public void setLogErrors(boolean logErrors)
  {
    this.logErrors = logErrors;
  }

  public void setLogWarnings(boolean logWarnings)
  {
    this.logWarnings = logWarnings;
  }

  public void error(String message) throws XSLException
  {
    if (logErrors)
      throw new XSLException(message);
  }

  public void warning(String message)
  {
    if (logWarnings)
      System.err.println("Warning: " + message);
  }

  private boolean logErrors = true;
  private boolean logWarnings = true;
}

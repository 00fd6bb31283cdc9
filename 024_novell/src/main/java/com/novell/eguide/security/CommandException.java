/*
 * Checked exception that carries a separate root cause and can print that cause's trace before its
 * own. It follows nested RootCause exceptions recursively.
 */
package com.novell.eguide.security;

import java.io.PrintStream;
import java.io.PrintWriter;

public class CommandException
  extends    Exception
  implements RootCause
{
  /**
   * Kept apart from Throwable's own cause, which these constructors never set, so plain
   * printStackTrace does not show it.
   */
  protected Throwable rootCause;

  public CommandException()
  {
    super();
  }

  public CommandException(String message)
  {
    super(message);
  }

  public CommandException(String message, Throwable rootCause)
  {
    super(message);
    this.rootCause = rootCause;
  }

  public Throwable getRootCause()
  {
    return rootCause;
  }

  public void setRootCause(Throwable rootCause)
  {
    this.rootCause = rootCause;
  }

  public void printCauseStackTrace()
  {
    // The stream is locked for the whole method, so the cause trace and this trace come out
    // together and are not interleaved with other writers that lock the same stream.
    synchronized(System.err)
    {
      if (rootCause != null)
      {
        if (rootCause instanceof RootCause)
          ((RootCause)rootCause).printCauseStackTrace(System.err);
        else
          rootCause.printStackTrace(System.err);
      }
      printStackTrace(System.err);
    }
  }

  public void printCauseStackTrace(PrintStream s)
  {
    synchronized(s)
    {
      if (rootCause != null)
      {
        if (rootCause instanceof RootCause)
          ((RootCause)rootCause).printCauseStackTrace(s);
        else
          rootCause.printStackTrace(s);
      }
      printStackTrace(s);
    }
  }

  public void printCauseStackTrace(PrintWriter w)
  {
    synchronized(w)
    {
      if (rootCause != null)
      {
        if (rootCause instanceof RootCause)
          ((RootCause)rootCause).printCauseStackTrace(w);
        else
          rootCause.printStackTrace(w);
      }
      printStackTrace(w);
    }
  }
}

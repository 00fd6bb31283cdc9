/*
 * Contract for exceptions that expose a separate root cause and print its stack trace ahead of
 * their own.
 */
package com.novell.eguide.security;

import java.io.PrintStream;
import java.io.PrintWriter;

public interface RootCause
{
  public Throwable getRootCause();
  public void printCauseStackTrace();
  public void printCauseStackTrace(PrintStream s);
  public void printCauseStackTrace(PrintWriter w);
}

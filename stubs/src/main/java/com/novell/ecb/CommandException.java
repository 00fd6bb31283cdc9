/*
 * Stand-in for the command base of the maker's command beans (outside code, not in any part).
 * Joined to the project's own copy of the same type, com.novell.eguide.security.CommandException
 * (root cause kept in its protected field rootCause).
 */
package com.novell.ecb;

public class CommandException
  extends com.novell.eguide.security.CommandException
{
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
    super(message, rootCause);
  }
}

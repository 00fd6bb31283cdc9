/*
 * Stand-in for the command base of the maker's command beans (outside code, not in any part).
 * Joined to the project's own copy of the same type, com.novell.eguide.security.Command.
 */
package com.novell.ecb;

public interface Command extends com.novell.eguide.security.Command
{
  public void execute()
    throws CommandException;
}

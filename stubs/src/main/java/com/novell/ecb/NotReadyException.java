/*
 * Stand-in for the command base of the maker's command beans (outside code, not in any part):
 * thrown by execute() when a command is not ready (isReady() is false).
 */
package com.novell.ecb;

public class NotReadyException
  extends CommandException
{
  public NotReadyException(String message)
  {
    super(message);
  }
}

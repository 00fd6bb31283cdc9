/*
 * Contract for a serializable action: check isReady, call execute, then reset.
 */
package com.novell.eguide.security;

import java.io.Serializable;

public interface Command
  extends Serializable
{
  public boolean isReady();
  public void execute()
    throws CommandException;
  public void reset();
}

/*
 * Takes a snapshot of the installed security providers, in preference order, for later reading
 * through getProviders.
 */
package com.novell.eguide.security;

import java.security.Provider;
import java.security.Security;

public class ListProviders
  implements Command
{
  private Provider[]  providers;

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    listProviders();
  }

  public Provider[] getProviders()
  {
    // Returns null until execute runs, and again after reset.
    return providers;
  }

  public boolean isReady()
  {
    return true;
  }

  private void listProviders()
    throws CommandException
  {
    try
    {
      providers = Security.getProviders();
    }
    catch (Exception e)
    {
      throw new CommandException(e.getMessage(), e);
    }
  }

  public void reset()
  {
    setProviders(null);
  }

  private void setProviders(Provider[] providers)
  {
    this.providers = providers;
  }
}

/*
 * Removes an installed security provider from the running JVM, then rewrites java.security from
 * the remaining list.
 */
package com.novell.eguide.security;

import java.security.Security;

public class RemoveProvider implements Command
{
  private String  name;

  public RemoveProvider()
  {
  }

  public RemoveProvider(String name)
  {
    setName(name);
  }

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    removeProvider();
  }

  public String getName()
  {
    return name;
  }

  public boolean isReady()
  {
    return getName() != null;
  }

  private void removeProvider()
    throws CommandException
  {
    // Remove the provider in memory.
    try
    {
      // Takes the provider's registered name, unlike AddProvider, which takes a class name. An
      // unknown name leaves the list unchanged, and the file is still rewritten.
      Security.removeProvider(name);
      // Update the java.security file.
      new JavaSecurityFile().update();
    }
    catch (Exception e)
    {
      throw new CommandException(e.getMessage(), e);
    }
  }

  public void reset()
  {
  }

  public void setName(String name)
  {
    this.name = name;
  }
}

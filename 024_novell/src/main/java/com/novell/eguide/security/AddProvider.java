/*
 * Installs a security provider, given its class name, into the running JVM's provider list. It
 * then rewrites the java.security file so the stored list matches. execute checks that a name is
 * set, loads and instantiates the class, appends or inserts it, and calls JavaSecurityFile.update.
 * Every failure surfaces as a CommandException.
 */
package com.novell.eguide.security;

import java.security.Provider;
import java.security.Security;

public class AddProvider implements Command
{
  public static final String SUN =
    "sun.security.provider.Sun";
  public static final String SUN_JSSE =
    "com.sun.net.ssl.internal.ssl.Provider";
  public static final String NOVELL_SSL =
    "com.novell.service.security.net.ssl.SSLProvider";
  public static final String SUN_RSA =
    "com.sun.rsajca.Provider";
  /**
   * Marker meaning append to the end of the list instead of inserting at a numbered slot.
   */
  private static final int DEFAULT_POSITION = -1;
  private String  name;
  private int     position;

  public AddProvider()
  {
    this(null);
  }

  public AddProvider(String name)
  {
    this(name, DEFAULT_POSITION);
  }

  public AddProvider(String name, int position)
  {
    setName(name);
    setPosition(position);
  }

  private void addProvider()
    throws CommandException
  {
    // Add the provider in memory.
    try
    {
      // The class needs a public no-argument constructor. A class that is not a Provider fails
      // this cast with a ClassCastException, which is wrapped below.
      Provider provider =
        (Provider)(Class.forName(name).newInstance());

      // insertProviderAt counts from 1, so position 1 makes this provider the most preferred. The
      // file is rewritten from the in-memory list, so its update must come after this step. If the
      // update fails, the in-memory change stays.
      if (position == DEFAULT_POSITION)
        Security.addProvider(provider);
      else
        Security.insertProviderAt(provider, position);
      // Update the java.security file.
      new JavaSecurityFile().update();
    }
    catch (Exception e)
    {
      throw new CommandException(e.getMessage(), e);
    }
  }

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    addProvider();
  }

  public String getName()
  {
    return name;
  }

  public int getPosition()
  {
    return position;
  }

  public boolean isReady()
  {
    return getName() != null;
  }

  public void reset()
  {
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }
}

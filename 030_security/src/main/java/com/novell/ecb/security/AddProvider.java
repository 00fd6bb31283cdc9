/*
 * Loads a security provider class by name, registers it in the JVM-wide provider list, and then
 * rewrites the java.security file so its numbered provider entries mirror the new runtime order.
 * execute refuses to run until a class name is set.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.security.Provider;
import java.security.Security;

public class AddProvider implements Command {
  public final static String SUN            = "sun.security.provider.Sun"; //$NON-NLS-1$
  public final static String SUN_JSSE       = "com.sun.net.ssl.internal.ssl.Provider"; //$NON-NLS-1$
  public final static String NOVELL_SSL     = "com.novell.service.security.net.ssl.SSLProvider"; //$NON-NLS-1$

  /**
   * Sentinel for appending at the end; any other value goes to Security.insertProviderAt, whose
   * positions start at 1.
   */
  private final static int DEFAULT_POSITION = -1;

  private String name;
  private int position;

  public AddProvider() {
    this(null);
  }

  public AddProvider(String name) {
    this(name, DEFAULT_POSITION);
  }

  public AddProvider(String name, int position) {
    setName(name);
    setPosition(position);
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    addProvider();
  }

  private void addProvider() throws CommandException {
    try {
      // The named class needs a public no-argument constructor and must be a Provider; any
      // reflection or cast failure surfaces as the wrapped CommandException.
      Provider provider = (Provider)Class.forName(name).newInstance();
      if (position == DEFAULT_POSITION)
        Security.addProvider(provider);
      else
        Security.insertProviderAt(provider, position);

      // Runs only after the in-memory change, so the file records the new order.
      JavaSecurityFile file = new JavaSecurityFile();
      file.update();
    }
    catch (Exception exception) {
      throw new CommandException(exception.getMessage(), exception);
    }
  }

  public boolean isReady() {
    return (getName() != null);
  }

  public void reset() {
    // NOP, no need to reset state
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}

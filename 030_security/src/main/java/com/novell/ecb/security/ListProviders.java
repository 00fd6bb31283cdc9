/*
 * Captures a snapshot of the JVM's registered security providers, in preference order, for the
 * caller to read after execute.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.security.Provider;
import java.security.Security;

public class ListProviders implements Command {
  /**
   * Stays null until execute runs, and again after reset.
   */
  private Provider[] providers;

  public ListProviders() {
    reset();
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    listProviders();
  }

  private void listProviders() throws CommandException {
    try {
      // Providers added or removed later appear here only after execute runs again.
      providers = Security.getProviders();
    }
    catch (Exception exception) {
      throw new CommandException(exception.getMessage(), exception);
    }
  }

  public boolean isReady() {
    return true;
  }

  public void reset() {
    providers = null;
  }

  public Provider[] getProviders() {
    return providers;
  }
}

/*
 * Unregisters a security provider by its registered name, not its class name, and then rewrites
 * java.security so the file's provider list matches what remains.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.security.Security;

public class RemoveProvider implements Command {
  private String name;

  public RemoveProvider() {
    // NOP
  }

  public RemoveProvider(String name) {
    setName(name);
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    removeProvider();
  }

  private void removeProvider() throws CommandException {
    try {
      // Removing a name that is not registered does nothing, yet the file is still rewritten; the
      // remaining providers move up to fill any gap.
      Security.removeProvider(name);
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
}

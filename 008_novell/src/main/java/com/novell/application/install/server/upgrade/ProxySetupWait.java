/*
 * Runs the owner's remote proxy setup as a PleaseWaitAction and keeps the result in success.
 */
package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.PleaseWaitAction;

class ProxySetupWait extends PleaseWaitAction {
  ProxySetupWait(ServerProxy owner) {
    this.owner = owner;
  }

  /**
   * A throwing setup leaves success unchanged.
   */
  public void action() throws Exception {
    this.success = this.owner.remoteProxySetup();
  }

  private final ServerProxy owner;
  boolean success;
}

/*
 * Wraps one ServerProxy proxy command as a PleaseWaitAction whose reply stays in response.
 */
package com.novell.application.install.server.cobra;

import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteResponse;

class ProxyCommandWait extends PleaseWaitAction {
  ProxyCommandWait(ServerProxy owner) {
    this.owner = owner;
  }

  /**
   * Fill verb, params and bufferSize first; if sending throws, response keeps its prior value.
   */
  public void action() throws Exception {
    this.response = this.owner.sendProxyCommand(this.verb, this.params, this.bufferSize);
  }

  private final ServerProxy owner;

  RemoteResponse response;
  byte[] params;
  int bufferSize;
  int verb;
}

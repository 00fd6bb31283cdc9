/*
 * Wraps one ClusterNode.sendProxyCommand call as a PleaseWaitAction: the caller sets verb, params
 * and bufferSize first, then reads the reply from rr after action runs.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteResponse;

class ClusterNodeProxyCommandTask extends PleaseWaitAction {
	private final ClusterNode owner;

	RemoteResponse rr;
	byte params[];
	int bufferSize;
	int verb;

	ClusterNodeProxyCommandTask(ClusterNode owner) {
		this.owner = owner;
	}

	public void action() throws Exception {
		rr = owner.sendProxyCommand(verb, params, bufferSize);
	}
}

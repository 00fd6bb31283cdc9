/*
 * Runs ClusterNode.remoteProxySetup as a PleaseWaitAction and keeps its boolean result in retVal
 * for the caller to read.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.util.PleaseWaitAction;

class ClusterNodeRemoteSetupTask extends PleaseWaitAction {
	private final ClusterNode owner;

  	boolean retVal;

	ClusterNodeRemoteSetupTask(ClusterNode owner) {
		this.owner = owner;
	}

	public void action() throws Exception {
		retVal = owner.remoteProxySetup();
	}
}

/*
 * Runs the node's remote proxy setup as a please-wait action and keeps the boolean result in
 * retVal for the caller.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.util.PleaseWaitAction;

class ClusterNodeProxySetupWait extends PleaseWaitAction 
{
	boolean retVal;
	private final ClusterNode clusterNode;

	ClusterNodeProxySetupWait(final ClusterNode node)
	{
		this.clusterNode = node;
	}
	public void action() throws Exception
	{
		retVal = clusterNode.remoteProxySetup();
	}
}

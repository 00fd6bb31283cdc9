/*
 * Wraps one proxy command to a cluster node as a please-wait action. The caller sets verb, params
 * and bufferSize before it runs, and reads the response from rr afterwards.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.RemoteResponse;

class ClusterNodeProxyCommandWait extends PleaseWaitAction 
{
	RemoteResponse rr;
	byte params[];
	int bufferSize, verb;
	private final ClusterNode clusterNode;
	ClusterNodeProxyCommandWait(final ClusterNode node)
	{
		this.clusterNode = node;
	}

	public void action() throws Exception
	{
		// The response is kept in a field because action() returns nothing.
		rr = clusterNode.sendProxyCommand(verb, params, bufferSize);
	}
}

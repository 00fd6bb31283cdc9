/*
 * Runs the node's leaveCluster on its own thread, logging an interruption as a cancel and printing
 * any other exception, then sets the node's finished flag in either case.
 */
package com.novell.application.install.cluster;

class LeaveClusterThread extends Thread {
	ClusterNode node;  // The cluster node that leaves the cluster
	private final Installer installer;
	
	public LeaveClusterThread( Installer installer, ClusterNode node ) {
		this.installer = installer;
    	this.node = node;
	}
	
	public void run() {
		try {
			node.leaveCluster();
		} catch ( java.lang.InterruptedException ie ) {
	    	System.out.println("Cancel");					
    	} catch( Exception e ) {
	  		e.printStackTrace();
    	}
    	node.finished = true;
		
	}
}

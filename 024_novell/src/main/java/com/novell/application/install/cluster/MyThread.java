package com.novell.application.install.cluster;

/**
 * <p>The <code>MyThread</code> class is a thread that calls the
 * <code>leaveCluster</code> method in the <code>ClusterNode</code>class. This 
 * class is used to remove a cluster node from the cluster as a background
 * process. When it is done, the node is marked as finished.</p>
 * 
 * @see com.novell.application.install.cluster.ClusterNode#leaveCluster
 */
class MyThread extends Thread {

    ClusterNode node;

   private final Installer installer; 
   
     public MyThread(Installer installer, ClusterNode node) {
       this.installer = installer; 
       this.node = node;
   }

   public void run() {
         try {
             // Runs on a background thread; an interrupt is treated as a cancel and only printed.
             node.leaveCluster();
         } catch (InterruptedException ie) {
             System.out.println( "Cancel" );
         }catch (Exception e) {
		      e.printStackTrace();
	}

	// Set after any outcome, including failures, so a waiting caller always sees the node finish.
	node.finished = true;
   }   
} // MyThread

/*
 * A lock built on the object monitor that is not reentrant: lock waits while the flag is set and
 * then sets it, and unlock clears the flag and wakes one waiting thread.
 */
package com.novell.emframe.fw;

import com.novell.emframe.fw.util.D;

public class ServiceSyncLock {

	  private boolean locked = false;

	  public synchronized void lock() {
	    while (locked) {
	        try { 
	        	wait();
	        } catch (Exception e) { D.out(e); }
	    }
	    locked = true;
	  }

	  public synchronized void unlock() {
	    locked = false;
	    notify();
	  }

}

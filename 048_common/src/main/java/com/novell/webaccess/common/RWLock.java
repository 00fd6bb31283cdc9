package com.novell.webaccess.common;

import java.util.Vector;

/**
 * One queue holds both waiting and holding threads in arrival order; a thread's node stays in it
 * until its hold count returns to zero.
 */
public class RWLock {

    /**
     * One node per thread; the count records reentrant holds.
     */
    private class RWNode {
       public Thread m_t = null;
       public int m_iLockType = 0;
       public int m_iLockCount = 0;

       public RWNode(Thread t, int iLockType) {
          m_t = t;
          m_iLockType = iLockType;
       }
    }

    private Vector m_vWaiters = null;
    private boolean m_bAllowUpgrades = true;


    private final static int READ = 1;
    private final static int WRITE = 2;

    /**
     * Constructor creates a RW lock.
     */
  
    public RWLock( ) {
       m_vWaiters = new Vector();
    }

    /**
     * Constructor creates a RW lock with bAllowUpgrades turned on or off.
     *
     * @param bAllowUpgrades the upgrade setting stored for this lock.
     */

    public RWLock( boolean bAllowUpgrades ) {
       this();
       m_bAllowUpgrades = bAllowUpgrades;
    }

    /**
     * Acquires a read lock on this lock object, for this thread.
     */

    public synchronized void lockRead( ) {
       Thread t = Thread.currentThread();
       int index = getIndex( t );
       RWNode node = null;

       if ( index == -1 ) {
          node = new RWNode(t, READ);
          m_vWaiters.addElement( node );
       } else
          node = (RWNode) m_vWaiters.elementAt(index);

       // Here we allow your lock count to be incremented if you already own
       // a lock also.
       if ( node.m_iLockCount > 0 ) {
          ++ node.m_iLockCount;
	  return;
       }
          
       int idx = getFirstWriter();

       // A reader proceeds once no writer is ahead of it in the queue, so all readers queued
       // before the first writer share the lock.
       while ( (idx != -1) && (getIndex( t ) > idx) ) {
          try {
             // Any exception, including InterruptedException, is swallowed and the wait resumes.
             wait(); 
          } catch( Exception e ) {
          }
          idx = getFirstWriter();
       }
       ++ node.m_iLockCount;
    }

    /**
     * Acquires a write lock on this lock object, for this thread.
     */

    public synchronized void lockWrite( ) throws UpgradeNotAllowed {
       // A thread holding a read lock cannot upgrade it.
       // Otherwise, wait until this thread is first in line.

       Thread t = Thread.currentThread();
       int index = getIndex( t );
       RWNode node = null;

       if ( index == -1 ) {
          node = new RWNode(t, WRITE);
          m_vWaiters.addElement( node );
       } else {
          node = (RWNode) m_vWaiters.elementAt(index);
	  // A thread with a READ node, held or still waiting, cannot ask for a write lock.
	  if ( node.m_iLockType == READ )
	  	throw new UpgradeNotAllowed();
	  node.m_iLockType = WRITE;
       }
       
       // A writer runs only at the head of the queue, after every earlier node has been released.
       while ( getIndex( t ) != 0 ) {
          try {
             wait(); 
          } catch( Exception e ) {
          }
       }
       ++ node.m_iLockCount;
    }

    /**
     * Release this lock.
     */

    public synchronized void unlock( ) throws LockNotHeld {
       int index = getIndex( Thread.currentThread() );

       if ( index == -1 ) 
          throw new LockNotHeld();

       RWNode node = (RWNode) m_vWaiters.elementAt(index);

       node.m_iLockCount--;
       // The node leaves the queue only at zero holds; notifyAll then lets every waiter recheck
       // its position.
       if ( node.m_iLockCount == 0 )
           m_vWaiters.removeElementAt( index );
       notifyAll();
    }

    /**
     * Downgrade this lock from a write lock to a read lock. 
     */

    public synchronized void downgrade( ) throws LockNotHeld {
       int index = getIndex( Thread.currentThread() );

       if ( index == -1 ) 
          throw new LockNotHeld();

       RWNode node = (RWNode) m_vWaiters.elementAt(index);
       // After downgrading, readers queued behind this thread may no longer have a writer ahead of
       // them, so waiters are woken.
       if ( node.m_iLockType == WRITE ) {
	  node.m_iLockType = READ;
          notifyAll();
       }
    }

    private int getFirstWriter() {
       int size = m_vWaiters.size();

       for( int i=0; i<size; ++i ) {
	   RWNode node = (RWNode) m_vWaiters.elementAt(i);
	   if ( node.m_iLockType == WRITE ) 
	       return i;
       }
       return -1;
    }

    private int getIndex( Thread t ) {
       int size = m_vWaiters.size();

       for( int i=0; i<size; ++i ) {
	   RWNode node = (RWNode) m_vWaiters.elementAt(i);
	   if ( node.m_t == t )
	       return i;
       }
       return -1;
    }
}

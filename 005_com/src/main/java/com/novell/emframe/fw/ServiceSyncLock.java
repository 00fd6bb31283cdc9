/*
 * Non-reentrant blocking lock on this object's monitor: lock waits until the flag is clear, then
 * sets it; unlock clears it and wakes one waiter.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;

public class ServiceSyncLock
{
    private boolean locked = false;

    public synchronized void lock()
    {
        while(locked){
            try{
                wait();
            }
            catch (Exception ex){
                D.log(ex);
            }
        }
        locked = true;
    }
    
    public synchronized void unlock()
    {
        locked = false;
        notify();
    }
}

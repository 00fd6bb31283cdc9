/*
 * Declares paired calls that suspend and later resume a given thread.
 */
package com.novell.application.install.util;

public interface ThreadSafe {
    
    public void safeSuspend(Thread thread);
    
    public void safeResume(Thread thread);
}

package com.novell.emframe.fw;

import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;

/**
 * Progress hooks for a MOO update. They write the count, errors and completion into the shared
 * Target, where another thread can read them.
 */
class CallBack extends MOOManagerCallBack {
    Target m_target = null;
    
    /**
     * Constructor for callback object.  This tells us how many objects 
     * will be modified.
     *
     * @param invCount The number of objects to be modified.
     */
    public CallBack(int invCount, Target target) {
        super(invCount);
        m_target = target;
    }
    
    /**
     * Send how many objects have been updated.
     * 
     * @param coe The current ObjectEntry that is updated.
     * @param cnt The count of objects updated.
     * @return 1 to abort, 2 to continue.
     */
    
    public int update(ObjectEntry coe, int cnt) {
        
        // The count is stored before the abort check, so it stays current even when the update is
        // stopped.
        m_target.m_progressCount = cnt;
        //This must be set by the main thread to abort the update
        if(m_target.m_abortUpdate) {
            return 1;
        } else {
            return 2;
        }
    }
    
    /**
     * Deal with an exception during mod.  The error is recorded and
     * processing continues.
     *
     * @param e The exception raised during update().
     * @param oe The ObjectEntry the update was on.
     * @return 2 to continue.
     */

    public int handleException(Exception e, ObjectEntry oe) {
        D.log("Exception in MOD callback: " + e);
        D.log(e);
        D.log("ObjectEntry: " + oe);
        //Keep the errors
        m_target.m_progressErrors.add(new MooUpdateErrorInformation(e, oe));
        return 2;
    }
    
    /**
     * Called when the modify complete.
     * @param totalCount the number of objects counted.
     */
    public void finished(int totalCount) {
        m_target.m_progressComplete = true;
        // The final total replaces the last progress count.
        m_target.m_progressCount = totalCount;
        return;
    }
}

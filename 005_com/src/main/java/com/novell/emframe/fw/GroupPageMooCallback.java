package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.application.console.snapin.ObjectEntry;

class GroupPageMooCallback extends MOOManagerCallBack
{
    Exception m_exception = null;
    
    public GroupPageMooCallback()
    {
        // The value 5 is passed through unchanged to MOOManagerCallBack.
        super(5);
    }
    
    /**
     * Every entry counts as a normal update; the return value 2 continues with the next entry.
     */
    public int update(ObjectEntry nextOE, int oeCount)
    {
        return 2;
    }
    
    // Records the exception and stops, except for the error code -608,
    // which is treated like a normal update.
    public int handleException(Exception e, ObjectEntry errorOE)
    {
    	if (e instanceof UniqueSPIException)
    	{
    		UniqueSPIException use = (UniqueSPIException) e;
    		if (use.getErrorCode() == -608) return 2;
    	}
    	// The first failure is kept so the caller can read it after the run stops.
    	m_exception = e;
        return 1;
    }
    
    public void finished(int totaloeCount)
    {}
    
}

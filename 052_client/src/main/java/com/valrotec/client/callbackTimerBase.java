package com.valrotec.client;

import java.util.Calendar;
import java.util.Date;

//-----------------------------------------------------------------------
// Callback Timer base                                    callbackTimerBase
//-----------------------------------------------------------------------
//
// Defines how to callback on a particular time.
//
//-----------------------------------------------------------------------
public abstract class callbackTimerBase
    implements 
        interfaceCompare,
        interfaceTimerCallback,
        Runnable
{
    long                m_cMilliseconds;
    int                 m_iSecond;
    int                 m_iMinute;
    int                 m_iHour;
    int                 m_iDay;
    boolean             m_bWeek;

    long                m_timeToFire = 0;
    Thread              m_thread;
    long                m_lOrdering = 0;
    
    boolean             m_bLock;
    
    //-------------------------------------------------------------------
    // Constructor                                            callbackTimerBase
    //-------------------------------------------------------------------
    public callbackTimerBase() {
        m_thread = null;
        m_bLock = false;
        // Defaults to a zero-second relative interval, so a new timer is due at once.
        setSeconds(0);
    }

    //-------------------------------------------------------------------
    // Lock                                                       lock
    //-------------------------------------------------------------------
    public void lock(boolean bLock) {
        m_bLock = bLock;
    }
    
    //-------------------------------------------------------------------
    // Set Seconds                                            setSeconds
    //-------------------------------------------------------------------
    public synchronized void setSeconds(int iSeconds) {
        // While locked, calls that reschedule are silently ignored, not rejected.
        if (m_bLock)
            return;
        // The cast to long comes before the multiply, so a large second count cannot overflow int.
        m_cMilliseconds = (long)iSeconds * 1000;
        // In relative mode every fixed field is -1; the two modes are told apart by
        // m_cMilliseconds being -1.
        m_iSecond = -1;
        m_iMinute = -1;
        m_iHour = -1;
        m_iDay = -1;
        m_bWeek = false;
        resetTimeToFire(0);
    }

    //-------------------------------------------------------------------
    // Set Fixed Time                                          setFixedTime
    //-------------------------------------------------------------------
    public synchronized void 
    setFixedTime(int iDay, boolean bWeek, int hours, int minutes, int seconds)
        throws IllegalArgumentException 
    {
        if (m_bLock)
            return;

        ApplianceTime          t = new ApplianceTime();
                
        // A value of -1 means that field is not constrained; other values must lie within the
        // calendar's range for that field.
        if (-1 != seconds &&
            (t.getMinimum(Calendar.SECOND) > seconds ||
             t.getMaximum(Calendar.SECOND) < seconds))
        {
            throw new IllegalArgumentException();
        }
        if (-1 != minutes &&
            (t.getMinimum(Calendar.MINUTE) > minutes ||
             t.getMaximum(Calendar.MINUTE) < minutes))
        {
            throw new IllegalArgumentException();
        }
        if (-1 != hours &&
            (t.getMinimum(Calendar.HOUR_OF_DAY) > hours ||
             t.getMaximum(Calendar.HOUR_OF_DAY) < hours))
        {
            throw new IllegalArgumentException();
        }
        // The day-of-month range is checked even when bWeek is set, so a weekday also has to be a
        // valid day of the month.
        if (-1 != iDay &&
            ((bWeek && (t.getMinimum(Calendar.DAY_OF_WEEK) > iDay ||
                        t.getMaximum(Calendar.DAY_OF_WEEK) < iDay))
             || t.getMinimum(Calendar.DAY_OF_MONTH) > iDay ||
             t.getMaximum(Calendar.DAY_OF_MONTH) < iDay))
        {
            throw new IllegalArgumentException();
        }
        m_iSecond = seconds;
        m_iMinute = minutes;
        m_iHour = hours;
        m_iDay = iDay;
        m_bWeek = bWeek;
        // Marks fixed-time mode for resetTimeToFire.
        m_cMilliseconds = (long)-1;
        resetTimeToFire(0);
    }

    //-------------------------------------------------------------------
    // Compare                                                    compare
    //-------------------------------------------------------------------
    public synchronized int compare(Object o) 
        throws IllegalArgumentException
    {
        long                l;
        
        if (! (o instanceof callbackTimerBase))
            throw new IllegalArgumentException();

        callbackTimerBase   rt = (callbackTimerBase)o;
        
        // Earlier fire times compare as greater; ties fall back to the ordering value, where a
        // larger ordering compares as greater.
        l = rt.m_timeToFire - m_timeToFire;
        if ((long)0 != l)
            return (l > 0) ? (-1) : 1;

        l = rt.m_lOrdering - m_lOrdering;
        if ((long)0 != l)
            return (l > 0) ? 1 : (-1);
            
        return 0;
    }

    //-------------------------------------------------------------------
    // get Time To Fire                                        getTimeToFire
    //-------------------------------------------------------------------
    public synchronized long getTimeToFire() {
        return m_timeToFire;
    }

    //-------------------------------------------------------------------
    // is Time To Fire                                         isTimeToFire
    //-------------------------------------------------------------------
    public synchronized boolean isTimeToFire(long ct) {
        return (ct >= m_timeToFire);
    }

    //-------------------------------------------------------------------
    // Reset Time To Fire                                      resetTimeToFire
    //-------------------------------------------------------------------
    public synchronized void resetTimeToFire(long lOrdering) {
        resetTimeToFire(lOrdering, false);
    }
    
    //-------------------------------------------------------------------
    // Get Reset Count                                         getResetCount
    //-------------------------------------------------------------------
    public int getResetCount() {
        // Each reset counts once here.
        return 1;
    }
    
    //-------------------------------------------------------------------
    // Reset Time To Fire                                      resetTimeToFire
    //-------------------------------------------------------------------
    public synchronized void resetTimeToFire(long lOrdering, boolean bIgnoreLast) {
        ApplianceTime      t = new ApplianceTime();
        boolean             bAdvance = false;

        // reference previous run time if one exists unless you forced ignoring it
        if (!bIgnoreLast && 0 != m_timeToFire) {
            t.setTime2(new Date(m_timeToFire));
        }
        // if current time is still less then normal reset time then reset from now,
        // otherwise the fixed time has to be advanced past the last one
        if (((new ApplianceTime()).getTime().getTime() / 1000) < (m_timeToFire / 1000)) {
            DEBUG.snoop("Retreating fire time to current time");
            t.setTime2((new ApplianceTime()).getTime());
        } else
            bAdvance = true;
        
        m_lOrdering = lOrdering;
        if ((long)-1 != m_cMilliseconds) {
            m_timeToFire = t.getTime().getTime() + m_cMilliseconds;
                    
            // if this time happens to have passed, then adjust properly
            if ((m_timeToFire / 1000) < ((new ApplianceTime()).getTime().getTime() / 1000)) {
                DEBUG.snoop("Advancing timer to current time before resetting timer (relative)");
                m_timeToFire = (new ApplianceTime()).getTime().getTime() + m_cMilliseconds;
            }
            // set the time to make sure we save it off
            t.setTime2(new Date(m_timeToFire));
        } else {
            // how this works:  always advance the specified time IF it is specified.  
            // Even though we have been advancing the time using t.add(), we always totally
            // forward this setting time.  Then we check to see if the result has already
            // passed. If it has, we reset to the current time and start the process again
            // using t.add() from that time.
            do {
                // this next statement will adjust within the range normally specified, not the time now.
                if (-1 != m_iSecond) {
                    // Only the smallest specified field is bumped once, so a time that already
                    // matches moves on to the next match instead of firing twice.
                    if (bAdvance) {
                        t.add(Calendar.SECOND, 1);
                        bAdvance = false;
                    }
                    // Walks forward one unit at a time until the field matches; an hour of 5 on a
                    // clock at 7 advances 22 hours.
                    while (m_iSecond != t.get(Calendar.SECOND))
                        t.add(Calendar.SECOND, 1);
                }
                if (-1 != m_iMinute) {
                    if (bAdvance) {
                        t.add(Calendar.MINUTE, 1);
                        bAdvance = false;
                    }
                    while (m_iMinute != t.get(Calendar.MINUTE))
                        t.add(Calendar.MINUTE, 1);
                }
                if (-1 != m_iHour) {
                    if (bAdvance) {
                        t.add(Calendar.HOUR_OF_DAY, 1);
                        bAdvance = false;
                    }
                    while (m_iHour != t.get(Calendar.HOUR_OF_DAY))
                        t.add(Calendar.HOUR_OF_DAY, 1);
                }
                if (-1 != m_iDay) {
                    int iField = m_bWeek ? 
                        Calendar.DAY_OF_WEEK : Calendar.DAY_OF_MONTH;
                    if (bAdvance) {
                        // Always steps by whole days, even for a weekday match, so the loop visits
                        // every date.
                        t.add(Calendar.DAY_OF_MONTH, 1);    // always advance by day
                        bAdvance = false;
                    }
                    while (m_iDay != t.get(iField))
                        t.add(Calendar.DAY_OF_MONTH, 1);    // move up by day
                }
                m_timeToFire = t.getTime().getTime();
                // if this time happens to have passed, then adjust properly
                if ((m_timeToFire / 1000) < ((new ApplianceTime()).getTime().getTime() / 1000)) {
                    DEBUG.snoop("Advancing timer to current time before resetting timer (fixed)");
                    // If the match is already past, the search starts again from now; the outer
                    // loop repeats until the fire time is not in the past.
                    t.setTime2(new ApplianceTime().getTime());
                }
            } while(m_timeToFire < (new ApplianceTime()).getTime().getTime());
        }
        DEBUG.snoopParent("New fire time: " + t.toString() + "  Ordering: " + m_lOrdering);
    }

    //-------------------------------------------------------------------
    // Fire Callback                                              fireCallback
    //-------------------------------------------------------------------
    public synchronized void fireCallback() {
        // Only one callback thread runs per timer; a fire that comes while the previous callback
        // is still running is dropped.
        if (null != m_thread)
            return;
        m_thread = new Thread(this, "callbackTimer" + getClass().getName());
        m_thread.setDaemon(isDaemon());
        m_thread.start();
    }
    
    //-------------------------------------------------------------------
    // Run()                                               run
    //-------------------------------------------------------------------
    public void run() {
        try {
            callbackOnTimer();
        } finally {
            synchronized(this) {
                // Cleared under the lock so the next fireCallback can start a new thread.
                m_thread = null;
            }
        }
    }

    //-------------------------------------------------------------------
    // is Daemon                                             isDaemon
    //-------------------------------------------------------------------
    public boolean isDaemon() {
        return true;
    }
    
    //-------------------------------------------------------------------
    // Callback on Timer: Override this                           callbackOnTimer
    //-------------------------------------------------------------------
    public abstract void callbackOnTimer();
}

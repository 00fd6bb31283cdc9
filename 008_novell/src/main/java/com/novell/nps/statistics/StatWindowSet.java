/*
 * Keeps a time-ordered list of StatWindow objects and answers queries by merging the windows still
 * inside the span into a new StatWindow. The list is guarded by the set's lock through the
 * synchronized update and sum. Both queries return the same merged window, and the caller picks
 * its figures through the XML method it calls on it.
 */
package com.novell.nps.statistics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The stat windows of the last span of time (five minutes unless given). Windows that began
 * before the span are dropped when a new window is added; the sums give the figures of the span.
 */
public class StatWindowSet implements Serializable
{
    public static final long DEFAULT_SPAN = 5L * 60 * 1000;

    private long span;
    private LinkedList windows = new LinkedList();

    public StatWindowSet()
    {
        this(DEFAULT_SPAN);
    }

    public StatWindowSet(long span)
    {
        this.span = span;
    }

    /** Adds a new (current) window. */
    public synchronized void update(StatWindow window)
    {
        windows.addLast(window);
        dropOld();
    }

    /**
     * Called only from update and sum, so the set's lock is always held here.
     */
    private void dropOld()
    {
        // Drops by start time: with span 300000 at time 1000000, a window started at 699999 goes
        // and one started at 700000 stays.
        long oldest = System.currentTimeMillis() - span;
        for (Iterator it = windows.iterator(); it.hasNext();)
        {
            if (((StatWindow) it.next()).getStart() < oldest)
                it.remove();
        }
    }

    private synchronized StatWindow sum()
    {
        dropOld();
        // The total is a new window, so reading it leaves the kept windows alone; through addAll
        // its start becomes the earliest kept start, or now when none are left.
        StatWindow total = new StatWindow(span);
        for (Iterator it = windows.iterator(); it.hasNext();)
            total.addAll((StatWindow) it.next());
        return total;
    }

    /** The access figures of the span, as one window. */
    public StatWindow getStats()
    {
        return sum();
    }

    /** The login and hit figures of the span, as one window. */
    public StatWindow getLoginPageHitStats()
    {
        return sum();
    }
}

/*
 * Tracks the data threads of one container request in three queues (waiting, ready and timed out),
 * all guarded by the list's monitor. A thread moves from waiting to ready when it reports
 * completion. It moves from waiting to timed out once a single deadline, fixed when the list is
 * built, has passed or the calling thread is interrupted. The container drains ready threads with
 * getNextReady, then the timed-out ones.
 */
package com.novell.nps.gadgetManager;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The asynchronous gadget threads of one container request. getNextReady waits for the next
 * thread to finish; a thread still running when the wait time (the portal setting
 * "Gadget Timeout", seconds, default 30) has passed counts as timed out.
 */
public class GadgetGetDataThreadList
{
    public static final long DEFAULT_TIMEOUT = 30L * 1000;

    private LinkedList m_waiting = new LinkedList();
    private LinkedList m_ready = new LinkedList();
    private LinkedList m_timedOut = new LinkedList();
    private long m_deadline;

    public GadgetGetDataThreadList()
    {
        long timeout = DEFAULT_TIMEOUT;
        try
        {
            // A setting of 45 gives 45,000 ms; zero, a negative value or any failure reading the
            // setting keeps the 30,000 ms default.
            int seconds = com.novell.nps.configManager.ConfigManager.getSingleIntSetting(
                GadgetManager.GADGET_TIMEOUT_PARAMETER, (int) (DEFAULT_TIMEOUT / 1000));
            if (seconds > 0)
                timeout = seconds * 1000L;
        }
        catch (Throwable t)
        {
            // no settings yet: keep the default
        }
        m_deadline = System.currentTimeMillis() + timeout;
    }

    public synchronized void addWaiting(GadgetGetDataThread thread)
    {
        if (thread.isFinished())
            m_ready.addLast(thread);
        else
            m_waiting.addLast(thread);
    }

    synchronized void threadFinished(GadgetGetDataThread thread)
    {
        // Only a thread still waiting moves; one already timed out stays in the timed-out queue,
        // and notifyAll wakes getNextReady either way.
        if (m_waiting.remove(thread))
            m_ready.addLast(thread);
        notifyAll();
    }

    /** True when no thread is left to hand out as ready. */
    public synchronized boolean isFinished()
    {
        expire();
        return m_ready.isEmpty() && m_waiting.isEmpty();
    }

    /** The next finished thread; waits up to the deadline, null when none finished by then. */
    public synchronized GadgetGetDataThread getNextReady()
    {
        while (m_ready.isEmpty() && !m_waiting.isEmpty())
        {
            long wait = m_deadline - System.currentTimeMillis();
            if (wait <= 0)
            {
                expire();
                break;
            }
            try
            {
                wait(wait);
            }
            catch (InterruptedException e)
            {
                // The interrupt flag is restored so expire sees it and moves every waiting thread
                // to the timed-out queue at once.
                Thread.currentThread().interrupt();
                expire();
                break;
            }
        }
        return m_ready.isEmpty() ? null : (GadgetGetDataThread) m_ready.removeFirst();
    }

    private void expire()
    {
        // Does nothing before the deadline unless the current thread is interrupted.
        if (System.currentTimeMillis() < m_deadline && !Thread.currentThread().isInterrupted())
            return;
        for (Iterator it = m_waiting.iterator(); it.hasNext();)
        {
            m_timedOut.addLast(it.next());
            it.remove();
        }
    }

    public synchronized boolean hasMoreTimedOut()
    {
        return !m_timedOut.isEmpty();
    }

    public synchronized GadgetGetDataThread getNextTimedOut()
    {
        return m_timedOut.isEmpty() ? null : (GadgetGetDataThread) m_timedOut.removeFirst();
    }
}

/*
 * Graphs CPU and memory history. initialize binds the two graphs, and the first readSettings that
 * finds a framework registers a 60-second TimerCallback whose tick calls readSettings again. Each
 * read fetches "cpu" and "memory" DataPoints, adds their current and peak values to the matching
 * graph, and repaints both graphs. uninitialize unregisters the timer before the parent tears
 * down, so ticks stop.
 */
package com.valrotec.client;

public class HTMLPanelImpl_PerformanceCPU extends HTMLPanelImpl implements BaseConstants
{
private static final String CPU_HISTORY = "PERFORMANCE CPU HISTORY";
private static final String MEM_HISTORY = "PERFORMANCE MEMORY HISTORY";

private NAGraph nagCPU = null;
private NAGraph nagMemory = null;

/**
 * Stays null until the first readSettings; the null test there keeps repeated reads from
 * registering a second callback.
 */
private TimerCallback m_callbackTimer = null;

    public int initialize()
    {
        nagCPU = (NAGraph)getWidget(CPU_HISTORY).getComponent();
        nagMemory = (NAGraph)getWidget(MEM_HISTORY).getComponent();

    // Let the parent finish initializing.
        return (super.initialize());
    }


    public int uninitialize(int iFlags)
    {
        if (null != m_callbackTimer)
            {
            m_fmwk.unregisterTimerCallback(m_callbackTimer);
            m_callbackTimer = null;
            }

    int iRet = super.uninitialize(iFlags);

        // remove cross-references.
        nagCPU = nagMemory = null;

        return (iRet);
    }


    public int readSettings()
    {
        // Without a framework there is nothing to fetch, so neither the timer nor the graphs are
        // touched.
        if (null == m_fmwk)
            return (super.readSettings());

        if (null == m_callbackTimer)
            {
            m_callbackTimer = new TimerCallback(this);
            ((callbackTimerBase)m_callbackTimer).setSeconds(60);
            m_fmwk.registerTimerCallback(m_callbackTimer);
            }

    DataPoints dptValues = null;
    double dCurrent = 0;
    double dPeak = 0;

    TAPReturnValue[] rgtrv = m_fmwk.get("cpu");

        // Only the first entry is used; after a failed fetch that graph gets no new point but is
        // still repainted.
        if(rgtrv[0].isSuccess())
            {
            dptValues = (DataPoints)((TAPValue)rgtrv[0]).getValue();
            dCurrent = dptValues.getCurrentValuedouble(0);
            dPeak = dptValues.getPeakValuedouble(0);
            nagCPU.addDataPoints(0, dCurrent, dPeak, 0, dptValues);
            }
        rgtrv = m_fmwk.get("memory");
        if(rgtrv[0].isSuccess())
            {
            dptValues = (DataPoints)((TAPValue)rgtrv[0]).getValue();
            dCurrent = dptValues.getCurrentValuedouble(0);
            dPeak = dptValues.getPeakValuedouble(0);
            nagMemory.addDataPoints(0, dCurrent, dPeak, 0, dptValues);
            }

        nagCPU.repaint();
        nagMemory.repaint();

        return (super.readSettings());
    }


    /**
     * Static nested class holding its owner explicitly; each tick reruns readSettings.
     */
    static class TimerCallback extends callbackTimerBase
    {
        private final HTMLPanelImpl_PerformanceCPU owner;

        TimerCallback(HTMLPanelImpl_PerformanceCPU pwner)
        {
            super();
            owner = pwner;
        }

        public void callbackOnTimer()
        {
            owner.readSettings();
        }
    };
}

/*
 * Graphs the connection history on a single graph. The first readSettings that finds a framework
 * registers a 60-second TimerCallback, whose tick calls readSettings again; each read fetches
 * "connections" DataPoints, adds the current and peak values to the graph and repaints it.
 * uninitialize unregisters the timer.
 */
package com.valrotec.client;

public class HTMLPanelImpl_PerformanceConnections extends HTMLPanelImpl implements BaseConstants
{
private static final String HISTORY = "PERFORMANCE CONNECTIONS HISTORY";

private NAGraph nag = null;

/**
 * Created lazily in readSettings; the null test there stops duplicate registrations.
 */
private TimerCallback m_callbackTimer = null;

    public int initialize()
    {
        nag = (NAGraph)getWidget(HISTORY).getComponent();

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
        nag = null;

        return (iRet);
    }


    public int readSettings()
    {
        // Without a framework there is nothing to fetch, so the timer and graph are left alone.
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

    TAPReturnValue[] rgtrv = m_fmwk.get("connections");

        // Only the first entry is read; a failed fetch adds no point, but the graph is still
        // repainted.
        if(rgtrv[0].isSuccess())
            {
            dptValues = (DataPoints)((TAPValue)rgtrv[0]).getValue();
            dCurrent = dptValues.getCurrentValuedouble(0);
            dPeak = dptValues.getPeakValuedouble(0);
            nag.addDataPoints(0, dCurrent, dPeak, 0, dptValues);
            }

        nag.repaint();

        return (super.readSettings());
    }


    /**
     * Each tick from this callback reruns readSettings on its owner.
     */
    static class TimerCallback extends callbackTimerBase
    {
        private final HTMLPanelImpl_PerformanceConnections owner;

        TimerCallback(HTMLPanelImpl_PerformanceConnections pwner)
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

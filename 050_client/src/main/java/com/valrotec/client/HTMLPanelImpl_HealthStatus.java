/*
 * Shows appliance health as a tree, together with up time and start time, and refreshes them every
 * 10 seconds. initialize binds the three widgets and registers a TimerCallback, whose tick calls
 * updateSettings(false); readSettings calls it with true to force a redraw. updateSettings fetches
 * "time up", "time start" and "health" from the framework and rebuilds the tree only when
 * dataIsNotChanged finds a difference from the last fetch, which is kept in m_rgtrvPrevious.
 * updateSettings and uninitialize are synchronized, so a tick cannot interleave with teardown, and
 * a tick that runs after teardown stops at the null check.
 */
package com.valrotec.client;

import java.util.Calendar;

public class HTMLPanelImpl_HealthStatus extends HTMLPanelImpl implements BaseConstants,NATreeNodeCallback
{
/**
 * Widget names looked up in initialize; they must match the page.
 */
private static final String STATUS = "HEALTH STATUS";
private static final String TIMESTART = "STATUS START TIME";
private static final String TIMEUP = "STATUS UP TIME";

private HTMLWidgetContainer m_Status = null;
private HTMLWidgetContainer m_TimeUp = null;
private HTMLWidgetContainer m_TimeStart = null;

private TimerCallback m_callbackTimer = null;

    public int initialize()
    {
        m_Status = getWidget(STATUS);
        m_TimeUp = getWidget(TIMEUP);
        m_TimeStart = getWidget(TIMESTART);

        // The timer holds this panel and calls back every 10 seconds once registered with the
        // framework.
        m_callbackTimer = new TimerCallback(this);
        ((callbackTimerBase)m_callbackTimer).setSeconds(10);
        m_fmwk.registerTimerCallback(m_callbackTimer);

    // Let the parent finish initializing.
        return (super.initialize());
    }


    public synchronized int uninitialize(int iFlags)
    {
        // Stops further ticks before teardown; a tick already waiting on the lock will find
        // m_Status null and return early.
        m_fmwk.unregisterTimerCallback(m_callbackTimer);

    int iRet = super.uninitialize(iFlags);

        // remove cross-references.
        m_Status = m_TimeUp = m_TimeStart = null;
        m_callbackTimer = null;
        m_rgtrvPrevious = null;

        return (iRet);
    }


    public int readSettings()
    {
        return (updateSettings(true));
    }


    /**
     * The last "health" result, compared with each new fetch to skip redraws; clearing it in
     * uninitialize makes the first update after the next initialize redraw.
     */
    private TAPReturnValue[] m_rgtrvPrevious = null;

    public synchronized int updateSettings(boolean bClearFirst)
    {
        // Defer updating until we really have something to update with.
        if (null == m_fmwk  ||  null == m_Status)
            return (200001);

        TAPReturnValue[] rgtrv;

        // Only the first entry of each time result is read; the start time is formatted with FULL
        // date and LONG time styles using the ApplianceTime's own formatter.
        if(null != (rgtrv = m_fmwk.get("time up")))
            if (rgtrv[0].isSuccess())
                m_TimeUp.setStringData(((TAPValue)rgtrv[0]).getStringValue());

        if(null != (rgtrv = m_fmwk.get("time start")))
            if (rgtrv[0].isSuccess())
                {
                ApplianceTime atTime = (ApplianceTime) ((TAPValue)rgtrv[0]).getValue();
                m_TimeStart.setStringData(
                    atTime.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.LONG).format(atTime.getTime()));
                }

        // The new result becomes m_rgtrvPrevious whether or not it changed, so each check compares
        // against the latest fetch.
        rgtrv = m_fmwk.get("health");
    NAHealthTree nahtStatus = (NAHealthTree)m_Status.getComponent();

        // Only update if the data has changed
        if (false == bClearFirst  &&  true == dataIsNotChanged(rgtrv, m_rgtrvPrevious))
            {
            m_rgtrvPrevious = rgtrv;
            return (200001);
            }
        else
            m_rgtrvPrevious = rgtrv;

        // Entry 0 holds the summary and entries 1 onward hold categories; the tree is cleared only
        // when the summary succeeded, so after a failed summary the categories are added to the
        // existing nodes.
        if (rgtrv[0].isSuccess())
            {
            nahtStatus.clear();
            nahtStatus.addSummaryNode((HealthValue)((TAPValue)rgtrv[0]).getValue());
            }

        for (int i=1; i < rgtrv.length; i++)
            if (rgtrv[i].isSuccess())
                nahtStatus.addCategoryNode((HealthValue)((TAPValue)rgtrv[i]).getValue());

        // The tree is expanded and redrawn once all nodes have been added.
        nahtStatus.expandNode((NATreeNode)null);
        nahtStatus.updateDisplay();

        return (200001);
    }

    /**
     * A static nested class with an explicit owner, so the framework's timer reaches the panel
     * only through this reference.
     */
    static class TimerCallback extends callbackTimerBase
    {
        private final HTMLPanelImpl_HealthStatus owner;

        TimerCallback(HTMLPanelImpl_HealthStatus pwner)
        {
            super();
            owner = pwner;
        }

        public void callbackOnTimer()
        {
            owner.updateSettings(false);
        }
    }

    /**
     * Only request type 5 returns 1; every other type returns 0.
     */
    public int request(NATreeNodeRequest request)
    {
        int iRet = 0;

        // Only request type 5 is answered positively.
        switch(request.iType)
        {
            case 5:
            {
                iRet = 1;
                break;
            }
        }
        return(iRet);
    }

    /**
     * Returns true when the two results hold the same data: two null arrays match, arrays of
     * different length differ, and otherwise entries are compared by position, where null matches
     * only null and non-null entries are compared by HealthValue.equals on their values. Example:
     * three previous entries and four current entries return false; equal lengths that first
     * differ at index 2 return false at i=2.
     */
    public boolean dataIsNotChanged(TAPReturnValue[] rgtrvCurrent, TAPReturnValue[] rgtrvPrevious)
    {
        if (null == rgtrvPrevious)
            if (null == rgtrvCurrent)
                return (true);  // Nothing is changing; don't change it.
            else
                return (false); // Prev was null, cur was not.
        else
            if (null == rgtrvPrevious)
                return (true);  // No data previously
            else if (rgtrvCurrent.length != rgtrvPrevious.length)
                return (false); // Length of data changed
            else    // Prev != null && cur != null && rg.length == rg.length
                {
                // iterate through each data element.
                for (int i=0; i < rgtrvCurrent.length; i++)
                    {
                    if (null == rgtrvPrevious[i])
                        {
                        // Prev was null; continue only if cur is also null
                        if (null == rgtrvCurrent[i])
                            continue;
                        else
                            return (false);
                        }
                    else
                        {
                        // Prev value was !null; only continue if field is !null
                        if (null == rgtrvCurrent[i])
                            return (false);
                        else
                            {
                            // Every entry is cast to TAPValue and its value to HealthValue, so the
                            // arrays must come from the "health" query.
                            HealthValue healthCur = (HealthValue)((TAPValue)rgtrvCurrent[i]).getValue();
                            HealthValue healthPrev = (HealthValue)((TAPValue)rgtrvPrevious[i]).getValue();
                            if (null == healthPrev)
                                {
                                // Prev was null; continue only if cur is also null
                                if (null == healthCur)
                                    continue;
                                else
                                    return (false);
                                }
                            else
                                {
                                // Prev value was !null; only continue if field is !null
                                if (null == healthCur)
                                    return (false);
                                else
                                    {
                                    // only continue if field contains same obj data
                                    if (healthCur.equals(healthPrev))
                                        continue;
                                    else
                                        return (false);
                                    }
                                }
                            }
                        }
                    }
                }

        return (true);
        }
    }

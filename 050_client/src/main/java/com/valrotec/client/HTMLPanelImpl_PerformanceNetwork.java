/*
 * Graphs network data for all adapters together or for one chosen adapter. initialize fills the
 * adapter choice from the framework's "adapters" list after an "All Adapters" entry whose value is
 * empty, and binds the graph. readSettings maps an empty selection to "Total", fetches "network "
 * plus that name, and adds the current and peak values to the graph. It runs on every 60-second
 * tick of a TimerCallback registered on the first read and on every selection change, and it is
 * synchronized so those two callers do not update the graph at the same time.
 */
package com.valrotec.client;

import java.awt.Choice;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HTMLPanelImpl_PerformanceNetwork extends HTMLPanelImpl implements BaseConstants
{
private static final String HISTORY = "PERFORMANCE NETWORK HISTORY";
private static final String ADAPTERS = "PERFORMANCE NETWORK ADAPTERS";

/**
 * Kept in a field so uninitialize can remove the same listener instance it added.
 */
NetworkItemListener itemListener = null;
NAGraph nag = null;
NAChoice choiceAdapters = null;
int m_iAdapters = 0;

private TimerCallback m_callbackTimer = null;

    public int initialize()
    {
        itemListener = new NetworkItemListener();
        choiceAdapters = ((NAChoice)getWidget(ADAPTERS).getComponent());
        choiceAdapters.addItemListener(itemListener);

        choiceAdapters.clearData();
        choiceAdapters.addDataDisplay(new TAPValue(""),"All Adapters");
        // set a default for the NAChoice control, in case we never click on it.
        choiceAdapters.setOriginalData(choiceAdapters.getData(0));

        // Unlike readSettings, this code uses m_fmwk without a null check, so the framework must
        // be set before initialize runs.
        TAPReturnValue[] rgtrv = m_fmwk.get("adapters");
        if(rgtrv[0].isSuccess())
            {
            // get a list of all the adapters on this server
            if (rgtrv.length > 1)
                for(int i=0;i < rgtrv.length;i++)
                    choiceAdapters.addDataDisplay(rgtrv[i], ((TAPValue)rgtrv[i]).getStringValue());
            else
                {
                // if there's only one adapter, disable and hide the menu.
                ((Component)choiceAdapters).setEnabled(false);
                ((Component)choiceAdapters).setVisible(false);
                }
            }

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
        ((Choice)choiceAdapters).removeItemListener(itemListener);
        choiceAdapters = null;
        itemListener = null;

        return (iRet);
    }


    public synchronized int readSettings()
    {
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

    // Example: "All Adapters" carries "" and gives the query "network Total", while choosing an
    // adapter named "eth1" gives "network eth1".
    String sCurrentChoiceString = choiceAdapters.getData().getStringValue();
    String sAdapter = "Total";

        if (sCurrentChoiceString.length() != 0)
            sAdapter = sCurrentChoiceString;

    TAPReturnValue[] rgtrv = m_fmwk.get("network " + sAdapter);
        if(rgtrv[0].isSuccess())
            {
            dptValues = (DataPoints)((TAPValue)rgtrv[0]).getValue();
            dCurrent = dptValues.getCurrentValuedouble(0);
            dPeak = dptValues.getPeakValuedouble(0);
            nag.addDataPoints(0, dCurrent, dPeak, 0, dptValues, sAdapter);
            }

        nag.repaint();

        return (super.readSettings());
    }


    /**
     * An inner class, so it can compare the event source with this panel's choiceAdapters; only
     * events from that choice trigger a refresh.
     */
    public class NetworkItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent ie)
        {
        Object choiceCaller = ie.getSource();
            if (choiceCaller instanceof NAChoice &&
                choiceCaller == choiceAdapters)
                readSettings();
        }
    }

    /**
     * Static nested timer holding its owner explicitly; each tick reruns readSettings for the
     * current selection.
     */
    static class TimerCallback extends callbackTimerBase
    {
        private final HTMLPanelImpl_PerformanceNetwork owner;

        TimerCallback(HTMLPanelImpl_PerformanceNetwork pwner)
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

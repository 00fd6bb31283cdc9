/*
 * Subclasses must supply init and shutdown, while refreshSettings is already given as a no-op; the
 * class adds no state and no getters of its own.
 */
package com.novell.nps.statistics;

import com.novell.nps.PortalBean;

import java.io.Serializable;

/**
 * Base of the statistics beans. The StatBroker makes one instance of each configured bean class
 * and reads every bean property (getter returning a Stat) as a statistic; a bean starts in init
 * and stops in shutdown. It has no getters of its own, so that only the bean's stats are found.
 */
public abstract class StatBean implements PortalBean, Serializable
{
    public abstract void init();

    public abstract void shutdown();

    /** Stats read their settings when they use them, so there is nothing to refresh here. */
    public void refreshSettings()
    {
    }
}

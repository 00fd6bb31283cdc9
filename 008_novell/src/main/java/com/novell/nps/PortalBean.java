/*
 * Three calls make up a plug-in bean's lifecycle: init, refreshSettings when settings change, and
 * shutdown.
 */
package com.novell.nps;

/**
 * A plug-in bean of the portal (statistics, logging or SNMP bean) that its manager starts,
 * tells about changed settings and shuts down.
 */
public interface PortalBean
{
    public void init();

    public void refreshSettings();

    public void shutdown();
}

/*
 * Builds one listener whose constructor signs it up for every refresh event class by class name.
 * It then turns each event from another server into the matching static ConfigManager refresh call
 * by testing the event's class in turn. Events that carry a DN refresh just that object, and a
 * null DN refreshes every object of that kind. Any failure during a refresh is logged and kept
 * inside onPortalEvent.
 */
package com.novell.nps.configManager;

import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;

/**
 * Keeps this portal's configuration current when another portal server of the farm changed it:
 * the Refresh...Event that server posts to all servers makes the matching ConfigManager.refreshLocal
 * method run here. Events posted by this server itself are skipped, since the server that posts a
 * refresh has already done it locally.
 */
public class ConfigUpdateListener implements PortalEventListener
{
    private static final String DT = "ConfigUpdateListener";

    /**
     * Lists the events this server listens for. The list must match the instanceof chain in
     * onPortalEvent: a class missing from this list is never delivered, and one missing from the
     * chain is received but does nothing.
     */
    private static final Class[] EVENTS = {
        RefreshPortalGroupEvent.class, RefreshModuleEvent.class, RefreshCommunityEvent.class,
        RefreshPortalSchemeEvent.class, RefreshPortalGadgetEvent.class, RefreshPortalSettingsEvent.class,
        RefreshLoggingManagerEvent.class, RefreshSnmpManagerEvent.class, RefreshStatBrokerEvent.class,
        RefreshSyncGadgetsEvent.class, RefreshSkinCacheEvent.class, RefreshStylesheetCacheEvent.class,
        RefreshInheritCacheEvent.class, RefreshiManagerTaskListEvent.class
    };

    public ConfigUpdateListener()
    {
        // Registration happens in the constructor, so listening starts as soon as an instance is
        // made; each new instance registers again.
        for (int i = 0; i < EVENTS.length; i++)
            PortalEventManager.registerEventListener(this, EVENTS[i].getName());
    }

    public void onPortalEvent(PortalEvent event)
    {
        if (event.isLocalEvent())
            return;
        try
        {
            if (event instanceof RefreshPortalGroupEvent)
            {
                String dn = ((RefreshPortalGroupEvent) event).getDN();
                // A null DN means all portal groups are reloaded, not just one.
                if (dn == null)
                    ConfigManager.refreshLocalPortalGroups();
                else
                    ConfigManager.refreshLocalPortalGroup(dn);
            }
            else if (event instanceof RefreshModuleEvent)
            {
                String dn = ((RefreshModuleEvent) event).getDN();
                if (dn == null)
                    ConfigManager.refreshLocalModules();
                else
                    ConfigManager.refreshLocalModule(dn);
            }
            else if (event instanceof RefreshCommunityEvent)
                ConfigManager.refreshLocalPortalCommunity(((RefreshCommunityEvent) event).getDN());
            else if (event instanceof RefreshPortalSchemeEvent)
            {
                RefreshPortalSchemeEvent e = (RefreshPortalSchemeEvent) event;
                // A single scheme is refreshed by both its DN and its GUID from the event.
                if (e.getDN() == null)
                    ConfigManager.refreshLocalPortalSchemes();
                else
                    ConfigManager.refreshLocalPortalScheme(e.getDN(), e.getGUID());
            }
            else if (event instanceof RefreshPortalGadgetEvent)
            {
                String dn = ((RefreshPortalGadgetEvent) event).getDN();
                if (dn == null)
                    ConfigManager.refreshLocalPortalGadgets();
                else
                    ConfigManager.refreshLocalPortalGadget(dn);
            }
            else if (event instanceof RefreshPortalSettingsEvent)
                ConfigManager.refreshLocalPortalSettings();
            else if (event instanceof RefreshLoggingManagerEvent)
                ConfigManager.refreshLocalLoggingManager();
            else if (event instanceof RefreshSnmpManagerEvent)
                ConfigManager.refreshLocalSnmpManager();
            else if (event instanceof RefreshStatBrokerEvent)
                ConfigManager.refreshLocalStatBroker();
            else if (event instanceof RefreshSyncGadgetsEvent)
                ConfigManager.refreshLocalSyncGadgets();
            else if (event instanceof RefreshSkinCacheEvent)
                ConfigManager.refreshLocalSkinCache();
            else if (event instanceof RefreshStylesheetCacheEvent)
                ConfigManager.refreshLocalStylesheetCache();
            else if (event instanceof RefreshInheritCacheEvent)
                ConfigManager.clearInheritCache();
            else if (event instanceof RefreshiManagerTaskListEvent)
                ConfigManager.refreshLocaliManagerTaskList();
        }
        catch (Exception e)
        {
            // A failed refresh is logged at high level and does not reach the event manager. The
            // local configuration then stays as it was until the next event.
            Debug.log(DT, Debug.LOG_HIGH, e);
        }
    }
}

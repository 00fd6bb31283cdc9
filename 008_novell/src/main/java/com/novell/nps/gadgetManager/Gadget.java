/*
 * Contract for a portal service built from its directory configuration: init receives that
 * configuration, createGadgetInstance builds one instance for a given assignment and portal
 * session, and the DN accessors hold the service's directory name.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.sessionManager.PortalSession;

/**
 * A gadget (service) of the portal as configured in the directory: it makes the gadget instances
 * of a session. DefaultGadgetImpl is the implementation the portal uses.
 */
public interface Gadget
{
    public void init(GadgetConfig gadgetConfig);

    public GadgetInstance createGadgetInstance(GadgetAssignment gadgetAssign, PortalSession session);

    public String getGadgetDN();

    public void setGadgetDN(String gadgetDN);
}

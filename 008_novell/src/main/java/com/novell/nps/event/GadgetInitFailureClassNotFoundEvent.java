/*
 * Event carrying the DN of a gadget whose initialisation failed because its class was not found.
 * The no-argument constructor leaves the DN null.
 */
package com.novell.nps.event;

/**
 * Posted when a gadget cannot be initialised (class not found); holds the DN of the gadget.
 */
public class GadgetInitFailureClassNotFoundEvent extends DefaultPortalEventImpl
{
    protected String gadgetDN;

    public GadgetInitFailureClassNotFoundEvent()
    {
    }

    public GadgetInitFailureClassNotFoundEvent(String gadgetDN)
    {
        this.gadgetDN = gadgetDN;
    }

    public String getGadgetDN()
    {
        return gadgetDN;
    }
}

/*
 * Event carrying the DN of a gadget whose creation failed because its class was not found. The
 * no-argument constructor leaves the DN null.
 */
package com.novell.nps.event;

/**
 * Posted when a gadget cannot be created (class not found); holds the DN of the gadget.
 */
public class GadgetCreateFailureClassNotFoundEvent extends DefaultPortalEventImpl
{
    protected String gadgetDN;

    public GadgetCreateFailureClassNotFoundEvent()
    {
    }

    public GadgetCreateFailureClassNotFoundEvent(String gadgetDN)
    {
        this.gadgetDN = gadgetDN;
    }

    public String getGadgetDN()
    {
        return gadgetDN;
    }
}

/*
 * Event carrying the DN of a gadget whose initialisation failed at instantiation. The no-argument
 * constructor leaves the DN null.
 */
package com.novell.nps.event;

/**
 * Posted when a gadget cannot be initialised (instantiation failed); holds the DN of the gadget.
 */
public class GadgetInitFailureInstantiationEvent extends DefaultPortalEventImpl
{
    protected String gadgetDN;

    public GadgetInitFailureInstantiationEvent()
    {
    }

    public GadgetInitFailureInstantiationEvent(String gadgetDN)
    {
        this.gadgetDN = gadgetDN;
    }

    public String getGadgetDN()
    {
        return gadgetDN;
    }
}

/*
 * Event carrying the DN of a gadget whose creation failed at instantiation. The no-argument
 * constructor leaves the DN null.
 */
package com.novell.nps.event;

/**
 * Posted when a gadget cannot be created (instantiation failed); holds the DN of the gadget.
 */
public class GadgetCreateFailureInstantiationEvent extends DefaultPortalEventImpl
{
    protected String gadgetDN;

    public GadgetCreateFailureInstantiationEvent()
    {
    }

    public GadgetCreateFailureInstantiationEvent(String gadgetDN)
    {
        this.gadgetDN = gadgetDN;
    }

    public String getGadgetDN()
    {
        return gadgetDN;
    }
}

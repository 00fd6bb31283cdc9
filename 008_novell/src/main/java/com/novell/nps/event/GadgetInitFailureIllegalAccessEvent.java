/*
 * Event carrying the DN of a gadget whose initialisation failed on illegal access. The no-argument
 * constructor leaves the DN null.
 */
package com.novell.nps.event;

/**
 * Posted when a gadget cannot be initialised (illegal access); holds the DN of the gadget.
 */
public class GadgetInitFailureIllegalAccessEvent extends DefaultPortalEventImpl
{
    protected String gadgetDN;

    public GadgetInitFailureIllegalAccessEvent()
    {
    }

    public GadgetInitFailureIllegalAccessEvent(String gadgetDN)
    {
        this.gadgetDN = gadgetDN;
    }

    public String getGadgetDN()
    {
        return gadgetDN;
    }
}

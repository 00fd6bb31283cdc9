/*
 * Event carrying the DN of a gadget whose creation failed on illegal access. The no-argument
 * constructor leaves the DN null.
 */
package com.novell.nps.event;

/**
 * Posted when a gadget cannot be created (illegal access); holds the DN of the gadget.
 */
public class GadgetCreateFailureIllegalAccessEvent extends DefaultPortalEventImpl
{
    protected String gadgetDN;

    public GadgetCreateFailureIllegalAccessEvent()
    {
    }

    public GadgetCreateFailureIllegalAccessEvent(String gadgetDN)
    {
        this.gadgetDN = gadgetDN;
    }

    public String getGadgetDN()
    {
        return gadgetDN;
    }
}

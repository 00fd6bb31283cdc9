/*
 * Event wrapping the GadgetInfo of a gadget about to produce its data. The reference is stored as
 * given and is null from the no-argument constructor.
 */
package com.novell.nps.event;

import com.novell.nps.gadgetManager.GadgetInfo;

/**
 * Posted before a gadget of a container produces its data.
 */
public class GetDataBeginEvent extends DefaultPortalEventImpl
{
    protected GadgetInfo gadgetInfo;

    public GetDataBeginEvent()
    {
    }

    public GetDataBeginEvent(GadgetInfo gadgetInfo)
    {
        this.gadgetInfo = gadgetInfo;
    }

    public GadgetInfo getGadgetInfo()
    {
        return gadgetInfo;
    }
}

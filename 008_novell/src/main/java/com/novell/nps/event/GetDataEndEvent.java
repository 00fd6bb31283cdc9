/*
 * Event wrapping the GadgetInfo of a gadget that has produced its data. The reference is stored as
 * given and is null from the no-argument constructor.
 */
package com.novell.nps.event;

import com.novell.nps.gadgetManager.GadgetInfo;

/**
 * Posted after a gadget of a container produces its data.
 */
public class GetDataEndEvent extends DefaultPortalEventImpl
{
    protected GadgetInfo gadgetInfo;

    public GetDataEndEvent()
    {
    }

    public GetDataEndEvent(GadgetInfo gadgetInfo)
    {
        this.gadgetInfo = gadgetInfo;
    }

    public GadgetInfo getGadgetInfo()
    {
        return gadgetInfo;
    }
}

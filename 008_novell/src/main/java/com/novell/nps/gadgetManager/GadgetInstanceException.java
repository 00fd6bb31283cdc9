/*
 * Checked portal exception a gadget instance raises; the no-argument constructor passes a null
 * message to PortalException, and the other passes its message through.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.PortalException;

/**
 * Thrown by a gadget instance when it cannot produce its data or handle a request; a portal
 * exception, so the gadget manager handles it with the other portal errors.
 */
public class GadgetInstanceException extends PortalException
{
    public GadgetInstanceException()
    {
        super(null);
    }

    public GadgetInstanceException(String sMessage)
    {
        super(sMessage);
    }
}

package com.novell.nps.gadgetManager;

/**
 * Thrown by a gadget instance when it cannot produce its data or handle a request.
 */
public class GadgetInstanceException extends Exception
{
    public GadgetInstanceException()
    {
        super();
    }

    public GadgetInstanceException(String sMessage)
    {
        super(sMessage);
    }
}

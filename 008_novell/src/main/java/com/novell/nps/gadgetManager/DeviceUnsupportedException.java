/*
 * Checked exception a service raises when it cannot serve the requesting device; it carries only
 * an optional message.
 */
package com.novell.nps.gadgetManager;

/**
 * Thrown when a service does not support the device the request comes from.
 */
public class DeviceUnsupportedException extends Exception
{
    public DeviceUnsupportedException()
    {
        super();
    }

    public DeviceUnsupportedException(String sMessage)
    {
        super(sMessage);
    }
}

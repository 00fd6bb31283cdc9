/*
 * Four callbacks share one signature: type name, event name, arguments, flags and context. Only
 * eventVeto returns a value, a boolean answer to the event.
 */
package com.valrotec.server;

import com.valrotec.client.TAPNamedValue;

/**
 * Listener of appliance events, registered by event name with the event coordinator.
 */
public interface InterfaceTAPEventListener
{
    public void eventPreNotify(String sTypeName, String sName, TAPNamedValue[] rgArgs, int iFlags, Context clsContext);

    public void eventPostNotify(String sTypeName, String sName, TAPNamedValue[] rgArgs, int iFlags, Context clsContext);

    public boolean eventVeto(String sTypeName, String sName, TAPNamedValue[] rgArgs, int iFlags, Context clsContext);

    public void eventCustom(String sTypeName, String sName, TAPNamedValue[] rgArgs, int iFlags, Context clsContext);
}

/*
 * Declares the start-up hook a portal service gets, called with the session it serves.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.sessionManager.PortalSession;

/**
 * A provider of portal services, named in the setting "ServiceProviders"; ServiceManager makes
 * one per session and starts it with the session.
 */
public interface ServiceProvider
{
    public void init(PortalSession session);
}

/*
 * Event wrapping the PortalSession whose request has ended. The session reference is stored as
 * given and is null from the no-argument constructor.
 */
package com.novell.nps.event;

import com.novell.nps.sessionManager.PortalSession;

/**
 * Posted when the portal ends serving a request of a session.
 */
public class PortalRequestEndEvent extends DefaultPortalEventImpl
{
    protected PortalSession session;

    public PortalRequestEndEvent()
    {
    }

    public PortalRequestEndEvent(PortalSession session)
    {
        this.session = session;
    }

    public PortalSession getSession()
    {
        return session;
    }
}

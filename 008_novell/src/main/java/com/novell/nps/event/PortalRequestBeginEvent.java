/*
 * Event wrapping the PortalSession whose request is starting. The session reference is stored as
 * given and is null from the no-argument constructor.
 */
package com.novell.nps.event;

import com.novell.nps.sessionManager.PortalSession;

/**
 * Posted when the portal begins serving a request of a session.
 */
public class PortalRequestBeginEvent extends DefaultPortalEventImpl
{
    protected PortalSession session;

    public PortalRequestBeginEvent()
    {
    }

    public PortalRequestBeginEvent(PortalSession session)
    {
        this.session = session;
    }

    public PortalSession getSession()
    {
        return session;
    }
}

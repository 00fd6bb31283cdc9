/*
 * Event naming the portal session that timed out; the no-argument constructor leaves that session
 * null.
 */
package com.novell.nps.sessionManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * Posted by a portal session when it times out.
 */
public class PortalSessionTimeoutEvent extends DefaultPortalEventImpl
{
    protected PortalSession session;

    public PortalSessionTimeoutEvent()
    {
    }

    public PortalSessionTimeoutEvent(PortalSession session)
    {
        this.session = session;
    }

    public PortalSession getSession()
    {
        return session;
    }
}

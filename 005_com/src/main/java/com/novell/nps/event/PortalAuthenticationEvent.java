package com.novell.nps.event;

import com.novell.nps.sessionManager.PortalSession;

/**
 * <p>This class is used by the Login and Logout events.  Listeners will use
 * this object to get the PortalSession.</p>
 */
public class PortalAuthenticationEvent extends DefaultPortalEventImpl {

    /**
     * This class is meant to be extended, so constructor can't be private.
     */
    public PortalAuthenticationEvent() {
    }
    
    /**
     * <p>This is the constructor for the object which requires
     * a PortalSession object to be passed in.</p>
     *
     * @param session to associate with this event
     */
    public PortalAuthenticationEvent(PortalSession session) {
        // The session may be null here, and getUserName would then throw a NullPointerException.
        this.session = session;
    }
    
    /**
     * Get the User's DN
     *
     * @return String of the user name
     */
    public String getUserName() {
        // Reads the DN from the live session on every call, unlike the logout event, which caches
        // it.
        return this.session.getUserDN();
    }

    /** 
     * Get the PortalSession.
     *
     * @return PortalSession object
     */
    public PortalSession getPortalSession() {
        return session;
    }
    protected PortalSession session;
}

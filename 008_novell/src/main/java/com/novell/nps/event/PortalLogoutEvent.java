/*
 * Logout event that clears the session's login time and takes a copy of the user name at
 * construction, so getUserName answers from that copy instead of the session.
 */
package com.novell.nps.event;

import com.novell.nps.sessionManager.PortalSession;

/**
 * This class is basically a subclass of the PortalAuthenticationEvent.
 * It makes the user specified with its constructor available upon 
 * authentication.  
 */
public class PortalLogoutEvent extends PortalAuthenticationEvent {
    /**
     * Starts empty, so after the no-arg constructor getUserName returns an empty name rather than
     * null.
     */
    private String username = "";
    /**
     * This constructors method will construct the event with the data/object specified.
     * Access the user object/getUserName method for getting the account name of the user
     * @param session authenticated users portal session object.
     */
    public PortalLogoutEvent(PortalSession session) {
    	this.session = session;
		session.clearLoginTime();
		username = session.getUserName();
	} 

    public String getUserName() {
        return username;
    }
    
    /**
     * Do not call this method.  It is here only for serialization 
     * purposes.
     */
    public PortalLogoutEvent(){
    }
    
}

/*
 * Login event that records the login time on the user's session when it is created, and exposes
 * the browser address stored in that session.
 */
package com.novell.nps.event;

import com.novell.nps.sessionManager.PortalSession;

import java.util.Date;

/**
 * This class is basically a subclass of the PortalAuthenticationEvent.
 * It makes the user specified with its constructor available upon 
 * authentication.  
 */
public class PortalLoginEvent extends PortalAuthenticationEvent {
    
    /**
     * This constructors method will construct the event with the data/object specified.
     * @param session authenticated users portal session object.
     */
    public PortalLoginEvent(PortalSession session) {
    	this.session = session;
		// The session is changed at construction time, so building this event is what stamps the
		// login; a null session throws here.
		session.setLoginTime(new Date());
	}
    /**
     * Do not call this method.  It is here only for serialization 
     * purposes.
     */
    public PortalLoginEvent(){
    }
	
    public String getBrowserAddr() {
    	return (String) session.getAttribute("BROWSER_ADDR");
    }
}

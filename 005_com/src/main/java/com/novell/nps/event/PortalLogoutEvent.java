package com.novell.nps.event;

import com.novell.emframe.fw.FwUtils;
import com.novell.nps.sessionManager.PortalSession;

/**
 * <p>This class is used to notify that the user has logged out.</p>
 *
 */
public class PortalLogoutEvent extends PortalAuthenticationEvent {

    /**
     * <p>This is the constructor for the object which requires
     * a PortalSession object to be passed in.</p>
     */
    public PortalLogoutEvent(PortalSession session) {
        // Login time is cleared and the DN captured here, so getUserName still works after the
        // session is torn down.
        this.session = session;
	FwUtils.clearLoginTime(session);
        username = session.getUserDN();
    }


    /**
     * Get the cached username
     */
    public String getUserName() {
	return username;
    }

    public PortalLogoutEvent() {
    }

    /**
     * Empty string is what the no-argument constructor leaves for getUserName.
     */
    private String username="";
    
}

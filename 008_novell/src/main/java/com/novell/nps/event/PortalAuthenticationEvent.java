/*
 * Carries an authenticated user's PortalSession through the event system, so listeners can read
 * the account name and the session itself. The user name is read live from the session and is not
 * stored on the event.
 */
package com.novell.nps.event;

import com.novell.nps.sessionManager.PortalSession;

/**
 * This event class makes available the authenticated users account name and
 * their PortalSession object.   This PortalSession object can be used
 * to obtain them to their user directory entry.  NOTE: this implies there
 * needs to be a valid connection to the directory server when accessing the
 * PortalSession object.  
 */
public class PortalAuthenticationEvent extends DefaultPortalEventImpl {
	/**
	 * Set by the one-argument constructor or directly by subclasses; the no-arg constructor leaves
	 * it null.
	 */
	protected PortalSession session;
	/**
	 * Constructs a new PortalAuthenticationEvent.  The authenticated users 
	 * PortalSession object will be passed to this event object.  Typically
	 * this constructor is called by subclasses of this class such as 
	 * {@see PortalLoginEvent}.
	 */
	public PortalAuthenticationEvent(PortalSession session) {
		this.session = session;
	}
	/**
	 * Constructs a new PortalAuthenticationEvent.  <b>NOTE: do not use this
	 * constructor for creating a PortalAuthenticationEvent object.</b>
	 */
	public PortalAuthenticationEvent() {
	}
	/**
	 * Returns the authenticated users account name.
	 */
	public String getUserName() {
		// Delegates to the session, so a session must have been set first.
		return session.getUserName();
	}
	/**
	 * Returns the authenticated users PortalSession object.
	 */
	public PortalSession getPortalSession() {
		return session;
	}
}

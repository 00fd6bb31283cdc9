package com.novell.emframe.dev;

import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.util.EventObject;

/**
 * An event object that should be passed between the notifier and the event to minimize runtime creation.   This object can be
 * subclassed and specialized to support various situations.  The notifiers need to be specifically designed to ensure that the classes
 * being injected into coorespond directly with those being notified.
 */
public class AuthBrokerEvent
              extends EventObject
{
	private static final long serialVersionUID = 1L;
	
	protected AuthenticationBroker m_authBroker = null;

	protected DirAuthenticator     m_dirAuth    = null;

	/**
	 * Identifies the authentication protocol
	 */
	protected String               m_protocolId = null;

	/**
	 * Creates the event with the broker as its source
	 */
	public AuthBrokerEvent(AuthenticationBroker ev, DirAuthenticator da, String protocolId)
	{
	    // The broker is both the event source and the stored reference.
	    super(ev);
        m_authBroker = ev;
        m_dirAuth = da;
        m_protocolId = protocolId;
	}

	/**
	 * Accessor to the <code>AuthenticationBroker</code> that spawned the event
	 */
	public AuthenticationBroker getAuthBroker()
	{
		return m_authBroker;
	}

	/**
	 * Accessor to the <code>ManagementServiceSet</code> of the <code>DirAuthenticator</code>
	 */
	public ManagementServiceSet getManagementServiceSet()
	{
		// Throws a NullPointerException if the event was built without a directory authenticator.
		return m_dirAuth.getManagementServicesSet();
	}
	
	/**
	 * String identifying the authenticator.  It is unique for each protocol that is being serviced by the
	 * <code>AuthenticationBroker </code>
	 */
	public String getProtocolId()
	{
		return m_protocolId;
	}
}

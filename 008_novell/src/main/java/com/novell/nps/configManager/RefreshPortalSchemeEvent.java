package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that a portal scheme has to be refreshed. The event carries
 * the distinguished name and the guid given when it was created.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshPortalSchemeEvent extends DefaultPortalEventImpl {
	/**
	 * Creates a new event that refers to the given scheme.
	 * @param sDN the fully qualified dn of the changed scheme
	 * @param sGUID the guid that belongs to the event
	 */
	public RefreshPortalSchemeEvent(String sDN, String sGUID) {
		// Both values are stored exactly as given; null is accepted for either and handed back
		// unchanged by the getters.
		m_sDN = sDN;
		m_sGUID = sGUID;
	}

	/**
	 * Gets the distinguished name of the scheme.
	 * @return the distinguished name of the scheme
	 */
	public String getDN() {
		return m_sDN;
	}
	
	/**
	 * Gets the guid given to this event.
	 * @return the guid
	 */
	public String getGUID() {
		return m_sGUID;
	}

	/**
	 * These fields are written only by the constructor, so a listener sees the scheme and guid the
	 * event was created with.
	 */
	private String m_sDN = null;
	private String m_sGUID = null;
}

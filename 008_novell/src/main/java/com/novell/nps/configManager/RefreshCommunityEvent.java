/*
 * Portal event that carries one DN string, stored by the constructor and returned unchanged by
 * getDN.
 */
package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

public class RefreshCommunityEvent extends DefaultPortalEventImpl {

	public RefreshCommunityEvent(String sDN) {
		m_sDN = sDN;
	}

	public String getDN() {
		return m_sDN;
	}

	private String m_sDN = null;

}

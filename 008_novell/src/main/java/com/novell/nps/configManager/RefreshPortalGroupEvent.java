/*
 * Portal event holding a single DN string, fixed at construction and read back through getDN.
 */
package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

public class RefreshPortalGroupEvent extends DefaultPortalEventImpl {
	
	public RefreshPortalGroupEvent ( String sDN ) {
		m_sDN = sDN;
	}
	
	public String getDN() {
		return m_sDN;
	}
	
	private String m_sDN = null;
		
}

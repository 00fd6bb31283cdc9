package com.valrotec.server;

/**
 * Plain holder for one user's id, name, description and full name. Fields are public and set
 * directly.
 */
public class NTUserAttributes {
	public int		m_iUserID;		// this is the system-wide id, we assume that
									// there will be a non-zero unique id for this guy.
	public String	m_sUserName = new String();
	public String	m_sUserDesc = new String();
	public String 	m_sUserFullName = new String();

	public NTUserAttributes(int iID, String sUserName, String sUserDesc, String sUserFullName) {
		m_iUserID = iID;
		m_sUserName = sUserName;
		m_sUserDesc = sUserDesc;
		m_sUserFullName = sUserFullName;
	}

	public NTUserAttributes() {};
}

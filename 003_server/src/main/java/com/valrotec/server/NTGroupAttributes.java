package com.valrotec.server;

import java.util.Vector;

/**
 * Plain holder for one group's id, name, description and member list.
 */
public class NTGroupAttributes {
	public int		m_iGroupID; // this is the system-wide id, we assume that
								// there will be a non-zero unique id for this guy.
	public String	m_sGroupName = new String();
	public String	m_sGroupDesc = new String();
	public Vector	m_vGroupMembers = new Vector();

	/**
	 * The member list is cloned, so later changes to the caller's Vector do not reach this object.
	 * A null vGroupMembers throws here.
	 */
	public NTGroupAttributes (int iID, String sGroupName, String sGroupDesc, Vector vGroupMembers) {
		m_iGroupID = iID;
		m_sGroupName = sGroupName;
		m_sGroupDesc = sGroupDesc;

		m_vGroupMembers = (Vector) vGroupMembers.clone();
	}

	public NTGroupAttributes() {}
}

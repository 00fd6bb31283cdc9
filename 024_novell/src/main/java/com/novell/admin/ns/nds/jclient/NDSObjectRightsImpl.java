package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObjectRights;

import novell.jclient.JCAclValue;

/**
 * Object access rights implementation class.
 */
public final class NDSObjectRightsImpl implements NDSObjectRights {
	//namespace specific object and other variable
	private JCAclValue rights;
	private long privileges;

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#getPrivileges()
	 */
	public int getPrivileges() {
		// The long privileges value is narrowed to int, so bits above 31 are dropped.
		return (int)privileges;
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasBrowseRights()
	 */
	public boolean hasBrowseRights() {
		return ((privileges & 1L)>0);
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasAddRights()
	 */
	public boolean hasAddRights() {
		return ((privileges & 2L)>0);
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasDeleteRights()
	 */
	public boolean hasDeleteRights() {
		return ((privileges & 4L)>0);
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasRenameRights()
	 */
	public boolean hasRenameRights() {
		return ((privileges & 8L)>0);
	}


	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasSupervisorRights()
	 */
	public boolean hasSupervisorRights() {
		return ((privileges & 0x10L)>0);
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasInheritCtlRights()
	 */
	public boolean hasInheritCtlRights() {
		// Bit value 0x20 is not tested by any method of this class.
		return ((privileges & 0x40L)>0);
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasReadRights()
	 */
	public boolean hasReadRights() {
		// Read and write test the same bits as add (2) and delete (4).
		return ((privileges & 2L)>0);
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSObjectRights#hasWriteRights()
	 */
	public boolean hasWriteRights() {
		return ((privileges & 4L)>0);
	}

	/**
	 * Creates a new NDSObjectRightsImpl.
	 * @param aclValue The JClient aclValue.
	 */
	public NDSObjectRightsImpl(JCAclValue aclValue) {
		rights = aclValue;
		privileges = rights.getPrivileges();
	}
}

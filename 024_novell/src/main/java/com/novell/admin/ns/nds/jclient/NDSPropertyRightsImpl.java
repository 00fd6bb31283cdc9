package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSPropertyRights;

import novell.jclient.JCAclValue;

/**
 * Property(attribute)access rights implementation class
 */
public final class NDSPropertyRightsImpl implements NDSPropertyRights {
	//namespace specific object and other variable
	private JCAclValue rights;
	private long privileges;
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#getAttributeName()
	 */
	public String getAttributeName() {
		return rights.getAttributeName();	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#getPrivileges()
	 */
	public int getPrivileges() {
		return (int)privileges;
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasCompareRights()
	 */
	public boolean hasCompareRights() {
		return ((privileges & 1L)>0);	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasReadRights()
	 */
	public boolean hasReadRights() {
		return ((privileges & 2L)>0);	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasWriteRights()
	 */
	public boolean hasWriteRights() {
		return ((privileges & 4L)>0);	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasSelfRights()
	 */
	public boolean hasSelfRights() {
		return ((privileges & 8L)>0);	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasSupervisorRights()
	 */
	public boolean hasSupervisorRights(){
		// Bit value 0x10 is not tested by any method of this class.
		return ((privileges & 0x20L)>0);	
	}   
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasInheritCtlRights()
	 */
	public boolean hasInheritCtlRights() {
		return ((privileges & 0x40L)>0);
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasDeleteRights()
	 */
	public boolean hasDeleteRights() {
		// Delete and add share bits with write (4) and read (2).
		return ((privileges & 4L)>0);	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#hasAddRights()
	 */
	public boolean hasAddRights() {
		return ((privileges & 2L)>0);	
	}
	/**
	 * @see com.novell.admin.ns.nds.NDSPropertyRights#canModify()
	 */
	public boolean canModify() {
		// Requires both bit values 2 and 4 to be set.
		return hasWriteRights() && hasReadRights();
	}
	
	/**
	 * Creates a new NDSPropertyRightsImpl
	 * @param aclValue The JClient aclValue.
	 */
	public NDSPropertyRightsImpl(JCAclValue aclValue) {
		rights = aclValue;
		privileges = rights.getPrivileges();
	}
}

/*
 * Holds a mutable pair of a numeric type code and an address string, set at construction and
 * replaceable through setters, with no checking of either value.
 */
package com.novell.eguide.ns;

public final class EmailAddressFacade {

	private long m_type;
	private String m_addr = null;
	
	private static final int COMP_CREATE = 1;

	//
	//  Creates a new instance of EmailAddressFacade
	//
	public EmailAddressFacade(long type, String address) {
		m_type = type;
		m_addr = address;
	}

	public long getType() {
		return m_type;
	}

	public String getAddress() {
		return m_addr;
	}

	public void setType(long type) {
		m_type = type;
	}

	public void setAddress(String addr) {
		m_addr = addr;
	}
}

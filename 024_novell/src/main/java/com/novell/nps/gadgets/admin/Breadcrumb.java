package com.novell.nps.gadgets.admin;

import java.io.Serializable;

/**
 * Every field is a String, so instances serialize without custom handling.
 */
public class Breadcrumb implements Serializable
{
	// instance attributes
	private String m_sDisplayName = null; // user-friendly name of breadcrumb item
	private String m_sLink = null; // link target of breadcrumb item
	private String m_sInstanceID = null; // instance ID the breadcrumb item refers to

	// constructors
	public Breadcrumb()
	{
	}

	/**
	 * Arguments are stored unchecked and may be null; the no-argument constructor leaves all three
	 * fields null until the setters fill them.
	 */
	public Breadcrumb(String sDisplayName, String sLink, String sInstanceID)
	{
		m_sDisplayName = sDisplayName;
		m_sLink = sLink;
		m_sInstanceID = sInstanceID;
	}

	// getters and setters
	public String getDisplayName()
	{
		return m_sDisplayName;
	}

	public void setDisplayName(String sDisplayName)
	{
		m_sDisplayName = sDisplayName;
	}

	public String getLink()
	{
		return m_sLink;
	}

	public void setLink(String sLink)
	{
		m_sLink = sLink;
	}

	public String getInstanceID()
	{
		return m_sInstanceID;
	}

	public void setInstanceID(String sInstanceID)
	{
		m_sInstanceID = sInstanceID;
	}
}

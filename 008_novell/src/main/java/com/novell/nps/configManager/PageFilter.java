/*
 * Holds a page filter as plain text fields, with nothing checked when they are set; all three stay
 * null until set.
 */
package com.novell.nps.configManager;

/**
 * A named page filter of the admin page lists: the filter string applied to user pages and the
 * one applied to admin pages (null for the normal-pages filter).
 */
public class PageFilter
{
	private String m_sName;
	private String m_sUserFilter;
	private String m_sAdminFilter;

	public String getName() {
		return m_sName;
	}

	public void setName(String sName) {
		m_sName = sName;
	}

	public void setUserFilter(String sFilter) {
		m_sUserFilter = sFilter;
	}

	public void setAdminFilter(String sFilter) {
		m_sAdminFilter = sFilter;
	}
}

package com.novell.emframe.authDev;

import com.novell.emframe.dev.eMFrameUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 	This class represents a generalization of the properties
 *  associated with a Connection to a framework.  This class
 *  holds its settings in a HashMap and implements a few framework specific methods
 * 	so that it can provide a generic interface to all UI's that
 *  may need to connect to a framework.  This allows the information
 *  be localized and reside in one place and then be utilized
 * 	consistantly through-out the framework.
 */

public class ConnectionProfile {
	// Connection Profile Attribute Names
	public static final String ROOTNAME       = "RootName";
	public static final String HOSTURI        = "HostURI";
	public static final String UNIQUE_HOST_ID = "UniqueHostName";


	/**
	 * Settings are stored untyped by name; the typed getters below cast to String, so storing a
	 * non-String under one of those ids makes that getter throw ClassCastException.
	 */
	protected HashMap m_hmSettingsByName      = new HashMap();
	protected String  m_sResourceFile		  = null;
	protected Locale  m_locale  			  = null;
	protected String  m_sResourceIdPrefix     = "ConnectionProfile.";
	protected String  m_sDecriptionIdPostFix  = ".Desc";

	public ConnectionProfile(String resourceFile, Locale locale) {
		m_sResourceFile = resourceFile;
		m_locale  	    = locale;
	}

	public String[] getSettingIds() {
		// The order of ids follows HashMap iteration and is not stable; an empty profile yields a
		// zero-length array.
		return (String[]) m_hmSettingsByName.keySet().toArray(new String[m_hmSettingsByName.size()]);
	}

	public Object getSetting(String settingId) {
		return m_hmSettingsByName.get(settingId);
	}

	public Object setSetting(String Id, Object setting) {
		// Returns the value previously stored under this id, or null if there was none; a later
		// call replaces the earlier value.
		return m_hmSettingsByName.put(Id, setting);
	}

	public String getSettingLable(String Id) {
		// The resource key is prefix plus id, e.g. "ConnectionProfile.HostURI".
		return eMFrameUtils.getLocalizedString( m_sResourceFile, (m_sResourceIdPrefix+Id), m_locale);
	}
	public String getSettingDescription(String Id) {
		// The description key adds the postfix, e.g. "ConnectionProfile.HostURI.Desc".
		return eMFrameUtils.getLocalizedString( m_sResourceFile, (m_sResourceIdPrefix+Id+m_sDecriptionIdPostFix), m_locale);
	}

	/**
	 * This setting represents the Unique Id configured for the host that the
	 * framework is being connected to.
	 */
	public String getUniqueHostId() {
		// Null when this setting was never set.
		return (String) getSetting(UNIQUE_HOST_ID);
	}
	public String getUniqueHostIdLabel() {
		return getSettingLable(UNIQUE_HOST_ID);
	}
	public String getUniqueHostIdDecription() {
		return getSettingDescription(UNIQUE_HOST_ID);
	}

	/**
	 * This setting represents the URI for uniquely addressing
	 * the host that the framework is being connected to.
	 */
	public String getHostURI() {
		return (String) getSetting(HOSTURI);
	}
	public String getHostURILabel() {
		return getSettingLable(HOSTURI);
	}
	public String getHostURIDecription() {
		return getSettingDescription(HOSTURI);
	}

	/**
	 * This setting represents the Root Container Name in which
	 * the authentication should target.
	 */
	public String getRootName() {
		return (String) getSetting(ROOTNAME);
	}
	public String getRootNameLabel() {
		return getSettingLable(ROOTNAME);
	}
	public String getRootNameDecription() {
		return getSettingDescription(ROOTNAME);
	}

}

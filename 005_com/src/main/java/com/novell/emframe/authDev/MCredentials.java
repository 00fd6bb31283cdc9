package com.novell.emframe.authDev;

import com.novell.emframe.dev.authenticator.InvalidAuthMethodException;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class represents a generalization of the properties/attributes
 * (i.e. setings) relative to a user's credentials associated with
 * an authentication.
 */

public class MCredentials {
	// Credentials Setting Attribute Names
	public static final String PASSWORD         	= "password";
	public static final String DISPLAYNAME					= "DisplayName";
	public static final String ID				= "Id";
	public static final String FULLID				= "FullId";


	/**
	 * Untyped map as in ConnectionProfile; the String getters below throw ClassCastException if a
	 * non-String was stored under their id.
	 */
	protected HashMap m_hmSettingsByName   		= new HashMap();
	protected String  m_sResourceFile		    = null;
	/**
	 * Credentials use the same "ConnectionProfile." prefix, so their keys share that resource key
	 * space, e.g. the Id label key is "ConnectionProfile.Id".
	 */
	protected String  m_sResourceIdPrefix   		= "ConnectionProfile.";
	protected String  m_sDecriptionIdSuffix     = ".Desc";
	protected Locale  m_locale	  		        = null;

	public MCredentials(String resourceFile, Locale locale) {
		m_sResourceFile = resourceFile;
		m_locale  	    = locale;
	}

	public String[] getSettingIds() {
		// Order is not stable; an empty set of credentials yields a zero-length array.
		return (String[]) m_hmSettingsByName.keySet().toArray(new String[m_hmSettingsByName.size()]);
	}

	public Object getSetting(String settingId) {
		return m_hmSettingsByName.get(settingId);
	}

	public Object setSetting(String settingId, Object setting) {
		// Returns the previous value for this id, or null.
		return m_hmSettingsByName.put(settingId, setting);
	}

	public String getSettingLabel(String settingId) {
		return eMFrameUtils.getLocalizedString( m_sResourceFile, (m_sResourceIdPrefix+settingId), m_locale);
	}
	public String getSettingDescription(String settingId) {
		return eMFrameUtils.getLocalizedString( m_sResourceFile, (m_sResourceIdPrefix+settingId+m_sDecriptionIdSuffix), m_locale);
	}

	/**
	 * This represents a globally unique identifier for a user.
	 */
	public String getFullId() {
		return (String) getSetting(FULLID);
	}
	public String getFullIdLabel() {
		return getSettingLabel(FULLID);
	}
	public String getFullIdDescription() {
		return getSettingDescription(FULLID);
	}

	/**
	 * This represents a locally unique identifier for a user.
	 * It does NOT identify uniquely a user in the entire world.
	 */
	public String getId() {
		return (String) getSetting(ID);
	}
	public String getIdLabel() {
		return getSettingLabel(ID);
	}
	public String getIdDescription() {
		return getSettingDescription(ID);
	}

	/**
	 * This represents a multi-lingual Unicode friendly Full Display Name.
	 */
	public String getDisplayName() {
		return (String) getSetting(DISPLAYNAME);
	}
	public String getDisplayNameLabel() {
		return getSettingLabel(DISPLAYNAME);
	}
	public String getDisplayNameDescription() {
		return getSettingDescription(DISPLAYNAME);
	}

	/**
	 * getPassword relies on this value to decide whether a password may be returned.
	 */
	public String getAuthMethodId() {
		// For example: PASSWORD
		return PASSWORD;
	}

	public String getPassword()  throws InvalidAuthMethodException {
		// The test compares references, so an override must return the PASSWORD constant itself,
		// not an equal string built elsewhere, for the password to be returned.
		if ( getAuthMethodId() != PASSWORD )
			throw new InvalidAuthMethodException(
					  eMFrameUtils.getLocalizedString( "FwResources", "INVALID_AUTH_METHOD", m_locale )
					, eMFrameUtils.getLocalizedString( "FwResources",  "INVALID_AUTH_METHOD__PASSWORD_NOT_SUPPORTED", m_locale )
				);
		// Null when no password setting was stored.
		return (String) getSetting(PASSWORD);
	}

}

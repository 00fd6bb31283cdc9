/*
 * Base for handlers that turn an LDAP attribute into an XML value fragment and apply a posted
 * fragment back to an entry; init supplies the log and the request parameters that subclasses
 * read.
 */
package com.novell.eguide.handler;

import com.novell.eguide.AdminManager;
import com.novell.eguide.LogInfo;
import com.novell.eguide.ldap.DirectoryObject;
import com.novell.eguide.schema.AttributeScheme;

import java.util.Hashtable;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;

public abstract class DataHandler {

	private LogInfo m_log = null;
	protected Hashtable m_hParams = null;

	public DataHandler() {
	}

	public void init(LogInfo log, Hashtable hParams) {
		m_log = log;
		m_hParams = hParams;
	}

	public abstract String getString(LDAPAttribute ldapAttr,
			AttributeScheme attrScheme, DirectoryObject dirObj);

	public abstract boolean setString(LDAPConnection ld, LDAPEntry entry,
			AttributeScheme attrScheme, String value) throws LDAPException,
			Exception;

	/**
	 * init must run first when debug mode is on, since m_log stays null until then.
	 */
	protected void debug(String message) {
		if (AdminManager.getInstance().isDebug()) {
			m_log.logDebug(message, "DataHandler", "");
		}
	}

}

package com.valrotec.server;

import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class maintains the list of NTP servers, configured and not currently
 * configured.
 */
public class NTPListingManager implements BaseServerConstants {
	/**
	 * This constant is the key in the registry under HKLM that will hold
	 * the information about NTP.
	 */
	private static final String REGISTRYKEY_APPLIANCE_NETWORK_NTP = "Appliance\\Network NTP";

	/**
	 * the keyname of the NTP server list.
	 */
	private static final String REGISTRYKEY_NTP_SERVERS = "servers";

	/**
	 * Stored as the string "yes" or "no" under the NTP key.
	 */
	private static final String REGISTRYVALUE_ENABLE = "enabled";

	private static final String NTP_PORT = "123";
	private static final String NTP_PORT_SEPARATOR = ":";
	/**
	 * getNTPAddresses uses this both to start the list and to end every entry.
	 */
	private static final String NTP_SERVERNAME_SEPARATOR = ";";

	private boolean m_fNTPEnable = false;
	// we store the value names as numbered strings.
	private Vector m_vNTPServers = new Vector();

	/**
	 * Set by every mutator. persist() writes the registry and runs the sync commands only while
	 * this is set.
	 */
	private boolean	m_bDirty;

	private void markDirty() {
		m_bDirty = true;
	}

	private void markClean() {
		m_bDirty = false;
	}

	private boolean isDirty() {
		return m_bDirty;
	}

	/**
	 * Loads the current settings from the registry at once, so a new manager starts clean.
	 */
	public NTPListingManager() {
		restore();
	}

	public boolean getEnable() {
		return m_fNTPEnable;
	}

	public void setEnable(boolean fEnable) {
		m_fNTPEnable = fEnable;
		markDirty();
	}

	public Enumeration listNTPServers() {
		return m_vNTPServers.elements();
	}

	public String[] getNTPServerHostNames() {
		int iCount = m_vNTPServers.size();
		String[] rgs = new String[iCount];

		for (int i = 0; i < iCount; i++) {
			rgs[i] = (String)m_vNTPServers.elementAt(i);
		}

		return rgs;
	}

	/**
	 * Builds the TIMESYNC source list. With two servers a and b it gives ";a:123;b:123;". When
	 * disabled, or with no servers, it is just ";".
	 */
	public String getNTPAddresses() {
		int iCount = m_vNTPServers.size();
		String s = NTP_SERVERNAME_SEPARATOR;

		if (getEnable()) {
			for (int i = 0; i < iCount; i++) {
				String t = (String)m_vNTPServers.elementAt(i);
				s += t;
				s += NTP_PORT_SEPARATOR;
				s += NTP_PORT;
				s += NTP_SERVERNAME_SEPARATOR;
			}
		}

		return s;
	}

	public int getNTPServerCount() {
		return m_vNTPServers.size();
	}

	/**
	 * This adds an NTP server name.
	 * @param sNTPServerName name, e.g. 192.168.1.1 of the NTP server.
	 */
	public void addNTPServer(String sNTPServerName) {
		// remove a copy if it's already present.
		int i = m_vNTPServers.indexOf(sNTPServerName);
		// A duplicate is moved to the end of the list instead of being added twice, which keeps
		// the order of the numbered registry values.
		if (-1 != i) {
			m_vNTPServers.removeElementAt(i);
		}

		m_vNTPServers.addElement(sNTPServerName);

		markDirty();
	}

	public boolean removeNTPServer(String sNTPServerName) {
		int i = m_vNTPServers.indexOf(sNTPServerName);
		if (-1 != i) {
			m_vNTPServers.removeElementAt(i);
			markDirty();

			return true;
		}
		return false;
	}

	public void clearServers() {
		m_vNTPServers.removeAllElements();
		markDirty();
	}

	/**
	 * This persists the cached information about the NTP servers, to the
	 * registry.
	 * @return	true if there were changes to persist.
	 */
	public boolean persist() {
		// Returns false with no registry or command activity when nothing has changed since the
		// last restore or persist.
		if (!isDirty()) {
			return false;
		}

		// HKEY_LOCAL_MACHINE
		RegistryKey rkMyServer = RegistryKey.openKey(-2147483646, 63);
		RegistryKey rkNTPListing = rkMyServer.createSubkey(REGISTRYKEY_APPLIANCE_NETWORK_NTP, 63);
		if (true == m_fNTPEnable) {
			rkNTPListing.setStringValue(REGISTRYVALUE_ENABLE, "yes");
		} else {
			rkNTPListing.setStringValue(REGISTRYVALUE_ENABLE, "no");
		}

		// The servers subkey is deleted and rebuilt, so stale numbered values from a longer
		// earlier list do not survive. Values are written as "0", "1", ... in list order.
		rkNTPListing.deleteSubkey(REGISTRYKEY_NTP_SERVERS);
		RegistryKey rkNTPServers = rkNTPListing.createSubkey(REGISTRYKEY_NTP_SERVERS, 63);
		for (int i = 0; i < m_vNTPServers.size(); i++) {
			rkNTPServers.setStringValue(String.valueOf(i), (String)m_vNTPServers.elementAt(i));
		}

		rkNTPServers.close();
		rkNTPListing.close();
		rkMyServer.close();

		// tell the server to sync
		if (m_bDirty) {
			// turn the time on to correspond with the list
			CommandLine.ExecuteCommand("SET TIMESYNC CONFIGURED SOURCES=ON");

			// The address string reflects the enable flag, so a disabled manager pushes ";" as the
			// source list.
			String sNTPAddresses = getNTPAddresses();

			CommandLine.ExecuteCommand("SET TIMESYNC TIME SOURCES=" + sNTPAddresses);
			CommandLine.ExecuteCommand("SET TIMESYNC IMMEDIATE SYNCHRONIZATION=ON");
		}

		// Cleared only after the registry writes and commands have been issued.
		markClean();

		return true;
	}

	/**
	 * This restores the NTP listing from the registry.
	 * @return	always true.
	 */
	public boolean restore() {
		// HKEY_LOCAL_MACHINE
		RegistryKey rkMyServer = RegistryKey.openKey(-2147483646, 63);
		// createSubkey is used even for reading, so the key exists after the first restore.
		RegistryKey rkNTPListing = rkMyServer.createSubkey(REGISTRYKEY_APPLIANCE_NETWORK_NTP, 63);

		// get the enable value
		String sEnable = rkNTPListing.getStringValue(REGISTRYVALUE_ENABLE);

		if ((null == sEnable) || (sEnable.length() == 0)) {
			m_fNTPEnable = false;
		} else {
			// Any value other than a case-insensitive "yes", including a missing or empty one,
			// means disabled.
			if (true == sEnable.equalsIgnoreCase("yes")) {
				m_fNTPEnable = true;
			} else {
				m_fNTPEnable = false;
			}
		}

		RegistryKey rkNTPServers = rkNTPListing.createSubkey(REGISTRYKEY_NTP_SERVERS, 63);

		// get the right values
		m_vNTPServers.removeAllElements();
		Enumeration enumValues = rkNTPServers.enumValueNames();
		int i = 0;
		while (enumValues.hasMoreElements()) {
			// Values are read by index "0", "1", ... and not by the enumerated names. Reading
			// stops at the first missing index, so a gap drops every server after it.
			String sNTPServer = rkNTPServers.getStringValue(String.valueOf(i));
			if (null == sNTPServer) {
				break;
			}
			m_vNTPServers.addElement(sNTPServer);

			i++;
			enumValues.nextElement();
		}

		rkNTPServers.close();
		rkNTPListing.close();
		rkMyServer.close();

		markClean();

		return true;
	}

	/**
	 * Unsaved changes are written when the object is finalized, which also runs the TIMESYNC
	 * commands.
	 */
	protected void finalize() {
		persist();
	}
}

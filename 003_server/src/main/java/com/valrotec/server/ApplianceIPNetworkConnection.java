package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
 * Settings are held in memory and marked uncommitted by each setter until commitConnectionData
 * writes them to the registry subkey.
 */
public class ApplianceIPNetworkConnection {
	public static final String HARDWARE_SETTINGS_USER_NAME = "name";				// user readable name
	public static final String HARDWARE_SETTINGS_SLOT_NUMBER = "slot";				// slot number
	public static final String HARDWARE_SETTINGS_ADDRESS = "address";				// IP addr
	public static final String HARDWARE_SETTINGS_MASK = "mask";						// ip subnet mask
	public static final String HARDWARE_SETTINGS_GATEWAY = "gateway";				// ip router gateway
	public static final String HARDWARE_SETTINGS_DRIVER_FILE = "driver file";		// driver file
	public static final String HARDWARE_SETTINGS_DRIVER_NAME = "driver name";		// driver name
	public static final String HARDWARE_SETTINGS_FILE_TYPE = "file type";			// driver file type
	public static final String HARDWARE_SETTINGS_DEVICE_NAME = "device name";		// device name
	public static final String HARDWARE_SETTINGS_CARD_NAME = "adapter name";		// adapter name
	public static final String HARDWARE_SETTINGS_FRAME_TYPE_X = "frame type ";		// prefix for specified frame types
	public static final String HARDWARE_SETTINGS_LOGICAL_NAME = "logical name";		// logical name for IP binding
	public static final String HARDWARE_SETTINGS_LOGICAL_NAME_X = "logical name ";		// prefix for logical names for IP binding
	public static final String HARDWARE_SETTINGS_LOAD_LINE = "load line";			// command that loads the board
	public static final String HARDWARE_SETTINGS_LOAD_LINE_X = "load line ";			// prefix for commands that load the board
	public static final String HARDWARE_DEFAULT_FRAME_TYPE = "Ethernet_II";			// fallback if none defined

	// parent registry key and the subkey name of this connection
	private RegistryKey m_rkNWA = null;
	private String m_sNetConnection = null;
	// connection parameters
	private String m_name = null;
	private String m_address = null;
	private String m_mask = null;
	private String m_gateway = null;
	// access mode and connection state
	private int m_access;
	private boolean m_committed;
	private boolean m_established;

	//////////////////////////////////////////////////////////////////////////////////////////////////

	// binds the stored IP settings to a network card, the settings are kept in a
	// registry subkey which is created with default values when it has no name yet
	public ApplianceIPNetworkConnection(RegistryKey rkNWA, String sSubkey, String sSlot) {
		// The slot is rewritten on every construction, even when stored settings exist.
		m_rkNWA = rkNWA; m_sNetConnection = sSubkey;
		// IP is not bound yet
		m_established = false;
		RegistryKey rkAccessor = null;
		try {
			// open/create the subkey for this connection with all access rights
			rkAccessor = m_rkNWA.createSubkey(m_sNetConnection,63);
			rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_SLOT_NUMBER,sSlot);
			m_name = rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_USER_NAME);
			// A missing user name is taken to mean no stored settings at all; the other values are
			// then reset to 0.0.0.0.
			if (null == m_name) {
				// no stored settings, use defaults
				m_name = m_sNetConnection; m_address = "0.0.0.0"; m_mask="0.0.0.0"; m_gateway="0.0.0.0";
				// save these out so they exist for other calls
				rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_USER_NAME,m_name);
				rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_ADDRESS,m_address);
				rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_MASK,m_mask);
				rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_GATEWAY,m_gateway);
			} else {
				// retrieve the cached setting values
				m_address = rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_ADDRESS);
				m_mask = rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_MASK);
				m_gateway = rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_GATEWAY);
			}
			// Left false when the registry fails, so a later commit will try to write again.
			m_committed = true;
			// close the key
			rkAccessor.close();
		} catch (RegistryException xpt) { DEBUG.snoop(xpt); if (null != rkAccessor) rkAccessor.close(); }
	}

	//////////////////
	// shallow write
	public void setName(String sName) {
		m_name = sName; m_committed = false;
	}
	public void setAddress(String sAddress) {
		m_address = sAddress; m_committed = false;
	}
	public void setMask(String sMask) {
		m_mask = sMask; m_committed = false;
	}
	public void setGateway(String sGateway) {
		m_gateway = sGateway; m_committed = false;
	}
	///////////////////
	// shallow read
	public String getName() {
		return m_name;
	}
	public String getAddress() {
		return m_address;
	}
	public String getMask() {
		return m_mask;
	}
	public String getGateway() {
		return m_gateway;
	}
	////////////////////
	public void commitConnectionData() {
		// nothing to do if the settings are already stored
		if (m_committed) return;
		RegistryKey rkAccessor = null;
		try {
			// open the subkey for this connection with all access rights
			rkAccessor = m_rkNWA.openSubkey(m_sNetConnection,63);
			rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_USER_NAME,m_name);
			rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_ADDRESS,m_address);
			rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_MASK,m_mask);
			rkAccessor.setStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_GATEWAY,m_gateway);
			m_committed = true;
			// close the key
			rkAccessor.close();
		} catch (RegistryException xpt) { DEBUG.snoop(xpt); if (null != rkAccessor) rkAccessor.close(); }
	}
	public void establishConnection() {
		// store pending settings first
		if(!m_committed)
			commitConnectionData();
		// the settings become parameters of the bind command, accept only dotted decimal values
		if (!isIPv4Address(m_address) || !isIPv4Address(m_mask) || !isIPv4Address(m_gateway)) {
			DEBUG.snoop("Invalid IP settings for connection: "+m_sNetConnection);
			return;
		}

		RegistryKey rkAccessor = null;
		try {
			// open the subkey for this connection with all access rights
			rkAccessor = m_rkNWA.openSubkey(m_sNetConnection,63);
			rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_DRIVER_FILE);
			String sLoadLine = rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_LOAD_LINE);
			// bind name is used to address the primary communication card, as an interface for ip manipulations
			String sLogicalName = rkAccessor.getStringValue(ApplianceIPNetworkConnection.HARDWARE_SETTINGS_LOGICAL_NAME);
			// Once established, only a rebind is done; the load line runs just the first time.
			if (m_established) {
				// rebind with the current settings
				CommandLine.ExecuteCommand("unbind ip from "+sLogicalName);
				CommandLine.ExecuteCommand("bind ip to "+sLogicalName+" addr="+m_address+" mask="+m_mask+" gate="+m_gateway);
			} else {
				CommandLine.ExecuteCommand(sLoadLine);
				CommandLine.ExecuteCommand("bind ip to "+sLogicalName+" addr="+m_address+" mask="+m_mask+" gate="+m_gateway);
				m_established = true;
			}
			// close the key
			rkAccessor.close();
		} catch (RegistryException xpt) { DEBUG.snoop(xpt); if (null != rkAccessor) rkAccessor.close(); }
	}

	// checks for four dot separated decimal numbers in the range 0 to 255
	private static boolean isIPv4Address(String s) {
		if (null == s) return false;
		// Limit -1 keeps trailing empty parts, so "1.2.3." gives four parts and is rejected on the
		// empty one.
		String[] asParts = s.split("\\.", -1);
		if (4 != asParts.length) return false;
		for (int i=0; i<asParts.length; i++) {
			String sPart = asParts[i];
			// Up to three digits bounds the parse, e.g. "256" parses and fails the range test
			// while "0255" is refused by length.
			if (sPart.length() < 1 || sPart.length() > 3) return false;
			for (int j=0; j<sPart.length(); j++) {
				char c = sPart.charAt(j);
				if (c < '0' || c > '9') return false;
			}
			if (Integer.parseInt(sPart) > 255) return false;
		}
		return true;
	}
}

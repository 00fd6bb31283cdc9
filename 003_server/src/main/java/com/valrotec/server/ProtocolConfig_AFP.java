/*
 * Maps the AFP settings inherited from Protocol_AFP onto one registry key. restore reads Enabled,
 * the value names of the Addresses subkey, Port and the data name into the fields, and persist
 * writes them back. The dirty flag links the two: restore clears it after loading, and persist
 * does nothing unless the object is dirty. Registry errors in either direction are only logged, so
 * both methods still finish and clear the flag.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.Protocol_AFP;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Server-side AFP protocol settings, loaded from and saved to the registry key "Appliance\Network
 * Protocols\afp"; a change triggers the "CycleAFP" cycle.
 */
public class ProtocolConfig_AFP extends Protocol_AFP implements BaseServerConstants {
	public static final String AFP_SETTINGS_DATANAME = "Data Name";

	/**
	 * With false, the object keeps the superclass defaults and nothing is read from the registry.
	 */
	public ProtocolConfig_AFP(boolean perform_restore) {
		if (perform_restore) {
			this.restore();
		}
	}

	public Protocol_Base getConfig() {
		// Hands out a Protocol_AFP built from this object, a separate instance without the
		// registry methods.
		return new Protocol_AFP(this);
	}

	/**
	 * A port stored as -1 falls back to the default port and a missing data name to "data".
	 */
	public boolean restore() {
		RegistryKey regKey = null, protocols = null, addresses = null;
		try {
			regKey = RegistryKey.openKey(-2147483646, 63);
			// The key path ends in getProtocolName(), the same path that persist writes.
			protocols = regKey.createSubkey("Appliance\\Network Protocols\\" + this.getProtocolName(), 63);
			this.setEnabled(TAPValue.getboolean(protocols.getStringValue("Enabled"), false));
			addresses = protocols.createSubkey("Addresses", 63);
			Vector<String> vAddresses = new Vector<String>();
			// Only the value names are read; persist stores each address as both the name and the
			// data.
			Enumeration<String> enumNames = addresses.enumValueNames();
			while (enumNames.hasMoreElements()) {
				vAddresses.addElement(enumNames.nextElement());
			}
			this.setAllAddresses(vAddresses);
			this.m_iPort = protocols.getIntValue("Port");
			// For example, a stored Port of -1 becomes DEF_PORT; any other number, including 0, is
			// kept.
			if (-1 == this.m_iPort) {
				this.m_iPort = Protocol_AFP.DEF_PORT;
			}
			String sName = protocols.getStringValue(AFP_SETTINGS_DATANAME);
			// An empty string counts as missing as well.
			this.m_sDataName = (null == sName || 0 == sName.length()) ? Protocol_AFP.AFP_DATA_DEF_NAME : sName;
		} catch (RegistryException re) {
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
		} finally {
			if (null != addresses) addresses.close();
			if (null != protocols) protocols.close();
			if (null != regKey) regKey.close();
		}
		// Also runs after a registry error, and the method returns true either way.
		this.clearDirty();
		return true;
	}

	/**
	 * Writes the settings when they changed and triggers the AFP cycle; false when nothing changed.
	 */
	public boolean persist() {
		if (!this.isDirty()) return false;
		RegistryKey regKey = null, protocols = null, addresses = null;
		try {
			regKey = RegistryKey.openKey(-2147483646, 63);
			protocols = regKey.createSubkey("Appliance\\Network Protocols\\" + this.getProtocolName(), 63);
			protocols.setStringValue("Enabled", TAPValue.getString(new Boolean(this.getEnabled())));
			// The subkey is deleted and rebuilt, so an address dropped from the list also
			// disappears from the registry.
			protocols.deleteSubkey("Addresses");
			addresses = protocols.createSubkey("Addresses", 63);
			Enumeration enumAddresses = this.getAddresses();
			while (enumAddresses.hasMoreElements()) {
				String sAddress = (String) enumAddresses.nextElement();
				addresses.setStringValue(sAddress, sAddress);
			}
			protocols.setIntValue("Port", this.m_iPort);
			// A null data name leaves any stored value in place.
			if (null != this.m_sDataName) protocols.setStringValue(AFP_SETTINGS_DATANAME, this.m_sDataName);
		} catch (RegistryException re) {
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
		} finally {
			if (null != addresses) addresses.close();
			if (null != protocols) protocols.close();
			if (null != regKey) regKey.close();
		}
		// The cycle is triggered even when a registry error stopped the writes partway.
		ApplianceTransactionExecuter.triggerACMClient("CycleAFP");
		this.clearDirty();
		return true;
	}
}

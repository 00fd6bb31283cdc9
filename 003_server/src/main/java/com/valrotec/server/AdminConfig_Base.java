package com.valrotec.server;

import com.valrotec.client.Admin_Base;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Registry-backed admin settings for one protocol, stored under Appliance\Network
 * Administration\<protocol name> beneath the master key.
 */
public class AdminConfig_Base extends Admin_Base implements BaseServerConstants {

	public static final String ADMIN_BASESETTINGS_ENABLED = "Enabled";

	public static final String ADMIN_BASESETTINGS_ADDRESSES = "Addresses";

	public static final String ADMIN_BASESETTINGS_PORT = "Port";

	/**
	 * p_bInitialState is not used; the parent always receives false, and restore only runs when
	 * restore is true.
	 */
	public AdminConfig_Base(final String p_strProtocolName, final boolean p_bInitialState, final boolean restore) {
		super(p_strProtocolName, Admin_Base.DEF_PORT,false);

		if(restore){
			restore();
		}
	}

	public Admin_Base getConfig() {
		return new Admin_Base(this);
	}

	/**
	 * Always returns true, even on a registry error; in that case any fields read before the
	 * failure stay applied and the dirty flag is still cleared.
	 */
	public boolean restore() {
		RegistryKey key = null;
		RegistryKey keyProtocol = null;
		RegistryKey keyAddresses = null;
		try {
			// Open the master appliance key (HKEY_LOCAL_MACHINE)
			key = RegistryKey.openKey(-2147483646, 63);

			// Open the HKLM\\Appliance\\Network Administration\\<Protocol> key
			keyProtocol = key.createSubkey("Appliance\\Network Administration\\" + this.getProtocolName(),
					63);
			this.setEnabled(TAPValue.getboolean(
					keyProtocol.getStringValue(ADMIN_BASESETTINGS_ENABLED),
					false));
			// A stored value of -1 falls back to DEF_PORT, so a missing or unreadable Port entry
			// still yields a usable port.
			super.m_iPort = keyProtocol.getIntValue(ADMIN_BASESETTINGS_PORT);
			if(-1 == super.m_iPort){
				super.m_iPort = DEF_PORT;
			}
			// Open the Address subkey
			keyAddresses = keyProtocol.createSubkey(ADMIN_BASESETTINGS_ADDRESSES,
					63);
			Vector vAllAddressesInOurWorld = new Vector();
			// Each value name in the Addresses subkey is one address; the values themselves are
			// not read.
			for(Enumeration enList = keyAddresses.enumValueNames();enList.hasMoreElements();){
				vAllAddressesInOurWorld.addElement((String)enList.nextElement());
			}
			this.setAllAddresses(vAllAddressesInOurWorld);

			// Release the handles
			keyAddresses.close();
			// Nulling each handle after closing it keeps the finally block from closing it a
			// second time.
			keyAddresses = null;
			keyProtocol.close();
			keyProtocol = null;
			key.close();
			key = null;
		} catch (RegistryException re) {
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of "
					+ String.valueOf(re.getCCode()));
			if (null != keyAddresses) {
				keyAddresses.close();
				keyAddresses = null;
			}
			if (null != keyProtocol) {
				keyProtocol.close();
				keyProtocol = null;
			}
			if (null != key) {
				key.close();
				key = null;
			}
			// Cleared even on failure, so a failed restore is not later written back as a change.
			this.clearDirty();
			return true;
		} finally {
			if (null != keyAddresses) {
				keyAddresses.close();
			}
			if (null != keyProtocol) {
				keyProtocol.close();
			}
			if (null != key) {
				key.close();
			}
		}

		this.clearDirty();
		return true;
	}


	/**
	 * Writes the current Admin_Base profile to the registry if any of its
	 * settings are dirty. Returns false when nothing needed to be written or the write failed.
	 */
	public boolean persist(){
		// Nothing is written unless a setter marked the profile dirty.
		if(!this.isDirty()){
			return false;
		}
		// Else, one or more properties have changed.
		RegistryKey key = null;
		RegistryKey keyProtocol = null;
		RegistryKey keyAddresses = null;
		try{
			// Open the master appliance key (HKEY_LOCAL_MACHINE)
			key = RegistryKey.openKey(
					-2147483646,
					63);
			// Open HKLM\\Appliance\\Network Administration\\<Protocol>
			keyProtocol = key.createSubkey("Appliance\\Network Administration\\" + this.getProtocolName(), 63);
			keyProtocol.setStringValue(ADMIN_BASESETTINGS_ENABLED, TAPValue.getString(new Boolean(this.getEnabled())));
			keyProtocol.setIntValue(ADMIN_BASESETTINGS_PORT, super.m_iPort);
			// The Addresses subkey is dropped and rebuilt so addresses removed in memory also
			// vanish from the registry.
			keyProtocol.deleteSubkey(ADMIN_BASESETTINGS_ADDRESSES);
			// Open the Address subkey
			keyAddresses = keyProtocol.createSubkey(ADMIN_BASESETTINGS_ADDRESSES, 63);
			// Now, persist each indicated IP address
			for(Enumeration e = this.getAddresses();e.hasMoreElements();){
				String strIP = (String)e.nextElement();
				// Name and value are both the address, matching restore, which reads only the
				// names.
				keyAddresses.setStringValue(strIP, strIP);
			}
			// Release the handles
			keyAddresses.close();
			keyAddresses = null;
			keyProtocol.close();
			keyProtocol = null;
			key.close();
			key = null;
		}catch(RegistryException re){
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
			if(null != keyAddresses){
				keyAddresses.close();
				keyAddresses = null;
			}
			if(null != keyProtocol){
				keyProtocol.close();
				keyProtocol = null;
			}
			if(null != key){
				key.close();
				key = null;
			}
			// A failed write leaves the profile dirty and returns false, so callers can retry.
			return false;
		}finally{
			if(null != keyAddresses){
				keyAddresses.close();
			}
			if(null != keyProtocol){
				keyProtocol.close();
			}
			if(null != key){
				key.close();
			}
		}
		// Indicate no more things are dirty
		this.clearDirty();
		return true;
	}
}

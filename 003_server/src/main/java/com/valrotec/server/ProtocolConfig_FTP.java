/*
 * Keeps the FTP protocol's settings in the registry key "Appliance\Network Protocols\<protocol
 * name>". It also turns them into one FTPServ_Client instance per configured address, held in
 * TAPFileMgr_FTPServ. The inherited m_ftpServClient and m_iPort hold the loaded values, and
 * createFTPServ_Client uses them as the template for each instance. restore loads the values and
 * clears the dirty flag. migrateFTPSettings and triggerStates rebuild the instances and trigger
 * "CycleFTP". persist rebuilds first and then writes the values back only while the object is
 * dirty.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.FTPServ_Client;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_FTP;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

public class ProtocolConfig_FTP extends Protocol_FTP implements BaseServerConstants {
	public static final int PROTFLAG_DIRTY_PORT = 32;
	
	/**
	 * Registry value names under the protocol key; restore and persist use the same names, so
	 * renaming one leaves values already stored unread.
	 */
	public static final String LOG_LEVEL = "LogLevel";
	public static final String MAX_SESSIONS = "Max Sessions";
	public static final String INTRUDER_ATTMPTS = "Intruder Attempts Allowed";
	public static final String INTRUDER_RESET_TIME = "Intruder Reset Time";
	public static final String IDLE_SESSION_TIME_OUT = "Idle Session Time Out";
	
	/**
	 * With perform_restore false no registry or file work happens. restore clears the dirty flag,
	 * so the migration is forced to rebuild the instances anyway.
	 */
	public ProtocolConfig_FTP(boolean perform_restore) {
		if (perform_restore) {
			this.restore();
			this.migrateFTPSettings(true);
		}
	}

	public Protocol_Base getConfig() {
		return new Protocol_FTP(this);
	}
	
	/**
	 * Each int value missing from the registry comes back as -1 and is replaced by a default, e.g.
	 * no "Max Sessions" value gives 30. This always returns true and always clears the dirty flag,
	 * even after a registry error.
	 */
	public boolean restore() {
		RegistryKey regKey = null, protocols = null, addresses = null;
		try {
			// HKEY_LOCAL_MACHINE
			regKey = RegistryKey.openKey(-2147483646, 63);
			protocols = regKey.createSubkey("Appliance\\Network Protocols\\" + this.getProtocolName(), 63);
			
			this.setEnabled(TAPValue.getboolean(protocols.getStringValue("Enabled"), false));
		
			// Addresses are the value names of this subkey; only the names are read, and persist
			// writes each address as both name and data.
			addresses = protocols.createSubkey("Addresses", 63);
			Vector<String> vAddresses = new Vector<String>();
			Enumeration<String> enumNames = addresses.enumValueNames();
			while (enumNames.hasMoreElements()) {
				vAddresses.addElement(enumNames.nextElement());
			}
			this.setAllAddresses(vAddresses);
			
			this.m_iPort = protocols.getIntValue("Port");
			if (-1 == this.m_iPort) {
				this.m_iPort = Protocol_FTP.DEF_PORT;
			}
			// Copies the port into the template client so it matches m_iPort.
			super.m_ftpServClient.setPort(this.m_iPort);
		
			int iValue = protocols.getIntValue(LOG_LEVEL);
			if (-1 == iValue) {
				iValue = 7;
			}
			super.m_ftpServClient.setLogLevel(iValue);

			iValue = protocols.getIntValue(MAX_SESSIONS);
			if (-1 == iValue) {
				iValue = 30;
			}
			super.m_ftpServClient.setMaxSessions(iValue);

			iValue = protocols.getIntValue(INTRUDER_ATTMPTS);
			if (-1 == iValue) {
				iValue = 5;
			}
			super.m_ftpServClient.setIntruderAttempts(iValue);

			iValue = protocols.getIntValue(INTRUDER_RESET_TIME);
			if (-1 == iValue) {
				iValue = 5;
			}
			super.m_ftpServClient.setResetTime(iValue);

			iValue = protocols.getIntValue(IDLE_SESSION_TIME_OUT);
			if (-1 == iValue) {
				iValue = 600;
			}
			super.m_ftpServClient.setIdleSessionTimeOut(iValue);

		} catch (RegistryException re) {
			// The error is logged and swallowed; values read before the failure stay set and the
			// later ones keep their previous values.
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
		} finally {
			if (null != addresses) {
				addresses.close();
				addresses = null;
			}
			if (null != protocols) {
				protocols.close();
				protocols = null;
			}
			if (null != regKey) {
				regKey.close();
				regKey = null;
			}
		}
		
		this.clearDirty();
		
		return true;
	}
	private void triggerStates() {
		ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
		
		this.migrateFTPSettings(false);
		
		// When the protocol is unavailable, "CycleFTP" is triggered only if removeFiles returns a
		// positive value.
		if (!this.isAvailable()) {
			if (0 < TAPFileMgr_FTPServ.removeFiles(1)) {
				ate.triggerACMClient("CycleFTP");
			}
		}
		else if (this.isDirty()) {
			if (this.isAvailable()) {
				TAPFileMgr_FTPServ.removeFiles(1);
				Enumeration enumAddresses = this.getAddresses();
				while (enumAddresses.hasMoreElements()) {
					TAPFileMgr_FTPServ.addInstance(this.createFTPServ_Client((String) enumAddresses.nextElement()), 1);
				}
				ate.triggerACMClient("CycleFTP");
			}
		}
	}
	/**
	 * bForce skips the dirty test; with the protocol unavailable the instances are removed without
	 * triggering "CycleFTP".
	 */
	private void migrateFTPSettings(boolean bForce) {
		ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
		
		if (!this.isAvailable()) {
			TAPFileMgr_FTPServ.removeFiles(1);
		}
		else {
			if (bForce || this.isDirty()) {
				TAPFileMgr_FTPServ.removeFiles(1);
				Enumeration enumAddresses = this.getAddresses();
				while (enumAddresses.hasMoreElements()) {
					FTPServ_Client fsc = this.createFTPServ_Client((String) enumAddresses.nextElement());
					// Overrides the log level copied from the template with this object's
					// getLogLevel().
					fsc.setLogLevel(this.getLogLevel());
					TAPFileMgr_FTPServ.addInstance(fsc, 1);
				}
				ate.triggerACMClient("CycleFTP");
			}
		}
	}
	/**
	 * Builds the instance for one address on the current m_iPort and copies the five tuning values
	 * from m_ftpServClient, so those values must be set before this is called.
	 */
	private FTPServ_Client createFTPServ_Client(String sAddress) {
		FTPServ_Client ret = new FTPServ_Client(sAddress, this.m_iPort);
		ret.setLogLevel(super.m_ftpServClient.getLogLevel());
		ret.setMaxSessions(super.m_ftpServClient.getMaxSessions());
		ret.setIntruderAttempts(super.m_ftpServClient.getIntruderAttempts());
		ret.setResetTime(super.m_ftpServClient.getResetTime());
		ret.setIdleSessionTimeOut(super.m_ftpServClient.getIdleSessionTimeOut());
		return ret;
	}
	
	/**
	 * triggerStates runs before the dirty test, so the instances are rebuilt even when the
	 * registry write is then skipped and false is returned.
	 */
	public boolean persist() {
		this.triggerStates();
		if (!this.isDirty()) return false;
		
		RegistryKey regKey = null, protocols = null, addresses = null;
		try {
			// HKEY_LOCAL_MACHINE
			regKey = RegistryKey.openKey(-2147483646, 63);
			protocols = regKey.createSubkey("Appliance\\Network Protocols\\" + this.getProtocolName(), 63);
			
			protocols.setStringValue("Enabled", TAPValue.getString(new Boolean(this.getEnabled())));
			
			// Deleting the subkey before recreating it keeps addresses removed in memory from
			// staying behind as stale value names.
			protocols.deleteSubkey("Addresses");
			addresses = protocols.createSubkey("Addresses", 63);
			
			Enumeration enumAddresses = this.getAddresses();
			while (enumAddresses.hasMoreElements()) {
				String sAddress = (String) enumAddresses.nextElement();
				addresses.setStringValue(sAddress, sAddress);
			}
			
			protocols.setIntValue("Port", this.m_iPort);
		
			protocols.setIntValue(this.LOG_LEVEL, super.m_ftpServClient.getLogLevel());
			protocols.setIntValue(this.MAX_SESSIONS, super.m_ftpServClient.getMaxSessions());
			protocols.setIntValue(this.INTRUDER_ATTMPTS, super.m_ftpServClient.getIntruderAttempts());
			protocols.setIntValue(this.INTRUDER_RESET_TIME, super.m_ftpServClient.getResetTime());
			protocols.setIntValue(this.IDLE_SESSION_TIME_OUT, super.m_ftpServClient.getIdleSessionTimeOut());
		} catch (RegistryException re) {
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
			// Returning here skips clearDirty, so the object stays dirty and a later persist tries
			// the write again.
			return false;
		} finally {
			if (null != addresses) {
				addresses.close();
				addresses = null;
			}
			if (null != protocols) {
				protocols.close();
				protocols = null;
			}
			if (null != regKey) {
				regKey.close();
				regKey = null;
			}
		}

		this.clearDirty();
		
		return true;
	}
}

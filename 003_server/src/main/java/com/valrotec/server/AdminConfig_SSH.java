package com.valrotec.server;

import com.valrotec.client.Admin_Base;
import com.valrotec.client.Admin_SSH;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
 * SSH admin settings hold only the enabled flag; the SSHD module is loaded and unloaded through
 * the CycleSSH event.
 */
public class AdminConfig_SSH extends Admin_SSH implements BaseServerConstants {

	/**
	 * Tracks whether this object started SSHD, so disassemble only shuts down what assemble
	 * loaded.
	 */
	private boolean m_bCycleSSHLoaded = false;

	public AdminConfig_SSH(final boolean restore) {
		super();
		if(restore){
			this.restore();
		}

		// Tell the system that we would like to find out when the TAP system has refreshed...
		ApplianceTransactionExecuter.getATE();
		ApplianceTransactionExecuter.registerACMClient(new TAPCycleEvent_SSH());

		// The result of this call is not used here.
		ApplianceTransactionExecuter.getATE().invoke("get", "nodes");
	}

	public Admin_Base getConfig() {
		return new Admin_SSH(this);
	}

	public boolean restore() {
		RegistryKey key = null;
		RegistryKey keyProtocol = null;
		try {
			// Open the master appliance key (HKEY_LOCAL_MACHINE)
			key = RegistryKey.openKey(-2147483646, 63);

			// Open the HKLM\\Appliance\\Network Administration\\<Protocol> key
			keyProtocol = key.createSubkey("Appliance\\Network Administration\\" + this.getProtocolName(),
					63);

			// SSH defaults to enabled when no value is stored, unlike the base and FTP defaults of
			// false.
			this.setEnabled(TAPValue.getboolean(
					keyProtocol.getStringValue("Enabled"),
					true));

			// Release the handles
			keyProtocol.close();
			keyProtocol = null;
			key.close();
			key = null;
		} catch (RegistryException re) {
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of "
					+ String.valueOf(re.getCCode()));
			if (null != keyProtocol) {
				keyProtocol.close();
				keyProtocol = null;
			}
			if (null != key) {
				key.close();
				key = null;
			}
			this.clearDirty();
			return true;
		} finally {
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
	 * Writes the current profile to the registry if it is dirty or a write is
	 * forced, then cycles the SSH service. Returns false when nothing was written.
	 */
	public boolean persist(final boolean m_bInitialState){

		// If the base class is not dirty, and we don't care, return false.
		if(false == m_bInitialState && !this.isDirty()){
			// With m_bInitialState true the value is written and SSH is cycled even when nothing
			// changed.
			return false;
		}

		ApplianceTransactionExecuter.getATE();

		// Else, one or more properties have changed.
		RegistryKey key = null;
		RegistryKey keyProtocol = null;
		try{
			// Open the master appliance key (HKEY_LOCAL_MACHINE)
			key = RegistryKey.openKey(
					-2147483646,
					63);
			// Open HKLM\\Appliance\\Network Administration\\<Protocol>
			keyProtocol = key.createSubkey("Appliance\\Network Administration\\" + this.getProtocolName(), 63);
			keyProtocol.setStringValue("Enabled", TAPValue.getString(new Boolean(this.getEnabled())));
			// Release the handles
			keyProtocol.close();
			keyProtocol = null;
			key.close();
			key = null;

		}catch(RegistryException re){
			DEBUG.snoop(re);
			DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
			if(null != keyProtocol){
				keyProtocol.close();
				keyProtocol = null;
			}
			if(null != key){
				key.close();
				key = null;
			}
			// SSH is cycled even when the registry write failed; the profile stays dirty.
			ApplianceTransactionExecuter.triggerACMClient("CycleSSH");
			return false;
		}finally{
			if(null != keyProtocol){
				keyProtocol.close();
			}
			if(null != key){
				key.close();
			}
		}

		// Indicate no more things are dirty
		this.clearDirty();

		// Tell the TAPFileManager to cycle the SSH services if applicable...
		ApplianceTransactionExecuter.triggerACMClient("CycleSSH");
		return true;
	}

	class TAPCycleEvent_SSH extends TAPCycleEventBase implements BaseServerConstants{
		public TAPCycleEvent_SSH() {
			super("CycleSSH", "CycleIPAddresses");
		}

    	public boolean assemble() {
			// Starts SSHD at most once, and only while the setting is enabled.
			if((false == m_bCycleSSHLoaded) && (true == AdminConfig_SSH.this.getEnabled())){
				CommandLine.ExecuteCommand("SSHD");
				m_bCycleSSHLoaded = true;
			}
    		return true;
    	}

    	public boolean disassemble(boolean p_bTeardown) {
			if(true == m_bCycleSSHLoaded){
				CommandLine.ExecuteCommand("SSHD shutdown");
				try{
					// Wait up to five minutes for the module to unload
					long llMaxWaitTime = BaseApplianceConfigure.getCurrentTicksAsMillis() + 5 * (60000);
					while(BaseApplianceConfigure.isNWModuleLoaded("SSHD")){
						if(BaseApplianceConfigure.getCurrentTicksAsMillis() > llMaxWaitTime){
							DEBUG.snoop("SSHD.NLM did not shutdown.");
							break;
						}
						Thread.sleep(5000);
					}
				}catch(InterruptedException ie){
					// Ignore...
				}
				// Reset even on timeout or interrupt, so a later assemble will try to start SSHD
				// again.
				m_bCycleSSHLoaded = false;
			}
    		return true;
    	}

	}

}

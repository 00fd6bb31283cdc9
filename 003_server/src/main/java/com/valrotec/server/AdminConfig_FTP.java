package com.valrotec.server;

import com.valrotec.client.Admin_Base;
import com.valrotec.client.Admin_FTP;
import com.valrotec.client.DEBUG;
import com.valrotec.client.FTPServ_Client;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * FTP admin settings: adds a log level to the base settings and keeps the queued FTP server
 * instances and the admin-restriction tag file in step with them.
 */
public class AdminConfig_FTP extends Admin_FTP implements BaseServerConstants {

	public static final String LOG_LEVEL = "LogLevel";

	/**
	 * Used only when the registry holds no LogLevel value.
	 */
	private int m_iFTPAdminDefaultLogLevel  = 7;

	private AdminSettings m_adms;

	public AdminConfig_FTP(final boolean restore, final AdminSettings adms) {
		super();
		m_adms = adms;

		// Register the inserted tag text file scanner callback events
		ApplianceTransactionExecuter.getATE();
		ApplianceTransactionExecuter.registerACMClient(new TAPFileMgr_FTPServ.TAPCycleEvent_FTPServer());

		// Now define the tag file scanner for our predefined text file
		ParsedFilePath pfp = new ParsedFilePath("user:\\etc\\ftpARest.txt");
		// The scanner must be registered before verifyACMTag can find the tag in ftpARest.txt.
		ApplianceTransactionExecuter.registerACMTextFileScanner(new TagFileManagerFTP_AdminRest("TagFTP_AdminRestTxt", pfp.getFullPathActual()));
		// Register the handler object that will populate the new tag field...
		ApplianceTransactionExecuter.registerACMTagHandler("TagFTP_AdminRest", new AdminFTPTagHandler());

		// Appends the tag line only when it is absent, so repeated construction does not duplicate
		// it.
		if(false == ApplianceTransactionExecuter.verifyACMTag("TagFTP_AdminRest")){
			TAPTextFileModifier tfm = ApplianceTransactionExecuter.modifyACMTextFileScannerBase("TagFTP_AdminRestTxt");
			tfm.appendLine(tfm.makeTag("TagFTP_AdminRest"));
			tfm.write();
		}

		if(restore){
			this.restore();
			// Passing true forces the server instances to be rebuilt from the restored addresses
			// even though nothing is dirty yet.
			this.migrateFTPSettings(true);
		}
	}

	public Admin_Base getConfig() {
		return new Admin_FTP(this);
	}

	/**
	 * Same flow as the base restore, except the port default is 2121 and both port and log level
	 * are pushed into m_ftpServClient.
	 */
	public boolean restore() {
		RegistryKey key = null;
		RegistryKey keyProtocol = null;
		RegistryKey keyAddresses = null;
		int iDataType = 0;
		try {
			// Open the master appliance key (HKEY_LOCAL_MACHINE)
			key = RegistryKey.openKey(-2147483646, 63);

			// Open the HKLM\\Appliance\\Network Administration\\<Protocol> key
			keyProtocol = key.createSubkey("Appliance\\Network Administration\\" + this.getProtocolName(),
					63);
			this.setEnabled(TAPValue.getboolean(
					keyProtocol.getStringValue("Enabled"),
					false));
			// Open the Address subkey
			keyAddresses = keyProtocol.createSubkey("Addresses",
					63);
			Vector vAllAddressesInOurWorld = new Vector();
			for(Enumeration enList = keyAddresses.enumValueNames();enList.hasMoreElements();){
				vAllAddressesInOurWorld.addElement((String)enList.nextElement());
			}
			this.setAllAddresses(vAllAddressesInOurWorld);

			super.m_iPort = keyProtocol.getIntValue("Port");
			if(-1 == super.m_iPort){
				// -1 means no stored port; FTP falls back to 2121 rather than DEF_PORT.
				super.m_iPort = 2121;
			}
			// createFTPServ_Client copies its log level from m_ftpServClient, so that value must
			// be set here before instances are built.
			super.m_ftpServClient.setPort(super.m_iPort);

			iDataType = keyProtocol.getIntValue(LOG_LEVEL);
			if(-1 == iDataType){
				iDataType = this.m_iFTPAdminDefaultLogLevel ;
			}
			super.m_ftpServClient.setLogLevel(iDataType);

			// Release the handles
			keyAddresses.close();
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
	 * migrateFTPSettings has already requeued instances when this profile is dirty, so the later
	 * dirty branch removes and rebuilds them a second time.
	 */
	private void triggerStates(){
		ApplianceTransactionExecuter.getATE();

		this.migrateFTPSettings(false);

		if(false == this.isAvailable()){
			// The cycle is triggered only when at least one instance was actually removed.
			if(0 < TAPFileMgr_FTPServ.removeFiles(0)){
				ApplianceTransactionExecuter.triggerACMClient("CycleFTP");
			}
		}

		if(this.isDirty() && this.isAvailable()){
			TAPFileMgr_FTPServ.removeFiles(0);
			// Now enumerate the ip address collection and stuff its contents
			// into the TAPFileMgr_FTPServ class
			for(Enumeration enIPs = this.getAddresses();enIPs.hasMoreElements();){
				TAPFileMgr_FTPServ.addInstance(this.createFTPServ_Client((String)enIPs.nextElement()), 0);
			}
			// Tell the TAPFileMgr that the messages have been enqueued
			ApplianceTransactionExecuter.triggerACMClient("CycleFTP");
		}

		// Admin-restriction changes rewrite the tag file; AdminFTPTagHandler supplies the new
		// values.
		if(m_adms.isDirty()){
			ApplianceTransactionExecuter.triggerACMClient("TagFTP_AdminRestTxt");
		}
	}

	/**
	 * Re-queues an FTP server instance for each listening IP address assigned to the FTP server,
	 * or removes all queued instances when the server is not available.
	 */
	private void migrateFTPSettings(final boolean m_bInitialState){
		// An unavailable server gets all instances removed and no cycle is triggered.
		ApplianceTransactionExecuter.getATE();
		if(false == this.isAvailable()){
			int iMod = 0;
			if(0 < TAPFileMgr_FTPServ.removeFiles(0)){
			}
			return;
		}else{
			// m_bInitialState forces a rebuild even when neither this profile nor m_adms is dirty.
			if(m_bInitialState || this.isDirty() || m_adms.isDirty()){
				TAPFileMgr_FTPServ.removeFiles(0);
				for(Enumeration enIP = this.getAddresses();enIP.hasMoreElements();){
					FTPServ_Client fs = this.createFTPServ_Client((String)enIP.nextElement());
					// Overrides the level copied from m_ftpServClient with getLogLevel().
					fs.setLogLevel(this.getLogLevel());
					TAPFileMgr_FTPServ.addInstance(fs, 0);
				}
				// Tell the TAPFileMgr to cycle and pick up the newly inserted messages
				ApplianceTransactionExecuter.triggerACMClient("CycleFTP");
			}
		}
	}

	/**
	 * One instance per address, all sharing the current port and log level.
	 */
	private FTPServ_Client createFTPServ_Client(final String p_strIP){
		FTPServ_Client ret = new FTPServ_Client(p_strIP, super.m_iPort);
		ret.setLogLevel(super.m_ftpServClient.getLogLevel());
		return ret;
	}

	/**
	 * Updates the FTP server instances, then writes the current profile to the
	 * registry if any of its settings are dirty. Returns false when nothing needed
	 * to be written.
	 */
	public boolean persist(final boolean m_bInitialState){
		// Runs before the dirty check so server instances are refreshed even when nothing is
		// written; m_bInitialState is not used here.
		this.triggerStates();

		if(!isDirty()){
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
			keyProtocol.setStringValue("Enabled", TAPValue.getString(new Boolean(this.getEnabled())));
			// Rebuilt from scratch so removed addresses do not linger.
			keyProtocol.deleteSubkey("Addresses");
			// Open the Address subkey
			keyAddresses = keyProtocol.createSubkey("Addresses", 63);
			// Now, persist each indicated IP address
			for(Enumeration e = this.getAddresses();e.hasMoreElements();){
				String strIP = (String)e.nextElement();
				keyAddresses.setStringValue(strIP, strIP);
			}
			keyProtocol.setIntValue("Port", this.m_iPort);
			keyProtocol.setIntValue(LOG_LEVEL, super.m_ftpServClient.getLogLevel());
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
			// A write failure leaves the profile dirty and reports false.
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

		this.clearDirty();
		return true;
	}


	class AdminFTPTagHandler extends TAPTagHandlerBase{
		public AdminFTPTagHandler() {
			super();
		}

		/**
		 * Only acts on the FTP admin-rest scanner and its own tag; the tag match ignores case.
		 */
		public void queryTagValue(String p_strSearchTag, TAPTextFileScanner p_scannerToModify) {
            if(p_scannerToModify instanceof TagFileManagerFTP_AdminRest)
            {
            	TagFileManagerFTP_AdminRest tffa = (TagFileManagerFTP_AdminRest)p_scannerToModify;
                if(p_strSearchTag.equalsIgnoreCase("TagFTP_AdminRest")){
                	tffa.setAdminRest(m_adms.getAdminPermitAll(), m_adms.getRangeManager());
                }
            }
		}
	}
}

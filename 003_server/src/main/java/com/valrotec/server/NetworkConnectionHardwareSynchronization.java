package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This maintains the table of network connections on the system.
 */
public class NetworkConnectionHardwareSynchronization extends Hashtable {
	/**
	 * Holds the hex-encoded last-modified time of the INI file the hardware was last synced from.
	 */
	private static final String REGISTRYKEY_NW_HARDWARE = "My Server\\HWDHARDWARE";
	private static final String REGISTRYVALUE_TIMESTAMP = "PCITimestamp";

	private RegistryKey m_rkPCI;

	private static final String REGISTRYKEY_PCI_DEVICES = "My Server\\HWDHARDWARE\\PCI";

	/**
	 * This constant is the key in the registry under HKLM that will hold
	 * the information about network connections.
	 */
	private static final String REGISTRYKEY_MY_SERVER = "My Server";

	/**
	 * This constant is the key in the registry under HKLM that will hold
	 * the information about network connections.
	 */
	private static final String REGISTRYKEY_APPLIANCE_NETWORK_ADAPTERS = "Appliance\\Network Adapters";

	private static final String LOGICAL_NETWORK_CONNECTIONS_X = "net";

	/**
	 * This instantiates the hashtable of NICs.
	 * The table is keyed by the network connection logical name, and the value is the
	 * ApplianceIPNetworkConnection.
	 */
	public NetworkConnectionHardwareSynchronization(String sINIFile) {
		// get the hardware info from the INI file
		Hashtable hInfoFromINI = new Hashtable();
		File fsIni = new File(sINIFile);

		boolean bSync = false;

		try {
			// open the hardware keys under HKEY_LOCAL_MACHINE
			RegistryKey rkHardware = RegistryKey.openKey(-2147483646, REGISTRYKEY_NW_HARDWARE, 63);
			m_rkPCI = RegistryKey.openKey(-2147483646, REGISTRYKEY_PCI_DEVICES, 63);

			// check the INI file
			// check the time of the HWD file and the modification date in rkHardware?
			long lFileTime = fsIni.lastModified();
			// Sync runs when no timestamp is stored, or when both times are nonzero and differ. A
			// file time of 0, meaning the file is missing, never triggers a resync once a
			// timestamp exists.
			String sTime = rkHardware.getStringValue(REGISTRYVALUE_TIMESTAMP);
			if (null == sTime) {
				bSync = true;
			} else {
				// Stored in base 16. A file time of 1000 ms is kept as "3e8".
				long lRegistryTime = Long.parseLong(sTime, 16);

				if ((0 != lFileTime) && (0 != lRegistryTime)) {
					if (lRegistryTime != lFileTime) {
						bSync = true;
					}
				}
			}

			if (bSync) {
				// do the synchronizing of the hardware
				IniFileSettingsAccess sa = new IniFileSettingsAccess(sINIFile);

				Enumeration enumSubkeys = sa.getSubkeys();
				while (enumSubkeys.hasMoreElements())	 {
					Hashtable hSubkey = (Hashtable)enumSubkeys.nextElement();
					String sSectionName = sa.getSectionName(hSubkey);

					// this will hold whatever is in the file of interest.
					// Check to make sure it's the NIC section as described at
					// the top of the ini file.
					if (-1 != sSectionName.indexOf("nwi:network adapter")) {
						String sDriverSlot = (String)hSubkey.get("slot");
						String sDeviceType = (String)hSubkey.get("PCI");

						// is the slot number missing?
						// is the device type not NIC?
						if ((null != sDriverSlot) && (null != sDeviceType)) {
							if (sDeviceType.trim().equalsIgnoreCase("PCI")) {
								hInfoFromINI.put(sDriverSlot.trim(), hSubkey);
							}
						}
					}
				}

				// now, reconcile the information in the INI file with the hardware
				// under the My Server key
				reconcileHardwareInformation(hInfoFromINI);

				// finally, change the timestamp value
				rkHardware.setStringValue(REGISTRYVALUE_TIMESTAMP, Long.toString(lFileTime, 16));
			}

			// now, go through the PCI registry keys
			// and verify that there is a matching entry in this.
			// delete the INI file hashtable - we'll repopulate it with the PCI
			// items from the registry
			hInfoFromINI.clear();

			// now populate the table, keyed by slot
			String sDeviceSubkeyName = null;
			Enumeration enumDeviceClass = m_rkPCI.enumSubkeyNames();
			while (enumDeviceClass.hasMoreElements()) {
				sDeviceSubkeyName = (String)enumDeviceClass.nextElement();

				RegistryKey rkDeviceNames = m_rkPCI.openSubkey(sDeviceSubkeyName);
				String sSubkeyName = null;
				Enumeration enumDevices = rkDeviceNames.enumSubkeyNames();
				while (enumDevices.hasMoreElements()) {
					sSubkeyName = (String)enumDevices.nextElement();

					RegistryKey rkDeviceName = rkDeviceNames.openSubkey(sSubkeyName);
					String sData = rkDeviceName.getStringValue("file type");
					if ((null != sData) && (sData.equalsIgnoreCase("LAN"))) {
						hInfoFromINI.put(rkDeviceName.getStringValue("slot"), sDeviceSubkeyName + "\\" + sSubkeyName);
					}

					rkDeviceName.close();
				}

				rkDeviceNames.close();
			}

			// finally, matching the INI and the data in the registry
			// should be completed - create a new RegistryKey that will
			// contain all the network connections
			RegistryKey rkMyServer = RegistryKey.openKey(-2147483646, REGISTRYKEY_MY_SERVER, 63);
			RegistryKey rkApplianceNetworkAdapters = rkMyServer.createSubkey(REGISTRYKEY_APPLIANCE_NETWORK_ADAPTERS, 63);

			// populate the hashtable with the entries as thinly subclassed
			// off the network connection
			// first, walk the appliance network adapters to set the primary key info.
			Enumeration enumAdapters = rkApplianceNetworkAdapters.enumSubkeyNames();
			// Existing adapter names keep their adapter when their slot is still a LAN device.
			// That slot is then removed, so only unclaimed slots remain for naming below.
			while (enumAdapters.hasMoreElements()) {
				String sSubkeyName = (String)enumAdapters.nextElement();

				// get the slot of interest
				RegistryKey rkAdapter = rkApplianceNetworkAdapters.openSubkey(sSubkeyName);
				String sSlot = rkAdapter.getStringValue("slot");
				rkAdapter.close();
				String sDeviceEntryKey = (String)hInfoFromINI.get(sSlot);

				if (null != sDeviceEntryKey) {
					// now, get all the informative info
					super.put(sSubkeyName, new ApplianceIPNetworkConnection(rkApplianceNetworkAdapters, sSubkeyName, sSlot));
					hInfoFromINI.remove(sSlot);
				} else {
					// stub put - this logical name may be reassigned below
					super.put(sSubkeyName, "");
				}
			}

			// assign free logical names to the remaining PCI adapters
			int i = 1;
			Enumeration enumEntries = hInfoFromINI.keys();
			while (enumEntries.hasMoreElements()) {
				String sLogicalName = LOGICAL_NETWORK_CONNECTIONS_X + Integer.toString(i);
				Object oFirstTime = super.get(sLogicalName);

				if ((null == oFirstTime) || ((oFirstTime instanceof String) && (0 >= ((String)oFirstTime).length()))) {
					String sKey = (String)enumEntries.nextElement();

					super.put(sLogicalName, new ApplianceIPNetworkConnection(rkApplianceNetworkAdapters, sLogicalName, sKey));
				}
				i++;
			}

			rkApplianceNetworkAdapters.close();

			m_rkPCI.close();
			rkHardware.close();

		} catch (RegistryException reg) {
			DEBUG.snoop(reg);
		}
	}

	/**
	 * Copies driver details from INI sections onto PCI device keys, matched by slot. Errors are
	 * logged and the remaining devices are skipped.
	 */
	private void reconcileHardwareInformation(Hashtable hInfoFromINI) {
		// this will search through the registry for any of the *serious*
		// changes in the hardware, besides deleting the storage file,
		// this is the only way to change the hardware information.
		try {
			String sDeviceSubkeyName = null;
			Enumeration enumDeviceClass = m_rkPCI.enumSubkeyNames();
			while (enumDeviceClass.hasMoreElements()) {
				sDeviceSubkeyName = (String)enumDeviceClass.nextElement();

				RegistryKey rkDeviceNames = m_rkPCI.openSubkey(sDeviceSubkeyName);
				String sSubkeyName = null;
				Enumeration enumDevices = rkDeviceNames.enumSubkeyNames();
				while (enumDevices.hasMoreElements()) {
					sSubkeyName = (String)enumDevices.nextElement();

					RegistryKey rkDeviceName = rkDeviceNames.openSubkey(sSubkeyName);

					// get the slot number, and see if it's in the hInfoFromINI
					String sSlop = rkDeviceName.getStringValue("slot");
					if (null != sSlop) {
						Hashtable hRelevantINIEntry = (Hashtable)hInfoFromINI.get(sSlop);
						if (null != hRelevantINIEntry) {
							// reconcile!

							rkDeviceName.setStringValue("driver file", (String)hRelevantINIEntry.get("driver file"));
							rkDeviceName.setStringValue("driver name", (String)hRelevantINIEntry.get("driver name"));
							rkDeviceName.setStringValue("file type", (String)hRelevantINIEntry.get("file type"));
							rkDeviceName.setStringValue("device name", (String)hRelevantINIEntry.get("device name"));
							rkDeviceName.setStringValue("adapter name", (String)hRelevantINIEntry.get("adapter name"));

							// now, need to go through the frame information and stash it
							// on the card.
							for (int i = 1; i < 0; i++) {
								String sFrameType = (String)hRelevantINIEntry.get("frame type " + Integer.toString(i, 10));
								if (null == sFrameType) {
									break;
								}
								if (sFrameType.equalsIgnoreCase("Ethernet_II")) {
									rkDeviceName.setStringValue("logical name", (String)hRelevantINIEntry.get("logical name " + Integer.toString(i, 10)));
									rkDeviceName.setStringValue("load line", (String)hRelevantINIEntry.get("load line " + Integer.toString(i, 10)));
									break;
								}
							}
						}
					}

					rkDeviceName.close();
				}

				rkDeviceNames.close();
			}
		} catch (RegistryException regexc) {
			DEBUG.snoop(regexc);
		}
	}
}

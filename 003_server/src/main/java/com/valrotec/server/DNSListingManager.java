/*
 * Keeps the appliance's DNS domain, host name, up to three DNS server addresses and two ping
 * intervals in memory, and saves and loads them under the registry key "Appliance\Network DNS".
 * Every setter that changes a value marks the object dirty; persist writes only when dirty, then
 * triggers "CycleNetware" and raises a "dns set" event. The constructor registers a text-file
 * scanner and a tag handler, so the generated configuration file is filled from the in-memory
 * domain and server list. writeSystemDNSEntries separately writes a resolver-style file from the
 * registry domain and the host entries passed in.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.SafeFile;
import com.valrotec.server.registry.RegistryKey;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

//		===========================================================
/**
*		<p>Class to manage the appliances list of DNS servers.</p>
*/
//		===========================================================
public class DNSListingManager
	implements	BaseServerConstants
{
	private static final String	REGISTRYKEY_APPLIANCE_NETWORK_DNS	= "Appliance\\Network DNS";
	private static final String	REGISTRYKEY_DNS_SERVERS				= "servers";
	private static final String	REGISTRYVALUE_DOMAIN					= "domain";
	private static final String	REGISTRYVALUE_NAME					= "name";
	private static final String	REGISTRYVALUE_GOOD_PING_INTERVAL	= "GoodPingInterval";
	private static final String	REGISTRYVALUE_BAD_PING_INTERVAL	= "BadPingInterval";

	private static final String	TAG_DNS							= "TagDNS";
	private static final String	TAG_DNS_DOMAIN				= "TagDNS_Domain";
	private static final String	TAG_DNS_SERVER				= "TagDNS_Server";

	private static final int			MAXIMUM_CFG_FILE_LINE_LENGTH	= 2048;
	private static final int			MAXIMUM_DNS_SERVERS				= 3;
	private static final int			DEFAULT_GOOD_PING_INTERVAL		= 3;
	private static final int			DEFAULT_BAD_PING_INTERVAL		= 6;

	/**
	 * Stays null until restore runs or setName is called; restore turns a missing registry value
	 * into "".
	 */
	private String						m_sLocalDNSName;
	private String						m_sLocalDNSDomain	= "";
	/**
	 * Holds InetAddress objects in insertion order; addDNSServer keeps the count at or below
	 * MAXIMUM_DNS_SERVERS.
	 */
	private Vector						m_vDNSServers		= new Vector();
	private String						m_sFileName;
	private String						m_sNetwareDNSFile;
	private int							m_iGoodPingInterval;
	private int							m_iBadPingInterval;

	/**
	 * Set by any setter that changes state and cleared by persist or restore; persist skips all
	 * registry writes while this is false.
	 */
	private boolean					m_bDirty;

	public DNSListingManager(	String sPersistentFileName,
										String sNetwareDNSFile)
	{
		m_sFileName			= sPersistentFileName;
		m_sNetwareDNSFile	= sNetwareDNSFile;
		ApplianceTransactionExecuter.getATE();
		ApplianceTransactionExecuter.registerACMTextFileScanner(	new TagFileManagerDNS_RESOLV_CFG(TAG_DNS,
																													m_sFileName));
		DNSTagHandler tagHandler = new DNSTagHandler();
		ApplianceTransactionExecuter.registerACMTagHandler(TAG_DNS_DOMAIN, tagHandler);
		ApplianceTransactionExecuter.registerACMTagHandler(TAG_DNS_SERVER, tagHandler);
		// If the domain tag is not known yet, both tag lines are appended to the scanner's base
		// file, so later scans have places to put the domain and servers.
		if (!ApplianceTransactionExecuter.verifyACMTag(TAG_DNS_DOMAIN))
		{
			TAPTextFileModifier	tfm	= ApplianceTransactionExecuter.modifyACMTextFileScannerBase(TAG_DNS);
			tfm.appendLine(tfm.makeTag(TAG_DNS_DOMAIN));
			tfm.appendLine(tfm.makeTag(TAG_DNS_SERVER));
			tfm.write();
		}
		// With a null file name nothing is loaded, so the fields keep their initial values (name
		// null, intervals 0) until set.
		if (null != m_sFileName)
		{
			restore();
		}
	}

	public void markDirty()
	{
		m_bDirty	= true;
	} // markDirty

	public void markClean()
	{
		m_bDirty = false;
	} // markClean

	public boolean isDirty()
	{
		return m_bDirty;
	} // isDirty

	public void setDomain(String sDomain)
	{
		// The comparison ignores case, so setting "Example.COM" after "example.com" keeps the old
		// spelling and does not mark the object dirty.
		if (		(null == m_sLocalDNSDomain	&& null == sDomain)
				||	(		(null != m_sLocalDNSDomain	&& null != sDomain)
							&&	m_sLocalDNSDomain
										.equalsIgnoreCase(sDomain)))
		{
			return;
		}
		m_sLocalDNSDomain = sDomain;
		markDirty();
	}
	public String getDomain()
	{
		return m_sLocalDNSDomain;
	}

	public void setName(String sName)
	{
		// Same case-insensitive test as setDomain: null matches only null, and a change in case
		// alone is ignored.
		if (		(null == m_sLocalDNSName	&& null == sName)
				||	(		(null != m_sLocalDNSName	&& null != sName)
							&& m_sLocalDNSName.equalsIgnoreCase(sName)))
		{
			return;
		}
		m_sLocalDNSName = sName;
		markDirty();
	}
	public String getName()
	{
		return m_sLocalDNSName;
	}

	public java.util.Enumeration listDNSServers()
	{
		return m_vDNSServers.elements();
	} // listDNSServers

	public String[]	getDNSServerHostNames()
	{
		// Returns dotted addresses in list order, which is also the order persist numbers them in
		// the registry.
		String[]	sDNSServers	= new String[m_vDNSServers.size()];
		int			index			= 0;
		for (		;
						index < sDNSServers.length;
						index++)
		{
			sDNSServers[index]=
				((InetAddress)m_vDNSServers
					.elementAt(index))
						.getHostAddress();
		}
		return sDNSServers;
	} // getDNSServerHostNames

	public int getDNSServerCount()
	{
		return m_vDNSServers.size();
	} // getDNSServerCount

	public boolean addDNSServer(InetAddress inetaServer)
	{
		// With [A,B,C] full, adding D returns false and changes nothing; adding B removes it and
		// appends it, giving [A,C,B], and returns true.
		int	iExisting= m_vDNSServers.indexOf(inetaServer);
		if (		m_vDNSServers.size()
					==
						MAXIMUM_DNS_SERVERS
				&&	-1
					==
						iExisting)
		{
			return false;
		}
		if (-1 != iExisting)
		{
			m_vDNSServers.removeElementAt(iExisting);
		}
		m_vDNSServers.addElement(inetaServer);
		markDirty();
		return true;
	} // addDNSServer

	public void removeDNSServer(InetAddress inetaServer)
	{
		int	iExisting= m_vDNSServers.indexOf(inetaServer);
		if (-1 != iExisting)
		{
			m_vDNSServers.removeElementAt(iExisting);
		}
		// Marks dirty even when the address was not in the list, so the next persist rewrites
		// everything.
		markDirty();
	} // removeDNSServer

	public void	clearServers()
	{
		m_vDNSServers.removeAllElements();
		markDirty();
	} // clearServers

	public void setGoodPingInterval(int iMinutes)
	{
		// Values below 1 fall back to the default, so setGoodPingInterval(0) stores 3; the object
		// becomes dirty only when the stored value changes.
		if (1 > iMinutes)
		{
			iMinutes = DEFAULT_GOOD_PING_INTERVAL;
		}
		if (iMinutes != m_iGoodPingInterval)
		{
			m_iGoodPingInterval = iMinutes;
			markDirty();
		}
	}

	public int getGoodPingInterval()
	{
		return m_iGoodPingInterval;
	}

	public void setBadPingInterval(int iMinutes)
	{
		// Same rule as the good interval, with a default of 6: setBadPingInterval(-5) stores 6.
		if (1 > iMinutes)
		{
			iMinutes = DEFAULT_BAD_PING_INTERVAL;
		}
		if (iMinutes != m_iBadPingInterval)
		{
			m_iBadPingInterval = iMinutes;
			markDirty();
		}
	}

	public int getBadPingInterval()
	{
		return m_iBadPingInterval;
	}

//		===========================================================
	public boolean persist()
	//		Persist the dns data into the registry.
	//		===========================================================
	{
		if (!isDirty())
		{
			return false;
		}
		RegistryKey	rkCollective= RegistryKey.openKey(-2147483646, 63);
		RegistryKey	rkDNS			= rkCollective
												.createSubkey(	REGISTRYKEY_APPLIANCE_NETWORK_DNS,
																	63);
		rkDNS.setStringValue(REGISTRYVALUE_DOMAIN, m_sLocalDNSDomain);
		rkDNS.setStringValue(REGISTRYVALUE_NAME, m_sLocalDNSName);
		// The servers subkey is deleted and recreated, so addresses removed from the list do not
		// stay behind as old numbered values.
		rkDNS.deleteSubkey(REGISTRYKEY_DNS_SERVERS);
		RegistryKey	rkDNSServers= rkDNS
												.createSubkey(	REGISTRYKEY_DNS_SERVERS,
																	63);
		for (		int index=0;
						index < m_vDNSServers.size();
						index++)
		{
			// Values are named "0", "1", "2" in list order; restore reads them back by those same
			// names.
			rkDNSServers.setStringValue(	String.valueOf(index),
													((InetAddress)m_vDNSServers
															.elementAt(index))
																	.getHostAddress());
		}
		rkDNS.setIntValue(	REGISTRYVALUE_GOOD_PING_INTERVAL,
									m_iGoodPingInterval);
		rkDNS.setIntValue(	REGISTRYVALUE_BAD_PING_INTERVAL,
									m_iBadPingInterval);
		rkDNSServers.close();
		rkDNS.close();
		rkCollective.close();
//		TRIGGER
		ApplianceTransactionExecuter.getATE();
		// The trigger and the event fire only after all keys are closed, so receivers see the
		// stored values.
		ApplianceTransactionExecuter.triggerACMClient("CycleNetware");
//		EVENT
//		event dns set
		ApplianceTransactionExecuter.getATE();
		ApplianceTransactionExecuter.eventCustom("dns", "set", null, 0, null);
		// Reached only if every step above completed without an exception; otherwise the object
		// stays dirty and a later persist tries again.
		markClean();
		return true;
	}

//		===========================================================
	public boolean restore()
	//		Restore the dns data from the registry.
	//		===========================================================
	{
		RegistryKey	rkCollective= RegistryKey.openKey(-2147483646, 63);
		RegistryKey	rkDNS			= rkCollective
												.createSubkey(	REGISTRYKEY_APPLIANCE_NETWORK_DNS,
																	63);
		m_sLocalDNSDomain = rkDNS.getStringValue(REGISTRYVALUE_DOMAIN);
		if (null == m_sLocalDNSDomain)
		{
			m_sLocalDNSDomain = "";
		}
		m_sLocalDNSName = rkDNS.getStringValue(REGISTRYVALUE_NAME);
		if (null == m_sLocalDNSName)
		{
			m_sLocalDNSName	= "";
		}
		RegistryKey	rkDNSServers= rkDNS
												.createSubkey(	REGISTRYKEY_DNS_SERVERS,
																	63);
		String		sDNSServer;
		// The list is replaced, not merged, so servers added in memory before restore are lost.
		m_vDNSServers.removeAllElements();
		Enumeration	eValues	= rkDNSServers.enumValueNames();
		// The loop runs once per value name but reads by index, stopping at the first missing
		// number; with values "0" and "2" only "0" is loaded.
		for (		int		index		= 0;
						eValues.hasMoreElements();
						index++)
		{
			sDNSServer	= rkDNSServers.getStringValue(String.valueOf(index));
			if (null == sDNSServer)
			{
				break;
			}
			try
			{
				m_vDNSServers.addElement(InetAddress.getByName(sDNSServer));
			}
			catch (UnknownHostException e)
			{
				//	Unresolvable entries are skipped.
			}
			// Advanced after the try block, so a skipped entry still uses up one value name.
			eValues.nextElement();
		}
		m_iGoodPingInterval =
			rkDNS.getIntValue(REGISTRYVALUE_GOOD_PING_INTERVAL);
		// A missing or non-positive stored interval is replaced by the default, matching the rule
		// in the setters.
		if (1 > m_iGoodPingInterval)
		{
			m_iGoodPingInterval = DEFAULT_GOOD_PING_INTERVAL;
		}
		m_iBadPingInterval =
			rkDNS.getIntValue(REGISTRYVALUE_BAD_PING_INTERVAL);
		if (1 > m_iBadPingInterval)
		{
			m_iBadPingInterval = DEFAULT_BAD_PING_INTERVAL;
		}
		rkDNSServers.close();
		rkDNS.close();
		rkCollective.close();
		markClean();
		return true;
	}

  protected void finalize() throws Exception {
	// Saves pending changes when the object is collected; persist does nothing if the object is
	// clean.
	persist();
  }

//		===========================================================
	public boolean writeSystemDNSEntries(HostTrackerEvent[] heaArray)
	//		Change the apppliances DNS setup.  File format below
	//		-----------------------------------------------------------
	//		domain <domain name>
	//		nameserver <dns server ip address>
	//		[nameserver <dns server ip address>]
	//		[nameserver <dns server ip address>]
	//		-----------------------------------------------------------
	//		===========================================================
	{
		String sDNSFile				= m_sNetwareDNSFile;
		RegistryKey	rkCollective= RegistryKey.openKey(-2147483646, 63);
		RegistryKey	rkDNS			= rkCollective
												.createSubkey(	REGISTRYKEY_APPLIANCE_NETWORK_DNS,
																	63);
		// The domain comes from the registry, not from m_sLocalDNSDomain, so a domain that is set
		// but not yet persisted is not written here.
		String sDomain					= rkDNS.getStringValue(REGISTRYVALUE_DOMAIN);
		if (null == sDomain)
		{
			sDomain = "";
		}
		rkDNS.close();
		rkCollective.close();
		FileWriter fw	= null;
		try
		{
			SafeFile	sf	= new SafeFile(sDNSFile);
			fw = new FileWriter(sf);
			fw.write("domain ");
			fw.write(sDomain);
			fw.write("\r\n");

			if (heaArray != null)
			{
				for (int index = 0; index < heaArray.length; index++)
				{
					// Only hosts flagged bAvailableNew become nameserver lines; a null array gives
					// a file with just the domain line.
					if (heaArray[index].bAvailableNew)
					{
						fw.write("nameserver ");
						fw.write(heaArray[index].sHost);
						fw.write("\r\n");
					}
				}
			}
			fw.close();
			// Called only after every line is written and the writer is closed.
			sf.transition();
		}
		catch (FileNotFoundException e)
		{
			DEBUG.snoop("File Not Found Exception - " + sDNSFile);
		}
		catch (IOException e)
		{
			DEBUG.snoop("IO Exception - " + sDNSFile);
		}
		// Input and output failures are only passed to DEBUG.snoop, and the method returns true in
		// every case.
		return true;
	}

	/**
	 * Supplies values to the tag scanner from the manager's current fields, not from the registry.
	 */
	class DNSTagHandler extends TAPTagHandlerBase
	{
		public void queryTagValue(String sTag, TAPTextFileScanner tf)
		{
			// Other scanner types are ignored, so only TagFileManagerDNS_RESOLV_CFG receives DNS
			// data.
			if (!(tf instanceof TagFileManagerDNS_RESOLV_CFG))
			{
				return;
			}
			TagFileManagerDNS_RESOLV_CFG tf2 = (TagFileManagerDNS_RESOLV_CFG)tf;
			if (sTag.equalsIgnoreCase(TAG_DNS_DOMAIN))
			{
				tf2.setDNSDomain(m_sLocalDNSDomain);
				return;
			}
			if (sTag.equalsIgnoreCase(TAG_DNS_SERVER))
			{
				// Adds each server in list order as a dotted address.
				for (Enumeration eServer = m_vDNSServers.elements(); eServer.hasMoreElements();)
				{
					tf2.addDNSServer(((InetAddress)eServer.nextElement()).getHostAddress());
				}
			}
		}
	}
}
;
//		================== DNSListingManager.java =================

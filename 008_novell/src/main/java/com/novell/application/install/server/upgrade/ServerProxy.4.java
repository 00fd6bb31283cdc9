package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

public class ServerProxy
{
	// server proxies that have been created, see disconnectAll

	static Vector serverList;

	String serverName;

	String characterEncoding = defaultCharacterEncoding;

	ToolKit tk;

	private RemoteNLMProxy rnp;

	public class DhcpResults
	{
		public String ipAddress;

		public String netMask;

		public String router;

		public String dnsAddress1;

		public String dnsAddress2;

		public String dnsAddress3;

		public String domain;

		public String daAddress1;

		public String daAddress2;

		public String daAddress3;

		public String scopeList;

	}

	public class CPUID
	{
		public int family;

		public int model;

		public int stepping;

		public int featureFlags;

		public byte[] cacheInfo = new byte[16];

	}

	/**
	 * delete a protocol
	 *
	 * @return providerCode
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public int deleteProtocol(String protocolName) throws InstallException
	{
		byte data[];

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (protocolName == null) throw new InstallException("Error input parameter missing");

			// The protocol name is mandatory; unlike the DHCP calls, a null name is not replaced
			// by an empty string.
			out.putString(protocolName);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the name to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// The provider code is returned to the caller as is; a non-zero code is not turned into an
		// exception here.
		RemoteResponse rr = sendProxyCommandWithWait(70, data, 0);
		System.out.println("setHostName providerCode= " + rr.providerCode);

		return rr.providerCode;
	}

	/**
	 * release the dhcp address assigned to a board
	 *
	 * @return providerCode
	 * @param logicalBoard
	 *            nic's logical name
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public int dhcpRelease(String logicalBoard) throws InstallException
	{
		byte data[];

		System.out.println("start dhcpRelease");

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (logicalBoard == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(logicalBoard);
			}
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the name to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// now copy the DHCP utility to the server and load it

		if (!copy_dhcp_file())
		{
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		}

		RemoteResponse rr = sendProxyCommandWithWait(47, data, 0);
		System.out.println("dhcpRelease providerCode= " + rr.providerCode);

		return rr.providerCode;
	}

	/**
	 * get a dhcp address and information to assign it a logical board name
	 *
	 * @return DHCP INformation
	 * @param logicalBoard
	 *            nic's logical name
	 * @param lease
	 *            lease time
	 * @param timeout
	 *            timeout
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public DhcpResults dhcpRequest(String logicalBoard, int lease, int timeout) throws InstallException
	{
		byte data[];
		String strings[] = new String[7];

		System.out.println("start dhcpRequest");

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (logicalBoard == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(logicalBoard);
			}

			// The lease and timeout are written after the board name; the server reads the fields
			// in this order.
			out.putInt(lease);
			out.putInt(timeout);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the name to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// now copy the DHCP utility to the server and load it

		if (!copy_dhcp_file())
		{
			throw new InstallException("Error copying/loading DHCPUTIL.NLM file:");
		}

		DhcpResults dhcpResults = new DhcpResults();

		// 252 is the response buffer size requested. The reply is read as eleven strings in a
		// fixed order, so the order of the assignments below must match the order the server
		// writes them.
		RemoteResponse rr = sendProxyCommandWithWait(46, data, 252);
		System.out.println("dhcpRequest providerCode= " + rr.providerCode);

		// A null response or non-zero provider code is treated as failure, so callers never get a
		// partly filled DhcpResults.
		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

			dhcpResults.ipAddress = in.getString();
			dhcpResults.netMask = in.getString();
			dhcpResults.router = in.getString();
			dhcpResults.dnsAddress1 = in.getString();
			dhcpResults.dnsAddress2 = in.getString();
			dhcpResults.dnsAddress3 = in.getString();
			dhcpResults.domain = in.getString();
			dhcpResults.daAddress1 = in.getString();
			dhcpResults.daAddress2 = in.getString();
			dhcpResults.daAddress3 = in.getString();
			dhcpResults.scopeList = in.getString();
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}

		return dhcpResults;
	}

	/**
	 * disconnect object from server name
	 */
	public void disconnect()
	{
		// Setting rnp to null afterwards makes the next remote call set the proxy up again through
		// remoteProxySetupWithWait.
		rnp.disconnect();
		rnp = null;
	}

	/**
	 * disconnect all objects
	 */
	public static void disconnectAll()
	{
		// Every proxy in serverList is disconnected. disconnect dereferences rnp, so a proxy that
		// is already disconnected or was never connected makes this throw.
		if (serverList.size() > 0)
		{
			for (int i = 0; i < serverList.size(); i++)
			{
				ServerProxy tmp = (ServerProxy) serverList.elementAt(i);
				tmp.disconnect();
			}
		}
	}

	/**
	 * display an error message to the user
	 */
	void displayErrorMessage(String titleKey, String messageKey)
	{
		// In a silent install no dialog is shown and the message is dropped.
		if (tk.isSilentInstall())
			return;

		String title = getMessage(titleKey);
		String message = getMessage(messageKey);
		JFrame parentFrame = this.tk.getPanelManager().getCurrentFrame();

		new MessageBox(parentFrame, title, message, 3, 3);
	}

	/**
	 * close all connections if the install was cancelled
	 */
	public void do_cleanup()
	{
		System.out.println("ServerProxy.closeAll  CancelFlag " + this.tk.getCancelFlag());

		// Connections are closed only when the install was cancelled; otherwise this does nothing.
		if (this.tk.getCancelFlag())
		{
			closeAll();
		}
	}

	/**
	 * down the server and prepare it for logout
	 *
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public void downServerOnLogout() throws InstallException
	{
		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Any non-zero provider code from the down request is reported as an InstallException.
		RemoteResponse rr = sendProxyCommandWithWait(9, null, 0);
		System.out.println("downServerOnLogout providerCode= " + rr.providerCode);

		if (rr.providerCode != 0) throw new InstallException("Error provider command failed: " + rr.providerCode);

	}

	/**
	 * run check drivers on the server and return an array of vectors
	 *
	 * @return Vector missing drivers, multiple match drivers, no match drivers
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public Vector[] driverCheck() throws InstallException
	{
		return driverCheck(true);
	}

	/**
	 * Copies and runs HDetect on the server, then returns three vectors in a fixed order: [0]
	 * missing, [1] multiple match, [2] no match drivers.
	 */
	public Vector[] driverCheck(boolean runSilent) throws InstallException
	{
		String loadLine;

		if (runSilent == true)
		{
			// The only difference between the two load lines is /sm, which is added when runSilent
			// is true.
			loadLine = new String("hdetect.nlm /mmc /sm /ca /r=sys:\\nis_tmp\\drvchk.txt");
		}
		else
		{
			loadLine = new String("hdetect.nlm /mmc /ca /r=sys:\\nis_tmp\\drvchk.txt");
		}

		// now copy the hdetect files to the server

		if (!copy_hdetect_files())
		{
			throw new InstallException("Error copying/loading HDetect files:");
		}

		// Earlier instances of hdetect and nwi are unloaded first so the load below starts a new
		// detection run instead of failing against a resident copy.
		unloadNLM("hdetect.nlm");
		unloadNLM("nwi.nlm");

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// A return of 0 from isNLMLoaded means the module is loaded, so HDetect must be gone after
		// the unloads above before a fresh run can start.
		if (isNLMLoaded("hdetect.nlm") == 0)
		{
			throw new InstallException("Error HDetect.nlm is still loaded");
		}

		loadNLM("mmshim.nlm");

		// retry the load once after a short delay

		if (loadNLM(loadLine) != 0)
		{
			Util.delay(100);
			if (loadNLM(loadLine) != 0)
			{
				throw new InstallException("Error HDetect.nlm failed to load");
			}
		}

		// wait until HDetect has finished and unloaded itself

		while (isNLMLoaded("hdetect.nlm") == 0)
		{
			Util.delay(100);
		}

		// now read the driver listing

		Vector[] returnVector = new Vector[3];
		// All three categories are read from the same report file; only the command code selects
		// missing, multiple-match or no-match drivers.
		returnVector[0] = getDriverStatus("sys:\\nis_tmp\\response.sav", 49);

		if (!returnVector[0].isEmpty())
		{
			Enumeration e = returnVector[0].elements();
			System.out.println("driverCheck - Missing Drivers " + returnVector[0].size());

			while (e.hasMoreElements())
			{
				System.out.println("\t" + e.nextElement());
			}
		}
		else
		{
			System.out.println("driverCheck -  No missing drivers");
		}

		returnVector[1] = getDriverStatus("sys:\\nis_tmp\\response.sav", 50);

		if (!returnVector[1].isEmpty())
		{
			Enumeration e = returnVector[1].elements();
			System.out.println("driverCheck - Multiple Match Drivers " + returnVector[1].size());

			while (e.hasMoreElements())
			{
				System.out.println("\t" + e.nextElement());
			}
		}
		else
		{
			System.out.println("driverCheck -  No multiple match drivers");
		}

		returnVector[2] = getDriverStatus("sys:\\nis_tmp\\response.sav", 51);

		if (!returnVector[2].isEmpty())
		{
			Enumeration e = returnVector[2].elements();
			System.out.println("driverCheck - No Match Drivers " + returnVector[2].size());

			while (e.hasMoreElements())
			{
				System.out.println("\t" + e.nextElement());
			}
		}
		else
		{
			System.out.println("driverCheck -  No No Match drivers");
		}

		return returnVector;
	}

	/**
	 * compare ServerObjects
	 *
	 * @return boolean
	 * @param obj
	 *            to be compared with
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ServerProxy))
		{
			return false;
		}
		ServerProxy info = (ServerProxy) obj;
		// Names compare without regard to case, and a proxy with no server name is never equal to
		// anything, including itself.
		if (info.serverName == null || this.serverName == null)
		{
			return false;
		}
		return info.serverName.equalsIgnoreCase(this.serverName);
	}

	/**
	 * get all the host names from the server's host file
	 *
	 * Returns vector containing hostname and aliases see parseHostNames.
	 *
	 * note vector contains the information as strings
	 */
	public Vector getAllHostNames() throws InstallException
	{
		String names;

		// A null host file gives null, not an empty vector.
		if ((names = getHostNameFile()) == null) return null;

		return parseHostNames(names);
	}

	/**
	 * get a bind value from the server
	 *
	 * @return strings: BIND
	 * @param configPath
	 *            configuration path
	 * @param protoName
	 *            protocol to read, if required
	 * @param logBrdName
	 *            board to read, if required
	 * @param bufferSize
	 *            size of buffer to retrieve
	 *
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public String getBind(String configPath, String protoName, String logBrdName, int bufferSize) throws InstallException
	{
		byte data[];
		String retString;

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (configPath == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(configPath);
			}

			if (protoName == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(protoName);
			}

			if (logBrdName == null)
			{
				out.putString("");
			}
			else
			{
				out.putString(logBrdName);
			}

			out.putInt(bufferSize);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the request to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// 256 is the size of the response buffer requested for the bind value.
		RemoteResponse rr = sendProxyCommandWithWait(30, data, 256);
		System.out.println("getBind providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
			retString = in.getString();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}
		return retString;
	}

	/**
	 * get the server's boot path from NWBOOT, defaulting to C:\NWSERVER
	 *
	 * @return String bootPath
	 */
	String getBootPath()
	{
		String bootPath = this.tk.getEnvironmentParam("NWBOOT");

		// An unset or empty NWBOOT falls back to C:\NWSERVER.
		if (isEmpty(bootPath))
		{
			bootPath = new String("C:\\NWSERVER");
		}

		return bootPath;
	}

	public CPUID getCPUID() throws InstallException
	{
		int[] data = new int[4];
		CPUID cpuID = new CPUID();

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Sixteen bytes are requested for four ints; cacheInfo is not filled from the response.
		RemoteResponse rr = sendProxyCommandWithWait(52, null, 16);
		System.out.println("getCPUID providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

			cpuID.family = in.getInt();
			cpuID.model = in.getInt();
			cpuID.stepping = in.getInt();
			cpuID.featureFlags = in.getInt();

		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		System.out.println("getCPUID family:" + cpuID.family + " model:" + cpuID.model + " stepping:" + cpuID.stepping + " featureFlags:" + cpuID.featureFlags);

		return cpuID;
	}

	private String getCurrentWorkingDirectory()
	{
		NINativeRoutines nativ = new NINativeRoutines();
		return nativ.getCurrentDirectory();
	}

	public int getDOSCodePage() throws InstallException
	{
		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// the code page is returned as the provider code

		RemoteResponse rr = sendProxyCommandWithWait(16, null, 0);
		System.out.println("getDOSCodePage codepage= " + rr.providerCode);

		return rr.providerCode;
	}

	/**
	 * get the dets information on the server
	 *
	 * @return int[2] with the two values returned by the server
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	public int[] getDetsInfo() throws InstallException
	{
		int[] data = new int[2];

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// Twelve bytes are requested although only two ints are read from the reply.
		RemoteResponse rr = sendProxyCommandWithWait(15, null, 12);
		System.out.println("getDetsInfo providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

			data[0] = in.getInt();
			data[1] = in.getInt();
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		return data;
	}

	/**
	 * get driver status information from the directed file
	 *
	 * @return Vector driver listing.
	 * @param rfPath
	 *            Report File Path
	 * @param command
	 *            49 missing drivers, 50 multiple match drivers, 51 no match drivers
	 *
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	public Vector getDriverStatus(String rfPath, int command) throws InstallException
	{
		byte data[];
		Vector retVector = new Vector();

		// Only 49, 50 and 51 are accepted because the command number is sent unchanged to the
		// proxy as the request code.
		if ((command != 49) && (command != 50) && (command != 51))
		{
			throw new InstallException("Error illegal command");
		}

		try
		{
			NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

			// now append the parameters

			if (rfPath == null) throw new InstallException("Error input parameter missing");

			out.putString(rfPath);
			data = out.toByteArray();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		// send the path to the server

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		RemoteResponse rr = sendProxyCommandWithWait(command, data, 1024);
		System.out.println("getDriverStatus providerCode= " + rr.providerCode);

		// A zero provider code with a null response yields an empty vector instead of an
		// exception, which driverCheck reports as "no drivers" for that category.
		if (rr.response != null && rr.providerCode == 0)
		{

			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				// The response carries no count, so strings are read until the stream runs past
				// its end; the ArrayIndexOutOfBoundsException below is the normal loop exit, not
				// an error.
				for (;;)
				{
					retVector.addElement(in.getString());
				}
			}
			catch (UnsupportedEncodingException u)
			{
				u.printStackTrace();
				throw new InstallException("Error output encoding: " + u);
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				// end of the response reached
			}
		}
		else
		{
			if (rr.providerCode != 0) throw new InstallException("No data returned: " + rr.providerCode);
		}

		return retVector;
	}

	/**
	 * get file Server Name
	 *
	 * @return String of the file server's name
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	public String getFileServerName() throws InstallException
	{
		String retString = null;

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// ask the proxy

		RemoteResponse rr = sendProxyCommandWithWait(26, null, 256);
		System.out.println("getFileServerName providerCode= " + rr.providerCode);

		if ((rr.response == null) || (rr.providerCode != 0)) throw new InstallException("No data returned: " + rr.providerCode);

		try
		{
			NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
			retString = in.getString();
		}
		catch (UnsupportedEncodingException u)
		{
			u.printStackTrace();
			throw new InstallException("Error output encoding: " + u);
		}
		catch (ArrayIndexOutOfBoundsException a)
		{
			a.printStackTrace();
			throw new InstallException("Error out of bounds: " + a);
		}

		return retString;
	}

	/**
	 * get the host name file contents from the server
	 *
	 * @return String hostname
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public String getHostName() throws InstallException
	{
		return getHostNameFile();
	}

	/**
	 * Get the host name from an Address
	 *
	 * @return String hostname
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public String getHostName(String ipAddress) throws InstallException
	{
		String str;
		Vector hostVect;
		Vector hostEntry;

		// get full vector

		hostVect = getAllHostNames();

		if (hostVect != null)
		{
			for (int i = 0; i < hostVect.size(); i++)
			{
				// parse each vector

				hostEntry = parseHostNames((String) hostVect.elementAt(i), true);

				if (hostEntry != null)
				{
					if ((str = compareHostNames(ipAddress, hostEntry)) != null) return str;
				}
			}
		}

		return null;
	}

	/**
	 * Get the host name file contents from the server
	 *
	 * @return String hostname
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */

	private String getHostNameFile() throws InstallException
	{
		String retString = null;

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		RemoteResponse rr = sendProxyCommandWithWait(38, null, 256);
		System.out.println("getHostName providerCode= " + rr.providerCode);

		// A zero provider code with no response gives null rather than an exception; a non-zero
		// code throws.
		if (rr.response != null && rr.providerCode == 0)
		{

			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);
				retString = in.getString();
			}
			catch (UnsupportedEncodingException u)
			{
				u.printStackTrace();
				throw new InstallException("Error output encoding: " + u);
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException("Error out of bounds: " + a);
			}
		}
		else
		{
			if (rr.providerCode != 0) throw new InstallException("No data returned: " + rr.providerCode);
		}

		return retString;
	}

	/**
	 * get all IP addresses for the server
	 *
	 * @return int providerCode
	 * @param address
	 *            vector receiving the IP addresses as strings
	 * @param mask
	 *            vector receiving the subnet masks as strings, optional
	 * @throws InstallException
	 *             on error. call getMessage on Install Exception for error text
	 */
	public int getIPAddresses(Vector address, Vector mask) throws InstallException
	{
		Vector data = new Vector();
		String address1;
		String address2;
		String address3;
		String address4;
		boolean bAddress = true;

		if (rnp == null && !remoteProxySetupWithWait()) throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);

		// now we perform the function

		RemoteResponse rr = sendProxyCommandWithWait(34, null, 256);
		System.out.println("getIPAddress providerCode= " + rr.providerCode);

		if (rr.response != null)
		{
			try
			{
				NISByteArrayInputStream in = new NISByteArrayInputStream(characterEncoding, rr.response);

				// the response alternates address and mask, four bytes each
				while (in.available() >= 4)
				{
					// The & 0xff turns each signed byte into 0..255 before it is printed, so a
					// byte of -64 becomes "192" rather than "-64" in the dotted address.
					address1 = String.valueOf(0xff & in.getByte());
					address2 = String.valueOf(0xff & in.getByte());
					address3 = String.valueOf(0xff & in.getByte());
					address4 = String.valueOf(0xff & in.getByte());

					// add to vector

					if (bAddress)
					{
						if (address != null)
						{
							address.addElement(new String(address1 + "." + address2 + "." + address3 + "." + address4));
							System.out.println("getIPAddresses Address= " + (String) address.lastElement());
						}
					}
					else
					{
						if (mask != null)
						{
							mask.addElement(new String(address1 + "." + address2 + "." + address3 + "." + address4));
							System.out.println("getIPAddresses Mask= " + (String) mask.lastElement());
						}
					}

					// Flipping after every four-byte entry is what pairs each address with the
					// mask that follows it; an odd number of entries leaves the last address
					// without a mask.
					bAddress = !bAddress;
				}
			}
			catch (ArrayIndexOutOfBoundsException a)
			{
				a.printStackTrace();
				throw new InstallException("Error out of bounds: " + a);
			}
		}

		// Unlike most getters, a non-zero provider code is returned rather than thrown, and the
		// vectors may already hold entries parsed from a partial response.
		return rr.providerCode;
	}
}

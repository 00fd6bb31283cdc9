package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.NetWareDos;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Wraps one server connection and sends numbered commands to it through the remote proxy; every
 * string argument is encoded with the current character encoding, Cp437 by default. Instances are
 * shared through the static list and counted by useCount.
 */
public class ServerProxy
{
	String serverName;
	ToolKit tk;
	int useCount;
	
	private RemoteNLMProxy rnp;
	String defaultCharacterEncoding = new String("Cp437");
	String characterEncoding = defaultCharacterEncoding;
	
	static Vector serverList;
	
	/**
	 * Queues a schema file on the server; a non-zero provider code is thrown rather than returned.
	 */
	public void SchemaFileQueue(String schemaFileName) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			// A null argument is sent as an empty string so the server always receives a field at
			// this position.
			if (schemaFileName == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(schemaFileName);
			}
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}
		

		// The proxy is set up on first use; each command method repeats this check so any of them
		// may be the first call.
		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// The third argument is the size of the reply buffer requested from the server: the name
		// length plus 8 minus 4, so a 10 character name asks for 14 bytes and a null name asks for
		// 4.
		rr = sendProxyCommandWithWait(42,
										inBuf, 
										(schemaFileName == null ? 0 : schemaFileName.length()) + 8 - 4);		

		System.out.println("schemaFileQueue providerCode= " + rr.providerCode);

		if (rr.providerCode != 0)
		{
			throw new InstallException("Error provider command failed: " + rr.providerCode);
		}
	}
	
	/*
	 * Add the bind line to the specified config file
	 */
	public int addBind(String file, String proto, String bindString) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
	 
			if (proto == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(proto);
			}
	 
			if (bindString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(bindString);
			}
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		rr = sendProxyCommandWithWait(29,
										inBuf, 
										0);
										
		System.out.println("addBind providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}

	/*
	 * Add the bind line with a comment to the specified config file
	 */
	public int addBindWithComment(String file, String proto, 
			String bindString, String bindComment) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
			if (proto == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(proto);
			}
			if (bindString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(bindString);
			}
			if (bindComment == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(bindComment);
			}
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		rr = sendProxyCommandWithWait(32,
										inBuf, 
										0);
										
		System.out.println("addBindWithComment providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/*
	 * Add the logical board line to the specified file
	 */
	public int addLogicalBoard(String file, String logicalBoard, String boardString) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
	 
			if (logicalBoard == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(logicalBoard);
			}
	 
			if (boardString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(boardString);
			}
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		rr = sendProxyCommandWithWait(27,
										inBuf, 
										0);
										
		System.out.println("addLogicalBoard providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/*
	 * Add the protocol command line to the specified file
	 */
	public int addProtocolCommand(String file, String proto, String protoString) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (file == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(file);
			}
	 
			if (proto == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(proto);
			}
	 
			if (protoString == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(protoString);
			}
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}


		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		rr = sendProxyCommandWithWait(28,
										inBuf,
										0);
										
		System.out.println("addProtocolCommand providerCode= " + rr.providerCode);
		return(rr.providerCode);
	}

	/*
	 * Advertise the service under the passed in name
	 */
	public int advertiseService(String serverBeaconName) throws InstallException
	{
		byte []inBuf = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (serverBeaconName == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(serverBeaconName);
			}
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		rr = sendProxyCommandWithWait(60,
										inBuf, 
										0);
										
		System.out.println("advertiseService providerCode= " + rr.providerCode);

		// The first int of the reply is the result; -1 is returned when the server sends no reply
		// body.
		if (rr.response != null)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				int i = niByteArray.getInt();
				return(i);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}
		
		return(-1);
	}

	/*
	 * Binds IP to a logical board; the last argument is the size of the returned bind line
	 */
	public String bindIP(String logicalBoard, String protocol, 
				String localAddress, String netMask, int boardNumber) throws InstallException
	{
		byte []inBuf = null;
		String returnedString = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (logicalBoard == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(logicalBoard);
			}
	 
			if (protocol == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(protocol);
			}
	 
			if (localAddress == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(localAddress);
			}
	 
			if (netMask == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(netMask);
			}
	 
			// The board number goes after the four strings; the server reads the fields in this
			// order, so the order of the put calls must not change.
			niByteArray.putInt(boardNumber);
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// The NWI module must be copied and loaded before the bind command is sent; a failed copy
		// aborts before anything reaches the server.
		if (copy_nwi_file() == false)
		{
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		rr = sendProxyCommandWithWait(23,
										inBuf, 
										boardNumber + 4);
										
		System.out.println("bindIP " + logicalBoard + " providerCode= " + rr.providerCode);

		// A reply is parsed only when the provider code is zero; any other code, or no reply at
		// all, is thrown with the code attached, so callers never get a null bind line.
		if (rr.response != null && rr.providerCode == 0)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				returnedString = niByteArray.getString();
			}
			catch(UnsupportedEncodingException uee)
			{
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}
		else
		{
			throw new InstallException("No data returned: " + rr.providerCode);
		}

		return(returnedString);
	}

	/*
	 * Binds IPX to a logical board; the last argument is the size of the returned bind line
	 */
	public String bindIPX(String logicalBoard, int frameType, int boardNumber) throws InstallException
	{
		byte []inBuf = null;
		String returnedString = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);

			if (logicalBoard == null)
			{
				niByteArray.putString("");
			}
			else
			{
				niByteArray.putString(logicalBoard);
			}
	 
			// Frame type must come before the board number, matching the order the server reads
			// them.
			niByteArray.putInt(frameType);
			niByteArray.putInt(boardNumber);
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		if (copy_nwi_file() == false)
		{
			throw new InstallException("Error copying/loading NWI.NLM file:");
		}

		rr = sendProxyCommandWithWait(58,
										inBuf, 
										boardNumber + 4);

		System.out.println("bindIPX " + logicalBoard + " providerCode= " + rr.providerCode);

		if (rr.response != null && rr.providerCode == 0)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				returnedString = niByteArray.getString();
			}
			catch(UnsupportedEncodingException uee)
			{
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}
		else
		{
			throw new InstallException("No data returned: " + rr.providerCode);
		}

		return(returnedString);
	}


	/*
	 * Change the character encoding with an integer CodePage [passed in]
	 */
	public void changeCharacterEncoding(int i)
	{
		String s;

		// Code pages map to Java charset names: 932 and 897 both give SJIS, 934 gives Cp949, and
		// any page not listed is prefixed with Cp, so 850 becomes Cp850.
		switch (i)
		{
			case 37:
				s =  new String("Cp037");
				break;

			case 932:
				s = new String("SJIS");
				break;

			case 897:
				s = new String("SJIS");
				break;

			case 934:
				s = new String("Cp949");
				break;

			case 936:
				s = new String("GBK");
				break;

			case 950:
				s = new String("Big5");
				break;

			default:
				s = new String("Cp" + i);
				break;
		}
		// Every mapped name goes through the probe below, so an unknown page quietly falls back to
		// the default.
		changeCharacterEncoding(s);
	}

	/*
	 * Change the character encoding with passed in args [characterEncoding]
	 *		Falls back to the default encoding if the passed in one
	 *		is not supported.
	 */
	public void changeCharacterEncoding(String s)
	{
		String a = new String("Test String");

		try
		{
			// Encoding a sample string is used only as a probe; an unsupported charset name throws
			// here and the encoding falls back to Cp437 instead of failing the caller.
			a.getBytes(s);

			// The Encoding is OK, set it
			characterEncoding = s;
		}
		catch(UnsupportedEncodingException uee)
		{
			System.out.println("Error output encoding: " + uee);
			characterEncoding = defaultCharacterEncoding;
		}
	}

	/*
	 * Check the NICI status on the server and return the provider code.
	 */
	public int checkNiciStatus() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// copy and load the CCSCHECK.NLM file
		if (copy_ccs_file() == false)
		{
			throw new InstallException("Error copying/loading CCSCHECK.NLM file:");
		}

		rr = sendProxyCommandWithWait(45,
										null, 
										0);
										
		System.out.println("checkNiciStatus providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}

	/*
	 * Check for shared devices on the server and return the provider code.
	 */
	public int checkSharedDevices() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		rr = sendProxyCommandWithWait(76,
										null, 
										0);
										
		System.out.println("checkSharedDevices providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}

	/**
	 * Decrements the use count of the matching server, compared without case, and tears it down
	 * and removes it from the list only when the count reaches zero. A count already at zero is
	 * not lowered further.
	 */
	public static void close(String serverName)
	{
		ServerProxy server;

		if (serverName == null)
		{
			return;
		}

		for (int i=0; i < serverList.size(); i++)
		{
			server = (ServerProxy) serverList.elementAt(i);
			if (server.serverName.equalsIgnoreCase(serverName) == true)
			{
				if (server.useCount > 0)
					server.useCount--;
					
				System.out.println("ServerProxy.close Server: " + server.serverName 
						+ "  Count: " + server.useCount);
				
				if (server.useCount == 0)
				{
					System.out.println("ServerProxy.TearDown Server: " + server.serverName);
					server.remoteProxyTearDown();
					serverList.removeElement(server);
					// Return at once because the list was just changed and the loop index would no
					// longer be valid.
					return;
				}
			}
		}
	}

	/**
	 * Tears down every server whatever its use count and empties the shared list.
	 */
	public static void closeAll()
	{
		ServerProxy server;

		if (serverList.size() > 0)
		{
			for (int i=0; i < serverList.size(); i++)
			{
				server = (ServerProxy) serverList.elementAt(i);
				server.remoteProxyTearDown();
				server.useCount = 0;
			}

			serverList.removeAllElements();
		}
	}

	/*
	 * Returns the last name in the list that differs from the given one,
	 * but only if the given name is in the list as well.
	 */
	private String compareHostNames(String server, Vector serverList)
	{
		int i;
		Vector v = null;
		String returnString = null;
		boolean allFileMatch = false;

		if (server == null || serverList == null)
			return(null);

		for (i=0; i < serverList.size(); i++)
		{
			if (server.equalsIgnoreCase((String)serverList.elementAt(i)))
			{
				allFileMatch = true;
			}
			else
			{
				returnString = (String) serverList.elementAt(i);
			}
		}

		if (allFileMatch == false || returnString == null)
			returnString = null;

		return(returnString);
	}
	
	/*
	 * Convert the container files on the server
	 */
	public int convertContainerFiles() throws InstallException
	{
		RemoteResponse rr;

		// Here a failed setup returns -1 rather than throwing, unlike the other command methods.
		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				return(-1);
		}

		// copy and load the auditjv.NLM file
		if (copy_audit_file() == false)
		{
			throw new InstallException("Error copying/loading auditjv.NLM file:");
		}

		rr = sendProxyCommandWithWait(56,
										null, 
										0);
										
		System.out.println("convertContainerFiles providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/*
	 * Convert the volume files on the server
	 */
	public int convertVolumeFiles() throws InstallException
	{
		RemoteResponse rr;

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				return(-1);
		}

		// copy and load the auditjv.NLM file
		if (copy_audit_file() == false)
		{
			throw new InstallException("Error copying/loading auditjv.NLM file:");
		}

		rr = sendProxyCommandWithWait(55,
										null, 
										0);
										
		System.out.println("convertVolumeFiles providerCode= " + rr.providerCode);

		return(rr.providerCode);
	}
	
	/**
	 * Copies every file in the source directory whose upper case name ends with the given suffix
	 * into the server directory. A remote install lists and copies through NetWareDos; otherwise
	 * the local copy engine is used. Failures are printed, not thrown, so a partial copy can go
	 * unnoticed.
	 */
	void copyDOSWildExt(String wildFileName, String fromDir, String toDir,
			boolean isUpdate)
	{
		String fileName = null;
		String tmpSourcePath = null;
		boolean remoteInstall = false;
		// determine whether this is a remote install
		try
		{
			// If the parameter cannot be read the copy still goes ahead as a local install.
			if (tk.getEnvironmentParam("REMOTEINSTALL").equalsIgnoreCase("1"))
			{
				remoteInstall = true;
			}
		}
		catch(Exception e)
		{
			System.out.println("searchForFile ERROR: tk.getEnvironmentParam(\"REMOTEINSTALL\")" );
			// most likely there was a problem but we will still try
		}

		if (isUpdate == false)
		{
			tmpSourcePath = fromDir.toUpperCase();
		}
		else
		{
			if (fromDir != null)
			{
				// For an update the source becomes the update path built from the given directory,
				// or the default update path when none is given.
				tmpSourcePath = makeUpdatePath(fromDir.toUpperCase());
			}
			else
			{
				tmpSourcePath = getUpdatePath();
			}
		}

		// Both names are upper cased so the suffix match does not depend on case.
		wildFileName = wildFileName.toUpperCase();

		if (remoteInstall == true)
		{
			try
			{
				NetWareDos shsource = new NetWareDos(serverName, false, false);
		
				for (Enumeration list = shsource.remoteDOSList(tmpSourcePath); list.hasMoreElements();)
				{
					fileName = (String) list.nextElement();
					fileName = fileName.toUpperCase();
					if (fileName.endsWith(wildFileName))
					{
						shsource.copyFromDos(tmpSourcePath, fileName,
							serverName + "\\" + toDir, fileName);
					}
				}
			}
			catch(Exception e)
			{
				System.out.println("copyDOSWildExt copy failed" + fileName);
			}
		}
		else
		{
			CopyEngine cEngine = new CopyEngine();
			FileLocation source = new FileLocation();
			FileLocation dest = new FileLocation();
			source.setPath(tmpSourcePath);
			dest.setPath(serverName + "\\" + toDir);
			
			try
			{
				// A source directory that fails validation ends the copy with nothing copied.
				source.validate(false, false);
			}
			catch(Exception e)
			{
				System.out.println("copyDOSWildExt validate failed");
				return;
			}
			
			try
			{
				
				for (Enumeration list = source.list(); list.hasMoreElements();)
				{
					fileName = (String) list.nextElement();
					fileName = fileName.toUpperCase();
					if (fileName.endsWith(wildFileName))
					{
						cEngine.copy(source, dest, fileName, fileName);
					}
				}
			}
			catch(Exception e)
			{
				System.out.println("copyDOSWildExt copy failed" + fileName);
			}
		}
	}
	
	/*
	 * Returns the value stored under the given binding name, read with a 256 byte buffer.
	 */
	public String copyFromCPData(String bindingName) throws InstallException
	{
		// The 256 byte default is the reply size requested from the server; longer values need the
		// two argument form.
		return(copyFromCPData(bindingName, 256));
	}

	public String copyFromCPData(String bindingName, int returnStringSize) throws InstallException
	{
		byte []inBuf = null;
		String returnedString = null;
		RemoteResponse rr;

		try 
		{
			NISByteArrayOutputStream niByteArray = new NISByteArrayOutputStream(characterEncoding);
			// A null name or a zero size is rejected before anything is sent; a negative size is
			// not checked here.
			if (bindingName == null || returnStringSize == 0)
			{
				throw new InstallException("Error input parameter missing: ");				
			}
	
			niByteArray.putString(bindingName);
			niByteArray.putInt(returnStringSize);
	 
			ByteArrayOutputStream baos = niByteArray;
			inBuf = baos.toByteArray();
		}
		catch(UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
			throw new InstallException("Error output encoding: " + uee);
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			ae.printStackTrace();
			throw new InstallException("Error out of bounds: " + ae);
		}

		if (rnp == null)
		{
			if (remoteProxySetupWithWait() == false)
				throw new InstallException("Error issuing remote proxy (sendProxyCommand): " + 0);
		}

		// The reply size follows the same length plus 8 minus 4 rule as the request, so the
		// default 256 byte buffer becomes 260.
		rr = sendProxyCommandWithWait(37,
										inBuf, 
										returnStringSize + 8 - 4);
										
		System.out.println("copyFromCPData providerCode= " + rr.providerCode);

		// Unlike the bind calls, a missing reply is not an error here and the method returns null,
		// whatever the provider code is.
		if (rr.response != null)
		{
			try 
			{
				NISByteArrayInputStream niByteArray = new NISByteArrayInputStream
					(characterEncoding, rr.response);
				returnedString = niByteArray.getString();
			}
			catch(UnsupportedEncodingException uee)
			{
				uee.printStackTrace();
				throw new InstallException("Error output encoding: " + uee);
			}
			catch(ArrayIndexOutOfBoundsException ae)
			{
				ae.printStackTrace();
				throw new InstallException("Error out of bounds: " + ae);
			}
		}

		return(returnedString);
	}

	/*
	 * This function requires as input parameters BindingName and the BindingValue.
	 */
	public int copyPasswordToCPData(String bindingName, String bindingValue) throws InstallException
	{
		// The true flag marks the value as a password; the plain copy passes false.
		return(copyToCPData(bindingName, bindingValue, true));
	}

	/**
	This function requires as input parameters BindingName and the BindingValue.
	*/
	public int copyToCPData(String bindingName, String bindingValue) throws InstallException
	{
		return(copyToCPData(bindingName, bindingValue, false));
	}

}

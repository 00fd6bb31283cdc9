package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.util.EndianInputStream;

import java.io.IOException;

/**
 * Decodes the octet string information returned from a request
 * to get the sync status of a partition (root object) attribute.
 */
public class NDSReplicaSyncInfo 
{

	/**
	 * This class takes the OctetString attribute (as a byte[]) and constructs
	 * the relevant data for convenient use. The first element in the stream
	 * (32 bits) is skipped.
	 * @param octetString the byte array of information. This object is not 
	 * referenced by an instance of this class.
	 */
	public NDSReplicaSyncInfo(byte[] octetString) throws IOException 
	{
		// All integers are read low byte first.
		EndianInputStream edis = new EndianInputStream(octetString);
		// The first 32-bit value is read and dropped.
		edis.readLoHiInt(); // skip the leading value
		statusFlags = edis.readLoHiInt();
		timeStamp = edis.readLoHiInt();
		replicaNumber = edis.readLoHiInt();
		errorCode = edis.readLoHiInt();
		
		/*
		 * The names are counted strings: each is preceded by its length
		 * and padded to a 32-bit boundary. A length of 0 means no name.
		 */
		int length = edis.readLoHiInt();
		// If the length is 0 the characters are not read, yet align32 still runs.
		if(length > 0)
			serverName = edis.readLoHiChars();
		else
			serverName = null;
			
		edis.align32();
	
		length = edis.readLoHiInt();
		if(length > 0)
			entryName = edis.readLoHiChars();
		else
			entryName = null;
		
		edis.align32();
	}

	/**
	 * @return an array of bits as an int. 
	 */
	public int getStatusFlags() 
	{
		return statusFlags;
	}

	/**
	 * @return an encoded value that indicates date time.
	 */
	public int getTimeStamp() 
	{
		return timeStamp;
	}

	/**
	 * @return the replica number
	 */
	public int getReplicaNumber() 
	{
		return replicaNumber;
	}

	/**
	 * @return the error code.
	 */
	public int getErrorCode() 
	{
		return errorCode;
	}

	/**
	 * @return the name of the server with the corresponding replica.
	 */
	public String getServerName() 
	{
		/**
		 * First time in, build "typelessServerName" from "serverName"
		 * by removing the type prefix (up to and including the equals
		 * sign) of each name component.
		 */
		if ((typelessServerName == null) && (serverName != null))
		{
			int index, equIndex;
			String temp;
			
			typelessServerName = serverName;
			// Each pass strips one type prefix, so "CN=S1.O=Org" gives "S1.O=Org" and then
			// "S1.Org".
			while (-1 != (equIndex = typelessServerName.indexOf("=")))
			{
				// find the prior period
				for ( index = equIndex - 1; index > 0; index--)
				{
					if (typelessServerName.charAt(index) == '.')
						break;
				}
							
				// The scan stops at index 1, so a period at index 0 is never found and the whole
				// leading part is dropped.
				if (index == 0)
					temp = typelessServerName.substring(equIndex + 1);
				else
				{
					// get the prefix
					temp = typelessServerName.substring(0, index + 1);
					// append the suffix
					temp = temp + typelessServerName.substring(equIndex + 1);
				}
				typelessServerName = temp;
			}
		}
		return typelessServerName;
	}
	
	public String getEntryName() 
	{
		return entryName;
	}
	
	protected int statusFlags, timeStamp, replicaNumber, errorCode;
	protected String serverName, entryName;
	/**
	 * A null server name leaves this null, so the loop runs on every call and still returns null.
	 */
	private String typelessServerName = null; // built the first time the server name is accessed
}

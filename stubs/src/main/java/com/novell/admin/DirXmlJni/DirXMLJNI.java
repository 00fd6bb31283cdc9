// Stand-in for the native replication-filter library of a directory server (host; JNI in the original).
// There is no such server process beside an LDAP server, so the filter of each server is kept in this JVM,
// per tree and server name: what SetReplicationFilter stores, GetReplicationFilter returns.
package com.novell.admin.DirXmlJni;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import java.util.HashMap;
import java.util.Map;

public class DirXMLJNI
{
	private static final Map filters = new HashMap();

	private final String key;

	public DirXMLJNI(String tree, String context, String server, Object namespace)
	{
		key = (tree + "|" + (null == server ? context : server)).toLowerCase();
	}

	/** Error -602 (no such value) when no filter was set on the server, as the callers expect; the empty
	 *  entries come back as "\0", as from the library. */
	public String[] GetReplicationFilter() throws SPIException
	{
		synchronized (filters)
		{
			String[] f = (String[]) filters.get(key);
			if (null == f)
			{
				throw (UniqueSPIException) new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle")
						.newException(-602, "GetReplicationFilter");
			}
			// the library hands the empty strings that end a class and the filter over as NUL strings
			String[] copy = (String[]) f.clone();
			for (int i = 0; i < copy.length; i++)
				if (copy[i].length() == 0) copy[i] = "\0";
			return copy;
		}
	}

	public void SetReplicationFilter(String[] filter)
	{
		synchronized (filters)
		{
			filters.put(key, null == filter ? new String[0] : (String[]) filter.clone());
		}
	}

	public void cleanup()
	{
	}
}

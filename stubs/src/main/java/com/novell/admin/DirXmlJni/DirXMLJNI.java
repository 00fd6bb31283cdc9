// Stand-in for the native replication-filter library of a directory server (host; JNI in the original).
// There is no such server process beside an LDAP server, so the filter of a server is kept on the server's entry
// in the LDAP server ("replicationFilter" of ncpServerSettings, dirtasks.schema): the entries SetReplicationFilter
// is handed, each followed by '$' as a CI list is kept (class, its attributes, "" ending the class; "" ending the
// filter), written and read through the login's context of the directory namespace.
package com.novell.admin.DirXmlJni;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCReadFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

public class DirXMLJNI
{
	static final String ATTR = "replicationFilter";

	private final String server;
	private final Object namespace;

	public DirXMLJNI(String tree, String context, String server, Object namespace)
	{
		this.server = null == server ? context : server;
		this.namespace = namespace;
	}

	/** The login's context resolved to the server's entry. */
	private JCContext context() throws SPIException
	{
		NDSNamespace ns = (NDSNamespace) namespace;
		return ((NDSNamespaceImpl) ns).getContext(ns.getObjectEntry(server), 0);
	}

	private static SPIException error(int code, String call)
	{
		return (UniqueSPIException) new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle")
				.newException(code, call);
	}

	/** Error -602 (no such value) when no filter was set on the server, as the callers expect; the empty
	 *  entries come back as "\0", as from the library. */
	public String[] GetReplicationFilter() throws SPIException
	{
		JCContext ctx = context();
		try
		{
			JCValue[] v = JClient.readEntry(ctx, 1L, new JCReadFilter(false, null, new String[] { ATTR }));
			String stored = null;
			for (int i = 0; null != v && i < v.length; i++)
				if (ATTR.equalsIgnoreCase(v[i].attributeName) && v[i] instanceof JCCIstringValue)
					stored = ((JCCIstringValue) v[i]).getString();
			if (null == stored || stored.length() == 0)
				throw error(-602, "GetReplicationFilter");
			// each entry is followed by '$'
			String[] f = stored.substring(0, stored.length() - 1).split("\\$", -1);
			// the library hands the empty strings that end a class and the filter over as NUL strings
			for (int i = 0; i < f.length; i++)
				if (f[i].length() == 0) f[i] = "\0";
			return f;
		}
		catch (JCException e)
		{
			// the entry holds no filter value (-603, no such attribute)
			throw error(e.getErrorCode() == -603 ? -602 : e.getErrorCode(), "GetReplicationFilter");
		}
		finally
		{
			ctx.free();
		}
	}

	public void SetReplicationFilter(String[] filter) throws SPIException
	{
		// a filter of no class (only the empty entry that ends it) is kept as no filter
		StringBuilder b = new StringBuilder();
		boolean classes = false;
		for (int i = 0; null != filter && i < filter.length; i++)
		{
			b.append(filter[i]).append('$');
			classes |= filter[i].length() > 0;
		}
		JCContext ctx = context();
		try
		{
			JCValue clear = new JCCIstringValue(ATTR, 1, 0L, new JCTimestamp(), null);
			JClient.modifyEntry(ctx, !classes ? new JCValue[] { clear }
					: new JCValue[] { clear, new JCCIstringValue(ATTR, 0, 0L, new JCTimestamp(), b.toString()) });
		}
		catch (JCException e)
		{
			throw error(e.getErrorCode(), "SetReplicationFilter");
		}
		finally
		{
			ctx.free();
		}
	}

	public void cleanup()
	{
	}
}

package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.application.console.snapin.ObjectEntry;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JClient;

/**
 * Wraps one NCP extension on one server; the context and extension id are fixed at construction
 * and reused by every request.
 */
final class NCPExtensionImpl implements NDSNCPExtension
{
	private int xID;
	private String name;
	private ObjectEntry serverOE;
	private JCContext ncpContext;
	private NDSNamespaceImpl namespace = null;
	
	/**
	 * Opens a context on the given server and looks up the named NCP extension.
	 * @param ns the namespace that owns this extension
	 * @param name the name of the NCP extension
	 * @param serverOE the server that hosts the extension
	 * @exception SPIException if the context or the extension cannot be obtained.
	 */
	NCPExtensionImpl(NDSNamespaceImpl ns, String name, ObjectEntry serverOE) throws SPIException
	{
		this.namespace = ns; // save for future use
		this.name = name;
		this.serverOE = serverOE;
		
		try
		{
			// The context is opened against the server entry itself and pinned to that same
			// server, so requests reach the host of the extension.
			ncpContext = namespace.getContext(serverOE, 66, serverOE);
			// The id returned here identifies the extension in every later sendNCPRequest call.
			xID = JClient.getNCPExtension(ncpContext, name);
		}
		catch(JCException e)
		{
			throw namespace.resolveSPIException(e, "");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.novell.admin.ns.nds.NDSNCPExtension#getNCPExtensionName()
	 */
	public String getNCPExtensionName()
	{
		return name;
	}
	
	/* (non-Javadoc)
	 * @see com.novell.admin.ns.nds.NDSNCPExtension#getNCPExtensionServerOE()
	 */
	public ObjectEntry getNCPExtensionServerOE()
	{
		return serverOE;
	}
	
	/**
	 * @param request the request bytes sent to the extension.
	 * @param replySize the number of bytes in the reply buffer.
	 * @return a buffer of size replySize
	 */
	public byte[] sendNCPRequest(byte[] request, int replySize) throws SPIException
	{
		try
		{
			// The reply buffer always has exactly replySize bytes, whatever the extension writes,
			// so unused trailing bytes stay zero.
			byte[] reply = new byte[replySize];
			// A null request fails here on request.length and is turned into an SPIException by
			// the catch below.
			JClient.sendNCPExtension(ncpContext, xID, request.length, request, reply);
			return reply;
		}
		catch(Exception e)
		{
			throw namespace.resolveSPIException(e,"");
		}
	}
	
}

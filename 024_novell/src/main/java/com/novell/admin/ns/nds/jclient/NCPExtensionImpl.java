package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.application.console.snapin.ObjectEntry;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JClient;

/**
 * This class provides a wrapper to the namespace specific NCP extension class.
 */
final class NCPExtensionImpl implements NDSNCPExtension {
	//namespace specific context and other variables
	private JCContext ncpContext;
	private int xID;
	private String name;
	private ObjectEntry serverOE;
	private NDSNamespaceImpl namespace = null;
	/**
	 * @see com.novell.admin.ns.nds.NDSNCPExtension#getNCPExtensionName()
	 */
	public String getNCPExtensionName() {
		return name;
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSNCPExtension#getNCPExtensionServerOE()
	 */
	public ObjectEntry getNCPExtensionServerOE() {
		return serverOE;
	}

	/**
	 * @see com.novell.admin.ns.nds.NDSNCPExtension#sendNCPRequest(byte[], int)
	 */
	public byte[] sendNCPRequest(byte request[], int maxReplySize)
	throws SPIException {
		byte[] reply = null;
		
		try {
			// The reply buffer is sized by the caller, not by the server's answer, so the returned
			// array is always maxReplySize long and any unused tail stays zero.
			reply = new byte[maxReplySize];
			JClient.sendNCPExtension(ncpContext,xID,request.length,request, reply);
		}
		catch (Exception err) {
			// Any failure, including a negative maxReplySize or a null request, is rethrown as an
			// SPIException.
			throw namespace.resolveSPIException(err, "");
		}
		return reply;
	}

	/**
	 * This is the NDSNCPExtension class constructor.
	 * @param ns NDSNamespaceImpl The namespace for this object.
	 * @param extensionName String The name of the extension.
	 * @param server ObjectEntry The server ObjectEntry for this NCP Extension.
	 * @throws SPIException Thrown if the extension or server is not valid.
	 */
	NCPExtensionImpl(NDSNamespaceImpl ns,String extensionName, ObjectEntry server)
	throws SPIException	{
		namespace = ns;
		name = extensionName;
		serverOE = server;

        // get a context on the server and look up the extension id
        try {
           // The server entry is passed both as the target object and as the server to connect
           // through, so the extension is looked up on that server.
           ncpContext = namespace.getContext(serverOE, 66, serverOE);
           // The extension id is resolved once here and reused by every sendNCPRequest call on
           // this object.
           this.xID = JClient.getNCPExtension(ncpContext, extensionName);
        }
        catch (JCException err) {
           throw namespace.resolveSPIException(err, "");
        }
    }
}

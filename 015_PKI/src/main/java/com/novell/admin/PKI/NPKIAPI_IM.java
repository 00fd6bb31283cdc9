package com.novell.admin.PKI;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKIAPI;
import com.novell.security.japi.pki.NPKI_Exception;

/**
 * Extends NPKIAPI with a constructor that sets up the tree, connection and
 * login from the eMFrame task context and an ObjectEntry in the tree.
 */
public class NPKIAPI_IM extends NPKIAPI{

	public NPKIAPI_IM() throws NPKI_Exception
	{
		throw new NPKI_Exception("Illegal constructor, please use NPKIAPI_IM(TaskContext eMFrameContext, ObjectEntry oe)");
	}

	public NPKIAPI_IM(TaskContext eMFrameContext, ObjectEntry oe) throws NPKI_Exception {

		AuthenticationBroker broker = null;
		// The broker's identity array replaces this placeholder; only its first two entries are
		// used for login.
		String identity[] = new String[3];
		String ipAddress = null;
		short port = 0;
		int error = 0;

		try {

			broker = eMFrameContext.getAuthenticationBroker();

			// identity[0] is the user name, identity[1] the password
			identity = broker.getIdentity();

			// Use cast as method is internal
			NDSNamespaceImpl nsImpl = (NDSNamespaceImpl) oe.getObjectType().getNamespace();
			try {
				ipAddress = nsImpl.getDefaultIpAddress(oe);
				port = (short)nsImpl.getDefaultIpPort(oe);
			} catch ( SPIException se ) {
				D.log("cant get ip address: " + se.toString() );
			}
			String treeName = oe.getRoot().getName();
			// A leading dot marks a rooted tree name; it is removed, and a trailing dot is
			// removed too when present.
			if( '.' == treeName.charAt(0) ) {
				treeName = treeName.substring(1);
				if( treeName.endsWith(".") ) treeName = treeName.substring(0,treeName.length()-1);
			}
			setTreeName( treeName );
			// Without an address from the namespace no explicit connection is made and login
			// relies on the tree name set above.
			if( null != ipAddress ) connectToIPAddress(0, port, ipAddress.getBytes());
			dsLogin(identity[0], identity[1]);
		} catch (NPKI_Exception pe) {
			// Native resources are released on any PKI failure before the exception is passed on,
			// so a half built instance is not left open.
			destroy();
			throw pe;
		}
	}
}

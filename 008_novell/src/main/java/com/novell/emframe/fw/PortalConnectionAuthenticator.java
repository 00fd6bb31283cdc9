/*
 * Opens and closes a PortalConnection for the authentication broker. Login builds a host:port
 * string from the access domain, logs in and returns the open connection; logout expects that same
 * object back.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.fw.util.D;
import com.novell.nps.authentication.PortalConnection;

/**
 * This class allows us to create a 'portal' or 'external' connection.
 */
public final class PortalConnectionAuthenticator extends AuthBrokerAuthenticator {

	private static final String DEF_CLEARPORT = ":389";
	private static final String DEF_SSLPORT = ":636";
	
	public Object login(String ldapName, String password, String ldapAccessDomain, ManagementServiceSet manageSS) throws AuthBrokerException {
		
		try {
		
			AuthenticationBroker broker = manageSS.getAuthenticationBroker();
			boolean ssl = broker.getAuthUseLdapSSL();
			
			// append the default port unless the domain already names one
			String portedAccessDomain = null;
			// Any colon counts as a port already given, so host:1389 is used unchanged; a bare
			// host gets :636 when the broker uses SSL and :389 otherwise.
			if (ldapAccessDomain.indexOf(':') >= 0) {
				portedAccessDomain = ldapAccessDomain;
			} else {
				portedAccessDomain = ldapAccessDomain + 
					(ssl ?
						DEF_SSLPORT :
						DEF_CLEARPORT);
			}

			PortalConnection pc = new PortalConnection(portedAccessDomain, ldapName, password, ssl);
			pc.login();
			return pc;
		
		} catch (Throwable te) {
			D.out(te);
			throw new AuthBrokerException("Could not login to PortalConnection - " +
			te.getLocalizedMessage());
		}
	}

	public void logout(Object inApiObject) {
		try {
			PortalConnection pc = (PortalConnection)inApiObject;
			pc.logout();
		} catch (Throwable te) {
			D.out("Failed logout of PortalConnection - " +
				 te.getLocalizedMessage());
			D.out(te);
				 	
		}
	}
}

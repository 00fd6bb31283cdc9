package com.novell.emframe.fw;

import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nps.authentication.PortalConnection;

public final class PortalConnectionAuthenticator extends AuthBrokerAuthenticator {

	/**
	 * Default LDAP ports added when the access domain gives none: 389 for clear text and 636 for
	 * SSL.
	 */
	private static final String DEF_CLEARPORT = ":389";
	private static final String DEF_SSLPORT = ":636";

	/**
	 * Log into the portal connection
	 * 
	 * @param ldapName name
	 * @param password password
	 * @param ldapAccessDomain ldap access domain
	 * @param manageSS the management service
	 * 
	 * @return PortalConnection
	 * 
	 * @throws AuthBrokerException thrown if login could not be performed
	 */
	public Object login(
		String ldapName, 
		String password, 
		String ldapAccessDomain, 
		ManagementServiceSet manageSS)
		throws AuthBrokerException 
    {
		try 
		{
			// Test to see if port is given
			AuthenticationBroker broker = manageSS.getAuthenticationBroker();
			boolean ssl = broker.getAuthUseLdapSSL(); 
			String portedAccessDomain;
			// Any colon counts as a port already given. For example, "host" with SSL becomes
			// "host:636", while "host:1389" is used unchanged.
			if (ldapAccessDomain.indexOf((int) ':') >= 0){
				portedAccessDomain = ldapAccessDomain;
			}else{
				portedAccessDomain = ldapAccessDomain + (ssl ? DEF_SSLPORT : DEF_CLEARPORT); 
			}
			
			PortalConnection pc = new PortalConnection(portedAccessDomain, ldapName, password, ssl);
			pc.login();
			return pc;
		} catch (Throwable te) {
			D.log(te);
			 //REVISIT I18N for all of the below localizedMessages.
			 //Is there a way to get the standard msg to match the PortalConnection?
			throw new AuthBrokerException("Could not login to PortalConnection - " + te.getLocalizedMessage());
		}
	}

	/**
	 * Logs out the given PortalConnection
	 * 
	 * @param inApiObject logged in PortalConnection
	 */
	public void logout(Object inApiObject) {
		// Failures, including a null argument or an object of the wrong type, are only logged, so
		// logout never throws.
		try 
		{
			PortalConnection pc = (PortalConnection)inApiObject;
			pc.logout();
		} catch (Throwable te) {
			D.log("Failed logout of PortalConnection - " + te.getLocalizedMessage());
			D.log(te);
		}
	}
}

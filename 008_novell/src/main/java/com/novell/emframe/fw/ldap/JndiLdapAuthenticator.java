/*
 * Authenticates a user against an LDAP server through JNDI by opening a directory context bound
 * with the user's DN and password. login only stores the management service set and returns the
 * authenticator itself. authenticate later reads the SSL setting from that set's authentication
 * broker, so login must run first or authenticate dereferences a null field. A successful bind
 * returns the open context. A failed bind is rethrown as an AuthBrokerException wrapping the
 * NamingException.
 */
package com.novell.emframe.fw.ldap;

import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.LazyAuthBrokerAuthenticator;
import com.novell.emframe.dev.ManagementServiceSet;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.InitialLdapContext;

public class JndiLdapAuthenticator extends LazyAuthBrokerAuthenticator {

	/**
	 * These default ports are appended only when the access domain has no port of its own; the
	 * leading colon lets them follow the host directly.
	 */
	private static final String DEF_CLEARPORT = ":389";
	private static final String DEF_SSLPORT = ":636";

	private ManagementServiceSet m_manageSS;

	/**
	 * Stores the management service set for later authentication.
	 */
	public Object login(String name, String password, String accessDomain, ManagementServiceSet manageSS) throws AuthBrokerException {
		m_manageSS = manageSS;
		return this;
	}

	public void logout(Object apiObject) {
		// nothing to do
	}

	/**
	 * Opens an LDAP context bound as the given user.
	 */
	public Object authenticate(String ldapName, String password, String ldapAccessDomain, Properties properties) throws AuthBrokerException {
		
		DirContext dirCtx = null;
		Properties env = new Properties();

		AuthenticationBroker broker = m_manageSS.getAuthenticationBroker();
		boolean ssl = broker.getAuthUseLdapSSL();
		String portedAccessDomain;
		if (ldapAccessDomain.indexOf(':') >= 0) {
			portedAccessDomain = new StringBuffer().append("ldap://").append(ldapAccessDomain).toString();
		}
		else {
			portedAccessDomain = new StringBuffer()
					.append("ldap://")
					.append(ldapAccessDomain)
					.append(ssl ? DEF_SSLPORT : DEF_CLEARPORT)
					.toString();
		}
		

		// define jndi configurations
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, portedAccessDomain);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");

		// Set the User DN
		env.put(Context.SECURITY_PRINCIPAL, ldapName);

		//Set the User password
		env.put(Context.SECURITY_CREDENTIALS, password);

		// use LDAPv3
		env.put("java.naming.ldap.version", "3");

		if (ssl)
			env.put("java.naming.security.protocol", "ssl");

		// create the LdapContext objects
		try {
			// Constructing the context performs the simple bind, so a wrong password fails here
			// rather than on first use; the context is returned open and is not closed here.
			dirCtx = new InitialLdapContext(env, null);
			return dirCtx;

		} catch (NamingException ne) {
			throw new AuthBrokerException(ne);
		} 
	}
}

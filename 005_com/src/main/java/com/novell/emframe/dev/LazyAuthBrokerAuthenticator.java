/*
 * Declares the one extra method that an on-demand AuthBrokerAuthenticator must supply. It builds
 * and returns a new connection object from a name, password, access domain and optional
 * properties.
 */
package com.novell.emframe.dev;

import java.util.Properties;

/**
 * An AuthenticationBroker protocol whose connections are made on demand: login only records the
 * management service set, and each AuthenticationBroker.getAPIObject call asks authenticate for a
 * new connection made with the broker's credentials (properties may override them).
 */
public abstract class LazyAuthBrokerAuthenticator extends AuthBrokerAuthenticator
{
	public abstract Object authenticate(String name, String password, String accessDomain, Properties properties)
	                      throws AuthBrokerException;
}

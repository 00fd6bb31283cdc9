package com.novell.emframe.dev;

/**
 * This class implements the interface to authentication services that is exposed to eMFrame plugins,
 * but provide the implementation to perform the real work.
 * <p>
 * Lifecycle:
 * <p>
 * 1.  The provider will be "inited" in this method.
 * 2.  A login service will perform the real login.
 * 3.  logout cleans up the API object returned by login.
 */
public abstract class AuthBrokerAuthenticator
{
	/**
	 * Force the plug-in to do any static initialization it needs.
	 *
	 * @return a success return flag
	 *
	 * @throws AuthBrokerException in cases of all failed.  Be sure to provide a decent message.
	 */
	public static boolean init()
	                    throws AuthBrokerException
	{

		// The static default always succeeds. Because static methods are hidden rather than
		// overridden, a subclass version runs only when called through that subclass.
		return true;
	}

	/**
	 * Purge the provider.  This default implementation does nothing.
	 */
	public static void destroy() { }

	/**
	 * Performs the login and returns the API object for the new session.
	 */
	public abstract Object login(String userName, String password, String protocolId, ManagementServiceSet eset)
	                      throws AuthBrokerException;

	/**
	 * Called on logout so that the API object returned by login can be cleaned up.
	 */
	public abstract void logout(Object log);
}

/*
 * Adapts the portal's secret-store provider calls onto a directory-backed secret store. Every
 * public method first opens a store through getSecretStore, either on the session's own directory
 * connection or on another user's entry looked up by distinguished name, and then reads, writes or
 * deletes in it. Per-application credentials are Java-serialized objects kept in one secret named
 * by gadgetID joined to URL, with an optional extra pass phrase. Shared credentials live in a
 * shared secret set with separate Username and Password entries. Library and directory exceptions
 * are rewrapped into the portal's SSException or PortalDirectoryException, keeping only the
 * original message.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.security.sso.Secret;
import com.novell.security.sso.SecretStore;
import com.novell.security.sso.SharedEntry;
import com.novell.security.sso.SharedSecret;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/**
 *
 * Stores and retrieves the Portal's secrets in a Novell secret store
 * reached through the user's LDAP connection.
 *
 * @see AuthSSProvider
 * @see CryptSS
 * @see StoreSS
 *
 */
public class NovellSSAPIImpl implements AuthSSProvider {

	/**
	 * Gets the credentials of an application
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - application location within the gadgetID
	 * @param key - users pass phrase providing an extra level of security
	 * @return Object containing app credentials
	 * @throws SSException - If credentials cannot be retrieved
	 */
	public Object getCredentials(PortalSession session,String gadgetID, String URL, Object key) throws SSException {
		// Any exception from opening the store, reading the secret or deserializing is turned into
		// an SSException that carries only the original message text.
		try {

			SecretStore store = getSecretStore(session);

			// The session path and the PortalConnection path both end in getCredentialsObject, so
			// they read secrets the same way.
			return getCredentialsObject( store, gadgetID, URL, key );
		}
		catch(Exception e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Gets the credentials of an application
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - application location within the gadgetID
	 * @return Object containing app credentials
	 * @throws SSException - If credentials cannot be retrieved
	 */
	public Object getCredentials(PortalSession session ,String gadgetID, String URL) throws SSException {

		// A null key means no enhanced protection password is set before the read.
		return getCredentials( session, gadgetID, URL, null );
	}

	/**
	 * Gets the credentials of an application for a specific user
	 * @param pc - users connection object
	 * @param sObjectDN - users name and base context
	 * @param gadgetID - application id
	 * @param URL - application location within the gadgetID
	 * @param key - users pass phrase providing an extra level of security
	 * @return Object containing app credentials
	 * @throws SSException - If credentials cannot be retrieved
	 */
	public Object getCredentials(PortalConnection pc,String sObjectDN, String gadgetID, String URL, Object key)
		throws SSException, PortalDirectoryException {
		try {

			// This goes through the same store-opening code as the session path, but looks up
			// sObjectDN under the connection's base context first, so it reads that user's store.
			SecretStore store = getSecretStore(pc, sObjectDN);

			return getCredentialsObject( store, gadgetID, URL, key );
		}
		catch(com.novell.security.sso.SSException e) {
			// Only the library's SSException is rewrapped here; a PortalDirectoryException from
			// opening the store passes through unchanged.
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Shared by both getCredentials entry points: finds the secret, applies the optional pass
	 * phrase, then turns the stored bytes back into an object.
	 */
	private Object getCredentialsObject( SecretStore store,
		String gadgetID, String URL, Object key )
		throws SSException, com.novell.security.sso.SSException, PortalDirectoryException {

		// The secret name is the plain concatenation of gadgetID and URL, so "mail" with "/inbox"
		// gives "mail/inbox". Any two pairs whose concatenations match, such as "ab"+"c" and
		// "a"+"bc", name the same secret.
		Secret secret = store.getSecret(gadgetID + URL);

		if( key != null ) {
			// The pass phrase must be set before getValue is called; its toString characters are
			// used, so any object with the same string form acts as the same key.
			secret.setEnhancedProtectionPassword(key.toString().toCharArray());
		}

		// A null value is treated as "nothing stored" and becomes SS_CREDENTIAL_NOT_FOUND in the
		// else branch, not a deserialization error.
		byte[] byteCredentials = secret.getValue();

		if( byteCredentials != null ) {
			try {
				ByteArrayInputStream istream = new ByteArrayInputStream(byteCredentials);
				ObjectInputStream objectStream = new ObjectInputStream(istream);
				// The bytes must be a Java serialization stream as written by
				// setCredentialsObject; otherwise an IOException or ClassNotFoundException is
				// rewrapped below.
				Object newObject = objectStream.readObject();
				objectStream.close();
				istream.close();
				return newObject;
			}
			catch (IOException e) {
				throw new SSException(e.getLocalizedMessage());
			}
			catch (ClassNotFoundException e) {
				throw new SSException(e.getLocalizedMessage());
			}
		}
		else {
			throw new SSException(SSException.SS_CREDENTIAL_NOT_FOUND);
		}
	}

	/**
	 * Reads the username and password from the stored secret
	 *
	 * @param session - authentication object
	 * @param secretName - the name of the common secrect set
	 * @return BasicCredentials object containing the username and password
	 * @throws SSException If there is a problem with the secret storage
	 */
	public BasicCredentials getSharedCredentials(PortalSession session, String secretName)
		throws SSException {
		// Delegates with a null key.
		return getSharedCredentials( session, secretName, null );
	}

	/**
	 * Reads the username and password from the stored secret
	 *
	 * @param session - authentication object
	 * @param key
	 * @param secretName - the name of the common secrect set
	 * @return BasicCredentials object containing the username and password
	 * @throws SSException If there is a problem with the secret storage
	 */
	public BasicCredentials getSharedCredentials(PortalSession session, String secretName,
		String key) throws SSException {
		try {
			// A PortalDirectoryException from reaching the session's connection is rewrapped;
			// errors raised inside getSharedCredentialsObject pass through as thrown.
			SecretStore store = getSecretStore( session );
			return getSharedCredentialsObject( store, secretName, key );
		}
		catch (PortalDirectoryException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Reads the username and password from the stored secret for a specific user
	 *
	 * @param pc - user's Portal Connection object
	 * @param sObjectDN - the user's identity
	 * @param secretName - the name of the common secrect set
	 * @param key
	 * @return BasicCredentials object containing the username and password
	 * @throws SSException If there is a problem with the secret storage
	 */
	public BasicCredentials getSharedCredentials(PortalConnection pc, String sObjectDN,
		String secretName, String key) throws SSException, PortalDirectoryException {
		try {
			SecretStore store = getSecretStore( pc, sObjectDN );
			return getSharedCredentialsObject( store, secretName, key );
		}
		catch (com.novell.security.sso.SSException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Reads a shared secret in the "SS_CredSet" set, using only its Username and Password entries.
	 * The secret must hold both entries, or the result is SS_CREDENTIAL_NOT_FOUND.
	 */
	private BasicCredentials getSharedCredentialsObject( SecretStore store,
		String SecretName, String key ) throws SSException,
		com.novell.security.sso.SSException, PortalDirectoryException {

		// The set name "SS_CredSet" must match the one used by setSharedCredentialsObject and the
		// remove methods, or reads and writes reach different secrets.
		SharedSecret secret = new SharedSecret(store, "SS_CredSet", SecretName);
		SharedEntry usernameEntry = secret.getEntry("Username");
		SharedEntry passwordEntry = secret.getEntry("Password");
		// Both entries are required; a secret holding only one of them counts as missing.
		if( (usernameEntry != null) && (passwordEntry != null) ) {
			return new BasicCredentials(usernameEntry.getValue(),passwordEntry.getValue());
		}
		else {
			throw new SSException(SSException.SS_CREDENTIAL_NOT_FOUND);
		}
	}

	/**
	 * Stores application credentials in the secret store
	 *
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - the application's location
	 * @param credentials - the credentials to store
	 * @throws SSException If there is a problem storing credentials in the secret storage
	 */
	public void setCredentials(PortalSession session, String gadgetID, String URL,
		Object credentials) throws SSException {

		// Delegates with a null key, so the stored secret gets no enhanced protection password.
		setCredentials( session, gadgetID, URL, credentials, null );
	}

	/**
	 * Stores application credentials in the secret store
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - the application's location
	 * @param credentials - the credentials to store
	 * @param key - users pass phrase providing an extra level of security
	 * @throws SSException If there is a problem storing credentials in the secret storage
	 */
	public void setCredentials(PortalSession session, String gadgetID, String URL,
		Object credentials, Object key) throws SSException {
		// Both catch blocks give the same result: an SSException holding the original message.
		try {
			SecretStore store = getSecretStore(session);

			setCredentialsObject(store, gadgetID, URL, credentials, key);
		}
		catch(com.novell.security.sso.SSException e) {
			throw new SSException(e.getLocalizedMessage());
		}
		catch(Exception e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Stores application credentials in the secret store for a specific user
	 * @param pc - the user's Portal Connection object
	 * @param sObjectDN - the user's identity
	 * @param gadgetID - application id
	 * @param URL - the application's location
	 * @param credentials - the credentials to store
	 * @param key - users pass phrase providing an extra level of security
	 * @throws SSException If there is a problem storing credentials in the secret storage
	 */
	public void setCredentials(PortalConnection pc, String sObjectDN, String gadgetID,
		String URL, Object credentials, Object key)
		throws SSException, PortalDirectoryException {

		try {
			// The auxiliary class is added to the user's directory object before the store is
			// opened, so a failure here stops the write before any secret is touched.
			pc.addAuxClass(sObjectDN, "bhConfigSecretStore");

			SecretStore store = getSecretStore(pc, sObjectDN);

			setCredentialsObject(store, gadgetID, URL, credentials, key);
		}
		catch (PortalDirectoryException pde) {
			throw new SSException(pde.getLocalizedMessage());
		}
		catch (com.novell.security.sso.SSException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Common write path: gets or creates the secret named gadgetID+URL, sets its protection
	 * policies and optional pass phrase, then stores the Java-serialized credentials as its value.
	 * Reading the value back needs the same pass phrase, which getCredentialsObject applies
	 * through the same setter.
	 */
	protected void setCredentialsObject(SecretStore store, String gadgetID, String URL,
		Object credentials, Object key) throws SSException, PortalDirectoryException {
		Secret secret = store.getSecret(gadgetID + URL);
		// Both policies are set on the secret before its value is written.
		secret.setEnhancedProtectedPolicy(true);
		secret.setAutoCreateIDPolicy(true);
		if( key != null ) {
			secret.setEnhancedProtectionPassword(key.toString().toCharArray());
		}

		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);

			objectOut.writeObject(credentials);

			// The flush pushes any bytes still held by the object stream into byteOut before they
			// are copied out.
			objectOut.flush();

			byte[] bytes = byteOut.toByteArray();

			// This replaces the whole value, so writing again under the same gadgetID and URL
			// overwrites the earlier credentials.
			secret.setValue(bytes);
		}
		catch (IOException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Stores an application's username and password
	 *
	 * @param session - authentication object
	 * @param secretName - a name for this set of credentials
	 * @param credentials - the username and password to store
	 * @throws SSException If there is a problem storing the username and/or password
	 */
	public void setSharedCredentials(PortalSession session, String secretName,
		BasicCredentials credentials) throws SSException {
		// Delegates with a null key.
		setSharedCredentials( session, secretName, credentials, null );
	}

	/**
	 * Stores an application's username and password
	 *
	 * @param session - authentication object
	 * @param secretName - a name for this set of credentials
	 * @param credentials - the username and password to store
	 * @param key - users pass phrase providing an extra level of security
	 * @throws SSException If there is a problem storing the username and/or password
	 */
	public void setSharedCredentials(PortalSession session, String secretName,
		BasicCredentials credentials, String key) throws SSException {
		// Every failure, whatever its type, becomes an SSException with the original message.
		try {
			SecretStore store = getSecretStore(session);

			setSharedCredentialsObject(store, secretName, credentials, key);
		}
		catch(Exception e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Stores an application's username and password for a specific user
	 *
	 * @param pc - the user's Portal Connection object
	 * @param sObjectDN - the user's identity
	 * @param secretName - a name for this set of credentials
	 * @param credentials - the username and password to store
	 * @param key - users pass phrase providing an extra level of security
	 * @throws SSException If there is a problem storing the username and/or password
	 */
	public void setSharedCredentials(PortalConnection pc, String sObjectDN, String secretName,
		BasicCredentials credentials, String key)
		throws SSException, PortalDirectoryException {

		try {
			// As in setCredentials, the auxiliary class is added to the user's object before that
			// user's store is opened.
			pc.addAuxClass(sObjectDN, "bhConfigSecretStore");

			SecretStore store = getSecretStore(pc, sObjectDN);

			setSharedCredentialsObject(store, secretName, credentials, key);
		}
		catch (PortalDirectoryException pde) {
			throw new SSException(pde.getLocalizedMessage());
		}
		catch (com.novell.security.sso.SSException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a username and password as two named entries in the "SS_CredSet" shared secret. These
	 * are the same names getSharedCredentialsObject reads back.
	 */
	protected void setSharedCredentialsObject( SecretStore store,
		String secretName, BasicCredentials credentials, String key)
	    throws SSException, PortalDirectoryException {

		SharedSecret secret = new SharedSecret(store, "SS_CredSet", secretName);
		secret.setEnhancedProtectedPolicy(true);
		secret.setAutoCreateIDPolicy(true);

		// Entry names "Username" and "Password" must match the reader's getEntry calls exactly.
		secret.addEntry(new SharedEntry("Username", credentials.getUserName()));
		secret.addEntry(new SharedEntry("Password", credentials.getPassword()));
		secret.setValue(null);
	}

	/**
	 * Deletes the user's default Secret store and all of its secrets
	 * @param session - authentication object
	 * @throws SSException If the secret store can not be cleared
	 */
	public void deleteSS(PortalSession session) throws SSException {
		try {
			SecretStore store = getSecretStore(session);

			// Removes the whole store reached through the session's own connection, not a single
			// secret.
			store.removeSecretStore();
		}
		catch(PortalDirectoryException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Removes an individual secret
	 *
	 * @param session - authentication object
	 * @param gadgetID - secrets application id
	 * @param URL - the location within the application
	 * @throws SSException If the secret can not be removed
	 */
	public void removeSecretStore(PortalSession session, String gadgetID, String URL)
		throws SSException {
		// Despite its name, this deletes only the one secret named gadgetID+URL from the session
		// user's store.
		try {
			SecretStore store = getSecretStore(session);

			// The secret name is built the same way as in the read and write paths, so the same
			// concatenation rule applies.
			Secret secret = store.getSecret(gadgetID + URL);

			secret.delete();
		}
		catch(com.novell.security.sso.SSException e) {
			throw new SSException(e.getLocalizedMessage());
		}
		catch(Exception e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Removes an individual secret for a specific user
	 *
	 * @param pc - the users Portal Connection object
	 * @param sObjectDN - unique reference to the user's identity
	 * @param gadgetID - secrets application id
	 * @param URL - the location within the application
	 * @throws PortalDirectoryException If the secret can not be removed
	 */
	public void removeCredentials(PortalConnection pc, String sObjectDN, String gadgetID,
		String URL) throws PortalDirectoryException {
		// Failures come back as a PortalDirectoryException here, unlike the session variant, which
		// uses SSException.
		try {
			SecretStore store = getSecretStore(pc, sObjectDN);

			Secret secret = store.getSecret(gadgetID + URL);

			secret.delete();
		}
		catch(Exception e) {
			throw new PortalDirectoryException(e.getLocalizedMessage());
		}
	}

	/**
	 * Removes a secret containing an applications username and password
	 *
	 * @param session - authentication object
	 * @param secretName - secrets name
	 * @throws SSException If the secret can not be removed
	 */
	public void removeSharedSecretStore( PortalSession session, String secretName ) throws SSException {

		try {
			SecretStore store = getSecretStore( session );

			// The same set name and secret name as the write path identify the shared secret to
			// delete.
			SharedSecret secret = new SharedSecret(store, "SS_CredSet", secretName);

			secret.delete();
		}
		catch(Exception e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Removes a secret containing an applications username and password for a specific user
	 * @param pc - the users Portal Connection object
	 * @param sObjectDN - the user's identity
	 * @param secretName - secrets name
	 * @throws SSException If the secret can not be removed
	 */
	public void removeSharedCredentials( PortalConnection pc, String sObjectDN,
		String secretName ) throws SSException, PortalDirectoryException {

		// Only the library's SSException is caught, and it becomes a PortalDirectoryException; a
		// local SSException from getSecretStore passes through.
		try {
			SecretStore store = getSecretStore( pc, sObjectDN );

			SharedSecret secret = new SharedSecret(store, "SS_CredSet", secretName);

			secret.delete();
		}
		catch(com.novell.security.sso.SSException e) {
			throw new PortalDirectoryException(e.getLocalizedMessage());
		}
	}

	/**
	 *
	 * @param session  - authentication object
	 * @param data - the user's password
	 * @param authFlags - integer containing authentication flags
	 * @throws SSException If unable to initialize the authentication session
	 */
	public void initializeAuthMgr(PortalSession session, Object data,int authFlags) throws SSException {

		// Until the following returned flags are further defined, the value received
		// is stored in the session and retrieved by getAuthFlags(session)
		setAuthFlags(session,authFlags);
	}

	/**
	 * Nothing is held per session by this provider, so there is nothing to end.
	 * @param session -  authentication object
	 */
	public void logoutAuthMgr(PortalSession session) {

	}

	public void syncStorage(PortalSession session, String oldPassword, String newPassword) throws SSException {

		// Not implemented for this provider.
	}

	/**
	 * Session attribute name under which the auth flags are kept.
	 */
	private static final String flagsTag = new String("SSFlags");

	/**
	 * Retrieves flags received from the provider during initialization.
	 * Retrieving only works if called after the call to initializeAuthMgr has
	 * successfully completed.
	 *
	 * @param session - The user's session
	 * @return authFlags  flags retrieved from provider
	 */
	public int getAuthFlags(PortalSession session) {

		// If setAuthFlags has not run for this session, the attribute is null and intValue throws
		// a NullPointerException.
		Integer flags = (Integer) session.getAttribute(this.flagsTag);
		return flags.intValue();
	}

	/**
	 * Stores flags received from the provider during initialization.
	 * Retrieving only works if called after the call to initializeAuthMgr has
	 * successfully completed.
	 *
	 * @param session
	 * @param authFlags
	 */
	public void setAuthFlags(PortalSession session, int authFlags) {

		// The value is stored boxed so getAuthFlags can read it back through the session's
		// attribute map.
		Integer flags = new Integer(authFlags);
		session.setAttribute(this.flagsTag,flags);
	}

	/**
	 * Unlocks the session user's store with key's string form, first as a master password and,
	 * failing that, through the store's other unlock call.
	 */
	public void unlockSecrets(PortalSession session, Object key) throws SSException {
		try {

			SecretStore store = getSecretStore( session );

			// key must not be null; its toString characters become the password.
			char[] pass = key.toString().toCharArray();

			try {
				store.setMasterPassword( pass );
				store.unlockSecretStore();
			}
			catch (com.novell.security.sso.SSException sse) {
				// The master password set above is cleared before any second attempt. When the
				// error code is -844, the method then returns normally and the store is not
				// unlocked.
				store.unsetMasterPassword();

				// fall back to unlocking with the given password unless the store reports error -844
				if( sse.getErrorCode() != -844 ) {

					// The same password characters are passed to the other unlock overload, with 0
					// as its first argument.
					store.unlockSecretStore(0, pass);
				}
			}
		}
		catch(PortalDirectoryException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the session's own connection and passes a null DN, so the store is bound to the
	 * connection's base context.
	 */
	SecretStore getSecretStore(PortalSession session)
		throws PortalDirectoryException, SSException {

		return getSecretStore( AuthenticationManager.getConnection(session), null );
	}

	/**
	 * Builds a SecretStore from an LDAP context. When sObjectDN is given, the context looked up at
	 * that name is used; when it is null, the connection's base context is used as is.
	 */
	SecretStore getSecretStore(PortalConnection connection, String sObjectDN)
		throws PortalDirectoryException, SSException {
		try {
			// The connection's base object is cast to LdapContext; a connection backed by anything
			// else fails with ClassCastException here.
			LdapContext context = (LdapContext)connection.getBaseConnection();
			LdapContext newContext = null;

			if( sObjectDN != null ) {
				newContext = (LdapContext)context.lookup(sObjectDN);
			}
			else {
				newContext = context;
			}

			// The environment gives the library the directory handle and the class name of the
			// store implementation to load.
			Hashtable ssenv = new Hashtable();
			ssenv.put("com.novell.sso.handle", newContext);
			ssenv.put("com.novell.sso.secretstore", "com.novell.security.sso.ldap.jndi.JNDISecretStore");

			SecretStore store = SecretStore.getInstance(ssenv);
			return store;
		}
		catch (ClassNotFoundException e) {
			// A missing store implementation class and directory naming errors both surface as
			// SSException with their messages.
			throw new SSException(e.getLocalizedMessage());
		}
		catch (NamingException e) {
			throw new SSException(e.getLocalizedMessage());
		}
	}
}

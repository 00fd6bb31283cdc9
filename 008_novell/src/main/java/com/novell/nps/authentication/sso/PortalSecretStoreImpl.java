/*
 * Keeps portal credentials in a store (CMStore) after serializing them and scrambling them with a
 * cipher (XORCrypt). The instance creates both once and keeps them as fields. Writes go serialize,
 * check the size against the store's limit, apply the optional per-call key, apply the session
 * key, then store; reads undo this on a copy of the stored bytes. initializeAuthMgr puts the
 * session key into the session from the lowercased login password and checks a fixed marker entry
 * to tell whether that password still decrypts the stored data; syncStorage re-encrypts every
 * entry when the password changes. Calls through a PortalConnection for another user skip the
 * session-key layer, and shared credentials are ordinary entries with an empty gadgetID.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 *  Provides the implementation of synchronization for Portal and it's Secrets stored in a secret
 *  store. For example, if the users password is changed, this API will also change
 *  the password in the secret store.
 *
 *  <p>
 *  The methods in this interface enable synchronizing the user's secret store password
 *  with the user's identity password.
 */

public class PortalSecretStoreImpl implements AuthSSProvider {

	/**
	 * Marker value written under the ssID/ssURL entry; initializeAuthMgr compares what it reads
	 * back against this to confirm that the session key still matches the stored data.
	 */
	private static final String validity   = new String("SSValidity");
	/**
	 * The strings "ssID" and "ssURL" serve as the gadgetID and URL of the marker entry, so
	 * ordinary credentials must not use that same pair.
	 */
	private static final String ssID       = new String("ssID");
	private static final String ssURL      = new String("ssURL");
	private static final String flagsTag = new String("SSFlags");
	/**
	 * Static, so one value is shared by all instances and set again from storeSS by every
	 * constructor; setCredentials rejects any serialized object longer than it.
	 */
	private static int MAXSIZE = 0;

	private CryptSS cryptSS = new XORCrypt();
	private StoreSS storeSS = new CMStore();

	public PortalSecretStoreImpl() {

		MAXSIZE = storeSS.getMaxSupportedSize();
	}

	/**
	 * Initializes the authentication session
	 *
	 * @param session - authentication object
	 * @param data - the user's password
	 * @param authFlags - integer containing authentication flags
	 * @throws SSException If unable to initialize the authentication session
	 */
	public void initializeAuthMgr( PortalSession session, Object data, int authFlags ) throws SSException {

		// data must be a String, or the cast throws ClassCastException. Lowercasing makes the key
		// ignore letter case, so "Secret" and "secret" derive the same key.
		String dataString = (String)data;
		dataString = dataString.toLowerCase();

		// check if constructed
		String isValid = null;

		// The session key must be in place before the marker is read, because every session read
		// decrypts with it.
		cryptSS.insertPass(session, dataString);

		setAuthFlags( session, authFlags );

		// Try store
		try {
			isValid = (String)this.getCredentials(session, this.ssID, this.ssURL);
		}
		catch( SSException ss ) {
			// Any failure other than a missing marker becomes SS_ERROR_UNKNOWN, and the original
			// detail is dropped.
			if( !ss.getMessage().equals(SSException.SS_CREDENTIAL_NOT_FOUND) ) {
				throw new SSException( SSException.SS_ERROR_UNKNOWN );
			}

			// On first login no marker exists yet, so one is written, encrypted with the current
			// password's key, and then read back.
			this.setCredentials( session, this.ssID, this.ssURL, this.validity );

			// try again
			try {
				isValid = (String)this.getCredentials(session, this.ssID, this.ssURL);
			}
			catch( SSException ss1 ) {
				// still missing after writing it: the store could not be written
				if( ss1.getMessage().equals(SSException.SS_CREDENTIAL_NOT_FOUND) ) {
					Debug.log("PortalSecretStoreImpl",1,"The PCO object needs rights to the user object");
					throw new SSException( SSException.SS_ERROR_UNKNOWN ); // FAIL!
				}
				else {
					throw ss1; // propagate exception upward
				}
			}
		}

		//finished checking
		if( !this.validity.equals(isValid) ) {
			// With a wrong session key the marker bytes usually fail to deserialize,
			// getCredentials returns null, and isValid stays null, so this mismatch is what
			// reports a changed password.
			throw new SSException( SSException.SS_STORE_OUT_OF_SYNC );
		}
	}

	/**
	 * Ends the user's Secret store session
	 *
	 * @param session -  authentication object
	 */
	public void logoutAuthMgr( PortalSession session ) {

		// The store ends whatever it holds for this session.
		storeSS.logout( session );
	}

	/**
	 * Gets the credentials of an application
	 *
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - application location within the gadgetID
	 * @param key - users pass phrase providing an extra level of security
	 * @return Object containing app credentials
	 * @throws SSException - If credentials cannot be retrieved
	 */
	public Object getCredentials (PortalSession session,String gadgetID, String URL, Object key) throws SSException {

		byte[] byteCredentials  =null;
		byte[] newCredentials  =null;
		Object newObject =null;
		newCredentials = this.storeSS.getCredentials( session, gadgetID, URL );

		if( newCredentials != null ) {
			// Decryption works in place, so the copy leaves the array returned by the store
			// unchanged.
			byteCredentials = (byte[]) newCredentials.clone();
			// The session layer is removed first and the optional key layer second, the reverse of
			// setCredentials. Since both are XOR masks, either order gives the same bytes.
			cryptSS.decryptCredentials( session, byteCredentials );
			if( key!=null ) {
				cryptSS.decryptCredentials(key, byteCredentials);
			}

			// deserialize the object
			try {
				ByteArrayInputStream istream = new ByteArrayInputStream( byteCredentials );
				ObjectInputStream objectStream = new ObjectInputStream( istream );

				newObject = objectStream.readObject(); // read's serialized object into newObject

				objectStream.close();
				istream.close();
			}
			catch(Exception e) {
				// A deserialization failure is only logged, so the caller gets null. A missing
				// entry, by contrast, throws SS_CREDENTIAL_NOT_FOUND.
				Debug.log("PortalSecretStoreImpl",1,e);
			}
			if ( newObject != null ) {
				return newObject;
			}

			return null;
		}
		throw new SSException( SSException.SS_CREDENTIAL_NOT_FOUND );
	}

	/**
	 * Gets the credentials of an application
	 *
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - the application's location
	 * @return Object containing app credentials
	 * @throws SSException - If credentials cannot be retrieved
	 */
	public Object getCredentials (PortalSession session,String gadgetID, String URL) throws SSException {

		return this.getCredentials(session, gadgetID, URL, null);
	}

	/**
	 * Gets the credentials of an application for a specific user
	 *
	 * @param pc - the user's Portal Connection object
	 * @param sObjectDN - the user's identity
	 * @param gadgetID - application id
	 * @param URL - the application's location
	 * @param key - users pass phrase providing an extra level of security
	 * @return Object containing app credentials
	 * @throws SSException - If credentials cannot be retrieved
	 */
	public Object getCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String URL,
		Object key) throws SSException, PortalDirectoryException {

		byte[] byteCredentials  =null;
		byte[] newCredentials  =null;
		Object newObject =null;

		newCredentials = this.storeSS.getCredentials(pc, sObjectDN, gadgetID, URL);

		if( newCredentials != null ) {

			// There is no session-key step on this path, matching the PortalConnection
			// setCredentials, which never adds one.
			byteCredentials = (byte[]) newCredentials.clone();

			if( key!=null ) {
				cryptSS.decryptCredentials(key, byteCredentials);
			}

			// deserialize the object
			try {

				ByteArrayInputStream istream = new ByteArrayInputStream(byteCredentials);
				ObjectInputStream objectStream = new ObjectInputStream(istream);

				newObject = objectStream.readObject(); // read's serialized object into newObject

				objectStream.close();
				istream.close();
			}
			catch(Exception e) {
				Debug.log("PortalSecretStoreImpl",1,e);
			}
			return newObject;
		}

		throw new SSException( SSException.SS_CREDENTIAL_NOT_FOUND );
	}


	/**
	 * Reads the username and password from the stored secret
	 *
	 * @param session - authentication object
	 * @param secretName - the name of the common secrect set
	 * @param key
	 * @return BasicCredentials object containing the username and password
	 * @throws SSException If there is a problem with the secret storage
	 */
	public com.novell.nps.authentication.BasicCredentials getSharedCredentials( PortalSession session, String secretName, String key ) throws SSException {

		// Shared credentials are plain entries with gadgetID "" and secretName as the URL; the
		// cast throws ClassCastException if that entry holds some other type.
		return (BasicCredentials)this.getCredentials( session, "", secretName, key );
	}

	/**
	 * Reads the username and password from the stored secret
	 * @param session - authentication object
	 * @param secretName - the name of the common secrect set
	 * @return BasicCredentials object containing the username and password
	 * @throws SSException If there is a problem with the secret storage
	 */
	public com.novell.nps.authentication.BasicCredentials getSharedCredentials(PortalSession session, String secretName)
						   throws SSException {

		return (BasicCredentials)this.getCredentials( session, "", secretName, null );
	}

	/** Reads the username and password from the stored secret for a specific user
	 *
	 * @param pc
	 * @param sObjectDN the user's identity
	 * @param secretName
	 * @param key
	 * @return BasicCredentials object containing the username and password
	 *
	 * @throws SSException
	 * @throws PortalDirectoryException
	 */
	public com.novell.nps.authentication.BasicCredentials
		getSharedCredentials( PortalConnection pc, String sObjectDN, String secretName, String key )
		throws SSException, PortalDirectoryException {

		return (BasicCredentials)this.getCredentials(
			pc, sObjectDN, "", secretName, key );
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
	public void setCredentials(PortalSession session, String gadgetID,
							   String URL, Object credentials) throws SSException {

		this.setCredentials(session, gadgetID, URL, credentials, null );
	}

	/**
	 * Stores application credentials in the secret store
	 *
	 * @param session - authentication object
	 * @param gadgetID - application id
	 * @param URL - the application's location
	 * @param credentials - the credentials to store
	 * @param key - users pass phrase providing an extra level of security
	 * @throws SSException If there is a problem storing credentials in the secret storage
	 */
	public void setCredentials(PortalSession session, String gadgetID, String URL,
							   Object credentials, Object key) throws SSException {

		byte[] byteCredentials =null;

		try {
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			ObjectOutputStream objectStream = new ObjectOutputStream(ostream);

			objectStream.writeObject(credentials);
			// The size is measured before encryption, and XOR keeps the length, so the stored
			// array has exactly this size.
			byteCredentials = ostream.toByteArray();
			objectStream.flush();
			ostream.close();

			if( byteCredentials.length > MAXSIZE ) {
				throw new SSException( SSException.SS_OBJECT_TOO_BIG );
			}
		}
		catch( IOException e ) {
			// Serializing an object that is not Serializable throws an IOException subtype, which
			// is reported as SS_OBJECT_NOT_SERIALIZABLE.
			throw new SSException( SSException.SS_OBJECT_NOT_SERIALIZABLE );
		}

		//encrypt with key
		if( key != null ) {
			// The per-call key is applied first and the session key on top; a read must supply the
			// same key to get the bytes back.
			cryptSS.encryptCredentials(key, byteCredentials);
		}

		//encrypt using current method
		cryptSS.encryptCredentials( session, byteCredentials );

		//store the encrypted string on the store
		storeSS.putCredentials(session, gadgetID, URL, byteCredentials);
	}

	/**
	 * Stores application credentials in the secret store for a specific user
	 *
	 * @param pc
	 * @param sObjectDN the user's identity
	 * @param gadgetID
	 * @param URL
	 * @param credentials
	 * @param key
	 *
	 * @throws SSException
	 * @throws PortalDirectoryException
	 */
	public void setCredentials( PortalConnection pc, String sObjectDN, String gadgetID,
		String URL, Object credentials, Object key )
		throws SSException, PortalDirectoryException {

		byte[] byteCredentials = null;

		try {
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			ObjectOutputStream objectStream = new ObjectOutputStream(ostream);

			objectStream.writeObject(credentials);

			byteCredentials = ostream.toByteArray();

			objectStream.flush();
			ostream.close();

			if( byteCredentials.length > MAXSIZE ) {
				throw new SSException( SSException.SS_OBJECT_TOO_BIG );
			}
		}
		catch(IOException e) {
			throw new SSException( SSException.SS_OBJECT_NOT_SERIALIZABLE );
		}

		//encrypt with key
		if( key != null ) {
			// Only the optional key is applied, with no session layer, so entries written here are
			// readable through the PortalConnection getCredentials with the same key.
			cryptSS.encryptCredentials(key, byteCredentials);
		}

		//store the encrypted string on the store
		storeSS.putCredentials( pc, sObjectDN, gadgetID, URL, byteCredentials );
	}

	/**
	 * Stores an application's username and password
	 *
	 * @param session - authentication object
	 * @param secretName - a name for this set of credentials
	 * @param credentials - the username and password to store
	 *
	 * @throws SSException If there is a problem storing the username and/or password
	 */
	public void setSharedCredentials( PortalSession session, String secretName,
		BasicCredentials credentials ) throws SSException {

		this.setCredentials( session, "", secretName, credentials, null );
	}

	/**
	 * Stores an application's username and password
	 *
	 * @param session - authentication object
	 * @param secretName - a name for this set of credentials
	 * @param credentials - the username and password to store
	 * @param key
	 * @throws SSException If there is a problem storing the username and/or password
	 */
	public void setSharedCredentials( PortalSession session, String secretName,
		BasicCredentials credentials, String key ) throws SSException {

		this.setCredentials( session, "", secretName, credentials, key );
	}

	public void setSharedCredentials( PortalConnection pc, String sObjectDN,
		String secretName, BasicCredentials credentials, String key )
		throws SSException, PortalDirectoryException {

		// Uses the same "" gadgetID mapping as the session variants.
		this.setCredentials( pc, sObjectDN, "", secretName, credentials, key );
	}

	/**
	 * Removes an individual secret
	 *
	 * @param session - authentication object
	 * @param gadgetID - secrets application id
	 * @param URL - the location within the application
	 */
	public void removeSecretStore(PortalSession session, String gadgetID, String URL) {

		storeSS.removeCredentials(session, gadgetID, URL);
	}

	/**
	 * Removes an individual secret for a specific user
	 *
	 * @param pc
	 * @param sObjectDN the user's identity
	 * @param gadgetID
	 * @param URL
	 *
	 * @throws PortalDirectoryException
	 *
	 */
	public void removeCredentials(PortalConnection pc, String sObjectDN,
		String gadgetID, String URL) throws PortalDirectoryException {

		storeSS.removeCredentials(pc, sObjectDN, gadgetID, URL);
	}

	public void removeSharedSecretStore(PortalSession session, String secretName)
		throws SSException {

		// Removes the entry that setSharedCredentials wrote under gadgetID "".
		removeSecretStore(session, "", secretName);
	}

	public void removeSharedCredentials( PortalConnection pc, String sObjectDN,
		String secretName ) throws SSException, PortalDirectoryException {

		removeCredentials(pc, sObjectDN, "", secretName);
	}

	/** Deletes the user's default Secret store and all of its secrets
	 *
	 * @param session - authentication object
	 *
	 */
	public void deleteSS(PortalSession session) {
		// storeSS keeps the enumeration position for this session, so startEnumeration must come
		// before the getNextElement calls. The loop ends when getNextElement returns null.
		storeSS.startEnumeration(session);
		StoreEnumObject currentObject = storeSS.getNextElement(session);
		while (currentObject!=null) {
			storeSS.removeElement(session, currentObject);
			currentObject = storeSS.getNextElement(session);
		}

	}


	public void syncStorage(PortalSession session, String oldPassword, String newPassword) {
		// The old password's key goes into the session so unlockSecrets can strip the old session
		// layer from each entry.
		cryptSS.insertPass(session, oldPassword.toLowerCase());

		// read old data and write it with the new key
		oldPassword = newPassword.toLowerCase();
		// Passed as an Object, the String derives the same key that insertPass would store for it.
		// After this call every entry is encrypted under the new password, and any extra per-call
		// key layer stays as it was.
		this.unlockSecrets(session, oldPassword);
		// The session key is switched only after re-encryption, so later reads in this session
		// decrypt with the new key.
		cryptSS.insertPass(session, oldPassword);
	}

	/**
	 * Retrieves flags received from the provider during initialization.
	 * Retrieving only works if called after the call to initializeAuthMgr has
	 * successfully completed.
	 *
	 * @param session
	 * @return authFlags  flags retrieved from provider
	 *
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
	 *
	 */
	public void setAuthFlags(PortalSession session, int authFlags) {

		Integer flags = new Integer(authFlags);
		session.setAttribute(this.flagsTag,flags);
	}

	public void unlockSecrets(PortalSession session, Object key)
	{
		byte[] theObject;

		storeSS.startEnumeration(session);
		StoreEnumObject currentObject = storeSS.getNextElement(session);
		while (currentObject!=null) {
			theObject = currentObject.getStoreObject();
			// The array from getStoreObject is changed in place, from the session key's mask to
			// key's mask. setData and updateElement then write it back before moving on.
			cryptSS.decryptCredentials(session, theObject);
			cryptSS.encryptCredentials(key, theObject);
			currentObject.setData(theObject);
			storeSS.updateElement(session, currentObject);
			currentObject = storeSS.getNextElement(session);
		}
	}
}

package com.novell.ecb.secretstore;

import com.novell.security.sso.SecretStore;

import java.io.Serializable;

/**
* This class represents a Secret Store. It is returned whenever the Secret Store
* is opened by the method CreateSecretStore or OpenSecretStore, or when a list of
* secret stores is returned by the method GetDirectory. A SecretStoreInstance
* is used to get or access a specific instance of Secret Store by the user.
* See setMasterPassword for setting a Master Password.
*/
public final class SecretStoreInstance implements Serializable {

	/**
	 * Null when the instance was built with the public default constructor.
	 */
	private SecretStore		secretStore;
	/**
	 * Set once a Master Password has been applied; it is never cleared here.
	 */
	boolean mpSet;
	
	
	/**
	* Contruct a <code>SecretStoreInstance</code> object with a <code>SecretStore</code> instance.
	*/
	SecretStoreInstance( SecretStore secretStoreInst ) {
		// Package-private so that instances are built in this package around an existing
		// SecretStore.
		secretStore = secretStoreInst;
	}
	

	/**
	* The default constructor.	
	*/
	public SecretStoreInstance() {
		// No-arg constructor.
	}


	/**
	*Returns a pointer as a <code>SecretStore</code> instance.
	* @return secretStore - a pointer to a <code>SecretStore</code> instance. This pointer points to the
	* users's Secret Store identified by user ID on the server.
	*/
	SecretStore getSecretStore() {
		// Package-private; the commands use it to reach the store they act on.
		return secretStore;
	}
	
	
	/**
 	* Sets a Master Password conditionally after it is prompted to the user.
 	* Set a Master Password for unlocking the Secret Store and accessing secrets in the Secret
 	* Store. This cannot be called by the administrator if the user has secrets in the Secret Store. 
 	* It can be called by the user to disable the Master Password if all secrets are being removed
 	* from the store.
 	* A Master Password must be set in the Secret Store instance. If a Master Password is
 	* set in the Secret Store instance, it is required for the user to provide the Master
 	* Password in order to unlock the Secret Store on the subsequent usage.
 	* @param password set as a Master Password.
	*/
	synchronized void setMasterPassword(char[] password) {
 		// With no SecretStore the password is dropped and mpSet stays false.
 		if ( secretStore != null ) {
 			secretStore.setMasterPassword(password);
 			mpSet = true;
 		}
	}
	
	
} /*SecretStoreInstance*/

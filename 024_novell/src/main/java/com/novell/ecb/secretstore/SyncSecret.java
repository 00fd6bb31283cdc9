package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;

/**
* This class will synchronize the secret in the Secret Store.
*/
public class SyncSecret extends SecretBean {

	/**
	* Contruct a new <code>SyncSecret</code> object.
	*/
	public SyncSecret() {
		super();
	}
	
	/**
	* Contruct a new <code>SyncSecret</code> object with a secret instance.
	* @param secretInst - a <code>SecretInstance</code>.
	* @see #SyncSecret(SecretInstance, SecretInstance)
	*/
  	public SyncSecret(SecretInstance secretInst) {
  		super(secretInst);  	
	}
  
	/**
	* Contruct a new <code>SyncSecret</code> object with a secret instance and a target secret instance.
	* @param secretInst - a SecretInstance.
	* @param targetInst - a target SecretInstance.
	* @see #SyncSecret(SecretInstance)
	*/
  	public SyncSecret(SecretInstance secretInst, SecretInstance targetInst) {
  		super(secretInst);
  		// Goes through the setter for the target.
  		setTargetSecret( targetInst );
	}
	
	/**
	* The data object of this secret instance that is synced with targetSecret.
	*/
  	private SecretInstance targetSecret;
  	
  	/**
  	* Enhanced Protection Password. 
  	* If set and not empty, it is applied to the source secret before synchronizing.
  	*/
  	private transient char[] epPassword;
  	
	/**
	* <code>synced</code> - true if a Secret has been synced.
	*/
	private boolean synced;

	/**
	* Sync this secret instance with another secret instance.
	* @throws SecretStoreException on error.
	* @see #isSynced()
	*/
 	private void sync() throws SecretStoreException {
 		// Both secrets are fetched before the try, so a failure here is not wrapped.
 		Secret secretLocal = secretInstance.getSecret();
 		Secret secretOther = targetSecret.getSecret();
        	try {
			// An empty password is skipped, so it never clears a password applied earlier.
			if ( (epPassword != null) && (epPassword.length != 0) )
				secretInstance.setEPPassword(epPassword);
			// Locks the source and then the target; another thread doing the reverse sync could
			// deadlock.
			synchronized( secretLocal ) {
			  	synchronized( secretOther ) {
			 		synced = secretLocal.sync(secretOther);
			 	}
	    		}
		}
		catch (SSException e) {
        		// Keeps the store's error code.
        		throw new SecretStoreException(e.getMessage(), e, e.getErrorCode());
		}
		catch (Exception e) {
        		// Other failures are wrapped with NO_CODE.
        		throw new SecretStoreException(e.getMessage(), e);
		}
		
	}


	/**
	* Set the other secret instance's data object so that synchronization can take place.
	* @param secretInst - a <code>SecretInstance</code>.
	* @see #getTargetSecret()
	*/
	public void setTargetSecret(SecretInstance secretInst) {
	    	this.targetSecret = secretInst;
	}

	/**
	* Get the other secret instance's data object to be used for synchronization.
	* @return SecretInstance - The target secret instance.
	*/
	public SecretInstance getTargetSecret() {
	    	return targetSecret;	
	}
	
	/**
	* Set Enhanced Protection Password. This is a String.
	* Set an Enhanced Protection Password that can be used to protect or unprotect the secret.
 	* @param epPassword set as an Enhanced Protection Password.
	*/
	public void setEnhancedProtectionPassword(String epPassword) {
		if ( epPassword != null )
			this.epPassword = epPassword.toCharArray();
		else
			this.epPassword = null;
	}
	
	/**
	* Set Enhanced Protection Password. This is a character array.
	* Set an Enhanced Protection Password that can be used to protect or unprotect the secret.
 	* @param epPassword set as an Enhanced Protection Password.
	*/
	public void setEnhancedProtectionPassword(char[] epPassword) {
		// The caller's array is kept by reference, so changing it later changes the password used.
		this.epPassword = epPassword;
	}

	
	/**
	* @return true if a <code>Secret</code> and a target <code>Secret</code> instance has been set.
	*/
	public boolean isReady() {
		// Both the source and the target must be set.
		return ( (this.secretInstance != null) && (this.targetSecret != null) );
	}
	
	/**
	* Reset any resources.
	*/
	public void reset() {
		// Only clears the result; the password and target are kept.
		synced = false;
	}
	
 	/**
	* Invokes the sequence of steps needed to synchronize the Secret from the Secret Store.
	* <p>The following steps must be taken:
	* <p>1. Create two secret instances from two Secret Store instances.
	* <p>2. Create SyncSecret and set the two secret instances.
	* <p>3. Call execute. 
	* @throws NotReadyException if a secret object has not been set.
	* @throws SecretStoreException on all other errors.
	*/
	public void execute() throws CommandException {
		if (isReady() == true)
			sync();
		else
			throw(new NotReadyException(ResourceLoader.getMessage("NOT_READY")));
	}
	
	/**
	* @return boolean - true if the Secret has been synced, otherwise false.
	* @see #reset()
	*/
	public boolean isSynced() {
		return synced;
	}
}

package com.novell.ecb.secretstore;

import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;

import java.io.Serializable;
import java.util.Date;

/**
* This class defines a Secret data object used by the
* methods in this package. It creates the Secret data object by its constructor.
* The data type of the Secret object is in binary format and is not viewable by
* the administrator or the user. A SecretInstance can be used with a
* RemoveSecret, ReadSecret, WriteSecret, or SyncSecret command. It is also used
* by various methods from the Secret Store API.
* See setEPPassword(char[]) for setting a password for enhanced secrets.
*/
public class SecretInstance implements Serializable {

	/**
	* <code>secret</code> - the underlying secret that commands operate on.
	*/
	protected Secret secret;
	/**
	 * Set once an Enhanced Protection Password has been applied to the secret; it is never cleared
	 * here.
	 */
	boolean epSet;
	
	/**
	*Contruct a <code>SecretInstance</code> object with a <code>Secret</code> instance.
	*/
	SecretInstance( Secret secretInstance ) {
		// Package-private so that instances are built inside this package around an existing
		// Secret.
		secret = secretInstance;
	}
	
	/**
	* The default constructor.
	*/
	public SecretInstance() {
	}
			
	/**
	*Returns a pointer as a <code>Secret</code> instance.
	*@return secret - a pointer to a <code>Secret</code> instance. This pointer points to the
	*users's secret identified by secret name and secret type.
	*/
	Secret getSecret() {
		return secret;
	}
	
	/**
	* Set an Enhanced Protection Password. 
	* Set an Enhanced Protection Password that can be used in most of the secret
	* store commands. If an Enhanced Protection Password is set in Secret Store instance,
	* the Secret that you read using the same Secret Store instance has
	* enhanced protection on it.
	* When an enhanced Password is passed in a command overwriting the enhanced Password set at the Secret
	* Store instance, then the value passed in the command is used. It is also possible to have no
	* enhanced protection if an empty value is passed in the command.
	* @param epPassword a password set to an enhanced protection secret. This password is
	* used on a secret of type read, write, and sync. Note that enhanced password is not used
	* with Secret Store commands.
	*/
	synchronized void setEPPassword(char[] epPassword) {
		// With no Secret the password is ignored and epSet stays false.
		if ( secret != null ) {
			secret.setEnhancedProtectionPassword( epPassword );
			epSet = true;
		}
	}
	
	/**
	* Get information about when a Secret was last read. 
	* <p>Note: The access time is not
	* guaranteed to be updated. It depends on the frequency of the use of the Secret.
	* @return Date - the last time the Secret was read.
	*/
	public Date getAccessTime()
	throws SecretStoreException {
		
		// A missing Secret yields null instead of an exception.
		try {
			if ( secret != null )
				return secret.getAccessTime();
			else
				return null;
		} 
		catch (SSException e) {
            // Carries the SSException's error code into the SecretStoreException.
            throw new SecretStoreException( e.getMessage(), e, e.getErrorCode() );
		}	
	}
	
	
	
	/**
	* Get information about when a Secret was created.
	* @return Date - the time the Secret was created.
	*/
	public Date getCreateTime() 
	throws SecretStoreException {
		
		try {
			// A null Secret returns null for the creation time.
			if ( secret != null )
				return secret.getCreateTime();
			else
				return null;
		} 
		catch (SSException e) {
	        // Keeps the store's error code.
	        throw new SecretStoreException( e.getMessage(), e, e.getErrorCode() );
		}	
	}
	
	
	
	/**
	* Get information about when a Secret was last modified. For this
	* function to be applicable, the Secret must exist.
	* @return Date - the last time the Secret was modified or written.
	*/
	public Date getModifyTime() 
	throws SecretStoreException {
		
		try {
			// A null Secret returns null for the modify time.
			if ( secret != null )
				return secret.getModifyTime();
			else
				return null;
		} 
		catch (SSException e) {
	        // Keeps the store's error code.
	        throw new SecretStoreException( e.getMessage(), e, e.getErrorCode() );
		}	
	}
  
	
	
	/**
	* Get the status of a Secret.
	* Get the user-set flags of a Secret. 
	* <p>The status flags que are:
	* <UL>
	* <LI> OUT_ENHANCED_PROTECTED </LI>
     * <LI> OUT_MASTER_PWORD_PRESENT</LI>
     * <LI> OUT_EP_PWORD_PRESENT</LI>
     * <LI> OUT_LAST_MOD_BY_ADMIN</LI>
     * <LI> OUT_UNLOCKED_BY_ADMIN</LI>
     * <LI> OUT_MP_NOT_ALLOWED</LI>
     * <LI> OUT_SECRET_LOCKED</LI>
     * <LI> OUT_SECRET_NOT_INITIALIZED</LI>
     * <LI> OUT_STORE_NOT_SYNCED</LI>
     * </UL>
     * @return SSFlags - the status flags of the Secret.
     * @see SSFlags
	*/
	public SSFlags getStatus()
	throws SecretStoreException {
		
		try {
			// Each call wraps a fresh SSFlags, so changing it does not affect the secret; a null
			// Secret returns null.
			if ( secret != null )
				return new SSFlags(secret.getStatus() );
			else
				return null;
		} 
		catch (SSException e) {
    		// Keeps the store's error code.
    		throw new SecretStoreException( e.getMessage(), e, e.getErrorCode() );
		}	
	}
  
	
	
	/**
	* Check for Secret existence in the Secret Store.
	* @return boolean - true if Secret exists, otherwise false.
	*/
	public boolean exists()
	throws SecretStoreException {
		
		try {
			// A null Secret counts as not existing and makes no call to the store.
			if ( secret != null )
				return secret.exists();
			else
				return false;
		} 
		catch (SSException e) {
	        // Keeps the store's error code.
	        throw new SecretStoreException( e.getMessage(), e, e.getErrorCode() );
		}	
	}
	
	
	/**
	* Determine if this object is the same as the specified
	* object.  This method returns true if the objects are equal, and false if they
	* are not equal.
	* @param object the object to compare with this object instance for equality.
	* @return boolean true if the two objects are equal, false otherwise.
	*/
	public boolean equals(Object object) {
		// An instance with a null Secret equals nothing, not even itself; otherwise equality is
		// delegated to the Secret.
		if ( secret != null && (object instanceof SecretInstance) ) {
			Secret secInstance = ((SecretInstance)object).secret;
			return secret.equals(secInstance);
		}
		else
			return false;
	}
	
	
	/**
	* Get an integer hash code for this object. By contract, any two objects for
	* which equals returns <i>true</i> must return the same hash code value. This means
	* that subclasses of <code>Object</code> usually override both the methods
	* <code>equals(Object)</code> and <code>hashCode()</code> or neither of the
	* methods.
	* @return int the object's hash code value.
	*/
	public int hashCode(){
		// Matches equals: a null Secret gives 0, otherwise the Secret's hash code.
		if ( secret != null )
			return secret.hashCode();
		else
			return 0;
	}
	
	
	/**
	* Get a string representation of this object.
	* @return String the object in its string representation as secret name and
	* secret type.
	*/
	public String toString() {
		// Returns null, not a string, when no Secret is set.
		if ( secret != null )
			return secret.toString();
		else
			return null;
	}
}

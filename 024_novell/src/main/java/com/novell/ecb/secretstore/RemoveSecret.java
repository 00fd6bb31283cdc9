package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.Secret;

/**
* This class will remove a Secret instance from the Secret Store.
*/
public class RemoveSecret extends SecretBean {
	
	/**
	* Contruct a new <code>RemoveSecret</code> object.
	*/
	public RemoveSecret() {
		super();
	}
	
	/**
	* Contruct a new <code>RemoveSecret</code> object with a Secret instance.
	* @param secretInst - a SecretInstance.
	*/
	public RemoveSecret( SecretInstance secretInst ) {	
		super(secretInst);
	}
			
	/**
	* The flags that control removal.
	* <p><table cellpadding="1"><tr>
	* <td align="center" valign="top">Flags</td>
	* <td><i>SSFlags.IN_REMOVE_LOCK_FROM_STORE</i> - Unlock the locked secret.</td></tr>
	* </table></p>
	*/
	private SSFlags flags;
	
	/**
	* Remove the Secret. 
	* @throws SecretStoreException on error.
	* @see #setFlags(SSFlags)
	*/
 	private void remove() throws SecretStoreException {
 		// The lock is taken on the Secret itself, so other commands that also lock this Secret
 		// cannot interleave with the delete.
 		Secret secret = secretInstance.getSecret();
 		try {
			synchronized(secret) {
	 			// Null flags call the no-argument delete; a set SSFlags passes its raw bits, for
	 			// example IN_REMOVE_LOCK_FROM_STORE as 4.
	 			if (flags != null)
	 				secret.delete( flags.getAllFlags() );
	 			else
	 				secret.delete();
	    	}
		}
		catch (SSException e) {
        		// Keeps the Secret Store error code from SSException so callers can match it
        		// against the SecretStoreException constants.
        		throw new SecretStoreException(e.getMessage(), e, e.getErrorCode());
		}
		catch (Exception e) {
        		// Any other failure, including a runtime one, is wrapped with NO_CODE as its error
        		// code.
        		throw new SecretStoreException(e.getMessage(), e);
		}
	}
	
	/**
	* Set the flags that control removal.
	* @param ssFlags - the SSFlags options.
	* @see #getFlags()
	*/
	public void setFlags(SSFlags ssFlags) {
	    	this.flags = ssFlags;
	}
	
	/**
	* @return the flags that have been set.
	* @see #setFlags(SSFlags)
	* @see SSFlags
	*/
	public SSFlags getFlags() {
	    	return flags;	
	}
	
	/**
	* @return true if a <code>Secret</code> instance has been set.
	*/
	public boolean isReady() {
		return (secretInstance != null);
	}
	
	/**
	* Reset any resources.
	*/
	public void reset() {
	}
	
 	/**
	* Invokes the sequence of steps needed to remove this secret instance from the Store.
	* <p>The following steps must be taken:
	* <p>1. Create a SecretInstance.
	* <p>2. Create an RemoveSecret and set its SecretInstance.
	* <p>3. If wanted, set SSFlags for removing a locked secret from the store.
	* <p>4. Call execute. 
	* @throws NotReadyException if a <code>Secret</code> has not been set.
	* @throws SecretStoreException on all other errors.
	*/
	public void execute() throws CommandException {
		// Readiness only checks that a SecretInstance is set; a SecretInstance built with the
		// default constructor still passes, with a null Secret.
		if (isReady() == true) {
			remove();
		}
		else {
			throw(new NotReadyException(ResourceLoader.getMessage("NOT_READY")));
		}
	}
}

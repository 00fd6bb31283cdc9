package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.SecretStore;

/**
* This class removes the Secret Store. The resulting state of the Secret Store
* will be the same as if it was not created.
*/
public class RemoveSecretStore extends SecretStoreBean {
		
	/**
	* Contruct a RemoveSecretStore object.
	*/
	public RemoveSecretStore() {
		super();
	}
	
	/**
	* Contruct a new <code>RemoveSecretStore</code> object with a Secret Store instance.
	* @param ssInstance - a SecretStoreInstance.
	*/
	public RemoveSecretStore( SecretStoreInstance ssInstance ) {
		super(ssInstance);
	}
	
	/**
	* The flags that control removal.
	* <p><table cellpadding="1"><tr>
	* <td align="center" valign="top">Flags</td>
	* <td><i>SSFlags.IN_REMOVE_LOCK_FROM_STORE</i> - Unlock the locked secrets.</td></tr>
	* </table></p>
	*/
	private SSFlags flags;
	
	/**
	* Remove the Secret Store. 
	* @throws SecretStoreException on error.
	* @see #setFlags(SSFlags)
	*/
 	private void remove() throws SecretStoreException {
 		try {
 			// Fetching the store inside the try means a failure here is also wrapped as a
 			// SecretStoreException.
 			SecretStore ss = ssInstance.getSecretStore();
 			// Locking the SecretStore object serializes this removal with other commands that lock
 			// the same store.
 			synchronized(ss) {
	 			// Without flags the plain removeSecretStore is used; with flags their combined
	 			// bits are passed through unchanged.
	 			if (flags != null)
	 				ss.removeSecretStore( flags.getAllFlags() );
	 			else
	 				ss.removeSecretStore();
	    	}
		}
		catch (SSException e) {
        		// The error code from the SSException is carried over so the caller sees the
        		// store's own code.
        		throw new SecretStoreException(e.getMessage(), e, e.getErrorCode());
		}
		catch (Exception e) {
        		// Non-SSException failures lose any code and report NO_CODE.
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
	* @return true if a <code>SecretStore</code> instance has been set.
	*/
	public boolean isReady() {
		return (ssInstance != null);
	}
	
	/**
	* Reset any resources.
	*/
	public void reset() {
	}
	
 	/**
	* Invokes the sequence of steps needed to remove the Secret Store.
	* <p>The following steps must be taken:
	* <p>1. Create a SecretStoreInstance.
	* <p>2. Create a RemoveSecretStore and set its SecretStoreInstance.
	* <p>3. If wanted, set SSFlags for removing locked secrets in the store.
	* <p>4. Call execute. 
	* @throws NotReadyException if a <code>SecretStore</code> has not been set.
	* @throws SecretStoreException on all other errors.
	*/
	public void execute() throws CommandException {
		// Only the presence of a SecretStoreInstance is checked, not whether it holds a
		// SecretStore.
		if (isReady() == true) {
			remove();
		}
		else {
			throw(new NotReadyException(ResourceLoader.getMessage("NOT_READY")));
		}
	}
}

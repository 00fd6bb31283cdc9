package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.SecretStore;

/**
* This class will repair the Secret Store.
*/
public class RepairSecretStore extends SecretStoreBean {
	
	/**
	* Contruct a RepairSecretStore object.
	*/
	public RepairSecretStore() {
		super();
	}
	
	/**
	* Contruct a new <code>RepairSecretStore</code> object with a Secret Store instance.
	* @param ssInstance - a SecretStoreInstance.
	*/
	public RepairSecretStore( SecretStoreInstance ssInstance ) {	
		super(ssInstance);
	}
	
	/**
	* Repair the Secret Store. 
	* @throws SecretStoreException on error.
	*/
 	private void repair() throws SecretStoreException {
 		try {
 			// The store is read under the try so a failure while fetching it is wrapped like any
 			// other.
 			SecretStore ss = ssInstance.getSecretStore();
 			synchronized(ss) {
	 			// service info request 8 triggers the repair on the store
	 			ss.getServiceInfo(8);
	    	}
		}
		catch (SSException e) {
        		// Keeps the store's error code for callers.
        		throw new SecretStoreException(e.getMessage(), e, e.getErrorCode());
		}
		catch (Exception e) {
        		// Other exceptions become a SecretStoreException with NO_CODE.
        		throw new SecretStoreException(e.getMessage(), e);
		}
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
	* Invokes the sequence of steps needed to repair the Secret Store.
	* <p>The following steps must be taken:
	* <p>1. Create a SecretStoreInstance.
	* <p>2. Create a RepairSecretStore and set its SecretStoreInstance.
	* <p>3. Call execute. 
	* @throws NotReadyException if a <code>SecretStore</code> has not been set.
	* @throws SecretStoreException on all other errors.
	*/
	public void execute() throws CommandException {
		if (isReady() == true) {
			repair();
		}
		else { 
			throw(new NotReadyException(ResourceLoader.getMessage("NOT_READY")));
		}
	}
}

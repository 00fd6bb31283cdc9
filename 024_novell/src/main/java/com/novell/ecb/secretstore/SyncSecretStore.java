package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;
import com.novell.security.sso.SSException;
import com.novell.security.sso.SecretStore;

/**
* This class is used to sync two Secret Stores.
*/
public class SyncSecretStore extends SecretStoreBean {

	/**
	* Contruct a <code>SyncSecretStore</code> object.
	*/
	public SyncSecretStore() {
		super();
	}
	
	/**
	* Contruct a <code>SyncSecretStore</code> object with a Secret Store instance.
	* @param ssInstance - a SecretStoreInstance.
	* @see #SyncSecretStore(SecretStoreInstance, SecretStoreInstance)
	*/
  	public SyncSecretStore(SecretStoreInstance ssInstance) {
  		super(ssInstance);  	
	}
  
	/**
	* Contruct a <code>SyncSecretStore</code> object with a Secret Store instance and a
	* target Secret Store instance.
	* @param ssInstance - a SecretStoreInstance.
	* @param targetInst - a target SecretStoreInstance.
	* @see #SyncSecretStore(SecretStoreInstance)
	*/
  	public SyncSecretStore(SecretStoreInstance ssInstance, SecretStoreInstance targetInst) {
  		super(ssInstance);
  		this.targetSSInstance = targetInst;
	}

	/**
	* The <code>SecretStoreInstance</code> that is to be used when synchronizing
	* this SecretStoreInstance with another SecretStoreInstance.
	*/
  	private SecretStoreInstance targetSSInstance;
  	
	/**
	* Number of secrets that have been synced.
	*/
  	private int secretsSynced = -1;
  	
	/**
	* The buffer size. Defaults to <code>MAX_BUFFER_SIZE</code>.
	*/
  	private int bufferSize = MAX_BUFFER_SIZE;
  	
  	/**
  	* Filter.
  	* Used to give a filter to be applied when enumerating the store. If this
  	* value is empty, then all secrets are used.
  	*/
  	private String filter;
  	
	/**
	* <p>Flags are the input secret synchronization flags. To be used with method <code>sync</code>. </p>
	<p>Input flags:</p><ul>
	* <li><code>IN_CHECK_ID_COLLISION</code> -If a new secret from synced store overwrites old secret 
	* that has no collision write it out to old identity.</li>
	*/
  	private SSFlags flags;
  
	/**
	* Sync this SecretStoreInstance with another SecretStoreInstance.
	* @throws SecretStoreException on error.
	*/
 	private void sync() throws SecretStoreException {
 		// No flags gives 0, meaning no input options.
 		int f = 0;
 		// No filter is passed as an empty string, which selects all secrets.
 		String filt = "";
 		SecretStore secretStoreLocal = ssInstance.getSecretStore();
 		SecretStore secretStoreOther = targetSSInstance.getSecretStore();
    		if (flags != null)
 				f = flags.getAllFlags();
 		if (filter != null)
 			filt = filter;
		try {
	 		// Locks the local store, then the target; opposite-direction syncs on two threads
	 		// could deadlock.
	 		synchronized( secretStoreLocal ) {
 				synchronized( secretStoreOther ) {
					// The store's return value is kept as the count of secrets synced.
					secretsSynced = secretStoreLocal.sync(secretStoreOther, f, filt, bufferSize);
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
	* Set the other Secret Store's data object so that synchronization can take place.
	* @param ssInstance - a SecretStoreInstance.
	* @see #getTargetSecretStore()
	*/
	public void setTargetSecretStore( SecretStoreInstance ssInstance ) {
	    	this.targetSSInstance = ssInstance;
	}

	/**
	* Get the other Secret Store's data object to be used for synchronization.
	* @return SecretStoreInstance - The target Secret Store instance.
	*/
	public SecretStoreInstance getTargetSecretStore() {
	    	return targetSSInstance;	
	}
	
	/**
	* Set the flags that control Secret Store synchronization.
	* @param ssFlags - the SSFlags options.
	* @see #getFlags()
	*/
	public void setFlags(SSFlags ssFlags) {
	    	this.flags = ssFlags;
	}

	/**
	*  Get the flags that have been set.
	* @return SSFlags - The flags that have been set. 
	* @see #setFlags(SSFlags)
	* @see SSFlags
	*/
	public SSFlags getFlags() {
	    	return flags;	
	}
	
	/**
	* Set a filter.
	* @param filter - string to be set as a filter.
	* @see #getFilter()
	*/
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	/**
	* Get the filter on this SecretStoreInstance.
	* @return String - The filter that has been set.
	* @see #setFilter(String)
	*/
	public String getFilter() {
		return filter;
	}
	
	/**
	* Set the maximum buffer length. A negative value resets it to
	* <code>MAX_BUFFER_SIZE</code>.
	* @param bufferSize - the maximum buffer length.
	*/
	public void setMaxLen(int bufferSize) {
		// Zero is accepted as is; only negative values return to 131072.
		if  (bufferSize >= 0)
			this.bufferSize = bufferSize;
		else
			this.bufferSize = MAX_BUFFER_SIZE;
	}
	
	/**
	* @return int - the maximum buffer length.
	* @see #setMaxLen(int)
	*/
	public int getMaxLen() {
		return bufferSize;
	}


	/**
	* @return true if a <code>SecretStore</code> and a target <code>SecretStore</code> 
	* instance has been set.
	*/
	public boolean isReady() {
		if ( (this.ssInstance != null) && (this.targetSSInstance != null) )
			return true;
		else
			return false;
	}
	
	/**
	* Reset any resources.
	* @see #getNumSecretsSynced()
	*/
	public void reset() {
		// Returns the count to -1, meaning no sync yet.
		secretsSynced = -1;
	}
	
 	/**
	* Invokes the sequence of steps needed to synchronize the two Secret Stores.
	* <p>The following steps must be taken:
	* <p>1. Create two Secret Store instances.
	* <p>2. Create SyncSecretStore and set the two Secret Store instances.
	* <p>3. If wanted, set SSFlags and filter for syncing the secrets in the store.
	* <p>4. Call execute. 
	* @throws NotReadyException if a Secret Store object has not been set.
	* @throws SecretStoreException on all other errors.
	*/
	public void execute() throws CommandException {
		if (isReady() == true)
			sync();
		else
			throw(new NotReadyException(ResourceLoader.getMessage("NOT_READY")));
	}
	
	/**
	* @return int - the number of secrets that were synchronized.
	* @see #reset()
	*/
	public int getNumSecretsSynced() {
		return secretsSynced;
	}
}

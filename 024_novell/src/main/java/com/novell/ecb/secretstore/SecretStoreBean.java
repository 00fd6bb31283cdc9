package com.novell.ecb.secretstore;

import com.novell.ecb.Command;

import java.io.Serializable;

/**
* This is the base class for all classes that need a SecretStoreInstance.
* @see SecretStoreInstance
*/
public abstract class SecretStoreBean implements Serializable, Command {
	
	/**
	* The maximum size of secret store buffer.
	*/
	public static final int MAX_BUFFER_SIZE = 131072;


	/**
	* A <code>SecretStoreInstance</code> represents the store.
	*/
	protected SecretStoreInstance		ssInstance;
	
	/**
	* Construct a new <code>SecretStoreBean</code> object.
	* @see #SecretStoreBean(SecretStoreInstance)
	*/
  	public SecretStoreBean() {
  	
	}
  
	/**
	* Construct a new <code>SecretStoreBean</code> object with a <code>SecretStoreInstance</code>.
	* @param ssInstance - the <code>SecretStoreInstance</code> to use.
	* @see SecretStoreInstance
	* @see #setSecretStoreInstance(SecretStoreInstance)
	*/
	public SecretStoreBean( SecretStoreInstance ssInstance ) {
		// Goes through the setter so an override of it also sees the constructor's value.
		setSecretStoreInstance( ssInstance );
	}
	
	/**
	* Set the <code>SecretStoreInstance</code> that is to be used by this bean.
	* @param ssInstance - the <code>SecretStoreInstance</code> to be used.
	* @see SecretStoreInstance
	*/
	public void setSecretStoreInstance( SecretStoreInstance ssInstance) {
		// Null is allowed; isReady of the commands then reports false.
		this.ssInstance = ssInstance;
	}
	
	/**
	* Get the <code>SecretStoreInstance</code> that is being used by this bean.
	* @return <code>SecretStoreInstance</code> - the Secret Store that is being used.
	*/
	public SecretStoreInstance getSecretStoreInstance() {
		// Returns the same instance that was set.
		return ssInstance;
	}  

  
} /*SecretStoreBean*/

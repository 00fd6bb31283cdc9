package com.novell.ecb.secretstore;

import com.novell.ecb.Command;

import java.io.Serializable;

/**
* This is the base class for all classes that need to use a Secret instance.
* @see SecretInstance
*/
public abstract class SecretBean implements Serializable, Command {
	
	/**
	* A <code>SecretInstance</code> represents a secret.
	*/
	protected SecretInstance secretInstance;
	
	/**
	* Contruct a <code>SecretBean</code> object.
	* @see #SecretBean(SecretInstance)
	*/
  	public SecretBean() {
  	
	}
  
	/**
	* Contruct a <code>SecretBean</code> object with a
	* <code>SecretInstance</code>.
	* @param secretInst - the <code>SecretInstance</code> to use.
	* @see SecretInstance
	* @see #SecretBean()
	* @see #setSecretInstance(SecretInstance)
	*/
	public SecretBean( SecretInstance secretInst ) {
		// Goes through the setter, so a subclass that overrides it also sees the value from the
		// constructor.
		setSecretInstance( secretInst );
	}
	
	/**
	* Set the <code>SecretInstance</code> that is to be used by this bean.
	* @param secretInst - the <code>SecretInstance</code> to be used.
	* @see SecretInstance
	*/
	public void setSecretInstance( SecretInstance secretInst ) {
		// Null is accepted; the commands' isReady then reports false.
		secretInstance = secretInst;
	}
	
	/**
	* Get the <code>SecretInstance</code> that is being used by this bean.
	* @return <code>SecretInstance</code> - the <code>SecretInstance</code> used.
	* @see SecretInstance
	*/
	public SecretInstance getSecretInstance() {
		return secretInstance;
	}  

  
} /*SecretBean*/

package com.novell.ecb.secretstore;

/**
* SSFlags defines the options that are used by many of the Secret Store methods.
* The options can be retrieved by specific methods. <p>
* Input Flags:<p>
* <UL>
* <LI> IN_CREATE_ID</LI>
* <p>The flag to optionally create an identity on the server.</p>
* <LI> IN_CHECK_ID_COLLISION</LI>
* <p>The flag will check if the secret ID exists on the identity server. If the
* secret ID already exists, it adds or replaces the secret to that ID and returns
* a status of IdentityTransferred or SecretReplaced.<p>If this of this flag is not
* set, then Secret ID creation process is regular.
* <LI> IN_REMOVE_LOCK_FROM_STORE</LI>
* <p>Used to allow removal of locked secrets from the Store.</p>
* </UL>
* The following output flags can only be retrieved in the functions getStatus, getServiceInfo,
* or getServerInfo:
* <UL>
* <LI> OUT_ENHANCED_PROTECTED </LI>
* <p>Determines if the secret or the store is protected by enhanced protection.</p>
* <LI> OUT_MASTER_PWORD_PRESENT</LI>
* <p>Determines if a master password is enabled and set in an open Secret Store.</p>
* <LI> OUT_EP_PWORD_PRESENT</LI>
* <p>Determines if an Enhanced Password is set on a secret.</p>
* <LI> OUT_LAST_MOD_BY_ADMIN</LI>
* <p>Determines if the secret was last modified or unlocked by the administrator.</p>
* <LI> OUT_UNLOCKED_BY_ADMIN</LI>
* <p>Determines if the secret was last unlocked by the administrator.</p>
* <LI> OUT_MP_NOT_ALLOWED</LI>
* <p>It is used to check if a master password can be set on the secret store for the
* current user. This check will be done only when it is in a none secure delivery mode.</p>
* <LI> OUT_SECRET_LOCKED</LI>
* <p>Determines if the secret is locked or not in the store.</p>
* <LI> OUT_SECRET_NOT_INITIALIZED</LI>
* <p>Flag to specify whether a secret is initialized in the Secret Store.</p>
* <LI> OUT_STORE_NOT_SYNCED</LI>
* <p>It indicates that the Secret Store is not synchronized with the partition.</p>
* </UL>
*/
public class SSFlags {

	/**
	* Constant <code>IN_CREATE_ID</code> - create the identity on the server.
	*/
  	public static final int IN_CREATE_ID = 0x00000002;

	/**
	* Constant <code>IN_REMOVE_LOCK_FROM_STORE</code> - Unlock the locked secrets to be removed from the store.
	*/
  	public static final int IN_REMOVE_LOCK_FROM_STORE = 0x00000004;
  
	/**
	* Constant <code>IN_CHECK_ID_COLLISION</code> - If a new secret from synced store
	* overwrites old secret that has no collision will be moved to old identity. 
	*/
  	public static final int IN_CHECK_ID_COLLISION = 0x00004000;
  
	/**
	* Constant <code>OUT_ENHANCED_PROTECTED</code> - the secret or store is protected.
	*/
	public static final int OUT_ENHANCED_PROTECTED		= 0x00040000;

	/**
	* Constant <code>OUT_MASTER_PWORD_PRESENT</code> - a master password exists.
	*/
	  public static final int OUT_MASTER_PWORD_PRESENT 	= 0x00400000;
	  
	/**
	* Constant <code>OUT_EP_PWORD_PRESENT</code> - an enhanced password has been set.
	*/
	  public static final int OUT_EP_PWORD_PRESENT 		= 0x00200000;
	  
	/**
	* Constant <code>OUT_LAST_MOD_BY_ADMIN</code> - the last modification was done by admin or someone with
	* rights to modify the secret.
	*/
	  public static final int OUT_LAST_MOD_BY_ADMIN		= 0x00100000;
	  
	/**
	* Constant <code>OUT_UNLOCKED_BY_ADMIN</code> - the last unlock was done by admin or someone with
	* rights to unlock the secret.
	*/
	  public static final int OUT_UNLOCKED_BY_ADMIN		= 0x04000000;
	  
	/**
	* Constant <code>OUT_MP_NOT_ALLOWED</code> - Use to check if a master password can be set on the secret
	* store for the current user. This check will be done only when it is in a none secure
	* delivery mode.
	*/
	  public static final int OUT_MP_NOT_ALLOWED		= 0x00800000;
  
	/**
	* Constant <code>OUT_SECRET_LOCKED</code> - secret has been locked.
	*/
	  public static final int OUT_SECRET_LOCKED			= 0x00010000;
	  
	/**
	* Constant <code>OUT_SECRET_NOT_INITIALIZED</code> - Use to check if a secret is initialized in Secret Store or not.
	* If it is uninitialized, write will succeed, otherwise it will return error that
	* the secret is uninitialized. This flag has precedence over OUT_SECRET_LOCKED.
	* If a secret is uninitialized, it returns the status as only uninitialized.
	*/
	  public static final int OUT_SECRET_NOT_INITIALIZED	= 0x00020000;
	  
	/**
	* Constant <code>OUT_STORE_NOT_SYNCED</code> - It indicates that the Secret Store is not
	* synchronized with the partition.
	*/
	  public static final int OUT_STORE_NOT_SYNCED	= 0x00080000;
  
  
	/**
	 * Holds the combined bits of every flag set, input and output alike.
	 */
	private int flags = 0;
	
	/**
	* Construct a <code>SSFlags</code> object.
	* @param flags -  one or more integer flags.
	* @see #getAllFlags()
	* @see #setFlag(int)
	* @see #clearFlag(int)
	* @see #isSet(int)
	* @see #clearAll()
	* @see #getNumFlags()
	*/
	public SSFlags(int flags) {
	    	// The given value is stored as is, so several flags can be passed at once, for example
	    	// IN_CREATE_ID | IN_REMOVE_LOCK_FROM_STORE gives 6.
	    	this.flags = flags;
  	}
  	
  	/**
  	* Get all of the flags.
  	* @return int - an integer of all flags.
  	* @see #SSFlags(int)
  	*/
  	int getAllFlags() {
		// Package-private so that only the commands in this package read the raw bits.
		return flags;
	}
  
	/**
	* Set a flag.
	* @param flag - an integer flag.
	* @see #clearFlag(int)
	*/
  	public void setFlag(int flag) {
		// ORs the bits in; setting a flag that is already set changes nothing.
		this.flags |= flag ;
	}
	
	/**
	* Turn off or clear a flag.
	* @param flag - an integer flag.
	* @see #setFlag(int)
	*/
	public void clearFlag(int flag) {
		// Clears only the given bits, for example 6 with clearFlag(2) gives 4.
		this.flags &= ~flag ;
	}
  
	/**
	* Clear all flags.
	* @see #setFlag(int)
	* @see #clearFlag(int)
	*/
  	public void clearAll() {
		this.flags = 0 ;
	}
  
	/**
	* Query to see if a flag is set.
	* @param flag - an integer flag.
	* @return true - if the flag is set, otherwise <code>false</code>.
	* @see #setFlag(int)
	*/
  	public boolean isSet(int flag) {
		// True only when every bit of the argument is set, so isSet(6) is false when only 4 is
		// set. isSet(0) is always true.
		return (this.flags & flag) == flag ? true : false ;
	}
  
	/**
	* Get the number of flags that are <code>TRUE</code>.
	* @return int - the number of flags that are <code>TRUE</code>.
	*/
  	public int getNumFlags() {
		// Counts the set bits, for example 6 gives 2.
		int count = 0, flg = this.flags ;
		while (flg != 0) {
			// Each step clears the lowest set bit, so the loop runs once per set bit, including
			// the sign bit of a negative value.
			flg &= (flg-1);
			count++;
	  	}
		return count;
	}
}

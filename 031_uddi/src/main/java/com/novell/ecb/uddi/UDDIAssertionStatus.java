/*
 * Wraps one assertion status report entry: completion status, from and to keys, keyed reference
 * and keys owned. The setters are package-private, so outside code can only read these values. One
 * constructor builds the entry from a client AssertionStatusItem by wrapping each part it finds.
 * getAssertionStatusItem turns the fields back into a fresh client item.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.FromKey;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.ToKey;
import com.novell.uddiclient.datatype.assertion.AssertionStatusItem;
import com.novell.uddiclient.datatype.assertion.CompletionStatus;
import com.novell.uddiclient.datatype.assertion.KeysOwned;

import java.io.Serializable;

/** This class is used to represent an assertion status report entry. 
  * It has no data members that can be manipulated by an application developer. 
  */
public class UDDIAssertionStatus
	implements Serializable
{

	/**
	 * Keys are stored as plain strings, taken from the text of the client FromKey and ToKey.
	 */
	private String fromKey = null;
	private String toKey = null;
	private UDDIKeyedReference keyedReference = null;
	private UDDIKeysOwned keysOwned = null;
	private UDDICompletionStatus completionStatus = null;

	/** Used by internal class */
	UDDIAssertionStatus( ) { }

	/**
	 * Stores each argument as given, with no validation, and nulls are allowed.
	 */
	UDDIAssertionStatus(  UDDICompletionStatus completionStatus,
		String  fromKey,
		String  toKey,
		UDDIKeyedReference	keyedReference,
		UDDIKeysOwned keysOwned) 
	{
		setCompletionStatusIN(completionStatus);
		setFromKeyIN(fromKey);
		setToKeyIN(toKey);
		setKeyedReferenceIN(keyedReference);
		setKeysOwnedIN(keysOwned);
	}

	UDDIAssertionStatus( AssertionStatusItem  assertionStatusItem )
	{
		CompletionStatus 
			uddiClientComplStatus = assertionStatusItem.getCompletionStatus();
		// Parts missing from the client item leave their fields null, and getAssertionStatusItem
		// later skips those null fields.
		if ( uddiClientComplStatus != null ) { 
			setCompletionStatusIN(new UDDICompletionStatus(uddiClientComplStatus));
		}
		FromKey 
			uddiClientFromKey = assertionStatusItem.getFromKey();
		if ( uddiClientFromKey  != null) {
			setFromKeyIN(uddiClientFromKey.getText());
		}
		ToKey  
			uddiClientToKey = assertionStatusItem.getToKey();
		if ( uddiClientToKey != null ){
			setToKeyIN(uddiClientToKey.getText());
		}	
		KeyedReference  
			uddiClientKeyedRef = assertionStatusItem.getKeyedReference();
		if ( uddiClientKeyedRef != null) {
			setKeyedReferenceIN(new UDDIKeyedReference(uddiClientKeyedRef));
		}
		// Unlike the other parts, keys owned is wrapped without a null check, so this field is set
		// even when the client item returns none.
		KeysOwned uddiClientKeysOwned = assertionStatusItem.getKeysOwned();
		setKeysOwnedIN(new UDDIKeysOwned(uddiClientKeysOwned));
	}

	public UDDICompletionStatus getCompletionStatus() 
	{
		return completionStatus;
	}

	void setCompletionStatusIN(UDDICompletionStatus completionStatus)
	{
		this.completionStatus = completionStatus;
	}

	public String getFromKey() 
	{
		return fromKey;
	}

	void setFromKeyIN(String fromKey)
	{
		this.fromKey= fromKey;
	}

	public String getToKey() 
	{
		return toKey;
	}

	void setToKeyIN(String toKey)
	{
		this.toKey = toKey;
	}

	public UDDIKeyedReference getKeyedReference() 
	{
		return keyedReference;
	}

	void setKeyedReferenceIN(UDDIKeyedReference keyedReference)
	{
		this.keyedReference = keyedReference;
	}

	public UDDIKeysOwned getKeysOwned() 
	{
		return keysOwned;
	}
	
	void setKeysOwnedIN(UDDIKeysOwned keysOwned)
	{
		this.keysOwned = keysOwned;
	}

	/**
	 * Each non-null field is copied onto a new client item, and null fields are not set. The keyed
	 * reference and keys owned are converted back through their wrappers.
	 */
	AssertionStatusItem getAssertionStatusItem() 
		throws UddiException
	{
		AssertionStatusItem 
			assertionStatusItem = new 
				AssertionStatusItem();
		if ( completionStatus != null ) {
			assertionStatusItem.setCompletionStatus(
				completionStatus.getCompletionStatusIN());
		}
		if ( fromKey != null ) {
			// The key string is passed directly, without the UUID normalising or validation that
			// other classes in this package apply to keys.
			assertionStatusItem.setFromKey( fromKey );
		}
		if ( keyedReference != null ) {
			assertionStatusItem.setKeyedReference(
				keyedReference.getKeyedReference());
		}
		if ( keysOwned != null ) {
			assertionStatusItem.setKeysOwned(
				keysOwned.getKeysOwned());
		}
		if ( toKey != null ) {
			assertionStatusItem.setToKey( toKey );
		}
		return assertionStatusItem;
	}
}

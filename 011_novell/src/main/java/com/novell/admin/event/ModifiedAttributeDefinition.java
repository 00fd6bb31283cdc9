/*
 * Groups three Hashtables of added, modified and deleted attributes; the getters return the stored
 * tables themselves, so changes made through them are seen by every holder.
 */
package com.novell.admin.event;

import java.util.Hashtable;

public class ModifiedAttributeDefinition {

	private Hashtable deleteAttributes = new Hashtable();

	private Hashtable addedAttributes = new Hashtable();

	private Hashtable modifiedAttributes = new Hashtable();
	
	/**
	 * These assignments replace the empty tables from the field initializers, so a null argument
	 * makes its getter return null.
	 */
	public ModifiedAttributeDefinition(Hashtable addedAttributes, Hashtable modifiedAttributes, Hashtable deletedAttributes) {
		this.addedAttributes = addedAttributes;
		this.modifiedAttributes = modifiedAttributes;
		this.deleteAttributes = deletedAttributes;
	}
	
	public Hashtable getAddedAttributes(){
		return addedAttributes;
	}
	
	public Hashtable getDeleteAttributes() {
		return deleteAttributes;
	}
	
	public Hashtable getModifiedAttributes() {
		return modifiedAttributes;
	}
}

/*
 * Extends the base event with a ModifiedAttributeDefinition describing attribute changes, supplied
 * by the four-argument constructor or by setModifiedAttributes.
 */
package com.novell.admin.event;

import com.novell.application.console.snapin.ObjectEntry;

public class DirectoryModifyEventImpl extends DirectoryEventImpl {
	
	private ModifiedAttributeDefinition modifiedAttributes;
	
	private ModifiedAttributeDefinition addedAttributes;
	
	private ModifiedAttributeDefinition deletedAttributes;
		
	/**
	 * Operation and both entries go to the superclass constructor, so getOldValue and getNewValue
	 * read them exactly as they would on a base event.
	 */
	public DirectoryModifyEventImpl(int operation, ObjectEntry oldvalue, ObjectEntry newValue, ModifiedAttributeDefinition modifiedAttributes) {
		super(operation, oldvalue, newValue);
		this.modifiedAttributes = modifiedAttributes;
	}
	
	public DirectoryModifyEventImpl(){}
	
	public ModifiedAttributeDefinition getModifiedAttributes() {
		return modifiedAttributes;
	}
	
	public void setModifiedAttributes(ModifiedAttributeDefinition modifiedAttributes) {
		this.modifiedAttributes = modifiedAttributes;
	}
}

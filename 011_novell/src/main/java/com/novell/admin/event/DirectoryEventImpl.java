/*
 * Holds one directory event in mutable fields, filled all at once by the three-argument
 * constructor or left empty and filled later through setters; user data is set only through
 * setUserData.
 */
package com.novell.admin.event;

import com.novell.application.console.snapin.ObjectEntry;

public class DirectoryEventImpl implements DirectoryEvent {

	private ObjectEntry oldValue = null;
	
	private ObjectEntry newValue = null;
	
	private int operation;
	
	private Object userData;
	
	public DirectoryEventImpl(int operation,ObjectEntry oldValue, ObjectEntry newValue) {
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.operation = operation;
	}
	
	public DirectoryEventImpl(){}
	
	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public int getOperation() {
		return operation;
	}

	public Object getUserData() {
		return userData;
	}

	/**
	 * The Object argument is cast to ObjectEntry, so any other type throws ClassCastException,
	 * while null passes the cast and clears the field.
	 */
	public void setOldValue(Object m) {
		oldValue = (ObjectEntry)m;
	}

	public void setNewValue(Object m) {
		newValue = (ObjectEntry)m;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setUserData(Object object) {
		this.userData = object;		
	}	
}

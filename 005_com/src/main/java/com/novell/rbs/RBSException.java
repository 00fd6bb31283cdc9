/*
 * Checked exception carrying an int type code and an optional object name, both read back through
 * getters.
 */
package com.novell.rbs;

public class RBSException extends Exception{
	final public static int RBS_SCOPE_OBJECT_NOT_FOUND = 0;
	final public static int RBAC_ROLE_OBJECT_NOT_FOUND = 1;
	
	private int type;
	private String objectName;
	
	public RBSException (int excptType){
		type = excptType;
		// Left null here, so getObjectName returns null.
		objectName = null;
	}
	
	public RBSException(int excptType, String name){
		type = excptType;
		objectName = name;
	}
	
	public int getType(){
		return type;
	}
	
	public String getObjectName(){
		return objectName;
	}
}

package com.novell.application.console.snapin;

/**
 * UniqueID is an interface for objects that have a
 * unique identification string.
 * 
 */
public interface UniqueID {

	/**
	 *  Returns the unique identification string
	 *  of this object.
	 */
	public String getUniqueID();
}

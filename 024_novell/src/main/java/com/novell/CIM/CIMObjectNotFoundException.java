package com.novell.CIM;

import javax.wbem.cim.CIMException;

/**
 * Describes an exception where the CIM Object was not found on the server
 *
 */
public class CIMObjectNotFoundException extends Exception{
	/**
	 * Wraps the CIM error as the cause.
	 */
	public CIMObjectNotFoundException(CIMException e){
		super(e);
	}
}

package com.novell.CIM;

import javax.wbem.cim.CIMException;

/**
 * Describes a general exception from the CIMOM Connector
 *
 */
public class CIMOMConnectorException extends Exception{
	/**
	 * Wraps the CIM error as the cause.
	 */
	public CIMOMConnectorException(CIMException e){
		super(e);
	}
}

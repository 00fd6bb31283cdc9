package com.novell.CIM;

import javax.wbem.cim.CIMException;

	/**
	 * Denotes a problem connecting to the CIMOM. 
	 */
	public class ConnectionRefusedException extends Exception {
		public ConnectionRefusedException(){}
		/**
		 * The no-arg form carries no cause.
		 */
		public ConnectionRefusedException(CIMException e){super(e);}
	}
